// Stand-in for matisse's com.zhihu.matisse.filter.Filter: a rule a picked file must pass before Matisse hands it back.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

/**
 * Matisse's filter takes an Item and returns an IncapableCause.
 */
public abstract class Filter {

    public static final int K = 1024;

    /**
     * @return null when the picked file is accepted, else the reason it is refused (shown to the user)
     */
    public abstract String filter(Context context, Uri uri);
}
