package antivirus.power.security.booster.applock.ui.photo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.ui.photo.adapter.PhotoAdapter;

import java.util.ArrayList;

/**
 * The photos of one folder; taps select them and the hide button moves the selected ones into the
 * vault.
 */
public class PhotoListFragment extends BaseFragment implements PhotoAdapter.PhotoClickListener {

    private static final String EXTRA_FILES = "EXTRA_FILES";
    private ArrayList<CategoryFile> photos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private View hideButton;
    private CategoryFilesPresenter presenter;

    public static PhotoListFragment newInstance(ArrayList<CategoryFile> files) {
        PhotoListFragment fragment = new PhotoListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_FILES, files);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.photo_list_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        ArrayList<CategoryFile> files = getArguments().getParcelableArrayList(EXTRA_FILES);
        if (files != null) {
            photos.addAll(files);
        }
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.photo_list_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        photoAdapter = new PhotoAdapter(getContext(), R.layout.photo_list_item, photos, this);
        recyclerView.setAdapter(photoAdapter);
        hideButton = rootView.findViewById(R.id.photo_list_hide_btn);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.hidePhotos(getSelectedPhotos());
                getActivity().finish();
            }
        });
        updateHideButton();
    }

    public void setPresenter(CategoryFilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotoClick(CategoryFile clickItem) {
        clickItem.setSelected(!clickItem.isSelected());
        photoAdapter.notifyDataSetChanged();
        updateHideButton();
    }

    private void updateHideButton() {
        hideButton.setEnabled(!getSelectedPhotos().isEmpty());
    }

    private ArrayList<CategoryFile> getSelectedPhotos() {
        ArrayList<CategoryFile> selected = new ArrayList<>();
        for (CategoryFile photo : photos) {
            if (photo.isSelected()) {
                selected.add(photo);
            }
        }
        return selected;
    }
}
