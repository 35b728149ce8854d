/*
 * Runs two hierarchical SQL queries on one connection and hands back their open result sets. The
 * first lists rounds that are not closed (COD_ESTADO not 'CERR'), have FLG_ALARMA_OT = 1 and are
 * past a delay threshold, for elements under the nodes linked to an ID_ZONA_HORARIA. The second
 * lists the mail addresses attached to the element of one round, or of its grouping, and to that
 * element's ancestors. Callers call init (or the execute overload taking method and arguments),
 * then execute, then read results through getResultSet or getResults, and finish with
 * closeStatements. setConnection swaps the pool connection for one the caller supplies.
 */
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

public class CENMAN_GET_MAILS_AND_ROUNDS_OUT_TIME_BY_NODE_METHOD implements IExecutorMethod {
	
	/**
	 * Collects error text from connection and close failures and becomes the message of the thrown
	 * SQLException; each close or open routine resets it first.
	 */
	private String 			    strError  			= null;
	private String 	 		    strMethodName 		= null;
	private Vector  		    vArguments		  	= null;
	private Vector  		    vResultSet  		= null;
	/**
	 * Set once the caller supplies a connection; from then on openConnections and closeConnections
	 * leave conndbcenman to the caller and never touch the pool.
	 */
	private boolean 		    bSetConnection    	= false;
	private String			    strLanguageUser   	= null;
	private PreparedStatement 	ps0		        	= null;
	private PreparedStatement 	ps1			       	= null;
        
	private Pool		        refPool     	   	= Pool.getInstance();
	private Connection          conndbcenman    	= null;
	
	/**
	 * 
	 * @param strMethod String
	 * @param vArgumentValues Vector
	 * @param lUserId long
	 * @param strUserName String
	 * @param lProfileId long
	 * @param strLanguage String
	 * @param strCountry String
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,  String strUserName, long lProfileId, String strLanguage, String strCountry) {
		
		this.strMethodName = strMethod;
		// Throws NullPointerException on a null language; the upper-cased value replaces the
		// LAN_i18N token in both query texts.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	
	/**
	 * 
	 * @param conn Connection
	 */
	public void setConnection(Connection conn) {
		
		if (conn != null) {
			
			// Runs while bSetConnection is still false, so a connection already taken from the
			// pool is freed before the caller's connection replaces it.
			this.closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;
		}		
	}
	
