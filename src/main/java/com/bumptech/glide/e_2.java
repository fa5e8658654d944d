package com.bumptech.glide;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.theme.GreenTheme;
import app.theme.NightTheme;
import app.theme.PinkTheme;
import app.theme.SepiaTheme;
import app.theme.WhiteTheme;
import app.theme.YellowTheme;
import group.deny.reader.config.ReaderTheme;

/**
 * Static bucket: the reader's theme registry and the MD5 of the request signatures.
 */
public final class e_2 {
    public static final Themes themes = new Themes();

    private e_2() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reader's themes by name; an unknown name (such as "default.light" or "") gives the white theme. */
    public static final class Themes {
        private final Map<String, ReaderTheme> themes = new LinkedHashMap<>();
        private final ReaderTheme fallback;

        Themes() {
            ReaderTheme[] all = {new SepiaTheme(), new YellowTheme(), new PinkTheme(), new WhiteTheme(),
                    new GreenTheme(), new NightTheme()};
            for (ReaderTheme theme : all) {
                themes.put(theme.getThemeName(), theme);
            }
            fallback = themes.get("theme.4");
        }

        public ReaderTheme find(String id) {
            ReaderTheme theme = themes.get(id);
            return theme != null ? theme : fallback;
        }
    }
}
