package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.ISearchModuleEntitiesRequest;
import com.cydenex.ocen.bdi.comun.servlets.ISearchModuleEntitiesResult;
import com.cydenex.ocen.bdi.comun.servlets.SearchModuleEntitiesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.SearchModuleEntitiesResultDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenbdtWfModule;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Clase para el servicio que lista los módulos y sus tipos de entidad
 */
public class CenBdiWfSearchModuleEntities extends CenBdiStandardService  {
	
	/** Constante que indica si el input del servicio es el primero */
	private static final int INPUT = 0;
	
	/** Constante con el código de error a devolver */
	private static final int ERROR_BUSSINES_CODE = -100;
	
	/** Referencia de la sesión */
	private Session refSession = null;
	
	/** Referencia de la conexión a BBDD */
	private Connection refConnection = null;
	
	/** Todos los módulos */
	private static final String ALL = "0";
	
	/** Nombre del campo descripción en una select */
	private static final String DESCRIPCION = "DESCRIPCION";
	
	/** Nombre del campo código en una select */
	private static final String CODIGO = "CODIGO";
	
	/** Valor de cadena vacia */
	private static final String VACIO = "";
	
  /**
   * Dada la lista de módulo que nos viene en la petición, busca los registros a los cuales hace referencia
   */
  private Collection<CenbdtWfModule> searchModule(ISearchModuleEntitiesRequest.ModuleList moduleList)  throws BusinessRuleException, InvalidRequest, SQLException{
  	Collection<CenbdtWfModule> wfModules = null;
  	String strWhere = VACIO;
  	if(moduleList.existsCodModule() && !moduleList.getCodModule(INPUT).equals(ALL)){
			int modCount = moduleList.getCodModuleCount();
			strWhere = "COD_DEVELOP IN (";
				for(int i = INPUT; i < modCount; i++){
					if(i < modCount-1){
						strWhere = strWhere.concat(" " + toNumericLiteral(moduleList.getCodModule(i)) + ",");
					}else{
						strWhere = strWhere.concat(" " +toNumericLiteral(moduleList.getCodModule(i)) + " )");	
					}
				}
		}
  	
		//Buscamos los módulos
		wfModules = CenbdtWfModule.search(this.refConnection,strWhere,VACIO);
		
	return wfModules;
  }

  /**
   * Devuelve el código de módulo como literal numérico para la consulta
   */
  private static String toNumericLiteral(Object value) throws SQLException{
	  if(value == null){
		  throw new SQLException("Invalid module code: null");
	  }
	  try{
		  return Long.toString(Long.parseLong(String.valueOf(value).trim()));
	  }catch(NumberFormatException e){
		  throw new SQLException("Invalid module code: " + value);
	  }
  }
	
  /**
   * Dada la lista de módulo, buscamos las entidades asociadas a cada uno de ellos
   */
  private ISearchModuleEntitiesResult searchEntities(Collection<CenbdtWfModule> modules)  throws SQLException, BusinessRuleException,InvalidResult{
  	ISearchModuleEntitiesResult resultAux = new SearchModuleEntitiesResultDOMImpl();

  	//Preparamos los arrays necesarios para la salida
  	ISearchModuleEntitiesResult.ModuleList moduleList = new ISearchModuleEntitiesResult.ModuleList();
  	ISearchModuleEntitiesResult.EntityTypeList typeList = new ISearchModuleEntitiesResult.EntityTypeList();
  	Long module = null;
  	String name = null;
  	ISearchModuleEntitiesResult.ModuleList.Module modResult = null;
  	Iterator<CenbdtWfModule> modIter = modules.iterator();
	
  	//Iteramos sobre la lista de módulos existentes
		 while (modIter.hasNext()) {
			 CenbdtWfModule mod = modIter.next();
			 // Get value in object.
			 module =  mod.getIdModule();
			 name =  mod.getNameType();
			 //Preparamos el resultado de la salida para los módulos
			 modResult = new ISearchModuleEntitiesResult.ModuleList.Module();
			 modResult.setCodModule(module);
			 modResult.setNameType(name);
			 //Añadimos el objeto al ModuleList
			 moduleList.addModule(modResult);
			 //Buscamos las entidades para cada módulo
			 if(mod.getMethodActItf()!=null && !mod.getMethodActItf().equals(VACIO)){
				 searchEntityType(mod.getMethodActItf(), mod.getQueryActItf(), module, typeList);	 
			 }
        }// fin del while
	
		resultAux.setModuleList(moduleList);
		resultAux.setEntityTypeList(typeList);
	
		return resultAux;
   }
	
