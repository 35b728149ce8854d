/*
 * Computes a vegetation-protection alarm step by step over a time range and stores one value row
 * per step and cycle. calculateAlarm loads every measure for the range, deletes the alarm values
 * already stored there, and then walks from the start to the end. For each step it finds the
 * cycle, reads the measure, and calls calculateNewValue. calculateNewValue chains
 * obtainOrderAndRegister, calculateValue, calculateValueAcumulated, calculateSamples,
 * insertAlarmValues and verifyAlarmThrowed. Only hours 8 through 20 yield values: the measure's
 * excess over an auxiliary limit, accumulated within a cycle, with a count of hours that had data.
 * Each step builds on the register the previous step inserted, so steps must run in time order.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;

/**
 *   This class represents the alarm named as: Proteccion Vegetacion
 **/
public class CenMamAlarmProteccionVegetacion extends CenMamAlarmGeneral {

/*****************************************************************************/
/****                                                                     ****/
/****                        Types and constants                          ****/
/****                                                                     ****/
/*****************************************************************************/

   private static final String _CLASS_NAME = "com.cydenex.ocen.mam.alarms.domain.CenMamAlarmProteccionVegetacion";

/*****************************************************************************/
/****                                                                     ****/
/****                           Constructors                              ****/
/****                                                                     ****/
/*****************************************************************************/

   public CenMamAlarmProteccionVegetacion (CenmamAlarms alarm,
                                           CenMamInfoAlarmIdMeasures infoIdMeasures,
                                           CenMamBatchSessionObject object)
           throws com.cydenex.ocen.util.CenBusinessRuleException,
                  java.sql.SQLException
   {
      super (alarm, infoIdMeasures, object);
   }

/*****************************************************************************/
/****                                                                     ****/
/****                     Public methods (non-static)                     ****/
/****                                                                     ****/
/*****************************************************************************/

   public String toString ()
   {
      return com.cydenex.ocen.util.ObjectAnalyzer.toString (this,
                                                                false,
                                                                true);
   }

