/*
 * Batch program that copies documents modified within a one-day window from the document
 * repository into the OCEN document table. execute takes the day from the first argument and
 * builds query criteria from that window plus the stored search metadata. It queries the
 * repository and passes the results to insertarGestDoc, which inserts new rows or new versions and
 * updates metadata on the shared connection. After the commit, each id collected in the static
 * vDocumInsert is flagged back in the repository as existing in OCEN. Any Throwable rolls the work
 * back and is reported through CenBdiLogMonitor.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtHelper;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumAgent;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumInfo;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumQueryInfo;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtMetadatoBusq;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/************************************************************************************
 * Program for executing CenBdiDmtQueryInsertBatch in batch mode                    *
 ***********************************************************************************/

public class CenBdiDmtQueryInsertBatch 
{
    // Parametros para guardar el nombre del bundle a utilizar
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    
    // Parametro para guardar el nombre del proceso batch, funcionalidad
    private static final String _BATCH_PROCESSS_NAME = "CenBdiDmtQueryInsertBatch";

    // Parametro para guardar el código del usuario que se usará como usuario actualizador en las tabla de BD
    private static final String _BATCH_USER = "DMTQUERYINSERT";
    
	/**
	 * Method 'main'
	 * @param args String[]. Lista de parametros recibidos desde línea de comandos
	 * 
	 * @exception BusinessRuleException 
	 */
    public static void main( String[] args ) throws BusinessRuleException
    {
    	Log.getInstance().trace("Comienzo de inserccion de documentos en Gest. Doc.");    	
    	execute(args);
    }
    
    /**
     * Method execute
     * @param args String[]. Lista de parametros recibidos desde línea de comandos
     * 
     */
    private static void execute(String[] args)
    { 
        String db = null;
        Pool dbPool = null;
        Connection conn = null;
        
        String name = null;
        String operation = null;
        String value = null;
        
        CenRqHeaderData header = null;
        CenBdiDocumentumQueryInfo queryInfoReq = null;
        Collection <CenBdiDocumentumQueryInfo> rqQuery = new ArrayList<CenBdiDocumentumQueryInfo>();     
        
                        
        try 
        {        	
        	// Opens a monitored execution under the OCENDMTQUERY code. Because the catch takes any
        	// Throwable, the try ends it either with endExecutionOK or with endExecutionNOK.
        	CenBdiLogMonitor.initExecution("OCENDMTQUERY");
        	
        	
            ResourceBundle errorBundle = ResourceBundle.getBundle(_szBundleClassName);
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(db, _BATCH_PROCESSS_NAME);
            
            // The header carries only the connection and is passed to the helper calls that flag
            // documents in the repository.
            header = new CenRqHeaderData();
            header.setConn(conn);
            Date daFecha = new Date(System.currentTimeMillis());
            // The optional first argument is a yyyy-MM-dd day. Without it, or when it fails to
            // parse (which is only traced), the current date is used.
            if (args.length >= 1)
            {
            	 try 
            	 	{
	            	 daFecha = new SimpleDateFormat("yyyy-MM-dd").parse(args[0]);
            	 	}
            	 catch (ParseException e)
            	 	{
            		Log.getInstance().trace("[Parse exception ["+e.toString()+"]"  );       			
            		}
            }
            
            // The window covers the whole day before daFecha: from one day earlier inclusive to
            // daFecha exclusive, both in the day.month.year form that formatDate produces.
            String strFecha = formatDate(daFecha, 0);
            String strFechaAnterior = formatDate(daFecha, -1);	
            
            Log.getInstance().trace("Obtener documentos entre : ["+strFechaAnterior+", "+strFecha+")");
            
            // Auto-commit is turned off so all inserts and metadata updates are either committed
            // together below or rolled back in the catch.
            conn.setAutoCommit(false);
            
            queryInfoReq = new CenBdiDocumentumQueryInfo("r_modify_date", ">=", strFechaAnterior);
    		rqQuery.add(queryInfoReq);
    		queryInfoReq = new CenBdiDocumentumQueryInfo("r_modify_date", "<", strFecha);
    		rqQuery.add(queryInfoReq);
    		            
            // Each stored search row adds one more name, operator and value criterion next to the
            // two date bounds.
            Vector dmtMetadatos = CenbdtDmtMetadatoBusq.search(conn,"","");
    		for(int i=0;i<dmtMetadatos.size();i++)
    		{
    			CenbdtDmtMetadatoBusq pMetadatos = (CenbdtDmtMetadatoBusq) dmtMetadatos.get(i);
    			
    			name = pMetadatos.getCodMetadato();
    			operation = pMetadatos.getCodOperador();
    			value = pMetadatos.getValor();    				
    			queryInfoReq = new CenBdiDocumentumQueryInfo(name, operation, value);
    	        rqQuery.add(queryInfoReq);    	        
    		} 
    		
    		// The query is limited to the document type from CenBdiShared. insertarGestDoc casts
    		// each result to CenBdiDocumentumInfo.
    		Collection docObtenidos = CenBdiDocumentumAgent.queryDocuments(rqQuery,CenBdiShared.getTipoDocumentalRnv());
    		
    		insertarGestDoc ( header, docObtenidos, conn);
    		// The commit comes before the repository flags are set, so the OCEN rows exist by the
    		// time each document is marked.
    		conn.commit();
    		Log.getInstance().trace("Fin. Se han insertado los documentos en Gest. Doc.");
    		
    		// vDocumInsert holds the ids of rows newly inserted by insertarGestDoc. Existing
    		// documents whose external id matched were already flagged inside insertarGestDoc,
    		// with false as the last argument.
    		if (!vDocumInsert.isEmpty())
    		{
    			for(int i=0;i<vDocumInsert.size();i++)
    			{    		    
    	    		long loIdDocum = ((Long) vDocumInsert.get(i)).longValue();
    	    		CenBdiDmtHelper.dmtDocExistInOcen(header, loIdDocum,true,true);		
    			}    			
    		}
    		Log.getInstance().trace("Fin. Se ha actualizado el documento en documentum con el campo existe_ocen");
            
            CenBdiLogMonitor.endExecutionOK();
        } 
        catch (Throwable e) 
        {
			// rollbackConn only rolls back an open connection with auto-commit off, so an error
			// raised before setAutoCommit(false) just ends the execution as failed.
			rollbackConn(conn);
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de inserción de documentos finalizado con errores",e));
        } 
        finally 
        {
        	// Closes the connection only if it was opened and is still open; close errors are only
        	// logged.
        	try {
				if (!(conn == null || conn.isClosed()))
				{
					conn.close();
				}
			} 
        	catch (SQLException e1)
			{
        		Log.getInstance().error(Exception_helper.getStackTrace(e1));
			}
        }
    }
    
