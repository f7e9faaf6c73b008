package audio.petralex;

import android.content.Context;

import i3.g_2;

/**
 * Keeps the audio processor handed in and passes the context to the superclass.
 */
public final class ProfiledAudioFilter extends g_2 {
   public final k3.g_2 audioProcessor;

   public ProfiledAudioFilter(Context context, k3.g_2 audioProcessor) {
      super(context);
      this.audioProcessor = audioProcessor;
   }
}