   /**
    * Drives the whole calculation. calFin only selects the cycle in obtainLastCycleDate. The
    * actual end is either the current time or the end of a closed cycle, and calIni's value is
    * kept as the start.
    */
   public void calculateAlarm(java.util.Calendar calIni,
                              java.util.Calendar calFin)
                                 throws com.cydenex.ocen.util.CenBusinessRuleException
   {
      java.util.Hashtable hsData = new java.util.Hashtable(100);
      java.util.List      vCycles= null;
      java.lang.Long      cycle=null;
      java.util.Calendar  calBegin=null;
      java.util.Calendar  calEnd=null;
      java.lang.Long      lidMeasure=null;
      java.lang.Double    ldMeasureValue=null;

      try
      {

         // The unit is used as a Calendar field and the number as the amount for each step's add,
         // so hourly stepping means unit HOUR_OF_DAY-like and amount 1.
         int periodicityUnit = calculatePeriodicityUnit();
         int periodicity = calculatePeriodicityNumber();
         // Fresh calendars receive the input times, so the truncation below does not alter the
         // caller's objects.
         calBegin = java.util.Calendar.getInstance();
         calEnd   = java.util.Calendar.getInstance();
         calBegin.setTimeInMillis(calIni.getTimeInMillis());
         calEnd.setTimeInMillis(calFin.getTimeInMillis());

         // Cogemos la lista de ciclos de esta alarma
         vCycles = com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsCycle.search(getObject().getConnection(),
                                                                                         "ID_ALARM = " + getAlarm().getIdAlarm(),
                                                                                         "CYCLE");

         // Calculamos la fecha final, si hubiera ciclo abierto se calcularia
         // hasta la fecha actual y si ha acabado hasta la fecha de fin de ciclo.
         calEnd = obtainLastCycleDate(vCycles,calEnd);

         // Both ends are cut to the whole hour, so 10:37:12 becomes 10:00:00 and stepping from the
         // start lands on the same minute pattern as the end.
         calBegin.set(java.util.Calendar.MINUTE,0);
         calBegin.set(java.util.Calendar.SECOND,0);
         calBegin.set(java.util.Calendar.MILLISECOND,0);
         calEnd.set(java.util.Calendar.MINUTE,0);
         calEnd.set(java.util.Calendar.SECOND,0);
         calEnd.set(java.util.Calendar.MILLISECOND,0);

         // calIni2 is the loop cursor. calAux holds the previous step's instant and starts equal
         // to the cursor, so the first DST comparison always passes.
         java.util.Calendar  calIni2 = (java.util.Calendar)calBegin.clone();
         java.util.Calendar  calAux=(java.util.Calendar)calIni2.clone();
         // All measure values for the range are loaded into hsData once, and every step then reads
         // from this table.
         hsData = this.loadAllMeasuresValues(calIni2,calEnd,periodicity,periodicityUnit);

         // Aqui borramos los registros existentes en la tabla tambien pero por ciclos y fechas
         this.deleteAlarmValues(calIni2,calEnd);

         // Only the first measure id in the list is used as the alarm's input.
         lidMeasure  =(java.lang.Long)getInfoIdMeasure().getIdMeasures().get(0);

         // Passed to loadMeasurementValue as an out parameter; index 0 is read afterwards as a
         // Boolean telling whether a real value existed.
         java.util.List vExistValue = new java.util.Vector(1);

         // The end instant is inclusive, since the loop runs until the cursor passes calEnd.
         while(!calIni2.after(calEnd))
         {
            cycle = this.obtainNumCycle(calIni2,vCycles);
            // Instants outside every cycle produce no row, but the cursor still advances below.
            if(cycle!=null)
            {
               // A step is processed only if its DST offset is not smaller than the previous
               // step's. When clocks go back, the step after the change has offset 0 while the
               // previous had 3600000, so that repeated local hour is skipped.
               if(calIni2.get(java.util.Calendar.DST_OFFSET)>=calAux.get(java.util.Calendar.DST_OFFSET))
               {
                   ldMeasureValue = this.loadMeasurementValue(lidMeasure.longValue(),calIni2,hsData,vExistValue,1);
                   java.lang.Boolean boExistValue = (java.lang.Boolean)vExistValue.get(0);
                   if(!boExistValue.booleanValue())
                   {
                      // A missing measure becomes 0.0. The false flag is still passed on, so
                      // calculateSamples does not count this hour.
                      ldMeasureValue = new java.lang.Double(0.0);
                   }
                   this.calculateNewValue(ldMeasureValue,calIni2,hsData,cycle.longValue(),boExistValue.booleanValue());
               }
            }
            // The current instant is saved before advancing, so the next pass compares DST offsets
            // against it.
            calAux.setTimeInMillis(calIni2.getTimeInMillis());
            calIni2.add(periodicityUnit,periodicity);
         }
      }
      catch (isf.persistence.GcgcCorruptedRegisterException ex)
      {
         // Corrupted-register and SQL failures are turned into business-rule exceptions with code
         // -100 and a localized message from the session's resource bundle.
         String key = "CorruptedRegister";
         String message = getObject().getResourceBundle().getString (key);
         throw com.cydenex.ocen.util.Exception_helper.
                 convertToCenBusinessRuleException (ex,
                                                    -100,
                                                    key,
                                                    message);
      }
      catch (java.sql.SQLException ex)
      {
         String key = "ErrorWhileExecutingSQL";
         String message = getObject().getResourceBundle().getString (key);
         throw com.cydenex.ocen.util.Exception_helper.
                 convertToCenBusinessRuleException (ex,
                                                    -100,
                                                    key,
                                                    message);
      }
   }

/*****************************************************************************/
/****                                                                     ****/
/****                        Protected methods                            ****/
/****                                                                     ****/
/*****************************************************************************/

