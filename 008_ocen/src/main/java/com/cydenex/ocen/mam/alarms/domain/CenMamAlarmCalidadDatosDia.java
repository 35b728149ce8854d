package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaAcqHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Daily data-quality alarm. Each processed step inserts one alarm-values row. Within a cycle, that
 * row counts the steps whose CV is in the valid list. After each row is written, the alarms that
 * depend on this one are recomputed.
 */
public class CenMamAlarmCalidadDatosDia extends CenMamAlarmGeneral
{
  //------------------------------------------------------------------------------------------------------------------
  // Constructors
  //------------------------------------------------------------------------------------------------------------------
  /**
   *  Constructor.
   *
   *  @param alarm Alarm.
   *  @param infoIdMeasures Info about ids measures.
   *  @param object Object with session and dba information.
   *  @throws CenBusinessRuleException
   *  @throws SQLException
   */
  public CenMamAlarmCalidadDatosDia (CenmamAlarms                  alarm,
                                     CenMamInfoAlarmIdMeasures     infoIdMeasures,
                                     CenMamBatchSessionObject      object)
  throws CenBusinessRuleException,
         SQLException
  {
    super (alarm, infoIdMeasures, object);
  } // CenMamAlarmCalidadDatosDia

//--------------------------------------------------------------------------------------------------------------------
// Overwritten Methods
//--------------------------------------------------------------------------------------------------------------------
  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return ObjectAnalyzer.toString (this, false, true);
  } // toString

