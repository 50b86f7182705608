/*
 * Lists balance history entries from MoneyDetailBean.DataBean as item_money_detail rows. Each row
 * shows a label chosen by the entry's type code, the balance with a + or - sign, and a time
 * formatted by DateUtil.timeDate from create_time. The caller's list is held by reference and
 * changed in place by refresh, loadMore and clearData, and each change redraws the whole list.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.MoneyDetailBean;
import com.elrarix.propertyshop.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class JifenDetailAdapter extends RecyclerView.Adapter<JifenDetailAdapter.ItemViewHolder>{
    private Context context;
    private ArrayList<MoneyDetailBean.DataBean> mData;

    public JifenDetailAdapter(Context context, ArrayList<MoneyDetailBean.DataBean> mData){
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_money_detail, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MoneyDetailBean.DataBean dataBean = mData.get(position);
        // The type code picks both label and sign. Types 1 sign-in, 3 refund, 4 referral and 5
        // new-user reward get "+", while type 2 use gets "-"; e.g. type 2 with balance 30 shows
        // "-30". Any other type sets neither view.
        if(dataBean.getType() == 1){
            holder.tv_flag.setText("签到");
            holder.tv_money.setText("+"+dataBean.getBalance());
        }else if(dataBean.getType() == 2){
            holder.tv_flag.setText("使用");
            holder.tv_money.setText("-"+dataBean.getBalance());
        }else if(dataBean.getType() == 3){
            holder.tv_flag.setText("退款");
            holder.tv_money.setText("+"+dataBean.getBalance());
        }else if(dataBean.getType() == 4){
            holder.tv_flag.setText("推荐新人");
            holder.tv_money.setText("+"+dataBean.getBalance());
        }else if(dataBean.getType() == 5){
            holder.tv_flag.setText("新用户奖励");
            holder.tv_money.setText("+"+dataBean.getBalance());
        }

        // The time is set for every entry, outside the type chain, so even an unmatched type shows
        // its date.
        holder.tv_time.setText(DateUtil.timeDate(dataBean.getCreate_time()));


    }


    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * Replaces the contents in place; datas must not be mData itself, because clear runs before
     * addAll.
     */
    public void refresh(List<MoneyDetailBean.DataBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }
    /**
     * Appends at the end, e.g. 15 entries plus a page of 10 fill positions 15 to 24, then every
     * row is redrawn.
     */
    public void loadMore(List<MoneyDetailBean.DataBean> datas) {
        int pos = mData.size();
        mData.addAll(pos, datas);
        notifyDataSetChanged();
    }
    /**
     * Empties the list shared with the caller, so getItemCount returns 0.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
    /**
     * Looks up the label, amount and time views once per inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_flag,tv_money,tv_time;
        public ItemViewHolder(View view) {
            super(view);
            tv_flag = (TextView) view.findViewById(R.id.tv_flag);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }


}
