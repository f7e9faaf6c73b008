/*
 * Holds a profile made of left and right value arrays, optional Dectone arrays, which ears were
 * tested, and display data such as a name and an image number. Instances come only from
 * createDefault, the three presets, a Parcel or clone, because the no-argument constructor is
 * private. Profiles travel between Android components as Parcelables: Profile(Parcel) and
 * writeToParcel share one field order. They sort newest first by creation time. addDectoneValues
 * replaces the Dectone arrays and sets flagDectone to match.
 */
package com.evnovio.petralex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.UUID;

public class Profile implements Parcelable, Comparable<Profile> {

    public enum Type {
        P_35,
        P_35_55,
        P_55,
        CUSTOM
    }

    public static final String NAME_BLUETOOTH = "Bluetooth Name";
    public static final String NAME_HEADSET = "HeadSet Name";

    /**
     * Sets which ears addDectoneValues requires arrays for. Every profile made by createDefault or
     * a preset is BOTH.
     */
    public enum TestedEars {
        ONLY_LEFT,
        ONLY_RIGHT,
        BOTH
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public Profile(Parcel in) {
        left = in.createDoubleArray();
        right = in.createDoubleArray();
        leftDectone = in.createDoubleArray();
        rightDectone = in.createDoubleArray();
        // Read back through Java serialization, matching writeSerializable. The cast expects the
        // writer to have stored a TestedEars.
        testedEars = (TestedEars) in.readSerializable();
        // Any nonzero byte reads back as true.
        flagDectone = in.readByte() != 0;
        uuid = in.readString();
        name = in.readString();
        imageNumber = in.readInt();
        dateCreate = in.readLong();
        deviceName = in.readString();
    }

    @Override
    public Profile clone(){
        // The arrays are copied, so editing the clone's arrays leaves this profile's arrays
        // unchanged. The strings and the enum value are shared, and they cannot change.
        Profile p = new Profile();
        p.left = left != null ? left.clone() : null;
        p.right = right != null ? right.clone() : null;
        p.leftDectone = leftDectone != null ? leftDectone.clone() : null;
        p.rightDectone = rightDectone != null ? rightDectone.clone() : null;
        p.testedEars = testedEars;
        p.flagDectone = flagDectone;
        p.uuid = uuid;
        p.name = name;
        p.imageNumber = imageNumber;
        p.dateCreate = dateCreate;
        p.deviceName = deviceName;
        return p;
    }

