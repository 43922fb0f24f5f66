/*
 * Shows one coloured page per entry of pageColors in a ViewPager, builds a matching row of grey
 * dots at start, slides the light dot along that row as pages scroll, and shows the next button
 * only on the last page. The button reads the token kept in shared preferences and either opens
 * the login screen for a result, or opens the main screen chosen by ConstantInfo.userRole and
 * closes. The login's answer comes back through onActivityResult, which opens the user main screen
 * only for result 11.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.MainActivity;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkMainActivity;

/**
 * The launcher: welcome pages with a row of dots whose light dot follows the page, and a button
 * on the last page that leads on to the login screen when no token is kept, else to the main
 * screen of the user's side.
 */
public class WelcomePageActivity extends BaseOneActivity {
    @BindView(R.id.in_viewpager)
    ViewPager inViewpager;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.in_ll)
    LinearLayout inLl;
    /**
     * Its left margin is rewritten on every scroll step, so its layout params must be margin
     * params, and its width must be a fixed pixel size because init reads it directly.
     */
    @BindView(R.id.iv_light_dots)
    ImageView ivLightDots;

    /**
     * Request code that onActivityResult matches to recognise the login screen's answer.
     */
    private final int LOGIN_CODE = 100;
    /** Placeholder pictures of the welcome pages, one colour each. */
    private final int[] pageColors = {0xFF4FC3F7, 0xFF81C784, 0xFFFFB74D};
    private int dotDistance;//相邻两个点的距离

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_page;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The grey dots take the light dot's size and are spaced one dot apart.
        int dotSize = ivLightDots.getLayoutParams().width;
        // A dot's width plus one equal gap: a 20-pixel dot gives a spacing of 40, so grey dot i
        // starts at 40 × i.
        dotDistance = dotSize * 2;
        for (int i = 0; i < pageColors.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setBackgroundColor(0xFFCCCCCC);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // The first dot gets no left margin, so the row lines up with margin 0, the light
            // dot's place on page 0.
            if (i > 0) {
                params.leftMargin = dotSize;
            }
            inLl.addView(dot, params);
        }
        inViewpager.setAdapter(new WelcomeAdapter());
        inViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivLightDots.getLayoutParams();
                // Moves continuously: position 1 with offset 0.5 and spacing 40 gives a margin of
                // 60, halfway between the second and third dots.
                params.leftMargin = (int) (dotDistance * (position + positionOffset));
                ivLightDots.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // With three pages the button shows only at position 2 and hides again when the
                // user swipes back.
                btNext.setVisibility(position == pageColors.length - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the starting state because the listener fires only once pages change; with a single
        // page the button shows at once.
        btNext.setVisibility(pageColors.length == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.bt_next)
    public void onViewClicked() {
        // An empty or missing token means nobody is logged in.
        String token = MyApplication.getSharedreferences().getString("token", "");
        if (TextUtils.isEmpty(token)) {
            // A user's login ends with result 11 and comes back here; a worker's login opens the
            // worker side itself.
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_CODE);
        } else {
            // Role 2 opens the worker side; any other role opens the user main screen.
            if (ConstantInfo.userRole == 2) {
                startActivity(new Intent(this, WorkMainActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            // Finishing removes the welcome screen so back does not return to it.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled login, leaves the welcome screen open on its last
        // page.
        if (requestCode == LOGIN_CODE && resultCode == 11) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Makes each page an ImageView filled with that page's colour; the ViewPager creates and
     * removes pages as it needs them.
     */
    private class WelcomeAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageColors.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(WelcomePageActivity.this);
            page.setBackgroundColor(pageColors[position]);
            // The page is added to the container here; the ViewPager itself only keeps the
            // returned object.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
