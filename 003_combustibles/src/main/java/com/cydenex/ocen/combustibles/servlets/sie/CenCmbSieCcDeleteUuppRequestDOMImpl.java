package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "CenCmbSieCcDeleteUupp".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class CenCmbSieCcDeleteUuppRequestDOMImpl extends RequestDOMImp
		implements ICenCmbSieCcDeleteUuppRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public CenCmbSieCcDeleteUuppRequestDOMImpl(Document doc) {
		super(doc);

		// Reads the document at once, so construction fails on a value with a bad format.
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// A new structure is built and filled from the new root, so getters then reflect only the
		// new document.
		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcDeleteUupp__();

		try {
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(arranger);
			// Must come after writeArranger so that validateMandatoryFields finds this arranger
			// through readArranger.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The format error turns into a RuntimeException that carries only its message.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Valida toda el documento.
	 * @exception MissingMandatoryFieldException Si faltan campos obligatorios
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Lee el campo <code>n-sie-cc-uupp</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Long getNSieCcUupp() throws InvalidRequest {
		return mainObject.getNSieCcUupp();
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __CenCmbSieCcDeleteUupp__ mainObject;

}
