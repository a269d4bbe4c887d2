/*
 * Restarts the expansion-file download service through FileDownloaderService when the downloader's
 * alarm fires; any failure is ignored.
 */
package com.elritia.phoenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class FileDownloaderAlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      DownloaderService.startDownloadServiceIfRequired(context, intent, FileDownloaderService.class);
    } catch (Exception error) {
    }
  }
}
