package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaMeasureDep;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision;
import com.cydenex.ocen.mam.alarms.servlets.CenmamManAlarmResultDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.ICenmamDeleteAlarmListRequest;
import com.cydenex.ocen.mam.alarms.servlets.ICenmamManAlarmResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Deletes each alarm listed in an ICenmamDeleteAlarmListRequest and builds an
 * ICenmamManAlarmResult. Deleted alarms are reported under GlobalAlarm; alarms kept because other
 * alarms depend on them are reported under GlobalAlarmNoDel.
 */
public class CenMamDeleteAlarmService extends CenMamStandardService {
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION = "";
	private static final String _TABLE_NAME = "CenMamAlarmsConst";

	private static final String _ERROR_DELETE_ALARM = "ErrorDeleteAlarm";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Link con la clase base.<br> Se encarga de la llamada a la logica de l
	 * procesamiento y posteriormente se encarga de la generacion del xml al
	 * cliente.
	 * 
	 * @param o
	 *            ExecuteObject<br> La clase ExecuteObject encapsula una
	 *            conexion con la base de datos,<br> Objeto de negocio,<br>
	 *            Request ( conjunto de objetos, en formato XML ).
	 * 
	 * @exception CenBusinessRuleException
	 *                Esta clase es de libreria OCEN.
	 */
	protected void executeBusiness(ExecuteObject o) throws CenBusinessRuleException {
		// The work is done in a static method, so it keeps no state between requests.
		CenMamDeleteAlarmService.executeBusinessImpl(o);
	}