   /**
    * @param List. vector of cycles
    * @param Calendar
    *
    * @return java.util.Calendar
    **/
    public  java.util.Calendar obtainLastCycleDate(java.util.List     vCycles,
                                                   java.util.Calendar calDate)
    {
       // Returns the end of the range to compute. If calDate lies in a cycle that has already
       // closed, the result is that cycle's end. In every other case, including a null or empty
       // list, an open cycle or no matching cycle, the result is the current time.
       java.util.Calendar cal=null;
       com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsCycle objCycle= null;
       boolean lbEncon = false;
       java.sql.Timestamp tDate = new java.sql.Timestamp(calDate.getTime().getTime());
       java.sql.Timestamp tActualDate = new java.sql.Timestamp(new java.util.Date().getTime());

       // Comprobamos que la fecha introducida esta en algun ciclo
       int cont=0;
       if(vCycles!=null && !vCycles.isEmpty())
       {
          // A cycle matches when its begin is strictly before the date and it has no end or ends
          // at or after the date. The loop stops at the first match in list order.
          while(!lbEncon && cont<vCycles.size())
          {
             objCycle = (com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsCycle)vCycles.get(cont);
             if(objCycle.getDateBeginTs().before(tDate) &&
               ((!objCycle.isNullDateEndTs() &&
                 (objCycle.getDateEndTs().after(tDate) || objCycle.getDateEndTs().equals(tDate))) ||
                 objCycle.isNullDateEndTs()))
             {
                 lbEncon = true;
             }
             cont++;
          }
          // objCycle still holds the matching cycle here, because the loop exits as soon as
          // lbEncon is set. A cycle whose end is later than now is treated as open.
          if(lbEncon)
          {
             // El ciclo existe
             // Ahora veremos si el ciclo esta cerrado para ver si cojeremos
             // tambien los valores en casos de errores
             if(objCycle.isNullDateEndTs() || objCycle.getDateEndTs().after(tActualDate))
             {
                // El ciclo esta abierto y realizaremos la comprobacion de la alarma
                // hasta dia de hoy.
                cal = java.util.Calendar.getInstance();
             }
             else
             {
                // Como el ciclo está cerrado calculamos la alarma desde la fecha inicial
                // hasta el fin del ciclo
                cal = java.util.Calendar.getInstance();
                cal.setTimeInMillis(objCycle.getDateEndTs().getTime());
             }
          }
          else
          {
             // El ciclo no existe con esta fecha, hara lo mismo que cuando el ciclo
             // no ha acabado.
             cal = java.util.Calendar.getInstance();
          }
       }
       else
       {
          // No existe ciclo, sera lo mismo que un ciclo no cerrado
          cal = java.util.Calendar.getInstance();
       }
       // A new Calendar is always returned, so the caller's calDate is never changed.
       return cal;
    }

   /**
    * @param Double
    * @param Calendar
    * @param Hashtable
    * @param long
    * @param boolean
    **/
    protected void calculateNewValue(java.lang.Double    dMeasureValue,
                                     java.util.Calendar  calIni2,
                                     java.util.Hashtable hsData,
                                     long cycle,
                                     boolean boExistValue)
                                        throws java.sql.SQLException,
                                               com.cydenex.ocen.util.CenBusinessRuleException,
                                               isf.persistence.GcgcCorruptedRegisterException
    {
       long llcycleOrder = 0;
       long llsamples = 0;
       java.lang.Double  ldValueAlarm = null;
       double   dAcumulatedValue=0.0;
       com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues pLastRegister=null;
       com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues pNewRegister=null;
       java.util.List vLastRegister= new java.util.ArrayList(1);

       // obtainOrderAndRegister returns the cycle order and puts the previous register, possibly
       // null, at index 0 of vLastRegister.
       llcycleOrder = this.obtainOrderAndRegister(vLastRegister,calIni2,cycle);
       pLastRegister = (com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues)vLastRegister.get(0);

       // Rows are written only when the order is not -1. The order passed on is the previous
       // register's stored order, or 0, and is not incremented here.
       if(llcycleOrder!=-1)
       {
           // The value is computed first because both the accumulated sum and the insert depend on
           // it. The samples count depends only on the hour, the data flag and the previous
           // register.
           ldValueAlarm = calculateValue(calIni2,llcycleOrder,hsData,dMeasureValue);
           dAcumulatedValue = calculateValueAcumulated(calIni2, pLastRegister, ldValueAlarm, llcycleOrder, hsData);
           llsamples = calculateSamples(calIni2, boExistValue, pLastRegister, llcycleOrder);

           // The row is inserted before verifyAlarmThrowed runs, and the verification receives the
           // inserted register.
           pNewRegister = this.insertAlarmValues(calIni2,llcycleOrder,ldValueAlarm, dAcumulatedValue,pLastRegister,llsamples,cycle);

           // Aqui verificaremos si hay que saltar la alarma, de creerlo asi, se
           // levanta la alarma y se insertan los valores correspondientes a la
           // alarma saltada.
           this.verifyAlarmThrowed(pNewRegister,calIni2,hsData);
       }
    }

