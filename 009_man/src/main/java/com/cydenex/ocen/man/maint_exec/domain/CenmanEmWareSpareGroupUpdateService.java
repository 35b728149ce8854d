package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanGrupoRpto;
import com.cydenex.ocen.man.common.persistence.CenmanRptoKit;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWarehouseSparePartGroupResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSparePartGroupRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSparePartGroupResult;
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Updates a CENMAN_GRUPO_RPTO row and makes its CENMAN_RPTO_KIT rows match the parts in the
 * request. The update runs in one transaction that the finally block rolls back unless it was
 * committed.
 */
public class CenmanEmWareSpareGroupUpdateService extends CenManTraceService
{
	//JDBC connection profile
	private static final String DB_PROFILE =  "dbcenman";

	/**
	 * Main business. Update the table CENMAN_GRUPO_RPTO 
	 * and its records in CENMAN_RPTO_KIT.
	 * @param poRequest Request object with the values to use in the update
	 * @return Result object with the values returned
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws  MissingMandatoryFieldException
	 * @throws GcgcCorruptedRegisterException
	 * @throws DeviceException 
	 */

	public Result executeMaintenanceBusiness(Request poRequest) 
		throws BusinessRuleException, SQLException,InvalidRequest, InvalidResult, 
		GcgcCorruptedRegisterException,isf.servlets.MissingMandatoryFieldException,
		isf.servlets.InvalidValueFormatException, isf.util.GcqsQuerySystemException,
		DeviceException
  	{
		//Variables declarations
		Connection conn = null;
		ICenManEmWarehouseSparePartGroupResult.GrupoRpto rCenManEmWareGrupoRpto = null;
		ICenManEmWarehouseSparePartGroupRequest updateRequest = null;
		ICenManEmWarehouseSparePartGroupResult result = new CenManEmWarehouseSparePartGroupResultDOMImpl();
      
		// Cast the request to ICenManEmWarehouseSparePartGroupRequest object
		updateRequest =(ICenManEmWarehouseSparePartGroupRequest)poRequest;
		
		// Check the mandatory fields in the header
		updateRequest.validateMandatoryFields();		
		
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
		Long loOptimistLock = null;
		Long loOptimistLockKit = null;
		Long loIdKit = null;
		Double doCantidad = null;
		String strCodGrupo = null;
		String strDesGrupo = null;
		int nIndex = 0;
		// This holds the kit ids to keep. Key and value are always the same Long, which matters
		// because eliminatePartsNotSended tests it with Hashtable.contains, and that method looks
		// at values.
		Hashtable listOfPartsSended = new Hashtable();
		Vector vec_RptoKit = null;	
		Vector vec_IndexRecord = null;		

		//Request data subobjects
		ICenManEmWarehouseSparePartGroupRequest.Header header = null;
		ICenManEmWarehouseSparePartGroupRequest.RptoGlobal 
			cenmanEmRptoGlobal = null;
		ICenManEmWarehouseSparePartGroupRequest.RptoGlobal.Repuesto
			cenmanEmRpto = null;
		
		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());     
					
		try
		{       
			// Set autocommit false               
			conn.setAutoCommit(false);
				
			//Get the request data
			header = updateRequest.getHeader();
			cenmanEmRptoGlobal = updateRequest.getRptoGlobal();
      	
			//Instantiate each subentity's persistence's class
			pCenmanGrupoRpto = new CenmanGrupoRpto();
			pCenmanRptoKit = new CenmanRptoKit();
		
			loIdGrupoRpto =(Long) header.getIdGrupoRpto();
			strCodGrupo = header.getCodGrupoRpto();
			strDesGrupo = header.getDesGrupoRpto();
			loIdNodo = (Long) header.getIdNodo();
			loOptimistLock = (Long) header.getOptimistLock();	
			
			//Search for table for IdGrupoRpto
			if(null !=loIdGrupoRpto)
				pCenmanGrupoRpto = CenmanGrupoRpto.read(conn,loIdGrupoRpto);
			else
				pCenmanGrupoRpto = null;						
			
			//Throw exception if record not found
			if (null == pCenmanGrupoRpto) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100);
			
