package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "CenCmbSieCcModifyFuels".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class CenCmbSieCcModifyFuelsRequestDOMImpl extends RequestDOMImp
		implements ICenCmbSieCcModifyFuelsRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public CenCmbSieCcModifyFuelsRequestDOMImpl(Document doc) {
		super(doc);

		// Parses the fuel list during construction; a bad value makes the constructor fail.
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// Replaces the structure, so getFuelList returns data from the new document only.
		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcModifyFuels__();

		try {
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(arranger);
			// The arranger is registered first so that validation can retrieve it through
			// readArranger.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The original exception is not attached as the cause, only its message.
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
	 * Lee el campo <code>Fuel-List</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public FuelList getFuelList() throws InvalidRequest {
		return mainObject.getFuelList();
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __CenCmbSieCcModifyFuels__ mainObject;

}
