/*
 * Drives two widgets inside an activity built fresh before each test. The reward dialog is filled
 * through chained setters, shown, and read back through its row container. The dress tab group is
 * mounted as content, and its clicks and selections are gathered in the shared calls list beside
 * the event lines logged under the ReportDataAdapter tag. Every listener a test sets adds to that
 * one list, and assertions compare it whole, so order and count of calls both matter.
 */
package com.lanlalin.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.lanlalin.blocky.dialog.CampaignGetIntegralRewardDialog;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.decorate.widget.DressRadioGroup;
import com.lanlalin.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * Created in setUp for each test, so views, dialogs and listeners never carry over between
     * tests.
     */
    private AppCompatActivity activity;
    /**
     * Holds listener arguments of any type (labels, tabs, positions) in arrival order; an extra,
     * missing or reordered call fails the equality checks.
     */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Reads each row's tvRewardName text in child order; every child of listContainer must hold
     * such a view, or findViewById returns null and the cast call throws.
     */
    private static List<String> names(CampaignGetIntegralRewardDialog dialog) {
        LinearLayout rows = dialog.findViewById(R.id.listContainer);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvRewardName)).getText().toString());
        }
        return names;
    }

    private static List<String> events() {
        // Keeps only message text under the ReportDataAdapter tag; the log is not cleared between
        // steps of one test, so later assertions include earlier events.
        return ShadowLog.getLogsForTag("ReportDataAdapter").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private DressRadioGroup dressTabs() {
        // The group becomes the content view so clicks and findViewById reach its children through
        // an attached hierarchy.
        DressRadioGroup group = new DressRadioGroup(activity);
        activity.setContentView(group);
        group.setTabChangeListener(calls::add);
        return group;
    }

    /**
     * Native graphics give real layout sizes and text measurement, which the spacing, width and
     * contrast checks depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rewardRowsAreAddedApartReadableAndConfirmCallsTheListenerAndCloses() {
        CampaignGetIntegralRewardDialog dialog = new CampaignGetIntegralRewardDialog(activity)
                .setIntData(R.drawable.bg_item_little_funding, "Gold x10")
                .setStringData("http://127.0.0.1:1/diamond.png", "Diamond x2")
                .setIntData(R.drawable.bg_item_little_funding, "Broken x1")
                .setOnViewClick(() -> calls.add("confirm"));
        dialog.show();
        // Runs work posted to the main looper by show, so the rows are laid out before their
        // positions are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Gold x10", "Diamond x2", "Broken x1"), names(dialog));
        LinearLayout rows = dialog.findViewById(R.id.listContainer);
        // Panel colour comes from the background of the rows' grandparent; the cast requires a
        // GradientDrawable there, and any other drawable throws ClassCastException.
        int panel = ((GradientDrawable) ((View) rows.getParent().getParent()).getBackground()).getColor().getDefaultColor();
        // Starting at MIN_VALUE lets the first name pass the spacing check whatever its position.
        int previousRight = Integer.MIN_VALUE;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvRewardName);
            int[] at = new int[2];
            name.getLocationInWindow(at);
            // In window coordinates each name must start strictly right of the previous name's
            // right edge; a name ending at x=120 requires the next one to start at 121 or later.
            assertTrue("name " + i + " apart from the one before", at[0] > previousRight);
            // The view must be at least as wide as its measured text, so no name is clipped.
            assertTrue("name " + i + " whole", name.getWidth() >= name.getPaint().measureText(name.getText().toString()));
            previousRight = at[0] + name.getWidth();
            // Contrast ratio (text + 0.05) / (panel + 0.05) must reach 4.5, with text taken as the
            // lighter colour; for white text (luminance 1) the panel's luminance may be at most
            // 1.05 / 4.5 − 0.05 ≈ 0.183.
            assertTrue("name " + i + " readable", (Color.luminance(name.getCurrentTextColor()) + 0.05) / (Color.luminance(panel) + 0.05) >= 4.5);
        }
        // One click must both notify the listener once and dismiss the dialog.
        dialog.findViewById(R.id.btnConfirm).performClick();

        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anIntDataListStopsAtTheShorterListAndKeepsTheRows() {
        CampaignGetIntegralRewardDialog dialog = new CampaignGetIntegralRewardDialog(activity)
                .setIntData(R.drawable.bg_campaign_reward_light, "first")
                .setIntDataList(3, Arrays.asList(R.drawable.bg_campaign_reward_light, R.drawable.bg_campaign_reward_light),
                        Arrays.asList("a", "b", "c"));

        // Count 3 meets two drawables, so only "a" and "b" get rows and "c" is dropped, while the
        // earlier "first" row stays ahead of them.
        assertEquals(Arrays.asList("first", "a", "b"), names(dialog));
    }

    @Test
    public void aCheckedTabReachesTheListenerWithTheFilterAndTheEvent() {
        DressRadioGroup group = dressTabs();
        View filter = group.findViewById(R.id.viewFilter);

        // The cloth tab reaches the listener, keeps the filter visible and logs one event.
        group.findViewById(R.id.rbCloth).performClick();
        assertEquals(List.of(DressRadioGroup.Tab.CLOTH), calls);
        assertEquals(View.VISIBLE, filter.getVisibility());
        assertEquals(List.of("event dress_class_trunk"), events());

        // Switching to MySuit reaches the listener and hides the filter, but logs nothing new.
        group.findViewById(R.id.rbMySuit).performClick();
        assertEquals(List.of(DressRadioGroup.Tab.CLOTH, DressRadioGroup.Tab.MYSUIT), calls);
        assertEquals(View.GONE, filter.getVisibility());
        assertEquals(List.of("event dress_class_trunk"), events());
    }

    @Test
    public void selectTabReportsItsOwnEventAndNothingTwiceForTheCheckedTab() {
        DressRadioGroup group = dressTabs();
        group.setFilterListener(() -> calls.add("filter"));

        // Two selectTab calls on the same tab notify the tab listener once; together with the
        // filter click below they leave three hair events.
        group.selectTab(DressRadioGroup.Tab.HAIR);
        group.selectTab(DressRadioGroup.Tab.HAIR);
        group.findViewById(R.id.viewFilter).performClick();

        assertEquals(List.of(DressRadioGroup.Tab.HAIR, "filter"), calls);
        assertEquals(List.of("event dress_class_hair", "event dress_class_hair", "event dress_class_hair"), events());
    }

    @Test
    public void childStatusAndTabLayout() {
        DressRadioGroup group = dressTabs();
        // Index 2 maps to rbSuit, which false hides with GONE.
        group.setChildStatus(2, false);
        assertEquals(View.GONE, group.findViewById(R.id.rbSuit).getVisibility());

        // The first argument is the tab to select; the text "Tops" checked below is what
        // dress_tab_cloth resolves to.
        group.setTabLayout(1, Arrays.asList(R.string.dress_tab_suit, R.string.dress_tab_cloth, R.string.dress_tab_hair),
                new ReplyCommand<Integer>(position -> calls.add(position)));
        TabLayout tabs = group.findViewById(R.id.tabLayout);
        // Lets the TabLayout apply its tabs and initial selection before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getTabCount());
        assertEquals("Tops", tabs.getTabAt(1).getText());
        assertEquals(1, tabs.getSelectedTabPosition());

        // Only this selection reaches the command, so the initial selection of position 1 made by
        // setTabLayout is not reported.
        tabs.getTabAt(2).select();
        assertEquals(List.of(2), calls);
    }
}
