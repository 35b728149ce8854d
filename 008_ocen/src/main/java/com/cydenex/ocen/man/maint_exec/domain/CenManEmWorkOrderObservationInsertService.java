/*
 * Updates the two observation texts of an existing work order in one JDBC transaction and returns
 * the order id and its optimistic-lock value. executeMaintenanceBusiness validates the request and
 * builds a resource bundle from the request's language and country. It then reads the order by id,
 * copies the lock value and both observation strings onto it, and checks a general parameter
 * through readParameter before updating and committing. readParameter looks a parameter up by code
 * and throws a localized business error when it finds no value. main reads a request XML from a
 * fixed path and runs it through the inherited execute.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderObservationInsertRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderObservationInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderObservationInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderObservationInsertResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public  class CenManEmWorkOrderObservationInsertService extends CenManTraceService
{
    /**
     * Pool profile name, used both to take the connection and to hand it back, so the two calls
     * must stay in step.
     */
    private static final String DB_PROFILE = "dbcenman"; 
  
	public  Result executeMaintenanceBusiness(Request request)
        throws BusinessRuleException, SQLException, InvalidRequest,
               InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException
    {
        Connection conn = null;
        ICenManEmWorkOrderObservationInsertResult rsCenManEmWorkOrderObservationInsert = null;
		ICenManEmWorkOrderObservationInsertRequest rqCenManEmWorkOrderObservationInsert = null;
		ICenManEmWorkOrderObservationInsertResult.CenManEmWorkOrderObservation rsCenManEmWorkOrderObservation = 
			new ICenManEmWorkOrderObservationInsertResult.CenManEmWorkOrderObservation();
		ICenManEmWorkOrderObservationInsertRequest.CenManEmWorkOrderObservation rqCenManEmWorkOrderObservation = null;
		CenManEmWorkOrderObservationInsertResultDOMImpl result = new CenManEmWorkOrderObservationInsertResultDOMImpl();

        
		rqCenManEmWorkOrderObservationInsert =(ICenManEmWorkOrderObservationInsertRequest)request;
        // Validation runs before a connection is taken, so a missing mandatory field throws
        // without touching the pool.
        rqCenManEmWorkOrderObservationInsert.validateMandatoryFields();
        ResourceBundle resourceBundle = null;
		// The bundle's locale comes from the request's language and country codes; here it only
		// supplies the message thrown by readParameter.
		resourceBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(request.getLanguage().getLanguageCode(),
							   request.getCountry().getCountryCode())
				    );
				    

        // Obtener la conexion...
        conn = Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());
        try {
            // With autocommit off, the update and the parameter check form one transaction that
            // only the commit below makes permanent.
            conn.setAutoCommit(false);
            
         
		    rqCenManEmWorkOrderObservation = rqCenManEmWorkOrderObservationInsert.getCenManEmWorkOrderObservation();     
		    
     		Long loIdOt = rqCenManEmWorkOrderObservation.getIdOt();     
     	     		
     		Long loOptimistLock = rqCenManEmWorkOrderObservation.getOptimistLock();     
     		     		
     		String Str_observaciones = rqCenManEmWorkOrderObservation.getObservaciones();
     		     		     		     		
     		String Str_obsGrupoFiltro = rqCenManEmWorkOrderObservation.getObservacionesGrupoFiltro();
     		
     		String Str_codResponsable = ""+request.getUser().getId();
     		
     		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
     		
     		// obtener el elemento
     		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,loIdOt);

            // Set updated values
            // Optimistic lock control
            pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);

     		// Both observation strings are copied exactly as the request carries them, with no
     		// trimming or checks here.
     		pCenmanEmOrdenTrabajo.setObservaciones(Str_observaciones);
     		
     		pCenmanEmOrdenTrabajo.setObservacionesGrupoFiltro(Str_obsGrupoFiltro);
     		
     		// Comprueba que el parametro de cambios en la OT existe; lanza excepcion si no
     		readParameter(CenManShared.getManChangeLogInOt(),conn,resourceBundle);

            // The parameter check runs before the update, so a missing parameter throws
            // BusinessRuleException and the finally block rolls back with nothing written.
            pCenmanEmOrdenTrabajo.update(conn);

            // The result is filled from the entity after update, not from the request, so it
            // reports the lock value the entity holds after being written.
            rsCenManEmWorkOrderObservation.setIdOt(
			new Long(pCenmanEmOrdenTrabajo.getIdOt()));
            rsCenManEmWorkOrderObservation.setOptimistLock(
			new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));
		    
            // This is the only commit; any exception thrown earlier leaves the changes to the
            // rollback in finally.
            conn.commit();

            result.setCenManEmWorkOrderObservation(rsCenManEmWorkOrderObservation);
            return result;
        } catch (SQLException sqle) {
            // SQL errors are logged, rolled back and rethrown unchanged; other exception types go
            // straight to finally.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } finally { 
            // Runs on every exit, so the connection is always returned to the pool under the same
            // profile and class name used to obtain it.
            conn.rollback();
            Pool.getInstance().freeConnection(
                DB_PROFILE, this.getClass().getName(), conn);
        }
    }

    /**
	 * Gets parameters from CenmanParametrizacionGeneral table.
	 * @param Str_codParam where query-string for codParam parameter
	 * @param conn is the jdbc connection
	 * @return the parameter value
	 */
	public String  readParameter(String Str_codParam, Connection conn, ResourceBundle resourceBundle) 
		throws BusinessRuleException, SQLException
	{
		// If the search returns null or an empty vector, this freshly constructed object is the
		// one checked at the null-value test.
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
		Vector vec_parametros = new Vector();
		String str_resultado = "";
		// The code is embedded in quotes in a where fragment, for example code X gives "
		// COD_PARAMETRO='X'".
		String Str_condicion = " COD_PARAMETRO='"+Str_codParam+"'";
		
		vec_parametros = CenmanParametrizacionGeneral.search(conn,Str_condicion,"");
		
		if(vec_parametros != null && vec_parametros.size()>0){
			// Only the first row is used when several rows share the same code.
			pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral)vec_parametros.elementAt(0);
		}
		
		if (!pCenmanParametrizacionGeneral.isNullValor()){
			str_resultado = pCenmanParametrizacionGeneral.getValor();
		} else {
			// A missing value becomes a business error with code -100 and the localized
			// "ErrorParametroNoEsta" text.
			throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"), -100L);
		}
		
		return str_resultado;
	} 

    /**
     * Carga el xml del request del disco y lo pasa al servicio para
     * su procesamiento
     */
	public static void main(String[] args) throws Exception {
		// The request file path is fixed, so main only works where that file exists.
		String Str_ficheroIN = 
		"c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_CENMAN_EM_WORK_ORDER_OBSERVATION_INSERT_REQUEST.xml"; 
		StringBuffer SB_fichero = new StringBuffer();
		String linea = "";
		
		try { 
			FileInputStream fichero = new FileInputStream(Str_ficheroIN);
			BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
	
			// Reads until readLine returns null; lines are appended without separators, so the XML
			// reaches the parser as one line.
			while (linea != null) {
				linea = in.readLine();
				if (linea != null)
					SB_fichero.append(linea);
			}
			
			String Str_xml = SB_fichero.toString();
			System.out.println(Str_xml);
	
			Document document = DOMHelper.stringToDOM(Str_xml);
	
			CenManEmWorkOrderObservationInsertRequestDOMImpl request_ = new CenManEmWorkOrderObservationInsertRequestDOMImpl(document);
	
			CenManEmWorkOrderObservationInsertService dominio_ = new CenManEmWorkOrderObservationInsertService();
			
			Result result_ = null;
			
			// Runs the request through the execute method inherited from CenManTraceService and
			// prints whatever Result comes back.
			result_ = dominio_.execute(request_);	

			System.out.println("" + result_);
		} catch (FileNotFoundException e) {
			System.out.println("El fichero especificado no existe");
		} catch (IOException e) {
			System.out.println("Error leyendo el fichero");
		}
	}
}
