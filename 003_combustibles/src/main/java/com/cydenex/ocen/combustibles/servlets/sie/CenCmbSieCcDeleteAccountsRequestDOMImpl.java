package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "CenCmbSieCcDeleteAccounts".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class CenCmbSieCcDeleteAccountsRequestDOMImpl extends RequestDOMImp
		implements ICenCmbSieCcDeleteAccountsRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public CenCmbSieCcDeleteAccountsRequestDOMImpl(Document doc) {
		super(doc);

		// Parsing happens here, so a value with a bad format surfaces from the constructor as an
		// unchecked exception.
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcDeleteAccounts__();

		try {
			// The subtype StructureArrangerDOMImpl3 is assigned to a StructureArrangerDOMImpl
			// variable, so the cast in validateMandatoryFields still holds.
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl3(mainObject, true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message survives; the original exception is not kept as the cause.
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
	 * Lee el campo <code>n-cuentas</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Long getNCuentas() throws InvalidRequest {
		return mainObject.getNCuentas();
	}

	/**
	 * Indica si existe o no el campo <code>n-cuentas</code>
	 * @return true si existe el campo; false en caso contrario
	 */
	public boolean existsNCuentas() {
		try {
			// Returns false both when the field is absent and when reading it throws
			// InvalidRequest, so callers cannot tell the two cases apart.
			return getNCuentas() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __CenCmbSieCcDeleteAccounts__ mainObject;

}
