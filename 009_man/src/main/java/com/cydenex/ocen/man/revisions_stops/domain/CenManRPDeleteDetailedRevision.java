/*
 * Removes one detailed maintenance revision and the records tied to it inside a single database
 * transaction. executeMaintenanceBusiness loads the locale resource bundle and user id, then
 * DeleteDetailedRevision takes a pooled connection, reads the revision named in the request, and
 * runs a fixed chain of private delete helpers before deleting the revision row itself. The
 * helpers share the connection and bundle through instance fields and build SQL where clauses from
 * the revision id. Many of them turn record-corruption errors into SQLException. Work is committed
 * only when the chain returns normally; any exception that leaves the transaction block is
 * followed by a rollback.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.domain.CenManEMRequestHelper;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpHistEstados;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpIncidencias;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanTrabajo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPresupuesto;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionIntroConcl;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionNivel;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPDeleteDetailedRevisionRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Handles one revision-deletion request. Per-request values such as the connection, user id and
 * bundle live in fields, which executeMaintenanceBusiness and DeleteDetailedRevision set before
 * the helpers read them.
 */
public class CenManRPDeleteDetailedRevision extends CenManTraceService
{
  /**
   * Pool profile used both to borrow and to return the connection, so both calls name the same
   * profile.
   */
  private static final String DB_PROFILE = "dbcenman";
  private Log _log = null;
  /**
   * Captured once when the instance is built, so every history row saved through saveHistoric by
   * this instance gets this date rather than the time of its insert.
   */
  private Date _dat_today = new Date( ( new java.util.Date() ).getTime() );
  private String _s_ClassName = "";
  private long _l_user_Id = 0;
  private long _l_id_old_revision = 0;
  private int _i_days = 0;
  /**
   * Shared by all delete helpers. It is valid only between the pool checkout and freeConnection in
   * DeleteDetailedRevision, so helpers must run inside that window.
   */
  private Connection _conn = null;
  /**
   * Loaded per request from the request locale. obtainParameterRequest, deleteOrders and
   * deleteRevisionOffers read messages from it, so it must be set before DeleteDetailedRevision
   * runs.
   */
  private ResourceBundle _bundle = null;
  private boolean _boo_changed_state = false;
  /**
   * Mode string handed to CenManRPOfferHelper.deleteOfferData when each offer's data is removed.
   */
  private static final String _DELETE = "DELETE";  

  /**
   * Deletes the detailed revision given in the request.
   *
   * @param request Properly defined parameter request.
   * @return Result of the deletion with the request's method set.
   *
   */
  public Result executeMaintenanceBusiness(Request request)
  throws BusinessRuleException, SQLException, InvalidRequest,
    InvalidResult, MissingMandatoryFieldException,
    InvalidValueFormatException,
    DeviceException, Exception
   {
    Result rs = new ResultDOMImpl();
    _log = Log.getInstance();
    _log.trace("INIT CenManRPDeleteDetailedRevision");
        
    request.getLanguage();
    request.getCountry();
           
    Method method = request.getMethod();
    String s_method;

    _s_ClassName = this.getClass().getName();
    _l_user_Id = request.getUser().getId();
    // The bundle is loaded before the delete because a missing revision and a blocked offer are
    // reported with its messages.
    _bundle = this.obtainBundle(request);
    
    s_method = method.getMethodName();
    // The empty result built above is replaced by the one the delete returns, which is a fresh
    // ResultDOMImpl that the delete never fills.
    rs = DeleteDetailedRevision(request);
    
    // The request's method is copied onto the result so the reply names the operation that was
    // asked for.
    rs.setMethod(method);
    _log.trace("END CenManRPDeleteDetailedRevision");
    return rs;
  }//Fin of the method


