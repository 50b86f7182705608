/*
 * Shows one product's detail page, identified by the "sId" intent extra, and lets the user
 * favorite it, add it to the cart, start a purchase, open a phone dialog or share it. initData
 * starts four Retrofit requests, each from its own thread: the product detail, the first page of a
 * recommendation grid, the favorite state and the cart count. Their callbacks fill the views and
 * cache the product's name, image, price, points, type and delivery fee in fields that the
 * purchase dialog reads later. Outcomes that need UI feedback go through one Handler keyed by
 * message codes, and the recommendation grid pages through the page, pageFlag, FIRST_DATA and
 * MORE_OVER fields. EventBus is registered in initView and unregistered in onDestroy, so a code-1
 * MessageEvent refreshes the cart badge while the page is alive.
 */
package com.elrarix.propertyshop.activity.home;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.MainActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.ShopCatActivity;
import com.elrarix.propertyshop.activity.login.PasswordLoginActivity;
import com.elrarix.propertyshop.adapter.LikeAdapter;
import com.elrarix.propertyshop.adapter.ShopDetailAdapter;
import com.elrarix.propertyshop.application.MyApplication;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.bean.ShopDetailBean;
import com.elrarix.propertyshop.db.MySqliteOpenHelper;
import com.elrarix.propertyshop.db.ShopRecord;
import com.elrarix.propertyshop.db.ShopRecordDao;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.MessageEvent;
import com.elrarix.propertyshop.util.ThreadManager;
import com.elrarix.propertyshop.view.AddOrLessView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "GoodsDetailActivity";

    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.img_shop)
    ImageView img_shop;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_shopChannel)
    TextView tv_shopChannel;
    @BindView(R.id.tv_yunMoney)
    TextView tv_yunMoney;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_detail)
    RecyclerView recyclerView_detail;
    @BindView(R.id.lin_collection)
    LinearLayout lin_collection;
    @BindView(R.id.rb_collect)
    RadioButton rb_collect;
    @BindView(R.id.tv_shopCat_number)
    TextView tv_shopCat_number;
    @BindView(R.id.lin_mobile)
    LinearLayout lin_mobile;
    @BindView(R.id.fLayout_toShopCat)
    FrameLayout fLayout_toShopCat;
    @BindView(R.id.lin_addShopCat)
    LinearLayout lin_addShopCat;
    @BindView(R.id.lin_oneMoney)
    LinearLayout lin_oneMoney;
    @BindView(R.id.lin_twoMoney)
    LinearLayout lin_twoMoney;
    @BindView(R.id.tv_jiFen)
    TextView tv_jiFen;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_jdPrice)
    TextView tv_jdPrice;
    @BindView(R.id.tv_price_cat)
    TextView tv_price_cat;
    @BindView(R.id.tv_jiFen_price)
    TextView tv_jiFen_price;
    @BindView(R.id.tv_jdPrice_cat)
    TextView tv_jdPrice_cat;
    @BindView(R.id.tv_jiFen_jdPrice)
    TextView tv_jiFen_jdPrice;

    /**
     * Holds only the recommendation page most recently received, because each response body
     * replaces it; the full list shown lives inside likeAdapter.
     */
    private ArrayList<ShopBean.DataBean> shopData;
    /**
     * The adapter is built around this empty list and is later refreshed with the URL list from
     * the detail response.
     */
    private List<String> shopDetailData;  //商品详情
    private ShopDetailAdapter shopDetailAdapter;
    private LikeAdapter likeAdapter;
    /**
     * Product id taken from the "sId" extra; every request in this class sends it, so it must be
     * set before initData starts them.
     */
    private String shopId = "";
    /**
     * Stays 0 until the detail response arrives, and onClick refuses add-to-cart while it is
     * neither 1 nor 2.
     */
    private int goodType = 0;  //1 京东   2自营
    /**
     * Flags for setLikeData: FIRST restarts at page 1, LOAD_MORE asks for the next page.
     */
    private static final int FIRST = 1;
    private static final int LOAD_MORE = 3;
    /**
     * Page number of the recommendation request last sent; the page size is fixed at 20.
     */
    private int page = 1;
    /**
     * True when the first page came back full (20 items) and the running count had not reached the
     * server total, so more pages may exist; while false, load-more restarts at page 1 and ends
     * with the no-more-data footer.
     */
    private boolean FIRST_DATA;
    /**
     * Set once a load-more page brings the running count exactly to the total; from then on
     * load-more returns early without sending a request.
     */
    private boolean MORE_OVER;
    /**
     * Page saved when MORE_OVER became true and restored into page on each later load-more.
     */
    private int pageFlag;
    /**
     * Copies of the detail response kept for the purchase dialog and the browse record; they keep
     * these defaults until the detail request succeeds.
     */
    private String shopName = "";
    private String shopImage = "";
    private String shopPrice = "";
    private int shopGoodType = 1;
    private int shopJiFen = 0;
    private String shopYunMoney = "";
    /**
     * setCollectShop reads this to decide how to read the toggle response, so it must track the
     * last known server state.
     */
    private int collectFlag = 0;  //0 -- 未收藏    1--已收藏


    /**
     * Message codes for the handler; all twelve values are distinct, so each maps to exactly one
     * case.
     */
    private final int Network = 1, Server = 2;
    private final int mShow = 0, mNetwork = -1, mServer = -2, mNoData = -3, CollectSuccess = 10,
            CollectFail = 20, NoCollectSuccess = 30, NoCollectFail = 40, AddShopCatSuccess = 50, AddShopCatFail = 60;
    /**
     * Created as a field, so it is bound to the looper of the thread that constructs the activity.
     * Codes 0, -3, -1 and -2 switch the tip layout to 0 content, 1 no data, 2 network error and 3
     * server error; codes 1 and 2 only show a toast.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case mShow:
                showTipLayout(0);
                break;
            case mNoData:
                showTipLayout(1);
                break;
            case mNetwork:
                showTipLayout(2);
                break;
            case mServer:
                showTipLayout(3);
                break;
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路了~");
                break;
            case CollectSuccess:
                img_collect.setImageResource(R.mipmap.collection_select_icon);
                rb_collect.setText("已收藏");
                toast_success("收藏成功");
                break;
            case CollectFail:
                toast_error("收藏失败");
                break;
            case NoCollectSuccess:
                img_collect.setImageResource(R.mipmap.collection_icon);
                rb_collect.setText("收藏");
                toast_success("取消收藏成功");
                break;
            case NoCollectFail:
                toast_error("取消收藏失败");
                break;
            case AddShopCatSuccess:
                dialog_success("添加成功");
                break;
            case AddShopCatFail:
                dialog_warning("添加失败");
                break;

        }
        // Returning false lets the message fall through to Handler.handleMessage, which does
        // nothing for a plain Handler.
        return false;
    });

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("商品详情");
        // getStringExtra returns null when the extra is missing, replacing the empty default.
        shopId = getIntent().getStringExtra("sId");
        Log.d(TAG, "initImmersionBar: " + shopId);

    }

    @Override
    protected void initView() {

        // All seven clickable areas share onClick, which dispatches on the view id.
        img_share.setOnClickListener(this);
        lin_collection.setOnClickListener(this);
        lin_mobile.setOnClickListener(this);
        fLayout_toShopCat.setOnClickListener(this);
        lin_addShopCat.setOnClickListener(this);
        lin_oneMoney.setOnClickListener(this);
        lin_twoMoney.setOnClickListener(this);


        //为您推荐商品
        refreshLayout.setEnableRefresh(false);
        // Two-column grid with nested scrolling off, so the list scrolls with its parent instead
        // of on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(GoodsDetailActivity.this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        shopData = new ArrayList<>();
        // Later pages reach the grid only through the adapter's refresh, loadMore and clearData
        // calls.
        likeAdapter = new LikeAdapter(GoodsDetailActivity.this, shopData);
        recyclerView.setAdapter(likeAdapter);


        //商品详情   图片
        shopDetailData = new ArrayList<>();
        recyclerView_detail.setLayoutManager(new LinearLayoutManager(GoodsDetailActivity.this));
        recyclerView_detail.setNestedScrollingEnabled(false);
        shopDetailAdapter = new ShopDetailAdapter(GoodsDetailActivity.this, shopDetailData);
        recyclerView_detail.setAdapter(shopDetailAdapter);

        // Needed for onMessageEvent to receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * Runs on the main thread; only code 1, which addShopCat posts, triggers a badge refresh and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 1) {
            getShopCatNumber();
        }
    }

    @Override
    protected void initData() {
        // Each request is started from its own new thread; the results are handled in the Retrofit
        // callbacks below, not on these threads.
        new Thread(this::setShopDetailData).start();
        new Thread(() -> setLikeData(FIRST)).start();
        new Thread(this::isShopCollect).start();
        new Thread(this::getShopCatNumber).start();
        // Each load-more gesture requests the next page and also closes the footer after 1000 ms
        // whether or not the response has arrived; the callback may close it sooner through
        // finishLoadLayout or finishRefreshLayout.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            setLikeData(LOAD_MORE);
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishLoadMore();
            }, 1000);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Fills the price rows, supplier, delivery text and detail images, then caches the values and
     * stores a browse record. Nothing happens if the body is null, errCode is not 0, the data is
     * null or the activity is already destroyed.
     */
    private void setShopDetailData() {
        RetrofitHelper.getShopDetail(shopId, new Callback<ShopDetailBean>() {
            @Override
            public void onResponse(Call<ShopDetailBean> call, Response<ShopDetailBean> response) {
                ShopDetailBean bean = response.body();
                if (bean != null && bean.getErrCode() == 0 && !isDestroyed()) {//页面已关闭则不再显示
                    if (bean.getData() != null) {
                        ShopDetailBean.DataBean data = bean.getData();
                        // Setting goodType here is what enables add-to-cart in onClick.
                        goodType = data.getGoods_type();
                        Glide.with(mActivity)
                                .load(DataUtil.deleteNull(data.getWhiteImage()))
                                .apply(new RequestOptions().placeholder(R.mipmap.load_big_bg).error(R.mipmap.load_big_bg))
                                .into(img_shop);
                        // The main price is the value DataUtil.salePrice derives from the lowest
                        // price and the points, while the market-price line shows the raw lowest
                        // price.
                        tv_price.setText("¥" + DataUtil.salePrice(data.getLowestPrice(), data.getGoodsintegral()));
                        tv_jdPrice.setText("市场价" + DataUtil.deleteNull(data.getLowestPrice()));
                        tv_jiFen.setText("返" + data.getGoodsintegral() + "积分");

                        tv_shopName.setText(DataUtil.deleteNull(data.getSkuName()));

                        // Type 2 shows its own delivery fee, and only the exact string "0.00" is
                        // shown as free shipping, so "5.00" or "0" is displayed as given; any
                        // other type gets a fixed supplier label and fixed fee text.
                        if (data.getGoods_type() == 2) {
                            tv_shopChannel.setText("供应商: 自营");
                            if (DataUtil.deleteNull(data.getDelivery()).equals("0.00")) {
                                tv_yunMoney.setText("包邮");
                            } else {
                                tv_yunMoney.setText(DataUtil.deleteNull(data.getDelivery()));
                            }

                        } else {
                            tv_shopChannel.setText("供应商: 京东物流");
                            tv_yunMoney.setText("8元，满99包邮");
                        }
                        // The two purchase buttons: the cash one shows the lowest price with
                        // points returned, the other shows the sale price with points deducted.
                        tv_jdPrice_cat.setText("¥ " + DataUtil.deleteNull(data.getLowestPrice()));
                        tv_jiFen_jdPrice.setText("现金购买返" + data.getGoodsintegral() + "积分");

                        tv_price_cat.setText("¥ " + DataUtil.salePrice(data.getLowestPrice(), data.getGoodsintegral()));
                        tv_jiFen_price.setText("抵扣" + data.getGoodsintegral() + "积分");

                        // A missing or empty URL list leaves the detail images untouched.
                        if (data.getUrl() != null && data.getUrl().size() > 0) {
                            shopDetailAdapter.refresh(data.getUrl());
                        }

                        // Cached for the purchase buttons; this runs only on success, so a tap
                        // before then sends empty name, image and price with 0 points.
                        shopName = DataUtil.deleteNull(data.getSkuName());
                        shopImage = DataUtil.deleteNull(data.getWhiteImage());
                        shopPrice = DataUtil.deleteNull(data.getLowestPrice());
                        shopJiFen = data.getGoodsintegral();
                        shopGoodType = data.getGoods_type();
                        shopYunMoney = DataUtil.deleteNull(data.getDelivery());

                        //保存浏览记录
                        ShopRecord shopRecord = new ShopRecord();
                        shopRecord.setShopId(shopId);
                        shopRecord.setName(shopName);
                        shopRecord.setImage(shopImage);
                        shopRecord.setPrice(DataUtil.salePrice(shopPrice, shopJiFen));
                        shopRecord.setJdPrice(shopPrice);
                        // Create time is whole seconds, so 1234567 ms is stored as "1234".
                        shopRecord.setCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
                        new ShopRecordDao(new MySqliteOpenHelper(mActivity)).insert(shopRecord);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopDetailBean> call, Throwable t) {
                // InternetUtils.isConn tells "connected but the call failed" (server toast) from
                // "no connection" (network toast); the tip layout is left alone.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }


    /**
     * Loads one page of 20 recommendations. FIRST always starts at page 1. LOAD_MORE advances the
     * page only while FIRST_DATA is true and MORE_OVER false; once MORE_OVER is set it restores
     * pageFlag, shows no more data and sends nothing; any other case resets to page 1.
     */
    private void setLikeData(int flag) {
        if (flag == FIRST) {      //第一次
            page = 1;
        } else if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) {  //上拉加载更且还有数据
            page = page + 1;
        } else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {  //上拉加载更且没有数据
            page = pageFlag;
            refreshLayout.finishRefreshWithNoMoreData();  //上拉刷新提示已经没有数据了
            return;
        } else page = 1;  //其他情况从第一页开始

        // The 20 is the page size that the size checks in the callback rely on; the other
        // arguments are fixed and passed unchanged to RetrofitHelper.getShop.
        RetrofitHelper.getShop(page, 20, 2,
                null, null, 0, 0,
                new Callback<ShopBean>() {
                    @Override
                    public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                        ShopBean bean = response.body();
                        // A null body leaves the grid, the tip layout and the footer as they are.
                        if (bean != null) {
                            if (bean.getErrCode() == 0) {
                                if (bean.getData() != null) {
                                    shopData = bean.getData();
                                    if (flag == FIRST) {        //首次加载
                                        // Zero items empties the grid and shows the no-data tip.
                                        // Fewer than 20 means there is only one page, so
                                        // FIRST_DATA becomes false and later load-more ends with
                                        // no more data.
                                        if (shopData.size() == 0) {      //无数据展示
                                            likeAdapter.clearData();
                                            handler.sendEmptyMessage(mNoData);
                                        } else if (shopData.size() < 20) {
                                            likeAdapter.refresh(shopData);
                                            FIRST_DATA = false;
                                            handler.sendEmptyMessage(mShow);
                                        } else {
                                            likeAdapter.refresh(shopData);
                                            handler.sendEmptyMessage(mShow);
                                            // With a total of 45, page 1 returns 20, 0*20+20 = 20
                                            // is not 45, so FIRST_DATA is true; page 2 gives 40
                                            // and MORE_OVER stays false; page 3 returns 5, 40+5 =
                                            // 45, so MORE_OVER becomes true and pageFlag is 3. The
                                            // match must be exact.
                                            int thisTimeSize = (page - 1) * 20 + shopData.size();  //总共size
                                            if (bean.getTotal() == thisTimeSize) {   //说明没有更多数据了
                                                FIRST_DATA = false;
                                            } else {
                                                FIRST_DATA = true;
                                            }
                                        }
                                    } else {        //上拉加载更
                                        // With both flags false the request was sent for page 1
                                        // again; its items are not added, and the footer switches
                                        // to no more data.
                                        if (!FIRST_DATA && !MORE_OVER) {
                                            finishLoadLayout(0);
                                        } else {
                                            likeAdapter.loadMore(shopData);
                                            int thisTimeSize = (page - 1) * 20 + shopData.size();  //总共size
                                            if (bean.getTotal() == thisTimeSize) {   //说明没有更多数据了
                                                MORE_OVER = true;
                                                pageFlag = page;  //保存这次page，以便在上拉刷新时使用
                                                finishLoadLayout(0);
                                            } else {
                                                MORE_OVER = false;
                                                finishLoadLayout(1);
                                            }
                                        }
                                    }
                                } else {   //数据为null，必须清空适配器数据
                                    likeAdapter.clearData();
                                    handler.sendEmptyMessage(mNoData);
                                    finishRefreshLayout(flag);
                                }
                            } else {
                                likeAdapter.clearData();
                                handler.sendEmptyMessage(mNoData);
                                finishRefreshLayout(flag);
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<ShopBean> call, Throwable t) {
                        // Failure empties the grid even during load-more, then picks the server or
                        // network tip depending on the connection.
                        likeAdapter.clearData();
                        if (InternetUtils.isConn(mActivity)) {
                            handler.sendEmptyMessage(mServer);
                        } else {
                            handler.sendEmptyMessage(mNetwork);
                        }
                        finishRefreshLayout(flag);
                    }
                });
    }


    /**
     * Only closes the footer for LOAD_MORE; a FIRST load is not started by a gesture, so no footer
     * is open.
     */
    public void finishRefreshLayout(int flag) {
        if (flag == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 0 closes the footer and marks it as having no more data, which stops further load-more
     * gestures; any other value only closes it.
     */
    public void finishLoadLayout(int flag) {

        if (flag == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }




    /**
     * 是否收藏
     */
    private void isShopCollect() {
        // errCode 0 is read as favorited and anything else as not favorited; views and collectFlag
        // are set directly here rather than through the handler. A null body or failure leaves
        // collectFlag at 0.
        RetrofitHelper.isShopCollect(shopId, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {   //已收藏
                        img_collect.setImageResource(R.mipmap.collection_select_icon);
                        rb_collect.setText("已收藏");
                        collectFlag = 1;
                    } else {   //未收藏
                        img_collect.setImageResource(R.mipmap.collection_icon);
                        rb_collect.setText("收藏");
                        collectFlag = 0;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
            }
        });
    }

    /**
     * 获取购物车数量
     */
    private void getShopCatNumber() {
        // A null or zero count hides the badge and any other value is shown as text; a failure
        // leaves the badge as it was.
        RetrofitHelper.getShopCarNumber(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                Integer integer = response.body();
                if (integer != null && integer != 0) {
                    tv_shopCat_number.setVisibility(View.VISIBLE);
                    tv_shopCat_number.setText(String.valueOf(integer));
                } else {
                    tv_shopCat_number.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every action except share and phone requires a non-empty MyApplication.token; without
        // one the login screen opens instead.
        switch (v.getId()) {
            case R.id.img_share:
                showShareDialog();
                break;
            case R.id.lin_collection:
                if (MyApplication.token.length() == 0) {
                    startActivity(PasswordLoginActivity.class);
                } else {
                    setCollectShop();
                }
                break;
            case R.id.lin_mobile:
                showMobileDialog();
                break;
            case R.id.fLayout_toShopCat:
                if (MyApplication.token.length() == 0) {
                    startActivity(PasswordLoginActivity.class);
                } else {
                    startActivity(ShopCatActivity.class);
                }
                break;
            case R.id.lin_addShopCat:   //加入购物车
                if (MyApplication.token.length() == 0) {
                    startActivity(PasswordLoginActivity.class);
                } else {
                    // goodType is 0 until the detail loads, so tapping early, or any type other
                    // than 1 or 2, shows a warning without sending a request.
                    if (goodType == 1 || goodType == 2) {
                        addShopCat();
                    } else {
                        dialog_warning("加入购物车失败");
                    }
                }
                break;
            case R.id.lin_oneMoney:  //直接购买
                if (MyApplication.token.length() == 0) {
                    startActivity(PasswordLoginActivity.class);
                } else {
                    // Builds the order line from the cached detail fields, with shopId as the SKU
                    // id; type 0 makes the dialog show the lowest price.
                    ShopBean.DataBean data = new ShopBean.DataBean();
                    data.setWhiteImage(shopImage);
                    data.setSkuId(shopId);
                    data.setSkuName(shopName);
                    data.setLowestPrice(shopPrice);
                    data.setGoodsintegral(shopJiFen);
                    data.setGoods_type(shopGoodType);
                    data.setDelivery(shopYunMoney);
                    showShopCatDialog(data, 0);
                }
                break;
            case R.id.lin_twoMoney:   //现金购买
                if (MyApplication.token.length() == 0) {
                    startActivity(PasswordLoginActivity.class);
                } else {
                    // Same order line, but type 1 makes the dialog show the sale price and travels
                    // on to the payment page as the bean's flag.
                    ShopBean.DataBean data = new ShopBean.DataBean();
                    data.setWhiteImage(shopImage);
                    data.setSkuId(shopId);
                    data.setSkuName(shopName);
                    data.setLowestPrice(shopPrice);
                    data.setGoodsintegral(shopJiFen);
                    data.setGoods_type(shopGoodType);
                    data.setDelivery(shopYunMoney);
                    showShopCatDialog(data, 1);  //type 0 现金购买    1 现金加积分购买
                }
                break;
        }
    }

    /**
     * 添加到购物车
     */
    private void addShopCat() {
        // On success it posts a code-1 event, which this activity also receives in onMessageEvent,
        // and calls getShopCatNumber directly, so the count is requested twice and both responses
        // set the same badge. A null body is reported as a server problem.
        RetrofitHelper.addShopCar(shopId, goodType, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {   //添加成功
                        EventBus.getDefault().post(new MessageEvent(1, "addShopCat"));
                        getShopCatNumber();
                        handler.sendEmptyMessage(AddShopCatSuccess);
                    } else {

                        handler.sendEmptyMessage(AddShopCatFail);

                    }
                } else {
                    handler.sendEmptyMessage(Server);
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }


    /**
     * 收藏商品或取消
     */
    private void setCollectShop() {
        // One endpoint toggles the favorite, so errCode is read against collectFlag: when 0,
        // errCode 0 means now favorited; when 1, errCode 1 means now removed. For example,
        // collectFlag 1 with errCode 0 is a failed removal and the flag stays 1. collectFlag
        // changes before the handler message is sent.
        RetrofitHelper.toShopCollect(shopId, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null) {
                    if (collectFlag == 0) {
                        if (bean.getErrCode() == 0) {   //已收藏
                            collectFlag = 1;
                            handler.sendEmptyMessage(CollectSuccess);
                        } else {
                            handler.sendEmptyMessage(CollectFail);
                        }
                    } else {
                        if (bean.getErrCode() == 1) {    //已取消收藏
                            collectFlag = 0;
                            handler.sendEmptyMessage(NoCollectSuccess);
                        } else {
                            handler.sendEmptyMessage(NoCollectFail);
                        }
                    }
                } else {
                    handler.sendEmptyMessage(Server);
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }


    /**
     * Bottom sheet for picking a quantity before paying. Type 0 shows shopPrice and any other
     * value the sale price. Confirm stores the stepper count on dataBean, wraps it as the only
     * entry of a ShopBean whose flag carries type, and passes it serialized under "shopBean" to
     * OrderPayActivity.
     */
    private void showShopCatDialog(ShopBean.DataBean dataBean, int type) {   //type 0 现金购买    1 现金加积分购买
        //定义底部弹出的Dialog
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //加载布局
        View dialogView = View.inflate(this, R.layout.dialog_shop_cat, null);
        //将布局设置给Dialog
        dialog.setContentView(dialogView);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_menu_animStyle);   //添加动画
        //设置窗口宽度为填满，高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示对话框
        dialog.show();

        // The image comes from the cached shopImage field, not from dataBean.
        ImageView imageView = dialogView.findViewById(R.id.img_shop);
        Glide.with(this)
                .load(shopImage)
                .apply(new RequestOptions().placeholder(R.mipmap.load_small_bg).error(R.mipmap.load_small_bg))
                .into(imageView);
        imageView.setOnClickListener(v -> {

        });
        TextView tv_price = dialogView.findViewById(R.id.tv_price);
        if (type == 0) {
            tv_price.setText(shopPrice);
        } else {
            tv_price.setText(DataUtil.salePrice(shopPrice, shopJiFen));
        }
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        tv_name.setText(shopName);
        LinearLayout lin_cancel = dialogView.findViewById(R.id.lin_cancel);
        lin_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        AddOrLessView orLessView = dialogView.findViewById(R.id.add_or_less);
        Button btn_ok = dialogView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            // The quantity is read at confirm time, so the stepper's last value is used.
            dataBean.setNumber(orLessView.getNum());
            //确认清单
            ArrayList<ShopBean.DataBean> payList = new ArrayList<>();
            payList.add(dataBean);
            ShopBean payBean = new ShopBean();
            payBean.setData(payList);
            payBean.setFlag(type);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shopBean", payBean);
            Intent i = new Intent(mActivity, OrderPayActivity.class);
            i.putExtras(bundle);
            startActivity(i);
        });
    }


    private void showMobileDialog() {
        // The custom layout carries its own buttons, so SweetAlert's confirm button is hidden and
        // outside touches do not close the dialog.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_name_check, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("是否拨打");
        TextView tv_context = view.findViewById(R.id.tv_context);
        tv_context.setText("13000000000");
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mActivity);
        sweetAlertDialog.setCustomView(view);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.hideConfirmButton();
        sweetAlertDialog.show();
        btn_cancel.setOnClickListener(v -> {
            sweetAlertDialog.dismiss();
        });
        btn_ok.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "13000000000"));
            startActivity(intent);
            sweetAlertDialog.dismiss();
        });
    }


    /**
     * Bottom share sheet; each target dismisses the sheet after starting its action.
     */
    private void showShareDialog() {
        //定义底部弹出的Dialog
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //加载布局
        View dialogView = View.inflate(this, R.layout.dialog_bottom_share, null);

        //将布局设置给Dialog
        dialog.setContentView(dialogView);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_menu_animStyle);   //添加动画
        //设置窗口宽度为填满，高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示对话框
        dialog.show();

        LinearLayout lin_cancel = dialogView.findViewById(R.id.lin_cancel);
        lin_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        LinearLayout lin_weiXin = dialogView.findViewById(R.id.lin_weiXin);
        // false sends to a single chat; lin_friend below passes true for the timeline scene.
        lin_weiXin.setOnClickListener(v -> {
            toShareWXWeb(false);
            dialog.dismiss();
        });

        LinearLayout lin_friend = dialogView.findViewById(R.id.lin_friend);
        lin_friend.setOnClickListener(v -> {
            toShareWXWeb(true);
            dialog.dismiss();
        });

        LinearLayout lin_qq = dialogView.findViewById(R.id.lin_qq);
        lin_qq.setOnClickListener(v -> {
            shareQQ();
            dialog.dismiss();
        });
        LinearLayout lin_weiBo = dialogView.findViewById(R.id.lin_weiBo);
        lin_weiBo.setOnClickListener(v -> {

        });
        LinearLayout lin_link = dialogView.findViewById(R.id.lin_link);
        // Copies a fixed link as plain text with a null label and confirms with a toast before
        // closing the sheet.
        lin_link.setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, "http://www.api.com");
            clipboardManager.setPrimaryClip(clipData);
            toast_success("复制成功");
            if (clipboardManager.hasPrimaryClip()) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                String content = item.getText().toString();
            }
            dialog.dismiss();
        });

    }


    /**
     * Sends a fixed webpage card through the static MainActivity.wxApi, which MainActivity must
     * have set up first; isCircle picks the timeline scene over a single chat. Title, description
     * and transaction are fixed strings, so every share carries the same values.
     */
    private void toShareWXWeb(boolean isCircle) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = "http://share.example/register/";
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = "优选商城good";
        wxMediaMessage.description = "购物天堂，你的选择";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "优选商城";
        req.message = wxMediaMessage;
        req.scene = isCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MainActivity.wxApi.sendReq(req);
    }


    /**
     * 分享到qq好友
     */
    private void shareQQ() {
        // Parameters for the QQ share; none of the values depend on the product shown.
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);// 分享的类型
        bundle.putString("title", "优选商城good");// 分享的标题
        bundle.putString("summary", "购物天堂，你的选择");// 分享的摘要
        bundle.putString("targetUrl", "http://www.qq.com/news/1.html");// 这条分享消息被好友点击后的跳转URL。
        bundle.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");// 分享的图片URL
        bundle.putString("appName", "优选商城");// 应用名称
        bundle.putInt("cflag", 2);// 分享额外选项
        doShareToQQ(bundle);
    }

    /**
     * 分享
     */
    private void doShareToQQ(final Bundle params) {
        // Posts the share onto the main-thread handler from ThreadManager; if
        // MainActivity.mTencent is not set, nothing is sent and the listener is never called.
        ThreadManager.getMainHandler().post(() -> {
            if (null != MainActivity.mTencent) {
                MainActivity.mTencent.shareToQQ(GoodsDetailActivity.this, params, qqShareListener);
            }
        });
    }


    /**
     * Result callback for the QQ share: completion toasts the response's toString, errors toast
     * their message, cancel shows a warning and warnings are ignored.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            toast_success(o.toString());
        }

        @Override
        public void onError(UiError uiError) {
            toast_error(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            toast_warn("分享取消");
        }

        @Override
        public void onWarning(int i) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
