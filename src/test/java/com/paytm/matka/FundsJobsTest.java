/*
 * Drives the funds and history screens end to end, as a user would, through the base class. Each
 * test logs in with dashboard(), moves between screens with clicks and waitFor(), and checks what
 * is shown against the backend's State: balances, fund records, ledger entries and bids. Backend
 * state is also changed directly mid-test to stand for an admin decision, a gateway credit, a
 * payment setting, or a one-off failure (failNext). The helpers at the end read list rows by
 * binding each adapter position into a fresh holder, read dialog text by walking its view tree,
 * and end a scroll by reporting an idle scroll state, which is what makes paged lists ask for
 * more.
 */
package com.paytm.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.paytm.matka.ui.activities.AccountStatementActivity;
import com.paytm.matka.ui.activities.AddFundsViaUpiActivity;
import com.paytm.matka.ui.activities.BiddingHistoryActivity;
import com.paytm.matka.ui.activities.DashboardActivity;
import com.paytm.matka.ui.activities.FundsActivity;
import com.paytm.matka.ui.activities.FundsHistoryActivity;
import com.paytm.matka.ui.activities.HistoryActivity;
import com.paytm.matka.ui.activities.HowToAddFundsActivity;
import com.paytm.matka.ui.activities.PaymentWebViewActivity;
import com.paytm.matka.ui.activities.WithdrawFundsActivity;
import com.switchpay.android.SwitchPayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.State;

/** Funds and histories: add funds, withdraw, account statement, bid histories, funds menu and fund history. */
public class FundsJobsTest extends AppTestBase {
    /**
     * Row field ids of an account statement item, in display order; fields() joins them as
     * narration|type|amount|balance, the form the statement assertions compare against.
     */
    private static final int[] STATEMENT = {R.id.tv_statement_narration, R.id.tv_statement_trans_type, R.id.tv_statement_amount, R.id.tv_statement_balance};

    @Test
    public void addFundsThroughWebGateway() throws Exception {
        // dashboard() waits until the wallet matches the backend balance, so the ₹14320 checked on
        // the add-funds screen is the synced value.
        DashboardActivity dash = dashboard("rahul", "rahul123");
        AddFundsViaUpiActivity add = addFunds(dash);
        assertEquals("₹14320", text(add, R.id.tvWalletBalance));
        click(add, R.id.tv_how_to_add_funds);
        HowToAddFundsActivity how = waitFor(add, HowToAddFundsActivity.class);
        // The how-to page comes from the second base URL, which setup wrote as base_url in the
        // remote-config settings, so this proves the screen builds its link from that setting.
        assertEquals(backend.baseUrl2() + "how_to_add_funds.php", shadowOf(web(how)).getLastLoadedUrl());

        // Keeps the latest dialog before the too-small amount; assertSame afterwards proves the
        // refusal is only a toast and no chooser opened.
        Dialog before = dialog();
        type(add, R.id.et_add_funds, "100"); // below the server's minimum of 500
        click(add, R.id.btn_add_funds);
        assertEquals("Please enter a valid amount", ShadowToast.getTextOfLatestToast());
        assertSame(before, dialog());
        // The preset chip fills the field with 1000, above the 500 minimum, so the next tap opens
        // the chooser.
        click(add, R.id.tv_one_thousand);
        assertEquals("1000", text(add, R.id.et_add_funds));
        click(add, R.id.btn_add_funds);
        Dialog chooser = dialog();
        assertEquals("Pay Online", text(chooser, R.id.tv_other_upi_name));
        click(chooser, R.id.ll_other_payment);

        PaymentWebViewActivity pay = waitFor(add, PaymentWebViewActivity.class);
        String url = shadowOf(web(pay)).getLastLoadedUrl();
        // contains("&amount=1000&") pins the amount as a middle query parameter between the id and
        // later parameters, not merely somewhere in the URL.
        assertTrue(url, url.startsWith(backend.baseUrl2() + "payment_gateway.php?id=") && url.contains("&amount=1000&"));
        String page = fetchPage(url); // what the WebView shows
        // The fund record is read after the page fetch, and its order id has to appear in the page
        // the backend served.
        State.Fund deposit = lastFund();
        assertEquals("deposit pending 1000", deposit.type + " " + deposit.status + " " + deposit.amount);
        assertTrue(page.contains(deposit.orderId));
        // The page's exitme link, handed to the WebView client, is what finishes the payment
        // screen; returnTo then asserts that screen is finishing and forwards its result.
        followLink(web(pay), doneLink(page)); // the user taps the page's done link
        returnTo(add, pay);
        assertTrue(texts(dialog()).contains("Transaction Pending"));
        // A pending deposit leaves the backend balance unchanged; only settleFund below credits
        // it.
        assertEquals(14320, backend.state().balance("rahul"));

        // Approving the deposit in backend state, then tapping OK, makes the screen reload the
        // wallet: 14320 + 1000 = 15320.
        backend.state().settleFund(deposit.id, true, ""); // the admin approves it
        click(dialog(), R.id.btnTransactionSuccessOk);
        idleUntil(() -> text(add, R.id.tvWalletBalance).equals("₹15320"));
    }

