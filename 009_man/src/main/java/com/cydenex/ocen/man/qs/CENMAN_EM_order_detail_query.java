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
 * Runs one query that reads a single order by its id, with some descriptions translated into the
 * user's language. The result is exposed under the name CENMAN_EM_ORDER_DETAIL_QUERY.
 */
public class CENMAN_EM_order_detail_query implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

public CENMAN_EM_order_detail_query() {
	super();
}

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	
	strMethodName = strMethod;
	// The language is upper-cased once here, so a null language fails at this point. The null
	// check in prepare only matters if init was never called.
	strLanguageUser = strLanguage.toUpperCase();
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

	// This runs while bSetConnection is still false, so a connection taken earlier from the pool
	// is returned before the supplied one replaces it. Setting the flag first would skip that
	// release.
	closeConnections();

	conndbcenman = conn;

	bSetConnection = true;

	return;
}
    /**
     * There is one entry per query. The 0 matches setMaxRows(0), which means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,  new Integer(0));
        return vMaxNumberOfRecords;
    }

/**
 * This is only valid after a successful execute, because vResultSet is null until then.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	//
	//- En el siguiente metodo se recupera un Vector, cuyos elementos internos debe filtrar (por el nombre).
	//- Como es complicado designar la posición del vector debido a que en el tiempo de desarrollo
	//- no se cuenta con el mismo, se implemento de la manera planteada.
	//

	if (strQueryName.equals("CENMAN_EM_ORDER_DETAIL_QUERY"))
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
		// Releases the previous statement and any pooled connection so prepare starts with a fresh
		// one. The new arguments are stored first, so prepare's block-count check sees them.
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
 * The connection is released only if the statement closed without error, but ps is cleared in both
 * cases. Closing the statement also closes the result set handed out by getResultSet.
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
	
	// Exactly one argument block is allowed, because this class runs a single query.
	if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	if (openConnections() == false)
		throw new SQLException(strError);

		String sQuery =  
			"SELECT " + 
			"  CENMAN_PEDIDO.ID_PEDIDO , " + 
			"  CENMAN_PEDIDO.COD_PEDIDO , " + 
			"  CENMAN_PEDIDO.COD_CONTRATISTA , " + 
			"   ( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CENMAN_PEDIDO.COD_CONTRATISTA = CODIGO ) AS DES_CONTRATISTA , " + 
			"  CENMAN_PEDIDO.CONTRATO , " + 
			"  CENMAN_PEDIDO.DES_PEDIDO , " + 
			"  CENMAN_PEDIDO.TIPO_GASTO_INV , " + 
			"  CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N') AS DES_TIPO_GASTO_INV, " + 
			"   CENMAN_PEDIDO.COD_SERV_EJEC , " + 
			"   ( SELECT DISTINCT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( DECODE " + 
			"( ID_REVISION , NULL , CENMAN_PEDIDO.ID_NODO_GESTION , ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= CENMAN_PEDIDO.id_revision ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) SERV_EJEC , " + 
			"  CENMAN_PEDIDO.COD_ESTADO , " + 
			"  CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, " + 
			"  CENMAN_PEDIDO.EXPEDIENTE , " + 
			"  CENMAN_PEDIDO.COD_PROVEEDOR , " + 
			"  CENMAN_PEDIDO.CUENTA , " + 
			"  CENMAN_PEDIDO.ID_REVISION , " + 
			"  CENMAN_PEDIDO.OPTIMIST_LOCK , " + 
			"  CENMAN_PEDIDO.ID_NODO_GESTION , " + 
			"   ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENMAN_PEDIDO.ID_NODO_GESTION = ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL , " + 
			"  CENMAN_PEDIDO.FLG_NUEVO  " + 
			"  FROM " + 
			"  CENMAN_PEDIDO " + 
			"  WHERE " + 
			"  CENMAN_PEDIDO.ID_PEDIDO = ?";

		//- El idioma se inserta dentro de un literal SQL, por lo que se escapan las comillas simples.
		String sLanguage = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
		// Every LAN_i18N marker becomes the language, so 'LAN_i18N' turns into 'ES' for language
		// "ES". StringBuffer appends a null language as the text null.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", sLanguage);


    ps = conndbcenman.prepareStatement(sQuery,  nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	// 0 means there is no limit on returned rows.
	ps.setMaxRows(0);

	return;
}

/**
 * Replaces matches left to right without overlap, and the pattern is plain text, not a regex. An
 * empty pattern is rejected first because indexOf would match at startIdx forever without
 * advancing.
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	//
	//- Sustituye cada aparición de aOldPattern en aInput por aNewPattern.
	//

	if (aOldPattern.equals(""))
		return aInput;

	StringBuffer result = new StringBuffer();

	int startIdx = 0;
	int idxOld = 0;
	
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);
		// Skips past the match so the inserted text is never rescanned. With pattern "AB" and
		// input "xABy", startIdx moves from 0 to 3, and "y" is copied at the end.
		startIdx = idxOld + aOldPattern.length();
	}

	result.append(aInput.substring(startIdx));
	
	return result.toString();
}

private boolean openConnections() {
	//
	//- Se reciben todas las conexiones si es que fueron liberadas por el cierre previo.
	//

	boolean bOk = true;

	strError = new String();

	// A supplied connection is used as is. A pooled one is taken only when none is held, so
	// repeated calls reuse it.
	if (bSetConnection == false) {
		try {
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_order_detail_query");
		       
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
				refPool.freeConnection("dbcenman", "CENMAN_EM_order_detail_query", conndbcenman);
			
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared even when returning the connection failed, so the next open takes a new one.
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
		// The id arrives as text, is parsed as a double and then truncated, so "1234.0" gives 1234
		// and "12.9" gives 12. Non-numeric text ends up as error code -2.
		ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());


		//
		//- Ejecución del Query con la información contenida en los arreglos y vectores de entrada.
		//

		Vector vResultSetQuery = new Vector(2);
		// The name at position 0 repeats the one getResultSet accepts, and the result set sits at
		// position 1.
		vResultSetQuery.add(0, "CENMAN_EM_ORDER_DETAIL_QUERY");
		// This result set stays tied to ps and must be read before closeStatements runs.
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
