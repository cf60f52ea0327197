/*
 * Builds one shared store of the game's graphics, fonts, sounds and widget styles in two phases.
 * load queues every atlas, skin, sound, music and font file on a libGDX AssetManager, and at once
 * slices the card sheet and reads the loading texture. Once the manager has finished loading,
 * getResource takes each asset out, hands the sounds and music to BaseInfo.gI(), and fills the
 * public fields with sprites, sliced frame arrays, label styles, text field styles and keyboard
 * button styles. Callers reach everything through shared(), and getResource has to follow both
 * load and the manager's completion.
 */
package com.ralvelio.jqkpro.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.component.MyTextFieldTextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Holds every asset as a public mutable field that other code reads directly; until getResource
 * has run, most fields are null and the pre-sized arrays hold only null slots.
 */
public class ResourceManager {
    /**
     * Backing instance for shared(); it stays null until the first call.
     */
    private static ResourceManager _shared;
    public TextureAtlas atlasVuaBai,atlasTuanTu;
    public TextureAtlas atlasKeyBoard;
    public Sprite background,backgroundDialog,logo,bkgPassword,sangtren,bkgUsername;
    public BitmapFont fontmoneydo,fontmoneyvang,fontarial14,fontarial18,fontarial15;
    public BitmapFont fonttahoma12,fonttahoma14,fonttahoma16,fonttahoma18,fonttahoma20,fonttahoma22,fonttahoma24,fontCongtien,font_taixiu,font_xeng;
    public NinePatch bkgChatLeft,bkgChatRight;
    /**
     * Two-dimensional arrays come from TextureRegion.split, indexed [row][column] over a sheet cut
     * into equal cells; cardRegions is filled in load, the others in getResource.
     */
    public TextureRegion[][] cardRegions,avataRegions,xucXacRegions,typecardRegions,checkRegions,thangRegions,actionRegions,xucXacAnimationRegions,chipRegions;
    /**
     * card holds 53 entries: indices 0 to 51 are cells of the card sheet taken row by row, and 52
     * is a separate region.
     */
    public TextureRegion[] card,avatars,chiRegions,thangTrangRegions,chip_bayXD;
    public TextureRegion xepXongRegion,sap3ChiRegion;
    public TextureRegion bkgtable,bkglogin;
    public TextureRegion chat,khungdaugia,khungicongame,dialogketqua,bkgrow2,khungchonphong,dtht2,dtht3,bkgchongame,bkg_noti;

    public Skin skin,skinThanbai,skinKeyboard;

