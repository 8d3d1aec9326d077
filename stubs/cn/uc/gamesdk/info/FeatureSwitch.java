package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK's feature switches: the stand-in SDK reads neither. */
public class FeatureSwitch {

	public FeatureSwitch(boolean payHistory, boolean logout) {
	}
}
