package cn.uc.gamesdk;

/** Stand-in for the UC game SDK's UCOrientation: only the value that MainActivity uses. */
public enum UCOrientation {
	PORTRAIT
}
