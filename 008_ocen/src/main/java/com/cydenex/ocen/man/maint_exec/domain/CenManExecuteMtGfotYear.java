/*
 * Main class of the separate JVM that executeInf365ByYear starts once per year. It logs its
 * arguments, gets request header data from a helper and calls
 * CenManBatchGenFichOts.generarFicheroOts with the year parsed from args[0], that header, bXlsx
 * set to true and a final true. SQL, business-rule and query errors are logged and not rethrown,
 * so main returns normally after them. The parent then sees the failure only through the error
 * marker, if the called code writes it. Exceptions of other kinds, such as a missing or
 * non-numeric argument, are not caught here.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.batch.CenManBatchGenFichOts;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Title:   CenManExecuteMtGfotYear
 * Description: Genera el fichero de OTs para el año recibido como argumento.
 */
public class CenManExecuteMtGfotYear {
	
	/**
	 * Constructor por defecto.
	 */
	public CenManExecuteMtGfotYear() {
		super();
	}
	
	public static void main(String[] args) {
		 
	    try {
        	
        	LOGGER.trace( "Número argumentos: " + (args.length) );
        	for( int i = 0; i < args.length; i++ ) {
        		LOGGER.trace( "ARGUMENTO " + i + ": " + args[i] );
        	}
        	
        	LOGGER.trace( ">>>> Obtener CenRqHeaderData" );
        	// The header is built inside this JVM by the helper rather than passed from the parent
        	// process.
        	CenRqHeaderData header = CenManBatchIntSapABMRptoHelper.getHeaderData();
        	LOGGER.trace( ">>>> Obtenido CenRqHeaderData" );
        	boolean bXlsx = true;
            // The year is the only argument used, and it must be a valid integer for
            // Integer.parseInt.
            String strYear = args[0];
            LOGGER.trace( ">>>>Ejecución de CenManBatchGenFichOts.generarFicheroOts para el año " + strYear );
        	CenManBatchGenFichOts.generarFicheroOts( Integer.parseInt(strYear), header, bXlsx, true );
        	LOGGER.trace( ">>>>Finalizado CenManBatchGenFichOts.generarFicheroOts para el año " + strYear );
        } catch (SQLException e) {
            LOGGER.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + 
                          "]: Error [" + e.toString() +
                          "]" );
        } catch (CenBusinessRuleException e) {
            LOGGER.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + 
                          "]: Error [" + e.toString() +
                          "]" );
        } catch (GcqsQuerySystemException e) {
        	LOGGER.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + 
                          "]: Error [" + e.toString() +
                          "]" );
        }
	    
	} // main
	
	private static final Log LOGGER = Log.getInstance();

} // CenManExecuteMtGfotYear
