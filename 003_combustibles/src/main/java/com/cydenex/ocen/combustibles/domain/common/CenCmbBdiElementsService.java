/*
 * Builds the reference-data response for one company: centrals, groups, stores and storage
 * elements. execute validates the request, can reload the cached CenCmbBdiElements for the
 * company, then takes its instance. It copies each of the four vectors into the matching result
 * list, keeping the vector's order. Zero codes in stores and storage elements are sent as empty
 * strings, and the four lists are attached to the result only at the end.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.servlets.common.BdiElementsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.BdiElementsResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IBdiElementsRequest;
import com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.util.Vector;

/**
 * Servicio que recupera los datos totales del sistema.
 * 
 * @see com.cydenex.ocen.combustibles.servlets.common.IBdiElementsRequest
 */
public class CenCmbBdiElementsService implements Service
{
	 /**
	  * Implementaci?n de la funci?n execute de Service.
	  * 
	  * @return Resultados obtenidos a la salida del servicio.
	  * @throws InvalidValueFormatException  ,MissingMandatoryFieldException,BusinessRuleException,<br> 
	  * @throws InvalidResult ,InvalidRequest ,Exception 	;Excepciones Generadas en la ejecuci?n del Servicio.
	  * 
	  */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest, InvalidValueFormatException, MissingMandatoryFieldException, Exception
	{
		Log log = Log.getInstance();
		log.trace("INIT getBdiElements");

		IBdiElementsResult rs = new BdiElementsResultDOMImpl();
		IBdiElementsRequest rq = (BdiElementsRequestDOMImpl)request;

		// Validation exceptions are not caught here; they propagate to the caller as the throws
		// clause declares.
		rq.validateMandatoryFields();
        
		/**
		 * Recargamos si es necesario. 
		 */
		Long lgReload=null;
		lgReload=rq.getRecargar();
		// A missing recargar value means no reload, and any value other than 1 is ignored too, so
		// only 1 forces CenCmbBdiElements to reload the company before its instance is read.
		if(lgReload!=null)
		{
			if(lgReload.longValue() == 1){CenCmbBdiElements.reload(rq.getCodEmpresa());}
		}

		/** 
		 * Obtenemos la instancia de CenCmbBdiElements
		 */ 
		CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(rq.getCodEmpresa());

		
		Vector Vec_Elements = null;

		/** 
		 *  SE RECUPERAN CENTRALES DE CENCMBELEMENTS Y SE AADEN A LA LISTA DE CENTRALES DE RESULT. 
		 */	

		CenCmbCentrals   cmb_Central = null;
		com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult.CentralList obj_CentralList = new IBdiElementsResult.CentralList();
		com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult.CentralList.Central obj_ICentral = null;

		// Every loop reuses Vec_Elements and casts each item to the type expected for that vector;
		// an item of another type raises a ClassCastException.
		Vec_Elements = bdi.getCentrals();
		for (int i=0;i<Vec_Elements.size();i++) 
		{
			cmb_Central	= (CenCmbCentrals)Vec_Elements.get(i);
			obj_ICentral = new IBdiElementsResult.CentralList.Central();		
			// Centrals copy code, description, functional code and Participacion unchanged, with
			// no zero-to-empty mapping.
			obj_ICentral.setCodCentral(cmb_Central.getNCodCentral());
			obj_ICentral.setDescripcion(cmb_Central.getSDescripcion());
			obj_ICentral.setCodFuncional(cmb_Central.getSCodFuncional());
			obj_ICentral.setParticipacion(cmb_Central.getDParticipacion());
			obj_CentralList.addCentral(obj_ICentral);
		}
		
		
		/** 
		 *  SE RECUPERAN GRUPOS DE CENCMBELEMENTS Y SE AADEN A LA LISTA DE GRUPOS DE RESULT. 
		 */	
		CenCmbGroups       cmb_Group = null;
		com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult.GroupList obj_GroupList = new IBdiElementsResult.GroupList();
		com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult.GroupList.Group obj_IGroup = null;

		Vec_Elements = bdi.getGroups();
		for (int i=0;i<Vec_Elements.size();i++) 
		{
			cmb_Group	= (CenCmbGroups)Vec_Elements.get(i);
			obj_IGroup = new IBdiElementsResult.GroupList.Group();		
			obj_IGroup.setCodGrupo(cmb_Group.getNCodGrupo());
			obj_IGroup.setDescripcion(cmb_Group.getSDescripcion());
			obj_IGroup.setCodFuncional(cmb_Group.getSCodFuncional());			
			obj_IGroup.setCodCentral(cmb_Group.getNCodCentral());
			obj_IGroup.setPeriodoConsumo(cmb_Group.getSPeriodoConsumo());
			obj_GroupList.addGroup(obj_IGroup);
		}

		/** 
		 *  SE RECUPERAN ALMACENES DE CENCMBELEMENTS Y SE AADEN A LA LISTA DE ALMACENES DE RESULT. 
		 */	
		CenCmbStores       cmb_Store = null;
		com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult.StoreList obj_StoreList = new IBdiElementsResult.StoreList();
		com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult.StoreList.Store obj_IStore = null;

		Vec_Elements = bdi.getStores();
		for (int i=0;i<Vec_Elements.size();i++) 
		{
			cmb_Store	= (CenCmbStores)Vec_Elements.get(i);
			obj_IStore = new IBdiElementsResult.StoreList.Store();		
			obj_IStore.setCodAlmacen(cmb_Store.getNCodAlmacen());
			obj_IStore.setDescripcion(cmb_Store.getSDescripcion());
			obj_IStore.setCodFuncional(cmb_Store.getSCodFuncional());			
			obj_IStore.setTipoAlmacen(cmb_Store.getSTipoAlmacen());
			// A central code of 0 is sent as an empty string. Any other code is sent as its text,
			// so 12 becomes "12".
			if (cmb_Store.getNCodCentral() == 0)
			{
				obj_IStore.setCodCentral("");				
			}
			else
			{
				obj_IStore.setCodCentral(Long.toString(cmb_Store.getNCodCentral()));		
			}	
			obj_StoreList.addStore(obj_IStore);
		}

		/** 
		 *  SE RECUPERAN ELEMENTOS DE ALMACENAMIENTO DE CENCMBELEMENTS Y SE AADEN A LA LISTA DE ELEMENTOS DE RESULT. 
		 */	
		CenCmbStorageElements       cmb_Element = null;
		com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult.StorageElementList obj_ElementList = new IBdiElementsResult.StorageElementList();
		com.cydenex.ocen.combustibles.servlets.common.IBdiElementsResult.StorageElementList.StorageElement obj_IElement = null;

		Vec_Elements = bdi.getStorageElements();
		for (int i=0;i<Vec_Elements.size();i++) 
		{
			cmb_Element	= (CenCmbStorageElements)Vec_Elements.get(i);
			obj_IElement = new IBdiElementsResult.StorageElementList.StorageElement();		
			obj_IElement.setCodElemAlmac(cmb_Element.getNCodElemAlmac());
			obj_IElement.setDescripcion(cmb_Element.getSDescripcion());
			obj_IElement.setCodFuncional(cmb_Element.getSCodFuncional());			
			obj_IElement.setCodAlmacen(cmb_Element.getNCodAlmacen());	
			obj_IElement.setTipoElemento(cmb_Element.getSTipoElemento());

			// TipoCombustible, SubtipoCombustible and Combustible follow the same rule: 0 becomes
			// "" and any other value becomes its decimal text. So an element with 3, 0 and 7 is
			// sent as "3", "" and "7".
			if (cmb_Element.getNTipoCombustible() == 0)
			{
				obj_IElement.setTipoCombustible("");				
			}
			else
			{
				obj_IElement.setTipoCombustible(Long.toString(cmb_Element.getNTipoCombustible()));		
			}

			if (cmb_Element.getNSubtipoCombustible() == 0)
			{
				obj_IElement.setSubtipoCombustible("");				
			}
			else
			{
				obj_IElement.setSubtipoCombustible(Long.toString(cmb_Element.getNSubtipoCombustible()));		
			}

			if (cmb_Element.getNCombustible() == 0)
			{
				obj_IElement.setCombustible("");				
			}
			else
			{
				obj_IElement.setCombustible(Long.toString(cmb_Element.getNCombustible()));		
			}
			
								
			// The aggregation level is copied as is, without the zero check.
			obj_IElement.setNivelAgregacion(cmb_Element.getNNivelAgr());
			obj_ElementList.addStorageElement(obj_IElement);
		}
		
		
	
		   
			
		// The lists are attached only after all four are built, so an exception in any loop leaves
		// no partial result.
		rs.setCentralList(obj_CentralList);
		rs.setGroupList(obj_GroupList);
		rs.setStoreList(obj_StoreList);
		rs.setStorageElementList(obj_ElementList);

		log.trace("END getBdiElements");
		return rs;
	}
}
