/*
 * Connects a ShopCatFragment to the views of its inflated layout through ButterKnife's Unbinder
 * contract, and later disconnects them. The constructor looks up eleven views under the given root
 * by resource id and writes each into the matching field of the fragment. unbind then clears those
 * fields and the stored fragment reference. The constructor must run before the fragment reads any
 * of these fields, and unbind may run only once per binding.
 */
package com.elrarix.propertyshop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopCatFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ShopCatFragment target;

  public ShopCatFragment_ViewBinding(ShopCatFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the stated class. The quoted
    // text names the field in the exception ButterKnife raises when a required view is missing.
    target.lin_bottom_jieSua = Utils.findRequiredViewAsType(source, R.id.lin_bottom_jieSua, "field 'lin_bottom_jieSua'", LinearLayout.class);
    target.layoutShop_TipData = Utils.findRequiredViewAsType(source, R.id.layoutShop_TipData, "field 'layoutShop_TipData'", LinearLayout.class);
    target.linShop_noData = Utils.findRequiredViewAsType(source, R.id.linShop_noData, "field 'linShop_noData'", LinearLayout.class);
    target.linShop_noInternet = Utils.findRequiredViewAsType(source, R.id.linShop_noInternet, "field 'linShop_noInternet'", LinearLayout.class);
    target.linShop_loadError = Utils.findRequiredViewAsType(source, R.id.linShop_loadError, "field 'linShop_loadError'", LinearLayout.class);
    target.recyclerView_reSale = Utils.findRequiredViewAsType(source, R.id.recyclerView_reSale, "field 'recyclerView_reSale'", RecyclerView.class);
    // The field name and the layout id differ here: refreshLayout is bound to
    // R.id.shopCat_refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shopCat_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.btn_jieSua = Utils.findRequiredViewAsType(source, R.id.btn_jieSua, "field 'btn_jieSua'", Button.class);
    target.tv_sumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sumMoney, "field 'tv_sumMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCatFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds references to the views bound above.
    target.lin_bottom_jieSua = null;
    target.layoutShop_TipData = null;
    target.linShop_noData = null;
    target.linShop_noInternet = null;
    target.linShop_loadError = null;
    target.recyclerView_reSale = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mCheckBox = null;
    target.btn_jieSua = null;
    target.tv_sumMoney = null;
  }
}
