/*
 * Wraps a ListAdapter so that each row has a part that slides open below it. getView takes the
 * wrapped row and asks the subclass for its clickable and expandable children. It hides collapsed
 * parts with a negative bottom margin equal to their measured height and attaches a
 * SlideClickListener. animateView runs the expand or collapse animation. The open rows in
 * expandedPositions and the single tracked expandedPosition can be saved and restored through
 * SavedState.
 */
package com.qt.solarapk.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.BitSet;

/**
 * 文件描述：支持二级列表的适配器
 */
public abstract class AbstractSlideExpandableListAdapter extends WrapperListAdapter {
    ViewGroup parent;
    /**
     * Measured height of each position's expandable part, kept from the first time that position
     * is shown; it supplies the negative margin that hides the part.
     */
    private final SparseIntArray heights;
    int animationDuration;
    int expandedPosition;
    BitSet expandedPositions;
    View expandedView;

    public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
        super(wrapped);
        this.expandedView = null;
        this.expandedPosition = -1;
        this.animationDuration = 330;
        this.expandedPositions = new BitSet();
        this.heights = new SparseIntArray(10);
    }

    public abstract View getClickableView(View view);

    public abstract View getExpandableView(View view);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        View wrapperView = wrapped.getView(position, convertView, parent);
        View clickableView = getClickableView(wrapperView);
        View expandableView = getExpandableView(wrapperView);
        // The row's current width and height are used as the specs, so a measured height exists
        // for the cache below.
        expandableView.measure(wrapperView.getWidth(), wrapperView.getHeight());
        // Rows are recycled. If the reused view was the tracked expanded one but now shows another
        // position, the reference is dropped so it does not point at the wrong row.
        if (expandableView == this.expandedView && position != this.expandedPosition) {
            this.expandedView = null;
        }
        if (position == this.expandedPosition) {
            this.expandedView = expandableView;
        }
        // Only a position's first measurement is stored; later calls for that position reuse it
        // even if the row's content changes height.
        if (this.heights.get(position, -1) == -1) {
            this.heights.put(position, expandableView.getMeasuredHeight());
        }
        // The cast requires the expandable view to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expandableView.getLayoutParams();
        if (this.expandedPositions.get(position)) {
            expandableView.setVisibility(View.VISIBLE);
            params.bottomMargin = 0;
        } else {
            expandableView.setVisibility(View.GONE);
            // A collapsed part is GONE with a bottom margin of minus its cached height, e.g. -120
            // for a part measured at 120 px.
            params.bottomMargin = -this.heights.get(position);
        }
        clickableView.setOnClickListener(new SlideClickListener(this, expandableView, position));
        expandableView.requestLayout();
        return wrapperView;
    }

    public final int getAnimationDuration() {
        return this.animationDuration;
    }

    public final Parcelable onSaveInstanceState(Parcelable superState) {
        // The BitSet reference itself is stored, so changes made to expandedPositions before the
        // state is written also appear in it.
        SavedState ss = new SavedState(superState);
        ss.expandedPosition = this.expandedPosition;
        ss.expandedPositions = this.expandedPositions;
        return ss;
    }

    public final void onRestoreInstanceState(SavedState state) {
        // A null state leaves the current positions as they are.
        if (state != null) {
            this.expandedPosition = state.expandedPosition;
            this.expandedPositions = state.expandedPositions;
        }
    }

    static void animateView(AbstractSlideExpandableListAdapter adapter, View target, int type) {
        Animation animation = new ExpandCollapseAnimation(target, type);
        // The animation runs for animationDuration milliseconds, 330 unless changed, and the same
        // type value goes to both the animation and its listener.
        animation.setDuration(adapter.animationDuration);
        animation.setAnimationListener(new ExpandCollapseListener(adapter, type, target));
        target.startAnimation(animation);
    }

    /**
     * 从Parcel读出展开位置：先数量，后各位置
     */
    static BitSet readBitSet(Parcel in) {
        BitSet positions = new BitSet();
        if (in != null) {
            // count must match what writeBitSet wrote. A null Parcel yields an empty set.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                positions.set(in.readInt());
            }
        }
        return positions;
    }

    /**
     * 将展开位置写入Parcel：先数量，后各位置
     */
    static void writeBitSet(Parcel out, BitSet bs) {
        if (out != null && bs != null) {
            // For the set {2, 5} this writes 2, then 2 and 5. nextSetBit from i + 1 visits indexes
            // in ascending order and returns -1 after the last one. A null Parcel or BitSet writes
            // nothing.
            out.writeInt(bs.cardinality());
            int i = -1;
            while (true) {
                i = bs.nextSetBit(i + 1);
                if (i != -1) {
                    out.writeInt(i);
                } else {
                    return;
                }
            }
        }
    }

    static class SavedState extends View.BaseSavedState {
        /**
         * Parcelable needs a static CREATOR field to rebuild instances from a Parcel.
         */
        public static final Creator<SavedState> CREATOR;
        public BitSet expandedPositions;
        public int expandedPosition;

        static {
            CREATOR = new SavedStateCreator();
        }

        SavedState(Parcelable superState) {
            super(superState);
            this.expandedPosition = -1;
            this.expandedPositions = null;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The write order (super state, expandedPosition, positions) must match the read order
            // in the Parcel constructor.
            super.writeToParcel(out, flags);
            out.writeInt(this.expandedPosition);
            AbstractSlideExpandableListAdapter.writeBitSet(out, this.expandedPositions);
        }

        SavedState(Parcel in) {
            super(in);
            this.expandedPosition = in.readInt();
            this.expandedPositions = AbstractSlideExpandableListAdapter.readBitSet(in);
        }
    }
}
