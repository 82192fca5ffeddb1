/*
 * Shows MediaSharonBean items in a horizontal list and ForumLectureBean items in a vertical list.
 * The listener set on mRefreshLayout runs fetchRemoteData. A successful reply is written through
 * both DAOs and then reread by loadLocalData, while a false NetworkUtils.c() or a request error
 * goes straight to loadLocalData. updateViews is where reloaded lists reach the adapters and where
 * the empty-state image is switched. Tapping a lecture opens its PDF, downloading it into the file
 * directory first when no copy is there, and tapping a media image opens a web page for the item's
 * id.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.ForumLectureAdapter;
import com.bratanix.mdc4public.adapter.MediaSharonAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.ForumLectureBean;
import com.bratanix.mdc4public.bean.dbsavebean.MediaSharonBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseSharonForumBean;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d.d.a.a.l;

import i.a.b.a_2;

import request.callback.ErrorCallback;
import request.callback.SuccessCallback;

import app.storage.StoragePaths;
import app.database.DatabaseManager;
import app.util.DocumentOpener;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
  沙龙论坛模块
 */
@Deprecated
public class SharonForumFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_media_sharon)
    RecyclerView mRvMediaSharon;
    @BindView(R.id.rv_forum_lecture)
    RecyclerView mRvForumLecture;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_sharon_forum_container_layout)
    CoordinatorLayout mClSharonForumContainerLayout;
    @BindView(R.id.iv_not_load_data_show)
    ImageView mIvNotLoadDataShow;

    /**
     * Holds the media items shown. loadLocalData assigns it a new list from the DAO, which from
     * then on is not the list handed to the adapter in initAdapters, so new data reaches the
     * screen only through replaceData in updateViews.
     */
    private List<MediaSharonBean> mediaSharonList;
    private MediaSharonAdapter mediaSharonAdapter;
    private List<ForumLectureBean> forumLectureList;
    private ForumLectureAdapter forumLectureAdapter;
    private Unbinder unbinder;

    /**
     * Both lists start empty, so the clear() calls in fetchRemoteData and the size checks in
     * updateViews have a list to work on before the first load.
     */
    public SharonForumFragment() {
        mediaSharonList = new ArrayList<>();
        forumLectureList = new ArrayList<>();
    }

    /**
     * 加载本地显示
     */
    private void loadLocalData() {
        // Rereads both tables through their DAOs and replaces the field lists with the results.
        // The offline, request-error and success paths of fetchRemoteData all end here.
        a_2 mediaSharonBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getMediaSharonBeanDao();
        mediaSharonBeanDao.c();
        mediaSharonList = mediaSharonBeanDao.i();

        a_2 forumLectureBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getForumLectureBeanDao();
        forumLectureBeanDao.c();
        forumLectureList = forumLectureBeanDao.i();

        updateViews();
    }

    /**
     * 加载网络数据  覆盖本地数据
     */
    private void fetchRemoteData() {
        // Clearing first means an unsuccessful or unparsable reply leaves both lists at size 0, so
        // updateViews in those branches shows the empty-state image instead of stale items.
        forumLectureList.clear();
        mediaSharonList.clear();

        // When NetworkUtils.c() is false, no request is sent and the stored copy is shown.
        if (!NetworkUtils.c()) {
            l.b("网络未连接，获取本地数据");
            loadLocalData();
            return;
        }

        ServiceApi.getInstance().getSlltList(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A null result is handled in the outer else as a JSON parse failure. A non-null
                // one must also pass isSuccessful before getValue is cast and used.
                ApiResult apiResult = ApiResultParser.parseObject(s, ParseSharonForumBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        a_2 mediaSharonBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getMediaSharonBeanDao();
                        mediaSharonBeanDao.c();
                        mediaSharonBeanDao.b();

                        a_2 forumLectureBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getForumLectureBeanDao();
                        forumLectureBeanDao.c();
                        forumLectureBeanDao.b();

                        ParseSharonForumBean result = (ParseSharonForumBean) apiResult.getValue();

                        List<MediaSharonBean> tempMediaSharonBeanList = new ArrayList<>();
                        List<ParseSharonForumBean.ResultMtslBean> resultMtsl = result.getResult_mtsl();
                        //处理新闻资讯信息------------------------------------
                        for (ParseSharonForumBean.ResultMtslBean parseItem : resultMtsl) {
                            // Arguments are positional and must follow the order of the
                            // MediaSharonBean constructor. The loop expects getResult_mtsl() to be
                            // non-null.
                            MediaSharonBean item = new MediaSharonBean(
                                    parseItem.getId(),
                                    parseItem.getTitle(),
                                    parseItem.getSj(),
                                    parseItem.getThumbnail(),
                                    parseItem.getLy(),
                                    parseItem.getUrl()
                            );
                            tempMediaSharonBeanList.add(item);
                        }

                        mediaSharonBeanDao.c();
                        mediaSharonBeanDao.b(tempMediaSharonBeanList);

                        List<ForumLectureBean> tempForumLectureBeanList = new ArrayList<>();
                        List<ParseSharonForumBean.ResultLtjzBean> resultLtjz = result.getResult_ltjz();
                        //处理论坛讲座信息-----------------------------------
                        for (ParseSharonForumBean.ResultLtjzBean parseItem : resultLtjz) {
                            ForumLectureBean item = new ForumLectureBean(
                                    parseItem.getId(),
                                    parseItem.getTitle(),
                                    parseItem.getThumbnail(),
                                    parseItem.getMs(),
                                    parseItem.getContent(),
                                    parseItem.getPdfurl()
                            );
                            tempForumLectureBeanList.add(item);
                        }

                        forumLectureBeanDao.c();
                        forumLectureBeanDao.b(tempForumLectureBeanList);

                        // Display goes through loadLocalData, so what is shown is what the DAOs
                        // return after the writes above.
                        loadLocalData();
                    } else {
                        String errorCode = apiResult.getStatusCode();
                        // The status code is added only when present: code "500" gives the message
                        // followed by "——500", while an empty code leaves the plain message.
                        l.b(TextUtils.isEmpty(errorCode) ? "获取沙龙论坛信息失败" : "获取沙龙论坛信息失败——" + errorCode);
                        updateViews();
                        return;
                    }
                } else {
                    l.a(R.string.str_json_parse_failed_msg);
                    updateViews();
                    return;
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                l.a(R.string.str_network_error_msg);
                // A request error shows the stored copy, unlike the unsuccessful-reply branches,
                // which keep the cleared lists.
                loadLocalData();
            }
        });
    }

    /**
     * 初始化所有适配器，并设置初始adapter
     */
    private void initAdapters() {
        //沙龙资讯适配器初始化------------------------------
        mediaSharonAdapter = new MediaSharonAdapter(R.layout.item_rv_media_sharon, mediaSharonList);
        // Media items scroll horizontally, and the lecture list below uses the default vertical
        // LinearLayoutManager.
        mRvMediaSharon.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvMediaSharon.setAdapter(mediaSharonAdapter);
        // Both adapters send child clicks to this fragment, and onItemChildClick tells them apart
        // by the id of the clicked view.
        mediaSharonAdapter.setOnItemChildClickListener(this);
        //论坛讲座适配器初始化---------------------------------
        forumLectureAdapter = new ForumLectureAdapter(R.layout.item_rv_forum_lecture, forumLectureList);
        mRvForumLecture.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvForumLecture.setAdapter(forumLectureAdapter);
        forumLectureAdapter.setOnItemChildClickListener(this);
    }


    /**
     * 更新View
     */
    private void updateViews() {
        // These checks cover callbacks that arrive after onDestroyView, when unbind has nulled the
        // bound views, or after the fragment has lost its activity.
        if (getActivity() == null || mRefreshLayout == null) {
            return;
        }
        //切换到主线程更新UI
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            // Checked again inside the posted block, since the view can be unbound between posting
            // and running.
            if (mIvNotLoadDataShow == null) {
                return;
            }
            // Runs on the UI thread because this is reached from network callbacks.
            forumLectureAdapter.replaceData(forumLectureList);
            mediaSharonAdapter.replaceData(mediaSharonList);
            // The empty-state image shows only when both lists are empty; one non-empty list is
            // enough to hide it.
            if (forumLectureList.size() == 0 && mediaSharonList.size() == 0) {
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            } else {
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
        });
        mRefreshLayout.a(300);
    }

    /**
     * 设置刷新控件相关事件
     * 目前只有下拉刷新事件，直接获取远程数据覆盖本地然后显示即可
     */
    private void setRefreshListener() {
        // Each refresh runs fetchRemoteData, and the layout passed to the listener is not used.
        mRefreshLayout.a(refreshLayout -> fetchRemoteData());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The views are already bound by onCreateView. initAdapters has to run before any load,
        // because updateViews calls replaceData on both adapters.
        super.onActivityCreated(savedInstanceState);
        //初始化适配器
        initAdapters();
        //设置刷新控件监听
        setRefreshListener();
        //主动刷新
        mRefreshLayout.b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sharon_forum, container, false);
        // The Unbinder is kept so that onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the null checks in updateViews rely on.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter that owns the clicked view: the lecture item id reads
        // forumLectureAdapter and the iv_media_short_vedio id reads mediaSharonAdapter. Any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.llFigureCommonItem:
                ForumLectureBean forumLectureBean = (ForumLectureBean) forumLectureAdapter.getData().get(position);
                String url = forumLectureBean.getPdfurl();
                openLecturePdf(url);
                break;

            case R.id.iv_media_short_vedio:
                MediaSharonBean mediaSharonBean = (MediaSharonBean) mediaSharonAdapter.getData().get(position);
                String sllt_id = mediaSharonBean.getId();
                String title = mediaSharonBean.getTitle();
                // An item without an id is not opened. Otherwise the id is appended as the query
                // string of the page address.
                if (TextUtils.isEmpty(sllt_id)) {
                    l.b("缺少ID信息，无法跳转");
                    return;
                }
                WebViewShowActivity.startWithTitleAndUrl(getActivity(), "50", title,
                        "https://doc.portal.example/JCYGZB/jcyOpen/sllt_content.html?" + sllt_id);
                break;
        }
    }

    /**
     * Takes the last path segment of pdfUrl as the file name, accepting slash or backslash
     * separators in either order. It then opens the file from StoragePaths.DirectoryPaths.fileDir,
     * downloading it there first if it is not present.
     */
    private void openLecturePdf(String pdfUrl) {
        if (TextUtils.isEmpty(pdfUrl)) {
            l.b("缺少url连接，无法查看");
            return;
        }
        String fileName = null;
        if (pdfUrl.contains("/")) {//尝试区分url是哪种斜杠
            fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/"));
            if (fileName.contains("\\")) {
                fileName = fileName.substring(fileName.lastIndexOf("\\"));
            }
        } else {
            if (pdfUrl.contains("\\")) {
                fileName = pdfUrl.substring(pdfUrl.lastIndexOf("\\"));
                if (fileName.contains("/")) {
                    fileName = fileName.substring(fileName.lastIndexOf("/"));
                }
            }
        }
        // A URL with neither separator leaves fileName null, which isEmpty treats as empty, so
        // nothing is opened.
        if (TextUtils.isEmpty(fileName)) {
            l.b("缺少url连接，无法查看");
            return;
        }
        // fileName already begins with its separator, so it is appended to fileDir as is, for
        // example fileDir + "/a.pdf".
        String filePath = StoragePaths.DirectoryPaths.fileDir + fileName;
        File file = new File(filePath);
        if (TextUtils.isEmpty(filePath) || !file.exists()) {//文件本地不存在
            // FileCallback gets the same folder and name, so a finished download lands at filePath
            // and the next tap takes the local branch.
            HttpHelper.getInstance().getFile(getActivity(), pdfUrl, new FileCallback(StoragePaths.DirectoryPaths.fileDir, fileName) {
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // file points at filePath, so a partly written file is removed and the next
                    // tap downloads again rather than opening it.
                    if (file.exists()) {
                        file.delete();
                    }
                    l.b("下载失败，请稍后再试");
                }

                @Override
                public void onSuccess(Response<File> response) {
                    // The download may finish after the fragment has left its activity, and
                    // opening the document needs that activity, so nothing more is done in that
                    // case.
                    if (getActivity() == null) {
                        return;
                    }
                    File responseFile = response.body();
                    DocumentOpener.openDocument(getActivity(), responseFile.getAbsolutePath());
                    l.a("温馨提示：推荐您下载WPS应用来打开PDF文件");
                    updateViews();
                }

                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                    // The dialog shown here is dismissed in onFinish.
                    showProgressDialog("论坛讲座pdf下载中···");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProgressDialog();
                }
            });
        } else {//本地存在就打开
            DocumentOpener.openDocument(getActivity(), filePath);
            l.a("温馨提示：推荐您下载WPS应用来打开PDF文件");
        }
    }

}
