/* Stand-in for the UC game SDK's paid order (sign-in and billing service, not rebuilt). */
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String mOrderId;
	private final float mOrderAmount;

	public OrderInfo(String orderId, float orderAmount) {
		mOrderId = orderId;
		mOrderAmount = orderAmount;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public float getOrderAmount() {
		return mOrderAmount;
	}

	/** The stand-in bills through no real pay way. */
	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return null;
	}
}
