/*
 * Holds process-wide game state in one shared instance reached through gI. This state covers login
 * and table settings, room ids, bet options, histories, purchase lists, sound handles and user
 * preferences. Most sound helpers play one preloaded Sound or Music only when isAmThanh is on and
 * the handle has been assigned, so calling them before the sounds are loaded does nothing. Static
 * helpers turn money amounts into short display strings and trim long text. checkHettien combines
 * the mainInfo balances with the exchange-rate fields to decide whether the player can afford
 * needMoney.
 */
package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.dialog.baucua.object.HistoryBauCua;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.AlertMess;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.object.HistoryGift;
import com.ralvelio.jqkpro.object.InProfile;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.object.Notify;
import com.ralvelio.jqkpro.object.ProductPurchase;
import com.ralvelio.jqkpro.object.TyGia;
import com.ralvelio.jqkpro.stagegame.pokermini.object.HistoryPokerMini;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

public class BaseInfo {

	private static BaseInfo instance;
	public static float screenX = 0;
	public static int screenY = 0;
	public static int isRequestIapp = 0;
	public static boolean turnOffScreen = false;
	public static boolean isLoginFB = false;
	/**
	 * Returned unchanged by formatMoney and formatmoneyNoChar for negative amounts, which match
	 * none of their ranges.
	 */
	protected static String strMoney = "";
	public int _W;
	public int _H;
	public static DecimalFormat formatmoney = new DecimalFormat("###,###");
	/**
	 * K, M and B are literal suffixes in these patterns, so formatmoneyK.format(1234) gives
	 * 1,234K.
	 */
	public static DecimalFormat formatmoneyK = new DecimalFormat("###,###K");
	public static DecimalFormat formatmoneyM = new DecimalFormat("###,###M");
	public static DecimalFormat formatmoneyB = new DecimalFormat("###,###.#B");
	public static DecimalFormat formatmoneyNochar = new DecimalFormat("###,###.#");
	public static DecimalFormat formatmoneyNocharK = new DecimalFormat("###,###,###");
	public static DecimalFormat formatmoneyNocharM = new DecimalFormat("###,###,###,###.#");
	public static DecimalFormat formatmoneyNocharB = new DecimalFormat("###,###,###,###,###.#");
	// 0: XU table, otherwise CHIP table
	public int typeTable = 1;
	public boolean isCrossLogin;
	public MainGame game;
	public String pass, username;
	public short idTable;
	public int choinhanh = 0;
	public int fastLogin = 0;

	public long moneyMinTo;
	public long moneyNeedTable;
	public Vector<InfoWinTo> infoWinTo;
	public long moneyto;
	public Sound media_u;
	public Sound cuocnhieuxu;
	public Sound thoigiancho;
	public Music media_bg_music;
	public Sound xocdia, vaoban;
	public Sound wintaisiu;
	public long mucCuoc;
	public long betMoney;
	public boolean isShowEvent = false;
	public int tiendu_doithuong = 50000;

	public ArrayList<InProfile> listinfo = new ArrayList<>();
	public String firebase_id = "";

	public boolean tuDongRutTien = false;
	public MainInfo mainInfo = new MainInfo();

	public boolean isHaPhom;

	public long timeRuongServer;
	public boolean isPlayPKMN = false;
	public boolean isMauBinh = false;
	public ArrayList<AlertMess> msgAlert = new ArrayList<>();
	public int soTinNhan = 0;
	public long currentMaxMoney;
	public long currentMinMoney;

	public long soTienRut;

	public boolean isFireCard = false;

	public ArrayList<GiftInfo> giftTheCao = new ArrayList<>();
	public ArrayList<GiftInfo> giftPhanQua = new ArrayList<>();
	public ArrayList<HistoryGift> arrayGiftHistory = new ArrayList<>();

	public String theDuKien = "100k";
	public boolean isHideXuToNick;
	public boolean isHideXuToChip;
	public boolean isHideChipToXu;
	public boolean isHide9029;
	public Message messToJoinTable;
	public Vector<Message> tempMessage = new Vector<>();
	public Vector<InfoWin> infoWin = new Vector<>();
	public ArrayList<MessInfo> allMess = new ArrayList<>();
	public ArrayList<EventInfo> allEvent = new ArrayList<>();
	public int sizeEvent = 0;

