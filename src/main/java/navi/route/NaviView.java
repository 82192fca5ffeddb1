/*
 * Contract for a navigation UI component: init and show hooks, enabled and visible state, text,
 * size, colors, icon, offsets, spacing, alpha and dimensions, three child views, bounds and a
 * progress value.
 */
package navi.route;

import android.view.View;

import navi.route.model.NaviConfigSource;

public interface NaviView {
	void onInit();

	void onShow();

	void setEnabled(boolean enabled);

	void setVisible(boolean visible);
	void setText(String text);
	void setSize(int size);
	void setColors(int[] colors);
	void setIconRes(int res);
	void setOffsetX(int offsetX);
	void setOffsetY(int offsetY);
	void setMargin(int margin);
	void setPadding(int padding);
	void setAlpha(int alpha);
	void setHeight(int height);
	void setWidth(int width);
	View getMainView();
	View getSecondView();
	View getThirdView();
	void setBounds(NaviConfigSource bounds);
	void setProgress(int progress);
}
