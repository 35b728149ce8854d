// Stand-in for the generated Allegro REMIT web-service client (no registry serves it).
package com.allegrodevelopment;

public class RemitInPutLiquidaciones {
	private RemitAuxInfoLiquidacion[] remitAuxInfoLiquidaciones;
	public RemitAuxInfoLiquidacion[] getRemitAuxInfoLiquidaciones() {
		return remitAuxInfoLiquidaciones;
	}
	public void setRemitAuxInfoLiquidaciones(RemitAuxInfoLiquidacion[] value) {
		this.remitAuxInfoLiquidaciones = value;
	}
}
