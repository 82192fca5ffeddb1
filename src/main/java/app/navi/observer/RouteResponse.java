package app.navi.observer;

/** The answer to a route request: the body and the HTTP status line. */
public class RouteResponse {
    public byte[] data;
    public String message;

    public RouteResponse(byte[] data, String message) {
        this.data = data;
        this.message = message;
    }
}
