package pager.listener;

import android.view.View;

import com.to.aboomy.banner.Banner;

/**
 * The notification banner's click listener: aboomy Banner's OnPageClickListener under the name this
 * app gives it.
 */
public interface PageClickListener extends Banner.OnPageClickListener {

    @Override
    void onPageClick(View view, int position);
}
