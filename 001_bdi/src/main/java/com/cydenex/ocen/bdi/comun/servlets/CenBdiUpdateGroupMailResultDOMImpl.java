package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>
 * Implementation that represents what it will be sent to the service consumer: the CenBdiUpdateGroupMail
 * result.
 * It extends the ResultDOMImpl class and implements
 * the ICenBdiUpdateGroupMailResult interface.
 * </p>
 */
public class CenBdiUpdateGroupMailResultDOMImpl extends ResultDOMImpl implements ICenBdiUpdateGroupMailResult{

	/** the main Object */
        private __CenBdiUpdateGroupMail__ mainObject;

        /**
         * Constructor.
         * @throws InvalidResult If it could not be possible to create the result
         */
        public CenBdiUpdateGroupMailResultDOMImpl() throws InvalidResult  {
        	// The implicit super() must already supply a document, because initialize() reads its
        	// root element.
        	initialize();
        }

        /**
        * Constructor.
        * @param doc The document
        * @throws InvalidResult If it could not be possible to create the result
        */
        public CenBdiUpdateGroupMailResultDOMImpl(Document doc) throws InvalidResult  {
                // super(doc) must come first so that initialize() binds to doc's root.
                super(doc);
                initialize();
        }

        /**
         * Set a new document.
         * @param doc the new document
         */
        public final void setDocument(Document doc) {
    	// A new mainObject is built on the new root. Entries added to the previous list are not
    	// carried over.
    	super.setDocument(doc);
    	initialize();
    }

        /**
         * Initialize the main Object.
         */
        private void initialize() {
                mainObject = new __CenBdiUpdateGroupMail__();
                StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                                mainObject, false, true);
                mainObject.writeArranger(arranger);
                // The root is attached with setSourceNode, not fillFromNode, so nothing is read
                // from the document and no format exception can arise.
                arranger.setSourceNode(getDocument().getDocumentElement());
        }

        /**
         * Validate the mandatory fields.
         * @throws MissingMandatoryFieldException If a field is missing
         * @throws InvalidValueFormatException If a field don't have a valid value
         */
        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

	/** Add an instance of type UpdateGroupMail
	 * in the list <b>updateGroupMail</b>
	 * @method public void addUpdateGroupMail(UpdateGroupMail element) throws InvalidResult
	 * @param element The UpdateGroupMail element
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailResult#addUpdateGroupMail
	 **/
	public void addUpdateGroupMail(UpdateGroupMail element) throws InvalidResult {
		// Entries are added only to mainObject's list. Nothing is passed to the base class.
		mainObject.addUpdateGroupMail(element);
	}

	/** Remove the instance, in the list <b>updateGroupMail</b>, at the position indicated in the parameter
	 * @method public void removeUpdateGroupMail(int pos) throws InvalidResult
	 * @param pos The position indicated
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailResult#removeUpdateGroupMail
	 **/
	public void removeUpdateGroupMail(int pos) throws InvalidResult {
		// pos is passed on as given. This code does not check it against the list size.
		mainObject.removeUpdateGroupMail(pos);
	}

}
