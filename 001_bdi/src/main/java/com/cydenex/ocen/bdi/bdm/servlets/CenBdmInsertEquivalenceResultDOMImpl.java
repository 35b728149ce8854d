package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Class that represents the result associated with the Structure
 * <code>__CenBdmInsertEquivalence__</code>.
 * <br>
 * <code>Documentation for CenBdmInsertEquivalenceResultDOMImpl belongs to software
 * component <b><i>CenBdmInsertEquivalenceResult</i></b></code>
 */
public class CenBdmInsertEquivalenceResultDOMImpl extends ResultDOMImpl implements ICenBdmInsertEquivalenceResult {

	private __CenBdmInsertEquivalence__ mainObject;

	/**
	 * Class Constructor using a new XML document
	 * 
	 * @throws InvalidResult
	 *             in case the result cannot be created.
	 */
	public CenBdmInsertEquivalenceResultDOMImpl() throws InvalidResult {
		// The implicit super() must supply the document whose root initialize binds.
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
	public CenBdmInsertEquivalenceResultDOMImpl(Document aDOM) throws InvalidResult {
		super(aDOM);
		initialize();
	}

	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		// Rebinds the structure to the new root so setEquivalence writes into the current
		// document.
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmInsertEquivalence__();
		// StructureArrangerDOMImpl3 is used with the result-side flags (false, true). Being a
		// subclass, it keeps the cast in validateMandatoryFields valid.
		StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(lArranger);
		lArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setEquivalence(Equivalence Equivalence) throws InvalidResult {
		// Writes into the structure bound to the current document root.
		mainObject.setEquivalence(Equivalence);
	}

}
