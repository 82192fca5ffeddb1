package carousel.listener;

import com.youth.banner.listener.OnBannerListener;

/**
 * The nearby-heritage banner's click listener: youth Banner's OnBannerListener under the name this
 * app gives it, so the banner reports taps through onCarouselClick.
 */
public interface CarouselClickListener extends OnBannerListener {

    void onCarouselClick(int position);

    @Override
    default void OnBannerClick(int position) {
        onCarouselClick(position);
    }
}
