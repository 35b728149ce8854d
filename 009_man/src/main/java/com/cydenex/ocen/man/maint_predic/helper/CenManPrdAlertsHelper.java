/*
 * Builds and runs the search for predictive-maintenance alerts, and writes changes to single
 * alerts. getPrdMaintenanceAlerts passes the filter to getSearchAlertsQuery, which turns each
 * non-null filter field into SQL text over measures, alert definitions and alert history, then
 * runs the result on the header's connection. updateAlerts, deleteAlerts and
 * changePrdMaintenanceAlertsStatus work on one history row keyed by alarm code and detection date,
 * and use its OPTIMIST_LOCK value to refuse changes when the caller's copy is stale.
 * changePrdMaintenanceAlertsStatus, and the insert branch of updateAlerts, also add a row to the
 * alert-status table. Database errors caught here are rethrown as CenBusinessRuleException with
 * code -100 and a message taken from the error bundle.
 */
package com.cydenex.ocen.man.maint_predic.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaEstados;
import com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is the helper for the Maintenance predictive alerts management
 * - One method is provided to read the alerts
 *     a) general search -> getPrdMaintenanceAlerts
 * - Methods are provided to modify the alerts
 *     b) updateAlerts
 *     c) deleteAlerts
 *     d) changePrdMaintenanceAlertsStatus
 */

public class CenManPrdAlertsHelper
{
	//Result handling constants
	private static final String CEN_ERR_OPERATING_DB    = "ErrorWhileOperatingDatabase";
	/**
	 * Keys looked up in the error bundle. Each key is also passed as the error identifier of the
	 * thrown CenBusinessRuleException, next to the numeric code -100.
	 */
	private static final String CEN_ERR_CORRUPT_DATA    = "CorruptedData";	
	private static final String CEN_ERR_REG_EXI	        = "RegisterNotFound";	
	private static final String CEN_ERR_REG_MOD	        = "RegisterWasModified";

    /**
     * Keys given to CenBdiRefCodParamHelper.getRefCodeParam in changePrdMaintenanceAlertsStatus.
     * The text it returns is parsed as the status code that the requested state is compared with,
     * so the status values themselves come from the database, not from this class.
     */
    private static final long _REF_COD_PARAM_STATUS_RECOGNIZED        = 503L;
    private static final long _REF_COD_PARAM_STATUS_DEFERRED          = 504L;
    private static final long _REF_COD_PARAM_STATUS_ERASED            = 505L;

  /**
   * Turns a caller-supplied value into a plain decimal literal before it is concatenated into SQL,
   * so only a number reaches the query text. For example, " 12 " becomes "12" and "1E+3" becomes
   * "1000". Text that BigDecimal cannot parse, such as "12;", ends in a CorruptedData error, and a
   * null value throws NullPointerException from trim.
   */
  private static String numericLiteral(String szValue, ResourceBundle errorBundle) throws CenBusinessRuleException
  {
    try
    {
      return new BigDecimal(szValue.trim()).toPlainString();
    }
    catch(NumberFormatException e)
    {
      throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));
    }
  }
  
