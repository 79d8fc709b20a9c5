/* Stand-in for the UC game SDK's feature switches (sign-in and billing service, not rebuilt). */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean mFirst;
	private final boolean mSecond;

	public FeatureSwitch(boolean first, boolean second) {
		mFirst = first;
		mSecond = second;
	}

	@Override
	public String toString() {
		return mFirst + "/" + mSecond;
	}
}
