/*
 * Builds a list from the repeated entries of several measure requests and passes it, with a
 * request header, to the helper for that request kind. The kinds are assigning or unassigning a
 * formula, updating an assignment, marking, calculating, and recording calculated values. Every
 * kind but the last builds its items with the shared data() method. The last builds
 * CenBdiBeDoneCalculationData instead. All branches then share one ending: an empty ResultDOMImpl
 * is set and the transaction committed once the helper returns.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiCalculateMeasurementRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiAssignForToMeasurementRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiBeDoneCalculationRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMarkMeasurementRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiNoAssignForToMeasurementRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmUpdateAssignForToMeasurementRequest;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * Formula assignment and calculation requests of measures, handed to CenBdiAssignForToMeasurementHelper
 * (CenBdiMeasuresHelper for the update of an assignment): each request entry becomes one data object
 * of the list the helper takes. The method name tells the request apart.
 */
public final class CenBdiAssignForToMeasurementService extends CenBdiStandardService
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

		// One list serves every branch. It holds CenBdiAssignForToMeasurementData items, except in
		// the BeDoneCalculation branch, where it holds CenBdiBeDoneCalculationData.
		ArrayList lstData = new ArrayList();

		try {
			String methodName = object.getRequest().getMethod().getMethodName();
			// The header is built from the ExecuteObject before the branch is chosen, and every
			// helper call receives it.
			CenRqHeaderData header = new CenRqHeaderData(object);

			if (methodName.equals("CenBdiAssignForToMeasurement")) {
				ICenBdiAssignForToMeasurementRequest REQUEST = (ICenBdiAssignForToMeasurementRequest) object.getRequest();
				for (int i = 0; i < REQUEST.getAssignForMeasurementCount(); i++) {
					ICenBdiAssignForToMeasurementRequest.AssignForMeasurement rq = REQUEST.getAssignForMeasurement(i);
					// The formula code is boxed with new Long, so data() sees a non-null value and
					// sets it. Measure code and dates are copied, with the dates converted to
					// Timestamp.
					lstData.add(data(rq.getCodMeasurement(), new Long(rq.getCodFormula()), rq.getFechaDesde(), rq.getFechaHasta()));
				}
				// The last argument true makes assignFormula assign. The NoAssign branch below
				// passes false to the same helper, with a list of the same kind.
				CenBdiAssignForToMeasurementHelper.assignFormula(header, lstData, object.getBundle(), true);
			}
			else if (methodName.equals("CenBdiNoAssignForToMeasurement")) {
				ICenBdiNoAssignForToMeasurementRequest REQUEST = (ICenBdiNoAssignForToMeasurementRequest) object.getRequest();
				for (int i = 0; i < REQUEST.getNoAssignForMeasurementCount(); i++) {
					ICenBdiNoAssignForToMeasurementRequest.NoAssignForMeasurement rq = REQUEST.getNoAssignForMeasurement(i);
					lstData.add(data(rq.getCodMeasurement(), new Long(rq.getCodFormula()), rq.getFechaDesde(), rq.getFechaHasta()));
				}
				CenBdiAssignForToMeasurementHelper.assignFormula(header, lstData, object.getBundle(), false);
			}
			else if (methodName.equals("CenBdmUpdateAssignForToMeasurement")) {
				ICenBdmUpdateAssignForToMeasurementRequest REQUEST = (ICenBdmUpdateAssignForToMeasurementRequest) object.getRequest();
				for (int i = 0; i < REQUEST.getAssignForMeasurementCount(); i++) {
					ICenBdmUpdateAssignForToMeasurementRequest.AssignForMeasurement rq = REQUEST.getAssignForMeasurement(i);
					// Here the measure code comes as a wrapper and is unboxed with longValue(), so
					// a null measure code would throw NullPointerException. The formula code is
					// passed as it comes.
					lstData.add(data(rq.getCodMeasurement().longValue(), rq.getCodFormula(), rq.getFechaDesde(), rq.getFechaHasta()));
				}
				// The update goes to CenBdiMeasuresHelper.updateFormulaMedida, which receives no
				// bundle.
				CenBdiMeasuresHelper.updateFormulaMedida(header, lstData);
			}
			else if (methodName.equals("CenBdiMarkMeasurement")) {
				ICenBdiMarkMeasurementRequest REQUEST = (ICenBdiMarkMeasurementRequest) object.getRequest();
				for (int i = 0; i < REQUEST.getMarkMeasurementCount(); i++) {
					ICenBdiMarkMeasurementRequest.MarkMeasurement rq = REQUEST.getMarkMeasurement(i);
					// Marking carries no formula, so passing null leaves the formula code of each
					// data object unset.
					lstData.add(data(rq.getCodMeasure(), null, rq.getFechaDesde(), rq.getFechaHasta()));
				}
				CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstData);
			}
			else if (methodName.equals("CenBdiCalculateMeasurement")) {
				// The request is cast to its implementation class, not to an interface. Each entry
				// is fetched three times, once for each field read.
				CenBdiCalculateMeasurementRequestDOMImpl REQUEST = (CenBdiCalculateMeasurementRequestDOMImpl) object.getRequest();
				for (int i = 0; i < REQUEST.getCalculateMeasurementCount(); i++) {
					lstData.add(data(REQUEST.getCalculateMeasurement(i).getCodMeasure().longValue(), null,
							REQUEST.getCalculateMeasurement(i).getFechaDesde(), REQUEST.getCalculateMeasurement(i).getFechaHasta()));
				}
				// calculateMeasure receives only measures and periods; CenBdiMedidas calls the
				// same helper for its calculation requests.
				CenBdiAssignForToMeasurementHelper.calculateMeasure(header, lstData);
			}
			else if (methodName.equals("CenBdiBeDoneCalculation")) {
				ICenBdiBeDoneCalculationRequest REQUEST = (ICenBdiBeDoneCalculationRequest) object.getRequest();
				for (int i = 0; i < REQUEST.getBeDoneCalculationCount(); i++) {
					ICenBdiBeDoneCalculationRequest.BeDoneCalculation rq = REQUEST.getBeDoneCalculation(i);
					// Each entry gets its own CenBdiBeDoneCalculationData, built with a null
					// argument. The attribute code and value are copied along with the measure and
					// both dates.
					CenBdiBeDoneCalculationData beDone = new CenBdiBeDoneCalculationData(null);
					beDone.setAtributeCode(rq.getCodAttr());
					beDone.setMeasureCode(rq.getCodMeasurement());
					beDone.setFechaDesde(timestamp(rq.getFechaDesde()));
					beDone.setFechaHasta(timestamp(rq.getFechaHasta()));
					beDone.setValor(rq.getValor());
					lstData.add(beDone);
				}
				CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstData);
			}

			// This step is reached after whichever branch ran. The commit follows the result, so
			// an exception thrown by a helper skips both.
			object.setBusinessObject(new ResultDOMImpl());
			object.commit();

		} catch (InvalidRequest e) {
			// A malformed request yields code -100, with the bundle text formatted using _INPUT,
			// which is 0.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			// Rethrown unchanged so that the BusinessRuleException clause does not convert it
			// again.
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}

	/** One measure and period of a request, with its formula when the request names one. */
	private static CenBdiAssignForToMeasurementData data(long lMeasureCode, Long lFormulaCode, Date dtDesde, Date dtHasta) {
		// When no formula is given, setFormulaCode is not called. Both dates go through
		// timestamp(), so a null date stays null.
		CenBdiAssignForToMeasurementData data = new CenBdiAssignForToMeasurementData();
		data.setMeasureCode(lMeasureCode);
		if (lFormulaCode != null) {
			data.setFormulaCode(lFormulaCode.longValue());
		}
		data.setFechaDesde(timestamp(dtDesde));
		data.setFechaHasta(timestamp(dtHasta));
		return data;
	}

	/**
	 * Copies the millisecond time of the date into a Timestamp; a null input gives null.
	 */
	private static Timestamp timestamp(Date dt) {
		return dt == null ? null : new Timestamp(dt.getTime());
	}
}
