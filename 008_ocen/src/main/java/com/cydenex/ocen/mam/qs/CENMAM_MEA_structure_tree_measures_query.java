package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_MEA_structure_tree_measures_query implements IExecutorMethod {

    // VARIABLES
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement ps = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenmam = null;

// CONSTRUCTORS
/*
*	Empty constructor
*/
public CENMAM_MEA_structure_tree_measures_query(){
}

public void init(String strMethod, Vector vArgumentValues, 
		 long lUserId, String strUserName, 
		 long lProfileId, String strLanguage, 
		 String strCountry){
		
	/*
	vArguments is declared this way:

	Vector( 
		Vector( 
			Arg1, 
			Arg2, 
			Arg3, 
			... 
			), 
		Vector( 
			Arg1, 
			Arg2, 
			Arg3, 
			... 
			), 
		... 
		)
	*/
	strMethodName = strMethod;
	// strLanguage must not be null. The uppercased value is what replaceLanguage substitutes for
	// LAN_i18N.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
	
}

public void setConnection(Connection conn){
	
	// A null conn is ignored. closeConnections runs while bSetConnection is still false, so a
	// pooled connection already held goes back to the pool. Once the flag is set, openConnections
	// and closeConnections never touch the caller's connection.
	if (conn != null){
		
		closeConnections();
		
		conndbcenmam = conn;		
		
		bSetConnection = true;
	}
	
}

public Vector getMaxNumberOfRecords(){
	
	Vector vMaxNumberOfRecords = new Vector(1);
	// One entry, 0, matching setMaxRows(0), which JDBC treats as no row limit.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
	
}

public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException{
			
	// vResultSet is null until an execute succeeds, so calling this earlier throws
	// NullPointerException.
	if (strQueryName.equals("CENMAM_MEA_STRUCTURE_TREE_MEASURES_QUERY"))
		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	else
		throw new NameNotFoundException( 13,
				 strQueryName);
	
}

/**
 * Execute the method with the arguments object given by the method init, with a forward-only ResultSet
 * Fulfills interface function
 *
 * @param none
 * @return boolean TRUE if the execution was successful
 * 
 */
public boolean execute() 
			throws GcqsQuerySystemException{
				
	return execute(ResultSet.TYPE_FORWARD_ONLY);
	
}

/**
 * Execute the method with the arguments object given by the method init
 * Fulfills interface function
 *
 * @param int nBrowseMode - ResultSet mode (not used by this query)
 * @return boolean - TRUE if the execution was successful
 * 		
 */
public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException{

	try{
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex){
		throw ex;
	}
	catch(SQLException ex){
		throw new GcqsQuerySystemException(-1, ex.toString());
	}
	
}

/**
 * Change the name of the method to execute and set NEW arguments and execute 
 * the method with a forward-only ResultSet
 * Fulfills interface function
 *
 * @param String strMethod - New name of the method to execute this time
 * @param Vector vArgumentsParam - Vector with the values for the arguments of the method
 * @return boolean - TRUE if the execution was successful
 * 
 */
public boolean execute(String strMethod, Vector vArgumentsParam) 
			throws GcqsQuerySystemException{
				
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	
}

/**
 * Change the name of the method to execute and set NEW arguments and execute 
 * the method
 * Fulfills interface function
 *
 * @param String strMethod - New name of the method to execute this time
 * @param Vector vArgumentsParam - Vector with the values for the arguments of the method
 * @param int nBrowseMode - ResultSet mode (not used by this query)
 * @return boolean TRUE if the execution was successful
 * 
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException{
		
	try{
		// The previous statement and pooled connection are released before the new arguments are
		// stored. If closing fails, the call ends with code -1 and the old arguments stay.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex){
		throw ex;
	}
	catch(SQLException ex){
		throw new GcqsQuerySystemException(-1, ex.toString());
	}
	
}

public Vector getResults(){
	return vResultSet;
}

/*
*	Close statments
*	As closeConnections does not throw exceptions, error code will be the one
*	thrown by closeStatments
*/
public void closeStatements()
			throws SQLException{
			
	strError = new String();
	boolean bError = false;

	try{
		if (ps != null){
			ps.close();
		}
	}
	catch (SQLException sqlex){
		strError = strError + 
			"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
			", State=" + sqlex.getSQLState() + "\r\n";

		bError = true;
	}
	
	ps = null;

	if (bError || (!closeConnections()))
		throw new SQLException(strError);

}

private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException{

/*
  This method prepares all the querys in the result set specified.
*/

	if (vArguments.size() != 1)
		throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");

	if (!openConnections())
		throw new SQLException(strError);

	// The placeholders, in order, take arguments 0 to 8. The subquery walks the tree down from the
	// element in argument 0 with CONNECT BY. Argument 3 = 0 turns off the subtype exclusion.
	// Arguments 5 and 7 = 0 turn off the ACTIVE and VISIBLE filters, whose values come from
	// arguments 6 and 8.
	String sQuery = "SELECT "+
		"CENMAM_MEASURES.ID_MEASURE AS ID, "+
		"   CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS AS ID_SEC_ELEM, "+
		"   CENMAM_MEASURES.DESCRIPTION AS DES, "+
		"   CENMAM_MEASURES.PERIODICITY_UNITS AS PER_UNITS, "+
		"   CENMAM_MEASURES.SOURCE_VALUE AS SRC_VAL, "+
		"   CENMAM_MEASURES.PERIODICITY AS PER, "+
		"   CENMAM_MEASURES.FLG_INTERFACES "+
		"  FROM "+
		"   CENMAM_MEASURES, "+
		"   (SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS, ID_ELEMENTO "+
		"   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "+
		"   START WITH ID_ELEM_ARBOL = ? "+
		"   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) TABLA "+
		"  WHERE "+
		"   CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS "+
		"   AND CENMAM_MEASURES.SOURCE_VALUE NOT IN (? ) "+
		"   AND ( CENMAM_MEASURES.ID_MEASURE NOT IN ( "+
		"   SELECT ID_MEASURE "+
		"   FROM CENMAM_GROUP_MEA_SUBTYPE "+
		"   WHERE ID_MEASURE IS NOT NULL "+
		"   AND COD_TYPE_SOURCE IN (? )) "+
		"   OR 0 = ? "+
		"   ) "+
		"   AND CENMAM_MEASURES.PERIODICITY_UNITS = ? "+
		"   AND (0 = ? OR CENMAM_MEASURES.ACTIVE = ? ) "+
		"   AND (0 = ? OR CENMAM_MEASURES.VISIBLE = ? )";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser); /*Multi-Language*/

	PatternTemplateSQL ptSQL = null;
	Vector vQueryArgument = null;

	vQueryArgument = (Vector) vArguments.get(0);

	if (vQueryArgument.size() != 9)
		throw new GcqsQuerySystemException(1,
			"Invalid number of arguments");

	// Records whether the cast in progress expects a String[] or a String. A ClassCastException is
	// then reported as code 11 (array) or 12 (scalar).
	boolean bArrayExpected = false;
	
	// Every value is written into the SQL text by PatternTemplateSQL. Nothing is bound on ps
	// later, so every placeholder must be filled here.
	try{
		ptSQL = new PatternTemplateSQL(sQuery);
		/*
		*	0-vQueryArgument.get(0)[0] 1-vQueryArgument.get(1)[0] 2-vQueryArgument.get(2)[0] 
		*	3-vQueryArgument.get(3)[0] 4-vQueryArgument.get(4)[0] 5-vQueryArgument.get(5)[0] 
		*	6-vQueryArgument.get(6)[0] 7-vQueryArgument.get(7)[0] 8-vQueryArgument.get(8)[0]
		*/
				
		bArrayExpected = false;
		ptSQL.setArgument(0, (String) vQueryArgument.get(0), 0);
		
		// Arguments 1 and 2 fill the NOT IN and IN lists. An empty list would give "IN ( )", which
		// is not valid SQL, so it is rejected with code 19.
		bArrayExpected = true;
		if (((String[]) vQueryArgument.get(1)).length == 0)
			throw new GcqsQuerySystemException(19,
							"Empty arrays not allowed");
							
		ptSQL.setArgumentArray(1, (String[]) vQueryArgument.get(1), 0);
		
		bArrayExpected = true;
		if (((String[]) vQueryArgument.get(2)).length == 0)
			throw new GcqsQuerySystemException(19,
							"Empty arrays not allowed");
							
		ptSQL.setArgumentArray(2, (String[]) vQueryArgument.get(2), 0);
		
		bArrayExpected = false;
		ptSQL.setArgument(3, (String) vQueryArgument.get(3), 1);
		
		bArrayExpected = false;
		ptSQL.setArgument(4, (String) vQueryArgument.get(4), 0);
		
		bArrayExpected = false;
		ptSQL.setArgument(5, (String) vQueryArgument.get(5), 1);
		
		bArrayExpected = false;
		ptSQL.setArgument(6, (String) vQueryArgument.get(6), 1);
		
		bArrayExpected = false;
		ptSQL.setArgument(7, (String) vQueryArgument.get(7), 1);
		
		bArrayExpected = false;
		ptSQL.setArgument(8, (String) vQueryArgument.get(8), 1);
		
		try{
			if (ps != null)
				ps.close();
			ps = conndbcenmam.prepareStatement(ptSQL.getCompleteForm());
			ps.setMaxRows(0);
		}
		catch(NotEnoughArgumentsException neaex){
			throw new SQLException(neaex.toString());
		}
	}
	catch (ClassCastException ex){
		throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),
			(bArrayExpected ? "An array value" : "A primitive value") + 
			" was expected"
		);
	}

}

