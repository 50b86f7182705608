/*
 * Drives a category column where one row at a time is checked. The checked row gets an indicator
 * line and its own background, and the rows just above and below it get top or bottom edge
 * backgrounds. The selected index is stored in the static SortLeftUtil.selectValue, and each bean
 * keeps its own isChecked flag. Tapping an unchecked row moves the selection, updates selectValue
 * and reports the category id and position to the listener. Every row is then rebound.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.SortLeftBean;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.SortLeftUtil;

import java.util.ArrayList;
import java.util.List;

public class SortLeftAdapter extends RecyclerView.Adapter<SortLeftAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<SortLeftBean.DataBean> mData;
    private OnItemLeftClickListener onItemLeftClickListener;
    /**
     * True until the first bind, which forces item 0 to be checked. After that, only taps change
     * the selection.
     */
    private boolean first = true;

    public SortLeftAdapter(Context context, ArrayList<SortLeftBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_left, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        SortLeftBean.DataBean dataBean = mData.get(position);

        // The first category starts out selected on the very first bind
        if (first) {
            // This runs before the current row's isChecked is read, so if position 0 is the first
            // row bound, it already shows as checked.
            mData.get(0).isChecked = true;
        }
        first = false;
        if (dataBean.isChecked) {
            holder.rb_title.setChecked(true);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.Lin_layout.setBackgroundColor(context.getResources().getColor(R.color.gray));
            holder.Lin_two_layout.setBackground(context.getResources().getDrawable(R.drawable.sort_left_bg));
        } else {
            holder.rb_title.setChecked(false);
            holder.view_line.setVisibility(View.GONE);

            // Sets the backgrounds of the neighbours of the selected row. For example, with
            // selectValue 3, position 2 matches selectValue == position + 1 and gets the top
            // background. Position 4 matches selectValue == position - 1 and gets the bottom
            // background. All other unchecked rows are plain gray.
            if (SortLeftUtil.selectValue == 0 && position == 1) {
                holder.Lin_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.Lin_two_layout.setBackground(context.getResources().getDrawable(R.drawable.sort_left_bottom_bg));
            } else if (SortLeftUtil.selectValue == mData.size() - 1 && position == mData.size() - 2) {
                holder.Lin_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.Lin_two_layout.setBackground(context.getResources().getDrawable(R.drawable.sort_left_top_bg));
            } else if (SortLeftUtil.selectValue == position + 1) {
                holder.Lin_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.Lin_two_layout.setBackground(context.getResources().getDrawable(R.drawable.sort_left_top_bg));
            } else if (SortLeftUtil.selectValue == position - 1) {
                holder.Lin_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.Lin_two_layout.setBackground(context.getResources().getDrawable(R.drawable.sort_left_bottom_bg));
            } else {
                holder.Lin_layout.setBackgroundColor(context.getResources().getColor(R.color.gray));
                holder.Lin_two_layout.setBackgroundColor(context.getResources().getColor(R.color.gray));
            }
        }

        holder.rb_title.setText(DataUtil.deleteNull(dataBean.getCategory_name()));
        // The handler uses the position captured at bind time. The full rebind at the end redraws
        // every row, including the neighbour backgrounds.
        holder.rb_title.setOnClickListener(v -> {

            int categoryId = dataBean.getId();

            for (int i = 0; i < mData.size(); i++) {
                if (position == i) {
                    // Tapping the checked row unchecks it without calling the listener and leaves
                    // selectValue unchanged. After the rebind, that row's neighbours still get
                    // their edge backgrounds.
                    if (dataBean.isChecked) {
                        mData.get(i).isChecked = false;
                    } else {
                        mData.get(i).isChecked = true;
                        SortLeftUtil.selectValue = i;

                        // Requires a listener set through setOnItemLeftClickListener, because it
                        // is called without a null check. It runs inside the loop, so rows after
                        // this position are not yet unchecked when it is called.
                        onItemLeftClickListener.onItemLeftClick(categoryId, position);
                    }
                } else {
                    mData.get(i).isChecked = false;
                }
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemLeftClickListener(OnItemLeftClickListener listener) {
        onItemLeftClickListener = listener;
    }

    /**
     * Replaces the beans but resets neither first nor selectValue. The new list's first item is
     * not auto-checked, and the neighbour backgrounds still follow the old selectValue.
     */
    public void refresh(List<SortLeftBean.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Receives the bean id of the newly checked category and that row's position.
     */
    public interface OnItemLeftClickListener {
        void onItemLeftClick(int categoryId, int itemPosition);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout Lin_layout;
        LinearLayout Lin_two_layout;
        RadioButton rb_title;
        View view_line;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            Lin_layout = itemView.findViewById(R.id.Lin_layout);
            Lin_two_layout = itemView.findViewById(R.id.lin_two_layout);
            rb_title = itemView.findViewById(R.id.rb_title);
            view_line = itemView.findViewById(R.id.view_line);
        }

    }
}
