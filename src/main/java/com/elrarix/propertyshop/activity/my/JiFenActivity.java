/*
 * Shows the user's point balance and a two-column grid of goods that is paged in from the server
 * 20 items at a time, with buttons leading to a rules screen and a detail screen. initView builds
 * the adapter over an empty list. initData requests page 1 and installs the load-more listener,
 * and onResume reads the balance again each time the screen returns. setReSaleShop reads the
 * paging state (page, pageFlag, FIRST_DATA, MORE_OVER) before each request, and its callback
 * updates it afterwards. List outcomes are posted to handler as message codes that choose the tip
 * layout.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.JifenSaleAdapter;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.bean.UserInfoBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JiFenActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_moreBar)
    TextView tv_moreBar;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.btn_lookDetail)
    Button btn_lookDetail;
    @BindView(R.id.jiFen_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private JifenSaleAdapter jifenSaleAdapter;
    /**
     * Replaced by each response's page list in setReSaleShop, so after the first reply it no
     * longer refers to the list given to the adapter in initView.
     */
    private ArrayList<ShopBean.DataBean> shopData;

    private int page = 1;//页数
    /**
     * Page on which the server total was reached; later load-more pulls restore page to it and
     * send no request.
     */
    private int pageFlag;
    private boolean FIRST_DATA;//第一次请求是否满一页
    private boolean MORE_OVER;//更多数据是否加载完毕
    private static final int FIRST = 1;//第一页
    private static final int LOAD_MORE = 3;//加载更多

    private final int Show = 0;//显示
    private final int Network = 1;//网络不给力
    private final int Server = 2;//服务器溜走啦
    private final int NoData = 3;//无数据

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("积分兑换");
    }

    @Override
    protected void initView() {
        shopData = new ArrayList<>();
        tv_moreBar.setText("规则");//规则
        tv_moreBar.setVisibility(View.VISIBLE);
        tv_moreBar.setOnClickListener(this);
        btn_lookDetail.setOnClickListener(this);

        refreshLayout.setEnableRefresh(false);/*禁止刷新*/

        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));//两列网格布局
        recyclerView.setNestedScrollingEnabled(true);//支持嵌套滚动
        jifenSaleAdapter = new JifenSaleAdapter(mActivity, shopData);
        recyclerView.setAdapter(jifenSaleAdapter);
    }

    @Override
    protected void initData() {
        setReSaleShop(FIRST);//获取全部商品列表

        // The footer animation is ended one second after each pull whether or not the request has
        // returned; the callback may end it sooner.
        refreshLayout.setOnLoadMoreListener(layout -> {//加载更多
            setReSaleShop(LOAD_MORE);
            layout.getLayout().postDelayed(() -> layout.finishLoadMore(), 1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so the balance is read again after coming back from the rules
        // or detail screens.
        setUserInfo();
    }

    //我的积分
    private void setUserInfo() {
        RetrofitHelper.getUserInfo(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                UserInfoBean userInfoBean = response.body();
                // A failed call, a nonzero error code or missing data leaves the previous balance
                // text as it was.
                if (userInfoBean != null && userInfoBean.getErrCode() == 0 && userInfoBean.getData() != null) {
                    tv_jifen.setText(String.valueOf(userInfoBean.getData().getIntegral()));
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ji_fen;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_moreBar://规则
                startActivity(JifenRuleActivity.class);
                break;
            case R.id.btn_lookDetail://明细
                startActivity(JiFenDetailActivity.class);
                break;
            default:
                break;
        }
    }

    ////商品列表
    private void setReSaleShop(int flag) {
        // FIRST resets to page 1. LOAD_MORE advances only while FIRST_DATA is set and MORE_OVER is
        // not; once MORE_OVER is set, it shows the no-more footer and returns without a request.
        // Any other case, such as load-more after a short first page, requests page 1 again, and
        // its reply only marks loading finished. Example with total 45: page 1 returns 20, so
        // FIRST_DATA is true; page 2 brings the count to 40; page 3 returns 5, so 45 equals the
        // total, MORE_OVER becomes true and pageFlag is 3.
        if (flag == FIRST) page = 1;//第一页
        else if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) page++;//加载更多不是最后一页 页数加一
        else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {//加载刚好最后一页
            page = pageFlag;
            refreshLayout.finishLoadMoreWithNoMoreData();//提示 全部加载完毕
            return;
        } else page = 1;//其他情况恢复第一页
        // Asks for 20 items of the current page; the remaining arguments are constants for this
        // listing.
        RetrofitHelper.getShop(page,20,2, null, null, 0, 0,new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                ShopBean shopBean = response.body();
                if (shopBean != null) {
                    if (shopBean.getErrCode() == 0 && shopBean.getData() != null) {
                        shopData = shopBean.getData();
                        if (flag == FIRST) {/*第一次加载*/
                            if (shopData.size() == 0) {//无数据
                                jifenSaleAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else {//有数据
                                if (shopData.size() < 20) {//数据少 一页 无法滚动
                                    jifenSaleAdapter.refresh(shopData);
                                    FIRST_DATA = false;//第一次加载 小于一页
                                    handler.sendEmptyMessage(Show);
                                } else {//数据多 一页多数据 可以滚动
                                    jifenSaleAdapter.refresh(shopData);
                                    handler.sendEmptyMessage(Show);//显示
                                    //判断后面是否有数据
                                    int size = (page - 1) * 20 + shopData.size();//当前已加载数据总数
                                    if (shopBean.getTotal() == size) FIRST_DATA = false;//一页多数据 满一页 加载完毕
                                    else FIRST_DATA = true;//一页多数据 满一页 没有加载完
                                }
                            }
                        } else {
                            // Items are appended only when the first page was full. Otherwise this
                            // reply came from a page-1 refetch, so its items are not added and
                            // only the no-more footer is shown.
                            if (FIRST_DATA || MORE_OVER) {//加载 and 第一次加载满一页 and  第二次加载满一页
                                jifenSaleAdapter.loadMore(shopData);//加载更多
                                int size = (page - 1) * 20 + shopData.size();//当前已加载数据总数
                                if (shopBean.getTotal() == size) {
                                    MORE_OVER = true;//加载到最后一页
                                    pageFlag = page;
                                    finishLoadLayout(0);//提示 全部加载完毕
                                } else {
                                    MORE_OVER = false;
                                    finishLoadLayout(1);//结束加载
                                }
                            } else finishLoadLayout(0);//提示 第一次加载全部加载完毕
                        }
                    } else if (flag == LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        onFailure(call, null);
                    } else {//无数据
                        jifenSaleAdapter.clearData();
                        handler.sendEmptyMessage(NoData);//无数据
                        finishRefreshLayout(flag);//结束刷新
                    }
                } else onFailure(call, null);//服务器出错 同请求失败
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                // Stepping page back makes the next pull ask for the same page again.
                if (flag == LOAD_MORE) {//加载更多失败 保留已显示的列表 页数退回
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                jifenSaleAdapter.clearData();
                // A working connection is taken to mean the failure is on the server side, so the
                // server tip is chosen; without one, the network tip is shown.
                if (InternetUtils.isConn(mActivity)) handler.sendEmptyMessage(Server);//服务器溜走啦
                else handler.sendEmptyMessage(Network);//连接不给力
                finishRefreshLayout(flag);//结束刷新
            }
        });
    }

    //结束刷新
    public void finishRefreshLayout(int flag) {
        // FIRST has nothing to stop because pull-to-refresh is disabled here. LOAD_MORE only ends
        // the footer animation and does not mark the list complete.
        switch (flag) {
            case FIRST:
                break;
            case LOAD_MORE:
                refreshLayout.finishLoadMore();
                break;
        }
    }

    /**
     * 0 marks the list as fully loaded, so the footer stops offering more; any other value just
     * ends the current load.
     */
    public void finishLoadLayout(int flag) {
        switch (flag) {
            case 0:
                refreshLayout.finishLoadMoreWithNoMoreData();
                break;
            default:
                refreshLayout.finishLoadMore();
                break;
        }
    }
    //数据显示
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
        }
        return false;
    });
}