	/**
	 * For each queried document, builds the OCEN code as the configured document code followed by
	 * the repository id and looks it up by COD_DOCUM. With no matching row, it inserts version 1.
	 * A row with the same external code only has its metadata refreshed and is flagged in the
	 * repository. A row with a different external code gets a new row at that row's version plus
	 * one. One pDocum object is reused for every insert, and each insert takes a new id.
	 */
	private static void insertarGestDoc ( 
			CenRqHeaderData header, 
	  		Collection collection,
	  		Connection conn			
	  		) throws CenBusinessRuleException 
	{
	
	CenbdtDocumentos pDocum = new CenbdtDocumentos();

	try
	{    	
    	String strDocum= null;
		String strCodDocum = CenBdiShared.getCodigoDocumento();
		for(Iterator iterator = collection.iterator(); iterator.hasNext();)
		{			
			CenBdiDocumentumInfo queryInfo = (CenBdiDocumentumInfo) iterator.next(); 
	    	Properties metadata = queryInfo.getMetadata();
	    	
	        strDocum = strCodDocum + queryInfo.getId();
	        	        
	    	// Single quotes are doubled because the value is spliced into the SQL condition text.
	    	// For example, code AB'1 gives the condition COD_DOCUM = 'AB''1'.
	    	Vector vDocums = CenbdtDocumentos.search(conn,"COD_DOCUM = '"+strDocum.replace("'", "''")+"'","");					
			
			// si el documento con ese cod_docum no existe se crea, sino se actualiza 
			if (vDocums.isEmpty())
			{				
				// The new id is taken before the setters, so getIdDocum after the insert returns
				// this row's id for the metadata update and for vDocumInsert.
				pDocum.newId(conn);
				pDocum.setCodDocum(strDocum); 
				pDocum.setCodTipoDocum(CenBdiShared.getDOCstorageWDMT());	
				pDocum.setNodo(CenBdiShared.getNodoDocumentosRnv());		

				// actualmente solo se importan documentos con flag FALSE, deberian venir todos, entonces no produce falta de campo
				pDocum.setDocFlag(false);

				pDocum.setCodEstadoDocum(CenBdiShared.ID_ESTADO_DOC_VIGOR);	
				pDocum.setTipoAlmacenamiento(CenBdiShared.getDOCstorageWDMT());	
				pDocum.setCodExterno(queryInfo.getId());
				pDocum.setVersionDocum(1); 
				
		        String strTitulo = queryInfo.getName();		
		        if(strTitulo == null || strTitulo.equals(""))
		        {
		        	pDocum.setTituloDocum("");		        	
		        }
		        else
		        {
			        // Titles longer than 120 characters keep their first 119 characters and a
			        // warning is logged, so a 150-character title is stored as 119 characters. A
			        // null or empty name is stored as the empty string.
			        if(strTitulo.length() > 120){
			        	strTitulo = strTitulo.substring(0, 119);
			            Log.getInstance().warning("Título cargado truncado.");
			        	pDocum.setTituloDocum(strTitulo);
			        }else
			        {
			        	pDocum.setTituloDocum(strTitulo);	
			        }
		        }
		        		
		        // Creation, update and elaboration dates all get the current day as java.sql.Date.
		        // The batch name and user are recorded as the program and user that last changed
		        // the row.
		        pDocum.setFecHorCreacionExtended(new java.sql.Date((new java.util.Date()).getTime()));
		        pDocum.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
		        pDocum.setFechaElaboracion(new java.sql.Date((new java.util.Date()).getTime()));
		        pDocum.setProgramaAct(_BATCH_PROCESSS_NAME);
		        pDocum.setCodUsuarioAct(_BATCH_USER);
				pDocum.insert(conn);				
		        // Actualizacio de informacion de documetnum a OCEN
				CenBdiDmtHelper.dmtUpdateMetadato(metadata,pDocum.getIdDocum(), conn);
				// Recorded so execute can flag this document in the repository after the commit.
				vDocumInsert.add(new Long(pDocum.getIdDocum()));
			}
			else
			{
				// When several rows share the code, only the first one returned is compared and
				// versioned.
				CenbdtDocumentos pCenbdtDocumento = (CenbdtDocumentos)vDocums.get(0);
								
				String strCodExterno = pCenbdtDocumento.getCodExterno();
	    	
				// A matching external id means the repository document is already stored. Only its
				// metadata and existence flag are updated, and no id is added to vDocumInsert.
				if (queryInfo.getId().equals(strCodExterno))
				{
					// se actualiza metadato
			        CenBdiDmtHelper.dmtUpdateMetadato(metadata,pCenbdtDocumento.getIdDocum(), conn);
			        // se actualiza el documento en documentum con el campo existe_ocen
					CenBdiDmtHelper.dmtDocExistInOcen(header, pCenbdtDocumento.getIdDocum(),true,false);												
				}
				else
				{					
					pDocum.newId();
					pDocum.setCodDocum(strDocum); 
					pDocum.setCodTipoDocum(CenBdiShared.getDOCstorageWDMT());	
					pDocum.setNodo(CenBdiShared.getNodoDocumentosRnv());		

					// actualmente solo se importan documentos con flag FALSE, deberian venir todos, entonces no produce falta de campo
					pDocum.setDocFlag(false);

					pDocum.setCodEstadoDocum(CenBdiShared.ID_ESTADO_DOC_VIGOR);	
					pDocum.setTipoAlmacenamiento(CenBdiShared.getDOCstorageWDMT());	
					pDocum.setCodExterno(queryInfo.getId());
					// version nueva, se suma uno (replicamos DMT)
					pDocum.setVersionDocum(pCenbdtDocumento.getVersionDocum()+1); 
					
			        String strTitulo = queryInfo.getName();		
			        if(strTitulo == null || strTitulo.equals(""))
			        {
			        	pDocum.setTituloDocum("");		        	
			        }
			        else
			        {
				        if(strTitulo.length() > 120){
				        	strTitulo = strTitulo.substring(0, 119);
				            Log.getInstance().warning("Título cargado truncado.");
				        	pDocum.setTituloDocum(strTitulo);
				        }else
				        {
				        	pDocum.setTituloDocum(strTitulo);	
				        }
			        }
			        		
			        pDocum.setFecHorCreacionExtended(new java.sql.Date((new java.util.Date()).getTime()));
			        pDocum.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
			        pDocum.setFechaElaboracion(new java.sql.Date((new java.util.Date()).getTime()));
			        pDocum.setProgramaAct(_BATCH_PROCESSS_NAME);
			        pDocum.setCodUsuarioAct(_BATCH_USER);
					pDocum.insert(conn);				
					vDocumInsert.add(new Long(pDocum.getIdDocum()));
			        // Actualizacio de informacion de documetnum a OCEN
					CenBdiDmtHelper.dmtUpdateMetadato(metadata,pDocum.getIdDocum(), conn);
				} 
			}			  			
		}
    	    					      			
	} 
	catch (SQLException e) 
	{
		// The loop sits inside this try, so an exception skips the remaining documents in the
		// collection. The error is handed to businessError from either catch.
		CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al insertar documento en Gestión Documental",e), true);				
	} 
	catch (CenBusinessRuleException e) 
	{
		CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al insertar documento en Gestión Documental",e), true);
	}
}

  /**
   * Rolls back only when the connection is open and in manual-commit mode. Any SQLException,
   * including one from those checks, is logged and swallowed, so the caller's failure reporting
   * still runs.
   */
  private static void rollbackConn (Connection conn)
	{
		try {
			if (conn != null && !conn.isClosed() && !conn.getAutoCommit())
			{
				conn.rollback();
			}
		}
		catch (SQLException e1)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(e1));
		}
	}

  /**
   * Shifts daFecha by i days with Calendar.add, which rolls across month and year ends. It then
   * prints day.month.year without zero padding, adding one to the zero-based Calendar.MONTH. For
   * example, the third day of the fifth month with i = -1 gives 2.5 followed by the year.
   */
  private static String formatDate (Date daFecha, int i)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(daFecha);
		cal.add( Calendar.DATE, i );
	 
		String strDay  = String.valueOf(cal.get(Calendar.DATE));
		String strMes = String.valueOf(cal.get(Calendar.MONTH)+1);
		String strYear = String.valueOf(cal.get(Calendar.YEAR));
		String strFecha  = strDay + "." + strMes	 + "." + strYear;
	 	return strFecha;
	}
    
    // Ids de los documentos insertados en OCEN
  private static Vector vDocumInsert = new Vector();
  
}
