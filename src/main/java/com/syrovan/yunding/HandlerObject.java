/*
 * Gives a subclass one background looper thread and a way to run work on it and wait for the
 * result. createThreadAndHandler starts the thread and blocks until the thread's own looper
 * callback has built mWorkHandler. postRunOnWorkThread builds the thread on first use, posts a
 * MyRunnable with a 10 ms delay, and blocks the caller until the result has been stored.
 * postExitWorkThread queues a quit of the looper, and finalize calls it when the object is
 * collected. mMainHandler is bound to the main looper, but nothing in this class posts to it.
 */
package com.syrovan.yunding;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public class HandlerObject {
    public Handler mMainHandler;
    public HandlerThread mWorkThread;
    public Handler mWorkHandler;

    /**
     * Carries a return value from the worker back to the waiting caller. done is written and read
     * only under the per-call lock, so once the waiter sees done true it also sees result.
     */
    public class SyncCallResult {
        Object result;
        boolean done;
    }

    public synchronized void createThreadAndHandler(Context context) {
        // A second call does nothing; because the method is synchronized, two callers cannot both
        // start a thread.
        if (null != mWorkHandler) {
            return;
        }
        mMainHandler = new Handler(context.getMainLooper());

        // This lock is shared only between this call and the new thread's onLooperPrepared.
        final Object mWorkThreadLock = new Object();
        mWorkThread = new HandlerThread(getClass().getName()) {
            @Override
            protected void onLooperPrepared() {
                // The thread raises itself to priority -20, the most favored Linux nice value, and
                // only then publishes mWorkHandler. new Handler() binds to this worker's looper
                // because onLooperPrepared runs on the new thread after that looper exists.
                super.onLooperPrepared();
                //设置子线程优先级
                android.os.Process.setThreadPriority(-20);
                mWorkHandler = new Handler();

                synchronized (mWorkThreadLock) {
                    mWorkThreadLock.notifyAll();
                }
            }
        };
        mWorkThread.start();

        //等待新线程初始化完毕
        try {
            // The while loop covers spurious wakeups and the case where notifyAll runs before this
            // thread starts waiting. If the wait is interrupted, the method logs and returns, and
            // mWorkHandler may still be null.
            synchronized (mWorkThreadLock) {
                while (null == mWorkHandler) mWorkThreadLock.wait();
            }
        } catch (InterruptedException e) {
            Log.e(getClass().getName(), "", e);
        }
    }

    public interface MyRunnable {
        abstract public Object run();
    }

    /**
     * The quit is posted rather than done directly so that it runs on the worker after the
     * messages already due. Looper.quit then drops any messages still pending, including delayed
     * ones.
     */
    public void postExitWorkThread() {
        if (null == mWorkHandler) {
            return;
        }
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                mWorkHandler.getLooper().quit();
                mWorkThread.interrupt();
            }
        });
    }

    /**
     * Calls are synchronized, so callers on different threads run one at a time. The caller must
     * not be the worker thread, because it would then wait for a message that only it can run. For
     * example, a MyRunnable that returns Boolean.TRUE comes back to the caller as that same object
     * after at least 10 ms.
     */
    public synchronized Object postRunOnWorkThread(Context context, final MyRunnable run) {
        if (null == mWorkHandler) {
            createThreadAndHandler(context.getApplicationContext());
        }

        //post到子线程，并等待返回值
        final Object lock = new Object();
        final SyncCallResult mSyncCallResult = new SyncCallResult();

        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The result is stored before done is set under the lock, which is what lets the
                // waiter read it safely.
                mSyncCallResult.result = run.run();
                synchronized (lock) {
                    mSyncCallResult.done = true;
                    lock.notifyAll();
                }
            }
        }, 10);
        synchronized (lock) {
            // If the wait is interrupted, the stack trace is printed and the result is returned as
            // it stands, which is null if the work has not finished.
            try {
                while (!mSyncCallResult.done) lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return mSyncCallResult.result;
    }

    /**
     * When the object is collected, the worker is asked to quit so its thread does not keep
     * running.
     */
    @Override
    protected void finalize() throws Throwable {
        postExitWorkThread();
        super.finalize();
    }
}
