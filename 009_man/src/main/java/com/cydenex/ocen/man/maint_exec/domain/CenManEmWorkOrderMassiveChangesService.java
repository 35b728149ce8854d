package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderMassiveChangesResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMassiveChangesRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMassiveChangesResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class CenManEmWorkOrderMassiveChangesService
 */

public class CenManEmWorkOrderMassiveChangesService extends CenManTraceService {

	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Default constructor
	 *
	 */
	public CenManEmWorkOrderMassiveChangesService() {

	}

	/**
	 * Process method: applies the massive changes of dates and states to the
	 * work orders contained in the request
	 *
	 * @param request
	 *            The request
	 * @return The result
	 * @exception InvalidResult
	 *                If any result attribute is not correctly set
	 * @exception InvalidRequest
	 *                If any request attribute is not correctly set
	 * @exception SQLException
	 *                If any SQLException happens
	 * @exception MissingMandatoryFieldException
	 *                About mandatory field missing
	 * @exception InvalidValueFormatException
	 *                About the value format for a field
	 * @exception BusinessRuleException
	 *                If any business rules are violated
	 * @exception GcgcCorruptedRegisterException
	 *                If a corrupted register is read
	 * @exception GcqsQuerySystemException
	 *                If any system failure happens when executing gcqs queries
	 */

	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException,
			SQLException, InvalidRequest, InvalidResult,
			GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {

		Connection conn = null;
		List lstOts = new ArrayList();

		// Request y Result
		ICenManEmWorkOrderMassiveChangesRequest rqWOMasChanges = null;
		ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges.CenManWorkOrder rsCenManWorkOrder = new ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges.CenManWorkOrder();
		ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges rsMasChgWO = new ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges();
		ICenManEmWorkOrderMassiveChangesRequest.CenManEmWorkOrderMassiveChanges.CenManWorkOrder rqCenManWorkOrder = null;
		CenManEmWorkOrderMassiveChangesResultDOMImpl result = new CenManEmWorkOrderMassiveChangesResultDOMImpl();
		result.setUser(request.getUser());
		rqWOMasChanges = (ICenManEmWorkOrderMassiveChangesRequest) request;
		rqWOMasChanges.validateMandatoryFields();

		ResourceBundle resourceBundle = null;

		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
				request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		// The connection is taken before the try, so a failure here never reaches the finally
		// block.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		try {
			// Autocommit is off so that all changes from the loop stay uncommitted until the
			// single commit below.
			conn.setAutoCommit(false);

			// Se obtiene el número de OT's que hay en la Request
			int inumOts = rqWOMasChanges.getCenManEmWorkOrderMassiveChanges().getCenManWorkOrderCount();
			String strCodResponsable = String.valueOf(request.getUser().getId());
			// The trace parameter is read once per request and applies to every OT in it.
			String strParameterValue = CenManMethodShared.readGeneralParameter(CenManShared.getManChangeLogInOt(), conn, resourceBundle);

			for (int iCount = 0; iCount < inumOts; iCount++) {
				rqCenManWorkOrder = rqWOMasChanges.getCenManEmWorkOrderMassiveChanges().getCenManWorkOrder(iCount);

				Long loIdOt = rqCenManWorkOrder.getIdOt();
				Date dFecPrInicioTs = rqCenManWorkOrder.getFecPrevInicioTs();
				Date dFecPrFinalTs = rqCenManWorkOrder.getFecPrevFinalTs();
				Date dFecRealInicioTs = rqCenManWorkOrder.getFecRealInicioTs();
				Date dFecRealFinalTs = rqCenManWorkOrder.getFecRealFinalTs();

				// Estado inicial
				String strInitialState = "";

				// Estado Final
				String strFinalState = "";

				CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, loIdOt);
				// The state is captured here, before changeStatusOt runs, because the trace
				// condition and the revision check compare it with the new state.
				strInitialState = pOt.getCodEstado();

				java.sql.Savepoint svpOt = conn.setSavepoint();
				Long loProcessResult = checkVerifications(loIdOt, dFecPrInicioTs,
						dFecPrFinalTs, dFecRealInicioTs, dFecRealFinalTs, request, conn, resourceBundle);

				if (loProcessResult > 0) {

					try {

						strFinalState = changeStatusOt(loIdOt, dFecPrInicioTs,
								dFecPrFinalTs, dFecRealInicioTs, dFecRealFinalTs, conn, resourceBundle);

						//Comprobación de las revisiones a las que pertenecen las OT.

						if (pOt.isNullIdRevision() == false){
							
							Long loIdRevision = pOt.getIdRevision();
							try {
								/* Cambio en la OT que tiene que actualizar la revisión asociada. */
								Long loIdPadreRev = pOt.getIdPadreRev();
								String strCodSerEjec = pOt.getCodServEjec();
								CenManEmWorkOrderHelper.compruebaRevisiones(loIdRevision, loIdPadreRev, strCodSerEjec, strInitialState, strFinalState, dFecPrInicioTs,
										dFecPrFinalTs, dFecRealInicioTs,dFecRealFinalTs, request, resourceBundle, conn);										
							} catch (CenBusinessRuleException cbrException) {
								// A failed revision check marks the OT with result 0 but does not
								// stop the OT update below.
								loProcessResult = 0L;
							} catch (BusinessRuleException brException) {
								loProcessResult = 0L;
							}
						}

						pOt.setCodEstado(strFinalState);

						// A date missing from the request clears the stored column. It does not
						// keep the previous value.
						if (dFecPrInicioTs == null) {
							pOt.setNullFecPrevInicioTs();
						} else {
							pOt.setFecPrevInicioTs(new java.sql.Timestamp(dFecPrInicioTs.getTime()));
						}

						if (dFecPrFinalTs == null) {
							pOt.setNullFecPrevFinalTs();
						} else {
							pOt.setFecPrevFinalTs(new java.sql.Timestamp(dFecPrFinalTs.getTime()));
						}

						if (dFecRealInicioTs == null) {
							pOt.setNullFecRealInicioTs();
						} else {
							pOt.setFecRealInicioTs(new java.sql.Timestamp(dFecRealInicioTs.getTime()));
						}

						if (dFecRealFinalTs == null) {
							pOt.setNullFecRealFinalTs();
						} else {
							pOt.setFecRealFinalTs(new java.sql.Timestamp(dFecRealFinalTs.getTime()));
						}

						pOt.setFlgTipoImpresion(true);
						pOt.update(conn);
						CenManEmWorkOrderHelper.insertLogBook(pOt, request, conn);
						Log.getInstance().info("Añadiendo datos a SEOS para ot = " +
								pOt.getIdOt() + " Estado:" +  pOt.getCodEstado());
						// Only OTs that reached update are collected here, and only they are
						// passed on after the commit.
						lstOts.add(pOt);

					} catch (BusinessRuleException exception) {
						// This OT's writes are undone back to the savepoint taken before it.
						conn.rollback(svpOt);
						pOt.setCodEstado(strInitialState);
						strFinalState = strInitialState;
						loProcessResult = 0L;
					}

				}

				/*
				 * Sólo se trazarán las Ot's cuando el parámetro general de
				 * cambios indique trazar cualquier cambio, o trazar cambios de
				 * estado y el estado inicial sea diferente del final de la OT.
				 */
				if (strParameterValue.equals(CenManShared.getResponsableAnyChangeValue())
						|| (strParameterValue.equals(CenManShared.getResponsableStateChangeValue()) && (!strInitialState
								.equals(strFinalState)))) {

					// Se compone el bean para la tabla.
					CenmanEmOtEstados pOtEstados = new CenmanEmOtEstados();
					pOtEstados.newId(conn);
					// The trace row is stamped with the current time, not with the dates from the
					// request.
					pOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
					pOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
					pOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
					pOtEstados.setUpdateProgram(this.getClass().getName());
					pOtEstados.setIdOt(pOt.getIdOt());
					pOtEstados.setCodMotivo(pOt.getCodMotivo());
					pOtEstados.setCodEstado(pOt.getCodEstado());
					pOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
					pOtEstados.setCodResponsable(strCodResponsable);

					// Inserción en tabla
					pOtEstados.insert(conn);
				}

				// The result gets one entry per OT in the request, in request order, whether or
				// not the OT was updated.
				rsCenManWorkOrder = new ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges.CenManWorkOrder();
				rsCenManWorkOrder.setIdOt(loIdOt);
				rsCenManWorkOrder.setProcessResult(loProcessResult);

				rsMasChgWO.addCenManWorkOrder(rsCenManWorkOrder);
			}

