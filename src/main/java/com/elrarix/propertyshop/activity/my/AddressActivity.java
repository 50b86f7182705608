/*
 * Lists the user's shipping addresses and lets them add, edit, delete or set a default address.
 * When opened with flag 1, it also acts as a picker that returns one address. The list is loaded
 * through Retrofit into a swipe adapter. The adapter calls back into edtAddress, onClickItem,
 * deleteAddress and setMoRenAddress. Every outcome becomes a Handler message: list-loading codes
 * switch a full-page tip layout, and action codes show toasts. Adding or editing opens
 * EditAddressActivity with request code 86. A result of 93 reloads the list, and a picked address
 * is returned with that same code 93.
 */
package com.elrarix.propertyshop.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daimajia.swipe.util.Attributes;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.AddressAdapter;
import com.elrarix.propertyshop.bean.AddressBean;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends BaseActivity {


    @BindView(R.id.tv_moreBar)
    TextView tv_moreBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AddressAdapter addressAdapter;
    private ArrayList<AddressBean.DataBean> addressData;

    /**
     * Codes 10, 3, 1 and 2 drive showTipBigLayout states 0 to 3: content, empty, no network and
     * server error. Codes 4 and 5 cover the same two failures with a toast only, so a failed
     * delete or default change leaves the shown list in place.
     */
    private final int Show = 10;
    private final int Network = 1;
    private final int Server = 2;
    private final int NoData = 3;
    private final int mNetwork = 4;
    private final int mServer = 5;

    private final int deleteFail = 6;
    private final int setMoRenFail = 7;
    private final int deleteSuccess = 8;
    private final int setMoRenSuccess = 9;

    /**
     * Read from the launching intent. Only 1 turns item taps into address selection.
     */
    private int flag = 0;


    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Show:
                showTipBigLayout(0);
                break;
            case NoData:
                showTipBigLayout(1);
                break;
            case Network:
                showTipBigLayout(2);
                break;
            case Server:
                showTipBigLayout(3);
                break;
            case mServer:
                toast_warn("服务器跑路啦！");
                break;
            case mNetwork:
                toast_warn("网络不给力~请检查！");
                break;
            case deleteFail:
                toast_warn("删除失败！");
                break;
            case setMoRenFail:
                toast_warn("设置默认失败！");
                break;
            case deleteSuccess:
                toast_success("删除成功！");
                break;
            case setMoRenSuccess:
                toast_success("设置默认成功！");
                break;
        }
        return false;
    });

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("收货地址");
        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        tv_moreBar.setText("新增");
        tv_moreBar.setVisibility(View.VISIBLE);
        tv_moreBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, EditAddressActivity.class);
                intent.putExtra("flag", 2);
                startActivityForResult(intent, 86);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        addressData = new ArrayList<>();
        addressAdapter = new AddressAdapter(this, addressData);
        // Single mode lets only one row's swipe menu be open at a time.
        addressAdapter.setMode(Attributes.Mode.Single); //只能展开一个
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    protected void initData() {
        setAddressData();
    }

    private void setAddressData() {
        RetrofitHelper.getMyAddress(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                AddressBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            handler.sendEmptyMessage(NoData);
                        } else {
                            // The field now points at the response list. The list first passed to
                            // the adapter is left unused.
                            addressData = bean.getData();
                            addressAdapter.refresh(addressData);
                            handler.sendEmptyMessage(Show);
                        }
                    } else {
                        handler.sendEmptyMessage(NoData);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * Flag 1 tells EditAddressActivity to edit the passed address, while the add button above
     * sends flag 2.
     */
    public void edtAddress(final AddressBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBean", data);
        Intent intent = new Intent(mActivity, EditAddressActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 86);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 93 from the edit screen triggers a reload. A back-out or any other
        // result keeps the current list.
        if (requestCode == 86 && resultCode == 93) {
            setAddressData();
        }
    }

    public void onClickItem(final AddressBean.DataBean bean) {
        if (flag == 1) {
            Intent intent = new Intent();
            intent.putExtra("id", bean.getId());
            intent.putExtra("name", bean.getConsignee_name());
            intent.putExtra("mobile", bean.getConsignee_mobile());
            // The parts are joined with no separator. For example, province "A", city "B",
            // district "C" and detail "12号" give "ABC12号".
            intent.putExtra("address", bean.getProvince_name() + bean.getCity_name() + bean.getDistrict_name() + bean.getDetail_address());
            setResult(93, intent);
            finish();
        }
    }


    /**
     * On success, the list is reloaded before the toast is queued, so the deleted row disappears
     * once the reload returns. A null response body shows nothing.
     */
    public void deleteAddress(int id) {
        RetrofitHelper.deleteMyAddress(id, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        setAddressData();
                        handler.sendEmptyMessage(deleteSuccess);
                    } else {
                        handler.sendEmptyMessage(deleteFail);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }

    /**
     * Works the same way as deleteAddress: on success it reloads the list so the new default is
     * shown, and it uses the toast-only failure codes.
     */
    public void setMoRenAddress(int id) {

        RetrofitHelper.setMyAddressDefault(id, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        setAddressData();
                        handler.sendEmptyMessage(setMoRenSuccess);
                    } else {
                        handler.sendEmptyMessage(setMoRenFail);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }


}
