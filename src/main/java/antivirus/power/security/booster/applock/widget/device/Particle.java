/*
 * Holds one particle in polar form around a fixed origin. The view's animator shrinks distance and
 * updates alpha, and getX and getY convert the position back to screen coordinates.
 */
package antivirus.power.security.booster.applock.widget.device;

public class Particle {

  public int alpha;
  public int startAlpha;
  public int radius;
  public int speed;
  public double angle;
  public int distance;
  public int maxDistance;
  public int originX;
  public int originY;

  public Particle(int originX, int originY) {
    this.originX = originX;
    this.originY = originY;
  }

  public int getX() {
    // angle is in radians. Example: origin (300, 300), distance 100 and angle 0 give x 400; at
    // angle pi/2, getY gives 400.
    return originX + (int) (distance * Math.cos(angle));
  }

  public int getY() {
    return originY + (int) (distance * Math.sin(angle));
  }

  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  public void setStartAlpha(int startAlpha) {
    this.startAlpha = startAlpha;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  public void setAngle(double angle) {
    this.angle = angle;
  }

  public void setDistance(int distance) {
    this.distance = distance;
  }

  public void setMaxDistance(int maxDistance) {
    this.maxDistance = maxDistance;
  }
}
