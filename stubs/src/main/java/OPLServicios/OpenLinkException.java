// Stand-in for the OpenLink trading client library (no registry serves it).
package OPLServicios;

public class OpenLinkException extends Exception {
	private final long errorNumber;
	private final String description;

	public OpenLinkException(long errorNumber, String description) {
		super(description);
		this.errorNumber = errorNumber;
		this.description = description;
	}
	public long getErrorNumber() {
		return errorNumber;
	}
	public String getDescription() {
		return description;
	}
}
