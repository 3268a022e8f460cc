/*
 * Converts a polar coordinate, measured in degrees around a pixel origin, into an integer screen
 * point.
 */
package antivirus.power.security.booster.applock.util;

import android.graphics.Point;

/**
 * 像素坐标系
 */
public class GeometryUtil {
    /**
     * 极坐标 转换 像素
     *
     * @param originX 原点x
     * @param originY 原点y
     * @param length  长度
     * @param sitaN   角度  （x轴坐标为0度）
     * @return 对应像素点
     */
    public static Point polarToPoint(float originX, float originY, float length, float sitaN) {
        Point point = new Point();
        // 极坐标 转换成 平面直角坐标系坐标
        double sitaR = sitaN * Math.PI / 180.0;
        double x = originX + length * Math.cos(sitaR);
        // Screen y grows downward, so positive angles turn clockwise on screen; e.g. origin
        // (100,100), length 50 and 90 degrees give (100,150). The int cast truncates toward zero.
        double y = originY + length * Math.sin(sitaR);
        point.set((int) x, (int) y);
        return point;
    }
}
