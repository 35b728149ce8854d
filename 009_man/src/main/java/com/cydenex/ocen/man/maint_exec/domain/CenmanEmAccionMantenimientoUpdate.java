/*
 * Propagates an edit of a maintenance action from its main task (task number 0) to every other
 * task stored under the same action code. For each of those tasks, updateAssociated first copies
 * the header fields from the main record with updateData. It then deletes the task's periodic,
 * measure, counter and case generation rows with deleteRelationatedDataTable. It rebuilds those
 * rows from the single request object with the four updateGen methods and saves the returned
 * presence flags on the header row. All reads and writes go through the caller's Connection, and
 * nothing here commits or rolls back.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Every member is static, and the class is only instantiated to read its own fully qualified name,
 * which is stored as the update program on each written row.
 */
public class CenmanEmAccionMantenimientoUpdate {

	/**
	 * Column name used as the first condition of the associated-task filter built in
	 * updateAssociated.
	 */
	private static final String _COD_ACCION_MTO = "COD_ACCION_MTO";

	private static final String _EQUAL = "=";

	/**
	 * Holds a single quote character, used both to delimit the action code literal and, in
	 * quoteLiteral, as the character that gets doubled.
	 */
	private static final String _COMA = "'";

	private static final String _AND = " AND ";

	private static final String _NUM_TAREA = "NUM_TAREA";

	/**
	 * SQL not-equal operator, used so that the filter returns every task except the main one.
	 */
	private static final String _DISTINCT = "<>";

	/**
	 * Task number that identifies the main task; it is excluded from the search so the record the
	 * caller just edited is not rewritten by this class.
	 */
	private static final int _NUM_TAREA_PPAL = 0;

	/**
	 * Duplica las comillas simples del valor para usarlo dentro de un literal
	 * de cadena SQL
	 */
	private static String quoteLiteral(Object value) {
		// Doubles each single quote so the value cannot end the SQL literal early, e.g. O'X
		// becomes O''X and the clause reads COD_ACCION_MTO='O''X'. A null value becomes the text
		// null through String.valueOf.
		return String.valueOf(value).replace(_COMA, _COMA + _COMA);
	}

	/**
	 * Actualizar el mantenimiento asociado al actualmente modificado
	 * 
	 * @param conn
	 * @param cenmanEmAccionMantenimientoUpdateGlobal
	 * @param pCenmanEmAccionMantenimiento
	 * @param strUserId
	 * @param resourceBundle
	 */
	public static void updateAssociated(Connection conn,
			ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,
			String strUserId, ResourceBundle resourceBundle)
			throws BusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException, DeviceException {

		String WHERE;
		Vector vecAssociated;
		CenmanEmAccionMantenimiento pCenmanEmMaintActReaded = null;
		// This empty Vector is replaced by the search result a few lines below.
		vecAssociated = new Vector();

		// Recuperar las tareas asociadas (distintas de la principal) del mtto
		WHERE = _COD_ACCION_MTO + _EQUAL + _COMA
				+ quoteLiteral(pCenmanEmAccionMantenimiento.getCodAccionMto()) + _COMA + _AND
				+ _NUM_TAREA + _DISTINCT + _NUM_TAREA_PPAL;

		// With action code A1 the criteria string is COD_ACCION_MTO='A1' AND NUM_TAREA<>0, so only
		// sibling tasks are returned. The null second argument passes no ordering, so the
		// processing order is whatever the search yields, and an empty result leaves the loop
		// without effect.
		vecAssociated = CenmanEmAccionMantenimiento.search(conn, WHERE, null);
		// Size is read once; the loop does not add to or remove from the vector.
		int NELEMENTSIZE = vecAssociated.size();

		Long loIdAccionMto = null;
		// The order inside each pass matters: header fields are copied first, so the due date
		// passed to the period and measure checks is the main task's value. Old generation rows
		// are deleted before new ones are inserted, so a task ends with at most one row per kind.
		// Flags are set from the insert results after updateData copied the main task's flags, so
		// the results take precedence. A BusinessRuleException thrown partway leaves earlier tasks
		// already written on the connection.
		for (int i = 0; i < NELEMENTSIZE; i++) {
			pCenmanEmMaintActReaded = (CenmanEmAccionMantenimiento) vecAssociated
					.elementAt(i);
			// The same request data is applied to every sibling, so all of them receive identical
			// generation rows keyed only by their own id.
			loIdAccionMto = new Long(pCenmanEmMaintActReaded.getIdAccionMto());

			// Actualizar datos
			updateData(pCenmanEmAccionMantenimiento,
					pCenmanEmMaintActReaded, strUserId);

			// borrar los datos de generacion para posteriormente crearlos
			// nuevamente
			deleteRelationatedDataTable(conn, loIdAccionMto);

			// Actualizar tabla dependiente TBL_CENMAN_EM_AC_MTO_GEN_PERIODICA
			boolean boFlg = updateGenPeriodData(loIdAccionMto,
					cenmanEmAccionMantenimientoUpdateGlobal, strUserId,
					resourceBundle, conn,
					pCenmanEmMaintActReaded.getFecVencimiento());

			// Actualizar marca del dato dependiente
			pCenmanEmMaintActReaded.setFlgGenPeriod(boFlg);

			// Actualizar tabla dependiente TBL_CENMAN_EM_AC_MTO_GEN_MEDIDA
			boFlg = updateGenMedidaData(loIdAccionMto,
					cenmanEmAccionMantenimientoUpdateGlobal, strUserId,
					resourceBundle, conn,
					pCenmanEmMaintActReaded.getFecVencimiento());

			// Actualizar marca del dato dependiente
			pCenmanEmMaintActReaded.setFlgGenMedida(boFlg);

			// Actualizar tabla dependiente TBL_CENMAN_EM_AC_MTO_GEN_CONTADOR
			boFlg = updateGenContadorData(loIdAccionMto,
					cenmanEmAccionMantenimientoUpdateGlobal, strUserId,
					resourceBundle, conn);

			// Actualizar marca del dato dependiente
			pCenmanEmMaintActReaded.setFlgGenContad(boFlg);

			// Actualizar tabla dependiente TBL_CENMAN_EM_AC_MTO_GEN_CASO
			boFlg = updateGenCasoData(loIdAccionMto,
					cenmanEmAccionMantenimientoUpdateGlobal, strUserId,
					resourceBundle, conn);

			// Actualizar marca del dato dependiente
			pCenmanEmMaintActReaded.setFlgGenCaso(boFlg);

			// Actualizar Tabla principal (cabecera) actualizada previamente con
			// las marcas de los datos dependientes generados
			pCenmanEmMaintActReaded.update(conn);
		}
	}

