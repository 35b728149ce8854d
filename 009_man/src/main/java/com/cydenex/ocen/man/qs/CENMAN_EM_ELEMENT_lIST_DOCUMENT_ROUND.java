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
 * Runs two queries for one ID_RONDA: a header row from CENMAN_EM_RONDAS and the elements of that
 * round in NUM_ORDEN order. The results are held in vResultSet as [name, ResultSet] pairs, with
 * the header at index 0.
 */
public class CENMAN_EM_ELEMENT_lIST_DOCUMENT_ROUND implements IExecutorMethod {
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
        // strLanguage must not be null. Neither query contains LAN_i18N, so replaceLanguage leaves
        // both queries as they are.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * It allows to set an open connection to this method
     */
    public void setConnection(Connection conn){
        // A null connection is ignored, and the pool stays in use.
        if (conn == null) {
            return;
        }

        // A pooled connection is released before the flag is set. From then on, the caller owns
        // the connection, and this object never closes it.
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

        // There is one zero entry per query, matching the order of vResultSet.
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
        // This only works after a successful execute, because vResultSet is null until then.
        if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_HEADER_QUERY")) {
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_QUERY")) {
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
     * nBrowseMode becomes the JDBC result set type. Concurrency is always CONCUR_READ_ONLY.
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
            // This closes the old statements and releases a pooled connection before preparing
            // again. A close failure aborts the call with code -1.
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

        // strError is reset so that only the errors from this call are reported. Both closes are
        // attempted, and both fields end up null.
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

        // The pooled connection is released only when both closes succeed. If they do not, the
        // statement errors are thrown and the connection stays held.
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

        // There must be one argument block per query: block 0 for the header and block 1 for the
        // detail.
        if(vArguments.size() != 2){
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        String sQueryToken0 = "SELECT  "+"\t CENMAN_EM_RONDAS.NUM_OT , "+"  "+"\t CENMAN_EM_RONDAS.DES_TRABAJO  "+" FROM  "+"\t CENMAN_EM_RONDAS  "+" WHERE  "+"\t CENMAN_EM_RONDAS.ID_RONDA = ?"+"";
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        headerStatement =conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero removes the row limit.
        headerStatement.setMaxRows(0);


        // Each subquery in the select list must yield at most one row per element, or execution
        // fails. When no row is found, the column is null.
        String sQueryToken1 = "SELECT  "+"\t CENMAN_EM_RONDA_ELEMENTOS.NUM_ORDEN , "+" "+ "\t CENBDE_V_INVENTARIO.COD_INVENTARIO , "+"  "+"\t CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+"  "+"\t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+"  "+
"\t ( SELECT PLANTA.NOM_FUNCIONAL  "+

"\t FROM CENBDE_V_ELEMENTOS PLANTA , CENMAN_INV_ELEMENTOS  "+

"\t WHERE PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA  "+

"\t AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA , "+" "+" CENBDE_V_ELEMENTOS.ITEM_F AS ITEM_F, "+

"	(select DECODE(DES_SUBTIPO_EQUIPO, null,'',DES_SUBTIPO_EQUIPO) FROM CENMAN_ML_REGLAMENTO_EQUIPOS, CENMAN_ML_VAL_EQUIP_ACT "+ 
"  	WHERE ID_SECUENCIAL_INVENTARIO = CENMAN_EM_RONDA_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+ 
"  	AND CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS "+
"  	AND CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_RONDA_ELEMENTOS.ID_RONDA) AS DES_SUBTIPO_EQUIPO "+ 
"FROM  "+"\t CENMAN_EM_RONDA_ELEMENTOS , "+"  "+"\t CENBDE_V_ELEMENTOS , "+"  "+"\t CENBDE_V_INVENTARIO , "+"  "+"\t CENMAN_EM_RONDAS  "+" WHERE  "+"\t CENMAN_EM_RONDAS.ID_RONDA = ?  "+"\t AND CENMAN_EM_RONDA_ELEMENTOS.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA  "+"\t AND CENMAN_EM_RONDA_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+"\t AND CENMAN_EM_RONDA_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "+" ORDER BY  "+"\t CENMAN_EM_RONDA_ELEMENTOS.NUM_ORDEN"+"";
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        detailStatement =conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        detailStatement.setMaxRows(0);

    }

    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern
     */
    public static String replaceLanguage
        (String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would loop forever in indexOf, so the input is returned unchanged.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced from left to right and do not overlap. For example, ("LAN_i18N_x",
        // "LAN_i18N", "ES") gives "ES_x".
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

        // With an external connection, the pool is bypassed.
        if (bSetConnection) {
            return bOk;
        }
        try{
            // A held pooled connection is reused.
            if(conndbcenman==null)
                conndbcenman =  refPool.getConnection("dbcenman","CENMAN_EM_ELEMENT_lIST_DOCUMENT_ROUND");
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

        // An external connection is left open for its owner.
        if (bSetConnection) {
            return bOk;
        }
        try{
            if(conndbcenman!=null)
                refPool.freeConnection("dbcenman", "CENMAN_EM_ELEMENT_lIST_DOCUMENT_ROUND", conndbcenman);
        } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        // The field is cleared even when freeing fails.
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
            // The argument must be a numeric String. It is truncated through a double, so "42.7"
            // becomes 42. Bad input is reported as code -2.
            headerStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_HEADER_QUERY");
            // The ResultSet stays open until its statement is closed.
            vResultSetQuery.add(1, headerStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            Vector vQueryArgument1 = (Vector) vArguments.get(1);

            if(vQueryArgument1.size()!=1){
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // This ID is read from block 1, independently of the header's ID.
            detailStatement.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_QUERY");
            vResultSetQuery1.add(1, detailStatement.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // Replaced only when both queries succeed. Otherwise the earlier value of vResultSet
            // remains.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex){
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
