/*
 * Extends the shared user request with the Wi-Fi details sent once authentication succeeds:
 * coordinates, network name, MAC, password and the int scbz.
 */
package com.velvador.bean.v1;

/**
 * Wifi认证成功报文
 */
public class WifiSuccessRequest extends BaseUserRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Latitude and longitude travel as strings, so no numeric range is checked here.
     */
    public String lat;
    public String lon;
    /**
     * A primitive int, so it is 0 until set.
     */
    public int scbz;
    public String wfmac;
    public String wifi;
    /**
     * Stored and returned as plain text with no masking.
     */
    public String wifipwd;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getScbz() {
        return scbz;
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


    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setScbz(int scbz) {
        this.scbz = scbz;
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


}
