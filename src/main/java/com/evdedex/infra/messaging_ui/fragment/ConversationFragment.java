/*
 * The messages of one brand reach a list through the AmsMessages.MessagesListener callbacks, which
 * arrive on the database thread and are moved to the main thread by onUi; whole reloads go through
 * showRows, single rows through addRow. Both paths compare against what the adapter already shows,
 * then either follow the end of the list or count the unseen messages for the scroll-down
 * indicator. The listener, the local broadcasts (connection, typing, conversation state,
 * co-browse) and the welcome-message receiver are registered in onResume and released in onPause.
 * A welcome message is requested on the database thread while no conversation is open; it is kept
 * in waitingWelcome so that every reload merges it in. Co-browse and full-image pages cover the
 * list in a child container that back closes, while the appointment scheduler and forms are added
 * in the parent's container.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.Infra;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.dialog.ClearHistoryConfirmationDialog;
import com.evdedex.infra.messaging_ui.dialog.ConversationIsActiveWarningDialog;
import com.evdedex.infra.messaging_ui.toolbar.LPToolBar;
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage;
import com.evdedex.infra.messaging_ui.uicomponents.IScrollDownIndicator;
import com.evdedex.infra.messaging_ui.uicomponents.MessagingUIUtils;
import com.evdedex.infra.messaging_ui.uicomponents.ScrollDownIndicator;
import com.evdedex.infra.messaging_ui.uicomponents.inlinemessages.InlineMessagesController;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.uicomponents.list.header.DateHeaderHelper;
import com.evdedex.infra.messaging_ui.utils.LPAppointmentSchedulerHandler;
import com.evdedex.infra.messaging_ui.utils.StringUtils;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.evdedex.infra.model.LPWelcomeMessage;
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager;
import com.evdedex.infra.ui.view.uicomponents.IConversationProvider;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.FileUtils;
import com.evdedex.infra.utils.LocaleUtils;
import com.evdedex.infra.utils.ThreadPoolExecutor;
import com.evdedex.lp_structured_content.LPStructuredContent;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerFragment;
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo;
import com.evdedex.lpdatepicker.CalendarInitInfo;
import com.evdedex.lpdatepicker.Type;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.CoBrowseManager;
import com.evdedex.messaging.background.FileSharingManager;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.CoBrowseMetadata;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.MessagingUserProfile;
import com.evdedex.messaging.model.QuickRepliesMessageHolder;
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler;
import com.evdedex.messaging.utils.FileSharingUtils;
import com.evdedex.messaging.wm.WelcomeMessageBroadcastReceiver;
import com.evdedex.messaging.wm.WelcomeMessageManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Unit;

/**
 * The conversation with the brand: its messages (history included, from the SDK's database), the
 * connection's state, the agent typing and the assigned agent's name (in the screen's toolbar),
 * the bar to write in, marking it as urgent, clearing the history and ending the conversation.
 */
