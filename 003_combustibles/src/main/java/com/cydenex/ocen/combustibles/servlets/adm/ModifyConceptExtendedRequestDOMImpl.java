/*
 * Exposes a request document as typed Long and String fields such as IdConcepto, OptimistLock and
 * Concepto. On construction and on every setDocument, initialize builds a fresh __ModifyConcept__
 * holder, registers a StructureArrangerDOMImpl with it and fills the holder from the document's
 * root element. Every accessor then delegates to that holder. validateMandatoryFields checks the
 * holder through the same arranger, and toResult wraps the document as a result.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyConceptExtendedRequestDOMImpl extends isf.servlets.RequestDOMImp implements IModifyConceptExtendedRequest {

	/**
	 * Parsed fields live here; initialize replaces the holder, so values set before a later
	 * setDocument are lost.
	 */
	private IModifyConceptExtendedRequest.__ModifyConcept__ mainObject;

	public ModifyConceptExtendedRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/**
	 * Final, so the re-parse cannot be skipped; the base document must be set first because
	 * initialize reads it back through getDocument().
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new IModifyConceptExtendedRequest.__ModifyConcept__();
				StructureArrangerDOMImpl arranger;
		try {
			arranger = new StructureArrangerDOMImpl(mainObject,true,true);
			mainObject.writeArranger(arranger);
			// Parsing is eager: a malformed value fails here, during construction or setDocument,
			// not at the first getter call.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {

			// Neither the constructor nor setDocument declares the checked
			// InvalidValueFormatException, so it is rethrown unchecked, carrying its message.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * The cast relies on initialize having registered a StructureArrangerDOMImpl through
	 * writeArranger; initialize never calls this itself, so callers run it separately.
	 */
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Each getter and setter below passes straight through to mainObject with no conversion or
	 * defaulting.
	 */
	public Long getIdConcepto() throws InvalidRequest {
			return mainObject.getIdConcepto();
	}

	public void setIdConcepto(Long IdConcepto) throws InvalidResult {
		mainObject.setIdConcepto(IdConcepto);
	}

	public Long getOptimistLock() throws InvalidRequest {
			return mainObject.getOptimistLock();
	}

	public void setOptimistLock(Long OptimistLock) throws InvalidResult {
		mainObject.setOptimistLock(OptimistLock);
	}

	public String getConcepto() throws InvalidRequest {
			return mainObject.getConcepto();
	}

	public void setConcepto(String Concepto) throws InvalidResult {
		mainObject.setConcepto(Concepto);
	}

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
	 * Hands this request's own Document to a plain ResultDOMImpl, so no result-specific fields are
	 * added here.
	 */
	public Result toResult() throws InvalidResult {
		return new isf.servlets.ResultDOMImpl(getDocument());
	}

}