/**
 * getPrdMaintenanceAlerts obtain all de maintenance predictive alerts that cover the filter 
 * determinate  
 *
 * @param   stHeader header Data
 * @param   stAlertsFilter alerts filter data
 * @param   errorBundle resource bundle
 * @return  ResultDBQueryDOMImpl resutl of the query
 * @exception CenBusinessRuleException
 */  
  public static ResultDBQueryDOMImpl getPrdMaintenanceAlerts(CenRqHeaderData stHeader, CenManPrdAlertsFilterListData stAlertsFilter, ResourceBundle errorBundle) throws CenBusinessRuleException, InvalidResult
  {
    String             szQuery  = null;
    ResultDBQueryDOMImpl     result   = null;	
    Log logInstance = null;
    
    //Log initialization
    logInstance = Log.getInstance();
    //Build the SQL query
    szQuery = getSearchAlertsQuery(stHeader,stAlertsFilter, errorBundle);
  
    // The query is built outside this try block, so a CenBusinessRuleException from
    // getSearchAlertsQuery, such as a non-numeric filter value, reaches the caller unchanged. Both
    // kinds of execution failure are mapped to ErrorWhileOperatingDatabase.
    try
    {         
	  //Query execution
	  result = DynamicQueryObject.executeSentence(stHeader.getConn(),szQuery, false); 		                                                           
    }
    catch(SQLException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
    }
    catch(BusinessRuleException e)
    {
    	throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Resultado obtenido ");
  
    // The columns of the result follow the SELECT list built in getSearchAlertsQuery, with
    // COD_ALARM at index 0 and COD_ESTADO at index 10.
    return result;
  }
      
/**
 * getSearchAlertsQuery build the query string now parameters
 *
 * @param   stHeader header Data
 * @param   stAlertsFilter alerts filter data
 * @return  query parameter query
 * @exception CenBusinessRuleException
*/  
  private static String getSearchAlertsQuery(CenRqHeaderData stHeader, CenManPrdAlertsFilterListData stAlertsFilter, ResourceBundle errorBundle) throws CenBusinessRuleException
  {
    String           szSearchParameter = null;
    String           szMeasureAllocation   = null;
    String           szTableColumn     = null;
    // bParamObtained is reused twice: first so that an instrument code takes precedence over an
    // instrument type, then so that a parameter code takes precedence over a parameter type.
    boolean            bParamObtained    = false;
    // bChildFlag asks for the whole hierarchy below the instrument instead of the instrument
    // alone. bElmntCode stays true unless the allocation-type lookup fails, and that failure
    // selects the fallback that filters by ID_UBICACION.
    boolean            bChildFlag        = false;
    boolean            bElmntCode        = true;
    
    // szWhereMeds collects conditions on the measures view md, each ending in AND. szWhereAlerts
    // collects conditions on the history table his, each starting with AND. Because of this, both
    // can be concatenated without checking which conditions were set.
    String           szWhereMeds       = null;
    String           szWhereAlerts = null;
    String           szQuery           = null;
    String           szConnectByQuery  = null;
    String           szSpecialAllocQuery   = null;
    
    SimpleDateFormat fmtQueryTimestamp = null;
    Log              logInstance = null;
    
    szWhereMeds      = "";
    szWhereAlerts= "";
    szConnectByQuery = "";
    szSpecialAllocQuery  = "";
    // This pattern matches the TO_DATE mask 'YYYY-MM-DD HH24:MI:SS' used by the date filters, so 2
    // PM is written as 14:00:00 on both sides.
    fmtQueryTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    logInstance      = Log.getInstance();
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método getSearchAlertsQuery");
    
    if( !stAlertsFilter.getInstrumentChildIsNull() )
    {
      szSearchParameter = stAlertsFilter.getInstrumentChild();
      // Only the value "S", ignoring surrounding spaces, turns the child search on; any other
      // value, or a null field, leaves it off.
      bChildFlag = (szSearchParameter.trim().equals("S")? true: false);
      
    }

    //Setting the filtering conditions
    bParamObtained = false;
    if( !stAlertsFilter.getCodInstrumentIsNull() )
    {
      szMeasureAllocation = numericLiteral(stAlertsFilter.getCodInstrument(), errorBundle);
      
      // An instrument code needs its location type. Without one, the filter is rejected as
      // CorruptedData before any SQL is run.
      if( stAlertsFilter.getCodInstrumentTypeIsNull() )
        throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));      
   
      // From here on, szSearchParameter holds the normalized type code and szMeasureAllocation the
      // normalized instrument code.
      szSearchParameter = numericLiteral(stAlertsFilter.getCodInstrumentType(), errorBundle);  
      bElmntCode  = true;
      
      //Recover the allocation type
      szQuery  = "SELECT DECODE(COD_CLAVE,6,'ID_SECUENCIAL_ELEMENTOS',7,'ID_SECUENCIAL_INVENTARIO',NULL) \n" +
                 "  FROM CENBDT_REF_COD_PARAM \n" +
                 " WHERE COD_CLAVE IN (6,7) \n" +
                 "   AND CODIGO = " + szSearchParameter;
      // The lookup maps the location type to the column that identifies it: key 6 gives
      // ID_SECUENCIAL_ELEMENTOS and key 7 gives ID_SECUENCIAL_INVENTARIO, and that column name is
      // pasted into the hierarchical query below. If executeTempSentence raises
      // BusinessRuleException, both flags are cleared, so the child search is skipped and the
      // filter falls back to md.ID_UBICACION.
      try{
    	  //Query execution
    	  szTableColumn = ((RegOutBD)DynamicQueryObject.executeTempSentence(stHeader.getConn(),szQuery).get(0)).getString();
      }
      catch(SQLException e){
    	  throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
      }
      catch(BusinessRuleException e){
    	  bChildFlag = false;
    	  bElmntCode  = false;
      }     
      if( bChildFlag )
      {
        // Inventory locations also include each inventory item assigned to a special location
        // whose element lies in the subtree that starts where the column equals the instrument
        // code. UNION ALL does not remove rows that appear in both parts.
        if( szTableColumn.equals("ID_SECUENCIAL_INVENTARIO") )
        {
          //Adding the subquery whith the Special Allocations
          szSpecialAllocQuery = szSpecialAllocQuery +
                                "       UNION ALL \n" + 
                                "       SELECT TO_CHAR(inv.ID_SECUENCIAL_INVENTARIO) AS COD_UBICACION " +
                                "         FROM CENBDT_V_UBICACION_ESPECIAL esp, \n" +
                                "              CENBDE_V_INVENTARIO inv, \n" +
                                "            (SELECT ID_SECUENCIAL_ELEMENTOS \n" +
                                "               FROM CENBDE_V_ELEMENTOS  \n" +
                                "              START WITH " + szTableColumn + " = " + szMeasureAllocation + "  \n" +
                                "            CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE  \n" +
                                "            ) elem  \n" +
                                " WHERE esp.ID_SECUENCIAL_ELEMENTOS = elem.ID_SECUENCIAL_ELEMENTOS \n" +
                                "    AND inv.COD_UBICACION_ESPECIAL  = esp.COD_UBICACION_ESPECIAL \n";
        }   
        // The derived table tr lists the codes of the start row and all its descendants, found
        // with CONNECT BY from COD_FUNCIONAL to COD_FUNCIONAL_PADRE. It is placed before
        // CENBDM_V_MEDIDAS in the FROM clause, which is why it ends with a comma.
        szConnectByQuery  = "       (SELECT TO_CHAR(" + szTableColumn + ") AS COD_UBICACION \n" +
                            "         FROM CENBDE_V_ELEMENTOS \n" +
                            "         START WITH " + szTableColumn + " = " + szMeasureAllocation +  " \n" +
                            "         CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE \n" + 
                            szSpecialAllocQuery +
                            "       ) tr, \n";

        // Measures are kept when their location is in tr and their location type equals the
        // requested type.
        szWhereMeds        += "       md.COD_UBICACION      = tr.COD_UBICACION AND \n" +
                              "       md.COD_TIPO_UBICACION = " + szSearchParameter + " AND \n";
      }
      else if( bElmntCode )
      {
        // Without the child flag, only measures at exactly this location code and type are kept.
        szWhereMeds        += "       md.COD_UBICACION = " + szMeasureAllocation +  " AND \n" +
                              "       md.COD_TIPO_UBICACION = " + szSearchParameter +  " AND \n";
      }
      else
      {
        // This is the fallback when the type lookup failed: the code is compared with
        // md.ID_UBICACION and the type is not used.
        szWhereMeds        += "       md.ID_UBICACION       = " + szMeasureAllocation +  " AND \n";
      }
      bParamObtained = true;          
    }
  
    // A type alone is applied only when no instrument code was given, because an instrument code
    // is handled entirely by the branches above.
    if( !bParamObtained )
    {
      if( !stAlertsFilter.getCodInstrumentTypeIsNull() )
      {
        szSearchParameter = numericLiteral(stAlertsFilter.getCodInstrumentType(), errorBundle);
        szWhereMeds += "       md.COD_TIPO_UBICACION = " + szSearchParameter +  " AND \n";
      }
    }
    
    bParamObtained = false;
    if( !stAlertsFilter.getCodParamIsNull() )
    {
      // A parameter code filters exactly. Only when it is absent does the parameter type widen the
      // filter to every parameter of that type, through the CENBDM_MEDIDAS_PARAM subquery.
      szSearchParameter = numericLiteral(stAlertsFilter.getCodParam(), errorBundle);           
      szWhereMeds += "       md.COD_PARAM          = " + szSearchParameter +  " AND \n";
      bParamObtained = true;          
    }
  
    if( !bParamObtained )
    {
      if( !stAlertsFilter.getCodParamTypeIsNull() )
      {
        szSearchParameter = numericLiteral(stAlertsFilter.getCodParamType(), errorBundle);
        szWhereMeds += " md.COD_PARAM IN (SELECT COD_PARAM FROM CENBDM_MEDIDAS_PARAM " + 
                       " WHERE COD_TIPO_PARAM = " + szSearchParameter + ") AND \n"; 
      }
    }

    //Setting alerts filtering conditions
    if( !stAlertsFilter.getStateAlertIsNull() )
    {
      // State and criticality also go through numericLiteral, so a state of " 3" becomes
      // his.COD_ESTADO = 3.
      szSearchParameter = numericLiteral(stAlertsFilter.getStateAlert(), errorBundle);           
      szWhereAlerts += "   AND his.COD_ESTADO          = " + szSearchParameter +  " \n";                    
    }
    //Setting the filtering conditions
    if( !stAlertsFilter.getCriticidadIsNull() )
    {
      szSearchParameter = numericLiteral(stAlertsFilter.getCriticidad(), errorBundle);           
      szWhereAlerts += "   AND his.CRITICIDAD        = " + szSearchParameter +  " \n";                    
    }
    //Setting the filtering conditions
    if( !stAlertsFilter.getFlagSolGeneradaIsNull() )
    {
      // The request flag is the only filter value written as a string literal. Single quotes are
      // doubled so the value stays inside the literal: O'K is sent as 'O''K'.
      szSearchParameter = stAlertsFilter.getFlagSolGenerada().replace("'", "''");           
      szWhereAlerts += "   AND his.SOLICITUD_GENERADA     = '" + szSearchParameter +  "' \n";
    }
    //Setting the filtering conditions
    if( !stAlertsFilter.getDateIniDetectionIsNull() )
    {
      // Both ends of each date range are optional and inclusive; setting only one end gives an
      // open range.
      szSearchParameter = fmtQueryTimestamp.format(stAlertsFilter.getDateIniDetection());
      
      szWhereAlerts += "   AND his.DETECCION_FECHA   >= TO_DATE('"+ szSearchParameter + "','YYYY-MM-DD HH24:MI:SS')  \n";
    }
    //Setting the filtering conditions
    if( !stAlertsFilter.getDateFinDetectionIsNull() )
    {
      szSearchParameter = fmtQueryTimestamp.format(stAlertsFilter.getDateFinDetection());
      
      szWhereAlerts += "   AND his.DETECCION_FECHA   <= TO_DATE('"+ szSearchParameter + "','YYYY-MM-DD HH24:MI:SS') \n";
    }
    //Setting the filtering conditions
    if( !stAlertsFilter.getDateIniRecognizeIsNull() )
    {
      // The recognition range works like the detection range but on RECONOCIMIENTO_FECHA, which
      // changePrdMaintenanceAlertsStatus fills when an alert is recognized.
      szSearchParameter = fmtQueryTimestamp.format(stAlertsFilter.getDateIniRecognize());
      
      szWhereAlerts += "   AND his.RECONOCIMIENTO_FECHA   >= TO_DATE('"+ szSearchParameter + "','YYYY-MM-DD HH24:MI:SS') \n";      
    }
    //Setting the filtering conditions
    if( !stAlertsFilter.getDateFinRecognizeIsNull() )
    {
      szSearchParameter = fmtQueryTimestamp.format(stAlertsFilter.getDateFinRecognize());
      
      szWhereAlerts += "   AND his.RECONOCIMIENTO_FECHA   <= TO_DATE('"+ szSearchParameter + "','YYYY-MM-DD HH24:MI:SS') \n";     
    }
    //Building the query
    szQuery  =  
    			"SELECT his.COD_ALARMA       AS COD_ALARM,       \n" +		//0
                "       his.DETECCION_FECHA  AS FEC_DETECTION,   \n" +		//1
                "       med.COD_MEDIDA       AS COD_MEASURE,     \n" +		//2
                "       his.CRITICIDAD       AS CRITICIDAD,      \n" +		//3
                "       med.COD_UBICACION    AS COD_INSTRUMENT,  \n" +		//4
                "       med.DES_UBICACION    AS DESC_INSTRUMENT, \n" +		//5
                "       med.COD_PARAM        AS COD_PARAM,       \n" +		//6
                "       med.DES_PARAM        AS DESC_PARAM,      \n" +		//7
                "       def.TEXTO_ALARMA     AS TEXT_ALARM,      \n" +		//8
                "       his.OPTIMIST_LOCK    AS OPTIMIST_LOCK,   \n" +		//9
                "       his.COD_ESTADO       AS COD_ESTADO       \n"    +		//10
                " FROM  (SELECT md.COD_MEDIDA,    \n"               +
                "               md.COD_UBICACION, \n"               +
                "               md.DES_UBICACION, \n"               +
                "               md.COD_PARAM,     \n"               +
                "               md.DES_PARAM      \n"               +
                "          FROM  \n" + szConnectByQuery             +
                "               CENBDM_V_MEDIDAS md \n"             +
                "         WHERE \n" + szWhereMeds                  +
                "               md.COD_MEDIDA         = md.COD_MEDIDA \n" +
                "       ) med, \n"                                  +
                "       CENMAN_PRD_ALARMA_DEF def, \n"         +
                "       CENMAN_PRD_ALARMA_HIS his \n"          +
                " WHERE def.COD_MEDIDA         = med.COD_MEDIDA \n" +
                "   AND his.COD_ALARMA         = def.COD_ALARMA " + szWhereAlerts;     
                 
    // In the assembled statement, the last measures condition, md.COD_MEDIDA = md.COD_MEDIDA,
    // closes the chain of trailing ANDs in szWhereMeds, so the SQL stays well formed even when no
    // measure filter was set. Alerts are joined to measures through their definitions, on
    // COD_MEDIDA and COD_ALARMA.
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Query construida, vamos a ejecutarla"); 
    
    return(szQuery);    
  }
  
