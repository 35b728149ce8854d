/*
 * Computes a moving-average alarm over stepped time instants. For each step between two calendars
 * it reads the measurement, and where a check on power and minimum values flags the hour, it finds
 * the cycle position, averages the value with the preceding stored registers and inserts a new
 * alarm-value row. calculateAlarm drives the loop, and calculateNewValue chains
 * obtainOrderAndRegister, calculateAcumulatedValue, insertAlarmValues and verifyAlarmThrowed in
 * that order. Previous registers come from loadLastRegisters, which may walk back over several
 * earlier cycles. SQL and corrupted-register errors from the loop are rethrown as business-rule
 * exceptions.
 */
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
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Alarm variant whose stored rows carry a cycle, an order inside the cycle, a sample count and an
 * accumulated value that is the mean of the last getNumPeriods() measurements.
 */
public class CenMamAlarm30Giorni
    extends CenMamAlarmGeneral
{

public CenMamAlarm30Giorni( CenmamAlarms pAlarm,
                            CenMamInfoAlarmIdMeasures infoIdMeasures,
                            CenMamBatchSessionObject object )
   throws CenBusinessRuleException,
          SQLException
{
    super( pAlarm,
           infoIdMeasures,
           object );
}

public String toString()
{
    return( ObjectAnalyzer.toString( this,
                                     false,
                                     true ) );
}

/**
 * Both ends are inclusive: the loop runs while calIni2 is not after calFin, stepping by the
 * configured periodicity unit and number. calIni is cloned so the caller's calendar is not moved.
 */
public void calculateAlarm( Calendar calIni,
                            Calendar calFin )
    throws CenBusinessRuleException
{
    Double			    ldMeasureValue = null;
    Long					lidMeasure = null;
    Double 				  ldPower = null;
    Double 				  ldMinimun = null;
    Hashtable hsData = new Hashtable(100);
    int           isPAI = 0;
    
    try
    {
        Calendar    calIni2 = ( Calendar )calIni.clone();
        // calAux holds the previous step; starting it equal to calIni2 lets the first step pass
        // the DST check.
        Calendar    calAux  = ( Calendar )calIni2.clone();
        int					PERIODICITY_UNIT = calculatePeriodicityUnit();
        int         PERIODICITY = calculatePeriodicityNumber();

        // Values for the whole range are read once into hsData, which is then passed to every
        // loadMeasurementValue call and to verifyAlarmThrowed.
        hsData = loadAllMeasuresValues( calIni2,
                                        calFin,
                                        PERIODICITY,
                                        PERIODICITY_UNIT );
        // Only the first configured measure id is used as the alarm's measured value.
        lidMeasure = ( Long )getInfoIdMeasure().getIdMeasures().get(0);
        List vExistValue = new Vector(1);
        // Existing alarm values for the range are deleted before the loop, ahead of any insert.
        deleteAlarmValues( calIni2, calFin );

        while ( calIni2.after( calFin ) == false )    
        {
					/* Nueva condicion para el caso en que nos hayamos pasado al horario de invierno,
					   lo que significa que ahora el desplazamiento es inferior al que habia en el horario de verano
					   comparado con la hora anterior
					*/
					if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET))
					{
						// vExistValue is shared by all three lookups; index 0 is read right after
						// this call to decide whether the step has a measurement.
						ldMeasureValue = loadMeasurementValue( lidMeasure.longValue(), 
																									 calIni2,
																									 hsData,
																									 vExistValue,
																									 1
																									 );
						Boolean boExistValue = ( Boolean )vExistValue.get( 0 );
						if ( boExistValue.booleanValue() ) 
						{
								// Power and minimum are fetched only when the measurement exists,
								// and the existence flag from these two lookups is not checked.
								ldPower = loadMeasurementValue( getInfoIdMeasure().getIdPotPai().longValue(), 
																												calIni2,
																												hsData,
																												vExistValue,
																												2
																												);
								ldMinimun = loadMeasurementValue( getInfoIdMeasure().getIdTecMin().longValue(), 
																													calIni2,
																													hsData,
																													vExistValue,
																													0
																													);
								// A zero isPAI makes calculateNewValue store nothing for this
								// step.
								isPAI = CenMamAlarmsHelper.hourPAI( ldPower, ldMinimun, ldMeasureValue );
								calculateNewValue( isPAI, ldMeasureValue, calIni2, hsData );
						}
					}
					// The current instant is saved before advancing so the next DST comparison
					// sees this step's offset; a drop in offset, as when clocks go back, skips the
					// repeated hour.
					calAux = ( Calendar )calIni2.clone();
					calIni2.add( PERIODICITY_UNIT, PERIODICITY );
        }		
    }
    catch ( GcgcCorruptedRegisterException ex )
    {
        // The message text comes from the session's resource bundle under the same key that is
        // passed on; both error paths use code -100.
        String KEY = "CorruptedRegister";
        String MESSAGE = getObject().getResourceBundle().getString( KEY );
        throw Exception_helper.convertToCenBusinessRuleException( ex, -100, KEY, MESSAGE );
    }
    catch ( SQLException ex )
    {
        String KEY = "ErrorWhileExecutingSQL";
        String MESSAGE = getObject().getResourceBundle().getString( KEY );
        throw Exception_helper.convertToCenBusinessRuleException( ex, -100, KEY, MESSAGE );
    }
}

