package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 *	Objects of this class represent annual alarms for human health protection.
 *	<br><b>1.</b> To generate information of the alarm.
 *	<br><b>2.</b> To save generated information of measurements saved in base dates | insert.
 */

public	class		CenMamAlarmProtSaludHumAnual		extends CenMamAlarmGeneral		{

/**
 *	Builder of objects of this class.
 *	@param pA The data base object of the alarm.
 *	@param infoIdMeasures The information of the measurements comprised in the alarm
 *	@param	object	Generic object of batch.
 */
public	CenMamAlarmProtSaludHumAnual(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, 
				CenMamBatchSessionObject object)

	throws	CenBusinessRuleException, SQLException		{

/* Turn to the builder of the super class.*/
	super(pA, infoIdMeasures, object);

	}

/**
 *	Obtains information about the object to be shown in the trace.
 *
 *   @return	String 	information about the state of the object.
 */

public	String		toString()		{

	return  ObjectAnalyzer.toString(this, false, true);

	}


/**
 *	Generates information of the alarm.
 *
 *	@param	calIni		 Initial calendar.
 *	@param	calFin		 Final calendar.
 *
 *	@exception	CenBusinessRuleException	Unexpected exception was sent by an object.
 */

public	void		calculateAlarm(Calendar calIni, Calendar calFin)
		throws CenBusinessRuleException		{

/* Declared of variables. */
	Double		ldMeasureValue		= null;
	Long		lidMeasure			= null;
	Hashtable	hsData				= new Hashtable(100);

	try		{
        int				PERIODICITY_UNIT 			= calculatePeriodicityUnit();
        int				PERIODICITY 				= calculatePeriodicityNumber();
		// Works on a clone so the loop never advances the caller's calIni.
		Calendar		calIni2 					= (Calendar)calIni.clone();
		// Holds the previous step's time. It starts equal to calIni2, so the first step always
		// passes the DST check.
		Calendar		calAux						= (Calendar)calIni2.clone();

/*		Load data (measurements and complementary) of date base. */
		hsData					= loadAllMeasuresValues(calIni2,calFin,PERIODICITY,PERIODICITY_UNIT);

/*		Load measurement. */
		lidMeasure				= (Long)getInfoIdMeasure().getIdMeasures().get(0);
	
/*		Holder for the existence flag of each value. */	
		List vExistValue		= new Vector(1);

/* Delete alarm values */
		deleteAlarmValues(calIni2, calFin);
	
		// calFin is inclusive: a step equal to calFin is still processed.
		while( calIni2.after(calFin)  == false)	{
/* Skip the repeated hour when daylight saving time ends. */
			if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET))
				{	
					ldMeasureValue		= loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, 											vExistValue, 1);
					Boolean		boExistValue	= (Boolean)vExistValue.get(0);		
	
					// Every hour with a stored measurement produces one row. No PAI filter applies
					// here.
					if( boExistValue == true )		{
/*		                  Calcule and insert into BBDD the new alarm. */
						calculateNewValue (ldMeasureValue, calIni2, hsData);
	
					}
				}
			// Updated even for skipped steps, so only the single step where the DST offset drops
			// is lost.
			calAux = (Calendar)calIni2.clone(); 	
			calIni2.add(PERIODICITY_UNIT,PERIODICITY);
		}
	}

/* Exception was sent  */
	catch (GcgcCorruptedRegisterException ex)		{
		// Both handlers convert the checked error to CenBusinessRuleException with code -100. KEY
		// is also the resource bundle key of the message.
		final	String	KEY = "CorruptedRegister";
		final	String	MESSAGE = getObject().getResourceBundle().getString(KEY);

		throw	Exception_helper.convertToCenBusinessRuleException(ex,-100,KEY,MESSAGE);
	
	}
	catch (SQLException ex)		{
		final	String	KEY = "ErrorWhileExecutingSQL";
		final	String	MESSAGE = getObject().getResourceBundle().getString(KEY);

/*	 	Send the message */
		throw	Exception_helper.convertToCenBusinessRuleException(ex,-100,KEY,MESSAGE);
		}
	}   
