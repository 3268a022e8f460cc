package antivirus.power.security.booster.applock.util.bus;

/**
 * The app's one event bus: every screen, service and presenter posts to and registers on the
 * greenrobot default bus through this class.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.post(event);
    }

    /**
     * The subscriber must declare at least one @Subscribe method.
     */
    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
