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

public class blackjackpair extends CasinoBaseActivity {

	Rect hand1chip;
	Rect hand2chip;
	Rect hand3chip;
	Rect offscreen;
	
	deckplus myDeck;
	
	// Var size/handle differences
	float pixelDens;
	
	// UI elements
	boolean canBet = true; // to lock or unlock buttons and such
	
	SoundManager mSoundManager;
	boolean isSound = true; // to set a default setting
		
	
	// Player vars
	int curBet1;
	int curBet2;
	int curBet3;
	int chipCount = 2000;
	
	// Dealer Stuff
	boolean[] isBust;
	/**
	 * isBust and isBJ share indexing: 0-2 are the main hands and 3-5 their split hands.
	 */
	boolean[] isBJ;
	boolean isDealerBJ = false;
	
	int hand1total;
	int hand2total;
	int hand3total;
	
	int dealertotal;
	int dealertotalalt; // alternate total in case an ace is present
	int dealerhiddenpic;

	/**
	 * Index 0 is the x of the last dealer card and index 1 is the y. Index 0 grows as cards are
	 * added.
	 */
	int dealerpos[];
	
	/**
	 * Index of the hand being handled.
	 */
	int curAction = 0;
	
	// UI Resources
	ImageButton clearbtn;
	ImageButton rebetbtn;
	ImageButton dealbtn;
	
	ImageButton splitbtn;
	ImageButton standbtn;
	ImageButton hitbtn;
	ImageButton doublebtn;
	
	ImageView handhighlight1;
	ImageView handhighlight2;
	ImageView handhighlight3;
	
	RelativeLayout hand1holder;
	RelativeLayout hand2holder;
	RelativeLayout hand3holder;
	
	RelativeLayout dealerholder;
	
	RelativeLayout betHolder1;
	RelativeLayout betHolder2;
	RelativeLayout betHolder3;
	RelativeLayout btnactionholder;
	RelativeLayout btninsholder;
	RelativeLayout btndealholder;
	
	RelativeLayout betHolder1split;
	RelativeLayout betHolder2split;
	RelativeLayout betHolder3split;
	
	int btnholderheight;
	
	public enum TrackerName {APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER}
	