//--------------------------------------------------------------------------------------------------------------------
// Main Methods
//--------------------------------------------------------------------------------------------------------------------
  /**
   *  Calculate dailly value alarm.
   *
   *  @param  calIni InitDate
   *  @param  calFin finDate
   *  @throws CenBusinessRuleException
   */
  public void calculateAlarm (Calendar  calIni,
                              Calendar  calFin)
  throws CenBusinessRuleException
  {
    // Walks from calIni to calFin inclusive, in steps of the alarm's periodicity. Only the first
    // measure id is used, so the alarm must have at least one. SQL and corrupted-register errors
    // are rethrown as CenBusinessRuleException.
    Long lidMeasure = null;
    
    long       llMeasureCV = 0;
    
    Double     ldMeasureValue = null;
    Hashtable  hsData = new Hashtable(100);

    Double ldPower = null;
    Double ldMinimun = null;

    Calendar calIni2 = null;

    Calendar calAux = null;
    
    // Once set, booCalcPai is never reset during the run. It only becomes true when the alarm has
    // a power measure, so it marks that case from the first existing value on.
    boolean booCalcPai = false;

    // 0: hora no PAI, 1: hora PAI
    int isPAI = 0;
    
    try
    {
      // Carga el intervalo y la periodicidad para el dia y la guarda en variables locales
      int nPeriodicityUnit = calculatePeriodicityUnit ();
      int nPeriodicity     = calculatePeriodicityNumber ();
      
      // The loop works on a copy, so the caller's calIni is not moved.
      calIni2 = (Calendar)calIni.clone();
      // El valor inicial de las variables son para pasar a la primera iteracion en calculo 
      // de la alarma por primera  vez sin valores existentes.
      calAux =  (Calendar) calIni2.clone ();
      
      // Carga todos los valores asociados a la alarma de las medidas en un hashtable  
      hsData = loadAllMeasuresValues (calIni2, calFin, nPeriodicity,  nPeriodicityUnit);
      
      // Carga el identificador de medida
      lidMeasure = (Long)getInfoIdMeasure ().getIdMeasures ().get (0);
      
      // Listas para mandar a calcular los valores y saber si existen
      List<Boolean> vExistValue = new Vector<>(1);
      
       // Borra todos los registros de la alarma, periodo y identificador de la medida
      deleteAlarmValues (calIni2, calFin);
      
      // A step is processed only if its DST offset is not lower than the previous step's. A step
      // where the offset drops (clocks set back) is skipped, so the repeated local hour gets a
      // single row. calAux starts equal to calIni2, so the first step always runs. Rows in the
      // range were deleted just above because each step only inserts and never updates.
      while (!calIni2.after (calFin))
      {
        //Solo si el ultimo valor en submes del intervalo SUBMES(calIni2) es el ultimo de submes valido.
        if (calIni2.get (Calendar.DST_OFFSET) >= calAux.get (Calendar.DST_OFFSET)) 
        {
          // Carga el ciclado correspondiente a la hora calInif2
          llMeasureCV = loadMeasurementCV (lidMeasure, calIni2, hsData, vExistValue);
          
          // Carga el valor de la medida a la hora calIni2
          ldMeasureValue = loadMeasurementValue (lidMeasure.longValue (), calIni2, hsData, vExistValue, 1);
          // The loaders above fill vExistValue, and its first element says whether a value exists
          // at calIni2. Steps without a value write no row and trigger no dependant recalculation.
          Boolean boExistValue = vExistValue.get(0);

          // Depuracion: Inicio
          Log.getInstance().trace("Alarma: " + getInfoIdMeasure ().getIdAlarm() + " booCalcPai: " + booCalcPai + " ldPower: " + ldPower + " Exist:" + boExistValue);
          // Depuracion: Fin        

          if (boExistValue)
          {
            // Si tenemos la medida potencia en pai se resstea al valor inicial, sino segun el vale a no
            if (getInfoIdMeasure ().getIdPotPai () != null )
            {
              // Carga el valor de la medida a la hora calIni2
              ldPower = loadMeasurementValue (getInfoIdMeasure ().getIdPotPai ().longValue (), calIni2, hsData, vExistValue, 2);
              booCalcPai = true;
            } // if (getInfoIdMeasure ().getIdPotPai () != null )

            // With no tech-min measure, ldMinimun stays null and is passed as null to hourPAI.
            if (getInfoIdMeasure ().getIdTecMin () != null )
            {
              // Carga el valor de la medida a la hora calIni2
              ldMinimun = loadMeasurementValue (getInfoIdMeasure ().getIdTecMin ().longValue (), calIni2, hsData, vExistValue, 0);
            } // if (getInfoIdMeasure ().getIdTecMin () != null )

            // There are three cases. If the power measure has a value, hourPAI decides from power,
            // minimum and measure value. If the power measure exists but has no value, isPAI is 0
            // (not PAI). If there is no power measure, isPAI is 1, so every step counts as PAI.
            if (booCalcPai && ldPower != null)
            {
              // Calcula si la hora es pai o no
              isPAI = CenMamAlarmsHelper.hourPAI (ldPower, ldMinimun, ldMeasureValue);
              // Calcula el valor de la alarma
              calculateNewValue (isPAI, llMeasureCV, calIni2, hsData);
            }
            else if (booCalcPai && ldPower == null)
            {
              isPAI = 0;
            
              // Calcula el valor de la alarma
              calculateNewValue (isPAI, llMeasureCV, calIni2, hsData);
            } // else
            else if (!booCalcPai)
            {
              isPAI = 1;

              // Calcula el valor de la alarma
              calculateNewValue (isPAI, llMeasureCV, calIni2, hsData);
            } // else if 
          } // boExistValue 
        } // if (calIni2.get (Calendar.DST_OFFSET) >= calAux.get (Calendar.DST_OFFSET)) 
        
        //Guarda el ultimo valor del submes del intervalo
        calAux = (Calendar) calIni2.clone ();
        
        // El incremento se hace de una forma u otro dependiendo del valor de CHECK para la alarma.
        calIni2.add (nPeriodicityUnit, nPeriodicity);
      } // while (!calIni2.after(calF))       
    }
    catch (GcgcCorruptedRegisterException ex)
    {
      throw CenMamTreatExceptions.getBusinessRuleException (ex, getObject ().getResourceBundle ());
    }
    catch (SQLException ex)
    {
      throw CenMamTreatExceptions.getBusinessRuleException (ex, getObject ().getResourceBundle ());
    }
  } // calculateAlarm
  
  //--------------------------------------------------------------------------------------------------------------------
  // Private Methods
  //--------------------------------------------------------------------------------------------------------------------
  /**
   * Inserta o actulaiza el registro de la alarma para la hora correspondiente a calIni2
   * 
   * @param  calIni2 Calendar
   * @param  llcycleOrder order
   * @param  isInList true o false
   * @param  ldAcumulatedValue double
   * @param  pLastRegister CenmamAlarmValues
   * 
   * @return CenmamAlarmValues
   * @throws SQLException, CenBusinessRuleException
   */
  protected CenmamAlarmValues insertAlarmValues (Calendar           calIni2,
                                                 long               llcycleOrder,
                                                 boolean            isInList,
                                                 Double             ldAcumulatedValue,
                                                 CenmamAlarmValues  pLastRegister)
  throws SQLException,
         CenBusinessRuleException
  {
    // Objeto para insertar en valores alarma 
    CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues ();
    
    // Rellena campos comunes
    fillCommonFields (calIni2, llcycleOrder, pCenmamAlarmValues);
    
      // Aqui viene donde se calcula si se actualiza o no el valor del valor alarma segun el valor anterior en el ultimo registro
      if (pLastRegister == null)
      {
        // A null previous row arrives here only with order 0, because obtainOrderAndRegister
        // returns 0 whenever it finds none. Any other order would leave cycle, samples and throwed
        // as fillCommonFields set them.
        if (llcycleOrder == 0)
        {
          pCenmamAlarmValues.setCycle(1); // ciclo nuevo
          pCenmamAlarmValues.setSamples(1); // Se incrementa el numero de muestras
          pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
        } // if (llcycleOrder == 0)
        // else valor por defecto es el definido por default 
      } // if (pLastRegister == null)
      else
      {
        // Con order 0 empieza un ciclo nuevo
        if (llcycleOrder == 0)
        {
          //hay un nuevo ciclo, incrementamos el valor del numero de ciclo
          pCenmamAlarmValues.setCycle(pLastRegister.getCycle()+1); // ciclo
          pCenmamAlarmValues.setSamples(1); //muestras y acumulado a 1
          pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
        } // if (llcycleOrder == 0)
        else
        {
          // Se mantiene el valido del anterior
          pCenmamAlarmValues.setCycle(pLastRegister.getCycle()); // ciclo
          // Same cycle. Example: a previous row with cycle 3 and 5 samples gives cycle 3 and 6
          // samples, with the throwed state copied. With order 0 it would give cycle 4 and 1
          // sample, with throwed reset to range-out.
          pCenmamAlarmValues.setSamples(pLastRegister.getSamples()+1); // Se incrementa el numero de muestras
          pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
        } // else
      } // else if (pLastRegister != null
      
      // Si el ciclado esta en la lista se actualiza el valor con valor 1 si no con valor 0
      if (isInList)
      {
        // The value is 1 for a step whose CV is in the valid list and 0 otherwise, which includes
        // every non-PAI step.
        pCenmamAlarmValues.setValue (1);
      } // if (isInList )
      else
      {
        pCenmamAlarmValues.setValue (0);
      } // else if (isInList ())

      pCenmamAlarmValues.setValueAcumulated (ldAcumulatedValue);
      
      try
      {
        // Inserta el registro
        pCenmamAlarmValues.insert (getObject ().getConnection ());
      }
      catch (SQLException e)
      {
        // Prints the alarm id and timestamp of the failing row before rethrowing, so the hour that
        // could not be inserted can be located.
        System.err.println(pCenmamAlarmValues.getIdAlarm() + " " +  pCenmamAlarmValues.getDateAlarmTs().toString());
        throw e; 
      }
    
    // Retrono para poder utilizarlo en calculos posteriores
    return pCenmamAlarmValues;
  } // insertAlarmValues

  /**
 * Calcular el valor acumulado para los calculos posteriores
 * 
 * @param  pAlarmValue CenmamAlarmValues
 * @param  isInList true o false
 * @param  llcycleOrder long
 * 
 * @return Double
 * @throws CenBusinessRuleException
 */
