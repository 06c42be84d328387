/*
 * Immutable carrier of the server's message; the getter returns the same value as the public final
 * field.
 */
package event;

/** Posted when the server answers that the login has expired; MainActivity sends the user to log in. */
public class TokenExpiredEvent {
    public final String message;

    public TokenExpiredEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
