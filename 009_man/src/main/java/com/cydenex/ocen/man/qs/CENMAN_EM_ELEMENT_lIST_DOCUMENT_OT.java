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
 * Runs two queries for one ID_OT: a header row and the ordered list of its elements. Each result
 * is stored in vResultSet as a [query name, ResultSet] pair, with the header at index 0 and the
 * detail at index 1.
 */
public class CENMAN_EM_ELEMENT_lIST_DOCUMENT_OT implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement headerStatement = null;
    private PreparedStatement detailStatement = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;



    /**
     * Inits the method's query name, arguments value and user's information
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId, String strUserName,long lProfileId,String strLanguage, String strCountry){
        strMethodName = strMethod;
        // strLanguage must not be null. Neither query text contains LAN_i18N, so the substitution
        // in prepare leaves both queries unchanged.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * It allows to set an open connection to this method
     */
    public void setConnection(Connection conn){
        // A null connection is ignored, and the object keeps using the pool.
        if (conn == null) {
            return;
        }

        // Any pooled connection is returned while bSetConnection is still false. After that flag
        // is set, this object never gets or frees a pool connection, so the caller owns the
        // connection and must close it.
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
    }

    /**
     * Returns the maximum number of records recovered with each query that
     * this method consist of.  The order should be maintained inside the vector
     * Standard query - the first one returned by the vector
     * @return The Vector with the maximum number of records.
     */
    public Vector getMaxNumberOfRecords(){

        // There is one entry per query, in the same order as vResultSet. Zero is the value for
        // both queries.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * returns the found ResultSet in base to a query name inside the method
     * @param strQueryName The query name
     * @throws NameNotFoundException If the query name is not found
     * @return The resultset value
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        // execute must succeed first. Before that, vResultSet is null and this line throws
        // NullPointerException. The names use "LIST" in capitals, unlike the class name.
        if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY")) {
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_QUERY")) {
            return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
        }
        throw new NameNotFoundException(13L,strQueryName);
    }


    /**
     * It executes the method but we must be aware of the orden that they occur
     * it calls the method init first, then this one
     * @throws GcqsQuerySystemException When the GCQS cannot process the Sql of the queries
     * @return If the executes occured correctly
     */
    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * nBrowseMode is passed to prepareStatement as the result set type, for example
     * ResultSet.TYPE_SCROLL_INSENSITIVE. The result sets are always read-only.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex){
            throw ex;
        }catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    /**
     * Executes the method indicating the method name and arguments value
     * It calls the method init first, then this one
     * @param strMethod The name of the query method
     * @param vArgumentsParam The value of the arguments of the method
     * @throws GcqsQuerySystemException When the GCQS cannot process the Sql of the queries
     * @return if the executes occured correctly
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
        try {
            // Closing the statements also returns a pooled connection, and prepare then opens a
            // new one. A failed close stops the call here, and the error is reported as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex){
            throw ex;
        }catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    /**
     * returns the complete ResultSet once finished the execution
     * @return  The resultset value
     */
    public Vector getResults(){
        return vResultSet;
    }

    /**
     * Closes all the asociated objects with this method
     * @throws SQLException When occurs an error closing the sql objects of associated queris
     * it is important to set the variables with null
     */
    public void closeStatements() throws SQLException{

        // Both statements are closed even if the first close fails. Both fields are set to null
        // either way, and the messages are collected in strError.
        strError  = new String();
        boolean bError = false;

        try{
            if(headerStatement!=null)
                headerStatement.close();
        } catch(SQLException sqlex){
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }

        headerStatement = null;
        try{
            if(detailStatement!=null)
                detailStatement.close();
        } catch(SQLException sqlex){
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        detailStatement = null;

        // A pooled connection is returned only if both statements closed cleanly. Otherwise the
        // statement errors are thrown and the connection is kept. If the return itself fails, the
        // pool's message is thrown.
        if(!bError){
            if(closeConnections()){
                return;
            }
        }
        throw new SQLException(strError);
    }

    /**
     * Prepares the sql associated with the query method
     * with his values and its arguments
     * @throws GcqsQuerySystemException When the GCQS cannot process the Sql of the queries
     * @throws SQLException When occurs an error an sql error occurs
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

        // There must be exactly two argument blocks, one per query: index 0 for the header and
        // index 1 for the detail.
        if(vArguments.size() != 2){
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        String sQueryToken0 = "SELECT  "+"\t CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+"  "+"\t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO  "+" FROM  "+"\t CENMAN_EM_ORDEN_TRABAJO  "+" WHERE  "+"\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?"+"";
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        headerStatement =conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // A value of 0 means no row limit.
        headerStatement.setMaxRows(0);


        // Both columns built from subqueries must produce at most one row per element, or the
        // query fails. When a subquery finds no row, its column is null. The rows come back in
        // NUM_ORDEN order.
        String sQueryToken1 = "SELECT  "+"\t CENMAN_EM_OT_ELEMENTOS.NUM_ORDEN , "+" "+ "\t CENBDE_V_INVENTARIO.COD_INVENTARIO , "+"  "+"\t CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+"  "+"\t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+"  "+
"\t ( SELECT PLANTA.NOM_FUNCIONAL  "+

"\t FROM CENBDE_V_ELEMENTOS PLANTA , CENMAN_INV_ELEMENTOS  "+

"\t WHERE PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA  "+

"\t AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA , "+" "+" CENBDE_V_ELEMENTOS.ITEM_F AS ITEM_F, "+

"	(select DECODE(DES_SUBTIPO_EQUIPO, null,'',DES_SUBTIPO_EQUIPO) FROM CENMAN_ML_REGLAMENTO_EQUIPOS, CENMAN_ML_VAL_EQUIP_ACT "+ 
"  	WHERE ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+ 
"  	AND CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS "+
"  	AND CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT) AS DES_SUBTIPO_EQUIPO "+ 

"FROM  "+"\t CENMAN_EM_OT_ELEMENTOS , "+"  "+"\t CENBDE_V_ELEMENTOS , "+"  "+"\t CENBDE_V_INVENTARIO , "+"  "+"\t CENMAN_EM_ORDEN_TRABAJO  "+" WHERE  "+"\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?  "+"\t AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "+"\t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+"\t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "+" ORDER BY  "+"\t CENMAN_EM_OT_ELEMENTOS.NUM_ORDEN"+"";
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        detailStatement =conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        detailStatement.setMaxRows(0);

    }

    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern
     */
    public static String replaceLanguage
        (String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every position and never advance, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced from left to right without overlapping, and replacement text is not
        // scanned again. For example, ("aXXbXX", "XX", "EN") gives "aENbEN".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );

          startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * opens all the connections asociated to the queires of the method
     * @return If the connections were opened correctly
     */
    private boolean openConnections(){
        boolean bOk = true;
        strError  = new String();

        // An external connection is used as it is, and the pool is not touched.
        if (bSetConnection) {
            return bOk;
        }
        try{
            // A connection already held from the pool is reused, not requested again.
            if(conndbcenman==null)
                conndbcenman =  refPool.getConnection("dbcenman","CENMAN_EM_ELEMENT_lIST_DOCUMENT_OT");
        } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        return bOk;
    }

    /**
     * closes all the connections asociated to the queires of the method
     * @return If the connections were closed correctly
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError  = new String();

        // An external connection is never freed here.
        if (bSetConnection) {
            return bOk;
        }
        try{
            if(conndbcenman!=null)
                refPool.freeConnection("dbcenman", "CENMAN_EM_ELEMENT_lIST_DOCUMENT_OT", conndbcenman);
        } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        // The field is cleared even if freeing failed, so the next open requests a new connection.
        conndbcenman = null;
        return bOk;
    }

    /**
     * executes all the querys associated with the method and execute the querys
     * @throws GcqsQuerySystemException When the GCQS cannot process the Sql of the queries
     * @return if the querys were opened correctly
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            Vector vResultSetAux = new Vector(2);

            Vector vQueryArgument = (Vector) vArguments.get(0);

            if(vQueryArgument.size()!=1){
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // The value must be a String. It is parsed as a double and truncated, so "123.9"
            // becomes 123. A non-numeric or non-String value ends up as code -2.
            headerStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY");
            // The ResultSet stays open for getResultSet. Closing its statement in closeStatements
            // also closes it.
            vResultSetQuery.add(1, headerStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            Vector vQueryArgument1 = (Vector) vArguments.get(1);

            if(vQueryArgument1.size()!=1){
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // The detail query takes its ID from its own block, so it can differ from the header's
            // ID.
            detailStatement.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_QUERY");
            vResultSetQuery1.add(1, detailStatement.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // Results are published only after both queries succeed. On failure, the earlier value
            // of vResultSet is kept.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex){
            // Error codes: -1 for SQL errors, -2 for parsing or cast errors, 1 for a wrong value
            // count in a block, and 6 for a wrong block count.
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
