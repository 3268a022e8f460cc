/*
 * Wraps a Handler so its message callback is held only through a weak reference, and messages that
 * arrive after the callback's owner has been garbage-collected are dropped instead of keeping that
 * owner alive.
 */
package antivirus.power.security.booster.applock.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A wrapper for handler with WeakReference
 *
 */
public class HandlerHolder {
    /**
     * callback
     */
    public interface MessageCallback{
        void onMessage(Message message);
    }

    /**
     * use Handler with WeakReference
     */
    public static class WeakReferenceHandler extends Handler {
        /**
         * Weak, so messages still queued on this handler cannot pin the callback's owner in
         * memory.
         */
        WeakReference<MessageCallback> listener;

        public WeakReferenceHandler(MessageCallback c) {
            listener = new WeakReference<MessageCallback>(c);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared reference makes get() return null, and the message is then silently
            // ignored.
            if (listener != null && listener.get() != null) {
                listener.get().onMessage(msg);
            }
        }
    }
}
