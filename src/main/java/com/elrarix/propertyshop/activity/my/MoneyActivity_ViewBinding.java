/*
 * Butter Knife binding for MoneyActivity. It looks up the title bar text item, the balance text
 * and the recharge button by id and assigns them to the activity. unbind clears the same fields,
 * and a second call throws IllegalStateException.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyActivity_ViewBinding(MoneyActivity target, View source) {
    this.target = target;

    target.tv_moreBar = Utils.findRequiredViewAsType(source, R.id.tv_moreBar, "field 'tv_moreBar'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btn_recharged = Utils.findRequiredViewAsType(source, R.id.btn_recharged, "field 'btn_recharged'", Button.class);
  }

  @Override
  public void unbind() {
    MoneyActivity target = this.target;
    // Nulling target below makes this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_moreBar = null;
    target.tv_money = null;
    target.btn_recharged = null;
  }
}
