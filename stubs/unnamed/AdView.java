package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network SDK's full-screen ad: no ad network can be reached here, so it shows
 * no ad and hands control back at once, by the "showAt" property.
 */
public class AdView {
    private static MIDlet startedMidlet;

    public AdView(MIDlet midlet, Hashtable props) {
        Object showAt = props.get("showAt");
        if ("end".equals(showAt)) {
            midlet.notifyDestroyed();
        } else if ("start".equals(showAt) && startedMidlet != midlet) {
            // The first start of a MIDlet builds and starts it; a later one only resumes it.
            startedMidlet = midlet;
            ((AdBannerHost)midlet).constructorMainApp();
            ((AdBannerHost)midlet).startMainApp();
        } else {
            ((AdBannerHost)midlet).resumeMainApp();
        }
    }
}
