package antivirus.power.security.booster.applock.util.image;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads images into Fresco's SimpleDraweeView: from options (load, loadResized), through a
 * builder (ImageRequestBuilder), or a plain resized photo (loadPhotoImage).
 */
public class ImageLoader {

    /** mode 2 rounds the corners by dimenRes; a non-zero borderColorRes/borderWidthRes draws a border. */
    public static final int MODE_ROUNDED_CORNERS = 2;

    public static class ImageLoadOptions {
        public Context context;
        public String url;
        public int mode;
        public SimpleDraweeView targetView;
        public int dimenRes;
        public int borderColorRes;
        public int borderWidthRes;
        public int placeholderRes;
        public int errorRes;
        public ScalingUtils.ScaleType scaleType;
    }

    public static void load(ImageLoadOptions options) {
        applyHierarchy(options);
        options.targetView.setImageURI(Uri.parse(options.url));
    }

    /** As load, with the decoded image resized to width by height. */
    public static void loadResized(Uri uri, int width, int height, ImageLoadOptions options) {
        applyHierarchy(options);
        ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        options.targetView.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(options.targetView.getController())
                .setImageRequest(request)
                .build());
    }

    /** The photo at uri, decoded at width by height. */
    public static void loadPhotoImage(Uri uri, SimpleDraweeView view, int width, int height) {
        ImageLoadOptions options = new ImageLoadOptions();
        options.context = view.getContext();
        options.targetView = view;
        loadResized(uri, width, height, options);
    }

    private static void applyHierarchy(ImageLoadOptions options) {
        GenericDraweeHierarchy hierarchy = options.targetView.getHierarchy();
        if (options.placeholderRes != 0) {
            hierarchy.setPlaceholderImage(options.placeholderRes);
        }
        if (options.errorRes != 0) {
            hierarchy.setFailureImage(options.errorRes);
        }
        if (options.scaleType != null) {
            hierarchy.setActualImageScaleType(options.scaleType);
        }
        RoundingParams rounding = null;
        if (options.mode == MODE_ROUNDED_CORNERS) {
            rounding = RoundingParams.fromCornersRadius(
                    options.context.getResources().getDimension(options.dimenRes));
        }
        if (options.borderColorRes != 0 && options.borderWidthRes != 0) {
            if (rounding == null) {
                rounding = new RoundingParams();
            }
            rounding.setBorder(ContextCompat.getColor(options.context, options.borderColorRes),
                    options.context.getResources().getDimension(options.borderWidthRes));
        }
        if (rounding != null) {
            hierarchy.setRoundingParams(rounding);
        }
    }

    /** Builds one load of url into view: placeholder, scale type, resize and listener as set. */
    public static class ImageRequestBuilder {
        private final SimpleDraweeView view;
        private final String url;
        private int placeholderRes;
        private ScalingUtils.ScaleType scaleType;
        private ResizeOptions resizeOptions;
        private ControllerListener controllerListener;

        public ImageRequestBuilder(Context context, SimpleDraweeView view, String url) {
            this.view = view;
            this.url = url;
        }

        public ImageRequestBuilder placeholder(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public ImageRequestBuilder scaleType(ScalingUtils.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
            this.resizeOptions = resizeOptions;
            return this;
        }

        public ImageRequestBuilder setControllerListener(ControllerListener controllerListener) {
            this.controllerListener = controllerListener;
            return this;
        }

        public void load() {
            GenericDraweeHierarchy hierarchy = view.getHierarchy();
            if (placeholderRes != 0) {
                hierarchy.setPlaceholderImage(placeholderRes);
            }
            if (scaleType != null) {
                hierarchy.setActualImageScaleType(scaleType);
            }
            ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(resizeOptions)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(request)
                    .setControllerListener(controllerListener)
                    .build();
            view.setController(controller);
        }
    }
}
