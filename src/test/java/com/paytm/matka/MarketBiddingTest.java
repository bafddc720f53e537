/*
 * Tests the dashboard's market list and the bidding screens against the stub backend, with the
 * backend clock fixed at 16:00 of today. The @Before step records how many bids the state already
 * holds and sets both clocks. Tests log in through loginUntilDashboardStarts or loginToMarkets,
 * which keep the dashboard's ActivityController in a field so it can be paused and resumed later.
 * openGame leads from a market row through the market's dashboard to a betting screen, and submit
 * and confirmAndClose drive the confirm and success dialogs. bids() then reports, from the backend
 * state, only the bids placed during the test. Some tests hold the lock on the state object to
 * delay backend answers and catch loading states.
 */
package com.paytm.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.paytm.matka.ui.activities.BettingDashboardActivity;
import com.paytm.matka.ui.activities.CloseGameDashboardActivity;
import com.paytm.matka.ui.activities.DashboardActivity;
import com.paytm.matka.ui.activities.LoginActivity;
import com.paytm.matka.ui.activities.OpenGameDashboardActivity;
import com.paytm.matka.ui.activities.SangamActivity;
import com.paytm.matka.ui.activities.SplashActivity;
import com.paytm.matka.ui.activities.ViewAllGamesActivity;
import com.paytm.matka.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubs.server.State;

/**
 * Main markets and bidding. The backend's clock is fixed at 16:00 (Asia/Kolkata) of the
 * device's day, so SUNRISE and DAY STAR are closed, GOLDEN takes close bids only, and EVENING KING
 * and NIGHT STAR take open bids. The device's clock (Robolectric's, which starts in 1970 and which
 * DateUtils reads) is set to the same moment.
 */
public class MarketBiddingTest extends AppTestBase {
    /**
     * Adapter positions of markets in the list; position 4 is the last market, and a bound row
     * there marks the list as loaded.
     */
    private static final int SUNRISE = 0, GOLDEN = 2, EVENING_KING = 3;
    /**
     * Taken from the host clock when the test instance is created; every clock setting below
     * builds on this date.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Date text in the form the betting screens and the popup preference use.
     */
    private final String todayText = dayMonthYear(today);
    private State st;
    /**
     * Size of the backend's bid list before the test, so bids() can skip the seeded bids.
     */
    private int seededBids;
    /**
     * Set by follow and loginToMarkets. Tests pause and resume it to make the dashboard repeat its
     * resume work.
     */
    private ActivityController<DashboardActivity> dashboard;

    @Before
    public void fixClock() {
        st = backend.state();
        seededBids = st.bids.size();
        // at() moves only the backend clock. The next line copies that instant to the device clock
        // once, so later at() calls change the backend alone.
        at(16, 0);
        SystemClock.setCurrentTimeMillis(st.clock.millis());
    }

