package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

/**
 * Binds and clears AddressActivity's "more" TextView and RecyclerView. unbind may be called only
 * once per binding.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from the layout or has the wrong view type.
    target.tv_moreBar = Utils.findRequiredViewAsType(source, R.id.tv_moreBar, "field 'tv_moreBar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_moreBar = null;
    target.recyclerView = null;
  }
}
