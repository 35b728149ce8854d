package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Batch de envío de conceptos de coste a ODIM
 */
public class CenCmbSendCostConceptsODIMBatch extends CenCmbBatchProcessInterface {
	/** Prefijo del fichero de Salida */
	private static final String PREFIXFILE = "CMB_ODIM_CENCMBCC_PREFIX_FILE";
	/** Postfijo del fichero de Salida */
	private static final String EXTENSIONFILE = "CMB_ODIM_CENCMBCC_EXTENSION_FILE";
	/** Codigo Interfaz ODIM de conceptos de coste */
	private static final String CODINTERFACE = "CMB_ODIM_CENCMBCC_COD_INTERFACE";
	/** Tipo de concepto de los contratos */
	private static final String TIPO_CONTRATO = "CC";
	/** Orden por descripcion de contrato */
	private static final String ORDER_DES_CONTRATO = "DES_CONTRATO";

	/**
	 * The arguments are ignored; the run takes no parameters.
	 */
	@Override
	public void start(final String[] psArgs) {
		start();
	}

	/**
	 * Inicio de batch
	 * 
	 * @param adArgs
	 *            Argumentos de entrada
	 */
	public static void main(final String[] adArgs) {
		final CenCmbSendCostConceptsODIMBatch clsBatch = new CenCmbSendCostConceptsODIMBatch();
		clsBatch.start();
	}

