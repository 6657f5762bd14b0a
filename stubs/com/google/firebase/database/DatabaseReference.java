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

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference: reads the JSON file named by the
 * "firebase.database.file" system property (default stubs/database.json) and walks the path.
 */
public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the whole file on each call.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            File file = new File(System.getProperty("firebase.database.file", "stubs/database.json"));
            Object value;
            try {
                value = new JSONTokener(new String(Files.readAllBytes(file.toPath()),
                        StandardCharsets.UTF_8)).nextValue();
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError("Cannot read " + file + ": " + e));
                return;
            }
            // A segment into a JSON array gives null here, though Firebase resolves numeric keys
            // into array data.
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    value = value instanceof JSONObject ? ((JSONObject) value).opt(segment) : null;
                }
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }
}
