/*
 * Decode-thread half of the scan loop. Each message carries an NV21 frame with its width and
 * height, and the whole frame is decoded with zxing's MultiFormatReader. The owner gets FAILED, or
 * DECODED with the result and a thumbnail bitmap.
 */
package com.calneren.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

// Decodes NV21 preview frames on the decode thread and reports DECODED or FAILED to the owner.
final class DecodeHandler extends Handler {

	private final CaptureActivityHandler owner;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(Looper looper, CaptureActivityHandler owner, Hashtable hints) {
		super(looper);
		this.owner = owner;
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message msg) {
		// The crop rectangle is the full frame, from 0,0 with width arg1 and height arg2, and
		// false means the frame is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) msg.obj,
				msg.arg1, msg.arg2, 0, 0, msg.arg1, msg.arg2, false);
		Result result = decode(reader, source);
		if (result == null) {
			owner.obtainMessage(CaptureActivityHandler.FAILED).sendToTarget();
			return;
		}
		// The thumbnail is a smaller greyscale render of the frame from the luminance source,
		// turned into an ARGB bitmap.
		Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		owner.obtainMessage(CaptureActivityHandler.DECODED, new Object[] { result, bitmap }).sendToTarget();
	}

	static Result decode(MultiFormatReader reader, PlanarYUVLuminanceSource source) {
		try {
			// Only ReaderException is caught, which means no code was found. The reset in finally
			// runs after both outcomes, so each frame starts with fresh reader state.
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}
}
