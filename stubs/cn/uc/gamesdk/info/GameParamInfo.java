/* Stand-in for the UC game SDK's game parameters (sign-in and billing service, not rebuilt). */
package cn.uc.gamesdk.info;

public class GameParamInfo {
	private int mCpId;
	private int mGameId;
	private int mServerId;
	private FeatureSwitch mFeatureSwitch;

	public void setCpId(int cpId) {
		mCpId = cpId;
	}

	public int getCpId() {
		return mCpId;
	}

	public void setGameId(int gameId) {
		mGameId = gameId;
	}

	public int getGameId() {
		return mGameId;
	}

	public void setServerId(int serverId) {
		mServerId = serverId;
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
		mFeatureSwitch = featureSwitch;
	}

	@Override
	public String toString() {
		return "cpId=" + mCpId + " gameId=" + mGameId + " serverId=" + mServerId + " features=" + mFeatureSwitch;
	}
}
