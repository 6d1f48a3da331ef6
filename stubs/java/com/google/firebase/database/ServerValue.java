// Stand-in for Firebase Realtime Database's ServerValue: the in-memory database writes the write
// time (ms since the epoch) wherever TIMESTAMP stands in a written value.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
