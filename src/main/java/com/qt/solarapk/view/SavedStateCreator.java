/*
 * Parcelable creator that rebuilds AbstractSlideExpandableListAdapter.SavedState through its
 * Parcel constructor. It also allocates typed arrays of that state for the framework.
 */
package com.qt.solarapk.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原展开状态
 */
final class SavedStateCreator implements Parcelable.Creator<AbstractSlideExpandableListAdapter.SavedState> {

    @Override
    public AbstractSlideExpandableListAdapter.SavedState createFromParcel(Parcel in) {
        return new AbstractSlideExpandableListAdapter.SavedState(in);
    }

    @Override
    public AbstractSlideExpandableListAdapter.SavedState[] newArray(int size) {
        return new AbstractSlideExpandableListAdapter.SavedState[size];
    }
}
