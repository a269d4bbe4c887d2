/*
 * Configures the Play expansion-file downloader with the public key and salt taken from the core's
 * Google licensing object, and names FileDownloaderAlarmReceiver as the receiver that restarts it.
 */
package com.elritia.phoenix;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class FileDownloaderService extends DownloaderService {
  public String getPublicKey() {
    DCCore core = DCCore.getInstance();
    if (core != null) {
      // The licensing object is cast to DCLicensingGoogle; a null core or licensing object yields
      // null.
      DCLicensingGoogle licensing = (DCLicensingGoogle)core.getDCLicensing();
      if (licensing != null) {
        return licensing.getLicenseValue();
      }
    }

    return null;
  }

  public byte[] getSALT() {
    DCCore core = DCCore.getInstance();
    // Returns null under the same conditions as getPublicKey.
    if (core == null || (DCLicensingGoogle)core.getDCLicensing() == null) {
      return null;
    }

    return DCLicensingGoogle.getEmptySalt();
  }

  public String getAlarmReceiverClassName() {
    return FileDownloaderAlarmReceiver.class.getName();
  }
}
