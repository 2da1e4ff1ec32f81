// Stand-in for the JcPlayer audio library (not served): holds the listener told about audio that cannot be played.
package com.example.jean.jcplayer;

public final class JcPlayerService {

    private JcPlayerService() {
    }

    public interface OnInvalidPathListener {
        void onPathError(JcAudio jcAudio);
    }
}
