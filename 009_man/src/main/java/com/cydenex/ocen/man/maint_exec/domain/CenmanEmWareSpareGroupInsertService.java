package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanGrupoRpto;
import com.cydenex.ocen.man.common.persistence.CenmanRptoKit;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWarehouseSparePartGroupInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSparePartGroupInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSparePartGroupInsertResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Creates one CENMAN_GRUPO_RPTO row and one CENMAN_RPTO_KIT row for each requested part, all in
 * one transaction. Every exit passes through the rollback in finally, so a throw at any step
 * leaves nothing stored. After commit, that rollback has nothing left to undo.
 */
public class CenmanEmWareSpareGroupInsertService extends CenManTraceService
{
	//JDBC connection profile
	private static final String DB_PROFILE =  "dbcenman";
	
	/**
	 * Main business. Insert and fill 
	 * in the tables CENMAN_GRUPO_RPTO and 
	 * CENMAN_RPTO_KIT.
	 * @param poRequest Request object with the values to use in the insert
	 * @return Result object with the values returned
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws  MissingMandatoryFieldException
	 * @throws GcgcCorruptedRegisterException
	 */
	public Result executeMaintenanceBusiness(Request poRequest) throws  
		BusinessRuleException, SQLException,
		InvalidRequest, InvalidResult,GcgcCorruptedRegisterException, 
		isf.servlets.MissingMandatoryFieldException,isf.servlets.InvalidValueFormatException, 
		isf.util.GcqsQuerySystemException, DeviceException
	{
		//Variables declarations		
		Connection conn = null;
		ICenManEmWarehouseSparePartGroupInsertResult.GrupoRpto rCenManEmWareGrupoRpto = null; 
		ICenManEmWarehouseSparePartGroupInsertRequest insertRequest = null;
		ICenManEmWarehouseSparePartGroupInsertResult result = new CenManEmWarehouseSparePartGroupInsertResultDOMImpl();
      
		// Cast the request to ICenManEmWarehouseSparePartGroupInsertRequest object
		insertRequest =(ICenManEmWarehouseSparePartGroupInsertRequest)poRequest;
		
		// Check the mandatory fields in the header
		insertRequest.validateMandatoryFields();		
		
		//Get the resource bundle from the request
		ResourceBundle resourceBundle = null;                                        
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			new Locale(poRequest.getLanguage().getLanguageCode(), poRequest.getCountry().getCountryCode()));
		
		// Variables declarations
		CenmanGrupoRpto  pCenmanGrupoRpto = null;		
		CenmanRptoKit  pCenmanRptoKit = null;
		Long loIdNodo = null;
		Long loIdRpto = null;
		Long loIdGrupoRpto = null;
		Double doCantidad = null;
		String strCodGrupo = null;
		String strDesGrupo = null;
		String strSearch = null;
		
		Vector vec_RptoKit = null;		
		Vector vec_RptoGroup = null;
		
		//Request data subobjects
		ICenManEmWarehouseSparePartGroupInsertRequest.Header header = null;
		ICenManEmWarehouseSparePartGroupInsertRequest.RptoGlobal 
			cenmanEmRptoGlobal = null;
		ICenManEmWarehouseSparePartGroupInsertRequest.RptoGlobal.Repuesto
			cenmanEmRpto = null;