    @Test
    public void unpaidGatewaysEndInFailureAndPaidInSuccess() throws Exception {
        DashboardActivity dash = dashboard("rahul", "rahul123");
        AddFundsViaUpiActivity add = addFunds(dash);
        // Fund record count before any attempt, so the end can show that none of the three unpaid
        // attempts left a record.
        int funds = backend.state().funds.size();

        // This gateway ends in a failure dialog without starting any screen; the result is awaited
        // on the looper.
        click(chooser(add, "1000"), R.id.ll_sambhavpay_payment_gateway);
        idleUntil(() -> texts(dialog()).contains("Transaction Failed"));
        click(dialog(), R.id.btnTransactionFailureOk);
        // The amount field is cleared after a failure, which is why each retry goes through
        // chooser() and types the amount again.
        assertEquals("", text(add, R.id.et_add_funds));

        click(chooser(add, "1000"), R.id.ll_switchpay_upi_payment_gateway);
        // The amount is passed with two decimals, 1000 becoming "1000.00"; peek leaves the intent
        // queued for waitFor to consume.
        assertEquals("1000.00", shadowOf(add).peekNextStartedActivity().getStringExtra("amount"));
        SwitchPayActivity switchPay = waitFor(add, SwitchPayActivity.class);
        // The SDK screen is never paid here; returnTo hands back whatever result it holds and the
        // screen treats it as a failure.
        returnTo(add, switchPay);
        assertTrue(texts(dialog()).contains("Transaction Failed"));
        click(dialog(), R.id.btnTransactionFailureOk);

        click(chooser(add, "1000"), R.id.ll_mb_payment_gateway_2);
        PaymentWebViewActivity pay = waitFor(add, PaymentWebViewActivity.class);
        assertTrue(shadowOf(web(pay)).getLastLoadedUrl().startsWith(backend.baseUrl2() + "payment_gateway.php?id="));
        // Backing out of the gateway page finishes it without reaching the exitme link.
        pay.onBackPressed(); // leaves the gateway page unpaid
        returnTo(add, pay);
        assertTrue(texts(dialog()).contains("Transaction Failed"));
        click(dialog(), R.id.btnTransactionFailureOk);
        // The loader hiding marks the wallet reload after the failure as done, so the balance
        // check below reads fresh data.
        idleUntil(() -> !add.findViewById(R.id.lottieLoader).isShown());
        assertEquals("₹14320", text(add, R.id.tvWalletBalance));
        assertEquals(14320, backend.state().balance("rahul"));
        assertEquals(funds, backend.state().funds.size());

        // A stand-in made "paid" here, in the test: the SDK's success callback, the gateway's credit.
        add.onSuccessStatus(new JSONObject().put("status", "SUCCESS"));
        // The success dialog follows from the SDK callback alone; the backend is credited on the
        // next line, before OK triggers the reload that should read 15320.
        assertTrue(texts(dialog()).contains("Transaction Successful"));
        backend.state().credit(backend.state().byUsername("rahul"), 1000, "Deposit", "");
        click(dialog(), R.id.btnTransactionSuccessOk);
        idleUntil(() -> text(add, R.id.tvWalletBalance).equals("₹15320"));
    }

