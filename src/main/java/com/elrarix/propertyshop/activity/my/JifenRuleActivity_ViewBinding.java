/*
 * Finds the rules WebView by its resource id and assigns it to the activity field; unbind clears
 * the field.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class JifenRuleActivity_ViewBinding implements Unbinder {
  private JifenRuleActivity target;

  public JifenRuleActivity_ViewBinding(JifenRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JifenRuleActivity_ViewBinding(JifenRuleActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    JifenRuleActivity target = this.target;
    // A second unbind throws, since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
