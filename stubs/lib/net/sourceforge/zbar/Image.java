/*
 * Stand-in for the ZBar Android binding (net.sourceforge.zbar): an image to scan, its size, format (fourcc, e.g.
 * "Y800" grey or "NV21" camera preview, whose first width*height bytes are the grey plane) and bytes.
 */
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFormat() {
        return format;
    }
}
