/*
 * Builds the app's title-less loading dialog and offers two screen-size helpers. The dialog is
 * returned unshown. dp2px widens its int to float and forwards to DensityUtils.
 */
package com.qt.solarapk.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.utils.DensityUtils;

/**
 * 加载对话框与屏幕尺寸工具
 */
public final class DialogUtil {

    /**
     * 创建加载对话框（不显示，由调用方 show/dismiss）
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog loadingDialog = new Dialog(context);
        // The title-less feature has to be requested before setContentView. Android refuses
        // requestWindowFeature once content has been added.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        ((TextView) loadingDialog.findViewById(R.id.tv_loading_msg)).setText(msg);
        // The back key cancels the dialog, but a touch outside it does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
