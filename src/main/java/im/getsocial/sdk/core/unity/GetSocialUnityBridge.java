package im.getsocial.sdk.core.unity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.unity3d.player.UnityPlayer;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.TargetPlatform;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.callback.OperationVoidCallback;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.unity.proxy.AddUserIdentityObserverProxy;
import im.getsocial.sdk.core.unity.proxy.OnActionPerformListenerProxy;
import im.getsocial.sdk.core.unity.proxy.OnReferralDataReceivedListener;
import im.getsocial.sdk.core.unity.proxy.OnUserAvatarClickListener;
import im.getsocial.sdk.core.unity.proxy.OnUserGeneratedContentListenerProxy;
import im.getsocial.sdk.core.unity.proxy.SubmitLeaderboardScoreListener;
import im.getsocial.sdk.core.unity.proxy.UnityInvitePlugin;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;
import im.getsocial.sdk.core.util.Log;

import java.util.List;
import java.util.Set;

public class GetSocialUnityBridge extends UnityBridgeBase {
  private static final String EMPTY = "";
  /**
   * The single instance is built when the class is first loaded, so the construction steps below
   * run once per process and use whatever activity Unity has current at that moment.
   */
  private static GetSocialUnityBridge instance = new GetSocialUnityBridge(UnityPlayer.currentActivity);
  GetSocial getSocial;
  boolean isInitialized;
  Activity activity;

  public static GetSocialUnityBridge initBridge() {
    return instance;
  }

  /**
   * The steps run in a fixed order: the analytics platform is marked before any subsystem starts,
   * logging is raised outside the master environment, and preInit runs before
   * GetSocial.getInstance() so the instance it returns is set up for this activity.
   */
  private GetSocialUnityBridge(Activity activity) {
    this.activity = activity;
    Analytics.sdk = TargetPlatform.UNITY;
    if (!GetSocialBuildConfig.isMasterEnvironment()) {
      Log.setVerbosityLevel(2);
    }
    SubsystemHelper.preInit(activity);
    getSocial = GetSocial.getInstance();
    // Text input suggestions are always switched off for the Unity build, whatever the
    // configuration said before.
    GetSocial.getConfiguration().setInputTextSuggestionsEnabled(false);
  }

  public void onPause() {
    runOnUiThread(new Runnable() {
      public void run() {
        // The null check covers a pause that arrives before any GetSocial instance has been
        // obtained.
        if (getSocial != null) {
          getSocial.onPause();
        }
      }
    });
  }

  public void onResume() {
    runOnUiThread(new Runnable() {
      public void run() {
        // The instance is fetched again on every resume and the field overwritten, so later calls
        // use whatever GetSocial.getInstance() returns now; a null here only logs an error, and
        // later calls through the field will then fail.
        getSocial = GetSocial.getInstance();
        if (getSocial != null) {
          getSocial.onResume(activity);
        } else {
          Log.e("UnityBridge failed to initialized GetSocial. Errors ahead.");
        }
      }
    });
  }

  public void init(final String appId, final OperationVoidCallback callback) {
    // The flag is read on the calling thread before the work is posted, so two init calls made
    // close together can both pass this check.
    if (!isInitialized) {
      runOnUiThread(new GetSocialUnityBridgeClosure3(this, appId, callback));
    }
  }

  /**
   * The string getters below return an empty string, never null, when there is no current user or
   * the value is missing, so the Unity side can skip null checks.
   */
  public String getUserGuid() {
    return isCurrentUserInitialized()
            && (getSocial.getCurrentUser().getGuid() != null)
            ? getSocial.getCurrentUser().getGuid()
            : EMPTY;
  }

  public String getUserDisplayName() {
    return isCurrentUserInitialized()
            && (getSocial.getCurrentUser().getDisplayName() != null)
            ? getSocial.getCurrentUser().getDisplayName()
            : EMPTY;
  }

  public String getUserAvatarUrl() {
    return isCurrentUserInitialized()
            && (getSocial.getCurrentUser().getAvatarUrl() != null)
            ? getSocial.getCurrentUser().getAvatarUrl()
            : EMPTY;
  }

  public boolean isUserAnonymous() {
    return isCurrentUserInitialized()
            && getSocial.getCurrentUser().isAnonymous();
  }

  /**
   * The array holds only the provider keys of the identity map, in the set's iteration order; with
   * no current user it is empty.
   */
  public String[] getUserIdentities() {
    if (isCurrentUserInitialized()) {
      Set<String> identities = getSocial.getCurrentUser().getAllIdentities().keySet();
      return identities.toArray(new String[identities.size()]);
    } else {
      return new String[0];
    }
  }

  public boolean userHasIdentityForProvider(String providerId) {
    return isCurrentUserInitialized()
            && getSocial.getCurrentUser().hasIdentityForProvider(providerId);
  }

