package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK's payment request: the stand-in SDK, which never pays, reads
 * none of it.
 */
public class PaymentInfo {

	public void setCustomInfo(String customInfo) {
	}

	public void setServerId(int serverId) {
	}

	public void setRoleId(String roleId) {
	}

	public void setRoleName(String roleName) {
	}

	public void setAmount(float amount) {
	}

	public void setTransactionNumCP(String transactionNumCP) {
	}
}
