/*
 * Plays game sounds from one SoundPool on the music stream. An init method must run first: it
 * releases any earlier pool, makes one that mixes up to four streams, and loads raw resources
 * under small integer keys. The play calls then look up the pooled sound by key and play it at the
 * current music volume, and only the latest looped stream is kept for stopSound.
 */
package com.drarinex.casino;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
	

	 private SoundPool mSoundPool;
	 private HashMap<Integer, Integer> mSoundPoolMap;
	 private AudioManager  mAudioManager;
	 private Context mContext;
	 int curStream;
	 
	 /**
	  * Populates this SoundPool with our sound samples
	  */
	 public void initSounds(Context theContext) { 
	    mContext = theContext;
	    // Re-initialising frees the old pool's samples instead of keeping two pools alive.
	    if (mSoundPool != null) mSoundPool.release();
	    mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	    mSoundPoolMap = new HashMap<Integer, Integer>(); 
	    mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
	    mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.chip, 1));
	    mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.dealcard, 1));
	    mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.beep, 1));
	    mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.roulettespin, 1));
	    mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.slotstop, 1));
	    mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.slotwinner, 1));
	    mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.winner1, 1));
	    mSoundPoolMap.put(8, mSoundPool.load(mContext, R.raw.slotspin2, 1));
	    mSoundPoolMap.put(9, mSoundPool.load(mContext, R.raw.slotwin2, 1));
	    mSoundPoolMap.put(10, mSoundPool.load(mContext, R.raw.slotwin3, 1));
	    mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.slotwin4, 1));
	 }
	 
	 /**
	  * After this, keys 1 and 2 name different sounds than after initSounds, and keys 3 to 11 have
	  * no entry.
	  */
	 public void initSoundsVideoPoker(Context theContext) { 
		    mContext = theContext;
		    if (mSoundPool != null) mSoundPool.release();
		    mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		    mSoundPoolMap = new HashMap<Integer, Integer>(); 
		    mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
		    mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.beep, 1));
		    mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.videopokerwinner, 1));
	}
	 
	 public void stopSound(int index){
		 mSoundPool.stop(curStream);
	 }
	 
	 public void addSound(int Index,int SoundID)
	 {
	    mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	 }

	 public void playSound(int index) {
	  int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	  // Loop 0 plays once at normal rate. An index with no entry unboxes null and throws
	  // NullPointerException.
	  mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	 }
	 
	 public void playLoopedSound(int index) {
		  int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		  // Loop -1 repeats until stopped. A second looped sound overwrites curStream, so
		  // stopSound reaches only the latest one.
		  curStream = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
		 }
	 
	}
