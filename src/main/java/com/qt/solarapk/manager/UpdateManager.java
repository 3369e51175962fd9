/*
 * Drives the in-app upgrade. checkAndShowUpdate compares the server's major version with the
 * installed version code and, if it is newer, shows a confirmation dialog. Confirming opens a
 * non-cancelable progress dialog and starts DownloadThread. That thread streams the APK into the
 * external cache and reports progress, completion or failure to UpdateHandler. It also watches the
 * cancelled flag set by DownloadCancelListener. The handler and listeners read this object's
 * package-private fields, which are the state shared across threads.
 */
package com.qt.solarapk.manager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * @description APP升级更新
 */
public class UpdateManager {
    private String appName = "";
    private String downloadUrl = "";
    private String updateContent = "";
    private int updateFlag = 0;
    /* 下载包保存路径 */
    private static String downloadDir = "";
    /**
     * Static so UpdateHandler can reach the file; the download thread sets it before downloading,
     * and it is empty until then.
     */
    static String apkPath = "";
    Context context;
    /* 表示是否取消 */
    boolean cancelled = false;
    /* 更新进度条 */
    ProgressBar progressBar;
    TextView progressText;
    AlertDialog confirmDialog = null;
    AlertDialog progressDialog = null;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * manager; building it on a thread without a looper throws.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new UpdateHandler(this);
    /**
     * Percent written by the download thread and read by UpdateHandler.
     */
    int progress;

    public UpdateManager(Context context) {
        this.context = context;
        appName = context.getString(R.string.app_name);
    }

    /**
     * 检测APP是否需要更新
     */
    public final boolean checkAndShowUpdate(String latestVer, String downloadUrl, String updateContent) {
        this.downloadUrl = downloadUrl;
        this.updateContent = updateContent;
        updateFlag = 1;

        int currentVer = VersionManager.getVersionCode(context);
        // Only the part before the first dot is compared, e.g. "12.3.1" gives 12, which must
        // exceed the installed version code; a non-numeric part throws NumberFormatException.
        int newVer = Integer.parseInt(latestVer.split("\\.")[0]);
        LogUtils.logTagged("currentVersion", currentVer + "..." + newVer);
        if (newVer > currentVer) {
            confirmDialog = new AlertDialog.Builder(context).create();
            // The custom layout is set after show(), because AlertDialog installs its own content
            // when first shown and would replace a layout set earlier.
            confirmDialog.show();
            confirmDialog.getWindow().setContentView(R.layout.dialog_confirm);
            TextView tv_content = (TextView) confirmDialog.getWindow().findViewById(R.id.dl_tv_content);
            tv_content.setText(this.updateContent);
            Window window = confirmDialog.getWindow();
            // The dialog is as wide as the screen minus 40 dp.
            window.getAttributes().width = DialogUtil.getScreenWidth(context) - DialogUtil.dp2px(context, 40);
            window.setGravity(Gravity.CENTER_VERTICAL);
            ((Button) confirmDialog.getWindow().findViewById(R.id.dl_btn_confirm)).setText("版本升级");
            ((Button) confirmDialog.getWindow().findViewById(R.id.dl_btn_cancel)).setText("取消");
            confirmDialog.setCancelable(true);
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.getWindow().findViewById(R.id.dl_btn_confirm).setOnClickListener(new ConfirmClickListener(this));
            confirmDialog.getWindow().findViewById(R.id.dl_btn_cancel).setOnClickListener(new CancelClickListener(this));
            return true;
        }
        return false;
    }

    /**
     * Same major-number comparison as checkAndShowUpdate, with no dialog and no stored state.
     */
    public static boolean isNewerVersion(Context context, String latestVer) {
        int currentVer = VersionManager.getVersionCode(context);
        int newVer = Integer.parseInt(latestVer.split("\\.")[0]);
        LogUtils.logTagged("currentVersion", currentVer + "..." + newVer);
        if (newVer > currentVer) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 弹出下载对话框并开始下载
     */
    void showDownloadDialog() {
        progressDialog = new AlertDialog.Builder(context).create();
        progressDialog.show();
        // Back presses and outside taps cannot close it; only the cancel button, which also stops
        // the download, or the thread's own dismiss can.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setContentView(R.layout.download_dialog_update);
        progressBar = (ProgressBar) progressDialog.getWindow()
                .findViewById(R.id.update_progress);
        progressText = (TextView) progressDialog.getWindow()
                .findViewById(R.id.tv_pro);
        progressDialog.getWindow().findViewById(R.id.down_btn_cancel).setOnClickListener(new DownloadCancelListener(this));
        /* 开启一个新线程下载 */
        DownloadThread dLT = new DownloadThread();//创建一个子线程对象
        dLT.start();//启动子线程
    }

    /**
     * 下载新文件
     */
    private final class DownloadThread extends Thread {
        @Override
        public final void run() {
            try {
                // The paths are fixed, so every download writes the same qtPlant.apk under
                // qingtian in the external cache.
                downloadDir = context.getExternalCacheDir().getPath() + "/qingtian/";
                apkPath = downloadDir + "qtPlant.apk";
                URL url = new URL(downloadUrl);
                LogUtils.logTagged("servicePath>>>>>>", downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File file = new File(downloadDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(apkPath);
                if (!apkFile.exists()){
                    apkFile.createNewFile();
                }else {
                    apkFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];
                do {
                    int numRead = is.read(buf);
                    count += numRead;
                    // Percent of bytes so far, e.g. 51200 of 204800 bytes gives 25.
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    Message msg = new Message();
                    msg.obj = progress + "%";
                    msg.what = 1;
                    // A message is posted for every read, before the end check, so the final read
                    // also posts an update.
                    handler.sendMessage(msg);
                    // read returns -1 at the end of the stream, which ends the loop here instead
                    // of writing.
                    if (numRead <= 0) {
                        // 清除登录信息
                        Context context= UpdateManager.this.context;
                        PrefsUtils.getEditor(context).remove("token").commit();
                        PrefsUtils.getEditor(context).remove("user_id").commit();
                        PrefsUtils.getEditor(context).remove("plant_id").commit();
                        PrefsUtils.getEditor(context).remove("plant_name").commit();
                        PrefsUtils.getEditor(context).remove("refresh_plant_id").commit();
                        PrefsUtils.putBoolean(context, "isLogin", false);
                        handler.sendEmptyMessage(2);// 下载完成通知安装
                        break;
                    }
                    fos.write(buf, 0, numRead);
                } while (!cancelled);
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // The exception travels as msg.obj so UpdateHandler can choose the toast text from
                // its type.
                handler.obtainMessage(3, e).sendToTarget();// 下载失败提示（含地址错误）
            }
            // Reached after success, cancel or IOException, so the progress dialog closes in each
            // of those cases.
            progressDialog.dismiss(); // 取消下载对话框显示
        }
    };
}
