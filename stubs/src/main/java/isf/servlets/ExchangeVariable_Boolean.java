// Stand-in for the isf framework's ExchangeVariable_Boolean (no registry serves isf).
package isf.servlets;

/** Field of type Boolean. */
public class ExchangeVariable_Boolean extends ExchangeVariable {

	public ExchangeVariable_Boolean(String name, String description) {
		super(name, description, false);
	}

	public ExchangeVariable_Boolean(String name, String description, boolean mandatory) {
		super(name, description, mandatory);
	}

	protected String getTypeName() {
		return "Boolean";
	}

	protected Object parse(String text) throws Exception {
		String t = text.trim();
		if ("true".equalsIgnoreCase(t) || "1".equals(t)) {
			return Boolean.TRUE;
		}
		if ("false".equalsIgnoreCase(t) || "0".equals(t)) {
			return Boolean.FALSE;
		}
		throw new IllegalArgumentException(t);
	}
}
