/*
 * Supplies the home banner carousel with one full-size, center-cropped ImageView per
 * HomeBannerBean.DataBean item. The list goes to the banner library's BannerAdapter superclass,
 * which calls onCreateHolder to build each page's view and onBindView to fill it. Each image is
 * loaded with Glide from a fixed host prefix joined to the item's bannerimg value, and
 * banner_error_img is shown if that load fails.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.HomeBannerBean;
import com.elrarix.propertyshop.util.DataUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class HomeBannerAdapter extends BannerAdapter<HomeBannerBean.DataBean, HomeBannerAdapter.BannerViewHolder> {
    private Context context;
    public HomeBannerAdapter(Context context,ArrayList<HomeBannerBean.DataBean> data){
        super(data);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is the ImageView itself with no inflated layout around it, so the holder
        // below can keep it without any findViewById lookup.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerBean.DataBean data, int position, int size) {
        // The URL is the fixed prefix followed by whatever DataUtil.deleteNull returns for
        // getBannerimg, appended as is.
        Glide.with(context).load("http://images.example/"+ DataUtil.deleteNull(data.getBannerimg()))
                .error(R.mipmap.banner_error_img)
                .into(holder.imageView);
    }

    /**
     * Keeps the ImageView created in onCreateHolder so onBindView can hand it straight to Glide.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
