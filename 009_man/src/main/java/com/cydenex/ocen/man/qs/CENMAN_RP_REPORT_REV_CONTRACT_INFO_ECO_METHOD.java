/*
 * Runs one fixed Oracle report query that totals the costs of a revision's work orders into rows
 * keyed by CLASE ('P', 'PN', 'R') and CONCEPTO ('TA', 'AD', 'UO', 'OC'), and hands back the open
 * ResultSet. A caller passes a method name and a vector holding one block of 36 numeric strings.
 * execute checks the block count, gets a connection (from the pool unless setConnection supplied
 * one), prepares the statement, binds the 36 values as longs and runs it. The ResultSet is kept in
 * vResultSet and read through getResultSet or getResults. closeStatements ends the run, closing
 * the statement and returning any pooled connection.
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

/**
 * Keeps one statement, one connection and one result vector in fields shared by every method, so a
 * second execute on the same instance replaces the first run's statement and results; calls on one
 * instance must not overlap.
 */
public class CENMAN_RP_REPORT_REV_CONTRACT_INFO_ECO_METHOD implements IExecutorMethod {

    /**
     * Error text collected by openConnections, closeConnections and closeStatements; each resets
     * it to empty first, and it becomes the message of the SQLException thrown by prepare or
     * closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one per query; prepare requires exactly one, and executeQuerys reads
     * element 0 as a Vector of 36 Strings.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys; afterwards a one-element Vector whose element
     * is a Vector holding the query name and its ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection accepts a connection and is never reset, so from then on
     * openConnections and closeConnections leave the connection alone and the caller owns it.
     */
    private boolean bSetConnection = false;

    /**
     * Replaced by each prepare and set to null by closeStatements.
     */
    private java.sql.PreparedStatement statement = null;
    /**
     * Pool.getInstance() runs when the object is built, even if a connection is later supplied
     * through setConnection.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Either borrowed from refPool under "dbcenman" or supplied by setConnection; null while no
     * pooled connection is held.
     */
    private java.sql.Connection connection = null;

    

/**
 * Stores the method name and argument blocks that the execute overloads without those parameters
 * use.
 */
public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId, String strLanguage, String strCountry){

     strMethodName = strMethod;
     vArguments = vArgumentValues;

}



/**
 * Switches the object to a caller-owned connection; a null argument is ignored and leaves the
 * current mode as it was.
 */
