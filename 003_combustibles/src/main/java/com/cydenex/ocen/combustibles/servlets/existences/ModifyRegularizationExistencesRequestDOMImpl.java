/*
 * Parses an incoming modify regularization existences request into the nested
 * __ModifyRegularizationExistences__ structure. The structure holds three nested lists (current
 * elements, old elements and parameters) and a set of scalar values: the mode, date, identifiers,
 * storage and fuel codes, totals of current and previous existences and their values, audit text
 * and two text flags. initialize attaches a plain StructureArrangerDOMImpl and fills the structure
 * from the document root. Each getter then returns one value unchanged, and setDocument rebuilds
 * the structure for a new document.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import java.util.Date;

import org.w3c.dom.Document;

public class ModifyRegularizationExistencesRequestDOMImpl extends RequestDOMImp implements IModifyRegularizationExistencesRequest {

	private __ModifyRegularizationExistences__ mainObject;

	public ModifyRegularizationExistencesRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __ModifyRegularizationExistences__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message is kept, so one badly formatted value among the many fields aborts
			// construction.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Both current and old element lists are exposed separately, so a caller can compare the two;
	 * this class does not merge them.
	 */
	public ElementosList getElementosList() throws InvalidRequest {
		return mainObject.getElementosList();
	}

	public ElementosOldList getElementosOldList() throws InvalidRequest {
		return mainObject.getElementosOldList();
	}

	public ParametrosList getParametrosList() throws InvalidRequest {
		return mainObject.getParametrosList();
	}

	public String getModo() throws InvalidRequest {
		return mainObject.getModo();
	}

	public Date getFechaRegularizacion() throws InvalidRequest {
		return mainObject.getFechaRegularizacion();
	}

	public Long getNExistRegulCal() throws InvalidRequest {
		return mainObject.getNExistRegulCal();
	}

	public Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}

	public Long getCodAlmacen() throws InvalidRequest {
		return mainObject.getCodAlmacen();
	}

	public Long getCodTipoCombustible() throws InvalidRequest {
		return mainObject.getCodTipoCombustible();
	}

	public Long getCodSubtipoCombustible() throws InvalidRequest {
		return mainObject.getCodSubtipoCombustible();
	}

	public Long getNCombustible() throws InvalidRequest {
		return mainObject.getNCombustible();
	}

	/**
	 * The two totals and the two values below come back as Double, while identifiers such as
	 * getNExistRegulCal are Long.
	 */
	public Double getExistFinalesTot() throws InvalidRequest {
		return mainObject.getExistFinalesTot();
	}

	public Double getExistAntTot() throws InvalidRequest {
		return mainObject.getExistAntTot();
	}

	public Double getValExistFinTot() throws InvalidRequest {
		return mainObject.getValExistFinTot();
	}

	public Double getValExistAntTot() throws InvalidRequest {
		return mainObject.getValExistAntTot();
	}

	public String getCodTipoRegul() throws InvalidRequest {
		return mainObject.getCodTipoRegul();
	}

	public String getMotivoModif() throws InvalidRequest {
		return mainObject.getMotivoModif();
	}

	public String getNomAuditor() throws InvalidRequest {
		return mainObject.getNomAuditor();
	}

	public Long getCodUnidad() throws InvalidRequest {
		return mainObject.getCodUnidad();
	}

	public String getCodTermEn() throws InvalidRequest {
		return mainObject.getCodTermEn();
	}

	/**
	 * Returned as a String as parsed, like getIsRegulEntOrigen below; this class does no boolean
	 * conversion, so callers compare the text themselves.
	 */
	public String getUpdateExistences() throws InvalidRequest {
		return mainObject.getUpdateExistences();
	}

	public String getIsRegulEntOrigen() throws InvalidRequest {
		return mainObject.getIsRegulEntOrigen();
	}

}
