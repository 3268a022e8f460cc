package antivirus.power.security.booster.applock.util.scheduler;

import f.i_2;

public class AppSchedulerProvider implements SchedulerProvider {

    private static AppSchedulerProvider instance;

    private AppSchedulerProvider() {
    }

    /**
     * Synchronized lazy singleton; every caller shares one provider.
     */
    public static synchronized AppSchedulerProvider getInstance() {
        if (instance == null) {
            instance = new AppSchedulerProvider();
        }
        return instance;
    }

    @Override
    public i_2 io() {
        // Each method delegates directly; nothing is cached here.
        return f.g.a_2.a();
    }

    @Override
    public i_2 computation() {
        return f.g.a_2.b();
    }

    @Override
    public i_2 mainThread() {
        return f.a.b.a_2.a();
    }

}
