/*
 * Recomputes the measuring-point alarm of maintenance inventory elements in one batch transaction.
 * executeMaintenanceBusiness runs the named query CENMAN_EM_BATCH_MeditionAlarmList and clears the
 * measuring-point alarm of each returned element. It then passes each row's measured value and its
 * maximum and minimum red and yellow thresholds to actualizaEstadoAlarma, which skips any
 * threshold that is null. Everything runs on one pooled connection with auto-commit off. The
 * result lists one entry per element, followed by a marker entry of 2147483647
 * (Integer.MAX_VALUE).
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEquipmentAlarmResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.util.Vector;

public class CenmanBatchMeditionAlarmUpdatingService extends CenManTraceService {

	private final static String DB_PROFILE = "dbcenman";

	/**
	 * Returns one ElementoTratado per query row, then the marker. An error on a single element
	 * becomes processResult 0, while SQL and query-system errors are rolled back and rethrown.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws BusinessRuleException, java.sql.SQLException, InvalidRequest, InvalidResult,
				GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException,
				DeviceException, GcqsQuerySystemException {

		Connection conn = null;
		ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm rCenManEmEquipmentAlarm = null;
		ICenManEmObtainIdsAmsRequest fechaRequest = null;
		CenManEmEquipmentAlarmResultDOMImpl result = new CenManEmEquipmentAlarmResultDOMImpl();
		Date dateFecReferencia = null;

		fechaRequest = (ICenManEmObtainIdsAmsRequest)request;
		fechaRequest.validateMandatoryFields();

		com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms
			= null;
		CenManServlet cenmanServ = new CenManServlet();
		// The connection is taken before the try, so a pool failure skips the finally. After this
		// point the finally always closes statements and returns the connection.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		GcqsQuerySystem querySystem = null;

		try {

			// With auto-commit off, the clearing pass and the recalculation pass become visible
			// together at the commit.
			conn.setAutoCommit(false);
			cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();

			dateFecReferencia = new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime());

			String strMethodName = "CENMAN_EM_BATCH_MeditionAlarmList";
			String strUserName = request.getUser().getName();
			String strLanguage = request.getLanguage().getLanguageCode();
			String strCountry = request.getCountry().getCountryCode();
			long loUserId = request.getUser().getId();
			long loProfileId = request.getProfile().getId();
			Vector vec_ArgumentsForQuery1 = new Vector();
			Vector vec_ArgumentsValues = new Vector();
			Vector vec_Results = new Vector();

			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId,
				strLanguage, strCountry);

			querySystem.setConnection(conn);

			querySystem.execute();

			vec_Results = querySystem.getResults();

			Long[] lo_elementoConAlarma = new Long[6];
			Vector vec_elementoConAlarma = new Vector();

			for (int i = 0; i < vec_Results.size(); i++) {

				Vector vec_Aux = (Vector)vec_Results.elementAt(i);

				String strQueryName = (String)vec_Aux.elementAt(0);
				java.sql.ResultSet rs = (java.sql.ResultSet)vec_Aux.elementAt(1);
				// Columns are read by position: 1 is the element id, 2 the measured value, 3 the
				// maximum red, 4 the maximum yellow, 5 the minimum red and 6 the minimum yellow.
				// Calling wasNull after each read keeps a SQL NULL as null rather than the 0 that
				// getLong returns. Column 1 is not checked, so a NULL id reads as 0.
				while(rs.next()) {
					lo_elementoConAlarma = new Long[6];
					lo_elementoConAlarma[0] = new Long(rs.getLong(1));
					lo_elementoConAlarma[1] = new Long(rs.getLong(2));
					if (rs.wasNull())
						lo_elementoConAlarma[1] = null;
					lo_elementoConAlarma[2] = new Long(rs.getLong(3));
					if (rs.wasNull())
						lo_elementoConAlarma[2] = null;
					lo_elementoConAlarma[3] = new Long(rs.getLong(4));
					if (rs.wasNull())
						lo_elementoConAlarma[3] = null;
					lo_elementoConAlarma[4] = new Long(rs.getLong(5));
					if (rs.wasNull())
						lo_elementoConAlarma[4] = null;
					lo_elementoConAlarma[5] = new Long(rs.getLong(6));
					if (rs.wasNull())
						lo_elementoConAlarma[5] = null;

					vec_elementoConAlarma.addElement(lo_elementoConAlarma);

					CenmanInvMantenimiento pCenmanInvMantenimiento = null;

					//Se borra la alarma de puntos de medida del elemento; se vuelve a calcular más abajo.

					pCenmanInvMantenimiento = pCenmanInvMantenimiento.read(conn, lo_elementoConAlarma[0]);
					// Every row is cleared before any limit is checked, so an element whose value
					// hits no limit ends up with no measuring-point alarm.
					pCenmanInvMantenimiento.setNullCodAlarmaPuntosMed();
					pCenmanInvMantenimiento.update(conn);

				}
			}

			rCenManEmEquipmentAlarm = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm();

			//Si el tamaño del vector es cero indicamos que no se ha procesado ninguna alarma.
			if (vec_elementoConAlarma.size() == 0) {
				ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
				rElementoTratado.setIdSecuencialInventario(new Long(2147483647L));
				rElementoTratado.setOptimistLock(new Long(2147483647L));
				rElementoTratado.setProcessResult(new Long(2147483647L));

				// With no rows this marker is added, and the one after the commit adds a second
				// identical entry.
				rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
			} else {

				for (int int_cont=0;int_cont<vec_elementoConAlarma.size();int_cont++) {

					ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
					long loOptimistLock = 0;
					long loIdSecuencialElemento = 0;
					Long loValor = new Long(0);
					Long loValMaxAma = new Long(0);
					Long loValMaxRojo = new Long(0);
					Long loValMinAma = new Long(0);
					Long loValMinRojo = new Long(0);

					lo_elementoConAlarma = (Long []) vec_elementoConAlarma.elementAt(int_cont);
					// Unboxing index 0 into the primitive id cannot meet null, because column 1 is
					// always stored as a non-null Long.
					loIdSecuencialElemento = lo_elementoConAlarma[0];
					loValor = lo_elementoConAlarma[1];
					loValMaxRojo = lo_elementoConAlarma[2];
					loValMaxAma = lo_elementoConAlarma[3];
					loValMinRojo = lo_elementoConAlarma[4];
					loValMinAma = lo_elementoConAlarma[5];

					try {

						// A null measured value throws NullPointerException inside
						// actualizaEstadoAlarma. This catch turns it into an entry with
						// processResult 0 and the loop continues.
						loOptimistLock = actualizaEstadoAlarma(loIdSecuencialElemento, loValor, loValMaxRojo, loValMaxAma,
							loValMinRojo, loValMinAma, conn);

						rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialElemento));
						rElementoTratado.setOptimistLock(new Long(loOptimistLock));
						// processResult equals the element id on success and 0 on failure. In the
						// failure case the lock stays 0 because the call did not return.
						rElementoTratado.setProcessResult(new Long(loIdSecuencialElemento));

					} catch (Exception ex) {

						rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialElemento));
						rElementoTratado.setOptimistLock(new Long(loOptimistLock));
						rElementoTratado.setProcessResult(new Long(0));

					}

					rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);

				}

			}

			// The commit happens before the closing marker is built. The marker and result
			// assembly do no database work.
			conn.commit();

			ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();

			rElementoTratado.setIdSecuencialInventario(new Long(2147483647L));
			rElementoTratado.setOptimistLock(new Long(2147483647L));
			rElementoTratado.setProcessResult(new Long(2147483647L));

			rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);

			result.setCenManEmEquipmentAlarm(rCenManEmEquipmentAlarm);

			return result;

		} catch (java.sql.SQLException sqle) {
			isf.util.log.Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} catch (isf.util.GcqsQuerySystemException gcqse) {
			isf.util.log.Log.getInstance().error(gcqse.toString());
			conn.rollback();
			throw gcqse;
		} finally {
			if (querySystem != null)
				querySystem.closeStatements();
			// This rollback also runs after a successful commit. For exceptions not caught above,
			// it is the only rollback before the connection is freed.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}

	}

	/**
	 * Sets red if the measured value is at or above the red maximum or at or below the red
	 * minimum. Otherwise it applies the same test to the yellow limits. It then writes the record
	 * and returns its optimistic-lock value. Example with max red 100, max yellow 80, min yellow
	 * 20 and min red 10: 105 and 5 give red, 85 and 15 give yellow, and 50 sets nothing. Yellow is
	 * never written over a red already on the record.
	 */
	public long actualizaEstadoAlarma(long loIdSecuencialElemento, Long loValor, Long loValMaxRojo, Long loValMaxAma,
		Long loValMinRojo, Long loValMinAma, java.sql.Connection conn)
		throws java.sql.SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

		String Str_codAlarmaPuntosMed = "";
		// The value is unboxed first, so a null value throws before the record is read.
		long loValorMedida = loValor.longValue();
		CenmanInvMantenimiento pCenmanInvMatenimiento = null;

		pCenmanInvMatenimiento = pCenmanInvMatenimiento.read(conn, loIdSecuencialElemento);

		//Se compara el valor medido con los umbrales máximo y mínimo de alarma roja y amarilla.
		if ((loValMaxRojo != null && loValorMedida >= loValMaxRojo) || (loValMinRojo != null && loValorMedida <= loValMinRojo)) {

			Str_codAlarmaPuntosMed = CenManShared.getRedStateAlarm();
			pCenmanInvMatenimiento.setCodAlarmaPuntosMed(Str_codAlarmaPuntosMed);

		} else {
			// Each limit is checked for null before the comparison, because comparing a null Long
			// with a long would unbox it and throw.
			if ((loValMaxAma != null && loValorMedida >= loValMaxAma) || (loValMinAma != null && loValorMedida <= loValMinAma)) {

				//En este caso es de color Amarillo.
				Str_codAlarmaPuntosMed = CenManShared.getYellowStateAlarm();

				//No cambio el valor de alarma si ya tiene alarma roja.
				if (!CenManShared.getRedStateAlarm().equals(pCenmanInvMatenimiento.getCodAlarmaPuntosMed()))
					pCenmanInvMatenimiento.setCodAlarmaPuntosMed(CenManShared.getYellowStateAlarm());
			}
		}

		// The record is written whether or not a code was set above.
		pCenmanInvMatenimiento.update(conn);

		return pCenmanInvMatenimiento.getOptimistLock();

	}

}
