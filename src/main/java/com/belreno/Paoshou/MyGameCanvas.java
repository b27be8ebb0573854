/*
 * Drives the game's top-level screen flow: one static gameStatus byte picks, on each paint call,
 * which drawing and update routines of the shared GameEngine and GameMainMenu run for that frame,
 * and everything queued through GameDraw is rendered by Tools.drawAll at the end. Status changes
 * go through setST, which remembers the previous status, resets the per-screen counters index and
 * m_index and reinitialises the menu. Loading screens use index as a frame counter that both grows
 * a progress bar and staggers initialisation steps across frames. Player progress is stored in
 * "gamefile.dat" as a fixed run of ints written by saveGame and read back in the same order by
 * loadGame or load_PlayerData, so all three must stay field-for-field in step.
 */
package com.belreno.Paoshou;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.belreno.kbz.GameDraw;
import com.belreno.kbz.GameFunction;
import com.belreno.kbz.GameRandom;
import com.belreno.kbz.MySQL;
import com.belreno.kbz.Tools;
import com.belreno.menu.GameOption;
import com.belreno.pak.PAK_IMAGES;
import com.belreno.yeyueyue.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Keeps its collaborators in static fields filled by init through the constructor, so static
 * methods such as setST and loadGame rely on an instance having been built first.
 */
public class MyGameCanvas implements GameState {
	static Context cont;
	public static GameMainMenu menu;
	public static GameEngine engine;
	public static MyGameCanvas me;
	/**
	 * Audio player for background tracks and sound effects; saving and loading also carry its
	 * music and sound on/off flags.
	 */
	public static WavFast waf;
	static MySQL mySql;
	public static byte startRank = 0;
	/**
	 * Screen code that paint dispatches on; it starts at 0, which paint draws as the logo.
	 */
	public static byte gameStatus = 0;
	/**
	 * Screen restored by ctrl_Back and used by status 84 to pick its backdrop; it starts as 34,
	 * the start-up loader.
	 */
	public static byte lastStatus = 34;
	public static int zooming = 1;
	public static boolean isPress = false;
	/**
	 * Per-screen frame counter, reset to 0 by setST; drawLoad, drawStartLoad and drawPass count it
	 * up to decide when to move on.
	 */
	public static int index = 0;
	/**
	 * Set to -1 by setST and to the released item's slot by pointerReleased_MIDMENU.
	 */
	public static int m_index = 0;
	int MidMenudisY = 10;
	byte upIndex = 0;
	int menuX = Tools.setOffX + 312;
	int menuY = Tools.setOffY + 50;
	String[] str = null;
	int strType = 0;
	byte th = 8;
	byte sideAdd = 3;
	/**
	 * With th at 8 this is 800 / 8 = 100.
	 */
	int side = 800/th;
	int soundIsOpen = 0;
	int keyIndex = 0;
	byte flyIndex = -1;
	boolean isHengPing = false;
	/**
	 * Incremented once per paint before dispatch and zeroed by setST only on entering 85 or 86;
	 * drawLogo compares it against 70.
	 */
	public static int gameTime = 0;
	boolean isTest = true;
	int introColor;
	byte[] introData;
	int introId;
	boolean isDark;
	byte[][] talkIcon;
	
	public MyGameCanvas(Context con){
		init(con);
	}

    /**
     * Sets me first so static code can reach this canvas, creates engine and menu, then builds
     * PackageTools before DataFast because DataFast is handed it; Tools is set up for an 800 by
     * 480 layout.
     */
    void init(Context con) {
        me = this;
        cont = con;
        engine = new GameEngine();
        menu = new GameMainMenu();
        pps = new PackageTools(con);
        df = new DataFast(con, pps);
    Tools.initTools(800, 480, 2000, PAK_IMAGES.FILESNAME);
}

     GameOption option;
     String[][] TalkContent;
    /**
     * Each screen change goes through here: the outgoing status becomes lastStatus so ctrl_Back
     * can return to it, and the per-screen counters are cleared. menu must already exist, which
     * init ensures.
     */
    public static void setST(byte st) {
        index = 0;
        m_index = -1;
        lastStatus = gameStatus;
        gameStatus = st;
        // Only the win and lose screens restart gameTime.
        if (st == 85 || st == 86) {
            gameTime = 0;
        }
        isPress = false;
        menu.init();
    }

	static boolean isSound;
	