    public Label.LabelStyle lblStyleArial14,lblStyleArial18,lblStyleMoneyRed,lblStyleMoneyYellow,lblStyle_TaiXiu,lblStyleDam;
    public Label.LabelStyle lblStyleTahoma12,lblStyleTahoma14,lblStyleTahoma16,lblStyleTahoma18,lblStyleTahoma20,lblStyleTahoma22,lblStyleTahoma24;
    public Label.LabelStyle styleCongtien,lblStyle_TaiXiu12,lblFont_xeng;
    public MyTextField.TextFieldStyle txtStyleLogin,txtStylePass,txtStyleTaoBan,txtStyleKeyBoard,txtStyleChat,txtStyleNhapSDT,txtStyleNapTheCao,txtStyleChuyenXu;
    public MyTextFieldTextArea.TextFieldStyle txtStyleChatMess,txtStyleFonttahoma20;
    public TextButton.TextButtonStyle styleNormalKeyboard, stylePopupkeyboard,styleSpecialKeyboard,styleSpaceKeyboard,styleSpecialKeyboard1;
    public Texture bgGame;
    public Color colorFontNew;
    public TextureRegion banpoker;
    /**
     * These arrays are allocated here, so the arrays themselves exist before getResource, but
     * their slots stay null until it fills them; tengame gets 11 images and typecards 9.
     */
    public TextureRegionDrawable[] tengame=new TextureRegionDrawable[11];
    public TextureRegionDrawable[] typecards=new TextureRegionDrawable[9];
    public TextureRegion[] waiting,matcuoi;
    /**
     * Each short array of two holds one frame twice, and its companion array holds the numbered
     * frames that follow it; loadDaocu fills both, and its writes must stay within these declared
     * sizes.
     */
    public TextureRegion[] bia=new TextureRegion[2], bia_chuc=new TextureRegion[3];
    public TextureRegion[] ca_chua=new TextureRegion[2], ca_chua_vo=new TextureRegion[3];
    public TextureRegion[] dep=new TextureRegion[2], dep_nem=new TextureRegion[2];
    public TextureRegion[] hoa_hong=new TextureRegion[2], hoa_hong_bay=new TextureRegion[11];
    public TextureRegion[] luu_dan=new TextureRegion[2], luu_dan_no=new TextureRegion[17];
    public TextureRegion[] trung=new TextureRegion[2], trung_vo=new TextureRegion[4];
    public BitmapFont font_taixiu12,fontDam,font_xeng_money,font_time;
    public Label.LabelStyle lblFont_xeng_money;
    public TextureRegion txt_do,txt_trang;


    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers see the fields that load and getResource fill.
     */
    public static ResourceManager shared(){
        if(_shared == null){
            _shared = new ResourceManager();
        }
        return _shared;
    }
    /**
     * Only queues the assets: AssetManager loads them while its update or finishLoading is called,
     * so nothing queued here can be read until the manager reports done. The card sheet and the
     * loading texture are read at once from internal files, so bgGame can be drawn during loading
     * and cardRegions is ready before getResource.
     */
    public void load(AssetManager assetManager){
        assetManager.load("main/thanbai.atlas", TextureAtlas.class);
        assetManager.load("main/vuabai.atlas", TextureAtlas.class);
        assetManager.load("main/keyboard/image.atlas", TextureAtlas.class);
        // A Skin loaded through the manager takes the atlas with the same base name as its JSON
        // file by default, which is why each skin's atlas is queued beside it.
        assetManager.load("main/thanbai.json", Skin.class);
        assetManager.load("main/keyboard/image.json", Skin.class);
        assetManager.load("data/uiskin.atlas", TextureAtlas.class);
        assetManager.load("data/uiskin.json", Skin.class);
        assetManager.load("main/sounds/alert.mp3", Sound.class);
        assetManager.load("main/sounds/bgmusic.mp3", Music.class);
        assetManager.load("main/sounds/chiabai.mp3", Sound.class);
        assetManager.load("main/sounds/countdown.mp3", Music.class);
        assetManager.load("main/sounds/lose.mp3", Sound.class);
        assetManager.load("main/sounds/message.mp3", Sound.class);
        assetManager.load("main/sounds/timecount.mp3", Music.class);
        assetManager.load("main/sounds/totatca.mp3", Sound.class);
        assetManager.load("main/sounds/win.mp3", Sound.class);
        assetManager.load("main/keyboard/fx_standard.wav", Sound.class);
        assetManager.load("main/keyboard/fx_delete.wav", Sound.class);
        assetManager.load("main/keyboard/fx_spacebar.wav", Sound.class);
        assetManager.load("main/sounds/xoc_dia.MP3", Sound.class);
        assetManager.load("main/sounds/cuocnhieuxu.mp3", Sound.class);
        assetManager.load("main/sounds/thoigiancho.mp3", Sound.class);
        assetManager.load("main/music/knock.mp3", Sound.class);
        assetManager.load("main/sounds/xeng_money.mp3", Sound.class);
        assetManager.load("main/sounds/click.mp3", Sound.class);
        assetManager.load("main/sounds/u.mp3", Sound.class);
        // One parameter object is shared by every font queued below; it sets only the minification
        // filter, and getResource later sets both filters on each font texture.
        BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
        param.minFilter = Texture.TextureFilter.Linear;
        assetManager.load("font/fontmoney.fnt", BitmapFont.class,param);
        assetManager.load("font/moneyden.fnt", BitmapFont.class,param);
        assetManager.load("font/moneyvang.fnt", BitmapFont.class,param);
        assetManager.load("font/fontarial/arial14.fnt", BitmapFont.class,param);
        assetManager.load("font/fontarial/arial18.fnt", BitmapFont.class, param);
        assetManager.load("font/fonttahoma/tahoma12.fnt", BitmapFont.class, param);
        assetManager.load("font/fonttahoma/tahoma14.fnt", BitmapFont.class,param);
        assetManager.load("font/fonttahoma/tahoma16.fnt", BitmapFont.class,param);
        assetManager.load("font/fonttahoma/tahoma18.fnt", BitmapFont.class,param);
        assetManager.load("font/fonttahoma/tahoma20.fnt", BitmapFont.class,param);
        assetManager.load("font/fonttahoma/tahoma22.fnt", BitmapFont.class,param);
        assetManager.load("font/fonttahoma/tahoma24.fnt", BitmapFont.class,param);
        assetManager.load("font/congtien.fnt", BitmapFont.class,param);

        // Read directly rather than through the manager, so this texture is not tracked by the
        // manager.
        Texture tmpcard = new Texture(Gdx.files.internal("main/cardall.png"));
        tmpcard.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion tmpRegion = new TextureRegion(tmpcard);
        // Cuts the sheet into a 13-column by 5-row grid; a 1300 by 500 pixel sheet gives 100 by
        // 100 cells, and cardRegions[row][column] is one card. Integer division drops any leftover
        // pixels at the right and bottom edges.
        cardRegions = tmpRegion.split(tmpRegion.getRegionWidth()/13, tmpRegion.getRegionHeight()/5);
        // Available as soon as load returns, ahead of every queued asset, so it can be drawn while
        // loading runs.
        bgGame= new Texture(Gdx.files.internal("data/loading.png"));
    }


