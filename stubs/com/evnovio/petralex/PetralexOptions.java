// Stand-in for the native Petralex library's option block: plain fields set by the app, read by Petralex2Bridge.
package com.evnovio.petralex;

public class PetralexOptions {
    public double[] left, right, leftDectone, rightDectone;
    public double bass, treb, noiseReduction, outputGain = 1.0, balance, sysVolume = 1.0;
    public int compression, formula = 6, testedEars = 2;
    public boolean compressionFreq, afc, rs, ovs, micType;

    public static PetralexOptions createWithDefaults() {
        return new PetralexOptions();
    }

    public void setProfile(double[] left, double[] right, double[] leftDectone, double[] rightDectone) {
        this.left = left;
        this.right = right;
        this.leftDectone = leftDectone;
        this.rightDectone = rightDectone;
    }

    public void setBass(double bass) { this.bass = bass; }
    public void setTreb(double treb) { this.treb = treb; }
    public void setNoiseReduction(double noiseReduction) { this.noiseReduction = noiseReduction; }
    public void setCompression(int compression) { this.compression = compression; }
    public void setCompressionFreq(boolean compressionFreq) { this.compressionFreq = compressionFreq; }
    public void setFormula(int formula) { this.formula = formula; }
    public void setAfc(boolean afc) { this.afc = afc; }
    public void setRs(boolean rs) { this.rs = rs; }
    public void setOvs(boolean ovs) { this.ovs = ovs; }
    public void setMicType(boolean micType) { this.micType = micType; }
    public void setOutputGain(double outputGain) { this.outputGain = outputGain; }
    public void setBalance(double balance) { this.balance = balance; }
    public void setTestedEars(int testedEars) { this.testedEars = testedEars; }
    public void setSysVolume(double sysVolume) { this.sysVolume = sysVolume; }
}
