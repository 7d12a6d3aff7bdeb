// Stands in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf needs
// firebase-config at run time, which is not served). Nothing is measured here.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /**
     * Hands back the connection it is given, so the caller's cast and use are unchanged.
     */
    public static Object instrument(Object wrapped) {
        return wrapped;
    }
}
