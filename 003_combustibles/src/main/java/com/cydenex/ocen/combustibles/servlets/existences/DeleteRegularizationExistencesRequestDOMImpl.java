package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper exposing nExistRegulCal and optimistLock, read from the cable document as soon
 * as it is built.
 */
public class DeleteRegularizationExistencesRequestDOMImpl extends RequestDOMImp
		implements IDeleteRegularizationExistencesRequest {
	private __DeleteRegularizationExistences__ mainObject;

	/**
	 * Constructor.<br> 
	 * 
	 * @param document	Un org.w3c.dom.Document con la informacion cable
	 */
	public DeleteRegularizationExistencesRequestDOMImpl(Document document) {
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
		// Re-running initialize rebuilds mainObject and fills it again from the new document.
		initialize();
	}
	
	/**
	 * Se inicializa el objeto, ya sea en el constructor o tras cambiar el documento cable.
	 */
	private void initialize() {
		// Instanciamos los objetos
		mainObject =
			new __DeleteRegularizationExistences__();

		// Le damos el arranger para que gestione la parte cable
		try {
			// Read-only arranger (true, false), filled from the document root element.
			StructureArrangerDOMImpl readArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(readArranger);
			
			// Ya construido el objeto, leemos la informacion del nodo cable
			readArranger.fillFromNode(getDocument().getDocumentElement());;
		} catch (InvalidValueFormatException ex) {
			// A malformed incoming value leaves the constructor or setDocument as an unchecked
			// RuntimeException with only the message.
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
	 * Devuelve los elementos del campo nExistRegulCal.<br> 
	 */ 
	public Long getNExistRegulCal() throws InvalidRequest {
		return mainObject.getNExistRegulCal();
 	}	

	/**
	 * Devuelve los elementos del campo optimistLock.<br> 
	 */ 
	public Long getOptimistLock() throws InvalidRequest {
		// Returned as a Long without unboxing, unlike the primitive long getters of other
		// requests.
		return mainObject.getOptimistLock();
 	}	
}
