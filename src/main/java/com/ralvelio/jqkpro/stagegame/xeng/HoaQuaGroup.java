/*
 * Builds a fruit-machine board of 24 tiles arranged in a clockwise ring and animates a highlight
 * that steps around that ring until it lands on a target tile taken from the stage. Calling
 * running resolves up to three target tiles into the CodeFromServer objects and starts the spin.
 * After that, act drives randomRunning every frame until the fifth lap stops on the main target.
 * The stop settles the stage's bet controls and money labels. It also starts the looping highlight
 * animation that drawChildren paints over one or three tiles. Landing on a lucky tile (index 9 or
 * 21) also sends two star effects from that tile to the other two targets.
 */
package com.ralvelio.jqkpro.stagegame.xeng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class HoaQuaGroup extends Group {

  /**
   * Index of the currently lit tile; it keeps its value between spins, so each spin's first lap
   * starts where the previous one stopped.
   */
  private int i = 0;
  /**
   * After checkCodeCase, the choose field of each object holds a tile index: the first is where
   * the spin stops, and the other two are the extra tiles lit by a lucky hit.
   */
  private CodeFromServer codeFromServer, codeFromServer_2, codeFromServer_3;
  public boolean isRunning, isLucky = false;
  private Image effect, effect_02;
  /**
   * Gate for randomHoaQua: act clears it while spinning and the stop step sets it again, so
   * targets cannot be re-resolved in the middle of a spin.
   */
  private boolean isRandom = true;
  /**
   * Running time fed to the looping highlight animation; it only advances while isEffectRunning is
   * true.
   */
  public float elapsedTime = 0;
  public boolean isEffectRunning;
  /**
   * time accumulates frame deltas, and xengSpeed is the number of seconds one step of the
   * highlight waits before moving on.
   */
  private float time, xengSpeed = 0.05f;
  /**
   * countLoop counts wraps past tile 23; randomRun is 0 or 1, and randomRunning handles both
   * values the same way.
   */
  private int countLoop = 0, randomRun = 0;

  public HoaQua[] hoaQua_array;
  public Image xeng_Background;
  private XengStage xengStage;

  TextureRegion
      x10_cam, x10_chuong, x10_sery, x10_duahau, x10_bar, x10_tao, x10_sao, x10_lucky, x10_77;
  TextureRegion
      x3_cam, x3_chuong, x3_sery, x3_duahau, x3_bar, x3_tao, x3_sao, x3_77;
  public HieuUngStar hieuUngStar, hieuUngStar_2;
  public Image fruit_result;
  public XengMoney xengMoney;
  public Animation<TextureRegion> xeng_effect;
  public TextureRegion[] xeng_effect_frame;
  public XengMoney xengMoneyWin;

  public HoaQuaGroup(XengStage xengStage) {
    this.xengStage = xengStage;
    // init must come first because it sets this group's size from the background and creates
    // xeng_Background, which fruit_result is then centred on. initArray needs hoaQua_array
    // allocated, and initEffect loops over the filled array, so both must follow.
    init(); // 1st
    hoaQua_array = new HoaQua[24];
    fruit_result = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xeng_tao"));
    fruit_result.setVisible(false);
    fruit_result.setSize(70, 70);
    fruit_result.setPosition(xeng_Background.getX(Align.center) - 35,
        xeng_Background.getY(Align.center) - 10);
    addActor(fruit_result);
    initMoney();
    initArray(); // 2nd
    initEffect();
  }

  /**
   * Sizes the group to the background image and creates the two effect images and the star
   * effects. Later layout code places these relative to the background.
   */
  private void init() {
    xeng_Background = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xeng_ground"));
    setSize(xeng_Background.getWidth(), xeng_Background.getHeight());
    addActor(xeng_Background);
    effect = new Image(ResourceManager.shared().atlasTuanTu.findRegion("winxocdia"));
    addActor(effect);
    effect_02 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("winxocdia"));
    addActor(effect_02);
    effect_02.setVisible(false);
    effect.setSize(70, 70);
    effect_02.setSize(50, 50);
    codeFromServer = new CodeFromServer(this);
    codeFromServer_2 = new CodeFromServer(null);
    codeFromServer_3 = new CodeFromServer(null);

    hieuUngStar = new HieuUngStar();
    hieuUngStar_2 = new HieuUngStar();
  }

  private void initMoney() {
    // Background Money Game
    Image bgMoney = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_moneyxenng"));
    bgMoney.setPosition(getX(Align.center) - bgMoney.getWidth() / 2,
        getY(Align.center) - bgMoney.getHeight() / 2);

    System.out.println(getY(Align.center) - bgMoney.getHeight() / 2);
    xengMoneyWin = new XengMoney("0", "Win Cược");
    addActor(xengMoneyWin);
    xengMoneyWin.setPosition(150, bgMoney.getY() + 160);

    xengMoney = new XengMoney("0", "Tổng Xu");
    addActor(xengMoney);
    // Places the total-coins label directly above the win label, 4 units over its top edge, at the
    // same x.
    xengMoney.setPosition(xengMoneyWin.getX(), xengMoneyWin.getY(Align.top) + 4);
  }

  /**
   * Loads the x10 and x3 tile images and fills the 24 ring slots. Indices 9 and 21 both hold the
   * x10_lucky image, which is why the stop step treats them specially.
   */
  private void initArray() {
    x10_77 = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_baybay"));
    x10_cam = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_cam"));
    x10_chuong = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_chuong"));
    x10_sery = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_sery"));
    x10_duahau = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_duahau"));
    x10_bar = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_bar"));
    x10_tao = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_tao"));
    x10_sao = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_sao"));
    x10_lucky = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x10_lucky"));

    x3_77 = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x3_baybay"));
    x3_cam = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x3_cam"));
    x3_chuong = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x3_chuong"));
    x3_sery = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x3_sery"));
    x3_duahau = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x3_duahau"));
    x3_bar = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x3_bar"));
    x3_tao = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x3_tao"));
    x3_sao = new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("x3_sao"));

    // Chiều xuôi ( hàng trên )
    hoaQua_array[0] = new HoaQua(new Image(x10_cam), 0, this);
    addActor(hoaQua_array[0]);
    hoaQua_array[1] = new HoaQua(new Image(x10_chuong), 1, this);
    addActor(hoaQua_array[1]);
    hoaQua_array[2] = new HoaQua(new Image(x3_bar), 1, this);
    addActor(hoaQua_array[2]);
    hoaQua_array[3] = new HoaQua(new Image(x10_bar), 1, this);
    addActor(hoaQua_array[3]);
    hoaQua_array[4] = new HoaQua(new Image(x10_tao), 1, this);
    addActor(hoaQua_array[4]);
    hoaQua_array[5] = new HoaQua(new Image(x3_tao), 1, this);
    addActor(hoaQua_array[5]);
    hoaQua_array[6] = new HoaQua(new Image(x10_sery), 2, this);
    addActor(hoaQua_array[6]);

    // Chiều bên phải
    hoaQua_array[7] = new HoaQua(new Image(x10_duahau), 3, this);
    addActor(hoaQua_array[7]);
    hoaQua_array[8] = new HoaQua(new Image(x3_duahau), 3, this);
    addActor(hoaQua_array[8]);
    hoaQua_array[9] = new HoaQua(new Image(x10_lucky), 3, this);
    addActor(hoaQua_array[9]);
    hoaQua_array[10] = new HoaQua(new Image(x10_tao), 3, this);
    addActor(hoaQua_array[10]);
    hoaQua_array[11] = new HoaQua(new Image(x3_cam), 3, this);
    addActor(hoaQua_array[11]);
    hoaQua_array[12] = new HoaQua(new Image(x10_cam), 4, this);
    addActor(hoaQua_array[12]);

    // Chiều ngược ( hàng dưới )
    hoaQua_array[13] = new HoaQua(new Image(x10_chuong), 5, this);
    addActor(hoaQua_array[13]);
    hoaQua_array[14] = new HoaQua(new Image(x3_77), 5, this);
    addActor(hoaQua_array[14]);
    hoaQua_array[15] = new HoaQua(new Image(x10_77), 5, this);
    addActor(hoaQua_array[15]);
    hoaQua_array[16] = new HoaQua(new Image(x10_tao), 5, this);
    addActor(hoaQua_array[16]);
    hoaQua_array[17] = new HoaQua(new Image(x3_sery), 5, this);
    addActor(hoaQua_array[17]);
    hoaQua_array[18] = new HoaQua(new Image(x10_sery), 6, this);
    addActor(hoaQua_array[18]);

    // Chiều đi lên ( bên trái )
    hoaQua_array[19] = new HoaQua(new Image(x3_sao), 7, this);
    addActor(hoaQua_array[19]);
    hoaQua_array[20] = new HoaQua(new Image(x10_sao), 7, this);
    addActor(hoaQua_array[20]);
    hoaQua_array[21] = new HoaQua(new Image(x10_lucky), 7, this);
    addActor(hoaQua_array[21]);
    hoaQua_array[22] = new HoaQua(new Image(x10_tao), 7, this);
    addActor(hoaQua_array[22]);
    hoaQua_array[23] = new HoaQua(new Image(x3_chuong), 7, this);
    addActor(hoaQua_array[23]);
    // Each tile's star actor is raised above all tiles so later tiles in the child list cannot
    // cover it.
    for (int i = 0; i < hoaQua_array.length; i++) {
      hoaQua_array[i].ngoi_sao.toFront();
    }

    // Hàng trên thẳng hàng
    hoaQua_array[0].setPosition(0, xeng_Background.getHeight());
    hoaQua_array[1].setPosition(70, xeng_Background.getHeight());
    hoaQua_array[2].setPosition(140, xeng_Background.getHeight());
    hoaQua_array[3].setPosition(210, xeng_Background.getHeight());
    hoaQua_array[4].setPosition(280, xeng_Background.getHeight());
    hoaQua_array[5].setPosition(350, xeng_Background.getHeight());
    hoaQua_array[6].setPosition(420, xeng_Background.getHeight());

    // Top row: tile 0 sits 80 units in from the background's left edge and 36 units below its top.
    // Each following tile is placed 6 units to the right of the previous one, with the same y as
    // tile 0.
    for (int i = 0; i < 7; i++) {
      if (i == 0) {
        hoaQua_array[i].setPosition(xeng_Background.getX() + 80,
            xeng_Background.getY(Align.top) - hoaQua_array[i].getHeight() - 36);
      } else {
        hoaQua_array[i].setPosition(hoaQua_array[i - 1].getX(Align.right) + 6,
            hoaQua_array[0].getY());
      }
    }

    // Chiều thẳng đứng xuống
    for (int i = 7; i < 13; i++) {
      // Right column: tiles 7 to 12 go straight down under tile 6, each one tile height plus 2
      // units lower than the one before, so tile 12 ends 6 × (height + 2) below the top row.
      if (i == 7) {
        hoaQua_array[i].setPosition(hoaQua_array[6].getX(),
            hoaQua_array[6].getY() - hoaQua_array[6].getHeight() - 2);
      } else {
        hoaQua_array[i].setPosition(hoaQua_array[7].getX(),
            hoaQua_array[i - 1].getY() - hoaQua_array[7].getHeight() - 2);
      }
    }

    // Chiều thẳng bên trái sang
    for (int i = 18; i > 12; i--) {
      // Bottom row is filled from index 18 at tile 0's x, stepping rightwards, so index order runs
      // right to left along the bottom. That keeps the ring clockwise: 12 at bottom-right is
      // followed by 13 beside it.
      if (i == 18) {
        hoaQua_array[i].setPosition(hoaQua_array[0].getX(), hoaQua_array[12].getY());
      } else {
        hoaQua_array[i].setPosition(hoaQua_array[i + 1].getX(Align.right) + 6,
            hoaQua_array[i + 1].getY());
      }
    }

    // Chiều thẳng đứng ( bên trái )
    for (int i = 23; i > 18; i--) {
      // Left column goes down from 23 just under tile 0 to 19 five steps lower, which sits
      // directly above tile 18. Stepping 18, 19 … 23 therefore climbs back up toward tile 0.
      if (i == 23) {
        hoaQua_array[23].setPosition(hoaQua_array[0].getX(),
            hoaQua_array[0].getY() - hoaQua_array[23].getHeight() - 2);
      } else {
        hoaQua_array[i].setPosition(hoaQua_array[0].getX(),
            hoaQua_array[i + 1].getY() - hoaQua_array[i].getHeight() - 2);
      }
    }

    // The moving effect image starts on tile 0 and stays hidden.
    effect.setPosition(hoaQua_array[0].getX(), hoaQua_array[0].getY());
    effect.setVisible(false);
    addActor(hieuUngStar);
    addActor(hieuUngStar_2);
    hieuUngStar.toFront();
    hieuUngStar_2.toFront();
  }

  /**
   * The argument is not read; targets come from xengStage.codeFromServer through randomHoaQua,
   * which must run before isRunning is set so the first step already knows its stop tile.
   */
  public void running(int codeFromServer) {
    randomRun = MathUtils.random(0, 1);
    randomHoaQua();
    isRunning = true;
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    // While spinning, the stage's spin button is disabled on every frame. The frame after the spin
    // stops, it is enabled again.
    if (isRunning) {
      xengStage.quay.setDisabled(true);
      isRandom = false;
      randomRunning(delta);
    } else {
      xengStage.quay.setDisabled(false);
    }
  }

  @Override
  protected void drawChildren(Batch batch, float parentAlpha) {
    // Children are drawn first so the highlight frames appear on top of the tiles.
    super.drawChildren(batch, parentAlpha);
    if (isEffectRunning) {
      elapsedTime += Gdx.graphics.getDeltaTime();
      // The animation has three frames at 0.1 s each and loops every 0.3 s. It is drawn 5 units
      // left of and below the target tile's origin.
      batch.draw(xeng_effect.getKeyFrame(elapsedTime, true),
          hoaQua_array[codeFromServer.choose].getX() - 5,
          hoaQua_array[codeFromServer.choose].getY() - 5);

      // On a lucky hit, the same frame is also drawn over the two extra target tiles.
      if (isLucky) {
        batch.draw(xeng_effect.getKeyFrame(elapsedTime, true),
            hoaQua_array[codeFromServer_2.choose].getX() - 5,
            hoaQua_array[codeFromServer_2.choose].getY() - 5);
        batch.draw(xeng_effect.getKeyFrame(elapsedTime, true),
            hoaQua_array[codeFromServer_3.choose].getX() - 5,
            hoaQua_array[codeFromServer_3.choose].getY() - 5);
      }
    }

    // Moving each star to the front here changes child order for the next frame, which keeps the
    // stars above tiles whose colour or image changed.
    for (int i = 0; i < hoaQua_array.length; i++) {
      hoaQua_array[i].ngoi_sao.toFront();
    }
  }

  private void randomRunning(float delta) {
    if (isRandom == false) {
      if (randomRun == 0 || randomRun == 1) {
        time += delta;
        // The step happens only once the accumulated time passes xengSpeed. time is reset to 0,
        // not reduced, so any leftover time from that frame is dropped.
        if (time > xengSpeed) {
          i++;
          time = 0;
          // Wrapping from 23 to 0 completes one lap. The stop check runs only when countLoop is 5,
          // so a spin always makes five wraps before it can stop.
          if (i >= hoaQua_array.length) {
            i = 0;
            countLoop++;
          }
          // The new tile gets image 1 and full colour, and the tile it left goes back to image 0
          // in gray. At index 0 the tile it left is 23.
          hoaQua_array[i].setImage(1);
          hoaQua_array[i].setColor(Color.WHITE);
          if (i > 0) {
            hoaQua_array[i - 1].setImage(0);
            hoaQua_array[i - 1].setColor(Color.GRAY);
          } else if (i == 0) {
            hoaQua_array[i].setImage(1);
            hoaQua_array[23].setImage(0);

            hoaQua_array[i].setColor(Color.WHITE);
            hoaQua_array[23].setColor(Color.GRAY);
          }
          if (countLoop <= 1) {
            effect.setPosition(hoaQua_array[i].getX(), hoaQua_array[i].getY());
            BaseInfo.gI().start_xeng_spin();
          } else if (countLoop == 2) {
            effect.setPosition(hoaQua_array[this.i].getX(), hoaQua_array[i].getY());
            BaseInfo.gI().start_xeng_spin();
          } else if (countLoop == 3) {
            effect.setPosition(hoaQua_array[this.i].getX(), hoaQua_array[i].getY());
            BaseInfo.gI().start_xeng_spin();
          } else if (countLoop == 4) {
            effect.setPosition(hoaQua_array[this.i].getX(), hoaQua_array[i].getY());
            BaseInfo.gI().start_xeng_spin();
          } else if (countLoop == 5) {
            // On the fifth lap each step first resets the interval to 0.15 s. From seven tiles
            // before the target it becomes 0.35 s. For example, with choose = 15, steps at i = 8
            // through 15 each wait 0.35 s. If choose is below 7, the whole fifth lap runs at 0.35
            // s.
            BaseInfo.gI().start_xeng_spin();
            xengSpeed = 0.15f;
            effect.setPosition(hoaQua_array[this.i].getX(), hoaQua_array[i].getY());
            if (i >= codeFromServer.choose - 7) {
              xengSpeed += 0.2f;
              // Stop step: the highlight animation starts and the lap counter is reset. The
              // interval is set to 0.02 s, which is the pace the next spin starts with. isRandom
              // is re-armed so the next running call resolves new targets.
              if (i == codeFromServer.choose) {
                isEffectRunning = true;
                isRunning = false;
                countLoop = 0;
                xengSpeed = 0.02f;
                isRandom = true;
                // Indices 21 and 9 are the two x10_lucky tiles; landing on either triggers the two
                // extra targets.
                if (codeFromServer.choose == 21 || codeFromServer.choose == 9) {
                  luckyRunning(i);
                }
                // Only the first lengthBet bet cells are made touchable again, together with the
                // reset and bet-rate controls.
                for (int j = 0; j < xengStage.lengthBet; j++) {
                  xengStage.cuaDatCuocs[j].setTouchable(Touchable.enabled);
                }
                xengStage.xeng_button_reset.setTouchable(Touchable.enabled);
                xengStage.tyLeDatCuoc.setTouchable(Touchable.enabled);
                xengMoneyWin.lblMoney.setText("" + xengStage.moneyWin);
                xengStage.moneyFly.onFly(60, 310, xengStage.moneyWin);
                if (xengStage.moneyWin == 0) {
                  BaseInfo.gI().start_xeng_lose();
                } else {
                  BaseInfo.gI().start_xeng_win();
                }
                // The win is added to the running total after the win label and the flying-money
                // effect have shown it; a zero win plays the lose sound instead of the win sound.
                xengStage.moneyCurrent += xengStage.moneyWin;
                xengMoney.lblMoney.setText("" + xengStage.moneyCurrent);
                fruit_result.setVisible(true);
              }
            }
          }
          effect.setPosition(hoaQua_array[this.i].getX(), hoaQua_array[i].getY());
        }
      }
    }
  }

  /**
   * Each CodeFromServer decodes one entry of the stage's three-element code array. Nothing happens
   * while isRandom is false.
   */
  public void randomHoaQua() {
    if (isRandom) {
      codeFromServer.checkCodeCase(xengStage.codeFromServer[0]);
      codeFromServer_2.checkCodeCase(xengStage.codeFromServer[1]);
      codeFromServer_3.checkCodeCase(xengStage.codeFromServer[2]);
    }
  }

  private void initEffect() {
    xeng_effect_frame = new TextureRegion[3];
    xeng_effect_frame[0] =
        new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("xeng_effect", 1));
    xeng_effect_frame[1] =
        new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("xeng_effect", 2));
    xeng_effect_frame[2] =
        new TextureRegion(ResourceManager.shared().atlasTuanTu.findRegion("xeng_effect", 3));
    // Builds a 3-frame animation with 0.1 s per frame from atlas regions xeng_effect 1 to 3.
    xeng_effect = new Animation(0.1f, xeng_effect_frame);
    for (int i = 0; i < hoaQua_array.length; i++) {
      hoaQua_array[i].ngoi_sao.toFront();
    }
  }

  /**
   * Both stars start at the lucky tile's star and glide for 0.7 s, one to the second target's star
   * and one to the third. Setting isLucky makes drawChildren paint the highlight on those two
   * tiles as well.
   */
  private void luckyRunning(int i) { // i == index cũ là 21 hoặc 9
    if (i == 21) {
      hieuUngStar.setPosition(hoaQua_array[i].ngoi_sao.getX(), hoaQua_array[i].ngoi_sao.getY());
      hieuUngStar_2.setPosition(hoaQua_array[i].ngoi_sao.getX(), hoaQua_array[i].ngoi_sao.getY());
      hieuUngStar.status = true;
      hieuUngStar_2.status = true;
      hieuUngStar.addAction(
          Actions.moveTo(hoaQua_array[codeFromServer_2.choose].ngoi_sao.getX(),
              hoaQua_array[codeFromServer_2.choose].ngoi_sao.getY(), 0.7f));
      hieuUngStar_2.addAction(
          Actions.moveTo(hoaQua_array[codeFromServer_3.choose].ngoi_sao.getX(),
              hoaQua_array[codeFromServer_3.choose].ngoi_sao.getY(), 0.7f));
      // The two extra targets were left gray by the stepping, so they are set back to full colour
      // to show they are selected.
      hoaQua_array[codeFromServer_2.choose].setColor(Color.WHITE);
      hoaQua_array[codeFromServer_3.choose].setColor(Color.WHITE);

      hoaQua_array[codeFromServer_3.choose].ngoi_sao.toFront();
      isLucky = true;
    } else if (i == 9) {
      hieuUngStar.setPosition(hoaQua_array[i].ngoi_sao.getX(), hoaQua_array[i].ngoi_sao.getY());
      hieuUngStar_2.setPosition(hoaQua_array[i].ngoi_sao.getX(), hoaQua_array[i].ngoi_sao.getY());
      hieuUngStar.status = true;
      hieuUngStar_2.status = true;
      hieuUngStar.addAction(
          Actions.moveTo(hoaQua_array[codeFromServer_2.choose].ngoi_sao.getX(),
              hoaQua_array[codeFromServer_2.choose].ngoi_sao.getY(), 0.7f));
      hieuUngStar_2.addAction(
          Actions.moveTo(hoaQua_array[codeFromServer_3.choose].ngoi_sao.getX(),
              hoaQua_array[codeFromServer_3.choose].ngoi_sao.getY(), 0.7f));
      hoaQua_array[codeFromServer_2.choose].setColor(Color.WHITE);
      hoaQua_array[codeFromServer_3.choose].setColor(Color.WHITE);

      isLucky = true;
    }
    hoaQua_array[codeFromServer_2.choose].ngoi_sao.toFront();
    hoaQua_array[codeFromServer_3.choose].ngoi_sao.toFront();
  }
}
