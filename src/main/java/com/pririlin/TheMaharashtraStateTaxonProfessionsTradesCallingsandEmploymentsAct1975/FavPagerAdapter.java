package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages come from a fixed fragment list, and ids holds one item id per page at the same index.
 */
final class FavPagerAdapter extends
        FragmentPagerAdapter {

    int[] ids;

    List<Fragment> fragments;
    final ShowFavList favList;

    /**
     * @param fragments the pages to show
     * @param ids       the item id of each page
     */
    public FavPagerAdapter(
            ShowFavList favList,
            FragmentManager fragmentManager, List<Fragment> fragments, int[] ids) {
        super(fragmentManager);
        this.favList = favList;
        // Both the list and the array are kept by reference, so later changes by the caller show
        // through.
        this.fragments = fragments;
        this.ids = ids;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    public final int getItemIdAt(int position) {
        if (SplashScreen.DEBUG) {
            System.out.println("pos : " + position + "id[pos] : "
                    + ids[position]);
        }
        return ids[position];
    }

}
