/*
 * Construction loads one libGDX Sound per PAK_MUSIC.FILESNAME entry from internal
 * "music/<name>.ogg" into a static array. playmusic loops a sound by index and closemusic stops
 * it, so both need a constructed instance first.
 */
package com.belreno.kbz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.belreno.pak.PAK_MUSIC;

/***
 * 音乐播放器
 */

public class SoundPlayerUtil {
	public static Sound[] music;
	
	
	public SoundPlayerUtil(){
		init();
	}
	
	public void init(){
		music=new Sound[PAK_MUSIC.FILESNAME.length];
		for(int i=0;i<PAK_MUSIC.FILESNAME.length;i++){
			music[i]=Gdx.audio.newSound(Gdx.files.internal("music/"+PAK_MUSIC.FILESNAME[i]+".ogg"));
		}
	}
	
	public static void playmusic(int i){
		music[i].loop();
	}
	
	public static void closemusic(int i){
		music[i].stop();
	}
}
