/*
 * Collects maintenance work orders whose status is in a configured list and forwards them to an
 * external receiving system, either by reflectively calling a web-service sender or by building
 * one XML document and launching a file-output interface. The public sendSeosData overloads build
 * a CenRqHeaderData from a request, a user id or a ready header, and all of them end in one of the
 * two core overloads. Those core overloads filter the orders, check installation parameters read
 * from the database, and choose the send path. generateXml and obtenerXmlDescargos merge per-order
 * XML from a query with "descargo" rows from another interface. sendSeosXmlDataPlant separately
 * builds a processing-result XML for a batch load and sends it with a file name that marks success
 * or errors.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.Vector;

/**
 * Static-only utility. The private constructor blocks instances, and no static field holds mutable
 * state, so each call works only on its arguments, the header's connection and the values read
 * through CenManShared.
 */
public final class CenManEmIntSeosHelper {
    
    /**
     * Resource-bundle key for the message used when a query-system call fails.
     */
    private static final String ERROR_CALLING_QS        = "ErrorCallingQuerySystem";
    /**
     * Initial capacity of the argument and label lists passed to the interface launcher; each list
     * holds one entry.
     */
    private static final int    _ARRAY_SIZE        = 10;
    /**
     * Resource-bundle key for the message raised when launching an output interface fails.
     */
    private static final String _SEOS_ERROR        = "ErrorSendingSeos";
    /**
     * Error code given to every CenBusinessRuleException built in this class.
     */
    private static final int _ERR_BUSS_CODE     = -100;

   /**
    * Declaration expected at the head of each per-order XML. It is stripped from each fragment in
    * generateXml and written once at the top of the combined document, so the output has a single
    * declaration.
    */
   private static final String _XML_HEADER  = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\" standalone=\"yes\"?>";
   /**
    * Empty node that each per-order fragment is expected to contain. generateXml replaces it with
    * the order's descargo list, or with an empty list node when the order has none.
    */
   private static final String _NODO_DESCARGOS  = "<datos_descargo/>";
   /**
    * Opening tag of the descargo list. It is written with no indentation, and the closing tag
    * below carries two spaces.
    */
   private static final String _NODO_DES_LISTA  = "<LISTA_DESCARGOS>";
   private static final String _NODO_DES_DET    = "    <DESCARGO>";
   private static final String _NODO_DES_LST_FIN    = "  </LISTA_DESCARGOS>";
   /**
    * Each DESCARGO block built in obtenerXmlDescargos ends with this tag followed by _EOL.
    */
   private static final String _NODO_DES_DET_FIN    = "    </DESCARGO>";
   /**
    * Self-closing list node used when no descargo rows exist for an order.
    */
   private static final String _NODO_DES_LST_NIN    = "  <LISTA_DESCARGOS/>";
   /**
    * CRLF separator used between generated XML lines and between error descriptions.
    */
   private static final String _EOL   = "\r\n";

   /**
    * UTF-8 declaration for the processing-result document. It is removed from the template query
    * output so that only the copy written first remains.
    */
   private static final String _XML_HEADER_SEOS  = "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>";
   /**
    * Root element of the processing-result document. It always carries correcto="S", even when
    * errors are listed in the error node.
    */
   private static final String _XML_PROCESS_OPEN = "<procesamiento correcto=\"S\">";
   private static final String _XML_PROCESS_CLS  = "</procesamiento>";
   private static final String _XML_ERROR_OPEN   = "<error>";
   private static final String _XML_ERROR_CLOSE  = "</error>";
   /**
    * Prefix of the result file name when no load errors were reported.
    */
   private static final String _OK               = "Ok";
   /**
    * Prefix of the result file name when at least one load error was reported.
    */
   private static final String _ERROR            = "Error";

    
    /**
     * Prevents instantiation; all members are static.
     */
    private CenManEmIntSeosHelper() {
    }
    
    /**
     * Builds the header from the servlet request and connection, attaches the manager resource
     * bundle for the locale given by CenManEmInterfacesDataHelper, and delegates to the
     * single-order core overload.
     */
    public static boolean sendSeosData(CenmanEmOrdenTrabajo ordenTrabajo, Request request,Connection conn) throws SQLException, BusinessRuleException, InvalidRequest
    {
        CenRqHeaderData header = new CenRqHeaderData(request, conn);
        // The locale comes from the interfaces data helper singleton, not from the request, so
        // messages follow that helper's language and country.
        ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        header.setErrBundle(bundle);
        boolean booResult = true;
        booResult = sendSeosData(ordenTrabajo,  header);
        return booResult;
    }
    
    /**
     * List variant for servlet requests. An InvalidRequest raised while building the header is
     * turned into a CenBusinessRuleException by treatException, so this method never returns false
     * for that case.
     */
    public static boolean sendSeosData(List pListaOts, Request request,Connection conn) throws SQLException, BusinessRuleException, GcqsQuerySystemException
    {
        boolean booResult = true;
        try 
        {
	        CenRqHeaderData header = new CenRqHeaderData(request, conn);
	        ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	        header.setErrBundle(bundle);
	        // A GcqsQuerySystemException from the core overload is not caught here and reaches the
	        // caller unchanged.
	        booResult = sendSeosData(pListaOts,  header);
        } catch (InvalidRequest e)
        {
        	treatException(e);
        }
        return booResult;
    }

