/*
 * Shows a paged leaderboard in a RecyclerView whose adapter keeps a heading row at position 0 and
 * the users after it. loadLeaderboard fetches pages, appends each successful page to the shared
 * list, records it in loadedPages and reads the next-page state from the response. Scrolling to
 * the last row starts the next fetch, and so does a page short enough to leave the end visible.
 * The adapter's sort controls call resetPaginationAndLoadWithSort, which empties the list and
 * reloads page 1, and answers for a sort no longer current are dropped.
 */
package com.ixrinia.app.ui.leaderboard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrinia.app.R;
import com.ixrinia.app.data.adapter.LeaderboardAdapter;
import com.ixrinia.app.data.models.LeaderboardUser;
import com.ixrinia.app.data.models.response.LeaderboardResponse;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;
import com.ixrinia.app.databinding.FragmentLeaderboardBinding;
import com.ixrinia.app.ui.BaseFragment;
import com.ixrinia.app.utils.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardFragment extends BaseFragment {

    /**
     * Backing list shared with the adapter; it holds users only, so an adapter position equals the
     * list index plus one.
     */
    private final List<LeaderboardUser> leaderboardList = new ArrayList<>();
    /**
     * Pages already appended for the current sort; loadLeaderboard skips any page found here, so
     * the same page is never added twice.
     */
    private final Set<Integer> loadedPages = new HashSet<>();
    private FragmentLeaderboardBinding binding;
    private LeaderboardAdapter adapter;

    /**
     * Last page number reported by the server; the next fetch asks for currentPage + 1.
     */
    private int currentPage = 1;
    private boolean hasNextPage = true;
    /**
     * Set before a page request and cleared when its answer or failure arrives for the current
     * sort; while it is true, the scroll and restore checks start no new fetch.
     */
    private boolean isLoading = false;

    private String currentSortBy = Constants.LEADERBOARD_SORT_BY_COINS;
    private String currentSortOrder = "desc";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentLeaderboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupSubHeading();
        setupDescription();

        RecyclerView recyclerView = binding.recyclerLeaderboard;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new LeaderboardAdapter(leaderboardList, this::resetPaginationAndLoadWithSort);
        recyclerView.setAdapter(adapter);
        // A view made again (back from the back stack) shows the pages already loaded at once.
        adapter.setInitialShimmer(loadedPages.isEmpty());

        // Fields outlive a rebuilt view, so if currentPage is already in loadedPages or the last
        // page was reached, this call returns at once and the kept list is shown.
        loadLeaderboard(currentPage, currentSortBy, currentSortOrder, true);

        binding.recyclerLeaderboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!hasNextPage || isLoading) return;

                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm == null) return;

                int lastVisible = llm.findLastVisibleItemPosition();
                int total = llm.getItemCount();

                // Example: with 21 items (heading plus 20 users), reaching position 20 starts the
                // next fetch. The work is posted so adapter changes are not made while
                // RecyclerView is dispatching the scroll.
                if (lastVisible >= total - 1) {
                    isLoading = true;
                    recyclerView.post(() -> {
                        adapter.setPaginating(true);
                        adapter.setSort(currentSortBy, currentSortOrder);
                        loadLeaderboard(currentPage + 1, currentSortBy, currentSortOrder, false);
                    });
                }
            }
        });
    }

    /**
     * Clears the list with matching adapter notifications, then reloads page 1. Removal is
     * reported for positions 1 to oldSize so the heading at 0 stays and is refreshed to show the
     * new sort; with 40 users loaded that is notifyItemRangeRemoved(1, 40). Resetting hasNextPage
     * and loadedPages first lets the request pass the guard in loadLeaderboard.
     */
    private void resetPaginationAndLoadWithSort(String newSortBy, String newSortOrder) {
        adapter.setInitialShimmer(true);

        currentSortBy = newSortBy;
        currentSortOrder = newSortOrder;
        adapter.setSort(newSortBy, newSortOrder);

        currentPage = 1;
        loadedPages.clear();
        hasNextPage = true;
        adapter.notifyItemChanged(0);
        int oldSize = leaderboardList.size();
        leaderboardList.clear();
        if (oldSize > 0) {
            adapter.notifyItemRangeRemoved(1, oldSize);
        }
        loadLeaderboard(1, newSortBy, newSortOrder, true);
    }

    private void setupSubHeading() {
        TextView subHeading = binding.tvLeaderboardSubHeading;
        String full = "Ape Comrade together strong";

        SpannableString spannable = new SpannableString(full);
        // Span ends are exclusive, so 0 to 3 strikes through only Ape; the bold span covers the
        // whole string.
        spannable.setSpan(new StrikethroughSpan(), 0, "Ape".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        subHeading.setText(spannable);
    }

    private void setupDescription() {
        TextView descriptionView = binding.tvLeaderboardDescription;
        String fullText = "Can you become the top Ape Comrade?";

        SpannableString spannable = new SpannableString(fullText);

        // Offsets come from indexOf: Ape starts at 23, giving 23 to 26, and Comrade spans 27 to
        // 34. A word missing from the text would give -1 and an invalid span range.
        int apeStart = fullText.indexOf("Ape");
        int apeEnd = apeStart + "Ape".length();
        spannable.setSpan(new StrikethroughSpan(), apeStart, apeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int comradeStart = fullText.indexOf("Comrade");
        int comradeEnd = comradeStart + "Comrade".length();
        spannable.setSpan(new StyleSpan(Typeface.BOLD), comradeStart, comradeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        descriptionView.setText(spannable);
    }

    /**
     * Returns at once for a page already loaded or after the server has reported no next page,
     * which blocks duplicate fetches and fetches past the end. The callback captures sortBy and
     * sortOrder to detect stale answers.
     */
    private void loadLeaderboard(int page, String sortBy, String sortOrder, boolean clearOldData) {
        if (loadedPages.contains(page) || !hasNextPage) return;

        // A fresh load resets the paging state and shows the shimmer; the list is cleared here
        // without an adapter notification.
        if (clearOldData) {
            leaderboardList.clear();
            loadedPages.clear();
            hasNextPage = true;
            currentPage = 1;
            isLoading = true;
            adapter.setInitialShimmer(true);
            adapter.setPaginating(false);
        }

        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        Call<LeaderboardResponse> call = apiService.getLeaderboardList(page, sortBy, sortOrder, authToken);

        call.enqueue(new Callback<LeaderboardResponse>() {
            @Override
            public void onResponse(@NonNull Call<LeaderboardResponse> call, @NonNull Response<LeaderboardResponse> response) {
                // An answer for a sort the user has since left is dropped; the new sort's own
                // request is on its way.
                if (!sortBy.equals(currentSortBy) || !sortOrder.equals(currentSortOrder)) return;
                adapter.setInitialShimmer(false);
                adapter.setPaginating(false);
                isLoading = false;

                // Success needs a 2xx code, a body and status success; otherwise a toast is shown,
                // but only while the fragment is attached, because getString needs a context.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().getStatus())) {
                    List<LeaderboardUser> newData = response.body().getData().getData();

                    if (clearOldData) {
                        leaderboardList.clear();
                        loadedPages.clear();
                    }

                    // Example: with 20 users already listed, the new rows start at adapter
                    // position 21.
                    int insertStart = leaderboardList.size() + 1; // +1 for heading row

                    adapter.setPaginating(false);
                    leaderboardList.addAll(newData);
                    adapter.notifyItemRangeInserted(insertStart, newData.size());

                    // A short page can leave the list end on screen with no scroll to fire
                    // onScrolled, so this check after layout may fetch the next page itself.
                    delayedRestoreScrollPosition();

                    loadedPages.add(page);
                    // currentPage takes the server's page number, and a null next page URL marks
                    // the last page, after which loadLeaderboard returns early.
                    currentPage = response.body().getData().getCurrentPage();
                    hasNextPage = response.body().getData().getNextPageUrl() != null;
                } else if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.leaderboard_loading_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LeaderboardResponse> call, @NonNull Throwable t) {
                // Same stale-sort check as in onResponse. A failure clears isLoading and leaves
                // the page out of loadedPages, so the next scroll to the end asks for it again.
                if (!sortBy.equals(currentSortBy) || !sortOrder.equals(currentSortOrder)) return;
                adapter.setInitialShimmer(false);
                adapter.setPaginating(false);
                isLoading = false;

                Log.e("LeaderboardFragment", "API call failed: " + t.getMessage());
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.leaderboard_loading_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void delayedRestoreScrollPosition() {
        // The view may already be gone when a response arrives
        if (binding == null) return;
        binding.recyclerLeaderboard.post(() -> {
            if (binding == null) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerLeaderboard.getLayoutManager();
            if (layoutManager == null) return;

            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();

            if (hasNextPage && !isLoading && lastVisibleItem >= totalItemCount - 1) {
                isLoading = true;
                adapter.setPaginating(true);
                loadLeaderboard(currentPage + 1, currentSortBy, currentSortOrder, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held while the fragment instance itself lives on,
        // for example on the back stack.
        binding = null;
    }
}
