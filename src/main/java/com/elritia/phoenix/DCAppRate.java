/*
 * Shows a three-button rate prompt on the UI thread and reports the chosen button to native code.
 * Rate notifies native code and then defers to the subclass's showAppStorePage. Feedback opens an
 * email chooser prefilled with app, device, OS and user details, and reports feedback, or not-now
 * if no mail app exists. Not Now reports directly. Dialog strings come from app resources named
 * apprate_* when defined, else built-in defaults, and {app_name} in each is replaced by the full
 * app name.
 */
package com.elritia.phoenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.widget.Toast;

public abstract class DCAppRate
{
	/// Default title text.
	private static final String DEFAULT_TITLE_TEXT = "Rate {app_name}?";

	/// Default message text.
	private static final String DEFAULT_MESSAGE_TEXT = "If you're enjoying playing {app_name} please take a moment to rate it.";

	/// Default rate text.
	private static final String DEFAULT_RATE_TEXT = "Rate";

	/// Default feedback text.
	private static final String DEFAULT_FEEDBACK_TEXT = "Send Feedback";

	/// Default not now text.
	private static final String DEFAULT_NOTNOW_TEXT = "Not Now";

	/// Default send email text.
	private static final String DEFAULT_SENDEMAIL_TEXT = "Send email...";

	/// Default no email text.
	private static final String DEFAULT_NOEMAIL_TEXT = "There are no email clients installed.";

	/**
	 * Native state is set up per instance before any dialog can be shown.
	 */
	public DCAppRate()
	{
		this.nativeInit();
	}

	/**
	 * Called right after the rate choice is reported; subclasses supply the store-specific page.
	 */
	protected abstract void showAppStorePage();

	protected static native String nativeGetStoreID();

	private static native String nativeGetSupportEmail();

	private static native String nativeGetUserID();

