/*
 * Drives a shopping-cart screen: a swipeable cart list with per-item selection, quantity buttons,
 * deletion and a running total, plus a paged two-column hot-sale grid below it that grows through
 * load-more. Cart state lives in shopCatData and the skuId list selectList. Each add, decrease or
 * delete goes to the server first and, on success, re-fetches the whole cart and recomputes the
 * total when the touched item is selected. Results become integer codes sent to one Handler, which
 * picks the tip panel or warning toast. Checkout copies the selected items into a ShopBean for
 * OrderPayActivity, and a return with result 95, or a MessageEvent with code 1, reloads the cart.
 */
package com.elrarix.propertyshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daimajia.swipe.util.Attributes;
import com.elrarix.propertyshop.BaseFragment;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.home.OrderPayActivity;
import com.elrarix.propertyshop.adapter.RecyclerViewAdapter;
import com.elrarix.propertyshop.adapter.ShopCatSaleAdapter;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.bean.ShopCatBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.MessageEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCatFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; //购物车

    @BindView(R.id.recyclerView_reSale)
    RecyclerView recyclerView_reSale; //最热销

    /**
     * Only load-more is used on this layout, and it pages the hot-sale grid; pull-to-refresh is
     * switched off in initView.
     */
    @BindView(R.id.shopCat_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.checkbox)
    CheckBox mCheckBox; //全选

    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney; //合计金额

    @BindView(R.id.lin_bottom_jieSua)
    LinearLayout lin_bottom_jieSua; //底部结算等布局

    @BindView(R.id.btn_jieSua)
    Button btn_jieSua; //结算按钮

    @BindView(R.id.layoutShop_TipData)
    LinearLayout layoutShop_TipData; //显示没有网络等的布局

    @BindView(R.id.linShop_noData)
    LinearLayout linShop_noData; //没有数据

    @BindView(R.id.linShop_noInternet)
    LinearLayout linShop_noInternet; //没有互联网

    @BindView(R.id.linShop_loadError)
    LinearLayout linShop_loadError; //加载失败

    /**
     * Adapter for the two-column hot-sale grid; refresh replaces its rows on a first load, and
     * loadMore is handed each later page.
     */
    private ShopCatSaleAdapter shopCatSaleAdapter;

    private RecyclerViewAdapter shopCatAdapter; //购物车的adapter

    /**
     * Holds only the page from the latest response, because each response replaces it. The full
     * list that has been shown is whatever the grid adapter has accumulated through loadMore.
     */
    private ArrayList<ShopBean.DataBean> shopData; //热销数据

    /**
     * Replaced by the list in each successful cart response rather than edited in place. The one
     * exception is deleteShopCatItem, which removes a row by position just before re-fetching.
     */
    private ArrayList<ShopCatBean.DataBean.ProduceBean> shopCatData; //购物车数据

    /**
     * Flags passed to setReSaleShop: FIRST starts again at page 1, and LOAD_MORE asks for the next
     * page of 20.
     */
    private static final int FIRST = 0x01;
    private static final int LOAD_MORE = 0x03;

    /**
     * The response callbacks read this field when the answer arrives, so currentSize is computed
     * from the page value at that moment.
     */
    private int page = 1; //页数

    /**
     * Set true once a load-more page brings the loaded count up to the server total. After that,
     * setReSaleShop stops sending requests.
     */
    private boolean MORE_OVER; //数据是否加载完毕

    /**
     * True only when the first page came back full (20 items) and the server total was still
     * larger. Load-more increments the page only while this is true.
     */
    private boolean FIRST_DATA; //是否是第一次加载

    /**
     * Records the page on which the last items arrived, so that later load-more attempts reset
     * page to it instead of moving past the end.
     */
    private int pageFlag; //防止页数错乱

    private final String TAG = "Shop";

    /**
     * Handler codes 0 to 3 concern the hot-sale grid and are routed to showTipLayout.
     */
    private final int Network = 0x01; //网络异常

    private final int Server = 0x02; //服务器异常

    private final int NoData = 0x03; //没有数据

    private final int Show = 0x00; //有数据展示

    /**
     * Handler codes 10 to 13 concern the cart and are routed to showShopTipLayout. They must stay
     * distinct from the other code groups, because all of them share one switch.
     */
    private final int mNetwork = 11; //网络异常

    private final int mServer = 12; //服务器异常

    private final int mNoData = 13; //没有数据

    private final int mShow = 10; //有数据展示

    /**
     * Codes 14 and 15 come from failed add, decrease or delete requests and only produce a toast,
     * leaving the cart panel as it is.
     */
    private final int nNetwork = 14; //网络异常

    private final int nServer = 15; //服务器异常

    /**
     * Codes 4 to 6 are sent when the server answers with a non-zero errCode for delete, decrease
     * or add.
     */
    private final int DeleteShopItem = 0x04; //删除商品

    private final int LessShopItem = 0x05; //减少数据

    private final int AddShopItem = 0x06; //添加数据

    /**
     * The sum over selected items of (lowestPrice - goodsintegral) * number. It is rebuilt from
     * zero each time rather than adjusted incrementally.
     */
    private double sumMoney = 0;
    /**
     * Holds skuIds and is handed to the cart adapter's constructor. It is only ever cleared, added
     * to or removed from, and the field is never reassigned.
     */
    List<String> selectList = new ArrayList<>(); //选择的item

    @Override
    protected int initLayout() {
        return R.layout.fragment_shopcat;
    }

    @Override
    protected void initView(View view) {
        //清除上次缓存
        sumMoney = 0;
        // Selection and total are fields of the fragment, so they are reset here each time the
        // view is built, keeping them from outliving the old rows.
        selectList.clear();
        mCheckBox.setChecked(false);

        //禁止下拉刷新
        refreshLayout.setEnableRefresh(false);

        //购物车recycler
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts empty; the first cart response fills it, and refresh then pushes the new list to
        // the adapter.
        shopCatData = new ArrayList<>();
        shopCatAdapter = new RecyclerViewAdapter(mActivity,shopCatData,selectList);
        // Single swipe mode keeps at most one cart row swiped open at a time.
        shopCatAdapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(shopCatAdapter);

        //最新加入的recycler
        recyclerView_reSale.setLayoutManager(new GridLayoutManager(mActivity,2));
        // Two columns per row.
        recyclerView_reSale.setNestedScrollingEnabled(true);
        shopData = new ArrayList<>();
        shopCatSaleAdapter = new ShopCatSaleAdapter(mActivity,shopData);
        recyclerView_reSale.setAdapter(shopCatSaleAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These threads only start the two requests; every view update happens in the callbacks.
        new Thread(this::setShopCatData).start();
        new Thread(() -> setReSaleShop(FIRST)).start();
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            setReSaleShop(LOAD_MORE);
            // The spinner is closed one second after the request starts, whether or not the
            // response has arrived. The callbacks may then close it again or mark the list as
            // having no more data.
            refreshLayout1.getLayout().postDelayed(refreshLayout1::finishLoadMore, 1000);
        });

        //减的点击事件
        shopCatAdapter.setOnLessClickListener((skuId, tvNum, imgLess) -> lessShopCatItem(skuId,tvNum,imgLess));
        //加的点击事件
        shopCatAdapter.setOnAddClickListener((skuId, goodsType, tvNum, imgLess) -> addShopCatItem(skuId,goodsType,tvNum,imgLess));
        //删除的点击事件
        shopCatAdapter.setOnDeleteClickListener((skuId, position) -> deleteShopCatItem(skuId,position));
        //选择的点击事件
        shopCatAdapter.setOnCheckClickListener((skuId, checkBox) -> {
            // Toggles the skuId, so selectList never holds the same id twice through this path.
            // That is what lets the size comparison below stand for "all selected".
            if (selectList.contains(skuId)){
                selectList.remove(skuId);
                checkBox.setChecked(false);
            }else{
                selectList.add(skuId);
                checkBox.setChecked(true);
            }
            // Example: with 3 cart rows, selecting the third one makes both sizes 3, so the
            // select-all box turns on. Deselecting any row turns it off.
            if (selectList.size() == shopCatData.size()){
                //全选
                mCheckBox.setChecked(true);
            }else{
                //非全选
                mCheckBox.setChecked(false);
            }
            // When nothing is selected the loop in countSumMoney is skipped and the text is set
            // straight to 0.00.
            if (selectList.size() == 0){tv_sumMoney.setText("0.00");} else {countSumMoney();}
        });


        //全选
        mCheckBox.setOnClickListener(v ->{
            // By the time the click listener runs, isChecked already reports the new state, so
            // checked means the user has just chosen select-all.
            if (mCheckBox.isChecked()) {
                selectList.clear();
                for (ShopCatBean.DataBean.ProduceBean item: shopCatData){
                    selectList.add(item.getSkuId());
                }
                // The server cart is re-fetched so the adapter can redraw every row as checked,
                // and the total is then rebuilt from the fresh list.
                setAllShopCatDataChange(1);
            }else {
                selectList.clear();
                setAllShopCatDataChange(0);
            }
        });

        //去结算
        btn_jieSua.setOnClickListener(v -> toAccountMoney());

        // Balanced by unregister in onDestroy. Without the unregister, EventBus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    //接收MessageEvent(是否刷新系数)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 1 is also posted by setShopCatDataChange, so each successful add, decrease or
        // delete leads to a second cart fetch through this method.
        if (event.getCode() == 1) {
            setShopCatData();
        }
    }

    //去结算
    private void toAccountMoney() {
        // Both lists must be non-empty; otherwise a warning dialog appears and no screen is
        // opened.
        if (shopCatData.size() != 0 && selectList.size() != 0) {
            ArrayList<ShopBean.DataBean> selectShop = new ArrayList<>();
            //将选择中的数据传给ShopBean
            for (ShopCatBean.DataBean.ProduceBean item : shopCatData) {
                if (selectList.contains(item.getSkuId())) {
                    // Each selected cart row is copied field by field into a ShopBean.DataBean,
                    // keeping its quantity, because the order screen takes the ShopBean type.
                    ShopBean.DataBean data = new ShopBean.DataBean();
                    data.setWhiteImage(item.getWhiteImage());
                    data.setSkuId(item.getSkuId());
                    data.setSkuName(item.getSkuName());
                    data.setLowestPrice(item.getLowestPrice());
                    data.setGoodsintegral(item.getGoodsintegral());
                    data.setGoods_type(item.getGoods_type());
                    data.setDelivery(item.getDelivery());

                    //需要加的内容，关于数量
                    data.setNumber(item.getNumber());

                    selectShop.add(data);
                }
            }

            ShopBean sb = new ShopBean();
            sb.setData(selectShop);
            sb.setFlag(2);
            Bundle bundle = new Bundle();
            // The bundle key "shopBean" is the name under which the order screen receives the
            // list.
            bundle.putSerializable("shopBean",sb);
            Intent intent = new Intent(mActivity, OrderPayActivity.class);
            intent.putExtras(bundle);
            // Request code 82 is checked in onActivityResult together with result code 95.
            startActivityForResult(intent,82);
        }else{
            new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("请选择商品！")
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 95 clears the selection and total and reloads the cart. Backing out of the
        // order screen with any other result leaves both as they were.
        if (requestCode == 82 && resultCode == 95){
            //下订单跳过来，更新选项条目：已付款的商品离开购物车，勾选、合计、全选清掉
            selectList.clear();
            tv_sumMoney.setText("0.00");
            mCheckBox.setChecked(false);
            setShopCatData();
        }
    }

    //全选的时候，选择商品或者取消选择商品
    private void setAllShopCatDataChange(int flag) {
        // Used only by select-all: it re-fetches the cart and sets every row checked (flag 1) or
        // unchecked (flag 0).
        RetrofitHelper.getShopCar(new Callback<ShopCatBean>() {
            @Override
            public void onResponse(Call<ShopCatBean> call, Response<ShopCatBean> response) {
                ShopCatBean shopCatBean = response.body();
                if (shopCatBean != null) {
                    if (shopCatBean.getErrCode() == 0) {
                        // An empty product list hides the checkout bar and shows the no-data panel
                        // instead of a list of checked rows.
                        if (shopCatBean.getData().get(0).getProduce().size() == 0){
                            //没有数据
                            shopCatAdapter.clearData();
                            handler.sendEmptyMessage(mNoData);
                            lin_bottom_jieSua.setVisibility(View.GONE);
                        }else{
                            //有数据
                            shopCatData = shopCatBean.getData().get(0).getProduce();
                            // The total is cleared before either branch, so flag 0 shows 0.00 and
                            // flag 1 rebuilds the sum from zero.
                            sumMoney = 0;
                            //0是全不选，1是全部选中
                            if (flag == 0){
                                tv_sumMoney.setText(DataUtil.formatNumber_two(sumMoney));
                                shopCatAdapter.refresh_select(shopCatData,0);
                            }else{
                                shopCatAdapter.refresh_select(shopCatData,1);
                                for (ShopCatBean.DataBean.ProduceBean item : shopCatData){
                                    // Unlike countSumMoney, this sums every row of the fresh
                                    // response without consulting selectList.
                                    double price = Double.valueOf(item.getLowestPrice()) - item.getGoodsintegral();
                                    int num = item.getNumber();
                                    sumMoney += price * num;
                                    // The text is rewritten on each pass, so after the loop it
                                    // shows the sum over all rows.
                                    tv_sumMoney.setText(DataUtil.formatNumber_two(sumMoney));
                                }
                            }
                            handler.sendEmptyMessage(mShow);
                            lin_bottom_jieSua.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopCatBean> call, Throwable t) {
                // On a failed fetch the cart list is emptied and the checkout bar hidden. The
                // panel then shows a server error if the device has a connection, or a network
                // error if it does not.
                lin_bottom_jieSua.setVisibility(View.GONE);
                shopCatAdapter.clearData();
                if (InternetUtils.isConn(mActivity)) {
                    //服务器异常
                    handler.sendEmptyMessage(mServer);
                } else {
                    //网络异常
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }

    //删除商品
    private void deleteShopCatItem(String skuId, int position) {
        // A null response body ends the call without any message, so nothing on screen changes.
        RetrofitHelper.deleteMoreShopCar(skuId, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean commonBean = response.body();
                if (commonBean != null) {
                    if (commonBean.getErrCode() == 0) {
                        // position must index the current shopCatData; an out-of-range value
                        // throws before the re-fetch.
                        shopCatData.remove(position);
                        // Flag 0 tells the re-fetch to drop this skuId from the selection, since
                        // the item is gone.
                        setShopCatDataChange(0,skuId);
                    } else {
                        //删除失败
                        handler.sendEmptyMessage(DeleteShopItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    //服务器异常
                    handler.sendEmptyMessage(nServer);
                } else {
                    //网络异常
                    handler.sendEmptyMessage(nNetwork);
                }
            }
        });
    }

    //添加商品
    private void addShopCatItem(String skuId, int goodsType, TextView tvNum, ImageView imgLess) {
        // The counter and the decrease icon change only after the server confirms the add, so a
        // failed request leaves the display alone.
        RetrofitHelper.addShopCar(skuId, goodsType, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean commonBean = response.body();
                if (commonBean != null) {
                    if (commonBean.getErrCode() == 0) {
                        //添加成功，刷新相应条目
                        imgLess.setImageResource(R.mipmap.less_icon);
                        // The new count is read back from the row's TextView, so that text must
                        // hold a plain integer; otherwise Integer.valueOf throws.
                        int num = Integer.valueOf(tvNum.getText().toString().trim());
                        tvNum.setText(String.valueOf(num + 1));
                        // Flag 1 keeps the item selected, and if it was selected the total is
                        // recomputed with the new quantity from the re-fetched cart.
                        setShopCatDataChange(1,skuId);
                    } else {
                        //添加失败
                        handler.sendEmptyMessage(AddShopItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    //服务器异常
                    handler.sendEmptyMessage(nServer);
                } else {
                    //网络异常
                    handler.sendEmptyMessage(nNetwork);
                }
            }
        });
    }

    //减少商品
    private void lessShopCatItem(String skuId, TextView tvNum, ImageView imgLess) {
        // The decrease goes through the deleteShopCar call; removing a whole row goes through
        // deleteMoreShopCar in deleteShopCatItem.
        RetrofitHelper.deleteShopCar(skuId, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean commonBean = response.body();
                if (commonBean != null) {
                    if (commonBean.getErrCode() == 0) {
                        //减成功，刷新相应条目
                        int num = Integer.valueOf(tvNum.getText().toString().trim());
                        tvNum.setText(String.valueOf(num - 1));
                        // num is the count before the decrease. Example: 2 becomes 1 and the minus
                        // icon turns gray; 3 becomes 2 and it stays active.
                        if (num == 2) {imgLess.setImageResource(R.mipmap.less_gray_icon);}else{imgLess.setImageResource(R.mipmap.less_icon);}
                        // Flag 1 keeps the item selected, so a selected row's new quantity flows
                        // into the recomputed total.
                        setShopCatDataChange(1,skuId);
                    } else {
                        //减失败
                        handler.sendEmptyMessage(LessShopItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    //服务器异常
                    handler.sendEmptyMessage(nServer);
                } else {
                    //网络异常
                    handler.sendEmptyMessage(nNetwork);
                }
            }
        });
    }

    //求和
    private void countSumMoney() {
        // Example: a selected row with lowestPrice 59.9, goodsintegral 10 and number 2 adds (59.9
        // - 10) * 2 = 99.8. Unselected rows add nothing.
        sumMoney = 0;
        for (ShopCatBean.DataBean.ProduceBean item : shopCatData){
            if (selectList.contains(item.getSkuId())){
                // lowestPrice goes through Double.valueOf before goodsintegral is subtracted, so
                // it must convert to a number.
                double price = Double.valueOf(item.getLowestPrice()) - item.getGoodsintegral();
                int num = item.getNumber();
                sumMoney += price * num;
            }
        }
        tv_sumMoney.setText(DataUtil.formatNumber_two(sumMoney));
    }

    //增减购物车后，刷新数据
    private void setShopCatDataChange(int flag,String mSkuId) {
        // Shared by add, decrease and delete. flag 0 removes mSkuId from the selection, while flag
        // 1 keeps it.
        RetrofitHelper.getShopCar(new Callback<ShopCatBean>() {
            @Override
            public void onResponse(Call<ShopCatBean> call, Response<ShopCatBean> response) {
                ShopCatBean shopCatBean = response.body();
                if (shopCatBean != null) {
                    //更新购物车条目
                    EventBus.getDefault().post(new MessageEvent(1,"shopCat"));
                    if (shopCatBean.getErrCode() == 0) {
                        // Here the list is taken whenever errCode is 0, even if it is empty; only
                        // a non-zero errCode switches to the no-data panel.
                        shopCatData = shopCatBean.getData().get(0).getProduce();
                        shopCatAdapter.refresh(shopCatData);
                        //判断当前mSkuId是否被勾选，如果勾选所以有相应的数据操作
                        if (selectList.contains(mSkuId)){
                            // The total is recomputed only when the touched item was selected,
                            // because otherwise the sum does not involve it.
                            if (flag == 0){selectList.remove(mSkuId);}
                            countSumMoney();
                        }
                        handler.sendEmptyMessage(mShow);
                        lin_bottom_jieSua.setVisibility(View.VISIBLE);
                    } else {
                        //购物车没有数据
                        shopCatAdapter.clearData();
                        handler.sendEmptyMessage(mNoData);
                        lin_bottom_jieSua.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopCatBean> call, Throwable t) {
                lin_bottom_jieSua.setVisibility(View.GONE);
                shopCatAdapter.clearData();
                if (InternetUtils.isConn(mActivity)) {
                    //服务器异常
                    handler.sendEmptyMessage(mServer);
                } else {
                    //网络异常
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }

    //购物车数据
    private void setShopCatData() {
        // Full cart reload, used at start-up, on a MessageEvent with code 1, and after returning
        // from a paid order. It leaves selectList untouched.
        RetrofitHelper.getShopCar(new Callback<ShopCatBean>() {
            @Override
            public void onResponse(Call<ShopCatBean> call, Response<ShopCatBean> response) {
                ShopCatBean shopCatBean = response.body();
                if (shopCatBean != null) {
                    // Falls to the no-data panel if errCode is non-zero, if data or its first
                    // entry's product list is null, or if that list is empty.
                    if (shopCatBean.getErrCode() == 0 && shopCatBean.getData() != null && shopCatBean.getData().get(0).getProduce() != null && shopCatBean.getData().get(0).getProduce().size() != 0) {
                        //购物车有数据
                        shopCatData = shopCatBean.getData().get(0).getProduce();
                        shopCatAdapter.refresh(shopCatData);
                        lin_bottom_jieSua.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(mShow);
                    } else {
                        //购物车没有数据
                        shopCatAdapter.clearData();
                        lin_bottom_jieSua.setVisibility(View.GONE);
                        handler.sendEmptyMessage(mNoData);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopCatBean> call, Throwable t) {
                lin_bottom_jieSua.setVisibility(View.GONE);
                shopCatAdapter.clearData();
                if (InternetUtils.isConn(mActivity)) {
                    //服务器异常
                    handler.sendEmptyMessage(mServer);
                } else {
                    //网络异常
                    handler.sendEmptyMessage(mNetwork);
                }

            }
        });
    }

    //猜你喜欢加载、刷新
    private void setReSaleShop(int flag) {
        // Works out which page to request, or stops early when the end of the list was already
        // reached.
        if (flag == FIRST) {
            //第一次进入、刷新
            page = 1;
        } else if (flag == LOAD_MORE) {
            // After the end, page is reset to pageFlag and the spinner is marked as having no more
            // data, and no request is sent.
            if (FIRST_DATA && !MORE_OVER) {
                //开始加载更多
                page = page + 1;
            } else if (FIRST_DATA && MORE_OVER) {
                //结束加载更多
                page = pageFlag;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } else {
                //防止有错，第一次加载
                page = 1;
            }
        } else {
            page = 1;
        }
        // Pages hold 20 items. The 20 here must match the size checks and the currentSize
        // arithmetic in the callback.
        RetrofitHelper.getReSaleShop(page, 20, new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                ShopBean shopBean = response.body();
                if (shopBean != null) {
                    if (shopBean.getErrCode() == 0 && shopBean.getData() != null) {
                        //获取数据
                        shopData = shopBean.getData();

                        // A first load replaces the grid's rows. A load-more appends to them only
                        // while FIRST_DATA or MORE_OVER is set.
                        if (flag == FIRST) {
                            //第一次进入、刷新
                            if (shopData.size() == 0) {
                                //当前没有数据
                                shopCatSaleAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else if (shopData.size() < 20) {
                                //有数据，且不足一页
                                shopCatSaleAdapter.refresh(shopData);
                                // A short first page means there is nothing more to load. A later
                                // load-more then falls to the final else in the callback and
                                // reports no more data.
                                FIRST_DATA = false;
                                handler.sendEmptyMessage(Show);
                            } else {
                                //有数据，够一页
                                shopCatSaleAdapter.refresh(shopData);
                                handler.sendEmptyMessage(Show);
                                //判断数据是否获取完毕
                                int currentSize = (page - 1)*20 + shopData.size();
                                // The list counts as complete only when total equals the loaded
                                // count exactly. Example: with total 45, pages of 20, 20 and 5
                                // give 20, 40 and 45, and only the third page matches.
                                if (shopBean.getTotal() == currentSize) {
                                    //没了
                                    FIRST_DATA = false;
                                } else {
                                    //后续还有
                                    FIRST_DATA = true;
                                }
                            }
                        } else if (FIRST_DATA || MORE_OVER) {
                            //加载更多
                            shopCatSaleAdapter.loadMore(shopData);
                            // Example: page 3 with 5 items gives (3 - 1) * 20 + 5 = 45.
                            int currentSize = (page - 1)*20 + shopData.size();
                            //判断数据是否获取完毕
                            if (shopBean.getTotal() == currentSize) {
                                //没了
                                MORE_OVER = true;
                                // Saving the last page lets the next load-more attempt return
                                // early at the top of setReSaleShop.
                                pageFlag = page;
                                finishLoadLayout(0);
                            } else {
                                //后续还有
                                MORE_OVER = false;
                                finishLoadLayout(1);
                            }
                        } else {
                            // Reached on a load-more when the first page never set FIRST_DATA, so
                            // the spinner is closed as having no more data.
                            finishLoadLayout(0);
                        }
                    } else if (flag == LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        // A rejected load-more reuses onFailure with a null Throwable, so the
                        // already loaded items stay and the page counter steps back.
                        onFailure(call, null);
                    } else {
                        //没有数据
                        shopCatSaleAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                        finishRefreshLayout(flag);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                // A failed load-more decrements page, so a retry asks for the same page again, and
                // the grid's contents stay as they are.
                if (flag == LOAD_MORE) {
                    //加载更多失败：保留已加载的，页码退回
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                // A failed first load empties the grid. The tip then depends on whether a
                // connection exists, separating a server error from a network error.
                shopCatSaleAdapter.clearData();
                //判断网络
                if (InternetUtils.isConn(mActivity)) {
                    //服务器异常
                    handler.sendEmptyMessage(Server);
                } else {
                    //网络异常
                    handler.sendEmptyMessage(Network);
                }
                //结束刷新
                finishRefreshLayout(flag);
            }
        });
    }

    //结束刷新
    public void finishRefreshLayout(int flag) {
        // Only a load-more has an open spinner to close, so a first load passes straight through.
        if (flag == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }

    //结束加载
    public void finishLoadLayout(int type) {
        // Type 0 closes the spinner and disables further load-more; any other value just closes
        // it.
        if (type == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    //显示提示信息
    public void showShopTipLayout(int type) {
        // Cart tip panel. 0, and any unknown value, only hides the container and leaves its
        // children as they were. Cases 1 to 3 show the container with exactly one child visible.
        switch (type) {
            case 0:
            default:
                //显示数据
                layoutShop_TipData.setVisibility(View.GONE);
                break;
            case 1:
                //没数据
                layoutShop_TipData.setVisibility(View.VISIBLE);
                linShop_noData.setVisibility(View.VISIBLE);
                linShop_noInternet.setVisibility(View.GONE);
                linShop_loadError.setVisibility(View.GONE);
                break;
            case 2:
                //无网络
                layoutShop_TipData.setVisibility(View.VISIBLE);
                linShop_noData.setVisibility(View.GONE);
                linShop_noInternet.setVisibility(View.VISIBLE);
                linShop_loadError.setVisibility(View.GONE);
                break;
            case 3:
                //加载失败
                layoutShop_TipData.setVisibility(View.VISIBLE);
                linShop_noData.setVisibility(View.GONE);
                linShop_noInternet.setVisibility(View.GONE);
                linShop_loadError.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Built when the fragment object is created, using the Looper of the thread that creates it.
     */
    private Handler handler = new Handler(msg -> {
        // Grid codes (0 to 3) go to showTipLayout, cart codes (10 to 13) go to showShopTipLayout,
        // and the other codes produce a warning toast.
        switch (msg.what) {
            case Show:
                //正常显示
                showTipLayout(0);
                break;
            case Network:
                //网络异常
                showTipLayout(2);
                break;
            case Server:
                //服务器异常
                showTipLayout(3);
                break;
            case NoData:
                //没有数据
                showTipLayout(1);
                break;
            case DeleteShopItem:
                //删除商品失败
                toast_warn("删除失败！");
                break;
            case LessShopItem:
                toast_warn("减少失败！");
                break;
            case AddShopItem:
                toast_warn("添加失败！");
                break;
            case mShow:
                //正常显示
                showShopTipLayout(0);
                break;
            case mNetwork:
                //网络异常
                showShopTipLayout(2);
                break;
            case mServer:
                //服务器异常
                showShopTipLayout(3);
                break;
            case mNoData:
                //没有数据
                showShopTipLayout(1);
                break;
            case nNetwork:
                toast_warn("网络不给力~请检查！");
                break;
            case nServer:
                toast_warn("服务器跑路了~");
                break;
            default:
                break;
        }
        // Returning false leaves the message unconsumed, so Handler also calls its own
        // handleMessage.
        return false;
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initData.
        EventBus.getDefault().unregister(this);
    }

}