	// Play game
	public int idRoom = 1;
	public int timerTurnTable = 30;
	public int numberPlayer = 4;
	public int maxUser = 4;
	public long needMoney = 0;

	public long maxMoney = 0;
	public boolean isView = false;
	public boolean isOutTable = false;

	public boolean inAppStatus;
	public boolean smsStatus;
	public boolean chargingStatus;

	public boolean showActive = false;
	public boolean showLogin = false;

	// Sound
	public boolean isNhacNen = true;
	public boolean isAmThanh = true;
	public boolean isRung = false;
	public boolean isNhanLoiMoiChoi = true;

	public boolean isHideTabeFull = false;

	public int roomId = 0;
	public int roomIdTaiXiu = 0;
	public int roomIdPokerMini = 0;
	public int roomIdFromInvite = 0;
	public int roomIdBauCua = 0;

	public int bc_bet_1 = 0;
	public int bc_bet_2 = 1;
	public int bc_bet_3 = 2;
	public int bc_bet_4 = 3;
	public int bc_bet_5 = 4;

	public int bc_tile_free = 0;
	public int tile_tien_chip = 0;

	public int tile_bet_1 = 0;
	public int tile_bet_2 = 0;
	public int tile_bet_3 = 0;

	public ArrayList<Integer> poker_bet_1 = new ArrayList<>();
	public ArrayList<Integer> poker_bet_2 = new ArrayList<>();
	public ArrayList<Integer> poker_bet_3 = new ArrayList<>();

	public ArrayList<HistoryPokerMini> historyPokermini = new ArrayList<>();
	public ArrayList<HistoryBauCua> historyBauCua = new ArrayList<>();
	public ArrayList<HistoryBauCua> historyBauCuaAll = new ArrayList<>();

	public int isCharging = 0;
	public boolean isInAppPurchase = false;

	public ArrayList<ProductPurchase> list = new ArrayList<>();
	public ArrayList<ProductPurchase> listPurchaseIOS = new ArrayList<>();

	public byte isDoiThuong = 0;
	public boolean isVatPham = true;
	public String port10 = "";
	public String port15 = "";
	public String SMS_CHANGE_PASS_SYNTAX;
	public String SMS_CHANGE_PASS_NUMBER;
	public boolean isUpdate_Avatar = false;
	public ArrayList<TyGia> list_tygia = new ArrayList<>();
	public Sound media_to;
	public Sound money;
	public Sound media_chiabai;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static BaseInfo gI() {
		if (instance == null) {
			instance = new BaseInfo();
		}
		return instance;
	}

	public void startBkgAudio() {

	}

	public void startAlertAudio() {
		if (isAmThanh) {
			if (media_alert == null) {
				return;
			}
			media_alert.play();
		}
	}

	public Sound media_clickbutton;
	public Sound xeng_click;
	public Sound xeng_lose;
	public Sound xeng_money;
	public Sound xeng_shot;
	public Sound xeng_spin;
	public Sound xeng_win;

	public void click() {
		// The click and wintaisiu sounds are also muted while turnOffScreen is set.
		if (isAmThanh && !turnOffScreen) {
			if (click == null) {
				return;
			}
			click.play();
		}

	}

	public Sound click;

	public void startKeyboardNormal() {
		if (isAmThanh) {
			if (media_keyboardNormal == null) {
				return;
			}
			media_keyboardNormal.play();
		}
	}

	public void startKeyboardDelete() {
		if (isAmThanh) {
			if (media_keyboardDelete == null) {
				return;
			}
			media_keyboardDelete.play();
		}
	}

	public static String formatString(String text, int MAX) {
		// Cuts the text to MAX characters and appends an ellipsis, so the result can be MAX + 3
		// characters long; abcdef with MAX 4 gives abcd...
		if (text.length() > MAX) {
			return text.substring(0, MAX) + "...";
		} else {
			return text;
		}
	}

	public void startKeyboardSpase() {
		if (isAmThanh) {
			if (media_keyboardSpase == null) {
				return;
			}
			media_keyboardSpase.play();
		}
	}

