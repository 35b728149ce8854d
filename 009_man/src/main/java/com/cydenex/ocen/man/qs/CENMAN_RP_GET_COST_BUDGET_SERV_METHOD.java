package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_GET_COST_BUDGET_SERV_METHOD implements IExecutorMethod {
    /*
     * GLOBAL VALUES
     */
    private String              strError = null;
    private String              strMethodName = null;
    private Vector              vArguments = null;
    private Vector              vResultSet = null;
    private boolean             bSetConnection = false;
    private String              strLanguageUser = null;

    /*
    * STATEMENTS
    */
    private PreparedStatement   ps0 = null;
    private PreparedStatement   ps1 = null;

    /*
    * CONNECTION DECLARATION
    */
    private Pool                refPool = Pool.getInstance();
    private Connection          conndbcenman = null;

    /*
    * Sets parameters Method
    * @param strMethod Method Executor
    * @param vArgumentValues Method parameters for query(s)
    * @param strLanguage language used to translate the descriptions
    */
    public void init(String         strMethod,
                     Vector         vArgumentValues,
                     long           lUserId,
                     String         strUserName,
                     long           lProfileId,
                     String         strLanguage,
                     String         strCountry){
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments = vArgumentValues;
    }

    /*
     * Use a specific connection (instead of creating a new one or taking it from the pool) from now on
     * @param conn contains the connection
     */
    public void setConnection(Connection conn) {
        if(conn != null) {
           closeConnections();
           conndbcenman = conn;
           bSetConnection = true;
        }
    }

    /*
     * Gets an array containing the maximum number of records from all the queries of the method
     * @return is a Vector of two Integer, both always zero
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /*
     * Gets the results for the query that was just executed
     * @param strQueryName contains the name of the query
     * @return the results from the execution of getResultSet is a ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENMAN_RP_GET_COST_BUDGET_SERV_QUERY"))
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        else if(strQueryName.equals("CENMAN_RP_GET_OT_COST_BY_SERV_QUERY"))
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /*
     * Executes the method with the default browse mode
     * @return true if the method was succesfuly executed. False, otherwise.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(1003);
    }

    /*
    * Executes all queries of the method
    * @param browseMode browse mode of the queries
    * @return true if the method was succesfuly executed. False, otherwise.
    */
    public boolean execute(int browseMode) throws GcqsQuerySystemException
    {
        //create and fill the statements
        try{
            prepare(browseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            // throw exception
            throw ex;
        }catch(SQLException ex){
            // throw exception
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

   /*
    * Executes the method
    * @param strMethod is the name of the method to be executed
    * @param vArgumentValues are the arguments for the GCQS queries of the method
    * @return true if the method was succesfuly executed. False, otherwise.
    */
    public boolean execute(String strMethod, Vector vArgumentValues)  throws GcqsQuerySystemException{
        return execute(strMethod,vArgumentValues,1003);
    }

   /*
    * Executes the method with the given browse mode
    * @param strMethod is the name of the method to be executed
    * @param vArgumentValues are the arguments for the GCQS queries of the method
    * @param browseMode browse mode of the queries
    * @return true if the method was succesfuly executed. False, otherwise.
    */
    public boolean execute(String strMethod, Vector vArgumentValues, int browseMode)  throws GcqsQuerySystemException{
        // close the previous statements
        //create and fill the statements
        try{
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentValues;
            prepare(browseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            // throw exception
            throw ex;
        }catch(SQLException ex){
            // throw exception
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /*
     * Gets the results for all the queries that were just executed
     * @return the results from the execution of different queries is a Vector [ResultSet]
     */
    public Vector getResults(){
        return vResultSet;
    }

    /*
     * Close the statements and free the correspondating connections
     */
    public void closeStatements() throws SQLException {
        boolean bError = false;

        // reset the error message
        strError = new String();

        // close the ps0
        try {
            if(ps0 != null)
               ps0.close();
        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // close the ps1
        try {
            if(ps1 != null)
               ps1.close();
        } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        if(bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

   /*
    * PRIVATE METHODS
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // the number of parameters in vArguments gives us the number of queries in this method
        if(vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // Open the necessary connections
        if(!openConnections())
           throw new SQLException(strError);

        // ---------------------------------
        // creates the complete form for the query CENMAN_RP_GET_COST_BUDGET_SERV_QUERY
        // --------------------------------------
        String sQueryToken0 = new String("SELECT   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) ) AS IMP_MAT_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , 0 ) ) AS IMP_MAT_EXTERNO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) ) AS IMP_PER_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , 0 ) ) AS IMP_PER_EXTERNO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) ) AS IMP_OTR_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , 0 ) ) AS IMP_OTR_EXTERNO ,    'PRESUPUESTO' AS CLASE   FROM    CENMAN_RP_PRESUPUESTO ,    ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS      WHERE   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( ? )   AND    ( 0 = ? OR CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? ) AND    CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = SERVICIOS.CODIGO      GROUP BY   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC");
        sQueryToken0 = CENMAN_RP_GET_COST_BUDGET_SERV_METHOD.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        Vector vQueryArgument = (Vector) this.vArguments.get(0);
        if(vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // create the CompleteForm replacing the ArrayArguments and ScalarArguments
        boolean bArrayExpected = false;
        try {
            PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQueryToken0);
            bArrayExpected = false;
            ptSQL.setArgument(0, (String)vQueryArgument.get(0),1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(1)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL.setArgumentArray(1, (String[])vQueryArgument.get(1),1);
            bArrayExpected = false;
            ptSQL.setArgument(2, (String)vQueryArgument.get(2),1);
            bArrayExpected = false;
            ptSQL.setArgument(3, (String)vQueryArgument.get(3),0);

            try {
                ps0 = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
                ps0.setMaxRows(0);
            }catch (NotEnoughArgumentsException neaex) {
                  throw new SQLException(neaex.toString());
            }
        }catch(ClassCastException ex){
            throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }

        // --------------------------------------------
        // creates the complete form for the query CENMAN_RP_GET_OT_COST_BY_SERV_QUERY
        // --------------------------------------------
        String sQueryToken1 = new String("SELECT DISTINCT   \t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) AS C_PER_PRO ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) AS C_UUOO ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) ) AS C_MAT_EXT ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) AS C_OTR_PRO ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS C_OTR_EXT ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) AS C_TA ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS C_ADM ,   \t\t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) ) AS C_MAT_REP ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS C_MAT_PRO , \t   \t \t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS )   \t\t FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t\t WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_PER_PRO_P ,   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL )   \t\t FROM CENMAN_EM_OT_PR_ADMIN   \t\t WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_ADM_P ,   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL )   \t\t FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_TA_P ,   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA )   \t\t FROM CENMAN_EM_OT_PR_REPUESTOS   \t\t WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_MAT_REP_P ,   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL )   \t\t FROM CENMAN_EM_OT_PR_MATERIAL   \t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_MAT_PRO_P ,   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA )   \t\t FROM CENMAN_EM_OT_PR_MATERIAL   \t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_MAT_EXT_P ,   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA )   \t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO' AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_OTR_PRO_P ,   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA )   \t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_OTR_EXT_P ,   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL )   \t\t FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_UUOO_P   FROM   \t CENMAN_EM_ORDEN_TRABAJO ,   \t ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? AND   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO   AND    ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( ? )   GROUP BY   \t \tCENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC");
        sQueryToken1 = CENMAN_RP_GET_COST_BUDGET_SERV_METHOD.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        Vector vQueryArgument1 = (Vector) this.vArguments.get(1);
        if(vQueryArgument1.size() != 5)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // create the CompleteForm replacing the ArrayArguments and ScalarArguments
        boolean bArrayExpected1 = false;
        try {
            PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(0, (String)vQueryArgument1.get(0),1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(1, (String)vQueryArgument1.get(1),1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(2, (String)vQueryArgument1.get(2),1);
            bArrayExpected1 = false;
            ptSQL1.setArgument(3, (String)vQueryArgument1.get(3),0);
            bArrayExpected1 = true;
            if (((String[])vQueryArgument1.get(4)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(4, (String[])vQueryArgument1.get(4),1);

            try {
                ps1 = conndbcenman.prepareStatement(ptSQL1.getCompleteForm());
                ps1.setMaxRows(0);
            }catch (NotEnoughArgumentsException neaex) {
                  throw new SQLException(neaex.toString());
            }
        }catch(ClassCastException ex){
            throw new GcqsQuerySystemException((bArrayExpected1 ? 11L : 12L), (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
        }


    }

   /*
    * STATIC METHOD
    */
    public static String replaceLanguage( String aInput,String aOldPattern,String aNewPattern){
        if ( aOldPattern.equals("") ) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          //grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring(startIdx, idxOld) );
          //add aNewPattern to take place of aOldPattern
          result.append( aNewPattern );
          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /*
    * Creates the database connection
    * @return boolean
    */
    private boolean openConnections() {
       boolean  bOk = true;

         // reset the error message
         strError = new String();

         // create connections if they do not exist
         if(!bSetConnection) {
             try {
                if(this.conndbcenman == null)
                 this.conndbcenman = this.refPool.getConnection("dbcenman","CENMAN_RP_GET_COST_BUDGET_SERV_METHOD");
             }catch (Exception excp) {
                 this.strError += "Msg=" + excp.getMessage() + "\r\n";
                 bOk = false;
             }
         }
         return bOk;
    }

    /*
    * Close the database connection(s)
    * @return boolean
    */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection){
          try{
                if(this.conndbcenman != null)
                    this.refPool.freeConnection("dbcenman","CENMAN_RP_GET_COST_BUDGET_SERV_METHOD",conndbcenman);
          } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
          }
          conndbcenman = null;
        }
        return bOk;
    }

    /*
    * Execute the querys
    *@return boolean
    */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {

      try
      {
        // for every query we will fetch the name and the result set into a vector
        // this will be added to the global resultset

          // ---------------------------------
          // execute query CENMAN_RP_GET_COST_BUDGET_SERV_QUERY
          // --------------------------------------
          Vector vResultSetAux = new Vector( 2);

            Vector vResultSetQuery = new Vector( 2);
            vResultSetQuery.add( 0, new String( "CENMAN_RP_GET_COST_BUDGET_SERV_QUERY"));
            vResultSetQuery.add( 1, this.ps0.executeQuery());
          vResultSetAux.add( 0, vResultSetQuery);

          // --------------------------------------------
          // execute query CENMAN_RP_GET_OT_COST_BY_SERV_QUERY
          // --------------------------------------------
            Vector vResultSetQuery1 = new Vector( 2);
            vResultSetQuery1.add( 0, new String( "CENMAN_RP_GET_OT_COST_BY_SERV_QUERY"));
            vResultSetQuery1.add( 1, this.ps1.executeQuery());
          vResultSetAux.add( 1, vResultSetQuery1);

        // set it as the global resultset
        this.vResultSet = vResultSetAux;
          return true;
      }catch (SQLException sqlex) {
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }catch (Exception ex) {
        throw new GcqsQuerySystemException(-2L, ex.toString());
      }
    }
}
