package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Result of the operation requested using the GlobalFunctions request
 */
public class GlobalFunctionsResultDOMImpl extends ResultDOMImpl implements IGlobalFunctionsResult
{
	/**
	 * Main classes for this GlobalFunctionsResultDOMImpl object
	 */
	private IGlobalFunctionsResult.__GlobalFunctions__ mainObject;

	/**
	 * Create a new convenience structure DOM Document
	 */
	public GlobalFunctionsResultDOMImpl() throws InvalidResult
	{
		// The base class supplies the document whose element initialize registers.
		super();

		// Binds a new arranger to the document element so the setters below have a target.
		initialize();
	}

	/**
	 * Parse an existing convenience structure DOM Document
	 * @param document Initial DOM Document to be used as a backing store
	 */
	public GlobalFunctionsResultDOMImpl(Document document) throws InvalidResult
	{
		// The given document becomes the store for values written through the setters.
		super(document);

		// Only registers the source node; no existing content is read, so no format error can
		// arise here.
		initialize();
	}

	/**
	 * Re-set the internal DOM Document of this object to another existing DOM
	 * @param document New DOM Document to be used as a backing store
	 */
	public final void setDocument(Document document)
	{
		// Must precede initialize so the arranger points at the new document element.
		super.setDocument(document);

		// Replaces mainObject; the arranger created for the old document is no longer referenced
		// here.
		initialize();
	}

	/**
	 * Initialization on contruction or when the document is set
	 */
	private void initialize()
	{
		//Creates the main object for reading and writing
		mainObject = new IGlobalFunctionsResult.__GlobalFunctions__();

		//Creates the necesary arranger instruments for this variables and lists
		StructureArrangerDOMImpl ss = new StructureArrangerDOMImpl(mainObject, false, true);

		//Add the new arranger to the main main object
		mainObject.writeArranger(ss);

		//Obtain the top-most node
		Node source = getDocument().getDocumentElement();

		//Register the top most node so that any contents are automatically stored in here
		ss.setSourceNode(source);
	}

	/**
	 * Validate that all the mandatory fields in this structure exist
	 * @exception MissingMandatoryFieldException This structure is missing one or more mandatory fields
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		//Obtain the top most arranger for this object
		StructureArrangerDOMImpl ss = (StructureArrangerDOMImpl) mainObject.readArranger();

		//Command this arranger to validate all its structures and fields
		ss.validateTopMostStruct();
	}

	/**
	 * Set the date of the last fetched quarterly ratio
	 * @param last_date_ratio Date of the last ratio fetched, if any, or a date inside the last quarter  to be considered
	 */
	public void setLastDateRatio(Date last_date_ratio) throws InvalidResult
	{
		// The value is stored as a Date through mainObject.
		mainObject.setLastDateRatio(last_date_ratio);
	}

	/**
	 * Set if there is an open month
	 * @param open_month True if the requested element corresponds to an open month
	 */
	public void setOpenMonth(Boolean open_month) throws InvalidResult
	{
		// Boxed Boolean, so null can be passed through to mainObject.
		mainObject.setOpenMonth(open_month);
	}
}
