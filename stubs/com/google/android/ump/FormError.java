package com.google.android.ump;

/** Stand-in for the User Messaging Platform form error (the stand-in never fails). */
public class FormError {
}
