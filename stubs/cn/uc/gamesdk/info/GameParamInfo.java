package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK's game parameters: the stand-in SDK reads only cpId and gameId.
 */
public class GameParamInfo {

	private int cpId;
	private int gameId;

	public int getCpId() {
		return cpId;
	}

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setServerId(int serverId) {
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
	}
}
