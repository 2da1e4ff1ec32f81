/*
 * Assigns the JcPlayerView with id jcplayer to the activity's jcplayerView field, searching from
 * the window's decor view when only the activity is given, and nulls the field on unbind. A second
 * unbind throws IllegalStateException because the target was already cleared.
 */
package com.ixberia.android.lawine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jean.jcplayer.JcPlayerView;
import com.ixberia.android.lawine.R;

public class AudioPlayerActivity_ViewBinding implements Unbinder {
  private AudioPlayerActivity target;

  public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target, View source) {
    this.target = target;

    target.jcplayerView = Utils.findRequiredViewAsType(source, R.id.jcplayer, "field 'jcplayerView'", JcPlayerView.class);
  }

  @Override
  public void unbind() {
    AudioPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jcplayerView = null;
  }
}
