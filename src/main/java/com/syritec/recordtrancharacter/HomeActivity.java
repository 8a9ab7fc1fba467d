package com.syritec.recordtrancharacter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalbedor.module.base.SMActivity;
import com.syritec.recordtrancharacter.databinding.MainActivityBinding;
import com.syritec.recordtrancharacter.fragments.VipFragment;
import com.syritec.rtcharacter.fragment.HomeFragment;

/**
 * The main screen: the bottom tabs (home, my, VIP) and the tab fragments in framepage.
 */
public class HomeActivity extends SMActivity {

    /**
     * True when the VIP features are free for this user.
     */
    public static boolean isUserFree;
    /**
     * True when buying VIP requires a logged-in user.
     */
    public static boolean isUserLogin;

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_user, R.id.tab_vip};

    private MainActivityBinding binding;
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bottomNavigationView.inflateMenu(R.menu.home_tabs);
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == item.getItemId()) {
                    showTab(i);
                    return true;
                }
            }
            return false;
        });
        showTab(0);
    }

    /**
     * The splash layer's SplashActivityLifecycleCallBack follows the activity named "main".
     */
    @Override
    public String getName() {
        return "main";
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new UserFragment();
            default:
                return new VipFragment();
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.framepage, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitNow();
        current = index;
    }

    /**
     * Selects the tab at index, as a tap on it would.
     */
    public void setTablayoutIndex(int index) {
        binding.bottomNavigationView.setSelectedItemId(TAB_IDS[index]);
    }

    public void selectVip() {
        setTablayoutIndex(2);
    }

    /**
     * The video picker and the login screen are started on this activity: the picker's result
     * goes to HomeFragment, the others to the tab that is showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HomeFragment.REQ_CODE) {
            HomeFragment.getVideoResult(data);
        } else if (current >= 0) {
            tabs[current].onActivityResult(requestCode, resultCode, data);
        }
    }
}
