/*
 * Lists every fuel code and its description from the fuels view through one parameterless query.
 * Arguments come from init or the argument-taking execute and must be a single empty block.
 * execute prepares the statement on a pooled or injected connection, runs it and stores the open
 * ResultSet for getResultSet and getResults. closeStatements releases the statement and, unless
 * the connection was injected, returns it to the pool; the argument-taking execute calls it before
 * each run.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_TIPO_CMB implements IExecutorMethod
{
	private String strError = null;
	private String	strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller injects its own connection. After that no pooled connection is taken or
	 * returned, so the caller keeps ownership.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection			conndbcencom = null;

	// Constructor por defecto
	public CENCMB_GET_TIPO_CMB()
	{
	}

	public void init (String strMethod, Vector vArgumentValues, long lUserId,  String strUserName,  long lProfileId,  String strLanguage,  String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Runs while the flag is still false, so a pooled connection from an earlier run is
			// returned before being replaced.
			closeConnections();
			conndbcencom = conn;

			bSetConnection = true;
		}
	}

	 // Información de número máximo de registros recibidos (1 por cada consulta del bloque)
	 public Vector getMaxNumberOfRecords()
	 {
		// Zero matches setMaxRows(0), which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1); // El número de componentes se debe corresponder
		// con el número de consultas que se vayan a ejecutar
		vMaxNumberOfRecords.add(0,new Integer(0) );



		return vMaxNumberOfRecords;
	 }

	/*===================================================
    getResultSet
    *===================================================*/
  	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Valid only after a successful execute, since vResultSet is null before that. Other names
        // fail with code 13.
        if (  strQueryName.equals("CENCMB_GET_TIPO_CMB")  )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);


       throw new NameNotFoundException(13L,strQueryName);
    }
	/*===================================================
    			EJECUCION
    *===================================================*/
    public boolean execute() throws GcqsQuerySystemException
   	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments from init and does not close a previous statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// El metodo set browse mode no es considerado. Se usa por defecto TYPE_FORWARD_ONLY
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

   	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   	{
   		try
   		{
   			// Releases the previous statement and any pooled connection before preparing again.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
   }

    public Vector getResults()
   	{
   		return vResultSet;
   	}

	public void closeStatements()throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try {if (ps0 != null) ps0.close();}
		catch (SQLException sqlex)
		{
			strError += "Msg="				+	sqlex.getMessage()	+	", "+
						"Error code="		+	sqlex.getErrorCode()+	", "+
						"State="			+	sqlex.getSQLState() +	"\r\n";
			bError = true;
		}

		ps0 = null;

		// Either failure, statement close or pool release, ends in one SQLException carrying
		// strError.
		if (bError || ! (closeConnections())) throw new SQLException(strError);
	}

	 // Sentencias preparadas. El acceso no es error-safe ya que se supone que antes debe haberse invocado
	 // closeConnections
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Compruebo número de bloques de argumentos
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Obtengo las conexiones
		if (!openConnections()) throw new SQLException(strError);//for CENCMB_GET_TIPO_CMB
		// nBrowseMode becomes the result set type, so execute(int) with a scrollable mode yields a
		// scrollable, read-only cursor. The other execute forms pass TYPE_FORWARD_ONLY.
		ps0 = conndbcencom.prepareStatement( 		  "SELECT N_COMBUSTIBLE AS CODIGO, "+
 					                                                 " \t   DESCRIPCION " +
                                                                     "    FROM CENBDT_V_COMBUSTIBLES", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	// Obtener las conexiones desde el pool. La invocación es error-safe
	private boolean openConnections()

	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{

			// Asks the pool only when no connection is held, so repeated runs without closing
			// reuse it.
			try {if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_TIPO_CMB");}

			catch(Exception excp) {strError += "Msg="	+ excp.getMessage()	+ "\r\n";	bOk = false;}

		}

		return bOk;
	}

	// Liberar las conexiones. La invocación es error-safe
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{


			try {	if (conndbcencom != null)			refPool.freeConnection("dbcencom", "CENCMB_GET_TIPO_CMB", conndbcencom);
				}
				catch(Exception excp) {strError += "Msg="	+ excp.getMessage()	+ "\r\n";	bOk = false;}
		// Cleared even if freeing fails, so the next open requests a new pooled connection.
		conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			// The argument count is checked only here, after the statement is prepared. A block
			// that is not empty fails with code 1.
			Vector vQueryArgument = (Vector) vArguments.get(0);//Bloque de argumentos para la query n
			if (vQueryArgument.size()!= 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Stores the name getResultSet matches at index 0 and the open ResultSet at index 1.
			vResultSetQuery = new Vector(2);vResultSetQuery.add(0, "CENCMB_GET_TIPO_CMB");vResultSetQuery.add(1, ps0.executeQuery());vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}

		catch (SQLException sqlex){throw new GcqsQuerySystemException(-1L, sqlex.toString());}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (Exception ex) {throw new GcqsQuerySystemException(-2L, ex.toString());}

	}
}
