/*
 * Base for the app's fragments that turns the Fragment lifecycle into three subclass hooks:
 * initLayout supplies the layout to inflate, initView runs once the view exists and ButterKnife
 * fields are bound, and initData runs later in onActivityCreated. Like BaseActivity, it caches tip
 * views and toggles them by a numeric state. It also offers toast and navigation helpers that use
 * the attached activity as their context.
 */
package com.elrarix.propertyshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import es.dmoral.toasty.Toasty;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    //使用ButterKnife
    private Unbinder unbinder;

    //获得activity,做一些上下文操作
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host Context is an Activity; mActivity is then available to every
        // later lifecycle step and helper.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResId = initLayout();
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutResId, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //带着当前view进行绑定view,进行绑定
        unbinder = ButterKnife.bind(this, view);
        // The ButterKnife binding above is made against this fragment's inflated view. Tip views
        // are cached before initView, so subclasses can call showTipLayout from it.
        initTip(view);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so initData can use bound views; savedInstanceState is passed
        // through unchanged.
        initData(savedInstanceState);
    }

    /**
     * 加载layout
     *
     * @return
     */
    protected abstract int initLayout();

    protected abstract void initView(View view);


    /**
     * Fragment数据的初始化
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 无数据，无网络，加载失败布局
     */
    private LinearLayout layout_TipData;
    private LinearLayout lin_noData;
    private LinearLayout lin_noInternet;
    private LinearLayout lin_loadError;

    public void initTip(View view){
        // Looked up inside this fragment's view; a field stays null when the layout lacks that id.
        layout_TipData=(LinearLayout) view.findViewById(R.id.layout_TipData);
        lin_noData=(LinearLayout) view.findViewById(R.id.lin_noData);
        lin_noInternet=(LinearLayout) view.findViewById(R.id.lin_noInternet);
        lin_loadError=(LinearLayout) view.findViewById(R.id.lin_loadError);
    }

    /**
     * ,显示无数据，无网络，加载失败布局显示
     *
     * @param state  0 正常显示  1 无数据显示   2  无网络显示  3 加载失败显示
     */
    public void showTipLayout(int state ){
        // 1 (no data), 2 (no network) and 3 (load error) each show the container and one child;
        // any other value hides only the container.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding created in onViewCreated.
        unbinder.unbind();
    }

    public void initImmersionBar() {
        // keyboardEnable lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    //吐司中的错误
    public void toast_error(String msg) {
        // Uses the attached activity as context, so call this only while the fragment is attached.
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
