/*
 * Binds QuestionShopActivity's RecyclerView by id, from the window's decor view or a given root.
 * unbind nulls the field and the held target, so a second unbind throws.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrarix.propertyshop.R;

public class QuestionShopActivity_ViewBinding implements Unbinder {
    private QuestionShopActivity target;

    public QuestionShopActivity_ViewBinding(QuestionShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionShopActivity_ViewBinding(QuestionShopActivity target, View source) {
        this.target = target;

        // Throws at bind time if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuestionShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the field makes repeat calls fail at the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
