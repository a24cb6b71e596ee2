/*
 * Input stream wrapper whose skip keeps going until the requested count is reached or the stream
 * ends, and returns the number of bytes actually skipped.
 */
package com.elnerel.spm.activity.login;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {

    public SkipFullyInputStream(InputStream inputstream) {
        super(inputstream);
    }

    public final long skip(long l) throws IOException {
        long l1 = 0L;
        do {
            if (l1 >= l)
                break;
            // When the underlying skip returns 0, one byte is read to tell a stalled stream from
            // its end; -1 stops the loop. A zero or negative request returns 0 at once.
            long l2 = in.skip(l - l1);
            if (l2 != 0L)
                l1 += l2;
            else if (read() >= 0)
                l1++;
            else
                break;
        } while (true);
        return l1;
    }
}
