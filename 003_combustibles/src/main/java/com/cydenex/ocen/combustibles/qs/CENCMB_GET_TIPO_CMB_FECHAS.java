/*
 * Finds the distinct pairs of fuel type code and subtype description for fuels linked to one
 * element through relation rows whose validity range contains both of two given dates. Arguments
 * arrive through init or the argument-taking execute as one block of three strings: two dates and
 * an element id. execute prepares the statement on a pooled or injected connection, binds the
 * converted values, runs it and keeps the open ResultSet for getResultSet and getResults. That
 * ResultSet stays open until closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_TIPO_CMB_FECHAS implements IExecutorMethod
{
	private String strError = null;
	private String	strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller injects its own connection. After that open and close skip the pool,
	 * leaving the caller as owner.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection			conndbcencom = null;

	// Constructor por defecto
	public CENCMB_GET_TIPO_CMB_FECHAS()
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
			// Runs while the flag is still false, so any pooled connection already held goes back
			// before the reference is replaced.
			closeConnections();
			conndbcencom = conn;

			bSetConnection = true;
		}
	}

	 // Información de número máximo de registros recibidos (1 por cada consulta del bloque)
	 public Vector getMaxNumberOfRecords()
	 {
		// Zero matches setMaxRows(0), meaning no row limit in JDBC.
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
        // Valid only after a successful execute, since vResultSet is null until then. Any other
        // name fails with code 13.
        if (  strQueryName.equals("CENCMB_GET_TIPO_CMB_FECHAS")  )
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
			// Uses the arguments from init and skips closing an earlier statement.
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
   			// Releases the previous statement and pooled connection so prepare starts from a new
   			// one.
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

		// A failed statement close or pool release is raised as one SQLException with strError as
		// its message.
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
		if (!openConnections()) throw new SQLException(strError);//for CENCMB_GET_TIPO_CMB_FECHAS
		// Each date marker must fall between INI_DATE and END_DATE of the same relation row, so a
		// row matches only if its range covers both dates. If the second date lies past END_DATE,
		// the row drops out. CODIGO and DESCRIPCION are both reached through the fuel's subtype,
		// and DISTINCT merges fuels that share a subtype into one row.
		ps0 = conndbcencom.prepareStatement("SELECT DISTINCT (SELECT N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "+
		"  \t\t WHERE N_SUBTIPO_COMBUSTIBLE = (SELECT N_SUBTIPO_COMBUSTIBLE "+
		"  \t\t FROM CENBDT_V_COMBUSTIBLES "+
		"  \t\t\t WHERE CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE)) CODIGO, "+
		"  \t (SELECT DESCRIPCION FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "+
		"  \t\t WHERE N_SUBTIPO_COMBUSTIBLE = (SELECT N_SUBTIPO_COMBUSTIBLE "+
		"  \t\t FROM CENBDT_V_COMBUSTIBLES "+
		"  \t\t\t WHERE CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE)) DESCRIPCION "+
		"   FROM CENCMB_REL_CENTRAL_COMBUSTIBLE COMB "+
		"   WHERE ? BETWEEN INI_DATE AND END_DATE "+
		"   AND ? BETWEEN INI_DATE AND END_DATE "+
		"   AND ID_SECUENCIAL_ELEMENTO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	// Obtener las conexiones desde el pool. La invocación es error-safe
	private boolean openConnections()

	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{

			// Asks the pool only when no connection is held, so repeated prepares reuse it.
			try {if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_TIPO_CMB_FECHAS");}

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


			try {	if (conndbcencom != null)			refPool.freeConnection("dbcencom", "CENCMB_GET_TIPO_CMB_FECHAS", conndbcencom);
				}
				catch(Exception excp) {strError += "Msg="	+ excp.getMessage()	+ "\r\n";	bOk = false;}
		// Cleared even when freeing fails, so the next open takes a fresh pooled connection.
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
			Vector vQueryArgument = (Vector) vArguments.get(0);//Bloque de argumentos para la query n
			// Checked after the statement is prepared. Any count other than three fails with code
			// 1.
			if (vQueryArgument.size()!= 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Each date string is parsed by DateConverse and converted to java.sql.Date for
			// binding. A non-string argument or a parse failure is reported as code -2.
			ps0.setDate(1,  new Date(DateConverse.stringToDate((String)vQueryArgument.get(0) ).getTime()));
			ps0.setDate(2,  new Date(DateConverse.stringToDate((String)vQueryArgument.get(1) ).getTime()));
			// The id string is parsed as a Double and truncated to long, so "42" and "42.0" both
			// bind 42, and "42.7" also binds 42. A non-numeric string raises
			// NumberFormatException, reported as code -2.
			ps0.setLong(3,  new Double((String)vQueryArgument.get(2)).longValue());
			// Stores the name getResultSet matches at index 0 and the open ResultSet at index 1.
			vResultSetQuery = new Vector(2);vResultSetQuery.add(0, "CENCMB_GET_TIPO_CMB_FECHAS");vResultSetQuery.add(1, ps0.executeQuery());vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}

		catch (SQLException sqlex){throw new GcqsQuerySystemException(-1L, sqlex.toString());}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (Exception ex) {throw new GcqsQuerySystemException(-2L, ex.toString());}

	}
}
