/*
 * Robolectric tests of the starline and jackpot screens run against the stub backend. They cover
 * slot lists and their open or closed state, bid entry and its checks, the confirm and success
 * dialogs, the chart page in a WebView, results picked by date, and the top-winner lists. Each
 * test pins the JVM's default zone to the backend's zone and its clock to 11:30 today. It then
 * changes the backend's State directly, by declaring results, moving the clock, changing balances
 * or dropping bids, to drive the screens. The helpers at the end stand in for user gestures: a
 * pull to refresh, submitting and confirming bids, picking a date, and laying out a list row so
 * its views can be read.
 */
package com.paytm.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paytm.matka.ui.activities.BiddingHistoryActivity;
import com.paytm.matka.ui.activities.DashboardActivity;
import com.paytm.matka.ui.activities.HistoryActivity;
import com.paytm.matka.ui.activities.JackpotBettingDashboardActivity;
import com.paytm.matka.ui.activities.KuberJackpotActivity;
import com.paytm.matka.ui.activities.MoreItemsActivity;
import com.paytm.matka.ui.activities.ResultHistoryActivity;
import com.paytm.matka.ui.activities.StarlineBettingDasboardActivity;
import com.paytm.matka.ui.activities.StarlineChartActivity;
import com.paytm.matka.ui.activities.StarlineDashboardActivity;
import com.paytm.matka.ui.activities.StarlineGameDashboardActivity;
import com.paytm.matka.ui.activities.TopStarlineWinnersActivity;
import com.paytm.matka.ui.activities.TopWinnersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.TimeZone;

import stubs.server.State;

/** Starline and jackpot: slot lists, bids, chart, results by date, top winners. */
public class StarlineJackpotTest extends AppTestBase {
    /**
     * The zone the JVM had before the test; TimeZone.setDefault is JVM-wide, so restoreZone puts
     * it back or later tests would run in the backend's zone.
     */
    private TimeZone deviceZone;
    /**
     * The stub backend's live state, set in indianDevice before each test and changed by the tests
     * to steer the backend's answers.
     */
    private State st;

