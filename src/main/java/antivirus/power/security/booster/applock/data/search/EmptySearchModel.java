package antivirus.power.security.booster.applock.data.search;

/**
 * Class describes an EmptySearch model
 *
 */
public class EmptySearchModel {
}
