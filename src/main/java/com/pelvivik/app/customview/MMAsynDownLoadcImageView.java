/*
 * Shows one image inside an inflated layout, taken from a local cache file when one can be decoded
 * and otherwise by handing the URL and cache path to ImageDownloadTask. setImageUrl either treats
 * a URL containing AppUrls.rootDir as a local path or maps a remote URL to a cache file under that
 * directory. It then calls loadCachedOrDownload, which decodes through decodeLocalBitmap or falls
 * back to loadWithFallback. The default image, fail mark, size limits and round or stroked display
 * are read during loading, so they must be set before setImageUrl to affect that load. Round
 * display passes local and resource bitmaps through toCircleBitmap.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.ImageUtil;

import java.io.File;

/**
 * 图片异步下载
 */
public class MMAsynDownLoadcImageView extends LinearLayout {
    /**
     * Decode bound for decodeLocalBitmap; when above zero it takes priority over limitSize and
     * goes to ImageUtil.loadBitmapScaled.
     */
    int limitWidth; // 下载时限制的宽度
    /**
     * Used only when limitWidth is zero or less; when both are unset, the larger of the view's
     * current width and height is used instead, and that is zero before layout.
     */
    int limitSize; // 下载时限制的边长
    boolean flgRound = false; // 圆形
    private boolean flgStroke = false; // 描边
    /**
     * Set to true when loadCachedOrDownload shows a bitmap itself instead of starting a download;
     * only the public setter can reset it, so it stays true across later setImageUrl calls.
     */
    private boolean flgCheckImg = false; // 判断是否是默认图片
    Bitmap.CompressFormat cacheFormat = Bitmap.CompressFormat.PNG;

    private ImageView imageView;
    /**
     * Applied as the image view's background, not its content, so it shows only where the drawn
     * image leaves space or is transparent.
     */
    private int failMarkResId; // 获取图片失败显示
    private int defaultResId; // 默认图片
    /**
     * Holds the derived cache path of the last remote URL; a local URL leaves it unchanged.
     */
    private String cachePath;
    public String imageUrl;

    public MMAsynDownLoadcImageView(Context context) {
        this(context, null);
    }