    /**
     * List variant for callers that have only a user id. fillHeader populates the header from the
     * user and connection, and query-system failures are rethrown as CenBusinessRuleException with
     * the ERROR_CALLING_QS message.
     */
    public static boolean sendSeosData(List pListaOts,
                                         long lUserId,
                                         Connection conn) throws SQLException,
        BusinessRuleException {
    	CenRqHeaderData header = new CenRqHeaderData();
    	CenManEmWorkOrderHelper.fillHeader(header, lUserId, conn);
    	boolean booResult = true;        
        try {
	        booResult = sendSeosData(pListaOts,  header);
        } catch (GcqsQuerySystemException e)
        {
        	// The bundle used here is the one set by fillHeader, so the header must already hold
        	// an error bundle when this path is reached.
        	throw new CenBusinessRuleException(_ERR_BUSS_CODE,header.getErrBundle().getString(ERROR_CALLING_QS),header.getErrBundle().getString(ERROR_CALLING_QS));
        }
        return booResult;    
    }

    /**
     * Single-order variant driven by a user id. It has no exception translation, so query-system
     * and request exceptions propagate to the caller.
     */
    public static boolean sendSeosData(CenmanEmOrdenTrabajo ordenTrabajo,long lUserId,Connection conn) throws SQLException, GcqsQuerySystemException, BusinessRuleException, InvalidRequest 
    {
    	CenRqHeaderData header = new CenRqHeaderData();
    	CenManEmWorkOrderHelper.fillHeader(header, lUserId, conn);
        boolean booResult = true;
        booResult = sendSeosData(ordenTrabajo,  header);      
        return booResult;        
    }

    /**
     * Core single-order path. The order is queued only when the integration parameter is enabled
     * and its status is in the reportable set, so an order in any other status produces no send
     * and the method returns true.
     */
    public static boolean sendSeosData(CenmanEmOrdenTrabajo pOt, CenRqHeaderData header) throws SQLException, BusinessRuleException
    {
		boolean booResult = true;
		String strXmlAnsi = null;
		String strXml = null;
		List vListaOts = new ArrayList();

		// Reads the installation parameter named by getManActIntSeos for the root company. If the
		// parameter is missing or not enabled, the list stays empty and neither send path does
		// anything.
		if(checkInstalationParametrization(header.getConn()))
        {
			// Reportable statuses are a shared configuration collection, matched against the
			// order's status code with contains.
			if(CenManShared.getManEstadosInfSeos().contains((pOt.getCodEstado())))
       		{
	            if(!vListaOts.contains(pOt))
	                vListaOts.add(pOt);
       		}
        }

		// A second installation parameter picks the transport: when enabled, the web-service
		// sender is called, and otherwise an XML file is produced.
		if(isIntSeosActivated(header.getConn()))
		{
		    // Si esta activada para enviar por ws
		    if(!vListaOts.isEmpty()) 
		    {
		        try 
		        {
					// getDeclaredMethod matches parameter types exactly, so the target must
					// declare ArrayList and CenRqHeaderData. vListaOts is created as an ArrayList,
					// which makes the argument fit.
					Class[] sendSeosDtPrmLst = new Class[]{Class.forName("java.util.ArrayList"),Class.forName("com.cydenex.ocen.util.CenRqHeaderData")};
					Object[] sendSeosDtArgLst = new Object[]{vListaOts,header};
					
					// The sender class is resolved by name at run time, so this helper has no
					// compile-time dependency on it. A missing class lands in the
					// ClassNotFoundException branch.
					Class cls = Class.forName("com.cydenex.ocen.man.maint_exec.servlets7.SendSeosData");
					Method sendSeosData = cls.getDeclaredMethod("generateDataWsSeos",sendSeosDtPrmLst);

					// Any exception thrown inside generateDataWsSeos arrives wrapped in
					// InvocationTargetException. It is handled like the other reflection errors:
					// logged at info level, with false returned.
					sendSeosData.invoke(sendSeosData,sendSeosDtArgLst);
		        }
		        catch (ClassNotFoundException cnfe)
		        {
		            // Reflection failures are logged and the caller receives false. No XML file is
		            // sent instead.
		            Log.getInstance().info("Error 1:" + cnfe.getMessage());
		            booResult = false;
		        }
		        catch (NoSuchMethodException nsme)
		        {
		            Log.getInstance().info("Error 2:" + nsme.getMessage());
		            booResult = false;
		        }
		        catch (InvocationTargetException ite)
		        {
		            Log.getInstance().info("Error 3 :" + ite.getMessage());
		            booResult = false;
		        }
		        catch (IllegalAccessException ite)
		        {
		            Log.getInstance().info("Error 4:" + ite.getMessage());
		            booResult = false;
		        }
		    }
		}
		else
		{
	    	// File path. Runs only when the web-service parameter is disabled and the order passed
	    	// the filters.
	    	if(!vListaOts.isEmpty()) 
	    	{
	            try 
	            {
	                // Builds the combined document: one declaration, a LISTA_OTS root, and each
	                // order's fragment with its descargos merged in.
	                strXmlAnsi = generateXml(vListaOts,header);
					
	                // With no export charset configured, the generated text is sent unchanged.
	                if (CenManShared.getManCharsetExportSeos() == null)
	                    strXml = strXmlAnsi;
	                else
	                {
	                    // Entities are decoded first. getBytes then encodes with the platform
	                    // default charset, and those bytes are decoded as the configured export
	                    // charset to form the text that is sent.
	                    strXmlAnsi = convertChars(strXmlAnsi);
	                    strXml = new String(strXmlAnsi.getBytes(), CenManShared.getManCharsetExportSeos());
	                }
	            } catch (UnsupportedEncodingException ex) {
					Log.getInstance().info("Error encoding:" +  ex.getLocalizedMessage());
					// If the configured charset name is not supported, the entity-decoded text is
					// sent without re-encoding.
					strXml = strXmlAnsi;
				} catch (GcqsQuerySystemException qse) {
					// Unlike the list overload, this path turns query-system failures into a
					// CenBusinessRuleException with code -100.
					throw new CenBusinessRuleException(_ERR_BUSS_CODE,header.getErrBundle().getString("ErrorCallingQuerySystem"),header.getErrBundle().getString("ErrorCallingQuerySystem"));
				}                        
					                         
				Log.getInstance().info("SEOS XML=" + strXml);
	        	// strXml stays null only if generateXml threw, so in practice the file is sent
	        	// whenever this block runs. sendFileToSeos raises an exception if the launch
	        	// fails.
	        	if(strXml != null)
	        		sendFileToSeos(strXml,header);

	    	}
		}
		// False when the web-service send fails. Other failures surface as a thrown
		// CenBusinessRuleException.
		return booResult;
    } 

