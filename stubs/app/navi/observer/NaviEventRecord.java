package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviEventRecord (the native navigation engine does not run
 * here): an SDK usage record: its source, version, event code and text.
 */
public final class NaviEventRecord {
    public final String type, version, code;
    public String extra, content;

    public NaviEventRecord(android.content.Context context, String type, String version, String code) {
        this.type = type;
        this.version = version;
        this.code = code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
