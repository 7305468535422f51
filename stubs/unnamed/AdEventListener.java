package unnamed;

/**
 * Stand-in for the ad network SDK's ad listener: no ad network can be reached here. The banner
 * reports to it whether an ad arrived.
 */
public interface AdEventListener {
    void vservAdReceived(Object obj);

    void vservAdFailed(Object obj);
}