	DataFast df;
	static PackageTools pps;
	private long time;
	/**
	 * On a new touch returns to lastStatus; since setST then stores the current status as
	 * lastStatus, two back presses in a row toggle between the same two screens.
	 */
	void ctrl_Back(){
		if (Gdx.input.justTouched()) {
			setST(lastStatus);
		}
	}
	/**
	 * Slot of the middle-menu item under the current touch, or -1 when none;
	 * pointerPressed_MIDMENU sets it and a release on an item clears it.
	 */
	static int pointMenu = -1;

    	private void drawMidMenu(int index,int step){
    	}
    	static int loadIndex = 0;
    	public static void drawMidMenuCharact(int offX, int offY,int curIndex,int layer){
    		int[][] item_DATA = {
    				{0, 54, 208, 50},
    				{0, 105, 208, 51},
    				{0, 157, 208, 52},
    				{0, 210, 208, 50},
    				{210, 50, 197, 43},
    				{210, 97, 197, 43},
    				{210, 144, 197, 45},
    				{210, 192, 197, 45},
    		};
    	}
	static boolean isTalking;

    	/**
    	 * Ignores its argument: queues the logo while gameTime is at most 70, so starting from 0
    	 * the logo shows for 70 paint calls, and on the 71st the start-up loader, status 34, takes
    	 * over.
    	 */
    	private void drawLogo(int gameStatus) {
        if(gameTime <=  70 ) {
            GameDraw.add_Image(64,400,240, 0 , 0 ,800, 236, 2, 0, 10);
        } else {
            setST((byte) 34);
        }

	}
	/**
	 * Called once per frame: clears the colour buffer, advances gameTime, runs the branch for
	 * gameStatus, then renders the queue. Status 4 returns early, so nothing queued is drawn that
	 * frame; codes with no branch, such as 50, only flush the queue.
	 */
	public void paint(SpriteBatch batch) throws IOException {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gameTime ++;
        switch (gameStatus) {
		case -2:
			drawLogo(-2);
			break;
		case -1:
			drawLogo(-1);
			break;
		case 0:
			drawLogo(0);
			break;
		case 1:
			drawLoad();
			break;
		case 2:
			menu.paint(Tools.setOffX,Tools.setOffY);
			break;
		case 3:
			engine.drawGame();
			menu.drawStop();
			break;
		case 4:
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			return;
		case 34:
				drawStartLoad();
			break;
		case 33:
			drawSound();
			break;
		case 5:
            menu.drawHelp();
			break;
		case 6:
            menu.drawAbout();
			break;
		case 7:
            // Status 7 is live play, where game logic advances and is drawn each frame; 3 and 90
            // only draw, so the game stands still behind their overlays.
            engine.runGame();
			engine.drawGame();
			break;
		case 10:
            engine.role.move();
			engine.drawGame();
			break;

		case 15:
			//执行过关效果
			drawPassEffect();
			break;

		case 16:
			drawReady();
			break;

		case 20:
			GameFunction.drawCleanScreen(0);
			drawDeadMenu();
			break ;
		case 18:
			GameFunction.drawCleanScreen(0);
			drawPassGame();
			break;
		case 19:
			engine.runGame();
			engine.drawGame();
			drawPass();
			break;
		case 21:
			GameFunction.drawCleanScreen(0);
			drawQiut();
			break;
		case 22:
			drawIntroduction();
			break;
        case 80:
			menu.drawTask();
            break;
        case 81:
            menu.aniLoad();
            menu.drawTask();
            break;
        case 78:
            menu.drawMapChose();
            break;
        case 82:
            menu.drawShop();
        	engine.effect.drawEffect();
            break;
		case 83:
			engine.drawBackG();
			engine.role.paint();
			engine.pet.movePet();
			engine.pet.drawPet();
			engine.scripeLo();
			engine.role.move();
			break;
        case 84:
            // The option screen is drawn over whichever screen opened it: the menu background from
            // 2, the still game from 3, and no backdrop for any other origin.
            switch(lastStatus) {
                case 2:
                    menu.drawMenubg(Tools.setOffX,Tools.setOffY);
                    break;
                case 3:
                    engine.drawGame();
                    break;
            }
            menu.drawOption();
            break;
        case 85:
	        engine.drawGame();
	        menu.drawOver();
        	break;
        case 86:
        	engine.drawGame();
        	menu.drawLose();
        	break;
        case 87:
			engine.runGame();
        	engine.drawGame();
        	engine.drawClear();
        	break;
        case 88:
            engine.drawBackG();
            menu.drawJihuo();
			break;
        case 89:
            engine.drawGame();
            menu.drawJijiaTishi();
            break;
		case 90:
	        engine.drawGame();
            break;
        case 91:
            menu.drawShop();
            menu.drawShopTea();
            break;
		case 43:
            // Tutorial step 6 shows the map chooser under the tutorial overlay; every other step
            // shows the game.
            switch(engine.teachStep) {
                case 6:
                    menu.drawMapChose();
                    break;
                default:
                    engine.drawGame();
                    break;
            }
            engine.drawTeach();
            break;
		}
        // Everything added through GameDraw during this frame is rendered here, after the status
        // branch.
        Tools.drawAll(batch);
	}

