/*
 * Writes the supply units from an unfiltered search, ordered by N_UNIDAD_SUMIN, to an outbound
 * interface file. The flow matches the supplier export. The run is registered under OCENCMBUS,
 * then a pooled connection and request header are prepared. The private start fills a flat list
 * with header values plus three values per unit, then launches the interface with a dated file
 * name.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenCmbSendSupplyUnitsODIMBatch extends CenCmbBatchProcessInterface {
	
 	
	private static final String  PREFIXFILE = "CMB_ODIM_CENCMBUS_PREFIX_FILE";
	private static final String  EXTENSIONFILE = "CMB_ODIM_CENCMBUS_EXTENSION_FILE";
	private static final String  CODINTERFACE = "CMB_ODIM_CENCMBUS_COD_INTERFACE";
	/**
	 * The column used to order the search, so units appear in number order in the file.
	 */
	private static final String  N_UNIDAD_SUMIN = "N_UNIDAD_SUMIN";

	public void start (String[] args)
    {
       start();
	}

	public static void main(String[] args)
	{
		CenCmbSendSupplyUnitsODIMBatch obj = new CenCmbSendSupplyUnitsODIMBatch();
	    obj.start();
	}
	
	public void start()
	{   	
	    Pool dbPool = null;
	    Connection conn = null;
	    CenRqHeaderData cenRqData;
	    Log log = Log.getInstance();
	       
	    log.trace("INICIO CenCmbSendSupplyUnitsODIMBatch");
	
	    try
	    {
		    
		// Without a successful registration nothing is exported, but endExecutionOK still runs.
		if (CenBdiLogMonitor.initExecution("OCENCMBUS")) {
			
		        dbPool = Pool.getInstance();
		        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
	    	    conn.setAutoCommit(false);
	    	    cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
	            
	            start(cenRqData, conn);
		}
	
	    CenBdiLogMonitor.endExecutionOK();
	    	    
	    }catch (Exception e)
	     {
	    	e.printStackTrace();
	    	CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
	    	
	     }
	    finally
	    {
	        if (dbPool != null)
	        {
        	    dbPool.freeConnection("dbcencom", this.getClass().getName(),conn);
	        }
	    	conn = null;
			log.trace("FIN CenCmbSendSupplyUnitsODIMBatch");
			log.dump();
	    }	                    
	}
	
	private static void start(CenRqHeaderData cenRqData, Connection conn)
	throws 
		   SQLException,
		   CenBusinessRuleException
	{   
		ArrayList<String> lstInterfaceData = new ArrayList<String>();
		ArrayList lstInterfaceLabels = new ArrayList();
		Log log = Log.getInstance();
		String filePrefix;
		String fileExtension;
		List<CencmbUnidadSumin> listUnidadesSumin= new ArrayList<CencmbUnidadSumin>();
		
    	// Passes an empty condition, with N_UNIDAD_SUMIN as the order argument.
    	listUnidadesSumin = CencmbUnidadSumin.search(conn, "", N_UNIDAD_SUMIN);
    	
    	lstInterfaceData = CenCmbSendODIMBatchUtil.completeHeadUnidSumin(lstInterfaceData);
    	
    	// Each unit adds its number, code and name, so the list grows by three values per unit
    	// after the header.
    	for(int i = 0; i<listUnidadesSumin.size(); i++) {
    		
        	lstInterfaceData.add(String.valueOf(listUnidadesSumin.get(i).getNUnidadSumin()));
        	lstInterfaceData.add(listUnidadesSumin.get(i).getCodUdSumin());
        	// Splitting on LF or CRLF detects multi-line names. A single-part result stores that
        	// part, which drops trailing breaks: "abc\n" is written as "abc". A name with inner
        	// breaks, such as "ab\ncd", gives two parts and is written unchanged.
        	String[] nomUdSplit = listUnidadesSumin.get(i).getNomUdSumin().split("\\r?\\n");
        	if(nomUdSplit.length == 1) {
        		lstInterfaceData.add(nomUdSplit[0]);
        	}
        	else {
        		lstInterfaceData.add(listUnidadesSumin.get(i).getNomUdSumin());
        	}
        }
    	
	    try {
	    	
	        filePrefix = CenCmbShared.getGlobalCteString(conn, PREFIXFILE,cenRqData.getErrBundle());        
	        fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE,cenRqData.getErrBundle());
	        String sFecha  = CenCmbDate.getDateString(CenCmbDate.getCurrentDate(), "yyyyMMdd");
	        // Prefix, current date as yyyyMMdd and extension, with prefix and extension read from
	        // global constants.
	        String sFileName = filePrefix.concat(sFecha).concat(fileExtension);	
	        String codInterface = CenCmbShared.getGlobalCteString(conn, CODINTERFACE,cenRqData.getErrBundle());
	        
	        log.trace("INICIO Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
	        
	        //lanza la interfaz de salida de fichero de unidades de suministro
			CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,
																		CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface), 
																					lstInterfaceData, 
																					lstInterfaceLabels,
	                                                                                    sFileName);

            log.trace("FIN Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");

	    }catch (BusinessRuleException e)
        {                
        	e.printStackTrace();
            // Business rule failures are rewrapped with code 1. The other declared exceptions
            // propagate as they are, and the public start ends the run as not OK.
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        }                    
	 }

}
