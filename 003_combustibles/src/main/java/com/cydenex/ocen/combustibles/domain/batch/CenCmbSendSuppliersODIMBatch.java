/*
 * Writes the batch company's supplier list to an outbound interface file. The public start
 * registers the run under OCENCBSU with CenBdiLogMonitor. Only when that succeeds does it open a
 * pooled connection, build the request header and company id, and call the private start. That
 * method runs the CENCMB_GET_SUPPLIER_LIST query, appends each row's code and description after
 * the header values, and launches the interface with a dated file name. Any exception ends the run
 * as not OK with its message; otherwise it is closed as OK.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CenCmbSendSuppliersODIMBatch extends CenCmbBatchProcessInterface {
	
	private static final String  STRMETHODGETSUPPLIERS = "CENCMB_GET_SUPPLIER_LIST";
	private static final String  STRQRYGETSUPPLIERS = "CENCMB_GET_SUPPLIER_LIST_QUERY";	
	private static final String  PREFIXFILE = "CMB_ODIM_OCENCBSU_PREFIX_FILE";
	private static final String  EXTENSIONFILE = "CMB_ODIM_OCENCBSU_EXTENSION_FILE";
	private static final String  CODINTERFACE = "CMB_ODIM_OCENCBSU_COD_INTERFACE";

	/**
	 * The arguments are ignored.
	 */
	public void start (String[] args)
    {
       start();
    }

    public static void main(String[] args)
    {
    	CenCmbSendSuppliersODIMBatch obj = new CenCmbSendSuppliersODIMBatch();
        obj.start();
    }    
    
    public void start()
    {   	
	    Pool dbPool = null;
	    Connection conn = null;
	    CenRqHeaderData cenRqData;
	    long idCompany = 0;
	    Log log = Log.getInstance();
	       
	    log.trace("INICIO CenCmbSendSuppliersODIMBatch");
	
	    try
	    {
	    	
		// When initExecution returns false nothing is exported, yet endExecutionOK below still
		// runs.
		if (CenBdiLogMonitor.initExecution("OCENCBSU")) {
			
		        dbPool = Pool.getInstance();
		        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
	    	    conn.setAutoCommit(false);
	    	    cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
	    	    idCompany = CenCmbBatchUtil.getCompanyBatch(this.getClass().getName());
	            
	            start(cenRqData, conn, idCompany);
		}
    
	    CenBdiLogMonitor.endExecutionOK();
	    	    
	    }catch (Exception e)
	     {
	    	e.printStackTrace();
	    	CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
	    	
	     }
        finally
        {
            // dbPool stays null when the run was not started, so a connection is only released
            // when one was requested.
            if (dbPool != null)
            {
        	    dbPool.freeConnection("dbcencom", this.getClass().getName(),conn);
            }
        	conn = null;
    		log.trace("FIN CenCmbSendSuppliersODIMBatch");
    		log.dump();
        }	                    
    }
    
    /**
     * Builds the file content as a flat list: header values first, then code and description for
     * each supplier row in query order.
     */
    private static void start(CenRqHeaderData cenRqData, Connection conn, long idCompany)
    throws 
           SQLException,
           CenBusinessRuleException
    {   
		ArrayList lstInterfaceData = new ArrayList();
		ArrayList lstInterfaceLabels = new ArrayList();
	    // The query takes a list of argument lists; here it is one list holding the company id as
	    // text.
	    List vecArgs = new Vector(1);
	    List vecArgsFinal = new Vector(1);
	    String strMethod = "";
	    ResultSet rset      = null;
	    GcqsQuerySystem querySystem = null;
	    
	    strMethod = STRMETHODGETSUPPLIERS;
	    
	    Log log = Log.getInstance();
	    
	    try {
	    	
			lstInterfaceData = CenCmbSendODIMBatchUtil.completeHeadSuppliers(lstInterfaceData);

			vecArgs.add(Long.toString(idCompany));
	    	vecArgsFinal.add(vecArgs);					
	
	        querySystem = new GcqsQuerySystem(strMethod,
	        		                              (Vector)vecArgsFinal,
	                                                  cenRqData.getUser().getId(),
	                                                  cenRqData.getUser().getName(),
	                                                  cenRqData.getProfile().getId(),
	                                                  cenRqData.getLanguage().getLanguageCode(),
	                                                  cenRqData.getCountry().getCountryCode());           
	
	        querySystem.setConnection(conn);
	        querySystem.execute();
	        // Takes the result set of the named query inside the executed query method.
	        rset = querySystem.getResultSet(STRQRYGETSUPPLIERS);
	        
	        while(rset.next())
	        {	                
	            lstInterfaceData.add(rset.getString("CODIGO"));
	            lstInterfaceData.add(rset.getString("DESCRIPCION"));
	        }
	        
	        String filePrefix = CenCmbShared.getGlobalCteString(conn, PREFIXFILE,cenRqData.getErrBundle());        
	        String fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE,cenRqData.getErrBundle());
	        String sFecha  = CenCmbDate.getDateString(CenCmbDate.getCurrentDate(), "yyyyMMdd");
	        // The name is the prefix, then the current date as yyyyMMdd, then the extension. For
	        // example, prefix A and extension .B give A, eight date digits, then .B.
	        String sFileName = filePrefix.concat(sFecha).concat(fileExtension);	
	        String codInterface = CenCmbShared.getGlobalCteString(conn, CODINTERFACE,cenRqData.getErrBundle());
	        
            log.trace("INICIO Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName()");
            //lanza la interfaz de salida de fichero de proveedores            
			CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,
																		CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface), 
																					lstInterfaceData, 
																					lstInterfaceLabels,
	                                                                                    sFileName);

            log.trace("FIN Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName()");

	    } catch (GcqsQuerySystemException e) {
	    	  e.printStackTrace();
	          // Query, SQL and business rule failures are all rethrown as CenBusinessRuleException
	          // with code 1, which ends the run as not OK.
	          throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
	      }catch (SQLException e){
	      	e.printStackTrace();
	          throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
	        }catch (BusinessRuleException e)
	        {                
	        	e.printStackTrace();
	            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
	        } finally{
	            rset = null;
	            if (querySystem != null) {
	                // The query's statements are closed whether the export succeeded or failed.
	                querySystem.closeStatements();
	                querySystem = null ;                
	            }                                                 
	        }
    	
    }    

}
