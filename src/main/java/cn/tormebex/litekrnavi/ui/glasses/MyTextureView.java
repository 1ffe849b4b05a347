/*
 * A TextureView that shows a live preview from Camera.open() and can capture a still. The camera
 * is opened at construction, attached to the surface once it is available and released when the
 * surface is destroyed. take() starts a capture; the callback stops the preview and hands the JPEG
 * bytes to a background thread, which decodes them, saves a PNG to DCIM/picture.png and restarts
 * the preview. getBitmap returns the last decoded photo, not the current frame. mCamera is shared
 * by the UI callbacks and that thread.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MyTextureView extends TextureView {

    public Camera mCamera;
    private Bitmap bitmap;

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Opens the camera in the constructor, before any surface exists; if the camera is held
        // elsewhere, Camera.open throws and constructing the view fails.
        mCamera = Camera.open();
        setSurfaceTextureListener(new SurfaceTextureListener() {

            //SurfaceTexture可用
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                                  int width, int height) {
                try {
                    // Reopens the camera if it was released when an earlier surface was destroyed.
                    if (mCamera == null) {
                        mCamera = Camera.open();
                    }
                    mCamera.setPreviewTexture(surface);
                    mCamera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //SurfaceTexture的大小发生了变化
            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                    int width, int height) {
            }

            //SurfaceTexture已销毁
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
                // After release, mCamera is null and take() does nothing until the surface is
                // available again and the camera is reopened. Returning true lets the view release the SurfaceTexture.
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
                return true;
            }

            //SurfaceTexture已更新
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Passed as the third takePicture argument, the JPEG callback, so data holds the encoded
     * picture.
     */
    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            //照片处理在FileSaver类
            mCamera.stopPreview();
            // Saving runs off the UI thread, and the preview stays stopped until FileSaver.run
            // reaches its finally block.
            new FileSaver(data).save();
        }
    };

    //拍摄照片
    public void take() {
        // Does nothing while the camera is released, that is, between surface destruction and the
        // next onSurfaceTextureAvailable.
        if (mCamera != null) {
            mCamera.takePicture(null, null, mPictureCallback);
        }
    }

    //在后台线程保存照片，完成后重新开始预览
    private class FileSaver implements Runnable {
        private byte[] buffer;

        public FileSaver(byte[] buffer) {
            this.buffer = buffer;
        }

        public void save() {
            new Thread(this).start();
        }

        @Override
        public void run() {
            try {
                // Every capture writes the same file name, so each save replaces the previous
                // picture.
                File file = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "picture.png");
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);

                //将JPEG原始字节转换为位图
                bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

                //将位图压缩保存为png。
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();

                bos.close();
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If the surface was destroyed during the save, mCamera is null here and the
                // preview is not restarted.
                if (mCamera != null) {
                    mCamera.startPreview();
                }
            }
        }
    }

    /**
     * Overrides TextureView.getBitmap to return the last saved photo, or null before the first
     * save has decoded one; the field is written on the saver thread.
     */
    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

}
