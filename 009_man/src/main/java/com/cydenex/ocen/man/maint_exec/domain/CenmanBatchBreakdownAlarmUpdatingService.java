/*
 * Recomputes the breakdown alarm of every inventory element that the batch query
 * CENMAN_EM_BATCH_BreakdownAlarmList reports, using one pooled dbcenman connection.
 * executeMaintenanceBusiness works in two passes inside one transaction. The first pass walks
 * every result set, stores each row as a six-value array and clears that element's breakdown alarm
 * code. The second pass calls actualizaEstadoAlarma for each stored row, which sets the code to
 * red or yellow from the breakdown counts and thresholds. A failure in the second pass is recorded
 * on that element without stopping the batch, while a SQL or query failure in the first pass rolls
 * everything back and rethrows.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEquipmentAlarmResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsRequestDOMImpl;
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
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Title:        Service: CenmanBatchBreakdownAlarmUpdatingService
 * Description:  Service for updating the averias alarm
 */

public class CenmanBatchBreakdownAlarmUpdatingService extends CenManTraceService
{

  private static final String DB_PROFILE="dbcenman";

  public CenmanBatchBreakdownAlarmUpdatingService(){
  }

  /**
   * The request cast and the mandatory-field check run before a connection is taken, so an invalid
   * request never reaches the pool.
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
      CenManServlet cenmanServlet = new CenManServlet() ;
    ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm rCenManEmEquipmentAlarm= null ;
    ICenManEmObtainIdsAmsRequest fechaRequest= null ;
    CenManEmEquipmentAlarmResultDOMImpl result= new CenManEmEquipmentAlarmResultDOMImpl();
    Date dateFecReferencia= null ;

      fechaRequest = (ICenManEmObtainIdsAmsRequest) request ;
      fechaRequest.validateMandatoryFields() ;

      ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null ;

      // The connection is obtained outside the try, so a failure here never reaches the finally
      // block that releases it.
      conn =  Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());

      GcqsQuerySystem querySystem = null ;

      try
      {
        // Auto-commit is off so that the clearing pass and the recomputation pass are committed
        // together by the single commit below.
        conn.setAutoCommit(false) ;

        cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
        dateFecReferencia = new Date ( cenmanEmObtainIdsAms.getFecReferencia().getTime() );

        String strMethodName = "CENMAN_EM_BATCH_BreakdownAlarmList" ;
        String strUserName = request.getUser().getName() ;
        String strLanguage = request.getLanguage().getLanguageCode() ;
        String strCountry = request.getCountry().getCountryCode() ;
        long loUserId = request.getUser().getId() ;
        long loProfileId = request.getProfile().getId() ;

        Vector vec_ArgumentsForQuery1 = new Vector() ;
        Vector vec_ArgumentsValues = new Vector() ;
        Vector vec_Results = new Vector() ;
        Vector vec_Aux = new Vector() ;

        // The query runs with one empty argument list, so nothing from this request is bound into
        // it.
        vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1) ;

        querySystem =
            new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId,
                                strUserName,
                                loProfileId, strLanguage, strCountry) ;
        querySystem.setConnection(conn) ;
        querySystem.execute() ;
      // Each result entry is a Vector holding the query name at index 0 and an open ResultSet at
      // index 1.
      vec_Results = querySystem.getResults() ;



      long[] lo_elementoConAveria = new long[6];

      Vector vec_elementoConAveria = new Vector();

      for (int i = 0; i < vec_Results.size(); i++)
      {
        vec_Aux = (Vector) vec_Results.elementAt(i) ;
        String strQueryName = (String) vec_Aux.elementAt(0) ;
        java.sql.ResultSet rs = (java.sql.ResultSet) vec_Aux.elementAt(1) ;

        /* Leemos todos los resultset y grabamos en un vector los datos de cada elemento
         * con averias, como array de long.
         */

