/*
 * ButterKnife view binding for ShopActivity: the constructor looks up each @BindView id in the
 * given root view and stores the typed view in the activity's field, and unbind later clears those
 * same fields. The one-argument constructor searches the window's decor view, so the content
 * layout must already be set when it runs.
 */
package com.elrarix.propertyshop.activity.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing from the layout or the view has another type,
    // so renaming an id in activity_shop makes binding fail.
    target.lin_moRen = Utils.findRequiredViewAsType(source, R.id.lin_moRen, "field 'lin_moRen'", LinearLayout.class);
    target.lin_price = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'lin_price'", LinearLayout.class);
    target.lin_new = Utils.findRequiredViewAsType(source, R.id.lin_new, "field 'lin_new'", LinearLayout.class);
    target.view_moRen = Utils.findRequiredView(source, R.id.view_moRen, "field 'view_moRen'");
    target.view_price = Utils.findRequiredView(source, R.id.view_price, "field 'view_price'");
    target.view_new = Utils.findRequiredView(source, R.id.view_new, "field 'view_new'");
    target.img_price = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'img_price'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_moRen = null;
    target.lin_price = null;
    target.lin_new = null;
    target.view_moRen = null;
    target.view_price = null;
    target.view_new = null;
    target.img_price = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
