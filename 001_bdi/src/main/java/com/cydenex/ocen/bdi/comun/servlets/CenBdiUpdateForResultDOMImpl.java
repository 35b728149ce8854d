package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * <p>
 * Implementation that represents what it will be sent to the service consumer: the CenBdiUpdateFor
 * result.
 * It extends the ResultDOMImpl class and implements
 * the ICenBdiUpdateForResult interface.
 * </p>
 */
public class CenBdiUpdateForResultDOMImpl extends ResultDOMImpl implements ICenBdiUpdateForResult{

	/** the main Object */
        private __CenBdiUpdateFor__ mainObject;

        /**
         * Constructor.
         * @throws InvalidResult If it could not be possible to create the result
         */
        public CenBdiUpdateForResultDOMImpl() throws InvalidResult  {
        	// The implicit super() must already supply a document, because initialize() reads its
        	// root element.
        	initialize();
        }

        /**
        * Constructor.
        * @param doc The document
        * @throws InvalidResult If it could not be possible to create the result
        */
        public CenBdiUpdateForResultDOMImpl(Document doc) throws InvalidResult  {
                // super(doc) must come first so that initialize() binds to doc's root.
                super(doc);
                initialize();
        }

        /**
         * Set a new document.
         * @param doc the new document
         */
        public final void setDocument(Document doc) {
    	// A new mainObject is built on the new root. A codigo set before this call is not carried
    	// over.
    	super.setDocument(doc);
    	initialize();
    }

        /**
         * Initialize the main Object.
         */
        private void initialize() {
                mainObject = new __CenBdiUpdateFor__();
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

	/**
	 *
	 * @method public void setCodigo(Codigo codigo) throws InvalidResult
	 * @see com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateForResult#setCodigo
	 **/
	public void setCodigo(Codigo codigo) throws InvalidResult {
		// The value goes only to mainObject. The base class is not told.
		mainObject.setCodigo(codigo);
	}

}
