/*
 * Runs one read-only SQL query that lists the distinct spare parts recorded on the work parts of a
 * given ID_OT, together with their element type, inventory data and summed quantities. Only parts
 * whose real quantity exceeds the consolidated quantity are kept. Callers call init, then an
 * execute overload, then read the result through getResultSet or getResults, and finally call
 * closeStatements. prepare opens or reuses the connection and compiles the statement,
 * executeQuerys binds the id and runs it, and vResultSet keeps the single [name, ResultSet] pair.
 * A connection given through setConnection stays owned by the caller.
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

public class CENMAN_GET_MATERIALS_FOR_ID_OT_METHOD implements IExecutorMethod {

    /**
     * Collects error text from closing the statement or using the pool. It is reset at the start
     * of closeStatements, openConnections and closeConnections.
     */
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Set once setConnection supplies a connection and never cleared. While it is true, the pool
     * is neither asked for nor given back a connection.
     */
    private boolean bSetConnection;
    private String strLanguageUser;

    private PreparedStatement ps0;

    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_GET_MATERIALS_FOR_ID_OT_METHOD() {
        this.strError = null;
        this.strMethodName = null;
        this.vArguments = null;

        this.vResultSet = null;
        this.bSetConnection = false;
        this.strLanguageUser = null;

        this.ps0 = null;

        this.refPool = Pool.getInstance();

        this.conndbcenman = null;

    }


    /**
     * Keeps the method name, the upper-cased language and the argument blocks; a null strLanguage
     * throws NullPointerException. The other user values are dropped.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();


        this.vArguments = vArgumentValues;

    }

    /**
     * Ignores null. Otherwise it frees any pooled connection before adopting the caller's, since
     * afterwards closeConnections would skip it.
     */
    public void setConnection(Connection conn) {

        if (conn!=null) {
            
            closeConnections();

            this.conndbcenman = conn;

            this.bSetConnection = true;

        }

    }

    /**
     * Returns a single Integer 0, matching the single query.
     */
    public Vector getMaxNumberOfRecords () {

        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;

    }

    /**
     * Requires an earlier successful execute. The only known name maps to element 1 of the pair at
     * index 0, and other names raise NameNotFoundException code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        if (strQueryName.equals("CENMAN_GET_MATERIALS_FOR_ID_OT_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }


      throw new NameNotFoundException(13,strQueryName);

    }


    public boolean execute() throws GcqsQuerySystemException {
        return (this.execute(ResultSet.TYPE_FORWARD_ONLY));
    }


    /**
     * nBrowseMode becomes the ResultSet type of the prepared statement. SQL errors from prepare
     * are reported as code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {

            this.prepare(nBrowseMode);

            return this.executeQuerys();

        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

    }



    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        return (this.execute( strMethod,  vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));

    }

    /**
     * Closes the old statement and returns any pooled connection before preparing again with the
     * new arguments. A close failure is reported as code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {


        try {

            this.closeStatements();

            this.strMethodName = strMethod;

            this.vArguments = vArgumentsParam;

            this.prepare(nBrowseMode);

            return this.executeQuerys();

        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

    }

    public Vector getResults() {
        return (this.vResultSet);
    }


    public void closeStatements() throws SQLException {

        this.strError = new String();

        boolean bError = false;

        try	{

            if (this.ps0!=null) this.ps0.close();

        }
        catch (SQLException e) {

            this.strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";

            bError = true;

        }

        this.ps0 = null;


        // The || means closeConnections is skipped when the statement close failed, so the message
        // then carries the statement error.
        if (bError || !this.closeConnections())  throw (new SQLException(this.strError));

    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {


        // Exactly one argument block is required, one per query.
        if (vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        if (!this.openConnections()) throw new SQLException(this.strError);

    // NVL counts a missing CAN_REAL or CAN_CONSOLIDADO as 0 before summing per ID_PARTE and
    // ID_RPTO. A part with real 5 and consolidated 3 is listed, while one with 3 and 3 is not.
    // Only spare parts with a COD_MATERIAL appear, and DISTINCT removes repeated rows.
    String sQueryToken0 = "SELECT DISTINCT" +
                        "    REPUESTO.COD_RPTO AS COD_MATERIAL," +
                        "    REPUESTO.DES_RPTO AS DESCRIPCION_MATERIAL," +
                        "    (SELECT COD_TIPO_ELEMENTO FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = REPUESTO.COD_MATERIAL) AS COD_TIPO_ELEMENTO," +
                        "    (SELECT NOM_TIPO_ELEMENTO FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = REPUESTO.COD_MATERIAL) AS NOM_TIPO_ELEMENTO," +
                        "    PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO," +
                        "    (Select Cod_Inventario From Cenbde_Inventario Where Id_Secuencial_Inventario = Parte_Trabajo.Id_Secuencial_Inventario) As Cod_Inventario," +
                        "    (SELECT OPTIMIST_LOCK FROM CENBDE_INVENTARIO where Id_Secuencial_Inventario = Parte_Trabajo.Id_Secuencial_Inventario) AS OPTIMIST_LOCK_INVENTARIO," +
                        "    (SELECT SUM(NVL(CAN_REAL,0))FROM CENMAN_EM_PARTE_REPUESTOS" +
                        "    WHERE ID_PARTE = PARTE_REPUESTOS.ID_PARTE and id_rpto = PARTE_REPUESTOS.ID_RPTO) AS STOCK_REAL," +
                        "    (SELECT SUM(NVL(CAN_CONSOLIDADO,0)) FROM CENMAN_EM_PARTE_REPUESTOS" +
                        "    WHERE ID_PARTE = PARTE_REPUESTOS.ID_PARTE and id_rpto = PARTE_REPUESTOS.ID_RPTO) AS STOCK_CONSOLIDADO," +
                        "    (SELECT NVL(FLAG_ALMACENES,0) FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = REPUESTO.COD_MATERIAL) AS FLAG_ALMACENES," +
                        "    PARTE_TRABAJO.ID_PARTE, PARTE_TRABAJO.ID_OT, PARTE_REPUESTOS.ID_RPTO" +
                        "   FROM" +
                        "    CENMAN_EM_OT_PARTE_TRABAJO PARTE_TRABAJO," +
                        "    CENMAN_EM_PARTE_REPUESTOS PARTE_REPUESTOS," +
                        "    CENMAN_REPUESTO REPUESTO" +
                        "   WHERE" +
                        "    PARTE_TRABAJO.ID_PARTE = PARTE_REPUESTOS.ID_PARTE" +
                        "    AND PARTE_TRABAJO.ID_PARTE = PARTE_REPUESTOS.ID_PARTE" +
                        "    AND PARTE_REPUESTOS.ID_RPTO = REPUESTO.ID_RPTO" +
                        "    AND PARTE_TRABAJO.ID_OT = ?" +
                        "    AND REPUESTO.COD_MATERIAL IS NOT NULL" +
                        "    AND (SELECT SUM(NVL(CAN_REAL,0))FROM CENMAN_EM_PARTE_REPUESTOS" +
                        "    WHERE ID_PARTE = PARTE_REPUESTOS.ID_PARTE and id_rpto = PARTE_REPUESTOS.ID_RPTO)" +
                        "    >" +
                        "    (SELECT SUM(NVL(CAN_CONSOLIDADO,0)) FROM CENMAN_EM_PARTE_REPUESTOS" +
                        "    Where Id_Parte = Parte_Repuestos.Id_Parte And Id_Rpto = Parte_Repuestos.Id_Rpto)";

        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);


        this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, zero sets no limit on returned rows.
        this.ps0.setMaxRows(0);

    }

    /**
     * Copies aInput while swapping every non-overlapping match. For example, ("x LAN_i18N y",
     * "LAN_i18N", "EN") matches at 2, resumes at 10 and yields "x EN y".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // Guards the loop below, which would never advance on an empty pattern.
        if ( aOldPattern.equals( "" ) ) {
          return aInput;
        }
        
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld define a region between
        //  the start of the original String and the
        //  first occurrence of oldPattern.
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          //grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of oldPattern
          result.append( aNewPattern );
        
          //reset the startIdx to just after the current match, to see
          //  if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        
        return result.toString();

    }

    /**
     * Asks the pool for a "dbcenman" connection only when none was supplied or held. On failure it
     * stores the message and returns false, which prepare turns into an SQLException.
     */
    private boolean openConnections() {

        boolean bOk = true;

        strError = new String();

        if (!this.bSetConnection) {
            try{
                if (this.conndbcenman==null) {

                    this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_GET_MATERIALS_FOR_ID_OT_METHOD");

                }
            }
            catch(Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;

    }

    /**
     * Frees a pooled connection and nulls the field even if freeing fails. A caller's connection
     * is not touched.
     */
    private boolean closeConnections() {

        boolean bOk = true;

        strError = new String();

        if (!this.bSetConnection) {

            try {
                if (this.conndbcenman!=null) this.refPool.freeConnection("dbcenman", "CENMAN_GET_MATERIALS_FOR_ID_OT_METHOD" , this.conndbcenman );
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            this.conndbcenman = null;

        }

        return bOk;
    }

    /**
     * Stores the pair in vResultSet only after the query runs, so an error keeps the earlier
     * result. SQL errors map to -1 and other unexpected errors to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);

            //////////////////////////// Execute query 0 //////////////////////////

        Vector vQueryArgument = (Vector)this.vArguments.get(0);

        // The query has one placeholder, the ID_OT, so the block must hold exactly one value.
        if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

                // The id arrives as a String and is parsed through Double, so "42" and "42.9" both
                // bind 42. Text that is not a number throws NumberFormatException, which is
                // reported as code -2.
                this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            vResultSetAux.add(0,new Vector(2));

            ((Vector)vResultSetAux.get(0)).add(0,"CENMAN_GET_MATERIALS_FOR_ID_OT_QUERY");

            ((Vector)vResultSetAux.get(0)).add(1,this.ps0.executeQuery());

            // return the result set ****************************************************************

            this.vResultSet = vResultSetAux;

            return true;

        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

    }
}
