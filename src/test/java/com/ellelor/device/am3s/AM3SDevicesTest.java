/*
 * Connects a simulated AM3S whose picture starts at 0. It checks that picture 2 is refused with
 * error 400, while picture 1 is accepted and reads back. Each await waits until the next result
 * map has been added to got.
 */
package com.ellelor.device.am3s;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.ellelor.communication.control.AmTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AM3SDevicesTest {
    static final String MAC = "8CDE52000011";

    @Test
    public void theWatchFaceIsOneOfTwoPicturesAndReadsBackAsSet() throws Exception {
        AmTestSupport.connect("AM3S", MAC, "picture=0");
        List<Map<String, String>> got = new ArrayList<>();
        io.reactivex.functions.Consumer<Map<String, String>> add = got::add;

        AM3SDevices.getInstance().setPictureOb(MAC, 2).c(add);
        AmTestSupport.await(() -> got.size() == 1);
        // The refusal comes under the error_am key, not as a set reply.
        assertEquals(400, JSON.parseObject(got.get(0).get("error_am")).getIntValue("error"));

        AM3SDevices.getInstance().setPictureOb(MAC, 1).c(add);
        AmTestSupport.await(() -> got.size() == 2);
        AM3SDevices.getInstance().getPictureOb(MAC).c(add);
        AmTestSupport.await(() -> got.size() == 3);
        assertEquals(1, JSON.parseObject(got.get(2).get("get_picture_am")).getIntValue("get_picture_am"));
    }
}
