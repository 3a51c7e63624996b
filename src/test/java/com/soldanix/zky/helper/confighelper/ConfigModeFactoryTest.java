/*
 * Checks the command state machines that ConfigModeFactory builds for the two Wi-Fi and two cable
 * modes, through one shared sequence of commands, and that an unknown or null mode name yields
 * null.
 */
package com.soldanix.zky.helper.confighelper;

import com.soldanix.zky.constants.WifiConfigMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigModeFactoryTest {

    /**
     * low/lowOther: two rank-1 commands answered with lowReply; high/highOther: two rank-2 commands
     * answered with highReply; running: the commands that keep configuration going.
     */
    private static void check(String mode, int low, int lowOther, int lowReply,
                              int high, int highOther, int highReply, int... running) {
        // A mode answers -1 to a command it does not know; after a rank-1 command it repeats that
        // command's reply, returns -2 for the other rank-1 command, and still accepts moving up to
        // rank 2, after which lower or sibling commands also get -2.
        ConfigMode c = ConfigModeFactory.createConfigMode(mode);
        assertEquals(-1, c.processCMD(999));
        assertEquals(lowReply, c.processCMD(low));
        assertEquals(lowReply, c.processCMD(low));
        assertEquals(-2, c.processCMD(lowOther));
        assertEquals(highReply, c.processCMD(high));
        assertEquals(-2, c.processCMD(low));
        assertEquals(-2, c.processCMD(highOther));
        assertEquals(highReply, c.processCMD(high));
        // a new one starts again from rank 0
        assertEquals(lowReply, ConfigModeFactory.createConfigMode(mode).processCMD(lowOther));
        assertEquals(highReply, ConfigModeFactory.createConfigMode(mode).processCMD(highOther));
        for (int cmd : running) {
            assertFalse(c.isStopConfig(cmd));
        }
        assertTrue(c.isStopConfig(high));
        assertTrue(c.isStopConfig(highOther));
        assertTrue(c.isStopConfig(999));
    }

    @Test
    public void wifi() {
        // For WIFI_DYNAMIC, 160 and 192 are answered with 161, 162 and 193 with 163, and only 160
        // keeps configuration running.
        check(WifiConfigMode.WIFI_DYNAMIC, 160, 192, 161, 162, 193, 163, 160);
        check(WifiConfigMode.WIFI_STATIC, 208, 194, 209, 210, 193, 211, 208);
    }

    @Test
    public void cable() {
        // The cable modes also keep running on 202.
        check(WifiConfigMode.CABLE_DYNAMIC, 176, 192, 177, 178, 193, 179, 176, 202);
        check(WifiConfigMode.CABLE_STATIC, 224, 192, 225, 226, 201, 227, 224, 202);
    }

    @Test
    public void unknownMode() {
        assertNull(ConfigModeFactory.createConfigMode("X"));
        assertNull(ConfigModeFactory.createConfigMode(null));
    }
}
