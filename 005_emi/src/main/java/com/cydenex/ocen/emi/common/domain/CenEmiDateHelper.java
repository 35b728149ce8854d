package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.emi.manage.persistence.CenemiFilterPeriod;
import com.cydenex.ocen.emi.manage.persistence.CenemiInfoManagement;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.RegOutBD;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Utilitarios de Fecha
 * 
 */
public final class CenEmiDateHelper {

   
    
    /**
     * Reference-code key passed to getRefCodeParam to get the token that stands for the reference
     * date inside formula text.
     */
    private static final int COD_CLAVE_FECHA_ACTUAL = 13;
    
    /**
     * Properties node that supplies the language and country used for the locale in the formatting
     * and parsing methods.
     */
    private static final String FILEPROPERTIES = "ocen.emi.CenEmiGenerateHistData";
    
    private static final String LANG_CODE = "languageCode";
    
    private static final String COUNTRY_CODE = "countryCode";

    /**
     * Code of the exception thrown by parseAllStringToDate when the text does not match the
     * pattern.
     */
    private static final int ERROR_BUSSINES_CODE = -100;
    /**
     * Fallback pattern when none is given. getOnlyDate also uses it to cut off the time.
     */
    private static final String DEFAULT_DATE = "yyyyMMdd";
    /**
     *Constructor de la clase de utilitarios de fecha
     */
    private CenEmiDateHelper() {
    }

