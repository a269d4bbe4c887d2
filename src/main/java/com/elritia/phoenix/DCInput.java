/*
 * Turns Android touch and motion-sensor input into calls to native code. processTouchEvent
 * normalizes touches and writes them into one half of a two-buffer TouchSync. updateTouches swaps
 * the halves and sends the readable batch to nativeUpdateTouches, so writing and reading use
 * different buffers. setupAccelerometer registers a listener for the requested mode and falls back
 * to the raw accelerometer run through a low-pass filter. Each forwarded reading is remapped to
 * the display rotation before nativeUpdateAccelerometer.
 */
package com.elritia.phoenix;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

public class DCInput
{
    /**
     * Sent to native code by ordinal, so the order is fixed: INVALID 0, BEGAN 1, MOVED 2,
     * STATIONARY 3, ENDED 4, CANCELLED 5.
     */
    public enum TouchPhase
    {
        INVALID,
        BEGAN,
        MOVED,
        STATIONARY,
        ENDED,
        CANCELLED
    }
    
    /**
     * Record passed to nativeUpdateTouches. x and y are in the range -1 to 1, and mTimeStamp is
     * the event time in milliseconds truncated to int.
     */
    public class Touch
    {
        public int mPointerID;
        public int mPhase;
        public float mX;
        public float mY;
        public int mTimeStamp;
    }
    
    /**
     * Holds 64 Touch objects created once and reused for each batch; mTouchCount says how many are
     * valid.
     */
    public class TouchBuffer
    {
        static private final int MAX_TOUCHES = 64;
        public Touch[] mTouches = new Touch[MAX_TOUCHES];
        public int mTouchCount;
        
        public TouchBuffer() {
            for (int index = 0; index < MAX_TOUCHES; ++index)
            {
                mTouches[index] = new Touch();
            }
                
        }
        public void reset()
        {
            mTouchCount = 0;
        }
        
        /**
         * Once 64 touches are stored, further touches are dropped silently until reset.
         */
        public void addTouch(int pointerID, int phase, float x, float y, int timeStamp)
        {
            if (mTouchCount < MAX_TOUCHES)
            {
                mTouches[mTouchCount].mPointerID = pointerID;
                mTouches[mTouchCount].mPhase = phase;
                mTouches[mTouchCount].mX = x;
                mTouches[mTouchCount].mY = y;
                mTouches[mTouchCount].mTimeStamp = timeStamp;
                ++mTouchCount;
            }
        }
        
    };
    
    /**
     * mBufferIndex selects the read buffer and (mBufferIndex + 1) & 1 the write buffer; the & 1
     * keeps the index at 0 or 1.
     */
    private class TouchSync
    {
        public TouchSync()
        {
            for (int i = 0; i < 2; ++i)
                mBuffers[i] = new TouchBuffer();
            mBufferIndex = 0;
        }
        /**
         * Empties the write buffer, discarding touches that have not been swapped in yet.
         */
        public void resetBuffer()
        {
            synchronized (this)
            {
                mBuffers[(mBufferIndex + 1) & 1].reset();
            }
        }
        /**
         * Clears the buffer just read and makes it the write buffer, while the buffer that
         * collected touches becomes readable. For example, with index 0, buffer 0 is reset and the
         * index becomes 1, so the touches written to buffer 1 are now read.
         */
        public void swapBuffer()
        {
            synchronized (this)
            {
                mBuffers[mBufferIndex].reset();
                mBufferIndex = (mBufferIndex + 1) & 1;
            }
        }
        
        /**
         * Valid until the next swapBuffer, which resets it.
         */
        public TouchBuffer getReadBuffer()
        {
            return mBuffers[mBufferIndex];
        }
        
        public void addToWriteBuffer(int pointerID, int phase, float x, float y, int timeStamp)
        {
            mBuffers[(mBufferIndex + 1) & 1].addTouch(pointerID, phase, x, y, timeStamp);
        }
        
        private TouchBuffer[] mBuffers = new TouchBuffer[2];
        private int mBufferIndex;
    };
    
