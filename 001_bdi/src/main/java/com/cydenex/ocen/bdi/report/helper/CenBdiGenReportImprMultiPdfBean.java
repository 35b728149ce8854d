/*
 * Carries two display flags, one for the header and one for page numbering, both set by the
 * constructor and changeable through setters.
 */
package com.cydenex.ocen.bdi.report.helper;

public class CenBdiGenReportImprMultiPdfBean {
	private boolean showHead;
	private boolean showNumPag;
	
	public CenBdiGenReportImprMultiPdfBean (boolean showHead, boolean showNumPag) {
		this.showHead = showHead;
		this.showNumPag = showNumPag;
	}
	public boolean isShowHead() {
		return showHead;
	}
	public void setShowHead(boolean showHead) {
		this.showHead = showHead;
	}
	public boolean isShowNumPag() {
		return showNumPag;
	}
	public void setShowNumPag(boolean showNumPag) {
		this.showNumPag = showNumPag;
	}
	
}