/**
 * Insert a new register in alarmsValues table
 * @param calIni2 Current calendar
 * @param llcycleOrder Cycle order
 * @param ldMeasureValue Value of the measurement in that moment
 * @param ldAcumulatedValue Acumulated value for measurement
 * @param pLastRegister The last register inserted
 * @return CenmamAlarmValues the state object
 * @throws SQLException Database Exception
 * @throws CenBusinessRuleException Cen Exception
 */
	protected		CenmamAlarmValues 	insertAlarmValues ( Calendar calIni2, long llcycleOrder,Double ldMeasureValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException, CenBusinessRuleException	{
		CenmamAlarmValues	pCenmamAlarmValues = new CenmamAlarmValues();

		fillCommonFields ( calIni2, llcycleOrder, pCenmamAlarmValues);

		// First register of the alarm: cycle 1. Samples is 1 only if an accumulated value exists,
		// otherwise 0.
		if (pLastRegister==null)  {
				pCenmamAlarmValues.setCycle(1);	
				
				if (ldAcumulatedValue==null)	{
					pCenmamAlarmValues.setSamples(0);
					pCenmamAlarmValues.setNullValueAcumulated();
					}
				else	{
					pCenmamAlarmValues.setSamples(1);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
					}	
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));	
				}
					else	{
						// Cycle order 0 means a new cycle: the cycle number increments, samples
						// restart and the thrown state is reset.
						if (llcycleOrder == 0)	{
							pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);

							if (ldAcumulatedValue==null)	{
								pCenmamAlarmValues.setSamples(0);
								}
							else	{
								pCenmamAlarmValues.setSamples(1);
								pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
								}			
							pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			
						}
						else {
								pCenmamAlarmValues.setCycle(pLastRegister.getCycle()); 
								
								// A null accumulated value is not counted as a sample. The
								// previous average and sample count are carried over.
								if (ldAcumulatedValue==null)	{
									pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
									if (pLastRegister.isNullValueAcumulated() == true)  {
										pCenmamAlarmValues.setNullValueAcumulated();
										}
									else   {
										pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
										}
									}
								else	{
									// Samples counts the values folded into the average. It must
									// match the divisor in calculateAcumulatedValue.
									pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1);									pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
									}
								// Within a cycle the thrown state carries over from the previous
								// register.
								pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
							}	
					}

		if (ldMeasureValue==null)	{
			pCenmamAlarmValues.setNullValue();
			}
		else
			pCenmamAlarmValues.setValue(ldMeasureValue);
		pCenmamAlarmValues.insert(getObject().getConnection());
		return pCenmamAlarmValues;
		}

	/**
 * Calculate the acumulated value with the hour
 * @param pAlarmValue CenmamAlarmValues actual for this alarm
 * @param ldMeasureValue Value of measurement of this moment
 * @param llcycleOrder Cycle order
 * @return Value returned
 */
	protected		static	Double 	calculateAcumulatedValue	(CenmamAlarmValues pAlarmValue,Double ldMeasureValue, 													 long llcycleOrder)	{

/* Variables declared */
		Double 			ldReturn 		= null;

		// A null measurement falls to the else branch and yields null, so the inserted row keeps
		// the previous average.
		if (pAlarmValue!=null && ldMeasureValue!= null && pAlarmValue.isNullValueAcumulated() == false)    {
			// A new cycle restarts the average from this value.
			if (llcycleOrder==0)		{
				ldReturn	=  ldMeasureValue;
				}
			else	{
				final 			double VALUE_ACUMULATED			=pAlarmValue.getValueAcumulated();
				final 			long 	SAMPLES			= pAlarmValue.getSamples();

				// Incremental mean. With average 20.0 over 4 samples and a new value of 25.0:
				// (20*4+25)/5 = 21.0.
				ldReturn		= new Double((VALUE_ACUMULATED*SAMPLES + ldMeasureValue.doubleValue())						/(SAMPLES+1));
				}
			}
		else	{
			ldReturn		=  ldMeasureValue;
			}
		return ldReturn;
		}

/**
 * Recover and controls last register and values
 * @param vLastRegister Parameter in witch return lastRegister
 * @param calIni2 Actual calendar
 * @return Order of value for MR
 * @throws SQLException Database Exception
 * @throws CenBusinessRuleException When is a Cen exception
 */
protected long 	obtainOrderAndRegister 	( List vLastRegister,Calendar calIni2 )  throws SQLException, CenBusinessRuleException	{

/* Variables declared */
		long llcycleOrder			= 0;
		CenmamAlarmValues pLastRegister			= null;
		pLastRegister								= previousCycleOrderRegister(calIni2);
		if (pLastRegister!=null)     {
				// The previous cycle order is kept unchanged. 0 signals a new cycle. The yearly
				// cycle restarts only at exactly 01:00 on day 1 of the year, so 00:00 of that day
				// still belongs to the previous cycle.
				llcycleOrder 		= pLastRegister.getCycleOrder();
/*				the cycle restarts at the first hour of the year */
				if (calIni2.get(Calendar.HOUR_OF_DAY) == 1 &&							calIni2.get(Calendar.DAY_OF_YEAR) == 1)   {							llcycleOrder = 0;                   	
				}
                else	{
                	// When a cycle continues, a previous register without an average is replaced
                	// by the last one that has one, so the running mean keeps its basis.
                	if (pLastRegister.isNullValueAcumulated() == true)	{
                		pLastRegister = previousCycleOrderRegisterValid (pLastRegister);
                		}                	
	                }
			}
		else	{
			// With no previous register a new cycle starts.
			llcycleOrder				= 0;
			}

		
/*		Return the last register through the list. */	
		vLastRegister	.add (pLastRegister);
		// The register added to the list may be null. The caller reads it at index 0.
		return llcycleOrder;
	}

/**
 *	Calcute new value to the alarm and insert into BBDD.
 *
 * 	@param ldMeasureValue		Measurement value of alarm.
 *   @param calIni2		Initialcalendar.
 *	@param hsData      	Hashtable to get important data quickly.
 *   @exception CenBusinessRuleException 		Unexpected exception was sent by an object.
 *	@exception SQLException	BDD exception.
 *	@exception GcgcCorruptedRegisterException	Corrupted Data.
 */

protected	void		calculateNewValue( Double ldMeasureValue, Calendar calIni2,   Hashtable hsData)
		throws	SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException		{
/*		                Variables declared */
		long						llcycleOrder			= 0;
		Double						ldAcumulatedValue		= null;
		CenmamAlarmValues			pLastRegister			= null;
		CenmamAlarmValues			pNewRegister			= null;

		List	vLastRegister	= new Vector(1);

		llcycleOrder		= obtainOrderAndRegister(vLastRegister, calIni2);
		pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);
		ldAcumulatedValue = calculateAcumulatedValue(pLastRegister, ldMeasureValue, llcycleOrder);
		pNewRegister = 	insertAlarmValues	(calIni2, llcycleOrder, ldMeasureValue, ldAcumulatedValue, 											pLastRegister);
  		verifyAlarmThrowed(pNewRegister,calIni2,hsData);
}
}
