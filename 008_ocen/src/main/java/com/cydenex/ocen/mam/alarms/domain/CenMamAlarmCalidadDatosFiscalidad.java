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
import java.util.List;
import java.util.Vector;

/**
 * Fiscal data-quality alarm. For each step it gathers the hourly readings of all the alarm's
 * measures and counts the good and bad ones. It stores running sums and the percentage of bad
 * samples for the current cycle, which restarts when the year changes.
 */
public class CenMamAlarmCalidadDatosFiscalidad extends CenMamAlarmGeneral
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
public CenMamAlarmCalidadDatosFiscalidad (CenmamAlarms                  alarm,
                                          CenMamInfoAlarmIdMeasures     infoIdMeasures,
                                          CenMamBatchSessionObject      object)
throws CenBusinessRuleException,
       SQLException
{
  super (alarm, infoIdMeasures, object);
} // CenMamAlarmCalidadDatosFiscalidad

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
//Main Methods
//--------------------------------------------------------------------------------------------------------------------
/**
 * Calculate value of alarm between dates.
 * 
 * @param  calIni Initial date.
 * @param  calFin Final date.
 * @throws CenBusinessRuleException
 */
public void calculateAlarm (Calendar  calIni,
                            Calendar  calFin)
throws CenBusinessRuleException
{
  // Identificado de la medidad
  Long   lidMeasure = null;
  
  // Numero de medidas 
  int    iNumMeasures = 0;
  
  // CV de las medidas
  long   llMeasureCV = 0;
  
  // Valor de las medidas
  Double ldMeasureValue = null;

  Hashtable  hsData = new Hashtable(100);
  
  List      vidMeasures = new Vector(100); // Identificadores de las medidas 
  Vector    vllMeasuresCV = new Vector(100); // Valor de ciclado de las medidas 
  Vector    vldMeasuresValues = new Vector(100); // Valor de las medida

  Calendar  calHour = null;
  Calendar  calAux = null;
  
  try
  {
    // Carga el intervalo y la periodicidad para el dia y la guarda en variables locales
    int PERIODICITY_UNIT = calculatePeriodicityUnit ();
    int PERIODICITY      = calculatePeriodicityNumber ();

    // Reset las horas de la fecha inicial
    Calendar calIni2 = (Calendar)calIni.clone();
    // Start at 00:00 of calIni's day, on a copy. Seconds and milliseconds are cleared too.
    calIni2.set (Calendar.HOUR_OF_DAY, 0);
    calIni2.set (Calendar.MINUTE, 0);
    calIni2.set (Calendar.SECOND, 0);
    calIni2.set (Calendar.MILLISECOND, 0);
    
    calAux =  (Calendar) calIni2.clone ();

    // Carga todos los valores asociados a la alarma de las medidas en un hashtable
    hsData = loadAllMeasuresValues (calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);

    vidMeasures = getInfoIdMeasure ().getIdMeasures ();
    iNumMeasures = vidMeasures.size ();
    
    // Listas para mandar a calcular los valores y saber si existen
    List vExistValue = new Vector(1);

    // Borra todos los registros de la alarma, periodo y identificador de la medida
    deleteAlarmValues (calIni2, calFin);

    // Same DST rule as the daily alarm: a step whose DST offset is lower than the previous step's
    // is skipped. calAux starts equal to calIni2, so the first step always runs. Rows in the range
    // were deleted just above because each step only inserts.
    while (!calIni2.after (calFin))
    {
      //Solo si el ultimo valor en submes del intervalo SUBMES(calIni2) es el ultimo de submes valido.
      if (calIni2.get (Calendar.DST_OFFSET) >= calAux.get (Calendar.DST_OFFSET)) 
      {
        // calHour starts one periodicity unit before the step and moves forward one hour, 24
        // times. With a daily unit and a step at 00:00 of day D, readings run from 01:00 of day
        // D-1 to 00:00 of day D.
        calHour = (Calendar) calIni2.clone ();
        calHour.add (PERIODICITY_UNIT, -1);
                
        for (int nHour = 0; nHour < 24; nHour++)
        {
          calHour.add (Calendar.HOUR_OF_DAY, 1);
          
          for (int i = 0; i < iNumMeasures; i++)
          {
            lidMeasure = ((Long)vidMeasures.get (i));
            
            // Carga el ciclado correspondiente a la hora calHour
            llMeasureCV = loadMeasurementCV (lidMeasure, calHour, hsData, vExistValue);
            
            // Carga el valor de la medida a la hora hora
            ldMeasureValue = loadMeasurementValue (lidMeasure.longValue (), calHour, hsData, vExistValue, 1);
            Boolean boExistValue = (Boolean) vExistValue.get(0);

            // Readings with no value are not collected, so they count as neither good nor bad. The
            // two vectors stay index-aligned: element i of each belongs to the same reading.
            if (boExistValue)
            {
              vllMeasuresCV.add (new Long (llMeasureCV));
              vldMeasuresValues.add (ldMeasureValue);
            } // if (boExistValue)
          } // for (int i = 0; i < iNumMeasures; i++)
        } // for (int nHour = 0; nHour < 24; nHour++)
        
        calculateNewValue (vllMeasuresCV, vldMeasuresValues, calIni2, hsData);
        
        // Cleared so that each step counts only its own readings.
        vllMeasuresCV.clear ();
        vldMeasuresValues.clear ();
      } // if (calIni2.get (Calendar.DST_OFFSET) >= calAux.get (Calendar.DST_OFFSET)) 

      //Guarda el ultimo valor del submes del intervalo
      calAux = (Calendar) calIni2.clone ();

      // El incremento se hace de una forma u otro dependiendo del valor de CHECK para la alarma.
      calIni2.add (PERIODICITY_UNIT, PERIODICITY);
      
    } // while (!calIni2.after(calF))        
  }
  catch (GcgcCorruptedRegisterException ex)
  {
    String KEY = "CorruptedRegister";
    String MESSAGE = getObject ().getResourceBundle ().getString (KEY);
    throw Exception_helper.convertToCenBusinessRuleException (ex,
                                                       -100,// errorIndex
                                                       KEY,
                                                       MESSAGE);
  }
  catch (SQLException ex)
  {
    String KEY = "ErrorWhileExecutingSQL";
    String MESSAGE = getObject ().getResourceBundle ().getString (KEY);
    throw Exception_helper.convertToCenBusinessRuleException (ex,
                                                       -100,// errorIndex
                                                       KEY,
                                                       MESSAGE);
  }
} // calculateAlarm

