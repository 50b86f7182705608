/*
 * Shows home category entries from HomeSortBean.DataBean as item_home_sort rows, each with the
 * category name and a circle-cropped icon loaded from a fixed host prefix plus model_img. Tapping
 * a row starts HomeSortDetailActivity and passes the id, name, background image and two color
 * values under the keys sortId, title, background, outColor and intColor. The list is held by
 * reference and only read. There are no update methods, so the caller must change the list and
 * notify the adapter itself.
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
import com.elrarix.propertyshop.activity.home.HomeSortDetailActivity;
import com.elrarix.propertyshop.bean.HomeSortBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;

public class HomeSortAdapter extends RecyclerView.Adapter<HomeSortAdapter.ItemViewHolder>{
    private Context context;
    private ArrayList<HomeSortBean.DataBean> mData;

    public HomeSortAdapter(Context context, ArrayList<HomeSortBean.DataBean> mData){
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_sort, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        HomeSortBean.DataBean dataBean = mData.get(position);
        String sortName = DataUtil.deleteNull(dataBean.getModel_name());
        holder.tv_sortName.setText(sortName);
        // sort_icon serves as both placeholder and error image, and circleCrop is applied to
        // whichever image ends up shown.
        Glide.with(context).load("http://images.example/"+DataUtil.deleteNull(dataBean.getModel_img())).apply(new RequestOptions().placeholder(R.mipmap.sort_icon).error(R.mipmap.sort_icon)).circleCrop().into(holder.img_sort);

        // The lambda captures this bind's dataBean, and each bind replaces the previous listener,
        // so a recycled row launches with the item it currently displays.
        holder.lin_layout.setOnClickListener(v -> {
                    Intent intentHomeSortDetail = new Intent(context, HomeSortDetailActivity.class);
                    // getId is passed with its own type, so HomeSortDetailActivity has to read
                    // sortId with the matching getter.
                    intentHomeSortDetail.putExtra("sortId",dataBean.getId());
                    // The title calls getModel_name again rather than reusing sortName; both
                    // values pass through the same deleteNull call.
                    intentHomeSortDetail.putExtra("title",DataUtil.deleteNull(dataBean.getModel_name()));
                    intentHomeSortDetail.putExtra("background",DataUtil.deleteNull(dataBean.getModel_backimg()));
                    intentHomeSortDetail.putExtra("outColor",DataUtil.deleteNull(dataBean.getModel_outcolor()));
                    intentHomeSortDetail.putExtra("intColor",DataUtil.deleteNull(dataBean.getModel_incolor()));
                    context.startActivity(intentHomeSortDetail);
                });

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's container, icon and name views once when the view is inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_layout;
        ImageView img_sort;
        TextView tv_sortName;
        public ItemViewHolder(View view) {
            super(view);
            lin_layout = (LinearLayout) view.findViewById(R.id.lin_layout);
            img_sort = (ImageView) view.findViewById(R.id.img_sort);
            tv_sortName = (TextView) view.findViewById(R.id.tv_sortName);

        }
    }


}
