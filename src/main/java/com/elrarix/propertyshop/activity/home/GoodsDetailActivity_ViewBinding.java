/*
 * Fills the twenty-four view fields of GoodsDetailActivity from a root view by id, and empties
 * them in unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any given root. Each lookup is required and casts to the class
 * named last, so a missing id or a mismatched view type throws while the binding is built rather
 * than later when the field is used. A binding serves one activity and can be unbound once only.
 */
package com.elrarix.propertyshop.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind so that a repeated unbind can be told apart from the
   * first.
   */
  private GoodsDetailActivity target;

  /**
   * The decor view covers the whole window content, so setContentView must have run or every
   * lookup below fails.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order and stop at the first failure; the quoted string is only used to
   * name the field in that exception.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_jdPrice = Utils.findRequiredViewAsType(source, R.id.tv_jdPrice, "field 'tv_jdPrice'", TextView.class);
    target.tv_jiFen = Utils.findRequiredViewAsType(source, R.id.tv_jiFen, "field 'tv_jiFen'", TextView.class);
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    // img_collect and rb_collect are separate views with separate ids, an ImageView and a
    // RadioButton, and both are required to exist.
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.rb_collect = Utils.findRequiredViewAsType(source, R.id.rb_collect, "field 'rb_collect'", RadioButton.class);
    target.tv_shopChannel = Utils.findRequiredViewAsType(source, R.id.tv_shopChannel, "field 'tv_shopChannel'", TextView.class);
    target.tv_yunMoney = Utils.findRequiredViewAsType(source, R.id.tv_yunMoney, "field 'tv_yunMoney'", TextView.class);
    target.tv_jdPrice_cat = Utils.findRequiredViewAsType(source, R.id.tv_jdPrice_cat, "field 'tv_jdPrice_cat'", TextView.class);
    target.tv_jiFen_jdPrice = Utils.findRequiredViewAsType(source, R.id.tv_jiFen_jdPrice, "field 'tv_jiFen_jdPrice'", TextView.class);
    target.tv_price_cat = Utils.findRequiredViewAsType(source, R.id.tv_price_cat, "field 'tv_price_cat'", TextView.class);
    target.tv_jiFen_price = Utils.findRequiredViewAsType(source, R.id.tv_jiFen_price, "field 'tv_jiFen_price'", TextView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.lin_collection = Utils.findRequiredViewAsType(source, R.id.lin_collection, "field 'lin_collection'", LinearLayout.class);
    target.lin_mobile = Utils.findRequiredViewAsType(source, R.id.lin_mobile, "field 'lin_mobile'", LinearLayout.class);
    // The class given last must match the layout: a FrameLayout id bound here fails at this line
    // if the layout uses another container type.
    target.fLayout_toShopCat = Utils.findRequiredViewAsType(source, R.id.fLayout_toShopCat, "field 'fLayout_toShopCat'", FrameLayout.class);
    target.tv_shopCat_number = Utils.findRequiredViewAsType(source, R.id.tv_shopCat_number, "field 'tv_shopCat_number'", TextView.class);
    target.lin_addShopCat = Utils.findRequiredViewAsType(source, R.id.lin_addShopCat, "field 'lin_addShopCat'", LinearLayout.class);
    target.lin_oneMoney = Utils.findRequiredViewAsType(source, R.id.lin_oneMoney, "field 'lin_oneMoney'", LinearLayout.class);
    target.lin_twoMoney = Utils.findRequiredViewAsType(source, R.id.lin_twoMoney, "field 'lin_twoMoney'", LinearLayout.class);
    // This binding finds refreshLayout under the plain refreshLayout id, unlike the shop cart
    // binding, which uses shopCat_refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_detail = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail, "field 'recyclerView_detail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Throwing here stops a second unbind from running against an activity that is no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling list mirrors the constructor one for one, so a field added to the constructor
    // needs a matching line here or its view stays referenced.
    target.img_shop = null;
    target.tv_price = null;
    target.tv_jdPrice = null;
    target.tv_jiFen = null;
    target.tv_shopName = null;
    target.img_collect = null;
    target.rb_collect = null;
    target.tv_shopChannel = null;
    target.tv_yunMoney = null;
    target.tv_jdPrice_cat = null;
    target.tv_jiFen_jdPrice = null;
    target.tv_price_cat = null;
    target.tv_jiFen_price = null;
    target.img_share = null;
    target.lin_collection = null;
    target.lin_mobile = null;
    target.fLayout_toShopCat = null;
    target.tv_shopCat_number = null;
    target.lin_addShopCat = null;
    target.lin_oneMoney = null;
    target.lin_twoMoney = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.recyclerView_detail = null;
  }
}
