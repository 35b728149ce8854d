package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmNextGenerationDateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNextGenerationDateResult;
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
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Batch step that moves the next generation date of active maintenance actions forward to the
 * request's reference date. It handles two kinds of action: counter-driven actions, which use the
 * first result set, and measurement-driven actions, which use the second.
 */
public class CenmanBatchNextGenerationDateService extends CenManTraceService {
   	private static final String DB_PROFILE = "dbcenman";
   	@Override
   	public Result executeMaintenanceBusiness(Request request)   
        throws BusinessRuleException, SQLException,   
            InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException, GcqsQuerySystemException  {
        
		// Define a Servlet   
        CenManServlet servlet = new CenManServlet();   
        
        // Define a Connection   
        Connection conn = null;
        
        // Define a ICenManEmNextGenerationDateResult
		ICenManEmNextGenerationDateResult.CenManEmNextGenerationDate rCenManEmNextGenerationDate = null;
		
		// Define a CenManEmNextGenerationDateResultDOMImpl
		CenManEmNextGenerationDateResultDOMImpl result = new CenManEmNextGenerationDateResultDOMImpl();
		
		// Define a ICenManEmObtainIdsAmsRequest
		ICenManEmObtainIdsAmsRequest fechaRequest = null;
		
		// Define the FecReferencia
		java.sql.Date dateFecReferencia = null;
		
		// Set a CenManEmObtainIdsAmsRequest object
		fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
		
		// Validate the request   
		fechaRequest.validateMandatoryFields(); 
		
		// Define a ICenManEmObtainIdsAms object
		ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;
		
		// Set a ICenManEmNextGenerationDateResult
		rCenManEmNextGenerationDate = new ICenManEmNextGenerationDateResult.CenManEmNextGenerationDate();
		
		// Get connection   
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        
        GcqsQuerySystem querySystem = null;   
		
		try{
            
            // Set auto commit to false
            conn.setAutoCommit(false);

            // Get the reference date from the request
            cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
			// A null reference date throws here, before any row is touched. The finally block then
			// rolls back and releases the connection.
			dateFecReferencia = new java.sql.Date( ( cenmanEmObtainIdsAms.getFecReferencia ()).getTime());

			String strMethodName = "CENMAN_EM_BATCH_NextGenerationDate";  
            String strUserName = request.getUser().getName();
            String strLanguage = request.getLanguage().getLanguageCode();
            String strCountry = request.getCountry().getCountryCode();  
            long loUserId = request.getUser().getId();
            long loProfileId = request.getProfile().getId();   
			Vector vec_ArgumentsForQuery1 = new Vector();
			Vector vec_ArgumentsValues = new Vector();
			Vector vec_Results = new Vector();
			long loIdAccionMto=0;
			long loValActual=0;
			long loValProxGen=0;
			double doValMedida=0;
			double doValMedidaComp=0;
			String strOperador="";

			//-- Se elige el tipo y la cantidad de variables de acuerdo a la tipologia de la query
			vec_ArgumentsForQuery1.addElement(CenManShared.getEmActiveStateMaintenanceAction());
			// The same one-value parameter list is added twice, once per result set the named
			// query yields. The code below reads exactly two sets, at index 0 and 1, so the query
			// must return at least two.
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

			//-- Se ejecuta la query
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();

		   	//-- Se obtienen los resultados
		   	vec_Results = querySystem.getResults();
		   	// The first set is counter-driven. Its columns are the action id, the current counter
		   	// value and the value that triggers the next generation.
		   	Vector vec_Aux = (Vector)vec_Results.elementAt(0);
			String strQueryName = (String)vec_Aux.elementAt(0);
			
			//-- Se obtiene el resultado de la query.
			ResultSet rs = ((ResultSet)vec_Aux.elementAt(1));
			while(rs.next()){
				loIdAccionMto=rs.getLong(1);
				loValActual=rs.getLong(2);
				loValProxGen=rs.getLong(3);
				// Reaching the trigger counts, not only passing it. For example, a current value
				// of 500 with a trigger of 500 is processed, while 499 is skipped.
				if(loValActual >= loValProxGen){					
					//-- se obtiene la AM
					CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn, loIdAccionMto);
					//-- Esta solo busca por ID_ACCION_MTO
					CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = CenmanEmAcMtoGenContador.read(conn, loIdAccionMto);					
					//-- Actualiza la fecha de proxima generacion
					pCenmanEmAccionMantenimiento.setFecProximaGen(dateFecReferencia);
					//-- Actualiza el valor ultima generacion
					pCenmanEmAcMtoGenContador.setValUltGen(loValActual);
					//-- actualiza las tablas
					pCenmanEmAccionMantenimiento.update(conn);
					// Neither update is committed here. Every row from both loops shares the
					// single commit below, so any failure leaves the whole run unapplied.
					pCenmanEmAcMtoGenContador.update(conn);
					//-- Se recoge la informacion que se devuelve
					ICenManEmNextGenerationDateResult.CenManEmNextGenerationDate.ElementoTratado rElementoTratado = new ICenManEmNextGenerationDateResult.CenManEmNextGenerationDate.ElementoTratado();
					rElementoTratado.setIdAccionMto (new Long(loIdAccionMto));
					// The lock value is read after the update, so it reports what the update left
					// on the object.
					rElementoTratado.setOptimistLock ( new Long(pCenmanEmAccionMantenimiento.getOptimistLock()));
					rElementoTratado.setProcessResult ( new Long(loIdAccionMto));
					rCenManEmNextGenerationDate.addElementoTratado(rElementoTratado);
				}
			}
			// The second set is measurement-driven. Its columns are the action id, the measured
			// value, the comparison value and the operator text.
			vec_Aux = (Vector)vec_Results.elementAt(1);
			strQueryName = (String)vec_Aux.elementAt(0);
			
			//-- Se obtiene el resultado de la query.
			rs = ((ResultSet)vec_Aux.elementAt(1));
			while(rs.next()){
				loIdAccionMto=rs.getLong(1);
				doValMedida=rs.getDouble(2);
				doValMedidaComp=rs.getDouble(3);
				strOperador=rs.getString(4);
				if (operator(doValMedida,doValMedidaComp,strOperador)){
					//-- se obtiene la AM
					CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn, loIdAccionMto);
					//-- Esta solo busca por ID_ACCION_MTO
					CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = CenmanEmAcMtoGenMedida.read(conn, loIdAccionMto);					
					//-- Actualiza la fecha de proxima generacion
					pCenmanEmAccionMantenimiento.setFecProximaGen(dateFecReferencia);
					//-- Actualiza la fecha de proxima generacion de la medida con la fecha actual
					pCenmanEmAcMtoGenMedida.setFecProxGen(new Date(new java.util.Date().getTime()));
					//-- actualiza las tablas
					pCenmanEmAccionMantenimiento.update(conn);
					pCenmanEmAcMtoGenMedida.update(conn);
					//-- Se recoge la informacion que se devuelve
					ICenManEmNextGenerationDateResult.CenManEmNextGenerationDate.ElementoTratado rElementoTratado = new ICenManEmNextGenerationDateResult.CenManEmNextGenerationDate.ElementoTratado();
					rElementoTratado.setIdAccionMto (new Long(loIdAccionMto));
					rElementoTratado.setOptimistLock ( new Long(pCenmanEmAccionMantenimiento.getOptimistLock()));
					rElementoTratado.setProcessResult ( new Long(loIdAccionMto));
					rCenManEmNextGenerationDate.addElementoTratado(rElementoTratado);
				}
			}
			// This is the only commit, and it covers the counter and measurement updates together.
			conn.commit();
			
