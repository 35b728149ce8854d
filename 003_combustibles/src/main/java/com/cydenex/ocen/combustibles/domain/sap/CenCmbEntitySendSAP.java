/*
 * Queues SAP notes for normal and multi-concept bills that have not yet been sent. The request may
 * carry a list of each kind; normal bills are handled first, then multi-concept ones, all on one
 * connection with auto-commit off. For each entry the bill is read by its number and checked
 * against CencmbEnviosSistemaEconDet for a row of the matching document type that is already
 * flagged as sent. Only bills that exist and have no such row are passed to
 * CenCmbSaveDataToSendSap. The transaction is committed once after both lists, so a failure in
 * either list discards the notes created for both.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.servlets.sap.EntitySendSAPRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sap.IEntitySendSAPRequest;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbEntitySendSAP extends CenCmbStandardService {

	protected Result getResult(ExecuteObject objTransObj) throws CenBusinessRuleException {
		return (Result) objTransObj.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject objTransObj) throws CenBusinessRuleException {
		Request requestObj = null;
		Result rs = null;
		Connection conn = null;
		Log log = Log.getInstance();

		Pool dbPool = null;

		log.trace("START method CenCmbEntitySendSAP");

		requestObj = objTransObj.getRequest();

		try {

			Language language = requestObj.getLanguage();
			Country country = requestObj.getCountry();

			ResourceBundle errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language.getLanguageCode(), country.getCountryCode()));

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);

			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(country);
			rqHeader.setLanguage(language);
			rqHeader.setProfile(requestObj.getProfile());
			rqHeader.setUser(requestObj.getUser());
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);

			EntitySendSAPRequestDOMImpl rq = (EntitySendSAPRequestDOMImpl) objTransObj.getRequest();
			rq.validateMandatoryFields();

			// Callers get back only an empty result; the effect of this service is the notes it
			// writes.
			rs = new ResultDOMImpl();

			// Normal bills
			IEntitySendSAPRequest.BillsNormalList billsNormalList = rq.getBillsNormalList();
			// Either list may be absent; each one is handled only when present.
			if (billsNormalList != null) {
				sendBillsNormal(rqHeader, billsNormalList);
			}

			// Multiconcept bills
			IEntitySendSAPRequest.BillsMultiConList billsMultiConList = rq.getBillsMultiConList();
			if (billsMultiConList != null) {
				sendBillsMulticonc(rqHeader, billsMultiConList);
			}

			// A single commit covers the notes created for both lists.
			conn.commit();

			objTransObj.setBusinessObject(rs);

		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			try {

				if (conn != null) {
					// Rollback always runs before the connection goes back to the pool. After the
					// commit it has nothing to undo, and on failure it drops every note written so
					// far.
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			}

			catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}

		log.trace("END method CenCmbEntitySendSAP");
	}

	/**
	 * Creates a SAP note for each normal bill in the list that exists and has not been sent yet.
	 * The list is walked in order and every check reads through the shared transaction connection.
	 */
	private void sendBillsNormal(CenRqHeaderData rqHeaderData, IEntitySendSAPRequest.BillsNormalList billsNormalList)
			throws InvalidRequest, SQLException, BusinessRuleException {

		// Entity bill obtained from "CMB_scheme_value_factura"
		String strCode = CenCmbShared.getGlobalCteString(rqHeaderData.getConn(), "CMB_scheme_value_factura",
				rqHeaderData.getErrBundle());

		for (int i = 0; i < billsNormalList.getBillNormalCount(); i++) {

			IEntitySendSAPRequest.BillsNormalList.BillNormal billNormal = billsNormalList.getBillNormal(i);
			// Null entries and entries without a bill number are skipped silently instead of
			// rejected.
			if (billNormal != null && billNormal.getNFacturas() != null) {

				CencmbFacturas cmbFactura = CencmbFacturas.read(rqHeaderData.getConn(), billNormal.getNFacturas());

				// A bill number with no stored bill is skipped. The sent-check uses the number
				// from the stored row, not the one from the request.
				if (cmbFactura != null && !checkSendFact(rqHeaderData.getConn(), cmbFactura.getNFacturas(), strCode)) {

					CenCmbSaveDataToSendSap.createNoteSAPBill(rqHeaderData, cmbFactura);

				}

			}
		}
	}

	/**
	 * Returns true when at least one CencmbEnviosSistemaEconDet row has the given document type,
	 * entity number and FLAG_ENVIADO 1. For example, type T and number 42 give "COD_TIPO_DOCUMENTO
	 * = 'T' AND N_ENTIDAD = 42 AND FLAG_ENVIADO = 1". Rows with any other flag value do not count
	 * as sent.
	 */
	private boolean checkSendFact(Connection conn, long nFacturas, String strCode) throws SQLException {

		boolean factSend = false;

		// First check if the note is already sent
		StringBuffer strWhere = new StringBuffer(200);
		strWhere.append("COD_TIPO_DOCUMENTO = '").append(strCode).append("' AND N_ENTIDAD = ").append(nFacturas)
				.append(" AND FLAG_ENVIADO = 1");

		if (CencmbEnviosSistemaEconDet.countByCriteria(conn, strWhere.toString()) > 0) {
			factSend = true;
		}

		return factSend;
	}

	/**
	 * Creates SAP notes for multi-concept bills the same way as sendBillsNormal does for normal
	 * bills, but it uses its own document type constant and reads parent multi-concept bill
	 * records.
	 */
	private void sendBillsMulticonc(CenRqHeaderData rqHeaderData,
			IEntitySendSAPRequest.BillsMultiConList billsMultiConList)
			throws BusinessRuleException, SQLException, InvalidRequest {

		// Entity bill obtained from "CMB_scheme_value_fact_mtcp"
		String strCode = CenCmbShared.getGlobalCteString(rqHeaderData.getConn(), "CMB_scheme_value_fact_mtcp",
				rqHeaderData.getErrBundle());

		IEntitySendSAPRequest.BillsMultiConList.BillsMultiCon billMulticon = null;
		CencmbFactMulticoncPadre cmbFactMulti = null;
		long nFactMulticonc = 0;

		for (int i = 0; i < billsMultiConList.getBillsMultiConCount(); i++) {

			billMulticon = billsMultiConList.getBillsMultiCon(i);
			if (billMulticon != null && billMulticon.getNFactMulticonc() != null) {

				// The wrapped number is unboxed only after the null check above, so an entry
				// without a number is skipped instead of failing.
				nFactMulticonc = billMulticon.getNFactMulticonc();
				cmbFactMulti = CencmbFactMulticoncPadre.read(rqHeaderData.getConn(), nFactMulticonc);

				// The sent-check looks up the parent record's own number under the multi-concept
				// document type, so a normal bill with the same number is not confused with it.
				if (cmbFactMulti != null && !checkSendFact(rqHeaderData.getConn(),
						cmbFactMulti.getNFactMulticoncPadre(), strCode)) {

					CenCmbSaveDataToSendSap.createNoteSAPMultiBill(rqHeaderData, cmbFactMulti);

				}
			}
		}
	}
}
