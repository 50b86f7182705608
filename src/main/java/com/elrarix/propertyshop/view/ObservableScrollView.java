/*
 * Passes each scroll change on to one optional listener after NestedScrollView has handled it;
 * setting a new listener replaces the old one, and null turns forwarding off.
 */
package com.elrarix.propertyshop.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * 可监听滑动距离的ScrollView
 */
public class ObservableScrollView extends NestedScrollView {

    private OnObservableScrollViewListener mOnObservableScrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        this.mOnObservableScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnObservableScrollViewListener != null) {
            // Arguments are the new and previous scroll offsets: scrolling down from 0 to 40 px
            // gives t 40 and oldt 0.
            mOnObservableScrollViewListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }
}