    @Test
    public void upiIntentOrderAndServerRefusal() {
        DashboardActivity dash = dashboard("rahul", "rahul123");
        AddFundsViaUpiActivity add = addFunds(dash);
        // The limits were already loaded when max_amount is lowered, so the screen accepts 2000
        // and only the server's check can refuse it.
        backend.state().payment.addProperty("max_amount", 1000); // lowered after the screen loaded
        Dialog chooser = chooser(add, "2000");
        click(chooser, R.id.ll_mb_upi_intent_gateway);
        // Waits until a new dialog has replaced the chooser, which is the server's error dialog.
        idleUntil(() -> dialog() != chooser);
        assertEquals("Amount must be between 500 and 1000", text(dialog(), R.id.tv_error_message));
        click(dialog(), R.id.btn_error_msg_ok);
        // Nothing was started, so a refused amount produces no UPI intent.
        assertNull(shadowOf(add).peekNextStartedActivity());

        backend.state().payment.addProperty("max_amount", 100000);
        // The same chooser is tapped again after the error closes; with the limit raised, the
        // request now goes through.
        click(chooser, R.id.ll_mb_upi_intent_gateway);
        idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent pick = shadowOf(add).getNextStartedActivity();
        // The payment is offered through a system chooser, and the UPI intent itself travels
        // inside EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        State.Fund deposit = lastFund();
        // The deposit record exists before any UPI app answers, pending with the remark "UPI
        // intent".
        assertEquals("deposit pending 2000 UPI intent", deposit.type + " " + deposit.status + " " + deposit.amount + " " + deposit.remark);
        Uri upi = ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        // The upi URI carries the amount with two decimals in am and the deposit's order id in tr,
        // tying the payment to the record.
        assertEquals("upi 2000.00 " + deposit.orderId, upi.getScheme() + " " + upi.getQueryParameter("am") + " " + upi.getQueryParameter("tr"));

        // A cancelled result from the UPI app still shows Transaction Pending rather than a
        // failure.
        shadowOf(add).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(texts(dialog()).contains("Transaction Pending"));
        click(dialog(), R.id.btnTransactionSuccessOk);
        Intent home = shadowOf(add).getNextStartedActivity(); // back to a fresh Dashboard
        // OK on that dialog starts the dashboard with FLAG_ACTIVITY_CLEAR_TASK, checked by masking
        // the flags.
        assertTrue(home.getComponent().getClassName().endsWith("DashboardActivity") && (home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void serverSwitchesShapeTheAddFundsScreen() {
        DashboardActivity dash = dashboard("rahul", "rahul123");
        // add_fund_flag is set to 0 before the screen opens because the screen reads the payment
        // settings on load; the Add button is then GONE and the pause message shown.
        backend.state().payment.addProperty("add_fund_flag", 0);
        AddFundsViaUpiActivity add = addFunds(dash);
        assertEquals(View.GONE, add.findViewById(R.id.btn_add_funds).getVisibility());
        assertTrue(add.findViewById(R.id.tv_add_fund_flag_message).isShown());
        assertEquals("Add funds is paused for a while.", text(add, R.id.tv_add_fund_flag_message));
        add.finish();

        backend.state().payment.addProperty("add_fund_flag", 1);
        // add_fund is a separate switch from add_fund_flag: at 0 the button becomes INVISIBLE
        // rather than GONE, and no message is checked.
        backend.state().payment.addProperty("add_fund", 0);
        add = addFunds(dash);
        assertEquals(View.INVISIBLE, add.findViewById(R.id.btn_add_funds).getVisibility());
        add.finish();

        backend.state().payment.addProperty("add_fund", 1);
        // Gateway switches are the string "0" here, unlike the integer flags above.
        for (String k : new String[]{"sambhavpay_payment_gateway", "mb_payment_gateway_2"}) backend.state().payment.addProperty(k, "0");
        add = addFunds(dash);
        Dialog chooser = chooser(add, "500");
        // Each row should be shown exactly when its gateway was left on: the two switched-off rows
        // are hidden and the other three visible.
        for (int row : new int[]{R.id.ll_sambhavpay_payment_gateway, R.id.ll_other_payment, R.id.ll_mb_payment_gateway_2, R.id.ll_switchpay_upi_payment_gateway, R.id.ll_mb_upi_intent_gateway})
            assertEquals(row != R.id.ll_sambhavpay_payment_gateway && row != R.id.ll_mb_payment_gateway_2, chooser.findViewById(row).isShown());
        click(chooser, R.id.btn_close_upi_payment);
        add.finish();

        // With these three keys also off, on top of the two from before, Add leads to Payment
        // Unavailable, and that dialog's button finishes the screen.
        for (String k : new String[]{"mb_payment_gateway", "switchpay_PG", "mb_upi_intent"}) backend.state().payment.addProperty(k, "0");
        AddFundsViaUpiActivity off = addFunds(dash);
        type(off, R.id.et_add_funds, "500");
        click(off, R.id.btn_add_funds);
        assertTrue(texts(dialog()).contains("Payment Unavailable"));
        click(dialog(), R.id.btnPaymentGatewayDisabled);
        assertTrue(off.isFinishing());
    }

    @Test
    public void withdrawHoldsPointsAsPendingRequest() {
        DashboardActivity dash = dashboard("rahul", "rahul123");
        click(dash, R.id.btn_withdraw_fund);
        WithdrawFundsActivity w = waitFor(dash, WithdrawFundsActivity.class);
        assertEquals("₹14320", text(w, R.id.tv_wallet_balance));
        // Fund record count before the too-small request; it must stay the same, which shows the
        // minimum is checked before any request is sent.
        int funds = backend.state().funds.size();
        type(w, R.id.et_withdraw_funds, "500"); // below the minimum of 1000
        click(w, R.id.btn_withdraw_funds);
        assertTrue(texts(dialog()).contains("Minimum Withdraw Amount"));
        click(dialog(), R.id.btn_minimum_amount_withdraw_ok);
        assertEquals(funds, backend.state().funds.size());

        type(w, R.id.et_withdraw_funds, "2000");
        click(w, R.id.btn_withdraw_funds);
        idleUntil(() -> texts(dialog()).contains("Withdraw Request Sent"));
        assertEquals("", text(w, R.id.et_withdraw_funds));
        // The withdrawal comes out of the balance as soon as it is requested, 14320 - 2000 =
        // 12320, while the request itself stays pending.
        assertEquals(12320, backend.state().balance("rahul"));
        State.Fund f = lastFund();
        assertEquals("withdraw pending 2000", f.type + " " + f.status + " " + f.amount);
        click(dialog(), R.id.btn_withdraw_success);
        // OK on the success dialog makes the screen reload the wallet, awaited until it shows the
        // reduced balance.
        idleUntil(() -> text(w, R.id.tv_wallet_balance).equals("₹12320"));

        click(dash, R.id.btn_account_statement);
        AccountStatementActivity s = waitFor(dash, AccountStatementActivity.class);
        idleUntil(() -> count(s, R.id.rv_account_statement) > 0);
        // The newest statement row is the withdrawal: a narration with the order id, a debit of
        // 2000 and the balance after it.
        assertEquals("Withdraw request " + f.orderId + "|debit|2000|12320", fields(rows(s, R.id.rv_account_statement).get(0), STATEMENT));
    }

    @Test
    public void withdrawChecksAndServerRefusal() {
        DashboardActivity dash = dashboard("amit", "amit123");
        // Balance before the attempt, to prove the refused request changed nothing.
        long balance = backend.state().balance("amit");
        click(dash, R.id.btn_withdraw_fund);
        WithdrawFundsActivity w = waitFor(dash, WithdrawFundsActivity.class);
        Dialog before = dialog();
        // An empty field gets an EditText error and no dialog; assertSame checks that the latest
        // dialog is unchanged.
        click(w, R.id.btn_withdraw_funds);
        assertEquals("Invalid amount", ((EditText) w.findViewById(R.id.et_withdraw_funds)).getError().toString());
        assertSame(before, dialog());

        type(w, R.id.et_withdraw_funds, "1000"); // amit has no bank details
        click(w, R.id.btn_withdraw_funds);
        // The dialog may be null, or still an earlier one, until the server answers, so the wait
        // also needs its error-message view.
        idleUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_error_message) != null);
        assertEquals("Please add bank details", text(dialog(), R.id.tv_error_message));
        // After a server refusal the typed amount stays, unlike a successful request, which clears
        // the field.
        assertEquals("1000", text(w, R.id.et_withdraw_funds));
        assertEquals(balance, backend.state().balance("amit"));
    }

    @Test
    public void accountStatementNewestFirstPaged() {
        DashboardActivity dash = dashboard("rahul", "rahul123");
        State.User rahul = backend.state().byUsername("rahul");
        // Eight credits of 1 to 8 add 36, so the newest row's balance is 14320 + 36 = 14356.
        for (int i = 1; i <= 8; i++) backend.state().credit(rahul, i, "Bonus " + i, "");
        // This user's ledger narrations in backend order; reversed below to match the screen's
        // newest-first order.
        List<String> ledger = new ArrayList<>(backend.state().ledger.stream().filter(e -> e.userId() == rahul.id).map(State.Entry::narration).toList());
        Collections.reverse(ledger); // newest first
        click(dash, R.id.btn_account_statement);
        AccountStatementActivity s = waitFor(dash, AccountStatementActivity.class);
        // The first page holds 10 rows.
        idleUntil(() -> count(s, R.id.rv_account_statement) == 10);
        assertEquals("Bonus 8|credit|8|14356", fields(rows(s, R.id.rv_account_statement).get(0), STATEMENT));

        // Scrolling to the last item and then reporting an idle scroll state is what makes the
        // screen ask for the next page.
        scrollToEnd(s, R.id.rv_account_statement);
        idleUntil(() -> count(s, R.id.rv_account_statement) == ledger.size());
        assertEquals(ledger, rows(s, R.id.rv_account_statement).stream().map(r -> text(r, R.id.tv_statement_narration)).toList());

        scrollToEnd(s, R.id.rv_account_statement); // past the last page: nothing is asked or added
        idleUntil(() -> !s.findViewById(R.id.lottieLoader).isShown());
        // The count is unchanged, so the scroll past the last page added nothing.
        assertEquals(ledger.size(), count(s, R.id.rv_account_statement));
    }

    @Test
    public void pagesLoadOnceInOrderAndAFailedPageLoadsAgain() {
        DashboardActivity dash = dashboard("rahul", "rahul123");
        State.User rahul = backend.state().byUsername("rahul");
        // 15 credits and 20 deposits; the comments below give the row counts that result, each
        // spread over three pages of 10.
        for (int i = 1; i <= 20; i++) {
            if (i <= 15) backend.state().credit(rahul, i, "Bonus " + i, "");
            backend.state().deposit(rahul, i, "");
        }
        List<String> ledger = new ArrayList<>(backend.state().ledger.stream().filter(e -> e.userId() == rahul.id).map(State.Entry::narration).toList());
        List<String> funds = new ArrayList<>(backend.state().funds.stream().filter(f -> f.userId == rahul.id).map(f -> f.type + "|" + f.amount).toList());
        Collections.reverse(ledger); // newest first: 26 rows, 3 pages
        Collections.reverse(funds); // 22 rows, 3 pages
        click(dash, R.id.btn_account_statement);
        AccountStatementActivity s = waitFor(dash, AccountStatementActivity.class);
        idleUntil(() -> count(s, R.id.rv_account_statement) == 10);
        // Makes the backend fail the next request to the report endpoint, so the request for page
        // 2 fails.
        backend.failNext = "/api/report.php";
        scrollToEnd(s, R.id.rv_account_statement); // page 2 fails; the next scroll asks for it again
        idleUntil(() -> !s.findViewById(R.id.lottieLoader).isShown());
        // Here the failed page is asked for again. Two idle events before it arrives must add it
        // only once, for exactly 20 rows, and a last scroll loads page 3.
        dragTwiceThenScroll(s, R.id.rv_account_statement);
        // Comparing the whole list proves the pages arrived in order, with no row missing or
        // repeated.
        assertEquals(ledger, rows(s, R.id.rv_account_statement).stream().map(r -> text(r, R.id.tv_statement_narration)).toList());

        click(dash, R.id.tvWalletBalance);
        FundsActivity menu = waitFor(dash, FundsActivity.class);
        click(menu, R.id.btn_fund_history);
        FundsHistoryActivity h = waitFor(menu, FundsHistoryActivity.class);
        idleUntil(() -> count(h, R.id.rv_funds_history) == 10);
        dragTwiceThenScroll(h, R.id.rv_funds_history);
        // Fund rows are compared as type|amount, newest first, after the same two-idle-events
        // check on this list.
        assertEquals(funds, rows(h, R.id.rv_funds_history).stream().map(r -> fields(r, R.id.tv_fund_type, R.id.tv_fund_amount)).toList());
    }

    @Test
    public void bidHistoriesListBidsWithResults() {
        DashboardActivity dash = dashboard("rahul", "rahul123");
        click(dash, R.id.btn_all_history);
        HistoryActivity menu = waitFor(dash, HistoryActivity.class);
        View bidding = menu.findViewById(R.id.btn_bidding_history);
        bidding.performClick();
        bidding.performClick(); // a double tap opens one screen
        idle();
        assertHistory(menu, "Bidding History", "main");
        // waitFor in assertHistory consumed the one queued start, so null here proves the second
        // tap started nothing more.
        assertNull(shadowOf(menu).peekNextStartedActivity());
        // Count of Volley dispatcher threads after the first history has loaded; it must not grow
        // as the next histories load.
        long dispatchers = dispatchers();
        click(menu, R.id.btn_starline_history);
        assertHistory(menu, "Starline History", "starline");
        click(menu, R.id.btn_jackpot_history);
        assertHistory(menu, "Jackpot History", "jackpot");
        assertEquals(dispatchers, dispatchers()); // the app's one request queue serves every page
    }

    /**
     * Each started Volley RequestQueue runs its own NetworkDispatcher threads, so this count rises
     * if a screen creates a new queue.
     */
    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(com.android.volley.NetworkDispatcher.class::isInstance).count();
    }

