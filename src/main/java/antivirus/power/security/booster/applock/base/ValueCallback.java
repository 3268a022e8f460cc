package antivirus.power.security.booster.applock.base;

/**
 * A callback that receives a single value.
 *
 * @param <T> The type of the value passed to {@link #setPresenter(Object)}.
 */
public interface ValueCallback<T> {
    void setPresenter(T value);
}