    public void drawDeadMenu(){

    }

    /**
     * Runs under status 19 while the engine keeps updating: a role in status 21 or 9 has isLeft
     * cleared and is set to 21, and once index reaches 20 frames the screen moves to status 15.
     */
    public void drawPass(){
        if(engine.role.curStatus == 21
                || engine.role.curStatus == 9
                ){
            engine.role.isLeft = false;
            engine.role.setStatus(21);
        }
        if(++index == 20){
            System.out.println("pass");
            setST((byte) 15);
        }
    }
    private void drawPassGame() {

    }

    /**
     * Status 16 hands over to live play on its first frame.
     */
    private void drawReady() {
        setST((byte) 7);
    }

    public void drawIntroduction(){
    }

    /**
     * Each label is drawn only when it is not the empty literal; the left one is placed 5 pixels
     * in from the left edge and the right one 5 pixels in from the right, both on the bottom row
     * of the 800 by 480 area.
     */
    public void drawYesNo(String leftOption,String rightOption){
        if(leftOption != ""){
            GameDraw.add_String(leftOption, Tools.setOffX + 5,Tools.setOffY+480-1,
                    1, -5537, 50, 30);
        }
        if(rightOption != ""){
            GameDraw.add_String(rightOption, Tools.setOffX + 800-5,
                    Tools.setOffY+480-1,6, -5537, 50, 30);
        }
    }

    /**
     * Spreads level setup over 21 frames: each frame calls engine.initGame with step 0 to 20 and
     * draws a red bar index * 800 / 20 pixels wide, so step 10 gives 400 and step 20 the full 800.
     * After step 20 it starts the level music, enters play and starts sound 0 looping.
     */
    public void drawLoad(){
        GameFunction.drawCleanScreen(0);
        GameDraw.add_Rect(Tools.setOffX,
                Tools.setOffY + 480-20, index * 800 / 20,
                2, true, 0, 0xff0000, 21);
        engine.initGame(index);
        index++;
        if(index >= 21){
            playMusic();
            setST((byte) 7);
            waf.StartWav(0,true);
        }
    }


    /**
     * Picks background track gameRank / 8: ranks 0 to 7 use track 0, 8 to 15 track 1, up to track
     * 3 for 24 to 31. Integer division makes -7 to -1 also give track 0, and ranks of 32 or more
     * start no music.
     */
    void playMusic(){
        switch(menu.gameRank / 8 ){
            case 0:
                waf.StartBackMusic(0,true);
                break;
            case 1:
                waf.StartBackMusic(1,true);
                break;
            case 2:
                waf.StartBackMusic(2,true);
                break;
            case 3:
                waf.StartBackMusic(3,true);
                break;
        }
    }

    public void drawDialogBox(int x,int y){

    }

    public void drawDialogIcon(int talkName,int talkIcon,int x,int y){}

    public void readDialog(){ }

    /**
     * Cuts the text into pieces of len characters with the remainder last, e.g. "abcdefg" with len
     * 3 gives "abc", "def", "g"; empty text gives an empty vector. len must be at least 1, since
     * with 0 the text never shrinks.
     */
    public static Vector<String> getSubsection(String info,int len){/*按一行字符数限制拆分字符串*/
        Vector<String> re = new Vector<String>();
        String temp = info;
        while(!temp.equals("")){
            if(temp.length() > len){
                re.addElement(temp.substring(0,len));
                temp = temp.substring(len);
            }else{
                re.addElement(temp);
                temp = "";
            }
        }
        return re;
    }


    public void drawTalkBoxEff(int round,int x,int y){

    }

