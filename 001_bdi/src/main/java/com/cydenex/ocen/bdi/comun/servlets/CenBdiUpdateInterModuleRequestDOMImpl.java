package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>
 * Implementation that represents what someone demands to the CenBdiUpdateInterModule operation.
 * It extends the RequestDOMImp class and implements
 * the ICenBdiUpdateInterModuleRequest interface.
 * </p>
 */
public class CenBdiUpdateInterModuleRequestDOMImpl  extends RequestDOMImp implements ICenBdiUpdateInterModuleRequest{

	/** the main Object */
	private __CenBdiUpdateInterModule__ mainObject;

	/**
	 * Constructor
	 * @param doc The document having the information received from the remote service consumer
	 */
	public CenBdiUpdateInterModuleRequestDOMImpl (Document doc) {
		// super(doc) must run first so that initialize() reads this document.
		super (doc);
		initialize();
	}

	/**
    * Set a new document.
    * @param doc the new document
    */
   public final void setDocument(Document doc) {
	    // Re-reads from the new root. Both lists from the previous document go with the old
	    // mainObject.
	    super.setDocument(doc);
	    initialize();
   }

	/**
	 * Initialize the main Object.
	 */
	private void initialize() {
		mainObject = new __CenBdiUpdateInterModule__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// A value in the wrong format becomes an unchecked RuntimeException holding only the
			// message text, so callers see no checked exception at construction.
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

	/** Get the number of elements of type
	 * ImplModule
	 * in the list <b>implModule</b>
	 * @method public int getImplModuleCount()
	 * @return the number of elements in the list <b>implModule</b>
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest#getImplModuleCount
	 **/
	public int getImplModuleCount() throws InvalidRequest {
		// Pair with getImplModule(pos), using this count as the bound. The two lists are counted
		// independently.
		return mainObject.getImplModuleCount();
	}

	/**
	 *
	 * @method public ImplModule getImplModule(int pos)
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest#getImplModule
	 **/
	public ImplModule getImplModule(int pos) throws InvalidRequest {
		// pos is passed on as given.
		return mainObject.getImplModule(pos);
	}

	/** Get the number of elements of type
	 * ActiveInterface
	 * in the list <b>activeInterface</b>
	 * @method public int getActiveInterfaceCount()
	 * @return the number of elements in the list <b>activeInterface</b>
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest#getActiveInterfaceCount
	 **/
	public int getActiveInterfaceCount() throws InvalidRequest {
		// Pair with getActiveInterface(pos), using this count as the bound.
		return mainObject.getActiveInterfaceCount();
	}

	/**
	 *
	 * @method public ActiveInterface getActiveInterface(int pos)
	 * @throws InvalidRequest
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest#getActiveInterface
	 **/
	public ActiveInterface getActiveInterface(int pos) throws InvalidRequest {
		// pos is passed on as given.
		return mainObject.getActiveInterface(pos);
	}

}
