/*
 * Shows shopping cart rows inside swipe layouts that reveal a delete button. Each row has a
 * checkbox, an image, a name, a sale price, a reference-price line and a quantity stepper. The
 * adapter only draws rows: add, subtract, delete and checkbox taps go to listeners that receive
 * the sku id and the row's views, so each listener updates the count text and the minus icon
 * itself. A checkbox's state is worked out on each bind from whether selectList contains the row's
 * sku id. The four listeners have to be set before rows can be tapped.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.bean.ShopCatBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerSwipeAdapter<RecyclerViewAdapter.SimpleViewHolder> {

    private int flag = 3;
    private OnCheckClickListener onCheckClickListener;
    private OnAddClickListener onAddClickListener;
    private OnLessClickListener onLessClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    private Context context;
    private ArrayList<ShopCatBean.DataBean.ProduceBean> mData;
    /**
     * Sku ids of the checked items. The list is shared by reference, so changes the caller makes
     * appear on the next bind.
     */
    private List<String> selectList;

    public RecyclerViewAdapter(Context context, ArrayList<ShopCatBean.DataBean.ProduceBean> mData, List<String> selectList) {
        this.context = context;
        this.mData = mData;
        this.selectList = selectList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_cat_view, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {


        ShopCatBean.DataBean.ProduceBean dataBean = mData.get(position);

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        holder.tv_name.setText(DataUtil.deleteNull(dataBean.getSkuName()));

        // The price shown comes from DataUtil.salePrice, given the lowest price and the goods
        // integral.
        holder.tv_price.setText("¥" + DataUtil.salePrice(dataBean.getLowestPrice(), dataBean.getGoodsintegral()));

        String image;
        // Type 1 rows show the lowest price under a logistics-price label and use the image value
        // as a full address. Other types show it under a market-price label and append the image
        // path to a fixed host prefix.
        if (dataBean.getGoods_type() == 1) {

            holder.tv_jdPrice.setText("京东物流价：" + DataUtil.deleteNull(dataBean.getLowestPrice()));
            image = DataUtil.deleteNull(dataBean.getWhiteImage());

        } else {

            holder.tv_jdPrice.setText("市场价：" + DataUtil.deleteNull(dataBean.getLowestPrice()));
            image = "http://img.shop.example/" + DataUtil.deleteNull(dataBean.getWhiteImage());
        }

        holder.tvNum.setText(String.valueOf(dataBean.getNumber()));
        // This matches the guard in the minus handler. With a count of 2, the icon is normal and a
        // tap is passed on. With a count of 1, the icon is gray and a tap is ignored.
        if (dataBean.getNumber() > 1) {

            holder.imgLess.setImageResource(R.mipmap.less_icon);
        } else {

            holder.imgLess.setImageResource(R.mipmap.less_gray_icon);
        }

        // Set on every bind, so a recycled holder does not keep the check state of the row it
        // showed before.
        holder.checkbox.setChecked(selectList.contains(dataBean.getSkuId()));

        Glide.with(context).load(image).apply(new RequestOptions().placeholder(R.mipmap.load_small_bg)
                .error(R.mipmap.load_small_bg)).into(holder.img_shop);

        // The last row hides its divider line.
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

        holder.imgAdd.setOnClickListener((View v) -> {

            // The adapter does not change the count itself. The listener gets tvNum and imgLess so
            // that it can update them once the change is made.
            onAddClickListener.onAddClick(dataBean.getSkuId(), dataBean.getGoods_type(), holder.tvNum,
                    holder.imgLess);
        });

        holder.imgLess.setOnClickListener((View v) -> {

            // Reads the count from the displayed text, not from dataBean, so it sees the value the
            // listener last wrote there. Integer.valueOf throws if the text is not an integer.
            int number = Integer.valueOf(holder.tvNum.getText().toString().trim());
            if (number > 1) {

                onLessClickListener.onLessClick(dataBean.getSkuId(), holder.tvNum, holder.imgLess);
            }
        });

        holder.btn_delete.setOnClickListener((View v) -> {

            // position is the one from this bind, so the caller gets the row's index at the time
            // it was last bound.
            onDeleteClickListener.onDeleteClick(dataBean.getSkuId(), position);

        });


        holder.checkbox.setOnClickListener((View v) -> {

            // The CheckBox has already toggled itself by the time this click handler runs. The
            // listener gets the box so it can read or reset its state.
            onCheckClickListener.onCheckClick(dataBean.getSkuId(), holder.checkbox);
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells RecyclerSwipeAdapter which view id inside each row is the SwipeLayout.
        return R.id.swipe;
    }


    public void refresh(List<ShopCatBean.DataBean.ProduceBean> data) {

        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Works like refresh, and also stores flag before the redraw.
     */
    public void refresh_select(List<ShopCatBean.DataBean.ProduceBean> data, int flag) {

        mData.clear();
        mData.addAll(data);
        this.flag = flag;
        notifyDataSetChanged();
    }


    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {

        this.onCheckClickListener = onCheckClickListener;

    }

    public interface OnCheckClickListener {

        void onCheckClick(String skuId, CheckBox checkBox);

    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {

        this.onAddClickListener = onAddClickListener;

    }

    public interface OnAddClickListener {

        void onAddClick(String skuId, int type, TextView tvNum, ImageView imgLess);

    }

    public void setOnLessClickListener(OnLessClickListener onLessClickListener) {

        this.onLessClickListener = onLessClickListener;
    }

    public interface OnLessClickListener {

        void onLessClick(String skuId, TextView tvNum, ImageView imgLess);

    }


    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {

        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {

        void onDeleteClick(String skuId, int position);

    }


    /**
     * A static nested class. Its private views can still be reached from the outer adapter's bind
     * code.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout swipeLayout;//滑动
        Button btn_delete;//删除按钮
        LinearLayout lin_layout;
        CheckBox checkbox;
        ImageView img_shop;
        TextView tv_name;
        TextView tv_price;
        TextView tv_jdPrice;
        View view_line;
        private ImageView imgLess;
        private TextView tvNum;
        private ImageView imgAdd;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            lin_layout = itemView.findViewById(R.id.lin_layout);
            checkbox = itemView.findViewById(R.id.checkbox);
            img_shop = itemView.findViewById(R.id.img_shop);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_jdPrice = itemView.findViewById(R.id.tv_jdPrice);
            view_line = itemView.findViewById(R.id.view_line);
            imgLess = itemView.findViewById(R.id.img_less);
            tvNum = itemView.findViewById(R.id.tv_num);
            imgAdd = itemView.findViewById(R.id.img_add);

        }


    }


}
