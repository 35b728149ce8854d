package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper whose fields are read from the cable document as soon as it is constructed or
 * replaced.
 */
public class DelRegulExisInAlmIntRequestDOMImpl extends RequestDOMImp
		implements IDelRegulExisInAlmIntRequest {
	private __DelRegulExisInAlmInt__ mainObject;

	/**
	 * Constructor.<br> 
	 * 
	 * @param document	Un org.w3c.dom.Document con la informacion cable
	 */
	public DelRegulExisInAlmIntRequestDOMImpl(Document document) {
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
		// Re-running initialize rebuilds mainObject and reads the new document from scratch.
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
		try {
			// Read-only arranger (true, false), the opposite flags of the result wrappers. The
			// document must have a root element to fill from.
			StructureArrangerDOMImpl readArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(readArranger);
			
			// Ya construido el objeto, leemos la informacion del nodo cable
			readArranger.fillFromNode(getDocument().getDocumentElement());;
		} catch (InvalidValueFormatException ex) {
			// A badly formatted value in the incoming document escapes the constructor or
			// setDocument as an unchecked RuntimeException carrying only the message.
			throw new RuntimeException(ex.getMessage());
		}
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
	 * Devuelve los elementos del campo data.<br> 
	 */ 
	public IDelRegulExisInAlmIntRequest.Data getData() throws InvalidRequest {
		return mainObject.getData();
 	}
}
