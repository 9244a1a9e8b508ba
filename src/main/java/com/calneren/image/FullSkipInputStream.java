package com.calneren.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips exactly n bytes unless the stream ends first, because one skip on the wrapped stream may
 * skip fewer.
 */
class FullSkipInputStream extends FilterInputStream {
	public FullSkipInputStream(InputStream inputStream) {
		super(inputStream);
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = 0L;
		while (skipped < n) {
			long step = in.skip(n - skipped);
			if (step == 0L) {
				// skip() made no progress: read one byte, stop at end of stream
				if (in.read() < 0) {
					break;
				}
				step = 1L;
			}
			skipped += step;
		}
		return skipped;
	}
}
