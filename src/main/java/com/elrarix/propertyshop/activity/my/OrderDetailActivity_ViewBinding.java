/*
 * Connects OrderDetailActivity's annotated view fields to the views in its layout and later
 * releases them. The constructor looks up each field's id under a root view and casts the view to
 * that field's type. unbind sets the same fields to null and drops the activity reference. Each
 * instance therefore supports one bind followed by one unbind, in that order.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view is not of the given class, and it uses the quoted field name in that message. Each
    // later line follows the same pattern, and any single failure stops the constructor partway.
    target.tv_titleFlag = Utils.findRequiredViewAsType(source, R.id.tv_titleFlag, "field 'tv_titleFlag'", TextView.class);
    target.rel_topWaitPay = Utils.findRequiredViewAsType(source, R.id.rel_topWaitPay, "field 'rel_topWaitPay'", RelativeLayout.class);
    target.tv_countdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdownTime, "field 'tv_countdownTime'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_orderFlag = Utils.findRequiredViewAsType(source, R.id.tv_orderFlag, "field 'tv_orderFlag'", TextView.class);
    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    target.tv_totalNumber = Utils.findRequiredViewAsType(source, R.id.tv_totalNumber, "field 'tv_totalNumber'", TextView.class);
    target.tv_shopCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopCountPrice, "field 'tv_shopCountPrice'", TextView.class);
    target.tv_yunPrice = Utils.findRequiredViewAsType(source, R.id.tv_yunPrice, "field 'tv_yunPrice'", TextView.class);
    target.tv_dJiFen = Utils.findRequiredViewAsType(source, R.id.tv_dJiFen, "field 'tv_dJiFen'", TextView.class);
    target.tv_sumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sumMoney, "field 'tv_sumMoney'", TextView.class);
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tv_orderNum'", TextView.class);
    target.tv_orderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tv_orderTime'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tv_payTime'", TextView.class);
    target.tv_orderBeiZhu = Utils.findRequiredViewAsType(source, R.id.tv_orderBeiZhu, "field 'tv_orderBeiZhu'", TextView.class);
    target.btn_orderOne = Utils.findRequiredViewAsType(source, R.id.btn_orderOne, "field 'btn_orderOne'", TextView.class);
    target.btn_orderTwo = Utils.findRequiredViewAsType(source, R.id.btn_orderTwo, "field 'btn_orderTwo'", TextView.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With every field set to null, the activity object no longer keeps its views from being
    // collected, and any use of these fields after unbind meets null.
    target.tv_titleFlag = null;
    target.rel_topWaitPay = null;
    target.tv_countdownTime = null;
    target.tv_userName = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.tv_orderFlag = null;
    target.img_shop = null;
    target.tv_price = null;
    target.tv_number = null;
    target.tv_shopName = null;
    target.tv_totalPrice = null;
    target.tv_totalNumber = null;
    target.tv_shopCountPrice = null;
    target.tv_yunPrice = null;
    target.tv_dJiFen = null;
    target.tv_sumMoney = null;
    target.tv_orderNum = null;
    target.tv_orderTime = null;
    target.tv_payType = null;
    target.tv_payTime = null;
    target.tv_orderBeiZhu = null;
    target.btn_orderOne = null;
    target.btn_orderTwo = null;
    target.lin_bottom = null;
  }
}
