/*
 * A ListView whose setAdapter always wraps the given adapter in SlideExpandableListAdapter, so
 * each row gets a toggle that expands its detail area. The saved state is the list's own state
 * handed through the wrapper, which can add its own state to it as
 * AbstractSlideExpandableListAdapter.SavedState. Restore undoes this in reverse: the inner
 * ListView state goes to the superclass, then the whole state goes back to the wrapper.
 */
package com.qt.solarapk.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 设置的适配器被包装成可展开的列表：点击行内按钮展开该行的详细内容
 */
public class SlideExpandableListView extends ListView {
    private SlideExpandableListAdapter adapter;

    public SlideExpandableListView(Context context) {
        super(context);
    }

    public SlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = new SlideExpandableListAdapter(adapter);
        super.setAdapter(this.adapter);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Before any adapter has been set there is nothing to add, so the plain ListView state is
        // returned.
        return adapter == null ? superState : adapter.onSaveInstanceState(superState);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state the wrapper did not make, such as one saved before an adapter existed, goes
        // straight to ListView.
        if (!(state instanceof AbstractSlideExpandableListAdapter.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        AbstractSlideExpandableListAdapter.SavedState savedState = (AbstractSlideExpandableListAdapter.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (adapter != null) {
            adapter.onRestoreInstanceState(savedState);
        }
    }
}
