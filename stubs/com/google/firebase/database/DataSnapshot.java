package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Realtime Database's DataSnapshot over a parsed JSON value. */
public class DataSnapshot {

    private final Object json;

    DataSnapshot(Object json) {
        this.json = json;
    }

    /** Children, in file order. */
    public Iterable<DataSnapshot> getChildren() {
        // Arrays yield no children here; Firebase lists array elements as children.
        List<DataSnapshot> children = new ArrayList<>();
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(object.opt(keys.next())));
            }
        }
        return children;
    }

    /** Objects become LinkedHashMaps, arrays Lists, JSON null null. */
    public Object getValue() {
        return toJava(json);
    }

    /**
     * Numbers keep their org.json types, such as Integer, where Firebase returns Long or Double.
     */
    private static Object toJava(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, toJava(object.opt(k)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
