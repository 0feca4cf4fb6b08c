/*
 * Gives typed, final references to the views of one layout: a tab layout, a radio group, a filter
 * view and a set of radio buttons. The constructor fills each field once with a findViewById on
 * the given root, so callers reach the views through fields instead of looking them up again.
 */
package com.lanlalin.decorate.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lanlalin.decorate.R;

/**
 * The binding of view_dress_radio_group, as the data-binding compiler would make it.
 */
public class DressRadioGroupBinding extends ViewDataBinding {
    /**
     * Each field is assigned only in the constructor; findViewById gives null when the root holds
     * no view with that id, so any field can be null if the layout lacks its id.
     */
    public final TabLayout tabLayout;
    public final RadioGroup rgDress;
    public final View viewFilter;
    /**
     * The 31 radio-button fields from here down follow the same rule; the order of fields and
     * lookups carries no meaning, as each lookup is independent.
     */
    public final RadioButton rbMySuit;
    public final RadioButton rbFavoritesSuit;
    public final RadioButton rbSuit;
    public final RadioButton rbMyDress;
    public final RadioButton rbFavoritesDress;
    public final RadioButton rbOnesies;
    public final RadioButton rbCloth;
    public final RadioButton rbPants;
    public final RadioButton rbShoes;
    public final RadioButton rbHair;
    public final RadioButton rbEmoticon;
    public final RadioButton rbMyDec;
    public final RadioButton rbFavoritesDec;
    public final RadioButton rbFaceDec;
    public final RadioButton rbHeadWear;
    public final RadioButton rbNeck;
    public final RadioButton rbBackpack;
    public final RadioButton rbCrown;
    public final RadioButton rbMyMan;
    public final RadioButton rbFavoritesMan;
    public final RadioButton rbAction;
    public final RadioButton rbColor;
    public final RadioButton rbBackground;
    public final RadioButton rbMyFace;
    public final RadioButton rbFavoritesFace;
    public final RadioButton rbEye;
    public final RadioButton rbEyebrow;
    public final RadioButton rbNose;
    public final RadioButton rbMouth;
    public final RadioButton rbCosmetics;
    public final RadioButton rbTattoo;

    public DressRadioGroupBinding(View root) {
        // ViewDataBinding receives the root before the fields are filled; because the fields are
        // final, the constructor has to assign every one of them exactly once.
        super(root);
        // Each lookup searches the whole tree under root; an id renamed in the layout gives no
        // error here and shows up later as a NullPointerException where the field is used.
        tabLayout = root.findViewById(R.id.tabLayout);
        rgDress = root.findViewById(R.id.rgDress);
        viewFilter = root.findViewById(R.id.viewFilter);
        rbMySuit = root.findViewById(R.id.rbMySuit);
        rbFavoritesSuit = root.findViewById(R.id.rbFavoritesSuit);
        rbSuit = root.findViewById(R.id.rbSuit);
        rbMyDress = root.findViewById(R.id.rbMyDress);
        rbFavoritesDress = root.findViewById(R.id.rbFavoritesDress);
        rbOnesies = root.findViewById(R.id.rbOnesies);
        rbCloth = root.findViewById(R.id.rbCloth);
        rbPants = root.findViewById(R.id.rbPants);
        rbShoes = root.findViewById(R.id.rbShoes);
        rbHair = root.findViewById(R.id.rbHair);
        rbEmoticon = root.findViewById(R.id.rbEmoticon);
        rbMyDec = root.findViewById(R.id.rbMyDec);
        rbFavoritesDec = root.findViewById(R.id.rbFavoritesDec);
        rbFaceDec = root.findViewById(R.id.rbFaceDec);
        rbHeadWear = root.findViewById(R.id.rbHeadWear);
        rbNeck = root.findViewById(R.id.rbNeck);
        rbBackpack = root.findViewById(R.id.rbBackpack);
        rbCrown = root.findViewById(R.id.rbCrown);
        rbMyMan = root.findViewById(R.id.rbMyMan);
        rbFavoritesMan = root.findViewById(R.id.rbFavoritesMan);
        rbAction = root.findViewById(R.id.rbAction);
        rbColor = root.findViewById(R.id.rbColor);
        rbBackground = root.findViewById(R.id.rbBackground);
        rbMyFace = root.findViewById(R.id.rbMyFace);
        rbFavoritesFace = root.findViewById(R.id.rbFavoritesFace);
        rbEye = root.findViewById(R.id.rbEye);
        rbEyebrow = root.findViewById(R.id.rbEyebrow);
        rbNose = root.findViewById(R.id.rbNose);
        rbMouth = root.findViewById(R.id.rbMouth);
        rbCosmetics = root.findViewById(R.id.rbCosmetics);
        // Nothing here adds listeners or checks a button; that is left to whoever holds the
        // binding.
        rbTattoo = root.findViewById(R.id.rbTattoo);
    }
}
