// Stand-in for the OpenLink trading client library (no registry serves it).
package OPLServicios;

public class OplFunServices {
	private String dataRec;
	public String getDataRec() {
		return dataRec;
	}
	public void setDataRec(String value) {
		this.dataRec = value;
	}
	private String dataSend;
	public String getDataSend() {
		return dataSend;
	}
	public void setDataSend(String value) {
		this.dataSend = value;
	}
	private String password;
	public String getPassword() {
		return password;
	}
	public void setPassword(String value) {
		this.password = value;
	}
	private int returnCode;
	public int getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(int value) {
		this.returnCode = value;
	}
	private String user;
	public String getUser() {
		return user;
	}
	public void setUser(String value) {
		this.user = value;
	}
}