   /**
    * @param Calendar
    * @param boolean
    * @param CenmamAlarmValues
    * @param long
    *
    * @exception SQLException
    **/
    protected long calculateSamples(java.util.Calendar calIni2,
                                    boolean boExistValue,
                                    com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues pLastRegister,
                                    long llcycleOrder)
                                       throws com.cydenex.ocen.util.CenBusinessRuleException,
                                              java.sql.SQLException
    {
       // Counts the in-window hours (8 to 20 inclusive, 13 per day) that had real data. At order
       // 0, or with no previous register, the count restarts at 1 or 0. Otherwise the previous
       // count carries over plus one for a counted hour. For example, a previous count of 5 at
       // hour 14 with data gives 6, and at hour 22 it stays 5.
       long llSamples=0;
       if(pLastRegister!=null)
       {
          if(llcycleOrder==0)
          {
             if(calIni2.get(java.util.Calendar.HOUR_OF_DAY)>=8 &&
                calIni2.get(java.util.Calendar.HOUR_OF_DAY)<=20 &&
                boExistValue)
             {
                llSamples=1;
             }
             else
             {
                llSamples=0;
             }
          }
          else
          {
             if(calIni2.get(java.util.Calendar.HOUR_OF_DAY)>=8 &&
                calIni2.get(java.util.Calendar.HOUR_OF_DAY)<=20 &&
                boExistValue)
             {
                llSamples=pLastRegister.getSamples()+1;
             }
             else
             {
                llSamples=pLastRegister.getSamples();
             }
          }
       }
       else
       {
          // Como no hay valores anteriores se calcula desde la primera hora
          if(llcycleOrder==0)
          {
             if(calIni2.get(java.util.Calendar.HOUR_OF_DAY)>=8 &&
                calIni2.get(java.util.Calendar.HOUR_OF_DAY)<=20 &&
                boExistValue)
             {
                llSamples=1;
             }
             else
             {
                llSamples=0;
             }
          }
          else
          {
             if(calIni2.get(java.util.Calendar.HOUR_OF_DAY)>=8 &&
                calIni2.get(java.util.Calendar.HOUR_OF_DAY)<=20 &&
                boExistValue)
             {
                llSamples=1;
             }
             else
             {
                llSamples=0;
             }
          }
       }
       return llSamples;
   }


    protected java.lang.Double calculateValue(java.util.Calendar  calIni2,
                                              long llcycleOrder,
                                              java.util.Hashtable hsData,
                                              java.lang.Double dMeasureValue)
                                                 throws com.cydenex.ocen.util.CenBusinessRuleException,
                                                        java.sql.SQLException
   {
       java.lang.Double ldValue=null;
       java.lang.Double ldLimAux=null;
       java.util.List vExistValue = new java.util.ArrayList(1);

       // Solo se calcula el valor si la hora coincide con un horario permitidos
       // que en este caso son todas las horas del dia menos las de la noche (de
       // las 20.00 horas hasta las 08.00 horas

       if(calIni2.get(java.util.Calendar.HOUR_OF_DAY)>=8 &&
          calIni2.get(java.util.Calendar.HOUR_OF_DAY)<=20)
       {
          // Reads the limit from the auxiliary measure id in hsData. The extra true argument is
          // the only difference from the plain measure read in calculateAlarm.
          ldLimAux = this.loadMeasurementValue(getInfoIdMeasure().getIdLimValAux().longValue(),calIni2,hsData,vExistValue,1,true);

          // If the limit is missing, the result stays null even inside the window. calculateAlarm
          // never passes a null measure, since it substitutes 0.0 first.
          if((ldLimAux != null)&&(dMeasureValue != null))
          {
             // Only the excess over the limit counts. A measure of 12.5 with a limit of 10 gives
             // 2.5, and a measure of 8 gives 0.0.
             if(dMeasureValue>ldLimAux)
             {
                ldValue = new java.lang.Double(dMeasureValue.doubleValue()-ldLimAux.doubleValue());
             }
             else
             {
                ldValue = new java.lang.Double(0.0);
             }
          }
       }
       else
       {
          // no hay que realizar ningun calculo fuera del horario permitido
          ldValue= null;
       }
       // A null result reaches insertAlarmValues and is stored as a null value.
       // calculateValueAcumulated adds it as zero.
       return ldValue;
   }

