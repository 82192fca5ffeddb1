/*
 * Lets the user pick one world-heritage or candidate site and reports the pick to whoever opened
 * the screen. Both lists are read once from the local database, sorted by pinyin initial and kept
 * whole. Any change of type, province or search text rebuilds the shown rows by filtering the full
 * list afresh. The type radio chooses the list, the province list narrows it, the text box matches
 * titles, and the side bar jumps to a letter's first row. Tapping a row posts it on EventBus under
 * the flag chosen in start and closes the screen.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.SearchSelectHeritageOrPreparatoryAdapter;
import com.bratanix.mdc4public.adapter.SelectInProvinceAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.dao.HeritageListInfoBeanDao;
import com.bratanix.mdc4public.dao.PreparatoryListInfoBeanDao;
import com.gjiazhe.wavesidebar.WaveSideBar;

import app.database.DatabaseManager;
import app.util.PinyinUtil;
import app.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 搜索并选择世界遗产或预备名录：按类型、省份和名称筛选，按首字母分组，选中后通过EventBus返回
 */
public class SearchAndSelectHeritageActivity extends BaseActivity {

    /**
     * Side-bar letters. The last one heads the titles that start with a quote
     * (SearchSelectHeritageOrPreparatoryAdapter).
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Read by MapFragment, HeritageIncludeListFragment and HeritagePrepareListFragment: they show the pick. */
    public static final String FLAG_HOME = "BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS";
    /** Read by the report forms: they take the pick as the reported site. */
    public static final String FLAG_CASUAL_CAPTURE = "BUS_SELECT_ITEM_FOR_CASUAL_CAPTURE_FRAGMENT_SUCCESS";

    /**
     * The forms that open this screen to fill their site field. A pick made while one of them is
     * shown answers with FLAG_CASUAL_CAPTURE; any other caller (home, map) gets FLAG_HOME.
     */
    public static final List<String> REPORT_FORMS = Arrays.asList("ReportingFragment",
            "DiscoverMakeHeadlinesFragment", "DiscoverContributionFragment", "DiscoverCasualCaptureFragment");

    /** MapFragment finds a candidate site's marker by this type. */
    public static final String TYPE_PREPARATORY = "预备名录";

    @BindView(R.id.fl_seat_box_child)
    public View mSeatBoxChild;
    @BindView(R.id.et_input_search_filter)
    public EditText mEtInputSearchFilter;
    @BindView(R.id.iv_clear_input_filter)
    public ImageView mIvClearInputFilter;
    @BindView(R.id.rv_select_in_province)
    public RecyclerView mRvSelectInProvince;
    @BindView(R.id.rv_select_heritage_item_list)
    public RecyclerView mRvSelectHeritageItemList;
    @BindView(R.id.tv_select_heritage_by_units)
    public WaveSideBar mWaveSideBarUnits;
    @BindView(R.id.rg_select_heritage_type)
    public RadioGroup mRgSelectHeritageType;
    @BindView(R.id.rb_type_heritage_list)
    public RadioButton mRbTypeHeritageList;
    @BindView(R.id.rb_type_preparatory_list)
    public RadioButton mRbTypePreparatoryList;

    /** The flag the pick is posted with, chosen in start. */
    public String flag;
    /**
     * Full, sorted lists filled only by loadLocalData; filter returns new lists, so these are
     * never narrowed.
     */
    public List<SearchSelectHeritageOrPreparatoryBean> heritageItems = new ArrayList<>();
    public List<SearchSelectHeritageOrPreparatoryBean> preparatoryItems = new ArrayList<>();
    /**
     * The province adapter's selection doubles as the province filter, and null means every
     * province.
     */
    public SelectInProvinceAdapter provinceAdapter;
    public SearchSelectHeritageOrPreparatoryAdapter itemAdapter;

    /**
     * The flag is fixed here from what the caller shows at launch, not at the moment of the pick.
     */
    public static void start(Activity where) {
        Intent intent = new Intent(where, SearchAndSelectHeritageActivity.class);
        intent.putExtra("FLAG", flagFor(where));
        where.startActivity(intent);
    }

    /**
     * start(Activity) only gets the caller's activity, and MainActivity hosts both kinds of caller
     * (the map and the report tab). So the fragments the user sees decide: hidden fragments and
     * their children are skipped.
     */
    public static String flagFor(Activity where) {
        // An activity without support fragments, such as a plain Activity, always gets FLAG_HOME.
        if (where instanceof FragmentActivity && showsReportForm(((FragmentActivity) where).getSupportFragmentManager())) {
            return FLAG_CASUAL_CAPTURE;
        }
        return FLAG_HOME;
    }

