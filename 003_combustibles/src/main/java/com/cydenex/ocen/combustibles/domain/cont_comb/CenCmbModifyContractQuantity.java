/*
 * Applies one request's quantity changes to a contract inside a single database transaction.
 * execute loads the global error bundle for the request's locale and hands off to
 * modifyContractQuantity. That method runs, in order, imbalance deletions, imbalance inserts or
 * updates, limit deletions, limit inserts or updates, and fuel completeness updates, then adjusts
 * the contract's aggregate quantity flag. All steps share one pooled connection with auto-commit
 * off, so an exception in any of them rolls back the earlier ones. Business failures surface as
 * BusinessRuleException with texts from the global bundle.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDesbalances;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcantLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractQuantityRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyContractQuantityRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbModifyContractQuantity implements Service {
  
 
  /**
   * Logger obtained once per service object and used for trace markers and error text around the
   * transaction.
   */
  Log milog = Log.getInstance();

    
    /**
     * Builds the locale from the request's language and country codes, e.g. "es" and "ES", so
     * ResourceBundle falls back from es_ES to es to the base bundle. It then runs the service
     * logic and stamps the request's Method on the result.
     */
    public Result execute(Request request)  throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException  {
        Result rs = new ResultDOMImpl();
        
        request.getLanguage();
        request.getCountry();
        Method oMethod = request.getMethod();
        String metodo = null;
        
        ResourceBundle erroresGlobales = null;
        erroresGlobales = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        metodo = oMethod.getMethodName();
        
        // metodo con la logica del servicio
        rs = modifyContractQuantity(request,erroresGlobales );
        
        // inserta el method en el result
        rs.setMethod(oMethod);
        
        return rs;
    } // execute
    


    /**
     * Casts and validates the request, applies every change on one connection and commits once.
     * The returned result is empty, so success shows only as the absence of an exception.
     */
    private ResultDOMImpl modifyContractQuantity(Request request, ResourceBundle erroresGlobales) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception    {
      long lon_user;
      Date dat_currentTime;
      long lon_nContratos;
      long lon_nContratosComb;
      long lon_nContcantLimites;
      long lon_optimistLock;
      long lon_codUnidad;
      long lon_completo;

      String str_codigo;
      String str_codTipoLimite;
      String str_codPeriodo;
      String str_codTipoPenaliz;
      String str_action;
      String str_codCondicion;
      
      double dou_codFormula;
      double dou_valor;
      
      CencmbContcantLimites cmbContcantLimites;
      CencmbContcantLimites cmbContcantLimites_prev;
      CencmbContratosComb cmbContratosComb;
      
      boolean boo_ok, boo_newRecord;
      // Starts true and is cleared by any fuel not marked complete. With no fuels listed it stays
      // true.
      boolean boo_varCantidad = true;

      Vector Vec_ContcantLimites;
      
      
        Pool dbPool = null;
        Connection conn = null;
        ResultDOMImpl rs = new ResultDOMImpl();
      
        ModifyContractQuantityRequestDOMImpl rq = null;

        rq = (ModifyContractQuantityRequestDOMImpl)request;
        IModifyContractQuantityRequest.FuelsList fuelsList = rq.getFuelsList();
        IModifyContractQuantityRequest.LimitsList limitsList = null;
        limitsList = rq.getLimitsList();
        IModifyContractQuantityRequest.LimitsListDelete limitsListDelete = null;
        limitsListDelete = rq.getLimitsListDelete();

        int int_i,int_j,int_fuelsList,int_limitsList,int_limitsListDelete;
        int_fuelsList = fuelsList.getFuelCount();
        int_limitsList = limitsList.getLimitCount();
        int_limitsListDelete = limitsListDelete.getLimitCount();

        IModifyContractQuantityRequest.LimitsList.Limit limit;
        IModifyContractQuantityRequest.LimitsListDelete.Limit limitDelete;
        IModifyContractQuantityRequest.FuelsList.Fuel fuel;
      
        lon_user = rq.getUser().getId();
        
        // One timestamp is used as the version date and update time of every row written in this
        // call.
        dat_currentTime = new Date((new java.util.Date()).getTime());
        
        // Validation runs before a connection is taken, so a rejected request never opens a
        // transaction.
        rq.validateMandatoryFields();
    
    try   {
        milog.trace("BEGIN modifyContractQuantity");
        
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom",this.getClass().getName());
        // With auto-commit off, every write below is either committed together at the end or
        // rolled back in the catch block.
        conn.setAutoCommit(false);
        
        lon_nContratos = rq.getNContratos();
        
        CencmbContratos cmbContratos = null;
        
        // Read once up front. Its status later decides how existing limits are versioned.
        cmbContratos = CencmbContratos.read(conn,lon_nContratos);
        
        // Imbalance deletions run before inserts and updates on the same uncommitted connection.
        deleteDesbalances(erroresGlobales, conn, rq);
        
        insertDesbalances(erroresGlobales, conn, rq);
      
      for (int_i=0;int_i<int_limitsListDelete;int_i++) {
      
        limitDelete = limitsListDelete.getLimit(int_i);
      
        lon_nContcantLimites = limitDelete.getNContcantLimites();
        lon_optimistLock = limitDelete.getOptimistLock();

        cmbContcantLimites = CencmbContcantLimites.read(conn,lon_nContcantLimites);

        if (cmbContcantLimites == null) 
	{
          throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorRegisterNotFoundInDatabase"),1);
        }
        
        // The lock value sent by the client replaces the one just read before the delete. A false
        // result becomes ErrorDeletingRegister.
        cmbContcantLimites.setOptimistLock(lon_optimistLock);

        if (!cmbContcantLimites.delete(conn)) {
          throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorDeletingRegister"),1);
        }
        
        // New limits take their own id as their version number, so the version groups a limit's
        // rows. This filter, e.g. "n_contcant_version=57", selects the rest of that group, and
        // each row found is deleted with the same failure check.
        Vec_ContcantLimites = CencmbContcantLimites.search(conn,"n_contcant_version="+cmbContcantLimites.getNContcantVersion(),null);
        for (int_j=0;int_j<Vec_ContcantLimites.size();int_j++)
        {
        
          cmbContcantLimites = (CencmbContcantLimites)Vec_ContcantLimites.get(int_j);

          if (!cmbContcantLimites.delete(conn)) {
            throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorDeletingRegister"),1);
          }
        }
      }

      for (int_i=0;int_i<int_limitsList;int_i++) {

        limit = limitsList.getLimit(int_i);

        lon_nContratosComb = limit.getNContratosComb();
        lon_codUnidad = limit.getCodUnidad();

        // A missing formula or value defaults to 0.0 rather than to null, unlike the optional
        // fields set further down.
        if (limit.getCodFormula() == null) {
          dou_codFormula = 0.0;
        }else{
          dou_codFormula = limit.getCodFormula().doubleValue();
        }

        if (limit.getValor() == null) {
          dou_valor = 0.0;
        }else{
          dou_valor = limit.getValor().doubleValue();
        }

        str_codTipoLimite = limit.getCodTipoLimite();
        str_codPeriodo = limit.getCodPeriodo();
        str_codTipoPenaliz = limit.getCodTipoPenaliz();
        str_action = limit.getAction();
	str_codCondicion = limit.getCodCondicion();
	str_codigo = limit.getCodigo();
	
	// This field has no null default, so the request must carry it. longValue drops any fraction
	// before the value widens to double, e.g. 2.7 becomes 2.0.
	double codFormulaCantidad = limit.getCodFormulaCantidad().longValue();
	
        // Si es nuevo, no tengo ni version ni optimistLock
        if (str_action.equals("N")) {

          // newId must run before the version is set, because a new limit's version is its own id,
          // e.g. id 57 gives version 57. Any action other than "N" takes the existing-row path.
          cmbContcantLimites = new CencmbContcantLimites();

          cmbContcantLimites.newId(conn);
          cmbContcantLimites.setNContratosComb(lon_nContratosComb);
          cmbContcantLimites.setCodUnidad(lon_codUnidad);
          cmbContcantLimites.setNContcantVersion(cmbContcantLimites.getNContcantLimites());
          cmbContcantLimites.setUltimaVersion(true);
          cmbContcantLimites.setFecVersion(dat_currentTime);

          boo_newRecord = true;

        }else{

          lon_nContcantLimites = limit.getNContcantLimites();
          lon_optimistLock = limit.getOptimistLock();

          cmbContcantLimites = CencmbContcantLimites.read(conn,lon_nContcantLimites);

          if (cmbContcantLimites == null) {
            throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorRegisterNotFoundInDatabase"),1);
          }
          
          cmbContcantLimites.setOptimistLock(lon_optimistLock);
          cmbContcantLimites.setCodUnidad(lon_codUnidad);
          
          // For contract status "BOR", the existing row is edited in place and only its version
          // date moves. Otherwise the current row is stamped, marked as no longer latest and
          // saved. A copy with a fresh id then becomes the latest version, inserted below, so the
          // prior state stays stored.
          if("BOR".equals(cmbContratos.getCodEstado())){
	          cmbContcantLimites.setFecVersion(dat_currentTime);
	
	          boo_newRecord = false;
	      }else{
          		  cmbContcantLimites.setUltimaVersion(false);
          		  cmbContcantLimites.setFecHorActExtended(dat_currentTime);
          		  cmbContcantLimites.update(conn);
		          // The copy is taken after the old row is saved, so the request values set below
		          // land only on the new version.
		          cmbContcantLimites = cmbContcantLimites.copy();
		          cmbContcantLimites.newId(conn);
		          cmbContcantLimites.setUltimaVersion(true);
		          cmbContcantLimites.setFecVersion(dat_currentTime);
		          boo_newRecord = true;			 
	          }
        }
        
        // These setters apply to whichever object the branch left: the new record, the row edited
        // in place, or the fresh copy.
        cmbContcantLimites.setNUsuario(lon_user);
        cmbContcantLimites.setFecHorActExtended(dat_currentTime);
        cmbContcantLimites.setCodTipoLimite(str_codTipoLimite);
        cmbContcantLimites.setCodFormula(dou_codFormula);
        cmbContcantLimites.setValor(dou_valor);
        cmbContcantLimites.setCodPeriodo(str_codPeriodo);
        cmbContcantLimites.setCodTipoPenaliz(str_codTipoPenaliz);
        cmbContcantLimites.setCodCondicion(str_codCondicion);
        cmbContcantLimites.setCodigo(str_codigo);
	cmbContcantLimites.setCodFormulaCantidad(codFormulaCantidad);
	
		// Each optional field goes through its setNull method when the request omits it and is
		// copied otherwise. Maximum and minimum are reduced to whole numbers with longValue.
		if (limit.getCodVigenciaMakeUp()==null)
            cmbContcantLimites.setNullCodVigenciaMakeUp();
        else
            cmbContcantLimites.setCodVigenciaMakeUp(limit.getCodVigenciaMakeUp());
            
		if (limit.getCodVigenciaCarryForward()==null)
            cmbContcantLimites.setNullCodVigenciaCarryForward();
        else
            cmbContcantLimites.setCodVigenciaCarryForward(limit.getCodVigenciaCarryForward());
            
		if (limit.getTipoRecuperacion()==null)
            cmbContcantLimites.setNullTipoRecuperacion();
        else
            cmbContcantLimites.setTipoRecuperacion(limit.getTipoRecuperacion());
            
		if (limit.getValorRecuperacion()==null)
            cmbContcantLimites.setNullValorRecuperacion();
        else
            cmbContcantLimites.setValorRecuperacion(limit.getValorRecuperacion());
            
		if (limit.getCodFormulaRecuperacion()==null)
            cmbContcantLimites.setNullCodFormulaRecuperacion();
        else
            cmbContcantLimites.setCodFormulaRecuperacion(limit.getCodFormulaRecuperacion());
            
		if (limit.getRepartoUs()==null)
            cmbContcantLimites.setNullRepartoUs();
        else
            cmbContcantLimites.setRepartoUs(limit.getRepartoUs());
            
		if (limit.getValMax()==null)
            cmbContcantLimites.setNullValMax();
        else
            cmbContcantLimites.setValMax(limit.getValMax().longValue());
            
		if (limit.getValMin()==null)
            cmbContcantLimites.setNullValMin();
        else
            cmbContcantLimites.setValMin(limit.getValMin().longValue());
        
	
        // Si el ultimo estado del contrato es Borrador no se insertan lineas nuevas
        if (boo_newRecord) {
          boo_ok = cmbContcantLimites.insert(conn);
        }else{
          boo_ok = cmbContcantLimites.update(conn);
        }
        
        // Insert and update failures both map to ErrorInsertModifyRegister. The catch below then
        // rolls back the deletions already done in this call too.
        if (!boo_ok) {
          throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorInsertModifyRegister"),1);
        }
      }

      // Each fuel gets the client's lock value and a completeness flag. completo 1 means complete,
      // and any other number, such as 0 or 2, means not complete.
      for (int_i=0;int_i<int_fuelsList;int_i++) {

        fuel = fuelsList.getFuel(int_i); 

        lon_nContratosComb = fuel.getNContratosComb();
        lon_optimistLock = fuel.getOptimistLock();
        lon_completo = fuel.getCompleto();

        cmbContratosComb = CencmbContratosComb.read(conn,lon_nContratosComb);

        if (cmbContratosComb == null) {
          throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorRegisterNotFoundInDatabase"),1);
        }

        cmbContratosComb.setOptimistLock(lon_optimistLock);
        
        if (lon_completo == 1) {
          cmbContratosComb.setCompletoCantidad(true);
        }else{
          cmbContratosComb.setCompletoCantidad(false);
        }

        // Example: completo values 1, 0, 1 leave the aggregate false, while 1, 1 keep it true.
        if (cmbContratosComb.getCompletoCantidad() == false) {
          boo_varCantidad = false;
        }

        // The update runs for every listed fuel even when the flag is unchanged, and a false
        // result aborts the whole transaction.
        if (!cmbContratosComb.update(conn)) {
          throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorInsertModifyRegister"),1);
        }
      }

      lon_optimistLock = rq.getOptmistLock();

      if (cmbContratos == null) {
        throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorRegisterNotFoundInDatabase"),1);
      }

      // The contract is written only when the aggregate differs from the stored flag, e.g. stored
      // true with one incomplete fuel. Only then is the request's contract lock applied.
      if (cmbContratos.getVarCantidad() != boo_varCantidad) {
        cmbContratos.setVarCantidad(boo_varCantidad);
        cmbContratos.setOptimistLock(lon_optimistLock);

        if (!cmbContratos.update(conn)) {
          throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorInsertModifyRegister"),1);
        }
      }

      conn.commit();
      milog.trace("COMMIT modifyContractQuantity");
        
    }catch(Exception e) {
        e.printStackTrace();
        milog.error(e.toString());     
        try {
            conn.rollback();
            milog.trace("ROLLBACK modifyContractQuantity");
        }catch(Exception e2) {
            milog.error(e2.toString());
        }
        throw e;
    } finally  {
        // The connection returns to the pool on both the success and failure paths.
        dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
        conn = null;
    }
        
    milog.trace("END modifyContractQuantity");
    // rs is never filled here, so execute only tags it with the method.
    return rs;
  }
  
