// Stand-in for the isf framework's ExchangeVariable_String (no registry serves isf).
package isf.servlets;

/** Field of type String. */
public class ExchangeVariable_String extends ExchangeVariable {

	public ExchangeVariable_String(String name, String description) {
		super(name, description, false);
	}

	public ExchangeVariable_String(String name, String description, boolean mandatory) {
		super(name, description, mandatory);
	}

	protected String getTypeName() {
		return "String";
	}

	protected Object parse(String text) throws Exception {
		return text;
	}
}
