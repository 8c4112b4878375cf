/*
 * Exercises the insurance ID card screens end to end on Robolectric, driving the real MainActivity
 * after a full sign-in through LoginTest. Three nested shadows stand in for camera2, so that a
 * still capture finishes and hands the app a JPEG of whatever colour is in Camera.inFront. The
 * scan helper sets that field and pushes a preview surface to the screen before each press of the
 * scan button. Every test starts from Portal.reset() and a new sign-in. Each then reads the
 * outcome back from SharedPrefHelper, the files on disk, the dialogs shown and the intents
 * started.
 */
package com.rentatro.inc.lifeatwork.modules.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.view.ZoomableImageView;
import com.rentatro.inc.lifeatwork.entities.idcard.BenefitCardEntryModel;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;
import com.rentatro.inc.lifeatwork.Portal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowTotalCaptureResult;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Insurance ID cards kept on the phone, from the home screen's card icon: list, scan and save, full size, options. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi", shadows = {IdCardsTest.Camera.class, IdCardsTest.Lens.class, IdCardsTest.Picture.class})
public class IdCardsTest {

    /** A card photographed by the camera: a landscape JPEG, as a phone's sensor gives it. */
    static byte[] photo(Color colour) throws Exception {
        // The image size is 640×480 (4:3), wider than tall, so the app meets a landscape frame as
        // it would from a real sensor.
        BufferedImage card = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        // ImageIO encodes the image into memory, so each call returns a fresh JPEG and nothing
        // touches the disk.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(card, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /**
     * The phone's camera, on top of Robolectric's camera2 shadows: a still capture puts the picture in front of the
     * lens into each target surface (an ImageReader then has an image ready) and reports the capture complete.
     */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Camera extends ShadowCameraCaptureSessionImpl {
        /**
         * Static, so the capture shadow and the Picture shadow's getPlanes both see the same
         * picture; it is read when the image's planes are asked for, so it must be set before the
         * scan button is pressed.
         */
        static byte[] inFront;
        /**
         * Robolectric injects the session being shadowed; it is handed back in onCaptureCompleted
         * as the session argument.
         */
        @RealObject private CameraCaptureSession session;

        /**
         * Replaces the framework's capture: no request settings are read, so every capture behaves
         * as a still shot.
         */
        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            for (android.view.Surface target : request.getTargets()) {
                // Locking and posting a canvas queues one frame on the surface, which is how an
                // ImageReader target comes to have an image to acquire.
                target.unlockCanvasAndPost(target.lockCanvas(null));
            }
            TotalCaptureResult result = ShadowTotalCaptureResult.newTotalCaptureResult();
            // Completion is posted, not called inline, so the app's callback runs on its handler's
            // looper after capture() has returned, as with a real device.
            handler.post(() -> callback.onCaptureCompleted(session, request, result));
            // The return value stands for the capture's sequence id; the helpers here never read
            // it.
            return 1;
        }
    }

    /** The camera device: a session opened with no handler calls back on the calling thread, as on a phone. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class Lens extends ShadowCameraDeviceImpl {
        @Implementation
        protected void createCaptureSession(List<android.view.Surface> outputs, CameraCaptureSession.StateCallback callback,
                Handler handler) throws CameraAccessException {
            // Without a handler, the super implementation has no looper to deliver the state
            // callbacks on, so the calling thread's looper is used; a null from Looper.myLooper()
            // on a thread without one is passed through as is.
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /** The JPEG an ImageReader image of the camera holds: one plane with the picture's bytes. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Picture extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            // Read at call time, so the image carries the picture set by the most recent scan().
            byte[] jpeg = Camera.inFront;
            return new Image.Plane[] {new Image.Plane() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                // Wrapping the bytes shares the array rather than copying it, and the buffer
                // starts at position 0 with the full JPEG as its remaining bytes.
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
            }};
        }
    }

    /** Runs the app's main thread, its clock moving on, until the condition holds (the camera works on its own threads). */
    private static void await(BooleanSupplier condition) {
        // The limit is 20 s of wall-clock time, because the camera threads run in real time while
        // the main looper's clock is simulated.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass advances main-looper time by 100 ms, running posted work and delayed
            // callbacks, then sleeps 10 ms of real time so background threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so that it stays visible to the caller.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void frames() {
        // Gives fragment transactions, posted UI work and short animations 300 ms of simulated
        // time to settle after a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static <T extends View> T shown(MainActivity home, int id) {
        // The search starts at the decor view, so dialogs, which have their own windows, are not
        // searched.
        return findShown(home.getWindow().getDecorView(), id);
    }

