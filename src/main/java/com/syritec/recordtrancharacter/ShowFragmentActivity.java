/*
 * Hosts one fragment chosen at run time. The "class" extra names a Fragment subclass, which is
 * created through its no-argument constructor, given the intent extras as arguments and added to
 * show_space. The "title" extra then fills the header, or hides it when absent or empty.
 * getStartIntent builds a matching intent.
 */
package com.syritec.recordtrancharacter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;

public class ShowFragmentActivity extends AppCompatActivity {
    ImageView btn_back;
    TextView title;
    View show_title_include;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setStatusBarColor(this, 0xFFFFFFFF);
            BarUtils.setStatusBarLightMode(this, true);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_show);
        btn_back = findViewById(R.id.header_back);
        title = findViewById(R.id.header_title);
        show_title_include = findViewById(R.id.show_title_include);
        btn_back.setOnClickListener((view)->{
            finish();
        });
        loadPar();
    }

    private void loadPar(){
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        // Without a "class" extra the screen stays empty and the header keeps its layout defaults.
        if(!intent.hasExtra("class")){
            return;
        }

        String target_class = intent.getStringExtra("class");
        try {
            Class<?> fragmentClass = Class.forName(target_class);
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            // Passes every extra, "class" and "title" included, so the fragment reads its
            // parameters from the same intent.
            fragment.setArguments(getIntent().getExtras());
            // 开启事务
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.show_space, fragment); // 第一个参数是布局id，第二个是要展示的fragment对象
            ft.commit();
        } catch (ClassNotFoundException e) {
            // An unknown class name returns before the title step, leaving the header visible with
            // its default text.
            return;
        } catch (IllegalAccessException e) {
            // These two failures are only logged; the title step still runs with no fragment
            // shown.
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // getStartIntent always puts "title", so a null title still passes hasExtra and then hides
        // the header via isEmpty.
        if(intent.hasExtra("title")){
            String title_s = intent.getStringExtra("title");
            if(TextUtils.isEmpty(title_s)){
                show_title_include.setVisibility(View.GONE);
            }else {
                title.setText(title_s);
            }
        }else {
            show_title_include.setVisibility(View.GONE);
        }

    }

    public static Intent getStartIntent(Class clazz, String title){
        Intent intent = new Intent();
        // Targets this activity by package and class name, so building the intent needs no
        // Context.
        intent.setClassName(
                AppUtils.getAppPackageName(),
                ShowFragmentActivity.class.getName());
        intent.putExtra("class", clazz.getName());
        intent.putExtra("title", title);
        return intent;
    }
}
