// Stand-in for the isf framework's ExchangeVariable_Date (no registry serves isf).
package isf.servlets;

/** Field of type date. */
public class ExchangeVariable_Date extends ExchangeVariable {

	public ExchangeVariable_Date(String name, String description) {
		super(name, description, false);
	}

	public ExchangeVariable_Date(String name, String description, boolean mandatory) {
		super(name, description, mandatory);
	}

	protected String getTypeName() {
		return "date";
	}

	protected Object parse(String text) throws Exception {
		return IsfSettings.parseDate(text.trim());
	}

	protected String format(Object value) {
		return value instanceof java.util.Date ? IsfSettings.formatDate((java.util.Date) value) : value.toString();
	}
}
