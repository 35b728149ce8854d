package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiReagrupParamDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReagrupParamDeleteRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReagrupParamDeleteResult;
import com.cydenex.ocen.bdi.persistence.CenbdtGrouping;
import com.cydenex.ocen.bdi.persistence.CenbdtGroupingEntity;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/** Esta clase implementa la logica para eliminar un Grouping*/
public class CenBdiReagrupParamDeleteService extends CenBdiStandardService {
	
		/**NAME: _INITIAL_SIZE
		*o_valor: 100
		*o_tipsimb: CONSTANT
		*o_visibilidad: PRIVATE
		*/
		private static final int      _INITIAL_SIZE                   = 100;

		/**
		*NAME: _ERROR_XML
		o_tipsimb: CONSTANT
		o_visibilidad: PRIVATE
		o_valor: InvalidRequestXMLFormat
		*/
		private static final String      _ERROR_XML                                     = "InvalidRequestXMLFormat";

	   
		/*
		NAME: _INPUT
		o_valor: 0
		o_tipsimb: CONSTANT
		o_visibilidad: PRIVATE
		*/
		private static final int      _INPUT                                = 0;

	   
		/*
	   o_valor: -100
	   o_tipsimb: CONSTANT
	   o_visibilidad: PRIVATE
	   */
	   
		private static final int      _ERROR_BUSSINES_CODE            = -100;
		
		
		
		/*
	   o_valor: CorruptedRegister
	   o_tipsimb: CONSTANT
	   o_visibilidad: PRIVATE
		*/
		private static final String      _CORRUPTED_REGISTER = "CorruptedRegister";

	   
		/*
		NAME: _CANT_MAKE_ACTION_IN_TABLE
	   o_valor: CantMakeTheActionInTable
	   o_tipsimb: CONSTANT
	   o_visibilidad: PRIVATE
		*/
		private static final String      _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";						


		/*
		NAME: _OPERATION
	   o_valor: 
	   o_tipsimb: CONSTANT
	   o_visibilidad: PRIVATE
		*/
		private static final String      _OPERATION = "";

	   
		/*
		NAME: _TABLE_NAME
	   o_valor: Cenbdt_Grouping
	   o_tipsimb: CONSTANT
	   o_visibilidad: PRIVATE
		*/
		private static final String      _TABLE_NAME = "Cenbdt_Grouping";
	   
    
	/**	toString, devuelve en un String el valor de todos los atributos de la clase.	
	@return String con los valores de los datos.  
	 */
	public String toString(){
		
			return ObjectAnalyzer.toString(this,false,true);
		}	
	
	
   /**
 	 *   Ejecuta el codigo especifico de la subclase, correspondiente a la ejecucion 
 	 *   del servicio o proceso correspondiente, pudiendo lanzar una CenBusinessRuleException.
 	 *   @param obEjecute Objeto con la informacion necesaria para la ejecucion del proceso.
 	 *   @throws CenBusinessRuleException excepcion cuando se ha producido algun error
	 * que no le permite terminar correctamente el proceso.
	 **/

protected void executeBusiness(ExecuteObject obEjecute) throws CenBusinessRuleException {

	executeBusinessImpl(obEjecute);
}

private static void executeBusinessImpl(ExecuteObject obEjecute) throws CenBusinessRuleException {

   try{
		    	
	   //El grupo que se eliminará
		 CenbdtGrouping pGrouping = null;

		 //El cual es igual al, previamente obtenido, request y el cual representa lo enviado desde el cliente

			ICenBdiReagrupParamDeleteRequest REQUEST = (ICenBdiReagrupParamDeleteRequest) (ICenBdiReagrupParamDeleteRequest) obEjecute.getRequest();

		   //El grupo que se trae del request, y el cual será eliminado
			ICenBdiReagrupParamDeleteRequest.Grouping RQ_GROUPING = REQUEST.getGrouping();

		ICenBdiReagrupParamDeleteResult result;  
			
	    pGrouping = deleteGrouping(RQ_GROUPING, obEjecute); 
		result = new CenBdiReagrupParamDeleteResultDOMImpl();
			
		ICenBdiReagrupParamDeleteResult.Grouping rGrouping= new ICenBdiReagrupParamDeleteResult.Grouping();
			
			rGrouping.setDelete(true);

			result.setGrouping(rGrouping);
			obEjecute.commit();

			obEjecute.setBusinessObject(result);
			
        }catch(InvalidRequest e){
		    // Generamos el mensaje con los parametros de que ha podido ocurrir.
		    String KEY = _ERROR_XML;
            String MESSAGE = String_helper.format(obEjecute.getBundleValue(_ERROR_XML),  new Integer(_INPUT));
            // Creamos el Tipo de Objeto que se generara.
            throw Exception_helper.convertToCenBusinessRuleException( e ,_ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
         
        }catch (InvalidResult e){
		    String KEY = _ERROR_XML;
		    String MESSAGE = obEjecute.getBundleValue(_ERROR_XML);
   
		    // Creamos el Tipo de Objeto que se generara.
		    throw Exception_helper.convertToCenBusinessRuleException( e ,_ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);  
		}
		
	}
   
   /** Se elimina un grupo.
	*@param rqGrouping El request con el grupo a eliminar 
	*@param obEjecute El objeto de acceso a los datos  de la conexion
	*@throws CenBusinessRuleException excepcion cuando se ha producido algun error
	* que no le permite terminar correctamente el proceso.  
	*@return El grupo eliminado
	*/
	private static CenbdtGrouping deleteGrouping(ICenBdiReagrupParamDeleteRequest.Grouping rqGrouping, ExecuteObject obEjecute) throws CenBusinessRuleException, InvalidRequest
	{

    //Se levanta el identificador del grupo
		Long loIdSecGrouping = rqGrouping.getIdSecGrouping();

		Connection conn = obEjecute.getConnection();

		// Lo que encontre con IdSecGrouping que coincidira con el unico objeto de persistencia a importar para trabajar directamente.
		CenbdtGrouping pGrouping = null;

		try
		{
	
		
	   /* Se verifica que exista el grupo */

	   pGrouping = CenbdtGrouping.read(conn, loIdSecGrouping);

			/* Se eliminan las entidades asociadas al grupo */
			
			// 1. Se eliminan todas las entidades asociadas: 

			deleteGroupingEntity(loIdSecGrouping, obEjecute);

			//El grupo a eliminar
			pGrouping.delete(conn);

			return pGrouping;
			}
		catch (SQLException  e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(obEjecute.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE), _OPERATION,  _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE , MESSAGE);
	} 			
		catch (GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = obEjecute.getBundleValue( _CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER , MESSAGE);
	}
	} 
	

