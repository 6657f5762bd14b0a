package c7;

/** Stand-in for the ironSource error (the stand-in's loads and shows never fail). */
public class c_2 {
}
