/*
 * Shows short toasts with the app's own layout_toast view, placed at the bottom and lifted 80 dp.
 * One method shows a given text, the other the error_sever string resource.
 */
package com.qt.solarapk.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qt.solarapk.R;
import com.qt.solarapk.utils.DensityUtils;

/**
 * 统一自定义Toast管理
 *
 */
public final class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.layout_toast, null);
        TextView msgShow = (TextView) view.findViewById(R.id.tv_toastMsg);
        // A null message leaves the layout's own text in place.
        if (msg != null) {
            msgShow.setText(msg);
        }
        // With Gravity.BOTTOM, the y offset is measured upward from the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dp2px(context, 80.0F));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showServerErrorToast(Context context) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.layout_toast, null);
        TextView msgShow = (TextView) view.findViewById(R.id.tv_toastMsg);
        msgShow.setText(context.getResources().getString(R.string.error_sever));
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dp2px(context, 80.0F));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