	public void startchiabaiAudio() {
		if (isAmThanh) {
			if (media_chiabai == null) {
				return;
			}
			media_chiabai.play();
		}
	}

	public void startCountDownAudio() {
		if (isAmThanh) {
			if (media_countdown == null) {
				return;
			}
			// Starts the countdown Music only when it is not already playing, then sets it to
			// loop.
			if (!media_countdown.isPlaying()) {
				media_countdown.play();
				media_countdown.setLooping(true);
			}
		}
	}

	public void startLostAudio() {
		if (isAmThanh) {
			if (media_thua == null) {
				return;
			}
			media_thua.play();
		}
	}

	public void startMessageAudio() {
		if (isAmThanh) {
			if (media_message == null) {
				return;
			}
			media_message.play();
		}
	}

	public void startTineCountAudio() {
		if (isAmThanh) {
			if (media_timecount == null) {
				return;
			}
			// Starts the time-count Music only when it is not already playing, and does not set it
			// to loop.
			if (!media_timecount.isPlaying()) {
				media_timecount.play();
			}
		}
	}

	public void startToAudio() {
		if (isAmThanh) {
			if (media_to == null) {
				return;
			}
			media_to.play();
		}
	}

	public void startWinAudio() {
		if (isAmThanh) {
			if (media_thang == null) {
				return;
			}
			media_thang.play();
		}
	}

	public void startClickButtonAudio() {
		if (isAmThanh) {
			if (media_clickbutton == null) {
				return;
			}
			media_clickbutton.play();
		}
	}

	public void xocdia() {
		if (isAmThanh) {
			if (xocdia == null) {
				return;
			}
			xocdia.play();
		}
	}

	public void wintaisiu() {
		if (isAmThanh && !turnOffScreen) {
			if (wintaisiu == null) {
				return;
			}
			wintaisiu.play();
		}
	}

	public static String formatMoney(long coin) {
		String result = strMoney;
		// Below 1,000,000 the full amount prints with separators; for example, 999,999 stays
		// 999,999.
		if (coin < 1000000 && coin >= 0) {
			result = formatmoney.format(coin);
		} else {
			if (coin >= 1000000 && coin < 100000000) {
				// The integer division happens before widening to double, so 1,234,567 becomes
				// 1234 and is shown as 1,234K; any remainder below 1,000 is dropped.
				double banoi = coin / 1000;
				result = formatmoneyK.format(banoi);
			} else {
				if (coin >= 100000000) {
					// In the same way, 250,500,000 becomes 250 and is shown as 250M.
					double banoi = coin / 1000000;
					result = formatmoneyM.format(banoi);
				}
			}
		}
		return result;

	}

	public Sound media_thua;
	public Sound media_thang;
	public Sound media_message;

	/**
	 * Short form with a suffix. The DecimalFormat has no decimals, so 1,500 gives 2K (rounded
	 * half-even). From 1,000,000,000 it still divides by 1,000,000 and appends M, so 1,000,000,000
	 * shows 1,000M.
	 */
	public static String formatmoney(long coin) {
		String strMN = "";
		// Zero and negative amounts both give 0, and amounts below 1,000 are shown as plain
		// digits, for example 999.
		if (coin <= 0) {
			strMN = "0";
			return strMN;
		}
		if (coin < 1000) {
			strMN = coin + "";
		} else {
			if (coin >= 1000 && coin < 1000000) {
				strMN = formatmoney.format(coin / 1000f) + "K";
			} else {
				if (coin >= 1000000 && coin < 1000000000) {
					strMN = formatmoney.format(coin / 1000000f) + "M";
				} else {
					if (coin >= 1000000000) {
						strMN = formatmoney.format(coin / 1000000f) + "M";
					}
				}
			}
		}
		return strMN;

	}

	public Sound media_alert;

	public void startUAudio() {
		if (isAmThanh) {
			if (media_u == null) {
				return;
			}
			media_u.play();
		}
	}

	public Music media_countdown;
	public Sound media_keyboardDelete;
	public Sound media_keyboardNormal;
	public Sound media_keyboardSpase;

	public Music media_timecount;

	public void Vibrate() {
		// Vibrates for 50 milliseconds, and only when the vibration setting is on.
		if (isRung)
			Gdx.input.vibrate(50);
	}