    /**
     * Must run only after the manager has finished every asset queued by load, because
     * AssetManager.get throws for an asset that is not yet loaded; it also needs cardRegions from
     * load. Steps run in dependency order: atlases and fonts are fetched first, then the sprites,
     * frame arrays and styles built from them.
     */
    public void getResource(AssetManager assetManager){
        // Sounds and music are stored on BaseInfo.gI() rather than here. Each path must match the
        // string passed in load exactly, including the uppercase extension of xoc_dia.MP3.
        BaseInfo.gI().media_alert = (Sound) assetManager.get("main/sounds/alert.mp3");
        BaseInfo.gI().media_bg_music = (Music) assetManager.get("main/sounds/bgmusic.mp3");
        BaseInfo.gI().media_chiabai = (Sound) assetManager.get("main/sounds/chiabai.mp3");
        BaseInfo.gI().media_countdown = (Music) assetManager.get("main/sounds/countdown.mp3");
        BaseInfo.gI().media_thua = (Sound) assetManager.get("main/sounds/lose.mp3");
        BaseInfo.gI().media_message = (Sound) assetManager.get("main/sounds/message.mp3");
        BaseInfo.gI().media_timecount = (Music) assetManager.get("main/sounds/timecount.mp3");
        BaseInfo.gI().media_to = (Sound) assetManager.get("main/sounds/totatca.mp3");
        BaseInfo.gI().media_thang = (Sound) assetManager.get("main/sounds/win.mp3");
        BaseInfo.gI().media_keyboardNormal = (Sound) assetManager.get("main/keyboard/fx_standard.wav");
        BaseInfo.gI().media_keyboardDelete = (Sound) assetManager.get("main/keyboard/fx_delete.wav");
        BaseInfo.gI().media_keyboardSpase = (Sound) assetManager.get("main/keyboard/fx_spacebar.wav");
        BaseInfo.gI().media_clickbutton = (Sound) assetManager.get("main/sounds/click.mp3");
        BaseInfo.gI().media_u = (Sound) assetManager.get("main/sounds/u.mp3");
        BaseInfo.gI().xocdia= (Sound) assetManager.get("main/sounds/xoc_dia.MP3");
        BaseInfo.gI().cuocnhieuxu= (Sound) assetManager.get("main/sounds/cuocnhieuxu.mp3");
        BaseInfo.gI().thoigiancho=(Sound) assetManager.get("main/sounds/thoigiancho.mp3");
        BaseInfo.gI().vaoban=(Sound) assetManager.get("main/music/knock.mp3");
        BaseInfo.gI().money=(Sound) assetManager.get("main/sounds/xeng_money.mp3");
        // The next statement replaces this value, so colorFontNew holds Color.WHITE once the
        // method has run.
        colorFontNew = new Color(0xffeb80ff);
        colorFontNew = Color.WHITE;

        // atlasTuanTu must be assigned before matcuoi, the sprites, loadAvata and loadDaocu, which
        // all look up regions in it.
        atlasTuanTu = (TextureAtlas) assetManager.get("main/thanbai.atlas");
        atlasVuaBai = (TextureAtlas) assetManager.get("main/vuabai.atlas");
        atlasKeyBoard=(TextureAtlas) assetManager.get("main/keyboard/image.atlas");
        // Each font texture gets Linear filtering for both shrinking and enlarging, so scaled text
        // is smoothed rather than blocky.
        fontmoneydo=(BitmapFont)assetManager.get("font/moneyden.fnt");
        fontmoneydo.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontmoneyvang=(BitmapFont)assetManager.get("font/moneyvang.fnt");
        fontmoneyvang.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontarial14=(BitmapFont)assetManager.get("font/fontarial/arial14.fnt");
        fontarial14.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontarial18=(BitmapFont)assetManager.get("font/fontarial/arial18.fnt");
        fontarial18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The tahoma fonts are fetched in a different order than they were queued; get needs only
        // that each path is loaded, not any order.
        fonttahoma16=(BitmapFont)assetManager.get("font/fonttahoma/tahoma16.fnt");
        fonttahoma16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fonttahoma12=(BitmapFont)assetManager.get("font/fonttahoma/tahoma12.fnt");
        fonttahoma12.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fonttahoma14=(BitmapFont)assetManager.get("font/fonttahoma/tahoma14.fnt");
        fonttahoma14.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fonttahoma18=(BitmapFont)assetManager.get("font/fonttahoma/tahoma18.fnt");
        fonttahoma18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fonttahoma20=(BitmapFont)assetManager.get("font/fonttahoma/tahoma20.fnt");
        fonttahoma20.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fonttahoma22=(BitmapFont)assetManager.get("font/fonttahoma/tahoma22.fnt");
        fonttahoma22.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fonttahoma24=(BitmapFont)assetManager.get("font/fonttahoma/tahoma24.fnt");
        fonttahoma24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // skin just below is built straight from the file instead of taken from the manager, so it
        // is a separate instance from the Skin the manager loaded for the same path.
        skinThanbai =  assetManager.get("main/thanbai.json");
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        // Index i maps to region name "a" + (i + 1), so matcuoi[0] is a1 and matcuoi[29] is a30;
        // findRegion returns null for a missing name, leaving that slot null.
        matcuoi=new TextureRegion[30];
        for (int i=0;i<matcuoi.length;i++){
            matcuoi[i]= atlasTuanTu.findRegion("a" + (i + 1));
        }
        skinKeyboard= assetManager.get("main/keyboard/image.json");
        // The keyboard skin's default-font gets the same Linear filtering as the loose fonts
        // above.
        skinKeyboard.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backgroundDialog=atlasTuanTu.createSprite("bkg_noti");
        // All five keyboard button styles use fonttahoma24 and differ only in font color and
        // up/down drawables; the popup style uses one drawable for both states, so a press shows
        // no change.
        styleNormalKeyboard = new TextButton.TextButtonStyle();
        styleNormalKeyboard.fontColor = Color.BLACK;
        styleNormalKeyboard.font = fonttahoma24;
        styleNormalKeyboard.downFontColor = Color.BLACK;
        styleNormalKeyboard.down = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_keyboard_key_pressed"));
        styleNormalKeyboard.up = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_keyboard_key_normal"));

        stylePopupkeyboard = new TextButton.TextButtonStyle();
        stylePopupkeyboard.fontColor = Color.WHITE;
        stylePopupkeyboard.font = fonttahoma24;
        stylePopupkeyboard.downFontColor = Color.WHITE;
        stylePopupkeyboard.down = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_popup_key"));
        stylePopupkeyboard.up = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_popup_key"));

        styleSpecialKeyboard = new TextButton.TextButtonStyle();
        styleSpecialKeyboard.fontColor = Color.BLACK;
        styleSpecialKeyboard.font = fonttahoma24;
        styleSpecialKeyboard.downFontColor = Color.BLACK;
        styleSpecialKeyboard.down = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_special_key_pressed"));
        styleSpecialKeyboard.up = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_special_key_normal"));

        styleSpaceKeyboard = new TextButton.TextButtonStyle();
        styleSpaceKeyboard.fontColor = Color.BLACK;
        styleSpaceKeyboard.font = fonttahoma24;
        styleSpaceKeyboard.downFontColor = Color.BLACK;
        styleSpaceKeyboard.down = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btnSpace_keyboard_key_pressed"));
        styleSpaceKeyboard.up = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btnSpace_keyboard_key_normal"));

        styleSpecialKeyboard1 = new TextButton.TextButtonStyle();
        styleSpecialKeyboard1.fontColor = Color.BLACK;
        styleSpecialKeyboard1.font = fonttahoma24;
        styleSpecialKeyboard1.downFontColor = Color.BLACK;
        // The pressed image is the normal key's pressed image; only the released image differs
        // from styleNormalKeyboard.
        styleSpecialKeyboard1.down = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_keyboard_key_pressed"));
        styleSpecialKeyboard1.up = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_keyboard_key_normal1"));

        // This sprite comes from atlasVuaBai, the atlas loaded from main/vuabai.atlas, while the
        // sprites that follow come from atlasTuanTu.
        background = atlasVuaBai.createSprite("back-Ground");
        logo = atlasTuanTu.createSprite("logo");
        sangtren=atlasTuanTu.createSprite("sangtren");
        // createSprite returns a new Sprite on each call, so the username and password backgrounds
        // share one region yet can be positioned and sized independently.
        bkgUsername = atlasTuanTu.createSprite("bkg_edittext1");
        bkgPassword = atlasTuanTu.createSprite("bkg_edittext1");
        xepXongRegion=atlasTuanTu.findRegion("xepxong");
        chiRegions=new TextureRegion[3];
        TextureRegion text3Chi=atlasTuanTu.findRegion("chi");
        // Splits the region into three full-width strips stacked top to bottom; a region 90 pixels
        // high gives strips 30 high, and text3ChiMang[r][0] is strip r from the top.
        TextureRegion[][] text3ChiMang=text3Chi.split(text3Chi.getRegionWidth(),text3Chi.getRegionHeight()/3);
        chiRegions[0]=text3ChiMang[0][0];
        chiRegions[1]=text3ChiMang[1][0];
        chiRegions[2]=text3ChiMang[2][0];
        sap3ChiRegion=atlasTuanTu.findRegion("sapchi");
        TextureRegion regionThangTrang=atlasTuanTu.findRegion("animaubinh");
        // Same slicing into six strips stacked top to bottom; row i becomes frame i.
        TextureRegion[][] regionThangTrangArray=regionThangTrang.split(regionThangTrang.getRegionWidth(),regionThangTrang.getRegionHeight()/6);
        thangTrangRegions=new TextureRegion[6];
        for (int i=0;i<6;i++){
            thangTrangRegions[i]=regionThangTrangArray[i][0];
        }
        // A 6 by 6 grid of 36 cells indexed [row][column]; the region is looked up three times,
        // and each lookup names the same region.
        xucXacAnimationRegions =atlasTuanTu.findRegion("xucxac_animation").split(atlasTuanTu.findRegion("xucxac_animation").getRegionWidth()/6,atlasTuanTu.findRegion("xucxac_animation").getRegionHeight()/6);
        // Six columns in a single row, so xucXacRegions[0][k] is cell k from the left.
        xucXacRegions =atlasTuanTu.findRegion("xucxac").split(atlasTuanTu.findRegion("xucxac").getRegionWidth()/6,atlasTuanTu.findRegion("xucxac").getRegionHeight());
        // Rows 0 to 3 of the card grid fill indices 0 to 51, 13 per row, as card[i + 13 * r] =
        // cardRegions[r][i]; card[20] is therefore row 1, column 7. Row 4 of the grid is not
        // copied, and index 52 is filled from its own region.
        card = new TextureRegion[53];
        for (int i = 0; i < 13; i++) {
            card[i] = cardRegions[0][i];
            card[i + 13] = cardRegions[1][i];
            card[i + 26] = cardRegions[2][i];
            card[i + 39] = cardRegions[3][i];
        }
        card[52]=atlasTuanTu.findRegion("bai_up");
        // thang is cut 3 columns by 2 rows, action 3 by 3, check 2 by 1 and chip 5 by 1; each cell
        // size is the region size divided by those counts.
        thangRegions= atlasTuanTu.findRegion("thang").split(atlasTuanTu.findRegion("thang").getRegionWidth()/3,atlasTuanTu.findRegion("thang").getRegionHeight()/2);
        actionRegions=atlasTuanTu.findRegion("action").split(atlasTuanTu.findRegion("action").getRegionWidth()/3,atlasTuanTu.findRegion("action").getRegionHeight()/3);
        checkRegions=atlasTuanTu.findRegion("check").split(atlasTuanTu.findRegion("check").getRegionWidth()/2,atlasTuanTu.findRegion("check").getRegionHeight());
        chipRegions=atlasTuanTu.findRegion("chip").split(atlasTuanTu.findRegion("chip").getRegionWidth()/5,atlasTuanTu.findRegion("chip").getRegionHeight());
        // Names are padded to two digits: i below 10 gives wait00 to wait09, and i of 10 and 11
        // gives wait10 and wait11.
        waiting=new TextureRegion[12];
        for (int i=0;i<12;i++){
            if(i<10){
                waiting[i]=atlasTuanTu.findRegion("wait0"+i);
            }else{
                waiting[i]=atlasTuanTu.findRegion("wait"+i);
            }
        }
        // Both helpers read atlasTuanTu, so they must stay after its assignment above.
        loadAvata();
        loadDaocu();
        //font
        lblStyleArial14 = new Label.LabelStyle(fontarial14, Color.WHITE);
        lblStyleArial18 = new Label.LabelStyle(fontarial18, Color.WHITE);
        // Color.valueOf parses RRGGBB hex, so CC3333 is red 204, green 51, blue 51 with full
        // alpha.
        lblStyleMoneyRed = new Label.LabelStyle(fontmoneydo, Color.valueOf("CC3333"));
        lblStyleMoneyYellow = new Label.LabelStyle(fontmoneyvang, Color.valueOf("FFFF99"));
        // AssetManager hands back the one instance it loaded for a path, so font_taixiu,
        // font_taixiu12, fontDam and fontmoneyvang are the same BitmapFont. setScale changes that
        // shared font, so once the 0.6 call below has run, the scale is 0.6 for all four fields
        // and for every label style built on them.
        font_taixiu= (BitmapFont)assetManager.get("font/moneyvang.fnt");
        font_taixiu.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font_taixiu.getData().setScale(1.15f);
        lblStyle_TaiXiu = new Label.LabelStyle(font_taixiu, Color.WHITE);

        font_taixiu12= (BitmapFont)assetManager.get("font/moneyvang.fnt");
        font_taixiu12.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font_taixiu12.getData().setScale(0.6f);
        lblStyle_TaiXiu12 = new Label.LabelStyle(font_taixiu12, Color.WHITE);

        // No scale call follows for fontDam, so it keeps the scale set just above.
        fontDam= (BitmapFont)assetManager.get("font/moneyvang.fnt");
        fontDam.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lblStyleDam = new Label.LabelStyle(fontDam, Color.WHITE);

        lblStyleTahoma12 = new Label.LabelStyle(fonttahoma12, Color.WHITE);
        lblStyleTahoma14 = new Label.LabelStyle(fonttahoma14, Color.WHITE);
        lblStyleTahoma16 = new Label.LabelStyle(fonttahoma16, Color.WHITE);
        lblStyleTahoma18 = new Label.LabelStyle(fonttahoma18, Color.WHITE);
        lblStyleTahoma20 = new Label.LabelStyle(fonttahoma20, Color.WHITE);
        lblStyleTahoma22 = new Label.LabelStyle(fonttahoma22, Color.WHITE);
        lblStyleTahoma24 = new Label.LabelStyle(fonttahoma24, Color.WHITE);

        // Each text field style gets a font, a font color and three drawables, the last two from
        // the same region; the background padding is adjusted further down.
        txtStyleLogin = new MyTextField.TextFieldStyle(fonttahoma20, Color.WHITE, new TextureRegionDrawable(atlasTuanTu.findRegion("focus")), new TextureRegionDrawable(atlasVuaBai.findRegion("txt_username")), new TextureRegionDrawable(atlasVuaBai.findRegion("txt_username")));
        txtStylePass = new MyTextField.TextFieldStyle(fonttahoma20, Color.WHITE, new TextureRegionDrawable(atlasTuanTu.findRegion("focus")), new TextureRegionDrawable(atlasVuaBai.findRegion("txt_pass")), new TextureRegionDrawable(atlasVuaBai.findRegion("txt_pass")));
        txtStyleTaoBan = new MyTextField.TextFieldStyle(fonttahoma24, Color.YELLOW, new TextureRegionDrawable(atlasTuanTu.findRegion("cursor")), new TextureRegionDrawable(atlasTuanTu.findRegion("text_taoban")), new TextureRegionDrawable(atlasTuanTu.findRegion("text_taoban")));
        txtStyleNhapSDT = new MyTextField.TextFieldStyle(fonttahoma24, Color.YELLOW, new TextureRegionDrawable(atlasTuanTu.findRegion("cursor")), new TextureRegionDrawable(atlasTuanTu.findRegion("text_taoban")), new TextureRegionDrawable(atlasTuanTu.findRegion("text_taoban")));
        // Passes null for the third drawable, so this style has no drawable in that slot.
        txtStyleKeyBoard = new MyTextField.TextFieldStyle(fontarial18, Color.BLACK , null, new TextureRegionDrawable(atlasKeyBoard.findRegion("edit_text")), new TextureRegionDrawable(atlasKeyBoard.findRegion("edit_text")));
        // Reads the atlas through shared(), which is this same object when getResource runs on the
        // singleton.
        txtStyleChatMess = new MyTextFieldTextArea.TextFieldStyle(fonttahoma20, Color.WHITE, new TextureRegionDrawable(shared().atlasTuanTu.findRegion("focus")), new TextureRegionDrawable(shared().atlasTuanTu.findRegion("nen")), new TextureRegionDrawable(shared().atlasTuanTu.findRegion("nen")));
        txtStyleNapTheCao = new MyTextField.TextFieldStyle(fonttahoma16, Color.WHITE, new TextureRegionDrawable(atlasTuanTu.findRegion("focus")), new TextureRegionDrawable(atlasTuanTu.findRegion("edit_the")), new TextureRegionDrawable(atlasTuanTu.findRegion("edit_the")));
        // setLeftWidth sets the padding reported by this style's own drawable instance; each style
        // received fresh TextureRegionDrawable objects above, so padding set on one does not carry
        // over to another, even where the region is shared.
        txtStyleChatMess.background.setLeftWidth(10);
        txtStyleChuyenXu = new MyTextField.TextFieldStyle(fonttahoma16, Color.WHITE, new TextureRegionDrawable(atlasTuanTu.findRegion("focus")), new TextureRegionDrawable(atlasTuanTu.findRegion("edit_xu")), new TextureRegionDrawable(atlasTuanTu.findRegion("edit_xu")));
        txtStyleChat = new MyTextField.TextFieldStyle(fonttahoma22, Color.BLACK, new TextureRegionDrawable(atlasTuanTu.findRegion("cursor")), new TextureRegionDrawable(atlasTuanTu.findRegion("nhap_text")), new TextureRegionDrawable(atlasTuanTu.findRegion("nhap_text")));
        txtStyleFonttahoma20 = new MyTextFieldTextArea.TextFieldStyle(fonttahoma20, Color.WHITE, new TextureRegionDrawable(atlasTuanTu.findRegion("focus")), new TextureRegionDrawable(atlasTuanTu.findRegion("nhap_text")), new TextureRegionDrawable(atlasTuanTu.findRegion("nhap_text")));

        // Login and password backgrounds get 55 pixels of left padding and 30 of right; the styles
        // below use smaller values, plus bottom or top padding where set.
        txtStyleLogin.background.setLeftWidth(55);
        txtStyleLogin.background.setRightWidth(30);
        txtStylePass.background.setLeftWidth(55);
        txtStylePass.background.setRightWidth(30);
        // Left padding of 80 with 10 at the bottom and 20 at the right; the phone-number style
        // below reuses the same regions but only 20 on the left.
        txtStyleTaoBan.background.setLeftWidth(80);
        txtStyleTaoBan.background.setBottomHeight(10);
        txtStyleTaoBan.background.setRightWidth(20);
        txtStyleNhapSDT.background.setLeftWidth(20);
        txtStyleNhapSDT.background.setBottomHeight(10);
        txtStyleNhapSDT.background.setRightWidth(20);
        txtStyleKeyBoard.background.setLeftWidth(10);
        txtStyleKeyBoard.background.setTopHeight(10);
        txtStyleKeyBoard.background.setRightWidth(10);
        txtStyleNapTheCao.background.setLeftWidth(10);
        txtStyleNapTheCao.background.setBottomHeight(5);
        txtStyleNapTheCao.background.setRightWidth(10);
        txtStyleChuyenXu.background.setLeftWidth(10);
        txtStyleChuyenXu.background.setBottomHeight(5);
        txtStyleChuyenXu.background.setRightWidth(10);
        txtStyleChat.background.setLeftWidth(20);
        txtStyleChat.background.setRightWidth(20);
        txtStyleFonttahoma20.background.setLeftWidth(20);
        txtStyleFonttahoma20.background.setBottomHeight(5);
        txtStyleFonttahoma20.background.setRightWidth(20);

        // createPatch builds a NinePatch from the split data stored with the region in the atlas,
        // so the chat bubbles can stretch without distorting their borders.
        bkgChatLeft = atlasTuanTu.createPatch("bkg_chat_left");
        bkgChatRight = atlasTuanTu.createPatch("bkg_chat_right");

        // Column 0 takes the nine strips of typecard1 and column 1 those of typecard2, so
        // typecardRegions[k][v] is strip k from the top of sheet v + 1.
        typecardRegions=new TextureRegion[9][2];
        TextureRegion[][] typecard1=atlasTuanTu.findRegion("typecard1").split(atlasTuanTu.findRegion("typecard1").getRegionWidth(),atlasTuanTu.findRegion("typecard1").getRegionHeight()/9);
        TextureRegion[][] typecard2=atlasTuanTu.findRegion("typecard2").split(atlasTuanTu.findRegion("typecard2").getRegionWidth(),atlasTuanTu.findRegion("typecard2").getRegionHeight()/9);
        for (int i = 0;i < 9;i++){
            typecardRegions[i][0] = typecard1[i][0];
        }
        for (int i = 0;i < 9;i++){
            typecardRegions[i][1] = typecard2[i][0];
        }
        // Nine slots, the same count as the rows of typecardRegions, each set from the named
        // region.
        typecards[0]=new TextureRegionDrawable(atlasTuanTu.findRegion("mauthau"));
        typecards[1]=new TextureRegionDrawable(atlasTuanTu.findRegion("doi"));
        typecards[2]=new TextureRegionDrawable(atlasTuanTu.findRegion("thu"));
        typecards[3]=new TextureRegionDrawable(atlasTuanTu.findRegion("samco"));
        typecards[4]=new TextureRegionDrawable(atlasTuanTu.findRegion("sanh"));
        typecards[5]=new TextureRegionDrawable(atlasTuanTu.findRegion("thung"));
        typecards[6]=new TextureRegionDrawable(atlasTuanTu.findRegion("culu"));
        typecards[7]=new TextureRegionDrawable(atlasTuanTu.findRegion("tuquy"));
        typecards[8]=new TextureRegionDrawable(atlasTuanTu.findRegion("thungphasanh"));

        // Slots 0 to 10 fill all 11 elements, one region each, in the order shown.
        tengame[0]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_tienlen"));
        tengame[1]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_phom"));
        tengame[2]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_poker"));
        tengame[3]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_xito"));
        tengame[4]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_lieng"));
        tengame[5]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_bacay"));
        tengame[6]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_maubinh"));
        tengame[7]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_xocdia"));
        tengame[8]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_chan"));
        tengame[9]= new TextureRegionDrawable(atlasTuanTu.findRegion("room_sam"));
        tengame[10]=new TextureRegionDrawable( atlasTuanTu.findRegion("room_tlmnsolo"));
        fontCongtien=(BitmapFont)assetManager.get("font/congtien.fnt");
        fontCongtien.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        styleCongtien=new Label.LabelStyle(fontCongtien,Color.WHITE);


        txt_do=atlasTuanTu.findRegion("do1");
        txt_trang=atlasTuanTu.findRegion("trang1");

        // Same path as fontCongtien, so the manager returns the same object and font_time shares
        // its filtering and scale; the filter call here sets the same filters a second time.
        font_time=(BitmapFont)assetManager.get("font/congtien.fnt");
        font_time.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Regions chip1 to chip4 are looked up by name and are separate from the five cells cut
        // from the chip region above.
        chip_bayXD=new TextureRegion[4];
        for(int i=0;i<4;i++){
            chip_bayXD[i]=atlasTuanTu.findRegion("chip"+(i+1));
        }
    }

