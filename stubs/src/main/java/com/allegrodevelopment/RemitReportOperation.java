// Stand-in for the generated Allegro REMIT web-service client (no registry serves it).
package com.allegrodevelopment;

public class RemitReportOperation {
	private String status;
	public String getStatus() {
		return status;
	}
	public void setStatus(String value) {
		this.status = value;
	}
	private String statusDescription;
	public String getStatusDescription() {
		return statusDescription;
	}
	public void setStatusDescription(String value) {
		this.statusDescription = value;
	}
}
