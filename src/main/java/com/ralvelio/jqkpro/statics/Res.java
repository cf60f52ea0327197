/*
 * Holds app-wide settings, display strings and integer codes as static members of one class, so
 * every part of the program reads the same values without creating an instance. Fields marked
 * final are constants. The others, such as the version, notification fields, money limit, click
 * flags, card speed, links and texts, are plain static fields that any code can overwrite at
 * runtime, and all readers then see the new value. Most code groups are small consecutive integers
 * that are compared against or used as array indexes, and no two codes within a group share a
 * value.
 */
package com.ralvelio.jqkpro.statics;

public class Res {
	public static String version = "2.0.0";
	/**
	 * This is final, unlike version, so its value stays fixed for the whole run.
	 */
	public static final boolean build_test = false;

	public static final String APP_URL = "https://fb.me/000000000000000";
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	// notify
	public static String NOTI_ACTIVE = "";
	public static String SMS_ACTIVE = "";
	public static String PHONE_ACTIVE = "";
	public static Boolean IS_ACTIVE = false;

	// card types
	public static final int MOBIFONE = 0;
	public static final int VINAPHONE = 1;
	public static final int VIETTEL = 2;
	public static final int VTC = 3;
	public static final int FPT = 4;
	public static final int MEGACARD = 5;
	public static final int ONGAME = 6;

	/**
	 * The names are listed in the same order as the card type codes 0 to 6, so a code indexes its
	 * own name: typeCard[VIETTEL] is typeCard[2], which holds "VIETTEL". Adding a card type needs
	 * both a new code and a name in the matching slot.
	 */
	public static final String[] typeCard = { "MOBIFONE", "VINAPHONE",
		"VIETTEL", "VTC", "FPT", "MEGACARD", "ONGAME" };

	/**
	 * The host and port are compile-time constants, so pointing at another server needs a rebuild.
	 */
	public static final String IP = "game.example";
	public static final int PORT = 4322;

	/**
	 * This is not final, so the limit can be replaced at runtime and every reader then sees the
	 * new value.
	 */
	public static long MAX_MONEY_TRANFER = 400000;

	/**
	 * This is mutable and starts at 0, the same number as LOGIN below.
	 */
	public static int MINIGAME_POSITION = 0;
	public static final int LOGIN = 0;
	public static final int MENU = 1;
	public static final int ROOM = 2;
	public static final int CASINO = 3;

	/**
	 * DIACHI (3) and LANDANGNHAPCUOI (8) fill the gaps in the next group, so together the codes
	 * FULLNAME through SOLANGDTC use each index from 0 to 9 exactly once.
	 */
	public static final int DIACHI = 3;
	public static final int LANDANGNHAPCUOI = 8;

	public static final int FULLNAME = 0;
	public static final int GIOITINH = 1;
	public static final int SINHNHAT = 2;
	public static final int STATUS = 4;
	public static final int SOLANTHANG = 5;
	public static final int SOLANTHUA = 6;
	public static final int SOTIENMAX = 7;
	public static final int SOLANGDTC = 9;

	public static final int TABLE_KIM_CUONG = 0;
	public static final int TABLE_CHIP = 1;

	/**
	 * Room codes start at 1, not 0 like the table codes above, so they cannot index a two-element
	 * array directly.
	 */
	public static final int ROOMFREE = 1;
	public static final int ROOMVIP = 2;

	/**
	 * The result codes run from 0 to 5 with no gaps.
	 */
	public static final int RS_U = 0;
	public static final int RS_THANG = 1;
	public static final int RS_THANGTRANG = 2;
	public static final int RS_MOM = 3;
	public static final int RS_CONG = 4;
	public static final int RS_LUNG = 5;
	public static final float TIMEWIN = 1.5f;

	// ACTION
	public static final int AC_XEMBAI = 0;
	/**
	 * The action codes AC_XEMBAI through AC_RAISE each take one value from 0 to 8, so none can be
	 * mistaken for another.
	 */
	public static final int AC_BOLUOT = 1;
	public static final int AC_CHECK = 2;
	public static final int AC_THEO = 3;
	public static final int AC_CALL = 4;
	public static final int AC_UPBO = 5;
	public static final int AC_FOLD = 6;
	public static final int AC_TO = 7;
	public static final int AC_RAISE = 8;



	/**
	 * These are fixed Vietnamese display strings. The username and password labels start with two
	 * spaces, which show as padding wherever they are drawn.
	 */
	public static final String TXT_LOGIN = "Đăng nhập";
	public static final String TXT_REGISTER = "Đăng ký";
	public static final String TXT_USERNAME = "  Tên đăng nhập";
	public static final String TXT_PASSWORD = "  Mật khẩu";
	public static final String TXT_RE_PASSWORD = "  Nhập lại mật khẩu";
	public static final String TXT_FORGET_PASSWORD = "Quên mật khẩu?";
	public static final String TXT_INVENT_FRIEND = "Giới thiệu bạn chơi?";
	public static final String TXT_UPDATE_VERSION = "Cập nhật phiên bản?";
	public static final String TXT_TITLE1 = "Chơi vui nhận giải thưởng";
	public static final String TXT_RUTTIEN = "Rút lại $";