	/**
	 * @param conn
	 * @param loIdAccionMto
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException
	 */
	static void deleteRelationatedDataTable(Connection conn,
			Long loIdAccionMto) throws GcgcCorruptedRegisterException,
			SQLException {

		// Removes every periodic, measure, counter and case generation row for one action id, one
		// row at a time through each row's own delete. It runs the four searches first and the
		// deletes afterwards. The id must be non-null, because longValue is called on it to build
		// each criteria string.
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
		CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
		CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
		CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;

		// These empty Vectors are replaced by the search results just below.
		Vector vec_CenmanPeriodica = new Vector();
		Vector vec_CenmanMedida = new Vector();
		Vector vec_CenmanContador = new Vector();
		Vector vec_CenmanCaso = new Vector();

		// The id is concatenated as a plain number, e.g. 42 gives id_accion_mto=42. The empty
		// string passed as the last argument gives no ordering.
		vec_CenmanPeriodica = CenmanEmAcMtoGenPeriod.search(conn,
				"id_accion_mto=" + loIdAccionMto.longValue(), "");
		vec_CenmanMedida = CenmanEmAcMtoGenMedida.search(conn,
				"id_accion_mto=" + loIdAccionMto.longValue(), "");
		vec_CenmanContador = CenmanEmAcMtoGenContador.search(conn,
				"id_accion_mto=" + loIdAccionMto.longValue(), "");
		vec_CenmanCaso = CenmanEmAcMtoGenCaso.search(conn,
				"id_accion_mto=" + loIdAccionMto.longValue(), "");

		/**
		 * Si existe periodica la borro
		 */
		if (vec_CenmanPeriodica.size() > 0) {
			// Deletes each matching periodic row. On an empty result the size check above skips
			// the loop.
			for (int int_cont = 0; int_cont < vec_CenmanPeriodica.size(); int_cont++) {
				pCenmanEmAcMtoGenPeriod = (CenmanEmAcMtoGenPeriod) vec_CenmanPeriodica
						.elementAt(int_cont);
				pCenmanEmAcMtoGenPeriod.delete(conn);
			}
		}

		// The remaining three results are checked for null before use; an empty or null result
		// deletes nothing.
		if (vec_CenmanMedida != null && vec_CenmanMedida.size() > 0) {
			for (int int_cont = 0; int_cont < vec_CenmanMedida.size(); int_cont++) {
				pCenmanEmAcMtoGenMedida = (CenmanEmAcMtoGenMedida) vec_CenmanMedida
						.elementAt(int_cont);
				pCenmanEmAcMtoGenMedida.delete(conn);
			}
		}

		if (vec_CenmanContador != null && vec_CenmanContador.size() > 0) {
			for (int int_cont = 0; int_cont < vec_CenmanContador.size(); int_cont++) {
				pCenmanEmAcMtoGenContador = (CenmanEmAcMtoGenContador) vec_CenmanContador
						.elementAt(int_cont);
				pCenmanEmAcMtoGenContador.delete(conn);
			}
		}

		if (vec_CenmanCaso != null && vec_CenmanCaso.size() > 0) {
			for (int int_cont = 0; int_cont < vec_CenmanCaso.size(); int_cont++) {
				pCenmanEmAcMtoGenCaso = (CenmanEmAcMtoGenCaso) vec_CenmanCaso
						.elementAt(int_cont);
				pCenmanEmAcMtoGenCaso.delete(conn);
			}
		}
	}

