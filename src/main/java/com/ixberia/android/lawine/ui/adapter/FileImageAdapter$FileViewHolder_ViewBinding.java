/*
 * Binds the image and text views of a file row into the holder's fields by id, failing if either
 * view is missing or has the wrong type; unbind clears both fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public final class FileImageAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private FileImageAdapter.FileViewHolder target;

  public FileImageAdapter$FileViewHolder_ViewBinding(FileImageAdapter.FileViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    FileImageAdapter.FileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.text = null;
  }
}