    /**
     * Core list path. It mirrors the single-order overload, but GcqsQuerySystemException from
     * generateXml is not caught and propagates. When the integration parameter is disabled, the
     * method returns true without sending anything.
     */
    public static boolean sendSeosData(List pListaOts, CenRqHeaderData header) throws SQLException, BusinessRuleException, GcqsQuerySystemException {
        boolean booResult = true;

        String strXml     = null;
        String strXmlAnsi = null;
        ArrayList vListaOtsOk 		= new ArrayList();
        CenmanEmOrdenTrabajo pOt 	= null;
        
        if(checkInstalationParametrization(header.getConn()))
        {
            // Filters the input and removes duplicates. For input [A, B, A], where A has a
            // reportable status and B does not, vListaOtsOk ends as [A]. Duplicates are detected
            // through CenmanEmOrdenTrabajo.equals.
            for(int i=0;i<pListaOts.size();i++)
            {
                // Every element of pListaOts must be a CenmanEmOrdenTrabajo, or the cast throws
                // ClassCastException.
                pOt = (CenmanEmOrdenTrabajo) pListaOts.get(i);
            	if(CenManShared.getManEstadosInfSeos().contains((pOt.getCodEstado())))
           		{
    	            if(!vListaOtsOk.contains(pOt))
    	            {
    	            	Log.getInstance().info("Añadiendo ot a listado final: " + pOt.getIdOt() + " Cod estado: " + pOt.getCodEstado());
    	            	vListaOtsOk.add(pOt);
    	            }
           		}
            }
            if(isIntSeosActivated(header.getConn()))
            {
                // Si esta activada para enviar por ws
                if(!vListaOtsOk.isEmpty()) 
                {
                    try 
                    {
						// Same exact-signature lookup as the single-order path. vListaOtsOk is
						// declared as ArrayList to match the declared parameter type.
						Class[] SendSeosDtPrmLst = new Class[]{Class.forName("java.util.ArrayList"),Class.forName("com.cydenex.ocen.util.CenRqHeaderData")};
						Object[] SendSeosDtArgLst = new Object[]{vListaOtsOk,header};
						
						Class cls = Class.forName("com.cydenex.ocen.man.maint_exec.servlets7.SendSeosData");
						Method SendSeosData = cls.getDeclaredMethod("generateDataWsSeos",SendSeosDtPrmLst);

						SendSeosData.invoke(SendSeosData,SendSeosDtArgLst);
                    }
                    catch (ClassNotFoundException cnfe)
                    {
                        Log.getInstance().info("Error 1:" + cnfe.getMessage());
                        booResult = false;
                    }
                    catch (NoSuchMethodException nsme)
                    {
                        Log.getInstance().info("Error 2:" + nsme.getMessage());
                        booResult = false;
                    }
                    catch (InvocationTargetException ite)
                    {
                        Log.getInstance().info("Error 3 :" + ite.getMessage());
                        booResult = false;
                    }
                    catch (IllegalAccessException ite)
                    {
                        Log.getInstance().info("Error 4:" + ite.getMessage());
                        booResult = false;
                    }
                }
            }
            else
            {
                if(!vListaOtsOk.isEmpty()) 
                {
                    // Runs outside the try, so a query-system failure here leaves the method
                    // immediately.
                    strXmlAnsi = generateXml(vListaOtsOk, header);

                    try {
                        
                        // A null document skips the charset step. strXml then stays null, and no
                        // file is sent below.
                        if (CenManShared.getManCharsetExportSeos() == null || strXmlAnsi == null)
                            strXml = strXmlAnsi;
                        else
                        {
                            strXmlAnsi = convertChars(strXmlAnsi);
                            strXml = new String(strXmlAnsi.getBytes(), CenManShared.getManCharsetExportSeos());
                        }
                    }
                    catch (UnsupportedEncodingException ex) {
                        Log.getInstance().info("Error encoding:" +  ex.getLocalizedMessage());
                        strXml = strXmlAnsi;
                    }
                }
                // Logged even when no order qualified. In that case strXml is null, the log shows
                // "null", and the null check skips the send.
                Log.getInstance().info("SEOS XML=" + strXml);
                if(strXml != null)
                    sendFileToSeos(strXml,header);

            }
        }
        
        return booResult;
    }