/**
 * Builds and inserts the next row from the previous one: no previous row starts cycle 1, order 0
 * with a previous row opens the next cycle, otherwise the row continues the previous cycle with
 * one more sample and the previous throwed state.
 */
protected CenmamAlarmValues insertAlarmValues( Calendar calIni2, 
                                               long llcycleOrder, 
                                               Double ldMeasureValue, 
                                               Double ldAcumulatedValue,
                                               CenmamAlarmValues pLastRegister )
    throws SQLException,
           CenBusinessRuleException
{
	CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

	// Informa los campos comunes a todos los registros.
	fillCommonFields( calIni2,
                    llcycleOrder,
                    pCenmamAlarmValues );
    
    if ( pLastRegister == null )
    {
        // No hay registro anterior: primer ciclo.
        pCenmamAlarmValues.setCycle( 1L );
        pCenmamAlarmValues.setSamples( 1L );
        // Each new cycle resets the throwed field to the out-of-range state from CenMamShared.
        pCenmamAlarmValues.setThrowed( new Long ( CenMamShared.getAlarmRangeOut() ) );
        if ( ldAcumulatedValue == null )
        {
            pCenmamAlarmValues.setNullValueAcumulated();
        }
        else
        {
            pCenmamAlarmValues.setValueAcumulated( ldAcumulatedValue );
        }
    }
    else
    {
        if ( llcycleOrder == 0 )
        {
            // Cambio de ciclo.
            pCenmamAlarmValues.setCycle( pLastRegister.getCycle() + 1 );
            pCenmamAlarmValues.setSamples( 1L );
            pCenmamAlarmValues.setThrowed( new Long ( CenMamShared.getAlarmRangeOut() ) );
            if ( ldAcumulatedValue == null )
            {
                pCenmamAlarmValues.setNullValueAcumulated();
            }
            else
            {
                pCenmamAlarmValues.setValueAcumulated( ldAcumulatedValue );
            }
        }
        else
        {
            pCenmamAlarmValues.setCycle( pLastRegister.getCycle() );
            pCenmamAlarmValues.setSamples( pLastRegister.getSamples() + 1 );
            pCenmamAlarmValues.setThrowed( pLastRegister.getThrowed() );
            // Inside a cycle a missing accumulated value keeps the previous row's accumulated
            // value, or its null; e.g. previous 5.0 and none computed now gives 5.0.
            if ( ldAcumulatedValue == null )
            {
                if ( pLastRegister.isNullValueAcumulated() )
                {
                    pCenmamAlarmValues.setNullValueAcumulated();
                }
                else
                {
                    pCenmamAlarmValues.setValueAcumulated( pLastRegister.getValueAcumulated() );
                }
            }
            else
            {
                pCenmamAlarmValues.setValueAcumulated( ldAcumulatedValue );
            }
        }
    }
    
    if ( ldMeasureValue == null )
    {
    	pCenmamAlarmValues.setNullValue();
    }
    else
    {
    	pCenmamAlarmValues.setValue( ldMeasureValue );
    }

	// The row is written on the session connection and returned so the caller can check it for
	// throwing.
	pCenmamAlarmValues.insert( getObject().getConnection() );
    return( pCenmamAlarmValues );

}

/**
 * Returns the mean of the non-null values among the current measurement and the getNumPeriods()-1
 * registers before it, or null when there is no previous register, too few were found, or all
 * values are null. E.g. with 3 periods, previous values 4.0 and null and a current 8.0: two
 * non-null values, sum 12, result 6.0.
 */
