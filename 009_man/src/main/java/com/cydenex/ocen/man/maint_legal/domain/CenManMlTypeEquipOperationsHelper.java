/*
 * Keeps the rows that link a regulation to equipment type codes (CenmanMlReglTipoEquipo) in step
 * with a request. obtainTypesParameterRequest turns one request element into an unsaved row.
 * modifyOrInsert then routes that row: one found by its id is overwritten through modify,
 * otherwise a stored row with the same regulation and type code is returned as is, and only when
 * neither exists is a new row created through insert. deleteEquipNotSended removes the
 * regulation's rows whose ids were not sent, first clearing their dependent rows, but only those
 * that verifyDeleteFields finds unreferenced by equipment. Read and write failures are rethrown as
 * CenBusinessRuleException with a bundle message, except in verifyDeleteFields, which turns a
 * failed count into "not deletable".
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlModifyDetailRegulationsRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlModifyDetailRegulationsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances hold only the delete mode; insert and modify record getClass().getName() as the update
 * program, so a subclass writes its own name there.
 */
public class CenManMlTypeEquipOperationsHelper
{
	/**
	* Input Pos
	*/
	private static final int _INPUT = 0;
	
  /**
   * Bundle keys and names for tracking exceptions
   */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  /**
   * Bundle key for the error raised when an unsent row is still referenced and delete mode is on.
   */
  private static final String _DELETE_ERROR = "CantDeleteRegulation";
	
  /**
   * The table name and one of the four action labels fill the CantMakeTheActionInTable message,
   * for example Read for a failed lookup in modifyOrInsert.
   */
  private static final String _TABLE_NAME = "CenmanMlReglTipoEquipo";
  private static final String _INSERT = "Insert";
  private static final String _MODIFY = "Modify";
  private static final String _READ = "Read";
  private static final String _DELETE = "Delete";
	
	/**
	 * Business error code used by every CenBusinessRuleException this class raises.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
  //Name of tables
  private static final String _TABLE_ONE =
    "com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones";
  /**
   * Class names of the two tables whose rows depend on a type-of-equipment row;
   * deleteRelatedObjects receives both before the row itself is deleted.
   */
  private static final String _TABLE_TWO =
    "com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaCaract";
  
  /**
   * Fragments for hand-built WHERE clauses; the id is appended straight after the equals sign.
   */
  private static final String _ID_REGL_TIP_EQUIP = "ID_REGL_TIPO_EQUIPO=";
  private static final String _ID_REGLAMENTO = "ID_REGLAMENTO =";
  /**
   * Appended to the count query so that it counts at most one matching row, which is enough
   * because verifyDeleteFields only tests for zero.
   */
  private static final String _ONE_OCCURRENCE = " AND ROWNUM <2";



	/**
	* Say if a type of equipment that can't be deleted raises an error
	*/
 	private boolean boDeleteMode;

	/**
	 * Constructor.
	 */
	public CenManMlTypeEquipOperationsHelper() 
	{
	}

	/**
	 * Constructor.
	 */
	public CenManMlTypeEquipOperationsHelper(boolean booDeleteMode) 
	{
		// When true, deleteEquipNotSended throws on the first unsent row that cannot be deleted;
		// the no-argument constructor leaves it false, so such rows are returned in the result
		// instead.
		this.boDeleteMode = booDeleteMode;
	}

