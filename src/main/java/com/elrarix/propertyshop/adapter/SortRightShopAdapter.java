/*
 * Fills one group's grid with subcategory tiles. Each tile shows a name and an image loaded from a
 * fixed host joined with the category image path. Tapping a tile opens ShopActivity with the name
 * under sortTitle and the id under sortId. The adapter has no refresh method; SortRightAdapter
 * creates a new instance on each bind, passing that group's list.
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
import com.elrarix.propertyshop.activity.sort.ShopActivity;
import com.elrarix.propertyshop.bean.SortRightBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;

public class SortRightShopAdapter extends RecyclerView.Adapter<SortRightShopAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<SortRightBean.DataBean.NextdataBean> mdata;

    public SortRightShopAdapter(Context context, ArrayList<SortRightBean.DataBean.NextdataBean> mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_right_shop, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        SortRightBean.DataBean.NextdataBean nextdataBean = mdata.get(position);

        holder.tv_shopName.setText(DataUtil.deleteNull(nextdataBean.getCategory_name()));
        // The bean holds only a relative image path, which is appended to the fixed host prefix.
        // If loading fails, the small placeholder stays shown.
        Glide.with(context)
                .load("http://img.shop.example/" + DataUtil.deleteNull(nextdataBean.getCategory_image()))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_small_bg)
                        .error(R.mipmap.load_small_bg))
                .into(holder.img_shop);

        holder.lin_layout.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShopActivity.class);
            // The extras carry the same name shown on the tile and the bean's id.
            intent.putExtra("sortTitle", DataUtil.deleteNull(nextdataBean.getCategory_name()));
            intent.putExtra("sortId", nextdataBean.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_layout;
        ImageView img_shop;
        TextView tv_shopName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            lin_layout = itemView.findViewById(R.id.lin_layout);
            img_shop = itemView.findViewById(R.id.img_shop);
            tv_shopName = itemView.findViewById(R.id.tv_shopName);
        }
    }
}
