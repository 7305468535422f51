/*
 * Builds the ad request URL from device properties, the screen size and the given params. The
 * constructor stores that URL, the MIDlet and the app id in static fields. The class extends
 * Canvas only to read the screen width and height, and paint draws nothing. Values are escaped
 * with a small urlEncode that rewrites only six characters.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdRequest extends Canvas {
    private Hashtable params = new Hashtable();
    /**
     * Overwritten by each new AdRequest.
     */
    public static String adRequestUrl = "";
    public static MIDlet midlet;
    private int screenWidth;
    private int screenHeight;
    public static String appId = "";

    public AdRequest(MIDlet midlet, Hashtable params) {
        String device = "";
        AdRequest.midlet = midlet;
        this.params = params;
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        String profiles = System.getProperty("microedition.profiles");
        String configuration = System.getProperty("microedition.configuration");
        device = device + System.getProperty("microedition.platform");
        device = device + " Profile/" + profiles;
        // The ua value is "<platform> Profile/<profiles> Configuration/<configuration>", escaped;
        // sw and sh are the canvas size.
        adRequestUrl = "http://a.vserv.mobi/delivery/adapi.php?ua=" + AdRequest.urlEncode(device + " Configuration/" + configuration) + "&sw=" + this.screenWidth + "&sh=" + this.screenHeight;
        adRequestUrl = adRequestUrl + "&a=1&app=1";
        adRequestUrl = adRequestUrl + "&vr=" + AdRequest.urlEncode("0.1.2");
        if (params.containsKey("appId")) {
            // The appId param is sent as zoneid.
            adRequestUrl = adRequestUrl + "&zoneid=" + AdRequest.urlEncode(params.get("appId").toString().trim());
            AdRequest.appId = params.get("appId").toString().trim();
        }
        if (params.containsKey("categoryId")) {
            adRequestUrl = adRequestUrl + "&zc=" + AdRequest.urlEncode(params.get("categoryId").toString().trim());
        }
        if (System.getProperty("microedition.locale") != null) {
            adRequestUrl = adRequestUrl + "&lc=" + AdRequest.urlEncode(System.getProperty("microedition.locale"));
        }
        if (System.getProperty("video.encodings") != null) {
            // vs3 is 1 when 3GPP video is listed and 0 otherwise; it is omitted when the property
            // is absent.
            if (System.getProperty("video.encodings").indexOf("video/3gpp") != -1) {
                adRequestUrl = adRequestUrl + "&vs3=1";
            } else {
                adRequestUrl = adRequestUrl + "&vs3=0";
            }
        }
        if (midlet.getAppProperty("vservParam") != null) {
            // A MIDlet app property with this key replaces any value passed in params.
            params.put("vservParam", midlet.getAppProperty("vservParam").trim());
        }
        if (params.containsKey("vservParam")) {
            // Appended after & as a raw query fragment; urlEncode leaves = and & untouched, so
            // name=value pairs survive.
            adRequestUrl = adRequestUrl + "&" + AdRequest.urlEncode(params.get("vservParam").toString().trim());
        }
        if (params.containsKey("vservJarParam")) {
            adRequestUrl = adRequestUrl + "&" + AdRequest.urlEncode(params.get("vservJarParam").toString().trim());
        }
        if (midlet.getAppProperty("MIDlet-Name") != null) {
            adRequestUrl = adRequestUrl + "&mn=" + AdRequest.urlEncode(midlet.getAppProperty("MIDlet-Name"));
        }
        if (System.getProperty("wireless.messaging.sms.smsc") != null) {
            adRequestUrl = adRequestUrl + "&smsc=" + AdRequest.urlEncode(System.getProperty("wireless.messaging.sms.smsc"));
        }
    }

    public final void paint(Graphics g) {
    }

    /**
     * Escapes only the characters : / - < > and space, and passes every other character through;
     * "a b:c" becomes "a%20b%3Ac".
     */
    private static String urlEncode(String encodeMe) {
        if (encodeMe == null) {
            // A null input gives a null result.
            return null;
        }
        StringBuffer newStr = new StringBuffer();
        for (int cnt = 0; cnt < encodeMe.length(); ++cnt) {
            char c = encodeMe.charAt(cnt);
            switch (c) {
                case ':': {
                    newStr.append("%3A");
                    break;
                }
                case '/': {
                    newStr.append("%2F");
                    break;
                }
                case '-': {
                    newStr.append("%2D");
                    break;
                }
                case '<': {
                    newStr.append("%3C");
                    break;
                }
                case '>': {
                    newStr.append("%3E");
                    break;
                }
                case ' ': {
                    newStr.append("%20");
                    break;
                }
                default: {
                    newStr.append(c);
                }
            }
        }
        return newStr.toString();
    }
}
