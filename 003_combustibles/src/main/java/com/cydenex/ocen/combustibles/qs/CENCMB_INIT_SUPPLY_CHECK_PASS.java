/*
 * Runs three read-only, parameterized SQL queries about one supply unit on a "dbcencom" connection
 * and hands back their open result sets by query name through IExecutorMethod. Arguments arrive
 * through init or the two-argument execute overloads as an outer Vector of exactly three blocks,
 * each holding one String. Each execute call first runs closeStatements, which also releases a
 * pooled connection. Then prepare opens a connection and prepares ps0 to ps2, and executeQuerys
 * binds the arguments and stores [name, ResultSet] pairs at slots 0, 1 and 2 of vResultSet.
 * getResultSet reads those slots, so it only works after a successful execute.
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

public class CENCMB_INIT_SUPPLY_CHECK_PASS  implements IExecutorMethod {

	/**
	 * Error text gathered by closeStatements, openConnections and closeConnections; each of them
	 * resets it to empty first, and its content becomes the SQLException message.
	 */
	private String strError;
	private String strMethodName;
	/**
	 * Outer Vector of three argument blocks, one per query in slot order; each block must hold
	 * exactly one String.
	 */
	private Vector vArguments;
	/**
	 * Three Vectors, each holding [query name, open ResultSet], in the order executeQuerys builds
	 * them; null until the first successful run.
	 */
	private Vector vResultSet;
	/**
	 * True once a caller supplied a connection; from then on openConnections and closeConnections
	 * leave conndbcencom alone and never touch the pool.
	 */
	private boolean bSetConnection;
	/**
	 * Upper-cased language code passed to replaceLanguage as the replacement for the LAN_i18N
	 * placeholder.
	 */
	private String strLanguageUser;
	private PreparedStatement ps0;
   private PreparedStatement ps1;
   private PreparedStatement ps2;
	private Pool refPool;
	/**
	 * Either a connection borrowed from refPool under the "dbcencom" name or one given through
	 * setConnection, depending on bSetConnection.
	 */
	private Connection conndbcencom;

	public CENCMB_INIT_SUPPLY_CHECK_PASS() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        ps0 = null;
		  ps1 = null;
		  ps2 = null;
		 
        refPool = Pool.getInstance();
        conndbcencom = null;
	}

	/**
	 * Keeps only the method name, the upper-cased language and the argument blocks; user id, user
	 * name, profile and country are not stored. A null strLanguage throws NullPointerException at
	 * the toUpperCase call.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}



	/**
	 * A null connection is ignored. closeConnections runs while bSetConnection is still false, so
	 * a pooled connection held from an earlier run goes back to the pool before the caller's
	 * connection replaces it; after that the flag keeps this class from ever freeing the caller's
	 * connection.
	 */
	public void setConnection( Connection conn ) {
	    if( conn != null ) {
	        closeConnections();
	        conndbcencom = conn;
	        bSetConnection = true;

	    }
	}

	/**
	 * Returns three zeros, one per query slot, in the same order as the result sets.
	 */
	public Vector getMaxNumberOfRecords()
	{
	   Vector vMaxNumberOfRecords = new Vector(3);

      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
}


/**
 * Maps each query name to its fixed slot in vResultSet. Before a successful execute vResultSet is
 * null, so any known name throws NullPointerException; an unknown name throws
 * NameNotFoundException with code 13.
 */
public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {

    if( strQueryName.equals(      "CENCMB_GET_SUPPLY_CHECK_PASS_QUERY" ) ) {

        return( (ResultSet)((Vector)vResultSet.get(0)).get(1) );
		}
    else if( strQueryName.equals(  "CENCMB_GET_SUPPLY_MARCOS_DELIVERY" ) ) {

        return( (ResultSet)((Vector)vResultSet.get(1)).get(1) );
    } else if (strQueryName.equals("CENCMB_GET_SUPPLY_CHECK_PASS_FLETE_QUERY")) {

	        return ((ResultSet) ((Vector) vResultSet.get(2)).get(1));
	    } else {
        throw new NameNotFoundException(13L, strQueryName);
    }
}

/**
 * Uses forward-only browsing with the arguments given earlier through init.
 */
public boolean execute() throws GcqsQuerySystemException {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
}

/**
 * closeStatements runs before prepare so the previous statements, their result sets and any pooled
 * connection are released before new ones are taken. GcqsQuerySystemException is rethrown as is so
 * argument codes 6 and 1 reach the caller; other SQL errors become code -1.
 */
public boolean execute(int nBrowseMode ) throws GcqsQuerySystemException {

    try {
        closeStatements();
        prepare(nBrowseMode);
        return executeQuerys();
    } catch( GcqsQuerySystemException ex ) {
        throw ex;
    } catch( SQLException ex ) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
    }
}

