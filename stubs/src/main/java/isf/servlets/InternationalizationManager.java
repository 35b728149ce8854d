// Stand-in for the isf framework's InternationalizationManager (no registry serves isf).
package isf.servlets;

/** Character encoding used for the exchanged XML and text (setting isf.servlets.characterEncoding). */
public class InternationalizationManager {

	private static final InternationalizationManager INSTANCE = new InternationalizationManager();

	public static InternationalizationManager getInstance() {
		return INSTANCE;
	}

	public String getCharacterEncoding() {
		return IsfSettings.CHARACTER_ENCODING;
	}
}