   /**
    * @param Calendar
    * @param long
    * @param Double
    * @param double
    * @param CenmamAlarmValues
    * @param long
    * @param long
    *
    * @exception SQLException
    **/
    protected com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues insertAlarmValues(java.util.Calendar calIni2,
                                                                                              long llcycleOrder,
                                                                                              java.lang.Double ldAlarmValue,
                                                                                              double  dAcumulatedValue,
                                                                                              com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues pLastRegister,
                                                                                              long llsamples,
                                                                                              long  cycle)
                                                                                                 throws java.sql.SQLException,
                                                                                                        com.cydenex.ocen.util.CenBusinessRuleException
    {
       com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues pCenmamAlarmValues= new com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues();

       // fillCommonFields receives the instant and order, so the date and cycle order of the row
       // come from there.
       this.fillCommonFields(calIni2,llcycleOrder,pCenmamAlarmValues);

       // The three branches set the same samples count. They differ only in the throwed state: it
       // is reset to the out-of-range state for the first register ever and at order 0, and
       // inherited from the previous register otherwise. A raised state therefore persists through
       // the rest of the cycle.
       if(pLastRegister==null)
       {
          // El primero
          pCenmamAlarmValues.setSamples(llsamples);
          pCenmamAlarmValues.setThrowed(new java.lang.Long(com.cydenex.ocen.mam.common.domain.CenMamShared.getAlarmRangeOut()));
       }
       else if(llcycleOrder==0)
       {
          // Este es el primer registro del ciclo
          pCenmamAlarmValues.setSamples(llsamples);
          pCenmamAlarmValues.setThrowed(new java.lang.Long(com.cydenex.ocen.mam.common.domain.CenMamShared.getAlarmRangeOut()));
       }
       else
       {
          // Los registros restantes del ciclo
          pCenmamAlarmValues.setSamples(llsamples);
          pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
       }

       // The cycle number comes from obtainNumCycle in calculateAlarm, not from the previous
       // register.
       pCenmamAlarmValues.setCycle(cycle);

       // A null value is written through setNullValue instead of a Double, so out-of-window or
       // limit-less hours are stored without a value.
       if(ldAlarmValue==null)
       {
          pCenmamAlarmValues.setNullValue();
       }
       else
       {
          pCenmamAlarmValues.setValue(ldAlarmValue);
       }

       pCenmamAlarmValues.setValueAcumulated(dAcumulatedValue);
       // Traces every field of the row before it is written.
       isf.util.log.Log.getInstance().trace("cycle: " + pCenmamAlarmValues.getCycle() +
                                                    " cycle_order: " +pCenmamAlarmValues.getCycleOrder() +
                                                    " Value: " + pCenmamAlarmValues.getValue() +
                                                    " ValueAcum: " + pCenmamAlarmValues.getValueAcumulated() +
                                                    " date: " + pCenmamAlarmValues.getDateAlarmTs() +
                                                    " samples: " +pCenmamAlarmValues.getSamples() +
                                                    " Throwed: "+pCenmamAlarmValues.getThrowed());
       // The row is inserted at once on the session connection, before the next step looks up its
       // previous register.
       pCenmamAlarmValues.insert(getObject().getConnection());
       return pCenmamAlarmValues;
   }

