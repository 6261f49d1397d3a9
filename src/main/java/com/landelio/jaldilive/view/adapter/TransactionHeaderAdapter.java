/*
 * Lists transactions by month, one section for each TransactionsDataBean. Each section has its
 * month label and a nested RecyclerView whose rows come from TransactionDataAdapter. A null entry
 * in headerList marks a loading row, which gets the progress layout and no binding. A load-more
 * listener can be attached through setOnLoadMoreListener.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.TransactionDataModel;
import com.landelio.jaldilive.viewmodel.TransactionViewModel;

import java.util.List;

public class TransactionHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public final int TYPE_DATA = 0, TYPE_LOAD = 1;
    public Context context;
    public List<TransactionDataModel.SuccessBean.DataBean.TransactionsDataBean> headerList;
    public TransactionViewModel.OnLoadMoreListener onLoadMoreListener;
    public TransactionHeaderAdapter(Context context, List<TransactionDataModel.SuccessBean.DataBean.TransactionsDataBean> headerList) {
        this.context = context;
        this.headerList = headerList;
    }

    @Override
    public int getItemCount() {
        return headerList == null ? 0 : headerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row, so a list of two months followed by null gives
        // the types 0, 0, 1.
        return (headerList.get(position) != null ? TYPE_DATA : TYPE_LOAD);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATA) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            TransactionDataModel.SuccessBean.DataBean.TransactionsDataBean itemData = headerList.get(position);
            Context context = this.context;

            headerViewHolder.monthTitle.setText(itemData.monthYear);
            // Each bind gives the nested list a new LinearLayoutManager and a new
            // TransactionDataAdapter over that month's transactions, so a reused holder shows the
            // rows of the month now bound to it.
            headerViewHolder.transactionRecycler.setLayoutManager(new LinearLayoutManager(context));
            TransactionDataAdapter adapter = new TransactionDataAdapter(context, itemData.transactions);
            headerViewHolder.transactionRecycler.setAdapter(adapter);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than TYPE_DATA gets the progress layout.
        if (viewType == TYPE_DATA) {
            View row = inflater.inflate(R.layout.item_transaction_header, parent, false);
            return new HeaderViewHolder(row);
        } else {
            View row = inflater.inflate(R.layout.item_progress, parent, false);
            return new LoadingViewHolder(row);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView monthTitle;
        public RecyclerView transactionRecycler;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            monthTitle = itemView.findViewById(R.id.tv_month);
            transactionRecycler = itemView.findViewById(R.id.rv_transaction);
        }
    }

    /**
     * Holder for the progress row; it has no views to bind.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Stores the given listener in the public onLoadMoreListener field.
     */
    public void setOnLoadMoreListener(TransactionViewModel.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
