package antivirus.power.security.booster.applock.ui.photo;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.data.storagesource.model.StorageCategory;
import antivirus.power.security.booster.applock.ui.photo.adapter.FolderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The image folders of the device's storage, two per row; a tap hands the folder's photos to the
 * host.
 */
public class FolderListFragment extends BaseFragment implements FolderAdapter.FolderClickListener {

    private final List<StorageCategory> folders = new ArrayList<>();
    private FolderAdapter folderAdapter;
    private PrivatePhotoListPresenterImpl presenter;
    private FolderSelectListener folderSelectListener;

    public static FolderListFragment newInstance() {
        return new FolderListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.folder_list_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.folder_list_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        folderAdapter = new FolderAdapter(getContext(), R.layout.folder_list_item, folders, this);
        recyclerView.setAdapter(folderAdapter);
        presenter.loadFolders();
    }

    public void setPresenter(PrivatePhotoListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onFolderClick(FolderSelectListener listener) {
        this.folderSelectListener = listener;
    }

    public void showFolders(List<StorageCategory> categories) {
        folders.clear();
        folders.addAll(categories);
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFolderClick(StorageCategory clickItem) {
        if (folderSelectListener != null) {
            folderSelectListener.onFilesSelected(new ArrayList<>(clickItem.getFiles()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onPageHidden();
        }
    }

    public interface FolderSelectListener {
        void onFilesSelected(List<CategoryFile> selectedFiles);
    }
}
