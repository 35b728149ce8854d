// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEOplCont;

public class UsuarioBBDD {
	private String login;
	public String getLogin() {
		return login;
	}
	public void setLogin(String value) {
		this.login = value;
	}
	private String passwd;
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String value) {
		this.passwd = value;
	}
}
