package com.drarinex.casino;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Blackjack table with up to three player spots, each with an optional pair side bet. The deal
 * runs as a step sequence driven by curDeal.
 */
public class blackjackpair extends CasinoBaseActivity {
	/**
	 * Each total counts aces as 11 and its alt counts them as 1. For example, ace plus 6 gives a
	 * total of 17 and an alt of 7.
	 */
	int dealerhiddenpic,dealertotal,dealertotalalt,hand1total,hand1totalalt,hand2total,hand2totalalt,hand3total,hand3totalalt;
	int hand11,hand12,hand21,hand22,hand31,hand32;
	ArrayList<Integer> pairbetList1,pairbetList2,pairbetList3;
	SoundManager mSoundManager;
	boolean isSound=true,isDealerAce;
	boolean isIns1,isIns2,isIns3;
	TextView chipText;
	deckplus myDeck;
	/**
	 * curDeal runs from 0 to 8. Steps 0 to 7 each deal one card, and step 8 settles the pair bets.
	 */
	int curDeal=0,chipCount=2000,curPairBet1,curPairBet2,curPairBet3;
	int curBet1,curBet2,curBet3,curAction;
	RelativeLayout dealerholder,hand1holder,hand2holder,hand3holder,pairbetHolder1,pairbetHolder2,pairbetHolder3;
	int[] dealerpos,hand1pos,hand2pos,hand3pos;
	Rect offscreen,hand1pluscirlcerect,hand2pluscirlcerect,hand3pluscirlcerect;
	float pixelDens;
	boolean can1split,can2split,can3split;
	pairhand pairhand1,pairhand2,pairhand3;
			
