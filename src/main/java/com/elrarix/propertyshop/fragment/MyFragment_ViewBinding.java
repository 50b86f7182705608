/*
 * Connects the views of one inflated layout to fields of MyFragment and later disconnects them.
 * The constructor looks up each view by resource id inside the given root, checks its class, and
 * assigns it straight to the fragment's field, so those fields must be visible from this package.
 * unbind reverses that by nulling the same fields. The order is constructor first, then unbind
 * exactly once.
 */
package com.elrarix.propertyshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind; a null value marks these bindings as already cleared.
   */
  private MyFragment target;

  /**
   * source must be a view whose hierarchy contains every id listed below. findRequiredViewAsType
   * fails with an exception when an id is absent or its view is not of the requested class, and
   * the quoted text names the field in that error.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.lin_qianDao = Utils.findRequiredViewAsType(source, R.id.lin_qianDao, "field 'lin_qianDao'", LinearLayout.class);
    target.tv_jiFen = Utils.findRequiredViewAsType(source, R.id.tv_jiFen, "field 'tv_jiFen'", TextView.class);
    target.lin_jiFen = Utils.findRequiredViewAsType(source, R.id.lin_jiFen, "field 'lin_jiFen'", LinearLayout.class);
    target.lin_money = Utils.findRequiredViewAsType(source, R.id.lin_money, "field 'lin_money'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.lin_waitPayMoney = Utils.findRequiredViewAsType(source, R.id.lin_waitPayMoney, "field 'lin_waitPayMoney'", LinearLayout.class);
    target.lin_waitSendGoods = Utils.findRequiredViewAsType(source, R.id.lin_waitSendGoods, "field 'lin_waitSendGoods'", LinearLayout.class);
    target.lin_waitTakeGoods = Utils.findRequiredViewAsType(source, R.id.lin_waitTakeGoods, "field 'lin_waitTakeGoods'", LinearLayout.class);
    target.lin_refund = Utils.findRequiredViewAsType(source, R.id.lin_refund, "field 'lin_refund'", LinearLayout.class);
    target.lin_myOrder = Utils.findRequiredViewAsType(source, R.id.lin_myOrder, "field 'lin_myOrder'", LinearLayout.class);
    target.lin_shopCollect = Utils.findRequiredViewAsType(source, R.id.lin_shopCollect, "field 'lin_shopCollect'", LinearLayout.class);
    target.lin_lookRecord = Utils.findRequiredViewAsType(source, R.id.lin_lookRecord, "field 'lin_lookRecord'", LinearLayout.class);
    target.lin_question = Utils.findRequiredViewAsType(source, R.id.lin_question, "field 'lin_question'", LinearLayout.class);
    target.lin_jieSuanMessage = Utils.findRequiredViewAsType(source, R.id.lin_jieSuanMessage, "field 'lin_jieSuanMessage'", LinearLayout.class);
    target.lin_face = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'lin_face'", LinearLayout.class);
    target.lin_onlineServer = Utils.findRequiredViewAsType(source, R.id.lin_onlineServer, "field 'lin_onlineServer'", LinearLayout.class);
    target.lin_setting = Utils.findRequiredViewAsType(source, R.id.lin_setting, "field 'lin_setting'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The resource id my_refreshLayout differs from the field name refreshLayout, so the error
    // text names the field rather than the id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the reference into a local lets the instance field be cleared before the view fields
    // are reset, so the binding is detached even while that work is still going on.
    MyFragment target = this.target;
    // A second call to unbind lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset in turn, so the fragment no longer keeps
    // references to this layout's views after unbinding.
    target.img_head = null;
    target.tv_login = null;
    target.lin_login = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.lin_qianDao = null;
    target.tv_jiFen = null;
    target.lin_jiFen = null;
    target.lin_money = null;
    target.tv_money = null;
    target.lin_waitPayMoney = null;
    target.lin_waitSendGoods = null;
    target.lin_waitTakeGoods = null;
    target.lin_refund = null;
    target.lin_myOrder = null;
    target.lin_shopCollect = null;
    target.lin_lookRecord = null;
    target.lin_question = null;
    target.lin_jieSuanMessage = null;
    target.lin_face = null;
    target.lin_onlineServer = null;
    target.lin_setting = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
