/*
 * Applies an accept or return action to a copy-type clearance (descargo) for a list of work
 * leaders, then runs the configured workflow actions on the work orders linked to it. A single
 * pooled connection to dbcenman is opened and set to manual commit. It is attached to a batch
 * session object whose user id is the clearance's leader, and every helper call and search below
 * goes through that session or the same connection. The first loop handles each leader either by a
 * step advance, when the action code is registered as one, or by writing a permit field. The
 * second loop walks the clearance's permit records and executes the matching entity actions.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAvancePaso;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so no state is kept between calls.
 */
public class CenManEmAcepDevolDescargo {
	private static final String _TRUE = "true";
	private static final String _FALSE = "false";
	/**
	 * Rejection action codes; each is translated below into the permit field to write, with value
	 * "false".
	 */
	private static final String _RECH_NT = "RECH_NT";
	private static final String _RECH_REP = "RECH_REP";
	private static final String _RECH_DEV_COP = "RECH_DEV_COP";
	/**
	 * Permit field names written in place of the action code when no step advance matches it.
	 */
	private static final String _CAMP_ENV_FLG_SOL_RT = "FLG_SOL_RT";
	private static final String _CAMP_ENV_RECH_REP = "FLG_SOL_REPO";
	private static final String _CAMP_ENV_RECH_DEV_COP = "FLG_DEVOLUCION";
	/**
	 * Insert action code, passed as the action type of the field update and used as the COD_ACCION
	 * filter when searching entity actions.
	 */
	private static final String _ACCION_ALTA = "1";
	private static final String _COD_ENTIDAD_OPE = "OPE";
	private static final String _ACEPT_ENT = "FLG_ACEPTACION";
	private static final String _CAMP_FLG_ENTREGA = "FLG_ENTREGA";

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal, e.g. O'Neil becomes
	 * O''Neil; null is returned as null, which string concatenation turns into the text "null".
	 */
	private static String literalSql(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}

