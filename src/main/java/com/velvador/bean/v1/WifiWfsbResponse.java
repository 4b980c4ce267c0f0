/*
 * Holds a Wi-Fi recognition reply and can flatten it to one newline-separated string and parse it
 * back. toSavedString writes the five fields in a fixed order and fromSavedString reads them in
 * that same order, so the two must change together.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;
import com.velvador.util.StringUtils;

/**
 * Wifi智能识别应答报文
 */
public class WifiWfsbResponse extends EntityBase {

    private static final long serialVersionUID = 1L;

    public int scbz;
    public String scdluserid;
    public String wfmac;
    public String wifi;
    public String wifipwd;

    /**
     * Returns null for empty input or for input that does not split into exactly five lines; a
     * field that itself holds a newline shifts the count and the whole string is rejected.
     * Example: the lines Home, aa:bb, pw, u1 and 1 fill wifi, wfmac, wifipwd and scdluserid in
     * that order, and scbz comes from StringUtils.toInt on "1".
     */
    public static WifiWfsbResponse fromSavedString(String strValue) {
        WifiWfsbResponse response = null;
        if (!StringUtils.isEmpty(strValue)) {
            String[] arrays = strValue.split("\n");
            if (arrays != null && arrays.length == 5) {
                response = new WifiWfsbResponse();
                response.wifi = arrays[0];
                response.wfmac = arrays[1];
                response.wifipwd = arrays[2];
                response.scdluserid = arrays[3];
                // String.split drops trailing empty strings, but toSavedString always writes a %d
                // number as the fifth line, so its output still splits into five parts even when
                // scdluserid is empty.
                response.scbz = StringUtils.toInt(arrays[4], 0x30);
            }
        }
        return response;
    }

    public int getScbz() {
        return scbz;
    }

    public String getScdluserid() {
        return scdluserid;
    }

    public String getWfmac() {
        return wfmac;
    }

    public String getWifi() {
        return wifi;
    }


    public String getWifipwd() {
        return wifipwd;
    }


    public void setScbz(int scbz) {
        this.scbz = scbz;
    }

    public void setScdluserid(String scdluserid) {
        this.scdluserid = scdluserid;
    }

    public void setWfmac(String wfmac) {
        this.wfmac = wfmac;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public void setWifipwd(String wifipwd) {
        this.wifipwd = wifipwd;
    }

    /**
     * A null field is written as the text null and reads back as that string, not as null.
     */
    public String toSavedString() {
        return String.format("%s\n%s\n%s\n%s\n%d",
                this.wifi, this.wfmac, this.wifipwd, this.scdluserid, this.scbz);
    }


}