public class ConversationFragment extends Fragment implements AmsMessages.MessagesListener, IConversationProvider,
        NestedFragmentsContainerCallbacks, OnSCActionClickListener, QRActionClickListener, ConversationViewCallback,
        ContextualItemAction {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String BRAND_ID = "brand_id";
    private static final String DATE_PICKER = "date_picker";
    /**
     * Dialog id under which the welcome message is built; its event id is this id followed by
     * "-wm".
     */
    private static final String WELCOME_DIALOG_ID = "KEY_WELCOME_DIALOG_ID";
    /**
     * Each of these tags names both the fragment and its back-stack entry; closeNested looks up
     * COBROWSE_TAG to pick how to close.
     */
    private static final String COBROWSE_TAG = "cobrowse";
    private static final String FULL_IMAGE_TAG = "full_image";
    private static final String SECURED_FORM_TAG = "secured_form";
    /** What the system's picker offers: the photos and documents a conversation shares. */
    private static final String[] SHARED_FILE_TYPES = {"image/*", "application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"};

    /**
     * The brand id also serves as the target id in sends, queries and read acks.
     */
    private String brandId;
    private Messaging controller;
    private MessagesAsListAdapter adapter;
    private RecyclerView recyclerView;
    private TextView connectionStatus;
    private DateHeaderHelper dateHeaderHelper;
    private InlineMessagesController inlineMessagesController;
    private LPAppointmentSchedulerHandler appointmentSchedulerHandler;
    /**
     * Filled anew in every onResume; onPause unregisters each receiver and empties the list, so
     * they never pile up across resumes.
     */
    private final List<LocalBroadcastReceiver> receivers = new ArrayList<>();
    private WelcomeMessageManager welcomeMessageManager;
    /**
     * Created in onResume and unregistered in onPause.
     */
    private BroadcastReceiver welcomeMessageReceiver;
    /**
     * The welcome message shown while no conversation is open: stored in the welcome dialog, which the list doesn't load, it
     * moves into the dialog of the conversation that opens (AmsMessages.updateTempDialogId).
     */
    private FullMessageRow waitingWelcome;
    /** Database thread only: a welcome message was asked for since the last conversation opened. */
    private boolean welcomeRequested;
    private ConstraintLayout quickRepliesContainer;
    private View nestedFragmentContainer;
    private AmsEnterMessage enterMessage;
    /**
     * Registered in onCreate, since result launchers must be registered before the fragment
     * starts.
     */
    private ActivityResultLauncher<String[]> filePicker;
    /** Where the consumer saves the full image (the system's picker); the image being saved. */
    private ActivityResultLauncher<String> saveFile;
    /**
     * Set by performSaveFile right before the picker opens, and read by the saveFile result.
     */
    private String fileToSave;
    /** The assigned agent's name, or null while no agent is assigned. */
    private String agentName;
    /** Back closes the full image or co-browse page that covers the list. */
    private final OnBackPressedCallback closeNested = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Co-browse is closed through slideOutCobrowseFragment so that the screen's toolbar
            // comes back and the callback is disabled again; any other page is simply popped.
            if (getChildFragmentManager().findFragmentByTag(COBROWSE_TAG) != null) {
                slideOutCobrowseFragment();
            } else {
                getChildFragmentManager().popBackStack();
            }
        }
    };
    private IScrollDownIndicator scrollDownIndicator;
    /** Whether the list shows its last row; the new messages that came while it didn't. */
    private boolean atBottom = true;
    /**
     * Reset to 0 by scrollDown and on every change of atBottom.
     */
    private int newMessages;

    public static ConversationFragment newInstance(String brandId) {
        Bundle args = new Bundle();
        args.putString(BRAND_ID, brandId);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandId = requireArguments().getString(BRAND_ID);
        controller = MessagingFactory.getInstance().getController();
        welcomeMessageManager = WelcomeMessageManager.newInstance(controller);
        // A null uri means the picker was cancelled, and then nothing is sent.
        filePicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
            if (uri != null) {
                controller.sendFile(brandId, brandId, uri);
            }
        });
        saveFile = registerForActivityResult(new ActivityResultContracts.CreateDocument("image/*"), uri -> {
            if (uri != null && fileToSave != null) {
                // The application context is captured, so the copy on the thread pool holds no
                // reference to the activity.
                Context context = requireContext().getApplicationContext();
                File image = new File(fileToSave);
                ThreadPoolExecutor.execute(() -> {
                    FileUtils.writeFileContent(context, image, uri);
                    // The task is a Kotlin function, so it must return Unit.
                    return Unit.INSTANCE;
                });
            }
        });
        // Bound to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, closeNested);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lpmessaging_ui_conversation_fragment, container, false);
        recyclerView = view.findViewById(R.id.lpui_recycler_view);
        connectionStatus = view.findViewById(R.id.lpui_connection_status);
        StickyHeadersLinearLayoutManager layoutManager = new StickyHeadersLinearLayoutManager(requireContext());
        // A short conversation sits at the bottom, next to the write bar, rather than at the top.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessagesAsListAdapter();
        appointmentSchedulerHandler = new LPAppointmentSchedulerHandler(requireContext(), brandId);
        appointmentSchedulerHandler.setConversationViewCallback(this);
        adapter.setStructuredContentHandlers(brandId, this, this, appointmentSchedulerHandler);
        recyclerView.setAdapter(adapter);
        scrollDownIndicator = (ScrollDownIndicator) view.findViewById(R.id.lpui_scroll_down_indicator);
        scrollDownIndicator.setOnClickListener(v -> scrollDown());
        // Every scroll, including scrollToPosition from scrollDown, re-checks whether the last row
        // is visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                onListScrolled();
            }
        });
        dateHeaderHelper = new DateHeaderHelper(requireContext());
        enterMessage = view.findViewById(R.id.lpui_enter_message);
        // The attach button opens the system's document picker limited to SHARED_FILE_TYPES; the
        // choice goes to filePicker's result.
        enterMessage.setOnAttachListener(() -> filePicker.launch(SHARED_FILE_TYPES));
        adapter.setOnFileClickListener(this::onFileClicked);
        adapter.setOnFormClickListener(this::openSecuredForm);
        enterMessage.setOnSendListener(text -> {
            // The quick replies in their container go away once the consumer types an answer
            // instead.
            hideQuickReplies();
            controller.sendMessage(brandId, brandId, text, null);
        });
        quickRepliesContainer = view.findViewById(R.id.lpui_quick_replies_container);
        nestedFragmentContainer = view.findViewById(R.id.lpui_nested_fragment_container);
        inlineMessagesController = new InlineMessagesController(requireContext(), getResources(), view, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Five receivers are built per resume, and each lambda handles only its own action.
        receivers.add(new LocalBroadcastReceiver.Builder().addAction(ConnectionsController.BROADCAST_CONNECTION_STATE)
                .build((context, intent) -> onConnectionState(intent)));
        receivers.add(new LocalBroadcastReceiver.Builder().addAction("agent_typing")
                .build((context, intent) -> showAgentTyping(intent.getBooleanExtra("is_typing", false))));
        receivers.add(new LocalBroadcastReceiver.Builder().addAction(ExConversationChangeNotificationResponseHandler.BROADCAST_CONVERSATION_STATE)
                .build((context, intent) -> onConversationState(intent)));
        receivers.add(new LocalBroadcastReceiver.Builder().addAction("BROADCAST_COBROWSE_WEBVIEW")
                .build((context, intent) -> onCobrowseAction(intent)));
        receivers.add(new LocalBroadcastReceiver.Builder().addAction("BROADCAST_COBROWSE_RECEIVED")
                .build((context, intent) -> onCobrowseReceived(intent)));
        // The agent lookup runs on the database thread, and the name is posted back through onUi.
        DataBaseExecutor.execute(this::showAssignedAgent);
        inlineMessagesController.register(brandId);
        // From here until onPause, the brand's message changes arrive through the MessagesListener
        // methods below.
        controller.amsMessages.addOnUpdateListener(this, AmsMessages.MessagesSortedBy.TargetId, brandId);
        // The state is shown at once from the socket, CONNECTED or else CONNECTING; later
        // broadcasts replace it.
        showConnectionState(controller.mConnectionController.isSocketReady(brandId) ? "CONNECTED" : "CONNECTING");
        welcomeMessageReceiver = WelcomeMessageBroadcastReceiver.createReceiver(this::onWelcomeMessageEvent);
        WelcomeMessageBroadcastReceiver.registerWelcomeMessageActions(welcomeMessageReceiver, requireContext(), brandId);
        // With the socket not ready, no request is made here; it is left to
        // onExConversationHandled.
        if (controller.mConnectionController.isSocketReady(brandId)) {
            DataBaseExecutor.execute(this::requestWelcomeMessageIfDue);
        }
        controller.mConnectionController.connect(brandId);
    }

    @Override
    public void onPause() {
        // The listener is removed first so that no more rows are queued for a paused screen.
        controller.amsMessages.removeOnUpdateListener();
        inlineMessagesController.unregister();
        for (LocalBroadcastReceiver receiver : receivers) {
            receiver.unregister();
        }
        receivers.clear();
        // Pairs with the registration made in onResume.
        requireContext().unregisterReceiver(welcomeMessageReceiver);
        welcomeMessageManager.cancelTimeoutTasks();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The handler is created in onCreateView, so its subscription ends with the view.
        appointmentSchedulerHandler.unSubscribeToAppointmentLogs();
        super.onDestroyView();
    }

    /**
     * Asks the consumer whether to end the conversation.
     */
    public void endConversation() {
        new MessagingUIUtils(controller).showResolveDialog(requireContext(), brandId);
    }

    public boolean isUrgent() {
        Conversation conversation = controller.amsConversations.getConversation(brandId);
        // True only for an existing, open conversation whose TTR type is URGENT; the activity uses
        // it to choose which menu item shows.
        return conversation != null && conversation.isConversationOpen() && conversation.getTtrType() == TTRType.URGENT;
    }

    /**
     * Asks the consumer whether to mark the conversation as urgent, or to dismiss its urgency.
     */
    public void markAsUrgent(boolean urgent) {
        Conversation conversation = controller.amsConversations.getConversation(brandId);
        // With no conversation, a null id is passed on to the dialog unchanged.
        String conversationId = conversation == null ? null : conversation.getConversationId();
        if (urgent) {
            new MessagingUIUtils(controller).showMarkAsUrgentDialog(requireContext(), conversationId, brandId);
        } else {
            new MessagingUIUtils(controller).showMarkAsNormalDialog(requireContext(), conversationId, brandId);
        }
    }

    /**
     * Asks the consumer whether to clear the history (the ended conversations); while a conversation
     * is open (or asked for), says that it must end first.
     */
    public void clearHistory() {
        Conversation conversation = controller.amsConversations.getConversation(brandId);
        // An open conversation gets the warning; no conversation or a closed one gets the
        // confirmation.
        if (conversation != null && conversation.isConversationOpen()) {
            new ConversationIsActiveWarningDialog().show(getChildFragmentManager(), ConversationIsActiveWarningDialog.TAG);
        } else {
            ClearHistoryConfirmationDialog.newInstance(brandId).show(getChildFragmentManager(), ClearHistoryConfirmationDialog.TAG);
        }
    }

    /**
     * Runs on the database thread: the name of the agent assigned to the brand's open dialog goes to
     * the toolbar (while none is, the screen's title shows).
     */
    private void showAssignedAgent() {
        Dialog dialog = controller.amsDialogs.getActiveDialog();
        // The id stays null unless the active dialog is open and belongs to this brand, so another
        // brand's agent never shows.
        String agentId = dialog != null && dialog.isOpen() && brandId.equals(dialog.getBrandId()) ? dialog.getAssignedAgentId() : null;
        MessagingUserProfile agent = controller.amsUsers.getUserById(agentId).executeSynchronously();
        onUi(() -> {
            // agentName is kept so that the co-browse toolbar can show it later; with no profile
            // it becomes null.
            agentName = agent == null ? null : agent.getNickname();
            LPToolBar toolbar = toolbar();
            if (toolbar != null) {
                toolbar.setAgentName(agentName);
            }
        });
    }

    /**
     * The screen's toolbar, when it is the SDK's.
     */
    private LPToolBar toolbar() {
        View toolbar = requireActivity().findViewById(R.id.lpui_toolbar);
        // Any other kind of toolbar, or none at all, gives null, and callers then skip the
        // toolbar.
        return toolbar instanceof LPToolBar ? (LPToolBar) toolbar : null;
    }

    private void onConnectionState(Intent intent) {
        // Broadcasts carry every brand's state, so those for other brands are ignored.
        if (brandId.equals(intent.getStringExtra("brand_id"))) {
            showConnectionState(intent.getStringExtra("state"));
        }
    }

    private void showConnectionState(String state) {
        int text;
        // Any state other than the three named ones shows "connecting"; for example "ERROR" shows
        // the error text and leaves attach disabled.
        switch (state) {
            case "CONNECTED":
                text = R.string.lp_connection_status_connected;
                break;
            case "ERROR":
                text = R.string.lp_connection_status_error;
                break;
            case "DISCONNECTED":
                text = R.string.lp_connection_status_disconnected;
                break;
            default:
                text = R.string.lp_connection_status_connecting;
                break;
        }
        connectionStatus.setText(text);
        // Attaching is possible only while connected and while both file-sharing preferences allow
        // it.
        enterMessage.setAttachEnabled("CONNECTED".equals(state) && isFileSharingEnabled());
    }

    private void onConversationState(Intent intent) {
        if (!brandId.equals(intent.getStringExtra("brand_id"))) {
            return;
        }
        // A closed conversation has no agent typing, and the inline messages are told it was
        // resolved.
        if ("CLOSE".equals(intent.getStringExtra("state"))) {
            showAgentTyping(false);
            inlineMessagesController.onConversationResolved();
        }
        // The menu is prepared again so that the urgency items follow the new state, and the agent
        // is re-read since the assignment may have changed.
        requireActivity().invalidateOptionsMenu();
        DataBaseExecutor.execute(this::showAssignedAgent);
    }

    private void onUi(Runnable runnable) {
        // The listener callbacks come from the database thread; posting to the application handler
        // runs the work on the main thread, and it is dropped once the fragment is detached or its
        // view is gone.
        Infra.instance.getApplicationHandler().post(() -> {
            if (isAdded() && getView() != null) {
                runnable.run();
            }
        });
    }

    private void reloadMessages() {
        // The rows arrive on the UI thread; null rows or a detached fragment leave the list as it
        // is.
        controller.amsMessages.loadMessages(AmsMessages.MessagesSortedBy.TargetId, brandId, -1, -1, -1)
                .setPostQueryOnUI(rows -> {
                    if (rows != null && isAdded()) {
                        showRows(rows);
                    }
                }).execute();
    }

    private void showRows(List<FullMessageRow> rows) {
        // The waiting welcome is merged in before the headers are computed, so it gets a date
        // header like any other row.
        rows = withWelcomeMessage(rows);
        List<FullMessageRow> withHeaders = new ArrayList<>(rows);
        // A one-element array, so the anonymous listener can change it; for example rows [A, B, C]
        // with C on a new day give H1 at 0, setting the shift to 1, then C's header at 2 + 1 = 3,
        // which makes [H1, A, B, H2, C].
        int[] firstHeader = {0};
        // Old headers are cleared so that a reload does not keep headers of rows that are gone.
        dateHeaderHelper.clearDateHeaders();
        dateHeaderHelper.observeHeaderChanging(rows, new DateHeaderHelper.OnDateHeaderChangedListener() {
            @Override
            public void onDateHeaderAdded(int position, @NonNull FullMessageRow headerRow) {
                // the first row's header comes first; the others come from the last row backwards
                withHeaders.add(position == 0 ? 0 : position + firstHeader[0], headerRow);
                if (position == 0) {
                    firstHeader[0] = 1;
                }
            }

            @Override
            public void onDateHeaderMoved(int previousPosition, int newPosition) {
            }
        });
        // Counted before setRows, since the count compares the new rows with what the adapter
        // still shows.
        int added = countNewMessages(withHeaders);
        adapter.setRows(withHeaders);
        showQuickReplies();
        onRowsAdded(added);
        sendReadAck();
    }

    private void addRow(FullMessageRow row) {
        // An update of a row already shown counts 0, so it moves the list only when the list is at
        // its bottom.
        int added = countNewMessages(Collections.singletonList(row));
        adapter.addOrUpdate(row);
        showQuickReplies();
        onRowsAdded(added);
        sendReadAck();
    }

    /**
     * How many of the rows are messages the list doesn't show yet; -1 when the consumer's own is one of them.
     */
    private int countNewMessages(List<FullMessageRow> rows) {
        // Event ids of the rows shown now; a row is new when its id is missing. For example, with
        // e1 and e2 shown, rows e2, e3 and e4 from agents give 2; if e3 is the consumer's, the
        // loop returns -1 at once.
        Set<String> shownIds = new HashSet<>();
        for (FullMessageRow row : adapter.getRows()) {
            shownIds.add(row.getMessagingChatMessage().getEventId());
        }
        int added = 0;
        for (FullMessageRow row : rows) {
            MessagingChatMessage message = row.getMessagingChatMessage();
            if (message.getMessageType() != MessagingChatMessage.MessageType.DATE_HEADER && !shownIds.contains(message.getEventId())) {
                if (MessagingChatMessage.MessageType.isConsumer(message.getMessageType())) {
                    return -1;
                }
                added++;
            }
        }
        return added;
    }

    /**
     * The list goes on to its last row while it shows it, or when the consumer wrote; scrolled up, it stays, and the
     * indicator counts the new messages.
     */
    private void onRowsAdded(int added) {
        // For example, scrolled up with 3 unseen and 2 more agent messages arriving, the indicator
        // shows 5; the consumer's own message, -1, always scrolls down.
        if (atBottom || added < 0) {
            scrollDown();
        } else if (added > 0) {
            newMessages += added;
            scrollDownIndicator.show(newMessages, brandId);
        }
    }

    private void showAgentTyping(boolean typing) {
        adapter.setAgentTyping(typing);
        // The typing row is followed only by a list that is at its bottom.
        if (atBottom) {
            scrollDown();
        }
    }

    /**
     * The list goes to its last row: the indicator goes.
     */
    private void scrollDown() {
        // Math.max keeps the position at 0 for an empty list instead of -1.
        recyclerView.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
        atBottom = true;
        newMessages = 0;
        scrollDownIndicator.resetAndHide();
    }

    /**
     * Scrolled up from its last row, the list shows the indicator (collapsed until new messages come); back at it, the
     * indicator goes.
     */
    private void onListScrolled() {
        // canScrollVertically(1) is false when nothing lies further down, that is when the last
        // row is visible.
        boolean bottom = !recyclerView.canScrollVertically(1);
        // Only a change of position acts, so ordinary scrolling within the list leaves the
        // indicator alone.
        if (bottom != atBottom) {
            atBottom = bottom;
            newMessages = 0;
            if (bottom) {
                scrollDownIndicator.resetAndHide();
            } else {
                scrollDownIndicator.resetAndShowCollapsed();
            }
        }
    }

    /**
     * The agents' messages the screen shows are read: the server, and through it the agent, is told.
     */
    private void sendReadAck() {
        String consumerId = controller.getOriginatorId(brandId);
        // Acks go out only while the screen is resumed and the consumer's id is known.
        if (isResumed() && consumerId != null) {
            controller.amsMessages.sendReadAckOnMessages(brandId, brandId, consumerId);
        }
    }

    /**
     * The agent's latest quick replies show under the message that offered them while it is the
     * conversation's last.
     */
    private void showQuickReplies() {
        QuickRepliesMessageHolder holder = controller.amsMessages.getQuickRepliesMessageHolder(brandId);
        List<FullMessageRow> rows = adapter.getRows();
        MessagingChatMessage last = rows.isEmpty() ? null : rows.get(rows.size() - 1).getMessagingChatMessage();
        // For example, with the holder at sequence 12 and the last row at 12, the replies show;
        // once the consumer answers with sequence 13, they go.
        boolean show = holder != null && holder.isQuickReplyActionsPresented() && last != null && last.getServerSequence() == holder.getSequence();
        adapter.setQuickReplies(show ? holder.getQuickRepliesString() : null);
    }

    @Override
    public String getTargetId() {
        return brandId;
    }

    // MessagesListener: called on the database thread

    @Override
    public int getLoadLimit() {
        // The listener asks for no load limit.
        return -1;
    }

    @Override
    public void initMessages(ArrayList<FullMessageRow> messageRows) {
        // A null list is ignored and the current rows stay.
        if (messageRows != null) {
            onUi(() -> showRows(messageRows));
        }
    }

    @Override
    public void onInitialMessagesReceived(List<FullMessageRow> fullMessages) {
        onUi(() -> showRows(fullMessages));
    }

    @Override
    public void onNewMessage(FullMessageRow fullMessageRow) {
        onUi(() -> addRow(fullMessageRow));
    }

    @Override
    public void onUpdateMessage(FullMessageRow fullMessageRow) {
        onUi(() -> addRow(fullMessageRow));
    }

    @Override
    public void onUpdateMessages(long firstTimeStamp, long lastTimeStamp) {
        // Bulk changes reload the whole list instead of patching single rows.
        onUi(this::reloadMessages);
    }

    @Override
    public void onQueryMessagesResult(long firstTimeStamp, long lastTimeStamp) {
        onUi(this::reloadMessages);
    }

    @Override
    public void onAgentReceived(MessagingUserProfile messagingUserProfile) {
        onUi(this::reloadMessages);
        // A newly received agent also updates the toolbar's name.
        DataBaseExecutor.execute(this::showAssignedAgent);
    }

    @Override
    public void clearAllMessages(String targetId) {
        // The list empties without a query.
        onUi(() -> adapter.setRows(new ArrayList<>()));
    }

    @Override
    public void removeAllClosedConversations(String targetId) {
        // After clearing history removes the closed conversations, the list is loaded again.
        onUi(this::reloadMessages);
    }

    @Override
    public void showErrorToast(int textResourceId) {
        onUi(() -> Toast.makeText(requireContext(), textResourceId, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onUpdateFileMessage(String dialogId, long messageRowId, FileMessage fileMessage) {
        onUi(this::reloadMessages);
    }

    @Override
    public void updateWelcomeMessageForDialogId(String dialogId, FullMessageRow welcomeMessage) {
        // The dialog's welcome message is added, or updated where it is already shown.
        onUi(() -> addRow(welcomeMessage));
    }

    @Override
    public void onNewWelcomeMessage(FullMessageRow fullMessageRow, LPWelcomeMessage metaData, OnWelcomeMessageShownCallback callback) {
        onUi(() -> {
            // Kept in waitingWelcome so that later reloads merge it in, and added now so that it
            // shows at once.
            waitingWelcome = fullMessageRow;
            addRow(fullMessageRow);
            // The options show in the quick-replies container, apart from the adapter's quick
            // replies.
            String quickReplies = toQuickReplies(metaData.getMessageOptions());
            showQuickReplies(quickReplies);
            MessagingChatMessage message = fullMessageRow.getMessagingChatMessage();
            // The metadata is saved on the database thread, away from the main thread.
            DataBaseExecutor.execute(() -> controller.amsMessages.prepareWelcomeMessageMetadata(message, quickReplies));
            callback.onWelcomeMessageShown(true);
        });
    }

    @Override
    public void updateTempWelcomeMessage(FullMessageRow fullMessageRow) {
        onUi(() -> {
            // Cleared before the reload so that it does not show twice once the dialog holds it.
            waitingWelcome = null;
            reloadMessages();
        });
    }

    @Override
    public void addFirstWelcomeMessage() {
    }

    @Override
    public void onHistoryFetched() {
    }

    @Override
    public void onHistoryFetchedFailed() {
    }

    @Override
    public void onExConversationHandled(boolean conversationHandled) {
        // A conversation change may make a welcome message due, or mark the one asked for as
        // taken.
        requestWelcomeMessageIfDue();
    }

    // NestedFragmentsContainerCallbacks: the co-browse and full-image screens cover the list

    /**
     * The co-browse page has its own toolbar, with the agent's name, in place of the screen's.
     */
    @Override
    public void setCobrowseMode(boolean enable) {
        showNested(enable);
        Fragment cobrowse = getChildFragmentManager().findFragmentByTag(COBROWSE_TAG);
        if (enable && cobrowse != null && cobrowse.getView() != null) {
            LPToolBar cobrowseToolbar = cobrowse.getView().findViewById(R.id.lpui_cobrowse_toolbar);
            // The co-browse toolbar is set only when its view exists; with no agent it shows an
            // empty name.
            cobrowseToolbar.setAgentName(agentName == null ? "" : agentName);
            cobrowseToolbar.setNavigationOnClickListener(view -> slideOutCobrowseFragment());
        }
        if (toolbar() != null) {
            // The screen's toolbar is hidden while co-browse has its own.
            toolbar().setVisibility(enable ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setFullImageMode(boolean enable) {
        showNested(enable);
        if (toolbar() != null) {
            // For a full image, the screen's toolbar stays but switches mode instead of hiding.
            toolbar().setFullImageMode(enable);
        }
    }

    private void showNested(boolean enable) {
        recyclerView.setVisibility(enable ? View.GONE : View.VISIBLE);
        nestedFragmentContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        // Back is taken over only while a page covers the list.
        closeNested.setEnabled(enable);
    }

    @Override
    public void slideOutCobrowseFragment() {
        // The page is popped first, then the list, the toolbar and back handling are restored.
        getChildFragmentManager().popBackStack();
        setCobrowseMode(false);
    }

    // OnSCActionClickListener and QRActionClickListener: the actions of the agents' structured content

    @Override
    public void onPublishTextActionClick(String text, JSONArray metadata) {
        // Metadata, when present, goes with the text for delivery status; otherwise none is sent.
        controller.sendMessage(brandId, brandId, text, metadata == null ? null : new DeliveryStatusUpdateInfo(metadata));
    }

    @Override
    public void onLinkActionClick(String uri, JSONArray metadata) {
        try {
            // With no app to open the link, the tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onNavigateActionClick(String latitude, String longitude, JSONArray metadata) {
        // For example, "32.1" and "34.8" give "geo:32.1,34.8?q=32.1,34.8".
        String place = latitude + "," + longitude;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place)));
    }

    /**
     * The action's data: {mode: "range" or a single date, title, minDate, maxDate (seconds), dateFormat}.
     */
    @Override
    public void onDatePickerActionClick(JSONObject data) {
        // Seconds become milliseconds, for example 86400 becomes 86,400,000; a missing key gives 0
        // or "".
        onDatePickerClicked(new CalendarInitInfo(data.optString("mode"), data.optString("title"), data.optLong("minDate") * 1000,
                data.optLong("maxDate") * 1000, data.optString("dateFormat")));
    }

    @Override
    public void onQuickRepliesActionClicked() {
        // A tapped quick reply removes the list's quick replies.
        adapter.setQuickReplies(null);
    }

    // ConversationViewCallback

    @Override
    public void hideEmptyView() {
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * A document opens in the phone's viewer for its type, through the app's file provider.
     */
    @Override
    public void onFileClicked(FileSharingType fileSharingType, String fileUrl, String fileMimeType, long sequence, long lastUpdatedTime,
                              String driveType) {
        // The authority is the prefix followed by the package name, and read permission goes with
        // the Intent.
        Uri uri = FileProvider.getUriForFile(requireContext(), Infra.getFileProviderAuthorityPrefix() + requireContext().getPackageName(),
                new File(fileUrl));
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, fileMimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Override
    public void restoreRecyclerViewInstanceState() {
    }

    /**
     * The scheduler covers the conversation, in the same container, until it closes.
     */
    @Override
    public void onAppointmentSchedulerRequested(LPAppointmentInfo appointmentInfo) {
        AppointmentSchedulerFragment scheduler = new AppointmentSchedulerFragment();
        Bundle args = new Bundle();
        args.putParcelable("LPAppointmentInitInfo", appointmentInfo);
        scheduler.setArguments(args);
        // Added to the parent's manager in this fragment's container, without a back-stack entry;
        // onAppointmentSchedulerClosed removes it by its tag.
        getParentFragmentManager().beginTransaction().add(getId(), scheduler, AppointmentSchedulerFragment.Companion.getTAG()).commit();
    }

    /**
     * An agent's form opens over the conversation, in the same container, until it is submitted or left.
     */
    private void openSecuredForm(String invitationId) {
        // The form has a back-stack entry, so back removes it.
        getParentFragmentManager().beginTransaction().add(getId(), SecuredFormFragment.newInstance(brandId, invitationId), SECURED_FORM_TAG)
                .addToBackStack(SECURED_FORM_TAG).commit();
    }

    @Override
    public void onAppointmentSchedulerClosed() {
        Fragment scheduler = getParentFragmentManager().findFragmentByTag(AppointmentSchedulerFragment.Companion.getTAG());
        if (scheduler != null) {
            getParentFragmentManager().beginTransaction().remove(scheduler).commit();
        }
    }

    // The welcome message: shown when no conversation is open, at its frequency (the first
    // conversation only, or every one), with its quick-reply options

    /**
     * Runs on the database thread: asks for the welcome message when it is due (again once a
     * conversation opened, which took the waiting one as its own).
     */
    private void requestWelcomeMessageIfDue() {
        Conversation conversation = controller.amsConversations.getConversation(brandId);
        // An open conversation means no welcome is needed; the flag is cleared only when its id is
        // not the temporary one.
        if (conversation != null && conversation.isConversationOpen()) {
            if (!AmsConversations.TEMP_CONVERSATION_ID.equals(conversation.getConversationId())) {
                welcomeRequested = false;
            }
            return;
        }
        // A welcome already asked for is not asked for again, for example on each resume.
        if (welcomeRequested) {
            return;
        }
        // With the first-time frequency, a brand that already has conversations gets no welcome.
        if (welcomeMessageManager.getWelcomeMessageFrequency(brandId) == LPWelcomeMessage.MessageFrequency.FIRST_TIME_CONVERSATION
                && controller.amsConversations.hasConversations(brandId)) {
            return;
        }
        // Set before the request, so that repeated calls in a row ask only once.
        welcomeRequested = true;
        welcomeMessageManager.requestNewWelcomeMessage(brandId);
    }

    /**
     * The chosen date (or range) goes back as the consumer's message. The picker gives the UTC
     * midnight of a day; the message is of the same day here.
     */
    @Override
    public void onDatePickerClicked(CalendarInitInfo initInfo) {
        // The range is limited both by the calendar bounds and by validators at the minimum and
        // maximum dates.
        CalendarConstraints constraints = new CalendarConstraints.Builder().setStart(initInfo.getMinDate()).setEnd(initInfo.getMaxDate())
                .setValidator(CompositeDateValidator.allOf(Arrays.asList(DateValidatorPointForward.from(initInfo.getMinDate()),
                        DateValidatorPointBackward.before(initInfo.getMaxDate())))).build();
        Locale locale = LocaleUtils.getInstance().getLocale();
        if (initInfo.getType() == Type.RANGE) {
            MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().setTitleText(initInfo.getTitle())
                    .setCalendarConstraints(constraints).build();
            // Both ends of the range go through localDay.
            picker.addOnPositiveButtonClickListener(range -> onPublishTextActionClick(StringUtils.INSTANCE.createDatePickerMessage(
                    localDay(range.first), localDay(range.second), initInfo.getDateFormat(), locale), null));
            picker.show(getChildFragmentManager(), DATE_PICKER);
        } else {
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().setTitleText(initInfo.getTitle())
                    .setCalendarConstraints(constraints).build();
            picker.addOnPositiveButtonClickListener(day -> onPublishTextActionClick(StringUtils.INSTANCE.createDatePickerMessage(
                    localDay(day), initInfo.getDateFormat(), locale), null));
            picker.show(getChildFragmentManager(), DATE_PICKER);
        }
    }

    /**
     * The start of the picked day here, in seconds.
     */
    private static long localDay(long utcMidnight) {
        // For example, at UTC+2 the offset is 7,200,000 ms, so the result is two hours before UTC
        // midnight, which is local midnight of the same day, in seconds.
        return (utcMidnight - TimeZone.getDefault().getOffset(utcMidnight)) / 1000;
    }

    private void onWelcomeMessageEvent(String action) {
        // The action carries the brand id, so responses for other brands are ignored.
        if (("welcome.message.response" + brandId).equals(action)) {
            LPWelcomeMessage welcomeMessage = welcomeMessageManager.getWelcomeMessage(brandId);
            // The message is built with the current time, under WELCOME_DIALOG_ID, as a received
            // agent message.
            MessagingChatMessage message = new MessagingChatMessage(null, welcomeMessage.getWelcomeMessage(), System.currentTimeMillis(),
                    WELCOME_DIALOG_ID, WELCOME_DIALOG_ID + "-wm", MessagingChatMessage.MessageType.AGENT,
                    MessagingChatMessage.MessageState.RECEIVED, -4, "text/plain", EncryptionVersion.NONE);
            DataBaseExecutor.execute(() -> controller.amsMessages.showWelcomeMessage(message, welcomeMessage,
                    new AmsMessages.MessagesListener.OnWelcomeMessageShownCallback() {
                        @Override
                        public void onWelcomeMessageShown(boolean shown) {
                            if (shown) {
                                // It is stored only when the listener reports it as shown.
                                controller.amsMessages.addMessage(message, false).execute();
                            }
                        }

                        @Override
                        public void onOutboundMessageShown() {
                        }
                    }));
        } else if ("action.welcome.message.changed".equals(action)) {
            // the stored welcome message changed: the one still waiting for a conversation is shown anew
            DataBaseExecutor.execute(() -> {
                // A new welcome is requested only while one is waiting for a conversation.
                if (welcomeRequested) {
                    welcomeMessageManager.requestNewWelcomeMessage(brandId);
                }
            });
        }
    }

    private List<FullMessageRow> withWelcomeMessage(List<FullMessageRow> rows) {
        // The caller's list is copied, and the welcome is inserted at its place in time order.
        List<FullMessageRow> all = new ArrayList<>(rows);
        if (waitingWelcome != null) {
            all.add(MessagesAsListAdapter.timeOrderIndex(all, waitingWelcome), waitingWelcome);
        }
        return all;
    }

    /**
     * The options as structured content quick replies: a button each that publishes its value.
     */
    private static String toQuickReplies(List<LPWelcomeMessage.MessageOption> options) {
        // No options means no quick replies, and then the container stays hidden.
        if (options.isEmpty()) {
            return null;
        }
        try {
            JSONArray buttons = new JSONArray();
            for (LPWelcomeMessage.MessageOption option : options) {
                JSONObject publish = new JSONObject().put("type", "publishText").put("text", option.getValue());
                buttons.put(new JSONObject().put("type", "button").put("title", option.getDisplayText())
                        .put("click", new JSONObject().put("actions", new JSONArray().put(publish))));
            }
            // itemsPerRow equals the number of buttons, so all of them share one row; for example
            // 3 options give itemsPerRow 3.
            return new JSONObject().put("type", "quickReplies").put("itemsPerRow", buttons.length()).put("elements", buttons).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private void showQuickReplies(String quickReplies) {
        // Old views are removed first; invalid JSON hides the container again.
        hideQuickReplies();
        if (quickReplies == null) {
            return;
        }
        // Dismissing the structured content also hides the container.
        LPStructuredContent structuredContent = new LPStructuredContent(requireContext(), this, this::hideQuickReplies, null);
        structuredContent.setContainer(quickRepliesContainer);
        try {
            structuredContent.load(new JSONObject(quickReplies));
            quickRepliesContainer.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            hideQuickReplies();
        }
    }

    private void hideQuickReplies() {
        quickRepliesContainer.removeAllViews();
        quickRepliesContainer.setVisibility(View.GONE);
    }

    /**
     * A call or co-browse changed: once it has ended, its invitation goes.
     */
    private void onCobrowseReceived(Intent intent) {
        CoBrowseMetadata metadata = CoBrowseManager.instance.getMetadata(intent.getStringExtra("brandId"), intent.getStringExtra("dialogId"));
        // Only an ended co-browse of this brand removes its invitation and reloads the list.
        if (brandId.equals(intent.getStringExtra("brandId")) && metadata != null && metadata.isEnded()) {
            controller.amsMessages.removeCoBrowseMessage();
            reloadMessages();
        }
    }

    /**
     * The consumer joins a call or co-browse (its page opens over the list), or declines or ends it.
     */
    private void onCobrowseAction(Intent intent) {
        // Anything but a join closes the page, and only if it is open.
        if (intent.getBooleanExtra("join", false)) {
            openNested(CobrowseFragment.newInstance(intent.getStringExtra("url"), intent.getStringExtra("dialogId")), COBROWSE_TAG);
        } else if (getChildFragmentManager().findFragmentByTag(COBROWSE_TAG) != null) {
            slideOutCobrowseFragment();
        }
    }

    // Files: the consumer shares photos and documents when the site and its configuration allow
    // it; a tap on a photo opens it full size (an agent's is downloaded first)

    private static boolean isFileSharingEnabled() {
        // Both preferences default to true, so file sharing is on unless one of them turns it off.
        return PreferenceManager.getInstance().getBooleanValue("site_settings_photo_sharing_enabled_preference_key", "appLevelPreferences", true)
                && PreferenceManager.getInstance().getBooleanValue("kill_switch_photo_sharing_enabled_preference_key", "appLevelPreferences", true);
    }

    private void onFileClicked(FullMessageRow row) {
        FileMessage file = row.getFileMessage();
        // The type is lowercased before lookup, for example "PNG" becomes "png".
        String extension = String.valueOf(file.getFileType()).toLowerCase();
        FileSharingType type = FileSharingType.getFileTypeFromExtension(extension);
        boolean document = FileSharingUtils.isDocumentType(type);
        // A file that is neither an image nor a document does nothing on a tap.
        if (type.getCommonFileType() != FileSharingType.CommonFileType.IMAGE && !document) {
            return;
        }
        MessagingChatMessage message = row.getMessagingChatMessage();
        FileSharingManager.FileDownloadedListener open = path -> {
            if (!document) {
                showFullImage(path);
            } else {
                // Documents go to the viewer with a MIME type taken from the extension.
                onFileClicked(type, path, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension), message.getServerSequence(),
                        message.getTimeStamp(), null);
            }
        };
        // A local file that exists opens at once; otherwise it is downloaded, but only with a
        // swift path and no download already requesting or in progress, so a tap during a download
        // does nothing.
        if (file.getLocalUrl() != null && new File(file.getLocalUrl()).isFile()) {
            open.onFileDownloaded(file.getLocalUrl());
        } else if (file.getSwiftPath() != null && file.getLoadStatus() != FilesTable.LoadStatus.REQUESTING_URL
                && file.getLoadStatus() != FilesTable.LoadStatus.IN_PROGRESS) {
            controller.fileSharingManager.downloadFile(brandId, message.getLocalId(), file, path -> {
                // A download that finishes after the screen has paused opens nothing.
                if (isResumed()) {
                    open.onFileDownloaded(path);
                }
            });
        }
    }

    private void showFullImage(String path) {
        openNested(FullImageFragment.newInstance(path), FULL_IMAGE_TAG);
    }

    // ContextualItemAction: the full image's menu

    /**
     * Shares the image through the system's chooser (SHARE is the one action).
     */
    @Override
    public void performFileAction(String fileUri, Action action) {
        Uri image = FileProvider.getUriForFile(requireContext(), Infra.getFileProviderAuthorityPrefix() + requireContext().getPackageName(),
                new File(fileUri));
        // The image goes out through the same file provider, with read permission granted.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, image)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, null));
    }

    /**
     * The consumer picks where the image goes, under its own name; it is copied there.
     */
    @Override
    public void performSaveFile(String fileUri) {
        fileToSave = fileUri;
        // The picker suggests the file's own name; the copy happens in saveFile's result.
        saveFile.launch(new File(fileUri).getName());
    }

    /**
     * The co-browse or full-image screen opens over the list; back closes it.
     */
    private void openNested(Fragment fragment, String tag) {
        // The page replaces whatever is in the nested container, and its back-stack entry lets
        // back pop it.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.lpui_nested_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
