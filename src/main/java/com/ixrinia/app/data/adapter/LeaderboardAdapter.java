/*
 * Feeds a RecyclerView with a leaderboard: a sortable header at position 0, then one row per user,
 * with shimmer placeholder rows while loading and a single empty-dataset row when the list is
 * empty. Row count and view types are both worked out from the list size and the two flags
 * isPaginating and showInitialShimmer, so setPaginating and setInitialShimmer change a flag and
 * then send the matching notification. Header taps update sortBy and sortOrder and report them
 * through SortChangeListener, while setSort stores a sort and rebinds the header so its arrows
 * follow.
 */
package com.ixrinia.app.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrinia.app.R;
import com.ixrinia.app.data.models.LeaderboardUser;
import com.ixrinia.app.utils.Constants;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; empty and
     * shimmer rows get no binding in onBindViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_USER = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_SHIMMER = 3;

    public interface SortChangeListener {
        void onSortChanged(String sortBy, String sortOrder);
    }

    /**
     * Kept by reference as passed in; the adapter only reads it, and its size decides where user
     * rows end and shimmer rows start.
     */
    private final List<LeaderboardUser> leaderboardList;
    /**
     * When true and the list is not empty, three shimmer rows follow the last user row.
     */
    private boolean isPaginating = false;
    /**
     * When true, the header is followed by 20 shimmer rows and nothing else, whatever the list
     * holds.
     */
    private boolean showInitialShimmer = false;
    private String sortBy = Constants.LEADERBOARD_SORT_BY_COINS;
    private String sortOrder = "desc";
    private final SortChangeListener listener;

    public LeaderboardAdapter(List<LeaderboardUser> leaderboardList, SortChangeListener listener) {
        this.leaderboardList = leaderboardList;
        this.listener = listener;
    }

    /**
     * Shows or hides the three trailing shimmer rows used while the next page loads.
     */
    public void setPaginating(boolean paginating) {
        // Returning on an unchanged flag keeps a repeated call from announcing the same three rows
        // twice.
        if (isPaginating == paginating) return;
        this.isPaginating = paginating;

        if (leaderboardList.isEmpty()) {
            // An empty list shows the empty-dataset row alone, paginating or not.
            notifyDataSetChanged();
        } else if (paginating) {
            // User rows fill positions 1 to size, so with 10 users the shimmer rows sit at 11, 12
            // and 13, matching the extra 3 in getItemCount.
            notifyItemRangeInserted(leaderboardList.size() + 1, 3);
        } else {
            notifyItemRangeRemoved(leaderboardList.size() + 1, 3);
        }
    }

    /**
     * Swaps the area under the header for 20 shimmer rows during the first load, or back again.
     */
    public void setInitialShimmer(boolean show) {
        if (showInitialShimmer == show) return;
        showInitialShimmer = show;

        if (leaderboardList.isEmpty()) {
            // The empty-dataset row comes or goes, which a range notification would not describe.
            notifyDataSetChanged();
        } else if (show) {
            // Positions 1 to 20 are the shimmer rows that getItemCount counts while the flag is
            // on.
            notifyItemRangeInserted(1, 20);
        } else {
            notifyItemRangeRemoved(1, 20);
        }
    }

    /**
     * The checks run in a set order: the header wins at 0, then the initial shimmer covers every
     * other row, then an empty list yields its single placeholder row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return VIEW_TYPE_HEADER;
        if (showInitialShimmer) return VIEW_TYPE_SHIMMER;
        if (leaderboardList.isEmpty()) return VIEW_TYPE_EMPTY;

        // Positions past the list size are pagination shimmer rows; with 10 users, position 10 is
        // a user and 11 is shimmer.
        return position > leaderboardList.size()
                ? VIEW_TYPE_SHIMMER
                : VIEW_TYPE_USER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_EMPTY) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_dataset, parent, false);
            return new EmptyViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_leaderboard_header, parent, false);
            return new HeaderViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_SHIMMER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_leaderboard_shimmer, parent, false);
            // Shimmer rows hold no data, so a plain anonymous holder is enough and
            // onBindViewHolder leaves it alone.
            return new RecyclerView.ViewHolder(view) {};
        }
        else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_leaderboard, parent, false);
            return new LeaderboardViewHolder(view);
        }
    }

    /**
     * Stores a sort chosen elsewhere and rebinds only the header, the one place the sort is drawn.
     */
    public void setSort(String sortBy, String sortOrder) {
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        notifyItemChanged(0);
    }

    /**
     * Each time a row enters the window, a fresh copy of the scale animation is loaded and played
     * on it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Animation animation = AnimationUtils.loadAnimation(
                holder.itemView.getContext(), R.anim.scale_recycler_item_animation);
        holder.itemView.startAnimation(animation);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stopping the animation on detach keeps a recycled view from carrying a half-finished
        // animation to its next position.
        holder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            // Arrow colours are set only here, so a sort change shows on screen only once the
            // header at position 0 is rebound, as setSort arranges.
            updateArrowStates(headerHolder);

            // Tapping the column already in use flips its order; tapping the other column switches
            // to it at descending. For example, coins desc then a coins tap gives coins asc, and
            // an invites tap then gives invites desc.
            headerHolder.layoutSortCoins.setOnClickListener(v -> {
                if (sortBy.equals(Constants.LEADERBOARD_SORT_BY_COINS)) {
                    sortOrder = sortOrder.equals("asc") ? "desc" : "asc";
                } else {
                    sortBy = Constants.LEADERBOARD_SORT_BY_COINS;
                    sortOrder = "desc";
                }
                // The listener is called without a null check, so it must be non-null for any
                // header tap.
                listener.onSortChanged(sortBy, sortOrder);
            });
            headerHolder.layoutSortInvites.setOnClickListener(v -> {
                if (sortBy.equals(Constants.LEADERBOARD_SORT_BY_REFERRALS)) {
                    sortOrder = sortOrder.equals("asc") ? "desc" : "asc";
                } else {
                    sortBy = Constants.LEADERBOARD_SORT_BY_REFERRALS;
                    sortOrder = "desc";
                }
                listener.onSortChanged(sortBy, sortOrder);
            });
        }
        else if (holder instanceof LeaderboardViewHolder) {
            // Position 0 is the header, so the list index is the position minus one.
            LeaderboardUser item = leaderboardList.get(position - 1);
            LeaderboardViewHolder userHolder = (LeaderboardViewHolder) holder;

            // One more than the position, so the first user (position 1) gives 2, the second 3 and
            // the third 4, the values the icon branches below test.
            int rankPosition = position + 1;

            // Rows alternate by position: odd positions, including the first user at 1, take the
            // black colour and even ones the background colour.
            int viewBackground = (position % 2 == 0) ? R.color.md_theme_background : R.color.md_theme_black;
            userHolder.itemView.setBackgroundColor(ContextCompat.getColor(userHolder.itemView.getContext(), viewBackground));

            userHolder.tvInvites.setText(String.valueOf(item.getReferralsCount()));

            String fullName = item.getName();
            // Names longer than 20 characters keep their first 20 and gain one ellipsis, so a
            // 25-character name shows as 21 characters.
            if (fullName.length() > 20) {
                fullName = fullName.substring(0, 20) + "\u2026"; // Add ellipsis if too long
            }
            userHolder.tvName.setText(fullName);

            userHolder.tvCoins.setText(item.getReferralCoinsEarned());

            // Every branch sets both the icon and the rank text visibility, since a recycled
            // holder may still show the state of an earlier row.
            if (rankPosition == 2) {
                userHolder.ivRankIcon.setVisibility(View.VISIBLE);
                userHolder.ivRankIcon.setImageResource(R.drawable.ic_first_place);

                userHolder.tvRank.setVisibility(View.GONE);
            } else if (rankPosition == 3) {
                userHolder.ivRankIcon.setVisibility(View.VISIBLE);
                userHolder.ivRankIcon.setImageResource(R.drawable.ic_second_place);

                userHolder.tvRank.setVisibility(View.GONE);
            } else if (rankPosition == 4) {
                userHolder.ivRankIcon.setVisibility(View.VISIBLE);
                userHolder.ivRankIcon.setImageResource(R.drawable.ic_third_place);

                userHolder.tvRank.setVisibility(View.GONE);
            } else {
                userHolder.ivRankIcon.setVisibility(View.GONE);
                userHolder.tvRank.setVisibility(View.VISIBLE);

                // From the fourth user on, the rank text is the position itself passed through the
                // hash_symbol string, so position 4 shows rank 4.
                String symbol = userHolder.itemView.getContext().getString(R.string.hash_symbol, String.valueOf(position));

                userHolder.tvRank.setText(symbol);
            }
        }
    }

    /**
     * Greys all four arrows, then whitens the one matching the current sort: up for asc, down for
     * any other order. A sortBy matching neither column leaves every arrow grey.
     */
    private void updateArrowStates(HeaderViewHolder holder) {
        resetArrowColors(holder);

        if (sortBy.equals(Constants.LEADERBOARD_SORT_BY_COINS)) {
            if (sortOrder.equals("asc")) {
                holder.iconSortCoinsUp.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.md_theme_white));
            } else {
                holder.iconSortCoinsDown.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.md_theme_white));
            }
        } else if (sortBy.equals(Constants.LEADERBOARD_SORT_BY_REFERRALS)) {
            if (sortOrder.equals("asc")) {
                holder.iconSortInvitesUp.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.md_theme_white));
            } else {
                holder.iconSortInvitesDown.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.md_theme_white));
            }
        }
    }

    /**
     * Resetting first matters because a rebound header may still have white on the arrow of an
     * earlier sort.
     */
    private void resetArrowColors(HeaderViewHolder holder) {
        int colorOutline = ContextCompat.getColor(holder.itemView.getContext(), R.color.md_theme_outline);
        holder.iconSortCoinsUp.setColorFilter(colorOutline);
        holder.iconSortCoinsDown.setColorFilter(colorOutline);
        holder.iconSortInvitesUp.setColorFilter(colorOutline);
        holder.iconSortInvitesDown.setColorFilter(colorOutline);
    }


    /**
     * Every count includes the header; the initial shimmer takes precedence over the empty-list
     * case, in step with getItemViewType.
     */
    @Override
    public int getItemCount() {
        if (showInitialShimmer) {
            return 20 + 1;
        }

        if (leaderboardList.isEmpty()) {
            // The header and, at position 1, the empty-dataset row.
            return 2;
        }

        // For example, 10 users while paginating give 10 + 1 + 3 = 14 rows.
        return leaderboardList.size() + 1 + (isPaginating ? 3 : 0);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeaderName, tvHeaderCoins, tvHeaderInvites;
        ImageView iconSortCoinsUp, iconSortCoinsDown, iconSortInvitesUp, iconSortInvitesDown;
        LinearLayout layoutSortCoins, layoutSortInvites;

        HeaderViewHolder(View itemView) {
            super(itemView);

            tvHeaderName = itemView.findViewById(R.id.tvHeaderName);
            tvHeaderCoins = itemView.findViewById(R.id.tvHeaderCoins);
            tvHeaderInvites = itemView.findViewById(R.id.tvHeaderInvites);

            iconSortCoinsUp = itemView.findViewById(R.id.iconSortCoinsUp);
            iconSortCoinsDown = itemView.findViewById(R.id.iconSortCoinsDown);
            iconSortInvitesUp = itemView.findViewById(R.id.iconSortInvitesUp);
            iconSortInvitesDown = itemView.findViewById(R.id.iconSortInvitesDown);

            layoutSortCoins = itemView.findViewById(R.id.layoutSortCoins);
            layoutSortInvites = itemView.findViewById(R.id.layoutSortInvites);
        }
    }

    static class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        TextView tvName;
        TextView tvCoins;
        TextView tvInvites;
        ImageView ivRankIcon;

        LeaderboardViewHolder(View itemView) {
            super(itemView);

            tvRank = itemView.findViewById(R.id.tvRank);
            tvName = itemView.findViewById(R.id.tvName);
            tvCoins = itemView.findViewById(R.id.tvCoins);
            tvInvites = itemView.findViewById(R.id.tvInvites);
            ivRankIcon = itemView.findViewById(R.id.ivRankIcon);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyMessage;

        EmptyViewHolder(View itemView) {
            super(itemView);

            tvEmptyMessage = itemView.findViewById(R.id.tvEmptyMessage);
        }
    }

}
