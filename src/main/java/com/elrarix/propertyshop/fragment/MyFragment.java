/*
 * Builds the account tab: a header with the logged-in user's profile, shortcut rows to account and
 * order screens, and a two-column grid of resale products loaded page by page. A Handler created
 * with the fragment turns message codes into tip-layout states or a user-info reload, so
 * background threads, EventBus events, activity results and the token refresh all reach the UI
 * through it. Product paging keeps its state in page, pageFlag, FIRST_DATA and MORE_OVER, which
 * setReSaleShop reads before each request and its callback updates afterwards. Profile data is
 * fetched in onResume and whenever a UserInfo message finds a token.
 */
package com.elrarix.propertyshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.BaseFragment;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.login.PasswordLoginActivity;
import com.elrarix.propertyshop.activity.my.FaceActivity;
import com.elrarix.propertyshop.activity.my.JiFenActivity;
import com.elrarix.propertyshop.activity.my.LookRecordActivity;
import com.elrarix.propertyshop.activity.my.MoneyActivity;
import com.elrarix.propertyshop.activity.my.MyOrderActivity;
import com.elrarix.propertyshop.activity.my.NameCheckActivity;
import com.elrarix.propertyshop.activity.my.QuestionActivity;
import com.elrarix.propertyshop.activity.my.SettingActivity;
import com.elrarix.propertyshop.activity.my.ShopCollectActivity;
import com.elrarix.propertyshop.adapter.MySaleAdapter;
import com.elrarix.propertyshop.application.MyApplication;
import com.elrarix.propertyshop.bean.LoginBean;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.bean.UserInfoBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.MessageEvent;
import com.elrarix.propertyshop.view.MyAdvertisementView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "MyFragment";

    /**
     * Request modes for setReSaleShop: FIRST restarts at page 1 and replaces the grid, LOAD_MORE
     * asks for the next page and appends it.
     */
    private static final int FIRST = 1, LOAD_MORE = 3;
    /**
     * FIRST_DATA is true only when a full first page came back and the total was larger, so more
     * pages may exist. MORE_OVER becomes true once appended pages reach the server total.
     */
    private boolean FIRST_DATA, MORE_OVER;

    /**
     * Starts as the list given to the adapter. Each successful response replaces it with just the
     * page received.
     */
    private ArrayList<ShopBean.DataBean> shopData;
    /**
     * page is the page number of the request in flight. pageFlag records the page on which the
     * total was reached, and is restored when load-more is pulled again after that.
     */
    private int pageFlag, page = 1;
    private MySaleAdapter mySaleAdapter;

    /**
     * Message codes for handler: the first four pick a tip-layout state, and UserInfo chooses
     * between the login prompt and the profile header.
     */
    private final int Show = 0, Network = 1, Server = 2, NoData = 3, UserInfo = 4;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    @BindView(R.id.tv_jiFen)
    TextView tv_jiFen;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.lin_login)
    LinearLayout lin_login;

    @BindView(R.id.lin_qianDao)
    LinearLayout lin_qianDao;

    @BindView(R.id.lin_jiFen)
    LinearLayout lin_jiFen;

    @BindView(R.id.lin_money)
    LinearLayout lin_money;

    @BindView(R.id.lin_waitPayMoney)
    LinearLayout lin_waitPayMoney;

    @BindView(R.id.lin_waitSendGoods)
    LinearLayout lin_waitSendGoods;

    @BindView(R.id.lin_waitTakeGoods)
    LinearLayout lin_waitTakeGoods;

    @BindView(R.id.lin_refund)
    LinearLayout lin_refund;

    @BindView(R.id.lin_myOrder)
    LinearLayout lin_myOrder;

    @BindView(R.id.lin_shopCollect)
    LinearLayout lin_shopCollect;

    @BindView(R.id.lin_lookRecord)
    LinearLayout lin_lookRecord;

    @BindView(R.id.lin_question)
    LinearLayout lin_question;

    @BindView(R.id.lin_jieSuanMessage)
    LinearLayout lin_jieSuanMessage;

    @BindView(R.id.lin_face)
    LinearLayout lin_face;

    @BindView(R.id.lin_onlineServer)
    LinearLayout lin_onlineServer;

    @BindView(R.id.lin_setting)
    LinearLayout lin_setting;

    @BindView(R.id.my_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SharedPreferences userInfo;

    /**
     * Balance text from the last profile load, passed to MoneyActivity. It stays empty until a
     * load succeeds.
     */
    private String money = "";

    /**
     * 2 when the server reports is_identification 2, otherwise 1 after a load. It is 0 before any
     * load, which the click handlers treat the same as not verified.
     */
    private int mNameCheckFlag;

    @Override
    protected int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        // Must exist before the adapter below is built around it.
        shopData = new ArrayList<>();
        tv_login.setOnClickListener(this);
        lin_login.setOnClickListener(this);
        lin_qianDao.setOnClickListener(this);
        lin_jiFen.setOnClickListener(this);
        lin_money.setOnClickListener(this);
        lin_waitPayMoney.setOnClickListener(this);
        lin_waitSendGoods.setOnClickListener(this);
        lin_waitTakeGoods.setOnClickListener(this);
        lin_refund.setOnClickListener(this);
        lin_myOrder.setOnClickListener(this);
        lin_shopCollect.setOnClickListener(this);
        lin_lookRecord.setOnClickListener(this);
        lin_question.setOnClickListener(this);
        lin_jieSuanMessage.setOnClickListener(this);
        lin_face.setOnClickListener(this);
        lin_onlineServer.setOnClickListener(this);
        lin_setting.setOnClickListener(this);
        // Two products per row. Page size elsewhere is fixed at 20, which gives ten rows per page.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setNestedScrollingEnabled(true);
        mySaleAdapter = new MySaleAdapter(mActivity, shopData);
        recyclerView.setAdapter(mySaleAdapter);

        // Tries a token refresh only while the application flag is 0 and a non-empty refresh token
        // is stored. A success sets the flag to 1, so later fragments skip the call.
        MyApplication myApplication = (MyApplication) mActivity.getApplication();
        if (myApplication.getTokenRefreshFlag() == 0) {
            userInfo = mActivity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            String refreshToken = userInfo.getString("refreshToken", "");
            if (refreshToken.length() > 0) {
                setTokenRefresh(refreshToken, myApplication);
            }
        }
        // Paired with the unregister in onDestroy. Without it, onMessageEvent never receives
        // events.
        EventBus.getDefault().register(this);

    }

    /**
     * Runs on the main thread. Codes 91 and 1 both lead to the same reload as a login result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 91 || messageEvent.getCode() == 1) {
            handler.sendEmptyMessage(UserInfo);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both jobs start off the main thread. The profile job only posts a message, so the UI
        // work still runs on the handler's thread.
        new Thread(() -> {
            handler.sendEmptyMessage(UserInfo);
        }).start();
        new Thread(() -> {
            setReSaleShop(FIRST);
        }).start();

        // Each pull-up requests the next page. The delayed finishLoadMore closes the footer after
        // one second even if no callback closed it.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            setReSaleShop(LOAD_MORE);
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile every time the tab becomes visible, whether or not a token is
        // present.
        setUserInfo();
    }

    private void setUserInfo() {
        RetrofitHelper.getUserInfo(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                UserInfoBean userInfoBean = response.body();
                // A null body is ignored, and so is a network failure, which has an empty
                // onFailure. Either way the header keeps its previous values.
                if (userInfoBean != null) {
                    if (userInfoBean.getErrCode() == 0) {
                        if (userInfoBean.getData() == null) {
                            Toasty.warning(mActivity, "获取个人信息失败!", Toast.LENGTH_LONG, true).show();
                        } else {
                            UserInfoBean.DataBean dataBean = userInfoBean.getData();
                            userId = dataBean.getId();
                            // Only verified accounts show their nickname. All other values show a
                            // fixed not-verified label and set the flag that makes the order rows
                            // and sign-in row open the verification dialog.
                            if (dataBean.getIs_identification() == 2) {
                                tv_name.setText(DataUtil.deleteNull(dataBean.getNickname()));
                                mNameCheckFlag = 2;
                            } else {
                                tv_name.setText("未实名认证");
                                mNameCheckFlag = 1;
                            }
                            tv_mobile.setText(DataUtil.deleteNull(dataBean.getMobile()));
                            Glide.with(mActivity).load(DataUtil.deleteNull(dataBean.getAvatar()))
                                    .apply(new RequestOptions().placeholder(R.mipmap.head_icon).error(R.mipmap.head_icon))
                                    .circleCrop().into(img_head);
                            tv_jiFen.setText(String.valueOf(dataBean.getIntegral()));
                            tv_money.setText(DataUtil.deleteNull(dataBean.getBalance()));
                            // Stored separately from the TextView so the balance screen receives
                            // the same string that is shown here.
                            money = DataUtil.deleteNull(dataBean.getBalance());
                        }
                    } else {
                        // A non-zero error code shows the server's message, or an empty string
                        // when the message is null.
                        Toasty.warning(mActivity, DataUtil.deleteNull(userInfoBean.getMessage()), Toast.LENGTH_LONG, true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
            }
        });
    }

    /**
     * Chooses the page before the request. For example, after page 2 returned 20 of 47 items,
     * LOAD_MORE moves to page 3. Once MORE_OVER is set, it restores pageFlag and shows "no more
     * data" without calling the server.
     */
    private void setReSaleShop(int flag) {
        if (flag == FIRST) {
            page = 1;
        } else if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) {
            // Advances only while the first page was full and the end has not been reached.
            page++;
        } else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {
            page = pageFlag;
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        } else {
            // LOAD_MORE without FIRST_DATA falls here and requests page 1. The callback then
            // closes the footer with no more data.
            page = 1;
        }
        // Requests 20 items per page. Every sum below assumes this size.
        RetrofitHelper.getReSaleShop(page, 20, new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                ShopBean shopBean = response.body();
                if (shopBean != null) {
                    if (shopBean.getErrCode() == 0 && shopBean.getData() != null) {
                        shopData = shopBean.getData();
                        if (flag == FIRST) {
                            // An empty first page clears the grid and shows the no-data tip.
                            if (shopData.size() == 0) {
                                mySaleAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else if (shopData.size() < 20) {
                                mySaleAdapter.refresh(shopData);
                                FIRST_DATA = false;
                                handler.sendEmptyMessage(Show);
                            } else {
                                mySaleAdapter.refresh(shopData);
                                handler.sendEmptyMessage(Show);
                                // Counts items delivered so far. On page 1 with 20 items the sum
                                // is 20, and a total of 20 means nothing is left to load.
                                int sum = (page - 1) * 20 + shopData.size();
                                if (shopBean.getTotal() == sum) {
                                    FIRST_DATA = false;
                                } else {
                                    FIRST_DATA = true;
                                }
                            }
                        } else {
                            // Appends only if paging was still open. Otherwise the footer is
                            // closed as finished.
                            if (FIRST_DATA || MORE_OVER) {
                                mySaleAdapter.loadMore(shopData);
                                // Example: page 3 returning 7 items gives 2*20+7 = 47. If the
                                // total is 47, the page is saved in pageFlag and the footer
                                // switches to no-more-data.
                                int sum = (page - 1) * 20 + shopData.size();
                                if (shopBean.getTotal() == sum) {
                                    MORE_OVER = true;
                                    pageFlag = page;
                                    finishLoadLayout(0);
                                } else {
                                    MORE_OVER = false;
                                    finishLoadLayout(1);
                                }
                            } else {
                                finishLoadLayout(0);
                            }
                        }
                    } else if (flag == LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        // A load-more error reply is handled like a failed call, so items already
                        // shown stay in place and the page number steps back.
                        onFailure(call, null);
                    } else {
                        // A first-page error reply empties the grid and shows the no-data tip.
                        // finishRefreshLayout does nothing for FIRST.
                        mySaleAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                        finishRefreshLayout(flag);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                // Undoes the page++ from before the request, so the next pull asks for the same
                // page again.
                if (flag == LOAD_MORE) {//加载更多失败：保留已加载的，页码退回
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                mySaleAdapter.clearData();
                // Tells a connectivity problem apart from a server fault to choose the tip shown.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
                finishRefreshLayout(flag);
            }
        });
    }

    /**
     * Acts only for LOAD_MORE. FIRST calls return without touching the layout.
     */
    public void finishRefreshLayout(int load) {
        if (load == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 0 marks the list as complete so the footer stops offering more. Any other value just closes
     * the loading footer.
     */
    public void finishLoadLayout(int i) {
        if (i == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * fragment. Messages from background threads are handled there.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Show:
                showTipLayout(0);
                break;
            case Network:
                showTipLayout(2);
                break;
            case Server:
                showTipLayout(3);
                break;
            case NoData:
                showTipLayout(1);
                break;
            case UserInfo:
                // An empty static token shows the login prompt instead of the profile block.
                // Otherwise the profile is fetched again.
                if (MyApplication.token.length() == 0) {
                    tv_login.setVisibility(View.VISIBLE);
                    lin_login.setVisibility(View.GONE);
                } else {
                    tv_login.setVisibility(View.GONE);
                    lin_login.setVisibility(View.VISIBLE);
                    setUserInfo();
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler also pass the message to its own handleMessage.
        return false;
    });

    /**
     * Reuses dialog_name_check with custom buttons. The library's confirm button is hidden, and
     * tapping outside does not dismiss the dialog.
     */
    private void showDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_name_check, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_context = view.findViewById(R.id.tv_context);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mActivity);
        tv_title.setText("实名认证");
        tv_context.setText("为了您账户和资金安全，请进行实名认证");
        sweetAlertDialog.setCustomView(view);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.hideConfirmButton();
        sweetAlertDialog.show();
        btn_cancel.setOnClickListener(v -> {
            sweetAlertDialog.dismiss();
        });
        btn_ok.setOnClickListener(v -> {
            // Uses request code 81 so that a verification result of 91 reloads the header in
            // onActivityResult.
            startActivityForResult(new Intent(mActivity, NameCheckActivity.class), 81);
            sweetAlertDialog.dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        // Most rows send a user without a token to the login screen first. The question row opens
        // without login, and the setting row opens directly with request code 81.
        switch (v.getId()) {
            case R.id.tv_login:
                startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                break;
            case R.id.lin_login:
                // Tapping the profile block does nothing for verified users. Everyone else gets
                // the verification prompt.
                if (mNameCheckFlag != 2)
                    showDialog();
                break;
            case R.id.lin_qianDao:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else {
                    // The sign-in view opens only for verified users.
                    if (mNameCheckFlag == 2) {
                        MyAdvertisementView myAdvertisementView = new MyAdvertisementView(mActivity);
                        myAdvertisementView.show();
                    } else {
                        showDialog();
                    }
                }
                break;
            case R.id.lin_face:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else {
                    Intent intent = new Intent(mActivity, FaceActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }

                break;
            case R.id.lin_onlineServer:
                showMobileDialog();
                break;
            case R.id.lin_jiFen:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else
                    startActivity(JiFenActivity.class);
                break;
            case R.id.lin_money://余额
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else {
                    Intent intent = new Intent(mActivity, MoneyActivity.class);
                    intent.putExtra("money", money);
                    startActivity(intent);
                }
                break;
            case R.id.lin_waitPayMoney:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else {
                    Intent intent = new Intent(mActivity, MyOrderActivity.class);
                    // The "model" extra selects the order filter. The rows send 1, 2, 3 and 5, and
                    // "my orders" sends 0.
                    intent.putExtra("model", 1);
                    startActivity(intent);
                }
                break;
            case R.id.lin_waitSendGoods:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else {
                    Intent intent = new Intent(mActivity, MyOrderActivity.class);
                    intent.putExtra("model", 2);
                    startActivity(intent);
                }
                break;
            case R.id.lin_waitTakeGoods:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else {
                    Intent intent = new Intent(mActivity, MyOrderActivity.class);
                    intent.putExtra("model", 3);
                    startActivity(intent);
                }
                break;
            case R.id.lin_refund:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else {
                    Intent intent = new Intent(mActivity, MyOrderActivity.class);
                    intent.putExtra("model", 5);
                    startActivity(intent);
                }
                break;
            case R.id.lin_myOrder:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else {
                    Intent intent = new Intent(mActivity, MyOrderActivity.class);
                    intent.putExtra("model", 0);
                    startActivity(intent);
                }
                break;
            case R.id.lin_shopCollect:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else
                    startActivity(ShopCollectActivity.class);
                break;
            case R.id.lin_lookRecord:
                if (MyApplication.token.length() == 0)
                    startActivityForResult(new Intent(mActivity, PasswordLoginActivity.class), 81);
                else
                    startActivity(LookRecordActivity.class);
                break;
            case R.id.lin_question:
                startActivity(QuestionActivity.class);
                break;
            case R.id.lin_setting:
                startActivityForResult(new Intent(mActivity, SettingActivity.class), 81);
                break;
        }
    }

    /**
     * Set from the last profile load and passed to FaceActivity. It stays 0 until a load succeeds.
     */
    private int userId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of 91 from screens opened with request code 81 trigger a header reload.
        // Other results are ignored.
        if (requestCode == 81 && resultCode == 91) {
            handler.sendEmptyMessage(UserInfo);
        }
    }

    /**
     * Exchanges the stored refresh token for a new access token and expiry.
     */
    private void setTokenRefresh(String refreshToken, MyApplication myApplication) {
        RetrofitHelper.toRefreshToken(refreshToken, new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LoginBean loginBean = response.body();
                // Any missing body, non-zero code or null data resets the flag to 0. The next
                // initView then tries again.
                if (loginBean != null && loginBean.getErrCode() == 0 && loginBean.getData() != null) {
                    LoginBean.DataBean dataBean = loginBean.getData();
                    // Writes the static token that every login check in onClick reads.
                    MyApplication.token = dataBean.getToken();
                    myApplication.setExpiredAt(dataBean.getExpires_in());
                    myApplication.setRefreshToken(dataBean.getRefresh_token());
                    myApplication.setTokenRefreshFlag(1);
                    //刷新后按新token显示个人信息
                    handler.sendEmptyMessage(UserInfo);
                } else {
                    myApplication.setTokenRefreshFlag(0);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                myApplication.setTokenRefreshFlag(0);
            }
        });
    }


    /**
     * Same custom dialog layout as showDialog, but asks whether to call the number shown.
     */
    private void showMobileDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_name_check, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_context = view.findViewById(R.id.tv_context);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mActivity);
        tv_title.setText("是否拨打");
        tv_context.setText("13000000000");
        sweetAlertDialog.setCustomView(view);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.hideConfirmButton();
        sweetAlertDialog.show();
        btn_cancel.setOnClickListener(v -> {
            sweetAlertDialog.dismiss();
        });
        btn_ok.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in. The user still has to place
            // the call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13000000000"));    // 调用安卓系统拨号
            startActivity(dialIntent);
            sweetAlertDialog.dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this fragment after it is destroyed, matching the register in
        // initView.
        EventBus.getDefault().unregister(this);
    }

}
