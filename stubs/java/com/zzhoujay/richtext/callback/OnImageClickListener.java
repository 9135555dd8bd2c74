// Stand-in for RichText's OnImageClickListener: the image URLs of the text and the clicked one's position.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