   /**
    * @param Calendar
    * @param CenmamAlarmValues
    * @param Double
    * @param long
    * @param Hashtable
    *
    * @exception CenBusinessRuleException, SQLException
    **/
    protected double calculateValueAcumulated(java.util.Calendar calIni2,
                                              com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues pAlarmValue,
                                              java.lang.Double ldAlarmValue,
                                              long llcycleOrder,
                                              java.util.Hashtable hsData)
                                                 throws com.cydenex.ocen.util.CenBusinessRuleException,
                                                        java.sql.SQLException
   {
      // Sums the computed values within a cycle. A null value counts as 0. The sum restarts at the
      // current value when there is no previous register or the order is 0. For example, a
      // previous sum of 4.0 plus a value of 2.5 gives 6.5, and a null value leaves 4.0.
      double   ldValueAcum=0.0;
      double   ldValue=0.0;

      if(ldAlarmValue!=null)
      {
         ldValue = ldAlarmValue.doubleValue();
      }

      if(pAlarmValue!=null)
      {
         if(llcycleOrder==0)
         {
            ldValueAcum = ldValue;
         }
         else
         {
            ldValueAcum = pAlarmValue.getValueAcumulated() + ldValue;
         }
      }
      else
      {
         ldValueAcum=ldValue;
      }
      return ldValueAcum;
   }

   /**
    * @param List.     Out this list is inserted an object CenmamAlarmValues. this object is
    *                  the previous register calculated.
    * @param Calendar.
    * @param long.
    *
    * @return long.
    *
    * @exception CenBusinessRuleException, SQLException
    **/
    protected long obtainOrderAndRegister(java.util.List vLastRegister,
                                          java.util.Calendar calIni2,
                                          long cycle)
                                             throws java.sql.SQLException,
                                                    com.cydenex.ocen.util.CenBusinessRuleException
    {
      // Finds the register that precedes the instant through previousCycleOrderRegister. The order
      // is 0 when there is none or when it belongs to a different cycle, so each new cycle starts
      // over. Otherwise the order is that register's stored order.
      long  llcycleOrder=0;
      java.util.Calendar calReg = java.util.Calendar.getInstance();
      com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues pLastRegister=null;

      pLastRegister = this.previousCycleOrderRegister(calIni2);
      if(pLastRegister==null)
      {
         llcycleOrder=0;
      }
      else
      {
         llcycleOrder=pLastRegister.getCycleOrder();
         calReg.setTime(new java.util.Date((pLastRegister.getDateAlarmTs().getTime())));
         if(cycle!=pLastRegister.getCycle())
         {
            llcycleOrder= 0;
         }
      }
      // The register is added even when it is null, so the caller's get(0) always finds an entry.
      vLastRegister.add(pLastRegister);
      return llcycleOrder;
    }

/*****************************************************************************/
/****                                                                     ****/
/****                       Non-public methods                            ****/
/****                                                                     ****/
/*****************************************************************************/

   private java.lang.Long obtainNumCycle(java.util.Calendar calIni2,
                                         java.util.List vCycles)
   {
      // Returns the cycle number of the first cycle in the list that contains the instant, or null
      // when none does. The list comes ordered by CYCLE from calculateAlarm, so with overlapping
      // cycles the lowest-ordered match wins.
      java.lang.Long ldReturn=null;
      java.sql.Timestamp dt = new java.sql.Timestamp(calIni2.getTime().getTime());
      java.sql.Timestamp dtActual = new java.sql.Timestamp(new java.util.Date().getTime());
      boolean lbEncon = false;
      com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsCycle objCycle=null;
      for(int cont=0;!lbEncon && cont<vCycles.size();cont++)
      {
         objCycle = (com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsCycle)vCycles.get(cont);
         // The begin must be strictly before the instant, so an instant exactly at a cycle's begin
         // is not inside it. An open cycle matches only instants before the current time, which
         // keeps future hours of an open cycle from being computed.
         if(objCycle.getDateBeginTs().before(dt) &&
            ((!objCycle.isNullDateEndTs() && (objCycle.getDateEndTs().after(dt) ||objCycle.getDateEndTs().equals(dt))) ||
             (objCycle.isNullDateEndTs() && (dtActual.after(dt)))))
         {
            lbEncon=true;
            ldReturn=new java.lang.Long(objCycle.getCycle());
         }
      }
      return ldReturn;
   }

}
