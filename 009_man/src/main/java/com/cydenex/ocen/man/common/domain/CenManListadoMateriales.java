package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoMaterialesResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoMaterialesRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoMaterialesResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CenManListadoMateriales extends CenManStandardService{
	
	/**Input argument index on the location vector. Index with value: 0*/
	private static final int _INPUT                         = 0;
	/**Error code when there is an internal error in the method. Value -100 */
	private static final int _ERROR_BUSSINES_CODE           = -100;
	/**String resource "InvalidXMLFormat" key */
	private static final String _INVALID_XML_FORMAT         = "InvalidXMLFormat";
	
	private static final int _LISTADO						= 1;
	private static final int _CONTADOR						= 0;
	
	private static final String _PREVISTO					= "PREVISTO";
	private static final String _RESERVADO					= "RESERVADO";
	
	
	/**
     * Prints information of this class.
     * @return a <code>String</code> the information for this object
     */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);        
    } 	
	
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Escapes single quotes so the value can be embedded in a SQL string literal.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	  /**
     * Implements specific application transaction service business. This
     * method is executed when the materials list bussines transaction must be
     * performed.
     * @param object a object serving as data container between the different 
     * layers of application.
     * @exception CenBusinessRuleException if an error occurs.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    	Log logger = null;  
       // Input argument. Get SO request object.
    	ICenManListadoMaterialesRequest request = (ICenManListadoMaterialesRequest)((ICenManListadoMaterialesRequest)object.getRequest()); 
    	// Output argument. Bussiness response.
        ICenManListadoMaterialesResult result = null;
        // Get business name.
        String strClassName = this.getClass().getName();
        logger = Log.getInstance();
        logger.trace( "Inicio del servicio " + strClassName);
        try {            
            // Query for the cenman_met_listado_materiales function
           String stQuery = "CENMAN_MET_LISTADO_MATERIALES";                    
            Vector vecResults = null; 
            Vector vecArgumentsValues = null;
            Vector vecArgumentsForQuery = null;
            GcqsQuerySystem querySystem = null;
            // Parámetro que indica si se debe mostrar el listado de materiales o no, si es 1 se mostrará, si es 0 se mostrará el contador
            int isListado = request.getContador();
            //variables para obtener el resultset de la consulta
            Vector vecAux = new Vector();
            
            // Comprobamos si el usuario existe como personal para obtener la información
           Vector listPers = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '"+escapeSqlLiteral(request.getUsuario()) + "'", null);
           if(!listPers.isEmpty()) {
            // Se crea el vector donde se guardan los argumentos para la query
            vecArgumentsForQuery = new Vector(2);
            vecArgumentsForQuery.add(request.getNumOt());
            vecArgumentsForQuery.add(request.getLang());
            // Se guarda el Vector anterior en un vector de vectores
            vecArgumentsValues = new Vector(1);
            vecArgumentsValues.add(vecArgumentsForQuery);
            
            querySystem = new GcqsQuerySystem(stQuery, vecArgumentsValues, request.getUser().getId(), request.getUser().getName(), request.getProfile().getId(), request.getLanguage().toString(), request.getCountry().toString());            
            querySystem.setConnection(object.getConnection());
            querySystem.execute();
            
            if(isListado == _LISTADO) {
	           // Toma del conjunto de resultados
	            result = new CenManListadoMaterialesResultDOMImpl();
	            vecResults = querySystem.getResults(); 
	            vecAux = (Vector)vecResults.elementAt(0);
	            ResultSet rs = (ResultSet)vecAux.elementAt(1);
	    
	           
	      // Add result parse to response result.
		      while(rs.next()) {
		    	 ICenManListadoMaterialesResult.Material material = new ICenManListadoMaterialesResult.Material();
		    	 if(null != rs.getString("TIP_MATERIAL")) {
		    		 boolean isReservado = rs.getBoolean("TIP_MATERIAL");
		    		 if(isReservado) {
		    			 material.setTipMaterial(_RESERVADO);
		    		 } else {
		    			 material.setTipMaterial(_PREVISTO);
		    		 }
		    	 } else {
		    		 material.setTipMaterial(null);
		    	 }
		    	 
		    	 if(null != rs.getString("ID_RPTO")) {
		    		 material.setIdRepuesto(rs.getString("ID_RPTO"));
		    	 } else {
		    		 material.setIdRepuesto(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_RPTO")) {
		    		 material.setDescRepuesto(rs.getString("DES_RPTO"));
		    	 } else {
		    		 material.setDescRepuesto(null);
		    	 }
		    	 
		    	 if(null != rs.getString("COD_ALMACEN")) {
		    		 material.setCodAlmacen(rs.getString("COD_ALMACEN"));
		    	 } else {
		    		 material.setCodAlmacen(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_ALMACEN")) {
		    		 material.setDescAlmacen(rs.getString("DES_ALMACEN"));
		    	 } else {
		    		 material.setDescAlmacen(null);
		    	 }
		    	 
		    	 if(null != rs.getString("CANTIDAD_PEDIDA")) {
		    		 material.setCantPedida(rs.getString("CANTIDAD_PEDIDA"));
		    	 } else {
		    		 material.setCantPedida(null);
		    	 }
		    	 
		    	// Añadimos el material a la lista
		    	 result.addMaterial(material);
		      }
		      // Add result parse to response result.
		      object.setBusinessObject(result);
		      rs.close();	      
		      logger.trace("Devolvemos el listado de materiales");
            } else if(isListado == _CONTADOR) {
            // Si isListado es igual a 0 sólo se devuelve el número de materiales que devuelve la consulta
            result = new CenManListadoMaterialesResultDOMImpl();
            vecResults = querySystem.getResults();
            
            vecAux = (Vector)vecResults.elementAt(0);
            ResultSet rs = (ResultSet)vecAux.elementAt(1);

            int cont=0;
            while(rs.next()) {
            	cont++;
	        }
            result.setContadorMat(cont);
            object.setBusinessObject(result);
	      	rs.close();
              logger.trace("Devolvemos el contador de materiales");
		      }
           }
	     
           object.commit();   
           logger.trace( "Fin del servicio " + strClassName);
        } catch (InvalidRequest e) {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), new Integer(_INPUT));
            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);  
        } catch (InvalidResult e) {
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);  
        } catch (GcqsQuerySystemException e) {
            String strKEY = "ErrorWhileOperatingDatabase";
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), this.getClass().getName());  
            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);  
        } catch (SQLException e) {
            String strKEY = "ErrorWhileOperatingDatabase";
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), this.getClass().getName());  
            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);  
        }
	}
	
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// Get result from business operation.
        ICenManListadoMaterialesResult result = (ICenManListadoMaterialesResult)((ICenManListadoMaterialesResult)object.getBusinessObject());
        return result;
	}

}
