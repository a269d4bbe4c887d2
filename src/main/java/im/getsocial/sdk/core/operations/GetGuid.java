/*
 * Resolves a provider-specific user id to a guid by reading "users/authprovider/{provider}/{id}"
 * over WAMP, preferring a cached reply. Callers set provider and id, run execute, and read guid
 * once success is reported.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;

public class GetGuid extends Operation {

  public String id;
  public String provider;
  public String guid;

  @Override
  public void execute() {
    // Both provider and id are concatenated as given, so each must be set before execute.
    GetSocialCommunication communication = new GetSocialCommunication("users/authprovider/" + this.provider + "/" + this.id);
    communication.setWAMPRequest(true);
    communication.setOperation(GetSocialCommunication.Operation.READ);
    communication.setPreferCache(true);
    communication.setObserver(new CommunicationObserver(false) {
      @Override
      protected void onComplete(final Communication securedCommunication) {
        try {
          JsonObject response = securedCommunication.getResponseBodyAsJSONObject();
          // The status comes from the responseCode field of the JSON body, not from the transport,
          // so a delivered reply can still end in failure here.
          int responseCode = response.get("responseCode").getAsInt();
          if (responseCode == 200) {
            GetGuid.this.guid = response.getAsJsonObject("data").get("guid_user").getAsString();
            GetGuid.this.callObserversOnSuccess();
          } else if (responseCode == 404) {
            GetGuid.this.guid = null;
            GetGuid.this.callObserversOnSuccess();
          } else {
            GetGuid.this.callObserversOnFailure();
          }
        } catch (ParsingException e) {
          GetGuid.this.callObserversOnFailure();
        }
      }

      @Override
      protected void onFailure(final Communication securedCommunication) {
        GetGuid.this.callObserversOnFailure();
      }
    });
    this.runOnMain(communication);
  }
}
