package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.us.IModifyUSRequest;
import com.cydenex.ocen.combustibles.servlets.us.ModifyUSRequestDOMImpl;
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
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service to modify Unidades Suministro (United Supply).
 */
public class CenCmbModifySupplyUnit implements Service{
	//Exec Method
	public Result execute (Request request) 
	  					throws BusinessRuleException, Exception, InvalidResult, InvalidRequest{
	// Builds the error bundle from the request's language and country, delegates the update, then
	// copies the request's method onto the result so the answer matches the call.
	Result rs = new ResultDOMImpl();
	//get the method for the answer
	Method method = request.getMethod(); 
		
	//get the resource bundle
    	ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode())); 
    		
    	//UnidadSumin domain implementation
    	rs = modifySupplyUnit(request,errorBundle);
		
	//Set the method for the answer and execute the query
	rs.setMethod(method);
	return rs;
  
}//End Exec Method
	
  	/**
  	 * Validates the request, reads the supply unit, overwrites its fields, checks the optimistic
  	 * lock, and updates and commits in one transaction. On success it returns an empty result.
  	 */
  	private Result modifySupplyUnit(Request request, ResourceBundle errorBundle) 
  							  throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		
	/** Standard Log */
      	Log milog = Log.getInstance();

    	/** IdUS for Locking */
	long lonIdUS = 0;

    	/** OL of the US to check if the US has been modified for other process */
	long lonolUS = 0;

    	/** Name of the US to modify */
	String strNombre = "" ;

    	/** Observations of the US modified */
	String observaciones = "" ;

    	/** Booleana retorno */
	boolean booRes = true; 

      	/** st_usuario for know who has modified the US*/
	long idUsuario = 0;
		
    	/** For getting the date*/
	long milisegundos = new Date().getTime();

    	/** Dates of begin and end of the bindingQuantity */
	java.sql.Date dtFechaInicio = null;
	java.sql.Date dtFechaFin = null;

    	/** Amount of binding */
	Double dCantidadVinculante = null;

    	/** OutputType and InputType */
	String strTipoSalida = null;
	String strTipoEntrada = null;

    /** DTO of the Table UnidadSuministro */
	CencmbUnidadSumin cusRegistro = new CencmbUnidadSumin();

      	/** Date of today for the US */
	java.sql.Date fecHorAct = new java.sql.Date (milisegundos); 
		
	/** dbpool for the connection to the database */
	Pool dbPool = null;
		
    	/** Connection to the database */
	Connection conn = null;
		
	/** Result to return when the execution is ok*/
      	Result rs = new ResultDOMImpl();

    	/** Check all the mandatory data, idUS OL NOMB */
	
    	/** IRequest from client which execute this method*/
	IModifyUSRequest rq = (ModifyUSRequestDOMImpl)request;

    	try 
	{
	// Validation runs before a connection is taken, so a malformed request never holds a pooled
	// connection. Both failure kinds become a BusinessRuleException with code 1.
	rq.validateMandatoryFields();
    	} 
    	catch (MissingMandatoryFieldException e) 
    	{
	milog.trace("CAPTURADO" + e.toString()+ CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"));
      	throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1L);
    	}  
    	catch (InvalidValueFormatException e) 
    	{
      	milog.trace("CAPTURADO" + e.toString()+CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"));
	throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1L);
    	} 

	try 
	{
		//FIND a database connection
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			// With autocommit off, nothing is durable until the commit below, and every failure
			// path rolls back.
			conn.setAutoCommit(false);
      		// A non-numeric id or lock value throws NumberFormatException here. The catch below
      		// rolls back and rethrows it unchanged.
      		lonIdUS = Long.parseLong(rq.getIdUS());
      		lonolUS = Long.parseLong(rq.getOlUS());

    	/** Navio and PuertoCarga */
	Long codNavio = rq.getCodNavio();
	Long codPuerto = rq.getCodPuertoCarga();
    	/** Mina */
	Long codMina = rq.getCodMina();
    	/** DefinitionMrmas*/
	String sDefinicionMermas = rq.getDefinicionMermas();
    	/** MaxMermaValue*/
	Double dValorMaxMermas = rq.getValorMaxMermas();
    	/** Get the Name if exist*/
    	strNombre = rq.getNombre();
		//Get the observations if exist
      	observaciones = rq.getObservaciones();
	//Get the id of the user who modifies the US
    	idUsuario = rq.getUser().getId();

	//Prepare the data for the US
    	if (observaciones == null)
    		observaciones = new String();
		
    	// The conversion keeps the same millisecond value, typed for JDBC.
    	if (rq.getFechaInicio() != null)
    		dtFechaInicio = new java.sql.Date(rq.getFechaInicio().getTime());
		
    	if (rq.getFechaFin() != null)
    		dtFechaFin = new java.sql.Date(rq.getFechaFin().getTime());
		
    	if (rq.getCantidadVinculante() != null)
	dCantidadVinculante = rq.getCantidadVinculante();

	strTipoSalida =  rq.getTipoSalida();
	strTipoEntrada =  rq.getTipoEntrada();

	Long tipoUsTransitos = rq.getTipoUsTransitos();
				
      	//Read again the US for able to check the OL 	
      	cusRegistro = CencmbUnidadSumin.read(conn, lonIdUS);
	// A missing row becomes a business error instead of a NullPointerException on the setters
	// below.
	if (cusRegistro == null)
		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L);
	// The name and observations are always overwritten. Null observations were turned into an
	// empty string above, so that column is never set to NULL here.
	cusRegistro.setNomUdSumin(strNombre);
	cusRegistro.setNUsuario(idUsuario);

	cusRegistro.setFecHorActExtended(fecHorAct);
	cusRegistro.setObservaciones(observaciones);
    	/** Setting the direct data*/
    	if(codPuerto != null)
		cusRegistro.setCodPuertoCarga(codPuerto);
	else
		cusRegistro.setNullCodPuertoCarga();

    	// Like the loading port above, each optional field below is overwritten when the request
    	// has a value and set to SQL NULL when it is null. A null never keeps the stored value.
    	if(codNavio != null)
    		cusRegistro.setCodNavio(codNavio);
	else
    		cusRegistro.setNullCodNavio();

    	if(codMina != null)
    		cusRegistro.setCodMina(codMina);
 	else
		cusRegistro.setNullCodMina();

	if(sDefinicionMermas != null)
		cusRegistro.setDefinicionMermas(sDefinicionMermas);
	else
		cusRegistro.setNullDefinicionMermas();

    	if (dValorMaxMermas != null)
		cusRegistro.setValorMaxMermas(dValorMaxMermas);
	else
		cusRegistro.setNullValorMaxMermas();

    	if (dtFechaInicio != null)
		cusRegistro.setFecIniPrevistaVinculante(dtFechaInicio);
	else
		cusRegistro.setNullFecIniPrevistaVinculante();

    	if (dtFechaFin != null)
    		cusRegistro.setFecFinPrevistaVinculante(dtFechaFin);
	else
		cusRegistro.setNullFecFinPrevistaVinculante();

    	if (dCantidadVinculante != null)
    		cusRegistro.setCantidadPrevistaVinculante(dCantidadVinculante);
	else
		cusRegistro.setNullCantidadPrevistaVinculante();

	// An empty string counts as absent and clears the column, the same as null.
	if (strTipoSalida != null && !"".equals(strTipoSalida))
		cusRegistro.setTipoSalida(strTipoSalida);
	else
		cusRegistro.setNullTipoSalida();
  					
		if (strTipoEntrada != null && !"".equals(strTipoEntrada))
			cusRegistro.setTipoEntrada(strTipoEntrada);
		else
			cusRegistro.setNullTipoEntrada();


		// Unlike the other fields, a null here keeps the stored value. Only 1 sets it to true; any
		// other number, such as 0 or 2, sets it to false.
		if (tipoUsTransitos != null)
		{
    			if (tipoUsTransitos.longValue() == 1)
				cusRegistro.setTipoUsTransitos(true);
			else
				cusRegistro.setTipoUsTransitos(false);
		}

      		//Checking the OL
      		if (cusRegistro.getOptimistLock() != lonolUS)
		{
		// The client's lock value must equal the stored one, otherwise another process changed the
		// row after the client read it. Only in-memory fields have changed at this point, so
		// nothing is written.
		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"),1L);
      		}
      		else
		{
			//Update the US
      			booRes = cusRegistro.update(conn);
			// A false return from update is turned into an exception, so the catch below rolls
			// back.
			if (!booRes)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorModifingRegister"),1L);
				// The commit is reached only when the lock matched and the update reported
				// success.
				conn.commit();				
			}//end update US
			
		}
    	catch(Exception e)
    	{
    	  milog.error(e.toString());
	  try{
		// A failing rollback is printed and swallowed so that the original exception is the one
		// that propagates.
		conn.rollback();
	  }catch(Exception eRoll){
	      		eRoll.printStackTrace();
	       	}
	throw e;
	}

      	finally 
      	{
      		// The connection goes back to the pool on success and on failure alike.
      		dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      		conn = null;
      	}
		
     milog.trace("salgo del metodo de modifySupplyUnit");
     // The result carries no data; returning normally is the success signal.
     return rs;
	
  	}//End modifySupplyUnit Request
	
	
}//End Class CenCmbModifySupplyUnit
