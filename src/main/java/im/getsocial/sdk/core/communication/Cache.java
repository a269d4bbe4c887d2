package im.getsocial.sdk.core.communication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.util.DebugUtil;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 
 * This class provides middleware to a common SQLite database on the device, while preferring file storage for larger data structures (currently limited to responses). 
 * <p>
 * The pruning starts on initialisation of the instance.
 * 
 */
public class Cache 
{
	private static final String LOG_TAG = "Cache";
	
	private static final String DATABASE_NAME = "GetSocialCache";	
	private static final int DATABASE_VERSION = 12;	

    /**
     * Created lazily by getInstance(Context) with double-checked locking; getInstance() never
     * creates it.
     */
    private static Cache singleton;	
    
    /** 
     * Action code marker for when we're going to tell the thread to cache instead 
     */
    private static final int CACHE = 1;
    
    /** 
     * Action code marker for when we're going to tell the thread to purge instead 
     */
    private static final int PURGE = 2;
    
    /** 
     * Action code marker for when we're going to tell the thread to check instead
     */
    private static final int HAS = 3;
    
    /** 
     * Action code marker for when we're going to tell the thread to retrieve instead 
     */
    private static final int RETRIEVE = 4;

    /** 
     * Action code marker for when we're going to tell the thread to prune instead
     */
    private static final int PRUNE = 5;    
    
    /**
     * Response bodies longer than this many bytes are written to a file in the cache directory,
     * and the row stores only the file name.
     */
    private static final int SQLITE_RESPONSE_BODY_SIZE_LIMIT = 2048;

	private SQLiteDatabase sqliteDatabase;

	List<Action> actions = new ArrayList<Action>();
	List<GetSocialCommunication> communications = new ArrayList<GetSocialCommunication>();
	/**
	 * Used when an API response has no "ttl" field; 7 days is 7 * 24 * 3600 = 604800 seconds.
	 */
	private long ttlDefaultValue = 604800; // seconds, this gives 7 days
	long ttlPrunerInterval = 10000; // milliseconds
	private Context applicationContext;	
	private boolean isTesting = false;

	final private static int PRUNING_COUNTDOWN_STOPPED = -1;
	final private static int PRUNING_COUNTDOWN_CYCLES = 3; 
	/**
	 * Counts the prune cycles left before the pruner thread stops; -1 means no pruner thread is
	 * running.
	 */
	int pruningCountdown = PRUNING_COUNTDOWN_STOPPED;

	/**
	 * Scan position for the worker's search for RETRIEVE actions; it persists between loop
	 * iterations and is only touched while holding the actions lock.
	 */
	int offset = 0;
	private static boolean DEBUG_CACHE = false;

	public static Cache getInstance(final Context applicationContext)
	{
    	if(Cache.singleton == null) 
    	{
    		synchronized (Cache.class) 
    		{
                if(Cache.singleton == null) 
                {
                	Cache.singleton = new Cache(applicationContext);
                }
    		}
    	}
    	
    	// Any access through this accessor restarts the pruner if it stopped, or resets its
    	// countdown if it is running.
    	singleton.checkPruneRestart();
    	
    	return singleton;
	}

	/**
	 * Returns null if the cache has not been created yet through getInstance(Context).
	 */
	public static Cache getInstance()
	{    	
    	Cache c = null;
    	
    	if(Cache.singleton != null)
    	{
    		c = singleton;
    	} else 
    	{
    		synchronized (Cache.class) 
        	{
    			if(Cache.singleton != null)
        		{
        			c = singleton;
				}
        	}
    	}
    	
    	if(c != null)
    	{
    		c.checkPruneRestart();
    	}
    	
    	return c;
	}    
    
	public static boolean isInitialized()
	{
		return singleton != null;
	}
	
