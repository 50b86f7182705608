/*
 * Shows the shopping cart above a paged two-column grid of recommended items, and sends the ticked
 * cart rows to checkout. After every add, decrease or delete call, the cart is fetched again and
 * replaces shopCatData. selectList keeps the ticked SKU ids across those reloads and drives both
 * the total and the select-all box. Network callbacks report their outcome by sending message
 * codes to handler, which switches tip layouts or shows toasts. Checkout starts OrderPayActivity
 * with request code 82; result 95 clears the selection and reloads the cart, as does an EventBus
 * MessageEvent with code 1.
 */
package com.elrarix.propertyshop.activity;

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
import com.elrarix.propertyshop.BaseActivity;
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

public class ShopCatActivity extends BaseActivity {
    private final String TAG = "Shop";

    /**
     * FIRST and LOAD_MORE are the flag values setReSaleShop accepts. page is the 1-based page of
     * recommended items last requested, with 20 items per page.
     */
    private static final int FIRST = 1;
    private static final int LOAD_MORE = 3;
    private int page = 1;

    @BindView(R.id.shopCat_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Receives selectList at construction so that rows can show their ticked state.
     */
    private RecyclerViewAdapter shopCatAdapter;

    /**
     * Current cart rows. Each reload replaces this with the server's list instead of editing it,
     * except for the single removal in deleteShopCatItem.
     */
    private ArrayList<ShopCatBean.DataBean.ProduceBean> shopCatData;
    private ShopCatSaleAdapter shopCatSaleAdapter;
    /**
     * Holds only the page most recently fetched, not every page shown in the grid.
     */
    private ArrayList<ShopBean.DataBean> shopData;


    @BindView(R.id.recyclerView_reSale)
    RecyclerView recyclerView_reSale;

    //下拉刷新标记
    private final int Network = 1;//没有网络数据-加载失败
    /**
     * Handler codes 0 to 3 drive the recommended-grid tip through showTipLayout: Network maps to
     * tip 2, Server to 3, NoData to 1 and Show to 0.
     */
    private final int Server = 2;//点击重新加载
    private final int NoData = 3;//木有数据
    private final int Show = 0;//显示数据

    //加载更多标记
    private boolean FIRST_DATA;
    /**
     * FIRST_DATA is true when the first page was full but the total was not reached, so more pages
     * may exist. MORE_OVER becomes true once the loaded count equals the total, and pageFlag then
     * keeps that last page number.
     */
    private boolean MORE_OVER;
    private int pageFlag;

    @BindView(R.id.linShop_noData)
    LinearLayout linShop_noData;//木有数据
    @BindView(R.id.linShop_noInternet)
    LinearLayout linShop_noInternet;//点击重新加载
    @BindView(R.id.linShop_loadError)
    LinearLayout linShop_loadError;//没有网络数据-加载失败
    @BindView(R.id.layoutShop_TipData)
    LinearLayout layoutShop_TipData;

    /**
     * Handler codes 10 to 13 drive the cart tip through showShopTipLayout, with the same mapping
     * as codes 0 to 3.
     */
    private final int mNetwork = 11;//没有网络数据-加载失败
    private final int mServer = 12;//点击重新加载
    private final int mNoData = 13;//木有数据
    private final int mShow = 10;//显示数据

    /**
     * Toast codes for a single-item call that never got a response; the choice depends on whether
     * a connection exists.
     */
    private final int nNetwork = 14;//网络连接错误
    private final int nServer = 15;//服务器连接错误

    /**
     * Toast codes sent when the server answers a single-item call with a nonzero errCode.
     */
    private final int DeleteShopItem = 4;//删除商品失败
    private final int LessShopItem = 5;//减少商品失败
    private final int AddShopItem = 6;//添加商品失败

    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.btn_jieSua)
    Button btn_jieSua;
    @BindView(R.id.lin_bottom_jieSua)
    LinearLayout lin_bottom_jieSua;
    /**
     * Sum over the ticked rows of (lowestPrice minus goodsintegral) times number, shown with two
     * decimals in tv_sumMoney.
     */
    private double sumMoney = 0;

