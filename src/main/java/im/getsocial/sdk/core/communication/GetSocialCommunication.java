/*
 * Adds GetSocial API conventions to Communication: every request carries client and language
 * headers, and an operation that both picks GET or POST and is sent as a header. The URI is given
 * directly or built lazily by a subclass, then prefixed with the HTTP API or WAMP endpoint.
 * communicate first checks that the required user or app session is present, then wraps the
 * caller's observer to check transport and API status codes. For some failures it repeats the
 * request once before reporting failure.
 */
package im.getsocial.sdk.core.communication;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Session.Entity;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetSocialCommunication extends Communication {
    /**
     * With a limit of 1, a request is sent at most twice: the first attempt plus one retry.
     */
    private static final int MAXIMUM_RETRIES = 1;
    private static Session session = Session.getInstance();
    String uri;
    int apiResponseCode;
    int errorCode;
    String errorMessage;
    /**
     * Reset to zero on each call to communicate and shared by both retry paths, so one transport
     * retry and one API retry cannot both happen.
     */
    int currentRetries = 0;
    private Operation operation;
    private Entity.Type[] sessionRequirements;
    private boolean useUriPrefix = true;

    public GetSocialCommunication() {
        this(null);
    }

    public GetSocialCommunication(String uri) {
        super();
        this.uri = uri;
        setHeader("CLIENT", "Android " + GetSocial.VERSION);
        setHeader("LANGUAGES", Localisation.getUserLanguageCode() + "|" + Localisation.getDeviceLanguageCode());
        setOperation(Operation.READ);
    }

    public String getOperation() {
        return operation.toString().toLowerCase(Locale.ENGLISH);
    }

    public Entity.Type[] getSessionRequirements() {
        return this.sessionRequirements;
    }

    @Override
    public String getUrl() {
        // With the prefix on, WAMP requests use the WAMP endpoint and HTTP requests the API base;
        // with it off, the URI is only preceded by a slash.
        return isUseUriPrefix() ?
                isWAMPRequest() ? GetSocial.WAMP_ENDPOINT + getUri() : GetSocial.API + getUri() : "/" + getUri();
    }

    public void setUseUriPrefix(boolean b) {
        this.useUriPrefix = b;
    }

    public boolean isUseUriPrefix() {
        return this.useUriPrefix;
    }

    public final String getUri() {
        // buildUri is called once and its result kept; the base version throws, so a subclass
        // created without a URI must override it.
        if (uri == null) {
            uri = buildUri();
        }
        return uri;
    }

    protected String buildUri() {
        throw new RuntimeException("GetSocialCommunication instanced without a URI and without implementing buildUri()");
    }

    public int getApiResponseCode() {
        return apiResponseCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
        // READ maps to GET and every other operation to POST; the "Operation" header is
        // overwritten on each call, since headers are kept in a map.
        setMethod(operation == Operation.READ ? Method.GET : Method.POST);
        setHeader("Operation", operation.toString().toLowerCase(Locale.ENGLISH));
    }

    public void setSessionRequirements(Entity.Type[] sessionRequirements) {
        this.sessionRequirements = sessionRequirements;
    }

    /**
     * Hook called with the missing entity types before they are checked again, giving a subclass
     * the chance to set up the session; it does nothing by default.
     */
    protected void onMissingSessionRequirements(List<Entity.Type> missingRequirements) {
    }

    @Override
    public void communicate(final CommunicationObserver observer) {
        currentRetries = 0;
        if (this.sessionRequirements != null) {
            /* Build list of missing session requirements */
            List<Entity.Type> missingRequirementsList = new ArrayList<Entity.Type>();

            for (Entity.Type requirement : this.sessionRequirements) {
                if (requirement == Entity.Type.USER) {
                    if (!session.isUserInSession()) {
                        missingRequirementsList.add(requirement);
                    }
                } else if (requirement == Entity.Type.APP) {
                    if (!session.isAppInSession()) {
                        missingRequirementsList.add(requirement);
                    }
                }
            }
            if (missingRequirementsList.size() > 0) {
                onMissingSessionRequirements(missingRequirementsList);
            }

            // The requirements are checked again after the hook, and the first one still missing
            // fails the request; types other than USER and APP are ignored.
            for (Entity.Type requirement : this.sessionRequirements) {
                if (requirement == Entity.Type.USER) {
                    if (!session.isUserInSession()) {
                        observer.callOnFailure(this);
                        return;
                    }
                } else if (requirement == Entity.Type.APP) {
                    if (!session.isAppInSession()) {
                        observer.callOnFailure(this);
                        return;
                    }
                }
            }
        }

        super.communicate(new CommunicationObserver(false) {
            @Override
            protected void onComplete(final Communication communication) {
                // Integer division accepts any status from 200 to 399: 304/200 is 1 and passes,
                // while 404/200 is 2 and 199/200 is 0, both of which lead to a retry or failure.
                if (responseCode / 200 != 1) {
                    Log.w(tag, "GetSocial API server response code was not OK, retrying");
                    if (currentRetries < MAXIMUM_RETRIES) {
                        currentRetries++;
                        // The retry reuses this same wrapping observer and skips the session
                        // checks, since it calls the base communicate directly.
                        GetSocialCommunication.super.communicate(this);
                    } else {
                        observer.callOnFailure(GetSocialCommunication.this);
                    }
                } else {
                    try {
                        JsonObject eRespJsonObject = getResponseBodyAsJSONObject();
                        Log.v(tag, eRespJsonObject.toString());

                        // A body without "responseCode" makes get() return null, and the resulting
                        // NullPointerException is caught below as a failure.
                        apiResponseCode = eRespJsonObject.get("responseCode").getAsInt();
                        if (eRespJsonObject.has("uri")) {
                            // The server may return a new URI, which is stored with one leading
                            // and one trailing slash removed, for example "/users/5/" becomes
                            // "users/5", and is used by later calls to getUrl.
                            String newURI = eRespJsonObject.get("uri").getAsString().replaceAll("/$|^/", "");
                            if (!uri.equals(newURI)) {
                                uri = newURI;
                            }
                        }
                    } catch (NullPointerException e) {
                        //"responseCode" field not found
                        callOnFailure(GetSocialCommunication.this);
                        return;
                    } catch (ParsingException e) {
                        e.printStackTrace();
                        callOnFailure(GetSocialCommunication.this);
                        return;
                    }

                    // The same division test as for the transport code, applied to the status
                    // inside the JSON body.
                    if (apiResponseCode / 200 != 1) {
                        try {
                            errorCode = getResponseBodyAsJSONObject().getAsJsonObject("data").get("errorCode").getAsInt();
                            errorMessage = getResponseBodyAsJSONObject().getAsJsonObject("data").get("errorMsg").getAsString();
                            // Only errors in the 1000s, 5000s and 8000s are retried, for example
                            // 5003/1000 is 5 and is retried, while 4002/1000 is 4 and fails at
                            // once.
                            if (errorCode / 1000 == 1 || errorCode / 1000 == 5 || errorCode / 1000 == 8) {
                                if (currentRetries < MAXIMUM_RETRIES) {
                                    currentRetries++;
                                    GetSocialCommunication.super.communicate(this);
                                } else {
                                    observer.callOnFailure(GetSocialCommunication.this);
                                }
                            } else {
                                observer.callOnFailure(GetSocialCommunication.this);
                            }
                        } catch (ParsingException e) {
                            e.printStackTrace();
                            observer.callOnFailure(GetSocialCommunication.this);
                        }
                    } else {
                        observer.callOnComplete(GetSocialCommunication.this);
                    }
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                observer.callOnFailure(GetSocialCommunication.this);
            }
        });
    }

    @Override
    protected boolean shouldCache() {
        // Also requires an API status from 200 to 299, so a transport 200 that carries an API
        // error is not cached.
        return super.shouldCache() && (apiResponseCode / 100) == 2;
    }

    public static enum Operation {
        CREATE, READ, UPDATE, DELETE
    }
}
