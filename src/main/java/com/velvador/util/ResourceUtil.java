/*
 * Picks an avatar drawable: the merchant logo by default, and for an individual user a per-sex
 * image. Sex 0 and 1 choose the two variants; any other value keeps the default.
 */
package com.velvador.util;

import com.velvador.R;
import com.velvador.bean.v1.UserUserinfoResponse;

public class ResourceUtil {
	public static int getAvatarResId(String sex, String isShang) {
		int result = R.drawable.home_logo_shang;
        // MERCHANT_USER is the fallback passed to toInt, so a per-sex avatar needs isShang to
        // equal INDIVIDUAL_USER.
        if (StringUtils.toInt(isShang, UserUserinfoResponse.MERCHANT_USER) == UserUserinfoResponse.INDIVIDUAL_USER) {
            switch (StringUtils.toInt(sex, 2)) {
                case 0:
                    result = R.drawable.home_logo_nan;
                    break;
                case 1:
                    result = R.drawable.home_logo_nv;
                    break;
            }
        }
        return result;
	}
}
