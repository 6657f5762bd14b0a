package z4;

/** Stand-in for Firebase Realtime Database's ValueEventListener. */
public interface d_2 {
    /** Cancelled. */
    void a(a_2 error);

    /** Data. */
    void b(com.google.firebase.database.a_2 snapshot);
}
