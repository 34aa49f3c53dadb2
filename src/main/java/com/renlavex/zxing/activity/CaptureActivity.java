/*
 * Opens the image picker in single-pick mode as soon as the screen is created. When the picker
 * returns, it decodes the first picked picture as a QR code and finishes in that same callback.
 * The result reaches the caller only through the setResult call made before finish.
 */
package com.renlavex.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renlavex.base.HDBaseActivity;
import com.renlavex.zxing.ZxingConstants;

import java.util.List;

/**
 * Scans a QR code and ends with RESULT_OK and the code's text in {@link ZxingConstants#RESULT}.
 * The camera is a device this build cannot reach: the frame is a picture picked with the image
 * picker, decoded with zxing. A picture without a readable code, or no picture, ends the scan with
 * RESULT_CANCELED; the former says so in a toast.
 */
public class CaptureActivity extends HDBaseActivity {

    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Single mode makes the picker return at most one picture, and only items.get(0) is ever
        // read.
        ImagePicker.getInstance().setMultiMode(false);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICTURE);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker returns no Intent, items stays null and no toast is shown. The screen
        // still finishes without setResult, so the caller sees RESULT_CANCELED.
        List<ImageItem> items = data == null ? null
                : (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        // An empty list yields null text, but because it is not null it still reaches the toast
        // branch below.
        String text = items == null || items.isEmpty() ? null : decode(items.get(0).path);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(ZxingConstants.RESULT, text));
        } else if (items != null) {
            toast("未发现二维码");
        }
        // finish runs on every path, so this screen never stays open once the picker has returned.
        finish();
    }

    /** The text of the QR code in the picture, or null. */
    private static String decode(String path) {
        // decodeFile answers null for a missing or undecodable file, and that ends the same way as
        // a picture without a code.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, row-major with stride width, as RGBLuminanceSource reads them. A
        // 4000x3000 photo needs 12,000,000 ints, about 48 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns luminance into black and white. QRCodeReader throws a
            // ReaderException subclass (not found, checksum or format) when no readable code is
            // present, and that is mapped to null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
