package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistDataValues;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricData;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricDataProp;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManageProp;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementRow;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenerateHistoricDataRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;

import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Contains methods needed to generate the historic data. 
 * 
 */
public class CenBdiIgGenerateHistoricHelper {
private static final int INITIAL_SIZE = 25;
/**
 * Stored as the update program on every record this class inserts.
 */
private static final String CLASS_NAME="com.cydenex.ocen.bdi.ig.domain.CenBdiIgGenerateHistoricHelper"; 
private final static String EMPTY_STRING = "";
private final static String PARENTESIS_LEFT = "(";
private final static String PARENTESIS_RIGHT = ")";
private final static String COMMA = ",";


    /**
     * Searches for all information necessary for generate the historic data, for each information management, then 
     * call the methods to create the historic data using the history data helper.
     * 
    * @param pInfo Basic information for generate the historic data.
    * @param rqGlobal Object containing the dynamic values.
    * @param rqHeader Request header.
    * @return Identificator of the historic record.
    * @exception CenBusinessRuleException Generic exception for the OCEN business rules.
    */
   public static long readMeasurementsValues(CenBdiIgGenHistDataInfo pInfo, 
                                             ICenBdiIgGenerateHistoricDataRequest.Global rqGlobal,
                                             CenRqHeaderData rqHeader) throws CenBusinessRuleException {

         List alMeasurements = null;
         List alMeasures = new ArrayList(INITIAL_SIZE);
         List alRows = null;
         List alMeaRow = null;
         CenbdtInfoManagementRow pRow = null;
         StringBuffer strCond = new StringBuffer(INITIAL_SIZE);
         Map hMRow = new HashMap(INITIAL_SIZE);
         long loIdHistData = 0;
         
         try{

              //Add the parameters values
              strCond.append(" id_info_manag_col in (select id_info_manag_col from  ");
              // Restricts the rows to columns of the requested information management, where both
              // the management and the column are active.
              strCond.append("cenbdt_info_management info, cenbdt_info_management_col col where  ");
              strCond.append("info.id_info_management = ");
              strCond.append(pInfo.getIdInfoManagement());
              strCond.append(" and col.id_info_management = info.id_info_management ");
              strCond.append(" and info.active = 1 and col.active = 1) ");
              

              // An empty result leaves the measure list and the map empty, and they are still
              // passed on to BDM and processHistData.
              alRows = CenbdtInfoManagementRow.search(rqHeader.getConn(),strCond.toString(),null);


             //This generates a list of measures, and a list of info mana rows for each measure
             for (int i=0; i< alRows.size(); i++){
                 pRow = (CenbdtInfoManagementRow) alRows.get(i);
                 
                 // One entry per row, so a measure mapped to several rows appears several times in
                 // the list sent to BDM.
                 alMeasures.add(new Long(pRow.getIdMeasure()));
                  
                 // Groups row ids by measure. For example, rows 10 and 11 on measure 5 and row 12
                 // on measure 7 give {5=[10, 11], 7=[12]}.
                 if (hMRow.containsKey(new Long(pRow.getIdMeasure()))) {
                     alMeaRow = (ArrayList) hMRow.get(new Long(pRow.getIdMeasure()));
                 } else {
                     alMeaRow = new ArrayList(INITIAL_SIZE);
                 }
                 alMeaRow.add(new Long (pRow.getIdInfoManagRow()));
                 hMRow.put(new Long(pRow.getIdMeasure()), alMeaRow);
                 
                 
              }

              //Get all the values of the measures in a rage of dates
              alMeasurements = CenBdiIgBdmInterface.getMeasureValue(alMeasures,new java.sql.Date(pInfo.getDateIni().getTime()),
                                                                                     new java.sql.Date(pInfo.getDateEnd().getTime()),
                                                                                     rqHeader);

             //Generate and insert new log for the historic data and historic data values
             loIdHistData = processHistData(pInfo, alMeasurements, hMRow, rqGlobal, rqHeader);

         }catch (java.sql.SQLException e){
             e.printStackTrace();
             
             // SQL errors are converted into a business rule exception using the request's error
             // bundle. The historic id is only returned on success.
             throw CenBdiIgTreatExceptions.getBusinessRuleException(e,
                                                                    rqHeader.getErrBundle());
         }
    return loIdHistData;
    
    }


