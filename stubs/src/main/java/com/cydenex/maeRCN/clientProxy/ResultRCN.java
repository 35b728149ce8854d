// Stand-in for another product of the same maker (com.cydenex.maeRCN), not part of this one (no registry serves it).
package com.cydenex.maeRCN.clientProxy;

public class ResultRCN {
	private DetailRCN[] lConcepts;
	public DetailRCN[] getLConcepts() {
		return lConcepts;
	}
	public void setLConcepts(DetailRCN[] value) {
		this.lConcepts = value;
	}
	private int numErrors;
	public int getNumErrors() {
		return numErrors;
	}
	public void setNumErrors(int value) {
		this.numErrors = value;
	}
}
