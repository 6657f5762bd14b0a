package o4;

/** Stand-in for the User Messaging Platform form error (the stand-in never fails). */
public class e_2 {
}
