// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class DurationType {
	// an enumeration of the schema; holds the value it is built from.
	private final java.lang.String _value_;
	protected DurationType(java.lang.String value) {
		_value_ = value;
	}
	public java.lang.String getValue() {
		return _value_;
	}
	public static DurationType fromValue(java.lang.String value) {
		if (value == null) {
			throw new IllegalArgumentException();
		}
		return new DurationType(value);
	}
	public static DurationType fromString(java.lang.String value) {
		return fromValue(value);
	}
	public java.lang.String toString() {
		return _value_;
	}
	public boolean equals(Object obj) {
		return obj instanceof DurationType && _value_.equals(((DurationType) obj)._value_);
	}
	public int hashCode() {
		return _value_.hashCode();
	}
}
