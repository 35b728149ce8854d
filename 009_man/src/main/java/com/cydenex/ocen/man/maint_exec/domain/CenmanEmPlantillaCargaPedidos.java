/*
 * Loads rows from an upload template as new CenmanPedido records in one transaction.
 * manageContratos opens a pooled connection and turns each template row into a bean:
 * buildBeanObject creates one per row, and processColumns maps each cell into it by its numeric
 * code. processData then calls checkData, which resolves revisions and contractors, rejects
 * duplicates, checks date pairs and shifts dates to server time when multi-time-zone is enabled.
 * It calls insertData to write the records only if validation found no errors. Every step appends
 * CenBdiPlantillaCargaSalida entries to one shared error list, which manageContratos returns to
 * its caller.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class CenmanEmPlantillaCargaPedidos {

	/**
	 * Pattern used to parse every date cell: an eight-digit day followed by a 24-hour time with
	 * seconds, separated by one space.
	 */
	public static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";

	/**
	 * Column codes matched against the integer parsed from each cell's getCodigo(). Codes 6 to 11
	 * hold dates and the rest hold text; cells with any other code are ignored.
	 */
	private static final int COD_REVISION = 1;
	private static final int DES_CONTRATISTA = 2;
	private static final int COD_CONTRATO = 3;
	private static final int DES_CONTRATO = 4;
	private static final int SERV_EJECUTOR = 5;
	private static final int FECHAPREVINICIO = 6;
	private static final int FECHAPREVFIN = 7;
	private static final int FECHAREALINI = 8;
	private static final int FECHAREALFIN = 9;
	private static final int FECHAENTVIGOR = 10;
	private static final int FECHAFINVIGOR = 11;

	/**
	 * Stored as the update program of every inserted record and used as the owner key when the
	 * connection goes back to the pool.
	 */
	private final static String CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenmanEmPlantillaCargaPedidos";

	/**
	 * Metodo estatico que realiza el alta de los pedidos de la plantilla.
	 */
	public static ArrayList manageContratos(ArrayList lstTrama) throws Exception {
		// Shared error list that every later step appends to; an empty list on return means every
		// row was inserted and committed.
		ArrayList arrLstRetorno = new ArrayList();
		List lstDatos = null;
		CenManBatchSessionObject object = null;

		String profileDB = CenManBatchRequestsHelper.getProfileDB();

		try {
			// The session object arrives without a connection, so a pooled one is attached here
			// before any query runs.
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			object.setConnection(Pool.getInstance().getConnection(profileDB,
					new CenmanEmPlantillaCargaPedidos().getClass().getName()));

			// Construimos los objetos con la informacion de los pedidos
			lstDatos = buildBeanObject(lstTrama);

			// Procesamos los datos a partir de la Lista de BDTO que recibimos.
			processData(lstDatos, arrLstRetorno, object);
			// The commit runs only when lstErrors received no entries, so callers learn about
			// failures only through the returned list.
			if (arrLstRetorno.isEmpty())
				object.getConnection().commit();
		} finally {
			// Runs after a commit as well, when nothing is left to undo. When errors were
			// collected or an exception escaped, it discards every insert made on this connection.
			try {
				if (object.getConnection() != null && !object.getConnection().isClosed()) {
					object.getConnection().rollback();
				}
			} catch (SQLException e) {
				// A failed rollback is only printed, so it cannot hide an exception already
				// leaving the method.
				e.printStackTrace();
			}

			// The connection is handed back to the pool even when the rollback failed.
			if (object.getConnection() != null)
				freeConnection(object.getConnection());
		}

		return arrLstRetorno;
	}

	/**
	 * Metodo que recibe la lista de los objetos del HELPER del paso anterior y
	 * construir un BEAN con estos datos para poder pasarle al metodo que
	 * tramita.
	 * 
	 * @param lstTrama
	 */
	private static List buildBeanObject(List lstTrama) {
		// Receives one bean per template row, in input order, so index i of the result matches row
		// i of lstTrama.
		ArrayList lstDatos = new ArrayList();
		List lstColumns = new ArrayList();
		CenManPlantillaPedidosBeanHelper bean = null;
		for (int i = 0; i < lstTrama.size(); i++) {
			// Each row is itself a list of CenBdiPlantillaCargaEntrada cells.
			lstColumns = ((List) lstTrama.get(i));
			bean = new CenManPlantillaPedidosBeanHelper();
			for (int j = 0; j < lstColumns.size(); j++) {
				CenBdiPlantillaCargaEntrada cEntrada = null;
				cEntrada = (CenBdiPlantillaCargaEntrada) lstColumns.get(j);
				// Every cell overwrites the bean's fila and columna, so the bean keeps the
				// position of the last cell processed.
				processColumns(bean, cEntrada);
			}
			lstDatos.add(bean);
		}

		return lstDatos;
	}

	/**
	 * Funcion que asigna a cada uno de los campos los datos de los bean que nos
	 * han llegado de la plantilla de carga.
	 * 
	 * @param bean
	 * @param cEntrada
	 */
	private static void processColumns(CenManPlantillaPedidosBeanHelper bean, CenBdiPlantillaCargaEntrada cEntrada) {
		int iCod;
		Timestamp dtAux = null;
		// A non-numeric code throws NumberFormatException, which is not caught here and leaves
		// manageContratos through its finally block.
		iCod = Integer.parseInt(cEntrada.getCodigo());

		// Identificamos la fila y la columna del valor para los posteriores
		// logs de errores.
		bean.setFila(cEntrada.getFila());
		bean.setColumna(cEntrada.getColumna());
		switch (iCod) {
		case COD_REVISION:
			bean.setCodRevision((String) cEntrada.getValor());
			break;
		case DES_CONTRATISTA:
			bean.setDesContratista((String) cEntrada.getValor());
			break;
		case COD_CONTRATO:
			bean.setCodContrato((String) cEntrada.getValor());
			break;
		case DES_CONTRATO:
			bean.setDesContrato((String) cEntrada.getValor());
			break;
		case SERV_EJECUTOR:
			bean.setServicioEjecutor((String) cEntrada.getValor());
			break;
		case FECHAPREVINICIO:
			// Each call handles one cell, so only one case assigns dtAux. A null value stores null
			// in the bean, which later counts as "date not given".
			if (cEntrada.getValor() != null)
				dtAux = new Timestamp(convertStringToDate((String) cEntrada.getValor(), DATE_FORMAT).getTime());

			bean.setFechaPrevInicio(dtAux);
			break;
		case FECHAPREVFIN:
			if (cEntrada.getValor() != null)
				dtAux = new Timestamp(convertStringToDate((String) cEntrada.getValor(), DATE_FORMAT).getTime());
			bean.setFechaPrevFin(dtAux);
			break;
		case FECHAREALINI:
			if (cEntrada.getValor() != null)
				dtAux = new Timestamp(convertStringToDate((String) cEntrada.getValor(), DATE_FORMAT).getTime());
			bean.setFechaRealInicio(dtAux);
			break;
		case FECHAREALFIN:
			if (cEntrada.getValor() != null)
				dtAux = new Timestamp(convertStringToDate((String) cEntrada.getValor(), DATE_FORMAT).getTime());
			bean.setFechaRealFin(dtAux);
			break;
		case FECHAENTVIGOR:
			if (cEntrada.getValor() != null)
				dtAux = new Timestamp(convertStringToDate((String) cEntrada.getValor(), DATE_FORMAT).getTime());
			bean.setFechaEntVigor(dtAux);
			break;
		case FECHAFINVIGOR:
			if (cEntrada.getValor() != null)
				dtAux = new Timestamp(convertStringToDate((String) cEntrada.getValor(), DATE_FORMAT).getTime());
			bean.setFechaFinVigor(dtAux);
			break;
		default:
			break;
		}
	}

	/**
	 * Metodo que realiza el proceso de altas masivas de pedidos
	 * 
	 * @param lstDatos
	 * @param lstErrors
	 * @param object
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 * @throws GcqsQuerySystemException
	 */
	private static void processData(List lstDatos, List lstErrors, CenManBatchSessionObject object)
			throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		// Validation must finish before insertion starts, because insertion relies on the revision
		// ids and contractor codes that checkData resolves.
		List lstOts = null;

		// Debemos realizar las verificaciones previas de datos.
		lstOts = checkData(lstDatos, lstErrors, object);

		// One bad row blocks every insert. No row is written unless the whole template passed
		// validation.
		if (lstErrors.isEmpty()) {
			insertData(lstOts, lstErrors, object);
		}
	}

	/**
	 * Se verifican todos los datos recibidos de la plantilla para que sean validos
	 * 
	 * @param lstDatos
	 *            : Datos recibidos de la plantilla
	 * @param object
	 *            : Datos de Sesion.
	 * @param lstErrors
	 *            : Codigos de errores
	 */
	private static List checkData(List lstDatos, List lstErrors, CenManBatchSessionObject object) {
		CenManPlantillaPedidosBeanHelper bDataPedidos = null;
		CenManDataPedidosBean bPedidos = null;
		Vector vRevision = null;
		Vector vPedidos = null;
		String strError = "";
		long loIdZonaHoraria = 0L;
		CenmanRpRevision rpRevision = null;
		long loIdSecElem = 0;

		// A bean is added for every row processed, including rows that produced errors. Those
		// errors stop insertion, so such beans are never written.
		List lstPedidos = new ArrayList();
		long loNumElem = lstDatos.size();

		try {

			// Bucle con todos los pedidos recibidos.
			for (int i = 0; i < loNumElem; i++) {
				bDataPedidos = (CenManPlantillaPedidosBeanHelper) lstDatos.get(i);
				bPedidos = new CenManDataPedidosBean();

				bPedidos.setCodContrato(bDataPedidos.getCodContrato());
				bPedidos.setDesContrato(bDataPedidos.getDesContrato());

				// Looks up the revision by its code and takes the first match. That match supplies
				// the node id, used later for the time zone, and the revision id, used for the
				// duplicate check and the insert.
				vRevision = CenmanRpRevision.search(object.getConnection(),
						"COD_REVISION = '" + escapeSql(bDataPedidos.getCodRevision()) + "'", "");
				if (!vRevision.isEmpty()) {
					rpRevision = (CenmanRpRevision) vRevision.get(0);
					loIdSecElem = rpRevision.getIdSecuencialElemento();
					bPedidos.setIdNodoGestion(loIdSecElem);
					bPedidos.setIdRevision(rpRevision.getIdRevision());
				} else {
					strError = "La revisión introducida no es válida.";
					CenBdiLogMonitor.dataError(strError);
					// Errors point at the template cell: the row from the bean plus a fixed column
					// letter, here A for the revision code.
					addError(lstErrors, strError, "CÓDIGO REVISION", bDataPedidos.getFila(), "A",
							bDataPedidos.getCodRevision());
				}

				// Obtener datos del contratista.
				if (bDataPedidos.getDesContratista() != null) {
					Vector vContrata = CenbdtContrataEmpresa.search(object.getConnection(),
							"EMP_DES_CONTRATA = '" + escapeSql(bDataPedidos.getDesContratista()) + "'", "");
					if (!vContrata.isEmpty()) {
						CenbdtContrataEmpresa pContrata = (CenbdtContrataEmpresa) vContrata.get(0);
						bPedidos.setCodContratista(pContrata.getCodContrata());
					} else {
						strError = "El Contratista introducido no es válido";
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "DESCRIPCION CONTRATISTA", bDataPedidos.getFila(), "B",
								bDataPedidos.getDesContratista());
					}
				}

				// A code counts as a duplicate only within the same revision, so the same code
				// under another revision passes.
				vPedidos = CenmanPedido.search(object.getConnection(),
						"COD_PEDIDO = '" + escapeSql(bDataPedidos.getCodContrato()) + "' AND ID_REVISION = "
								+ bPedidos.getIdRevision(),
						"");

				if (!vPedidos.isEmpty()) {
					strError = "El Codigo de contrato introducido ya existe en el sistema.";
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "CODIGO CONTRATO", bDataPedidos.getFila(), "E",
							bDataPedidos.getCodContrato());
				}
				// Session identity is read for every row and passed to the view check below.
				String strUserName = object.getSession().getUser().getName();
				String strLanguage = object.getSession().getLanguage().getLanguageCode();
				String strCountry = object.getSession().getCountry().getCountryCode();
				long loUserId = object.getSession().getUser().getId();
				long loProfileId = object.getSession().getProfile().getId();

				if (bDataPedidos.getServicioEjecutor() != null) {

					// Verificamos la vista del Servicio ejecutor.
					CenManVerifications.VerifyViews(bDataPedidos.getServicioEjecutor(),
							"CENMAN_EM_BDI_VerifyServices", strUserName, strLanguage, strCountry, loUserId, loProfileId,
							object.getResourceBundle(), object.getConnection());
					bPedidos.setCodSerEjec(bDataPedidos.getServicioEjecutor());
				}

				CenBdiTimeZoneHelper timeZoneHelper = CenBdiTimeZoneHelper.getInstance();
				boolean boTimeZone = false;
				// The installation parameter is read once per row. Time-zone conversion applies
				// only when it equals the enabled value, ignoring case.
				String strValorParametro = CenManMethodShared
						.readInstallationParameter(CenManShared.getEnableMultiTimeZone(), object.getConnection());
				if (strValorParametro.equalsIgnoreCase(CenManShared.getManEnabled())) {
					loIdZonaHoraria = obtainIdZonaHoraria(loIdSecElem, object);
					boTimeZone = true;
				}

				// Raw values are copied first and replaced below only when a start and end pair is
				// complete. A start date given without its end date is stored unconverted.
				bPedidos.setFechaPrevInicio(bDataPedidos.getFechaPrevInicio());
				bPedidos.setFechaPrevFin(bDataPedidos.getFechaPrevFin());
				bPedidos.setFechaRealInicio(bDataPedidos.getFechaRealInicio());
				bPedidos.setFechaRealFin(bDataPedidos.getFechaRealFin());
				bPedidos.setFechaEntVigor(bDataPedidos.getFechaEntVigor());
				bPedidos.setFechaFinVigor(bDataPedidos.getFechaFinVigor());

				// Verificamos las fechas de Prevision
				if (bDataPedidos.getFechaPrevFin() != null && bDataPedidos.getFechaPrevInicio() == null) {
					strError = "Se debe rellenar la Fecha prev Inicio.";
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "FECHA PREV INICIO", bDataPedidos.getFila(), "F",
							String.valueOf(bDataPedidos.getFechaPrevInicio()));
				}

				if (bDataPedidos.getFechaPrevFin() != null && bDataPedidos.getFechaPrevInicio() != null) {

					// after() is strict, so a start equal to its end passes.
					if (bDataPedidos.getFechaPrevInicio().after(bDataPedidos.getFechaPrevFin())) {
						strError = "La fecha de Inicio Prevista no puede ser posterior a la fecha de Fin Prevista.";
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "FECHA PREV INICIO", bDataPedidos.getFila(), "F",
								String.valueOf(bDataPedidos.getFechaPrevInicio()));
					}

					// The ordering check above uses the template values, and conversion happens
					// only afterwards. Both dates of the pair are shifted with the same zone id.
					if (boTimeZone) {
						Date daFecPrevInicio = timeZoneHelper.convertToServerDateByIdTimeZone(
								new Date(bDataPedidos.getFechaPrevInicio().getTime()), loIdZonaHoraria);
						Date daFecPrevFin = timeZoneHelper.convertToServerDateByIdTimeZone(
								new Date(bDataPedidos.getFechaPrevFin().getTime()), loIdZonaHoraria);

						bPedidos.setFechaPrevInicio(new Timestamp(daFecPrevInicio.getTime()));
						bPedidos.setFechaPrevFin(new Timestamp(daFecPrevFin.getTime()));
					}
				}

				// Fechas Real
				if (bDataPedidos.getFechaRealFin() != null && bDataPedidos.getFechaRealInicio() == null) {
					strError = "Se debe rellenar la Fecha Real Inicio.";
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "FECHA REAL INICIO", bDataPedidos.getFila(), "H",
							String.valueOf(bDataPedidos.getFechaRealInicio()));
				}

				if (bDataPedidos.getFechaRealFin() != null && bDataPedidos.getFechaRealInicio() != null) {

					if (bDataPedidos.getFechaRealInicio().after(bDataPedidos.getFechaRealFin())) {
						strError = "La fecha de Inicio Real no puede ser posterior a la fecha de Fin Real.";
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "FECHA REAL INICIO", bDataPedidos.getFila(), "H",
								String.valueOf(bDataPedidos.getFechaRealInicio()));
					}

					if (boTimeZone) {
						Date daFecRealInicio = timeZoneHelper.convertToServerDateByIdTimeZone(
								new Date(bDataPedidos.getFechaRealInicio().getTime()), loIdZonaHoraria);
						Date daFecRealFin = timeZoneHelper.convertToServerDateByIdTimeZone(
								new Date(bDataPedidos.getFechaRealFin().getTime()), loIdZonaHoraria);
						bPedidos.setFechaRealInicio(new Timestamp(daFecRealInicio.getTime()));
						bPedidos.setFechaRealFin(new Timestamp(daFecRealFin.getTime()));
					}
				}

				// Fechas vigencia.
				if (bDataPedidos.getFechaFinVigor() != null && bDataPedidos.getFechaEntVigor() == null) {
					strError = "Se debe rellenar la Fecha de Inicio del período de vigencia.";
					CenBdiLogMonitor.dataError(strError);
					addError(lstErrors, strError, "FECHA ENT VIGOR", bDataPedidos.getFila(), "J",
							String.valueOf(bDataPedidos.getFechaEntVigor()));
				}

				if (bDataPedidos.getFechaFinVigor() != null && bDataPedidos.getFechaEntVigor() != null) {

					if (bDataPedidos.getFechaEntVigor().after(bDataPedidos.getFechaFinVigor())) {
						strError = "La fecha de Inicio del periodo de vigencia no puede ser posterior a la fecha de Fin.";
						CenBdiLogMonitor.dataError(strError);
						addError(lstErrors, strError, "FECHA ENT VIGOR", bDataPedidos.getFila(), "J",
								String.valueOf(bDataPedidos.getFechaEntVigor()));
					}

					if (boTimeZone) {
						Date daFecEntVigor = timeZoneHelper.convertToServerDateByIdTimeZone(
								new Date(bDataPedidos.getFechaEntVigor().getTime()), loIdZonaHoraria);
						Date daFecFinVigor = timeZoneHelper.convertToServerDateByIdTimeZone(
								new Date(bDataPedidos.getFechaFinVigor().getTime()), loIdZonaHoraria);
						bPedidos.setFechaEntVigor(new Timestamp(daFecEntVigor.getTime()));
						bPedidos.setFechaFinVigor(new Timestamp(daFecFinVigor.getTime()));
					}
				}

				lstPedidos.add(bPedidos);

			}
		} catch (Exception ex) {
			// The full stack trace goes to the monitor log, while the error list keeps only the
			// message, with empty field, row, column and value.
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
			addError(lstErrors, ex.getMessage(), "", "", "", "");
		}
		return lstPedidos;
	}

	/**
	 * Duplica las comillas simples para poder usar el valor dentro de un
	 * literal SQL.
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal. For example
		// a'b becomes a''b, and null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the time-zone id tied to a node through a named query, or 0 when the query yields no
	 * row or a null first column.
	 */
	private static long obtainIdZonaHoraria(long loIdSecElem, CenManBatchSessionObject object)
			throws SQLException, InvalidRequest, GcqsQuerySystemException {
		Object[][] obQueryValue = new Object[1][1];
		// The query takes a single parameter row with a single value: the node id.
		obQueryValue[0][0] = new Long(loIdSecElem);

		long loIdTimeZone = 0;

		// Obtenemos el idZone para la revision.
		List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE",
				object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());

		if (!vecQS.isEmpty()) {
			// The result is nested: its first element is a vector of rows, and each row is an
			// Object array whose first cell holds the id.
			List vecElem = (Vector) ((Vector) vecQS).elementAt(0);
			if (!vecElem.isEmpty()) {
				Object[] objRow = (Object[]) ((Vector) vecElem).elementAt(0);

				if (objRow != null && objRow[0] != null)
					loIdTimeZone = new Long(String.valueOf(objRow[0]));
			}
		}

		return loIdTimeZone;
	}

	/**
	 * Metodo que realiza el alta del bean
	 * 
	 * @param lstPedido
	 * @param object
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void insertData(List lstPedido, List lstErrors, CenManBatchSessionObject object)
			throws GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		CenManDataPedidosBean bPedido = null;
		CenmanPedido cenmanPedido = null;

		try {
			for (int i = 0; i < lstPedido.size(); i++) {
				bPedido = (CenManDataPedidosBean) lstPedido.get(i);

				cenmanPedido = new CenmanPedido();
				// A new id is assigned before any field is set, and the insert at the end of the
				// loop uses it.
				cenmanPedido.newId(object.getConnection());
				
				cenmanPedido.setCodPedido(bPedido.getCodContrato());
				cenmanPedido.setDesPedido(bPedido.getDesContrato());
				cenmanPedido.setCodContratista(bPedido.getCodContratista());
				cenmanPedido.setIdRevision(bPedido.getIdRevision());
				// Every loaded record starts with the same state code and expense type, whatever
				// the template says.
				cenmanPedido.setCodEstado(CenManShared.getRequestNewStateCode());
				cenmanPedido.setTipoGastoInv(CenManShared.getValueTypeContractGasto());

				// Optional fields are set only when present, so an absent value is never written
				// as null through these setters.
				if (bPedido.getCodSerEjec() != null)
					cenmanPedido.setCodServEjec(bPedido.getCodSerEjec());

				// Each Timestamp is narrowed to java.sql.Date before it is stored. The time-zone
				// shift from checkData, if any, is already applied.
				if (bPedido.getFechaPrevInicio() != null)
					cenmanPedido.setFecPrevInicioExtended(new java.sql.Date(bPedido.getFechaPrevInicio().getTime()));

				if (bPedido.getFechaPrevFin() != null)
					cenmanPedido.setFecPrevFinalExtended(new java.sql.Date(bPedido.getFechaPrevFin().getTime()));
				if (bPedido.getFechaRealInicio() != null)
					cenmanPedido.setFecRealInicioExtended(new java.sql.Date(bPedido.getFechaRealInicio().getTime()));

				if (bPedido.getFechaRealFin() != null)
					cenmanPedido.setFecRealFinalExtended(new java.sql.Date(bPedido.getFechaRealFin().getTime()));

				if (bPedido.getFechaEntVigor() != null)
					cenmanPedido.setFecEntVigorExtended(new java.sql.Date(bPedido.getFechaEntVigor().getTime()));

				if (bPedido.getFechaFinVigor() != null)
					cenmanPedido.setFecFinVigorExtended(new java.sql.Date(bPedido.getFechaFinVigor().getTime()));

				// Marks the record as new and fills the audit fields. The update user is the
				// numeric user id as text, not the user name.
				cenmanPedido.setFlgNuevo(true);

				cenmanPedido.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
				cenmanPedido.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
				cenmanPedido.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				cenmanPedido.setUpdateProgram(CLASS_NAME);

				// Rows are inserted one at a time on the shared connection. If an SQLException
				// stops the loop, the rows already inserted stay uncommitted and the rollback in
				// manageContratos removes them.
				cenmanPedido.insert(object.getConnection());
			}
		} catch (SQLException e) {
			CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));
			addError(lstErrors, e.getMessage(), "", "", "", "");
		}
	}

	/**
	 * Metodo que libera la conexion a la base de datos
	 * 
	 * @param conn
	 */
	private static void freeConnection(Connection conn) {

		Pool dbPool = null;
		// The connection is returned under this fixed profile name, together with CLASS_NAME as
		// owner.
		String aProfile = "dbcenman";
		String className = CLASS_NAME;

		try {
			// An already closed connection is not handed back to the pool.
			if (!conn.isClosed()) {
				dbPool = Pool.getInstance();
				dbPool.freeConnection(aProfile, className, conn);
			}
		} catch (Exception ex) {
			// Failures while freeing are logged and swallowed, so cleanup never throws.
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
		}

	}

	/**
	 * Metodo que realiza el parse de String a Date
	 * 
	 * @param date
	 * @param patron
	 * @return
	 */
	public static Date convertStringToDate(String date, String patron) {
		Timestamp dtAux = null;
		try {
			// A new formatter is built for each call. SimpleDateFormat is lenient by default, so
			// an out-of-range field such as month 13 rolls into the next year instead of failing.
			SimpleDateFormat formatter = new SimpleDateFormat(patron);
			dtAux = new Timestamp(formatter.parse(date).getTime());
		} catch (ParseException e) {
			// A parse failure is only logged, and the method then returns null.
			Log.getInstance().error("Erro al intentar parsear la fecha: " + date + " con el patrón " + patron);
		}
		// The Timestamp is returned as a plain Date.
		return dtAux;
	}

	/**
	 * Metodo que realiza el add de errores en un array.
	 * 
	 * @param lstErrors
	 * @param stError
	 * @param campo
	 * @param columna
	 * @param fila
	 */
	private static void addError(List lstErrors, String stError, String campo, String fila, String columna,
			String valor) {
		// Builds one output entry. Callers pass the row before the column letter, matching the
		// fila and columna parameter order.
		CenBdiPlantillaCargaSalida pSalida = new CenBdiPlantillaCargaSalida();

		pSalida.setDescripcionError(stError);
		pSalida.setCampo(campo);
		pSalida.setFila(fila);
		pSalida.setColumna(columna);
		pSalida.setValor(valor);

		lstErrors.add(pSalida);
	}
}