//--------------------------------------------------------------------------------------------------------------------
// Private Methods
//--------------------------------------------------------------------------------------------------------------------
/**
 * Inserta o actualiza el registro de la alarma para la hora correspondiente a calIni2
 * 
 * @param  calIni2 Calendar
 * @param  llcycleOrder long
 * @param  ldAlarmValue double
 * @param  llAlarmSamples long
 * @param  ldAcumulatedValue Double
 * @param  pLastRegister CenmamAlarmValues
 *  
 * @return Objeto a insertar
 * @throws SQLException, CenBusinessRuleException
 */
protected CenmamAlarmValues insertAlarmValues (Calendar          calIni2,
                                               long              llcycleOrder,
                                               double            ldAlarmValue,
                                               long              llAlarmSamples,
                                               Double          ldAcumulatedValue,
                                               CenmamAlarmValues pLastRegister)
throws SQLException,
       CenBusinessRuleException
{
  // Objeto para insertar en valores alarma 
  CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues ();
  
  // Rellena campos comunes
  fillCommonFields (calIni2, llcycleOrder, pCenmamAlarmValues);
  
  // A null previous row gives cycle 1. Order 0 gives the previous cycle plus 1 and resets throwed
  // to range-out. Otherwise the cycle and throwed state are carried over. Value and samples arrive
  // already summed for the cycle.
  if (pLastRegister == null)
  {
    // Ciclo nuevo
    pCenmamAlarmValues.setCycle(1); 
    
    // Por defecto es rango fuera de rango
    pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
  } // if (pLastRegister == null)
  else
  {
    // El ciclo es 0 siempre y si hemos cambiado de año
    if (llcycleOrder == 0)
    {
      //hay un nuevo ciclo, incrementamos el valor del numero de ciclo
      pCenmamAlarmValues.setCycle (pLastRegister.getCycle()+1); // ciclo

      // Por defecto es rango fuera de rango
      pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
    } // if (llcycleOrder == 0)
    else
    {
      pCenmamAlarmValues.setCycle (pLastRegister.getCycle()); // ciclo
      
      // Se respeta el anterior
      pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
    } // else if (llcycleOrder == 0)
  } // else if (pLastRegister == null)

  pCenmamAlarmValues.setValue (ldAlarmValue); 
  
  // Numero de muestras del vector
  pCenmamAlarmValues.setSamples (llAlarmSamples);

  // En caso de que el valor sea null se pone el flag de acumulado a null para que el proximo ciclo cogiera el anterior y no el ultimo
  if (ldAcumulatedValue == null)
  {
    // calculateAcumulatedValue never returns null, so rows written through calculateNewValue never
    // take this branch.
    pCenmamAlarmValues.setNullValueAcumulated ();
  } // if (ldAcumulatedValue == null)
  else
  {
    pCenmamAlarmValues.setValueAcumulated (ldAcumulatedValue);
  } // else if (ldAcumulatedValue == null)
  
  // Inserta el registro
  pCenmamAlarmValues.insert (getObject ().getConnection ());

  // Retrono para poder utilizarlo en calculos posteriores
  return pCenmamAlarmValues;
} // insertAlarmValues

