package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Reflection helpers for calling methods by name, plus a query-system lookup of element
 * characteristics.
 */
public class CenBdiComunHelper {
        
    /**
     * Permite ejecutar un método al ser pasado como parámetro
     * @param methodObject El objeto que ejecutará el método
     * @param methodClass La clase de que ejecutará el método
     * @param method El método a ejecutar
     * @param methodParamList Los parámetros del método a ejecutar
     * @return El objeto resultante de la ejecución del método
     * @throws BusinessRuleException 
     */
    public static Object callMethod(Object methodObject, Class methodClass, String method, Object[] methodParamList) throws BusinessRuleException{  
        //Tipos de los parámetros del método.
        Class[] methodTypeParamList = null;
        
        String sAux = "";
        
        if(methodParamList != null){
            // Parameter types come from the runtime classes, so a boxed Integer matches only an
            // Integer parameter and not int, and an argument of a subclass does not match a
            // parameter declared as its superclass.
            methodTypeParamList = new Class[methodParamList.length];
            
            //Obtenemos los tipos de los parámetros para el método
            for(int iMethodTypeParamList=0; iMethodTypeParamList<methodTypeParamList.length; iMethodTypeParamList++){
                //Si tenemos parámetros nulos, les asignamos un valor vacío para que no se caiga la ejecución.
                if(methodParamList[iMethodTypeParamList]!=null)
                    methodTypeParamList[iMethodTypeParamList] = methodParamList[iMethodTypeParamList].getClass();
                else{
                    // A null argument is replaced by "" in the caller's own array and typed as
                    // String, so the target must declare String at that position.
                    methodTypeParamList[iMethodTypeParamList] = sAux.getClass();
                    methodParamList[iMethodTypeParamList] = sAux;
                }                  
            }
        }
        
        // A null methodParamList leaves the type array null and calls the no-argument method.
        return callMethod(methodObject, methodClass, method, methodParamList, methodTypeParamList);
    }
    
    
    /**
     * Permite ejecutar un método al ser pasado como parámetro
     * @param methodObject El objeto que ejecutará el método
     * @param methodClass La clase de que ejecutará el método
     * @param method El método a ejecutar
     * @param methodParamList Los parámetros del método a ejecutar
     * @param methodTypeParamList Tipos de los parámetros del método a ejecutar
     * @return El objeto resultante de la ejecución del método
     * @throws BusinessRuleException 
     */
    public static Object callMethod(Object methodObject, Class methodClass, String method, Object[] methodParamList, Class[] methodTypeParamList) throws BusinessRuleException{
        Method methodMet = null;        
        Object resultMethod = null;
        
        try{
            //Si tenemos parámetros
            if(methodParamList!=null && methodParamList.length!=0){
                //Obtenemos los parámetros del método, evitando null y tipo null
                Object[] methodParamListNotNullAux = new Object[methodTypeParamList.length];
                // methodParamList must be at least as long as methodTypeParamList, since both are
                // read with the same index.
                Class[] methodTypeParamListNotNullAux = new Class[methodTypeParamList.length];
                int iMethodParamListNotNull = 0;
                
                for(int iMethodTypeParamList=0; iMethodTypeParamList<methodTypeParamList.length; iMethodTypeParamList++){
                    if(methodTypeParamList[iMethodTypeParamList]!=null){
                        methodParamListNotNullAux[iMethodParamListNotNull] = methodParamList[iMethodTypeParamList];
                        methodTypeParamListNotNullAux[iMethodParamListNotNull] = methodTypeParamList[iMethodTypeParamList];
                        iMethodParamListNotNull++;
                    }
                    else{
                        //Dejamos el parámetro en blanco, para evitar que se caiga la ejecución.
                        methodParamListNotNullAux[iMethodParamListNotNull] = "";                        
                        methodTypeParamListNotNullAux[iMethodParamListNotNull] = methodTypeParamList[iMethodTypeParamList];
                        iMethodParamListNotNull++;  
                    }
                }
                
                if(iMethodParamListNotNull>0){
                    //Parámetros del método
                    Object[] methodParamListNotNull = new Object[iMethodParamListNotNull];
                    //Tipos de los parámetros del método
                    Class[] methodTypeParamListNotNull = new Class[iMethodParamListNotNull];

                    for(int iMethodTypeParamList=0; iMethodTypeParamList<iMethodParamListNotNull; iMethodTypeParamList++){
                        methodParamListNotNull[iMethodTypeParamList] = methodParamListNotNullAux[iMethodTypeParamList];
                        methodTypeParamListNotNull[iMethodTypeParamList] = methodTypeParamListNotNullAux[iMethodTypeParamList];
                    }
                    // getDeclaredMethod finds only methods declared on methodClass itself, not
                    // inherited ones. methodObject may be null when the target is static.
                    methodMet = methodClass.getDeclaredMethod(method, methodTypeParamListNotNull);
                    resultMethod = methodMet.invoke(methodObject, methodParamListNotNull); 
                }                
            }
            else{
                methodMet = methodClass.getDeclaredMethod(method);
                resultMethod = methodMet.invoke(methodObject); 
            }             
            
            return resultMethod;
        }
        catch(Exception exRule){
            // Any failure, including a method that is not found and an exception thrown by the
            // target, is rethrown as BusinessRuleException with code -1. The method name is only
            // traced.
            Log log = Log.getInstance();
            log.trace("Error: Método=" +  method);
            throw new BusinessRuleException(exRule.getMessage(), -1L);
        }  
    }  
    