    /**
     * DCCore's application must already exist, since the sensor and window services come from it.
     * No sensor is registered until setupAccelerometer is called.
     */
    public DCInput()
    {
        PhoenixApplication app = DCCore.getInstance().getApplication();
    
        mTouchSync = new TouchSync();
        
        mSensorManager = (SensorManager)app.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometerMode = AccelerometerMode.INVALID;
        
        WindowManager windowManager =
                (WindowManager)app.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();

        // Each reading is remapped per display rotation before it reaches native code. For
        // ROTATION_0, x is minus the device y, y is the device x, and z is unchanged.
        mAccelerometerListener = new SensorEventListener()
        {
            DCPlatform mPlatform;
            public void onAccuracyChanged(Sensor sensor, int accuracy) { }
            
            public void onSensorChanged(SensorEvent event)
            {
                // Readings are dropped until DCCore provides a DCPlatform; once found, it is
                // cached and not looked up again.
                if (mPlatform == null)
                {
                    DCCore dcCore = DCCore.getInstance();
                        mPlatform = dcCore.getDCPlatform();
                    if (mPlatform == null)
                        return;
                }
                        
                switch (mDisplay.getRotation())
                {
                case Surface.ROTATION_0:
                    nativeUpdateAccelerometer(-event.values[1], event.values[0], event.values[2]);
                    break;
                    
                case Surface.ROTATION_180:
                    nativeUpdateAccelerometer(event.values[1], -event.values[0], event.values[2]);
                    break;
                    
                case Surface.ROTATION_270:
                    nativeUpdateAccelerometer(event.values[0], event.values[1], event.values[2]);
                    break;                

                case Surface.ROTATION_90:
                    nativeUpdateAccelerometer(-event.values[0], -event.values[1], event.values[2]);
                    break;
                    
                }
            } 
        };
        
        // Registered only when the mode's own sensor is missing. It derives gravity or user
        // acceleration from the raw accelerometer.
        mLowPassListener = new SensorEventListener()
        {
            public void onAccuracyChanged(Sensor sensor, int accuracy) { }
            
            public void onSensorChanged(SensorEvent event)
            {
                // Low-pass filter separating gravity from user acceleration
                final float f = 0.8f;
                        
                // Each reading moves the estimate 20% toward the new value. Starting from 0 with
                // readings of 9.8, the estimate becomes 1.96 and then 3.53. The estimate is kept
                // across pause and resume.
                mLowPass[0] = mLowPass[0] * f + (1.0f - f) * event.values[0];
                mLowPass[1] = mLowPass[1] * f + (1.0f - f) * event.values[1];
                mLowPass[2] = mLowPass[2] * f + (1.0f - f) * event.values[2];
            
                // The filtered values, or raw minus filtered, overwrite event.values and pass
                // through mAccelerometerListener for rotation. In ROLL_PITCH_YAW mode nothing is
                // forwarded.
                switch (mAccelerometerMode)
                {
                case GRAVITY:
                    event.values[0] = mLowPass[0];
                    event.values[1] = mLowPass[1];
                    event.values[2] = mLowPass[2];
                    mAccelerometerListener.onSensorChanged(event);
                    break;
                case USER_ACCELERATION:
                    event.values[0] = event.values[0] - mLowPass[0];
                    event.values[1] = event.values[1] - mLowPass[1];
                    event.values[2] = event.values[2] - mLowPass[2];
                    mAccelerometerListener.onSensorChanged(event);
                    break;
                }
            }
        };
        
        nativeInit();
    }
    
    /**
     * Unregisters only when a mode is set, and keeps the mode so resume can restore it.
     */
    public void pause(Activity activity)
    {        
        if (mAccelerometerMode != AccelerometerMode.INVALID)
        {
            mSensorManager.unregisterListener(mAccelerometerListener);
            mSensorManager.unregisterListener(mLowPassListener);
        }
    }
    
    public void resume(Activity activity)
    {
        if (mAccelerometerMode != AccelerometerMode.INVALID)
        {
            // Registers again through setupAccelerometer using the stored mode's ordinal.
            setupAccelerometer(mAccelerometerMode.ordinal());
        }
    }
    
