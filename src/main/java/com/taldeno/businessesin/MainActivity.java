/*
 * Main screen that hosts four tab fragments in a ViewPager, driven by a WeChat-style radio bar,
 * and asks for several runtime permissions at start. The static start and logout helpers bring an
 * existing instance to the front with their extras. onNewIntent closes the screen when the quit
 * flag is set. Releasing the back key first shows a hint, and ends the process only if the key is
 * released again within two seconds.
 */
package com.taldeno.businessesin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.taldeno.businessesin.Fragment.DianPuFragment;
import com.taldeno.businessesin.Fragment.ShouRuFragment;
import com.taldeno.businessesin.Fragment.WoDeFragment;
import com.taldeno.businessesin.Fragment.XiaoXiFragment;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.github.leibnik.wechatradiobar.WeChatRadioGroup;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity{
    /**
     * Extra key for the quit flag passed by logout; onNewIntent reads it back.
     */
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    private WeChatRadioGroup gradualRadioGroup;
    private ViewPager viewPager;
    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * fall outside the two-second window.
     */
    private long firstTime = 0;
    //自定义退出程序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewpager);
        gradualRadioGroup = findViewById(R.id.radiogroup);
        // List order is page order: index 0 is the first tab and index 3 the last.
        List<Fragment> data = new ArrayList<>();
        data.add(new DianPuFragment());
        data.add(new ShouRuFragment());
        data.add(new XiaoXiFragment());
        data.add(new WoDeFragment());
        //动态权限设置
        requestPermissions();

        // The pager gets its adapter before setViewPager is called, so its pages already exist
        // when the radio group is attached.
        viewPager.setAdapter(new DemoPagerAdapter(getSupportFragmentManager(),data));
        gradualRadioGroup.setViewPager(viewPager);
    }

    /**
     * Hands back the fragment instances from the given list instead of creating them on demand.
     */
    class DemoPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mData ;
        public DemoPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        public DemoPagerAdapter(FragmentManager fm, List<Fragment> mData) {
            super(fm);
            this.mData=mData;
        }
        @Override
        public int getCount() {
            return mData.size();
        }
        @Override
        public Fragment getItem(int position) {


            return mData.get(position);
        }
    }

    private void requestPermissions() {
        // requestEach reports each permission to the consumer as a separate Permission result.
        new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_SMS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_SETTINGS,
                        Manifest.permission.SEND_SMS)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                            }
                        }
                    }
                });
    }

    /**
     * Goes through start with the quit flag as an extra; passing true makes a running MainActivity
     * finish in onNewIntent.
     */
    public static void logout(Context context, boolean quit){
        Intent intent = new Intent();
        intent.putExtra(EXTRA_APP_QUIT, quit);
        start(context, intent);
    }

    public static void start(Context activity, final Intent putExtras) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP removes the activities above an existing MainActivity
        // and delivers this intent to that instance through onNewIntent instead of creating a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null extras intent is allowed and simply adds no extras.
        if (null != putExtras) {
            intent.putExtras(putExtras);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing flag defaults to false, so a plain start call only brings the screen forward.
        if (intent.getBooleanExtra(EXTRA_APP_QUIT, false)) {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(event.getAction()==KeyEvent.ACTION_UP){
                long secondTime = System.currentTimeMillis();
                // Worked case: a press at time T shows the hint and stores T; another press at
                // T+1500 exits, while one at T+2500 shows the hint again and stores the new time.
                if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                    return true;
                } else {//两次按键小于2秒时，退出应用
                    // Ends the whole process rather than finishing only this activity, so no line
                    // after it runs.
                    System.exit(0);
                }
            }


        }
        return super.onKeyUp(keyCode, event);
    }







}
