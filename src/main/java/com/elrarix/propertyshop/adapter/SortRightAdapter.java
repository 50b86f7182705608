/*
 * Shows a list of category groups. Each group is a title above a nested three-column grid of its
 * subcategories, and that grid is drawn by SortRightShopAdapter. The list passed to the
 * constructor is kept and refilled in place by refresh.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.SortRightBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class SortRightAdapter extends RecyclerView.Adapter<SortRightAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<SortRightBean.DataBean> mdata;

    public SortRightAdapter(Context context, ArrayList<SortRightBean.DataBean> mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_right, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        SortRightBean.DataBean dataBean = mdata.get(position);

        holder.tv_name.setText(DataUtil.deleteNull(dataBean.getCategory_name()));

        // The inner adapter stores this same list, so the grid shows the bean's subcategories
        // directly.
        ArrayList<SortRightBean.DataBean.NextdataBean> nextdata = dataBean.getNextdata();
        // A new grid layout manager and a new inner adapter are created on every bind, so a
        // recycled holder always shows the current group's items.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // With nested scrolling turned off, the inner grid does not take part in nested scrolling,
        // and scroll gestures are left to the outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        SortRightShopAdapter adapter = new SortRightShopAdapter(context, nextdata);
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    public void refresh(List<SortRightBean.DataBean> data) {
        mdata.clear();
        mdata.addAll(data);
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RecyclerView recyclerView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