  /**
   * Runs the whole deletion in one transaction. Children go before the rows they point at.
   * Incidences and budgets are found through a subquery on CENMAN_RP_ELEMENTOS, so they must be
   * deleted before deleteElements, or the subquery would find no elements and leave them behind.
   * Elements go before levels, and the revision row goes last.
   */
  private Result DeleteDetailedRevision(Request _request) 
                        throws BusinessRuleException, SQLException,
                               InvalidRequest, InvalidResult,
                               MissingMandatoryFieldException,
                               InvalidValueFormatException,
                               DeviceException, Exception{
    
    CenmanRpRevision tCenmanRpRevision = new CenmanRpRevision();
    CenmanRpRevisionNivel tCenmanRpRevisionNivel = new CenmanRpRevisionNivel();
    // The request must be this concrete type; any other Request implementation fails this cast
    // with ClassCastException before a connection is taken.
    CenManRPDeleteDetailedRevisionRequestDOMImpl rq =
       (CenManRPDeleteDetailedRevisionRequestDOMImpl) _request;
    Result rs=new ResultDOMImpl();
    Vector vnewNivel = new Vector();
    Vector vnewLevels =null;

    _log.trace("INIT DeleteDetailedRevision");
    _conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName() );
    try {
      _conn.setAutoCommit(false);//All changes have to be commit altogether
      
        // Mandatory fields are checked before anything is read or deleted, so a malformed request
        // touches no rows.
        rq.validateMandatoryFields();

        //obtain the revision
        tCenmanRpRevision = obtainParameterRequest(rq);
          // A missing revision does not arrive here as null, because obtainParameterRequest throws
          // first. That BusinessRuleException skips the SQLException handler, and the finally
          // rollback closes the transaction.
          if (tCenmanRpRevision != null ){
             try {
                 deleteHistoric(tCenmanRpRevision.getIdRevision());//delete the historic
                 deleteIncidence(tCenmanRpRevision.getIdRevision());//delete the incidences
                 deleteBudget(tCenmanRpRevision.getIdRevision());//delete the budget
                 // An offer that may not be removed throws CenBusinessRuleException here and stops
                 // the chain. History, incidences and budgets deleted before it are still
                 // uncommitted and are rolled back in finally.
                 deleteRevisionOffers(tCenmanRpRevision.getIdRevision());//delete the offers
                 deleteOrders(tCenmanRpRevision.getIdRevision());//delete the orders
                 deletePlanifications(tCenmanRpRevision.getIdRevision());//delete the plannings
                 deleteElements(tCenmanRpRevision.getIdRevision());//delete theElements
                 deleteLevels(tCenmanRpRevision.getIdRevision());//delete the levels
                   //delete external documents
                 deleteExternalDocuments(tCenmanRpRevision.getIdRevision());
                 //delete the Intro Conclusion
                 deleteIntrConcl(tCenmanRpRevision.getIdRevision());
                 // Deleted last so that no child row removed above still points at it. Its
                 // optimistic-lock value was set from the request in obtainParameterRequest.
                 tCenmanRpRevision.delete(_conn);//delete the revision
             }
             catch (SQLException e) {
                 // Logged here and rethrown so the outer handler rolls the transaction back.
                 _log.error(e.getMessage());
                 throw e;
             } 
          }
          _log.trace("END DeleteDetailedRevision");
          // Reached only when every helper returned normally. deleteIntrConcl prints its own
          // errors instead of throwing, so a failure there does not prevent this commit.
          _conn.commit();
    }
    catch ( SQLException sqle ) {
        _log.getInstance().error(sqle.toString());
        try {
            // A failed rollback is only printed, so the caller still receives the original
            // SQLException.
            _conn.rollback();
        }
        catch(SQLException e) {
            e.printStackTrace();
        }
        throw sqle;
    }
    finally {
        try {
            // Also runs after a successful commit, where nothing is pending. It also runs after
            // non-SQL exceptions such as business-rule failures, which the catch above does not
            // handle, and in that case it is what undoes the partial deletes.
            _conn.rollback();
        }
        catch(SQLException e) {
            e.printStackTrace();
        }
        // Returned to the pool on every path, success or failure, with the same profile and owner
        // name used to borrow it.
        Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), _conn);
    }
    return rs;
}

  /**
   * Delete the Intro Conclusion
   */
  private void deleteIntrConcl(long lIdRevision)
  {
     CenmanRpRevisionIntroConcl pRevisionIntroConcl = null;
     Vector vResult = null;
     _log.trace("INIT Delete Intro Conclusion");
     try {
       // Matches by revision id only. An empty vector simply skips the loop.
       vResult = CenmanRpRevisionIntroConcl.search(_conn,
                                                   "ID_REVISION = " + lIdRevision,
                                                    "");
       for (int i = 0; i < vResult.size(); i++)
       {
         pRevisionIntroConcl = (CenmanRpRevisionIntroConcl)vResult.get(i);
         // Null entries in the result are skipped rather than stopping the loop.
         if (pRevisionIntroConcl != null )
         {
           pRevisionIntroConcl.delete(_conn);
         }
       }
     }
     catch (SQLException e)
     {
       // Errors here are printed and not rethrown, so the later steps and the commit still go
       // ahead.
       e.printStackTrace();
     } catch (GcgcCorruptedRegisterException e)
     {
       e.printStackTrace();
     }
    _log.trace("INIT deleteElements");
   }

  /**
   * Builds a Locale from the request's language and country codes and loads CenManResourceBundle
   * for it. ResourceBundle falls back to less specific locales and throws MissingResourceException
   * when no bundle at all is found.
   */
  private ResourceBundle obtainBundle(Request request)
  throws DeviceException,InvalidRequest{
      String strLanguage = request.getLanguage().getLanguageCode();
      String strCountry = request.getCountry().getCountryCode();
      _log.trace("INIT obtainBundle");
      ResourceBundle resourceBundle = null;
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(strLanguage, strCountry));
      _log.trace("END obtainBundle");
      return resourceBundle;
  }

  /**
   * Reads the revision by the id in the request and then stamps it with the request's
   * optimistic-lock value. The final delete therefore carries the value the client sent rather
   * than the one just read.
   */
  private CenmanRpRevision obtainParameterRequest(CenManRPDeleteDetailedRevisionRequestDOMImpl rq)
  throws  InvalidRequest,SQLException, BusinessRuleException{
      CenmanRpRevision tCenmanRpRevision = null;
      Long ll_id_revision = null;
      long ll_optimist_lock = 1; 
      _log.trace("INIT obtainParameterRequest");
      ll_id_revision  = rq.getIdRevision();
       //obtain the revision
      tCenmanRpRevision = CenmanRpRevision.read(_conn,ll_id_revision);
      if (tCenmanRpRevision != null ) { 
         ll_optimist_lock =rq.getOptimistLock();
            tCenmanRpRevision.setOptimistLock(ll_optimist_lock);
            _log.trace("END obtainParameterRequest");
            return tCenmanRpRevision; 
        }
        else {
            // Thrown with code -100 and the bundle's NoDataFound message when no revision has the
            // requested id.
            throw new BusinessRuleException(_bundle.getString("NoDataFound"), -100);
        }
  }

    /**
   * Delete the levels above the given level number and their elements.
   *
   * @return void
   * @param long _l_id_revision Id of the revision
   * @param long _l_Num_level Number of the level above which everything is deleted
   */
  private void deleteLevels(long _l_id_revision, long _l_Num_level)
  throws SQLException {

    CenmanRpRevisionNivel tNivel = null;
    CenmanRpElementos tElement = null;
    Vector v_result = null;
    Vector v_result_elem = null;
    int int_size = 0;
    StringBuffer ls_buffer = new StringBuffer();

    _log.trace("INIT deleteLevels");
      
      //nivel.
    v_result = CenmanRpRevisionNivel.search(_conn, "ID_REVISION = " +
                                                   Long.toString(_l_id_revision)+
                                                   " AND NUM_NIVEL > " +
                                                   Long.toString(_l_Num_level),
                                                   "");
      //elements of the levels up the the new select level
     ls_buffer.append("ID_NIVEL in (SELECT NV.ID_NIVEL FROM ");
     ls_buffer.append("CENMAN_RP_REVISION_NIVEL NV WHERE NV.NUM_NIVEL >");
     ls_buffer.append(Long.toString(_l_Num_level) + ") AND ");
     // With level number 2 and revision 7, the clause reads ID_NIVEL in (SELECT NV.ID_NIVEL FROM
     // CENMAN_RP_REVISION_NIVEL NV WHERE NV.NUM_NIVEL >2) AND ID_REVISION = 7. The subquery itself
     // does not filter by revision; the outer ID_REVISION test limits the rows to this revision's
     // elements. Levels 3 and up lose their elements, while levels 1 and 2 stay.
     ls_buffer.append("ID_REVISION = " + Long.toString(_l_id_revision));
     _log.trace(ls_buffer.toString());

     v_result_elem = CenmanRpElementos.search(_conn,
                                               ls_buffer.toString(),
                                              "");
     int_size = v_result_elem.size();
     // Elements are deleted before the levels they belong to. A corrupted-record error becomes an
     // SQLException with the same message, so the caller's rollback handles it.
     for (int i =0 ; i < int_size ; i++){
      tElement = (CenmanRpElementos)v_result_elem.get(i);
      try {
         tElement.delete(_conn);//delete the element
      } catch (GcgcCorruptedRegisterException e){
         _log.trace("Borrar elementos: " + e.getMessage());
        throw new SQLException(e.getMessage());
      }
    }

    // The level list was read before the elements were removed, and those level rows are deleted
    // now.
    int_size = v_result.size();
    for (int i =0 ; i < int_size ; i++){
      tNivel = (CenmanRpRevisionNivel)v_result.get(i);
      try {
         tNivel.delete(_conn);//delete the level
      } catch (GcgcCorruptedRegisterException e){
         _log.trace("borrar niveles: " + e.getMessage());
        throw new SQLException(e.getMessage());
      }
    }

    _log.trace("END deleteLevels");
   }

  /**
   * This method deletes the external documents id_revision=_l_id_revision
   */
  private void deleteExternalDocuments(long _l_id_revision)
  throws SQLException, BusinessRuleException {
    CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
    _log.trace("INIT deleteExternalDocuments");

    //Delete referencies to Documents
    Vector vec_busq = CenbdtDocTipoEntidad.search(_conn,
                                "cod_tipo_entidad='" + CenManShared.getRevEntity() + "'",
                                "");
    // Only the first entity-type row for the revision entity code is used. If none exists, no
    // associations are removed and no error is raised.
    if ((vec_busq != null) && (vec_busq.size() > 0)) {
        //Delete document association
        pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vec_busq.elementAt(0);
        // Document links are identified by the entity type id together with the revision id.
        CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(), _l_id_revision);
    }
    _log.trace("END deleteExternalDocuments");
  }


  /**
   * This method creates a new historic element.
   *
   * @throws SQLException when happens a db error.
   *
   * @return void
   */
  private void saveHistoric(long _l_id_revision,
                            long _l_id_person_charge,
                            String _s_cod_State,
                            Date _dt_fec_change,
                            long _l_userId,
                            String _s_Program,
                            Connection _conn)
  throws SQLException {
       // Builds one state-history row with a fresh id from newId. The person in charge is stored
       // as a string code, the change date is widened to a Timestamp, and the instance's
       // _dat_today is used as both create and update date.
       CenmanRpHistEstados  tHist = new CenmanRpHistEstados();
       _log.trace("INIT saveHistoric");
       tHist.newId(_conn);
       tHist.setIdRevision(_l_id_revision);
       tHist.setCodEstado(_s_cod_State);
       tHist.setCodResponsable(Long.toString(_l_id_person_charge));
       tHist.setFecEstadoTs(new Timestamp(_dt_fec_change.getTime()));
       tHist.setCreateDate(_dat_today);
       tHist.setUpdateDate(_dat_today);
       tHist.setUpdateUser(Long.toString(_l_userId));
       tHist.setUpdateProgram(_s_Program);

       try {
         // The connection parameter shadows the _conn field, so the insert uses whatever
         // connection the caller passes. Errors are logged and rethrown unchanged, which leaves
         // the rollback to that caller.
         tHist.insert(_conn);
       }
      catch (SQLException e) {
          _log.trace("insertar estado: " + e.getMessage());
          throw e;
       }
       _log.trace("END saveHistoric");
    }


  /**
   * This method obtain the level.
   *
   * @throws SQLException when happens a db error.
   *
   * @return CenmanRpRevisionNivel
   */
  private CenmanRpRevisionNivel getNivel(long _l_id_revision,
                                          long _l_id_level,
                                          Connection _conn)
  throws SQLException {
       StringBuffer ls_Where = new StringBuffer();
       Vector v_result = null;
       CenmanRpRevisionNivel tNivel = null;

       _log.trace("INIT getNivel");
        //WHERE id_revision = _l_id_revision AND num_nivel =
       ls_Where.append("ID_REVISION =" + Long.toString(_l_id_revision) );
       ls_Where.append(" AND NUM_NIVEL = ");
        //(select num_nivel ... where id_nivel = _l_id_level)
       ls_Where.append("(SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL");
       ls_Where.append(" WHERE ID_NIVEL = " + Long.toString(_l_id_level)+ ")");

        v_result = CenmanRpRevisionNivel.search(_conn, ls_Where.toString(), "");
        // Returns the first match, or null when no level in the revision has that number.
        if (v_result.size() > 0 )
             tNivel =(CenmanRpRevisionNivel) v_result.get(0);
        _log.trace("END getNivel");
        return tNivel;
  }

   /**
   * Delete all the budgets associated to an id_revision
   *
   * @return void
   * @param long _l_id_revision Id of the revision
   */

  private void deleteBudget(long _l_id_revision)
  throws SQLException {

    CenmanRpPresupuesto tPresupuesto = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteBudget");

     // Budgets hang off elements, not the revision, so they are found through the revision's
     // element ids and must be deleted while those elements still exist.
     ls_buffer.append("ID_ELEMENTO IN (SELECT ID_ELEMENTO FROM ");
     ls_buffer.append(" CENMAN_RP_ELEMENTOS WHERE ID_REVISION =");
     ls_buffer.append(Long.toString(_l_id_revision) + ")");

     v_result = CenmanRpPresupuesto.search(_conn, ls_buffer.toString(), "");

      // Walks the vector from last to first. For 3 rows, i takes the values 3, 2 and 1 and reads
      // indices 2, 1 and 0; an empty vector skips the loop.
      for (int i = v_result.size() ; i != 0 ; i--){
        tPresupuesto = (CenmanRpPresupuesto)v_result.get(i-1);
        try {
          tPresupuesto.delete(_conn);//delete the Budget
        } catch (GcgcCorruptedRegisterException e){
          _log.trace("Borrar Presupuesto: " + e.getMessage());
          // Converted to SQLException so that DeleteDetailedRevision's handler rolls the
          // transaction back.
          throw new SQLException(e.getMessage());
      }
     }
    _log.trace("INIT deleteBudget");
  }

   /**
   * Delete all the historic states of the revision id_revision
   *
   * @return void
   * @param long _l_id_revision Id of the revision
   */

  private void deleteHistoric (long _l_id_revision)
  throws SQLException {

    CenmanRpHistEstados tHist = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteHistoric");


    ls_buffer.append("ID_REVISION =");
    ls_buffer.append(Long.toString(_l_id_revision));

    // History rows carry the revision id directly, so no subquery is needed.
    v_result = CenmanRpHistEstados.search(_conn, ls_buffer.toString(), "");

      for (int i = v_result.size() ; i != 0 ; i--){
        tHist = (CenmanRpHistEstados)v_result.get(i-1);
        try {
          tHist.delete(_conn);//delete the historic
        } catch (GcgcCorruptedRegisterException e){
          _log.trace("Borrar Hist: " + e.getMessage());
          throw new SQLException(e.getMessage());
      }
     }
    _log.trace("INIT deleteHistoric");
  }

   /**
   * Delete all the incidences that exist on the elements(id_elemento) associates to the revision(_l_id_revision)
   *
   * @return void
   * @param long _l_id_revision Id of the revision
   */

  private void deleteIncidence(long _l_id_revision)
  throws SQLException {

    CenmanRpIncidencias tSCI = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteIncidence");

     // Uses the same element subquery as deleteBudget, so it also has to run before
     // deleteElements.
     ls_buffer.append("ID_ELEMENTO IN (SELECT ID_ELEMENTO FROM ");
     ls_buffer.append(" CENMAN_RP_ELEMENTOS WHERE ID_REVISION =");
     ls_buffer.append(Long.toString(_l_id_revision) + ")");
     v_result = CenmanRpIncidencias.search(_conn, ls_buffer.toString(), "");

      for (int i = v_result.size() ; i != 0 ; i--){
        tSCI = (CenmanRpIncidencias)v_result.get(i-1);
        try {
          tSCI.delete(_conn);//delete the incidence
        } catch (GcgcCorruptedRegisterException e){
          _log.trace("Borrar SCI: " + e.getMessage());
          throw new SQLException(e.getMessage());
      }
     }
    _log.trace("INIT deleteIncidence");
  }

    /**
   * Delete all the supplies that exist on the elements associates to the revision(_l_id_revision)
   *
   * @return void
   * @param long _l_id_revision Id of the revision
   */

  private void deleteSupply(long _l_id_revision)
  throws SQLException {

    CenmanRpOferta tSupply = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteSupply");

     // Selects offers by the revision's elements, unlike deleteRevisionOffers, which matches
     // offers by revision id.
     ls_buffer.append("ID_ELEMENTO IN (SELECT ID_ELEMENTO FROM ");
     ls_buffer.append(" CENMAN_RP_ELEMENTOS WHERE ID_REVISION =");
     ls_buffer.append(Long.toString(_l_id_revision) + ")");

     v_result = CenmanRpOferta.search(_conn, ls_buffer.toString(), "");

      for (int i = v_result.size() ; i != 0 ; i--){
        //supply
          tSupply = (CenmanRpOferta)v_result.get(i-1);
          try {
             tSupply.delete(_conn);//delete the supply
          } catch (GcgcCorruptedRegisterException e){
             _log.trace("Borrar Oferta: " + e.getMessage());
             throw new SQLException(e.getMessage());
          }
      }
    _log.trace("INIT deleteSupply");
  }

    /**
   * This method deletes the elements associated to the revision
   *
   * @return void
   * @param long _l_id_revision Id of the revision
   */

  private void deleteElements(long _l_id_revision)
  throws SQLException {

    CenmanRpElementos tElement = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteElements");

      ls_buffer.append("ID_REVISION =");
      ls_buffer.append(Long.toString(_l_id_revision));

      // Removes every element of the revision at any level. After this, element-based subqueries
      // for the revision return nothing.
      v_result = CenmanRpElementos.search(_conn, ls_buffer.toString(), "");

      for (int i = v_result.size() ; i != 0 ; i--){
        tElement = (CenmanRpElementos)v_result.get(i-1);
        try {
          tElement.delete(_conn);//delete the Element
        } catch (GcgcCorruptedRegisterException e){
          _log.trace("Borrar Elemento: " + e.getMessage());
          throw new SQLException(e.getMessage());
        }
      }
     _log.trace("INIT deleteElements");
   }

  /**
   * Deletes all the orders associated to the revision
   */

  private void deleteOrders(long _l_id_revision)
  throws SQLException, CenBusinessRuleException {

    CenmanPedido tPedido = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteOrders");

    ls_buffer.append("ID_REVISION =");
    ls_buffer.append(Long.toString(_l_id_revision));

    try {
        // Each order is removed through CenManEMRequestHelper with its own stored optimistic-lock
        // value and the request bundle. A CenBusinessRuleException from that helper passes
        // straight up and stops the chain.
        v_result = CenmanPedido.search(_conn, ls_buffer.toString(), "");
        for (int i = v_result.size() ; i != 0 ; i--){
            tPedido = (CenmanPedido)v_result.get(i-1);
            CenManEMRequestHelper.delete(_conn, tPedido, tPedido.getOptimistLock(), _bundle);
        }
    } catch (SQLException e) {
        // The catch only rethrows, so SQL errors reach DeleteDetailedRevision unchanged.
        throw e;
    }
    _log.trace("END deleteOrders");
  }

  /**
   * Removes each offer of the revision after a per-offer check with CenManRPOfferHelper. Offers
   * removed earlier in the loop stay uncommitted until the caller commits or rolls back.
   */
  private void deleteRevisionOffers(long _l_id_revision)
  throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

    CenmanRpOferta tOferta = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteRevisionOffers");

    ls_buffer.append("ID_REVISION =");
    ls_buffer.append(Long.toString(_l_id_revision));

    try{
      v_result = CenmanRpOferta.search(_conn, ls_buffer.toString(), "");
	  for (int i = v_result.size() ; i != 0 ; i--){
        tOferta = (CenmanRpOferta)v_result.get(i-1);
        // The offer data is deleted in the _DELETE mode when verifyIfIspossibleDeleteOffer returns
        // false. A true return throws CenBusinessRuleException with code -100 and the
        // CantDeleteOverhaulWithOffer message, which aborts the whole deletion.
        if(!CenManRPOfferHelper.verifyIfIspossibleDeleteOffer(tOferta.getIdOferta(),_conn,_bundle))				           
        	CenManRPOfferHelper.deleteOfferData(tOferta.getIdOferta(),_conn,_DELETE,tOferta.getOptimistLock());						       		
        else
	        throw new CenBusinessRuleException(
	    	  -100,_bundle.getString("CantDeleteOverhaulWithOffer"),		
	    	  _bundle.getString("CantDeleteOverhaulWithOffer"));
            
	  }      
    }catch(SQLException e){
      throw e;                
    }
    _log.trace("END deleteRevisionOffers");
  }

   /**
   * Deletes all the planifications associated to the revision
   */

  private void deletePlanifications(long _l_id_revision)
  throws SQLException, GcgcCorruptedRegisterException {

    CenmanRpPlanTrabajo tPlan = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    Vector vec_relationatedTables = new Vector();
    _log.trace("BEGIN deletePlanifications");

    ls_buffer.append("ID_REVISION =");
    ls_buffer.append(Long.toString(_l_id_revision));
    try {
    	// Plans are matched by revision id.
    	v_result = CenmanRpPlanTrabajo.search(_conn, ls_buffer.toString(), "");
    	for (int i = v_result.size() ; i != 0 ; i--) {
    	    tPlan = (CenmanRpPlanTrabajo)v_result.get(i-1);
			// The CenmanRpPlanificacion class name is handed to
			// CenManMethodShared.deleteRelatedObjects with an id_revision filter, so the planning
			// rows of the plan's revision are removed before the plan itself.
			vec_relationatedTables.addElement("com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanificacion");                                                      
			CenManMethodShared.deleteRelatedObjects(_conn,                                                      
													vec_relationatedTables,        	                                                      
													"id_revision=" + tPlan.getIdRevision()); 	         
    	    // A GcgcCorruptedRegisterException from this delete is not converted. It leaves
    	    // through the declared throws clause, and the caller's finally rollback undoes the
    	    // earlier work.
    	    tPlan.delete(_conn);
    	}	    
    } catch (SQLException e) {
        throw e;
    }
    _log.trace("END deletePlanifications");
  }

  /**
   * This method deletes all the levels associated to the revision
   *
   * @return void
   * @param long _l_id_revision Id of the revision
   */

  private void deleteLevels(long _l_id_revision)
  throws SQLException {

    CenmanRpRevisionNivel tLevel = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteLevels");

    ls_buffer.append("ID_REVISION =");
    ls_buffer.append(Long.toString(_l_id_revision));

    // Called after deleteElements, so no element of the revision still refers to these levels when
    // they are removed.
    v_result = CenmanRpRevisionNivel.search(_conn, ls_buffer.toString(), "");

    for (int i = v_result.size() ; i != 0 ; i--){
      tLevel = (CenmanRpRevisionNivel)v_result.get(i-1);
      try{
        tLevel.delete(_conn);//delete all levels
      } catch (GcgcCorruptedRegisterException e){
        _log.trace("Borrar Nivel: " + e.getMessage());
        throw new SQLException(e.getMessage());
      }
     }
    _log.trace("INIT deleteLevels");
   }

  /**
   * This method deletes the offer elements of the offers on the elements of the revision
   *
   * @return void
   * @param long _l_id_revision Id of the revision
   */

  private void deleteSupplyElem(long _l_id_revision)
  throws SQLException {

    CenmanRpOferElementos tSupplyElem = null;
    Vector v_result = null;
    StringBuffer ls_buffer = new StringBuffer();
    _log.trace("INIT deleteSupplyElem");

    //CENMAN_RP_OFERTA_ELEMENTOS - CENMAN_RP_ELEMENTOS
     ls_buffer.append("ID_OFERTA IN (SELECT DISTINCT OFE.ID_OFERTA FROM ");
     ls_buffer.append(" CENMAN_RP_OFERTA OFE, CENMAN_RP_ELEMENTOS ELEM ");
     ls_buffer.append(" WHERE ELEM.ID_REVISION =");
     ls_buffer.append(Long.toString(_l_id_revision));
     ls_buffer.append(" AND OFE.ID_ELEMENTO = ELEM.ID_ELEMENTO)");

      _log.trace(ls_buffer.toString());
     v_result = CenmanRpOferElementos.search(_conn, ls_buffer.toString(), "");

     // Deleted from last to first, with corrupted-record errors turned into SQLException carrying
     // the same message.
     for (int i = v_result.size() ; i != 0 ; i--){
     tSupplyElem = (CenmanRpOferElementos)v_result.get(i-1);
       try {
         tSupplyElem.delete(_conn);//delete the offer element
       } catch (GcgcCorruptedRegisterException e){
         _log.trace("Borrar OFERTA_ELEMENTO: " + e.getMessage());
         throw new SQLException(e.getMessage());
       }
     }
      _log.trace("INIT deleteLevels");

  }

}//end of the class
