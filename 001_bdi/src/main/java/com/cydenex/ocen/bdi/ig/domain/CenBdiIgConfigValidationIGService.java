/*
 * Applies a list of add, modify and delete actions to the records that relate one IG to another.
 * executeBusiness builds a header from the request and connection, then hands the request's IgList
 * to configValidationIG. That method walks the entries in order and chooses insert, update or
 * delete from each entry's action code. The finally block always stores the ResultDOMImpl as the
 * business object and commits, so the commit also runs when an exception has been turned into a
 * business rule exception.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtIgRelOtherIg;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigValidationIGRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigValidationIGRequest.IgList;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**Clase CenBdiIgConfigValidationIGService para configurar las relaciones
 * de las IGs con otras IGs (alta, modificación y baja).
 * 
 */
public class CenBdiIgConfigValidationIGService  extends CenBdiStandardService{

 
	/** Constructor por omisión
	 *  
	 */
	
	public CenBdiIgConfigValidationIGService(){

		super();
	}
	
	/** Obtiene el resultado generado por el servicio según el 
	 * objeto primado.
	 * 
	 */
	  @Override
	  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		     
		    // Returns whatever executeBusiness stored in its finally block, cast without a type
		    // check.
		    return (Result)object.getBusinessObject();
	  }	
	  
	  /** Ejecuta la configuración de las relaciones entre IGs
	   *
	   */
	  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
		  CenRqHeaderData  header = null;
		  ResourceBundle  errorBundle = object.getBundle();
		  Result  rs = null;
		  try{
			  rs       = new ResultDOMImpl();
			  // configValidationIG takes both the connection and the connected user's id from this
			  // header, so it must be built before the loop runs.
			  header   = new CenRqHeaderData(object.getRequest(), object.getConnection());
			  header.setErrBundle(errorBundle);
			  ICenBdiIgConfigValidationIGRequest request = (ICenBdiIgConfigValidationIGRequest) object.getRequest();
			  IgList  igList = request.getIgList();
			  configValidationIG(header, igList);
			  
		  }catch(InvalidRequest e){
			  throw CenBdiIgTreatExceptions.getBusinessRuleException(e, errorBundle);
	
		  }catch(SQLException e){
		      throw CenBdiIgTreatExceptions.getBusinessRuleException(e, errorBundle);	
		
		  } catch(GcgcCorruptedRegisterException e){
			  throw CenBdiIgTreatExceptions.getBusinessRuleException(e, errorBundle);	
		
		  }catch(Exception e){
			    throw CenBdiIgTreatExceptions.getBusinessRuleException(e, errorBundle);	 
		  }finally{
			    // se setea el objeto de negocio con el resultado, para ser enviado
			    // a la capa de presentación
			    object.setBusinessObject(rs);
			    // se confirma la transacción con la Base de Datos
			    object.commit();
		  }
	  }
	  
	/** Funcion que recibe arreglo de las IGs para actualizar
	 * @param header 
	 * @param igList
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * 
	 */
	private static void configValidationIG(CenRqHeaderData header, IgList igList) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException{
		CenbdtIgRelOtherIg    relIg    = null;
		ICenBdiIgConfigValidationIGRequest.IgList.Ig ig = null;	
		for (int i = 0; i < igList.getIgCount(); i++){
			ig  = igList.getIg(i);
			// Action codes: "A" inserts a new relation, "M" updates the relation read by
			// getIdRelIg, and "B" deletes it. An entry with any other code is skipped without
			// error.
			if (ig.getAccion().equals("A")){
				relIg = new CenbdtIgRelOtherIg();
				relIg.newId(header.getConn());
				relIg.setIdInfoManagement(ig.getIdIg());
				relIg.setIdInfoManagRel(ig.getIdIgRel());
				// Each indicator is stored as false only when it equals 0. Any other value, for
				// example 2 or -1, is stored as true.
				if (ig.getIndVal().longValue()==0)
					relIg.setIsIgVal(false);
				else
					relIg.setIsIgVal(true);
				if (ig.getIndRec().longValue()==0)
					relIg.setIsIgRec(false);
				else
					relIg.setIsIgRec(true);
				if (ig.getIndDel().longValue()==0)
					relIg.setIsIgDel(false);
				else
					relIg.setIsIgDel(true);
				
				// The update program is this service's class name, obtained by creating a
				// throwaway instance.
				relIg.setUpdateProgram(new CenBdiIgConfigValidationIGService().getClass().getName());
				relIg.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				relIg.setCreateDateExtended(new Date(new java.util.Date().getTime()));
				// Usuario conectado
				relIg.setUpdateUser((new Long(header.getUser().getId())).toString());
				// New rows start at lock version 1. The "M" branch never sets the lock, so its
				// update keeps whatever value read returned.
				relIg.setOptimistLock(1L);
				relIg.insert(header.getConn());
			}else{
				if (ig.getAccion().equals("M")){ 
					// The existing record is loaded by relation id, and both IG ids and all three
					// flags are overwritten. The create date is left as it was.
					relIg = (CenbdtIgRelOtherIg)CenbdtIgRelOtherIg.read(header.getConn(), ig.getIdRelIg());
					relIg.setIdInfoManagement(ig.getIdIg());
					relIg.setIdInfoManagRel(ig.getIdIgRel());
					if (ig.getIndVal().longValue()==0)
						relIg.setIsIgVal(false);
					else
						relIg.setIsIgVal(true);
					if (ig.getIndRec().longValue()==0)
						relIg.setIsIgRec(false);
					else
						relIg.setIsIgRec(true);
					if (ig.getIndDel().longValue()==0)
						relIg.setIsIgDel(false);
					else
						relIg.setIsIgDel(true);
					relIg.setUpdateProgram(new CenBdiIgConfigValidationIGService().getClass().getName());
					relIg.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
					// Usuario conectado
					relIg.setUpdateUser((new Long(header.getUser().getId())).toString());
					relIg.update(header.getConn());
				}else{
					if (ig.getAccion().equals("B")){
						// The record is read before it is deleted. No optimistic lock value from
						// the request is applied.
						relIg = (CenbdtIgRelOtherIg)CenbdtIgRelOtherIg.read(header.getConn(), ig.getIdRelIg());
						relIg.delete(header.getConn());
					}
				}
			}
		}	
	}
}
