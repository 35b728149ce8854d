/*
 * Replaces the stock settings of one spare part across its warehouses in a single transaction. The
 * request lists warehouses, each with a mode and optional stock figures. executeBusiness wraps
 * executeBusinessImpl, which turns off auto-commit and hands off to actualizarStocks. That method
 * first deletes the part's stored warehouse rows whose code is absent from the request, then
 * inserts a row for each entry in mode N and updates the stored row for every other entry, linking
 * each inserted warehouse's nodes to the part through asociarRptoNodo. The result is stored as the
 * business object before the commit so getResult can return it, and each caught failure is rolled
 * back and rethrown as a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoNodo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSpareUpdateStockListResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSpareUpdateStockListRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSpareUpdateStockListResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/** 
 * Este objeto contiene la l&oacute;gica de negocio para la persistencia de los stocks de cada almacén
 **/
public class CenManEmSpareUpdateStockListService extends CenManStandardService
{
/** <b>Descripción:</b><br>
 * Clave correspondiente al atributo CORR_REG
 **/
	private static final String _CORR_REG = "CorruptedRegister";
	
/** <b>Descripción:</b><br>
 * Clave correspondiente al atributo INV_XML_FOR
 **/
	private static final String _INV_XML_FOR = "InvalidXMLFormat";
	
/** <b>Descripción:</b><br>
 * Constante que indica el parametro
 **/
	private static final int _INPUT = 0;
	
/** <b>Descripción:</b><br>
 * C&oacute;digo de error devuelto por el servicio
 **/
	private static final int _ERR_BUSS_COD = -100;
	
/** <b>Descripción:</b><br>
 * Clave correspondiente al atributo ERROR_SQL
 **/
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	
/** <b>Descripción:</b><br>
 * Clave correspondiente al atributo ERROR_CALLING_QS
 **/
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	/***************************************************************************
	 * <b>Description</b><br>
	 * Método empleado para encapsular la lógica de negocio que se va a ejecutar
	 * así como para generar el Result.
	 * 
	 * @param object Objeto que encapsula toda la información necesaria para
	 *            llevar a cabo la operación.
	 * @throws CenBusinessRuleException
	 **************************************************************************/
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// Each catch rolls back the connection before rethrowing, so uncommitted deletes, inserts
		// and updates from actualizarStocks are undone; if that rollback fails, rollback throws
		// its own SQL-error business exception instead.
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			Log.getInstance().info("Error Invalid Request:" + e.getMessage());
			String strKey = _INV_XML_FOR;
			// The InvalidXMLFormat bundle text is formatted with _INPUT (0) as its single
			// argument; the InvalidResult branch below uses the same key without formatting.
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERR_BUSS_COD, strKey, strMessage);
		} catch (InvalidResult e) {
			rollback(object);
			Log.getInstance().info("Error InvalidResult:" + e.getMessage());
			String strKey = _INV_XML_FOR;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERR_BUSS_COD, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			Log.getInstance().info("Error GcgcCorruptedRegisterException:" + e.getMessage());
			String strKey = _CORR_REG;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERR_BUSS_COD, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			Log.getInstance().info("Error MissingMandatoryFieldException:" + e.getMessage());
			// treatXmlFormatException rolls back once more and always throws, so this branch never
			// falls through to the end of the method.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			rollback(object);
			Log.getInstance().error("Error InvalidValueFormatException:" + exc.toString());
			String strKey = _INV_XML_FOR;
			String strMessage = String_helper.format(object.getBundleValue(strKey), Integer.valueOf(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_COD, strKey, strMessage);
		} catch (SQLException exc) {
			rollback(object);
			Log.getInstance().info("Error SQLException:" + exc.getMessage());
			// The SQLException is not chained; its message reaches only the log, and the bundle
			// text fills both message fields of the business exception.
			throw new CenBusinessRuleException(_ERR_BUSS_COD,
					object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			Log.getInstance().info("Error GcqsQuerySystemException:" + exc.getMessage());
			throw new CenBusinessRuleException(_ERR_BUSS_COD,
					object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
		} catch (Exception e){	
			Log.getInstance().info("Error:" + e.getMessage());
			rollback(object);
			// Anything not caught above is logged, rolled back and rethrown after a cast to
			// RuntimeException.
			throw (RuntimeException) e;
		}
        
	}

	public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, 
    GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException
    {
    		ICenManEmSpareUpdateStockListResult result = new CenManEmSpareUpdateStockListResultDOMImpl();
        // Auto-commit is disabled before any work, so the deletes, inserts and updates below stay
        // pending until the explicit commit in actualizarStocks.
        object.getConnection().setAutoCommit(false);    
				// The same result is stored on object as the business object, which is what
				// getResult later reads; executeBusiness ignores this return value.
				result = actualizarStocks(object);
	  
        return result;
    }
    
	private ICenManEmSpareUpdateStockListResult actualizarStocks(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult,
	 MissingMandatoryFieldException, InvalidValueFormatException, GcgcCorruptedRegisterException{
	
		CenManEmSpareUpdateStockListResultDOMImpl result = new CenManEmSpareUpdateStockListResultDOMImpl();
  	ICenManEmSpareUpdateStockListRequest insertRequest = null;
		insertRequest = (ICenManEmSpareUpdateStockListRequest)object.getRequest();
		// One timestamp is taken per request, so every row inserted or updated in this call gets
		// the same date.
		Date dFecAct = new Date(System.currentTimeMillis());
		// Mandatory fields are checked before the try block and before any database access.
		insertRequest.validateMandatoryFields();
		CenmanRptoAlmacen pRptoAlm = null;
	
		Long loIdRpto = null;
		ICenManEmSpareUpdateStockListRequest.Global rGlobal = null;
		ICenManEmSpareUpdateStockListRequest.Almacenes rAlmacenes = null;
		ICenManEmSpareUpdateStockListRequest.Almacenes.Almacen rAlmacen = null;
		rGlobal = insertRequest.getGlobal();
		rAlmacenes = insertRequest.getAlmacenes();
		
		try{
		object.getConnection().setAutoCommit(false);
			loIdRpto = rGlobal.getIdRpto();
  		ICenManEmSpareUpdateStockListResult.Global resultGlobal = null;
			resultGlobal = new ICenManEmSpareUpdateStockListResult.Global();
   		resultGlobal.setIdRpto(loIdRpto);
      ICenManEmSpareUpdateStockListResult.Almacenes resultAlmacenes = null;
      resultAlmacenes = new ICenManEmSpareUpdateStockListResult.Almacenes();

			long loNumElem = 0;
			// The request's warehouse count bounds both the matching loop and the insert/update
			// loop; with zero entries every stored warehouse row of the part is deleted and
			// nothing is inserted.
			loNumElem = rAlmacenes.getAlmacenCount();
			// Elimina los almacenes del repuesto que no vienen en la petición
			List vAlm = CenmanRptoAlmacen.search(object.getConnection(),"id_rpto = '" + loIdRpto + "'", "");
			// Example: stored rows for warehouses A, B and C and a request listing A in update
			// mode and D in mode N: B and C are deleted here, then A is updated and D inserted in
			// the next loop.
			if (!vAlm.isEmpty()){
				for (int j = 0; j < vAlm.size(); j++){
					boolean encontrado = false;
        	pRptoAlm = (CenmanRptoAlmacen)vAlm.get(j);
          // The inner scan stops at the first request entry whose warehouse code equals the stored
          // code, compared case-sensitively and regardless of that entry's mode.
          for (int k = 0; k < loNumElem && !encontrado; k++){
        		rAlmacen  = rAlmacenes.getAlmacen(k);
           	if (rAlmacen.getAlmacen().equals(pRptoAlm.getCodAlmacen())){
           		encontrado = true;
            }
          }
					if (!encontrado){
          	pRptoAlm.delete(object.getConnection());
          }
        }
     	}
			for(int i = 0; i < loNumElem; i++){
				rAlmacen  = rAlmacenes.getAlmacen(i);
				String strModo = rAlmacen.getModo();
        // Only mode N, in any letter case, creates a new row; every other mode value is handled as
        // an update of an existing row.
        if (strModo.equalsIgnoreCase("N")){
	      	String strAlmacen = null;
        	Long loOptimistLock = null;
          strAlmacen = rAlmacen.getAlmacen();
          loOptimistLock = rAlmacen.getOptimistLock();
     			// A fresh entity with a newly generated id is filled and inserted for each mode N
     			// entry.
     			pRptoAlm = new CenmanRptoAlmacen();
         	pRptoAlm.newId(object.getConnection());
          pRptoAlm.setIdRpto(loIdRpto);
          pRptoAlm.setCodAlmacen(strAlmacen);
          // Each optional figure missing from the request is stored as 0.0, so an entry with only
          // a warehouse code yields a row whose stock values are all zero.
          if (rAlmacen.existsStockDisponible()){
          	pRptoAlm.setStock(rAlmacen.getStockDisponible());
          }else{
          	pRptoAlm.setStock(0.0);
          }
         	if (rAlmacen.existsStockSeguridad()){
          	pRptoAlm.setStockSeg(rAlmacen.getStockSeguridad());
          }else{
          	pRptoAlm.setStockSeg(0.0);                
          }
          if (rAlmacen.existsStockMinimo()){
          	pRptoAlm.setStockMin(rAlmacen.getStockMinimo());  
          }else{
          	pRptoAlm.setStockMin(0.0);
          }
          // CantidadPte and StockEnVale start at 0.0 on new rows and are never taken from the
          // request.
          pRptoAlm.setCantidadPte(0.0);                    
          if (rAlmacen.existsPtoPedido()){
         		pRptoAlm.setPtoPedido(rAlmacen.getPtoPedido());            
          }else{
          	pRptoAlm.setPtoPedido(0.0);
          } 
          if (rAlmacen.existsPrecioUnitario()){
         		pRptoAlm.setImpUnitario(rAlmacen.getPrecioUnitario());            
          }else{
          	pRptoAlm.setImpUnitario(0.0);
          } 
          pRptoAlm.setStockEnVale(0.0);                    
            // The optimistic lock value comes straight from the request entry rather than being
            // generated here.
            pRptoAlm.setOptimistLock(loOptimistLock);
          pRptoAlm.setCreateDate(dFecAct);
				        pRptoAlm.setUpdateDate(dFecAct);
          pRptoAlm.setUpdateProgram(this.getClass().getName());
          pRptoAlm.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
         	pRptoAlm.insert(object.getConnection());                               
  			  
				  //Dato resultado
				   ICenManEmSpareUpdateStockListResult.Almacenes.Almacen resultAlm = new ICenManEmSpareUpdateStockListResult.Almacenes.Almacen();
					 // Only inserted warehouses are reported in the result, each with its new row
					 // id and lock value after insert; updated entries add nothing to
					 // resultAlmacenes.
					 resultAlm.setIdRptoAlmacen(pRptoAlm.getIdRptoAlm());
					 resultAlm.setOptimistLock(pRptoAlm.getOptimistLock());
					 resultAlmacenes.addAlmacen(resultAlm);										 
			
         	// Node links are created only for newly inserted warehouse rows, never on the update
         	// path.
         	asociarRptoNodo(strAlmacen,loIdRpto,object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
        }else{
        	// When several rows match this warehouse code and part only the first is updated, and
        	// when none matches the entry is skipped without error.
        	List lstRptoAlm = CenmanRptoAlmacen.search(object.getConnection(),"COD_ALMACEN = '" + escapeSql(rAlmacen.getAlmacen())+"' and id_rpto = " + loIdRpto,null);
          if (!lstRptoAlm.isEmpty()){
          	pRptoAlm = (CenmanRptoAlmacen)lstRptoAlm.get(0);
						if (rAlmacen.existsStockDisponible()){
          		pRptoAlm.setStock(rAlmacen.getStockDisponible());
          	}else{
          		pRptoAlm.setStock(0.0);
          	}
         		if (rAlmacen.existsStockSeguridad()){
          		pRptoAlm.setStockSeg(rAlmacen.getStockSeguridad());
          	}else{
          	 	pRptoAlm.setStockSeg(0.0);                
          	}
          	if (rAlmacen.existsStockMinimo()){
          		pRptoAlm.setStockMin(rAlmacen.getStockMinimo());  
          	}else{
          		pRptoAlm.setStockMin(0.0);
          	}
         	 	if (rAlmacen.existsPtoPedido()){
         			pRptoAlm.setPtoPedido(rAlmacen.getPtoPedido());            
          	}else{
          		pRptoAlm.setPtoPedido(0.0);
          	}
          	if (rAlmacen.existsPrecioUnitario()){
         			pRptoAlm.setImpUnitario(rAlmacen.getPrecioUnitario());            
          	}else{
          		pRptoAlm.setImpUnitario(0.0);
						}
							// The stored lock value is logged before being replaced with the value
							// sent in the request, which update then writes.
							Log.getInstance().info("Optimist Lock:" + pRptoAlm.getOptimistLock());
	            pRptoAlm.setOptimistLock(rAlmacen.getOptimistLock());

         	  	// Create date, CantidadPte and StockEnVale keep their loaded values; only the
         	  	// stock figures and the update audit fields change.
         	  	pRptoAlm.setUpdateDate(dFecAct);
          	pRptoAlm.setUpdateProgram(this.getClass().getName());
          	pRptoAlm.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
          	pRptoAlm.update(object.getConnection()); 
         }                      
      }            
    }      
		result.setGlobal(resultGlobal);
  	result.setAlmacenes(resultAlmacenes);		
		// The result is stored as the business object before commit, so getResult can return it
		// once executeBusiness completes.
		object.setBusinessObject(result);
		object.getConnection().commit();
		} catch (SQLException sqle)	{
    	Log.getInstance().error(sqle.toString());
      // An SQL error rolls back here and is rethrown for executeBusiness to roll back again and
      // convert.
      object.getConnection().rollback();
      throw sqle;
    } finally {
    	// This rollback runs on every exit, including after a successful commit and after the
    	// rollback in the catch above.
    	object.getConnection().rollback();
    }
            
		return result;
	}
  /**
   * Links the part to every node mapped to the given warehouse in CenmanAlmacenNodo, inserting a
   * CenmanRptoNodo only when no link for that node and part exists yet. One entity instance is
   * reused for every insert, with newId giving it a fresh id each time. Any SQLException is only
   * logged, so the caller continues as if the link succeeded.
   */
  private void asociarRptoNodo(String strAlmacen,Long loIdRpto,Connection conn,String user){
  	CenmanRptoNodo pRptoNodo = new CenmanRptoNodo();
    long loIdNodo = 0;
    try{
  		List vAlmacenNodo = CenmanAlmacenNodo.search(conn,"COD_ALMACEN = '" + escapeSql(strAlmacen)+"'","");
  		for(int i = 0; i < vAlmacenNodo.size(); i++){
      	loIdNodo = ((CenmanAlmacenNodo)vAlmacenNodo.get(i)).getIdNodo();
        // Example: if the warehouse maps to nodes 7 and 9 and the part is already linked to node
        // 7, only a link to node 9 is inserted.
        List vRptoNodo = CenmanRptoNodo.search(conn,"id_nodo = " + loIdNodo + " and id_rpto = " + loIdRpto,"");
        if (vRptoNodo.isEmpty()){
          pRptoNodo.newId(conn);
         	// Create and update dates are taken from the current time at each insert, not from the
         	// request's shared timestamp.
         	pRptoNodo.setCreateDateExtended(new  Date(new java.util.Date().getTime()));
          pRptoNodo.setUpdateDateExtended(new  Date(new java.util.Date().getTime()));
          pRptoNodo.setCreateUser(user);
          pRptoNodo.setUpdateProgram(this.getClass().getName());
          pRptoNodo.setIdRpto(loIdRpto);
          pRptoNodo.setIdNodo(loIdNodo);
          pRptoNodo.insert(conn);
          }
        }
     }	catch(SQLException e){
			  Log.getInstance().info("Error:" + e.getMessage());
		}
  }

	/** Duplica las comillas simples de un literal que se inserta en una condición SQL. */
	private static String escapeSql(String value) {
		// Example: a code O'B becomes O''B, keeping the quoted SQL literal intact; null passes
		// through as null.
		return value == null ? null : value.replace("'", "''");
	}

	/***************************************************************************
	 * -Método de acceso al "Singleton" Result encapsulado en objeto de
	 * request-execute.
	 * 
	 * @param obj
	 * @return Result 
	 **************************************************************************/
	protected Result getResult(ExecuteObject obj) {
		// Returns whatever actualizarStocks stored as the business object, cast to the result
		// interface.
		ICenManEmSpareUpdateStockListResult result = (ICenManEmSpareUpdateStockListResult) obj.getBusinessObject();
		return result;
	}

	/***************************************************************************
	 * <b>Description</b><br>
	 * Método que trata los errores XML de entrada al servicio.
	 * @param exc Excepción ocurrida
	 * @param object <code>ExecuteObject</code> contiene el objeto de negocio
	 * @throws CenBusinessRuleException error a devolver al request.
	 **************************************************************************/
	private static void treatXmlFormatException(Exception exc, ExecuteObject object)throws CenBusinessRuleException	{
		String strKeyErr = _INV_XML_FOR;
		String strMessage = object.getBundleValue(strKeyErr);
		// Rolls back through ExecuteObject itself, after the caller has already rolled back the
		// connection, and then always throws.
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_COD, strKeyErr, strMessage);
	}

	/***************************************************************************
	 * <b>Description</b><br>
	 * Deshace la transacción en curso.
	 * @param object <code>ExecuteObject</code> contiene el objeto de negocio
	 * @throws CenBusinessRuleException error a devolver al request.
	 **************************************************************************/
	private static void rollback(ExecuteObject object) throws CenBusinessRuleException	{
		try	{
			object.getConnection().rollback();
		} catch (SQLException e) {
			// A failed rollback is replaced by the generic SQL-error business exception, which
			// also hides the exception the caller was handling.
			throw new CenBusinessRuleException(_ERR_BUSS_COD,
          object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		}
	}
}