	// Taking down all chips without the centralized method
	public void takeChipsSplit(int whichHand) {
		
		// Index is whichHand-1, so main hands 1-3 use slots 0-2 and split hands 4-6 use slots 3-5.
		isBust[whichHand-1] = true;
		
		if (whichHand == 1) {
			
			// Split Done. Keep this in mind for checking hand scoring
			
			int childCount = betHolder1.getChildCount();
			int curzIndex = 0;
			// Chips are walked from the top child down. Each one lands 6 dp higher than the
			// previous one so the stack keeps its look while leaving. xoff adds 0-3 px of jitter.
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder1.getChildAt(i);
				betHolder1.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				// Main-hand chips leave from 65 dp left of the chip rect. Split-hand chips below
				// leave from 60 dp right of it and animate in 300 ms instead of 500.
				moveViewWithouPixelDens(thisChip,hand1chip.left + xoff - (int)(65*pixelDens),offscreen.left,hand1chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,500);
				curzIndex = curzIndex - 6;
			}
			
			// The chip views are removed 300 ms after the animations start.
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(1); }}, 300);
			
		} else if (whichHand == 2) {
			
			// Split Done. Keep this in mind for checking hand scoring
			
			int childCount = betHolder2.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder2.getChildAt(i);
				betHolder2.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand2chip.left + xoff - (int)(65*pixelDens),offscreen.left,hand2chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,500);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(2); }}, 300);
			
		} else if (whichHand == 3) {
			
			// Split Done. Keep this in mind for checking hand scoring
			
			int childCount = betHolder3.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder3.getChildAt(i);
				betHolder3.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand3chip.left + xoff - (int)(65*pixelDens),offscreen.left,hand3chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,500);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(3); }}, 300);
			
		} else if (whichHand == 4) { //split hand 1
			
			int childCount = betHolder1split.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				betHolder1split.bringToFront();
				ImageView thisChip = (ImageView) betHolder1split.getChildAt(i);
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand1chip.left + xoff + (int)(60*pixelDens),offscreen.left,hand1chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,300);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(4); }}, 300);
			
		} else if (whichHand == 5) { //split hand 2
			
			int childCount = betHolder2split.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder2split.getChildAt(i);
				betHolder2split.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand2chip.left + xoff + (int)(60*pixelDens),offscreen.left,hand2chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,300);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(5); }}, 300);
			
		} else if (whichHand == 6) {//split hand 3
			
			int childCount = betHolder3split.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder3split.getChildAt(i);
				betHolder3split.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand3chip.left + xoff + (int)(60*pixelDens),offscreen.left,hand3chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,300);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(6); }}, 300);
			
		}
		
	}
	
	// Logic for move next during initial deal - checks if dealer has 21
	public void handleNextIns() {
		
		// curAction walks hands 0-2 and then reaches 3, which runs the dealer check. A hand with
		// no bet is skipped by recursing. A hand with a bet only gets highlighted here, so
		// something else must advance curAction.
		if (curAction == 0) {
			
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			if (curBet1 != 0) {
				
				// A two-card 21 on a bet hand is recorded as blackjack before the dealer is
				// checked.
				if (hand1total == 21) {
					isBJ[0] = true;
				}
				handhighlight1.setAlpha(255);
				
			} else { curAction++; handleNextIns(); }
			
		} else if (curAction == 1) {
			
			handhighlight1.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			if (curBet2 != 0) {
				if (hand2total == 21) {
					isBJ[1] = true;
				}
				handhighlight2.setAlpha(255);
			} else { curAction++; handleNextIns(); }
			
		} else if (curAction == 2) {
			
			handhighlight2.setAlpha(0);
			handhighlight1.setAlpha(0);
			
			if (curBet3 != 0) {
				if (hand3total == 21) {
					isBJ[2] = true;
				}
				handhighlight3.setAlpha(255);
			} else { curAction++;  handleNextIns(); }
			
		} else if (curAction == 3) {
			
			// call check function
			handhighlight1.setAlpha(0);
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			checkIns();
			
		}
		
	}
	
	// Checks the dealer score; on 21 marks isDealerBJ, reveals the hole card and scores the hands,
	// otherwise closes the dealer cards again and starts the player actions.
	public void checkIns() {
		
		animateInsCheck();
		hideInsClear();
		
		// The hole card is revealed after 300 ms, once the slide-apart from animateInsCheck has
		// finished. checkHands then settles the round at once.
		if (dealertotal == 21) {
			
			isDealerBJ = true;
			
			new Handler().postDelayed(new Runnable() {	public void run() {
				ImageView holeCard = (ImageView) dealerholder.getChildAt(0);
				holeCard.setImageResource(getCardImage(dealerhiddenpic));
				checkHands();
			}}, 300);
			
		} else {
						
			new Handler().postDelayed(new Runnable() {	public void run() {
				// Reverses animateInsCheck's offsets (-18 back to -8, +10 back to 0) so the cards
				// close up with the hole card still hidden.
				moveView(dealerholder.getChildAt(0),dealerpos[0]-18,dealerpos[0]-8,dealerpos[1],dealerpos[1],300);
				moveView(dealerholder.getChildAt(1),dealerpos[0]+10,dealerpos[0],dealerpos[1],dealerpos[1],300);			
				hideLabels(1); hideLabels(2); hideLabels(3);
				showActionClear();
				// Player actions start from curAction 1, not 0.
				curAction = 1;
				handleNext();
			}}, 300);
						
		}
		
	}

	// Slides the dealer's two cards apart so the hole card can be shown
	public void animateInsCheck() {
		// Child 0 must be the hole card. The two cards move 10 apart in opposite directions,
		// leaving a 20 gap.
		moveView(dealerholder.getChildAt(0),dealerpos[0]-8,dealerpos[0]-18,dealerpos[1],dealerpos[1],300);
		moveView(dealerholder.getChildAt(1),dealerpos[0],dealerpos[0]+10,dealerpos[1],dealerpos[1],300);		
	}
	
	// This subroutine will display the dealer cards, take off split active mode, and set the check function in motion
	public void showDealerCards() {
		
		setHandSplitAlpha();
		handhighlight1.setAlpha(0);
		handhighlight2.setAlpha(0);
		handhighlight3.setAlpha(0);
		
		moveView(dealerholder.getChildAt(0),dealerpos[0]-8,dealerpos[0]-18,dealerpos[1],dealerpos[1],300);
		moveView(dealerholder.getChildAt(1),dealerpos[0],dealerpos[0]+10,dealerpos[1],dealerpos[1],300);
		// The reveal and dealer play wait 300 ms, the length of the slide.
		new Handler().postDelayed(new Runnable() {	public void run() {
			ImageView holeCard = (ImageView) dealerholder.getChildAt(0);
			holeCard.setImageResource(getCardImage(dealerhiddenpic));
			handleDealer();
		}}, 300);
		
	}
	
	// The dealer deals to himself
	public void handleDealer() {
		
		// will deal dealer card
		// will check dealer total and decide again if the dealer should draw another card
		// keeps a record of the compatible score to go to a checkHands() function
		// sound support included
		
		if (checkShouldDraw()) {
			
			// dealertotal counts one ace as 11 where it fits, while dealertotalalt counts every
			// ace as 1. The switch to the alternate total happens only while that total is still
			// under 21.
			if (dealertotal > 21 && dealertotalalt < 21) {
				dealertotal = dealertotalalt;
			}
			
			// A total above 17 always stands. At exactly 17 the dealer draws again only when the
			// two totals differ, which means an ace is still counted as 11 (a soft 17).
			if (dealertotal > 17) {
				
				// dealer stands, finalize the round score check
				checkHands();
			
				
			} else if (dealertotal == 17) {
				
				if (dealertotalalt != dealertotal) {
					
					int card = myDeck.getNextVal();

					// Same ace rule as the draw below. For example, a soft 17 with alternate 7
					// that draws an ace gives 28, which is kept as 18, with alternate 8.
					if (card == 1) {
						dealertotal = dealertotal + 11;
						if (dealertotal > 21) {
							dealertotal = dealertotal - 10;
						}
						dealertotalalt = dealertotalalt + 1;
					} else {
						dealertotal = dealertotal + card;
						dealertotalalt = dealertotalalt + card;
					}
					
					// Each new dealer card sits 28 to the right of the last, except that the
					// position 220 jumps straight to 256.
					if (dealerpos[0] == 220) {
						 dealerpos[0] = 256;
					} else { dealerpos[0] = dealerpos[0] + 28; }
					
					writeCard(myDeck.getNextPic(),4); //dealer
									
					if (isSound) { mSoundManager.playSound(2); }	
					// writeCard has just appended the card, so the last child is the new one. It
					// slides in from (212, -60).
					moveView(dealerholder.getChildAt(dealerholder.getChildCount()-1),212,dealerpos[0],-60,dealerpos[1],300);
					// Advanced only after getNextVal and getNextPic, so both read the same card.
					myDeck.incrementDeal();
					
					new Handler().postDelayed(new Runnable() {	public void run() { handleDealer(); }}, 300);
					
				} else {
					// finalize the round
					checkHands();
					
				}
				
				
			} else {
				
				// deal to the dealer
				int card = myDeck.getNextVal();
				
				// A drawn ace first counts as 11 and drops back to 1 if that busts. For example,
				// 15 plus an ace gives 26, which is kept as 16, and the alternate total also
				// reaches 16.
				if (card == 1) {
					dealertotal = dealertotal + 11;
					if (dealertotal > 21) {
						dealertotal = dealertotal - 10;
					}
					dealertotalalt = dealertotalalt + 1;
				} else {
					dealertotal = dealertotal + card;
					dealertotalalt = dealertotalalt + card;
				}
				
				if (dealerpos[0] == 220) {
					 dealerpos[0] = 256;
				} else { dealerpos[0] = dealerpos[0] + 28; }
				
				writeCard(myDeck.getNextPic(),4); //dealer
								
				if (isSound) { mSoundManager.playSound(2); }	
				moveView(dealerholder.getChildAt(dealerholder.getChildCount()-1),212,dealerpos[0],-60,dealerpos[1],300);
				myDeck.incrementDeal();
				
				// The dealer loop re-enters every 300 ms, after each card animation, until a stand
				// branch calls checkHands.
				new Handler().postDelayed(new Runnable() {	public void run() { handleDealer(); }}, 300);
				
			}
			
		} else {
			
			// no hand left in play, the dealer does not draw
			if (dealertotalalt < 21) {
				dealertotal = dealertotalalt;
			}
			
			checkHands();
			
		}
		
	}
	
	// pre-game hand checker - goes beyond basic check if the player or dealer has busted
	// to include players who after splitting have gotten a natural, since that blocks
	// the hand from needing more cards
	public boolean checkShouldDraw() {
		
		int counter = 0;
		boolean anymore = false;
		
		// Side effect: a blackjack hand is marked in isBust so it drops out of play. From here on,
		// isBust means "out of play" and not only "busted".
		for (int i = 0; i < 6; i++) {
			if (isBJ[i]) {
				isBust[i] = true;
			}
		}
		
		// Returns true as soon as any of the six hands (three main, three split) is still in play.
		// Both arrays need at least six entries.
		while (counter < 6) {
			
			// find a hand available to play
			if (isBust[counter] == false) {
				// return true here
				anymore = true;
				break;
			} else {	counter++;	}
			
		}
		
		return anymore;
		
	}
	
	
	// Writes the card to the hand/dealer based on handnumber passed
	public void writeCard(int Pic, int whichHand) {
		
		ImageView newImg = new ImageView(this);
		newImg.setImageResource(getCardImage(Pic));
		newImg.setBackgroundResource(R.drawable.scsshadow);
		// Right and bottom padding of 3 dp leaves room for the shadow background.
		newImg.setPadding(0,0,(int)(3*pixelDens),(int)(3*pixelDens));
		
		// Hands 1-3 are player holders and 4 is the dealer. Any other value builds the image but
		// never adds it. bringToFront lets the newest holder draw over the others.
		if (whichHand == 1) {
			
			hand1holder.addView(newImg);
			hand1holder.bringToFront();
			
		} if (whichHand == 2) {
			
			hand2holder.addView(newImg);
			hand2holder.bringToFront();
			
		} if (whichHand == 3) {
			
			hand3holder.addView(newImg);
			hand3holder.bringToFront();
			
		} if (whichHand == 4) {
			
			dealerholder.addView(newImg);
			dealerholder.bringToFront();
			
		}
		
	}

	
	public void hideDealClear() {
		
		// Cleared at once so betting input stops before the fade finishes.
		canBet = false;
		
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		fadeOut.setFillAfter(true);
		fadeOut.reset();
		btndealholder.clearAnimation();
		btndealholder.startAnimation(fadeOut);
		dealbtn.setEnabled(false);
		clearbtn.setEnabled(false);
		rebetbtn.setEnabled(false);
				
		// After the 300 ms fade, the holder is pushed down by btnholderheight so the faded buttons
		// are no longer laid out in view. setFillAfter keeps them invisible until then.
		new Handler().postDelayed(new Runnable() {	public void run() { RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btndealholder.getLayoutParams();
		params.setMargins(0, btnholderheight, 0, 0); btndealholder.setLayoutParams(params); }}, 300);
	
	}
	
	public void hideActionClear() {
		
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		fadeOut.setFillAfter(true);
		fadeOut.reset();
		btnactionholder.clearAnimation();
		btnactionholder.startAnimation(fadeOut);
		splitbtn.setEnabled(false);
		doublebtn.setEnabled(false);
		standbtn.setEnabled(false);
		hitbtn.setEnabled(false);
		
		new Handler().postDelayed(new Runnable() {	public void run() { RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnactionholder.getLayoutParams();
		params.setMargins(0, btnholderheight, 0, 0); btnactionholder.setLayoutParams(params); }}, 300);
			
	}
	
	public void hideInsClear() {
		
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		fadeOut.setFillAfter(true);
		fadeOut.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(fadeOut);
				
		new Handler().postDelayed(new Runnable() {	public void run() { RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btninsholder.getLayoutParams();
		params.setMargins(0, btnholderheight, 0, 0); btninsholder.setLayoutParams(params); }}, 300);
		
	}
	
	public void showDealClear() {
				
		// The chip count is saved each time betting reopens.
		writeChips();
				
		// The margin is reset before fading in so the holder is back in place when it becomes
		// visible.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btndealholder.getLayoutParams();
		params.setMargins(0,0,0,0);
		btndealholder.setLayoutParams(params);
		canBet = true;
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		fadeIn.setFillAfter(true);
		fadeIn.reset();
		btndealholder.clearAnimation();
		btndealholder.startAnimation(fadeIn);
		dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
		rebetbtn.setEnabled(true);

		
	}
	
	public void showActionClear() {
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnactionholder.getLayoutParams();
		params.setMargins(0,0,0,0);
		btnactionholder.setLayoutParams(params);
		
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		fadeIn.setFillAfter(true);
		fadeIn.reset();
		btnactionholder.clearAnimation();
		btnactionholder.startAnimation(fadeIn);
		splitbtn.setEnabled(true);
		doublebtn.setEnabled(true);
		standbtn.setEnabled(true);
		hitbtn.setEnabled(true);
		
	}
	
	public void showInsClear() {
				
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btninsholder.getLayoutParams();
		params.setMargins(0,0,0,0);
		btninsholder.setLayoutParams(params);
		
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		fadeIn.setFillAfter(true);
		fadeIn.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(fadeIn);
				
	}
	
	// Writes the chip amount to shared preferences
	public void writeChips() {
		
		// get shared preferences save function
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		
		// one setting holds the chip count
		editor.putInt("curChip", chipCount);
		
		// commit writes synchronously, so the count is stored before the method returns.
		editor.commit();
		
	}
		
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Picture numbers 1-52 map to card faces. Any other value, including 0, shows the card back.
	 */
	public int getCardImage(int pic) {
		
		if (pic == 1) { return R.drawable.scs1; }
		else if (pic == 2) { return R.drawable.scs2; }
		else if (pic == 3) { return R.drawable.scs3; }
		else if (pic == 4) { return R.drawable.scs4; }
		else if (pic == 5) { return R.drawable.scs5; }
		else if (pic == 6) { return R.drawable.scs6; }
		else if (pic == 7) { return R.drawable.scs7; }
		else if (pic == 8) { return R.drawable.scs8; }
		else if (pic == 9) { return R.drawable.scs9; }
		else if (pic == 10) { return R.drawable.scs10; }
		else if (pic == 11) { return R.drawable.scs11; }
		else if (pic == 12) { return R.drawable.scs12; }
		else if (pic == 13) { return R.drawable.scs13; }
		else if (pic == 14) { return R.drawable.scs14; }
		else if (pic == 15) { return R.drawable.scs15; }
		else if (pic == 16) { return R.drawable.scs16; }
		else if (pic == 17) { return R.drawable.scs17; }
		else if (pic == 18) { return R.drawable.scs18; }
		else if (pic == 19) { return R.drawable.scs19; }
		else if (pic == 20) { return R.drawable.scs20; }
		else if (pic == 21) { return R.drawable.scs21; }
		else if (pic == 22) { return R.drawable.scs22; }
		else if (pic == 23) { return R.drawable.scs23; }
		else if (pic == 24) { return R.drawable.scs24; }
		else if (pic == 25) { return R.drawable.scs25; }
		else if (pic == 26) { return R.drawable.scs26; }
		else if (pic == 27) { return R.drawable.scs27; }
		else if (pic == 28) { return R.drawable.scs28; }
		else if (pic == 29) { return R.drawable.scs29; }
		else if (pic == 30) { return R.drawable.scs30; }
		else if (pic == 31) { return R.drawable.scs31; }
		else if (pic == 32) { return R.drawable.scs32; }
		else if (pic == 33) { return R.drawable.scs33; }
		else if (pic == 34) { return R.drawable.scs34; }
		else if (pic == 35) { return R.drawable.scs35; }
		else if (pic == 36) { return R.drawable.scs36; }
		else if (pic == 37) { return R.drawable.scs37; }
		else if (pic == 38) { return R.drawable.scs38; }
		else if (pic == 39) { return R.drawable.scs39; }
		else if (pic == 40) { return R.drawable.scs40; }
		else if (pic == 41) { return R.drawable.scs41; }
		else if (pic == 42) { return R.drawable.scs42; }
		else if (pic == 43) { return R.drawable.scs43; }
		else if (pic == 44) { return R.drawable.scs44; }
		else if (pic == 45) { return R.drawable.scs45; }
		else if (pic == 46) { return R.drawable.scs46; }
		else if (pic == 47) { return R.drawable.scs47; }
		else if (pic == 48) { return R.drawable.scs48; }
		else if (pic == 49) { return R.drawable.scs49; }
		else if (pic == 50) { return R.drawable.scs50; }
		else if (pic == 51) { return R.drawable.scs51; }
		else if (pic == 52) { return R.drawable.scs52; }
		else { return R.drawable.scsback; }
		
	}
		
}
