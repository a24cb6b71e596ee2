/*
 * Stand-in for the ZBar Android binding (net.sourceforge.zbar, a JNI library whose native code can't load here):
 * the scanner's configuration keys. The scanning hands on to ZXing (see ImageScanner).
 */
package net.sourceforge.zbar;

public class Config {
    public static final int ENABLE = 0;
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
