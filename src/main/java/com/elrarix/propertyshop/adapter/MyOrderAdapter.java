/*
 * Renders a user's orders as cards with order number, product name, unit price, quantity, total
 * and a status label. Action buttons are picked by order status, and clicks are handed to methods
 * on MyOrderActivity. Binding decides which buttons are visible. The click handlers check the
 * bound order's status again when tapped to choose the action. The list is shared with the caller
 * and managed through refresh, loadMore and clearData.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.my.MyOrderActivity;
import com.elrarix.propertyshop.bean.MyOrderBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ItemViewHolder> {
    private Context context;
    /**
     * The constructor's list is stored without copying, so the caller and this adapter see the
     * same orders.
     */
    private ArrayList<MyOrderBean.DataBean> mData;

    /**
     * Clicks cast context to MyOrderActivity, so this must be built with that activity, or a tap
     * throws ClassCastException.
     */
    public MyOrderAdapter(Context context, ArrayList<MyOrderBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myorder, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MyOrderBean.DataBean mDataBean = mData.get(position);
        // Text fields go through DataUtil.deleteNull before display, while num and price are
        // concatenated directly.
        holder.tv_orderNumber.setText(DataUtil.deleteNull(mDataBean.getOrdernumber()));

        holder.tv_name.setText(DataUtil.deleteNull(mDataBean.getSkuName()));
        holder.tv_unitPrice.setText("¥"+DataUtil.deleteNull(mDataBean.getLowestPrice()));
        holder.tv_number.setText("x"+mDataBean.getNum());

        // With num 3 and price 99 the row reads "共3件，总计：" then "¥99". The total is getPrice as
        // given, not unit price times num.
        holder.tv_totalNumber.setText("共"+mDataBean.getNum()+"件，总计：");
        holder.tv_totalPrice.setText("¥"+mDataBean.getPrice());

        // Holders are reused, so statuses 1 to 3 set the visibility of rel_btn and of both buttons
        // every time. Statuses 4 and others only hide rel_btn. A later bind to status 1 or 3 sets
        // both buttons' visibility again. Status 3 shows only btn_result, labelled confirm
        // receipt.
        if (mDataBean.getStatus()==1){//待付款  // 删除订单  去付款
            holder.tv_flag.setText("待付款");
            holder.btn_delete.setText("删除订单");
            holder.btn_result.setText("去付款");
            holder.rel_btn.setVisibility(View.VISIBLE);
            holder.btn_delete.setVisibility(View.VISIBLE);
            holder.btn_result.setVisibility(View.VISIBLE);
        }else if (mDataBean.getStatus()==2){//待发货  // 申请退款（退款尚不能申请，按钮行不显示）
            holder.tv_flag.setText("待发货");
            holder.btn_result.setText("申请退款");
            holder.rel_btn.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
            holder.btn_result.setVisibility(View.GONE);
        }else if (mDataBean.getStatus()==3){//待收货  // 申请退款  确认收货
            holder.tv_flag.setText("待收货");
            holder.btn_delete.setText("申请退款");
            holder.btn_result.setText("确认收货");
            holder.rel_btn.setVisibility(View.VISIBLE);
            holder.btn_delete.setVisibility(View.GONE);
            holder.btn_result.setVisibility(View.VISIBLE);
        }else if (mDataBean.getStatus()==4){//已完成
            holder.tv_flag.setText("已完成");
            holder.rel_btn.setVisibility(View.GONE);
        }else {
            // Any status outside 1 to 4, including 0 or negatives, gets this label and no button
            // row.
            holder.tv_flag.setText("待受理");
            holder.rel_btn.setVisibility(View.GONE);
        }



        // For goods_type 1 the whiteImage value is used as-is. Any other type gets a fixed host
        // prefix, so "a.jpg" becomes that prefix followed by "a.jpg".
        String imgUrl;
        if (mDataBean.getGoods_type()==1){
            imgUrl = DataUtil.deleteNull(mDataBean.getWhiteImage());
        }else {
            imgUrl = "http://shop.example/" + DataUtil.deleteNull(mDataBean.getWhiteImage());
        }
        // load_small_bg covers both loading and failure, so a recycled card never keeps another
        // order's image.
        Glide.with(context)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_small_bg)
                        .error(R.mipmap.load_small_bg))
                .into(holder.img_shop);

        // The whole detail area passes the order number and current status to
        // MyOrderActivity.orderDetail.
        holder.rel_detail.setOnClickListener(v -> {
            ((MyOrderActivity) context).orderDetail(mDataBean.getOrdernumber(),mDataBean.getStatus());

        });

        // The status is read when the button is tapped: 1 calls payOrder, 2 calls refundOrder and
        // 3 calls confirmOrder, each with the order number. Any other status ignores the tap.
        holder.btn_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataBean.getStatus()==1){//待付款  // 去付款
                    ((MyOrderActivity) context).payOrder(mDataBean.getOrdernumber());
                }else if (mDataBean.getStatus()==2){//待发货  // 申请退款
                    ((MyOrderActivity) context).refundOrder(mDataBean.getOrdernumber());
                }else if (mDataBean.getStatus()==3){//待收货  // 确认收货
                    ((MyOrderActivity) context).confirmOrder(mDataBean.getOrdernumber());
                }
            }
        });

        // Status 1 sends the order number to deleteOrder and status 3 to refundOrder. Taps at any
        // other status do nothing.
        holder.btn_delete.setOnClickListener(v -> {
            if (mDataBean.getStatus()==1){//待付款  // 删除订单
                    ((MyOrderActivity) context).deleteOrder(mDataBean.getOrdernumber());
            }else if (mDataBean.getStatus()==3){//待收货  // 申请退款
                ((MyOrderActivity) context).refundOrder(mDataBean.getOrdernumber());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView tv_flag,tv_orderNumber,tv_name,tv_unitPrice,tv_number,tv_totalNumber,tv_totalPrice;
        RelativeLayout rel_detail,rel_btn;
        ImageView img_shop;
        Button btn_delete,btn_result;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_flag = itemView.findViewById(R.id.tv_flag);
            rel_detail = itemView.findViewById(R.id.rel_detail);
            rel_btn = itemView.findViewById(R.id.rel_btn);
            img_shop = itemView.findViewById(R.id.img_shop);
            tv_unitPrice = itemView.findViewById(R.id.tv_unitPrice);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_orderNumber = itemView.findViewById(R.id.tv_orderNumber);
            tv_totalPrice = itemView.findViewById(R.id.tv_totalPrice);
            tv_totalNumber = itemView.findViewById(R.id.tv_totalNumber);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_result = itemView.findViewById(R.id.btn_result);
        }
    }

    public void refresh(List<MyOrderBean.DataBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void loadMore(List<MyOrderBean.DataBean> datas) {
        // Appends the next page after the current last order. Orders already shown keep their
        // positions.
        int pos =mData.size();
        mData.addAll(pos,datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

}
