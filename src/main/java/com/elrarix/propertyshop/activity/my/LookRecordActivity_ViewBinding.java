/*
 * Butter Knife binding for LookRecordActivity. It finds each annotated view by id in the source
 * view and stores it in the matching activity field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class LookRecordActivity_ViewBinding implements Unbinder {
  private LookRecordActivity target;

  public LookRecordActivity_ViewBinding(LookRecordActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LookRecordActivity_ViewBinding(LookRecordActivity target, View source) {
    this.target = target;

    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LookRecordActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_back = null;
    target.tv_edit = null;
    target.tv_clear = null;
    target.recyclerView = null;
  }
}
