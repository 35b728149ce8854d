/*
 * Runs the waste report use case: executeBusiness reads the request's waste filters and has
 * CenMamWasteGenerateReportHelper fill a fresh Hashtable. It then turns each CenMamWasteReport in
 * that table into a result entry with its nested manager entries and stores the result on the
 * ExecuteObject. getResult returns that stored business object, so it only yields this report
 * after executeBusiness has run on the same ExecuteObject. Request and result failures are
 * rethrown as CenBusinessRuleException using the object's bundle.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteGenerateReportResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteGenerateReportRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteGenerateReportResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.Enumeration;
import java.util.Hashtable;

public class CenMamWasteGenerateReportService extends
		CenMamStandardService {

	
	public CenMamWasteGenerateReportService() {
	}

	/**
	 * Obtiene toda la informacion cargada en el servicio.
	 * 
	 * @return String Informacion del servicio.
	 */
	public String toString() {
		// Builds the text through ObjectAnalyzer over this instance.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * @see com.cydenex.ocen.domain.CenMamStandardService#getResult(ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// Returns the object that executeBusinessImpl stored with setBusinessObject.
		ICenMamWasteGenerateReportResult result = (ICenMamWasteGenerateReportResult) object.getBusinessObject();
		return result;
	}

	/**
	 * @see com.cydenex.ocen.domain.CenMamStandardService#executeBusiness(ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Implementacion para el caso de uso específico.
	 * 
	 * @param object
	 *            Objeto con el request.
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenMamWasteGenerateReportRequest REQUEST = (ICenMamWasteGenerateReportRequest) (ICenMamWasteGenerateReportRequest) object.getRequest();
		try {
			Log.getInstance().trace("Inicio CenMamWasteGenerateReportService");
			ICenMamWasteGenerateReportResult result = new CenMamWasteGenerateReportResultDOMImpl();
			ICenMamWasteGenerateReportResult.Result rsResultListado = new ICenMamWasteGenerateReportResult.Result();

			ICenMamWasteGenerateReportRequest.CenMamWaste rqCenMamWaste = REQUEST
					.getCenMamWaste();

			// A new table on each call keeps reports from separate requests apart. It is keyed by
			// the waste id string.
			Hashtable hWastes = new Hashtable();

			CenMamWasteGenerateReportHelper.searchWasteReport(rqCenMamWaste, hWastes,object);

			rsResultListado = loadWastes(hWastes,object);
			
			result.setResult(rsResultListado);
			
			// getResult reads the result back from here.
			object.setBusinessObject(result);

		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		} catch (InvalidResult e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}
	}
	
	
	/**
	 * Entries come out in Hashtable enumeration order, which follows no sort by waste id or
	 * description. The same applies to codes and managers inside each entry.
	 */
	private static ICenMamWasteGenerateReportResult.Result loadWastes(
			Hashtable hWastes, ExecuteObject object)
			throws CenBusinessRuleException {

		Enumeration e = null;
		Enumeration code = null;
		Enumeration glist = null;

		ICenMamWasteGenerateReportResult.Result rsResult = null;
		ICenMamWasteGenerateReportResult.Result.ResultList rsResultList = null;
		ICenMamWasteGenerateReportResult.Result.ResultList.GestList rsGestList = null;
		CenMamWasteReport pCenMamWasteReport = null;
		CenMamWasteManagerReport pGestor = null;
		String codigo;

		try {
			rsResult = new ICenMamWasteGenerateReportResult.Result();

			e = hWastes.elements();

			while (e.hasMoreElements()) {

				rsResultList = new ICenMamWasteGenerateReportResult.Result.ResultList();

				pCenMamWasteReport = (CenMamWasteReport) e.nextElement();

				rsResultList.setIdW(new Long(pCenMamWasteReport.getId_waste()));
				rsResultList.setDesW(pCenMamWasteReport.getDes_waste());

				code = pCenMamWasteReport.getHlistCodLer().elements();
				codigo = "";
				while (code.hasMoreElements()) {

					// Every code is followed by eight spaces, including the last one. The codes
					// "A" and "B" give "A        B        ".
					codigo = codigo + (String) code.nextElement() + "        ";
				}
				rsResultList.setLer(codigo);

				code = pCenMamWasteReport.getHlistCodNac().elements();

				codigo = "";
				while (code.hasMoreElements()) {

					codigo = codigo + (String) code.nextElement() + "        ";
				}
				rsResultList.setNac(codigo);

				code = pCenMamWasteReport.getHlistCodOnu().elements();
				codigo = "";
				while (code.hasMoreElements()) {

					codigo = codigo + (String) code.nextElement() + "        ";

				}

				rsResultList.setOnu(codigo);

				// The amount is the quantity from the second query, written through string
				// concatenation, so 4.0 becomes "4.0". A waste missing from that list shows "0.0".
				rsResultList.setAmout("" + pCenMamWasteReport.getQuanty());

				rsResultList.setNMonth("" + pCenMamWasteReport.getMount());

				glist = pCenMamWasteReport.getHlistManager().elements();

				// Adds one GestList for each manager and DCS pair gathered by the helper.
				while (glist.hasMoreElements()) {

					rsGestList = new ICenMamWasteGenerateReportResult.Result.ResultList.GestList();
					pGestor = (CenMamWasteManagerReport) glist.nextElement();

					rsGestList.setRSoc(pGestor.getName());
					rsGestList.setNif(pGestor.getNif());
					rsGestList.setNiri(pGestor.getNiri());
					rsGestList.setCant("" + pGestor.getQuanty());
					rsGestList.setDcs(pGestor.getDcs());

					rsResultList.addGestList(rsGestList);
				}

				
				// The total is the sum from the first query's records, so it can differ from the
				// amount set above.
				rsResultList.setTotal(""+pCenMamWasteReport.getTotal());
				
				rsResult.addResultList(rsResultList);
			}

		} catch (InvalidResult e1) {
				// The only checked failure here comes from building the result. It is rethrown as
				// a business rule exception.
				throw CenMamTreatExceptions.getBusinessRuleException(e1, object
						.getBundle());
		}

		rsResultList = null;
		glist = null;
		e = null;
		code = null;
		pGestor = null;
		pCenMamWasteReport = null;

		return rsResult;
	}

	

}
