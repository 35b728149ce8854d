/*
 * Runs one fixed SQL query that lists technologies with code, description, validation code and
 * element sequence id, and returns the open ResultSet through IExecutorMethod under the name
 * CENBDT_QRY_GET_INDIC_TECNOLOGIAS. init stores the arguments and language, setConnection can
 * inject a connection, and execute runs prepare and then executeQuerys. Connection, statement and
 * result stay in fields until closeStatements.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDT_MET_GET_INDIC_TECNOLOGIAS implements IExecutorMethod	{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set only by setConnection with a non-null connection; while it is true, openConnections and
	 * closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance(); 
	private Connection conndbcenbdi = null;
		
	
	public	void init(	String strMethodName_p,
						Vector vArguments_p,
						long  aUserId,
						String aUserName,
						long  aProfileId, 
						String aLan,
						String aChr )
	{
		strMethodName = strMethodName_p;
		strLanguageUser = aLan.toUpperCase();		
		vArguments = vArguments_p;
	}

			
	/**
	 * Ignores null; otherwise returns any pooled connection before switching to the given one for
	 * good.
	 */
	public void setConnection( Connection conn )	{
		if (conn!=null)	{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection=true;
		}
	}
	
	public Vector getMaxNumberOfRecords()	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * The name must equal CENBDT_QRY_GET_INDIC_TECNOLOGIAS exactly, and a successful execute must
	 * come first, or vResultSet is still null.
	 */
	public ResultSet getResultSet(String aQueryName) throws NameNotFoundException	{
		if (aQueryName.equals("CENBDT_QRY_GET_INDIC_TECNOLOGIAS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, aQueryName);
	}
	
	public	boolean execute() throws GcqsQuerySystemException	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Runs the arguments given to init; SQLExceptions from prepare become GcqsQuerySystemException
	 * with code -1.
	 */
	public	boolean execute( int aBrowseMode ) 	throws GcqsQuerySystemException	{
		try	{
			prepare(aBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException qsex)	{
			throw qsex;
		}catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}
	
	public	boolean execute( String aMethodName, Vector aVArguments )	throws GcqsQuerySystemException	{
		return execute(aMethodName, aVArguments, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Unlike execute(int), this releases the old statement and pooled connection first, so the new
	 * arguments run on a freshly prepared statement.
	 */
	public	boolean execute( String aMethodName, Vector aVArguments, int aBrowseMode ) 	throws GcqsQuerySystemException	{
		try	{
			closeStatements();
			strMethodName = aMethodName;
			vArguments = aVArguments;
			prepare(aBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException qsex)	{
			throw qsex;
		}catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}
	

	public Vector getResults()	{
		return vResultSet;
	}
	

	/**
	 * Closes the statement and so its ResultSet, then returns a pooled connection; either failure
	 * is raised as SQLException.
	 */
	public void closeStatements() 	throws SQLException	{
		strError = new String();
		boolean bError = false;
		
		try	{
			if(preparedStatement!=null)
				preparedStatement.close();
		}
		catch (SQLException e)	{
			strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
			bError = true;
		}
		
		preparedStatement = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);			
	}
	
	private	void prepare( int aBrowseMode ) throws SQLException, GcqsQuerySystemException	{
		String sqlQuery;
		Vector vQueryArgument;

		// Accepts exactly one argument block, matching the single query; otherwise fails with code
		// 6.
		if ( vArguments.size()!=1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if(!openConnections() )
			throw new SQLException(strError);		

		// Technologies, selected either by the parameterised validation code or by element sequence id
		sqlQuery="SELECT COD_TECNOLOGIA, "+
		"DES_TECNOLOGIA, "+ 
		"COD_TEC_VALIDA, "+
		"ID_SECUENCIAL_ELEMENTOS "+ 
		"  FROM CENBDT_TECNOLOGIAS "+
		"WHERE "+
		"  ((? = 1 AND (COD_TEC_VALIDA = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 2337))) OR "+
		"  (? = 1 AND (ID_SECUENCIAL_ELEMENTOS = ? )))";
		

		// Replaces each LAN_i18N marker with the upper-cased language.
		sqlQuery=replaceLanguage(sqlQuery,"LAN_i18N",strLanguageUser);
			
		vQueryArgument = (Vector) vArguments.get(0);
		// Expects three values: 0 is the flag for the parameterised validation-code match, 1 the
		// flag for the element-sequence match, 2 the element sequence id. For example '0','1','42'
		// selects technologies whose ID_SECUENCIAL_ELEMENTOS is 42, and with both flags '1' the
		// rows matching either condition are returned.
		if ( vQueryArgument.size()!=3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
		boolean bArrayExpected=false;
		try	{
			// Prepared with the requested browse mode and read-only concurrency, so execute(int)
			// can ask for a scrollable ResultSet.
			preparedStatement = conndbcenbdi.prepareStatement(sqlQuery, aBrowseMode, ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setMaxRows(0);
				
			bArrayExpected = false;
			preparedStatement.setString(1, (String)vQueryArgument.get(0));
			bArrayExpected = false;
			preparedStatement.setString(2, (String)vQueryArgument.get(1));
			bArrayExpected = false;
			preparedStatement.setString(3, (String)vQueryArgument.get(2));
		}catch (ClassCastException ccex)	{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}
	
	/**
	 * Replaces non-overlapping matches from left to right; an empty pattern returns the input
	 * unchanged, which keeps the loop from never advancing.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) { return aInput; }

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	
	/**
	 * Borrows from the pool only if nothing was injected and nothing is held; a failure yields
	 * false, and the message goes into strError.
	 */
	private boolean openConnections()	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)	{
			try	{
				if (conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_INDIC_TECNOLOGIAS");
			}catch (Exception excp)	{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Returns a pooled connection and nulls the field; an injected connection is kept open.
	 */
	private boolean closeConnections()	{
		boolean bOk = true;
		strError=new String();
		
		if (!bSetConnection)	{
			try	{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_INDIC_TECNOLOGIAS", conndbcenbdi);
			}catch (Exception excp)	{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}
		return bOk;
	}

	/**
	 * vResultSet changes only after a successful executeQuery; SQL errors map to code -1 and other
	 * exceptions to -2.
	 */
	private boolean executeQuerys()	throws GcqsQuerySystemException	{			
		try	{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDT_QRY_GET_INDIC_TECNOLOGIAS");
				vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		}catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch (Exception ex)	{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
