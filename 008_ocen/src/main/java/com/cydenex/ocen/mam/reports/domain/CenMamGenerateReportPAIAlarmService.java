/*
 * Builds the PAI alarm report result for one report element and one report date. executeBusiness
 * hands the request to executeBusinessImpl. That method rejects a date in the current month and
 * reads the parameter-type-to-alarm map through a named query. It then derives a window from
 * January 1 of the report year to one month after the report date, and loadData fills the SO2,
 * NOX, PST and CO value fields from CenMamAlarmFormulaHelper counts. The filled result is stored
 * as the business object on the ExecuteObject, and getResult returns that object, so it belongs
 * after executeBusiness. Checked failures leave as CenBusinessRuleException.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmFormulaHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportPAIAlarmResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportPAIAlarmRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportPAIAlarmResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Generates the calculated fields of the PAI alarm report
 *
 */
public class CenMamGenerateReportPAIAlarmService
   extends CenMamStandardService
{
   /**
    * Index 0. It picks the first result list from the query-system call in getPaiAlarm, and it is
    * the argument formatted into the invalid-format message in validateRequest.
    */
   private static final int _INPUT = 0;

   /**
    * Error code given to every CenBusinessRuleException built in this class.
    */
   private static final int _ERROR_BUSSINES_CODE = -100;

   /**
    * Bundle key whose text, formatted with _INPUT, becomes the message when reading the request
    * data throws InvalidRequest.
    */
   private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

   /**
    * Bundle key for the message raised when the report date falls in the current month and year.
    */
   private static final String _ERROR_GENERATING_PAI_REPORT = "ErrorGeneratingPAIReport";

   private static final String _STRING = "";

   public CenMamGenerateReportPAIAlarmService()
   {
   }

   @Override
   public String toString()
   {
      return ObjectAnalyzer.toString( this, false, true );
   } 

   @Override
    protected void executeBusiness( ExecuteObject object )
        throws CenBusinessRuleException
   {
      executeBusinessImpl( object );
   }

   /**
    * Runs validation, the alarm lookup, the date window and loadData in that order, so a
    * current-month date fails before any query runs. BusinessRuleException is rethrown with code
    * -100 and its own description as both texts. The other checked exceptions go through
    * CenMamTreatExceptions with the request bundle.
    */
   private void executeBusinessImpl( ExecuteObject object )
      throws CenBusinessRuleException
   {
      ICenMamReportPAIAlarmRequest request = ( ICenMamReportPAIAlarmRequest ) (ICenMamReportPAIAlarmRequest) object.getRequest();
      Map hParameter = null;
      
      try 
      {
         ICenMamReportPAIAlarmRequest.CenMamData cenMamReport = request.getCenMamData();

         // crea el resultado 
         ICenMamReportPAIAlarmResult result = new CenMamReportPAIAlarmResultDOMImpl();
         // Assigned by exactly one of the two branches below before it is stored in the result.
         ICenMamReportPAIAlarmResult.CenMamData cenMamDataResult = null;

         validateRequest( cenMamReport, object );

         // Se obtiene el parámetro y la alarma.
         hParameter = getPaiAlarm( object, cenMamReport.getIdRepElement() );

         Timestamp dtBegin = null;
         Timestamp dtEnd = null;
                 
         // se obtienen la fecha de inicio y la fecha de fin para consultar 
         // para el PAI 
         Calendar cal = Calendar.getInstance();
         cal.setTime( cenMamReport.getReportDate() );
         // The one-second shift is applied before day and month are forced to January 1, and the
         // shifted time of day is kept. Example: 2023-03-31 23:59:59 becomes 2023-04-01 00:00:00,
         // then 2023-01-01 00:00:00.
         cal.add( Calendar.SECOND, 1 );
         cal.set( Calendar.DAY_OF_MONTH, 1 );
         cal.set( Calendar.MONTH, Calendar.JANUARY );
         dtBegin = new Timestamp( cal.getTime().getTime() );
         
         // The calendar is reset to the unshifted report date, so the end lies one calendar month
         // later. Calendar clamps the day, so 2023-03-31 23:59:59 gives 2023-04-30 23:59:59.
         cal.setTime( cenMamReport.getReportDate() );
         cal.add( Calendar.MONTH, 1 );
         dtEnd = new Timestamp( cal.getTime().getTime() );
          
         Log.getInstance().trace( "Fecha de Inicio: " + 
                  SQLLanguageHelper.simpleDateToFullString( dtBegin ) );

         Log.getInstance().trace( "Fecha de Fin: " + 
                  SQLLanguageHelper.simpleDateToFullString( dtEnd ) );     
         
         java.sql.Date dtDateReport = null;
         // Date-only copy of the report date, passed only to the VLE range calculation alongside
         // the two bounds.
         dtDateReport = new java.sql.Date( cenMamReport.getReportDate().getTime() );
         
         // With no configured alarms, an empty data object is returned instead of an error.
         if( hParameter != null && !hParameter.isEmpty() )
         {
            cenMamDataResult = loadData( hParameter, 
                                         cenMamReport, 
                                         object.getConnection(), 
                                         object.getSession(), 
                                         object.getBundle(), 
                                         dtBegin,
                                         dtEnd,
                                         dtDateReport );
         }
         else
         {
            Log.getInstance().trace( "No existen alarmas configuradas para el id_rep_element = "
                                     + cenMamReport.getIdRepElement() );      
            
            cenMamDataResult = new ICenMamReportPAIAlarmResult.CenMamData();
         }              
         
         hParameter.clear();
         hParameter = null;
         // The result is kept on the ExecuteObject; getResult reads it back from there.
         result.setCenMamData( cenMamDataResult );
         object.setBusinessObject( result );
      }
      catch( BusinessRuleException ex )
      {
         // Los errores de negocio se traducen.
        throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, 
                                            ex.getErrorDescription(), 
                                            ex.getErrorDescription() );
      }
      catch ( InvalidRequest e )
      {
         // Request, result, SQL and query-system failures all share the same bundle-based
         // translation.
         throw CenMamTreatExceptions.getBusinessRuleException( e, object.getBundle() );
      }
      catch ( InvalidResult e )
      {
         throw CenMamTreatExceptions.getBusinessRuleException( e, object.getBundle() );
      }
      catch ( SQLException ex )
      {
         throw CenMamTreatExceptions.getBusinessRuleException( ex, object.getBundle() );
      }
      catch ( GcqsQuerySystemException ex )
      {
         throw CenMamTreatExceptions.getBusinessRuleException( ex, object.getBundle() );
      }
   }

   /**
    * Load the data need it to generate the PAI alarm report
    * 
    * @param hParameter
    * @param cenMamReport
    * @param conn
    * @param oSession
    * @param oBundle
    * @return
    * @throws java.sql.SQLException
    * @throws com.cydenex.ocen.util.CenBusinessRuleException
    * @throws isf.servlets.InvalidResult
    * @throws isf.servlets.InvalidRequest
    * @throws isf.util.GcqsQuerySystemException
    */
   private static ICenMamReportPAIAlarmResult.CenMamData loadData( Map hParameter, 
                                                                   ICenMamReportPAIAlarmRequest.CenMamData cenMamReport, 
                                                                   Connection conn, 
                                                                   Session oSession, 
                                                                   ResourceBundle oBundle, 
                                                                   Timestamp dtBegin,
                                                                   Timestamp dtEnd,
                                                                   java.sql.Date dtDateReport )
                                                                throws SQLException,
                                                                       CenBusinessRuleException,
                                                                       InvalidResult,
                                                                       InvalidRequest,
                                                                       GcqsQuerySystemException
   {
      // Each map entry is handled on its own, and every if below is tested in turn rather than
      // chained with else. When two entries write the same field, the one iterated last wins, and
      // HashMap iteration order is not fixed.
      String idAlarm = "";
      String idParameter = "";
      // Never changed. VALUE3 fields receive true as the ninth argument of getNumRangeVLEPaiAlarm;
      // VALUE1 and VALUE2 fields receive false.
      boolean boAnual = true;
      
      // Fields whose parameter id has no entry in the map stay as the CenMamData constructor
      // leaves them.
      ICenMamReportPAIAlarmResult.CenMamData cenMamDataResult = new ICenMamReportPAIAlarmResult.CenMamData();
      
      Iterator iterator = hParameter.entrySet().iterator();
      
      while( iterator.hasNext() ) 
      {       
         Map.Entry entry = (Map.Entry) iterator.next();
         
         idParameter = (String) entry.getKey();
         // new Long throws NumberFormatException for a non-numeric id. That unchecked exception is
         // not translated
         // by the catch blocks in executeBusinessImpl.
         // A null column from getPaiAlarm arrives here as null and is skipped by the check below.
         idAlarm = (String) entry.getValue();
         
         if ( ( idAlarm != null ) && ( idParameter != null ) )
         { 
            // Only a value of exactly 1 selects this branch; any other value, 0 included, takes
            // the else branch. Every call here gets the same window, range 0, connection, session,
            // bundle and report date; only the target field and the boolean differ.
            if ( cenMamReport.getRd815() == 1 )
            /** pai alarma calculada por rangos VLE */
            {                
               if ( idParameter.equals( CenMamShared.getPaiAlarmSo2Value1() ) )
                  cenMamDataResult.setSO2VALUE1( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd, CenMamShared.getAlarmRange0(), conn, oSession, oBundle, !boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmSo2Value2() ) )
                  cenMamDataResult.setSO2VALUE2( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, !boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmSo2Value3() ) )
                  cenMamDataResult.setSO2VALUE3( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmNoxValue1() ) )
                  cenMamDataResult.setNOXVALUE1( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, !boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmNoxValue2() ) )
                  cenMamDataResult.setNOXVALUE2( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, !boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmNoxValue3() ) )
                  cenMamDataResult.setNOXVALUE3( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmPstValue1() ) )
                  cenMamDataResult.setPSTVALUE1( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, !boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmPstValue2() ) )
                  cenMamDataResult.setPSTVALUE2( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, !boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmPstValue3() ) )
                  cenMamDataResult.setPSTVALUE3( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmCoValue1() ) )
                  cenMamDataResult.setCOVALUE1( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, !boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmCoValue2() ) )
                  cenMamDataResult.setCOVALUE2( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, !boAnual, dtDateReport ) );

               if ( idParameter.equals( CenMamShared.getPaiAlarmCoValue3() ) )
                  cenMamDataResult.setCOVALUE3( CenMamAlarmFormulaHelper.getNumRangeVLEPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd,  CenMamShared.getAlarmRange0(), conn, oSession, oBundle, boAnual, dtDateReport ) );
            }
            else 
            /** pai alarma calculada por ciclos de 48 horas, rangos diarios y porcentaje anual horario */
            {
               // One 48-hour alarm fills two fields: VALUE1 from the cycle count and VALUE2 from
               // the range-0 count. The daily and annual-hourly ids below write the same SO2 and
               // NOX fields, so when both kinds are present the later entry overwrites. PST has no
               // daily or annual variant, and CO is never set in this branch.
               if ( idParameter.equals( CenMamShared.getMAM48PaiAlarmParamSO2()  ) )
               {   
                  cenMamDataResult.setSO2VALUE1( CenMamAlarmFormulaHelper.getNumCycle48PAI( new Long( idAlarm ), dtBegin, dtEnd, conn ) );
                  cenMamDataResult.setSO2VALUE2( CenMamAlarmFormulaHelper.getNumRange48PaiAlarm( new Long( idAlarm ), dtBegin, dtEnd, CenMamShared.getAlarmRange0(), conn ) );
               }
               
               if ( idParameter.equals( CenMamShared.getMAM48PaiAlarmParamNOX()  ) )
               {   
                  cenMamDataResult.setNOXVALUE1( CenMamAlarmFormulaHelper.getNumCycle48PAI( new Long( idAlarm ), dtBegin, dtEnd, conn ) );
                  cenMamDataResult.setNOXVALUE2( CenMamAlarmFormulaHelper.getNumRange48PaiAlarm( new Long( idAlarm ), dtBegin, dtEnd, CenMamShared.getAlarmRange0(), conn ) );
               }
               
               if ( idParameter.equals( CenMamShared.getMAM48PaiAlarmParamPST()  ) )
               {   
                  cenMamDataResult.setPSTVALUE1( CenMamAlarmFormulaHelper.getNumCycle48PAI( new Long( idAlarm ), dtBegin, dtEnd, conn ) );
                  cenMamDataResult.setPSTVALUE2( CenMamAlarmFormulaHelper.getNumRange48PaiAlarm( new Long( idAlarm ), dtBegin, dtEnd, CenMamShared.getAlarmRange0(), conn ) );
               }
               
               if ( idParameter.equals( CenMamShared.getMAMDiariaPaiAlarmParamSO2() ) )
                  cenMamDataResult.setSO2VALUE1( CenMamAlarmFormulaHelper.getNumRangeDayPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd, CenMamShared.getAlarmRange0(), conn, oSession, oBundle ) );
               
               if ( idParameter.equals( CenMamShared.getMAMAnualHorPaiAlarmParamSO2() ) )
                  cenMamDataResult.setSO2VALUE2( CenMamAlarmFormulaHelper.getPercenYearHourPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd, CenMamShared.getAlarmRange0(), conn, oSession, oBundle ) );
               
               if ( idParameter.equals( CenMamShared.getMAMDiariaPaiAlarmParamNOX() ) )
                  cenMamDataResult.setNOXVALUE1( CenMamAlarmFormulaHelper.getNumRangeDayPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd, CenMamShared.getAlarmRange0(), conn, oSession, oBundle ) );
               
               if ( idParameter.equals( CenMamShared.getMAMAnualHorPaiAlarmParamNOX() ) )
                  cenMamDataResult.setNOXVALUE2( CenMamAlarmFormulaHelper.getPercenYearHourPaiAlarm( new Long( idAlarm ), dtBegin, dtEnd, CenMamShared.getAlarmRange0(), conn, oSession, oBundle ) );
            }
         }
         else
         {
            // The entry is only logged, and its fields keep their default values.
            Log.getInstance().trace( "El idAlarma o el Tipo de parametro es nulo...");
            Log.getInstance().trace( "idAlarm = " + idAlarm);
            Log.getInstance().trace( "idParameter = " + idParameter); 
         }
      } 
      
      return cenMamDataResult;
   }
   
   /*************************************************************************
    * Validates the request
    *
    * @param cenMamReport the data values
    * @param object the ExecuteObject with all the values requested to execute
    * @exception com.cydenex.ocen.util.CenBusinessRuleException if happens some Business Rule Exception.
    ************************************************************************/
   private static void validateRequest( 
                            ICenMamReportPAIAlarmRequest.CenMamData cenMamReport, 
                            ExecuteObject object )
       throws CenBusinessRuleException
   {
      // The report date is compared with the current time in the default time zone. Matching month
      // and year throws with code -100 and the bundle text as both descriptions, so every other
      // month, past or future, passes.
      java.util.Date ldtDate = null;
      Calendar cal = Calendar.getInstance();
      Calendar calAux = Calendar.getInstance();
   
      try
      {
         ldtDate = cenMamReport.getReportDate();      
         cal.setTime( ldtDate );       
                  
         if ( ( cal.get( Calendar.MONTH ) == calAux.get( Calendar.MONTH ) ) &&
              ( cal.get( Calendar.YEAR ) == calAux.get( Calendar.YEAR ) ) )
         {
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
                                                object.getBundle().getString( _ERROR_GENERATING_PAI_REPORT ),
                                                object.getBundle().getString( _ERROR_GENERATING_PAI_REPORT ) );         
               
         }
      }
      catch( InvalidRequest e )
      {
         // Raised when getReportDate throws InvalidRequest. The InvalidXMLFormat text is formatted
         // with _INPUT (0), and the original exception is converted with the same key and code
         // -100.
         String key = _INVALID_XML_FORMAT;
         String message = String_helper.format( object.getBundleValue( key ), 
                                                new Integer( _INPUT ) );         
         throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
      }
   }
 
   /**
    * Returns a map with the id parameter type and the id alarm.
    * 
    * @param object
    * @param idRepElement
    * @return HashMap: key -> id parameter type; value -> id alarm.
    * @exception SQLException
    * @exception CenBusinessRuleException
    * @exception InvalidRequest
    */
   private Map getPaiAlarm( ExecuteObject object, long idRepElement )
      throws SQLException, CenBusinessRuleException, InvalidRequest,
             GcqsQuerySystemException
   {
      // se obtiene la lista de los parámetros y sus alarmas.
      Map hResult = null;

      List vecQS;      
      Object[] record = null;
      // Query-system method name; its bound values are set in obQueryValue below.
      String strMethodName = "CENMAM_REPORT_PAI_ALARM_METHOD";
      String strParameter = _STRING;
      String strAlarm = _STRING;
      hResult = new HashMap();

      // One row of two bound values: the report type first, the element id second. This order has
      // to match the named query.
      Object[][] obQueryValue = new Object[1][2];
      
     Log.getInstance().trace( 
         "Se buscan los códigos de alarma para el tipo de informe " +
         CenMamShared.getMAMPaiAlarmReportType() + " y el id_rep_element " + idRepElement );
      
      // se setean el tipo de informe
      obQueryValue[0][0] = new Long( CenMamShared.getMAMPaiAlarmReportType() );
      // el id_rep_element
      obQueryValue[0][1] = new Long( idRepElement );
      
      // User name, language code, country code, user id and profile id all come from the session
      // for this one call.
      vecQS = CenMamVerifications.callQuerySystem( 
                                  obQueryValue, 
                                  strMethodName, 
                                  object.getSession().getUser().getName(), //userLogin, 
                                  object.getSession().getLanguage().getLanguageCode(), // languageCode, 
                                  object.getSession().getCountry().getCountryCode(),  //countryCode, 
                                  object.getSession().getUser().getId(), //userLevel, 
                                  object.getSession().getProfile().getId(), //idProfile, 
                                  object.getBundle(), 
                                  object.getConnection() );
     
      // Verifica que el resultado de la consulta no sea null
      if( vecQS != null )
      {
         // Only the first result list is read. Each element is an Object[] row with the parameter
         // type in column 0 and the alarm id in column 1.
         List queryNumber = ( List ) vecQS.get( _INPUT );         
            
         for( Iterator iterator = queryNumber.iterator(); 
                       iterator.hasNext(); 
            )
         {
            record = ( Object[] ) iterator.next();
            // Each column is turned into a String; a null column stays null, so the caller's null
            // check skips that row.
            strParameter = record[0] == null ? null : record[0]+"";
            strAlarm = record[1] == null ? null : record[1]+"";
            Log.getInstance().trace( "Se almacena el tipo de parametro: " + strParameter + " y la alarma: " + strAlarm );  
            
            // A repeated parameter type overwrites the earlier alarm, so one alarm per type
            // survives. A null parameter type becomes the HashMap's null key.
            hResult.put( strParameter, strAlarm );            
         }
      }
      
      // Empty, not null, when the query returned null or no rows.
      return hResult;
   }  
  
   /**
    * Returns what executeBusinessImpl stored as the business object, cast to the servlet Result
    * type.
    */
   protected Result getResult( ExecuteObject object )
     throws CenBusinessRuleException
   {
      return ( Result )object.getBusinessObject();
   }

   private static final Long _CHANGE_RD815 = new Long( -1 );
}
