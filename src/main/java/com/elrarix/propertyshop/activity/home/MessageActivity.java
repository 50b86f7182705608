/*
 * Loads the list of type-1 notices once when the screen starts and shows it in a vertical list.
 * Each outcome posts a code to the handler, which picks the tip layout. A non-empty list shows the
 * results, and an error code or an empty list shows no data. A null body shows the server tip, and
 * a failed call shows the server or network tip depending on connectivity.
 */
package com.elrarix.propertyshop.activity.home;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.NoticeAdapter;
import com.elrarix.propertyshop.bean.NoticeBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息通知
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//通知列表
    private ArrayList<NoticeBean.DataBean> noticeData;
    private NoticeAdapter noticeAdapter;
    /**
     * Passed unchanged to getNotice; nothing here changes it, so only type 1 is requested.
     */
    private int type = 1;//通知类型

    private final int Show = 0;
    private final int Network = 1;
    private final int Server = 2;
    private final int NoData = 3;
    /**
     * Uses the same code-to-argument mapping as the search screen: results 0, no data 1, network
     * 2, server 3.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Show:
                showTipBigLayout(0);
                break;
            case Network://网络弱
                showTipBigLayout(2);
                break;
            case Server://服务器问题
                showTipBigLayout(3);
                break;
            case NoData:
                showTipBigLayout(1);
                break;
        }
        return false;
    });

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("消息通知");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        noticeData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeAdapter(this, noticeData);
        recyclerView.setAdapter(noticeAdapter);
    }

    @Override
    protected void initData() {
        setNoticeData();
    }

    /**
     * 通知列表
     */
    private void setNoticeData() {
        RetrofitHelper.getNotice(type, new Callback<NoticeBean>() {
            @Override
            public void onResponse(Call<NoticeBean> call, Response<NoticeBean> response) {
                NoticeBean bean = response.body();
                if (bean != null) {
                    // All three conditions must hold. An empty list counts as no data, and the
                    // adapter is cleared so stale rows do not stay under the tip.
                    if (bean.getErrCode() == 0 && bean.getData() != null && bean.getData().size() != 0) {
                        noticeAdapter.refresh(bean.getData());
                        handler.sendEmptyMessage(Show);
                    } else {
                        noticeAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                    }
                } else {
                    // A null body, as with a non-success HTTP status, is treated as a server
                    // problem.
                    noticeAdapter.clearData();
                    handler.sendEmptyMessage(Server);
                }
            }

            @Override
            public void onFailure(Call<NoticeBean> call, Throwable t) {
                noticeAdapter.clearData();
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }
}
