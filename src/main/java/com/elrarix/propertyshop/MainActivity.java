/*
 * Hosts four tabs in one container. The bottom bar drives switchFragment, which creates each
 * fragment lazily and then hides or shows it instead of replacing it. A badge on the cart tab
 * shows the item count, fetched at startup when a token is held and again whenever an EventBus
 * message with code 1 or 91 arrives. Access-token renewal runs from a five-day background schedule
 * and from selecting the home tab after a failed refresh; both paths store their results in
 * MyApplication. The activity also creates static QQ and WeChat API handles and exits the app on a
 * double back press.
 */
package com.elrarix.propertyshop;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.gyf.immersionbar.ImmersionBar;
import com.elrarix.propertyshop.application.ExitApplication;
import com.elrarix.propertyshop.application.MyApplication;
import com.elrarix.propertyshop.bean.LoginBean;
import com.elrarix.propertyshop.fragment.HomeFragment;
import com.elrarix.propertyshop.fragment.MyFragment;
import com.elrarix.propertyshop.fragment.ShopCatFragment;
import com.elrarix.propertyshop.fragment.SortFragment;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.paymodel.WxConstants;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.MessageEvent;
import com.sdsmdg.tastytoast.TastyToast;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Bound by ButterKnife in BaseActivity.onCreate, before initView runs.
     */
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottom_navigation_bar;
    @BindView(R.id.frame_content)
    FrameLayout frame_content;

    /**
     * Attached to the cart tab in initView; getShopCatNumber and initData show it with the count
     * or hide it.
     */
    private TextBadgeItem numberBadgeItem;      //购物车数量
    private FragmentTransaction mTransaction;
    /**
     * The fragment now shown in frame_content; switchFragment hides it before showing the next
     * one.
     */
    private Fragment mCurrentFragment;
    private HomeFragment homeFragment;
    private SortFragment sortFragment;
    private ShopCatFragment shopCatFragment;
    private MyFragment myFragment;

    // 初始化:要添加的控件
    public static IWXAPI wxApi;//非直接使用wxApi
    /**
     * Public static handles created in initData, so they stay null until this activity has reached
     * that point.
     */
    public static Tencent mTencent;//分享到QQ

    //用于判断按下时间（类似QQ退出提醒具体实现）
    private long pressTime = 0;

    private MyApplication myApplication;
    private SharedPreferences userInfo;
    /**
     * Created in initData and shut down in onDestroy.
     */
    private ScheduledExecutorService service;//定时刷新token

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        myApplication = (MyApplication) getApplication();
        // Read only for refreshToken, which the refresh paths pass to setTokenRefresh.
        userInfo = mActivity.getSharedPreferences("user_info", MODE_PRIVATE);

        numberBadgeItem = new TextBadgeItem();
        numberBadgeItem.setBorderWidth(0);   //设置边框长度
        numberBadgeItem.setBackgroundColorResource(R.color.red_title);
        bottom_navigation_bar.setTabSelectedListener(this);
        bottom_navigation_bar.setBarBackgroundColor(R.color.white);       //绘制背景的颜色

        bottom_navigation_bar.setMode(BottomNavigationBar.MODE_FIXED);    //设置样式
        bottom_navigation_bar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);    //设置背景style

        // Item order fixes the positions used in onTabSelected: 0 home, 1 categories, 2 cart, 3
        // profile. The badge sits on position 2.
        bottom_navigation_bar
                .addItem(new BottomNavigationItem(R.mipmap.home_yes_icon, "首页")
                        .setActiveColorResource(R.color.lightRed_text)
                        .setInActiveColorResource(R.color.lightBlack_text)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.home_no_icon)))
                .addItem(new BottomNavigationItem(R.mipmap.sort_yes_icon, "分类")
                        .setActiveColorResource(R.color.lightRed_text)
                        .setInActiveColorResource(R.color.lightBlack_text)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.sort_no_icon)))
                .addItem(new BottomNavigationItem(R.mipmap.shopcat_yes_icon, "购物车")
                        .setActiveColorResource(R.color.lightRed_text)
                        .setInActiveColorResource(R.color.lightBlack_text) //设置未选中时的颜色
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.shopcat_no_icon))   //设置未选中时的图标
                        .setBadgeItem(numberBadgeItem))
                .addItem(new BottomNavigationItem(R.mipmap.my_yes_icon, "我的")
                        .setActiveColorResource(R.color.lightRed_text)
                        .setInActiveColorResource(R.color.lightBlack_text)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.my_no_icon)))
                .setFirstSelectedPosition(0)
                .initialise();

        //第一次加载，添加首页
        mTransaction = getSupportFragmentManager().beginTransaction();
        homeFragment = new HomeFragment();
        // Home is added directly, not through switchFragment, because there is no current fragment
        // yet to hide. The assignment below gives switchFragment its starting point. EventBus
        // registration after it is undone in onDestroy.
        mTransaction.add(R.id.frame_content, homeFragment).commit();
        mCurrentFragment = homeFragment;

        //通知，用eventBus；
        EventBus.getDefault().register(this);   //订阅者
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//每次Post发送所有的订阅者都会收到
    public void onMessageEvent(MessageEvent event) {
        // ThreadMode.MAIN delivers on the main thread, so the badge can be changed here. Only
        // codes 1 and 91 refresh the count; other codes are ignored.
        if (event.getCode() == 1 || event.getCode() == 91) {
            getShopCatNumber();
        }
    }

    @Override
    protected void initData() {
        String accessToken=MyApplication.token;
        // The count is fetched only when a token is held and the last refresh succeeded (flag 1).
        // Otherwise the badge is hidden.
        if (accessToken.length()>0 && myApplication.getTokenRefreshFlag()==1){
            getShopCatNumber();
        }else {
            numberBadgeItem.hide();
        }

        // 初始化
        mTencent = Tencent.createInstance(WxConstants.QQ_APP_ID, mActivity);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(mActivity, WxConstants.WX_APP_ID, false);
        // 将该app注册到微信
        wxApi.registerApp(WxConstants.WX_APP_ID);

        //每5天刷新一次token
        Runnable runnable = () -> {
            // Runs on the executor's thread at each period. Reading the preference here picks up a
            // refresh token saved after startup.
            String refreshTokenStr = userInfo.getString("refreshToken", "");
            setTokenRefresh(refreshTokenStr, myApplication);
        };
        service = Executors.newSingleThreadScheduledExecutor();
        // Initial delay and period are both five days: the first run comes five days after
        // initData, not immediately, and later runs follow every five days while the executor
        // lives.
        service.scheduleAtFixedRate(runnable, 5, 5, TimeUnit.DAYS);

    }

    /**
     * 登陆的用户获取购物车数量
     */
    private void getShopCatNumber() {
        RetrofitHelper.getShopCarNumber(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // A null body, zero or a negative number all hide the badge; only a positive count
                // is shown, as text.
                Integer number = response.body();
                if (number != null && number > 0) {
                    numberBadgeItem.show();
                    numberBadgeItem.setText(String.valueOf(number));
                } else {
                    numberBadgeItem.hide();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // A failed request hides the badge rather than leaving an old count on screen.
                numberBadgeItem.hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case 0:
                // Fragments are created on first selection and kept in fields, so switching back
                // reuses the same instance.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                switchFragment(homeFragment);
                // Flag 0 means the last refresh failed or never succeeded. Selecting home retries
                // it when a refresh token was saved; an empty one is skipped.
                if (myApplication.getTokenRefreshFlag() == 0) {
                    String refreshTokenStr = userInfo.getString("refreshToken", "");
                    if (refreshTokenStr.length() > 0) {
                        setTokenRefresh(refreshTokenStr, myApplication);
                    }
                }
                break;
            case 1:        //分类
                if (sortFragment == null) {
                    sortFragment = new SortFragment();
                }
                switchFragment(sortFragment);

                break;
            case 2:
                if (shopCatFragment == null) {
                    shopCatFragment = new ShopCatFragment();
                }
                switchFragment(shopCatFragment);
                break;
            case 3:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
                switchFragment(myFragment);
                break;
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    private void switchFragment(Fragment targetFragment) {
        // Selecting the fragment already shown does nothing.
        if (mCurrentFragment != targetFragment) {
            mTransaction = getSupportFragmentManager().beginTransaction();
            if (!targetFragment.isAdded()) {
                // First visit: the target is added beside the hidden current fragment rather than
                // replacing it, so the other fragments keep their state.
                mTransaction.hide(mCurrentFragment)
                        .add(R.id.frame_content, targetFragment)
                        .commit();
            } else {
                //我的、购物车页面重新attach一下，使其重新加载
                if (targetFragment == myFragment || targetFragment == shopCatFragment) {
                    // Detaching and attaching in the same transaction rebuilds the view of the
                    // profile and cart fragments on each visit, so their content is reloaded. Home
                    // and categories keep their existing view.
                    mTransaction.detach(targetFragment);
                    mTransaction.attach(targetFragment);
                }
                mTransaction.hide(mCurrentFragment)
                        .show(targetFragment)
                        .commit();
            }
            // Recorded so the next switch knows which fragment to hide.
            mCurrentFragment = targetFragment;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // pressTime starts at 0, so the first press always takes the else branch. Example: a
            // press at time T records T and shows the hint. A second press at T+800 ms gives 800 <
            // 1500 and exits, while one at T+2000 only resets pressTime.
            if ((System.currentTimeMillis() - pressTime) < 1500) {
                ExitApplication.getInstance().exit();
                // After ExitApplication's exit call, the process is killed outright, so nothing
                // after this is expected to run.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                pressTime = System.currentTimeMillis();
                TastyToast.makeText(this, "再按一次退出程序", TastyToast.LENGTH_SHORT, TastyToast.WARNING).show();
            }
            // Consuming the event stops the default back handling from just closing this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新accessToken的值
     */
    private void setTokenRefresh(String refreshTokenStr, MyApplication instance) {
        RetrofitHelper.toRefreshToken(refreshTokenStr, new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LoginBean loginBean = response.body();
                // Only a body with errCode 0 and non-null data counts as success. It replaces the
                // static MyApplication.token and stores the new expiry and refresh token.
                if (loginBean != null && loginBean.getErrCode() == 0 && loginBean.getData() != null) {
                    LoginBean.DataBean dataBean = loginBean.getData();
                    MyApplication.token = dataBean.getToken();
                    instance.setExpiredAt(dataBean.getExpires_in());
                    instance.setRefreshToken(dataBean.getRefresh_token());  //刷新刷新token
                    instance.setTokenRefreshFlag(1);        //第一次刷新设置标记
                } else {
                    // Any other response, including a null body, marks the refresh as failed so
                    // the home tab will retry it.
                    instance.setTokenRefreshFlag(0);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // The outcome is posted to handler rather than toasted here. The message depends
                // on whether InternetUtils.isConn reports a connection.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
                instance.setTokenRefreshFlag(0);
            }
        });
    }

    //拆分刷新
    private final int Network = 1;
    private final int Server = 2;
    /**
     * Created during field initialization on the thread that constructs the activity, so its
     * callback runs on that thread's Looper. Returning false lets the Handler's own handleMessage
     * run too.
     */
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
        return false;
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //处理订阅
        EventBus.getDefault().unregister(this);
        // shutdownNow cancels the pending five-day refresh so it does not run after the activity
        // is gone.
        service.shutdownNow();
    }

}
