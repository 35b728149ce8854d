// Stand-in for the isf framework's gcss request documents (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidRequest;
import isf.servlets.RequestDOMImp;

import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Request view of a gcss service document: the service fields are the child elements of one
 * structure (gcss_user, gcss_company, ...) placed inside the content element. Each field is read
 * from the current document, so changes made to the document are seen.
 */
public class GcssRequestDOMImpl extends RequestDOMImp
{
	/** Dates travel as text in this form. */
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	public GcssRequestDOMImpl(Document document)
	{
		super(document);
	}

	/**
	 * The first element with that tag name in the document, or null.
	 */
	protected Element getField(String tag)
	{
		Document document = getDocument();
		if (document == null)
			return null;
		NodeList list = document.getElementsByTagName(tag);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}

	/**
	 * Text of the field, or null when the field is missing.
	 */
	public String getFieldValue(String tag)
	{
		Element element = getField(tag);
		return element == null ? null : element.getTextContent();
	}

	/**
	 * Numeric field; null when the field is missing or empty.
	 */
	public Long getLongField(String tag) throws InvalidRequest
	{
		String value = getFieldValue(tag);
		if (value == null || value.trim().length() == 0)
			return null;
		try
		{
			return Long.valueOf(value.trim());
		} catch (NumberFormatException e)
		{
			throw new InvalidRequest("Invalid numeric value in " + tag + ": " + value);
		}
	}

	/**
	 * Date field, written as yyyy-MM-dd HH:mm:ss or yyyy-MM-dd; null when missing or empty.
	 */
	public java.util.Date getDateField(String tag) throws InvalidRequest
	{
		return parseDate(tag, getFieldValue(tag));
	}

	/**
	 * The date a request value (field or attribute name) holds, written as yyyy-MM-dd HH:mm:ss or yyyy-MM-dd; null when
	 * missing or empty.
	 */
	static java.util.Date parseDate(String name, String value) throws InvalidRequest
	{
		if (value == null || value.trim().length() == 0)
			return null;
		value = value.trim();
		try
		{
			return new SimpleDateFormat(value.length() > DATE_FORMAT.length() ? DATE_TIME_FORMAT : DATE_FORMAT).parse(value);
		} catch (ParseException e)
		{
			throw new InvalidRequest("Invalid date value in " + name + ": " + value);
		}
	}

	/**
	 * The markup inside the field (its child nodes written as XML, a CDATA section as the markup it
	 * holds), or null when the field is missing. Used for fields that carry an XML fragment, such as
	 * a menu (the SyP batches send their menus as CDATA).
	 */
	public String getFieldContentXML(String tag) throws InvalidRequest
	{
		Element element = getField(tag);
		if (element == null)
			return null;
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			{
				if (child.getNodeType() == Node.CDATA_SECTION_NODE)
					writer.write(child.getNodeValue());
				else
					transformer.transform(new DOMSource(child), new StreamResult(writer));
			}
			return writer.toString();
		} catch (TransformerException e)
		{
			throw new InvalidRequest(e.getMessage());
		}
	}

	/**
	 * Mandatory numeric field.
	 */
	public long getMandatoryLong(String tag) throws InvalidRequest
	{
		Long value = getLongField(tag);
		if (value == null)
			throw new InvalidRequest("Missing mandatory field " + tag);
		return value.longValue();
	}
}
