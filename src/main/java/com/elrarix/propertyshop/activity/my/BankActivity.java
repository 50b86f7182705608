/*
 * Shows the bank-branch search screen. It supplies the layout and the title, and in initView it
 * sends clicks on the search button to setBankData.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;

public class BankActivity extends BaseActivity {

    @BindView(R.id.btn_search)
    Button btn_search;

    @BindView(R.id.edt_keyWord)
    EditText edt_keyWord;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("开户行");
    }

    @Override
    protected void initView() {
        // btn_search must already be bound when initView is called, or this line throws a
        // NullPointerException.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBankData();
            }
        });

    }
    private void setBankData() {

    }

    @Override
    protected void initData() {

    }
}
