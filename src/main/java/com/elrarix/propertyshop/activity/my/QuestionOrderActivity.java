/*
 * Shows the order-question list for one fixed category from the server. initView creates an empty
 * list and adapter, then initData fires the request whose callback refreshes them. initView must
 * therefore run first. A non-zero error code is reported as "no data". A transport failure becomes
 * a Handler message whose code depends on connectivity.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;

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

public class QuestionOrderActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QuestionAdapter questionAdapter;
    /**
     * Codes posted to the handler: 1 when the failed request finds no connection, 2 when a
     * connection exists.
     */
    private final int Network = 1;
    private final int Server = 2;
    /**
     * Owned by this screen and handed to the adapter at creation; it is replaced, not mutated,
     * when data arrives.
     */
    private ArrayList<QuestionBean.DataBean> mQuestionData;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("订单问题");
    }

    @Override
    protected void initView() {
        mQuestionData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionAdapter(this, mQuestionData);
        recyclerView.setAdapter(questionAdapter);
    }

    @Override
    protected void initData() {
        setQuestionData();
    }

    private void setQuestionData() {
        // The category literal here decides which questions the server returns; the other question
        // screens differ only in this string and the layout.
        RetrofitHelper.getQuestion("订单问题", new Callback<QuestionBean>() {
            @Override
            public void onResponse(Call<QuestionBean> call, Response<QuestionBean> response) {
                QuestionBean body = response.body();
                // A null body produces no message, leaving the list empty.
                if (body != null) {
                    if (body.getErrCode() == 0) {
                        mQuestionData = body.getData();
                        questionAdapter.refresh(mQuestionData);
                    } else {
                        // Here a non-zero error code is treated as an empty category, so the user
                        // sees a warning rather than an error.
                        toast_warn("暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(Call<QuestionBean> call, Throwable t) {
                // For example, a server refusing the connection while the device is online yields
                // Server, and having no network yields Network.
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
        // Returning false also lets handleMessage run, though it is not overridden here.
        return false;
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_order;
    }
}
