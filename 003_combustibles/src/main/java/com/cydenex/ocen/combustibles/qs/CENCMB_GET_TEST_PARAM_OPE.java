/*
 * Runs one read query that returns the quality-test parameter values recorded for consumptions on
 * a given date and set of elements, along with each parameter's unit looked up in the measures
 * view. The caller supplies arguments through init or the argument-taking execute. execute then
 * prepares the statement on a pooled or injected connection, runs it and stores the open ResultSet
 * for getResultSet and getResults. The statement and any pooled connection stay held until
 * closeStatements, which the argument-taking execute also calls before each new run.
 */
package com.cydenex.ocen.combustibles.qs;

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
import java.util.Arrays;
import java.util.Vector;

public class CENCMB_GET_TEST_PARAM_OPE implements IExecutorMethod
{
	/**
	 * Collects error text from the last open or close attempt. It is reset at the start of each
	 * attempt and becomes the message of the SQLException thrown when that attempt fails.
	 */
	private String strError = null;
	private String	strMethodName = null;
	/**
	 * Holds one block per query. This class runs one query, so there must be exactly one block: a
	 * Vector holding the date string and a String array of element ids.
	 */
	private Vector vArguments = null;
	/**
	 * After execute, holds a one-entry Vector whose entry is itself a Vector of the query name and
	 * its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once a caller injects its own connection. From then on open and close skip the pool, so
	 * the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection			conndbcencom = null;

	// Constructor por defecto
	public CENCMB_GET_TEST_PARAM_OPE()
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
			// Runs while the flag is still false, so a pooled connection held from an earlier run
			// goes back to the pool before the reference is replaced.
			closeConnections();
			conndbcencom = conn;

			bSetConnection = true;
		}
	}

	 // Información de número máximo de registros recibidos (1 por cada consulta del bloque)
	 public Vector getMaxNumberOfRecords()
	 {
		// The single zero matches setMaxRows(0) in prepare, which in JDBC means no row limit.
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
        // Valid only after a successful execute, because vResultSet is null until then. Any other
        // name gets NameNotFoundException with code 13.
        if (  strQueryName.equals("CENCMB_GET_TEST_PARAM_OPE")  )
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
			// Uses the arguments stored by init and does not close an earlier statement first,
			// unlike the argument-taking form.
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
   			// Frees the previous statement and, unless a connection was injected, returns the
   			// pooled connection, so prepare takes a fresh one.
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

		// A failure either in closing the statement or in returning the pooled connection ends in
		// one SQLException carrying strError.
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
		if (!openConnections()) throw new SQLException(strError);

		// comprobar el número de argumentos
		Vector vQueryArgument = (Vector) vArguments.get(0);//Bloque de argumentos para la query n
		// The block must be exactly [date string, String array of element ids].
		if (vQueryArgument.size()!= 2)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Tracks which cast is being attempted, so the ClassCastException handler reports code 12
		// for a non-string date or code 11 for an element list that is not an array.
		boolean bArrayExpected = false;
		try
		{
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(											  "SELECT PARAM.ID_CONSUMO, "+
	  					                                                  "  \t TEST_CALIDAD.N_COMBUSTIBLE, " +
	  					                                                  "  \t TEST_CALIDAD.COD_PARAMETRO, " +
	  					                                                  "  \t (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO)" +
	  					                                                  " COD_UNIDAD_BDM, " +
	  					                                                  "  \t PARAM.VALOR, " +
	  					                                                  "  \t TEST_CALIDAD.ID_TEST_CALIDAD_OPE, " +
	  					                                                  "  \t PARAM.OPTIMIST_LOCK " +
	                                                                      "   FROM CENCMB_TEST_CALIDAD_OPE TEST_CALIDAD, "+
	                                                                      "   \t CENCMB_CONSUMOS_PARAM_OPE PARAM, " +
	  					                          "  \t CENCMB_CONSUMOS_OPE CONSUM "+
	  					                          "   WHERE TEST_CALIDAD.ID_TEST_CALIDAD_OPE =" +
	  					                          " PARAM.ID_TEST_CALIDAD_OPE " +
	                        	                                                  "   \t AND CONSUM.ID_CONSUMO = PARAM.ID_CONSUMO " +
	                        	                                                  "  \t AND CONSUM.FECHA = ? "  +
	                        	                                                  "  \t AND CONSUM.ID_SECUENCIAL_ELEMENTOS IN (? )" );

		bArrayExpected = false;// comprobación de primitiva
		// The date is bound as a parameter, not pasted into the SQL. Template argument 0 is a
		// TO_DATE call with a marker, so the string must be in YYYY-MM-DD form.
		String strFecha = (String)vQueryArgument.get(0);
		// La fecha y los elementos se pasan como parámetros de la sentencia
		ptSQL0.setArgument(0, "TO_DATE(?, 'YYYY-MM-DD')", 1);

		bArrayExpected = true;// comprobación de array
		String[] astrElementos = (String[])(String[])vQueryArgument.get(1);
		// An empty IN list is rejected with code 19 before any statement is prepared.
		if (	astrElementos.length ==0		)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

		// Builds one '?' per element for the IN list. For three ids the list is ?,?,? and the ids
		// bind to parameters 2, 3 and 4, after the date at 1.
		String[] astrMarcas = new String[astrElementos.length];
		Arrays.fill(astrMarcas, "?");
		ptSQL0.setArgumentArray (1, astrMarcas, 1);

			// If the template still lacks an argument, this surfaces as an SQLException, which
			// execute turns into code -1.
			try {ps0 = conndbcencom.prepareStatement( ptSQL0.getCompleteForm());}
			catch (NotEnoughArgumentsException neaex) {throw new SQLException(neaex.toString());}
			ps0.setString(1, strFecha);
			for (int i = 0; i < astrElementos.length; i++)
				ps0.setString(i + 2, astrElementos[i]);
			ps0.setMaxRows(0);

		} catch (ClassCastException ex) {throw new GcqsQuerySystemException(bArrayExpected?11L :12L, (bArrayExpected?"An array value" :"A primitive value") + " was expected");}
	}

	// Obtener las conexiones desde el pool. La invocación es error-safe
	private boolean openConnections()

	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{

			// Takes a pooled connection only when none is held, so a repeated prepare without
			// closing reuses the same one.
			try {if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_TEST_PARAM_OPE");}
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

			try {	if (conndbcencom != null)			refPool.freeConnection("dbcencom", "CENCMB_GET_TEST_PARAM_OPE", conndbcencom);
				}
				catch(Exception excp) {strError += "Msg="	+ excp.getMessage()	+ "\r\n";	bOk = false;}
		// The reference is cleared even when freeing fails, so the next open asks the pool again.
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


			// getResultSet matches on the name at index 0. The ResultSet at index 1 stays open as
			// long as ps0 does.
			vResultSetQuery = new Vector(2);vResultSetQuery.add(0, "CENCMB_GET_TEST_PARAM_OPE");vResultSetQuery.add(1, ps0.executeQuery());vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}

		catch (SQLException sqlex){throw new GcqsQuerySystemException(-1L, sqlex.toString());}
		catch (Exception ex) {throw new GcqsQuerySystemException(-2L, ex.toString());}

	}
}