    /**
     * Permite ejecutar los métodos al ser pasados como parámetro
     * @param methodObject El objeto que ejecutará el método
     * @param methodClass La clase de que ejecutará el método
     * @param vMethodName Los métodos a ejecutar
     * @param vMethodParamList Los parámetros de los métodos a ejecutar
     * @return Un vector con los objetos resultantes de la ejecución de los métodos pasados
     * @throws BusinessRuleException 
     */
    public static Object[] callMethod(Object methodObject, Class methodClass, Vector vMethodName, Vector vMethodParamList) throws BusinessRuleException{
        //Los resultados de la ejeción de los métodos
        Object[] vResultMethod = new Object[vMethodName.size()];
            
        // vMethodParamList must hold an Object[] or null at each index of vMethodName. Methods run
        // in order, and the first failure stops the remaining calls without returning partial
        // results.
        for(int iMethoName=0; iMethoName<vMethodName.size(); iMethoName++){
            vResultMethod[iMethoName] = callMethod(methodObject, methodClass, (String)vMethodName.get(iMethoName), (Object[])vMethodParamList.get(iMethoName));
        }            
        
        return vResultMethod;
    }
    
    /**
     * Permite ejecutar los métodos al ser pasados como parámetro
     * @param methodObject El objeto que ejecutará el método
     * @param methodClass La clase de que ejecutará el método
     * @param vMethodName Los métodos a ejecutar
     * @param vMethodParamList Los parámetros de los métodos a ejecutar
     * @param vMethodTypeParamList La tipos de los parámetros de los métodos a ejecutar
     * @return Un vector con los objetos resultantes de la ejecución de los métodos pasados
     * @throws BusinessRuleException 
     */
    public static Object[] callMethod(Object methodObject, Class methodClass, Vector vMethodName, Vector vMethodParamList, Vector vMethodTypeParamList) throws BusinessRuleException{
        //Los resultados de la ejeción de los métodos
        Object[] vResultMethod = new Object[vMethodName.size()];
        
        // The three vectors are read with the same index, so vMethodParamList and
        // vMethodTypeParamList must be at least as long as vMethodName.
        for(int iMethoName=0; iMethoName<vMethodName.size(); iMethoName++){
            vResultMethod[iMethoName] = callMethod(methodObject, methodClass, (String)vMethodName.get(iMethoName), (Object[])vMethodParamList.get(iMethoName), (Class[]) vMethodTypeParamList.get(iMethoName));
        }            
        
        return vResultMethod;
    }
    
  	/**
     * Permite obtener el valor de una característica para un elemento
     * @param header la información del usuario
     * @param idElemento el id del elemento que tiene las características
     * @param codCaracteristica el código de la característica de la que se quiere obtener el valor
     * @return El valor de la característica del elemento con el código pasado como parámetro
     * @throws GcqsQuerySystemException, SQLException 
     */
  	public static String getValorCaracteristica(CenRqHeaderData header, long idElemento, String codCaracteristica) throws GcqsQuerySystemException , SQLException {
  		List vResultQs = null;
  		List vArguments = new Vector(1);
  		List vArgForQuery = new Vector(1);
  		String sMethodName = "CENBDI_GET_VALOR_CARACTERISTICAS";
  		GcqsQuerySystem querySystem = null;
  		ResultSet rs = null;
  		String valorCaracteristica= "";
  		new Vector(1);

  		try {
  			// The query argument is the characteristic code followed by a one-element array
  			// holding the element id as text, e.g. ["COLOR", {"42"}].
  			vArgForQuery.add(codCaracteristica);
  			//Obtenemos un array con el valor de idElemento
  			String[] lElements = new String[1];
  			lElements[0] = Long.toString(idElemento);
  			vArgForQuery.add(lElements);

  			vArguments.add(vArgForQuery);
  			querySystem = new GcqsQuerySystem(sMethodName, (Vector) vArguments, 
  					header.getUser().getId(), header.getUser().getName(), 
  					header.getProfile().getId(), 
  					header.getLanguage().getLanguageCode(), 
  					header.getCountry().getCountryCode());
  			querySystem.setConnection(header.getConn());

  			querySystem.execute();
  			vResultQs = querySystem.getResults();
  			if (!vResultQs.isEmpty()) {
  				List lAux =(Vector) vResultQs.get(0);
  				// The ResultSet is expected at index 1 of the first result entry.
  				if(lAux.get(1)!=null) {
  					rs = (ResultSet) (lAux.get(1));

  					// If several rows come back, the last VALOR wins; with no rows, "" is
  					// returned.
  					while (rs.next()) {
  						valorCaracteristica = rs.getString("VALOR");
  					}
  					if (rs != null) {
  						rs.close();
  						rs = null; 
  					}
  				}        

  			}
  		}finally{
  			// Statements are closed even when execution fails.
  			if(querySystem != null)
  				querySystem.closeStatements();
  		}
  		return valorCaracteristica;
  	}

    /**
     * Indica si la base de datos del pool de conexiones es Oracle (o un motor en modo Oracle).
     * @return true si la URL del pool es de Oracle o lleva MODE=Oracle
     */
    public static boolean isOracle() {
        String strUrl = getDbUrl();
        return strUrl.startsWith("jdbc:oracle:") || strUrl.contains(";mode=oracle");
    }

    /**
     * Indica si la base de datos del pool de conexiones es PostgreSQL.
     * @return true si la URL del pool es de PostgreSQL
     */
    public static boolean isPostgreSql() {
        return getDbUrl().startsWith("jdbc:postgresql:");
    }

    /** URL de conexión del pool, en minúsculas ("" si no está configurada). */
    private static String getDbUrl() {
        String strUrl = Pool.getInstance().getSetting(null, "url");
        return strUrl == null ? "" : strUrl.toLowerCase(Locale.ROOT);
    }
}
