/*
 * Turns one update-measurement request into a CenBdiMeasurementData, hands it to
 * CenBdiMeasuresHelper.modifyMeasurement with the request header and message bundle, and answers
 * with the measure code, optimist lock and bar code taken from the data the helper returns.
 * executeBusiness only delegates to the static executeBusinessImpl, and all state lives in that
 * call's locals. The result is put on the ExecuteObject before it commits. Each request, result or
 * rule failure it catches leaves as a CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiUpdateMeasurementResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateMeasurementRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateMeasurementResult;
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

import java.sql.Timestamp;

/**
 * Creates or modifies a measure, with its measuring device and formula, through
 * CenBdiMeasuresHelper.modifyMeasurement; the request's fields fill the CenBdiMeasurementData it takes,
 * and a field the request leaves out stays unset.
 */
public final class CenBdiUpdateMeasurementService extends CenBdiStandardService
{
	/**
	 * Bundle key used both as the error key and to look up the message text for request and result
	 * format errors.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Single argument formatted into the InvalidRequestXMLFormat message, only in the
	 * InvalidRequest branch.
	 */
	private static final int _INPUT = 0;

	public String toString() {
		return (ObjectAnalyzer.toString(this,false,true));
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		// The request must be an ICenBdiUpdateMeasurementRequest; this cast sits outside the try,
		// so a wrong type fails before any handler applies.
		ICenBdiUpdateMeasurementRequest REQUEST = (ICenBdiUpdateMeasurementRequest) object.getRequest();
		// Created before the try and replaced at the helper call, so the result is read from the
		// helper's returned data and not from this copy.
		CenBdiMeasurementData data = new CenBdiMeasurementData();

		try {
			CenRqHeaderData header = new CenRqHeaderData(object);
			ICenBdiUpdateMeasurementRequest.UpdateMeasureDet rq = REQUEST.getUpdateMeasureDet();

			// The user id is stored as its decimal string, so id 42 becomes "42"; the request is
			// expected to carry a user.
			data.setActualUser(Long.toString(REQUEST.getUser().getId()));
			// Boxed numeric fields are converted only when present, so a missing value leaves the
			// data's own default. String and flag fields such as the description are copied
			// unconditionally, whatever the getter returns.
			if (rq.getCode() != null) data.setMeasurementCode(rq.getCode().longValue());
			data.setMeasurementDesc(rq.getDesMedida());
			if (rq.getCodIdUbicacion() != null) data.setAllocationId(rq.getCodIdUbicacion().longValue());
			data.setAllocationCode(rq.getCodUbicacion());
			if (rq.getCodTipoUbicacion() != null) data.setAllocationTypeCode(rq.getCodTipoUbicacion().longValue());
			data.setAllocationDes(rq.getDesUbicacion());
			if (rq.getCodParam() != null) data.setParameterCode(rq.getCodParam().longValue());
			if (rq.getCodTipoMedida() != null) data.setMeasurementTypeCode(rq.getCodTipoMedida().longValue());
			if (rq.getCodOrigen() != null) data.setOriginCode(rq.getCodOrigen().longValue());
			if (rq.getCodUnidad() != null) data.setUnitCode(rq.getCodUnidad().longValue());
			if (rq.getCodPeriodo() != null) data.setPeriodicityCode(rq.getCodPeriodo().longValue());
			data.setModifyFlag(rq.getFModificable());
			data.setProtectedFlag(rq.getFProtegida());
			if (rq.getCodTipoValor() != null) data.setValueTypeCode(rq.getCodTipoValor().longValue());
			if (rq.getCodTipoEnum() != null) data.setEnumTypeCode(rq.getCodTipoEnum().longValue());
			if (rq.getCodForAct() != null) data.setActForCode(rq.getCodForAct().longValue());
			if (rq.getCodEqmedAct() != null) data.setActMDevCode(rq.getCodEqmedAct().longValue());
			// Range limits are carried as doubles; the code and counter fields use longs.
			if (rq.getValorMin() != null) data.setMinValue(rq.getValorMin().doubleValue());
			if (rq.getValorMax() != null) data.setMaxValue(rq.getValorMax().doubleValue());
			data.setHasMeasuresFlag(rq.getTieneMediciones());
			data.setGesCalendarFlag(rq.getGestionCalendario());
			if (rq.getOptimistLock() != null) data.setOptimistLock(rq.getOptimistLock().longValue());
			data.setStoreValueFlag(rq.getFGuardaValor());
			data.setStoreMaxminFlag(rq.getFGuardaMaxmin());
			if (rq.getVMinContador() != null) data.setMinCountValue(rq.getVMinContador().longValue());
			if (rq.getVMaxContador() != null) data.setMaxCountValue(rq.getVMaxContador().longValue());
			// Flag values are passed as given when present, without conversion.
			if (rq.getFIndexAnt() != null) data.setIndexAntFlag(rq.getFIndexAnt());
			if (rq.getFIndexPost() != null) data.setIndexPostFlag(rq.getFIndexPost());
			data.setCodImportMedida(rq.getCodImportMedida());
			if (rq.getGradiente() != null) data.setGradiente(rq.getGradiente());
			if (rq.getCodUtilizacion() != null) data.setCodUtilizacion(rq.getCodUtilizacion().longValue());
			if (rq.getCodTipoRecalculo() != null) data.setCodTipoRecalculo(rq.getCodTipoRecalculo());
			if (rq.getCodPerRecalculo() != null) data.setCodPerRecalculo(rq.getCodPerRecalculo());
			if (rq.getFValAut() != null) data.setValAut(rq.getFValAut());
			if (rq.getFechaIniVigencia() != null) data.setFechaIniVigencia(rq.getFechaIniVigencia());
			if (rq.getFechaFinVigencia() != null) data.setFechaFinVigencia(rq.getFechaFinVigencia());
			if (rq.getContadorInicial() != null) data.setContadorInicial(rq.getContadorInicial().doubleValue());
			if (rq.getCodBarras() != null) data.setCodBarras(rq.getCodBarras());
			if (rq.getLatitud() != null) data.setLatitud(rq.getLatitud().doubleValue());
			if (rq.getLongitud() != null) data.setLongitud(rq.getLongitud().doubleValue());
			if (rq.getAlarmaSup() != null) data.setAlarmaSup(rq.getAlarmaSup().doubleValue());
			if (rq.getAlarmaInf() != null) data.setAlarmaInf(rq.getAlarmaInf().doubleValue());
			if (rq.getAlarma3() != null) data.setAlarma3(rq.getAlarma3().doubleValue());
			if (rq.getFLecturaMarcha() != null) data.setLecturaMarchaFlag(rq.getFLecturaMarcha());
			if (rq.getFLecturaParada() != null) data.setLecturaParadaFlag(rq.getFLecturaParada());
			if (rq.getFCodBarras() != null) data.setCodBarrasFlag(rq.getFCodBarras());
			if (rq.getIdZonaHoraria() != null) data.setIdZonaHoraria(rq.getIdZonaHoraria().longValue());
			if (rq.getCodigoQr() != null) data.setCodigoQr(rq.getCodigoQr());
			if (rq.getNfc() != null) data.setNfc(rq.getNfc());
			if (rq.getValorDefecto() != null) data.setValorDefecto(rq.getValorDefecto().doubleValue());
			if (rq.getCodPeriodEmerg() != null) data.setCodPeriodEmerg(rq.getCodPeriodEmerg().longValue());

			// The measuring device block is optional; without it, no device code or validity dates
			// are set.
			ICenBdiUpdateMeasurementRequest.MeasureDevice rqDevice = REQUEST.getMeasureDevice();
			if (rqDevice != null) {
				if (rqDevice.getCode() != null) data.setMeasureDeviceCode(rqDevice.getCode().longValue());
				// Dates become Timestamps through their millisecond value, so the exact instant is
				// kept.
				if (rqDevice.getFechaDesde() != null) data.setFechaDesdeEqmed(new Timestamp(rqDevice.getFechaDesde().getTime()));
				if (rqDevice.getFechaHasta() != null) data.setFechaHastaEqmed(new Timestamp(rqDevice.getFechaHasta().getTime()));
			}
			// The formula block is optional in the same way as the device block.
			ICenBdiUpdateMeasurementRequest.Formula rqFormula = REQUEST.getFormula();
			if (rqFormula != null) {
				if (rqFormula.getCode() != null) data.setFormulaCode(rqFormula.getCode().longValue());
				if (rqFormula.getFechaDesde() != null) data.setFechaDesdeFormula(new Timestamp(rqFormula.getFechaDesde().getTime()));
				if (rqFormula.getFechaHasta() != null) data.setFechaHastaFormula(new Timestamp(rqFormula.getFechaHasta().getTime()));
			}

			// The helper's returned object replaces data, so a code assigned on creation and the
			// new optimist lock both come from it.
			data = CenBdiMeasuresHelper.modifyMeasurement(header, data, object.getBundle());

			ICenBdiUpdateMeasurementResult result = new CenBdiUpdateMeasurementResultDOMImpl();
			result.setCodMedida(data.getMeasurementCode());
			result.setOptimistLock(data.getOptimistLock());
			result.setCodBarras(data.getCodBarras());
			object.setBusinessObject(result);
			// Commit runs only after the result is set; an exception at any earlier step skips it.
			object.commit();

		} catch (InvalidRequest e) {
			// InvalidRequest maps to code -100 with the formatted message.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			// InvalidResult maps to code -100 with the unformatted message.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			// Rethrown as is, so the helper's own code and message reach the caller unchanged.
			throw e;
		} catch (BusinessRuleException e) {
			// Any other rule exception is converted using the request's bundle.
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}
}
