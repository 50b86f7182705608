/*
 * Finds the five views JiFenActivity uses by resource id and assigns them to its fields; unbind
 * sets those fields back to null.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JiFenActivity_ViewBinding implements Unbinder {
  private JiFenActivity target;

  public JiFenActivity_ViewBinding(JiFenActivity target) {
    // Searches from the window's decor view, so the views are found only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public JiFenActivity_ViewBinding(JiFenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.tv_moreBar = Utils.findRequiredViewAsType(source, R.id.tv_moreBar, "field 'tv_moreBar'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.btn_lookDetail = Utils.findRequiredViewAsType(source, R.id.btn_lookDetail, "field 'btn_lookDetail'", Button.class);
    // The refreshLayout field is filled from the id jiFen_refreshLayout, not an id with the
    // field's name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.jiFen_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiFenActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_moreBar = null;
    target.tv_jifen = null;
    target.btn_lookDetail = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
