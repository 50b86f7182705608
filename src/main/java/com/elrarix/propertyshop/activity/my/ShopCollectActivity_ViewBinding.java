/*
 * Binds ShopCollectActivity's recyclerView field from the activity's decor view or a given source
 * view, and clears it again on unbind. A missing or wrongly typed view throws, and a second call
 * to unbind throws as well.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class ShopCollectActivity_ViewBinding implements Unbinder {
  private ShopCollectActivity target;

  public ShopCollectActivity_ViewBinding(ShopCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCollectActivity_ViewBinding(ShopCollectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
