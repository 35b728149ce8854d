// Stand-in for the isf framework's ExchangeVariable_Double (no registry serves isf).
package isf.servlets;

/** Field of type Double. */
public class ExchangeVariable_Double extends ExchangeVariable {

	public ExchangeVariable_Double(String name, String description) {
		super(name, description, false);
	}

	public ExchangeVariable_Double(String name, String description, boolean mandatory) {
		super(name, description, mandatory);
	}

	protected String getTypeName() {
		return "Double";
	}

	protected Object parse(String text) throws Exception {
		return Double.valueOf(text.trim());
	}
}
