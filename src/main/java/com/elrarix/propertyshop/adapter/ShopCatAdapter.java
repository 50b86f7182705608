/*
 * Shows cart items one row each: product image, name, sale price, a reference-price line and the
 * quantity shown in an AddOrLessView. Tapping a row opens the product detail screen for its sku.
 * Tapping the row is the only action set up on it; there are no quantity, delete or selection
 * callbacks. refresh and clearData change the caller's list in place and redraw every row.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.bean.ShopCatBean;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.view.AddOrLessView;

import java.util.ArrayList;
import java.util.List;

public class ShopCatAdapter extends RecyclerView.Adapter<ShopCatAdapter.ItemViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference. refresh and clearData change it in place.
     */
    private ArrayList<ShopCatBean.DataBean.ProduceBean> mData;

    public ShopCatAdapter(Context context, ArrayList<ShopCatBean.DataBean.ProduceBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shop_cat, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        ShopCatBean.DataBean.ProduceBean dataBean = mData.get(position);


        holder.tv_name.setText(DataUtil.deleteNull(dataBean.getSkuName()));

        // The sale price comes from DataUtil.salePrice, given the lowest price and the goods
        // integral, with a yuan sign in front of it.
        holder.tv_price.setText("¥" + DataUtil.salePrice(dataBean.getLowestPrice(), dataBean.getGoodsintegral()));

        String image;
        // Type 1 rows show the lowest price under a logistics-price label and use the image value
        // as a full address. Other types use a market-price label and append the image path to a
        // fixed host prefix.
        if (dataBean.getGoods_type() == 1) {

            holder.tv_jdPrice.setText("京东物流价：" + DataUtil.deleteNull(dataBean.getLowestPrice()));
            image = DataUtil.deleteNull(dataBean.getWhiteImage());

        } else {

            holder.tv_jdPrice.setText("市场价：" + DataUtil.deleteNull(dataBean.getLowestPrice()));
            image = "http://img.shop.example/" + DataUtil.deleteNull(dataBean.getWhiteImage());
        }

        // Shows the stored count as text in the stepper view.
        holder.add_or_less.setText(String.valueOf(dataBean.getNumber()));

        // The same placeholder is shown while loading and when loading fails.
        Glide.with(context).load(image).apply(new RequestOptions().placeholder(R.mipmap.load_small_bg)
                .error(R.mipmap.load_small_bg)).into(holder.img_shop);

        // Only the last row hides its divider. For example, with 3 items, position 2 hides it
        // while positions 0 and 1 show it.
        if (position == mData.size() - 1) {

            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }


        holder.lin_layout.setOnClickListener((View v) -> {

            Intent mIntent = new Intent(context, GoodsDetailActivity.class);
            // The detail screen gets the sku id under the key "sId".
            mIntent.putExtra("sId", dataBean.getSkuId());
            context.startActivity(mIntent);
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * data must be a different list object from mData, since the clear runs before the copy.
     */
    public void refresh(List<ShopCatBean.DataBean.ProduceBean> data) {

        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets their values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lin_layout;
        CheckBox checkbox;
        ImageView img_shop;
        TextView tv_name;
        TextView tv_price;
        TextView tv_jdPrice;
        AddOrLessView add_or_less;
        View view_line;

        public ItemViewHolder(View itemView) {
            super(itemView);

            lin_layout = itemView.findViewById(R.id.lin_layout);
            checkbox = itemView.findViewById(R.id.checkbox);
            img_shop = itemView.findViewById(R.id.img_shop);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            add_or_less = itemView.findViewById(R.id.add_or_less);
            tv_jdPrice = itemView.findViewById(R.id.tv_jdPrice);
            view_line = itemView.findViewById(R.id.view_line);
        }


    }

}
