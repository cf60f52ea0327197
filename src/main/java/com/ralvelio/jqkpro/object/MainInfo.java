/*
 * Public fields for the logged-in player's profile, money counters, level and VIP values, avatars
 * and scores.
 */
package com.ralvelio.jqkpro.object;

public class MainInfo {
    /**
     * Most strings start empty, but soLanThang and soLanThua start null.
     */
    public String nick = "",
            dangnhapgannhat = "",
            name = "",
            email = "",
            cmnd = "",
            phoneNumber = "",
            displayname = "",
            soLanThang,
            soLanThua,
            link_Avatar = "";
    public long userID = 0, money = 0, soChipMax, chip = 0, moneyFree = 0, soTienMax;
    public int level = 1;
    public long timeRuongServer = 0, exp = 0, total_money_charging = 0, total_time_play = 0, score_vip = 0;
    public int idAvata = 0, level_vip = 0;
    public String LanDangNhapCuoi;
    public int[] listAvatar;
    public String[] listNameAvatar;
    public int soGDThanhCong;
    public int[][] score;
    public String[] cardName;
}
