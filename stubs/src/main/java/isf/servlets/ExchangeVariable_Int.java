// Stand-in for the isf framework's ExchangeVariable_Int (no registry serves isf).
package isf.servlets;

/** Field of type Integer. */
public class ExchangeVariable_Int extends ExchangeVariable {

	public ExchangeVariable_Int(String name, String description) {
		super(name, description, false);
	}

	public ExchangeVariable_Int(String name, String description, boolean mandatory) {
		super(name, description, mandatory);
	}

	protected String getTypeName() {
		return "Integer";
	}

	protected Object parse(String text) throws Exception {
		return Integer.valueOf(text.trim());
	}
}
