/*
 * Shows a two-pane category browser: a left list of categories and a right list of the selected
 * category's content, both fetched over Retrofit. setLeftData loads the categories, fills the left
 * adapter and then calls setRightData with the first category's id. Tapping a left item, pulling
 * down or pulling up changes selectPosition and reloads the right list for that category.
 * Left-side failures go through the handler to a full-screen tip panel with retry buttons, while
 * right-side failures only show a toast. initData relies on the lists and adapters that initView
 * creates.
 */
package com.elrarix.propertyshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseFragment;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.SearchActivity;
import com.elrarix.propertyshop.adapter.SortLeftAdapter;
import com.elrarix.propertyshop.adapter.SortRightAdapter;
import com.elrarix.propertyshop.bean.SortLeftBean;
import com.elrarix.propertyshop.bean.SortRightBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.SortLeftUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SortFragment extends BaseFragment implements View.OnClickListener{
    private final String TAG = "SortFragment";

    @BindView(R.id.lin_search)
    LinearLayout lin_search;
    @BindView(R.id.recyclerView_left)
    RecyclerView recyclerView_left;
    @BindView(R.id.recyclerView_right)
    RecyclerView recyclerView_right;

    @BindView(R.id.layout_loadTipData)
    LinearLayout layout_loadTipData;
    @BindView(R.id.RelLoad_noData)
    RelativeLayout RelLoad_noData;
    @BindView(R.id.RelLoad_noInternet)
    RelativeLayout RelLoad_noInternet;
    @BindView(R.id.RelLoad_loadError)
    RelativeLayout RelLoad_loadError;
    @BindView(R.id.btnLoad_noData)
    Button btnLoad_noData;
    @BindView(R.id.btnLoad_noInternet)
    Button btnLoad_noInternet;
    @BindView(R.id.btnLoad_loadError)
    Button btnLoad_loadError;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lin_layout)
    LinearLayout lin_layout;

    @BindView(R.id.footer_view)
    BallPulseFooter footer_view;
    @BindView(R.id.header_view)
    BezierRadarHeader header_view;

    private ArrayList<SortLeftBean.DataBean> sortLeftData;
    private ArrayList<SortRightBean.DataBean> sortRightData;

    private SortLeftAdapter sortLeftAdapter;
    private SortRightAdapter sortRightAdapter;


    /**
     * Message codes 1 to 3 come from right-list loads and only trigger a warning toast.
     */
    private final int Network = 1;
    private final int Server = 2;
    private final int NoData = 3;

    /**
     * Codes 0 and below come from left-list loads and pick a state for showTipBigLayout. 0 hides
     * the tip panel, -1 shows the no-internet panel, -2 shows the load-error panel and -3 shows
     * the no-data panel.
     */
    private final int mShow = 0;
    private final int mNetwork = -1;
    private final int mServer = -2;
    private final int mNoData = -3;

    /**
     * Index into sortLeftData of the category whose content is shown on the right. The pull
     * listeners keep it between 0 and sortLeftData.size() - 1.
     */
    private int selectPosition = 0;

    /**
     * setLeftData and setRightData post their outcome codes here. Positive and non-positive codes
     * are kept apart, so a failed right-list load never covers the screen with the tip panel.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Network:
                    toast_warn("网络不给力~请检查！");
                    break;
                case Server:
                    toast_warn("服务器跑路了~");
                    break;
                case NoData:
                    toast_warn("暂无数据");
                    break;
                case mShow:
                    showTipBigLayout(0);
                    break;
                case mNetwork:
                    showTipBigLayout(2);
                    break;
                case mServer:
                    showTipBigLayout(3);
                    break;
                case mNoData:
                    showTipBigLayout(1);
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, and that base method does
            // nothing.
            return false;
        }
    });

    @Override
    protected int initLayout() {
        return R.layout.fragment_sort;
    }

    @Override
    protected void initView(View view) {
        //点击事件
        btnLoad_noData.setOnClickListener(this);
        btnLoad_noInternet.setOnClickListener(this);
        btnLoad_loadError.setOnClickListener(this);

        lin_search.setOnClickListener(v -> startActivity(SearchActivity.class));

        recyclerView_left.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapters start with empty lists. setLeftData and setRightData later replace the
        // lists and call refresh.
        sortLeftData = new ArrayList<>();
        sortLeftAdapter = new SortLeftAdapter(mActivity, sortLeftData);
        recyclerView_left.setAdapter(sortLeftAdapter);

        //右侧RecyclerView
        recyclerView_right.setHasFixedSize(true);
        recyclerView_right.setNestedScrollingEnabled(false);
        recyclerView_right.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView_right.setRecycledViewPool(recycledViewPool);
        recyclerView_right.setLayoutManager(new LinearLayoutManager(mActivity));
        sortRightData = new ArrayList<>();
        sortRightAdapter = new SortRightAdapter(mActivity, sortRightData);
        recyclerView_right.setAdapter(sortRightAdapter);
        // selectPosition starts at 0, so the first-category background is applied before any data
        // arrives.
        if (selectPosition == 0) {
            lin_layout.setBackground(getResources().getDrawable(R.drawable.sort_right_one_bg));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A left tap scrolls the right list back to the top, records the tapped position and
        // fetches that category's content. Only position 0 uses the sort_right_one_bg background.
        sortLeftAdapter.setOnItemLeftClickListener(new SortLeftAdapter.OnItemLeftClickListener() {
            @Override
            public void onItemLeftClick(int categoryId, int itemPosition) {
                recyclerView_right.smoothScrollToPosition(0);
                selectPosition = itemPosition;
                setRightData(categoryId);
                if (selectPosition == 0) {
                    lin_layout.setBackground(getResources().getDrawable(R.drawable.sort_right_one_bg));
                } else {
                    lin_layout.setBackground(getResources().getDrawable(R.drawable.sort_right_bg));
                }
            }
        });

        setLeftData();

        // Pulling down steps to the previous category. For example, with selectPosition 2 it
        // becomes 1, SortLeftUtil.selectValue becomes 1, index 1 is marked in the left list and
        // the right list reloads for sortLeftData.get(1).getId(). At position 0 the header is
        // hidden and nothing loads.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            if (selectPosition == 0) {
                header_view.setVisibility(View.GONE);
            } else {
                header_view.setVisibility(View.VISIBLE);
                SortLeftUtil.selectValue = --selectPosition;
                changeData(selectPosition);
                if (selectPosition == 0) {
                    lin_layout.setBackground(getResources().getDrawable(R.drawable.sort_right_one_bg));
                } else {
                    lin_layout.setBackground(getResources().getDrawable(R.drawable.sort_right_bg));
                }
                setRightData(sortLeftData.get(selectPosition).getId());
            }
            // The refresh is finished 500 ms later in either branch, without waiting for the
            // network reply.
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishRefresh();
            }, 500);
        });
        // Pulling up steps to the next category. With five categories and selectPosition 3, it
        // becomes 4 and the fifth category loads. At position 4 the check 4 + 1 >= 5 hides the
        // footer and nothing loads.
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            if (selectPosition + 1 >= sortLeftData.size()) {
                footer_view.setVisibility(View.GONE);
            } else {
                footer_view.setVisibility(View.VISIBLE);
                SortLeftUtil.selectValue = ++selectPosition;
                changeData(selectPosition);
                // Any position reached here is at least 1, so the non-first background always
                // applies.
                lin_layout.setBackground(getResources().getDrawable(R.drawable.sort_right_bg));
                setRightData(sortLeftData.get(selectPosition).getId());
            }
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishLoadMore();
            }, 500);
        });

    }

    /**
     * Clears isChecked on every category except index, whose flag is flipped, then hands the list
     * to the left adapter to redraw.
     */
    private void changeData(int index) {
        for (int i = 0; i < sortLeftData.size(); i++) {
            if (index == i) {
                if (sortLeftData.get(i).isChecked) {
                    sortLeftData.get(i).isChecked = false;
                } else {
                    sortLeftData.get(i).isChecked = true;
                }
            } else {
                sortLeftData.get(i).isChecked = false;
            }
        }
        sortLeftAdapter.refresh(sortLeftData);
    }

    //分类左侧接口数据
    private void setLeftData() {
        // onResponse tells three outcomes apart. errCode 0 with a non-empty list shows the
        // content, a non-zero errCode or an empty list shows the no-data panel, and a null body
        // shows the load-error panel.
        RetrofitHelper.getSortLeft(0, new Callback<SortLeftBean>() {
            @Override
            public void onResponse(Call<SortLeftBean> call, Response<SortLeftBean> response) {
                SortLeftBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0 && bean.getData() != null && bean.getData().size() != 0) {
                        // The tip panel is hidden first. The fetched list then replaces
                        // sortLeftData, and the right list is loaded for the first category's id.
                        handler.sendEmptyMessage(mShow);
                        sortLeftData = bean.getData();
                        sortLeftAdapter.refresh(sortLeftData);
                        setRightData(bean.getData().get(0).getId());
                    } else {
                        handler.sendEmptyMessage(mNoData);
                    }
                } else {
                    handler.sendEmptyMessage(mServer);
                }
            }

            @Override
            public void onFailure(Call<SortLeftBean> call, Throwable t) {
                // On a transport failure, a live connection leads to the load-error panel, and no
                // connection leads to the no-internet panel.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }

    //分类右侧接口数据
    private void setRightData(int id) {
        RetrofitHelper.getSortRight(id, new Callback<SortRightBean>() {
            @Override
            public void onResponse(Call<SortRightBean> call, Response<SortRightBean> response) {
                SortRightBean bean = response.body();
                if (bean != null) {
                    // sortRightData is replaced only on errCode 0 with a non-empty list. A
                    // non-zero errCode or an empty list leaves the previous right list on screen
                    // and shows a no-data toast.
                    if (bean.getErrCode() == 0 && bean.getData() != null && bean.getData().size() != 0) {
                        sortRightData = bean.getData();
                        sortRightAdapter.refresh(sortRightData);
                    } else {
                        handler.sendEmptyMessage(NoData);
                    }
                }
            }

            @Override
            public void onFailure(Call<SortRightBean> call, Throwable t) {
                // Failures are split by connectivity as in setLeftData, but they end in a toast
                // rather than the tip panel.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * tipType 1, 2 and 3 show the tip container with exactly one of the no-data, no-internet or
     * load-error panels. Any other value, such as 0, hides the container.
     */
    public void showTipBigLayout(int tipType) {
        if (tipType == 1) {
            layout_loadTipData.setVisibility(View.VISIBLE);
            RelLoad_noData.setVisibility(View.VISIBLE);
            RelLoad_noInternet.setVisibility(View.GONE);
            RelLoad_loadError.setVisibility(View.GONE);
        } else if (tipType == 2) {
            layout_loadTipData.setVisibility(View.VISIBLE);
            RelLoad_noData.setVisibility(View.GONE);
            RelLoad_noInternet.setVisibility(View.VISIBLE);
            RelLoad_loadError.setVisibility(View.GONE);
        } else if (tipType == 3) {
            layout_loadTipData.setVisibility(View.VISIBLE);
            RelLoad_noData.setVisibility(View.GONE);
            RelLoad_noInternet.setVisibility(View.GONE);
            RelLoad_loadError.setVisibility(View.VISIBLE);
        } else {
            layout_loadTipData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // All three retry buttons rerun setLeftData, which on success also reloads the right list
        // for the first category.
        switch (v.getId()) {
            case R.id.btnLoad_noData:
                setLeftData();
                break;
            case R.id.btnLoad_noInternet:
                setLeftData();
                break;
            case R.id.btnLoad_loadError:
                setLeftData();
                break;
            default:
                break;
        }
    }

}
