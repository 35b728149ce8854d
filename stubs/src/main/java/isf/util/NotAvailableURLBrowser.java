// Stand-in for the isf framework's NotAvailableURLBrowser (no registry serves isf).
package isf.util;

public class NotAvailableURLBrowser extends Exception {

	public NotAvailableURLBrowser() {
		super();
	}

	public NotAvailableURLBrowser(String message) {
		super(message);
	}
}
