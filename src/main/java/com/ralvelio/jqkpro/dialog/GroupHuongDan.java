/*
 * Builds a rules guide inside a dialog: a horizontally scrolling row of nine game tabs above a
 * vertically scrolling, word-wrapped label that shows the rules for the selected tab. initGroup
 * creates every actor and fills two parallel arrays, mybtn and luatchoi, which share the indices 0
 * to 8. Every tab click and every setHuongDan call goes through resetButton(index), which gives
 * the chosen tab its disabled look as the selection mark, enables the other eight and loads
 * luatchoi[index] into the label. initGroup must run before setHuongDan, resetButton or
 * showAllButton, because those read both arrays. The close button and a click on the background
 * both call dialog.onHide.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The constructor only hands game and dialog to BaseGroup and builds nothing itself; every field
 * below stays null until initGroup runs.
 */
public class GroupHuongDan extends BaseGroup{


    /**
     * The nine game tabs plus the close button; each tab's click handler reads these fields when
     * the click happens, so a handler can refer to tabs that are assigned after it is created.
     */
    private MyButton btnTienlen,btnPhom,btnPoker,btnXito,btnLieng,btnBacay,btnMaubinh,btnClose;
    private ScrollPane pane_button;
    /**
     * Index-to-tab lookup used by resetButton and showAllButton: 0 Tienlen, 1 Phom, 2 Poker, 3
     * Xito, 4 Lieng, 5 Bacay, 6 Maubinh, 7 xocdia, 8 sam. The order must match luatchoi, or a tab
     * would show another game's rules.
     */
    private MyButton[]mybtn;
    /**
     * Single row that holds the nine tabs and is the content of pane_button.
     */
    private Table table;
    private Label lblhuongdan,lblContent;
    /**
     * Rule text per game, indexed exactly like mybtn; resetButton copies one entry into
     * lblContent.
     */
    private String[]luatchoi;
    private MyButton btn_sam,btn_xocdia;
    /**
     * Wraps lblContent so that long rule text can scroll vertically within a fixed 250-pixel-high
     * area.
     */
    private ScrollPane scrollPane;
    public GroupHuongDan(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }
    @Override
    public void initGroup() {
        // The full dialog background; it sets the group's size, and a click on it closes the
        // dialog the same way the close button does.
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The base ClickListener behaviour runs before the dialog is hidden.
                super.clicked(event, x, y);
                dialog.onHide();
            }
        });
        // Takes the group size from the background region, so every later position is measured
        // against the background, which stays at the group's origin (0,0).
        setSize(bkg.getWidth(), bkg.getHeight());
        // Centres the origin, so any scale or rotation applied to the group pivots around its
        // middle rather than its bottom-left corner.
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(bkg);
        Image bg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen"));
        // Inner panel is drawn on top of the background, inset 30 pixels from the left and 40 from
        // the bottom.
        bg.setPosition(30,40);
        addActor(bg);