	/**
	 * Procesamiento.<br> La clase ExecuteObject encapsula una conexion con la
	 * base de datos,<br> Objeto de negocio,<br> Request ( conjunto de objetos,
	 * en formato XML ).
	 * 
	 * @param o
	 *            ExecuteObject<br> La clase ExecuteObject encapsula una
	 *            conexion con la base de datos,<br> Objeto de negocio,<br>
	 *            Request ( conjunto de objetos, en formato XML ).
	 * 
	 * @exception CenBusinessRuleException
	 *                Esta clase es de libreria OCEN.
	 */
	private static void executeBusinessImpl(ExecuteObject o) throws CenBusinessRuleException {

		// Request, result and SQL failures are turned into CenBusinessRuleException with code
		// -100. A CenBusinessRuleException raised by a helper is not caught here and passes
		// through unchanged.
		try {

			// Variable que recoge el identificador del propio Objeto Alarmas
			long llIdAlarm = 0;
			// Variable que almacena el lock Optimista a modificar o borrar
			long llOptLock = 0;
			// Variable que almacena la descripcion de la alarma
			String isDescripcion = "";
			//Indica si se ha borrado la alarma
			boolean modify = false;

			//Variable que representa las dependencias del objeto alarma
			List dependences = null;

			/** Recupera la conexion a la base de datos */
			Connection conn = o.getConnection();

			/** Recupera el Request, formato XML */
			ICenmamDeleteAlarmListRequest request = (ICenmamDeleteAlarmListRequest) o.getRequest();

			ICenmamDeleteAlarmListRequest.GlobalAlarm.CenMamAlarms cenMamAlarms = null;

			/** Objetos a devolver */
			ICenmamManAlarmResult result = new CenmamManAlarmResultDOMImpl();
			ICenmamManAlarmResult.GlobalAlarm rGlobalAlarm = new ICenmamManAlarmResult.GlobalAlarm();
			new ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms();
			ICenmamManAlarmResult.GlobalAlarmNoDel rGlobalAlarmNoDel = null;
			ICenmamManAlarmResult.GlobalAlarmNoDel.CenMamAlarms rCenMamAlarmsNoDel = null;

			int numAlarms = request.getGlobalAlarm().getCenMamAlarmsCount();

			//Si alguna de las alarmas a borrar tiene supervisiones asignadas, no se puede borrarla.
			//Solo se generara un error con la primera, sin continuar con las demas
			CenMamDeleteAlarmService.checkSupervisions(conn, request, o);
			
			// checkSupervisions has already run. If any listed alarm has a supervision, it threw
			// before this loop, so nothing in the request is deleted.
			for (int i = 0; i < numAlarms; ++i) {
				// A new result holder is built on every pass so that no two result entries share
				// an object.
				rGlobalAlarm = new ICenmamManAlarmResult.GlobalAlarm();
				rCenMamAlarmsNoDel = new ICenmamManAlarmResult.GlobalAlarmNoDel.CenMamAlarms();
				rGlobalAlarmNoDel = new ICenmamManAlarmResult.GlobalAlarmNoDel();
				cenMamAlarms = request.getGlobalAlarm().getCenMamAlarms(i);
				llIdAlarm = cenMamAlarms.getIdAlarm();
				llOptLock = new Long(cenMamAlarms.getOptimistLock()).longValue();
				// The fallback text only appears in the result when the alarm is kept because of a
				// dependence.
				if (cenMamAlarms.getDescripcion() != null) {
					isDescripcion = cenMamAlarms.getDescripcion();
				} else {
					isDescripcion = "Sin descripción";
				}
				//No se puede borrar alarmas que sean dependencia de otras
				String strWhere = "ID_ALARM_DEP=" + llIdAlarm;
				String strOrder = "ID_DEPENDENCE";
				// ID_ALARM_DEP finds rows where this alarm is the dependence of another alarm.
				// Such an alarm is kept. Its own rows, keyed by ID_ALARM, are removed later by
				// deleteAlarmDependence.
				dependences = CenmamAlarmsDependences.search(conn, strWhere, strOrder);
				if (!dependences.isEmpty()) {
					//Si tiene dependencias, pasa al siguiente
					//Se recoge el objeto no borrado para procesarlo luego como resultado
					rCenMamAlarmsNoDel.setIdAlarm(new Long(llIdAlarm));
					rCenMamAlarmsNoDel.setDescription(isDescripcion);
					rGlobalAlarmNoDel.setCenMamAlarms(rCenMamAlarmsNoDel);
					result.addGlobalAlarmNoDel(rGlobalAlarmNoDel);
				} else {
					//Se borran las dependencias de la alarma que se quiere borrar, sino tiene dependencias no devuelve nada
					modify = CenMamDeleteAlarmService.deleteAlarmDependence(llIdAlarm, rGlobalAlarm, o);

					//Se borran las medidas asociadas a la alarma
					modify = CenMamDeleteAlarmService.deleteAlarmMeasure(llIdAlarm, rGlobalAlarm, o);

					//Se borra finalmente el objeto alarma
					modify = CenMamDeleteAlarmService.deleteAlarm(llIdAlarm, llOptLock, rGlobalAlarm, o);
					//Avisamos via flag en que alarma hemos tenido problemas y cuales no
					if (modify) {
						// The dependence row and the measure rows are removed before the alarm row
						// itself. modify is overwritten by each call, so only the value returned
						// by deleteAlarm decides which list the alarm goes into.
						result.addGlobalAlarm(rGlobalAlarm);
						// Commit is called once per deleted alarm, inside the loop, not once for
						// the whole request.
						o.commit();
					} else {
						rCenMamAlarmsNoDel.setIdAlarm(new Long(llIdAlarm));
						rGlobalAlarmNoDel.setCenMamAlarms(rCenMamAlarmsNoDel);
						result.addGlobalAlarmNoDel(rGlobalAlarmNoDel);
					}
				}
			}
			// getResult reads this object back and casts it to ICenmamManAlarmResult.
			o.setBusinessObject(result);
		} catch (InvalidRequest e) {
			final String key = _ERROR_XML;
			// The bundle text is formatted with _INPUT (0) as its one argument.
			final String message = String_helper.format(o.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, message);
		} catch (InvalidResult e) {
			final String key = _ERROR_XML;
			final String message = o.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, message);
		} catch (SQLException e) {
			final String key = _CANT_MAKE_ACTION_IN_TABLE;
			final String message = String_helper.format(o.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, message);
		}
	}

	/**
	 * Borrado Objeto Alarma.
	 *
	 * @param idAlarm
	 *            long<br> Clave Objeto Alarma.
	 *
	 * @return boolean<br> Si modifica o no.
	 */
	private static boolean deleteAlarm(long idAlarm, long llOptLock, ICenmamManAlarmResult.GlobalAlarm rGlobalAlarm, ExecuteObject executeObject)
			throws CenBusinessRuleException, InvalidRequest {

		/** Recuperamos los datos de la alarma antes de borrar */
		ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms rCenMamAlarms = new ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms();
		CenmamAlarms pAlarm = null;

		/** Recuperamos los atributos necesarios para pasarlos en el Result generado */
		Connection conn = executeObject.getConnection();
		// If the delete completes this returns true. Every caught failure is rethrown as
		// CenBusinessRuleException with code -100.
		boolean modify = false;
		try {
			pAlarm = CenmamAlarms.read(conn, idAlarm);
			// The lock sent in the request replaces the one just read, so the delete uses the
			// client's lock value, not the stored one.
			pAlarm.setOptimistLock(llOptLock);
			rCenMamAlarms.setIdAlarm(new Long(pAlarm.getIdAlarm()));
			// intValue keeps only the low 32 bits of the long lock value.
			rCenMamAlarms.setOptimistLock(new Long(pAlarm.getOptimistLock()).intValue());
			rCenMamAlarms.setDescription(pAlarm.getDescription());
			rCenMamAlarms.setIdSecuencialElementos(pAlarm.getIdSecuencialElementos());
			rCenMamAlarms.setIdAlarmType(new Long(pAlarm.getIdAlarmType()));
			rCenMamAlarms.setPeriodicity(new Long(pAlarm.getPeriodicity()));
			rCenMamAlarms.setPeriodicityUnit(pAlarm.getPeriodicityUnit());
			// The result fields are copied before the delete, so they show the row as it was read.
			pAlarm.delete(conn);
			// The alarm is attached to the result only after its delete has returned.
			rGlobalAlarm.setCenMamAlarms(rCenMamAlarms);
			modify = true;
		} catch (GcgcCorruptedRegisterException e) {
			modify = false;
			final String key = _CORRUPTED_REGISTER;
			final String message = executeObject.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, message);
		} catch (SQLException e) {
			modify = false;
			final String key = _CANT_MAKE_ACTION_IN_TABLE;
			final String message = String_helper.format(executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, message);
		} catch (InvalidResult e) {
			modify = false;
			final String key = _ERROR_XML;
			final String message = executeObject.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, message);
		}
		return modify;
	}

	/**
	 * Borrado de medidas dependientes del Objeto Alarma.
	 *
	 * @param idAlarm
	 *            long<br> Clave Objeto Alarma.
	 *
	 * @return boolean<br> Si modifica o no.
	 */
	private static boolean deleteAlarmMeasure(long idAlarm, ICenmamManAlarmResult.GlobalAlarm rGlobalAlarm,
			ExecuteObject executeObject) throws CenBusinessRuleException, InvalidRequest {

		ICenmamManAlarmResult.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep rMeasure = null;
		ICenmamManAlarmResult.GlobalAlarm.MeasuresList rMeasuresList =
				new ICenmamManAlarmResult.GlobalAlarm.MeasuresList();
		CenmamAlaMeasureDep pAlaMea = null;
		/** Necesaria para lanzar los metodos de acceso a la BBDD */
		Connection conn = executeObject.getConnection();
		boolean modify = false;
		// Counts the rows actually deleted. The method returns true only when this is above zero.
		int nModify = 0;
		List measures = null;
		try {
			/** Consultamos las medidas dependientes y cumpliendo los criterios seleccionados */
			String strWhere = "ID_ALARM=" + idAlarm;
			String strOrder = "ID_MEASURE";
			measures = CenmamAlaMeasureDep.search(conn, strWhere, strOrder);
			// When the alarm has no measures, this returns false and rGlobalAlarm gets no
			// MeasuresList.
			if (!measures.isEmpty()) {
				int numberDep = measures.size();
				for (int i = 0; i < numberDep; ++i) {
					pAlaMea = (CenmamAlaMeasureDep) measures.get(i);
					rMeasure = new ICenmamManAlarmResult.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep();
					rMeasure.setIdAlaMeaDep(new Long(pAlaMea.getIdAlaMeaDep()));
					rMeasure.setIdMeasure(new Long(pAlaMea.getIdMeasure()));
					rMeasure.setIdAlarm(new Long(pAlaMea.getIdAlarm()));
					rMeasure.setOptimistLock(new Long(pAlaMea.getOptimistLock()).intValue());
					rMeasure.setCodTypeMea(pAlaMea.getCodTypeMea());
					// Each measure is added to the result before its row is deleted, in ID_MEASURE
					// order.
					rMeasuresList.addCenMamAlaMeasureDep(rMeasure);
					pAlaMea.delete(conn);
					nModify++;
				}
				if (nModify > 0)
					rGlobalAlarm.setMeasuresList(rMeasuresList);
			}
		} catch (GcgcCorruptedRegisterException e) {
			modify = false;
			final String key = _CORRUPTED_REGISTER;
			final String message = executeObject.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, message);
		} catch (SQLException e) {
			modify = false;
			final String key = _CANT_MAKE_ACTION_IN_TABLE;
			final String message = String_helper.format(executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, message);

		} catch (InvalidResult e) {
			modify = false;
			final String key = _ERROR_XML;
			final String message = executeObject.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, message);
		}
		return nModify > 0 ? true : false;
	}

	/**
	 * Borrado de dependencias del Objeto Alarma.
	 *
	 * @param idAlarm
	 *            long<br> Clave Objeto Alarma.
	 *
	 * @return boolean<br> Si modifica o no.
	 */
	private static boolean deleteAlarmDependence(long idAlarm, ICenmamManAlarmResult.GlobalAlarm rGlobalAlarm,
			ExecuteObject executeObject) throws CenBusinessRuleException, InvalidRequest {

		ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences rCenMamAlarmsDependences =
				new ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences();
		CenmamAlarmsDependences pDep = null;

		Connection conn = executeObject.getConnection();
		boolean modify = false;
		List dependences = null;
		try {
			/** Consultamos las dependencias de la alarma */
			String strWhere = "ID_ALARM=" + idAlarm;
			String strOrder = "ID_DEPENDENCE";
			// This looks up the alarm's own dependence rows (ID_ALARM), not the rows that refer to
			// it.
			dependences = CenmamAlarmsDependences.search(conn, strWhere, strOrder);
			if (!dependences.isEmpty()) {
				// The result holds a single dependence, so only the row with the lowest
				// ID_DEPENDENCE is reported. Every row found is deleted.
				pDep = (CenmamAlarmsDependences) dependences.get(0);
				rCenMamAlarmsDependences.setIdDependence(new Long(pDep.getIdDependence()));
				rCenMamAlarmsDependences.setIdAlarm(new Long(pDep.getIdAlarm()));
				rCenMamAlarmsDependences.setIdAlarmDep(new Long(pDep.getIdAlarmDep()));
				rCenMamAlarmsDependences.setOptimistLock(new Long(pDep.getOptimistLock()).intValue());
				pDep.delete(conn);
				for (int i = 1; i < dependences.size(); ++i) {
					((CenmamAlarmsDependences) dependences.get(i)).delete(conn);
				}
				rGlobalAlarm.setCenMamAlarmsDependences(rCenMamAlarmsDependences);
				modify = true;
			}
		} catch (GcgcCorruptedRegisterException e) {
			modify = false;
			final String key = _CORRUPTED_REGISTER;
			final String message = executeObject.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, message);
		} catch (SQLException e) {
			modify = false;
			final String key = _CANT_MAKE_ACTION_IN_TABLE;
			final String message = String_helper.format(executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, message);
		} catch (InvalidResult e) {
			modify = false;
			final String key = _ERROR_XML;
			final String message = executeObject.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, message);
		}
		return modify;
	}
	
	/**
	 * Se consulta en la BD si alguna de las alarmas a borrar tiene asignadas supervisiones.
	 * Si es asi no se puede borrarlas, se genera un unico error.
	 *
	 * @param conn Connection
	 * @param rq
	 * @param o ExecuteObject
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void checkSupervisions(Connection conn, ICenmamDeleteAlarmListRequest rq, ExecuteObject o)
    	throws InvalidRequest, SQLException, CenBusinessRuleException {

		List supervisions = null;
		long numAlarms = 0;
		// This builds one IN clause for every alarm in the request. For example, IDs 5, 8 and 12
		// give "ID_ALARM IN (5,8,12)". With no alarms it gives "ID_ALARM IN ()".
		StringBuffer where = new StringBuffer();
		
		where.append("ID_ALARM IN (");

		numAlarms = rq.getGlobalAlarm().getCenMamAlarmsCount();
		for (int i = 0; i < numAlarms; ++i) {
			where.append(rq.getGlobalAlarm().getCenMamAlarms(i).getIdAlarm());
			// A comma is written after every ID except the last one.
			if (i < numAlarms - 1) {
				where.append(',');
			}
		}
		where.append(')');
		
		supervisions = CenmamAlarmsSupervision.search(conn, where.toString(), "");
		if (!supervisions.isEmpty()) {
			/** Generar el error */
			final String key = _ERROR_DELETE_ALARM;
			final String message = String_helper.format(
				o.getBundleValue(key), new Integer(_INPUT));
			// One error covers the whole request, no matter how many alarms have supervisions. It
			// has code -100 and is formatted with _INPUT (0).
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Funcion que devuelve una respuesta al cliente.
	 *
	 * @param o
	 *            la clase ExecuteObject encapsula una conexion con la base de
	 *            datos,<br> Objeto de negocio,<br> Request ( conjunto de
	 *            objetos, en formato XML ).
	 * @exception CenBusinessRuleException
	 *                Esta clase es de libreria OCEN.
	 * @return Result Devuelve una clase resultado XML.
	 */
	protected Result getResult(ExecuteObject o) throws CenBusinessRuleException {
		// This returns the object stored by executeBusinessImpl. If that step threw, no result was
		// set.
		ICenmamManAlarmResult result = (ICenmamManAlarmResult) o.getBusinessObject();
		return result;
	}
}