			//Save the new values
			pCenmanGrupoRpto.setCodGrupo(strCodGrupo);
			pCenmanGrupoRpto.setDesGrupoRpto(strDesGrupo);
			pCenmanGrupoRpto.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanGrupoRpto.setUpdateUser(""+poRequest.getUser().getId());
			pCenmanGrupoRpto.setUpdateProgram(getClass().getName());			
			// The lock value from the request replaces the one just read from the row.
			pCenmanGrupoRpto.setOptimistLock(loOptimistLock);
				
			//Set the IdNodo if was assigned
			if(loIdNodo!=null){
				// The node is checked and changed only when one is sent. A null node keeps the
				// stored one.
				CenManVerifications.VerifyViews( loIdNodo.toString(),
					"CENMAN_EM_BDI_Verify_IdSecuencialElementos",
					poRequest.getUser().getName(),				
					poRequest.getLanguage().getLanguageCode(),					
					poRequest.getCountry().getCountryCode(),
					poRequest.getUser().getId(),
					poRequest.getProfile().getId(),
					resourceBundle, 
					conn);								
				pCenmanGrupoRpto.setIdNodo(loIdNodo);				
			}//end of if idNodo!=null
					
			// The kit rows are handled in three passes: match the items to existing rows, delete
			// the rows not matched, then insert the items that had no match.
			int nElementSize = cenmanEmRptoGlobal.getRepuestoCount();
			
			vec_IndexRecord = new Vector();
			for (int nCount=0; nCount<nElementSize; nCount++)
			{
				//Set each item's individual values
				cenmanEmRpto =  (ICenManEmWarehouseSparePartGroupRequest.
					RptoGlobal.Repuesto)cenmanEmRptoGlobal.getRepuesto(nCount);
					
				loIdKit = cenmanEmRpto.getIdKit();
				loIdRpto = cenmanEmRpto.getIdRpto();
				loOptimistLockKit = cenmanEmRpto.getOptimistLock();
				doCantidad = cenmanEmRpto.getCantidad();		
				
				// A row matches only on the same group, part and quantity. A changed quantity
				// therefore deletes the old row and inserts a new one. The quantity goes in as
				// Double text, so 2 becomes "CANTIDAD = 2.0".
				vec_RptoKit = CenmanRptoKit.search(conn,
									  "ID_GRUPO_RPTO = "+
									  loIdGrupoRpto.longValue()+
									  " AND ID_RPTO = "+
									  loIdRpto.longValue()+
									  " AND CANTIDAD = "+doCantidad.doubleValue(),"");		
				
				if (null !=vec_RptoKit && vec_RptoKit.size() > 0)
				{				
					// Only the first matching row is kept, so other rows with the same part and
					// quantity are deleted. Two request items with the same part and quantity
					// match the same row and leave just one row.
					pCenmanRptoKit = (CenmanRptoKit)vec_RptoKit.elementAt(0);
					listOfPartsSended.put(new Long(pCenmanRptoKit.getIdKit()),
						new Long(pCenmanRptoKit.getIdKit()));
				}else
					vec_IndexRecord.add(new Integer(nCount));
				} //end of for (int nCount			

			// This runs after matching, so every matched kit id is already in the list. Rows
			// inserted afterwards are not seen here.
			eliminatePartsNotSended(conn,listOfPartsSended,loIdGrupoRpto,resourceBundle);

			for (int i=0;i<vec_IndexRecord.size();i++){
				nIndex = ((Integer)vec_IndexRecord.elementAt(i)).intValue();
				cenmanEmRpto =  (ICenManEmWarehouseSparePartGroupRequest.
					RptoGlobal.Repuesto)cenmanEmRptoGlobal.getRepuesto(nIndex);
					
				loIdKit = cenmanEmRpto.getIdKit();
				loIdRpto = cenmanEmRpto.getIdRpto();
				loOptimistLockKit = cenmanEmRpto.getOptimistLock();
				doCantidad = cenmanEmRpto.getCantidad();

				insertSparePart(loIdKit,loIdGrupoRpto,loIdRpto,doCantidad,listOfPartsSended,conn,poRequest);
			}
			