	/**
	 * Inicio de batch
	 */
	@Override
	public void start() {
		// Inicializacion de variables.
		Pool obPool = null;
		Connection conn = null;

		// Log.
		final Log generic = Log.getInstance();
		generic.trace("INICIO CenCmbSendCostConceptsODIMBatch");
		try {
			// When initExecution returns false, no connection is taken and nothing is sent, yet
			// the run is still closed as OK below.
			if (CenBdiLogMonitor.initExecution("OCENCMBCC")) {
				obPool = Pool.getInstance();
				conn = obPool.getConnection("dbcencom", this.getClass().getName());
				// Auto-commit is off, so the header setup and the interface launch share one
				// transaction on this connection.
				conn.setAutoCommit(false);

				// Inicializamos cabecera
				final CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
				start(cenRqData, conn);
			}

			CenBdiLogMonitor.endExecutionOK();
		} catch (Exception ex) {
			// Error inesperado
			ex.printStackTrace();
			// A failed run is closed as NOK and returns here. The finally block still frees the
			// connection.
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(ex.toString(), ex));
			return;
		} finally {
			// obPool stays null when the run was skipped or Pool.getInstance failed, so no
			// connection was taken and none is freed.
			if (obPool != null) {
				obPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			}
			conn = null;
			generic.trace("FIN CenCmbSendCostConceptsODIMBatch");
			generic.dump();
		}
	}

	/**
	 * Inicio de batch
	 * 
	 * @param cenRqData
	 *            Cabecera
	 * @param conn
	 *            Conexion a BB.DD
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void start(final CenRqHeaderData cenRqData, final Connection conn)
			throws SQLException, CenBusinessRuleException {

		// Entries are written in list order: header, then cost concepts from C2G, C0A and C09 in
		// that order, then contracts.
		ArrayList<String> lstInterfaceData = new ArrayList<String>();
		// The labels list is never filled and is passed empty.
		final ArrayList lstInterfaceLabels = new ArrayList();
		final Log log = Log.getInstance();

		lstInterfaceData = CenCmbSendODIMBatchUtil.completeHeadConcCoste(lstInterfaceData);

		try {
			List<CenbdtTabla> listConceptosCoste = new ArrayList<CenbdtTabla>();

			// Obtenemos los conceptos de coste de la tabla C2G
			listConceptosCoste = getConceptosCoste(cenRqData, "C2G");

			// Obtenemos los conceptos de coste de la tabla C0A
			listConceptosCoste.addAll(getConceptosCoste(cenRqData, "C0A"));

			// Obtenemos los conceptos de coste de la tabla C09
			listConceptosCoste.addAll(getConceptosCoste(cenRqData, "C09"));

			// Para cada concepto de coste
			for (int i = 0; i < listConceptosCoste.size(); i++) {
				// Each item adds two consecutive entries, code then description. For example, 3
				// concepts and 2 contracts add 10 entries after the header.
				lstInterfaceData.add(listConceptosCoste.get(i).getCod());
				lstInterfaceData.add(listConceptosCoste.get(i).getDes());
			}
			List<CencmbContratos> listConceptosComb = new ArrayList<CencmbContratos>();
			// Obtenemos los contratos con conceptos marco del tipo indicado que tienen previsiones de pago
			String whereContratosTb = "N_CONTRATOS" + " IN" + "(SELECT DISTINCT("
					+ "N_CONTRATOS" + ") AS " + "N_CONTRATOS" + " FROM "
					+ "CENCMB_CONCEPTOS_MARCO " + "WHERE " + "N_CONCEPTOS_MARCO" + " IN "
					+ "(SELECT " + "N_CONCEPTOS_MARCO" + " FROM " + "CENCMB_PREVPAGO_CONC) AND "
					+ "COD_TIPO_CONCEPTO" + " = '" + TIPO_CONTRATO + "')";

			listConceptosComb = CencmbContratos.search(conn, whereContratosTb, ORDER_DES_CONTRATO);

			// Para cada contrato
			for (int i = 0; i < listConceptosComb.size(); i++) {
				lstInterfaceData.add(listConceptosComb.get(i).getCodContrato());
				lstInterfaceData.add(listConceptosComb.get(i).getDesContrato());
			}

			// Obtenemos los parametros de configuracion.
			final String filePrefix = CenCmbShared.getGlobalCteString(conn, PREFIXFILE, cenRqData.getErrBundle());
			final String fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE, cenRqData.getErrBundle());

			// Nombre del fichero
			final String sFecha = CenCmbDate.getDateString(CenCmbDate.getCurrentDate(), "yyyyMMdd");
			// The name is the prefix, the run day as yyyyMMdd, then the extension. Two runs on the
			// same day produce the same name.
			final String sFileName = filePrefix.concat(sFecha).concat(fileExtension);

			final String codInterface = CenCmbShared.getGlobalCteString(conn, CODINTERFACE, cenRqData.getErrBundle());

			// Generamos la interfaz
			log.trace("INICIO Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
			CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,
					CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface), lstInterfaceData, lstInterfaceLabels,
					sFileName);
			log.trace("FIN Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");

		} catch (BusinessRuleException ex) {
			ex.printStackTrace();
			throw new CenBusinessRuleException(1, ex.getMessage(), ex.getMessage());
		}
	}

	/**
	 * Metodo para obtener los conceptos de coste.
	 * 
	 * @param cenRqData
	 *            Cabecera
	 * @param codTabla
	 *            Tabla
	 * @return Lista de conceptos de coste
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static List getConceptosCoste(final CenRqHeaderData cenRqData, final String codTabla)
			throws SQLException, BusinessRuleException {
		// Reads the COD/DESCRIPCION rows of one table through a stored query, in the order that
		// query returns them.
		GcqsQuerySystem querySystem = null;
		final Vector vArguments = new Vector();
		final Vector vArgQuery1 = new Vector();
		Vector vResults = null;

		ResultSet rs = null;

		final Log log = Log.getInstance();
		log.trace("Inicio getConceptosCoste");

		List<CenbdtTabla> listConcCoste = new ArrayList<CenbdtTabla>();
		try {
			// lanzo la query para coger los conceptos de coste
			vArgQuery1.add(codTabla);
			vArguments.addElement(vArgQuery1);
			querySystem = new GcqsQuerySystem("CENBDI_COMUN_GET_TABLA_SORT_BY_OPT_DES", vArguments,
					cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(),
					cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			// The query runs on the header's connection, not on a connection passed in.
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResults = querySystem.getResults();
			// Obtenemos los conceptos de coste
			if (!vResults.isEmpty()) {
				// The rows come from the first result block, at position 1 of it. An empty result
				// or a null set gives an empty list.
				rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
				if (rs != null) {
					while (rs.next()) {
						final CenbdtTabla cenbdtTabla = new CenbdtTabla();
						cenbdtTabla.setCod(rs.getString("COD"));
						cenbdtTabla.setDes(rs.getString("DESCRIPCION"));
						listConcCoste.add(cenbdtTabla);
					}
				}
			}
		} catch (GcqsQuerySystemException ex) {
			// A query error is logged and swallowed, and the rows read so far are returned. A
			// failing table therefore adds fewer or no rows instead of stopping the batch.
			log.error("Error: " + ex.getErrorCode() + " " + ex.getDescription());
			ex.printStackTrace();
		} finally {
			rs = null;
			if (querySystem != null) {
				// Statements are closed even after an error; the ResultSet is only dropped.
				querySystem.closeStatements();
				querySystem = null;
			}
		}

		log.trace("Fin getConceptosCoste");

		return listConcCoste;
	}

}
