// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

public class NotionalQuantityUnitType {
	// an enumeration of the schema; holds the value it is built from.
	private final java.lang.String _value_;
	protected NotionalQuantityUnitType(java.lang.String value) {
		_value_ = value;
	}
	public static final NotionalQuantityUnitType value1 = new NotionalQuantityUnitType("MWh");
	public java.lang.String getValue() {
		return _value_;
	}
	public static NotionalQuantityUnitType fromValue(java.lang.String value) {
		if (value == null) {
			throw new IllegalArgumentException();
		}
		return new NotionalQuantityUnitType(value);
	}
	public static NotionalQuantityUnitType fromString(java.lang.String value) {
		return fromValue(value);
	}
	public java.lang.String toString() {
		return _value_;
	}
	public boolean equals(Object obj) {
		return obj instanceof NotionalQuantityUnitType && _value_.equals(((NotionalQuantityUnitType) obj)._value_);
	}
	public int hashCode() {
		return _value_.hashCode();
	}
}
