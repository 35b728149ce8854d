// Stand-in for the isf framework's Country (no registry serves isf).
package isf.servlets;

/** Country code of a session (request attribute country, e.g. "ES"). */
public class Country {

	private String countryCode;

	public Country() {
	}

	public Country(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String toString() {
		return countryCode;
	}
}
