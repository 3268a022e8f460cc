/*
 * Selects which transformer BaseTransformer.createTransformer builds.
 */
package antivirus.power.security.booster.applock.widget.bgabanner.transformer;

public enum TransformType {
    Default,
    Alpha
}
