package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result wrapper that writes the data block into a cable document. It shares the structure class
 * used by the matching request wrapper.
 */
public class DelRegulExisInAlmIntResultDOMImpl extends ResultDOMImpl
		implements IDelRegulExisInAlmIntResult {
	private __DelRegulExisInAlmInt__ mainObject;

	/**
	 * Constructor por defecto.<br>
	 */
	public DelRegulExisInAlmIntResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	
	/**
	 * Constructor.<br> 
	 * 
	 * @param document	Un org.w3c.dom.Document con la informacion cable
	 */
		public DelRegulExisInAlmIntResultDOMImpl(Document document) throws InvalidResult {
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
		// Re-running initialize replaces mainObject, so data set before this call is dropped and
		// must be set again.
		initialize();
	}
	
	/**
	 * Se inicializa el objeto, ya sea en el constructor o tras cambiar el documento cable.
	 */
	private void initialize() {
		// Instanciamos los objetos
		mainObject =
			new __DelRegulExisInAlmInt__();

		// Le damos el arranger para que gestione la parte cable
		StructureArrangerDOMImpl writeArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// Write-only arranger (false, true). It is attached first, then the document root is bound
		// as the place values are written to.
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
	 * Asigna elementos al campo data.<br> 
	 * 
	 * @see __DelRegulExisInAlmInt__#setData(Data)
	 */
	public void setData(IDelRegulExisInAlmIntResult.Data data) throws InvalidResult {
		mainObject.setData(data);
	}
}
