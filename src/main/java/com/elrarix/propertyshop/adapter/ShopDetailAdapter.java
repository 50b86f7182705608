/*
 * Shows one image per string in the list. Each image is loaded by Glide with a large placeholder,
 * which also stays in place if loading fails. The list passed to the constructor is kept and
 * refilled in place by refresh.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;

import java.util.List;

public class ShopDetailAdapter extends RecyclerView.Adapter<ShopDetailAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Each entry is handed to Glide unchanged, with no host prefix, so it must already be a
     * complete loadable address.
     */
    private List<String> mData;

    public ShopDetailAdapter(Context context, List<String> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_detail, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Glide.with(context)
                .load(mData.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_big_bg)
                        .error(R.mipmap.load_big_bg))
                .into(holder.img_detail);
    }

    @Override
    public int getItemCount() {
        return mData.size() ;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_detail;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img_detail = itemView.findViewById(R.id.img_detail);
        }
    }

    /**
     * Refills the shared list with the new strings and redraws every row.
     */
    public void refresh(List<String> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
