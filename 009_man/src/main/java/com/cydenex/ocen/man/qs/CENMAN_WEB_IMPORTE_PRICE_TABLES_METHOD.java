/*
 * Runs one read-only query that returns the price entries of a generic price table for one table
 * id and one contractor code, with the category and hour-type descriptions translated into the
 * user's language. init keeps the upper-cased language. prepare uses replaceLanguage to write it
 * into every LAN_i18N token of the SQL text before preparing ps0. executeQuerys then binds the two
 * numeric arguments and stores the ResultSet under a fixed query name for getResultSet. Connection
 * ownership follows bSetConnection: a pooled "dbcenman" connection is taken and freed here, while
 * an injected one is only used.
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

public class CENMAN_WEB_IMPORTE_PRICE_TABLES_METHOD implements IExecutorMethod 
{
	//ATTRIBUTES
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Set by init from its language argument in upper case, so "es" becomes "ES"; prepare always
	 * writes it into the SQL, so init must run before any execute.
	 */
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;  

	
	// Constructor
	public CENMAN_WEB_IMPORTE_PRICE_TABLES_METHOD()
	{
		// Does nothing
	
	}	 	
	
	public void init(
		String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) 
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * Frees a pooled connection already held before switching to the caller's; a null argument
	 * changes nothing.
	 */
	public void setConnection (Connection conn) 
	{
		if (conn != null) 
		{
			closeConnections();
			conndbcenman = conn;    
			bSetConnection = true;
		}	
	}
	
	/**
	 * A single 0 for the one query, matching the setMaxRows(0) call in prepare, which JDBC reads
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}		
	 
	/**
	 * The ResultSet sits in slot 1 of the first entry of vResultSet, so this works only after an
	 * execute call has succeeded.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if (strQueryName.equals("CENMAN_WEB_IMPORTE_PRICE_TABLES_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} 
		else 
		{
			throw new NameNotFoundException(13, strQueryName);
		}
	}
   
 	public boolean execute() throws GcqsQuerySystemException 
	{
		 //Execute without update lock
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
 	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}
 	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * The earlier statement and pooled connection are released first; a failure there is rewrapped
	 * as code -1 before the new arguments are stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try 
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}
		
	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;
		try 
		{
			if (ps0 != null) 
			{
				ps0.close();
			}
		}
		catch (SQLException sqlex) 
		{
			strError += "Msg="+ sqlex.getMessage()+ ", Error code="+ sqlex.getErrorCode()+ ", State="+ sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		// ps0 is cleared whether or not close threw, and the connection is released only when the
		// close succeeded.
		ps0 = null;
		if (!(bError)) 
		{
			if (closeConnections()) 
			{
				return;
			}
		}
		throw new SQLException(strError);
	}
 	
 	// Private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		// One argument block per query; a count other than one fails with code 6 before a
		// connection is requested.
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}			
		if (openConnections() != true) 
		{
			throw new SQLException(strError);
		}		
		
		// PS0
		String sQueryToken0 = 
		
			"SELECT   " +
			"COD_CATEGORIA,   " +
			"COD_TIPO_HORA,   " +
			"(CENBDT_TRASLATE_VIEWID('T08', 'DES', COD_TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA,   " +
			"(CENBDT_TRASLATE_VIEWID('T07', 'DES', COD_CATEGORIA, 'LAN_i18N'))AS DES_CATEGORIA,   " +
			"CENMAN_CP_GENERICO_TARIFA.IMPORTE ,   " +
			"CENMAN_CP_GENERICO_TARIFA.ID_CP_GENERICO_TARIFA AS ID_TARIFA,   " +
			"CENMAN_CP_GENERICO_TARIFA.OPTIMIST_LOCK   " +
			"FROM CENMAN_CP_GENERICO_CAT, CENMAN_CP_GENERICO_TARIFA WHERE ID_CUADRO_GEN = ? AND   " +
			"CENMAN_CP_GENERICO_TARIFA.ID_CAT_C_PRECIOS_GENERICO = CENMAN_CP_GENERICO_CAT.ID_CAT_C_PRECIOS_GENERICO   " +
			"AND CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA =?";
		
		// Reemplaza el identificador de idioma indicado por el valor de idioma de usuario
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		

		// By now every LAN_i18N token has been replaced, so with language "ES" each
		// CENBDT_TRASLATE_VIEWID call gets 'ES' as its last argument; the two ? markers are bound
		// later in executeQuerys.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);							
	
		ps0.setMaxRows(0);
		
	}
	
	 /**
	  * Replaces each non-overlapping match left to right and resumes scanning just past it, so
	  * ("a-X-X", "X", "ES") gives "a-ES-ES", and input with no match comes back with the same
	  * content.
	  */
	 public static String replaceLanguage(
			  String aInput,
			  String aOldPattern, 
			  String aNewPattern){

					// Without this guard an empty pattern would match at the same index forever,
					// because startIdx would never advance.
					if ( aOldPattern.equals("") ){
								return aInput;
					}

					StringBuffer result = new StringBuffer();
					//startIdx and idxOld delimit various chunks of aInput; these
					//chunks always end where aOldPattern begins
					int startIdx = 0;
					int idxOld = 0;
					while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
							//grab a part of aInput which does not include aOldPattern
							result.append( aInput.substring(startIdx, idxOld) );
							//add aNewPattern to take place of aOldPattern
							result.append( aNewPattern );

							//reset the startIdx to just after the current match, to see 
							//if there are any further matches
							startIdx = idxOld + aOldPattern.length();
					} 
					//the final chunk will go to the end of aInput
					result.append( aInput.substring(startIdx) );
					return result.toString();
   }
  
	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();
		// An injected connection is never fetched, and success is reported; an already-held pooled
		// connection is reused.
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenman == null) 
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_WEB_IMPORTE_PRICE_TABLES_METHOD");      
				}
			}
			catch (Exception excp) 
			{
				strError += "Msg="+ excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}	   
		return bOk;   
	}
   
	private boolean closeConnections() 
	{
		boolean	bOk = true;
		strError = new String();
		// An injected connection is left untouched; a pooled one is set to null even when freeing
		// it threw.
		if (!bSetConnection)
		{
			try 
			{
				if (conndbcenman != null)
				{                    
					refPool.freeConnection("dbcenman", "CENMAN_WEB_IMPORTE_PRICE_TABLES_METHOD", conndbcenman);  
				}            
			}
			catch (Exception excp) 
			{
				strError += "Msg="+ excp.getMessage()+ "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}		          
		return bOk;
	}   
	
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try 
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2) 
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// Both values are numeric strings parsed through Double and truncated: the table id
			// for ID_CUADRO_GEN and the contractor code for COD_CONTRATISTA. For example, "7"
			// binds 7, while "abc" ends in the generic catch as code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
		

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_IMPORTE_PRICE_TABLES_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Results are swapped in only after the query ran, so a failure keeps the previous
			// vResultSet.
			vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} 
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException( -2, ex.toString());
		}
	}
		
}
