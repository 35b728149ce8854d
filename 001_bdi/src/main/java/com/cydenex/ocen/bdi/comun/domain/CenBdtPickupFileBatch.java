package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.CenBdiBatch;
import com.cydenex.ocen.bdi.comun.helper.CenBdtPickUpFileHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtPickupFile;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/** 
 * Procesa los ficheros ENTRANTES.
 * 
 * Mirará la tabla CENBDT_PICKUP_FILE y procesará aquellos ficheros existentes en dicha tabla.
 *  
 * El estado final del registro será "OK" si el fichero es correcto "NOK" en caso contrario.
 */
public class CenBdtPickupFileBatch extends CenBdiBatch 
{
    
    /**
     * Constructor de la clase
     */
    public CenBdtPickupFileBatch()
    {
        super();
        
        setProcessCode("OCENMASS");
        setUsage(new String[] {"<date{yyyy-MM-dd:HH:mm:ss}>"});
    }

    /**
     * Main para ejecutar como batch
     */
    public static void main(String[] args) 
    {
        CenBdtPickupFileBatch   mainObject = new CenBdtPickupFileBatch();
        mainObject.start(args);
    }

    /**
     * Procesa los ficheros según el CENBDT_PICKUP_FILE
     * @param args
     * @throws CenBusinessRuleException CenBusinessRuleException
     */
    @Override
    protected void execute(String[] args) throws CenBusinessRuleException 
    {
        List<CenbdtPickupFile> lstFiles = null;

    	// Borramos los ficheros antiguos
    	deleteFilesOld();
    	
        // Recuperamos todos los ficheros
        lstFiles = getFiles();
        
        // Marcamos los ficheros pendientes como en proceso (PROC) antes de procesarlos.
        for (CenbdtPickupFile file: lstFiles)
        {
        	changeStatus(file);
        }
        
        // Procesamos todos los ficheros
        for (CenbdtPickupFile file: lstFiles)
        {
            try
            {
            	Log.getInstance().detail(file.getNombre() + " => Procesando el fichero...");
            	file.setEstado("NOK");
                CenBdtPickUpFileHelper.processingFile(header.getConn(), file, header.getErrBundle());
            }
            catch (Exception e)
            {
            	Log.getInstance().error(file.getNombre() + " => Error al procesarlo... ");
            	Log.getInstance().error(Exception_helper.getStackTrace(e));
            }
            
        	// Guardamos el estado final del fichero.
            changeStatus(file);
        }
    }        
        
    /**
     * Cambia el estado si fuese "PTE" a "PROC".
     * 
     * Cambia el campo UPDATE_DATE_EXTENDED con la fecha y horas actuales.
     * 
     * @param file CenbdtPickupFile
     * @throws CenBusinessRuleException CenBusinessRuleException
     */
    private void changeStatus(CenbdtPickupFile file) throws CenBusinessRuleException
    {
        try
        {            	
        	if (file.getEstado().equals("PTE"))
        	{
        		file.setEstado("PROC");
        	}
    		file.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
    		file.update(header.getConn());
    		header.getConn().commit();
        }
        catch (SQLException e) 
        {
            Object[] errArg = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",
                                    ((CenBdiResourceBundle)header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errArg));
        } 
        catch (GcgcCorruptedRegisterException e) 
        {
            Object[] errArg = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",
                                    ((CenBdiResourceBundle)header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errArg));
        }        	
    }
    
    /**
     * Lee todos los ficheros existentes en la tabla CENBDT_PICKUP_FILE
     * @return Devuelve la lista de CenbdtPickupFile
     * @throws CenBusinessRuleException CenBusinessRuleException
     */
    private List<CenbdtPickupFile> getFiles() throws CenBusinessRuleException
    {
        List<CenbdtPickupFile> lstFiles = null;
        StringBuffer           sbWhere  = new StringBuffer();
        
        try
        {
            // Recuperamos los registros con estado PTE
            sbWhere.append("ESTADO = '").append("PTE").append("'");
            Log.getInstance().detail("Reading files from CENBDT_PICKUP_FILE " + " where " + sbWhere.toString());
            lstFiles = CenbdtPickupFile.search(header.getConn(), sbWhere.toString(), null);
            Log.getInstance().detail(lstFiles.size() + " registers read");
        }
        catch (SQLException e) 
        {
            Object[] errArg = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",
                                    ((CenBdiResourceBundle)header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errArg));
        }        
        
        return lstFiles;
    }
    
    /**
     * Borramos los ficheros antiguos
     * @throws CenBusinessRuleException CenBusinessRuleException
     */
    private void deleteFilesOld() throws CenBusinessRuleException
    {
    	String		relDay = null;
    	String		query = null;
    	
    	try
        {
            // Recuperamos el campo
    		relDay = CenBdiShared.getBdtDeleteFilesOld();
            if (relDay != null)
            {
            	Log.getInstance().detail("CENBDT_PICKUP_FILE => Borrando ficheros de " + relDay + " dias de antiguedad...");
            	query = "DELETE FROM CENBDT_PICKUP_FILE WHERE ESTADO IN ('OK', 'NOK') AND CREATE_DATE <= TRUNC(SYSDATE) - " + relDay;
            	DynamicQueryObject.executeTempSentence(header.getConn(), query);
            	header.getConn().commit();
            }
        }
        catch (Exception e) 
        {
            Object[] errArg = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",
                                    ((CenBdiResourceBundle)header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errArg));
        }        
    }
}
