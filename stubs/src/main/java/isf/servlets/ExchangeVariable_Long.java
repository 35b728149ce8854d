// Stand-in for the isf framework's ExchangeVariable_Long (no registry serves isf).
package isf.servlets;

/** Field of type Long. */
public class ExchangeVariable_Long extends ExchangeVariable {

	public ExchangeVariable_Long(String name, String description) {
		super(name, description, false);
	}

	public ExchangeVariable_Long(String name, String description, boolean mandatory) {
		super(name, description, mandatory);
	}

	protected String getTypeName() {
		return "Long";
	}

	protected Object parse(String text) throws Exception {
		return Long.valueOf(text.trim());
	}
}
