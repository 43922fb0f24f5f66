// Stand-in for me.wcy.htmltext.OnTagClickListener: taps on the pictures and links of an HTML text.
package me.wcy.htmltext;

import android.content.Context;

import java.util.List;

public interface OnTagClickListener {

    void onImageClick(Context context, List<String> imageUrlList, int position);

    void onLinkClick(Context context, String url);
}