    @Test
    public void fundsMenuPassesUserOnAndListsFundHistory() {
        DashboardActivity dash = dashboard("rahul", "rahul123");
        click(dash, R.id.tvWalletBalance);
        FundsActivity funds = waitFor(dash, FundsActivity.class);
        click(funds, R.id.btn_add_funds);
        AddFundsViaUpiActivity add = waitFor(funds, AddFundsViaUpiActivity.class);
        assertEquals("₹14320", text(add, R.id.tvWalletBalance));
        add.finish();

        click(funds, R.id.btn_withdraw_funds);
        WithdrawFundsActivity w = waitFor(funds, WithdrawFundsActivity.class);
        assertEquals("₹14320", text(w, R.id.tv_wallet_balance));
        type(w, R.id.et_withdraw_funds, "20000"); // more than the wallet holds
        click(w, R.id.btn_withdraw_funds);
        // 20000 is more than the 14320 shown, and the screen refuses it with a dialog.
        assertTrue(texts(dialog()).contains("Insufficient Balance"));
        click(dialog(), R.id.btn_insufficient_balance_ok);
        type(w, R.id.et_withdraw_funds, "1500");
        click(w, R.id.btn_withdraw_funds);
        idleUntil(() -> texts(dialog()).contains("Withdraw Request Sent"));
        w.finish();

        click(funds, R.id.btn_fund_history);
        FundsHistoryActivity h = waitFor(funds, FundsHistoryActivity.class);
        idleUntil(() -> count(h, R.id.rv_funds_history) > 0);
        // Newest first: the 1500 request just made, then a 1000 pending withdrawal and a 10000
        // approved deposit the backend already holds for this user.
        assertEquals(List.of("withdraw|1500|pending", "withdraw|1000|pending", "deposit|10000|approved"),
                rows(h, R.id.rv_funds_history).stream().map(r -> fields(r, R.id.tv_fund_type, R.id.tv_fund_amount, R.id.tv_fund_status)).toList());
    }

