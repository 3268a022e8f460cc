/*
 * Shows the bookmark list in a RecyclerView and runs its edit mode. The presenter is handed in
 * through setPresenter before the fragment resumes. onResume and onPause tell it to load or stop,
 * and results come back through showBookmarks. The host toolbar calls toggleSelectMode and
 * enterEditMode, and the fragment calls the activity's setEditVisible, so it must be attached to a
 * BookMarksActivity. Edit mode shows a bottom bar of cancel and delete buttons and raises the
 * list's bottom margin to make room for it; cancel, back and an empty list all undo that.
 */
package antivirus.power.security.booster.applock.ui.browser.bookMarks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.ui.browser.bookMarks.adapter.BookMarksAdapter;
import antivirus.power.security.booster.applock.ui.browser.search.BrowseSearchActivity;
import antivirus.power.security.booster.applock.util.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Show book marks fragment
 *
 */
public class BookMarksFragment extends BaseFragment implements
    BookMarksContract.ContractView,
    BookMarksAdapter.AdapterListener,
    com.github.backpress.helper.BackInterceptor {

    /**
     * The fragment's own copy of the last list shown; enterEditMode checks its size to decide
     * whether there is anything to edit.
     */
    private List<SearchSuggestion> bookmarks = new ArrayList<>();

    private BookMarksContract.ContractPresenter presenter;

    private BookMarksAdapter adapter;

    /**
     * Set only by enterEditMode and cleared only in onBackPressed; it decides whether a back press
     * is consumed.
     */
    private boolean editMode;

    @BindView(R.id.browser_bookmarks_recyview)
    RecyclerView mRecyclerView;

    @BindView(R.id.bookmarks_cancle_llyt)
    LinearLayout mCancleLlytView;

    @BindView(R.id.bookmarks_delete_llyt)
    LinearLayout mDeleteLlytView;

    @BindView(R.id.bookmarks_container_llyt)
    LinearLayout mContainerLlytView;

    @BindView(R.id.browser_bookmarks_no_item_textview)
    TextView mBookMarksNoItemTextView;

    @BindView(R.id.browser_bookmarks_rlyt)
    RelativeLayout mBookMarksRlyt;

    public static BookMarksFragment newInstance() {
        return new BookMarksFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.browse_bookmarket_layout;
    }

    @Override
    protected void initViews(View fragmentRootView) {
        // The edit bar starts hidden; the adapter is created here but attached to the RecyclerView
        // only in showBookmarks.
        mContainerLlytView.setVisibility(View.GONE);

        adapter = new BookMarksAdapter(getContext());
        adapter.setListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a fresh load, so presenter must already be set, which happens when
        // BookMarksActivity.initFragments constructs the presenter.
        presenter.onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears pending work so that results do not arrive while the page is hidden.
        presenter.onPageHidden();
    }

    @Override
    public void showBookmarks(List<SearchSuggestion> bookmarks) {
        // A null list is ignored and leaves the old list on screen; an empty list shows the
        // no-item text and hides the edit bar.
        if (bookmarks != null) {
            if (bookmarks.size() == 0) {
                mBookMarksNoItemTextView.setVisibility(View.VISIBLE);
                ((BookMarksActivity) getActivity()).setEditVisible(true);
                setBottomMargin(0);
                mContainerLlytView.setVisibility(View.GONE);
            }
            // The list is copied into the fragment's field, and the adapter receives
            // this.bookmarks rather than the caller's list.
            this.bookmarks.clear();
            this.bookmarks.addAll(bookmarks);
            adapter.setItems(this.bookmarks);
            mRecyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void setPresenter(BookMarksContract.ContractPresenter contractPresenter) {
        // A null presenter fails here immediately rather than at the first onResume.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(contractPresenter);
    }

    @Override
    public void onLoadFailed() {

    }

    @OnClick(R.id.bookmarks_cancle_llyt)
    public void clickCancle() {
        // Clears the selection and puts the toolbar, margin and edit bar back in their non-edit
        // state.
        adapter.setEditMode(false);
        adapter.setSelectAll(false);
        ((BookMarksActivity) getActivity()).setEditVisible(true);
        setBottomMargin(0);
        mContainerLlytView.setVisibility(View.GONE);
    }

    @OnClick(R.id.bookmarks_delete_llyt)
    public void clickDelete() {
        // Deletion goes through the presenter only when at least one item is selected; a null or
        // empty selection shows a toast instead.
        final List<SearchSuggestion> items = adapter.getSelectedItems();
        if (items != null && items.size() > 0) {
            presenter.deleteBookmarks(items);
        } else {
            CustomToast.create().showText(getString(R.string.applock_default_protect_at_least_one));
        }
    }

    @Override
    public void openBookmark(SearchSuggestion suggestion) {
        // Opens the bookmark in the search screen, then finishes this screen so that going back
        // from the search does not return to the list.
        BrowseSearchActivity.startSearchWithoutVerify(getContext(), suggestion, false);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Leaves edit mode on back press; returns true when the press was consumed.
     */
    @Override
    public boolean onBackPressed() {
        // Consumes the press only in edit mode and restores the same non-edit state as cancel;
        // outside edit mode, returning false lets the activity handle the press normally.
        if (editMode) {
            editMode = false;
            ((BookMarksActivity) getActivity()).setEditVisible(true);
            adapter.setSelectAll(false);
            adapter.setEditMode(false);
            setBottomMargin(0);
            mContainerLlytView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void toggleSelectMode() {
        // Inverts the adapter's select-all flag on each click.
        adapter.setSelectAll(!adapter.isSelectAll());
    }

    public void enterEditMode() {
        // editMode is set even when the list is empty, so the next back press is still consumed to
        // leave it.
        editMode = true;
        adapter.setEditMode(true);
        ((BookMarksActivity) getActivity()).setEditVisible(false);
        // With items, the bar is shown and the list's bottom margin is raised by layout_dimens_72
        // to make room for it; with none, a toast is shown and the bar stays hidden.
        if (bookmarks != null && bookmarks.size() > 0) {
            setBottomMargin((int) getContext().getResources().getDimension(R.dimen.layout_dimens_72));
            mContainerLlytView.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
        } else {
            setBottomMargin(0);
            mContainerLlytView.setVisibility(View.GONE);
            CustomToast.create().showText(getString(R.string.browse_bookmarks_no_item));
        }
    }

    public void setBottomMargin(int margin) {
        // The cast requires mBookMarksRlyt to sit inside a RelativeLayout; calling setLayoutParams
        // again applies the changed margin to the layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBookMarksRlyt.getLayoutParams();
        params.bottomMargin = margin;
        mBookMarksRlyt.setLayoutParams(params);
    }
}