//
// Replaces every occurrence of aOldPattern in aInput with aNewPattern
//
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
{
    // indexOf with an empty pattern always matches at startIdx, so the loop would never end.
    if ( aOldPattern.equals("") )
	{
      return aInput;
    }

    // Matches are replaced left to right without overlap. For example, ("aaa", "aa", "b") gives
    // "ba", and ("X LAN_i18N", "LAN_i18N", "ES") gives "X ES".
    StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput; these 
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      // grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      // add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
	return result.toString();
}

private boolean openConnections(){

	boolean bOk = true;
	strError = new String();

	// A pool connection is fetched only when none is held, so repeated prepares reuse it.
	if (!bSetConnection){
		try{
			if (conndbcenmam == null)
				conndbcenmam =
					refPool.getConnection("dbcenmam", "CENMAM_MEA_structure_tree_measures_query");
		}
		catch (Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}   
	}

	return bOk;

}

private boolean closeConnections(){

	boolean bOk = true;
	strError = new String();

	if (!bSetConnection){
		
		try{
			if (conndbcenmam != null)
				refPool.freeConnection("dbcenmam", "CENMAM_MEA_structure_tree_measures_query", conndbcenmam);
		}
		catch (Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}   
		// Cleared even if freeConnection threw, so the next open fetches a new connection.
		conndbcenmam = null;
		
	}

	return bOk;

}

private boolean executeQuerys()
			throws GcqsQuerySystemException{
		
	try{
			
		/*
			vResultSetAux is declared this way:

			vResultSet =  Vector (
					Vector (
						strNameQuery, 
						rsResultsQuery
					),
				
					Vector (
						strNameQuery, <--- This blocks will be added one by one as they are executed
						rsResultsQuery <--- This blocks will be added one by one as they are executed
					),
					
					...
				) 	
		*/

		/* Items count for the Vector vResultSetAux is known */
		Vector vResultSetAux = new Vector(1);
		
		Vector vResultSetQuery = new Vector(2);
		
		vResultSetQuery.add(0, "CENMAM_MEA_STRUCTURE_TREE_MEASURES_QUERY");
		vResultSetQuery.add(1, ps.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
					
		// Each execution replaces the whole result vector. getResultSet reads element 1 of its
		// first block.
		vResultSet = vResultSetAux;

		return true;

	}
	catch (SQLException sqlex){
		throw new GcqsQuerySystemException( -1, sqlex.toString());
	}
	catch (Exception ex){
		throw new GcqsQuerySystemException( -2, ex.toString() );
	}

}

}
