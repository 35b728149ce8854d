/*
 * Saves one inventory record's parts breakdown in a single transaction: it links the inventory to
 * one interchange part, then creates, updates or keeps one group row per part entry in the
 * request. The request header supplies the inventory sequence id and the optional part id, and
 * each entry supplies a group id, group type and optimistic lock. Every group id touched is
 * collected in a table, and groups of the same inventory outside that table are deleted at the
 * end. The result returns the id and lock of each group in request order, and any failure before
 * the commit undoes all changes.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvGrupoRpto;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvIntercambRpto;
import com.cydenex.ocen.man.inventory.servlets.CenManInvGrupoRptoDespieceResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvGrupoRptoDespieceRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvGrupoRptoDespieceResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Domain Service implementation for the data entity: CenManInvGrupoRptoDespiece.
 * 
 * Objective: Save data in the CenmanInvGrupoRpto, CenmanInvIntercambRpto persistent tables.
 */

public class CenmanInvGrupoRptoDespieceService extends CenManTraceService  {

  
  /**
  * Constant that stores the profile that has the connection to the database. 
  */
  private static final String DB_PROFILE = "dbcenman";

  /**
   * Constructor.
   */
  public CenmanInvGrupoRptoDespieceService() {
  }
  
  /**
   * Method to overwrite : executeMaintenanceBusiness(Request)
   */

  @Override
  public Result executeMaintenanceBusiness(Request request)
      throws 
      	BusinessRuleException, 
        java.sql.SQLException,
        InvalidRequest,
        InvalidResult,
        GcgcCorruptedRegisterException,
        MissingMandatoryFieldException,
        InvalidValueFormatException,
        GcqsQuerySystemException, DeviceException  {


    /**
     * General attributes.
     */
    java.sql.Connection conn = null;
    ICenManInvGrupoRptoDespieceResult.InvRpto rCenManInvGrupoRpto = null;
    ICenManInvGrupoRptoDespieceRequest updateRequest = null; 
    // Filled inside the loop with one entry per part entry, in the same order as the request.
    ICenManInvGrupoRptoDespieceResult result = new CenManInvGrupoRptoDespieceResultDOMImpl();

    updateRequest = (ICenManInvGrupoRptoDespieceRequest)request;  
    // Fails before a connection is taken, so a request missing mandatory fields never touches the
    // database.
    updateRequest.validateMandatoryFields();
    
    ResourceBundle resourceBundle = null;     
    // The bundle follows the caller's language and country, and its messages are used for business
    // rule errors and for the view check below.
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
      new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

// Se definen variables para almacenar los objetos de tipo // 
    CenmanInvIntercambRpto pCenmanInvIntercambRpto  = null;
    CenmanInvGrupoRpto pCenmanInvGrupoRpto          = null;

 // Se definen variables para almacenar la información del entorno //
	Long loIdSecuencialInventario			= null;  
	Long loIdRpto							= null;
	Long loIdGrupoRpto						= null;
	Long loIdTipoGrupoRpto					= null;
	Long loOptimistLockInv					= null;
          
	// Collects the id of each group kept, created or updated; key and value are always the same
	// Long.
	Hashtable listOfGroupsSended = new Hashtable();

    Vector vec_IntercambRpto                         = null;
    Vector vec_GrupoRpto                             = null;

    ICenManInvGrupoRptoDespieceRequest.Header   header = null;
	ICenManInvGrupoRptoDespieceRequest.RptoGlobal cenmanInvRptoGlobal = null;
	ICenManInvGrupoRptoDespieceRequest.RptoGlobal.Repuesto cenmanInvRpto = null;
    
    conn = Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());

