/*
 * Parcelable record of one charging session: start, full and unplug times; start, end and current
 * levels; a dialog flag and a charging flag. Derived values are measured up to now while charging
 * and up to the unplug time afterwards. setLevel keeps the full time in step with the level
 * reaching or leaving 100. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so both sides must change together.
 */
package antivirus.power.security.booster.applock.data.chargesource.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeModel implements Parcelable {
    public static final Parcelable.Creator<ChargeModel> CREATOR = new Parcelable.Creator<ChargeModel>() {
        @Override
        public ChargeModel createFromParcel(Parcel source) {
            return new ChargeModel(source);
        }

        @Override
        public ChargeModel[] newArray(int size) {
            return new ChargeModel[size];
        }
    };
    private long startTime;
    private long fullTime;
    private long unplugTime;
    private int startLevel;
    private int endLevel;
    private int level;
    private boolean dialogShown;
    private boolean charging;

    public ChargeModel() {
    }

    protected ChargeModel(Parcel in) {
        this.startTime = in.readLong();
        this.fullTime = in.readLong();
        this.unplugTime = in.readLong();
        this.startLevel = in.readInt();
        this.endLevel = in.readInt();
        this.level = in.readInt();
        // Booleans travel as bytes: 1 for true, 0 for false.
        this.dialogShown = in.readByte() != 0;
        this.charging = in.readByte() != 0;
    }

    public int getDurationLevel() {
        long time = charging ? System.currentTimeMillis() : unplugTime;

        long duration = time - startTime;

        // Also returns -1 when not charging and no unplug time was set, since 0 minus the start
        // time is negative.
        if (duration <= 0) return -1;

        // Buckets: up to 30 minutes gives 0, up to an hour gives 1, longer gives 2. Example:
        // charging for 45 minutes gives 2700000 ms, so the result is 1.
        if (duration <= 30 * 60 * 1000) {
            return 0;
        } else if (duration <= 60 * 60 * 1000) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 充满时长，使用结束时间点充满时间差计算
     *
     * @return 充满时间
     */
    public long getFullDuration() {
        // Both guards return 0 before the level has reached 100, or when the full time was cleared
        // by the level dropping.
        if (level < 100) {
            return 0;
        }

        if (fullTime == 0) {
            return 0;
        }

        // Counts from reaching full to now while charging, or to unplugTime after unplugging.
        long time = charging ? System.currentTimeMillis() : unplugTime;

        long duration = time - fullTime;
        return duration > 0 ? duration : 0;
    }

    /**
     * 获取电池电量提升
     */
    public int getLevelGain() {
        // A level of 0 is taken as unknown and gives no gain. Example: start 40 and current 75
        // while charging gives 35; after unplugging with end 38, the result is max(0, -2) = 0.
        if (startLevel == 0 || level == 0) return 0;
        return Math.max(0, charging ? level - startLevel : endLevel - startLevel);
    }

    public void setLevel(int level) {
        // Repeated reports of the same level leave the full time alone, so 100 reported twice
        // keeps the first timestamp; dropping below 100 resets it to 0.
        if (this.level != level) {
            this.level = level;
            setFullTime(level == 100 ? System.currentTimeMillis() : 0);
        }
    }

    public boolean isCharging() {
        return charging;
    }

    public long getStartTime() {
        return startTime;
    }

    public void startCharging(long currentTimeMillis) {
        this.startTime = currentTimeMillis;
        charging = true;
    }

    public long getEndTime() {
        return unplugTime;
    }

    public void stopCharging(long currentTimeMillis) {
        this.unplugTime = currentTimeMillis;
        charging = false;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public void setStartLevel(int startLevel) {
        this.startLevel = startLevel;
    }

    public void setEndLevel(int endLevel) {
        this.endLevel = endLevel;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeLong(this.fullTime);
        dest.writeLong(this.unplugTime);
        dest.writeInt(this.startLevel);
        dest.writeInt(this.endLevel);
        dest.writeInt(this.level);
        dest.writeByte(this.dialogShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.charging ? (byte) 1 : (byte) 0);
    }
}