protected Double calculateAcumulatedValue( CenmamAlarmValues pAlarmValue,
                                           Double ldMeasureValue,
                                           long llcycleOrder )
    throws SQLException,
           CenBusinessRuleException
{
    double ldValue = 0.0d;
    Double ldReturn = null;
    long llcycle = 0;
    Long ll_num_periods = null;
    long ll_num_register = 0;
    int numNotFaltas = 0;
    double sumValues = 0;
    
    ll_num_periods = getNumPeriods();
    
    if ( ll_num_periods == null ) 
    {
        // A missing period count is a configuration error, raised with the same text as key and
        // message.
        throw new CenBusinessRuleException( -100, "ErrorNumPeriods", "ErrorNumPeriods" );
    }
    ll_num_register = ll_num_periods - 1;

    if ( pAlarmValue != null ) 
    {
        llcycle = pAlarmValue.getCycle();

        // Order 0 means the new row opens a cycle, so the search starts from that next cycle and
        // loadLastRegisters reaches back into the earlier ones.
        if ( llcycleOrder == 0 ) 
        {   
            // Comienza un nuevo ciclo.
            llcycle += 1;
        }
        List vAlarmValues = new Vector(100);
        vAlarmValues = loadLastRegisters( llcycle, 
                                          llcycleOrder, 
                                          ll_num_register );
        // Fewer registers than needed, including the empty list returned when history runs out,
        // give null rather than a mean over a short window.
        if ( vAlarmValues.size() >= ll_num_register )
        {
            numNotFaltas = numOfRegistersNotFalta( vAlarmValues );
            sumValues = calculateSumValues( vAlarmValues );
            // A null measurement is left out of both count and sum, like the null registers.
            if ( ldMeasureValue != null ) 
            {
                numNotFaltas++;
                sumValues += ldMeasureValue;
            }
            if ( numNotFaltas == 0 ) 
            {
                ldReturn = null;
            } 
            else 
            {
                ldValue = sumValues / numNotFaltas;
                ldReturn = new Double( ldValue );
            }
        }
        else
        {
            ldReturn = null;
        }
    } 
    else 
    {
        ldReturn = null;
    }
    
    return( ldReturn );
}

/**
 * Fetches the numRegisters rows preceding position (llcycle, llcycleOrder) by building one
 * condition string and running a single search; an empty list comes back when earlier cycles
 * cannot supply enough rows.
 */
protected List loadLastRegisters( long llcycle,
                                  long llcycleOrder,
                                  long numRegisters )
    throws SQLException
{

    List vAlarmValues = new Vector(100);
    long llSearchOrder = 0;
    long llSearchCycle = 0;
    Double	doMaxCycleOrder = null;
    long llMaxCycleOrder = 0;
    String strCondition = null;
    boolean lbExistEnough = true;
    long linumRegistersFault = 0;
    
    llSearchCycle = llcycle;
    
    // The current cycle holds only llcycleOrder rows before this point, so the shortfall must come
    // from earlier cycles, walked back one at a time.
    if ( numRegisters > llcycleOrder )
    {
        linumRegistersFault = numRegisters - llcycleOrder;
        llSearchOrder = llcycleOrder;
        llSearchCycle = llcycle - 1;
        while ( linumRegistersFault > 0 && lbExistEnough )
        {
            if ( llSearchCycle > 0 )
            {
                strCondition = "ID_ALARM = " + getAlarm().getIdAlarm() + " AND CYCLE = " + llSearchCycle;
                // The highest cycle_order of a cycle is taken as the number of rows that cycle can
                // contribute.
                doMaxCycleOrder = ( Double )CenmamAlarmValues.maxByCriteria( getObject().getConnection(), 
                                                                             strCondition, 
                                                                             "cycle_order" );
                // A cycle with no rows ends the search with too little history.
                if ( doMaxCycleOrder == null )
                {
                    lbExistEnough = false;
                }
                else
                {
                    // The maximum comes back as a Double; values outside the long range fall back
                    // to 0 before the cast.
                    if ( doMaxCycleOrder.doubleValue() >= Long.MIN_VALUE &&
                         doMaxCycleOrder.doubleValue() <= Long.MAX_VALUE )
                    {
                        llMaxCycleOrder = ( long )doMaxCycleOrder.doubleValue();
                    }
                    else
                    {
                        llMaxCycleOrder = 0;
                    } 
                    // E.g. 5 needed at order 2 of cycle 4: shortfall 3; if cycle 3's max order is
                    // 10, rows of cycle 3 with order above 7 plus all rows of later cycles are
                    // selected. Had the max been 2, the shortfall would drop to 1 and cycle 2
                    // would be checked next.
                    if ( llMaxCycleOrder >= linumRegistersFault )
                    {
                        llSearchOrder = llMaxCycleOrder - linumRegistersFault;
                        strCondition = "ID_ALARM = " + getAlarm().getIdAlarm() +
                               " and ((cycle = " + llSearchCycle + " and cycle_order > " + llSearchOrder + ")" +
                               " or (cycle > " + llSearchCycle + "))";
                        linumRegistersFault = 0;
                    }
                    else
                    {
                        llSearchCycle--;
                        linumRegistersFault -= llMaxCycleOrder;
                    }
                }
            }
            else
            { // No previous cycle left
                lbExistEnough = false;
            }
        } //while
    } 
    else
    {
        // Enough rows lie in the current cycle: e.g. order 10 with 4 needed selects orders above 6
        // in that cycle.
        llSearchOrder = llcycleOrder - numRegisters;
        llSearchCycle = llcycle;
        strCondition = "ID_ALARM = " + getAlarm().getIdAlarm() + 
                       " and cycle = " + llSearchCycle +
                       " and cycle_order > " + llSearchOrder;

    }
    
    // Without a full window no query runs and the empty list is returned.
    if ( lbExistEnough ) 
    {
        vAlarmValues = CenmamAlarmValues.search( getObject().getConnection(),
	                                               strCondition,
	                                               "" );
    }
    return( vAlarmValues );    
}

