/*
 * Lists the user's referral transactions from the server page by page, with the stored referral
 * total shown above the list. onViewCreated binds the list through the adapter, shows the total
 * from the local aggregate and requests page 1. The Load More button then asks for the page after
 * the last one the server reported. loadedPages and hasNextPage together keep a page from being
 * appended twice and stop requests once the server reports no next page.
 */
package com.ixrinia.app.ui.referral_transactions;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrinia.app.R;
import com.ixrinia.app.data.adapter.ReferralTransactionsAdapter;
import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.models.AggregateData;
import com.ixrinia.app.data.models.ReferralTransaction;
import com.ixrinia.app.data.models.response.ReferralTransactionListResponse;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;
import com.ixrinia.app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralTransactionsFragment extends BaseFragment {

    private ReferralTransactionsAdapter adapter;
    /**
     * The adapter shows this same list, so each page is appended to it in place and the adapter is
     * then notified.
     */
    private final List<ReferralTransaction> transactionList = new ArrayList<>();
    /**
     * Holds pages whose rows were appended. A page is added only after a successful response, so a
     * failed page can be requested again.
     */
    private final Set<Integer> loadedPages = new HashSet<>();

    private TextView tvTotalMinedCoins;

    private Button btnLoadMore;
    /**
     * The last page the server reported; none before the first answer, so page 1 comes next.
     */
    private int currentPage = 0;
    /**
     * Starts true so the first request can run; after that it mirrors whether the last good
     * response carried a next-page URL.
     */
    private boolean hasNextPage = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_referral_transactions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnLoadMore = view.findViewById(R.id.btnLoadMore);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerTransactions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReferralTransactionsAdapter(transactionList);
        recyclerView.setAdapter(adapter);

        tvTotalMinedCoins = view.findViewById(R.id.tv_total_mined_coins);

        // Assigns the inherited dbHelper, which the aggregate read below needs.
        dbHelper = new AppDatabaseHelper(getContext());

        AggregateData aggregateData = dbHelper.getAggregateData();
        if (aggregateData != null) {
            // Shows the raw amount through String.valueOf, with no two-decimal formatting; with no
            // stored totals the view reads 0.0.
            tvTotalMinedCoins.setText(String.valueOf(aggregateData.getReferralTransactionsAmount()));
        } else {
            tvTotalMinedCoins.setText("0.0");
        }

        // currentPage is still 0 here, so this asks for page 1.
        loadTransactions(currentPage + 1);

        btnLoadMore.setOnClickListener(v ->{
            // Hidden while a request is out so it can't be pressed twice; the handlers below show
            // it again when a request fails or reports more pages.
            btnLoadMore.setVisibility(View.GONE);
            loadTransactions(currentPage + 1);
        });
    }

    private void loadTransactions(int page) {
        // Skips a page already appended, and skips every request once the server has said there is
        // no next page.
        if (loadedPages.contains(page) || !hasNextPage) return;

        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        // Retrofit runs the call off the main thread and delivers its callbacks on the Android
        // main thread, so the handlers can touch views directly.
        Call<ReferralTransactionListResponse> call = apiService.getReferralTransactionList(page, authToken);

        call.enqueue(new Callback<ReferralTransactionListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReferralTransactionListResponse> call, @NonNull Response<ReferralTransactionListResponse> response) {
                // A page counts only when the reply is 2xx, has a body and carries status
                // "success". Any other reply takes the retry branch.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    ReferralTransactionListResponse transactionResponse = response.body();
                    List<ReferralTransaction> newTransactions = transactionResponse.getData().getReferralTransactions();
                    transactionList.addAll(newTransactions);
                    loadedPages.add(page);
                    adapter.notifyDataSetChanged();

                    // Update pagination info
                    currentPage = transactionResponse.getData().getCurrentPage();
                    // A null next-page URL marks the last page: the button stays hidden and
                    // loadTransactions returns at once from then on.
                    hasNextPage = transactionResponse.getData().getNextPageUrl() != null;
                    if(hasNextPage){
                        btnLoadMore.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Shown again so the same unrecorded page can be requested once more.
                    btnLoadMore.setVisibility(View.VISIBLE);
                    if (isAdded()) {
                        Toast.makeText(getContext(), "Failed to load transactions", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReferralTransactionListResponse> call, @NonNull Throwable t) {
                // Network or parsing failures leave currentPage and loadedPages unchanged, so the
                // button retries the same page. isAdded guards the toast because the fragment may
                // have left its activity by the time the call ends.
                btnLoadMore.setVisibility(View.VISIBLE);
                Log.e("ReferralTransactions", "API call failed: " + t.getMessage());
                if (isAdded()) {
                    Toast.makeText(getContext(), "Error loading transactions", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
