/*
 * Reads measure rows from named query-system queries into CenMamInfoForm lists, merges the alarms
 * that depend on a measure into three parallel lists (alarms, start dates, end dates), collects
 * measure ids to recalculate after a daemon crash, and works out or truncates dates by
 * periodicity. The query methods take the user, language, country, profile, bundle and connection
 * from a CenMamBatchSessionObject and turn InvalidRequest, GcqsQuerySystemException and
 * SQLException into CenBusinessRuleException. The alarm-merge methods find entries through
 * returnAlarmPos and keep the three caller-owned lists the same length and aligned by index, so
 * callers must pass lists that start aligned (for example all empty) and change them together.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamInfoForm;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcDelay;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcSection;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Title: CenMamMethodsCalcDelayHelper</p>
 *
 */
public class CenMamMethodsCalcDelayHelper {
	/**
	 * Starting capacity of the result Vectors; it only affects allocation, not how many entries a
	 * result can hold.
	 */
	private static final int _INITIAL_SIZE = 10;

	public CenMamMethodsCalcDelayHelper() {
	}

	/**
	 * Gets textual representation of the object.
	 */
	@Override
	public String toString()
	{
		// The helper has no instance fields, since all its work is done by static methods, so this
		// only reports the object itself.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/***************************************************
	 * Method Calculated Section Graph
	 * Obtains Measures list with section formulas
	 *
	 * @throws CenBusinessRuleException
	 * @param object
	 * @return
	 */
	public static List obtainListSectionFormula(CenMamBatchSessionObject object) throws CenBusinessRuleException{

		List vecResult = new Vector (_INITIAL_SIZE);
		Iterator iterator = null;
		Object[] record = null;
		CenMamInfoForm pInfo = null;
		long loFlgAux = 0;
		Date ldtDateAux = null;

		try{
			// The query takes no bind values, so the value array holds one row of zero columns.
			Object[][] obQueryValue = new Object[1][0];
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_MEASURES_CALCULATE_SECTION_METHOD",
	                object.getSession().getUser().getName(),
	                object.getSession().getLanguage().getLanguageCode(),
	                object.getSession().getCountry().getCountryCode(),
	                object.getSession().getUser().getId(),
	                object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());

			// A null query result leaves the method returning an empty list, never null.
			if (vecQS != null){
				// Only the first result set of the query is read; each row becomes one
				// CenMamInfoForm.
				List queryNumberOne=(List)vecQS.get(0);

				iterator=queryNumberOne.iterator();
				while (iterator.hasNext()){
					pInfo= new CenMamInfoForm();
					record=((Object[])(Object[])iterator.next());

					// Columns are converted by appending "" and parsing the text, so a null
					// numeric column becomes "null" and throws NumberFormatException, which none
					// of the catch blocks below handle.
					pInfo.setIdMeasure(new Long(record[0]+""));

					// Flag columns map to true only for the value 1; 0, 2 or any other number
					// gives false.
					loFlgAux=new Long(record[1]+"");
					if (loFlgAux==1)
					    pInfo.setFlgAverage(true);
					else
						pInfo.setFlgAverage(false);

					pInfo.setIdMFormula(new Long(record[2]+""));
					pInfo.setConstAddValue(new Double(record[3]+""));
					pInfo.setConstMulValue(new Double(record[4]+""));
					pInfo.setIdFc(new Long(record[5]+""));
					pInfo.setLimitDown(new Double(record[6]+""));
					pInfo.setLimitUp(new Double(record[7]+""));
					pInfo.setPeriodicityUnits(record[8]+"");
					pInfo.setPeriodicity(new Long(record[9]+""));

					// Column 10 is cast and read without a null check, so this query must return a
					// last measure date on every row, while column 11 below is optional and left
					// unset when null.
					pInfo.setLastDateMeasureTs(new Timestamp(((Date)(Date)record[10]).getTime()));

					ldtDateAux=(Date)(Date)record[11];
					if (ldtDateAux!=null)
						pInfo.setLastDateMeaEndTs(new Timestamp(((Date)(Date)record[11]).getTime()));

					loFlgAux=new Long(record[12]+"");
					if (loFlgAux==1)
					    pInfo.setFlgDependFc(true);
					else
						pInfo.setFlgDependFc(false);

					pInfo.setIdValidation(new Long(record[13]+""));

					loFlgAux=new Long(record[14]+"");
					if (loFlgAux==1)
					    pInfo.setFlgDependFv(true);
					else
						pInfo.setFlgDependFv(false);

					//Adding to the result list
					vecResult.add(pInfo);
				}
			}

		}catch (InvalidRequest e)
           {
                    // All three failure types are wrapped the same way, using the session's
                    // resource bundle for the message.
                    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
           }catch (GcqsQuerySystemException e)
            {
                     throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
            }catch (SQLException e)
            {
                    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
            }
		return(vecResult);
	}