/**
  * updateAlerts add two acctions:
  * - Updating the Optimist Lock condition on the table of alerts
  * - Inserting a log in the table of changes of status in the alerts
  *
  * @param   stHeader header Data
  * @param   stAlerts alerts Data
  * @param   errorBundle resource bundle
  * @exception CenBusinessRuleException
  */  
  public void updateAlerts (CenRqHeaderData stHeader, CenManPrdUpdateAlertsData stAlerts, ResourceBundle errorBundle) throws CenBusinessRuleException
  {
    CenmanPrdAlarmaHis    alertPer = null;
    CenmanPrdAlarmaEstados rowAlertStatus = null;  
    Log logInstance = null;
    
    
    //Log initialization
    logInstance = Log.getInstance();

    try
    {   
      // One timestamp, taken before any write, is used for the history row's update time and for
      // both dates of the status row, so the two rows written in the insert branch carry the same
      // time.
      Date date = new Date((new java.util.Date()).getTime());
	  // The class name is recorded as the program that made the change.
	  String strClassName = getClass().getName();
	  SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");
      
	  // Valida si vienen vacíos campos claves
      if (stAlerts.getCodAlarm() == null || stAlerts.getFecDetection() == null || stAlerts.getOptimistLockIsNull()) 
      {
  		throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));
      }
	  // dateString is used only in the RegisterNotFound message; the row itself is looked up with
	  // a Date built from the same detection time.
	  String dateString = formatter.format(new Date(stAlerts.getFecDetection().getTime())); 

	  // Realiza un insert u un update según viene el lock.
      if (stAlerts.getOptimistLock()==0) //No recuperada previamente
      {
    	// 1. Rellena el registro y lo inserta en la tabla de alertas
  		alertPer = new CenmanPrdAlarmaHis();
   		// An optimistic-lock value of 0 means the caller has no stored copy, so a new history row
   		// is inserted. Optional fields are copied only when the request carries them, and the user
   		// id from the header is stored as text.
   		alertPer.setDeteccionFechaExtended(new Date(stAlerts.getFecDetection().getTime()));
   		if (stAlerts.getCodEstado()!=null)
   			alertPer.setCodEstado(stAlerts.getCodEstado());
   		if (stAlerts.getCriticidad()!=null)
   			alertPer.setCriticidad(new Long(stAlerts.getCriticidad()));   		  		 
   		if (!stAlerts.getObservationsIsNull())
   			alertPer.setObservaciones(stAlerts.getObservations());   		  		  		
   		if (!stAlerts.getDiagnosticIsNull())
   			alertPer.setDiagnostico(stAlerts.getDiagnostic());   		  		 
   		if (!stAlerts.getFSolGenerateIsNull())
   			alertPer.setSolicitudGenerada(stAlerts.getFSolGenerate());   		  		  		
   		if (!stAlerts.getCodSolicitudIsNull())
   			alertPer.setCodSolicitud(stAlerts.getCodSolicitud());   		  		  
   		alertPer.setFecHorActExtended(date);
   		alertPer.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));
   		alertPer.setProgramaAct(strClassName);
   		alertPer.setCodAlarma(new Long(stAlerts.getCodAlarm()));
   		alertPer.insert(stHeader.getConn());   
   		
	   	// 2. Rellena el registro y lo inserta en la tabla de estados de alertas
	   	rowAlertStatus = new CenmanPrdAlarmaEstados();
	    // The status row repeats the key, user, program and state of the history row just
	    // inserted, so its alarm code and detection date point at that row.
	    rowAlertStatus.setCodAlarma(alertPer.getCodAlarma());
	    rowAlertStatus.setDeteccionFechaExtended(alertPer.getDeteccionFecha());
	    rowAlertStatus.setCambioFechaExtended(date);
	    rowAlertStatus.setFecHorActExtended(date);
	    rowAlertStatus.setCodUsuarioAct(alertPer.getCodUsuarioAct());
	    rowAlertStatus.setProgramaAct(alertPer.getProgramaAct());
	    rowAlertStatus.setCodEstado(alertPer.getCodEstado());
	    rowAlertStatus.insert(stHeader.getConn()); 
      }
      else //Modificada previamente
      {
    	// 1. Obtiene la alerta que hay que modificar
   	    alertPer = CenmanPrdAlarmaHis.read(stHeader.getConn(), new Long(stAlerts.getCodAlarm()), new Date(stAlerts.getFecDetection().getTime()));
        // Any non-zero lock means the row must already exist. A missing row is reported with its
        // key in the message, as COD_ALARMA = 17 AND DETECCION_FECHA = followed by dateString for
        // alarm 17.
        if (alertPer == null)
        { 
      	  Object[] registerNotFoundArg = { "COD_ALARMA = " + stAlerts.getCodAlarm() + " AND DETECCION_FECHA = " + dateString };
      	  throw new CenBusinessRuleException(-100, CEN_ERR_REG_EXI, MessageFormat.format(((CenManResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI), registerNotFoundArg ));   	 
      	}
      
      	// A lock value that differs from the stored one means another change reached the row after
      	// the caller read it. In that case nothing is written and RegisterWasModified is thrown.
      	if (alertPer.getOptimistLock() != stAlerts.getOptimistLock())
      	{
      		throw new CenBusinessRuleException(-100, CEN_ERR_REG_MOD, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_REG_MOD));
      	}
      
	    // 2. Modifica el registro
	    if (stAlerts.getCodEstado()!=null)
	   		alertPer.setCodEstado(stAlerts.getCodEstado());
	    if (stAlerts.getCriticidad()!=null)
	   		alertPer.setCriticidad(new Long(stAlerts.getCriticidad()));   		  		 
	   	if (!stAlerts.getObservationsIsNull())
	   		alertPer.setObservaciones(stAlerts.getObservations());   		  		  		
	   	if (!stAlerts.getDiagnosticIsNull())
	   		alertPer.setDiagnostico(stAlerts.getDiagnostic());
	   	// In this branch the program name is refreshed, the update time and user stay as read, and
	   	// no status row is written. Only fields present in the request replace stored ones.
	   	alertPer.setProgramaAct(strClassName);
	   	if (!stAlerts.getFSolGenerateIsNull())
   			alertPer.setSolicitudGenerada(stAlerts.getFSolGenerate());   		  		
   		if (!stAlerts.getCodSolicitudIsNull())
   			alertPer.setCodSolicitud(stAlerts.getCodSolicitud());
	   	alertPer.update(stHeader.getConn()); 
      }
    }
    catch(GcgcCorruptedRegisterException e)
    {
      // Corrupted-register and SQL errors from the persistence layer are both reported as
      // ErrorWhileOperatingDatabase. CenBusinessRuleException thrown above is not caught here and
      // passes through unchanged.
      throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
    }
    catch(SQLException e)
    {
    	throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Resultado obtenido"); 
        
  }
  
  /**
   * deleteAlerts deletes an alert after checking
   * the Optimist Lock condition on the table of alerts
   *
   * @param   stHeader header Data
   * @param   stAlerts alerts Data
   * @param   errorBundle resource bundle
   * @exception CenBusinessRuleException
   */  
  public void deleteAlerts (CenRqHeaderData stHeader, CenManPrdUpdateAlertsData stAlerts, ResourceBundle errorBundle) throws CenBusinessRuleException
  {
    CenmanPrdAlarmaHis    alertPer = null;
    Log logInstance = null;
    
    
    //Log initialization
    logInstance = Log.getInstance();

    try
    {   
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");
      
	    // Valida si vienen vacíos campos claves
      	if (stAlerts.getCodAlarm() == null || stAlerts.getFecDetection() == null || stAlerts.getOptimistLockIsNull()) 
      	{
      		throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));
      	}
	    String dateString = formatter.format(new Date(stAlerts.getFecDetection().getTime())); 
 
      	// 1. Obtiene la alerta que hay que eliminar
      	alertPer = CenmanPrdAlarmaHis.read(stHeader.getConn(), new Long(stAlerts.getCodAlarm()), new Date(stAlerts.getFecDetection().getTime()));
      	// The row is read back before deleting, both to report a missing key and to compare its
      	// lock with the caller's. A stale lock throws RegisterWasModified and leaves the row in
      	// place.
      	if (alertPer == null)
      	{ 
      		Object[] registerNotFoundArg = { "COD_ALARMA = " + stAlerts.getCodAlarm() + " AND DETECCION_FECHA = " + dateString };
      		throw new CenBusinessRuleException(-100, CEN_ERR_REG_EXI, MessageFormat.format(((CenManResourceBundle)errorBundle).getString(CEN_ERR_REG_EXI), registerNotFoundArg ));
      	}
	      
	    if (alertPer.getOptimistLock() != stAlerts.getOptimistLock())
	    {
	    	throw new CenBusinessRuleException(-100, CEN_ERR_REG_MOD, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_REG_MOD));
	    }
	      
	    // 2. Elimina el registro
	    alertPer.delete(stHeader.getConn());
    }
    catch(GcgcCorruptedRegisterException e)
    {
        throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
    }
    catch(SQLException e)
    {
    	throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Resultado obtenido"); 
        
  }