    try {
      // All reads, inserts, updates and deletes below share this one transaction, so the
      // interchange link, the groups and the deletions are committed together or not at all.
      conn.setAutoCommit(false);


    header = updateRequest.getHeader();
	cenmanInvRptoGlobal = updateRequest.getRptoGlobal();
	pCenmanInvIntercambRpto				= new CenmanInvIntercambRpto();
	pCenmanInvGrupoRpto					= new CenmanInvGrupoRpto();
    loIdSecuencialInventario	= header.getIdSecuencialInventario();
    
    
	// Obtener los parametros que vienen en el documento XML 
    
    loIdRpto							= header.getIdRpto();
	
	// Verificar si existe un registro relacionado a este inventario //

	// Get pCenmanInvIntercambRpto
	//
	if ( null != loIdRpto ) {
		// Looks for the exact inventory and part pair; when it exists, nothing in the interchange
		// table changes.
		pCenmanInvIntercambRpto	= CenmanInvIntercambRpto.read(conn,  loIdSecuencialInventario, loIdRpto); 
	}
	else {
		pCenmanInvIntercambRpto	= null;
	}


	// Si no existe un registro relacionado a este inventario, verificar si existe un registro con solo 
    // el ID_SECUENCIAL_INVENTARIO

	if ( null == pCenmanInvIntercambRpto ) {
		// No exact match, so any interchange row of this inventory is replaced: only the first row
		// found is deleted, and a new row is inserted only when the header carries a part id. With
		// no part id, the link is removed and none is added.
		vec_IntercambRpto = CenmanInvIntercambRpto.search(conn, "ID_SECUENCIAL_INVENTARIO = " + loIdSecuencialInventario.longValue(),"");
		if ( (null != vec_IntercambRpto) && (vec_IntercambRpto.size() > 0) ) {
			pCenmanInvIntercambRpto	= (CenmanInvIntercambRpto) vec_IntercambRpto.elementAt(0);
			pCenmanInvIntercambRpto.delete(conn); 
		}


		if (null != loIdRpto) {
			pCenmanInvIntercambRpto	= new CenmanInvIntercambRpto(); 
			pCenmanInvIntercambRpto.setIdSecuencialInventario(loIdSecuencialInventario);
			// Insertar el ID_RPTO
			//
			pCenmanInvIntercambRpto.setIdRpto(loIdRpto);
			pCenmanInvIntercambRpto.setCreateDate(new Date((new java.util.Date()).getTime()));
			pCenmanInvIntercambRpto.setUpdateDate(new java.sql.Date ((new java.util.Date()).getTime()));
			pCenmanInvIntercambRpto.setUpdateUser( "" + request.getUser().getId());
			pCenmanInvIntercambRpto.setUpdateProgram( this.getClass().getName());
			if(loIdSecuencialInventario != null){
				
			 // Runs before the insert, so if the check throws, no new interchange row is written
			 // and the transaction is rolled back.
			 CenManVerifications.VerifyViews(loIdSecuencialInventario.toString(),
			 												"CENMAN_BDI_Verify_Id_Secuencial_Inventario",request.getUser().getName(),
			 												request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode(),
			 												request.getUser().getId(),request.getProfile().getId(),
			 												resourceBundle, conn);
			
			}
			pCenmanInvIntercambRpto.insert(conn);
		}
	}
	
	// With zero entries, the loop is skipped and every group of the inventory is deleted by the
	// cleanup below.
	int nElementSize = cenmanInvRptoGlobal.getRepuestoCount();
	
	for ( int nCount = 0; nCount < nElementSize; nCount++) {

    	cenmanInvRpto = cenmanInvRptoGlobal.getRepuesto(nCount);
		loIdGrupoRpto						= cenmanInvRpto.getIdGrupoRpto();
		loIdTipoGrupoRpto					= cenmanInvRpto.getIdTipoGrupoRpto();
		loOptimistLockInv 					= cenmanInvRpto.getOptimistLock();

		
    	// A group is matched by inventory and group type, not by the group id sent. When one
    	// exists, it is kept as stored: it is not updated and the sent lock is ignored. Only its
    	// id is recorded.
    	vec_GrupoRpto = CenmanInvGrupoRpto.search(conn,"ID_SECUENCIAL_INVENTARIO = " + loIdSecuencialInventario.longValue() + " AND ID_TIPO_GRUPO_RPTO = " + loIdTipoGrupoRpto.longValue(),"");
      	if (((null != vec_GrupoRpto)  && (vec_GrupoRpto.size() > 0) )) {
			// Este grupo ya existe, sacarlo del vector y usarlo para modificar 
			pCenmanInvGrupoRpto = (CenmanInvGrupoRpto) vec_GrupoRpto.elementAt(0);
			// Apuntarlo como ya transmitido
			listOfGroupsSended.put( new Long( pCenmanInvGrupoRpto.getIdGrupoRpto() ), new Long( pCenmanInvGrupoRpto.getIdGrupoRpto() ) );
		}
		else {
			// Este grupo no existe - Creamos uno nuevo
			if( null == loIdGrupoRpto ){
				// A missing group id is treated like 0, which means the group is new.
				loIdGrupoRpto = new Long(0);
			}

			if( loIdGrupoRpto.longValue() == 0){			
	            pCenmanInvGrupoRpto = new CenmanInvGrupoRpto();
				// Gives the new group its id before the id is recorded and the row is inserted.
				pCenmanInvGrupoRpto.newId(conn);
				listOfGroupsSended.put( new Long( pCenmanInvGrupoRpto.getIdGrupoRpto() ), new Long( pCenmanInvGrupoRpto.getIdGrupoRpto() ) );

				if(null == loIdSecuencialInventario) {
					pCenmanInvGrupoRpto.setNullIdSecuencialInventario();
				} else {
					pCenmanInvGrupoRpto.setIdSecuencialInventario((Long)loIdSecuencialInventario);
				}
				if(null == loIdTipoGrupoRpto) {
	                pCenmanInvGrupoRpto.setNullIdTipoGrupoRpto();
				} else {
					pCenmanInvGrupoRpto.setIdTipoGrupoRpto(loIdTipoGrupoRpto);
				}

				pCenmanInvGrupoRpto.setCreateDate(new Date((new java.util.Date()).getTime()));
				pCenmanInvGrupoRpto.setUpdateDate(new java.sql.Date ((new java.util.Date()).getTime()));
				pCenmanInvGrupoRpto.setUpdateUser( "" + request.getUser().getId());
				pCenmanInvGrupoRpto.setUpdateProgram( this.getClass().getName());


				pCenmanInvGrupoRpto.insert(conn);

			} else {
				// A sent id that is not 0 must name an existing group, which is reread and then
				// updated with the sent type, inventory and lock.
				listOfGroupsSended.put( loIdGrupoRpto, loIdGrupoRpto);
				//=====================================================================
				// Get InvGrupoRpto
				//=====================================================================  
				pCenmanInvGrupoRpto = CenmanInvGrupoRpto.read(conn, loIdGrupoRpto); 

				// The BusinessRuleException is not an SQLException, so it skips the catch and is
				// undone by the rollback in finally.
				if (null == pCenmanInvGrupoRpto) {
					// If the object was not found
					throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
				}

				if(null == loIdSecuencialInventario) {
					pCenmanInvGrupoRpto.setNullIdSecuencialInventario();
				} else {
					pCenmanInvGrupoRpto.setIdSecuencialInventario((Long)loIdSecuencialInventario);
				}
				if(null == loIdTipoGrupoRpto) {
	                pCenmanInvGrupoRpto.setNullIdTipoGrupoRpto();
				} else {
					pCenmanInvGrupoRpto.setIdTipoGrupoRpto(loIdTipoGrupoRpto);
				}

				pCenmanInvGrupoRpto.setUpdateDate(new java.sql.Date ((new java.util.Date()).getTime()));
				pCenmanInvGrupoRpto.setUpdateUser( "" + request.getUser().getId());
				pCenmanInvGrupoRpto.setUpdateProgram( this.getClass().getName());
				
				// The lock from the request is set so that the update can detect whether another
				// user changed the row since it was read.
				pCenmanInvGrupoRpto.setOptimistLock(loOptimistLockInv);

				pCenmanInvGrupoRpto.update(conn);
			}
		}


		// The group's lock is read after the insert or update, so the client receives the current
		// value for its next save.
		rCenManInvGrupoRpto = new ICenManInvGrupoRptoDespieceResult.InvRpto();

		rCenManInvGrupoRpto.setIdGrupoRpto (new Long (pCenmanInvGrupoRpto.getIdGrupoRpto())); 
		rCenManInvGrupoRpto.setOptimistLock(new Long (pCenmanInvGrupoRpto.getOptimistLock()));

		result.addInvRpto(rCenManInvGrupoRpto);

	}

	// Example: entries of type 5 (stored group 12) and a new type 7 (new id 30) leave ids 12 and
	// 30 in the table, and any other group of this inventory is deleted.
	eliminateGroupsNotSended(conn, listOfGroupsSended, loIdSecuencialInventario, resourceBundle);

      conn.commit();
    } catch (java.sql.SQLException e) {
      // If something's imformal, rollback and throw the exception
      // to the upper layer.
      Log.getInstance().error(e.toString());
      // Undoes the partial changes before the error goes to the caller.
      conn.rollback();
      throw e;
    } finally {
      try {
        // After a commit this has nothing left to undo. After any other exception it discards the
        // uncommitted work before the connection returns to the pool.
        conn.rollback();
      } finally {
        // Nested in its own finally, so the connection goes back to the pool even if the rollback
        // throws.
        Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
      }
     } 
    return result;
  }


