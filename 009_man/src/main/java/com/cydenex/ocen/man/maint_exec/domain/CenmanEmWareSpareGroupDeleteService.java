/*
 * Deletes a spare-part group within one transaction. The group must exist and must have no
 * inventory rows that refer to it through ID_TIPO_GRUPO_RPTO. Kit rows carrying the group id are
 * deleted before the group itself, the group is deleted with the optimistic lock sent by the
 * client, and the deleted group's id is returned.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanGrupoRpto;
import com.cydenex.ocen.man.common.persistence.CenmanRptoKit;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvGrupoRpto;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWarehouseSparePartGroupDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSparePartGroupDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWarehouseSparePartGroupDeleteResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The domain service class for ICenManEmWarehouseSparePartGroupDeleteRequest
 *
 */

public class CenmanEmWareSpareGroupDeleteService extends CenManTraceService {

    /**
     * The same profile has to be used for getConnection and freeConnection.
     */
    private static final String DB_PROFILE = "dbcenman";

    @Override
    public Result executeMaintenanceBusiness(
        Request request)
        throws
            BusinessRuleException,
            SQLException,
            InvalidRequest,
            InvalidResult,
            isf.persistence.GcgcCorruptedRegisterException,
            MissingMandatoryFieldException,
            InvalidValueFormatException,
            DeviceException {

        Connection conn = null;

		ICenManEmWarehouseSparePartGroupDeleteResult.GrupoRpto rCenManEmWareGrupoRpto = null;
		
		ICenManEmWarehouseSparePartGroupDeleteRequest deleteRequest = null;
		ICenManEmWarehouseSparePartGroupDeleteResult   result = new CenManEmWarehouseSparePartGroupDeleteResultDOMImpl();

		deleteRequest = (ICenManEmWarehouseSparePartGroupDeleteRequest)    request;
		
		// Runs before a connection is borrowed, so an incomplete request fails without using the
		// pool.
		deleteRequest.validateMandatoryFields(); 
   
        /* OBTENIENDO EL RESOURCE BUNDLE */
        ResourceBundle resourceBundle = null;
        resourceBundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale(
                request.getLanguage().getLanguageCode(),
                request.getCountry().getCountryCode()));
        
        CenmanGrupoRpto pCenmanGrupoRpto = null;
		CenmanRptoKit pCenmanRptoKit=null; 
		CenmanInvGrupoRpto pCenmanInvGrupoRpto = null;
		Vector vecGrupoRpto = new Vector ();
		Vector vecInvGrupoRpto = new Vector();
		Long    loIdGrupoRpto = null;
		Long  loOptimistLock = null;
			
		ICenManEmWarehouseSparePartGroupDeleteRequest.Header header = null;	
		    
        conn = isf.db.Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        
        try{
            
        	// Auto-commit is off so the kit deletions and the group deletion succeed or fail as
        	// one unit.
        	conn.setAutoCommit(false);
        	header = deleteRequest.getHeader();
					
			loIdGrupoRpto    =  header.getIdGrupoRpto();
			loOptimistLock = header.getOptimistLock();
			
			// An unknown group id ends the request with CantFindEntity before anything is deleted.
			pCenmanGrupoRpto = CenmanGrupoRpto.read(conn,loIdGrupoRpto);
			
			if(null == pCenmanGrupoRpto){
				throw new BusinessRuleException(
					resourceBundle.getString("CantFindEntity"),
					-100L); 
			}
			
			
			// Inventory data blocks the delete: one or more matching rows raise
			// ErrorDropSpareGroup, and no kits or group are removed.
			vecInvGrupoRpto = CenmanInvGrupoRpto.search(conn,"ID_TIPO_GRUPO_RPTO=" + loIdGrupoRpto.longValue(),"");
			if (vecInvGrupoRpto!=null && vecInvGrupoRpto.size()!= 0) {
				throw new BusinessRuleException(
					resourceBundle.getString("ErrorDropSpareGroup"),
					-100L);
			}
			
			// Kit rows pointing at the group are deleted first, one at a time, before the group
			// row.
			vecGrupoRpto= CenmanRptoKit.search(conn,"id_grupo_rpto=" + loIdGrupoRpto.longValue(),"");
			
			if(vecGrupoRpto!=null && vecGrupoRpto.size()>=0){
				for(int int_cont=0; int_cont<vecGrupoRpto.size(); int_cont++){
					pCenmanRptoKit = (CenmanRptoKit)vecGrupoRpto.elementAt(int_cont);
					pCenmanRptoKit.delete(conn);		
				}
			}
			
			// Sets the client's lock value on the record just before delete, so the stored lock
			// and the request's lock are what the delete works with.
			pCenmanGrupoRpto.setOptimistLock(loOptimistLock);
			pCenmanGrupoRpto.delete(conn);
			
			rCenManEmWareGrupoRpto = new ICenManEmWarehouseSparePartGroupDeleteResult.GrupoRpto();
			rCenManEmWareGrupoRpto.setIdGrupoRpto(new Long(pCenmanGrupoRpto.getIdGrupoRpto()));
			result.setGrupoRpto(rCenManEmWareGrupoRpto);
 
			// Reached only when the group and all of its kit rows were deleted without an
			// exception.
			conn.commit();
			return result;
        }catch(SQLException sqle){
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        }finally{
        	// Runs on every exit. After a commit there is nothing left to undo, while after a
        	// BusinessRuleException it discards any kit deletions already made before the
        	// connection is returned.
        	conn.rollback();
            Pool.getInstance().freeConnection(
                DB_PROFILE,
                this.getClass().getName(),
                conn);
        }
    }
}
