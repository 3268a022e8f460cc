package antivirus.power.security.booster.applock.main.bottom;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.main.menu.MenuItem;

import java.util.List;

/**
 * Contract of the home tab: the stored scan state behind the status card, the protect-days toast
 * and the update prompts.
 */
public interface BottomTimerContract {

    interface TimerPresenter extends OnPageStateListener {

        /**
         * Shows the list and the toast or update prompt that is due.
         */
        void refresh();

        /**
         * Reads the stored scan state that the getters below answer.
         */
        void start();

        /**
         * Minutes since the last scan, at least 1 once a scan has finished; 0 when never scanned.
         */
        int getMinutes();

        /**
         * Viruses found by the last scan.
         */
        int getCount();

        /**
         * Privacy risks found by the last scan.
         */
        int getPercent();

        /**
         * Whole days since the last scan.
         */
        long getTime();

        /**
         * True while real-time protection is on.
         */
        boolean isActive();

        /**
         * Stores the priority of the status card shown.
         */
        void setInterval(int priority);

        /**
         * The update download address; empty for the app's own store page.
         */
        String getTimeText();
    }

    interface TimerView extends ValueCallback<TimerPresenter> {

        void showTitle(String days);

        void showTimeMessage(String content);

        void showDuration(String content);

        void showItems(List<MenuItem> items);

        void showEmpty();
    }
}
