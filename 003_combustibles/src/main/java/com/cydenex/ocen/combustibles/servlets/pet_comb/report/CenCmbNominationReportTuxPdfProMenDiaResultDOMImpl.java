/*
 * Collects the fields of an outgoing nomination report result that has two contact lists, two
 * value lists and String header fields, written through a
 * __CenCmbNominationReportTuxPdfProMenDia__ holder bound to the document's root element. Both
 * constructors and setDocument call initialize, which creates the holder, attaches a
 * StructureArrangerDOMImpl and makes the root its source node. Every add, remove and set method
 * delegates straight to the holder, and validateMandatoryFields checks the top-level structure
 * through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb.report;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbNominationReportTuxPdfProMenDiaResultDOMImpl extends ResultDOMImpl implements ICenCmbNominationReportTuxPdfProMenDiaResult {

	/**
	 * Holds all report data for the current document and is replaced each time initialize runs.
	 */
	private __CenCmbNominationReportTuxPdfProMenDia__ mainObject;

	/**
	 * No document is given, so initialize depends on the superclass supplying one through
	 * getDocument().
	 */
	public CenCmbNominationReportTuxPdfProMenDiaResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbNominationReportTuxPdfProMenDiaResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * A new document rebuilds the holder, so contacts, value lists and header fields added earlier
	 * are dropped.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbNominationReportTuxPdfProMenDia__();
		// The arranger is registered with the holder and then given the root element, so later
		// setters write into this document.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Each remove method in this class passes its int position to the holder unchanged; the holder
	 * sets the valid range.
	 */
	public void addPersonaContacto(PersonaContacto personaContacto) throws InvalidResult {
		mainObject.addPersonaContacto(personaContacto);
	}

	public void removePersonaContacto(int nIndex) throws InvalidResult {
		mainObject.removePersonaContacto(nIndex);
	}

	public void addFaxContacto(FaxContacto faxContacto) throws InvalidResult {
		mainObject.addFaxContacto(faxContacto);
	}

	public void removeFaxContacto(int nIndex) throws InvalidResult {
		mainObject.removeFaxContacto(nIndex);
	}

	/**
	 * Valores0116 and Valores1731 entries go into two separate lists, each with its own add and
	 * remove pair.
	 */
	public void addValores0116(Valores0116 valores0116) throws InvalidResult {
		mainObject.addValores0116(valores0116);
	}

	public void removeValores0116(int nIndex) throws InvalidResult {
		mainObject.removeValores0116(nIndex);
	}

	public void addValores1731(Valores1731 valores1731) throws InvalidResult {
		mainObject.addValores1731(valores1731);
	}

	public void removeValores1731(int nIndex) throws InvalidResult {
		mainObject.removeValores1731(nIndex);
	}

	/**
	 * The single-value header fields below take Strings and are passed to the holder unchanged.
	 */
	public void setSuministrador(String suministrador) throws InvalidResult {
		mainObject.setSuministrador(suministrador);
	}

	public void setAdquiriente(String adquiriente) throws InvalidResult {
		mainObject.setAdquiriente(adquiriente);
	}

	public void setMes(String mes) throws InvalidResult {
		mainObject.setMes(mes);
	}

	public void setAnno(String anno) throws InvalidResult {
		mainObject.setAnno(anno);
	}

	public void setNumContrato(String numContrato) throws InvalidResult {
		mainObject.setNumContrato(numContrato);
	}

	public void setNumCaseta(String numCaseta) throws InvalidResult {
		mainObject.setNumCaseta(numCaseta);
	}

	public void setClave(String clave) throws InvalidResult {
		mainObject.setClave(clave);
	}

	public void setResponsable(String responsable) throws InvalidResult {
		mainObject.setResponsable(responsable);
	}

	public void setTelefono(String telefono) throws InvalidResult {
		mainObject.setTelefono(telefono);
	}

	public void setFax(String fax) throws InvalidResult {
		mainObject.setFax(fax);
	}

}
