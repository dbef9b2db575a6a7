// Small working replacement for Firebase Remote Config (not served here), on the real
// com.google.android.gms.tasks API. fetchAndActivate() reads the file named by the JVM system
// property firebase.remoteconfig.template (read at call time): a JSON object of parameter key to
// value (non-string values are kept as their JSON text). Those values become the active set and
// the task succeeds with true (false if they equal the previously active values). With the
// property unset or blank, or the file unreadable or not a JSON object, the task fails with
// FirebaseRemoteConfigException("The client is offline.") and the active values stay as they
// were. Every task is already complete when returned. The minimum fetch interval is stored but
// ignored: every call reads the file again.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("firebase.remoteconfig.template");
        if (path == null || path.trim().isEmpty()) {
            return Tasks.forException(new FirebaseRemoteConfigException("The client is offline."));
        }
        Map<String, String> fetched = new HashMap<>();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(path.trim())), StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                fetched.put(key, json.get(key).toString());
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("The client is offline.", e));
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}
