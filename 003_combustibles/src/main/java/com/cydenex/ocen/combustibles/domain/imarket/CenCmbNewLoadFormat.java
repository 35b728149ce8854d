package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcepFormato;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbFormatos;
import com.cydenex.ocen.combustibles.servlets.imarket.INewLoadFormatRequest;
import com.cydenex.ocen.combustibles.servlets.imarket.NewLoadFormatRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.imarket.NewLoadFormatResultDOMImpl;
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
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Objeto de negocio que permite Insertar en la 
 * base de datos un nuevo registro padre de formatos (CenCmbFormatos), asi como 
 * un numero indeterminado de registro hijos (CenCmbConcepFormato). 
 */
public class CenCmbNewLoadFormat implements Service {
	/**
	 * Objeto que trata los ficheros log.
	 * @see Log
	 */
	Log miLog=Log.getInstance();
	
	private static final String _CMB_MODULE = "CMB";
	
	/**
	   * Servicio que ejecuta el caso de uso.
	   * @param request - service invocation.
	   * @exception Exception - Cualquier excepci&oacute;n de base de datos.
	   * @exception BusinessRuleException - Excepci&oacute;n debida a una situaci&oacute;n de negocio.
	   * @exception InvalidResult - Cuando el resultado a revolver no es v&aacute;lido o ha habido un error de parsing.
	   * @exception InvalidRequest - Cuando la request no es v&aacute;lida.
	   * @return Result - Resultado.
	   */
	  public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest{
	    // The locale for the message bundle is built from the request's language and country
	    // codes, so both must be present on every request.
	    Result rs=new ResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method=request.getMethod();
		String methodName = null;
		
	    ResourceBundle _resourceBundle = 
	      ResourceBundle.getBundle(
	      	"com.cydenex.ocen.util.bundle.CenComResourceBundle", 
	      		new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		methodName=method.getMethodName();
		// All the work happens in newLoadFormat; here only the invoked method is copied onto its
		// result.
		rs=newLoadFormat(request, _resourceBundle);
		rs.setMethod(method);
		return rs;
	}	
	
	/**
   	 * Inserta el formato y sus conceptos dentro de una misma transacci&oacute;n.
   	 */
	private ResultDOMImpl newLoadFormat(Request request, ResourceBundle _resourceBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception 
  	{
  		miLog.trace("Entro en el metodo de newLoadFormat.");
  		
  		boolean boo_deleteConsolidates = false;
  		
  		INewLoadFormatRequest.LoadFormat lf_objeto = null;
  		INewLoadFormatRequest.LoadFormatList lfl_lista = null;
  		
  		long long_IdConcepto = 0;
  		long long_IdFormato = 0;
  		long long_IdConcepFormato = 0;
  		long long_Orden = 0;
  		long long_NUsuario = 0;
  		CencmbConcepFormato ccf_registro = new CencmbConcepFormato();
  		CencmbFormatos cf_registro = new CencmbFormatos();
  		String Str_NomFormato = new String();
  		String Str_CodPeriodicidad = new String();
  		// One timestamp is taken for the whole request, so the parent and every child row get the
  		// same update date.
  		Date f = new Date(new java.util.Date().getTime());
  		
  		Pool dbPool = null;
		Connection conn = null;
  		
  		//Creamos el resultado. 
    	NewLoadFormatResultDOMImpl rs = new NewLoadFormatResultDOMImpl();

		NewLoadFormatRequestDOMImpl rq = 
			(NewLoadFormatRequestDOMImpl)request;

		lf_objeto = rq.getLoadFormat();
		lfl_lista = rq.getLoadFormatList();
		long_NUsuario = rq.getUser().getId();
		
		try {
    		// Validation runs before a connection is taken. A missing or badly formatted field
    		// ends the call as a BusinessRuleException without touching the database.
    		rq.validateMandatoryFields();
    		boo_deleteConsolidates=true;
		} 
		//Ha habido un fallo en los campos obligatorios.
		catch(MissingMandatoryFieldException e){
    		miLog.error("CAPTURADO: "+e.toString()+" "+_resourceBundle.getString("ErrorMissingMandatoryField"));
    		throw new BusinessRuleException(
          		CenCmbError.getString(_resourceBundle,
            		"ErrorMissingMandatoryField"),1);
		} 
		//Ha habido un fallo en el formato de los campos.
		catch(InvalidValueFormatException e){
    		miLog.error("CAPTURADO: "+e.toString()+" "+_resourceBundle.getString("ErrorInvalidValueFormat"));
    		throw new BusinessRuleException(
          		CenCmbError.getString(_resourceBundle,
            		"ErrorInvalidValueFormat"),1);
		}
  		
  		try {	
    		dbPool = Pool.getInstance();
    		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
    		// With auto-commit off, nothing is visible until the commit after the last child
    		// insert.
    		conn.setAutoCommit(false);
    		
    		//Vamos a crear los registros en CencmbFormatos
    		//Vamos a crear los registros en CencmbConcepFormato
    		Str_NomFormato = lf_objeto.getNomFormato();
    		Str_CodPeriodicidad = lf_objeto.getCodPeriodicidad();
			
    		int int_LoadFormatContador = lfl_lista.getLoadFormatDataCount();
    		boolean boo_resultado1, boo_resultado2;
    		
    		// An empty concept list is rejected before the parent is inserted. The exception still
    		// goes through the rollback path below.
    		if(int_LoadFormatContador == 0)
				throw new BusinessRuleException(
				CenCmbError.getString(_resourceBundle,"ErrorEmptyList"),1);
			
			//Cogemos los datos para crear el registro en CENCMB_FORMATOS
		    cf_registro.newId(conn);
		    // The company is looked up for this user under the "CMB" module, and its code is
		    // converted to a long for the parent row.
		    CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(long_NUsuario,_CMB_MODULE);
	    	long lIdcompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();
		    cf_registro.setNEmpresa(lIdcompany);
		    cf_registro.setNomFormato(Str_NomFormato);
		    cf_registro.setCodPeriodicidad(Str_CodPeriodicidad);
		    cf_registro.setNUsuario(long_NUsuario);
		    cf_registro.setFecHorAct(f);
		    cf_registro.setOptimistLock(1);
		    // This is read only after newId has assigned the parent key, because every child row
		    // below points at this value.
		    long_IdFormato = cf_registro.getNFormato();
		    
		    boo_resultado1 = cf_registro.insert(conn);
		    if(!boo_resultado1)
		    	throw new BusinessRuleException(
		    	CenCmbError.getString(_resourceBundle,"ErrorInsertingRegister"),1);
		    
			//Cogemos los datos para crear el registro en CENCMB_CONCEPFORMATO
		    for (int i = 0; i < int_LoadFormatContador; i++){
				INewLoadFormatRequest.LoadFormatList.LoadFormatData lfd_lista = lfl_lista.getLoadFormatData(i);
		    	long_IdConcepto = lfd_lista.getIdConcepto();
		    	long_Orden = lfd_lista.getOrden();
				
			    ccf_registro.newId(conn);
		   		ccf_registro.setNFormato(long_IdFormato);
		   		ccf_registro.setNConcepto(long_IdConcepto);
		   		ccf_registro.setOrden(long_Orden);
		    	ccf_registro.setNUsuario(long_NUsuario);
		    	ccf_registro.setFecHorAct(f);
		   		ccf_registro.setOptimistLock(1);
		    	
		    	boo_resultado2 = ccf_registro.insert(conn);
		    	if(!boo_resultado2)
		    	throw new BusinessRuleException(
		    	CenCmbError.getString(_resourceBundle,"ErrorInsertingRegister"),1);
		    }
    		// Commit happens only after the parent and every concept have been inserted.
    		conn.commit();
    	}
    	catch(Exception e) {
    		miLog.error(e.toString());
    		try {
      			//Desahcemos las inserciones en la base de datos.
      			conn.rollback();
    		}
    		catch(Exception e1) {
      			//Un fallo en el rollback se ignora; se propaga el error original.
    		}
    		// The original exception is rethrown so the caller sees the cause rather than any
    		// rollback failure.
    		throw e;
    	}    
	  	finally {
		    // The connection goes back to the pool on every path, success or failure.
		    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
		    conn = null;
	  	}
        //Cumplimentar el resultado.
        rs.setIdFormato(new Long(long_IdFormato));
	  	// This validation runs after the commit. If it fails, the caller gets an error even though
	  	// the rows are already stored.
	  	try {
	    	rs.validateMandatoryFields();
	    	return rs;
	  	}	
	  	//Ha habido un fallo en los campos obligatorios.
		catch(MissingMandatoryFieldException e){
    		miLog.error("CAPTURADO: "+e.toString()+" "+_resourceBundle.getString("ErrorMissingMandatoryField"));
    		throw new BusinessRuleException(
          		CenCmbError.getString(_resourceBundle,
            		"ErrorMissingMandatoryField"),1);
		} 
		//Ha habido un fallo en el formato de los campos.
		catch(InvalidValueFormatException e){
    		miLog.error("CAPTURADO: "+e.toString()+" "+_resourceBundle.getString("ErrorInvalidValueFormat"));
    		throw new BusinessRuleException(
          		CenCmbError.getString(_resourceBundle,
            		"ErrorInvalidValueFormat"),1);
		}
  	}
}