    /** The view with the id among those on screen (the card screens stack up in one container). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findShown(View view, int id) {
        // A GONE or INVISIBLE parent hides its whole subtree, so screens stacked beneath the
        // visible one are skipped even though they keep the same ids.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order: when two visible views share the id, the earlier
                // child wins.
                T found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MainActivity signIn() throws Exception {
        // Resets the portal before each sign-in so that one test's state does not carry over into
        // the next.
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        // a phone's shared storage holds its public folders (Downloads)
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The Downloads path is resolved first, and its parent then becomes the storage root, so
        // later lookups of the Downloads folder land in a real directory under that root.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // Granting CAMERA and READ_MEDIA_IMAGES up front means the camera and share flows run
        // without a permission dialog.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        return home;
    }

    private static RecyclerView openCards(MainActivity home) {
        home.findViewById(R.id.benefitCardIcon).performClick();
        frames();
        // This looks up by plain id, not through findShown, so it finds the list even while
        // another card screen covers it.
        return home.findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) {
        // A measure and layout at a phone-sized 1080×2400 makes the RecyclerView bind its view
        // holders; without a layout, findViewHolderForAdapterPosition returns null and the next
        // call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Two card sides saved as the camera screen saves them, and the card kept under card_entry. */
    private static BenefitCardEntryModel keepCard(Context app, String id, String type, String note) throws Exception {
        // The card images go in the app's own external Pictures folder, where the camera screen
        // saves them too.
        File folder = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        ArrayList<String> sides = new ArrayList<>();
        for (String side : new String[] {"front", "back"}) {
            // File names join the id and the side, so card "1" gets 1front.jpg and 1back.jpg, and
            // cards with different ids never collide.
            File file = new File(folder, id + side + ".jpg");
            Files.write(file.toPath(), photo(Color.BLUE));
            sides.add(file.getAbsolutePath());
        }
        // Only builds the model; the caller stores it with setCardEntry, so a test can damage the
        // files before saving the card.
        return new BenefitCardEntryModel(id, sides, note, type, false);
    }

    /** Points the camera at a card side and takes it with the scan button; the preview screen follows. */
    private static void scan(MainActivity home, Color side, int label) throws Exception {
        // Set before the click, because the Picture shadow reads the field when the app takes the
        // image's planes.
        Camera.inFront = photo(side);
        TextureView preview = shown(home, R.id.tvCamera);
        // the display hands the view its surface as it comes on screen (Robolectric draws no TextureView)
        SurfaceTexture surface = new SurfaceTexture(false);
        // The view is given the texture first, so that later calls on the view find one already in
        // place.
        preview.setSurfaceTexture(surface);
        // Only this listener call starts the camera preview; it needs the screen to have installed
        // its listener, or it throws.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        await(() -> shown(home, R.id.btnScan) != null);
        // Checks which side the screen is asking for: the label stays on scan_front after a rescan
        // and moves to scan_back only once the front is saved.
        assertEquals(home.getString(label), ((TextView) shown(home, R.id.btnScan)).getText().toString());
        shown(home, R.id.btnScan).performClick();
        // Done once the rescan button is up and the captured JPEG has been decoded into the
        // preview image.
        await(() -> shown(home, R.id.btnReScan) != null && ((ImageView) shown(home, R.id.imgCard)).getDrawable() != null);
    }

