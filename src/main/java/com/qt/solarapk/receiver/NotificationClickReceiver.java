/*
 * Reacts to notification broadcasts by first dismissing the notification whose id came in the
 * extras. On the click action it then reports the notice as read to the server and leaves the
 * reply to NoticeDetailsHandler.
 */
package com.qt.solarapk.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.utils.HttpUtils;

public class NotificationClickReceiver extends BroadcastReceiver {

	@Override
	   public void onReceive(Context context, Intent intent) {
	      String action = intent.getAction();
	      // The "type" extra holds the notification id; -1 means none was sent, and then nothing
	      // is cancelled.
	      int notificationid = intent.getIntExtra("type", -1);
	      int noticeid = intent.getIntExtra("noticeId", -1);
	      if(notificationid!=-1){
	         NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	         notificationManager.cancel(notificationid);
	      }
	      /** 处理通知栏行为（如点击或删除等）** */
	      
	      if(action.equals("notification_clicked")){
	    	  
	    	  RequestParams param = new RequestParams();
	    	  param.put("userid", PrefsUtils.getString(context, "user_id"));
	    	  param.put("token", PrefsUtils.getString(context, "token"));
	    	  // noticeid is sent as "-1" when the intent carried no notice id.
	    	  param.put("noticeid", String.valueOf(noticeid));
              HttpUtils.getWithParams(context, "https://server.example/index.php/Users/updateNoticeAsRead.html?", param, new NoticeDetailsHandler(this, context));

	      }

	      if(action.equals("notification_canceled")){
	      }
	   }

}