	/***************************************************
	 * Method Calculated Section Graph
	 * Obtains Measures list with section dependencies for corrections
	 *
	 * @throws CenBusinessRuleException
	 * @param object
	 * @return
	 */
	public static List obtainListSectionCorr(CenMamBatchSessionObject object) throws CenBusinessRuleException{
		List vecResult = new Vector (_INITIAL_SIZE);
		Iterator iterator = null;
		Object[] record = null;
		CenMamInfoForm pInfo = null;
		long loFlgAux = 0;
		Date ldtDateAux = null;

		try{
			Object[][] obQueryValue = new Object[1][0];
			// Columns 0 to 9 have the same layout as in obtainListSectionFormula, but from column
			// 10 on this query returns the measure date, correction start, correction end,
			// validation id and FV flag, with no FC-dependency flag.
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_MEASURES_CALCULATE_SECTION_CORR_METHOD",
	                object.getSession().getUser().getName(),
	                object.getSession().getLanguage().getLanguageCode(),
	                object.getSession().getCountry().getCountryCode(),
	                object.getSession().getUser().getId(),
	                object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());

			if (vecQS != null){
				List queryNumberOne=(List)vecQS.get(0);

				iterator=queryNumberOne.iterator();
				while (iterator.hasNext()){
					pInfo= new CenMamInfoForm();
					record=((Object[])(Object[])iterator.next());

					pInfo.setIdMeasure(new Long(record[0]+""));

					loFlgAux=new Long(record[1]+"");
					if (loFlgAux==1)
					    pInfo.setFlgAverage(true);
					else
						pInfo.setFlgAverage(false);

					pInfo.setIdMFormula(new Long(record[2]+""));
					pInfo.setConstAddValue(new Double(record[3]+""));
					pInfo.setConstMulValue(new Double(record[4]+""));
					pInfo.setIdFc(new Long(record[5]+""));
					pInfo.setLimitDown(new Double(record[6]+""));
					pInfo.setLimitUp(new Double(record[7]+""));
					pInfo.setPeriodicityUnits(record[8]+"");
					pInfo.setPeriodicity(new Long(record[9]+""));

					// The last measure date is optional here and stays unset when the column is
					// null.
					ldtDateAux=(Date)(Date)record[10];
					if (ldtDateAux!=null)
						pInfo.setLastDateMeasureTs(new Timestamp(ldtDateAux.getTime()));

					ldtDateAux=(Date)(Date)record[11];
					// The correction start date is never left unset: a null column falls back to
					// the current time, and the measure and formula ids are traced.
					try {
						if (ldtDateAux!=null)
							pInfo.setLastDateMeaCorrTs(new Timestamp(ldtDateAux.getTime()));
						else
						{
							pInfo.setLastDateMeaCorrTs(new Timestamp(new Date().getTime()));
							Log.getInstance().trace("Medida con last_date_mea_corr_ts nulo");

							Log.getInstance().trace("id_measure = " + (new Long(record[0]+"")).longValue());
							Log.getInstance().trace("id_m_formula = " + (new Long(record[2]+"")).longValue());
						}
					} catch (NullPointerException ex) {
						pInfo.setLastDateMeaCorrTs(new Timestamp(new Date().getTime()));
					
						Log.getInstance().trace("Medida con last_date_mea_corr_ts nulo y nullpointerexception");

						Log.getInstance().trace("id_measure = " + (new Long(record[0]+"")).longValue());
						Log.getInstance().trace("id_m_formula = " + (new Long(record[2]+"")).longValue());
					}

					ldtDateAux=(Date)(Date)record[12];
					if (ldtDateAux!=null)
						pInfo.setLastDateMeaCorrEndTs(new Timestamp(ldtDateAux.getTime()));

					pInfo.setIdValidation(new Long(record[13]+""));

					loFlgAux=new Long(record[14]+"");
					if (loFlgAux==1)
					    pInfo.setFlgDependFv(true);
					else
						pInfo.setFlgDependFv(false);

					//Adding to the result list
					vecResult.add(pInfo);
				}
			}

		}catch (InvalidRequest e)
           {
                    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
           }catch (GcqsQuerySystemException e)
            {
                     throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
            }catch (SQLException e)
            {
                    throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
            }
		return(vecResult);
	}


	/*****************************************************
	 * Method Calculated Section Graph
	 * Obtains the list of measures with formula to correct by section
	 *
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static List obtainMeasuresCorrectSection(CenMamBatchSessionObject object)throws CenBusinessRuleException{
		List vecResult = new Vector (_INITIAL_SIZE);
		Iterator iterator = null;
		Object[] record = null;
		CenMamInfoForm pInfoForm = null;
		Date ldtDateAux = null;

		try{
			// Five bind values are passed: the day, hour, two-hour and minute period codes from
			// CenMamShared, and the maximum BDM period wrapped as a Long.
			Object[][] obQueryValue = new Object[1][5];
			obQueryValue[0][0] = CenMamShared.getDayPeriod();
			obQueryValue[0][1] = CenMamShared.getHoursPeriod();
			obQueryValue[0][2] = CenMamShared.getTwoHoursPeriod();
			obQueryValue[0][3] = CenMamShared.getMinutePeriod();
			obQueryValue[0][4] = new Long(CenMamShared.getMaxBdmPeriod());
			List vecQs = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_READ_MEASURES_FC_CORRECT_SECTION_METHOD",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());
			if (vecQs != null){
				List queryNumberOne=(List)vecQs.get(0);
				iterator=queryNumberOne.iterator();
				while (iterator.hasNext()){
					pInfoForm= new CenMamInfoForm();
					// Rows have six columns: measure id, FC id, last measure date, correction
					// start, correction end and validation id.
					record=((Object[])(Object[])iterator.next());

					//Inserts values

					pInfoForm.setIdMeasure(new Long(record[0]+""));
					pInfoForm.setIdFc(new Long(record[1]+""));
					ldtDateAux=(Date)(Date)record[2];
					if (ldtDateAux!=null)
						pInfoForm.setLastDateMeasureTs(new Timestamp(ldtDateAux.getTime()));
					// Column 3, the correction start, has no null check and must be present,
					// unlike columns 2 and 4.
					pInfoForm.setLastDateMeaCorrTs(new Timestamp(((Date)(Date)record[3]).getTime()));
					ldtDateAux=(Date)(Date)record[4];
					if (ldtDateAux!=null)
						pInfoForm.setLastDateMeaCorrEndTs(new Timestamp(ldtDateAux.getTime()));
					pInfoForm.setIdValidation(new Long(record[5]+""));

					//Adding to the result list
					vecResult.add(pInfoForm);
				}
			}
		}catch (InvalidRequest e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}catch (GcqsQuerySystemException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		return(vecResult);
	}

	/***
	 * Updates the alarms list to calculate from the measure information
	 *
	 * @param pInfo
	 * @param vecAlarms
	 * @param vecDates
	 * @param vecEndDates
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	public static void updateAlarmsToCalculate(CenMamInfoForm pInfo,
											   List vecAlarms,
											   List vecDates,
											   List vecEndDates,
											   CenMamBatchSessionObject object) throws CenBusinessRuleException{
		// Convenience overload that only takes the connection and bundle from the batch session.
		updateAlarmsToCalculate(pInfo, vecAlarms, vecDates, vecEndDates, object.getConnection(), object.getResourceBundle());
	}

	/***
	 * Updates the alarms list to calculate from the measure information,
	 * using the given connection and resource bundle
	 */
    public static void updateAlarmsToCalculate(CenMamInfoForm pInfo, 
					       List vecAlarms, 
					       List vecDates, 
					       List vecEndDates, 
					       Connection conn, 
					       ResourceBundle bundle) throws CenBusinessRuleException {
      CenmamAlarms pAlarm = null;
      int intPos = 0;
      List vecAlarm = null;
      String strCond = null;
      int intSize = 0;
      Calendar cal = Calendar.getInstance();
      Calendar cal2 = Calendar.getInstance();
      try {
        // Selects active alarms linked through CENMAM_ALA_MEASURE_DEP to a measure whose id, or
        // whose FC id, equals the given measure id; the id is concatenated into the SQL text
        // rather than bound.
        strCond = 
            "ACTIVE = 1 AND ID_ALARM IN (SELECT ID_ALARM FROM CENMAM_ALA_MEASURE_DEP, CENMAM_MEASURES WHERE CENMAM_ALA_MEASURE_DEP.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND (CENMAM_MEASURES.ID_MEASURE = " + 
            pInfo.getIdMeasure() + "OR CENMAM_MEASURES.ID_FC = " + 
            pInfo.getIdMeasure() + "))";
        //Obtain the alarms that depend on the introduced measure
        vecAlarm = CenmamAlarms.search(conn, strCond, null);
        intSize = vecAlarm.size();
        for (int i = 0; i < intSize; i++) {
    		pAlarm = (CenmamAlarms)vecAlarm.get(i);
            // The index found in vecAlarms also addresses vecDates and vecEndDates, which is why
            // all three lists must stay aligned.
            intPos = returnAlarmPos(pAlarm.getIdAlarm(), vecAlarms);
            if (intPos > -1) {
              //Keep the earliest start date
    				cal.setTime(new Date(((Timestamp)vecDates.get(intPos)).getTime()));
    				cal2.setTime(new Date(pInfo.getLastDateMeaCorrTs().getTime()));
    				if(cal2.before(cal))
    					vecDates.set(intPos,pInfo.getLastDateMeaCorrTs());
    				
    				//Keep the latest end date
    				if (vecEndDates.get(intPos) != null && vecEndDates.get(intPos) instanceof Timestamp
    						&& pInfo.getLastDateMeaEndCorrTs() != null){
	    				// When both the stored end and the new end are Timestamps, the later one
	    				// is kept, e.g. stored 12:00 and new 14:00 gives 14:00.
	    				cal.setTime(new Date(((Timestamp)vecEndDates.get(intPos)).getTime()));
	    				cal2.setTime(new Date(pInfo.getLastDateMeaEndCorrTs().getTime()));
	    				if(cal2.after(cal))vecEndDates.set(intPos,pInfo.getLastDateMeaEndCorrTs());
    				}else{
    					// Otherwise the new value always overwrites: a null new end clears the
    					// stored end, and a stored null is replaced by any new end.
    					if(pInfo.getLastDateMeaEndCorrTs() == null){
    						vecEndDates.set(intPos, null);
    					}else{
    						vecEndDates.set(intPos, pInfo.getLastDateMeaEndCorrTs());
    					}
    				}

            } else {
              //Adding to alarms Array
              vecAlarms.add(pAlarm);
              // A newly seen alarm appends one entry to each of the three lists, so their indices
              // keep matching.
              vecDates.add(pInfo.getLastDateMeaCorrTs());
              if (pInfo.getLastDateMeaEndCorrTs() == null)
            	  vecEndDates.add(null);
              else
            	  vecEndDates.add(pInfo.getLastDateMeaEndCorrTs());
            }
          }
        
      } catch (SQLException e) {
        // Only SQL errors from the alarm search are wrapped here; other runtime exceptions pass
        // through unchanged.
        throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
      }
    }


	/***
	 * Updates the alarms list to calculate from the Recalculated Section graph bdm
	 *
	 * @param pSection
	 * @param vecAlarms
	 * @param vecDates
	 * @param vecEndDates
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	public static void updateAlarmsToCalculateBDM(CenmamMeasuresRecalcSection pSection,
												  List vecAlarms,
												  List vecDates,
												  List vecEndDates,
												  CenMamBatchSessionObject object) throws CenBusinessRuleException{
		CenmamAlarms pAlarm = null;
		int intPos=0;
		List vecAlarm = null;
		String strCond = null;
		int intSize = 0;
		Calendar cal = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();

		try{
			// Same dependency condition as updateAlarmsToCalculate, built from the recalculated
			// section's measure id.
			strCond = "ACTIVE = 1 AND ID_ALARM IN (SELECT ID_ALARM FROM CENMAM_ALA_MEASURE_DEP, "+
					   	"CENMAM_MEASURES WHERE CENMAM_ALA_MEASURE_DEP.ID_MEASURE = "+
					   	"CENMAM_MEASURES.ID_MEASURE  AND (CENMAM_MEASURES.ID_MEASURE = "
					   +pSection.getIdMeasure()
					   + "OR CENMAM_MEASURES.ID_FC = "  + pSection.getIdMeasure()+"))";
			//Obtain the alarms that depend on the introduced measure
	        vecAlarm = CenmamAlarms.search(object.getConnection(), strCond, null);
	        intSize = vecAlarm.size();

	        for (int i = 0; i < intSize; i++){
	        	pAlarm = (CenmamAlarms) vecAlarm.get(i);
	        	intPos=returnAlarmPos(pAlarm.getIdAlarm(),vecAlarms);
	        	if (intPos > -1){
	        		//Keep the earliest start date
	        				cal.setTime(new Date(((Timestamp)vecDates.get(intPos)).getTime()));
	        				cal2.setTime(new Date(pSection.getLastDateMeaCvTs().getTime()));
	        				if(cal2.before(cal))
	        					vecDates.set(intPos,pSection.getLastDateMeaCvTs());
	        				
	        				//Keep the latest end date
	        				if (vecEndDates.get(intPos) != null && vecEndDates.get(intPos) instanceof Timestamp
	        						&& pSection.getLastDateMeaCvEndTs() != null){
		        				cal.setTime(new Date(((Timestamp)vecEndDates.get(intPos)).getTime()));
		        				cal2.setTime(new Date(pSection.getLastDateMeaCvEndTs().getTime()));
		        				if(cal2.after(cal))vecEndDates.set(intPos,pSection.getLastDateMeaCvEndTs());
	        				}else{
	        					if(pSection.getLastDateMeaCvEndTs() == null){
	        						vecEndDates.set(intPos, null);
	        					}else{
	        						vecEndDates.set(intPos, pSection.getLastDateMeaCvEndTs());
	        					}
	        				}

	        	} else {
	        			//Adding to alarms Array
	    				vecAlarms.add(pAlarm);
	    				// A new alarm appends to all three lists together, keeping them aligned.
	    				vecDates.add(pSection.getLastDateMeaCvTs());
	    				if (pSection.getLastDateMeaCvEndTs() == null)
	    					vecEndDates.add(null);
	    				else
	    					vecEndDates.add(pSection.getLastDateMeaCvEndTs());
	        		}
	        	}

		}catch(SQLException e)
			{
		    	// The session's bundle is used for the message, as in the other session-based
		    	// methods.
		    	throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
			}
	}

	/**
	 * Studies if into the Vector of Alarms exists the specified one and return its position
	 *
	 * @param loIdAlarm
	 * @param vecAlarms
	 * @return
	 */
	public static int returnAlarmPos(long loIdAlarm, List vecAlarms){
		// Linear scan over the accumulated alarm list; every element must be a CenmamAlarms or the
		// cast fails.
		long loSize = 0;
		CenmamAlarms pCenmamAlarm = null;
		boolean booExit = false;
		int i=0;
		int pos=-1;

        loSize = vecAlarms.size();

        // The loop does not stop at a match, so with duplicate ids the last matching index is
        // returned.
        for(i=0;i<loSize;i++){
        	pCenmamAlarm = (CenmamAlarms)vecAlarms.get(i);
        	if (pCenmamAlarm.getIdAlarm()==loIdAlarm){
        		booExit = true;
        		pos=i;
        	}
        }

        // Returns -1 for an empty list or an absent id; callers treat any value above -1 as found.
        if (booExit)
        	return pos;
        else
        	return -1;
	}

	/**************************************************
	 * Obtains the list of Measures to calculate before for recover the schedule by Daemon crash
	 *
	 * @param ldtDate
	 * @param object
	 * @return : List of CENMAM_MEASURE Entity (Only ID)
	 * @throws CenBusinessRuleException
	 */
	public static List obtainMeasuresListDaemonCrash(java.sql.Date ldtDate, CenMamBatchSessionObject object) throws CenBusinessRuleException{
		// Result holds Long measure ids only, in the order of the three sources queried below.
		List vecReturn = new Vector (_INITIAL_SIZE);
		List vecMeasures = null;
		CenMamInfoForm pForm = null;
		CenmamMeasures pMeasure = null;

		//Obtains the Measures From Acquisition module to calculate
		vecMeasures = CenMamMethodsAcqHelper.obtainListFormula(ldtDate, true, object, 0);
		for(int i=0; i<vecMeasures.size();i++){
			pForm = (CenMamInfoForm) vecMeasures.get(i);
			vecReturn.add(new Long(pForm.getIdMeasure()));
		}
		//Obtains the Measures to correct to calculate
		vecMeasures = CenMamCalculateCorrHelper.obtainMeasuresToCorrect(ldtDate, true, object, 0);
		for(int i=0; i<vecMeasures.size();i++){
			pMeasure = (CenmamMeasures) vecMeasures.get(i);
			vecReturn.add(new Long(pMeasure.getIdMeasure()));
		}

		//Obtains the Measures From Correccions module to calculate
		vecMeasures = CenMamMethodsAcqHelper.obtainListFormulaCorr(ldtDate, true, object, 0);
		for(int i=0; i<vecMeasures.size();i++){
			pForm = (CenMamInfoForm) vecMeasures.get(i);
			vecReturn.add(new Long(pForm.getIdMeasure()));
		}

		return vecReturn;
	}

	/******************************************************
	 * Calculate the end_date by secction graph for different periodicity
	 * @param pRecalcSect
	 * @param strPerUnits
	 * @param sTipo
	 * @param vecDate
	 * @param conn
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @return booLowerPeriodicity : true if searching the lower periodicity that own one (by defect is false)
	 */
	public static boolean calculateEndDateLowerPeriod(CenmamMeasuresRecalcSection pRecalcSect, String strPerUnits, String sTipo, List vecDate, Connection conn) throws SQLException, CenBusinessRuleException{
		Timestamp ltsAuxDate = null;
		Timestamp ltsOwnDate = null;
		CenmamMeasuresRecalcDelay pDelay = null;
		CenmamMeasures pMeasure = null;
		List vecSections = null;
		CenmamMeasuresRecalcSection pSection = null;
		boolean booLowerPeriodicity = false;

		// Reads the delay row that owns this section; if it is missing the method returns false
		// and leaves vecDate unchanged.
		pDelay = CenmamMeasuresRecalcDelay.read(conn,pRecalcSect.getIdRecalcDelay());
		if (pDelay != null){
			// The delay's measure is read without a null check, so it must exist for any delay row
			// found.
			pMeasure = CenmamMeasures.read(conn, pDelay.getIdMeasure());
			//detect the lower periodicity that own one
			if (pMeasure.getPeriodicityUnits().equals(CenMamShared.getPeriodicityDiaria()) &&
					strPerUnits.equals(CenMamShared.getPeriodicityHoraria()))
				booLowerPeriodicity = true;
			else if (pMeasure.getPeriodicityUnits().equals(CenMamShared.getPeriodicityMensual()) &&
					(strPerUnits.equals(CenMamShared.getPeriodicityHoraria()) || strPerUnits.equals(CenMamShared.getPeriodicityDiaria())))
				booLowerPeriodicity = true;
			else if (pMeasure.getPeriodicityUnits().equals(CenMamShared.getPeriodicityAnual()) &&
					(strPerUnits.equals(CenMamShared.getPeriodicityHoraria()) || strPerUnits.equals(CenMamShared.getPeriodicityDiaria()) || strPerUnits.equals(CenMamShared.getPeriodicityMensual())))
				booLowerPeriodicity = true;

			if (booLowerPeriodicity){
				//Lower periodicity
				vecSections = CenmamMeasuresRecalcSection.search(conn,  "id_recalc_delay = "+pRecalcSect.getIdRecalcDelay()+" and id_measure = " + pDelay.getIdMeasure(),null);
				if (!vecSections.isEmpty()){
					pSection = (CenmamMeasuresRecalcSection)vecSections.get(0);
					// sTipo picks which end dates to compare: "MEA" and "CV" fall back to the
					// other section's correction end when its start date is null, "CORR" uses
					// correction ends directly, and any other value leaves both dates null so
					// nothing is added.
					if (sTipo.equals("MEA")){
						if (pSection.getLastDateMeasureTs() == null)
							ltsAuxDate = pSection.getLastDateMeaCorrEndTs();
						else
							ltsAuxDate = pSection.getLastDateMeasureEndTs();
						ltsOwnDate = pRecalcSect.getLastDateMeasureEndTs();
					}else
						if (sTipo.equals("CORR")){
							ltsAuxDate = pSection.getLastDateMeaCorrEndTs();
							ltsOwnDate = pRecalcSect.getLastDateMeaCorrEndTs();
						}else if (sTipo.equals("CV")){
							if (pSection.getLastDateMeaCvTs() == null)
								ltsAuxDate = pSection.getLastDateMeaCorrEndTs();
							else
								ltsAuxDate = pSection.getLastDateMeaCvEndTs();
							ltsOwnDate = pRecalcSect.getLastDateMeaCvEndTs();
						}
					// Appends the later of the two end dates, e.g. own 05:00 and other 07:00 adds
					// 07:00, own 09:00 adds 09:00; with no own end nothing is added even if the
					// other date exists.
					if (ltsOwnDate != null && ltsAuxDate != null && ltsOwnDate.before(ltsAuxDate)){
						vecDate.add(new java.sql.Date(ltsAuxDate.getTime()));
						Log.getInstance().trace("FECHA CALCULADA MENOR PERIODICIDAD PARA ID_RECALC_DELAY  " + pRecalcSect.getIdRecalcDelay() + " " + ltsAuxDate);
					}else if (ltsOwnDate != null){
						vecDate.add(new java.sql.Date(ltsOwnDate.getTime()));
						Log.getInstance().trace("FECHA CALCULADA MENOR PERIODICIDAD PARA ID_RECALC_DELAY  " + pRecalcSect.getIdRecalcDelay() + " " + ltsOwnDate);
					}
				}
			}
		}
		// The return value reports only the periodicity match, not whether a date was appended.
		return booLowerPeriodicity;
	}

	/**
	 * Purpose: Return the date parameter truncated according
	 * to the periodicity (the current date if the parameter is null)
	 * Input parameters: Timestamp ldtDate, String strPeriodicity
	 * Output parameters: java.sql.Date ldtClock
	 */
	public static java.sql.Date roundDatePeriodicity(Timestamp ldtDate, String strPeriodicity)
        throws CenBusinessRuleException{
		java.sql.Date ldtClock = null;
		// Calendar uses the default time zone and starts at the current time, so a null ldtDate
		// returns the current instant without any truncation.
		Calendar cal = Calendar.getInstance();

		if (ldtDate!=null){
			cal.setTime(new Date(ldtDate.getTime()));
			// Each periodicity test is independent; a code matching none of them leaves the date
			// unchanged.
			if(strPeriodicity.equals(CenMamShared.getYearPeriod())){
				// Year truncation resets month, day and time, so any instant becomes the first day
				// of its year at 00:00:00.000.
				cal.set(Calendar.MONTH, 0);
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			if (strPeriodicity.equals(CenMamShared.getMonthPeriod())){
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			if (strPeriodicity.equals(CenMamShared.getDayPeriod())){
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			// Hourly and two-hour periods truncate the same way, only to the hour: 15:37:25
			// becomes 15:00:00 for both, not to an even hour.
			if (strPeriodicity.equals(CenMamShared.getHoursPeriod()) || strPeriodicity.equals(CenMamShared.getTwoHoursPeriod())){
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				Log.getInstance().trace("Periodicidad Horaria....Se resete la fecha a:  Minutos: 0  Segundos: 0");
			}

			// Minute truncation keeps hours and minutes: 15:37:25.400 becomes 15:37:00.000.
			if (strPeriodicity.equals(CenMamShared.getMinutePeriod())){
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
		}
		// The java.sql.Date is built from the full millisecond value, so any time of day that was
		// not truncated stays in the result.
		ldtClock = new java.sql.Date(cal.getTime().getTime());
		return ldtClock;
	}
}
