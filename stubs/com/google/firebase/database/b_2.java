package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import z4.d_2;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference: reads the JSON file named by the
 * "firebase.database.file" system property (default stubs/database.json) and walks the path.
 */
public class b_2 {

    private final String path;

    b_2(String path) {
        this.path = path;
    }

    /** Single value read. */
    public void b(final d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            File file = new File(System.getProperty("firebase.database.file", "stubs/database.json"));
            Object value;
            try {
                value = new JSONTokener(new String(Files.readAllBytes(file.toPath()),
                        StandardCharsets.UTF_8)).nextValue();
            } catch (IOException | JSONException e) {
                listener.a(new z4.a_2("Cannot read " + file + ": " + e));
                return;
            }
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    value = value instanceof JSONObject ? ((JSONObject) value).opt(segment) : null;
                }
            }
            listener.b(new a_2(value));
        });
    }
}
