/* Stand-in for the UC game SDK's log level setting (sign-in and billing service, not rebuilt). */
package cn.uc.gamesdk;

public enum UCLogLevel {
	ERROR
}
