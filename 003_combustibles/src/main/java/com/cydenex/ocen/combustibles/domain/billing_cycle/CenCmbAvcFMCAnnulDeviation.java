/*
 * Annuls the deviation groups listed in a request for one multi-concept parent bill and puts the
 * dependent records back into the "VIS" state. executeBusiness runs execute. execute calls
 * updateDeviations, which marks each group "ANU" and builds an SQL "N_GRUPO_DESVIOS IN (..."
 * clause in a shared StringBuffer. When at least one group was listed, execute closes the clause
 * and passes it to updateBills, updatePrebills, updatePrecargos and updateCompromisos, after the
 * parent bill has been reset. Previous payments are then recalculated through
 * CenCmbAvcAssociationMultiBill. The commit happens only after execute returns, and every checked
 * failure is rethrown as a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.us.CenCmbServiceUSHelper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.FMCAnnulDeviationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IFMCAnnulDeviationRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Service whose business step annuls deviation groups; every helper is static and takes its
 * connection, bundle and user from the ExecuteObject.
 */
public class CenCmbAvcFMCAnnulDeviation extends CenCmbStandardService {
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Passed as the only argument when formatting the invalid-XML bundle message.
	 */
	private static final int _INPUT = 0;
	private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";
	/**
	 * Initial capacity used for the WHERE buffer, the invoice-id buffer and the invoice map.
	 */
	private static final int _INIT_SIZE = 1000;

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Runs execute and then commits on the same ExecuteObject, so a failure anywhere in execute
	 * skips the commit. Request, result, SQL, business-rule and corrupted-register exceptions are
	 * each mapped to a bundle key and message under error code -100.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		try {
			execute(object);

			Log.getInstance().trace("Commit");
			object.commit();
		} catch (InvalidResult ex) {
			// Both XML-format exceptions use the same "InvalidXMLFormat" key, with its bundle text
			// formatted with _INPUT (0).
			throw Exception_helper.convertToCenBusinessRuleException(ex,
					-100,
					_INVALID_XML_FORMAT,
					String_helper.format(object
							.getBundleValue(_INVALID_XML_FORMAT),
							new Integer(_INPUT)));
		} catch (InvalidRequest ex) {
			String MESSAGE = String_helper.format(object
					.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex,
					-100,
					_INVALID_XML_FORMAT,
					MESSAGE);
		} catch (SQLException e) {
			Log.getInstance().error(e.getMessage());
			final String KEY = "ErrorWhileOperatingDatabase";
			final String MESSAGE = String_helper.format(object
					.getBundleValue(KEY), e.getMessage());
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					KEY,
					MESSAGE);
		} catch (BusinessRuleException e) {
			Log.getInstance().error(e.getMessage());
			// A BusinessRuleException keeps its own description and message, so the
			// "deviationNotAnnulSap" text thrown by updateDeviations reaches the caller unchanged.
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					e.getErrorDescription(),
					e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(e.getMessage());
			final String KEY = "CorruptedRegister";
			final String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					KEY,
					MESSAGE);
		}
	}

	/**
	 * Returns whatever execute stored as the business object, which is an empty ResultDOMImpl
	 * because this process defines no result content.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		Result result = (Result) object.getBusinessObject();

		return result;
	}

	/**
	 * Order matters here: the deviations must be processed first because they fill sbWhere, and
	 * every later search depends on that clause.
	 */
	private static void execute(ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, SQLException, InvalidResult,
			BusinessRuleException, GcgcCorruptedRegisterException {
		FMCAnnulDeviationRequestDOMImpl rq = (FMCAnnulDeviationRequestDOMImpl) object.getRequest();
		String strObservation = rq.getParentBill().getObservation();
		StringBuffer sSentToSAP = new StringBuffer();
		int listSize;
		CencmbFactMulticoncPadre cencmbParent;
		StringBuffer sbWhere;
		HashMap hsBills;

		// A missing observation becomes an empty string, so every historic record written below
		// receives non-null text.
		if (strObservation == null) {
			strObservation = "";
		}

		Boolean lbSentToSAP = new Boolean(sSentToSAP.toString());

		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(object.getRequest().getCountry());
		rqHeader.setLanguage(object.getRequest().getLanguage());
		rqHeader.setProfile(object.getRequest().getProfile());
		rqHeader.setUser(object.getRequest().getUser());
		rqHeader.setErrBundle(object.getBundle());
		rqHeader.setConn(object.getConnection());

		sbWhere = new StringBuffer(_INIT_SIZE);
		listSize = updateDeviations(object,
				rq,
				strObservation,
				sbWhere,
				lbSentToSAP,
				rqHeader);

		// listSize is the number of deviations in the request. With zero deviations, sbWhere stays
		// empty, and the parent, bill and link updates are skipped instead of running searches on
		// a bare ")" clause.
		if (listSize > 0) {
			cencmbParent = updateParentBill(object,
					rq,
					strObservation,
					sSentToSAP);
			// Closes the list opened in updateDeviations; for groups 17 and 42 the clause becomes
			// "N_GRUPO_DESVIOS IN (17, 42)".
			sbWhere.append(")");

			// Filled by updateBills with copies of each invoice as it was before being reset,
			// keyed by "FACT" plus the invoice number.
			hsBills = new HashMap<String, CencmbFacturas>(_INIT_SIZE);
			updateBills(object, sbWhere, strObservation, hsBills);
			updatePrebills(object, sbWhere);
			updatePrecargos(object, sbWhere);
			updateCompromisos(object, sbWhere);

			if (cencmbParent != null) {
				 // Uses the copy returned by updateParentBill, so updatePrevPay receives the
				 // parent's version number and the accounting month it had before that month was
				 // cleared.
				 CenCmbAvcAssociationMultiBill.updatePrevPay(object, rq, new Long(cencmbParent.getNFactMulticoncVersion()), object.getConnection(), cencmbParent.getMesContab());
			}
		}

		// No defined result in this process
		object.setBusinessObject(new ResultDOMImpl());
	} // end execute

	/**
	 * Resets the request's parent bill to "VIS", clears its accounting month and logs an "FMP"
	 * historic entry. It returns a copy taken before these changes so the caller still sees the
	 * original accounting month.
	 */
	private static CencmbFactMulticoncPadre updateParentBill(ExecuteObject object,
			FMCAnnulDeviationRequestDOMImpl rq,
			String strObservation,
			StringBuffer sSentToSAP) throws MissingResourceException,
			InvalidRequest,
			CenBusinessRuleException,
			SQLException,
			BusinessRuleException,
			GcgcCorruptedRegisterException {
		CencmbFactMulticoncPadre result = null;
		CencmbFactMulticoncPadre cencmbPadre = CencmbFactMulticoncPadre.read(object.getConnection(),
				rq.getParentBill().getNBillMC());

		// A parent number that matches no row stops the whole process with errRegisterNotFound.
		if (cencmbPadre == null) {
			throw new CenBusinessRuleException(-100,
					_REGISTER_NOT_FOUNT,
					object.getBundle().getString(_REGISTER_NOT_FOUNT));
		}

		// The copy must be taken before setNullMesContab; taken afterwards, it would carry a
		// cleared month into updatePrevPay.
		result = cencmbPadre.copy();
		// The lock value sent with the request replaces the stored one before the update is
		// written.
		cencmbPadre.setOptimistLock(rq.getParentBill().getOptimistLock());
		cencmbPadre.getCodEstado();
		cencmbPadre.setCodEstado("VIS");
		cencmbPadre.setNullMesContab();
		cencmbPadre.update(object.getConnection());
		CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
				"FMP",
				cencmbPadre.getCodEstado(),
				new Date(new java.util.Date().getTime()),
				strObservation,
				"",
				cencmbPadre.getNFactMulticoncVersion(),
				object.getSession().getUser().getId(),
				cencmbPadre.getCodVersion());

		return result;
	}

	/**
	 * Annuls each requested deviation group and appends its number to sbWhere. It returns the
	 * count of listed deviations, since any rejected deviation throws rather than being skipped.
	 */
	private static int updateDeviations(ExecuteObject object,
			FMCAnnulDeviationRequestDOMImpl rq,
			String strObservation,
			StringBuffer sbWhere,
			Boolean lbSentToSAP,
			CenRqHeaderData rqHeader) throws GcgcCorruptedRegisterException,
			MissingResourceException,
			CenBusinessRuleException,
			SQLException,
			InvalidRequest,
			BusinessRuleException {
		IFMCAnnulDeviationRequest.DeviationList rDList = rq.getDeviationList();
		IFMCAnnulDeviationRequest.DeviationList.Deviation rDev = null;
		CencmbGrupoDesvios cencmbDes = null;
		int LIST_SIZE = rDList.getDeviationCount();
		Long lgKeyToSAPForDev = null;
		Long lgKeyToSAPForParent = null;

		CencmbFactMulticoncPadre.read(object.getConnection(), rq.getParentBill().getNBillMC());

		// This per-user parameter decides whether groups that contain invoices with
		// FLAG_ENVIO_SIST_ECON = 1 may be annulled; only the value "N" blocks them.
		String sAllowAnnulAssocBillSentToSap = CenCmbParamFuncComb.getParamStringByUser(object.getConnection(), rq.getUser().getId(), "AllowToAnnulAssociatedBillsSentToSap",
				object.getBundle());

		Log log = Log.getInstance();

		Date dtCountable = new Date(rq.getParentBill().getMesContablePadre().getTime());
		dtCountable = CenCmbDate.lastDay(dtCountable);
		int numDesvios = LIST_SIZE;
		for (int i = 0; i < LIST_SIZE; i++) {
			rDev = rDList.getDeviation(i);
			cencmbDes = CencmbGrupoDesvios.read(object.getConnection(),
					rDev.getNGrupoDesvios());
			// An unknown group number aborts the loop with errRegisterNotFound, leaving earlier
			// groups in the same request uncommitted because executeBusiness never reaches its
			// commit.
			if (cencmbDes == null) {
				throw new CenBusinessRuleException(-100,
						_REGISTER_NOT_FOUNT,
						object.getBundle().getString(_REGISTER_NOT_FOUNT));
			}

			// Counts the invoices in this group that have FLAG_ENVIO_SIST_ECON set to 1.
			long count = CencmbFacturas.countByCriteria(object.getConnection(), "N_GRUPO_DESVIOS = " + rDev.getNGrupoDesvios().longValue() + " AND FLAG_ENVIO_SIST_ECON = 1");
			// The decrement is followed immediately by the throw, so a rejected deviation ends the
			// whole request with "deviationNotAnnulSap" and the returned count always equals the
			// list size.
			if ("N".equals(sAllowAnnulAssocBillSentToSap) && count > 0) {
				log.trace("No puede anular el desvío " + rDev.getNGrupoDesvios().longValue());
				numDesvios--;
				throw new BusinessRuleException(object.getBundle().getString("deviationNotAnnulSap"),
						1);
			}

			// The first group opens the list and later ones add ", n"; for requested groups 17
			// then 42 the buffer holds "N_GRUPO_DESVIOS IN (17, 42" with no closing parenthesis
			// yet.
			sbWhere.append((i == 0) ? "N_GRUPO_DESVIOS IN (" : ", ").append(cencmbDes.getNGrupoDesvios());
			
				// The group becomes "ANU", stamped with the request's lock value, the session user
				// and the current time, and a "DES" historic row records the new state.
				cencmbDes.setCodEstado("ANU");
				cencmbDes.setOptimistLock(rDev.getOptimistLock());
				cencmbDes.setNUsuario(object.getSession().getUser().getId());
				cencmbDes.setFecHorAct(new Date(System.currentTimeMillis()));
				cencmbDes.update(object.getConnection());
				CenCmbSaveHistoric.saveHistoric(object.getConnection(),
						"DES",
						cencmbDes.getCodEstado(),
						new Date(new java.util.Date().getTime()),
						strObservation,
						cencmbDes.getNGrupoDesvios(),
						object.getSession().getUser().getId());
				// Comprobamos si hay que marcar para anulación de desvíos en
				// SAP

				String marcarAnulDesv = CenCmbParamFuncComb.getParamStringByUser(object.getConnection(),
						object.getSession().getUser().getId(),
						"MEJ_MARCAR_ANULAR_DESVIOS_SAP",
						object.getBundle());

				// Only when this per-user parameter is "S" is the group also marked for annulment
				// through CenCmbSapUtil; the parameter is read again for each deviation.
				if ("S".equals(marcarAnulDesv)) {
					CenCmbSapUtil.annulDeviation(object.getConnection(),
							cencmbDes.getNGrupoDesvios(),
							object.getBundle(),
							object.getSession().getUser().getId());
				}

			
		} // end for i
		return numDesvios;
	}

	/**
	 * Detaches every prebill in the annulled groups by nulling its group number and recording the
	 * session user.
	 */
	private static void updatePrebills(ExecuteObject object,
			StringBuffer sbWhere) throws GcgcCorruptedRegisterException,
			CenBusinessRuleException,
			SQLException {
		CencmbPrefacturas cencmbPrefact = null;
		List vList = CencmbPrefacturas.search(object.getConnection(),
				sbWhere.toString(),
				null);
		Iterator iter = vList.iterator();
		while (iter.hasNext()) {
			cencmbPrefact = (CencmbPrefacturas) iter.next();
			cencmbPrefact.setNUsuario(object.getSession().getUser().getId());
			cencmbPrefact.setNullNGrupoDesvios();
			cencmbPrefact.update(object.getConnection());
		} // end while iter
	}

	/**
	 * Detaches every precharge in the annulled groups in the same way as the prebills.
	 */
	private static void updatePrecargos(ExecuteObject object,
			StringBuffer sbWhere) throws GcgcCorruptedRegisterException,
			CenBusinessRuleException,
			SQLException {
		CencmbPrecargos cmbPrecargos = null;
		List vList = CencmbPrecargos.search(object.getConnection(),
				sbWhere.toString(),
				null);
		Iterator iter = vList.iterator();
		while (iter.hasNext()) {
			cmbPrecargos = (CencmbPrecargos) iter.next();
			cmbPrecargos.setNUsuario(object.getSession().getUser().getId());
			cmbPrecargos.setNullNGrupoDesvios();
			cmbPrecargos.update(object.getConnection());
		} // end while iter
	}

	/**
	 * Detaches every payment commitment in the annulled groups in the same way as the prebills.
	 */
	private static void updateCompromisos(ExecuteObject object,
			StringBuffer sbWhere) throws GcgcCorruptedRegisterException,
			CenBusinessRuleException,
			SQLException {
		CencmbComprPago cmbCompromisos = null;
		List vList = CencmbComprPago.search(object.getConnection(),
				sbWhere.toString(),
				null);
		Iterator iter = vList.iterator();
		while (iter.hasNext()) {
			cmbCompromisos = (CencmbComprPago) iter.next();
			cmbCompromisos.setNUsuario(object.getSession().getUser().getId());
			cmbCompromisos.setNullNGrupoDesvios();
			cmbCompromisos.update(object.getConnection());
		} // end while iter
	}

	/**
	 * Resets every invoice in the annulled groups to "VIS", clearing its group and accounting
	 * month, and writes an "FAC" historic row for each. It also refreshes the supply-unit service
	 * state and, when individual association is enabled, resets the other parent bills of those
	 * invoices. It returns the invoice numbers joined by commas.
	 */
	private static String updateBills(ExecuteObject object,
			StringBuffer sbWhere,
			String strObservation, HashMap hsBills) throws SQLException,
			BusinessRuleException,
			GcgcCorruptedRegisterException,
			CenBusinessRuleException,
			InvalidRequest,
			InvalidResult {
		CencmbFacturas cencmbFact = null;
		StringBuffer sbAux = new StringBuffer(_INIT_SIZE);
		long nBillMC = 0;
		List lstChildList = null;
		List lstParentList = null;
		CencmbFactMulticoncHija objFactMulticoncHija = null;
		CencmbFactMulticoncPadre objFactMulticoncPadre = null;
		CencmbFactMulticoncPadre cencmbParent = null;

		List vList = CencmbFacturas.search(object.getConnection(),
				sbWhere.toString(),
				null);
		CencmbUnidadSumin cmbUS = null;
		String strAsociacionIndiv = CenCmbParamFuncComb.getParamStringByUser(object.getConnection(),
				object.getRequest().getUser().getId(),
				"USE_MTCPT_BILL_AS_SINGLE_BILLS",
				object.getBundle());
		
		FMCAnnulDeviationRequestDOMImpl rq = (FMCAnnulDeviationRequestDOMImpl) object.getRequest();
		nBillMC = rq.getParentBill().getNBillMC();

		for (Iterator iter = vList.iterator(); iter.hasNext();) {
			cencmbFact = (CencmbFacturas) iter.next();
			// The stored copy is taken before the state change, so it keeps the invoice's original
			// state and accounting month; invoice 123 is stored under "FACT123".
			hsBills.put("FACT"+Long.toString(cencmbFact.getNFacturas()), cencmbFact.copy());
			// A comma is added only while more invoices follow, so invoices 123 and 456 give
			// "123,456".
			sbAux.append(cencmbFact.getNFacturas()).append(
					(iter.hasNext()) ? "," : "");
			cencmbFact.setCodEstado("VIS");
			cencmbFact.setNUsuario(object.getSession().getUser().getId());
			cencmbFact.setNullNGrupoDesvios();
			cencmbFact.setNullMesContab();
			cencmbFact.update(object.getConnection());
			CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
					"FAC",
					cencmbFact.getCodEstado(),
					new Date(new java.util.Date().getTime()),
					strObservation,
					"",
					cencmbFact.getNFactVersion(),
					object.getSession().getUser().getId(),
					cencmbFact.getCodVersion());

			// Se comprueba estado de la unidad de suministro antes de poner la
			// factura en visualización.

			cmbUS = CencmbUnidadSumin.read(object.getConnection(),
					cencmbFact.getNUnidadSumin());
			// Only a supply unit in state "CUR" with type "SE" gets its service state updated
			// after its invoice is reset.
			if (cmbUS.getCodEstado().equals("CUR") && cmbUS.getCodTipoUdSumin().equals("SE")) {
				CenCmbServiceUSHelper.updateStateUSService(cencmbFact.getNUnidadSumin(),
					object);
			}
			// With "USE_MTCPT_BILL_AS_SINGLE_BILLS" set to "S", an invoice that is a child version
			// (non-zero NFactHijaVersion) can belong to a different multi-concept parent, which
			// must also be reset.
			if ("S".equals(strAsociacionIndiv)) {
				// Get parent bill number
				if (cencmbFact.getNFactHijaVersion() != 0) {
					// Only child and parent rows whose FEC_REGUL is null are considered, and the
					// first match of each search is the one used.
					lstChildList = CencmbFactMulticoncHija.search(object.getConnection(),
							"N_FACT_HIJA_VERSION = " + cencmbFact.getNFactHijaVersion() + " AND FEC_REGUL IS NULL",
							"");
					if (lstChildList.size() > 0) {
						objFactMulticoncHija = (CencmbFactMulticoncHija) lstChildList.get(0);
						lstParentList = CencmbFactMulticoncPadre.search(object.getConnection(),
								"N_FACT_MULTICONC_VERSION = " + objFactMulticoncHija.getNFactMulticoncVersion() + " AND FEC_REGUL IS NULL",
								"");
						objFactMulticoncPadre = (CencmbFactMulticoncPadre) lstParentList.get(0);
						// The request's own parent (nBillMC) is skipped because execute already
						// reset it, and a parent already in "VIS" is left alone; only a set parent
						// number qualifies.
						if (!objFactMulticoncPadre.isNullNFactMulticoncPadre() && objFactMulticoncPadre.getNFactMulticoncPadre() != nBillMC && !"VIS".equals(objFactMulticoncPadre.getCodEstado())) {
							cencmbParent = updateParentBill(object,
									objFactMulticoncPadre.getNFactMulticoncPadre(),
									strObservation,
									objFactMulticoncPadre.getOptimistLock());
							if (cencmbParent != null) {
								CenCmbAvcAssociationMultiBill.updatePrevPay(object, rq, new Long(cencmbParent.getNFactMulticoncVersion()), object.getConnection(), cencmbParent.getMesContab()); 
							}
						}
					}
				}
			}
		}
		return sbAux.toString();
	}

	/**
	 * Same reset as the request-driven updateParentBill, but for a parent chosen by number, using
	 * the lock value read from the found parent row instead of one from the request.
	 */
	private static CencmbFactMulticoncPadre updateParentBill(ExecuteObject object, long id,
			String strObservation, long optimistLock) throws MissingResourceException, InvalidRequest,
			CenBusinessRuleException, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
		CencmbFactMulticoncPadre result = null;
		CencmbFactMulticoncPadre cencmbPadre = CencmbFactMulticoncPadre.read(object.getConnection(),
				id);

		if (cencmbPadre == null) {
			throw new CenBusinessRuleException(-100,
					_REGISTER_NOT_FOUNT,
					object.getBundle().getString(_REGISTER_NOT_FOUNT));
		}

		result = cencmbPadre.copy();
		cencmbPadre.setOptimistLock(optimistLock);
		cencmbPadre.getCodEstado();
		cencmbPadre.setCodEstado("VIS");
		cencmbPadre.setNullMesContab();
		cencmbPadre.update(object.getConnection());
		CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
				"FMP",
				cencmbPadre.getCodEstado(),
				new Date(new java.util.Date().getTime()),
				strObservation,
				"",
				cencmbPadre.getNFactMulticoncVersion(),
				object.getSession().getUser().getId(),
				cencmbPadre.getCodVersion());

		return result;
	}
}