protected static Double calculateAcumulatedValue (CenmamAlarmValues pAlarmValue,
                                                  boolean           isInList,
                                                  long              llcycleOrder) 
throws CenBusinessRuleException
  {
    // Acumulado a guardar
    double ldValue = 0;
    
    // Se actualiza o no el valor del valor alarma segun el valor anterior en el ultimo registro
    if (isInList)
    {
      // Running count of in-list steps in the current cycle. Order 0 restarts it at 1 or 0;
      // otherwise it adds 1 or carries the previous value over. Example: previous 4 and in list
      // gives 5. pAlarmValue is read only when the order is non-zero, which in this class implies
      // a previous row exists.
      if (llcycleOrder == 0)
      {
        ldValue = 1;
      } // if (llcycleOrder == 0)
      else
      {
        ldValue = pAlarmValue.getValueAcumulated () + 1;
      } // else
    } // if (isInList)
    else
    {
      if (llcycleOrder == 0)
      {
        ldValue = 0;
      } // if (llcycleOrder == 0)
      else
      {
        ldValue = pAlarmValue.getValueAcumulated ();
      } // else
    } // else if (isInList)
    
    return new Double (ldValue);
  } // calculateAcumulatedValue

  
  /**
   * Calcula las alarmas dependientes de una alarma de calidad 75
   * 
   * @param  cal Calendar
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcgcCorruptedRegisterException 
   */
  protected void calculateCalidadDatosDep (Calendar cal)
  throws SQLException,
         CenBusinessRuleException,
         GcgcCorruptedRegisterException
  {
    // Alarmas dependientes de la alarma de calidad 75
    List<CenmamAlarmsDependences> lAlarmsDependences = new Vector<>(100);
    Iterator<CenmamAlarmsDependences> iAlarmsDependences = null;
    
    // Pojo de alarmas dependientes
    CenmamAlarmsDependences pAlarmsDependences = null;
	
    CenmamAlarms pAlarmDep = null;
    
    // Dice si la alarma dependientes esta activa o no
    boolean bDepAlarmActive = false;

    // Identificador de la alarma
    String sIdAlarmType = null;

    // Alarma general
    CenMamAlarmCalidadDatosDia75 alarmCalidadDatosDia75 = null;

    CenMamAlarmCalidadDatosAno alarmCalidadDatosAno = null;

    // calActual is taken once at entry and caps every yearly end date at the current time.
    Calendar calEnd = Calendar.getInstance ();

    Calendar calActual = Calendar.getInstance ();
 
    Timestamp tsEnd = null;
    
    // Info alarma id meas
    CenMamInfoAlarmIdMeasures oInfoIdMea = new CenMamInfoAlarmIdMeasures ();
    
  	//Cargo el array de las alarmas dependientes de la alarma de calidad 75
    String strCondition = "ID_ALARM_DEP = " + getAlarm().getIdAlarm();
    
    // Selects the alarms that name this alarm as the one they depend on.
    lAlarmsDependences = CenmamAlarmsDependences.search (getObject ().getConnection (), strCondition, "");
    
    // Recorro el vector
    iAlarmsDependences = lAlarmsDependences.iterator (); 
    while (iAlarmsDependences.hasNext ()) 
    {
      pAlarmsDependences = iAlarmsDependences.next ();
      
      pAlarmDep = CenmamAlarms.read (getObject ().getConnection (), pAlarmsDependences.getIdAlarm ());
      
      sIdAlarmType = String.valueOf (pAlarmDep.getIdAlarmType ()); 
      
      bDepAlarmActive = pAlarmDep.getActive ();

      // Active daily-75 dependants are recomputed for the single instant cal, and their record is
      // updated right away.
      if (sIdAlarmType.equals (CenMamShared.getAlarmCalidadDatosDia75 ()) && bDepAlarmActive)
      {
        // Informacion de la alarma
        oInfoIdMea.setIdAlarm(new Long (pAlarmDep.getIdAlarm()));
        // Carga los id de de la medidad y tecnologia 
        oInfoIdMea.loadIdMeasures(getObject().getConnection());
    		
        // oInfoIdMea is shared across the loop. It is reset and reloaded before each dependant,
        // and each dependant is fully computed and updated before the next reload.
        alarmCalidadDatosDia75 = new CenMamAlarmCalidadDatosDia75 (pAlarmDep,oInfoIdMea,getObject ());
        
        alarmCalidadDatosDia75.calculateAlarm (cal,cal);
        
        //Actualizo el registro de la alarma con los nuevos datos calculados
        alarmCalidadDatosDia75.updateAlarmRecord ();
      } // if (sIdAlarmType.equals (CenMamShared.getAlarmCalidadDatosDia75 ()))
      else if (sIdAlarmType.equals (CenMamShared.getAlarmCalidadDatosAno()) && bDepAlarmActive && cal.get(Calendar.HOUR_OF_DAY) == 0)
      {
        // Yearly dependants run only on steps at hour 0. On the first day of the year the range is
        // just cal. Otherwise it runs from cal to one day after the end date computed for that
        // alarm, capped at now.
        if (cal.get(Calendar.DAY_OF_YEAR) == 1)
        {
          calEnd.setTimeInMillis(cal.getTimeInMillis());
        } // if (cal.get(Calendar.DAY_OF_YEAR) == 1)
        else
        {
          // Calculo la fecha final hasta la que se tratara la alarma 
          tsEnd = CenMamMeasureFormulaAcqHelper.calculateEndDateByAlarmType(pAlarmDep.getIdAlarm(), new Timestamp(cal.getTimeInMillis()), getObject ().getConnection ());

          calEnd.setTimeInMillis(tsEnd.getTime());
          calEnd.add(Calendar.DAY_OF_YEAR, 1);
        } // else
        
        if (calEnd.after(calActual))
        {
          calEnd.setTimeInMillis(calActual.getTimeInMillis());
        } // if (calEnd.after(calActual))
        
        // Info alarma id meas
        oInfoIdMea.setIdAlarm(new Long (pAlarmDep.getIdAlarm()));
        // Carga los id de de la medidad y tecnologia 
        oInfoIdMea.loadIdMeasures(getObject().getConnection());

        alarmCalidadDatosAno = new CenMamAlarmCalidadDatosAno (pAlarmDep,oInfoIdMea,getObject ());
        
        alarmCalidadDatosAno.calculateAlarm (cal,calEnd);
        
        //Actualizo el registro de la alarma con los nuevos datos calculados
        alarmCalidadDatosAno.updateAlarmRecord ();
      } // if (bDepAlarmActive)
    } // while (iAlarmsDependences.hasNext ())
    
  } // calculateCalidadDatosDep
  
  
  /**
 * Obtiene el order y registro para los calculos de calidad de 4"
 * 
 * @param  vLastRegister List
 * @param  calIni2
 * 
 * @return long
 * @throws CenBusinessRuleException 
 * @throws SQLException 
 */
