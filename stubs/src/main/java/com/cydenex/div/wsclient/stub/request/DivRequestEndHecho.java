// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.wsclient.stub.request;

public class DivRequestEndHecho {
	private String[] hechos;
	public String[] getHechos() {
		return hechos;
	}
	public void setHechos(String[] value) {
		this.hechos = value;
	}
}
