package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "CenCmbSieCcModifyUupp".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class CenCmbSieCcModifyUuppRequestDOMImpl extends RequestDOMImp
		implements ICenCmbSieCcModifyUuppRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public CenCmbSieCcModifyUuppRequestDOMImpl(Document doc) {
		super(doc);

		// The list and both codes are parsed here, before any getter is called.
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// A fresh structure is filled from the new document; nothing from the old one is kept.
		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcModifyUupp__();

		try {
			// Same reading setup as the insert request. The plain arranger is used here, not
			// StructureArrangerDOMImpl3.
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(arranger);
			// Filled after writeArranger so that validateMandatoryFields can get this arranger
			// back through readArranger.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message survives; the InvalidValueFormatException is not kept as the cause.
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
	 * Lee el campo <code>List</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public List getList() throws InvalidRequest {
		// Gives the List structure filled in initialize. Mandatory fields are checked by
		// validateMandatoryFields, not here.
		return mainObject.getList();
	}

	/**
	 * Lee el campo <code>cod-central</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Long getCodCentral() throws InvalidRequest {
		return mainObject.getCodCentral();
	}

	/**
	 * Lee el campo <code>cod-empresa-sie</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public String getCodEmpresaSie() throws InvalidRequest {
		return mainObject.getCodEmpresaSie();
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __CenCmbSieCcModifyUupp__ mainObject;

}
