// Stand-in for the RxPermissions bundled with PictureSelector 2.2.x
// (com.luck.picture.lib.permissions.RxPermissions): asks Android for runtime permissions and answers
// through RxJava 2 with one Boolean, true when all are granted. Permissions already granted answer at
// once; the others are requested through a headless support Fragment, whose result answers.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "PictureRxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                // Empty input emits true here, while the library throws IllegalArgumentException
                // when given no permission.
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new PermissionsFragment();
                    manager.beginTransaction().add(fragment, TAG).commitNow();
                }
                // Only one emitter is kept, so a request made before the last one is answered
                // replaces it and the earlier one never emits; the library keeps one subject per
                // permission.
                fragment.emitter = emitter;
                fragment.requestPermissions(missing.toArray(new String[0]), PermissionsFragment.REQUEST_CODE);
            }
        });
    }

    /** Receives the answer to the request. */
    public static class PermissionsFragment extends Fragment {

        static final int REQUEST_CODE = 43;

        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            boolean all = names.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> current = emitter;
            emitter = null;
            current.onNext(all);
            current.onComplete();
        }
    }
}