public boolean execute( String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * The previous statements are closed before the method name and arguments are replaced, then the
 * new arguments drive prepare and executeQuerys.
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare(nBrowseMode);
        return executeQuerys();
    } catch( GcqsQuerySystemException ex ) {
        throw ex;
    } catch( SQLException ex ) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
    }
}

/**
 * Returns the internal vector itself, not a copy; null until the first successful execute.
 */
public Vector getResults() {
    return vResultSet;
}

/**
 * Each statement is closed in its own try block so one failing close does not stop the others, and
 * every reference is set to null whatever the outcome. Closing a statement also closes the
 * ResultSet returned from it, so result sets from the last run stop being readable here.
 */
public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
        if( ps0 != null )
            ps0.close();
    } catch( SQLException sqlex ) {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    ps0 = null;

    try {
        if( ps1 != null )
            ps1.close();
    } catch( SQLException sqlex ) {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    ps1 = null;
	try {
	    if( ps2 != null )
	        ps2.close();
	} catch( SQLException sqlex ) {
	    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
	    bError = true;
	}
    ps2 = null;

    // Any close failure or a failed connection release ends in one SQLException carrying the
    // gathered text.
    if (bError || !closeConnections())
    	throw new SQLException(strError);
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	// The three-block check comes before openConnections, so a wrong argument count throws code 6
	// without borrowing a connection.
	if (vArguments.size() != 3)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // A failed borrow is reported as SQLException with the pool's message, which execute wraps
        // as code -1.
        if (!openConnections()) {
    		throw new SQLException(strError);
    	}

	    
    // Eight SELECT branches, each filtering on one supply unit "?" and choosing rows by the unit's
    // COD_TIPO_UD_SUMIN code, so executeQuerys binds the same value eight times. Every branch must
    // return the same twelve columns in the same order for the set operators to accept them, which
    // is why some branches fill absent columns with null or ''. Oracle applies set operators left
    // to right, so only the first UNION removes duplicates, between the first two branches; later
    // branches are appended with UNION ALL. (+) marks the outer-joined side in Oracle join syntax.
    String sQueryToken0 =
					"/* US tipo Almacenamiento */   "+
					"SELECT   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO,   "+
					"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
					"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
					"\tCENCMB_CONTRATOS_COMB.INCOTERM,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "+
					"FROM   "+
					"\tCENCMB_UNIDAD_SUMIN,   "+
					"\tCENCMB_MARCOS_ENTREGA,   "+
					"\tCENCMB_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONTRATOS_COMB   "+
					"WHERE   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   "+
					"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA(+)=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN=(select valor from cenbdt_global_cte where global_cte = 'CMB_su_type_us_storage') AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+)   "+
					"UNION   "+
					"SELECT   "+
					"/* US entre almacenes con concepto de transporte */   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO,   "+
					"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
					"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
					"\tCENCMB_CONTRATOS_COMB.INCOTERM,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "+
					"FROM   "+
					"\tCENCMB_UNIDAD_SUMIN,   "+
					"\tCENCMB_MARCOS_ENTREGA,   "+
					"\tCENCMB_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONTRATOS_COMB   "+
					"WHERE   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   "+
					"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA(+)=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'EA' AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO='TRA' AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+)   "+
					"UNION ALL   "+
					"SELECT   "+
					"/* US entre almacenes SIN concepto de transporte SCI-108613 */   "+  
					"\tnull as N_CONCEPTOS_MARCO,   "+
					"\tnull as COD_TIPO_CONCEPTO,   "+
					"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
					"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
					"\tnull as INCOTERM,   "+
					"\tnull as N_CONT_SERVICIOS,   "+
					"\tnull as N_CONTRATOS_COMB   "+
					"FROM   "+
					"\tCENCMB_UNIDAD_SUMIN,   "+
					"\tCENCMB_MARCOS_ENTREGA   "+
					"WHERE   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   "+
					"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'EA'   "+
					"UNION ALL   "+
					"/* US entre almacenes con varios conceptos de transporte */   "+
					"SELECT   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO,   "+
					"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
					"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
					"\tCENCMB_CONTRATOS_COMB.INCOTERM,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "+
					"FROM   "+
					"\tCENCMB_UNIDAD_SUMIN,   "+
					"\tCENCMB_MARCOS_ENTREGA,   "+
					"\tCENCMB_CONCEPTOS_MARCO,   "+
					"\tCENCMB_SERVICIOS_CONCEPTOS,   "+
					"\tCENCMB_CONTRATOS_COMB   "+
					"WHERE   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   "+
					"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA(+)=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN in 'EA' AND   "+
					"\tCENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO=CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AND   "+
					"\tCENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO='TRA' AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+)   "+
					"UNION ALL   "+
					"/* US de compra */   "+
					"SELECT   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO,   "+
					"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
					"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
					"\tCENCMB_CONTRATOS_COMB.INCOTERM,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "+
					"FROM   "+
					"\tCENCMB_UNIDAD_SUMIN,   "+
					"\tCENCMB_MARCOS_ENTREGA,   "+
					"\tCENCMB_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONTRATOS_COMB   "+
					"WHERE   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   "+
					"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA(+)=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' AND   "+
					"\t( CENCMB_MARCOS_ENTREGA.NUM_HIJOS=0 OR   "+
					"\t ( CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 ) ) AND   "+
					"\t CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   "+
					"UNION ALL   "+
					"/* US de compra SIN CC*/   "+
					"SELECT   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO,   "+
					"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
					"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
					"\t'' AS INCOTERM,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "+
					"FROM   "+
					"\tCENCMB_UNIDAD_SUMIN,   "+
					"\tCENCMB_MARCOS_ENTREGA,   "+
					"\tCENCMB_CONCEPTOS_MARCO   "+
					"WHERE   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   "+
					"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA(+)=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' AND   "+
					"\t( CENCMB_MARCOS_ENTREGA.NUM_HIJOS=0 OR ( CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 ) ) AND   "+
					"\t 'S' IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_EXPEDICIONES_ENTRE_PUERTOS')   "+
					"\t AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB IS NULL   "+
					"UNION ALL   "+
					"/* US servicios */   "+
					"SELECT   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO,   "+
					"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
					"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
					"\tCENCMB_CONTRATOS_COMB.INCOTERM,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "+
					"FROM   "+
					"\tCENCMB_UNIDAD_SUMIN,   "+
					"\tCENCMB_MARCOS_ENTREGA,   "+
					"\tCENCMB_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONTRATOS_COMB   "+
					"WHERE   "+ 
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   "+
					"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA(+)=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'SE' AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+)   "+
					"UNION ALL\t   "+
					"SELECT   " +
					"/* US Ventas con concepto de transporte */   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO,   "+
					"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NODO,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   "+
					"\tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   "+
					"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
					"\tCENCMB_CONTRATOS_COMB.INCOTERM,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "+
					"FROM   "+
					"\tCENCMB_UNIDAD_SUMIN,   "+
					"\tCENCMB_MARCOS_ENTREGA,   "+
					"\tCENCMB_CONCEPTOS_MARCO,   "+
					"\tCENCMB_CONTRATOS_COMB   "+
					"WHERE   "+
					"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? AND   "+
					"\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA(+) = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
					"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_sale') AND   "+
					"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel') AND   "+
					" CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"; 
					

    // None of the three query texts contains LAN_i18N, so this call returns the text unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);


    // Prepared with the caller's browse mode and read-only concurrency; the statement stays open
    // in ps0 until the next closeStatements.
    ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Under JDBC a max-rows value of zero means no row limit.
    ps0.setMaxRows(0);


	    // Lists every delivery frame of the unit. FLAG_US_EA counts frames of other units whose
	    // N_UNIDAD_SUMIN_EXPED is this unit and whose N_MARCO_ANT is this frame, so it is 0 when
	    // no such frame exists. The query takes one parameter.
	    String sQueryToken1 =
	 					"SELECT   " +
	 					"CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   " +
	 					"CENCMB_MARCOS_ENTREGA.NUM_NODO,   " +
	 					"CENCMB_MARCOS_ENTREGA.NUM_NIVEL,   " +
	 					"CENCMB_MARCOS_ENTREGA.NUM_HIJOS,   " +
	 					"CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   " +
	 					"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   " +
	 					"CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   " +
	 					"(SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA ME WHERE   " +
	 					" ME.N_UNIDAD_SUMIN <> CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   " +
	 					" AND ME.N_UNIDAD_SUMIN_EXPED = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   " +
	 					" AND ME.N_MARCO_ANT = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA) AS FLAG_US_EA   " +
	 					"FROM   " +
	 					"CENCMB_UNIDAD_SUMIN,   " +
	 					"CENCMB_MARCOS_ENTREGA   " +
	 					"where   " +
	 					"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND   " +  	
	 					"CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";

	    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

	    ps1 = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	     ps1.setMaxRows(0);   
	    
	// Inner joins only: returns frame concepts of the unit whose service contract type equals the
	// 'CMB_service_type_flete' global constant, limited to frames with no N_CONT_SERV_BUQUES. It
	// filters on MARCOS_ENTREGA.N_UNIDAD_SUMIN directly and binds a long, not a String.
	String sQueryToken2 = 
					"SELECT   " +
				    "\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA, CENCMB_MARCOS_ENTREGA.COD_MARCO,   " +  
				    "\tCENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES BUQUE_MARCO,   " +
				    "\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   " +
				    "\tCENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   " +
					"\tCENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO,   " +
					"\tCENCMB_CONT_SERVICIOS.COD_CONTRATO   " +
					"FROM   " +
					"\tCENCMB_MARCOS_ENTREGA,   " +
					"\tCENCMB_CONCEPTOS_MARCO,   " +
					"\tCENCMB_CONT_SERVICIOS   " + 
					"WHERE   " +
				    "\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ? AND   " +  
				    "\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   " +
				    "\tCENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND   " +
					"\tCENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO = (select VALOR from cenbdt_global_cte where global_cte = 'CMB_service_type_flete') AND   " +
					"\tCENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES IS NULL";
	    
	    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
	
					ps2 = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					ps2.setMaxRows(0);   


}

/**
 * Borrows from the pool only when no caller connection was set and none is held; a borrow failure
 * is recorded in strError and reported as false instead of thrown.
 */
private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if( !bSetConnection ) {
                try {
                    if( conndbcencom == null )
                        conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_SUPPLY_CHECK_PASS");


                } catch( Exception excp ) {
                    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }

    }
    return bOk;
}

