/*
 * Runs the batch query CENMAN_EM_BATCH_GeneralStateAlarmList on a pooled dbcenman connection and
 * copies each returned alarm code into the matching maintenance inventory record, all in one
 * transaction. executeMaintenanceBusiness validates the request and hands the connection to
 * GcqsQuerySystem. It then walks every result set the query returns, reads and updates one
 * CenmanInvMantenimiento per row, and builds the list of processed elements for the response. A
 * result set with no rows adds a marker element, and one more marker closes the list. Changes are
 * committed only after every row is written; a SQL or query failure rolls them back and rethrows.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEquipmentAlarmResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

public class CenmanBatchAlarmStateUpdatingService extends CenManTraceService {

    private static final String DB_PROFILE="dbcenman";

    public CenmanBatchAlarmStateUpdatingService() {
    }


    /**
     * The cast and the mandatory-field check run before a connection is taken, so a request of the
     * wrong type fails with ClassCastException and an incomplete one fails validation without ever
     * touching the pool.
     */
    public Result executeMaintenanceBusiness(Request request)
      throws BusinessRuleException,
             SQLException,
             InvalidRequest,
             InvalidResult,
             GcgcCorruptedRegisterException,
             MissingMandatoryFieldException,
             InvalidValueFormatException,
             DeviceException,
             GcqsQuerySystemException
{
    Connection conn= null ;
    ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm rCenManEmEquipmentAlarm= null ;
    ICenManEmObtainIdsAmsRequest fechaRequest= null ;
    CenManEmEquipmentAlarmResultDOMImpl result= new CenManEmEquipmentAlarmResultDOMImpl();
    Date dateFecReferencia= null ;

      fechaRequest = (ICenManEmObtainIdsAmsRequest) request ;
      fechaRequest.validateMandatoryFields() ;

      ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null ;

      CenManServlet cenmanServlet = new CenManServlet() ;
      // The connection is taken outside the try, so if the pool call throws, the finally block
      // that frees conn is not entered.
      conn =  Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());
      GcqsQuerySystem querySystem = null ;

      try
      {
        // Auto-commit is off so that every per-row update below lands in one transaction, which
        // ends with the commit after the loop.
        conn.setAutoCommit(false) ;

        cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
        dateFecReferencia = new Date ( cenmanEmObtainIdsAms.getFecReferencia().getTime() );


        String strMethodName = "CENMAN_EM_BATCH_GeneralStateAlarmList" ;
        String strUserName = request.getUser().getName() ;
        String strLanguage = request.getLanguage().getLanguageCode() ;
        String strCountry = request.getCountry().getCountryCode() ;
        long loUserId = request.getUser().getId() ;
        long loProfileId = request.getProfile().getId() ;
        long loIdSecuencialInventario = 0;
        Vector vec_ArgumentsForQuery1 = new Vector() ;
        Vector vec_ArgumentsValues = new Vector() ;
        Vector vec_Results = new Vector() ;
        Vector vec_Aux = new Vector() ;
        rCenManEmEquipmentAlarm = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm();
        // The query runs with a single empty argument list, so no values from this request are
        // bound into it.
        vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1) ;

        querySystem =
            new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId,
                                strUserName,
                                loProfileId, strLanguage, strCountry) ;
        querySystem.setConnection(conn) ;
        querySystem.execute() ;
     // Each entry is a two-element Vector holding the query name at index 0 and an open ResultSet
     // at index 1; those ResultSets stay open until closeStatements runs in the finally block.
     vec_Results = querySystem.getResults() ;


     for (int i = 0; i < vec_Results.size(); i++)
     {
       vec_Aux = (Vector) vec_Results.elementAt(i) ;
       String strQueryName = (String) vec_Aux.elementAt(0) ;
       java.sql.ResultSet rs = (java.sql.ResultSet) vec_Aux.elementAt(1) ;

       boolean booThereAreElement = false;
       // Column 1 holds the inventory sequence id and column 2 the alarm code; a SQL NULL code is
       // written as a null column rather than as a string.
       while (rs.next())
       {
         booThereAreElement = true;
         loIdSecuencialInventario  = rs.getLong(1);
         String strCodAlarm  = rs.getString(2);

         // The record is read and updated on the same connection, so this write is part of the
         // transaction and is undone if a later row fails.
         CenmanInvMantenimiento pCenmanInvMantenimiento = null ;
         // read de la clase
         pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn,loIdSecuencialInventario);

         //Set del campo cod_estado_alarma
         if (strCodAlarm == null)
            pCenmanInvMantenimiento.setNullCodEstadoAlarma();
         else
            pCenmanInvMantenimiento.setCodEstadoAlarma(strCodAlarm);

         pCenmanInvMantenimiento.update(conn);

         ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
       rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialInventario));
       // The optimistic-lock value is read after update, so the response reports the record as it
       // stands after this write. The inventory id is reported both as the element id and as the
       // process result.
       rElementoTratado.setOptimistLock(new Long(pCenmanInvMantenimiento.getOptimistLock()));
   rElementoTratado.setProcessResult(new Long   (loIdSecuencialInventario)) ;
   rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);

       }
       /*Si no devuelve ningun registro se genera un elemento tratado con identificadores
         de elemento nulo, sequencial de inventario nulo y optimistlock nulo*/
       if (!booThereAreElement){
         ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
         // Integer.MAX_VALUE in all three fields marks a result set with no rows. Example: if the
         // first result set has three rows and the second is empty, the list gets three real
         // elements, one marker, then the closing marker, five in total.
         rElementoTratado.setIdSecuencialInventario(new Long(Integer.MAX_VALUE));
         rElementoTratado.setOptimistLock(new Long(Integer.MAX_VALUE));
         rElementoTratado.setProcessResult(new Long(Integer.MAX_VALUE)) ;
         rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
       }

     }// FIN del for para cada query tratada.

      /* Se genera el ultimo elemento con los identificadores nulos para indicar fin de tratamiento.*/
     ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
     rElementoTratado.setIdSecuencialInventario(new Long(Integer.MAX_VALUE));
     rElementoTratado.setOptimistLock(new Long(Integer.MAX_VALUE));
    rElementoTratado.setProcessResult(new Long(Integer.MAX_VALUE)) ;
    rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
    // The commit comes only after every row has been written, so a response is built only for a
    // fully committed batch.
    conn.commit();
    result.setCenManEmEquipmentAlarm(rCenManEmEquipmentAlarm) ;
    return result ;

    }
    catch (SQLException sqle)
    {
      isf.util.log.Log.getInstance().error(sqle.toString()) ;
      conn.rollback() ;
      throw sqle ;
    }
    catch (GcqsQuerySystemException gcqse)
    {
      isf.util.log.Log.getInstance().error(gcqse.toString()) ;
      conn.rollback() ;
      throw gcqse ;
    }
    finally
    {
      // closeStatements releases the ResultSets from the query. It is skipped when the query
      // object was never created, for example when reading the reference date threw.
      if (querySystem != null)
        querySystem.closeStatements() ;
      // This rollback runs on every exit. After a successful commit there is nothing left to undo;
      // on any other exception, including ones not caught above, it discards the uncommitted
      // updates before the connection returns to the pool.
      conn.rollback() ;
      Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
    }



  }


}
