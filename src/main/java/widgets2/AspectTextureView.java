/*
 * TextureView that sizes itself to the video's aspect ratio within its measure specs. setVideoSize
 * stores the dimensions and requests a layout. onMeasure then trims one side to keep the ratio,
 * and keeps the default size until both dimensions are positive.
 */
package widgets2;

import android.content.Context;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

public class AspectTextureView extends TextureView {
    private int videoWidth, videoHeight;

    public AspectTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // Ratios are compared by cross-multiplying so the maths stays in ints. For an
                // exact 1080x1080 box and a 1920x1080 video, 1080*1080 is less than 1920*1080, so
                // height becomes 1080*1080/1920 = 607 and width stays 1080.
                int specAspectRatio = width * videoHeight;
                int displayAspectRatio = videoWidth * height;
                if (displayAspectRatio < specAspectRatio) {
                    width = displayAspectRatio / videoHeight;
                } else if (displayAspectRatio > specAspectRatio) {
                    height = specAspectRatio / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // Only the width is fixed, so height follows the ratio (1080 wide with a 1920x1080
                // video gives 607) and is capped by an AT_MOST limit.
                int h = videoHeight * width / videoWidth;
                height = heightSpecMode == View.MeasureSpec.AT_MOST && h > height ? height : h;
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                int w = videoWidth * height / videoHeight;
                width = widthSpecMode == View.MeasureSpec.AT_MOST && w > width ? width : w;
            } else {
                // Neither side is exact, so the video's own size is the start; it is scaled down
                // to fit an AT_MOST height and after that an AT_MOST width.
                int w = videoWidth;
                int h = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && videoHeight > height) {
                    h = height;
                    w = videoWidth * height / videoHeight;
                }

                if (widthSpecMode == View.MeasureSpec.AT_MOST && w > width) {
                    w = width;
                    h = videoHeight * width / videoWidth;
                }

                width = w;
                height = h;
            }
        }
        Log.e("Size", width + "/" + height);
        setMeasuredDimension(width, height);
    }
}