    @Test
    public void theCardIconListsTheKeptCardsWhoseImagesAreStillThere() throws Exception {
        MainActivity home = signIn();
        BenefitCardEntryModel kept = keepCard(home, "1", "Dental", "Member 1234");
        BenefitCardEntryModel gone = keepCard(home, "2", "Vision", "");
        // Deleting both files of the second card leaves its stored entry pointing at images that
        // are gone.
        for (String path : gone.getImagePath()) {
            new File(path).delete();
        }
        SharedPrefHelper prefs = new SharedPrefHelper(home);
        prefs.setCardEntry(new ArrayList<>(Arrays.asList(kept, gone)));

        RecyclerView list = openCards(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.clCardList).getVisibility());
        // Only the card whose files exist is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dental", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        // The stored list also shrinks from 2 to 1, so opening the list removes entries whose
        // images are missing.
        assertEquals(1, prefs.getCardEntry().size());
    }

    @Test
    public void aScannedCardIsSavedWithItsTypeAndNoteAndStaysAfterARestart() throws Exception {
        MainActivity home = signIn();
        // Robolectric's CameraManager starts with no cameras; adding id "0" gives the scan screen
        // a device to open.
        shadowOf((CameraManager) home.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        openCards(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llScanCard).getVisibility());

        home.findViewById(R.id.btnCardScan).performClick();
        frames();
        // The front is taken red, retaken green with rescan, then saved; the saved back is orange.
        scan(home, Color.RED, R.string.scan_front);
        shown(home, R.id.btnReScan).performClick();
        frames();
        scan(home, Color.GREEN, R.string.scan_front);
        shown(home, R.id.btnSave).performClick();
        frames();
        scan(home, Color.ORANGE, R.string.scan_back);
        shown(home, R.id.btnSave).performClick();
        frames();

        Spinner type = shown(home, R.id.spCardType);
        // Index 3 of the type spinner is "Vision", as the stored type asserted below shows;
        // passing false applies the choice without animation.
        type.setSelection(3, false);
        frames();
        ((EditText) shown(home, R.id.etCardNote)).setText("Group 55");
        shown(home, R.id.btnSave).performClick();
        frames();

        List<BenefitCardEntryModel> cards = new SharedPrefHelper(home).getCardEntry();
        assertEquals(1, cards.size());
        assertEquals("Vision", cards.get(0).getCardType());
        assertEquals("Group 55", cards.get(0).getCardNote());
        // Exactly two paths, front and back; the discarded red retake adds no third one.
        assertEquals(2, cards.get(0).getImagePath().size());
        for (String side : cards.get(0).getImagePath()) {
            assertTrue(new File(side).length() > 0);
        }

        Intent start = home.getIntent();
        // A new activity built from the same intent shows that the card comes back from stored
        // preferences, not from memory.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        RecyclerView list = openCards(again);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Vision", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    /** Two fingers on the view moving apart, as a user zooms in. */
    private static void pinch(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float middle = view.getWidth() / 2f;
        // The first finger goes down at the centre before the second finger joins.
        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, middle, y));
        // Shifting 1 into the pointer-index bits marks the second pointer, index 1, as the one
        // going down; the fingers start 600 px apart.
        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                middle - 300, middle + 300, y));
        for (int step = 1; step <= 5; step++) {
            // Each step moves both fingers 60 px outward: step 1 gives a spread of 720 and step 5
            // gives 1200.
            view.dispatchTouchEvent(touch(down + step * 20, MotionEvent.ACTION_MOVE, middle - 300 - step * 60, middle + 300 + step * 60, y));
        }
        // The second finger lifts at the final spread of middle±600.
        view.dispatchTouchEvent(touch(down + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                middle - 600, middle + 600, y));
        view.dispatchTouchEvent(touch(down + 140, MotionEvent.ACTION_UP, middle - 600, y));
    }

    private static MotionEvent touch(long time, int action, float... xsThenY) {
        // The last argument is the shared y, so touch(t, a, x, y) is one finger and touch(t, a,
        // x1, x2, y) is two.
        int fingers = xsThenY.length - 1;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xsThenY[i];
            // Every finger gets the same y, so the pinch runs purely horizontally.
            coords[i].y = xsThenY[fingers];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Arguments after the coordinates: metaState 0, buttonState 0, x and y precision 1,
        // deviceId 0, edgeFlags 0, touchscreen source, flags 0.
        return MotionEvent.obtain(time - (time % 1000), time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Signs in with one kept card and taps its front; the main screen, with the card's popup open. */
    private static MainActivity cardPopupOpen() throws Exception {
        MainActivity home = signIn();
        new SharedPrefHelper(home).setCardEntry(new ArrayList<>(List.of(keepCard(home, "1", "Dental", "Member 1234"))));
        RecyclerView list = openCards(home);
        ViewPager sides = row(list, 0).findViewById(R.id.viewpager);
        // Clicks the first page's image in the row's pager, which holds the front side.
        sides.getChildAt(0).findViewById(R.id.imgCardImage).performClick();
        frames();
        return home;
    }

    @Test
    public void aCardOpensFullSizeInAPopupWhereItZooms() throws Exception {
        cardPopupOpen();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ViewPager pages = popup.findViewById(R.id.viewpager);
        // The popup's pager reports three pages for this two-sided card.
        assertEquals(3, pages.getAdapter().getCount());
        View window = popup.getWindow().getDecorView();
        // Dialog windows are not laid out by Robolectric on their own; measuring at 1080 wide with
        // a height of at most 2400 gives the image view a real size to scale in.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 1080, window.getMeasuredHeight());
        ZoomableImageView front = pages.getChildAt(0).findViewById(R.id.imgCardImage);
        // The image is set after an asynchronous load, so the test waits for the drawable before
        // reading the matrix.
        await(() -> front.getDrawable() != null);
        float[] before = new float[9];
        front.getImageMatrix().getValues(before);

        pinch(front);
        assertEquals(ImageView.ScaleType.MATRIX, front.getScaleType());
        float[] after = new float[9];
        front.getImageMatrix().getValues(after);
        // The pinch spread goes from 600 to 1200, and the horizontal scale must rise by more than
        // 20% over its starting value.
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.2f);

        popup.findViewById(R.id.imgCancel).performClick();
        frames();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theScreenIsMadeAgainWhileACardPopupIsOpen() throws Exception {
        MainActivity home = cardPopupOpen();

        // the screen's state goes through a parcel, as when the phone turns or the process comes back; the
        // framework makes each saved fragment again before the main screen starts over at home
        Bundle state = new Bundle();
        // Saving state while the popup is open puts the card fragments and the dialog state into
        // the bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, state);
        Parcel parcel = Parcel.obtain();
        // A round trip through a Parcel makes anything in the bundle that cannot be parcelled fail
        // here rather than on a device.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // The app's class loader lets the unparcelled bundle find the app's own Parcelable
        // classes.
        restored.setClassLoader(home.getClassLoader());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup(restored).get();
        frames();
        // The rebuilt activity must reach the home fragment, tagged "HomeScreen", without failing
        // on the restored card fragments.
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("HomeScreen").isVisible());
    }

    private static void moreOption(RecyclerView list, int option) {
        // The imgShare icon opens the options dialog; the option is then clicked in the latest
        // dialog.
        row(list, 0).findViewById(R.id.imgShare).performClick();
        frames();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        frames();
    }

    @Test
    public void aCardsMoreOptionsEditShareAndDeleteIt() throws Exception {
        MainActivity home = signIn();
        SharedPrefHelper prefs = new SharedPrefHelper(home);
        BenefitCardEntryModel card = keepCard(home, "1", "Dental", "Member 1234");
        prefs.setCardEntry(new ArrayList<>(List.of(card)));
        RecyclerView list = openCards(home);

        moreOption(list, R.id.tvEdit);
        Spinner type = shown(home, R.id.spCardType);
        EditText note = shown(home, R.id.etCardNote);
        // The edit screen opens already filled in with the card's saved type and note.
        assertEquals("Dental", type.getSelectedItem().toString());
        assertEquals("Member 1234", note.getText().toString());
        // Index 4 is "Other".
        type.setSelection(4, false);
        frames();
        note.setText("Member 5678");
        shown(home, R.id.btnSave).performClick();
        frames();
        BenefitCardEntryModel edited = prefs.getCardEntry().get(0);
        assertEquals(1, prefs.getCardEntry().size());
        assertEquals("Other", edited.getCardType());
        assertEquals("Member 5678", edited.getCardNote());
        // Editing keeps the same image files: only the type and note change.
        assertEquals(card.getImagePath(), edited.getImagePath());
        // The list is looked up again after the edit, which may have changed the view hierarchy,
        // before its row is read.
        list = home.findViewById(R.id.recyclerView);
        assertEquals("Other", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());

        moreOption(list, R.id.tvShare);
        Intent[] started = new Intent[1];
        await(() -> {
            // Each poll takes the next started-for-result activity, so any started intent that is
            // not a chooser is consumed and dropped.
            ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            started[0] = next != null && Intent.ACTION_CHOOSER.equals(next.intent.getAction()) ? next.intent : null;
            return started[0] != null;
        });
        Intent chooser = started[0];
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        for (Uri image : images) {
            // Every image is shared as a content URI from the app's FileProvider authority, not as
            // a file path.
            assertEquals("com.rentatro.inc.lifeatwork.provider", image.getAuthority());
        }
        // Without the read grant, the receiving app could not open the content URIs.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File copies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Life@Work");
        // Sharing also leaves one copy per side in Downloads/Life@Work.
        assertEquals(2, copies.list().length);
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, null);
        // Six simulated seconds after the chooser returns RESULT_OK, the copies have been removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, copies.list().length);

        moreOption(list, R.id.tvDelete);
        // tvRightText is the confirming button of the delete prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRightText).performClick();
        frames();
        // Files are deleted asynchronously, so the test waits until neither image path exists.
        await(() -> card.getImagePath().stream().noneMatch(path -> new File(path).exists()));
        assertTrue(prefs.getCardEntry().isEmpty());
        // With no cards left, the scan prompt shows again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llScanCard).getVisibility());
    }
}
