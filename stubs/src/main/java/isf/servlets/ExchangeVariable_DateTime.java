// Stand-in for the isf framework's ExchangeVariable_DateTime (no registry serves isf).
package isf.servlets;

/** Field of type date-time. */
public class ExchangeVariable_DateTime extends ExchangeVariable {

	public ExchangeVariable_DateTime(String name, String description) {
		super(name, description, false);
	}

	public ExchangeVariable_DateTime(String name, String description, boolean mandatory) {
		super(name, description, mandatory);
	}

	protected String getTypeName() {
		return "date-time";
	}

	protected Object parse(String text) throws Exception {
		return IsfSettings.parseDateTime(text.trim());
	}

	protected String format(Object value) {
		return value instanceof java.util.Date ? IsfSettings.formatDateTime((java.util.Date) value) : value.toString();
	}
}