    public void endTalk(){

    }

    static boolean isPass ;
    private void drawPassEffect() {
    }

    private void drawStartEffect(){
        setST((byte) 7);
    }
    static boolean isOver;
    private void drawQiut() {
    }

    private void drawOption(int x,int y){
    }


    static byte nextStatus;
    static String[] tempStr = null;
    static int mnextMenucurS = 0;

    static GameMenuItem menuItem;
    /**
     * Wraps an index that has stepped one past either end: below 0 becomes size - 1 and above size
     * - 1 becomes 0, so with size 4, -1 maps to 3 and 4 maps to 0.
     */
    public int wrapIndex(int index,int size){
        int temp = (byte)index;
        if(index < 0){
            temp = size - 1;
        }
        if(index >(size - 1)){
            temp = 0;
        }
        return temp;
    }
    public static void playMusic(int idx){

    }

    public static void stopMusic(){

    }

    protected static final byte ST_TELEPHONE = 50;
    boolean isTel;
    byte lasttele;
    public void showNotify(){
    }

    /**
     * Unless the game is in status 10, forces status 50 and keeps the interrupted status in
     * lasttele; isTel stops a second call from overwriting it with 50. It writes gameStatus
     * directly, bypassing setST, so lastStatus and the counters are left as they were.
     */
    public void hideNotify(){
        if(gameStatus != 10){
            if(!isTel){
                lasttele = gameStatus;
            }
            isTel = true;
            gameStatus = ST_TELEPHONE;
        }
    }

    public void drawBg(int index,int bgIndex){
    }

    public static void drawRect(int x,int y,int w,int h,int layer,boolean isChoose){
    }

    boolean isKey;

    /**
     * Queues a message screen: keeps the strings and the status to go to next, keeping menucurS
     * only when that status is 23, then enters status 40. Calls made while already in 40 are
     * ignored, so a pending message is never replaced.
     */
    public static void toStr(String[] strs,int status,int menucurS){
        if(gameStatus != 40){
            nextStatus = (byte)status;
            tempStr = strs;
            if(nextStatus == 23){
                mnextMenucurS = menucurS;
            }
            setST((byte) 40);
        }
    }

    boolean leftKey = false;
    boolean rightKey = false;
    public void drawStrMenu(int length,int h){
    }

    public static void drawStrBox(int x,int y,int w,int h,String[] strs,int leavel){
    }

    public static final String intToStr(int i) {
        return (new Integer(i)).toString();
    }

    /**
     * The chosen entry is drawn one pixel lower, on layer leavel + 1.
     */
    public void drawStrIntro(int leavel,boolean isChoose,int strX,int strY,String name,int color){
        GameDraw.add_String2(name, strX, (isChoose?strY + 1: strY),
                0,color,leavel+1);

    }

    public void drawSound(){
    }

    int tishiRandom = -1;
    /**
     * Start-up loader for status 34, spread over 41 frames: each frame draws a bar index * 800 /
     * 40 wide, 20 pixels per step and full at step 40, and calls engine.init with the step. After
     * the increment, index 2 reads the save, 3 calls GameData.initData, and 41 enters the main
     * menu, status 2, with track 6.
     */
    public void drawStartLoad() throws IOException{
        int[][] tieshiFont={{11,6,299,32},{11,45,299,33},{11,83,299,32},{11,122,612,32},
                {11,160,545,32},{11,199,462,32},{11,237,447,32},{11,275,704,33}};
        // One hint image is chosen per loading run from the eight rows of tieshiFont; -1 means not
        // chosen yet, and it is set back to -1 when loading ends so the next run chooses again.
        if (tishiRandom == -1) {
            tishiRandom = GameRandom.result(0, 8);
        }
        GameFunction.drawCleanScreen(0);
        GameDraw.add_Rect(Tools.setOffX, 460, index * 800 / 40, 2, true, 0, 0xff0000, 21);

        GameDraw.add_Image(138, 400, 150, 345, 20, 203, 46, 2, 0, 21);
        GameDraw.add_Image(138, 400, 300, tieshiFont[tishiRandom], 2, 0, 21);

        engine.init(index);
        index++;
        switch (index){
            case 2:
                loadGame();
                break;
            case 3:
                GameData.initData();
                break;
            case 41:
                setST((byte) 2);
                tishiRandom = -1;
                waf.StartBackMusic(6,true);
                break;
        }
    }
    void pointerPressed_SOUND(int x,int y){
    }

