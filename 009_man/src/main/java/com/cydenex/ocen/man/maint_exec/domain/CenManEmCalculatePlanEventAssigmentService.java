/*
 * Processes a batch of alarm cases for one element inside a single transaction. For each case in
 * the pending state, executeMaintenanceBusiness reads its assignment row and copies the request's
 * values onto it. It then calls updateGenCaso, which adds the case's occurrence count to the
 * running totals of active maintenance actions linked to the element's subtree, and updateAmCaso,
 * which stamps the next generation date on actions whose total has reached its threshold. Finally
 * it marks the case as calculated and saves it. Cases in any other state are skipped and left out
 * of the result, and all statements share one pooled connection that is committed once after the
 * loop.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAsignacionCaso;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAsCasoUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAsCasoUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAsCasoUpdateResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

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
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmCalculatePlanEventAssigmentService extends CenManTraceService
{

	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Runs two UPDATEs that add doCanOcurrencias to VAL_ACTUAL on generation-case rows. The first
	 * targets actions tied directly to an element, and the second targets actions tied to a
	 * grouping that holds such an element. nvl counts a null total as 0, so a null row receiving
	 * 2.5 occurrences becomes 2.5.
	 */
	private void updateGenCaso(Long loIdCaso, Double doCanOcurrencias, Long loIdSecuencialElementos,
							   Connection conn, Request request) throws BusinessRuleException, SQLException, InvalidRequest
	{
		// DEFINICION DE VARIABLES
		PreparedStatement prepStatement = null;
		ResultSet result = null;
		String strStat = null;
		long id;

		StringBuffer strBuff_element = new StringBuffer(1000);
		StringBuffer strBuff_agrupat = new StringBuffer(1000);
		
		// Update por elemento
		strBuff_element.append("UPDATE CENMAN_EM_AC_MTO_GEN_CASO SET VAL_ACTUAL = nvl(VAL_ACTUAL, 0) + ?,");
		strBuff_element.append("UPDATE_PROGRAM = ?, UPDATE_USER = ?, UPDATE_DATE = ?, OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ");
		strBuff_element.append("WHERE CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO IN ( ");
		strBuff_element.append("SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO, ");
		strBuff_element.append("CENMAN_EM_ASIGNACION_CASO, CENMAN_EM_AC_MTO_GEN_CASO, ");
		// The inline view starts at the given element and follows COD_FUNCIONAL to
		// COD_FUNCIONAL_PADRE downwards, so the element and all its descendants take part.
		strBuff_element.append("( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ");
		strBuff_element.append("ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA ");
		strBuff_element.append("WHERE ( CENMAN_EM_ASIGNACION_CASO.ID_CASO =  ? ) AND ( ");
		strBuff_element.append("CENMAN_EM_ASIGNACION_CASO.COD_ESTADO = ? ) AND ( ");
		strBuff_element.append("CENMAN_EM_ASIGNACION_CASO.COD_CASO =   CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AND ( ");
		strBuff_element.append("CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO =   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND ( ");
		strBuff_element.append("CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = ? ) AND ( ");
		strBuff_element.append("( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS IS NOT NULL AND  ");
		strBuff_element.append("   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS =   TABLA.ID_SECUENCIAL_ELEMENTOS ) ");
		strBuff_element.append("))");

		// Update por Agrupaciones
		strBuff_agrupat.append("UPDATE CENMAN_EM_AC_MTO_GEN_CASO SET VAL_ACTUAL = nvl(VAL_ACTUAL, 0) + ?,");
		strBuff_agrupat.append("UPDATE_PROGRAM = ?, UPDATE_USER = ?, UPDATE_DATE = ?, OPTIMIST_LOCK = OPTIMIST_LOCK + 1 ");
		strBuff_agrupat.append("WHERE CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO IN ( ");
		strBuff_agrupat.append("SELECT DISTINCT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO, ");
		strBuff_agrupat.append("CENMAN_EM_ASIGNACION_CASO, CENMAN_EM_AC_MTO_GEN_CASO, ");
		strBuff_agrupat.append("( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ");
		strBuff_agrupat.append("ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA ");
		strBuff_agrupat.append("WHERE ( CENMAN_EM_ASIGNACION_CASO.ID_CASO =  ? ) AND ( ");
		strBuff_agrupat.append("CENMAN_EM_ASIGNACION_CASO.COD_ESTADO = ? ) AND ( ");
		strBuff_agrupat.append("CENMAN_EM_ASIGNACION_CASO.COD_CASO =   CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AND ( ");
		strBuff_agrupat.append("CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO =   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND ( ");
		strBuff_agrupat.append("CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = ? ) AND ( ");
		// Here an action qualifies through its grouping when any element of the subtree is
		// registered in that grouping in the inventory table.
		strBuff_agrupat.append("( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IS NOT NULL AND  ");
		strBuff_agrupat.append("   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IN  ");
		strBuff_agrupat.append("   ( SELECT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION ");
		strBuff_agrupat.append("      FROM CENMAN_INV_AGRUP_INVENTARIO ");
		strBuff_agrupat.append("      WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS =  ");
		strBuff_agrupat.append("           TABLA.ID_SECUENCIAL_ELEMENTOS ");
		strBuff_agrupat.append("    )   ) ))");

		try
		{
			strStat = strBuff_element.toString();
		
			prepStatement = conn.prepareStatement(strStat);		

			// Placeholders in order: increment, program, user, update date, root element, case id,
			// required case state (pending alarm) and required action state (active); the grouping
			// statement below binds the same eight values.
			prepStatement.setDouble(1, doCanOcurrencias.doubleValue());
			prepStatement.setString(2, this.getClass().getName());
			prepStatement.setString(3, "" + request.getUser().getId());
			prepStatement.setDate(4, new Date(System.currentTimeMillis()));
			prepStatement.setLong(5, loIdSecuencialElementos.longValue());
			prepStatement.setLong(6, loIdCaso.longValue());
			prepStatement.setString(7, CenManShared.getManPendingStateAlarm());
			prepStatement.setString(8, CenManShared.getEmActiveStateMaintenanceAction());

			// ejecuta el update por elemento
			id = prepStatement.executeUpdate();
			// Closed here because prepStatement is reassigned next, and the finally block only
			// closes whichever statement it holds at the end.
			prepStatement.close();
		
			// PARTE PARA ACTUALIZACION DE AGRUPACIONES	
			strStat = strBuff_agrupat.toString();
		
			prepStatement = conn.prepareStatement(strStat);		

			prepStatement.setDouble(1, doCanOcurrencias.doubleValue());
			prepStatement.setString(2, this.getClass().getName());
			prepStatement.setString(3, "" + request.getUser().getId());
			prepStatement.setDate(4, new Date(System.currentTimeMillis()));
			prepStatement.setLong(5, loIdSecuencialElementos.longValue());
			prepStatement.setLong(6, loIdCaso.longValue());
			prepStatement.setString(7, CenManShared.getManPendingStateAlarm());
			prepStatement.setString(8, CenManShared.getEmActiveStateMaintenanceAction());

			// ejecuta el update
			id = prepStatement.executeUpdate();	
		}
		catch (SQLException sqle)
		{
			// Both failure paths roll back the whole shared connection, which also discards
			// changes already made for earlier cases in this batch, then rethrow the original
			// exception.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			    
			throw sqle;
		}
		catch (InvalidRequest e)
		{
			Log.getInstance().error(e.toString());
			conn.rollback();
			    
			throw e;
		}
		
		finally
		{
			if (prepStatement != null)
			{
				prepStatement.close();
			}
		}
	}


	/**
	 * Sets FEC_PROXIMA_GEN to today on maintenance actions whose generation-case row has
	 * VAL_ACTUAL at or above VAL_GEN. Actions with no work order in progress (ID_OT_CURSO null)
	 * qualify on that condition alone, while those with one also need TIPO_ACTUALIZ to equal the
	 * shared repetition update type. The WHERE clause does not refer to the current case or
	 * element. Example: VAL_GEN 100 and VAL_ACTUAL 80, after updateGenCaso adds 20, reach 100 and
	 * the action is stamped.
	 */
	private void updateAmCaso(Connection conn, Request request)
		throws BusinessRuleException, SQLException, InvalidRequest
	{

		// DEFINICION DE VARIABLES
		PreparedStatement prepStatement = null;
		ResultSet result = null;
		String strStat = null;
		long l;

		StringBuffer strBuff = new StringBuffer(1000);

		// Parte que actualiza los casos en las acciones de mantenimiento
		strBuff.append("UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET ");
		strBuff.append("CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN = ? , ");
		strBuff.append("UPDATE_PROGRAM = ?, UPDATE_DATE = ?, OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , ");
		strBuff.append("UPDATE_USER = ? ");
		strBuff.append(
			"WHERE ID_ACCION_MTO IN ( SELECT CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ");
		strBuff.append("FROM CENMAN_EM_AC_MTO_GEN_CASO, CENMAN_EM_ACCION_MANTENIMIENTO ");
		strBuff.append(
			"WHERE CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL >= CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN AND ");
		strBuff.append(
			"CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO AND ");
		strBuff.append("(CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NULL) ");
		strBuff.append(
			"UNION SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  FROM CENMAN_EM_AC_MTO_GEN_CASO,");
		strBuff.append(
			"CENMAN_EM_ACCION_MANTENIMIENTO WHERE CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL >= CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN AND ");
		strBuff.append(
			"CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO AND ");
		strBuff.append(
			"(CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NOT NULL) AND ");
		strBuff.append(
			"CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ = ? )");
		try
		{
			strStat = strBuff.toString();
			prepStatement = conn.prepareStatement(strStat);

			// Bound by index rather than in textual order: 1 next generation date, 2 program, 3
			// update date, 4 user, 5 update type.
			prepStatement.setDate(1, new Date(System.currentTimeMillis()));
			prepStatement.setString(2, this.getClass().getName());
			prepStatement.setString(4, "" + request.getUser().getId());
			prepStatement.setDate(3, new Date(System.currentTimeMillis()));
			prepStatement.setString(5, CenManShared.getManRepeticionTipActualizMaintenanceAction());
			l = prepStatement.executeUpdate();
		}
		catch (SQLException sqle)
		{
			// Same handling as in updateGenCaso: roll back everything pending on the shared
			// connection, then rethrow.
			Log.getInstance().error(sqle.toString());
			conn.rollback();

			throw sqle;
		}
		catch (InvalidRequest e)
		{
			Log.getInstance().error(e.toString());
			conn.rollback();

			throw e;
		}
		finally
		{
			if (prepStatement != null)
			{
				prepStatement.close();
			}
		}
	}





	@Override
	public Result executeMaintenanceBusiness(Request request) 
		throws
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			InvalidValueFormatException, DeviceException, GcqsQuerySystemException
	{


	// VARIABLES
	
	int IDACMTOCOMODIN = -1;

	Connection conn = null;
	ICenManEmAsCasoUpdateResult.CasoGlobal rCasoGlobal = null;
	ICenManEmAsCasoUpdateResult.CasoGlobal.Casos rCasos = null;
	ICenManEmAsCasoUpdateResult.CasoGlobal.Casos.Caso rCaso = null;

	ICenManEmAsCasoUpdateRequest UpdateRequest = null;
	CenManEmAsCasoUpdateResultDOMImpl result = new CenManEmAsCasoUpdateResultDOMImpl();

	// sacar datos importantes del request
	request.getUser().getName();
	request.getLanguage().getLanguageCode();
	request.getCountry().getCountryCode();
	request.getUser().getId();
	request.getProfile().getId();

	// get request
	UpdateRequest = (ICenManEmAsCasoUpdateRequest) request;
	UpdateRequest.validateMandatoryFields();

	ResourceBundle resourceBundle = null;
	resourceBundle =
		ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenManResourceBundle",
			new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

	CenmanEmAsignacionCaso pCenmanEmAsignacionCaso = null;
	CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
	CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;

	Long loIdCaso				= null;
	String strCodCaso			= null;
	Long loIdSecuencialElemento = null;
	Double doCanOcurrencias		= null;
	Long loOptimistLock			= null;
	String strCodEstado			= null;
	String strDesEstado			= null;

	Vector vec_IdAccMto			= null;
	
	Long loIdAccionMto			= null;

	ICenManEmAsCasoUpdateRequest.CasoGlobal casoGlobal = null;
	ICenManEmAsCasoUpdateRequest.CasoGlobal.Casos casos = null;
	ICenManEmAsCasoUpdateRequest.CasoGlobal.Casos.Caso caso = null;

	rCasoGlobal = new ICenManEmAsCasoUpdateResult.CasoGlobal();
	rCasos = new ICenManEmAsCasoUpdateResult.CasoGlobal.Casos();

	// Taken before the try, so a failure while obtaining it reaches neither the rollback nor the
	// freeConnection below.
	conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
	try
	{
		// With auto-commit off, every case in the batch becomes one unit: nothing is stored unless
		// the loop finishes and commit runs.
		conn.setAutoCommit(false);
		casoGlobal = UpdateRequest.getCasoGlobal();
		casos = casoGlobal.getCasos();
		loIdSecuencialElemento = casoGlobal.getIdSecuencialElemento();
		int nElementSize = casos.getCasoCount();

		for (int nCount = 0; nCount < nElementSize; nCount++)
		{
			// Values are copied from the request first; only cases whose state equals the pending
			// alarm code (checked below) touch the database or appear in the result.
			caso = casos.getCaso(nCount);
			loIdCaso				= caso.getIdCaso();
			strCodCaso				= caso.getCodCaso();
			doCanOcurrencias		= caso.getCanOcurrencias();
			loOptimistLock			= caso.getOptimistLock();
			strCodEstado			= caso.getCodEstado();
			strDesEstado			= caso.getDesEstado();

			// solo se procesan los casos pendientes
			if (caso.getCodEstado().equals(CenManShared.getManPendingStateAlarm()))
			{
				// se lee la asignacion del caso pendiente
				pCenmanEmAsignacionCaso = CenmanEmAsignacionCaso.read(conn, loIdCaso);
				
				// Audit fields are set on the entity in memory and reach the database only when
				// update(conn) runs at the end of the case.
				pCenmanEmAsignacionCaso.setUpdateDate(new Date(System.currentTimeMillis()));
				pCenmanEmAsignacionCaso.setUpdateUser("" + request.getUser().getId());
				pCenmanEmAsignacionCaso.setUpdateProgram(this.getClass().getName());

				// Each request value overwrites the stored one; a null goes through the matching
				// setNull method instead of the plain setter.
				if (null == loIdCaso)
				{
					pCenmanEmAsignacionCaso.setNullIdCaso();
				}
				else
				{
					pCenmanEmAsignacionCaso.setIdCaso(loIdCaso);
				}
				if (null == strCodCaso)
				{
					pCenmanEmAsignacionCaso.setNullCodCaso();
				}
				else
				{
					pCenmanEmAsignacionCaso.setCodCaso(strCodCaso);
				}
				if (null == doCanOcurrencias)
				{
					pCenmanEmAsignacionCaso.setNullCanOcurrencias();
				}
				else
				{
					pCenmanEmAsignacionCaso.setCanOcurrencias(doCanOcurrencias.doubleValue());
				}
				if (null == loOptimistLock)
				{
					pCenmanEmAsignacionCaso.setNullOptimistLock();
				}
				else
				{
					pCenmanEmAsignacionCaso.setOptimistLock(loOptimistLock.longValue());
				}				
				
				// Se actualizan los valores acumulados de las acciones asociadas al caso
				updateGenCaso(loIdCaso, doCanOcurrencias, loIdSecuencialElemento, conn, request);


				// Parte final que actualiza los datos globales Fecha-FecSiguienteGen
				updateAmCaso(conn, request);
				
				// Se actualiza el estado del caso
				pCenmanEmAsignacionCaso.setCodEstado(CenManShared.getManCalculatedStateAlarm());
				// By now updateGenCaso has raised the totals and updateAmCaso, which depends on
				// those raised totals, has stamped the actions that qualify; the case then moves
				// to the calculated state with its processing date.
				pCenmanEmAsignacionCaso.setFecTratamientoExtended(new Date(System.currentTimeMillis()));


				// Ids, count, lock and dates come from the entity, but the state code and
				// description come from the request, so the entry reports the pending state that
				// was sent rather than the calculated state just set.
				rCaso = new ICenManEmAsCasoUpdateResult.CasoGlobal.Casos.Caso();
				rCaso.setIdCaso(new Long(pCenmanEmAsignacionCaso.getIdCaso()));
				rCaso.setCodCaso(pCenmanEmAsignacionCaso.getCodCaso());
				rCaso.setCanOcurrencias(new Double(pCenmanEmAsignacionCaso.getCanOcurrencias()));
				rCaso.setOptimistLock(new Long(pCenmanEmAsignacionCaso.getOptimistLock()));
				rCaso.setFecAsignacion(pCenmanEmAsignacionCaso.getFecAsignacion());
				rCaso.setFecTratamiento(pCenmanEmAsignacionCaso.getFecTratamiento());
				rCaso.setCodEstado(strCodEstado);
				rCaso.setDesEstado(strDesEstado);
				
				rCasos.addCaso(rCaso);

				// The assignment row is written after the bulk updates; if this write fails, the
				// rollback also undoes those updates.
				pCenmanEmAsignacionCaso.update(conn);
			}
		}

		// The element id is returned even when no case was pending, together with an empty case
		// list.
		rCasoGlobal.setIdSecuencialElemento(loIdSecuencialElemento);
		rCasoGlobal.setCasos(rCasos);

		result.setCasoGlobal(rCasoGlobal);
		// The single commit for the whole batch; any earlier exception skips it.
		conn.commit();
		return result;
	}
	catch (SQLException sqle)
	{
		Log.getInstance().error(sqle.toString());
		// Only SQLException is logged here; other exception types skip this block, but the finally
		// block still rolls back.
		conn.rollback();
		throw sqle;
	}
	finally
	{
		// Runs on every exit: after a successful commit nothing is left pending, and on any
		// exception it discards uncommitted work before the connection goes back to the pool.
		conn.rollback();
		Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
	}
	}
}
