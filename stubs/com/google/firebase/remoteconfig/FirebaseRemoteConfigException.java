// Small working replacement for Firebase Remote Config (not served here): the exception a failed
// fetch reports (the real one extends FirebaseException; this one extends Exception).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    private static final long serialVersionUID = 1L;

    public FirebaseRemoteConfigException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
