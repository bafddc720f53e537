/*
 * Tests the informational screens against the stub backend under Robolectric: the rules and
 * game-rates WebViews, the notification inbox, refer and earn, and the call/WhatsApp/Telegram
 * contact dialog. Each test logs in through the AppTestBase helpers, drives views by id and reads
 * results from Robolectric shadows. Between loads, tests edit backend.state() to show that a
 * screen reflects the backend's current data. The private helpers at the end open the contact
 * dialog, find it among shown dialogs, reach the More items screen and read values from the
 * backend's app config.
 */
package com.paytm.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.paytm.matka.ui.activities.ActivityReferAndEarn;
import com.paytm.matka.ui.activities.AddFundsViaUpiActivity;
import com.paytm.matka.ui.activities.DashboardActivity;
import com.paytm.matka.ui.activities.GameRatesActivity;
import com.paytm.matka.ui.activities.MoreItemsActivity;
import com.paytm.matka.ui.activities.NoticeBoardRulesActivity;
import com.paytm.matka.ui.activities.NotificationsActivity;
import com.paytm.matka.ui.activities.WithdrawFundsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.server.State;

/** More items (rules, game rates, refer and earn), the notification inbox and the contact dialog. */
public class InformationScreensTest extends AppTestBase {

    @Test
    public void rulesPageKeepsLinksInsideAndClosesOnExitme() throws IOException {
        MoreItemsActivity more = openMoreItems();
        click(more, R.id.nav_notice_board_rules);
        NoticeBoardRulesActivity rules = waitFor(more, NoticeBoardRulesActivity.class);
        WebView web = rules.findViewById(R.id.web_view);
        String url = backend.baseUrl2() + "rules.php";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // fetchPage reads the served page directly, because the shadow WebView only records which
        // URL was loaded.
        assertTrue(fetchPage(url).contains("Minimum bid is 5 points."));
        assertEquals("Notice Board / Rules", text(rules, R.id.tvToolbarTitle));

        // An ordinary link stays inside the screen's WebView.
        assertTrue(followLink(web, backend.baseUrl2() + "privacy-policy.php"));
        assertEquals(backend.baseUrl2() + "privacy-policy.php", shadowOf(web).getLastLoadedUrl());
        assertFalse(rules.isFinishing());

        // A link carrying exitme=1 ends the screen with RESULT_OK instead of being loaded.
        followLink(web, backend.baseUrl2() + "payment_gateway.php?exitme=1");
        assertTrue(rules.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rules).getResultCode());

