package com.download.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Only the cancel action is handled; any other action is ignored.
 */
public class NotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.download.cancelled"://取消下载
                try {
                    String url = intent.getStringExtra("TAG");
                    if (!TextUtils.isEmpty(url)) {
                        DownloadImpl.a().a(url);
                    } else {
                        Runtime.k().b(action, " error url empty");
                    }
                } catch (Throwable e) {
                    // Errors are caught here so they do not propagate out of onReceive; the trace
                    // prints only when Runtime.k().j() is true.
                    if (Runtime.k().j())e.printStackTrace();
                }
                break;
        }
    }

}
