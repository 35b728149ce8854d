/*
 * Builds a flat file of aggregated concepts and hands it to the shared interface launcher. The
 * public no-argument start asks CenBdiLogMonitor whether the "OCENCMBCA" run may proceed, opens
 * one connection with auto-commit off, builds the request header and calls the private start. It
 * then closes the monitor as OK or NOK and frees the connection. The private start loads
 * CencmbSapCuentas rows, puts the header lines first and the row values after them, and takes the
 * file name and interface code from global constants. main and start(String[]) only delegate to
 * the public start.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapCuentas;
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

/**
 * Clase responsable de generar el archivo de conceptos agregados enviado al OD/IM
 */
public class CenCmbSendAddedConceptsODIMBatch
    extends CenCmbBatchProcessInterface
{
    /**
     * These hold constant keys, not values: the first three are resolved through
     * CenCmbShared.getGlobalCteString, and the last is passed to the account search.
     */
    private final static String PREFIXFILE = "CMB_ODIM_CENCMBCA_PREFIX_FILE";
    private final static String EXTENSIONFILE = "CMB_ODIM_CENCMBCA_EXTENSION_FILE";
    private final static String CODINTERFACE = "CMB_ODIM_CENCMBCA_COD_INTERFACE";
    private static final String ORDER_CON_AGR = "CONCEPTO_AGREGADO";

    public void start (String[] args)
    {
        start();
    }

    public static void main(String[] args)
    {
        CenCmbSendAddedConceptsODIMBatch cenCmbSendAddedConceptsODIMBatch = new CenCmbSendAddedConceptsODIMBatch();
        cenCmbSendAddedConceptsODIMBatch.start();
    }

    /**
     * Metodo principal del proceso batch de envio de conceptos agregados
     *
     */
    public void start()
    {

        Pool     dbPool   = null;
        Connection conn   = null;

        Log log           = null;
        log = Log.getInstance();

        log.trace ("INICIO CenCmbSendAddedConceptsODIMBatch");

        try
        {
        	// When the monitor refuses the run, nothing is processed, but endExecutionOK below is
        	// still reached, so a skipped run ends as OK.
        	if (CenBdiLogMonitor.initExecution("OCENCMBCA"))
        	{
        		dbPool = Pool.getInstance();
        		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
        		conn.setAutoCommit(false);

        		CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());

        		start(cenRqData, conn);
        	}

        	CenBdiLogMonitor.endExecutionOK();
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // Any exception, including the CenBusinessRuleException thrown by the private start,
            // ends the monitor as NOK here instead of propagating to the caller.
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
        }
        finally
        {
	        // dbPool is set only inside the authorised branch, so a skipped run frees nothing.
	        if (dbPool != null)
	        {
	        	dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
	        }

	        conn = null;

	        log.trace("FIN CenCmbSendAddedConceptsODIMBatch");
	        log.dump();
        }
    }

/***********************************************************************************************************************/

    /**
     * Metodo que se encarga de llenar el archivo plano con el encabezado y registros del detalle
     * con informacion de conceptos agregados enviado al OD/IM.
     *
     * @param cenRqData
     * @param conn
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static void start(CenRqHeaderData cenRqData, Connection conn) throws SQLException, CenBusinessRuleException
    {
    	ArrayList<String> lstInterfaceData   = new ArrayList<String>();
        // This list is never filled, so the launcher always receives it empty.
        ArrayList lstInterfaceLabels = new ArrayList();
    	Log log = Log.getInstance();

    	List<CencmbSapCuentas> listConceptosAgreg = new ArrayList<CencmbSapCuentas>();

    	listConceptosAgreg = CencmbSapCuentas.search(conn, "", ORDER_CON_AGR);

    	// The header lines go in first, so they precede every detail value in the file.
    	lstInterfaceData = CenCmbSendODIMBatchUtil.completeHeadConcAgreg(lstInterfaceData);

    	// Each row adds two entries, concept then account name; for example, three rows give the
    	// header followed by six values, and no rows leave only the header.
    	for (int i = 0; i < listConceptosAgreg.size(); i++)
    	{
    		lstInterfaceData.add(listConceptosAgreg.get(i).getConceptoAgregado());
    		lstInterfaceData.add(listConceptosAgreg.get(i).getNombreCuenta());
    	}

    	try
    	{
    		String filePrefix = CenCmbShared.getGlobalCteString(conn, PREFIXFILE, cenRqData.getErrBundle());
    		String fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE, cenRqData.getErrBundle());
    		String sFecha = CenCmbDate.getDateString(CenCmbDate.getCurrentDate(), "yyyyMMdd");
    		// The name is the prefix, then today's date as eight yyyyMMdd digits, then the
    		// extension; for example, prefix "CA_" and extension ".txt" give "CA_" plus the eight
    		// digits plus ".txt".
    		String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
    		String codInterface = CenCmbShared.getGlobalCteString(conn, CODINTERFACE, cenRqData.getErrBundle());

    		log.trace("INICIO Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");

    		// The interface code constant is first mapped to an interface id; the launcher then
    		// receives the data, the labels and the computed file name.
    		CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,
                                                                        CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface),
                                                                        lstInterfaceData,
                                                                        lstInterfaceLabels,
                                                                        sFileName);

    		log.trace("FIN Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
    	}
        catch (BusinessRuleException e)
        {
            e.printStackTrace();
            // A BusinessRuleException from the constant lookups or the launch is rewrapped with
            // code 1 and its message in both text fields; SQLException passes through unchanged.
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
        }


    }

/***********************************************************************************************************************/

}