    @Override
    public int compareTo(Profile profile) {
        // The arguments are swapped so a larger dateCreate sorts first. With this.dateCreate 200
        // and profile.dateCreate 100, Long.compare(100, 200) returns -1, which places this profile
        // ahead.
        return Long.compare(profile.dateCreate, this.dateCreate);
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The write order must match the read order in Profile(Parcel). A new field has to go at
        // the same position in both.
        dest.writeDoubleArray(left);
        dest.writeDoubleArray(right);
        dest.writeDoubleArray(leftDectone);
        dest.writeDoubleArray(rightDectone);
        dest.writeSerializable(testedEars);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (flagDectone ? 1 : 0));
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeInt(imageNumber);
        dest.writeLong(dateCreate);
        dest.writeString(deviceName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild profiles, and arrays of profiles, from a Parcel.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    private double[] left;
    private double[] right;
    private double[] leftDectone;
    private double[] rightDectone;
    private TestedEars testedEars;
    private boolean flagDectone;
    private String uuid;
    private String name;
    private int imageNumber;
    /**
     * Creation time in whole seconds since the epoch, as every factory sets it. compareTo orders
     * profiles by this value.
     */
    private long dateCreate;
    private String deviceName;

    /**
     * Private, so a profile is built only by the factories, the Parcel constructor or clone.
     */
    private Profile() {
    }

    /**
     * Builds a BOTH-ears profile. The caller's arrays are stored as given, not copied. name must
     * not be null, and an empty name becomes Custom.
     */
    public static Profile createDefault(double[] left, double[] right, double[] leftDectone,
                                           double[] rightDectone, boolean sendToDectone, String name) {
        Profile p = new Profile();
        p.left = left;
        p.right = right;
        // With sendToDectone, a missing Dectone array is replaced by zeros with the length of the
        // matching ear's array, so left or right must then be non-null. For example, a left array
        // of length 8 and a null leftDectone give a new double[8]. Without sendToDectone, both
        // Dectone arrays stay null.
        if(sendToDectone) {
            leftDectone = leftDectone != null ? leftDectone : new double[left.length];
            rightDectone = rightDectone != null ? rightDectone : new double[right.length];
            p.leftDectone = leftDectone;
            p.rightDectone = rightDectone;
        }
        p.testedEars = TestedEars.BOTH;
        p.flagDectone = sendToDectone;
        p.uuid = UUID.randomUUID().toString();
        p.name = name.isEmpty() ? "Custom" : name;
        p.imageNumber = 0;
        // Dividing milliseconds by 1000 keeps whole seconds and drops the remainder.
        p.dateCreate = System.currentTimeMillis()/1000;
        p.deviceName = NAME_HEADSET;
        return p;
    }

    /**
     * Preset with the same eight values in both ears and zeroed Dectone arrays of equal length,
     * with flagDectone already true. Each call makes a new uuid and timestamp.
     */
    public static Profile getDefaultProfile35() {
        Profile p = new Profile();
        p.left = new double[]{-43.2, -55.8, -59.1, -71.2, -69.4, -70.1, -65.1, -72.2};
        p.right = new double[]{-43.2, -55.8, -59.1, -71.2, -69.4, -70.1, -65.1, -72.2};
        p.leftDectone = new double[p.left.length];
        p.rightDectone = new double[p.right.length];
        p.testedEars = TestedEars.BOTH;
        p.flagDectone = true;
        p.uuid = UUID.randomUUID().toString();
        p.name = "35-";
        p.imageNumber = 0;
        p.dateCreate = System.currentTimeMillis()/1000;
        p.deviceName = NAME_HEADSET;
        return p;
    }

    public static Profile getDefaultProfile35_54() {
        Profile p = new Profile();
        p.left = new double[]{-40.1, -53.8, -59.0, -68.9, -66.3, -67.9, -59.3, -57.6};
        p.right = new double[]{-40.1, -53.8, -59.0, -68.9, -66.3, -67.9, -59.3, -57.6};
        p.leftDectone = new double[p.left.length];
        p.rightDectone = new double[p.right.length];
        p.testedEars = TestedEars.BOTH;
        p.flagDectone = true;
        p.uuid = UUID.randomUUID().toString();
        p.name = "35-55";
        // The three presets use imageNumber 0, 1 and 2.
        p.imageNumber = 1;
        p.dateCreate = System.currentTimeMillis()/1000;
        p.deviceName = NAME_HEADSET;
        return p;
    }

    public static Profile getDefaultProfile55() {
        Profile p = new Profile();
        p.left = new double[]{-30.2, -42.9, -45.4, -55.2, -49.1, -50.6, -32.3, -34.7};
        p.right = new double[]{-30.2, -42.9, -45.4, -55.2, -49.1, -50.6, -32.3, -34.7};
        p.leftDectone = new double[p.left.length];
        p.rightDectone = new double[p.right.length];
        p.testedEars = TestedEars.BOTH;
        p.flagDectone = true;
        p.uuid = UUID.randomUUID().toString();
        p.name = "55+";
        p.imageNumber = 2;
        p.dateCreate = System.currentTimeMillis()/1000;
        p.deviceName = NAME_HEADSET;
        return p;
    }

    /**
     * Replaces the Dectone arrays for the tested ears with copies. It does so only when each array
     * it needs is non-null and has exactly C.FREQUENCIES.length entries, and it ignores the other
     * ear's argument. flagDectone is cleared first and set only on success, so a failed call
     * throws with the flag false and the stored arrays unchanged. For example, ONLY_LEFT with a
     * valid left array and a null right array succeeds.
     */
    public void addDectoneValues(double[] leftDectone, double[] rightDectone) {
        flagDectone = false;
        switch (testedEars){
            case ONLY_LEFT:
                if(leftDectone != null && leftDectone.length == C.FREQUENCIES.length){
                    this.leftDectone = leftDectone.clone();
                    flagDectone = true;
                }
                break;
            case ONLY_RIGHT:
                if(rightDectone != null && rightDectone.length == C.FREQUENCIES.length){
                    this.rightDectone = rightDectone.clone();
                    flagDectone = true;
                }
                break;
            case BOTH:
                if(leftDectone != null && leftDectone.length == C.FREQUENCIES.length
                    && rightDectone != null && rightDectone.length == C.FREQUENCIES.length){
                    this.leftDectone = leftDectone.clone();
                    this.rightDectone = rightDectone.clone();
                    flagDectone = true;
                }
                break;
        }
        if(!flagDectone) throw new IllegalArgumentException("Filed to create Dectone arrays");
    }

    // region Getter methods
    public long getDateCreate() {
        return dateCreate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean getFlagDectone() {
        return flagDectone;
    }

    public int getImageNumber() {
        return imageNumber;
    }

    /**
     * The getters return the stored arrays themselves, so changes the caller makes also change
     * this profile.
     */
    public double[] getLeft() {
        return left;
    }

    public double[] getLeftDectone() {
        return leftDectone;
    }

    public String getName() {
        return name;
    }

    public double[] getRight() {
        return right;
    }

    public double[] getRightDectone() {
        return rightDectone;
    }

    public TestedEars getTestEar() {
        return testedEars;
    }

    public String getUuid() {
        return uuid;
    }
    // endregion

    public void setIconNumber(int iconNumber) {
        this.imageNumber = iconNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Profile{" +
                "left=" + Arrays.toString(left) +
                ", right=" + Arrays.toString(right) +
                ", leftDectone=" + Arrays.toString(leftDectone) +
                ", rightDectone=" + Arrays.toString(rightDectone) +
                ", testedEars=" + testedEars +
                ", flagDectone=" + flagDectone +
                ", uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", imageNumber=" + imageNumber +
                ", dateCreate=" + dateCreate +
                ", deviceName='" +deviceName+ '\'' +
                '}';
    }
}
