// Stand-in for the isf framework's ExchangeVariable (no registry serves isf).
package isf.servlets;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple field of an exchange structure: name (element name in the XML), description, whether it
 * is mandatory, and its values (several when the element repeats). Subclasses convert text to the
 * field's type and back.
 */
public abstract class ExchangeVariable {

	private final String name;
	private final String description;
	private final boolean mandatory;
	private final List<Object> values = new ArrayList<Object>();
	/** First text read from a document that did not convert to the field's type. */
	private String invalidText;

	protected ExchangeVariable(String name, String description, boolean mandatory) {
		this.name = name;
		this.description = description;
		this.mandatory = mandatory;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public int getValueCount() {
		return values.size();
	}

	public Object getValueObj(int n) {
		return values.get(n);
	}

	/** Type name used in messages. */
	protected abstract String getTypeName();

	/** Converts a non-empty text to the field's type. */
	protected abstract Object parse(String text) throws Exception;

	/** Converts a value to text for the document. */
	protected String format(Object value) {
		return value.toString();
	}

	/** Converts a value given by a setter (already typed, or text) to the field's type. */
	Object toFieldType(Object value) throws InvalidValueFormatException {
		if (value instanceof String && !(this instanceof ExchangeVariable_String)) {
			return convert((String) value);
		}
		return value;
	}

	/** Converts text read from a document; empty text of a non-text field means no value. */
	Object convert(String text) throws InvalidValueFormatException {
		if (!(this instanceof ExchangeVariable_String) && text.trim().length() == 0) {
			return null;
		}
		try {
			return parse(text);
		}
		catch (Exception e) {
			throw new InvalidValueFormatException("Field '" + name + "': value '" + text + "' is not a valid " + getTypeName());
		}
	}

	/** Adds a value read from a document; a text that does not convert is kept as the field's error. */
	void readText(String text) {
		try {
			Object value = convert(text);
			if (value != null) {
				values.add(value);
			}
		}
		catch (InvalidValueFormatException e) {
			if (invalidText == null) {
				invalidText = text;
			}
		}
	}

	/** Throws if a text read from a document did not convert. */
	void checkFormat() throws InvalidValueFormatException {
		if (invalidText != null) {
			throw new InvalidValueFormatException("Field '" + name + "': value '" + invalidText + "' is not a valid " + getTypeName());
		}
	}

	String formatValue(Object value) {
		return format(value);
	}

	List<Object> values() {
		return values;
	}
}
