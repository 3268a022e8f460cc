/*
 * Maps an integer type code to a new dialog config and wraps it in a fresh DialogBuilder, so each
 * call yields an independent dialog.
 */
package antivirus.power.security.booster.applock.util.dialog;

public class DialogFactory {
    /**
     * Codes 0 to 2 and 4 to 14 each select one config; for example 8 gives DeleteConfirmDialog and
     * 9 gives BrowseDefaultDialog. Code 3 and any value outside that range reach default, and the
     * builder then wraps null.
     */
    public static DialogBuilder create(int type) {
        BaseDialogConfig config;

        switch (type) {
            case 0:
                config = new CommonMasterDialog();
                break;
            case 1:
                config = new UpdateDialog();
                break;
            case 2:
                config = new GetPermissionDialog();
                break;
            case 4:
                config = new ForceUpdateDialog();
                break;
            case 5:
                config = new RateDialog();
                break;
            case 6:
                config = new FeedbackRateDialog();
                break;
            case 7:
                config = new VirusDialog();
                break;
            case 8:
                config = new DeleteConfirmDialog();
                break;
            case 9:
                config = new BrowseDefaultDialog();
                break;
            case 10:
                config = new NotifyBarDialog();
                break;
            case 11:
                config = new IntruderDialog();
                break;
            case 12:
                config = new JunkCleanDialog();
                break;
            case 13:
                config = new GooglePayDeveloperDialog();
                break;
            case 14:
                config = new RemoveAdDialog();
                break;
            default:
                config = null;
        }

        // The DialogBuilder constructor is package-private, so code outside this package obtains
        // builders only through this method.
        return new DialogBuilder(config);
    }
}
