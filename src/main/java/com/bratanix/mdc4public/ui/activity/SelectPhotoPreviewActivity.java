/*
 * Shows a swipeable full-screen preview of the image and video paths passed in through start,
 * opening at the clicked position. Each page change runs loadPage. loadPage labels the page as
 * image or video and, for a .mp4 path, gives that path to a hidden VideoPlayFragment that the play
 * button reveals. Tapping a page toggles the bottom bar with slide animations and hides or
 * restores the status bar. barsVisible is the shared flag that lets a later show stop a pending
 * hide. Back while the player is visible closes only the player.
 */
package com.bratanix.mdc4public.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.fragment.VideoPlayFragment;
import com.bratanix.mdc4public.ui.widget.imageviewpager.ImageViewPager;
import com.bratanix.mdc4public.ui.widget.imageviewpager.ImageViewPagerAdapter;

import java.util.ArrayList;

// 选择图片预览页面
public class SelectPhotoPreviewActivity extends BaseActivity {

    public ImageViewPager imageViewPager;
    public ImageViewPagerAdapter imagePagerAdapter;

    public TextView pageCountText;
    public TextView fileTypeText;
    public LinearLayout bottomBar;
    public FrameLayout editButtonParent;
    public ImageView playButton;

    public VideoPlayFragment videoPlayFragment; // 视频播放Fragment
    /**
     * Replaced by the intent's list in loadIntentData. The adapter, loadPage and the page counter
     * all index into it, so it must hold at least one path before initPager runs.
     */
    public ArrayList<String> pathList = new ArrayList<>(); // 所有待查看的路径列表
    /**
     * Read from the intent before the pager exists, then kept equal to the selected page by
     * onPageSelected.
     */
    public int currentPosition = 0; // 当前单击的位置
    /**
     * Set at the very start of showBars and hideBars, before any animation, so delayed callbacks
     * from an earlier call can see the newer state and stand down.
     */
    public boolean barsVisible = true;  // 标识工具栏是否可见
    /**
     * Only the most recent hide animator is kept, so showBars can cancel a hide that is still
     * running.
     */
    private ObjectAnimator hideAnimator; // 隐藏工具栏的动画

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo_preview);
        // The order matters. Views are looked up first because loadIntentData sets the edit
        // button's visibility. The video fragment must exist before initPager calls loadPage,
        // which may hand it a video path. loadIntentData must fill pathList before initPager
        // builds the adapter from it.
        initViews();
        initVideoFragment();
        setFullScreen(true);
        setTransparentStatusBar2();
        loadIntentData();
        initPager();
    }

    /**
     * 解析意图数据
     */
    public final void loadIntentData() {
        // Expects the bundle written by start; if the activity is launched without it,
        // getBundleExtra returns null and the next line throws a NullPointerException.
        Bundle intentBundle = getIntent().getBundleExtra(SelectPhotoPreviewActivity.INTENT_FLAG_BUNDLE);
        // A missing list key yields null here, which then fails at the first pathList.size() or
        // pathList.get() call.
        pathList = intentBundle.getStringArrayList(SelectPhotoPreviewActivity.INTENT_FLAG_ALL_PREVIEW_PATH_LIST); // 加入待预览的列表
        currentPosition = intentBundle.getInt(SelectPhotoPreviewActivity.INTENT_FLAG_CURRENT_CLICK_POSITION, 0);
        // Defaults to hidden when the flag is absent.
        boolean isShowEditButton = intentBundle.getBoolean(INTENT_FLAG_IS_SHOW_EDIT_BUTTON, false);
        editButtonParent.setVisibility(isShowEditButton ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化视频 Fragment
     */
    public final void initVideoFragment() {
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container, so that one is reused and hidden instead of stacking a second player.
        if (getSupportFragmentManager().findFragmentById(R.id.video_play_layout) instanceof VideoPlayFragment) {
            videoPlayFragment = (VideoPlayFragment) getSupportFragmentManager().findFragmentById(R.id.video_play_layout);
            getSupportFragmentManager().beginTransaction().hide(videoPlayFragment).commit();
            return;
        }
        videoPlayFragment = new VideoPlayFragment();
        // A new player is added already hidden; it becomes visible only through the play button.
        getSupportFragmentManager().beginTransaction().add(R.id.video_play_layout, videoPlayFragment).hide(videoPlayFragment).commit();
    }

    /**
     * 初始化各个控件
     */
    public final void initViews() {
        imageViewPager = findViewById(R.id.select_photo_photo_preview_image_pager);
        pageCountText = findViewById(R.id.select_photo_preview_page_count_text);
        fileTypeText = findViewById(R.id.select_photo_preview_file_type_text);
        bottomBar = findViewById(R.id.select_photo_preview_ll_bottom);
        editButtonParent = findViewById(R.id.preview_show_edit_button_parent_layout);
        playButton = findViewById(R.id.select_photo_preview_play_iv);
        // The play button is visible only on video pages, and loadPage has already given the
        // fragment that page's path, so setupVideoPlayer works on the current video; the bars are
        // hidden while it plays.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 显示视频播放器
                getSupportFragmentManager().beginTransaction().show(videoPlayFragment).commit();
                videoPlayFragment.setupVideoPlayer();
                hideBars();
            }
        });
        findViewById(R.id.preview_show_edit_button_parent_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.preview_back_imageButton).setOnClickListener(v -> finish());
    }

    /**
     * 初始化ViewPager
     */
    public final void initPager() {
        imagePagerAdapter = new ImageViewPagerAdapter(SelectPhotoPreviewActivity.this, pathList);
        imageViewPager.setAdapter(imagePagerAdapter);
        // Fills the type label and play button for the first page before any selection event.
        // setCurrentItem fires onPageSelected only when the target differs from the current page,
        // so for a click on position 0 this call and the "1/" counter text are the only setup.
        loadPage(0);
        // 点击照片事件
        imagePagerAdapter.setItemClickListener((position, path) -> {
            // 再次点击，隐藏或显示bars
            if (barsVisible) {
                hideBars();
            } else {
                showBars();
            }
        });
        // Registered before setCurrentItem so the jump to the clicked page is reported: with
        // currentPosition 3 of 5 paths, onPageSelected(3) runs loadPage(3) and sets the counter to
        // "4/5".
        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               loadPage(position);
                pageCountText.setText((position + 1) + "/" + pathList.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageCountText.setText("1/" + pathList.size());
        imageViewPager.setCurrentItem(currentPosition);
    }

    /**
     * 设置透明状态栏
     */
    public final void setTransparentStatusBar2() {
        // Status bar colouring exists only from API 21; on older systems the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor has no effect unless the window draws the system bar backgrounds,
            // so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * 如果之前隐藏，显示工具栏
     */
    public void showBars() {
        // The flag is set before cancelling because cancel also delivers onAnimationEnd to the
        // hide listener; its !barsVisible check then skips setting the bar GONE and hiding the
        // status bar.
        barsVisible = true;
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        // The status bar comes back at once; the bottom bar follows after 100 ms.
        setFullScreen(true);
        bottomBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomBar != null) {
                    // Animates from the current offset rather than from minus the height, so a
                    // hide cancelled halfway slides back from where it stopped; for example, a bar
                    // stopped at -40 moves from -40 to 0 over 300 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0f).setDuration(300);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // A finished hide may have set the bar GONE, so it is made visible as
                            // the slide begins.
                            super.onAnimationStart(animator);
                            if (bottomBar != null) {
                                bottomBar.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    objectAnimator.start();
                }
            }
        }, 100);
    }

    /**
     * 隐藏底部工具栏
     */
    public void hideBars() {
        barsVisible = false;
        // Slides the bar up by its own height; for example, a height of 120 px animates from 0 to
        // -120 over 300 ms. A bar not yet laid out has height 0 and does not move.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", 0f, -bottomBar.getHeight()).setDuration(300);
        hideAnimator = objectAnimator;
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Skipped when showBars ran in the meantime, including the end callback that its
                // cancel produces.
                if (bottomBar != null && !barsVisible) {
                    bottomBar.setVisibility(View.GONE);
                    // 工具栏完全隐藏后再隐藏状态栏
                    bottomBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because a show may arrive during the 5 ms gap.
                            if (!barsVisible) {
                                setFullScreen(false);
                            }
                        }
                    }, 5);
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * 加载页面
     *
     * @param position 当前加载页面的位置
     */
    public final void loadPage(int position) {
        // Throws IndexOutOfBoundsException for a position outside pathList, including position 0
        // of an empty list.
        String filePath = pathList.get(position);
        // The type is decided by suffix alone, and the check is case-sensitive: "clip.mp4" is
        // treated as video, while "clip.MP4" or any other container is shown as an image.
        if (filePath.endsWith(".mp4")) {
            fileTypeText.setText("视频");
            playButton.setVisibility(View.VISIBLE);
            // The fragment stays hidden; it receives the path now so the play button can start
            // this page's video.
            videoPlayFragment.setVideoPath(filePath);
        } else {
            fileTypeText.setText("图片");
            playButton.setVisibility(View.GONE);
        }
    }

    // 设置窗口布局延伸到状态栏，并控制状态栏的显示
    public final void setFullScreen(boolean enable) {
        // Both branches keep SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so content stays laid out under the
        // status bar and does not shift when the bar appears or disappears; only
        // SYSTEM_UI_FLAG_FULLSCREEN is toggled.
        if (enable) {
            // 显示状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // 隐藏状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    // 意图参数，是否显示编辑按钮
    public static final String INTENT_FLAG_IS_SHOW_EDIT_BUTTON = "INTENT_FLAG_IS_SHOW_EDIT_BUTTON";  // 意图参数, 是否显示Edit按钮
    // 意图参数，需要预览的路径列表
    public static final String INTENT_FLAG_ALL_PREVIEW_PATH_LIST = "INTENT_FLAG_ALL_PREVIEW_PATH_LIST";
    // 意图参数，记录当前点击的位置
    public static final String INTENT_FLAG_CURRENT_CLICK_POSITION = "INTENT_FLAG_CURRENT_CLICK_POSITION";
    // 意图参数，所有启动意图均封装在这个Bundle中
    public static final String INTENT_FLAG_BUNDLE = "INTENT_FLAG_BUNDLE";

    /**
     * @param activity                    上下文环境
     * @param	clickPosition				点击图片的位置
     * @param preViewPathList             预览的图片路径列表
     * @param isShowEditButton            是否显示编辑按钮
     */
    public static void start(Activity activity, int clickPosition, ArrayList<String> preViewPathList, boolean isShowEditButton) {
        // Values go into a nested bundle stored under INTENT_FLAG_BUNDLE, the layout that
        // loadIntentData reads back; clickPosition is expected to be a valid index into
        // preViewPathList.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(INTENT_FLAG_ALL_PREVIEW_PATH_LIST, preViewPathList); // 待预览的所有路径列表
        bundle.putBoolean(INTENT_FLAG_IS_SHOW_EDIT_BUTTON, isShowEditButton);  // 是否显示编辑按钮
        bundle.putInt(INTENT_FLAG_CURRENT_CLICK_POSITION, clickPosition); // 当前点击图片的位置
        Intent intent = new Intent(activity, SelectPhotoPreviewActivity.class);
        intent.putExtra(INTENT_FLAG_BUNDLE, bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imagePagerAdapter.setPathList(null);
        imagePagerAdapter.notifyDataSetChanged();
        imageViewPager.removeAllViews();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕获返回按钮事件
        if (keyCode == KeyEvent.KEYCODE_BACK && !videoPlayFragment.isPlayerHidden()) {
            // The player is released before it is hidden, and the bars come back if a tap or the
            // play button had hidden them.
            videoPlayFragment.releaseVideo();
            getSupportFragmentManager().beginTransaction().hide(videoPlayFragment).commit();
            if (!barsVisible) {
                // 未显示bars的情况下显示bars
                showBars();
            }
            // Returns without calling super.onKeyDown, so the default back handling does not run
            // and this press closes only the player.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