	/**
	 * Ejecuta la accion indicada para aceptar o devolver los descargos de
	 * tipo copia elegidos.
	 */
	public static ArrayList aceptarDevCopiaDes(Long lIdDescargo, ArrayList<Long> listaIdJefeTrabajo, String strAccion,
			Long jefedDescargo) {
		Boolean booRetorno = false;
		// Stays empty unless the whole body finishes without one of the caught exceptions, so
		// callers detect failure by an empty list rather than by an exception.
		ArrayList lReturn = new ArrayList();

		// Shared by both loops: the first loop only sets its responsible person, taken from the
		// last leader whose login matches a personnel record; the second loop replaces it with
		// each work order it reads.
		CenmanEmOrdenTrabajo pOt = new CenmanEmOrdenTrabajo();

		Pool dbPool = Pool.getInstance();
		Connection conn = dbPool.getConnection("dbcenman", CenManEmAcepDevolDescargo.class.getName());
		
		CenmanAccionesEntidad pActionEnt = null;
		CenbdtWfAction pAction = null;

		try {
			// Obtenemos el objeto de sesion de batch, usando la conexion ya obtenida.
			CenManBatchSessionObject object = null;
			// The session object comes without a connection, so the pooled one is attached before
			// use; with auto-commit off, all writes below share one transaction on this
			// connection.
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			object.setConnection(conn);
			object.getConnection().setAutoCommit(false);
			object.getSession().getUser().setId(jefedDescargo);

			// Obtiene los registros del jefe de trabajo para poder obtener su
			// id_personal
			int iNumRegs = listaIdJefeTrabajo.size();

			Log.getInstance().info("Num Regs:" + iNumRegs);
			for (int i = 0; i < iNumRegs; i++) {
				// Maps the user id to personnel by matching the login name against COD_PERSONAL;
				// if the user or the personnel record is missing, the responsible person keeps its
				// previous value.
				GcssUser pUser = GcssUser.read(object.getConnection(), (Long) listaIdJefeTrabajo.get(i));
				if (pUser != null) {
					List lstPers = CenmanPersonal.search(object.getConnection(),
							"COD_PERSONAL = '" + literalSql(pUser.getLoginName()) + "'", null);
					if (!lstPers.isEmpty()) {
						CenmanPersonal pPers = (CenmanPersonal) lstPers.get(0);
						pOt.setIdResponsable(pPers.getIdPersonal());
					}
				}

				Log.getInstance().info("Aceptar devoluciï¿½n copia descargo, id_descargo = " + lIdDescargo + " / id_jefe_trabajo = " + listaIdJefeTrabajo.get(i));
				
				// The work order id logged here comes from the blank object created above, since
				// no order has been read yet in this loop.
				Log.getInstance().info("Ejecutando acciï¿½n:" + strAccion + " OT = " + pOt.getIdOt() 
				+ " Descargo:" + lIdDescargo);
				// Buscamos la accion en avance de paso
				List lstAvancePaso = CenbdtWfAvancePaso.search(object.getConnection(), 
						"COD_ACTION_OP = '" + literalSql(strAccion) + "'", null);	
				//Encontrado
				if (!lstAvancePaso.isEmpty())
				{
					// An action code registered as COD_ACTION_OP in the step-advance table goes to
					// the step-advance helper instead of the field update below.
					CenManAccionesWfHelper4.avancePaso(object, lIdDescargo,
							(Long) listaIdJefeTrabajo.get(i), strAccion);					
				}
				//En otro caso se ejecutan las acciones automaticas
				else
				{
					// Ejecutamos la accion
					String strAccionEnviar = strAccion;
					String strValor = _TRUE;
					// Example: RECH_REP writes FLG_SOL_REPO = "false", FLG_ACEPTACION writes
					// FLG_ENTREGA = "true", and any other code is written as a field of the same
					// name with "true".
					if (strAccion.equals(_RECH_NT)) {
						strAccionEnviar = _CAMP_ENV_FLG_SOL_RT;
						strValor = _FALSE;
					} else if (strAccion.equals(_RECH_REP)) {
						strAccionEnviar = _CAMP_ENV_RECH_REP;
						strValor = _FALSE;
					} else if (strAccion.equals(_RECH_DEV_COP)) {
						strAccionEnviar = _CAMP_ENV_RECH_DEV_COP;
						strValor = _FALSE;
					} else if (strAccion.equals(_ACEPT_ENT)) {
						strAccionEnviar = _CAMP_FLG_ENTREGA;
					}

					// Writes the chosen field for this clearance and leader; the work order passed
					// carries only the responsible person set above.
					CenManAccionesWfHelper4.actualizarCampoPermTrabMas("", strAccionEnviar, strValor, pOt, lIdDescargo, _TRUE,
							(listaIdJefeTrabajo.get(i)).toString(), _ACCION_ALTA, object);
				}
			}

			// Reads every work-order link of the clearance; the id is a number, so it is
			// concatenated without quotes.
			List<CenmanEmOtPermTrabData> lstOtPermTrab = CenmanEmOtPermTrabData.search(conn, "ID_PERM_TRABAJO"
					+ " = " + lIdDescargo, null);
			int iNumDesc = lstOtPermTrab.size();
			
			Log.getInstance().info("Ots encontradas para ejecutar acciones: " + iNumDesc);
			
			// Para cada permiso
			for (int i = 0; i < iNumDesc; i++)
			{
				// Links without a work order, created manually, are skipped by the check below.
				CenmanEmOtPermTrabData pPermTrab = (CenmanEmOtPermTrabData) lstOtPermTrab.get(i);
				//No ejecutar accion si es creacion manual (no tiene ot)
				if (pPermTrab.isNullIdOt() == false)
				{
					//Obtenemos la OT sobre la que vamos a ejecutar acciones
					pOt = CenmanEmOrdenTrabajo.read(conn, pPermTrab.getIdOt());
					
					// With leaders given, actions run once for each leader whose id equals the
					// order's mobile user id; a leader listed twice runs them twice.
					if (iNumRegs > 0) 
					{
						for (int l = 0; l < iNumRegs; l++) 
						{
							if (pOt.getIdUsuarioIngenMobile() == listaIdJefeTrabajo.get(l).longValue())
							{
								Log.getInstance().info("[CON_JT]Ejecutando acciones para id_ot = " + pOt.getIdOt());
								//Buscamos las acciones de la OT
								List lstAcciones = CenmanAccionesEntidad.search(conn,
										"COD_ENTIDAD"
										+ " = '" + _COD_ENTIDAD_OPE + "' AND "
										+ "COD_ACCION" + " = "
										+ _ACCION_ALTA + " AND "
										+ "DES_COD_ACCION"
										+ " = '" + literalSql(strAccion) + "' AND "
										+ "ID_SECUENCIAL_ELEMENTOS"
										+ " = " + pOt.getIdPlanta(), "orden");
								//Obtenemos el numero de acciones
								int iNumAcciones = lstAcciones.size();
								Log.getInstance().info("Acciones encontradas = " + iNumAcciones);
								// Entity actions come ordered by the orden column, so workflow
								// actions run in that sequence; one whose workflow code has no
								// CenbdtWfAction row is skipped without logging.
								for (int k = 0; k < iNumAcciones; k++) 
								{
									pActionEnt = (CenmanAccionesEntidad) lstAcciones.get(k);
									List lstActions = CenbdtWfAction.search(object.getConnection(),
											"COD_DEVELOP" + " = '"
											+ pActionEnt.getCodAccionWf() + "'", null);
									if (!lstActions.isEmpty()) {
										pAction = (CenbdtWfAction) lstActions.get(0);
										Log.getInstance().info("Ejecutando acciones: " + pAction.getCodDevelop() + " para jefe trabajo:" + listaIdJefeTrabajo.get(l));
										CenManAccionesWfHelper.ejecutarAccion(pAction, pOt, lIdDescargo, object, String.valueOf(listaIdJefeTrabajo.get(l)), "");
									}
								}
							}
						}
					}
					else
					{
						// With no leaders given, the permit record's own work-leader id is used as
						// the leader for every action.
						Log.getInstance().info("[SIN_JT] Ejecutando acciones para id_ot = " + pOt.getIdOt());
						//Buscamos las acciones de la OT
						List lstAcciones = CenmanAccionesEntidad.search(conn,
								"COD_ENTIDAD"
								+ " = '" + _COD_ENTIDAD_OPE + "' AND "
								+ "COD_ACCION" + " = "
								+ _ACCION_ALTA + " AND "
								+ "DES_COD_ACCION"
								+ " = '" + literalSql(strAccion) + "' AND "
								+ "ID_SECUENCIAL_ELEMENTOS"
								+ " = " + pOt.getIdPlanta(), "orden");	
						//Obtenemos el numero de acciones
						int iNumAcciones = lstAcciones.size();
						Log.getInstance().info("Acciones encontradas = " + iNumAcciones);
						for (int k = 0; k < iNumAcciones; k++) 
						{
							pActionEnt = (CenmanAccionesEntidad) lstAcciones.get(k);
							List lstActions = CenbdtWfAction.search(object.getConnection(),
									"COD_DEVELOP" + " = '"
									+ pActionEnt.getCodAccionWf() + "'", null);
							if (!lstActions.isEmpty()) {
								pAction = (CenbdtWfAction) lstActions.get(0);
								Log.getInstance().info("Ejecutando acciones: " + pAction.getCodDevelop() + " para jefe trabajo:" + pPermTrab.getIdJefeTrabajoOt());
								CenManAccionesWfHelper.ejecutarAccion(pAction, pOt, lIdDescargo, object, String.valueOf(pPermTrab.getIdJefeTrabajoOt()), "");
							}
						}						
					}
				}
			}
			

			// Reached only after both loops finish, so the single true entry means every step ran.
			booRetorno = true;
			lReturn.add(booRetorno);
		} catch (SQLException sqlError) {
			// Each checked exception listed here is only logged and the list is returned empty;
			// other exceptions propagate, while the finally block still runs.
			Log.getInstance().info("Error SQL: " + sqlError);
		} catch (CenBusinessRuleException bError) {
			Log.getInstance().info("Error Negocio: " + bError);
		} catch (GcgcCorruptedRegisterException gError) {
			Log.getInstance().info("Error Corrupted Register: " + gError);
		} catch (InvalidRequest iError) {
			Log.getInstance().info("Error Invalid Request: " + iError);
		} catch (GcqsQuerySystemException qsError) {
			Log.getInstance().info("Error Query System: " + qsError);
		} catch (BusinessRuleException businessRuleError) {
			Log.getInstance().info("Error Business Rule: " + businessRuleError);
		}
		finally {
			try {
				// Runs whichever way the method leaves, so the pooled connection goes back to the
				// pool while it is still open.
				if (!conn.isClosed()) {
					dbPool.freeConnection("dbcenman",
							CenManEmAcepDevolDescargo.class.getName(), conn);
				}
			} catch (SQLException e) {
				Log.getInstance().info("Error SQL: " + e.getLocalizedMessage());
			}
		}
		return lReturn;
	}
}
