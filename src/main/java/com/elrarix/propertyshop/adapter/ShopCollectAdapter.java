/*
 * Shows saved goods with an image, a name, a fixed collect-count label and a price, and handles
 * three tap areas per row. Tapping the body opens GoodsDetailActivity with the sku id. Tapping the
 * cart area only writes a debug log. Tapping the delete area passes the sku id to a listener
 * registered through setOnItemClickListener. The adapter removes nothing by itself; its list
 * changes only through refresh and clearData, and both redraw every row.
 */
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.bean.ShopCollectBean;
import com.elrarix.propertyshop.util.CircularFourImageView;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectAdapter extends RecyclerView.Adapter<ShopCollectAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<ShopCollectBean.DataBean> mData;
    /**
     * Set through setOnItemClickListener. It must be set before any delete tap, because the delete
     * handler calls it without checking for null.
     */
    private OnItemClickListener onItemClickListener;

    public ShopCollectAdapter(Context context, ArrayList<ShopCollectBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_collect, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The click handlers below capture this bean, so each handler acts on the item bound to
        // this row at bind time.
        final ShopCollectBean.DataBean dataBean = mData.get(position);
        Glide.with(context)
                .load(DataUtil.deleteNull(dataBean.getWhiteImage()))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_big_bg)
                        .error(R.mipmap.load_big_bg))
                .into(holder.img_shop);
        holder.tv_name.setText(DataUtil.deleteNull(dataBean.getSkuName()));
        holder.tv_collectNum.setText("7人收藏");
        holder.tv_price.setText("¥" + DataUtil.salePrice(dataBean.getLowestPrice(), dataBean.getGoodsintegral()));
        holder.lin_layout.setOnClickListener(v -> {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("sId", DataUtil.deleteNull(dataBean.getSkuId()));
            context.startActivity(intent);
        });
        holder.rel_shopCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("shopCollect","购物车响应");
            }
        });
        holder.rel_shopDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sku id leaves the adapter. The row stays on screen until the caller
                // changes the list through refresh or clearData.
                onItemClickListener.onItemClick(DataUtil.deleteNull(dataBean.getSkuId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Empties the shared list and redraws, so getItemCount returns 0 afterwards.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears the list before adding, so the result holds exactly the given items in their given
     * order.
     */
    public void refresh(List<ShopCollectBean.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Callback for the delete area. It receives the sku id of the tapped row, passed through
     * DataUtil.deleteNull.
     */
    public interface OnItemClickListener {
        void onItemClick(String sId);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_layout;
        /**
         * The image view is the project's CircularFourImageView, and Glide loads into it the same
         * way it loads into the other adapters' image views.
         */
        CircularFourImageView img_shop;
        TextView tv_name;
        TextView tv_collectNum;
        RelativeLayout rel_shopCat;
        RelativeLayout rel_shopDel;
        TextView tv_price;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_layout=itemView.findViewById(R.id.lin_layout);
            img_shop = itemView.findViewById(R.id.img_shop);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_collectNum = itemView.findViewById(R.id.tv_collectNum);
            rel_shopCat = itemView.findViewById(R.id.rel_shopCat);
            rel_shopDel = itemView.findViewById(R.id.rel_shopDel);
            tv_price=itemView.findViewById(R.id.tv_price);
        }
    }
}
