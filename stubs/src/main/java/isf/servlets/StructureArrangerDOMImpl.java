// Stand-in for the isf framework's StructureArrangerDOMImpl (no registry serves isf).
package isf.servlets;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Binds the main structure of a request or result to an element of its document. For a request,
 * fillFromNode reads the element's children into the structure: a child element named like a simple
 * field gives it a value (repeated elements give several values), one named like a complex slot
 * gives that slot a new instance, filled the same way. For a result, setSourceNode names the
 * element that receives the structure's values as child elements when the document is read.
 */
public class StructureArrangerDOMImpl implements ExchangeStructureArranger {

	/** Key of the DOM user data that links a bound element to its arranger. */
	static final String USER_DATA_KEY = "isf.servlets.StructureArrangerDOMImpl";

	private final ExchangeStructure structure;
	private final boolean readable;
	private final boolean writable;
	private Node sourceNode;
	/** Set once the structure has been written, so the element must show its values. */
	private boolean written;

	public StructureArrangerDOMImpl(ExchangeStructure structure) {
		this(structure, true, true);
	}

	/**
	 * @param readable true for a structure read from its document (requests)
	 * @param writable true for a structure written into its document (results)
	 */
	public StructureArrangerDOMImpl(ExchangeStructure structure, boolean readable, boolean writable) {
		this.structure = structure;
		this.readable = readable;
		this.writable = writable;
	}

	/** Reads the children of the node into the structure. */
	public void fillFromNode(Node node) throws InvalidValueFormatException {
		sourceNode = node;
		if (node != null) {
			fill(structure, node);
		}
	}

	/** Binds the element that receives the structure's values. */
	public void setSourceNode(Node node) {
		sourceNode = node;
		if (node != null) {
			node.setUserData(USER_DATA_KEY, this, null);
		}
	}

	public void updateSimpleStructure(ExchangeVariable field) throws InvalidResult {
		structureWritten();
	}

	public void updateField(ExchangeVariable field) throws InvalidResult {
		structureWritten();
	}

	public void updateComplexStructure(ExchangeStructure definition) throws InvalidResult {
		structureWritten();
	}

	private void structureWritten() {
		if (writable) {
			written = true;
		}
	}

	/**
	 * Checks the whole structure: every value read must have converted to its field's type, every
	 * mandatory field must have a value and every mandatory slot an instance.
	 */
	public void validateTopMostStruct() throws MissingMandatoryFieldException, InvalidValueFormatException {
		validate(structure, structure.readStructureName());
	}

	/** Writes the structure's values as the children of the bound element. */
	void flush() {
		if (!written || !(sourceNode instanceof Element)) {
			return;
		}
		Element element = (Element) sourceNode;
		NodeList children = element.getChildNodes();
		for (int i = children.getLength() - 1; i >= 0; i--) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE || child.getNodeType() == Node.TEXT_NODE
					|| child.getNodeType() == Node.CDATA_SECTION_NODE) {
				element.removeChild(child);
			}
		}
		write(structure, element);
	}

	// -- reading

	private static void fill(ExchangeStructure target, Node node) throws InvalidValueFormatException {
		StringBuilder ownText = null;
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				if (target.innerField != null) {
					if (ownText == null) {
						ownText = new StringBuilder();
					}
					ownText.append(child.getNodeValue());
				}
				continue;
			}
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			String name = child.getNodeName();
			ExchangeVariable field = findField(target, name);
			if (field != null) {
				field.readText(child.getTextContent());
				continue;
			}
			ExchangeStructure slot = findSlot(target, name);
			if (slot != null) {
				ExchangeStructure instance;
				try {
					instance = slot.newInstance();
				}
				catch (ReflectiveOperationException e) {
					throw new InvalidValueFormatException("Cannot create structure '" + name + "': " + e);
				}
				fill(instance, child);
				slot.instances().add(instance);
			}
			// elements the structure does not declare are left aside
		}
		if (ownText != null) {
			target.innerField.readText(ownText.toString());
		}
	}

	private static ExchangeVariable findField(ExchangeStructure target, String name) {
		for (ExchangeVariable field : target.allFields()) {
			if (name.equals(field.getName())) {
				return field;
			}
		}
		return null;
	}

	private static ExchangeStructure findSlot(ExchangeStructure target, String name) {
		for (ExchangeStructure slot : target.complexDefinitions) {
			if (slot != null && name.equals(slot.readStructureName())) {
				return slot;
			}
		}
		return null;
	}

	// -- validation

	static void validate(ExchangeStructure target, String path)
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		for (ExchangeVariable field : target.allFields()) {
			field.checkFormat();
			if (field.isMandatory() && field.getValueCount() == 0) {
				throw new MissingMandatoryFieldException("Missing mandatory field '" + field.getName() + "' in '" + path + "'");
			}
		}
		if (target.innerField != null) {
			target.innerField.checkFormat();
			if (target.innerField.isMandatory() && target.innerField.getValueCount() == 0) {
				throw new MissingMandatoryFieldException("Missing mandatory field '" + target.innerField.getName() + "' in '" + path + "'");
			}
		}
		for (ExchangeStructure slot : target.complexDefinitions) {
			if (slot == null) {
				continue;
			}
			List<ExchangeStructure> instances = slot.instances();
			if (slot.isMandatoryStructure() && instances.isEmpty()) {
				throw new MissingMandatoryFieldException("Missing mandatory structure '" + slot.readStructureName() + "' in '" + path + "'");
			}
			for (ExchangeStructure instance : instances) {
				validate(instance, path + "/" + slot.readStructureName());
			}
		}
	}

	// -- writing

	private static void write(ExchangeStructure source, Element element) {
		Document document = element.getOwnerDocument();
		for (ExchangeVariable field : source.allFields()) {
			for (Object value : field.values()) {
				Element child = document.createElement(field.getName());
				child.appendChild(document.createTextNode(field.formatValue(value)));
				element.appendChild(child);
			}
		}
		for (ExchangeStructure slot : source.complexDefinitions) {
			if (slot == null) {
				continue;
			}
			for (ExchangeStructure instance : slot.instances()) {
				Element child = document.createElement(slot.readStructureName());
				write(instance, child);
				element.appendChild(child);
			}
		}
		if (source.innerField != null && source.innerField.getValueCount() > 0) {
			element.appendChild(document.createTextNode(source.innerField.formatValue(source.innerField.getValueObj(0))));
		}
	}
}