   /**
    * Dado un método de consulta, a partir de su query, rellenamos el EntityTypeList
    * con las entidades obtenidas
    */  
   private void searchEntityType(String methodType, String queryType, Long module, ISearchModuleEntitiesResult.EntityTypeList typeList) throws BusinessRuleException, SQLException, InvalidResult{
  	ResultSet rs = null;
  	GcqsQuerySystem querySystem = null;
  	//Preparamos los argumentos de la query
  	Vector vArgumentsQuery = new Vector();	 		//Vector vector de argumentos.
	Vector vArgumentsList = new Vector();					//Vector de argumentos.
	
	vArgumentsList.add(vArgumentsQuery);
	
	try {
		
		//Instanciamos la query
		querySystem = new GcqsQuerySystem(methodType, vArgumentsList, 
				this.refSession.getUser().getId(), 
				this.refSession.getUser().getName(),
				this.refSession.getProfile().getId(), 
				this.refSession.getLanguage().getLanguageCode(), 
				this.refSession.getCountry().getCountryCode());
		
		querySystem.execute();
		rs = querySystem.getResultSet(queryType);
			
		while (rs.next()) {
			//Obtenemos el resultado de la select
			ISearchModuleEntitiesResult.EntityTypeList.EntityType typeResult =  new ISearchModuleEntitiesResult.EntityTypeList.EntityType();
			typeResult.setCodModule(module);
			typeResult.setNameType(rs.getString(DESCRIPCION));
			typeList.addEntityType(typeResult);
		}//fin del while
				
	}catch (GcqsQuerySystemException e) { 
		Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: " 
				+ "Error [" 
				+ e.toString() 
				+ "]" ); 
		 		 
	}finally{
			
		if (null != rs){				
			rs.close();
		}
	}//fin del finally
	   	 
     }
     
     
     protected void executeBusiness(ExecuteObject object)throws CenBusinessRuleException {
     	executeBusinessImpl(object);
     }
     
     /**
      * Busca los módulos de la petición y las entidades asociadas a ellos
      */
      private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException{
    	  Log logInstance = 
          Log.getInstance();
    	  refConnection = object.getConnection();
    	  this.refSession = object.getSession();
    	  SearchModuleEntitiesRequestDOMImpl request = 
        	  (SearchModuleEntitiesRequestDOMImpl) object.getRequest();
    	  SearchModuleEntitiesResultDOMImpl  result = null;
    	  
    	  try{
    		  if(request!=null && request.existsModuleList()){
    			  Collection<CenbdtWfModule> modules = searchModule(request.getModuleList());
    			  if(!modules.isEmpty()){
    				  result = (SearchModuleEntitiesResultDOMImpl)searchEntities(modules);
    				  object.setBusinessObject(result);
    			  }
    		  }
    		  
    	  }catch (SQLException exc) {
                 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
                    + "]: " 
                    + "Error [" 
                    + exc.toString() 
                    + "]");
                    String key     = "ErrorWhileOperatingDatabase";
                    String message = object.getBundleValue(key);
                    Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message); 
          }catch (InvalidResult exc) {
	           String key     = "InvalidXMLFormat";
	           String message = object.getBundleValue(key);
	           Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidRequest exc) {
	           String key     = "InvalidXMLFormat";
	           String message = String_helper.format(object.getBundleValue(key), Integer.valueOf(INPUT));
	           Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
	    } catch (BusinessRuleException exc) {
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: " 
					+ "Error [" 
					+ exc.toString() 
					+ "]");
			String key     = "ErrorWhileOperatingDatabase";
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
		}
    		

     }
     
}
