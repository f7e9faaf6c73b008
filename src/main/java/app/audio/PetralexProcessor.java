/*
 * Turns 256-sample mono blocks into 512-sample interleaved stereo blocks through the shared native
 * Petralex processor. configure sets a two-channel format at the input's sample rate, fetches the
 * native instance under the engine lock, configures it and switches processing on through the
 * manager. Before each native call, processSamples copies the current profile, tone, noise
 * reduction, compression, ear, gain and volume settings into one reused options object. When
 * enabled is false, no native call is made and each input sample is duplicated into both channels.
 */
package app.audio;

import audio.io.RecorderSettings;
import com.google.android.gms.internal.measurement.AppFlags;
import com.evnovio.petralex.PetralexOptions;
import com.evnovio.petralex.PetralexProcessorNdk;
import com.seltalor.earspy.engine.models.profile.AppSettings;
import com.evnovio.petralex.Profile;
import engine.EngineLock;
import java.util.Objects;
import app.audio3.AudioRouter;
import app.audio2.VolumeControl;
import app.audio.petralex.PetralexHelper;
import app.audio.petralex.PetralexManager;

public final class PetralexProcessor
{
	public PetralexProcessorNdk processor;
	public RecorderSettings format;
	public final PetralexOptions options;
	public final AppSettings settings;
	/**
	 * When false, processSamples bypasses the native processor and only duplicates samples.
	 */
	public boolean enabled = true;

	public PetralexProcessor()
	{
		// Ensures the router object is initialized.
		AudioRouter router = AudioRouter.INSTANCE;
		synchronized (EngineLock.LOCK)
		{
			processor = PetralexProcessorNdk.getInstance();
		}
		settings = AppSettings.INSTANCE;
		options = PetralexOptions.createWithDefaults();
	}

	public final RecorderSettings configure(RecorderSettings format)
	{
		// The returned format keeps the caller's sample rate but always has two channels.
		this.format = new RecorderSettings(format.sampleRate, 2);
		synchronized (EngineLock.LOCK)
		{
			processor = PetralexProcessorNdk.getInstance();
		}
		processor.configure(this.format.sampleRate, 1);
		// The processor runs from now on, so setting changes are pushed to it.
		PetralexManager manager = PetralexHelper.instance.getManager();
		manager.active = manager.bridge.nativeSetPetralexOn(true);
		manager.applyOptions(PetralexHelper.defaultOptions);
		return this.format;
	}

	public final short[] processSamples(short[] inputShorts)
	{
		// Only blocks of exactly 256 samples are accepted; any other length throws.
		if (inputShorts.length != 256) throw new IllegalArgumentException();
		short[] outputShorts;
		if (enabled)
		{
			// The profile is looked up again for every block, so a profile switch takes effect on
			// the next block.
			Profile profile = settings.profiles.get(settings.currentType);
			double[] left = profile.getLeft();
			double[] right = profile.getRight();
			double[] leftDectone = profile.getLeftDectone();
			double[] rightDectone = profile.getRightDectone();
			options.setProfile(left, right, leftDectone, rightDectone);
			options.setBass(settings.bass.getValue());
			options.setTreb(settings.treble.getValue());
			// The denoiser value is scaled by a quarter, so 2 becomes 0.5.
			options.setNoiseReduction(settings.denoiserValue.getValue() * 0.25);
			options.setCompression(settings.compressionType.getValue());
			options.setCompressionFreq(settings.recording.getValue());
			// When the earpieceMode flag is set, formula 4 is used and AFC and RS are forced on; otherwise
			// the stored settings are applied.
			options.setFormula(AppFlags.earpieceMode ? 4 : 6);
			if (AppFlags.earpieceMode)
			{
				options.setAfc(true);
			}
			else
			{
				options.setAfc(settings.afsEnabled.getValue());
			}
			if (AppFlags.earpieceMode)
			{
				options.setRs(true);
			}
			else
			{
				options.setRs(settings.rsEnabled.getValue());
			}
			options.setOutputGain(settings.getOutputGain());
			options.setBalance(settings.balance.getValue());
			int testedEars;
			// ONLY_LEFT maps to 0, ONLY_RIGHT to 1, and any other value, including both ears, maps
			// to 2.
			Profile.TestedEars testEar = profile.getTestEar();
			if (testEar == Profile.TestedEars.ONLY_LEFT)
			{
				testedEars = 0;
			}
			else if (testEar == Profile.TestedEars.ONLY_RIGHT)
			{
				testedEars = 1;
			}
			else
			{
				testedEars = 2;
			}
			options.setTestedEars(testedEars);
			final VolumeControl volumeControl = VolumeControl.INSTANCE;
			// The system volume is passed as a fraction, for example 5 divided by a maximum of 15
			// gives about 0.33.
			options.setSysVolume(volumeControl.volume.getValue() / volumeControl.maxVolume);

			outputShorts = processor.process(inputShorts, options);

			Objects.requireNonNull(outputShorts);
			// The native result must be exactly 512 samples; anything else throws before it
			// reaches the caller.
			if (outputShorts.length != 512)
			{
				throw new IllegalStateException("Assume stereo with 512 samples but passed ".concat(String.valueOf(outputShorts.length)));
			}
		}
		else
		{
			outputShorts = new short[512];
			// Input index i fills slots 2i and 2i+1, so sample 3 lands in 6 and 7.
			for (int idx = 0; idx < 256; ++idx)
			{
				outputShorts[idx * 2] = inputShorts[idx];
				outputShorts[idx * 2 + 1] = inputShorts[idx];
			}
		}
		return outputShorts;
	}
}