    void pointerPressed_ABOUT(int x,int y){
        int[][] item_MID_DATA={
                {555,400,70,40},
        };
    }
    void pointerPressed_HELP(int x,int y){
        int[][] item_MID_DATA={
                {555, 400, 70, 40},
        };
    }
    /**
     * Hit-tests the touch against four rectangles given as x, y, width and height; row order, not
     * screen order, defines the slot numbers, so slot 1 sits below slot 2.
     */
    void pointerPressed_MIDMENU(int x,int y){
        int[][] item_MID_DATA = {
                {283, 65, 240, 50},
                {278, 205, 240, 50},
                {278, 135, 240, 50},
                {275, 275, 240, 50},
        };
        pointMenu = GameFunction.getPoint(item_MID_DATA, x, y);
    }
    /**
     * Only a release on one of the four items commits it: m_index becomes that slot and pointMenu
     * is cleared, while any other result leaves both unchanged. The table must match the one in
     * pointerPressed_MIDMENU.
     */
    void pointerReleased_MIDMENU(int x,int y){
        int[][] item_MID_DATA = {
                {283, 65, 240, 50},
                {278, 205, 240, 50},
                {278, 135, 240, 50},
                {275, 275, 240, 50},
        };
        int temp = GameFunction.getPoint(item_MID_DATA, x, y);
        switch (temp) {
            case 0:
            case 1:
            case 2:
            case 3:
                pointMenu = -1;
                m_index = temp;
                break;
        }
    }
    public static final void out(int i){
        System.out.println("" + i);
    }
    public static final void out(String s){
        System.out.println(s);
    }

	/**
	 * Writes the save as a flat run of big-endian ints with no header or count: 26 equip, 26
	 * ever-bought and 16 shop-level values, 3 wapZhun, 6 skill and 3 pet counts, then 20 single
	 * values with booleans stored as 1 or 0, 100 ints or 400 bytes in all.
	 */
	protected void saveGame(){
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1024*2);
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			for(int i=0;i<26;i++){
				dos.writeInt(menu.sd.iShopEquip[i]);
			}
			for(int i=0;i<26;i++){
				dos.writeInt(menu.sd.iShopEverBuy[i]);
			}
			for(int i=0;i<16;i++){
				dos.writeInt(menu.sd.iShopLevel[i]);
			}
			for (int i=0;i<3;i++) {
				dos.writeInt(engine.wapZhun[i]);
			}
            for (int i=0;i<6;i++){
                dos.writeInt(menu.iSkillNum[i]);
            }

            for (int i=0;i<3;i++){
                dos.writeInt(menu.iPetNum[i]);
            }

            dos.writeInt(menu.iShotColdLevel);