	public static final String TXT_XINCHO = "Xin chờ...";

	public static final String TXT_DANH = "Đánh";
	public static final String TXT_HA = "Hạ Phỏm";
	public static final String TXT_AN = "Ăn";
	public static final String TXT_BOC = "Bốc";
	public static final String TXT_SANSANG = "Sẵn sàng";
	public static final String TXT_BOSANSANG = "Bỏ sẵn sàng";
	public static final String TXT_BATDAU = "Bắt đầu";

	public static final String TXT_DOILUAT = "Đổi luật";

	/**
	 * Both free-room currency labels hold the same text, and so do the two VIP labels below.
	 */
	public static final String TXT_TIEN_FREE1 = "CHIP";
	public static final String TXT_TIEN_FREE2 = "CHIP";

	public static final String TXT_TIEN_VIP1 = "XU";
	public static final String TXT_TIEN_VIP2 = "XU";

	public static final String TXT_CHONBAI = "Chọn 1 trong 2 quân bài để mở: ";

	/**
	 * Each two-element array holds an English label at index 0 and a Vietnamese label at index 1,
	 * so callers pick a language by index. TXT_CALL_ANY and TXT_RAISE share the same index-1 text.
	 */
	public static final String[] TXT_DAT = { "Raise", "Đặt" };
	public static final String[] TXT_FOLD = { "Fold", "BỎ" };
	public static final String[] TXT_CHECK_FOLD = { "  Check/Fold",
		"  Xem bài/Bỏ" };
	public static final String[] TXT_CHECK = { "Check", "XEM" };
	public static final String[] TXT_CALL = { "Call", "THEO" };
	public static final String[] TXT_CALL_ANY = { "Call any", "TỐ" };
	public static final String[] TXT_RAISE = { "RAISE", "TỐ" };

	public static final String[] TXT_ALLIN = { "All in", "TẤT TAY" };
	public static final String[] TXT_DONGY = { "OK", "Đồng ý" };

	/**
	 * These shared flags start false, and nothing in this class resets them, so any code that sets
	 * one must clear it again.
	 */
	public static boolean onClickOk = false;
	public static boolean onClickDone = false;

	/**
	 * Nine hand-rank labels at indexes 0 to 8, ordered from the weakest poker hand to the
	 * strongest.
	 */
	public static final String[] TYPECARD = { "Mậu thầu", "Đôi", "Thú",
		"Sám cô", "Sảnh", "Thùng", "Cù lũ", "Tứ quý", "Thùng phá sảnh" };

	/**
	 * This field and those after it are mutable, except LINK_PREVIEW, so these shared display
	 * values can change at runtime.
	 */
	public static float speedCard = 0.25f;
	public static String LINK_PROVISION = "";
	public static String WARNING_PROVISION = "Vui lòng đồng ý điều khoản trước khi chơi. Xin Cảm ơn!";

	public static float CardToScale = 1.2f;
	public static String TXT_PhoneNumber = "0900000000";
	public static String TXT_Noti = "Chào mừng bạn đến với game bài uy tín";
	public static String linkForum = ""; // link diễn đàn
	public static String fanpage = "";
	public static String linkGame = "";
	public static final String LINK_PREVIEW = "http://upload.example/icon.png";

	/**
	 * The help text is built from concatenated pieces. Each line ends with a newline and bullet
	 * lines begin with a bullet and a tab, so the layout depends on how the showing widget renders
	 * tabs.
	 */
	public static String BAUCUA_HELP = "Cách chơi\n"
		+"•	Bước 1: chọn bàn và mệnh giá chơi. Bàn xu chọn mệnh giá xu, bàn chip chọn mệnh giá chip. người chơi có thể chơi nhiều cửa tại một thời điểm.\n"
		 + "•	Bước 2: chọn cửa đặt\n"
		+ "•	Bước 3: click button xác nhận để gửi giao dịch. Sau khi gửi xác nhận người chơi có thể tiếp tục đặt cửa. Sau khi đặt thêm click button xác nhận để gửi.\n"
		+"•	Bước 4: chờ kết quả và nhận tiền. Trong thời gian chờ, người chơi không thể chuyển bàn.\n"
		+"Trả tiền\n"
		+"Hệ thống mở bát, dựa vào kết quả 3 mặt của 3 xúc xắc để phân định thắng thua. Người chơi đặt cửa có kết quả giống với mặt xúc xắc sẽ thắng:\n"
		+"•	Xúc xắc về một biểu tượng: người chơi ăn được một lần tổng đặt \n"
		+"•	Xúc xắc về hai biểu tượng: người chơi ăn được hai lần tổng đặt\n"
		+"•	Xúc xắc về ba biểu tượng: người chơi ăn được ba lần tổng đặt\n"
		+"•	Đặc biệt người chơi có cơ hội nhận được 9 lần tổng đặt nếu giá trị nhân về x3 và kết quả ba biểu tượng.\n"
		+"luật X2,X3:  Trước khi gieo xúc xắc hệ thống sẽ chọn ngẫu nhiên giá trị x1,x2,x3 cho một cửa bất kì. Người chơi chọn đúng cửa được nhân lên theo số mặt xúc xắc trả về.\n";
}
