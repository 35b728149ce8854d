package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

/**
 * Consultas con sentencia QuerySystem sobre dias festivos
 */
public class CenManQueryHolidayDay {
	
	/**
	* Obtiene el indicador de si la fecha es o no festivo para el nodo en concreto.
	* <br><br>
	* @return boolean
	* @param conn conexion a la base de datos
	* @param lIdNode long
	* @param dDate fecha a consultar
	* @throws SQLException
    * @throws GcqsQuerySystemException
	*/
	public static boolean isHoliday(Connection conn, long lIdNode , Date dDate) throws SQLException,GcqsQuerySystemException {
		// Returns true when the value read from the query's first column is greater than 0. With
		// no rows the value stays 0 and the result is false.
		long resultado = 0;
		GcqsQuerySystem querySystem = null;
			
        // This session object supplies only user, profile, language and country to the
        // QuerySystem; the query runs on the connection passed in.
        CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
	
	
        String strMethodName  = "CENMAN_EM_GET_IS_HOLIDAY_METHOD";
			
			//Argumentos de la llamada al QuerySystem
		Vector vecArgumentsForQuery1 = new Vector();
		Vector vecArgumentsValues    = new Vector();
		Vector vecResults            = null;
		Vector vecAux                = null;
	
        vecResults=new Vector();
        vecArgumentsForQuery1.addElement(String.valueOf(lIdNode));
        // The date is sent as the java.sql.Date text (yyyy-mm-dd), so the time of day is dropped.
        vecArgumentsForQuery1.addElement(String.valueOf(new java.sql.Date(dDate.getTime())));
        // The QuerySystem takes a vector of argument vectors; this call passes a single argument
        // set.
        vecArgumentsValues.addElement(vecArgumentsForQuery1);
			//LLamada al QuerySystem de consulta de festivos
        querySystem = new GcqsQuerySystem(strMethodName,
                                vecArgumentsValues,
                                object.getSession().getUser().getId(),
                            object.getSession().getUser().getName(),
                            object.getSession().getProfile().getId(),
                            object.getSession().getLanguage().getLanguageCode(),
                            object.getSession().getCountry().getCountryCode());
        querySystem.setConnection(conn);
		querySystem.execute();
        //Obtencion de los resultados producidos por el QuerySystem
		vecResults = querySystem.getResults();
        //En la posicion 0 del vector se encuentra un vector con el resultado, que tiene:
        //posición 0 - El resultado de la ejecución del proceso
        //posición 1 - ResultSet
        vecAux = (Vector)vecResults.elementAt(0);
        ResultSet rs = (ResultSet)vecAux.elementAt(1);
        // If several rows come back, only the last row's value counts.
        while (rs.next()){
             resultado =  rs.getLong(1);
        }
        // The ResultSet is closed before the QuerySystem statements.
        rs.close();
		querySystem.closeStatements();
		return resultado > 0 ;
	
	}
	
	public static void main (String args[]) throws Exception {
	}
}
