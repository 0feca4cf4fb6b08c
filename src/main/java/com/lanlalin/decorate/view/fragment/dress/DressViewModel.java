/*
 * Drives the wardrobe screen: it records whether it was opened for a suit, a single item or
 * neither, and fills DressShopManager's type map from the repository. It then picks the starting
 * menu and tab, may show an expiry dialog, and registers Messenger tokens; after 500 ms it
 * attaches the pager adapter and adds the seven tab titles. Menu and tab commands send the
 * selected menu and tab to DressShopManager, which loads pages through cartManager into the shared
 * tabTitles and itemList. Cart and worn-dress state lives in the DressDataManager singleton, which
 * the buy, clear and messenger handlers all change. onResume redraws the avatar after a delay and
 * shows the purchase dialog on the first resume only; onPause and onDestroy unregister listeners
 * and release shared state.
 */
package com.lanlalin.decorate.view.fragment.dress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.AppInfoCenter;
import com.lanlalin.center.entity.DressExpireInfo;
import com.lanlalin.center.router.manager.BillingManager;
import com.lanlalin.center.router.manager.DressManager;
import com.lanlalin.center.router.moduleInfo.game.GameBroadcastType;
import com.lanlalin.center.utils.DelayExecutor;
import com.lanlalin.center.view.dialog.BottomDialog;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.app.mvvm.BaseModel;
import com.lanlalin.common.base.app.mvvm.BaseViewModel;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.interfaces.ReportDataAdapter;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppToastUtils;
import com.lanlalin.common.web.error.ServerOnError;
import com.lanlalin.decorate.BR;
import com.lanlalin.decorate.R;
import com.lanlalin.decorate.databinding.FragmentDressBinding;
import com.lanlalin.decorate.manager.ClothesManager;
import com.lanlalin.decorate.manager.DefaultDressManager;
import com.lanlalin.decorate.manager.DressDataManager;
import com.lanlalin.decorate.manager.DressDialogManager;
import com.lanlalin.decorate.manager.DressShopManager;
import com.lanlalin.decorate.manager.DressSortManager;
import com.lanlalin.decorate.manager.page.DressPageManager;
import com.lanlalin.decorate.report.DressReportHelper;
import com.lanlalin.decorate.utils.DressErrorHelper;
import com.lanlalin.decorate.view.activity.dress.DressBuyHelper;
import com.lanlalin.decorate.view.dialog.GoldsExchangeDialog;
import com.lanlalin.decorate.view.dialog.expire.DressExpireDialog;
import com.lanlalin.decorate.view.fragment.home.GoldsExchangeHelper;
import com.lanlalin.decorate.widget.DressMenuButton;
import com.lanlalin.decorate.widget.DressRadioGroup;
import com.lanlalin.greendao.entity.dress.SingleDressInfo;
import com.lanlalin.greendao.entity.dress.SuitDressInfo;
import com.lanlalin.messager.BroadcastSender;
import com.lanlalin.repository.DressRepository;
import com.lanlalin.repository.dress.web.DressApi;
import com.lanlalin.repository.source.DressDataSource;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import rx.functions.Action0;

public class DressViewModel<M extends BaseModel> extends BaseViewModel<M> {

    /**
     * Number shown for items in the cart; it is reset to 0 on clear and recomputed by
     * wardrobeHelper.refreshCount when "token.change.clothes" arrives.
     */
    public ObservableField<Integer> dressCount = new ObservableField<>(0);
    public ObservableField<Boolean> isProcessing = new ObservableField<>(false);
    public ObservableField<Boolean> isShowingMenu = new ObservableField<>(false);
    public ObservableField<DressRadioGroup.Tab> currentTab = new ObservableField<>(DressRadioGroup.Tab.MYDRESS);
    public ObservableField<DressMenuButton.MenuItem> currentMenuItem = new ObservableField<>(DressMenuButton.MenuItem.CLOTH);
    /**
     * Tab most recently chosen through tabCommand; it stays null until a tab is picked, and the
     * filter and list refreshes reload this tab.
     */
    public ObservableField<DressRadioGroup.Tab> tabSelection = new ObservableField<>();