    /**
     * Obtiene la fecha después de aplicar una formula definida en la tabla CENBDT_FOR
     * Example: SYSDATE-(1/24)
     * @param loIdFormulaDate codigo de la formula
     * @param tsFecHorRef fecha para hacer el calculo
     * @param conn conexion con la base de datos
     * @param bundle donde estan los mensajes de error
     * @return el objeto Timestamp que represente la fecha calculada con la formula
     * @throws CenBusinessRuleException a la que se realiza el calculo
     */
    public static Timestamp obtainDateInFormula(long loIdFormulaDate, Timestamp tsFecHorRef,
        Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
        
        CenbdtFor pCenbdtFor = null;
        // The reference date is returned unchanged if the formula is missing, lacks the token, or
        // the query yields no row or a null value.
        Timestamp tsFecHorResult = tsFecHorRef;
        try {
            pCenbdtFor = CenbdtFor.read(conn, loIdFormulaDate);
            if(pCenbdtFor != null){
                String strFormExp = pCenbdtFor.getDesIdiSql();
               String strParamName = CenBdiRefCodParamHelper.getRefCodeParam(conn, COD_CLAVE_FECHA_ACTUAL,
                                                                    bundle.getLocale().getLanguage(),
                                                                    bundle.getLocale().getCountry());
               
                // Only the first occurrence of the token is replaced, and any later occurrence
                // stays in the SQL as written.
                int iIndex = strFormExp.indexOf(strParamName);
                if(iIndex >= 0){
                    StringBuffer sTemp = new StringBuffer(strFormExp);
                    // For formula "<token>-(1/24)" the statement becomes "SELECT
                    // TO_DATE('<ref>','yyyy-MM-dd HH24:mi:ss')-(1/24) FROM DUAL".
                    sTemp.replace(iIndex, iIndex + strParamName.length(),
                        "TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(tsFecHorRef) + "','yyyy-MM-dd HH24:mi:ss')");
                    strFormExp = "SELECT " + sTemp.toString() + " FROM DUAL";
                    List lResult = DynamicQueryObject.executeTempSentence(conn, strFormExp, false);
                    if(!lResult.isEmpty()){
                        RegOutBD temp = (RegOutBD)lResult.get(0);
                        if(temp != null){
                            String strTemp = temp.getString();
                            if(strTemp != null){
                                // The computed value must come back as text in this exact shape.
                                // Otherwise ParseException is mapped to a business exception.
                                SimpleDateFormat fmtTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                tsFecHorResult = new Timestamp(fmtTimestampFormat.parse(strTemp).getTime());
                            }
                        }
                    }
                    
                }
            }
            
            
        } catch (SQLException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (ParseException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (BusinessRuleException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e);
        }
       
        
        return tsFecHorResult;
    }
    
    /**
     * Obtiene la fecha Inicial o final después de aplicar una formula definida en la tabla CENEMI_FILTER_PERIOD
     * Example: SYSDATE-(1/24)
     * @param loIdFilterPeriod codigo del filtro periodo
     * @param isEndDate indica si se debe leer la fecha inicial o final de la tabla 
     * @param tsFecHorRef fecha y hora a tomar para realizar el calculo de la fecha solicitada
     * @param conn conexión con la base de datos
     * @param bundle de donde vienen los mensajes de error
     * @return la fecha calculada a partir de la fecha de referencia
     * @throws CenBusinessRuleException excepcion de negocio 
     */
    public static Timestamp obtainDateInFilter(long loIdFilterPeriod, boolean isEndDate, 
        Timestamp tsFecHorRef, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
        
        Timestamp tsFecHorResult = tsFecHorRef;
        CenemiFilterPeriod pFilterPer = null;
        try {
            pFilterPer = CenemiFilterPeriod.read(conn, loIdFilterPeriod);
            if(pFilterPer != null){
                // The end formula is used only when isEndDate is true and it is set. In every
                // other case the start formula applies if present.
                if(isEndDate && !pFilterPer.isNullCodForDateEnd()){
                    tsFecHorResult = obtainDateInFormula(pFilterPer.getCodForDateEnd(), tsFecHorRef, conn, bundle);
                } else {
                    if(!pFilterPer.isNullCodForDateIni())
                        tsFecHorResult = obtainDateInFormula(pFilterPer.getCodForDateIni(), tsFecHorRef, conn, bundle);
                }
            }
        } catch (SQLException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (BusinessRuleException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e);
        }
        return tsFecHorResult;
    }
    /**
     * Convierte de Timestamp a String a un formato especificado
     * @param date => fecha a formatear
     * @param  patron string para el patron
     * @return Una cadena de texto con la Fecha
     */
    public static String convertDateToString( Timestamp date, String patron ) {
        String sReturn = "";
        String sPatron = "";
        Date ddate;
        // A null date gives an empty string.
        if ( date != null ) {
            ddate = new Date( date.getTime() );
            String strLanguage = Properties_helper.getPropertyFromNode(FILEPROPERTIES, LANG_CODE);
            String strCountry = Properties_helper.getPropertyFromNode(FILEPROPERTIES, COUNTRY_CODE);
            // A null or empty pattern falls back to yyyyMMdd.
            if(patron != null && !patron.equals("") ){
                sPatron = patron;
            } else  {
                sPatron = DEFAULT_DATE;
            }
            if ( ddate != null ) {
                // The locale comes from the properties node, so month and day names follow its
                // language and country.
                sReturn = (new SimpleDateFormat( sPatron, new Locale(strLanguage,strCountry) )).format( ddate ); 
            }
        }

        return sReturn;
    }
    /**
     * Convierte de Date a String a un formato especificado
     * @param date => fecha a formatear
     * @param  patron string para el patron
     * @return Una cadena de texto con la Fecha
     */
    public static String convertDateToString( Date date, String patron ) {
        String sReturn = "";
        String sPatron = "";
        // Unlike the Timestamp overload, the properties are read even when date is null.
        String strLanguage = Properties_helper.getPropertyFromNode(FILEPROPERTIES, LANG_CODE);
        String strCountry = Properties_helper.getPropertyFromNode(FILEPROPERTIES, COUNTRY_CODE);
        if(patron != null && !patron.equals("") ){
            sPatron = patron;
        } else  {
            sPatron = DEFAULT_DATE;
        }
        if ( date != null ) {
            sReturn = (new SimpleDateFormat( sPatron, new Locale(strLanguage,strCountry) )).format( date );
        }

        return sReturn;
    }
    
	  /**
	   * Obtiene la lista de fechas a partir de un rango
	   * 
	   * @param conn conexión con la base de datos
	   * @param initDate { @link  Date } inicial
	   * @param endDate { @link  Date } final
	   * @param idInfoManagement { Long } identificador del tipo de gestion de la info. En la persitencia CenemiInfoManagement
	   * @param bundle de donde vienen los mensajes de error
	   * @return { @link  List }
	   * @throws CenBusinessRuleException { @link  CenBusinessRuleException }
	   */
	  public static List getDateRangeFromBdi(Connection conn, Date initDate, Date endDate, Long idInfoManagement, ResourceBundle bundle)throws CenBusinessRuleException {
		  
		  List setOfDates = null;
		  CenemiInfoManagement im = null;
		  List uniqueDates = null;
		  
		  try {
			      im = CenemiInfoManagement.read(conn, idInfoManagement);
				  // The info-management row only supplies the periodicity code for the overload
				  // below.
				  setOfDates = getDateRangeFromBdi(conn, initDate, endDate, im.getCodPeriodicity(), bundle);  
				  
				  
				  if(!setOfDates.isEmpty()){  
					  
					  uniqueDates = new ArrayList();
					  Date dt = null;
					  for(Iterator it = setOfDates.iterator() ;it.hasNext();) {
						  // Each element is rebuilt as java.sql.Date so equality is by
						  // milliseconds. Entries on the same day at different times are both
						  // kept, and first-seen order is preserved.
						  dt =  new Date(((java.util.Date) it.next()).getTime());
						  
						  // contains is a linear scan, so deduplication costs grow with the square
						  // of the list size.
						  if(!uniqueDates.contains(dt))
							  uniqueDates.add(dt);
					  }
					  
					  setOfDates = uniqueDates;
				  }
		  }
		  catch (SQLException sqle){
			  throw CenEmiTreatExceptions.getBusinessRuleException(sqle, bundle);
		  }
		 
		  // An empty list is returned as is; otherwise the returned list has no duplicate
		  // instants.
		  return setOfDates;
	  }
    

	  /**
	   * Obtiene la lista de fechas a partir de un rango
	   * 
	   * @param conn conexión con la base de datos
	   * @param initDate { @link  Date } inicial
	   * @param endDate { @link  Date } final
	   * @param periodicityCode { @link  Long } identificador del tipo de periodicidad. En la persitencia CenBdtPeriodicity
	   * @param bundle de donde vienen los mensajes de error
	   * @return { @link  List }
	   * @throws CenBusinessRuleException { @link  CenBusinessRuleException }
	   */
	  public static List getDateRangeFromBdi(Connection conn, Date initDate, Date endDate, long periodicityCode, ResourceBundle bundle)throws CenBusinessRuleException {
		  
		  List setOfDates = null;
		  
		  try {
				  setOfDates = CenBdiPeriodicitiesManagement.getIntervalPeriodDates(conn, initDate, endDate, periodicityCode, 2);  
		  }
		  catch (SQLException sqle){
			  throw CenEmiTreatExceptions.getBusinessRuleException(sqle, bundle);
		  }
		 
		  return setOfDates;
	  }

    

    /**
     * Convierte de String a Date a un formato especificado
     * @param date => fecha a formatear
     * @param patron string para el patron
     * @return <b>Date</b> fecha
     */
    public static Timestamp convertStringToDate( String date, String patron ) {
           
        Date sdate = null;
        java.util.Date dd;
        Timestamp dateTs = null;
        final String strLanguage = Properties_helper.getPropertyFromNode(FILEPROPERTIES, LANG_CODE);
        final String strCountry = Properties_helper.getPropertyFromNode(FILEPROPERTIES, COUNTRY_CODE);
        try{
            // Null or empty text returns null without parsing. A parse failure is only logged and
            // also returns null.
            if ( ( date != null ) && ( !date.equals( "" ) ) ) {
                SimpleDateFormat formatter = new SimpleDateFormat( patron, new Locale(strLanguage,strCountry) );
                // parse(String) ignores characters after a match, unlike parseAllStringToDate.
                dd = formatter.parse( date );
                sdate = new Date( dd.getTime() );
                dateTs = new Timestamp( sdate.getTime() );
            }
        }catch(ParseException e){
            Log.getInstance().error("Erro al intentar parsear la fecha: "+ date +" con el patrón "+patron);
            dateTs = null;
        }
        return dateTs;
    }
    
    /**
     * Convierte de Timestamp a String a un formato especificado
     * @param date => fecha a formatear
     * @param patron string para el patron
     * @return Una cadena de texto con la Fecha
     */
    public static String convertTimestampToString( Timestamp date, String patron ) {
        String sReturn = "";
        String sPatron = "";
        if(patron != null && !patron.equals("") ){
            sPatron = patron;
        } else  {
            sPatron = DEFAULT_DATE;
        }
        // This uses the JVM default locale, not the properties node, and a null date throws
        // NullPointerException.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(sPatron);
        sReturn = sDateFormat.format(new java.util.Date(date.getTime()));
        return sReturn;
    }
    /**
     * Convierte de String a Date a un formato especificado
     * @param date => fecha a formatear
     * @param patron string para el patron
     * @param bundle de donde viene el idioma
     * @return <b>Date</b> fecha
     * @throws CenBusinessRuleException si la cadena no cumple exactamente el patron
     */
    public static Timestamp parseAllStringToDate( String date, String patron, ResourceBundle bundle ) throws CenBusinessRuleException {
        
        Date sdate = null;
        java.util.Date dd;
        Timestamp dateTs = null;
        
        final String strLanguage = Properties_helper.getPropertyFromNode(FILEPROPERTIES, LANG_CODE);
        final ParsePosition pPos = new ParsePosition( 0 );
        final String strCountry = Properties_helper.getPropertyFromNode(FILEPROPERTIES, COUNTRY_CODE);
        try{
	        SimpleDateFormat formatter = new SimpleDateFormat( patron, new Locale(strLanguage,strCountry) );
	        dd = formatter.parse( date, pPos );
	        // se exige que se haya consumido la cadena completa
	        if ((dd == null) || ( pPos.getIndex() != date.length())) {
	            final String key = "ErrorDateFormat";
	            final String message = bundle.getString(key);
	            throw new CenBusinessRuleException( ERROR_BUSSINES_CODE, key, message );
	            
	        } else {
	           sdate = new Date( dd.getTime() );
	           dateTs = new Timestamp( sdate.getTime() );
	        }
	        
        }catch(NullPointerException e){
            Log.getInstance().error("Erro al intentar parsear la fecha: "+ date +" con el patrón "+patron);
            dateTs = null;
            throw CenEmiTreatExceptions.getBusinessRuleException(e, bundle );
        }
        
        
        return dateTs;
    }
    /** Convierte de String a Date sin indicar el patron
     * @param date => fecha a formatear
     * @return <b>Date</b> fecha
     */
    public static Timestamp convertStringToDate( String date ) {
           
    	return convertStringToDate(date, "dd/MM/yyyy HH:mm:ss");
    }

	  
	  /**
	   * Compara dos objetos de fecha (no importa la hora)
	   * 
	   * @param date1 primera fecha
	   * @param date2 segunda fecha
	   * @return 0 si son iguales, -1 si la primera es anterior, 1 si es posterior, -2 si alguna es nula
	   */
	  public static int compareDates(Date date1, Date date2){
		  
		  // -2 is returned before any comparison, so callers must test it apart from -1.
		  if(date1 == null || date2 == null){
			  return -2;
		  }
		  // Only the calendar day counts, so two instants on the same day compare as 0.
		  Date firstDate = getOnlyDate(date1);
		  Date secondDate = getOnlyDate(date2);
		  int result;
		  if(firstDate.equals(secondDate)){
			  result = 0;
		  }
		  else if(firstDate.before(secondDate)){
			  result = -1;
		  }
		  else{
			  result = 1;
		  }
		  return result;
	  }          
	  
	  /**
	   * Trae solo la parte de la fecha de un objeto de tipo fecha (sin la hora)
	   * 
	   * @param dateHour fecha con hora
	   * @return la fecha sin la hora
	   */
	  public static Date getOnlyDate(Date dateHour){
		  Date date = null;
		  SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE);
		  String dateStr = sdf.format(dateHour);
		  try {
			  
			  // Formatting to yyyyMMdd and parsing back gives midnight in the JVM default time
			  // zone. On ParseException null is returned.
			  date = new Date(sdf.parse(dateStr).getTime());
			  
		  } catch (ParseException e) {
			  Log.getInstance().error("Error convirtiendo fecha: " + dateStr);
		  }

		  return date;
	  }
	  
	 
}
