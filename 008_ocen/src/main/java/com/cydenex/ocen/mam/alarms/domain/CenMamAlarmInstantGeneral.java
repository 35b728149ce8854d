/*
 * Abstract base for instant-alarm calculators that share one alarm record, the set of measure ids
 * tied to it, and a batch session whose connection every query here uses. Subclasses implement
 * calculateAlarm on top of protected helpers. loadAllMeasuresValues builds a table of per-measure
 * values for a date window, and loadMeasurementValue, loadSamplesValue, calculatePercent and
 * calculateRange read from that table. Other helpers read or delete instant-alarm rows and
 * supervision data. The session object must be set before any query helper runs, and the alarm
 * record must be set before those that read its id.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision;
import com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoInstMeasurement;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstMeasurementHist;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class CenMamAlarmInstantGeneral
{
	protected static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
	protected static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	protected static final int _ERROR_BUSSINES_CODE = -100;	
	protected static final int _INITIAL_SIZE = 100;
	protected static final int _NOT_HOUR_PAI = 0;
	protected static final int _HOUR_PAI_VALID = 1;
	protected static final int _HOUR_PAI_NOT_VALID = 2;
	
  private CenmamAlarms pAlarm;
  private CenMamBatchSessionObject object;
  private CenMamInfoAlarmIdMeasures infoIdMeasures;
  /**
   * Stays null until setCVList is called, and addCVList does nothing while it is null.
   */
  private List  vCVList;
		
	/**
	 * Only stores the three references and runs no queries, so the session or alarm can still be
	 * replaced later through the setters.
	 */
	public CenMamAlarmInstantGeneral(CenmamAlarms pA,
		                           CenMamInfoAlarmIdMeasures infoIdMeasures,
		                           CenMamBatchSessionObject object)
    throws CenBusinessRuleException, SQLException
	{
    pAlarm            = pA;
    this.infoIdMeasures = infoIdMeasures;
    this.object         = object;
    
	}
  
  public String toString()
  {
  	return ObjectAnalyzer.toString(this,false,true);
  }

  
	/**
	 * Entry point each concrete alarm type implements, typically by calling the protected helpers
	 * below.
	 */
	public abstract void calculateAlarm() throws CenBusinessRuleException;
  
	public final CenMamBatchSessionObject  getObject()
	{
		return object;
	}
	
	public final void setObject(CenMamBatchSessionObject object)
	{
		this.object = object;
	}
	
	public final CenmamAlarms getAlarm(){
		return pAlarm;
	}
	
	public final void setAlarm(CenmamAlarms pAlarm)
	{
		this.pAlarm = pAlarm;
	}
	
	public final CenMamInfoAlarmIdMeasures getInfoIdMeasure(){
		return infoIdMeasures;
	}
	
	public final void setInfoIdMeasure(CenMamInfoAlarmIdMeasures pInfo)
	{
		this.infoIdMeasures = pInfo;
	}
	
	
	public final List getCVList(){
		return vCVList;
	}
	public final void setCVList(List vCVList)
	{
		this.vCVList = vCVList;
	}
	
	/**
	 * Adds the given list as a single nested element rather than appending its items; ignored when
	 * no list has been set.
	 */
	public final void addCVList(List vCVList)
	{
		if (this.vCVList != null)
			this.vCVList.add(vCVList);
	}
	/**
	 * Deletes, row by row, every instant alarm of this alarm whose date is at or before the date
	 * held in the supervision table for the same alarm. If no supervision row exists, the subquery
	 * yields NULL and the comparison matches nothing, so no rows are deleted.
	 */
	protected final void deleteAlarmInstantValues()
		throws GcgcCorruptedRegisterException, SQLException
	{
		List lAlarmValues = new Vector (_INITIAL_SIZE);
		Iterator iAlarmValues = null;
		String strCondition = null;
		CenmamInstantAlarms pInstantAla = null;
		
		strCondition = "id_alarm = " + this.pAlarm.getIdAlarm () +
			" and date_alarm_ts <= (select date_alarm_ts from " +
				"cenmam_alarms_supervision where id_alarm = " + this.pAlarm.getIdAlarm () +
			")";
		lAlarmValues = CenmamInstantAlarms.search (this.object.getConnection (), strCondition, null);
		
		for (iAlarmValues = lAlarmValues.iterator (); iAlarmValues.hasNext ();) {
			pInstantAla = (CenmamInstantAlarms) iAlarmValues.next ();
			pInstantAla.delete (this.object.getConnection ());
		}
	}
	
	/**
	 * Uses only the first id from getIdMeasures and returns that measurement's last acquisition
	 * timestamp. Returns null when the id list is empty or the measurement has no instant row.
	 */
	protected Timestamp readDateInstantMeasurement() throws SQLException{
		
		List vIdMeasures = null;
		Long loIdMeasure = null;
		List vMea = null;
		CenmamInstantMeasurements pMeasurement = null;
		Timestamp ldtDate = null;
		
		vIdMeasures = this.infoIdMeasures.getIdMeasures();
		if (!vIdMeasures.isEmpty()) {
			loIdMeasure = (Long) vIdMeasures.get(0);
			vMea = CenmamInstantMeasurements.search 
			   (this.object.getConnection(),
		       "id_measure = "+ loIdMeasure.longValue(),
		       null);
			if(!vMea.isEmpty()){
				pMeasurement = (CenmamInstantMeasurements) vMea.get(0);		
				ldtDate = pMeasurement.getLastDateAcqTs();
			}
		}	  
		return ldtDate;
	}

	
	/**
	 * Returns the first supervision row found for the id, or null when there is none.
	 */
	protected final CenmamAlarmsSupervision obtainAlarmData(long loIdAlarm) throws SQLException
	{
	  CenmamAlarmsSupervision   pAlarmSup  = null;
		List vecAlarm = null;

		vecAlarm = CenmamAlarmsSupervision.search(this.object.getConnection(),
		          									                     "id_alarm = " +loIdAlarm ,
		          									                     null);

		if (!vecAlarm.isEmpty())
		{
			pAlarmSup= (CenmamAlarmsSupervision) vecAlarm.get(0); 
		}
		return pAlarmSup;
	}
	
	/**
	 * Returns end-of-period instant alarms dated strictly after ldtDate; booPai further limits
	 * them to rows flagged is_pai. The date is written by SQLLanguageHelper and parsed back with
	 * the matching TO_DATE mask, so both must keep the same format.
	 */
	protected final List obtainListAlarmInstant(Timestamp ldtDate, long loIdAlarm, boolean booPai)
	  throws SQLException
	{
		List vecReturn = null;
		String strCond = null;
		
		if(booPai){
			strCond = "id_alarm = "+loIdAlarm+" and date_alarm_ts > "+"TO_DATE('"+ 
	            	SQLLanguageHelper.simpleDateToFullString(ldtDate)+
	            	"', 'YYYY-MM-DD HH24:MI:SS')"+
	            	" and is_end_period = 1 and is_pai = 1";
		}else{
			strCond = "id_alarm = "+loIdAlarm+" and date_alarm_ts > "+"TO_DATE('"+ 
	            	SQLLanguageHelper.simpleDateToFullString(ldtDate)+
	            	"', 'YYYY-MM-DD HH24:MI:SS')"+
	            	" and is_end_period = 1";
		}
		vecReturn = CenmamInstantAlarms.search(this.object.getConnection(),
					                                 strCond,
					                                 null);

		return vecReturn;
	}
	

	/**
	 * Takes the latest date_alarm_ts of this alarm's instant rows and rebuilds it as a Timestamp
	 * from its milliseconds. Returns null when the alarm has no instant rows.
	 */
	protected Timestamp readDateInstantAlarm() throws SQLException{
		
		Date ldtDate = null;
		Timestamp ltsDate = null;
		
		ldtDate= (Date) CenmamInstantAlarms.maxByCriteria
			   (this.object.getConnection(),
		       "id_alarm = "+ this.pAlarm.getIdAlarm(),
		       "date_alarm_ts");
		
		if(ldtDate != null)
			ltsDate = new Timestamp(ldtDate.getTime());
		
		return ltsDate;
	}
	

	
	/**
	 * Compares one Calendar field, such as Calendar.HOUR_OF_DAY, of the two timestamps in the
	 * default time zone. Only that field counts: with HOUR_OF_DAY, 10:15 and 10:40 on different
	 * days both give 10, so the result is true. Both arguments must be non-null.
	 */
	protected boolean validateDates(
		                             Timestamp ldtDateMea,
		                             Timestamp ldtDateAla,
		                             int nTypeCalendar
		                            )
	{
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		
		long loValueMea = 0;
		long loValueAla = 0;
		
		boolean booReturn = false;
		
		cal1.setTime(new java.util.Date(ldtDateMea.getTime()));
		cal2.setTime(new java.util.Date(ldtDateAla.getTime()));
		
		loValueMea = cal1.get(nTypeCalendar);
		loValueAla = cal2.get(nTypeCalendar);
				
		if(loValueMea != loValueAla)
			booReturn = false;
		else
			booReturn = true;
				
		return booReturn;
	}
	
	/**
	 * Returns false when the measurement date is null, and the alarm date is only read after that
	 * check. With booSubstPer, a measurement at 00:00 starting day 5 becomes 23:00 on day 4.
	 * Compared by DAY_OF_MONTH, it then matches an alarm at 23:30 on day 4, which is shifted to
	 * 22:30.
	 */
	protected boolean validateDates(
		                             Timestamp ldtDateMea,
		                             Timestamp ldtDateAla,
		                             int nTypeCalendar,
		                             boolean booSubstPer
																	)
	{
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		
		long loValueMea = 0;
		long loValueAla = 0;
		
		boolean booReturn = false;
		
		if(ldtDateMea != null){
			cal1.setTime(new java.util.Date(ldtDateMea.getTime()));
			cal2.setTime(new java.util.Date(ldtDateAla.getTime()));
			// Shift both dates back one hour before comparing the field
			if(booSubstPer){
			 	cal2.add(Calendar.HOUR_OF_DAY,-1);
			 	cal1.add(Calendar.HOUR_OF_DAY,-1);
			}
			
			loValueMea = cal1.get(nTypeCalendar);
			loValueAla = cal2.get(nTypeCalendar);
					
			if(loValueMea != loValueAla)
				booReturn = false;
			else
				booReturn = true;
		}			
		return booReturn;
	}


	/**
	 * Looks the measure up in a table built by loadAllMeasuresValues. It inserts the presence flag
	 * at index 0 of vExistRegister, which pushes flags from earlier calls to the right, so the
	 * caller must pass a mutable list. For historical measures the returned value is a sum over
	 * the window, not an average.
	 */
	protected final Double loadMeasurementValue(long loidMeasure,
            																Hashtable hashData,
		                                            List vExistRegister)
		throws SQLException, CenBusinessRuleException
	{
		
		Double doReturn = null;
		Boolean boExistValue = null;
		
		CenMamInfoInstMeasurement pInfo = new CenMamInfoInstMeasurement();
		
		pInfo = loadInfoObject( loidMeasure, hashData);
		
		if(pInfo == null){
			boExistValue = Boolean.FALSE;
		}else{
			boExistValue = Boolean.TRUE;
			doReturn = pInfo.getCorrectedValue();
		}
		
		vExistRegister.add(0,boExistValue);
		
		return doReturn;
	}

	/**
	 * Returns the stored sample count, or 0 when the measure has no entry in the table.
	 */
	protected final long loadSamplesValue(long loidMeasure, Hashtable hashData)
	throws SQLException, CenBusinessRuleException
	{
		long loReturn = 0;
		
		CenMamInfoInstMeasurement pInfo = new CenMamInfoInstMeasurement();
		
		pInfo = loadInfoObject( loidMeasure, hashData);
		
		if(pInfo != null)
			loReturn = pInfo.getNumSamples();
			
		return loReturn;
	}
	
	/**
	 * Builds a table keyed by Long measure id for the window from dateBegin to dateEnd. A
	 * constant-source measure gets its constant value with one sample; any other measure gets the
	 * sum and count of its history rows. Only non-null results are stored, so a missing key means
	 * no data in the window.
	 */
	protected final Hashtable loadAllMeasuresValues(
		                                              Calendar dateBegin,
                                                  Calendar dateEnd,
                                                  boolean booPai
			                                          )
		throws SQLException, CenBusinessRuleException
	{
		Hashtable hsMeasures = new Hashtable(_INITIAL_SIZE);
		
		int i = 0;
		int iNumMeasures = 0;
		
		Long lidMeasure = null;
		String strMeasureSource = null;
		
		List vIdMeasures = null;
		Double doValue = null;
		
		CenMamInfoInstMeasurement pInfo = null;
		
		vIdMeasures = this.infoIdMeasures.getIdAllMeasures();
		CenmamMeasures pCenmamMeasures = new CenmamMeasures(); 
		
		iNumMeasures = vIdMeasures.size();
		
		for(i=0; i<iNumMeasures;i++){
			lidMeasure = (Long) vIdMeasures.get(i);
			// When booPai is false, a measure is read only if its id differs from getIdPotPai()
			// and getIdTecMin().
			if(booPai || 
				 !booPai && lidMeasure != this.infoIdMeasures.getIdPotPai() &&
				 !booPai && lidMeasure != this.infoIdMeasures.getIdTecMin()){
				
			  // Reads one measure definition per id to learn its source, so this costs one extra
			  // query per measure.
			  pCenmamMeasures = CenmamMeasures.read(this.object.getConnection(), lidMeasure);
			  strMeasureSource = pCenmamMeasures.getSourceValue();
			
			  if(strMeasureSource.equals(CenMamShared.getSourceConstant())){
				  doValue = readConstValue(lidMeasure, 
						  										 new Date(dateBegin.getTime().getTime()), 
						  										 new Date(dateEnd.getTime().getTime()));
				  
				  // A constant is stored even when readConstValue returns null, so
				  // loadMeasurementValue then reports it as existing with a null value.
				  pInfo = new CenMamInfoInstMeasurement();
				  pInfo.setCorrectedValue(doValue);
				  pInfo.setNumSamples(1);
			  }else{
				  pInfo = readInstantValue(lidMeasure, 
						                       new Date(dateBegin.getTime().getTime()), 
                                   new Date(dateEnd.getTime().getTime()));
			  }
			  if(pInfo != null)
				  hsMeasures.put(lidMeasure,pInfo);
			}
		}
		
		return hsMeasures;
	}
	
	/**
	 * Takes the latest constant dated at or before the window end, because lbStrictLess is false,
	 * and returns the value of the first row at exactly that date. Example: with constants at
	 * 08:00 and 12:00 and a window ending at 10:00, the 08:00 value is returned even if it falls
	 * before the window start.
	 */
	private Double readConstValue(long loIdMeasure, Date dtDateIni, Date dtDateFin)
		throws SQLException, CenBusinessRuleException
	{		
		List vecValues = null;
		Date ldDates = null;
		CenmamMeasurementsConst pMeaConst = null;
		Double ldReturn = null;
		
		Calendar cal = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		boolean lbStrictLess = false;

		ldDates = readMaxDates(loIdMeasure,dtDateFin,lbStrictLess);
					
		if(ldDates != null){
			cal.setTime(new java.util.Date(dtDateIni.getTime()));
			cal2.setTime(new java.util.Date(ldDates.getTime()));
		
			vecValues = readConstValueDDBB(loIdMeasure,ldDates);
						
			if (!vecValues.isEmpty()){
				pMeaConst = (CenmamMeasurementsConst) vecValues.get(0);
				ldReturn = new Double(pMeaConst.getValue());
			}
		}
		
		return ldReturn;
	}

	
	/**
	 * Counts and sums the corrected values of rows with FLAG_LIMIT = 0 whose acquisition time lies
	 * inside the window, both ends included. With zero rows it returns null instead of a zero sum,
	 * so the table gets no entry. Callers can divide the value by numSamples to get an average.
	 */
	private CenMamInfoInstMeasurement readInstantValue(long loIdMeasure,
            																	 Date ldtDateIni,
            																	 Date ldtDateFin)
		throws SQLException
	{
		double doValue = 0;
		long loNumVal = 0;
		
		CenMamInfoInstMeasurement pInfo = null;
		
		String strCond = null;
		
		strCond =  "ID_MEASURE = "+loIdMeasure+
		           " AND FLAG_LIMIT = 0 "+
		           "AND DATE_ACQ_TS <= TO_DATE('"+
                SQLLanguageHelper.simpleDateToFullString(ldtDateFin)+
                "', 'YYYY-MM-DD HH24:MI:SS') "+
                "AND DATE_ACQ_TS >= TO_DATE('"+ 
                SQLLanguageHelper.simpleDateToFullString(ldtDateIni)+
               "', 'YYYY-MM-DD HH24:MI:SS')";
		
		loNumVal = CenmamInstMeasurementHist.countByCriteria(this.object.getConnection(),
				                                                 strCond) ;
		
		doValue = CenmamInstMeasurementHist.sumCorrectedValue(this.object.getConnection(),
				                                                  strCond);
		
		if(loNumVal > 0){
			pInfo = new CenMamInfoInstMeasurement();
		
			pInfo.setCorrectedValue(new Double(doValue));
			pInfo.setNumSamples(loNumVal);
		}	
		
		return pInfo;
	}
	
	/**
	 * Matches the measurement date exactly, so the date must come from readMaxDates to find a row.
	 */
	private List readConstValueDDBB(long loIdMeasure,Date adtDate)
		throws SQLException
	{
		List vecValues = null;
		vecValues = CenmamMeasurementsConst.search
		          (this.object.getConnection(),
		          "id_measure = "+loIdMeasure +
		          " and measurement_date_ts = to_date('"+
		          SQLLanguageHelper.simpleDateToFullString(adtDate)+
		          "', 'yyyy-mm-dd hh24:mi:ss')",
		          "");
		return vecValues;
	}

	/**
	 * lbStrictLess chooses between < and <= against adtDate; null means no constant exists up to
	 * that date.
	 */
	private Date readMaxDates(long loIdMeasure,
                            Date adtDate,
                            boolean lbStrictLess)
		throws SQLException
	{
		Date ldDates = null;
		
		String lsStrict = null;
		
		if(lbStrictLess)
			lsStrict = "<";
		else
			lsStrict = "<=";	
		
		ldDates = (Date) CenmamMeasurementsConst.maxByCriteria
		          (this.object.getConnection(),
		           "id_measure = "+loIdMeasure +
		           " and measurement_date_ts "+lsStrict+" to_date('"+
		           SQLLanguageHelper.simpleDateToFullString(adtDate)+
		           "', 'yyyy-mm-dd hh24:mi:ss')",
		           "measurement_date_ts");

		return ldDates;
	}
	
	private static CenMamInfoInstMeasurement loadInfoObject(long lidMeasure, Hashtable hashData)
	{
		CenMamInfoInstMeasurement pInfo = null;
  
		// Keys must be Long to match, which the entries put by loadAllMeasuresValues are.
		Long  longKey = new Long(lidMeasure);
		
		pInfo  = (CenMamInfoInstMeasurement) hashData.get(longKey);

		return pInfo;
	} 
	
	/**
	 * A missing or zero maximum leaves ldValMax at 0, and the result is then null. Example: max
	 * 200 and value 150 give (1 - 50/200) * 100 = 75. With max -200 and value -150, the absolute
	 * value in the divisor gives (1 + 50/200) * 100 = 125.
	 */
	protected Double calculatePercent(Hashtable hashData, double doValue)
		throws CenBusinessRuleException, SQLException
	{
		List vExistRegister = new Vector (1);
		Double ldValueMax = null;
		Double ldPercent = null;
		
		double ldValMax = 0;
		
		ldValueMax = loadMeasurementValue
		             (this.getInfoIdMeasure().getIdLimValMax(),
		              hashData,
		              vExistRegister);
	    
	 	if(ldValueMax != null )
	 		ldValMax = ldValueMax.doubleValue();
	 	
	 	if(Double.compare(ldValMax, 0.0) != 0)
	 		ldPercent = new Double(( 1 - ((ldValMax - doValue )/ Math.abs(ldValMax))) * 100);
	 		
		return ldPercent; 
	}
	

	/**
	 * Loads the four limit measures from the table into a CenMamInfoAlarms, with null for any
	 * absent limit, and lets CenMamAlarmsCalcHelper.obtainRangeAlarm pick the range for doValue.
	 */
	protected Long calculateRange(Hashtable hashData, Double doValue)
		throws CenBusinessRuleException, SQLException
	{
		Long loRange = null;
						
		List vExistRegister = new Vector (1);
  
		CenMamInfoAlarms cenMamInfoAlarms = new CenMamInfoAlarms();
		
		cenMamInfoAlarms.setLimitMax
		  (loadMeasurementValue(this.getInfoIdMeasure().getIdLimValMax(),
		    																     hashData,
		    																     vExistRegister));
		cenMamInfoAlarms.setLimit0
		  (loadMeasurementValue (this.getInfoIdMeasure().getIdLimValRange0(),
		    																    hashData,
		    																    vExistRegister));
		cenMamInfoAlarms.setLimit1
		  (loadMeasurementValue(this.getInfoIdMeasure().getIdLimValRange1(),
		    																	hashData,
		    																	vExistRegister));
		cenMamInfoAlarms.setLimit2(loadMeasurementValue(this.getInfoIdMeasure().getIdLim(),
			      																		hashData,
			      																		vExistRegister));
		cenMamInfoAlarms.setValue(doValue);
	
		loRange = CenMamAlarmsCalcHelper.obtainRangeAlarm(cenMamInfoAlarms);
				
		return loRange;
	}
	
	/**
	 * Changes only the in-memory alarm record; nothing here writes it to the database.
	 */
	protected void setLastDateAlarm(Timestamp tsDate){
		
		pAlarm.setLastDateAlarmTs(tsDate);
	}
	
	protected Timestamp getLastDateAlarm(){
		
		return pAlarm.getLastDateAlarmTs();
	}
}
