/*
 * Shows a list of search terms, each a single name. Tapping a row passes its name, after
 * DataUtil.deleteNull, to the registered OnItemClickListener. setOnItemClickListener has to be
 * called before any row is tapped. The list is only read, so the caller owns its contents.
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
import com.elrarix.propertyshop.bean.ReMenSearchBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;

public class SearchRemenAdapter extends RecyclerView.Adapter<SearchRemenAdapter.ItemViewHolder> {

    private Context context;
    private ArrayList<ReMenSearchBean> mdata;
    private OnItemClickListener onItemClickListener;

    public SearchRemenAdapter(Context context, ArrayList<ReMenSearchBean> mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_remen, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        ReMenSearchBean dataBean = mdata.get(position);

        // The shown name and the name sent on a tap both come from the same deleteNull call on
        // getName.
        holder.tv_name.setText(DataUtil.deleteNull(dataBean.getName()));


        holder.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the term text, not the bean or its position, so the listener gets only
                // the name.
                onItemClickListener.onItemClick(DataUtil.deleteNull(dataBean.getName()));

            }
        });

    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Receives the tapped term's name, after deleteNull, as shown in the row.
     */
    public interface OnItemClickListener {

        void onItemClick(String name);
    }


    /**
     * Holds the row container that takes taps and the text view for the term.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lin_layout;
        TextView tv_name;

        public ItemViewHolder(View itemView) {
            super(itemView);

            lin_layout = itemView.findViewById(R.id.lin_layout);
            tv_name = itemView.findViewById(R.id.tv_name);

        }


    }


}
