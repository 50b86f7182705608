/*
 * Binds MessageActivity's single recycler view from a root view, by default the window's decor
 * view, and nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.elrarix.propertyshop.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Throws if no view with id recyclerView exists under source or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
