/*
 * Ranks a five-card hand held as parallel value and suit arrays. It returns 0 for a royal straight
 * flush, 1 for four aces or four deuces, and so on down to 9 for a pair of jacks or better, or -1
 * when no hand pays. checkWins calls the boolean checks from strongest hand to weakest and returns
 * on the first match, so each later check can assume the stronger hands were already ruled out.
 * Every check compares neighbouring positions, so values must be sorted ascending, with the ace
 * counted as 14.
 */
package com.drarinex.casino.pokercheck;

public class pokercheckaceydeucey {
	int [] cardVal = new int [5];
	int [] cardSuit = new int [5];
	
	/**
	 * Keeps the caller's arrays themselves in place of the arrays from the field initializers, so
	 * any later change the caller makes shows up in every check.
	 */
	public pokercheckaceydeucey(int [] cardVal1, int [] cardSuit1) {
		this.cardVal = cardVal1;
		this.cardSuit = cardSuit1;
	}
	
	public int checkWins() {
		boolean rtnFlush = checkFlush();
		if(rtnFlush) {
			boolean rtnStraight = checkStraight();
			if(rtnStraight) {
				// In a sorted straight flush only 10-J-Q-K-A has 13 at position 3; the low
				// straight 2-3-4-5-A has 5 there, so it scores 3.
				if(cardVal[3] == 13) {
					return 0;
				} else {
					return 3;
				}
			}
			// A flush that is not straight returns 5 without running the pair checks below.
			return 5;
		} else {
			// This runs before the plain four of a kind so that four aces or four deuces get code
			// 1 rather than 2.
			if(checkFourOfAKindAceOrDeuce()) {
				return 1;
			} else {
				if(checkFourOfAKind()) {
					return 2;
				} else {
					if(checkFullHouse()) {
						return 4;
					} else {
						if(checkStraight()) {
							return 6;
						} else {
							if(checkThreeOfAKind()) {
								return 7;
							} else {
								if(checkTwoPair()) {
									return 8;
								} else {
									if(checkJacksBetter()) {
										return 9; }
									return -1;
								}
							}
						}
					} 
				}
			}
		}
	}
	
	public boolean checkFlush() {
		if (cardSuit[0] == cardSuit[1] && cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]) {
			//This is a flush
			return true;
		}
		return false;
	}
	
	public boolean checkStraight() {
		if (cardVal[0]+1 == cardVal[1] && cardVal[1]+1 == cardVal[2] && cardVal[2]+1 == cardVal[3] && cardVal[3]+1 == cardVal[4]) {
			//This is a straight
			return true;
		}
		// Ace-low straight: sorting puts the ace (14) last, as in 2,3,4,5,14.
		if (cardVal[0] == 2 && cardVal[4] == 14 && cardVal[1] == 3 && cardVal[2] == 4 && cardVal[3] == 5) {
			//This is a low straight
			return true;
		}
		return false;
	}
	
	public boolean checkFullHouse() {
		// Sorted, a full house is AAABB or AABBB, and both start with a pair, so unequal values at
		// positions 0 and 1 rule it out.
		if(cardVal[0] == cardVal[1]) {
			if(cardVal[1] == cardVal[2]) {
				if(cardVal[3] == cardVal[4]) {
					return true;
				} else {
					return false;
				}
			} else if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public boolean checkFourOfAKindAceOrDeuce() {
		// In sorted order any four of a kind covers position 2, whether the odd card is first or
		// last, so that card gives the rank of the four; for example 2,2,2,2,9 and 5,14,14,14,14
		// both pass.
		if(cardVal[2] == 14 || cardVal[2] == 2) {
			if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]) {
				return true;
			} else if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
				return true;
			}
		}
		return false;
	}
	
	public boolean checkFourOfAKind() {
		if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]) {
			return true;
		} else if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean checkThreeOfAKind() {
		if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2]) {
			return true;
		} else if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]) {
			return true;
		} else if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean checkTwoPair() {
		// Sorted pairs can only sit at 0-1 with 2-3, at 0-1 with 3-4, or at 1-2 with 3-4;
		// checkWins has already excluded full houses and three of a kind.
		if(cardVal[0] == cardVal[1]) {
			if(cardVal[2] == cardVal[3]) {
				return true;
			} else if(cardVal[3] == cardVal[4]) {
				return true;
			} else {
				return false;
			}
		} else if(cardVal[1] == cardVal[2]) {
			if(cardVal[3] == cardVal[4]) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
		
	}
	
	/**
	 * Returns on the first neighbouring pair, because after the stronger hands are excluded only
	 * one pair can remain. Values above 10 are jack (11) through ace (14).
	 */
	public boolean checkJacksBetter() {
		if(cardVal[0] == cardVal[1]) {
			if(cardVal[0] > 10) {
				return true;
			} else {
				return false;
			}
		} else if(cardVal[1] == cardVal[2]) {
			if(cardVal[1] > 10) {
				return true;
			} else {
				return false;
			}
		} else if(cardVal[2] == cardVal[3]) {
			if(cardVal[2] > 10) {
				return true;
			} else {
				return false;
			}
		} else if(cardVal[3] == cardVal[4]) {
			if(cardVal[4] > 10) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}	
}
