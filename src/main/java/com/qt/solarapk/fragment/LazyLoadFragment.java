/*
 * Base fragment that runs the subclass's loadTasks once, and only after both the activity-created
 * callback and a visible user hint have arrived. Each callback sets its own flag and then
 * rechecks, so the two may come in either order. The dataLoaded flag stops any later repeat.
 */
package com.qt.solarapk.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 懒加载Fragment
 */
public abstract class LazyLoadFragment extends Fragment {
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    protected boolean dataLoaded;

    private FragmentActivity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not a
        // FragmentActivity.
        host = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //懒加载onActivityCreated设置为true
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        loadIfReady();
    }

    //view是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A later false hint only clears this flag; it does not undo a load already done.
        this.isVisibleToUser = isVisibleToUser;
        loadIfReady();
    }


    public abstract void loadTasks();

    /**
     * true表示本次执行了加载,否则返回false
     */
    private boolean loadIfReady() {
        if (isVisibleToUser && isViewCreated && !dataLoaded) {
            loadTasks();
            // Set only after loadTasks returns, so a throwing loadTasks leaves it false. Nothing in
            // this class clears it.
            dataLoaded = true;
            return true;
        }
        return false;
    }

}
