// Stand-in for the isf framework's ExchangeStructure (no registry serves isf).
package isf.servlets;

import java.util.ArrayList;
import java.util.List;

/**
 * A structure of a request or result: an XML element named after the structure, holding simple
 * fields (child elements with text) and complex slots (child structures, several instances when
 * they repeat). Generated classes declare their fields and slots with appendSimpleDefinitions /
 * appendComplexDefinitions and read or write them by position.
 *
 * The object that a slot declares (complexDefinitions[i]) also holds that slot's instances: it is
 * what readFinalStructureForRead/ForWrite return.
 */
public class ExchangeStructure implements ExchangeStructureCollection.Reader, ExchangeStructureCollection.Writer,
		ExchangeStructureCollection.ExchangeStructureInstanceManager, ExchangeStructureCollection.BaseManagement,
		ExchangeStructureCollection.FinalStructure, ExchangeStructureCollection.__BlackBox__ {

	private final String structureName;
	private final boolean repeatable;
	private final boolean mandatory;

	protected ExchangeVariable[] simpleDefinitions = new ExchangeVariable[0];
	/** More simple fields, declared apart with appendFields (indexed on their own). */
	protected ExchangeVariable[] fields = new ExchangeVariable[0];
	protected ExchangeStructure[] complexDefinitions = new ExchangeStructure[0];
	/** Value carried by the structure's own element text, for structures that are a single value. */
	protected ExchangeVariable innerField;

	private ExchangeStructureArranger arranger;
	/** Instances of the slot this object declares. */
	private final List<ExchangeStructure> instances = new ArrayList<ExchangeStructure>();

	protected ExchangeStructure(String name, boolean repeatable, boolean mandatory) {
		this.structureName = name;
		this.repeatable = repeatable;
		this.mandatory = mandatory;
	}

	String readStructureName() {
		return structureName;
	}

	/** The structure's name: the name of its element. */
	public String readName() {
		return structureName;
	}

	boolean isRepeatableStructure() {
		return repeatable;
	}

	boolean isMandatoryStructure() {
		return mandatory;
	}

	/**
	 * Checks this structure as validateTopMostStruct checks a main structure: values converted, every
	 * mandatory field with a value and every mandatory slot with an instance.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl.validate(this, structureName);
	}

	// -- definitions

	public int appendSimpleDefinitions(ExchangeVariable[] definitions) {
		int start = simpleDefinitions.length;
		simpleDefinitions = append(simpleDefinitions, definitions);
		return start;
	}

	public int appendFields(ExchangeVariable[] definitions) {
		int start = fields.length;
		fields = append(fields, definitions);
		return start;
	}

	private static ExchangeVariable[] append(ExchangeVariable[] head, ExchangeVariable[] tail) {
		ExchangeVariable[] all = new ExchangeVariable[head.length + tail.length];
		System.arraycopy(head, 0, all, 0, head.length);
		System.arraycopy(tail, 0, all, head.length, tail.length);
		return all;
	}

	/** Every simple field: simpleDefinitions, then fields. */
	List<ExchangeVariable> allFields() {
		List<ExchangeVariable> all = new ArrayList<ExchangeVariable>();
		for (ExchangeVariable[] group : new ExchangeVariable[][] { simpleDefinitions, fields }) {
			if (group != null) {
				for (ExchangeVariable field : group) {
					if (field != null) {
						all.add(field);
					}
				}
			}
		}
		return all;
	}

	public int appendComplexDefinitions(ExchangeStructure[] definitions) {
		int start = complexDefinitions.length;
		ExchangeStructure[] all = new ExchangeStructure[start + definitions.length];
		System.arraycopy(complexDefinitions, 0, all, 0, start);
		System.arraycopy(definitions, 0, all, start, definitions.length);
		complexDefinitions = all;
		return start;
	}

	// -- arranger

	public void writeArranger(ExchangeStructureArranger arranger) {
		this.arranger = arranger;
	}

	public ExchangeStructureArranger readArranger() {
		return arranger;
	}

	// -- complex slots

	@SuppressWarnings("unchecked")
	public <T extends ExchangeStructure> T readFinalStructureForRead(int n) throws InvalidRequest {
		if (n < 0 || n >= complexDefinitions.length) {
			throw new InvalidRequest("Structure '" + structureName + "' has no complex definition " + n);
		}
		return (T) complexDefinitions[n];
	}

	@SuppressWarnings("unchecked")
	public <T extends ExchangeStructure> T readFinalStructureForWrite(int n) throws InvalidResult {
		if (n < 0 || n >= complexDefinitions.length) {
			throw new InvalidResult("Structure '" + structureName + "' has no complex definition " + n);
		}
		return (T) complexDefinitions[n];
	}

	public ExchangeStructure readInstance(int n) throws InvalidRequest {
		if (n >= 0 && n < instances.size()) {
			return instances.get(n);
		}
		if (n == 0) {
			return null;
		}
		throw new IncompleteRequestException("Structure '" + structureName + "' has no instance " + n
				+ " (count " + instances.size() + ")");
	}

	public int readInstanceCount() {
		return instances.size();
	}

	public void addInstance(ExchangeStructure instance) throws InvalidResult {
		if (instance == null) {
			throw new InvalidResult("Null instance for structure '" + structureName + "'");
		}
		instances.add(instance);
	}

	public void writeOnlyInstance(ExchangeStructure instance) throws InvalidResult {
		instances.clear();
		if (instance != null) {
			instances.add(instance);
		}
	}

	public void removeInstance(int n) throws InvalidResult {
		if (n < 0 || n >= instances.size()) {
			throw new InvalidResult("Structure '" + structureName + "' has no instance " + n);
		}
		instances.remove(n);
	}

	public void updateComplexStructure(ExchangeStructure definition) throws InvalidResult {
		if (arranger != null) {
			arranger.updateComplexStructure(definition);
		}
	}

	List<ExchangeStructure> instances() {
		return instances;
	}

	// -- simple fields

	public Object readFieldValue(ExchangeVariable field) throws InvalidRequest {
		return readFieldValue(field, false);
	}

	/**
	 * First value of a field; null when it has none, unless bRequired, which makes a missing value
	 * an InvalidRequest. A text that did not convert to the field's type is an InvalidRequest.
	 */
	public Object readFieldValue(ExchangeVariable field, boolean bRequired) throws InvalidRequest {
		try {
			field.checkFormat();
		}
		catch (InvalidValueFormatException e) {
			throw new InvalidRequest(e.getMessage());
		}
		if (field.getValueCount() == 0) {
			if (bRequired) {
				throw new InvalidRequest("Field '" + field.getName() + "' of structure '" + structureName + "' has no value");
			}
			return null;
		}
		return field.getValueObj(0);
	}

	public void writeFieldValueObj(ExchangeVariable field, Object value) throws InvalidResult {
		field.values().clear();
		appendFieldValueObj(field, value);
	}

	public void appendFieldValueObj(ExchangeVariable field, Object value) throws InvalidResult {
		if (value == null) {
			return;
		}
		try {
			field.values().add(field.toFieldType(value));
		}
		catch (InvalidValueFormatException e) {
			throw new InvalidResult(e.getMessage());
		}
	}

	public void removeFieldValueObj(ExchangeVariable field, int n) throws InvalidResult {
		if (n < 0 || n >= field.getValueCount()) {
			throw new InvalidResult("Field '" + field.getName() + "' has no value " + n);
		}
		field.values().remove(n);
	}

	public void updateSimpleStructure(ExchangeVariable field) throws InvalidResult {
		if (arranger != null) {
			arranger.updateSimpleStructure(field);
		}
	}

	public void updateField(ExchangeVariable field) throws InvalidResult {
		if (arranger != null) {
			arranger.updateField(field);
		}
	}

	/** A new, empty instance of the same class, to hold one occurrence of this slot. */
	ExchangeStructure newInstance() throws ReflectiveOperationException {
		java.lang.reflect.Constructor<? extends ExchangeStructure> constructor = getClass().getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}
}