    public static boolean showsReportForm(FragmentManager manager) {
        // Walks visible fragments and their children depth first; matching is by simple class
        // name, so renaming one of the forms stops it from matching REPORT_FORMS.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isVisible()) continue;
            if (REPORT_FORMS.contains(fragment.getClass().getSimpleName())) return true;
            if (showsReportForm(fragment.getChildFragmentManager())) return true;
        }
        return false;
    }

    /** The group letter of a title, as SearchSelectHeritageOrPreparatoryAdapter heads it. */
    public static String letterOf(String title) {
        // Both the ASCII quote and the curly opening quote go to "#"; any other title takes the
        // upper-cased first pinyin initial, so the title must not be null.
        if (title.startsWith("\"") || title.startsWith("“")) return letters[letters.length - 1];
        return String.valueOf(PinyinUtil.getInitials(title).charAt(0)).toUpperCase();
    }

    /** Sorts by group letter in side-bar order (other first characters after them), then by pinyin. */
    public static void sortByLetter(List<SearchSelectHeritageOrPreparatoryBean> items) {
        List<String> order = Arrays.asList(letters);
        // The rank is the side-bar index, or 27 for any letter not in the side bar, so "B" (1)
        // sorts before "#" (26); ranks stay within 0 to 27, so the subtraction cannot overflow.
        Collections.sort(items, (a, b) -> {
            String letterA = letterOf(a.getTitle());
            String letterB = letterOf(b.getTitle());
            int rankA = order.contains(letterA) ? order.indexOf(letterA) : order.size();
            int rankB = order.contains(letterB) ? order.indexOf(letterB) : order.size();
            if (rankA != rankB) return rankA - rankB;
            // Only letters outside the side bar can share a rank while differing, and they order
            // among themselves by string comparison.
            if (!letterA.equals(letterB)) return letterA.compareTo(letterB);
            // Collections.sort is stable, so titles with equal pinyin keep the order in which they
            // were read.
            return PinyinUtil.getPinyin(a.getTitle()).compareTo(PinyinUtil.getPinyin(b.getTitle()));
        });
    }

    /** Keeps the items of the province (all when it is empty) whose title contains the text. */
    public static List<SearchSelectHeritageOrPreparatoryBean> filter(List<SearchSelectHeritageOrPreparatoryBean> items,
                                                                    String province, String text) {
        List<SearchSelectHeritageOrPreparatoryBean> kept = new ArrayList<>();
        for (SearchSelectHeritageOrPreparatoryBean item : items) {
            // TextUtils.isEmpty is also true for null, so a null province disables this test; for
            // example, province "X" with empty text keeps every item whose inProvinces is "X".
            if (!TextUtils.isEmpty(province) && !province.equals(item.getInProvinces())) continue;
            // This is a plain, case-sensitive substring match; kept items stay in input order, so
            // the letter grouping survives filtering.
            if (!TextUtils.isEmpty(text) && !item.getTitle().contains(text)) continue;
            kept.add(item);
        }
        return kept;
    }

    /** The provinces of the items, each once, in pinyin order. */
    public static List<String> provincesOf(List<SearchSelectHeritageOrPreparatoryBean> items) {
        List<String> provinces = new ArrayList<>();
        for (SearchSelectHeritageOrPreparatoryBean item : items) {
            String province = item.getInProvinces();
            // Empty provinces are left out, and duplicates are dropped by a linear contains check.
            if (!TextUtils.isEmpty(province) && !provinces.contains(province)) provinces.add(province);
        }
        Collections.sort(provinces, (a, b) -> PinyinUtil.getPinyin(a).compareTo(PinyinUtil.getPinyin(b)));
        return provinces;
    }

    /** The first position of the letter's group, or -1 when no item has it. */
    public static int positionOf(List<SearchSelectHeritageOrPreparatoryBean> items, String letter) {
        // Relies on the list being sorted by letter, so the first hit is the head of its group.
        for (int i = 0; i < items.size(); i++) {
            if (letterOf(items.get(i).getTitle()).equals(letter)) return i;
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_and_select_heritage);
        ButterKnife.bind(this);

        flag = getIntent().getStringExtra("FLAG");
        StatusBarUtils.applyStatusBarPadding(this, mSeatBoxChild);

        // loadLocalData appends, so it must run only once; setupLists must come before
        // setupListeners and the show methods, which all use the adapters.
        loadLocalData();
        setupLists();
        setupListeners();
        showProvinces();
        showItems();
    }

    /**
     * 读取本地数据库中的遗产和预备名录
     */
    public final void loadLocalData() {
        HeritageListInfoBeanDao heritageDao = DatabaseManager.getInstance(this).getDaoSession().getHeritageListInfoBeanDao();
        heritageDao.c();
        for (HeritageListInfoBean bean : heritageDao.a("ORDER BY BM", new String[0])) {
            heritageItems.add(new SearchSelectHeritageOrPreparatoryBean(bean.getBM(), bean.getYCMC(), bean.getYCLX(), bean.getXZQBM()));
        }
        PreparatoryListInfoBeanDao preparatoryDao = DatabaseManager.getInstance(this).getDaoSession().getPreparatoryListInfoBeanDao();
        preparatoryDao.c();
        for (PreparatoryListInfoBean bean : preparatoryDao.a("ORDER BY BM", new String[0])) {
            // Every candidate row gets TYPE_PREPARATORY rather than a stored type.
            preparatoryItems.add(new SearchSelectHeritageOrPreparatoryBean(bean.getBM(), bean.getYCMC(), TYPE_PREPARATORY, bean.getXZQBM()));
        }
        // The adapter heads a row only where its letter differs from the row above.
        sortByLetter(heritageItems);
        sortByLetter(preparatoryItems);
    }

    public final void setupLists() {
        provinceAdapter = new SelectInProvinceAdapter(R.layout.item_select_in_province, new ArrayList<>());
        mRvSelectInProvince.setLayoutManager(new LinearLayoutManager(this));
        mRvSelectInProvince.setAdapter(provinceAdapter);

        itemAdapter = new SearchSelectHeritageOrPreparatoryAdapter(R.layout.item_search_select_heritage, new ArrayList<>());
        mRvSelectHeritageItemList.setLayoutManager(new LinearLayoutManager(this));
        mRvSelectHeritageItemList.setAdapter(itemAdapter);

        // All 27 letters are listed even when a group is empty; positionOf then returns -1 and the
        // jump is ignored.
        mWaveSideBarUnits.setIndexItems(letters);
    }

    public final void setupListeners() {
        mEtInputSearchFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke refilters the whole list rather than the rows already shown, so
                // deleting text brings rows back.
                showItems();
            }
        });

        // The other type has other provinces, so the province choice is dropped.
        mRgSelectHeritageType.setOnCheckedChangeListener((group, checkedId) -> {
            // Clearing the selection first lets showItems run with no province filter.
            provinceAdapter.setSelected(null);
            showProvinces();
            showItems();
        });

        // Tapping the chosen province again shows every province.
        provinceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String province = provinceAdapter.getData().get(position);
            // Acts as a toggle: with "X" chosen, tapping "X" sets null and shows every province's
            // items, while tapping "Y" switches to "Y".
            provinceAdapter.setSelected(province.equals(provinceAdapter.getSelected()) ? null : province);
            showItems();
        });

        itemAdapter.setOnItemChildClickListener((adapter, view, position) -> select(itemAdapter.getData().get(position)));

        mWaveSideBarUnits.setOnSelectIndexItemListener(index -> {
            // Searches the rows currently shown, so a jump respects the active filters.
            int position = positionOf(itemAdapter.getData(), index);
            if (position < 0) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvSelectHeritageItemList.getLayoutManager();
            // Offset 0 puts the group's first row at the top of the list, instead of only bringing
            // it into view.
            layoutManager.scrollToPositionWithOffset(position, 0);
        });
    }

    public final List<SearchSelectHeritageOrPreparatoryBean> currentItems() {
        // Falls back to the heritage list whenever the candidate button is not checked.
        return mRbTypePreparatoryList.isChecked() ? preparatoryItems : heritageItems;
    }

    public final void showProvinces() {
        provinceAdapter.replaceData(provincesOf(currentItems()));
    }

    public final void showItems() {
        // The text is trimmed, so a field of only spaces matches every title.
        itemAdapter.replaceData(filter(currentItems(), provinceAdapter.getSelected(), mEtInputSearchFilter.getText().toString().trim()));
    }

    /**
     * 返回选中的遗产并关闭页面
     */
    public final void select(SearchSelectHeritageOrPreparatoryBean item) {
        // Subscribers tell the callers apart by the flag; the screen closes right after posting.
        EventBus.getDefault().post(new EventBusMessageBean(flag, item));
        finish();
    }

    @OnClick({R.id.iv_clear_input_filter, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_input_filter:
                // The text watcher sees this change and shows the unfiltered list again.
                mEtInputSearchFilter.setText("");
                break;
            case R.id.btn_cancel:
                // Leaves without posting, so the caller receives no event.
                finish();
                break;
            default:
                break;
        }
    }
}
