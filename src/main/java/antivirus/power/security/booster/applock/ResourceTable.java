package antivirus.power.security.booster.applock;

/**
 * The device widgets' styleables under the names they read them by.
 */
public final class ResourceTable {

    public static final class Styleable {
        public static final int[] CircleView = R.styleable.CircleView;
        public static final int[] DeviceInfoItem = R.styleable.DeviceInfoItem;
        public static final int[] ScanResultItem = R.styleable.ScanResultItem;
    }
}
