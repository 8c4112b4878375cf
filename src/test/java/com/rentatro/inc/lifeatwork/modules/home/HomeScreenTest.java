/*
 * Signs in through LoginTest as either a portal or a Connect employee, lets the HomeScreen
 * fragment load its cards from the portal, then checks what each tab, card and header icon shows
 * and opens. Opened pages are found as child fragments tagged with their class's simple name. Web
 * pages are checked through the URL their WebView last loaded, built on the signed-in domain kept
 * in site. Helpers poll with Portal.await, which idles the main looper until the asynchronous
 * portal answers have been handled. Two tests bind adapters directly without signing in.
 */
package com.rentatro.inc.lifeatwork.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.utils.encryption.contentprovider.MyShareProvider;
import com.rentatro.inc.lifeatwork.common.view.pdfview.PdfActivity;
import com.rentatro.inc.lifeatwork.entities.health.CoverageInfo;
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenMessages;
import com.rentatro.inc.lifeatwork.modules.document.DocumentListFragment;
import com.rentatro.inc.lifeatwork.modules.evdedex.EvdeDexChatActivity;
import com.rentatro.inc.lifeatwork.modules.health.FragmentHealthWebView;
import com.rentatro.inc.lifeatwork.modules.health.HealthDataListAdapter;
import com.rentatro.inc.lifeatwork.modules.health.HealthDetailFragment;
import com.rentatro.inc.lifeatwork.modules.home.nexgen.NexGenPensionHomeAdapter;
import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.lifeevents.FragmentLifeEvents;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;
import com.rentatro.inc.lifeatwork.modules.moreoptions.MoreOptionsFragment;
import com.rentatro.inc.lifeatwork.modules.notification.AlertsInfoFragment;
import com.rentatro.inc.lifeatwork.modules.pension.PensionFragment;
import com.rentatro.inc.lifeatwork.modules.pension.detils.PensionDetailsFragment;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The main screen after a sign-in, for a portal (LW6) and a Connect (LWC) employee: tabs, cards and what they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Set by signIn and read by nextActivity and the tests, so signIn must run before either is
     * used.
     */
    private MainActivity main;
    private String site;

    @Before
    public void reset() throws Exception {
        // Clears what the portal issued, so codes and tokens from one test never reach the next.
        Portal.reset();
    }

    /** Signs in and lets the home screen load its cards (the Connect home spaces its calls over five seconds). */
    private HomeScreen signIn(String client, String user, String password, String employee, String pin) throws Exception {
        // LoginTest performs the whole sign-in (registration, PIN) and returns the landing
        // activity.
        main = LoginTest.signInToHome(client, user, password, employee, pin);
        site = "https://" + new SharedPrefHelper(main).getDecryptedString("domainname");
        // Six seconds of virtual looper time cover the Connect home's calls spread over five
        // seconds; idleFor advances the clock instead of sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The home screen is found by its tag, HomeScreen, in the activity's own fragment manager.
        return (HomeScreen) main.getSupportFragmentManager().findFragmentByTag("HomeScreen");
    }

    private HomeScreen portalEmployee() throws Exception {
        // The portal employee, whose plans include pension, health, savings, health equity and the
        // wallet.
        return signIn("acme", "jdoe", "Welcome1!", "E1001", "24681357");
    }

    private HomeScreen connectEmployee() throws Exception {
        // The Connect employee, stored with the LWC flavor.
        return signIn("gold", "mlopez", "Welcome3!", "G2001", "13572468");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The child fragment a home action opened, once its transaction has run. */
    private static <T extends Fragment> T opened(Fragment parent, Class<T> type) {
        // Waits until the fragment exists, then idles once more so its view is created before a
        // caller uses requireView.
        Portal.await(() -> parent.getChildFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(parent.getChildFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    private static String loadedUrl(Fragment page, int webView) {
        // Robolectric's WebView shadow records the last loadUrl, so no page is actually fetched.
        return shadowOf((WebView) page.requireView().findViewById(webView)).getLastLoadedUrl();
    }

    /** The row at a position of a list, laid out first (the cards are taller than the test screen). */
    private static View row(RecyclerView list, int position) {
        // Waits until the adapter holds at least position + 1 items, for example 2 items for
        // position 1.
        Portal.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        shadowOf(Looper.getMainLooper()).idle();
        // Measures the list at 1080 px wide with unbounded height and lays it out to its full
        // measured height. Every row is then bound, so findViewHolderForAdapterPosition also finds
        // a row below the test screen's edge.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog latestDialog() {
        // Waits for a dialog that is actually showing, because the latest dialog can be one
        // already dismissed.
        Portal.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the pension card's More; the details page, once it shows its first summary card. */
    private static PensionDetailsFragment pensionDetails(HomeScreen homeScreen) {
        homeScreen.requireView().findViewById(R.id.pensionCardMore).performClick();
        PensionDetailsFragment details = opened(homeScreen, PensionDetailsFragment.class);
        ViewPager cards = details.requireView().findViewById(R.id.viewpagerPensionSummary);
        // The pager gets its first page only once the details answer arrives, so after this wait
        // getChildAt(0) returns a summary card.
        Portal.await(() -> cards.getChildCount() > 0);
        return details;
    }

    /**
     * Taps the pension card's More while the portal is unavailable for the details path once; whether the details
     * page shows the portal's error. The page is closed again.
     */
    private static boolean detailsUnavailableOnce(HomeScreen homeScreen, String path) throws Exception {
        // failNext affects only the next request to that path, so the later pensionDetails call in
        // the same test gets a normal answer.
        Portal.failNext(path);
        // The alert's message is element 1 of what alertAfter returns; only a substring is
        // checked.
        boolean shown = RegistrationTest.alertAfter(homeScreen.requireView().findViewById(R.id.pensionCardMore)::performClick)[1]
                .contains("The service is unavailable");
        // Dismissing the alert and popping the details page leave the home screen on top for the
        // next tap.
        RegistrationTest.confirmAlert();
        homeScreen.getChildFragmentManager().popBackStackImmediate();
        return shown;
    }

    /** Taps the details' first option, the pension profile; the URL its page loads. */
    private static String profilePage(PensionDetailsFragment details) {
        // Row 0 must be the profile option; the title check fails if the option order changes.
        View option = row(details.requireView().findViewById(R.id.rvFingerTipsOptions), 0);
        assertEquals("View My Pension Profile", text(option, R.id.tvTitle));
        option.performClick();
        return loadedUrl(opened(details, PensionFragment.class), R.id.pensionWebView);
    }

    private Intent nextActivity() {
        // peekNextStartedActivity leaves the intent queued while waiting; getNextStartedActivity
        // then removes it, so a later call sees the next one.
        Portal.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    // ------------------------------------------------------------------ job 1: bottom navigation

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        portalEmployee();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        Menu menu = tabs.getMenu();
        // The portal employee has life-event plans, so all four tabs appear; without them there
        // are three.
        assertEquals(4, menu.size());
        assertEquals("Notifications", menu.findItem(R.id.action_notification).getTitle().toString());

        // items and pages are parallel arrays: selecting items[i] must show only pages[i].
        int[] items = {R.id.action_life_events, R.id.action_notification, R.id.action_more, R.id.homepage};
        Class<?>[] pages = {FragmentLifeEvents.class, AlertsInfoFragment.class, MoreOptionsFragment.class, HomeScreen.class};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            for (Class<?> page : pages) {
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag(page.getSimpleName());
                // For each selected tab, exactly its fragment is visible and the other three are
                // hidden; the message names the fragment that failed.
                assertEquals(page.getSimpleName(), page == pages[i], !tab.isHidden());
            }
        }
    }

    // ------------------------------------------------------------------ plan-type gates and the flavor switch

    @Test
    public void portalHomeShowsOnlyTheCardsOfTheEmployeesPlans() throws Exception {
        // An employee with pension but no health, savings or wallet plans.
        View home = signIn("acme", "kchen", "Welcome6!", "E1003", "24681357").requireView();
        // the pension and health-equity answers come in any order; the latter has no account for her
        Portal.await(() -> shown(home, R.id.pensionCard) && !shown(home, R.id.healthEquityCard));
        assertFalse(shown(home, R.id.healthCard));
        assertFalse(shown(home, R.id.savingsCard));
        assertFalse(shown(home, R.id.benefitWalletCard));
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
        // Without life-event plans the menu has three items and no life-events entry.
        assertEquals(3, menu.size());
        assertEquals(null, menu.findItem(R.id.action_life_events));
    }

    @Test
    public void connectHomeCallsTheAlertsTabActionsAndHasNoWallet() throws Exception {
        View home = connectEmployee().requireView();
        // Connect sign-in stores the LWC flavor, and the notification tab is titled Actions
        // instead of Notifications.
        assertEquals("LWC", new SharedPrefHelper(main).getString("flavor"));
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(4, menu.size());
        assertEquals("Actions", menu.findItem(R.id.action_notification).getTitle().toString());
        assertFalse(shown(home, R.id.benefitWalletCard));
    }

    @Test
    public void connectHomeShowsOnlyTheCardsOfTheEmployeesPlans() throws Exception {
        // A Connect employee with only a savings plan, so every other card stays hidden and no
        // life-events tab appears.
        View home = signIn("gold", "tnguyen", "Welcome7!", "G2003", "13572468").requireView();
        assertTrue(shown(home, R.id.savingsCard));
        assertEquals("Globex Retirement Savings Plan", text(home, R.id.savingsCardItem1Title));
        assertFalse(shown(home, R.id.healthEquityCard));
        assertFalse(shown(home, R.id.healthCard));
        assertFalse(shown(home, R.id.pensionCard));
        assertEquals(null, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu()
                .findItem(R.id.action_life_events));
    }

    // ------------------------------------------------------------------ job 2: annual enrolment

    @Test
    public void portalEnrolmentPopUpEnrollsThroughTheNotice() throws Exception {
        HomeScreen homeScreen = portalEmployee();
        View home = homeScreen.requireView();
        // The enrolment banner shows on the home screen, and a pop-up opens by itself after
        // sign-in.
        assertTrue(shown(home, R.id.layout_AEBanner));
        Dialog popUp = latestDialog();
        assertEquals("Enroll Now", text(popUp.getWindow().getDecorView(), R.id.btn_AEBanner));
        assertTrue(text(popUp.getWindow().getDecorView(), R.id.text_AEBanner_Detail).contains("11/15/2024"));

        // Skipping closes the pop-up and records a non-empty click date in preferences.
        popUp.findViewById(R.id.btn_AEBanner_Skip).performClick();
        assertFalse(popUp.isShowing());
        assertFalse(new SharedPrefHelper(main).getString("aeBannerClickedDate").isEmpty());

        // The banner text reopens the pop-up on demand; its enroll button then opens RWDWebView on
        // the portal's health-benefits view.
        home.findViewById(R.id.text_AEStarted).performClick();
        Dialog again = latestDialog();
        again.findViewById(R.id.btn_AEBanner).performClick();
        RWDWebView page = opened(homeScreen, RWDWebView.class);
        assertEquals(site + "/portal60/home#/portal/view/HEALTH_BENEFITS", loadedUrl(page, R.id.rwdWebView));
    }

    @Test
    public void connectEnrolmentPopUpOpensTheEventsDirectLink() throws Exception {
        HomeScreen homeScreen = connectEmployee();
        assertTrue(shown(homeScreen.requireView(), R.id.layout_AEBanner));
        Dialog popUp = latestDialog();
        // On Connect the button reads Change and opens the open-enrolment event link with the
        // mobile-app flags lp=0 and mobileapp=1.
        assertEquals("Change", text(popUp.getWindow().getDecorView(), R.id.btn_AEBanner));
        popUp.findViewById(R.id.btn_AEBanner).performClick();
        RWDWebView page = opened(homeScreen, RWDWebView.class);
        assertEquals(site + "/connect/app/benefits-elections-item?ki-event-id=OPENENR&lp=0&mobileapp=1",
                loadedUrl(page, R.id.rwdWebView));
    }

    // ------------------------------------------------------------------ job 3: health snapshot and coverage

    @Test
    public void portalHealthCardOpensCoverageWithItsPlanPdfAndPendingInfo() throws Exception {
        HomeScreen homeScreen = portalEmployee();
        View home = homeScreen.requireView();
        // Waiting for the third item ensures all three plans are bound before titles are read.
        Portal.await(() -> shown(home, R.id.healthCardItem3Layout));
        assertEquals("Medical", text(home, R.id.healthCardItem1Title));
        assertEquals("PPO Plus", text(home, R.id.healthCardItem1Description));
        assertEquals("Vision Care", text(home, R.id.healthCardItem3Description));

        home.findViewById(R.id.healthCardMore).performClick();
        HealthDetailFragment details = opened(homeScreen, HealthDetailFragment.class);
        RecyclerView coverage = details.requireView().findViewById(R.id.healthDataRecyclerView);
        View medical = row(coverage, 0);
        assertEquals("Medical", text(medical, R.id.type));
        // The cost and the x2 counter belong to the medical row; the per-period total under the
        // list (231.25) is a separate figure.
        assertEquals("$180.00", text(medical, R.id.cost));
        assertEquals("x2", text(medical, R.id.counter));
        assertTrue(text(medical, R.id.firstName).contains("John"));
        assertEquals("$231.25", text(details.requireView(), R.id.payPerPeriodCost));

        // A row's options control starts PdfActivity with the plan summary's URL, its spaces
        // encoded as %20.
        medical.findViewById(R.id.options).performClick();
        Intent pdf = nextActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(site + "/portal60/docs/plans/PPO%20Plus%20Summary.pdf", pdf.getStringExtra("url"));

        // Row 2 is marked pending; the right-hand action of its info dialog opens the health web
        // view.
        View vision = row(coverage, 2);
        assertTrue(shown(vision, R.id.pendingTxt));
        vision.findViewById(R.id.infoIcon).performClick();
        latestDialog().findViewById(R.id.tvRightText).performClick();
        assertEquals(site + "/portal60/home#/portal/view/HEALTH_BENEFITS",
                loadedUrl(opened(details, FragmentHealthWebView.class), R.id.healthWebView));
    }

    @Test
    public void connectHealthCardOpensNexGenCoverage() throws Exception {
        HomeScreen homeScreen = connectEmployee();
        View home = homeScreen.requireView();
        Portal.await(() -> shown(home, R.id.healthCardItem2Layout));
        assertEquals("Dental", text(home, R.id.healthCardItem2Title));
        home.findViewById(R.id.healthCardMore).performClick();
        HealthDetailFragment details = opened(homeScreen, HealthDetailFragment.class);
        View medical = row(details.requireView().findViewById(R.id.healthDataRecyclerView), 0);
        // The Connect coverage gives 71.10 for the medical row and 96.10 per period, and its PDF
        // comes from the Connect document center.
        assertEquals("$71.10", text(medical, R.id.cost));
        assertEquals("$96.10", text(details.requireView(), R.id.payPerPeriodCost));
        medical.findViewById(R.id.options).performClick();
        assertEquals(site + "/connect/api/document-center/plans/HDHP%20Summary.pdf", nextActivity().getStringExtra("url"));
    }

    @Test
    public void aCoverageRowShownAfterAWaivedOneIsNoLongerGreyed() {
        // A bare Activity is enough here: the adapter is bound directly, with no sign-in or portal
        // call.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<CoverageInfo> coverage = new ArrayList<>(List.of(
                new CoverageInfo("0.00", null, "N", "Waived", null, "00", "Medical", null, new ArrayList<>(), true),
                new CoverageInfo("84.50", null, "N", "Dental Plus", null, "21", "Dental", null, new ArrayList<>(), true)));
        HealthDataListAdapter adapter = new HealthDataListAdapter(new HealthDataListAdapter.OnHealthItemClickListener() {
            @Override public void onPdfLinkClicked(String position, String pdfurl) { }
            @Override public void onHealthWebClicked() { }
        }, activity, coverage, new ArrayList<>(), false);
        // The FrameLayout serves only as the parent for inflating the row.
        HealthDataListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Binds a waived row, then a normal one, into the same holder, as recycling does. The
        // second bind must leave black text and no icon tint, whatever the first bind changed.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(activity.getColor(R.color.blackColor), ((TextView) row.itemView.findViewById(R.id.type)).getCurrentTextColor());
        assertNull(((ImageView) row.itemView.findViewById(R.id.iconType)).getImageTintList());
    }

    // ------------------------------------------------------------------ job 4: pension

    @Test
    public void portalPensionCardOpensDetailsAndEachOptionItsPage() throws Exception {
        HomeScreen homeScreen = portalEmployee();
        View home = homeScreen.requireView();
        Portal.await(() -> shown(home, R.id.pensionCard));
        assertEquals("Acme Retirement Income Plan", text(row(home.findViewById(R.id.recyclerViewPension), 0), R.id.message));
        // A 503 on the portal's details path must show the unavailable message before the details
        // are opened normally.
        assertTrue(detailsUnavailableOnce(homeScreen, "/portal60/mobile/v1/db/pension/details.htm"));

        PensionDetailsFragment details = pensionDetails(homeScreen);
        View card = ((ViewPager) details.requireView().findViewById(R.id.viewpagerPensionSummary)).getChildAt(0);
        assertEquals("Active", text(card, R.id.tvPlanState));
        assertEquals("Acme Retirement Income Plan", text(card, R.id.tvPlanName));
        card.findViewById(R.id.btnPensionEstimate).performClick();
        assertEquals(site + "/portal60/home#/portal/view/PENSION_ESTIMATE",
                loadedUrl(opened(details, PensionFragment.class), R.id.pensionWebView));
        // Popping the estimate page puts the options list back on top before profilePage taps it.
        details.getChildFragmentManager().popBackStackImmediate();

        assertEquals(site + "/portal60/home#/portal/view/PENSION", profilePage(details));
    }

    @Test
    public void connectPensionCardsKeepTheirPlanType() throws Exception {
        HomeScreen homeScreen = connectEmployee();
        View home = homeScreen.requireView();
        Portal.await(() -> shown(home, R.id.pensionCard));
        // On Connect the details come from a different path, and the card shows its plan type
        // (DB310) where the portal card shows a state.
        assertTrue(detailsUnavailableOnce(homeScreen, "/connect/api/nexgen/mobile/rble/mobile-controller/at-your-fingertips"));
        PensionDetailsFragment details = pensionDetails(homeScreen);
        View card = ((ViewPager) details.requireView().findViewById(R.id.viewpagerPensionSummary)).getChildAt(0);
        assertEquals("DB310", text(card, R.id.tvPlanState));
        assertEquals("Globex Pension Plan", text(card, R.id.tvPlanName));

        assertEquals(site + "/connect/app/pension-profile?lp=0&mobileapp=1", profilePage(details));
    }

    @Test
    public void connectPensionRowShowsItsThirdColumn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, List<NexGenMessages>> rows = new HashMap<>();
        // Row keys are positions as strings; row 1 holds three messages, and the third must appear
        // in col3Message.
        rows.put("0", List.of(new NexGenMessages("h-1", "10", "", "0", "Plan", "", "10")));
        rows.put("1", List.of(new NexGenMessages("m-1", "10", "DB1", "1", "Globex Pension Plan", "$1,250", "10"),
                new NexGenMessages("m-2", "10", "DB1", "1", "Monthly", "", "20"),
                new NexGenMessages("m-3", "10", "DB1", "1", "Cash balance", "$18,400", "30")));
        NexGenPensionHomeAdapter adapter = new NexGenPensionHomeAdapter(rows, "Amounts are estimates.", true);
        NexGenPensionHomeAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Binding position 1 picks the "1" entry of the map.
        adapter.onBindViewHolder(row, 1);
        assertEquals("Cash balance", text(row.itemView, R.id.col3Message));
    }

    // ------------------------------------------------------------------ job 5: savings

    @Test
    public void portalSavingsCardShowsTheBalancesAndOpensTheSavingsPage() throws Exception {
        HomeScreen homeScreen = portalEmployee();
        View home = homeScreen.requireView();
        // The portal savings card shows an as-of date and two plan balances.
        assertEquals("As of Jun 28, 2024", text(home, R.id.savingsCardAsof));
        assertEquals("$48,250", text(home, R.id.savingsCardItem1Amount));
        assertEquals("Acme Roth 401(k)", text(home, R.id.savingsCardItem2Title));
        assertEquals("$6,120", text(home, R.id.savingsCardItem2Amount));
        home.findViewById(R.id.savingsCardMore).performClick();
        assertEquals(site + "/portal60/home#/portal/view/SAVINGS",
                loadedUrl(opened(homeScreen, SavingsMoreFragment.class), R.id.savingsWebView));
    }

    @Test
    public void connectSavingsPageIsOnTheConnectSite() throws Exception {
        HomeScreen homeScreen = connectEmployee();
        homeScreen.requireView().findViewById(R.id.savingsCardMore).performClick();
        // The Connect savings page lies under the client code gold on the site.
        assertEquals(site + "/connect-mobile/gold/app/benefits-savings?lp=0&mobileapp=1",
                loadedUrl(opened(homeScreen, SavingsMoreFragment.class), R.id.savingsWebView));
    }

    // ------------------------------------------------------------------ job 6: health equity

    @Test
    public void portalHealthEquityBalancesAndTheirPage() throws Exception {
        HomeScreen homeScreen = portalEmployee();
        View home = homeScreen.requireView();
        RecyclerView balances = home.findViewById(R.id.recyclerViewHealthEquity);
        View hsa = row(balances, 0);
        assertEquals("Health Savings", text(hsa, R.id.message));
        assertEquals("$1,520.40", text(hsa, R.id.value));
        View fsa = row(balances, 1);
        assertEquals("Flexible Spending", text(fsa, R.id.message));
        assertEquals("$800.00", text(fsa, R.id.value));
        home.findViewById(R.id.pHealthEquityCardMore).performClick();
        // The health-equity page goes through the login gateway with req=healthequity.
        assertEquals(site + "/login/v3/prot/SPGateway.jsp?req=healthequity",
                loadedUrl(opened(homeScreen, HealthEquityFragment.class), R.id.savingsWebView));
    }

    @Test
    public void connectHealthEquityBalancesComeFromThePlans() throws Exception {
        HomeScreen homeScreen = connectEmployee();
        RecyclerView balances = homeScreen.requireView().findViewById(R.id.recyclerViewHealthEquity);
        // Exactly two balances come from the Connect plans, each with an account label under its
        // name.
        assertEquals(2, balances.getAdapter().getItemCount());
        View hsa = row(balances, 0);
        assertEquals("Health Savings Account", text(hsa, R.id.message));
        assertEquals("HSA-7781", text(hsa, R.id.messageBottomText));
        assertEquals("Limited Purpose FSA", text(row(balances, 1), R.id.message));
    }

    // ------------------------------------------------------------------ job 7: Benefit Wallet

    @Test
    public void walletMoreHandsAFreshTokenToTheWalletApp() throws Exception {
        HomeScreen homeScreen = portalEmployee();
        View home = homeScreen.requireView();
        RecyclerView accounts = home.findViewById(R.id.benefitRecyclerView);
        assertEquals("Health Savings Account", text(row(accounts, 0), R.id.message));
        // Health Savings comes before Health Care FSA even though the portal lists the accounts in
        // a different order.
        assertEquals("Health Care FSA", text(row(accounts, 1), R.id.message));
        // the portal lists the accounts out of order; SortBwAccountSummary puts them by priority
        SharedPrefHelper prefs = new SharedPrefHelper(main);
        // An expired token is stored first, so the test can show that More fetches a new one
        // instead of reusing it.
        prefs.saveString("bwToken", "{\"token\":\"expired\"}");

        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.rentatro.bw";
        // Registering a package under the wallet's name makes the package manager report the
        // wallet app as installed.
        shadowOf(main.getPackageManager()).installPackage(wallet);
        home.findViewById(R.id.benefitCardMore).performClick();
        // The dialog's right-hand action confirms leaving for the wallet app, whose HomeActivity
        // is started with the viewAccount.app action.
        latestDialog().findViewById(R.id.tvRightText).performClick();
        Intent open = nextActivity();
        assertEquals("com.rentatro.bw.modules.home.HomeActivity", open.getComponent().getClassName());
        assertEquals("viewAccount.app", open.getAction());
        String token = new JSONObject(prefs.getString("bwToken")).getString("token");
        assertFalse(token.equals("expired"));
        // The new token and the employer code are also exposed through MyShareProvider, and the
        // test reads them back as a content query.
        try (Cursor shared = main.getContentResolver().query(MyShareProvider.CONTENT_URI, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(token, shared.getString(shared.getColumnIndexOrThrow("authToken")));
            assertEquals("ACME", shared.getString(shared.getColumnIndexOrThrow("employerCode")));
        }
    }

    @Test
    public void walletMoreOpensTheStoreWhenTheAppIsMissing() throws Exception {
        View home = portalEmployee().requireView();
        // Marking the alert as already shown skips the dialog, so More goes straight to the store.
        new SharedPrefHelper(main).saveBool("bwAlertShowed", true);
        home.findViewById(R.id.benefitCardMore).performClick();
        Intent store = nextActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the wallet package name as its id parameter.
        assertTrue(store.getDataString().contains("id=com.rentatro.bw"));
    }

    // ------------------------------------------------------------------ job 8: header icons

    @Test
    public void headerIconsOpenChatDocumentsAndIdCards() throws Exception {
        HomeScreen homeScreen = connectEmployee();
        View home = homeScreen.requireView();
        assertTrue(shown(home, R.id.imgChat));
        home.findViewById(R.id.imgChat).performClick();
        assertEquals(EvdeDexChatActivity.class.getName(), nextActivity().getComponent().getClassName());

        home.findViewById(R.id.docUploadIcon).performClick();
        assertNotNull(opened(homeScreen, DocumentListFragment.class));
        // Back closes the documents page before the ID-card icon is tapped.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.benefitCardIcon).performClick();
        assertNotNull(opened(homeScreen, CardListFragment.class));
    }

    @Test
    public void headerShowsTheEmployersLogoFromThePortal() throws Exception {
        ImageView logo = portalEmployee().requireView().findViewById(R.id.logo);
        // until Picasso's download is done the view is empty; the stand-in's logo is a disc in acme's main colour
        Portal.await(() -> logo.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        // The centre pixel must match the employer logo's colour.
        assertEquals(Color.parseColor("#0B3D91"), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }
}
