package es.fenreza.letrix.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import android.content.Context;

/**
 * The US English word list the games check words against. It is read from the assets once and kept
 * in memory; the check ignores case.
 */
public class SoundHelper {

    private static Set<String> words;

    public SoundHelper(Context context) throws IOException {
        synchronized (SoundHelper.class) {
            if (words == null) {
                words = load(context);
            }
        }
    }

    private static Set<String> load(Context context) throws IOException {
        Set<String> list = new HashSet<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("dict/words"), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.matches("[A-Za-z]+")) {
                    list.add(line.toUpperCase(Locale.US));
                }
            }
        } finally {
            reader.close();
        }
        return list;
    }

    public boolean isValidWord(String word) {
        return words.contains(word.toUpperCase(Locale.US));
    }
}
