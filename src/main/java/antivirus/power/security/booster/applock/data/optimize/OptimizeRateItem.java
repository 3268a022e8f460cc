package antivirus.power.security.booster.applock.data.optimize;

/**
 * The rate row of the device report (view type 1): days protected, scans run and problems found.
 */
public class OptimizeRateItem extends AdBase {
    private final int protectDays;
    private final int scanTimes;
    private final int problemsNum;

    public OptimizeRateItem(int protectDays, int scanTimes, int problemsNum) {
        setViewType(1);
        this.protectDays = protectDays;
        this.scanTimes = scanTimes;
        this.problemsNum = problemsNum;
    }

    public int getProtectDays() {
        return protectDays;
    }

    public int getScanTimes() {
        return scanTimes;
    }

    public int getProblemsNum() {
        return problemsNum;
    }
}
