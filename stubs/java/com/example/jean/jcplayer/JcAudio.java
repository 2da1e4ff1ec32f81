// Stand-in for the JcPlayer audio library (not served): one playlist entry, a title and the path it plays from.
package com.example.jean.jcplayer;

public class JcAudio {
    final String title;
    final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }
}
