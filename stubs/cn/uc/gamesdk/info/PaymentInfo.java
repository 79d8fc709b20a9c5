/* Stand-in for the UC game SDK's payment request (sign-in and billing service, not rebuilt). */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private int mServerId;
	private String mRoleId;
	private String mRoleName;
	private String mGrade;
	private String mCustomInfo;
	private float mAmount;

	public void setServerId(int serverId) {
		mServerId = serverId;
	}

	public void setRoleId(String roleId) {
		mRoleId = roleId;
	}

	public void setRoleName(String roleName) {
		mRoleName = roleName;
	}

	public void setGrade(String grade) {
		mGrade = grade;
	}

	public void setCustomInfo(String customInfo) {
		mCustomInfo = customInfo;
	}

	public void setAmount(float amount) {
		mAmount = amount;
	}

	public float getAmount() {
		return mAmount;
	}

	@Override
	public String toString() {
		return "serverId=" + mServerId + " roleId=" + mRoleId + " roleName=" + mRoleName + " grade=" + mGrade
				+ " customInfo=" + mCustomInfo + " amount=" + mAmount;
	}
}
