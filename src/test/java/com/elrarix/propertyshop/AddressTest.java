/*
 * Robolectric tests of the delivery-address screens against the test server. They cover listing,
 * adding with a contact from a stub contacts provider and an area from a three-column picker, and
 * editing. They also cover moving and deleting the default, the form checks, a contact without a
 * phone, and the area row when region data failed to load. Helpers add addresses through the API,
 * read the server's stored rows, find which list rows show the default mark, drive the area
 * picker, and hand an edit screen's result back to the list.
 */
package com.elrarix.propertyshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.activity.my.AddressActivity;
import com.elrarix.propertyshop.activity.my.EditAddressActivity;
import com.elrarix.propertyshop.activity.my.SettingActivity;
import com.elrarix.propertyshop.util.AreaUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    /** 通讯录：所选的联系人，只 id 7 有电话 */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * A phones query returns one number, and only for selection contact_id=7. Any other URI
         * returns one contact whose id is the URI's last segment, so contact 8 has a name but no
         * phone.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Matched by path prefix, so this branch answers any phones query whatever follows the
            // prefix.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{"contact_id", "data1"});
                if ("contact_id=7".equals(selection)) {
                    phones.addRow(new Object[]{7, "139 0011 2233"});
                }
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{"_id", "display_name"});
            contacts.addRow(new Object[]{uri.getLastPathSegment(), "王五"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Adds an address for the logged-in user through the API, with is_default 1 and the province,
     * city and district ids as given.
     */
    private static void address(String name, String mobile, String province, String city, String district, String detail) {
        api("app/addmyaddress", "consignee_name", name, "consignee_mobile", mobile, "province_id", province,
                "city_id", city, "district_id", district, "detail_address", detail, "is_default", "1");
    }

    /**
     * Reads that user's stored addresses from the test server in the order of its array.
     */
    private static List<JsonObject> addresses(int user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement a : server.user(user).getAsJsonArray("addresses")) {
            out.add(a.getAsJsonObject());
        }
        return out;
    }

    /** 服务器上的默认地址（收货人） */
    private static List<String> defaults(int user) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : addresses(user)) {
            // The server marks a default with is_default 2; any other value counts as not default.
            if (a.get("is_default").getAsInt() == 2) {
                out.add(a.get("consignee_name").getAsString());
            }
        }
        return out;
    }

    /** 列表上标着“默认”的行 */
    private static List<Integer> defaultsShown(RecyclerView rv) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Relies on findViewHolderForAdapterPosition, so every row must be laid out; a row
            // that is not laid out would give null here.
            if (rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_moRen).getVisibility() == View.VISIBLE) {
                out.add(i);
            }
        }
        return out;
    }

    /** 地区选择器：三列依次选到这些位置（省、市、区），点确定 */
    private static void pickArea(EditAddressActivity edit, int... at) {
        // Waits until the district list is filled before opening the picker.
        waitFor(() -> !AreaUtil.options3ItemsName.isEmpty());
        click(edit, R.id.rel_area);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds the first NumberPicker in the dialog and takes its parent as the row that holds
        // the province, city and district columns.
        ViewGroup columns = (ViewGroup) find(dialog.getWindow().getDecorView(), NumberPicker.class).getParent();
        // 每次打开编辑页后，省份仍只各列一次
        assertEquals(Arrays.asList("北京市", "浙江省", "广东省"),
                Arrays.asList(((NumberPicker) columns.getChildAt(0)).getDisplayedValues()));
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = (NumberPicker) columns.getChildAt(i);
            picker.setValue(at[i]);
            // setValue does not fire the change listener, so the test calls it by hand; later
            // columns then see the same update a user's scroll would cause.
            if (shadowOf(picker).getOnValueChangeListener() != null) {
                shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, at[i]);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper so the chosen area reaches the form before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first view of the given type, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 保存后回到地址列表（如同返回 93） */
    private static void save(AddressActivity addresses, EditAddressActivity edit) {
        click(edit, R.id.btn_OK);
        // Saving goes through the server, so the test waits until the edit screen finishes itself.
        waitFor(edit::isFinishing);
        // Delivers the edit screen's result code to the list, with no data, as the return from
        // that screen would.
        shadowOf(addresses).receiveResult(new Intent(addresses, EditAddressActivity.class), shadowOf(edit).getResultCode(), null);
    }

    @Test
    public void addressesFromSettingsListAddFromContactsAndAreaPickerAndEdit() {
        // Registers the stub under com.android.contacts so it resolves the URI the picker returns.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        int user = logIn(mobile());
        address("张三", "13800001111", "440000", "440100", "440106", "天河路1号");
        address("李四", "13900002222", "110000", "110100", "110105", "建国路2号");

        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle();
        click(main, R.id.lin_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.rel_address);
        AddressActivity addresses = follow(setting, AddressActivity.class);
        RecyclerView rv = addresses.findViewById(R.id.recyclerView);
        // The list loads asynchronously. Each row's address joins province, city, district and
        // detail with no separators.
        waitFor(() -> column(rv, R.id.tv_userName).equals(Arrays.asList("张三", "李四")));
        assertEquals(Arrays.asList("广东省广州市天河区天河路1号", "北京市北京市朝阳区建国路2号"), column(rv, R.id.tv_address));
        // Only the first row shows the default mark.
        assertEquals(Arrays.asList(0), defaultsShown(rv));

        // 新增：收货人和电话取自通讯录，地区取自选择器
        click(addresses, R.id.tv_moreBar);
        EditAddressActivity add = follow(addresses, EditAddressActivity.class);
        click(add, R.id.lin_mobileNote);
        // The contact row starts a pick intent for a result, and the test answers it with contact
        // 7's URI.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals("王五", text(add, R.id.edt_name));
        // The number is shown as the provider gave it, spaces included.
        assertEquals("139 0011 2233", text(add, R.id.edt_mobile));
        // Positions 1, 0, 1 choose the second province, its first city and its second district.
        pickArea(add, 1, 0, 1);
        assertEquals("浙江省杭州市余杭区", text(add, R.id.tv_area));
        type(add, R.id.edt_detailAddress, "文一西路3号");
        save(addresses, add);
        waitFor(() -> column(rv, R.id.tv_userName).equals(Arrays.asList("张三", "李四", "王五")));
        assertEquals("浙江省杭州市余杭区文一西路3号", column(rv, R.id.tv_address).get(2));
        JsonObject added = addresses(user).get(2);
        // The stored mobile has its spaces removed, and the ids are those of the chosen province,
        // city and district.
        assertEquals(Arrays.asList("13900112233", "330000", "330100", "330110"), Arrays.asList(
                added.get("consignee_mobile").getAsString(), added.get("province_id").getAsString(),
                added.get("city_id").getAsString(), added.get("district_id").getAsString()));

        // 编辑
        clickRow(rv, 1, R.id.lin_edt);
        // Editing row 1 opens the form filled from that address, including the area text.
        EditAddressActivity edit = follow(addresses, EditAddressActivity.class);
        assertEquals(Arrays.asList("李四", "13900002222", "北京市北京市朝阳区"),
                Arrays.asList(text(edit, R.id.edt_name), text(edit, R.id.edt_mobile), text(edit, R.id.tv_area)));
        type(edit, R.id.edt_name, "李小四");
        type(edit, R.id.edt_detailAddress, "建国路8号");
        save(addresses, edit);
        waitFor(() -> column(rv, R.id.tv_userName).equals(Arrays.asList("张三", "李小四", "王五")));
        assertEquals("北京市北京市朝阳区建国路8号", column(rv, R.id.tv_address).get(1));
        // The change reaches the server record at the same position rather than adding a row.
        assertEquals("建国路8号", addresses(user).get(1).get("detail_address").getAsString());
    }

    @Test
    public void oneDefaultAfterAddingOneAsDefaultOrSettingTheDefaultAndDeleting() {
        int user = logIn(mobile());
        address("张三", "13800001111", "440000", "440100", "440106", "天河路1号");
        address("李四", "13900002222", "110000", "110100", "110105", "建国路2号");
        AddressActivity addresses = open(AddressActivity.class);
        RecyclerView rv = addresses.findViewById(R.id.recyclerView);
        waitFor(() -> column(rv, R.id.tv_userName).equals(Arrays.asList("张三", "李四")));

        click(addresses, R.id.tv_moreBar);
        EditAddressActivity add = follow(addresses, EditAddressActivity.class);
        type(add, R.id.edt_name, "王五");
        type(add, R.id.edt_mobile, "13900112233");
        pickArea(add, 2, 1, 0);
        type(add, R.id.edt_detailAddress, "深南大道6号");
        ((SwitchButton) add.findViewById(R.id.switchButton)).setChecked(true);
        // With the switch on while adding, the new address becomes the only default on the server
        // and the only marked row.
        save(addresses, add);
        waitFor(() -> column(rv, R.id.tv_userName).equals(Arrays.asList("张三", "李四", "王五")));
        assertEquals(Arrays.asList("王五"), defaults(user));
        assertEquals(Arrays.asList(2), defaultsShown(rv));
        assertEquals("广东省深圳市福田区深南大道6号", column(rv, R.id.tv_address).get(2));

        clickRow(rv, 1, R.id.btn_moRen);
        // Setting row 1 as default moves the mark to that row alone, and the test checks it after
        // the success toast.
        waitFor(() -> "设置默认成功！".equals(toast()) && defaultsShown(rv).equals(Arrays.asList(1)));
        assertEquals(Arrays.asList("李四"), defaults(user));

        // 删除
        clickRow(rv, 1, R.id.btn_delete);
        // Deleting row 1 removes it, and the other rows keep their order.
        waitFor(() -> column(rv, R.id.tv_userName).equals(Arrays.asList("张三", "王五")));
        assertEquals("删除成功！", toast());
    }

    @Test
    public void addressFormChecksShowTheirMessageAndSendNothing() {
        int user = logIn(mobile());
        EditAddressActivity add = open(EditAddressActivity.class, new Intent().putExtra("flag", 2));
        // With an empty form, the name check fires first.
        click(add, R.id.btn_OK);
        assertEquals("请填写收货人姓名！", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        type(add, R.id.edt_name, "王五");
        type(add, R.id.edt_mobile, "1390011");
        // The area check comes before the mobile check, so the short number is reported only once
        // an area is chosen.
        click(add, R.id.btn_OK);
        assertEquals("请选择省市区！", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        pickArea(add, 0, 0, 0);
        type(add, R.id.edt_detailAddress, "东长安街1号");
        click(add, R.id.btn_OK);
        assertEquals("手机号不正确", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        settle();
        // After the mobile error the screen stays open and nothing reaches the server.
        assertFalse(add.isFinishing());
        assertTrue(addresses(user).isEmpty());
    }

    /** 从通讯录选一位没有电话的联系人：填上姓名，电话留空 */
    @Test
    public void contactWithoutPhoneFillsTheNameOnly() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        logIn(mobile());
        // Opened directly with the extra flag 2 instead of through the list.
        EditAddressActivity add = open(EditAddressActivity.class, new Intent().putExtra("flag", 2));
        click(add, R.id.lin_mobileNote);
        // Contact 8 has no phone row in the stub, so the phones query returns an empty cursor.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/8")));
        assertEquals("王五", text(add, R.id.edt_name));
        assertEquals("", text(add, R.id.edt_mobile));
    }

    /** 地区数据没能加载（如断网）时点地区一栏：提示检查网络，界面不卡住；数据重新加载后即可选择 */
    @Test
    public void areaRowWarnsWhenAreasCouldNotLoadAndPicksOnceLoaded() {
        // Empties all six area lists so the screen has no region data held in memory.
        for (List<?> list : Arrays.asList(AreaUtil.options1ItemsName, AreaUtil.options1ItemsId, AreaUtil.options2ItemsName,
                AreaUtil.options2ItemsId, AreaUtil.options3ItemsName, AreaUtil.options3ItemsId)) {
            list.clear();
        }
        // Makes the next region request fail, so the first attempt to load areas gets no data.
        server.failNext("region", true);
        logIn(mobile());
        EditAddressActivity add = open(EditAddressActivity.class, new Intent().putExtra("flag", 2));
        // 主线程若一再睡眠、等待数据，几秒后放进一个省份让它走出来（否则测试停不下来）
        Thread rescue = new Thread(() -> {
            try {
                Thread.sleep(5000);
                AreaUtil.options2ItemsName.add(new ArrayList<>());
                AreaUtil.options1ItemsName.add("");
            } catch (InterruptedException e) {
                // 点击已及时返回
            }
        });
        rescue.start();
        click(add, R.id.rel_area);
        // Interrupting right after the click ends the rescue thread's sleep, so it adds nothing if
        // the click returned in time.
        rescue.interrupt();
        assertEquals("请检查网络！", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // pickArea waits for the lists to fill, so reaching this point shows the areas were loaded
        // again after the warning.
        pickArea(add, 0, 0, 0);
        assertEquals("北京市北京市东城区", text(add, R.id.tv_area));
    }
}
