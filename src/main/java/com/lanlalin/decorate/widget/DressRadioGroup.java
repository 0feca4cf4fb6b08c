/*
 * Hosts a radio group of wardrobe tabs, a filter button and a tab layout, all inflated from one
 * data-bound layout. Checking a radio button, by touch or through selectTab, fires a single group
 * listener that converts the button id into a Tab, decides whether the filter button shows,
 * forwards the Tab to the registered TabChangeListener and reports an analytics event for some
 * category tabs. Both listeners may be null and are read only when an event fires, so they can be
 * set at any time after construction. The binding is created in the constructor, so every public
 * method can rely on it.
 */
package com.lanlalin.decorate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.center.binding.adapter.TabLayoutBindAdapter;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.interfaces.ReportDataAdapter;
import com.lanlalin.decorate.R;
import com.lanlalin.decorate.databinding.DressRadioGroupBinding;

import java.util.List;

/**
 * The Tab handler only reacts when a TabChangeListener is set; with none, checking a button
 * changes neither the filter button nor the analytics reports.
 */
public class DressRadioGroup extends FrameLayout {
    /**
     * Set once by init during construction; every public method reads the radio group, its buttons
     * and the tab layout through it.
     */
    private DressRadioGroupBinding binding;
    private Context context;
    private TabChangeListener listener;
    private FilterListener filterListener;
    /**
     * Tabs of several groups share one enum, and position restarts at 0 in each group: the "my"
     * tab is 0, the favorites tab is 1, and categories follow from 2 or 3. For example MYSUIT,
     * MYDRESS and MYFACE all have position 0, so position alone does not identify a tab.
     */
    public enum Tab {
        MYSUIT(0),
        FAVORITESSUIT(1),
        SUIT(2),
        MYDRESS(0),
        FAVORITESDRESS(1),
        ONESIES(2),
        CLOTH(3),
        PANT(4),
        SHOES(5),
        HAIR(6),
        EMOTICON(7),
        MYDEC(0),
        FAVORITESDEC(1),
        FACEDEC(2),
        HEADWEAR(3),
        NECK(4),
        BACKPACK(5),
        CROWN(6),
        MYMAN(0),
        FAVORITESMAN(1),
        ACTION(2),
        COLOR(3),
        BACKGROUND(4),
        MYFACE(0),
        FAVORITESFACE(1),
        EYE(2),
        EYEBROW(3),
        NOSE(4),
        MOUTH(5),
        COSMETICS(6),
        TATTOO(7);
        /**
         * Public and mutable, so any caller can reassign it, and the change affects every later
         * reader of that constant.
         */
        public int position;
        Tab(int position) {
            this.position = position;
        }

    }
    public interface TabChangeListener{
        void onTabSelected(Tab tab);
    }

    public interface FilterListener{
        void onFilterClick();
    }

