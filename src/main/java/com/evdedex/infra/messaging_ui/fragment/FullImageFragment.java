/*
 * Shows a single image file full screen inside a parent fragment, loading it with Picasso from a
 * path passed in the arguments bundle. newInstance stores the path, onCreate reads it back, and
 * onViewCreated hides the keyboard, attaches a long-press context menu with share and save items,
 * and starts the load that swaps the progress bar for the image. onResume and onPause attach and
 * release the parent's optional callbacks and switch its full image mode on and off. onDestroyView
 * detaches the listeners and cancels any pending load.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Full image fragment.
 */
public class FullImageFragment extends Fragment implements MenuItem.OnMenuItemClickListener {

    public static final String TAG = "FullImageFragment";
    public static String KEY_IMAGE_URI_STRING ="imageUri";

    private String mImageUriString;
    private ImageView mFullImageView;
    /**
     * Captured when the context menu is built, so that onDestroyView can clear the listeners on
     * its items.
     */
    private Menu mContextMenu;
    private NestedFragmentsContainerCallbacks mNestedFragmentsContainerCallbacks;
    private ContextualItemAction mContextualItemAction;

    /**
     * Method create new FullImageFragment instance, and hold its data.
     *
     * @param imageUriString String hold image uri.
     * @return new FullImageFragment instance.
     */
    public static FullImageFragment newInstance(String imageUriString) {

        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE_URI_STRING, imageUriString);

        FullImageFragment fullImageFragment = new FullImageFragment();
        fullImageFragment.setArguments(bundle);

        return fullImageFragment;
    }

    /**
     * The parent is optional and each interface is taken only if the parent implements it;
     * otherwise the field keeps its value, which is null after onPause. onResume calls this, so
     * the references are picked up again on every resume.
     */
    private void setCallbacks() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ContextualItemAction) {
            mContextualItemAction = (ContextualItemAction) getParentFragment();
        }
        if (parentFragment instanceof NestedFragmentsContainerCallbacks) {
            mNestedFragmentsContainerCallbacks = (NestedFragmentsContainerCallbacks) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assign images URIs from bundle.
        if (getArguments() != null) {
            // With no arguments the path stays null, and the context menu then keeps its share and
            // save items in their default state.
            mImageUriString = getArguments().getString(KEY_IMAGE_URI_STRING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lpmessaging_ui_fragment_full_image, container, false);
    }

    @Override
    public void onDestroy() {
        mNestedFragmentsContainerCallbacks = null;
        mContextualItemAction = null;

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mFullImageView != null) {
            if (mContextMenu != null) {
                // Every item's click listener is cleared, so menu items that outlive the view no
                // longer point back to this fragment.
                int size = mContextMenu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem item = mContextMenu.getItem(i);
                    LPLog.INSTANCE.w(TAG, "Nullify item " + item);
                    if (item != null) {
                        item.setOnMenuItemClickListener(null);
                    }
                }
                mContextMenu = null;
            }
            mFullImageView.setOnCreateContextMenuListener(null);
            ViewCompat.setAccessibilityDelegate(mFullImageView, null);
            mFullImageView = null;
        }
        // Removes all requests for this tag from the queue.
        Picasso.get().cancelTag(TAG);
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Before onResume sets it, or after onPause clears it, the action is null, so the click is
        // reported as not handled.
        if (mContextualItemAction == null) {
            return false;
        }

        // Share and save both act on the same stored path; any other item, such as copy, falls
        // through and returns false.
        if (item.getItemId() == R.id.context_menu_share) {
            mContextualItemAction.performFileAction(mImageUriString, ContextualItemAction.Action.SHARE);
            return true;
        }

        if (item.getItemId() == R.id.context_menu_save) {
            mContextualItemAction.performSaveFile(mImageUriString);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // The parent leaves full image mode before the references are dropped; onResume switches
        // the mode back on.
        if (mNestedFragmentsContainerCallbacks != null) {
            mNestedFragmentsContainerCallbacks.setFullImageMode(false);
        }
        mNestedFragmentsContainerCallbacks = null;
        mContextualItemAction = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCallbacks();
        if (mNestedFragmentsContainerCallbacks != null) {
            mNestedFragmentsContainerCallbacks.setFullImageMode(true);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an attached activity there is no input service and no menu inflater, so the view
        // is left without its menu and the image is never loaded.
        if (getActivity() == null) {
            return;
        }

        // Initialization
        LPLog.INSTANCE.d(TAG, "onViewCreated: ImageUriString: " + mImageUriString);

        // call in order to hide keyboard if is open
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Set image view
        mFullImageView = view.findViewById(R.id.lpui_full_image_view);
        // The menu is built again each time it opens, from the shared copy menu resource. With a
        // non-empty path, share and save are shown and wired to this fragment and copy is hidden.
        // With an empty path, the items keep whatever the resource declares.
        mFullImageView.setOnCreateContextMenuListener((menu, view1, contextMenuInfo) -> {
            getActivity().getMenuInflater().inflate(R.menu.lpmessaging_ui_item_copy_menu, menu);
            if (!TextUtils.isEmpty(mImageUriString)) {
                menu.findItem(R.id.context_menu_share).setVisible(true);
                menu.findItem(R.id.context_menu_share).setOnMenuItemClickListener(FullImageFragment.this);
                menu.findItem(R.id.context_menu_save).setVisible(true);
                menu.findItem(R.id.context_menu_save).setOnMenuItemClickListener(FullImageFragment.this);
                menu.findItem(R.id.context_menu_copy).setVisible(false);
            }
            mContextMenu = menu;
        });

        // Each accessibility event sets the image to long-clickable but not clickable, so only a
        // long press is offered, and a long press opens the context menu.
        ViewCompat.setAccessibilityDelegate(mFullImageView, new AccessibilityDelegateCompat() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onPopulateAccessibilityEvent(host, event);
                host.setClickable(false);
                host.setLongClickable(true);
            }
        });


        // Load image from uri to view by Picasso.
        Picasso.get().load(new File(mImageUriString)).tag(TAG).into(mFullImageView, new Callback() {
            @Override
            public void onSuccess() {
                // Remove progress bar and show the full image on success.
                View view = getView();
                // The load can finish after the view is gone, so the lookup is guarded.
                if (view != null) {
                    view.findViewById(R.id.lpui_full_image_progress_bar).setVisibility(View.GONE);
                    view.findViewById(R.id.lpui_full_image_view).setVisibility(View.VISIBLE);
                }
            }

            // On failure the progress bar stays visible and the image view keeps the visibility it
            // has in the layout.
            @Override
            public void onError(Exception e) {
                // Do nothing
            }
        });
    }
}
