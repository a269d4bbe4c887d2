/*
 * Drives in-app purchases through the helper held in iabHelper, on top of the DDStore base. Each
 * call into the helper is wrapped in a Runnable and passed to enqueueTask, which runs it on the UI
 * thread at once when idle or else queues it. Each helper listener ends by starting the next
 * queued task or clearing busy, so queued requests are started one at a time. buy records
 * pendingProductId and pendingPayload for purchaseFinishedListener to check. Validated purchases
 * wait in transientPurchases by product index until consume removes them and passes them to the
 * helper with consumeFinishedListener.
 */
package com.elritia.phoenix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.SparseArray;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DDStoreGoogle extends DDStore
{
	/**
	 * Set only by createInstance; getInstance returns null before that.
	 */
	private static DDStoreGoogle instance = null;
	/**
	 * Each call builds a new store, replacing any earlier instance, and runs setup() on it before
	 * returning.
	 */
	public static DDStoreGoogle createInstance() {
		instance = new DDStoreGoogle();
		instance.setup();
		return instance;
	}
	public static DDStoreGoogle getInstance() {
		return instance;
	}

	protected DDStoreGoogle()
	{
	}
	
	@Override
	protected String convertProductID(String productID)
	{
		// Lowercases IDs, so for example "Gold_Pack" and "gold_pack" map to the same ID.
		return productID.toLowerCase();
	}
	
	@Override
	public void buy(final int index)
	{
		logMsg("DDStoreGoogle.buy(" + index + ")");
		
		// When purchasing is not possible the request is dropped, not queued; retrySetup is
		// started instead, and the caller must call buy again.
		if (!canPurchase()) {
			retrySetup();
			return;
		}
		
		// The product ID and activity are read now, at call time, not when the queued task runs.
		final String productID = getProductID(index);
		final android.app.Activity activity = DCCore.getInstance().getActivity();
		enqueueTask(new Runnable() {
			public void run() {
				pendingProductId = productID;
				// Builds a 64-character payload: nextInt(42) yields 0 to 41, so each char code is
				// 48 to 89, that is '0' through 'Y'. It is kept in pendingPayload so
				// purchaseFinishedListener can compare it with purchase.c().
				SecureRandom rand = new SecureRandom();
				String payload = "";
				for (int i = 0; i < 64; i++) {
					char c = (char)(48 + rand.nextInt(63 - 21));
					payload += c;
				}
				pendingPayload = payload;
				// busy stays true after this call; purchaseFinishedListener advances the queue
				// when the flow ends.
				iabHelper.a(activity, productID, "inapp", 100001, purchaseFinishedListener, pendingPayload);
			}
		});
	}
	
	@Override
	public void consume(int index)
	{
		logMsg("DDStoreGoogle.consume(" + index + ")");
		
		if (!canPurchase()) {
			retrySetup();
			return;
		}
		
		// Only purchases stored by validatePurchase under this index can be consumed, and an empty
		// slot makes the call do nothing. transientPurchases is null until setupIAB has run.
		final com.a.a.m.g purchase = transientPurchases.get(index);
		if (purchase != null)
		{
			logMsg("Consuming transient purchase... (" + purchase + ")");
			// Removed before the consume is queued, so a second consume of the same index finds
			// nothing.
			transientPurchases.remove(index);
			enqueueTask(new Runnable() {
				public void run() {
					iabHelper.a(purchase, consumeFinishedListener);
				}
			});
		}
	}
	
	public void activityResult(int requestCode, int resultCode, android.content.Intent data)
	{
		logMsg("DDStoreGoogle.activityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
		
		// Results are forwarded to the helper whatever the request code.
		iabHelper.a(requestCode, resultCode, data);
	}
	
	@Override
	protected void setupIAB()
	{
		logMsg("DDStoreGoogle.setupIAB()");
		
		DCCore core = DCCore.getInstance();
		DCLicensingGoogle licensing = (DCLicensingGoogle)core.getDCLicensing();
		// The helper is built with the activity and the licensing value. The licensing object must
		// be a DCLicensingGoogle, or the cast throws.
		iabHelper = new com.a.a.m.d(core.getActivity(), licensing.getLicenseValue());
		iabHelper.a();
		// Setup completion is reported only through state flags: 1 when result.b() is true, 8
		// otherwise. Nothing is queued here.
		iabHelper.a(new com.a.a.m.d.d_2() {
			public void a(com.a.a.m.e result) {
				logMsg("onIabSetupFinished(success=" + result.b() + ")");
				if (result.b()) {
					applyStateFlag(1);
				} else {
					applyStateFlag(8);
				}
			}
		});
		
		// Created here, so consume and validatePurchase require setupIAB to have run first.
		transientPurchases = new SparseArray<com.a.a.m.g>();
	}
	
	@Override
	protected void restore()
	{
		logMsg("DDStoreGoogle.restore()");
		enqueueTask(new Runnable() {
			public void run() {
				try {
					iabHelper.a(restoreInventoryListener);
				} catch (Exception e) {
					// do nothing...
				}
			}
		});
	}
	
	@Override
	protected void queryAllProducts()
	{
		logMsg("DDStoreGoogle.queryAllProducts()");
		
		// The SKU list is copied from products at call time, so products added later are not in
		// this query.
		final java.util.List<String> skus = new java.util.ArrayList<String>();
		for (Product product : products)
			skus.add(product.productID);
		
		enqueueTask(new Runnable() {
			public void run() {
				try {
					iabHelper.a(skus, queryAllInventoryListener);
				} catch (Exception e) {
					// do nothing...
				}
			}
		});
	}

    /**
     * Listener for queryAllProducts. All four branches end by starting the next queued task or
     * clearing busy. Prices are copied and flag 4 applied only when result.c() is false and both
     * inventory and products are non-empty.
     */
    com.a.a.m.d.e queryAllInventoryListener = new com.a.a.m.d.e() {
    	@Override
        public void a(com.a.a.m.e result, com.a.a.m.f inventory)
    	{
			logMsg("DDStoreGoogle.m_queryAllInventoryListener.onQueryInventoryFinished(result=" + result.b() + ", " + inventory + ")");
			
			checkResultForUnreachable(result);
			
			if (result.c()) {
				if (!taskQueue.isEmpty())
				{
 					busy = true;
					DCCore.runOnUiThread(taskQueue.remove());
				}
				else
				{
					busy = false;
				}
			}
			else if (inventory == null) {
				if (!taskQueue.isEmpty())
				{
 					busy = true;
					DCCore.runOnUiThread(taskQueue.remove());
				}
				else
				{
					busy = false;
				}
			} else if (products != null && products.length != 0) {
				for (int p = 0; p < products.length; ++p) {
					String productID = products[p].productID;
					// Products that inventory.d does not report keep their previous price,
					// priceMicros and currencyCode.
					if (inventory.d(productID)) {
						com.a.a.m.i details = inventory.a(productID);
						products[p].price = details.a();
						products[p].priceMicros = details.b();
						products[p].currencyCode = details.c();
						logMsg("[" + p + "] " + productID + " = " + products[p].price + " (micro " + products[p].priceMicros + " " + products[p].currencyCode + ")");
					}
				}
				// inventory received
				applyStateFlag(4);
				if (!taskQueue.isEmpty())
				{
 					busy = true;
					DCCore.runOnUiThread(taskQueue.remove());
				}
				else
				{
					busy = false;
				}
			} else {
				if (!taskQueue.isEmpty())
				{
 					busy = true;
					DCCore.runOnUiThread(taskQueue.remove());
				}
				else
				{
					busy = false;
				}
			}
    	}
    };

	/** @brief Called when the inventory query started by restore() finishes
     */
    com.a.a.m.d.e restoreInventoryListener = new com.a.a.m.d.e() {
    	@Override
		public void a(com.a.a.m.e result, com.a.a.m.f inventory)
    	{
			// Same branching as queryAllInventoryListener, except that each product for which
			// inventory.c(productID) is true goes to validatePurchase with isRestore true, which
			// also stores it in transientPurchases.
			logMsg("DDStoreGoogle.m_restoreInventoryListener.onQueryInventoryFinished(result=" + result.b() + ", " + inventory + ")");
			
			checkResultForUnreachable(result);
			
			if (result.c()) {
				// we've finished restoring so process the next queued task
				if (!taskQueue.isEmpty())
				{
 					busy = true;
					DCCore.runOnUiThread(taskQueue.remove());
				}
				else
				{
					busy = false;
				}
			}
			else if (inventory == null) {
				// we've finished restoring so process the next queued task
				if (!taskQueue.isEmpty())
				{
 					busy = true;
					DCCore.runOnUiThread(taskQueue.remove());
				}
				else
				{
					busy = false;
				}
			} else if (products != null && products.length != 0) {
				for (int p = 0; p < products.length; ++p) {
					String productID = products[p].productID;
					if (inventory.c(productID)) {
						com.a.a.m.g purchase = inventory.b(productID);
						logMsg("[" + p + "] " + productID + " sent for validation...");
						validatePurchase(purchase, true);
					}
				}
				// we've finished restoring so process the next queued task
				if (!taskQueue.isEmpty())
				{
 					busy = true;
					DCCore.runOnUiThread(taskQueue.remove());
				}
				else
				{
					busy = false;
				}
			} else {
				// we've finished restoring so process the next queued task
				if (!taskQueue.isEmpty())
				{
 					busy = true;
					DCCore.runOnUiThread(taskQueue.remove());
				}
				else
				{
					busy = false;
				}
			}
    	}
    };

	/** @brief Called when the purchase flow started by buy() finishes
	 */
	com.a.a.m.d.c purchaseFinishedListener = new com.a.a.m.d.c() {
		@Override
		public void a(com.a.a.m.e result, com.a.a.m.g purchase)
		{
    		// When result.b() is true, the purchase is validated only if purchase.c() equals
    		// pendingPayload; otherwise it is reported with -1003. When result.c() is true, the
    		// code in result.a() is handled. In every case pendingPayload is cleared and the queue
    		// advanced.
    		logMsg("DDStoreGoogle.m_purchaseFinishedListener.onIabPurchaseFinished(result=" + result.b() + ", " + purchase + ")");
    		
    		checkResultForUnreachable(result);
    		
    		if (result.b()) {
    			// purchase completed successfully
    			if (purchase.c().equals(pendingPayload)) {
    				logMsg("[" + getProductIndex(purchase.b()) + "] " + purchase.b() + " sent for validation...");
    				validatePurchase(purchase, false);
    			} else {
            		doPurchaseError(purchase.b(), -1003);
    			}
				pendingProductId = null;
    		} else if (result.c()) {
    			// purchase failed
    			switch (result.a()) {
    			// pendingProductId is left set here because the queued lookup reads it when
    			// purchase is null. The dialog is built now but is shown only if the lookup finds
    			// the item.
    			case 7:
					// request to purchase an item that has already been bought
					// look the existing purchase up and revalidate it
					final AlertDialog.Builder builder = new AlertDialog.Builder(DCCore.getInstance().getActivity());
					builder.setTitle("Purchase");
					builder.setMessage("This item has already been purchased on your account. The existing purchase will now be revalidated.");
					builder.setCancelable(false);
					
					logMsg("DDStoreGoogle.checkPurchaseAlreadyBought(" + purchase + ")");
					
					enqueueTask(new Runnable() {
						public void run() {
							try {
								// The inline listener reruns checkResultForUnreachable, then looks
								// the item up by purchase.b(), or by pendingProductId when
								// purchase is null.
								iabHelper.a(new com.a.a.m.d.e() {
									public void a(com.a.a.m.e result, final com.a.a.m.f inventory)
									{
										checkResultForUnreachable(result);
										
										// now verify the purchase
										if (inventory != null) {
											if (purchase != null) {
												if (inventory.c(purchase.b())) {
													builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
															// Validates the record from the fresh inventory, not
															// the purchase handed to the finished listener.
															validatePurchase(inventory.b(purchase.b()), false);
														}
													});
													builder.create().show();
												} else {
													doPurchaseError(purchase.b(), result.a());
												}
											} else if (inventory.c(pendingProductId)) {
												final com.a.a.m.g pending = inventory.b(pendingProductId);
												// Cleared only on this found path; the error
												// branches below still report with pendingProductId
												// set.
												pendingProductId = null;
												builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														validatePurchase(pending, false);
													}
												});
												builder.create().show();
											} else {
												doPurchaseError(pendingProductId, result.a());
											}
										} else {
											doPurchaseError(pendingProductId, result.a());
										}
										
										// we've finished, so process the next queued task
										processQueue();
									}
								});
							} catch (Exception e) {
								doPurchaseError(pendingProductId, -1);
							}
						}
					});
					break;
    			default:
            		// Other failure codes are reported against purchase.b() when a purchase object
            		// came back, and against pendingProductId otherwise.
            		if (purchase != null) {
            			doPurchaseError(purchase.b(), result.a());
            		} else {
            			doPurchaseError(pendingProductId, result.a());
            		}
					pendingProductId = null;
    				break;
    			}
    		}
    		// Reached whatever the result, including when neither result.b() nor result.c() is
    		// true; in that case pendingProductId is kept.
    		pendingPayload = null;
    		// we've finished, so process the next queued task
    		processQueue();
		}
	};
	
    /** @brief Called when a consume started by consume() finishes
     */
    com.a.a.m.d.a consumeFinishedListener = new com.a.a.m.d.a() {
        // Apart from the flag check and the log, the result is not inspected, and the consume
        // outcome only advances the queue.
        public void a(com.a.a.m.g purchase, com.a.a.m.e result)
        {
    		checkResultForUnreachable(result);
    		logMsg("DDStoreGoogle.m_consumeFinishedListener.onConsumeFinished(" + purchase + ", result=" + result.b() + ")");
    		
			if (!taskQueue.isEmpty())
			{
				busy = true;
				DCCore.runOnUiThread(taskQueue.remove());
			}
			else
			{
				busy = false;
			}
        }
    };
    
	/**
	 * Null until setupIAB runs; every queued task uses it.
	 */
	com.a.a.m.d iabHelper = null;
	/**
	 * Set by buy's task and cleared by purchaseFinishedListener or by the lookup for code 7. It
	 * names the product to report when no purchase object is available.
	 */
	String pendingProductId = null;
	/**
	 * Random payload of the current buy, cleared at the end of every purchaseFinishedListener
	 * call.
	 */
	private String pendingPayload = null;
	/**
	 * Keyed by the product index from getProductIndex; a later validatePurchase for the same index
	 * replaces the entry.
	 */
	SparseArray<com.a.a.m.g> transientPurchases = null;
	
	/** @brief The async task queue */
    ConcurrentLinkedQueue<Runnable> taskQueue = new ConcurrentLinkedQueue<Runnable>();
    
    /** @brief Flag indicating that the task queue is currently busy */
    boolean busy = false;
    /**
     * Runs the task immediately on the UI thread only when nothing is queued and busy is false;
     * otherwise the task waits for a listener to start it. Each task must lead to a listener that
     * advances the queue, or busy stays true and later tasks never run.
     */
    private void enqueueTask(Runnable task) {
    	if (taskQueue.isEmpty() && busy == false)
    	{
    		busy = true;
    		DCCore.runOnUiThread(task);
    	}
    	else
    	{
    		taskQueue.add(task);
    	}
    }

    /** @brief Runs the next queued task, or marks the queue idle */
    private void processQueue() {
    	if (!taskQueue.isEmpty())
    	{
    		busy = true;
    		DCCore.runOnUiThread(taskQueue.remove());
    	}
    	else
    	{
    		busy = false;
    	}
    }

    /** @brief Sets state flag 8 when the service is unavailable, clears it otherwise */
    private void checkResultForUnreachable(com.a.a.m.e result) {
    	logMsg("checkResultForUnreachable(" + result + ")");
    	// For example, result.b() false with code 3 sets flag 8, and codes 5 and 6 leave flag 8 as
    	// it was. Any other code, or result.b() true, removes it.
    	if (!result.b()) {
    		switch (result.a()) {
    		case 3:
    			applyStateFlag(8);
    			return;
    		case 5:
    		case 6:
    			return;
    		default:
    			break;
    		}
    	}
    	removeStateFlag(8);
    }

    private void validatePurchase(com.a.a.m.g purchase, boolean isRestore) {
    	logMsg("DDStoreGoogle.validatePurchase(" + purchase + ")");
    	String productID = purchase.b();
    	// Stored before validation so consume(index) can find it afterwards.
    	transientPurchases.put(getProductIndex(productID), purchase);
    	Product product = getProduct(productID);
    	// The price fields are those last copied in by queryAllInventoryListener, if any.
    	doValidatePurchase(null, productID, purchase.a(), purchase.c(), purchase.d(), product.priceMicros, product.currencyCode, isRestore);
    }
}
