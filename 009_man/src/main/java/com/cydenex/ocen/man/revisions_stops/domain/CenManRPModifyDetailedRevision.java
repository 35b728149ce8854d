/*
 * Updates one stored revision and, depending on the request's modify type, its level rows, budget
 * rows and state history, in one transaction on a pooled connection. executeBusiness hands the
 * request to exeMainBusiness, which fills the per-call instance fields (log, today's date, user
 * id, class name) and then calls modifyDetailedRevision. That method reads the revision, copies
 * request values into it through obtainParameterRequest, and writes it. Mode 1 also rebuilds the
 * level list through obtainLevelsRequest and may delete budgets or surplus levels, while mode 3
 * may change the state and record it through saveHistoric. The helper methods read those instance
 * fields, so exeMainBusiness must run before them.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpHistEstados;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPresupuesto;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionNivel;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPModifyDetailedRevisionRequestDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPModifyDetailedRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPModifyDetailedRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPModifyDetailedRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManRPModifyDetailedRevision extends CenManStandardService {

  /**
   * Pool profile used both to borrow and to return the connection that carries all writes of
   * modifyDetailedRevision.
   */
  private static final String _DB_PROFILE = "dbcenman";

  /**
   * Set by exeMainBusiness and read by every private helper, which log through it without checking
   * for null.
   */
  private Log       _log;
  /**
   * Today's date, computed once per call and reused for every update date, creation date and
   * history timestamp written in that call.
   */
  private Date    _datToday;
  private String   _strClassName;
  private long     _loUserId; 
  /**
   * Pooled connection borrowed in modifyDetailedRevision; deleteLevels and deleteBudget use this
   * field rather than a parameter, so they only work while it is open.
   */
  private Connection _conn;
  /**
   * Source of the "NoDataFound" message thrown when the revision id is not in the database.
   */
  private ResourceBundle _bundle;
  /**
   * Becomes true only in modify type 3 when the requested state differs from the stored one; it
   * decides whether a history row is written.
   */
  private boolean _boChangedState;

  /**
   * Message key for database and persistence failures, used by executeBusiness when it converts
   * them.
   */
  private static final String _ERROR_METHOD="ErrorWhileExecutingMethod";
  /**
   * Message key for request or result format failures, used by executeBusiness when it converts
   * them.
   */
  private static final String _ERROR_XML="InvalidRequestXMLFormat";

  /**
   *  Constructor method of the CenManRPModifyDetailedRevision 
   */
  public CenManRPModifyDetailedRevision() {
    _log = null;
    _datToday = null;
    _strClassName = "";
    _loUserId = 0;
    _conn =  null;
    _bundle = null;
    _boChangedState = false;
  }
  /**
   *  Method that parses the request, executes the business and 
   *  creates a result. 
   *  @param   object  Value object containing the necessary data to execute the business.
   *               It's composed by the request, a connection and a resource bundle
   *  @throws  CenBusinessRuleException  Custom exception thrown when there is an error
   *                   in the execution of any of the methods.
   */
  protected void executeBusiness(ExecuteObject object)
          throws CenBusinessRuleException {

    try {
      ICenManRPModifyDetailedRevisionResult result = new CenManRPModifyDetailedRevisionResultDOMImpl();
      result.setUser(object.getRequest().getUser());
            
      // Auto-commit is turned off so the commit below and the rollback in finally control this
      // framework connection.
      object.getConnection().setAutoCommit(false);
            
      ICenManRPModifyDetailedRevisionRequest modifyRequest = null;
                        
      modifyRequest =  (ICenManRPModifyDetailedRevisionRequest)object.getRequest();
      _bundle = object.getBundle();
      // The writes themselves go through a separate pooled connection opened in
      // modifyDetailedRevision; this call returns only after that connection is committed or
      // rolled back.
      result = exeMainBusiness(object.getConnection(),_bundle,object,modifyRequest);

            object.getConnection().commit();
      // getResult later reads this stored object, so it stays unset if any step above throws.
      object.setBusinessObject(result);
    }
    catch (isf.servlets.BusinessRuleException e){
      // A business rule failure keeps its own description as both message and detail, with code
      // -100.
      throw new CenBusinessRuleException(-100,e.getErrorDescription(),e.getErrorDescription());
    }
    catch (isf.servlets.InvalidResult ex) // for InvalidResult
    {
      // Request and result format problems all map to the InvalidRequestXMLFormat key with code
      // -100; database, device and corrupted-register problems map to ErrorWhileExecutingMethod.
      throw Exception_helper.convertToCenBusinessRuleException(ex,-100,_ERROR_XML,_ERROR_XML);
    }       
    catch (java.sql.SQLException ex) //for SQLerror
    {
      throw Exception_helper.convertToCenBusinessRuleException(ex,-100,_ERROR_METHOD,_ERROR_METHOD);
    } 
    catch (isf.servlets.InvalidRequest e){
      throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML,_ERROR_XML);
    }
    catch (isf.servlets.MissingMandatoryFieldException e){
      e.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML,_ERROR_XML);
    } 
    catch (isf.servlets.InvalidValueFormatException e){
      throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML,_ERROR_XML);
    }
    
    catch (DeviceException e){
      e.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_METHOD,_ERROR_METHOD);
    } 
    catch (GcgcCorruptedRegisterException e){
      e.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_METHOD,_ERROR_METHOD);
    } 
    finally { 
      try{
      // Runs on success and failure alike: after the commit above it has nothing left to undo, and
      // on an exception it discards uncommitted work. If the rollback itself fails, that exception
      // replaces any exception already being thrown.
      object.getConnection().rollback();
      
      }catch (java.sql.SQLException ex){ 
        throw Exception_helper.convertToCenBusinessRuleException(ex,-100,_ERROR_METHOD,_ERROR_METHOD);
      } 
            
    }     
    }
    /**
   * Method that generates the result.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    
    // Returns whatever executeBusiness stored; the cast assumes it is the result type built by
    // exeMainBusiness.
    ICenManRPModifyDetailedRevisionResult result = (ICenManRPModifyDetailedRevisionResult) 
              object.getBusinessObject();  
    
      return result;
  }
  /**
   * Business method that sets up the initialization parameters of the business, being placed between calls 
   * to the open and close of the connection database.
   */
  public ICenManRPModifyDetailedRevisionResult exeMainBusiness(Connection conn, ResourceBundle resourceBundle,ExecuteObject object, ICenManRPModifyDetailedRevisionRequest request) 
                       throws BusinessRuleException,
               SQLException, 
                                                                         InvalidRequest,
                                           InvalidResult,
                                           MissingMandatoryFieldException,
                                           InvalidValueFormatException,
                                           DeviceException,
                                           GcgcCorruptedRegisterException{

    ICenManRPModifyDetailedRevisionResult rs = new CenManRPModifyDetailedRevisionResultDOMImpl();
    // These assignments must come before modifyDetailedRevision, because obtainParameterRequest,
    // obtainLevelsRequest and saveHistoric read the log, user id, class name and date from these
    // fields.
    _log = Log.getInstance();
    _log.trace("INIT CenManRPModifyDetailedRevision");
    _strClassName = this.getClass().getName();
    _loUserId = request.getUser().getId();
    _datToday = new Date(new java.util.Date().getTime());

    // The returned result carries levels only when modify type 1 filled the level vector;
    // otherwise it is an empty result with just the method set below.
    rs = this.modifyDetailedRevision(request);
  
    // Echoes the request's method name in the result.
    rs.setMethod(request.getMethod());

    _log.trace("END CenManRPModifyDetailedRevision");
    return rs;
    }    
  /**
   * Method used to create the result
   */
  private ICenManRPModifyDetailedRevisionResult generateXMLout(Vector vlevels, long loOptimistLock) throws Exception
  {
    ICenManRPModifyDetailedRevisionResult.LevelList objectsList = new ICenManRPModifyDetailedRevisionResult.LevelList();
    ICenManRPModifyDetailedRevisionResult.LevelList.LevelsName object = null;
    CenmanRpRevisionNivel tNivel = null;
    CenManRPModifyDetailedRevisionResultDOMImpl result = new CenManRPModifyDetailedRevisionResultDOMImpl();
    int intAux = 0;
    Vector vnewlevels = new Vector(); 
    
    _log.trace("INIT generateXMLout");
    result.setRevOptimistLock(new Long(loOptimistLock));
    intAux = vlevels.size();
    
    // Starts at 1 because index 0 is the nested vector of new levels, not a level.
    for (int i=1; i < intAux; i++){

      tNivel = (CenmanRpRevisionNivel) vlevels.get(i);
      object = new  ICenManRPModifyDetailedRevisionResult.LevelList.LevelsName();
      object.setOptimistLock(new Long(tNivel.getOptimistLock()));
      object.setNumLevel(new Long(tNivel.getNumNivel()));
      object.setLevelId(new Long(tNivel.getIdNivel()));
      objectsList.addLevelsName(object);            
    } 
      
    // Guards the get(0) below; the level list is attached to the result only in this branch. For
    // example, with two existing levels and one new one, vlevels has size 3 and the list gets
    // three entries.
    if (intAux > 0)
    {
      vnewlevels = (Vector)vlevels.get(0);
      intAux = vnewlevels.size();
    
       for (int i=0; i < intAux; i++){
      
          tNivel = (CenmanRpRevisionNivel) vnewlevels.get(i);
          object = new  ICenManRPModifyDetailedRevisionResult.LevelList.LevelsName();
          object.setOptimistLock(new Long(tNivel.getOptimistLock()));
          object.setNumLevel(new Long(tNivel.getNumNivel()));
          object.setLevelId(new Long(tNivel.getIdNivel()));
          objectsList.addLevelsName(object);            
        } 
      
        result.setLevelList(objectsList);
    }
  
    _log.trace("END generateXMLout");
    
    return result;
    
  }          
  /**
   * Method that under conditions defined in the analisis, update all the necessary fields in the
   * CENMAN_RP_REVISION table
   */
  private ICenManRPModifyDetailedRevisionResult modifyDetailedRevision(Request request) throws BusinessRuleException,
                                           SQLException, 
                                           InvalidRequest,
                                           InvalidResult,
                                           MissingMandatoryFieldException,
                                           InvalidValueFormatException,
                                           DeviceException,
                                           GcgcCorruptedRegisterException {
        
      CenmanRpRevision tCenmanRpRevision = new CenmanRpRevision();
      CenmanRpRevisionNivel tCenmanRpRevisionNivel = new CenmanRpRevisionNivel();
      // The cast requires the concrete DOM request class, whose getters obtainParameterRequest
      // uses.
      CenManRPModifyDetailedRevisionRequestDOMImpl rq = (CenManRPModifyDetailedRevisionRequestDOMImpl)request;
      ICenManRPModifyDetailedRevisionResult rs = new CenManRPModifyDetailedRevisionResultDOMImpl();
      Vector vLevels = new Vector();
      Vector vnewLevels = new Vector();
      int liLevels;

      _log.trace("INIT ModifyDetailedRevision");
      _conn = Pool.getInstance().getConnection(_DB_PROFILE, this.getClass().getName());

     try {
       //set the conection to autocommit " false not take an autocommit"  
       _conn.setAutoCommit(false);
       // Throws MissingMandatoryFieldException before any database read when a required request
       // field is absent.
       rq.validateMandatoryFields();
       // vLevels is filled in place, and only when the modify type is 1; for other types it stays
       // empty and no level is written.
       tCenmanRpRevision = obtainParameterRequest(_conn, rq, vLevels);
      
       if (tCenmanRpRevision != null) {
          try{                
           tCenmanRpRevision.update(_conn);

           // Uses the revision's responsible person and the state just set, so the history row
           // matches what update() wrote.
           if (_boChangedState)
            saveHistoric(tCenmanRpRevision.getIdRevision(),tCenmanRpRevision.getIdResponsable(), tCenmanRpRevision.getCodEstado(), _datToday,_loUserId,_strClassName, _conn);
           
           if (!vLevels.isEmpty())
           {
              // Index 0 holds the levels that came without an id; they get ids from newId in
              // obtainLevelsRequest and are inserted here.
              vnewLevels = (Vector) vLevels.get(0);
              liLevels = vnewLevels.size();
              for (int i=0; i < liLevels; i++)
              {
                tCenmanRpRevisionNivel = (CenmanRpRevisionNivel) vnewLevels.get(i);
                tCenmanRpRevisionNivel.insert(_conn);
              }
              liLevels = vLevels.size();
              // The remaining entries were read from the database and modified in memory, so they
              // are updated rather than inserted.
              for (int i=1; i < liLevels; i++)
              {
                  tCenmanRpRevisionNivel = (CenmanRpRevisionNivel) vLevels.get(i);
                  tCenmanRpRevisionNivel.update(_conn);
              }
              rs = generateXMLout(vLevels, tCenmanRpRevision.getOptimistLock());
           }
          }catch (SQLException e){
              _log.error(e.getMessage());
              throw e;
          }catch (Exception e){
              e.printStackTrace();
              throw new SQLException(e.getMessage());
          }
        }    
        _log.trace("END ModifyDetailedRevision");
        // Commits everything done on this connection, including deletions made while the request
        // was being read.
        _conn.commit();
        
         } catch (SQLException sqle) {
             // Only SQL errors are logged here; business rule and request exceptions pass through
             // unlogged, but all of them still reach the finally block.
             Log.getInstance().error(sqle.toString());
             throw sqle;
         } finally {
             try {
                 // After a successful commit this has nothing to undo; after a failure it discards
                 // every write and delete made on this connection.
                 _conn.rollback();
             } catch (SQLException e) {
                 e.printStackTrace();
             }
             // The connection is returned to the pool in every case, so _conn must not be used
             // after this method returns.
             Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), _conn);
         }
     return rs;
  }
  /**
   * Method gets the principal parameter from the Request and verifies if it exist in the database
   */
  private CenmanRpRevision obtainParameterRequest(Connection conn, CenManRPModifyDetailedRevisionRequestDOMImpl rq, Vector vLevels) throws InvalidRequest, SQLException, BusinessRuleException {
    
    CenmanRpRevision tCenmanRpRevision = null;
                    
    Long loIdRevision = null; 
    
    long loOptimistLock = 1, loNumLevel = 0, loLevelBudget = 0, loLevelOT = 0, loIdSeqElem = 0, loTypeMode = 0;
                    
    double doHrsPrev = 0, doCtePrev = 0;
                    
    String strCodRevision = "", strDesC = "", strDesx = "", strTipoRevision = "", strCodEstado = "";
    String strCodBudgetExe = "", strCodBudgetI = "";
                      
    Date daFecIniPrev = null, daFecFinPrev = null; 
                    
    _log.trace("INIT obtainParameterRequest");
                    
    loIdRevision = rq.getIdRevision();
                    
    tCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);
           
    if (tCenmanRpRevision != null){
                    
      loTypeMode = rq.getTypeModifying();
      loOptimistLock = rq.getOptimistLock();
                    
      // The optimistic lock sent by the client is written into the row so that update() uses the
      // client's version rather than the one just read.
      tCenmanRpRevision.setOptimistLock(loOptimistLock);
      tCenmanRpRevision.setUpdateDate(_datToday);
      tCenmanRpRevision.setUpdateUser(Long.toString(_loUserId));
      tCenmanRpRevision.setUpdateProgram(_strClassName);
                    
      loIdSeqElem = rq.getIdSecElem();
      strCodRevision = rq.getCodRevision();
      doHrsPrev = rq.getHoursAnt();
      doCtePrev = rq.getCostAnt();
      strDesC = rq.getDesC();
      strDesx = rq.getDesX();
      strTipoRevision = rq.getCodType();
      daFecIniPrev = new Date(rq.getFecIniAnt().getTime());                      
      daFecFinPrev = new Date(rq.getFecEndAnt().getTime());
      boolean boFlgActAuto = rq.getFlgActAuto();
                     
      tCenmanRpRevision.setDesRevision(strDesC);
      
      // A null extended description is stored as an explicit NULL instead of being passed to the
      // normal setter.
      if (strDesx == null)
        tCenmanRpRevision.setNullDesRevisionX();
      else
        tCenmanRpRevision.setDesRevisionX(strDesx);
      
      tCenmanRpRevision.setTipoRevision(strTipoRevision);
      tCenmanRpRevision.setFecPrevInicioExtended(daFecIniPrev);
      tCenmanRpRevision.setFecPrevFinalExtended(daFecFinPrev);
      tCenmanRpRevision.setHrsPrevistas(doHrsPrev);
      tCenmanRpRevision.setCtePrevisto(doCtePrev);
      tCenmanRpRevision.setIdSecuencialElemento(loIdSeqElem);
      tCenmanRpRevision.setCodRevision(strCodRevision);
      tCenmanRpRevision.setFlgActAuto(boFlgActAuto);
      
     
      // Missing real start or end dates clear the stored value; present ones are converted to
      // java.sql.Date.
      if (rq.getFecIniReal() != null)
              tCenmanRpRevision.setFecRealInicioExtended(new Date(rq.getFecIniReal().getTime()));
      else 
              tCenmanRpRevision.setNullFecRealInicio();

      if (rq.getFecEndReal() != null)
              tCenmanRpRevision.setFecRealFinalExtended(new Date(rq.getFecEndReal().getTime()));
      else
              tCenmanRpRevision.setNullFecRealFinal();              

      if (loTypeMode == 1)
      {
        loNumLevel = rq.getNumLevels();
        loLevelBudget = rq.getLevelBudget();                   
        loLevelOT = rq.getLevelOt();
        strCodBudgetExe = rq.getCodServExe();
        strCodBudgetI = rq.getTypeBudget();
        // True when any of the five level and budget settings differs from the stored row. For
        // example, stored 3 levels with OT level 2 and a request with 3 levels and OT level 1
        // gives true, so the revision's budgets are deleted.
        boolean boAux = ((tCenmanRpRevision.getNumNiveles() != loNumLevel) || (!strCodBudgetExe.equals(tCenmanRpRevision.getCodPresupEjecutor())) ||
                          (!strCodBudgetI.equals(tCenmanRpRevision.getCodPresupGI())) || (tCenmanRpRevision.getNivelOt() != loLevelOT) ||
                          (tCenmanRpRevision.getNivelPresup() != loLevelBudget)); 
              
        if (boAux)
        {
         // Deletion runs on _conn right away and becomes permanent only with the commit in
         // modifyDetailedRevision.
         deleteBudget(loIdRevision);
        }
        
        tCenmanRpRevision.setNumNiveles(loNumLevel); 
        tCenmanRpRevision.setNivelOt(loLevelOT);
        tCenmanRpRevision.setNivelPresup(loLevelBudget);
                
        tCenmanRpRevision.setCodPresupEjecutor(strCodBudgetExe);
        tCenmanRpRevision.setCodPresupGI(strCodBudgetI);  
            
        // Called after the new settings are copied so levels are tied to this revision id; it adds
        // the level objects to vLevels and may delete surplus levels.
        obtainLevelsRequest(conn,rq,vLevels,tCenmanRpRevision.getIdRevision());
      }
     
      if (loTypeMode == 3)
     {
       strCodEstado = rq.getCodState();
              // A null or unchanged state leaves the stored state and the history flag as they
              // were.
              if (strCodEstado != null)
              {
                if (!strCodEstado.equals(tCenmanRpRevision.getCodEstado())) 
                {
                  tCenmanRpRevision.setCodEstado(strCodEstado);
                  _boChangedState = true;
                }
      }   
     }
                                 
     _log.trace("END obtainParameterRequest");
                    
    } else {
      // executeBusiness turns this into a CenBusinessRuleException carrying the bundle text.
      throw new BusinessRuleException(_bundle.getString("NoDataFound"),-100L);
    }
              
    return tCenmanRpRevision;  
  }

  /**
   * Method gets the parameter from the Request and verifies if it exist in the database
   */
  private void obtainLevelsRequest(Connection conn, CenManRPModifyDetailedRevisionRequestDOMImpl rq, Vector vLevels, long loIdRevision) throws InvalidRequest, SQLException {
       
    CenmanRpRevisionNivel tCenmanRpRevisionNivel = null;
    ICenManRPModifyDetailedRevisionRequest.LevelList lstLevel = null;
    ICenManRPModifyDetailedRevisionRequest.LevelList.LevelsName pLevelsName= null;
    int intCantElement = 0, intLevelCount = 0, intAux = 0;
    Vector vResult = new Vector();
                          
     _log.trace("INIT obtainLevelsRequest");
     
     lstLevel = rq.getLevelList();
     
     intCantElement = lstLevel.getLevelsNameCount();
     
     intLevelCount = rq.getOldNumLevels().intValue();
     
     // The new-level vector is added before the loop; because the Vector holds a reference, levels
     // added to vResult later still appear at index 0.
     vLevels.add( vResult ); 
     
     if (intCantElement != 0)
     {
        for (int i = 0; i < intCantElement; i++){
        
          pLevelsName = lstLevel.getLevelsName(i);
        
          // A request level with an id refers to an existing row; one without an id becomes a new
          // row with a fresh id, today's creation date, its level number and this revision id.
          if (pLevelsName.getLevelId() != null) 
          {
              tCenmanRpRevisionNivel = CenmanRpRevisionNivel.read(conn, pLevelsName.getLevelId());
              vLevels.add(tCenmanRpRevisionNivel);
          }else{
              tCenmanRpRevisionNivel = new CenmanRpRevisionNivel();
              tCenmanRpRevisionNivel.newId(conn);
              tCenmanRpRevisionNivel.setCreateDate(_datToday);
              tCenmanRpRevisionNivel.setNumNivel(pLevelsName.getNumLevel());
              tCenmanRpRevisionNivel.setIdRevision(loIdRevision);   
              vResult.add(tCenmanRpRevisionNivel);
          }
        
          tCenmanRpRevisionNivel.setUpdateDate(_datToday);
          tCenmanRpRevisionNivel.setUpdateUser(Long.toString(_loUserId));
          tCenmanRpRevisionNivel.setUpdateProgram(_strClassName);
          tCenmanRpRevisionNivel.setOptimistLock(pLevelsName.getOptimistLock());          
          tCenmanRpRevisionNivel.setDesNivel(pLevelsName.getDesNivel());                      
              
        }
     }                
    
    // Example: old count 5 and new count 3 give -2, so levels numbered 4 and 5 are deleted; old 3
    // and new 6 give 3 and nothing is deleted.
    intAux = (rq.getNumLevels().intValue() - intLevelCount);
    if (intAux < 0)
       deleteLevels(loIdRevision, rq.getNumLevels());
          
    _log.trace("END obtainLevelsRequest");
    
  }
  /**
   * Method that deletes the nivels in the Database
   */
  private void deleteLevels(long loIdRevision, long loNumlevel) throws SQLException {
    
    CenmanRpRevisionNivel tNivel = null;
    CenmanRpElementos tElement = null;
    Vector vResult = null, vResultElem = null;
    int intSize = 0;
    StringBuffer lsBuffer = new StringBuffer();
    
    _log.trace("INIT deleteLevels");
        
    // Level rows of this revision whose number is above the kept count; they are collected now but
    // deleted after the elements.
    vResult = CenmanRpRevisionNivel.search(_conn, "ID_REVISION = "+ Long.toString(loIdRevision) + " AND NUM_NIVEL > " + Long.toString(loNumlevel), ""); 
    
   // Element rows of this revision whose level id is in the subquery's set of level rows numbered
   // above the kept count.
   String strBuffer = "ID_NIVEL in (SELECT NV.ID_NIVEL FROM CENMAN_RP_REVISION_NIVEL NV WHERE NV.NUM_NIVEL > " 
                      + Long.toString(loNumlevel) + ") AND ID_REVISION =  " + Long.toString(loIdRevision);
    
   lsBuffer.append(strBuffer);
      
   _log.trace(lsBuffer.toString());
   
   vResultElem = CenmanRpElementos.search(_conn, lsBuffer.toString(), "" );
   
   intSize = vResultElem.size();
   
   // Elements are deleted before levels.
   for (int i = 0; i < intSize; i++)
    {
       tElement = (CenmanRpElementos) vResultElem.get(i); 
        
        try{
         tElement.delete(_conn);
        }catch (GcgcCorruptedRegisterException e){
         _log.trace("Borrar elementos: " + e.getMessage());
         throw new SQLException(e.getMessage()); 
        }
    }
   
   intSize = vResult.size();
  
    for (int j = 0; j < intSize; j++)
    {
      tNivel = (CenmanRpRevisionNivel) vResult.get(j); 

        try{
         tNivel.delete(_conn);
        }catch (GcgcCorruptedRegisterException e){
         _log.trace("borrar niveles: " + e.getMessage());
         throw new SQLException(e.getMessage()); 
        }
    }
   
      
     _log.trace("END deleteLevels"); 
   
  }
  /**
   * Method that save in the database the history of the revision
   */
  public void saveHistoric(long loIdRevision, long loIdPersonChange, String strCodState, Date daFecChange, long loUserId, String strProgram, Connection conn) throws SQLException {
                    
     CenmanRpHistEstados tHist = new CenmanRpHistEstados();
                    
     _log = Log.getInstance();
                    
     _log.trace("INIT saveHistoric");
              
     // Assigns the new row's id through the connection before the fields are set and the row is
     // inserted.
     tHist.newId(conn);
              
       tHist.setIdRevision(loIdRevision);
       tHist.setCodEstado(strCodState);
       tHist.setCodResponsable(Long.toString(loUserId));
       tHist.setFecEstadoTs(new Timestamp(daFecChange.getTime()));
                    
       tHist.setCreateDate(daFecChange);
             tHist.setUpdateDate(daFecChange);
             tHist.setUpdateUser(Long.toString(loUserId));
             tHist.setUpdateProgram(strProgram);   
                    
       // Insert method defined in the persistent class in order to
       // insert the object at hand in the database.
    try {
      tHist.insert(conn);
    } catch (SQLException e) {
      _log.trace("insertar estado: " + e.getMessage());
      throw e;
    }
                    
    _log.trace("END saveHistoric");
                    
    }
   /**
   * Method used to delete in BD
   */
   private void deleteBudget(long loIdRevision) throws SQLException {
   
    CenmanRpPresupuesto tPresupuesto = null;
    Vector vResult = null;
    StringBuffer lsBuffer = new StringBuffer();
    
     _log.trace("INIT deleteBudget");
     
     String strBuffer = "ID_ELEMENTO IN (SELECT ID_ELEMENTO FROM  CENMAN_RP_ELEMENTOS WHERE ID_REVISION =" 
                        + Long.toString(loIdRevision) + ")";
    
     lsBuffer.append(strBuffer);
     
     vResult = CenmanRpPresupuesto.search( _conn, lsBuffer.toString(), "" );
    
     
     int i= vResult.size();
               
      // Counts down from the end: with 3 rows it deletes indexes 2, 1 and 0. The counter drops
      // only after a successful delete; a failure throws and leaves the loop.
      while ( i !=0 )
      {
         tPresupuesto = (CenmanRpPresupuesto) vResult.get(i-1); 
     
       try{
          tPresupuesto.delete(_conn);
          i--;
         }catch (GcgcCorruptedRegisterException e){
           _log.trace("Borrar Presupuesto: " + e.getMessage());
           throw new SQLException(e.getMessage()); 
         }
         
      }
     
    _log.trace("INIT deleteBudget");
     
    }

}
