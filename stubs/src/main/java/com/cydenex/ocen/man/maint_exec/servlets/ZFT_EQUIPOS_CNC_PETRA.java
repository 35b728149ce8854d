// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.math.BigDecimal;

public class ZFT_EQUIPOS_CNC_PETRA {
	private BigDecimal cantidad;
	public BigDecimal getCANTIDAD() {
		return cantidad;
	}
	public void setCANTIDAD(BigDecimal value) {
		this.cantidad = value;
	}
	private String eqtyp;
	public String getEQTYP() {
		return eqtyp;
	}
	public void setEQTYP(String value) {
		this.eqtyp = value;
	}
	private String objid;
	public String getOBJID() {
		return objid;
	}
	public void setOBJID(String value) {
		this.objid = value;
	}
	private String operacion;
	public String getOPERACION() {
		return operacion;
	}
	public void setOPERACION(String value) {
		this.operacion = value;
	}
}
