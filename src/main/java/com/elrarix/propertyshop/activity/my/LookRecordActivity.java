/*
 * Shows the locally stored browsing records in a vertical list and lets the user clear them.
 * initView creates the DAO over a MySqliteOpenHelper, registers the click targets and gives the
 * adapter an empty list. initData then fills that list from queryAll and notifies the adapter.
 * Clearing removes the rows in the database and then empties the in-memory list, so the screen
 * matches storage.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.LookRecordAdapter;
import com.elrarix.propertyshop.db.MySqliteOpenHelper;
import com.elrarix.propertyshop.db.ShopRecord;
import com.elrarix.propertyshop.db.ShopRecordDao;

import java.util.ArrayList;

public class LookRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lin_back)
    LinearLayout lin_back;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This is the list passed to the adapter's constructor; it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private ArrayList<ShopRecord> shopRecordData;
    private LookRecordAdapter lookRecordAdapter;
    private ShopRecordDao shopRecordDao;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_record;
    }

    @Override
    protected void initView() {
        shopRecordData = new ArrayList<>();
        shopRecordDao = new ShopRecordDao(new MySqliteOpenHelper(this));
        lin_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lookRecordAdapter = new LookRecordAdapter(this, shopRecordData);
        recyclerView.setAdapter(lookRecordAdapter);
    }

    @Override
    protected void initData() {
        // Needs shopRecordDao and lookRecordAdapter to exist already, since both are created in
        // initView.
        shopRecordData.addAll(shopRecordDao.queryAll());
        lookRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_clear:  //清空浏览记录
                // Rows are deleted from the database first; the list is then emptied and redrawn,
                // so a later reload finds nothing to bring back.
                shopRecordDao.deleteAll();
                shopRecordData.clear();
                lookRecordAdapter.notifyDataSetChanged();
                break;
        }
    }
}
