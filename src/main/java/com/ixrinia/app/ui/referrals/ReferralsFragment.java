/*
 * Shows the user's referral code with a share action, and lists the people they referred, fetched
 * from the server page by page. onViewCreated reads the stored user, binds referralList to the
 * adapter and requests page 1; Load More asks for the page after the last one the server reported.
 * The share button builds an invite message from the user's name and referral code and hands it to
 * the system share chooser. loadedPages and hasNextPage keep pages from being appended twice and
 * stop requests after the last page.
 */
package com.ixrinia.app.ui.referrals;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrinia.app.R;
import com.ixrinia.app.data.adapter.ReferralsAdapter;
import com.ixrinia.app.data.models.Referral;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.data.models.response.ReferralListResponse;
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

public class ReferralsFragment extends BaseFragment {
    private ReferralsAdapter adapter;
    /**
     * The adapter shows this same list, so pages are appended to it in place and the adapter is
     * then notified.
     */
    private final List<Referral> referralList = new ArrayList<>();
    /**
     * Holds pages whose rows were appended; only a successful response adds one, so failed pages
     * stay requestable.
     */
    private final Set<Integer> loadedPages = new HashSet<>();
    private Button btnLoadMore;
    /**
     * The last page the server reported; none before the first answer, so page 1 comes next.
     */
    private int currentPage = 0;
    /**
     * Starts true so the first request can run; afterwards it mirrors whether the last good
     * response had a next-page URL.
     */
    private boolean hasNextPage = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_referrals, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvReferralCode = view.findViewById(R.id.tvReferralCode);
        ImageButton btnCopyReferralCode = view.findViewById(R.id.btnCopyReferralCode);
        btnLoadMore = view.findViewById(R.id.btnLoadMore);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerReferrals);

        // dbHelper is not assigned in this class, so this read goes through the inherited one.
        User user = dbHelper.getUser();
        // The referral code fills the placeholder in the refer_and_earn string resource.
        tvReferralCode.setText(getString(R.string.refer_and_earn, user.getRefCode()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReferralsAdapter(referralList);
        recyclerView.setAdapter(adapter);

        loadReferrals(currentPage + 1);

        // Handle copy button
        btnCopyReferralCode.setOnClickListener(v -> {
            // A missing name falls back to "someone" and a missing code to an empty string, so the
            // invite text is still built. The code is appended as a query parameter of the
            // referral link.
            String userName = user.getName() != null ? user.getName() : "someone";
            String referralUrl = "https://referrals.example/referral?code=" + (user.getRefCode() != null ? user.getRefCode() : "");
            String inviteText = getString(R.string.invite_text, userName, referralUrl);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
            // The chooser lets the user pick the sharing app each time rather than a remembered
            // default.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_invite_code)));
        });

        // Handle Load More
        btnLoadMore.setOnClickListener(v -> {
            // Hidden at once so a second tap can't start a duplicate request while this one is
            // out.
            btnLoadMore.setVisibility(View.GONE);
            loadReferrals(currentPage + 1);
        });
    }

    private void loadReferrals(int page) {
        // Skips a page already appended, and skips every request once the server has reported no
        // next page.
        if (loadedPages.contains(page) || !hasNextPage) return;

        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        // Retrofit runs the call off the main thread and delivers the callbacks on the Android
        // main thread, so views can be changed from them.
        Call<ReferralListResponse> call = apiService.getReferralList(page, authToken);

        // Also hidden for the first page's request, so the button stays out of sight until a
        // response decides whether it returns.
        btnLoadMore.setVisibility(View.GONE);

        call.enqueue(new Callback<ReferralListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReferralListResponse> call, @NonNull Response<ReferralListResponse> response) {
                // A page counts only when the reply is 2xx, has a body and carries status
                // "success"; anything else takes the retry branch.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    ReferralListResponse referralResponse = response.body();
                    List<Referral> newReferrals = referralResponse.getData().getReferrals();
                    referralList.addAll(newReferrals);
                    loadedPages.add(page);
                    adapter.notifyDataSetChanged();

                    // Update pagination info
                    currentPage = referralResponse.getData().getCurrentPage();
                    // A null next-page URL marks the last page: the button stays hidden and
                    // loadReferrals returns at once from then on.
                    hasNextPage = referralResponse.getData().getNextPageUrl() != null;
                    if(hasNextPage){
                        btnLoadMore.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Shown again so the same unrecorded page can be requested once more.
                    btnLoadMore.setVisibility(View.VISIBLE);
                    if (isAdded()) {
                        Toast.makeText(getContext(), "Failed to load referrals", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReferralListResponse> call, @NonNull Throwable t) {
                // Failures leave currentPage and loadedPages unchanged, so the button retries the
                // same page. isAdded guards the toast because the fragment may have detached
                // before the call ends.
                btnLoadMore.setVisibility(View.VISIBLE);
                Log.e("ReferralsFragment", "API call failed: " + t.getMessage());
                if (isAdded()) {
                    Toast.makeText(getContext(), "Error loading referrals", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