/**
 * A nonzero id loads the stored imbalance, which must exist, while a null or zero id starts a new
 * record; e.g. id 0 triggers no read. The request values are copied on, with absent optional ones
 * set to null, and the record is then inserted with a fresh id or updated. The lock value always
 * comes from the request.
 */
private void insertDesbalances(ResourceBundle erroresGlobales, Connection conn, ModifyContractQuantityRequestDOMImpl rq) throws GcgcCorruptedRegisterException, BusinessRuleException, SQLException, InvalidRequest{
	IModifyContractQuantityRequest.DesbalanceList lstDesb = rq.getDesbalanceList();
	IModifyContractQuantityRequest.DesbalanceList.Desbalance desb = null;
	CencmbContDesbalances cmbdesb = null;
	
	int LIST_SIZE = lstDesb.getDesbalanceCount();
	for(int i=0; i<LIST_SIZE; i++){
		desb = lstDesb.getDesbalance(i);
	     
		if((desb.getNContDesbalances() != null)&&(desb.getNContDesbalances().longValue() != 0)){
		     cmbdesb = CencmbContDesbalances.read(conn, desb.getNContDesbalances());
		     if (cmbdesb == null) {
		       throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorRegisterNotFoundInDatabase"),1);
		     }
		}else{
				cmbdesb = new CencmbContDesbalances();
			}
	     
		cmbdesb.setNUsuario(rq.getUser().getId());
		cmbdesb.setNContratosComb(desb.getNContratosComb());
		cmbdesb.setOptimistLock(desb.getOptimistLock());
		cmbdesb.setCodDesbalance(desb.getCodDesbalance());
		cmbdesb.setCodPeriodicidad(desb.getCodPeriodicidad());
		cmbdesb.setCodTipoPenaliz(desb.getCodTipoPenaliz());
		
		if(desb.getCodFormulaDesbalance() != null){
			cmbdesb.setCodFormulaDesbalance(desb.getCodFormulaDesbalance());
		}else{cmbdesb.setNullCodFormulaDesbalance();}
		
		if(desb.getCodFormulaPrecio() != null){
			cmbdesb.setCodFormulaPrecio(desb.getCodFormulaPrecio());
		}else{cmbdesb.setNullCodFormulaPrecio();}
		
		if(desb.getValorPrecio() != null){
			cmbdesb.setValorPrecio(desb.getValorPrecio());
		}else{cmbdesb.setNullValorPrecio();}
		
		if(desb.getCodUnidad() != null){
			cmbdesb.setCodUnidad(desb.getCodUnidad());
		}else{cmbdesb.setNullCodUnidad();}
		
		// Insert versus update is decided by the record's own id field after the values are set,
		// not by the branch taken above.
		if(cmbdesb.isNullNContDesbalances()){
			cmbdesb.newId(conn);
			cmbdesb.insert(conn);
		}else{
			cmbdesb.update(conn);
		}
	}
}