	public boolean checkNumber(String xx) {
		boolean isNumber = true;
		// Accepts only ASCII digits, with no sign or separator; an empty string returns true.
		for (int i = 0; i < xx.length(); i++) {
			char c = xx.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return isNumber;
	}

	public boolean checkHettien() {
		// For a XU table (0), returns true when neither the XU balance nor the chip balance
		// converted at tyle_chip_sang_xu reaches needMoney. For example, money 500, chip 400,000
		// and rate 1000 give 400 XU, so needMoney 1000 returns true. The integer division needs
		// tyle_chip_sang_xu to be non-zero.
		if (typeTable == 0) {
			if (mainInfo.money < needMoney && (mainInfo.chip / tyle_chip_sang_xu) < needMoney)
				return true;
			else
				return false;
		} else {
			// For a CHIP table, the XU balance is multiplied by tyle_xu_sang_chip before it is
			// compared with needMoney.
			if (mainInfo.chip < needMoney && (mainInfo.money * tyle_xu_sang_chip) < needMoney)
				return true;
			else
				return false;
		}
	}

	public void cuopcnhieuxu() {
		if (isAmThanh) {
			if (cuocnhieuxu == null) {
				return;
			}
			cuocnhieuxu.play();
		}
	}

	public void thoigiancho() {
		if (isAmThanh) {
			if (thoigiancho == null) {
				return;
			}
			thoigiancho.play();
		}
	}

	public static String formatmoneyNoChar(long coin) {
		String strmn = strMoney;
		if (coin < 1000000 && coin >= 0) {
			// There is no division here: every range prints the full amount with thousands
			// separators, so 1234567 gives 1,234,567, and the branches differ only in pattern.
			strmn = formatmoneyNochar.format(coin);
		} else {
			if (coin >= 1000000 && coin < 100000000) {
				double banoi = coin;
				strmn = formatmoneyNocharK.format(banoi);
			} else {
				if (coin >= 100000000) {
					double banoi = coin;
					strmn = formatmoneyNocharM.format(banoi);
				}
			}
		}
		return strmn;
	}

	public static boolean getStatusHideThanhToan() {
		// Returns true when the SMS or charging payment status is set.
		return gI().smsStatus || gI().chargingStatus || gI().smsStatus;
	}

	public void startVaobanAudio() {
		if (isAmThanh) {
			if (vaoban == null) {
				return;
			}
			vaoban.play();
		}
	}

	public void money() {
		if (isAmThanh) {
			if (money == null) {
				return;
			}
			money.play();
		}
	}

	public String checkMoney() {
		// Returns the currency label for the current table, following the typeTable rule on that
		// field.
		String type = gI().typeTable == 0 ? "XU" : "CHIP";
		return type;
	}

	public void start_xeng_click() {
		if (isAmThanh) {
			if (xeng_click == null) {
				return;
			}
			xeng_click.play();
		}
	}

	public void start_xeng_lose() {
		if (isAmThanh) {
			if (xeng_lose == null) {
				return;
			}
			xeng_lose.play();
		}
	}

	public void start_xeng_money() {
		if (isAmThanh) {
			if (xeng_money == null) {
				return;
			}
			xeng_money.play();
		}
	}

	public void start_xeng_shot() {
		if (isAmThanh) {
			if (xeng_shot == null) {
				return;
			}
			xeng_shot.play();
		}
	}

	public void start_xeng_spin() {
		if (isAmThanh) {
			if (xeng_spin == null) {
				return;
			}
			xeng_spin.play();
		}
	}

	public void start_xeng_win() {
		if (isAmThanh) {
			if (xeng_win == null) {
				return;
			}
			xeng_win.play();
		}
	}

	public String syntax10, syntax15;
	public int sms10 = 4000;
	public int sms15 = 6000;

	public int typetableLogin = 1;

	/**
	 * The XU-to-chip and chip-to-XU rates used by checkHettien; both default to 1000.
	 */
	public int tyle_xu_sang_chip = 1000;

	public int tyle_chip_sang_xu = 1000;

	public int isHidexuchip = 5;
	public Vector<Notify> notifies = new Vector<>();
}
