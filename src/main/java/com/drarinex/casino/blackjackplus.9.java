package com.drarinex.casino;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.Random;

/**
 * Blackjack table with three player hands, each of which can split into a second hand, played
 * against a dealer who hits soft 17.
 */
public class blackjackplus extends CasinoBaseActivity {

	/**
	 * Dealer card position as {x, y}. The x value advances as the dealer draws cards.
	 */
	int[] dealerpos;

	RelativeLayout dealerholder;
	RelativeLayout hand1holder;
	RelativeLayout hand2holder;
	RelativeLayout hand3holder;

	int dealerhiddenpic;

	int hand1total;
	int hand2total;
	int hand3total;
	int dealertotal;

	/**
	 * Dealer total counting every ace as 1. dealertotal counts one ace as 11 while that keeps it
	 * at 21 or under.
	 */
	int dealertotalalt;

	RelativeLayout btnactionholder;
	RelativeLayout btndealholder;
	RelativeLayout btninsholder;


	RelativeLayout betHolder1;
	RelativeLayout betHolder2;
	RelativeLayout betHolder3;
	
	RelativeLayout betHolder1split;
	RelativeLayout betHolder2split;
	RelativeLayout betHolder3split;

	Rect hand1chip;
	Rect hand2chip;
	Rect hand3chip;
	
	deckplus myDeck;

	int btnholderheight;

	boolean isDealerBJ;


	/**
	 * Six slots indexed by hand number minus one: 0-2 are the main hands and 3-5 are their splits.
	 */
	boolean[] isBust;
	boolean[] isBJ;


	float pixelDens;

	ImageView handhighlight1;
	ImageView handhighlight2;
	ImageView handhighlight3;

	int curAction;

	int curBet1;
	int curBet2;
	int curBet3;

	boolean canBet = true;

	int chipCount = 2000;


	ImageButton doublebtn;
	ImageButton splitbtn;
	ImageButton hitbtn;
	ImageButton standbtn;
	ImageButton clearbtn;
	ImageButton dealbtn;
	ImageButton rebetbtn;

	Rect offscreen;

	SoundManager mSoundManager;

	boolean isSound = true;
	
