package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCargaTrenes;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyTrainsRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Updates the numbering and port-unload validation flag of the listed train loads, all in one
 * transaction.
 */
public class CenCmbModifyTrains extends CenCmbStandardService
{
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
  {
    return (Result)object.getBusinessObject();
  }

  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
  {
    Result rs = null;//Resultado de la transaccion
    Request request = null;//Objeto request con la peticion
    Pool dbPool = null;//Pool de conexiones a la BBDD
    Connection conn = null;//Conexion
    Log logger = Log.getInstance();

    logger.trace("START method CenCmbModifyTrains");
    //Obtenemos la peticion a partir del objeto ExecuteObject
    request = object.getRequest();

    try {
      rs = new ResultDOMImpl();

      //Obtener una conexion a la BBDD
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // With auto-commit off, the updates for all trains commit together, or none do if one fails.
      conn.setAutoCommit(false);

      IModifyTrainsRequest rq=(IModifyTrainsRequest)request; 
      //Error si faltan campos obligatorios
      rq.validateMandatoryFields();
      
      boolean validarTrenes=false;
      // Only a validar value of exactly 1 sets the port validation flag; a null or any other value
      // clears it.
      if(rq.getValidar()!=null && rq.getValidar().longValue()==1L){
          validarTrenes=true;
      }
      IModifyTrainsRequest.ListTrains listTrains=rq.getListTrains();
      IModifyTrainsRequest.ListTrains.Train train=null;
      for (int i=0;i<listTrains.getTrainCount();i++){
          train=listTrains.getTrain(i);
          // All trains share one connection, so a failure on any train undoes the updates already
          // made for the earlier ones.
          updateTrain(conn, validarTrenes, train, rq.getUser().getId());
      }
      
      //Establecer el resultado en el objeto ExecuteObject
      object.setBusinessObject(rs);
      //Confirmar las modificaciones en la BBDD
      conn.commit();
      logger.trace("method CenCmbModifyTrains COMMIT");
    }
    catch (SQLException e){
      e.printStackTrace();
      throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
    }
    catch (InvalidRequest e){
      e.printStackTrace();
      throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
    }
    catch (InvalidResult e){
      e.printStackTrace();
      throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
    }
    catch (Exception e){
      e.printStackTrace();
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(100, "1", e.getMessage());
    } finally {
      try	{
        // Liberar la BBDD
        if (conn != null){
          // The rollback always runs: after a commit it undoes nothing, and after a failure it
          // discards partial updates before the connection goes back to the pool.
          conn.rollback();
          dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
          conn = null;
        }
      }
      catch (SQLException sqle)	{
        logger.trace(sqle.getMessage());
        throw new CenBusinessRuleException(1, sqle.getMessage(),
          sqle.getMessage());
      }
    }
    logger.trace("END method CenCmbModifyTrains");
  }
  
  /**
   * Trains that are not found, or that are already validated centrally, are skipped with no error.
   */
  private static void updateTrain(Connection conn, boolean validarTren,IModifyTrainsRequest.ListTrains.Train train, long idUser) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
      CencmbCargaTrenes cmbTren=CencmbCargaTrenes.read(conn, train.getNCargaTrenes());
      //Si el tren existe y no ha sido validado en central para la descarga
      if(cmbTren !=null && (cmbTren.isNullValidacionDescargaCentral() || !cmbTren.getValidacionDescargaCentral())){        
        cmbTren.setNUsuario(idUser);
        cmbTren.setFecHorActExtended(new Date(System.currentTimeMillis()));
        // The update carries the lock value sent in the request, not the one just read.
        cmbTren.setOptimistLock(train.getOptimistLock());
        if(train.getNumeracion()==null){
            cmbTren.setNullNumeracion();
        }else{
            cmbTren.setNumeracion(train.getNumeracion());
        }
        //se establece el indicador de validación de descarga en puerto
        if(validarTren){
          cmbTren.setValidacionDescargaPuerto(true);
        //puesto a false se limpia el campo del expediente RENFE
        }else{
          cmbTren.setValidacionDescargaPuerto(false);
          cmbTren.setNullExpedienteRenfe();
        }
        cmbTren.update(conn);         
      }
  }
}
