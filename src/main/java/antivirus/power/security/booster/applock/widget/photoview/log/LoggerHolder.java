/*
 * Static access point to one shared Logger, a DefaultLogger instance.
 */
package antivirus.power.security.booster.applock.widget.photoview.log;

public final class LoggerHolder {

    private static Logger logger=new DefaultLogger();

    public static Logger getLogger(){
        return logger;
    }
}
