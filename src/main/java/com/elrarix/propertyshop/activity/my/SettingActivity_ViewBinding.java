/*
 * Fills SettingActivity's six view fields from a view tree and sets them back to null on unbind.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches the given source view. Each lookup throws an exception naming the field when the id is
 * missing or the view has the wrong type.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.rel_address = Utils.findRequiredViewAsType(source, R.id.rel_address, "field 'rel_address'", RelativeLayout.class);
    target.rel_yinSi = Utils.findRequiredViewAsType(source, R.id.rel_yinSi, "field 'rel_yinSi'", RelativeLayout.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.rel_about = Utils.findRequiredViewAsType(source, R.id.rel_about, "field 'rel_about'", RelativeLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.btn_exitLogin = Utils.findRequiredViewAsType(source, R.id.btn_exitLogin, "field 'btn_exitLogin'", Button.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run only once. target is cleared before the fields are nulled, so a second call
    // throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_address = null;
    target.rel_yinSi = null;
    target.rel_back = null;
    target.rel_about = null;
    target.tv_version = null;
    target.btn_exitLogin = null;
  }
}
