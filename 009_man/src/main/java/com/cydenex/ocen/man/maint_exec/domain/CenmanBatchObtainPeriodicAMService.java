/*
 * For a reference date taken from the request, this batch service lists periodic maintenance
 * actions through a named GCQS query, loads each action and hands the set to
 * CenManEmAcOtHelper.cargaIdAcciones in batch mode. It returns the ids found in a
 * CenManEmObtainIdsAms result, or a sentinel id when the query yields no rows. All the work runs
 * on one pooled connection with auto-commit off, and the connection is rolled back and released on
 * every exit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPrOtRrhhPropio;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsResult;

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

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Each call opens and releases its own connection and keeps the request data in local variables.
 */
public class CenmanBatchObtainPeriodicAMService extends CenManTraceService {

	/**
	 * This is the pool profile name. The same value goes to getConnection and freeConnection, so
	 * the connection returns to the pool it came from.
	 */
	private static final String _DB_PROFILE 		= "dbcenman";
	
	CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento 			= null;
	CenmanEmAcMtoMaterial 		pCenmanEmAcMtoMaterial 					= null;
	CenmanEmOtPrMaterial 		pCenmanEmOtPrMaterial 					= null;
	CenmanEmOrdenTrabajo 		pCenmanEmOrdenTrabajo 					= null;
	CenmanEmAcMtoRepuestos 		pCenmanEmAcMtoRepuestos 				= null;
	CenmanEmOtDocInt 			pCenmanEmOtDocInt 						= null;
	CenmanEmOtPrRepuestos 		pCenmanEmOtPrRepuestos 					= null;
	CenmanEmOtDocExt 			pCenmanEmOtDocExt 						= null;
	CenmanEmAcMtoTotalUuoo 		pCenmanEmAcMtoTotalUuoo 				= null;
	CenmanEmOtHerramientas 		pCenmanEmOtHerramientas 				= null;
	CenmanEmPrOtRrhhPropio 		pCenmanEmPrOtRrhhPropio 				= null;
	CenmanEmAcMtoUnidadesObra 	pCenmanEmAcMtoUnidadesObra 				= null;
	CenmanEmAcMtoRrhhPropio 	pCenmanEmAcMtoRrhhPropio 				= null;
	CenmanEmOtPrUnidadesObra 	pCenmanEmOtPrUnidadesObra 				= null;
	CenmanEmOtPrRrhhAdmin 		pCenmanEmOtPrRrhhAdmin 					= null;
	CenmanEmAcMtoTantoAlzado 	pCenmanEmAcMtoTantoAlzado 				= null;
	CenmanEmAcMtoRrhhAdmin 		pCenmanEmAcMtoRrhhAdmin 				= null;
	CenmanEmOtPrTantoAlzado 	pCenmanEmOtPrTantoAlzado 				= null;
	CenmanEmOtPrAdmin 			pCenmanEmOtPrAdmin 						= null;
	CenmanEmOtPrOtros 			pCenmanEmOtPrOtros 						= null;
	CenmanEmAcMtoOtros 			pCenmanEmAcMtoOtros 					= null;
	CenmanEmOtElementos			pCenmanEmOtElementos					= null;
	CenmanEmAcMtoGenPeriod 		pCenmanEmAcMtoGenPeriod					= null;
	CenmanEmAcMtoGenContador 	pCenmanEmAcMtoGenContad					= null;
	CenmanEmAcMtoGenMedida 		pCenmanEmAcMtoGenMedida					= null;
	CenmanEmAcMtoComprendidas 	pCenmanEmAcMtoComprendidas				= null;

	public CenmanBatchObtainPeriodicAMService() {
		super();
	}
	