    @Test
    public void newUserSeesEmptyStatementAndHistories() {
        // A freshly added user with no ledger entries, funds or bids, so each of the three lists
        // must show its empty-state view.
        backend.state().addUser("Neha Verma", "neha", "+919812345678", "neha@example.com", "neha123", "");
        DashboardActivity dash = dashboard("neha", "neha123");
        click(dash, R.id.btn_account_statement);
        AccountStatementActivity s = waitFor(dash, AccountStatementActivity.class);
        idleUntil(() -> s.findViewById(R.id.tv_no_statement_found).isShown());

        click(dash, R.id.tvWalletBalance);
        FundsActivity funds = waitFor(dash, FundsActivity.class);
        click(funds, R.id.btn_fund_history);
        FundsHistoryActivity h = waitFor(funds, FundsHistoryActivity.class);
        idleUntil(() -> h.findViewById(R.id.tv_no_fund_history_found).isShown());

        click(dash, R.id.btn_all_history);
        HistoryActivity menu = waitFor(dash, HistoryActivity.class);
        click(menu, R.id.btn_jackpot_history);
        BiddingHistoryActivity b = waitFor(menu, BiddingHistoryActivity.class);
        idleUntil(() -> b.findViewById(R.id.tv_no_history_available).isShown());
    }