/**
 * Calculo el valor del acumulado
 * 
 * @param  ldAlarmValue double
 * @param  llAlarmSamples long
 * 
 * @return Double
 * @throws CenBusinessRuleException, SQLException
 */
protected static Double calculateAcumulatedValue (double  ldAlarmValue,
                                                    long    llAlarmSamples) 
throws CenBusinessRuleException,
       SQLException
{
  // Returno
  Double ldReturn = null;

  // Percentage of bad samples in the cycle, computed as value / samples * 100. For example, 5 bad
  // of 62 gives about 8.06. NaN, zero bad or zero samples give 0, which also avoids dividing by
  // zero.
  if (Double.isNaN(ldAlarmValue))
  {
    ldReturn = new Double (0);
  } // if 
  else if (Double.compare (ldAlarmValue, 0) == 0 || llAlarmSamples == 0)
  {
    ldReturn = new Double (0);
  } // else if
  else
  {
    ldReturn = new Double(ldAlarmValue / llAlarmSamples * 100);
  } // else
  
  return ldReturn;
} //calculateAcumulatedValue

/**
 * Calcula el valor del sumatorio
 * 
 * @param  pLastRegister CenmamAlarmValues
 * @param  llRegistersBad long
 * @param  llcycleOrder long
 * 
 * @return double
 * @throws CenBusinessRuleException, SQLException
 */
protected static double calculateFieldValue (CenmamAlarmValues  pLastRegister,
                                              long                llRegistersBad, 
                                              long                llcycleOrder) 
throws CenBusinessRuleException,
       SQLException
{
  // Acumulado a guardar
  double ldValue = 0;

  // Order 0 restarts the sum with this step's bad count; otherwise the count is added to the
  // previous row's value. Example: previous 3 plus 2 this step gives 5. pLastRegister is read only
  // when the order is non-zero.
  if (llcycleOrder == 0)
  {
    ldValue = llRegistersBad;   
  } // if (llcycleOrder == 0)
  else
  {
    ldValue = pLastRegister.getValue () + llRegistersBad;   
  } // else
  
  return ldValue;
} //calculateFieldValue

