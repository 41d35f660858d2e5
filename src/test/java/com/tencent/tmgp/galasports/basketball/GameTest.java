/*
 * Each Robolectric test starts from a freshly set-up GameEntry, calls functions through the same
 * by-name lookup the game uses, and reads results as lists of log texts.
 */
package com.tencent.tmgp.galasports.basketball;

import com.galasports.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts GameEntry as the launcher does; the game's events and YSDK's calls are read from the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected GameEntry entry;

    @Before
    public void startGameEntry() {
        // setup() runs onCreate through resume, so the listener and function registrations exist
        // before any test body runs.
        entry = Robolectric.buildActivity(GameEntry.class).setup().get();
    }

    protected Object callFromGame(String function, String paramsJson) {
        return GalaBaseSdkInteractionHelper.callFunction(function, paramsJson, entry);
    }

    protected static List<String> events() {
        return logs("GalaGameEvent");
    }

    protected static List<String> ysdkCalls() {
        return logs("YSDK");
    }

    /**
     * Messages come back in logged order; a tag with nothing logged gives an empty list, which
     * tests compare with List.of().
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