    // ---- helpers ----

    private DashboardActivity dashboard(String user, String password) {
        // The wallet must read "₹" plus the backend balance with no digit grouping, such as
        // "₹14320".
        DashboardActivity dash = loginAs(user, password);
        idleUntil(() -> text(dash, R.id.tvWalletBalance).equals("₹" + backend.state().balance(user)));
        return dash;
    }

    private AddFundsViaUpiActivity addFunds(DashboardActivity dash) {
        click(dash, R.id.btn_add_fund);
        AddFundsViaUpiActivity add = waitFor(dash, AddFundsViaUpiActivity.class);
        // The minimum-amount message shows that the payment settings have arrived; tests rely on
        // them being loaded before they type an amount.
        idleUntil(() -> text(add, R.id.tv_min_amount_message).equals("*Please enter minimum 500 Rs"));
        return add;
    }

    /**
     * Types the amount and taps Add, then returns the latest dialog, which is the chooser only
     * when the amount is accepted and gateways are on.
     */
    private static Dialog chooser(AddFundsViaUpiActivity add, String amount) {
        type(add, R.id.et_add_funds, amount);
        click(add, R.id.btn_add_funds);
        return dialog();
    }

    /** Opens the history, checks its title and rows against the backend's bids of that kind, newest first. */
    private void assertHistory(HistoryActivity menu, String title, String kind) {
        BiddingHistoryActivity h = waitFor(menu, BiddingHistoryActivity.class);
        assertEquals(title, text(h, R.id.tvToolbarTitle));
        // Bids are always filtered for the same fixed test user that these history tests log in
        // as.
        int uid = backend.state().byUsername("rahul").id;
        List<String> bids = new ArrayList<>(backend.state().bids.stream().filter(b -> b.userId == uid && b.kind.equals(kind))
                .map(b -> b.digit + "|" + b.points + "|" + b.status).toList());
        Collections.reverse(bids); // newest first
        // Waiting for the exact count ensures that all bids of this kind have loaded before the
        // rows are compared.
        idleUntil(() -> count(h, R.id.rv_bidding_history) == bids.size());
        assertEquals(bids, rows(h, R.id.rv_bidding_history).stream().map(r -> fields(r, R.id.tv_bid_digit, R.id.tv_bid_amount, R.id.tv_bid_result)).toList());
        // Finishing the history returns to the menu screen before the next history is opened.
        h.finish();
    }

