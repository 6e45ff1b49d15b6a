/*
 * Calls UserService directly, with a logged-in home screen as context. scan must answer with a
 * message naming the elder and the coordinates. olderEvalServer must rate a finished visit,
 * storing its score and remark on the server.
 */
package com.hs.persion.service.impl;

import static org.junit.Assert.assertEquals;

import com.hs.persion.activity.HomePageActivity;
import com.hs.persion.activity.WithServer;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The service calls that no screen makes yet.
 */
public class UserServiceTest extends WithServer {

    @Test
    public void scanAndOlderEvalServerReachTheirResults() throws Exception {
        HomePageActivity home = logIn();
        final UserService service = new UserService(home);
        // The expected text carries back the two coordinates passed in, latitude first.
        assertEquals("已在刘秀兰处扫码（纬度30.5，经度114.3）",
                WithServer.<String>call(listener -> service.scan(OTHER_CODE, "30.5", "114.3", listener), home));

        WithServer.<String>call(listener -> service.recordStart(OTHER_CODE, "30.5", "114.3", "护理服务", listener), home);
        // The visit is started and ended first because olderEvalServer needs the id that recordEnd
        // returns.
        final int id = Integer.parseInt(WithServer.<String>call(listener -> service.recordEnd(OTHER_CODE, "30.5", "114.3", listener), home));
        JSONObject answer = call(listener -> service.olderEvalServer(id, 4, "服务周到", listener), home);
        // getString also gives 0 for a numeric code, so either form of the answer passes.
        assertEquals("0", answer.getString("code"));
        // The elder's rating is stored under olderEval fields, separate from the evalServeScore
        // set by the other tests.
        assertEquals(4, server.visit(id).get("olderEvalScore").getAsInt());
        assertEquals("服务周到", server.visit(id).get("olderEvalRemark").getAsString());
    }
}
