package com.elritia.phoenix;

import static com.elritia.phoenix.EngineOutput.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elritia.americanfootball17.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The store on the billing stand-in (it answers unpaid; only d.setTestPurchase pays): setup, prices, buy,
 * consume, restore, as the engine drives them through DDStore and DDStoreGoogle.
 */
@RunWith(RobolectricTestRunner.class)
public class DDStoreGoogleTest {
    @Rule
    public final EngineOutput engine = new EngineOutput();

    /**
     * The game started, its store set up with the given product IDs, prices asked for and purchases
     * restored. The stand-in engine answers nativeGetProductIDs with null, so setup() leaves no products;
     * the products are set here as setup() makes them from the real engine's answer, before the billing
     * helper reports setup done (after which the first update asks for their prices).
     */
    private DDStoreGoogle startStore(String... productIDs) throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DDStoreGoogle store = DDStoreGoogle.getInstance();
        // Products are replaced before the first idle so that the setup-finished step sees them.
        store.products = new DDStore.Product[productIDs.length];
        for (int i = 0; i < productIDs.length; i++) {
            // The converted form is the one the billing side matches: Coins.Paid is paid for below
            // as coins.paid.
            store.products[i] = new DDStore.Product(store.convertProductID(productIDs[i]));
        }
        // The first idle and frame let setup finish; the second pair delivers the price answer and
        // the restore.
        idle();
        GameStart.frames(1);
        idle();
        GameStart.frames(1);
        return store;
    }

    @Test
    public void setupReportsThePricesOfTheEnginesProducts() throws Exception {
        startStore("Coins.Small", "Coins.Big");

        assertEquals("[(stateFlags=1), (stateFlags=5)]", engine.calls("DDStore.nativeOnStateFlags").toString());
        assertEquals("[(prices=[\"$0.99\", \"$0.99\"], priceMicros=[990000, 990000], currencyCodes=[\"USD\", \"USD\"])]",
            engine.calls("DDStore.nativeOnProductPrices").toString());
    }

    @Test
    public void anUnpaidPurchaseReachesTheEngineAsAnError() throws Exception {
        DDStoreGoogle store = startStore("Coins.Small", "Coins.Unpaid");

        // Index 1 is Coins.Unpaid.
        store.buy(1);
        idle();
        GameStart.frames(1);

        // The stand-in store answers "user canceled" (1) for the second product.
        assertEquals("[(productIndex=1, errorCode=1)]", engine.calls("DDStore.nativeOnPurchaseError").toString());
        assertTrue(engine.calls("DDStore.nativeOnValidatePurchase").isEmpty());
    }

    @Test
    public void aPaidPurchaseIsValidatedThenConsumedOnce() throws Exception {
        DDStoreGoogle store = startStore("Coins.Paid");
        // Set after startStore, so the restore during setup finds nothing and only the buy below
        // is paid.
        com.a.a.m.d.setTestPurchase("coins.paid");

        store.buy(0);
        idle();
        GameStart.frames(1);

        List<String> validated = engine.calls("DDStore.nativeOnValidatePurchase");
        assertEquals(1, validated.size());
        // Only the two ends are checked; the purchase data between them is not fixed.
        assertTrue(validated.get(0), validated.get(0).startsWith("(productIndex=0, orderID=null, purchaseData=\"{"));
        assertTrue(validated.get(0), validated.get(0).endsWith("priceMicros=990000, currencyCode=\"USD\", isRestore=false)"));

        // The engine has validated it and asks for the consume: the purchase is used up, so the next
        // purchase of it is unpaid again and a second consume finds nothing to consume.
        store.consume(0);
        idle();
        // Entries are kept per product index; the consume clears this one.
        assertNull(store.transientPurchases.get(0));
        // A second consume must neither fail the test nor reach the engine as a validation.
        store.consume(0);
        store.buy(0);
        idle();
        GameStart.frames(1);
        assertEquals("[(productIndex=0, errorCode=1)]", engine.calls("DDStore.nativeOnPurchaseError").toString());
        // Still only the one validation from the first buy.
        assertEquals(1, engine.calls("DDStore.nativeOnValidatePurchase").size());
    }

    @Test
    public void anOwnedPurchaseIsRestoredAndCanBeConsumed() throws Exception {
        // Set before startStore, so the restore during setup finds this purchase and reports it
        // with isRestore=true.
        com.a.a.m.d.setTestPurchase("coins.owned");
        DDStoreGoogle store = startStore("Coins.Other", "Coins.Owned");

        List<String> restored = engine.calls("DDStore.nativeOnValidatePurchase");
        assertEquals(1, restored.size());
        assertTrue(restored.get(0), restored.get(0).startsWith("(productIndex=1, "));
        assertTrue(restored.get(0), restored.get(0).endsWith("isRestore=true)"));

        store.consume(1);
        idle();
        assertNull(store.transientPurchases.get(1));
    }

    @Test
    public void aPurchaseWithAnotherPayloadThanTheOneSentIsRefused() throws Exception {
        DDStoreGoogle store = startStore("Coins.Forged");

        // The billing service's part: a success carrying a purchase that this flow did not start.
        store.purchaseFinishedListener.a(new com.a.a.m.e(com.a.a.m.e.OK, "Success"),
            new com.a.a.m.g("coins.forged", "forged", "{}", ""));
        GameStart.frames(1);

        // The mismatch reaches the engine as error -1003, and validation is never asked for.
        assertEquals("[(productIndex=0, errorCode=-1003)]", engine.calls("DDStore.nativeOnPurchaseError").toString());
        assertTrue(engine.calls("DDStore.nativeOnValidatePurchase").isEmpty());
    }

    @Test
    public void anAlreadyOwnedItemIsRevalidatedAfterTheUsersOk() throws Exception {
        DDStoreGoogle store = startStore("Coins.Again");
        com.a.a.m.d.setTestPurchase("coins.again");

        // The billing service's part: the purchase of an item the account already owns answers 7.
        store.pendingProductId = "coins.again";
        // This answer carries no purchase; the item is revalidated only after the player's OK in
        // the dialog.
        store.purchaseFinishedListener.a(new com.a.a.m.e(7, "Item already owned."), null);
        idle();
        GameStart.frames(1);
        // Nothing is validated before the dialog is answered.
        assertTrue(engine.calls("DDStore.nativeOnValidatePurchase").isEmpty());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        GameStart.frames(1);
        List<String> validated = engine.calls("DDStore.nativeOnValidatePurchase");
        assertEquals(1, validated.size());
        assertTrue(validated.get(0), validated.get(0).startsWith("(productIndex=0, "));

        // The consume leaves the item no longer owned.
        store.consume(0);
        idle();
    }

    @Test
    public void anUnreachableStoreDropsTheBuyAndSetsUpAgain() throws Exception {
        DDStoreGoogle store = startStore("Coins.Later");

        // The billing service's part: an inventory answer "billing unavailable" (3).
        store.queryAllInventoryListener.a(new com.a.a.m.e(3, "Billing unavailable."), null);
        GameStart.frames(1);
        store.buy(0);
        idle();
        GameStart.frames(1);
        idle();
        GameStart.frames(1);

        // The store drops to 0 after the failure, then sets up again through 1 and 5; the buy in
        // between reports no error.
        assertEquals("[(stateFlags=1), (stateFlags=5), (stateFlags=13), (stateFlags=0), (stateFlags=1), (stateFlags=5)]",
            engine.calls("DDStore.nativeOnStateFlags").toString());
        // The second price report comes from the repeated setup.
        assertEquals(2, engine.calls("DDStore.nativeOnProductPrices").size());
        assertTrue(engine.calls("DDStore.nativeOnPurchaseError").isEmpty());
    }
}
