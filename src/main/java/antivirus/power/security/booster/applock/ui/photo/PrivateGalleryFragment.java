/*
 * Shows the private photo gallery as a three-column grid and runs a selection mode for deleting
 * several photos at once. The presenter fills the shared files list through showGallery.
 * removeFile trims that list as move-back and delete events arrive on the event bus. The adapter
 * reads the same list, so each change is followed by notifyDataSetChanged and an empty-view
 * refresh. While photos are being added, PhotoAddEvent drives a loading animation, and the gallery
 * reloads only after both the move and the animation report completion. Selection mode swaps the
 * floating add button for a bottom bar, and cancel or the back key leaves it.
 */
package antivirus.power.security.booster.applock.ui.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.privatephotosource.model.PrivatePhotoDetailsModel;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.ui.photo.adapter.PrivateGalleryAdapter;
import antivirus.power.security.booster.applock.ui.photo.model.PhotoAddEvent;
import antivirus.power.security.booster.applock.ui.photo.model.PhotoDeleteEvent;
import antivirus.power.security.booster.applock.ui.photo.model.PhotoMoveBackEvent;
import antivirus.power.security.booster.applock.ui.photo.model.SelectionFlag;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;
import antivirus.power.security.booster.applock.widget.decoration.GridSpacingDecoration;
import antivirus.power.security.booster.applock.widget.privatephoto.PrivatePhotoMoveLoading;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateGalleryFragment
        extends BaseFragment
        implements PrivateGalleryAdapter.GalleryItemListener, PrivateGalleryContract.PrivateGalleryView,
        com.github.backpress.helper.BackInterceptor {
    @BindView(R.id.private_gallery_recycler)
    RecyclerView                           mRecyclerView;
    @BindView(R.id.private_gallery_moving_loading_view)
    PrivatePhotoMoveLoading                mMovingLoading;
    @BindView(R.id.private_gallery_float_action_btn)
    FloatingActionButton                   mFloatBtn;
    @BindView(R.id.private_gallery_bottom_btn_layout)
    View                                   mBottomBtnLayout;
    @BindView(R.id.private_gallery_empty_layout)
    View                                   mEmptyLayout;
    @BindView(R.id.private_gallery_delete_llyt)
    View                                   mDeleteView;
    private PrivateGalleryAdapter          photoAdapter;
    /**
     * The adapter is built with this list, and showGallery and removeFile change it in place
     * rather than replacing it, so the grid and the fragment keep reading the same items.
     */
    private List<CategoryFile>             files           = new ArrayList<>();
    private boolean                        selectionMode;
    private boolean                        allSelected;
    /**
     * Set when a PhotoAddEvent with isSelected arrives; checkMoveFinished needs both this and
     * loadingDone before it hides the loader.
     */
    private boolean                        movingDone;
    /**
     * Set when the loading view's progress animation ends; each new animation start clears it.
     */
    private boolean                        loadingDone;
    private PrivateGalleryContract.PrivateGalleryPresenter presenter;
    private SelectionListener              selectionListener;
    private EmptyStateListener             emptyStateListener;


    public static PrivateGalleryFragment newInstance() {
        return new PrivateGalleryFragment();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.layout_gallery_fragment;
    }


    @Override
    protected void initViews(View view) {
        Context context = FreeSecurityApplication.getAppContext();
        // Uses the application context, so the adapter and layout manager do not hold the
        // fragment's context.
        photoAdapter = new PrivateGalleryAdapter(context, R.layout.layout_gallery_item, files);
        photoAdapter.setListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The span of 3 matches the grid layout manager, and 12dp is converted to pixels for the
        // spacing between cells.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3, DisplayUtil.dpToPx(context, 12.0F), true));
        mRecyclerView.setAdapter(photoAdapter);
        // setPresenter must already have been called, or this line throws a NullPointerException.
        presenter.loadGallery();
    }


    @Override
    public void showGallery(List<CategoryFile> files) {
        // Clearing and refilling keeps the list instance the adapter was built with.
        this.files.clear();
        this.files.addAll(files);
        photoAdapter.notifyDataSetChanged();
        updateEmptyView();
        if (emptyStateListener != null) {
            // The listener is told the current empty state on every load, even when it has not
            // changed.
            emptyStateListener.onEmptyStateChanged(this.isListEmpty());
        }
    }


    private void updateEmptyView() {
        mEmptyLayout.setVisibility(isListEmpty() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setPresenter(PrivateGalleryContract.PrivateGalleryPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Handles progress while photos are being moved into the gallery, on the main thread so views
     * can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovingProgress(PhotoAddEvent event) {
        mEmptyLayout.setVisibility(View.GONE);
        // Every event resets movingDone, so only an event reporting isSelected marks the move as
        // done and checks whether the loader can close.
        movingDone = false;
        if (event.isSelected()) {
            movingDone = true;
            checkMoveFinished();
        }
        // An animation already running is not restarted, so positions from later events are not
        // shown until it ends.
        if (!mMovingLoading.isAnimating()) {
            startMoveAnimation(event.getPosition());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackProgress(PhotoMoveBackEvent event) {
        removeFile(event.getFile(), event.isSelected());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteProgress(PhotoDeleteEvent event) {
        removeFile(event.getFile(), event.isSelected());
    }


    /**
     * Matching relies on CategoryFile equality. A file not in the list, for example from a
     * repeated event, changes nothing here, but isSelected still resets the selection UI below.
     */
    private void removeFile(CategoryFile file, boolean isSelected) {
        if (files.contains(file)) {
            files.remove(file);
            photoAdapter.notifyDataSetChanged();
            updateEmptyView();
            if (emptyStateListener != null) {
                emptyStateListener.onEmptyStateChanged(this.isListEmpty());
            }
        }
        if (isSelected) {
            if (selectionListener != null) {
                selectionListener.clearSelection();
            }
            // Restores the normal layout, so the bottom bar from selection mode goes away once the
            // event marked isSelected is handled.
            mBottomBtnLayout.setVisibility(View.GONE);
            mFloatBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets every file to the given state and posts the matching SelectionFlag, without changing
     * which buttons are visible.
     */
    public void startSelection(boolean isSelected) {
        selectionMode = true;
        selectAll(isSelected);
    }


    /**
     * Swaps the add button for the bottom bar and enables delete only if some file is already
     * selected.
     */
    public void enterSelectionMode() {
        selectionMode = true;
        mFloatBtn.setVisibility(View.GONE);
        mBottomBtnLayout.setVisibility(View.VISIBLE);
        updateDeleteButton();
    }


    /**
     * Shows the loader at the given progress; when the animation ends, loadingDone is set and the
     * finish check runs.
     */
    private void startMoveAnimation(int progress) {
        loadingDone = false;
        mMovingLoading.setVisibility(View.VISIBLE);
        mMovingLoading.showProgress(progress, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadingDone = true;
                checkMoveFinished();
            }
        });
    }


    /**
     * Called both from the event handler and from the animation's end callback, so whichever
     * finishes second triggers the hide. For example, if the isSelected event arrives while the
     * animation is still running, nothing happens until the animation's end sets loadingDone, and
     * then the loader hides and the gallery reloads.
     */
    private void checkMoveFinished() {
        if (movingDone && loadingDone) {
            mMovingLoading.hide(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    PrivateGalleryFragment.this.presenter.loadGallery();
                }
            });
        }
    }


    @Override
    public void onItemClick(CategoryFile file, int position) {
        // In selection mode a tap toggles that file and refreshes the delete button and the
        // select-all flag; otherwise it opens the viewer at this position over the whole list.
        if (selectionMode) {
            file.setSelected(!file.isSelected());
            photoAdapter.notifyDataSetChanged();
            updateDeleteButton();
            updateSelectAllState();
        } else {
            PrivatePhotoDetailsModel model =
                    new PrivatePhotoDetailsModel.Builder().withFiles(files).withPosition(position).build();
            PrivatePhotoDetailsActivity.start(this.getContext(), model);
        }
    }


    /**
     * The flag ends false at the first unselected file and true otherwise. For [selected,
     * unselected], the first pass sets true, then the second sets false and stops. On an empty
     * list the loop does not run, so the previous value is posted.
     */
    private void updateSelectAllState() {
        for (CategoryFile file : files) {
            if (!file.isSelected()) {
                allSelected = false;
                break;
            }
            allSelected = true;
        }
        EventBus.getInstance().post(new SelectionFlag(allSelected));
    }


    @OnClick(R.id.private_gallery_float_action_btn)
    public void clickActionBtn() {
        PrivatePhotoAddActivity.start(getContext());
    }


    @OnClick(R.id.private_gallery_cancle_llyt)
    public void clickCancel() {
        selectionMode = false;
        if (selectionListener != null) {
            selectionListener.clearSelection();
        }
        // This also posts SelectionFlag(false), so the select-all control is reset as well.
        selectAll(false);
        mFloatBtn.setVisibility(View.VISIBLE);
        mBottomBtnLayout.setVisibility(View.GONE);
    }


    private void selectAll(boolean isSelected) {
        this.allSelected = isSelected;
        for (CategoryFile file : files) {
            file.setSelected(this.allSelected);
        }
        photoAdapter.notifyDataSetChanged();
        EventBus.getInstance().post(new SelectionFlag(this.allSelected));
    }


    /**
     * Delete is enabled as soon as one selected file is found; with no files or none selected it
     * is disabled.
     */
    private void updateDeleteButton() {
        boolean anySelected = false;
        for (CategoryFile file : files) {
            if (file.isSelected()) {
                anySelected = true;
                break;
            }
        }
        mDeleteView.setEnabled(anySelected);
    }


    @OnClick(R.id.private_gallery_delete_llyt)
    public void clickDelete() {
        // Asks for confirmation first; only the OK listener passes the selected files to the
        // presenter.
        DialogFactory.create(0)
                     .setTitle(getString(R.string.private_photo_delete))
                     .setContent(getString(R.string.private_photo_delete_will))
                     .setOkText(getString(R.string.common_dialog_ok))
                     .setCancelText(getString(R.string.common_dialog_cancel))
                     .setOnOkListener(new DialogConfig.OkListener() {
                         @Override
                         public void onClick(Dialog dialog) {
                             // The bottom bar stays visible here; removeFile restores the add
                             // button when a delete event with isSelected arrives.
                             selectionMode = false;
                             PrivateGalleryFragment.this.presenter.onGalleryFilesLoaded(getSelectedFiles());
                             dialog.dismiss();
                         }
                     })
                     .setContext(getContext());
    }


    /**
     * Builds a new list of the selected files in gallery order, so the caller does not share the
     * fragment's list.
     */
    private ArrayList<CategoryFile> getSelectedFiles() {
        ArrayList<CategoryFile> selectedFiles = new ArrayList<>();
        Iterator<CategoryFile> iterator = files.iterator();
        CategoryFile file;
        while (iterator.hasNext()) {
            file = iterator.next();
            if (file.isSelected()) {
                selectedFiles.add(file);
            }
        }
        return selectedFiles;
    }


    public void setSelectionListener(SelectionListener l) {
        selectionListener = l;
    }


    public void setEmptyStateListener(EmptyStateListener l) {
        emptyStateListener = l;
    }


    public boolean isListEmpty() {
        return files.isEmpty();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter the page is gone and stops any running loader animation.
        presenter.onPageHidden();
        if (mMovingLoading != null && mMovingLoading.isAnimating()) {
            mMovingLoading.cancelAnimations();
        }
    }


    @Override
    public boolean onBackPressed() {
        // Returns true to consume the back key only while selecting, leaving selection mode
        // instead of leaving the screen.
        if (selectionMode) {
            clickCancel();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Implemented by the host so it can clear its own selection state when the fragment leaves
     * selection mode or finishes a selected batch.
     */
    public interface SelectionListener {
        void clearSelection();
    }

    /**
     * Called after every load and after each removal that changes the list, with whether the list
     * is now empty.
     */
    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }
}
