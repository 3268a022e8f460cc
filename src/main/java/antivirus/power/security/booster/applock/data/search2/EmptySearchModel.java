package antivirus.power.security.booster.applock.data.search2;

/**
 * Class describes an EmptySearch model
 *
 */
public class EmptySearchModel {
}
