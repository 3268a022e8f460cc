/*
 * Declares no methods; EndViewSourceImpl implements it holding only a context.
 */
package antivirus.power.security.booster.applock.data.endviewsource;

public interface EndViewSource {

}
