/*
 * Shows the goods of a category as rows with an image, a name, a sale price and a second price
 * label. Tapping a row opens GoodsDetailActivity with its sku id. The list passed to the
 * constructor is kept and changed in place by refresh, loadMore and clearData, and each of them
 * redraws every row.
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

public class SortShopAdapter extends RecyclerView.Adapter<SortShopAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<ShopBean.DataBean> mData;

    public SortShopAdapter(Context context, ArrayList<ShopBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_shop, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final ShopBean.DataBean dataBean = mData.get(position);

        // The white image string is loaded unchanged, with no host prefix added.
        Glide.with(context)
                .load(DataUtil.deleteNull(dataBean.getWhiteImage()))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_big_gray_bg)
                        .error(R.mipmap.load_big_gray_bg))
                .into(holder.img_shop);
        holder.tv_name.setText(dataBean.getSkuName());

        // The sale price comes from DataUtil.salePrice, computed from the lowest price and the
        // goods integral. The second label concatenates the lowest price directly, without passing
        // it through DataUtil.
        holder.tv_price.setText("¥" + DataUtil.salePrice(dataBean.getLowestPrice(), dataBean.getGoodsintegral()));
        holder.tv_jdPrice.setText("京东物流价：" + dataBean.getLowestPrice());
        // The anonymous listener reads the final dataBean, so each bind makes the row open the
        // item it currently shows.
        holder.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("sId", dataBean.getSkuId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears before adding, so the list holds exactly the given page.
     */
    public void refresh(List<ShopBean.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appending at index size keeps the earlier pages in place and adds the new page after them.
     */
    public void loadMore(List<ShopBean.DataBean> data) {
        int size = mData.size();
        mData.addAll(size, data);
        notifyDataSetChanged();
    }

    /**
     * Leaves the list empty, and getItemCount returns 0 until refresh or loadMore adds items.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_layout;
        ImageView img_shop;
        TextView tv_name;
        TextView tv_price;
        TextView tv_jdPrice;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            lin_layout = itemView.findViewById(R.id.lin_layout);
            img_shop = itemView.findViewById(R.id.img_shop);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_jdPrice = itemView.findViewById(R.id.tv_jdPrice);
        }
    }
}
