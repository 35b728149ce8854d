/*
 * Checks, for a list of virtual trees, which elements of each tree are still in use and so cannot
 * be deleted, using one dbcenmam connection taken from the pool. equipmentsDeleteCheck walks the
 * trees and virtualTreeDeleteCheck walks one tree's elements. For each element,
 * getIdElementVirtual maps the (tree, element) pair to a virtual id, and elementInUsed runs the
 * usage-count query for that id. Every query runs on the connection opened by
 * equipmentsDeleteCheck. Each query also uses the user, profile, language and country settings
 * that loadConfiguration stores in static fields during class initialization.
 */
package com.cydenex.ocen.mam.common.persistence;

import com.cydenex.ocen.bdi.comun.helper.CenBdiVirtualTreeData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class CenMamVirtualTreeHelper 
{	
	/**
	 * Each new instance reloads the shared static settings. The _CLASS_NAME initializer builds one
	 * instance, so the settings are loaded before any static method can run.
	 */
	public CenMamVirtualTreeHelper() 
	{		
		loadConfiguration();
	}
	
	/**
	 * Returns null when no tree has a blocked element, which includes an empty input list and
	 * trees whose id or element list is null. The first non-null tree result is wrapped with the
	 * module code and later ones are appended bare. For example, tree 5 blocking element 7 and
	 * then tree 9 blocking element 3 gives [[["MAM", [5, [7]]]], [9, [3]]].
	 */
	public static ArrayList equipmentsDeleteCheck(ArrayList arr_DataInput) throws GcqsQuerySystemException, SQLException
	{

		long loIdTree = 0;
		ArrayList returnList = null;
		ArrayList elementsCanNotDeleteInATreeList = null;
		ArrayList elementList = null;
		int SIZE = arr_DataInput.size();
		Pool bdPool = null;
		Connection connMAM = null;
		CenBdiVirtualTreeData virtualTree = null;
		
		try {
			bdPool = Pool.getInstance();
            connMAM = bdPool.getConnection("dbcenmam", _CLASS_NAME);
            
            for (int i = 0; i < SIZE; i++) 
            {
				virtualTree = (CenBdiVirtualTreeData) arr_DataInput.get (i);
				if(!virtualTree.IsNullIdVirtualTree())
				{
					loIdTree = virtualTree.getIdVirtualTree();
					if(!virtualTree.IsNullListIdElementVirtualTree())
					{
						elementList = (ArrayList) virtualTree.getListIdElementVirtualTree();
						elementsCanNotDeleteInATreeList = virtualTreeDeleteCheck(loIdTree,elementList,connMAM);
						if (elementsCanNotDeleteInATreeList != null)
						{
							if (returnList == null)
							{
								returnList = new ArrayList(0);
								ArrayList aux = new ArrayList();
								ArrayList aux1 = new ArrayList();
								aux.add(0,_MODULO);
								aux.add(elementsCanNotDeleteInATreeList);
								aux1.add(aux);
								returnList.add(aux1);
							}
							else
								returnList.add(elementsCanNotDeleteInATreeList); 
						}
					}
				}	
			}

		} 
		finally 
		{
            // The checks only read, so the connection is rolled back before it returns to the pool
            // and is closed. This runs both on a normal return and when an exception propagates.
            connMAM.rollback();
            Pool.getInstance().freeConnection("dbcenmam", _CLASS_NAME, connMAM);
            connMAM.close();
        }	
			
		return (ArrayList) returnList;	
	}

    public String toString()
    {
        return super.toString();
    }

	private static void loadConfiguration()
	{
		_strUserName = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);
		_strLanguage = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
		_strCountry = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);
		// Long.parseLong throws NumberFormatException when UserId or ProfileId is not a decimal
		// long, and during static initialization that makes initialization of the class fail.
		_loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		_loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
	}
	
	/**
	 * Returns [loIdTree, [blocked element ids as Long]], or null when no element is blocked or
	 * elementList is empty. Elements whose pair has no virtual id are skipped, and every entry of
	 * elementList must be a Long or the cast throws ClassCastException.
	 */
	private static ArrayList virtualTreeDeleteCheck (long loIdTree, List elementList, Connection conn) throws SQLException,GcqsQuerySystemException	
	{
			
		List resultsList = null;
		List elementCanNotEliminateList = null;
		List vec_ArgumentsValues = null;
		List vec_ArgumentsForQuery = null;
		long loElem = -1;
		String strIdElemVirtual = null;
		int SIZE = elementList.size();
		
		for (int i = 0; i < SIZE; i++)
		{
			loElem = ((Long)elementList.get(i)).longValue();
			vec_ArgumentsValues = new Vector(1);
			vec_ArgumentsForQuery = new Vector(1);
			// One argument set holds the tree id and the element id as decimal strings; for
			// example, tree 5 and element 7 become ["5", "7"].
			vec_ArgumentsForQuery.add(""+loIdTree);
			vec_ArgumentsForQuery.add(""+loElem);
			vec_ArgumentsValues.add(vec_ArgumentsForQuery);
		
			/* Se recupera el Id_Virtual del par (id_arbol,id_elem) */
			strIdElemVirtual = getIdElementVirtual((Vector)vec_ArgumentsValues,conn);
			if(strIdElemVirtual != null)
			{
				if (elementInUsed(strIdElemVirtual,conn))
				{
					if (elementCanNotEliminateList == null)
					{
						elementCanNotEliminateList = new ArrayList(1);
						elementCanNotEliminateList.add(new Long(loElem));
					}
					else
						elementCanNotEliminateList.add(new Long(loElem));
				}
			}
			
		}

		if(elementCanNotEliminateList != null)
		{
			resultsList = new ArrayList(1);
			resultsList.add(0,new Long(loIdTree));
			resultsList.add(1,elementCanNotEliminateList);
		}
		
    	return (ArrayList)resultsList;

	}

	/**
	 * Returns the ID_VIRTUAL column of the first row, or null when the query returns no rows; any
	 * further rows are ignored.
	 */
	private static String getIdElementVirtual (Vector vec_ArgumentsValues,Connection conn) throws GcqsQuerySystemException,SQLException
	{
		GcqsQuerySystem querySystem = null;
		Vector vec_Results = null;
		ResultSet rset = null;
		String strIdVirtual = null;
		final String _STR_METHOD_NAME = "CENBDT_GET_IDELEMARBOL_FROM_ARBOL_VIRTUAL_ELEM";
		
        try
        {
            querySystem = new GcqsQuerySystem(
            	_STR_METHOD_NAME,
            	vec_ArgumentsValues,
            	_loUserId,
            	_strUserName,
            	_loProfileId,
            	_strLanguage,
            	_strCountry);
            	
            querySystem.setConnection(conn);
			querySystem.execute();
			vec_Results = querySystem.getResults();
			// Each result entry is a Vector whose index 1 holds the ResultSet, and only the first
			// entry is read here.
			rset = (ResultSet)((Vector)vec_Results.get(0)).get(1);
			if(rset.next())
				strIdVirtual = rset.getString("ID_VIRTUAL");
		}                            
		finally
		{
		 	rset.close();
		    querySystem.closeStatements();
		}
		
  		return strIdVirtual;
  		
	}

	/**
	 * Returns true when any result set of the query reports a CONTADOR above zero. The first row
	 * of every result set is still read after a match is found.
	 */
	private static boolean elementInUsed(String strElemen, Connection conn) throws GcqsQuerySystemException,SQLException 
	{
		Vector vec_ArgumentsValues = new Vector(1);
		GcqsQuerySystem querySystem = null;
		Vector vec_Results = null;
        boolean booReturn = false;
		final String _STR_METHOD_NAME = "CENMAM_DeleteElementsCheck";
				
		List vec_ArgumentsForQuery1 = new Vector(1);
		vec_ArgumentsForQuery1.add(strElemen);
		
		List vec_ArgumentsForQuery2 = new Vector(1);
		vec_ArgumentsForQuery2.add(strElemen);
		
		List vec_ArgumentsForQuery3 = new Vector(1);
		vec_ArgumentsForQuery3.add(strElemen);
		
		List vec_ArgumentsForQuery4 = new Vector(1);
		vec_ArgumentsForQuery4.add(strElemen);
		
		List vec_ArgumentsForQuery5 = new Vector(1);
		vec_ArgumentsForQuery5.add(strElemen);
		
		List vec_ArgumentsForQuery6 = new Vector(1);
		vec_ArgumentsForQuery6.add(strElemen);
		
		List vec_ArgumentsForQuery7 = new Vector(1);
		vec_ArgumentsForQuery7.add(strElemen);
		
		List vec_ArgumentsForQuery8 = new Vector(1);
		vec_ArgumentsForQuery8.add(strElemen);
		
		List vec_ArgumentsForQuery9 = new Vector(1);
		vec_ArgumentsForQuery9.add(strElemen);

		// The query takes nine argument sets, and each one holds only the same virtual id.
		vec_ArgumentsValues = new Vector(9);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery1);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery2);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery3);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery4);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery5);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery6);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery7);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery8);
		vec_ArgumentsValues.add(vec_ArgumentsForQuery9);
		
        try
        {   
        	long loContador = 0;
			Vector vec_Aux = new Vector(1);
			ResultSet rs = null;
                                
   			querySystem = new GcqsQuerySystem(
   				_STR_METHOD_NAME,
   				vec_ArgumentsValues,
   				_loUserId,
   				_strUserName,
   				_loProfileId,
   				_strLanguage,
   				_strCountry);
   			
   			querySystem.setConnection(conn);
   			querySystem.execute();
   			
   			vec_Results = querySystem.getResults();
			final int _INT_VEC_RESULTS_SIZE = vec_Results.size();
			
   			for (int i = 0; i < _INT_VEC_RESULTS_SIZE; i++)
		   	{
   				loContador = 0;
		   		// After the first pass vec_Aux refers to the previous entry inside vec_Results, so
		   		// clear empties that already-read entry of the query results.
		   		vec_Aux.clear();
			    vec_Aux = (Vector)vec_Results.elementAt(i);
			    rs = (ResultSet)vec_Aux.get(1);
		        rs.next();
			    // An entry whose index 0 is null leaves loContador at 0, so that result set does
			    // not count as in use.
			    if (vec_Aux.get(0) != null)
		   			loContador = rs.getLong("CONTADOR");
		   		
		   		if(loContador > 0)
		   			booReturn = true;			   	
		    }
            rs.close();
        }
        finally
        {
            querySystem.closeStatements();
        }
        
        return booReturn;
    }

	/**
	 * loadConfiguration fills these settings while static initialization runs. They are declared
	 * before _CLASS_NAME so that their own initializers run first and do not overwrite the loaded
	 * values.
	 */
	private static String _strUserName = new String();
	private static String _strLanguage = new String ();
	private static String _strCountry = new String ();
	private static long _loUserId = 0;
	private static long _loProfileId = 0;

	private static final String _NODE_QUERY_SYSTEM = "ocen.medioambiente.DocQuerySystemCall";
	private static final String _NODE_USER_NAME = "UserName";
	private static final String _NODE_LANGUAGE = "LanguageCode";
	private static final String _NODE_COUNTRY = "CountryCode";
	private static final String _NODE_USER_ID = "UserId";
	private static final String _NODE_PROFILE_ID = "ProfileId";
	private static final String _MODULO = "MAM";
	/**
	 * Creating this instance runs loadConfiguration as part of static initialization, so this
	 * field must stay after the settings fields.
	 */
	private static final String _CLASS_NAME = (new CenMamVirtualTreeHelper()).getClass().getName();
}
