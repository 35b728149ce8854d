package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result wrapper that writes nExistTrasvase into a cable document. mainObject is rebuilt on every
 * document change, so it never carries values from an earlier document.
 */
public class CenCmbmodifyTrasvasesExistencesResultDOMImpl extends ResultDOMImpl
		implements ICenCmbmodifyTrasvasesExistencesResult {
	private __CenCmbmodifyTrasvasesExistences__ mainObject;

	/**
	 * Constructor por defecto.<br>
	 */
	public CenCmbmodifyTrasvasesExistencesResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	
	/**
	 * Constructor.<br> 
	 * 
	 * @param document	Un org.w3c.dom.Document con la informacion cable
	 */
		public CenCmbmodifyTrasvasesExistencesResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	/**
	 * setDocument<br>
	 * Establece el nuevo documento cable y re-inicializa este objeto.
	 * 
	 * @param document	Un org.w3c.dom.Document con la informacion cable
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		// Re-running initialize replaces mainObject, so any value set before this call is dropped
		// and must be set again on the new document.
		initialize();
	}
	
	/**
	 * Se inicializa el objeto, ya sea en el constructor o tras cambiar el documento cable.
	 */
	private void initialize() {
		// Instanciamos los objetos
		mainObject =
			new __CenCmbmodifyTrasvasesExistences__();

		// Le damos el arranger para que gestione la parte cable
		StructureArrangerDOMImpl writeArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// The arranger is write-only (false, true). It is attached to mainObject before the
		// document root is bound to it as destination.
		mainObject.writeArranger(writeArranger);
		
		// Asociamos el nodo raiz del documento cable como destino
		writeArranger.setSourceNode(getDocument().getDocumentElement());;
	}
	
	/**
	 * Metodo de validacion de los campos obligatorios<br>.
	 * 
	 * @see isf.servlets.IValidable#validateMandatoryFields()
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	/**
	 * Asigna elementos al campo nExistTrasvase.<br> 
	 * 
	 * @see com.cydenex.ocen.combustibles.servlets.existences.ICenCmbmodifyTrasvasesExistencesResult#setNExistTrasvase(Long)
	 */
	public void setNExistTrasvase(Long NExistTrasvase) throws InvalidResult {
		mainObject.setNExistTrasvase(NExistTrasvase);
	}	
}