	/**
	 * Modify or insert into new table "CenmanMlReglTipoEquipo"
  * @param CenmanMlReglTipoEquipo pNewData  request of the Service
  * @exception CenBusinessRuleException
	 */
	public CenmanMlReglTipoEquipo modifyOrInsert(CenmanMlReglTipoEquipo pNewData,
																								ExecuteObject object) 
	throws CenBusinessRuleException 
	{
		// Work Variables
		CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo = new CenmanMlReglTipoEquipo();
		try {
			// A null read result means no row carries this id, so the regulation and type code
			// pair is searched next.
			pCenmanMlReglTipoEquipo = CenmanMlReglTipoEquipo.read(object.getConnection(),pNewData.getIdReglTipoEquipo());			
			if (pCenmanMlReglTipoEquipo == null) { 			
				//Looking for regul tip of equip (quotes doubled to keep the literal intact)
				Vector vListaRegl = CenmanMlReglTipoEquipo.search(object.getConnection(), "ID_REGLAMENTO = " + pNewData.getIdReglamento() +
																													" AND " + "COD_TIPO_EQUIPO = " + "'" + 
																													String.valueOf(pNewData.getCodTipoEquipo()).replace("'", "''") + "'","");
				// Several rows may match; only the first is used, and it is returned unchanged, so
				// its lock and audit fields stay as stored.
				if (vListaRegl.isEmpty()) { 
					//if isn't exits create a new ML_REGL_TIPO_EQUIPO
					pCenmanMlReglTipoEquipo = insert(pNewData, object);
				} else {
					//if it's exits recover the table
					pCenmanMlReglTipoEquipo = (CenmanMlReglTipoEquipo) vListaRegl.get(0);
				}
			} else {
		    // The row just read, not pNewData, is what gets updated, so fields that modify does
		    // not set keep their stored values.
		    pCenmanMlReglTipoEquipo = modify(pCenmanMlReglTipoEquipo, pNewData, object);
			}        
			return pCenmanMlReglTipoEquipo;   
		} catch (SQLException e) {
				// Only the read and the search can fail here, because insert and modify convert
				// their own SQL errors; hence the message names the Read action.
				String strKey = _CANT_MAKE_ACTION_IN_TABLE;
				String strMessage = String_helper.format(object.getBundleValue(strKey), _READ, _TABLE_NAME);
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
 	}


   	/**
  	 * obtain the request
  	 * @return CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo parameters for the table
  	 * @param loIdReglamento id of the regulation
 	 * @exception CenBusinessRuleException
  	 */
	public static CenmanMlReglTipoEquipo obtainTypesParameterRequest(
									ICenManMlModifyDetailRegulationsRequest.Global.TipoEquipo.TipoEquipoSec tipoEquipoSec,											
									Long loIdReglamento,
									ExecuteObject object)
	throws CenBusinessRuleException 
	{
		//instances of tables
 		CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo = new CenmanMlReglTipoEquipo();
 		
    //parameters
    Long loIdRegl = null;
    Long loOptimistLock = null;
    Long loIdReglTipoEquipo = null;
    String strCodTipoEquipo = null;
 
		try
	    {
		 	//PARSE query  
  		loIdRegl = loIdReglamento;
  		// These getters can throw InvalidRequest for a malformed element, which becomes an
  		// InvalidXMLFormat error with position 0.
  		loOptimistLock = tipoEquipoSec.getOptimistLock();	
  		loIdReglTipoEquipo = tipoEquipoSec.getIdReglTipoEquipo();    	  		
  		strCodTipoEquipo = tipoEquipoSec.getCodTipoEquipo();    	  		
  		    		    		    		
  		// Nothing is read or written here; the row only carries the values until modifyOrInsert
  		// decides whether to update, reuse or insert.
  		pCenmanMlReglTipoEquipo.setIdReglamento(loIdRegl);
  		pCenmanMlReglTipoEquipo.setIdReglTipoEquipo(loIdReglTipoEquipo);
  		pCenmanMlReglTipoEquipo.setCodTipoEquipo(strCodTipoEquipo);
  		pCenmanMlReglTipoEquipo.setOptimistLock(loOptimistLock);
	        
		    	return pCenmanMlReglTipoEquipo;
  	} catch (InvalidRequest e) {
				String strKey = _INVALID_XML_FORMAT;
				String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}  
	}
  /**
	* Insert into  new table ML_REGL_TIPO_EQUIPO
  * @param CenmanMlReglTipoEquipo pNewData  request of the Service
  * @exception CenBusinessRuleException
  */
	public CenmanMlReglTipoEquipo insert(CenmanMlReglTipoEquipo pNewData, 
																		ExecuteObject object) 
	throws CenBusinessRuleException 
	{
  	// Work Variables
  	CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo = new CenmanMlReglTipoEquipo();

		try {
			// The user id and class name become the audit fields of the new row.
			String strUserId = String.valueOf((object.getRequest().getUser().getId()));
 			String strClassName = getClass().getName();
  		//Obtaining a new id
      pCenmanMlReglTipoEquipo.newId(object.getConnection());
      //setting the values 
			pCenmanMlReglTipoEquipo.setIdReglamento(pNewData.getIdReglamento());
			// Only the regulation and type code are copied from the request; the id comes from
			// newId and no optimistic lock is set here.
			pCenmanMlReglTipoEquipo.setCodTipoEquipo(pNewData.getCodTipoEquipo());  
			// Create and update dates are both set to the current moment.
			pCenmanMlReglTipoEquipo.setCreateDate(new Date(new java.util.Date().getTime()));
		  pCenmanMlReglTipoEquipo.setUpdateDate(new Date(new java.util.Date().getTime()));
  		pCenmanMlReglTipoEquipo.setUpdateUser(strUserId);
  		pCenmanMlReglTipoEquipo.setUpdateProgram(strClassName);
		  //Insert 
			pCenmanMlReglTipoEquipo.insert(object.getConnection());
			
      return pCenmanMlReglTipoEquipo ;
		} catch (SQLException e) {	
			// SQL failures from newId or insert are reported with the Insert action.
			String strKey = _CANT_MAKE_ACTION_IN_TABLE;
			String strMessage = String_helper.format(object.getBundleValue(strKey), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidRequest e) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
  }

	/**
	* Modify the table new table ML_REGL_TIPO_EQUIPO
  * @param CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo Table for modigy
  * @param CenmanMlReglTipoEquipo pNewData  request of the Service
  * @exception CenBusinessRuleException
  */
	public CenmanMlReglTipoEquipo modify(CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo,
										 CenmanMlReglTipoEquipo pNewData, ExecuteObject object) 
	throws CenBusinessRuleException 
	{
		try {
  		String strUserId = String.valueOf((object.getRequest().getUser().getId()));
  		String strClassName = getClass().getName();
   		//update the data
   		pCenmanMlReglTipoEquipo.setCodTipoEquipo(pNewData.getCodTipoEquipo());
   		pCenmanMlReglTipoEquipo.setIdReglamento(pNewData.getIdReglamento());
   		pCenmanMlReglTipoEquipo.setOptimistLock(pNewData.getOptimistLock());
  		pCenmanMlReglTipoEquipo.setUpdateDate(new Date(new java.util.Date().getTime()));
  		pCenmanMlReglTipoEquipo.setUpdateUser(strUserId);
  		pCenmanMlReglTipoEquipo.setUpdateProgram(strClassName);

      // A GcgcCorruptedRegisterException from this update becomes a CorruptedRegister error rather
      // than a Modify one.
      pCenmanMlReglTipoEquipo.update(object.getConnection());
      return pCenmanMlReglTipoEquipo;
		} catch (SQLException e) {	
			String strKey = _CANT_MAKE_ACTION_IN_TABLE;
			String strMessage = String_helper.format(object.getBundleValue(strKey), _MODIFY, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidRequest e) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
  	}
	}


	/**
	* Delete into new table CenmanMlReglTipoEquipo
	* @param Hashtable listOfEquipmentsSended
	* @param Long loId
	* @param ExecuteObject object
	* @exception CenBusinessRuleException
 	* @return ICenManMlModifyDetailRegulationsResult.Global.TipoEquipoNoBo rTypeEquip
 	 */
	public ICenManMlModifyDetailRegulationsResult.Global.TipoEquipoNoBo
								deleteEquipNotSended(Hashtable listOfEquipmentsSended,Long loId,
											ExecuteObject object) 
	throws CenBusinessRuleException, InvalidResult	
	{
    //work variables
    CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo = null;
	  Vector vecListOfEquipment = null;  	  
	  long loNumberOfEquipment = 0;
    long loIdReglTipoEquipo = 0;    	
   	//instances of classes
    ICenManMlModifyDetailRegulationsResult.Global.TipoEquipoNoBo rTypeEquip =
  					new ICenManMlModifyDetailRegulationsResult.Global.TipoEquipoNoBo();
  	try {
				// Loads every type-of-equipment row of regulation loId; loId must not be null,
				// since longValue is called on it.
				vecListOfEquipment = CenmanMlReglTipoEquipo.search(object.getConnection(),
										_ID_REGLAMENTO + loId.longValue(), null);
				loNumberOfEquipment = vecListOfEquipment.size();
				Vector vecRelationatedTables =  null;
				for (int i = 0; i < loNumberOfEquipment; i++) {
					pCenmanMlReglTipoEquipo = (CenmanMlReglTipoEquipo) vecListOfEquipment.elementAt(i);
					// Hashtable.contains checks the table's values, not its keys, so the caller
					// must store the ids to keep as Long values; a row whose id is among them is
					// left alone.
					loIdReglTipoEquipo = pCenmanMlReglTipoEquipo.getIdReglTipoEquipo();    	
					//if it's not gone we'll delete them	
		  		if (!listOfEquipmentsSended.contains(new Long(loIdReglTipoEquipo))) {
		  			// Example: regulation 7 has rows 10, 11 and 12, and the values sent are 10 and
		  			// 12; only row 11 reaches this check, and it is deleted only if no equipment
		  			// row refers to it.
		  			if (verifyDeleteFields(loIdReglTipoEquipo, object.getConnection())) {
							// The dependent rows in both tables are removed before the row itself,
							// matched on ID_REGL_TIPO_EQUIPO=<id>.
							vecRelationatedTables = new Vector(2);
							vecRelationatedTables.addElement(_TABLE_ONE);
					    vecRelationatedTables.addElement(_TABLE_TWO);
							CenManMethodShared.deleteRelatedObjects(object.getConnection(), vecRelationatedTables,
													_ID_REGL_TIP_EQUIP + loIdReglTipoEquipo);
			  			pCenmanMlReglTipoEquipo.delete(object.getConnection());
						}	else {
							// In delete mode the first blocked row ends the loop; rows deleted
							// earlier in this loop are not restored by this method.
							if (boDeleteMode) {
								String strKey = _DELETE_ERROR;
								String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
								CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey , strMessage);
								throw e;
							} else {
								// Otherwise the blocked row's id and lock are added to the result
								// and the loop goes on with the next row.
								ICenManMlModifyDetailRegulationsResult.Global.TipoEquipoNoBo.TipoEquipoSec rTypeEquipSec =
									new ICenManMlModifyDetailRegulationsResult.Global.TipoEquipoNoBo.TipoEquipoSec();
								rTypeEquipSec.setIdReglTipoEquipo(new Long(pCenmanMlReglTipoEquipo.getIdReglTipoEquipo()));
								rTypeEquipSec.setOptimistLock(new Long(pCenmanMlReglTipoEquipo.getOptimistLock()));
								rTypeEquip.addTipoEquipoSec(rTypeEquipSec);
							}
		  			}
					}			
				}
		} catch (SQLException e) {
			// A SQL or corrupted-register failure ends the loop and is raised as an error.
			String strKey = _CANT_MAKE_ACTION_IN_TABLE;
			String strMessage = String_helper.format(object.getBundleValue(strKey), _DELETE, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
		// Empty when all rows were sent or every unsent row could be deleted.
		return rTypeEquip;
	}

	/**
	* Verify the posibility to delete all the fields in its table.
	* @param long loId of the the joins 
	* @return boolean if it's possible to delete all fields
	* @param conn the connection for making transation
	*/
	private static boolean verifyDeleteFields(long loId, Connection conn)
	{						
		boolean deleteIsPossible = false;
					
			try{
					// Example: loId 42 gives ID_REGL_TIPO_EQUIPO=42 AND ROWNUM <2.
					String where = _ID_REGL_TIP_EQUIP + loId + _ONE_OCCURRENCE;
					
					long lOREGEQUIP = CenmanMlReglamentoEquipos.countByCriteria(conn, where);
					// Any equipment row that refers to this id blocks the deletion.
					if (lOREGEQUIP == 0) {
						deleteIsPossible = true;
						} else {
						deleteIsPossible = false; 
					}
				} catch(SQLException e) {
			  	// A failed count is treated as not deletable, so the caller blocks or reports the
			  	// row instead of raising an SQL error.
			  	deleteIsPossible = false;
				}
		return deleteIsPossible;								
	}  

}
