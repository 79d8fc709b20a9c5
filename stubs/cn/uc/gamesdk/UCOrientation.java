/* Stand-in for the UC game SDK's screen orientation setting (sign-in and billing service, not rebuilt). */
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
