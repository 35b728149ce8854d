package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumos;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbMixConsumosResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbMixConsumosRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbMixConsumosResult;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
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

/**
 * Clase que implementa la lógica de negocio
 * del servicio para crear o actualizar información 
 * del mix de consumos.
 * OCEN
 *
 */
public class CenCmbCreateUpdateMixConsumo implements Service 
{
	private static Date dat_currentTime = new Date(new java.util.Date().getTime());
  private static Log log = Log.getInstance();
  
  /**
   * Método que se ejecuta de forma automática
   * cada vez que recibe y procesa una petición dirigida
   * al servicio de mix consumo,
   * 
   * @param   request Request.              Mensaje de petición recibido.
   * @return  rs Result.                   Mensaje de respuesta.
   * @throws  InvalidResult, Exception
   * @see     createUpdateMixCon
   */
  public Result execute(Request request) throws BusinessRuleException, Exception,InvalidResult,InvalidRequest
  {
  	// Resultado
    Result rs = new ResultDOMImpl();
    
  	log.trace("<--INIT CenCmbCreateUpdateMixConsumo-->");
		
  	// Country and Languaje
		Language language = request.getLanguage();
		Country country =  request.getCountry();
		
		// Name of the actual method
		Method method = request.getMethod();
		String methodName=null;
		
		dat_currentTime = new Date(new java.util.Date().getTime());
		
		ResourceBundle errorBundle = null;
		
		/* Obtiene el bundle para traducción de mensajes */
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(),country.getCountryCode()));
    
    rs = createUpdateMixCon(request, errorBundle);
    
    log.trace("<--END CenCmbCreateUpdateMixConsumo-->");
    
    // The response carries the same method as the request.
    rs.setMethod(method);

    return rs;
  } // execute
  
  /**
   * Método privado que crea o actualiza información del mix de consumos.
   * 
	 * @param		request Request								petición
	 * @return	Result												resultado
   * @see			createMixConsumos, updateMixConsumos 
   */
  private Result createUpdateMixCon(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
  {  
    
    Pool dbPool = null;
    
    Connection conn = null;   
    
    dbPool=Pool.getInstance();
    conn=dbPool.getConnection("dbcencom", this.getClass().getName());    
    // Auto-commit is off so every item in the list is written in one transaction; either all
    // inserts and updates are committed together at the end or none are.
    conn.setAutoCommit(false);
          
    //Objetos de negocio
    ICenCmbMixConsumosRequest rq = (ICenCmbMixConsumosRequest) request;
    ICenCmbMixConsumosResult rs = new CenCmbMixConsumosResultDOMImpl();
    ICenCmbMixConsumosResult.MixConsumos rsMixConsumos = new ICenCmbMixConsumosResult.MixConsumos();
    
    ICenCmbMixConsumosRequest.MixConsumosList mixConsumosList = new ICenCmbMixConsumosRequest.MixConsumosList();
	  ICenCmbMixConsumosRequest.MixConsumosList.MixConsumos mixConsumos = new ICenCmbMixConsumosRequest.MixConsumosList.MixConsumos();
	  
    int li_total_MixConsumos=0, total_count=0, i=0;
    boolean modify = false;
    Long nMixConsumos=null;
    long lon_userId=0;
    
    // Any exception in this block rolls back the whole request, including rows already written for
    // earlier items. This covers a failed mandatory-field check, a failed read and a failed insert
    // or update.
    try
    {
    	// Valida que todos los atributos indicados como mandatarios estén 
    	// informados en el mensaje
    	rq.validateMandatoryFields();
    	
    	// Obtiene id_usuario
    	lon_userId=rq.getUser().getId();   	
    	
    	mixConsumosList=rq.getMixConsumosList();
    				
			// A missing list is treated as empty. Nothing is written, the transaction is still
			// committed and the total returned is 0.
			if(mixConsumosList!=null)
			{
				li_total_MixConsumos=mixConsumosList.getMixConsumosCount();
			}
			else
			{
				li_total_MixConsumos=0;	
			} // end if (mixConsumosList!=null)
    	
    	//for por la cantidad de elementos que existen en el MixConsumos
    	for(i = 0; i < li_total_MixConsumos; i++)
      {
      	mixConsumos=mixConsumosList.getMixConsumos(i);
      	
      	modify = false;
      	
      	nMixConsumos = mixConsumos.getNMixConsumos();

      	// An item without an identifier is inserted as a new row. An item with one updates the
      	// existing row with that identifier.
      	if(nMixConsumos==null)
      	{
      		modify=createMixConsumos(conn, lon_userId, mixConsumos);
      	}
      	else
      	{
    			modify=updateMixConsumos(conn, lon_userId, nMixConsumos.longValue(), mixConsumos);
      	}
    		
    		// Only items whose insert or update reports true are counted. For example, with 3
    		// items where one update returns false, the total sent back is 2.
    		if(modify==true)
    			total_count++;
      } // for   
    	
    	rsMixConsumos.setTotalMixConsumos(new Long(total_count));
  		rs.setMixConsumos(rsMixConsumos);
    	
    	// The commit runs only after every item has been processed, so a failure on the last item
    	// also undoes the first ones.
    	conn.commit();
    	
    	log.trace("<--COMMIT createUpdateMixCon-->");
    } // try
    catch(Exception e)
    {
    	log.error(e.toString());
    	
    	// A failure during rollback is only logged. The original exception is still rethrown, so
    	// the caller sees the first error.
    	try
			{
				conn.rollback();
				
				log.trace("<--ROLLBACK createUpdateMixCon-->");
			} // try
			catch(Exception ex)
			{
				log.error(ex.toString());
			} // catch
			
    	throw e;
    }
    finally
    {
      // Se libera la conexión con la base de datos.
      dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
    	conn=null;
    } // finally
    
    return rs;
  } // createUpdateMixCon
  
  /**
   * Método privado que crea información del mix consumos.
   * 
	 * @param		_conn Connection													parámetro conexión
	 * @param		_lon_userId long													parámetro codigo del usuario
	 * @param		_mixConsumos MixConsumos 									parámetro mixConsumos
	 * @return	lb_return boolean													booleano que indica si se pudo o no crear
	 * @throws	SQLException
	 * @see			insert
   */
  private boolean createMixConsumos(Connection _conn, long _lon_userId, ICenCmbMixConsumosRequest.MixConsumosList.MixConsumos _mixConsumos) throws InvalidRequest, BusinessRuleException, Exception, SQLException
  {
  	boolean lb_return=false;
  	
  	// Inicializa variables ...
  	Long codCentral=null;
  	Long codGrupo=null;
  	Long codSubtipoCombustible=null;
  	Long codTipoCombustible=null;
  	Long codUnidad=null;
  	Double valor=null;
    Date fecha=null;
    
   	// Crea los objeto de negocio.
   	CencmbMixConsumos pMixConsumos = new CencmbMixConsumos();
  
   	try
		{						
			// The new identifier is obtained on the same connection, inside the same transaction
			// as the insert.
			pMixConsumos.newId(_conn); 
			// The fuel field is always cleared, both on create and on update.
			pMixConsumos.setNullNCombustible(); // Esta combo es de IO, se pone a null.      			
			// Every new row starts with optimistic lock value 1.
			pMixConsumos.setOptimistLock(1L); // Inicializa el control optimista
			pMixConsumos.setNUsuario(_lon_userId); // Usuario que ejecuta la transacción
			
			// Set por default los atributos.
			codCentral=_mixConsumos.getCodCentral();				
			// On create, attributes not sent in the request are left unset on the new record.
			if(codCentral!=null)
			{
				pMixConsumos.setCodCentral(codCentral);
			} // if(codCentral!=null)
			
			codGrupo=_mixConsumos.getCodGrupo();				
			if(codGrupo!=null)
			{
				pMixConsumos.setCodGrupo(codGrupo);
			} // if(codGrupo!=null)
			
			codSubtipoCombustible=_mixConsumos.getCodSubtipoCombustible();				
			if(codSubtipoCombustible!=null)
			{
				pMixConsumos.setCodSubtipoCombustible(codSubtipoCombustible);
			} // if(codSubtipoCombustible!=null)
			
			codTipoCombustible=_mixConsumos.getCodTipoCombustible();				
			if(codTipoCombustible!=null)
			{
				pMixConsumos.setCodTipoCombustible(codTipoCombustible);
			} // if(codTipoCombustible!=null)
			
			codUnidad=_mixConsumos.getCodUnidad();				
			if(codUnidad!=null)
			{
				pMixConsumos.setCodUnidad(codUnidad);
			} // if(codUnidad!=null)
			
			valor=_mixConsumos.getValor();				
			if(valor!=null)
			{
				pMixConsumos.setValor(valor);
			} // if(valor!=null)
						
			// The date is read without a null check, so every item must carry one. A missing date
			// throws here and rolls back the whole request.
			fecha = new java.sql.Date(_mixConsumos.getFecha().getTime());
			if(fecha!=null)
			{
				pMixConsumos.setFecha(fecha);
			} // if(fecha!=null)
			
			lb_return=pMixConsumos.insert(_conn);
			
		}
		catch(SQLException e)
		{
			throw e;
		} // catch
  	
  	return lb_return;
  }	// createMixConsumos
  
  /**
   * Método privado que actualiza información del mix consumos.
   * 
	 * @param		_conn Connection													parametro conexion
	 * @param		_lon_userId long													parametro codigo del usuario
	 * @param		_id long																	parametro identificador del mix consumos
	 * @param		_mixConsumos MixConsumos 									parametro mixConsumos
	 * @return	lb_return boolean													booleano que indica si se pudo o no actualizar
	 * @throws	SQLException
	 * @see			read, update
   */
  private boolean updateMixConsumos(Connection _conn, long _lon_userId, long _id, ICenCmbMixConsumosRequest.MixConsumosList.MixConsumos _mixConsumos) throws InvalidRequest, BusinessRuleException, Exception, SQLException
  {
  	boolean lb_return=false;
  	
  	Long optimistLock = null;
  	Long codCentral=null;
  	Long codGrupo=null;
  	Long codSubtipoCombustible=null;
  	Long codTipoCombustible=null;
  	Long codUnidad=null;
  	Double valor=null;
    Date fecha=null;
    
   	CencmbMixConsumos pMixConsumos = new CencmbMixConsumos();
   	
   	try
  	{
  			// The stored row is loaded first, so any attribute not sent in the request keeps its
  			// current value. Only non-null fields from the request overwrite it.
  			pMixConsumos = CencmbMixConsumos.read(_conn, _id);	
  			pMixConsumos.setNullNCombustible(); // Esta combo es de IO, se pone a null.      			
  			pMixConsumos.setNUsuario(_lon_userId); // Usuario que ejecuta la transacción
  			
        // The lock value sent by the client, if present, replaces the stored one before the update
        // is issued.
        optimistLock=_mixConsumos.getOptimistLock();				
  			if(optimistLock!=null)
  			{
  				pMixConsumos.setOptimistLock(optimistLock);
  			} // if(OptimistLock!=null)
  			
  			// Set por default los atributos.
  			codCentral=_mixConsumos.getCodCentral();				
  			if(codCentral!=null)
  			{
  				pMixConsumos.setCodCentral(codCentral);
  			} // if(codCentral!=null)
  			
  			codGrupo=_mixConsumos.getCodGrupo();				
  			if(codGrupo!=null)
  			{
  				pMixConsumos.setCodGrupo(codGrupo);
  			} // if(codGrupo!=null)
  			
  			codSubtipoCombustible=_mixConsumos.getCodSubtipoCombustible();				
  			if(codSubtipoCombustible!=null)
  			{
  				pMixConsumos.setCodSubtipoCombustible(codSubtipoCombustible);
  			} // if(codSubtipoCombustible!=null)
  			
  			codTipoCombustible=_mixConsumos.getCodTipoCombustible();				
  			if(codTipoCombustible!=null)
  			{
  				pMixConsumos.setCodTipoCombustible(codTipoCombustible);
  			} // if(codTipoCombustible!=null)
  			
  			codUnidad=_mixConsumos.getCodUnidad();				
  			if(codUnidad!=null)
  			{
  				pMixConsumos.setCodUnidad(codUnidad);
  			} // if(codUnidad!=null)
  			
  			valor=_mixConsumos.getValor();				
  			if(valor!=null)
  			{
  				pMixConsumos.setValor(valor);
  			} // if(valor!=null)
  			
  			// As on create, every item must carry a date. A missing one throws here and rolls back
  			// the whole request.
  			fecha = new java.sql.Date(_mixConsumos.getFecha().getTime());
  			if(fecha!=null)
  			{
  				pMixConsumos.setFecha(fecha);
  			} // if(fecha!=null)      			
	
  			lb_return=pMixConsumos.update(_conn);			
  	} // try
		catch(SQLException e)
	  {
			throw e;
	  } // catch
  	
  	return lb_return;
  }	// updateMixConsumos
  
  
} // class CenCmbCreateUpdateMixConsumo
