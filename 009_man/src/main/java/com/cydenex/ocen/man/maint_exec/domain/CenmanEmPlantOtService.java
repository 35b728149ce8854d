/*
 * Generates maintenance rounds from the templates listed in the request and reports which ids were
 * generated and which were not. When the request carries a generation limit date, each template is
 * walked day by day from today, or from its next-generation date if that is later. The walk stops
 * at that limit and at the template's expiry day, and it calls
 * CenManPlantOtHelper.cargaIdPlantillas for each date that has no existing round. Without a limit
 * date, every template is passed to that helper in one call for the current moment. The helper
 * fills the vector of not-generated ids and returns the generated ones, which are copied into the
 * result's Total. All work shares one pooled connection with auto-commit off, which is rolled back
 * before it is freed.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAcMtoOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtRequest.AcMto;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtResult.Total;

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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmPlantOtService extends CenManTraceService {
	/** <b>dbcenman</b>. */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Permite realizar las validaciones necesarias antes generar una orden de trabajo
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException,
			InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
			InvalidValueFormatException, GcqsQuerySystemException {
		Connection conn = null;
		ICenmanEmAcMtoOtRequest insertRequest = null;
		ICenmanEmAcMtoOtResult result = new CenmanEmAcMtoOtResultDOMImpl();
		ICenmanEmAcMtoOtResult.Total rTotal = null;
		com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtResult.Total.IdAcMto rIdAcMto = null;
		com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtResult.Total.NoGeneradas rNoGeneradas = null;
		Calendar calFecVenc = Calendar.getInstance();

		insertRequest = (ICenmanEmAcMtoOtRequest) request;
		// Rejects the request before any connection is taken if a mandatory field is absent, so
		// the pool is not touched on that failure.
		insertRequest.validateMandatoryFields();
		// The bundle is localized from the request's language and country and is only passed on to
		// the helper.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		Vector vidPlantillas = new Vector();
		Vector vAmNoGeneradas = new Vector();
		Boolean activeCalendarShifts = false;
		CenManPlantOtHelper cenManPlantOtHelper = null;
		cenManPlantOtHelper = new CenManPlantOtHelper();
		CenmanEmPlantGenPeriod pPlanGenPeriod = null;
		CenmanEmPlantillas pPlant = null;
		List lstRondasCreadas = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		String strCondicion = null;
		boolean booGenFuturo = false;
		Calendar calendar = Calendar.getInstance();
		AcMto acMto = null;
		AcMto.IdAcMto idAcMto = null;

		// The connection is acquired outside the try, so if acquisition throws, the finally block
		// that rolls back and frees it does not run.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		try {
			// With auto-commit off, writes made on this connection, here or by the helper, persist
			// only if committed before the finally block rolls back.
			conn.setAutoCommit(false);
			activeCalendarShifts = CenManShared.getManActivateCalendarShift();
			acMto = insertRequest.getAcMto();
			int nElementSize = acMto.getIdAcMtoCount();
			String strValores = null;
			Date dFecLimitGen = null;

			// Significa que quiere generar rondas a futuro.
			if (insertRequest.existsFechaLimiteGen()) {
				// Only this branch sets booGenFuturo; without a limit the current time is stored,
				// but the day-by-day loop that reads it is never entered.
				dFecLimitGen = insertRequest.getFechaLimiteGen();
				booGenFuturo = true;
			} else {
				dFecLimitGen = new Date(System.currentTimeMillis());
			}

			long[][] vidAccionesOptlock = null;
			Object[][] vidAccionesHoras = null;
			// Each row holds the template id and optimistic lock, plus the shift configuration id
			// and shift user when calendar shifts are on; the hours array holds template id and
			// start hour, exists only in that mode and stays null otherwise.
			if (activeCalendarShifts) {
				vidAccionesOptlock = new long[nElementSize][4];
				vidAccionesHoras = new Object[nElementSize][2];
			} else {
				vidAccionesOptlock = new long[nElementSize][2];
			}

			if (booGenFuturo) {
				rTotal = new Total();
				rIdAcMto = new Total.IdAcMto();
				rNoGeneradas = new Total.NoGeneradas();

				for (int nCount = 0; nCount < nElementSize; nCount++) {
					idAcMto = acMto.getIdAcMto(nCount);
					Long loIdPlantilla = idAcMto.getIdAccionMto();
					Long loOptimistLock = idAcMto.getOptimistLock();
					Log.getInstance().info("Generando rondas a futuro para plantilla: " + loIdPlantilla);

					// In future mode only row 0 is used: each template goes to the helper alone,
					// so its values overwrite those of the previous template.
					vidAccionesOptlock[0][0] = loIdPlantilla.longValue();
					vidAccionesOptlock[0][1] = loOptimistLock.longValue();
					if (activeCalendarShifts && idAcMto.getIdRelaConfigTurnos() != null) {
						vidAccionesOptlock[0][2] = idAcMto.getIdRelaConfigTurnos().longValue();
						vidAccionesOptlock[0][3] = idAcMto.getUsuarioTurno().longValue();
						vidAccionesHoras[0][0] = loIdPlantilla;
						vidAccionesHoras[0][1] = idAcMto.getHoraInicio();
					} else if (activeCalendarShifts) {
						vidAccionesOptlock[0][2] = 0;
						vidAccionesOptlock[0][3] = 0;
						vidAccionesHoras[0][0] = null;
						vidAccionesHoras[0][1] = null;
					}
					// Condition for the helper limited to this single template.
					strCondicion = "ID_PLANTILLA = " + loIdPlantilla;

					Date dateEjecucion = new Date();
					pPlanGenPeriod = CenmanEmPlantGenPeriod.read(conn, loIdPlantilla);
					pPlant = CenmanEmPlantillas.read(conn, loIdPlantilla);

					// Hay se esta enviando una la fecha de proxGen mayor a la actual del sistema
					// Inicia en la fecha de proxGen
					if (pPlanGenPeriod != null && !pPlanGenPeriod.isNullFecProxGen()
							&& pPlanGenPeriod.getFecProxGen().after(dateEjecucion)) {
						// Start from today, or from the stored next-generation date when it is
						// later; e.g. today the 10th and next generation the 15th gives the 15th.
						dateEjecucion = pPlanGenPeriod.getFecProxGen();
					}

					// Truncating to midnight makes the start date comparable with the
					// next-generation date in the advancing step and with the day-level round
					// search.
					calendar.setTime(dateEjecucion);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					dateEjecucion = calendar.getTime();

					Log.getInstance().info("Fecha inicio a generar: " + dateEjecucion);
					Log.getInstance().info("Fecha limite: " + dFecLimitGen);
					// Expiration is taken as the last second of the template's expiry day, so
					// rounds can still be generated on that day.
					calFecVenc.setTime(pPlant.getFecVencimiento());
					calFecVenc.set(Calendar.HOUR_OF_DAY, 23);
					calFecVenc.set(Calendar.MINUTE, 59);
					calFecVenc.set(Calendar.SECOND, 59);
					// Runs while the date is on or before the limit and before the end of the
					// expiry day; e.g. limit the 12th, start the 10th, no jumps: the 10th, 11th
					// and 12th are tried.
					while (!dateEjecucion.after(dFecLimitGen) && dateEjecucion.before(calFecVenc.getTime())) {
						// Matches rounds of this template whose generation timestamp falls on the
						// same calendar day, comparing TRUNC of the column with the dd/MM/yyyy
						// formatted date.
						String strWhere = "ID_PLANTILLA = " + loIdPlantilla
								+ " AND TRUNC(FEC_GENERACION_TS) = TO_DATE('" + sdf.format(dateEjecucion)
								+ "','DD/MM/YYYY')";
						Log.getInstance().info("Where rondas: " + strWhere);
						// Se verifica que no se hayan generado rondas anteriores
						lstRondasCreadas = CenmanEmRondas.search(conn, strWhere, null);
						Log.getInstance().info("Hay rondas creadas para fecha:" + (!lstRondasCreadas.isEmpty()));

						// When a round already exists for that day the helper is skipped, and
						// vidPlantillas keeps the value from the last call, so the next block
						// reads it again.
						if (lstRondasCreadas.isEmpty()) {
							Log.getInstance().info("Genera ronda para fecha: " + dateEjecucion);
							vidPlantillas = cenManPlantOtHelper.cargaIdPlantillas(strCondicion, dateEjecucion, conn,
									request, resourceBundle, CenManShared.getManProcessOnline(), vidAccionesOptlock,
									vAmNoGeneradas, vidAccionesHoras, booGenFuturo);
						}

						if (vidPlantillas != null && vidPlantillas.size() > 0) {
							for (int i = 0; i < vidPlantillas.size(); i++) {
								rIdAcMto = new Total.IdAcMto();
								rIdAcMto.setIdAccionMto((Long) vidPlantillas.elementAt(i));
								rTotal.addIdAcMto(rIdAcMto);
								// ACTUALIZO EL OPTIMISTLOCK DE LA PLANTILLA
								pPlant = CenmanEmPlantillas.read(conn, (Long) vidPlantillas.elementAt(i));
								if (pPlant != null && !pPlant.isNullOptimistLock()) {
									// Refreshes the lock in row 0 with the template's current
									// version, so the next call for a later date passes the lock
									// the previous generation left.
									vidAccionesOptlock[0][1] = pPlant.getOptimistLock();
								}
							}
						}
						if (vAmNoGeneradas != null && vAmNoGeneradas.size() > 0) {
							for (int i = 0; i < vAmNoGeneradas.size(); i++) {
								rNoGeneradas = new Total.NoGeneradas();
								rNoGeneradas.setIdAcMtoNg((Long) vAmNoGeneradas.elementAt(i));
								rTotal.addNoGeneradas(rNoGeneradas);
							}
						}

						// Re-read after generation so the next date follows the stored
						// next-generation date: jump to it when it is strictly later, otherwise
						// advance one day; e.g. from the 10th with next generation on the 10th or
						// earlier, the loop moves to the 11th.
						pPlanGenPeriod = CenmanEmPlantGenPeriod.read(conn, loIdPlantilla);
						if (pPlanGenPeriod != null && !pPlanGenPeriod.isNullFecProxGen()
								&& !dateEjecucion.equals(pPlanGenPeriod.getFecProxGen())
								&& !dateEjecucion.after(pPlanGenPeriod.getFecProxGen())) {
							dateEjecucion = pPlanGenPeriod.getFecProxGen();
						} else {
							calendar.setTime(dateEjecucion);
							calendar.add(Calendar.DAY_OF_YEAR, 1);
							dateEjecucion = calendar.getTime();
						}

					}
				}
			} else {
				for (int nCount = 0; nCount < nElementSize; nCount++) {
					idAcMto = acMto.getIdAcMto(nCount);
					Long loIdPlantilla = idAcMto.getIdAccionMto();
					Long loOptimistLock = idAcMto.getOptimistLock();
					pPlant = CenmanEmPlantillas.read(conn, loIdPlantilla);

					// Builds a comma-separated id list, e.g. ids 5, 7, 9 give "5,7,9", used in the
					// IN condition below.
					if (nCount == 0) {
						strValores = loIdPlantilla + "";
					} else {
						strValores += "," + loIdPlantilla;
					}
					vidAccionesOptlock[nCount][0] = loIdPlantilla.longValue();
					vidAccionesOptlock[nCount][1] = loOptimistLock.longValue();
					// Unlike future mode there is no else branch; rows of templates without shift
					// data keep the zeros and nulls the new arrays start with.
					if (activeCalendarShifts && idAcMto.getIdRelaConfigTurnos() != null) {
						vidAccionesOptlock[nCount][2] = idAcMto.getIdRelaConfigTurnos().longValue();
						vidAccionesOptlock[nCount][3] = idAcMto.getUsuarioTurno().longValue();
						vidAccionesHoras[nCount][0] = loIdPlantilla;
						vidAccionesHoras[nCount][1] = idAcMto.getHoraInicio();
					}
				}
				strCondicion = "ID_PLANTILLA IN (" + strValores + ")";
				Date dateEjecucion = new Date();
				// pPlant is the template read last in the loop, so only the last listed template's
				// expiry decides whether the single call runs.
				calFecVenc.setTime(pPlant.getFecVencimiento());
				calFecVenc.set(Calendar.HOUR_OF_DAY, 23);
				calFecVenc.set(Calendar.MINUTE, 59);
				calFecVenc.set(Calendar.SECOND, 59);
				// Here the helper gets the current moment, not a midnight-truncated date.
				if (dateEjecucion.before(calFecVenc.getTime())) {
					vidPlantillas = cenManPlantOtHelper.cargaIdPlantillas(strCondicion, dateEjecucion, conn, request,
							resourceBundle, CenManShared.getManProcessOnline(), vidAccionesOptlock, vAmNoGeneradas,
							vidAccionesHoras, booGenFuturo);
				}
			}

			// Set the ot list
			rTotal = new Total();
			// The result is rebuilt from the current vidPlantillas, which holds the ids of the
			// last helper call, and vAmNoGeneradas, which is never cleared and so gathers every
			// call's entries; in future mode this replaces the Total filled inside the loop.
			rIdAcMto = new Total.IdAcMto();
			rNoGeneradas = new Total.NoGeneradas();
			if (vidPlantillas != null && vidPlantillas.size() > 0) {
				for (int i = 0; i < vidPlantillas.size(); i++) {
					rIdAcMto = new Total.IdAcMto();
					rIdAcMto.setIdAccionMto((Long) vidPlantillas.elementAt(i));
					rTotal.addIdAcMto(rIdAcMto);
				}
			}
			if (vAmNoGeneradas != null && vAmNoGeneradas.size() > 0) {
				for (int i = 0; i < vAmNoGeneradas.size(); i++) {
					rNoGeneradas = new Total.NoGeneradas();
					rNoGeneradas.setIdAcMtoNg((Long) vAmNoGeneradas.elementAt(i));
					rTotal.addNoGeneradas(rNoGeneradas);
				}
			}

			result.setTotal(rTotal);
			return result;
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			// Logs and rolls back, then rethrows the same exception; the finally block still runs
			// afterwards and rolls back again before freeing.
			conn.rollback();
			throw sqle;
		} finally {
			// Runs on every exit from the try, including after the result is built, and returns
			// the connection to the pool under the same profile and class name used to acquire it.
			conn.rollback(); // Se coloca aqui para asegurar que no se
			// haga ningun comit
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	}

}
