package com.drarinex.casino;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class blackjackpair extends CasinoBaseActivity{
	

	boolean isRebet = false;
	boolean isDouble = false;
	/**
	 * The player's balance starts at 2000 and checkHands changes it directly.
	 */
	int chipCount = 2000;
	
	ArrayList<Integer> betList1;
	ArrayList<Integer> betList2;
	ArrayList<Integer> betList3;
	
	ArrayList<Integer> pairbetList1;
	ArrayList<Integer> pairbetList2;
	ArrayList<Integer> pairbetList3;
	
	boolean is1split, is2split, is3split;
	boolean can1split, can2split, can3split;
	int curBet1, curBet2, curBet3;
	int hand1total, hand2total, hand3total;
	int hand1totalsplit, hand2totalsplit, hand3totalsplit;
	boolean isSplitHit;
	/**
	 * isHandDouble is indexed 0 to 2 by hand, and from 4 for the second halves of split hands.
	 */
	boolean[] isHandDouble;
	TextView chipText;
	int dealertotal;
	
	RelativeLayout pairbetHolder1, pairbetHolder2, pairbetHolder3;
	
	Rect offscreen, hand1cirlcerect, hand2cirlcerect, hand3cirlcerect;
	Rect hand1pluscirlcerect, hand2pluscirlcerect, hand3pluscirlcerect;
	float pixelDens;
	
	ImageButton rebetbtn, doublebtn, splitbtn;
	
	ImageView handhighlight1, handhighlight2, handhighlight3;
	ImageView handhighlight1split2, handhighlight2split2, handhighlight3split2;
	/**
	 * isBJ is indexed 0 to 2 by hand and is set when a hand reaches its turn with 21.
	 */
	boolean[] isBJ;
	boolean isDealerBJ;
	int[] hand1pos; //if hand is split, keep track of hit pos
	int[] hand2pos;
	int[] hand3pos;
	
	boolean isIns1, isIns2, isIns3;
	
	/**
	 * Slides the pair-bet chips of hand 1, 2 or 3 off screen to the player, then removes them with
	 * removeChips 7, 8 or 9. Any other hand value does nothing.
	 */
	public void takePlusChipsToPlayer(int hand){

		if(hand == 1){
			int x1;
			int y1 = 0;
			int index = pairbetHolder1.getChildCount()-1;
			// Walks the stack from the top child down. Children at or past pairbetList size are
			// the extra chips and start 35 dp right of the circle instead of 7.
			for(int i = index;i >= 0;i--){
				ImageView curV = (ImageView) pairbetHolder1.getChildAt(i);
				pairbetHolder1.bringToFront();
				curV.setPadding(0, 0, 0, 0);
				curV.bringToFront();
				// Gives each chip a horizontal jitter of 0 to 3 px.
				x1 = new Random().nextInt(4);
				// y1 resets at the last bet chip, so both stacks start at the same height, and
				// each later chip is drawn 6 dp higher.
				if(i == pairbetList1.size()-1)
					y1 = 0;
				if(i >= pairbetList1.size())
					moveViewWithouPixelDens(curV, x1+hand1pluscirlcerect.left+(int)(pixelDens*35), offscreen.left, hand1pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				else
					moveViewWithouPixelDens(curV, x1+hand1pluscirlcerect.left+(int)(pixelDens*7), offscreen.left, hand1pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				y1-= 6;
			}

			// The delay equals the 300 ms animation, so the chips are removed only after they have
			// moved.
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					removeChips(7);
				}
			}, 300);
		}

		if(hand == 2){
			int x1;
			int y1 = 0;
			int index = pairbetHolder2.getChildCount()-1;
			for(int i = index;i >= 0;i--){
				ImageView curV = (ImageView) pairbetHolder2.getChildAt(i);
				pairbetHolder2.bringToFront();
				curV.setPadding(0, 0, 0, 0);
				curV.bringToFront();
				x1 = new Random().nextInt(4);
				if(i == pairbetList2.size()-1)
					y1 = 0;
				if(i >= pairbetList2.size())
					moveViewWithouPixelDens(curV, x1+hand2pluscirlcerect.left+(int)(pixelDens*35), offscreen.left, hand2pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				else
					moveViewWithouPixelDens(curV, x1+hand2pluscirlcerect.left+(int)(pixelDens*7), offscreen.left, hand2pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				y1-= 6;
			}
			
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					removeChips(8);
				}
			}, 300);
		}
		
		if(hand == 3){
			int x1;
			int y1 = 0;
			int index = pairbetHolder3.getChildCount()-1;
			for(int i = index;i >= 0;i--){
				ImageView curV = (ImageView) pairbetHolder3.getChildAt(i);
				pairbetHolder3.bringToFront();
				curV.setPadding(0, 0, 0, 0);
				curV.bringToFront();
				x1 = new Random().nextInt(4);
				if(i == pairbetList3.size()-1)
					y1 = 0;
				if(i >= pairbetList3.size())
					moveViewWithouPixelDens(curV, x1+hand3pluscirlcerect.left+(int)(pixelDens*35), offscreen.left, hand3pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				else
					moveViewWithouPixelDens(curV, x1+hand3pluscirlcerect.left+(int)(pixelDens*7), offscreen.left, hand3pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				y1-= 6;
			}
			
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					removeChips(9);
				}
			}, 300);
		}
	}
	
	/**
	 * Takes raw pixels, unlike moveView. setFillAfter keeps the view at its end point once the
	 * animation finishes.
	 */
	public void moveViewWithouPixelDens(View v, int x1, int x2, int y1, int y2, int time){
		TranslateAnimation t = new TranslateAnimation(TranslateAnimation.ABSOLUTE, x1, TranslateAnimation.ABSOLUTE, x2, TranslateAnimation.ABSOLUTE, y1, TranslateAnimation.ABSOLUTE, y2);
		t.setDuration(time);
		t.setFillAfter(true);	
		v.startAnimation(t);		
	}
	
	
	/**
	 * Takes dp and scales by pixelDens. At density 2, an x1 of 10 starts 20 px over.
	 */
	public void moveView(View v, int x1, int x2, int y1, int y2, int time){
		TranslateAnimation t = new TranslateAnimation(TranslateAnimation.ABSOLUTE, (int)(x1*pixelDens), TranslateAnimation.ABSOLUTE, (int)(x2*pixelDens), TranslateAnimation.ABSOLUTE, (int)(y1*pixelDens), TranslateAnimation.ABSOLUTE, (int)(y2*pixelDens));
		t.setDuration(time);
		t.setFillAfter(true);	
		v.startAnimation(t);		
	}
	
	int curAction;
	
	
	
	/**
	 * Moves the turn along curAction: 1 to 3 are the main hands in order, 4 to 6 play the second
	 * half of a split hand, and 7 hands over to the dealer. Hands with no bet or a total of 21 are
	 * skipped by recursing with the next action, so the recursion goes at most three deep.
	 */
	public void handleNext(){
		if(isDouble){
			isDouble = false;
		}
		setHandSplitAlpha();
		if(curAction == 1){ 
			//can hit, stay, double, split
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(is1split){ //can stay
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				setHandSplitAlpha();
			}
			else{
				if(!can1split){
					splitbtn.setEnabled(false);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				}
				else{
					splitbtn.setEnabled(true);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);	
				}
				handhighlight2.setAlpha(0);
				handhighlight3.setAlpha(0);
				if(curBet1 != 0){
					if(hand1total == 21){
						// A 21 at this point is recorded as blackjack and the hand needs no play.
						isBJ[0] = true;
						curAction = 2;
						handleNext();
					}
					else
						handhighlight1.setAlpha(255);
				}
				else{
					curAction = 2;
					handleNext();
				}
			}
		}
		else if(curAction == 2){
			//can hit, stay, double, split
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(!can2split){
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			}
			else{
				splitbtn.setEnabled(true);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);	
			}
			handhighlight1.setAlpha(0);
			handhighlight3.setAlpha(0);
			if(curBet2 != 0){
				if(hand2total == 21){
					isBJ[1] = true;
					curAction = 3;
					handleNext();
				}
				else
					handhighlight2.setAlpha(255);
			}
			else{
				curAction = 3;
				handleNext();
			}
		}
		else if(curAction == 3){ 
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(is3split){ 
				//can stay
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				setHandSplitAlpha();
			}
			else{
				if(!can3split){
					splitbtn.setEnabled(false);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				}
				else{
					splitbtn.setEnabled(true);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);	
				}
				handhighlight1.setAlpha(0);
				handhighlight2.setAlpha(0);
				if(curBet3 != 0){
					if(hand3total == 21){
						isBJ[2] = true;
						// After hand 3 the next step is 7, the dealer, not 4.
						curAction = 7;
						handleNext();
					}
					else
						handhighlight3.setAlpha(255);
				}
				else{
					curAction = 7;
					handleNext();
				}
			}
		}
		else if(curAction == 4){
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			handhighlight1split2.setAlpha(255);
			handhighlight1split2.bringToFront();
			// Start position in dp for the second half's cards. For example, centerX 300 px and
			// top 400 px at density 2 give (int)(150 - 22.5) + 51 = 178 and 200 - 70 - 8 = 122.
			hand1pos[0]= (int)((hand1cirlcerect.centerX() / pixelDens) - (45/2.0))+46+5;
			hand1pos[1]= (int)((hand1cirlcerect.top / pixelDens) - 70)-8;
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if(curAction == 5){
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			setHandSplitAlpha();
			handhighlight2split2.setAlpha(255);
			handhighlight2split2.bringToFront();
			hand2pos[0]= (int)((hand2cirlcerect.centerX() / pixelDens) - (45/2.0))+46+5;
			hand2pos[1]= (int)((hand2cirlcerect.top / pixelDens) - 70)-8;
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if(curAction == 6){
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			setHandSplitAlpha();
			handhighlight3split2.setAlpha(255);
			handhighlight3split2.bringToFront();
			hand3pos[0]= (int)((hand3cirlcerect.centerX() / pixelDens) - (45/2.0))+46+5;
			hand3pos[1]= (int)((hand3cirlcerect.top / pixelDens) - 70)-8;
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if (curAction == 7){
			hideActionClear();	
			showDealerCards();
		}
	}

	public void checkHands(){
		int curDTotal = dealertotal;
		// A busted dealer becomes -1, so every hand under 22 compares as a win below. The real
		// total is restored at the end.
		if(dealertotal > 21)
			dealertotal = -1;
		if(!is1split){
			if(hand1total < 22){
				if(dealertotal > hand1total){
					if(isDealerBJ){
						if(!isIns1)
							takeChips(1);
						else{
							// Losing to a dealer blackjack with insurance returns the stake plus
							// half of it instead of taking the chips. For example, bets of 100 add
							// 150 to chipCount.
							int curHBet = 0;
							for(int i = 0; i < betList1.size();i++){
								int curAmt = betList1.get(i);
								curHBet += curAmt;
								chipCount+= curAmt;	
							}
							// This is integer division, so a 25 stake adds 12.
							chipCount+= curHBet/2;
							chipText.setText(chipCount + "");
						}
					}
					else
						takeChips(1);
				}
				else if(hand1total > dealertotal){
					payChips(1);
					if(isBJ[0]){
						int curHBet = 0;
						for(int i = 0; i < betList1.size();i++){
							int curAmt = betList1.get(i);
							curHBet += curAmt;	
						}
						// The blackjack bonus on top of payChips is half the stake, rounded down.
						// A 25 stake adds 12.
						payChipsBJ(1, curHBet/2);
					}
				}
				else{
					// On equal totals, a player blackjack still wins against a dealer without one.
					if(isBJ[0]){
						if(!isDealerBJ){
							payChips(1);
							int curHBet = 0;
							for(int i = 0; i < betList1.size();i++){
								int curAmt = betList1.get(i);
								curHBet += curAmt;	
							}
							payChipsBJ(1, curHBet/2);
						}
						else{
							// Blackjack against dealer blackjack: insured hands get payChips plus
							// half the stake, and uninsured ones just get the stake back.
							if(isIns1){
								payChips(1);
								int curHBet = 0;
								for(int i = 0; i < betList1.size();i++){
									int curAmt = betList1.get(i);
									curHBet += curAmt;	
								}
								chipCount+= curHBet/2;
								chipText.setText(chipCount + "");
							}
							else{
								for(int i = 0; i < betList1.size();i++){
									int curAmt = betList1.get(i);
									chipCount+= curAmt;
									chipText.setText(chipCount + "");
								}
							}
						}
					}
					else{
						Log.e("hand1total", "" + hand1total);
						// On a push each chip is returned, and returned twice over when the hand
						// was doubled.
						for(int i = 0; i < betList1.size();i++){
							int curAmt = betList1.get(i);
							chipCount+= curAmt;
							if(isHandDouble[0])
								chipCount+= curAmt;
							chipText.setText(chipCount + "");
						}
					}
				}
			}
		}
		else{
			// A split hand settles its second half under id 4 and its first under id 1.
			// isHandDouble uses index 4 for the second half and 0 for the first. A half of 22 or
			// more gets nothing here.
			if(hand1totalsplit < 22){
				if(dealertotal > hand1totalsplit){
					takeChipsSplit(4);
				}
				else if(hand1totalsplit > dealertotal){
					payChipsSplit(4);
				}
				else{
					for(int i = 0; i < betList1.size();i++){
						int curAmt = betList1.get(i);
						chipCount+= curAmt;
						if(isHandDouble[4])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}

			if(hand1total < 22){
				if(dealertotal > hand1total){
					takeChipsSplit(1);
				}
				else if(hand1total > dealertotal){
					payChipsSplit(1);
				}
				else{
					for(int i = 0; i < betList1.size();i++){
						int curAmt = betList1.get(i);
						chipCount+= curAmt;
						if(isHandDouble[0])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}
		}

		// Hand 2 follows hand 1's rules with ids 2 and 5 and isBJ[1].
		if(!is2split){
			if(hand2total < 22){
				if(dealertotal > hand2total){
					if(isDealerBJ){
						if(!isIns2)
							takeChips(2);
						else{
							int curHBet = 0;
							for(int i = 0; i < betList2.size();i++){
								int curAmt = betList2.get(i);
								curHBet += curAmt;
								chipCount+= curAmt;	
							}
							chipCount+= curHBet/2;
							chipText.setText(chipCount + "");
						}
					}
					else
						takeChips(2);
				}
				else if(hand2total > dealertotal){
					payChips(2);
					if(isBJ[1]){
						int curHBet = 0;
						for(int i = 0; i < betList2.size();i++){
							int curAmt = betList2.get(i);
							curHBet += curAmt;	
						}
						payChipsBJ(2, curHBet/2);
					}
				}
				else{
					if(isBJ[1]){
						if(!isDealerBJ){
							payChips(2);
							int curHBet = 0;
							for(int i = 0; i < betList2.size();i++){
								int curAmt = betList2.get(i);
								curHBet += curAmt;	
							}
							payChipsBJ(2, curHBet/2);
						}
						else{
							if(isIns2){
								payChips(2);
								int curHBet = 0;
								for(int i = 0; i < betList2.size();i++){
									int curAmt = betList2.get(i);
									curHBet += curAmt;	
								}
								chipCount+= curHBet/2;
								chipText.setText(chipCount + "");
							}
							else{
								for(int i = 0; i < betList2.size();i++){
									int curAmt = betList2.get(i);
									chipCount+= curAmt;
								}
								chipText.setText(chipCount + "");
							}
						}
					}
					else{
						for(int i = 0; i < betList2.size();i++){
							int curAmt = betList2.get(i);
							chipCount+= curAmt;
							if(isHandDouble[1])
								chipCount+= curAmt;
							chipText.setText(chipCount + "");
						}
					}
				}
			}
		}
		else{
			if(hand2totalsplit < 22){
				if(dealertotal > hand2totalsplit){
					takeChipsSplit(5);
				}
				else if(hand2totalsplit > dealertotal){
					payChipsSplit(5);
				}
				else{
					for(int i = 0; i < betList2.size();i++){
						int curAmt = betList2.get(i);
						chipCount+= curAmt;
						if(isHandDouble[5])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}

			if(hand2total < 22){
				if(dealertotal > hand2total){
					takeChipsSplit(2);
				}
				else if(hand2total > dealertotal){
					payChipsSplit(2);
				}
				else{
					for(int i = 0; i < betList2.size();i++){
						int curAmt = betList2.get(i);
						chipCount+= curAmt;
						if(isHandDouble[1])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}
		}

		// Hand 3 follows the same pattern with ids 3 and 6 and isBJ[2].
		if(!is3split){
			if(hand3total < 22){
				if(dealertotal > hand3total){
					if(isDealerBJ){
						if(!isIns3)
							takeChips(3);
						else{
							int curHBet = 0;
							for(int i = 0; i < betList3.size();i++){
								int curAmt = betList3.get(i);
								curHBet += curAmt;
								chipCount+= curAmt;	
							}
							chipCount+= curHBet/2;
							chipText.setText(chipCount + "");
						}
					}
					else
						takeChips(3);
				}
				else if(hand3total > dealertotal){
					payChips(3);	
					if(isBJ[2]){
						int curHBet = 0;
						for(int i = 0; i < betList3.size();i++){
							int curAmt = betList3.get(i);
							curHBet += curAmt;	
						}
						payChipsBJ(3, curHBet/2);
					}
				}
				else{
					if(isBJ[2]){
						if(!isDealerBJ){
							payChips(3);
							int curHBet = 0;
							for(int i = 0; i < betList3.size();i++){
								int curAmt = betList3.get(i);
								curHBet += curAmt;	
							}
							payChipsBJ(3, curHBet/2);
						}
						else{
							if(isIns3){
								payChips(3);
								int curHBet = 0;
								for(int i = 0; i < betList3.size();i++){
									int curAmt = betList3.get(i);
									curHBet += curAmt;	
								}
								chipCount+= curHBet/2;
								chipText.setText(chipCount + "");
							}
							else{
								for(int i = 0; i < betList3.size();i++){
									int curAmt = betList3.get(i);
									chipCount+= curAmt;
								}
								chipText.setText(chipCount + "");
							}
						}
					}
					else{
						for(int i = 0; i < betList3.size();i++){
							int curAmt = betList3.get(i);
							chipCount+= curAmt;
							if(isHandDouble[2])
								chipCount+= curAmt;
							chipText.setText(chipCount + "");
						}
					}
				}
			}
		}
		else{
			if(hand3totalsplit < 22){
				if(dealertotal > hand3totalsplit){
					takeChipsSplit(6);
				}
				else if(hand3totalsplit > dealertotal){
					payChipsSplit(6);
				}
				else{
					for(int i = 0; i < betList3.size();i++){
						int curAmt = betList3.get(i);
						chipCount+= curAmt;
						if(isHandDouble[5])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}

			if(hand3total < 22){
				if(dealertotal > hand3total){
					takeChipsSplit(3);
				}
				else if(hand3total > dealertotal){
					payChipsSplit(3);
				}
				else{
					for(int i = 0; i < betList3.size();i++){
						int curAmt = betList3.get(i);
						chipCount+= curAmt;
						if(isHandDouble[2])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}
		}

		// Restores the dealer total that the bust check overwrote.
		dealertotal = curDTotal;
		// Bets are cleared at once, but the rebet button and deal controls come back only after
		// 300 ms.
		isRebet = true;
		curBet3 = 0;
		curBet2 = 0;
		curBet1 = 0;
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				rebetbtn.setEnabled(true);
				rebetbtn.setBackgroundResource(R.drawable.mhrebetbtn);
				showDealClear();
			}
		}, 300);
	}
}
