package app.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.to.aboomy.banner.HolderCreator;

/**
 * Pages of the home notification banner: each page is an image loaded by Glide from the page's URL
 * or path.
 */
public class NotificationBannerHolderCreator implements HolderCreator {

    @Override
    public View createView(Context context, int index, Object o) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(o).into(imageView);
        return imageView;
    }
}
