/*
 * Applies a batch of supply-unit distribution changes from one request as a single database
 * transaction. Each entry in the list is inserted when it has no id, or read and updated when it
 * has one. Each entry in the deleted list is then read and deleted. execute builds an error bundle
 * for the request's language and country, delegates to modifyUnidadSuminDistrib, and sets the
 * request's method on the returned result. Validation runs before a pooled connection is taken,
 * and the connection is handed back to the pool in the finally block.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminDistrib;
import com.cydenex.ocen.combustibles.servlets.us.IModifyUnidSumDistributionRequest;
import com.cydenex.ocen.combustibles.servlets.us.ModifyUnidSumDistributionRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service responsible for inserting, updating and deleting a Distribution of Unidads Suministro
 */

public class CenCmbModifyUnidadSuminDistrib implements Service{
  /**
   * One log instance per service object, shared by every call for trace and error messages.
   */
  Log iLog = Log.getInstance();

    public Result execute (Request request) throws BusinessRuleException, Exception,
                                           InvalidResult, InvalidRequest{
    Result rs = new ResultDOMImpl();
    //get the method for the answer

    Method method = request.getMethod();


    //get the resource bundle
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
    //UnidadSuministroDistribucion implementation
    rs = modifyUnidadSuminDistrib(request, errorBundle);

    //Set the method for the answer and execute the query
    rs.setMethod(method);
    return rs;
  }//End Exec Method