    /**
     * Fills 42 slots from regions named by number: index i uses the name i + 1, so avatars[0] is
     * region 1 and avatars[41] is region 42.
     */
    private void loadAvata(){
        avatars = new TextureRegion[42];
        for (int i = 0; i < avatars.length; i++) {
            if(i < 42){
                avatars[i] = atlasTuanTu.findRegion("" + (i + 1));
            }else {
                avatars[i] = atlasTuanTu.findRegion("" + i);
            }
        }
    }
    /**
     * Each item gets a two-slot array holding one frame twice and a frame array filled in numeric
     * order, so bom1 to bom17 fill luu_dan_no[0] to luu_dan_no[16], with index k holding name
     * number k + 1. Array sizes come from the field declarations, so adding a frame here means
     * enlarging that array too.
     */
    private void loadDaocu(){
        bia[0]=atlasTuanTu.findRegion("bia0");
        bia[1]=atlasTuanTu.findRegion("bia0");
        bia_chuc[0]=atlasTuanTu.findRegion("bia1");
        bia_chuc[1]=atlasTuanTu.findRegion("bia2");
        bia_chuc[2]=atlasTuanTu.findRegion("bia3");
        ca_chua[0]=atlasTuanTu.findRegion("cachua1");
        ca_chua[1]=atlasTuanTu.findRegion("cachua1");
        ca_chua_vo[0]=atlasTuanTu.findRegion("cachua2");
        ca_chua_vo[1]=atlasTuanTu.findRegion("cachua3");
        ca_chua_vo[2]=atlasTuanTu.findRegion("cachua4");
        dep[0]=atlasTuanTu.findRegion("deptong1");
        dep[1]=atlasTuanTu.findRegion("deptong1");
        dep_nem[0]=atlasTuanTu.findRegion("deptong2");
        dep_nem[1]=atlasTuanTu.findRegion("deptong3");
        hoa_hong[0]=atlasTuanTu.findRegion("hoahong1");
        hoa_hong[1]=atlasTuanTu.findRegion("hoahong1");
        hoa_hong_bay[0]=atlasTuanTu.findRegion("hoahong2");
        hoa_hong_bay[1]=atlasTuanTu.findRegion("hoahong3");
        hoa_hong_bay[2]=atlasTuanTu.findRegion("hoahong4");
        hoa_hong_bay[3]=atlasTuanTu.findRegion("hoahong5");
        hoa_hong_bay[4]=atlasTuanTu.findRegion("hoahong6");
        hoa_hong_bay[5]=atlasTuanTu.findRegion("hoahong7");
        hoa_hong_bay[6]=atlasTuanTu.findRegion("hoahong8");
        hoa_hong_bay[7]=atlasTuanTu.findRegion("hoahong9");
        hoa_hong_bay[8]=atlasTuanTu.findRegion("hoahong10");
        hoa_hong_bay[9]=atlasTuanTu.findRegion("hoahong11");
        hoa_hong_bay[10]=atlasTuanTu.findRegion("hoahong12");
        luu_dan[0]=atlasTuanTu.findRegion("bom0");
        luu_dan[1]=atlasTuanTu.findRegion("bom0");
        luu_dan_no[0]=atlasTuanTu.findRegion("bom1");
        luu_dan_no[1]=atlasTuanTu.findRegion("bom2");
        luu_dan_no[2]=atlasTuanTu.findRegion("bom3");
        luu_dan_no[3]=atlasTuanTu.findRegion("bom4");
        luu_dan_no[4]=atlasTuanTu.findRegion("bom5");
        luu_dan_no[5]=atlasTuanTu.findRegion("bom6");
        luu_dan_no[6]=atlasTuanTu.findRegion("bom7");
        luu_dan_no[7]=atlasTuanTu.findRegion("bom8");
        luu_dan_no[8]=atlasTuanTu.findRegion("bom9");
        luu_dan_no[9]=atlasTuanTu.findRegion("bom10");
        luu_dan_no[10]=atlasTuanTu.findRegion("bom11");
        luu_dan_no[11]=atlasTuanTu.findRegion("bom12");
        luu_dan_no[12]=atlasTuanTu.findRegion("bom13");
        luu_dan_no[13]=atlasTuanTu.findRegion("bom14");
        luu_dan_no[14]=atlasTuanTu.findRegion("bom15");
        luu_dan_no[15]=atlasTuanTu.findRegion("bom16");
        luu_dan_no[16]=atlasTuanTu.findRegion("bom17");
        trung[0]=atlasTuanTu.findRegion("trung0");
        trung[1]=atlasTuanTu.findRegion("trung0");
        trung_vo[0]=atlasTuanTu.findRegion("trung1");
        trung_vo[1]=atlasTuanTu.findRegion("trung2");
        trung_vo[2]=atlasTuanTu.findRegion("trung3");
        trung_vo[3]=atlasTuanTu.findRegion("trung4");
    }
}
