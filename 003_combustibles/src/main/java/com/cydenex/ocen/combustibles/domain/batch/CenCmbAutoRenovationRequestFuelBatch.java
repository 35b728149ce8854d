package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbDuplicateRequests;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbAutoRenovationRequestFuelBatch extends CenCmbBatchProcessInterface {

	Log log = Log.getInstance();

	public void start(String[] args) {
		start();
	}

	public static void main(String[] args) {

		CenCmbAutoRenovationRequestFuelBatch batch = new
				CenCmbAutoRenovationRequestFuelBatch();

		batch.start();

	}

	public void start() {

		long companyID = 0;

		try {

			// Registers the start of this execution in the monitor. Every path through start()
			// then closes it with an OK or NOK end.
			CenBdiLogMonitor.initExecution("OCENCBRP");

			String sPathProperties = this.getPathProperties();
			CenCmbProperties objProperties = new CenCmbProperties();

			String strLoginName = objProperties.getProperty(sPathProperties, "loginName");
			String strLanguage = objProperties.getProperty(sPathProperties, "languageCode");
			String strCountry = objProperties.getProperty(sPathProperties, "countryCode");
			// A missing or non-numeric companyCode throws here. The catch below reports it as a
			// failed execution before any database work starts.
			companyID = Long.parseLong(objProperties.getProperty(sPathProperties, "companyCode"));

			autoRenovationRequestFuelBatch(strLoginName, strLanguage, strCountry, companyID);

			CenBdiLogMonitor.endExecutionOK();
		} catch (Exception e) {
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} catch (Throwable e) {
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} finally {
			// The log is dumped whether the run ended correctly or not.
			log.dump();
		}
	}

	private void autoRenovationRequestFuelBatch(String loginName, String language, String country, long companyID) throws
			Exception {

		long lonIdBatchUser = 0;
		String strNameUser = "";
		Pool dbPool = null;
		Connection conn = null;
		Vector vRgtPeticiones;
		CencmbPeticionesComb rPeticionComb;
		Date jsdFechaIniPeticionNueva, jsdFechaFinPeticionNueva, jsdFechaInicioPeticion, jsdFechaFinPeticion;
		log.trace("INIT autoRenovationRequestFuelBatch");

		try {
			ResourceBundle errorBundle = null;
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(language, country));
			vRgtPeticiones = new Vector();
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Autocommit is off so that the duplicate, its date update, its periods and its
			// history for one request commit or roll back together.
			conn.setAutoCommit(false);
			jsdFechaIniPeticionNueva = null;
			jsdFechaFinPeticionNueva = null;
			jsdFechaInicioPeticion = null;
			jsdFechaFinPeticion = null;
			// Se escapan las comillas simples del login para no romper la condición SQL.
			String strLoginNameSql = (loginName == null) ? null : loginName.replace("'", "''");
			Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '" + strLoginNameSql + "'", "");
			if (vUser.size() > 0) {
				lonIdBatchUser = ((GcssUser) vUser.elementAt(0)).getUserId();
				strNameUser = ((GcssUser) vUser.elementAt(0)).getName();
			} else {
				// With no matching batch user, nothing is processed and the whole run ends as
				// failed.
				throw new Exception("Batch User " + loginName + " doesn't exist");
			}

			// Obtenemos las peticiones con renovación activa.

			vRgtPeticiones = this.getPeticionesRenovacion(conn);

			rPeticionComb = new CencmbPeticionesComb();
			String strPerEnvio;

			int intLon = vRgtPeticiones.size();
			for (int i = 0; i < intLon; i++) {

				rPeticionComb = (CencmbPeticionesComb) vRgtPeticiones.elementAt(i);
				jsdFechaInicioPeticion = rPeticionComb.getFecInicio();
				jsdFechaFinPeticion = rPeticionComb.getFecFin();

				// Aquí preguntamos si se ha asignado valor a la periodicidad de envio en el contrato.

				strPerEnvio = this.getPeriodicidadEnvio(conn, rPeticionComb.getNPeticContrato());

				// An empty periodicity means the contract was not found, and the request is
				// skipped without a commit.
				if (!strPerEnvio.equals("")) {

					// Start and end are shifted by the same rule, so the new request covers a
					// period of the same length in those units.
					jsdFechaIniPeticionNueva = this.calculaNuevaFechaPeticion(strPerEnvio, jsdFechaInicioPeticion,
						rPeticionComb.getCodPerRenov(), new Long(rPeticionComb.getNumPerRenov()).intValue());
					jsdFechaFinPeticionNueva = this.calculaNuevaFechaPeticion(strPerEnvio, jsdFechaFinPeticion,
						rPeticionComb.getCodPerRenov(), new Long(rPeticionComb.getNumPerRenov()).intValue());

					/* Variable auxiliar sobre la que calcular la Fecha de Renovación de una Petición.
									Dicha Fecha de Renovación se calcula sobre la Nueva Fecha de Inicio del
									Periodo tras restale el tiempo de Antelación. */
					Date jsdFechaAntelacion = CenCmbDate.calculaFecha(jsdFechaIniPeticionNueva,
						rPeticionComb.getCodTipoPerAntGen(), -(new Long(rPeticionComb.getNumPerAntGen()).
						intValue()));

					boolean bInter = estaEnIntervalodeRenovacion(rPeticionComb.getFecDesdeRenov(), rPeticionComb.
						getFecHastaRenov(), jsdFechaAntelacion);

					if (bInter) {

						log.trace("Updating Request code ...." + rPeticionComb.getCodPeticion());

						CenRqHeaderData objCenRqHeaderData = new CenRqHeaderData();
						Date datMaxRate = null;

						objCenRqHeaderData.setConn(conn);
						objCenRqHeaderData.setErrBundle(errorBundle);
						objCenRqHeaderData.setUser(new User(lonIdBatchUser, strNameUser));
						objCenRqHeaderData.setLanguage(new Language(language));
						objCenRqHeaderData.setCountry(new Country(country));
						objCenRqHeaderData.setLog(log);
						objCenRqHeaderData.setProfile(new Profile(1L));

						// Requests without their own supply unit take the maximum rate date from
						// their grouping instead.
						if (rPeticionComb.isNullNUnidadSumin()) {
							datMaxRate = CenCmbOpenMonth.getMaxRateDateGrouping(objCenRqHeaderData, rPeticionComb.
								getNUnidadSuminAgrup(), companyID);
						} else {
							datMaxRate = CenCmbOpenMonth.getMaxRateDate(conn, rPeticionComb.
								getNUnidadSumin(), 2,
								lonIdBatchUser, objCenRqHeaderData.getUser().getName(),
								objCenRqHeaderData.getProfile().getId(), objCenRqHeaderData.getLanguage().
								getLanguageCode(), objCenRqHeaderData.getCountry().getCountryCode(), companyID,
								objCenRqHeaderData.getErrBundle());
						}

						// The new start must be strictly after the maximum rate date. A start on
						// that same instant is not renewed, but it is still committed below.
						if (jsdFechaIniPeticionNueva.after(datMaxRate)) {

							// Tengo que saber si la petición es original o enlazada.

							if (esEnlazada(rPeticionComb.getCodPeticionOrigen())) {

								// Por cada peticion duplicada comprobar si hay que hacer periodos.

								guardaPeticionEnlazada(dbPool, conn, rPeticionComb.getNPeticionesComb(), rPeticionComb,
									jsdFechaIniPeticionNueva, jsdFechaFinPeticionNueva, lonIdBatchUser, errorBundle);
							} else { /* Obviamente no es enlazada */

								// Duplicamos la petición junto con sus periodos.

								guardaPeticionNoEnlazada(dbPool, conn, rPeticionComb.getNPeticionesComb(),
									rPeticionComb,
									jsdFechaIniPeticionNueva, jsdFechaFinPeticionNueva, lonIdBatchUser, errorBundle);
							}

							// Obtenemos la información para mostrarla por el log.

							String strCodPerDetalle = this.getCodTipoPerDetall(conn, rPeticionComb.
								getNPeticContrato());
							String strCodTipoPerIncl = this.getCodPerIncluidos(conn, rPeticionComb.
								getNPeticContrato());
							long lonNumPerIncluidos = this.getNumPerIncluidos(conn, rPeticionComb.
								getNPeticContrato());

							log.trace("PETICION NUMERO " + rPeticionComb.getNPeticionesComb());
							log.trace("================");
							log.trace("NumPerAntelacion:" + rPeticionComb.getNumPerAntGen() + "--CodTipoPerAntelacion:" +
								rPeticionComb.getCodTipoPerAntGen());
							log.trace("FecDesRenov:" + rPeticionComb.getFecDesdeRenov() + "--FecHastaRenov:" +
								rPeticionComb.getFecHastaRenov());
							log.trace("FecInicioPeticion_vieja:" + rPeticionComb.getFecInicio() + "--FecFinPeticion_vieja:" +
								rPeticionComb.getFecFin());
							log.trace("FecInicioPeticion_nueva:" + jsdFechaIniPeticionNueva +
								"--FecFinPeticion_nueva:" +
								jsdFechaFinPeticionNueva);
							log.trace("Periodos incluidos:" + lonNumPerIncluidos + "--CodPeriodoDetalle:" +
								strCodPerDetalle + "--CodPerIncluidos " + strCodTipoPerIncl);

						}

						// Each request is committed on its own once it falls in the renewal
						// window, whether or not it was duplicated. A later failure therefore
						// rolls back only the request in progress, and earlier renewals stay
						// saved.
						conn.commit();
						log.trace("commit");
						log.trace("Automatic Renovation process successfully for Request Code:" +
							rPeticionComb.getCodPeticion());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");

			// A rollback failure is only logged, so the original exception is still the one that
			// propagates.
			try {
				conn.rollback();
				log.trace("Rollback");
				log.trace("There are error on process. AutoRenovation Error.");
			} catch (Exception e2) {
				e2.printStackTrace();
				CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e2.toString(),
					e2) + "]", true);
			}
			// The exception is rethrown after the rollback, so the first failing request stops the
			// rest of the batch. The run is then reported as failed in start().
			throw e;
		} finally {
			// The pooled connection is returned on every exit, including after a rollback.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			log.trace("free connection");
		}

		log.trace("END autoRenovationRequestFuelBatch");
	}

	/** Genera la estructura de fechas desde/hasta de cada periodo de detalle comprendido entre la
	 * Nueva_Fecha_Inicio_Peticion y la Nueva_Fecha_Fin_Peticion, teniendo en cuenta el periodo de detalle
	 * y el periodo incluido. */
	private Date[][] generaEstructuraFechas(Date _jsd_fechaIniPeticion_nueva, Date _jsd_fechaFinPeticion_nueva,
		String _str_codPerDetalle, String _str_periodoIncl) {

		Vector fechasDESDECalculadas = new Vector();
		Vector fechasHASTACalculadas = new Vector();
		Vector /*Long */ v_n_periodoIncluido = new Vector();

		/* En los periodos HORARIOS es necesario tomar la última hora del último día del período. Sin esto
		* se excluye el último día, ya que la fecha fin es de 00:00:00.00, por lo que se añaden 23 horas
		* a la fecha fin */
		if ("HOR".equals(_str_codPerDetalle)) {
			// For example, an end date of day 31 at 00:00 becomes day 31 at 23:00. The hourly
			// periods of that last day then still pass the loop condition.
			_jsd_fechaFinPeticion_nueva = CenCmbDate.calculaFecha(_jsd_fechaFinPeticion_nueva,
				"HOR", 23);
		}

		// Inicialización de variables que me ayudaran en el calculo de los periodos por nº de periodos incluidos.
		int n_perIncl = 1; // por defecto para la primera peticion siempre sera 1 periodo/s incluido.
		Date jsd_fechaBajaBuqueda = null;
		Date jsd_temp = null;

		// La primera vez la fecha de alta a considerar es la incial.
		jsd_temp = _jsd_fechaIniPeticion_nueva;
		// Fecha a partir de la cual cambia el periodo incluido: la fecha de inicio de la petición más un
		// periodo incluido.
		jsd_fechaBajaBuqueda = CenCmbDate.calculaFecha(_jsd_fechaIniPeticion_nueva, _str_periodoIncl, 1);
		int int_iter = 0;

		/* La primera fecha calculada va a ser siempre con las fechas nuevas calculadas desde el principio de la
		 * petición.
		 * Las siguientes si serán calculadas dependiendo del nº de periodos incluidos. */
		while (jsd_temp.getTime() - _jsd_fechaFinPeticion_nueva.getTime() <= 0) {

			/* Recorro el periodo de la petición. Cada vez que supero la fecha de cambio compruebo si debo
			 * pasar al siguiente periodo incluido.
			 * La primera vez el periodo incluido ya esta generado de manera inicial. */

			if (int_iter > 0 && (jsd_fechaBajaBuqueda.getTime() <= jsd_temp.getTime())) {
				jsd_fechaBajaBuqueda = CenCmbDate.calculaFecha(jsd_temp, _str_periodoIncl, 1);
				n_perIncl++; // Incremento el nº de periodos incluidos.
			}

			// En esta estructura el jsd_temp tendría la fecha de alta temporal de cada periodo.
			fechasDESDECalculadas.add(int_iter, jsd_temp);

			// Calculo la siguiente fecha de alta correspondiente
			jsd_temp = CenCmbDate.calculaFecha(jsd_temp, _str_codPerDetalle, 1);

			/* Si la siguiente fecha de alta es posterior a la fecha fin de la petición, la fecha de baja
			 * del último periodo es la fecha fin de la petición y se sale del bucle. */

			if (jsd_temp.getTime() - _jsd_fechaFinPeticion_nueva.getTime() > 0) {
				// The last period always ends exactly on the request end date, even if that cuts
				// it short. Adding this end before the break keeps the start and end lists the
				// same length, which the array copy below relies on.
				fechasHASTACalculadas.add(int_iter, _jsd_fechaFinPeticion_nueva);

				// Guardo el nº de periodo incluido del periodo.
				v_n_periodoIncluido.add(int_iter, new Long(n_perIncl));
				break; // rompo el bucle
			}

			// La fecha de baja de cada periodo de detalle es la fecha de alta del siguiente periodo menos una
			// hora (periodos horarios) o un día (resto).

			if ("HOR".equals(_str_codPerDetalle)) {
				fechasHASTACalculadas.add(int_iter, CenCmbDate.calculaFecha(jsd_temp, "HOR",
					-1));
			} else {
				fechasHASTACalculadas.add(int_iter, CenCmbDate.calculaFecha(jsd_temp, "DIA", -1));
			}
			v_n_periodoIncluido.add(int_iter, new Long(n_perIncl));
			int_iter++;  // Incremento los periodos calculados.
		} // /while

		// Ahora tenemos que generar la estructura en formato de array.
		int int_lonVector = fechasDESDECalculadas.size();

		// Each row holds the period start in column 0 and the period end in column 1.
		Date[][] o_fechasCalculadas = new Date[int_lonVector][2];

		for (int iter = 0; iter < int_lonVector; iter++) {

			o_fechasCalculadas[iter][0] = (Date) ((Date) fechasDESDECalculadas.elementAt(iter));
			o_fechasCalculadas[iter][1] = (Date) ((Date) fechasHASTACalculadas.elementAt(iter));
		}

		return o_fechasCalculadas;

	}

	/** Obtiene el listado de Peticiones que tienen periodo de renovación.
	 * @param _conn
	 * @return
	 * @throws SQLException */
	private Vector getPeticionesRenovacion(Connection _conn) throws SQLException {
		Vector v_PeticionesComb = new Vector();
		// Only requests flagged for renewal and not in the excluded states are returned. They must
		// also have either an individual supply unit or a supply-unit grouping in a state other
		// than those listed.
		String str_Where = " RENOVACION = 1 AND COD_ESTADO not in ('PAP','ANU')";
		str_Where = str_Where +
			" AND (N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE COD_ESTADO NOT IN ('CAN','CER','CFI'))";
		str_Where = str_Where +
			" OR N_UNIDAD_SUMIN_AGRUP IN (SELECT N_UNIDAD_SUMIN_AGRUP FROM CENCMB_UNIDAD_SUMIN_AGRUP WHERE COD_ESTADO <>'CER'))";
		String str_Sort_by = " N_PETICIONES_COMB ";

		v_PeticionesComb = CencmbPeticionesComb.search(_conn, str_Where, str_Sort_by);

		return v_PeticionesComb;
	}

	/** Indica si la fecha es correcta para la Renovación de la Nueva Fecha de Inicio.
	 * @param _fechaDesde
	 * @param _fechaHasta
	 * @param _fecha
	 * @return True/False en función de si la fecha pasada (_fecha) está en el intervalo entre las Fechas
	 *             Desde y Hasta. */
	private boolean estaEnIntervalodeRenovacion(Date _fechaDesde, Date _fechaHasta, Date _fecha) {

		boolean bInter = true;

		// Both bounds are inclusive: a date equal to the from-date or the to-date counts as inside
		// the window.
		if (_fecha.getTime() - _fechaDesde.getTime() < 0) {
			bInter = false;
		}
		if (_fecha.getTime() - _fechaHasta.getTime() > 0) {
			bInter = false;
		}

		return bInter;
	}

	/** Calcula la nueva fecha de la petición en función de la periodicidad de envio seleccionada en los datos
	 *  del contrato.
	 * @param _str_per_envio  periodicidad de envio de peticiones del contrato. (ej: NFI)
	 * @param _jsd_fecha_peticion
	 * @param _codPerRenov
	 * @param _nPerRenov
	 * @return Nueva fecha calculada a partir de la anterior. */

	private Date calculaNuevaFechaPeticion(String _str_per_envio, Date _jsd_fecha_peticion, String _codPerRenov,
		int _nPerRenov) {
		Date jsd_fechaPeticion_nueva = null;

		// "NFI" shifts the date by the request's own renewal period code and count. Any other
		// value is itself used as the period code and shifts the date by exactly one unit.
		if (_str_per_envio.equals("NFI")) {
			jsd_fechaPeticion_nueva = CenCmbDate.calculaFecha(_jsd_fecha_peticion, _codPerRenov, _nPerRenov);

		} else {
			jsd_fechaPeticion_nueva = CenCmbDate.calculaFecha(_jsd_fecha_peticion, _str_per_envio, 1);
		}

		return jsd_fechaPeticion_nueva;
	}

	/** Devuelve la periodicidad de envio en función del contrato.
	 * @param _conn
	 * @param _n_cont_solicitudes
	 * @return
	 * @throws SQLException */
	private String getPeriodicidadEnvio(Connection _conn, long _n_cont_solicitudes)
		throws SQLException {
		CencmbContSolicitudes tabla_cmbSolicitudes = new CencmbContSolicitudes();
		tabla_cmbSolicitudes = CencmbContSolicitudes.read(_conn, _n_cont_solicitudes);
		// read returns null when the contract does not exist. The empty string is what the caller
		// tests to skip the request.
		if (tabla_cmbSolicitudes != null) {
			return tabla_cmbSolicitudes.getCodPeriodicidadEnvio();
		} else {
			return "";
		}
	}

	/** Devuelve el código del tipo de periodo incluido en el contrato.
	 * @param _conn
	 * @param _n_cont_solicitudes
	 * @return
	 * @throws SQLException */
	private String getCodPerIncluidos(Connection _conn, long _n_cont_solicitudes)
		throws SQLException {
		CencmbContSolicitudes tabla_cmbSolicitudes = new CencmbContSolicitudes();
		tabla_cmbSolicitudes = CencmbContSolicitudes.read(_conn, _n_cont_solicitudes);
		return tabla_cmbSolicitudes.getCodTipoPerInc();
	}

	/** Devuelve el número de periodos incluidos por cada perido.
	 * @param _conn
	 * @param _n_cont_solicitudes
	 * @return
	 * @throws SQLException */
	private long getNumPerIncluidos(Connection _conn, long _n_cont_solicitudes)
		throws SQLException {
		CencmbContSolicitudes tabla_cmbSolicitudes = new CencmbContSolicitudes();
		tabla_cmbSolicitudes = CencmbContSolicitudes.read(_conn, _n_cont_solicitudes);
		return tabla_cmbSolicitudes.getNumPerIncluidos();
	}

	/** Devuelve código de periodo de detalle.
	 * @param _conn
	 * @param _n_cont_solicitudes
	 * @return
	 * @throws SQLException */
	private String getCodTipoPerDetall(Connection _conn, long _n_cont_solicitudes) throws SQLException {
		CencmbContSolicitudes tabla_cmbSolicitudes = new CencmbContSolicitudes();
		tabla_cmbSolicitudes = CencmbContSolicitudes.read(_conn, _n_cont_solicitudes);
		// Reads the contract again on each call. The three getters below each issue their own
		// read.
		return tabla_cmbSolicitudes.getCodTipoPerDetall();
	}

	/** Indica si la petición está enlazada a una petición de origen.
	 * @param _codOrigen
	 * @return */
	private boolean esEnlazada(String _codOrigen) {

		// Null or empty origin codes both mean the request is original, not linked.
		return (_codOrigen != null) && (!_codOrigen.equals(""));
	}

	/** Duplica una petición no enlazada con las nuevas fechas, genera sus periodos y registra el histórico
	 * de la petición duplicada.
	 * @param _dbPool
	 * @param _conn
	 * @param _peticion_antigua
	 * @param _r_PeticionComb
	 * @param _jsd_fechaIniPeticion_nueva
	 * @param _jsd_fechaFinPeticion_nueva
	 * @param _lon_idBatchUser
	 * @param _errorBundle
	 * @throws SQLException
	 * @throws Exception */
	private void guardaPeticionNoEnlazada(Pool _dbPool, Connection _conn, long _peticion_antigua,
		CencmbPeticionesComb _r_PeticionComb, Date _jsd_fechaIniPeticion_nueva, Date _jsd_fechaFinPeticion_nueva,
		long _lon_idBatchUser, ResourceBundle _errorBundle) throws SQLException, Exception {

		CenCmbDuplicateRequests o_DuplicaPeticionComb = new CenCmbDuplicateRequests();
		CencmbPeticionesComb Cpt_peticiones = null; // peticion
		Log log = null;

		// Duplicamos la peticion recibida actualizando la información de las fechas.

		long lon_IdPetDuplicada = o_DuplicaPeticionComb.duplicaPeticionComb(_conn, _peticion_antigua,
			_jsd_fechaIniPeticion_nueva, _jsd_fechaFinPeticion_nueva, _lon_idBatchUser, _errorBundle);

		/* En este momento tengo la petición duplicada con el número idBuscado. Le voy a calcular el la nueva
		 * Fecha_Alta */

		Cpt_peticiones = CencmbPeticionesComb.read(_conn, lon_IdPetDuplicada);

		// aHora le calculo la fecha_alta. (Inic_Peticion - Antelacion).

		Cpt_peticiones.setFecAlta(CenCmbDate.calculaFecha(_jsd_fechaIniPeticion_nueva, Cpt_peticiones.
			getCodTipoPerAntGen(), -(new Long(Cpt_peticiones.getNumPerAntGen()).intValue())));
		Cpt_peticiones.update(_conn);

		// Obtengo la información del contrato.

		String str_codPerDetalle = getCodTipoPerDetall(_conn, _r_PeticionComb.getNPeticContrato());
		String str_codTipoPerIncl = getCodPerIncluidos(_conn, _r_PeticionComb.getNPeticContrato());
		long lon_NumPerIncluidos = getNumPerIncluidos(_conn, _r_PeticionComb.getNPeticContrato());

		// Generar estructura de fechas. Fec_Inic y Fec_Fin.

		Date[][] o_fechasCalculadas = generaEstructuraFechas(_jsd_fechaIniPeticion_nueva, _jsd_fechaFinPeticion_nueva,
			str_codPerDetalle, str_codTipoPerIncl);

		// Duplicar las peticiones con estas nuevas fechas.
		o_DuplicaPeticionComb.duplicatePeticCombPer(o_fechasCalculadas, _conn, _r_PeticionComb.getNPeticionesComb(),
			lon_IdPetDuplicada, _lon_idBatchUser, lon_NumPerIncluidos,
			str_codPerDetalle, log);

		// Guardar el historico de la petición.

		o_DuplicaPeticionComb.historicalRegister(lon_IdPetDuplicada, _lon_idBatchUser, _conn, _dbPool, _errorBundle,
			_r_PeticionComb.getTipoSolicitud());

	}

	/** Duplica una petición enlazada con las nuevas fechas, conservando su petición de origen, genera sus
	 * periodos y registra el histórico de la petición original.
	 * @param _dbPool
	 * @param _conn
	 * @param _peticion_antigua
	 * @param _r_PeticionComb
	 * @param _jsd_fechaIniPeticion_nueva
	 * @param _jsd_fechaFinPeticion_nueva
	 * @param _lon_idBatchUser
	 * @param _errorBundle
	 * @throws SQLException
	 * @throws Exception */

	private void guardaPeticionEnlazada(Pool _dbPool, Connection _conn, long _peticion_antigua,
		CencmbPeticionesComb _r_PeticionComb, Date _jsd_fechaIniPeticion_nueva, Date _jsd_fechaFinPeticion_nueva,
		long _lon_idBatchUser, ResourceBundle _errorBundle) throws SQLException, Exception {

		CenCmbDuplicateRequests o_DuplicaPeticionComb = new CenCmbDuplicateRequests();
		CencmbPeticionesComb Cpt_peticiones = null; // peticion
		CencmbPeticionesComb Cpt_peticiones_duplicada = null;
		Log log = null;

		// Duplicamos la peticion recibida actualizando la información de las fechas.

		long lon_IdPetDuplicada = o_DuplicaPeticionComb.duplicaPeticionComb(_conn, _peticion_antigua,
			_jsd_fechaIniPeticion_nueva, _jsd_fechaFinPeticion_nueva, _lon_idBatchUser, _errorBundle);

		/* En este momento tengo la petición duplicada con el número idBuscado. Le voy a calcular el la nueva
		 * Fecha_Alta */
		Cpt_peticiones = CencmbPeticionesComb.read(_conn, _peticion_antigua); // peticion_original
		Cpt_peticiones_duplicada = CencmbPeticionesComb.read(_conn, lon_IdPetDuplicada); // peticion_duplicada.

		// Ahora le calculo la fecha_alta. (Inic_Peticion - Antelación).

		Cpt_peticiones_duplicada.setFecAlta(CenCmbDate.calculaFecha(Cpt_peticiones_duplicada.getFecInicio(),
			Cpt_peticiones_duplicada.getCodTipoPerAntGen(),
			-(new Long(Cpt_peticiones_duplicada.getNumPerAntGen()).intValue())));

		// Agrego la información de peticion_origen a la petición duplicada.
		Cpt_peticiones_duplicada.setCodPeticionOrigen(Cpt_peticiones.getCodPeticionOrigen());
		Cpt_peticiones_duplicada.update(_conn);

		// Obtengo la información del contrato.

		String str_codPerDetalle = getCodTipoPerDetall(_conn, _r_PeticionComb.getNPeticContrato());
		String str_codTipoPerIncl = getCodPerIncluidos(_conn, _r_PeticionComb.getNPeticContrato());
		long lon_NumPerIncluidos = getNumPerIncluidos(_conn, _r_PeticionComb.getNPeticContrato());
		// Linked requests do not split periods from the shifted start. Their period structure
		// begins at the original request start plus one included period, while the end date stays
		// the shifted one.
		_jsd_fechaIniPeticion_nueva = CenCmbDate.calculaFecha(_r_PeticionComb.getFecInicio(), str_codTipoPerIncl, 1);

		// Generar estructura de fechas. Fec_Inic y Fec_Fin.

		Date[][] o_fechasCalculadas = generaEstructuraFechas(_jsd_fechaIniPeticion_nueva, _jsd_fechaFinPeticion_nueva,
			str_codPerDetalle, str_codTipoPerIncl);

		// duplicar las peticiones con estas nuevas fechas

		o_DuplicaPeticionComb.duplicatePeticCombPer(o_fechasCalculadas, _conn, _r_PeticionComb.getNPeticionesComb(),
			lon_IdPetDuplicada, _lon_idBatchUser, lon_NumPerIncluidos, str_codPerDetalle, log);

		// History is registered on the original request number, not on the duplicate. The unlinked
		// branch does the opposite.
		o_DuplicaPeticionComb.historicalRegister(_r_PeticionComb.getNPeticionesComb(), _lon_idBatchUser, _conn,
			_dbPool, _errorBundle, _r_PeticionComb.getTipoSolicitud());

	}

}
