/*
 * Shows the protection management status entries in a single-column list and keeps a database copy
 * so the list can still be shown offline; tapping an entry's action container opens its PDF. Each
 * refresh first clears the in-memory list. When online, it fetches from the server, replaces every
 * stored row with the response and reloads from the database; when offline or after a network
 * error, it loads the rows already stored. A server error or an unparseable response redisplays
 * the cleared list, which leaves the list empty. PDFs are located in FILE_DIR by the name after
 * the URL's last separator and downloaded only when no copy exists there.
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
import com.bratanix.mdc4public.adapter.ProtectionManagementAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.ProtectionManagementBean;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.util.ToastUtils;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.storage.StoragePaths;
import app.database.DatabaseManager;
import app.util.DocumentOpener;
import request.callback.ErrorCallback;
import request.callback.SuccessCallback;

import com.bratanix.mdc4public.dao.ProtectionManagementBeanDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 保护管理状态
 */

@Deprecated public class MonitorProtectionManagementFragment extends BaseFragment
    implements BaseQuickAdapter.OnItemChildClickListener {

  /**
   * All three fields are assigned by the binding created in onCreateView and set back to null in
   * onDestroyView.
   */
  @BindView(R.id.rv_protection_management) RecyclerView mRvProtectionManagement;
  @BindView(R.id.sl_monitor_annual_report_all_list_for_fragment) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.iv_not_load_data_show) ImageView mIvNotLoadDataShow;

  /**
   * Kept so that onDestroyView can release the bindings.
   */
  Unbinder unbinder;

  /** 适配器 */
  private ProtectionManagementAdapter adapter;
  /** 保护管理状况列表 */
  private   List<ProtectionManagementBean> protections = new ArrayList<>();

  /** 加载本地数据
   */
  private void loadLocalData() {
    // detachAll drops the DAO's cached entities, so loadAll reads the rows as they now are rather
    // than instances kept from earlier loads. protections is replaced by the list the DAO returns.
    ProtectionManagementBeanDao bhglDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getProtectionManagementBeanDao();
    //清除缓存
    bhglDao.detachAll();
    //查询本地数据库中缓存的数据
    protections = bhglDao.loadAll();

    refreshView();
  }

  /** 从服务器获取保护管理状况信息，成功后写入本地数据库
   */
  private void fetchRemoteData() {
    // Clearing first means the server-error and parse-error paths below redisplay an empty list
    // and show the placeholder image.
    protections.clear();
    // 请求前先判断网络情况，如果说未连接wifi或数据，则不去请求后台数据
    if (!NetworkUtils.c()) {
      ToastUtils.showToast("网络未连接，获取本地数据");
      //加载本地保存的数据
      loadLocalData();
    } else {
      ServiceApi.getInstance().getBhglInfo(new SuccessCallback<String>() {
        @Override public void onSuccess(String data) {
          ApiResult<List<ProtectionManagementBean>> result = ApiResultParser.parseList(data, ProtectionManagementBean.class);
          if (result != null) {
            if (result.isSuccessful()) {
              //查询本地数据库中缓存数据,清空数据
              ProtectionManagementBeanDao bhglDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getProtectionManagementBeanDao();
              //清除缓存
              bhglDao.detachAll();
              // Every stored row is deleted before the new ones are written, so rows the server no
              // longer returns do not survive. insertOrReplaceInTx then writes the whole list in
              // one transaction.
              bhglDao.deleteAll();
              //获取到数据后填充本地数据
              List<ProtectionManagementBean> protections = result.getValue();
              //清除缓存
              bhglDao.detachAll();
              // This protections is a local variable that hides the field; the field is only set
              // afterwards, by loadLocalData.
              bhglDao.insertOrReplaceInTx(protections);
              // Reloading from the database makes the screen show exactly the stored rows, the
              // same source used when offline.
              loadLocalData();
            } else {
              String msg = result.getStatusCode();
              ToastUtils.showToast(TextUtils.isEmpty(msg) ? "获取保护管理状况信息失败" : "获取保护管理状况信息失败——" + msg);
              // Redisplays the list cleared at the start, so the placeholder image is shown.
              refreshView();
            }
          } else {
            ToastUtils.showToast(R.string.msg_api_parse_error);
            refreshView();
          }
        }
      }, new ErrorCallback() {
        @Override public void onError(String message, Throwable t) {
          //网络出现错误继续加载本地数据
          ToastUtils.showToast(R.string.msg_no_network_connection);
          // A failed request falls back to the stored rows, just as having no connection does.
          loadLocalData();
        }
      });
    }
  }

  /**
   * 初始化 RecyclerView
   */
  private void initRecyclerView() {
    // The adapter starts with the field's initial list, and refreshView later passes the field's
    // current value through replaceData.
    adapter = new ProtectionManagementAdapter(R.layout.item_protection_management_rv, protections);
    mRvProtectionManagement.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRvProtectionManagement.setAdapter(adapter);
    adapter.setOnItemChildClickListener(this);
  }

  /**
   * 重置刷新后的 RecyclerView
   */
  private void refreshView() {

    // Checked before posting, so a detached fragment or a destroyed view gets no update.
    if (getActivity() == null || mRefreshLayout == null) {
      return;
    }
    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
      // The view can be destroyed between posting and running. unbind nulls all bound views
      // together, so this one check covers all three.
      if (mIvNotLoadDataShow == null) {
        return;
      }
      //添加新的保护管理状况信息并刷新
      adapter.replaceData(protections);
      //显示空视图
      if (protections.size() == 0) {
        // An empty list shows the placeholder again, so the image always matches the current list.
        mIvNotLoadDataShow.setVisibility(View.VISIBLE);
      } else {
        mIvNotLoadDataShow.setVisibility(View.GONE);/*如果有数据则将提示图片隐藏*/
      }
    });
    mRefreshLayout.a(300);
  }

  private void setupRefresh() {
    // Each refresh runs fetchRemoteData, including the first one triggered from onActivityCreated.
    mRefreshLayout.a(refreshLayout -> {
      fetchRemoteData();
    });
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_protection_management, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // The adapter and refresh listener are set up before the refresh is triggered, so any load
    // that reaches refreshView finds them in place.
    super.onActivityCreated(savedInstanceState);
    // 初始化 RecyclerView
    initRecyclerView();
    // 设置 RecyclerView 刷新
    setupRefresh();
    // 触发更新数据
    mRefreshLayout.b();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, refreshView returns early because mRefreshLayout is null.
    unbinder.unbind();
  }


  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Only the action container opens a PDF; the bean is taken from this.adapter's data at the
    // clicked position.
    switch (view.getId()) {
      case R.id.actionContainer:
        String url = ((ProtectionManagementBean) this.adapter.getData().get(position)).getPdf();
        openPdf(url);
        break;
    }
  }

  /**
   * 获取指定的保护管理状况PDF并打开文件
   */
  private void openPdf(String url) {
    if (TextUtils.isEmpty(url)) {
      ToastUtils.showToast("缺少url连接，无法查看");
      return;
    }

    // Keeps the text from the last slash or backslash, separator included; for example,
    // docs\area\plan.pdf gives \plan.pdf. A URL with no separator at all leaves fileName null and
    // is rejected below.
    String fileName = null;
    if (url.contains("/")) {
      fileName = url.substring(url.lastIndexOf("/"));
      if (fileName.contains("\\")) {
        fileName = fileName.substring(fileName.lastIndexOf("\\"));
      }
    } else if (url.contains("\\")) {
      fileName = url.substring(url.lastIndexOf("\\"));
      if (fileName.contains("/")) {
        fileName = fileName.substring(fileName.lastIndexOf("/"));
      }
    }
    if (TextUtils.isEmpty(fileName)) {
      ToastUtils.showToast("缺少url连接，无法查看");
      return;
    }
    // The separator kept in fileName joins it to FILE_DIR. FileCallback gets the same name, so a
    // completed download is found here on the next tap.
    String filePath = StoragePaths.Dirs.FILE_DIR + fileName;
    final File localFile = new File(filePath);

    // An existing copy is opened directly, without contacting the server.
    if (!TextUtils.isEmpty(filePath) && localFile.exists()) {//文件存在，直接打开
      DocumentOpener.openDocument(getActivity(), filePath);
      ToastUtils.showTip("温馨提示：推荐您下载WPS应用来打开PDF文件");
    } else {//文件下载后打开
      HttpHelper.getInstance().getFile(getActivity(), url, new FileCallback(StoragePaths.Dirs.FILE_DIR, fileName) {
        @Override
        public void onSuccess(Response<File> response) {
          // Skips opening the document when the fragment has lost its activity during the
          // download.
          if (getActivity() == null) {
            return;
          }
          File file = response.body();

          DocumentOpener.openDocument(getActivity(), file.getAbsolutePath());
          ToastUtils.showTip("温馨提示：推荐您下载WPS应用来打开PDF文件");
          refreshView();
        }

        @Override
        public void onStart(Request<File, ? extends Request> request) {
          super.onStart(request);
          // Closed again in onFinish, which runs after both success and error.
          showProgressDialog("保护管理状况pdf下载中···");
        }

        @Override
        public void onFinish() {
          super.onFinish();
          dismissProgressDialog();
        }

        @Override
        public void onError(Response<File> response) {
          super.onError(response);
          // Deletes any partial file so that a later tap downloads again instead of opening it.
          if (localFile.exists()) {
            localFile.delete();
          }
          ToastUtils.showToast("下载失败，请稍后再试");
        }
      });
    }
  }
}
