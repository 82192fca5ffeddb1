/*
 * Shows a list of articles that the user can open as PDF files, filling it from a remote service
 * through a local database. When the activity is created, it builds the adapter, passes
 * mRefreshLayout.a a listener that calls fetchRemoteArticles, and then calls mRefreshLayout.b().
 * fetchRemoteArticles falls back to loadLocalData when the network check fails or the request
 * errors. On a successful response it rewrites the stored rows and reads them back, so the list
 * shows the database copy rather than the parsed response. Tapping an item's download area opens
 * its PDF from local storage, or downloads it first; refreshList pushes the articles field into
 * the adapter on the UI thread.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bratanix.mdc4public.adapter.HeritageArticleNewAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageArticleNewBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritageArticleNewBean;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.storage.StoragePaths;
import app.util.ClickGuard;
import app.util.DocumentOpener;

import d.d.a.a.l;

import e.b.c_2;
import e.b.e_2;

import i.a.b.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>沙龙论坛 fragment<p/>
 */
public class HeritageArticleFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 文章列表adapter
     */
    public HeritageArticleNewAdapter adapter;

    /**
     * 沙龙论坛
     */
    public List<HeritageArticleNewBean> articles = new ArrayList<>();

    /* UI 组件绑定******************************* */

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRvHeritageArticle)
    public RecyclerView mRvHeritageArticle;
    @BindView(R.id.mIvNotLoadDataShow)
    public ImageView mIvNotLoadDataShow;

    // unbind
    public Unbinder unbinder;
    /* end ************************************* */


    /*fragment 生命周期******************************/

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the view is returned, and the fragment framework adds it to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_heritage_article, container, false);
        // Keeps the Unbinder so onDestroyView can clear the bound fields; refreshList relies on
        // those nulls to skip work once the view is gone.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupRecyclerView must run first, because adapter is created there and refreshList
        // dereferences it when any load finishes.
        setupRecyclerView();
        setupRefresh();
        mRefreshLayout.b();
    }

    /*end *************************************************/


    /*初始化组件***********************************************/

    /**
     * 初始化 RecyclerView
     */
    public final void setupRecyclerView() {
        // The adapter starts with the articles list object; loadLocalData later assigns a new list
        // to articles, which refreshList passes on through replaceData.
        adapter = new HeritageArticleNewAdapter(R.layout.adapter_heritage_article, articles);
        mRvHeritageArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvHeritageArticle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 初始化下拉刷新 View
     */
    public final void setupRefresh() {
        mRefreshLayout.a(refreshLayout -> fetchRemoteArticles());
    }

    /*end ****************************************/


    /**************************************** 沙龙论坛相关 *********************************************/

    /**
     * <p>从<strong>网络</strong>获取沙龙论坛信息<p/>
     * <p>成功则保存至本地数据库， 并显示，请求出错/网络不通则从本地加载<p/>
     */
    public final void fetchRemoteArticles() {
        // 清空数据
        this.articles.clear();
        // 检查网络
        if (!NetworkUtils.c()) {
            // When NetworkUtils.c() returns false, no request is made and the list is filled from
            // whatever the database already holds.
            l.b("网络未连接，获取本地数据");
            loadLocalData();
            return;
        }

        // 接口
        ServiceApi.getInstance().getYcjjzzywz(
                new c_2<String>() {
                    @Override
                    public void a(String s) {
                        // Parses the raw response string; a null result is handled below as a
                        // service error, not as a fallback to local data.
                        ApiResult<List<ParseHeritageArticleNewBean>> apiResult = ApiResultParser.parseList(s, ParseHeritageArticleNewBean.class);
                        if (apiResult != null) {
                            if (apiResult.isSuccessful()) {
                                // 保存至数据库
                                a_2 heritageNewsDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageArticleNewBeanDao();
                                // 先删除所有旧数据
                                heritageNewsDao.c();
                                heritageNewsDao.b();
                                // 构建新数据
                                List<ParseHeritageArticleNewBean> beansListFromNet = apiResult.getValue();
                                // Copies the ID, TITLE, SJ and URL of each parsed item into a new
                                // HeritageArticleNewBean, keeping the response order.
                                List<HeritageArticleNewBean> beans = new ArrayList<>();
                                for (ParseHeritageArticleNewBean bean : beansListFromNet) {
                                    HeritageArticleNewBean heritageArticleNewBean =
                                            new HeritageArticleNewBean(bean.getID(), bean.getTITLE(), bean.getSJ(), bean.getURL());
                                    beans.add(heritageArticleNewBean);
                                }
                                // 保存数据
                                heritageNewsDao.c();
                                heritageNewsDao.b(beans);
                                // 加载数据
                                loadLocalData();
                            } else {
                                // The optional status code is appended after a dash, so an empty
                                // code gives just the base message.
                                String errorCode = apiResult.getStatusCode();
                                String failReason = "获取沙龙论坛信息失败" +
                                        (TextUtils.isEmpty(errorCode) ? "" : "——" + errorCode);
                                l.b(failReason);
                                // articles was cleared at the start of this method, so here and in
                                // the null-result branch the list is redrawn empty and the
                                // placeholder image becomes visible.
                                refreshList();
                            }
                        } else {
                            l.a(R.string.message_service_error);
                            refreshList();
                        }
                    }
                },
                new e_2() {
                    @Override
                    public void a(String s, Throwable throwable) {
                        // A request error, unlike a failed status, falls back to the stored
                        // articles.
                        l.a(R.string.message_fetch_art_info_fail);
                        loadLocalData();
                    }
                }
        );
    }

    /**
     * 从本地数据库加载沙龙论坛信息
     */
    public final void loadLocalData() {
        // 获取文章信息
        a_2 artDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageArticleNewBeanDao();
        artDao.c();
        // Assigns a new list rather than filling the old one; refreshList then hands this new list
        // to the adapter.
        articles = artDao.i();
        // 列表刷新通知
        refreshList();
    }

    /**************************************** RecyclerView Item 相关 ***********************************/

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // When ClickGuard.isRapidClick reports a rapid click, the tap is dropped before any lookup
        // or download starts.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.download_article_layout) {
            // Uses the field adapter, not the parameter of the same name, to find the article at
            // position and pass its URL.
            openPdf(this.adapter.getData().get(position).getURL());
        }
    }

    /**
     * 打开PDF
     */
    public final void openPdf(final String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            l.b("缺少url连接，无法查看");
            return;
        }
        String fileName = null;
        if (fileUrl.contains("/")) {
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/"));
            if (fileName.contains("\\")) {
                fileName = fileName.substring(fileName.lastIndexOf("\\"));
            }
        } else if (fileUrl.contains("\\")) {
            fileName = fileUrl.substring(fileUrl.lastIndexOf("\\"));
            if (fileName.contains("/")) {
                fileName = fileName.substring(fileName.lastIndexOf("/"));
            }
        }

        if (TextUtils.isEmpty(fileName)) {
            l.b("缺少url连接，无法查看");
            return;
        }

        // Because the name keeps its separator, the example gives fileDir + "/doc.pdf". The same
        // directory and name go to the download callback, so a finished download lands at this
        // path.
        String filePath = StoragePaths.DirectoryPaths.fileDir + fileName;
        final File localFile = new File(filePath);

        // 如果本地有
        if (!TextUtils.isEmpty(filePath) && localFile.exists()) {
            DocumentOpener.openDocument(getActivity(), filePath);
            l.a("温馨提示：推荐您下载WPS应用来打开PDF文件");
        } else {  //否则去下载
            HttpHelper.getInstance().getFile(getActivity(), fileUrl, new FileCallback(StoragePaths.DirectoryPaths.fileDir, fileName) {

                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            super.onStart(request);
                            showProgressDialog("论坛讲座pdf下载中···");
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            // The download can finish after the fragment has left its activity; in
                            // that case nothing is opened.
                            if (getActivity() == null) {
                                return;
                            }
                            File file = response.body();
                            DocumentOpener.openDocument(getActivity(), file.getAbsolutePath());
                            l.a("温馨提示：推荐您下载WPS应用来打开PDF文件");
                            refreshList();
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            //下载失败 并且文件已经存在了，则删除掉该文件
                            if (localFile.exists()) {
                                localFile.delete();
                            }
                            l.b("下载失败，请稍后再试");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after either success or error and closes the dialog that
                            // onStart opened.
                            dismissProgressDialog();
                        }
                    }
            );
        }
    }

    /**************************************** UI 刷新 *************************************************/

    /**
     * 文章列表刷新
     */
    public final void refreshList() {
        // After onDestroyView unbinds, mRefreshLayout is null, which stops a late network callback
        // from touching the views.
        if (getActivity() == null || mRefreshLayout == null) {
            return;
        }
        //主线程刷新ui
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            // Checked again inside the runnable, because the view can be unbound between posting
            // the runnable and running it.
            if (mIvNotLoadDataShow == null) {
                return;
            }
            // articles is read when the runnable runs, so it picks up a list that loadLocalData
            // assigned just before.
            adapter.replaceData(articles);
            if (articles.size() == 0) {
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            } else {
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
        });
        mRefreshLayout.a(300);
    }
}