	/**
	 * Takes a count of seconds from NOW and returns a SQL timestamp for that point in the future 
	 * 
	 * @param ttl
	 * @return
	 */
	private static String getExpirationTimestamp(long ttl)
	{
		// A negative TTL gives a null timestamp, so the row is stored with no expiry.
		if(ttl < 0) return null;
		// Formats in the device's local time zone, matching the form getExpirationTimestamp(0)
		// produces when prune compares against it. For example, a ttl of 60 gives the local time
		// one minute from now.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
				new Date(System.currentTimeMillis() + 1000 * ttl));
	}
		
	protected Cache(final Context applicationContext, final boolean isTesting)
	{
		Log.i(LOG_TAG, "Instatiating cache");
		
		this.applicationContext = applicationContext;
		this.isTesting = isTesting;
		
		// The database must be open before the worker starts, because the worker uses it as soon
		// as actions arrive.
		initializeDatabase();
		initializeWorker();
		initializePruning();
	}
	
	private Cache(final Context applicationContext)
	{
		this(applicationContext, false);
	}
	
	/**
	 * Sets the default value on the TTL field should there be nothing specified by the API
	 * @param seconds
	 */
	protected void setTtlDefaultValue(long seconds)
	{
		this.ttlDefaultValue = seconds;
	}

	/**
	 * Specifies how often the pruner will actively run.
	 * @param milliseconds
	 */
	protected void setTtlPrunerInterval(long milliseconds)
	{
		this.ttlPrunerInterval = milliseconds; 
	}	
	
	private void initializeDatabase()
	{					
		String databaseName = isTesting ? DATABASE_NAME  + "Test" : DATABASE_NAME;
		
		File file = applicationContext.getDatabasePath(databaseName);
		file.getParentFile().mkdirs();		

		if(!file.exists())
		{
			createDatabase(file);
		} else 
		{
			sqliteDatabase = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			int oldVersion = sqliteDatabase.getVersion();
			
			// Any version change drops the whole cache rather than migrating it, and test
			// instances are always rebuilt fresh.
			if(oldVersion < DATABASE_VERSION || isTesting)
			{
				updateDatabase(file, oldVersion, DATABASE_VERSION);
			}
		}
	}

	private void createDatabase(File file)
	{
		Log.i(LOG_TAG, "Creating \"" + DATABASE_NAME + "\" database, version " + DATABASE_VERSION + ".");
			
		sqliteDatabase = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
		// An entry is keyed by url plus requestBody; callers store a missing body as "", so null
		// and "" map to the same entry.
		sqliteDatabase.execSQL("CREATE TABLE `cache` ( `url` TEXT, `requestBody` TEXT, `responseIsFile` INTEGER, `response` TEXT, `expires` DATETIME, PRIMARY KEY (`url`, `requestBody`))");			
		sqliteDatabase.setVersion(DATABASE_VERSION);
	}
	
	private void updateDatabase(File file, int oldVersion, int newVersion)
	{
		Log.i(LOG_TAG, "Updating \"" + DATABASE_NAME + "\" database, oldVersion: " + oldVersion + ", newVersion: " + newVersion + ".");		
		sqliteDatabase.close();
		// Deletes only the database file; response files already written to the cache directory
		// are left in place.
		file.delete();
		createDatabase(file);
	}
	
	private void initializeWorker()
	{
		// Single worker thread: all database access for queued actions happens here, so SQLite
		// operations are serialised.
		Thread t = new Thread()
		{
			public void run()
			{
				setName("GetSocial Cache");
				
				while(true)
				{
					Action[] action = null;
					boolean skip = false;					
					
					/*
					 * Processing strategy:
					 * 
					 * Here we pick a couple of elements to operate on.
					 * 
					 * Step 1/2: Check to see if there is a retrieve action in our queue
					 * Step 2/2: If there isn't any retrieve actions we just pick the first entry in the list
					 * 
					 * If we do execute a cache action, we need to check to see if it's not going to be 
					 * overridden by another cache action somewhere in the quue. Only purge and cache actions are effected.  
					 */				
					synchronized(actions)
					{
						while(actions.size() == 0)
						{
							//
                            // Sleep, waiting for work
							//
                            try 
                            {
                            	// Both wait() and an InterruptedException end here. An interrupt
                            	// ends the worker thread, after which queued actions are never
                            	// processed.
                            	actions.wait();
							} catch (InterruptedException e) 
							{
								throw new RuntimeException(e);
							}
                        }
						
						int countdown = actions.size();						
						// Slot 0 holds a CACHE/PURGE to run (or skip) first; slot 1 holds a
						// RETRIEVE. Running them in this order lets the retrieve see pending
						// writes for its URL.
						action = new Action[2];										
												
                        // Step 1/2: Look for a retrieve
                        while(offset < countdown)
                        {			                                                	
                            if(actions.get(offset).action == RETRIEVE)	                            
                            {
                            	// retrieve found, 
                            	// nuke out all of our previous cache/purge actions and leave this action running
                            	action[1] = actions.remove(offset);
                            	
                            	// Walks backwards over the earlier actions only. Each earlier
                            	// CACHE/PURGE for the same URL is removed: the nearest one is kept
                            	// to run, and older ones are dropped as superseded.
                            	for(int i = offset - 1; i >= 0; i--)
                            	{
                            		if(actions.get(i).url.equals(action[1].url) && 
                                           (actions.get(i).action == CACHE || actions.get(i).action == PURGE))
                            		{
                            			if(action[0] == null)
                            			{
                            				// we'll take one for skip running to keep data consistency
                            				// but beware of multiple purges/caches
                            				action[0] = actions.remove(i);
                            				// Removing an element before offset shifts the
                            				// retrieve's position left, so offset must follow it.
                            				offset--;                            			
                            			} else
                            			{
                            				actions.remove(i);
                            				offset--; 
                            			}                            			
                            		}
                            	}
                            	
                                break; // step 1/2
                            } else
                            {
                                offset++;
                            }
                        }
						
                        // we didn't find a retrieve, pick the first item
						if(action[1] == null)
						{
							// The queue is non-empty here because the worker only gets past its
							// wait once an action has been added.
							action[0] = actions.remove(0);
							// Keeps offset aligned with the removed head element; it may become -1
							// and is then used as a negative index on the next scan.
							offset--;	
																		
                            // 
                            // it is entirely possible we just picked an element that's going to be overridden, avoid the operation
                            //
                            if(action[0].action == CACHE || action[0].action == PURGE)
                            {
                            	int max = actions.size();
                                for(int i = 0; i < max; i++)
                                {
                                    // Only the next queued action for the same URL is checked. If
                                    // it is a CACHE or PURGE, this one is superseded and skipped,
                                    // though its waiter is still released.
                                    if(actions.get(i).url.equals(action[0].url))
                                    {
                                    	if(actions.get(i).action == CACHE || actions.get(i).action == PURGE)
                                        {
                                            skip = true;
                                        }
                                    	
                                        break;
                                    }
                                }
                            }
						}
					}
					
					// single pass that depending on skip action, actually completes the action
					execute(action[0], skip);
					// Runs after the lock is released, so producers can keep queueing while I/O
					// happens.
					execute(action[1], false);	
				}
			}
		};        
		
		t.start();				
	}
	
	final void execute(Action a, boolean skip)
	{
		if(a == null)
		{
			return;
		}

		synchronized(a)
		{			
			if(!skip)
			{
				switch(a.action)
				{
					case CACHE:
						cache(a);
						break;
					case PURGE:
						purge(a);
						break;
					case HAS:
						has(a);
						break;
					case RETRIEVE:
						retrieve(a);
						break;
					case PRUNE:
						prune(a);	
						break;
				}
			}
			
			// executed must be set before notify, under the action's monitor; otherwise a waiter
			// that checks it late would block forever.
			a.executed = true;
			
			a.notify();
		}		
	}
	
	private void addAction(Action a)
	{
		synchronized(actions)
		{
			actions.add(a);
			actions.notify();
		}			
	}
	
	private void addAndWaitForAction(Action action)
	{
		addAction(action);
		
		synchronized (action)
		{
			// Checks the flag first, because the worker may finish the action before this thread
			// starts waiting.
			while(!action.executed)
			{
				try 
				{
					action.wait();
				} catch (InterruptedException e) 
				{
					throw new RuntimeException(e);
				}
			}
		}
	}
	
	public void cache(final Communication communication)
	{				
		if(communication.getUrl() == null || communication.getUrl().length() == 0)
		{
			return;
		}
		this.cache(communication.getUrl(), communication.getRequestBody(), communication.getResponseBody());			
	}

	public void cache(final String url, final String requestBody, final byte[] responseBody)
	{				
		if(url == null || url.length() == 0)
		{
			return;
		}
		
		addAction(new Action(CACHE, url, requestBody, responseBody));			
	}

	/**
	 * Saves an url/request body/responseBody/expires set to the cache
	 * <p>
	 * For parameter details see {@link Action#Action(int, String, String, byte[])}
	 * @param action
	 * @see {@link Action#Action(int, String, String, byte[])}
	 */
	private void cache(final Action action)
	{			
		if(action.responseData != null)
		{
			//
            // Detecting real size of the field
			//
            int s = action.responseData.length;
            FileOutputStream fos = null;
            String name = null;
            
            if(s > SQLITE_RESPONSE_BODY_SIZE_LIMIT)
            { 
                //
            	// It's too big, save to a file
            	// then link the file in
				//  

            	name = Integer.toString((action.url + (action.requestBody == null ? "" : action.requestBody)).hashCode());	
            	// The cache directory and the name are joined without a path separator.
            	File file = new File(applicationContext.getCacheDir() + name);   
            	
            	try
            	{
                    fos = new FileOutputStream(file);
                    
                    Utilities.writeStream(fos, action.responseData);
                    
                } catch(IOException e)
                {
                	Log.w(LOG_TAG, "Unable to write cache file!");
                    // On write failure no row is inserted, so the entry stays absent rather than
                    // pointing at a missing file.
                    return;
                } 
            }
            

			ContentValues values = new ContentValues();
			values.put("url",action.url);
			values.put("requestBody",action.requestBody != null ? action.requestBody : "");        
			// The flag records whether response holds a file name or the body itself; has and
			// retrieve both read it.
			values.put("responseIsFile", name != null);		
            values.put("response", name != null ? name.getBytes() : action.responseData);
            values.put("expires", getExpirationTimestamp(action.ttl));

            // CONFLICT_REPLACE overwrites any earlier entry with the same url and requestBody,
            // including its expiry.
            sqliteDatabase.insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            
            // API responses are also split up: each element of "data" that has a "uri" is queued
            // as its own entry with an empty body.
            if(action.url.startsWith(GetSocial.API))
            {
            	/*  
            	 * Start to investigate this URL for array caches
            	 * We're going to check to see if this returned object was an array,
            	 * and if it's a simple object. This is extremely easy to do, by simply checking to see
            	 * if the returned object as the usual data section, and if it's either an object or an array
            	 * structure, we then enumerate over that, and cache the inner result as an individual cache point
            	 */
            	try 
            	{
            		/*
            		 * Enter loop where we run through the array (or object)
            		 * and cache each entry under its own uri.
            		 */
            		
            		JsonObject object = GsonHelper.parse(new String(action.responseData)).getAsJsonObject();
            		
            		if(DEBUG_CACHE)
            		{
            			DebugUtil.printObject("cache: input object", object);
            		}
        			
            		// We now have the object, let's check to see if there's a data section
            		// also this object can be a JSONObject or JSONArray
	        		JsonElement jsonElement = object.get("data");
	        		
        			//check as a Json object
       				JsonObject dataObject = GsonHelper.asJsonObject(jsonElement, null);
        			
        			if(DEBUG_CACHE)
        			{
        				DebugUtil.printObject("cache: data section", dataObject);
        			}
        			
       				if(dataObject != null)
        			{				    		            
        				// It's an object, we enumerate over it.
        				// Each enumeration gets processed and that's it
        	            for(Map.Entry<String, JsonElement> e : dataObject.entrySet())
        	            {
        	            	try
        	            	{
        	            		JsonObject d = e.getValue().getAsJsonObject();
        	            		if(DEBUG_CACHE)
        	            		{
        	            			DebugUtil.printObject("cache: individual envelope", d);
        	            		}
        	            		String uri = d.get("uri").getAsString();
        	            		
        	            		// This goes back through the public cache method and the queue, so
        	            		// the child entry is written on a later worker pass.
        	            		cache(GetSocial.API + uri, "", d.toString().getBytes());
        	            	}        	            	
	            	        catch(Exception ee)
	            	        {
	            	        	if(DEBUG_CACHE)
	            	        	{
	            		        	ee.printStackTrace();
		        	            	throw new RuntimeException("FIXME: Cache error: " + ee);
	            	        	}
	            	        }
        	            } 				                				    
        			} else
	    		     {
	        			// Alternative to the araay being within a dictionary
	        			// we have it directly back.
	        			JsonArray jsonArray = GsonHelper.asJsonArray(jsonElement, null);
	        				
	        			if(jsonArray != null)
			    		{	
	            			int max = jsonArray.size();
	            			
	            			for(int i = 0; i < max; i++)
	            			{
	            				JsonObject d = jsonArray.get(i).getAsJsonObject();
	            				if(!d.has("uri"))
	            				{
	            					continue;
	            				}
					            String uri = d.get("uri").getAsString();
	            					
	            				cache(GetSocial.API + uri, "", d.toString().getBytes());            					            				
	            			}	            			
	            		}
	        		}        		
        		}catch (ParsingException e) 
        		{
        			e.printStackTrace();
        		}
        	}           
        }
	}

	public void purge(final String url, final String requestBody)
	{
		addAction(new Action(PURGE, url, requestBody, null));
	}
	
	/**
	 * Removes an url/request body/responseBody/expires set from the cache
	 * 
	 * @param action
	 */
	private void purge(final Action action)
	{
		sqliteDatabase.execSQL("DELETE FROM `cache` WHERE `url` = ? AND `requestBody` = ?", new String[]{action.url, action.requestBody != null ? action.requestBody : ""});		
	}
	
	/** Checks to see whether there is a corresponding and valid cache entry
	 * 
	 * @param url
	 * @param requestBody
	 */
	public boolean has(final String url, final String requestBody)
	{
		Action action = new Action(HAS, url, requestBody, null);		
		addAndWaitForAction(action);
		// responseData is used only as a found/not-found marker here; has() sets it to an empty
		// array on a hit.
		return action.responseData != null;
	}	
	
	private void has(final Action action)
	{
        Cursor c = sqliteDatabase.rawQuery("SELECT `responseIsFile`, `response` FROM `cache` WHERE `url` = ? AND `requestBody` = ?", new String[]
        { action.url, action.requestBody != null ? action.requestBody : "" });

        boolean isActuallyCached = false;
        
        if(c.moveToNext())
        {
            //
            // It's in the database, check to see if the data is a file
        	// if it is a file, we need to check to see if the file still exists
			//
            boolean ifile = c.getInt(c.getColumnIndex("responseIsFile")) == 0;

            if(ifile)
            {
				isActuallyCached = true;            	
            } else
            {
                File f = new File(applicationContext.getCacheDir() + new String(c.getBlob(c.getColumnIndex("response"))));
            
				if(f.exists())
				{
					isActuallyCached = true;
				}
            }  
        } 
        
        c.close();
			
		if(isActuallyCached)
		{
			action.responseData = new byte[0];
		}
	}
		
	public byte[] retrieve(final Communication communication)
	{
		return retrieve(communication.getUrl(), communication.getRequestBody());
	}	
	
	/**
	 * Retrieves a response body from cache
	 * 
	 * @param url
	 * @param requestBody
	 * @return byte[]
	 * @throws NoSuchEntryException
	 */
	public byte[] retrieve(final String url, final String requestBody)
	{	
		Action action = new Action(RETRIEVE, url, requestBody, null);
		addAndWaitForAction(action);

		// NoSuchEntryException is raised here on the calling thread, because the worker only
		// records it on the action.
		if(action.exception != null)
		{
			throw action.exception;
		}				
		
		return action.responseData;
	}
		
	/**
	 * Retrieves a response body from cache
	 * 
	 * @param a
	 */
	private void retrieve(final Action a)
	{
        byte[] result = null;
        Cursor c = sqliteDatabase.rawQuery("SELECT `responseIsFile`, `response` FROM `cache` WHERE `url` = ? AND `requestBody` = ?", new String[]{a.url, a.requestBody != null ? a.requestBody : ""});
        
        if(c.moveToNext())
        {
            boolean ifile = c.getInt(c.getColumnIndex("responseIsFile")) == 1;
            if(ifile)
            {
            	try
                {
            		File file = new File(applicationContext.getCacheDir() + new String(c.getBlob(c.getColumnIndex("response"))));
            		FileInputStream fis = new FileInputStream(file);
           
                    result = Utilities.readStream(fis);
                    
                    fis.close();
            	} catch(Exception e)
                {
                    //
                    // We were unable to read the cache file even though we have an entry in the database... purge from database
                	// and set it off
					//
                    sqliteDatabase.execSQL("DELETE FROM `cache` WHERE `url` = ? AND `requestBody` = ?", new String[]{a.url, a.requestBody != null ? a.requestBody : ""});
                    
					// The database row is deleted, but responseData stays null and the exception
					// is what reaches the caller.
					a.exception = new NoSuchEntryException();
                }
            } else
            {
                result = c.getBlob(c.getColumnIndex("response"));
            }

            c.close();
            
            a.responseData = result;
            
        } else
        {
            c.close();
            //
            // That's not cached at all, trigger an exception
			//
            
            a.exception = new NoSuchEntryException();
        }
	}
	
	public static class NoSuchEntryException extends RuntimeException 
	{	
	}
	
	/**
	 * Will instantly run the pruner.
	 * <p>
	 * It is generally better to do this by setting an approximation interval of checking in the pruner (in milliseconds).
	 */
	final void prune()
	{
		// Blocks the calling thread, here the pruner, until the worker has run the prune.
		addAndWaitForAction(new Action(PRUNE, "", null, null));				
	}
	
	private void prune(final Action a)
	{
		Log.d(LOG_TAG, "Pruning is now running");		
		
		// The expired entries found here are refreshed by the pruner thread on its next pass
		// through this list.
		communications.clear();
		// 'expires' in single quotes is a string literal and always non-null, so in practice only
		// the comparison against the current local time filters rows.
		Cursor c = sqliteDatabase.rawQuery("SELECT `url`, `requestBody`, `expires` FROM `cache` WHERE `expires` < ? AND 'expires' IS NOT NULL", new String[]{getExpirationTimestamp(0)});
		
		Log.d(LOG_TAG, "Pruning found " + c.getCount() + " expired URLs");
		
		while(c.moveToNext())
		{
			String url = c.getString(c.getColumnIndex("url"));
			String body = c.getString(c.getColumnIndex("requestBody"));
			
			// Removes the first match of the API prefix; replaceFirst treats GetSocial.API as a
			// regular expression.
			String reducedUrl = url.replaceFirst(GetSocial.API, "");
			
			Class type = ResourceFactory.getType(reducedUrl);
			
			if(type != null)
			{			
				Log.d(LOG_TAG, "Pruning is updating a referenced URL " + reducedUrl);
				
				communications.add(createCommunication(type, reducedUrl, body));
			} else
			{
				Log.d(LOG_TAG, "Pruning is deleting a not referenced URL " + reducedUrl);
				
				// Queued, not executed inline; the worker is busy running this prune, so the purge
				// runs on a later pass.
				purge(url, body);
			}
		}
		
		c.close();
	}
	
	private GetSocialCommunication createCommunication(final Class<? extends Resource> type, String url, String body)
	{		
		GetSocialCommunication communication = new GetSocialCommunication(url);
		communication.setRequestBody(body);
		communication.setOperation(GetSocialCommunication.Operation.READ);
		// Forces a network read so that the expired entry is replaced with fresh data.
		communication.setPreferCache(false);
		communication.setObserver(new CommunicationObserver(false)
		{
			@Override
			protected void onFailure(Communication communication)
			{
				
			}
			
			@Override
			protected void onComplete(Communication communication)
			{
				try
				{
					Constructor<ResourceFactory> c = ResourceFactory.class.getConstructor(type.getClass(), JsonObject.class);
					
					c.newInstance(type, communication.getResponseBodyAsJSONObject()).get(0);
				} 
				catch (Exception e)
				{
					Log.e(LOG_TAG, e, "ResourceFactory was not able to create instance of %s", type);
				}								
			}
		});		
		return communication;
	}

	private void checkPruneRestart()
	{
		// Shares the cache's monitor with the pruner thread, so a reset and the countdown
		// decrement cannot interleave.
		synchronized (this) 
        {
			if(pruningCountdown == PRUNING_COUNTDOWN_STOPPED)
			{       
				initializePruning(); 
			} else
			{
				pruningCountdown = PRUNING_COUNTDOWN_CYCLES;      
			}
			
            
        }
	}
    
	private void initializePruning()
	{
		// should delete expired caches and update the relevant data where given
		
		Log.d(LOG_TAG, "Pruning Initialising");
		// Each call starts a new pruner thread.
		pruningCountdown = PRUNING_COUNTDOWN_CYCLES;
		
	    Thread t = new Thread() 
	    {					
			public void run()
			{
				setName("GetSocial Pruner");
				
				while(true)
		    	{		    		
		    		try
		    		{	
						// This list is cleared and refilled by prune on the worker thread while
						// this loop iterates over it.
						for(GetSocialCommunication commnication : communications)
						{
							commnication.run();
						}
										    		
			    		Log.d(LOG_TAG, "Pruning: waiting for the next session (" + (ttlPrunerInterval /1000) + " seconds)");	
		    		} catch(Exception e)
		    		{	 
			    		Log.d(LOG_TAG, e, "Pruning has encountered an error, waiting for the next session (" + (ttlPrunerInterval /1000) + " seconds)");
		    		}
					
		    		try 
		    		{ 
		    			sleep(ttlPrunerInterval);
		    		} catch (InterruptedException e) 
		    		{
		    			// proceed to prune right away
		    		}    		
		    		
		    		prune();
		    		
		    		synchronized (Cache.this) 
		            {
						// Three cycles pass with no cache access before the pruner stops;
						// getInstance resets the count back to three.
						pruningCountdown--;		
						
			    		if(pruningCountdown == 0)
			    		{
			    			pruningCountdown = PRUNING_COUNTDOWN_STOPPED;
			    			
							Log.d(LOG_TAG, "Pruning cancelled. Will restart when there is cache activity");
							
							break; // stop running pruning and need to wait until new cache has arrived before we restart
			    		} 		
							
						Log.d(LOG_TAG, "Pruning rescheduled(" + pruningCountdown + ")");
		            }
		    	}
			}
		};
		
		t.start();		
	}
	
	/**
	 * An operation queued for the cache worker thread.
	 */
	class Action
	{		
		/**
		 * Type of action currently being processed. 
		 * 
		 * @see {@link Cache#CACHE}, {@link Cache#PURGE}, {@link Cache#HAS}, {@link Cache#RETRIEVE}, {@link Cache#PRUNE}
		 */
		int action;
		
		/**
		 * The URL the action is for
		 */
		String url;
		
		/**
		 * Additional information about the request body, leave it null if none specified 
		 */
		private String requestBody;
		
		/**
		 * Response data found or to save
		 */
		private byte[] responseData;		
		
		/**
		 * Signals if processing has completed
		 */
		private volatile boolean executed;		
		
		/**
		 * Signals if there is an exception
		 */
		private RuntimeException exception;		
		
		/**
		 * Time To Live (TTL). Specifies the duration of the caching in seconds for this communication. Usually this is a part of the response.
		 */
		private long ttl;
		
		/**
		 * Creates an object that contains all the necessary information to carry out this action of this object 
		 * when <code>Cache#execute(Action, boolean)</code> is called.
		 * <p>
		 * All parameters can be <code>null<code>, whenver there's something null, it means that it's now 
		 * explicitly specified.
		 * 
		 * <p>
		 * If this object gets passed into <code>cache</code> the following parameters must be filled in:
		 * <code>url</code>, <code>requestBody</code>, <code>responseData</code>
		 * 
		 * <p>
		 * If this object gets passed into <code>has</code> the following parameters must be filled in:
		 * <code>url</code>, <code>requestBody</code>
		 * 
		 * <p>
		 * If this object gets passed into <code>purge</code> the same parameters are to be passed in as the cache method:
		 * <code>url</code>, <code>requestBody</code>
		 * 
		 * <p>
		 * If this object gets passed into <code>retrieve</code> the following parameters must be filled in:
		 * <code>url</code>, <code>requestBody</code>
		 * <p>
		 * 
		 * Make sure you have wait for the completion of the <code>execute</code> method to finish before using any further fields from this object.
		 * 
		 * @param action Determines how to execute
		 * @param url Mandatory
		 * @param requestBody Optional
		 * @param responseData Optional
		 */
		private Action(int action, String url, String requestBody, byte[] responseData)
		{
			this.action = action;
			this.url = url;
			this.requestBody = requestBody;
			this.responseData = responseData;			
			
			// Only API responses with a body are parsed for a "ttl" field. All other actions, and
			// responses that fail to parse, get the default TTL.
			if(url != null && url.startsWith(GetSocial.API) && responseData != null)
			{
				try 
				{
					/*
					 * Check to see if we're dealing with an API URL
					 * if we are, we're going to check to see if we have a TTL
					 * on the returned object
					 */
					ttl = GsonHelper.asLong(GsonHelper.parse(new String(this.responseData)).getAsJsonObject().get("ttl"), ttlDefaultValue);
				} catch (ParsingException e) 
				{
					ttl = ttlDefaultValue;
				}
			} else
			{
				ttl = ttlDefaultValue;
			}
		}	
	}
}
