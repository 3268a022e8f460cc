package antivirus.power.security.booster.applock.data.unlock;

/**
 * UnlockCounter
 */
public interface UnlockCounter {

    /**
     * Counter increment.
     */
    void increment();

    /**
     * Is every nth boolean.
     *
     * @param n the n value
     * @return true the boolean if every nth
     *         false the boolean
     */
    boolean isEveryNth(int n);
}
