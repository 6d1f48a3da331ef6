// Stand-in for Firebase Realtime Database's DatabaseError, the type of a listener's cancel report.
// The in-memory database never cancels a listener, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
