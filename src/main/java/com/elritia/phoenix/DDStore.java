package com.elritia.phoenix;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the in-app store modules. The product list comes from the native side; results found on
 * the store's threads are queued and handed to the native side from update(), on the GL thread.
 */
public abstract class DDStore
{
	/// State flag: the store has been set up.
	public static final int STATE_SETUP_OK = 1;

	/// State flag: product prices have been received.
	public static final int STATE_PRICES_RECEIVED = 4;

	/// State flag: the store service is unavailable.
	public static final int STATE_STORE_UNAVAILABLE = 8;

	/**
	 * A product as the store knows it. The price fields stay null or 0 until the store reports
	 * them.
	 */
	public static class Product
	{
		public Product( String productID )
		{
			this.productID = productID;
		}

		public String productID;
		public String price;
		public long priceMicros;
		public String currencyCode;
	}

	protected DDStore()
	{
	}

	/**
	 * Turns a product ID from the native side into the store's own form.
	 */
	protected abstract String convertProductID( String productID );

	public abstract void buy( int index );

	public abstract void consume( int index );

	protected abstract void setupIAB();

	protected abstract void restore();

	protected abstract void queryAllProducts();

	/**
	 * Reads the product list from the native side, then starts the store's setup.
	 */
	public void setup()
	{
		final String[] productIDs = this.nativeGetProductIDs();

		// A null list from the native side gives a store with no products, not an error.
		this.products = new Product[ productIDs != null ? productIDs.length : 0 ];
		for( int i = 0; i < this.products.length; ++i )
		{
			// Products keep the native side's order, so an index here is the index the native side
			// uses.
			this.products[ i ] = new Product( this.convertProductID( productIDs[ i ] ) );
		}

		this.setupIAB();
	}

	/**
	 * Called every frame on the GL thread.
	 */
	public void update()
	{
		// Once per successful setup, prices are asked for and owned purchases restored; the store
		// runs the two one after the other.
		if( !this.productsRequested && ( this.stateFlags & STATE_SETUP_OK ) != 0 )
		{
			// Set before the queries, so they are not asked for again on the next frame.
			this.productsRequested = true;
			this.queryAllProducts();
			this.restore();
		}

		Runnable event;
		// Events run in the order they were queued, all on this thread; any queued while draining
		// also run this frame.
		while( ( event = this.events.poll() ) != null )
		{
			event.run();
		}
	}

	/**
	 * Starts the store's setup again from scratch; prices are asked for again once it succeeds.
	 */
	protected void retrySetup()
	{
		this.logMsg( "DDStore.retrySetup()" );

		// productsRequested and the flags are reset together under the lock that applyStateFlag
		// and removeStateFlag hold.
		synchronized( this )
		{
			this.productsRequested = false;
			// Going to 0 is queued to the native side like any other change of the flags.
			this.setStateFlags( 0 );
		}

		// setupIAB is called outside the lock.
		this.setupIAB();
	}

	/**
	 * Purchases need a successful setup and a reachable store.
	 */
	protected boolean canPurchase()
	{
		// Read once, so both tests see the same flags.
		final int flags = this.stateFlags;

		return ( flags & STATE_SETUP_OK ) != 0 && ( flags & STATE_STORE_UNAVAILABLE ) == 0;
	}

	protected void logMsg( String msg )
	{
		Log.d( "DDStore" , msg );
	}

	protected String getProductID( int index )
	{
		// An index outside 0 to products.length - 1 throws.
		return this.products[ index ].productID;
	}

	/**
	 * Returns -1 when no product has that ID (or the ID is null).
	 */
	protected int getProductIndex( String productID )
	{
		for( int i = 0; i < this.products.length; ++i )
		{
			if( this.products[ i ].productID.equals( productID ) )
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Returns null when no product has that ID.
	 */
	protected Product getProduct( String productID )
	{
		final int index = this.getProductIndex( productID );

		return index >= 0 ? this.products[ index ] : null;
	}

	protected synchronized void applyStateFlag( int flag )
	{
		// A flag that is already set queues no state change, but the prices are still handed on.
		this.setStateFlags( this.stateFlags | flag );

		// The prices are handed on each time the store reports them.
		if( ( flag & STATE_PRICES_RECEIVED ) != 0 )
		{
			// The prices are copied now, so later changes to the products do not alter what the
			// native side receives.
			final String[] prices = new String[ this.products.length ];
			final long[] priceMicros = new long[ this.products.length ];
			final String[] currencyCodes = new String[ this.products.length ];

			for( int i = 0; i < this.products.length; ++i )
			{
				prices[ i ] = this.products[ i ].price;
				priceMicros[ i ] = this.products[ i ].priceMicros;
				currencyCodes[ i ] = this.products[ i ].currencyCode;
			}

			this.events.add( new Runnable()
			{
				@Override
				public void run()
				{
					DDStore.this.nativeOnProductPrices( prices , priceMicros , currencyCodes );
				}
			} );
		}
	}

	protected synchronized void removeStateFlag( int flag )
	{
		this.setStateFlags( this.stateFlags & ~flag );
	}

	/**
	 * Reports a failed purchase. An unknown or null product ID reaches the native side as index -1.
	 */
	protected void doPurchaseError( String productID , final int errorCode )
	{
		this.logMsg( "DDStore.doPurchaseError(" + productID + ", " + errorCode + ")" );

		final int index = this.getProductIndex( productID );

		// The error reaches the native side from update() on the GL thread, not at once.
		this.events.add( new Runnable()
		{
			@Override
			public void run()
			{
				DDStore.this.nativeOnPurchaseError( index , errorCode );
			}
		} );
	}

	/**
	 * Hands a purchase to the native side, which validates it and then asks for consume(index).
	 */
	protected void doValidatePurchase( final String orderID , String productID , final String purchaseData , final String payload , final String signature , final long priceMicros , final String currencyCode , final boolean isRestore )
	{
		final int index = this.getProductIndex( productID );

		this.events.add( new Runnable()
		{
			@Override
			public void run()
			{
				DDStore.this.nativeOnValidatePurchase( index , orderID , purchaseData , payload , signature , priceMicros , currencyCode , isRestore );
			}
		} );
	}

	// Only a change of the flags is handed on.
	private void setStateFlags( final int flags )
	{
		// Example: applying STATE_SETUP_OK (1) while the flags are already 5 leaves 5 and queues
		// nothing.
		if( flags != this.stateFlags )
		{
			this.stateFlags = flags;

			this.events.add( new Runnable()
			{
				@Override
				public void run()
				{
					// flags is the value at the time of the change, not the value current when the
					// event runs.
					DDStore.this.nativeOnStateFlags( flags );
				}
			} );
		}
	}

	private native String[] nativeGetProductIDs();

	private native void nativeOnStateFlags( int stateFlags );

	private native void nativeOnProductPrices( String[] prices , long[] priceMicros , String[] currencyCodes );

	private native void nativeOnPurchaseError( int productIndex , int errorCode );

	private native void nativeOnValidatePurchase( int productIndex , String orderID , String purchaseData , String payload , String signature , long priceMicros , String currencyCode , boolean isRestore );

	protected Product[] products = null;

	/**
	 * volatile so canPurchase can read it without the lock.
	 */
	private volatile int stateFlags = 0;
	private volatile boolean productsRequested = false;
	private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<Runnable>();
}
