package cn.uc.gamesdk;

/** Stand-in for the UC game SDK's UCFloatButtonCreateException. */
public class UCFloatButtonCreateException extends Exception {
}
