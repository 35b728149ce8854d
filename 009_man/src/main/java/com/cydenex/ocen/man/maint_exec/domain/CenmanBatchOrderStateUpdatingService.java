package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOrderStateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOrderStateResult;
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
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Recomputes the state code of every order returned by CENMAN_EM_BATCH_OrdersState for a reference
 * date, and commits all the updates together.
 */
public class CenmanBatchOrderStateUpdatingService extends CenManTraceService {

	private static final String DB_PROFILE = "dbcenman";

	public CenmanBatchOrderStateUpdatingService() {
		super();
	}

	public Result executeMaintenanceBusiness(Request request)
			throws
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			DeviceException,
			GcqsQuerySystemException {

		Connection conn = null;

		CenManServlet factoria = new CenManServlet();
		ICenManEmOrderStateResult.CenManEmOrderState rCenManEmOrderState = null;
		ICenManEmObtainIdsAmsRequest fechaRequest = null;
		CenManEmOrderStateResultDOMImpl result = new CenManEmOrderStateResultDOMImpl();
		Date dateFecReferencia = null;
		ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;

		fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
		fechaRequest.validateMandatoryFields();

		// Obtención de la conexión a base de datos
		conn = Pool.getInstance().getConnection(DB_PROFILE,
				this.getClass().getName());
		GcqsQuerySystem querySystem = null;

		try {
			// Inicia de la transacción
			conn.setAutoCommit(false);

			cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
			dateFecReferencia = new Date(cenmanEmObtainIdsAms
					.getFecReferencia().getTime());
			String strMethodName = "CENMAN_EM_BATCH_OrdersState";

			String strUserName = request.getUser().getName();
			String strLanguage = request.getLanguage().getLanguageCode();
			String strCountry = request.getCountry().getCountryCode();
			long loUserId = request.getUser().getId();
			long loProfileId = request.getProfile().getId();

			Vector<String> vec_ArgumentsForQuery1 = new Vector<String>();
			Vector<Vector> vec_ArgumentsValues = new Vector<Vector>();
			Vector<Vector> vec_Results = new Vector<Vector>();
			Vector vec_Aux = new Vector();

			// The same yyyy-mm-dd date string is passed four times as the query's argument list.
			// The arguments are positional, so their count and order matter.
			vec_ArgumentsForQuery1.addElement("" + dateFecReferencia);
			vec_ArgumentsForQuery1.addElement("" + dateFecReferencia);
			vec_ArgumentsForQuery1.addElement("" + dateFecReferencia);
			vec_ArgumentsForQuery1.addElement("" + dateFecReferencia);
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues,
					loUserId, strUserName, loProfileId, strLanguage, strCountry);
			// Asigna la conexion actual al sistema de querys
			querySystem.setConnection(conn);
			// Se ejecuta la query que recupera los pedidos a actualizar
			querySystem.execute();
			vec_Results = querySystem.getResults();

			rCenManEmOrderState = new ICenManEmOrderStateResult.CenManEmOrderState();
			long loIdPedido = 0L;
			long loOptimistLock = 0L;
			ICenManEmOrderStateResult.CenManEmOrderState.ElementoTratado rElementoTratado = null;
			String strQueryName;
			long loDiferenciaFevFr; // Entrada en Vigor, respecto de
									// la fecha de referencia
			long loDiferenciaFfvFr; // Finalización de Vigor,
									// respecto de la fecha de referencia
			long loDiferenciaFigFr; // Inicio de Garantía, respecto
									// de la fecha de referencia
			long loDiferenciaFfgFr; // Fin de Garantía, respecto de
									// la fecha de referencia
			String Str_fechaIniGarant = null;
			String Str_fechaFinGarant = null;

			// Para cada sentencia, se asigna un resultado a una variable de
			// objeto
			for (int i = 0; i < vec_Results.size(); i++) {

				// Each entry holds the query name at index 0 and the ResultSet at index 1.
				vec_Aux = (Vector) vec_Results.elementAt(i);
				strQueryName = (String) vec_Aux.elementAt(0);

				ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
				// This flag is reset per result set, so the no-data marker below is added once for
				// each query that returns no rows, not once overall.
				boolean booThereAreElement = false;

				// Luego se sacan los valores arrojados por cada sentencia
				while (rs.next()) {
					// A failure on one order is caught here and reported with process result 0,
					// and the loop goes on with the next row. Successful rows report their own
					// order id as the process result. SQLException is caught too, so the commit
					// below still goes ahead for the other rows.
					try {
						rElementoTratado = new ICenManEmOrderStateResult.CenManEmOrderState.ElementoTratado();
						booThereAreElement = true;
						// Obtencion de entero Id_pedido
						loIdPedido = rs.getLong(1);
						// Obtencion del parametro de entrada condiciones
						// adicionales, aunque no se use
						String strCondAdicional = rs.getString(2);
						// Se obtienen las 4 diferencias de fechas y las
						// fechas de inicio y fin de garantia
						loDiferenciaFevFr = rs.getLong(3);
						// Columns are read by position, so the query's select list must keep this
						// order: id, additional conditions, four day differences, guarantee start,
						// guarantee end.
						loDiferenciaFfvFr = rs.getLong(4);
						loDiferenciaFigFr = rs.getLong(5);
						loDiferenciaFfgFr = rs.getLong(6);
						Str_fechaIniGarant = rs.getString(7);
						Str_fechaFinGarant = rs.getString(8);
						loOptimistLock = this.actualizaEstadoPedido(loIdPedido,
								loDiferenciaFevFr, loDiferenciaFfvFr,
								loDiferenciaFigFr, loDiferenciaFfgFr,
								Str_fechaIniGarant, Str_fechaFinGarant, conn);
						rElementoTratado
								.setIdPedido(new Long(loIdPedido));
						rElementoTratado.setOptimistLock(new Long(
								loOptimistLock));
						rElementoTratado.setProcessResult(new Long(
								loIdPedido));
					} catch (Exception ex) {
						ex.printStackTrace();
						rElementoTratado
								.setIdPedido(new Long(loIdPedido));
						rElementoTratado.setOptimistLock(new Long(
								loOptimistLock));
						rElementoTratado
								.setProcessResult(new Long(0L));
					}
					rCenManEmOrderState.addElementoTratado(rElementoTratado);
				}
				// All three fields are set to 2147483647 (Integer.MAX_VALUE) as the no-data
				// marker; callers must not treat it as an order id.
				if (booThereAreElement == false) {
					// Marca de "sin resultados"
					rElementoTratado = new ICenManEmOrderStateResult.CenManEmOrderState.ElementoTratado();
					rElementoTratado
							.setIdPedido(new Long(2147483647L));
					rElementoTratado
							.setOptimistLock(new Long(
									2147483647L));
					rElementoTratado
							.setProcessResult(new Long(
									2147483647L));
					rCenManEmOrderState.addElementoTratado(rElementoTratado);
				}
			}
			// One commit covers every successful update, so the rollback in finally has nothing
			// left to undo on this path.
			conn.commit();
			result.setCenManEmOrderState(rCenManEmOrderState);

			return result;
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());
			conn.rollback();
			throw gcqse;
		} finally {
			if (querySystem != null)
				querySystem.closeStatements();
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE,
					this.getClass().getName(), conn);
		}
	}

	/**
	 * Método que tratará las comprobaciones para el cambio de estado de cada
	 * pedido
	 */
	public long actualizaEstadoPedido(long loIdPedido,
			long loDiferenciaFevFr, long loDiferenciaFfvFr,
			long loDiferenciaFigFr, long loDiferenciaFfgFr,
			String Str_fechaIniGarant, String Str_fechaFinGarant,
			Connection conn) throws SQLException,
			GcgcCorruptedRegisterException, BusinessRuleException {

		// The checks run in a fixed order, and each later match overwrites the state set earlier,
		// so the last one that holds wins. A difference of zero or less means that date has been
		// reached. If no check holds, the empty initial code is written. Example: an
		// entry-into-force difference of -3, an end-of-force difference of 5 and no guarantee
		// dates give Vigor. With an end-of-force difference of -1 and a real final date set, the
		// last check gives Finalizado even when the guarantee-end check matched.
		String Str_codEstadoFinal = "";
		// Recuperación del pedido
		CenmanPedido pCenmanPedido = null;
		pCenmanPedido = CenmanPedido.read(conn, loIdPedido);
		// La primera condición para que un pedido pueda estar en estado Alta es
		// que todo esté a NULL
		if (pCenmanPedido.isNullFecEntVigor()
				&& pCenmanPedido.isNullFecFinVigor()
				&& pCenmanPedido.isNullFecRealInicio()
				&& pCenmanPedido.isNullFecRealFinal()
				&& pCenmanPedido.isNullFecFinGarant()) {
			Str_codEstadoFinal = CenManShared.getManOrderStateAlta();
		}

		// La segunda condición para que un pedido pueda estar en estado Vigor
		if (!(pCenmanPedido.isNullFecEntVigor())
				&& (loDiferenciaFevFr <= 0)) {
			Str_codEstadoFinal = CenManShared.getManOrderStateVigor();
		}

		// Según la fecha de fin de vigor, Garantía o Finalizado
		if (Str_fechaIniGarant != null && !Str_fechaIniGarant.equals("")) {
			// A non-empty guarantee start string leads to Garantia once force has ended.
			// Otherwise, Finalizado also requires the guarantee end string to be empty.
			if ((loDiferenciaFfvFr <= 0)
					&& !(pCenmanPedido.isNullFecFinVigor())) {
				Str_codEstadoFinal = CenManShared
						.getManOrderState_Garantia();
			}
		} else {
			if ((Str_fechaFinGarant == null
					|| Str_fechaFinGarant.equals(""))
					&& !(pCenmanPedido.isNullFecFinVigor())
					&& (loDiferenciaFfvFr <= 0)) {
				Str_codEstadoFinal = CenManShared
						.getManOrderStateFinalizado();
			}
		}
		// La tercera condición implica el estado Garantía según la fecha de
		// fin de garantía
		if (!(pCenmanPedido.isNullFecFinGarant())
				&& (loDiferenciaFfgFr <= 0)) {
			Str_codEstadoFinal = CenManShared.getManOrderState_Garantia();
		}
		// Con fecha real final y el fin de vigor alcanzado, el pedido queda
		// Finalizado
		if (!(pCenmanPedido.isNullFecRealFinal()) && loDiferenciaFfvFr <= 0) {
			Str_codEstadoFinal = CenManShared.getManOrderStateFinalizado();
		}
		pCenmanPedido.setCodEstado(Str_codEstadoFinal);
		pCenmanPedido.update(conn);
		// The lock value read after the update is what the batch reports for this order.
		return pCenmanPedido.getOptimistLock();
	}

	// Método main para realizar pruebas
	public static void main(String[] args) throws Exception {

		
		String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_alarmaOTS.xml";
		StringBuffer SB_fichero = new StringBuffer();
		String linea = "";

		try {
			FileInputStream fichero = new FileInputStream(Str_ficheroIN);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					fichero));
			// Lines are appended without separators, so any line breaks inside text nodes are
			// lost.
			while (linea != null) {
				linea = in.readLine();
				if (linea != null)
					SB_fichero.append(linea);
			}
			// Se crea un objeto Document con el contenido del fichero
			String Str_xml = SB_fichero.toString();
			System.out.println(Str_xml);
			Document document = DOMHelper.stringToDOM(Str_xml);
			
			CenManEmObtainIdsAmsRequestDOMImpl request_ = 
				new CenManEmObtainIdsAmsRequestDOMImpl(document); 
			CenmanBatchOrderStateUpdatingService dominio_ = 
					new CenmanBatchOrderStateUpdatingService();
			Result result_ = null;
			result_ = dominio_.execute(request_);

			System.out.println("" + result_);

		}
		catch (FileNotFoundException e) {
			System.out.println("El fichero especificado no existe");
		}
		catch (IOException e) {
			System.out.println("Error leyendo el fichero");
		}

	}	
	
	
}
