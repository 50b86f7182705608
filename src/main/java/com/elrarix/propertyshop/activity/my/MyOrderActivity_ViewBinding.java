/*
 * Looks up the order screen's views inside a root view, stores them in a MyOrderActivity's fields,
 * and clears those fields again on unbind. Each of the six groups (all, waitPayMoney,
 * waitSendGoods, waitTakeGoods, finish, refund) gets a LinearLayout, a TextView and a plain View,
 * and there is also one SmartRefreshLayout and one RecyclerView. The constructor needs the
 * activity's layout already set, and unbind may run only once.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the binding is already released.
   */
  private MyOrderActivity target;

  /**
   * The window's decor view is the search root, so ids are looked up across the whole activity
   * window.
   */
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. A missing id or a wrong
    // type throws, with the quoted field name in the message, and the lookups after it never run.
    target.lin_all = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'lin_all'", LinearLayout.class);
    target.lin_waitPayMoney = Utils.findRequiredViewAsType(source, R.id.lin_waitPayMoney, "field 'lin_waitPayMoney'", LinearLayout.class);
    target.lin_waitSendGoods = Utils.findRequiredViewAsType(source, R.id.lin_waitSendGoods, "field 'lin_waitSendGoods'", LinearLayout.class);
    target.lin_waitTakeGoods = Utils.findRequiredViewAsType(source, R.id.lin_waitTakeGoods, "field 'lin_waitTakeGoods'", LinearLayout.class);
    target.lin_finish = Utils.findRequiredViewAsType(source, R.id.lin_finish, "field 'lin_finish'", LinearLayout.class);
    target.lin_refund = Utils.findRequiredViewAsType(source, R.id.lin_refund, "field 'lin_refund'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_waitPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_waitPayMoney, "field 'tv_waitPayMoney'", TextView.class);
    target.tv_waitSendGoods = Utils.findRequiredViewAsType(source, R.id.tv_waitSendGoods, "field 'tv_waitSendGoods'", TextView.class);
    target.tv_waitTakeGoods = Utils.findRequiredViewAsType(source, R.id.tv_waitTakeGoods, "field 'tv_waitTakeGoods'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    // The view_ entries stay plain View, so no cast is checked for them.
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
    target.view_waitPayMoney = Utils.findRequiredView(source, R.id.view_waitPayMoney, "field 'view_waitPayMoney'");
    target.view_waitSendGoods = Utils.findRequiredView(source, R.id.view_waitSendGoods, "field 'view_waitSendGoods'");
    target.view_waitTakeGoods = Utils.findRequiredView(source, R.id.view_waitTakeGoods, "field 'view_waitTakeGoods'");
    target.view_finish = Utils.findRequiredView(source, R.id.view_finish, "field 'view_finish'");
    target.view_refund = Utils.findRequiredView(source, R.id.view_refund, "field 'view_refund'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is cleared before the views are nulled, so a second call fails the null check
    // instead of running again.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null.
    target.lin_all = null;
    target.lin_waitPayMoney = null;
    target.lin_waitSendGoods = null;
    target.lin_waitTakeGoods = null;
    target.lin_finish = null;
    target.lin_refund = null;
    target.tv_all = null;
    target.tv_waitPayMoney = null;
    target.tv_waitSendGoods = null;
    target.tv_waitTakeGoods = null;
    target.tv_finish = null;
    target.tv_refund = null;
    target.view_all = null;
    target.view_waitPayMoney = null;
    target.view_waitSendGoods = null;
    target.view_waitTakeGoods = null;
    target.view_finish = null;
    target.view_refund = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
