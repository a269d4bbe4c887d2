/*
 * Bridges Unity calls to the GetSocial SDK on Android through one instance that is built when the
 * class loads, bound to UnityPlayer.currentActivity at that moment. Calls that change state or
 * register listeners are wrapped in Runnables and handed to runOnUiThread, while the plain getters
 * run on the caller's thread and read the current user directly. Results go back to Unity-side
 * proxies in simple forms: enums become ints, users become serialized strings, referral maps
 * become a JSON array string, and error strings become Exceptions where the callback expects one.
 * The instance shares the getSocial handle, the activity and the isInitialized flag with its
 * nested tasks. init must have run before any call that dereferences the current user.
 */
package im.getsocial.sdk.core.unity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonArray;
import com.unity3d.player.UnityPlayer;

import im.getsocial.sdk.core.AddUserIdentityObserver;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.TargetPlatform;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.UserIdentity;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.callback.OperationVoidCallback;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.unity.proxy.AddUserIdentityObserverProxy;
import im.getsocial.sdk.core.unity.proxy.OnActionPerformListenerProxy;
import im.getsocial.sdk.core.unity.proxy.OnReferralDataReceivedListener;
import im.getsocial.sdk.core.unity.proxy.OnUserAvatarClickListener;
import im.getsocial.sdk.core.unity.proxy.OnUserGeneratedContentListenerProxy;
import im.getsocial.sdk.core.unity.proxy.SubmitLeaderboardScoreListener;
import im.getsocial.sdk.core.unity.proxy.UnityInvitePlugin;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetSocialUnityBridge extends UnityBridgeBase {
  /**
   * Returned by the user getters in place of a null value or a missing current user, so Unity
   * always receives a non-null string from them.
   */
  private static final String EMPTY = "";
  /**
   * Created eagerly when the class loads, so the activity captured is whatever
   * UnityPlayer.currentActivity holds at that moment; the activity field is assigned only in the
   * constructor.
   */
  private static GetSocialUnityBridge instance = new GetSocialUnityBridge(UnityPlayer.currentActivity);
  /**
   * Set in the constructor and fetched again on every onResume; all nested tasks reach the SDK
   * through this field.
   */
  GetSocial getSocial;
  /**
   * Set to true by InitGetSocial after it calls the SDK's init, and never reset; it only gates
   * init(), while isInitialized() asks the SDK instead.
   */
  boolean isInitialized;
  Activity activity;

  /**
   * Hands back the single eagerly created instance; nothing is constructed here.
   */
  public static GetSocialUnityBridge initBridge() {
    return instance;
  }

  /**
   * Order matters here: the analytics platform and log level are set and preInit runs with the
   * activity before GetSocial.getInstance() is taken and its configuration changed.
   */
  private GetSocialUnityBridge(Activity activity) {
    this.activity = activity;
    Analytics.sdk = TargetPlatform.UNITY;
    // Verbose logging is switched on only outside the master environment.
    if (!GetSocialBuildConfig.isMasterEnvironment()) {
      Log.setVerbosityLevel(2);
    }
    SubsystemHelper.preInit(activity);
    getSocial = GetSocial.getInstance();
    // Changes the shared SDK configuration, so getConfiguration() later returns it with input text
    // suggestions already turned off.
    GetSocial.getConfiguration().setInputTextSuggestionsEnabled(false);
  }

  public void onPause() {
    runOnUiThread(new Runnable() {
      public void run() {
        // Skips the pause when no SDK instance was obtained, rather than failing on the UI thread.
        if (getSocial != null) {
          getSocial.onPause();
        }
      }
    });
  }

  public void onResume() {
    runOnUiThread(new Runnable() {
      public void run() {
        // Takes the instance again on every resume so later calls use the current one, and resumes
        // it with the activity captured at construction.
        getSocial = GetSocial.getInstance();
        if (getSocial != null) {
          getSocial.onResume(activity);
        } else {
          Log.e("UnityBridge failed to initialized GetSocial. Errors ahead.");
        }
      }
    });
  }

  /**
   * Only the first call made before the flag is set schedules initialization; a call after
   * InitGetSocial has run is dropped and its callback is never invoked.
   */
  public void init(final String appId, final OperationVoidCallback callback) {
    if (!isInitialized) {
      runOnUiThread(new InitGetSocial(this, appId, callback));
    }
  }

  /**
   * Runs on the caller's thread; both the current user and its guid must be non-null, otherwise
   * the empty string is returned.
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

  /**
   * Reports false when there is no current user, so "no user" and "not anonymous" look the same to
   * the caller.
   */
  public boolean isUserAnonymous() {
    return isCurrentUserInitialized()
            && getSocial.getCurrentUser().isAnonymous();
  }

  /**
   * Returns the keys of the user's identity map in the map's own order, or an empty array when
   * there is no current user.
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
   * Unlike the other string getters, the user's value is returned as is, with no substitution of
   * EMPTY when it is null.
   */
  public String getUserIdForProvider(String providerId) {
    return isCurrentUserInitialized()
            ? getSocial.getCurrentUser().getUserIdForProvider(providerId)
            : EMPTY;
  }

  /**
   * The identity arrives as a JSON string and is parsed only when the task runs on the UI thread.
   */
  public void addUserIdentity(final String userIdentity, final AddUserIdentityObserverProxy observer) {
    runOnUiThread(new AddUserIdentity(this, userIdentity, observer));
  }

  public void removeUserIdentity(final String userIdentity, final OperationVoidCallback callback) {
    runOnUiThread(new RemoveUserIdentity(this, userIdentity, callback));
  }

  public void resetUser(final OperationVoidCallback callback) {
    runOnUiThread(new ResetUser(this, callback));
  }

  /**
   * The saved state comes back as a string through the proxy, or an error string on failure.
   */
  public void getLastSave(final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetLastSave(this, callback));
  }

  /**
   * Nothing reports back whether the save succeeded.
   */
  public void save(final String state) {
    runOnUiThread(new SaveState(this, state));
  }

  public void setOnWindowStateChangeListener(final GetSocial.OnWindowStateChangeListener listener) {
    runOnUiThread(new SetWindowStateChangeListener(this, listener));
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

  /**
   * The serialized builder is deserialized and shown only inside the UI-thread task.
   */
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
   * Asks the SDK itself, not the isInitialized field, so it reflects whether init actually
   * completed there.
   */
  public boolean isInitialized() {
    return getSocial.isInitialized();
  }

  /**
   * Requires a current user; unlike the getters there is no check before getCurrentUser() is
   * dereferenced. Success and the exception on failure are forwarded unchanged.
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

  /**
   * The image bytes are passed to the SDK undecoded, unlike inviteFriendsUsingProvider which turns
   * them into a Bitmap first; the resulting string or formatted error goes to the proxy.
   */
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
            // The action enum is turned into its int value for Unity, and the finalizer is passed
            // through so the Unity side can complete the action.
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
            // The clicked user is handed to Unity as its serialized string along with the int
            // source.
            String serializedUser = user.serialize();
            onUserAvatarClickHandler.onUserAvatarClick(serializedUser, source);
            // Always reports false to the SDK, whatever the Unity handler does with the click.
            return false;
          }
        });
      }
    });
  }

  public void setOnInviteButtonClickListener(final GetSocial.OnInviteButtonClickListener listener) {
    runOnUiThread(new SetInviteButtonClickListener(this, listener));
  }

  public void setOnUserGeneratedContentListener(final OnUserGeneratedContentListenerProxy proxy) {
    runOnUiThread(new SetUserGeneratedContentListener(this, proxy));
  }

  public void setOnReferralDataReceivedListener(final OnReferralDataReceivedListener listener) {
    runOnUiThread(new SetReferralDataReceivedListener(this, listener));
  }

  public void registerInvitePlugin(final String providerName, final UnityInvitePlugin unityInvitePlugin) {
    runOnUiThread(new RegisterInvitePlugin(this, providerName, unityInvitePlugin));
  }

  // Exposes a Unity-side invite plugin to the SDK as an InvitePlugin.
  class InvitePluginAdapter extends InvitePlugin {

    /**
     * Unity-side plugin that availability checks and invites are delegated to.
     */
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
      // The invite work is deferred to a UI-thread task that receives this adapter together with
      // all invite arguments and the observer.
      runOnUiThread(new UnityPluginInviteTask(this, inviteBitmap,
              context, socialMessage, subject, appInviteUrl, inviteFriendsObserver));
    }

    @Override
    public boolean isAvailableForDevice(Context context) {
      // Answers synchronously on the calling thread from the Unity plugin.
      return unityInvitePlugin.isAvailableForDevice(context);
    }
  }

  public String getLanguage() {
    // Falls back to "en" when the SDK has no language set; getLanguage() is called twice when it
    // is non-null.
    return getSocial.getLanguage() == null ? "en" : getSocial.getLanguage();
  }

  public void setLanguage(final String language) {
    runOnUiThread(new SetLanguage(this, language));
  }

  public Configuration getConfiguration() {
    return GetSocial.getConfiguration();
  }

  public int getNumberOfUnreadNotifications() {
    // Read from the unread-notifications monitor singleton, not from the getSocial field.
    return UnreadNotificationsCountMonitor.getInstance().getNumber();
  }

  public String[] getSupportedInviteProviders() {
    return getSocial.getSupportedInviteProviders();
  }

  public void inviteFriendsUsingProvider(final String providerId, final String text,
                                         final String subject,
                                         final byte[] imageBytes, final String imageUrl) {
    runOnUiThread(new InviteFriendsUsingProvider(this, imageBytes, imageUrl, providerId, subject, text));
  }

  public void getLeaderboard(final String leaderboardId, final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetLeaderboard(this, leaderboardId, callback));
  }

  /**
   * The list is copied into a HashSet when the task runs, so duplicate ids are sent once and their
   * order is not kept.
   */
  public void getLeaderboards(final List<String> leaderboardIds, final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetLeaderboardsByIds(this, leaderboardIds, callback));
  }

  /**
   * The public order is limit then offset, but the task takes offset then count; this call swaps
   * them so limit lands in count. Example: getLeaderboards(10, 20, cb) fetches with offset 20 and
   * count 10.
   */
  public void getLeaderboards(final int limit, final int offset, final OperationStringCallbackProxy callback) {
    runOnUiThread(new GetLeaderboardsPage(this, offset, limit, callback));
  }

  public void getLeaderboardScores(final String leaderboardId, final int offset, final int limit, final int scoresPerUser,
                                   final OperationStringCallbackProxy callback) {
    // scoresPerUser is stored in the task's scoreType field and passed as the fourth argument to
    // RawData.getLeaderboardScores.
    runOnUiThread(new GetLeaderboardScores(this, leaderboardId, offset, limit, scoresPerUser, callback));
  }

  public void submitLeaderboardScore(final String leaderboardId, final int score, final SubmitLeaderboardScoreListener listener) {
    runOnUiThread(new SubmitLeaderboardScore(this, leaderboardId, score, listener));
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
   * Every user getter relies on this guard; it still dereferences getSocial, so it requires the
   * instance to be non-null.
   */
  private boolean isCurrentUserInitialized() {
    return this.getSocial.getCurrentUser() != null;
  }

  /**
   * Starts the SDK with the bridge's activity and the given key, adapting the SDK's string-based
   * observer to the void callback.
   */
  static class InitGetSocial implements Runnable {
    final GetSocialUnityBridge bridge;
    final String key;
    final OperationVoidCallback callback;

    InitGetSocial(GetSocialUnityBridge bridge, String key, OperationVoidCallback callback) {
      this.bridge = bridge;
      this.key = key;
      this.callback = callback;
    }

    public void run() {
      this.bridge.getSocial.init(this.bridge.activity, this.key, new GetSocial.OperationObserver() {
        public void onSuccess(String result) {
          InitGetSocial.this.callback.onSuccess();
        }

        public void onFailure(String error) {
          // The SDK's error string is wrapped in a new Exception because the Unity callback
          // expects one.
          InitGetSocial.this.callback.onFailure(new Exception(error));
        }
      });
      // Set as soon as init has been called, before either callback may fire and regardless of its
      // outcome, so a failed init cannot be retried through init().
      this.bridge.isInitialized = true;
    }
  }

  /**
   * Adds an identity parsed from JSON to the current user and relays results, errors and conflicts
   * to the Unity proxy.
   */
  static class AddUserIdentity implements Runnable {
    final GetSocialUnityBridge bridge;
    final String serializedIdentityInfo;
    final AddUserIdentityObserverProxy callback;

    AddUserIdentity(GetSocialUnityBridge bridge, String serializedIdentityInfo, AddUserIdentityObserverProxy callback) {
      this.bridge = bridge;
      this.serializedIdentityInfo = serializedIdentityInfo;
      this.callback = callback;
    }

    public void run() {
      final UserIdentity identity = UserIdentity.createFromJsonString(this.serializedIdentityInfo);
      this.bridge.getSocial.getCurrentUser().addUserIdentity(identity, new AddUserIdentityObserver() {
        public void onComplete(AddUserIdentityObserver.AddIdentityResult result) {
          // The result enum reaches Unity as its int value.
          AddUserIdentity.this.callback.onComplete(result.getIntValue());
        }

        public void onError(Exception e) {
          AddUserIdentity.this.callback.onError(e);
        }

        // Both users are serialized so Unity can compare them, and a resolver proxy is handed over
        // that waits for Unity to pick a strategy.
        public void onConflict(User currentUser, User remoteUser, final AddUserIdentityObserver.UserIdentityResolver resolver) {
          String currentUserJson = currentUser.serialize();
          String remoteUserJson = remoteUser.serialize();
          AddUserIdentity.this.callback.onConflict(currentUserJson, remoteUserJson, new AddUserIdentityObserverProxy.UserIdentityResolverProxy() {
            public void resolve(int strategy) {
              // Unity answers with an int that fromInt maps back to the SDK's strategy enum before
              // the original resolver is invoked.
              resolver.resolve(AddUserIdentityObserver.AddIdentityConflictResolutionStrategy.fromInt(strategy));
            }
          });
        }
      });
    }
  }

  static class RemoveUserIdentity implements Runnable {
    final GetSocialUnityBridge bridge;
    final String providerId;
    final OperationVoidCallback callback;

    RemoveUserIdentity(GetSocialUnityBridge bridge, String providerId, OperationVoidCallback callback) {
      this.bridge = bridge;
      this.providerId = providerId;
      this.callback = callback;
    }

    public void run() {
      // The Unity callback is passed straight to the SDK without wrapping; a current user must
      // exist.
      this.bridge.getSocial.getCurrentUser().removeUserIdentity(this.providerId, this.callback);
    }
  }

  static class ResetUser implements Runnable {
    final GetSocialUnityBridge bridge;
    final OperationVoidCallback callback;

    ResetUser(GetSocialUnityBridge bridge, OperationVoidCallback callback) {
      this.bridge = bridge;
      this.callback = callback;
    }

    public void run() {
      // Wraps the callback so success and the exception on failure reach Unity unchanged.
      this.bridge.getSocial.getCurrentUser().reset(new OperationVoidCallback() {
        public void onSuccess() {
          ResetUser.this.callback.onSuccess();
        }

        public void onFailure(Exception e) {
          ResetUser.this.callback.onFailure(e);
        }
      });
    }
  }

  static class GetLastSave implements Runnable {
    final GetSocialUnityBridge bridge;
    final OperationStringCallbackProxy callback;

    GetLastSave(GetSocialUnityBridge bridge, OperationStringCallbackProxy callback) {
      this.bridge = bridge;
      this.callback = callback;
    }

    public void run() {
      // Reads the last saved state string and forwards it, or the error string, to the Unity
      // proxy.
      this.bridge.getSocial.getLastSave(new GetSocial.OperationObserver() {
        public void onSuccess(String data) {
          GetLastSave.this.callback.onSuccess(data);
        }

        public void onFailure(String error) {
          GetLastSave.this.callback.onFailure(error);
        }
      });
    }
  }

  static class SaveState implements Runnable {
    final GetSocialUnityBridge bridge;
    final String state;

    SaveState(GetSocialUnityBridge bridge, String state) {
      this.bridge = bridge;
      this.state = state;
    }

    public void run() {
      this.bridge.getSocial.save(this.state);
    }
  }

  static class SetWindowStateChangeListener implements Runnable {
    final GetSocialUnityBridge bridge;
    final GetSocial.OnWindowStateChangeListener onWindowStateChangeListener;

    SetWindowStateChangeListener(GetSocialUnityBridge bridge, GetSocial.OnWindowStateChangeListener onWindowStateChangeListener) {
      this.bridge = bridge;
      this.onWindowStateChangeListener = onWindowStateChangeListener;
    }

    public void run() {
      // Registers the listener as given, with no conversion of its events.
      this.bridge.getSocial.setOnWindowStateChangeListener(this.onWindowStateChangeListener);
    }
  }

  static class SetInviteButtonClickListener implements Runnable {
    final GetSocialUnityBridge bridge;
    final GetSocial.OnInviteButtonClickListener onInviteButtonClickListener;

    SetInviteButtonClickListener(GetSocialUnityBridge bridge, GetSocial.OnInviteButtonClickListener onInviteButtonClickListener) {
      this.bridge = bridge;
      this.onInviteButtonClickListener = onInviteButtonClickListener;
    }

    public void run() {
      // Registers the listener as given, without an adapter.
      this.bridge.getSocial.setOnInviteButtonClickListener(this.onInviteButtonClickListener);
    }
  }

  static class SetUserGeneratedContentListener implements Runnable {
    final GetSocialUnityBridge bridge;
    final OnUserGeneratedContentListenerProxy onUserGeneratedContentListenerProxy;

    SetUserGeneratedContentListener(GetSocialUnityBridge bridge, OnUserGeneratedContentListenerProxy onUserGeneratedContentListenerProxy) {
      this.bridge = bridge;
      this.onUserGeneratedContentListenerProxy = onUserGeneratedContentListenerProxy;
    }

    public void run() {
      // Adapts content events by turning the source enum into its int value.
      this.bridge.getSocial.setOnUserGeneratedContentListener(new GetSocial.OnUserGeneratedContentListener() {
        public String onUserGeneratedContent(GetSocial.ContentSource source, String content) {
          // Whatever string the proxy returns is handed back to the SDK as the listener's result.
          return SetUserGeneratedContentListener.this.onUserGeneratedContentListenerProxy.onUserGeneratedContent(source.getIntValue(), content);
        }
      });
    }
  }

  static class SetReferralDataReceivedListener implements Runnable {
    final GetSocialUnityBridge bridge;
    final OnReferralDataReceivedListener onReferralDataReceivedListener;

    SetReferralDataReceivedListener(GetSocialUnityBridge bridge, OnReferralDataReceivedListener onReferralDataReceivedListener) {
      this.bridge = bridge;
      this.onReferralDataReceivedListener = onReferralDataReceivedListener;
    }

    public void run() {
      this.bridge.getSocial.setOnReferralDataReceivedListener(new GetSocial.OnReferralDataReceivedListener() {
        public void onReferralDataReceived(List<Map<String, String>> referralData) {
          // Each referral map becomes a JSON object in one array, and Unity receives the array as
          // a single string; an empty list arrives as "[]".
          JsonArray jsonArray = new JsonArray();
          Iterator<Map<String, String>> iterator = referralData.iterator();
          while(iterator.hasNext()) {
            jsonArray.add(GsonHelper.createJsonObjectFromGenericMap(iterator.next()));
          }

          SetReferralDataReceivedListener.this.onReferralDataReceivedListener.onReferralDataReceived(jsonArray.toString());
        }
      });
    }
  }

  static class RegisterInvitePlugin implements Runnable {
    final GetSocialUnityBridge bridge;
    final String provider;
    final UnityInvitePlugin unityInvitePlugin;

    RegisterInvitePlugin(GetSocialUnityBridge bridge, String provider, UnityInvitePlugin unityInvitePlugin) {
      this.bridge = bridge;
      this.provider = provider;
      this.unityInvitePlugin = unityInvitePlugin;
    }

    public void run() {
      // InvitePluginAdapter is an inner class, so it must be created through the bridge instance
      // with bridge.new.
      this.bridge.getSocial.registerPlugin(this.provider, this.bridge.new InvitePluginAdapter(this.unityInvitePlugin));
    }
  }

  static class SetLanguage implements Runnable {
    final GetSocialUnityBridge bridge;
    final String languageCode;

    SetLanguage(GetSocialUnityBridge bridge, String languageCode) {
      this.bridge = bridge;
      this.languageCode = languageCode;
    }

    public void run() {
      this.bridge.getSocial.setLanguage(this.languageCode);
    }
  }

  /**
   * Decodes the optional image and referral JSON, then asks the SDK to invite through the named
   * provider.
   */
  static class InviteFriendsUsingProvider implements Runnable {
    final GetSocialUnityBridge bridge;
    final byte[] imageData;
    final String jsonReferralData;
    final String provider;
    final String subject;
    final String text;

    InviteFriendsUsingProvider(GetSocialUnityBridge bridge, byte[] imageData, String jsonReferralData, String provider, String subject, String text) {
      this.bridge = bridge;
      this.imageData = imageData;
      this.jsonReferralData = jsonReferralData;
      this.provider = provider;
      this.subject = subject;
      this.text = text;
    }

    public void run() {
      Bitmap image = null;
      if(this.imageData != null) {
        // BitmapFactory.decodeByteArray yields null for bytes it cannot decode, so the invite then
        // goes ahead without an image.
        image = BitmapFactory.decodeByteArray(this.imageData, 0, this.imageData.length);
      }

      Map referralData = null;
      if(this.jsonReferralData != null) {
        try {
          // The JSON must parse to an object, which is converted into a map for the SDK.
          referralData = Utilities.jsonObjectToMap(GsonHelper.parse(this.jsonReferralData).getAsJsonObject());
        }
        catch(ParsingException e) {
          // When parsing fails the referral data stays null and the invite still goes ahead, only
          // a warning is logged.
          Log.w("Ignoring specified referral data, reason: internal error");
        }
      }

      // Arguments go to the SDK in the order provider, subject, text, image, referral data.
      this.bridge.getSocial.inviteFriendsUsingProvider(this.provider, this.subject, this.text, image, referralData);
    }
  }

  static class GetLeaderboard implements Runnable {
    final GetSocialUnityBridge bridge;
    final String leaderboardId;
    final OperationStringCallbackProxy callback;

    GetLeaderboard(GetSocialUnityBridge bridge, String leaderboardId, OperationStringCallbackProxy callback) {
      this.bridge = bridge;
      this.leaderboardId = leaderboardId;
      this.callback = callback;
    }

    public void run() {
      // Leaderboard data comes from the static RawData API as a raw string and is forwarded
      // untouched.
      RawData.getLeaderboard(this.leaderboardId, new OnRawDataListener() {
        public void onSuccess(String data) {
          GetLeaderboard.this.callback.onSuccess(data);
        }

        public void onFailure(String error) {
          GetLeaderboard.this.callback.onFailure(error);
        }
      });
    }
  }

  static class GetLeaderboardsByIds implements Runnable {
    final GetSocialUnityBridge bridge;
    /**
     * Raw list of ids; it is converted to a set only when the task runs.
     */
    final List leaderboardIds;
    final OperationStringCallbackProxy callback;

    GetLeaderboardsByIds(GetSocialUnityBridge bridge, List leaderboardIds, OperationStringCallbackProxy callback) {
      this.bridge = bridge;
      this.leaderboardIds = leaderboardIds;
      this.callback = callback;
    }

    public void run() {
      RawData.getLeaderboards(new HashSet(this.leaderboardIds), new OnRawDataListener() {
        public void onSuccess(String data) {
          GetLeaderboardsByIds.this.callback.onSuccess(data);
        }

        public void onFailure(String error) {
          GetLeaderboardsByIds.this.callback.onFailure(error);
        }
      });
    }
  }

  static class GetLeaderboardsPage implements Runnable {
    final GetSocialUnityBridge bridge;
    final int offset;
    final int count;
    final OperationStringCallbackProxy callback;

    GetLeaderboardsPage(GetSocialUnityBridge bridge, int offset, int count, OperationStringCallbackProxy callback) {
      this.bridge = bridge;
      this.offset = offset;
      this.count = count;
      this.callback = callback;
    }

    public void run() {
      // The arguments go to RawData in the order offset then count.
      RawData.getLeaderboards(this.offset, this.count, new OnRawDataListener() {
        public void onSuccess(String data) {
          GetLeaderboardsPage.this.callback.onSuccess(data);
        }

        public void onFailure(String error) {
          GetLeaderboardsPage.this.callback.onFailure(error);
        }
      });
    }
  }

  static class GetLeaderboardScores implements Runnable {
    final GetSocialUnityBridge bridge;
    final String leaderboardId;
    final int offset;
    final int count;
    final int scoreType;
    final OperationStringCallbackProxy callback;

    GetLeaderboardScores(GetSocialUnityBridge bridge, String leaderboardId, int offset, int count, int scoreType, OperationStringCallbackProxy callback) {
      this.bridge = bridge;
      this.leaderboardId = leaderboardId;
      this.offset = offset;
      this.count = count;
      this.scoreType = scoreType;
      this.callback = callback;
    }

    public void run() {
      // Passes the leaderboard id, offset, count and scoreType to RawData in that order and
      // forwards the raw result string.
      RawData.getLeaderboardScores(this.leaderboardId, this.offset, this.count, this.scoreType, new OnRawDataListener() {
        public void onSuccess(String data) {
          GetLeaderboardScores.this.callback.onSuccess(data);
        }

        public void onFailure(String error) {
          GetLeaderboardScores.this.callback.onFailure(error);
        }
      });
    }
  }

  static class SubmitLeaderboardScore implements Runnable {
    final GetSocialUnityBridge bridge;
    final String leaderboardId;
    final int score;
    final SubmitLeaderboardScoreListener listener;

    SubmitLeaderboardScore(GetSocialUnityBridge bridge, String leaderboardId, int score, SubmitLeaderboardScoreListener listener) {
      this.bridge = bridge;
      this.leaderboardId = leaderboardId;
      this.score = score;
      this.listener = listener;
    }

    public void run() {
      // The SDK reports an Integer result on success, which is forwarded to the Unity listener as
      // is.
      this.bridge.getSocial.submitLeaderboardScore(this.leaderboardId, this.score, new GetSocial.OnOperationResultListener<Integer>() {
        public void onSuccess(Integer result) {
          SubmitLeaderboardScore.this.listener.onSuccess(result);
        }

        public void onFailure(Exception e) {
          // The failure message is logged here before the exception is also passed on to Unity.
          Log.e(e.getMessage());
          SubmitLeaderboardScore.this.listener.onFailure(e);
        }
      });
    }
  }
}
