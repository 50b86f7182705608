/*
 * Lists goods in a RecyclerView, one card per ShopBean.DataBean showing its image, name, a
 * computed price and the market price. Tapping a card opens GoodsDetailActivity for that SKU. The
 * adapter keeps the list handed to its constructor and changes it in place through refresh,
 * loadMore and clearData. Each of those ends with notifyDataSetChanged, so every visible row is
 * rebound.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class JifenSaleAdapter extends RecyclerView.Adapter<JifenSaleAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Holds the caller's own list object, not a copy, so edits made here and by the caller show up
     * on both sides. It must be non-null, because getItemCount reads its size.
     */
    private ArrayList<ShopBean.DataBean> mData;

    public JifenSaleAdapter(Context context, ArrayList<ShopBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_like_sale, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ShopBean.DataBean mDataBean = mData.get(position);
        // The same gray image is shown while loading and when the load fails, so a row never keeps
        // a picture left over from a recycled holder.
        Glide.with(context)
                .load(mDataBean.getWhiteImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_big_gray_bg)
                        .error(R.mipmap.load_big_gray_bg))
                .into(holder.img_shop);
        holder.tv_name.setText(mDataBean.getSkuName());


        // The shown price is whatever DataUtil.salePrice returns for the lowest price and the
        // goods integral. The market-price line below prints the raw lowest price, so the two
        // lines can differ.
        String finalPrice = DataUtil.salePrice(mDataBean.getLowestPrice(), mDataBean.getGoodsintegral());
        holder.tv_price.setText("¥"+finalPrice);
        holder.tv_jdPrice.setText("市场价："+ mDataBean.getLowestPrice());

        // The listener is set again on every bind, so a recycled row opens the SKU it currently
        // shows, passed as the "sId" extra.
        holder.lin_layout.setOnClickListener(v -> {
            Intent intent=new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("sId",mDataBean.getSkuId());
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout lin_layout;
        ImageView img_shop;
        TextView tv_name, tv_price,tv_jdPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            lin_layout = itemView.findViewById(R.id.lin_layout);
            img_shop = itemView.findViewById(R.id.img_shop);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_jdPrice = itemView.findViewById(R.id.tv_jdPrice);
        }
    }

    public void refresh(List<ShopBean.DataBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void loadMore(List<ShopBean.DataBean> datas) {
        // Inserting at index size() appends at the end. An empty datas list leaves the items as
        // they are but still redraws them.
        int pos =mData.size();
        mData.addAll(pos,datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Emptying the shared list makes getItemCount return 0, so the RecyclerView shows no rows.
        mData.clear();
        notifyDataSetChanged();
    }

}
