/*
 * Hosts one of four home-page fragments, chosen by a name string passed in the launching Intent.
 * start puts the name under the "FragmentName" extra, and onCreate reads it back on first
 * creation. showFragmentByName maps the name to a show method, and each show method hands a new
 * fragment instance to addFragment, which places it in the fl_home_relevant_content container.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.fragment.homefragment.HomeAppreciateHeritageFragment;
import com.bratanix.mdc4public.ui.fragment.homefragment.HomeIncreaseKnowledgeFragment;
import com.bratanix.mdc4public.ui.fragment.homefragment.HomeMyDiscoverFragment;
import com.bratanix.mdc4public.ui.fragment.homefragment.HomeReadInfoFragment;

/** 点击首页信息发现相关的Fragment */
public class HomeRelevantActivity extends BaseActivity {

    public static void start(Activity context, String fragmentName) {
        Intent intent = new Intent(context,HomeRelevantActivity.class);
        intent.putExtra("FragmentName",fragmentName);
        context.startActivity(intent);
    }


    /**
     * A name other than the four listed matches no case, so nothing is added and the container
     * stays empty. A null name makes the String switch throw NullPointerException, so callers must
     * always supply the extra.
     */
    public final void showFragmentByName(String fragmentName) {
        switch (fragmentName){
            case "HomeReadInfo":
                showReadInfo();
                break;
            case "HomeAppreciateHeritage":
                showAppreciateHeritage();
                break;
            case "HomeIncreaseKnowledge":
                showIncreaseKnowledge();
                break;
            case "HomeMyDiscover":
                showMyDiscover();
                break;
        }
    }

    public final void showAppreciateHeritage() {
        HomeAppreciateHeritageFragment appreciateHeritageFragment = new HomeAppreciateHeritageFragment();
        addFragment(appreciateHeritageFragment);
    }

    public final void showIncreaseKnowledge() {
        HomeIncreaseKnowledgeFragment increaseKnowledgeFragment = new HomeIncreaseKnowledgeFragment();
        addFragment(increaseKnowledgeFragment);
    }

    public final void showMyDiscover() {
        HomeMyDiscoverFragment myDiscoverFragment = new HomeMyDiscoverFragment();
        addFragment(myDiscoverFragment);
    }

    public final void showReadInfo() {
        HomeReadInfoFragment homeReadInfoFragment = new HomeReadInfoFragment();
        addFragment(homeReadInfoFragment);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_relevant);
        // After recreation the fragment manager restores the previously added fragment itself, so
        // adding one again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            showFragmentByName(getIntent().getStringExtra("FragmentName"));
        }
    }

    // add Fragment
    public final void addFragment(Fragment fragment) {
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // attached yet when this method returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_home_relevant_content, fragment)
                .show(fragment)
                .commit();

    }

}
