// Stand-in for the isf framework's ExchangeVariable_Float (no registry serves isf).
package isf.servlets;

/** Field of type Float. */
public class ExchangeVariable_Float extends ExchangeVariable {

	public ExchangeVariable_Float(String name, String description) {
		super(name, description, false);
	}

	public ExchangeVariable_Float(String name, String description, boolean mandatory) {
		super(name, description, mandatory);
	}

	protected String getTypeName() {
		return "Float";
	}

	protected Object parse(String text) throws Exception {
		return Float.valueOf(text.trim());
	}
}