			//Update the group record
			pCenmanGrupoRpto.update(conn);
			
			//Set the values to answer the request
 		 	rCenManEmWareGrupoRpto	= new ICenManEmWarehouseSparePartGroupResult.GrupoRpto();
			rCenManEmWareGrupoRpto.setIdGrupoRpto(new Long(pCenmanGrupoRpto.getIdGrupoRpto()));
			rCenManEmWareGrupoRpto.setOptimistLock(new Long(pCenmanGrupoRpto.getOptimistLock()));
			
			result.setGrupoRpto(rCenManEmWareGrupoRpto);
			//Commit the transaction              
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
	
	/**
	 * Remove the records in CENMAN_RPTO_KIT of the group that were not sent in the request.
	 * @param conn
	 * @param listOfPartsSended
	 * @param loIdGroup
	 * @param resourceBundle
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * */
	private void eliminatePartsNotSended(
		Connection conn,
		Hashtable listOfPartsSended, 
		Long loIdGroup, 
		ResourceBundle resourceBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
			
			CenmanRptoKit pCenmanRptoKit = null;
			Vector listOfParts = null;
			long lon_numberOfParts = 0;
			long lon_IdKit = 0;
			
			// This reads every kit row of the group. A request with no parts therefore leaves none
			// of them.
			listOfParts = CenmanRptoKit.search(conn, "id_grupo_rpto =" + loIdGroup.longValue(), null);
			
			lon_numberOfParts = listOfParts.size();
			
			for (int int_i=0;int_i<lon_numberOfParts;int_i++){
				pCenmanRptoKit = (CenmanRptoKit)listOfParts.elementAt(int_i);
				lon_IdKit = pCenmanRptoKit.getIdKit();
				// contains compares against values. It works as a key test only because each value
				// equals its key.
				if (!listOfPartsSended.contains(new Long(lon_IdKit)))
					pCenmanRptoKit.delete(conn);
			}
	}
	
	/**
	 * Make the insert of the table CENMAN_RPTO_KIT.
	 * @param loIdKit
	 * @param loIdGrupoRpto
	 * @param loIdRpto
	 * @param doCantidad
	 * @param listOfPartsSended
	 * @param conn*/
	private void insertSparePart(Long loIdKit, 
		Long loIdGrupoRpto, 
		Long loIdRpto, 
		Double doCantidad, 
		Hashtable listOfPartsSended, 
		Connection conn,
		Request poRequest
		) 
		throws BusinessRuleException, 
		SQLException, 
		GcgcCorruptedRegisterException,
		InvalidRequest {
			CenmanRptoKit pCenmanRptoKit = null;
			
			pCenmanRptoKit = new CenmanRptoKit();
			// Each unmatched item gets a new row with a fresh key from newId, whatever kit id the
			// request carried.
			pCenmanRptoKit.newId(conn);
			listOfPartsSended.put(new Long(pCenmanRptoKit.getIdKit()),
				new Long(pCenmanRptoKit.getIdKit()));
			
			if (null == loIdGrupoRpto) pCenmanRptoKit.setNullIdGrupoRpto(); 
				else pCenmanRptoKit.setIdGrupoRpto(loIdGrupoRpto);
			
			if (null == loIdRpto) pCenmanRptoKit.setNullIdRpto(); 
			else pCenmanRptoKit.setIdRpto(loIdRpto);
			
			if (null == doCantidad) pCenmanRptoKit.setNullCantidad(); 
			else pCenmanRptoKit.setCantidad(doCantidad);
			
			pCenmanRptoKit.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanRptoKit.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanRptoKit.setUpdateUser(""+poRequest.getUser().getId());
			pCenmanRptoKit.setUpdateProgram(getClass().getName());
				
			//The record is stored because it did not exist
			pCenmanRptoKit.insert(conn);
	}
}
