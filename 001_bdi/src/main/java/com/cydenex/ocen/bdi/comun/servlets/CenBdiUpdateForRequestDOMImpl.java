package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>
 * Implementation that represents what someone demands to the CenBdiUpdateFor operation.
 * It extends the RequestDOMImp class and implements
 * the ICenBdiUpdateForRequest interface.
 * </p>
 */
public class CenBdiUpdateForRequestDOMImpl  extends RequestDOMImp implements ICenBdiUpdateForRequest{

	/** the main Object */
	private __CenBdiUpdateFor__ mainObject;

	/**
	 * Constructor
	 * @param doc The document having the information received from the remote service consumer
	 */
	public CenBdiUpdateForRequestDOMImpl (Document doc) {
		// super(doc) must run first so that initialize() reads this document.
		super (doc);
		initialize();
	}

	/**
    * Set a new document.
    * @param doc the new document
    */
   public final void setDocument(Document doc) {
	    // Re-reads from the new root. Values read from the previous document go with the old
	    // mainObject.
	    super.setDocument(doc);
	    initialize();
   }

	/**
	 * Initialize the main Object.
	 */
	private void initialize() {
		mainObject = new __CenBdiUpdateFor__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// A value in the wrong format becomes an unchecked RuntimeException holding only the
			// message text, so neither constructor nor setDocument declares a checked exception.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

    /**
     * Validate the mandatory fields.
     * @throws MissingMandatoryFieldException If a field is missing
     * @throws InvalidValueFormatException If a field don't have a valid value
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    	((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

	/**
	 *
	 * @method public ICenBdiUpdateForRequest.Formula getFormula()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateForRequest#getFormula
	 **/
	public Formula getFormula() throws InvalidRequest {
		// Both getters read from the same mainObject, filled once per document in initialize().
		return mainObject.getFormula();
	}

	/**
	 *
	 * @method public ICenBdiUpdateForRequest.FormulaDetalle getFormulaDetalle()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateForRequest#getFormulaDetalle
	 **/
	public FormulaDetalle getFormulaDetalle() throws InvalidRequest {
		return mainObject.getFormulaDetalle();
	}

}