/**
 * changePrdMaintenanceAlertsStatus method changes the statuses of the alarms
 *
 * @param   stHeader header Data
 * @param   stAlerts alerts Data
 * @param   szMethod method name
 * @param   errorBundle resource bundle
 * @exception CenBusinessRuleException
 */  
  public static void changePrdMaintenanceAlertsStatus(CenRqHeaderData       stHeader, 
                                                      CenManPrdStatusAlertsData   stAlerts,
                                                      String                szMethod, 
                                                      ResourceBundle        errorBundle ) throws CenBusinessRuleException
  {
    CenmanPrdAlarmaHis  rowAlarmHis     = null;
    CenmanPrdAlarmaEstados rowAlarmStatus = null;
    SimpleDateFormat fmtSqlDate   = null;
    Date             dtActualDate = null;
    Date             dtChangeDate = null;
    String           szUser       = null;
    String           szWhere      = null;
    
    Vector           vFoundedRows = null;  
    long             lStatusRecognized = 0;
    long             lStatusDeferred = 0;
    long             lStatusErased = 0;
    Log              logInstance = null;
	  
    // The pattern matches the TO_DATE mask 'YYYYMMDD HH24:MI:SS' in the where clause below, so the
    // detection time is compared to the second.
    fmtSqlDate = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
    
    logInstance = Log.getInstance();

    try{

	  // The lock value is part of the search condition, so a stale lock and a missing alarm both
	  // return no rows and are reported alike as RegisterWasModified. The alarm code passes
	  // through numericLiteral after String.valueOf, so it is written as a plain number.
	  szWhere = "COD_ALARMA = " + numericLiteral(String.valueOf(stAlerts.getCodAlarm()), errorBundle) + 
                " AND DETECCION_FECHA = TO_DATE('" + fmtSqlDate.format(stAlerts.getFecDetection()) + "','YYYYMMDD HH24:MI:SS')" +
                " AND OPTIMIST_LOCK = " + stAlerts.getOptimistLock();

	  vFoundedRows = CenmanPrdAlarmaHis.search(stHeader.getConn(), szWhere, "");
 
	  if( vFoundedRows.isEmpty() )
	  {
        throw new CenBusinessRuleException(-100, CEN_ERR_REG_MOD, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_REG_MOD)); 
	  }

	  // More than one row for the same code, date and lock breaks the expected one-row key and is
	  // treated as corrupted data.
	  if( vFoundedRows.size() != 1 )
	  {
        //Exception to handle when results are not unique
		throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));
	  }

	  rowAlarmHis = (CenmanPrdAlarmaHis)vFoundedRows.elementAt(0);
 
	  // The current time is the update time of both rows. When the request carries no change date,
	  // it is also the change date.
	  dtActualDate = new Date(System.currentTimeMillis());
	  szUser       = Long.toString(stHeader.getUser().getId());	
	  logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Registro obtenido Fecha: [" + fmtSqlDate.format(dtActualDate) + "] "); 
	 
	  //Obtaining the status codes
      lStatusRecognized = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(), _REF_COD_PARAM_STATUS_RECOGNIZED, stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
      // The three status codes are read on every call, using the header's language and country. A
      // returned text that is not a whole number makes Long.parseLong throw NumberFormatException,
      // which none of the catch blocks here handle.
      lStatusDeferred = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(), _REF_COD_PARAM_STATUS_DEFERRED, stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
      lStatusErased = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(), _REF_COD_PARAM_STATUS_ERASED, stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
      
      // A change date from the request is recorded as the recognition, deferral or removal date,
      // while the update time stays at the current time.
      if( !stAlerts.getFecChangeStatusIsNull() )
      {
    	dtChangeDate = new Date(stAlerts.getFecChangeStatus().getTime());  
      }
      else
      {
    	dtChangeDate = dtActualDate;  
      }
      // On both rows, the audit program is the caller-supplied method name rather than this class
      // name.
      rowAlarmHis.setFecHorActExtended(dtActualDate);
      rowAlarmHis.setCodUsuarioAct(szUser);
      rowAlarmHis.setProgramaAct(szMethod);

      rowAlarmStatus = new CenmanPrdAlarmaEstados();
      rowAlarmStatus.setCodAlarma(rowAlarmHis.getCodAlarma());
      rowAlarmStatus.setDeteccionFechaExtended(rowAlarmHis.getDeteccionFecha());
      rowAlarmStatus.setCambioFechaExtended(dtChangeDate);
      rowAlarmStatus.setFecHorActExtended(dtActualDate);
      rowAlarmStatus.setCodUsuarioAct(szUser);
      rowAlarmStatus.setProgramaAct(szMethod);
      
      // Only one of the three codes is accepted per call. The status row and the history row get
      // the same state, and only the date and user pair that belongs to that state is set. Any
      // other state code is refused as CorruptedData before anything is written.
      if( stAlerts.getCodEstado() == lStatusRecognized )
      {
        rowAlarmStatus.setCodEstado(String.valueOf(lStatusRecognized));
        rowAlarmHis.setCodEstado(String.valueOf(lStatusRecognized));
        rowAlarmHis.setReconocimientoFechaExtended(dtChangeDate);
        rowAlarmHis.setReconocimientoUsuario(szUser);
      }
      else if( stAlerts.getCodEstado() == lStatusDeferred )
      {
        rowAlarmStatus.setCodEstado(String.valueOf(lStatusDeferred));
        rowAlarmHis.setCodEstado(String.valueOf(lStatusDeferred));
        rowAlarmHis.setAplazamientoFechaExtended(dtChangeDate);
        rowAlarmHis.setAplazamientoUsuario(szUser);
      }
      else if( stAlerts.getCodEstado() == lStatusErased )
      {
        rowAlarmStatus.setCodEstado(String.valueOf(lStatusErased));
        rowAlarmHis.setCodEstado(String.valueOf(lStatusErased));
        rowAlarmHis.setEliminacionFechaExtended(dtChangeDate);
        rowAlarmHis.setEliminacionUsuario(szUser);
      }
      else
      {
        throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, ((CenManResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA));
      }
      // The status row is inserted before the history row is updated. A failed insert is reported
      // as RegisterWasModified rather than as a database error, and the history row is then left
      // unchanged.
      try
      {   
        rowAlarmStatus.insert(stHeader.getConn());
      }
      catch(java.sql.SQLException e)
      {
    	throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_REG_MOD, ((CenManResourceBundle)errorBundle).getString(CEN_ERR_REG_MOD));	
      }
      rowAlarmHis.update(stHeader.getConn());
  
    }
    catch(GcgcCorruptedRegisterException e)
    {
        throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
    }
    catch(SQLException e)
    {
    	throw Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_OPERATING_DB,((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));	
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Resultado obtenido");
    
   } // end of method changePrdMaintenanceAlertsStatus

}