    public MMAsynDownLoadcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mm_layout_image, this);
        imageView = (ImageView) findViewById(R.id.image);
    }

    /**
     * Shows the default image, then starts one ImageDownloadTask with the single pair {imageUrl,
     * cachePath}; if creating or starting the task throws, the fail mark is set instead.
     */
    private void loadWithFallback(String imageUrl, String cachePath) {
        if (this.defaultResId != 0) {
            showResourceImage(defaultResId);
        }
        try {
            new ImageDownloadTask(this).execute(new String[][] { { imageUrl, cachePath } });
        } catch (Exception ex) {
            showFailMark();
        }
    }

    /**
     * Returns null when the cache file does not exist. The decode bound is picked in the order
     * limitWidth, limitSize, then the view's larger side; exceptions from ImageUtil propagate to
     * the caller, which treats them as a cache miss.
     */
    Bitmap decodeLocalBitmap(String cachePath) {
        Bitmap bitmap = null;
        File cacheFile = new File(cachePath);
        if (cacheFile.exists()) {
            if (this.limitWidth > 0) {
                bitmap = ImageUtil.loadBitmapScaled(cachePath, this.limitWidth);
            } else if (limitSize > 0) {
                bitmap = ImageUtil.loadBitmapByEdge(cachePath, limitSize, false);
            } else {
                // This local limitSize shadows the field; for a 720x400 view it is 720.
                int limitSize = Math.max(this.getWidth(), this.getHeight());
                bitmap = ImageUtil.loadScaledBitmap(cachePath, limitSize);
            }
            if (this.flgRound && bitmap != null) {
                bitmap = this.toCircleBitmap(bitmap);
            }
        }
        return bitmap;
    }

    /**
     * The else branch runs when a bitmap was decoded or when imageUrl is null, as for a local
     * path; any exception while decoding falls through to a download attempt with the same
     * arguments.
     */
    private void loadCachedOrDownload(String imageUrl, String cachePath) {
        try {
            Bitmap bitmap = this.decodeLocalBitmap(cachePath);
            if (bitmap == null && imageUrl != null) {
                this.loadWithFallback(imageUrl, cachePath);
            } else {
                this.setFlgCheckImg(true);
                this.setBitmap(bitmap);
            }
        } catch (Exception ex) {
            this.loadWithFallback(imageUrl, cachePath);
        }
    }

    /**
     * With flgRound the resource is decoded and cropped to a circle, falling back to
     * setImageResource only when that gives null. An OutOfMemoryError is swallowed, leaving the
     * previous image in place.
     */
    public void showResourceImage(int resId) {
        try {
            if (flgRound) {
                Bitmap bm = toCircleBitmap(BitmapFactory.decodeResource(getResources(), resId));
                if (null != bm) {
                    imageView.setImageBitmap(bm);
                    return;
                }
            }
            imageView.setImageResource(resId);
        } catch (OutOfMemoryError e) {
        }
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageUrl(String url) {
        imageUrl = url;

        // The default is shown before the empty check, so an empty or null URL leaves the default
        // image (if any) instead of clearing the view.
        if (defaultResId != 0) {
            this.showResourceImage(defaultResId);
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                // A URL containing the cache root is read as a local file path; passing null as
                // imageUrl means a missing local file is never downloaded.
                if (url.contains(AppUrls.rootDir)) {
                    // 本地url
                    loadCachedOrDownload(null, url);
                } else {
                    // The name keeps the extension of the last path segment and replaces the rest
                    // with AppUtils.md5 of the whole URL, so ".../pics/a.jpg" becomes that hash
                    // plus ".jpg" under rootDir + "image/". A last segment without a dot makes
                    // indexOf return -1, substring throws, and the catch below handles it; a query
                    // string after the dot stays in the extension.
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    fileName = fileName.substring(fileName.indexOf("."));
                    fileName = String.format("%s%s", AppUtils.md5(url), fileName);
                    cachePath = String.format("%s%s%s", AppUrls.rootDir, "image/", fileName);
                    loadCachedOrDownload(url, cachePath);
                }
            } catch (Exception e) {
                // Any exception from building the path or from loading lands here: a toast on the
                // live activity, the onLoadFailed hook, then the default image again.
                MMApplication.getInstance().getLiveActivity().showToast("Not find");
                onLoadFailed();
                if (defaultResId != 0) {
                    showResourceImage(defaultResId);
                }
            }
        }
    }

    public boolean isFlgCheckImg() {
        return flgCheckImg;
    }

    /**
     * 剪切图片，返回成圆形图片
     * 
     * @param bitmap
     *            位图
     * @return 位图
     */
    public Bitmap toCircleBitmap(Bitmap bitmap) {
        // Crops the centre square, then masks it to a circle. For 300x200 the offset is (300 -
        // 200) / 2 = 50, so columns 50 to 249 are kept and the diameter is 200; odd differences
        // round down, so 301x200 also gives offset 50.
        int diameter = 0;
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (bh > bw) {
            int offset = (bh - bw) / 2;
            bitmap = Bitmap.createBitmap(bitmap, 0, offset, bw, bw);
            diameter = bw;
        } else if (bh < bw) {
            int offset = (bw - bh) / 2;
            bitmap = Bitmap.createBitmap(bitmap, offset, 0, bh, bh);
            diameter = bh;
        } else {
            diameter = bh;
        }
        if (bitmap.getWidth() != diameter || bitmap.getHeight() != diameter) {
            bitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
        }

        // The output starts fully transparent; the circle is drawn first, and SRC_IN then keeps
        // bitmap pixels only where the circle set alpha, which is why the mode must change between
        // the two draws.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // The ring reuses the paint, which still carries SRC_IN, so it shows only over pixels the
        // circle covered; centred on radius width / 2, only the inner half of its 15-pixel width
        // falls inside the output.
        if (flgStroke) {
            paint.setColor(getResources().getColor(R.color.deepGray));
            paint.setStyle(Paint.Style.STROKE);// 空心
            paint.setStrokeWidth(15);// 边框粗
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        }

        return output;
    }

    /**
     * 获取图片失败显示
     */
    public void showFailMark() {
        if (failMarkResId != 0) {
            imageView.setBackgroundResource(failMarkResId);
        }
    }

    /**
     * 加载失败时调用
     */
    public void onLoadFailed() {

    }

    /**
     * Null until a remote URL has been set; a later local URL leaves the earlier remote path here.
     */
    public String getCachePath() {
        return cachePath;
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        imageView.setAdjustViewBounds(adjustViewBounds);
    }

    public void setCacheImageFormat(Bitmap.CompressFormat cacheFormat) {
        this.cacheFormat = cacheFormat;
    }

    public void setDefaultImage(int resId) {
        defaultResId = resId;
    }

    public void setDownLoadFaildeMarkImg(int resId) {
        failMarkResId = resId;
    }

    public void setFlgCheckImg(boolean flgCheckImg) {
        this.flgCheckImg = flgCheckImg;
    }

    public void setFlgRound(boolean flgRound) {
        this.flgRound = flgRound;
    }

    public void setFlgStroke(boolean flgStroke) {
        this.flgStroke = flgStroke;
    }

    public void setImageMatrix(Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    public void setImageViewScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /**
     * Only FILL_PARENT has an effect, giving the image view RelativeLayout parameters that fill
     * both directions; any other value leaves its parameters as they were.
     */
    public void setImageWidthMode(int layoutWidth) {
        if (layoutWidth == LinearLayout.LayoutParams.FILL_PARENT) {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            imageView.setLayoutParams(relativeLayoutParams);
        }
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    public void setLimitWidth(int limitWidth) {
        this.limitWidth = limitWidth;
    }

    /**
     * Same effect as setImageViewScaleType.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

}
