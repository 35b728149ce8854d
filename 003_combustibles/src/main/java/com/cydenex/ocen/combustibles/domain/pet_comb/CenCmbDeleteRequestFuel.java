/*
 * Deletes one fuel purchase request together with its info rows and its history, all inside a
 * single database transaction. execute builds an error bundle for the caller's language and
 * country and hands off to deleteRequestFuel. That method validates the request and refuses the
 * delete when the request already has deliveries, does not exist, or carries a stale
 * optimistic-lock value. It then removes the info rows, the request row and its history in that
 * order. Once the connection has been taken, any failure rolls the transaction back and rethrows,
 * and the connection goes back to the pool in every case.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesCombInfo;
import com.cydenex.ocen.combustibles.servlets.pet_comb.DeleteRequestFuelRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Borra la petición de compra de combustible indicada por el usuario, incluidos
 * los historicos, y verifica que no tenga entregas y que no se haya modificado
 * por otro proceso
 *
 */
public class CenCmbDeleteRequestFuel implements Service
{ 
  /**
   * Returns an empty result stamped with the request's Method; every error reaches the caller as
   * an exception whose message comes from the bundle built here.
   */
  public Result execute (Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
    Result rs = new ResultDOMImpl();
    Log log = Log.getInstance();
    log.trace("INIT deleteContractFuels.");
    Method method = request.getMethod();
    // Built from the request's language and country codes, so each BusinessRuleException message
    // below is in the caller's language.
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                                          new Locale(request.getLanguage().getLanguageCode(), 
                                                          request.getCountry().getCountryCode()));   

    rs = deleteRequestFuel (request,errorBundle, log);
    
    rs.setMethod(method);
    log.trace("END deleteContractFuels");
    return rs;
  }

  /**
   * Every business error is raised as a BusinessRuleException with code 1; on success the returned
   * value is the fresh, empty ResultDOMImpl created here.
   */
  private ResultDOMImpl deleteRequestFuel (Request request, ResourceBundle errorBundle, Log log)
                                           throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    boolean                   booResult           = false;
    CencmbPeticionesComb      cmbPeticionesComb   = null;
    List                      lstEntregas         = null;
    Pool                      dbPool              = null;
    Connection                conn                = null;
    ResultDOMImpl             rs                  = new ResultDOMImpl();
    DeleteRequestFuelRequestDOMImpl   rq; 
    
    // Transformar request y validar campos
    rq = (DeleteRequestFuelRequestDOMImpl) request;
    
    // Validation runs before any connection is taken, so a malformed request fails without
    // touching the pool or opening a transaction.
    try{
        rq.validateMandatoryFields();
    } catch (MissingMandatoryFieldException e) {
        throw new  BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);
    } catch (InvalidValueFormatException e2) {
        throw new  BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1);
    }

    
    
    try {
      // Obtener conexion a la BD
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // Auto-commit is off so that the several deletes below either all take effect at the commit
      // or are all undone by the rollback in the catch.
      conn.setAutoCommit(false);
      
      // Verificar que no hay entregas en la peticion de compra a borrar
      long lonNPeticiones = rq.getNPeticionesComb();
      // Any delivery pointing at this request blocks the delete. Because this check comes before
      // the read, a request with deliveries reports ErrorDeletingRequest even when its lock value
      // is also stale.
      lstEntregas = CencmbEntregas.search (conn, "N_PETICIONES_COMB = " + String.valueOf(lonNPeticiones),"");
      if (lstEntregas.size() > 0) {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorDeletingRequest"),1);
      }

      // Obtener la peticion de compra.
      cmbPeticionesComb = CencmbPeticionesComb.read(conn,rq.getNPeticionesComb());

      //Compruebo que existe la peticion de compra.
      if (cmbPeticionesComb == null) {
        throw new  BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1);
      }//Fin if 

      // Comprobar que no se haya modificado la peticion de compra por otro usuario.
      if (cmbPeticionesComb.getOptimistLock() != rq.getOptimistLock()) {
        // The caller must send the lock value it last read; if another process has changed the
        // row, the two values differ and nothing is deleted.
        throw new  BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"),1);
      }
      
      // se borran los datos de PETICIONES_COMB_INFO
      Vector peticionesCombInfo  = CencmbPeticionesCombInfo.search(conn, "N_PETICIONES_COMB = "+cmbPeticionesComb.getNPeticionesComb(),"");
      booResult = true;
      // The loop stops at the first info row whose delete returns false; the exception below then
      // triggers a rollback that undoes the deletes already made.
      for (int i = 0; (i < peticionesCombInfo.size()) && booResult; i++) {
        booResult = ((CencmbPeticionesCombInfo)peticionesCombInfo.get(i)).delete(conn);
      }
      if (booResult == false) {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorModifingRegister"),1);
      }
      
      // se borran los datos de PETICIONES_COMB
      booResult = cmbPeticionesComb.delete(conn);
      // The info rows are removed first and the request row second; a false result here also ends
      // in a rollback.
      if (booResult == false) {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorModifingRegister"),1);
    }

      // Se borran los historicos de la peticion
    String strTipoSolicitud = new String();
    strTipoSolicitud = cmbPeticionesComb.getTipoSolicitud();
    // History for a request of type PET is deleted under the code PCO; any other type is passed on
    // unchanged.
    if (strTipoSolicitud.equals("PET"))
    {
    	strTipoSolicitud = "PCO";
    }
    log.trace("Deleting Historics");
		CenCmbSaveHistoric.deleteHistoric(conn, strTipoSolicitud, lonNPeticiones);
		log.trace("Deleted Historics");
		// The commit comes only after the history delete, so the request, its info rows and its
		// history disappear together or not at all.
		conn.commit();
		log.trace("Commit");
	}catch(Exception e){ 
  		// A failed rollback is only printed, so the caller receives the original exception, not
  		// the rollback error.
  		try {
				conn.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
      log.error(e.getMessage());
      throw e;
	}
	finally{
  		// Runs on success and on failure, handing the connection back to the "dbcencom" pool under
  		// the same class name used to obtain it.
  		dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
  		conn = null;
	}
      return rs;
    }
}
