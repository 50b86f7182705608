/*
 * Adds a new delivery address or edits an existing one. The "flag" extra picks the mode. Flag 1
 * fills the form from a serialized address and saves with changeMyAddress. Flags 2 and 3 start
 * empty and save with addMyAddress. Before finishing, the screen reports result 93 for flag 1 or 2
 * and 92 for flag 3. Regions are chosen in a three-level picker fed by AreaUtil's parallel name
 * and id lists, and the contacts button fills the name and phone from a picked contact. Refusing
 * the contacts permission closes the screen, and request failures become handler messages shown as
 * toasts.
 */
package com.elrarix.propertyshop.activity.my;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.AddressBean;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.AreaUtil;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.SoftkeyboardUtil;
import com.kyleduo.switchbutton.SwitchButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.rel_area)
    RelativeLayout rel_area;
    @BindView(R.id.edt_detailAddress)
    EditText edt_detailAddress;
    @BindView(R.id.lin_mobileNote)
    LinearLayout lin_mobileNote;
    @BindView(R.id.btn_OK)
    Button btn_OK;
    @BindView(R.id.tv_area)
    TextView tv_area;

    @BindView(R.id.switchButton)
    SwitchButton switchButton;

    /**
     * An id of 0 means no region has been chosen yet. The OK handler rejects the form while any of
     * the three ids is 0.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int districtId = 0;
    /**
     * addressId is used only by the edit path, where it names the record to change.
     */
    private int addressId = 0;
    /**
     * is_default is sent to the server: 1 while the switch is off, 2 while it is on. New addresses
     * start at 1.
     */
    private int is_default = 1;

    private AddressBean.DataBean dataBean;

    /**
     * These are the message codes for this activity's own handler. Their values differ from the
     * Network and Server codes in the other activities.
     */
    private final int SaveFail = 0;
    private final int Network = 1;
    private final int Server = 2;
    /**
     * mFlag stays 0 when the extra is missing. In that case the OK button validates the form but
     * neither save branch runs.
     */
    private int mFlag = 0;
    private final int READ_CONTACTS_PERMISSION = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("编辑地址");
        // Reading the flag and address here relies on initImmersionBar running before initView,
        // which uses both.
        mFlag = getIntent().getIntExtra("flag", 0);
        if (mFlag == 1) {
            dataBean = (AddressBean.DataBean) getIntent().getSerializableExtra("addressBean");
        }
    }

    @Override
    protected void initView() {
        lin_mobileNote.setOnClickListener(this);
        rel_area.setOnClickListener(this);
        btn_OK.setOnClickListener(this);
        // Contacts access is requested each time the view is set up. A refusal closes the screen
        // in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_PERMISSION);
        if (mFlag == 1) {
            if (dataBean != null) {
                // The switch is set before its listener is attached below, so this does not change
                // is_default; the stored value is copied a few lines later. A stored 1 shows the
                // switch off; any other value shows it on.
                if (dataBean.getIs_default() == 1) {
                    switchButton.setChecked(false);
                } else {
                    switchButton.setChecked(true);
                }
                edt_name.setText(dataBean.getConsignee_name());
                edt_mobile.setText(dataBean.getConsignee_mobile());
                tv_area.setText(dataBean.getProvince_name() + dataBean.getCity_name() + dataBean.getDistrict_name());
                edt_detailAddress.setText(dataBean.getDetail_address());
                provinceId = dataBean.getProvince_id();
                cityId = dataBean.getCity_id();
                districtId = dataBean.getDistrict_id();
                addressId = dataBean.getId();
                is_default = dataBean.getIs_default();//开关未拨动时保持原来是否默认
            }
        }

        // Toggling after load overrides the stored value. For example, switching on makes
        // is_default 2, and switching off makes it 1.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                is_default = 2;
            } else {
                is_default = 1;
            }
        });
    }

    @Override
    protected void initData() {
        // AreaUtil's lists are static and shared. They are loaded only if either of the first two
        // levels is empty, so reopening the screen reuses them.
        if (AreaUtil.options1ItemsName.size() == 0 || AreaUtil.options2ItemsName.size() == 0) {
            AreaUtil.addAreaData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_CONTACTS_PERMISSION:
                // An empty results array, as happens when the request is cancelled, is treated
                // like a denial and also closes the screen.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_OK:
                String edtName = edt_name.getText().toString().trim();
                // Spaces are removed before any check, so "138 0000 0000" is validated and sent as
                // 13800000000.
                String edtMobile = edt_mobile.getText().toString().trim().replace(" ", "");
                String area = tv_area.getText().toString().trim();
                String detailText = edt_detailAddress.getText().toString().trim();
                if (edtName.length() == 0) {
                    dialog_warning("请填写收货人姓名！");
                } else if (edtMobile.length() == 0) {
                    dialog_warning("请填写收货人电话！");
                } else if (area.length() == 0 || provinceId == 0 || cityId == 0 || districtId == 0) {
                    dialog_warning("请选择省市区！");
                } else if (detailText.length() == 0) {
                    dialog_warning("请填写街道、单元、门牌号！");
                } else if (!DataUtil.isChinaPhoneLegal(edtMobile)) {
                    dialog_warning("手机号不正确");
                } else {
                    if (mFlag == 2 || mFlag == 3) {
                        saveAddressData(edtName, edtMobile, detailText);
                    } else if (mFlag == 1) {
                        edtAddressData(edtName, edtMobile, detailText);
                    }
                }
                break;

            case R.id.lin_mobileNote:
                Uri uri = Uri.parse("content://contacts/people");
                startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 83);
                break;

            case R.id.rel_area:
                SoftkeyboardUtil.hideSoftKeyboard(mActivity);
                onSelectArea();
                break;
        }
    }

    private void saveAddressData(String edtName, String edtMobile, String detailText) {
        // The current is_default is sent, so the switch position at the moment of submitting
        // decides it.
        RetrofitHelper.addMyAddress(edtName, edtMobile, provinceId, cityId, districtId, detailText, is_default, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                // A null body shows nothing and leaves the screen open. Only an errCode other than
                // 0 shows the save-failure toast.
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        // Flag 2 reports result 93 and flag 3 reports 92 to the activity that
                        // started this one.
                        if (mFlag == 2) {
                            setResult(93);
                        } else if (mFlag == 3) {
                            setResult(92);
                        }
                        EditAddressActivity.this.finish();
                    } else {
                        handler.sendEmptyMessage(SaveFail);
                    }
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

    private void edtAddressData(String edtName, String edtMobile, String detailText) {
        RetrofitHelper.changeMyAddress(addressId, edtName, edtMobile, provinceId, cityId, districtId, detailText, is_default, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        // The edit path always reports 93, the same code the add path uses for
                        // flag 2.
                        setResult(93);
                        EditAddressActivity.this.finish();
                    } else {
                        handler.sendEmptyMessage(SaveFail);
                    }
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
     * The Server case is the last one, so reaching the end of the switch stands in for its break.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case SaveFail:
                toast_warn("保存失败！");
                break;
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路啦！");
        }
        return false;
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the contact pick (code 83) is handled here. A pick that returns no data is ignored.
        if (requestCode == 83) {
            if (data == null) {
                return;
            }
            String[] phoneContacts = getPhoneContacts(data.getData());
            // A contact without a phone number leaves contact[1] null, which empties the mobile
            // field.
            edt_name.setText(phoneContacts[0]);
            edt_mobile.setText(phoneContacts[1]);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns {name, number} for a picked contact, or null if the first query yields no cursor.
     * The name and _ID come from the picked row. The number is the first Phone row whose
     * CONTACT_ID matches that id.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);//联系人Uri，查询条件，查询条件参数，排序
        if (cursor != null) {
            cursor.moveToFirst();//移动到第一行
            //获取联系人姓名
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //取得联系人Id
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            //取得电话号码
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            // The contact id is joined straight into the selection text. Only the first returned
            // row is read, so a contact with several numbers gives whichever number the provider
            // returns first.
            if (phone != null) {
                if (phone.moveToFirst()) {//联系人有电话时取第一个
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
                phone.close();
            }
            // Both cursors are closed before the array is returned.
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    private void onSelectArea() {
        // If either of the first two levels is empty, a load is started and the picker is not
        // shown; the user taps again once the data has arrived.
        if (AreaUtil.options1ItemsName.size() == 0 || AreaUtil.options2ItemsName.size() == 0) {
            AreaUtil.addAreaData();//地区数据未加载 重新请求 加载后再点选择
            // When AreaUtil.flag is still 0 right after the load call, a check-network warning is
            // shown.
            if (AreaUtil.flag == 0) {
                dialog_warning("请检查网络！");
            }
        } else {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(EditAddressActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String area = AreaUtil.options1ItemsName.get(options1)
                            + AreaUtil.options2ItemsName.get(options1).get(options2)
                            + AreaUtil.options3ItemsName.get(options1).get(options2).get(options3);
                    // The three indices select from the nested lists. For example, options 0, 1, 2
                    // give options1ItemsName[0] + options2ItemsName[0][1] +
                    // options3ItemsName[0][1][2], and the ids are read at the same positions
                    // below.
                    tv_area.setText(area);
                    provinceId = AreaUtil.options1ItemsId.get(options1);
                    cityId = AreaUtil.options2ItemsId.get(options1).get(options2);
                    districtId = AreaUtil.options3ItemsId.get(options1).get(options2).get(options3);
                }
            }).setTitleText("配送地区选择")
                    .setTitleColor(getResources().getColor(R.color.red_title))
                    .setDividerColor(Color.BLACK)
                    .setOutSideCancelable(false)
                    .setTextColorCenter(getResources().getColor(R.color.red_title))
                    .setContentTextSize(20)
                    .build();

            // The name lists are passed by level, so the indices the picker returns line up with
            // the matching id lists read in the callback.
            pvOptions.setPicker(AreaUtil.options1ItemsName, AreaUtil.options2ItemsName, AreaUtil.options3ItemsName);
            pvOptions.show();
        }
    }
}