/**
 * Counts rows whose value is not null; null rows are the missing samples the average skips.
 */
protected static int numOfRegistersNotFalta( List vAlarmValues )
{
    CenmamAlarmValues pAlarmValues = null;
    int registersNotFalta = 0;
    Iterator iAlarmValues = null;

    iAlarmValues = vAlarmValues.iterator();
    while ( iAlarmValues.hasNext() )
    {
        pAlarmValues = ( CenmamAlarmValues )iAlarmValues.next();
        if ( pAlarmValues.isNullValue() == false )
        {
            registersNotFalta ++;
        }
    } //while
    return( registersNotFalta );
}

/**
 * Sums non-null values only, matching the count from numOfRegistersNotFalta; an empty list gives
 * 0.
 */
protected static double calculateSumValues( List vAlarmValues )
{
    CenmamAlarmValues pAlarmValues = null;
    double sum = 0;
    Iterator iAlarmValues = null;

    iAlarmValues = vAlarmValues.iterator();
    while ( iAlarmValues.hasNext() )
    {
        pAlarmValues = ( CenmamAlarmValues )iAlarmValues.next();
        if ( pAlarmValues.isNullValue() == false )
        {
            sum += pAlarmValues.getValue();
        }
    } //while
    return( sum );
}

/**
 * Returns the cycle order of the register preceding calIni2, or 0 when none exists or
 * newCycleForNewYear reports a new yearly cycle. The preceding register, possibly null, is
 * appended to vLastRegister as a second result.
 */
protected long obtainOrderAndRegister( List vLastRegister,
                                       Calendar calIni2 )
    throws SQLException,
           CenBusinessRuleException
{
    long llcycleOrder = 0;
    CenmamAlarmValues pLastRegister = null;
    boolean      lbNewCycleYear   = false;
    Calendar     calReg   = Calendar.getInstance();

    pLastRegister = previousCycleOrderRegister( calIni2 );
    if ( pLastRegister != null )
    {
        // Register exists for the criteria
        llcycleOrder = pLastRegister.getCycleOrder();
        // The register's timestamp is copied into a Calendar so newCycleForNewYear can compare it
        // with calIni2.
        calReg.setTime( new Date( pLastRegister.getDateAlarmTs().getTime() ) );
        lbNewCycleYear   = newCycleForNewYear( calIni2, calReg );
        if ( lbNewCycleYear )
        { // Register exists for the criteria but corresponds to a previous year   
            llcycleOrder = 0;
        }
    }
    else
    { // Not previous register
        llcycleOrder = 0;
    }
    // The register is passed out even when the order is reset to 0, so insertAlarmValues can
    // number the new cycle from it.
    vLastRegister.add( pLastRegister );
    return( llcycleOrder );    
}

/**
 * The average is computed before the insert, so the new row is not read back among the previous
 * registers and its value is added explicitly; verifyAlarmThrowed then gets the inserted row.
 */
protected void calculateNewValue( int isPAI,
                                  Double ldMeasureValue,
                                  Calendar calIni2,
                                  Hashtable hsData )
    throws SQLException,
           CenBusinessRuleException,
           GcgcCorruptedRegisterException
{
    long                 llcycleOrder  = 0;
    Double               ldAcumulatedValue   = null;
    CenmamAlarmValues    pLastRegister = null;
    CenmamAlarmValues    pNewRegister  = null;
    List vLastRegister = new Vector(1);

    if ( isPAI != 0 ) 
    {
        llcycleOrder = obtainOrderAndRegister( vLastRegister, 
                                               calIni2 );
        pLastRegister = ( CenmamAlarmValues )vLastRegister.get( 0 );
        ldAcumulatedValue = calculateAcumulatedValue( pLastRegister,
                                                      ldMeasureValue,
                                                      llcycleOrder );
        pNewRegister = insertAlarmValues( calIni2, 
                                          llcycleOrder, 
                                          ldMeasureValue, 
                                          ldAcumulatedValue,
                                          pLastRegister );
        verifyAlarmThrowed( pNewRegister,
                            calIni2,
                            hsData );
    }
}
}
