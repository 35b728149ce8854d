/*
 * Creates or updates stored report sendings and their three time offsets on the connection of the
 * ExecuteObject, all inside one commit. executeBusinessImpl walks the request list and dispatches
 * each entry to insertReportSending or updateReportSending. Both copy the request fields through
 * setFields and handle the initial, from and to offsets through the offset helpers, with the small
 * Offset class carrying year, month, day and hour between them. Each processed sending appends its
 * id and optimist lock to one shared result list. Failures become CenBusinessRuleException with
 * code -100, and getResult returns whatever executeBusinessImpl stored.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiReportCreateUpdateSendingRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiReportCreateUpdateSendingResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReportCreateUpdateSendingRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReportCreateUpdateSendingResult;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDesfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeEnvio;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * This service, for each report sending in the request:
 * 		- If idEnvio is -1 it inserts a new sending together with its offsets.
 * 		- Otherwise it reads the stored sending by idEnvio and updates it and its offsets.
 * The result lists idEnvio and optimist lock of every processed sending.
 * Changes are committed only if every sending was processed successfully.
 */
public class CenBdiReportCreateUpdateSendingService extends CenBdiStandardService {

	/**
	 * Error code given to every CenBusinessRuleException raised by this service.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle key used both when a sending could not be stored and for
	 * GcgcCorruptedRegisterException.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates all work to executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	protected void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		int _NUMBER_OF_REPORT_SENDINGS = 0;
		ICenBdiReportCreateUpdateSendingRequest request = null;
		ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList informeEnvioList = null;
		ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio informeEnvio = null;
		CenBdiReportCreateUpdateSendingResultDOMImpl result = null;
		ICenBdiReportCreateUpdateSendingResult.ResultList resultList = null;
		boolean booWellDone = false;
		try {
			// Request Impl
			request = (CenBdiReportCreateUpdateSendingRequestDOMImpl) object
					.getRequest();
			request.validateMandatoryFields();
			informeEnvioList = request.getInformeEnvioList();
			// The loop bound is fixed here. An empty list runs no iteration, leaves booWellDone
			// true and commits an empty result.
			_NUMBER_OF_REPORT_SENDINGS = informeEnvioList.getInformeEnvioCount();

			// Result Impl
			result = new CenBdiReportCreateUpdateSendingResultDOMImpl();
			resultList = new ICenBdiReportCreateUpdateSendingResult.ResultList();
			result.setResultList(resultList);

			// Main Loop
			booWellDone = true;
			// The loop also stops as soon as booWellDone turns false, so later sendings are
			// neither inserted nor updated. Example: for ids -1, 42, -1 where 42 cannot be read,
			// the first is inserted, the second returns false, the third is skipped, and the
			// exception below is raised without a commit.
			for (int i = 0; i < _NUMBER_OF_REPORT_SENDINGS & booWellDone; i++) {
				informeEnvio = informeEnvioList.getInformeEnvio(i);

				long IdInformeEnvio = informeEnvio.getIdEnvio();
				// An id of -1 marks a new sending; any other id is treated as an existing row.
				if (IdInformeEnvio == -1) {
					booWellDone = insertReportSending(informeEnvio, resultList,
							object);
				} else {
					booWellDone = updateReportSending(informeEnvio, resultList,
							object);
				}
			}
			if (booWellDone) {
				// Commit happens only after every sending succeeded; a failed sending leaves the
				// earlier work uncommitted.
				object.commit();
			} else {
				// A failed sending is reported as a SQLException carrying the CorruptedRegister
				// message, converted to a business exception.
				String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
				throw Exception_helper.convertToCenBusinessRuleException(
						new SQLException(MESSAGE), _ERROR_BUSSINES_CODE,
						_CORRUPTED_REGISTER, MESSAGE);
			}
			// The result is stored only when every sending succeeded.
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			// Each catch maps one exception type to a bundle key and its message; the original
			// exception is passed to the converter as well.
			String KEY = "InvalidXMLFormat";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (SQLException e) {
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			String KEY = "CorruptedRegister";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			String KEY = "InvalidXMLFormat";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidValueFormatException e) {
			String KEY = "InvalidRequestXMLFormat";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			String KEY = "MissingMandatoryFieldInRequestXML";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * Reads the sending by its id and returns false when no row is found; otherwise it returns the
	 * result of the row update. Only a found row adds an entry to the result list.
	 */
	private boolean updateReportSending(
			ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio informeEnvio,
			ICenBdiReportCreateUpdateSendingResult.ResultList resultList,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, GcgcCorruptedRegisterException,
			SQLException, InvalidResult {
		CenbdtInformeEnvio cenBdtInformeEnvio = null;
		boolean booResult = false;
		cenBdtInformeEnvio = CenbdtInformeEnvio.read(object.getConnection(),
				informeEnvio.getIdEnvio());
		if (cenBdtInformeEnvio != null) {
			setFields(informeEnvio, cenBdtInformeEnvio, object);
			// Takes the optimist lock from the request rather than keeping the one read from the
			// stored row.
			cenBdtInformeEnvio.setOptimistLock(informeEnvio.getOptimistLock());
			// Offsets are updated before the sending itself; their update results do not affect
			// the returned value.
			updateOffsets(informeEnvio, cenBdtInformeEnvio, object);
			booResult = cenBdtInformeEnvio.update(object.getConnection());
			ICenBdiReportCreateUpdateSendingResult.ResultList.InformeEnvio informeEnvioOut = new ICenBdiReportCreateUpdateSendingResult.ResultList.InformeEnvio();
			// The id and lock reported back are read from the record after update(), so they
			// reflect whatever that call left in it.
			informeEnvioOut.setIdEnvio(new Long(cenBdtInformeEnvio.getIdEnvio()));
			informeEnvioOut.setOptimistLock(new Long(cenBdtInformeEnvio.getOptimistLock()));
			resultList.addInformeEnvio(informeEnvioOut);
		}
		return booResult;
	}

	/**
	 * Creates a new sending with a fresh id and optimist lock 1, inserts its three offsets first
	 * and then the sending. It adds the id and lock to the result list whatever the insert
	 * returned, and returns the insert result.
	 */
	private boolean insertReportSending(
			ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio informeEnvio,
			ICenBdiReportCreateUpdateSendingResult.ResultList resultList,
			ExecuteObject object) throws InvalidRequest,
			SQLException, CenBusinessRuleException, InvalidResult {

		boolean booResult = false;
		CenbdtInformeEnvio cenBdtInformeEnvio = null;

		cenBdtInformeEnvio = new CenbdtInformeEnvio();
		cenBdtInformeEnvio.newId(object.getConnection());
		setFields(informeEnvio, cenBdtInformeEnvio, object);
		cenBdtInformeEnvio.setOptimistLock(1);
		// Offsets must be inserted before the sending, since insertOffsets stores their generated
		// ids in the sending record.
		insertOffsets(informeEnvio, cenBdtInformeEnvio, object);
		booResult = cenBdtInformeEnvio.insert(object.getConnection());
		ICenBdiReportCreateUpdateSendingResult.ResultList.InformeEnvio informeEnvioOut = new ICenBdiReportCreateUpdateSendingResult.ResultList.InformeEnvio();
		informeEnvioOut.setIdEnvio(new Long(cenBdtInformeEnvio.getIdEnvio()));
		informeEnvioOut.setOptimistLock(new Long(cenBdtInformeEnvio.getOptimistLock()));
		resultList.addInformeEnvio(informeEnvioOut);
		return booResult;
	}

	/**
	 * Copies the shared fields from the request into the record and stamps it with the current
	 * date and the session user id turned into text. Both reference dates and NPeriodicidad must
	 * be present, as they are dereferenced directly.
	 */
	private static void setFields(
			ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio informeEnvio,
			CenbdtInformeEnvio cenBdtInformeEnvio, ExecuteObject object)
			throws InvalidRequest, SQLException, CenBusinessRuleException {
		// Builds a java.sql.Date from the current time in milliseconds.
		cenBdtInformeEnvio.setFecHorActExtended(new Date(new java.util.Date()
				.getTime()));
		cenBdtInformeEnvio
				.setCodUsuarioAct(object.getSession().getUser().getId()
						+ "");
		cenBdtInformeEnvio.setActivo(informeEnvio.getActivo());
		cenBdtInformeEnvio.setFecReferenciaTs(new Timestamp(informeEnvio
				.getFecReferencia().getTime()));
		cenBdtInformeEnvio.setFecGeneracionTs(new Timestamp(informeEnvio
				.getFecUltGeneracion().getTime()));
		cenBdtInformeEnvio
				.setIdGrupoCorreo(informeEnvio.getIdGrupoCorreo());
		cenBdtInformeEnvio.setIdInformeConf(informeEnvio.getIdInformeConf());
		cenBdtInformeEnvio.setNPeriodicidad(informeEnvio.getNPeriodicidad()
				.longValue());
		cenBdtInformeEnvio.setPeriodicidad(informeEnvio.getPeriodicidad());
		cenBdtInformeEnvio.setPeriodicidadDesde(informeEnvio
				.getPeriodicidadDesde());
		cenBdtInformeEnvio.setPeriodicidadHasta(informeEnvio
				.getPeriodicidadHasta());
	}

	/**
	 * Loads the initial, from and to offsets by the ids stored in the sending and overwrites each
	 * row that is found with the request values. An id with no stored row is skipped.
	 */
	private void updateOffsets(
			ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio informeEnvio,
			CenbdtInformeEnvio cenBdtInformeEnvio, ExecuteObject object)
			throws GcgcCorruptedRegisterException, SQLException,
			InvalidRequest, SQLException, CenBusinessRuleException {
		CenbdtInformeDesfase cenBdtDesfaseInicial = CenbdtInformeDesfase
				.read(object.getConnection(), cenBdtInformeEnvio
						.getIdDesfaseInicial());
		if (cenBdtDesfaseInicial != null) {
			updateOneOffset(new Offset(informeEnvio.getDesfaseInicial()
					.getNAno(), informeEnvio.getDesfaseInicial().getNMes(),
					informeEnvio.getDesfaseInicial().getNDia(), informeEnvio
							.getDesfaseInicial().getNHora()),
					cenBdtDesfaseInicial, object);
		}
		CenbdtInformeDesfase cenBdtDesfaseDesde = CenbdtInformeDesfase.read(
				object.getConnection(), cenBdtInformeEnvio
						.getIdDesfaseDesde());
		if (cenBdtDesfaseDesde != null) {
			updateOneOffset(new Offset(informeEnvio.getDesfaseDesde()
					.getNAno(), informeEnvio.getDesfaseDesde().getNMes(),
					informeEnvio.getDesfaseDesde().getNDia(), informeEnvio
							.getDesfaseDesde().getNHora()),
					cenBdtDesfaseDesde, object);
		}
		CenbdtInformeDesfase cenBdtDesfaseHasta = CenbdtInformeDesfase.read(
				object.getConnection(), cenBdtInformeEnvio
						.getIdDesfaseHasta());
		if (cenBdtDesfaseHasta != null) {
			updateOneOffset(new Offset(informeEnvio.getDesfaseHasta()
					.getNAno(), informeEnvio.getDesfaseHasta().getNMes(),
					informeEnvio.getDesfaseHasta().getNDia(), informeEnvio
							.getDesfaseHasta().getNHora()),
					cenBdtDesfaseHasta, object);
		}
	}

	/**
	 * Inserts the initial, from and to offsets in that order, then stores the three generated ids
	 * in the sending record. The record itself is not written here.
	 */
	private void insertOffsets(
			ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio informeEnvio,
			CenbdtInformeEnvio cenBdtInformeEnvio, ExecuteObject object)
			throws SQLException, InvalidRequest, SQLException,
			CenBusinessRuleException {
		ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio.DesfaseInicial desfaseInicial = informeEnvio.getDesfaseInicial();
		Offset initialOffset = new Offset(desfaseInicial.getNAno(),
				desfaseInicial.getNMes(), desfaseInicial.getNDia(),
				desfaseInicial.getNHora());
		long IdInitialOffset = insertOneOffset(initialOffset, object);
		ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio.DesfaseDesde desfaseDesde = informeEnvio.getDesfaseDesde();
		Offset fromOffset = new Offset(desfaseDesde.getNAno(), desfaseDesde
				.getNMes(), desfaseDesde.getNDia(), desfaseDesde.getNHora());
		long IdFromOffset = insertOneOffset(fromOffset, object);
		ICenBdiReportCreateUpdateSendingRequest.InformeEnvioList.InformeEnvio.DesfaseHasta desfaseHasta = informeEnvio.getDesfaseHasta();
		Offset toOffset = new Offset(desfaseHasta.getNAno(), desfaseHasta
				.getNMes(), desfaseHasta.getNDia(), desfaseHasta.getNHora());
		long IdToOffset = insertOneOffset(toOffset, object);
		cenBdtInformeEnvio.setIdDesfaseInicial(IdInitialOffset);
		cenBdtInformeEnvio.setIdDesfaseDesde(IdFromOffset);
		cenBdtInformeEnvio.setIdDesfaseHasta(IdToOffset);
	}

	/**
	 * Inserts one offset row under a fresh id with optimist lock 1, the current date and the
	 * session user, and returns the id assigned by newId.
	 */
	private static long insertOneOffset(Offset offset, ExecuteObject object)
			throws CenBusinessRuleException, SQLException {
		CenbdtInformeDesfase cenBdtInformeDesfase = null;
		cenBdtInformeDesfase = new CenbdtInformeDesfase();
		cenBdtInformeDesfase.newId(object.getConnection());
		cenBdtInformeDesfase.setNAno(offset.getYear());
		cenBdtInformeDesfase.setNMes(offset.getMonth());
		cenBdtInformeDesfase.setNDia(offset.getDay());
		cenBdtInformeDesfase.setNHora(offset.getHour());
		cenBdtInformeDesfase.setCodUsuarioAct(object.getSession()
				.getUser().getId()
				+ "");
		cenBdtInformeDesfase.setFecHorActExtended(new Date(
				new java.util.Date().getTime()));
		cenBdtInformeDesfase.setOptimistLock(1);
		cenBdtInformeDesfase.insert(object.getConnection());
		return cenBdtInformeDesfase.getIdDesfase();
	}

	/**
	 * Overwrites the four offset parts and the audit fields on an already loaded row and returns
	 * the result of its update.
	 */
	private static boolean updateOneOffset(Offset offset,
			CenbdtInformeDesfase cenBdtInformeDesfase, ExecuteObject object)
			throws CenBusinessRuleException, GcgcCorruptedRegisterException,
			SQLException {
		cenBdtInformeDesfase.setNAno(offset.getYear());
		cenBdtInformeDesfase.setNMes(offset.getMonth());
		cenBdtInformeDesfase.setNDia(offset.getDay());
		cenBdtInformeDesfase.setNHora(offset.getHour());
		cenBdtInformeDesfase.setCodUsuarioAct(object.getSession()
				.getUser().getId()
				+ "");
		cenBdtInformeDesfase.setFecHorActExtended(new Date(
				new java.util.Date().getTime()));
		cenBdtInformeDesfase.setOptimistLock(cenBdtInformeDesfase
				.getOptimistLock());
		return cenBdtInformeDesfase.update(object.getConnection());
	}

	@Override
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// Returns the result stored after a committed run, or whatever the ExecuteObject holds if
		// executeBusinessImpl failed before storing it.
		Result result = (Result) object.getBusinessObject();
		return result;
	}

	/**
	 * Carries the four offset parts from the request to the persistence helpers. The getters unbox
	 * the Integer fields, so a part missing in the request fails with NullPointerException when it
	 * is read.
	 */
	private class Offset {
		Integer _year;
		Integer _month;
		Integer _day;
		Integer _hour;

		public Offset(Integer NYear, Integer NMonth, Integer NDay,
				Integer NHour) {
			_year = NYear;
			_month = NMonth;
			_day = NDay;
			_hour = NHour;
		}

		public int getYear() {
			return _year.intValue();
		}

		public int getMonth() {
			return _month.intValue();
		}

		public int getDay() {
			return _day.intValue();
		}

		public int getHour() {
			return _hour.intValue();
		}
	}
}
