package cn.uc.gamesdk;

/** Stand-in for the UC game SDK's UCLogLevel: only the value that MainActivity uses. */
public enum UCLogLevel {
	ERROR
}
