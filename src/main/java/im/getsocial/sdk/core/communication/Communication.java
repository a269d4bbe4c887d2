/*
 * Runs one network request, over HTTP or as a WAMP remote call, and reports the outcome to an
 * observer. A subclass supplies the URL through getUrl, and callers set the method, headers, body,
 * caching flags and observer before starting run(). run() either answers from the cache or calls
 * communicate, which checks connectivity and SDK initialisation and then sends by transport. Both
 * transports store their result in responseBody and responseCode, which the cache, the getters and
 * subclasses read afterwards.
 */
package im.getsocial.sdk.core.communication;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPResultListener;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class Communication implements Runnable {
    protected static final int BUFFER_SIZE = 8192;
    protected static final int CONNECTION_TIMEOUT = 8192;
    protected static final int READ_TIMEOUT = 8192;
    /**
     * Shared across all instances and bumped once per construction, so tags read "Communication
     * 1", "Communication 2" and so on.
     */
    private static int count = 0;
    CommunicationObserver observer;
    protected String tag;
    byte[] responseBody;
    protected int responseCode;
    private Method method;
    private Map<String, String> headers;
    protected boolean preferCache;
    /**
     * Lets tryCache read from the cache at all; forceRefresh clears it so the next run goes to the
     * network.
     */
    private boolean useCacheRead;
    private String responseMessage, requestBody;
    private boolean shouldCache;
    private JsonObject responseBodyAsJSONObject;
    /**
     * Set by run() when the last result came from the cache; forceRefresh only acts when it is
     * true.
     */
    private boolean responseCameFromCache;
    private boolean WAMPRequest;
    private boolean refresh;

    public Communication() {
        this.tag = "Communication " + (++count);
        this.method = Method.GET;
        this.headers = new HashMap<String, String>();
        this.preferCache = false;
        this.useCacheRead = true;
        this.shouldCache = false;
        this.WAMPRequest = false;
    }

    public Method getMethod() {
        return method;
    }

    public String getRequestBody() {
        return requestBody;
    }

    protected void setMethod(Method method) {
        this.method = method;
    }

    public void setHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public abstract String getUrl();

    public void setObserver(CommunicationObserver observer) {
        this.observer = observer;
    }

    public void setPreferCache(boolean preferCache) {
        this.preferCache = preferCache;
    }

    public void setUseCacheRead(boolean useCacheRead) {
        this.useCacheRead = useCacheRead;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public byte[] getResponseBody() {
        return responseBody;
    }

    public String getResponseBodyAsString() {
        // Decodes with the platform default charset and returns placeholder text when no body has
        // been stored yet.
        return this.responseBody == null ? "Communications Error" : new String(this.responseBody);
    }

    /**
     * The parsed object is kept after the first call, so later calls return it until the request
     * runs again.
     */
    public JsonObject getResponseBodyAsJSONObject() throws ParsingException {
        if (responseBodyAsJSONObject == null) {
            // A missing body is reported as a parsing failure, so callers handle it the same way
            // as bad JSON.
            if (this.responseBody == null) {
                throw new ParsingException(new IOException("No response body"));
            }
            try {
                responseBodyAsJSONObject = GsonHelper.parse(new String(this.responseBody, "UTF-8")).getAsJsonObject();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new ParsingException(e);
            }
        }
        return responseBodyAsJSONObject;
    }

    public void setWAMPRequest(boolean WAMPRequest) {
        this.WAMPRequest = WAMPRequest;
    }

    public boolean isWAMPRequest() {
        return WAMPRequest;
    }

    /**
     * Only GET requests with cache reads enabled consult the cache; a hit fakes a 200 status so
     * later status checks treat it as a normal success.
     */
    public boolean tryCache() {
        if (method == Method.GET && useCacheRead) {
            try {
                responseBody = Cache.getInstance().retrieve(this);
                responseCode = 200;
                Log.i(tag, "Cache hit for %s", getUrl());
                return true;
            } catch (Cache.NoSuchEntryException e) {
                Log.i(tag, "Cache miss for %s", getUrl());
            }
        }
        return false;
    }

    /**
     * Both preconditions fail through the given observer without touching the network; subclasses
     * override this to add their own checks and retries.
     */
    public void communicate(final CommunicationObserver observer) {
        if (!Internet.isConnected()) {
            Log.v(tag, "No Internet connectivity.");
            observer.callOnFailure(this);
            return;
        }

        if (!GetSocial.getInstance().isInitialized()) {
            Log.v(tag, "GetSocial has not been initialised.");
            observer.callOnFailure(this);
            return;
        }

        if (isWAMPRequest()) {
            doWAMPRequest(observer);
        } else {
            doHTTPRequest(observer);
        }
    }

    private void doHTTPRequest(final CommunicationObserver observer) {
        Log.i(tag, "Communicating with %s", getUrl());
        boolean success = true;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
            // Method names double as HTTP verbs, so GET, POST, PUT or DELETE are sent as written.
            connection.setRequestMethod(method.toString());
            // Both timeouts are in milliseconds, as HttpURLConnection defines them.
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoInput(true);
            for (String key : headers.keySet()) {
                connection.addRequestProperty(key, headers.get(key));
            }
            Log.d(tag, connection.getRequestProperties().toString());
            // A body is written only when it is non-empty; the fixed length is the byte count of
            // the encoded string, so the declared length matches what is written.
            if (requestBody != null && requestBody.length() > 0) {
                Log.d(tag, "Writing " + Integer.toString(requestBody.getBytes().length) + " bytes to stream.");
                Log.v(tag, requestBody);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(requestBody.getBytes().length);
                Utilities.writeStream(connection.getOutputStream(), requestBody, BUFFER_SIZE);
            }
            // Reading the status code completes the exchange, so errors before this point, such as
            // a connect timeout, land in the outer catch and count as failure.
            responseCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();
            Log.i(tag, responseCode + " " + responseMessage);
            try {
                // HttpURLConnection throws an IOException from getInputStream for error statuses;
                // that case is logged and the request still counts as completed with the status
                // already read.
                responseBody = Utilities.readStream(connection.getInputStream());
                Log.d(tag, "Read " + responseBody.length + " bytes");
            } catch (IOException e) {
                // Interrupted and timed-out reads are rethrown so they reach the outer catch and
                // are reported as failures instead.
                if (e instanceof InterruptedIOException) throw e;
                else Log.d(tag, "Nothing to read");
            }
            connection.disconnect();
        } catch (Exception e) {
            success = false;
            Log.w(tag, e, e.getClass().getSimpleName());
        }
        if (success) {
            observer.callOnComplete(this);
        } else {
            observer.callOnFailure(this);
        }
    }

    private void doWAMPRequest(final CommunicationObserver observer) {
        // Parse args/kwargs
        Log.i(tag, "Communicating with %s", getUrl());
        // The request body, when present, is sent as the call's keyword arguments; if it does not
        // parse, args stays null and headers are not attached.
        JsonObject args = null;
        if (requestBody != null && requestBody.length() > 0) {
            try {
                args = GsonHelper.parse(requestBody).getAsJsonObject();
            } catch (ParsingException e) {
                e.printStackTrace();
            }
        } else {
            // Create empty kwargs
            args = new JsonObject();
        }
        // Headers travel inside the arguments under a "headers" object, since the RPC call takes
        // no separate header set.
        if (headers.size() > 0 && args != null) {
            JsonObject h = new JsonObject();
            args.add("headers", h);
            for (String key : headers.keySet()) {
                h.addProperty(key, headers.get(key));
            }
        }
        Log.d(tag, "Arguments kw: " + args);
        GSWAMPClient.getInstance().callRPC(getUrl(), args, new WAMPResultListener(false) {
            @Override
            public void onSuccess(JsonObject object) {
                try {
                    Gson gson = GsonHelper.getGson();
                    // The result is serialised back to JSON bytes and given a 200 status, so
                    // callers read WAMP and HTTP results through the same fields.
                    responseBody = gson.toJson(object).getBytes();
                    responseCode = 200;
                    observer.callOnComplete(Communication.this);
                } catch (JsonParseException e) {
                    observer.callOnFailure(Communication.this);
                }
            }

            @Override
            public void onFailure(String json) {
                observer.callOnFailure(Communication.this);
            }
        });
    }

    /**
     * Only a result served from the cache triggers a refresh, by turning off cache preference and
     * cache reads; once set, refresh stays true and is returned on every later call.
     */
    public boolean forceRefresh() {
        if (responseCameFromCache) {
            this.preferCache = false;
            this.useCacheRead = false;
            this.refresh = true;
        }
        return refresh;
    }

    @Override
    public void run() {
        // Per-run state is reset first so a stale cache flag or previously parsed JSON is not
        // reused for the new response.
        responseCameFromCache = false;
        responseBodyAsJSONObject = null;
        String urlString = getUrl();
        // Only HTTP URLs are checked for well-formedness; WAMP endpoints are passed through as
        // they are.
        if (!isWAMPRequest()) {
            try {
                new URL(getUrl());
            } catch (Exception e) {
                urlString = null;
            }
        }
        if (urlString != null) {
            boolean hitCache = false;
            // The cache is tried first only when preferred; on a miss the request falls through to
            // the network.
            if (preferCache) {
                hitCache = tryCache();
                responseCameFromCache = hitCache;
            }
            if (hitCache) {
                if (observer != null) {
                    observer.callOnComplete(this);
                }
            } else {
                // Wraps the caller's observer so a successful response is stored in the cache
                // before the caller is told; the caller's observer may be null and is then
                // skipped.
                communicate(new CommunicationObserver(false) {
                    @Override
                    protected void onComplete(Communication communication) {
                        if (Communication.this.shouldCache() && Cache.isInitialized()) {
                            Cache.getInstance().cache(Communication.this);
                        }
                        if (Communication.this.observer != null) {
                            Communication.this.observer.callOnComplete(Communication.this);
                        }
                    }

                    @Override
                    protected void onFailure(Communication communication) {
                        if (Communication.this.observer != null) {
                            Communication.this.observer.callOnFailure(Communication.this);
                        }
                    }
                });
            }
        } else {
            Log.w(tag, "Can't communicate with a null URL");
            if (observer != null) {
                observer.callOnFailure(this);
            }
        }
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /**
     * Caching needs both the flag and an exact 200 status, so 201 or 304 responses are not cached.
     */
    protected boolean shouldCache() {
        // Cache if requested and successful
        return shouldCache && (responseCode == 200);
    }

    public enum Method {
        GET, POST, PUT, DELETE
    }
}
