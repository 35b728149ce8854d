// Stand-in for the OpenLink trading client library (no registry serves it).
package OPLCliente;

import OPLServicios.OpenLinkException;

// no OpenLink server can be had here; logon answers that the server is not available.
public class Openlink {
	/** Error number given when the server cannot be reached. */
	public static final long ERR_NOT_AVAILABLE = 1;

	private String returnData = "";
	private int codeReturn = 0;
	private int comp = 0;

	public void setInit() {
	}
	public void setInit(String path) {
	}
	public void of_Logon(String server, String serverId, String user, String password, String extra) throws OpenLinkException {
		throw new OpenLinkException(ERR_NOT_AVAILABLE, "Openlink server not available: " + server);
	}
	public void OplinkCl(int primitive, String server, String function, String data, int completeness) throws OpenLinkException {
		throw new OpenLinkException(ERR_NOT_AVAILABLE, "Openlink server not available: " + server);
	}
	public String getReturnData() {
		return returnData;
	}
	public int getCodeReturn() {
		return codeReturn;
	}
	public int getComp() {
		return comp;
	}
	public String getErrorDescr(int code) {
		return code == 0 ? "" : "Openlink error " + code;
	}
}
