package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Salida del servicio "qualityShipment".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see ResultDOMImpl
 */
public class QualityShipmentOutResultDOMImpl extends ResultDOMImpl implements
		IQualityShipmentOutResult {
	/**
	 * Crea una clase nueva gestora de este tipo de documento, cuyos datos están a null
	 * @exception InvalidResult Si no se puede crear el documento
	 */
	public QualityShipmentOutResultDOMImpl() throws InvalidResult {
		super();
		// Needs the document created by the no-argument parent constructor, since initialize takes
		// its root element.
		initialize();
	}
	/**
	 * Crea una clase nueva gestora de este tipo de documento asociada al documento indicado
	 */
	public QualityShipmentOutResultDOMImpl(Document doc) throws InvalidResult{
		super(doc);
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a crear la estructura de datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// Replaces the structure, so any list or out-range value written before switching
		// documents has to be set again.
		initialize();
	}

	private void initialize(){
		mainObject=new __QualityShipmentOut__();
		// This is the output variant: nothing is read from the root element. The structure starts
		// with null fields, and the setters fill it for the response.
		StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false,true);
		mainObject.writeArranger(arranger);
		// The root is only attached as the node the structure belongs to; its current content is
		// not parsed.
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
	 * Escribe el campo <code>list-shipment-quality</code>
	 * @param value
	 * @throws InvalidResult
	 */
	public void setListShipmentQuality(ListShipmentQuality value) throws InvalidResult {
		mainObject.setListShipmentQuality(value);
	}

	/**
	 * Escribe el campo <code>out-range</code>
	 * @param value
	 * @throws InvalidResult
	 */
	public void setOutRange(Long value) throws InvalidResult {
		mainObject.setOutRange(value);
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private IQualityShipmentOutResult.__QualityShipmentOut__ mainObject;

}
