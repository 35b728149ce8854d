package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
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
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Batch step for measurement-type AMs. Each AM whose meter reading meets its operator and
 * reference value gets its next generation date set to the reference date. The AMs returned by the
 * CENMAN_EM_BATCH_AmListGenMedida query are then loaded and handed to
 * CenManEmAcOtHelper.cargaIdAcciones to generate work orders.
 */
public class CenManBatchObtainMeditionAMHelper {

	//Objetos persistentes
	CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
    CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterial = null;
    CenmanEmOtPrMaterial pCenmanEmOtPrMaterial = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos  = null;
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
    CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
    CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContad = null;
    CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
    CenmanEmAcMtoComprendidas pCenmanEmAcMtoComprendidas = null;  

  /**
    * Método de entrada al batch de generación de OT:ments
    * @param fechaRequest Es la fecha de referencia para identificar las solicitudes a modificar
    * @param object Objeto de sesión
    */
    public void executeMaintenanceBusiness(Date fechaRequest, CenManBatchSessionObject object) 
    throws CenBusinessRuleException, BusinessRuleException {
        Connection conn = null;
        Date dateFecReferencia = null;
        // The connection belongs to the session object, and this method never closes or frees it.
        conn = object.getConnection();
        GcqsQuerySystem querySystem = null;
       try{
            // With auto-commit off, the date updates below and whatever cargaIdAcciones writes on
            // this connection form one transaction. This method only rolls back, in the catch
            // blocks, and does not commit.
            conn.setAutoCommit(false);
           // A null fechaRequest throws a NullPointerException here, which none of the catch
           // blocks handles.
           dateFecReferencia = new Date(fechaRequest.getTime());
            String strMethodName = "CENMAN_EM_BATCH_AmListGenMedida";
            String strUserName =   object.getSession().getUser().getName();
            String strLanguage =   object.getSession().getLanguage().getLanguageCode();
            String strCountry =    object.getSession().getCountry().getCountryCode();
            long   loUserId =      object.getSession().getUser().getId();
            long   loProfileId =   object.getSession().getProfile().getId();
            Vector vec_ArgumentsForQuery1 = new Vector();	//argumentos para la query
            Vector vec_ArgumentsValues    = new Vector();
            Vector vec_Results = new Vector();
            long   loMedidaSize = 0;
            long   loQuerySize  = 0;
            // java.sql.Date renders as yyyy-mm-dd, which is the text form the named query
            // receives.
            vec_ArgumentsForQuery1.addElement(""+dateFecReferencia);
            // The query system takes a vector of argument vectors, one per query.
            vec_ArgumentsValues.addElement(     vec_ArgumentsForQuery1);
            CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
            CenmanEmAccionMantenimiento pAM = null;
            Vector Vec_amMedida = new Vector();
            // Measurement AMs are evaluated in ID_ACCION_MTO order.
            Vec_amMedida = CenmanEmAcMtoGenMedida.search(conn, "", 
            		                                         " ID_ACCION_MTO");
            // A null result leaves the size at 0, so the loop is skipped.
            if (Vec_amMedida != null){
                loMedidaSize = Vec_amMedida.size();
            }
            //Recorro las ams de medida para saber si deben generar o no ots
            for (int int_cont = 0; int_cont < loMedidaSize; int_cont++){
            	pCenmanEmAcMtoGenMedida = (CenmanEmAcMtoGenMedida) Vec_amMedida.elementAt(int_cont)  ;
                // An exception from operarMedida leaves the loop and lands in a catch block, which
                // rolls back the dates already set for earlier AMs.
                if (operarMedida(pCenmanEmAcMtoGenMedida,
                		conn,strUserName,strLanguage,strCountry,loUserId,loProfileId)){
                	//si debe generar ot pongo la fecha proxima de generacion 
                	//pues no será -null-
                	pCenmanEmAcMtoGenMedida.setFecProxGen(dateFecReferencia);
                	//se modifica tambien la fecha de proxima de generacion en la
                	//tabla CENMAN_EM_ACCION_MTO (atributo propio de todas las ams)
                	pAM = CenmanEmAccionMantenimiento.read(conn, pCenmanEmAcMtoGenMedida
                			                               .getIdAccionMto());
                	pAM.setFecProximaGen(dateFecReferencia);
                	//actualizacion de las bbdd
                	pCenmanEmAcMtoGenMedida.update(conn);
                	pAM.update(conn);
                }                
                
            }
            // This runs after the loop on the same connection, so it sees the next generation
            // dates written above even though they are not committed.
            querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, 
            		loUserId, strUserName, loProfileId, 
            		strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute(); 
            vec_Results = querySystem.getResults();
            //Recorrer las amm de medida y llamar al helper para que las genere
            CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
            //Cargar en un vector todas las ams para generar ots
            Vector vecAm = new Vector();
            CenmanEmAccionMantenimiento pAm = null;
            long   loIdAM = 0;
            loQuerySize = vec_Results.size();
            for (int i = 0;i < loQuerySize ;i++) {                
                Vector  vec_Aux =  (Vector)vec_Results.elementAt(i);
                // Each result entry holds the query name at index 0 and the ResultSet at index 1.
                ResultSet rs = (ResultSet) vec_Aux.elementAt(1);                
                while (rs.next()){
                    //Obtenemos el id de la AM para generar la OT
                    loIdAM = rs.getLong("ID_ACCION_MTO");
                    pAm = new CenmanEmAccionMantenimiento();
                    // There is one read per row, so each AM in vecAm is the record as it stands in
                    // the database on this connection.
                    pAm = CenmanEmAccionMantenimiento.read(conn,loIdAM);                    
                    vecAm.addElement(pAm);                                         
                }                
            }
            //Tratamiento para el identificador de las acciones de mantenimiento ya que esta copia
            //en su execute el tratamiento
            querySystem.closeStatements();

            //No aplica la actualización del optimistLock
            long[][] lo_idAccionesOpLock = new long[0][0];
            //Creación de un vector vacío donde guardaré las acmood no generadas
            Vector vec_amNoGeneradas = new Vector();
            // The AMs are passed in the order the query returned them.
            cenManEmAcOtHelper.cargaIdAcciones(vecAm, 
                                               dateFecReferencia,
                                               object,
                                               CenManShared.getManProcessBatch(),
                                               lo_idAccionesOpLock,
                                               vec_amNoGeneradas);
        }
        catch(SQLException sqle){
            // Errors are logged and rolled back but not rethrown, so the caller returns normally.
            // A failed rollback is only logged.
            Log.getInstance().error(sqle.toString());
            try{
                conn.rollback();
            } catch (SQLException e){
                Log.getInstance().error(e.toString());
            }
        } 
        catch (GcqsQuerySystemException gcqse){
            Log.getInstance().error(gcqse.toString());
            try{
                conn.rollback();
            } catch (SQLException sqle){
                Log.getInstance().error(sqle.toString());
            }
        }
        catch (GcgcCorruptedRegisterException gcqse){
            Log.getInstance().error(gcqse.toString());
            try{
                conn.rollback();
            } catch (SQLException sqle){
                Log.getInstance().error(sqle.toString());
            }
        }
    }
    /** Determinará  si debe o no generar la ot de una AM de tipo Medida
     * 
     * @param pAmMedida AM de tipo medida a evaluar
     * @return true si debe generar la ot
     */ 
    private boolean operarMedida(CenmanEmAcMtoGenMedida pAmMedida, 
    		                     Connection            conn, 
    		                     String                strUserName, 
    		                     String                strLanguage,
                                 String                strCountry,
                                 long                  loUserId,
                                 long                  loProfileId) 
                                 throws GcqsQuerySystemException, 
                                        SQLException {
        GcqsQuerySystem querySystem = null;
        // This stays false when no operator is set, when the operator is not one of the four
        // below, or when no comparison holds.
        boolean booGenera = false;
        //Named Query que devuelve medida
        String strMethodName = "CENMAN_BATCH_measureValue";
        Vector vec_ArgumentsForQuery1 = new Vector();	//argumentos para la query
        Vector vec_ArgumentsValues    = new Vector();  
        Vector vec_Results = new Vector();
        // The measure code is passed to the query as text.
        vec_ArgumentsForQuery1.addElement(""+pAmMedida.getCodMedida());
        vec_ArgumentsValues.addElement(     vec_ArgumentsForQuery1);  
        //Iniciamos la consulta del valor de la medida
        querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, 
        		loUserId, strUserName, loProfileId, 
        		strLanguage, strCountry);	
        querySystem.setConnection(conn);
        querySystem.execute(); 
        vec_Results = querySystem.getResults();
        // If no row is returned, the reading stays 0 and is still compared. For example, operator
        // "<" with reference 10 then yields true.
        double doValor = 0;
        for (int i = 0;i < vec_Results.size() ;i++) {
            Vector  vec_Aux =  (Vector)vec_Results.elementAt(i);//El primer elemento es el nombre de la consulta
            ResultSet rs = (ResultSet) vec_Aux.elementAt(1);    //El segundo es la consulta
            // recorrido de los resultados de la consulta
            while (rs.next()){
                //Obtenemos el valor de la medida
                doValor = rs.getDouble(   "valor");
            }            
        }
        querySystem.closeStatements();
        //está obteniendo pues el valor de al medicion a la que
        //se hace referencia en la amm
        //se obtiene pues la lectura del medidor pero se compara con
        //el valor de referencia de la amm, si cumple la comparación
        //entonces quiere decir que debe generar
        double doValorReferencia = pAmMedida.getValMedida();
        String strOperador       = pAmMedida.getOperador();        
        // Operators match by exact text. For example, a reading of 120 against a reference of 100
        // gives true for ">" and ">=", and false for "<" and "<=".
        if (strOperador != null){
            if (strOperador.equals(   ">") && doValor > doValorReferencia){
                booGenera = true;
            }
            if (strOperador.equals(   ">=") && doValor >= doValorReferencia){
                booGenera = true;
            }
            if (strOperador.equals(   "<") && doValor < doValorReferencia){
                booGenera = true;
            }
            if (strOperador.equals(   "<=") && doValor <= doValorReferencia){
                booGenera = true;
            } 
        }  
        return booGenera;
    }    
}//fin de la clase
