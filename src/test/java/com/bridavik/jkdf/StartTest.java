/*
 * Checks the launch on its own: the screen shows the home envelope with code "0" and a data
 * object.
 */
package com.bridavik.jkdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/**
 * The start (README: mvn -q test -Dtest=StartTest): prints what the started app's screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void startShowsTheHomeData() {
        // Prints the screen so that a run shows what the app displayed.
        System.out.println("screen: " + screen());
        JSONObject home = JSON.parseObject(screen());
        assertEquals("0", home.getString("code"));
        assertTrue(home.getJSONObject("data").containsKey("saved"));
        // onCreate sent exactly one home request.
        assertEquals(1, sent("/index/index"));
    }
}