    public ReplyCommand rechargeCommand = new ReplyCommand(this::openRecharge);
    public ReplyCommand<DressRadioGroup.Tab> tabCommand = new ReplyCommand<>(t -> onTabSelected(t));
    public ReplyCommand<DressMenuButton.MenuItem> menuItemCommand = new ReplyCommand<>(m-> onMenuItemSelected(m));
    public ReplyCommand filterCommand = new ReplyCommand(() -> showFilterDialog());

    public final ObservableList<ViewModel> itemList = new ObservableArrayList<>();
    /**
     * The page layout is chosen in bindItem from selectedMenu at the moment each page binds, not
     * when this binding is built.
     */
    public ItemBinding<ListItemViewModel<ViewModel>> itemBinding = ItemBinding.of(
        (helper, position, item) -> bindItem(helper, position, item)
    );
    public ObservableList<Integer> tabTitles = new ObservableArrayList<>();
    public ObservableField<Integer> viewPagerId = new ObservableField<>(R.id.vp_dress);
    public ObservableField<Boolean> goldExchangeVisible = new ObservableField<>(false);

    public ReplyCommand buyCommand = new ReplyCommand(() -> buyDress());
    public ReplyCommand clearCommand = new ReplyCommand(() -> clearDress());
    public ReplyCommand closeCommand = new ReplyCommand<>(this::close);
    /**
     * The exchange rate is cached in exchangeGolds, where 0 means not loaded. The first tap
     * fetches it, and a fetched 0 shows nothing and leaves the cache at 0, so the next tap fetches
     * again.
     */
    public ReplyCommand exchangeCommand = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            ReportDataAdapter.onEvent(context, "dress_click_exchange_icon");
            if (exchangeGolds != 0) {
                new GoldsExchangeDialog(context, exchangeGolds).show();
                return;
            }

