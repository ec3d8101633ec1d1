/*
 * Scores a five-card hand, given as parallel sorted value and suit arrays with the ace as 14. It
 * returns 0 for a royal flush, 1 for a straight flush, and so on through 8 for a pair of jacks or
 * better, or -1 when no hand pays. checkWins tries the hands in pay order and stops at the first
 * match, so the later checks such as two pair and jacks or better rely on the stronger hands
 * having been excluded first.
 */
package com.drarinex.casino.pokercheck;

public class pokercheckjacksbetter {
	int [] cardVal = new int [5];
	int [] cardSuit = new int [5];
	
	/**
	 * Stores references to the caller's arrays rather than filling the five-element arrays created
	 * by the field initializers.
	 */
	public pokercheckjacksbetter(int [] cardVal1, int [] cardSuit1) {
		cardVal = cardVal1;
		cardSuit = cardSuit1;
	}
	
	public int checkWins() {
		boolean rtnFlush = checkFlush();
		if(rtnFlush) {
			boolean rtnStraight = checkStraight();
			if(rtnStraight) {
				// Only 10-J-Q-K-A has 13 at sorted position 3; any other straight flush, including
				// 2-3-4-5-A, returns 1.
				if(cardVal[3] == 13) {
					return 0;
				} else {
					return 1;
				}
			}
			// A flush that is not also a straight returns 4 here, before any pair check runs.
			return 4;
		} else {
			boolean rtnFourOfAKind = checkFourOfAKind();
			if(rtnFourOfAKind) {
				return 2;
			} else {
				boolean rtnFullHouse = checkFullHouse();
				if(rtnFullHouse) {
					return 3;
				} else {
					boolean rtnStraight = checkStraight();
					if(rtnStraight) {
						return 5;
					} else {
						boolean rtnThreeOfAKind = checkThreeOfAKind();
						if(rtnThreeOfAKind) {
							return 6;
						} else {
							boolean rtnTwoPair = checkTwoPair();
							if(rtnTwoPair) {
								return 7;
							} else {
								boolean rtnJacksBetter = checkJacksBetter();
								if(rtnJacksBetter) {
									return 8;
								}
							}
						}
					}
				}
			}
		}
		// Reached when every check fails, including a single pair of tens or lower, such as
		// 3,10,10,12,14.
		return -1;
	}
	
	public boolean checkFlush() {
		if (cardSuit[0] == cardSuit[1] && cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]) {
			//This is a flush
			return true;
		} else {
			return false;
		}
	}
	
	public boolean checkStraight() {
		if (cardVal[0]+1 == cardVal[1] && cardVal[1]+1 == cardVal[2] && cardVal[2]+1 == cardVal[3] && cardVal[3]+1 == cardVal[4]) {
			//This is a straight
			return true;
		}
		// Ace-low straight: the ace sorts last as 14, so 2,3,4,5,14 is matched separately from the
		// consecutive-values test above.
		if (cardVal[0] == 2 && cardVal[4] == 14 && cardVal[1] == 3 && cardVal[2] == 4 && cardVal[3] == 5) {
			//This is a low straight
			return true;
		}
		return false;
	}
	
	public boolean checkFullHouse() {
		// Sorted, a full house reads AAABB or AABBB, so it always starts with equal values at
		// positions 0 and 1.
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
		// With sorted values a triple fills positions 0-2, 1-3 or 2-4; a full house or four of a
		// kind would also pass, so this relies on checkWins having tested those first.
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
		// The only layouts for two sorted pairs are 0-1 with 2-3, 0-1 with 3-4, and 1-2 with 3-4.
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
	
	public boolean checkJacksBetter() {
		// Only the first adjacent pair is examined, and it pays when its value is above 10,
		// meaning jack (11) to ace (14); for example 4,7,12,12,14 passes but 11,14,14 is never
		// reached for a pair at 0-1 of fives.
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
