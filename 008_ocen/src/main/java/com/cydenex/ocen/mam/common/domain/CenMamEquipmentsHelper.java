/*
 * Decides whether a batch of equipment records may be deleted and reports the verdict as a
 * one-element list. equipmentsDeleteCheck borrows a pooled connection. For a physical delete it
 * sends each record's functional id through querySystemCallCheckDelete, which runs a named
 * query-system method and hands the results to verifyCount. A positive count in any result raises
 * CenActionNotAllowedException, which ends the loop and turns the verdict into 0. The query-system
 * credentials live in static fields that loadConfiguration fills when the class is first
 * initialised.
 */
package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfacesData;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CenMamEquipmentsHelper { 
  
  /**
   * Filled by loadConfiguration from the query-system property node and passed, with the other
   * credential fields, to the GcqsQuerySystem built in querySystemCallCheckDelete.
   */
  static private String strUserName    = new String();
  static private String strLanguage    = new String();
  static private String strCountry     = new String();
  static private long   loUserId       = 0;
  static private long   loProfileId    = 0;
  /**
   * Only this value of intDeleteType triggers the per-record database check; any other value skips
   * the query.
   */
  static private final int _PHYSICAL_DELETE             = 2;
  /**
   * Verdicts placed in the output list are 1 for logical, 2 for physical, and _DELETE_NOT_ALLOWED
   * (0) once a blocking count is found.
   */
  static final private int	 _LOGICAL_DELETE_ALLOWED	= 1;
  static final private int	 _PHYSICAL_DELETE_ALLOWED	= 2;
  
  private static final String _NODE_QUERY_SYSTEM    = "ocen.medioambiente.DocQuerySystemCall";
  private static final String _NODE_USER_NAME       = "UserName";
  private static final String _NODE_LANGUAGE        = "LanguageCode";
  private static final String _NODE_COUNTRY         = "CountryCode";
  private static final String _NODE_USER_ID         = "UserId";
  private static final String _NODE_PROFILE_ID      = "ProfileId";

  /**
   * Creating an instance here runs the constructor during static initialisation. The credential
   * fields are declared earlier, so their defaults are set first and then overwritten by
   * loadConfiguration, and static callers see the configured values.
   */
  static final private String _CLASS_NAME     = new CenMamEquipmentsHelper().getClass().getName();
  static final private int	 _DELETE_NOT_ALLOWED	= 0;

  
  public CenMamEquipmentsHelper () {
	  super ();
	  // Reloads the static credentials on every construction; these values are shared by all
	  // instances and static methods.
	  loadConfiguration();
	  }
  
    /**
     * Returns a list holding one Integer: 2 when intDeleteType is 2 and every record's check
     * passed, 1 for any other type, and 0 as soon as one record is blocked. With an empty input
     * the loop never runs, so the result stays 1 even for a physical delete. Query and SQL
     * exceptions propagate after the finally block, and no list is returned.
     */
    public static ArrayList equipmentsDeleteCheck(ArrayList arrDataInput, Integer intDeleteType)
	throws GcqsQuerySystemException, SQLException, DeviceException, CenBusinessRuleException {
	    CenBdiInterfacesData	cenBdiInterfacesData	= null;
	    long 					loIdSecuencialElementos	= 0;
	    long 					loIdSecuencialInventari	= 0;
	    int 					intDeletePermited		= _LOGICAL_DELETE_ALLOWED;
	    int 					size					= 0;
	    List					arrDataOutput			= new ArrayList(1);
	    Pool					dbPool					= null;
	    Connection				connOCEMAM				= null;
	    
	    try {    
	
	        dbPool = Pool.getInstance();
	        connOCEMAM = dbPool.getConnection("dbcenmam", _CLASS_NAME);
	        
		    size = arrDataInput.size();
		    for (int i=0; i < size; i++) 
		    { 	    	
		    	cenBdiInterfacesData = new CenBdiInterfacesData ();
		    	// Each element must be a CenBdiInterfacesData, or the cast throws
		    	// ClassCastException.
		    	cenBdiInterfacesData= (CenBdiInterfacesData) arrDataInput.get(i);
		    
		    	loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
		    	loIdSecuencialInventari = cenBdiInterfacesData.getIdInventory();
		    	
		    	if (intDeleteType.intValue() == _PHYSICAL_DELETE) 
		    	{
			    	// Throws CenActionNotAllowedException when the query reports a positive count,
			    	// which skips the remaining records.
			    	querySystemCallCheckDelete(loIdSecuencialElementos,loIdSecuencialInventari,"CENMAM_CHECK_DELETE_ELEMENTS_BDI_METHOD", connOCEMAM);
		    		
		    		intDeletePermited = _PHYSICAL_DELETE_ALLOWED;
		    		Log.getInstance().trace("SIIIII Se pueden eliminar........");
		    	}
		    	else 
		    	{   
		    		intDeletePermited = _LOGICAL_DELETE_ALLOWED;
		    		Log.getInstance().trace("SIIIII Se pueden eliminar........");
		    	}
		    }
	    }catch (CenActionNotAllowedException e) {
	    	intDeletePermited = _DELETE_NOT_ALLOWED;
	    	Log.getInstance().trace("EXCEPTION interfase BDI-MAM equipmentsDeleteCheck --" + intDeletePermited +"--");
	    }finally {
	    	// Rollback then release runs on every exit path, including propagated exceptions, so
	    	// nothing done on this connection is committed here.
	    	connOCEMAM.rollback();
	    	Pool.getInstance().freeConnection ("dbcenmam", _CLASS_NAME, connOCEMAM);
	    	}
	    arrDataOutput.add (new Integer(intDeletePermited));
	    return (ArrayList)arrDataOutput;
    } 
    
	@Override
	public String toString() {
		return super.toString();
		}
    
    /**
     * The user and profile id properties must parse as long, or NumberFormatException is thrown;
     * during static initialisation that makes the class fail to load.
     */
    private static void loadConfiguration () {
    	strUserName  = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);
    	strLanguage  = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
    	strCountry   = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);
    	loUserId     = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
    	loProfileId  = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
    }
    
    /**
     * Each entry of vecResults is a Vector whose element 1 is a ResultSet. Only its first row is
     * read, and CONTADOR is consulted only when element 0 is non-null; otherwise the count is
     * taken as 0. Any count above 0 throws, e.g. CONTADOR = 3 blocks the delete while 0 moves on
     * to the next result.
     */
    private static void verifyCount(Vector vecResults)throws CenActionNotAllowedException, SQLException, DeviceException, CenBusinessRuleException {
    	Vector vecAux = new Vector ();
    	int intVecResultsSize = vecResults.size ();
    	for(int i=0;i<intVecResultsSize;i++) {
    		vecAux.clear();
    		vecAux =(Vector)vecResults.elementAt(i);
    		ResultSet rs = (ResultSet) vecAux.elementAt(1);
    		rs.next();
    		long loContador = 0;
    		if (vecAux.elementAt(0)!=null) {
    			loContador = rs.getLong("CONTADOR");
    		}
    		if (loContador >0) {
    			throw new CenActionNotAllowedException();
    		}
    	}
    }
    
   /**
    * Only loIdSecuencialElementos is sent as the query argument, as a string inside a one-element
    * inner vector wrapped by the outer argument vector; the inventory id appears only in the
    * trace. Statements are closed in finally whether or not verifyCount throws.
    */
   private static void querySystemCallCheckDelete (long loIdSecuencialElementos, long loIdSecuencialInventario, String strMethodName, Connection conn) throws CenActionNotAllowedException, GcqsQuerySystemException, SQLException, DeviceException, CenBusinessRuleException{
	    Vector vecResults = null;
	    Vector vecArgumentsValues = null;
	    GcqsQuerySystem querySystem = null;
	    Vector vecArgumentsForQuery1 = new Vector(1);
	    vecArgumentsForQuery1.addElement("" + loIdSecuencialElementos);
	    vecArgumentsValues= new Vector ();
	    vecArgumentsValues.addElement(vecArgumentsForQuery1);
	    try {
	      querySystem = new GcqsQuerySystem(strMethodName,vecArgumentsValues,loUserId,strUserName,loProfileId,strLanguage,strCountry);
	      querySystem.setConnection(conn);
	      querySystem.execute();
	      Log.getInstance().trace("EXECUTE QUERY interfase BDI-MT equipmentsDeleteCheck "+strMethodName + "--"+ loIdSecuencialElementos+"-"+loIdSecuencialInventario+"--");
	      vecResults = querySystem.getResults();
	      verifyCount(vecResults);
	    }
	    catch (GcqsQuerySystemException e) {
	      throw e;
	    }
	    finally{ querySystem.closeStatements();	}
   }

}
