package demo.entry;

/** Posted on EventBus by JSBridge; MainActivity.onAdEvent acts on adType. */
public class AdEvent {

    public int adType;

    public AdEvent(int adType, boolean show) {
        this.adType = adType;
    }
}
