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
 * <br><b>DESCRIPTION</b> : CENMAN_GET_ALMACEN_CALCULO_BY_TIPO
 *
 * <br><b>OUTPUT VARIABLES</b>
 * <br><b>Number of blocks</b>: 1
 *
 *	<br><b>Query0 name</b>: CENMAN_GET_ALMACEN_CALCULO_BY_TIPO
 *		<br>select calc.cod_calculo,
 *		<br> calc.des_calculo
 *		<br>  from cenman_calculos_almacen calc
 *		<br>  where calc.tipo_calculo = ?
 *
 *<br><b>INPUT VARIABLES</b> ::: Value or column name
 *<br><b>Block 0</b>
 *  TIPO_CALCULO
 *
 */
public class CENMAN_GET_ALMACEN_CALCULO_BY_TIPO_METHOD implements IExecutorMethod
{
	private java.lang.String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	/**
	 * Set by setConnection; while true, closeStatements does not return the connection to the
	 * pool.
	 */
	private boolean bSetConnection=false;

	private PreparedStatement ps0=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

	public CENMAN_GET_ALMACEN_CALCULO_BY_TIPO_METHOD()
	{
		super();
	}

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		// A held pool connection is returned to the pool before the new one is adopted; conn is
		// stored even when null.
		if (this.conndbcenman!=null && this.bSetConnection==false)
			refPool.freeConnection("dbcenman", "CENMAN_GET_ALMACEN_CALCULO_BY_TIPO_METHOD", conndbcenman);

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
		// Valid only after a successful execute; block 0 is [query name, ResultSet]. Other names
		// raise error 13.
		if (strQueryName.equals("CENMAN_GET_ALMACEN_CALCULO_BY_TIPO"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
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
		// Errors from closing the statement and from releasing the connection are collected here
		// and thrown together at the end.
		String strError=new String();

		/*-------------Cerramos statements----------------*/
		boolean bError=false;
		try
		{
			if (this.ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;

		// Only a pool connection is released and cleared, so the next prepare takes a connection
		// from the pool; a supplied connection is kept for reuse.
		if (this.bSetConnection==false)
		{
			try
			{
				if (this.conndbcenman!=null)
					this.refPool.freeConnection("dbcenman", "CENMAN_GET_ALMACEN_CALCULO_BY_TIPO_METHOD", conndbcenman);
			}
			catch (java.lang.Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bError=true;
			}
			this.conndbcenman=null;
		}

		if (bError)
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,isf.util.GcqsQuerySystemException
	{
		/* Comprobamos el número de parametros de entrada */
		if (vArguments.size()!=1)
		{
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		// A connection is taken from the pool only when none is held.
		if (this.conndbcenman==null)
		{
			this.conndbcenman=this.refPool.getConnection("dbcenman", " getClass().getName()");
		}

		/* parseamos la query */
		ps0=this.conndbcenman.prepareStatement("select calc.cod_calculo, calc.des_calculo "+
			"  from cenman_calculos_almacen calc "+
			"  where calc.tipo_calculo = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit in JDBC.
		ps0.setMaxRows(0);

	}

	/**
	 * Runs the single query and publishes the result only after it ran, so a failure keeps the
	 * earlier vResultSet. SQL errors map to -1, other runtime failures map to -2.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
	 	try
	 	{
		 	// Vector que almacena todos lo vectores resultSet para
		 	// cada query
		 	Vector vResultSetAux=new Vector(1);

			/* Tratamiento de CENMAN_GET_ALMACEN_CALCULO_BY_TIPO */
			/* Parametros de entrada */
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// The block must hold exactly one value, the TIPO_CALCULO for the only placeholder;
			// other sizes give error 1. A value that is not a String is reported as error -2.
			if (vQueryArgument.size()!=1)
			{
			  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			/* TIPO_CALCULO */
			ps0.setString(1,(String)vQueryArgument.get(0));

			/* ResultSet devuelto por la Query */
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_GET_ALMACEN_CALCULO_BY_TIPO");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			/* Copiamos el ResultSet auxiliar en el vResultSet general */
			this.vResultSet=vResultSetAux;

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
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
