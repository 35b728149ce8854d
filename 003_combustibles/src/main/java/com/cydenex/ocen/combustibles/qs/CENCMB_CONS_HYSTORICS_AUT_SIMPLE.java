/*
 * Runs a fixed batch of six read-only SQL queries on one connection and hands back their open
 * result sets by query name. A caller supplies six argument blocks, through init or the execute
 * overload that takes them, and then calls execute. Execute builds all six statements in prepare,
 * binds and runs them in executeQuerys, and stores a vector of [name, ResultSet] pairs that
 * getResultSet and getResults read. The connection is either taken lazily from the pool and
 * returned in closeConnections, or injected through setConnection, after which the pool is not
 * used. In JDBC, closing a statement closes its result set, so results must be read before
 * closeStatements or a re-execute.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.SQLException;

public class CENCMB_CONS_HYSTORICS_AUT_SIMPLE
    implements IExecutorMethod {

	/**
	 * Holds error text from the most recent close or open attempt; closeStatements,
	 * openConnections and closeConnections each reset it before use, and it is the message of the
	 * SQLExceptions they lead to.
	 */
	private java.lang.String strError = null;

    private java.lang.String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Set once setConnection receives a non-null connection and never cleared; while true,
     * openConnections and closeConnections leave the connection alone.
     */
    private boolean bSetConnection = false;
	/**
	 * One statement per query, in a fixed order: statement N is bound from block N of vArguments
	 * and its result set is stored at index N of vResultSet.
	 */
	private java.sql.PreparedStatement ps0 = null;
	private java.sql.PreparedStatement ps1 = null;
	private java.sql.PreparedStatement ps2 = null;
	private java.sql.PreparedStatement ps3 = null;
	private java.sql.PreparedStatement ps4 = null;
	private java.sql.PreparedStatement ps5 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    /**
     * Only the method name and the argument vector are kept. The vector must hold six vectors of
     * String arguments, one vector per query.
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * closeConnections runs while bSetConnection is still false, so a connection taken earlier
     * from the pool is returned before the injected one replaces it. A null argument is ignored.
     */
    public void setConnection(java.sql.Connection conn) {
        if(conn != null){
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns one zero per query, matching the setMaxRows(0) calls in prepare, where JDBC reads
     * zero as no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(6);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Requires a successful execute, because vResultSet stays null until then. Each name maps to a
     * fixed index, and the ResultSet is element 1 of the [name, ResultSet] pair stored there.
     */
    public java.sql.ResultSet getResultSet (java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        if(strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        }
        if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(1)).get(1);
        }
        if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(2)).get(1);
        }
        if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(3)).get(1);
        }
        if(strQueryName.equals("CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE")) {
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(4)).get(1);
        }
        if(strQueryName.equals("CENCMB_GET_CONS_HYSTORICS_AUT_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(5)).get(1);
        }
        else {
            throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Forward-only browsing is the default when the caller gives no mode.
     */
    public boolean execute () throws isf.util.GcqsQuerySystemException {
        return execute (java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs with the method and arguments stored by init, or by an earlier execute call; SQL
     * failures from prepare are wrapped with code -1.
     */
    public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            prepare (nBrowseMode);
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex) {
           throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute (java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute (strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statements first, which also returns a pooled connection, then stores
     * the new arguments and prepares everything again. If the close fails, its SQLException is
     * wrapped with code -1 and no query runs.
     */
    public boolean execute (java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare (nBrowseMode);
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex) {
           throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the live vector of [name, ResultSet] pairs, or null before any successful execute.
     */
    public java.util.Vector getResults () {
        return this.vResultSet;
    }

    /**
     * Each statement is closed in its own try, so one failure does not stop the rest, and every
     * field is set to null whatever happens. Each failure adds a line "Msg=..., Error code=...,
     * State=..." to strError.
     */
    public void closeStatements () throws java.sql.SQLException {
		strError = new String ();
		boolean	bError=false;

        try {
            if (ps0!=null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError +=	"Msg=" + sqlex.getMessage()+ ", "+
                        "Error code=" + sqlex.getErrorCode() +", "+
                        "State=" + sqlex.getSQLState() + "\r\n";
            bError=true;
        }
        ps0 = null;
        try {
            if (ps1!=null)
                ps1.close();
        } catch (SQLException sqlex) {
            strError +=	"Msg=" + sqlex.getMessage()+ ", "+
                        "Error code=" + sqlex.getErrorCode() +", "+
                        "State=" + sqlex.getSQLState() + "\r\n";
            bError=true;
        }
        ps1 = null;
        try {
            if (ps2!=null)
                ps2.close();
        } catch (SQLException sqlex) {
            strError +=	"Msg=" + sqlex.getMessage()+ ", "+
                        "Error code=" + sqlex.getErrorCode() +", "+
                        "State=" + sqlex.getSQLState() + "\r\n";
            bError=true;
        }
        ps2 = null;
        try {
            if (ps3!=null)
                ps3.close();
        } catch (SQLException sqlex) {
            strError +=	"Msg=" + sqlex.getMessage()+ ", "+
                        "Error code=" + sqlex.getErrorCode() +", "+
                        "State=" + sqlex.getSQLState() + "\r\n";
            bError=true;
        }
        ps3 = null;
        try {
            if (ps4!=null)
                ps4.close();
        } catch (SQLException sqlex) {
            strError +=	"Msg=" + sqlex.getMessage()+ ", "+
                        "Error code=" + sqlex.getErrorCode() +", "+
                        "State=" + sqlex.getSQLState() + "\r\n";
            bError=true;
        }
        ps4 = null;
        try {
            if (ps5!=null)
                ps5.close();
        } catch (SQLException sqlex) {
            strError +=	"Msg=" + sqlex.getMessage()+ ", "+
                        "Error code=" + sqlex.getErrorCode() +", "+
                        "State=" + sqlex.getSQLState() + "\r\n";
            bError=true;
        }
        ps5 = null;
		// Evaluation stops early: if any close failed, closeConnections is skipped and the
		// statement messages are thrown. Otherwise closeConnections resets strError, and only its
		// own failure is thrown.
		if(!bError && closeConnections() )
			return;
		throw new java.sql.SQLException(strError);
	}

    private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
	    // Six blocks are checked before any connection is opened; a wrong count fails with code 6.
	    if (vArguments.size() != 6) throw new isf.util.GcqsQuerySystemException(6L,
			"Arguments blocks and number queries do not match");
		// Preparar los sentencias para ejecutar las queries
		// Si el pool no es correcto...
		if (!openConnections())
            throw new java.sql.SQLException(strError);

        // Takes no parameters and joins the two user views on CODIGO.
        ps0 = conndbcencom.prepareStatement("SELECT   CENBDT_V_USUARIOS_CL.CODIGO ,   CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN ,   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,   CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE   FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL   WHERE   CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);
// The same language code fills both placeholders of NVL(COD_IDIOMA, ?) = ?. With "ES", a row whose
// code is null becomes "ES" = "ES" and is kept, while a row with "EN" is dropped.
ps1 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
ps1.setMaxRows(0);
ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
ps2.setMaxRows(0);
// Applies the same language filter to both joined views, so four placeholders receive one code.
ps3 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
ps3.setMaxRows(0);
// The (+) outer join keeps consumptions that have no quality test, with a null DES_TEST_CALIDAD.
// Only rows of consumption type 'SIM' match, and the last three columns are constants.
ps4 = conndbcencom.prepareStatement("SELECT    CENCMB_CONSUMOS_AUT.N_CONSUMOS ,    CENCMB_CONSUMOS_AUT.COD_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_VERSION ,    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_GRUPO ,    CENCMB_CONSUMOS_AUT.CANTIDAD ,    CENCMB_CONSUMOS_AUT.COD_UNIDAD ,    CENCMB_CONSUMOS_AUT.N_USUARIO ,    CENCMB_CONSUMOS_AUT.COD_EMPRESA ,    CENCMB_CONSUMOS_AUT.FEC_HOR_ACT ,    CENCMB_CONSUMOS_AUT.OPTIMIST_LOCK ,    CENCMB_CONSUMOS_AUT.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS_AUT.FEC_REGUL ,    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS AS FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS_AUT.N_USUARIO_REGUL ,    CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD ,    CENCMB_CONSUMOS_AUT.FEC_ALTA ,    CENCMB_CONSUMOS_AUT.FEC_RECALCULO ,    CENCMB_CONSUMOS_AUT.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS_AUT.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS_AUT.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_TERM_EN ,    CENCMB_CONSUMOS_AUT.CRITERIO_CALIDAD ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ,    \'\' AS OBSERVACIONES ,    TO_NUMBER ( NULL ) AS N_ENTREGAS ,    TO_NUMBER ( NULL ) AS COD_VERSION_ENTREGAS   FROM    CENCMB_CONSUMOS_AUT ,    CENCMB_TEST_CALIDAD   WHERE    CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? AND    CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
ps4.setMaxRows(0);
// Filters history rows by consumption key and document type code, in that order.
ps5 = conndbcencom.prepareStatement("SELECT   CENCMB_CONSUMOS_AUT.COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.N_USUARIO_PROCESO ,   CENCMB_HISTORICOS.OBSERVACIONES   FROM   CENCMB_HISTORICOS , CENCMB_CONSUMOS_AUT   WHERE   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ?   AND   CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS_AUT.N_CONSUMOS   AND   CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
ps5.setMaxRows(0);

    }

    /**
     * With an injected connection this returns true and does nothing. Otherwise a connection for
     * "dbcencom" is taken from the pool only if none is held, and a failure returns false with its
     * message in strError.
     */
    private boolean openConnections(){
		boolean bOk = true;
		strError = new String ();
        // Obtener una conexion del pool
		if(!bSetConnection){
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_CONS_HYSTORICS_AUT_SIMPLE");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
		return bOk;
	}

	/**
	 * A pooled connection is returned and the field set to null even if freeConnection throws, so
	 * the next open takes a fresh one. An injected connection is neither closed nor dropped.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String ();
		// Liberar la conexion al pool
		if(!bSetConnection){
            try {
                if (conndbcencom != null)
                    refPool.freeConnection ("dbcencom", "CENCMB_CONS_HYSTORICS_AUT_SIMPLE", conndbcencom);
            }
            catch (Exception excp) {
                strError +=	"Msg="		+ excp.getMessage() +"\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
		return bOk;
	}

    /**
     * Results go into a local vector and are published only after all six queries succeed, so a
     * failure part-way leaves vResultSet as it was.
     */
    private boolean executeQuerys () throws isf.util.GcqsQuerySystemException {
        try {
            java.util.Vector vResultSetAux = new java.util.Vector(6);

            java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
            // The user query takes no arguments, so block 0 must be empty.
            if (vQueryArgument.size() != 0)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            java.util.Vector vQueryArgument1 = (java.util.Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Block 1 holds a single language code, used for both placeholders.
            ps1.setString(1, (String) vQueryArgument1.get(0));
            ps1.setString(2, (String) vQueryArgument1.get(0));
            java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
            vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            java.util.Vector vQueryArgument2 = (java.util.Vector) vArguments.get(2);
            if (vQueryArgument2.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps2.setString(1, (String) vQueryArgument2.get(0));
            ps2.setString(2, (String) vQueryArgument2.get(0));
            java.util.Vector vResultSetQuery2 = new java.util.Vector(2);
            vResultSetQuery2.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            java.util.Vector vQueryArgument3 = (java.util.Vector) vArguments.get(3);
            if (vQueryArgument3.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            // One code from block 3 fills all four placeholders.
            ps3.setString(1, (String) vQueryArgument3.get(0));
            ps3.setString(2, (String) vQueryArgument3.get(0));
            ps3.setString(3, (String) vQueryArgument3.get(0));
            ps3.setString(4, (String) vQueryArgument3.get(0));
            java.util.Vector vResultSetQuery3 = new java.util.Vector(2);
            vResultSetQuery3.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery3.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);

            java.util.Vector vQueryArgument4 = (java.util.Vector) vArguments.get(4);
            if (vQueryArgument4.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The key arrives as a String, is parsed as a Double and then truncated: "123.0" and
            // "123.9" both bind 123. Text that is not a number fails with NumberFormatException,
            // reported below with code -2.
            ps4.setLong(1, (new Double((String) vQueryArgument4.get(0))).longValue());
            java.util.Vector vResultSetQuery4 = new java.util.Vector(2);
            vResultSetQuery4.add(0, "CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE");
            vResultSetQuery4.add(1, ps4.executeQuery());
            vResultSetAux.add(4, vResultSetQuery4);

            java.util.Vector vQueryArgument5 = (java.util.Vector) vArguments.get(5);
            // Block 5 needs exactly two entries: the numeric consumption key and the document type
            // code.
            if (vQueryArgument5.size() != 2)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps5.setLong(1, (new Double((String) vQueryArgument5.get(0))).longValue());
            ps5.setString(2, (String) vQueryArgument5.get(1));
            java.util.Vector vResultSetQuery5 = new java.util.Vector(2);
            vResultSetQuery5.add(0, "CENCMB_GET_CONS_HYSTORICS_AUT_QUERY");
            vResultSetQuery5.add(1, ps5.executeQuery());
            vResultSetAux.add(5, vResultSetQuery5);

            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex) {
			// Driver errors become code -1.
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (isf.util.GcqsQuerySystemException ex) {
            // Argument-count errors pass through with their code 1 unchanged.
            throw ex;
        }
        catch (Exception ex) {
            // Any other failure becomes code -2, for example a bad number, or a block element that
            // is not a String and fails the cast.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
