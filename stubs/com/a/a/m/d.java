// Stand-in for the in-app billing helper (obfuscated names kept; not the real library): there is no
// store here. Setup succeeds, queries answer with plain sku details, and a purchase answers unpaid
// (user canceled) unless a test has called setTestPurchase(sku). Listeners are called on the main
// thread. Inside this class the nested listener d.e hides the result class, written com.a.a.m.e.
package com.a.a.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class d
{
    /** Setup finished. */
    public interface d_2 { void a(com.a.a.m.e result); }
    /** Purchase finished. */
    public interface c { void a(com.a.a.m.e result, g purchase); }
    /** Inventory query finished. */
    public interface e { void a(com.a.a.m.e result, f inventory); }
    /** Consume finished. */
    public interface a { void a(g purchase, com.a.a.m.e result); }

    /** Skus a test has paid for. */
    private static final Set<String> testPaid = new HashSet<String>();
    /** Purchases held by the account, by sku. */
    private static final Map<String, g> owned = new HashMap<String, g>();

    /**
     * Tests only: marks sku as paid. The inventory then holds a purchase of it and the next purchase
     * of it succeeds, until it is consumed. Nothing else makes a purchase succeed.
     */
    public static void setTestPurchase(String sku)
    {
        testPaid.add(sku);
        owned.put(sku, newPurchase(sku, ""));
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLog = false;

    /**
     * The key is ignored, so no purchase signature is ever checked, unlike the billing helper,
     * which verifies each purchase against it.
     */
    public d(Context context, String base64PublicKey)
    {
        this.context = context;
    }

    /** Turns on debug logging. */
    public void a()
    {
        debugLog = true;
    }

    /** Starts setup: always succeeds. */
    public void a(final d_2 listener)
    {
        log("startSetup");
        post(new Runnable() {
            public void run() { listener.a(new com.a.a.m.e(com.a.a.m.e.OK, "Setup successful.")); }
        });
    }

    /** Purchase flow: no store to pay, so it answers user canceled unless a test paid for sku. */
    public void a(Activity activity, final String sku, String itemType, int requestCode, final c listener, String payload)
    {
        // Neither setup nor an operation already running is checked, unlike the billing helper,
        // which throws IllegalStateException; activity and requestCode are ignored.
        log("launchPurchaseFlow " + sku);
        final g purchase = testPaid.contains(sku) ? newPurchase(sku, payload) : null;
        if (purchase != null)
            owned.put(sku, purchase);
        post(new Runnable() {
            public void run()
            {
                if (purchase != null)
                    listener.a(new com.a.a.m.e(com.a.a.m.e.OK, "Success"), purchase);
                else
                    listener.a(new com.a.a.m.e(com.a.a.m.e.USER_CANCELED, "User canceled."), null);
            }
        });
    }

    /** Consumes the purchase: the account no longer holds it. */
    public void a(final g purchase, final a listener)
    {
        log("consume " + purchase.b());
        final boolean held = owned.remove(purchase.b()) != null;
        testPaid.remove(purchase.b());
        post(new Runnable() {
            public void run()
            {
                listener.a(purchase, held ? new com.a.a.m.e(com.a.a.m.e.OK, "Successful consume of sku " + purchase.b())
                    : new com.a.a.m.e(com.a.a.m.e.ITEM_NOT_OWNED, "Item not owned."));
            }
        });
    }

    /** Activity results: the stand-in starts no store activity, so none is its own. */
    public boolean a(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    /** Queries the purchases held. */
    public void a(e listener)
    {
        a(null, listener);
    }

    /** Queries the purchases held and details of skus (may be null). */
    public void a(List<String> skus, final e listener)
    {
        log("queryInventory " + skus);
        final f inventory = new f();
        inventory.purchases.putAll(owned);
        if (skus != null)
            for (String sku : skus)
                inventory.details.put(sku, new i("$0.99", 990000L, "USD"));
        post(new Runnable() {
            public void run() { listener.a(new com.a.a.m.e(com.a.a.m.e.OK, "Inventory refresh successful."), inventory); }
        });
    }

    private void post(Runnable r)
    {
        handler.post(r);
    }

    private void log(String msg)
    {
        if (debugLog)
            Log.d("IabHelper", msg);
    }

    private static g newPurchase(String sku, String payload)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "local." + UUID.randomUUID());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("developerPayload", payload);
            json.put("purchaseToken", UUID.randomUUID().toString());
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
        // No store key here: the purchase is unsigned, so a server check of the signature fails.
        return new g(sku, payload, json.toString(), "");
    }
}
