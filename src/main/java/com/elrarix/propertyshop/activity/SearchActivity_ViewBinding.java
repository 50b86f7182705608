/*
 * Binds SearchActivity's back row, search input, search text, two recycler views and refresh
 * layout from a root view, and nulls them on unbind. The one-argument constructor takes the
 * window's decor view as that root, so the content view must already be set. A missing or wrongly
 * typed view throws during construction.
 */
package com.elrarix.propertyshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.recyclerView_remen = Utils.findRequiredViewAsType(source, R.id.recyclerView_remen, "field 'recyclerView_remen'", RecyclerView.class);
    // The layout id is search_refreshLayout while the field is refreshLayout; renaming either one
    // means editing this line.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_back = null;
    target.edt_search = null;
    target.tv_search = null;
    target.recyclerView_remen = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