//      Khởi tạo button
        TextureRegion chon = ResourceManager.shared().atlasTuanTu.findRegion("btn_default");
        TextureRegion kochon = ResourceManager.shared().atlasTuanTu.findRegion("btn_default_disable");

        // Poker is index 2. resetButton(2) already disables this tab, enables the rest and sets
        // the text; the setDisabled calls after it set the same nine states again, so the final
        // state is identical.
        btnPoker=new MyButton("POKER", chon, ResourceManager.shared().fonttahoma18,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(2);
                btnPoker.setDisabled(true,false);
                btnLieng.setDisabled(false,false);
                btnMaubinh.setDisabled(false,false);
                btnXito.setDisabled(false,false);
                btnBacay.setDisabled(false,false);
                btnTienlen.setDisabled(false,false);
                btnPhom.setDisabled(false,false);
                btn_xocdia.setDisabled(false,false);
                btn_sam.setDisabled(false,false);
            }
        };
        // Without an explicit disabled image, the selected tab would not look different from the
        // others.
        btnPoker.setImgDisable(new TextureRegionDrawable(kochon));
        // Liêng tab, index 4; it follows the same pattern as Poker, with itself as the only
        // disabled tab.
        btnLieng=new MyButton("LIÊNG", chon, ResourceManager.shared().fonttahoma18,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(4);
                btnPoker.setDisabled(false,false);
                btnLieng.setDisabled(true,false);
                btnMaubinh.setDisabled(false,false);
                btnXito.setDisabled(false,false);
                btnBacay.setDisabled(false,false);
                btnTienlen.setDisabled(false,false);
                btnPhom.setDisabled(false,false);
                btn_xocdia.setDisabled(false,false);
                btn_sam.setDisabled(false,false);
            }
        };
        btnLieng.setImgDisable(new TextureRegionDrawable(kochon));

        // Mậu binh tab, index 6.
        btnMaubinh=new MyButton("MẬU BINH", chon, ResourceManager.shared().fonttahoma18,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(6);
                btnPoker.setDisabled(false,false);
                btnLieng.setDisabled(false,false);
                btnMaubinh.setDisabled(true,false);
                btnXito.setDisabled(false,false);
                btnBacay.setDisabled(false,false);
                btnTienlen.setDisabled(false,false);
                btnPhom.setDisabled(false,false);
                btn_xocdia.setDisabled(false,false);
                btn_sam.setDisabled(false,false);
            }
        };
        btnMaubinh.setImgDisable(new TextureRegionDrawable(kochon));

        // Xì tố tab, index 3.
        btnXito=new MyButton("XÌ TỐ", chon, ResourceManager.shared().fonttahoma18,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(3);
                btnPoker.setDisabled(false,false);
                btnLieng.setDisabled(false,false);
                btnMaubinh.setDisabled(false,false);
                btnXito.setDisabled(true,false);
                btnBacay.setDisabled(false,false);
                btnTienlen.setDisabled(false,false);
                btnPhom.setDisabled(false,false);
                btn_xocdia.setDisabled(false,false);
                btn_sam.setDisabled(false,false);
            }
        };
        btnXito.setImgDisable(new TextureRegionDrawable(kochon));

        // Ba cây tab, index 5.
        btnBacay=new MyButton("BA CÂY", chon, ResourceManager.shared().fonttahoma18,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(5);
                btnPoker.setDisabled(false,false);
                btnLieng.setDisabled(false,false);
                btnMaubinh.setDisabled(false,false);
                btnXito.setDisabled(false,false);
                btnBacay.setDisabled(true,false);
                btnTienlen.setDisabled(false,false);
                btnPhom.setDisabled(false,false);
                btn_xocdia.setDisabled(false,false);
                btn_sam.setDisabled(false,false);
            }
        };
        btnBacay.setImgDisable(new TextureRegionDrawable(kochon));

        // Tiến lên tab, index 0, which is the first slot in both mybtn and luatchoi.
        btnTienlen=new MyButton("TIẾN LÊN", chon, ResourceManager.shared().fonttahoma18,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(0);
                btnPoker.setDisabled(false,false);
                btnLieng.setDisabled(false,false);
                btnMaubinh.setDisabled(false,false);
                btnXito.setDisabled(false,false);
                btnBacay.setDisabled(false,false);
                btnTienlen.setDisabled(true,false);
                btnPhom.setDisabled(false,false);
                btn_xocdia.setDisabled(false,false);
                btn_sam.setDisabled(false,false);
            }
        };
        // Looks up the same "btn_default_disable" region that kochon holds, so this tab ends up
        // with the same selected face as the others.
        btnTienlen.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default_disable")));

        // Phỏm tab, index 1.
        btnPhom=new MyButton("PHỎM", chon, ResourceManager.shared().fonttahoma18,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(1);
                btnPoker.setDisabled(false,false);
                btnLieng.setDisabled(false,false);
                btnMaubinh.setDisabled(false,false);
                btnXito.setDisabled(false,false);
                btnBacay.setDisabled(false,false);
                btnTienlen.setDisabled(false,false);
                btnPhom.setDisabled(true,false);
                btn_xocdia.setDisabled(false,false);
                btn_sam.setDisabled(false,false);
            }
        };
        btnPhom.setImgDisable(new TextureRegionDrawable(kochon));

        // Image-only button with no label or font; its handler just hides the dialog and does not
        // change the selected tab.
        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")){
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };

        // Sâm tab, index 8, which is the last slot in both arrays.
        btn_sam=new MyButton("SÂM", chon, ResourceManager.shared().fonttahoma18,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(8);
                btnPoker.setDisabled(false,false);
                btnLieng.setDisabled(false,false);
                btnMaubinh.setDisabled(false,false);
                btnXito.setDisabled(false,false);
                btnBacay.setDisabled(false,false);
                btnTienlen.setDisabled(false,false);
                btnPhom.setDisabled(false,false);
                btn_xocdia.setDisabled(false,false);
                btn_sam.setDisabled(true,false);

            }
        };
        btn_sam.setImgDisable(new TextureRegionDrawable(kochon));
        // Xóc đĩa tab, index 7. Note that the tab order in the table puts sam before xocdia, while
        // the array indices put xocdia at 7 and sam at 8.
        btn_xocdia=new MyButton("XÓC ĐĨA", chon, ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                resetButton(7);
                btnPoker.setDisabled(false,false);
                btnLieng.setDisabled(false,false);
                btnMaubinh.setDisabled(false,false);
                btnXito.setDisabled(false,false);
                btnBacay.setDisabled(false,false);
                btnTienlen.setDisabled(false,false);
                btnPhom.setDisabled(false,false);
                btn_xocdia.setDisabled(true,false);
                btn_sam.setDisabled(false,false);
            }
        };
        btn_xocdia.setImgDisable(new TextureRegionDrawable(kochon));

        // Sets Tiến lên as the selected tab for now; resetButton(2) at the end of initGroup
        // replaces this with Poker before the group is shown.
        btnPoker.setDisabled(false,false);
        btnLieng.setDisabled(false,false);
        btnMaubinh.setDisabled(false,false);
        btnXito.setDisabled(false,false);
        btnBacay.setDisabled(false,false);
        btnTienlen.setDisabled(true,false);
        btnPhom.setDisabled(false,false);
        btn_sam.setDisabled(false,false);
        btn_xocdia.setDisabled(false,false);
        // Tab order here sets the on-screen order (Poker, Liêng, Mậu binh, Xì tố, Ba cây, Tiến
        // lên, Phỏm, Sâm, Xóc đĩa). This order is separate from the mybtn indices that resetButton
        // uses.
        table=new Table();
        table.add(btnPoker).padRight(10);
        table.add(btnLieng).padRight(10);
        table.add(btnMaubinh).padRight(10);
        table.add(btnXito).padRight(10);
        table.add(btnBacay).padRight(10);
        table.add(btnTienlen).padRight(10);
        table.add(btnPhom).padRight(10);
        table.add(btn_sam).padRight(10);
        table.add(btn_xocdia).padRight(10);

        pane_button=new ScrollPane(table);
        // The first argument disables x scrolling and the second disables y scrolling, so the tab
        // row can only scroll sideways.
        pane_button.setScrollingDisabled(false,true);
        // The visible strip is 170 pixels narrower than the background and exactly one button
        // high, so tabs that do not fit must be reached by scrolling.
        pane_button.setSize(bkg.getWidth() -170 , btnTienlen.getHeight());
        // The strip is centred on the background and then shifted 20 pixels left; its bottom edge
        // sits 150 pixels below the background's top.
        pane_button.setPosition(bkg.getWidth() / 2 - pane_button.getWidth() / 2-20, bkg.getHeight() -150);
        addActor(pane_button);
        lblhuongdan = new Label("HƯỚNG DẪN", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        // Because bkg sits at (0,0), getX(Align.center) is half its width; the title is centred
        // there and placed 20 pixels below the top edge.
        lblhuongdan.setPosition(bkg.getX(Align.center) - lblhuongdan.getWidth() / 2, bkg.getY(Align.top) - lblhuongdan.getPrefHeight() - 20);
        lblhuongdan.setAlignment(Align.center);
        // The close button sits near the top-right corner, 30 pixels in from the right edge, on a
        // level 20 pixels lower than the title.
        btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() / 2 - 30, bkg.getY(Align.top) - lblhuongdan.getPrefHeight() - 40);
        // Starts with empty text; resetButton fills it in.
        lblContent = new Label("", ResourceManager.shared().lblStyleTahoma18);
        scrollPane=new ScrollPane(lblContent);
        // This pane is the reverse of pane_button: x scrolling is disabled and y scrolling is
        // enabled, so long rule text scrolls vertically only.
        scrollPane.setScrollingDisabled(true,false);
        // Width is background width minus 100 and height is a fixed 250; the pane is centred
        // horizontally with its bottom at y=55.
        scrollPane.setSize(bkg.getWidth() -100,250);
        scrollPane.setPosition(bkg.getX(Align.center)-scrollPane.getWidth()/2,55);
        // Matching the label width to the pane makes wrapping break lines at the pane's width;
        // text taller than 250 pixels is what the vertical scroll exposes.
        lblContent.setSize(scrollPane.getWidth(),scrollPane.getHeight());
        // The first argument aligns the text block within the label and the second aligns each
        // wrapped line, so text starts at the top-left.
        lblContent.setAlignment(Align.topLeft,Align.topLeft);
        lblContent.setColor(Color.WHITE);
        lblContent.setWrap(true);
        addActor(scrollPane);

        // Chains the tabs left to right with 5-pixel gaps, starting at x=115. They are already
        // children of table, so these coordinates are in the table's space.
        btnTienlen.setPosition(115,bkg.getY() + bkg.getHeight() - btnTienlen.getHeight() - 125);
        btnPhom.setPosition(btnTienlen.getX()+btnTienlen.getWidth()+5,btnTienlen.getY());
        btnPoker.setPosition(btnPhom.getX()+btnPhom.getWidth()+5,btnPhom.getY());
        btnXito.setPosition(btnPoker.getX()+btnPoker.getWidth()+5,btnPoker.getY());
        btnLieng.setPosition(btnXito.getX()+btnXito.getWidth()+5,btnXito.getY());
        btnBacay.setPosition(btnLieng.getX()+btnLieng.getWidth()+5,btnLieng.getY());
        btnMaubinh.setPosition(btnBacay.getX()+btnBacay.getWidth()+5,btnBacay.getY());
        btn_sam.setPosition(btnMaubinh.getX()+btn_sam.getWidth()+5,btnMaubinh.getY());
        btn_xocdia.setPosition(btn_sam.getX()+btn_xocdia.getWidth()+5,btn_sam.getY());

        // Fills the index map that resetButton and showAllButton iterate; it must hold all nine
        // tabs before resetButton(2) runs below.
        mybtn=new MyButton[9];
        mybtn[0]=btnTienlen;
        mybtn[1]=btnPhom;
        mybtn[2]=btnPoker;
        mybtn[3]=btnXito;
        mybtn[4]=btnLieng;
        mybtn[5]=btnBacay;
        mybtn[6]=btnMaubinh;
        mybtn[7] = btn_xocdia;
        mybtn[8] = btn_sam;
        // Title and close button are added last, so they draw above the background and both scroll
        // panes.
        addActor(lblhuongdan);
        addActor(btnClose);
        // Nine entries, one per mybtn slot. Each "\n" inside a string is a hard line break, and
        // the label also wraps at the pane width.
        luatchoi=new String[9];
        // Index 0, shown by the Tiến lên tab.
        luatchoi[0]="Rác : là những lá bài riêng lẻ không thể kết hợp với lá bài còn lại. Một lá bài rác chỉ có thể được mang ra đánh thắng một lá bài rác khác khi nó có giá trị cao hơn lá bài kia, hoặc cùng giá trị với bài kia nhưng có nước bài cao hơn\n" +
                "Đôi : 2 quân bài có cùng giá trị như nhau. Đôi bài đánh thắng một đôi bài khác khi nó có giá trị cao hơn đôi bài kia, hoặc cùng giá trị với đôi bài kia nhưng có nước bài cao hơn.\n" +
                "Sám cô (Bộ ba) : 3 quân bài cùng giá trị như nhau. Sám cô có thể đánh thắng một Sám cô khác khi nó có giá trị cao hơn Sám cô kia, hoặc cùng giá trị với Sám cô kia nhưng có nước bài cao hơn.\n" +
                "Sảnh: 3 quân bài hay nhiều quân bài hợp thành một dãy số liên tiếp. Một Sảnh có thể đánh thắng một Sảnh khác khi nó có giá trị cao hơn Sảnh kia, hoặc cùng giá trị với Sảnh kia nhưng có nước bài cao hơn.\n" +
                "Tập hợp đặc biệt: Tứ quý :4 quân bài cùng giá trị như nhau. Một Tứ quý có thể đánh thắng một Tứ quý khác khi nó có giá trị cao hơn Tứ quý kia.\n" +
                "3 Đôi thông : 6 quân bài hợp thành một dãy liên tiếp của 3 đôi. 3 Đôi thông có thể đánh thắng 3 Đôi thông khác khi nó có giá trị cao hơn 3 Đôi thông kia, hoặc cùng giá trị với 3 Đôi thông kia nhưng có nước bài cao hơn.\n" +
                "4 Đôi thông: 8 quân bài hợp thành một dãy liên tiếp của 4 đôi.Cách thắng cũng giống như 3 Đôi thông." +
                " 5 Đôi thông: 10 quân bài hợp thành một dãy liên tiếp của 5 đôi.Cách thắng cũng giống như 3 Đôi thông." +
                " 6 Đôi thông: 12 quân bài hợp thành một dãy liên tiếp của 6 đôi. Cách thắng cũng giống như 3 Đôi thông.\n" +
                "Những kết hợp đặc biệt này có khả năng đánh thắng (thường gọi là chặt lá bài(hay kết hợp) lớn nhất là 2 (thường gọi Heo):\n" +
                "* 3 Đôi thông được chặt một heo, và chặt chồng lên 3 đôi thông nhỏ hơn nó (nhưng phải theo vòng chơi).\n" +
                "* Tứ quý được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông bất kì, chặt chồng lên tứ quý nhỏ hơn nó (nhưng phải theo vòng chơi).\n" +
                "* 4 Đôi thông được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông, chặt chồng lên tứ quý, chặt chồng lên 4 đôi thông nhỏ hơn nó (tự do, không phải theo vòng chơi).\n" +
                "* Chặt chồng cuối cùng là tổng kết tất cả các hành vi chặt trước đó. Người bị chặt sau cùng sẽ phải chịu toàn bộ tiền chặt.";
        // Index 1, shown by the Phỏm tab.
        luatchoi[1]="Một người có 10 quân và những người còn lại nhận 9 quân bài. Phần còn lại của bộ bài đặt vào giữa bàn\n" +
                "Người đi đầu (người có 10 quân) bỏ đi 1 lá bài rác trên tay của mình. Người kế tiếp có thể ăn lá bài đó nếu nó có thể hợp với bài trên tay thành một phỏm.\n" +
                "Nếu người kế tiếp không thể ăn hay không muốn ăn lá bài rác người tay trên đánh xuống, người đó phải nhận thêm 1 lá bài từ bộ bài ở giữa bàn.\n" +
                "Ván bài kết thúc khi có một người ù (Số lá bài trên tay người chơi có thể sắp xếp thành phỏm và không thừa lá bài nào, hoặc tương đương với sau khi hạ hết phỏm người đó còn 0 điểm).\n" +
                "Nếu không có ai ù, ván bài sẽ kết thúc sau 4 vòng đánh. Trước khi vứt đi lá bài rác trong vòng 4, người chơi cần trình tất cả những phỏm mình có cho mọi người biết.";
        // Index 2, shown by the Poker tab; this is also the text visible when the guide first
        // opens.
        luatchoi[2]="Bắt đầu mỗi ván bài, mỗi người chơi sẽ được chia 2 lá bài, người chơi chỉ có thể thấy 2 lá bài của mình, chúng được gọi là hole card.\n" +
                "- Sau đó lần lượt 5 lá bài tiếp theo sẽ được chia làm ba đợt và hiển thị trên bàn, 5 lá này đều được mở ra và mọi người đều có thể thấy nó, và chúng được gọi là community card. Đợt chia bài community cards đầu tiên sẽ là 3 lá, đợt thứ 2 và đợt chia cuối cùng, mỗi đợt là 1 lá. Và qua mỗi đợt đó, người chơi sẽ có quyền đặt cược, như vậy tính cả vòng đầu tiên, khi chỉ mới có 2 lá bài, là tổng cộng sẽ có 4 vòng cược cho các người chơi, các vòng này được gọi là betting round.";
        // Index 3, shown by the Xì tố tab.
        luatchoi[3]="Game sử dụng bộ bài 52 lá (từ bộ tứ 7 đến bộ tứ A).\n" +
                "+ Thứ tự đánh bài ngược chiều kim đồng hồ\n" +
                "+ Sau khi bắt đầu, bài sẽ được chia cho mỗi người trong phòng 2 cây và mỗi người sẽ được quyền lựa chọn 1 lá bài ngửa ra, còn 1 lá úp xuống\n" +
                "+ Tố tất cả: cược tất cả tiền bạn có. Số tiền này không vượt quá mức cược tối đa.\n" +
                "+ Theo: Khi bạn nhấn Theo, bạn sẽ cược thêm số tiền bằng với số tiền người trước đã Tố.\n" +
                "+ Úp bỏ: Trong trường hợp bài của bạn quá yếu so với đối phương hoặc bạn muốn bỏ cuộc, bạn có thể sử dụng nút Úp bỏ. Lúc này bạn sẽ bị mất số gold mà mình đã đặt cược.\n" +
                "+ Sau khi mỗi người đã có đủ 5 lá, người có bộ bài lớn nhất sẽ là người thắng\n" +
                "+ Trong trường hợp hai người chơi có bộ bài giống hệt nhau về số, trật tự chất của bài Bridge sẽ quyết định: Bích > Cơ > Rô > Tép/Chuồn";
        // Index 4, shown by the Liêng tab.
        luatchoi[4]="Phải có ít nhất từ 2 người chơi để tham gia chơi Liêng. Trước khi chia bài, tất cả người chơi sẽ bỏ ra một số tiền bằng nhau (Tiền sàn).\n" +
                "- Mỗi người chơi sẽ được chia 3 lá và ba lá bài này đối thủ không hề biết trước.\n" +
                "- Sau đó người chơi bắt đầu đặt cược. Chỉ có một vòng cược duy nhất.\n" +
                "- Sau khi mọi người đặt tiền cược, người nào có bộ bài mang giá trị cao nhất sẽ là người thắng cuộc.\n";
        // Index 5, shown by the Ba cây tab.
        luatchoi[5]="Bộ bài Game 3 cây Online gồm 36 cây sau khi loại bỏ các quân bài 10, J(bồi), Q(đầm), K(già).\n" +
                "- Số lượng người chơi giới hạn: từ 2 đến 12 người.\n" +
                "- Sau khi người chơi đặt cược, ván bài được bắt đầu.\n" +
                "- Mỗi người chơi được chia lần lượt 3 quân bài ngẫu nhiên, tính tổng điểm 3 lá bài và trừ đi bội số của 10 (lấy phân lẻ) làm kết quả so sánh.\n" +
                "- Nếu điểm bằng nhau sẽ so sánh từng quân bài của hai bên. Trước tiên là so theo chất theo thứ tự Rô, Cơ, Tép, Bích. Sau đó so theo con số của chất, lớn ăn bé. Trường hợp đặc biệt, bài có Át rô là bài có chất cao nhất\n";
        // Index 6, shown by the Mậu binh tab.
        luatchoi[6]="Người chơi có 65s để sắp xếp bài của mình trước khi đọ bài với những người chơi còn lại trong ván chơi đánh bài mậu binh.\n" +
                " Mỗi người chơi sẽ được chia 13 lá bài, được chia thành 3 chi. Chi đầu và giữa gồm 5 lá bài. Chi cuối gồm 3 lá bài.\n" +
                " Yêu cầu người chơi đánh bài mậu binh phải sắp xếp sao cho chi trước mạnh hơn chi sau. Nếu người chơi đánh bài không tuân thủ đúng quy tắc rất dễ bị hệ thống đánh dấu là Binh Lủng tương đương với ván bài sập làng.";

        // Index 7, shown by the Xóc đĩa tab; the "xxx" placeholders are part of the displayed
        // text.
        luatchoi[7]=" Luật chơi xóc đĩa:\n" +
                "1. Hệ thống làm nhà cái:\n" +
                "Người chơi vào bàn, nhà cái sẽ xóc đĩa, trong khoảng thời gian 20s người chơi có thể đặt cược vào các cửa:\n" +
                "+ Chẵn (1x1)\n" +
                "+ Lẻ (1x1)\n" +
                "+ Tứ chẵn (1x10)\n" +
                "+ Tứ lẻ (1x10)\n" +
                "+ 3 trắng 1 đỏ (1x3)\n" +
                "+ 3 đỏ 1 trắng (1x3).\n" +
                "- Thế nào là chẵn: Kết quả có 2 vị (xúc xắc) úp và 2 vị ngửa hoặc 4 vị úp hoặc 4 vị ngửa. Có thể phân biệt úp, ngửa bằng màu sắc của con xúc xắc.\n" +
                "- Thế nào là lẻ: Kết quả có 1 con úp, 3 con ngửa hoặc 1 con ngửa, 3 con úp.\n" +
                "2. Người chơi làm nhà cái:\n" +
                "- 20s đầu tiên: hệ thống sẽ xóc dĩa, để cho người chơi đặt cược, hủy cược, đặt gấp đôi, chọn mức cược.\n" +
                "- 10s tiếp theo là thời gian dành cho người chơi là nhà cái có thể chọn 1 trong các lựa chọn sau: bán cửa chẵn, bán cửa lẻ, cân hết.\n" +
                "Như nào gọi là bán cửa chẵn, bán cửa lẻ, cân hết???\n" +
                "+ Bán cửa chẵn/lẻ là: nhà cái bán hết cửa lẻ để trả lại tiền cho người chơi, không ôm cửa đó nữa. Trong trường hợp về cửa đó cũng không được ăn.\n" +
                "+ Cân hết: nhà cái cân hết nghĩa là: số tiền cược của người chơi cùng đặt vào cửa nào không về nhà cái sẽ được thu hết, số tiền ở cửa thắng thì trả cho người chơi.\n" +
                "- Trường hợp tổng số tiền thắng/thua trong ván vượt quá số tiền của nhà cái đang có thì nhà cái chỉ được nhận/mất đi số tiền mà nhà cái đang có. Số tiền còn lại hệ thống sẽ tự cân.\n" +
                "- Khi số tiền của người chơi làm nhà cái nhỏ hơn số tiền min để làm nhà cái, thì người chơi đó sẽ không được làm nhà cái nữa và nhận được alert thông báo: “bạn không đủ tiền để làm nhà cái, cần ít nhất xxx tiền để làm nhà cái của bàn cược xxx Vàng";
        // Index 8, shown by the Sâm tab; it starts with a blank line, and the "\t" characters
        // indent the payout lines.
        luatchoi[8]="\n" +
                "1. Sơ lược về game:\n" +
                "Sâm là game bài dành cho 2-4 người chơi. Mỗi người sẽ được chia 10 lá bài. Ván bài kết thúc khi có một người hết bài, người thắng ăn hết tiền của những người còn lại.\n" +
                "Trong game Sâm bộ bài không phân biệt chất Cơ, Rô, Tép, Bích.\n" +
                "Bộ bài có giá trị bé đến lớn như sau: 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. 3 là bé nhất, 2 là lớn nhất.\n" +
                "\n" +
                "Các bộ bài trong game Sâm:\n" +
                "-Đôi: 2 quân bài cùng giá trị: 33, 44, 77\n" +
                "-Xám cô:3 cây cùng giá trị: 777\n" +
                "-Sảnh: Có 3 cây trở lên có giá trị liên tiếp: 345, 5678\n" +
                "-Tứ quý: 4 cây cùng giá trị\n" +
                "Chủ bàn sẽ là người đánh trước, nếu không có ai báo sâm. Từ ván thứ 2 trở đi, người thắng ván trước sẽ được đánh trước. Lượt chơi theo ngược chiều kim đồng hồ. Bắt đầu ván bài người chơi được quyền báo Sâm.\n" +
                "\n" +
                "2. Cách đánh\n" +
                "\n" +
                "Những ngươi chơi khác sẽ chặt để cướp lượt hoặc thôi bỏ lượt. Khi người chơi đánh ra 1 lá bài/1 bộ bài, người chơi tiếp theo sẽ phải chặt bằng 1 lá bài/1 bộ bài có giá trị mạnh hơn. Người nào thắng ở lượt đó sẽ bắt đầu đánh lượt mới. Người chơi đã bỏ lượt có thể đánh tiếp nếu chặt được 2.\n" +
                "Người hết bài đầu tiên sẽ thắng.\n" +
                "\n" +
                "3. Luật chặt\n" +
                "Các loại bài giá trị lớn hơn, có thể chặt các loại bài nhỏ hơn\n" +
                "Sảnh QKA,JQKA là lớn nhất. Không có sảnh KA2, QKA2,...\n" +
                "Trường hợp đặc biệt: Tứ quý>2\n" +
                "\n" +
                "4. Báo Sâm\n" +
                "Sau khi chia bài người chơi có thế lựa chọn báo Sâm. Người báo Sâm nhanh nhất sẽ được đánh đầu tiên.\n" +
                "Người báo Sâm, nếu có thể đánh hết lá bài mà không bị ai chặn thì sẽ báo Sâm thành công.\n" +
                "Nếu người báo Sâm bị chặn trước khi hết bài thì sẽ báo Sâm không thành công.\n" +
                "Nếu không báo Sâm thì lượt chơi sẽ bắt đầu từ nhà cái như bình thường.* Tỉ Lệ Tính Tiền Các Cược Đặc Biệt Như Sau:\n" +
                "\t- Tứ quý chặt 2 = 10 lá \n" +
                "\t- Thối 2  nhân 10 lá + số cây bài bình thường trên tay  \n" +
                "\t- Thối tứ quý nhân 20 lá + số cây bài bình thường trên tay\n";

        // Makes Poker the starting selection and loads its rules. This call has to come last,
        // because it reads both mybtn and luatchoi.
        resetButton(2);
    }
    /**
     * Public way to open the guide on a given game, using the mybtn numbering (for example 5 for
     * Ba cây). It does no range check of its own.
     */
    public void setHuongDan(int index){
        resetButton(index);
    }

    /**
     * Enables every tab except the one at index and disables that one to mark it as selected, then
     * loads its rules into lblContent. For example, index 4 disables btnLieng, enables the other
     * eight and shows luatchoi[4]. An index outside 0..8 leaves all tabs enabled and then throws
     * ArrayIndexOutOfBoundsException when luatchoi is read.
     */
    public void resetButton(int index){

        for(int i=0;i<mybtn.length;i++){
            if(i!=index) mybtn[i].setDisabled(false,false);
            else mybtn[i].setDisabled(true,false);
        }
        // Replaces the whole label text; the label is fixed at the pane's width, so the new text
        // wraps to the same width.
        lblContent.setText(luatchoi[index]);
    }

    /**
     * Shows or hides only the nine tabs in mybtn; the close button, title, tab strip and rule text
     * keep their visibility. Changing visibility does not change which tab is selected.
     */
    public void showAllButton(boolean show) {
        for (int i = 0; i < mybtn.length; i++) {
            mybtn[i].setVisible(show);
        }
    }
}
