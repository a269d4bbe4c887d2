/*
 * Runs one HTTP request on its own thread and keeps the outcome for a caller that polls it. The
 * constructor stores the request, and start() records the start time and launches run(). run()
 * opens the connection, sends headers and any body, collects the response headers and body, and
 * writes the state last. The data getters return null or 0 until the state is
 * CONNECTION_FINISHED_SUCCESS. clear() drops the body and the thread once the caller has used the
 * result.
 */
package com.elritia.phoenix;

import android.text.TextUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DCHttpConnection implements Runnable
{
    /**
     * The int values are what DCHttpManager.status returns for a connection.
     */
    public enum ConnectionState
    {
        CONNECTION_ERROR(-1),             //!< Connection Error. This connection encountered an error of some kind
        CONNECTION_IN_PROGRESS(0),        //!< Connection in progress. This connection is still running
        CONNECTION_FINISHED_FAILED(1),    //!< Connection finished. Failed. This connection was unsuccesful
        CONNECTION_FINISHED_SUCCESS(2);   //!< Connection finished. Success. This connection was successful
        

        private final int value;
        
        ConnectionState(int value)
        {
            this.value = value;
        }
        
        public final int getValue() { return value; }
    }
    
    /**
     * The constructor picks a method by ordinal, so the declaration order fixes the mapping: 0
     * NONE, 1 POST, 2 GET, 3 PUT. getName supplies the string passed to setRequestMethod.
     */
    public enum HttpMethod
    {
        METHOD_NONE("NONE"),
        METHOD_POST("POST"),
        METHOD_GET("GET"),
        METHOD_PUT("PUT");
        
        private final String name;
        
        HttpMethod(String name)
        {
            this.name = name;
        }
        
        public final String getName() { return name; }
    }
    
    /**
     * timeout is in milliseconds and limits connecting, reading and the overall wait reported by
     * getState. requestHeaders is raw text parsed in run(). A non-null postData gives the request
     * a body. The thread is created here but not started.
     */
    public DCHttpConnection(int id, String url, int method, byte[] requestHeaders, byte[] postData, int timeout, boolean callNative)
    {
        mConnectionState = ConnectionState.CONNECTION_IN_PROGRESS;
        mID = id;
        mUrl = url;
        // An ordinal outside 0 to 3 throws ArrayIndexOutOfBoundsException here, before any thread
        // exists.
        mMethod = HttpMethod.values()[method];
        mRequestHeaders = requestHeaders;
        mPostData = postData;
        mTimeout = timeout;
        mCallNative = callNative;
        
        mReceivedData = null;
        mReceivedDataLength = 0;
        
        mStopRequested = false;
        
        mThread = new Thread(this);
    }
    
    public int getID() { return mID; }
    
    /**
     * A connection that has not succeeded reads as CONNECTION_ERROR once the timeout has passed,
     * even while its thread still runs. For example, with a 5000 ms timeout, a request still in
     * progress after 5000 ms reports CONNECTION_ERROR.
     */
    public ConnectionState getState()
    {
        if (mConnectionState != ConnectionState.CONNECTION_FINISHED_SUCCESS && isTimeout())
            return ConnectionState.CONNECTION_ERROR;
        
        return mConnectionState;
    }

    /**
     * Measured from the time start() recorded.
     */
    public boolean isTimeout() {
        final long DeltaTime = (System.currentTimeMillis() - mStartTime);
        return (DeltaTime >= mTimeout);
    }
    
    /**
     * The returned array is the whole read buffer, which is usually longer than the body; only the
     * first getReceivedDataLength bytes are valid.
     */
    public byte[] getReceivedData()
    {
        byte[] data = null;
        
        switch (mConnectionState)
        {
        case CONNECTION_FINISHED_SUCCESS:
            data = mReceivedData;
            break;
        default:
            break;
        }
        
        return data;
    }
    
    public int getReceivedDataLength()
    {
        int length = 0;
        
        switch (mConnectionState)
        {
        case CONNECTION_FINISHED_SUCCESS:
            length = mReceivedDataLength;
            break;
        default:
            break;
        }
        
        return length;
    }
    
    /**
     * Headers come as a flat array of alternating names and values: entry 2k is a name and entry
     * 2k+1 is its value.
     */
    public String[] getReceivedHeaders()
    {
        String[] headers = null;
        
        switch (mConnectionState)
        {
        case CONNECTION_FINISHED_SUCCESS:
            headers = mReceivedHeaders;
            break;
        default:
            break;
        }
        
        return headers;
    }
    
    public boolean shouldCallNative() { return mCallNative; }

    /**
     * The state is left unchanged, so after this the data getters return null and 0 even in the
     * success state, while the headers remain.
     */
    public void clear()
    {
                
        mReceivedData = null;
        mReceivedDataLength = 0;
        
        mThread = null;
    }
    
    /**
     * The start time must be set before the thread starts, because isTimeout measures from it.
     */
    public void start()
    {
        mStartTime = System.currentTimeMillis();
        mThread.start();
    }
    
    /**
     * Only sets a flag. run() checks it once, right after the response code is read, and then
     * finishes as failed without reading headers or body. A stop at any other point does not
     * interrupt the network calls.
     */
    public void stop()
    {
        mStopRequested = true;
    }

    @Override
    public void run()
    {
        
        InputStream inStream = null;
        OutputStream outStream = null;
        
        HttpURLConnection conn = null;
        
        

        try
        {
            URL url = new URL(mUrl);
            conn = (HttpURLConnection)url.openConnection();
            
            // Both socket timeouts reuse the overall timeout in milliseconds.
            conn.setConnectTimeout(mTimeout);
            conn.setReadTimeout(mTimeout);
                        
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(mMethod.getName());
              
            // Setup Headers
            if (mRequestHeaders != null)
            {
                // One "name: value" header per line.
                Pattern pattern = Pattern.compile("([^:\\r\\n]+):[ \\t]*([^\\r\\n]*)");
                // Each match takes the text before the first colon as the name and the rest of the
                // line, minus leading spaces or tabs, as the value. Lines without a colon are
                // skipped, and repeated names are added again, not replaced. For example, "Accept:
                // text/plain" adds Accept with the value text/plain.
                Matcher matcher = pattern.matcher(new String(mRequestHeaders));
                while (matcher.find())
                {                
                    conn.addRequestProperty(matcher.group(1), matcher.group(2));
                }
            }   
            
            if (mPostData != null)
            {
                // Output must be enabled before getOutputStream is called. The body length is sent
                // explicitly as Content-Length.
                conn.setDoOutput(true);
                conn.addRequestProperty("Content-Length", "" + mPostData.length);
                outStream = conn.getOutputStream();
                outStream.write(mPostData);
                outStream.flush();
            }
            
            int responseCode = -1;
            
            // A failure to read the status code is swallowed and leaves -1, which sends the read
            // below to the error stream.
            try {
            responseCode = conn.getResponseCode();
            } catch (Exception e)
            {
                
            }
            
            if (mStopRequested)
            {
                mConnectionState = ConnectionState.CONNECTION_FINISHED_FAILED;
                return;
            }
            
            // Get headers
            mReceivedHeaders = null;
            // HttpURLConnection lists the status line under a null key, so one name slot in the
            // array may be null. Headers with several values are joined with a comma and a space.
            Map<String, List<String>> headersMap = conn.getHeaderFields();
            if (headersMap != null)
            {
                // Two slots per map entry.
                mReceivedHeaders = new String[headersMap.size() * 2];
                int headerIndex = 0;
                for (Map.Entry<String, List<String>> header : headersMap.entrySet())
                {                
                    String key = header.getKey();
                    String value = android.text.TextUtils.join(", ", header.getValue());
                    
                    mReceivedHeaders[headerIndex] = key;
                    mReceivedHeaders[headerIndex + 1] = value;
                    
                    headerIndex += 2;                    
                }
            }
            
            // Read response/error
            if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE)
                inStream = conn.getInputStream();
            else
                inStream = conn.getErrorStream();            
                        
            // Any status outside 200 to 299, including -1, reads the error stream. If that stream
            // is null, the read throws and the catch marks the connection failed. A non-2xx reply
            // whose error body is read still ends as CONNECTION_FINISHED_SUCCESS.
            final int CHUNK_SIZE = 4096;
            mReceivedData = new byte[CHUNK_SIZE];            
            int bytesRead = 0;
            int bytesToRead = CHUNK_SIZE;
            
            int count = 0;                
            // The buffer grows by CHUNK_SIZE whenever it fills. For example, after 4096 bytes
            // bytesToRead reaches 0, the 4096 bytes are copied into an 8192-byte array, and the
            // next reads may add 4096 more. The loop ends when read returns -1.
            while ((count = inStream.read(mReceivedData, bytesRead, bytesToRead)) >= 0)
            {
              bytesRead += count;
              bytesToRead -= count;
              
              if (bytesToRead <= 0)
              {                  
                  byte[] tempData = mReceivedData;
                  mReceivedData = new byte[bytesRead + CHUNK_SIZE];
                  System.arraycopy(tempData, 0, mReceivedData, 0, bytesRead);
                  bytesToRead = CHUNK_SIZE;
              }
            }
            
            mReceivedDataLength = bytesRead;

            inStream.close();
            
            // The state is written after the data and length, because pollers use it to decide
            // whether those fields may be read.
            mConnectionState = ConnectionState.CONNECTION_FINISHED_SUCCESS;
        }
        catch (Exception e)
        {
            // Any exception, such as a malformed URL or an I/O failure, ends as failed. Partly
            // read data stays hidden because the getters require success.
            mConnectionState = ConnectionState.CONNECTION_FINISHED_FAILED;
        } finally
        {
            
            if (outStream != null)
            {
                try
                {
                    outStream.close();
                } catch (Exception e)
                {
                    
                }
            }
            
            if (inStream != null)
            {
                try
                {
                    inStream.close();
                } catch (Exception e)
                {
                    
                }
            }
            
            if (conn != null)
            {
                // Runs on every path, including the early return after a stop request.
                conn.disconnect();
            }
        }
    }
    
    private final int mID;
    private long      mStartTime;
    private final int mTimeout;
    private Thread    mThread;
    /**
     * Written by stop() on the caller's thread and read by run() on the connection thread.
     */
    private boolean   mStopRequested;
    private final boolean   mCallNative;
    
    private final String      mUrl;
    private final HttpMethod  mMethod;
    private final byte[]      mRequestHeaders;
    private final byte[]      mPostData;
    
    private byte[] mReceivedData;
    private int    mReceivedDataLength;
    private String[] mReceivedHeaders;
    
    private ConnectionState mConnectionState = ConnectionState.CONNECTION_IN_PROGRESS;
}
