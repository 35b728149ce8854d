// Stand-in for the isf framework's gcss result documents (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Result view of a gcss service: the values set are written as child elements of one structure
 * element appended to the root of the result document, e.g. gcss_user/user_id.
 */
public class GcssResultDOMImpl extends ResultDOMImpl
{
	private final String structureName;
	private final String[] mandatoryFields;

	public GcssResultDOMImpl(String structure, String[] mandatory) throws InvalidResult
	{
		super();
		this.structureName = structure;
		this.mandatoryFields = mandatory;
	}

	/**
	 * Writes (or rewrites) one field of the structure.
	 */
	public void setFieldValue(String tag, String value)
	{
		Document document = getDocument();
		Element root = document.getDocumentElement();
		NodeList structures = root.getElementsByTagName(structureName);
		Element structure;
		if (structures.getLength() == 0)
		{
			structure = document.createElement(structureName);
			root.appendChild(structure);
		} else
		{
			structure = (Element) structures.item(0);
		}
		NodeList fields = structure.getElementsByTagName(tag);
		Element field;
		if (fields.getLength() == 0)
		{
			field = document.createElement(tag);
			structure.appendChild(field);
		} else
		{
			field = (Element) fields.item(0);
		}
		field.setTextContent(value);
	}

	/**
	 * Checks that every mandatory field of the structure has been written.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		NodeList structures = getDocument().getDocumentElement().getElementsByTagName(structureName);
		for (int i = 0; i < mandatoryFields.length; i++)
		{
			NodeList fields = structures.getLength() == 0 ? null
					: ((Element) structures.item(0)).getElementsByTagName(mandatoryFields[i]);
			if (fields == null || fields.getLength() == 0 || fields.item(0).getTextContent().length() == 0)
				throw new MissingMandatoryFieldException(structureName + "." + mandatoryFields[i]);
		}
	}
}
