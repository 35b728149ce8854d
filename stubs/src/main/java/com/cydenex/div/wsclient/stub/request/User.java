// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.wsclient.stub.request;

public class User {
	private String login;
	public String getLogin() {
		return login;
	}
	public void setLogin(String value) {
		this.login = value;
	}
	private String password;
	public String getPassword() {
		return password;
	}
	public void setPassword(String value) {
		this.password = value;
	}
}
