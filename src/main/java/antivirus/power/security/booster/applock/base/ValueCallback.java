package antivirus.power.security.booster.applock.base;

/**
 * A callback that receives a single value.
 *
 * @param <T> The type of the value passed to {@link #onValue(Object)}.
 */
public interface ValueCallback<T> {
    void onValue(T value);
}
