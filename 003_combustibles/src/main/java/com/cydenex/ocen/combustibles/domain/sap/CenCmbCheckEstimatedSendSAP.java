/*
 * Reports, for each requested estimate, whether it already has a SAP entry in state 'ENV'. It
 * reads three global constants naming the entity types for preloads, payment vouchers and
 * pre-invoices. It then builds a filter on CencmbSapApuntes for each estimate from its entity code
 * and id. The answer list echoes each code and id with sendSap set to 1 when at least one matching
 * row exists, else 0, in request order. The work is read-only, run on a pooled connection that is
 * committed, rolled back and freed.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.servlets.sap.CheckEstimatedSendSAPRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sap.CheckEstimatedSendSAPResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sap.ICheckEstimatedSendSAPRequest;
import com.cydenex.ocen.combustibles.servlets.sap.ICheckEstimatedSendSAPResult;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbCheckEstimatedSendSAP extends CenCmbStandardService {

	protected Result getResult(ExecuteObject objTransObj) throws CenBusinessRuleException {
		return (Result) objTransObj.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject objTransObj) throws CenBusinessRuleException {
		Request requestObj = null;
		Connection conn = null;
		Log log = Log.getInstance();

		Pool dbPool = null;

		log.trace("START method CenCmbCheckEstimatedSendSAP");

		requestObj = objTransObj.getRequest();

		try {

			Language language = requestObj.getLanguage();
			Country country = requestObj.getCountry();

			// The error bundle follows the request's language and country and is carried in
			// rqHeader for the constant lookups below.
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

			ICheckEstimatedSendSAPRequest.EstimatedList estimatedList;
			ICheckEstimatedSendSAPRequest.EstimatedList.Estimate estimate;
			ICheckEstimatedSendSAPResult.EstimatedList estimatedListReturn;
			ICheckEstimatedSendSAPResult.EstimatedList.Estimate estimateReturn;

			CheckEstimatedSendSAPRequestDOMImpl rq = (CheckEstimatedSendSAPRequestDOMImpl) objTransObj.getRequest();
			rq.validateMandatoryFields();

			CheckEstimatedSendSAPResultDOMImpl rs = new CheckEstimatedSendSAPResultDOMImpl();
			estimatedListReturn = new ICheckEstimatedSendSAPResult.EstimatedList();

			// The three entity codes are read once per request, before the loop. An estimate's
			// code is compared with these values rather than with fixed strings.
			String entityCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_historics_entity_payment_comp",
					rqHeader.getErrBundle());

			String entityPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_historics_entity_preinvoice",
					rqHeader.getErrBundle());

			String entityPC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_historics_entity_preloads",
					rqHeader.getErrBundle());

			// A missing list is not an error: the result then carries an empty estimate list.
			estimatedList = rq.getEstimatedList();
			if (estimatedList != null) {

				// Every filter starts from this status condition; the key condition for the
				// estimate's entity type is appended to it.
				String strSend = "COD_ESTADO = 'ENV'";
				for (int i = 0; i < estimatedList.getEstimateCount(); i++) {
					estimate = estimatedList.getEstimate(i);

					log.trace("Buscamos estimado: " + estimate.getCode() + "=" + estimate.getId());

					StringBuffer strWhere = new StringBuffer(strSend);
					// The checks are separate ifs, not else-ifs. For example, code equal to the
					// preloads constant and id 57 gives "COD_ESTADO = 'ENV' AND N_PRECARGOS = 57".
					// A code matching none of the three adds no key condition, so the count then
					// covers every row in that state.
					if (estimate.getCode().equals(entityPC)) {
						strWhere.append(" AND N_PRECARGOS = ").append(estimate.getId());
					}
					if (estimate.getCode().equals(entityCP)) {
						strWhere.append(" AND N_COMPR_PAGO = ").append(estimate.getId());
					}
					if (estimate.getCode().equals(entityPF)) {
						strWhere.append(" AND N_PREFACTURAS = ").append(estimate.getId());
					}

					estimateReturn = new ICheckEstimatedSendSAPResult.EstimatedList.Estimate();
					estimateReturn.setCode(estimate.getCode());
					estimateReturn.setId(estimate.getId());
					// Check if the estimate has already been send to SAP
					if (CencmbSapApuntes.countByCriteria(conn, strWhere.toString()) > 0) {
						log.trace("Estimado Enviado a SAP");
						estimateReturn.setSendSap(new Long(1));
					} else {
						log.trace("Estimado NO enviado a SAP");
						estimateReturn.setSendSap(new Long(0));
					}

					estimatedListReturn.addEstimate(estimateReturn);

				}

			}

			// Nothing is written here, so the commit and the later rollback change no data; they
			// only end the transaction before the connection is freed.
			conn.commit();

			rs.setEstimatedList(estimatedListReturn);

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
					// The connection is rolled back and returned to the pool on every path. An
					// SQLException raised here replaces any exception already in flight.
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

		log.trace("END method CenCmbCheckEstimatedSendSAP");
	}

}
