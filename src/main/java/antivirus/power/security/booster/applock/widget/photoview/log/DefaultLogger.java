/*
 * Logger that writes through Android's Log at info and debug level, returning Log's result.
 */
package antivirus.power.security.booster.applock.widget.photoview.log;

import android.util.Log;

public class DefaultLogger implements Logger {
    @Override
    public int info(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }
}
