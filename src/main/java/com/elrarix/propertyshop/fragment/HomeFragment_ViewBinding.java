/*
 * Looks up each required view of HomeFragment's layout by id, checks its type and assigns it to
 * the matching field; unbind clears the same fields so the fragment no longer holds the views.
 */
package com.elrarix.propertyshop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.view.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings already released.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    target.relLayout_search = Utils.findRequiredViewAsType(source, R.id.relLayout_search, "field 'relLayout_search'", RelativeLayout.class);
    target.lin_message = Utils.findRequiredViewAsType(source, R.id.lin_message, "field 'lin_message'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView_sort = Utils.findRequiredViewAsType(source, R.id.recyclerView_sort, "field 'recyclerView_sort'", RecyclerView.class);
    target.recyclerView_sortOne = Utils.findRequiredViewAsType(source, R.id.recyclerView_sortOne, "field 'recyclerView_sortOne'", RecyclerView.class);
    target.recyclerView_sortTwo = Utils.findRequiredViewAsType(source, R.id.recyclerView_sortTwo, "field 'recyclerView_sortTwo'", RecyclerView.class);
    target.recyclerView_sortThree = Utils.findRequiredViewAsType(source, R.id.recyclerView_sortThree, "field 'recyclerView_sortThree'", RecyclerView.class);
    target.recyclerView_everySale = Utils.findRequiredViewAsType(source, R.id.recyclerView_everySale, "field 'recyclerView_everySale'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state check above catches any later call.
    this.target = null;

    target.scrollView = null;
    target.banner = null;
    target.relLayout_search = null;
    target.lin_message = null;
    target.refreshLayout = null;
    target.recyclerView_sort = null;
    target.recyclerView_sortOne = null;
    target.recyclerView_sortTwo = null;
    target.recyclerView_sortThree = null;
    target.recyclerView_everySale = null;
  }
}