    /**
     * SKU ids of ticked cart rows. The toggle listener checks contains before adding, so each id
     * appears at most once along that path.
     */
    List<String> selectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cat;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        initTitle("购物车");
    }

    @Override
    protected void initView() {
        // Start with nothing ticked and a zero total so the bottom bar matches an empty selection.
        sumMoney = 0;
        selectList.clear();
        mCheckBox.setChecked(false);
        //不需要下拉刷新
        refreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        shopCatData = new ArrayList<>();
        shopCatAdapter = new RecyclerViewAdapter(mActivity, shopCatData, selectList);
        //设置为Single样式
        shopCatAdapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(shopCatAdapter);

        // Two columns for the recommended items. Paging for this grid comes from the refresh
        // layout's load-more footer.
        recyclerView_reSale.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView_reSale.setNestedScrollingEnabled(true);
        shopData = new ArrayList<>();
        shopCatSaleAdapter = new ShopCatSaleAdapter(mActivity, shopData);
        recyclerView_reSale.setAdapter(shopCatSaleAdapter);
    }

    @Override
    protected void initData() {
        // The cart and the first recommended page are requested in parallel. Their outcomes reach
        // the two tip areas only through handler message codes.
        new Thread(() -> setShopCatData()).start();

        new Thread(() -> setReSaleShop(FIRST)).start();

        // Asks for the next page and also closes the footer after one second, whatever the
        // response does to the footer.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            setReSaleShop(LOAD_MORE);
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
        });

        // Quantity and delete actions only call the server here; row views and totals change only
        // after a successful response.
        shopCatAdapter.setOnLessClickListener((mSkuId, tv_num, imgLess) -> lessShopCatItem(mSkuId, tv_num, imgLess));
        shopCatAdapter.setOnAddClickListener((mSkuId, goodsType, tv_num, imgLess) -> addShopCatItem(mSkuId, goodsType, tv_num, imgLess));
        shopCatAdapter.setOnDeleteClickListener((mSkuId, pos) -> deleteShopCatItem(mSkuId, pos));
        // Toggles one row. It then keeps the select-all box in step: the box is ticked only when
        // every row is ticked. For example, with 3 rows and 2 ticked, ticking the third gives 3 ==
        // 3, so the box is checked.
        shopCatAdapter.setOnCheckClickListener((skuId, checkBox) -> {
            // 取反，选中设为未选中，未选中设为选中
            if (selectList.contains(skuId)) {
                selectList.remove(skuId);
                checkBox.setChecked(false);
            } else {
                selectList.add(skuId);
                checkBox.setChecked(true);
            }
            if (selectList.size() == shopCatData.size()) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
            // An empty selection shows 0.00 directly instead of looping over the rows.
            if (selectList.size() == 0) {
                tv_sumMoney.setText("0.00");
            } else {
                countSumMoney();
            }

        });
        // By the time this listener runs, the click has already flipped the box, so isChecked
        // reports the new state.
        mCheckBox.setOnClickListener(view -> {
            //点击全选，全部选中
            if (mCheckBox.isChecked()) {
                selectList.clear();
                for (ShopCatBean.DataBean.ProduceBean bean : shopCatData) {
                    selectList.add(bean.getSkuId());
                }
                //全选，需要计算价钱
                setAllShopCatDataChange(1);
            } else {
                //全部选择不选中
                selectList.clear();
                // Both branches fetch the cart again, so the row ticks and the total are rebuilt
                // from fresh server data.
                setAllShopCatDataChange(0);
            }
        });

        btn_jieSua.setOnClickListener(view -> {
            toAccountMoney();
        });
        // Needed for onMessageEvent to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Code 1 reloads the cart. setShopCatDataChange posts that code itself, so each item change
     * here is followed by a second fetch through setShopCatData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 1) {
            setShopCatData();
        }
    }

    /**
     * Warns when nothing is ticked. Otherwise it copies each ticked row, in cart order rather than
     * tick order, into a new ShopBean.DataBean and passes the list to the order screen.
     */
    private void toAccountMoney() {
        if(shopCatData.size() == 0 || selectList.size() == 0){
            new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("请选择商品！")
                    .show();
        }else {
            ArrayList<ShopBean.DataBean> selectShop = new ArrayList<>();
            for(ShopCatBean.DataBean.ProduceBean p:shopCatData){
                if(selectList.contains(p.getSkuId())){
                    ShopBean.DataBean dataBean = new ShopBean.DataBean();
                    dataBean.setWhiteImage(p.getWhiteImage());
                    dataBean.setSkuId(p.getSkuId());
                    dataBean.setSkuName(p.getSkuName());
                    dataBean.setLowestPrice(p.getLowestPrice());
                    dataBean.setGoodsintegral(p.getGoodsintegral());
                    dataBean.setGoods_type(p.getGoods_type());
                    dataBean.setDelivery(p.getDelivery());
                    dataBean.setNumber(p.getNumber());

                    selectShop.add(dataBean);
                }
            }
            ShopBean shopBean = new ShopBean();
            shopBean.setData(selectShop);
            shopBean.setFlag(2);//flag =2，表示跳转的是购物车

            Bundle bundle = new Bundle();
            bundle.putSerializable("shopBean",shopBean);
            Intent intent = new Intent(mActivity, OrderPayActivity.class);
            intent.putExtras(bundle);
            // Request code 82 is matched in onActivityResult.
            startActivityForResult(intent, 82);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code from the order screen leaves the ticks and the total as they were.
        if (requestCode == 82 && resultCode == 95) {
            //已付款的商品离开购物车，勾选、合计、全选清掉
            selectList.clear();
            tv_sumMoney.setText("0.00");
            mCheckBox.setChecked(false);
            setShopCatData();
        }
    }

    /**
     * With flag 1, every returned row is ticked and summed; with flag 0, every row is unticked and
     * the total is set to 0.00. It reads only the first element of getData(). Example with flag 1:
     * a row priced "12.50" with integral 2 and number 3 gives 10.5 × 3 = 31.5; adding a row priced
     * "8" with integral 0 and number 1 gives 39.5.
     */
    private void setAllShopCatDataChange(int flag) {
        RetrofitHelper.getShopCar(new Callback<ShopCatBean>() {
            @Override
            public void onResponse(Call<ShopCatBean> call, Response<ShopCatBean> response) {
                if (response.body() != null) {
                    ShopCatBean data = response.body();
                    if (data.getErrCode() == 0) {
                        // An empty cart hides the checkout bar along with the list.
                        if (data.getData().get(0).getProduce().size() == 0) {
                            shopCatAdapter.clearData();
                            handler.sendEmptyMessage(mNoData);
                            lin_bottom_jieSua.setVisibility(View.GONE);
                        }else {
                            shopCatData = data.getData().get(0).getProduce();
                            sumMoney = 0;
                            if (flag == 0) {
                                tv_sumMoney.setText(DataUtil.formatNumber_two(sumMoney));
                                shopCatAdapter.refresh_select(shopCatData, 0);
                            } else {
                                shopCatAdapter.refresh_select(shopCatData, 1);
                                for (ShopCatBean.DataBean.ProduceBean produceBean : shopCatData) {
                                    double money = Double.valueOf(produceBean.getLowestPrice()) - produceBean.getGoodsintegral();
                                    int num = produceBean.getNumber();
                                    sumMoney += money * num;
                                    // The text is rewritten on each pass, so it holds the full
                                    // total only after the last row.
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
                // Any failure hides the bar and empties the list. The connectivity check chooses
                // between the load-error tip and the no-network tip.
                lin_bottom_jieSua.setVisibility(View.GONE);
                shopCatAdapter.clearData();
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }

    /**
     * pos is the row's position in shopCatData. After a local removal, the whole cart is reloaded
     * with flag 0, which also drops the SKU from selectList and recomputes the total.
     */
    private void deleteShopCatItem(String mSkuId, int pos) {
        RetrofitHelper.deleteMoreShopCar(mSkuId, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null) {
                    CommonBean data = response.body();
                    if (data.getErrCode() == 0) {
                        shopCatData.remove(pos);
                        setShopCatDataChange(0, mSkuId);
                    } else {
                        handler.sendEmptyMessage(DeleteShopItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(nServer);
                } else {
                    handler.sendEmptyMessage(nNetwork);
                }

            }
        });
    }

    /**
     * On success, the shown count is raised by one from its current text, and the minus icon
     * switches to its active look because the count is now at least 2. A reload with flag 1 then
     * keeps the tick and refreshes the total if the row was ticked.
     */
    private void addShopCatItem(String mSkuId, int goodsType, TextView tv_num, ImageView imgLess) {
        RetrofitHelper.addShopCar(mSkuId, goodsType, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null) {
                    CommonBean data = response.body();
                    if (data.getErrCode() == 0) {
                        imgLess.setImageResource(R.mipmap.less_icon);
                        // The count text must parse as a plain integer, or Integer.valueOf throws
                        // NumberFormatException.
                        int num = Integer.valueOf(tv_num.getText().toString().trim());
                        tv_num.setText(String.valueOf(num + 1));
                        //更新价钱。。。
                        setShopCatDataChange(1, mSkuId);
                    } else {
                        handler.sendEmptyMessage(AddShopItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(nServer);
                } else {
                    handler.sendEmptyMessage(nNetwork);
                }
            }
        });
    }

    /**
     * Lowers the shown count by one after the server accepts the decrease.
     */
    private void lessShopCatItem(String mSkuId, TextView tv_num, ImageView imgLess) {
        RetrofitHelper.deleteShopCar(mSkuId, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null) {
                    CommonBean data = response.body();
                    if (data.getErrCode() == 0) {
                        int num = Integer.valueOf(tv_num.getText().toString().trim());
                        tv_num.setText(String.valueOf(num - 1));

                        // num is the count before lowering. For example, "2" becomes 1 and the
                        // minus icon turns gray; "5" becomes 4 and it stays active.
                        if (num == 2) {
                            imgLess.setImageResource(R.mipmap.less_gray_icon);
                        } else {
                            imgLess.setImageResource(R.mipmap.less_icon);
                        }
                        setShopCatDataChange(1, mSkuId);
                    } else {
                        handler.sendEmptyMessage(LessShopItem);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(nServer);
                } else {
                    handler.sendEmptyMessage(nNetwork);
                }
            }
        });
    }

    /**
     * Rows whose id is in selectList but which are missing from shopCatData add nothing.
     * lowestPrice is parsed with Double.valueOf, so a non-numeric string throws
     * NumberFormatException.
     */
    private void countSumMoney() {
        sumMoney = 0;
        for (ShopCatBean.DataBean.ProduceBean produceBean : shopCatData) {
            if (selectList.contains(produceBean.getSkuId())) {
                double money = Double.valueOf(produceBean.getLowestPrice()) - produceBean.getGoodsintegral();
                int num = produceBean.getNumber();
                sumMoney += money * num;
            }
        }
        tv_sumMoney.setText(DataUtil.formatNumber_two(sumMoney));
    }

    /**
     * flag 0 (after a delete) removes the SKU from the selection, while flag 1 keeps it. The total
     * is recomputed only when the changed SKU was ticked. A MessageEvent with code 1 is posted
     * whenever a body arrives, before errCode is checked.
     */
    private void setShopCatDataChange(int flag, String mSkuId) {
        RetrofitHelper.getShopCar(new Callback<ShopCatBean>() {
            @Override
            public void onResponse(Call<ShopCatBean> call, Response<ShopCatBean> response) {
                if (response.body() != null) {
                    ShopCatBean data = response.body();
                    EventBus.getDefault().post(new MessageEvent(1, "shopCat"));
                    if (data.getErrCode() == 0) {
                        shopCatData = data.getData().get(0).getProduce();
                        shopCatAdapter.refresh(shopCatData);
                        if (selectList.contains(mSkuId)) {
                            if (flag == 0) {
                                selectList.remove(mSkuId);
                            }
                            countSumMoney();
                        }
                        handler.sendEmptyMessage(mShow);
                        lin_bottom_jieSua.setVisibility(View.VISIBLE);
                    } else {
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
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }


    /**
     * Full cart reload that leaves selectList and the total untouched. The list is shown only when
     * errCode is 0, getData() is non-null, and its first produce list is non-null and non-empty;
     * any other body shows the empty-cart tip.
     */
    private void setShopCatData() {
        RetrofitHelper.getShopCar(new Callback<ShopCatBean>() {
            @Override
            public void onResponse(Call<ShopCatBean> call, Response<ShopCatBean> response) {
                if (response.body() != null) {
                    ShopCatBean data = response.body();
                    if (data.getErrCode() == 0 && data.getData() != null && data.getData().get(0).getProduce() != null && data.getData().get(0).getProduce().size() != 0) {
                        shopCatData = data.getData().get(0).getProduce();
                        shopCatAdapter.refresh(shopCatData);
                        lin_bottom_jieSua.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(mShow);
                    } else {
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
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });

    }

    /**
     * Chooses the page to request. Example with total 45: page 1 returns 20, and 20 ≠ 45 sets
     * FIRST_DATA. Page 2 returns 20, and 40 ≠ 45 keeps MORE_OVER false. Page 3 returns 5, and 45
     * == 45 sets MORE_OVER with pageFlag 3 and shows the no-more footer. The next load-more
     * returns early without a request.
     */
    private void setReSaleShop(int flag) {
        if (flag == FIRST) {
            page = 1;
        } else if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) {
            page += 1;
        } else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {
            page = pageFlag;
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        } else {
            // Reached by a load-more when FIRST_DATA is false. Page 1 is fetched again, and its
            // response falls into the load-more branch, which only closes the footer without
            // appending.
            page = 1;
        }
        RetrofitHelper.getReSaleShop(page, 20, new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                if (response.body() != null) {
                    ShopBean data = response.body();
                    if (data.getErrCode() == 0 && data.getData() != null) {
                        shopData = data.getData();
                        if (flag == FIRST) {
                            if (shopData.size() == 0) {//木有数据
                                shopCatSaleAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else if (shopData.size() < 20) {
                                shopCatSaleAdapter.refresh(shopData);
                                FIRST_DATA = false;
                                handler.sendEmptyMessage(Show);
                            } else {
                                shopCatSaleAdapter.refresh(shopData);
                                handler.sendEmptyMessage(Show);
                                // Counts the items loaded so far on the basis that every earlier
                                // page held 20. For example, page 3 with 5 items gives 2 × 20 + 5
                                // = 45.
                                int sumsize = (page - 1) * 20 + shopData.size();
                                // Needs an exact match with the server total; any other value
                                // leaves more pages expected.
                                if (data.getTotal() == sumsize) {
                                    FIRST_DATA = false;
                                } else {
                                    FIRST_DATA = true;
                                }
                            }
                        } else {//上拉加载
                            // Appends the page to the grid instead of replacing its contents.
                            if (FIRST_DATA || MORE_OVER) {
                                shopCatSaleAdapter.loadMore(shopData);
                                int sumsize = (page - 1) * 20 + shopData.size();
                                if (data.getTotal() == sumsize) {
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
                        // Passes a null throwable into the failure path so that the page number is
                        // rolled back the same way.
                        onFailure(call, null);
                    } else {//网络加载失败
                        shopCatSaleAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                        finishRefreshLayout(flag);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                if (flag == LOAD_MORE) {//加载更多失败：保留已加载的，页码退回
                    // Undoes the increment from setReSaleShop, so the next load-more asks for the
                    // same page again.
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                shopCatSaleAdapter.clearData();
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
     * Only the load-more footer needs closing, since pull-to-refresh is disabled in initView.
     */
    public void finishRefreshLayout(int flag) {
        if (flag == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 0 shows the no-more-data footer; any other value just ends the current load.
     */
    public void finishLoadLayout(int loadFlag) {
        if (loadFlag == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Maps each message code from the callbacks to a tip layout or a toast. Returning false also
     * lets the Handler's own handleMessage run, and unknown codes are ignored.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case Network:
                showTipLayout(2);
                break;
            case Server:
                showTipLayout(3);
                break;
            case NoData:
                showTipLayout(1);
                break;
            case Show:
                showTipLayout(0);
                break;
            case nNetwork:
                toast_warn("网络不给力~请检查！");
                break;
            case nServer:
                toast_warn("服务器跑路了~");
                break;
            case mNetwork:
                showShopTipLayout(2);
                break;
            case mServer:
                showShopTipLayout(3);
                break;
            case mNoData:
                showShopTipLayout(1);
                break;
            case mShow:
                showShopTipLayout(0);
                break;
            case DeleteShopItem:
                toast_warn("删除失败！");
                break;
            case LessShopItem:
                toast_warn("减少失败！");
                break;
            case AddShopItem:
                toast_warn("添加失败！");
                break;
            default:
                break;
        }
        return false;
    });

    /**
     * 1 shows the empty tip, 2 the no-network tip and 3 the load-error tip. Any other value hides
     * the whole tip container, which also hides whichever child was visible, without changing that
     * child's own visibility.
     */
    public void showShopTipLayout(int i) {
        if (i == 1) {//木有数据
            layoutShop_TipData.setVisibility(View.VISIBLE);
            linShop_noData.setVisibility(View.VISIBLE);
            linShop_noInternet.setVisibility(View.GONE);
            linShop_loadError.setVisibility(View.GONE);
        } else if (i == 2) {//没有网络数据-加载失败
            layoutShop_TipData.setVisibility(View.VISIBLE);
            linShop_noData.setVisibility(View.GONE);
            linShop_noInternet.setVisibility(View.VISIBLE);
            linShop_loadError.setVisibility(View.GONE);
        } else if (i == 3) {//点击重新加载
            layoutShop_TipData.setVisibility(View.VISIBLE);
            linShop_noData.setVisibility(View.GONE);
            linShop_noInternet.setVisibility(View.GONE);
            linShop_loadError.setVisibility(View.VISIBLE);
        } else {
            layoutShop_TipData.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs with the registration in initData so no more events are delivered to this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
