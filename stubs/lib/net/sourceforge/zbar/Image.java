/*
 * Stand-in for the ZBar Android binding (net.sourceforge.zbar): an image to scan, its size and bytes. The format
 * the caller names is a fourcc ("Y800" grey or "NV21" camera preview); both begin with the grey plane of
 * width*height bytes, which is all the scanner reads.
 */
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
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
}
