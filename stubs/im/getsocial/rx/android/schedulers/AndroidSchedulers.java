// Stand-in for RxAndroid's AndroidSchedulers (RxAndroid is served only as an aar, not the real
// library): mainThread() hands on to RxJava, with a scheduler that posts work to the main Looper.
package im.getsocial.rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class AndroidSchedulers
{
    /**
     * Unlike RxAndroid's mainThread(), no RxAndroidPlugins hook can replace this scheduler.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command)
        {
            handler.post(command);
        }
    });

    private AndroidSchedulers()
    {
    }

    public static Scheduler mainThread()
    {
        return MAIN_THREAD;
    }
}
