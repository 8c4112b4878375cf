/*
 * Shows the form's page in a WebView and watches every link it opens. A link with a submissionId
 * query parameter is sent to the messaging controller as the form's answer, and the fragment then
 * pops itself on the next pass of the UI thread. newInstance stores the brand and invitation ids
 * as arguments, and onCreate reads them back along with the controller. onViewCreated wires the
 * WebView, loads the form, marks it viewed and adds the back handler. close is the only exit the
 * fragment drives itself, and it turns that handler off before popping.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.Form;

/**
 * An agent's secure form, filled in on its page over the conversation (opening it makes it viewed). The page's
 * submission ends in a link carrying the submission id: the answer then goes to the conversation and the form
 * closes. Leaving it before asks first.
 */
public class SecuredFormFragment extends Fragment {

    private static final String TAG = "SecuredFormFragment";
    private static final String BRAND_ID = "brand_id";
    private static final String INVITATION_ID = "invitation_id";

    private String brandId;
    private String invitationId;
    private Messaging controller;
    private OnBackPressedCallback leaveCallback;

    /**
     * The ids go through the arguments bundle because the system recreates fragments with the
     * no-argument constructor and restores only their arguments and state.
     */
    public static SecuredFormFragment newInstance(String brandId, String invitationId) {
        Bundle args = new Bundle();
        args.putString(BRAND_ID, brandId);
        args.putString(INVITATION_ID, invitationId);
        SecuredFormFragment fragment = new SecuredFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without newInstance, so newInstance is
        // the required way to create it.
        brandId = requireArguments().getString(BRAND_ID);
        invitationId = requireArguments().getString(INVITATION_ID);
        controller = MessagingFactory.getInstance().getController();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lpmessaging_ui_secured_form_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consumes clicks so they don't reach the conversation beneath the form
        view.setOnClickListener(v -> {
        });
        WebView webView = view.findViewById(R.id.lpmessaging_ui_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                LPLog.INSTANCE.i(TAG, "PCI receive redirect: " + url);
                Uri link = Uri.parse(url);
                // Opaque links such as mailto: have no query, and Uri.getQueryParameter throws on
                // them, so they count as carrying no submission.
                String submissionId = link.isHierarchical() ? link.getQueryParameter("submissionId") : null;
                if (submissionId == null) {
                    // the form's own pages load in the page
                    return false;
                }
                controller.sendFormSubmission(brandId, invitationId, submissionId);
                // the page goes once its WebView has handed over the link (unless the consumer left it)
                web.post(() -> {
                    if (isAdded()) {
                        close();
                    }
                });
                // Returning true keeps the WebView from loading the submission link itself.
                return true;
            }
        });
        // With no form stored for the invitation, nothing loads and the page stays empty.
        Form form = controller.amsMessages.mFormsManager.getForm(invitationId);
        if (form != null) {
            webView.loadUrl(form.getUrl());
        }
        controller.amsMessages.setDeliveryStatusUpdateCommand(form, DeliveryStatus.VIEWED);
        leaveCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new AlertDialog.Builder(requireContext(), R.style.LpAlertDialogCustom)
                        .setMessage(R.string.lp_secure_form_leave_message)
                        .setPositiveButton(R.string.lp_secure_form_leave, (dialog, which) -> close())
                        .setNegativeButton(R.string.lp_cancel, (dialog, which) -> dialog.dismiss())
                        .show();
            }
        };
        // The handler is bound to the view's lifecycle, so it is removed when the view is
        // destroyed and a recreated view adds its own; handlers never pile up.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), leaveCallback);
    }

    private void close() {
        // popBackStack runs later, so the handler is disabled first; a back press in between no
        // longer raises the leave dialog again.
        leaveCallback.setEnabled(false);
        // Pops the parent's top back-stack entry, so the form must have been shown as that entry.
        getParentFragmentManager().popBackStack();
    }
}
