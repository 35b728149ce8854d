package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The instance of the extended request, with additional fields for the centralQuery servlet
 */
public class GlobalFunctionsExtendedRequestDOMImpl extends RequestDOMImp implements IGlobalFunctionsExtendedRequest
{
	/**
	 * Main classes for this GlobalFunctionsExtendedRequestDOMImpl object
	 */
	private IGlobalFunctionsExtendedRequest.__GlobalFunctions__ mainObject;

	/**
	 * Parse an existing convenience structure DOM Document
	 * @param document Initial DOM Document to be used as a backing store
	 */
	public GlobalFunctionsExtendedRequestDOMImpl(Document document)
	{
		// The document must be set in the base class before initialize reads its document element.
		super(document);

		// Fills the cache from the document at construction, so the getters work immediately.
		initialize();
	}

	/**
	 * Re-set the internal DOM Document of this object to another existing DOM
	 * @param document New DOM Document to be used as a backing store
	 */
	public final void setDocument(Document document)
	{
		// Stored first so that initialize parses the replacement document.
		super.setDocument(document);

		// Discards the previous mainObject together with its cached values.
		initialize();
	}

	/**
	 * Initialization on contruction or when the document is set
	 */
	private void initialize()
	{
		//Creates the main object for reading and writing
		mainObject = new IGlobalFunctionsExtendedRequest.__GlobalFunctions__();

		// The arranger is built with both flags true here, unlike the true, false used by the
		// other request classes in this package.
		try
		{
			//Creates the necesary arranger instruments for this variables and lists
			StructureArrangerDOMImpl ss = new StructureArrangerDOMImpl(mainObject, true, true);
	
			//Add the new arranger to the main main object
			mainObject.writeArranger(ss);
	
			//Obtain the top-most node
			Node source = getDocument().getDocumentElement();

			//Cache all the values in the DOM for immediate storage
			ss.fillFromNode(source);
		}
		catch (InvalidValueFormatException ivfe)
		{
			// A malformed value surfaces as an unchecked exception carrying only the original
			// message.
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	/**
	 * Validate that all the mandatory fields in this request exist
	 * @exception MissingMandatoryFieldException This request is missing a mandatory field
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		//Obtain the top most arranger for this object
		StructureArrangerDOMImpl ss = (StructureArrangerDOMImpl) mainObject.readArranger();

		//Command this arranger to validate all its structures and fields
		ss.validateTopMostStruct();
	}

	/**
	 * Get the current code of the central containing the requested ratio
	 * @return Requested field
	 */
	public Long getCodCentral() throws InvalidRequest
	{
		// Reads the value cached by initialize, not the live DOM.
		return mainObject.getCodCentral();
	}

	/**
	 * Set the current code of the central containing the requested ratio
	 * @param cod_central Code of the current central to write on this request
	 */
	public void setCodCentral(Long cod_central) throws InvalidResult
	{
		// Setters on this request declare InvalidResult, while getters declare InvalidRequest.
		mainObject.setCodCentral(cod_central);
	}

	/**
	 * Get the current code of the group containing the requested ratio
	 * @return Requested field
	 */
	public Long getCodGroup() throws InvalidRequest
	{
		return mainObject.getCodGroup();
	}

	/**
	 * Set the current code of the group containing the requested ratio
	 * @param cod_group Code of the current group to write on this request
	 */
	public void setCodGroup(Long cod_group) throws InvalidResult
	{
		mainObject.setCodGroup(cod_group);
	}

	/**
	 * Get the current code of the store containing the requested ratio
	 * @return Requested field
	 */
	public Long getCodStore() throws InvalidRequest
	{
		return mainObject.getCodStore();
	}

	/**
	 * Set the current code of the store containing the requested ratio
	 * @param cod_store Code of the current store to write on this request
	 */
	public void setCodStore(Long cod_store) throws InvalidResult
	{
		mainObject.setCodStore(cod_store);
	}

	/**
	 * Get the current code of the fuel containing the requested ratio
	 * @return Requested field
	 */
	public Long getNUnidadSumin() throws InvalidRequest
	{
		return mainObject.getNUnidadSumin();
	}

	/**
	 * Set the current code of the fuel containing the requested ratio
	 * @param n_unidad_sumin Code of the current fuel to write on this request
	 */
	public void setNUnidadSumin(Long n_unidad_sumin) throws InvalidResult
	{
		mainObject.setNUnidadSumin(n_unidad_sumin);
	}

	/**
	 * Get the date for the operation
	 * @return Requested field
	 */
	public Date getDateQuery() throws InvalidRequest
	{
		// Returned as java.util.Date, as cached when the document was parsed.
		return mainObject.getDateQuery();
	}

	/**
	 * Set the date for the operation
	 * @param date_query Date on this request
	 */
	public void setDateQuery(Date date_query) throws InvalidResult
	{
		// Writes through the same mainObject the getters read from.
		mainObject.setDateQuery(date_query);
	}

	/**
	 * Creates a result on the same conceptual document as this request
	 * @return An initializable, empty result
	 */
	public Result toResult() throws InvalidResult
	{
		// The result is built on this request's own document object, not on a newly created one.
		return new ResultDOMImpl(getDocument());
	}
}
