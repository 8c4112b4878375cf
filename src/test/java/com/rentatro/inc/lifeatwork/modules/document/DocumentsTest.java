/*
 * Signs in, opens the document centre from the home screen, and checks four things: the list, a
 * row's detail screen with its document link, uploads for two clients, and upload validation. The
 * helpers run in order. openDocuments waits for the list, and openUpload waits for the category
 * spinner. upload chooses a category and topic, types the phone and notes, picks a file through
 * pickFile, and confirms the success alert. uploadsAndLists then asks Portal what the upload
 * request carried and checks the new second row. Views fill in only after the portal answers, so
 * every check waits through Portal.await or by idling the main looper.
 */
package com.rentatro.inc.lifeatwork.modules.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.common.view.pdfview.PdfActivity;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.Response;

/** The document centre from the home screen's document icon: the list, a document's details, the upload. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    private static void idle() {
        // Runs what is already due on the main looper without moving its clock; frames moves the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the home screen's document icon and waits for the list the portal sends. */
    private static RecyclerView openDocuments(MainActivity home, int rows) {
        home.findViewById(R.id.docUploadIcon).performClick();
        idle();
        RecyclerView list = home.findViewById(R.id.recyclerViewDoc);
        // rows is the number of documents the portal is expected to return for this employee.
        Portal.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // A RecyclerView creates row views only once it is laid out. Measuring and laying it out
        // at 1080 by 1920 makes findViewHolderForAdapterPosition return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Lets the views lay out and the selection listeners run, as the next frames would. */
    private static void frames() {
        // Moves the looper clock 100 ms forward, so delayed posts such as a Spinner's selection
        // callback get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void choose(Spinner spinner, int position) {
        // setSelection does not call the selection listener at once, so frames runs it before the
        // caller goes on.
        spinner.setSelection(position);
        frames();
    }

    /** The list's upload button, then the category and topic lists the portal sends; the spinners start empty. */
    private static View openUpload(MainActivity home, int categories) {
        home.findViewById(R.id.fabUploadDoc).performClick();
        idle();
        Spinner category = home.findViewById(R.id.spinnerCategory);
        // The adapter holds one extra, empty first item. For example, openUpload(home, 2) waits
        // for a count of 3, which means the portal's two categories have arrived.
        Portal.await(() -> category.getAdapter().getCount() == categories + 1);
        return home.findViewById(R.id.btnDocumentUpload);
    }

    /**
     * The file the system picker hands back: a content URI that the app's FileProvider names (name and size), and
     * whose content Robolectric's content resolver serves, standing for the documents provider of a phone.
     */
    private static void pickFile(MainActivity home, String name, byte[] content) throws Exception {
        // Writes the bytes to the cache folder so FileProvider can turn the file into a content
        // URI.
        File file = new File(home.getCacheDir(), name);
        Files.write(file.toPath(), content);
        String authority = "com.rentatro.inc.lifeatwork.provider";
        // Creates the app's FileProvider under its manifest authority, so queries on the URI can
        // answer with the file's name and size.
        Robolectric.buildContentProvider(FileProvider.class)
                .create(home.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA));
        Uri uri = FileProvider.getUriForFile(home, authority, file);
        // registerInputStream makes the resolver's openInputStream on this URI return these exact
        // bytes.
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));

        home.findViewById(R.id.btnBrowse).performClick();
        // btnBrowse opens a popup of sources, and its browse entry starts the system picker.
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.browse).performClick();
        idle();
        // The app starts a chooser for a result. receiveResult hands the URI back as the picker
        // would.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        // The shown name comes from the provider, which proves the URI was resolved.
        assertEquals(name, ((TextView) home.findViewById(R.id.txtFileName)).getText().toString());
    }

    /** Fills in and sends the upload screen, then confirms the portal's answer, which returns to the list. */
    private static void upload(MainActivity home, int category, int topic, String file, byte[] content) throws Exception {
        choose(home.findViewById(R.id.spinnerCategory), category);
        Spinner topics = home.findViewById(R.id.spinnerTopic);
        // Topics load only after a category is chosen, so the wait is for more than the empty
        // first entry.
        Portal.await(() -> topics.getAdapter().getCount() > 1);
        choose(topics, topic);
        ((EditText) home.findViewById(R.id.editPhoneNumber)).setText("5551234567");
        ((EditText) home.findViewById(R.id.editNotes)).setText("Marriage certificate, page 2");
        pickFile(home, file, content);
        // The upload has to answer with the success alert before the portal record or the list is
        // checked.
        assertEquals(home.getString(R.string.success),
                RegistrationTest.alertAfter(home.findViewById(R.id.btnDocumentUpload)::performClick)[0]);
        RegistrationTest.confirmAlert();
        idle();
    }

    /** What the portal stand-in read from the employee's upload requests. */
    private static JSONObject received(String employee) throws Exception {
        // Takes only the first recorded upload, so each test must reset Portal first for that
        // entry to be its own.
        try (Response answer = Portal.call("GET", "/stub/uploads?employee=" + employee, null)) {
            return new JSONObject(answer.body().string()).getJSONArray("uploads").getJSONObject(0);
        }
    }

    /** The employee uploads a file with the second category and topic: the parts the portal read, then the new row. */
    private static void uploadsAndLists(String client, String user, String password, String employee, String pin,
            String file, String category, String topic) throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome(client, user, password, employee, pin);
        openDocuments(home, 1);
        openUpload(home, 2);
        // A tiny body that starts with the PDF header and holds the file name, so each client's
        // upload has distinct bytes to compare.
        byte[] pdf = ("%PDF-1.4 " + file).getBytes(StandardCharsets.US_ASCII);
        // Category position 1 and topic position 2; position 0 of each spinner is the empty entry.
        upload(home, 1, 2, file, pdf);

        JSONObject parts = received(employee);
        assertEquals(category, parts.getString("category"));
        assertEquals(topic, parts.getString("topic"));
        assertEquals("5551234567", parts.getString("phone"));
        assertEquals("Marriage certificate, page 2", parts.getString("notes"));
        assertEquals(file, parts.getString("fileName"));
        // The portal records the content as Base64, and decoding it must give back every byte that
        // was sent.
        assertArrayEquals(pdf, Base64.decode(parts.getString("content"), Base64.DEFAULT));

        RecyclerView list = home.findViewById(R.id.recyclerViewDoc);
        // The list reloads after the upload. Two rows means the new document joined the one the
        // employee already had.
        Portal.await(() -> list.getAdapter().getItemCount() == 2);
        // Lays the list out again so the new row's view holder exists.
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the new upload, after the existing document.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(topic, text(row, R.id.topic));
        // A new upload starts with the status Received.
        assertEquals("Received", text(row, R.id.status));
    }

    @Test
    public void aRowOfTheListOpensTheDocumentsDetailsAndItsLinkTheDocument() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        RecyclerView list = openDocuments(home, 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Benefits Enrollment", text(row, R.id.category));
        assertEquals("Dependent Verification", text(row, R.id.topic));
        assertEquals("Approved", text(row, R.id.status));
        assertEquals("03/14/2024", text(row, R.id.date));

        row.performClick();
        idle();
        // The detail fields are looked up from the decor view, which holds whichever screen the
        // activity now shows.
        assertEquals("Dependent Verification", text(home.getWindow().getDecorView(), R.id.txtTopic));
        assertEquals("Benefits Enrollment", text(home.getWindow().getDecorView(), R.id.txtCategory));
        assertEquals("Approved", text(home.getWindow().getDecorView(), R.id.txtStatus));
        assertEquals("03/14/2024", text(home.getWindow().getDecorView(), R.id.txtCreatedDate));
        assertEquals("Marriage certificate", text(home.getWindow().getDecorView(), R.id.txtNotes));

        home.findViewById(R.id.txtViewUrl).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
        // The View link opens PdfActivity with the document's address built on the portal base
        // URL.
        assertEquals(Portal.URL + "/portal60/docs/D9001.pdf", opened.getStringExtra("url"));
    }

    @Test
    public void anUploadSendsTheChoicesAsMultipartPartsAndShowsInTheList() throws Exception {
        // Same flow as the Connect test. Only the client changes, and with it the request format
        // the test name gives; the portal record lets one set of checks serve both.
        uploadsAndLists("acme", "jdoe", "Welcome1!", "E1001", "24681357", "proof.pdf", "Benefits Enrollment", "Life Event Proof");
    }

    @Test
    public void aConnectUploadSendsTheChoicesInTheJsonBodyAndShowsInTheList() throws Exception {
        uploadsAndLists("gold", "mlopez", "Welcome3!", "G2001", "13572468", "order.pdf", "HW", "Qualified Medical Order");
    }

    @Test
    public void anUploadWithoutACategoryOrAFileShowsTheScreensMessage() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        openDocuments(home, 1);
        View send = openUpload(home, 2);
        // Sending with nothing chosen shows the inline category message, not an alert.
        send.performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtValidCategory).getVisibility());

        // Category position 2 this time. A topic is chosen but no file is picked.
        choose(home.findViewById(R.id.spinnerCategory), 2);
        Spinner topics = home.findViewById(R.id.spinnerTopic);
        Portal.await(() -> topics.getAdapter().getCount() > 1);
        choose(topics, 1);
        send.performClick();
        idle();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message instanceof CustomAlertDialog);
        // With no file picked, the noAttachments alert appears.
        assertEquals(home.getString(R.string.noAttachments), text(message.findViewById(R.id.cvMainPage), R.id.tvMessage));
        try (Response state = Portal.call("GET", "/stub/uploads?employee=E1001", null)) {
            // An empty record shows the request was never sent to the portal.
            assertEquals(0, new JSONObject(state.body().string()).getJSONArray("uploads").length());
        }
    }
}
