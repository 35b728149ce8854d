// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.math.BigDecimal;

public class ZFT_PTOS_MED_PETRA {
	private String fecha;
	public String getFECHA() {
		return fecha;
	}
	public void setFECHA(String value) {
		this.fecha = value;
	}
	private String punto;
	public String getPUNTO() {
		return punto;
	}
	public void setPUNTO(String value) {
		this.punto = value;
	}
	private BigDecimal val_dejado;
	public BigDecimal getVAL_DEJADO() {
		return val_dejado;
	}
	public void setVAL_DEJADO(BigDecimal value) {
		this.val_dejado = value;
	}
	private BigDecimal val_encontrado;
	public BigDecimal getVAL_ENCONTRADO() {
		return val_encontrado;
	}
	public void setVAL_ENCONTRADO(BigDecimal value) {
		this.val_encontrado = value;
	}
}
