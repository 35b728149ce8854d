package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "CenCmbSieCcInterfaceBackdown".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class CenCmbSieCcInterfaceBackdownRequestDOMImpl extends RequestDOMImp
		implements ICenCmbSieCcInterfaceBackdownRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public CenCmbSieCcInterfaceBackdownRequestDOMImpl(Document doc) {
		super(doc);

		// The document is read here, so construction fails on a value with a bad format.
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// Rebuilds and re-reads from the new root; the previous value is not kept.
		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcInterfaceBackdown__();

		try {
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true,false);
			mainObject.writeArranger(arranger);
			// Must follow writeArranger so that validateMandatoryFields finds this arranger.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message of the format error is carried into the RuntimeException.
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
	 * Lee el campo <code>n-ratios-consumo</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Long getNRatiosConsumo() throws InvalidRequest {
		return mainObject.getNRatiosConsumo();
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __CenCmbSieCcInterfaceBackdown__ mainObject;

}
