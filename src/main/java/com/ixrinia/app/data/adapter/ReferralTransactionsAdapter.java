/*
 * Lists referral transactions with name, date and amount, or a single placeholder row from the
 * empty_dataset layout when the list is empty. The adapter appends to and clears the list it was
 * given, picking its notification by whether the placeholder row is on screen.
 */
package com.ixrinia.app.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrinia.app.R;
import com.ixrinia.app.data.models.ReferralTransaction;
import com.ixrinia.app.utils.Helpers;

import java.util.List;

public class ReferralTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_TRANSACTION = 1;

    /**
     * Shared with the caller and changed in place by addTransactions and clearTransactions, so it
     * must be a mutable list; an unmodifiable one throws UnsupportedOperationException.
     */
    private final List<ReferralTransaction> transactionList;
    private final Helpers helpers;

    public ReferralTransactionsAdapter(List<ReferralTransaction> transactionList) {
        this.transactionList = transactionList;
        this.helpers = new Helpers();
    }

    /**
     * The type depends only on whether the list is empty, since an empty list yields exactly one
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return transactionList.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_TRANSACTION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_EMPTY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_dataset, parent, false);
            return new EmptyViewHolder(view);
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TransactionViewHolder) {
            ReferralTransaction transaction = transactionList.get(position);
            TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
            viewHolder.tvName.setText(transaction.getReferralName());
            viewHolder.tvDate.setText(helpers.parseHumanReadableDate(transaction.getCreatedAt()));
            // String.valueOf keeps a numeric amount away from the setText(int) overload, which
            // reads its argument as a string resource id.
            viewHolder.tvReward.setText(String.valueOf(transaction.getAmount()));
        }
    }

    @Override
    public int getItemCount() {
        // Never zero: an empty list still yields the placeholder row.
        return transactionList.isEmpty() ? 1 : transactionList.size();
    }

    public void addTransactions(List<ReferralTransaction> newData) {
        int oldSize = transactionList.size();
        transactionList.addAll(newData);
        if (oldSize == 0) {
            // The placeholder row gives way to the first rows, a change of row types that a range
            // notification would not describe.
            notifyDataSetChanged();
        } else {
            // Appended rows start at the old size, so adding 5 to 10 rows announces positions 10
            // to 14.
            notifyItemRangeInserted(oldSize, newData.size());
        }
    }

    public void clearTransactions() {
        transactionList.clear();
        // Going back to empty brings the placeholder row in, so the whole set is redrawn.
        notifyDataSetChanged();
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmptyMessage;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvEmptyMessage = itemView.findViewById(R.id.tvEmptyMessage);
        }
    }

    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDate;
        TextView tvReward;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvReward = itemView.findViewById(R.id.tvReward);
        }
    }
}
