package app.radio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ui.screen.BlankFragment;
import ui.screen.MainFragment;

/**
 * Adapter class for the ViewPager Tabs
 */
public class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    MainFragment firstTab;
    BlankFragment secondTab;

    /**
     * Both tabs are created once here, so getItem returns the same fragment instances on every call.
     */
    public HomePagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        firstTab = new MainFragment();
        secondTab = new BlankFragment();
    }

    /**
     * Must equal the number of positions getItem handles, because getItem returns null for any other position.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {// corresponding to the fragment to show on that particular position

        switch (position) {
            case 0:
                return firstTab;

            case 1:
                return secondTab;
        }
        return null;
    }
}
