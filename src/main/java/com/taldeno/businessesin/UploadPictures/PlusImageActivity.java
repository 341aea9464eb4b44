/*
 * The activity owns imgList, read from the intent. The pager adapter reads the list live, delete
 * removes the current entry from it, and back() sends that same list out. Every exit, the back key
 * included, goes through back(), so the caller receives the list as it stands.
 */
package com.taldeno.businessesin.UploadPictures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldeno.businessesin.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the picked pictures one by one from "position"; a picture can be deleted. Leaving returns
 * result 11 with the remaining "img_list".
 */
public class PlusImageActivity extends AppCompatActivity implements View.OnClickListener {
    private ArrayList<String> imgList;
    private ViewPager viewPager;
    private TextView tv_position;
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        imgList = getIntent().getStringArrayListExtra("img_list");
        // A missing extra becomes an empty list, so the pager shows nothing and the counter reads
        // 0/0.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        tv_position = findViewById(R.id.tv_position);
        viewPager = findViewById(R.id.viewPager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PlusImageActivity.this);
                Glide.with(PlusImageActivity.this).load(new File(imgList.get(position))).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page; without it
                // the pager would keep showing the deleted picture.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes.
                showPosition();
            }
        });
        // Clamps a start position that is too large: 3 pictures with position 7 open at index 2,
        // and an empty list opens at 0.
        viewPager.setCurrentItem(Math.min(position, Math.max(imgList.size() - 1, 0)));
        // Needed because opening at index 0 selects no new page, so onPageSelected does not fire.
        showPosition();
    }

    private void showPosition() {
        // Example: the third of five pictures shows 3/5.
        tv_position.setText(imgList.isEmpty() ? "0/0" : (viewPager.getCurrentItem() + 1) + "/" + imgList.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.tv_delete:
                if (!imgList.isEmpty()) {
                    // After the removal, the pager keeps the same index when it still exists and
                    // otherwise moves to the new last page; showPosition then reads that index.
                    imgList.remove(viewPager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                    if (imgList.isEmpty()) {
                        // Deleting the last picture leaves at once with an empty list.
                        back();
                    } else {
                        showPosition();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("img_list", imgList);
        // Result 11 is set on every exit, so the caller never receives the default RESULT_CANCELED
        // from this screen.
        setResult(11, intent);
        finish();
    }
}