			// Commit happens only after every OT in the request has been handled, so the OT, order
			// and trace writes for the whole request become durable together. SEOS and Aware are
			// sent data only after the commit and only for the OTs that were updated.
			conn.commit();
			
			// Send data to SEOS Integration 		
			CenManEmIntSeosHelper.sendSeosData(lstOts,request,conn);
			
			CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
			aware.sendWorkOrderStatus(lstOts);
			
			result.setCenManEmWorkOrderMassiveChanges(rsMasChgWO);

			return result;

		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;

		} finally {
			// This rollback runs on every path, including after a successful commit, and then
			// discards only what was left uncommitted on the connection before it returns to the
			// pool.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	}

	/**
	 * Método para realizar todas las comprobaciones pertinentes. Actualiza las
	 * fechas del pedido asociado a la OT, si lo hay, y comprueba que las
	 * fechas de todas las tareas de la OT estén dentro de las fechas de la OT.
	 * Cuando esté todo correcto, se podrá cambiar el estado de la OT.
	 *
	 * @param loIdOt
	 * @param dateFecPrevInicio
	 * @param dateFecPrevFinal
	 * @param dateFecRealInicio
	 * @param dateFecRealFinal
	 * @param request
	 *            CenManEmWorkOrderRequest request Request
	 * @param conn
	 *            Connection
	 * @param resourceBundle
	 *            ResourceBundle
	 * @return Long loResult
	 * @throws SQLException
	 */

	public Long checkVerifications(Long loIdOt, Date dateFecPrevInicio,
			Date dateFecPrevFinal, Date dateFecRealInicio, Date dateFecRealFinal,
			Request request, Connection conn, ResourceBundle resourceBundle) throws SQLException, InvalidRequest,
			GcgcCorruptedRegisterException, GcqsQuerySystemException, CenBusinessRuleException {

		// The result starts at 1 and can only drop to 0. Every task is checked with no early exit,
		// so one failing task is enough.
		Long loResult = 1L;

		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, loIdOt);
		
		// Se trata el pedido si lo hay
		if (!pOt.isNullIdPedido()) {
			CenmanPedido pCenmanPedido = CenmanPedido.read(conn, pOt.getIdPedido());
			Date fPrInicioPedido = pCenmanPedido.getFecPrevInicio();
			Date fPrevFinalPedido = pCenmanPedido.getFecPrevFinal();
			Date fRealIniPed = pCenmanPedido.getFecRealInicio();
			Date fRealFinPed = pCenmanPedido.getFecRealFinal();

			// The order's planned range only widens to cover the OT. With an order start of 10 Mar
			// and an OT start of 5 Mar, the order start becomes 5 Mar, while 12 Mar leaves it
			// unchanged. A null on either side clears the order's date.
			if ((fPrInicioPedido == null) || (dateFecPrevInicio == null) || dateFecPrevInicio.before(fPrInicioPedido)) {

				if ((fPrInicioPedido == null) || (dateFecPrevInicio == null)) {
					pCenmanPedido.setNullFecPrevInicio();
				} else {

					pCenmanPedido.setFecPrevInicio(new java.sql.Date(dateFecPrevInicio.getTime()));
				}
			}

			if ((fPrevFinalPedido == null) || (dateFecPrevFinal == null) || (dateFecPrevFinal.after(fPrevFinalPedido))) {

				if ((fPrevFinalPedido == null) || (dateFecPrevFinal == null)) {
					pCenmanPedido.setNullFecPrevFinal();

				} else {
					pCenmanPedido.setFecPrevFinal(new java.sql.Date(dateFecPrevFinal.getTime()));
				}
			}

			// Real dates differ from planned ones: a null OT real date leaves the order's value as
			// it is, and a null order date takes the OT's real date.
			if ((fRealIniPed == null) || ((dateFecRealInicio != null) && (dateFecRealInicio.before(fRealIniPed)))) {

				if (dateFecRealInicio == null) {
					pCenmanPedido.setNullFecRealInicio();
				} else {
					pCenmanPedido.setFecRealInicio(new java.sql.Date(dateFecRealInicio
							.getTime()));
				}
			}

			if ((fRealFinPed == null) || ((dateFecRealFinal != null) && (dateFecRealFinal.after(fRealFinPed)))) {
				if (dateFecRealFinal == null) {
					pCenmanPedido.setNullFecRealFinal();
				} else {
					pCenmanPedido.setFecRealFinal(new java.sql.Date(dateFecRealFinal.getTime()));
				}
			}

			// The order is written even when nothing changed and even when the task checks below
			// return 0. That write is committed with the rest of the batch.
			pCenmanPedido.update(conn);
		}

		// Se obtienen las tareas de la OT
		List vecTask = CenmanEmOtTareas.search(conn, "id_ot=" + pOt.getIdOt(), "num_tarea");

		if (!vecTask.isEmpty()) {

			Date dateFPITarea = null;
			Date dateFPFTarea = null;
			Date dateFRITarea = null;
			Date dateFRFTarea = null;

			for (int iCount = 0; iCount < vecTask.size(); iCount++) {
				CenmanEmOtTareas pCenmanEmOtTareas = (CenmanEmOtTareas) vecTask.get(iCount);

				dateFPITarea = pCenmanEmOtTareas.getFecPrevInicioTs();
				dateFPFTarea = pCenmanEmOtTareas.getFecPrevFinalTs();
				dateFRITarea = pCenmanEmOtTareas.getFecRealInicioTs();
				dateFRFTarea = pCenmanEmOtTareas.getFecRealFinalTs();

				// Each task date must lie inside the OT range, ends included. With an OT planned
				// range 1–10, a task date of 10 passes (compareTo gives 0) and 11 fails. A null on
				// either side also fails, so an OT with tasks passes only when all four OT dates
				// and all four dates of every task are set.
				if ((dateFecPrevInicio == null) || (dateFecPrevFinal == null) ||
						(dateFPITarea == null) ||
						(dateFPITarea.compareTo(dateFecPrevFinal)) > 0 ||
						(dateFPITarea.compareTo(dateFecPrevInicio)) < 0) {
					loResult = 0L;
				}

				if ((dateFPFTarea == null) ||
						(dateFecPrevInicio == null) ||
						(dateFecPrevFinal == null) ||
						(dateFPFTarea.compareTo(dateFecPrevFinal)) > 0 ||
						(dateFPFTarea.compareTo(dateFecPrevInicio)) < 0) {
					loResult = 0L;
				}

				if ((dateFecRealInicio == null) ||
						(dateFecRealFinal == null) ||
						(dateFRITarea == null) ||
						(dateFRITarea.compareTo(dateFecRealFinal)) > 0 ||
						(dateFRITarea.compareTo(dateFecRealInicio)) < 0) {
					loResult = 0L;
				}

				if ((dateFRFTarea == null) ||
						(dateFecRealInicio == null) ||
						(dateFecRealFinal == null) ||
						(dateFRFTarea.compareTo(dateFecRealFinal)) > 0 ||
						(dateFRFTarea.compareTo(dateFecRealInicio)) < 0) {
					loResult = 0L;
				}
			}
		}

		return loResult;
	}

	/**
	 * Método para el cambio de estado de la OT.
	 * @param loIdOt
	 * @param dFecPrIniTs
	 * @param dFecPrFinTs
	 * @param dFecRealIniTs
	 * @param dFecRealFinTs
	 * @param conn
	 * @param resourceBundle
	 * @return String strfinalState
	 * @throws BusinessRuleException
	 * @throws SQLException
	 *
	 */
	public String changeStatusOt(Long loIdOt, Date dFecPrIniTs, Date dFecPrFinTs,
			Date dFecRealIniTs, Date dFecRealFinTs, Connection conn, ResourceBundle resourceBundle)
	throws BusinessRuleException, SQLException {

		// The OT is read again here, so the caller's copy is not used to decide the state.
		CenmanEmOrdenTrabajo pOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

		String strInitialState = pOrdenTrabajo.getCodEstado();
		String strfinalState = "";
		String strCodServEjec = pOrdenTrabajo.getCodServEjec();
		String strCodCondOp = pOrdenTrabajo.getCodCondicOp();

		/*
		 * Comprobación Estado Inicial Actual: SOLICITADA
		 */
		if (strInitialState.equals(CenManShared.getManOtEstadoSolic())) {
			// Requested is the default when no other combination of dates applies.
			strfinalState = strInitialState;

			if ((dFecRealIniTs != null) && (dFecRealFinTs != null)) {
				strfinalState = CenManShared.getManOtEstadoReali();
			}

			if ((dFecRealIniTs != null) && (dFecRealFinTs == null)) {
				strfinalState = CenManShared.getManOtEstadoEjec();
			}

			// Without real dates, a planned start alone is enough to move a requested OT to
			// planned.
			if ((dFecRealIniTs == null) && (dFecRealFinTs == null) && (dFecPrIniTs != null)) {
				strfinalState = CenManShared.getManOtEstadoPlanif();
			}

			if ((dFecRealIniTs == null) && (dFecRealFinTs == null)
					&& (dFecPrIniTs == null) && (dFecPrFinTs == null)) {
				strfinalState = strInitialState;
			}
		}

		/*
		 * Comprobación Estado Inicial Actual: PLANIFICADA
		 */
		if (strInitialState.equals(CenManShared.getManOtEstadoPlanif())) {

			// Once planned, an OT cannot lose its planned start. The exception leaves the OT
			// unchanged.
			if (dFecPrIniTs == null) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecIniPrevNula"), -100L);
			}

			// Planned is the default. A real end without a real start keeps the OT planned.
			strfinalState = CenManShared.getManOtEstadoPlanif();

			if ((dFecRealIniTs != null) && (dFecRealFinTs != null)) {
				strfinalState = CenManShared.getManOtEstadoReali();
			}

			if ((dFecRealIniTs != null) && (dFecRealFinTs == null)) {
				strfinalState = CenManShared.getManOtEstadoEjec();
			}
		}

		/*
		 * Comprobación Estado Inicial Actual: EN EJECUCIÓN
		 */
		if (strInitialState.equals(CenManShared.getManOtEstadoEjec())) {

			// An OT in execution must keep its real start. Adding a real end moves it to done.
			if (dFecRealIniTs == null) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecIniRealNula"), -100L);
			}

			strfinalState = CenManShared.getManOtEstadoEjec();

			if (dFecRealFinTs != null) {
				strfinalState = CenManShared.getManOtEstadoReali();
			}
		}

		/*
		 * Comprobación Estado Inicial Actual: REALIZADA o CERRADA
		 */
		if (strInitialState.equals(CenManShared.getManOtEstadoReali())
				|| (strInitialState.equals(CenManShared.getManOtEstadoCerr()))) {

			// Done and closed OTs never change state here, but both real dates are still required.
			if ((dFecRealIniTs == null) || (dFecRealFinTs == null)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecRealesNulas"), -100L);
			}

			strfinalState = strInitialState;
		}

		/* Verificación del servicio ejecutor y condición operativa */
		if (strfinalState.equals(CenManShared.getManOtEstadoPlanif())
				|| strfinalState.equals(CenManShared.getManOtEstadoEjec())
				|| strfinalState.equals(CenManShared.getManOtEstadoReali())
				|| strfinalState.equals(CenManShared.getManOtEstadoCerr())) {
			if (strCodServEjec == null) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFaltaServicioEjecutor"), -100L);
			}

			if (strCodCondOp == null) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFaltaCondicionOperacion"), -100L);
			}
		}

		return strfinalState;
	}
}
