/*
 * Splits incoming 16-bit PCM into frames of 256 samples per channel. Each frame goes through the
 * native Petralex processor with options rebuilt from the current app settings, and the result is
 * queued for getOutput. configure must run before queueInput, because it sets the frame size, the
 * frame array and the processor. Bytes short of a full frame stay in inputBuffer and are joined to
 * the next call's data. The processor is configured for one channel, so stereo input is cut to its
 * first channel, yet the output is always reported as two channels.
 */
package audio.petralex;

import app.audio.petralex.PetralexHelper;
import app.audio2.VolumeControl;

import com.evnovio.petralex.PetralexOptions;
import com.evnovio.petralex.PetralexProcessorNdk;
import com.seltalor.earspy.engine.models.profile.AppSettings;
import com.evnovio.petralex.Profile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import com.google.android.exoplayer2.audio.AudioProcessor;

import kotlin.jvm.internal.Intrinsics;

public final class PetralexAudioFilter implements AudioProcessor {
   /**
    * Stays at -1 until configure supplies a rate.
    */
   public int sampleRate;
   public boolean active = false;
   public final PetralexOptions options;
   /**
    * Stays null until the first non-empty queueInput allocates it.
    */
   public ByteBuffer processedBuffer;
   public PetralexProcessorNdk petralexProcessor;
   public final AppSettings appSettings = AppSettings.INSTANCE;
   // Receives one channel of interleaved stereo input
   public final short[] channelBuffer = new short[256];
   public short[] frameBuffer;
   public boolean stereo = false;
   /**
    * Holds the carried-over partial frame between queueInput calls.
    */
   public ByteBuffer inputBuffer;
   public boolean inputEnded;
   public int encoding;
   /**
    * Bytes in one full input frame.
    */
   public int frameSize;
   public ByteBuffer outputBuffer;

   public PetralexAudioFilter() {
      this.options = PetralexOptions.createWithDefaults();
      this.inputBuffer = EMPTY_BUFFER;
      this.outputBuffer = EMPTY_BUFFER;
      this.sampleRate = -1;
   }

   @Override
   public int getOutputSampleRateHz() {
      return this.sampleRate;
   }

   @Override
   public final boolean isActive() {
      return this.active;
   }

   @Override
   public void flush() {
      this.inputEnded = false;
      this.inputBuffer = EMPTY_BUFFER;
      this.outputBuffer = EMPTY_BUFFER;
   }

   @Override
   public final boolean isEnded() {
      return this.inputEnded && this.inputBuffer == EMPTY_BUFFER;
   }

   @Override
   public final void reset() {
      this.queueEndOfStream();
   }

   @Override
   public final boolean configure(int sampleRateHz, int channelCount, int encoding) {
      this.sampleRate = sampleRateHz;
      this.encoding = encoding;
      boolean wasActive = this.active;
      this.active = true;
      this.stereo = channelCount == 2;
      // Uses 256 samples per channel at two bytes each: stereo gives 2*256*2 = 1024 bytes, mono
      // gives 512.
      this.frameSize = channelCount * 256 * 2;
      this.frameBuffer = new short[channelCount * 256];
      PetralexProcessorNdk processor;
      synchronized (PetralexHelper.instance) {
         processor = PetralexProcessorNdk.getInstance();
         Intrinsics.checkNotNullExpressionValue(processor, "getInstance()");
      }

      this.petralexProcessor = processor;
      processor.configure(this.sampleRate, 1);
      // Returns true only on the first configure, because nothing in this class sets active back
      // to false.
      return !wasActive;
   }

   @Override
   public final int getOutputEncoding() {
      return this.encoding;
   }

