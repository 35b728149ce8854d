// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.wsclient.stub.response;

public class ProcessedComponent {
	private String idCompMensaje;
	public String getIdCompMensaje() {
		return idCompMensaje;
	}
	public void setIdCompMensaje(String value) {
		this.idCompMensaje = value;
	}
	private String idRefOrigen;
	public String getIdRefOrigen() {
		return idRefOrigen;
	}
	public void setIdRefOrigen(String value) {
		this.idRefOrigen = value;
	}
	private Result[] results;
	public Result[] getResults() {
		return results;
	}
	public void setResults(Result[] value) {
		this.results = value;
	}
}