   /**
     * Generates the sequence to obtain the value for the group information.
     * 
    * @param conn The connection to the data base.
    * @param bundle The error resource bundle.
    * @return Identificator of the sequence.
    * @exception CenBusinessRuleException Generic exception for the OCEN business rules.
    */
    public static long obtainSequenceGrouping(Connection conn,
                                                                      ResourceBundle bundle) throws CenBusinessRuleException {
        long loValueSeq = 0;
        String strSeq = "select cenbdt_seq_grouping_hist.nextval from dual";
        List listReg = new ArrayList();
        
        try {
            listReg = DynamicQueryObject.executeTempSentence(conn, strSeq, false);
            if (!listReg.isEmpty()) {
                RegOutBD reg = (RegOutBD)listReg.get(0);
                // The sequence value arrives as a string and is parsed, so a non-numeric value
                // throws NumberFormatException.
                loValueSeq = new Long(reg.getString()).longValue();
            }
        } catch (SQLException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (CenDynamicQueryTooManyRowsException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (CenDynamicQueryTimeOutException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }catch (CenDynamicQueryNoDataFoundException e) {
        	// No data found is not rethrown, so the method returns 0 and callers treat that as no
        	// sequence.
        	e.printStackTrace();
        }
                
        return loValueSeq;
    }
         
    
   /**Generates the records in the historic data and historic data values tables.
     * 
    * @param pInfo Basic information for the historic data to insert.
    * @param alMeasurements list of Measurements retrieved from BDM.
    * @param hMRow Map with every information management row for a specify measure.
    * @param rqGlobal Object containing the dynamic values.
    * @param rqHeader Request header.
    * @return Identificator of the historic record.
    * @exception SQLException OCEN exception that can occur.
    * @exception CenBusinessRuleException Generic exception for the OCEN business rules.
    */
    private static long processHistData(CenBdiIgGenHistDataInfo pInfo, List alMeasurements, 
                                        Map hMRow, ICenBdiIgGenerateHistoricDataRequest.Global rqGlobal,
                                        CenRqHeaderData rqHeader) throws SQLException, CenBusinessRuleException{
        CenbdtHistoricData pHist = null;
        
        pHist = new CenbdtHistoricData();
        // The id is assigned before insert so the child records can reference it.
        pHist.newId(rqHeader.getConn());
        pHist.setBatch(pInfo.isBatch());
		// An id of 0 means no group information, and it is stored as null rather than 0.
		if(pInfo.getIdGroupInfo()==0){
        	pHist.setNullIdGroupInfo();
        }else{
        	pHist.setIdGroupInfo(pInfo.getIdGroupInfo());
        	
        }        
        pHist.setDateGenerationTs(pInfo.getCurrentDate());
        pHist.setDateInfoIniTs(pInfo.getDateIni());
        pHist.setDateInfoEndTs(pInfo.getDateEnd());
        // A sequence value of 0, which obtainSequenceGrouping returns when the query gives no
        // data, leaves the grouping sequence unset.
        if (pInfo.getIdSeqGroupInfo()!=0){
            pHist.setIdSeqGroupInfo(pInfo.getIdSeqGroupInfo());
        }
        // A freshly generated historic record starts at update order 0.
        pHist.setHistUpdateOrder(0);
        pHist.setIdInfoManagement(pInfo.getIdInfoManagement());
        pHist.setIdFilterPeriod(pInfo.getIdFilterPeriod());
        // User ids are stored as text.
        pHist.setUserUpdate(EMPTY_STRING + rqHeader.getUser().getId());
        pHist.setUpdateUser(EMPTY_STRING + rqHeader.getUser().getId());
        pHist.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
        pHist.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
        pHist.setUpdateProgram(CLASS_NAME);
        if (pInfo.getObservations()!=null){
            pHist.setObservations(pInfo.getObservations());
        }
        // The header row is inserted before its value and property rows, which carry its id as
        // their reference.
        pHist.insert(rqHeader.getConn());
        

        processHistDataValues(pHist.getIdHistData(), hMRow, alMeasurements, pInfo, 
                              rqHeader.getConn(), rqHeader.getUser().getId(), rqHeader.getErrBundle());
        // Properties are written only when the request carries dynamic values.
        if (rqGlobal!= null){
            processHistDataProperties(pHist.getIdHistData(), rqGlobal, pInfo.getIdInfoManagement(), rqHeader);
        }
      
       return pHist.getIdHistData();

    }


     
    /**Generates the records in the historic data properties table.
     * 
    * @param loIdHistData Information of the historic data inserted.
    * @param rqGlobal Object containing the dynamic values.
    * @param loIdManagementInfo Number of the information management.
    * @param rqHeader Request header.
    * @exception CenBusinessRuleException Generic exception for the BIDI business rules.
    */
     private static void processHistDataProperties(long loIdHistData,  ICenBdiIgGenerateHistoricDataRequest.Global rqGlobal,
                                                   long loIdManagementInfo, CenRqHeaderData rqHeader) throws CenBusinessRuleException{
      
         CenbdtHistoricDataProp pProp = null;
         boolean booAddProp = false;
         ICenBdiIgGenerateHistoricDataRequest.Global.PropertyList.PropertyInfo pInfo = null;
         
         try{
             
             
             for (int i = 0; i < rqGlobal.getPropertyList().getPropertyInfoCount(); i++) {
                 pInfo = rqGlobal.getPropertyList().getPropertyInfo(i);
                 // A property not assigned to this information management is skipped without
                 // error.
                 booAddProp = validatePropertyInIG(pInfo.getIdProperty(), loIdManagementInfo, rqHeader);
                 
                 if (booAddProp){
                     pProp = new CenbdtHistoricDataProp();
                     pProp.newId(rqHeader.getConn());
                     pProp.setIdHistData(loIdHistData);
                     pProp.setIdProperty(pInfo.getIdProperty());
                     if (pInfo.getValueDate()!=null){
                         pProp.setValueDateExtended(new java.sql.Date(pInfo.getValueDate().getTime()));
                     }
                     if(pInfo.getValueStr()!= null){
                         pProp.setValueStr(pInfo.getValueStr());
                     }
                     if (pInfo.getValueNumber()!=null){
                         pProp.setValueNumber(pInfo.getValueNumber());
                     }
                     // Booleans are stored in the number column. When both a number and a boolean
                     // are present, the boolean is written last and its value is kept.
                     if (pInfo.getValueBoolean()!=null){
                         pProp.setValueNumber(new Double(pInfo.getValueBoolean().longValue()));
                     }
                     
                     pProp.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                     pProp.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                     pProp.setUpdateProgram(CLASS_NAME);
                     pProp.setUpdateUser(EMPTY_STRING + rqHeader.getUser().getId());
                     pProp.insert(rqHeader.getConn());
                     
                 }
             }
             
          
         } catch (InvalidRequest e) {
				throw CenBdiIgTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}
     }  
      
    /**Validates if a property is assigned to the information management.
     * 
    * @param loIdProperty Number of the property to verify.
    * @param loIdManagement Number of the information management.
    * @param rqHeader Request header.
    * @return boolean true if the property is assigned to the information management.
    * @exception SQLException OCEN exception that can occur.
    */  
     private static boolean validatePropertyInIG(long loIdProperty,
                                                 long loIdManagement,
                                                 CenRqHeaderData rqHeader) throws SQLException {

         List lstProp = null;
         String strCond = "id_property = "+loIdProperty+" and id_info_management =  "+loIdManagement;
         lstProp = CenbdtInfoManageProp.search(rqHeader.getConn(), strCond, null);

     return !lstProp.isEmpty();
     }   
     
         
    /**Generates the records in the historic data values table.
     * 
    * @param loIdHistData Information of the historic data inserted.
    * @param hMRow Map with every record, each key is an measure.
    * @param alMeasurements list of Measurements retrieved from BDM.
    * @param pInfo Basic information for generate the historic data.
    * @param conn Connection to the data base.
    * @param loUserId Information of the user.
    * @param bundle The error resource bundle.
    * @exception SQLException OCEN exception that can occur.
    */
    private static void processHistDataValues(long loIdHistData, Map hMRow, List alMeasurements, 
                                              CenBdiIgGenHistDataInfo pInfo, Connection conn, 
                                              long loUserId, ResourceBundle bundle) throws SQLException, CenBusinessRuleException
    {
         CenbdtHistDataValues pHistValue = null;
         CenBdiIgInfoBdm pInfoBdm = null;
         List alRows = null;
         Calendar calAux = Calendar.getInstance();
         Map hashDates = new HashMap(INITIAL_SIZE);
         ArrayList alDates = null;
         Long loCodMeasure= null;
         int nSize = 0;
         
         // When BDM returns no list, neither value rows nor null-filled rows are created.
         if (alMeasurements!= null){
             for (int i = 0 ; i< alMeasurements.size(); i++){
                 pInfoBdm = (CenBdiIgInfoBdm) alMeasurements.get(i);
                 loCodMeasure = new Long (pInfoBdm.getCodMeasure());
                 // Every measure BDM returns is expected to be a key of hMRow, since the measure
                 // list sent to BDM was built from the same rows.
                 alRows = (ArrayList) hMRow.get(loCodMeasure);
                 
                 
                 // Dates accumulate per measure across all its measurements, not per measurement.
                 if (hashDates.containsKey(loCodMeasure)){
                     alDates = (ArrayList) hashDates.get(loCodMeasure);
                 } else {
                     alDates = new ArrayList(INITIAL_SIZE);
                 }
                 
                 // One value record is inserted per information management row of the measure. For
                 // example, measure 5 mapped to rows [10, 11] with 3 measurements gives 6 inserts.
                 nSize = alRows.size();
                 for (int j=0; j < nSize; j++){
                     pHistValue =  new CenbdtHistDataValues();
                     pHistValue.newId(conn);
                     pHistValue.setCodMeasure(pInfoBdm.getCodMeasure());
                     // The measurement date is stored with its time part as a timestamp.
                     pHistValue.setDateValueTs(new Timestamp(pInfoBdm.getMeasurementDate().getTime()));
                     // A missing BDM value or flag is written as an explicit null column.
                     if (pInfoBdm.getValue() == null) {
                         pHistValue.setNullValue();
                     } else {
                         pHistValue.setValue(pInfoBdm.getValue());
                     }
                 
                     if (pInfoBdm.getFlagPi() == null) { 
                         pHistValue.setNullIdCode();
                     } else {
                         pHistValue.setIdCode(pInfoBdm.getFlagPi());
                     }
                 
                     // The year stored comes from the reference date, not from the measurement
                     // date.
                     calAux.setTime(pInfo.getDateReference());
                     pHistValue.setYear(calAux.get(Calendar.YEAR));
                     pHistValue.setIdHistData(loIdHistData);
                     pHistValue.setIdInfoManagRow(((Long)alRows.get(j)).longValue());
                     pHistValue.setUpdateUser(EMPTY_STRING + loUserId);
                     pHistValue.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                     pHistValue.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                     pHistValue.setUpdateProgram(CLASS_NAME);
                  
                     pHistValue.insert(conn);
                 }
                 // Records the measurement date under its measure so insertNullValues can skip it.
                 // The date is taken from the last record inserted in the loop above.
                 alDates.add(new java.sql.Date(pHistValue.getDateValueTs().getTime()));
                 hashDates.put(loCodMeasure, alDates);

             }
            // Runs once after all measurements are inserted, because it needs the complete set of
            // dates per measure.
            insertNullValues(hashDates,loIdHistData, hMRow, pInfo,  conn, loUserId, bundle);
         }

    } 
    
/**Method to insert records with the measurement unavailable in the particular range of
     *date.

     *Method to insert records with the measurement unavailable in the particular range of
     *date. The method works as follows:
     *1. A loop is made for every measure in the information management being processed. Here 
     *two list are being verified, the list with all the dates in the BDI calendar, and the list
     *of dates of a measure.
     *2. Compare the two list, and determine for which dates there was no information coming from 
     *the BDM. For the dates that BDM did not give information, we generate null records.
     *3. We finish the loop generating null values for all the dates for which there was no
     *information. If there is no information for an specific measure, for all the dates, we generate   
     *null values for all of them managing a loop.
     * 
    * @param hashDates Structure with every date for which BDM returned information.
    * @param loIdHistData Information of the historic data inserted.
    * @param hMRow Map with every record, each key is an measure.
    * @param conn Connection to the data base.
    * @param loUserId Information of the user.
    * @param bundle The error resource bundle.
    * @exception SQLException OCEN exception that can occur.
    */ 
     private static void insertNullValues(Map hashDates, long loIdHistData, Map hMRow,
                                          CenBdiIgGenHistDataInfo pInfo, Connection conn, 
                                          long loUserId, ResourceBundle bundle) throws CenBusinessRuleException, SQLException {

        List alDates = null;
        List alDatesMea = null;
        List alRows = null;
        List alDatesGen = new ArrayList(INITIAL_SIZE);
        Iterator iAux = null;
        Long loCode = null;
        CenbdtHistDataValues pHistValue = null;
        Date ldtDate = null;
        Calendar calAux = Calendar.getInstance();
       
        // Calendar dates for the range and information management. Only these dates are filled, so
        // dates outside the BDI calendar never get null rows.
        alDates = CenBdiDateFunctionsHelper.getDateRangeFromBdi(conn, 
                                                                new java.sql.Date(pInfo.getDateIni().getTime()), 
                                                                new java.sql.Date(pInfo.getDateEnd().getTime()), 
                                                                new Long(pInfo.getIdInfoManagement()), bundle);
  
         // Walks every measure that has information management rows, not only those BDM answered
         // for. A measure with no measurements at all gets a null-value row for every calendar
         // date in the range.
         iAux = hMRow.keySet().iterator();
         
         while (iAux.hasNext()){
            loCode = (Long) iAux.next();
            // The list is reused across measures, so it is cleared to keep one measure's missing
            // dates from being inserted for the next one.
            alDatesGen.clear();
            
            
            
            // A measure BDM returned nothing for has no entry here, so an empty list makes every
            // calendar date count as missing.
            if (hashDates.containsKey(loCode)){
                alDatesMea = (ArrayList) hashDates.get(loCode);
            } else {
                alDatesMea = new ArrayList(INITIAL_SIZE);
             }
            
            
           // Verifying what are the dates.  
           for(int i= 0; i < alDates.size(); i++){
                ldtDate = (java.sql.Date) alDates.get(i);
                // java.sql.Date equality compares the full millisecond value, so a calendar date
                // only counts as covered when BDM returned a measurement at exactly the same
                // instant. A different time of day on the same day still produces an extra null
                // row.
                if (!alDatesMea.contains(ldtDate)){
                    alDatesGen.add(ldtDate);
                }
            }


            for (int i=0 ; i< alDatesGen.size(); i++){
                ldtDate = (java.sql.Date) alDatesGen.get(i);
                alRows = (ArrayList) hMRow.get(loCode); 
                for (int j=0; j< alRows.size(); j++){
                    // Null-filled records set neither value nor code, unlike the ones built from
                    // BDM data.
                    pHistValue =  new CenbdtHistDataValues();
                    pHistValue.newId(conn);
                    pHistValue.setCodMeasure(loCode.longValue());
                    pHistValue.setDateValueTs(new Timestamp(ldtDate.getTime()));
              
                    // As in processHistDataValues, the year comes from the reference date.
                    calAux.setTime(pInfo.getDateReference());
                
                    pHistValue.setYear(calAux.get(Calendar.YEAR));
              
                    pHistValue.setIdHistData(loIdHistData);
                    pHistValue.setIdInfoManagRow(((Long) alRows.get(j)).longValue());
                    pHistValue.setUpdateUser(EMPTY_STRING + loUserId);
                    pHistValue.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                    pHistValue.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                    pHistValue.setUpdateProgram(CLASS_NAME);
                  
                    pHistValue.insert(conn);
                }
            }
          

         }//while
     }
     
     
     //Returns a string with the values for the IN operator in a select
     public static String buildInExpression(List vecValues){  
         // Builds a parenthesised, comma-separated list. For example, [3, 7, 12] gives "(3,7,12)"
         // and an empty list gives "()". Every element must be a Long.
         StringBuffer strInReturn = new StringBuffer(INITIAL_SIZE);
         long loSize = 0;
         
         loSize = vecValues.size();
         
         strInReturn.append(PARENTESIS_LEFT);
         
         for (int i = 0; i < loSize;i++){
              strInReturn.append(EMPTY_STRING + ((Long)vecValues.get(i)).longValue());
              // No comma follows the last element.
              if (i < loSize-1){
                  strInReturn.append(COMMA);
              }
          }
          strInReturn.append(PARENTESIS_RIGHT);
          
         
         return(strInReturn.toString());
     
     }  
    }
