/*
 * Tracks a licensing state as an int and exposes it through getLicenseStatus, which
 * DCHttpManager.requestConnect returns. initialize builds a checker from a string supplied by
 * native code, the package name and the device ANDROID_ID, then runs checkLicense. The two
 * overridden a methods update licenseState from response results and from error codes.
 */
package com.elritia.phoenix;

import android.provider.Settings;

import com.a.a.ae.n;

public class DCLicensingGoogle extends DCLicensing implements com.a.a.ae.g
{
    /**
     * Starts in CHECK_IN_PROGRESS with no checker and schedules a check before initialize has run.
     */
    public DCLicensingGoogle()
    {
        licenseChecker = null;
        retryCount = 0;
        licenseState = LicenseState.CHECK_IN_PROGRESS;
        scheduleCheck();
    }

    @Override
    final public void initialize()
    {
        PhoenixApplication app = DCCore.getInstance().getApplication();

        String googleValue = getGoogleValue();

        // When native code returns null, no checker is made and the state stays as it was.
        if (googleValue != null)
        {
            final String android_id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);

            n validator = new n(app,
                    new com.a.a.ae.a(emptySalt, app.getPackageName(), android_id)
                    );

            licenseChecker = new com.a.a.ae.f(app, validator, googleValue);

            checkLicense();
        }
    }

    @Override
    final public void a(int response, int reason) {
        // Only a native result of 2 counts as licensed. Any other result increments retryCount,
        // and the fifth such result sets NOT_LICENSED instead of scheduling another check.
        if (nativePlip(response, reason) == 2)
        {
            licenseState = LicenseState.LICENSED;
        }
        else
        {
            ++retryCount;
            if (retryCount == 5)
                licenseState = LicenseState.NOT_LICENSED;
            else
                scheduleCheck();
        }
    }

    @Override
    final public void a(int errorCode) {

        // Codes 1 to 6 map to fixed states, with code 4 returning to CHECK_IN_PROGRESS; any other
        // code leaves the state unchanged.
        switch (errorCode)
        {
        case 1:
            licenseState = LicenseState.ERROR_INVALID_PACKAGE_NAME;
            break;

        case 2:
            licenseState = LicenseState.ERROR_NON_MATCHING_UID;
            break;

        case 3:
            licenseState = LicenseState.ERROR_NOT_MARKET_MANAGED;
            break;

        case 4:
            licenseState = LicenseState.CHECK_IN_PROGRESS;
            break;

        case 5:
            licenseState = LicenseState.ERROR_INVALID_PUBLIC_KEY;
            break;

        case 6:
            licenseState = LicenseState.ERROR_MISSING_PERMISSION;
            break;

        default:
            // should not get here
            break;
        }
    }

    @Override
    final public int getLicenseStatus()
    {
        // The stored state is reduced by one before it leaves this class.
        return licenseState - 1;
    }

    @Override
    final public void checkLicense()
    {
        if (licenseChecker != null)
        {
            licenseChecker.a(this);
        }
        else
        {
            // Without a checker, this reports error code 5, which sets ERROR_INVALID_PUBLIC_KEY.
            a(5);
        }
    }

    @Override
    final public void destroy()
    {
        if (licenseChecker != null)
            licenseChecker.a();
    }

    final public String getLicenseValue()
    {
        return getGoogleValue();
    }

    public static byte[] getEmptySalt() { return emptySalt; }

    private com.a.a.ae.f licenseChecker;
    private int licenseState;
    private int retryCount;
    private native String getGoogleValue();
    
    private static final byte[] emptySalt =
    {
    };
}