		// The connection is taken before the try, so finally only ever sees a real connection. If
		// getConnection throws, there is nothing to roll back or free.
		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());			
		try
		{            
			// Set autocommit false               
			conn.setAutoCommit(false);
              
			//Get the request data
			header = insertRequest.getHeader();
			cenmanEmRptoGlobal = insertRequest.getRptoGlobal();
         
			//Instantiate each subentity's persistence's class
			pCenmanGrupoRpto = new CenmanGrupoRpto();
			pCenmanRptoKit = new CenmanRptoKit();

			strCodGrupo = header.getCodGrupoRpto();
			strDesGrupo = header.getDesGrupoRpto();
			loIdNodo = header.getIdNodo();
			
			//Verify the IdNodo if it has a value
			if(loIdNodo!=null){
				// The node id is checked through the named verification view before it is used in
				// the duplicate search below.
				CenManVerifications.VerifyViews( loIdNodo.toString(),
					"CENMAN_EM_BDI_Verify_IdSecuencialElementos",
					poRequest.getUser().getName(),				
					poRequest.getLanguage().getLanguageCode(),					
					poRequest.getCountry().getCountryCode(),
					poRequest.getUser().getId(),
					poRequest.getProfile().getId(),
					resourceBundle,
					conn);								

				// Get the variables SQL to inquire			      
				if(null != strCodGrupo)
				{	
					// Quotes are doubled to keep the code inside the SQL literal
					strSearch = "COD_GRUPO = '"+
								strCodGrupo.replace("'", "''")+
								"' AND ID_NODO IN\t";
					
					// START WITH picks the given node, and CONNECT BY PRIOR
					// COD_FUNCIONAL_PADRE=COD_FUNCIONAL then moves to the element whose
					// COD_FUNCIONAL is that node's parent code. The set is therefore the node and
					// its ancestors. A code already used on any of them counts as a duplicate.
					strSearch += "(SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS ";                          
					
					strSearch += "FROM CENBDE_V_ELEMENTOS START WITH ";          					
					
					// The node id is appended as a number and needs no quoting. For example, node
					// 42 gives "ID_SECUENCIAL_ELEMENTOS = 42".
					strSearch += "ID_SECUENCIAL_ELEMENTOS = "+
						loIdNodo.longValue()+
						" CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL)";
				
					vec_RptoGroup = CenmanGrupoRpto.search(conn,strSearch,"");
				}
				else
					vec_RptoGroup = null;
			}else
				vec_RptoGroup = null;			

			// Verify that the spare group hasn't existed before 
			if (null !=vec_RptoGroup && vec_RptoGroup.size() > 0) 
			{									
				// This is reached only when both a node and a code were given. With either one
				// null, no duplicate search runs and the group is inserted.
				throw new BusinessRuleException(resourceBundle.getString("ErrorCodSpareGroup"),-100);
				
			} // end if					
			
			// Set the header values in the persistent entity of Spare Group	
			pCenmanGrupoRpto = new CenmanGrupoRpto();
			// newId assigns the key through the connection before insert. The kit rows below take
			// it as their ID_GRUPO_RPTO.
			pCenmanGrupoRpto.newId(conn);
			pCenmanGrupoRpto.setCodGrupo(strCodGrupo);
			pCenmanGrupoRpto.setDesGrupoRpto(strDesGrupo);
			pCenmanGrupoRpto.setIdNodo(loIdNodo);
			// Create and update dates come from separate clock reads, so they can differ by the
			// time between them.
			pCenmanGrupoRpto.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanGrupoRpto.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanGrupoRpto.setUpdateUser(""+poRequest.getUser().getId());
			pCenmanGrupoRpto.setUpdateProgram(getClass().getName());
				
			//The record is stored because it did not exist
			pCenmanGrupoRpto.insert(conn);
			
			// With zero parts the group is stored with no kit rows.
			int nElementSize = cenmanEmRptoGlobal.getRepuestoCount();
			loIdGrupoRpto = new Long(pCenmanGrupoRpto.getIdGrupoRpto());
			
			for (int nCount=0; nCount<nElementSize; nCount++)
			{
				//Set each item's individual values
				cenmanEmRpto =  (ICenManEmWarehouseSparePartGroupInsertRequest.
					RptoGlobal.Repuesto)cenmanEmRptoGlobal.getRepuesto(nCount);
					
				loIdRpto = cenmanEmRpto.getIdRpto();
				doCantidad = cenmanEmRpto.getCantidad();		
				
				// The group was created in this transaction, so a match can only come from an
				// earlier item of this same request with the same ID_RPTO. That throws and rolls
				// back the group as well.
				vec_RptoKit = CenmanRptoKit.search(conn,
									  "ID_GRUPO_RPTO = "+
									  pCenmanGrupoRpto.getIdGrupoRpto()+
									  " AND ID_RPTO = "+
									  loIdRpto.longValue(),"");
		
				// Verify that the kit doesn't existed before 
				if (null !=vec_RptoKit && vec_RptoKit.size()>0) 
				{
					throw new BusinessRuleException(resourceBundle.getString("ErrorAsigSpareGroup"),-100);
				} 

				pCenmanRptoKit = new CenmanRptoKit();
				pCenmanRptoKit.newId(conn);
				// loIdGrupoRpto was built from the new key, so it is never null here.
				if (null == loIdGrupoRpto) pCenmanRptoKit.setNullIdGrupoRpto(); else pCenmanRptoKit.setIdGrupoRpto(loIdGrupoRpto);
				if (null == loIdRpto) pCenmanRptoKit.setNullIdRpto(); else pCenmanRptoKit.setIdRpto(loIdRpto);
				if (null == doCantidad) pCenmanRptoKit.setNullCantidad(); else pCenmanRptoKit.setCantidad(doCantidad);
				pCenmanRptoKit.setCreateDate(new Date(new java.util.Date().getTime()));
				pCenmanRptoKit.setUpdateDate(new Date(new java.util.Date().getTime()));
				pCenmanRptoKit.setUpdateUser(""+poRequest.getUser().getId());
				pCenmanRptoKit.setUpdateProgram(getClass().getName());
				
				//The record is stored because it did not exist
				pCenmanRptoKit.insert(conn);
			}
			
			//Set the values to answer the request
 		 	rCenManEmWareGrupoRpto	= new ICenManEmWarehouseSparePartGroupInsertResult.GrupoRpto();
			rCenManEmWareGrupoRpto.setIdGrupoRpto(new Long(pCenmanGrupoRpto.getIdGrupoRpto()));
			// The lock value stored by the insert is returned together with the new id.
			rCenManEmWareGrupoRpto.setOptimistLock(new Long(pCenmanGrupoRpto.getOptimistLock()));
			
			result.setGrupoRpto(rCenManEmWareGrupoRpto);
			
			//	Commit the transaction              
			conn.commit();

			return result;                
		}
		catch(SQLException sqle)
		{       
			//Log error
			Log.getInstance().error(sqle.toString());

			//Rollback the transaction  
			conn.rollback();

			//Pass to the caller
			throw sqle;
		}
		finally
		{      
			  //Rollback the transaction          
			  conn.rollback();

			  //Free connection
			  Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
		}           
  }
}
