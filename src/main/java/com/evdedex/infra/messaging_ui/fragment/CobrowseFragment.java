/*
 * Shows a cobrowse web page in a WebView inside a parent container fragment, and asks the parent
 * to slide it out when a broadcast says the session for its conversation can no longer be joined.
 * newInstance stores the URL and conversation id as arguments, onCreate reads them, and
 * onViewCreated sets up the WebView and loads the URL. Page permission requests are granted only
 * when they come from the same origin as that URL. While started, the activity's orientation is
 * locked to its current one and given back on stop. While resumed, a local broadcast receiver
 * listens for cobrowse updates.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.background.CoBrowseManager;
import com.evdedex.messaging.model.CoBrowseMetadata;

public class CobrowseFragment extends Fragment {

	private final static String TAG = "CobrowseFragment";

	/**
	 * -1 means the activity's requested orientation has not been saved yet; it is also the value
	 * of ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
	 */
	private int mOldOrientation = -1;

	/**
	 * Holds the last request granted by onPermissionRequest so that onRequestPermissionsResult can
	 * grant it again; cleared when the page cancels the request.
	 */
	private PermissionRequest myRequest;

	private LocalBroadcastReceiver mCobrowseReceivedReceiver;

	// Callbacks to the parent container fragment.
	private NestedFragmentsContainerCallbacks mNestedFragmentsContainerCallbacks;

	/**
	 * Conversation id that incoming cobrowse broadcasts are matched against.
	 */
	private String mDialogId;
	/**
	 * Page loaded into the WebView, and the origin that permission requests must match.
	 */
	private String mUrl;
	WebView mWebView;

	public static CobrowseFragment newInstance(String url, String conversationId) {

		Bundle args = new Bundle();
		// These keys must match the ones onCreate reads back.
		args.putString("dialogId", conversationId);
		args.putString("url", url);

		CobrowseFragment fragment = new CobrowseFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The clients must be set before the first load, or the first page's events and permission
		// requests would miss them.
		initializeWebView(view);

		mWebView.loadUrl(mUrl);

		// Consumes clicks so they don't reach the views beneath the fragment
		view.setOnClickListener(CobrowseFragment::onViewClicked);

	}

	private void initializeWebView(View view) {
		mWebView = view.findViewById(R.id.lpmessaging_ui_webview);

		// add some settings
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onPermissionRequest(final PermissionRequest request) {

				// Once the fragment is detached the request is left unanswered.
				if(getContext() == null) {
					return;
				}
				if (mUrl == null || !isSameOrigin(request.getOrigin(), Uri.parse(mUrl))) {
					LPLog.INSTANCE.i(TAG, "onPermissionRequest denied for origin " + request.getOrigin());
					request.deny();
					return;
				}
				myRequest = request;
				// Every resource the page asked for is granted at once; the loop below only logs
				// whether the app already holds the matching Android permissions and never asks
				// the user for them.
				request.grant(request.getResources());
				for (String permission : request.getResources()) {
					LPLog.INSTANCE.i(TAG, "onPermissionRequest " + permission);

					switch(permission) {

						case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
							if (getContext().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
								LPLog.INSTANCE.i(TAG, "onPermissionRequest AUDIO_CAPTURE already GRANTED");
							}
							break;

						case PermissionRequest.RESOURCE_VIDEO_CAPTURE:

							if (getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
								LPLog.INSTANCE.i(TAG, "onPermissionRequest CAMERA already GRANTED");
							}
							if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
								LPLog.INSTANCE.i(TAG, "onPermissionRequest READ_EXTERNAL_STORAGE already GRANTED");
							}
							break;

					}
				}
			}

			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onPermissionRequestCanceled(final PermissionRequest request) {
				if(getContext() == null) {
					return;
				}
				// The page withdrew its request, so any prompt shown for it, found under the child
				// tag "dialog", is closed.
				myRequest = null;
				DialogFragment dialog = (DialogFragment) getChildFragmentManager().findFragmentByTag("dialog");
				if (dialog != null) {
					dialog.dismiss();
				}
			}

		});
		mWebView.setWebViewClient(new CobrowseWebViewClient(this));
		// WebView blocks third-party cookies by default, so they are allowed here for this WebView
		// only.
		CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lpmessaging_ui_cobrowse_layout, container, false);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Falls back to a null-object implementation so that later calls such as setCobrowseMode
		// need no null checks when the fragment is not nested in a container.
		if (getParentFragment() instanceof NestedFragmentsContainerCallbacks) {
			mNestedFragmentsContainerCallbacks = (NestedFragmentsContainerCallbacks) getParentFragment();
		} else {
			mNestedFragmentsContainerCallbacks = new NestedFragmentsContainerCallbacks.NullNestedFragmentsContainerCallbacks();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onAttach, which always sets the callbacks field, so this call has a target.
		mNestedFragmentsContainerCallbacks.setCobrowseMode(true);

	}

	@Override
	public void onDestroyView() {

		View view = getView();
		if (view != null) {
			view.setOnClickListener(null);
		}

		if (mWebView != null) {
			// Detaching both clients stops WebView callbacks, including onPageFinished in
			// CobrowseWebViewClient, from reaching this fragment after its view is gone.
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);

		}

		// CobrowseWebViewClient reads this field, so it is null from here until the next
		// onViewCreated.
		mWebView = null;

		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments both fields stay null, and every page permission request is then
		// denied.
		if(getArguments() != null) {
			mUrl = getArguments().getString("url");
			mDialogId = getArguments().getString("dialogId");
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		holdCurrentOrientation();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Gives the activity back the orientation it asked for; onStart locks it again.
		if (getActivity() != null) {
			getActivity().setRequestedOrientation(mOldOrientation);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with the unregister in onPause, so broadcasts are handled only while the fragment
		// is resumed.
		registerCobrowseReceivedReceiver();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mCobrowseReceivedReceiver != null) mCobrowseReceivedReceiver.unregister();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 101: {
				LPLog.INSTANCE.d(TAG, "onPermissionRequest PERMISSION FOR AUDIO");
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Grants the stored request again with the same resources and reloads the
					// page.
					myRequest.grant(myRequest.getResources());
					mWebView.loadUrl(mUrl);
				}
				break;
			}
			case 102: {
				LPLog.INSTANCE.d(TAG, "onPermissionRequest PERMISSION FOR CAMERA");
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					myRequest.grant(myRequest.getResources());
					mWebView.loadUrl(mUrl);
				}
			}
		}
	}

	@Override
	public void onDetach() {
		// Swapping in the null object keeps later calls from reaching the parent this fragment has
		// left.
		mNestedFragmentsContainerCallbacks = new NestedFragmentsContainerCallbacks.NullNestedFragmentsContainerCallbacks();
		super.onDetach();
	}

	// -------------------
	//  Private methods
	// -------------------

	public static void onCobrowseReceived(CobrowseFragment fragment, Context context, Intent intent) {
		// Static entry point used by the receiver's lambda to reach this fragment's instance
		// handler.
		fragment.handleCobrowseReceived(context, intent);
	}

	public static void onViewClicked(View view) {
		handleViewClick(view);
	}
	private static void handleViewClick(View view) {
	}

	private static boolean isSameOrigin(Uri first, Uri second) {
		// A null scheme or host on the first URI, or a null second URI, counts as a different
		// origin.
		if (first == null || second == null || first.getScheme() == null || first.getHost() == null) {
			return false;
		}
		return first.getScheme().equalsIgnoreCase(second.getScheme())
				&& first.getHost().equalsIgnoreCase(second.getHost())
				&& effectivePort(first) == effectivePort(second);
	}

	private static int effectivePort(Uri uri) {
		// -1 is what Uri reports when the URI gives no explicit port.
		int port = uri.getPort();
		if (port != -1) {
			return port;
		}
		if ("https".equalsIgnoreCase(uri.getScheme())) {
			return 443;
		}
		if ("http".equalsIgnoreCase(uri.getScheme())) {
			return 80;
		}
		// Any other scheme without a port gives -1, so two such URIs with the same scheme and host
		// count as the same origin.
		return -1;
	}

	private void registerCobrowseReceivedReceiver() {
		// The first call only builds the receiver through the builder and does not call register
		// here; each later resume calls register on the same instance that onPause unregistered.
		if (mCobrowseReceivedReceiver == null) {
			LPLog.INSTANCE.d(CobrowseFragment.TAG, "CoBrowseLogic cobrowsefragment registerCobrowseReceivedReceiver");
			mCobrowseReceivedReceiver = new LocalBroadcastReceiver.Builder()
					.addAction("BROADCAST_COBROWSE_RECEIVED")
					.build((context, intent) -> onCobrowseReceived(this, context, intent));
		} else {
			mCobrowseReceivedReceiver.register();
		}
	}

	private void handleCobrowseReceived(Context context, Intent intent) {
		String dialogId = intent.getStringExtra("dialogId");
		String brandId = intent.getStringExtra("brandId");
		// Broadcasts for other conversations are ignored.
		if (mDialogId.equals(dialogId)) {
			// This callback is for this dialog
			CoBrowseMetadata metadata = CoBrowseManager.instance.getMetadata(brandId, dialogId);

			LPLog.INSTANCE.d(TAG, "CoBrowseLogic cobrowsefragment registerCobrowseReceivedReceiver " +
					"brandId: " + brandId + " callback " + dialogId + "   mDialogId:"
					+ mDialogId + "   metdata: " + String.valueOf(metadata != null));

			// With no metadata at all the fragment stays; it leaves only when metadata exists and
			// reports that the session cannot be joined.
			if (metadata != null && !metadata.isJoinable()) {
				slideOutCobrowseFragment();
			}
		}
	}

	/**
	 * Hold the orientation untill cobrowse fragment is EXITING/
	 * ENTERING.
	 */
	private void holdCurrentOrientation() {
		Configuration config = getResources().getConfiguration();

		String info = config.orientation == Configuration.ORIENTATION_PORTRAIT ?
				"Configuration.ORIENTATION_PORTRAIT" : "Configuration.ORIENTATION_LANDSCAPE";
		LPLog.INSTANCE.d(TAG, "holdCurrentOrientation: config = " + info);

		int oldO = requireActivity().getRequestedOrientation();
		LPLog.INSTANCE.d(TAG, "holdCurrentOrientation: old orientation = " + oldO);

		// Only the first start saves the value, so later starts keep the orientation the activity
		// asked for before this fragment ever locked it.
		if (mOldOrientation == -1) {
			mOldOrientation = requireActivity().getRequestedOrientation();
		}

		LPLog.INSTANCE.d(TAG, "holdCurrentOrientation: Getting old orientation: " + mOldOrientation);

		// Locks to whatever the screen shows now. Any other configuration value sets no lock, and
		// onStop still restores the saved one.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT ) {
			requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

	}

	public boolean slideOutCobrowseFragment() {
		// Without a parent fragment nothing happens, yet true is returned in every case.
		if (getParentFragment() != null) {
			mNestedFragmentsContainerCallbacks.slideOutCobrowseFragment();
		}
		return true;
	}
}
