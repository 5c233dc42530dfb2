/*
 * Adapts the caller's list of HistoryItems to RecyclerView rows inflated from item_history. The
 * list is kept by reference, so changes show only after the caller notifies the adapter. Binding
 * copies four strings into the row's views and turns the integer status into a label.
 */
package com.nordato.official.model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordato.official.R;

import java.util.ArrayList;

/**
 * Lists payments, one item_history row each.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private final Activity mActivity;
    private final ArrayList<HistoryItems> mItems;

    public HistoryAdapter(Activity activity, ArrayList<HistoryItems> items) {
        mActivity = activity;
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent only supplies layout params; RecyclerView attaches
        // the row itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryItems item = mItems.get(position);
        holder.tvNumber.setText(item.getNumber());
        holder.tvPoint.setText(item.getPoint());
        holder.tvMethod.setText(item.getMethod());
        // Only status 1 reads "Paid"; 0, 2 or any other number reads "Pending".
        holder.tvStatus.setText(item.getStatus() == 1 ? "Paid" : "Pending");
        holder.tvDate.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The holder looks up the five views once per row, so that binding needs no findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvNumber;
        final TextView tvPoint;
        final TextView tvMethod;
        final TextView tvStatus;
        final TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvPoint = itemView.findViewById(R.id.tvPoint);
            tvMethod = itemView.findViewById(R.id.tvMethod);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
