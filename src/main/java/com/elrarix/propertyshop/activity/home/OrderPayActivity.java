/*
 * Builds and pays for the order for the items passed in the "shopBean" extra: it shows their
 * count, price, freight and total, loads a delivery address, and submits the order by WeChat Pay,
 * Alipay or account balance. Prices are computed in one of three modes chosen by shopBean's flag:
 * plain purchase, points redemption of one item, or points redemption of several items. Network
 * callbacks report results by posting message codes to the Handler, which does the points
 * arithmetic and sets the price views. The computed total in comShopMoney and the addressId are
 * shared state that the pay button checks before anything is submitted.
 */
package com.elrarix.propertyshop.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.MainActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.my.AddressActivity;
import com.elrarix.propertyshop.activity.my.EditAddressActivity;
import com.elrarix.propertyshop.activity.my.MyOrderActivity;
import com.elrarix.propertyshop.adapter.OrderPayAdapter;
import com.elrarix.propertyshop.bean.AddressBean;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.bean.UserInfoBean;
import com.elrarix.propertyshop.bean.WeiXinBean;
import com.elrarix.propertyshop.bean.ZfbBean;
import com.elrarix.propertyshop.dbmanager.DBManager;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.paymodel.ZfbPayResult;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：订单支付
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "OrderPayActivity";

    /**
     * Static handle to the live activity; set in initImmersionBar and cleared in onDestroy, so it
     * is null whenever no instance is alive.
     */
    public static OrderPayActivity instance;

    @BindView(R.id.lin_address)
    LinearLayout lin_address;
    @BindView(R.id.rel_address)
    RelativeLayout rel_address;
    @BindView(R.id.img_address)
    ImageView img_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rel_allJiFen)
    RelativeLayout rel_allJiFen;
    @BindView(R.id.tv_jiFenNum)
    TextView tv_jiFenNum;
    @BindView(R.id.tv_jiFenContext)
    TextView tv_jiFenContext;
    @BindView(R.id.tv_shopNumber)
    TextView tv_shopNumber;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_yunMoney)
    TextView tv_yunMoney;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    @BindView(R.id.edt_context)
    EditText edt_context;
    @BindView(R.id.btn_payOrder)
    Button btn_payOrder;//支付订单
    @BindView(R.id.lin_jiFen)
    LinearLayout lin_jiFen;//使用积分
    @BindView(R.id.rel_balance)
    RelativeLayout rel_balance;//余额支付
    @BindView(R.id.rel_weiXin)
    RelativeLayout rel_weiXin;//微信支付
    @BindView(R.id.rel_zhiFuBao)
    RelativeLayout rel_zhiFuBao;//支付宝支付
    @BindView(R.id.img_balance)
    ImageView img_balance;
    @BindView(R.id.img_weiXin)
    ImageView img_weiXin;
    @BindView(R.id.img_zhiFuBao)
    ImageView img_zhiFuBao;

    private OrderPayAdapter orderPayAdapter;

    private Context context;

    /**
     * Addresses from the last successful getAddress reply; null until a reply with at least one
     * address arrives.
     */
    private ArrayList<AddressBean.DataBean> addressData;
    /**
     * Items shown and paid for. initView fills it from shopBean, and it is the same list handed to
     * OrderPayAdapter, so changing it changes the rows on screen.
     */
    private ArrayList<ShopBean.DataBean> shopData = new ArrayList<>();
    /**
     * Replaced by the intent extra in initImmersionBar; its flag selects the pricing mode: 0 plain
     * purchase, 1 points for one item, 2 points for several items.
     */
    private ShopBean shopBean = new ShopBean();
    /**
     * The user's points balance from the user-info request; 0 until that reply arrives, and 0 is
     * also treated as "has no points".
     */
    private int myJiFen = 0;

    /**
     * Message codes handled by the Handler below; they and SDK_PAY_FLAG (6) share one switch, so
     * each value must stay distinct.
     */
    private final int NoData = 1;
    private final int JiFenData = 2;
    private final int Network = 3;
    private final int Server = 4;
    private final int JiFenData_all = 5;
    private final int Fail = 7;
    /**
     * Starts at 1, so WeChat Pay is used unless another payment row is tapped.
     */
    private int payFlag = 1;//1：微信支付    2：支付宝支付      3：余额支付
    private int comNumber = 0;//所选的商品总数
    private double yunMoney = 0;//运费
    private double comShopPrice = 0;//所选商品总价格
    /**
     * Total to pay, already formatted by DataUtil.formatNumber_two; it stays empty until one of
     * the pricing branches fills it in, and the pay button refuses to submit while it is empty.
     */
    private String comShopMoney = "";//支付金额
    /**
     * Sum of price × quantity over goods_type 1 items only; used to decide whether the flat 8
     * freight for those items applies in the multi-item points mode.
     */
    private double jdSumPrice = 0;//京东商品 的金额
    /**
     * Sum of goodsintegral × quantity over all items; one point is offset against one unit of
     * money in the multi-item mode.
     */
    private int jiFenSumNumber = 0;//积分总数量

    private IWXAPI api;
    //支付宝支付
    private static final int SDK_PAY_FLAG = 6;

    /**
     * Sets the title, publishes the instance and reads the "shopBean" extra. initView and initData
     * read shopBean, so they see the default new ShopBean() unless this has already run.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("订单支付");
        instance = this;
        shopBean = (ShopBean) getIntent().getSerializableExtra("shopBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    /**
     * Wires every clickable row to onClick and binds the item list to the adapter; items are
     * copied only when shopBean carries at least one.
     */
    @Override
    protected void initView() {
        context = this;
        lin_address.setOnClickListener(this);
        rel_address.setOnClickListener(this);
        lin_jiFen.setOnClickListener(this);
        rel_weiXin.setOnClickListener(this);
        rel_zhiFuBao.setOnClickListener(this);
        rel_balance.setOnClickListener(this);
        btn_payOrder.setOnClickListener(this);

        if (shopBean.getData() != null && shopBean.getData().size() > 0) {
            shopData.addAll(shopBean.getData());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setNestedScrollingEnabled(true);
        orderPayAdapter = new OrderPayAdapter(mActivity, shopData);
        recyclerView.setAdapter(orderPayAdapter);
    }

    /**
     * Starts the address request and computes prices for the mode in shopBean's flag, then
     * registers for EventBus events that onDestroy unregisters.
     */
    @Override
    protected void initData() {
        // The thread only starts the Retrofit call; the address views are set in its callback.
        new Thread(() -> {
            getAddress();
        }).start();

        // runOnUiThread runs the block at once when already on the main thread, otherwise it is
        // posted there.
        runOnUiThread(() -> {//界面在主线程更新
            // Plain purchase: the points row is hidden, and prices are computed here only for
            // exactly one item; with any other count comShopMoney stays empty and paying is
            // refused.
            if (shopBean.getFlag() == 0) {
                rel_allJiFen.setVisibility(View.GONE);
                if (shopData.size() == 1) {//代表购物车选择了一种商品
                    ShopBean.DataBean pb = shopData.get(0);
                    // Unit price is a string parsed to double; e.g. "30" with number 2 gives 60.
                    comShopPrice = Double.valueOf(pb.getLowestPrice()) * pb.getNumber();
                    tv_price.setText("+" + DataUtil.formatNumber_two(comShopPrice));

                    tv_shopNumber.setText("共" + pb.getNumber() + "件,");

                    // goods_type 1 ships free at 99 or more, otherwise with a flat 8; e.g. 60 < 99
                    // gives freight +8.0 and a total of 68 before formatting.
                    if (pb.getGoods_type() == 1) {//代表京东自营
                        if (comShopPrice >= 99.0) {//代表京东商品总金额满99免运费
                            tv_yunMoney.setText("+0.0");
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice);
                            tv_sumMoney.setText(comShopMoney);
                        } else {
                            tv_yunMoney.setText("+8.0");
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice + 8);
                            tv_sumMoney.setText(comShopMoney);
                        }
                    } else if (pb.getGoods_type() == 2) {//代表第三方商城
                        // goods_type 2 takes its freight from the item's delivery string; e.g.
                        // price 60 with delivery "5" gives 65.
                        tv_yunMoney.setText("+" + pb.getDelivery());
                        comShopMoney = DataUtil.formatNumber_two(comShopPrice + Double.valueOf(pb.getDelivery()));
                        tv_sumMoney.setText(comShopMoney);
                    } else {
                        // Any other goods_type clears the price views and leaves comShopMoney
                        // empty, which blocks payment.
                        handler.sendEmptyMessage(NoData);
                    }
                }
            } else if (shopBean.getFlag() == 1) {//代表积分兑换
                // Single-item points redemption: the points row is shown, and only one item leads
                // to the user-info request whose reply triggers the JiFenData calculation.
                rel_allJiFen.setVisibility(View.VISIBLE);
                if (shopData.size() == 1) {
                    setUserInfo();
                }
            } else if (shopBean.getFlag() == 2) {
                rel_allJiFen.setVisibility(View.VISIBLE);
                setUserInfo_all();
            }


        });

        EventBus.getDefault().register(this);
    }

    /**
     * A MessageEvent with code 55 marks a finished payment. The WeChat path only launches the
     * payment request and does not close this screen itself, so this is what opens the order list
     * (model 2) and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 55) {//支付成功 跳转我的订单
            Intent intent = new Intent(OrderPayActivity.this, MyOrderActivity.class);
            intent.putExtra("model", 2);
            startActivity(intent);
            toast_success("支付成功");
            finish();
        }
    }

    /**
     * Created during construction on the main thread, so every case runs there and can touch
     * views; network callbacks and the Alipay thread report only through codes sent here.
     */
    private final Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Fail:
                dialog_warning("支付失败！");
                break;
            case SDK_PAY_FLAG://支付宝支付
                // msg.obj is the Map that PayTask.payV2 returned on the Alipay thread;
                // resultStatus "9000" counts as success and simply finishes, while any other
                // status, cancel included, shows the failure dialog.
                ZfbPayResult payResult = new ZfbPayResult((Map<String, String>) msg.obj);
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    //支付成功
                    finish();
                } else {//支付失败或取消
                    dialog_warning("支付失败！");
                }
                break;
            // Multi-item points mode. The loop adds into the running fields without resetting them
            // first, so the totals are right only when this case runs once per screen.
            case JiFenData_all://代表累加计算积分总数
                for (ShopBean.DataBean dataBean : shopData) {
                    comNumber = comNumber + dataBean.getNumber();
                    comShopPrice = comShopPrice + (Double.valueOf(dataBean.getLowestPrice()) * dataBean.getNumber());
                    jiFenSumNumber = jiFenSumNumber + (dataBean.getGoodsintegral() * dataBean.getNumber());
                    if (dataBean.getGoods_type() == 2) {
                        // Freight for goods_type 2 items is the largest delivery charge among
                        // them, not their sum; e.g. deliveries "5" and "3" give yunMoney 5.
                        if (Double.valueOf(dataBean.getDelivery()) > yunMoney) {
                            yunMoney = Double.valueOf(dataBean.getDelivery());
                        }
                    }
                    if (dataBean.getGoods_type() == 1) {
                        jdSumPrice = jdSumPrice + (Double.valueOf(dataBean.getLowestPrice()) * dataBean.getNumber());
                    }
                }

                tv_shopNumber.setText("共" + comNumber + "件,");

                // Worked example: item A type 1, price 40 × 1, 10 points; item B type 2, price 20
                // × 2, delivery "5", 5 points each. Then comNumber 3, comShopPrice 80,
                // jiFenSumNumber 20, yunMoney 5, jdSumPrice 40.
                if (myJiFen == 0) {//代表你没有积分
                    tv_price.setText("+" + DataUtil.formatNumber_two(comShopPrice));
                    // The flat 8 is added only when goods_type 1 items are present and sum below
                    // 99; in the example 40 < 99, so freight shows 13 and the total with no points
                    // is 93.
                    if (jdSumPrice >= 99 || jdSumPrice == 0) {
                        tv_yunMoney.setText("+" + DataUtil.formatNumber_two(yunMoney));
                        comShopMoney = DataUtil.formatNumber_two(comShopPrice + yunMoney);
                        tv_sumMoney.setText(comShopMoney);
                    } else {
                        tv_yunMoney.setText("+" + DataUtil.formatNumber_two(yunMoney + 8));
                        comShopMoney = DataUtil.formatNumber_two(comShopPrice + yunMoney + 8);
                        tv_sumMoney.setText(comShopMoney);
                    }

                    tv_jiFenNum.setText("共" + myJiFen + "，可使用0积分");
                    tv_jiFenContext.setText("积分不足，现金补充" + jiFenSumNumber + "元");
                } else {
                    // Not enough points: all of them are used and the shortfall is shown as cash;
                    // in the example with myJiFen 15, the price becomes 65, cash supplement 5 and
                    // the total 65 + 5 + 8 = 78.
                    if (myJiFen < jiFenSumNumber) {//我的积分小于订单总积分
                        tv_jiFenNum.setText("共" + myJiFen + "，可使用" + myJiFen + "积分");
                        tv_jiFenContext.setText("积分不足，现金补充" + String.valueOf(jiFenSumNumber - myJiFen) + "元");
                        tv_price.setText("+" + DataUtil.formatNumber_two(comShopPrice - myJiFen));
                        if (jdSumPrice >= 99 || jdSumPrice == 0) {
                            tv_yunMoney.setText("+" + DataUtil.formatNumber_two(yunMoney));
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice - myJiFen + yunMoney);
                            tv_sumMoney.setText(comShopMoney);
                        } else {
                            tv_yunMoney.setText("+" + DataUtil.formatNumber_two(yunMoney + 8));
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice - myJiFen + yunMoney + 8);
                            tv_sumMoney.setText(comShopMoney);
                        }
                    } else {
                        // Enough points: exactly jiFenSumNumber is deducted and the shortfall line
                        // is hidden; with 30 points in the example, price 60 and total 73.
                        tv_jiFenNum.setText("共" + myJiFen + "，可使用" + jiFenSumNumber + "积分");
                        tv_jiFenContext.setVisibility(View.GONE);
                        tv_price.setText("+" + DataUtil.formatNumber_two(comShopPrice - jiFenSumNumber));
                        if (jdSumPrice >= 99 || jdSumPrice == 0) {
                            tv_yunMoney.setText("+" + DataUtil.formatNumber_two(yunMoney));
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice - jiFenSumNumber + yunMoney);
                            tv_sumMoney.setText(comShopMoney);
                        } else {
                            tv_yunMoney.setText("+" + DataUtil.formatNumber_two(yunMoney + 8));
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice - jiFenSumNumber + yunMoney + 8);
                            tv_sumMoney.setText(comShopMoney);
                        }
                    }
                }
                break;
            // Single-item points mode: the same arithmetic as above with one item, but freight
            // follows that item's goods_type as in plain purchase. If no items were passed, get(0)
            // has nothing to read, so this case assumes at least one.
            case JiFenData:
                ShopBean.DataBean pb = shopData.get(0);
                comShopPrice = Double.valueOf(pb.getLowestPrice()) * pb.getNumber();
                // Points the order needs; e.g. goodsintegral 10 × number 2 gives 20.
                int orderJiFen = pb.getGoodsintegral() * pb.getNumber();//订单所需积分
                tv_shopNumber.setText("共" + pb.getNumber() + "件,");
                if (myJiFen == 0) {//代表你没有积分
                    tv_price.setText("+" + DataUtil.formatNumber_two(comShopPrice));
                    if (pb.getGoods_type() == 1) {
                        if (comShopPrice >= 99) {
                            tv_yunMoney.setText("+0.0");
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice);
                            tv_sumMoney.setText(comShopMoney);
                        } else {
                            tv_yunMoney.setText("+8.0");
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice + 8);
                            tv_sumMoney.setText(comShopMoney);
                        }
                    } else if (pb.getGoods_type() == 2) {
                        tv_yunMoney.setText("+" + pb.getDelivery());
                        comShopMoney = DataUtil.formatNumber_two(comShopPrice + Double.valueOf(pb.getDelivery()));
                        tv_sumMoney.setText(comShopMoney);
                    } else {
                        // Unknown goods_type blanks the freight and total but leaves comShopMoney
                        // as it was, empty unless set earlier.
                        tv_yunMoney.setText("");
                        tv_sumMoney.setText("");
                    }
                    tv_jiFenNum.setText("共" + myJiFen + "，可使用0积分");
                    tv_jiFenContext.setText("积分不足，现金补充" + orderJiFen + "元");
                } else {
                    // E.g. price 60, order needs 20 points, user has 15: 15 are used, cash
                    // supplement 5, price 45, and with goods_type 1 (60 < 99) total 53.
                    if (myJiFen < orderJiFen) {//我的积分小于订单所需积分
                        tv_jiFenNum.setText("共" + myJiFen + "，可使用" + myJiFen + "积分");
                        tv_jiFenContext.setText("积分不足，现金补充" + String.valueOf(orderJiFen - myJiFen) + "元");
                        tv_price.setText("+" + DataUtil.formatNumber_two(comShopPrice - myJiFen));
                        if (pb.getGoods_type() == 1) {//代表京东自营
                            if (comShopPrice >= 99) {//代表京东商品总金额满99免运费
                                tv_yunMoney.setText("+0.0");
                                comShopMoney = DataUtil.formatNumber_two(comShopPrice - myJiFen);
                                tv_sumMoney.setText(comShopMoney);
                            } else {
                                tv_yunMoney.setText("+8.0");
                                comShopMoney = DataUtil.formatNumber_two(comShopPrice - myJiFen + 8);
                                tv_sumMoney.setText(comShopMoney);
                            }
                        } else if (pb.getGoods_type() == 2) {//代表第三方商城
                            tv_yunMoney.setText("+" + pb.getDelivery());
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice - myJiFen + Double.valueOf(pb.getDelivery()));
                            tv_sumMoney.setText(comShopMoney);
                        } else {
                            tv_yunMoney.setText("");
                            tv_sumMoney.setText("");
                        }
                    } else {
                        // Enough points: orderJiFen is deducted, so with price 60 and 20 points
                        // the price shows 40.
                        tv_jiFenNum.setText("共" + myJiFen + "，可使用" + orderJiFen + "积分");
                        tv_jiFenContext.setVisibility(View.GONE);
                        tv_price.setText("+" + DataUtil.formatNumber_two(comShopPrice - orderJiFen));
                        if (pb.getGoods_type() == 1) {
                            if (comShopPrice >= 99) {
                                tv_yunMoney.setText("+0.0");
                                comShopMoney = DataUtil.formatNumber_two(comShopPrice - orderJiFen);
                                tv_sumMoney.setText(comShopMoney);
                            } else {
                                tv_yunMoney.setText("+8.0");
                                comShopMoney = DataUtil.formatNumber_two(comShopPrice - orderJiFen + 8);
                                tv_sumMoney.setText(comShopMoney);
                            }
                        } else if (pb.getGoods_type() == 2) {
                            tv_yunMoney.setText("+" + pb.getDelivery());
                            comShopMoney = DataUtil.formatNumber_two(comShopPrice - orderJiFen + Double.valueOf(pb.getDelivery()));
                            tv_sumMoney.setText(comShopMoney);
                        } else {
                            tv_yunMoney.setText("");
                            tv_sumMoney.setText("");
                        }
                    }
                }
                break;
            // Sent when prices cannot be computed; it blanks the amount views but does not clear
            // comShopMoney.
            case NoData:
                tv_price.setText("");
                tv_yunMoney.setText("");
                tv_sumMoney.setText("");
                tv_shopNumber.setText("共0件,");
                break;
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路啦！");
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    });

    //获取收货地址信息
    private void getAddress() {
        // Loads the user's addresses: with at least one it shows the address block and picks the
        // one whose is_default is 2, otherwise the first one; with none, or an error code, it
        // shows the "add address" row instead. A null body changes nothing.
        RetrofitHelper.getMyAddress(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                AddressBean addressBean = response.body();
                if (addressBean != null) {
                    if (addressBean.getErrCode() == 0) {//请求成功
                        if (addressBean.getData() != null && addressBean.getData().size() != 0) {
                            img_address.setImageResource(R.mipmap.set_address_icon);
                            rel_address.setVisibility(View.GONE);
                            lin_address.setVisibility(View.VISIBLE);

                            addressData = addressBean.getData();
                            for (AddressBean.DataBean dataBean : addressData) {
                                // Only the first address with is_default 2 is used; the break
                                // stops at it.
                                if (dataBean.getIs_default() == 2) {//代表默认地址
                                    addressId = dataBean.getId();
                                    tv_name.setText(dataBean.getConsignee_name());
                                    tv_mobile.setText(dataBean.getConsignee_mobile());
                                    tv_address.setText(dataBean.getProvince_name() + dataBean.getCity_name() + dataBean.getDistrict_name() + dataBean.getDetail_address());
                                    break;
                                }
                            }
                            // Fallback to the first address runs only while addressId is still 0,
                            // so on a later refresh an earlier choice is kept unless a default
                            // address replaces it.
                            if (addressId == 0) {
                                addressId = addressData.get(0).getId();
                                tv_name.setText(addressData.get(0).getConsignee_name());
                                tv_mobile.setText(addressData.get(0).getConsignee_mobile());
                                tv_address.setText(addressData.get(0).getProvince_name() + addressData.get(0).getCity_name() + addressData.get(0).getDistrict_name() + addressData.get(0).getDetail_address());
                            }
                        } else {
                            img_address.setImageResource(R.mipmap.no_address_icon);
                            lin_address.setVisibility(View.GONE);
                            rel_address.setVisibility(View.VISIBLE);
                        }
                    } else {//请求失败！
                        img_address.setImageResource(R.mipmap.no_address_icon);
                        lin_address.setVisibility(View.GONE);
                        rel_address.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {
                // InternetUtils.isConn decides whether the failure is reported as a server problem
                // or as no network.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * Reads the user's points for the multi-item mode and posts JiFenData_all on success; a
     * missing data object or error code posts NoData with a warning toast.
     */
    private void setUserInfo_all() {
        RetrofitHelper.getUserInfo(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                UserInfoBean userInfoBean = response.body();
                if (userInfoBean != null) {
                    if (userInfoBean.getErrCode() == 0) {
                        if (userInfoBean.getData() == null) {
                            handler.sendEmptyMessage(NoData);
                            Toasty.warning(mActivity, "获取积分失败!", Toast.LENGTH_LONG, true).show();
                        } else {
                            myJiFen = userInfoBean.getData().getIntegral();
                            handler.sendEmptyMessage(JiFenData_all);
                        }
                    } else {
                        Toasty.warning(mActivity, DataUtil.deleteNull(userInfoBean.getMessage()), Toast.LENGTH_LONG, true).show();
                        handler.sendEmptyMessage(NoData);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                // On failure NoData is sent first, then a network or server toast code.
                handler.sendEmptyMessage(NoData);
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void setUserInfo() {
        // Same request as setUserInfo_all, but success posts JiFenData for the single-item
        // calculation.
        RetrofitHelper.getUserInfo(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                UserInfoBean userInfoBean = response.body();
                if (userInfoBean != null) {
                    if (userInfoBean.getErrCode() == 0) {
                        if (userInfoBean.getData() == null) {
                            handler.sendEmptyMessage(NoData);
                            Toasty.warning(mActivity, "获取积分失败!", Toast.LENGTH_LONG, true).show();
                        } else {
                            myJiFen = userInfoBean.getData().getIntegral();
                            handler.sendEmptyMessage(JiFenData);
                        }
                    } else {
                        Toasty.warning(mActivity, DataUtil.deleteNull(userInfoBean.getMessage()), Toast.LENGTH_LONG, true).show();
                        handler.sendEmptyMessage(NoData);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                handler.sendEmptyMessage(NoData);
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * Id of the chosen delivery address; 0 means none chosen, and paying is refused while it stays
     * 0.
     */
    private int addressId = 0;

    /**
     * Routes taps: address rows open picker or editor screens, payment rows set payFlag and show
     * one check mark, and the pay button validates and builds the order before dispatching by
     * payFlag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_address://地址
                Intent intent = new Intent(mActivity, AddressActivity.class);
                intent.putExtra("flag", 1);
                // Request code 85 pairs with result 93 in onActivityResult, which carries the
                // picked address.
                startActivityForResult(intent, 85);
                break;
            case R.id.rel_address://新增地址
                Intent editIntent = new Intent(mActivity, EditAddressActivity.class);
                editIntent.putExtra("flag", 3);
                // Request code 84 pairs with result 92 in onActivityResult, which reloads the
                // address list.
                startActivityForResult(editIntent, 84);
                break;
            case R.id.lin_jiFen://使用积分功能
                break;
            case R.id.rel_weiXin://微信支付
                img_weiXin.setVisibility(View.VISIBLE);
                img_zhiFuBao.setVisibility(View.GONE);
                img_balance.setVisibility(View.GONE);
                // Each payment row shows its own check image and hides the other two, so exactly
                // one method looks selected and payFlag matches it.
                payFlag = 1;
                break;
            case R.id.rel_zhiFuBao://支付宝支付
                img_weiXin.setVisibility(View.GONE);
                img_zhiFuBao.setVisibility(View.VISIBLE);
                img_balance.setVisibility(View.GONE);
                payFlag = 2;
                break;
            case R.id.rel_balance://余额支付
                img_weiXin.setVisibility(View.GONE);
                img_zhiFuBao.setVisibility(View.GONE);
                img_balance.setVisibility(View.VISIBLE);
                payFlag = 3;
                break;
            case R.id.btn_payOrder://支付订单
                // Checks run in order: an address, then a computed total, then at least one item
                // in shopBean; the first one that fails shows its toast and stops.
                if (addressId == 0) {
                    toast_warn("请选择地址！");
                    break;
                }

                if (comShopMoney.length() == 0) {
                    toast_warn("商品有误！");
                    break;
                }

                Log.d(TAG, "onClick: address--" + addressId);
                if (shopBean.getData() == null || shopBean.getData().size() <= 0) {
                    toast_warn("商品有误");
                    break;
                }
                // Builds the order body as a JSON array with one object per item holding "num" and
                // "skuId"; e.g. two items give two objects in list order.
                int[] num = new int[shopData.size()];
                String[] skuId = new String[shopData.size()];
                List<Map> list = new ArrayList<>();
                for (int i = 0; i < shopData.size(); i++) {
                    num[i] = shopData.get(i).getNumber();
                    skuId[i] = shopData.get(i).getSkuId();
                    Map map = new HashMap();
                    map.put("num", num[i]);
                    map.put("skuId", skuId[i]);
                    list.add(map);
                }
                Gson gson = new Gson();
                String result = gson.toJson(list);
                System.out.println("值：" + result);
                // WeChat and balance paths send the JSON order; the balance path first asks for
                // confirmation in a dialog.
                if (payFlag == 1) {//微信支付
                    wxPay(result);
                } else if (payFlag == 2) {//支付宝支付
                    zhiFuBaoPay();
                } else if (payFlag == 3) {//余额支付
                    showPayDialog(result);
                }
                break;
        }
    }

    //微信购买
    private void wxPay(String result) {
        // Submits the order and, on a reply with error code 0 and payParams, fills a PayReq from
        // those params and hands it to the WeChat API held by MainActivity. Any other reply posts
        // Fail; a call failure posts Server or Network.
        RetrofitHelper.commitWxOrder(addressId, result,"", new Callback<WeiXinBean>() {
            @Override
            public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                WeiXinBean weiXinBean = response.body();
                if (weiXinBean != null) {
                    if (weiXinBean.getErrCode() == 0) {
                        WeiXinBean.DataBean.PayParamsBean payParamsBean = weiXinBean.getData().getPayParams();
                        if (payParamsBean != null) {
                            PayReq request = new PayReq();
                            request.appId = payParamsBean.getAppid();
                            request.partnerId = payParamsBean.getPartnerid();
                            request.prepayId = payParamsBean.getPrepayid();
                            request.nonceStr = payParamsBean.getNoncestr();
                            request.timeStamp = payParamsBean.getTimestamp();
                            // "Sign=WXPay" is the fixed package value the WeChat Pay SDK expects
                            // for app payments.
                            request.packageValue = "Sign=WXPay";
                            request.sign = payParamsBean.getSign();
                            request.extData = "app data";
                            // sendReq only launches WeChat; the outcome reaches this screen
                            // through the code 55 event handled in onMessageEvent.
                            MainActivity.wxApi.sendReq(request);
                        } else {
                            handler.sendEmptyMessage(Fail);
                        }
                    } else {
                        handler.sendEmptyMessage(Fail);
                    }
                } else {
                    handler.sendEmptyMessage(Fail);
                }
            }

            @Override
            public void onFailure(Call<WeiXinBean> call, Throwable t) {
                if (InternetUtils.isConn(context)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    //支付宝支付
    private void zhiFuBaoPay() {
        // Fetches an Alipay order string, runs the SDK payment on a new thread and returns its
        // result to the Handler as SDK_PAY_FLAG.
        DBManager.getAliPayOrder(new Callback<ZfbBean>() {
            @Override
            public void onResponse(Call<ZfbBean> call, Response<ZfbBean> response) {
                ZfbBean zfbBean = response.body();
                if (zfbBean != null) {
                    if (zfbBean.getErrCode() == 0) {
                        // DataUtil.deleteNull is applied to the order string before it is handed
                        // to PayTask.
                        final String payInfo = DataUtil.deleteNull(zfbBean.getData());
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(OrderPayActivity.this);
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // its own thread instead of the main thread; the true argument
                                // lets the SDK show its loading view.
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                Log.d(TAG, "onResponse: " + result);

                                // The raw result map goes to the Handler on the main thread, where
                                // ZfbPayResult reads its resultStatus.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        handler.sendEmptyMessage(Fail);
                    }
                } else {
                    handler.sendEmptyMessage(Fail);
                }
            }

            @Override
            public void onFailure(Call<ZfbBean> call, Throwable t) {
                if (InternetUtils.isConn(context)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    //余额提交订单
    private void commitOrderPay(String result) {
        // Pays from the account balance; error code 0 opens the order list (model 2), sets result
        // 95 for the caller and finishes, a non-zero code toasts the server message, and a null
        // body counts as a server fault.
        RetrofitHelper.commitBalanceOrder(addressId, result, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean commonBean = response.body();
                if (commonBean != null) {
                    if (commonBean.getErrCode() == 0) {
                        Intent intent = new Intent(mActivity, MyOrderActivity.class);
                        intent.putExtra("model", 2);
                        startActivity(intent);
                        // setResult must come before finish so the result 95 reaches the screen
                        // that started this one.
                        setResult(95);
                        toast_success("支付成功");
                        finish();
                    } else {
                        toast_error(commonBean.getMessage());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 92 from the address editor (request 84) means an address was saved, so the list
        // is fetched again.
        if (requestCode == 84 && resultCode == 92) {
            getAddress();
        }

        // Result 93 from the picker (request 85) carries id, name, mobile and address extras; the
        // id becomes addressId, and a missing id falls back to 0, which blocks paying again.
        if (requestCode == 85 && resultCode == 93) {
            rel_address.setVisibility(View.GONE);
            lin_address.setVisibility(View.VISIBLE);
            addressId = data.getIntExtra("id", 0);
            tv_name.setText(data.getStringExtra("name"));
            tv_mobile.setText(data.getStringExtra("mobile"));
            tv_address.setText(data.getStringExtra("address"));
        }
    }

    /**
     * Bottom sheet that shows comShopMoney and asks for confirmation; only its pay button submits
     * the balance order, and cancel just closes it.
     */
    private void showPayDialog(String result) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View dialogView = View.inflate(this, R.layout.dialog_pay, null);
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        // Docks the dialog at the bottom, full width and content height, with the menu slide
        // animation.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_menu_animStyle);

        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        TextView tv_money = dialogView.findViewById(R.id.tv_money);
        tv_money.setText("¥" + comShopMoney);

        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);//取消
        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        Button btn_pay = dialogView.findViewById(R.id.btn_pay);//支付
        // The order is submitted before the dialog closes; the result is reported by
        // commitOrderPay's callback, not here.
        btn_pay.setOnClickListener(view -> {
            commitOrderPay(result);
            dialog.dismiss();
        });
    }

    /**
     * Clears the static instance and unregisters from EventBus, matching the registration made in
     * initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        EventBus.getDefault().unregister(this);
    }
}
