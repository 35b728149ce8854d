/*
 * Builds a CenBdiMeasuresFilterListData from one of two request kinds. The filter, the connection,
 * the bundle and the requesting user go to CenBdiMeasurementsInfoHelper.getMeasurementsListXML,
 * and what it returns becomes the business object. The measures request is read by the filter's
 * own constructor. The acquisition-point request is copied here field by field, with numeric
 * fields parsed from strings. No commit is issued.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementsInfoHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresFilterListData;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiGetAcqPointsRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiGetMeasurementsInfoRequest;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

/**
 * Lists measures, or their acquisition points, by the filter of the request, through
 * CenBdiMeasurementsInfoHelper.getMeasurementsListXML. The method name tells the request apart.
 */
public final class CenBdiGetMeasurementsListService extends CenBdiStandardService
{
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;

	public String toString() {
		return (ObjectAnalyzer.toString(this,false,true));
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		CenBdiMeasuresFilterListData filter = null;

		try {
			String methodName = object.getRequest().getMethod().getMethodName();

			if (methodName.equals("CenBdiGetMeasurementsInfo")) {
				// For the measures-info request, the filter fills itself from the request in its
				// constructor.
				filter = new CenBdiMeasuresFilterListData((ICenBdiGetMeasurementsInfoRequest) object.getRequest());
			}
			else if (methodName.equals("CenBdiGetAcqPoints")) {
				ICenBdiGetAcqPointsRequest.MdSelectPA rq = ((ICenBdiGetAcqPointsRequest) object.getRequest()).getMdSelectPA();
				filter = new CenBdiMeasuresFilterListData();
				// As for the measures filter, numbers are set only when present and the String
				// setters leave a null value unset.
				if (rq.getMdPositionType() != null) filter.setAllocationType(Long.valueOf(rq.getMdPositionType()));
				// Long.valueOf parses the string, so "15" gives 15L. A non-numeric or empty string
				// throws NumberFormatException, which is not among the exceptions caught below.
				if (rq.getMdPosition() != null) filter.setAllocation(Long.valueOf(rq.getMdPosition()));
				filter.setAllocationChilds(rq.getMdPositionChilds());
				if (rq.getMdParameterType() != null) filter.setParameterType(Long.valueOf(rq.getMdParameterType()));
				if (rq.getMdParameter() != null) filter.setParameter(Long.valueOf(rq.getMdParameter()));
				if (rq.getMdTypeOrigin() != null) filter.setOriginType(Long.valueOf(rq.getMdTypeOrigin()));
				if (rq.getMdOrigin() != null) filter.setOrigin(Long.valueOf(rq.getMdOrigin()));
				if (rq.getMdUnit() != null) filter.setUnit(Long.valueOf(rq.getMdUnit()));
				if (rq.getMdPeriodicity() != null) filter.setMeasurePeriod(Long.valueOf(rq.getMdPeriodicity()));
				if (rq.getPaPeriodicity() != null) filter.setInterfacePeriod(Long.valueOf(rq.getPaPeriodicity()));
				// Tag type is copied as it comes, while the tag code beside it is parsed only when
				// present.
				filter.setTagType(rq.getPaTagType());
				if (rq.getPaTag() != null) filter.setTag(Long.valueOf(rq.getPaTag()));
				if (rq.getPaInterfaceType() != null) filter.setInterfaceType(Long.valueOf(rq.getPaInterfaceType()));
				if (rq.getPaInterface() != null) filter.setInterface(Long.valueOf(rq.getPaInterface()));
				// Factor, activate and record are copied without any conversion or test.
				filter.setFactor(rq.getPaFactor());
				filter.setActivate(rq.getPaActivate());
				filter.setRecord(rq.getPaRecord());
			}

			// The helper's return value becomes the business object as it is. The requesting user
			// is passed along with the filter, the connection and the bundle.
			object.setBusinessObject(CenBdiMeasurementsInfoHelper.getMeasurementsListXML(object.getConnection(), filter,
					object.getBundle(), object.getRequest().getUser()));

		} catch (InvalidRequest e) {
			// Malformed request: code -100, with the bundle text formatted using _INPUT, which is
			// 0.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			// A malformed result uses the bundle text without formatting.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			// Rethrown unchanged so that the BusinessRuleException clause does not convert it
			// again.
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}
}
