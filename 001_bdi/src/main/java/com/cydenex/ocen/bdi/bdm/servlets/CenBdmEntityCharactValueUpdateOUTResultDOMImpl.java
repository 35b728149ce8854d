package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Class that represents the result associated with the Structure
 * <code>__CenBdmEntityCharactValueUpdateOUT__</code>.
 * <br>
 * <code>Documentation for CenBdmEntityCharactValueUpdateOUTResultDOMImpl belongs to software
 * component <b><i>CenBdmEntityCharactValueUpdateOUTResult</i></b></code>
 */
public class CenBdmEntityCharactValueUpdateOUTResultDOMImpl extends ResultDOMImpl implements
		ICenBdmEntityCharactValueUpdateOUTResult {

	/**
	 * Structure behind this result. Each call to initialize replaces it, so a reference taken
	 * before setDocument still points at the old document's structure.
	 */
	private __CenBdmEntityCharactValueUpdateOUT__ mainObject;

	/**
	 * Class Constructor using a new XML document
	 * 
	 * @throws InvalidResult
	 *             in case the result cannot be created.
	 */
	public CenBdmEntityCharactValueUpdateOUTResultDOMImpl() throws InvalidResult {
		// The implicit super() must already supply a document, because initialize reads its root
		// element.
		initialize();
	}

	/**
	 * Class Constructor using a received XML document
	 * 
	 * @param aDOM
	 *            , a Document object loaded with a well formatted XML document
	 *            which represents an instance of this structure.
	 * @throws InvalidResult
	 *             in case the result cannot be created from the document.
	 */
	public CenBdmEntityCharactValueUpdateOUTResultDOMImpl(Document aDOM) throws InvalidResult {
		super(aDOM);
		initialize();
	}

	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		// Rebinds after the superclass swaps the document so later setters write into the new
		// root. The method is final so a subclass cannot skip this step.
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmEntityCharactValueUpdateOUT__();
		// Result arrangers use the flags (false, true). The root is bound with setSourceNode
		// instead of being filled from it, as the request classes do.
		StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(lArranger);
		lArranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always registers a StructureArrangerDOMImpl as the
	 * arranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setListCharactValue(ListCharactValue ListCharactValue) throws InvalidResult {
		mainObject.setListCharactValue(ListCharactValue);
	}

}
