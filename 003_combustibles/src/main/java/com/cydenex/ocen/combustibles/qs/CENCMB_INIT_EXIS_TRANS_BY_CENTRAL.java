/*
 * Runs four read-only lookups against a dbcencom pool connection, each filtered by language: fuel
 * types, fuel subtypes, fuels joined to their subtypes, and the CODIGO/DESCRIPCION rows of
 * CENBDT_V_TUE. The open result sets go back to the query framework by name. Arguments come
 * through init or the three-argument execute. prepare checks for four argument blocks, gets a
 * connection and prepares the statements, and executeQuerys binds each block and stores the
 * results in vResultSet in that order. getResultSet and getResults read that shared vector, and
 * closeStatements closes the statements and returns the connection to the pool unless the caller
 * supplied it.
 */
package com.cydenex.ocen.combustibles.qs;

public class CENCMB_INIT_EXIS_TRANS_BY_CENTRAL implements isf.domain.gcqs.IExecutorMethod {
    /**
     * Collects close and pool error messages; it is reset to empty at the start of each open or
     * close step and becomes the SQLException message.
     */
    private java.lang.String strError = null;
    private java.lang.String strMethodName = null;
    /**
     * Must hold exactly four blocks in query order, each a Vector holding a single String language
     * code.
     */
    private java.util.Vector vArguments = null;
    /**
     * Null until executeQuerys succeeds; then four blocks of query name and open ResultSet.
     */
    private java.util.Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection and is never reset; from then on the pool
     * helpers leave conndbcencom untouched and the caller owns it.
     */
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement tipoStmt = null;
    private java.sql.PreparedStatement subtipoStmt = null;
    private java.sql.PreparedStatement combustibleStmt = null;
    private java.sql.PreparedStatement tueStmt = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    /**
     * Only stores the method name and argument blocks; the user, profile and locale values are not
     * used.
     */
    public void init(java.lang.String strMethod,java.util.Vector vArgumentValues,long lUserId,java.lang.String strUserName,long lProfileId,java.lang.String strLanguage,java.lang.String strCountry)
    {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored; otherwise any pooled connection already held is returned
        // before being replaced.
        if(conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords()
    {
        // Holds one zero entry for each of the four queries, in result-block order.
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its block index (type 0, subtype 1, fuel 2, TUE 3) and returns that
     * block's ResultSet. It needs a prior successful execute, because vResultSet starts null.
     * Unknown names throw NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) this.vResultSet.get(0)).get(1);
        } else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) this.vResultSet.get(1)).get(1);
        } else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) this.vResultSet.get(2)).get(1);
        } else if(strQueryName.equals("CENCMB_TABLE_TUE_QUERY")) {
            return (java.sql.ResultSet) ((java.util.Vector) this.vResultSet.get(3)).get(1);
        } else {
            throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
        }
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
        return this.execute(1003);
    }

    /**
     * Does not close earlier statements first, so it depends on init having supplied the
     * arguments; SQL errors are wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
    {
        return this.execute(strMethod,vArgumentsParam,1003);
    }

    public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try {
            // Closes the previous statements, their result sets and any pool-managed connection
            // before preparing again, so results from an earlier call can no longer be read
            // afterwards.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public java.util.Vector getResults()
    {
        return this.vResultSet;
    }

    public void closeStatements() throws java.sql.SQLException
    {
        // Each of the four statements is closed in its own try, so one failure does not skip the
        // rest, and each field is set to null regardless.
        this.strError = new java.lang.String();
        boolean bError = false;
        try {
            if(this.tipoStmt != null) {
                this.tipoStmt.close();
            }
        } catch(java.sql.SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.tipoStmt = null;
        try {
            if(this.subtipoStmt != null) {
                this.subtipoStmt.close();
            }
        } catch(java.sql.SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.subtipoStmt = null;
        try {
            if(this.combustibleStmt != null) {
                this.combustibleStmt.close();
            }
        } catch(java.sql.SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.combustibleStmt = null;
        try {
            if(this.tueStmt != null) {
                this.tueStmt.close();
            }
        } catch(java.sql.SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.tueStmt = null;
        // Raises the error if any close failed or the pool would not take the connection back.
        if(bError || !closeConnections()) {
            throw new java.sql.SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
    {
        // Four blocks are required, one per prepared statement; a mismatch fails before a
        // connection is taken.
        if(this.vArguments.size() != 4) {
            throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }
        if(!openConnections()) {
            throw new java.sql.SQLException(this.strError);
        }

        // Both placeholders get the same code, so NVL keeps rows with a null COD_IDIOMA or a
        // matching one. With "ES", rows coded "ES" or null pass and rows coded "EN" do not.
        this.tipoStmt = this.conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA" + " FROM CENBDT_V_TIPO_COMBUSTIBLE" + "  " + " WHERE " + "  NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        // In JDBC, zero means no row limit.
        this.tipoStmt.setMaxRows(0);
        // This subtype query reads one view without a join and also returns DESC_CORTA, so it has
        // only two placeholders, unlike the joined fuel query below.
        this.subtipoStmt = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," + "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA" + " FROM CENBDT_V_SUBTIPO_COMBUSTIBLE" + "  " + " WHERE " + "  NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        this.subtipoStmt.setMaxRows(0);
        // Four placeholders: one language pair for the subtype view and one for the fuel view.
        this.combustibleStmt = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " + "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " + "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE" + "   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" + "  " + " WHERE " + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE =" + " CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = " + "? AND " + "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = " + "?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        this.combustibleStmt.setMaxRows(0);
        // Two placeholders, filtered by language in the same way as the type query.
        this.tueStmt = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TUE" + "  " + " WHERE NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        this.tueStmt.setMaxRows(0);
    }

    /**
     * Reports failure through its return value and strError instead of throwing.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        this.strError = new java.lang.String();
        if(!this.bSetConnection) {
            try {
                // A connection still held from an earlier call is reused.
                if(this.conndbcencom == null) {
                    this.conndbcencom = this.refPool.getConnection("dbcencom","CENCMB_INIT_EXIS_TRANS_BY_CENTRAL");
                }
            } catch(Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        this.strError = new java.lang.String();
        // A caller-supplied connection is never freed or cleared here.
        if(!this.bSetConnection) {
            try {
                if(this.conndbcencom != null) {
                    this.refPool.freeConnection("dbcencom","CENCMB_INIT_EXIS_TRANS_BY_CENTRAL",this.conndbcencom);
                }
            } catch(Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection fails, so the next open fetches a fresh connection.
            this.conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
        try {
            // Results go into a local vector and are stored only at the end, so a failure midway
            // leaves vResultSet unchanged.
            java.util.Vector vResultSetAux = new java.util.Vector(4);
            java.util.Vector vQueryArgument = (java.util.Vector) this.vArguments.get(0);
            // Each block must contain exactly one value, the language code bound to every
            // placeholder of its query.
            if(vQueryArgument.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            this.tipoStmt.setString(1,(java.lang.String) vQueryArgument.get(0));
            this.tipoStmt.setString(2,(java.lang.String) vQueryArgument.get(0));
            java.util.Vector tipoResultSet = new java.util.Vector(2);
            tipoResultSet.add(0,"CENCMB_TABLE_TCB_QUERY");
            tipoResultSet.add(1,this.tipoStmt.executeQuery());
            vResultSetAux.add(0,tipoResultSet);
            java.util.Vector subtipoArgument = (java.util.Vector) this.vArguments.get(1);
            if(subtipoArgument.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            // Only two binds here, matching the two placeholders of the unjoined subtype query.
            this.subtipoStmt.setString(1,(java.lang.String) subtipoArgument.get(0));
            this.subtipoStmt.setString(2,(java.lang.String) subtipoArgument.get(0));
            java.util.Vector subtipoResultSet = new java.util.Vector(2);
            subtipoResultSet.add(0,"CENCMB_TABLE_SCB_QUERY");
            subtipoResultSet.add(1,this.subtipoStmt.executeQuery());
            vResultSetAux.add(1,subtipoResultSet);
            java.util.Vector combustibleArgument = (java.util.Vector) this.vArguments.get(2);
            if(combustibleArgument.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            this.combustibleStmt.setString(1,(java.lang.String) combustibleArgument.get(0));
            this.combustibleStmt.setString(2,(java.lang.String) combustibleArgument.get(0));
            this.combustibleStmt.setString(3,(java.lang.String) combustibleArgument.get(0));
            this.combustibleStmt.setString(4,(java.lang.String) combustibleArgument.get(0));
            java.util.Vector combustibleResultSet = new java.util.Vector(2);
            combustibleResultSet.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            combustibleResultSet.add(1,this.combustibleStmt.executeQuery());
            vResultSetAux.add(2,combustibleResultSet);
            // The fourth block feeds the TUE query and is checked the same way as the others.
            java.util.Vector tueArgument = (java.util.Vector) this.vArguments.get(3);
            if(tueArgument.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
            }
            this.tueStmt.setString(1,(java.lang.String) tueArgument.get(0));
            this.tueStmt.setString(2,(java.lang.String) tueArgument.get(0));
            java.util.Vector tueResultSet = new java.util.Vector(2);
            tueResultSet.add(0,"CENCMB_TABLE_TUE_QUERY");
            tueResultSet.add(1,this.tueStmt.executeQuery());
            vResultSetAux.add(3,tueResultSet);
            // Stored only after all four queries have run.
            this.vResultSet = vResultSetAux;
            return true;
        } catch(java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
