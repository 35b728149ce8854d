/*
 * Copies the readings of an information management's measures from one day (fechaDesde) to another
 * day (fechaHasta). executeBusiness validates the request and then calls three steps in order.
 * obtainMeasuresInIg finds the measure codes through a hierarchical SQL search.
 * obtainMeasurementsIG reads the source day's readings for those codes. insertMeasurementsIg
 * deletes the target day's readings, shifts the source readings by the day difference and inserts
 * them. It then commits or rolls back and returns a code that ends up in the result's Global
 * block, which getResult hands back.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAdquisitionExceptionData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementResultData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementRow;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgDuplicateManageInfoByDateResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgDuplicateManageInfoByDateRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgDuplicateManageInfoByDateResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Transaccion para la Herencia de datos y/o par\u00e1metros de una fecha dada a otra fecha 
 */

public class CenBdiIgDuplicateManageInfoByDateService extends CenBdiStandardService
{

  /**
   * Tama\u00f1o inicial de las listas creadas.
   */
  private static final int _INITIAL_SIZE = 10;


  /**
   * M\u00e9todo para realizar en modo texto el estado de la clase.
   * @return String
   */
  public String toString ()
  {
    // Delegates the text form of this service to ObjectAnalyzer.
    return ObjectAnalyzer.toString (this, false, true);
  }