        // The page's app.close_popup() leaves like back, cancelled.
        click(more, R.id.nav_notice_board_rules);
        NoticeBoardRulesActivity again = waitFor(more, NoticeBoardRulesActivity.class);
        // The shadow returns the object registered under the name "app". Calling close_popup on it
        // directly plays the part of the page's script.
        Object js = shadowOf((WebView) again.findViewById(R.id.web_view)).getJavascriptInterface("app");
        ((NoticeBoardRulesActivity.MyJavaScriptInterface) js).close_popup();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void gameRatesPageShowsTheBackendsRates() throws IOException {
        MoreItemsActivity more = openMoreItems();
        click(more, R.id.nav_game_rates);
        GameRatesActivity rates = waitFor(more, GameRatesActivity.class);
        assertEquals("Game Rates", text(rates, R.id.tvToolbarTitle));
        String url = shadowOf((WebView) rates.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(backend.baseUrl2() + "game_rates.php", url);
        String page = fetchPage(url);
        assertTrue(page, page.contains("<td>Single Digit</td><td>10 ka 95</td>"));
        assertTrue(page, page.contains("<td>Jodi</td><td>10 ka 900</td>"));

        // A changed rate shows on the next load of the page.
        backend.state().rate("main", "single").addProperty("win", 96);
        assertTrue(fetchPage(url).contains("<td>Single Digit</td><td>10 ka 96</td>"));
    }

    @Test
    public void notificationsListNewestFirstOrShowNone() {
        // One notice is seeded for another user and one for the logged-in user, both before login.
        // The inbox must leave out the other user's notice.
        State st = backend.state();
        State.Notice mine = new State.Notice(st.byUsername("rahul").id, "Deposit approved", "500 points added", st.now());
        st.notices.add(new State.Notice(st.byUsername("amit").id, "Not for rahul", "-", st.now()));
        st.notices.add(mine);
        DashboardActivity dash = loginAs("rahul", "rahul123");

        click(dash, R.id.id_toolbar_notification);
        NotificationsActivity inbox = waitFor(dash, NotificationsActivity.class);
        RecyclerView list = inbox.findViewById(R.id.rv_notifications);
        // Both conditions are needed: the adapter count can rise before the RecyclerView has bound
        // any child rows.
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        int rahul = st.byUsername("rahul").id;
        // Expected count is the notices addressed to user id 0 or to the logged-in user's id.
        assertEquals(st.notices.stream().filter(n -> n.userId() == 0 || n.userId() == rahul).count(), list.getAdapter().getItemCount());
        // Child 0 must be the notice that was added last.
        View first = list.getChildAt(0);
        assertEquals("Deposit approved", text(first, R.id.tv_notification_title));
        assertEquals("500 points added", text(first, R.id.tv_notification_description));
        // The date uses the pattern dd/MM/yyyy hh:mm a with English AM/PM, so a 16:05 stamp reads
        // 04:05 PM.
        assertEquals(mine.at().format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.ENGLISH)),
                text(first, R.id.tv_notification_date_time));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, inbox.findViewById(R.id.tv_no_notification_found).getVisibility());

        // Reopening the inbox with no notices checks the empty state: placeholder visible, list
        // gone.
        st.notices.clear();
        click(dash, R.id.id_toolbar_notification);
        NotificationsActivity empty = waitFor(dash, NotificationsActivity.class);
        idleUntil(() -> empty.findViewById(R.id.tv_no_notification_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rv_notifications).getVisibility());
    }

    @Test
    public void referAndEarnShowsCopiesAndSharesTheCode() {
        MoreItemsActivity more = openMoreItems();
        click(more, R.id.nav_refer_and_earn);
        ActivityReferAndEarn refer = waitFor(more, ActivityReferAndEarn.class);
        // The expected code is the referId stored on the user's backend record.
        String code = backend.state().byUsername("rahul").referId;
        assertEquals(code, text(refer, R.id.tv_referral_code));
        assertEquals("Share your referral code\nYour friend signs up with your code and you both get bonus points on the first deposit.",
                text(refer, R.id.tv_how_it_works_msg).trim());
        assertEquals(View.GONE, refer.findViewById(R.id.ic_copied_indicator).getVisibility());

        // Tapping the code copies it, toasts, and makes the copied indicator visible; it was GONE
        // before the tap.
        click(refer, R.id.tv_referral_code);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, refer.findViewById(R.id.ic_copied_indicator).getVisibility());

        click(refer, R.id.btn_refer_now);
        // getNextStartedActivity also removes the intent from the shadow's queue.
        Intent share = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String msg = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text must hold the code and a link that carries the same code as its id
        // parameter.
        assertTrue(msg, msg.contains("referral code : " + code + "\n\nhttps://referral.example/refer.php?id=" + code));
    }

    @Test
    public void contactDialogOnDashboardAddFundsAndWithdraw() {
        DashboardActivity dash = loginAs("rahul", "rahul123");
        // Expected targets come from the backend's app config, and the call number gets a tel:
        // prefix.
        String call = "tel:" + appConfig("call"), whatsapp = appConfig("whatsapp_link"), telegram = appConfig("telegram");
        assertContact(dash, R.id.btn_call, Intent.ACTION_VIEW, call);
        assertContact(dash, R.id.btn_whatsapp, Intent.ACTION_VIEW, whatsapp);
        assertContact(dash, R.id.btn_telegram, Intent.ACTION_VIEW, telegram);

        // Add funds and Withdraw need the user details the market list brings.
        RecyclerView markets = dash.findViewById(R.id.rvMatkaGames);
        idleUntil(() -> {
            ArrayList<View> found = new ArrayList<>();
            markets.findViewsWithText(found, "SUNRISE", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        click(dash, R.id.btn_add_fund);
        AddFundsViaUpiActivity addFunds = waitFor(dash, AddFundsViaUpiActivity.class);
        assertContact(addFunds, R.id.btn_call, Intent.ACTION_VIEW, call);
        assertContact(addFunds, R.id.btn_telegram, Intent.ACTION_VIEW, telegram);

        click(dash, R.id.btn_withdraw_fund);
        WithdrawFundsActivity withdraw = waitFor(dash, WithdrawFundsActivity.class);
        assertEquals(appConfig("show_number"), text(withdraw, R.id.tv_user_mobile_no));
        // Withdraw places the call itself: without the call permission the tap does nothing.
        click(withdraw, R.id.ll_user_mobile_no);
        Dialog dialog = contactDialog();
        dialog.findViewById(R.id.btn_call).performClick();
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_close_call_or_whatsapp).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, Withdraw's call uses ACTION_CALL, where the other
        // screens use ACTION_VIEW.
        assertContact(withdraw, R.id.btn_call, Intent.ACTION_CALL, call);
        assertContact(withdraw, R.id.btn_whatsapp, Intent.ACTION_VIEW, whatsapp);
    }

    /** Opens the contact dialog from the screen's mobile-number row, taps one of its buttons and checks the intent it starts and that the dialog closes. */
    private void assertContact(Activity screen, int button, String action, String uri) {
        click(screen, R.id.ll_user_mobile_no);
        Dialog dialog = contactDialog();
        dialog.findViewById(button).performClick();
        // Reading the started intent also consumes it, so a later check sees only intents started
        // after this one.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // Both sides are compared as Uri values, so the config string must parse to the same Uri
        // the screen built.
        assertEquals(Uri.parse(uri), started.getData());
        assertFalse(dialog.isShowing());
    }

    /** The showing call/WhatsApp/Telegram dialog (a loading dialog may have opened after it). */
    private static Dialog contactDialog() {
        // The scan runs from the most recently shown dialog backwards. It returns the latest one
        // that is still showing and has a btn_call view, which skips a loading dialog opened after
        // it.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.btn_call) != null) return shown.get(i);
        }
        throw new AssertionError("no contact dialog showing");
    }

    /**
     * Each call logs in again and opens a new dashboard before reaching More items.
     */
    private MoreItemsActivity openMoreItems() {
        DashboardActivity dash = loginAs("rahul", "rahul123");
        click(dash, R.id.btn_more_items);
        return waitFor(dash, MoreItemsActivity.class);
    }

    private String appConfig(String key) {
        // The value is read from the same app config object the backend serves, so expectations
        // follow any change a test makes to it.
        return backend.state().app.get(key).getAsString();
    }
}
