/*
 * Handles the server reply to the mark-as-read request sent when a notification is clicked.
 * onSuccess parses the body and reads its error code through JsonUtils. On 200 it shows a toast
 * and, if AppUtils reports the app's package running, starts MainActivity with UserNoticesActivity
 * on top. Any other code gets a server-error toast, and a body that is not JSON is only logged
 * through printStackTrace.
 */
package com.qt.solarapk.receiver;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.TextHttpResponseHandler;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.ui.MainActivity;
import com.qt.solarapk.ui.UserNoticesActivity;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.LogUtils;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class NoticeDetailsHandler extends TextHttpResponseHandler {
	/**
	 * Context passed in by the receiver, used for the toasts, the package check and starting the
	 * activities.
	 */
	private Context context;
	@SuppressWarnings("unused")
	NoticeDetailsHandler(NotificationClickReceiver receiver, Context context){
		this.context = context;
	}

    /**-------------------------------------------------------------------------
     * Http结果响应
     --------------------------------------------------------------------------*/
       @Override
        public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

        @Override
        public final void onSuccess(int statusCode, Header[] headers, String responseString) {
            LogUtils.logTagged("NoticeDetailsSuccess>>>",responseString);
            JSONObject jobj;
            try {
                jobj= new JSONObject(responseString);
                int errorCode = JsonUtils.getErrorCode(jobj);
                if(errorCode==200){
                	ToastUtils.showToast(context, "已读消息");
                	String processName ="com.qt.solarapk";
                	if(AppUtils.isPackageRunning(context, processName)){
                		Intent mainIntent = new Intent(context,MainActivity.class);
    	        		 mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	        		 Intent noticesIntent = new Intent(context,
    	 						UserNoticesActivity.class);
    	        		 // startActivities stacks the two intents, so the notices screen opens
    	        		 // over MainActivity and Back returns to it; the new-task flag on the
    	        		 // first intent lets a context that is not an activity start them.
    	        		 context.startActivities(new Intent[]{mainIntent,noticesIntent});
                	 }else{
                		 ToastUtils.showToast(context, "进程已被杀死");
                	 }
                }else{
                	ToastUtils.showToast(context, "服务器异常");
                }
            } catch (JSONException e) {
              e.printStackTrace();
            }
         }
}
