package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.db.ShopRecord;
import com.elrarix.propertyshop.util.CircularFourImageView;
import com.elrarix.propertyshop.util.DateUtil;

import java.util.ArrayList;

/**
 * Shows ShopRecord browsing entries, each with image, formatted time, name, price and market
 * price. A tap on the row opens GoodsDetailActivity for the record's shop id. Unlike the other
 * list adapters it has no methods to change its contents. What it shows is whatever the list
 * passed to the constructor holds when the RecyclerView asks for items.
 */
public class LookRecordAdapter extends RecyclerView.Adapter<LookRecordAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Kept by reference from the constructor. getItemCount and onBindViewHolder read it directly,
     * so it must not be null.
     */
    private ArrayList<ShopRecord> mdata;

    public LookRecordAdapter(Context context, ArrayList<ShopRecord> mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_look_record, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ShopRecord mDataBean = mdata.get(position);
        // The image load uses home_top_bg as both placeholder and error drawable, so a missing or
        // failed image still overwrites a recycled holder's old picture.
        Glide.with(context)
                .load(mDataBean.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.home_top_bg)
                        .error(R.mipmap.home_top_bg))
                .into(holder.img_shop);
        // createTime is turned into display text by DateUtil.timeDate before being set.
        holder.tv_dateTime.setText(DateUtil.timeDate(mDataBean.getCreateTime()));
        holder.tv_name.setText(mDataBean.getName());
        // Price and jdPrice are concatenated as returned, with "¥" and a "market price:" label in
        // front and no number formatting here.
        holder.tv_price.setText("¥" + mDataBean.getPrice());
        holder.tv_dhPrice.setText("市场价：" + mDataBean.getJdPrice());

        holder.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record's shop id, not a SKU field, is what GoodsDetailActivity receives
                // under the "sId" key.
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("sId", mDataBean.getShopId());
                context.startActivity(intent);
            }
        });



        holder.rel_shopCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("shopcollect","购物车响应");

            }
        });


    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dateTime, tv_name, tv_price, tv_dhPrice;
        LinearLayout lin_layout;
        /**
         * The view with id img_shop in item_look_record must be a CircularFourImageView, or this
         * assignment throws ClassCastException.
         */
        CircularFourImageView img_shop;
        RelativeLayout rel_shopCat;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_dateTime = itemView.findViewById(R.id.tv_dateTime);
            lin_layout = itemView.findViewById(R.id.lin_layout);
            img_shop = itemView.findViewById(R.id.img_shop);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_dhPrice = itemView.findViewById(R.id.tv_dhPrice);
            rel_shopCat = itemView.findViewById(R.id.rel_shopCat);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

}
