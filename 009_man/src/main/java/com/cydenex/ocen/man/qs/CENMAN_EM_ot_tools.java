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
 * Lists the tools assigned to one work order, joined with the tool catalogue, or to every work
 * order when the second argument is 0. The result is exposed under the name CENMAN_EM_OT_TOOLS.
 */
public class CENMAN_EM_ot_tools implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

public CENMAN_EM_ot_tools() {
	super();
}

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

	// Runs before bSetConnection is set, so a connection previously taken from the pool is
	// returned before the supplied one replaces it.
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

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	//
	//- En el siguiente metodo se recupera un Vector, cuyos elementos internos debe filtrar (por el nombre).
	//- Como es complicado designar la posición del vector debido a que en el tiempo de desarrollo
	//- no se cuenta con el mismo, se implemento de la manera planteada.
	//

	if (strQueryName.equals("CENMAN_EM_OT_TOOLS"))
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
		// Releases the old statement and any pooled connection before preparing again. The
		// block-count check in prepare sees the new arguments.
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
 * The connection is released only if the statement closed cleanly, and ps is cleared either way.
 * Any result set from the last run is closed with the statement.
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
	
	// Exactly one argument block is allowed, because only one query runs.
	if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	if (openConnections() == false)
		throw new SQLException(strError);

	
	// There are two placeholders: the first is compared with ID_OT, and the second switches that
	// filter off when it is 0. Values ("57","57") return only order 57, while ("57","0") return
	// the tools of every order.
	ps = conndbcenman.prepareStatement(
			
			"SELECT " +
			"   CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAMIENTA, " + 
			"   CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA, " + 
			"   CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA as DESCRIPCION, " + 
			"   CENMAN_EM_OT_HERRAMIENTAS.NUM_UNIDADES, " + 
			"   CENMAN_EM_OT_HERRAMIENTAS.OPTIMIST_LOCK, " + 
			"   CENMAN_EM_OT_HERRAMIENTAS.ID_OT, " +
			"  		 CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS, " +
			"  		 CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS, " + 
			"   CENMAN_EM_HERRAMIENTAS.UNIDADES , " +
			"   CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM " + 
			"   FROM CENMAN_EM_OT_HERRAMIENTAS, " +
			"  		CENMAN_EM_HERRAMIENTAS " +
			"   WHERE ( CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM = cenman_em_herramientas.ID_HERRAMIENTA ) AND " + 
			"   ( ( CENMAN_EM_OT_HERRAMIENTAS.ID_OT = ? ) OR " + 
			"   ( ? = 0 ) )", 
      
	 	nBrowseMode, ResultSet.CONCUR_READ_ONLY );    



	// 0 means no row limit.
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
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ot_tools");
			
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
				refPool.freeConnection("dbcenman", "CENMAN_EM_ot_tools", conndbcenman);
			
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared even when returning the connection failed, so the next open takes a fresh one.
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
		// Exactly two values are required, one per placeholder, in placeholder order.
		if (vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Both values are parsed through a double and truncated, so "57.0" binds 57. Non-numeric
		// text becomes error code -2.
		ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());


		//
		//- Ejecución del Query con la información contenida en los arreglos y vectores de entrada.
		//

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_OT_TOOLS");
		// This result set must be read before closeStatements, which closes it.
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
