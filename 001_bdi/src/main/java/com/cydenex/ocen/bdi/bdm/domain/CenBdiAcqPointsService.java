/*
 * Turns an update or delete request for a measure's acquisition point into a
 * CenBdiUpdateAcqPointsData and hands it to CenBdiAcqPointsHelper, using the connection and bundle
 * of the ExecuteObject. The update branch copies the request fields, runs the helper's two modify
 * steps in order, sets the destination interfaces when the request carries any, and then commits.
 * The delete branch puts what deleteAcqPoint returns into the Modified element of its result.
 * Framework exceptions are turned into CenBusinessRuleException using the request's bundle.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAcqPointsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiUpdateAcqPointsData;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiDeleteAcqPointsResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiDeleteAcqPointsRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiDeleteAcqPointsResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateAcqPointsRequest;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Update and delete of the acquisition point of a measure, handed to CenBdiAcqPointsHelper. The
 * method name tells the request apart.
 */
public final class CenBdiAcqPointsService extends CenBdiStandardService
{
	/**
	 * _ERROR_XML is both the bundle key and the error key for malformed request or result
	 * documents; _INPUT is the one argument formatted into that message for request errors.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;

	public String toString() {
		return (ObjectAnalyzer.toString(this,false,true));
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		// Both branches share one data object. The user id is set before the branch is chosen, so
		// every helper call sees it.
		CenBdiUpdateAcqPointsData data = new CenBdiUpdateAcqPointsData();

		try {
			String methodName = object.getRequest().getMethod().getMethodName();
			data.setUserId(object.getRequest().getUser().getId());

			if (methodName.equals("CenBdiUpdateAcqPoints")) {
				ICenBdiUpdateAcqPointsRequest REQUEST = (ICenBdiUpdateAcqPointsRequest) object.getRequest();
				ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.UpdatePADet rq = REQUEST.getMdUpdatePADet().getUpdatePADet();
				data.setMeasureCode(rq.getMeasurementCode());
				data.setTagId(rq.getTagId());
				data.setTagValue(rq.getTagValue());
				// Request dates arrive as java.util.Date and are turned into java.sql.Date by
				// sqlDate; a null date stays null.
				data.setTagIniDate(sqlDate(rq.getTagIniDate()));
				data.setTagEndDate(sqlDate(rq.getTagEndDate()));
				// Interface id and validation code arrive as strings. When either is null or empty
				// the field stays unset; otherwise it is parsed, so "12" becomes 12L. A
				// non-numeric string throws NumberFormatException, which is not among the
				// exceptions caught below.
				if (rq.getInterfaceId() != null && rq.getInterfaceId().length() > 0) {
					data.setInterfaceId(Long.parseLong(rq.getInterfaceId()));
				}
				if (rq.getValidationCode() != null && rq.getValidationCode().length() > 0) {
					data.setValidRangeCode(Long.parseLong(rq.getValidationCode()));
				}
				data.setFactor(rq.getFactor());
				data.setActivate(rq.getActivate());
				data.setRecord(rq.getRecord());
				data.setOptimistLock(rq.getOptimistLock());
				data.setDateFormat(rq.getDateFormat());
				data.setDateFunctions(rq.getDateFunction());
				data.setOffsetAnio(rq.getOffsetAnios());
				data.setOffsetMes(rq.getOffsetMeses());
				data.setOffsetDia(rq.getOffsetDias());
				data.setOffsetHora(rq.getOffsetHoras());
				data.setOffsetMin(rq.getOffsetMins());
				data.setOffsetSeg(rq.getOffsetSegs());

				// modifyAcqPoint runs before modifyTagAcqPoint, and each returns the data object
				// that the next step takes. Whatever the first call sets in it therefore reaches
				// the second.
				data = CenBdiAcqPointsHelper.modifyAcqPoint(object.getConnection(), data, object.getBundle());
				data = CenBdiAcqPointsHelper.modifyTagAcqPoint(object.getConnection(), data, object.getBundle());
				// Destination is optional, and when it is absent setDestinyMethods is not called.
				// Otherwise each row string becomes a Long, so row "7" gives 7L, and the whole
				// list is passed on even if it has no rows.
				ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.Destination rqDestination = REQUEST.getMdUpdatePADet().getDestination();
				if (rqDestination != null) {
					ArrayList lstDestiny = new ArrayList();
					for (int i = 0; i < rqDestination.getRowCount(); i++) {
						lstDestiny.add(new Long(rqDestination.getRow(i)));
					}
					data.setDestinyInterf(lstDestiny);
					CenBdiAcqPointsHelper.setDestinyMethods(object.getConnection(), data, object.getBundle());
				}
				// The empty result is set and the commit issued only after every helper call has
				// returned, so an exception from any of them skips the commit.
				object.setBusinessObject(new ResultDOMImpl());
				object.commit();
			}
			else if (methodName.equals("CenBdiDeleteAcqPoints")) {
				// A delete reads only the measurement code; the user id was already set above.
				ICenBdiDeleteAcqPointsRequest REQUEST = (ICenBdiDeleteAcqPointsRequest) object.getRequest();
				data.setMeasureCode(REQUEST.getMdDeletePADet().getMeasurementCode());
				ICenBdiDeleteAcqPointsResult result = new CenBdiDeleteAcqPointsResultDOMImpl();
				ICenBdiDeleteAcqPointsResult.Modified rsModified = new ICenBdiDeleteAcqPointsResult.Modified();
				rsModified.setValue(CenBdiAcqPointsHelper.deleteAcqPoint(data, object.getConnection(), object.getBundle()));
				result.setModified(rsModified);
				object.setBusinessObject(result);
			}

		} catch (InvalidRequest e) {
			// For a malformed request, the bundle text is formatted with _INPUT (0) as its
			// argument and wrapped with code -100 under the _ERROR_XML key.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			// A malformed result uses the bundle text as it is, without formatting.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			// This clause is caught ahead of BusinessRuleException, so an exception that is
			// already converted passes through unchanged instead of being converted a second time.
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		} catch (SQLException e) {
			// Database errors from the helper calls or from the commit are converted with the
			// bundle, in the same way as business-rule errors.
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}

	/**
	 * Keeps the millisecond time of the date; a null input gives null.
	 */
	private static java.sql.Date sqlDate(java.util.Date dt) {
		return dt == null ? null : new java.sql.Date(dt.getTime());
	}
}