        while (rs.next())
        {

          // A fresh array is needed for each row because the Vector keeps a reference. Refilling
          // one shared array would leave every stored entry equal to the last row read.
          lo_elementoConAveria = new long[6];
          lo_elementoConAveria [0] = rs.getLong(1) ;          //idSecuencialElemento
          lo_elementoConAveria [1] = rs.getLong(2) ;          //idAveria
          lo_elementoConAveria [2] = rs.getLong(3) ;          //idAlarmaAveria
          lo_elementoConAveria [3] = rs.getLong(4) ;          //numAveriasActual
          lo_elementoConAveria [4] = rs.getLong(5) ;          //numAveriasAMA
          lo_elementoConAveria [5] = rs.getLong(6) ;          //numAveriasROJO

          vec_elementoConAveria.addElement(lo_elementoConAveria);

         //Poner a null el campo de alarmaAveria en Mantenimiento
         CenmanInvMantenimiento pCenmanInvMantenimiento = null ;
         // read de la clase
         pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn,lo_elementoConAveria[0]);

         //Set del campo cod_alarma_averia a null
         pCenmanInvMantenimiento.setNullCodAlarmaAveria();
         // Every reported element is cleared before any recomputation starts. An element whose
         // current count is below both thresholds therefore ends the batch with no breakdown
         // alarm. The second pass sees the cleared value because it reads through this same
         // uncommitted transaction.
         pCenmanInvMantenimiento.update(conn);

        }


      }
      /*Ya estan recogidos todos los elementos con averias; ahora se comprueba
       *para cada uno el limite de recidivas y se actua.
       */

      rCenManEmEquipmentAlarm = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm();
      // If no result set yielded a row, one marker element with Integer.MAX_VALUE ids stands for
      // the empty batch, and the closing marker follows it.
      if (vec_elementoConAveria.size() == 0){

        /* Sin elementos con averia se genera un elemento con los identificadores nulos.*/
         ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
         rElementoTratado.setIdSecuencialInventario(new Long(Integer.MAX_VALUE));
         rElementoTratado.setOptimistLock(new Long(Integer.MAX_VALUE));
       rElementoTratado.setProcessResult(new Long(Integer.MAX_VALUE)) ;
       rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);

      } else {

        for (int int_cont=0; int_cont<vec_elementoConAveria.size();int_cont++){

          //Creamos un elementoTratado para cada uno de los tratados.
          ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
          // The lock starts at 0, so if actualizaEstadoAlarma throws before returning, the
          // response reports an optimistic lock of 0 alongside a process result of 0.
          long loOptimistLock = 0;
          lo_elementoConAveria = (long[]) vec_elementoConAveria.elementAt(int_cont);
          long loIdSecuencialElemento = lo_elementoConAveria [0];
          long loIdAveria = lo_elementoConAveria [1];
          long loIdAlarmaAveria = lo_elementoConAveria [2];
          long loNumAveriasActual = lo_elementoConAveria [3];
          long loNumAveriasAMA = lo_elementoConAveria [4];
          long loNumAveriasROJO = lo_elementoConAveria [5];

          // Any exception is caught for each element, so one failing element does not stop the
          // rest. The outer handlers never see these exceptions, so updates already made,
          // including this element's cleared alarm, still reach the commit below.
          try
          {
            //Este metodo actualiza el estado de alarma en caso de que lo necesite.
            loOptimistLock=actualizaEstadoAlarma(loIdSecuencialElemento,loIdAveria,loIdAlarmaAveria,loNumAveriasActual,loNumAveriasAMA,loNumAveriasROJO,conn);

            rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialElemento));
            rElementoTratado.setOptimistLock(new Long(loOptimistLock));
            rElementoTratado.setProcessResult(new Long(loIdSecuencialElemento)) ;
          }
          catch (Exception ex)
          {
           //Si algo falla, no se hace rollback y en su elemento tratado pone el identificador de secuencia de
           //inventario del elemento y el resultado del tratamiento a 0.
           rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialElemento));
           rElementoTratado.setOptimistLock(new Long(loOptimistLock));
           rElementoTratado.setProcessResult(new Long(0)) ;

          }
          rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
        }
      }
      //Al fin se hace commit.
      conn.commit();

     /* Se genera el ultimo elemento con los identificadores nulos para indicar fin de tratamiento.*/
     ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
      // The closing marker is added after the commit, so it changes only the response and not the
      // database.
      rElementoTratado.setIdSecuencialInventario(new Long(Integer.MAX_VALUE));
     rElementoTratado.setOptimistLock(new Long(Integer.MAX_VALUE));
     rElementoTratado.setProcessResult(new Long(Integer.MAX_VALUE)) ;
     rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);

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
      if (querySystem != null)
        querySystem.closeStatements();
      // This rollback runs on every exit. It has nothing to undo after a successful commit, and it
      // discards uncommitted changes when an exception escaped, before the connection goes back to
      // the pool.
      conn.rollback() ;
      Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
    }

  }

  /**
   * Actualiza el estado de la alarma del elemento .
   * @throws java.sql.SQLException Excepciones de la base de datos
   * @throws isf.persistence.GcgcCorruptedRegisterException Excepciones por no encontrar un registro
   * @throws BusinessRuleException Excepciones de caracter interno
   */
  public long actualizaEstadoAlarma(long loIdSecuencialElemento, long loIdAveria,
      long loIdAlarmaAveria, long loNumAveriasActual, long loNumAveriasAMA,
      long loNumAveriasROJO, Connection conn)
      throws java.sql.SQLException,
      isf.persistence.GcgcCorruptedRegisterException,
      BusinessRuleException

  {
    String Str_codAlarmaAveria="";
    CenmanInvMantenimiento pCenmanInvMatenimiento = null ;
    // Rereads the record on the caller's connection, so it sees the code cleared earlier in the
    // same transaction. The red threshold is checked first. Example with AMA 3 and ROJO 5: an
    // actual count of 5 gives red, 4 gives yellow, and 2 leaves the code as read.
    pCenmanInvMatenimiento = CenmanInvMantenimiento.read(conn,loIdSecuencialElemento) ;

    if (loNumAveriasActual >= loNumAveriasROJO)
    {
      //La alarma debe estar en ROJO
      Str_codAlarmaAveria = CenManShared.getRedStateAlarm();
      pCenmanInvMatenimiento.setCodAlarmaAveria(Str_codAlarmaAveria);

    } else if (loNumAveriasActual >= loNumAveriasAMA)
    {

      //la alarma debe estar en AMARILLO (si ya no está en ROJO)
      if (pCenmanInvMatenimiento.getCodAlarmaAveria() == null
          || !pCenmanInvMatenimiento.getCodAlarmaAveria().equals(CenManShared.getRedStateAlarm()))
      {
        pCenmanInvMatenimiento.setCodAlarmaAveria(CenManShared.getYellowStateAlarm());
      }
    }
    // update runs even when no branch changed the code. The lock value returned is the one the
    // record holds after this update, and the caller reports it in the response.
    pCenmanInvMatenimiento.update(conn);
    return pCenmanInvMatenimiento.getOptimistLock();
  }


  /**
   * Parses an inline XML request carrying a reference date, runs the service through the inherited
   * execute method and prints the result.
   */
  public static void main( String[] args )
    throws Exception
  {


    String  Str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+
                      "<content  method=\"periodicas\" user=\"1\" userName=\"USR\" profileId=\"4\" language=\"es\" "+
                      "country=\"ES\" sessionId=\"testpc01-e3e60:e61f0056f9:-7ec0\" "+
                      "authorityId=\"testpc01.GCCOM.ssn-1\"><CenMan_em_obtain_ids_ams>"+
                      "\t<fec_referencia>2002-06-06</fec_referencia>"+
                      "</CenMan_em_obtain_ids_ams>"+
                      "</content>";
    org.w3c.dom.Document  document = DOMHelper.stringToDOM ( Str_xml  );
    CenManEmObtainIdsAmsRequestDOMImpl request_ = new CenManEmObtainIdsAmsRequestDOMImpl(document);

    CenmanBatchBreakdownAlarmUpdatingService dominio_ = new CenmanBatchBreakdownAlarmUpdatingService();
    Result result_=null;
    result_ = dominio_.execute(request_);
    System.out.println(""+result_);
  }



}