    /** The device is in India, like the backend, so the device's day and the server's day agree; the backend's clock starts at 11:30. */
    @Before
    public void indianDevice() {
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(State.IST));
        st = backend.state();
        // at replaces the backend's clock with a fixed one, so slot cut-offs are decided by this
        // time and not by the wall clock.
        at(LocalTime.of(11, 30));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void starlineSlotsFromDashboard() {
        // openStarline logs in and waits until the list holds its 12 slots.
        StarlineDashboardActivity starline = openStarline();
        RecyclerView rv = starline.findViewById(R.id.rv_starline_games);
        // This screen shows the balance with a rupee sign; the betting screen shows the bare
        // number.
        assertEquals("₹14320", text(starline, R.id.tvWalletBalance));
        // At 11:30, row 1 (11:00 AM) has closed and row 2 (12:00 PM) is still open.
        View closed = row(rv, 1), open = row(rv, 2);
        assertEquals("11:00 AM", text(closed, R.id.tv_starline_game_time));
        assertEquals("Betting Closed For Today", text(closed, R.id.tv_starline_game_status));
        // An undeclared result shows as a mask.
        assertEquals("***-*", text(closed, R.id.tv_starline_game_result));
        assertEquals(dayMonthYear(st.today()), text(closed, R.id.tv_game_date));
        assertEquals(View.GONE, closed.findViewById(R.id.btn_play_starline_game).getVisibility());
        assertEquals("Betting Is Running Now", text(open, R.id.tv_starline_game_status));
        assertEquals(View.GONE, open.findViewById(R.id.btn_closed_starline_game).getVisibility());
        // the mistake: tapping a closed slot's button starts nothing
        closed.findViewById(R.id.btn_closed_starline_game).performClick();
        // Running the looper makes sure any start the click posted would be queued before the
        // check.
        idle();
        assertNull(shadowOf(starline).peekNextStartedActivity());

        // the 11:00 result is declared and 12:00 passes; a pull brings both
        st.declareStarline(st.today(), 2, "139");
        // Moving to 12:05 closes the 12:00 slot, which row 2 shows after the pull.
        at(LocalTime.of(12, 5));
        pull(starline, R.id.swipe_refresh_layout);
        idleUntil(() -> !starline.findViewById(R.id.lottieLoader).isShown());
        // The row count stays 12; only status and result change.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("Betting Closed For Today", text(row(rv, 2), R.id.tv_starline_game_status));
        assertEquals("139-3", text(row(rv, 1), R.id.tv_starline_game_result));

        // Row 3 is the 01:00 PM slot, and its play button opens the game-type screen titled with
        // that time.
        row(rv, 3).findViewById(R.id.btn_play_starline_game).performClick();
        StarlineGameDashboardActivity types = waitFor(starline, StarlineGameDashboardActivity.class);
        assertEquals("STARLINE 01:00 PM Dashboard", text(types, R.id.tvToolbarTitle));

        // a session ended elsewhere: the list call fails with the code's toast
        st.byUsername("rahul").token = "";
        pull(starline, R.id.swipe_refresh_layout);
        idleUntil(() -> "Something went wrong..".equals(ShadowToast.getTextOfLatestToast()));
        // the network fails on a pull: the loader goes and the rows stay
        backend.stop();
        // The count is taken before the pull so the wait below looks for a new toast, not the
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        pull(starline, R.id.swipe_refresh_layout);
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(starline.findViewById(R.id.lottieLoader).isShown());
        // The adapter keeps the 12 rows it had, so a failed refresh does not empty the list.
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void starlineBids() {
        // Row 2 opens the 12:00 PM slot, as the toolbar title below confirms.
        StarlineBettingDasboardActivity bet = openStarlineBetting(2, R.id.btn_double_patti);
        assertEquals(dayMonthYear(st.today()), text(bet, R.id.tv_betting_date));
        assertEquals("14320", text(bet, R.id.tvWalletBalance));
        assertEquals("STARLINE 12:00 PM Double Patti Dashboard", text(bet, R.id.tvToolbarTitle));
        // the suggestions are the double patti digits (AdapterDigits)
        AutoCompleteTextView digits = bet.findViewById(R.id.et_digits);
        ((Filterable) digits.getAdapter()).getFilter().filter("11");
        idleUntil(() -> digits.getAdapter().getCount() == 9);
        // the mistake: a single patti digit on the double patti screen
        addBid(bet, R.id.et_digits, "123", "10");
        assertEquals("Please enter valid details", ShadowToast.getTextOfLatestToast());
        addBid(bet, R.id.et_digits, "112", "10");
        addBid(bet, R.id.et_digits, "499", "20");
        // Two bids of 10 and 20 give 2 bids and 30 points.
        assertEquals("Submit (Bids=2 Points=30)", text(bet, R.id.btnSubmitBid));
        RecyclerView bids = bet.findViewById(R.id.rv_biddings);
        // Deleting row 0 drops the 112 bid, leaving one bid of 20 points.
        row(bids, 0).findViewById(R.id.iv_delete_bidding).performClick();
        idle();
        assertEquals("Submit (Bids=1 Points=20)", text(bet, R.id.btnSubmitBid));
        assertEquals("499", text(row(bids, 0), R.id.tv_bidding_digit));

        AlertDialog confirm = submit(bet);
        assertEquals("1", text(confirm, R.id.tv_total_bids));
        assertEquals("20", text(confirm, R.id.tv_total_bid_amount));
        assertEquals("14320", text(confirm, R.id.tv_wallet_before_deduction));
        // The after-deduction figure is the balance minus the total: 14320 − 20 = 14300.
        assertEquals("14300", text(confirm, R.id.tv_wallet_after_deduction));
        assertEquals("499", text(row(confirm.findViewById(R.id.rv_confirm_bidding), 0), R.id.tv_confirm_digit));
        AlertDialog success = confirmBid(confirm);
        // The backend debits the same 20 points once the bid is confirmed.
        assertEquals(14300, st.balance("rahul"));
        State.Bid last = st.bids.get(st.bids.size() - 1);
        // The backend's last recorded bid must carry the chosen slot, type, digit, points and
        // today's date.
        assertEquals("starline double_patti 3 499 20 " + st.today(),
                last.kind + " " + last.type + " " + last.gameId + " " + last.digit + " " + last.points + " " + last.date);
        success.findViewById(R.id.btn_bidding_success).performClick();
        idle();
        // The success button closes the betting screen.
        assertTrue(bet.isFinishing());
    }

    @Test
    public void starlineBidChecks() {
        // A balance of 25 lets a 30-point bid through the app's own checks but not the backend's
        // funds check.
        st.byUsername("rahul").balance = 25;
        StarlineBettingDasboardActivity bet = openStarlineBetting(2, R.id.btn_single_ank);
        click(bet, R.id.btnSubmitBid);
        assertEquals("No bidding added", ShadowToast.getTextOfLatestToast());
        addBid(bet, R.id.et_digits, "", "10");
        assertEquals("Please enter valid details", ShadowToast.getTextOfLatestToast());
        // 4 points is refused while 25 and 30 are accepted further on.
        addBid(bet, R.id.et_digits, "7", "4");
        assertEquals("Please enter valid details", ShadowToast.getTextOfLatestToast());
        // Refused entries add no row, so the empty-list text stays visible.
        assertEquals(View.VISIBLE, bet.findViewById(R.id.tv_no_betting).getVisibility());
        addBid(bet, R.id.et_digits, "7", "30");
        AlertDialog confirm = submit(bet);
        // The dialog shows the shortfall as a negative balance, 25 − 30 = −5, and still lets the
        // user submit.
        assertEquals("-5", text(confirm, R.id.tv_wallet_after_deduction));
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        idle();
        assertEquals("You Have Insufficient Funds, Please add Funds.", ShadowToast.getTextOfLatestToast());
        // After the funds refusal the confirm dialog stays open until it is cancelled.
        confirm.findViewById(R.id.btn_dialog_cancel_bidding).performClick();
        idle();
        assertFalse(confirm.isShowing());

        // 12:00 passes while the user is on the screen: the backend refuses and nothing is debited
        row(bet.findViewById(R.id.rv_biddings), 0).findViewById(R.id.iv_delete_bidding).performClick();
        addBid(bet, R.id.et_digits, "7", "25");
        // At exactly 12:00 the 12:00 slot counts as closed for the backend.
        at(LocalTime.of(12, 0));
        int before = st.bids.size();
        submit(bet).findViewById(R.id.btn_dialog_submit_bidding).performClick();
        idleUntil(() -> "Bidding closed".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the balance nor the bid list changes on a refused bid.
        assertEquals(25, st.balance("rahul"));
        assertEquals(before, st.bids.size());
    }

    @Test
    public void starlineBidIsPlacedOnceWhenTheAnswerIsLate() throws InterruptedException {
        StarlineBettingDasboardActivity bet = openStarlineBetting(2, R.id.btn_single_ank);
        addBid(bet, R.id.et_digits, "7", "10");
        int before = st.bids.size();
        // While the test holds st's lock the backend's answer is held back; the 16 s sleep passes
        // the app's 15 s timeout before the lock is released.
        synchronized (st) { // the backend answers after the app's 15 s timeout
            submit(bet).findViewById(R.id.btn_dialog_submit_bidding).performClick();
            Thread.sleep(16_000);
        }
        // Once the lock is released the backend records the bid; the wait also covers the loader
        // being hidden afterwards.
        idleUntil(() -> st.bids.size() > before && !bet.findViewById(R.id.lottieLoader).isShown());
        // Exactly one new bid, so the late answer after a timeout does not lead to a second
        // placement.
        assertEquals(before + 1, st.bids.size());
    }

    @Test
    public void starlineChart() throws IOException, InterruptedException {
        StarlineDashboardActivity starline = openStarline();
        click(starline, R.id.tv_starline_chart);
        StarlineChartActivity chart = waitFor(starline, StarlineChartActivity.class);
        WebView web = chart.findViewById(R.id.web_view);
        // The WebView loads the chart page from the backend's second base URL.
        assertEquals(backend.baseUrl2() + "starline_chart.php", shadowOf(web).getLastLoadedUrl());
        // the page it names is the backend's chart of declared results
        assertTrue(fetchPage(shadowOf(web).getLastLoadedUrl()).contains("<td>128-1</td>"));
        // a link on the page opens outside the app
        Uri link = Uri.parse("https://example.com/old-chart.pdf");
        followLink(web, link.toString());
        // An outside link becomes a started activity whose data is the link itself.
        assertEquals(link, shadowOf(chart).getNextStartedActivity().getData());
        // a link no app on the device takes
        shadowOf(app).checkActivities(true);
        // Even when no app can take the link, followLink still reports it as handled.
        assertTrue(followLink(web, "nochart://old"));
        // the page's close call comes on the bridge's thread; back runs on the UI thread
        StarlineChartActivity.MyJavaScriptInterface bridge = (StarlineChartActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("app");
        Thread page = new Thread(bridge::close_popup);
        page.start();
        page.join();
        // Right after the bridge call the chart is not yet finishing, because the close is only
        // posted to the main thread.
        assertFalse(chart.isFinishing());
        idle();
        // Running the main looper carries out the posted back, which finishes the chart.
        assertTrue(chart.isFinishing());
    }

    @Test
    public void resultsByDate() {
        DashboardActivity dash = loginAs("rahul", "rahul123");
        StarlineDashboardActivity starline = openStarline(dash);
        click(starline, R.id.tv_starline_view_history);
        ResultHistoryActivity results = waitFor(starline, ResultHistoryActivity.class);
        RecyclerView rv = results.findViewById(R.id.rv_result_history);
        // the mistake: today has no results yet
        idleUntil(() -> results.findViewById(R.id.tv_no_result_history_found).getVisibility() == View.VISIBLE);
        assertEquals(dayMonthYear(st.today()), text(results, R.id.tv_selected_date));
        assertEquals("Starline Result History", text(results, R.id.tvToolbarTitle));
        pickDate(results, st.today().minusDays(1));
        // Yesterday has 6 results in the backend's state; row 0 is the earliest, 10:00 AM.
        idleUntil(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, results.findViewById(R.id.tv_no_result_history_found).getVisibility());
        assertEquals("128-1", text(row(rv, 0), R.id.tv_result));
        assertEquals("10:00 AM", text(row(rv, 0), R.id.tv_result_time));

        // The jackpot screen is opened from the same dashboard, so the same login is reused.
        KuberJackpotActivity jackpot = openJackpot(dash);
        click(jackpot, R.id.tv_jackpot_view_history);
        ResultHistoryActivity jackpotResults = waitFor(jackpot, ResultHistoryActivity.class);
        RecyclerView jrv = jackpotResults.findViewById(R.id.rv_result_history);
        assertEquals("Jackpot Result By Date", text(jackpotResults, R.id.tv_selected_history_topic));
        pickDate(jackpotResults, st.today().minusDays(1));
        idleUntil(() -> jrv.getAdapter().getItemCount() == 6);
        assertEquals("12", text(row(jrv, 1), R.id.tv_result));
        assertEquals("12:30 PM", text(row(jrv, 1), R.id.tv_result_time));
        // Holding st's lock keeps the answer for three days back from coming; the old day's rows
        // must be gone before it arrives.
        synchronized (st) { // the answer waits; the old day's rows go at once
            pickDate(jackpotResults, st.today().minusDays(3));
            assertEquals(0, jrv.getChildCount());
        }
        // After the lock is released the loader hides, the list stays empty and the empty text
        // shows.
        idleUntil(() -> !jackpotResults.findViewById(R.id.lottieLoader).isShown());
        idleUntil(() -> jrv.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, jackpotResults.findViewById(R.id.tv_no_result_history_found).getVisibility());
    }

    @Test
    public void jackpotMarketsFromDashboard() {
        KuberJackpotActivity jackpot = openJackpot(loginAs("rahul", "rahul123"));
        RecyclerView rv = jackpot.findViewById(R.id.rv_jackpot_games);
        // The jackpot balance arrives on its own request, so it is awaited before rows are read.
        idleUntil(() -> text(jackpot, R.id.tvWalletBalance).equals("₹14320"));
        // At 11:30, row 0 (10:30 AM) has closed and row 1 is open.
        View closed = row(rv, 0), open = row(rv, 1);
        assertEquals("10:30 AM", text(closed, R.id.tv_starline_game_time));
        assertEquals("Betting Closed For Today", text(closed, R.id.tv_starline_game_status));
        // The jackpot mask is two characters, against the starline's "***-*".
        assertEquals("**", text(closed, R.id.tv_starline_game_result));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.btn_closed_starline_game).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_play_starline_game).getVisibility());
        // the mistake: tapping a closed game starts nothing
        closed.findViewById(R.id.btn_closed_starline_game).performClick();
        idle();
        assertNull(shadowOf(jackpot).peekNextStartedActivity());

        // The result declared here shows in row 0; moving the clock to 12:40 closes the 12:30 PM
        // game in row 1.
        st.declareJackpot(st.today(), 1, "37");
        at(LocalTime.of(12, 40));
        pull(jackpot, R.id.swipe_refresh_layout);
        // The loading dialog closes only after both the games and the balance have answered.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // games and balance answered
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("Betting Closed For Today", text(row(rv, 1), R.id.tv_starline_game_status));
        assertEquals("37", text(row(rv, 0), R.id.tv_starline_game_result));
        // the network fails on a pull: the shown games stay listed
        backend.stop();
        pull(jackpot, R.id.swipe_refresh_layout);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A pull that fails at the network leaves the 6 shown games in place.
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    @Test
    public void jackpotBids() {
        DashboardActivity dash = loginAs("rahul", "rahul123");
        KuberJackpotActivity jackpot = openJackpot(dash);
        RecyclerView rv = jackpot.findViewById(R.id.rv_jackpot_games);
        // Row 1 is the 12:30 PM jackpot game, which opens the jodi betting screen.
        row(rv, 1).findViewById(R.id.btn_play_starline_game).performClick();
        JackpotBettingDashboardActivity bet = waitFor(jackpot, JackpotBettingDashboardActivity.class);
        idleUntil(() -> text(bet, R.id.tvWalletBalance).equals("14320"));
        assertEquals("JACKPOT 12:30 PM Jodi Dashboard", text(bet, R.id.tvToolbarTitle));
        // the mistake: one digit is no jodi
        addBid(bet, R.id.et_digits, "4", "10");
        assertEquals("Please enter valid details", ShadowToast.getTextOfLatestToast());
        addBid(bet, R.id.et_digits, "45", "10");
        addBid(bet, R.id.et_digits, "07", "15");
        AlertDialog confirm = submit(bet);
        // Bids of 10 and 15 total 25, so the dialog shows 14320 − 25 = 14295.
        assertEquals("14295", text(confirm, R.id.tv_wallet_after_deduction));
        confirmBid(confirm);
        assertEquals(14295, st.balance("rahul"));

        click(dash, R.id.btn_all_history);
        HistoryActivity history = waitFor(dash, HistoryActivity.class);
        click(history, R.id.btn_jackpot_history);
        BiddingHistoryActivity list = waitFor(history, BiddingHistoryActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_bidding_history);
        // The jackpot history lists 3 rows, with the two new bids first, newest on top.
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("07", text(row(rows, 0), R.id.tv_bid_digit));
        assertEquals("45", text(row(rows, 1), R.id.tv_bid_digit));
    }

    @Test
    public void topWinners() {
        DashboardActivity dash = loginAs("rahul", "rahul123");
        click(dash, R.id.btn_more_items);
        MoreItemsActivity more = waitFor(dash, MoreItemsActivity.class);
        click(more, R.id.nav_top_five_winner);
        TopWinnersActivity top = waitFor(more, TopWinnersActivity.class);
        RecyclerView rv = top.findViewById(R.id.rv_top_five_winners);
        idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        View first = row(rv, 0);
        // Each winner field carries the adapter's " :  " prefix before its value.
        assertEquals(" :  amit", text(first, R.id.tv_user_name));
        assertEquals(" :  10000", text(first, R.id.tv_deposit_amount));
        assertEquals(" :  NIGHT STAR OPEN", text(first, R.id.tv_game_name));
        assertEquals(" :  6-129", text(first, R.id.tv_game_digit));
        assertEquals(" :  " + dayMonthYear(st.today().minusDays(1)), text(first, R.id.tv_open_days));

        // The id's spelling is used as it stands.
        click(more, R.id.nav_top_five_starlinw_winner);
        TopStarlineWinnersActivity starline = waitFor(more, TopStarlineWinnersActivity.class);
        RecyclerView srv = starline.findViewById(R.id.rv_top_starline_winners);
        // The starline list holds 4 winners, ordered so that row 0 has the largest amount.
        idleUntil(() -> srv.getAdapter().getItemCount() == 4);
        assertEquals(" :  3200", text(row(srv, 0), R.id.tv_deposit_amount));
        assertEquals(" :  1000", text(row(srv, 2), R.id.tv_deposit_amount));

        // no starline winners: the empty text
        st.bids.removeIf(b -> b.kind.equals("starline"));
        click(more, R.id.nav_top_five_starlinw_winner);
        TopStarlineWinnersActivity none = waitFor(more, TopStarlineWinnersActivity.class);
        idleUntil(() -> none.findViewById(R.id.tv_no_winner_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.rv_top_starline_winners).getVisibility());
    }

    // ---- helpers ----

    private void at(LocalTime time) {
        // A fixed clock at today's date and the given time in IST; today() is read from the
        // current clock, so the day does not change, only the time.
        st.clock = Clock.fixed(st.today().atTime(time).atZone(State.IST).toInstant(), State.IST);
    }

    private StarlineDashboardActivity openStarline() {
        return openStarline(loginAs("rahul", "rahul123"));
    }

    private StarlineDashboardActivity openStarline(DashboardActivity dash) {
        click(dash, R.id.btn_kuber_starline);
        StarlineDashboardActivity starline = waitFor(dash, StarlineDashboardActivity.class);
        RecyclerView rv = starline.findViewById(R.id.rv_starline_games);
        // Waiting for all 12 rows means the slot list has loaded before the caller reads it.
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        return starline;
    }

    /**
     * row picks the slot in the list and typeButton the bet type on the game-type screen.
     */
    private StarlineBettingDasboardActivity openStarlineBetting(int row, int typeButton) {
        StarlineDashboardActivity starline = openStarline();
        row(starline.findViewById(R.id.rv_starline_games), row).findViewById(R.id.btn_play_starline_game).performClick();
        StarlineGameDashboardActivity types = waitFor(starline, StarlineGameDashboardActivity.class);
        click(types, typeButton);
        return waitFor(types, StarlineBettingDasboardActivity.class);
    }

    private KuberJackpotActivity openJackpot(DashboardActivity dash) {
        click(dash, R.id.btn_kuber_jackpot);
        KuberJackpotActivity jackpot = waitFor(dash, KuberJackpotActivity.class);
        RecyclerView rv = jackpot.findViewById(R.id.rv_jackpot_games);
        // The jackpot list is loaded once it holds its 6 games.
        idleUntil(() -> rv.getAdapter().getItemCount() == 6);
        return jackpot;
    }

    /** The user's pull on the list: the refresh layout's listener, then its 2 s delay. */
    private static void pull(Activity activity, int layout) {
        SwipeRefreshLayout srl = activity.findViewById(layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        // Advancing the main looper 2 s runs the delayed work the refresh posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static AlertDialog submit(Activity bet) {
        click(bet, R.id.btnSubmitBid);
        // After a submit with at least one bid, the latest dialog is the confirm dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Submit in the confirm dialog; returns the success dialog. */
    private static AlertDialog confirmBid(AlertDialog confirm) {
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        // The wait ends on an AlertDialog other than the confirm dialog, which is the success
        // dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pickDate(Activity screen, LocalDate day) {
        screen.findViewById(R.id.btn_select_result_date).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so March (3) is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The screen must echo the picked day before any results load.
        assertEquals(dayMonthYear(day), text(screen, R.id.tv_selected_date));
    }

    /** The row view at a position, laid out. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Measuring and laying out at a fixed 1080×4000 makes the RecyclerView bind the
        // scrolled-to row; without a layout pass findViewHolderForAdapterPosition has no holder to
        // return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