			dos.writeInt(engine.role.iHp);
			dos.writeInt(engine.role.roleSpeed);
			dos.writeInt(engine.iGold);
			dos.writeInt(engine.iWapHave);
			dos.writeInt(menu.gameRank);
			dos.writeInt(menu.gameRankOpen);
			dos.writeInt(menu.mapRank);
			dos.writeInt(engine.pet.iPetType);
			dos.writeInt(engine.iWapIndex);
			dos.writeInt(engine.teachStep);
            dos.writeInt(engine.role.bJiqiren ? 1 : 0);
            dos.writeInt(menu.bFirstEnterShop ? 1 : 0);
            dos.writeInt(menu.bFirstJijia ? 1 : 0);
            dos.writeInt(engine.bDoubleGold ? 1 : 0);
            dos.writeInt(menu.bEverFire ? 1 : 0);
            dos.writeInt(menu.bEverJijia ? 1 : 0);
            dos.writeInt(menu.bEverPet ? 1 : 0);
            dos.writeInt(waf.isMusicEnabled()?1:0);
            dos.writeInt(waf.isSoundEnabled()?1:0);
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns everything
		// written.
		saveFile("gamefile.dat", bos.toByteArray());
	}

    /**
     * Replaces the named file in app-private storage through MainActivity.instance, returning true
     * after write and flush and false on any exception; an opened stream is closed either way.
     */
    public static boolean saveFile(String name, byte[] data) {

        FileOutputStream fos = null;
        try {
            fos = MainActivity.instance.openFileOutput(name, Context.MODE_PRIVATE);
            fos.write(data);
            fos.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }

    }
	
	/**
	 * Reads the same 100-int layout as saveGame, but through df and pps: after df.ReadFrom, each
	 * value comes from pps.GetNextInt in file order. Nothing is read or changed when df reports a
	 * length of zero or less.
	 */
	public void load_PlayerData(){
        if(df.fileLength("gamefile.dat") > 0){
        	df.ReadFrom("gamefile.dat");
			for(int i=0;i<26;i++){
				menu.sd.iShopEquip[i] = pps.GetNextInt();
			}
			for(int i=0;i<26;i++){
				menu.sd.iShopEverBuy[i] = pps.GetNextInt();
			}
			for(int i=0;i<16;i++){
				menu.sd.iShopLevel[i] = pps.GetNextInt();
			}
			for(int i=0;i<3;i++){
				engine.wapZhun[i] = pps.GetNextInt();
			}
            for(int  i=0;i<6; i++){
                menu.iSkillNum[i] = pps.GetNextInt();
            }
            for (int i=0;i<3;i++){
                menu.iPetNum[i] = pps.GetNextInt();
            }
			// Scalars are read into locals first and assigned afterwards; the read order must
			// still match saveGame's write order exactly, since one misplaced read shifts every
			// later value.
			int tempColdLevel =pps.GetNextInt();
			int tempHp = pps.GetNextInt();
			int tempSpeed = pps.GetNextInt();
			int tempgold = pps.GetNextInt();
			int tempWapHave = pps.GetNextInt();
			int temprank = pps.GetNextInt();
			int temprankOpen = pps.GetNextInt();
			int tempmapRank = pps.GetNextInt();
			int tempPetType = pps.GetNextInt();
			int tempwap = pps.GetNextInt();
			int tempteach = pps.GetNextInt();
			int tempBjiqiren = pps.GetNextInt();
			int tempFirstShop = pps.GetNextInt();
			int tempFirstjijia = pps.GetNextInt();
			int tempDouble = pps.GetNextInt();
			int tempFire = pps.GetNextInt();
			int tempJijia = pps.GetNextInt();
			int tempPet = pps.GetNextInt();
			int tempMusic = pps.GetNextInt();
			int tempSound = pps.GetNextInt();
            menu.iShotColdLevel = tempColdLevel;
            engine.role.iHp = tempHp;
            engine.role.roleSpeed = tempSpeed;
            engine.iGold = tempgold;
            
            engine.iWapHave = tempWapHave;
            menu.gameRank = temprank ;
            menu.gameRankOpen = temprankOpen;
            menu.mapRank = tempmapRank;
            engine.pet.iPetType = tempPetType;
            engine.iWapIndex = tempwap;
            engine.teachStep = tempteach;
            // Any stored value other than 1 counts as false, here and in each flag below.
            if (tempBjiqiren==1) {
            	engine.role.bJiqiren = true;
			}else{
				engine.role.bJiqiren = false;
			}
        	if (tempFirstShop==1) {
        		menu.bFirstEnterShop = true;
			}else{
				menu.bFirstEnterShop = false;
			}
        	if (tempFirstjijia==1) {
        		menu.bFirstJijia = true;
			}else{
				menu.bFirstJijia = false;
			}
        	if (tempDouble==1) {
        		engine.bDoubleGold = true;
			}else{
				engine.bDoubleGold = false;
			}
        	if (tempFire==1) {
        		menu.bEverFire = true;
			}else{
				menu.bEverFire = false;
			}
        	if (tempJijia==1) {
        		menu.bEverJijia = true;
			}else{
				menu.bEverJijia = false;
			}
        	if (tempPet==1) {
        		menu.bEverPet = true;
			}else{
				menu.bEverPet = false;
			}
        	// The last two values drive waf directly, so loading a save also switches music and
        	// sound on or off.
        	if (tempMusic==1) {
        		waf.enableMusic();
			}else{
				waf.disableMusic();
			}
        	if (tempSound==1) {
        		waf.enableSound();
			}else{
				waf.disableSound();
			}
        }
    }

      /**
       * Returns the whole named file from app-private storage, read in chunks of at least 1024 * 5
       * = 5120 bytes, or null when it cannot be opened or read; a missing file makes openFileInput
       * throw, which ends in the empty catch and yields null.
       */
      public static byte[] loadFile(String name) {

          InputStream is = null;
          byte[] re = null;
          ByteArrayOutputStream bout = new ByteArrayOutputStream();
          try {
              is = MainActivity.instance.openFileInput(name);
              if (is != null) {
                  byte[] temp = new byte[Math.max(1024 * 5, is.available())];
                  int leng = 0;
                  while ((leng = is.read(temp)) != -1) {
                      bout.write(temp, 0, leng);
                  }
                  bout.flush();
                  re = bout.toByteArray();
              }
          } catch (Exception e) {
          } finally {
              try {
                  bout.close();
                  if (is != null)
                      is.close();
              } catch (IOException e) {
              }
          }
          return re;
      }

    /**
     * Parses gamefile.dat with DataInputStream in saveGame's order and returns true, or returns
     * false without changing any state when loadFile gives null. A file shorter than 400 bytes
     * makes readInt throw EOFException out of here, with the earlier arrays already overwritten.
     */
    public static boolean loadGame() throws IOException{

        System.out.println("读档...");
        byte[] buff = loadFile("gamefile.dat");
        if (buff != null) {
            ByteArrayInputStream bis = new ByteArrayInputStream(buff);
            DataInputStream dis = new DataInputStream(bis);
			for(int i=0;i<26;i++){
				menu.sd.iShopEquip[i] = dis.readInt();
			}
			for(int i=0;i<26;i++){
				menu.sd.iShopEverBuy[i] = dis.readInt();
			}
			for(int i=0;i<16;i++){
				menu.sd.iShopLevel[i] = dis.readInt();
			}
			for(int i=0;i<3;i++){
				engine.wapZhun[i] = dis.readInt();
			}
            for(int  i=0;i<6; i++){
                menu.iSkillNum[i] = dis.readInt();
            }

            for (int i=0;i<3;i++){
                menu.iPetNum[i] = dis.readInt();
            }
            // Scalars are collected before any is applied, so a short file that fails here leaves
            // them all untouched, though the arrays above have already been filled.
            int tempColdLevel = dis.readInt();
            int tempHp = dis.readInt();
            int tempSpeed = dis.readInt();
            int tempgold = dis.readInt();
            int tempWapHave = dis.readInt();
            int temprank = dis.readInt();
            int temprankOpen = dis.readInt();
            int tempmapRank = dis.readInt();
            int tempPetType = dis.readInt();
            int tempwap = dis.readInt();
            int tempteach = dis.readInt();
			int tempBjiqiren = dis.readInt();
			int tempFirstShop = dis.readInt();
			int tempFirstjijia = dis.readInt();
			int tempDouble = dis.readInt();
			int tempFire = dis.readInt();
			int tempJijia = dis.readInt();
			int tempPet = dis.readInt();
			int tempMusic = dis.readInt();
			int tempSound = dis.readInt();
            menu.iShotColdLevel = tempColdLevel;
            engine.role.iHp = tempHp;
            engine.role.roleSpeed = tempSpeed;
            engine.iGold = tempgold;
            engine.iWapHave = tempWapHave;
            menu.gameRank = temprank ;
            menu.gameRankOpen = temprankOpen;
            menu.mapRank = tempmapRank;
            engine.pet.iPetType = tempPetType;
            engine.iWapIndex = tempwap;
            engine.teachStep = tempteach;
            if (tempBjiqiren==1) {
            	engine.role.bJiqiren = true;
			}else{
				engine.role.bJiqiren = false;
			}
        	if (tempFirstShop==1) {
        		menu.bFirstEnterShop = true;
			}else{
				menu.bFirstEnterShop = false;
			}
        	if (tempFirstjijia==1) {
        		menu.bFirstJijia = true;
			}else{
				menu.bFirstJijia = false;
			}
        	if (tempDouble==1) {
        		engine.bDoubleGold = true;
			}else{
				engine.bDoubleGold = false;
			}
        	if (tempFire==1) {
        		menu.bEverFire = true;
			}else{
				menu.bEverFire = false;
			}
        	if (tempJijia==1) {
        		menu.bEverJijia = true;
			}else{
				menu.bEverJijia = false;
			}
        	if (tempPet==1) {
        		menu.bEverPet = true;
			}else{
				menu.bEverPet = false;
			}
        	if (tempMusic==1) {
        		waf.enableMusic();
			}else{
				waf.disableMusic();
			}
        	if (tempSound==1) {
        		waf.enableSound();
			}else{
				waf.disableSound();
			}
            // Reaching here means all 100 ints were read and applied.
            return true;
        }
        return false;
    }

}
