/*
 * Static helpers that move report data between database tables. getReportData collects the valor
 * of every CenbdtInformeInterfaces row for a template code. storeReportFile reads a local file
 * into memory and writes it to the FICHERO column of the stored-report row. copyReportFile copies
 * FICHERO from a generated-report row to a stored-report row. Both writers then mark the stored
 * record active and update it through the ExecuteObject's connection, so a record is activated
 * only after its binary content has been written.
 */
package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtInformeInterfaces;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeGenerado;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenBdiReportHelper {
	
	//BEGIN LITERALS
	private static final String ERRORSTORINGEXCEL = "ErrorStoringExcel";
	/**
	 * Error code given to every CenBusinessRuleException raised by this class.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	/**
	 * Bundle key whose text is formatted with OPERATION and TABLE_NAME when copyReportFile hits a
	 * SQL error.
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String OPERATION = "Insert";
	private static final String TABLE_NAME = "CENBDT_INFORME_ALMACENADO";
	//END LITERALS

	public static List getReportData(Long idReport, Connection conn) throws SQLException {

		List lstRetorno = null;
		List lstSearch = null;
		String stWhere = null;
		CenbdtInformeInterfaces pInfInter = null;

		lstRetorno = new ArrayList();

		// Rows are selected by template code, e.g. idReport 7 gives "COD_INFORME_PLANTILLA = 7".
		stWhere = "COD_INFORME_PLANTILLA = " + idReport;
	    lstSearch = CenbdtInformeInterfaces.search(conn, stWhere, null);
	    for (int i=0; i < lstSearch.size(); i++) {

		pInfInter = (CenbdtInformeInterfaces)lstSearch.get(i);
		// Only the valor of each row is kept, in the order search returned them; no matches gives
		// an empty list, not null.
		lstRetorno.add(pInfInter.getValor());
	    }

		return lstRetorno;
	}
	
	/**
    * Almacena en BBDD el  fichero .XLS que sea pasa por parametros.
    * Se registrará con el identificador que se incluye en CenbdtInformeAlmacenado
    *
    *
    * @throws IOException
    * @throws GcgcCorruptedRegisterException
    * @throws SQLException
    * @throws CenBusinessRuleException 
    */
   public static void storeReportFile(File file, CenbdtInformeAlmacenado pAlmacenado, ExecuteObject object) throws CenBusinessRuleException, SQLException, IOException, GcgcCorruptedRegisterException {
       // A null pAlmacenado makes the method do nothing; the file is not even opened.
       if(pAlmacenado!=null){

           StringBuffer stbSelect = new StringBuffer(30);

           // The whole file is buffered in memory, because escribirCampoBinario takes a
           // ByteArrayOutputStream.
           ByteArrayOutputStream bOut = new ByteArrayOutputStream();

           String stTable = "CENBDT_INFORME_ALMACENADO";
           String stColumn = "FICHERO";

           InputStream in = null;
           int c = 0;

           in = new FileInputStream(file);

           // se lee el fichero

           byte[] buf = new byte[8192];

           // Copies in 8 KB chunks and stops when read returns 0 or -1 at end of file.
           for (c = in.read(buf, 0, buf.length); c > 0; c = in.read(buf, 0, buf.length)) {
               bOut.write(buf, 0, c);
           }

           bOut.flush();
           // Closing a ByteArrayOutputStream has no effect, so its bytes stay available for the
           // write below.
           bOut.close();
           in.close();

           // Where clause that picks the target row by its id, e.g. "ID_INFORME_ALMACENADO = 15".
           stbSelect.append("ID_INFORME_ALMACENADO = ");
           stbSelect.append(pAlmacenado.getIdInformeAlmacenado());

           // se inserta en la base de datos
           try {
               CampoBinarioOracle pCB = new CampoBinarioOracle();
               pCB.escribirCampoBinario(bOut, object.getConnection(), stTable, stColumn, stbSelect.toString());
           } catch (Exception e) {
               // Any write failure becomes an ErrorStoringExcel business exception, and the record
               // is left inactive because the activation below is skipped.
               throw Exception_helper.convertToCenBusinessRuleException(
                       e,
                       ERROR_BUSSINES_CODE,
                       ERRORSTORINGEXCEL,
                       object.getBundleValue(ERRORSTORINGEXCEL));
           }

           // Activation happens only after the binary write has succeeded.
           pAlmacenado.setActivo(true);

           pAlmacenado.update(object.getConnection());

       }

   }
   
	
	/**
    * Actualiza el registro de informe almacenado con el fichero generado
    * @throws CenBusinessRuleException 
    * 
    */
   public static void copyReportFile(CenbdtInformeGenerado pGenerado, CenbdtInformeAlmacenado pAlmacenado, ExecuteObject object) throws CenBusinessRuleException {
       CampoBinarioOracle pCB = new CampoBinarioOracle();
       try {
           // If either record is null, nothing is copied and no error is raised.
           if (pAlmacenado != null && pGenerado != null) {
               // Reads FICHERO from the generated row and writes it to the stored row, each picked
               // by its own id clause.
               pCB.copiarCampoBinario(object.getConnection(), "CENBDT_INFORME_GENERADO", "FICHERO", "ID_INFORME_GENERADO = " + pGenerado.getIdInformeGenerado(), "CENBDT_INFORME_ALMACENADO", "FICHERO", "ID_INFORME_ALMACENADO = " + pAlmacenado.getIdInformeAlmacenado());
               pAlmacenado.setActivo(true);
               pAlmacenado.update(object.getConnection());
           }
       } catch (SQLException e) {
           String key = CANT_MAKE_ACTION_IN_TABLE;
           String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
           throw Exception_helper.convertToCenBusinessRuleException(
                   e,
                   ERROR_BUSSINES_CODE,
                   key,
                   message);
       } catch (Exception e) {
           // Other failures are logged with their stack trace and rethrown with the raw exception
           // message instead of bundle text.
           Log.getInstance().error( Exception_helper.getStackTrace( e ));
           String key = CANT_MAKE_ACTION_IN_TABLE;
           throw new CenBusinessRuleException(
                   ERROR_BUSSINES_CODE,
                   key,
                   e.getMessage());
       }
   }

}
