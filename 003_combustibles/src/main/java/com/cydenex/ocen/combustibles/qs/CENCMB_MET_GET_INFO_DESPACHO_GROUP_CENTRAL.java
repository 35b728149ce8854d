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
 *<Tr><Td>CENCMB_MET_GET_INFO_DESPACHO_GROUP_CENTRAL</Td><Td>Query</Td><Td></Td></Tr>
 *<Tr><Td>CENCMB_QRY_GET_INFO_DESPACHO_GROUP_CENTRAL</Td><Td>Query Name</Td><Td></Td></Tr>
 *</Table>
 */
public class CENCMB_MET_GET_INFO_DESPACHO_GROUP_CENTRAL implements IExecutorMethod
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
    	// throws NullPointerException.
    	if(strQueryName.equals("CENCMB_QRY_GET_INFO_DESPACHO_GROUP_CENTRAL")) {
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
		// stays held and the statement error is thrown.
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
        
        //Query CENCMB_QRY_GET_INFO_DESPACHO_GROUP_CENTRAL
        psQuery = conndbcencom.prepareStatement("SELECT "+
        "  DESPACHO.COD_CENTRAL, "+
        "  (SELECT ELEM.NOM_FUNCIONAL "+
        "   FROM CENBDE_ELEMENTOS ELEM "+
        "   WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = DESPACHO.COD_CENTRAL) DES_CENTRAL, "+
        "  DESPACHO.COD_TIPO_COMBUSTIBLE, "+
        "  TIPO_COMBUS.DESCRIPCION DES_TIPO, "+
        "  DESPACHO.COD_SUBTIPO_COMBUSTIBLE, "+
        "  SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, "+
        "  DESPACHO.SUM_TERM_EXISTENCIAS, "+
        "  DESPACHO.SUM_TERM_COMPRAS, "+
        "  DESPACHO.SUM_TERM_CONSUMOS_PILA, "+
        "  DESPACHO.SUM_TERM_REGUL_EXISTENCIAS "+
        "  FROM "+
        "  ( "+
        "  SELECT "+
        "  INFO_DES.COD_CENTRAL, "+
        "  INFO_DES.COD_TIPO_COMBUSTIBLE, "+
        "  INFO_DES.COD_SUBTIPO_COMBUSTIBLE, "+
        "  SUM(INFO_DES.TERM_EXISTENCIAS) SUM_TERM_EXISTENCIAS, "+
        "  SUM(INFO_DES.TERM_COMPRAS) SUM_TERM_COMPRAS, "+
        "  SUM(INFO_DES.TERM_CONSUMOS_PILA) SUM_TERM_CONSUMOS_PILA, "+
        "  SUM(INFO_DES.TERM_REGUL_EXISTENCIAS) SUM_TERM_REGUL_EXISTENCIAS "+
        "  FROM CENCMB_INFO_DESPACHO INFO_DES "+
        "  WHERE "+
        "  TO_CHAR(PERIODO,'YYYY-MM') = TO_CHAR( ? , 'YYYY-MM') "+
        "  AND NVL(TIPO_INFORMACION, ? ) = ? "+
        "  GROUP BY "+
        "  INFO_DES.COD_CENTRAL, "+
        "  INFO_DES.COD_TIPO_COMBUSTIBLE, "+
        "  INFO_DES.COD_SUBTIPO_COMBUSTIBLE "+
        "  ) DESPACHO, "+
        "  CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, "+
        "  CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS "+
        "  WHERE "+
        "  DESPACHO.COD_TIPO_COMBUSTIBLE = TIPO_COMBUS.N_TIPO_COMBUSTIBLE "+
        "  AND DESPACHO.COD_SUBTIPO_COMBUSTIBLE = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) "+
        "  ORDER BY DES_CENTRAL, DES_SUBTIPO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit. The query sums the four TERM columns per central, fuel type and
		// subtype for one month; a sum is null when every value in its group is null. Groups whose
		// type has no CENBDT_TIPO_COMBUSTIBLE row are dropped. A missing subtype is kept by the
		// (+) outer join, with DES_SUBTIPO null. DES_CENTRAL is null when no element matches, and
		// the query fails if more than one does.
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
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GET_INFO_DESPACHO_GROUP_CENTRAL");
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
					refPool.freeConnection("dbcencom","CENCMB_MET_GET_INFO_DESPACHO_GROUP_CENTRAL",conndbcencom);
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

        //Ejecución de la query CENCMB_QRY_GET_INFO_DESPACHO_GROUP_CENTRAL
        vQueryArgument=(Vector)vArguments.get(0);

        // Exactly three values are expected: month date, fallback type and type to match. Any
        // other count is code 1.
        if(vQueryArgument.size()!=3)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");

        nNumArgument=1;

            // Both sides are cut to 'YYYY-MM', so any day and time within the month select the
            // same rows. A value that is not a String ends as code -2. So does a null returned by
            // the conversion, through getTime.
            psQuery.setDate(nNumArgument++,new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            // Used inside NVL: rows whose TIPO_INFORMACION is null are compared as this value.
            // Passing the same text as the next argument includes them; a different text leaves
            // them out.
            psQuery.setString(nNumArgument++,(String)vQueryArgument.get(1));
            psQuery.setString(nNumArgument++,(String)vQueryArgument.get(2));
			// vResultSet is replaced only after the query ran. On any failure it keeps the
			// previous result.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GET_INFO_DESPACHO_GROUP_CENTRAL");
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
