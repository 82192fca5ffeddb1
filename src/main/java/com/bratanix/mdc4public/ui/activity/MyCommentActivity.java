/*
 * Lists the signed-in user's comments, loaded from the network, and lets the user delete one
 * through a popup menu and a confirm dialog. A pull-to-refresh handler calls loadComments, which
 * replaces comments with the parsed server list. A tap on a row's container stores that row in
 * selectedComment and shows the popup. Delete checks the network, asks for confirmation and calls
 * requestDelete, which removes the entry from comments on success. Loading and deleting both end
 * in updateUi, which pushes comments into the adapter, hides the popup and progress dialog, and
 * toggles the empty-state image.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.ShowMyCommentRecordAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCommentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.util.ToastUtils;
import app.api.ServiceApi;
import app.api.ApiResult;
import app.api.ApiResultParser;
import lib.shared.base.view.popup.CommentPopupMenu;
import app.util.ConfirmDialogHelper;
import app.util.StatusBarUtils;

import http.callback.SuccessCallback;
import http.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_heritage_comment_record)
    public RecyclerView mRvHeritageCommentRecord;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;

    public ShowMyCommentRecordAdapter recordAdapter;
    /**
     * Created once in onCreate, before the list is set up; its delete action acts on
     * selectedComment.
     */
    public CommentPopupMenu popupMenu;
    /**
     * Handed to the adapter as is at setup, but a successful load assigns a new list here, which
     * is why updateUi passes comments to replaceData every time.
     */
    public List<ParseMyCommentBean> comments = new ArrayList<>();
    /**
     * Set when a row is tapped, and read again only when the delete is confirmed.
     */
    public ParseMyCommentBean selectedComment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyCommentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        initTitleBar();
        initPopupMenu();
        initRecyclerView();
        setupRefresh();
        mRefreshLayout.b();
    }

    public final void initTitleBar() {
        StatusBarUtils.setLightStatusBar(this, false, true);
        StatusBarUtils.setupTitleBar(this, "我的评价", true, false);
    }

    public final void initPopupMenu() {
        popupMenu = new CommentPopupMenu(this, new CommentPopupMenu.MenuCallback() {
            @Override
            public void onEdit() {
                // Edit only drops the selection; with selectedComment null, a later onDelete shows
                // no dialog and deletes nothing.
                selectedComment = null;
            }

            @Override
            public void onDelete() {
                // 1. 首先判断网络连接状态
                if (!NetworkUtils.c()) {
                    ToastUtils.showMessage("网络未连接，无法删除评价记录");
                    return;
                }
                // 2. 二次确认是否真的要删除
                if (selectedComment != null) {
                    ConfirmDialogHelper.show2(MyCommentActivity.this, "即将删除该条评价，且删除后不可恢复，是否确认?", new ConfirmDialogHelper.ConfirmCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            // Deletes whatever selectedComment holds at the moment of
                            // confirmation.
                            requestDelete(selectedComment);
                        }
                    });
                }
            }
        });
    }

    public final void initRecyclerView() {
        recordAdapter = new ShowMyCommentRecordAdapter(R.layout.item_my_comment_record, comments);
        recordAdapter.setOnItemChildClickListener(this);
        mRvHeritageCommentRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvHeritageCommentRecord.setAdapter(recordAdapter);
        mRvHeritageCommentRecord.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    public final void setupRefresh() {
        mRefreshLayout.a(refreshLayout -> loadComments());
    }

    /**
     * Clears comments first, so the offline path and every failed request show an empty list. A
     * successful result whose value is null becomes an empty list, so updateUi can read size(). A
     * failed status adds its code to the toast: 403 gives 获取我的评价失败——403.
     */
    public final void loadComments() {
        comments.clear();
        boolean networkAvailable = NetworkUtils.c();
        if (networkAvailable) {
            // 网络已连接
            ServiceApi.getInstance().getMyPingJia(MDCPublicApplication.getUserBean().getID(), new SuccessCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    ApiResult apiResult = ApiResultParser.parseList(response, ParseMyCommentBean.class);
                    if (apiResult != null) {
                        if (apiResult.isSuccessful()) {
                            comments = (List<ParseMyCommentBean>) apiResult.getValue();
                            if (comments == null) {
                                comments = new ArrayList<>();
                            }
                            if (comments.size() == 0) {
                                ToastUtils.showMessage("暂无数据记录");
                            }
                        } else {
                            String statusCode = apiResult.getStatusCode();
                            String message = TextUtils.isEmpty(statusCode) ? "获取我的评价失败" : ("获取我的评价失败——" + statusCode);
                            ToastUtils.showMessage(message);
                        }
                    } else {
                        ToastUtils.showMessageRes(R.string.service_exception);
                    }
                    updateUi();
                }
            }, new ErrorCallback() {
                @Override
                public void onError(String response, Throwable error) {
                    ToastUtils.showMessageRes(R.string.service_error);
                    updateUi();
                }
            });
        } else {
            // 网络未连接
            updateUi();
            ToastUtils.showMessage("网络未连接，获取数据失败");
        }
    }

    /**
     * The single exit for loading and deleting. Every call also dismisses the popup and the
     * progress dialog, so a finished delete closes both. The empty-state image shows exactly when
     * comments is empty.
     */
    public final void updateUi() {
        runOnUiThread(() -> {
            recordAdapter.replaceData(comments);
            mIvNotLoadDataShow.setVisibility(comments.size() > 0 ? View.GONE : View.VISIBLE);
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
            dismissProgressDialog();
            mRefreshLayout.a(300);
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.container:  // 弹出菜单
                // The row is read from the adapter's data at the tapped position and kept for the
                // popup's delete action; taps on other child views are ignored.
                selectedComment = (ParseMyCommentBean) recordAdapter.getData().get(position);
                popupMenu.show(view);
                break;
        }
    }

    /**
     * Opens a progress dialog that only updateUi closes, so every callback ends there. Success
     * removes info from comments locally instead of reloading. Any failure keeps the list and
     * shows a 评价记录删除失败 toast, carrying the status code, the service_exception text or the
     * service_error text when available.
     */
    public final void requestDelete(ParseMyCommentBean info) {
        String Id = info.getID();
        showProgressDialog(this, "评价记录删除中，请稍候...");
        ServiceApi.getInstance().deleteMyPingJia(Id, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult apiResult = ApiResultParser.parseResult(response);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        comments.remove(info);
                        ToastUtils.showMessage("删除成功");
                    } else {
                        String statusCode = apiResult.getStatusCode();
                        String message = TextUtils.isEmpty(statusCode) ? "评价记录删除失败" : ("评价记录删除失败——" + statusCode);
                        ToastUtils.showMessage(message);
                    }
                } else {
                    String message = "评价记录删除失败——" + getResources().getString(R.string.service_exception);
                    ToastUtils.showMessage(message);
                }
                updateUi();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String response, Throwable error) {
                String message = "评价记录删除失败——" + getResources().getString(R.string.service_error);
                ToastUtils.showMessage(message);
                updateUi();
            }
        });
    }

}
