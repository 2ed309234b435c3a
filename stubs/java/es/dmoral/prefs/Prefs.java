// Stand-in for the Prefs library (es.dmoral.prefs), written for this app: reads and writes
// ints and longs in one private SharedPreferences file.
package es.dmoral.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private final SharedPreferences prefs;

    private Prefs(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public int readInt(String key) {
        return readInt(key, 0);
    }

    public int readInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long readLong(String key) {
        return readLong(key, 0);
    }

    public long readLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void writeInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void writeLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
