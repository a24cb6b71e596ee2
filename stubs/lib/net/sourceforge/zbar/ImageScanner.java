/*
 * Stand-in for the ZBar Android binding (net.sourceforge.zbar): the image scanner. ZBar's native decoder can't be
 * had here; scanImage hands the image's grey plane on to ZXing's MultiFormatReader. The density settings (ZBar's
 * scan line spacing) are kept but ZXing scans the whole image.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;
import java.util.Map;

public class ImageScanner {
    private final Map<Integer, Integer> config = new HashMap<Integer, Integer>();
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet();

    public void setConfig(int symbology, int config, int value) {
        this.config.put(config, value);
    }

    /** Scans the image; returns the number of symbols found (0 or 1). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(), image.getWidth(),
                image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        try {
            results.add(new Symbol(reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText()));
        } catch (ReaderException e) {
            return 0;
        } finally {
            reader.reset();
        }
        return 1;
    }

    public SymbolSet getResults() {
        return results;
    }
}
