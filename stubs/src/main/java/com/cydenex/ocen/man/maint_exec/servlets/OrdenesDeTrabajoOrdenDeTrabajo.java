// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class OrdenesDeTrabajoOrdenDeTrabajo {
	private OrdenesDeTrabajoOrdenDeTrabajoCabecera cabecera;
	public OrdenesDeTrabajoOrdenDeTrabajoCabecera getCabecera() {
		return cabecera;
	}
	public void setCabecera(OrdenesDeTrabajoOrdenDeTrabajoCabecera value) {
		this.cabecera = value;
	}
}
