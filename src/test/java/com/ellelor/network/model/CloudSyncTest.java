/*
 * Runs the account and sync models against a local cloud server started once for the class. An
 * address is registered through the mailed-code flow, logs in, uploads a BP reading and downloads
 * it back. Wrong credentials and a bad token come back as ApiException codes. Each test registers
 * its own address because the server keeps its state between tests.
 */
package com.ellelor.network.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cloud.CloudServer;

import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.network.eucloud.EuCloudNet;
import com.ellelor.network.eucloud.model.EmailVerifyModel;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.httpbean.user.UserLogInBack;
import com.ellelor.network.response.ResponseTransformer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The account and sync calls of the app's models, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start();
        // Publishes the server's address for the network layer.
        System.setProperty("cloud.url", cloud.url());
    }

    /** Registers the address the way the register screens do: mailed code, confirmed, then the account. */
    static void register(String email) {
        EuCloudNet.getInstance().initEmailVerify();
        EmailVerifyModel.getVerifyCode(email, "en").compose(ResponseTransformer.handleResult()).blockingFirst();
        // cloud.mail returns the code the server mailed to that address.
        EmailVerifyModel.confirmVerifyCode(email, cloud.mail(email)).blockingFirst();
        UserTableEntity user = new UserTableEntity();
        user.setAccount(email);
        user.setPassWord("secret-1");
        user.setUserNation("US");
        UserModel.register(user).compose(ResponseTransformer.handleResult()).blockingFirst();
    }

    /**
     * Returns the code of the ApiException the call fails with, and fails the test if the call
     * succeeds. The catch compiles only because ApiException is unchecked, since blockingFirst
     * declares no exceptions.
     */
    static int refusal(io.reactivex.Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (ApiException e) {
            return e.getCode();
        }
        throw new AssertionError("not refused");
    }

    @Test
    public void registeredAccountLogsInUploadsAReadingAndDownloadsItBack() {
        register("anna@example.com");
        UserLogInBack login = UserModel.logIn("anna@example.com", "secret-1")
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        assertNotNull(login.getAccessToken());

        BPOnlineEntity reading = new BPOnlineEntity();
        reading.setDataID("anna-bp-1");
        reading.setSys(131);
        reading.setDia(84);
        reading.setHeart(66);
        reading.setMeasureTime(1700000000L);
        reading.setLastChangeTime(1700000000L);
        BpModel.bpUpload("anna@example.com", login.getAccessToken(), Collections.singletonList(reading))
                .compose(ResponseTransformer.handleResult()).blockingFirst();

        List<BPOnlineEntity> down = BpModel.bpDownload("anna@example.com", login.getAccessToken(), 50, 0)
                .compose(ResponseTransformer.handleResult()).blockingFirst().getData();
        assertEquals(1, down.size());
        assertEquals("anna-bp-1", down.get(0).getDataID());
        assertEquals(131f, down.get(0).getSys(), 0f);
        assertEquals(84f, down.get(0).getDia(), 0f);
        assertEquals(66, down.get(0).getHeart());
    }

    @Test
    public void wrongPasswordUnknownAccountAndBadTokenAreRefused() {
        register("bob@example.com");
        // The expected codes are 203 for a wrong password, 209 for an unknown account and 221 for
        // a token the server never issued.
        assertEquals(203, refusal(UserModel.logIn("bob@example.com", "not-it").compose(ResponseTransformer.handleResult())));
        assertEquals(209, refusal(UserModel.logIn("nobody@example.com", "secret-1").compose(ResponseTransformer.handleResult())));
        assertEquals(221, refusal(BpModel.bpDownload("bob@example.com", "forged", 50, 0).compose(ResponseTransformer.handleResult())));
    }
}
