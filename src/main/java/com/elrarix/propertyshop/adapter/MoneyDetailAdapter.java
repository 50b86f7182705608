/*
 * Shows balance history entries from MoneyDetailBean.DataBean, each with a label, a signed amount
 * and a formatted time. The record's type picks both the label and the sign. The caller's list is
 * held by reference and is swapped, extended or emptied by refresh, loadMore and clearData. Each
 * of those rebinds every row.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.MoneyDetailBean;
import com.elrarix.propertyshop.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailAdapter extends RecyclerView.Adapter<MoneyDetailAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<MoneyDetailBean.DataBean> mData;

    public MoneyDetailAdapter(Context context, ArrayList<MoneyDetailBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_money_detail, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MoneyDetailBean.DataBean mDataBean = mData.get(position);

        // The sign comes from the type, never from the balance itself. Type 2 with balance 50
        // shows "-50", while types 1 and 3 show "+50". For any other type neither tv_flag nor
        // tv_money is set in this bind.
        if (mDataBean.getType()==1){//1充值获取
            holder.tv_flag.setText("充值获取");
            holder.tv_money.setText("+"+mDataBean.getBalance());
        }else if (mDataBean.getType()==2){//2使用
            holder.tv_flag.setText("使用");
            holder.tv_money.setText("-"+mDataBean.getBalance());
        }else if (mDataBean.getType()==3){//3退款
            holder.tv_flag.setText("退款");
            holder.tv_money.setText("+"+mDataBean.getBalance());
        }
        // Time is formatted by DateUtil.timeDate from create_time. It is set on every bind
        // whatever the type.
        holder.tv_time.setText(DateUtil.timeDate(mDataBean.getCreate_time()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView tv_flag,tv_money,tv_time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_flag = itemView.findViewById(R.id.tv_flag);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public void refresh(List<MoneyDetailBean.DataBean> datas) {
        // After clear and addAll, the list equals datas exactly, so a refreshed first page drops
        // all older rows.
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void loadMore(List<MoneyDetailBean.DataBean> datas) {
        int pos =mData.size();
        // New records go after the existing ones, which keeps the order of pages that were loaded
        // earlier.
        mData.addAll(pos,datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

}
