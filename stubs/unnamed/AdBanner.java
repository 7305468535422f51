package unnamed;

/**
 * Stand-in for the ad network SDK's banner: no ad network can be reached here, so no ad ever
 * arrives and load reports a failure to the listener.
 */
public class AdBanner {
    public boolean expanded;
    private AdEventListener listener;

    public AdBanner(AdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        this.listener.vservAdFailed(this);
    }

    public void collapse() {
        this.expanded = false;
    }

    // No ad is ever received, so there is no type and no image.
    public String getType() {
        return null;
    }

    public Object getImage() {
        return null;
    }
}
