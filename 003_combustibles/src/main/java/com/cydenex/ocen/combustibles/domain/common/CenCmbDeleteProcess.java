package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.servlets.common.IDeleteProcessExtendedRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Deletes a list of processes in one transaction, so either every listed row is deleted and
 * committed or none is.
 */
public class CenCmbDeleteProcess extends CenCmbStandardService {

  /**
   * Returns what executeBusiness stored, which is set only after a successful commit.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    return (Result) object.getBusinessObject();
  }



  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    // Nuestra connection-->
    Request request = null;
    Connection connection = null;

    //Usamos log para ver qué ocurre-->
    Log logger = Log.getInstance();
    logger.trace("START method deleteProcess");

    request = object.getRequest();

    //Necesitamos pool para la consulta-->
    Pool dbPool = null;

    //Identificador y bloqueo optimista del proceso a borrar-->
    long lonNProcesos = 0;
    long lonOptimistLock = 0;

    try {
      request = object.getRequest();
      IDeleteProcessExtendedRequest rq = (IDeleteProcessExtendedRequest) request;
      //Recuperamos idioma y pais para cargar el bundle de errores
      Language language = request.getLanguage();
      Country country = request.getCountry();
      ResourceBundle errorBundle = ResourceBundle
          .getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
              language.getLanguageCode(), country.getCountryCode()));

      //Create connection-->
      dbPool = Pool.getInstance();
      connection = dbPool.getConnection("dbcencom", ((Object) this).getClass().getName());
      connection.setAutoCommit(false);


      IDeleteProcessExtendedRequest.ProcessList processList = rq.getProcessList();

      // An empty list commits nothing and still yields an empty result.
      int listCount = processList.getProcessCount();
      for (int i = 0; i < listCount; i++) {
        // Obtenemos los idéntificadores del objeto a borrar
        IDeleteProcessExtendedRequest.ProcessList.Process process = processList.getProcess(i);
        //Datos que necesitamos de la tabla CENCMB_PROCESOS. Los sacamos del request-->
        lonNProcesos = process.getNProcesos();
        // The lock value comes from the request, so the delete is made against the version the
        // client had.
        lonOptimistLock = process.getOptimistLock();

        //Leemos el proceso-->
        CencmbProcesos cmbProcesos = CencmbProcesos.read(connection, lonNProcesos);

        //Si ese id no repercute a ningún proceso el log da un error-->
        if (cmbProcesos == null) {
          logger.error(errorBundle.getString("errRegisterNotFound"));
          // This exception is caught by the generic handler below and reported with code 100, and
          // deletes already made in the batch are rolled back.
          throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"),
              1L);
        }

        //Seteamos la instancia para borrar un proeso-->
        cmbProcesos.setOptimistLock(lonOptimistLock);

        //Borramos ese proceso-->
        cmbProcesos.delete(connection);
      }

      //En caso de todo OK se hace un commit-->
      connection.commit();
      object.setBusinessObject(new ResultDOMImpl());

    } catch (SQLException e) {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (InvalidRequest e) {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(100, "1",
          e.getMessage());
    } finally {
      try {
        // Salimos de la connection que no haya fallos o algo haya quedado a medias en la BD-->
        if (connection != null) {
          // The rollback always runs. After a commit it has nothing to undo, and after a failure
          // it discards the deletes already made in this loop.
          connection.rollback();
          dbPool.freeConnection("dbcencom", ((Object) this).getClass().getName(), connection);
          connection = null;
        }
      } catch (SQLException sqle) {
        logger.trace(sqle.getMessage());
        // An error here replaces any exception already being thrown from the catch blocks.
        throw new CenBusinessRuleException(1, sqle.getMessage(), sqle
            .getMessage());
      }
    }
    logger.trace("END method deleteProcess");

  }

}
