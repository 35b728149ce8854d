/*
 * Saves edits to prices tables and spreads the new hourly prices to the records that use them, all
 * within one database transaction. For each table in the request, executeMaintenanceBusiness
 * overwrites the header, deletes every stored category row and inserts the sent ones.
 * obtainStateCategories then works out which old category/hour-type pairs are gone.
 * actualizateData walks every CenmanPedido of the table and runs the three checkXxxInUse methods,
 * which abort if a removed pair is still used by resource lines. Only then, as the request flags
 * select, does it rewrite line prices and totals on maintenance actions, planned work-order lines
 * and work-order parts.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.servlets.CenManPricesTableResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableUpdateRequest;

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
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenManPricesTableUpdateService class.<br>
 * 
 * Updates prices tables, replacing their categories and propagating the new
 * hour prices to the associated maintenance actions and work orders.
 */
public class CenManPricesTableUpdateService extends CenManTraceService {
	
	/**
	 * Static and reassigned on every executeMaintenanceBusiness call; the private helpers call
	 * _log.trace directly, so they are only usable after that assignment, which holds because they
	 * are reached only through executeMaintenanceBusiness.
	 */
	private static Log _log = null;
	/**
	 * Pool profile used both to borrow the connection and to return it in the finally block, so
	 * the two calls stay on the same pool.
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
   * <b>Summary:</b><br>
   * Updates the requested prices tables and their categories.<br>
   * 
   * @param request
   *          request holding the prices tables to update
   * @return result with the identifier and optimistic lock of each updated prices table
   * @exception BusinessRuleException
   *              It defines Business Rules
   * @exception SQLException
   *              It defines Database Accesing Error
   * @exception InvalidRequest
   * @exception InvalidResult
   * @exception GcgcCorruptedRegisterException
   * @exception MissingMandatoryFieldException
   * @exception InvalidValueFormatException
   * 
   */
  @Override
  public Result executeMaintenanceBusiness(Request request)
    throws BusinessRuleException,
      SQLException,
      InvalidRequest,
      InvalidResult,
      GcgcCorruptedRegisterException,
      MissingMandatoryFieldException,
      InvalidValueFormatException  {

  	Connection conn = null;
    com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableResult.CenManPricesTable  rCenManPricesTable = null;
    ICenManPricesTableUpdateRequest                                      insertRequest          = null;
    // Collects one entry per processed prices table, in request order; it is returned only if the
    // commit succeeds.
    CenManPricesTableResultDOMImpl                                       result                 = new CenManPricesTableResultDOMImpl();
    _log = Log.getInstance();

    // The cast requires the request to be an ICenManPricesTableUpdateRequest. Mandatory fields are
    // validated before a connection is borrowed, so a missing field fails without touching the
    // database.
    insertRequest = (ICenManPricesTableUpdateRequest)request;
    insertRequest.validateMandatoryFields();
    java.util.ResourceBundle resourceBundle = null;
    // Messages for every BusinessRuleException thrown here and in the check methods are looked up
    // in this bundle, chosen by the request's language and country; a missing key makes getString
    // throw MissingResourceException.
    resourceBundle =
      ResourceBundle.getBundle(
          "com.cydenex.ocen.util.bundle.CenManResourceBundle",
          new Locale(
            request.getLanguage().getLanguageCode(),
            request.getCountry().getCountryCode()));

    CenmanCuadroPrecios pCenmanCuadroPrecios = null;
    CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;

    Long loIdCuadro = null;
    Long loIdNodoGestion = null;
    Long loCodContratista = null;
    String strCodCuadro = null;
    String strDesCuadro = null;
    String strCodEstado = null;
    String strCodCategoria = null;
    String strTipoHora = null;
    Boolean boActualizarAM = null;
    Boolean boActualizarOT = null;
    Boolean boActualizarOTPrev = null;
    Double douImpHora = null;
    Long loOptimistLock = null;
    Vector listOfCategories = null;
    int int_categories = 0;
    Date daBeginDate = null;
    Date daEndDate = null;
    List listOfDeleteCategories = new Vector();
    List listOfOldCategories = null;

    boolean booFlgOts = false;

    ICenManPricesTableUpdateRequest.CenManPricesTable cenmanPricesTable = null;
    ICenManPricesTableUpdateRequest.CenManPricesTable.CenManCategories cenmanCategories = null;
    ICenManPricesTableUpdateRequest.CenManPricesTable.CenManCategories.CenManCategory cenmanCategory = null;
    
    // Borrowed outside the try, so if getConnection fails there is no rollback or release to do.
    conn =  Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
    try {
    	conn.setAutoCommit(false); 
      int nElementSize = insertRequest.getCenManPricesTableCount();
      
      // Tables are handled in request order; a failure on a later table also undoes the work
      // already done for earlier ones, since nothing is committed until the loop ends.
      for(int nCount=0;nCount<nElementSize;nCount++)  {

        cenmanPricesTable = insertRequest.getCenManPricesTable(nCount);
        
        loIdCuadro = cenmanPricesTable.getIdCuadro();
        loIdNodoGestion = cenmanPricesTable.getIdNodoGestion();
        loCodContratista = cenmanPricesTable.getCodContratista();
        strCodCuadro = cenmanPricesTable.getCodCuadro();
        strDesCuadro = cenmanPricesTable.getDesCuadro();
        strCodEstado = cenmanPricesTable.getCodEstado();
        boActualizarAM = cenmanPricesTable.getActualizarAm();
        boActualizarOT = cenmanPricesTable.getActualizarOt();
        boActualizarOTPrev = cenmanPricesTable.getActualizarOtPrev();
        loOptimistLock = cenmanPricesTable.getOptimistLock();
        daBeginDate = cenmanPricesTable.getFecInicioOt();
        daEndDate = cenmanPricesTable.getFecFinOt();
        
        // Reset on each iteration so a previous table's flag never carries over; it becomes true
        // only when the flag is present and equal to 1, and any other value or an absent flag
        // gives false.
        booFlgOts = false;
        if (cenmanPricesTable.existsFlgOts()) {
          booFlgOts = cenmanPricesTable.getFlgOts().longValue() == 1;
        }

        // An unknown table id aborts the whole request with code -100, and the rollback in finally
        // discards earlier tables.
        pCenmanCuadroPrecios = CenmanCuadroPrecios.read(conn, loIdCuadro);
        if (null == pCenmanCuadroPrecios) {
          throw new BusinessRuleException (resourceBundle.getString("CantFindEntity"), -100L);
        }
        pCenmanCuadroPrecios.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
        pCenmanCuadroPrecios.setUpdateUser(""+request.getUser().getId());
        pCenmanCuadroPrecios.setUpdateProgram(this.getClass().getName());
        pCenmanCuadroPrecios.setIdNodo(loIdNodoGestion);
        pCenmanCuadroPrecios.setCodContratista(loCodContratista);
        pCenmanCuadroPrecios.setCodCuadro(strCodCuadro);
        pCenmanCuadroPrecios.setDesCuadro(strDesCuadro);
        pCenmanCuadroPrecios.setCodEstado(strCodEstado);
        pCenmanCuadroPrecios.setOptimistLock(loOptimistLock);
        pCenmanCuadroPrecios.setFlgOts(booFlgOts);
        
        // the existing categories are deleted and replaced by the sent ones
        listOfCategories = CenmanContrCuadroPrecios.search(conn,"id_cuadro="+loIdCuadro.longValue(),"");
        // Shallow copy that keeps the old row objects after listOfCategories is reused for the new
        // rows; obtainStateCategories compares these objects with the sent ones.
        listOfOldCategories = (List) ((Vector)listOfCategories).clone();
        // Old rows are deleted before any in-use check runs; if a check later throws, the
        // transaction rollback brings them back.
        for(int int_j = 0;int_j<listOfCategories.size();int_j++)  {
          pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios)listOfCategories.elementAt(int_j);
          pCenmanContrCuadroPrecios.delete(conn);
        }
        cenmanCategories = cenmanPricesTable.getCenManCategories();
        listOfCategories = new Vector();
        
        // A request without a categories block leaves the table with no categories, which makes
        // every old pair a candidate for the in-use checks.
        if (cenmanCategories != null) {
        	
		      int_categories = cenmanCategories.getCenManCategoryCount();
		      for(int int_j = 0;int_j<int_categories;int_j++)  {
		        cenmanCategory = cenmanCategories.getCenManCategory(int_j);
		        strCodCategoria = cenmanCategory.getCodCategoria();
		        strTipoHora = cenmanCategory.getTipoHora();
		        douImpHora = cenmanCategory.getImpHora();
		        
		        pCenmanContrCuadroPrecios = new CenmanContrCuadroPrecios();
		        // A fresh identifier is taken for each inserted row; old identifiers are not
		        // reused even when the same category and hour type is sent again.
		        pCenmanContrCuadroPrecios.newId(conn);
		        pCenmanContrCuadroPrecios.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		        pCenmanContrCuadroPrecios.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		        pCenmanContrCuadroPrecios.setUpdateUser(""+request.getUser().getId());
		        pCenmanContrCuadroPrecios.setUpdateProgram(this.getClass().getName());
		        pCenmanContrCuadroPrecios.setIdCuadro(pCenmanCuadroPrecios.getIdCuadro());
		        pCenmanContrCuadroPrecios.setCodCategoria(strCodCategoria);
		        pCenmanContrCuadroPrecios.setTipoHora(strTipoHora);
		        // A missing price is stored as null through setNullImpHora instead of being passed
		        // to setImpHora.
		        if (douImpHora == null) {
		        	pCenmanContrCuadroPrecios.setNullImpHora();
		        } else {
		        	pCenmanContrCuadroPrecios.setImpHora(douImpHora);
		        }
		        // This list of new rows, with their prices, is what actualizateData copies onto
		        // the dependent resource lines.
		        listOfCategories.addElement(pCenmanContrCuadroPrecios);
		        pCenmanContrCuadroPrecios.insert(conn);
		      }
        }
        // Clears the previous table's removed pairs so they are not checked again against this
        // table's CenmanPedido rows.
        listOfDeleteCategories.clear();
        // Pairs that are kept but get a new price do not end up in the delete list; they pass the
        // checks and only have their price propagated.
        obtainStateCategories(listOfOldCategories, listOfCategories, listOfDeleteCategories);
        
        pCenmanCuadroPrecios.update(conn);

        // Sends the new rows for propagation and the removed pairs for the in-use checks; a
        // BusinessRuleException thrown in there leaves the transaction uncommitted.
        actualizateData(conn,loIdCuadro, listOfCategories, (java.util.Vector)listOfDeleteCategories, boActualizarAM, boActualizarOT, boActualizarOTPrev, daBeginDate, daEndDate, ""+request.getUser().getId(), resourceBundle);
        
          // result
          rCenManPricesTable = new com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableResult.CenManPricesTable();
          // Both values are read after update, so the result reflects whatever lock value the
          // stored header holds after the write.
          rCenManPricesTable.setIdCuadro(new Long(pCenmanCuadroPrecios.getIdCuadro()));
          rCenManPricesTable.setOptimistLock(new Long(pCenmanCuadroPrecios.getOptimistLock()));
          result.addCenManPricesTable(rCenManPricesTable);
        
      }
      // Single commit point for the whole request.
      conn.commit();
      return result;
    } catch( SQLException sqle ) {
      Log.getInstance().error( sqle.toString() );
      // SQL failures are logged, rolled back and rethrown unchanged to the caller.
      conn.rollback();
      throw sqle;
    } finally {
      // Runs after a commit as well, where nothing is pending. It matters when a
      // BusinessRuleException or another non-SQL exception escapes, because those leave
      // uncommitted changes on the connection before it goes back to the pool.
      conn.rollback();
      Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
    }
    
  }

  /**
   * Adds to listOfDeleteCategories the old categories whose category and hour type
   * are not among the sent ones.
   */
  private void obtainStateCategories(List listOfOldCategories, List listOfSendedCategoriesClone, List listOfDeleteCategories) {
    List listOfSendedCategories = null;
    CenmanContrCuadroPrecios pOld = null;
    CenmanContrCuadroPrecios pUpdated = null;
    long lonNumberOfOldCategories = 0;
    long lonNumberOfSendedCategories = 0;
    
	  // Copy of the sent list; the loops below only read it.
	  listOfSendedCategories = (Vector)((Vector)listOfSendedCategoriesClone).clone();
    lonNumberOfSendedCategories = listOfSendedCategories.size();
    lonNumberOfOldCategories = listOfOldCategories.size();
    
    // Starts from all old rows and removes every one whose pair appears among the sent rows.
    // Example: old (A,N),(B,N),(A,E) and sent (A,N),(C,N) leave (B,N) and (A,E) to check.
    listOfDeleteCategories.addAll(listOfOldCategories);
    for(int int_i = 0; int_i < lonNumberOfOldCategories; int_i++ ) {
      pOld = (CenmanContrCuadroPrecios)listOfOldCategories.get(int_i);
      
  	  for(int int_j = 0;int_j<lonNumberOfSendedCategories;int_j++)  {
  	  	pUpdated = (CenmanContrCuadroPrecios)listOfSendedCategories.get(int_j);
        if (compareCategoryHour(pOld, pUpdated)) {
          listOfDeleteCategories.remove(pOld);
        }
      }
    } 
  }

  /**
   * True when both category code and hour type are equal. The first argument's code and hour type
   * must be non-null because equals is called on them, while a null on the second side just gives
   * false. The overloads below apply the same test to the other resource-line types.
   */
  private boolean compareCategoryHour(CenmanContrCuadroPrecios p1, CenmanContrCuadroPrecios p2) {
    boolean booResult = false;
    
    if ((p1.getCodCategoria().equals(p2.getCodCategoria())) && (p1.getTipoHora().equals(p2.getTipoHora()))) {
      booResult = true;
    } 
    return booResult;
  }

  private boolean compareCategoryHour(CenmanContrCuadroPrecios p1, CenmanEmAcMtoRrhhAdmin p2) {
    boolean booResult = false;
    
    if ((p1.getCodCategoria().equals(p2.getCodCategoria())) && (p1.getTipoHora().equals(p2.getTipoHora()))) {
      booResult = true;
    } 
    return booResult;
  }

  private boolean compareCategoryHour(CenmanContrCuadroPrecios p1, CenmanEmOtPrRrhhAdmin p2) {
    boolean booResult = false;
    
    if ((p1.getCodCategoria().equals(p2.getCodCategoria())) && (p1.getTipoHora().equals(p2.getTipoHora()))) {
      booResult = true;
    } 
    return booResult;
  }

  private boolean compareCategoryHour(CenmanContrCuadroPrecios p1, CenmanEmParteRrhhAdmin p2) {
    boolean booResult = false;
    
    if ((p1.getCodCategoria().equals(p2.getCodCategoria())) && (p1.getTipoHora().equals(p2.getTipoHora()))) {
      booResult = true;
    } 
    return booResult;
  }

  /**
   * Throws PrizesTableInUseMA when a removed pair is used by a resource line of an active
   * maintenance action of the given CenmanPedido; it returns normally when no such line exists.
   */
  private void checkMaintenanceActionsInUse(Connection conn, long lon_idPedido, java.util.Vector listOfDeleteCategories, java.util.ResourceBundle resourceBundle) throws BusinessRuleException,SQLException {
    long lon_numberOfDeleteCategories = 0;
    long lon_numberOfMaintActions = 0;
    Vector listOfMaintActions = null;
    CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;
    CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
    Vector listOfMaintActRrhhAdmin = null;
    long lon_numberOfMaintActRrhhAdmin = 0;
    CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdmin = null;
    
    lon_numberOfDeleteCategories = listOfDeleteCategories.size();
    // Only actions whose cod_estado equals the active state from CenManShared are checked.
    listOfMaintActions = CenmanEmAccionMantenimiento.search(conn,"id_pedido="+lon_idPedido+" AND cod_estado='"+com.cydenex.ocen.man.common.domain.CenManShared.getManEmActiveStateMaintenanceAction()+"'", "");
    lon_numberOfMaintActions = listOfMaintActions.size();
    for(int int_l = 0; int_l <lon_numberOfDeleteCategories; int_l++ ){
      pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios)listOfDeleteCategories.elementAt(int_l);
      
      for(int int_k = 0; int_k < lon_numberOfMaintActions; int_k++ ){
        pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento)listOfMaintActions.elementAt(int_k);
        // Resource lines are searched again for each removed pair. With an empty delete list no
        // line queries run at all.
        listOfMaintActRrhhAdmin = CenmanEmAcMtoRrhhAdmin.search(conn,"id_accion_mto="+pCenmanEmAccionMantenimiento.getIdAccionMto(),"");
        lon_numberOfMaintActRrhhAdmin = listOfMaintActRrhhAdmin.size();
        for(int int_m = 0; int_m < lon_numberOfMaintActRrhhAdmin; int_m++ ){
          pCenmanEmAcMtoRrhhAdmin = (CenmanEmAcMtoRrhhAdmin)listOfMaintActRrhhAdmin.elementAt(int_m);
          if (compareCategoryHour(pCenmanContrCuadroPrecios, pCenmanEmAcMtoRrhhAdmin)) {
            // The first match aborts the request; later pairs are not examined.
            throw new BusinessRuleException (resourceBundle.getString("PrizesTableInUseMA"), -100L);
          }
        }
      }
    } 
  }

  /**
   * Throws PrizesTableInUseWOPrev when a planned resource line of any work order of the
   * CenmanPedido uses a removed pair. Work orders are not filtered by state here, unlike in the
   * propagation, so closed or cancelled ones also block a removal.
   */
  private void checkPreviewWorkOrderInUse(Connection conn, long lon_idPedido, java.util.Vector listOfDeleteCategories, java.util.ResourceBundle resourceBundle) throws BusinessRuleException,SQLException {
    long lon_numberOfDeleteCategories = 0;
    Vector listOfOtPrRrhhAdmin = null;
    long lon_numberOfOtPrRrhhAdmin = 0;
    CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;
    CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = null;
    Vector listOfWorkOrders = null;
    long lon_numberOfWorkOrders = 0;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    
    lon_numberOfDeleteCategories = listOfDeleteCategories.size();
    listOfWorkOrders = CenmanEmOrdenTrabajo.search(conn,"id_pedido="+lon_idPedido, "");
    lon_numberOfWorkOrders = listOfWorkOrders.size();
    for(int int_k = 0; int_k < lon_numberOfWorkOrders; int_k++ ){
      pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo)listOfWorkOrders.elementAt(int_k);
      listOfOtPrRrhhAdmin = CenmanEmOtPrRrhhAdmin.search(conn,"id_ot="+pCenmanEmOrdenTrabajo.getIdOt(),null);  
      lon_numberOfOtPrRrhhAdmin = listOfOtPrRrhhAdmin.size();
      
      for(int int_l = 0; int_l <lon_numberOfDeleteCategories; int_l++ ){
        pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios)listOfDeleteCategories.elementAt(int_l);
        for(int int_m = 0; int_m < lon_numberOfOtPrRrhhAdmin; int_m++ ){
          pCenmanEmOtPrRrhhAdmin = (CenmanEmOtPrRrhhAdmin)listOfOtPrRrhhAdmin.elementAt(int_m);
          if (compareCategoryHour(pCenmanContrCuadroPrecios, pCenmanEmOtPrRrhhAdmin)) {
            throw new BusinessRuleException (resourceBundle.getString("PrizesTableInUseWOPrev"), -100L);

          }
        }

      }
    }
    
  }

  /**
   * Throws PrizesTableInUseWO when a resource line of any part of any work order of the
   * CenmanPedido, in any state, uses a removed pair.
   */
  private void checkWorkOrderInUse(Connection conn, long lon_idPedido, java.util.Vector listOfDeleteCategories, java.util.ResourceBundle resourceBundle) throws BusinessRuleException,SQLException {
    long lon_numberOfDeleteCategories = 0;
    Vector listOfParts = null;
    long lon_numberOfParts = 0;
    CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;
    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    Vector listOfParteRrhhAdmin = null;
    long lon_numberOfParteRrhhAdmin = 0;
    CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = null;
    Vector listOfWorkOrders = null;
    long lon_numberOfWorkOrders = 0;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    
    lon_numberOfDeleteCategories = listOfDeleteCategories.size();
    listOfWorkOrders = CenmanEmOrdenTrabajo.search(conn,"id_pedido="+lon_idPedido, "");
    lon_numberOfWorkOrders = listOfWorkOrders.size();
    for(int int_i = 0; int_i < lon_numberOfWorkOrders; int_i++ ){
      pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo)listOfWorkOrders.elementAt(int_i);
      listOfParts = CenmanEmOtParteTrabajo.search(conn,"id_ot="+pCenmanEmOrdenTrabajo.getIdOt(),null);  
      lon_numberOfParts = listOfParts.size();
      
      for(int int_l = 0; int_l <lon_numberOfDeleteCategories; int_l++ ){
        pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios)listOfDeleteCategories.elementAt(int_l);
        for(int int_k = 0; int_k < lon_numberOfParts; int_k++ ){
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo)listOfParts.elementAt(int_k);
          // Resource lines of each part are searched once per removed pair, so the query count
          // grows with pairs times parts.
          listOfParteRrhhAdmin = CenmanEmParteRrhhAdmin.search(conn,"id_parte="+pCenmanEmOtParteTrabajo.getIdParte(),null);
          lon_numberOfParteRrhhAdmin = listOfParteRrhhAdmin.size();
          for(int int_m = 0; int_m < lon_numberOfParteRrhhAdmin; int_m++ ){
            pCenmanEmParteRrhhAdmin = (CenmanEmParteRrhhAdmin)listOfParteRrhhAdmin.elementAt(int_m);
            if (compareCategoryHour(pCenmanContrCuadroPrecios, pCenmanEmParteRrhhAdmin)) {
              throw new BusinessRuleException (resourceBundle.getString("PrizesTableInUseWO"), -100L);
            }
          }
        }
      }
    }
    
  }

  /**
   * For every CenmanPedido of the table, it first runs all three in-use checks and then applies
   * the price propagation selected by the three flags.
   */
  private void actualizateData(Connection conn, Long loIdCuadro, java.util.Vector listOfSendedCategories, java.util.Vector listOfDeleteCategories, Boolean boActualizarAM, Boolean boActualizarOT, Boolean boActualizarOTPrev, Date daBeginDate, Date daEndDate, String strUser, java.util.ResourceBundle resourceBundle) throws BusinessRuleException,SQLException,GcgcCorruptedRegisterException {
    long lon_numberOfOrders = 0;
    long lon_numberOfWorkOrders = 0;
    Vector listOfPedidos = null;
    Vector listOfWorkOrders = null;
    CenmanPedido pCenmanPedido = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    
    // Every CenmanPedido whose id_cuadro points at this table; with none, neither checks nor
    // propagation run.
    listOfPedidos = CenmanPedido.search(conn,"id_cuadro="+loIdCuadro.longValue(), null);
    lon_numberOfOrders = listOfPedidos.size();
    for(int int_j = 0; int_j < lon_numberOfOrders; int_j++ ){
      pCenmanPedido = (CenmanPedido)listOfPedidos.elementAt(int_j);
      
    
      // The checks run before any propagation for this CenmanPedido. Earlier CenmanPedido rows may
      // already be rewritten when a later one fails, and the transaction rollback undoes them.
      checkMaintenanceActionsInUse(conn, pCenmanPedido.getIdPedido(), listOfDeleteCategories, resourceBundle);
      checkPreviewWorkOrderInUse(conn, pCenmanPedido.getIdPedido(), listOfDeleteCategories, resourceBundle);
      checkWorkOrderInUse(conn, pCenmanPedido.getIdPedido(), listOfDeleteCategories, resourceBundle);
      
      // The three flags are unboxed here, so none may be null. When all are false, only the checks
      // run.
      if (boActualizarAM||boActualizarOTPrev||boActualizarOT) {
    	  _log.trace("CenManPricesTableUpdateService AMS antes");
		    if (boActualizarAM) {
		    	actualizateMaintenanceActions(conn, pCenmanPedido.getIdPedido(), listOfSendedCategories, strUser );
		    }
    	  _log.trace("CenManPricesTableUpdateService AMS despues");
  	  _log.trace("CenManPricesTableUpdateService OTS_PREV antres");
		    if (boActualizarOTPrev) {
				    // Only work orders not in the closed or cancelled state from CenManShared get
				    // their planned prices rewritten.
				    listOfWorkOrders = CenmanEmOrdenTrabajo.search(conn,"id_pedido="+pCenmanPedido.getIdPedido()+" AND cod_estado<>'"+com.cydenex.ocen.man.common.domain.CenManShared.getManOtEstadoCerr()+"'"+" AND cod_estado<>'"+com.cydenex.ocen.man.common.domain.CenManShared.getManOtEstadoCanc()+"'", "");
				    lon_numberOfWorkOrders = listOfWorkOrders.size();
				    for(int int_k = 0; int_k < lon_numberOfWorkOrders; int_k++ ){
				      pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo)listOfWorkOrders.elementAt(int_k);
				      actualizateWorkOrdersPrev(conn, pCenmanEmOrdenTrabajo.getIdOt(), listOfSendedCategories, strUser);
				    }
		    }
  	  _log.trace("CenManPricesTableUpdateService OTS_PREV despues");
  	  _log.trace("CenManPricesTableUpdateService OTS_REAL antes");
		    if (boActualizarOT) {
	          // Same state filter as for planned work orders, optionally narrowed to a range on
	          // the real start timestamp.
	          String strWhere = "id_pedido="+pCenmanPedido.getIdPedido()+" AND cod_estado<>'" 
	          					+ 
	          					com.cydenex.ocen.man.common.domain.CenManShared.getManOtEstadoCerr()
	          					+ 
	          					"'" + " AND cod_estado<>'" 
			          				+ 
			          				com.cydenex.ocen.man.common.domain.CenManShared.getManOtEstadoCanc()
			          				+ 
			          				"'";
			      if (daBeginDate != null) {
			    	  // java.sql.Date prints as yyyy-mm-dd, matching the 'YYYY-MM-DD' mask; the
			    	  // start day is included from its first moment.
			    	  strWhere += " AND fec_real_inicio_ts >=  to_date('"+new java.sql.Date(daBeginDate.getTime())+"' , 'YYYY-MM-DD')";
			      }
			      if (daEndDate != null) {
			    	  // Comparing with the end day plus one makes the whole end day inclusive,
			    	  // including work orders that start late on that day.
			    	  strWhere += " AND fec_real_inicio_ts <  to_date('"+new java.sql.Date(daEndDate.getTime())+"' , 'YYYY-MM-DD') + 1";
			      }
			      Log.getInstance().trace(strWhere );
			      listOfWorkOrders = CenmanEmOrdenTrabajo.search(conn, strWhere, "");
			      lon_numberOfWorkOrders = listOfWorkOrders.size();
	          for(int int_k = 0; int_k < lon_numberOfWorkOrders; int_k++ ) {
	        	  pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo)listOfWorkOrders.elementAt(int_k);
	              actualizateWorkOrders(conn, pCenmanEmOrdenTrabajo.getIdOt(), listOfSendedCategories, strUser);
	          }
	    	  _log.trace("CenManPricesTableUpdateService OTS_REAL despues");
		    }
      }
    }
    
  }

  /**
   * For each active maintenance action of the CenmanPedido, it copies new prices onto matching
   * resource lines, then recomputes the action's admin total from all its lines.
   */
  private void actualizateMaintenanceActions(Connection conn, long lon_idPedido, java.util.Vector listOfSendedCategories, String strUser ) throws BusinessRuleException,SQLException,GcgcCorruptedRegisterException {
    long lon_numberOfMaintActions = 0;
    long lon_numberOfMaintActRrhhAdmin = 0;
    long lon_numberOfSendedCategories = 0;
    double dou_impAcMtoAdmin = 0;
    Vector listOfMaintActions = null;
    Vector listOfMaintActRrhhAdmin = null;
    CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
    CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdmin = null;
    CenmanEmAcMtoAdmin pCenmanEmAcMtoAdmin = null;
    CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;

    lon_numberOfSendedCategories = listOfSendedCategories.size();
    listOfMaintActions = CenmanEmAccionMantenimiento.search(conn,"id_pedido="+lon_idPedido+" AND cod_estado='"+com.cydenex.ocen.man.common.domain.CenManShared.getManEmActiveStateMaintenanceAction()+"'", "");
    lon_numberOfMaintActions = listOfMaintActions.size();
	  _log.trace("CenManPricesTableUpdateService AMS :"+lon_numberOfMaintActions+" ams");
    for(int int_k = 0; int_k < lon_numberOfMaintActions; int_k++ ){
	    dou_impAcMtoAdmin = 0;
	    pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento)listOfMaintActions.elementAt(int_k);
	    listOfMaintActRrhhAdmin = CenmanEmAcMtoRrhhAdmin.search(conn,"id_accion_mto="+pCenmanEmAccionMantenimiento.getIdAccionMto(),"");
	    lon_numberOfMaintActRrhhAdmin = listOfMaintActRrhhAdmin.size();
	    for(int int_m = 0; int_m < lon_numberOfMaintActRrhhAdmin; int_m++ ){
	      pCenmanEmAcMtoRrhhAdmin = (CenmanEmAcMtoRrhhAdmin)listOfMaintActRrhhAdmin.elementAt(int_m);
	      for(int int_l = 0; int_l <lon_numberOfSendedCategories; int_l++ ){
	        pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios)listOfSendedCategories.elementAt(int_l);
	        // A line matching no sent row keeps its stored price. If several sent rows match, the
	        // last one wins, and each match writes the line once.
	        if (compareCategoryHour(pCenmanContrCuadroPrecios, pCenmanEmAcMtoRrhhAdmin)) {
			      pCenmanEmAcMtoRrhhAdmin.setImpHora(pCenmanContrCuadroPrecios.getImpHora());
			      pCenmanEmAcMtoRrhhAdmin.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			      pCenmanEmAcMtoRrhhAdmin.setUpdateUser(strUser);
			      pCenmanEmAcMtoRrhhAdmin.setUpdateProgram(this.getClass().getName());
			      pCenmanEmAcMtoRrhhAdmin.update(conn);
	        }
	      }
	      // Every line counts, updated or not. Example: 3 hours at a new price of 20 plus 2 hours
	      // at an unchanged 15 give a total of 90.
	      dou_impAcMtoAdmin += pCenmanEmAcMtoRrhhAdmin.getImpHora() * pCenmanEmAcMtoRrhhAdmin.getNumHoras();
	    } 
	    // The total is stored only if an admin record exists under the action id; otherwise it is
	    // discarded.
	    pCenmanEmAcMtoAdmin = CenmanEmAcMtoAdmin.read(conn,pCenmanEmAccionMantenimiento.getIdAccionMto());
	    if (pCenmanEmAcMtoAdmin != null) {
	      pCenmanEmAcMtoAdmin.setImpTotal(dou_impAcMtoAdmin);
	      pCenmanEmAcMtoAdmin.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
	      pCenmanEmAcMtoAdmin.setUpdateUser(strUser);
	      pCenmanEmAcMtoAdmin.setUpdateProgram(this.getClass().getName());
	      pCenmanEmAcMtoAdmin.update(conn);
	    }
    } 
 
  }

  /**
   * Rewrites prices on the resource lines of each part of the work order, recomputes each part's
   * admin total and finally overwrites the work order's contracted staff cost with the sum.
   */
  private void actualizateWorkOrders(Connection conn, long lon_idOt, java.util.Vector listOfSendedCategories, String strUser) throws SQLException,GcgcCorruptedRegisterException {
    long lon_numberOfParts = 0;
    long lon_numberOfSendedCategories = 0;
    long lon_numberOfParteRrhhAdmin = 0;
    double dou_impParteAdmin = 0;
    Vector listOfParts = null;
    Vector listOfParteRrhhAdmin = null;
    CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = null;
    CenmanEmParteAdmin pCenmanEmParteAdmin = null;
    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;
    double dou_impTotalOt = 0;
    
    lon_numberOfSendedCategories = listOfSendedCategories.size();
    listOfParts = CenmanEmOtParteTrabajo.search(conn,"id_ot="+lon_idOt,null);  
    lon_numberOfParts = listOfParts.size();
	  _log.trace("CenManPricesTableUpdateService OTS REAL :"+lon_numberOfParts+" partes");

    for(int int_l = 0; int_l < lon_numberOfParts; int_l++ ){
    	// Reset per part so each part's total covers only its own lines.
    	dou_impParteAdmin = 0;
      pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo)listOfParts.elementAt(int_l);
      listOfParteRrhhAdmin = CenmanEmParteRrhhAdmin.search(conn,"id_parte="+pCenmanEmOtParteTrabajo.getIdParte(), null);
      lon_numberOfParteRrhhAdmin = listOfParteRrhhAdmin.size();
      for(int int_m = 0; int_m < lon_numberOfParteRrhhAdmin; int_m++ ){
        pCenmanEmParteRrhhAdmin = (CenmanEmParteRrhhAdmin)listOfParteRrhhAdmin.elementAt(int_m);
	      for(int int_k = 0; int_k < lon_numberOfSendedCategories; int_k++ ){
	        pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios)listOfSendedCategories.elementAt(int_k);
	        if (compareCategoryHour(pCenmanContrCuadroPrecios, pCenmanEmParteRrhhAdmin)) {
			      pCenmanEmParteRrhhAdmin.setImpHora(pCenmanContrCuadroPrecios.getImpHora());
			      pCenmanEmParteRrhhAdmin.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			      pCenmanEmParteRrhhAdmin.setUpdateUser(strUser);
			      pCenmanEmParteRrhhAdmin.setUpdateProgram(this.getClass().getName());
			      pCenmanEmParteRrhhAdmin.update(conn);
	        }
        }
        // Uses the line's current price whether or not it matched a sent row.
        dou_impParteAdmin += pCenmanEmParteRrhhAdmin.getImpHora()*pCenmanEmParteRrhhAdmin.getNumHoras();
      } 
      // Read by part id; a part without an admin record neither stores its total nor adds it to
      // the work-order sum.
      pCenmanEmParteAdmin = CenmanEmParteAdmin.read(conn,pCenmanEmOtParteTrabajo.getIdParte());
      if (lon_numberOfParts >0 && pCenmanEmParteAdmin!=null) {
        pCenmanEmParteAdmin.setImpTotal(dou_impParteAdmin);
        pCenmanEmParteAdmin.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
        pCenmanEmParteAdmin.setUpdateUser(strUser);
        pCenmanEmParteAdmin.setUpdateProgram(this.getClass().getName());
        pCenmanEmParteAdmin.update(conn);
        dou_impTotalOt += pCenmanEmParteAdmin.getImpTotal();
      }
    }
    
    // The cost is overwritten, not incremented. Example: parts totalling 90 and 40 give 130, and a
    // work order with no parts gets 0.
    CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read(conn, lon_idOt);
    pOT.setCostePersonalContrataAdmini(dou_impTotalOt);
    pOT.update(conn);
  }

  /**
   * Same price rewrite for the planned resource lines of one work order, followed by a recomputed
   * planned admin total.
   */
  private void actualizateWorkOrdersPrev(Connection conn, long lon_idOt, java.util.Vector listOfSendedCategories, String strUser) throws SQLException,GcgcCorruptedRegisterException {
    long lon_numberOfSendedCategories = 0;
    long lon_numberOfOtPrRrhhAdmin = 0;
    double dou_impOtPrAdmin = 0;
    Vector listOfOtPrRrhhAdmin = null;
    CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = null;
    CenmanEmOtPrAdmin pCenmanEmOtPrAdmin = null;
    CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;

    lon_numberOfSendedCategories = listOfSendedCategories.size();
    listOfOtPrRrhhAdmin = CenmanEmOtPrRrhhAdmin.search(conn,"id_ot="+lon_idOt, null);
    lon_numberOfOtPrRrhhAdmin = listOfOtPrRrhhAdmin.size();
	  _log.trace("CenManPricesTableUpdateService OTS PREV :"+lon_numberOfOtPrRrhhAdmin+" previstos");

    for(int int_m = 0; int_m < lon_numberOfOtPrRrhhAdmin; int_m++ ){
      pCenmanEmOtPrRrhhAdmin = (CenmanEmOtPrRrhhAdmin)listOfOtPrRrhhAdmin.elementAt(int_m);
	    for(int int_l = 0; int_l < lon_numberOfSendedCategories; int_l++ ){
	      pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios)listOfSendedCategories.elementAt(int_l);
	      if (compareCategoryHour(pCenmanContrCuadroPrecios, pCenmanEmOtPrRrhhAdmin)) {
			    pCenmanEmOtPrRrhhAdmin.setImpHora(pCenmanContrCuadroPrecios.getImpHora());
			    pCenmanEmOtPrRrhhAdmin.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			    pCenmanEmOtPrRrhhAdmin.setUpdateUser(strUser);
			    pCenmanEmOtPrRrhhAdmin.setUpdateProgram(this.getClass().getName());
			    pCenmanEmOtPrRrhhAdmin.update(conn);
	      }
      }
      // Sums price times hours over all planned lines, whether or not their price changed.
      dou_impOtPrAdmin += pCenmanEmOtPrRrhhAdmin.getImpHora() * pCenmanEmOtPrRrhhAdmin.getNumHoras(); 
    } 
    // With no planned lines the stored total is left untouched, whereas actualizateWorkOrders
    // writes 0 in that case.
    if (lon_numberOfOtPrRrhhAdmin>0) {
      pCenmanEmOtPrAdmin = CenmanEmOtPrAdmin.read(conn,lon_idOt);
	    if (pCenmanEmOtPrAdmin!=null) {
            pCenmanEmOtPrAdmin.setImpTotal(dou_impOtPrAdmin);
            pCenmanEmOtPrAdmin.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtPrAdmin.setUpdateUser(strUser);
            pCenmanEmOtPrAdmin.setUpdateProgram(this.getClass().getName());
            pCenmanEmOtPrAdmin.update(conn);
    	}
    }

  }

}