    /**
     * Code-only constructor; passing a null attribute set gives the view no XML attributes.
     */
    public DressRadioGroup(Context context) {
        this(context,null);
    }
    public DressRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init(){
        // Attaching to this (the final true) makes the inflated layout the only child of this
        // FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dress_radio_group, this, true);
        //筛选按钮监听
        binding.viewFilter.setOnClickListener(v -> {
            if(filterListener!=null){
                filterListener.onFilterClick();
            }
        });
        // One listener serves every radio button in the group, so each new button needs its id
        // added to this chain and a matching case in selectTab.
        binding.rgDress.setOnCheckedChangeListener((group, checkedId) -> {
            // A RadioGroup reports -1 when its check is cleared, for example by clearCheck, and
            // that case maps to no tab.
            if(checkedId==-1){
                return;
            }
            if(listener!=null){
                // The filter button is made visible first and then hidden again for the "my" and
                // favorites tabs, so every category tab leaves it visible. For example, rbCloth
                // leaves it visible, while rbMySuit ends with it gone.
                binding.viewFilter.setVisibility(VISIBLE);
                if(checkedId==R.id.rbMySuit){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.MYSUIT);
                }else if(checkedId==R.id.rbMyDress){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.MYDRESS);
                }else if(checkedId==R.id.rbMyDec){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.MYDEC);
                }else if(checkedId==R.id.rbMyMan){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.MYMAN);
                }else if(checkedId==R.id.rbMyFace){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.MYFACE);
                }else if(checkedId==R.id.rbFavoritesSuit){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.FAVORITESSUIT);
                }else if(checkedId==R.id.rbFavoritesDress){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.FAVORITESDRESS);
                }else if(checkedId==R.id.rbFavoritesDec){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.FAVORITESDEC);
                }else if(checkedId==R.id.rbFavoritesMan){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.FAVORITESMAN);
                }else if(checkedId==R.id.rbFavoritesFace){
                    binding.viewFilter.setVisibility(GONE);
                    listener.onTabSelected(Tab.FAVORITESFACE);
                }else if(checkedId==R.id.rbSuit){
                    // Category tabs report an analytics event after the listener has run.
                    // Backpack, crown, colour and all the face-part tabs report nothing.
                    listener.onTabSelected(Tab.SUIT);
                    ReportDataAdapter.onEvent(context,"dress_class_custom");
                }else if(checkedId==R.id.rbOnesies){
                    listener.onTabSelected(Tab.ONESIES);
                    ReportDataAdapter.onEvent(context,"dress_class_suit");
                }else if(checkedId==R.id.rbCloth){
                    listener.onTabSelected(Tab.CLOTH);
                    ReportDataAdapter.onEvent(context,"dress_class_trunk");
                }else if(checkedId==R.id.rbPants){
                    listener.onTabSelected(Tab.PANT);
                    ReportDataAdapter.onEvent(context,"dress_class_pants");
                }else if(checkedId==R.id.rbShoes){
                    listener.onTabSelected(Tab.SHOES);
                    ReportDataAdapter.onEvent(context,"dress_class_shoes");
                }else if(checkedId==R.id.rbHair){
                    listener.onTabSelected(Tab.HAIR);
                    ReportDataAdapter.onEvent(context,"dress_class_hair");
                }else if(checkedId==R.id.rbEmoticon){
                    listener.onTabSelected(Tab.EMOTICON);
                    ReportDataAdapter.onEvent(context,"dress_class_face");
                }else if(checkedId==R.id.rbFaceDec){
                    listener.onTabSelected(Tab.FACEDEC);
                    ReportDataAdapter.onEvent(context,"dress_class_glasses");
                }else if(checkedId==R.id.rbHeadWear){
                    listener.onTabSelected(Tab.HEADWEAR);
                    ReportDataAdapter.onEvent(context,"dress_class_hat");
                }else if(checkedId==R.id.rbNeck){
                    listener.onTabSelected(Tab.NECK);
                    ReportDataAdapter.onEvent(context,"dress_class_scarf");
                }else if(checkedId==R.id.rbBackpack){
                    listener.onTabSelected(Tab.BACKPACK);
                }else if(checkedId==R.id.rbCrown){
                    listener.onTabSelected(Tab.CROWN);
                }else if(checkedId==R.id.rbAction){
                    listener.onTabSelected(Tab.ACTION);
                    ReportDataAdapter.onEvent(context,"dress_class_action");
                }else if(checkedId==R.id.rbColor){
                    listener.onTabSelected(Tab.COLOR);
                }else if(checkedId==R.id.rbBackground){
                    listener.onTabSelected(Tab.BACKGROUND);
                    ReportDataAdapter.onEvent(context,"dress_class_background");
                }else if(checkedId==R.id.rbEye){
                    listener.onTabSelected(Tab.EYE);
                }else if(checkedId==R.id.rbEyebrow){
                    listener.onTabSelected(Tab.EYEBROW);
                }else if(checkedId==R.id.rbNose){
                    listener.onTabSelected(Tab.NOSE);
                }else if(checkedId==R.id.rbMouth){
                    listener.onTabSelected(Tab.MOUTH);
                }else if(checkedId==R.id.rbCosmetics){
                    listener.onTabSelected(Tab.COSMETICS);
                }else if(checkedId==R.id.rbTattoo){
                    // An id that matches none of the branches is ignored, although the filter
                    // button has already been made visible above.
                    listener.onTabSelected(Tab.TATTOO);
                }

            }
        });
    }

    /**
     * Exposes the group itself, so callers can check buttons or add listeners on it directly.
     */
    public RadioGroup getRgDress(){
        return binding.rgDress;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Checks the radio button for the tab. A RadioGroup then calls its checked-change listener, so
     * a set TabChangeListener also receives the tab through init's handler. If the button is
     * already checked its state does not change and the group listener is not called. Several
     * cases also report an analytics event here, independently of that handler.
     */
    public void selectTab(Tab tab){
        switch (tab){
            case MYSUIT:
                binding.rbMySuit.setChecked(true);
                break;
            case FAVORITESSUIT:
                binding.rbFavoritesSuit.setChecked(true);
                break;
            case SUIT:
                binding.rbSuit.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_custom");
                break;
            case MYDRESS:
                binding.rbMyDress.setChecked(true);
                break;
            case FAVORITESDRESS:
                binding.rbFavoritesDress.setChecked(true);
                break;
            case ONESIES:
                binding.rbOnesies.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_suit");
                break;
            case CLOTH:
                binding.rbCloth.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_trunk");
                break;
            case PANT:
                binding.rbPants.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_pants");
                break;
            case SHOES:
                binding.rbShoes.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_shoes");
                break;
            case HAIR:
                binding.rbHair.setChecked(true);
                // Hair reports "dress_class_hair" here, as the group listener does for rbHair.
                ReportDataAdapter.onEvent(context,"dress_class_hair");
                break;
            case EMOTICON:
                binding.rbEmoticon.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_face");
                break;
            case MYDEC:
                binding.rbMyDec.setChecked(true);
                break;
            case FAVORITESDEC:
                binding.rbFavoritesDec.setChecked(true);
                break;
            case HEADWEAR:
                binding.rbHeadWear.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_hat");
                break;
            case FACEDEC:
                binding.rbFaceDec.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_glasses");
                break;
            case NECK:
                binding.rbNeck.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_scarf");
                break;
            case BACKPACK:
                binding.rbBackpack.setChecked(true);
                break;
            case CROWN:
                binding.rbCrown.setChecked(true);
                break;
            case MYMAN:
                binding.rbMyMan.setChecked(true);
                break;
            case FAVORITESMAN:
                binding.rbFavoritesMan.setChecked(true);
                break;
            case ACTION:
                binding.rbAction.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_action");
                break;
            case COLOR:
                binding.rbColor.setChecked(true);
                break;
            case BACKGROUND:
                binding.rbBackground.setChecked(true);
                ReportDataAdapter.onEvent(context,"dress_class_background");
                break;
            case MYFACE:
                binding.rbMyFace.setChecked(true);
                break;
            case FAVORITESFACE:
                binding.rbFavoritesFace.setChecked(true);
                break;
            case EYE:
                binding.rbEye.setChecked(true);
                break;
            case EYEBROW:
                binding.rbEyebrow.setChecked(true);
                break;
            case NOSE:
                binding.rbNose.setChecked(true);
                break;
            case MOUTH:
                binding.rbMouth.setChecked(true);
                break;
            case COSMETICS:
                binding.rbCosmetics.setChecked(true);
                break;
            case TATTOO:
                binding.rbTattoo.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * The index counts the radio group's direct children in layout order. getChildAt returns null
     * for an index outside 0 to childCount - 1, so such an index throws. GONE hides the child and
     * removes the space it took up.
     */
    public void setChildStatus(int index,boolean visible){
        binding.rgDress.getChildAt(index).setVisibility(visible?VISIBLE:GONE);
    }

    public void setFilterListener(FilterListener l){
        this.filterListener = l;
    }

    /**
     * Only one tab listener is kept, so a new one replaces the previous one and null disables tab
     * callbacks and filter-visibility updates.
     */
    public void setTabChangeListener(TabChangeListener l){
        this.listener = l;
    }
    /**
     * Passes the tab layout, the position, the tab list and the command on to
     * TabLayoutBindAdapter.setTabs without any changes.
     */
    public void setTabLayout(int position, List<Integer> tabs,ReplyCommand command){
        TabLayoutBindAdapter.setTabs(binding.tabLayout, position, tabs, command);
    }
}
