/*
 * Recomputes the guarantee alarm of each maintenance inventory element in one batch transaction.
 * executeMaintenanceBusiness runs the named query CENMAN_EM_BATCH_GuaranteeAlarmList with the
 * request's reference date. It clears the guarantee alarm of every returned element, then calls
 * actualizaEstadoAlarma on each one to set red or yellow from its remaining days and thresholds.
 * All reads and updates share one pooled connection with auto-commit off, so the clearing pass and
 * the recalculation pass are committed together. The result lists one entry per element and then a
 * closing marker entry whose three fields are 2147483647 (Integer.MAX_VALUE).
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEquipmentAlarmResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsRequestDOMImpl;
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

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Date;
import java.util.Vector;

public class CenmanBatchGuaranteeAlarmUpdatingService extends CenManTraceService {

	/**
	 * Pool profile used both to borrow and to return the connection, so the two calls must name
	 * the same profile.
	 */
	private final static String DB_PROFILE = "dbcenman";

	/**
	 * Returns one ElementoTratado per query row, in row order, followed by the marker entry. A
	 * failure on a single element is recorded with processResult 0 and does not stop the batch.
	 * SQL and query-system failures are rolled back and rethrown.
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

		// The cast and validateMandatoryFields run before any connection is taken, so a request of
		// another type or with missing fields fails without touching the pool.
		fechaRequest = (ICenManEmObtainIdsAmsRequest)request;
		fechaRequest.validateMandatoryFields();

		com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms
			= null;
		CenManServlet cenmanServ = new CenManServlet();
		// The connection is taken outside the try, so a failure here skips the finally. Once it is
		// taken, the finally always closes statements and returns it to the pool.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		GcqsQuerySystem querySystem = null;

		try {

			// With auto-commit off, the clearing updates and the later threshold updates form one
			// unit, and nothing is visible until the commit below.
			conn.setAutoCommit(false);
			cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
			// The request's date is converted to java.sql.Date. Its toString gives the yyyy-mm-dd
			// text that becomes the query's only argument.
			dateFecReferencia = new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime());

			String strMethodName = "CENMAN_EM_BATCH_GuaranteeAlarmList";
			String strUserName = request.getUser().getName();
			String strLanguage = request.getLanguage().getLanguageCode();
			String strCountry = request.getCountry().getCountryCode();
			long loUserId = request.getUser().getId();
			long loProfileId = request.getProfile().getId();
			Vector vec_ArgumentsForQuery1 = new Vector();
			Vector vec_ArgumentsValues = new Vector();
			Vector vec_Results = new Vector();

			vec_ArgumentsForQuery1.addElement("" + dateFecReferencia);
			// The query system takes a vector of argument vectors, one per query. Here there is a
			// single query with one argument, the date as text.
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId,
				strLanguage, strCountry);

			querySystem.setConnection(conn);

			querySystem.execute();

			// Each result entry is a two-element vector holding the query name and an open
			// ResultSet, which stays readable until closeStatements in the finally.
			vec_Results = querySystem.getResults();

			long [] lo_elementoConAlarma = new long[4];

			Vector vec_elementoConAlarma = new Vector();

			for (int i = 0; i < vec_Results.size(); i++) {

				Vector vec_Aux = (Vector)vec_Results.elementAt(i);

				String strQueryName = (String)vec_Aux.elementAt(0);
				java.sql.ResultSet rs = (java.sql.ResultSet)vec_Aux.elementAt(1);
				// Columns are read by position: 1 is the element id, 2 the remaining days, 3 the
				// yellow threshold and 4 the red threshold. A SQL NULL in any of them reads as 0.
				while(rs.next()) {
					lo_elementoConAlarma = new long[6];
					lo_elementoConAlarma[0] = rs.getLong(1);
					lo_elementoConAlarma[1] = rs.getLong(2);
					lo_elementoConAlarma[2] = rs.getLong(3);
					lo_elementoConAlarma[3] = rs.getLong(4);

					vec_elementoConAlarma.addElement(lo_elementoConAlarma);

					CenmanInvMantenimiento pCenmanInvMantenimiento = null;

					//Se borra la alarma de garantía del elemento; se vuelve a calcular más abajo.
					pCenmanInvMantenimiento = pCenmanInvMantenimiento.read(conn, lo_elementoConAlarma[0]);
					// Every row is cleared before any threshold is applied, so an element whose
					// days reach neither threshold ends up with no guarantee alarm.
					pCenmanInvMantenimiento.setNullCodAlarmaGarantia();
					pCenmanInvMantenimiento.update(conn);
				}
			}

			rCenManEmEquipmentAlarm = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm();

			//Si el tamaño del vector es cero indicamos que no se ha procesado ninguna alarma.

			if (vec_elementoConAlarma.size() == 0) {
				// With no rows, a marker entry is added here and the common marker below adds
				// another, so an empty run returns two identical 2147483647 entries.
				ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
				rElementoTratado.setIdSecuencialInventario(new Long(2147483647L));
				rElementoTratado.setOptimistLock(new Long(2147483647L));
				rElementoTratado.setProcessResult(new Long(2147483647L));

				rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
			} else {

				for (int int_cont=0;int_cont<vec_elementoConAlarma.size();int_cont++) {

					ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
					long loOptimistLock = 0;
					long loIdSecuencialElemento = 0;
					long lodiasRestantes = 0;
					long loValMaxAma = 0;
					long loValMaxRojo = 0;
					lo_elementoConAlarma = (long []) vec_elementoConAlarma.elementAt(int_cont);
					loIdSecuencialElemento = lo_elementoConAlarma[0];
					lodiasRestantes = lo_elementoConAlarma[1];
					loValMaxAma = lo_elementoConAlarma[2];
					loValMaxRojo = lo_elementoConAlarma[3];

					try {

						// A failure for one element is caught so the loop goes on. Updates already
						// made on the shared connection, including this element's cleared alarm,
						// are still committed.
						loOptimistLock = actualizaEstadoAlarma(loIdSecuencialElemento, lodiasRestantes, loValMaxRojo, loValMaxAma, conn);

						rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialElemento));
						rElementoTratado.setOptimistLock(new Long(loOptimistLock));
						// On success processResult repeats the element id, while the failure
						// branch below sets 0.
						rElementoTratado.setProcessResult(new Long(loIdSecuencialElemento));

					} catch (Exception ex) {

						rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialElemento));
						rElementoTratado.setOptimistLock(new Long(loOptimistLock));
						// loOptimistLock is still 0 here because the assignment from
						// actualizaEstadoAlarma did not complete.
						rElementoTratado.setProcessResult(new Long(0));

					}

					rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);

				}

			}

			// This closing marker is appended on every successful run, after all element entries.
			ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();

			rElementoTratado.setIdSecuencialInventario(new Long(2147483647L));
			rElementoTratado.setOptimistLock(new Long(2147483647L));
			rElementoTratado.setProcessResult(new Long(2147483647L));

			rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);

			// Commit comes before the result is attached. A failing commit throws SQLException and
			// goes to the rollback path.
			conn.commit();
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
			// This rollback also runs after a successful commit, when there is nothing pending.
			// For exceptions not caught above, such as a BusinessRuleException in the clearing
			// pass, it is the only rollback before the connection goes back to the pool.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}

	}

	/**
	 * Reads the element by id and sets its guarantee alarm from the remaining days against the red
	 * and yellow thresholds. It then writes the record and returns its optimistic-lock value.
	 * Example with red 30 and yellow 60: 10 days gives red, 45 gives yellow, and 90 sets nothing.
	 * Yellow never replaces a red already on the record, such as one set by an earlier row for the
	 * same id in this run.
	 */
	public long actualizaEstadoAlarma(long loIdSecuencialElemento, long loDiasRestantes, long loValMaxRojo,
		long loValMaxAma, java.sql.Connection conn)
		throws java.sql.SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

		String Str_codAlarmaGarantia = "";
		CenmanInvMantenimiento pCenmanInvMatenimiento = null;

		pCenmanInvMatenimiento = pCenmanInvMatenimiento.read(conn, loIdSecuencialElemento);

		//Se comparan los días restantes con los umbrales de alarma roja y amarilla.

		if (loDiasRestantes < loValMaxRojo) {
			Str_codAlarmaGarantia = CenManShared.getRedStateAlarm();
			pCenmanInvMatenimiento.setCodAlarmaGarantia(Str_codAlarmaGarantia);
		} else {
			// This branch is reached only when days are at or above the red threshold. Because the
			// comparison is strict, 60 days against a yellow threshold of 60 gets no alarm.
			if (loDiasRestantes < loValMaxAma) {
				Str_codAlarmaGarantia = CenManShared.getYellowStateAlarm();

				//No cambio el valor de alarma si ya tiene alarma roja.
				if (!CenManShared.getRedStateAlarm().equals(pCenmanInvMatenimiento.getCodAlarmaGarantia()))
					pCenmanInvMatenimiento.setCodAlarmaGarantia(Str_codAlarmaGarantia);
			}
		}

		// The record is written whether or not a code was set above.
		pCenmanInvMatenimiento.update(conn);

		return pCenmanInvMatenimiento.getOptimistLock();
	}

	//-----PARA PRUEBAS LOCALES -----
	public static void main(String[] args) throws Exception {
		// Local test entry point. It reads an XML request from a fixed local file, parses it into
		// an ids-by-date request and runs it through the inherited execute, printing both the XML
		// and the result.
		String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_alarmaOTS.xml";

		StringBuffer SB_fichero = new StringBuffer();
		String linea = "";
		try {
			FileInputStream fichero =
				new FileInputStream(Str_ficheroIN);
			BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
			// Lines are appended without their line breaks, so the parser sees the whole file as a
			// single line.
			while (linea != null) {
				linea = in.readLine();

				if (linea != null)
					SB_fichero.append(linea);

			}

			String Str_xml = SB_fichero.toString();
			System.out.println(Str_xml);
			org.w3c.dom.Document document = isf.xml.DOMHelper.stringToDOM(Str_xml);
			CenManEmObtainIdsAmsRequestDOMImpl request_ = new CenManEmObtainIdsAmsRequestDOMImpl(document);
			CenmanBatchGuaranteeAlarmUpdatingService dominio_ = new CenmanBatchGuaranteeAlarmUpdatingService();
			Result result_ = null;
			result_ = dominio_.execute(request_);
			System.out.println("" + result_);

		} catch (java.io.FileNotFoundException e) {
			System.out.println("El fichero especificado no existe");
		} catch (java.io.IOException e) {
			System.out.println("Error leyendo el fichero");
		}
	}
	//-----FIN PARA PRUEBAS LOCALES -----

}
