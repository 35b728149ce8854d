/*
 * Builds the modify-concept result on top of a DOM document. A nested exchange structure holds the
 * concept id and the optimist lock, and a DOM arranger ties that structure to the document's root
 * element. Both constructors and setDocument rebuild the structure, so the setters write into
 * whichever document was set last.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanPrpModifyConceptResultDOMImpl extends ResultDOMImpl implements ICenmanPrpModifyConceptResult {

	/**
	 * Replaced by initialize on each constructor call and each setDocument call; the setters and
	 * validateMandatoryFields always go through the current instance.
	 */
	private ICenmanPrpModifyConceptResult.__CenmanPrpModifyConcept__ mainObject;

	public CenmanPrpModifyConceptResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenmanPrpModifyConceptResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}

	/**
	 * Calling initialize after super.setDocument makes mainObject a fresh structure bound to the
	 * new root, and the previous mainObject is discarded.
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * The arranger must be written into mainObject before validateMandatoryFields reads it back
	 * and casts it. getDocument() must already return a document here, or getDocumentElement()
	 * throws NullPointerException.
	 */
	private void initialize() {
		mainObject = new ICenmanPrpModifyConceptResult.__CenmanPrpModifyConcept__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always installs a StructureArrangerDOMImpl as the
	 * structure's arranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
  public void setIdConcepto(Long id_concepto) throws InvalidResult  {
		mainObject.setIdConcepto(id_concepto);
  }

  public void setOptimistLock(Long optimist_lock) throws InvalidResult  {
		mainObject.setOptimistLock(optimist_lock);
  }


}
