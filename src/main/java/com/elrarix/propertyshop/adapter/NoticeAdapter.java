/*
 * Shows a list of notices, one row per entry, each with its title, content and creation time,
 * using the item_notice layout. The adapter keeps the list reference passed to its constructor and
 * changes it in place, so clearData and refresh also change the caller's list. Each of them then
 * calls notifyDataSetChanged to redraw every row.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.NoticeBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ItemViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference. Its size is the row count.
     */
    private ArrayList<NoticeBean.DataBean> mData;

    public NoticeAdapter(Context context, ArrayList<NoticeBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        NoticeBean.DataBean recordBean = mData.get(position);

        // Each of the three texts passes through DataUtil.deleteNull before it is shown.
        holder.tv_title.setText(DataUtil.deleteNull(recordBean.getTitle()));
        holder.tv_context.setText(DataUtil.deleteNull(recordBean.getContent()));
        holder.tv_time.setText(DataUtil.deleteNull(recordBean.getCreate_time()));


        holder.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The list is cleared before copying, so data must be a different list object from mData. If
     * it were the same list, the clear would empty it and addAll would add nothing.
     */
    public void refresh(List<NoticeBean.DataBean> data) {

        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so that binding only sets their
     * values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lin_layout;
        TextView tv_title, tv_context, tv_time;


        public ItemViewHolder(View itemView) {
            super(itemView);

            lin_layout = itemView.findViewById(R.id.lin_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_context = itemView.findViewById(R.id.tv_context);
            tv_time = itemView.findViewById(R.id.tv_time);

        }


    }

}
