/*
 * Checks startup, the ad request and pause handling on the shared headless phone. The splash must
 * be the first screen in state 0, and the menu must follow in state 1. The ad URL must carry the
 * screen size, app id, MIDlet name and caller-given parameters. A pause followed by start must
 * bring the menu back.
 */
package com.obdetro.primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.jar.Manifest;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;

import unnamed.AdRequest;
import unnamed.AlphabetMapper;
import unnamed.Phone;

public class StartTest {
    private static Midlet midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    @Test
    public void startShowsTheSplashThenTheMenu() {
        assertEquals(0, Phone.firstState);
        assertSame(midlet.canvas_Processing, Phone.firstScreen);
        Phone.waitForScreen(1, midlet.canvas_Menu);
        // The banner fills one menu row: full width and an eighth of the height, the same
        // rowHeight the menu uses.
        assertEquals(midlet.canvas_Processing.getWidth(), Midlet.company_Banner.getWidth());
        assertEquals(midlet.canvas_Processing.getHeight() / 8, Midlet.company_Banner.getHeight());
    }

    private static List<String> parameters() {
        String url = AdRequest.adRequestUrl;
        // Takes the query after the first '?' and splits it on '&'; with no '?', indexOf gives -1
        // and the whole URL is split.
        return Arrays.asList(url.substring(url.indexOf('?') + 1).split("&"));
    }

    @Test
    public void adRequestUrlCarriesTheScreenTheAppIdTheNameAndTheParameters() throws Exception {
        DeviceDisplay screen = DeviceFactory.getDevice().getDeviceDisplay();
        String name;
        try (FileInputStream in = new FileInputStream("target/classes/META-INF/MANIFEST.MF")) {
            name = new Manifest(in).getMainAttributes().getValue("MIDlet-Name");
        }
        List<String> sent = parameters();
        // The zone id is the encoded app id run through AlphabetMapper.translate, and mn is the
        // MIDlet-Name from the built manifest.
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("sw=" + screen.getWidth(), "sh=" + screen.getHeight(),
                "zoneid=" + AlphabetMapper.translate(GameUtil.encodedAppId), "mn=" + name)));

        Hashtable props = new Hashtable();
        props.put("vservParam", "k1=v1&k2=v2");
        props.put("categoryId", "7");
        new AdRequest(midlet, props);
        // The static URL is read again, so it now reflects the request just built: vservParam is
        // split into its own pairs and categoryId goes out as zc.
        sent = parameters();
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("k1=v1", "k2=v2", "zc=7")));
    }

    @Test
    public void pauseThenStartShowsTheSameScreen() throws Exception {
        Phone.waitForScreen(1, midlet.canvas_Menu);
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        // The phone shows something else while the MIDlet is paused.
        Form call = new Form("call");
        Display.getDisplay(midlet).setCurrent(call);
        Phone.waitFor("the other screen", () -> Phone.current() == call);
        MIDletBridge.getMIDletAccess(midlet).startApp();
        Phone.waitForScreen(1, midlet.canvas_Menu);
    }
}
