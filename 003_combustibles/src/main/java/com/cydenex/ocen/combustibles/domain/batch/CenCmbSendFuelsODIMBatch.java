package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoCombustible;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Envio de combustibles a ODIM
 */
public class CenCmbSendFuelsODIMBatch extends CenCmbBatchProcessInterface {
	/** Prefijo del fichero de Salida */
	private static final String PREFIXFILE = "CMB_ODIM_CENCMBCO_PREFIX_FILE";
	/** Postfijo del fichero de Salida */
	private static final String EXTENSIONFILE = "CMB_ODIM_CENCMBCO_EXTENSION_FILE";
	/** Codigo Interfaz ODIM de todos los combustibles */
	private static final String CODINTERFACE = "CMB_ODIM_CENCMBCO_COD_INTERFACE";
	/** Orden de los subtipos de combustible */
	private static final String DESCSUBTYPE = "CMB_ODIM_CENCMBCO_DES_SUBTYPE";
	/** Orden de los combustibles */
	private static final String DESFUEL = "CMB_ODIM_CENCMBCO_DES_FUEL";

	/**
	 * The arguments are ignored; the run takes no parameters.
	 */
	@Override
	public void start(final String[] psArgs) {
		start();
	}

	/**
	 * Método que inicia el proceso de batch.
	 * 
	 * @param args
	 *            Argumentos.
	 */
	public static void main(final String[] args) {
		final CenCmbSendFuelsODIMBatch clsBatch = new CenCmbSendFuelsODIMBatch();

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
		generic.trace("INICIO CenCmbSendFuelsODIMBatch");
		try {
			// When initExecution returns false, nothing is sent, but the run is still closed as
			// OK.
			if (CenBdiLogMonitor.initExecution("CENCMBCO")) {
				obPool = Pool.getInstance();
				conn = obPool.getConnection("dbcencom", this.getClass().getName());
				conn.setAutoCommit(false);

				// Inicializamos cabecera
				final CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
				start(cenRqData, conn);
			}

			CenBdiLogMonitor.endExecutionOK();
		} catch (Exception ex) {
			// Error inesperado
			ex.printStackTrace();
			// A failed run is closed as NOK. The finally block still frees the connection when one
			// was taken.
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(ex.toString(), ex));
			return;
		} finally {
			if (obPool != null) {
				obPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			}
			conn = null;
			generic.trace("FIN CenCmbSendFuelsODIMBatch");
			generic.dump();
		}
	}

	/**
	 * Método que realiza el envio de datos
	 * 
	 * @param cenRqData
	 *            Cabecera
	 * @param conn
	 *            Conexion a BB.DD
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	@SuppressWarnings("unchecked")
	private static void start(final CenRqHeaderData cenRqData, final Connection conn)
			throws SQLException, CenBusinessRuleException {
		// The labels list below stays empty and is passed as is.
		ArrayList lstInterfaceData = new ArrayList();
		final ArrayList lstInterfaceLabels = new ArrayList();
		final Log log = Log.getInstance();

		try {
			List<CenbdtSubtipoCombustible> listsubTypeFuels = null;

			// The per-user parameter is spliced verbatim into IN (...), so it must be a
			// comma-separated list of subtype numbers. For example, "3,7" gives
			// N_SUBTIPO_COMBUSTIBLE IN (3,7).
			final String subtypes = CenCmbParamFuncComb.getParamStringByUser(conn, cenRqData.getUser().getId(),
					"SUBTYPES_FUELS_ODIM", cenRqData.getErrBundle());

			// The sort column for subtypes comes from a global constant, not from code.
			final String desSubType = CenCmbShared.getGlobalCteString(conn, DESCSUBTYPE, cenRqData.getErrBundle());

			// Sacamos todos los subtipos.
			listsubTypeFuels = CenbdtSubtipoCombustible.search(conn, "N_SUBTIPO_COMBUSTIBLE" + " IN ("
					+ subtypes + ")", desSubType);

			// Metemos todos los datos en la interfaz.
			getFuelsToODIM(cenRqData, listsubTypeFuels, lstInterfaceData, conn);

			// Obtenemos los parametros de configuracion.
			final String filePrefix = CenCmbShared.getGlobalCteString(conn, PREFIXFILE, cenRqData.getErrBundle());
			final String fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE, cenRqData.getErrBundle());
			// Nombre del fichero
			final String sFecha = CenCmbDate.getDateString(CenCmbDate.getCurrentDate(), "yyyyMMdd");
			// The name is the prefix, the run day as yyyyMMdd, then the extension.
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
	 * Metodo que mete los datos en la interfaz
	 * 
	 * @param cenRqData
	 *            Cabecera
	 * @param listsubTypeFuels
	 *            Subtipos de combustible
	 * @param lstInterfaceData
	 *            Datos de la interfaz
	 * @param conn
	 *            Conexion a BB.DD
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	@SuppressWarnings("unchecked")
	private static void getFuelsToODIM(final CenRqHeaderData cenRqData,
			final List<CenbdtSubtipoCombustible> listsubTypeFuels, ArrayList lstInterfaceData, final Connection conn)
			throws SQLException, BusinessRuleException {
		CenbdtCombustible bdtFuel = null;
		CenbdtTipoCombustible dbtType = null;
		List listCmb = new ArrayList();

		// The header entries must precede every fuel row.
		lstInterfaceData = CenCmbSendODIMBatchUtil.completeHeadFuels(lstInterfaceData);

		// Recorremos todos los subtipos de combustible.
		for (CenbdtSubtipoCombustible bdtSubtype : listsubTypeFuels) {
			// Sacamos el tipo de combustible.
			dbtType = CenbdtTipoCombustible.read(conn, bdtSubtype.getNTipoCombustible());

			// This is the sort column for fuels, and it is the same for every subtype.
			final String desFuel = CenCmbShared.getGlobalCteString(conn, DESFUEL, cenRqData.getErrBundle());

			// Sacamos todos los combustibles.
			listCmb = CenbdtCombustible.search(conn,
					"N_SUBTIPO_COMBUSTIBLE" + " = " + bdtSubtype.getNSubtipoCombustible(), desFuel);

			// Si no tiene combustibles
			if (listCmb.isEmpty()) {
				lstInterfaceData.add(String.valueOf(dbtType.getNTipoCombustible()));
				lstInterfaceData.add(dbtType.getDescripcion());
				lstInterfaceData.add(String.valueOf(bdtSubtype.getNSubtipoCombustible()));
				lstInterfaceData.add(bdtSubtype.getDescripcion());
				// With no fuels, the two fuel fields are single spaces so the row still has six
				// columns.
				lstInterfaceData.add(" ");
				lstInterfaceData.add(" ");
			} else {
				// Si tiene combustibles hay que generar tantas lineas
				// como combustibles tenga
				for (int j = 0; j < listCmb.size(); j++) {
					bdtFuel = (CenbdtCombustible) listCmb.get(j);

					lstInterfaceData.add(String.valueOf(dbtType.getNTipoCombustible()));
					lstInterfaceData.add(dbtType.getDescripcion());
					lstInterfaceData.add(String.valueOf(bdtSubtype.getNSubtipoCombustible()));
					lstInterfaceData.add(bdtSubtype.getDescripcion());
					lstInterfaceData.add(String.valueOf(bdtFuel.getNCombustible()));
					lstInterfaceData.add(bdtFuel.getDescripcion());
				}
			}
		}
	}
}
