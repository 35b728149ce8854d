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

/**
 * Executor Method Class.
 *
 * The Methods names and Queries names into this class are:
 *<Table align='CENTER' border='2' width='100%'>
 *<Tr><Td>NAME</Td><Td>TYPE</Td><Td>PACKAGE</Td></Tr>
 *<Tr><Td>CENCMB_MET_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS</Td><Td>Query</Td><Td></Td></Tr>
 *<Tr><Td>CENCMB_QRY_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS</Td><Td>Query Name</Td><Td></Td></Tr>
 *</Table>
 */
public class CENCMB_MET_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS implements IExecutorMethod
{
	private String		strError			= null;
	private String		strMethodName		= null;
	private Vector		vArguments			= null;
	private Vector		vResultSet			= null;

	/**
	 * Once true, open and close leave the connection alone. Nothing in this class sets it back to
	 * false.
	 */
	private boolean bSetConnection 			= false;
	private PreparedStatement 	psQuery     = null;
    private Pool 				refPool     = Pool.getInstance();
    
    private Connection conndbcencom 		= null;

    //****************IExecutorMethod Interface**************
    //----------
    // init
    //
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName	= strMethod;
		vArguments	= vArgumentValues;
	}
	
	//----------
    // setConnection
    //
    public void setConnection(Connection conn)
	{
		// A null connection is ignored. Any pool connection still held is given back first,
		// because after the flag is set closeConnections no longer frees it.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
    
    //----------
    // getMaxNumberOfRecords
    //
    public Vector getMaxNumberOfRecords() {
    	// A single 0 for the single query. This matches setMaxRows(0) in prepare, where 0 means no
    	// row limit.
    	Vector vMaxNumberOfRecords	= new Vector(1);
    	vMaxNumberOfRecords.add(0, new Integer(0));
    	return vMaxNumberOfRecords;
    }
    
	//----------
    // getResultSet
    //
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
    	// This is valid only after a successful execute. Before that vResultSet is null and this
    	// throws NullPointerException. Once closeStatements runs, the returned ResultSet is closed
    	// with its statement.
    	if(strQueryName.equals("CENCMB_QRY_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS")) {
    		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    	} else {
    		throw new NameNotFoundException(13, strQueryName);
		}
    }
    
    public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
    * This method is responsible for execute all of the queries and store the resulsets
    * into a Vector
    * @return boolean <B>true</B> all querys was perfomed with suctess
    * @throws GcqsQuerySystemException if any error occurs
    */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// prepare opens the connection and builds the statement, so it must run before
			// executeQuerys.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// SQL errors raised while preparing are reported as code -1, the same code
			// executeQuerys uses.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	/**
	 * Permite ejecutar otro método con los mismos parámetros de conexión que la anterior ejecución sin tener que volver a conectarse.
	 * Versión con ResultSet - Forward only
	 * @param strMethod String Nombre del método a ejecutar
	 * @param vArgumentsParam Vector que contiene los argumentos que se utilizarán para ejecutar el método.
	 * @return boolean - true si se ejecutó correctamente
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Permite ejecutar otro método con los mismos parámetros de conexión que la anterior ejecución sin tener que volver a conectarse.
	 * @param strMethod String Nombre del método a ejecutar
	 * @param vArgumentsParam Vector que contiene los argumentos que se utilizarán para ejecutar el método.
	 * @param nBrowseMode Indica el tipo de ResultSet
	 * @return boolean - true si se ejecutó correctamente
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the old statement also closes its ResultSet and returns a pool connection,
			// so prepare then takes a fresh one. Only a connection given through setConnection is
			// kept across calls.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
    
	/**
	 * This method returns a Vector with the result set or result sets if
	 * the method has more than one querys.<P>
	 * The vector structure is:<P>
	 * <TT>
	 * Vector [<BR>
	 * &nbsp;Record1 - Vector(1):Result set of the query that correspond to the argument block 1<BR>
	 * &nbsp;	&nbsp;&nbsp;A Vector(2) with:<BR>
	 * &nbsp;	&nbsp;	&nbsp;--0:QueryName<BR>
	 * &nbsp;	&nbsp;	&nbsp;--1:ResultSet<BR>
	 * &nbsp;Record2 - Vector(1):Result set of the query that correspond to the argument block 2<BR>
	 * &nbsp;	&nbsp;&nbsp;A Vector(2) with:<BR>
	 * &nbsp;	&nbsp;	&nbsp;--0:QueryName<BR>
	 * &nbsp;	&nbsp;	&nbsp;--1:ResultSet<BR>
	 * &nbsp;Record#...<BR>
	 * ]<BR><BR>
	 * </TT>
	 * @return Vector with result sets
	 */
    public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * This method close the Statements and Connections, free all of the used resources by
	 * the object
	 */
	public void closeStatements() throws SQLException
	{
		strError			= new String();
		boolean bError		= false;
			try
			{
				if (psQuery!=null)
					psQuery.close();
			}
			catch (SQLException sqlex)
			{
				strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
				bError=true;
			}

		// Cleared even after a failed close, so a later call does not try to close it again.
		psQuery		= null;

		// The connection is released only when the statement closed without error. Otherwise it
		// stays held and the statement error is thrown. If releasing fails, the message
		// closeConnections left in strError is thrown.
		if ( !bError && closeConnections() )
			return;

		throw new SQLException(strError);
	}

	
	/**
	 * Permite preparar las consultas con el tipo de ResultSet indicado
	 * @param nBrowseMode Tipo de resultset: FORWARD, INSENSITIVE, SENSITIVE, etc
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        //Comprobación del número de argumentos
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		//Apertura de las conexiones
		if ( !openConnections() )
			throw new SQLException(strError);
        
        //Query CENCMB_QRY_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS
        psQuery = conndbcencom.prepareStatement("SELECT COUNT(*) AS NUM_FILAS "+
        "  FROM CENCMB_INFO_DESPACHO "+
        "  WHERE TO_CHAR(PERIODO, 'YYYY/MM/') = TO_CHAR(? ,'YYYY/MM/') "+
        "  AND COD_CENTRAL IS NULL "+
        "  AND N_RATIOS_CONSUMO IS NULL "+
        "  AND FLAG_ACTIVO = 1 "+
        "  AND NVL(TIPO_INFORMACION, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no limit on the rows returned.
		psQuery.setMaxRows(0);
	}
	
	/** 
    * This method open the necessaries connections to perfom the querys
    * @return boolean <B>true</B> the open ended without errors, 
    * <B>false</B> not
    */
	private boolean openConnections()
	{
		boolean bOk			= true;

		strError			= new String();

		// With an external connection nothing is fetched, and the result is always true.
		if ( !bSetConnection )
		{
			try
			{
				// A pool connection still held from an earlier run is reused.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS");
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
		}

		return bOk;
	}
	
	/** 
	* This method close and free the owned connections to perfom the querys.
	* Connections set from outside are left untouched.
	* @return boolean  <B>true</B> disconnectins had place without errors, 
	* <B>false</B> not
	*/
	private boolean closeConnections()
	{
		boolean bOk			= true;

		strError			= new String();

		if ( !bSetConnection )
		{
			try
			{
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS",conndbcencom);
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
			// Dropped even when freeing failed, so the next open asks the pool again.
			conndbcencom				= null;
		}

		return bOk;
	}

	/**
    * This method is responsible for execute all of the queries and store the resulsets
    * into a Vector
    * @return boolean <B>true</B> all querys was perfomed with suctess
    * @throws GcqsQuerySystemException if any error occurs
    */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			int nNumArgument;
			Vector vResultSetAux						= new Vector(1);
			Vector vResultSetQuery					= null;
			Vector vQueryArgument						= null;

        //Ejecución de la query CENCMB_QRY_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS
        vQueryArgument=(Vector)vArguments.get(0);

        // Exactly three values are expected: month date, fallback type and type to match. Any
        // other count is code 1.
        if(vQueryArgument.size()!=3)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");

        nNumArgument=1;

            // Bound to the month test in the WHERE clause. Both sides are cut to 'YYYY/MM/', so
            // any day and time within that month select the same rows. A value that is not a
            // String ends as code -2. So does a null returned by the conversion, through getTime.
            psQuery.setDate(nNumArgument++,new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));

            // Used inside NVL: rows whose TIPO_INFORMACION is null are compared as this value.
            // Passing the same text as the next argument counts the null rows too; a different
            // text leaves them out.
            psQuery.setString(nNumArgument++,(String)vQueryArgument.get(1));
            
            psQuery.setString(nNumArgument++,(String)vQueryArgument.get(2));


		// vResultSet is replaced only after the query ran. On any failure it keeps the previous
		// result.
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_QRY_GET_INFO_DESPACHO_COUNT_BY_TRANSITOS");
		vResultSetQuery.add(1, psQuery.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);
		vResultSet	= vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Rethrown ahead of the generic handler, so code 1 is not rewrapped as -2.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
