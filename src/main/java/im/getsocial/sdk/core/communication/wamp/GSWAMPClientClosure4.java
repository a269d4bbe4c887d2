package im.getsocial.sdk.core.communication.wamp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.getsocial.airjawampa.Reply;
import rx.functions.Action1;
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
  final JsonObject argumentsKw;

  GSWAMPClientClosure4(GSWAMPClient client, JsonObject argumentsKw, WAMPResultListener generalObserver) {
    this.client = client;
    this.argumentsKw = argumentsKw;
    this.generalObserver = generalObserver;
  }

  public void call(Reply reply) {
    try {
      // Any missing key in the nested response throws JsonParseException and is reported through onFailure.
      final JsonObject wampResponse = reply.keywordArguments();
      JsonObject authGameResource = wampResponse.getAsJsonObject("response").getAsJsonObject("data").getAsJsonObject("game");
      JsonObject authUserResource = wampResponse.getAsJsonObject("response").getAsJsonObject("data").getAsJsonObject("user");
      String gameGuid = authGameResource.getAsJsonObject("data").getAsJsonObject("game").getAsJsonObject("data").get("guid").getAsString();
      String userGuid = authUserResource.getAsJsonObject("data").getAsJsonObject("user").getAsJsonObject("data").get("guid").getAsString();
      // The uri is rewritten to "games/<guid>/for_session" before caching, so the cache key is
      // GetSocial.API plus that path; for guid "g1" the key ends "games/g1/for_session".
      authGameResource.addProperty("uri", "games/" + gameGuid + "/for_session");
      authUserResource.addProperty("uri", "users/" + userGuid + "/for_session");
      // Each resource is cached before it is parsed, so a ParsingException can leave a cache entry
      // with no Session entry.
      Cache.getInstance().cache(GetSocial.API + authGameResource.get("uri").getAsString(), null, authGameResource.toString().getBytes());
      AuthGame game = (AuthGame)(new ResourceFactory(AuthGame.class, authGameResource)).get(0);
      Session.getInstance().put(Session.Entity.Type.APP, game.getGuid(), game.getGuid(), game);
      Cache.getInstance().cache(GetSocial.API + authUserResource.get("uri").getAsString(), null, authUserResource.toString().getBytes());
      InternalUser user = (InternalUser)(new ResourceFactory(InternalUser.class, authUserResource)).get(0);
      // The user secret is derived from the "_secret" sent with the request, not from the reply.
      Session.getInstance().put(Session.Entity.Type.USER, user.getGuid(), this.client.getUserSecretFromAuthSecret(this.argumentsKw.get("_secret").getAsString()), user);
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
    } catch (JsonParseException | ParsingException exception) {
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
