package rationale;

/**
 * Why a permission is asked for: shown before the system prompt.
 */
public class PermissionRationale {
    private final String title;
    private final String content;

    public PermissionRationale(String content) {
        this(null, content);
    }

    public PermissionRationale(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
