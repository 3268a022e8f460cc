/*
 * Empty interface with no members, implemented by PrivatePhotoStore.
 */
package antivirus.power.security.booster.applock.data.privatephotosource;

public interface PrivatePhotoContract {
}
