/*
 * Shows a three-page introduction in a ViewPager with a dot indicator. Next moves forward one page
 * and closes the screen on the last page. Skip closes it from any page and is hidden while the
 * last page is selected. onDestroy stores onBoardingHasBeenShown as "true" in the saved config.
 * This happens however the screen is closed, including Skip, Next, back and a rotation.
 */
package io.cynolin.android.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.make.dots.dotsindicator.DotsIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class DSOnBoardingAct extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dson_boarding);


        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        DSViewAdapter adapter = new DSViewAdapter();

        //Set the dotsindicator to point to the active Viewadapter item.
        DotsIndicator dotsIndicator = findViewById(R.id.dots_indicator);
        // The indicator listens for adapter data changes here and is tied to the pager for page
        // changes below.
        adapter.registerDataSetObserver(dotsIndicator.getDataSetObserver());

        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages, so Skip disappears there and comes
                // back when the user swipes back.
                findViewById(R.id.btn_skip).setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }
        });

        Button btNext = findViewById(R.id.btn_next);
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next steps 0 to 1 and 1 to 2, and on page 2 it finishes. Any other position goes
                // back to the first page.
                switch(viewPager.getCurrentItem()){
                    case 0:
                        viewPager.setCurrentItem(1);
                        break;
                    case 1:
                        viewPager.setCurrentItem(2);
                        break;
                    case 2:
                        finish();
                        break;
                    default:
                        viewPager.setCurrentItem(0);
                        break;
                }
            }
        });


        Drawable forwardImage = AppCompatResources.getDrawable(this, R.drawable.ds_forward);
        // setCompoundDrawables uses the drawable's bounds as they are, so without setting them to
        // the minimum size the arrow would be drawn with zero size.
        forwardImage.setBounds(0,0, forwardImage.getMinimumWidth(), forwardImage.getMinimumHeight());
        btNext.setCompoundDrawables(null, null, forwardImage, null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
        //Store a aux element on cfg to ensure never auto launch if opened
        //Once
        DSConfigManager cfgMng = DSConfigManager.getInstance(this);
        JSONObject cfg = null;
        try {
            cfg = cfgMng.getConfig();

            cfg.remove("onBoardingHasBeenShown");
            cfg.put("onBoardingHasBeenShown", "true");

            // The edited config object is written back through the manager. A JSONException while
            // reading or writing is printed, and in that case the flag is not saved.
            cfgMng.saveConfig(cfg);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //Set up the paging system
    private class DSViewAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // Must match the three cases below; positions 0 to 2 each have a layout and an image.
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            int resId = 0;
            View view = null;
            // Skip lives in the activity layout, not in a page. Its listener is set again each
            // time a page is built, always with the same behaviour.
            Button btSkip = findViewById(R.id.btn_skip);

            btSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(RESULT_OK);
                    finish();
                }
            });

            // Each position pairs a page layout with its image; Skip is hidden while the last page is selected.
            switch(position){
                case 0:
                    resId = R.drawable.page_one;
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.onboarding_page_one, container, false);
                    btSkip.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    resId = R.drawable.page_two;
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.onboarding_page_two, container, false);
                    btSkip.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    resId = R.drawable.page_three;
                    //Get the last screen content
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.onboarding_page_three, container, false);
                    // The pager builds neighbouring pages ahead of time, so page 2 can be built
                    // while page 1 is shown. Checking the current item keeps Skip visible in that
                    // case.
                    btSkip.setVisibility(((ViewPager) container).getCurrentItem() == 2 ? View.GONE : View.VISIBLE);
                    break;
                default:
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.onboarding_page_one, container, false);
                    break;
            }

            ImageView imageView = view.findViewById(R.id.img_container);
            imageView.setImageDrawable(getDrawable(resId));
            // The adapter must add the page to the container itself, and destroyItem removes the
            // same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

}