  /**
   * On success returns an empty ResultDOMImpl; every failure leaves as an exception. Validation
   * failures become a BusinessRuleException with the localized message and code 1.
   */
  private ResultDOMImpl modifyUnidadSuminDistrib(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest,
                              BusinessRuleException, Exception {

    IModifyUnidSumDistributionRequest.UnidSumDistributionList.UnidSumDistribution unidSumDistribution = null;
    IModifyUnidSumDistributionRequest.UnidSumDistributionDeletedList.UnidSumDistributionDeleted unidSumDistributionDeleted = null;
    CencmbUnidadSuminDistrib cmbUnidadSuminDistrib = null;
    //Actual TimeStamp:
    java.sql.Date dat_actualTime = new java.sql.Date((new java.util.Date()).getTime());
    //User ID:
    long n_usuario = request.getUser().getId();
    Pool dbPool = null;
    Connection conn = null;
    iLog.trace("us:modifyUnidadSuminDistrib ->Start");

    //Result if everything is correct.
      ResultDOMImpl rs = new ResultDOMImpl();

      // IRequest from client which is executing this method.
      ModifyUnidSumDistributionRequestDOMImpl rq =
          (ModifyUnidSumDistributionRequestDOMImpl)request;
      // Checking all the mandatory data
      try {
        // Runs before any connection is requested, so a missing or badly formatted field fails
        // without touching the database.
        rq.validateMandatoryFields();
      } catch (MissingMandatoryFieldException e) {
        String errorDes = CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField");
        iLog.error(errorDes + ".Captured Error->: " + e.getMessage());
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1L);
      } catch(InvalidValueFormatException e) {
        String errorDes = CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat");
        iLog.error(errorDes + ".Captured Error->: " + e.getMessage());
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1L);
      }
      try{
        // Find the connection of the database...//
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom",this.getClass().getName() );
          // With auto-commit off, all inserts, updates and deletes of the batch form one
          // transaction that is committed only at the end.
          conn.setAutoCommit(false);
 	//Get the IUnidadSuminDistribution List
	IModifyUnidSumDistributionRequest.UnidSumDistributionList
            unidDistributionList = rq.getUnidSumDistributionList();
	//Get the IUnidSuminDistributionDeleted List(elements MUST BE DELETED)
	IModifyUnidSumDistributionRequest.UnidSumDistributionDeletedList
            unidSumDistributionDeletedList = rq.getUnidSumDistributionDeletedList();
	//Get the number of UnidSuminDistributions in the UnidSuminDistributionList
	int int_numUnidDistribution = unidDistributionList.getUnidSumDistributionCount();
	for (int indexUS = 0 ; indexUS < int_numUnidDistribution ; indexUS++){
          unidSumDistribution = unidDistributionList.getUnidSumDistribution(indexUS);
          // A null id marks a new row, so newId(conn) obtains its key from the database before any
          // field is set. A non-null id loads the stored row, whose fields are then overwritten.
          if (unidSumDistribution.getNUnidSumDistribution()==null){
            cmbUnidadSuminDistrib = new CencmbUnidadSuminDistrib();
            cmbUnidadSuminDistrib.newId(conn);
          }else{
            cmbUnidadSuminDistrib = CencmbUnidadSuminDistrib.read(conn,unidSumDistribution.getNUnidSumDistribution());
          }
          // When these optional codes are null the setter is skipped, so an updated row keeps its
          // stored value rather than being cleared.
          if (unidSumDistribution.getCodAgrupacionSumin()!=null){
            cmbUnidadSuminDistrib.setCodAgrupacionSumin(unidSumDistribution.getCodAgrupacionSumin());
          }
          cmbUnidadSuminDistrib.setCodUnidadSuministro(unidSumDistribution.getCodUnidadSuministro());
          cmbUnidadSuminDistrib.setCodArea(unidSumDistribution.getCodArea());
          cmbUnidadSuminDistrib.setCodCentral(unidSumDistribution.getCodCentral());
          cmbUnidadSuminDistrib.setCodTipoCombustible(unidSumDistribution.getCodTipoCombustible());
          if (unidSumDistribution.getCodSubtipoCombustible()!=null){
            cmbUnidadSuminDistrib.setCodSubtipoCombustible(unidSumDistribution.getCodSubtipoCombustible());
          }
          if (unidSumDistribution.getCodCombustible()!=null){
            cmbUnidadSuminDistrib.setCodCombustible(unidSumDistribution.getCodCombustible());
          }
          cmbUnidadSuminDistrib.setCodSuministrador(unidSumDistribution.getCodSuministrador());
          // Both dates are dereferenced directly, so each entry must carry them. They are
          // converted to java.sql.Date with the same millisecond value.
          cmbUnidadSuminDistrib.setFecDesde(new java.sql.Date(unidSumDistribution.getFecDesde().getTime()));
          cmbUnidadSuminDistrib.setFecHasta(new java.sql.Date(unidSumDistribution.getFecHasta().getTime()));

          // Unlike the optional codes above, cantidad and reparto are explicitly set to null when
          // absent. Omitting them on an update therefore erases the stored value.
          if (unidSumDistribution.getCantidad()!= null){
            cmbUnidadSuminDistrib.setCantidad(unidSumDistribution.getCantidad());
          }else{
            cmbUnidadSuminDistrib.setNullCantidad();
          }
          if (unidSumDistribution.getReparto()!= null){
            cmbUnidadSuminDistrib.setReparto(unidSumDistribution.getReparto().doubleValue());
          }else{
            cmbUnidadSuminDistrib.setNullReparto();
          }
          cmbUnidadSuminDistrib.setUnidad(unidSumDistribution.getUnidad());
          // The lock value sent by the client overwrites the one just read, so the update carries
          // the version the client last saw. When it is absent, the value read from the database
          // stays.
          if (unidSumDistribution.getOptimistLock()!=null){
            cmbUnidadSuminDistrib.setOptimistLock(unidSumDistribution.getOptimistLock());
          }
          cmbUnidadSuminDistrib.setNUsuario(n_usuario);
          cmbUnidadSuminDistrib.setFecHorActExtended(dat_actualTime);
          // The same null-id test as above decides between insert for new rows and update for
          // existing ones.
          if (unidSumDistribution.getNUnidSumDistribution()==null){
            cmbUnidadSuminDistrib.insert(conn);
          }else{
            cmbUnidadSuminDistrib.update(conn);
          }
        }
        //Deleting the UnidSuministroDistribucion marked to be deleted:
        //Number of US Distribution to be deleted:
        int int_numUnidDistributionD=unidSumDistributionDeletedList.getUnidSumDistributionDeletedCount();
        // Deletes run only after all inserts and updates, inside the same transaction. Each row is
        // read, given the client's lock value, then deleted.
        for (int iUSD=0;iUSD<int_numUnidDistributionD;iUSD++){
          unidSumDistributionDeleted = unidSumDistributionDeletedList.getUnidSumDistributionDeleted(iUSD);
          cmbUnidadSuminDistrib=CencmbUnidadSuminDistrib.read(conn,unidSumDistributionDeleted.getNUnidSumDistribution());
          cmbUnidadSuminDistrib.setOptimistLock(unidSumDistributionDeleted.getOptimistLock());
          cmbUnidadSuminDistrib.delete(conn);
        }
        // This single commit covers the whole batch. An exception before this point triggers a
        // rollback, so none of the batch's changes are kept.
        conn.commit();
      }
      catch (SQLException e) {
        iLog.error(e.getMessage());
        try{
          conn.rollback();
        }catch(Exception eRoll){
          eRoll.printStackTrace();
        }
        // SQL failures are rolled back and replaced by a BusinessRuleException carrying this fixed
        // key with code 1, not a bundle message. The original SQL message only reaches the log.
        throw new BusinessRuleException("ErrorModifingUnidadSuminDistrib",1L);
      }
      catch (Exception e) {
        // Any other exception, including the BusinessRuleExceptions raised above, is logged and
        // rolled back, then rethrown unchanged.
        iLog.error(e.getMessage());
        try{
          conn.rollback();
        }catch(Exception eRoll){
          eRoll.printStackTrace();
        }
        throw e;
      } finally {
        // Runs on both success and failure, giving the connection back to the pool under the same
        // name and class key used to obtain it.
        dbPool.freeConnection("dbcencom",  this.getClass().getName()  ,conn);
        conn = null;
      }
      iLog.trace("us:modifyUnidadSuminDistrib ->End with Sucess");
      return rs;


    }

}//end CenCmbModifyUnidadSuminDistrib