/**
* Método que borra los datos de Desbalances en la base de datos
* @param erroresGlobales	Bundle de errores
* @param conn	Conexion con la base de datos
* @param rq	Objeto de petición que contiene los datos a borrar
* @throws BusinessRuleException
* @throws GcgcCorruptedRegisterException
* @throws SQLException
* @throws InvalidRequest
*/
private void deleteDesbalances(ResourceBundle erroresGlobales, Connection conn, ModifyContractQuantityRequestDOMImpl rq) throws BusinessRuleException, GcgcCorruptedRegisterException, SQLException, InvalidRequest{
	// Each entry must name a stored imbalance row. A missing one aborts with
	// ErrorRegisterNotFoundInDatabase, and rows already deleted in this loop are still
	// uncommitted, so the caller's rollback restores them.
	IModifyContractQuantityRequest.DesbalanceListDelete lstDesb = rq.getDesbalanceListDelete();
	IModifyContractQuantityRequest.DesbalanceListDelete.Desbalance desb = null;
	CencmbContDesbalances cmbDesb = null;
	
	int LIST_SIZE = lstDesb.getDesbalanceCount();
	for(int i=0; i<LIST_SIZE; i++){
		desb = lstDesb.getDesbalance(i);
	     
		cmbDesb = CencmbContDesbalances.read(conn, desb.getNContDesbalances());
			
		if (cmbDesb == null) {
		       throw new BusinessRuleException(CenCmbError.getString(erroresGlobales,"ErrorRegisterNotFoundInDatabase"),1);
		}
		cmbDesb.setOptimistLock(desb.getOptimistLock());
		cmbDesb.delete(conn);
	}
}
  
} // de la clase
