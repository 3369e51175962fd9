package com.qt.solarapk.fragment;

import com.loopj.android.http.u;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class LogResponseHandler extends u{

    final LogFragment logFragment;

    LogResponseHandler(LogFragment logFragment){
        this.logFragment=logFragment;
    }

            @Override
            public void d() {
                super.d();
                logFragment.loadingDialog.show();
            }

            @Override
            public void b(String pResponseString) {
                logFragment.loadingDialog.dismiss();
                LogUtils.logTagged("loglist",pResponseString);
                logFragment.handleLogResponse(pResponseString);
            }

            @Override
            public void a(String content, Throwable error) {
                logFragment.loadingDialog.dismiss();
                ErrorToaster.showRequestError(logFragment.getActivity(),error);
            }
        }
