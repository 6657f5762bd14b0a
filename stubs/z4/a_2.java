package z4;

/** Stand-in for Firebase Realtime Database's DatabaseError: a message. */
public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
