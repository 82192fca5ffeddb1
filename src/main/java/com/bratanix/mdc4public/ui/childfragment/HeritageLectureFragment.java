/*
 * Lists heritage lectures in a two-column grid backed by a local table and hosts a bottom audio
 * control. A refresh runs when the activity is created and on pull-to-refresh. A successful reply
 * replaces the whole table with the new items and then reads the table back, so the grid shows
 * database contents. Without network, or when the request fails, the grid shows what the table
 * already holds. An error reply, or one that cannot be parsed, shows the list emptied at the start
 * of the refresh. The play button starts, pauses or resumes MusicPlayService depending on the
 * player's current status.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.guidemusictool.music.MusicPlayService;
import com.bratanix.guidemusictool.music.MusicPlayerController;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.HeritageLectureAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageLectureBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseSharonForumBean;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.storage.StoragePaths;
import app.util.ClickGuard;

import d.d.a.a.l;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HeritageLectureFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
	
	public HeritageLectureAdapter adapter;
	/**
	 * Emptied at the start of each refresh and replaced by the DAO result in
	 * loadLecturesFromLocal.
	 */
	public List<HeritageLectureBean> lectures = new ArrayList<>();
	
	@BindView(R.id.fm_lecture_article_list)              public RecyclerView mRvHeritageArticle;/*RecyclerView*/
	@BindView(R.id.iv_rv_not_load_data_show)            public ImageView    mIvNotLoadDataShow;/*数据缺失占位图*/
	@BindView(R.id.refresh_layout_for_heritage_article) public SmartRefreshLayout    mRefreshLayout;/*刷新组件*/
	
	/**
	 * The bottom audio bar: cover image, title, play/pause button, progress and play time.
	 */
	@BindView(R.id.rl_play_music_parent_layout) public RelativeLayout mRlPlayMusicParentLayout;
	@BindView(R.id.iv_music_heritage_article_image) public ImageView mIvMusicHeritageArticleImage;
	@BindView(R.id.tv_music_heritage_article_image_title) public TextView mTvMusicHeritageArticleImageTitle;
	@BindView(R.id.iv_music_play_or_pause) public ImageView mIvMusicPlayOrPause;
	@BindView(R.id.pb_music_progress) public ProgressBar mPbMusicProgress;
	@BindView(R.id.tv_music_play_time) public TextView mTvMusicPlayTime;/*底部音频组件*/
	
	public Unbinder unbinder;
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.include_heritage_article, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}
	
	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter and the refresh listener are set before the refresh below, because every
		// load path ends in adapter.replaceData.
		setupAdapter();/*Adapter*/
		setupRefresh();/*刷新*/
		mRefreshLayout.b();/*自动刷新*/
	}
	
	@Override public void onDestroyView() {
		super.onDestroyView();
		getActivity();
		unbinder.unbind();
	}
	
	@Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (ClickGuard.isRapidClick()) return;/*快速点击拦截*/
		// Every child click reads these four values first, but each case uses only some of them.
		HeritageLectureBean bean = (HeritageLectureBean) this.adapter.getData().get(position);
		String imgUrl = bean.getThumbnail();
		String title = bean.getTitle();
		String mp3Url = bean.getYp();
		String mp3Id = bean.getId();
		switch (view.getId()) {
			case R.id.lecture_list_item:/*跳转到mp3详情*/
				// Without an id the detail page is not opened, and the user sees a message
				// instead.
				if (TextUtils.isEmpty(mp3Id)) {
					l.b("缺少ID信息，无法跳转");
				}
				else {
					WebViewShowActivity.start(getActivity(), "50", bean);
				}
				break;
			case R.id.iv_download_mp3_to_play:
				// The file name joins the title and the last path segment of the URL. For example,
				// title "Intro" and ".../audio/a.mp3" give "Intro_a.mp3". A URL with no slash is
				// used whole.
				String fileName = title + "_" + mp3Url.substring(mp3Url.lastIndexOf("/") + 1);/*mp3的文件名*/
				new File(StoragePaths.DirectoryPaths.mp3Dir, fileName);
				break;
			default:
				break;
		}
	}
	
	public final void setupAdapter() {/*初始化Adapter*/
		adapter = new HeritageLectureAdapter(R.layout.layout_item_heritage_article, lectures);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		mRvHeritageArticle.setLayoutManager(gridLayoutManager);
		mRvHeritageArticle.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this);
	}
	
	public final void setupRefresh() {/*刷新组件*/
		mRefreshLayout.a(refreshlayout -> loadLecturesFromNetwork());/*刷新，触发调用接口*/
	}
	
	public final void loadLecturesFromNetwork() {
		// Clearing first means that an error reply or an unparseable reply, which skip the local
		// read, end up showing an empty grid with the no-data image.
		lectures.clear();
		if (!NetworkUtils.c()) {/*网络未连接*/
			l.b("网络未连接，获取本地数据");
			loadLecturesFromLocal();
			return;
		}
		ServiceApi.getInstance().getHeritageLectures(s -> {
			ApiResult<ParseSharonForumBean> result = ApiResultParser.parseObject(s, ParseSharonForumBean.class);
			if (result != null) {
				if (result.isSuccessful()) {
					/*成功，保存数据至数据库中，同步到adapter中*/
					i.a.b.a_2 lectureArticleDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageLectureBeanDao();
					lectureArticleDao.c();
					// The old rows are removed before the new ones are inserted, so the table
					// holds only the latest reply.
					lectureArticleDao.b();/*清空数据*/
					List<ParseSharonForumBean.ResultMtslBean> resultLectures = result.getValue().getResult_mtsl();
					List<HeritageLectureBean> tempLectures = new ArrayList<>();
					// Each server item is copied field by field into a HeritageLectureBean for
					// storage.
					for (ParseSharonForumBean.ResultMtslBean item : resultLectures) {
						HeritageLectureBean lectureBean = new HeritageLectureBean(item.getId(),
								item.getTitle(),
								item.getSj(),
								item.getThumbnail(),
								item.getLy(),
								item.getUrl(),
								item.getYp());
						tempLectures.add(lectureBean);
					}
					lectureArticleDao.c();
					lectureArticleDao.b(tempLectures);/*更新数据库*/
					// The adapter is fed from a fresh database read, not from tempLectures.
					loadLecturesFromLocal();/*更新adapter*/
				}
				else {
					String errorMessage = result.getStatusCode();
					l.b(TextUtils.isEmpty(errorMessage) ? "获取沙龙论坛信息失败" : "获取沙龙论坛信息失败——" + errorMessage);
					refreshLectureViews();
				}
			}
			else {
				l.a(R.string.string_exist_error_in_server_data);
				refreshLectureViews();
			}
		}, (s, throwable) -> {/*接口调用失败*/
			l.a(R.string.string_network_error);
			// On request failure the grid falls back to the rows already stored.
			loadLecturesFromLocal();
		});
	}
	
	public final void loadLecturesFromLocal() {
		i.a.b.a_2 lectureArticleDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageLectureBeanDao();
		lectureArticleDao.c();
		// Replaces the field with the DAO result, which refreshLectureViews then hands to the
		// adapter.
		lectures = lectureArticleDao.i();
		refreshLectureViews();
	}
	
	/**
	 * This runs from request callbacks, so the view work is posted to the UI thread. The null
	 * checks skip that work once unbind has cleared the views.
	 */
	public final void refreshLectureViews() {/*刷新adapter的数据列表，并重置刷新控件*/
		FragmentActivity host = getActivity();
		if (host == null) return;
		host.runOnUiThread(() -> {
			if (mIvNotLoadDataShow == null || mRefreshLayout == null) return;
			adapter.replaceData(lectures);
			// An empty list shows the no-data image, and any other size hides it.
			if (lectures.size() == 0) mIvNotLoadDataShow.setVisibility(View.VISIBLE);
			else mIvNotLoadDataShow.setVisibility(View.GONE);
			mRefreshLayout.a(300);/*延迟300ms*/
		});
	}
	
	@OnClick(R.id.iv_music_play_or_pause)
	public void onViewClicked() {
		FragmentActivity host = getActivity();
		if (host == null) return;
		// Idle, stopped and completed start playback, started pauses, and paused resumes. Any
		// other status does nothing.
		switch (MusicPlayerController.getInstance().getStatus()) {
			case IDLE:
			case STOPPED:
			case COMPLETED:
				MusicPlayService.startPlayService(host);
				break;
			case STARTED:
				MusicPlayService.pausePlayService(host);
				break;
			case PAUSED:
				MusicPlayService.resumePlayService(host);
				break;
			default:
				break;
		}
	}
}
