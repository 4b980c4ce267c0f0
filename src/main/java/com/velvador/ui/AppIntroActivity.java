/*
 * Shows three full-screen intro images in a ViewPager and uses the firstrun config value to decide
 * how the user reaches LoginActivity. On a first run, the start button is visible only on the last
 * page; tapping it records firstrun as false and opens the login page. On later runs, a 3000 ms
 * timer opens the login page without any tap. pageViews is built once in onCreate and the adapter
 * uses it for every page.
 */
package com.velvador.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * APP引导页, 非首次运行时延时后进入登录页
 */
public class AppIntroActivity extends Activity implements ViewPager.OnPageChangeListener {

    @ViewInject(id = R.id.viewpager)
    ViewPager viewPager;

    @ViewInject(id = R.id.start_button)
    TextView startButton;

    /**
     * Built in initPageViews before the adapter is set, because getCount and instantiateItem index
     * into it.
     */
    private List<ImageView> pageViews;

    private void initPageViews() {
        pageViews = new ArrayList<ImageView>();
        int[] images = getIntroImages();
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(images[i]);
            pageViews.add(imageView);
        }
    }

    private int[] getIntroImages() {
        // Page order follows this array; onPageScrolled hard-codes 2 as the last index, so adding
        // or removing an image means changing that number too.
        return new int[]{R.drawable.bkg_app_intro_1, R.drawable.bkg_app_intro_2, R.drawable.bkg_app_intro_3};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_viewpager);
        FinalActivity.initInjectedView(this);
        initPageViews();
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setOnPageChangeListener(this);
        // A missing or empty value counts as "true", so the first launch shows the start button.
        // Boolean.valueOf returns true only for "true" in any letter case, so "false" or any other
        // text takes the timer branch.
        String strValue = AppContext.getInstance().getConfigProperties().getProperty("firstrun");
        if (!Boolean.valueOf(StringUtils.isEmpty(strValue) ? "true" : strValue)) {
            // On later runs it moves to the login page after 3000 ms without user input, unless the
            // user has left the intro by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left with back during the wait: no login page.
                    if (isFinishing())
                        return;
                    Intent intent = new Intent(AppIntroActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppIntroActivity.this.finish();
                }
            }, 3000);
        } else {
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing false here is what sends the next launch into the timer branch.
                    AppContext.getInstance().putConfigValue("firstrun", String.valueOf(false));
                    Intent intent = new Intent(AppIntroActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppIntroActivity.this.finish();
                }
            });
        }
    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Checks the pager's current item rather than the position argument, so the button shows
        // once the third page (index 2) is current and hides on any other page.
        if (viewPager.getCurrentItem() == 2) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int index) {

    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The views stay in pageViews, so removing one only detaches it, and instantiateItem
            // can add the same view back later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            // The page view itself serves as the key object, which is why isViewFromObject just
            // compares identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
