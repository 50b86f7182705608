/*
 * Shows a list of popular questions from the server plus three rows that open the account, shop
 * and order question screens. initView creates the empty list and the adapter. initData then
 * starts the request, whose callback refreshes that adapter, so initView must run first. A request
 * failure is turned into a message code sent to a Handler, which shows the matching warning. The
 * code depends on whether InternetUtils reports a live connection.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.QuestionAdapter;
import com.elrarix.propertyshop.bean.QuestionBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lin_account)
    LinearLayout lin_account;
    @BindView(R.id.lin_shop)
    LinearLayout lin_shop;
    @BindView(R.id.lin_order)
    LinearLayout lin_order;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QuestionAdapter questionAdapter;
    /**
     * Handler message codes: Network (1) is sent when a failed request finds no connection, and
     * Server (2) when a connection exists.
     */
    private final int Network = 1;
    private final int Server = 2;
    /**
     * Starts empty so the adapter has a list at creation; a successful response replaces it with
     * the server's list.
     */
    private ArrayList<QuestionBean.DataBean> mQuestionData;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("常见问题");
    }

    @Override
    protected void initView() {
        mQuestionData = new ArrayList<>();
        lin_account.setOnClickListener(this);
        lin_shop.setOnClickListener(this);
        lin_order.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionAdapter(this, mQuestionData);
        recyclerView.setAdapter(questionAdapter);
    }

    @Override
    protected void initData() {
        setQuestionData();
    }

    private void setQuestionData() {
        // Asks for the question category named by this literal; the three sub-screens pass their
        // own category string instead.
        RetrofitHelper.getQuestion("热门问题", new Callback<QuestionBean>() {
            @Override
            public void onResponse(Call<QuestionBean> call, Response<QuestionBean> response) {
                QuestionBean body = response.body();
                // A null body is ignored with no message, so the list just stays empty.
                if (body != null) {
                    if (body.getErrCode() == 0) {
                        // The field is reassigned, not filled in place, so refresh receives the
                        // new list object.
                        mQuestionData = body.getData();
                        questionAdapter.refresh(mQuestionData);
                    } else {
                        toast_error("获取失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<QuestionBean> call, Throwable t) {
                // For example, a timeout while on Wi-Fi sends Server and shows the server warning,
                // while airplane mode sends Network.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路啦！");
                break;
            default:
                break;
        }
        // Returning false leaves the message unconsumed, so Handler.handleMessage is also called;
        // it does nothing here because it is not overridden.
        return false;
    });

    @Override
    public void onClick(View v) {
        // Only the three row ids open a screen; clicks from any other view fall through without
        // effect.
        switch (v.getId()) {
            case R.id.lin_account:
                startActivity(QuestionAccountActivity.class);
                break;
            case R.id.lin_shop:
                startActivity(QuestionShopActivity.class);
                break;
            case R.id.lin_order:
                startActivity(QuestionOrderActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }
}
