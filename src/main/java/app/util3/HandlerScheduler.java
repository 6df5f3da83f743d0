/*
 * Posts runnables to the main thread, optionally grouped under a string key so that every pending
 * runnable for a key can be cancelled together. Each keyed post takes a reference-counted token
 * from the shared map and attaches it as the message token. The overridden dispatchMessage runs
 * the callback and then releases the token, which leaves the map once its count reaches zero.
 * cancel drops the token from the map and removes every message tagged with it. All map access is
 * synchronized on the map itself.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class HandlerScheduler {

    /**
     * Maps each key to its live token; it is read and written only inside synchronized(tokens).
     */
    public static final Map<String, ScheduleToken> tokens = new HashMap<>();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // postAtTime with a token stores the runnable as the callback and the token in
            // msg.obj, so keyed posts are released here; unkeyed posts carry no token.
            if (msg.getCallback() != null) {
                // 执行回调后释放对应的标记
                msg.getCallback().run();
                if (msg.obj instanceof ScheduleToken) {
                    release((ScheduleToken) msg.obj);
                }
            } else {
                super.dispatchMessage(msg);
            }
        }
    };


    public static void release(ScheduleToken token) {
        decrementToken(token);
    }


    public static void postDelayed(String scheduleTaskKey, Runnable runnable, long delayMillis) {
        // An empty key posts without a token, so that runnable cannot be cancelled by key.
        if ("".equals(scheduleTaskKey)) {
            mainHandler.postDelayed(runnable, delayMillis);
        } else {
            // postAtTime needs an absolute uptime: an uptime of 10000 plus a delay of 500 runs at
            // 10500.
            long mUptimeMillis = SystemClock.uptimeMillis() + delayMillis;
            mainHandler.postAtTime(runnable, acquireToken(scheduleTaskKey), mUptimeMillis);
        }
    }


    public static void cancel(String scheduleTaskKey) {
        ScheduleToken token;
        synchronized (tokens) {
            // The token leaves the map before messages are removed, so a later post with the same
            // key gets a fresh token that this cancel does not touch.
            token = tokens.remove(scheduleTaskKey);
        }
        if (token == null) {
            return;
        }
        // Removes every pending message whose obj is this token, which covers all keyed posts
        // still holding it.
        mainHandler.removeCallbacksAndMessages(token);
    }


    public static void decrementToken(ScheduleToken token) {
        synchronized (tokens) {
            // When the count reaches zero, the entry is removed only if it still holds this token.
            // If cancel already replaced it, the mapped value is put back; a null value put back
            // is treated as absent by acquireToken.
            final int refs = --token.refCount;
            if (refs == 0) {
                String id = token.id;
                ScheduleToken holderToken = tokens.remove(id);
                if (holderToken != token) {
                    tokens.put(id, holderToken);
                }
            }
        }
    }

    public static ScheduleToken acquireToken(String id) {
        ScheduleToken token;
        synchronized (tokens) {
            // Posts with the same key share one token and each raises its count. Two posts under
            // "k" give one token with count 2, and after both run the count is 0 and the entry is
            // gone.
            token = tokens.get(id);
            if (token == null) {
                token = new ScheduleToken(id);
                tokens.put(id, token);
            }
            token.refCount++;
        }
        return token;
    }


    /**
     * refCount is only changed while holding the tokens lock.
     */
    public static final class ScheduleToken {
        public final String id;
        public int refCount;

        public ScheduleToken(String id) {
            refCount = 0;
            this.id = id;
        }
    }
}
