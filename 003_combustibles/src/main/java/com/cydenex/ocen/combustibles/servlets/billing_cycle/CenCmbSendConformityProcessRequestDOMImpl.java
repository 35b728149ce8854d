/*
 * Exposes an incoming conformity-process request document through seventeen getters, every one
 * returning a String. Any conversion of these values to other types falls to the caller.
 * initialize rebuilds the structure, attaches a DOM arranger and fills it from the root element,
 * both on construction and on each setDocument. The getters delegate to that structure.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbSendConformityProcessRequestDOMImpl extends RequestDOMImp
		implements ICenCmbSendConformityProcessRequest {

	/**
	 * Rebuilt by initialize, so the getters always see the document most recently set.
	 */
	private __CenCmbSendConformityProcess__ mainObject;

	public CenCmbSendConformityProcessRequestDOMImpl(Document reqDoc) {
		super(reqDoc);
		initialize();
	}

	final public void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	final private void initialize() {
		mainObject = new __CenCmbSendConformityProcess__();

		try {

			// Flags true, false match the other plain request wrappers; the extended request
			// passes true, true.
			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// this couldn't happen, as IDs are not specified in requests

			throw new RuntimeException(e.getMessage());
		}

	}

	/**
	 * The arranger is cast back from readArranger; this works because initialize installed a
	 * StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	/**
	 * This getter and the sixteen after it read from mainObject in the same way; after setDocument
	 * they return the new document's values.
	 */
	public java.lang.String getEmpresa() throws InvalidRequest {
		return mainObject.getEmpresa();
	}

	public java.lang.String getNif() throws InvalidRequest {
		return mainObject.getNif();
	}

	public java.lang.String getDocTerc() throws InvalidRequest {
		return mainObject.getDocTerc();
	}

	public java.lang.String getCodFactura() throws InvalidRequest {
		return mainObject.getCodFactura();
	}

	public java.lang.String getPedido() throws InvalidRequest {
		return mainObject.getPedido();
	}

	public java.lang.String getImporte() throws InvalidRequest {
		return mainObject.getImporte();
	}

	public java.lang.String getMoneda() throws InvalidRequest {
		return mainObject.getMoneda();
	}

	public java.lang.String getFechaVencim() throws InvalidRequest {
		return mainObject.getFechaVencim();
	}

	public java.lang.String getRefInt1() throws InvalidRequest {
		return mainObject.getRefInt1();
	}

	/**
	 * Dato1 to Dato5 are read in the same way, each from its own field.
	 */
	public java.lang.String getDato1() throws InvalidRequest {
		return mainObject.getDato1();
	}

	public java.lang.String getDato2() throws InvalidRequest {
		return mainObject.getDato2();
	}

	public java.lang.String getDato3() throws InvalidRequest {
		return mainObject.getDato3();
	}

	public java.lang.String getDato4() throws InvalidRequest {
		return mainObject.getDato4();
	}

	public java.lang.String getDato5() throws InvalidRequest {
		return mainObject.getDato5();
	}

	public java.lang.String getFacturaOmel() throws InvalidRequest {
		return mainObject.getFacturaOmel();
	}

	public java.lang.String getFacturaOcen() throws InvalidRequest {
		return mainObject.getFacturaOcen();
	}

	/**
	 * The last of the seventeen delegating getters.
	 */
	public java.lang.String getObservaciones() throws InvalidRequest {
		return mainObject.getObservaciones();
	}

}
