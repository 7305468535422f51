/*
 * Ties the MIDlet lifecycle to three screens and an ad banner. The shared GameUtil.screenState
 * picks the current screen: callToProcessing, callToMenu and callToGame set it and show their
 * screen. pauseApp and InAppBillboard read it to remember the screen that resumeMainApp later
 * restores. startApp and destroyApp only post start and end ad views; constructorMainApp builds
 * the screens and must run before startMainApp, which shows the splash and starts the banner
 * request. Ad callbacks set the banner image that paintAdBanner draws, falling back to the company
 * banner.
 */
package com.obdetro.primary;

import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdBanner;
import unnamed.AdBannerHost;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.AdView;
import unnamed.AlphabetMapper;
import unnamed.GameScreen;
import unnamed.MenuScreen;
import unnamed.SplashScreen;

public class Midlet extends MIDlet implements AdBannerHost, AdEventListener {
    /**
     * Opened by AdAction through platformRequest when the banner is not expanded.
     */
    private String adUrl = "http://java.oms.apps.opera.com/en_in/";
    public AdBanner adSmall;
    private Displayable currentScreen;
    /**
     * Current ad image; null makes paintAdBanner draw company_Banner instead.
     */
    public static Image existing_Banner;
    public static Image company_Banner;
    public SplashScreen canvas_Processing;
    public MenuScreen canvas_Menu;
    public GameScreen canvas_Game;
    /**
     * Horizontal scroll offset in pixels for the smart banner; it wraps to 0 after passing the
     * splash width.
     */
    private int bannerOffset = 0;

    public void destroyApp(boolean unconditional) {
        Hashtable props = new Hashtable();
        props.put("zoneId", AlphabetMapper.translate(GameUtil.encodedZoneId));
        // showAt marks this as the closing ad; startApp uses start and InAppBillboard uses mid.
        props.put("showAt", "end");
        props.put("viewMandatory", "false");
        new AdView(this, props);
    }

    protected void pauseApp() {
        // Remembers the visible screen so resumeMainApp can restore it; any other state leaves the
        // earlier choice in place.
        if (GameUtil.screenState == 0) {
            this.currentScreen = this.canvas_Processing;
        } else if (GameUtil.screenState == 1) {
            this.currentScreen = this.canvas_Menu;
        } else if (GameUtil.screenState == 2) {
            this.currentScreen = this.canvas_Game;
        }
    }

    protected void startApp() {
        Hashtable props = new Hashtable();
        props.put("zoneId", AlphabetMapper.translate(GameUtil.encodedZoneId));
        props.put("showAt", "start");
        props.put("viewMandatory", "false");
        new AdView(this, props);
    }

    public void loadCompanyBanner() {
        try {
            // Full splash width and one eighth of its height; a 240x320 screen gives 240x40.
            company_Banner = GameUtil.loadScaledImage("/static/more.png", this.canvas_Processing.getWidth(), this.canvas_Processing.getHeight() / 8);
        }
        catch (Exception e) {
            // On failure company_Banner keeps its earlier value, which is null if it was never
            // loaded.
            return;
        }
    }

    /**
     * Order matters: loadCompanyBanner reads canvas_Processing's size, so the splash screen must
     * be created first.
     */
    public void constructorMainApp() {
        this.canvas_Processing = new SplashScreen(this);
        this.canvas_Menu = new MenuScreen(this);
        this.canvas_Game = new GameScreen(this);
        loadCompanyBanner();
    }

    public void startMainApp() {
        // The splash runs only from the starting state, and it moves on to the menu afterwards.
        if (GameUtil.screenState == 0) {
            this.callToProcessing(1);
        }
        Hashtable props = new Hashtable();
        props.put("appId", AlphabetMapper.translate(GameUtil.encodedAppId));
        // The constructor records the request URL and app id in AdRequest's static fields; the
        // object itself is not kept.
        new AdRequest(this, props);
        adSmall = new AdBanner(this);
        this.adSmall.load();
    }

    public void resumeMainApp() {
        // currentScreen is set only by pauseApp and InAppBillboard, so this restores whichever
        // screen they recorded.
        Display.getDisplay(this).setCurrent(this.currentScreen);
    }

    public void vservAdReceived(Object obj) {
        // Non-image ads fall back to the company banner.
        if (((AdBanner)obj).getType().equals("image")) {
            existing_Banner = (Image)((AdBanner)obj).getImage();
        } else {
            existing_Banner = company_Banner;
        }
    }

    public void vservAdFailed(Object obj) {
        // null makes paintAdBanner draw the company banner.
        existing_Banner = null;
    }

    public void InAppBillboard() {
        if (GameUtil.screenState == 0) {
            this.currentScreen = this.canvas_Processing;
        } else if (GameUtil.screenState == 1) {
            this.currentScreen = this.canvas_Menu;
        } else if (GameUtil.screenState == 2) {
            this.currentScreen = this.canvas_Game;
        }
        Hashtable props = new Hashtable();
        props.put("zoneId", AlphabetMapper.translate(GameUtil.encodedZoneId));
        props.put("showAt", "mid");
        // Unlike the start and end ads, this mid-session ad is mandatory and has a proceed time of
        // 15.
        props.put("viewMandatory", "true");
        props.put("proceedTime", "15");
        new AdView(this, props);
    }

    public void callToProcessing(int nextState) {
        GameUtil.screenState = 0;
        this.canvas_Processing.showSplash(nextState);
    }

    public void callToMenu() {
        GameUtil.screenState = 1;
        this.canvas_Menu.show();
    }

    public void callToGame() {
        GameUtil.screenState = 2;
        this.canvas_Game.show();
    }

    /**
     * With smart, two copies are drawn at x and 3x, shifted left by bannerOffset, so the banner
     * scrolls. Without smart, the offset is reset.
     */
    public void paintAdBanner(Graphics graphics, int x, int y, boolean smart, int width) {
        if (!smart) {
            if (existing_Banner != null) {
                graphics.drawImage(existing_Banner, x, y, Graphics.TOP | Graphics.HCENTER);
            } else {
                graphics.drawImage(company_Banner, x, y, Graphics.TOP | Graphics.HCENTER);
            }
            this.bannerOffset = 0;
        } else {
            if (existing_Banner != null) {
                graphics.drawImage(existing_Banner, x - this.bannerOffset, y, Graphics.TOP | Graphics.HCENTER);
                graphics.drawImage(existing_Banner, x * 3 - this.bannerOffset, y, Graphics.TOP | Graphics.HCENTER);
            } else {
                graphics.drawImage(company_Banner, x * 3 - this.bannerOffset, y, Graphics.TOP | Graphics.HCENTER);
                graphics.drawImage(company_Banner, x - this.bannerOffset, y, Graphics.TOP | Graphics.HCENTER);
            }
            // Moves one pixel per call. On a 240-wide splash the offset runs 0..240 and then wraps
            // to 0; with x = 120 the two copies sit 240 apart, at 120-offset and 360-offset.
            ++this.bannerOffset;
            if (this.bannerOffset > this.canvas_Processing.getWidth()) {
                this.bannerOffset = 0;
            }
        }
    }

    public void AdAction() {
        // Acting on an expanded banner collapses it instead of opening the link.
        if (this.adSmall.expanded) {
            this.adSmall.collapse();
        } else {
            try {
                this.platformRequest(this.adUrl);
            }
            catch (ConnectionNotFoundException cfe) {
                // If the platform cannot open the URL, nothing happens.
                return;
            }
        }
    }
}
