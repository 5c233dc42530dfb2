/*
 * Adapts the caller's list of TransctionItems to rows inflated from item_transaction. Each bind
 * copies the item's four strings into the row unchanged. The list is kept by reference, and
 * getItemCount reads its current size.
 */
package com.nordato.official.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordato.official.R;

import java.util.ArrayList;

/**
 * Lists incomes, one item_transaction row each.
 */
public class TransctionAdapter extends RecyclerView.Adapter<TransctionAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<TransctionItems> mItems;

    public TransctionAdapter(Context context, ArrayList<TransctionItems> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransctionItems item = mItems.get(position);
        holder.tvName.setText(item.getName());
        // cpc is a String, so setText takes it as text; an int here would be read as a resource
        // id.
        holder.tvCpc.setText(item.getCpc());
        holder.tvDate.setText(item.getDate());
        holder.tvType.setText(item.getType());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The holder looks up the row's four views once, when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvName;
        final TextView tvCpc;
        final TextView tvDate;
        final TextView tvType;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCpc = itemView.findViewById(R.id.tvCpc);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvType = itemView.findViewById(R.id.tvType);
        }
    }
}
