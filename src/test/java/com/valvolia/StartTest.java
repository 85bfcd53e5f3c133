package com.valvolia;

import static org.junit.Assert.*;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void onCreateSendsCompleteAndLoadsConfig() {
        Activity activity = Plugin.start("00000000000");
        assertEquals("[OnCreateComplete()]", UnityPlayer.messages.toString());
        assertEquals("1001", HualeFacade4Unity.GetProperty("appid"));
        assertTrue(HualeFacade4Unity.GetConfData().contains("rank_api_url"));
    }
}
