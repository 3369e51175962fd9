/*
 * A ListAdapter that forwards every call unchanged to the adapter given at construction. A
 * subclass can then override only the calls it needs to change, such as getView, and inherit the
 * rest. Data-set observers are registered on the wrapped adapter itself, so changes it announces
 * reach the ListView with no relaying here.
 */
package com.qt.solarapk.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 包装另一个 ListAdapter，所有调用都转给被包装者
 */
public class WrapperListAdapter implements ListAdapter {
    /**
     * Must not be null, because every method below dereferences it on the list's first call.
     */
    protected ListAdapter wrapped;

    public WrapperListAdapter(ListAdapter wrapped) {
        this.wrapped = wrapped;
    }

    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return wrapped.getView(position, convertView, parent);
    }

    /**
     * View types and the type count are forwarded too, so convertView recycling matches what the
     * wrapped adapter's getView expects.
     */
    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }
}
