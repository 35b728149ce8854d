/*
 * Inserts one or more prices tables, each with its category rows, from a request in a single
 * database transaction. executeMaintenanceBusiness takes a pooled connection under the "dbcenman"
 * profile and turns off auto-commit. For each prices table it calls checkCode to reject a code
 * that already exists, inserts the header row, then inserts one child row per category that points
 * at the header's id. After every table is written it commits and returns each new id and
 * optimistic lock. A SQLException is logged, rolled back and rethrown, and the finally block
 * always rolls back and hands the connection back to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanCuadroPrecios;
import com.cydenex.ocen.man.maint_exec.servlets.CenManPricesTableResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableResult;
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
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenManPricesTableInsertService service.
 */
public class CenManPricesTableInsertService extends CenManTraceService
{
  // Database profile.
  private static final String DB_PROFILE = "dbcenman";
  
  /**
   * For create a new pricesTable
   *
   * @param request Request     An object that contains cenManPricesTable xml.
   * @return Result     The ids and optimist locks of the inserted tables
   * @exception BusinessRuleException
   */
  @Override
  public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException
  {
    Connection conn = null;
  	ICenManPricesTableResult.CenManPricesTable rCenManPricesTable = null;
  	ICenManPricesTableInsertRequest insertRequest = null;
  	CenManPricesTableResultDOMImpl result = new CenManPricesTableResultDOMImpl();

	insertRequest = ((ICenManPricesTableInsertRequest)request);

    /* Verifica mandatory fields */
  	insertRequest.validateMandatoryFields();

    // Entities
    CenmanCuadroPrecios pCenmanCuadroPrecios = null;
    CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;

    // Fields
    Long loIdNodoGestion = null;
    Long loCodContratista = null;
    String strCodCuadro = null;
    String strDesCuadro = null;
    String strCodEstado = null;
    String strCodCategoria = null;
    String strTipoHora = null;
    Double douImpHora = null;
    boolean booFlgOts = false;
    
    /* For each categorias table*/
    int int_categories = 0;

    ICenManPricesTableInsertRequest.CenManPricesTable cenmanPricesTable = null;
    ICenManPricesTableInsertRequest.CenManPricesTable.CenManCategories cenmanCategories = null;
    ICenManPricesTableInsertRequest.CenManPricesTable.CenManCategories.CenManCategory cenmanCategory = null;

	/***********************************************/
    /* Insert                                      */
    /***********************************************/
    conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
    // The try begins only after the connection is obtained, so the finally block always has a
    // connection to roll back and free.
    try { 
	  // With auto-commit off, every header and category in the request forms one transaction, so a
	  // failure on the third table also undoes the first two.
	  conn.setAutoCommit(false);

      // A count of zero skips the loop, and an empty result is committed and returned.
      int nElementSize = insertRequest.getCenManPricesTableCount();
      for (int nCount=0; nCount < nElementSize ; nCount ++){
        cenmanPricesTable = insertRequest.getCenManPricesTable(nCount);
  	    loIdNodoGestion = cenmanPricesTable.getIdNodoGestion();
  	    loCodContratista = cenmanPricesTable.getCodContratista();
  	    strCodCuadro = cenmanPricesTable.getCodCuadro();
  	    strDesCuadro = cenmanPricesTable.getDesCuadro();
  	    strCodEstado = cenmanPricesTable.getCodEstado();
  	    // The flag is reset for each table because the variable is reused across iterations;
  	    // otherwise one table's value would carry into the next.
  	    booFlgOts = false;
  	    if (cenmanPricesTable.existsFlgOts()) {
  	      // Only a value of exactly 1 sets the flag; 0, 2 or any other value leaves it false.
  	      booFlgOts = (cenmanPricesTable.getFlgOts().longValue() == 1);
        }
  	    
  	    // The duplicate check runs before newId and insert, so a repeated code throws before this
  	    // table writes anything. The finally rollback then undoes earlier tables in the same
  	    // request.
  	    checkCode(conn, request, strCodCuadro);
  	    pCenmanCuadroPrecios = new CenmanCuadroPrecios();
  	    // newId assigns the header id on the connection before the insert; the category rows below
  	    // need that id.
  	    pCenmanCuadroPrecios.newId(conn);
  	    
  	    // One date, taken from the current time, fills both the create and update fields.
  	    java.sql.Date dtToday = new java.sql.Date((new java.util.Date()).getTime());
  	    pCenmanCuadroPrecios.setCreateDate(dtToday);
  	    pCenmanCuadroPrecios.setUpdateDate(dtToday);
  	    pCenmanCuadroPrecios.setUpdateUser("" + request.getUser().getId());
  	    pCenmanCuadroPrecios.setUpdateProgram(this. getClass().getName());
        
  	    pCenmanCuadroPrecios.setIdNodo(loIdNodoGestion);
  	    pCenmanCuadroPrecios.setCodContratista(loCodContratista);
  	    pCenmanCuadroPrecios.setCodCuadro(strCodCuadro);
  	    pCenmanCuadroPrecios.setDesCuadro(strDesCuadro);
  	    // A request without a state gets the default state from CenManShared.
  	    if (strCodEstado != null)
  	      pCenmanCuadroPrecios.setCodEstado(strCodEstado); //strCodEstado != null
  	    else
  	      pCenmanCuadroPrecios.setCodEstado(CenManShared.getManPricesTableStateAlta());
  	    pCenmanCuadroPrecios.setFlgOts(booFlgOts);
  	    
  	    pCenmanCuadroPrecios.insert(conn);
  	    /* Create one row  for each categoria */
  	    cenmanCategories = cenmanPricesTable.getCenManCategories();
  	    // Without a categories section only the header row is inserted.
  	    if (cenmanCategories != null) {
  	      int_categories = cenmanCategories.getCenManCategoryCount();
  	      for(int int_j = 0; int_j < int_categories; int_j++) {
  	        cenmanCategory = cenmanCategories.getCenManCategory(int_j);
  	        strCodCategoria = cenmanCategory.getCodCategoria();
  	        strTipoHora = cenmanCategory.getTipoHora();
	        douImpHora = cenmanCategory.getImpHora();
  	        pCenmanContrCuadroPrecios = new CenmanContrCuadroPrecios();
  	        pCenmanContrCuadroPrecios.newId(conn);
  	        
  	        // The date is taken again for each category row, so it can differ from the header's
  	        // date.
  	        dtToday = new java.sql.Date((new java.util.Date()).getTime());
  	        pCenmanContrCuadroPrecios.setCreateDate(dtToday);
  	        pCenmanContrCuadroPrecios.setUpdateDate(dtToday);
  	        pCenmanContrCuadroPrecios.setUpdateUser("" + request.getUser().getId());
  	        pCenmanContrCuadroPrecios.setUpdateProgram(this. getClass().getName());
  	        
  	        // Links the category row to the header created in this iteration.
  	        pCenmanContrCuadroPrecios.setIdCuadro(pCenmanCuadroPrecios.getIdCuadro());
  	        pCenmanContrCuadroPrecios.setCodCategoria(strCodCategoria);
  	        pCenmanContrCuadroPrecios.setTipoHora(strTipoHora);
  	        // A missing hourly amount is stored through setNullImpHora instead of passing null to
  	        // setImpHora.
  	        if (douImpHora == null) {
  	          pCenmanContrCuadroPrecios.setNullImpHora();
  	        } else {
  	          pCenmanContrCuadroPrecios.setImpHora(douImpHora);
  	        }
 	      
  	        pCenmanContrCuadroPrecios.insert(conn);
  	      }
  	    }
  	    
        // Synching result
        rCenManPricesTable = new ICenManPricesTableResult.CenManPricesTable();
        // The id and optimistic lock are read after the insert, so the caller gets the values of
        // the row just written.
        rCenManPricesTable.setIdCuadro(new Long(pCenmanCuadroPrecios.getIdCuadro()));
        rCenManPricesTable.setOptimistLock(new Long(pCenmanCuadroPrecios.getOptimistLock()));
        result.addCenManPricesTable(rCenManPricesTable);
      }
      
      // Commit happens only after every table and category has been inserted.
      conn.commit();
      
      return result;
    }
	catch (SQLException sqle) {
	  // Has to rollback all the changes made till that moment  
	  Log.getInstance().error(sqle.toString());
	  // Rolls back before rethrowing, so the caller still receives the original SQLException.
	  conn.rollback();
	  throw sqle;
    } finally {
	  // clear up resources.
	  conn.rollback();
      // This runs on success too; a rollback after commit has nothing left to undo. The connection
      // is freed under the same profile and name used to obtain it.
      Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
    }
      
  }

  
  /**
   * CheckCode
   *
   * @param conn Connection  Database connection
   * @param request Request  The request, used for the language and country of the messages.
   * @param strCodCuadro String  code of pricesTable
   * @exception SQLException
   * @exception BusinessRuleException
   * @exception InvalidRequest
   * @exception InvalidResult
   * @exception GcgcCorruptedRegisterException
   * @exception MissingMandatoryFieldException
   * @exception InvalidValueFormatException
   * @exception DeviceException
   */
  private void checkCode(Connection conn, Request request, String strCodCuadro) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {
    Vector listOfPricesTables = null;
    ResourceBundle resourceBundle = null;
	// Messages are loaded for the request's language and country, so the duplicate-code error is
	// localized.
	resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
    // Quotes are doubled so the code stays inside the SQL literal
    listOfPricesTables = CenmanCuadroPrecios.search(conn, "cod_cuadro='" + (strCodCuadro == null ? null : strCodCuadro.replace("'", "''")) + "'", "");
    // The search runs on the same connection, so it also sees tables inserted earlier in this
    // request; a single match is enough to fail.
    if (listOfPricesTables.size() > 0) {
      // The error carries the localized message and code -100.
      throw new BusinessRuleException(resourceBundle.getString("ErrorCodePricesTableExists"), -100L);
    }
    
    return;
  }
  
}