//==================================================================================
// Elimina de la tabla CenmanInvGrupoRpto todos los grupos que ya no fueron enviados
//==================================================================================


	private void eliminateGroupsNotSended ( Connection conn, Hashtable listOfGroupsSended , Long loIdSecuencialInventario, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException,GcgcCorruptedRegisterException {

		CenmanInvGrupoRpto pCenmanInvGrupoRpto = null;
		Vector listOfGroups  = null; 
		long lon_numberOfGroups  = 0l;
		long lon_IdGroupInv  = 0l;

		// Reads every group of the inventory, including those just inserted or updated in this
		// transaction.
		listOfGroups = CenmanInvGrupoRpto.search(conn, "id_secuencial_inventario =" + loIdSecuencialInventario.longValue(), null);   

		// The loop relies on the search returning a Vector; an empty Vector means nothing is
		// deleted.
		lon_numberOfGroups =  listOfGroups.size() ;
		
		for (int int_i = 0 ; int_i < lon_numberOfGroups ; int_i++) {
			
			pCenmanInvGrupoRpto = (CenmanInvGrupoRpto)listOfGroups.elementAt(int_i);
			
			// Hashtable.contains tests values, not keys; since each entry stores the same id as
			// key and value, this checks whether the group was sent.
			lon_IdGroupInv = pCenmanInvGrupoRpto.getIdGrupoRpto();
			
			// Si el grupo NO viene en la lista de los cargados, borrarlo 
			if( !listOfGroupsSended.contains( new Long(lon_IdGroupInv) )) {
				// Deletes a group that is in the inventory but was not kept, created or updated in
				// this request.
				pCenmanInvGrupoRpto.delete(conn);
			}
		}

	}
	
}// End of class
