package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Salida del servicio "CenCmbSieCcInsertUupp".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see ResultDOMImpl
 */
public class CenCmbSieCcInsertUuppResultDOMImpl extends ResultDOMImpl
		implements ICenCmbSieCcInsertUuppResult {
	/**
	 * Crea una clase nueva gestora de este tipo de documento, cuyos datos están a null
	 * @exception InvalidResult Si no se puede crear el documento
	 */
	public CenCmbSieCcInsertUuppResultDOMImpl() throws InvalidResult {
		super();
		// The document from the parent constructor must exist here, because initialize calls
		// getDocument().getDocumentElement().
		initialize();
	}
	/**
	 * Crea una clase nueva gestora de este tipo de documento asociada al documento indicado
	 */
	public CenCmbSieCcInsertUuppResultDOMImpl(Document doc) throws InvalidResult{
		super(doc);
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a crear la estructura de datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// Discards the earlier structure, including any exists value already written.
		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcInsertUupp__();
		// This is the output variant: the root is attached, not read, so fields start null.
		StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false,true);
		mainObject.writeArranger(arranger);
		// Attaches the root element without parsing its current content.
		arranger.setSourceNode(getDocument().getDocumentElement());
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
	 * Escribe el campo <code>exists</code>
	 * @param value
	 * @throws InvalidResult
	 */
	public void setExists(int value) throws InvalidResult {
		// The parameter is a primitive int, so once this is called the field is never null.
		mainObject.setExists(value);
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private ICenCmbSieCcInsertUuppResult.__CenCmbSieCcInsertUupp__ mainObject;

}
