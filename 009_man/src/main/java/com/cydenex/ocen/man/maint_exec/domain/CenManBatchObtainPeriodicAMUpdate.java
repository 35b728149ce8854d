package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Batch step for periodic AMs. It finds those listed by CENMAN_EM_BATCH_AmListGenPeriod for the
 * current date, loads them and hands them to CenManEmAcOtHelper.cargaIdAcciones. It borrows its
 * own pooled connection and always returns it in the finally block.
 */
public class CenManBatchObtainPeriodicAMUpdate {
    
    /** Perfil de base de datos del pool */
    private static final String _DB_PROFILE = "dbcenman";
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }    
    /**
    * Método de entrada al batch de generación de OT:ments
    * @param fechaRequest Es la fecha de referencia para identificar las solicitudes a modificar
    * @param object Objeto de sesión
    */
   
    public static void  executeMaintenanceBusiness(Date fechaRequest,CenManBatchSessionObject object)
    throws SQLException, GcqsQuerySystemException,CenBusinessRuleException, BusinessRuleException{
        Connection conn;
        Date dateFecReferencia = fechaRequest;
        // The connection is taken under the dbcenman profile with this class name as owner, and
        // the finally block frees it with the same two values.
        conn =  
        Pool.getInstance().getConnection(_DB_PROFILE,new CenManBatchObtainPeriodicAMUpdate().getClass().getName());
        ResourceBundle resourceBundle = null;
        resourceBundle = object.getResourceBundle();
        GcqsQuerySystem querySystem = null;
        try{
            conn.setAutoCommit(false);
            // This replaces fechaRequest, so the query and cargaIdAcciones both receive the date
            // the batch runs on.
            dateFecReferencia = new Date(new java.util.Date().getTime());
            String strMethodName = "CENMAN_EM_BATCH_AmListGenPeriod";
            Vector vec_ArgumentsForQuery1 = new Vector();	//argumentos para la query
            Vector vec_ArgumentsValues    = new Vector();
            Vector vec_Results = new Vector();
            vec_ArgumentsForQuery1.addElement(""+dateFecReferencia);
            vec_ArgumentsValues.addElement(     vec_ArgumentsForQuery1);
            //Iniciamos la consulta de las ams periodicas
            querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, 
            		object.getSession().getUser().getId(), 
            		object.getSession().getUser().getName(), 
                    object.getSession().getProfile().getId(), 
                    object.getSession().getLanguage().getLanguageCode(), 
                    object.getSession().getCountry().getCountryCode());
            // The query runs on the session object's connection, while the AM reads below use the
            // pooled connection.
            querySystem.setConnection(object.getConnection());
            querySystem.execute(); 
            vec_Results = querySystem.getResults();
            //Recorrer las amm periodicas y llamar al helper para que las genere
            CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
            //Cargar en un vector todas las ams para generar ots
            Vector vecAm = new Vector();
            CenmanEmAccionMantenimiento pAm = null;
            long   loIdAM = 0;
            long   loOptimist = 0;
            boolean booThereAreAM = false;
            long RESULT_SIZE = vec_Results.size();
            for (int i = 0;i < RESULT_SIZE ;i++) {                
                Vector  vec_Aux =  (Vector)vec_Results.elementAt(i);//El primer elemento es el nombre de la consulta
                String strQueryName = (String)vec_Aux.elementAt(0);
                ResultSet rs = (ResultSet) vec_Aux.elementAt(1);    //El segundo es la consulta
                // recorrido de los resultados de la consulta
                while (rs.next()){
                    //Obtenemos el id de la AM para generar la OT
                    loIdAM = rs.getLong(   "ID_ACCION_MTO");
                    loOptimist = rs.getLong(   "OPTIMIST_LOCK");
                      booThereAreAM = true;
                    pAm = new CenmanEmAccionMantenimiento();
                    // Each listed AM is read again through the pooled connection before it is
                    // queued.
                    pAm = CenmanEmAccionMantenimiento.read(conn,loIdAM);
                    vecAm.addElement(pAm);                                         
                }                
            }
            //Tratamiento para el identificador de las acciones de mantenimiento ya que esta copia
            //en su execute el tratamiento
            long[][] lo_idAccionesOpLock = new long[0][0];
            //Creación de un vector vacío donde guardaré las acmood no generadas
            Vector vec_amNoGeneradas = new Vector();
            cenManEmAcOtHelper.cargaIdAcciones(vecAm, 
                                               dateFecReferencia,
                                               object,
                                               CenManShared.getManProcessBatch(),
                                               lo_idAccionesOpLock,
                                               vec_amNoGeneradas);
            
        }
         catch(SQLException sqle){
            // Both catch blocks roll back and rethrow, so the caller sees the failure. The finally
            // block runs afterwards.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } 
        catch (GcqsQuerySystemException gcqse){
            Log.getInstance().error(gcqse.toString());
            conn.rollback();
            throw gcqse;
        }
        
        finally{
            if (querySystem != null) {
                querySystem.closeStatements();
            }
            // The pooled connection is always rolled back before it goes back to the pool, so
            // nothing written through it in this method is kept.
            conn.rollback();
            Pool.getInstance().freeConnection(_DB_PROFILE,new CenManBatchObtainPeriodicAMUpdate().getClass().getName(),conn);
        }
    }
}
