/*
 * Owns the active DCHttpConnection objects, keyed by an increasing int id, and turns their states
 * into native callbacks. request() starts a connection and returns its id. The owner must call
 * pump() repeatedly: it reports each finished connection once, through nativeOnConnectionComplete
 * or nativeOnConnectionFailed when the connection asked for callbacks, and then drops it.
 * nativeInit runs once in the constructor.
 */
package com.elritia.phoenix;

import android.util.SparseArray;

import java.util.ArrayList;

public class DCHttpManager
{
    
    public DCHttpManager()
    {
        mConnections = new SparseArray<DCHttpConnection>();
        mPendingRemovals = new ArrayList<Integer>();
        mNextId = 0;
        nativeInit();
    }
    
    public void pump()
    {
        
        // Removals are collected and applied after the loop, because removing from the SparseArray
        // during the loop would shift the indices that keyAt walks.
        int size = mConnections.size();
        for (int i = 0; i < size; ++i)
        {
            int connectionID = mConnections.keyAt(i);
            DCHttpConnection connection = mConnections.get(connectionID);
            if (connection == null)
                continue;
            
            // The state is read once per connection. A connection that has timed out is handled as
            // failed and removed, even if its thread would finish later.
            switch (connection.getState())
            {
            case CONNECTION_ERROR:
            case CONNECTION_FINISHED_FAILED:
                connection.stop();
                if (connection.shouldCallNative())
                {
                    nativeOnConnectionFailed(connectionID);
                }
                mPendingRemovals.add(connectionID);
                break;
            case CONNECTION_FINISHED_SUCCESS:
                if (connection.shouldCallNative())
                {
                    // The data and length must be read before clear(), which nulls the buffer.
                    nativeOnConnectionComplete(connectionID, connection.getReceivedData(), connection.getReceivedDataLength(), connection.getReceivedHeaders());
                }
                connection.clear();
                mPendingRemovals.add(connectionID);
                break;
            default:
                break;
            } // switch state
        } // for all connections
        
        if (!mPendingRemovals.isEmpty())
        {
            for (Integer connectionID : mPendingRemovals)
            {
                mConnections.remove(connectionID.intValue());
            }
            mPendingRemovals.clear();
        }
    }

    public int request(String url, int method, byte[] requestHeaders, byte[] postData, int timeout, boolean callNative)
    {
        
        // Ids start at 0 and do not repeat until the int counter wraps past Integer.MAX_VALUE.
        int id = mNextId;
        ++mNextId;
        
        DCHttpConnection connection = new DCHttpConnection(id, url, method, requestHeaders, postData, timeout, callNative);
        connection.start();
        mConnections.put(id, connection);
        
        return id;
    }
    
    /**
     * The connection is removed at once, so pump never reports it and no native callback follows.
     */
    public void cancel(int id)
    {        
        DCHttpConnection connection = mConnections.get(id);
        if (connection != null)
        {
            connection.stop();
            mConnections.remove(id);
        }
    }
    
    public int status(int id)
    {        
        DCHttpConnection connection = mConnections.get(id);
        // Unknown ids, including ones pump has already removed, report CONNECTION_ERROR, which is
        // -1.
        return (connection != null) ? connection.getState().getValue() : DCHttpConnection.ConnectionState.CONNECTION_ERROR.getValue();
    }
    
    /**
     * Returns the value of DCLicensing.getLicenseStatus, or 0 when the core or its licensing
     * object is not available.
     */
    public static int requestConnect()
    {
        int connectResult = 0;
        
        DCCore dcCore = DCCore.getInstance();
        if (dcCore != null)
        {
            DCLicensing dcLicensing = dcCore.getDCLicensing();
            if (dcLicensing != null)
            {
                connectResult = dcLicensing.getLicenseStatus();               
            }
        }
        
        return connectResult;
    }
    
    private SparseArray<DCHttpConnection> mConnections;
    private ArrayList<Integer> mPendingRemovals;
    private int mNextId;
    
    //
    // Native methods
    //
    private native void nativeInit();
    private native void nativeOnConnectionComplete(int connectionID, byte[] data, int length, String[] headers);
    private native void nativeOnConnectionFailed(int connectionID);
}
