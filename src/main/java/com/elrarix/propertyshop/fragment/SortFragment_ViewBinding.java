/*
 * Binds fourteen views of a SortFragment's layout into its fields through ButterKnife's Unbinder
 * contract, and clears them again. The constructor resolves each view by id under the given root
 * and stores it on the fragment. unbind nulls those fields and the stored fragment reference.
 * Binding must finish before any SortFragment code that uses these fields, such as initView, and
 * unbind may be called only once.
 */
package com.elrarix.propertyshop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SortFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Once it is null, the binding counts as cleared.
   */
  private SortFragment target;

  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The quoted
    // field name appears in the exception ButterKnife raises when the view is missing.
    target.lin_search = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'lin_search'", LinearLayout.class);
    target.recyclerView_left = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'recyclerView_left'", RecyclerView.class);
    target.recyclerView_right = Utils.findRequiredViewAsType(source, R.id.recyclerView_right, "field 'recyclerView_right'", RecyclerView.class);
    target.layout_loadTipData = Utils.findRequiredViewAsType(source, R.id.layout_loadTipData, "field 'layout_loadTipData'", LinearLayout.class);
    target.RelLoad_noData = Utils.findRequiredViewAsType(source, R.id.RelLoad_noData, "field 'RelLoad_noData'", RelativeLayout.class);
    target.RelLoad_noInternet = Utils.findRequiredViewAsType(source, R.id.RelLoad_noInternet, "field 'RelLoad_noInternet'", RelativeLayout.class);
    target.RelLoad_loadError = Utils.findRequiredViewAsType(source, R.id.RelLoad_loadError, "field 'RelLoad_loadError'", RelativeLayout.class);
    target.btnLoad_noData = Utils.findRequiredViewAsType(source, R.id.btnLoad_noData, "field 'btnLoad_noData'", Button.class);
    target.btnLoad_noInternet = Utils.findRequiredViewAsType(source, R.id.btnLoad_noInternet, "field 'btnLoad_noInternet'", Button.class);
    target.btnLoad_loadError = Utils.findRequiredViewAsType(source, R.id.btnLoad_loadError, "field 'btnLoad_loadError'", Button.class);
    // refreshLayout is typed as the RefreshLayout interface, so the view found under
    // R.id.refreshLayout must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.lin_layout = Utils.findRequiredViewAsType(source, R.id.lin_layout, "field 'lin_layout'", LinearLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", BezierRadarHeader.class);
    target.footer_view = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footer_view'", BallPulseFooter.class);
  }

  @Override
  public void unbind() {
    SortFragment target = this.target;
    // Guards against a second unbind. The reference is cleared before the fields, so a repeated
    // call always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no references to the bound views, including the
    // header and footer used by its pull listeners.
    target.lin_search = null;
    target.recyclerView_left = null;
    target.recyclerView_right = null;
    target.layout_loadTipData = null;
    target.RelLoad_noData = null;
    target.RelLoad_noInternet = null;
    target.RelLoad_loadError = null;
    target.btnLoad_noData = null;
    target.btnLoad_noInternet = null;
    target.btnLoad_loadError = null;
    target.refreshLayout = null;
    target.lin_layout = null;
    target.header_view = null;
    target.footer_view = null;
  }
}