/**
 * With a caller-supplied connection this does nothing and returns true. Otherwise the pooled
 * connection is returned under the same pool name and owner used to borrow it.
 */
private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if( !bSetConnection ) {

            try {
                if( conndbcencom != null )
                    refPool.freeConnection("dbcencom","CENCMB_INIT_SUPPLY_CHECK_PASS",conndbcencom);
            } catch( Exception excp ) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
                // The reference is cleared even when freeConnection fails, so the next
                // openConnections borrows a fresh connection.
                conndbcencom = null;
        }
    return bOk;
}



/**
 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For example,
 * "a_LAN_i18N_b" with "ES" gives "a_ES_b": the match is found at index 2, "a_" is copied, "ES" is
 * appended, the scan resumes at 10, and "_b" is copied.
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	// indexOf with an empty pattern would match at startIdx forever, so an empty pattern returns
	// the input untouched.
	if (aOldPattern.equals("")) {
		return aInput;
	}

	StringBuffer result = new StringBuffer();

	int startIdx = 0;
	int idxOld = 0;
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);

		// The scan resumes after the match, so inserted text is never rescanned; with pattern
		// "aa", "aaa" becomes one replacement followed by "a".
		startIdx = idxOld + aOldPattern.length();
	}
	result.append(aInput.substring(startIdx));
	return result.toString();
}

private boolean executeQuerys() throws GcqsQuerySystemException {

	Vector vResultSetAux;
	Vector vResultSetQuery;
	Vector vQueryArgument;

	try {
		// Results go into a local vector and reach vResultSet only after all three queries
		// succeed, so on any failure vResultSet keeps the previous vector.
		vResultSetAux = new Vector(3);

		vQueryArgument = (Vector) vArguments.get(0);
		// Each block must hold exactly one value; any other count throws code 1 before that query
		// runs.
		if (vQueryArgument.size() != 1)        

			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// The single String is bound to all eight "?" markers of query 0, one per SELECT branch.
		ps0.setString(1, (String) vQueryArgument.get(0));
		ps0.setString(2, (String) vQueryArgument.get(0));
		ps0.setString(3, (String) vQueryArgument.get(0));
		ps0.setString(4, (String) vQueryArgument.get(0));
		ps0.setString(5, (String) vQueryArgument.get(0));
		ps0.setString(6, (String) vQueryArgument.get(0));
		ps0.setString(7, (String) vQueryArgument.get(0));
		ps0.setString(8, (String) vQueryArgument.get(0));

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_CHECK_PASS_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery());

		vResultSetAux.add(0, vResultSetQuery);

		vQueryArgument = (Vector) vArguments.get(1);
		if (vQueryArgument.size() != 1)        

			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Query 1 has one marker, bound as a String.
		ps1.setString(1, (String) vQueryArgument.get(0));
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_MARCOS_DELIVERY");
		vResultSetQuery.add(1, ps1.executeQuery());

		vResultSetAux.add(1, vResultSetQuery);
		
		vQueryArgument = (Vector) vArguments.get(2);
		if (vQueryArgument.size() != 1)        

			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Query 2 binds a long parsed through Double and truncated toward zero: "12" and "12.9"
		// both give 12. A non-numeric string raises NumberFormatException and a non-String element
		// raises ClassCastException; both end in the generic handler as code -2.
		ps2.setLong(1, (new Double ( (String) vQueryArgument.get(0) )).longValue());
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_CHECK_PASS_FLETE_QUERY");
		vResultSetQuery.add(1, ps2.executeQuery());

		vResultSetAux.add(2, vResultSetQuery);

		vResultSet = vResultSetAux;

		return true;
	} catch (SQLException sqlex) {
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (Exception ex) {
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}
}
