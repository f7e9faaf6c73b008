/*
 * Renderers factory that stores the audio processor passed at construction; the shown code only
 * keeps it in a field.
 */
package audio.petralex;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioProcessor;

public final class ProfiledAudioFilter extends DefaultRenderersFactory {
   public final AudioProcessor audioProcessor;

   public ProfiledAudioFilter(Context context, AudioProcessor audioProcessor) {
      super(context);
      this.audioProcessor = audioProcessor;
   }
}