            GoldsExchangeHelper.loadExchangeRate(golds -> {
                if (golds == 0) {
                    return;
                }
                exchangeGolds = golds;
                new GoldsExchangeDialog(context, golds).show();
            });
        }
    });

    /**
     * Passed to BottomDialog as its checked index and reloaded from DressSortManager each time the
     * filter dialog opens.
     */
    private ObservableField<Integer> sortIndex = new ObservableField<>(0);

    private Context context;
    private FragmentDressBinding binding;
    private boolean isSuit;
    private long userId;
    private SuitDressInfo suitInfo;
    private SingleDressInfo singleInfo;
    private DressPageManager cartManager;
    private DressBuyHelper wardrobeHelper;
    /**
     * Stays false until the first menu or tab selection, so the first menu event keeps selectedTab
     * from initSelectedState instead of replacing it with the menu's default tab.
     */
    private boolean menuSelected;
    /**
     * True when the screen was opened for neither a suit nor a single item; onResume then skips
     * the purchase dialog.
     */
    private boolean isNoDress;
    DressMenuButton.MenuItem selectedMenu = DressMenuButton.MenuItem.CLOTH;
    private DressRadioGroup.Tab selectedTab = DressRadioGroup.Tab.MYDRESS;
    /**
     * Makes onResume show the purchase dialog at most once, however many times the screen resumes.
     */
    private boolean purchaseDialogShown;
    private int exchangeGolds;

    public DressViewModel(final FragmentActivity activity, FragmentDressBinding binding, boolean isSuit, final SuitDressInfo suitInfo, SingleDressInfo singleInfo, long userId) {
        super(BaseApplication.getApp());
        this.context = activity;
        this.binding = binding;
        this.isSuit = isSuit;
        this.userId = userId;
        this.suitInfo = suitInfo;
        this.singleInfo = singleInfo;
        // Example: isSuit false with singleInfo null gives isNoDress true, so the default CLOTH
        // menu and MYDRESS tab are kept.
        this.isNoDress = !isSuit && singleInfo == null;

        DressPageManager.Builder builder = new DressPageManager.Builder();
        builder.setBinding(binding);
        builder.setData(tabTitles, itemList);
        // cartManager receives the same tabTitles and itemList instances that the pager is bound
        // to later, so pages it loads appear in that pager.
        cartManager = builder.build();

        wardrobeHelper = new DressBuyHelper();

        loadDressLists();

        // Runs after the fields above are set, because it reads isSuit, suitInfo and singleInfo to
        // choose the starting menu and tab.
        initMenuState();

        showExpireDialog();

        initMessenger();

        goldExchangeVisible.set(AppInfoCenter.newInstance().getAppConfig().isShowGoldExchange());

        // Runs 500 ms later and inside one try block: if setAdapter throws, the exception is
        // printed and the tab titles are not added.
        DelayExecutor.doDelay(500, () -> {
            try {
                BindingViewPagerAdapters.setAdapter(binding.viewPager, (ItemBinding) itemBinding, itemList, null, null);

                tabTitles.addAll(Arrays.asList(
                    R.string.decorate_dress_tab_all,
                    R.string.decorate_dress_tab_onesies,
                    R.string.decorate_dress_tab_cloth,
                    R.string.decorate_dress_tab_pant,
                    R.string.decorate_dress_tab_shoes,
                    R.string.decorate_dress_tab_hair,
                    R.string.decorate_dress_tab_emoticon));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ReportDataAdapter.onEvent(activity, "dress_wardrobe_show");
    }

    /**
     * The four items map in order to sort types 0 to 3; each one stores the type and reloads the
     * list for tabSelection. For example, choosing price ascending stores 3.
     */
    private void showFilterDialog() {
        BottomDialog dialog = new BottomDialog(context);
        dialog.addCheckableItem(com.lanlalin.center.R.string.newest_dress, index -> {
            DressSortManager.getInstance().setSortType(0);
            DressShopManager.getInstance().refreshList(tabSelection.get());
        });
        dialog.addCheckableItem(com.lanlalin.center.R.string.currently_owned, index -> {
            DressSortManager.getInstance().setSortType(1);
            DressShopManager.getInstance().refreshList(tabSelection.get());
        });
        dialog.addCheckableItem(com.lanlalin.center.R.string.price_descending, index -> {
            DressSortManager.getInstance().setSortType(2);
            DressShopManager.getInstance().refreshList(tabSelection.get());
        });
        dialog.addCheckableItem(com.lanlalin.center.R.string.price_ascending, index -> {
            DressSortManager.getInstance().setSortType(3);
            DressShopManager.getInstance().refreshList(tabSelection.get());
        });

        // Reading the current sort type here makes the dialog mark the active choice; this relies
        // on sort type numbers matching item positions.
        sortIndex.set(DressSortManager.getInstance().getSortType());
        dialog.addCancelItem();
        dialog.setCheckedIndex(sortIndex);
        dialog.show();

        ReportDataAdapter.onEvent(context, "dress_filter_click");
    }

    /**
     * On the first call menuSelected is false, so currentTab is set to the starting selectedTab
     * and selectedMenu is left unchanged. Later calls store the new menu and jump to its default
     * tab. Both paths switch the avatar mode and report the click.
     */
    private void onMenuItemSelected(DressMenuButton.MenuItem menuItem) {
        if (menuSelected) {
            selectedMenu = menuItem;
            currentTab.set(DressShopManager.getInstance().getDefaultTab(menuItem));
        } else {
            currentTab.set(selectedTab);
        }

        menuSelected = true;
        applyMenuItemMode(menuItem);

        DressReportHelper.reportMenuClick(context, menuItem);
    }

    /**
     * Loads the page for the current selectedMenu and the given tab into cartManager, then records
     * both as current in DressShopManager.
     */
    private void onTabSelected(DressRadioGroup.Tab tab) {
        tabSelection.set(tab);

        DressShopManager.newInstance().loadPage(context, cartManager, selectedMenu, tab);
        DressShopManager.newInstance().setCurrentMenu(selectedMenu);
        DressShopManager.newInstance().setCurrentTab(tab);

        menuSelected = true;

        DressReportHelper.reportTabClick(context, tab);
    }

    /**
     * Only after the reset dialog confirms are editing turned off, the default dresses put on, the
     * worn map sent to DressManager, the cart emptied and the count zeroed. The clear event is
     * reported as soon as the dialog opens.
     */
    private void clearDress() {
        ResetDressDialog.show(context, () -> {
            ClothesManager.setEditing(false);
            ClothesManager.putOnAll(DefaultDressManager.getInstance().defaultDressMap);
            DressManager.useClothes(DressDataManager.getInstance().usingDressMap);
            DressDataManager.getInstance().cartList.clear();
            dressCount.set(0);

            AppToastUtils.showShortPositiveTipToast(context, R.string.decorate_dress_reset_tip);
        });

        ReportDataAdapter.onEvent(context, "dress_wardrobe_clear");
    }

    /**
     * Hands the whole shared cart list to wardrobeHelper; the buy event is reported even when the
     * helper is null.
     */
    private void buyDress() {
        if (wardrobeHelper != null) {
            wardrobeHelper.buy(context, DressDataManager.getInstance().cartList);
        }

        ReportDataAdapter.onEvent(context, "dress_wardrobe_buy");
    }

    /**
     * Suit menus use the suit page layout and variable; every other menu uses the common shop
     * page.
     */
    private void bindItem(ItemBinding itemBinding, int position, ListItemViewModel<ViewModel> item) {
        if (selectedMenu == DressMenuButton.MenuItem.SUIT) {
            itemBinding.set(BR.suitPageViewModel, R.layout.content_dress_shop_suit_page);
        } else {
            itemBinding.set(BR.pageViewModel, R.layout.content_dress_shop_page);
        }
    }

    /**
     * FACE switches DressManager to mode 3 with the idle animation. Any other menu switches to
     * mode 0 and, if the worn map has key 5, passes that entry to clothTypes.
     */
    final void applyMenuItemMode(DressMenuButton.MenuItem menuItem) {
        if (menuItem == DressMenuButton.MenuItem.FACE) {
            DressManager.handleChangeMode(3, 1);
            DressManager.clothTypes("animation_idle.0");
        } else {
            DressManager.handleChangeMode(0, 1);
            Map<Long, String> dressesMap = DressDataManager.getInstance().usingDressMap;
            if (dressesMap != null && dressesMap.size() > 0 && dressesMap.containsKey((long)5)) {
                DressManager.clothTypes(dressesMap.get(5L));
            }
        }
    }

    private void refreshDressCount() {
        if (wardrobeHelper != null) {
            wardrobeHelper.refreshCount(dressCount);
        }
    }

    /**
     * Assumes context is a FragmentActivity; it finishes the activity first and then reports the
     * close.
     */
    public void close() {
        ((FragmentActivity) context).finish();

        ReportDataAdapter.onEvent(context, "dress_close_click");
    }

    public void openRecharge() {
        Messenger.getDefault().sendNoMsg("token.open.recharge");
    }

    /**
     * Registers the token handlers against context; onPause unregisters them when the activity is
     * finishing.
     */
    @Override
    public void initMessenger() {
        Messenger.getDefault().register(context, "token.change.clothes", String.class,
                (suitId) -> refreshDressCount());

        Messenger.getDefault().register(context, "token.buy.action.finish", () -> {
            // After a purchase the worn dresses are reloaded and the cart is emptied, so items
            // just bought are not bought again.
            DressDataManager.refreshUsingDress(context);
            DressDataManager.getInstance().cartList.clear();
        });

        Messenger.getDefault().register(context, "token.refresh.dress.list.data", () -> {
            // Puts every worn entry back on, then reloads the current tab's list so the item
            // states match.
            for (Long key : DressDataManager.getInstance().usingDressMap.keySet()) {
                ClothesManager.putOn(DressDataManager.getInstance().usingDressMap.get(key));
            }
            DressShopManager.getInstance().refreshList(tabSelection.get());
        });

        Messenger.getDefault().register(context, "token.favorite.action", Boolean.class,
                this::showFavoriteAnimation);

        registerDressMessengers();
    }

    /**
     * When visible is true, the icon scales from 0.5 to 1 and fades in over 300 ms, then fades out
     * over 1000 ms. When false, it stops the animation and hides the icon.
     */
    private void showFavoriteAnimation(Boolean visible) {
        if (visible) {
            binding.ivFavorite.setVisibility(View.VISIBLE);
            // The previous fade-out leaves alpha at 0 while the view stays VISIBLE, so alpha is
            // reset before the new run.
            binding.ivFavorite.setAlpha(1);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.ivFavorite, "scaleX", 0.5f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.ivFavorite, "scaleY", 0.5f, 1f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.ivFavorite , "alpha", 0f, 1f);
            final ObjectAnimator counterAlphaAnimator= ObjectAnimator.ofFloat(binding.ivFavorite , "alpha", 1f, 0f).setDuration(1000);

            AnimatorSet inAnimatorSet = new AnimatorSet();
            inAnimatorSet.setDuration(300);
            inAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            inAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    counterAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.ivFavorite.clearAnimation();
                        }
                    });

                    counterAlphaAnimator.start();
                }
            });

            inAnimatorSet.start();
        } else {
            binding.ivFavorite.clearAnimation();
            binding.ivFavorite.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when userId differs from AccountCenter's current user id; a null or empty result
     * shows no dialog.
     */
    private void showExpireDialog() {
        if (userId != AccountCenter.newInstance().userId.get()) {
            DressApi.getExpireDresses(context, new OnResponseListener<List<DressExpireInfo>>() {
                @Override
                public void onError(int errorCode, String description) {
                    DressErrorHelper.showError(context, errorCode);
                }

                @Override
                public void onSuccess(List<DressExpireInfo> dressExpireInfos) {
                    if (dressExpireInfos == null || dressExpireInfos.isEmpty()) {
                        return;
                    }

                    new DressExpireDialog(context, dressExpireInfos).show();
                }

                @Override
                public void onServerError(int errorCode) {
                    ServerOnError.showOnServerError(context, errorCode);
                }
            });
        }
    }

    /**
     * Fills DressShopManager's type map: single items map their id to their type id, and suits map
     * their suit id to itself. Load errors are ignored, so the map is left unfilled.
     */
    private void loadDressLists() {
        //get single dresses
        DressRepository.getInstance(this.context).loadSingleDresses(0, new DressDataSource.SingleDressCallback() {
            @Override
            public void onLoaded(List<SingleDressInfo> list) {
                for (SingleDressInfo data : list) {
                    DressShopManager.newInstance().getTypeMap().put(data.getId(), data.getTypeId());
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

        //get suit dresses
        DressRepository.getInstance(this.context).loadSuitDresses(new DressDataSource.SuitDressCallback() {
            @Override
            public void onLoaded(List<SuitDressInfo> list) {
                for (SuitDressInfo data : list) {
                    DressShopManager.newInstance().getTypeMap().put(data.getSuitId(), data.getSuitId());
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

    /**
     * Needs suitInfo or singleInfo to be non-null; onResume calls it only when isNoDress is false.
     * The suit dialog opens through the timer's onFinish after 200 ms; the single-item dialog
     * opens at once. A hasPurchase of 1 chooses the owned dialog, anything else the shop dialog.
     */
    private void showDressDialog() {
        if (isSuit) {

            new CountDownTimer(200, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (suitInfo.getHasPurchase() == 1) {
                        DressDialogManager.getInstance().getSuitOwnedDialog()
                            .show(context, suitInfo);
                    } else {
                        DressDialogManager.getInstance().getSuitShopDialog()
                            .show(context, suitInfo);
                    }
                }
            }.start();
        } else {
            if (singleInfo.getHasPurchase() == 1) {
                DressDialogManager.getInstance().getSingleOwnedDialog()
                    .show(context, singleInfo);
            } else {
                DressDialogManager.getInstance().getSingleShopDialog()
                    .show(context, singleInfo);
            }
        }
    }

    /**
     * Example: an owned suit gives MYSUIT and an unowned one gives SUIT, both with the SUIT menu.
     * A single item of type t gives getMenuItem(t) and getTab(t, owned). When isNoDress is true
     * the defaults CLOTH and MYDRESS stay.
     */
    private void initSelectedState() {
        if (!isNoDress) {
            if (isSuit) {
                if (suitInfo != null && suitInfo.getHasPurchase() == 1) {
                    this.selectedTab = DressRadioGroup.Tab.MYSUIT;
                } else {
                    this.selectedTab = DressRadioGroup.Tab.SUIT;
                }

                this.selectedMenu = DressMenuButton.MenuItem.SUIT;
            } else {
                boolean hasPurchase = singleInfo != null && singleInfo.getHasPurchase() == 1;
                this.selectedMenu = DressShopManager.getInstance().getMenuItem(singleInfo != null ? (int) singleInfo.getTypeId() : 0);
                this.selectedTab = DressShopManager.getInstance().getTab((int) singleInfo.getTypeId(), hasPurchase);
            }
        }
    }

    private void initMenuState() {
        initSelectedState();
        currentMenuItem.set(this.selectedMenu);
    }

    /**
     * The broadcast is registered under this class and is removed by class in onDestroy, and in
     * onPause when finishing.
     */
    private void registerDressMessengers() {
        Messenger.getDefault().register(context, "token.shop.change.clothes", String.class,
                DressManager::clothTypes);

        Messenger.getDefault().register(context, "token.clear.dress.shop.car", this::clearShopCart);

        BroadcastSender.INSTANCE.register(DressViewModel.class, GameBroadcastType.BROADCAST_RRESH_MONEY, () ->
                BillingManager.updateUserMoney(context));
    }

    /**
     * Empties the repository cart, the cart kept in memory and the shop selection, then zeroes the
     * count so the badge matches.
     */
    public void clearShopCart() {
        DressRepository.getInstance(context).clearCart(true);
        DressDataManager.getInstance().cartList.clear();
        DressShopManager.getInstance().clearSelected();
        dressCount.set(0);
    }

    /**
     * Holds the constructor arguments so a ViewModelProvider can build this view model.
     */
    public static class DressViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final FragmentActivity activity;
        private final FragmentDressBinding binding;
        private final boolean isSuit;
        private final SuitDressInfo suitInfo;
        private final SingleDressInfo singleInfo;
        private final long userId;

        public DressViewModelFactory(FragmentActivity activity, FragmentDressBinding binding, boolean isSuit, SuitDressInfo suitInfo, SingleDressInfo singleInfo, long userId) {
            this.activity = activity;
            this.binding = binding;
            this.isSuit = isSuit;
            this.suitInfo = suitInfo;
            this.singleInfo = singleInfo;
            this.userId = userId;
        }

        @Override
        public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored; a DressViewModel is always returned, cast to T.
            return (T) new DressViewModel<>(activity, binding, isSuit, suitInfo, singleInfo, userId);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared DressDataManager state before the base class tears down.
        DressDataManager.release();
        BroadcastSender.INSTANCE.unregister(DressViewModel.class);
        super.onDestroy();
    }

    /**
     * Always hides the menu and pauses the avatar view. Messenger and broadcast listeners are
     * removed only when the activity is finishing, so a plain pause keeps them registered.
     */
    @Override
    public void onPause() {
        isShowingMenu.set(false);
        DressManager.onPauseByGroupView(binding.dressContainer, DressViewModel.class, false);

        if (((Activity)context).isFinishing()) {
            Messenger.getDefault().unregister(context);
            BroadcastSender.INSTANCE.unregister(DressViewModel.class);
        }
    }

    @Override
    public void onResume() {
        // In try-on mode the worn dresses are not shown, so the tried-on items stay visible.
        if (!DressDataManager.getInstance().isTryOn()) {
            DressManager.setShowUsingDress(true);
        } else {
            DressManager.setShowUsingDress(false);
        }

        // Waits 500 ms, then resumes the avatar view. Its callback shows the purchase dialog on
        // the first resume that has a dress; otherwise it puts the worn entries back on before
        // starting DressResumeTimer.
        DelayExecutor.doDelay(500, () -> {
            DressManager.onResumeByViewGroup(binding.dressContainer, DressViewModel.class, false, () -> {
                if (!isNoDress && !purchaseDialogShown) {
                    showDressDialog();
                    purchaseDialogShown = true;
                } else {
                    // When a suit is worn, the default dresses are put on and key 4 is removed
                    // from the worn map before the loop below puts the remaining entries on.
                    if (DressDataManager.getInstance().isWearingSuit()) {
                        ClothesManager.putOnAll(DefaultDressManager.getInstance().getDefaultDresses());
                        DressDataManager.getInstance().usingDressMap.remove(4L);
                    }

                    for (Long key : DressDataManager.getInstance().usingDressMap.keySet()) {
                        ClothesManager.putOn(DressDataManager.getInstance().usingDressMap.get(key));
                    }
                }

                new DressResumeTimer(DressViewModel.this, 400, 1000).start();
            });
        });
    }
}
