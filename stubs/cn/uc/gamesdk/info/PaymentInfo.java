/* Stand-in for the UC game SDK: what a payment asks for. */
package cn.uc.gamesdk.info;

public class PaymentInfo {

	private int serverId;
	private String customInfo;
	private String roleId;
	private String roleName;
	private String notifyUrl;
	private float amount;

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String toString() {
		return "serverId=" + serverId + " customInfo=" + customInfo + " roleId=" + roleId + " roleName=" + roleName
				+ " notifyUrl=" + notifyUrl + " amount=" + amount;
	}
}
