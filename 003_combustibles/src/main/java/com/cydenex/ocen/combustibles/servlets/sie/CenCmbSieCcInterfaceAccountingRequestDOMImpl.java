package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Clase que facilita leer y escribir los datos del XML de Entrada del servicio "CenCmbSieCcInterfaceAccounting".
 * Crea la estructura de datos de primer nivel y se asocia a un 
 * documento XML con #setDocument.
 * @see RequestDOMImp
 */
public class CenCmbSieCcInterfaceAccountingRequestDOMImpl extends
		RequestDOMImp implements ICenCmbSieCcInterfaceAccountingRequest {

	/**
	 * Crea una clase nueva gestora de este tipo de documento con los datos del documento indicado
	 */
	public CenCmbSieCcInterfaceAccountingRequestDOMImpl(Document doc) {
		super(doc);

		// Parsing runs here, so a value with a bad format in any of the three fields makes the
		// constructor fail.
		initialize();
	}

	/**
	 * Asocia el documento XML y vuelve a leer sus datos
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		// A new structure is filled from the new root, so the exists methods then answer for the
		// new document only.
		initialize();
	}

	private void initialize(){
		mainObject=new __CenCmbSieCcInterfaceAccounting__();

		try {
			// The subtype StructureArrangerDOMImpl3 is assigned to a StructureArrangerDOMImpl
			// variable, so the cast in validateMandatoryFields still works.
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl3(mainObject, true,false);
			mainObject.writeArranger(arranger);
			// The arranger is registered before filling so that readArranger returns it later.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The format error is rethrown as an unchecked exception with only its message.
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
	 * Indica si existe o no el campo <code>n-ratios-consumo</code>
	 * @return true si existe el campo; false en caso contrario
	 */
	public boolean existsNRatiosConsumo() {
		try {
			// Returns false for an absent field and also when reading throws InvalidRequest.
			return getNRatiosConsumo() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 * Lee el campo <code>fecha-contable</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Date getFechaContable() throws InvalidRequest {
		return mainObject.getFechaContable();
	}

	/**
	 * Indica si existe o no el campo <code>fecha-contable</code>
	 * @return true si existe el campo; false en caso contrario
	 */
	public boolean existsFechaContable() {
		try {
			// Returns false both for a null date and for an InvalidRequest while reading.
			return getFechaContable() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 * Lee el campo <code>retrecederRatioAnulado</code>
	 * @return El campo leido
	 * @throws InvalidRequest
	 */
	public Long getRetrecederRatioAnulado() throws InvalidRequest {
		return mainObject.getRetrecederRatioAnulado();
	}

	/**
	 * Indica si existe o no el campo <code>retrecederRatioAnulado</code>
	 * @return true si existe el campo; false en caso contrario
	 */
	public boolean existsRetrecederRatioAnulado() {
		try {
			// Returns false when the value is null or when reading it throws InvalidRequest;
			// otherwise true, whatever the number is.
			return getRetrecederRatioAnulado() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}

	/**
	 * Objeto interno con los datos del XML
	 */
	private __CenCmbSieCcInterfaceAccounting__ mainObject;

}
