// Stand-in for the generated Allegro REMIT web-service client (no registry serves it).
package com.allegrodevelopment;

public class RemitOutPut {
	private RemitReportOperation[] reportOperations;
	public RemitReportOperation[] getReportOperations() {
		return reportOperations;
	}
	public void setReportOperations(RemitReportOperation[] value) {
		this.reportOperations = value;
	}
}
