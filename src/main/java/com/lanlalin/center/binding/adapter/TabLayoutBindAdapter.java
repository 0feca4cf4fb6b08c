package com.lanlalin.center.binding.adapter;

import com.google.android.material.tabs.TabLayout;
import com.lanlalin.common.command.ReplyCommand;

import java.util.List;

/**
 * Binds tabs to a TabLayout.
 */
public class TabLayoutBindAdapter {

    /**
     * Makes one tab per title string id, selects the one at position, and runs the command with
     * the position of each tab selected after that.
     */
    public static void setTabs(TabLayout tabLayout, int position, List<Integer> tabs, ReplyCommand<Integer> command) {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (Integer title : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        TabLayout.Tab selected = tabLayout.getTabAt(position);
        if (selected != null) {
            selected.select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (command != null) {
                    command.execute(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
