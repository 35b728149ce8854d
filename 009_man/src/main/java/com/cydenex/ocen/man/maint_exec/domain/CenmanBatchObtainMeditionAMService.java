/*
 * For a reference date, checks stored measurement rules against current measured values, then
 * lists the maintenance actions due on that date and returns their ids. executeMaintenanceBusiness
 * loads every rule the search returns and asks operarMedida to compare each one. A rule whose
 * condition holds has its next-generation date, and its action's, set to the reference date. The
 * listed actions are loaded as entities and handed to CenManEmAcOtHelper.cargaIdAcciones. All
 * steps share one pooled connection with auto-commit off: the rule updates are committed together,
 * and the finally block rolls back whatever is still uncommitted and returns the connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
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
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanBatchObtainMeditionAMService extends CenManTraceService {
    
    /**
     * Pool profile name used both to take the connection and to free it; the two calls must pass
     * the same profile and class name.
     */
    private static final String DB_PROFILE = "dbcenman";
    CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
    CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterial = null;
    CenmanEmOtPrMaterial pCenmanEmOtPrMaterial = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos = null;
    CenmanEmOtDocInt pCenmanEmOtDocInt = null;
    CenmanEmOtPrRepuestos pCenmanEmOtPrRepuestos = null;
    CenmanEmOtDocExt pCenmanEmOtDocExt = null;
    CenmanEmAcMtoTotalUuoo pCenmanEmAcMtoTotalUuoo = null;
    CenmanEmOtHerramientas pCenmanEmOtHerramientas = null;
    CenmanEmPrOtRrhhPropio pCenmanEmPrOtRrhhPropio = null;
    CenmanEmAcMtoUnidadesObra pCenmanEmAcMtoUnidadesObra = null;
    CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio = null;
    CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra = null;
    CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = null;
    CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzado = null;
    CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdmin = null;
    CenmanEmOtPrTantoAlzado pCenmanEmOtPrTantoAlzado = null;
    CenmanEmOtPrAdmin pCenmanEmOtPrAdmin = null;
    CenmanEmOtPrOtros pCenmanEmOtPrOtros = null;
    CenmanEmAcMtoOtros pCenmanEmAcMtoOtros = null;
    CenmanEmOtElementos pCenmanEmOtElementos = null;
    CenmanEmAcMtoGenPeriod  pCenmanEmAcMtoGenPeriod = null;
	CenmanEmAcMtoGenContador  pCenmanEmAcMtoGenContad = null;
	CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
	CenmanEmAcMtoComprendidas pCenmanEmAcMtoComprendidas = null;

    
    /**
     * Builds the response by updating rules first, committing, then running the listing query, so
     * the date updates are permanent before the listing and helper steps run.
     */
    @Override
    public Result executeMaintenanceBusiness(Request request) 
    		throws BusinessRuleException, SQLException, InvalidRequest, 
    		InvalidResult, GcgcCorruptedRegisterException, 
    		MissingMandatoryFieldException, InvalidValueFormatException,
    		DeviceException, GcqsQuerySystemException {
        
        Connection conn = null;
        ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms rCenManEmObtainIdsAms = null;
        ICenManEmObtainIdsAmsRequest fechaRequest=null;
        CenManEmObtainIdsAmsResultDOMImpl result = new CenManEmObtainIdsAmsResultDOMImpl();
		Vector<Long> vecRespuesta = new Vector<Long>();
		Date dateFecReferencia=null;
        
        // The cast throws if the request is not an ICenManEmObtainIdsAmsRequest. Mandatory fields
        // are validated before any connection is taken.
        fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
        fechaRequest.validateMandatoryFields();
        ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;
        CenManServlet gcservlet = new CenManServlet();
        
        // Taken before the try; the finally block below frees it under the same profile and class
        // name.
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        
        ResourceBundle resourceBundle = null;
        // Locale built from the request's language and country codes; the bundle is only passed on
        // to the helper.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

        GcqsQuerySystem querySystem = null;

        try {
        	
            // Without this, each rule update would commit on its own instead of together at the
            // commit below.
            conn.setAutoCommit(false);
            cenmanEmObtainIdsAms=fechaRequest.getCenManEmObtainIdsAms();
			// Converts the request date to java.sql.Date. Its toString prints yyyy-mm-dd, which is
			// the form the query argument below receives.
			dateFecReferencia =  new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime());

                       
            String strMethodName = "CENMAN_EM_BATCH_AmListGenMedida";
        
            String strUserName = request.getUser().getName();
            String strLanguage = request.getLanguage().getLanguageCode();
            String strCountry = request.getCountry().getCountryCode();
            long loUserId = request.getUser().getId();
            long loProfileId = request.getProfile().getId();
            // Query arguments are a vector of vectors, one inner vector per query. Here there is
            // one query with the reference date as its only argument.
            Vector vec_ArgumentsForQuery1 = new Vector();
            Vector vec_ArgumentsValues = new Vector();  
            Vector vec_Results = new Vector();
        
            vec_ArgumentsForQuery1.addElement("" + dateFecReferencia);
            vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
            


            CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
            CenmanEmAccionMantenimiento pAM = null;
            Vector Vec_amMedida = new Vector();
            // Loads the measurement rules. An empty string and ID_ACCION_MTO are its other
            // arguments.
            Vec_amMedida = CenmanEmAcMtoGenMedida.search(conn , "", " ID_ACCION_MTO" );
            for (int int_cont=0; int_cont< Vec_amMedida.size(); int_cont++)
            {
                pCenmanEmAcMtoGenMedida = (CenmanEmAcMtoGenMedida)(Vec_amMedida.elementAt(int_cont));
                // Each rule runs its own measurement query on the same connection, inside the same
                // open transaction.
                if (operarMedida(pCenmanEmAcMtoGenMedida,conn,strUserName,strLanguage, strCountry,loUserId,loProfileId))
                {
                        // The rule's FecProxGen and its maintenance action's FecProximaGen both
                        // get the reference date. Both updates persist only through the commit
                        // below.
                        pCenmanEmAcMtoGenMedida.setFecProxGen(dateFecReferencia);
                        pAM= CenmanEmAccionMantenimiento.read(conn, pCenmanEmAcMtoGenMedida.getIdAccionMto());
                        pAM.setFecProximaGen(dateFecReferencia);
                        pCenmanEmAcMtoGenMedida.update(conn);
                        pAM.update(conn);

                }

            }
            // After this point, an exception or the finally rollback can only undo work done after
            // the rule updates.
            conn.commit();

            // Runs the listing query with the caller's user, profile, language and country as
            // context.
            querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vec_Results = querySystem.getResults();
            rCenManEmObtainIdsAms = new ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms();
            
            CenManEmAcOtHelper cenManEmAcOtHelper= new CenManEmAcOtHelper();
            java.util.Vector vecAm= new java.util.Vector();
            CenmanEmAccionMantenimiento pAm=null;
            long loIdAM=0;
            long loOptimist=0;
            boolean booThereAreAM=false;
            // Each result element is a vector whose second item is the ResultSet. Every row
            // contributes one action id.
            for (int i=0; i<vec_Results.size();i++){
                Vector vec_Aux = (Vector)vec_Results.elementAt(i);
                String strQueryName = (String) vec_Aux.elementAt(0);
                ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
                while(rs.next()) {
                    booThereAreAM=true;
                    loIdAM=rs.getLong("ID_ACCION_MTO");
                    loOptimist=rs.getLong("OPTIMIST_LOCK");
                    pAm= new CenmanEmAccionMantenimiento();
                    // Each listed id is reread as a full entity for the helper, and the same id is
                    // added to the response.
                    pAm=pAm.read(conn,loIdAM);

                    vecAm.addElement(pAm);

                    rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(loIdAM));
                }
            }
            long[][] lo_idAccionesOpLock = new long [0][0];
            Vector vec_amNoGeneradas=new Vector();
                                
            // Runs even when no action was listed, in which case it receives an empty vector. It
            // receives the batch-process marker from CenManShared and the same connection.
            cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, conn, request, resourceBundle, CenManShared.getManProcessBatch(), lo_idAccionesOpLock, vec_amNoGeneradas, null);
                                
            // Sentinel id returned when no maintenance action was found
            if (!booThereAreAM)
            	rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(Integer.MAX_VALUE));
                                
            result.setCenManEmObtainIdsAms(rCenManEmObtainIdsAms);
                                
            // The finally block still runs after this return. Its rollback discards any work on
            // conn after the commit above that was not committed.
            return result;
        }
        catch(SQLException sqle) {
            // Logs and rolls back, then rethrows the same exception. The finally block then rolls
            // back again and frees the connection.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        }
        catch(GcqsQuerySystemException gcqse) {
            Log.getInstance().error(gcqse.toString());
            conn.rollback();
            throw gcqse;
        }
        finally {
            // Runs on success and on failure, so nothing uncommitted survives on a connection
            // going back to the pool.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }
            
    }
    
	/**
	 * Returns true when the current measured value meets the rule's operator against its reference
	 * value. It runs the named query CENMAN_BATCH_measureValue with the rule's measurement code as
	 * the only argument.
	 */
	private boolean operarMedida(CenmanEmAcMtoGenMedida pAmMedida,Connection conn,String strUserName, 
			String strLanguage, String strCountry,long loUserId, long loProfileId) throws
                        GcqsQuerySystemException,java.sql.SQLException{
        
        GcqsQuerySystem querySystem = null; 
        boolean booGenera =false;
        
		String strMethodName = "CENMAN_BATCH_measureValue";
        Vector vec_ArgumentsForQuery1 = new Vector();
        Vector vec_ArgumentsValues = new Vector();  
        Vector vec_Results = new Vector();


        vec_ArgumentsForQuery1.addElement("" + pAmMedida.getCodMedida());
        vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

        querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
        querySystem.setConnection(conn);
        querySystem.execute();
        vec_Results = querySystem.getResults();
        
		// Stays 0 when the query returns no row, so the comparison then uses 0. For example,
		// operator ">" with reference -1 still returns true.
		double doValor = 0 ;
        for (int i=0; i<vec_Results.size();i++){
             Vector vec_Aux = (Vector)vec_Results.elementAt(i);
             ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
             // Each row overwrites the value, so the last row of the last result set decides.
             while(rs.next()) {
                  doValor=rs.getDouble("valor");
             }
        }
        // Statements are closed here because the value has been copied out of the result set.
        querySystem.closeStatements();
		double doValorReferencia=pAmMedida.getValMedida();
		String strOperador= pAmMedida.getOperador();
		// Only the four exact strings ">", ">=", "<" and "<=" are recognised. A null or any other
		// operator, including one with spaces, leaves the result false. For example, a value of
		// 12.5 against a reference of 10 gives true for ">=" and false for "<".
		if (strOperador != null){
			if ((strOperador.equals(">")) && (doValor >doValorReferencia)) booGenera =true;
			if ((strOperador.equals(">="))&& (doValor >=doValorReferencia)) booGenera =true;
			if ((strOperador.equals("<")) && (doValor <doValorReferencia)) booGenera =true;
			if ((strOperador.equals("<=")) && (doValor <=doValorReferencia)) booGenera =true;
		}

		return booGenera;
	}
    
}