	public void showAppRateDialog()
	{
		DCCore.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				Activity activity = DCCore.getInstance().getActivity();
				Resources resources = activity.getResources();
				AlertDialog.Builder builder = new AlertDialog.Builder( DCCore.getInstance().getActivity() );

				builder.setTitle( getResourceString( resources , TITLE_RESOURCE_NAME , DEFAULT_TITLE_TEXT ) );
				builder.setMessage( getResourceString( resources , MESSAGE_RESOURCE_NAME , DEFAULT_MESSAGE_TEXT ) );
				builder.setPositiveButton( getResourceString( resources , RATE_RESOURCE_NAME , DEFAULT_RATE_TEXT ) , new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick( DialogInterface dialog , int id )
					{
						// Native code learns of the choice before the store page is opened.
						DCAppRate.this.nativeOnRateDismiss();
						DCAppRate.this.showAppStorePage();
					}
				} );
				builder.setNeutralButton( getResourceString( resources , FEEDBACK_RESOURCE_NAME , DEFAULT_FEEDBACK_TEXT ) , new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick( DialogInterface dialog , int id )
					{
						// showSupportEmail returns false only when no app can handle the send
						// intent, so that case is reported as Not Now.
						if( DCAppRate.this.showSupportEmail() )
						{
							DCAppRate.this.nativeOnFeedbackDismiss();
						}
						else
						{
							DCAppRate.this.nativeOnNotNowDismiss();
						}
					}
				} );
				builder.setNegativeButton( getResourceString( resources , NOTNOW_RESOURCE_NAME , DEFAULT_NOTNOW_TEXT ) , new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick( DialogInterface dialog , int id )
					{
						DCAppRate.this.nativeOnNotNowDismiss();
					}
				} );

				AlertDialog alertDialog = builder.create();

				alertDialog.show();
			}
		} );
	}

	private boolean showSupportEmail()
	{
		// Stays true unless launching the chooser throws ActivityNotFoundException, which shows a
		// short toast instead.
		boolean success = true;

		Intent intent = new Intent( Intent.ACTION_SEND );

		// The message/rfc822 type limits the chooser to email-capable apps.
		intent.setType( "message/rfc822" );
		intent.putExtra( Intent.EXTRA_EMAIL , new String[] { nativeGetSupportEmail() } );
		// The subject needs only {app_name}; the body also fills the bundle, version, device, OS
		// and user ID tokens.
		intent.putExtra( Intent.EXTRA_SUBJECT , doAppNameTokenReplacement( SUPPORT_EMAIL_SUBJECT ) );
		intent.putExtra( Intent.EXTRA_TEXT , doFullTokenReplacement( SUPPORT_EMAIL_TEXT ) );

		Activity activity = DCCore.getInstance().getActivity();

		try
		{
			activity.startActivity( Intent.createChooser( intent , getResourceString( activity.getResources() , SENDEMAIL_RESOURCE_NAME , DEFAULT_SENDEMAIL_TEXT ) ) );
		}
		catch( ActivityNotFoundException ex )
		{
			Toast.makeText( activity , getResourceString( activity.getResources() , NOEMAIL_RESOURCE_NAME , DEFAULT_NOEMAIL_TEXT ) , Toast.LENGTH_SHORT ).show();
			success = false;
		}

		return success;
	}

	private static String doAppNameTokenReplacement( String str )
	{
		return str.replace( APP_NAME_TOKEN , DCCore.getInstance().getDCApp().getAppFullName() );
	}

	private static String doFullTokenReplacement( String str )
	{
		DCApp dcApp = DCCore.getInstance().getDCApp();

		str = str.replace( APP_NAME_TOKEN , dcApp.getAppFullName() );
		str = str.replace( APP_BUNDLE_TOKEN , dcApp.getPackageName() );
		// The version renders as name plus code, e.g. versionName 1.2 and code 14 give "1.2 (14)".
		str = str.replace( APP_VERSION_TOKEN , dcApp.getCurrentVersion() + " (" + dcApp.getCurrentVersionCode() + ")" );
		str = str.replace( DEVICE_TOKEN , Build.MANUFACTURER + " " + Build.MODEL );
		str = str.replace( OS_TOKEN , Build.VERSION.RELEASE );
		str = str.replace( USER_ID_TOKEN , nativeGetUserID() );

		return str;
	}

	private static String getResourceString( Resources resources , String resourceName , String defaultValue )
	{
		// getIdentifier returns 0 when the app package has no string resource of that name, which
		// selects the default; either way {app_name} is then replaced, e.g. "Rate {app_name}?"
		// becomes "Rate " plus the full name plus "?".
		int id = resources.getIdentifier( resourceName , "string" , DCCore.getInstance().getDCApp().getPackageName() );
		String str = id != 0 ? resources.getString( id ) : defaultValue;

		return doAppNameTokenReplacement( str );
	}

	private native void nativeInit();

	private native void nativeOnRateDismiss();

	private native void nativeOnFeedbackDismiss();

	private native void nativeOnNotNowDismiss();

	private static final String TITLE_RESOURCE_NAME = "apprate_title";
	private static final String MESSAGE_RESOURCE_NAME = "apprate_message";
	private static final String RATE_RESOURCE_NAME = "apprate_rate";
	private static final String FEEDBACK_RESOURCE_NAME = "apprate_feedback";
	private static final String NOTNOW_RESOURCE_NAME = "apprate_notnow";
	private static final String SENDEMAIL_RESOURCE_NAME = "apprate_sendemail";
	private static final String NOEMAIL_RESOURCE_NAME = "apprate_noemail";

	/**
	 * Placeholders for String.replace: dialog strings substitute only {app_name}, while the email
	 * body substitutes all six.
	 */
	private static final String APP_NAME_TOKEN = "{app_name}";
	private static final String APP_BUNDLE_TOKEN = "{app_bundle}";
	private static final String APP_VERSION_TOKEN = "{app_version}";
	private static final String DEVICE_TOKEN = "{device}";
	private static final String OS_TOKEN = "{os}";
	private static final String USER_ID_TOKEN = "{userid}";

	private static final String SUPPORT_EMAIL_SUBJECT = "User Feedback for {app_name}";

	/**
	 * Detail lines for the email body; the two trailing separators end the body with a blank line
	 * after the details.
	 */
	private static final String SUPPORT_EMAIL_TEXT = "App Name: {app_name} ({app_bundle})" + System.lineSeparator() +
													   "App Version: {app_version}" + System.lineSeparator() +
													   "Device: {device}" + System.lineSeparator() +
													   "OS: {os}" + System.lineSeparator() +
													   "User ID: {userid}" + System.lineSeparator() + System.lineSeparator();
}
