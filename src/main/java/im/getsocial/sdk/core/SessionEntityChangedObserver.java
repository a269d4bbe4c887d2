/*
 * Reacts to session entity changes on behalf of the shared GetSocial object. A new user starts GCM
 * registration, replaces the current user and, when the state first becomes Initialized, reports
 * initialization success and handles a pending notification. A new app entity either marks the app
 * disabled or registers invite plugins and runs ManageGameCache. A null new entity and any other
 * type do nothing.
 */
package im.getsocial.sdk.core;

import android.content.Context;

import im.getsocial.sdk.core.gcm.GcmRegistrar;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ManageGameCache;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.Log;

class SessionEntityChangedObserver
  extends EntityChangedObserver
{
  final GetSocial getSocial;
  final Context context;
  
  SessionEntityChangedObserver(GetSocial getSocial, boolean callOnMainThread, Context context)
  {
    super(callOnMainThread);
    this.getSocial = getSocial;
    this.context = context;
  }
  
  protected void onEntityChanged(Session.Entity.Type type, Session.Entity oldEntity, Session.Entity newEntity)
  {
    switch (type)
    {
    case USER: 
      if (newEntity != null)
      {
        GcmRegistrar.registerAsync(this.getSocial.applicationContext);
        // The user is read back from the session rather than taken from newEntity.
        InternalUser user = (InternalUser)Session.getInstance().get(Session.Entity.Type.USER).getResource();
        this.getSocial.currentUser = new CurrentUser(user);
        // The guard makes the success callback and notification handling run only on a transition
        // into Initialized, not on every later user change.
        if (this.getSocial.connectionState != GetSocial.ConnectionState.Initialized)
        {
          this.getSocial.connectionState = GetSocial.ConnectionState.Initialized;
          if (this.getSocial.appInitializationObserver != null)
          {
            this.getSocial.appInitializationObserver.onSuccess("");
            // Cleared so the initialization observer is told only once.
            this.getSocial.appInitializationObserver = null;
          }
          this.getSocial.handleNotificationIfNeeded();
        }
      }
      break;
    case APP: 
      // App changes are acted on only while appId is set; once a disable clears appId, later app
      // updates are skipped.
      if ((this.getSocial.appId != null) && (newEntity != null))
      {
        AuthGame game = (AuthGame)newEntity.getResource();
        if (game.isSdkDisabled())
        {
          Log.e("This app was disabled.");
          if (this.getSocial.appInitializationObserver != null)
          {
            this.getSocial.appInitializationObserver.onFailure("This app was disabled.");
            this.getSocial.appInitializationObserver = null;
            // State and appId change only when an initialization observer was waiting; without one
            // the disable is just logged.
            this.getSocial.connectionState = GetSocial.ConnectionState.AppDisabled;
            this.getSocial.appId = null;
          }
          break;
        }
        // Only reached for an app that is not disabled: invite plugins are registered for this
        // game and then the game cache operation runs.
        PluginManager.getInstance().registerInvitePlugins(this.context, game);
        OperationHandler.getInstance().execute(new ManageGameCache());
      }
      break;
    default: 
      break;
    }
  }
}
