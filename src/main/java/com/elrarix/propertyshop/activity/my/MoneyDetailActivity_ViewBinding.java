/*
 * Butter Knife binding for MoneyDetailActivity. It finds the date button, the SmartRefreshLayout
 * and the RecyclerView by id in the source view and sets them on the activity. A missing view, or
 * one of the wrong type, makes findRequiredViewAsType throw. unbind nulls these fields once.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoneyDetailActivity_ViewBinding implements Unbinder {
  private MoneyDetailActivity target;

  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target) {
    // Searches from the window's decor view when no source view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target, View source) {
    this.target = target;

    target.btn_date = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btn_date'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoneyDetailActivity target = this.target;
    // target is nulled below, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_date = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
