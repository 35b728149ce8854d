package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>
 * Implementation that represents what someone demands to the CenBdiUpdateDefaultGraph operation.
 * It extends the RequestDOMImp class and implements
 * the ICenBdiUpdateDefaultGraphRequest interface.
 * </p>
 */
public class CenBdiUpdateDefaultGraphRequestDOMImpl  extends RequestDOMImp implements ICenBdiUpdateDefaultGraphRequest{

	/** the main Object */
	private __CenBdiUpdateDefaultGraph__ mainObject;

	/**
	 * Constructor
	 * @param doc The document having the information received from the remote service consumer
	 */
	public CenBdiUpdateDefaultGraphRequestDOMImpl (Document doc) {
		// super(doc) must run first so that initialize() reads this document.
		super (doc);
		initialize();
	}

	/**
    * Set a new document.
    * @param doc the new document
    */
   public final void setDocument(Document doc) {
	    // Re-reads from the new root. Anything read from the previous document is dropped along
	    // with the old mainObject.
	    super.setDocument(doc);
	    initialize();
   }

	/**
	 * Initialize the main Object.
	 */
	private void initialize() {
		mainObject = new __CenBdiUpdateDefaultGraph__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// A value in the wrong format surfaces as an unchecked RuntimeException carrying only
			// the message text, so the constructor declares no checked exception.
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
	 * @method public ICenBdiUpdateDefaultGraphRequest.ConfigUsu getConfigUsu()
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateDefaultGraphRequest#getConfigUsu
	 **/
	public ConfigUsu getConfigUsu() throws InvalidRequest {
		// The value comes from what fillFromNode read in initialize().
		return mainObject.getConfigUsu();
	}

}
