package gov.va.fnod.flagloader.be;

/**
 * The user name and password used to authenticate with the FNOD server
 *
 */
public class UserCredentials {

	private String userName;
	private String password;

	public UserCredentials(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}
	public String getPassword() {
		return password;
	}
}
