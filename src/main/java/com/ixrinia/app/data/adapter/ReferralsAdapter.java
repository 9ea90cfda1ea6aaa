/*
 * Lists referrals by name and referral date, or a single placeholder row from the empty_dataset
 * layout when the list is empty. It only reads the list it was given and has no method that
 * changes it.
 */
package com.ixrinia.app.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrinia.app.R;
import com.ixrinia.app.data.models.Referral;
import com.ixrinia.app.utils.Helpers;

import java.util.List;

public class ReferralsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_REFERRAL = 1;

    /**
     * Held by reference as passed in, so rows follow whatever its owner has put in it by the time
     * the adapter is told of a change.
     */
    private final List<Referral> referralList;
    private final Helpers helpers;

    public ReferralsAdapter(List<Referral> referralList) {
        this.referralList = referralList;
        this.helpers = new Helpers();
    }

    /**
     * With an empty list the one existing position is the placeholder; otherwise every row is a
     * referral.
     */
    @Override
    public int getItemViewType(int position) {
        return referralList.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_REFERRAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_EMPTY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_dataset, parent, false);
            return new EmptyViewHolder(view);
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral, parent, false);
        return new ReferralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReferralViewHolder) {
            Referral referral = referralList.get(position);
            ReferralViewHolder viewHolder = (ReferralViewHolder) holder;
            viewHolder.tvName.setText(referral.getName());
            // The date is parsed into readable form by Helpers, then placed into the referred_at
            // string resource, which supplies the wording around it.
            viewHolder.tvDate.setText(holder.itemView.getContext().getString(R.string.referred_at, helpers.parseHumanReadableDate(referral.getCreatedAt())));
        }
    }

    @Override
    public int getItemCount() {
        // Never zero: an empty list still yields the placeholder row.
        return referralList.isEmpty() ? 1 : referralList.size();
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyMessage;

        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvEmptyMessage = itemView.findViewById(R.id.tvEmptyMessage);
        }
    }

    static class ReferralViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDate;

        ReferralViewHolder(@NonNull View itemView) {
            super(itemView);
            
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