 /**
  * Ejecuta la transacci\u00f3n
  * @param eoObject Object contenedor de petici\u00f3n de ejecuci\u00f3n de UP
  * @throws  CenBusinessRuleException Excepci\u00f3n espec\u00edfica componentes negocio del modelo
  */
  protected void executeBusiness (ExecuteObject eoObject) throws CenBusinessRuleException
  {

    ICenBdiIgDuplicateManageInfoByDateRequest objRequest = null;
    ICenBdiIgDuplicateManageInfoByDateResult objResult = null;
    // Created up front and filled only with the code returned by insertMeasurementsIg.
    ICenBdiIgDuplicateManageInfoByDateResult.Global rResult = new ICenBdiIgDuplicateManageInfoByDateResult.Global();

    List lMeasuresFrom = null;
    List lMeasurements = null;
    int nResult = 0;

    try
    {

      objRequest = ( (ICenBdiIgDuplicateManageInfoByDateRequest)eoObject.getRequest());
      
      // Mandatory fields are checked before any database access, so a missing field fails with no
      // reads or writes.
      objRequest.validateMandatoryFields();

      // Obtenemos las mediciones parametrizadas en el InfoManagement
      lMeasuresFrom = obtainMeasuresInIg (objRequest.getInfoManage().getIdInfoManagement(), objRequest.getInfoManage().getIdManageCriteriaRow(), objRequest.getInfoManage().getIdSortType(), eoObject.getConnection(), eoObject.getBundle());

      // obtenemos las mediciones de IG
      lMeasurements = obtainMeasurementsIG (lMeasuresFrom, new java.sql.Timestamp(objRequest.getInfoManage().getFechaDesde().getTime()), eoObject);

      // Both dates become Timestamps with the same millisecond value. The source readings passed
      // in were read before the target day's readings are deleted inside this call.
      nResult = insertMeasurementsIg (lMeasuresFrom, new java.sql.Timestamp(objRequest.getInfoManage().getFechaDesde().getTime()), new java.sql.Timestamp(objRequest.getInfoManage().getFechaHasta().getTime()), lMeasurements, eoObject);

      objResult = new CenBdiIgDuplicateManageInfoByDateResultDOMImpl();
      // The code is stored as returned: 1 when all went through, 2 after a failed delete, and 0
      // after a rolled-back insert.
      rResult.setReturnData(nResult);
      objResult.setGlobal(rResult);

      // Se establece el result en el objeto de negocio para que se devuelva
      eoObject.setBusinessObject(objResult);

    }

    catch(InvalidRequest objExcep)
    {
      // Only these request and result errors are mapped here. A CenBusinessRuleException from the
      // helper methods passes through unchanged.
      throw  CenBdiIgTreatExceptions.getBusinessRuleException(objExcep, eoObject.getBundle());
    }
    catch(MissingMandatoryFieldException objExcep)
    {
      throw  CenBdiIgTreatExceptions.getBusinessRuleException(objExcep, eoObject.getBundle());
    }
    catch (InvalidValueFormatException objExcep)    
    {
      throw CenBdiIgTreatExceptions.getBusinessRuleException (objExcep, eoObject.getBundle ());
    }   
    catch (InvalidResult objExcep)
    {
      throw CenBdiIgTreatExceptions.getBusinessRuleException (objExcep, eoObject.getBundle ());
    }    

  }

  
  /**
   * Obtenemos las mediciones que se han definido en el inforManagement
   * @param lMeasures
   * @param ldtDateIni
   * @param eoObject
   * @return medidas y mediciones de la IG
   * @throws CenBusinessRuleException 
   */
  private List obtainMeasurementsIG (List<Long> lMeasures, java.sql.Timestamp ldtDateIni, ExecuteObject eoObject) throws CenBusinessRuleException
  {

    List<CenBdiMeasureReadingsRequestData> measureRequestList    = new ArrayList<CenBdiMeasureReadingsRequestData> (_INITIAL_SIZE);
    ArrayList lMeasureDataValuesList            = new ArrayList (_INITIAL_SIZE);
    List arrExceptions                           = null;
    CenRqHeaderData cenRqData                    = null;
    // The window ends one day after the start minus one minute, in the default time zone. For
    // example, a start at 00:00 gives an end at 23:59 the same day, and every measure is read over
    // this one window.
    java.util.Calendar cal = java.util.Calendar.getInstance();
    cal.setTime(new java.util.Date(ldtDateIni.getTime()));
    cal.add(java.util.Calendar.DAY_OF_YEAR, 1);
    cal.add(java.util.Calendar.MINUTE, -1);
    
    // Peticion lectura de medidas
    CenBdiMeasureReadingsRequestData measureRequest        = null;
    CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
    // The same data object later carries back any acquisition exceptions from the readings helper.
    measurementReadingsData.setExecutionType(1);
    

    // One request is built per measure code, in list order. An empty code list still calls the
    // helper, with no requests.
    for (int i = 0; i < lMeasures.size(); i++)
    {
      measureRequest = new CenBdiMeasureReadingsRequestData();
      measureRequest.setMeasureCode(((Long)lMeasures.get(i)).longValue());
      measureRequest.setIniDate(ldtDateIni);
      measureRequest.setEndDate(new java.sql.Timestamp((cal.getTime()).getTime()));
      measureRequestList.add(measureRequest);
    }
  try
  {

    cenRqData = new CenRqHeaderData(eoObject);
    // Every reading the helper returns is collected into one list. insertMeasurementsIg uses this
    // list both for the target readings to delete and for the source readings to copy.
    lMeasureDataValuesList.addAll(CenBdiMeasureReadingsHelper.getMeasurementReadings(cenRqData, (ArrayList)measureRequestList, measurementReadingsData));

  }

  catch(BusinessRuleException e)
  {

    throw CenBdiIgTreatExceptions.getBusinessRuleException(e, eoObject.getBundle());

  }
  catch(InvalidRequest e)
  {

    throw CenBdiIgTreatExceptions.getBusinessRuleException(e, eoObject.getBundle());

  }

  // Acquisition exceptions do not stop the copy. Only the first one's message, if present, is
  // traced, and the readings obtained are still returned.
  if (measurementReadingsData != null && measurementReadingsData.getExceptions() != null)
  {

    arrExceptions = measurementReadingsData.getExceptions();

    if (!arrExceptions.isEmpty())
    {

      if (((CenBdiAdquisitionExceptionData)arrExceptions.get(0)).getException() != null)
      {

        Log.getInstance().trace(((CenBdiAdquisitionExceptionData)arrExceptions.get(0)).getException().getMessage());

      }


    }


  }

  return lMeasureDataValuesList;
  }

  
  /**
   * Copia las mediciones de la IG a la fecha destino, borrando antes las que ya existan en ella
   * @param lMeasures
   * @param ldtDateFrom
   * @param ldtDateTo
   * @param lMeasurements
   * @param eoObject
   * @return indicador de éxito, error o error con commit
   * @throws CenBusinessRuleException 
   */
  private int insertMeasurementsIg (List<Long> lMeasures, java.sql.Timestamp ldtDateFrom, java.sql.Timestamp ldtDateTo, List<CenBdiMeasureReadingsValuesData> lMeasurements, ExecuteObject eoObject) throws CenBusinessRuleException
  {
     List lMeasurementsDelete                                 = null;
     CenBdiMeasureReadingsValuesData elem  = null;
     List lResult                                         = null;
     ArrayList<CenBdiMeasureReadingsValuesData> listaMedidasInsert = new ArrayList<CenBdiMeasureReadingsValuesData> ();
     // The target day's current readings are read before the try block, so a failure here
     // propagates before any delete or insert.
     lMeasurementsDelete               = obtainMeasurementsIG(lMeasures, ldtDateTo, eoObject);
     java.util.Iterator<CenBdiMeasureReadingsValuesData> it = null;
     CenBdiInsertMeasurementData insertOptions            = new CenBdiInsertMeasurementData();
     CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
     // Starts at 1. It becomes 2 when a delete fails and 0 when the insert is rolled back, and the
     // later assignment wins.
     int nResult                                          = 1;
     java.util.Calendar cal                          = java.util.Calendar.getInstance();
     long loDays                                          = 0L;
     

     try
     {

       CenRqHeaderData cenRqData = new CenRqHeaderData(eoObject);

       // Se borran las medidas que ya esten en la fecha destino
       if (lMeasurementsDelete != null)
       {
         it = lMeasurementsDelete.iterator();
       }
       try
       {
         // Each delete uses the reading's code, date, calendar displacement and optimistic lock.
         // The first failing delete ends the loop, so later target readings stay, and the method
         // still goes on to insert.
         while(it != null && it.hasNext())
         {
          elem = (CenBdiMeasureReadingsValuesData)it.next();
          CenBdiMeasurementHelper.deleteMeasure (new Long(elem.getMeasureCode()), (java.sql.Timestamp)elem.getMeasureDate(), new Long(elem.getCalendarDespl()), (new Long(elem.getOptimistLock())), eoObject.getConnection(), eoObject.getBundle());
         }
       }
       catch (BusinessRuleException e)
       {

         nResult = 2;

       }
              
       // Whole-day offset on local wall-clock time, found by adding each instant's zone offset so
       // that a daylight-saving change does not lose a day. From local midnight to local midnight
       // three days later across a spring change is 71 real hours; adding the one-hour offset
       // difference gives 72 hours, which is 3 days. The division truncates toward zero, and the
       // result is negative when the target day is before the source day.
       loDays = ((ldtDateTo.getTime() + cal.getTimeZone().getOffset(ldtDateTo.getTime())) - (ldtDateFrom.getTime() + cal.getTimeZone().getOffset(ldtDateFrom.getTime())))/(1000 * 60 * 60 *24);
       
       // Insertar las medidas con la nueva fecha     
       if (lMeasurements != null)
       {

         it = lMeasurements.iterator();

       }
       while(it != null && it.hasNext())
       {
         // rellenamos la lista con los datos shacidos
          elem = ((CenBdiMeasureReadingsValuesData)it.next());
          // insertar con la fecha nueva lo sacado en el anterior
          cal.setTime(elem.getMeasureDate());
          // The time of day is kept and the date moves by loDays calendar days. The source reading
          // objects are changed in place.
          cal.add(java.util.Calendar.DAY_OF_YEAR, new Long(loDays).intValue());
          elem.setMeasureDate(new java.sql.Timestamp(cal.getTimeInMillis()));
          elem.setFlagOK( new Long(1));
          // Each copied reading is marked with flag OK 1, and its persistence object is cleared
          // before insertion.
          elem.setMeasurePersistenceObject(null);
          listaMedidasInsert.add(elem);
       }

       // The options allow null values and set on-line mode, pending calculation at the end,
       // setModificaFlag 1, setFlagPI 0 and a new pending sequence. They also turn off commits in
       // the helper, so this method decides between commit and rollback.
       insertOptions.setAllowNullValueInsertions(true);// permitir insertar nulos
       insertOptions.setOnLine(true);
       insertOptions.setPendingCalc(true);
       insertOptions.setCalcAtEnd(true);
       insertOptions.setModificaFlag(1L);
       insertOptions.setFlagPI(0L);
       insertOptions.setSequencePte(CenBdiBeDoneCalculationData.generateSequencePte(cenRqData));
       insertOptions.setDoCommits(false);
       lResult = CenBdiMeasurementHelper.insertMeasurement(cenRqData,
                                                           listaMedidasInsert,
                                                           insertOptions);

       // Only the last entry of the helper's list decides the outcome. When the list is empty,
       // neither commit nor rollback happens here and the code stays 1 or 2.
       if (!lResult.isEmpty())
       {
         insertMeasurementResultData = (CenBdiInsertMeasurementResultData)lResult.get(lResult.size() - 1);

         if (insertMeasurementResultData.getInsertada())
         {
           Log.getInstance().trace("Se han realizado correctamente las inserciones  de las mediciones");
           eoObject.commit();

         }
         else
         {

           Log.getInstance().trace("Se ha producido un error en la inserci\u00f3n de mediciones");
           // The code becomes 0 whatever the delete step left in it.
           eoObject.rollback();
           nResult = 0;

         }

       }

     }

     catch (BusinessRuleException e)
     {

       throw CenBdiIgTreatExceptions.getBusinessRuleException(e, eoObject.getBundle());

     }
     catch (InvalidRequest e)
     {

       throw CenBdiIgTreatExceptions.getBusinessRuleException(e, eoObject.getBundle());

     }

     return nResult;


  }
  