	/** Se eliminan todas las entidades del grupo
	*  @param loIdSecGrouping El Id del grupo al cual se le quitaran todas las entidades
	 * @param obEjecute El objeto de acceso a los datos  de la conexion
	 * @throws CenBusinessRuleException excepcion cuando se ha producido algun error
	 * que no le permite terminar correctamente el proceso.  
	 */
		private static void deleteGroupingEntity(long loIdSecGrouping, ExecuteObject obEjecute) throws CenBusinessRuleException, 
		SQLException, GcgcCorruptedRegisterException
	{
		
		 
		List vEntities = new Vector(_INITIAL_SIZE);

		CenbdtGroupingEntity        pGroupingEntity = null;

		Connection conn = obEjecute.getConnection();

		int i = 0;

		String strCondition = null;

		// Se buscan las entidades del grupo ( Grouping.IdSecGrouping = GroupingEntity.IdSecGrouping )
		strCondition = "ID_SEC_GROUPING = " + loIdSecGrouping;
		vEntities = CenbdtGroupingEntity.search( conn, strCondition, _OPERATION );

		for ( i = 0; i < vEntities.size(); i++)
		{
		   pGroupingEntity = (CenbdtGroupingEntity)vEntities.get(i);

		   pGroupingEntity.delete(conn);
		}

			
		return;
	}

	
		/**
	 *  Devuelve el resultado generado por la ejecucion del servicio.
	 * @param obEjecute Objeto con la informacion de la ejecucion del proceso.
	 * @return Devolveremos un objeto Result devolviendo todos los parametros que consideremos
	 * necesarios para el analisis del contenido del siguiente Servlet.
	 */
	protected Result getResult(ExecuteObject obEjecute) throws CenBusinessRuleException {
	
		ICenBdiReagrupParamDeleteResult result = (ICenBdiReagrupParamDeleteResult) obEjecute.getBusinessObject();

		return result;
	}
}
