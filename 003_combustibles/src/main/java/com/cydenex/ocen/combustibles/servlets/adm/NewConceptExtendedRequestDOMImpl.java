/*
 * Exposes a new-concept request document as typed fields: Long codes such as Tipo, Unidad,
 * Moneda1, Moneda2 and Empresa, and String fields such as Concepto, TipoConcepto, Periodicidad and
 * Ambito. Each time a document is supplied, initialize builds a fresh __NewConcept__ holder, links
 * it to a StructureArrangerDOMImpl and fills it from the root element. The accessors only delegate
 * to that holder. Callers invoke validateMandatoryFields when required fields must be checked, and
 * toResult to get a result over the same document.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewConceptExtendedRequestDOMImpl extends isf.servlets.RequestDOMImp implements INewConceptExtendedRequest {

	/**
	 * Single store for all parsed fields; each initialize call discards the previous holder and
	 * any values set on it.
	 */
	private INewConceptExtendedRequest.__NewConcept__ mainObject;

	public NewConceptExtendedRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Final, so the document and the parsed holder cannot drift apart; super.setDocument must run
	 * first because initialize reads getDocument().
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		// A new holder each time keeps values from an earlier document from leaking into the new
		// parse.
		mainObject = new INewConceptExtendedRequest.__NewConcept__();
				StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(mainObject,true,true);
			// The arranger has to be registered before filling, since validateMandatoryFields
			// later finds it again through readArranger.
			mainObject.writeArranger(arranger);
			// The whole root element is read here at once; a badly formatted value stops
			// construction or setDocument.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {

			// Converted to an unchecked exception with the original message, because neither
			// caller declares checked exceptions.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Not called during parsing, so a document missing required fields still constructs; this
	 * check must be invoked separately.
	 */
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Every accessor from here on is a direct pass-through to mainObject; no parsing, defaulting
	 * or range checking happens in this class.
	 */
	public Long getTipo() throws InvalidRequest {
			return mainObject.getTipo();
	}

	public void setTipo(Long Tipo) throws InvalidResult {
		mainObject.setTipo(Tipo);
	}

	public String getConcepto() throws InvalidRequest {
			return mainObject.getConcepto();
	}

	public void setConcepto(String Concepto) throws InvalidResult {
		mainObject.setConcepto(Concepto);
	}

	public String getTipoConcepto() throws InvalidRequest {
			return mainObject.getTipoConcepto();
	}

	public void setTipoConcepto(String TipoConcepto) throws InvalidResult {
		mainObject.setTipoConcepto(TipoConcepto);
	}

	public String getTipoInformacion() throws InvalidRequest {
			return mainObject.getTipoInformacion();
	}

	public void setTipoInformacion(String TipoInformacion) throws InvalidResult {
		mainObject.setTipoInformacion(TipoInformacion);
	}

	public String getPeriodicidad() throws InvalidRequest {
			return mainObject.getPeriodicidad();
	}

	public void setPeriodicidad(String Periodicidad) throws InvalidResult {
		mainObject.setPeriodicidad(Periodicidad);
	}

	public String getAmbito() throws InvalidRequest {
			return mainObject.getAmbito();
	}

	public void setAmbito(String Ambito) throws InvalidResult {
		mainObject.setAmbito(Ambito);
	}

	public Long getUnidad() throws InvalidRequest {
			return mainObject.getUnidad();
	}

	public void setUnidad(Long Unidad) throws InvalidResult {
		mainObject.setUnidad(Unidad);
	}

	/**
	 * Moneda1 and Moneda2 are independent Long fields; nothing in this class relates one to the
	 * other.
	 */
	public Long getMoneda1() throws InvalidRequest {
			return mainObject.getMoneda1();
	}

	public void setMoneda1(Long Moneda1) throws InvalidResult {
		mainObject.setMoneda1(Moneda1);
	}

	public Long getMoneda2() throws InvalidRequest {
			return mainObject.getMoneda2();
	}

	public void setMoneda2(Long Moneda2) throws InvalidResult {
		mainObject.setMoneda2(Moneda2);
	}

	public Long getEmpresa() throws InvalidRequest {
			return mainObject.getEmpresa();
	}

	public void setEmpresa(Long Empresa) throws InvalidResult {
		mainObject.setEmpresa(Empresa);
	}

	/**
	 * The fields from TipoCambioUtilizar through CodFormulaDefinicion match those of the
	 * modify-concept request, with the same types.
	 */
	public Long getTipoCambioUtilizar() throws InvalidRequest {
			return mainObject.getTipoCambioUtilizar();
	}

	public void setTipoCambioUtilizar(Long TipoCambioUtilizar) throws InvalidResult {
		mainObject.setTipoCambioUtilizar(TipoCambioUtilizar);
	}

	public String getTagCencor() throws InvalidRequest {
			return mainObject.getTagCencor();
	}

	public void setTagCencor(String tag_cencor) throws InvalidResult {
		mainObject.setTagCencor(tag_cencor);
	}

	public Long getSendCencor() throws InvalidRequest {
			return mainObject.getSendCencor();
	}

	public void setSendCencor(Long send_cencor) throws InvalidResult {
		mainObject.setSendCencor(send_cencor);
	}

	public String getTipoDefinicion() throws InvalidRequest {
			return mainObject.getTipoDefinicion();
	}

	public void setTipoDefinicion(String tipo_definicion) throws InvalidResult {
		mainObject.setTipoDefinicion(tipo_definicion);
	}

	public Long getCodFormulaDefinicion() throws InvalidRequest {
			return mainObject.getCodFormulaDefinicion();
	}

	public void setCodFormulaDefinicion(Long cod_formula_definicion) throws InvalidResult {
		mainObject.setCodFormulaDefinicion(cod_formula_definicion);
	}


	/**
	 * The result reuses this request's Document rather than building a new-concept-specific
	 * result.
	 */
	public Result toResult() throws InvalidResult {
		return new isf.servlets.ResultDOMImpl(getDocument());
	}

}
