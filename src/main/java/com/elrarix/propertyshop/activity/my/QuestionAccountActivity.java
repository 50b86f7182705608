/*
 * Shows the help questions for the account category as a vertical list. initView attaches an
 * adapter to an empty list. initData then requests the questions for the fixed category "账户问题" and
 * passes the result to the adapter. Failures become Handler messages that show a network or server
 * toast.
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

public class QuestionAccountActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts empty so the adapter has a list before data arrives; the server's list replaces it
     * rather than being added to it.
     */
    private ArrayList<QuestionBean.DataBean> mQuestionData;
    private QuestionAdapter questionAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("账户问题");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_account;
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
        RetrofitHelper.getQuestion("账户问题", new Callback<QuestionBean>() {
            @Override
            public void onResponse(Call<QuestionBean> call, Response<QuestionBean> response) {
                QuestionBean bean = response.body();
                // A null body shows nothing; a non-zero errCode shows the no-data toast and leaves
                // the list empty.
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        mQuestionData = bean.getData();
                        // The adapter was given the earlier empty list, so the new list is passed
                        // through refresh; reassigning the field alone would not reach the
                        // adapter.
                        questionAdapter.refresh(mQuestionData);
                    } else {
                        toast_warn("暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(Call<QuestionBean> call, Throwable t) {
                // If the device is online, the failure counts as a server fault, and if it is
                // offline, as a network fault.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    //----------------------------------
    private final int Network = 1;
    private final int Server = 2;

    /**
     * Runs messages on the looper of the thread that creates the activity. Code 1 shows the
     * network toast and code 2 the server toast, and returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路啦！");
                break;
        }
        return false;
    });
}