public void setConnection (java.sql.Connection conn){

     if (conn != null) {
        // Runs while bSetConnection is still false, so a connection borrowed from the pool is
        // returned before being replaced; on a second call it does nothing and the earlier
        // supplied connection is simply overwritten. Its result is ignored.
        closeConnections ();
        connection = conn;
        bSetConnection = true;
     }
}



    /**
     * Returns a one-element Vector, one entry for the single query, holding 0; prepare likewise
     * calls setMaxRows(0).
     */
    public Vector getMaxNumberOfRecords(){

        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }



    /**
     * Looks up the ResultSet stored by the last successful execute; execute must have run first,
     * since vResultSet starts as null.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {

        // The only known name; element 0 of vResultSet is the name/ResultSet pair, so index 1 is
        // the ResultSet.
        if (strQueryName.equals("CENMAN_RP_REPORT_REV_CONTRACT_INFO_ECO_QUERY"))
          return(ResultSet) ((Vector) vResultSet.get(0)).get(1);

        // Any other name, including the same name in different letter case, gives code 13.
        throw new NameNotFoundException(13,strQueryName);
    }



    /**
     * Uses the arguments stored by init, with browse mode 1003, the JDBC value of
     * ResultSet.TYPE_FORWARD_ONLY.
     */
    public boolean execute() throws GcqsQuerySystemException {

        return execute(1003);

    }



    /**
     * nBrowseMode is passed to prepareStatement as the result set type. Unlike the overload taking
     * a method name, this one does not call closeStatements before preparing.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {

            prepare(nBrowseMode);

            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {

            // Already carries a code, such as 6 from prepare or 1 from executeQuerys, so it is
            // passed on unchanged.
            throw ex;

        } catch (java.sql.SQLException ex) {

            // SQL failures from preparing the statement, or the SQLException prepare throws when
            // no connection was obtained, become code -1 with the exception text.
            throw new GcqsQuerySystemException(-1,ex.toString());

        }

    }



    /**
     * Defaults the browse mode to 1003 (ResultSet.TYPE_FORWARD_ONLY).
     */
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {

        return execute(strMethod,vArgumentsParam,1003);

    }



    /**
     * Runs with a new method name and arguments, replacing those given to init.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {

        try {

             // Closes the previous statement, which under JDBC also closes its ResultSet, and
             // returns a pooled connection, so prepare borrows a new one; if closing fails the
             // SQLException becomes code -1 and the query is not run.
             closeStatements ();

             strMethodName = strMethod;

             vArguments = vArgumentsParam;

             prepare(nBrowseMode);

             return executeQuerys();

        } catch (GcqsQuerySystemException ex) {

             throw ex;

        } catch (java.sql.SQLException ex) {

	     // Same mapping as execute(int): any SQLException, from closing, connecting or preparing,
	     // becomes code -1.
	     throw new GcqsQuerySystemException(-1,ex.toString());

        }

    }



    /**
     * Returns the shared field itself, or null before any successful execute; its layout is
     * described at vResultSet.
     */
    public Vector getResults(){

         return vResultSet;

    }



    /**
     * Ends a run by closing the statement, then returning a pooled connection. The ResultSet
     * handed out by execute closes with its statement, so read it before calling this.
     */
    public void closeStatements() throws SQLException {

         boolean bError = false;
         
         // Starts empty so the thrown message holds only this call's failures.
         strError = new String();

         try {

             if (statement != null) statement.close();

         } catch (java.sql.SQLException sqlex){

             // Records the JDBC message, vendor error code and SQLState so the thrown SQLException
             // carries them.
             strError = strError +  "Msg=" + sqlex.getMessage()
                  + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState() + "\r\n";

             bError = true;

         }

         // Cleared even when close failed, so a later call does not try to close the same
         // statement again.
         statement = null;

         // The && short-circuits: when the statement failed to close, closeConnections is not
         // called, the pooled connection stays held and strError keeps the statement error.
         // Otherwise closeConnections resets strError, and a pool failure becomes the thrown
         // message.
         if ((!bError) && (closeConnections ())) return;
	 else throw new SQLException (strError);

    }



    /**
     * P and PN branches take work orders of the revision that have an ID_PEDIDO and FLG_NUEVO 0
     * (P) or 1 (PN); per order they add its 'EXTERNO' MATERIAL IMP_UNITARIO*CAN_PREVISTA, its
     * 'EXTERNO' OTROS CTE_UNITARIO*CAN_PREVISTA and, for TA, AD and UO, the IMP_TOTAL of the
     * order's TANTO_ALZADO, ADMIN or TOTAL_UUOO rows. OC rows take only orders with no row in any
     * of those three tables. R branches read the order's own cost columns, whatever its FLG_NUEVO.
     * 1007 is ResultSet.CONCUR_READ_ONLY.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

        // One block is expected because this method runs a single query; any other count, zero
        // included, gives code 6 before a connection is opened.
        if (vArguments.size() != 1){

            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

        // False only when borrowing from the pool threw; with a caller-supplied connection it is
        // always true.
        if (openConnections ()) {

        // In R rows an order's COSTE_MATERIAL_EXTERNO plus COSTE_OTROS_EXTERNO goes to TA, AD or
        // UO only when that concept's column (COSTE_PERSONAL_CONTRATA_TTO_AL,
        // COSTE_PERSONAL_CONTRATA_ADMINI, COSTE_UNIDADES_OBRA) is the single non-zero one of the
        // three, and to R/OC when all three are zero or two or more are non-zero, so that amount
        // lands in one R row. Example: TTO_AL 100, MATERIAL 20, OTROS 5, others null gives R/TA
        // 125; adding ADMINI 50 gives R/TA 100, R/AD 50, R/OC 25.
        statement =
			connection.prepareStatement("SELECT\n"+
"   NVL ( TABLA.IMP_TOTAL , 0 ) AS IMP_TOTAL ,\n"+
"   CONCEPTO ,\n"+
"   CLASE\n"+
"   FROM (\n"+
"   SELECT\n"+
"   SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_MATERIAL\n"+
"	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	 NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_OTROS\n"+
"	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"      NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_TANTO_ALZADO\n"+
"	WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_TOTAL ,\n"+
"   'P' AS CLASE ,\n"+
"   'TA' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT ,\n"+
"   CENMAN_EM_OT_PR_TANTO_ALZADO\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   NVL ( OT.FLG_NUEVO , 0 ) = 0\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND   OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +\n"+
"   	   NVL ( ( SELECT NVL ( OT1.COSTE_MATERIAL_EXTERNO , 0 ) + NVL ( OT1.COSTE_OTROS_EXTERNO , 0 )\n"+
"   FROM CENMAN_EM_ORDEN_TRABAJO OT1 WHERE\n"+
"   OT1.ID_OT = OT.ID_OT\n"+
"   AND\n"+
"   ( OT.COSTE_PERSONAL_CONTRATA_ADMINI IS NULL OR OT.COSTE_PERSONAL_CONTRATA_ADMINI = 0 )\n"+
"   AND\n"+
"   ( OT.COSTE_UNIDADES_OBRA IS NULL OR OT.COSTE_UNIDADES_OBRA = 0 ) ) , 0 )\n"+
"   ) AS IMP_TOTAL ,\n"+
"   'R' AS CLASE ,\n"+
"   'TA' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND    ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL IS NOT NULL AND OT.COSTE_PERSONAL_CONTRATA_TTO_AL <> 0 )\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION			\n"+
"   SELECT\n"+
"   SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_MATERIAL\n"+
"	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_OTROS\n"+
"	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"      	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_ADMIN\n"+
"	WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_TOTAL ,\n"+
"   'P' AS CLASE ,\n"+
"   'AD' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_PR_ADMIN\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   NVL ( OT.FLG_NUEVO , 0 ) = 0\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND   OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) +\n"+
"   	   NVL ( ( SELECT NVL ( OT1.COSTE_MATERIAL_EXTERNO , 0 ) + NVL ( OT1.COSTE_OTROS_EXTERNO , 0 )\n"+
"   FROM CENMAN_EM_ORDEN_TRABAJO OT1 WHERE\n"+
"   OT1.ID_OT = OT.ID_OT\n"+
"   AND\n"+
"   ( OT1.COSTE_PERSONAL_CONTRATA_TTO_AL IS NULL OR OT1.COSTE_PERSONAL_CONTRATA_TTO_AL = 0 )\n"+
"   AND\n"+
"   ( OT.COSTE_UNIDADES_OBRA IS NULL OR OT.COSTE_UNIDADES_OBRA = 0 )\n"+
"   ) , 0 )\n"+
"   ) AS IMP_TOTAL ,\n"+
"   'R' AS CLASE ,\n"+
"   'AD' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND    ( OT.COSTE_PERSONAL_CONTRATA_ADMINI IS NOT NULL AND OT.COSTE_PERSONAL_CONTRATA_ADMINI <> 0 )\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_MATERIAL\n"+
"	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_OTROS\n"+
"	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_TOTAL_UUOO\n"+
"	WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_TOTAL ,\n"+
"   'P' AS CLASE ,\n"+
"   'UO' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_PR_TOTAL_UUOO\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   NVL ( OT.FLG_NUEVO , 0 ) = 0\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND   OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) +\n"+
"   	   NVL ( ( SELECT NVL ( OT1.COSTE_MATERIAL_EXTERNO , 0 ) + NVL ( OT1.COSTE_OTROS_EXTERNO , 0 )\n"+
"   FROM CENMAN_EM_ORDEN_TRABAJO OT1 WHERE\n"+
"   OT1.ID_OT = OT.ID_OT\n"+
"   AND\n"+
"   ( OT1.COSTE_PERSONAL_CONTRATA_TTO_AL IS NULL OR OT1.COSTE_PERSONAL_CONTRATA_TTO_AL = 0 )\n"+
"   AND\n"+
"   ( OT1.COSTE_PERSONAL_CONTRATA_ADMINI IS NULL OR OT1.COSTE_PERSONAL_CONTRATA_ADMINI = 0 )\n"+
"   ) , 0 )\n"+
"   	 ) AS IMP_TOTAL ,\n"+
"   'R' AS CLASE ,\n"+
"   'UO' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND    ( OT.COSTE_UNIDADES_OBRA IS NOT NULL AND OT.COSTE_UNIDADES_OBRA <> 0 )\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_MATERIAL\n"+
"	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_OTROS\n"+
"	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) +   \n"+
"   	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_TANTO_ALZADO\n"+
"	WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_TOTAL ,\n"+
"   'PN' AS CLASE ,\n"+
"   'TA' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_PR_TANTO_ALZADO\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   NVL ( OT.FLG_NUEVO , 0 ) = 1\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND   OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_MATERIAL\n"+
"	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_OTROS\n"+
"	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) +   \n"+
"   	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_ADMIN\n"+
"	WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_TOTAL ,\n"+
"   'PN' AS CLASE ,\n"+
"   'AD' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_PR_ADMIN\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   NVL ( OT.FLG_NUEVO , 0 ) = 1\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND   OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_MATERIAL\n"+
"	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_OTROS\n"+
"	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) +   \n"+
"   	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_TOTAL_UUOO\n"+
"	WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_TOTAL ,\n"+
"   'PN' AS CLASE ,\n"+
"   'UO' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_PR_TOTAL_UUOO\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   NVL ( OT.FLG_NUEVO , 0 ) = 1\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND   OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_MATERIAL\n"+
"	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_OTROS\n"+
"	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) ) AS IMP_TOTAL ,\n"+
"   'P' AS CLASE ,\n"+
"   'OC' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   NVL ( OT.FLG_NUEVO , 0 ) = 0\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND   OT.ID_OT NOT IN ( SELECT TA.ID_OT FROM CENMAN_EM_OT_PR_TANTO_ALZADO TA WHERE TA.ID_OT = OT.ID_OT )\n"+
"   AND   OT.ID_OT NOT IN ( SELECT ADM.ID_OT FROM CENMAN_EM_OT_PR_ADMIN ADM WHERE ADM.ID_OT = OT.ID_OT )\n"+
"   AND   OT.ID_OT NOT IN ( SELECT UO.ID_OT FROM CENMAN_EM_OT_PR_TOTAL_UUOO UO WHERE UO.ID_OT = OT.ID_OT )\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"				\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) +\n"+
"   	   NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) ) AS IMP_TOTAL ,\n"+
"   'R' AS CLASE ,\n"+
"   'OC' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND    (    (    \n"+
"    ( OT.COSTE_PERSONAL_CONTRATA_ADMINI IS NULL OR OT.COSTE_PERSONAL_CONTRATA_ADMINI = 0 ) \n"+
"  AND    ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL IS NULL OR OT.COSTE_PERSONAL_CONTRATA_TTO_AL = 0 )\n"+
"  AND   \t ( OT.COSTE_UNIDADES_OBRA IS NULL OR OT.COSTE_UNIDADES_OBRA = 0 ) \n"+
"     ) OR   	\n"+
"    (	OT.COSTE_PERSONAL_CONTRATA_ADMINI IS NOT NULL AND OT.COSTE_PERSONAL_CONTRATA_ADMINI <> 0 \n"+
"   	 AND \n"+
"   \t ( ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL IS NOT NULL AND OT.COSTE_PERSONAL_CONTRATA_TTO_AL <> 0 ) OR\n"+
"    ( OT.COSTE_UNIDADES_OBRA IS NOT NULL AND OT.COSTE_UNIDADES_OBRA <> 0 )\n"+
"     ) ) OR   \t  \n"+
"    (	OT.COSTE_PERSONAL_CONTRATA_TTO_AL IS NOT NULL AND OT.COSTE_PERSONAL_CONTRATA_TTO_AL <> 0\n"+
"   	 AND   \n"+
"   	 ( ( OT.COSTE_PERSONAL_CONTRATA_ADMINI IS NOT NULL AND OT.COSTE_PERSONAL_CONTRATA_ADMINI <> 0 ) OR\n"+
"    ( OT.COSTE_UNIDADES_OBRA IS NOT NULL AND OT.COSTE_UNIDADES_OBRA <> 0 )\n"+
"     ) ) OR   \t  \n"+
"    (	OT.COSTE_UNIDADES_OBRA IS NOT NULL AND OT.COSTE_UNIDADES_OBRA <> 0\n"+
"   	 AND   \n"+
"   	 ( ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL IS NOT NULL AND OT.COSTE_PERSONAL_CONTRATA_TTO_AL <> 0 ) OR\n"+
"    ( OT.COSTE_PERSONAL_CONTRATA_ADMINI IS NOT NULL AND OT.COSTE_PERSONAL_CONTRATA_ADMINI <> 0 )\n"+
"     ) )\n"+
"   )\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )\n"+
"   UNION\n"+
"   SELECT\n"+
"   SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_MATERIAL\n"+
"	WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +\n"+
"   	   NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *\n"+
"   			   CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )\n"+
"   FROM CENMAN_EM_OT_PR_OTROS\n"+
"	WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND\n"+
"   		   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 ) ) AS IMP_TOTAL ,\n"+
"   'PN' AS CLASE ,\n"+
"   'OC' AS CONCEPTO\n"+
"   FROM\n"+
"   CENMAN_EM_ORDEN_TRABAJO OT\n"+
"   WHERE	OT.ID_REVISION = ?\n"+
"   AND   NVL ( OT.FLG_NUEVO , 0 ) = 1\n"+
"   AND   OT.ID_PEDIDO IS NOT NULL\n"+
"   AND   OT.ID_OT NOT IN ( SELECT TA.ID_OT FROM CENMAN_EM_OT_PR_TANTO_ALZADO TA WHERE TA.ID_OT = OT.ID_OT )\n"+
"   AND   OT.ID_OT NOT IN ( SELECT ADM.ID_OT FROM CENMAN_EM_OT_PR_ADMIN ADM WHERE ADM.ID_OT = OT.ID_OT )\n"+
"   AND   OT.ID_OT NOT IN ( SELECT UO.ID_OT FROM CENMAN_EM_OT_PR_TOTAL_UUOO UO WHERE UO.ID_OT = OT.ID_OT )\n"+
"   AND    ( 0 = ? OR\n"+
"   OT.ID_PADRE_REV IN (\n"+
"   			 SELECT DISTINCT\n"+
"   			 		ELE.ID_ELEMENTO\n"+
"   				FROM\n"+
"   				 CENMAN_RP_ELEMENTOS ELE\n"+
"   				START WITH ELE.ID_ELEMENTO = ?\n"+
"   				CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV\n"+
"   				) )   \n"+
"				) TABLA				\n"+
"   ORDER BY CONCEPTO ASC , CLASE ASC" ,nBrowseMode,1007);

	    // Zero means no row limit in JDBC. The query yields exactly twelve rows: each UNION branch
	    // aggregates without GROUP BY, so it returns one row even with no matching orders (SUM
	    // gives NULL, which the outer NVL turns into 0), and the distinct CLASE/CONCEPTO constants
	    // keep UNION from merging any. Order by CONCEPTO then CLASE gives AD/P, AD/PN, AD/R, OC/P,
	    // OC/PN, OC/R, TA/P, TA/PN, TA/R, UO/P, UO/PN, UO/R.
	    statement.setMaxRows(0);

        } else throw new SQLException (strError);

    }



    /**
     * Borrows from refPool only when no connection was supplied and none is held, so a connection
     * still held is reused. Returns false with the exception message in strError when the pool
     * throws; with a supplied connection it does nothing and returns true.
     */
    private boolean openConnections (){

        boolean bOk = true;

        strError = new String();

           if (!bSetConnection){

              try {
              
                 if (connection == null) connection = refPool.getConnection("dbcenman", "CENMAN_RP_REPORT_REV_CONTRACT_INFO_ECO_METHOD");

              } catch (Exception excp){
               
                 // Any Exception is caught, not only SQLException; prepare turns the false result
                 // into an SQLException carrying this text.
                 strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              
                 bOk = false;
              }

           }

       return bOk;

    }



    /**
     * Returns a pooled connection to refPool; a caller-supplied connection is never released here.
     * Returns false, with the message in strError, when freeConnection throws.
     */
    private boolean closeConnections (){

         boolean bOk = true;

         strError = new String();

          if (!bSetConnection){

             try {
                  
                 if (connection != null) refPool.freeConnection ("dbcenman", "CENMAN_RP_REPORT_REV_CONTRACT_INFO_ECO_METHOD",connection);
                 
             } catch (Exception excp){
                  
                 strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                  
                 bOk = false;
               }
                
             // Cleared even after a failed release, so the next openConnections borrows a new
             // connection instead of reusing this one.
             connection = null;

          }

       return bOk;

    }



    /**
     * Binds the argument block, runs the query and publishes the ResultSet. Returns true on
     * success and otherwise throws: SQL errors as -1, a wrong argument count as 1, any other
     * exception as -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

        Vector vResultSetAux = new Vector(1);

         // Only block 0 is read; prepare has already required exactly one block.
         Vector vQueryArgument = (Vector) vArguments.get(0);

         // One value per ? placeholder: twelve UNION branches with three placeholders each.
         if (vQueryArgument.size() != 36){

             throw new GcqsQuerySystemException(1,"Invalid number of arguments");

         }

	 // Each value goes through new Double and longValue, so "12" and "12.9" both bind 12; a
	 // non-numeric string, a null or a non-String element throws and ends as code -2. Each
	 // branch's triple is: revision id for OT.ID_REVISION; a value that turns the element filter
	 // off when 0; and the element id where the CONNECT BY walk of CENMAN_RP_ELEMENTOS starts.
	 // With the filter on, only orders whose ID_PADRE_REV is that element or one of its
	 // descendants count.
	 statement.setLong(1, (new Double ((String) vQueryArgument.get(0))).longValue());
	 statement.setLong(2, (new Double ((String) vQueryArgument.get(1))).longValue());
	 statement.setLong(3, (new Double ((String) vQueryArgument.get(2))).longValue());
	 // Triples follow the branch order in the SQL: P/TA, R/TA, P/AD, R/AD, P/UO, R/UO, PN/TA,
	 // PN/AD, PN/UO, P/OC, R/OC, PN/OC; branch k uses positions 3k-2 to 3k, so 4 to 6 feed R/TA
	 // and 34 to 36 feed PN/OC. Each is bound on its own, so one filter for the whole report means
	 // repeating the same three values twelve times.
	 statement.setLong(4, (new Double ((String) vQueryArgument.get(3))).longValue());
	 statement.setLong(5, (new Double ((String) vQueryArgument.get(4))).longValue());
	 statement.setLong(6, (new Double ((String) vQueryArgument.get(5))).longValue());
	 statement.setLong(7, (new Double ((String) vQueryArgument.get(6))).longValue());
	 statement.setLong(8, (new Double ((String) vQueryArgument.get(7))).longValue());
	 statement.setLong(9, (new Double ((String) vQueryArgument.get(8))).longValue());
	 statement.setLong(10, (new Double ((String) vQueryArgument.get(9))).longValue());
	 statement.setLong(11, (new Double ((String) vQueryArgument.get(10))).longValue());
	 statement.setLong(12, (new Double ((String) vQueryArgument.get(11))).longValue());
	 statement.setLong(13, (new Double ((String) vQueryArgument.get(12))).longValue());
	 statement.setLong(14, (new Double ((String) vQueryArgument.get(13))).longValue());
	 statement.setLong(15, (new Double ((String) vQueryArgument.get(14))).longValue());
	 statement.setLong(16, (new Double ((String) vQueryArgument.get(15))).longValue());
	 statement.setLong(17, (new Double ((String) vQueryArgument.get(16))).longValue());
	 statement.setLong(18, (new Double ((String) vQueryArgument.get(17))).longValue());
	 statement.setLong(19, (new Double ((String) vQueryArgument.get(18))).longValue());
	 statement.setLong(20, (new Double ((String) vQueryArgument.get(19))).longValue());
	 statement.setLong(21, (new Double ((String) vQueryArgument.get(20))).longValue());
	 statement.setLong(22, (new Double ((String) vQueryArgument.get(21))).longValue());
	 statement.setLong(23, (new Double ((String) vQueryArgument.get(22))).longValue());
	 statement.setLong(24, (new Double ((String) vQueryArgument.get(23))).longValue());
	 statement.setLong(25, (new Double ((String) vQueryArgument.get(24))).longValue());
	 statement.setLong(26, (new Double ((String) vQueryArgument.get(25))).longValue());
	 statement.setLong(27, (new Double ((String) vQueryArgument.get(26))).longValue());
	 statement.setLong(28, (new Double ((String) vQueryArgument.get(27))).longValue());
	 statement.setLong(29, (new Double ((String) vQueryArgument.get(28))).longValue());
	 statement.setLong(30, (new Double ((String) vQueryArgument.get(29))).longValue());
	 statement.setLong(31, (new Double ((String) vQueryArgument.get(30))).longValue());
	 statement.setLong(32, (new Double ((String) vQueryArgument.get(31))).longValue());
	 statement.setLong(33, (new Double ((String) vQueryArgument.get(32))).longValue());
	 statement.setLong(34, (new Double ((String) vQueryArgument.get(33))).longValue());
	 statement.setLong(35, (new Double ((String) vQueryArgument.get(34))).longValue());
	 statement.setLong(36, (new Double ((String) vQueryArgument.get(35))).longValue());

            // Pairs the query name with its ResultSet, the layout getResultSet reads back.
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,"CENMAN_RP_REPORT_REV_CONTRACT_INFO_ECO_QUERY");

            // The ResultSet stays open and tied to statement until closeStatements or the next
            // prepare replaces it.
            vResultSetQuery.add(1,statement.executeQuery());

            vResultSetAux.add(0,vResultSetQuery);  

            // Assigned only after the query succeeds, so a failed run leaves the previous results
            // vector in place.
            vResultSet = vResultSetAux;

            return true;  

        } catch (java.sql.SQLException sqlex) {

            // Bind and execution failures become code -1 with the exception text.
            throw new GcqsQuerySystemException(-1,sqlex.toString());

        } catch (GcqsQuerySystemException ex) {

            // Keeps code 1 from the argument count check; without this catch the Exception catch
            // below would rewrap it as -2.
            throw ex;

        } catch (Exception ex) {

            // Covers parse, cast and null failures while reading the argument block, for example
            // NumberFormatException for "abc".
            throw new GcqsQuerySystemException(-2,ex.toString()); 

        }

    }

}