	/**
	 * Marks the hand as bust and sweeps its chips off the table. Hands 1-3 clear the main bet
	 * stacks; hands 4-6 clear the split stacks, which sit to the right of the main hand.
	 */
	public void takeChipsSplit(int theHand){
		isBust[theHand-1] = true;
		if(theHand==1){
			int amnt = 0;
			// Walks from the top chip down. Each chip starts 6 px (scaled by density) higher than
			// the one before, so the stack moves off as a column.
			for(int i=betHolder1.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder1.getChildAt(i);
				betHolder1.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				// Adds 0-3 px of horizontal jitter so the chips don't fly off in a perfectly
				// straight line.
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand1chip.left+val-(int)(65*pixelDens),offscreen.left,hand1chip.top+(int)(amnt*pixelDens),offscreen.top,500);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(1);
				} 
			}, 300); 
		}else if(theHand==2){
			int amnt = 0;
			for(int i=betHolder2.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder2.getChildAt(i);
				betHolder2.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand2chip.left+val-(int)(65*pixelDens),offscreen.left,hand2chip.top+(int)(amnt*pixelDens),offscreen.top,500);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(1);
				} 
			}, 300); 
		}else if(theHand==3){
			int amnt = 0;
			for(int i=betHolder3.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder3.getChildAt(i);
				betHolder3.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand3chip.left+val-(int)(65*pixelDens),offscreen.left,hand3chip.top+(int)(amnt*pixelDens),offscreen.top,500);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(3);
				} 
			}, 300); 
		}else if(theHand==4){
			int amnt = 0;
			for(int i=betHolder1split.getChildCount()-1;i>=0;--i){
				betHolder1split.bringToFront();	
				ImageView iv = (ImageView)betHolder1split.getChildAt(i);
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand1chip.left+val+(int)(60*pixelDens),offscreen.left,hand1chip.top+(int)(amnt*pixelDens),offscreen.top,300);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(4);
				} 
			}, 300); 
		}else if(theHand==5){
			int amnt = 0;
			for(int i=betHolder2split.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder2split.getChildAt(i);
				betHolder2split.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand2chip.left+val+(int)(60*pixelDens),offscreen.left,hand2chip.top+(int)(amnt*pixelDens),offscreen.top,300);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(5);
				} 
			}, 300); 
		}else if(theHand==6){
			int amnt = 0;
			for(int i=betHolder3split.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder3split.getChildAt(i);
				betHolder3split.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand3chip.left+val+(int)(60*pixelDens),offscreen.left,hand3chip.top+(int)(amnt*pixelDens),offscreen.top,300);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(6);
				} 
			}, 300); 
		}
	}
	
	/**
	 * Visits the hands in order during the insurance phase. curAction 0-2 selects a hand, and 3
	 * ends the phase. A hand with no bet is skipped by recursing, so this runs at most four levels
	 * deep.
	 */
	public void handleNextIns(){
		if(curAction==0){
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			if(curBet1!=0){
				// A bet hand already worth 21 on the deal is flagged as blackjack.
				if(hand1total==21){
					isBJ[0] = true;
				}
				handhighlight1.setAlpha(255);
			}else{
				curAction+=1;
				handleNextIns();
			}
		}else if(curAction==1){
			handhighlight1.setAlpha(0);
			handhighlight3.setAlpha(0);
			if(curBet2!=0){
				if(hand2total==21){
					isBJ[1] = true;
				}
				handhighlight2.setAlpha(255);
			}else{
				curAction+=1;
				handleNextIns();
			}
		}else if(curAction==2){
			handhighlight2.setAlpha(0);
			handhighlight1.setAlpha(0);
			if(curBet3!=0){
				if(hand3total==21){
					isBJ[2] = true;
				}
				handhighlight3.setAlpha(255);
			}else{
				curAction+=1;
				handleNextIns();
			}
		}else if(curAction==3){
			handhighlight1.setAlpha(0);
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			checkIns();
		}
	}
	
	/**
	 * If the dealer has 21, the hole card is revealed and the hands are settled at once. Otherwise
	 * the cards are slid back together and play starts at the first hand.
	 */
	public void checkIns(){
		animateInsCheck();
		hideInsClear();
		if(dealertotal==21){
			isDealerBJ = true;
			new Handler().postDelayed(new Runnable(){
				public void run() {
					((ImageView) dealerholder.getChildAt(0)).setImageResource(getCardImage(dealerhiddenpic));
					checkHands();
				} 
			}, 300);
			
		}else{
			new Handler().postDelayed(new Runnable(){
				public void run() {
					// These moves undo animateInsCheck: 18 goes back to 8, and +10 goes back to 0.
					moveView(dealerholder.getChildAt(0),dealerpos[0]-18,dealerpos[0]-8,dealerpos[1],dealerpos[1],300);
					moveView(dealerholder.getChildAt(1),dealerpos[0]+10,dealerpos[0],dealerpos[1],dealerpos[1],300);
					hideLabels(1);
					hideLabels(2);
					hideLabels(3);
					showActionClear();
					curAction = 1;
					handleNext();
				} 
			}, 300);
		} 
	}

	/**
	 * Spreads the dealer's two cards 10 px apart, to the left and to the right.
	 */
	public void animateInsCheck(){
		moveView(dealerholder.getChildAt(0),dealerpos[0]-8,dealerpos[0]-18,dealerpos[1],dealerpos[1],300);
		moveView(dealerholder.getChildAt(1),dealerpos[0],dealerpos[0]+10,dealerpos[1],dealerpos[1],300);
	}

	public void showDealerCards(){
		setHandSplitAlpha();
		handhighlight1.setAlpha(0);
		handhighlight2.setAlpha(0);
		handhighlight3.setAlpha(0);

		moveView(dealerholder.getChildAt(0),dealerpos[0]-8,dealerpos[0]-18,dealerpos[1],dealerpos[1],300);
		moveView(dealerholder.getChildAt(1),dealerpos[0],dealerpos[0]+10,dealerpos[1],dealerpos[1],300);

		// reveal the hidden dealer card once the cards have spread
		new Handler().postDelayed(new Runnable(){
			public void run() {
				((ImageView) dealerholder.getChildAt(0)).setImageResource(getCardImage(dealerhiddenpic));
				handleDealer();
			} 
		}, 300);
	}


	/**
	 * Dealer loop. Each drawn card schedules another call 300 ms later, until the dealer stands or
	 * no hand is left to beat.
	 */
	public void handleDealer(){
		if(checkShouldDraw()){
			// If the soft count has busted but the hard count has not, the hard count is used.
			if(dealertotal>21&&dealertotalalt<21){
				dealertotal = dealertotalalt;
			}
			if(dealertotal>17){
				checkHands();

			}else if(dealertotal==17){
				// dealer hits a soft 17
				if(dealertotalalt!=dealertotal){
					int card = myDeck.getNextVal();
					// An ace adds 11, or 1 if 11 would bust. For example, 16 + A = 27, which drops
					// to 17, while alt goes from 16 to 17.
					if(card == 1){
						dealertotal+=11;
						if(dealertotal>21){
							dealertotal -= 10;
						}
						dealertotalalt+=1;
					}else{
						dealertotal+=card;
						dealertotalalt+=card;
					}
					// After the second card, the next card jumps from x 220 to 256. Every later
					// card is spaced 28 px apart.
					if(dealerpos[0]==220){
						dealerpos[0]=256;
					}else{
						dealerpos[0]=dealerpos[0]+28;
					}
					writeCard(myDeck.getNextPic(),4);
					if(isSound){
						mSoundManager.playSound(2);
					}
					// writeCard appended the card as the last child. It flies in from off the top
					// of the screen.
					moveView(dealerholder.getChildAt(dealerholder.getChildCount()-1),212,dealerpos[0],-60,dealerpos[1],300);
					// The value and the picture are read before the deal index advances, so both
					// describe the same card.
					myDeck.incrementDeal();
					new Handler().postDelayed(new Runnable(){
						public void run() {
							handleDealer();
						} 
					}, 300);
				}else{
					checkHands();
				}
			}else{
				// Below 17, the dealer always draws. The ace handling is the same as for soft 17.
				int card = myDeck.getNextVal();
				if(card == 1){
					dealertotal+=11;
					if(dealertotal>21){
						dealertotal -= 10;
					}
					dealertotalalt+=1;
				}else{
					dealertotal+=card;
					dealertotalalt+=card;
				}
				if(dealerpos[0]==220){
					dealerpos[0]=256;
				}else{
					dealerpos[0]=dealerpos[0]+28;
				}

				writeCard(myDeck.getNextPic(),4);
				if(isSound){
					mSoundManager.playSound(2);
				}
				moveView(dealerholder.getChildAt(dealerholder.getChildCount()-1),212,dealerpos[0],-60,dealerpos[1],300);
				myDeck.incrementDeal();
				new Handler().postDelayed(new Runnable(){
					public void run() {
						handleDealer();
					} 
				}, 300);
			}
		}else{
			// No hand is still live, so the dealer draws nothing.
			if(dealertotalalt<21){
				dealertotal = dealertotalalt;
			}
			checkHands();
		}
	}

	/**
	 * Side effect: every blackjack hand is marked bust, so it no longer counts as live. Returns
	 * true if at least one of the six hands is neither bust nor blackjack.
	 */
	public boolean checkShouldDraw(){
		for(int i=0;i<6;i++){
			if(isBJ[i]){
				isBust[i] = true;
			}
		}
		for(int i=0;i<6;i++){
			if(!isBust[i]){
				return true;
			}
		}
		return false;
	}
	/**
	 * Hand 1-3 adds the card to a player hand, and 4 adds it to the dealer. Any other value builds
	 * a view that is never attached.
	 */
	public void writeCard(int pic, int hand){
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(getCardImage(pic));
		imageView.setBackgroundResource(R.drawable.scsshadow);
		// The 3 px right and bottom padding lets the shadow background show behind the card.
		imageView.setPadding(0, 0, (int)(3*pixelDens), (int)(3*pixelDens));
		if(hand==1){
			hand1holder.addView(imageView);
			hand1holder.bringToFront();
		}
		if(hand==2){
			hand2holder.addView(imageView);
			hand2holder.bringToFront();
		}
		if(hand==3){
			hand3holder.addView(imageView);
			hand3holder.bringToFront();
		}
		if(hand==4){
			dealerholder.addView(imageView);
			dealerholder.bringToFront();
		}



	}




	/**
	 * Betting stops and the buttons are disabled straight away, so no taps land during the hide
	 * animation. Once it ends, the holder is pushed down by its own height.
	 */
	public void hideDealClear(){
		canBet = false;
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		// fillAfter keeps the holder at the animation's end state until the margin change takes
		// over.
		anim.setFillAfter(true);
		anim.reset();
		btndealholder.clearAnimation();
		btndealholder.startAnimation(anim);
		dealbtn.setEnabled(false);
		clearbtn.setEnabled(false);
		rebetbtn.setEnabled(false);
		new Handler().postDelayed(new Runnable(){
			public void run() {
				RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btndealholder.getLayoutParams();
				layoutParams.setMargins(0, btnholderheight, 0, 0);
				btndealholder.setLayoutParams(layoutParams); 
			} 
		}, 300);	
	}

	public void hideActionClear(){
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		anim.setFillAfter(true);
		anim.reset();
		btnactionholder.clearAnimation();
		btnactionholder.startAnimation(anim);
		splitbtn.setEnabled(false);
		doublebtn.setEnabled(false);
		standbtn.setEnabled(false);
		hitbtn.setEnabled(false);
		new Handler().postDelayed(new Runnable(){
			public void run() {
				RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btnactionholder.getLayoutParams();
				layoutParams.setMargins(0, btnholderheight, 0, 0);
				btnactionholder.setLayoutParams(layoutParams); 
			} 
		}, 300);	
	}

	public void hideInsClear(){
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		anim.setFillAfter(true);
		anim.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(anim); 
		new Handler().postDelayed(new Runnable(){
			public void run() {
				RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btninsholder.getLayoutParams();
				layoutParams.setMargins(0, btnholderheight, 0, 0);
				btninsholder.setLayoutParams(layoutParams); 
			} 
		}, 300);	
	}

	/**
	 * The chip count is saved first. The margin is then reset before the show animation starts, so
	 * the holder animates into its final position.
	 */
	public void showDealClear(){
		writeChips();
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btndealholder.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		btndealholder.setLayoutParams(layoutParams);
		canBet = true;
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		anim.setFillAfter(true);
		anim.reset();
		btndealholder.clearAnimation();
		btndealholder.startAnimation(anim);
		dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
		rebetbtn.setEnabled(true);
	}

	public void showActionClear(){
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btnactionholder.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		btnactionholder.setLayoutParams(layoutParams);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		anim.setFillAfter(true);
		anim.reset();
		btnactionholder.clearAnimation();
		btnactionholder.startAnimation(anim);
		splitbtn.setEnabled(true);
		doublebtn.setEnabled(true);
		standbtn.setEnabled(true);
		hitbtn.setEnabled(true);
	}

	public void showInsClear(){
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btninsholder.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		btninsholder.setLayoutParams(layoutParams);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		anim.setFillAfter(true);
		anim.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(anim);    
	}

	public void writeChips(){
		// Stores the balance under "curChip". commit writes it synchronously.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed = settings.edit();
		ed.putInt("curChip", chipCount);
		ed.commit();
	}

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	@Override
	public void onStart() { 
		super.onStart(); 

	} 
	@Override
	public void onStop() 
	{ 
		super.onStop(); 

	}


	/**
	 * Values 1-52 map to card faces, and anything else shows the card back.
	 */
	public int getCardImage(int card){
		if(card==1){
			return R.drawable.scs1;
		}else if(card==2){
			return R.drawable.scs2;
		}else if(card==3){
			return R.drawable.scs3;
		}else if(card==4){
			return R.drawable.scs4;
		}else if(card==5){
			return R.drawable.scs5;
		}else if(card==6){
			return R.drawable.scs6;
		}else if(card==7){
			return R.drawable.scs7;
		}else if(card==8){
			return R.drawable.scs8;
		}else if(card==9){
			return R.drawable.scs9;
		}else if(card==10){
			return R.drawable.scs10;
		}else if(card==11){
			return R.drawable.scs11;
		}else if(card==12){
			return R.drawable.scs12;
		}else if(card==13){
			return R.drawable.scs13;
		}else if(card==14){
			return R.drawable.scs14;
		}else if(card==15){
			return R.drawable.scs15;
		}else if(card==16){
			return R.drawable.scs16;
		}else if(card==17){
			return R.drawable.scs17;
		}else if(card==18){
			return R.drawable.scs18;
		}else if(card==19){
			return R.drawable.scs19;
		}else if(card==20){
			return R.drawable.scs20;
		}else if(card==21){
			return R.drawable.scs21;
		}else if(card==22){
			return R.drawable.scs22;
		}else if(card==23){
			return R.drawable.scs23;
		}else if(card==24){
			return R.drawable.scs24;
		}else if(card==25){
			return R.drawable.scs25;
		}else if(card==26){
			return R.drawable.scs26;
		}else if(card==27){
			return R.drawable.scs27;
		}else if(card==28){
			return R.drawable.scs28;
		}else if(card==29){
			return R.drawable.scs29;
		}else if(card==30){
			return R.drawable.scs30;
		}else if(card==31){
			return R.drawable.scs31;
		}else if(card==32){
			return R.drawable.scs32;
		}else if(card==33){
			return R.drawable.scs33;
		}else if(card==34){
			return R.drawable.scs34;
		}else if(card==35){
			return R.drawable.scs35;
		}else if(card==36){
			return R.drawable.scs36;
		}else if(card==37){
			return R.drawable.scs37;
		}else if(card==38){
			return R.drawable.scs38;
		}else if(card==39){
			return R.drawable.scs39;
		}else if(card==40){
			return R.drawable.scs40;
		}else if(card==41){
			return R.drawable.scs41;
		}else if(card==42){
			return R.drawable.scs42;
		}else if(card==43){
			return R.drawable.scs43;
		}else if(card==44){
			return R.drawable.scs44;
		}else if(card==45){
			return R.drawable.scs45;
		}else if(card==46){
			return R.drawable.scs46;
		}else if(card==47){
			return R.drawable.scs47;
		}else if(card==48){
			return R.drawable.scs48;
		}else if(card==49){
			return R.drawable.scs49;
		}else if(card==50){
			return R.drawable.scs50;
		}else if(card==51){
			return R.drawable.scs51;
		}else if(card==52){
			return R.drawable.scs52;
		}else{
			return R.drawable.scsback;
		}
	}




}
