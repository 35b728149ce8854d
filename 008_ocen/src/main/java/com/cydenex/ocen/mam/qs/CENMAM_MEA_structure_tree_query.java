package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_MEA_structure_tree_query implements IExecutorMethod {

    // VARIABLES
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    private PreparedStatement ps = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenmam = null;

// CONSTRUCTORS
/*
*	Empty constructor
*/
public CENMAM_MEA_structure_tree_query(){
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
	vArguments = vArgumentValues;
	
}

public void setConnection(Connection conn){
	
	// Null is ignored. The pooled connection is freed before the flag is set, because after that
	// closeConnections leaves conndbcenmam alone.
	if (conn != null){
		
		closeConnections();
		
		conndbcenmam = conn;		
		
		bSetConnection = true;
	}
	
}

public Vector getMaxNumberOfRecords(){
	
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
	
}

public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException{
			
	// Only this exact name is accepted. Before a successful execute, vResultSet is null and this
	// throws NullPointerException.
	if (strQueryName.equals("CENMAM_MEA_STRUCTURE_TREE_QUERY"))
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
 * Execute the method with the arguments object given by the method init, leaving the ResultSet with
 * the mode given in the parameter
 * Fulfills interface function
 *
 * @param int nBrowseMode - ResultSet mode specified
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
 * the method with the ResultSet with the nBrowseMode setted
 * Fulfills interface function
 *
 * @param String strMethod - New name of the method to execute this time
 * @param Vector vArgumentsParam - Vector with the values for the arguments of the method
 * @param int nBrowseMode - ResultSet mode specified
 * @return boolean TRUE if the execution was successful
 * 
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException{
		
	try{
		// Releases the previous statement and pooled connection first. A close failure aborts with
		// code -1 before the new arguments are stored.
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

	// Unlike the measures query, nBrowseMode sets the ResultSet type, always read-only. For
	// example, TYPE_SCROLL_INSENSITIVE allows moving back through the rows.
	ps = conndbcenmam.prepareStatement(
		"SELECT ID_ELEM_ARBOL ,   " +
		"\t ID_ELEM_ARBOL_PADRE ,   " +
		"\t ID_ELEMENTO ,   " +
		"\t ID_ELEMENTO_PADRE ,   " +
		"\t DECODE(CENBDT_ARBOL_VIRTUAL_ELEM.F_EMPRESA , 1   " +
		"\t , (SELECT nom_empresa   " +
		"\t\t \t\t\tFROM cenbde_empresa   " +
		"\t\t WHERE   " +
		"\t\t \t cod_empresa = CENBDT_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO )   " +
		"\t ,(SELECT SUBSTR ( NOM_FUNCIONAL , 1 , 40 )   " +
		"\t FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENBDT_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO )   " +
		"\t ) AS DES_FUNCIONAL,   " +
		"\t (SELECT COD_FUNCIONAL   " +
		"\t FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENBDT_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO )   " +
		"\t AS COD_FUNCIONAL,   " +
		"\t ORDEN,   " +
		"\t ORDENADO   " +
		"FROM CENBDT_ARBOL_VIRTUAL_ELEM ,   " +
		"\t ( SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS   " +
		"\t \t\t FROM CENBDT_ARBOL_VIRTUAL_ELEM   " +
		"\t\t\t START WITH ID_ELEM_ARBOL = ?   " +
		"\t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) TABLA   " +
		"WHERE ID_ELEM_ARBOL = TABLA.ID_SECUENCIAL_ELEMENTOS   " +
		"ORDER BY ID_ELEM_ARBOL_PADRE, ORDEN, DES_FUNCIONAL",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY
	);
	

	ps.setMaxRows(0);

}

private boolean openConnections(){

	boolean bOk = true;
	strError = new String();

	// A caller-supplied connection is used as is. Otherwise one pool connection is fetched and
	// reused until closeConnections.
	if (!bSetConnection){
		try{
			if (conndbcenmam == null)
				conndbcenmam =
					refPool.getConnection("dbcenmam", "CENMAM_MEA_structure_tree_query");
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
				refPool.freeConnection("dbcenmam", "CENMAM_MEA_structure_tree_query", conndbcenmam);
		}
		catch (Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}   
		// Cleared even when freeing fails, so it is never freed twice.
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
		
		// The argument is checked and bound only after prepare, so the statement already exists
		// when the count is wrong.
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
			
		ps.setString(1, (String) vQueryArgument.get(0));
			
		Vector vResultSetQuery = new Vector(2);
		
		vResultSetQuery.add(0, "CENMAM_MEA_STRUCTURE_TREE_QUERY");
		vResultSetQuery.add(1, ps.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
					
		// Replaces any earlier results in full.
		vResultSet = vResultSetAux;

		return true;

	}
	catch (SQLException sqlex){
		throw new GcqsQuerySystemException( -1, sqlex.toString());
	}
	catch (GcqsQuerySystemException ex){
		throw ex;
	}
	catch (Exception ex){
		throw new GcqsQuerySystemException( -2, ex.toString() );
	}

}

}
