/*
 * Runs photo operations in the background and turns their progress into EventBus events. Three
 * static helpers each put an action string and a Parcelable list of CategoryFile into an Intent
 * and start this service. onCreate builds a presenter over a PrivatePhotoManagerImpl, and that
 * presenter stores itself in the presenter field. onHandleIntent then reads the list and calls the
 * presenter method chosen by the action. The service also implements the view callbacks. Per-file
 * callbacks post an event with the file, its position and a count. Whole-selection callbacks post
 * an event that carries only a true selected flag.
 */
package antivirus.power.security.booster.applock.ui.photo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoManagerImpl;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.ui.photo.PrivatePhotoActionsContract;
import antivirus.power.security.booster.applock.ui.photo.PrivatePhotoActionsPresenter;
import antivirus.power.security.booster.applock.ui.photo.model.PhotoAddEvent;
import antivirus.power.security.booster.applock.ui.photo.model.PhotoDeleteEvent;
import antivirus.power.security.booster.applock.ui.photo.model.PhotoMoveBackEvent;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import java.util.ArrayList;

/**
 * An IntentService queues requests and handles them one at a time on a worker thread. It stops
 * itself once the queue drains. Outcomes are reported by posting events on EventBus, not by
 * return values.
 */
public class PrivatePhotoService extends IntentService implements PrivatePhotoActionsContract.PrivatePhotoActionsView {

    /**
     * Distinct action strings let one service tell the three request kinds apart. KEY_PHOTOS is
     * the extra that carries the list.
     */
    private static final String ACTION_ADD_PHOTO = "ACTION_ADD_PHOTO";
    private static final String ACTION_DELETE_PHOTO = "ACTION_DELETE_PHOTO";
    private static final String ACTION_MOVE_BACK_PHOTO = "ACTION_MOVE_BACK_PHOTO";
    private static final String KEY_PHOTOS = "KEY_PHOTOS";

    /**
     * Null until the presenter built in onCreate calls setPresenter. onHandleIntent depends on
     * that having happened.
     */
    private PrivatePhotoActionsContract.PrivatePhotoActionsCallback presenter;

    public PrivatePhotoService() {
        super("PrivatePhotoService");
    }

    /**
     * Builds a new Intent each time. The list is parceled into the extra, so the service works on
     * its own copy.
     */
    public static void addPhotos(Context context, ArrayList<CategoryFile> photos) {
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction(ACTION_ADD_PHOTO);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, photos);
        context.startService(intent);
    }

    public static void moveBackPhotos(Context context, ArrayList<CategoryFile> photos) {
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction(ACTION_MOVE_BACK_PHOTO);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, photos);
        context.startService(intent);
    }

    public static void deletePhotos(Context context, ArrayList<CategoryFile> photos) {
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction(ACTION_DELETE_PHOTO);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, photos);
        context.startService(intent);
    }

    /**
     * Runs before the first onHandleIntent call, so the presenter is in place when requests are
     * handled.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // The presenter registers itself with this view through setPresenter
        PrivatePhotoManagerImpl privatePhotoManagerImpl = new PrivatePhotoManagerImpl(this);
        new PrivatePhotoActionsPresenter(this, privatePhotoManagerImpl);
    }

    /**
     * A null intent, or a list that is missing or empty, ends the request with no presenter call
     * and no events.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent == null) {
            return;
        }

        ArrayList<CategoryFile> photos = intent
                .getParcelableArrayListExtra(KEY_PHOTOS);
        if(photos == null || photos.isEmpty()) {
            return;
        }

        // An action matching none of the three constants is dropped without any effect.
        final String action = intent.getAction();
        if (ACTION_ADD_PHOTO.equals(action)) {
            presenter.onPhotosDeleted(photos);
        } else if (ACTION_MOVE_BACK_PHOTO.equals(action)) {
            presenter.onPhotosHidden(photos);
        } else if (ACTION_DELETE_PHOTO.equals(action)) {
            presenter.onPhotosRestored(photos);
        }
    }

    /**
     * Receives the presenter created in onCreate; it is the only place the field is set.
     */
    @Override
    public void setPresenter(PrivatePhotoActionsContract.PrivatePhotoActionsCallback privatePhotoActionsCallback) {
        this.presenter = privatePhotoActionsCallback;
    }

    /**
     * Per-file callback: passes the position and count through unchanged. Selected false marks
     * this event as one file rather than the whole selection.
     */
    @Override
    public void onPhotoDeleteRequested(antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile file, int position, int count) {
        PhotoAddEvent event = new PhotoAddEvent();
        event.setFile(file);
        event.setPosition(position);
        event.setCount(count);
        event.setSelected(false);
        EventBus.getInstance().post(event);
    }

    /**
     * Per-file callback: same shape as the one above. Selected false separates it from the
     * whole-selection form.
     */
    @Override
    public void onPhotoHideRequested(antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile file, int position, int count) {
        PhotoMoveBackEvent event = new PhotoMoveBackEvent();
        event.setFile(file);
        event.setPosition(position);
        event.setCount(count);
        event.setSelected(false);
        EventBus.getInstance().post(event);
    }

    /**
     * Per-file callback: the file, position and count are copied into the event as received.
     */
    @Override
    public void onPhotoRestoreRequested(antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile file, int position, int count) {
        PhotoDeleteEvent event = new PhotoDeleteEvent();
        event.setFile(file);
        event.setPosition(position);
        event.setCount(count);
        event.setSelected(false);
        EventBus.getInstance().post(event);
    }

    /**
     * Whole-selection callback: only selected is set to true. The event's file stays null and its
     * position and count stay 0.
     */
    @Override
    public void deleteAllSelected() {
        PhotoMoveBackEvent event = new PhotoMoveBackEvent();
        event.setSelected(true);
        EventBus.getInstance().post(event);
    }

    /**
     * Whole-selection callback: no file is attached. Subscribers tell this form apart by the true
     * selected flag.
     */
    @Override
    public void hideAllSelected() {
        PhotoAddEvent event = new PhotoAddEvent();
        event.setSelected(true);
        EventBus.getInstance().post(event);
    }

    /**
     * Whole-selection callback: it posts the same kind of event as the per-file callback above,
     * distinguished only by the true selected flag.
     */
    @Override
    public void restoreAllSelected() {
        PhotoDeleteEvent event = new PhotoDeleteEvent();
        event.setSelected(true);
        EventBus.getInstance().post(event);
    }
}