    private State.Fund lastFund() {
        // The last element of the backend's fund list is taken as the newest record.
        return backend.state().funds.get(backend.state().funds.size() - 1);
    }

    private static Dialog dialog() {
        // Can be null when no dialog has been shown yet, which is why one wait above checks for
        // null first.
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of views ids in a list row, joined by "|". */
    private static String fields(View row, int... ids) {
        StringBuilder b = new StringBuilder();
        // The separator goes only between fields, so three ids give "a|b|c".
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(text(row, id));
        return b.toString();
    }

    /** Every text shown in the dialog. */
    private static String texts(Dialog d) {
        StringBuilder b = new StringBuilder();
        // Starting at the window's decor view includes the title, message and button texts alike.
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Only visible TextViews count, each followed by '|', so hidden views in the same layout
        // can't satisfy a contains() check.
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
    }

    private static int count(Activity a, int list) {
        // Counts adapter items rather than laid-out children, so rows not on screen count too.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** Each item of the list, bound as the list shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        RecyclerView.Adapter ad = rv.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // A fresh holder bound per position reads every item without layout or scrolling; the
            // holders are never attached to the list.
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    private static void scrollToEnd(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        // a fling that came to rest, as the user's scroll ends
        ReflectionHelpers.callInstanceMethod(RecyclerView.class, rv, "dispatchOnScrollStateChanged",
                ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
    }

    /** The scroll state changes twice before the next page arrives: that page alone is added. Then one more scroll. */
    private static void dragTwiceThenScroll(Activity a, int list) {
        scrollToEnd(a, list);
        // A second idle event right after the first, sent before the next page can arrive.
        ReflectionHelpers.callInstanceMethod(RecyclerView.class, a.findViewById(list), "dispatchOnScrollStateChanged",
                ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        long settled = System.currentTimeMillis() + 500;
        // Waits at least 500 ms as well as for 20 rows, so a page added twice would show up as
        // more than 20 in the assertion below.
        idleUntil(() -> System.currentTimeMillis() > settled && count(a, list) >= 20);
        assertEquals(20, count(a, list));
        // A final scroll asks for the last page; the loader hiding means that request has
        // finished.
        scrollToEnd(a, list);
        idleUntil(() -> !a.findViewById(R.id.lottieLoader).isShown());
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.web_view);
    }

    private static String doneLink(String page) {
        // Takes the first href containing "exitme", the link that ends the payment; when none is
        // found, the assertion message is the whole page.
        Matcher m = Pattern.compile("href=\"([^\"]*exitme[^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnTo(Activity parent, Activity child) {
        // Fails unless the child has finished; its starting intent, result code and result data
        // are then delivered to the parent as the result.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
