/*
 * Runs a real-name verification form where the user enters name, ID number, mobile and an SMS
 * code, requests the code with one button and submits with another. Both requests use
 * RetrofitHelper callbacks. Failures are split by a connectivity check and posted as Network or
 * Server messages to one Handler, which also receives countdown ticks from a background thread.
 * The isQuering flag locks the code button from request start until a failure or the end of the
 * 60-second countdown. A successful check sets result 91 and closes the screen.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NameCheckActivity extends BaseActivity {


    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_idCard)
    EditText edt_idCard;
    @BindView(R.id.edt_yzm)
    EditText edt_yzm;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    /**
     * True from the start of a code request until it fails or the countdown ends; while true, taps
     * on the code button are ignored.
     */
    private boolean isQuering;

    /**
     * Countdown message code; it must differ from Network (1) and Server (2) because the handler
     * switches on msg.what.
     */
    private static final int TIMER=12;
    private String phone="";
    /**
     * volatile makes the write in onDestroy visible to the countdown thread.
     */
    private volatile boolean isInterrupted=false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("实名认证");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_name_check;
    }

    @Override
    protected void initView() {
        btn_getCode.setOnClickListener(view -> queryCode());

        btn_ok.setOnClickListener(view -> {
            String name=edt_name.getText().toString().trim();
            String idCard=edt_idCard.getText().toString().trim();
            String mobile=edt_mobile.getText().toString().trim();
            String yzm=edt_yzm.getText().toString().trim();

            // Checked in this order, and only the first empty field is reported; values are
            // trimmed, so input of only spaces counts as empty.
            if (name.length()==0){
                toast_warn("请输入姓名!");
            }else if (idCard.length()==0){
                toast_warn("请输入身份证号!");
            }else if (mobile.length()==0){
                toast_warn("请输入手机号!");
            }else if (yzm.length()==0){
                toast_warn("请输入验证码！");
            }else {
                nameCheck(name,idCard,mobile,yzm);
            }

        });
    }

    private void nameCheck(String name,String idCard,String mobile,String yzm) {
        RetrofitHelper.toIdentification(name, idCard, mobile, yzm, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean=response.body();
                if (bean!=null){
                    if (bean.getErrCode()!=0){
                        toast_warn("认证失败！");
                    }else {
                        // The result code is set before finish() so the calling screen receives
                        // it.
                        setResult(91);
                        toast_success("认证成功");
                        finish();
                    }
                }else {
                    // onFailure never reads t, so passing null is accepted.
                    onFailure(call,null);//服务器出错 同请求失败
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // If InternetUtils.isConn reports true, the failure is shown as a server fault,
                // otherwise as a network fault; the toast itself is shown by the handler.
                if (InternetUtils.isConn(mActivity)){
                    handler.sendEmptyMessage(Server);
                }else {
                    handler.sendEmptyMessage(Network);
                }

            }
        });

    }

    @Override
    protected void initData() {

    }

    /*************ClickEvent******************/
    private void queryCode() {

        if (isQuering){
            return;
        }
        isQuering=true;

        phone=edt_mobile.getText().toString().trim();
        if (phone.length()==0){
            // Every early return clears the flag again; without that the button would stay locked.
            dialog_warning("请输入手机号！");isQuering=false;
            return;
        }
        if (!DataUtil.isChinaPhoneLegal(phone)){
            dialog_warning("手机号码格式不正确");isQuering=false;
            return;
        }
        btn_getCode.setText("正在发送");

        RetrofitHelper.getSmsCode(phone, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean=response.body();
                if (bean!=null){
                    if (bean.getErrCode()!=0){
                        isQuering=false;
                        btn_getCode.setText("立即获取");
                        toast_error(DataUtil.deleteNull(bean.getMessage()));
                    }else {
                        if (isQuering){
                            countDown(60);
                        }
                    }
                }else {
                    onFailure(call,null);//服务器出错 同请求失败 恢复可获取
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)){
                    handler.sendEmptyMessage(Server);
                }else {
                    handler.sendEmptyMessage(Network);
                }
                // Clearing the flag and restoring the label lets the user request a code again.
                isQuering=false;
                btn_getCode.setText("立即获取");

            }
        });
    }

    /*************countDown******************/
    private void countDown(final int TIME){

        isQuering=true;
        btn_getCode.setBackgroundResource(R.drawable.btn_yzm_bg);
        btn_getCode.setTextColor(getResources().getColor(R.color.white));

        //new Thread方法
        new Thread(() -> {
            int time=TIME;
            isInterrupted = false;

            // Trace for countDown(60): each pass decrements, sleeps one second and posts the
            // value, so the button shows 59秒 after one second and 0 after sixty. The last pass
            // posts -1, which takes the same reset branch.
            while (time >= 0 && !isInterrupted) {
                time--;
                try {
                    // An interrupt is only logged, so the loop goes on and still posts this tick.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.e("threadException", "thread interrupted when sleep", e);
                }

                Message msg = new Message();
                msg.what = TIMER;
                msg.arg1 = time;
                handler.sendMessage(msg);

            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        // The loop stops at its next check, so one more tick may still be posted.
        isInterrupted=true;//页面关闭 停止倒计时
        super.onDestroy();
    }

    private final int Network=1,Server=2;
    /**
     * Built during construction on the main thread, so ticks from the worker thread are handled on
     * the main thread, where the button may be changed.
     */
    private final Handler handler=new Handler(msg -> {

        switch (msg.what) {
            case Network:  //网络不好
                toast_warn("网络不给力~请检查！");
                break;
            case Server:  //服务器故障
                toast_warn("服务器跑路啦！");
                break;
            //倒计时返回
            case TIMER:
                int time=msg.arg1;
                // Zero or below ends the countdown: label and colours are restored and the flag
                // cleared.
                if (time<=0){
                    btn_getCode.setText("立即获取");
                    btn_getCode.setBackgroundResource(R.drawable.btn_yzm_bg);
                    btn_getCode.setTextColor(getResources().getColor(R.color.white));
                    isQuering=false;
                }else {
                    btn_getCode.setText(time+"秒");
                }
                break;

        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    });


}
