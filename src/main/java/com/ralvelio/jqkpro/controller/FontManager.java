/*
 * Builds a fixed set of bitmap fonts from one bundled TrueType file and hands them to UI code,
 * either directly or wrapped in label styles. getInstance creates the shared manager on first use.
 * Construction opens eleven generators, rasterizes one font from each at a set pixel size with
 * linear filtering, and disposes each generator right after use. The fonts stay alive until
 * disposeAll frees them and clears the singleton, after which the next getInstance rebuilds
 * everything. Construction reads files and creates textures, so it has to run after libGDX has
 * started and on its rendering thread.
 */
package com.ralvelio.jqkpro.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FontManager {
    private static FontManager fontManager;

    /**
     * Only the characters in this string are rasterized into each font, and any other character
     * has no glyph in the generated fonts.
     */
    String content = "AĂÂBCDĐEFÊGHIJKLMNOÔƠPQRSTWUƯVXYZaăâbcdđefêghijklmnoôơpqrstuưwvxyzẰằẦầÈèỀềÌìÒòỒồỜờÙùỪừÀàỲỳÁáẮắẤấÉéẾếÍíÓóỐốỚớÚúỨứÝýẢảẲẳẨẩẺẻỂểỈỉỎỏỔổỞởỦủỬửỶỷÃãẴẵẪẫẼẽỄễĨĩÕõỖỗỠỡŨũỮữỸỹẠạẶặẬậẸẹỆệỊịỌọỘộỢợỤụỰựỴỵ~`@#%^&*()-+=\\|/.,<>?;:'\"[]{}$1234567890";

    /**
     * Each generator opens its own copy of the same font file when the manager is constructed.
     * Each is used for exactly one font and then disposed in the constructor, so none of these
     * fields can generate a font afterwards.
     */
    private FreeTypeFontGenerator generator12 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator generator14 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator generator16 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator generator18 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator generator20 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator generator22 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator generator24 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator generator26 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));

    /**
     * These use the same font file as the generators above and feed font_fb16, font_fb20 and
     * font_fb26.
     */
    private FreeTypeFontGenerator fb1 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator fb2 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));
    private FreeTypeFontGenerator fb3 = new FreeTypeFontGenerator(Gdx.files.internal("font/notosans/UTM_AvoBold.ttf"));

    /**
     * These fonts are usable from construction until disposeAll, which frees their textures but
     * leaves these references set, so a reference a caller keeps still points at a disposed font.
     */
    public BitmapFont font_fb16;
    public BitmapFont font_fb20;
    public BitmapFont font_fb26;
    public BitmapFont font_notoSans12;
    public BitmapFont font_notoSans14;
    public BitmapFont font_notoSans16;
    public BitmapFont font_notoSans18;
    public BitmapFont font_notoSans20;
    public BitmapFont font_notoSans22;
    public BitmapFont font_notoSans24;
    public BitmapFont font_notoSans26;

    /**
     * Returns the shared manager and builds all fonts on the first call, or on the first call
     * after disposeAll.
     */
    public static FontManager getInstance() {
        if (fontManager == null) {
            fontManager = new FontManager();
        }
        return fontManager;
    }
    /**
     * The constructor is public, so constructing directly builds a separate full set of fonts
     * outside the singleton.
     */
    public FontManager(){
        FreeTypeFontGenerator.FreeTypeFontParameter fb16 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The pixel size, not the field name, decides the rendered size: font_fb16 is rasterized
        // at 20 px.
        fb16.size = 20;
        fb16.minFilter = Texture.TextureFilter.Linear;
        fb16.magFilter = Texture.TextureFilter.Linear;
        fb16.characters = content;
        font_fb16 = fb1.generateFont(fb16);
        // Disposing right after generateFont frees the generator's FreeType data, while the
        // generated BitmapFont keeps its own textures and stays usable.
        fb1.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter fb20 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // font_fb20 is rasterized at 26 px.
        fb20.size = 26;
        fb20.minFilter = Texture.TextureFilter.Linear;
        fb20.magFilter = Texture.TextureFilter.Linear;
        fb20.characters = content;
        font_fb20 = fb2.generateFont(fb20);
        fb2.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter fb24 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // font_fb26 is rasterized at 20 px, the same size as font_fb16.
        fb24.size = 20;
        fb24.minFilter = Texture.TextureFilter.Linear;
        fb24.magFilter = Texture.TextureFilter.Linear;
        fb24.characters = content;
        font_fb26 = fb3.generateFont(fb24);
        fb3.dispose();

        // From here on, each notoSans font's pixel size matches the number in its name, from 12 up
        // to 26.
        FreeTypeFontGenerator.FreeTypeFontParameter parameter12 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter12.size = 12;
        parameter12.minFilter = Texture.TextureFilter.Linear;
        parameter12.magFilter = Texture.TextureFilter.Linear;
        parameter12.characters = content;
        font_notoSans12 = generator12.generateFont(parameter12);
        generator12.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter parameter14 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter14.size = 14;
        parameter14.minFilter = Texture.TextureFilter.Linear;
        parameter14.magFilter = Texture.TextureFilter.Linear;
        parameter14.characters = content;
        font_notoSans14 = generator14.generateFont(parameter14);
        generator14.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter parameter16 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter16.size = 16;
        parameter16.minFilter = Texture.TextureFilter.Linear;
        parameter16.magFilter = Texture.TextureFilter.Linear;
        parameter16.characters = content;
        font_notoSans16 = generator16.generateFont(parameter16);
        generator16.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter parameter18 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter18.size = 18;
        parameter18.minFilter = Texture.TextureFilter.Linear;
        parameter18.magFilter = Texture.TextureFilter.Linear;
        parameter18.characters = content;
        font_notoSans18 = generator18.generateFont(parameter18);
        generator18.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter parameter20 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter20.size = 20;
        parameter20.minFilter = Texture.TextureFilter.Linear;
        parameter20.magFilter = Texture.TextureFilter.Linear;
        parameter20.characters = content;
        font_notoSans20 = generator20.generateFont(parameter20);
        generator20.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter parameter22 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter22.size = 22;
        parameter22.minFilter = Texture.TextureFilter.Linear;
        parameter22.magFilter = Texture.TextureFilter.Linear;
        parameter22.characters = content;
        font_notoSans22 = generator22.generateFont(parameter22);
        generator22.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter parameter24 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter24.size = 24;
        parameter24.minFilter = Texture.TextureFilter.Linear;
        parameter24.magFilter = Texture.TextureFilter.Linear;
        parameter24.characters = content;
        font_notoSans24 = generator24.generateFont(parameter24);
        generator24.dispose();

        FreeTypeFontGenerator.FreeTypeFontParameter parameter26 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter26.size = 26;
        parameter26.minFilter = Texture.TextureFilter.Linear;
        parameter26.magFilter = Texture.TextureFilter.Linear;
        parameter26.characters = content;
        font_notoSans26 = generator26.generateFont(parameter26);
        generator26.dispose();

    }
    /**
     * Frees every generated font's textures, so labels or styles still holding these fonts must
     * not draw afterwards.
     */
    public void disposeAll() {
        font_fb16.dispose();
        font_fb20.dispose();
        font_fb26.dispose();
        font_notoSans12.dispose();
        font_notoSans14.dispose();
        font_notoSans16.dispose();
        font_notoSans18.dispose();
        font_notoSans20.dispose();
        font_notoSans22.dispose();
        font_notoSans24.dispose();
        font_notoSans26.dispose();

        // Clearing the singleton makes the next getInstance build a fresh manager instead of
        // returning one whose fonts are disposed.
        fontManager = null;
    }
    /**
     * Each call creates a new style object that shares the same font. Changing one style's color
     * affects only that style, but disposing the font affects every style built from it.
     */
    public Label.LabelStyle lblStyleNotoSans22(Color color) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(font_notoSans22, color);
        return labelStyle;
    }
    public Label.LabelStyle lblStyleNotoSans16(Color color) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(font_notoSans16, color);
        return labelStyle;
    }

    public Label.LabelStyle lblStyleNotoSans18(Color color) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(font_notoSans18, color);
        return labelStyle;
    }

    /**
     * Despite the name, this style uses font_fb20, which is rasterized at 26 px.
     */
    public Label.LabelStyle lblStyleNotoSans20(Color color) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(font_fb20, color);
        return labelStyle;
    }
    /**
     * This style uses font_fb16, which is rasterized at 20 px.
     */
    public Label.LabelStyle lblStyleNotoSans15(Color color) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(font_fb16, color);
        return labelStyle;
    }
}
