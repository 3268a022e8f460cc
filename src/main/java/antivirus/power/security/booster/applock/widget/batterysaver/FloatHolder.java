/*
 * Mutable float box used as the animated angle value of the icon animator.
 */
package antivirus.power.security.booster.applock.widget.batterysaver;

public class FloatHolder
{
    float value;
    public FloatHolder(float value)
    {
        this.value = value;
    }
}
