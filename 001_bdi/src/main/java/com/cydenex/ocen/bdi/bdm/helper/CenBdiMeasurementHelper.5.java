package com.cydenex.ocen.bdi.bdm.helper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiMeasurementHelper  {

    // Groups the measurements into calculation intervals per measure code,
    // using the grouping configured for the kind of pending calculation.
    private static Hashtable getCalcIntervals(CenRqHeaderData header,
                                              int iTypePending,
                                              List lstData)
    {
        // Stays null when the configured grouping is not one of the values handled below, and
        // callers then receive null.
        Hashtable htIntervals = null;
        int       iGrouping   = 0;

        // Exactly one of the two branches runs, so the grouping comes either from the all-periods
        // setting or from the not-all-periods setting.
        if(CenBdmMeaCalcAttrsHelper.isAllPeriodsTypePending(iTypePending)) {
            iGrouping = CenBdiShared.getBdmGroupingCalcAllPeriods();

            // Grouping 1 allows extension of any interval, grouping 2 only of the latest one.
            if(iGrouping == 1)
                htIntervals = getCalcIntervalsAllPeriodsOverlapAll(header,
                                                                   lstData);
            else
            if(iGrouping == 2)
                htIntervals = getCalcIntervalsAllPeriodsOverlapConsecutives(header,
                                                                            lstData);
        }

        if(!CenBdmMeaCalcAttrsHelper.isAllPeriodsTypePending(iTypePending)) {
            iGrouping = CenBdiShared.getBdmGroupingCalcNotAllPeriods();

            if(iGrouping == 1)
                htIntervals = getCalcIntervalsNotAllPeriods(lstData);
        }

        return(htIntervals);
    }

    /**
     * Builds, per measure code, a list of intervals of consecutive periods. A date joins any
     * interval it precedes or follows by exactly one period of the measure's periodicity,
     * otherwise it starts a new one. Any exception is logged and null is returned, never a partial
     * table.
     */
    private static Hashtable getCalcIntervalsAllPeriodsOverlapAll(CenRqHeaderData header,
                                                                  List lstData)
    {
        Hashtable                    htIntervals         = new Hashtable(0);
        CenBdiMeasureReadingsValuesData         measurementData     = null;
        List                         lstMeasureIntervals = null;
        CenBdmCalculationIntervalsData  calculationIntervalsData = null;
        long                         lMeasureCode        = 0;
        Long                         lPeriodCode         = null;
        Timestamp                    tMeasureDate        = null;
        long                         lMilisNextPeriodIni = 0;
        long                         lMilisNextPeriodEnd = 0;
        Map                          mapPeriods          = null;
        try
        {
            mapPeriods = CenBdiPeriodicitiesManagement.mapPeriods(header.getConn());

            for(int i=0; i<lstData.size(); i++)
            {
               measurementData = (CenBdiMeasureReadingsValuesData)lstData.get(i);
               lMeasureCode    = measurementData.getMeasureCode();
               tMeasureDate    = measurementData.getMeasureDate();
               lPeriodCode     = new Long(measurementData.getMeasurePersistenceObject()
                                                         .getCodPeriodo());

               // Keys are Long objects; Hashtable compares them with equals, so a fresh Long for
               // the same code finds the existing list.
               lstMeasureIntervals = (List)htIntervals.get(new Long(lMeasureCode));

               if(lstMeasureIntervals == null)
               {
                  lstMeasureIntervals = new ArrayList();

                  calculationIntervalsData = new CenBdmCalculationIntervalsData();
                  calculationIntervalsData.setCodMeasure(lMeasureCode);
                  calculationIntervalsData.setIniDate(tMeasureDate);
                  calculationIntervalsData.setEndDate(tMeasureDate);
                  lstMeasureIntervals.add(calculationIntervalsData);

                  htIntervals.put(new Long(lMeasureCode),
                                  lstMeasureIntervals);
               }
               else
               {
                  boolean bIncluded = false;
                  int     iSize     = lstMeasureIntervals.size();

                  // Extend any existing interval the date is adjacent to, at its start or its end
                  for(int j=0; (j<iSize    &&
                                !bIncluded); j++)
                  {
                      calculationIntervalsData = (CenBdmCalculationIntervalsData)lstMeasureIntervals.get(j);

                      // Intervals that already contain the date are not considered for extension.
                      if(!calculationIntervalsData.isIncluded(tMeasureDate))
                      {
                         // One period after the measurement date equals the interval start when
                         // the measurement is the period just before it. Example with hourly
                         // periods: a measurement at 09:00 gives 10:00, so an interval starting at
                         // 10:00 now starts at 09:00. Matching is exact to the millisecond, so
                         // dates must fall on period boundaries.
                         lMilisNextPeriodIni = CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),
                                                                                  tMeasureDate,
                                                                                  (CenbdtPeriodo)mapPeriods.get(lPeriodCode),
                                                                                  1).getTime();
                         // One period after the interval end equals the measurement date when the
                         // measurement is the next period. Example: end 10:00 plus one hour is
                         // 11:00, so a measurement at 11:00 extends the end.
                         lMilisNextPeriodEnd = CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),
                                                                                  calculationIntervalsData.getEndDate(),
                                                                                  (CenbdtPeriodo)mapPeriods.get(lPeriodCode),
                                                                                  1).getTime();

                         if(lMilisNextPeriodIni == calculationIntervalsData.getIniDate().getTime())
                         {
                            calculationIntervalsData.setIniDate(tMeasureDate);
                            bIncluded = true;
                         }
                         else
                         if(tMeasureDate.getTime() == lMilisNextPeriodEnd)
                         {
                            calculationIntervalsData.setEndDate(tMeasureDate);
                            bIncluded = true;
                         }
                      }
                  }

                  if(!bIncluded)
                  {
                     calculationIntervalsData = new CenBdmCalculationIntervalsData();
                     calculationIntervalsData.setCodMeasure(lMeasureCode);
                     calculationIntervalsData.setIniDate(tMeasureDate);
                     calculationIntervalsData.setEndDate(tMeasureDate);
                     lstMeasureIntervals.add(calculationIntervalsData);
                  }
               }
            }
        }
        catch(Exception e)
        {
            // A failure in one measurement discards the whole table.
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            htIntervals = null;
        }

        return(htIntervals);
    }

    /**
     * Same result shape as the overlap-all grouping, but each date is compared only with the last
     * interval of its measure. Input must therefore be in date order per measure, since an
     * out-of-order date starts a new interval. Failures are logged and null is returned.
     */
    private static Hashtable getCalcIntervalsAllPeriodsOverlapConsecutives(CenRqHeaderData header,
                                                                           List lstData)
    {
        Hashtable                    htIntervals         = new Hashtable(0);
        CenBdiMeasureReadingsValuesData         measurementData     = null;
        List                         lstMeasureIntervals = null;
        CenBdmCalculationIntervalsData  calculationIntervalsData = null;
        long                         lMeasureCode        = 0;
        Long                         lPeriodCode         = null;
        Timestamp                    tMeasureDate        = null;
        long                         lMilisNextPeriodEnd = 0;
        Map                          mapPeriods          = null;
        try
        {
            mapPeriods = CenBdiPeriodicitiesManagement.mapPeriods(header.getConn());

            for(int i=0; i<lstData.size(); i++)
            {
               measurementData = (CenBdiMeasureReadingsValuesData)lstData.get(i);
               lMeasureCode    = measurementData.getMeasureCode();
               tMeasureDate    = measurementData.getMeasureDate();
               lPeriodCode     = new Long(measurementData.getMeasurePersistenceObject()
                                                         .getCodPeriodo());

               lstMeasureIntervals = (List)htIntervals.get(new Long(lMeasureCode));

               if(lstMeasureIntervals == null)
               {
                  lstMeasureIntervals = new ArrayList();

                  calculationIntervalsData = new CenBdmCalculationIntervalsData();
                  calculationIntervalsData.setCodMeasure(lMeasureCode);
                  calculationIntervalsData.setIniDate(tMeasureDate);
                  calculationIntervalsData.setEndDate(tMeasureDate);
                  lstMeasureIntervals.add(calculationIntervalsData);

                  htIntervals.put(new Long(lMeasureCode),
                                  lstMeasureIntervals);
               }
               else
               {
                  int iSize = lstMeasureIntervals.size();

                  // Only the last interval can be extended by the next consecutive period
                  calculationIntervalsData = (CenBdmCalculationIntervalsData)lstMeasureIntervals.get(iSize-1);

                  // Example with daily periods: if the last interval ends at day 5, a measurement
                  // at day 6 extends it, while one at day 8 or day 4 opens a new interval.
                  lMilisNextPeriodEnd = CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),
                                                                           calculationIntervalsData.getEndDate(),
                                                                           (CenbdtPeriodo)mapPeriods.get(lPeriodCode),
                                                                           1).getTime();

                  if(lMilisNextPeriodEnd == tMeasureDate.getTime())
                     calculationIntervalsData.setEndDate(tMeasureDate);
                  else
                  {
                     calculationIntervalsData = new CenBdmCalculationIntervalsData();
                     calculationIntervalsData.setCodMeasure(lMeasureCode);
                     calculationIntervalsData.setIniDate(tMeasureDate);
                     calculationIntervalsData.setEndDate(tMeasureDate);
                     lstMeasureIntervals.add(calculationIntervalsData);
                  }
               }
            }
        }
        catch(Exception e)
        {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            htIntervals = null;
        }

        return(htIntervals);
    }

    /**
     * One interval per measure spanning the earliest to the latest date, whatever the gaps. Each
     * measurement, the first included, is counted and its date recorded, so duplicate dates are
     * counted and listed twice.
     */
    private static Hashtable getCalcIntervalsNotAllPeriods(List lstData)
    {
       Hashtable                    htIntervals         = new Hashtable(0);
       CenBdiMeasureReadingsValuesData         measurementData     = null;
       CenBdmCalculationIntervalsData  calculationIntervalsData = null;
       List                         lstMeasureIntervals = null;
       long                         lMeasureCode        = 0;
       Timestamp                    tMeasureDate        = null;

       for(int i=0; i<lstData.size(); i++)
       {
          measurementData = (CenBdiMeasureReadingsValuesData)lstData.get(i);
          lMeasureCode    = measurementData.getMeasureCode();
          tMeasureDate    = measurementData.getMeasureDate();

          lstMeasureIntervals = (List)htIntervals.get(new Long(lMeasureCode));

          if(lstMeasureIntervals == null)
          {
             lstMeasureIntervals = new ArrayList();

             calculationIntervalsData = new CenBdmCalculationIntervalsData();
             calculationIntervalsData.setCodMeasure(lMeasureCode);
             calculationIntervalsData.setIniDate(tMeasureDate);
             calculationIntervalsData.setEndDate(tMeasureDate);
             lstMeasureIntervals.add(calculationIntervalsData);

             htIntervals.put(new Long(lMeasureCode),
                             lstMeasureIntervals);
          }
          else
          {
             // A single interval per measure, widened to cover every date
             calculationIntervalsData = (CenBdmCalculationIntervalsData)lstMeasureIntervals.get(0);

             if(tMeasureDate.getTime() < calculationIntervalsData.getIniDate().getTime())
                calculationIntervalsData.setIniDate(tMeasureDate);

             if(tMeasureDate.getTime() > calculationIntervalsData.getEndDate().getTime())
                calculationIntervalsData.setEndDate(tMeasureDate);
          }

          calculationIntervalsData.incrementNumMeasurements();
          calculationIntervalsData.getMeasurementDates().add(measurementData.getMeasureDate());
       }

       return(htIntervals);
    }

    /**
     * True only when a property id and a flag are both given and the flag is among the codes for
     * that property and measure type. A property id that is not numeric throws
     * NumberFormatException.
     */
    private static boolean checkMeasurementCV(Long   lCodTipoMedida,
                                              Long   lFlagPi,
                                              String szIdProperty)
    {
       Hashtable hashPropertyValCodes = null;

       if(szIdProperty != null)
       {
          hashPropertyValCodes = CenBdmPropertiesValCodesShared.getPropertyCodes(new Long(szIdProperty), lCodTipoMedida);

          if(lFlagPi != null)
          {
             if(hashPropertyValCodes.containsKey(lFlagPi))
               return(true);
          }
       }

       return(false);
    }

    /**
     * The validity range is half-open: a measurement at the start instant is valid, one at the end
     * instant is not. A null bound leaves that side unlimited.
     */
    private static boolean checkRangoVigencia(Date dtFechaIniVigencia,
                                              Date dtFechaFinVigencia,
                                              Date dtFechaMedicion)
    {
       boolean bFechaIni = true;
       boolean bFechaFin = true;

       if(dtFechaIniVigencia != null)
       {
         if(dtFechaMedicion.getTime() < dtFechaIniVigencia.getTime())
           bFechaIni=false;
       }

       if(dtFechaFinVigencia != null)
       {
         if(dtFechaMedicion.getTime() >= dtFechaFinVigencia.getTime())
           bFechaFin=false;
       }

       return(bFechaIni && bFechaFin);
    }

    /**
     * A measurement with no persistence object counts as in range.
     */
    private static boolean checkRangoVigencia(CenBdiMeasureReadingsValuesData pData)
    {
      CenbdmMedidas pMedida=null;
      boolean       boReturn=true;

      pMedida=pData.getMeasurePersistenceObject();
      if(pMedida!=null)
      {
        // The Timestamp's milliseconds carry over into the Date, so time of day still counts
        // against the bounds.
        boReturn=checkRangoVigencia(pMedida.getFechaIniVigencia(),
                                    pMedida.getFechaFinVigencia(),
                                    new Date(pData.getMeasureDate().getTime()));
      }

      return(boReturn);
    }



    /**
     * Stamps every record with the configured blocked-measurement attribute code and value,
     * overwriting what the caller set, then stores them through attrMeasurement.
     */
    public static boolean blockMeasurement( CenRqHeaderData header, Vector vData,
                                            ResourceBundle bundle) throws CenBusinessRuleException,
                                                                              InvalidResult
    {
      boolean          bInsert = false;
      CenBdiUserValidationData userValData = null;
      long             szAttrBlockCode  = 0;
      String           szAttrBlockValue = null;

      // A configured attribute code that is not numeric throws NumberFormatException before any
      // record is touched.
      szAttrBlockCode  = Long.parseLong(CenBdiShared.getAttrBlockedMeasurement());
      szAttrBlockValue = CenBdiShared.getValAttrBlockedMeasurement();

      for(int t=0;t<vData.size();t++)
      {
         userValData = (CenBdiUserValidationData)vData.elementAt(t);

         userValData.setAttrCode(szAttrBlockCode);
         userValData.setAttrValue(szAttrBlockValue);
      }

      bInsert = CenBdiMeasurementHelper.attrMeasurement(header,vData,bundle);

      return(bInsert);
    }

    /**
     * Writes an attribute value over [forDate, toDate) for each record, toDate null meaning
     * open-ended. Existing rows that overlap are replaced by the kept parts before and after the
     * new span plus the new span, with equal neighbours merged. Returns true only when every
     * record was processed.
     */
    public static boolean attrMeasurement( CenRqHeaderData header, Vector vData,
                                           ResourceBundle bundle) throws CenBusinessRuleException,
                                                                             InvalidResult
    {
      Log                 logInstance   = null;
      boolean             bInsert       = false;
      CenBdiUserValidationData    userValData   = null;
      CenbdmMedicionesAttrMed attrMedPers   = null;
      CenbdmMedicionesAttrMed attrMedPersAux = null;
      Vector                  eltos         = null;
      ArrayList               aIntervals    = null;

      try
      {
         logInstance = Log.getInstance();

         for(int t=0;t<vData.size();t++)
         {
            userValData = (CenBdiUserValidationData)vData.elementAt(t);
            aIntervals  = new ArrayList(3);

            // Attribute, measure, start date and value are mandatory; only the end date may be
            // null. The first invalid record aborts the loop, and records already handled before
            // it have been written.
            if(   userValData.getAttrCodeIsNull()
               || userValData.getMeasureCodeIsNull()
               || userValData.getForDateIsNull()
               || userValData.getAttrValueIsNull())
            {
              logInstance.error("Intervalo no valido:["+userValData.getAttrCode()+"]["+userValData.getMeasureCode()+"]["
                                    +userValData.getForDate()+"]["+userValData.getToDate()+"]["+userValData.getAttrValue()+"]");
              throw new CenBusinessRuleException(-100,"MissingMandatoryData",((CenBdiResourceBundle)bundle).getString("MissingMandatoryData"));
            }

            // Equal start and end dates are logged and skipped without an exception. Nothing is
            // written for that record and processing continues.
            if(userValData.getForDate().equals(userValData.getToDate()))
            {
              logInstance.error("Intervalo no valido:["+userValData.getAttrCode()+"]["+userValData.getMeasureCode()+"]["
                                    +userValData.getForDate()+"]["+userValData.getToDate()+"]["+userValData.getAttrValue()+"]");
            }
            else
            {
               // Existing attribute intervals overlapping the new one
               if(userValData.getToDateIsNull())
               {
                 // With no end date the new interval is open-ended. The date literal takes the
                 // first 19 characters of Timestamp.toString(), "yyyy-mm-dd hh:mm:ss", so
                 // fractional seconds are dropped. NVL treats an existing row without FECHA_HASTA
                 // as reaching the new start.
                 eltos = CenbdmMedicionesAttrMed.search(header.getConn(),
                                                        "COD_ATTR = "+ userValData.getAttrCode()
                                                        + " AND COD_MEDIDA = " + userValData.getMeasureCode()
                                                        + " AND ("
                                                        + "FECHA_DESDE > TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss') "
                                                        + "OR NVL(FECHA_HASTA,TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss')) "
                                                        + ">= TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss') "
                                                        + "OR ( FECHA_DESDE < TO_DATE('"+userValData.getForDate().toString().substring(0,19)+"','yyyy-mm-dd hh24:mi:ss') "
                                                        + " AND NVL(FECHA_HASTA,TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss')) "
                                                        + ">= TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss')"
                                                        + " )"
                                                        + " )"
                                                        + "ORDER BY FECHA_DESDE",
                                                        "");
               }
               else
               {
                 // Overlap test for a bounded interval: starts no later than the new end and ends
                 // no earlier than the new start. An existing end equal to the new start still
                 // matches, so touching rows with the same value can be merged. A null FECHA_HASTA
                 // is read as the new end date.
                 eltos = CenbdmMedicionesAttrMed.search(header.getConn(),
                                                        "COD_ATTR = "+ userValData.getAttrCode()
                                                        + " AND COD_MEDIDA = " + userValData.getMeasureCode()
                                                        + " AND FECHA_DESDE <= TO_DATE('"+userValData.getToDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss') AND NVL(FECHA_HASTA,TO_DATE('"+userValData.getToDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss')) "
                                                        + ">= TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss') "
                                                        + "ORDER BY FECHA_DESDE",
                                                        "");
               }

               // Overlapping rows come back ordered by FECHA_DESDE, so element 0 is the earliest
               // and the last element the latest. The head and tail checks below depend on that
               // order.
               if(eltos != null && eltos.size() != 0)
               {
                 // Keep the part of the first existing interval that lies before the new one
                 attrMedPers = (CenbdmMedicionesAttrMed)eltos.elementAt(0);

                 // The head survives only when the earliest existing row starts strictly before
                 // the new interval. It is cut to end exactly at the new start date.
                 if(attrMedPers.getFechaDesde().compareTo(new Date(userValData.getForDate().getTime())) < 0)
                 {
                   attrMedPersAux = new CenbdmMedicionesAttrMed();
                   attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
                   attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
                   attrMedPersAux.setFechaDesdeExtended(attrMedPers.getFechaDesde());
                   attrMedPersAux.setFechaHastaExtended(new Date(userValData.getForDate().getTime()));
                   attrMedPersAux.setFecHorActExtended(new Date(System.currentTimeMillis()));
                   attrMedPersAux.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                   attrMedPersAux.setValor(attrMedPers.getValor());
                   aIntervals.add(attrMedPersAux);
                 }

                 attrMedPersAux = new CenbdmMedicionesAttrMed();
                 attrMedPersAux.setCodAttr(userValData.getAttrCode());
                 attrMedPersAux.setCodMedida(userValData.getMeasureCode());
                 attrMedPersAux.setFechaDesdeExtended(new Date(userValData.getForDate().getTime()));
                 if(userValData.getToDateIsNull()){
                   attrMedPersAux.setNullFechaHasta();
                 }else{
                   attrMedPersAux.setFechaHastaExtended(new Date(userValData.getToDate().getTime()));
                 }
                 attrMedPersAux.setFecHorActExtended(new Date(System.currentTimeMillis()));
                 attrMedPersAux.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                 attrMedPersAux.setValor(userValData.getAttrValue());
                 aIntervals.add(attrMedPersAux);

                 // Keep the part of the last existing interval that lies after the new one
                 attrMedPers = (CenbdmMedicionesAttrMed)eltos.elementAt(eltos.size()-1);

                 // The tail survives only when the new interval has an end and the latest existing
                 // row is open-ended or ends after it. The tail then runs from the new end date to
                 // that row's own end.
                 if((!userValData.getToDateIsNull()) &&
                     (  attrMedPers.isNullFechaHasta() ||
                       (!attrMedPers.isNullFechaHasta() && attrMedPers.getFechaHasta().compareTo(new Date(userValData.getToDate().getTime())) > 0)))
                 {
                   attrMedPersAux = new CenbdmMedicionesAttrMed();
                   attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
                   attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
                   attrMedPersAux.setFechaDesdeExtended(new Date(userValData.getToDate().getTime()));
                   attrMedPersAux.setFechaHastaExtended(attrMedPers.getFechaHasta());
                   attrMedPersAux.setFecHorActExtended(new Date(System.currentTimeMillis()));
                   attrMedPersAux.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                   attrMedPersAux.setValor(attrMedPers.getValor());
                   aIntervals.add(attrMedPersAux);
                 }

                 // Every overlapping row is deleted before the replacements are inserted, so old
                 // rows never remain alongside the rewritten span.
                 for(int i=0;i < eltos.size();i++)
                 {
                   attrMedPers = (CenbdmMedicionesAttrMed)eltos.elementAt(i);
                   attrMedPers.delete(header.getConn());
                 }

                 // Consecutive intervals with the same value are merged before inserting
                 for(int i=0; i < aIntervals.size(); i++){
                    attrMedPers = (CenbdmMedicionesAttrMed)aIntervals.get(i);
                    for(int j=i+1; j < aIntervals.size(); j++){
                      attrMedPersAux = (CenbdmMedicionesAttrMed)aIntervals.get(j);
                      if(attrMedPers.getValor().equals(attrMedPersAux.getValor())) {
                        attrMedPers.setFechaHastaExtended(attrMedPersAux.getFechaHasta());
                        i++;
                     }else{
                        break;
                     }
                    }
                    attrMedPers.insert(header.getConn());
                 }
               }
               else
               {

                 attrMedPers = new CenbdmMedicionesAttrMed();
                 attrMedPers.setCodAttr(userValData.getAttrCode());
                 attrMedPers.setCodMedida(userValData.getMeasureCode());
                 attrMedPers.setFechaDesdeExtended(new Date(userValData.getForDate().getTime()));
                 if(userValData.getToDateIsNull()){
                   attrMedPers.setNullFechaHasta();
                 }else{
                   attrMedPers.setFechaHastaExtended(new Date(userValData.getToDate().getTime()));
                 }
                 attrMedPers.setFecHorActExtended(new Date(System.currentTimeMillis()));
                 attrMedPers.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                 attrMedPers.setValor(userValData.getAttrValue());
                 attrMedPers.insert(header.getConn());
               }
            }
         }
      }
      catch(SQLException e)
      {
       // Database failures surface as business-rule errors carrying the SQL message, and corrupted
       // rows surface as CorruptedData.
       Object[] errArg = {e.toString()};

       throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                -100,
                                                                "ErrorWhileOperatingDatabase",
                                                                ((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase", errArg));
      }
      catch(GcgcCorruptedRegisterException e)
      {
         throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                  -100,
                                                                  "CorruptedData",
                                                                  ((CenBdiResourceBundle)bundle).getString("CorruptedData"));
      }

      bInsert = true;

      return(bInsert);
    }

    /**
     * Sets only the blocked-measurement attribute code on each record; values are left as given.
     * The records are then passed to delAttrMeasurement.
     */
    public static boolean unblockMeasurement( CenRqHeaderData header, Vector vData,
                                              ResourceBundle bundle) throws CenBusinessRuleException,
                                                                                InvalidResult
    {
      boolean              bInsert = false;
      CenBdiUserValidationData userValData = null;
      long                 szAttrBlockCode  = 0;

      szAttrBlockCode  = Long.parseLong(CenBdiShared.getAttrBlockedMeasurement());

      for(int t=0;t<vData.size();t++)
      {
         userValData = (CenBdiUserValidationData)vData.elementAt(t);

         userValData.setAttrCode(szAttrBlockCode);
      }

      // delAttrMeasurement receives no bundle argument, so the bundle is set on the header before
      // the call.
      header.setErrBundle(bundle);

      bInsert = CenBdiMeasurementHelper.delAttrMeasurement(header,vData);

      return(bInsert);
    }
}