			//-- Se indica el resultado si ha acabado el procesamiento en OK:
			ICenManEmNextGenerationDateResult.CenManEmNextGenerationDate.ElementoTratado rElementoTratado = new ICenManEmNextGenerationDateResult.CenManEmNextGenerationDate.ElementoTratado();
			// A row holding Integer.MAX_VALUE in every field is always appended last, even when no
			// action matched. It marks that processing finished without error.
			rElementoTratado.setIdAccionMto (new Long(java.lang.Integer.MAX_VALUE));
			rElementoTratado.setOptimistLock ( new Long(java.lang.Integer.MAX_VALUE));
			rElementoTratado.setProcessResult ( new Long(java.lang.Integer.MAX_VALUE));
			rCenManEmNextGenerationDate.addElementoTratado(rElementoTratado);
			result.setCenManEmNextGenerationDate(rCenManEmNextGenerationDate);
			
			// Return the result.
			return result;
		}catch (java.sql.SQLException sqle) {
        	Log.getInstance().error(sqle.toString());
        	conn.rollback();
            throw sqle;
		}catch (GcqsQuerySystemException gcqse) {
        	Log.getInstance().error(gcqse.toString());
        	conn.rollback();
            throw gcqse;
		}finally{
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			// This also runs after a successful commit, when there is nothing pending to undo. On
			// any other exit it discards partial updates before the connection goes back to the
			// pool.
			conn.rollback();
			// Free Connection   
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);	
		}
	}
	
	/**
	* operator para comparar los dos valores recividos.
	*/
	private boolean operator (double doValor, double doValorReferencia, String strOperador){
		// Only the exact strings ">", ">=", "<" and "<=" can return true. A null, unknown or
		// padded operator means no generation. For example, 10.0 against 10.0 is true for ">=" and
		// false for ">". A NaN on either side makes every comparison false.
		boolean booGenera =false;
		if (strOperador != null){
			if (strOperador.equals(">") && doValor > doValorReferencia){
				booGenera =true;
			}
			if (strOperador.equals(">=") && doValor>=doValorReferencia){
				booGenera =true;
			}
			if (strOperador.equals("<") && doValor<doValorReferencia){
				booGenera =true;
			}
			if (strOperador.equals("<=") && doValor<=doValorReferencia){
				booGenera =true;
			}
    	}
		return booGenera;
	} 
	
}
