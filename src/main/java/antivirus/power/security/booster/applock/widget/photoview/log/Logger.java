/*
 * Tag-and-message logging contract with info and debug levels, each returning an int.
 */
package antivirus.power.security.booster.applock.widget.photoview.log;

public interface Logger {

    /**
     * 打印info level日志
     */
    int info(String tag, String msg);

    /**
     * 打印debug level日志
     */
    int debug(String tag, String msg);

}
