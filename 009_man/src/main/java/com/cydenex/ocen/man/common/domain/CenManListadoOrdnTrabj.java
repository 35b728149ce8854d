package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoOrdnTrabjResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoOrdnTrabjRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoOrdnTrabjResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/*
 * Esta clase recupera los datos necesarios para rellenar el listado de OTs
 */
public class CenManListadoOrdnTrabj extends CenManStandardService{
	
	/**Input argument index on the location vector. Index with value: 0*/
	private static final int _INPUT                         = 0;
	/**Error code when there is an internal error in the method. Value -100 */
	private static final int _ERROR_BUSSINES_CODE           = -100;
	/**String resource "InvalidXMLFormat" key */
	private static final String _INVALID_XML_FORMAT         = "InvalidXMLFormat";
	
	private static final int _LISTADO						= 1;
	private static final int _CONTADOR						= 0;
	
	/** String resource attribute. */
	private static final String _DATABASE_ERROR        = "ErrorWhileOperatingDatabase";
	
	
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
     * method is executed when a new ordn trabj bussines transaction must be
     * performed.
     * @param object a object serving as data container between the different 
     * layers of application.
     * @exception CenBusinessRuleException if an error occurs.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    	// Input argument. Get SO request object.
    	ICenManListadoOrdnTrabjRequest request = (ICenManListadoOrdnTrabjRequest)((ICenManListadoOrdnTrabjRequest)object.getRequest()); 
    	// Output argument. Bussiness response.
        ICenManListadoOrdnTrabjResult result = null;
        // Get business name.
        String strClassName = this.getClass().getName();
        ResultSet rs = null;
        Log logger = Log.getInstance();
        logger.trace( "Inicio del servicio " + strClassName);
        try {    
           String strCodServicio = "";
           String strCodEquipTbjo = "";
            // Query for the cenman_met_listado_ots function
           String stQuery = "CENMAN_MET_LISTADO_OTS";                    
            Vector vecResults = null; 
            Vector vecArgumentsValues = null;
            Vector vecArgumentsForQuery = null;
            GcqsQuerySystem querySystem = null;
            // Parámetro que indica si se debe mostrar el listado de acciones o no, si es 1 se mostrarán, si es 0 se mostrará el contador
            int isListado = request.getContador();
            int filtrarList = 0;
            int filtrarMobile = 0;
            int filtEquipTbjo = 0;
            int filtEquipTbjoVac = 0;
            long pIdUsuario = 0;
            long isSecuencialElem = 1;
            //variables para obtener el resultset de la consulta
            Vector vecAux = new Vector();
         // Comprobamos que el usuario existe como personal para permitirle/prohibirle obtener la información
            List listUser = null;
            GcssUser pUser = null;
            Vector listPers = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '"+escapeSqlLiteral(request.getUsuario())+"'", null);
            if(!listPers.isEmpty()) {
            	CenmanPersonal pers = (CenmanPersonal) listPers.get(0);
        		List<CenmanPersNodo> perNodo = CenmanPersNodo.search(object.getConnection(),"ID_PERSONAL = "+pers.getIdPersonal(),null);
            	
        		listUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '"+escapeSqlLiteral(request.getUsuario())+"'", null);
            	if(!listUser.isEmpty()) {
            		pUser = (GcssUser) listUser.get(0);
            	} 
            	
            	if(!perNodo.isEmpty()) {
            	 isSecuencialElem = ((CenmanPersNodo) perNodo.get(0)).getIdSecuencialElementos();
            	}
    			//tipo de filtrado en función del tipo de usuario que realiza la consulta
    			if(String.valueOf(pers.getCodContratista()).equals(CenManShared.getMANITowerCodRolManager())) {    				    				
    				// cuando es gestor no se filtra
    				strCodServicio = "";
    				filtrarList = 0;
    				filtrarMobile = 0;
    				pIdUsuario = 0;
    			} else if(String.valueOf(pers.getCodContratista()).equals(CenManShared.getMANITowerCodRolSupervisor())) {
    				strCodServicio = pers.getCodServicio();
    				filtrarList = 1;
    				filtrarMobile = 0;
    				pIdUsuario = 0;
    			} else if(String.valueOf(pers.getCodContratista()).equals(CenManShared.getMANITowerCodRolTechnician())) {    				    				
    				// cuando se consulta por tecnico se filtra por servicio y por tecnico
    				strCodServicio = pers.getCodServicio();
    				filtrarList = 1;
    				filtrarMobile = 1;
    				pIdUsuario = pUser.getUserId();    			
    			} else if(String.valueOf(pers.getCodContratista()).equals(CenManShared.getMANITowerCodRolPlanner())) {
    				if(pers.isNullCodCategoria() || !pers.getCodCategoria().equals(CenManShared.getMANITowerCodRolResponsable())) {
    					// cuando se consulta por un planner, filtramos por servicio y por su equipo de trabajo
    					strCodServicio = pers.getCodServicio();
        				filtrarList = 1;
        				filtrarMobile = 0;
        				pIdUsuario = 0;
        				if(!pers.isNullCodEquipTbjo()) {
    		    			strCodEquipTbjo = pers.getCodEquipTbjo();
    		    			filtEquipTbjo = 1;
    		    		} else {
    		    			strCodEquipTbjo = "";
    		    			filtEquipTbjo = 0;
    		    		}
        				filtEquipTbjoVac = 0;
    				} else {
    					// cuando es planificador responsable se filtra por servicio y por equipo de trabajo vacío
    					strCodServicio = pers.getCodServicio();
        				filtrarList = 1;
        				filtrarMobile = 0;
        				pIdUsuario = 0;
        				strCodEquipTbjo = "";
        				filtEquipTbjo = 0;
        				filtEquipTbjoVac = 1;
    				}    				
    			}
            
            // Se crea el vector donde se guardan los argumentos para la query
            vecArgumentsForQuery = new Vector(6);
            vecArgumentsForQuery.add(request.getLang());
            vecArgumentsForQuery.add(String.valueOf(isSecuencialElem)); 
            //filtrado por servicio
            vecArgumentsForQuery.add(String.valueOf(strCodServicio));
            vecArgumentsForQuery.add(String.valueOf(filtrarList));
            //filtrado por responsable
            vecArgumentsForQuery.add(String.valueOf(pIdUsuario));
            vecArgumentsForQuery.add(String.valueOf(filtrarMobile));
            //filtrado por equipo de trabajo del planner
            vecArgumentsForQuery.add(strCodEquipTbjo);
            vecArgumentsForQuery.add(String.valueOf(filtEquipTbjo));
            //filtrado por vacio de equipo de trabajo (planificador responsable)
            vecArgumentsForQuery.add(String.valueOf(filtEquipTbjoVac));

            logger.info("Parámetros consulta: "+vecArgumentsForQuery);
            // Se guarda el Vector anterior en un vector de vectores
            vecArgumentsValues = new Vector(1);
            vecArgumentsValues.add(vecArgumentsForQuery);
            
            querySystem = new GcqsQuerySystem(stQuery, vecArgumentsValues, request.getUser().getId(), request.getUser().getName(), request.getProfile().getId(), request.getLanguage().toString(), request.getCountry().toString());            
            querySystem.setConnection(object.getConnection());
            querySystem.execute();
            
            if(isListado == _LISTADO) {
            	// Se devuelve el listado de acciones al completo
	            // Toma del conjunto de resultados
	            result = new CenManListadoOrdnTrabjResultDOMImpl();
	            filtrarList = 1;
	            vecResults = querySystem.getResults(); 
	            vecAux = (Vector)vecResults.elementAt(0);
	            rs = (ResultSet)vecAux.elementAt(1);	    
	    
	           
	      // Add result parse to response result.
		      while(rs.next()) {
		    	 ICenManListadoOrdnTrabjResult.Accion accion = new ICenManListadoOrdnTrabjResult.Accion();
		    	 if(null != rs.getString("COD_FUNCIONAL")) {
		    		 accion.setCodFuncional(rs.getString("COD_FUNCIONAL"));
		    	 } else {
		    		 accion.setCodFuncional(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_PRIORIDAD")) {
		    		 accion.setCriticidad(rs.getString("DES_PRIORIDAD"));
		    	 } else {
		    		 accion.setCriticidad(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_TRABAJO")) {
		    		 accion.setDescripcion(rs.getString("DES_TRABAJO"));
		    	 } else {
		    		 accion.setDescripcion(null);
		    	 }
		    	 
		    	 if(null != rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO")) {
		    		 accion.setEmplzPadre(rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
		    	 } else {
		    		 accion.setEmplzPadre(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_EQUIPO_TBJO")) {
		    		 accion.setEquipTrabajo(rs.getString("DES_EQUIPO_TBJO"));
		    	 } else {
		    		 accion.setEquipTrabajo(null);
		    	 }
		    	 
		    	 if(null != rs.getString("NUM_OT")) {
		    		 accion.setIdEntity(rs.getString("NUM_OT"));
		    	 } else {
		    		 accion.setIdEntity(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_SERV_EJEC")) {
		    		 accion.setServEjec(rs.getString("DES_SERV_EJEC"));
		    	 } else {
		    		 accion.setServEjec(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_ESTADO")) {
		    		 accion.setState(rs.getString("DES_ESTADO"));
		    	 } else {
		    		 accion.setState(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_TIPO_ELEMENTO")) {
		    		 accion.setTipEntity(rs.getString("DES_TIPO_ELEMENTO"));
		    	 } else {
		    		 accion.setTipEntity(null);
		    	 }
		    	 
		    	 if(null != rs.getString("TIPO")) {
		    		 accion.setTipRegistro(rs.getString("TIPO"));
		    	 } else {
		    		 accion.setTipRegistro(null);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_TIPO_TBJO")) {
		    		 accion.setTipTrabajo(rs.getString("DES_TIPO_TBJO"));
		    	 } else {
		    		 accion.setTipTrabajo(null);
		    	 }
		    	 
		    	 if(null != rs.getString("CONTRATISTA")) {
		    		 accion.setContratista(rs.getString("CONTRATISTA"));
		    	 } else {
		    		 accion.setContratista(null);
		    	 }
		    	 
		    	 if(null != rs.getString("HRS_DURACION")) {
		    		 accion.setHorasDur(rs.getInt("HRS_DURACION"));
		    	 } else {
		    		 accion.setHorasDur(0);
		    	 }
		    	 
		    	 if(null != rs.getString("DES_SERV_SOLIC")) {
		    		 accion.setServSoli(rs.getString("DES_SERV_SOLIC"));
		    	 } else {
		    		 accion.setServSoli(null);
		    	 }
		    	 
		    	 if(null != rs.getString("FEC_PREV_INICIO_TS")) {
		    		 accion.setFecIniPrev(rs.getString("FEC_PREV_INICIO_TS"));
		    	 } else {
		    		 accion.setFecIniPrev(null);
		    	 }
		    	 
		    	 if(null != rs.getString("FEC_PREV_FINAL_TS")) {
		    		 accion.setFecFinPrev(rs.getString("FEC_PREV_FINAL_TS"));
		    	 } else {
		    		 accion.setFecFinPrev(null);
		    	 }
		    	 
		    	 if(null != rs.getString("FEC_REAL_INICIO_TS")) {
		    		 accion.setFecIniReal(rs.getString("FEC_REAL_INICIO_TS"));
		    	 } else {
		    		 accion.setFecIniReal(null);
		    	 }
		    	 
		    	 if(null != rs.getString("FEC_REAL_FINAL_TS")) {
		    		 accion.setFecFinReal(rs.getString("FEC_REAL_FINAL_TS"));
		    	 } else {
		    		 accion.setFecFinReal(null);
		    	 }
		    	 
		    	 if(null != rs.getString("NOM_FUNCIONAL")) {
		    		 accion.setNomFuncional(rs.getString("NOM_FUNCIONAL"));
		    	 } else {
		    		 accion.setNomFuncional(null);
		    	 }
		    	 
		    	 if(null != rs.getString("ID_OT")) {
		    		 accion.setIdOt(Long.valueOf((rs.getString("ID_OT"))));
		    	 } else {
		    		 accion.setIdOt(null);
		    	 }
		    	 
		    	// Añadimos la acción a la lista
		    	 result.addAccion(accion);
		      }
		      // Add result parse to response result.
		      object.setBusinessObject(result);		      	      
		      logger.trace("Devolvemos el listado de acciones");
            } else if(isListado == _CONTADOR) {
            // Si isListado es igual a 0 sólo se devuelve el número de acciones que devuelve la consulta
            result = new CenManListadoOrdnTrabjResultDOMImpl();
            vecResults = querySystem.getResults();
            
            vecAux = (Vector)vecResults.elementAt(0);
            rs = (ResultSet)vecAux.elementAt(1);

            int cont=0;
            while(rs.next()) {
            	cont++;
	        }
            result.setContadorAcc(cont);
            object.setBusinessObject(result);		      		      
            logger.trace("Devolvemos el contador de acciones");
		      }
           }
           object.commit();   
        } catch (InvalidRequest e) {
        	Log.getInstance().info("Error:" + e.getMessage()); 
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), new Integer(_INPUT));
            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);  
        } catch (InvalidResult e) {
        	Log.getInstance().info("Error:" + e.getMessage());
            String strKEY = _INVALID_XML_FORMAT;
            String strMESSAGE = object.getBundleValue(strKEY);
            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);  
        } catch (GcqsQuerySystemException e) {
            String strKEY = _DATABASE_ERROR;
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), this.getClass().getName());  
            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);  
        } catch (SQLException e) {
            String strKEY = _DATABASE_ERROR;
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), this.getClass().getName());  
            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);  
        }finally{
        	if (rs != null) {
        		try {rs.close();} catch (SQLException e) {  Log.getInstance().info("Error:" + e.getMessage()); }
        	}
        }
	
	}
	
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// Get result from business operation.
        ICenManListadoOrdnTrabjResult result = (ICenManListadoOrdnTrabjResult)((ICenManListadoOrdnTrabjResult)object.getBusinessObject());
        return result;
	}

}
