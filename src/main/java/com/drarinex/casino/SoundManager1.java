/*
 * Works like SoundManager but takes its sounds as an array of resource IDs, keyed 0 upward by
 * array position. It also records in mStreamMap the stream ID of each key's latest play, so that
 * one key's sound can be stopped with stopSoundAt.
 */
package com.drarinex.casino;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager1 {
	

	 private SoundPool mSoundPool;
	 private HashMap<Integer, Integer> mSoundPoolMap;
	 private HashMap<Integer, Integer> mStreamMap;
	 private AudioManager  mAudioManager;
	 private Context mContext;
	 int curStream;
	 
	 /**
	  * Populates this SoundPool with our sound samples
	  */
	 public void initSounds(Context theContext,int [] soundFiles) { 
	    int i;
	    mContext = theContext;
	    if (mSoundPool != null) mSoundPool.release();
	    mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	    mSoundPoolMap = new HashMap<Integer, Integer>(); 
	    mStreamMap = new HashMap<Integer, Integer>();
	    mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
	    for (i=0;i<soundFiles.length;i++)
	    {
	    	mSoundPoolMap.put(i, mSoundPool.load(mContext, soundFiles[i], 1));
	    }
	 }

	 
	 public void stopSound(int index){
		 mSoundPool.stop(curStream);
	 }
	 
	 public void stopSoundAt(int index){
		 // Only the latest stream per key is kept, since each play overwrites the entry. A key
		 // never played has no entry, and nothing is stopped.
		 Integer stream = mStreamMap.get(index);
		 if (stream != null) {
			 mSoundPool.stop(stream);
		 }
	 }
	 
	 public void addSound(int Index,int SoundID)
	 {
	    mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	 }

	 public void playSound(int index) {
		  int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		  mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f));
		 }
	 
	 public void playLoopedSound(int index) {
		  int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		  // The stream is recorded in both places: curStream for stopSound and the map for
		  // stopSoundAt.
		  curStream = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
		  mStreamMap.put(index, curStream);
		 }
	 
	}
