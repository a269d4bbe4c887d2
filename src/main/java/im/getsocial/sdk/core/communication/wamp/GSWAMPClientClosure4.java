package im.getsocial.sdk.core.communication.wamp;

import com.a.a.ag.o;
import com.a.a.ag.p;

import im.getsocial.airjawampa.Reply;
import im.getsocial.airx.functions.Action1;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.Log;

class GSWAMPClientClosure4 implements Action1<Reply> {
  final WAMPResultListener generalObserver;
  final GSWAMPClient client;
  final o argumentsKw;

  GSWAMPClientClosure4(GSWAMPClient client, o argumentsKw, WAMPResultListener generalObserver) {
    this.client = client;
    this.argumentsKw = argumentsKw;
    this.generalObserver = generalObserver;
  }

  public void call(Reply reply) {
    try {
      // Any missing key in the nested response throws p and is reported through onFailure.
      final o wampResponse = reply.keywordArguments();
      o authGameResource = wampResponse.e("response").e("data").e("game");
      o authUserResource = wampResponse.e("response").e("data").e("user");
      String gameGuid = authGameResource.e("data").e("game").e("data").c("guid").c();
      String userGuid = authUserResource.e("data").e("user").e("data").c("guid").c();
      // The uri is rewritten to "games/<guid>/for_session" before caching, so the cache key is
      // GetSocial.API plus that path; for guid "g1" the key ends "games/g1/for_session".
      authGameResource.a("uri", "games/" + gameGuid + "/for_session");
      authUserResource.a("uri", "users/" + userGuid + "/for_session");
      // Each resource is cached before it is parsed, so a ParsingException can leave a cache entry
      // with no Session entry.
      Cache.getInstance().cache(GetSocial.API + authGameResource.c("uri").c(), null, authGameResource.toString().getBytes());
      AuthGame game = (AuthGame)(new ResourceFactory(AuthGame.class, authGameResource)).get(0);
      Session.getInstance().put(Session.Entity.Type.APP, game.getGuid(), game.getGuid(), game);
      Cache.getInstance().cache(GetSocial.API + authUserResource.c("uri").c(), null, authUserResource.toString().getBytes());
      InternalUser user = (InternalUser)(new ResourceFactory(InternalUser.class, authUserResource)).get(0);
      // The user secret is derived from the "_secret" sent with the request, not from the reply.
      Session.getInstance().put(Session.Entity.Type.USER, user.getGuid(), this.client.getUserSecretFromAuthSecret(this.argumentsKw.c("_secret").c()), user);
      Log.d("GSWAMPClient", "GSWampClient Connected", new Object[0]);
      // The listener's thread preference decides whether the callback is posted to the main thread
      // or run on the reply thread.
      if (this.generalObserver.isListenOnMainThread()) {
        this.client.runOnMain(new Runnable() {
          public void run() {
            generalObserver.onSuccess(wampResponse);
          }
        });
      } else {
        this.generalObserver.onSuccess(wampResponse);
      }
    } catch (p | ParsingException exception) {
      if (this.generalObserver.isListenOnMainThread()) {
        this.client.runOnMain(new Runnable() {
          public void run() {
            generalObserver.onFailure(exception.getMessage());
          }
        });
      } else {
        this.generalObserver.onFailure(exception.getMessage());
      }
    }

  }
}