/**
 * Calcula el valor del sumatorio
 * 
 * @param  pLastRegister CenmamAlarmValues
 * @param  llRegisters long
 * @param  llcycleOrder long
 * 
 * @return long
 * @throws CenBusinessRuleException, SQLException
 */
protected static long calculateFieldSamples (CenmamAlarmValues  pLastRegister,
                                             long                llRegisters, 
                                             long                llcycleOrder) 
throws CenBusinessRuleException,
       SQLException
{
  // Acumulado a guardar
  long llValue = 0;
  
  // Same rule for samples, counting good plus bad. Example: previous 40 plus 22 this step gives
  // 62.
  if (llcycleOrder == 0)
  {
    llValue = llRegisters;   
  } // if (llcycleOrder == 0)
  else
  {
    llValue = pLastRegister.getSamples () + llRegisters;   
  } // else
  
  return llValue;
} //calculateFieldSamples

  
  /**
   * Calcula el valor de los registros
   * @param vllMeasuresCV List con los cv 
   * @param vldMeasuresValues List con los valores 
   * @param  calIni2 Calendar
   * @param  hsData Hashtable
   * 
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected void calculateNewValue (List vllMeasuresCV, List vldMeasuresValues,Calendar calIni2,Hashtable hsData) 
          throws SQLException,
          CenBusinessRuleException,
          GcgcCorruptedRegisterException
           
  {
    // Proximo Order a guardar
    long llcycleOrder = 0;

    // Acumulado a guardar
    Double ldAcumulatedValue = null;

    // Valor 
    double ldAlarmValue = 0;

    // Numero de samples 
    long llAlarmSamples = 0;

    // Numero de malas muestras 
    long llRegistersBad = 0;
    
    // Numero de buenas muestras 
    long llRegistersGood = 0;

    // Registro anteriorm
    CenmamAlarmValues pLastRegister = null;

    // Nuevo registro
    CenmamAlarmValues pNewRegister = null;

    // Buenas y malas
    List vllCounts = null;
    
    // Objeto para insertar en valores alarma CenmamAlarmValues via hibernate
    // Utilizado para calular el siguiente registro
    List vLastRegister = new Vector (1);

    // obtainOrderAndRegister appends exactly one element, so index 0 is the previous row, which
    // may be null.
    llcycleOrder = obtainOrderAndRegister (vLastRegister, calIni2);
      
    pLastRegister = (CenmamAlarmValues) vLastRegister.get (0);     

    // Calcula el valor de los registros
    vllCounts = loadNumRegister (vllMeasuresCV, vldMeasuresValues, 1, 2);
    
    // Numero de buenas
    llRegistersGood = ((Long) vllCounts.get (0)).longValue();

    // Numero de malas
    llRegistersBad = ((Long) vllCounts.get (1)).longValue();

    // actualiza el valor a guardar en cada registro
    ldAlarmValue = calculateFieldValue (pLastRegister, llRegistersBad, llcycleOrder);

    // Numero de muestras
    llAlarmSamples = calculateFieldSamples (pLastRegister, llRegistersGood + llRegistersBad, llcycleOrder);

    // Acumulado a guardar
    ldAcumulatedValue = calculateAcumulatedValue (ldAlarmValue, llAlarmSamples);

    // Inserta el registro
    pNewRegister = insertAlarmValues (calIni2, llcycleOrder, ldAlarmValue, llAlarmSamples,  ldAcumulatedValue ,pLastRegister);

    verifyAlarmThrowed (pNewRegister, calIni2, hsData);
  } // calculateNewValue

  
  
  /**
 * Obtiene el order y registro para los calculos de calidad de fiscalidad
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
    // Returns the previous row's order. It returns 0 when there is no previous row, or when
    // newCycleForNewYear reports a new cycle for calIni2 against that row's date.
    long llcycleOrder = 0;
    // Calendario auxiliar
    Calendar calReg = Calendar.getInstance ();
    // Nuevo ciclo
    boolean lbNewCycle = false;
    
    // Objeto para insertar en valores alarma CenmamAlarmValues via hibernate
    // Utilizado para calcular el siguiente registro
    CenmamAlarmValues pLastRegister = null;
  
    // Calcula el order que se ha de utilizar para la siguiente tanda de valors
      // Buscamos el ultimo registro anterior a la hora inicial
    pLastRegister = previousCycleOrderRegister (calIni2);
    
    if (pLastRegister != null)
    {
      // Tenemos resultado en la busqueda del order
      llcycleOrder = pLastRegister.getCycleOrder();
          
      // Calcula en calReg la fecha del registro encontrado
      calReg.setTime (new Date(pLastRegister.getDateAlarmTs().getTime()));
          
   // Si el dia anterior no es del mismo año no existe el order segun este caso empezamos desde 0
          lbNewCycle = newCycleForNewYear(calIni2, calReg);
          
          // Si es el primer registro de un nuevo año ponemos su llcycleOrder a 0
          if (lbNewCycle) 
          {
            llcycleOrder = 0;
          } // if (lbNewCycle)
          else if (pLastRegister.isNullValueAcumulated ()) 
          {
            // If the latest row has a null accumulated value, the sums continue from the row
            // returned by previousCycleOrderRegisterValid, while the order still comes from the
            // latest row. In the new-year case the row is kept as it is, since with order 0 only
            // its cycle number is read.
            pLastRegister = previousCycleOrderRegisterValid (pLastRegister);
          } // else if (pLastRegister.isNullValueAcumulated ())
    } // if (pLastRegister != null)
    else
    {
      llcycleOrder = 0;
    } // else if (pLastRegister != null)
    vLastRegister.add (pLastRegister);
    
    return llcycleOrder;
  } // obtainOrderAndRegister 


  
  /**
   * Cargar el numero de muestras buenas y malas
   * @param vllMeasuresCV List con los cv 
   * @param vldMeasuresValues List con los valores 
   * @param  iNumVectorGood Nunmero del vector cvgood
   * @param iNumVectorBad Nunmero del vector cvbad
   * 
   * @return List
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected final List loadNumRegister (List vllMeasuresCV, List vldMeasuresValues, int iNumVectorGood, int iNumVectorBad)
                throws SQLException,
                CenBusinessRuleException
  {
    // Buenas muestras
    long                loGood = 0;
    // Malas muestras 
    long                loBad = 0;
    // CV
    Long                llMeasureCV = null;
    // Numero de medidas
    int                 nSize = 0;

    // Valor de las medidas
    Double ldMeasureValue = null;

    // Lista 
    List   vllReturn = new Vector (2);

    // Both lists must have the same length; the value list is read by the CV list's indices.
    nSize = vllMeasuresCV.size ();
    
    // Recorro la lista
    for (int i = 0; i < nSize; i++)
    {
      llMeasureCV = (Long) vllMeasuresCV.get (i);

      ldMeasureValue = (Double) vldMeasuresValues.get (i);

      // A null CV is not counted, and neither is a CV in neither list. The bad list is checked
      // first, so a CV in both lists counts as bad. A good CV with a null value also counts as
      // bad. The result is [good, bad] as Longs.
      if (llMeasureCV != null)
      {
        if (isInCVList (llMeasureCV, iNumVectorBad))
        {
          loBad ++;
        } // if (isInCVList (llMeasureCV, iNumVectorBad))
        else if (isInCVList (llMeasureCV, iNumVectorGood))
        {
          // Si no se recibe valor se anota como un mal valor.
          if (ldMeasureValue == null)
          {
            loBad ++;
          } // if (ldMeasureValue == null)
          else
          {
            loGood ++;
          } // else
        }  // else if (isInCVList (llMeasureCV, iNumVectorGood))
      } // if (llMeasureCV != null)
    } // for (int i = 0; i < nSize; i++)

    vllReturn.add (new Long (loGood));
    vllReturn.add (new Long (loBad));
    
    return vllReturn;
  } // loadNumRegister 
} // Class
