/*
 * Looks up failure types by their TIPO_AVERIA code and returns the matching rows, including
 * OPTIMIST_LOCK, as one open result set. init stores the argument blocks. execute runs prepare,
 * which needs exactly one block, gets a connection and builds the parameterized statement, then
 * executeQuerys, which binds that block's single value and runs the query. The result stays in
 * vResultSet as a [name, ResultSet] pair until closeStatements closes the statement and returns a
 * pool connection. A connection given to setConnection is never freed here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class is in charge of executing custom methods associated to the Query System <br>
 *
 * <br><b>NAME QUERY</b>: CENMAN_FAILURES_TYPE_VALIDATE
 * <br><b>DESCRIPTION</b>: VALIDATE TYPE FAILURES
 *
 * <br><b>OUTPUT VARIABLES</b>
 * <br><b>Number of blocks</b>: 1
 *
 *	<br><b>Query0 name</b>: CENMAN_FAILURES_TYPE_VALIDATE
 *		<br>SELECT   CENMAN_TIPO_AVERIA.ID_AVERIA,
 *		<br> CENMAN_TIPO_AVERIA.OPTIMIST_LOCK,
 *		<br> CENMAN_TIPO_AVERIA.TIPO_AVERIA,
 *		<br> CENMAN_TIPO_AVERIA.DES_AVERIA
 *		<br>  FROM CENMAN_TIPO_AVERIA
 *		<br>  WHERE CENMAN_TIPO_AVERIA.TIPO_AVERIA = ?
 *
 *<br><b>INPUT VARIABLES</b> ::: Value or column name
 *<br><b>Block 0</b>
 *  TIPO_AVERIA
 *
 */
public class CENMAN_FAILURES_TYPE_VALIDATE implements IExecutorMethod
{
	/**
	 * Error text restarted by closeStatements, openConnections and closeConnections, and used as
	 * the SQLException message.
	 */
	private java.lang.String strError=null;
	private java.lang.String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	/**
	 * Set only by setConnection; once true, the connection is never fetched from or freed to the
	 * pool here.
	 */
	private boolean bSetConnection=false;

	private PreparedStatement ps0=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

	public CENMAN_FAILURES_TYPE_VALIDATE()
	{
		super();
	}

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
	{
		// Language, user and profile arguments are not kept, because this query has no translated
		// columns.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		// A null connection is ignored, so the current one is kept.
		if (conn==null)
			return;

		// Frees a pool connection still held before the supplied one takes its place.
		this.closeConnections();
		this.conndbcenman=conn;
		this.bSetConnection=true;
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// Index 0 holds the [name, ResultSet] pair from the last successful execute; before that
		// vResultSet is null.
		if (strQueryName.equals("CENMAN_FAILURES_TYPE_VALIDATE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		// Names other than the exact query name get code 13.
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// No statement is closed first; prepare assigns a new ps0.
			this.prepare(nBrowseMode);
		 	return this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
		 	/* cerramos y preparamos todo */
			this.closeStatements();
		 	/* indicamos los parametros */
			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			// closeStatements already freed a pool connection, so prepare fetches a new one.
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public java.util.Vector getResults()
	{
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError=new String();

		/*-------------Cerramos statements----------------*/
		boolean bError=false;
		try
		{
			// Closing the statement also closes its ResultSet under JDBC, ending access to earlier
			// results.
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;

		// A close failure is thrown without releasing the connection; otherwise closeConnections
		// frees a pool connection.
		if (bError==false)
		{
			if (this.closeConnections())
				return;
		}
		else
		{
			throw new SQLException(strError);
		}

		// Reached only when freeing failed; strError then holds only that message.
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,isf.util.GcqsQuerySystemException
	{
		/* Comprobamos el número de parametros de entrada */
		if (vArguments.size()!=1)
		{
			// One argument block per query; any other count gives code 6.
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if (this.openConnections()==false)
		{
			// The pool failure text from openConnections; execute reports it as code -1.
			throw new SQLException(strError);
		}


		/* parseamos la query */
		ps0=conndbcenman.prepareStatement("SELECT   CENMAN_TIPO_AVERIA.ID_AVERIA , "+
			 "   CENMAN_TIPO_AVERIA.OPTIMIST_LOCK , "+
			 "   CENMAN_TIPO_AVERIA.TIPO_AVERIA , "+
			 "   CENMAN_TIPO_AVERIA.DES_AVERIA "+
			 "  FROM CENMAN_TIPO_AVERIA "+
			 "  WHERE CENMAN_TIPO_AVERIA.TIPO_AVERIA = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, so every matching row is returned.
		ps0.setMaxRows(0);

	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		// With no supplied connection, a held pool connection is reused and only a missing one is
		// fetched.
		if (bSetConnection==false)
		{
			try
			{
				if (this.conndbcenman==null)
					this.conndbcenman=this.refPool.getConnection("dbcenman", "CENMAN_FAILURES_TYPE_VALIDATE");
			}
			catch(java.lang.Exception excp)
			{
				// Pool errors become a false result so prepare throws with this text.
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if (this.bSetConnection==false)
		{
			try
			{
				if (this.conndbcenman!=null)
					this.refPool.freeConnection("dbcenman", "CENMAN_FAILURES_TYPE_VALIDATE", conndbcenman);
			}
			catch (java.lang.Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Always cleared, so the next prepare starts from a new pool connection.
			this.conndbcenman=null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
	 	try
	 	{
		 	// Vector que almacena todos lo vectores resultSet para
		 	// cada query
		 	Vector vResultSetAux=new Vector(1);

			/* Tratamiento de CENMAN_FAILURES_TYPE_VALIDATE */
			/* Parametros de entrada */
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// The block must hold exactly one value, the TIPO_AVERIA code, which must be a String
			// or the cast fails with code -2.
			if (vQueryArgument.size()!=1)
			{
			  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			/* TIPO_AVERIA */
			ps0.setString(1,(String)vQueryArgument.get(0));

			/* ResultSet devuelto por la Query */
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_FAILURES_TYPE_VALIDATE");
			// The ResultSet stays open, tied to ps0, until closeStatements or the next prepare.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			/* Copiamos el ResultSet auxiliar en el vResultSet general */
			this.vResultSet=vResultSetAux;

			// vResultSet changes only here, so a failure keeps the previous result.
			return true;
		}// Fin bloque TRY
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
	   	catch (GcqsQuerySystemException ex) //ya es una excepcion de GcqsQuerySystemException
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Unexpected errors, such as a failed cast, map to code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