protected long obtainOrderAndRegister (List             vLastRegister,
                                         Calendar         calIni2)
  throws SQLException,
         CenBusinessRuleException
{
    // Returns the cycle order of the row before calIni2 and appends that row, possibly null, to
    // vLastRegister. Callers pass an empty list and read index 0.
    long llcycleOrder = 0;
    // Objeto para insertar en valores alarma CenmamAlarmValues via hibernate
    // Utilizado para calular el siguiente registro
    CenmamAlarmValues pLastRegister = null;

    // Calcula el order que se ha de utilizar para la siguiente tanda de valors
      // Buscamos el ultimo registro anterior a la hora inicial
    pLastRegister = previousCycleOrderRegister (calIni2);
    
    if (pLastRegister != null)
    {
      // Tenemos resultado en la busqueda del order
      llcycleOrder = pLastRegister.getCycleOrder();
          
      // Si la primera hora a calcular es 1:00 el order se pierde.
      if (calIni2.get (Calendar.HOUR_OF_DAY) == 1)
      {
        // Any step at 01:00 gets order 0, so a new daily cycle starts there. With no previous row
        // the order is also 0.
        llcycleOrder = 0;
      }  // if (calIni2.get (Calendar.HOUR_OF_DAY) == 1)
    } // if (pLastRegister != null)
    else
    {
      llcycleOrder = 0;
    } // else if (pLastRegister != null)
    vLastRegister.add (pLastRegister);
    
    return llcycleOrder;
  } // obtainOrderAndRegister 
  
  
  /**
   * Calcula el valor de los registros
   * 
   * @param  isPAI int
   * @param  llMeasureCV long
   * @param  calIni2 Calendar
   * @param  hsData Hashtable
   * 
   * @throws SQLException, CenBusinessRuleException
   */
  protected void calculateNewValue (int         isPAI,
                                    long        llMeasureCV,
                                    Calendar    calIni2,
                                    Hashtable   hsData)
  throws SQLException,
         CenBusinessRuleException,
         GcgcCorruptedRegisterException
           
  {
    // Proximo Order a guardar
    long llcycleOrder = 0;

    // Acumulado a guardar
    Double ldAcumulatedValue = null;

    CenmamAlarmValues pLastRegister = null;

    CenmamAlarmValues pNewRegister = null;
    
    boolean isInList = false;

    // Objeto para insertar en valores alarma CenmamAlarmValues via hibernate
    // Utilizado para calular el siguiente registro
    List vLastRegister = new Vector (1);
    
    // PAI steps test the CV against the valid list and update the count. Non-PAI steps still
    // insert a row: its value is 0, the count is carried over (0 on a new cycle), and
    // insertAlarmValues still adds a sample.
    if (isPAI != 0)
    {
        // Calcula el order que se ha de utilizat para la siguiente tanda de valors
        llcycleOrder = obtainOrderAndRegister (vLastRegister, calIni2);
        pLastRegister = (CenmamAlarmValues) vLastRegister.get (0);     
        
        // Depuracion: Inicio
        Date ldtDate = null;
        ldtDate = new Date (calIni2.getTimeInMillis ());
        Log.getInstance().trace("Alarma: " + getInfoIdMeasure ().getIdAlarm() + " isPai: " + isPAI + " CV: " + llMeasureCV);
        Log.getInstance().trace("Hora: " + SQLLanguageHelper.simpleDateToFullString(ldtDate));   
        Log.getInstance().trace("Lista: " + ((Vector) getCVList ().get (1)).toString ());
        // Depuracion: Fin

        // Mira si el valor del ciado del timestamp de alarmas coincide con el ciclado valido
        isInList = isInCVList (llMeasureCV, 1);

        // prepara los valores a guardar en cada registro
        ldAcumulatedValue = calculateAcumulatedValue (pLastRegister, isInList, llcycleOrder);
    
        // Inserta el registro 
        pNewRegister = insertAlarmValues (calIni2, llcycleOrder, isInList, ldAcumulatedValue, pLastRegister);
        
    } // if (isPAI != 0)
    else
    {
        // Calcula el order que se ha de utilizat para la siguiente tanda de valors
      llcycleOrder = obtainOrderAndRegister (vLastRegister, calIni2);
      
      pLastRegister = (CenmamAlarmValues) vLastRegister.get (0);     
      
      // Si el order es 0 reseteamos valores a 0, etc 
      if (llcycleOrder == 0)
      {
          ldAcumulatedValue = new Double (0);
      } // if (llcycleOrder == 0)
      else
      {
          // A non-zero order implies pLastRegister is non-null here.
          ldAcumulatedValue = new Double (pLastRegister.getValueAcumulated ());
      } // else if (llcycleOrder == 0)
      
      // Inserta el registro
      pNewRegister = insertAlarmValues (calIni2, llcycleOrder, isInList, ldAcumulatedValue ,pLastRegister);
    } // else if (isPAI != 0)

    // Dependants are computed only after this step's row is inserted and checked. This happens
    // once per processed step.
    verifyAlarmThrowed (pNewRegister, calIni2, hsData);

    // Calcula las alarmas dependientes
    calculateCalidadDatosDep (calIni2);

  } // calculateNewValue
} // Class
