/*
 * Binds the twenty-three views that OrderPayActivity reads and writes, looked up by id under a
 * root view, and nulls each of them on unbind. The one-argument constructor uses the window's
 * decor view as that root. Lookups run in the order written, and the first missing or wrongly
 * typed view throws, leaving the activity partly bound. unbind clears the stored target before the
 * fields, so it can run only once.
 */
package com.elrarix.propertyshop.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    // Address block: two container layouts, an image and three text views for name, mobile and
    // address.
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    target.rel_address = Utils.findRequiredViewAsType(source, R.id.rel_address, "field 'rel_address'", RelativeLayout.class);
    target.img_address = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'img_address'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The lookup searches only under source, so another screen that also uses the recyclerView id
    // does not interfere.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rel_allJiFen = Utils.findRequiredViewAsType(source, R.id.rel_allJiFen, "field 'rel_allJiFen'", RelativeLayout.class);
    target.tv_jiFenNum = Utils.findRequiredViewAsType(source, R.id.tv_jiFenNum, "field 'tv_jiFenNum'", TextView.class);
    target.tv_jiFenContext = Utils.findRequiredViewAsType(source, R.id.tv_jiFenContext, "field 'tv_jiFenContext'", TextView.class);
    target.tv_shopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shopNumber, "field 'tv_shopNumber'", TextView.class);
    // tv_shopNumber through tv_sumMoney are plain TextViews, so any amounts shown in them are set
    // as text by the activity.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_yunMoney = Utils.findRequiredViewAsType(source, R.id.tv_yunMoney, "field 'tv_yunMoney'", TextView.class);
    target.tv_sumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sumMoney, "field 'tv_sumMoney'", TextView.class);
    // edt_context is the only editable field and btn_payOrder the only Button bound here.
    target.edt_context = Utils.findRequiredViewAsType(source, R.id.edt_context, "field 'edt_context'", EditText.class);
    target.btn_payOrder = Utils.findRequiredViewAsType(source, R.id.btn_payOrder, "field 'btn_payOrder'", Button.class);
    target.lin_jiFen = Utils.findRequiredViewAsType(source, R.id.lin_jiFen, "field 'lin_jiFen'", LinearLayout.class);
    // Each of the three RelativeLayout rows rel_balance, rel_weiXin and rel_zhiFuBao has an
    // ImageView with the same suffix bound just below.
    target.rel_balance = Utils.findRequiredViewAsType(source, R.id.rel_balance, "field 'rel_balance'", RelativeLayout.class);
    target.rel_weiXin = Utils.findRequiredViewAsType(source, R.id.rel_weiXin, "field 'rel_weiXin'", RelativeLayout.class);
    target.rel_zhiFuBao = Utils.findRequiredViewAsType(source, R.id.rel_zhiFuBao, "field 'rel_zhiFuBao'", RelativeLayout.class);
    target.img_balance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'img_balance'", ImageView.class);
    target.img_weiXin = Utils.findRequiredViewAsType(source, R.id.img_weiXin, "field 'img_weiXin'", ImageView.class);
    target.img_zhiFuBao = Utils.findRequiredViewAsType(source, R.id.img_zhiFuBao, "field 'img_zhiFuBao'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than repeating the
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there needs a matching
    // line here.
    target.lin_address = null;
    target.rel_address = null;
    target.img_address = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.recyclerView = null;
    target.rel_allJiFen = null;
    target.tv_jiFenNum = null;
    target.tv_jiFenContext = null;
    target.tv_shopNumber = null;
    target.tv_price = null;
    target.tv_yunMoney = null;
    target.tv_sumMoney = null;
    target.edt_context = null;
    target.btn_payOrder = null;
    target.lin_jiFen = null;
    target.rel_balance = null;
    target.rel_weiXin = null;
    target.rel_zhiFuBao = null;
    target.img_balance = null;
    target.img_weiXin = null;
    target.img_zhiFuBao = null;
  }
}
