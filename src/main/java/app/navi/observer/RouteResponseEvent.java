package app.navi.observer;

/** A route request's answer on its way back to the observer thread; data is null when it failed. */
public class RouteResponseEvent {
    public int requestId;
    public byte[] data;
    public String message;
    public Object extra;

    public RouteResponseEvent(int requestId, byte[] data, String message, Object extra) {
        this.requestId = requestId;
        this.data = data;
        this.message = message;
        this.extra = extra;
    }
}