	/**
	 * The request must be an ICenManEmObtainIdsAmsRequest, or the cast throws ClassCastException.
	 * The steps run in this order: validate, take a connection, load the bundle, query, load the
	 * actions, call the helper, build the result. SQL and GCQS failures are logged, rolled back
	 * and rethrown, while other checked exceptions go straight to finally.
	 */
	public Result executeMaintenanceBusiness (Request request)
			throws BusinessRuleException,
				SQLException,
				InvalidRequest,
				InvalidResult,
				GcgcCorruptedRegisterException,
				MissingMandatoryFieldException,
				InvalidValueFormatException,
				GcqsQuerySystemException {
				
		Connection 											conn										= null;
		ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms 	rCenManEmObtainIdsAms						= null;
		ICenManEmObtainIdsAmsRequest						fechaRequest								= null;
		CenManEmObtainIdsAmsResultDOMImpl					result										= new CenManEmObtainIdsAmsResultDOMImpl();
		Date												dateFecReferencia							= null;
		// Obtención de la fecha pasada como referencia para la consulta
		fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
		// Validation runs before a connection is taken, so a request missing mandatory fields
		// fails without borrowing from the pool.
		fechaRequest.validateMandatoryFields();
		ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms 	cenmanEmObtainIdsAms		=	null;
		// Obtención de la conexión a base de datos                                             
		conn = Pool.getInstance().getConnection(_DB_PROFILE, this.getClass().getName());
		ResourceBundle 					resourceBundle 		= null;
		// Se carga el resourceBundle para la localización
		resourceBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(request.getLanguage().getLanguageCode(),
					           request.getCountry().getCountryCode()));
		GcqsQuerySystem					querySystem			= null;
		// With auto-commit off, the reads below and the helper's work form a single transaction on
		// this connection.
		try{
			// Inicia de la transacción
			conn.setAutoCommit(false);
			cenmanEmObtainIdsAms									= fechaRequest.getCenManEmObtainIdsAms();
			// Se obtiene la fecha del request
			dateFecReferencia	= new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime());
			// Se realiza la llamada al GCQS que lista las acciones de mantenimiento periódicas
			String 						strMethodName			= "CENMAN_EM_BATCH_AmListGenPeriod";
			String 						strUserName   			= request.getUser().getName();
			String 						strLanguage   			= request.getLanguage().getLanguageCode();
			String 						strCountry    			= request.getCountry().getCountryCode();
			long   						loUserId      			= request.getUser().getId();
			long   						loProfileId   			= request.getProfile().getId();
			Vector 						vec_ArgumentsForQuery1 	= new Vector();
			Vector 						vec_ArgumentsValues 	= new Vector();
			Vector 						vec_Results 			= new Vector();
			
			// The query takes one argument, the date as text. The concatenation calls
			// java.sql.Date.toString, which prints yyyy-mm-dd, so any time of day from
			// getFecReferencia is dropped.
			vec_ArgumentsForQuery1.addElement("" + dateFecReferencia);
			
			// GCQS expects one inner vector of arguments per statement, so the single statement's
			// arguments are wrapped one more time.
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
			// Asigna la conexion actual al sistema de querys
			querySystem.setConnection(conn);
			// Se ejecuta la query
			querySystem.execute();
			// Each element is a two-item vector holding the statement name and then its open
			// ResultSet. closeStatements in finally releases these result sets.
			vec_Results = querySystem.getResults();
			rCenManEmObtainIdsAms =	new ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms();
			CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
			// Se recorren los resultado
			Vector vecAm = new Vector();
			CenmanEmAccionMantenimiento	pAm	=	null;
			long loIdAM = 0L;
			long loOptimist = 0L;
			boolean booThereAreAM = false;
			for (int i = 0; i < vec_Results.size(); i++) {
				Vector vec_Aux = (Vector) vec_Results.elementAt(i);
				String strQueryName = (String) vec_Aux.elementAt(0);
				ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
				// Rows are read by column name, and each row yields one action id. booThereAreAM
				// records whether any statement returned at least one row.
				while (rs.next()) {
					loIdAM = rs.getLong("ID_ACCION_MTO");
					loOptimist = rs.getLong("OPTIMIST_LOCK");
					booThereAreAM = true;
					pAm = new CenmanEmAccionMantenimiento();
					// The action is loaded on the same connection, so it is read inside the open
					// transaction. vecAm and the result ids keep the same row order.
					pAm = CenmanEmAccionMantenimiento.read(conn, loIdAM);
					vecAm.addElement(pAm);
					rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(loIdAM));
				}
			}
			long							lo_idAccionesOpLock[][]									= new long[0][0];
			Vector							vec_amNoGeneradas						= new Vector();
			// The helper receives every loaded action in query order, along with the reference
			// date, the connection, the request, the bundle and the batch-process indicator from
			// CenManShared. lo_idAccionesOpLock and vec_amNoGeneradas are passed in empty, and the
			// last argument is null.
			cenManEmAcOtHelper.cargaIdAcciones(
				vecAm, 
				dateFecReferencia, 
				conn, 
				request, 
				resourceBundle,
				CenManShared.getManProcessBatch(),
				lo_idAccionesOpLock,
				vec_amNoGeneradas,
				(Object[][])null);
			// This check runs after the helper. For example, if every statement returns zero rows,
			// the result holds exactly one id, 2147483647 (Integer.MAX_VALUE). If rows come back
			// for ids 10 and 11, the result holds just 10 and 11 with no marker.
			if (booThereAreAM == false) {
				// Marca de "sin resultados"
				rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(2147483647L));
			}
			result.setCenManEmObtainIdsAms(rCenManEmObtainIdsAms);
			return result;
		}
		catch(SQLException sqle)
		{
			// finally repeats this rollback, and rethrowing passes the original exception on to
			// the caller unchanged.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		catch(GcqsQuerySystemException gcqse)
		{
			Log.getInstance().error(gcqse.toString());
			conn.rollback();
			throw gcqse;
		}
		finally{
			if (querySystem != null)
				querySystem.closeStatements();
			// This runs on every exit, success included. The method issues no commit, so anything
			// still uncommitted on the connection is undone before it returns to the pool.
			conn.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), conn);
		}
	}
}
