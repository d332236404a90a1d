/*
 * Drives the launcher's MainPresenter against LendingServer and checks both the screen and the
 * preferences that the presenter writes. Some calls leave the screen alone, so these tests wait on
 * preferences, on the dialog or on the server's request log instead.
 */
package com.bridavik.jkdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wdjk.jrweidlib.utils.SPUtils;
import com.wdjk.jrweidlib.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lending service's requests, through the launcher's MainPresenter and the stand-in server.
 */
public class MainPresenterTest extends AppTest {

    @Test
    public void activationIsSentOnce() {
        // Waits until the activation that onCreate sent has been recorded in the preferences.
        await(() -> SPUtils.getBoolean(app, "is_upload_activation", false));
        // getIndex gives screenAfter a reply to wait for, since the repeated activation is checked
        // through the server's log, not the screen.
        screenAfter(() -> {
            app.mainPresenter.activeDevice();
            app.mainPresenter.getIndex(false);
        });
        // Only one activation reached the server, even after the second activeDevice call.
        assertEquals(1, sent("/up/new_activation"));
    }

    @Test
    public void loginSavesTheTokenAndSendsItAfterwards() {
        String token = data(() -> app.mainPresenter.accountKitLogin("ak-code")).getString("token");
        // The issued token is saved under the key "token".
        assertEquals(token, SPUtils.getString(app, "token", null));
        data(() -> app.mainPresenter.IndexMe());
        // The server logs each request as its path, a space and the token sent with it.
        assertTrue(server.received.contains("/index/me " + token));
    }

    @Test
    public void aFailedLoginIsReportedAndNotSentAgain() {
        // An empty code is refused with an empty failure message, which leaves the screen blank.
        assertEquals("", screenAfter(() -> app.mainPresenter.accountKitLogin("")));
        assertEquals(1, sent("/auth/login_ak"));
        // With the server gone, the failure text switches to server_unconnect.
        server.stop();
        assertEquals(app.getString(R.string.server_unconnect), screenAfter(() -> app.mainPresenter.accountKitLogin("ak-code")));
    }

    @Test
    public void meShowsTheSavedSections() {
        data(() -> app.loanApi.profileBank("BCA", "123"));
        // saved lists the paths of the sections submitted so far.
        assertEquals("[\"/profile/bank\"]", data(() -> app.mainPresenter.IndexMe()).getString("saved"));
    }

    @Test
    public void versionCheckComparesTheInstalledVersion() {
        JSONObject version = data(() -> app.mainPresenter.checkVersion());
        assertTrue(version.getBooleanValue("update"));
    }

    @Test
    public void configSectionsAreStored() {
        // getConfigData writes no screen text, so the test waits on the config_version preference.
        app.mainPresenter.getConfigData("7");
        await(() -> SPUtils.getString(app, "config_version", null) != null);
        assertEquals("7", SPUtils.getString(app, "config_version", null));
        // pay_bank is stored as JSON array text.
        assertTrue(JSON.parseArray(SPUtils.getString(app, "pay_bank", null)).contains("BCA"));
    }

    @Test
    public void applyingSendsAndResetsTheSourceOnBothPaths() {
        SPUtils.putInt(app, "apply_source", 3);
        SPUtils.putBoolean(app, "is_modify_data", true);
        // The preferred source 3 goes into the request and comes back in data.
        assertEquals(3, data(() -> app.mainPresenter.applyLoan(1, 30)).getIntValue("apply_source"));
        // Both flags are reset after applying.
        assertEquals(0, SPUtils.getInt(app, "apply_source", -1));
        assertFalse(SPUtils.getBoolean(app, "is_modify_data", true));
        // The LoanApi path is fed through SharedPrefUtils with the same key, and that value is the
        // one sent.
        SharedPrefUtils.putInt(app, "apply_source", 5);
        assertEquals(5, data(() -> app.loanApi.applyLoan(2, 60)).getIntValue("apply_source"));
        assertEquals(0, SharedPrefUtils.getInt(app, "apply_source", -1));
    }

    @Test
    public void progressShowsTheCancelledOrder() {
        String orderId = data(() -> app.mainPresenter.applyLoan(1, 30)).getString("order_id");
        // cancleOrder is the presenter's method name as it stands.
        assertEquals("cancelled", data(() -> app.mainPresenter.cancleOrder(orderId)).getString("status"));
        JSONObject progress = data(() -> app.mainPresenter.getLoanProgress());
        assertEquals(orderId, progress.getString("order_id"));
        assertEquals("cancelled", progress.getString("status"));
    }

    @Test
    public void aRefusalReachesNoView() {
        clearScreen();
        app.mainPresenter.cancleOrder("404");
        // A refused request writes no screen text, so the test waits for the loading dialog to
        // close.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The marker is still there, so neither loadSuccess nor loadFailed ran.
        assertEquals(WAITING, screen());
    }
}