   @Override
   public void queueInput(ByteBuffer input) {
      if (input.remaining() == 0) {
         return;
      }

      // Room for the new data plus at most one leftover partial frame. For example, 4096 new
      // stereo bytes need 4096 + 1024 = 5120.
      int required = input.remaining() + this.frameSize;
      // EMPTY_BUFFER has zero capacity, so the first non-empty call always takes this branch. That
      // also makes processedBuffer non-null before the else branch clears it.
      if (this.inputBuffer.capacity() < required) {
         ByteBuffer allocated = ByteBuffer.allocateDirect(required).order(ByteOrder.nativeOrder());
         // The partial frame carried over is copied into the new buffer.
         allocated.put(this.inputBuffer.flip());
         this.inputBuffer = allocated;
         // Twice the input size, because a 512-byte mono frame yields 1024 output bytes.
         this.processedBuffer = ByteBuffer.allocateDirect(required * 2).order(ByteOrder.nativeOrder());
      } else {
         this.processedBuffer.clear();
      }

      this.inputBuffer.put(input);
      this.inputBuffer.flip();

      while(this.inputBuffer.remaining() >= this.frameSize) {
         // The short view starts at the current position, so this reads the next unprocessed
         // frame. The view does not move the byte buffer, so the position is advanced by hand.
         this.inputBuffer.asShortBuffer().get(this.frameBuffer);
         this.inputBuffer.position(this.inputBuffer.position() + this.frameSize);
         ShortBuffer output = this.processedBuffer.asShortBuffer();
         short[] frame = this.frameBuffer;
         short[] samples = frame;
         if (this.stereo) {
            // Keep only the first channel of each interleaved sample pair
            int index = 0;

            while(true) {
               short[] channel = this.channelBuffer;
               samples = channel;
               if (index >= channel.length) {
                  break;
               }

               // The first channel sits at even indices, so channel[3] takes frame[6]. After 256
               // copies, samples refers to channelBuffer.
               channel[index] = frame[index * 2];
               ++index;
            }
         }

         output.put(this.petralexProcessor.process(samples, this.buildOptions()));
         // Moves forward 1024 bytes, which is 256 two-channel 16-bit frames, matching
         // getOutputChannelCount.
         this.processedBuffer.position(this.processedBuffer.position() + 256 * 4);
      }

      // Moves the leftover partial frame to the front and leaves the buffer ready for the next
      // put.
      this.inputBuffer.compact();
      this.processedBuffer.flip();
      this.outputBuffer = this.processedBuffer;
   }

   @Override
   public int getOutputChannelCount() {
      return 2;
   }

   @Override
   public final void queueEndOfStream() {
      this.flush();
      this.inputBuffer = EMPTY_BUFFER;
      // Afterwards isEnded() reports true, because inputBuffer is now the shared empty buffer.
      this.inputEnded = true;
   }

   @Override
   public ByteBuffer getOutput() {
      ByteBuffer output = this.outputBuffer;
      // Each output buffer is handed out once. Later calls get the empty buffer until queueInput runs
      // again.
      this.outputBuffer = EMPTY_BUFFER;
      return output;
   }

   /**
    * Runs once per frame, so a settings change takes effect on the next frame. The same options
    * object is changed and returned every time.
    */
   public final PetralexOptions buildOptions() {
      AppSettings settings = AppSettings.INSTANCE;
      Profile activeProfile = settings.profiles.get(settings.currentType);
      double[] left = activeProfile.getLeft();
      double[] right = activeProfile.getRight();
      double[] leftDectone = activeProfile.getLeftDectone();
      double[] rightDectone = activeProfile.getRightDectone();
      options.setProfile(left, right, leftDectone, rightDectone);
      options.setBass(appSettings.bass.getValue());
      options.setTreb(appSettings.treble.getValue());
      // The denoiser value is scaled by a quarter, so a value of 2 becomes 0.5.
      options.setNoiseReduction(appSettings.denoiserValue.getValue() * 0.25D);
      options.setCompression(appSettings.compressionType.getValue());
      options.setFormula(appSettings.formulaType.getValue());
      options.setAfc(appSettings.afsEnabled.getValue());
      options.setOutputGain(appSettings.getOutputGain());
      options.setBalance(appSettings.balance.getValue());
      Profile.TestedEars testEar = activeProfile.getTestEar();
      int testedEars;
      if (testEar == Profile.TestedEars.ONLY_LEFT) {
         testedEars = 0;
      } else if (testEar == Profile.TestedEars.ONLY_RIGHT) {
         testedEars = 1;
      } else {
         // Any test-ear value other than the two single-ear cases maps to 2.
         testedEars = 2;
      }

      options.setTestedEars(testedEars);
      VolumeControl volumeControl = VolumeControl.INSTANCE;
      // The division is in floating point. For example, volume 7 over a maximum of 15 gives about
      // 0.467.
      options.setSysVolume(volumeControl.volume.getValue() / volumeControl.maxVolume);
      return options;
   }
}
