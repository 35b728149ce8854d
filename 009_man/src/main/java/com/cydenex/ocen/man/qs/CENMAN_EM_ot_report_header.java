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

/**
 * Runs one query that returns the number and description of a work order by its id. The result is
 * exposed under the name CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY.
 */
public class CENMAN_EM_ot_report_header implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

public CENMAN_EM_ot_report_header() {
	super();
}

/**
 * Only the method name and arguments are kept, because this query uses no language or user values.
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	
	strMethodName = strMethod;

	vArguments = vArgumentValues;

	return;
}

public void setConnection(Connection conn) {
	//
	//- Las conexion que se provee es utilizada por el método hasta que termine de
	//- ejecutarse. De quedar abierto algún archivo, método o conexión, se deberá efectuar
	//- el cierre al salir.
	//
	
	if (conn == null)
		return;

	// Called before bSetConnection is set, so a pooled connection held from earlier goes back to
	// the pool. A null connection leaves the current state untouched.
	closeConnections();

	conndbcenman = conn;

	bSetConnection = true;

	return;
}
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,  new Integer(0));
        return vMaxNumberOfRecords;
    }

/**
 * vResultSet is null until execute has succeeded.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
	//
	//- En el siguiente metodo se recupera un Vector, cuyos elementos internos debe filtrar (por el nombre).
	//- Como es complicado designar la posición del vector debido a que en el tiempo de desarrollo
	//- no se cuenta con el mismo, se implemento de la manera planteada.
	//

	if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY"))
        return (ResultSet)((Vector) vResultSet.get(0)).get(1);
	else
        throw new NameNotFoundException(13, strQueryName);
}

public boolean execute() throws GcqsQuerySystemException {
	
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
		prepare(nBrowseMode);
        return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1, ex.toString());
    }
}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {
		// Closes the old statement and returns a pooled connection before preparing again. The
		// block-count check in prepare runs after the new arguments are stored.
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

public Vector getResults(){
	
	return vResultSet;
}

/**
 * A failure closing the statement skips the connection release, but ps is cleared either way. The
 * result set from the last run is closed together with the statement.
 */
public void closeStatements() throws SQLException {


	boolean bError = false;

	strError = new String();

	try {
		if (ps != null)
			ps.close();
	} catch (SQLException sqlex ){
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

    ps = null;
	
	if (bError == false) {
		if (!closeConnections())
			throw new SQLException(strError);
	}
	else
		throw new SQLException(strError);
	
	return;
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	// A single argument block is expected, matching the single query.
	if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	if (openConnections() == false)
		throw new SQLException(strError);

	
					  
		ps = conndbcenman.prepareStatement(

					"SELECT " +
					"  	 CENMAN_EM_ORDEN_TRABAJO.NUM_OT ," +
					"  	 CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO " + 
					"  FROM " + 
					"  	 CENMAN_EM_ORDEN_TRABAJO " + 
					"  WHERE " + 
					"  	 CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?", 

	 	nBrowseMode, ResultSet.CONCUR_READ_ONLY );

	// 0 leaves the row count unlimited, matching getMaxNumberOfRecords.
	ps.setMaxRows(0);
	
	return;
}

private boolean openConnections() {

	//
	//- Se reciben todas las conexiones si es que fueron liberadas por el cierre previo.
	//

	boolean bOk = true;

	strError = new String();

	if (bSetConnection == false) {
		try {
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ot_report_header");
			
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}

	return bOk;
}

private boolean closeConnections() {
	//
	//- Se retornan todas las conexiones que fueron recibidas por el método.
	//- En el caso que la conexión fue provista mediante setConnection, ésta no es liberada
	//- ya que no fue generada por este método.
	//

	boolean bOk = true;

	strError = new String();

	if (bSetConnection == false) {
		try { 
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_EM_ot_report_header", conndbcenman);
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared even if the pool rejected the connection, so the next open asks for a new one.
		conndbcenman = null;
	}

	return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException {

	try {
		
		Vector vResultSetAux = new Vector(1);
		
		//
		//- Se procede a asignar los valores del intercambio de datos en los parametros donde
		//- se acopla la rutina generada.
		//

		Vector vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// The id is parsed from text through a double and truncated, so "42.0" binds 42.
		// Non-numeric text becomes error code -2.
		ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());


		//
		//- Ejecución del Query con la información contenida en los arreglos y vectores de entrada.
		//

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY");
		// This result set must be read before closeStatements, which closes it along with its
		// statement.
		vResultSetQuery.add(1, (ResultSet)ps.executeQuery());
		
			vResultSetAux.add(0, vResultSetQuery);

		//
		//- La información retornada por la consulta es cargada como resultado.
		//

		vResultSet = vResultSetAux;
	
	} catch (SQLException sqlex) {
        throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (Exception ex) {
        throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;
}
}