  /**
   * Unlike the other getters, this one can still return null when a current user exists but has no
   * id for the provider.
   */
  public String getUserIdForProvider(String providerId) {
    return isCurrentUserInitialized()
            ? getSocial.getCurrentUser().getUserIdForProvider(providerId)
            : EMPTY;
  }

  public void addUserIdentity(final String userIdentity, final AddUserIdentityObserverProxy observer) {
    runOnUiThread(new GetSocialUnityBridgeClosure4(this, userIdentity, observer));
  }

  public void removeUserIdentity(final String userIdentity, final OperationVoidCallback callback) {
    runOnUiThread(new GetSocialUnityBridgeClosure5(this, userIdentity, callback));
  }

  public void resetUser(final OperationVoidCallback callback) {
    runOnUiThread(new GetSocialUnityBridgeClosure6(this, callback));
  }

  public void getLastSave(final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetSocialUnityBridgeClosure7(this, callback));
  }

  public void save(final String state) {
    runOnUiThread(new GetSocialUnityBridgeClosure8(this, state));
  }

  public void setOnWindowStateChangeListener(final GetSocial.OnWindowStateChangeListener listener) {
    runOnUiThread(new GetSocialUnityBridgeClosure9(this, listener));
  }

  public void setOnInviteFriendsListener(final GetSocial.InviteFriendsListener listener) {
    runOnUiThread(new Runnable() {
      public void run() {
        getSocial.setInviteFriendsListener(listener);
      }
    });
  }

  public void setOnUnreadNotificationsCountChangeListener(final GetSocial.OnUnreadNotificationsCountChangedListener listener) {
    runOnUiThread(new Runnable() {
      public void run() {
        getSocial.setOnUnreadNotificationsCountChangedListener(listener);
      }
    });
  }

  public void showSerializedView(final String serializedViewBuilder, final ViewBuilder.ViewBuilderActionObserver observer) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ViewBuilder.deserializeAndShow(serializedViewBuilder, observer);
      }
    });
  }

  public void closeView(final boolean shouldPreserveProgressWhenReOpenView) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.closeView(shouldPreserveProgressWhenReOpenView);
      }
    });
  }

  public void restoreView() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.restoreView();
      }
    });
  }

  /**
   * This reads the SDK's own state, not the isInitialized field, and throws if the instance is
   * null.
   */
  public boolean isInitialized() {
    return getSocial.isInitialized();
  }

  /**
   * The callback is called directly from the SDK result, so it must not be null; the same holds
   * for setUserAvatarUrl and postActivity.
   */
  public void setUserDisplayName(final String displayName, final OperationVoidCallback callback) {
    runOnUiThread(new Runnable() {
      public void run() {
        getSocial.getCurrentUser().setDisplayName(displayName, new OperationVoidCallback() {
          @Override
          public void onSuccess() {
            callback.onSuccess();
          }

          @Override
          public void onFailure(Exception exception) {
            callback.onFailure(exception);
          }
        });
      }
    });
  }

  public void setUserAvatarUrl(final String avatarUrl, final OperationVoidCallback callback) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.getCurrentUser().setAvatarUrl(avatarUrl, new OperationVoidCallback() {
          @Override
          public void onSuccess() {
            callback.onSuccess();
          }

          @Override
          public void onFailure(Exception exception) {
            callback.onFailure(exception);
          }
        });
      }
    });
  }

  public void postActivity(final String title, final byte[] imageByteArray, final String call2ActionButtonText, final String activityData,
                           final String activityTags, final OperationStringCallbackProxy callback) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.postActivity(title, imageByteArray, call2ActionButtonText, activityData, activityTags, new GetSocial.OperationObserver() {
          @Override
          public void onSuccess(String result) {
            callback.onSuccess(result);
          }

          @Override
          public void onFailure(String formattedErrorMessage) {
            callback.onFailure(formattedErrorMessage);
          }
        });
      }
    });
  }

  public void setOnActionPerformListener(final OnActionPerformListenerProxy onActionPerformListenerProxy) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnActionPerformListener(new GetSocial.OnActionPerformListener() {
          @Override
          public void onActionPerform(GetSocial.Action action, ActionFinalizer finalizer) {
            // The action enum is passed across as its integer value, and the finalizer is handed
            // on unchanged so Unity decides when the action completes.
            onActionPerformListenerProxy.onActionPerform(action.getIntValue(), finalizer);
          }
        });
      }
    });
  }

  public void setOnActivityActionClickListener(final GetSocial.OnActivityActionClickListener listener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnActivityActionClickListener(listener);
      }
    });
  }

  public void setOnAppAvatarClickHandler(final GetSocial.OnAppAvatarClickHandler onAppAvatarClickHandler) {
    runOnUiThread(new Runnable() {
      @Override
        public void run() {
        getSocial.setOnAppAvatarClickHandler(onAppAvatarClickHandler);
        }
    });
  }

  public void setOnUserAvatarClickHandler(final OnUserAvatarClickListener onUserAvatarClickHandler) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnUserAvatarClickHandler(new GetSocial.OnUserAvatarClickHandler() {
          @Override
          public boolean onUserAvatarClick(User user, int source) {
            // The user is passed to Unity as a serialized string; returning false means the click
            // is never marked as handled here.
            String serializedUser = user.serialize();
            onUserAvatarClickHandler.onUserAvatarClick(serializedUser, source);
            return false;
          }
        });
      }
    });
  }

  public void setOnInviteButtonClickListener(final GetSocial.OnInviteButtonClickListener listener) {
    runOnUiThread(new GetSocialUnityBridgeClosure22(this, listener));
  }

  public void setOnUserGeneratedContentListener(final OnUserGeneratedContentListenerProxy proxy) {
    runOnUiThread(new GetSocialUnityBridgeClosure23(this, proxy));
  }

  public void setOnReferralDataReceivedListener(final OnReferralDataReceivedListener listener) {
    runOnUiThread(new GetSocialUnityBridgeClosure24(this, listener));
  }

  public void registerInvitePlugin(final String providerName, final UnityInvitePlugin unityInvitePlugin) {
    runOnUiThread(new GetSocialUnityBridgeClosure25(this, providerName, unityInvitePlugin));
  }

  // Exposes a Unity-side invite plugin to the SDK as an InvitePlugin.
  class InvitePluginAdapter extends InvitePlugin {

    UnityInvitePlugin unityInvitePlugin;

    public InvitePluginAdapter(UnityInvitePlugin unityInvitePlugin) {
      this.unityInvitePlugin = unityInvitePlugin;
    }

    @Override
    public void inviteFriends(final Context context,
                              final String socialMessage,
                              final String subject,
                              final String appInviteUrl,
                              final Bitmap inviteBitmap,
                              final InviteFriendsObserver inviteFriendsObserver) {
      runOnUiThread(new GetSocialUnityBridgeInvitePluginAdapterClosure(this, inviteBitmap,
              context, socialMessage, subject, appInviteUrl, inviteFriendsObserver));
    }

    @Override
    public boolean isAvailableForDevice(Context context) {
      return unityInvitePlugin.isAvailableForDevice(context);
    }
  }

  /**
   * Falls back to English when the SDK has no language set.
   */
  public String getLanguage() {
    return getSocial.getLanguage() == null ? "en" : getSocial.getLanguage();
  }

  public void setLanguage(final String language) {
    runOnUiThread(new GetSocialUnityBridgeClosure26(this, language));
  }

  public Configuration getConfiguration() {
    return GetSocial.getConfiguration();
  }

  /**
   * This reads the shared monitor, so it works even when the getSocial field is null.
   */
  public int getNumberOfUnreadNotifications() {
    return UnreadNotificationsCountMonitor.getInstance().getNumber();
  }

  public String[] getSupportedInviteProviders() {
    return getSocial.getSupportedInviteProviders();
  }

  public void inviteFriendsUsingProvider(final String providerId, final String text,
                                         final String subject,
                                         final byte[] imageBytes, final String imageUrl) {
    runOnUiThread(new GetSocialUnityBridgeClosure27(this, imageBytes, imageUrl, providerId, subject, text));
  }

  public void getLeaderboard(final String leaderboardId, final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetSocialUnityBridgeClosure28(this, leaderboardId, callback));
  }

  public void getLeaderboards(final List<String> leaderboardIds, final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetSocialUnityBridgeClosure29(this, leaderboardIds, callback));
  }

  /**
   * The argument order here is limit then offset, but getLeaderboardScores takes offset then
   * limit; callers must match each signature.
   */
  public void getLeaderboards(final int limit, final int offset, final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetSocialUnityBridgeClosure30(this, offset, limit, callback));
  }

  public void getLeaderboardScores(final String leaderboardId, final int offset, final int limit, final int scoresPerUser,
                                   final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetSocialUnityBridgeClosure31(this, leaderboardId, offset, limit, scoresPerUser, callback));
  }

  public void submitLeaderboardScore(final String leaderboardId, final int score, final SubmitLeaderboardScoreListener listener) {
    runOnUiThread(new GetSocialUnityBridgeClosure32(this, leaderboardId, score, listener));
  }

  public String getVersion() {
    return GetSocial.VERSION;
  }

  public String getEnvironment() {
    return GetSocialBuildConfig.ENVIRONMENT;
  }

  public String getApiVersion() {
    return GetSocialBuildConfig.API_VERSION;
  }

  /**
   * Every user accessor goes through this check, so a null getSocial field throws here rather than
   * returning defaults.
   */
  private boolean isCurrentUserInitialized() {
    return this.getSocial.getCurrentUser() != null;
  }
}
