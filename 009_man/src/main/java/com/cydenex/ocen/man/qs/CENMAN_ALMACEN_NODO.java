/*
 * Lists CENMAN_ALMACEN_NODO rows joined to CENMAN_ALMACEN for their description, keeping only rows
 * that pass COD_ESTADO = 1. It returns rows whose node is a given element of CENBDE_V_ELEMENTOS or
 * lies below it in the hierarchy, plus rows that have no node at all. init also records the user's
 * language, which prepare substitutes into the SQL text through replaceLanguage before preparing
 * it. Execution follows the same path as the sibling executors: prepare validates one argument
 * block and takes a pooled or injected connection, and executeQuerys binds the element id and runs
 * the query. The ResultSet is exposed as CENMAN_ALMACEN_NODO_QUERY.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ALMACEN_NODO implements IExecutorMethod
{
	private String				strError				= null;
	private String				strMethodName			= null;
	private Vector				vArguments				= null;
	private Vector				vResultSet				= null;
	private boolean				bSetConnection			= false;
	/**
	 * Upper-cased language from init, used only as replacement text for the LAN_i18N token when
	 * the query is built.
	 */
	private String				strLanguageUser			= null;
	private PreparedStatement	preparedStatement		= null;
	private Pool				refPool					= Pool.getInstance();
	private Connection			conndbcenman			= null;

	public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName, long lProfileId, 
					 String strLanguage, String strCountry)
	{
			strMethodName	= strMethod;
			// strLanguage must not be null, because it is upper-cased here.
			strLanguageUser = strLanguage.toUpperCase();
			vArguments		= vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
	    if (conn != null) {
		    // Frees a previously borrowed pooled connection so it is not lost; from then on the
		    // caller owns the connection and a null argument is ignored.
		    closeConnections();
	        conndbcenman = conn;
	        bSetConnection = true;
	    }
	}
	
	
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords	= new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Requires a prior successful execute, because the ResultSet is read from vResultSet; an
		// unknown name fails with code 13.
		if(strQueryName.equals("CENMAN_ALMACEN_NODO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13,strQueryName);
	}

	public boolean  execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean  execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Does not close the earlier statement, unlike the overload that takes a method name.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean  execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean  execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Closes the previous statement and its ResultSet and gives back a pooled connection;
			// prepare borrows again afterwards.
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		boolean bError	= false;

		strError        = new String();
		try {
			if (preparedStatement != null) preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += new String("Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		preparedStatement	= null;	
		// A statement close failure skips closeConnections through short-circuit evaluation;
		// otherwise a release failure throws with the release message.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one block is accepted, matching the single query; otherwise the code is 6 and no
		// connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
			// The first branch walks down from the bound element, covering the element itself and
			// every descendant by following COD_FUNCIONAL to COD_FUNCIONAL_PADRE, and keeps links
			// to those nodes. The second branch keeps links whose ID_NODO is null and fills the
			// node and element columns with 0 and ''. This gives both branches the same nine
			// columns in the same order, which UNION requires, and UNION also removes duplicate
			// rows.
			String sQueryToken0 = "SELECT  " +
					" \t CENMAN_ALMACEN_NODO.ID_ALMACEN_NODO ,   " +
					" \t CENMAN_ALMACEN_NODO.COD_ALMACEN ,  " + 
					" \t CENMAN_ALMACEN.DESCRIPCION ,  " + 
					" \t CENMAN_ALMACEN_NODO.ID_NODO ,  " + 
					" \t CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO ,  " + 
					" \t ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   " + 
					" \t ELEMENTOS.COD_FUNCIONAL ,  " + 
					" \t ELEMENTOS.NOM_FUNCIONAL ,   " + 
					" \t CENMAN_ALMACEN_NODO.OPTIMIST_LOCK  " + 
					" FROM  " + 
					" \t CENMAN_ALMACEN_NODO ,  " + 
					" \t CENMAN_ALMACEN ,  " + 
					" \t (SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, nom_funcional, cod_funcional  " + 
					" \t\t\t\t\t\t\t\t\t FROM CENBDE_V_ELEMENTOS  " + 
					" \t\t\t\t\t\t\t\t\t START WITH\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?  " + 
					" \t\t\t\t\t\t\t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE)ELEMENTOS  " + 
					" WHERE  " + 
					" \t ( CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_ALMACEN.CODIGO ) AND  " + 
					" \t ( CENMAN_ALMACEN_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND COD_ESTADO = 1  " + 
					" UNION\t\t\t\t\t\t\t\t\t  " + 
					" SELECT  " +
					" \t CENMAN_ALMACEN_NODO.ID_ALMACEN_NODO ,   " +
					" \t CENMAN_ALMACEN_NODO.COD_ALMACEN ,  " + 
					" \t CENMAN_ALMACEN.DESCRIPCION ,  " + 
					" \t 0 AS ID_NODO ,  " + 
					" \t CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO ,  " + 
					" \t 0 AS ID_SECUENCIAL_ELEMENTOS ,   " + 
					" \t '' AS COD_FUNCIONAL ,  " + 
					" \t '' AS NOM_FUNCIONAL ,   " + 
					" \t CENMAN_ALMACEN_NODO.OPTIMIST_LOCK  " + 
					" FROM  " + 
					" \t CENMAN_ALMACEN_NODO , CENMAN_ALMACEN  " + 
					" WHERE  " + 
					" \t ( CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_ALMACEN.CODIGO AND  " + 
					" \t CENMAN_ALMACEN_NODO.ID_NODO IS NULL )    AND COD_ESTADO = 1";

			// Every LAN_i18N token is replaced with the user's language before preparing, since
			// the SQL text of a PreparedStatement is fixed once it is prepared.
			sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
			
			preparedStatement	= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit under JDBC.
		preparedStatement.setMaxRows(0);
	
	}
	
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input unchanged; without this check indexOf would match at
		// startIdx on every pass and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// For example, replaceLanguage("A_X_B", "X", "EN") finds X at 2, appends "A_" and "EN",
		// and moves startIdx to 3. It finds no further match and then appends "_B", giving
		// "A_EN_B". Searching resumes after each match, so inserted text is never searched again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	private boolean openConnections()
	{
		boolean bOk	= true;

		strError	= new String();
		if (!bSetConnection) {

				// A connection is borrowed only when none is held; any failure is returned as
				// false with the message in strError.
				try { if (conndbcenman == null) 
				    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ALMACEN_NODO"); }
					catch (Exception excp) { strError += new String("Msg=" + excp.getMessage() + "\r\n");
						bOk = false; }
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk	= true;

		strError	= new String();
		if (!bSetConnection) {
			try { if (conndbcenman != null) 
				    refPool.freeConnection("dbcenman", "CENMAN_ALMACEN_NODO", conndbcenman); }
					catch (Exception excp) { strError += new String("Msg=" + excp.getMessage() + "\r\n");
						bOk = false; }
				// Nulled even when the release fails, so the next open starts from a fresh borrow.
				conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector      vResultSetAux	= new Vector(1);	        // Temporal

			Vector      vQueryArgument	= (Vector) vArguments.get(0);
			// Exactly one value is expected, the element id as a String. It is parsed through
			// Double and truncated to long, so "15.9" binds 15, and a non-numeric or non-String
			// value ends as code -2.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			// ArgumentPosition - Long
			preparedStatement.setLong( 1,new Double((String)vQueryArgument.get(0)).longValue());

				Vector      vResultSetQuery	= new Vector(2);	// Temporal
				vResultSetQuery.add(0,new String("CENMAN_ALMACEN_NODO_QUERY"));
				vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Set only after executeQuery succeeds, so a failed run leaves earlier results
			// untouched.
			vResultSet		= vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1, and any other unexpected exception becomes -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
