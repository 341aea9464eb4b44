// Stand-in for NewbieGuide's NewbieGuide (com.app.hubert.guide), written from the app's calls: the
// entry point that starts a guide Builder for a fragment's activity.
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
