package com.drarinex.casino;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class blackjackpair extends CasinoBaseActivity {
		
	Dialog dialog;
		boolean canBet = true;
		RelativeLayout betHolder1;
		RelativeLayout betHolder1split;
		RelativeLayout betHolder2;
		RelativeLayout betHolder2split;
		RelativeLayout betHolder3;
		RelativeLayout betHolder3split;
		int curBet1;
		int curBet2;
		int curBet3;
		boolean isRebet = false;
		ImageButton hitbtn;
		ImageButton standbtn;
		ImageButton doublebtn;
		ImageButton clearbtn;
		TextView hand1text;
		TextView hand2text;
		TextView hand3text;
		TextView hand1result;
		TextView hand2result;
		TextView hand3result;
		ArrayList<Integer> betList1;
		ArrayList<Integer> betList2;
		ArrayList<Integer> betList3;
		boolean is1split;
		boolean is2split;
		boolean is3split;
		
		int hand1total;
		int hand1totalalt;
		int hand1totalsplit;
		int hand1totalsplitalt;
		int hand2total;
		int hand2totalalt;
		int hand2totalsplit;
		int hand2totalsplitalt;
		int hand3total;
		int hand3totalalt;
		int hand3totalsplit;
		int hand3totalsplitalt;
		
		int curAction;
		float pixelDens;
		RelativeLayout.LayoutParams chipMove;
		ImageView moveChip;
		ImageView hand1over;
		ImageView hand2over;
		ImageView hand3over;
		ImageView hand1PlusOver;
		ImageView hand2PlusOver;
		ImageView hand3PlusOver;
		int curHover;
		Rect hand1cirlcerect;
		Rect hand2cirlcerect;
		Rect hand3cirlcerect;
		Rect hand1pluscirlcerect;
		Rect hand2pluscirlcerect;
		Rect hand3pluscirlcerect;
		
		
		Rect hand1chip;
		Rect hand2chip;
		Rect hand3chip;
		boolean isDouble = false;
		
		/**
		 * Both arrays are indexed 0-2 for the main hands and 3-5 for their split halves.
		 */
		boolean[] isBJ;
		boolean[] isBust;
		TextView chipText;
		int chipCount = 2000;
		String currentCustom;
		ImageButton chipBtn1;
		ImageButton chipBtn2;
		ImageButton chipBtn3;
		ImageButton chipBtnc;
		
		boolean isSplitHit;
			
		/**
		 * curAction 1-3 are the main hands and 4-6 the second halves of split hands 1-3. 7 is past
		 * the last hand. The blocks are separate ifs, so when a bust changes curAction, the block
		 * for the new value also runs in this same call.
		 */
		public void postHit(){
			if(isSplitHit){
				doublebtn.setEnabled(true);
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			}
			if (curAction == 1){
				// A total over 21 falls back to the alt total. The hand is lost only when both
				// exceed 21.
				if(hand1total > 21){
					if(hand1totalalt > 21){
						// A bust on a split hand moves play to its second half (4) rather than to
						// the next hand.
						if(is1split){
							takeChipsSplit(1);
							curAction = 4;
						}
						else{
							takeChips(1);
							curAction++;
						}
						handleNext();
					}
					else{
						hand1total = hand1totalalt;
						// After a double the hand takes one card, so it stands at once unless it
						// busted.
						if(isDouble) 
							doStand();
					}
				}
				else if(hand1total == 21){
					// isBJ is zero-based, so curAction 1-6 maps to slots 0-5. It is only marked
					// when 21 comes on the hit that follows a split.
					if(isSplitHit)
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			if (curAction == 2){
				if(hand2total > 21){
					if(hand2totalalt > 21){
						if(is2split){
							takeChipsSplit(2);
							curAction = 5;
						}
						else{
							takeChips(2);
							curAction++;
						}
						handleNext();
					}
					else{
						hand2total = hand2totalalt;
						if(isDouble) 
							doStand();
					}
				}
				else if(hand2total == 21){
					if(isSplitHit)
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			if (curAction == 3){
				if(hand3total > 21){
					if(hand3totalalt > 21){
						if(is3split){
							takeChipsSplit(3);
							curAction = 6;
						}
						else{
							takeChips(3);
							curAction = 7;
						}
						handleNext();
					}
					else{
						hand3total = hand3totalalt;
						if(isDouble) 
							doStand();
					}
				}
				else if(hand3total == 21){
					if(isSplitHit)
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			
			// Second half of split hand 1. A bust here returns play to hand 2, just as 5 returns
			// to hand 3 and 6 goes to the end (7).
			if (curAction == 4){
				if(hand1totalsplit > 21){
					if(hand1totalsplitalt > 21){
							takeChipsSplit(4);
							curAction = 2;
							handleNext();
					}
					else{
						hand1totalsplit = hand1totalsplitalt;
						if(isDouble) 
							doStand();
					}
				}
				else if(hand1totalsplit == 21){
					if(isSplitHit)
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			
			if (curAction == 5){
				if(hand2totalsplit > 21){
					if(hand2totalsplitalt > 21){
							takeChipsSplit(5);
							curAction = 3;
							handleNext();
					}
					else{
						hand2totalsplit = hand2totalsplitalt;
						if(isDouble) 
							doStand();
					}
				}
				else if(hand2totalsplit == 21){
					if(isSplitHit)
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			
			if (curAction == 6){
				if(hand3totalsplit > 21){
					if(hand3totalsplitalt > 21){
							takeChipsSplit(6);
							curAction = 7;
							handleNext();
					}
					else{
						hand3totalsplit = hand3totalsplitalt;
						if(isDouble) 
							doStand();
					}
				}
				else if(hand3totalsplit == 21){
					if(isSplitHit)
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			// Cleared on every call, so the double button is re-enabled only after the hit that
			// set the flag.
			isSplitHit = false;
			enableAllAction();
			
		}
		
		
		/**
		 * Splitting replays the hand's betList onto the split holder and charges it again,
		 * doubling the stake. For example, betList1 [25, 5] with curBet1 30 takes 30 from
		 * chipCount and leaves curBet1 at 60.
		 */
		public void splitChips(int split){
			int sdis = 0;
				if(split == 1){
					// isBust slots 3-5 belong to the split halves of hands 1-3.
					isBust[3] = false;
					// Existing chips slide 60-63 dp left, and each one sits 6 dp higher than the
					// one before, so the stack stays visible.
					for(int j = 0 ; j < betHolder1.getChildCount(); j++){
						ImageView chip = (ImageView) betHolder1.getChildAt(j);
						int scale = new Random().nextInt(4);
						
						chip.setPadding(hand1chip.left-(int) ((60 + scale) * pixelDens),hand1chip.top+  +(int) (sdis * pixelDens), 0, 0);				
						
						sdis = sdis - 6;
					}
					sdis = 0;
					for(int i = 0 ; i < betList1.size(); i++){
						int betchip = betList1.get(i);	
						chipCount = chipCount-betchip;
						chipText.setText(chipCount+"");
						curBet1+=betchip; 
						hand1text.setText(curBet1+"");
						ImageView chip = new ImageView(this);
						// Only 5, 25, 100, 500 and 1000 have images. Any other value gives a chip
						// with no picture.
						if(betchip ==5)
							chip.setImageResource(R.drawable.s5s);
						if(betchip ==25)
							chip.setImageResource(R.drawable.s25s);
						if(betchip ==100)
							chip.setImageResource(R.drawable.s100s);
						if(betchip ==500)
							chip.setImageResource(R.drawable.s500s);
						if(betchip ==1000)	
							chip.setImageResource(R.drawable.s1000s);
						int scale = new Random().nextInt(4);
						// The copies mirror the originals 60-63 dp to the right, using a new
						// random jitter of 0-3 dp.
						chip.setPadding(hand1chip.left +(int) ((60 + scale) * pixelDens),hand1chip.top + (int) (sdis * pixelDens), 0, 0);						
						betHolder1split.addView(chip);
						sdis = sdis - 6;
					}

				}
				if(split == 2){
					isBust[4] = false;
					for(int j = 0 ; j < betHolder2.getChildCount(); j++){
						ImageView chip = (ImageView) betHolder2.getChildAt(j);
						int scale = new Random().nextInt(4);
						chip.setPadding(hand2chip.left-(int) ((60 + scale) * pixelDens),hand2chip.top + (int) (sdis * pixelDens), 0, 0);	
						sdis = sdis - 6;
					}
					sdis = 0;
					for(int i = 0 ; i < betList2.size(); i++){
						int betchip = betList2.get(i);	
						chipCount = chipCount-betchip;
						chipText.setText(chipCount+"");
						curBet2+=betchip; 
						hand2text.setText(curBet2+"");
						ImageView chip = new ImageView(this);
						if(betchip ==5)
							chip.setImageResource(R.drawable.s5s);
						if(betchip ==25)
							chip.setImageResource(R.drawable.s25s);
						if(betchip ==100)
							chip.setImageResource(R.drawable.s100s);
						if(betchip ==500)
							chip.setImageResource(R.drawable.s500s);
						if(betchip ==1000)	
							chip.setImageResource(R.drawable.s1000s);
						int scale = new Random().nextInt(4);
						chip.setPadding(hand2chip.left +(int) ((60 + scale) * pixelDens),hand2chip.top + (int) (sdis * pixelDens), 0, 0);						
						betHolder2split.addView(chip);
						sdis = sdis - 6;
					}
				}
				if(split == 3){
					isBust[5] = false;
					for(int j = 0 ; j < betHolder3.getChildCount(); j++){
						ImageView chip = (ImageView) betHolder3.getChildAt(j);
						int scale = new Random().nextInt(4);
						
						chip.setPadding(hand3chip.left-(int) ((60 + scale) * pixelDens),hand3chip.top + (int) (sdis * pixelDens), 0, 0);						
						
						sdis = sdis - 6;
					}
					sdis = 0;
					for(int i = 0 ; i < betList3.size(); i++){
						int betchip = betList3.get(i);	
						chipCount = chipCount-betchip;
						chipText.setText(chipCount+"");
						curBet3+=betchip; 
						hand3text.setText(curBet3+"");
						ImageView chip = new ImageView(this);
						if(betchip ==5)
							chip.setImageResource(R.drawable.s5s);
						if(betchip ==25)
							chip.setImageResource(R.drawable.s25s);
						if(betchip ==100)
							chip.setImageResource(R.drawable.s100s);
						if(betchip ==500)
							chip.setImageResource(R.drawable.s500s);
						if(betchip ==1000)	
							chip.setImageResource(R.drawable.s1000s);
						int scale = new Random().nextInt(4);
						chip.setPadding(hand3chip.left +(int) ((60 + scale) * pixelDens),hand3chip.top +  (int) (sdis * pixelDens), 0, 0);						
						betHolder3split.addView(chip);
						sdis = sdis - 6;
					}
				}
		}
		
		public void updateLabels(int hand, String  text){
			if (hand == 1){
				hand1result.setBackgroundColor(Color.argb(255, 0, 0, 255));
				hand1result.setText(text);
				hand1result.bringToFront();	
			}
			if (hand == 2){
				hand2result.setBackgroundColor(Color.argb(255, 0, 0, 255));
				hand2result.setText(text);
				hand2result.bringToFront();	
			}
			if (hand == 3){
				hand3result.setBackgroundColor(Color.argb(255, 0, 0, 255));
				hand3result.setText(text);
				hand3result.bringToFront();	
			}

		}
		
		public void hideLabels(int hand){
			if(hand == 1){
				// An alpha of zero hides the background while keeping the label in front. The text
				// is cleared as well.
				hand1result.setBackgroundColor(Color.argb(0, 0, 0, 255));
				hand1result.setText("");
				hand1result.bringToFront();	
			}
			if(hand == 2){
				hand2result.setBackgroundColor(Color.argb(0, 0, 0, 255));
				hand2result.setText("");
				hand2result.bringToFront();	
			}
			if(hand == 3){
				hand3result.setBackgroundColor(Color.argb(0, 0, 0, 255));
				hand3result.setText("");
				hand3result.bringToFront();	
			}
		}
		
		public void disableAllAction(){
			hitbtn.setBackgroundResource(R.drawable.mhhitbtno);
			hitbtn.setEnabled(false);
			standbtn.setBackgroundResource(R.drawable.mhstandbtno);
			standbtn.setEnabled(false);
		}
		
		public void enableAllAction(){
			hitbtn.setBackgroundResource(R.drawable.mhhitbtn);
			hitbtn.setEnabled(true);
			standbtn.setBackgroundResource(R.drawable.mhstandbtn);
			standbtn.setEnabled(true);
		}
		
		
		
		public void createChipButtonClasses(){
			chipBtn3 = (ImageButton) findViewById(R.id.chip100);
			chipBtn2 = (ImageButton) findViewById(R.id.chip25);
			chipBtn1 = (ImageButton) findViewById(R.id.chip5);
			chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
			chipBtnc.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(canBet){
						handleChipMove(1,event);
					}
					// Returning false leaves the event unconsumed, so the button's own touch
					// handling still runs.
					return false;
				}			
			});
			chipBtn1.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(canBet){
						handleChipMove(5,event);
					}
					return false;
				}			
			});
			chipBtn2.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(canBet){
						handleChipMove(25,event);
					}
					return false;
				}			
			});
			chipBtn3.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(canBet){
						handleChipMove(100,event);
					}
					return false;
				}			
			});
		}

		
		
		public void handleChipMove(int chip,MotionEvent event){
		    // The first touch on any chip drops a pending rebet before the new bet is placed.
		    if(isRebet){
		    	clearRebet();
		    	isRebet = false;
		    }
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if(curHover != 0){
					// chip value 1 marks the custom chip, which asks for an amount instead of
					// betting at once.
					if (chip!=1){
						// A bet that leaves exactly zero chips is allowed. Anything larger opens
						// the chip dialog instead.
						if((chipCount-chip) >=0){
							// Targets 1-3 are main bet circles and 4-6 are plus circles.
							if(curHover <= 3)
								writeChipBet(chip,curHover);
							else
								writeChipPlus(chip,curHover);
						}
						else{
							showChipDialog();
						}
					}
					else{
						showCustomEntry();
					}
					
				}		

				chipMove = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				clearbtn.setEnabled(true);
				clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
				 moveChip.setVisibility(View.GONE);
				 hand1over.setAlpha(0);
				 hand2over.setAlpha(0);
				 hand3over.setAlpha(0);
				 // The custom chip keeps curHover because the dialog's bet button reads it after
				 // this event ends. Both dialog buttons reset it.
				 if (chip!=1)
					 curHover = 0;
				 hand1PlusOver.setAlpha(0);
				 hand2PlusOver.setAlpha(0);
				 hand3PlusOver.setAlpha(0);
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				int x_cord = (int) event.getRawX();
				int y_cord = (int) event.getRawY();
				moveChip.setVisibility(View.VISIBLE);
				 chipMove = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				 // Places the dragged chip 70 dp left of the finger and 32 px above it, in raw
				 // screen coordinates.
				 chipMove.setMargins((int)(x_cord - (pixelDens * 70)),y_cord -32, 0, 0);
				 moveChip.setLayoutParams(chipMove);
				 Rect moveChipRect = new Rect();		
				 moveChip.getHitRect(moveChipRect);
				 if (chip == 1){
						moveChip.setImageResource(R.drawable.sc);
				 }
				 if (chip == 5){
						moveChip.setImageResource(R.drawable.s5s);
				 }
				 if (chip == 25){
						moveChip.setImageResource(R.drawable.s25s);
				 }
				 if (chip == 100){
						moveChip.setImageResource(R.drawable.s100s);
				 }
						 
				   chipBtn1.bringToFront();
				   chipBtn2.bringToFront();
				   chipBtn3.bringToFront();
				   curHover = 0;
				   hand1over.setAlpha(0);
					hand2over.setAlpha(0);
					hand3over.setAlpha(0);
					hand1PlusOver.setAlpha(0);
					hand2PlusOver.setAlpha(0);
					hand3PlusOver.setAlpha(0);
					// Rect.intersect shrinks moveChipRect to the overlap whenever it returns true,
					// so each later test here runs against the reduced rectangle. A later match
					// also overwrites curHover, so a plus circle wins over a main circle.
					if(moveChipRect.intersect(hand1cirlcerect)){
						hand1over.setAlpha(1000);
						curHover = 1;	
					}
					if(moveChipRect.intersect(hand2cirlcerect)){
						hand2over.setAlpha(1000);
						curHover = 2;	
					}
					if(moveChipRect.intersect(hand3cirlcerect)){
						hand3over.setAlpha(1000);
						curHover = 3;	
					}
					if(moveChipRect.intersect(hand1pluscirlcerect)){
						hand1PlusOver.setAlpha(1000);
						curHover = 4;
					}
					if(moveChipRect.intersect(hand2pluscirlcerect)){
						hand2PlusOver.setAlpha(1000);
						curHover = 5;
					}
					if(moveChipRect.intersect(hand3pluscirlcerect)){
						hand3PlusOver.setAlpha(1000);
						curHover = 6;
					}
			 }
		}
		
		
		public void showCustomEntry(){
			currentCustom = "";
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.codeentry);
			dialog.setCancelable(true);
			

			final Button bt2 = (Button) dialog.findViewById(R.id.betbutton);
			bt2.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
					
					// An empty entry becomes 0, which passes the balance check and places no
					// chips.
					if(currentCustom.trim().length() == 0)
						currentCustom = "0";
					
					int intBet = Integer.parseInt(currentCustom);
					// The balance check uses the full typed amount, including any part below 5
					// that the loops below cannot place.
					if((chipCount-intBet) >= 0){
						// The amount is broken into the largest chips first. For example, 1280
						// becomes 1000, 100, 100, 25, 25, 25, 5. For 1283, the same chips are
						// placed and 3 is left unbet.
						while(intBet>=1000){
							if(curHover < 4){
							writeChipBet(1000,curHover);
							}
							else{
								writeChipPlus(1000,curHover);
							}
							intBet = intBet-1000;
						}
						while(intBet>=500){
							if(curHover < 4){
							writeChipBet(500, curHover);
							}
							else{
								writeChipPlus(500,curHover);
							}
							intBet = intBet-500;
						}
						while(intBet>=100){
							if(curHover < 4){
							writeChipBet(100,curHover);
							}
							else{
								writeChipPlus(100,curHover);
							}
							intBet = intBet-100;
						}
						while(intBet>=25){
							if(curHover < 4){
							writeChipBet(25,curHover);
							}
							else{
								writeChipPlus(25,curHover);
							}
							intBet = intBet-25;
						}
						while(intBet>=5){
							if(curHover < 4){
							writeChipBet(5,curHover);
							}
							else{
								writeChipPlus(5,curHover);
							}
							intBet = intBet-5;
						}
						curHover = 0;
					}
					else{
						showChipDialog();
					}
				}	
			});
			
			Button cb = (Button) dialog.findViewById(R.id.cancelbutton);
			cb.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
					curHover = 0;
				}

			});
			
			Button num1 = (Button) dialog.findViewById(R.id.button1);
			num1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(1);
				}

			});
			
			Button num2 = (Button) dialog.findViewById(R.id.button2);
			num2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(2);
				}

			});
			
			Button num3 = (Button) dialog.findViewById(R.id.button3);
			num3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(3);
				}

			});
			
			Button num4 = (Button) dialog.findViewById(R.id.button4);
			num4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(4);
				}

			});
			
			Button num5 = (Button) dialog.findViewById(R.id.button5);
			num5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(5);
				}

			});
			
			Button num6 = (Button) dialog.findViewById(R.id.button6);
			num6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(6);
				}

			});
			
			Button num7 = (Button) dialog.findViewById(R.id.button7);
			num7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(7);
				}

			});
			
			Button num8 = (Button) dialog.findViewById(R.id.button8);
			num8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(8);
				}

			});
			
			Button num9 = (Button) dialog.findViewById(R.id.button9);
			num9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(9);
				}

			});
			
			Button num0 = (Button) dialog.findViewById(R.id.button0);
			num0.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {		
					enterCustomText(0);				
				}

			});
		

						
			dialog.show();
		}
		
		public void enterCustomText(int num){
			// Digits are appended as typed, so leading zeros simply parse away.
			currentCustom = currentCustom + Integer.toString(num);
			TextView text = (TextView) dialog.findViewById(R.id.textView1);
			text.setText(currentCustom);		
		}

}
