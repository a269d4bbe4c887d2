/*
 * Bridges the Facebook SDK to native code through one process-wide instance, covering sign-in, the
 * current user and friends list, share and invite dialogs, and profile-image downloads. Login and
 * Graph callbacks run asynchronously and only store results or flags. update() is called
 * repeatedly by the host and passes stored friends and finished images to the native methods, so
 * native delivery happens on whichever thread calls update(). Profile images move from
 * requestProfileImage into imageQueue, through a background thread that downloads and scales them,
 * into pendingImageQueue, and out through update(). create() must run before sign-in or sharing,
 * because it builds the callbackManager that activityResult forwards to.
 */
package com.elritia.phoenix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookManager {
    /**
     * Sign-in asks only for this permission, and the same list decides whether a friends request
     * follows the me request.
     */
    private static final List<String> readPermissions = Arrays.asList("user_friends");
    /**
     * Created lazily on the first getInstance call.
     */
    private static FacebookManager sharedInstance = null;
    private CallbackManager callbackManager;
    private AccessToken accessToken;
    /**
     * Graph "me" response; together with accessToken it defines the signed-in state.
     */
    private JSONObject currentUser;
    
    /**
     * Written by friendsCallback, then consumed and reset to null by update(); while it is
     * non-null, later friends responses are dropped.
     */
    private JSONArray pendingFriends;
    
    /**
     * Requests waiting to be downloaded by the background processor.
     */
    private Queue<ImageRequest> imageQueue;
    /**
     * Requests whose download finished or failed, waiting for update() to pass them to native
     * code.
     */
    private Queue<ImageRequest> pendingImageQueue;
    /**
     * Non-null while a processor thread runs; the thread clears it when imageQueue is empty, which
     * lets update() start a new one.
     */
    private Thread processingThread;
    
    /**
     * Increments per request, so the first id is 0; native code uses the id to match results to
     * requests.
     */
    private int nextRequestId;
    /**
     * Set when a login or token sign-in begins, and cleared by login cancel or error or when the
     * me request completes.
     */
    private boolean signingIn;
    
    public static FacebookManager getInstance()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new FacebookManager();
        }
        return sharedInstance;
    }

    private FacebookManager()
    {
        this.callbackManager = null;
        this.accessToken = null;
        this.currentUser = null;
        
        this.pendingFriends = null;
        
        this.imageQueue = new ConcurrentLinkedQueue<ImageRequest>();
        this.pendingImageQueue = new ConcurrentLinkedQueue<ImageRequest>();
        this.processingThread = null;
        
        this.nextRequestId = 0;
        this.signingIn = false;
        
        // The native side is initialised as soon as the instance exists, before any callback can
        // reach it.
        nativeInit();
    }
    
    public boolean isSupported()
    {
        return true;
    }
    
    public void signIn()
    {
        // isSupported() always returns true, so this runs only when neither signed in nor already
        // signing in; the flag blocks a second login dialog.
        if (!isSupported() || !isSignedIn() && !isSigningIn())
        {
            this.signingIn = true;
            
            // The result comes back through activityResult and loginCallback.
            LoginManager.getInstance().logInWithReadPermissions(DCCore.getInstance().getActivity(), readPermissions);
        }
    }
    
    /**
     * Restores a session silently from a cached, unexpired token and skips the login UI; it runs
     * once the SDK finishes initialising.
     */
    public void autoSignIn()
    {
        if (!isSupported() || !isSignedIn() && !isSigningIn())
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            
            if (accessToken != null && !accessToken.isExpired())
            {
                this.signingIn = true;
                
                signInWithToken(accessToken);
            }
        }
    }
    
    public void signOut()
    {
        // Effectively runs only when signed in. State is cleared on the UI thread after logOut, so
        // isSignedIn can still report true until that runnable executes.
        if (!isSupported() || isSignedIn())
        {
            DCCore.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    LoginManager.getInstance().logOut();
                    FacebookManager.this.accessToken = null;
                    FacebookManager.this.currentUser = null;
                }
            });
        }
    }

    public boolean isSignedIn()
    {
        // A token alone is not enough: the me request must also have returned a user.
        return this.accessToken != null && this.currentUser != null;
    }
    
    public boolean isFacebookAppAvailable()
    {
        // Uses whether a photo share dialog can be shown as the test for the app being available.
        return ShareDialog.canShow(SharePhotoContent.class);
    }

    public boolean isSigningIn()
    {
        return this.signingIn;
    }
    
    public String getCurrentUserDisplayName()
    {
        // Returns null before the me response arrives; after that, a missing field gives
        // optString's default instead of null.
        return this.currentUser != null ? this.currentUser.optString("name") : null;
    }
    
    public String getCurrentUserID()
    {
        return this.currentUser != null ? this.currentUser.optString("id") : null;
    }

    /**
     * Each null argument leaves its field unset, and defaultDescription is used only when
     * description is null. Nothing happens when a link share dialog cannot be shown.
     */
    public void sharePost(final String title, final String contentUrl, final String description, final String imageUrl, final String defaultDescription)
    {
        if (isSupported() && ShareDialog.canShow(ShareLinkContent.class))
        {
            final Activity activity = DCCore.getInstance().getActivity();
            DCCore.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                    
                    if (title != null)
                    {
                        builder.setContentTitle(title);
                    }
                    
                    if (contentUrl != null)
                    {
                        builder.setContentUrl(Uri.parse(contentUrl));
                    }
                    
                    if (description != null) {
                        builder.setContentDescription(description);
                    } else if (defaultDescription != null) {
                        builder.setContentDescription(defaultDescription);
                    }
                    
                    if (imageUrl != null)
                    {
                        builder.setImageUrl(Uri.parse(imageUrl));
                    }

                    ShareDialog.show(activity, builder.build());
                }
            });
        }
    }

    /**
     * Shares the activity's screenshot file as a photo with the caption. The cast requires the
     * current activity to be a PhoenixActivity.
     */
    public void shareScreenshot(final String caption) {
        if (isSupported()) {
            final PhoenixActivity activity = (PhoenixActivity)DCCore.getInstance().getActivity();

            DCCore.runOnUiThread(new Runnable() {
                public void run() {
                    // Decoding happens on the UI thread at share time, so the screenshot file must
                    // exist then.
                    Bitmap image = BitmapFactory.decodeFile(activity.getScreenshot().getAbsolutePath());

                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(image)
                            .setCaption(caption)
                            .build();

                    SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
                    builder.addPhoto(photo);

                    ShareDialog dialog = new ShareDialog(activity);
                    // Share results arrive via activityResult, so callbackManager must already be
                    // set by create().
                    dialog.registerCallback(callbackManager, shareCallback);

                    dialog.show(builder.build());
                }
            });
        }
    }

    /**
     * Shows an app invite dialog only when the SDK reports that one can be shown.
     */
    public void invite(final String title, final String description) {
        if (AppInviteDialog.canShow()) {
            final PhoenixActivity activity = (PhoenixActivity)DCCore.getInstance().getActivity();

            DCCore.runOnUiThread(new Runnable() {
                public void run() {
                    AppInviteContent.Builder contentBuilder = new AppInviteContent.Builder();

                    AppInviteDialog.show(activity, contentBuilder.build());
                }
            });
        }
    }
    
    /**
     * Only enqueues the request and returns its id at once; for example, three calls return 0, 1
     * and 2. The download starts on the next update() that finds no processor running, and the
     * result reaches nativeProcessImageRequest later with the same id.
     */
    public int requestProfileImage(String userID, int width, int height)
    {
        ImageRequest request = new ImageRequest();
        request.requestId = this.nextRequestId;
        request.userId = userID;
        request.width = width;
        request.height = height;
        
        this.imageQueue.offer(request);
        
        ++this.nextRequestId;
        
        return request.requestId;
    }
    
    /**
     * Initialises the SDK, activates app-event logging and registers loginCallback. Any exception
     * is printed and swallowed; if it happens before the callback manager is created,
     * activityResult forwards nothing.
     */
    public void create(Activity activity, Bundle savedInstanceState)
    {
        try
        {
            final Application application = activity.getApplication();
            // autoSignIn runs from the SDK's initialisation callback, so the cached token is read
            // only once the SDK is ready.
            FacebookSdk.sdkInitialize(activity.getApplicationContext(), new FacebookSdk.InitializeCallback() {
                public void onInitialized() {
                    autoSignIn();
                }
            });
            AppEventsLogger.activateApp(application);

            LoginManager loginManager = LoginManager.getInstance() ;
            loginManager.setDefaultAudience(DefaultAudience.EVERYONE);
            this.callbackManager = CallbackManager.Factory.create();
            loginManager.registerCallback(this.callbackManager, this.loginCallback);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void pause()
    {
    }
    
    public void resume()
    {
    }
    
    public void destroy()
    {
    }
    
    public void saveInstanceState(Bundle outState)
    {
    }
    
    /**
     * Must be called from the activity's onActivityResult so that login and share results reach
     * their callbacks; it is ignored before create().
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (this.callbackManager != null)
        {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs in three steps on the calling thread: delivers pending friends, starts the image
     * processor if needed, then drains finished images to native code.
     */
    public void update() {
        if (this.pendingFriends != null)
        {
            // Both arrays are sized to the whole list. An entry that fails to parse leaves null at
            // that index in both arrays, so names and ids stay aligned.
            String[] names = new String[this.pendingFriends.length()];
            String[] ids = new String[this.pendingFriends.length()];
            for (int i = 0; i < this.pendingFriends.length(); ++i)
            {
                try
                {
                    JSONObject friend = this.pendingFriends.getJSONObject(i);
                    names[i] = friend.optString("name");
                    ids[i] = friend.optString("id");
                }
                catch (Exception e)
                {
                }
            }
            
            nativeProcessFriendsList(names, ids);
            
            // Reset only after delivery, which lets friendsCallback store a new list.
            this.pendingFriends = null;
        }
        
        // At most one processor thread runs at a time; requests queued while it runs are picked up
        // by its loop.
        if (this.processingThread == null && !this.imageQueue.isEmpty())
        {
            this.processingThread = new Thread(this.imageQueueProcessor);
            this.processingThread.start();
        }
        
        if (!this.pendingImageQueue.isEmpty())
        {
            ImageRequest request = this.pendingImageQueue.poll();
            while (request != null)
            {
                if (request!= null && request.bitmap != null)
                {
                    Bitmap bitmap = request.bitmap;
                    
                    // The buffer holds the whole stored bitmap, rowBytes × height; a 64×64
                    // ARGB_8888 bitmap gives 256 × 64 = 16384 bytes. The requested width and
                    // height are passed, and the processor has already scaled the bitmap to match
                    // them.
                    ByteBuffer buffer = ByteBuffer.allocateDirect(bitmap.getRowBytes() * bitmap.getHeight());
                    bitmap.copyPixelsToBuffer(buffer);
                    nativeProcessImageRequest(request.userId, request.requestId, buffer, request.width, request.height);
                }
                else
                {
                    // A failed download is still reported, with a null buffer and zero size, so
                    // native code receives a result for every id.
                    nativeProcessImageRequest(request.userId, request.requestId, null, 0, 0);
                }
                
                request = this.pendingImageQueue.poll();
            }
        }
    }
    
    private native void nativeInit();
    private native void nativeSignedIn();
    private native void nativeProcessMe(String displayName, String userID);
    private native void nativeProcessFriendsList(String[] arrayOfDisplayNames, String[] arrayOfUserIDs);
    private native void nativeProcessImageRequest(String userID, int requestId, ByteBuffer argbBuffer, int width, int height);
    
    /**
     * Cancel and error only clear the flag; success moves on to signInWithToken.
     */
    private FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        public void onCancel()
        {
            FacebookManager.this.signingIn = false;
        }

        public void onError(FacebookException error)
        {
            FacebookManager.this.signingIn = false;
        }

        public void onSuccess(LoginResult loginResult) {
            AccessToken accessToken = loginResult.getAccessToken();

            if (accessToken.getPermissions().containsAll(readPermissions))
            {
                // Success!
            }
            
            // Sign-in proceeds whether or not the permission was granted; meCallback checks it
            // again before fetching friends.
            signInWithToken(accessToken);
        }
    };
    
    /**
     * Stores the token and makes it the SDK's current one, then fetches the user on the UI thread.
     * The signed-in state is reached only when meCallback stores the user.
     */
    private void signInWithToken(final AccessToken accessToken)
    {
        this.accessToken = accessToken;
        AccessToken.setCurrentAccessToken(accessToken);
        
        DCCore.runOnUiThread(new Runnable()
        {
            public void run()
            {
                GraphRequest request = GraphRequest.newMeRequest(accessToken, FacebookManager.this.meCallback);
                request.executeAsync();
            }
        });
    }
    
    /**
     * Always clears signingIn, even on a null response, so a failed me request leaves the user
     * signed out but allows another attempt.
     */
    private GraphRequest.GraphJSONObjectCallback meCallback = new GraphRequest.GraphJSONObjectCallback() {
        public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
            FacebookManager.this.signingIn = false;
            
            if (jsonObject != null)
            {
                FacebookManager.this.currentUser = jsonObject;
                nativeProcessMe(jsonObject.optString("name"), jsonObject.optString("id"));
                
                // Friends are requested only if the granted permissions include every entry of
                // readPermissions.
                if (FacebookManager.this.accessToken.getPermissions().containsAll(readPermissions))
                {
                    DCCore.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            GraphRequest.newMyFriendsRequest(FacebookManager.this.accessToken, FacebookManager.this.friendsCallback).executeAsync();
                        }
                    });
                }
            }
        };
    };
    
    private GraphRequest.GraphJSONArrayCallback friendsCallback = new GraphRequest.GraphJSONArrayCallback() {
        public void onCompleted(JSONArray friends, GraphResponse graphResponse)
        {
            // Keeps the first list until update() consumes it; a null response is ignored.
            if (FacebookManager.this.pendingFriends == null && friends != null)
            {
                FacebookManager.this.pendingFriends = friends;
            }
        }
    };

    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            // Clears the stored screenshot only after a successful share; cancel and error leave
            // it in place.
            PhoenixActivity activity = (PhoenixActivity) DCCore.getInstance().getActivity();
            activity.clearScreenshot();
        }
    };
    
    /**
     * Runs on the background thread started by update(), downloading each queued request until the
     * queue is empty.
     */
    private Runnable imageQueueProcessor = new Runnable() {
        public void run() {
            ImageRequest request = FacebookManager.this.imageQueue.poll();
            while (request != null)
            {
                try
                {
                    // Builds the Graph picture endpoint URL with the requested size; the image is
                    // decoded as ARGB_8888 to match the buffer layout sent to native code.
                    URL imageUrl = new URL("https://graph.facebook.com/" + request.userId + "/picture?width=" + request.width + "&height=" + request.height);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeStream(imageUrl.openConnection().getInputStream(), null, options);
                    
                    // The service may return a different size, so the bitmap is scaled to exactly
                    // the requested dimensions. If decoding returned null, this check throws and
                    // the request keeps a null bitmap.
                    if (bitmap.getWidth() != request.width || bitmap.getHeight() != request.height)
                    {
                        bitmap = Bitmap.createScaledBitmap(bitmap, request.width, request.height, true);
                    }
                    
                    request.bitmap = bitmap;
                }
                catch (Exception e)
                {
                    request.bitmap = null;
                }
                finally
                {
                    // Every request is passed on, successful or not, so update() reports it.
                    FacebookManager.this.pendingImageQueue.offer(request);
                }
                
                request = FacebookManager.this.imageQueue.poll();
            }
            
            // Lets the next update() start a fresh thread once more requests are queued.
            FacebookManager.this.processingThread = null;
        }
    };
    
    /**
     * Carries one profile-image request from requestProfileImage through both queues; the
     * processor fills bitmap, or leaves it null on failure.
     */
    private final class ImageRequest
    {
        public String userId;
        public Bitmap bitmap;
        public int requestId;
        public int width;
        public int height;
        
        private ImageRequest()
        {
            this.userId = null;
            this.bitmap = null;
            // -1 marks an id that has not been assigned yet.
            this.requestId = -1;
            this.width = 0;
            this.height = 0;
        }
    }
}
