/*
 * Builds the lock or unlock result around a __LockUnlockConsumes__ structure bound to the result
 * document. initialize, run by both constructors and by setDocument, creates a fresh structure and
 * sets the document root as its arranger's source node. Values given to the setters go into that
 * structure, so calling setDocument afterwards discards them along with the old structure.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class LockUnlockConsumesResultDOMImpl extends ResultDOMImpl implements ILockUnlockConsumesResult {
	private __LockUnlockConsumes__ mainObject;
	/**
	 * getDocument() must already return a document here, because initialize reads its root
	 * element.
	 */
	public LockUnlockConsumesResultDOMImpl() throws InvalidResult {
		initialize();
	}
	
	public LockUnlockConsumesResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	/**
	 * This method is final and re-runs initialize, so the structure always matches the latest
	 * document.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __LockUnlockConsumes__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject , false , true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}//initialize
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException {
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}//validateMandatoryFields
	
	public void setCentrales(Centrales Centrales) throws InvalidResult {
		mainObject.setCentrales(Centrales);
	}//setCentrales
	
	public void setAccion(String Accion) throws InvalidResult {
		mainObject.setAccion(Accion);
	}//setAccion
	
	public void setFecha(Date Fecha) throws InvalidResult {
		mainObject.setFecha(Fecha);
	}//setFecha
	
}//class LockUnlockConsumesResultDOMImpl