  /**
   * Obtener mediciones asociadas al idCriterio
   * @param loIdInfoManagement nombre del idInfoManagement correspondiente al IG
   * @param loIdCriteria nombre del idManageCriteria correspondiente al IG
   * @param loIdSort nombre del idSortType correspondiente al IG
   * @param conn
   * @param bundle
   * @return medidas asociadas a un criterio
   * @throws CenBusinessRuleException
   */
  private List<Long> obtainMeasuresInIg (long loIdInfoManagement, long loIdCriteria, long loIdSort, java.sql.Connection conn, ResourceBundle bundle) throws CenBusinessRuleException
  {
     List<Long> lReturn = new ArrayList<Long> (_INITIAL_SIZE);
     Vector<CenbdtInfoManagementRow> lRows = null;
     String strWhere        = null;

     // Selects active rows whose column is an active column of the given info management and whose
     // measure is not 0. Each row's manage criteria must also lie in the sort-criteria tree that
     // starts at loIdCriteria for sort type loIdSort, walked from parent to child with START WITH
     // / CONNECT BY. The ids are concatenated into the SQL text as long values.
     strWhere =
     "ID_INFO_MANAG_COL IN " + "(SELECT ID_INFO_MANAG_COL FROM CENBDT_INFO_MANAGEMENT_COL WHERE "
       + " ID_INFO_MANAGEMENT = " +
       loIdInfoManagement
       + " AND ACTIVE = 1)"
       + " AND ACTIVE = 1 AND ID_MEASURE != 0 "+ " AND ID_MANAGE_CRITERIA IN ( SELECT ID_MANAGE_CRITERIA FROM CENBDT_SORT_CRITERIA "
       + " START WITH ID_MANAGE_CRITERIA  = " +loIdCriteria + " AND ID_SORT_TYPE = " + loIdSort + " CONNECT BY PRIOR ID_SORT_CRITERIA = ID_PARENT_SORT_CRITERIA AND "
       + " ID_SORT_TYPE = " + loIdSort +") ";

       try
       {
        lRows = CenbdtInfoManagementRow.search(conn, strWhere, null);
       }
       catch (SQLException e)
       {
         throw CenBdiIgTreatExceptions.getBusinessRuleException ( e, bundle );
       }

       // Measure ids keep the search order. A measure found on several rows appears once per row.
       for (int i = 0; i < lRows.size(); i++)
       {

        lReturn.add(new Long(lRows.get(i).getIdMeasure()));

       }

     return lReturn;

  }


  /**
   * Obtiene el Result
   * @param eoObject Estructura con datos de la request
   * @exception CenBusinessRuleException Error de negocio.
   * @return Result
   */
  protected Result getResult(ExecuteObject  eoObject) throws CenBusinessRuleException
  {
    // Holds a value only when executeBusiness finished the whole copy without throwing.
    ICenBdiIgDuplicateManageInfoByDateResult result = (ICenBdiIgDuplicateManageInfoByDateResult)eoObject.getBusinessObject();
    return result;
  }
}
