/*
 * Builds one CenBdiUpdateScheduleData per Schedule in request order and passes the whole list in a
 * single call to CenBdiMeasurementsCalculateHelper.updateScheduleCalcBatchMeasure. It then sets an
 * empty ResultDOMImpl and commits, so success is the only answer. Errors are mapped to
 * CenBusinessRuleException as in the other services.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementsCalculateHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiUpdateScheduleData;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateScheduleRequest;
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

/**
 * Creates (no or 0 Id_Batch) or modifies the calculation schedules of measures (CENBDM_MEDIDAS_CALC_BATCH)
 * through CenBdiMeasurementsCalculateHelper.updateScheduleCalcBatchMeasure: each Schedule becomes one
 * CenBdiUpdateScheduleData of the list it takes, and a field the request leaves out stays unset.
 */
public final class CenBdiUpdateScheduleService extends CenBdiStandardService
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

		ICenBdiUpdateScheduleRequest REQUEST = (ICenBdiUpdateScheduleRequest) object.getRequest();
		// Untyped list of CenBdiUpdateScheduleData; a request with no schedules still calls the
		// helper, with an empty list.
		ArrayList lstData = new ArrayList();

		try {
			CenRqHeaderData header = new CenRqHeaderData(object);
			for (int i = 0; i < REQUEST.getScheduleCount(); i++) {
				ICenBdiUpdateScheduleRequest.Schedule rq = REQUEST.getSchedule(i);
				CenBdiUpdateScheduleData data = new CenBdiUpdateScheduleData();
				// Id, measure code, active flag, periodicity and lock are copied unchecked;
				// deciding between create and update is left to the helper.
				data.setIdBatch(rq.getIdBatch());
				data.setCodMedida(rq.getCodMedida());
				data.setFActivo(rq.getFActivo());
				// Optional offsets are set only when present, converted to Timestamp through
				// milliseconds.
				if (rq.getDesplFechaIni() != null) data.setDesplFechaIni(new Timestamp(rq.getDesplFechaIni().getTime()));
				if (rq.getDesplFechaFin() != null) data.setDesplFechaFin(new Timestamp(rq.getDesplFechaFin().getTime()));
				if (rq.getNumPeriodos() != null) data.setNumPeriodos(rq.getNumPeriodos().longValue());
				data.setPerioricidad(rq.getPerioricidad());
				data.setOptimistLock(rq.getOptimistLock());
				// These three optional elements are tested with exists* rather than a null check,
				// and are set only when they appear in the request.
				if (rq.existsIdZonaHoraria()) data.setIdZonaHoraria(rq.getIdZonaHoraria());
				if (rq.existsHoraBaseEjec()) data.setHoraBaseEjec(rq.getHoraBaseEjec());
				if (rq.existsMinutoBaseEjec()) data.setMinutoBaseEjec(rq.getMinutoBaseEjec());
				lstData.add(data);
			}
			// One call for all schedules: if it throws, none of them reaches the commit below.
			CenBdiMeasurementsCalculateHelper.updateScheduleCalcBatchMeasure(header, lstData, object.getBundle());

			// The empty result carries no data; the caller learns only that the update succeeded.
			object.setBusinessObject(new ResultDOMImpl());
			object.commit();

		} catch (InvalidRequest e) {
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}
}