    public void processTouchEvent(MotionEvent event)
    {
        if (mCore == null)
            mCore = DCCore.getInstance();
        
        int width = mCore.getScreenWidth();
        int height = mCore.getScreenHeight();
        
        // getActionIndex picks the pointer that the masked action applies to.
        int activePointer = event.getActionIndex();
        int phase = event.getActionMasked();        
        // Event time is milliseconds since boot, truncated to int.
        int timeStamp = (int)event.getEventTime();
        
        int pointerCount = event.getPointerCount();
        for (int index = 0; index < pointerCount; ++index)
        {            
            // The screen size is read for each event and positions map to -1 to 1 by x = 2 * px /
            // width - 1. With a width of 1080, px 0 gives -1, 540 gives 0 and 1080 gives 1.
            float x = ((event.getX(index) * 2.0f) / width) - 1.0f;
            float y = ((event.getY(index) * 2.0f) / height) - 1.0f;
            int pointerID = event.getPointerId(index);  
            TouchPhase p = TouchPhase.INVALID;
            // Only the pointer at the action index gets a phase from the action; every other
            // pointer in the event is reported as MOVED.
            if (index == activePointer)
            {
                switch (phase)
                {
                case MotionEvent.ACTION_CANCEL:
                    p = TouchPhase.CANCELLED;
                    break;
                    
                // ACTION_OUTSIDE leaves the phase INVALID, but the touch is still recorded.
                case MotionEvent.ACTION_OUTSIDE:
                    break;
                    
                case MotionEvent.ACTION_DOWN:
                    p = TouchPhase.BEGAN;
                    break;
                    
                case MotionEvent.ACTION_MOVE:
                    p = TouchPhase.MOVED;
                    break;
                    
                case MotionEvent.ACTION_POINTER_UP:
                    p = TouchPhase.ENDED;
                    break;
                    
                case MotionEvent.ACTION_POINTER_DOWN:
                    p = TouchPhase.BEGAN;
                    break;
                    
                case MotionEvent.ACTION_UP:
                    p = TouchPhase.ENDED;
                    break;
                }                
            }
            else
            {
                p = TouchPhase.MOVED;
            }
            
            // Each pointer in the event adds one entry, so a move with three fingers adds three
            // touches.
            mTouchSync.addToWriteBuffer(pointerID, p.ordinal(), x, y, timeStamp);                
        }
    }
    
    /**
     * Each call makes every touch written since the previous call readable. Native code is called
     * only when at least one touch is waiting.
     */
    public void updateTouches()
    {
        mTouchSync.swapBuffer();
        TouchBuffer buffer = mTouchSync.getReadBuffer();
        if (buffer.mTouchCount > 0)
        {
            nativeUpdateTouches(buffer.mTouches, buffer.mTouchCount);
        }
    }
    
    /**
     * Discards pending touches on the Java side and clears the native touch state.
     */
    public void resetTouches()
    {
        mTouchSync.resetBuffer();
        nativeResetTouches();
    }
    
    /**
     * Chosen by ordinal in setupAccelerometer: 0 GRAVITY, 1 USER_ACCELERATION, 2 ROLL_PITCH_YAW, 3
     * INVALID.
     */
    public enum AccelerometerMode
    {
        GRAVITY,
        USER_ACCELERATION,
        ROLL_PITCH_YAW,
        INVALID
    }    
    
    public void setupAccelerometer(int mode)
    {
        // The mode is stored before any sensor lookup. An ordinal of 3 stores INVALID and returns
        // without registering, and an ordinal outside 0 to 3 throws.
        mAccelerometerMode = AccelerometerMode.values()[mode]; 
        Sensor sensor = null;
        switch (mAccelerometerMode)
        {
        case GRAVITY:
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            break;
        case USER_ACCELERATION:
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            break;                
        case ROLL_PITCH_YAW:
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            break;
        default:
            return;
        }
        
        // A missing dedicated sensor falls back to the raw accelerometer with the low-pass
        // listener. If neither sensor exists, nothing is registered, but the mode stays set.
        if (sensor != null)
        {
            mSensorManager.registerListener(mAccelerometerListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
        else
        {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null)
            {
                mSensorManager.registerListener(mLowPassListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
    }
    
    /**
     * Unregisters both listeners whichever one was registered, and sets INVALID so pause and
     * resume leave the sensors off.
     */
    public void closeAccelerometer()
    {
        mSensorManager.unregisterListener(mAccelerometerListener);
        mSensorManager.unregisterListener(mLowPassListener);
        mAccelerometerMode = AccelerometerMode.INVALID;
    }
    
    private AccelerometerMode mAccelerometerMode;
    private SensorManager mSensorManager;
    private Display mDisplay;
    private DCCore mCore;
    
    private SensorEventListener mAccelerometerListener;
    
    private SensorEventListener mLowPassListener;
    private float[] mLowPass = { 0.0f, 0.0f, 0.0f };
    private TouchSync mTouchSync;

    private native void nativeInit();
    private native void nativeUpdateTouches(Touch[] touches, int touchCount);
    private native void nativeResetTouches();
    private native void nativeUpdateAccelerometer(float x, float y, float z);
}
