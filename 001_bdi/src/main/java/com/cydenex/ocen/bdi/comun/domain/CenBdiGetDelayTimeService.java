package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeZoneBean;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiDelayDateTimeResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDelayDateTimeRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDelayDateTimeResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Obtiene el retardo de tiempo para un momento dado entre GMT de base y el GMT
 *  para un nodo o bien obtiene el tiempo local para el API.
 */
public class CenBdiGetDelayTimeService extends CenBdiStandardService {
    
    /*------------------------------------------------------------------------*/
    /*                    Atributos                                  */
    /*------------------------------------------------------------------------*/

    private static final String MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
    
    private static final int INPUT = 0;
    /**
     * Every error raised by this service carries business code -100.
     */
    private static final int ERROR_BUSSINES_CODE = -100;    
    
    private static final String ERRORQS = "ErrorWhileOperatingQuerySystem"; 

    private static final String METHOD_DATE = "CenBdiGetDelayTimeService";
    private static final String METHOD_DELAY = "CenBdiGetDelayByNodeService";

    /*------------------------------------------------------------------------*/
    /*                    Metodos                                */
    /*------------------------------------------------------------------------*/


    /**
     * {@inheritDoc}
     * 
     * @param object  
     */
    protected final void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        executeBusinessImpl(object);

    }

    /**
     * {@inheritDoc}
     * 
     * @param object  
     * 
     * @return  
     */
    @Override
    protected final Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        Result result = (Result)object.getBusinessObject();
        return result;
    }


    /**
     * Ejecuta el negocio
     * 
     * @param object  
     */
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        Log logInstance = Log.getInstance();        
        try {
            
            // Variables de la operacion
            ICenBdiDelayDateTimeRequest request = null;
            // Stays empty when the method name matches neither constant, and is stored as the
            // business object as is.
            CenBdiDelayDateTimeResultDOMImpl result = new CenBdiDelayDateTimeResultDOMImpl();

            request = (ICenBdiDelayDateTimeRequest) object.getRequest();

            // Validacion de la request
            request.validateMandatoryFields();          
                
            if(request.getMethod().getMethodName().equals(METHOD_DATE))
            {
                result = getDateByTimezone(object);
            }else if(request.getMethod().getMethodName().equals(METHOD_DELAY))
            {
                result = getDelayByTimezone(object);
            } 
            
            // Asignamos el resultado del business al objeto de la transaccion
            object.setBusinessObject(result);

        }catch (InvalidResult ex) { //Invalid result
            Log.getInstance().error(ex.getMessage());
            
            // Clave de error
            String key = INVALID_XML_FORMAT;
                
            // Mensaje de error mostrado
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);
        }catch (InvalidRequest ex) { //Invalid request
            Log.getInstance().error(ex.getMessage());
            
            // Clave de error
            String key = INVALID_XML_FORMAT;
            
            // Mensaje de error mostrado
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);
        }catch (MissingMandatoryFieldException e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");

            // Clave de error  
            String key = MISSING_MANDATORY_FIELD;

            // Mensaje de error mostrado
            String message = object.getBundleValue(key);

            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);

        }catch (InvalidValueFormatException e) { //Caracteres no validos   
            // Clave de error
            String key = INVALID_REQ_XML_FORMAT;

            // Mensaje de error mostrado
            String message = object.getBundleValue(key);

            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
    }


    /**
     * Obtiene la fecha local generada para API.
     * 
     * @param object  
     * 
     * @return  
     */
    private static CenBdiDelayDateTimeResultDOMImpl getDateByTimezone(ExecuteObject object) throws CenBusinessRuleException
    {
        // Returns the request date shifted by the node's GMT difference in hours. Example with
        // DIF_GMT_BASE 1 and a node without daylight saving: 10:00 in server winter gives 11:00,
        // and in server summer gives 10:00, because iDayLight removes the server's own summer
        // hour.
        int iDayLight = 0;
        CenBdiTimeZoneBean tzBean = null;
        Date dtDateTz = null;
        Calendar cal = Calendar.getInstance();

        try {
        
            // Variables de la operacion
            ICenBdiDelayDateTimeResult.CenBdiDelayDateTime rCenBdiDateTime = null;
            ICenBdiDelayDateTimeRequest request = null;
            CenBdiDelayDateTimeResultDOMImpl result = new CenBdiDelayDateTimeResultDOMImpl();
            
            request = (ICenBdiDelayDateTimeRequest) object.getRequest();   
            
            cal.setTime(request.getCenBdiDelayDateTime().getDtFecha());    
            
            // Obtener el delay segun si su horario de la zona coincide con el general o no.
            if(TimeZone.getDefault().useDaylightTime() && TimeZone.getDefault().inDaylightTime(request.getCenBdiDelayDateTime().getDtFecha())) {
                iDayLight = -1;
            }
            
            // Null when the node has no timezone row; that case is reported as a query error.
            tzBean = callQsTimeZoneData(request, object);
            if(tzBean == null) {
                throw new SQLException("No timezone data for node " + request.getCenBdiDelayDateTime().getNode());
            }
            
            // A base-zone node keeps the date unchanged; a node with daylight saving is shifted by
            // its difference alone.
            if(tzBean.isTimeZoneBase()) {              
                dtDateTz = request.getCenBdiDelayDateTime().getDtFecha();
            }
            else if(tzBean.isDaylightSaving()) {
                // Adding hours moves the instant by whole hours, so the result does not depend on
                // local clock jumps.
                cal.add(Calendar.HOUR_OF_DAY, tzBean.getDifGmt());
                dtDateTz = cal.getTime();
            }else if(!tzBean.isDaylightSaving()) {                   
                cal.add(Calendar.HOUR_OF_DAY, tzBean.getDifGmt() + iDayLight);
                dtDateTz = cal.getTime();
            } 
            
            rCenBdiDateTime = new ICenBdiDelayDateTimeResult.CenBdiDelayDateTime();
                      
            rCenBdiDateTime.setDateTime(dtDateTz);
            
            result.setCenBdiDelayDateTime(rCenBdiDateTime);
            
            return result;
                
        }catch (InvalidResult ex) { //Invalid result
            Log.getInstance().error(ex.getMessage());
            
            // Clave de error
            String key = INVALID_XML_FORMAT;
                
            // Mensaje de error mostrado
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);
        }catch (InvalidRequest ex) { //Invalid request
            Log.getInstance().error(ex.getMessage());
            
            // Clave de error
            String key = INVALID_XML_FORMAT;
            
            // Mensaje de error mostrado
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);        
        }catch (GcqsQuerySystemException ex)   {
            Log.getInstance().error(ex.getMessage());

            // Clave de error 
            String key = ERRORQS;
            
            // Mensaje de error mostrado
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);        
        }catch(SQLException ex){
	        Log.getInstance().error(ex.getMessage());

	        // Clave de error 
	        String key = ERRORQS;

	        // Mensaje de error mostrado
	        String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
	        throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);        
        }      
    }
    
    /**
     * Obtiene el delay entre el GMT-base y el GMT-zona.
     * 
     * @param object  
     * 
     * @return  
     */
    private static CenBdiDelayDateTimeResultDOMImpl getDelayByTimezone(ExecuteObject object) throws CenBusinessRuleException
    {
        // Returns two delays in hours: loDelayBase for the start date and loDelayEnd for the end
        // date, plus the change time when only one side is in summer. Example with DIF_GMT_BASE 1
        // and a node without daylight saving: start in summer and end in winter gives base 0 and
        // end 1.
        int iDayLight = 0;
        CenBdiTimeZoneBean tzBean = null;
        Date dtDateTz = null;
        long loDelayBase = 0;
        long loDelayEnd = 0;
        boolean booSummerIni = false;
        boolean booSummerEnd = false;
        
        try {
        
            // Variables de la operacion
            ICenBdiDelayDateTimeResult.CenBdiDelayDateTime rCenBdiDateTime = null;
            ICenBdiDelayDateTimeRequest request = null;
            CenBdiDelayDateTimeResultDOMImpl result = new CenBdiDelayDateTimeResultDOMImpl();
            
            request = (ICenBdiDelayDateTimeRequest) object.getRequest();
            
            // Summer status is taken from the server default zone, not from the node.
            booSummerIni = TimeZone.getDefault().inDaylightTime(request.getCenBdiDelayDateTime().getDtFecha());
            booSummerEnd = TimeZone.getDefault().inDaylightTime(request.getCenBdiDelayDateTime().getDtFechaEnd());
                   
            // Obtener el delay segun si su horario de la zona coincide con el general o no.
            if(TimeZone.getDefault().useDaylightTime()) {
                iDayLight = -1;
            }
            
            tzBean = callQsTimeZoneData(request, object);
            
            /////////////Se estudian 3 situaciones:
            //1. El nodo se encuentra en la zona horaria y el lado de la fecha Inicio o Fin = GMT.
            //2. El nodo se encuentra en la zona de verano y el lado de la fecha Inicio o Fin = GMT + 1 (iDayLight).
            //3. El lado de la fecha Inicio es verano y el lado de la fecha Fin no lo es o al revés.
            if(tzBean != null) //En principio debería tener un valor          
            {
                if(tzBean.isTimeZoneBase()) {//Tanto fecha Inicio como fecha Fin debe tener como delay 0.
                    loDelayBase = 0;
                    loDelayEnd = 0;
                }
                else if(tzBean.isDaylightSaving()) {//La fecha Inicio toma como delay la diferencia con GMT.
                    // For a daylight-saving node the end delay stays 0 even though an end date is
                    // given.
                    loDelayBase = tzBean.getDifGmt();
                    loDelayEnd = 0;
                }else if(!tzBean.isDaylightSaving()) {
                    //En funcion de cual de las fechas sea de verano se aumenta la diferencia.
                    if((booSummerIni == booSummerEnd) && (!booSummerIni)) 
                    {
                        loDelayBase = tzBean.getDifGmt();
                    }
                    else if((booSummerIni == booSummerEnd) && (booSummerIni))
                    {
                        loDelayBase = tzBean.getDifGmt() + iDayLight;
                    }
                    else if(booSummerIni != booSummerEnd) 
                    {
                        if(booSummerIni) {
                            loDelayEnd = tzBean.getDifGmt();
                            loDelayBase = tzBean.getDifGmt() + iDayLight;
                        }else {
                            loDelayBase = tzBean.getDifGmt();
                            loDelayEnd = tzBean.getDifGmt() + iDayLight;
                        }
                        
                        //Partiendo de la fecha inicio se obtiene la fecha del cambio de horario.
                        dtDateTz = obtainDaylightSavingDate(request.getCenBdiDelayDateTime().getDtFecha(), request.getCenBdiDelayDateTime().getDtFechaEnd());   
                    }                
                } 
            }            
            
            rCenBdiDateTime = new com.cydenex.ocen.bdi.comun.servlets.ICenBdiDelayDateTimeResult.CenBdiDelayDateTime();
            
            if(dtDateTz != null){
                rCenBdiDateTime.setDateTime(dtDateTz);
            }
            
            rCenBdiDateTime.setDelayValue(new Long(loDelayBase));
            rCenBdiDateTime.setDelayValueEnd(new Long(loDelayEnd));
            
            result.setCenBdiDelayDateTime(rCenBdiDateTime);
            
            return result;
                
        }catch (InvalidResult ex) { //Invalid result
            Log.getInstance().error(ex.getMessage());
            
            // Clave de error
            String key = INVALID_XML_FORMAT;
                
            // Mensaje de error mostrado
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);
        }catch (InvalidRequest ex) { //Invalid request
            Log.getInstance().error(ex.getMessage());
            
            // Clave de error
            String key = INVALID_XML_FORMAT;
            
            // Mensaje de error mostrado
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);        
        }catch (GcqsQuerySystemException ex)   {
            Log.getInstance().error(ex.getMessage());

            // Clave de error 
            String key = ERRORQS;
            
            // Mensaje de error mostrado
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);        
        }catch(SQLException ex){
	        Log.getInstance().error(ex.getMessage());

	        // Clave de error 
	        String key = ERRORQS;

	        // Mensaje de error mostrado
	        String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
	        throw Exception_helper.convertToCenBusinessRuleException(ex,  ERROR_BUSSINES_CODE, key, message);        
        }      
    }

    /**
     * Obtiene la informacion de la zona horaria.
     * 
     * @param request  
     * @param object  
     * 
     * @return  
     */
    @SuppressWarnings({"unchecked"})
    private static CenBdiTimeZoneBean callQsTimeZoneData(final ICenBdiDelayDateTimeRequest request, final ExecuteObject object) throws  CenBusinessRuleException, 
                                                                                                                                        InvalidRequest, 
                                                                                                                                        GcqsQuerySystemException,
                                                                                                                                        SQLException
    {
        // Runs the node timezone query on the transaction connection and reads only the first row.
        // Returns null when there are no results or no rows.
        String stQuery = "CENBDI_COMUN_GET_TIMEZONE_BY_NODE";
        Vector vecResults = null;
        Vector vecArgumentsValues = null;
        Vector vecArgumentsForQuery = null;
        GcqsQuerySystem querySystem = null;
        CenBdiTimeZoneBean tzBean = null;
            
        int intResultSize;

        // A single argument set holding the node as a String.
        vecArgumentsForQuery = new Vector(1);
        vecArgumentsForQuery.add(request.getCenBdiDelayDateTime().getNode()+"");

        vecArgumentsValues = new Vector(1);
        vecArgumentsValues.add(vecArgumentsForQuery);

        try {
            querySystem = new GcqsQuerySystem(stQuery,
                                          vecArgumentsValues,
                                          request.getUser().getId(),
                                          object.getRequest().getUser().getName(),
                                          request.getProfile().getId(),
                                          request.getLanguage().toString(),
                                          request.getCountry().toString());
            querySystem.setConnection(object.getConnection());
            querySystem.execute();
        
            vecResults = querySystem.getResults();        
            
            intResultSize = vecResults.size();
            
            if (intResultSize > 0) {
                // Each result entry holds its ResultSet at index 1.
                Vector vecAux = (Vector)vecResults.elementAt(0);
                ResultSet rs = (java.sql.ResultSet)vecAux.elementAt (1);
                try 
                {                     
                  if (rs.next())
                  {
                      tzBean = new CenBdiTimeZoneBean();
                      // DIF_GMT_BASE is a whole number of hours; callers add it to hours directly.
                      tzBean.setDifGmt(rs.getInt("DIF_GMT_BASE"));
                      tzBean.setDaylightSaving(rs.getBoolean("HORARIO_VERANO"));
                      tzBean.setTimeZoneBase(rs.getBoolean("ZONA_DEFECTO"));
                  }
                }finally {
                    try {
                        rs.close();
                    }catch (java.sql.SQLException ex) {
                        rs = null;
                    }
                }
            }
        }finally {
            // Statements are closed even when reading fails; a close error is swallowed.
            try {
                querySystem.closeStatements();
            }catch (java.sql.SQLException ex) {
                querySystem = null;
            }
        }
        
    return tzBean;
    }

    
    /**
     * Obtiene la fecha de verano.
     * 
     * @param dtDateIni 
     * @param dtDateEnd  
     * 
     * @return  
     */
    private static Date obtainDaylightSavingDate(Date dtDateIni, Date dtDateEnd)
    {
    
        // Steps one hour at a time from dtDateIni, comparing the server zone's summer status of
        // each consecutive pair. Returns the first hour after the change. If no change is found,
        // it returns the last step, which may be at or past dtDateEnd. It returns null when
        // dtDateIni is not before dtDateEnd. Cost grows with the range: a one-year span takes
        // about 8760 steps.
        Date ldtDatePrev = null;
        Date ldtDateSig = null;
        boolean booSeguir = true;
        
        Calendar cal = Calendar.getInstance();
        
        cal.setTime(dtDateIni);
        
        // Se avanza hora a hora hasta encontrar el cambio de horario o llegar a la fecha final
        while (cal.getTime().before(dtDateEnd) && booSeguir) 
        {
            ldtDatePrev = cal.getTime(); 
            cal.add(Calendar.HOUR_OF_DAY, 1);
            ldtDateSig = cal.getTime();         
                
            TimeZone.getDefault().inDaylightTime(dtDateIni);
                        
            if((TimeZone.getDefault().inDaylightTime(ldtDatePrev)) != (TimeZone.getDefault().inDaylightTime(ldtDateSig)))
            {
                booSeguir = false;
            }
        }
   
        return ldtDateSig;
    }

}
