/*
 * Binds XieyiActivity's WebView field to the view with id webView, and clears it again on unbind.
 */
package com.elrarix.propertyshop.activity.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class XieyiActivity_ViewBinding implements Unbinder {
  private XieyiActivity target;

  public XieyiActivity_ViewBinding(XieyiActivity target) {
    // Looks up views from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XieyiActivity_ViewBinding(XieyiActivity target, View source) {
    this.target = target;

    // If the id is missing or is not a WebView, this throws instead of leaving the field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    XieyiActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
