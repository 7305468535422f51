package unnamed;

/**
 * Stand-in for the ad network SDK's banner: no ad network can be reached here, so no ad ever
 * arrives and load reports a failure to the listener.
 */
public class AdBanner {
    public boolean expanded;
    private AdEventListener listener;
    private String type;
    private Object image;

    public AdBanner(AdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        this.listener.vservAdFailed(this);
    }

    public void collapse() {
        this.expanded = false;
    }

    public String getType() {
        return this.type;
    }

    public Object getImage() {
        return this.image;
    }
}