	/**
	 * @param loIdAccionMto
	 * @param cenmanEmAccionMantenimientoUpdateGlobal
	 * @param strUserId
	 * @param resourceBundle
	 * @param conn
	 * @param dateFecVencimiento
	 * @return
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	static boolean updateGenPeriodData(Long loIdAccionMto,
			ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			String strUserId, ResourceBundle resourceBundle,
			Connection conn, Date dateFecVencimiento)
			throws InvalidRequest, BusinessRuleException, SQLException {
		// Returns true only when the request carries exactly one periodic entry. In that case it
		// validates the entry and inserts a new periodic generation row for the given action id.
		// Any other count inserts nothing and returns false, and that value becomes the header's
		// periodic flag. Callers are expected to have removed the previous row first.
		boolean boIsPeriodica = false;

		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Periodica cenmanEmAcMtoGenPeriodica = null;
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal
				.getPeriodicaCount();

		// Zero entries or two or more are both treated as no periodic generation; only index 0 is
		// ever read.
		if (nElementSize == 1) {
			boIsPeriodica = true;
			cenmanEmAcMtoGenPeriodica = cenmanEmAccionMantenimientoUpdateGlobal
					.getPeriodica(0);

			CenmanEmAccionMantenimientoUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmAccionMantenimientoUpdate();
			// Yields the fully qualified name of this class, stored as the update program.
			String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass()
					.getName();

			Date dateFecReferencia = cenmanEmAcMtoGenPeriodica.getFecReferencia();
			String strUndPeriodo = cenmanEmAcMtoGenPeriodica.getUndPeriodo();
			Date dateFecProxGen = cenmanEmAcMtoGenPeriodica.getFecProxGen();
			Long loCanPeriodo = cenmanEmAcMtoGenPeriodica.getCanPeriodo();
			Long loValIntInhiPeriod = cenmanEmAcMtoGenPeriodica.getValIntInhi();
			String strPerDia = null;
			String strPerHora = null;

			// Day and hour values are read only when the request reports them present, otherwise
			// they stay null and are written as explicit nulls below.
			if (cenmanEmAcMtoGenPeriodica.existsPerDia()) {
				strPerDia = cenmanEmAcMtoGenPeriodica.getPerDia();
			}

			if (cenmanEmAcMtoGenPeriodica.existsPerHora()) {
				strPerHora = cenmanEmAcMtoGenPeriodica.getPerHora();
			}

			/**
			 * Validación: fecha de próxima generación debe ser menor o igual a
			 * la fecha de vencimiento del mantenimiento
			 */
			if (dateFecProxGen != null
					&& dateFecProxGen.after(dateFecVencimiento)) {
				// Date.after is strict, so a next-generation date equal to the due date passes,
				// while one a day later is rejected with code -100. A null next-generation date
				// skips the check. The message text is looked up in the bundle under the given
				// key.
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorMaintActionFecProxFecVencInc"),
						-100L);
			}

			/**
			 * Validación: intervalo de inhibición >= 0
			 */
			if (loValIntInhiPeriod != null && loValIntInhiPeriod < 0L) {
				// Zero is accepted and any negative interval is rejected; a null interval skips
				// the check and is stored as null.
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorMaintActionIntInhPerInc"),
						-100L);
			}

			// A fresh object is built and inserted rather than updating an existing row, which
			// relies on the earlier delete to avoid a second periodic row for the same id.
			CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = new CenmanEmAcMtoGenPeriod();

			// Id generado en la creación de la cabecera
			pCenmanEmAcMtoGenPeriod.setIdAccionMto(loIdAccionMto);

			// Fecha de creación y actualización, el usuario de creación
			// y
			// actualización y el programa de actualización
			pCenmanEmAcMtoGenPeriod.setCreateDateExtended(new java.sql.Date(
					new Date().getTime()));
			// Creation and update timestamps both take the current time, since the row is
			// recreated on every edit.
			pCenmanEmAcMtoGenPeriod.setUpdateDateExtended(new java.sql.Date(
					new Date().getTime()));
			pCenmanEmAcMtoGenPeriod.setUpdateUser(strUserId);
			pCenmanEmAcMtoGenPeriod.setUpdateProgram(STRCLASSNAME);

			// Each optional field uses its explicit setNull method when absent, so null request
			// values reach the row as nulls rather than being left unset.
			if (null == dateFecReferencia) {
				pCenmanEmAcMtoGenPeriod.setNullFecReferencia();
			} else {
				pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date(
						dateFecReferencia.getTime()));
			}

			if (null == strUndPeriodo) {
				pCenmanEmAcMtoGenPeriod.setNullUndPeriodo();
			} else {
				pCenmanEmAcMtoGenPeriod.setUndPeriodo(strUndPeriodo);
			}

			if (null == dateFecProxGen) {
				pCenmanEmAcMtoGenPeriod.setNullFecProxGen();
			} else {
				pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(
						dateFecProxGen.getTime()));
			}

			if (null == loCanPeriodo) {
				pCenmanEmAcMtoGenPeriod.setNullCanPeriodo();
			} else {
				pCenmanEmAcMtoGenPeriod.setCanPeriodo(loCanPeriodo);
			}

			if (null == loValIntInhiPeriod) {
				pCenmanEmAcMtoGenPeriod.setNullValIntInhi();
			} else {
				pCenmanEmAcMtoGenPeriod.setValIntInhi(loValIntInhiPeriod);
			}

			if (null == strPerDia) {
				pCenmanEmAcMtoGenPeriod.setNullPerDia();
			} else {
				pCenmanEmAcMtoGenPeriod.setPerDia(strPerDia);
			}

			if (null == strPerHora) {
				pCenmanEmAcMtoGenPeriod.setNullPerHora();
			} else {
				pCenmanEmAcMtoGenPeriod.setPerHora(strPerHora);
			}

			/**
			 * Inserto en la tabla TBL_CENMAN_EM_AC_MTO_GEN_PERIODICA
			 */
			pCenmanEmAcMtoGenPeriod.insert(conn);
		} else {
			// Reached for zero or two or more entries; no row is inserted, so the header flag ends
			// up false.
			boIsPeriodica = false;
		}

		// Always true exactly when an insert was attempted and did not throw.
		return boIsPeriodica;
	}

	/**
	 * @param loIdAccionMto
	 * @param cenmanEmAccionMantenimientoUpdateGlobal
	 * @param strUserId
	 * @param resourceBundle
	 * @param conn
	 * @param dateFecVencimiento
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	static boolean updateGenMedidaData(Long loIdAccionMto,
			ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			String strUserId, ResourceBundle resourceBundle,
			Connection conn, Date dateFecVencimiento)
			throws SQLException, InvalidRequest, BusinessRuleException {
		// Same pattern as the periodic case. It returns true and inserts one measure generation
		// row only when the request holds exactly one measure entry; any other count inserts
		// nothing and returns false.
		boolean boIsMedida = false;

		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Medida cenmanEmAcMtoGenMedida = null;
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal
				.getMedidaCount();

		if (nElementSize == 1) {
			boIsMedida = true;
			cenmanEmAcMtoGenMedida = cenmanEmAccionMantenimientoUpdateGlobal
					.getMedida(0);

			CenmanEmAccionMantenimientoUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmAccionMantenimientoUpdate();
			String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass()
					.getName();

			Date dateFecProxGenMedidas = cenmanEmAcMtoGenMedida.getFecProxGen();
			String strOperador = cenmanEmAcMtoGenMedida.getOperador();
			Long loCodMedida = cenmanEmAcMtoGenMedida.getCodMedida();
			// The request's reference value is what gets stored into the row's measure value
			// further down.
			Double doValReferenciaMed = cenmanEmAcMtoGenMedida.getValReferencia();

			/**
			 * Validación: fecha de próxima generación debe ser menor o igual a
			 * la fecha de vencimiento del mantenimiento
			 */
			if (dateFecProxGenMedidas != null
					&& dateFecProxGenMedidas.after(dateFecVencimiento)) {
				// Equal dates pass because the comparison is strict; a later next-generation date
				// is rejected with code -100. A null next-generation date skips the check.
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorMaintActionProxVenc"),
						-100L);
			}

			// New row keyed by the caller's action id; the previous one must already be deleted.
			CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = new CenmanEmAcMtoGenMedida();

			// Id generado en la creación de la cabecera
			pCenmanEmAcMtoGenMedida.setIdAccionMto(loIdAccionMto);

			// Fecha de creación y actualización, el usuario de creación
			// y
			// actualización y el programa de actualización
			pCenmanEmAcMtoGenMedida.setCreateDateExtended(new java.sql.Date(
					new Date().getTime()));
			pCenmanEmAcMtoGenMedida.setUpdateDateExtended(new java.sql.Date(
					new Date().getTime()));
			pCenmanEmAcMtoGenMedida.setUpdateUser(strUserId);
			pCenmanEmAcMtoGenMedida.setUpdateProgram(STRCLASSNAME);

			// Absent fields are written with explicit nulls, matching the other generation tables.
			if (null == dateFecProxGenMedidas) {
				pCenmanEmAcMtoGenMedida.setNullFecProxGen();
			} else {
				pCenmanEmAcMtoGenMedida.setFecProxGen(new java.sql.Date(
						dateFecProxGenMedidas.getTime()));
			}

			if (null == strOperador) {
				pCenmanEmAcMtoGenMedida.setNullOperador();
			} else {
				pCenmanEmAcMtoGenMedida.setOperador(strOperador);
			}

			if (null == loCodMedida) {
				pCenmanEmAcMtoGenMedida.setNullCodMedida();
			} else {
				pCenmanEmAcMtoGenMedida.setCodMedida(loCodMedida);
			}

			/**
			 * Si está todo a null, se inserta en valor 0, si no se inserta el
			 * recibido por argumento
			 */
			if (null == doValReferenciaMed) {
				// Unlike the other fields, a missing reference value is not stored as null: the
				// measure value becomes 0.0, while a given value such as 12.5 is stored as is.
				pCenmanEmAcMtoGenMedida.setValMedida(0.0);
			} else {
				pCenmanEmAcMtoGenMedida.setValMedida(doValReferenciaMed);
			}

			/**
			 * Inserto en la tabla TBL_CENMAN_EM_AC_MTO_GEN_MEDIDA
			 */
			pCenmanEmAcMtoGenMedida.insert(conn);
		} else {
			// Zero or several measure entries leave the table without a row for this id and the
			// flag false.
			boIsMedida = false;
		}
		return boIsMedida;
	}

	/**
	 * @param loIdAccionMto
	 * @param cenmanEmAccionMantenimientoUpdateGlobal
	 * @param strUserId
	 * @param resourceBundle
	 * @param conn
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 */
	static boolean updateGenContadorData(
			Long loIdAccionMto,
			ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			String strUserId, ResourceBundle resourceBundle,
			Connection conn) throws InvalidRequest,
			BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		// Returns true and inserts one counter generation row only when the request holds exactly
		// one counter entry. When a daily meter increase is supplied, it also writes that increase
		// onto every other action's counter row for the same counter before inserting. Any other
		// entry count does nothing and returns false.
		boolean boIsContador = false;

		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Contador cenmanEmAcMtoGenContador = null;
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal
				.getContadorCount();

		// Only index 0 is read, and only when the count is exactly one.
		if (nElementSize == 1) {
			boIsContador = true;
			cenmanEmAcMtoGenContador = cenmanEmAccionMantenimientoUpdateGlobal
					.getContador(0);

			CenmanEmAccionMantenimientoUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmAccionMantenimientoUpdate();
			String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass()
					.getName();

			Double doValIntervalo = cenmanEmAcMtoGenContador.getValIntervalo();
			Double doValProxGen = cenmanEmAcMtoGenContador.getValProxGen();
			Double doValUltGen = cenmanEmAcMtoGenContador.getValUltGen();
			Long loCodContador = cenmanEmAcMtoGenContador.getCodContador();
			// The inhibition interval is the only counter value validated here.
			Long loValIntInhiCont = cenmanEmAcMtoGenContador.getValIntInhi();
			Double doValReferencia = cenmanEmAcMtoGenContador
					.getValReferencia();
			Double doDailyMeter = cenmanEmAcMtoGenContador.getDailyMeterIncrease();

			/**
			 * Validaciones: intervalo de inhibición >= 0
			 */
			if (loValIntInhiCont != null && loValIntInhiCont < 0) {
				// Zero passes, negatives are rejected with code -100, and null skips the check.
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorMaintActionIntInhContInc"),
						-100L);
			}

			// Built from scratch with the caller's action id, since the old counter row was
			// deleted beforehand.
			CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = new CenmanEmAcMtoGenContador();

			// Id generado en la creación de la cabecera
			pCenmanEmAcMtoGenContador.setIdAccionMto(loIdAccionMto);

			// Fecha de creación y actualización, el usuario de creación
			// y
			// actualización y el programa de actualización
			pCenmanEmAcMtoGenContador.setCreateDateExtended(new java.sql.Date(
					new Date().getTime()));
			pCenmanEmAcMtoGenContador.setUpdateDateExtended(new java.sql.Date(
					new Date().getTime()));
			pCenmanEmAcMtoGenContador.setUpdateUser(strUserId);
			pCenmanEmAcMtoGenContador.setUpdateProgram(STRCLASSNAME);

			// Each optional value is written with its explicit setNull method when missing.
			if (null == doValIntervalo) {
				pCenmanEmAcMtoGenContador.setNullValIntervalo();
			} else {
				pCenmanEmAcMtoGenContador.setValIntervalo(doValIntervalo);
			}

			if (null == doValProxGen) {
				pCenmanEmAcMtoGenContador.setNullValProxGen();
			} else {
				pCenmanEmAcMtoGenContador.setValProxGen(doValProxGen);
			}

			if (null == doValUltGen) {
				pCenmanEmAcMtoGenContador.setNullValUltGen();
			} else {
				pCenmanEmAcMtoGenContador.setValUltGen(doValUltGen);
			}

			if (null == loCodContador) {
				pCenmanEmAcMtoGenContador.setNullCodContador();
			} else {
				pCenmanEmAcMtoGenContador.setCodContador(loCodContador);
			}

			if (null == loValIntInhiCont) {
				pCenmanEmAcMtoGenContador.setNullValIntInhi();
			} else {
				pCenmanEmAcMtoGenContador.setValIntInhi(loValIntInhiCont);
			}

			if (null == doValReferencia) {
				pCenmanEmAcMtoGenContador.setNullValReferencia();
			} else {
				pCenmanEmAcMtoGenContador.setValReferencia(doValReferencia);
			}
			// Without a daily meter increase the value is stored as null and no other rows are
			// touched.
			if (null == doDailyMeter) {
				pCenmanEmAcMtoGenContador.setNullDailyMeterIncrease();
			} else {
				// The increase is shared per counter. With counter 12 and increase 5.0, every
				// other action's counter row for counter 12 is rewritten to 5.0. The criteria use
				// the counter code already set on the new row.
				pCenmanEmAcMtoGenContador.setDailyMeterIncrease(doDailyMeter);
				// The condition ID_ACCION_MTO <> excludes the current action id. That id's own row
				// was deleted earlier and is inserted after this loop. The null argument passes no
				// ordering.
				List vAmCont = CenmanEmAcMtoGenContador
						.search(conn,
								"COD_CONTADOR = "
										+ pCenmanEmAcMtoGenContador
												.getCodContador()
										+ " AND ID_ACCION_MTO <> "
										+ pCenmanEmAcMtoGenContador
												.getIdAccionMto(), null);
				// A null or empty result means no other action uses this counter, and nothing is
				// updated.
				if (vAmCont != null && vAmCont.size() > 0) {
					Log.getInstance()
							.info("Se van a actualizar "
									+ vAmCont.size()
									+ " AM por contador para actualizar el Daily Meter.");
					// Count taken once; the list is not modified inside the loop.
					long TAM_CONT = vAmCont.size();
					CenmanEmAcMtoGenContador pGenContTmp = null;
					for (int i = 0; i < TAM_CONT; i++) {
						pGenContTmp = (CenmanEmAcMtoGenContador) vAmCont.get(i);
						// Only the increase and the audit fields change on each other row; its
						// remaining values stay as read.
						pGenContTmp.setDailyMeterIncrease(doDailyMeter);
						pGenContTmp.setUpdateDateExtended(new java.sql.Date(
								new Date().getTime()));
						pGenContTmp.setUpdateUser(strUserId);
						pGenContTmp.setUpdateProgram(STRCLASSNAME);
						// Each row is written individually on the same connection, before the new
						// row for this action is inserted.
						pGenContTmp.update(conn);
					}
				}

			}

			/**
			 * Inserto en la tabla TBL_CENMAN_EM_AC_MTO_GEN_CONTADOR
			 */
			pCenmanEmAcMtoGenContador.insert(conn);
		} else {
			// Zero or several counter entries mean no counter generation for this action, and no
			// propagation of the daily meter happens.
			boIsContador = false;
		}

		return boIsContador;
	}

	/**
	 * @param loIdAccionMto
	 * @param cenmanEmAccionMantenimientoUpdateGlobal
	 * @param strUserId
	 * @param resourceBundle
	 * @param conn
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 */
	static boolean updateGenCasoData(Long loIdAccionMto,
			ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
			String strUserId, ResourceBundle resourceBundle,
			Connection conn) throws InvalidRequest,
			BusinessRuleException, SQLException {
		// Returns true and inserts one case generation row only when the request carries exactly
		// one case entry; any other count inserts nothing and returns false.
		boolean boIsCaso = false;

		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Caso cenmanEmAcMtoGenCaso = null;
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getCasoCount();

		// Only the single entry at index 0 is used.
		if (nElementSize == 1) {
			boIsCaso = true;
			cenmanEmAcMtoGenCaso = cenmanEmAccionMantenimientoUpdateGlobal
					.getCaso(0);

			CenmanEmAccionMantenimientoUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmAccionMantenimientoUpdate();
			String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass()
					.getName();

			// The current value and the generation value are validated below; the case code is
			// stored without checks.
			Double doValActualCaso = cenmanEmAcMtoGenCaso.getValActual();
			String strCodCaso = cenmanEmAcMtoGenCaso.getCodCaso();
			Double doValGenCaso = cenmanEmAcMtoGenCaso.getValGen();

			/**
			 * Validaciones: valor actual >= 0 y valor generación > 0
			 */
			if (doValActualCaso != null && doValActualCaso < 0) {
				// A current value of 0 is accepted, while -1 is rejected with code -100; null
				// skips the check.
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorMaintActionValActualInc"),
						-100L);
			}

			// The generation value must be strictly positive, so 0 is rejected as well as
			// negatives; null skips the check.
			if (doValGenCaso != null && doValGenCaso <= 0) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorMaintActionValGenInc"),
						-100L);
			}

			// New row keyed by the caller's action id; the delete done earlier keeps it unique for
			// this id.
			CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = new CenmanEmAcMtoGenCaso();

			// Id generado en la creación de la cabecera
			pCenmanEmAcMtoGenCaso.setIdAccionMto(loIdAccionMto);

			// Fecha de creación y actualización, el usuario de creación y
			// actualización y el programa de actualización
			pCenmanEmAcMtoGenCaso.setCreateDateExtended(new java.sql.Date(
					new Date().getTime()));
			pCenmanEmAcMtoGenCaso.setUpdateDateExtended(new java.sql.Date(
					new Date().getTime()));
			pCenmanEmAcMtoGenCaso.setUpdateUser(strUserId);
			pCenmanEmAcMtoGenCaso.setUpdateProgram(STRCLASSNAME);

			// Missing values are written as explicit nulls.
			if (null == doValActualCaso) {
				pCenmanEmAcMtoGenCaso.setNullValActual();
			} else {
				pCenmanEmAcMtoGenCaso.setValActual(doValActualCaso);
			}

			if (null == strCodCaso) {
				pCenmanEmAcMtoGenCaso.setNullCodCaso();
			} else {
				pCenmanEmAcMtoGenCaso.setCodCaso(strCodCaso);
			}

			if (null == doValGenCaso) {
				pCenmanEmAcMtoGenCaso.setNullValGen();
			} else {
				pCenmanEmAcMtoGenCaso.setValGen(doValGenCaso);
			}

			/**
			 * Inserto en la tabla TBL_CENMAN_EM_AC_MTO_GEN_CASO
			 */
			pCenmanEmAcMtoGenCaso.insert(conn);
		} else {
			// Zero or several case entries leave no case row and a false flag.
			boIsCaso = false;
		}

		// True exactly when an insert was performed without an exception.
		return boIsCaso;
	}

	/**
	 * @param pCenmanEmMaintAct
	 * @param pCenmanEmMaintActReaded
	 * @param strUserId
	 */
	private static void updateData(
			CenmanEmAccionMantenimiento pCenmanEmMaintAct,
			CenmanEmAccionMantenimiento pCenmanEmMaintActReaded,
			String strUserId) {
		// Copies a fixed set of header fields from the main task onto one sibling and stamps audit
		// data. Nothing is written to the database here; updateAssociated saves the sibling later.
		// Only the listed fields are copied, so fields not named here, such as the action code,
		// task number and action id, keep the sibling's own values.
		CenmanEmAccionMantenimientoUpdate cenmanEmAccionMantenimientoUpdate = new CenmanEmAccionMantenimientoUpdate();
		// Fully qualified class name, recorded as the update program.
		String STRCLASSNAME = cenmanEmAccionMantenimientoUpdate.getClass()
				.getName();

		// Only the in-memory object changes here; the time is the moment of this copy.
		pCenmanEmMaintActReaded.setUpdateDateExtended(new java.sql.Date(
				new Date().getTime()));
		pCenmanEmMaintActReaded.setUpdateUser(strUserId);
		pCenmanEmMaintActReaded.setUpdateProgram(STRCLASSNAME);
		// The creation user is also overwritten with the current user, not just the update user.
		pCenmanEmMaintActReaded.setCreateUser(strUserId);

		// Each field mirrors the main task's null state: a null on the main record becomes an
		// explicit null on the sibling instead of keeping the sibling's old value.
		if (pCenmanEmMaintAct.isNullIdSecuencialInventario()) {
			pCenmanEmMaintActReaded.setNullIdSecuencialInventario();
		} else {
			pCenmanEmMaintActReaded.setIdSecuencialInventario(pCenmanEmMaintAct
					.getIdSecuencialInventario());
		}

		if (pCenmanEmMaintAct.isNullIdSecuencialElementos()) {
			pCenmanEmMaintActReaded.setNullIdSecuencialElementos();
		} else {
			pCenmanEmMaintActReaded.setIdSecuencialElementos(pCenmanEmMaintAct
					.getIdSecuencialElementos());
		}

		if (pCenmanEmMaintAct.isNullIdAgrupacion()) {
			pCenmanEmMaintActReaded.setNullIdAgrupacion();
		} else {
			pCenmanEmMaintActReaded.setIdAgrupacion(pCenmanEmMaintAct
					.getIdAgrupacion());
		}

		if (pCenmanEmMaintAct.isNullFlgFisicoFunc()) {
			pCenmanEmMaintActReaded.setNullFlgFisicoFunc();
		} else {
			pCenmanEmMaintActReaded.setFlgFisicoFunc(pCenmanEmMaintAct
					.getFlgFisicoFunc());
		}

		if (pCenmanEmMaintAct.isNullFecEntVigor()) {
			pCenmanEmMaintActReaded.setNullFecEntVigor();
		} else {
			pCenmanEmMaintActReaded.setFecEntVigor(pCenmanEmMaintAct
					.getFecEntVigor());
		}

		// The copied due date is the one later passed to the periodic and measure checks for this
		// sibling.
		if (pCenmanEmMaintAct.isNullFecVencimiento()) {
			pCenmanEmMaintActReaded.setNullFecVencimiento();
		} else {
			pCenmanEmMaintActReaded.setFecVencimiento(pCenmanEmMaintAct
					.getFecVencimiento());
		}

		if (pCenmanEmMaintAct.isNullCodCondicOp()) {
			pCenmanEmMaintActReaded.setNullCodCondicOp();
		} else {
			pCenmanEmMaintActReaded.setCodCondicOp(pCenmanEmMaintAct
					.getCodCondicOp());
		}

		if (pCenmanEmMaintAct.isNullIdCondicGen()) {
			pCenmanEmMaintActReaded.setNullIdCondicGen();
		} else {
			pCenmanEmMaintActReaded.setIdCondicGen(pCenmanEmMaintAct
					.getIdCondicGen());
		}

		if (pCenmanEmMaintAct.isNullCodPrioridad()) {
			pCenmanEmMaintActReaded.setNullCodPrioridad();
		} else {
			pCenmanEmMaintActReaded.setCodPrioridad(pCenmanEmMaintAct
					.getCodPrioridad());
		}

		if (pCenmanEmMaintAct.isNullIdTipoTbjo()) {
			pCenmanEmMaintActReaded.setNullIdTipoTbjo();
		} else {
			pCenmanEmMaintActReaded.setIdTipoTbjo(pCenmanEmMaintAct
					.getIdTipoTbjo());
		}

		if (pCenmanEmMaintAct.isNullTipoActualiz()) {
			pCenmanEmMaintActReaded.setNullTipoActualiz();
		} else {
			pCenmanEmMaintActReaded.setTipoActualiz(pCenmanEmMaintAct
					.getTipoActualiz());
		}

		// These four flags are copied here but then replaced in updateAssociated by the results of
		// the generation inserts.
		if (pCenmanEmMaintAct.isNullFlgGenPeriod()) {
			pCenmanEmMaintActReaded.setNullFlgGenPeriod();
		} else {
			pCenmanEmMaintActReaded.setFlgGenPeriod(pCenmanEmMaintAct
					.getFlgGenPeriod());
		}

		if (pCenmanEmMaintAct.isNullFlgGenMedida()) {
			pCenmanEmMaintActReaded.setNullFlgGenMedida();
		} else {
			pCenmanEmMaintActReaded.setFlgGenMedida(pCenmanEmMaintAct
					.getFlgGenMedida());
		}

		if (pCenmanEmMaintAct.isNullFlgGenContad()) {
			pCenmanEmMaintActReaded.setNullFlgGenContad();
		} else {
			pCenmanEmMaintActReaded.setFlgGenContad(pCenmanEmMaintAct
					.getFlgGenContad());
		}

		if (pCenmanEmMaintAct.isNullFlgGenCaso()) {
			pCenmanEmMaintActReaded.setNullFlgGenCaso();
		} else {
			pCenmanEmMaintActReaded.setFlgGenCaso(pCenmanEmMaintAct.getFlgGenCaso());
		}

		if (pCenmanEmMaintAct.isNullDiasAdelanto()) {
			pCenmanEmMaintActReaded.setNullDiasAdelanto();
		} else {
			pCenmanEmMaintActReaded.setDiasAdelanto(pCenmanEmMaintAct
					.getDiasAdelanto());
		}

		// The generation limit and next-generation dates are copied as stored on the main record;
		// they are not recomputed from the new generation rows.
		if (pCenmanEmMaintAct.isNullFecLimiteGen()) {
			pCenmanEmMaintActReaded.setNullFecLimiteGen();
		} else {
			pCenmanEmMaintActReaded.setFecLimiteGen(pCenmanEmMaintAct
					.getFecLimiteGen());
		}

		if (pCenmanEmMaintAct.isNullFecProximaGen()) {
			pCenmanEmMaintActReaded.setNullFecProximaGen();
		} else {
			pCenmanEmMaintActReaded.setFecProximaGen(pCenmanEmMaintAct
					.getFecProximaGen());
		}
	}
}
