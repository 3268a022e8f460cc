package antivirus.power.security.booster.applock;

/**
 * The app's styleables under the names the widgets read them by.
 */
public final class AppResources {

    public static final class Styleable {
        public static final int[] CircleOverlayView = R.styleable.CircleOverlayView;
    }

    public static final class CircleOverlayStyleable {
        public static final int[] shell_view = R.styleable.shell_view;
    }
}
