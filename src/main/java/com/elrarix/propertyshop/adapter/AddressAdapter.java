/*
 * Shows the user's delivery addresses as swipeable rows and forwards each row action to the
 * hosting AddressActivity. The adapter keeps the list passed to its constructor and changes it in
 * place in refresh and clearData, without copying it. Binding fills the name, its first character,
 * the phone and the joined address, and wires the edit, select, delete and set-default clicks back
 * to the activity with the row's bean or id.
 */
package com.elrarix.propertyshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.my.AddressActivity;
import com.elrarix.propertyshop.bean.AddressBean;
import com.elrarix.propertyshop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerSwipeAdapter<AddressAdapter.SimpleViewHolder> {

    private Context context;
    /**
     * The caller's own list object; refresh and clearData change it in place.
     */
    private ArrayList<AddressBean.DataBean> mData;

    public AddressAdapter(Context mContext, ArrayList<AddressBean.DataBean> data) {
        this.context = mContext;
        this.mData = data;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, final int position) {
        AddressBean.DataBean dataBean = mData.get(position);
        // LayDown mode reveals the buttons lying beneath the row as it is swiped.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // The avatar text is the first character of the consignee name, so "Wang" shows "W"; an
        // empty name shows nothing.
        if (DataUtil.deleteNull(dataBean.getConsignee_name()).length() >= 1) {
            viewHolder.tv_userFirstName.setText(dataBean.getConsignee_name().substring(0, 1));
        } else {
            viewHolder.tv_userFirstName.setText("");
        }
        viewHolder.tv_userName.setText(DataUtil.deleteNull(dataBean.getConsignee_name()));
        viewHolder.tv_mobile.setText(DataUtil.deleteNull(dataBean.getConsignee_mobile()));
        // The parts are joined with no separator: province, city, district and detail become one
        // string.
        viewHolder.tv_address.setText(DataUtil.deleteNull(dataBean.getProvince_name())
                + DataUtil.deleteNull(dataBean.getCity_name())
                + DataUtil.deleteNull(dataBean.getDistrict_name())
                + DataUtil.deleteNull(dataBean.getDetail_address()));
        // tv_moRen is hidden for the current default address (is_default 1) and shown for every
        // other row.
        if (dataBean.getIs_default()==1){
            viewHolder.tv_moRen.setVisibility(View.GONE);
        } else {
            viewHolder.tv_moRen.setVisibility(View.VISIBLE);
        }
        viewHolder.lin_edt.setOnClickListener(view -> {
            // The context must be an AddressActivity; any other host makes this cast throw when
            // the row is tapped.
            AddressActivity addressActivity = (AddressActivity) context;
            addressActivity.edtAddress(dataBean);
        });
        viewHolder.rel_layout.setOnClickListener(view -> {
            AddressActivity addressActivity = (AddressActivity) context;
            addressActivity.onClickItem(dataBean);
        });
        viewHolder.btn_delete.setOnClickListener(view -> {
            AddressActivity addressActivity = (AddressActivity) context;
            // Delete and set-default send only the address id to the activity; this adapter's list
            // stays as it is until refresh is called.
            addressActivity.deleteAddress(dataBean.getId());
        });
        viewHolder.btn_moRen.setOnClickListener(view -> {
            AddressActivity addressActivity = (AddressActivity) context;
            addressActivity.setMoRenAddress(dataBean.getId());
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void refresh(List<AddressBean.DataBean> list) {
        // Replaces the contents of the shared list and redraws every row.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe view id, which the swipe library uses to find the
        // SwipeLayout in each row.
        return R.id.swipe;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView tv_userFirstName,tv_userName,tv_mobile,tv_address,tv_moRen;
        LinearLayout lin_edt;
        Button btn_delete,btn_moRen;
        RelativeLayout rel_layout;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            tv_userFirstName = itemView.findViewById(R.id.tv_userFirstName);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_moRen = itemView.findViewById(R.id.tv_moRen);
            lin_edt = itemView.findViewById(R.id.lin_edt);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_moRen = itemView.findViewById(R.id.btn_moRen);
            rel_layout = itemView.findViewById(R.id.rel_layout);
        }
    }
}
