/*
 * Receives the log request for LogFragment. It shows the fragment's loading dialog at the start,
 * dismisses it on either outcome, passes a successful body to LogFragment.handleLogResponse and
 * reports failures through ErrorToaster.
 */
package com.qt.solarapk.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class LogResponseHandler extends TextHttpResponseHandler{

    final LogFragment logFragment;

    LogResponseHandler(LogFragment logFragment){
        this.logFragment=logFragment;
    }

            @Override
            public void onStart() {
                super.onStart();
                logFragment.loadingDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String pResponseString) {
                logFragment.loadingDialog.dismiss();
                LogUtils.logTagged("loglist",pResponseString);
                // Parsing and all UI updates for a successful reply happen in the fragment, so
                // this handler never touches the list itself.
                logFragment.handleLogResponse(pResponseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                logFragment.loadingDialog.dismiss();
                // The Throwable is passed on so the toast can reflect the kind of request failure.
                ErrorToaster.showRequestError(logFragment.getActivity(),error);
            }
        }
