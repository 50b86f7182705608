/*
 * Lists the goods of an order being paid, one row per item. Each row shows the name, unit price,
 * quantity, a count-and-total line and a product image loaded with Glide. The line total is the
 * unit price times the quantity, and the image address depends on goods_type. The list is only
 * read, never changed.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;

public class OrderPayAdapter extends RecyclerView.Adapter<OrderPayAdapter.ItemViewHolder> {

    private Context context;
    private ArrayList<ShopBean.DataBean> mdata;


    public OrderPayAdapter(Context context, ArrayList<ShopBean.DataBean> mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_pay, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        ShopBean.DataBean dataBean = mdata.get(position);

        holder.tv_name.setText(DataUtil.deleteNull(dataBean.getSkuName()));

        // The unit price is the getLowestPrice string as it stands, after deleteNull, with a yuan
        // sign in front of it.
        holder.tv_unitPrice.setText("¥" + DataUtil.deleteNull(dataBean.getLowestPrice()));
        holder.tv_number.setText("x" + dataBean.getNumber());

        holder.tv_totalNumber.setText("共" + dataBean.getNumber() + "件，总计：");
        // getLowestPrice must hold a numeric string, because Double.valueOf throws on anything
        // else. For example, "12.5" with a number of 3 gives 37.5, which is passed to
        // DataUtil.formatNumber_two.
        holder.tv_totalPrice.setText("¥" + DataUtil.formatNumber_two(Double.valueOf(dataBean.getLowestPrice()) *
                dataBean.getNumber()));

        String image;
        // Type 1 items store the whole image address. Every other type stores only a path, which
        // is appended to a fixed host prefix.
        if (dataBean.getGoods_type() == 1) {

            image = DataUtil.deleteNull(dataBean.getWhiteImage());

        } else {

            image = "http://img.shop.example/" + DataUtil.deleteNull(dataBean.getWhiteImage());
        }

        // The same placeholder is shown while the image loads and when loading fails. The request
        // is tied to context through Glide.with.
        Glide.with(context).load(image).apply(new RequestOptions().placeholder(R.mipmap.load_small_bg)
                .error(R.mipmap.load_small_bg)).into(holder.img_shop);

    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_shop;
        TextView tv_name;
        TextView tv_unitPrice;
        TextView tv_number;
        TextView tv_totalNumber;
        TextView tv_totalPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);

            img_shop = itemView.findViewById(R.id.img_shop);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_unitPrice = itemView.findViewById(R.id.tv_unitPrice);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_totalNumber = itemView.findViewById(R.id.tv_totalNumber);
            tv_totalPrice = itemView.findViewById(R.id.tv_totalPrice);
        }


    }




}