    /**
     * Método que genera en xml los datos de las ots
     * @param vListaOts
     * @param header
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private static String generateXml(List vListaOts, CenRqHeaderData header) throws BusinessRuleException, SQLException, GcqsQuerySystemException
    {
        // lTam caches the list size for the loop. htDatos receives descargo XML keyed by the order
        // id as a string.
        int lTam = 0;
        Hashtable htDatos =  new Hashtable();
        String strXmlOt = null;
        CenmanEmOrdenTrabajo pOt = null;
        
        StringBuffer strXml = new StringBuffer(100);
        StringBuffer strXmlDescargos = new StringBuffer(100);
        
         // The declaration is written once here, because each per-order fragment has its own copy
         // removed below.
         strXml.append(_XML_HEADER);
        strXml.append("<LISTA_OTS>");
        
        // Obtenemos el xml de descargos
        Log.getInstance().info("Lista de ots a enviar a SEOS desde batch:" + vListaOts.size());
        // Fills htDatos with one entry per order id that has descargo rows. The interface is
        // called once for the whole list, not once per order.
        obtenerXmlDescargos(vListaOts,header,htDatos);
        
        // Obtenemos las ots
        lTam = vListaOts.size();
        for(int i=0;i<lTam;i++)
        {
            // A fresh buffer per order keeps one order's descargo list from carrying into the
            // next.
            strXmlDescargos = new StringBuffer();
            pOt = (CenmanEmOrdenTrabajo) vListaOts.get(i);
            String strIdOt = String.valueOf(pOt.getIdOt());
            // One query per order. An order with no row gives "", which passes through the
            // replacements and adds nothing to the output.
            strXmlOt = generateXml(pOt.getIdOt(),header);
            // Removes the embedded declaration so the combined document keeps only the one written
            // above.
            strXmlOt = strXmlOt.replace(_XML_HEADER,"");
            // Removes any space directly before a colon in the fragment text.
            strXmlOt = strXmlOt.replace(" :",":");
            
            // Si hay datos de descargos reemplazamos el nodo _NODO_DESCARGOS por el xml obtenido del descargo
            if(htDatos.containsKey(strIdOt))
            {
                Log.getInstance().info("Hay datos de descargos");
                strXmlDescargos.append(_NODO_DES_LISTA).append(_EOL);	
                // For order id 57 with two descargo rows, htDatos holds both DESCARGO blocks
                // joined together, so the list node wraps them both.
                strXmlDescargos.append(((String) htDatos.get(strIdOt)));
                strXmlDescargos.append(_NODO_DES_LST_FIN);
                // Every occurrence of the placeholder node in the fragment is replaced.
                strXmlOt = strXmlOt.replace(_NODO_DESCARGOS,strXmlDescargos.toString());                  
            }
            else
            {
                Log.getInstance().info("No hay datos de descargos");
                Log.getInstance().info("XML Antes:" + strXmlOt);
                // Orders without descargo data still get an explicit empty list node, so each
                // order element carries the list.
                strXmlOt = strXmlOt.replace(_NODO_DESCARGOS,_NODO_DES_LST_NIN);
                Log.getInstance().info("XML Despues:" + strXmlOt);
            }
            
            strXml.append(strXmlOt);
        }
        
        strXml.append("</LISTA_OTS>");
        
        return strXml.toString();
    }
    
    /**
     * Método que genera en xml los datos de una ot
     * @param lIdOt
     * @param header
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static String generateXml(long lIdOt, CenRqHeaderData header) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException {
        // Defaults to "" so the caller can call String methods on the result even when the query
        // returns no row.
        String strXml = "";
        Vector vArguments = new Vector();		
		Vector aux = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet result = null;
		String strMethod = "CENMAN_EM_GET_XML_WORK_ORDER_TO_SEOS_METHOD";
		String strQuery = "CENMAN_EM_GET_XML_WORK_ORDER_TO_SEOS_QUERY";	
		
		// The query system takes a Vector of Vectors, each holding a String array of parameter
		// values. Here one group holds one value, the order id.
		String[] strParam = new String[1];
		strParam[0] = String.valueOf(lIdOt);
        Log.getInstance().info("Ot a enviar a SEOS:" + strParam[0]);
		aux.addElement(strParam);		
		vArguments.addElement(aux);	
        
        try {
            // The query runs under the header's user, profile, language and country, so the header
            // must have all of these set.
            querySystem = new GcqsQuerySystem(strMethod,vArguments,header.getUser().getId(),header.getUser().getName(),
					header.getProfile().getId(),header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode());
			querySystem.setConnection(header.getConn());
			querySystem.execute();
			// Only the first column of the first row is read. That column is expected to hold the
			// complete XML fragment for the order.
			result = querySystem.getResultSet(strQuery);
            if(result.next())
                strXml = result.getString(1);
		} catch (GcqsQuerySystemException e) {
            Log.getInstance().info("Error QS: " + e.getMessage());
			// Logged and rethrown unchanged, so the finally block still closes the statements and
			// the result set.
			throw e;
		}
		finally
		{
			// querySystem.closeStatements runs before result.close.
			if (querySystem != null)
				querySystem.closeStatements();
			if(result != null)
				result.close();
		}
        return strXml;
    }

    /**
     * Método que obtiene el xml de los descargos de las ots
     * @param vOtLst
     * @param header
     * @param htDatos
     */
    private static void  obtenerXmlDescargos(List vOtLst, CenRqHeaderData header,Hashtable htDatos) throws BusinessRuleException, SQLException
    {        
        // Descargo rows are grouped by order id in the caller-supplied htDatos. Nothing is
        // returned, and a null or empty list leaves the table untouched.
        StringBuffer strXmlDescargos = new StringBuffer();
        List vDatosDes = null;
        ArrayList arrLstReturn = null;
        ArrayList inputParams = new ArrayList();
        ArrayList inputLabels = new ArrayList();
        CenmanEmOrdenTrabajo pOt = null;
        ArrayList outputData = null;
        Vector vOtParam = new Vector();
                
        if(vOtLst != null && !vOtLst.isEmpty())
        {
            // Obtenemos los numéros de las ots para llamar a la interfaz
            for(int i=0;i < vOtLst.size();i++)
            {
                pOt = (CenmanEmOrdenTrabajo)vOtLst.get(i);
                // The interface is queried by order number, not by id. Results are mapped back to
                // ids below, because generateXml looks them up by id.
                vOtParam.add(String.valueOf(pOt.getNumOt()));
            }
            
            // Preparamos los parametros de entrada
            inputLabels.add("vListaOts");	        
            inputParams.add(vOtParam);
    
            // Llamamos a la interfaz
            Log.getInstance().info("Llamando a interfaz: " + CenManShared.getCodIntOpeDesData());
            // The interface code comes from shared configuration. Input values and labels are
            // matched by index, so the single label "vListaOts" pairs with the Vector of order
            // numbers.
            outputData = CenBdiInterfaceLaunchHelper.launchInterface(header,CenManShared.getCodIntOpeDesData(),inputParams,inputLabels);
    
            if(outputData!= null && !outputData.isEmpty())
            {
                // Only the first output element is used. It must be an ArrayList of rows, and any
                // other shape yields no descargo data.
                Object obj = outputData.get(0);
                if(obj != null && obj instanceof ArrayList)
                {
                    arrLstReturn = (ArrayList)obj;
                    if(!arrLstReturn.isEmpty())
                    {
                        for(int i=0;i < arrLstReturn.size();i++)
                        {
                            // Each row is a list with at least six entries: the order number, then
                            // code, reason, start date, end date and status, at indices one to
                            // five.
                            vDatosDes = (List)arrLstReturn.get(i);
                            strXmlDescargos = new StringBuffer();
                            strXmlDescargos.append(_NODO_DES_DET).append(_EOL);
                            // Normalises the order number. For example " 0012 " becomes "12",
                            // while a non-numeric value becomes null and the row is skipped.
                            String strNumOt = toNumericLiteral((String)vDatosDes.get(0));
                            // Only a parsed long is placed into the filter text. A null number
                            // gives an empty list, so no search is run.
                            List vListOts = (strNumOt == null) ? new ArrayList() : CenmanEmOrdenTrabajo.search(header.getConn(),"NUM_OT = " + strNumOt, null);
                            if(!vListOts.isEmpty())
                            {
                                // If several orders share the number, the row is attached to the
                                // first match only.
                                pOt = (CenmanEmOrdenTrabajo) vListOts.get(0);
                                // Null fields are omitted entirely, not written as empty elements.
                                if(vDatosDes.get(1) != null)
                                    strXmlDescargos.append("      <COD_DESCARGO>").append(vDatosDes.get(1)).append("</COD_DESCARGO>").append(_EOL);                
                                if(vDatosDes.get(2) != null)
                                    strXmlDescargos.append("      <MOTIVO_DESCARGO>").append(vDatosDes.get(2)).append("</MOTIVO_DESCARGO>").append(_EOL);
                                if(vDatosDes.get(3) != null)
                                    strXmlDescargos.append("      <FECHA_INICIO>").append(vDatosDes.get(3)).append("</FECHA_INICIO>").append(_EOL);
                                if(vDatosDes.get(4) != null)
                                    strXmlDescargos.append("      <FECHA_FIN>").append(vDatosDes.get(4)).append("</FECHA_FIN>").append(_EOL);
                                if(vDatosDes.get(5) != null)
                                    strXmlDescargos.append("      <ESTADO>").append(vDatosDes.get(5)).append("</ESTADO>").append(_EOL);
                                strXmlDescargos.append(_NODO_DES_DET_FIN).append(_EOL);
                                // Rows for the same order accumulate. A second row for id 57 is
                                // appended after the first DESCARGO block, not written over it.
                                String strPrevDes = (String) htDatos.get(String.valueOf(pOt.getIdOt()));
                                htDatos.put(String.valueOf(pOt.getIdOt()),(strPrevDes == null ? "" : strPrevDes) + strXmlDescargos.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    
    /**
     * Sends the document through the output interface configured by getManIntEnvSeos. Any launch
     * BusinessRuleException is converted and thrown, so a false return means only that the
     * interface returned no output.
     */
    private static boolean sendFileToSeos(String strXml, CenRqHeaderData header) throws CenBusinessRuleException {
        boolean booRetorno = false;        
        ArrayList inputArguments = new ArrayList(_ARRAY_SIZE);
        ArrayList inputLabels = new ArrayList(_ARRAY_SIZE);
        ArrayList outputData = null;
        Date dFecAct = new Date(System.currentTimeMillis());
        // The timestamp keeps names distinct between runs. The file name is the configured prefix,
        // then the formatted time, then ".xml".
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmssSS",Locale.getDefault());
        
        // Puts the document in as the only argument, labelled "XML".
        prepareInputParameters(inputArguments,inputLabels, strXml);
 
        /*******************************************
	        Realizar conexión a interfaz 
	    ********************************************/
 
	    try{
			// getInterfaceId resolves the configured interface code to an id before the launch.
			// The file name given here is used in place of the interface's own name.
			outputData = CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header,CenBdiInterfaceLaunchHelper.getInterfaceId(header, CenManShared.getManIntEnvSeos()),inputArguments, inputLabels, CenManShared.getManNombreFichSeos() + sdf.format(dFecAct) + ".xml");				
				if (outputData.isEmpty())
					booRetorno = false;
				else
					booRetorno = true;
			
	    } catch (BusinessRuleException e){
				// treatBusinessRuleException always throws, so the return below is reached only
				// after a successful launch call.
				treatBusinessRuleException(e, header);
	    }
 
        return booRetorno;
    }
    
    /**
     * Builds the result document for a template-driven load of work orders. It lists the load
     * errors, appends the XML returned by the template query for the created orders, and sends the
     * whole through the batch session's connection.
     */
    public static void sendSeosXmlDataPlant(List lstOtsCreadas, List arrLstRetorno, String strFileName, CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException {
        String strXml = "";
        StringBuffer strBufXml = new StringBuffer();
        boolean booHayErrores = false;
        Vector vArguments = new Vector();		
		Vector aux = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet result = null;
		String strMethod = "CENMAN_EM_GET_XML_PROCESS_WO_TEMPLATE_METHOD";
		String strQuery = "CENMAN_EM_GET_XML_PROCESS_WO_TEMPLATE_QUERY";	
		
		// One parameter value per created order id, logged as it is collected.
		String[] strParam = new String[lstOtsCreadas.size()];
		for(int i=0;i<lstOtsCreadas.size();i++)
		{
			strParam[i] = String.valueOf(((CenmanEmOrdenTrabajo)lstOtsCreadas.get(i)).getIdOt());
	        Log.getInstance().info("Ot a enviar a SEOS:" + strParam[i]);
		}
		
		// With no created orders, the single value "0" is passed, so the query always receives a
		// one-element array.
		if(lstOtsCreadas.isEmpty())
		{
			strParam = new String[1];
			strParam[0] = "0";	
		}

		aux.addElement(strParam);		
		vArguments.addElement(aux);	
        
        try {
            // The query runs under the batch session's user, profile, language and country, not
            // under a request header.
            querySystem = new GcqsQuerySystem(strMethod,vArguments,object.getSession().getUser().getId(),
            								  object.getSession().getUser().getName(),
											  object.getSession().getProfile().getId(),
											  object.getSession().getLanguage().getLanguageCode(),
											  object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();			
			result = querySystem.getResultSet(strQuery);
			// Layout: the declaration, a CRLF, the processing element, a CRLF, and then the error
			// node holding one description per line.
			strBufXml.append(_XML_HEADER_SEOS);
			strBufXml.append(_EOL);			
			strBufXml.append(_XML_PROCESS_OPEN);
			strBufXml.append(_EOL);
			strBufXml.append(_XML_ERROR_OPEN);
			strBufXml.append(obtenerErrores(arrLstRetorno));
			strBufXml.append(_XML_ERROR_CLOSE);
            // Only the first row is used. Its embedded UTF-8 declaration is removed before the row
            // is appended inside the processing element.
            if(result.next())
            {
                strXml = result.getString(1);
                strXml = strXml.replace(_XML_HEADER_SEOS,"");
                strBufXml.append(strXml);
            }
			strBufXml.append(_XML_PROCESS_CLS);
            
            if(strBufXml != null)
            {
                // Any entry in arrLstRetorno counts as an error and selects the Error file-name
                // prefix.
                if(!arrLstRetorno.isEmpty())
                    booHayErrores = true;
                sendXmlToFtp(strBufXml.toString(),booHayErrores,strFileName,object);
            }            
		} catch (GcqsQuerySystemException e) {
            Log.getInstance().info("Error QS: " + e.getMessage());
			throw e;
		}
		finally
		{
			if (querySystem != null)
				querySystem.closeStatements();
			if(result != null)
				result.close();
		}
    }
    
    /**
     * Joins each load error's description, followed by CRLF. An empty list gives "", and every
     * element must be a CenBdiPlantillaCargaSalida.
     */
    private static String obtenerErrores(List lstErrores)
    {
        StringBuffer strRetorno = new StringBuffer(100);
        CenBdiPlantillaCargaSalida pSalida =  null;
        int iTamErr = lstErrores.size();
        
        for(int i=0;i<iTamErr;i++)
        {
            pSalida = (CenBdiPlantillaCargaSalida) lstErrores.get(i);
            strRetorno.append(pSalida.getDescripcionError());
            strRetorno.append(_EOL);
        }

        // Convierto a utf-8
        String strValue = strRetorno.toString();
        try {
            // The text is encoded as UTF-8 bytes. Scanner, given no charset, decodes them with the
            // platform default charset.
            InputStream inStream = new ByteArrayInputStream(strRetorno.toString().getBytes("UTF-8"));
            Scanner scn = 
                new Scanner(inStream).useDelimiter("\\A");
            strValue = scn.hasNext() ? scn.next() : "";
          } catch (UnsupportedEncodingException e) {
              Log.getInstance().info("Error al convertir charset:" + e.getMessage());
          }
        
        return strValue;
    } 
        
   /**
    * Sends the result document through the interface configured by getManIntSeosEnvioXml. The
    * header is copied field by field from the batch session, because batch callers have no
    * request.
    */
   private static boolean sendXmlToFtp(String strXml, boolean hayErrores,String strFileName, CenManBatchSessionObject object) throws CenBusinessRuleException {
       boolean booRetorno = false;
       String strNameFile = "";     
       ArrayList inputArguments = new ArrayList(_ARRAY_SIZE);
       ArrayList inputLabels = new ArrayList(_ARRAY_SIZE);
       ArrayList outputData = null;
       Date dFecAct = new Date(System.currentTimeMillis());
       // The result file name has the form "<Ok|Error>_yyyyMMddHHmmss_<strFileName>.xml", with the
       // timestamp formatted by this pattern.
       SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());
       
       CenRqHeaderData rqHeader = new CenRqHeaderData();

       rqHeader.setAuthorityId(object.getSession().getSessionAuthorityId());
       rqHeader.setConn(object.getConnection());
       rqHeader.setCountry(object.getSession().getCountry());
       rqHeader.setErrBundle(object.getResourceBundle());
       rqHeader.setLanguage(object.getSession().getLanguage());
       rqHeader.setProfile(object.getSession().getProfile());
       rqHeader.setSessionId(object.getSession().getSessionId());
       rqHeader.setUser(object.getSession().getUser());

       prepareInputParameters(inputArguments,inputLabels, strXml);

      if (hayErrores)
        strNameFile = _ERROR + "_" + sdf.format(dFecAct) + "_" + strFileName + ".xml";
      else
        strNameFile = _OK + "_" + sdf.format(dFecAct) + "_" + strFileName + ".xml";
       /*******************************************
              Realizar conexión a interfaz 
       ********************************************/
 
       try{
           // A launch failure is converted and thrown by treatBusinessRuleException, so false here
           // means only that the interface returned no output.
           outputData = CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(rqHeader,CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeader, CenManShared.getManIntSeosEnvioXml()),inputArguments, inputLabels, strNameFile);                     
               if (outputData.isEmpty())
                   booRetorno = false;
               else
                   booRetorno = true;
           
       } catch (BusinessRuleException e){ 
               treatBusinessRuleException(e,rqHeader);
       }
 
       return booRetorno;
   }
    
    /**
     * Adds the document as one argument with the label "XML". Both lists grow together, so they
     * stay aligned by index.
     */
    private static void prepareInputParameters(List inputParams, List inputLabels,
                                               String strXml){
        inputParams.add(strXml);
        inputLabels.add("XML");
    }      

 	/**
 	 * Returns true only when the root company exists and its parameter row for getManActIntSeos
 	 * holds the configured enabled value. A missing company or parameter row gives false.
 	 */
 	private static boolean checkInstalationParametrization(Connection conn) 
		throws SQLException, BusinessRuleException {
		boolean booResult                                      = false;        
		List vParam                                            = null;
        String strIdSecElem                                    = null;
        CenmanParametrizacionInstalc pParamInstalc             = null;
        CenbdeEmpresa empresa                                  = null;
		
        strIdSecElem = CenManShared.getManNodoRaizEmpresa();
        // The root node id from shared configuration is concatenated into the filter, and only the
        // first matching company is used.
        vParam = CenbdeEmpresa.search(conn, "ID_SECUENCIAL_ELEMENTOS = " + strIdSecElem, "");
        
        if (!vParam.isEmpty())
        {
            empresa = (CenbdeEmpresa)vParam.get(0);
            vParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManActIntSeos() + "' and id_secuencial_empresa=" + empresa.getIdSecuencialEmpresa(),"");            
            if (!vParam.isEmpty())
            {
                pParamInstalc = (CenmanParametrizacionInstalc)vParam.get(0);                                
                // Equality is exact and case-sensitive. A null stored value would throw
                // NullPointerException here.
                if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
                    booResult = true;
            }
        }

		return booResult;
	}

 	/**
 	 * Same lookup as the overload above, but for any parameter code.
 	 */
 	private static boolean checkInstalationParametrization(Connection conn,String strCodParametro) 
		throws SQLException, BusinessRuleException {
		boolean booResult = false;        
		List vParam  = null;
        String strIdSecElem  = null;
        CenmanParametrizacionInstalc pParamInstalc = null;
        CenbdeEmpresa empresa  = null;
		
        strIdSecElem = CenManShared.getManNodoRaizEmpresa();
        vParam = CenbdeEmpresa.search(conn, "ID_SECUENCIAL_ELEMENTOS = " + strIdSecElem, "");
        
        if (!vParam.isEmpty())
        {
            empresa = (CenbdeEmpresa)vParam.get(0);
            vParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + strCodParametro + "' and id_secuencial_empresa=" + empresa.getIdSecuencialEmpresa(),"");            
            if (!vParam.isEmpty())
            {
                pParamInstalc = (CenmanParametrizacionInstalc)vParam.get(0);                                
                if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
                    booResult = true;
            }
        }

		return booResult;
	}

	/**
	 * Reads the web-service switch, whose parameter code comes from getWsSeosAct. It needs the
	 * same root company to exist.
	 */
	private static boolean isIntSeosActivated(Connection conn) throws BusinessRuleException,SQLException
	{
		boolean booActivated = false;
		booActivated = checkInstalationParametrization(conn,CenManShared.getWsSeosAct());
		return booActivated;
	}

    /**
     * Returns the canonical decimal form of a long, or null for null or unparsable text. For
     * example "007" gives "7", "12a" gives null, and "-3" gives "-3".
     */
    private static String toNumericLiteral(String strValue)
    {
        if (strValue == null)
            return null;
        try {
            return String.valueOf(Long.parseLong(strValue.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Turns the entity-escaped text returned by the query back into markup before re-encoding.
     * Only these four entities are handled, so "&apos;" and numeric references are left as they
     * are.
     */
    private static String convertChars(String strXml)
    {
        strXml = strXml.replace("&lt;","<");
        strXml = strXml.replace("&gt;",">");
        strXml = strXml.replace("&quot;","\"");
        // "&amp;" is unescaped last, so "&amp;lt;" becomes "&lt;" rather than "<". Moving this
        // line first would decode such text twice.
        strXml = strXml.replace("&amp;","&");

        // Only replaced text changes, and text with none of the four entities comes back
        // unchanged.
        return strXml;
    }

	  /**
	   * Always throws. The original exception is wrapped with code -100 and the bundle message for
	   * the send error, so the header's error bundle must be set.
	   */
	  private static void treatBusinessRuleException (Exception exc,
			  										  CenRqHeaderData header) 
			throws CenBusinessRuleException {
		String strKEYERR = _SEOS_ERROR;
		String strMESSAGE = header.getErrBundle().getString(_SEOS_ERROR);
		throw Exception_helper.convertToCenBusinessRuleException(
				exc,
				_ERR_BUSS_CODE,
				strKEYERR,
				strMESSAGE);
	  }
		
	/**
	 * Used where no header is available. The bundle is resolved from the interfaces data helper's
	 * locale, and the "ErrorCallingV10" message is formatted with no arguments before the
	 * exception is wrapped and thrown.
	 */
	private static void treatException (Exception exc) 
			throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEY = "ErrorCallingV10";
		Object[] objARGS = new Object[0];
		String strMESSAGE = String_helper.format(bundle.getString(strKEY),0,objARGS);
		throw Exception_helper.convertToCenBusinessRuleException(
				exc,
				_ERR_BUSS_CODE,
				strKEY,
				strMESSAGE);
	}    
}