    @Test
    public void marketListShowsWalletTimesResultsAndStatus() {
        st.declareMain(today, 1, "123", "589");
        LoginActivity login = loginUntilDashboardStarts("rahul", "rahul123");
        synchronized (st) { // the backend answers only after this block: shimmer rows until then
            dashboard = follow(login, DashboardActivity.class);
            RecyclerView rv = dashboard.get().findViewById(R.id.rvMatkaGames);
            // While the backend is held, the list shows eight placeholder rows, and the first
            // child is a shimmer layout.
            assertEquals(8, rv.getAdapter().getItemCount());
            assertTrue(rv.getChildAt(0) instanceof ShimmerFrameLayout);
        }
        DashboardActivity dash = dashboard.get();
        // row() returns null for placeholder rows, so this waits until a real market is bound at
        // position 4.
        idleUntil(() -> row(dash, 4) != null);
        assertEquals("₹" + st.balance("rahul"), text(dash, R.id.tvWalletBalance));
        View sunrise = row(dash, SUNRISE), golden = row(dash, GOLDEN);
        assertEquals("SUNRISE", text(sunrise, R.id.tv_game_name));
        assertEquals("10:00 AM - 11:00 AM", text(sunrise, R.id.tv_game_open_close_timing));
        assertEquals("123-62-589", text(sunrise, R.id.tv_panna_name));
        assertEquals("Betting Closed For Today", text(sunrise, R.id.tv_game_status));
        // A closed market's status is red; a market still taking bids is green.
        assertEquals(app.getColor(R.color.colorRed), statusColor(sunrise));
        assertEquals("Betting Running For Close", text(golden, R.id.tv_game_status));
        assertEquals(app.getColor(R.color.colorGreen), statusColor(golden));
        // GOLDEN has no declared result yet, so its result is masked.
        assertEquals("***-**-***", text(golden, R.id.tv_panna_name));

        // The mistake: Play on a closed market only shows its message.
        sunrise.findViewById(R.id.btn_play_game).performClick();
        assertEquals("Betting Closed For Today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dash).peekNextStartedActivity());

        // Pull to refresh shows what changed on the backend.
        st.credit(st.byUsername("rahul"), 100, "Bonus", "");
        refresh(dash);
        assertEquals("₹" + st.balance("rahul"), text(dash, R.id.tvWalletBalance));

        click(dash, R.id.iv_btn_view_all_click);
        ViewAllGamesActivity all = waitFor(dash, ViewAllGamesActivity.class);
        // View all has its own list, with five markets (see the count of 5 checked in
        // viewAllRefreshWithoutNetworkHidesTheLoader).
        idleUntil(() -> row(all, 4) != null);
        assertEquals("₹" + st.balance("rahul"), text(all, R.id.tvWalletBalance));
        assertEquals("09:30 PM - 11:30 PM", text(row(all, 4), R.id.tv_game_open_close_timing));
        // At 16:00 GOLDEN takes close bids only, so Play leads to the close dashboard.
        row(all, GOLDEN).findViewById(R.id.btn_play_game).performClick();
        waitFor(all, CloseGameDashboardActivity.class);
    }

    @Test
    public void expiredSessionLeavesShimmerRowsAndToast() {
        LoginActivity login = loginUntilDashboardStarts("rahul", "rahul123");
        // The token is changed after login but before the dashboard is built, so the dashboard's
        // first request is refused.
        st.byUsername("rahul").token = "expired";
        DashboardActivity dash = follow(login, DashboardActivity.class).get();
        idleUntil(() -> "Something went wrong..".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the eight placeholder rows stay, and row 0 has no bound market view.
        assertEquals(8, ((RecyclerView) dash.findViewById(R.id.rvMatkaGames)).getAdapter().getItemCount());
        assertNull(row(dash, 0));
    }

    @Test
    public void gameInfoDialogShowsTheFourTimes() {
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        row(dash, GOLDEN).findViewById(R.id.btn_game_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("GOLDEN", text(info, R.id.tvGameName));
        assertEquals("03:30 PM", text(info, R.id.open_bid_last_time));
        assertEquals("05:30 PM", text(info, R.id.close_bid_last_time));
        assertEquals("03:35 PM", text(info, R.id.open_result_time));
        assertEquals("05:35 PM", text(info, R.id.close_result_time));
        info.findViewById(R.id.btn_ok_game_info).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void homePopupShowsOncePerDay() {
        // Turns the home popup on and limits it to once a day.
        st.app.addProperty("popup_on_home", "1");
        st.app.addProperty("popup_only_once", "1");
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        WebView web = popup.findViewById(R.id.web_view);
        assertEquals(backend.baseUrl2() + "popup.php", shadowOf(web).getLastLoadedUrl());
        popup.findViewById(R.id.btn_close_popup_dialog).performClick();
        assertFalse(popup.isShowing());

        refresh(dash); // shown today already: not again
        // The latest dialog is still the same instance, so the refresh showed no new popup.
        assertTrue(ShadowDialog.getLatestDialog() == popup);

        PreferenceUtils prefs = new PreferenceUtils(app);
        // A stored day two days back must let the popup show again and store today's date.
        prefs.setPopUpShownData(dayMonthYear(today.minusDays(2)), "1");
        refresh(dash); // an older day than yesterday: shown again, and today recorded
        assertTrue(ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(todayText, prefs.getDay());
        popup = ShadowDialog.getLatestDialog();

        prefs.setPopUpShownData(dayMonthYear(today.minusDays(1)), "1");
        refresh(dash); // yesterday: shown again, and today recorded
        assertTrue(ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(todayText, prefs.getDay());
    }

    @Test
    public void playOpensTheCloseOrOpenDashboardWithItsGameTypes() {
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        row(dash, GOLDEN).findViewById(R.id.btn_play_game).performClick();
        CloseGameDashboardActivity close = waitFor(dash, CloseGameDashboardActivity.class);
        assertEquals("GOLDEN Dashboard", text(close, R.id.tvToolbarTitle));
        // The close dashboard has no Jodi button.
        assertNull(close.findViewById(R.id.btn_jodi));
        click(close, R.id.btn_double_patti);
        assertStarted(close, BettingDashboardActivity.class, "DOUBLE_PATTI");

        // Buttons and types are paired by index. The first five open BettingDashboardActivity; the
        // two sangam types open SangamActivity.
        int[] buttons = {R.id.btn_single_ank, R.id.btn_jodi, R.id.btn_single_patti, R.id.btn_double_patti, R.id.btn_triple_patti,
                R.id.btn_half_sangam, R.id.btn_full_sangam};
        String[] types = {"SINGLE", "JODI", "SINGLE_PATTI", "DOUBLE_PATTI", "TRIPLE_PATTI", "HALF_SANGAM", "FULL_SANGAM"};
        for (int i = 0; i < buttons.length; i++) {
            // The market dashboard is reopened on each pass because assertStarted requires it to
            // finish once a type is chosen.
            row(dash, EVENING_KING).findViewById(R.id.btn_game).performClick();
            OpenGameDashboardActivity open = waitFor(dash, OpenGameDashboardActivity.class);
            assertEquals("EVENING KING Dashboard", text(open, R.id.tvToolbarTitle));
            click(open, buttons[i]);
            assertStarted(open, i < 5 ? BettingDashboardActivity.class : SangamActivity.class, types[i]);
        }
    }

    @Test
    public void singlePattiBidsOnTheChosenSession() {
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        long before = st.balance("rahul");
        BettingDashboardActivity bet = openGame(dash, EVENING_KING, R.id.btn_single_patti, BettingDashboardActivity.class).get();
        assertEquals("EVENING KING Single Patti Dashboard", text(bet, R.id.tvToolbarTitle));
        assertEquals(todayText, text(bet, R.id.tv_betting_date));
        assertEquals("EVENING KING OPEN", text(bet, R.id.tv_game_type));

        AutoCompleteTextView digits = bet.findViewById(R.id.et_digitss);
        digits.setText("12");
        // For the typed "12", the suggestions must narrow to eight single pattis, starting with
        // "123".
        idleUntil(() -> digits.getAdapter().getCount() == 8);
        assertEquals("123", digits.getAdapter().getItem(0).toString());
        digits.showDropDown();
        // The popup is a private field, read by reflection so the first suggestion can be clicked
        // as a user would.
        ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(digits, "mPopup")).getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        assertEquals("123", digits.getText().toString());
        type(bet, R.id.et_points, "10");
        click(bet, R.id.btn_add_bidding);

        type(bet, R.id.et_digitss, "112"); // the mistake: a double patti, not in the single patti list
        type(bet, R.id.et_points, "50");
        click(bet, R.id.btn_add_bidding);
        assertEquals(bet.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        addBid(bet, R.id.et_digitss, "456", "20");
        addBid(bet, R.id.et_digitss, "789", "25");
        RecyclerView list = bet.findViewById(R.id.rv_biddings);
        // Removes the second row (456, 20 points), leaving 123 at 10 and 789 at 25: 2 bids, 35
        // points.
        list.getChildAt(1).findViewById(R.id.iv_delete_bidding).performClick();
        idle();
        assertEquals("Submit (Bids=2 Points=35)", text(bet, R.id.btnSubmitBid));
        assertEquals(List.of("123", "789"), texts(list, R.id.tv_bidding_digit));

        bet.findViewById(R.id.btn_select_game_type).performClick();
        Dialog sessions = ShadowDialog.getLatestDialog();
        RecyclerView rows = sessions.findViewById(R.id.rv_game_type);
        idle();
        assertEquals(List.of("EVENING KING OPEN", "EVENING KING CLOSE"), texts(rows, R.id.tv_game_type_name));
        // Row 1 is the CLOSE session; choosing it closes the dialog and updates the shown session.
        rows.getChildAt(1).performClick();
        assertFalse(sessions.isShowing());
        assertEquals("EVENING KING CLOSE", text(bet, R.id.tv_game_type));

        Dialog confirm = submit(bet, R.id.btnSubmitBid);
        assertEquals(List.of("123", "789"), texts(confirm.findViewById(R.id.rv_confirm_bidding), R.id.tv_confirm_digit));
        assertEquals("2", text(confirm, R.id.tv_total_bids));
        assertEquals("35", text(confirm, R.id.tv_total_bid_amount));
        assertEquals(String.valueOf(before), text(confirm, R.id.tv_wallet_before_deduction));
        // The confirm dialog shows the wallet before the bids and after deducting 35.
        assertEquals(String.valueOf(before - 35), text(confirm, R.id.tv_wallet_after_deduction));
        confirmAndClose(bet, confirm);

        assertEquals(before - 35, st.balance("rahul"));
        // 402 is the close session's id in these records; the open-session bids below record 401.
        assertEquals(List.of("402 single_patti 123 10 " + today, "402 single_patti 789 25 " + today), bids());
        // Pausing and resuming makes the dashboard fetch the balance again.
        dashboard.pause().resume(); // back on the dashboard
        idleUntil(() -> text(dash, R.id.tvWalletBalance).equals("₹" + (before - 35)));
    }

    @Test
    public void jodiBidsNeedTheFundsAndGoOnTheOpenSession() {
        st.byUsername("amit").balance = 30;
        DashboardActivity dash = loginToMarkets("amit", "amit123");
        BettingDashboardActivity bet = openGame(dash, EVENING_KING, R.id.btn_jodi, BettingDashboardActivity.class).get();
        // Jodi hides the session picker and stays on the open session.
        assertEquals(View.INVISIBLE, bet.findViewById(R.id.btn_select_game_type).getVisibility());
        assertEquals("EVENING KING OPEN", text(bet, R.id.tv_game_type));
        click(bet, R.id.btnSubmitBid);
        assertEquals(bet.getString(R.string.no_bidding_added), ShadowToast.getTextOfLatestToast());
        addBid(bet, R.id.et_digitss, "45", "20");
        type(bet, R.id.et_digitss, "54");
        type(bet, R.id.et_points, "4"); // below 5
        click(bet, R.id.btn_add_bidding);
        assertEquals(bet.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        addBid(bet, R.id.et_digitss, "54", "15");

        Dialog confirm = submit(bet, R.id.btnSubmitBid);
        // Bids of 20 and 15 make 35 against a balance of 30, so the dialog shows -5. The backend
        // then refuses with a toast, stores nothing and leaves the balance unchanged.
        assertEquals("-5", text(confirm, R.id.tv_wallet_after_deduction));
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        assertEquals("You Have Insufficient Funds, Please add Funds.", ShadowToast.getTextOfLatestToast());
        assertTrue(bids().isEmpty());
        assertEquals(30, st.balance("amit"));
        confirm.findViewById(R.id.btn_dialog_cancel_bidding).performClick();

        ((RecyclerView) bet.findViewById(R.id.rv_biddings)).getChildAt(1).findViewById(R.id.iv_delete_bidding).performClick();
        confirmAndClose(bet, submit(bet, R.id.btnSubmitBid));
        assertEquals(List.of("401 jodi 45 20 " + today), bids());
        assertEquals(10, st.balance("amit"));
    }

    @Test
    public void closeSessionRules() {
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        long before = st.balance("rahul");
        BettingDashboardActivity bet = openGame(dash, GOLDEN, R.id.btn_single_ank, BettingDashboardActivity.class).get();
        // At 16:00 GOLDEN's open session has closed, so the screen starts on CLOSE.
        assertEquals("GOLDEN CLOSE", text(bet, R.id.tv_game_type));
        bet.findViewById(R.id.btn_select_game_type).performClick();
        Dialog sessions = ShadowDialog.getLatestDialog();
        idle();
        ((RecyclerView) sessions.findViewById(R.id.rv_game_type)).getChildAt(0).performClick(); // the open session has closed
        assertEquals("Bidding is closed for today", ShadowToast.getTextOfLatestToast());
        assertEquals("GOLDEN CLOSE", text(bet, R.id.tv_game_type));
        sessions.findViewById(R.id.btn_close_game_type).performClick();

        addBid(bet, R.id.et_digitss, "7", "10");
        Dialog confirm = submit(bet, R.id.btnSubmitBid);
        at(17, 30); // the close session stops taking bids while the dialog is open
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        // The backend's refusal dismisses the confirm dialog, keeps the bid in the list, stores
        // nothing and leaves the balance unchanged.
        idleUntil(() -> "Bidding closed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isShowing());
        assertEquals(1, ((RecyclerView) bet.findViewById(R.id.rv_biddings)).getAdapter().getItemCount());
        assertTrue(bids().isEmpty());
        assertEquals(before, st.balance("rahul"));
    }

    @Test
    public void halfAndFullSangamBids() {
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        long before = st.balance("rahul");
        SangamActivity half = openGame(dash, EVENING_KING, R.id.btn_half_sangam, SangamActivity.class).get();
        assertEquals("EVENING KING Half Sangam Dashboard", text(half, R.id.tvToolbarTitle));
        assertEquals(todayText, text(half, R.id.tv_betting_date));
        type(half, R.id.et_open_digit, "5");
        type(half, R.id.et_close_panna, "128");
        type(half, R.id.et_sangam_points, "3"); // the mistake: below 5 points
        click(half, R.id.btn_add_sangam);
        assertEquals(half.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        type(half, R.id.et_sangam_points, "10");
        click(half, R.id.btn_add_sangam);
        // btn_change swaps the half sangam's fields: open panna with close digit instead of open
        // digit with close panna.
        click(half, R.id.btn_change);
        assertEquals("Open Panna", text(half, R.id.tv_open_digit));
        assertEquals("Close Digit", text(half, R.id.tv_close_panna));
        type(half, R.id.et_open_digit, "128");
        type(half, R.id.et_close_panna, "5");
        type(half, R.id.et_sangam_points, "15");
        click(half, R.id.btn_add_sangam);
        // Half sangam bids read open-close in the order typed; 10 + 15 = 25 points.
        assertEquals(List.of("5-128", "128-5"), texts(half.findViewById(R.id.rv_sangam_biddings), R.id.tv_sangam));
        Dialog confirm = submit(half, R.id.btnSubmitSangam);
        assertEquals(List.of("5-128", "128-5"), texts(confirm.findViewById(R.id.rv_confirm_bidding), R.id.tv_confirm_sangam));
        assertEquals("25", text(confirm, R.id.tv_total_bid_amount));
        assertEquals(String.valueOf(before - 25), text(confirm, R.id.tv_wallet_after_deduction));
        confirmAndClose(half, confirm);

        SangamActivity full = openGame(dash, EVENING_KING, R.id.btn_full_sangam, SangamActivity.class).get();
        // Full sangam has no swap; both fields take a panna.
        assertEquals(View.INVISIBLE, full.findViewById(R.id.btn_change).getVisibility());
        assertEquals("Open Panna", text(full, R.id.tv_open_digit));
        type(full, R.id.et_open_digit, "128");
        type(full, R.id.et_close_panna, "229");
        type(full, R.id.et_sangam_points, "20");
        click(full, R.id.btn_add_sangam);
        confirmAndClose(full, submit(full, R.id.btnSubmitSangam));
        assertEquals(List.of("401 half_sangam 5-128 10 " + today, "401 half_sangam 128-5 15 " + today,
                "401 full_sangam 128-13-229 20 " + today), bids());
        // Half sangam points 10 + 15 plus full sangam points 20 = 45.
        assertEquals(before - 45, st.balance("rahul"));
    }

    @Test
    public void sangamSuggestionsStayOncePerPannaAfterAResume() {
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        ActivityController<SangamActivity> full = openGame(dash, EVENING_KING, R.id.btn_full_sangam, SangamActivity.class);
        // The resume comes before any typing. The count must still be 9 afterwards, so each panna
        // is offered once.
        full.pause().resume();
        AutoCompleteTextView panna = full.get().findViewById(R.id.et_close_panna);
        panna.setText("12");
        idleUntil(() -> panna.getAdapter().getCount() > 0);
        assertEquals(9, panna.getAdapter().getCount());
    }

    @Test
    public void locationIsReportedAndARefusedPlaceGoesBackToSplash() throws IOException {
        // Appends need_location=1 to the file named by the firebase.remote.config system property.
        try (Writer w = new FileWriter(System.getProperty("firebase.remote.config"), true)) {
            w.write("need_location=1\n");
        }
        PreferenceUtils prefs = new PreferenceUtils(app); // what Splash stores from the location fix
        prefs.putlocationUpdate("1");
        prefs.updateLatitude("18.5204"); // Pune
        prefs.updateLongitude("73.8567");
        // The first report meets a server error and a toast. The following resume reports again,
        // and that report is stored.
        backend.failNext = "/api/location_state.php"; // the first report meets a server error
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        idleUntil(() -> "Something went wrong..".equals(ShadowToast.getTextOfLatestToast()));
        dashboard.pause().resume();
        idleUntil(() -> "18.5204".equals(st.byUsername("rahul").lat));
        idle();
        // An accepted place starts no other screen.
        assertNull(shadowOf(dash).peekNextStartedActivity());

        prefs.updateLatitude("25.5788"); // Shillong, a place the backend refuses
        prefs.updateLongitude("91.8933");
        dashboard.pause().resume();
        // Coordinates the backend refuses make the dashboard restart Splash in a cleared task and
        // finish itself.
        idleUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(dash.isFinishing());

        // Splash built from that intent shows the region dialog. Its button finishes Splash
        // without starting another screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Not Available", text(dialog, R.id.tv_maintenance_title));
        assertEquals("The app is not available in this region.", text(dialog, R.id.tv_maintenance_description));
        click(dialog, R.id.btn_try_after_some_time);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void refusedLocationIsNotAskedAgainOnEachResume() {
        DashboardActivity dash = loginToMarkets("rahul", "rahul123");
        PreferenceUtils prefs = new PreferenceUtils(app); // the flag turns on after the start, no fix stored
        // The two base URLs are written back unchanged; only the third value is set.
        prefs.putBaseUrl(prefs.getBaseUrl1(), prefs.getBaseUrl2(), "1");
        dashboard.pause().resume();
        // After the refusal, a second resume must start no screen.
        answerPermissions(dash, false);
        dashboard.pause().resume();
        assertNull(shadowOf(dash).peekNextStartedActivity());
    }

    @Test
    public void viewAllRefreshWithoutNetworkHidesTheLoader() {
        click(loginToMarkets("rahul", "rahul123"), R.id.iv_btn_view_all_click);
        ViewAllGamesActivity all = waitFor(dashboard.get(), ViewAllGamesActivity.class);
        idleUntil(() -> row(all, 4) != null);
        // With the backend stopped, the refresh fails. After the 2 s delay the toast shows, the
        // loader is hidden and the list keeps its five rows.
        backend.stop();
        all.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> "Something went wrong..".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(all.findViewById(R.id.lottieLoader).isShown());
        assertEquals(5, ((RecyclerView) all.findViewById(R.id.rvMatkaGames)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    private void at(int hour, int minute) {
        // Fixed at today's date and the given time in State.IST. Bid checks and session rules on
        // the backend read this clock.
        st.clock = Clock.fixed(today.atTime(hour, minute).atZone(State.IST).toInstant(), State.IST);
    }

    private LoginActivity loginUntilDashboardStarts(String user, String password) {
        LoginActivity login = openLogin();
        submitLogin(login, user, password);
        // Robolectric only queues the started activity, so callers build it with follow.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    private DashboardActivity loginToMarkets(String user, String password) {
        dashboard = follow(loginUntilDashboardStarts(user, password), DashboardActivity.class);
        idleUntil(() -> row(dashboard.get(), 4) != null);
        return dashboard.get();
    }

    /** Play on a market row, then a bet type on the market's dashboard. */
    private <T extends Activity> ActivityController<T> openGame(DashboardActivity dash, int market, int betType, Class<T> cls) {
        row(dash, market).findViewById(R.id.btn_play_game).performClick();
        // At the 16:00 setup GOLDEN is the close-only market; the other markets used here open the
        // open-session dashboard.
        Class<? extends Activity> next = market == GOLDEN ? CloseGameDashboardActivity.class : OpenGameDashboardActivity.class;
        Activity marketDashboard = waitFor(dash, next);
        click(marketDashboard, betType);
        return follow(marketDashboard, cls);
    }

    /** Like waitFor, but keeps the controller to move the screen through its life later. */
    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        // Consumes the queued intent, checks that it targets cls, and builds the screen from it
        // with setup, which runs create, start and resume.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    private static void assertStarted(Activity from, Class<?> cls, String gameType) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Class and game_type are joined in one string so a failure shows both.
        assertEquals(cls.getName() + " " + gameType, next.getComponent().getClassName() + " " + next.getStringExtra("game_type"));
        // The intent must carry game_info in its bundle, and the market dashboard must finish once
        // a type is chosen.
        assertTrue(next.getBundleExtra("bundle").containsKey("game_info") && from.isFinishing());
    }

    /** Pull to refresh: the loader shows after 2 s and goes when the answer is in. */
    private void refresh(DashboardActivity dash) {
        View loader = dash.findViewById(R.id.lottieLoader);
        // Holding the state's lock delays the backend's answer. After 2 s on the main looper the
        // loader must still show, and it hides once the lock is released and the answer arrives.
        synchronized (st) {
            dash.onRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(loader.isShown());
        }
        idleUntil(() -> !loader.isShown());
    }

    private static Dialog submit(Activity screen, int button) {
        click(screen, button);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        return confirm;
    }

    /** Confirms the bids and closes the success dialog, which leaves the screen. */
    private static void confirmAndClose(Activity screen, Dialog confirm) {
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        // The success dialog is recognised by its btn_bidding_success view.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_bidding_success) != null);
        assertFalse(confirm.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bidding_success).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The bids the test placed: "session type digit points date". */
    private List<String> bids() {
        List<String> out = new ArrayList<>();
        // The sublist starts at seededBids, so only bids added during the test are listed, each as
        // game id, type, digit, points and date.
        for (State.Bid b : st.bids.subList(seededBids, st.bids.size())) out.add(b.gameId + " " + b.type + " " + b.digit + " " + b.points + " " + b.date);
        return out;
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rvMatkaGames);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Returns null when the position is not bound, or when its row lacks tv_game_name as the
        // shimmer placeholders do.
        return h == null || h.itemView.findViewById(R.id.tv_game_name) == null ? null : h.itemView;
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        // Reads the laid-out children only, in display order.
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), id));
        return out;
    }

    private static int statusColor(View row) {
        return ((TextView) row.findViewById(R.id.tv_game_status)).getCurrentTextColor();
    }
}
