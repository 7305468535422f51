package unnamed;

/**
 * Stand-in for the ad network SDK's host interface: no ad network can be reached here. These are
 * the calls an ad view makes back into the MIDlet.
 */
public interface AdBannerHost {
    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
