/*
 * Measures one repeating interval as a small state machine driven by start() and stop(), and
 * reports each start and stop to an optional listener. In continuous mode, stop() only moves to
 * WaitingForRestartTimeout and schedules the real stop 8 seconds later. That stop runs on one
 * scheduler thread shared by every instance, and a start within the window cancels it and
 * continues the same interval. getInterval() is valid only in Stopped and returns stop minus start
 * in milliseconds.
 */
package im.getsocial.sdk.core.analytics;

import im.getsocial.sdk.core.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class IntervalEvent {

  private static final long TIMEOUT_SECONDS = 8;

  enum IntervalEventState {
    NeverStarted,
    Stopped,
    WaitingForRestartTimeout,
    Started
  }

  public interface OnIntervalEventListener {
    void onIntervalEventStarted();

    void onIntervalEventStopped();
  }

  protected OnIntervalEventListener onIntervalEventListener;
  protected long startTimeMillis;
  protected long stopTimeMillis;
  protected IntervalEventState state;
  private boolean captureContinuousIntervals;
  private static final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
  /**
   * Pending delayed stop in continuous mode; null when none is scheduled.
   */
  private ScheduledFuture intervalCompletedFuture;

  public IntervalEvent(boolean captureContinuousIntervals) {
    this.captureContinuousIntervals = captureContinuousIntervals;
    this.reset();
  }

  public synchronized void setOnIntervalEventListener(OnIntervalEventListener onIntervalEventListener) {
    this.onIntervalEventListener = onIntervalEventListener;
  }

  private synchronized void reset() {
    startTimeMillis = 0;
    stopTimeMillis = 0;
    this.cancelTimeoutFuture();
    this.state = IntervalEventState.NeverStarted;
  }

  public synchronized void start() {

    switch (this.state) {
      // Resuming within the timeout keeps the original startTimeMillis and fires no started
      // callback, so the pause is counted inside the interval.
      case WaitingForRestartTimeout:
        this.cancelTimeoutFuture();
        this.state = IntervalEventState.Started;
        stopTimeMillis = 0;
        break;
      case NeverStarted:
      case Stopped:
        // reset() also cancels any leftover timeout before the new start time is taken.
        reset();
        this.state = IntervalEventState.Started;
        startTimeMillis = System.currentTimeMillis();

        if (onIntervalEventListener != null) {
          onIntervalEventListener.onIntervalEventStarted();
        }
        break;
      case Started:
        Log.e("IntervalEvent Illegal state: trying to start an event that has been already started");
        // A repeated start restarts the clock without notifying the listener.
        this.startTimeMillis = System.currentTimeMillis();
        break;
    }
  }

  public synchronized void stop() {

    switch (this.state) {

      // Each non-Started state logs and falls through, so every stop() ends up handled like a stop
      // from Started; from NeverStarted all three messages are logged.
      case NeverStarted:
        Log.e("IntervalEvent Illegal state: trying to stop an event that has never been started");
        // drop through
      case Stopped:
        Log.e("IntervalEvent Illegal state: trying to stop an event that has been already stopped");
        // drop through
      case WaitingForRestartTimeout:
        Log.e("IntervalEvent Illegal state: trying to stop an event that is waiting for a restart timeout");
        // drop through
      case Started:

        if (captureContinuousIntervals) {
          this.state = IntervalEventState.WaitingForRestartTimeout;
        } else {
          this.state = IntervalEventState.Stopped;
        }

        this.stopTimeMillis = System.currentTimeMillis();

        if (captureContinuousIntervals) {
          this.setTimeout();
        } else if (onIntervalEventListener != null) {
          onIntervalEventListener.onIntervalEventStopped();
        }

        break;
    }

  }

  /**
   * Example: stop at 100 s with no start by 108 s; the task sets Stopped and the listener sees an
   * interval ending at 100 s, since stopTimeMillis was taken in stop(), not here.
   */
  private void setTimeout() {
    intervalCompletedFuture = scheduledExecutorService.schedule(new Runnable() {
      public void run() {
        IntervalEvent.this.cancelTimeoutFuture();
        IntervalEvent.this.state = IntervalEventState.Stopped;
        if (onIntervalEventListener != null) {
          onIntervalEventListener.onIntervalEventStopped();
        }
      }
    }, TIMEOUT_SECONDS, TimeUnit.SECONDS);
  }

  /**
   * cancel(true) may interrupt the task if it is already running; the reference is cleared either
   * way, so a later stop can schedule anew.
   */
  final void cancelTimeoutFuture() {
    if (intervalCompletedFuture != null) {
      intervalCompletedFuture.cancel(true);
      intervalCompletedFuture = null;
    }
  }

  public synchronized long getInterval() {
    switch (this.state) {
      case Started:
        throw new IllegalStateException("IntervalEvent Illegal state: interval invalid until stop() has been called.");
      case WaitingForRestartTimeout:
        throw new IllegalStateException("IntervalEvent Illegal state: interval invalid until stop() has been called.");
      case NeverStarted:
        throw new IllegalStateException("IntervalEvent Illegal state: interval invalid until stop() has been called.");
      case Stopped:
        // drop through
      default:
        return stopTimeMillis - startTimeMillis;
    }
  }
}
