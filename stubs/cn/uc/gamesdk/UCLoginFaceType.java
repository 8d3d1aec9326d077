package cn.uc.gamesdk;

/** Stand-in for the UC game SDK's UCLoginFaceType: only the value that MainActivity uses. */
public enum UCLoginFaceType {
	USE_WIDGET
}
