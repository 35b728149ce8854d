package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Modifies a work order and its tasks, elements and stops. The helpers read pCenmanEmOrdenTrabajo
 * and the four order dates from these fields, so those must be set before any helper runs. A null
 * order date skips every check that compares against it.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {

    private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    private Timestamp dateFecPrevInicioTs = null;
    private Timestamp dateFecPrevFinalTs = null;
    private Timestamp dateFecRealInicioTs = null;
    private Timestamp dateFecRealFinalTs = null;

	/**
	 * Builds one task record per task in the request, in request order, and returns them without
	 * inserting or updating anything. The first date rule a task breaks throws
	 * BusinessRuleException, so no array is returned.
	 */
	private CenmanEmOtTareas[] cargaDatosTareas(
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal, Connection conn,
			ResourceBundle resourceBundle, Request request)
			throws InvalidRequest, BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		int i;
		String strDesTarea = null;
		String strDesTareaX = null;
		String strFecha = null;
		Timestamp dateFecPrevInicioTsTareas = null;
		Timestamp dateFecPrevFinalTsTareas = null;
		Timestamp dateFecRealInicioTsTareas = null;
		Timestamp dateFecRealFinalTsTareas = null;
		Long loFlgPreferenteTareas = null;
		Long loIdTarea = null;
		int intNumeroDeTareas = 0;
		CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
		CenmanEmOtTareas pCenmanEmOtTareas = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas cenmanEmOtTareas = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas.Tarea tarea = null;
		/* Tareas */
		cenmanEmOtTareas = cenmanEmOrdenTrabajoModifyGlobal.getOTTareas();
		intNumeroDeTareas = cenmanEmOtTareas.getTareaCount();
		pCenmanEmOtTareasArray = new CenmanEmOtTareas[intNumeroDeTareas];

		for (i = 0; i < intNumeroDeTareas; i++) {

			tarea = cenmanEmOtTareas.getTarea(i);
			loIdTarea = tarea.getIdTarea();
			strDesTarea = tarea.getDesTarea();
			strDesTareaX = tarea.getDesTareaX();
			// These are reset on every pass so that a date from the previous task never stays in
			// effect for a task that does not send it.
			dateFecPrevInicioTsTareas = null;
			dateFecPrevFinalTsTareas = null;
			dateFecRealInicioTsTareas = null;
			dateFecRealFinalTsTareas = null;

			// A ParseException leaves the failing date null, and also every later date in this
			// block for the same task. The checks below then skip those dates, and they are stored
			// as null.
			try {
				if (tarea.getFecPrevInicioTs() != null) {
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(tarea.getFecPrevInicioTs(), request.getUser().getId());
					dateFecPrevInicioTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecPrevFinalTs() != null) {
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(tarea.getFecPrevFinalTs(), request.getUser().getId());
					dateFecPrevFinalTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecRealInicioTs() != null) {
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(tarea.getFecRealInicioTs(), request.getUser().getId());
					dateFecRealInicioTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecRealFinalTs() != null) {
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(tarea.getFecRealFinalTs(), request.getUser().getId());
					dateFecRealFinalTsTareas = Timestamp.valueOf(strFecha);
				}
			} catch (ParseException e) {
				Log.getInstance().info("Error: " + e.getMessage());
			}
			
			loFlgPreferenteTareas = tarea.getFlgPreferente();

			// The planned-date rules use a strict before(), so equal start and end times are
			// accepted.
			if ((dateFecPrevInicioTsTareas != null)
					&& (dateFecPrevFinalTsTareas != null)
					&& (dateFecPrevFinalTsTareas
							.before(dateFecPrevInicioTsTareas))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecPrevTarea"), -100L);
			}
			// A task's planned start may not fall after the order's planned end. It also may not
			// fall before the order's planned start.
			if ((dateFecPrevInicioTsTareas != null)
					&& (dateFecPrevFinalTs != null)
					&& (dateFecPrevFinalTs
							.before(dateFecPrevInicioTsTareas))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecPrevTareaFin"), -100L);
			}
			if ((dateFecPrevInicioTsTareas != null)
					&& (dateFecPrevInicioTs != null)
					&& (dateFecPrevInicioTsTareas
							.before(dateFecPrevInicioTs))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecPrevTareaIni"), -100L);
			}
			if ((dateFecPrevFinalTsTareas != null)
					&& (dateFecPrevFinalTs != null)
					&& (dateFecPrevFinalTs
							.before(dateFecPrevFinalTsTareas))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecFPrevTareaFin"), -100L);
			}
			if ((dateFecPrevFinalTsTareas != null)
					&& (dateFecPrevInicioTs != null)
					&& (dateFecPrevFinalTsTareas
							.before(dateFecPrevInicioTs))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecIPrevTareaIni"), -100L);
			}
			// Real dates follow the same rule through compareTo: equal times pass, and only a
			// strictly earlier end is rejected.
			if ((dateFecRealFinalTsTareas != null)
					&& (dateFecRealInicioTsTareas != null)
					&& (dateFecRealFinalTsTareas
							.compareTo(dateFecRealInicioTsTareas) < 0)) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecRealInicioMen"), -100L);
			}
			if ((dateFecRealInicioTsTareas != null)
					&& (dateFecRealInicioTs != null)
					&& (dateFecRealInicioTsTareas
							.compareTo(dateFecRealInicioTs) < 0)) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecInicioTareaMenor"), -100L);
			}
			// A task's real end may not be later than the order's real end.
			if ((dateFecRealFinalTsTareas != null)
					&& (dateFecRealFinalTs != null)
					&& (dateFecRealFinalTsTareas
							.compareTo(dateFecRealFinalTs) > 0)) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecFinalTareaMenor"), -100L);
			}
			// Creo ficha para insertar datos de la tarea
			pCenmanEmOtTareas = new CenmanEmOtTareas();
			if (null == loIdTarea) {
				pCenmanEmOtTareas.setNullIdTarea();
			} else {
				// A task with an id is reloaded and then overwritten. The empty record created
				// above is only kept when the id is null.
				pCenmanEmOtTareas = CenmanEmOtTareas.read(conn, loIdTarea);
			}
			pCenmanEmOtTareas.setCreateDate(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmanEmOtTareas.setUpdateDate(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmanEmOtTareas.setUpdateUser(String.valueOf(request.getUser()
					.getId()));
			pCenmanEmOtTareas.setUpdateProgram(this.getClass().getName());
			pCenmanEmOtTareas.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				// Numero de tarea: numero de la OT * 100 + posicion de la tarea
				long principalCode = pCenmanEmOrdenTrabajo.getNumOt() * 100L;
				pCenmanEmOtTareas.setNumTarea(principalCode + i
						+ 1L);
			if (null == strDesTarea) {
				pCenmanEmOtTareas.setNullDesTarea();
			} else {
				pCenmanEmOtTareas.setDesTarea(strDesTarea);
			}
			if (null == strDesTareaX) {
				pCenmanEmOtTareas.setNullDesTareaX();
			} else {
				pCenmanEmOtTareas.setDesTareaX(strDesTareaX);
			}
			if (null == dateFecPrevInicioTsTareas) {
				pCenmanEmOtTareas.setNullFecPrevInicioTs();
			} else {
				pCenmanEmOtTareas.setFecPrevInicioTs(new Timestamp(
						dateFecPrevInicioTsTareas.getTime()));
			}
			if (null == dateFecRealInicioTsTareas) {
				pCenmanEmOtTareas.setNullFecRealInicioTs();
			} else {
				pCenmanEmOtTareas.setFecRealInicioTs(new Timestamp(
						dateFecRealInicioTsTareas.getTime()));
			}
			if (null == dateFecPrevFinalTsTareas) {
				pCenmanEmOtTareas.setNullFecPrevFinalTs();
			} else {
				pCenmanEmOtTareas.setFecPrevFinalTs(new Timestamp(
						dateFecPrevFinalTsTareas.getTime()));
			}
			if (null == dateFecRealFinalTsTareas) {
				pCenmanEmOtTareas.setNullFecRealFinalTs();
			} else {
				pCenmanEmOtTareas.setFecRealFinalTs(new Timestamp(
						dateFecRealFinalTsTareas.getTime()));
			}

			// Zero is stored as false and any other value as true.
			if (loFlgPreferenteTareas == null) {
				pCenmanEmOtTareas.setNullFlgPreferente();
			} else {
				if (loFlgPreferenteTareas == 0) {
					pCenmanEmOtTareas.setFlgPreferente(false);

				} else {
					pCenmanEmOtTareas.setFlgPreferente(true);
				}
			}

			pCenmanEmOtTareasArray[i] = pCenmanEmOtTareas;
		}
		return pCenmanEmOtTareasArray;
	}

	/**
	 * Replaces the order's elements with those in the request. The old rows are deleted here, but
	 * the new records are returned without being inserted.
	 */
	private CenmanEmOtElementos[] cargaDatosElementos(
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos, Long loIdAgrupacion, Connection conn,
			Request request) throws InvalidRequest, BusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {

		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;
		CenmanEmOtElementos pCenmanEmOtElementos = null;
		Vector vecElementos;
		int intCount;

		pCenmanEmOtElementos = null;
		/* Elementos */
		int intNElementos = cenmanEmOtElementos.getElementoCount();
		// Borro los elementos actuales
		if (intNElementos > 0) {
			vecElementos = CenmanEmOtElementos.search(conn, "id_ot="
					+ pCenmanEmOrdenTrabajo.getIdOt(), "");
			if (vecElementos != null && !vecElementos.isEmpty()) {
				for (intCount = 0; intCount < vecElementos.size(); intCount++) {
					pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
							.elementAt(intCount);
					if (!pCenmanEmOtElementos.isNullIdParada()) {
						pCenmanEmOtElementos.delete(conn);
					} else {
						pCenmanEmOtElementos.delete(conn);
					}
				}
			}
		}
		// Carga elementos
		CenmanEmOtElementos[] pCenmanEmOtElementosArray = null;
		pCenmanEmOtElementosArray = new CenmanEmOtElementos[intNElementos];

		for (int i = 0; i < intNElementos; i++) {
			elemento = cenmanEmOtElementos.getElemento(i);

			pCenmanEmOtElementos = new CenmanEmOtElementos();
			pCenmanEmOtElementos.newId(conn);
			pCenmanEmOtElementos.setCreateDate(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmanEmOtElementos.setUpdateDate(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmanEmOtElementos.setUpdateUser(String.valueOf(request.getUser()
					.getId()));
			pCenmanEmOtElementos.setUpdateProgram(this.getClass().getName());
			pCenmanEmOtElementos.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			pCenmanEmOtElementos.setIdSecuencialElementos(elemento
					.getIdSecuencialElementos());
			pCenmanEmOtElementos.setIdSecuencialInventario(elemento
					.getIdSecuencialInventario());

			// An empty report is stored as null, the same as a missing one.
			if ((elemento.getDesInforme() == null)
					|| (elemento.getDesInforme().equals(""))) {
				pCenmanEmOtElementos.setNullInforme();
			} else {
				pCenmanEmOtElementos.setInforme(elemento.getDesInforme());
			}

			// The order is 1-based and is set only when there is a grouping id. Otherwise the
			// field is left unset.
			if (loIdAgrupacion != null) {
				// El orden es el de creacion de los elementos
				pCenmanEmOtElementos.setNumOrden(i + 1);
			}

			pCenmanEmOtElementosArray[i] = pCenmanEmOtElementos;
		}
		return pCenmanEmOtElementosArray;
	}

	/**
	 * Deletes every stop link of the order and then creates links again from the request. A stop
	 * that is no longer sent is therefore unlinked, but its stop record is not deleted here.
	 */
	private void cargaDatosParadas(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas cenmanEmOtParadas, Connection conn, Request request)
			throws InvalidRequest, BusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {

		Long lonIdParada = null;
		Vector vListOtParadas = CenmanEmOtListaParadas.search(conn, "id_ot="
				+ pCenmanEmOrdenTrabajo.getIdOt(), null);
		CenmanEmOtListaParadas pOtParada = null;

		if (vListOtParadas != null) {
			for (int p = 0; p < vListOtParadas.size(); p++) {
				// When the deletion interface is active, it is launched for each stop before its
				// link is deleted, with the stop id under the IDPARADA label.
				if(CenManShared.getActivateInterfazOPEBorradoParadaOTs()){
					CenRqHeaderData rqHeaderData=null;
					ArrayList inputArguments=new ArrayList();
					ArrayList inputLabels=new ArrayList();
					pOtParada = (CenmanEmOtListaParadas)vListOtParadas.get(p);
					lonIdParada = pOtParada.getIdParada();
					inputArguments.add(lonIdParada);
					inputLabels.add("IDPARADA");
					rqHeaderData= new CenRqHeaderData(request, conn);
					CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCheckBorradoParadaOts(), inputArguments, inputLabels);
				}
				pOtParada = (CenmanEmOtListaParadas) vListOtParadas.get(p);
				pOtParada.delete(conn);
			}
		}

		for (int i = 0; i < cenmanEmOtParadas.getParadaCount(); i++) {
			lonIdParada = cargaDatosElementosParada(cenmanEmOtParadas
					.getParada(i), conn, request);
			// Zero means the entry had no element or no stop data, so no link is created for it.
			if (lonIdParada != null && lonIdParada != 0) {
				pOtParada = new CenmanEmOtListaParadas();
				pOtParada.newId(conn);
				pOtParada.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pOtParada.setIdParada(lonIdParada);
				pOtParada.setIdSecuencialElementos(cenmanEmOtParadas
						.getParada(i).getIdSecuencialElementos());
				pOtParada.setCreateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pOtParada.setUpdateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pOtParada.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtParada.setUpdateProgram(this.getClass().getName());
				pOtParada.insert(conn);
			}
		}
	}

	/**
	 * Creates or updates the stop for one request entry and returns its id. It returns 0 and
	 * writes nothing when the entry has no sequential element id, or has neither a true stop flag
	 * nor a stop date.
	 */
	private Long cargaDatosElementosParada(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas.Parada elemento, Connection conn,
			Request request)
			throws InvalidRequest, 
			SQLException,
			GcgcCorruptedRegisterException {

		CenmanEmOtParadas pCenmanEmOtParadas = null;
		Long lonReturn = (long) 0;
		boolean booInsert = false;
		String strFecha = null;

		// The flag counts only when it is TRUE. A null or false flag still creates a stop if
		// either date is present.
		if ((null != elemento.getIdSecuencialElementos())
				&& ((null != elemento.getFlgParada() && elemento.getFlgParada()) 
						|| (null != elemento.getFecParadaInicioTs())
						|| (null != elemento.getFecParadaFinTs()))) {

			// A null or non-positive id means a new stop. Any other id must already exist, because
			// it is read and then updated.
			if (elemento.getIdParada() != null && elemento.getIdParada() > 0) {
				pCenmanEmOtParadas = CenmanEmOtParadas.read(conn, elemento
						.getIdParada());
				pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
			} else {
				pCenmanEmOtParadas = new CenmanEmOtParadas();
				pCenmanEmOtParadas.newId(conn);
				pCenmanEmOtParadas.setCreateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				booInsert = true;
			}
			pCenmanEmOtParadas.setUpdateUser(String.valueOf(request.getUser()
					.getId()));
			pCenmanEmOtParadas.setUpdateProgram(this.getClass().getName());

			if (null == elemento.getFecParadaInicioTs()) {
				pCenmanEmOtParadas.setNullFecParadaInicioTs();
			} else {
				// If parsing fails, the field is left as it was. A stop that was read keeps its
				// stored start.
				try {
					if (elemento.getFecParadaInicioTs() != null) {
						strFecha = CenBdiTimeZoneHelper.getInstance()
								.convertToServerDate(
										elemento.getFecParadaInicioTs(),
										request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaInicioTs(Timestamp
								.valueOf(strFecha));
					}
				} catch (ParseException e) {
					Log.getInstance().info("Error:" + e.getMessage());
				}
			}
			if (null == elemento.getFecParadaFinTs()) {
				pCenmanEmOtParadas.setNullFecParadaFinTs();
			} else {
				try {
					if (elemento.getFecParadaFinTs() != null) {
						strFecha = CenBdiTimeZoneHelper.getInstance()
								.convertToServerDate(
										elemento.getFecParadaFinTs(),
										request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaFinTs(Timestamp
								.valueOf(strFecha));
					}
				} catch (ParseException e) {
					Log.getInstance().info("Error:" + e.getMessage());
				}
			}
			// Hours are computed from the values stored on the record, so a date whose parse
			// failed falls back to the record's previous value. The result is rounded half-up to
			// two decimals; for example, 2.3333 becomes 2.33.
			if (null != elemento.getFecParadaInicioTs()
					&& null != elemento.getFecParadaFinTs()) {
				BigDecimal bDHours = new BigDecimal(CenManDatesHelper
						.calculateNumberOfHours(pCenmanEmOtParadas
								.getFecParadaInicioTs(), pCenmanEmOtParadas
								.getFecParadaFinTs()));
				bDHours = bDHours.setScale(2, BigDecimal.ROUND_HALF_UP);
				pCenmanEmOtParadas.setHrsParada(bDHours.doubleValue());
			} else {
				pCenmanEmOtParadas.setNullHrsParada();
			}
			if (booInsert) {
				pCenmanEmOtParadas.insert(conn);
			} else {
				pCenmanEmOtParadas.update(conn);
			}
			lonReturn = pCenmanEmOtParadas.getIdParada();
		}
		return lonReturn;
	}
}
