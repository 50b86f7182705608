/*
 * Lists sale goods from ShopBean.DataBean in a RecyclerView, one item_home_sale row per entry.
 * Each row shows the SKU name, a ¥ price computed by DataUtil.salePrice from lowest price and
 * goods integral, the raw lowest price under a market-price label, and a Glide-loaded image.
 * Tapping a row opens GoodsDetailActivity with the SKU id under the extra "sId". The adapter keeps
 * the caller's list by reference, so refresh, loadMore and clearData change that same list and
 * then redraw every row.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeSaleAdapter extends RecyclerView.Adapter<HomeSaleAdapter.ItemViewHolder>{
    private Context context;
    private ArrayList<ShopBean.DataBean> mData;

    public HomeSaleAdapter(Context context, ArrayList<ShopBean.DataBean> mData){
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_sale, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ShopBean.DataBean dataBean = mData.get(position);
        holder.tv_name.setText(DataUtil.deleteNull(dataBean.getSkuName()));
        // The ¥ price and the market-price line below are computed separately: this one goes
        // through salePrice, the next appends getLowestPrice unchanged.
        holder.tv_price.setText("¥"+DataUtil.salePrice(dataBean.getLowestPrice(), dataBean.getGoodsintegral()));
        holder.tv_jdPrice.setText("市场价："+dataBean.getLowestPrice());

        // The image URL is used as given, without the host prefix the banner and category adapters
        // add; load_big_bg shows while loading and again if the load fails.
        Glide.with(context).load(DataUtil.deleteNull(dataBean.getWhiteImage())).apply(new RequestOptions().placeholder(R.mipmap.load_big_bg).error(R.mipmap.load_big_bg)).into(holder.img_shop);

        // A new listener is set on every bind and replaces the one from the view's previous item,
        // so a recycled row always opens the item it now shows.
        holder.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentShop =new Intent(context, GoodsDetailActivity.class);
                intentShop.putExtra("sId", DataUtil.deleteNull(dataBean.getSkuId()));
                context.startActivity(intentShop);
            }
        });


    }


    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * Replaces the contents in place; datas must be a different list from mData, since clear runs
     * before addAll.
     */
    public void refresh(List<ShopBean.DataBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }
    public void loadMore(List<ShopBean.DataBean> datas) {
        // Inserting at the current size appends, e.g. 10 rows plus 5 new ones land at positions 10
        // to 14; the whole list is still redrawn.
        int pos = mData.size();
        mData.addAll(pos, datas);
        notifyDataSetChanged();
    }
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
    /**
     * Caches the row's child views once per inflated view so each bind skips repeated findViewById
     * calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_layout;
        ImageView img_shop;
        TextView tv_name;
        TextView tv_price,tv_jdPrice;
        View view_line;
        public ItemViewHolder(View view) {
            super(view);
            lin_layout = (LinearLayout) view.findViewById(R.id.lin_layout);
            img_shop = (ImageView) view.findViewById(R.id.img_shop);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_jdPrice = (TextView) view.findViewById(R.id.tv_jdPrice);
            view_line = view.findViewById(R.id.view_line);
        }
    }


}
