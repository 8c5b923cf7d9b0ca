package com.ellelor.zxing;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ellelor.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ihealthlabs.MyVitalsPro.R;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.router.AppRouter;

/**
 * The QR code scanner of the Wi-Fi scale's guide. It reads the camera's preview frames until one
 * holds a QR code with the scale's MAC, and opens the Wi-Fi set-up step with that MAC.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public static final Pattern MAC = Pattern.compile("[0-9A-Fa-f]{12}");

    public final QRCodeReader reader = new QRCodeReader();
    public Camera camera;

    @Override
    public int getContentViewID() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        setTitleName(R.string.guide_title);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.capture_preview)).getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /** The preview view's surface often comes after onResume: the camera shows its preview there once it is made. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** One preview frame (NV21: its first width x height bytes are the brightness). */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            onDecoded(text);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }

    /** A code was read: one holding a MAC opens the Wi-Fi step once, any other is ignored. */
    public void onDecoded(String text) {
        Matcher mac = MAC.matcher(text == null ? "" : text);
        if (mac.find() && camera != null) {
            camera.setPreviewCallback(null);
            AppRouter.openHs6Guide(this, mac.group().toUpperCase(Locale.US), false);
        }
    }
}
