/*
 * Shared base for the app's screens. onCreate runs a fixed sequence: register with AppManager,
 * inflate the subclass layout, bind ButterKnife fields, style the status bar and look up the tip
 * views, and only then call the subclass hooks initView and initData. initTip caches the tip views
 * in fields, which showTipLayout and showTipBigLayout later toggle, so a subclass layout must
 * contain those ids for the toggles to work. The other helpers start activities and show dialogs
 * or toasts, using mActivity as their context.
 */
package com.elrarix.propertyshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.gyf.immersionbar.ImmersionBar;

import es.dmoral.toasty.Toasty;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate before any subclass hook runs, so subclasses and helpers can use it
     * as a Context from initView onward.
     */
    protected Activity mActivity;
    protected String mTag = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        mActivity = this;

        // Must come before ButterKnife.bind and initTip, since both look up views in the layout
        // this inflates.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initImmersionBar(); //初始化顶部状态栏
        initTip();
        // initView runs before initData, so data loading can rely on views that are already bound
        // and set up.
        initView();
        initData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getInstance().removeActivity(this);
    }
    protected void initBind() {
    }
    protected abstract void initView();
    protected abstract void initData();
    protected abstract int getLayoutId();

    protected void initImmersionBar() {
        // Gives dark status bar icons and uses the view with id title_bar as the title bar;
        // MainActivity overrides this without the title bar.
        ImmersionBar.with(this)
                .titleBar(R.id.title_bar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 初始化title头
     */
    public void initTitle(String title){
        // Requires the layout to contain lin_back and tv_title; tapping the back row simply
        // finishes this activity.
        LinearLayout lin_back = (LinearLayout)(this.findViewById(R.id.lin_back));
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_title = (TextView) (this.findViewById(R.id.tv_title));
        tv_title.setText(title);
    }

    /**
     * 无数据，无网络，加载失败布局
     */
    private LinearLayout layout_TipData;
    private LinearLayout lin_noData;
    private LinearLayout lin_noInternet;
    private LinearLayout lin_loadError;

    private LinearLayout layoutBig_TipData;
    private RelativeLayout RelBig_noData;
    private RelativeLayout RelBig_noInternet;
    private RelativeLayout RelBig_loadError;

    public void initTip(){
        // Cached lookups; a field stays null when the current layout lacks that id.
        layout_TipData=(LinearLayout) this.findViewById(R.id.layout_TipData);
        lin_noData=(LinearLayout) this.findViewById(R.id.lin_noData);
        lin_noInternet=(LinearLayout) this.findViewById(R.id.lin_noInternet);
        lin_loadError=(LinearLayout) this.findViewById(R.id.lin_loadError);

        layoutBig_TipData=(LinearLayout) this.findViewById(R.id.layoutBig_TipData);
        RelBig_noData=(RelativeLayout) this.findViewById(R.id.RelBig_noData);
        RelBig_noInternet=(RelativeLayout) this.findViewById(R.id.RelBig_noInternet);
        RelBig_loadError=(RelativeLayout) this.findViewById(R.id.RelBig_loadError);
    }

    /**
     * ,显示无数据，无网络，加载失败布局显示
     *
     * @param state  0 正常显示  1 无数据显示   2  无网络显示  3 加载失败显示
     */
    public void showTipLayout(int state ){
        // States 1, 2 and 3 each show the container and exactly one child; any other value,
        // including 0, hides only the container and leaves the children as they were. Example:
        // after showTipLayout(2), calling showTipLayout(0) hides layout_TipData while
        // lin_noInternet is still VISIBLE inside it.
        if(state==1){
            layout_TipData.setVisibility(View.VISIBLE);
            lin_noData.setVisibility(View.VISIBLE);
            lin_noInternet.setVisibility(View.GONE);
            lin_loadError.setVisibility(View.GONE);
        }else if(state==2){
            layout_TipData.setVisibility(View.VISIBLE);
            lin_noData.setVisibility(View.GONE);
            lin_noInternet.setVisibility(View.VISIBLE);
            lin_loadError.setVisibility(View.GONE);

        }else if(state==3){
            layout_TipData.setVisibility(View.VISIBLE);
            lin_noData.setVisibility(View.GONE);
            lin_noInternet.setVisibility(View.GONE);
            lin_loadError.setVisibility(View.VISIBLE);
        }else{
            layout_TipData.setVisibility(View.GONE);
        }
    }

    public void showTipBigLayout(int state ){
        // Same state mapping as showTipLayout, applied to the larger set of tip views.
        if(state==1){
            layoutBig_TipData.setVisibility(View.VISIBLE);
            RelBig_noData.setVisibility(View.VISIBLE);
            RelBig_noInternet.setVisibility(View.GONE);
            RelBig_loadError.setVisibility(View.GONE);
        }else if(state==2){
            layoutBig_TipData.setVisibility(View.VISIBLE);
            RelBig_noData.setVisibility(View.GONE);
            RelBig_noInternet.setVisibility(View.VISIBLE);
            RelBig_loadError.setVisibility(View.GONE);

        }else if(state==3){
            layoutBig_TipData.setVisibility(View.VISIBLE);
            RelBig_noData.setVisibility(View.GONE);
            RelBig_noInternet.setVisibility(View.GONE);
            RelBig_loadError.setVisibility(View.VISIBLE);
        }else{
            layoutBig_TipData.setVisibility(View.GONE);
        }
    }

    public void startActivity(Class<?> cls) {
        // Overload that builds an explicit Intent from mActivity to the given class.
        startActivity(new Intent(mActivity, cls));
    }

    /**
     * 警告dialog
     */
    public void dialog_warning(String msg) {
        // Builds and shows a new dialog on each call; no reference is kept for dismissing it
        // later.
        new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                .setContentText(msg)
                .show();
    }
    /**
     * 成功dialog
     */
    public void dialog_success(String msg) {
        new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                .setContentText(msg)
                .show();
    }
    //吐司中的错误
    public void toast_error(String msg) {
        // The final true argument asks Toasty to show its icon beside the message.
        Toasty.error(mActivity, msg, Toast.LENGTH_SHORT, true).show();
    }

    //吐司中的成功
    public void toast_success(String msg) {
        Toasty.success(mActivity, msg, Toast.LENGTH_SHORT, true).show();
    }

    //吐司中的警告
    public void toast_warn(String msg) {
        Toasty.warning(mActivity, msg, Toast.LENGTH_SHORT, true).show();
    }

}
