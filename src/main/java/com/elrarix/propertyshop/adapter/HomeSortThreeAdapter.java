/*
 * Shows the third group of category images, HomeSortBean.Data3Bean, as item_home_sort_one rows,
 * the same layout HomeSortOneAdapter uses. Each image loads from a fixed host prefix plus
 * model_bigimg, with sort_one_icon for the loading and failed states. Tapping an image starts
 * HomeSortDetailActivity with sortId, title, background, outColor and intColor taken from that
 * entry. The list is held by reference and only read, and there are no update methods.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.home.HomeSortDetailActivity;
import com.elrarix.propertyshop.bean.HomeSortBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;

public class HomeSortThreeAdapter extends RecyclerView.Adapter<HomeSortThreeAdapter.ItemViewHolder>{
    private Context context;
    private ArrayList<HomeSortBean.Data3Bean> mdata;

    public HomeSortThreeAdapter(Context context,ArrayList<HomeSortBean.Data3Bean> mdata){
        this.context = context;
        this.mdata = mdata;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is shared with HomeSortOneAdapter, so this adapter's rows depend on the
        // img_sort id existing there.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_sort_one, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        HomeSortBean.Data3Bean dataBean = mdata.get(position);
        // Only model_bigimg is shown in the row; the other fields are read only when the image is
        // tapped.
        Glide.with(context).load("http://images.example/" + DataUtil.deleteNull(dataBean.getModel_bigimg())).apply(new RequestOptions().placeholder(R.mipmap.sort_one_icon).error(R.mipmap.sort_one_icon)).into(holder.img_sort);


        // The listener is replaced on every bind, so a recycled view opens the entry it currently
        // shows.
        holder.img_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHomeSortDetail = new Intent(context,HomeSortDetailActivity.class);
                // getId is passed with its own type, so the receiving activity must read sortId
                // with the matching getter.
                intentHomeSortDetail.putExtra("sortId",dataBean.getId());
                intentHomeSortDetail.putExtra("title",DataUtil.deleteNull(dataBean.getModel_name()));
                intentHomeSortDetail.putExtra("background",DataUtil.deleteNull(dataBean.getModel_backimg()));
                intentHomeSortDetail.putExtra("outColor",DataUtil.deleteNull(dataBean.getModel_outcolor()));
                intentHomeSortDetail.putExtra("intColor",DataUtil.deleteNull(dataBean.getModel_incolor()));
                context.startActivity(intentHomeSortDetail);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mdata.size();
    }

    /**
     * Holds the single ImageView found in item_home_sort_one.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_sort;
        public ItemViewHolder(View view) {
            super(view);
            img_sort = (ImageView) view.findViewById(R.id.img_sort);
        }
    }

}
