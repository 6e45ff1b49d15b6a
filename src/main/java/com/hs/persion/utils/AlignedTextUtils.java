/*
 * Pads short names with filler characters, then shrinks and hides the fillers so names line up.
 * formatStr stores the length in the static n, and formatText reads n to size the spans.
 */
package com.hs.persion.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class AlignedTextUtils {
    private static int n = 0;
    private static double multiple = 0;


    private static String formatStr(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            n = name.length();
            if (n < 6) {
                StringBuilder sb = new StringBuilder(name);
                for (int i = n - 1; i > 0; i--) {
                    sb.insert(i, "正");
                }
                name = sb.toString();
            }
        }
        return name;
    }

    public static SpannableString formatText(String name) {
        SpannableString ss = null;
        if (!TextUtils.isEmpty(name)) {
            String text = formatStr(name);
            // Padding turns 4 characters into 7 and 5 into 9, which pass this check. 2 and 3
            // become 3 and 5, and return null like empty input.
            if (text.length() > 6) {

                ss = new SpannableString(text);
                switch (n) {
                    case 5:
                        // Both fill six character widths: 5 + 4 × 0.25 = 6, and 4 + 3 × (2/3) = 6.
                        multiple = 0.25;
                        break;
                    case 4:
                        multiple = 2.0 / 3;
                        break;
                    case 3:
                        multiple = 1.5;
                        break;
                    case 2:
                        multiple = 4;
                        break;
                }

                // Shrink and hide the inserted filler characters so the real ones line up
                for (int i = 1; i < text.length(); i += 2) {
                    // For "ABCD" the text is A正B正C正D, so i takes 1, 3 and 5, which are exactly the
                    // fillers.
                    ss.setSpan(new RelativeSizeSpan((float) multiple), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
        }

        return ss;
    }
}
