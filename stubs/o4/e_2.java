package o4;

/** Stand-in for the User Messaging Platform form error: a message. */
public class e_2 {

    private final String message;

    public e_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