    /**
     * 
     * @return Vector
     */
    public Vector getMaxNumberOfRecords()
    {
    	Vector vMaxNumberOfRecords = new Vector(2);
	    vMaxNumberOfRecords.add(0, new Integer(0));
	    vMaxNumberOfRecords.add(1, new Integer(0));

	    return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {

        // Each vResultSet entry is a two-element vector [query name, ResultSet]; index 0 is the
        // round query and index 1 the mail query. Before any execute, vResultSet is null and this
        // throws NullPointerException; an unknown name raises code 13.
        if (strQueryName.equals("CENMAN_EM_GET_ROUNDS_NO_CLOSE_OUT_OF_TIME_BY_NODE"))
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		    else if (strQueryName.equals("CENMAN_INV_GET_ROUNDS_MAILS_QUERY"))
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
		    else
            throw new NameNotFoundException(13, strQueryName);
    }

	/**
	 * 
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute()
		   throws GcqsQuerySystemException {

        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * 
	 * @param nBrowseMode int
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode)
		   throws GcqsQuerySystemException {

		// SQL failures from prepare or the queries are wrapped with code -1; query-system errors
		// pass through unchanged.
		try {

			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex;}
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	/**
	 * 
	 * @param strMethod String
	 * @param vArgumentsParam Vector
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		   throws GcqsQuerySystemException {

		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * 
	 * @param strMethod String
	 * @param vArgumentsParam Vector
	 * @param nBrowseMode int
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		   throws GcqsQuerySystemException {

		try {

			// Closes the previous statements and, for a pool connection, frees it. openConnections
			// therefore takes a fresh connection before the new arguments are bound. A close
			// failure is wrapped as code -1 and nothing runs.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex;}
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	/**
	 * 
	 * @return Vector
	 */
	public Vector getResults() {

		return this.vResultSet;
	}

	/**
	 * This method closes the prepared statements and the pooled connection.
	 * @exception SQLException
	 */
	public void closeStatements() throws SQLException {

		this.strError = new String();
		boolean bError = false;

		// Each statement is closed in its own try, so a failure on ps0 still lets ps1 close.
		try { if (this.ps0 != null) this.ps0.close(); } catch (SQLException sqlex) {this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
		this.ps0 = null;
		try { if (this.ps1 != null) this.ps1.close(); } catch (SQLException sqlex) {this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
		this.ps1 = null;

		// Because || short-circuits, closeConnections runs only when both statement closes
		// succeeded.
		if (bError || !this.closeConnections())
			throw new SQLException(this.strError);
	}

	/**
	 * This method initializes data base variables to execute statements in one connection.
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

        // One argument block per query is required, checked before a connection is opened; each
        // block's size is checked later in executeQuerys.
        if (this.vArguments.size() != 2)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!this.openConnections())
			throw new SQLException(this.strError);

		// Two branches joined by UNION ALL: rounds with no grouping join the inventory directly,
		// and grouped rounds join through CENMAN_INV_AGRUPACION. The element subquery starts at
		// elements linked to the ID_ZONA_HORARIA and walks down to children while NUM_NIVEL
		// exceeds the second parameter. Example: planned end 10.4 days ago, DIAS_RETR_AMA 3,
		// DIAS_RETR_ROJ 7 gives a selected row with DIF_DIAS 10; 2 days ago neither test holds.
		String sQueryToken0 = "SELECT ID_RONDA AS ID_OT,FLG_SEND_MAIL,    TRUNC (SYSDATE - FEC_PREV_FINAL_TS) AS DIF_DIAS,    DIAS_RETR_ROJ, DIAS_RETR_AMA" +
"   FROM CENMAN_EM_RONDAS EOT, CENMAN_INV_MANTENIMIENTO INVM," +
"   (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM   CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? )" +
"    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    AND NUM_NIVEL > ? ) ELEMENTOS" +
"   WHERE COD_ESTADO <> 'CERR'    AND (SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_AMA OR SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_ROJ)    AND EOT.ID_SECUENCIAL_INVENTARIO = INVM.ID_SECUENCIAL_INVENTARIO    AND INVM.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO" +
"    AND INVM.FLG_ALARMA_OT = 1    AND EOT.ID_AGRUPACION IS NULL   UNION ALL" +
"   SELECT ID_RONDA AS ID_OT,FLG_SEND_MAIL,    TRUNC (SYSDATE - FEC_PREV_FINAL_TS) AS DIF_DIAS, DIAS_RETR_ROJ,   DIAS_RETR_AMA   FROM CENMAN_EM_RONDAS EOT, CENMAN_INV_MANTENIMIENTO INVM, CENMAN_INV_AGRUPACION INVA," +
"   (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM   CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? )" +
"    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    AND NUM_NIVEL > ? ) ELEMENTOS   WHERE COD_ESTADO <> 'CERR'    AND (SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_AMA OR SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_ROJ)" +
"    AND EOT.ID_AGRUPACION = INVA.ID_AGRUPACION    AND INVM.FLG_ALARMA_OT = 1    AND EOT.ID_AGRUPACION IS not NULL    AND INVA.ID_SECUENCIAL_INVENTARIO = INVM.ID_SECUENCIAL_INVENTARIO" +
"    AND INVM.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO";

		sQueryToken0 = CENMAN_GET_MAILS_AND_ROUNDS_OUT_TIME_BY_NODE_METHOD.replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
        // nBrowseMode becomes the JDBC result-set type, so TYPE_FORWARD_ONLY by default; rows are
        // read-only.
        this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A max-rows value of zero means no row limit in JDBC.
        this.ps0.setMaxRows(0);
        
		// Both UNION branches walk upward through ancestors (PRIOR COD_FUNCIONAL_PADRE =
		// COD_FUNCIONAL). The first starts at the round's own element, the second at its
		// grouping's element. UNION drops duplicate address/level pairs, and rows come out nearest
		// the root first by NUM_NIVEL. Both placeholders take the round id.
		String sQueryToken1 = "SELECT DIRECCION_CORREO,    (SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = IC.ID_SECUENCIAL_INVENTARIO) AS NUM_NIVEL" +
"   FROM CENBDT_CORREO_ELECTRONICO CE, CENMAN_INV_CORREOS IC" +
"    WHERE CE.ID_CORREO_ELECTRONICO = IC.ID_CORREO_ELECTRONICO" +
"    AND IC.ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS" +
"   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? )" +
"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)   UNION   SELECT DIRECCION_CORREO," +
"    (SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = IC.ID_SECUENCIAL_INVENTARIO) AS NUM_NIVEL" +
"   FROM CENBDT_CORREO_ELECTRONICO CE, CENMAN_INV_CORREOS IC    WHERE CE.ID_CORREO_ELECTRONICO = IC.ID_CORREO_ELECTRONICO" +
"    AND IC.ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS" +
"   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_RONDAS, CENMAN_INV_AGRUPACION" +
"    WHERE ID_RONDA = ? AND CENMAN_EM_RONDAS.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION)" +
"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)   ORDER BY NUM_NIVEL ASC";

		sQueryToken1 = CENMAN_GET_MAILS_AND_ROUNDS_OUT_TIME_BY_NODE_METHOD.replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);
        this.ps1 = this.conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        this.ps1.setMaxRows(0);

	}
	
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every index without advancing startIdx, looping forever,
        // so the input is returned unchanged.
        if ( aOldPattern.equals( "" ) ) return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces non-overlapping matches left to right; for example "A_LAN_i18N_B" with "ES"
        // becomes "A_ES_B".
        while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
            result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );

            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring( startIdx ) );
        return result.toString();
    }

	/**
	 * 
	 * @return boolean
	 */
	private boolean openConnections() {

		boolean bOk = true;

		this.strError = new String();

		// With a caller-supplied connection this returns true without checking it; otherwise a
		// held pool connection is reused and only a null one is fetched.
		if (!bSetConnection) {
		
			try {			
				if (this.conndbcenman == null)
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_MAILS_AND_ROUNDS_OUT_TIME_BY_NODE_METHOD");
			}
			catch (Exception excp) {
				// The failure is reported through the false result and strError, which prepare
				// turns into an SQLException.
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
		}
		return bOk;
	}

	/**
	 * This method closes database connections.
	 * @return boolean
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		this.strError = new String();

		// A caller-supplied connection is left open, since the caller owns it.
		if (!bSetConnection) {
	
			try {				
				if (this.conndbcenman != null)
					this.refPool.freeConnection("dbcenman", "CENMAN_GET_MAILS_AND_ROUNDS_OUT_TIME_BY_NODE_METHOD", this.conndbcenman);
			}catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			this.conndbcenman = null;
		}	
		return bOk;
	}
	
	/**
	 * 
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

            // Results are built in a fresh vector and assigned only after both queries succeed, so
            // a failure leaves the earlier vResultSet in place.
            Vector vResultSetAux = new Vector(2);

			// VENTANA 0.
			Vector vQueryArgument = (Vector)this.vArguments.get(0);

			// Block 0 must hold two strings: the ID_ZONA_HORARIA value and the level threshold.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Each value is bound twice, once per UNION ALL branch: placeholders 1 and 3 take the
			// zone and 2 and 4 the level. A non-String value throws ClassCastException, reported
			// as code -2.
			this.ps0.setString(1,   (String)vQueryArgument.get(0));
			this.ps0.setString(2,   (String)vQueryArgument.get(1));
			this.ps0.setString(3,   (String)vQueryArgument.get(0));
			this.ps0.setString(4,   (String)vQueryArgument.get(1));
      Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_ROUNDS_NO_CLOSE_OUT_OF_TIME_BY_NODE");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// VENTANA 1.
			Vector vQueryArgument1 = (Vector)this.vArguments.get(1);

			// Block 1 must hold exactly the round id, bound to both UNION branches.
			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			this.ps1.setString(1,   (String)vQueryArgument1.get(0));
			this.ps1.setString(2,   (String)vQueryArgument1.get(0));			
      Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_INV_GET_ROUNDS_MAILS_QUERY");
			vResultSetQuery1.add(1, this.ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			this.vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {throw new GcqsQuerySystemException(-1, sqlex.toString());}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (Exception ex) {throw new GcqsQuerySystemException(-2, ex.toString());}			
	}
}
