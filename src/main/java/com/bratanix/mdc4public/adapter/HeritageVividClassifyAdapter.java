/*
 * Shows one row per label string, each row holding a title and a two-column nested grid of
 * HeritageVividBean records read from the local database for that label. Binding a row first runs
 * loadBeansByLabel, which replaces the shared beans field with the query result. It then either
 * hides the title and detaches the nested adapter when nothing matched, or hands the list to
 * setupNestedList. Because beans is reassigned on every bind, it reflects only the row bound most
 * recently. Each nested adapter is built with the list that was current when its row was bound,
 * and child clicks from every nested grid come back to this adapter.
 */
package com.bratanix.mdc4public.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividBean;

import com.bratanix.mdc4public.dao.HeritageVividBeanDao;
import app.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 非遗风采按标签分组展示
 * 每个标签一行，标签下用嵌套的网格列表显示从数据库中查出的该标签的条目
 */
@Deprecated
public class HeritageVividClassifyAdapter extends RecyclerView.Adapter<HeritageVividClassifyAdapter.ViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    public Context context;
    /**
     * Row data, one entry per row. The constructor replaces it with the list it is given, which
     * may be null; getItemCount treats null as zero rows.
     */
    public List<String> labels = new ArrayList<>();

    /**
     * Result of the latest loadBeansByLabel call. It is reassigned rather than cleared on each
     * bind, so it is only meaningful right after that call.
     */
    public List<HeritageVividBean> beans=new ArrayList<>();

    /**
     * 构造函数，初始化
     *
     * @param context 上下文
     * @param labels  数据源,这里是标签列表
     */
    public HeritageVividClassifyAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heritage_vivid_classify, parent, false);
        return new HeritageVividClassifyAdapter.ViewHolder(itemView);
    }


    /**
     * 绑定布局
     *
     * @param holder 布局容器
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String label = labels.get(position);
        holder.titleView.setText(label);
        // This must run before the size check below, because that check reads the beans field this
        // call reassigns.
        loadBeansByLabel(label);
        // An empty result hides the title and sets a null adapter, so a recycled holder does not
        // keep showing the previous label's grid. The title text set above stays in place but is
        // invisible.
        if (beans.size() == 0){
            holder.titleView.setVisibility(View.GONE);
            holder.recyclerView.setAdapter(null);
        }else {
            holder.titleView.setVisibility(View.VISIBLE);
            setupNestedList(holder, beans);
        }
    }

    @Override
    public int getItemCount() {
        if (labels != null) {
            return labels.size();
        } else
            return 0;
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_label);
            recyclerView = itemView.findViewById(R.id.rv_nested_list);
        }

    }

    /**
     * This receives child clicks from every nested grid registered in setupNestedList. The body is
     * empty, so those clicks have no effect here.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * 为标签下的嵌套列表设置两列网格布局和适配器
     *
     * @param holder 布局容器
     * @param beans  该标签下的条目
     */
    public final void setupNestedList(ViewHolder holder, List<HeritageVividBean> beans) {
        // A new layout manager and adapter are created on every bind of the row rather than being
        // reused.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        BaseQuickAdapter adapter = new HeritageVividAllAdapter(R.layout.item_heritage_vivid_all, beans);
        holder.recyclerView.setAdapter(adapter);
        //注册子控件点击事件
        adapter.setOnItemChildClickListener(this);

        // Clearing first keeps a recycled holder from collecting one scroll listener per bind. The
        // listener added next only forwards to the base implementations.
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 通过标签查询列表（标签作为查询条件会实现一种直接的筛选效果）
     *
     * @param sSearch 标签
     */
    public final void loadBeansByLabel(String sSearch) {
        String where;
        String[] param;
        // With label X, the clause is WHERE LY = ? with parameter X, so only rows whose LY equals
        // X come back. A null or empty label instead returns every row, sorted by LY, with no
        // parameters.
        if (!TextUtils.isEmpty(sSearch)) {
            where = "WHERE LY = ?";
            param = new String[]{sSearch};
        } else {
            where = "ORDER BY LY";
            param = new String[]{};
        }
        HeritageVividBeanDao dao = DatabaseManager.getInstance(context).getDaoSession().getHeritageVividBeanDao();
        dao.c();
        // The greenDAO queryRaw call puts the DAO's own SELECT in front of the clause, which is
        // why the clause begins with WHERE or ORDER BY.
        beans = dao.queryRaw(where, param);
    }

}
