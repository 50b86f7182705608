/*
 * Collects user feedback: a category, a free-text description and a phone number, which are then
 * sent to the server. Tapping one of three category rows stores the category name in typeName,
 * highlights that row and changes the text box hint. The submit button checks the inputs in a
 * fixed order and, only when all checks pass, sends them through Retrofit. On success the screen
 * closes; on a transport failure or empty reply, a toast says whether the network or the server is
 * at fault.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.SoftkeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.lin_error)
    LinearLayout lin_error;
    @BindView(R.id.img_error)
    ImageView img_error;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.lin_suggest)
    LinearLayout lin_suggest;
    @BindView(R.id.img_suggest)
    ImageView img_suggest;
    @BindView(R.id.tv_suggest)
    TextView tv_suggest;
    @BindView(R.id.lin_backText)
    LinearLayout lin_backText;
    @BindView(R.id.img_backText)
    ImageView img_backText;
    @BindView(R.id.tv_backText)
    TextView tv_backText;
    @BindView(R.id.edt_context)
    EditText edt_context;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.lin_yuyin)
    LinearLayout lin_yuyin;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Stays empty until a category row is tapped. Submitting checks this first, so no request is
     * made without a category.
     */
    private String typeName = "";

    private final int Network = 1;
    private final int Server = 2;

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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("功能反馈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back;
    }

    @Override
    protected void initView() {
        lin_error.setOnClickListener(this);
        lin_suggest.setOnClickListener(this);
        lin_backText.setOnClickListener(this);
        // The voice row only brings up the keyboard on the description box.
        lin_yuyin.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        edt_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the raw length, spaces included, while submission checks the
                // trimmed text. For example, "  ab " shows 5 but is rejected as shorter than 3.
                tv_number.setText(String.valueOf(editable.length()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_error:
                typeName = "功能异常";
                // Each category branch passes 1 to exactly one of the three highlight helpers, so
                // only the chosen row is marked.
                setError(1);
                setSuggest(0);
                setBack(0);
                edt_context.setHint("请详细描述出现的异常问题，方便我们快速解决问题~");
                break;
            case R.id.lin_suggest:
                typeName = "优化建议";
                setError(0);
                setSuggest(1);
                setBack(0);
                edt_context.setHint("还想要什么功能？快来反馈吧~");
                break;
            case R.id.lin_backText:
                typeName = "其他反馈";
                setError(0);
                setSuggest(0);
                setBack(1);
                edt_context.setHint("说你想说，畅所欲言的反馈吧~");
                break;
            case R.id.lin_yuyin:
                SoftkeyboardUtil.showKeyboard(edt_context);
                break;
            case R.id.btn_commit:
                SoftkeyboardUtil.hideSoftKeyboard(mActivity);
                String content = edt_context.getText().toString().trim();
                String mobile = edt_mobile.getText().toString().trim();
                // Checks run in this order and stop at the first failure, so only one warning
                // shows per tap.
                if (typeName.length() == 0) {
                    toast_warn("请选择问题类型");
                } else if (content.length() < 3) {
                    toast_warn("请填写3字以上反馈");
                } else if (mobile.length() == 0) {
                    toast_warn("请输入手机号！");
                } else if (!DataUtil.isChinaPhoneLegal(mobile)) {
                    toast_warn("手机号码格式不正确");
                } else {
                    commitData(content, mobile);
                }
                break;
        }
    }

    private void commitData(String content, String mobile) {
        RetrofitHelper.toFeedBack(typeName, content, mobile, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        toast_success("提交成功");
                        finish();
                    } else {
                        toast_warn("提交失败");
                    }
                } else {
                    // A null body is treated like a transport failure, with a null Throwable, so
                    // the user still gets the network or server toast.
                    onFailure(call, null);//服务器出错 同请求失败
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // Connectivity is checked when the failure happens: connected means a server
                // error, offline means a network warning.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });

    }


    /**
     * 0 hides the check mark and sets the text black. Any other value shows the mark and sets the
     * text red. setSuggest and setBack follow the same rule for their rows.
     */
    private void setError(int num) {
        if (num == 0) {
            img_error.setVisibility(View.GONE);
            tv_error.setTextColor(getResources().getColor(R.color.black_text));
        } else {
            img_error.setVisibility(View.VISIBLE);
            tv_error.setTextColor(getResources().getColor(R.color.red_title));
        }
    }

    private void setSuggest(int num) {
        if (num == 0) {
            img_suggest.setVisibility(View.GONE);
            tv_suggest.setTextColor(getResources().getColor(R.color.black_text));
        } else {
            img_suggest.setVisibility(View.VISIBLE);
            tv_suggest.setTextColor(getResources().getColor(R.color.red_title));
        }
    }

    private void setBack(int num) {
        if (num == 0) {
            img_backText.setVisibility(View.GONE);
            tv_backText.setTextColor(getResources().getColor(R.color.black_text));
        } else {
            img_backText.setVisibility(View.VISIBLE);
            tv_backText.setTextColor(getResources().getColor(R.color.red_title));
        }
    }
}