	/**
	 * Handles one deal step and then calls itself again. The next call comes 300 ms later when a
	 * card moved, so each card animates before the next one, and at once when a spot had no bet.
	 * Spots with curBet 0 draw no card, but the dealer always gets both cards.
	 */
	public void dealCard(){
		boolean needsorder = false;
		/*--hand 1, first card---*/
		if(curDeal==0){
			if(curBet1!=0){
				int myval = myDeck.getNextVal();
				pairhand1.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(myval==1){
					hand1total=11;
					hand1totalalt=1;
				}else{
					hand1total=myval;
					hand1totalalt=myval;
				}
				// This keeps the first card's total, so an ace is stored here as 11.
				hand11=hand1total;
				writeCard(myDeck.getNextPic(),1);
				myDeck.incrementDeal();
				View animateCard = hand1holder.getChildAt(hand1holder.getChildCount() - 1);
				// The card flies in from (212, -60) over 300 ms. That duration matches the delay
				// before the next step.
				moveView(animateCard,212,hand1pos[0],-60,hand1pos[1],300);
				// Each later card on the spot is shifted 8 right and 8 up, so the cards fan out.
				hand1pos[0]+=8;
				hand1pos[1]-=8;
				needsorder=true;
			}
		}
		
		/*--hand 2, first card---*/
		if(curDeal==1){
			if(curBet2!=0){
				int myval = myDeck.getNextVal();
				pairhand2.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(myval==1){
					hand2total=11;
					hand2totalalt=1;
				}else{
					hand2total=myval;
					hand2totalalt=myval;
				}
				hand21=hand2total;
				writeCard(myDeck.getNextPic(),2);
				myDeck.incrementDeal();
				View animateCard = hand2holder.getChildAt(hand2holder.getChildCount() - 1);
				moveView(animateCard,212,hand2pos[0],-60,hand2pos[1],300);
				hand2pos[0]+=8;
				hand2pos[1]-=8;
				needsorder=true;
			}
		}
		
		/*--hand 3, first card---*/
		if(curDeal==2){
			if(curBet3!=0){
				int myval = myDeck.getNextVal();
				pairhand3.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(myval==1){
					hand3total=11;
					hand3totalalt=1;
				}else{
					hand3total=myval;
					hand3totalalt=myval;
				}
				hand31=hand3total;
				writeCard(myDeck.getNextPic(),3);
				myDeck.incrementDeal();
				View animateCard = hand3holder.getChildAt(hand3holder.getChildCount() - 1);
				moveView(animateCard,212,hand3pos[0],-60,hand3pos[1],300);
				hand3pos[0]+=8;
				hand3pos[1]-=8;
				needsorder=true;
			}
		}
		
		
		
		/*--dealer, hidden first card---*/
		if(curDeal==3){
			int myval = myDeck.getNextVal();
			if(myval==1){
				dealertotal=11;
				dealertotalalt=1;
			}else{
				dealertotal=myval;
				dealertotalalt=myval;
			}
			// The real picture is held in dealerhiddenpic. If the dealer has 21, child 0 of
			// dealerholder is later given that image.
			dealerhiddenpic=myDeck.getNextPic();
			writeCard(77,4);
			myDeck.incrementDeal();
			View animateCard = dealerholder.getChildAt(dealerholder.getChildCount() - 1);
			moveView(animateCard,212,dealerpos[0],-60,dealerpos[1],300);
			// Only x advances for the dealer, so the dealer's cards stay on one row.
			dealerpos[0]+=8;
			needsorder=true;
			
		}
		
		/*--hand 1, second card---*/
		if(curDeal==4){
			if(curBet1!=0){
				int myval = myDeck.getNextVal();
				pairhand1.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				// A split is allowed when both cards have equal values. An ace on top of an ace is
				// also caught, because the first total is then 11.
				if(hand1total==myval)can1split=true;
				if(myval==1){
					if(hand1total==11)can1split=true;
					hand1total+=11;
					// Two aces would count 22, so one of them drops to 1, giving 12.
					if(hand1total==22){
						hand1total=12;
					}
					hand1totalalt+=1;
				}else{
					hand1total+=myval;
					hand1totalalt+=myval;
				}
				// This stores the raw value, so an ace is 1 here while hand11 holds 11.
				hand12=myval;
				writeCard(myDeck.getNextPic(),1);
				myDeck.incrementDeal();
				View animateCard = hand1holder.getChildAt(hand1holder.getChildCount() - 1);
				moveView(animateCard,212,hand1pos[0],-60,hand1pos[1],300);
				hand1pos[0]+=8;
				hand1pos[1]-=8;
				needsorder=true;
			}
		}
		
		/*--hand 2, second card---*/
		if(curDeal==5){
			if(curBet2!=0){
				int myval = myDeck.getNextVal();
				pairhand2.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(hand2total==myval)can2split=true;
				if(myval==1){
					if(hand2total==11)can2split=true;
					hand2total+=11;
					if(hand2total==22){
						hand2total=12;
					}
					hand2totalalt+=1;
				}else{
					hand2total+=myval;
					hand2totalalt+=myval;
				}
				hand22=myval;
				writeCard(myDeck.getNextPic(),2);
				myDeck.incrementDeal();
				View animateCard = hand2holder.getChildAt(hand2holder.getChildCount() - 1);
				moveView(animateCard,212,hand2pos[0],-60,hand2pos[1],300);
				hand2pos[0]+=8;
				hand2pos[1]-=8;
				needsorder=true;
			}
			
		}
		
		/*--hand 3, second card---*/
		if(curDeal==6){
			if(curBet3!=0){
				int myval = myDeck.getNextVal();
				pairhand3.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(hand3total==myval)can3split=true;
				if(myval==1){
					if(hand3total==11)can3split=true;
					hand3total+=11;
					if(hand3total==22){
						hand3total=12;
					}
					hand3totalalt+=1;
				}else{
					hand3total+=myval;
					hand3totalalt+=myval;
				}
				hand32=myval;
				writeCard(myDeck.getNextPic(),3);
				myDeck.incrementDeal();
				View animateCard = hand3holder.getChildAt(hand3holder.getChildCount() - 1);
				moveView(animateCard,212,hand3pos[0],-60,hand3pos[1],300);
				hand3pos[0]+=8;
				hand3pos[1]-=8;
				needsorder=true;
			}
			
		}
		
		
		/*--dealer, face-up second card--*/
		if(curDeal==7){
			int myval = myDeck.getNextVal();
			if(myval==1){
				// Only the face-up card decides whether insurance is offered.
				isDealerAce=true;
				dealertotal+=11;
				dealertotalalt+=1;
				if(dealertotal==22){
					dealertotal=12;
					if(dealertotal==22){
						dealertotal=12;
					}
					// Two aces count as 1 each in the alt total.
					dealertotalalt=2;
				}
			}else{
				dealertotal+=myval;
				dealertotalalt+=myval;
			}
			writeCard(myDeck.getNextPic(),4);
			myDeck.incrementDeal();
			if (isSound) {
				mSoundManager.playSound(2);
			}
			View animateCard = dealerholder.getChildAt(dealerholder.getChildCount() - 1);
			moveView(animateCard,212,dealerpos[0],-60,dealerpos[1],300);
			
			needsorder=true;
		}
		
		if(curDeal<8){
			curDeal++;
			// wait for the card animation only when a card was actually dealt
			if(needsorder){
				if (isSound) {
					mSoundManager.playSound(2);
				}
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					public void run() {
						dealCard();
					}
				}, 300);
			}else{
				dealCard();
			}
		}else{
			boolean needwait = false;
			if(curPairBet1!=0){
				// A checkHand of 0 means the pair bet loses. Any other value is passed on as the
				// payout multiplier.
				if(pairhand1.checkHand()==0){
					takePlusChips(1);
				}else{
					payPlusBet(1,pairhand1.checkHand());
					needwait=true;
				}
			}
			if(curPairBet2!=0){
				if(pairhand2.checkHand()==0){
					takePlusChips(2);
				}else{
					payPlusBet(2, pairhand2.checkHand());
					needwait=true;
				}
			}
			if(curPairBet3!=0){
				if(pairhand3.checkHand()==0){
					takePlusChips(3);
				}else{
					payPlusBet(3, pairhand3.checkHand());
					needwait=true;
				}
			}
			int waitTime=500;
			// The longer wait covers the 1250 ms payout animation in payPlusBet before play
			// continues.
			if(needwait)waitTime=1250;
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					//check if ins or blackjack
					if(isDealerAce){
						showInsClear();
						curAction=0;
						handleNextIns();
						// The insurance flags are cleared only after handleNextIns has returned.
						isIns1=isIns2=isIns3=false;
					}else if(dealertotal==21){
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							public void run() {
								ImageView nview = (ImageView) dealerholder.getChildAt(0);
								nview.setImageResource(getCardImage(dealerhiddenpic));
								checkHands();
							}
						}, 300);
					}else{
						showActionClear();
						curAction=1;
						handleNext();
					}
				}
			}, waitTime);
			
		}
	}
	
	/**
	 * Pays a winning pair bet on spot SpotNum. The chips in that spot's list are added Mult times,
	 * and the first pass credits each chip at double value. For example, chips [25, 5] with Mult 3
	 * give 60 + 30 + 30 = 120. That is the stake times (Mult + 1). Any SpotNum outside 1 to 3 only
	 * refreshes the chip display.
	 */
	public void payPlusBet(int SpotNum,int Mult){
		int multVal=-6,startWithPay=0;
		boolean dblPayShift=true;
		if(SpotNum==1){
			for(int i=0;i<Mult;i++){
				for(int m=0;m<pairbetList1.size();m++){
					int ichip=0;
					if(dblPayShift){
						ichip=pairbetList1.get(m);
						chipCount+=ichip*2;
					}else{
						ichip=pairbetList1.get(m);
						chipCount+=ichip;
					}
					chipText.setText(chipCount+"");
					ImageView newchip = new ImageView(this);
					// Only chip values 5, 25, 100, 500 and 1000 get an image.
					if(ichip==5)newchip.setImageResource(R.drawable.s5s);
					if(ichip==25)newchip.setImageResource(R.drawable.s25s);
					if(ichip==100)newchip.setImageResource(R.drawable.s100s);
					if(ichip==500)newchip.setImageResource(R.drawable.s500s);
					if(ichip==1000)newchip.setImageResource(R.drawable.s1000s);
					newchip.bringToFront();
					// This adds a 0 to 3 pixel horizontal jitter, so the stack looks hand-placed.
					int randRotate = new Random().nextInt(4);
					pairbetHolder1.addView(newchip);
					moveViewWithouPixelDens(newchip,offscreen.left,hand1pluscirlcerect.left+randRotate+(int)(35*pixelDens),offscreen.top,hand1pluscirlcerect.top+(int)(7*pixelDens+(startWithPay*pixelDens)),300);
					// Each new chip sits 6 density units higher than the one before it, so the
					// stack grows upward.
					startWithPay+=multVal;
				}
				dblPayShift=false;
			}
			// The paid chips go back to the player after 1250 ms. The same delay is waited for in
			// dealCard.
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					takePlusChipsToPlayer(1);
				}
			}, 1250);
		}
		
		int multVal2=-6,startWithPay2=0;
		boolean dblPayShift2=true;
		if(SpotNum==2){
			for(int i=0;i<Mult;i++){
				for(int m=0;m<pairbetList2.size();m++){
					int ichip=0;
					if(dblPayShift2){
						ichip=pairbetList2.get(m);
						chipCount+=ichip*2;
					}else{
						ichip=pairbetList2.get(m);
						chipCount+=ichip;
					}
					chipText.setText(chipCount+"");
					ImageView newchip = new ImageView(this);
					if(ichip==5)newchip.setImageResource(R.drawable.s5s);
					if(ichip==25)newchip.setImageResource(R.drawable.s25s);
					if(ichip==100)newchip.setImageResource(R.drawable.s100s);
					if(ichip==500)newchip.setImageResource(R.drawable.s500s);
					if(ichip==1000)newchip.setImageResource(R.drawable.s1000s);
					newchip.bringToFront();
					int randRotate = new Random().nextInt(4);
					pairbetHolder2.addView(newchip);
					moveViewWithouPixelDens(newchip,offscreen.left,hand2pluscirlcerect.left+(int)(35*pixelDens)+randRotate,offscreen.top,hand2pluscirlcerect.top+(int)(7*pixelDens+(startWithPay2*pixelDens)),300);
					startWithPay2+=multVal2;
				}
				dblPayShift2=false;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					takePlusChipsToPlayer(2);
				}
			}, 1250);
		}
		
		
		int multVal3=-6,startWithPay3=0;
		boolean dblPayShift3=true;
		if(SpotNum==3){
			for(int i=0;i<Mult;i++){
				for(int m=0;m<pairbetList3.size();m++){
					int ichip=0;
					if(dblPayShift3){
						ichip=pairbetList3.get(m);
						chipCount+=ichip*2;
					}else{
						ichip=pairbetList3.get(m);
						chipCount+=ichip;
					}
					chipText.setText(chipCount+"");
					ImageView newchip = new ImageView(this);
					if(ichip==5)newchip.setImageResource(R.drawable.s5s);
					if(ichip==25)newchip.setImageResource(R.drawable.s25s);
					if(ichip==100)newchip.setImageResource(R.drawable.s100s);
					if(ichip==500)newchip.setImageResource(R.drawable.s500s);
					if(ichip==1000)newchip.setImageResource(R.drawable.s1000s);
					newchip.bringToFront();
					int randRotate = new Random().nextInt(4);
					pairbetHolder3.addView(newchip);
					moveViewWithouPixelDens(newchip,offscreen.left,hand3pluscirlcerect.left+(int)(35*pixelDens)+randRotate,offscreen.top,hand3pluscirlcerect.top+(int)(7*pixelDens+(startWithPay3*pixelDens)),300);
					startWithPay3+=multVal3;
				}
				dblPayShift3=false;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					takePlusChipsToPlayer(3);
				}
			}, 1250);
		}
		
		writeChips();
	}
	
	/**
	 * Slides every chip on a losing pair spot off screen, starting from the last child added.
	 */
	public void takePlusChips(int spotnumber){
		if(spotnumber==1){
			int multVal=0;
			int top=pairbetHolder1.getChildCount()-1;
			for(int i=top;i>=0;i--){
				ImageView chip = (ImageView) pairbetHolder1.getChildAt(i);
				pairbetHolder1.bringToFront();
				chip.setPadding(0,0,0,0);
				chip.bringToFront();
				int randRotate = new Random().nextInt(4);
				moveViewWithouPixelDens(chip,hand1pluscirlcerect.left+(int)(7*pixelDens)+randRotate,offscreen.left,hand1pluscirlcerect.top+(int)(7*pixelDens+(multVal*pixelDens)),offscreen.top,300);
				multVal-=6;
			}
			// Removal waits 300 ms, the length of the slide animation, so the chips are not
			// dropped while they are still moving.
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					removeChips(7);
				}
			}, 300);
		}
		
		
		if(spotnumber==2){
			int multVal=0;
			int top=pairbetHolder2.getChildCount()-1;
			for(int i=top;i>=0;i--){
				ImageView chip = (ImageView) pairbetHolder2.getChildAt(i);
				pairbetHolder2.bringToFront();
				chip.setPadding(0,0,0,0);
				chip.bringToFront();
				int randRotate = new Random().nextInt(4);
				moveViewWithouPixelDens(chip,hand2pluscirlcerect.left+(int)(7*pixelDens)+randRotate,offscreen.left,hand2pluscirlcerect.top+(int)(7*pixelDens+(multVal*pixelDens)),offscreen.top,300);
				multVal-=6;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					removeChips(8);
				}
			}, 300);
		}
		
		if(spotnumber==3){
			int multVal=0;
			int top=pairbetHolder3.getChildCount()-1;
			for(int i=top;i>=0;i--){
				ImageView chip = (ImageView) pairbetHolder3.getChildAt(i);
				pairbetHolder3.bringToFront();
				chip.setPadding(0,0,0,0);
				chip.bringToFront();
				int randRotate = new Random().nextInt(4);
				moveViewWithouPixelDens(chip,hand3pluscirlcerect.left+(int)(7*pixelDens)+randRotate,offscreen.left,hand3pluscirlcerect.top+(int)(7*pixelDens+( multVal*pixelDens)),offscreen.top,300);
				multVal-=6;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					removeChips(9);
				}
			}, 300);
		}
	}
	
}
