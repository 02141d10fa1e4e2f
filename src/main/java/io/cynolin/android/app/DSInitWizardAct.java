package io.cynolin.android.app;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * First-run wizard after the first login (DSLoginLastAct): welcome, terms, groups, overlay,
 * background location, battery optimisation, secret camera and finish pages, swiped in turn. The
 * page buttons open the screen or the request that their page names; reaching the last page
 * starts DSInitAct, as a login without the wizard does.
 */
public class DSInitWizardAct extends AppCompatActivity {

    private static final int[] PAGES = {
            R.layout.init_wizard_page_welcome, R.layout.init_wizard_page_tos, R.layout.init_wizard_page_groups,
            R.layout.init_wizard_page_overlay, R.layout.init_wizard_page_background_location,
            R.layout.init_wizard_page_doze, R.layout.init_wizard_page_secret_camera, R.layout.init_wizard_page_finish };

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(PAGES[position], container, false);
                bindPage(page, PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == PAGES.length - 1) {
                    startActivity(new Intent(DSInitWizardAct.this, DSInitAct.class));
                    finish();
                }
            }
        });
        setContentView(pager);
    }

    private void bindPage(View page, int layout) {
        if (layout == R.layout.init_wizard_page_tos) {
            onClick(page, R.id.tosBtn, () -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        } else if (layout == R.layout.init_wizard_page_groups) {
            onClick(page, R.id.ctaBtn, () -> startActivity(new Intent(this, DSNewGroupAct.class)));
            onClick(page, R.id.ctaBtn2, () -> startActivity(new Intent(this, DSGroupSearchAct.class)));
        } else if (layout == R.layout.init_wizard_page_overlay) {
            onClick(page, R.id.bgBtn, () -> startActivity(new Intent(this, DSOverlayNotEnabledAct.class)));
        } else if (layout == R.layout.init_wizard_page_background_location) {
            onClick(page, R.id.bgBtn, () -> ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION }
                    : new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1));
        } else if (layout == R.layout.init_wizard_page_doze) {
            onClick(page, R.id.bgBtn, () -> startActivity(new Intent(this, DSBatteryOptimizationAct.class)));
        }
    }

    private static void onClick(View page, int id, Runnable action) {
        page.findViewById(id).setOnClickListener(v -> action.run());
    }
}
