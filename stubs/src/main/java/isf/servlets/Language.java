// Stand-in for the isf framework's Language (no registry serves isf).
package isf.servlets;

/** Language code of a session (request attribute language, e.g. "es"). */
public class Language {

	private String languageCode;

	public Language() {
	}

	public Language(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String toString() {
		return languageCode;
	}
}
