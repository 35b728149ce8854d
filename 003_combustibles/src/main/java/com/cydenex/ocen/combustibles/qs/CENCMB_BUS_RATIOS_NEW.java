package com.cydenex.ocen.combustibles.qs;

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

/**
 * Implementation of the IExecutorMethod (isf.domain.gcqs).
 */
public class CENCMB_BUS_RATIOS_NEW implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /*
    The structure of the following Vector object will be:
    vResultSet[i][j]
     j=0 .- QueryName.
     j=1 .- ResultSet object.
      
     [][][]
     |  |  Result set j.
     |  Result set j of the i-th query in the block B.
     Block B => Groups the results of all the queries declared in the QuerySystem node. 
                The index i is for iterating them.
                The value of i goes from 0 to the {number of queries} minus 1. 
       */
    private Vector vResultSet = null;

    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * It allows the execution of the class instances in a transactional context.
     */
    public void setConnection(Connection conn) {
        // Any pooled connection is returned before the caller's connection is adopted. A null
        // argument leaves pooled mode in place.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a Vector that contains the maximum number of records of each result set.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        // Single entry for the single query. 0 matches setMaxRows(0), which in JDBC means no row
        // limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns the ResultSet object that contains the records of the specified query
     * identified by strQueryName.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this name is accepted. Callable only after a successful execute, because vResultSet
        // is set only there.
        if (strQueryName.equals("CENCMB_GET_RATIOS_DEL_FIRST_DATE_QUERY")) {
            return ((ResultSet)(((Vector)vResultSet.get(0)).get(1)));
        }
        throw (new NameNotFoundException(13L, strQueryName));
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException excp) {
            throw excp;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first also frees a pooled connection, so prepare opens a fresh one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException excp) {
            throw excp;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public Vector getResults() {
         
       /*
       The structure of the returned Vector object will be:    

       vResultSet[i][j]
        j=0 .- QueryName.
        j=1 .- ResultSet object.
         
        [][][]
        |  |  Result set j.
        |  Result set j of the i-th query in the block B.
        Block B => Groups the results of all the queries declared in the QuerySystem node. 
                   The index i is for iterating them.
                   The value of i goes from 0 to the {number of queries} minus 1. 
       */
        return vResultSet;
    }

    /**
     * Releases the referenced resources by closing all the preparedStatement objects.
     */
    public void closeStatements() throws SQLException {
        boolean bError = false;

        strError = new String();
        try {
            if (preparedStatement != null) { preparedStatement.close(); }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Dropped even when close fails. The connection is freed only if the statement closed
        // cleanly.
        preparedStatement = null;
        if (!bError && closeConnections()) {
            return;
        } else {
            throw (new SQLException(strError));
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        if (vArguments.size() != 1) {
            throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
        }

        if (!openConnections()) {
            throw (new SQLException(strError));
        }

        // The single block must hold one value: a String[] of warehouse codes for the IN list.
        Vector vQueryArgument = ((Vector)vArguments.get(0)); // Position of the block in the QuerySystem node.

        if (vQueryArgument.size() == 1) {
            // Decides the error code in the catch below. A cast failure after this flag is set
            // means the value was not a String[] (code 11); one before it gives code 12.
            boolean bArrayExpected = false;

            try {
                // Starting from the given warehouses, frames are followed back through
                // N_MARCO_ANT. The result is the earliest FECHA_RECALCULO truncated to its month,
                // e.g. a minimum of 17 March gives 1 March. Being an aggregate without GROUP BY,
                // it returns one row even when nothing matches, with FECHA null.
                PatternTemplateSQL patternTemplateSQL = new PatternTemplateSQL("SELECT " +
                    "  TRUNC(MIN(ENT.FECHA_RECALCULO),'MONTH') AS FECHA " +
                    "  FROM " +
                    "   (SELECT N_UNIDAD_SUMIN,N_MARCOS_ENTREGA " +
                    "   FROM " +
                    "  \t (SELECT N_MARCOS_ENTREGA, N_MARCO_ANT, COD_ALMACEN_ENTREGAS, N_UNIDAD_SUMIN " +
                    "  \t FROM CENCMB_MARCOS_ENTREGA) ELEMENTOS_VIRTU " +
                    "  \t START WITH COD_ALMACEN_ENTREGAS IN (? ) " +
                    "  \t CONNECT BY PRIOR N_MARCO_ANT = N_MARCOS_ENTREGA) MAR, " +
                    "   CENCMB_UNIDAD_SUMIN US, " +
                    "   CENCMB_ENTREGAS ENT " +
                    "  WHERE " +
                    "   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
                    "   AND " +
                    "   US.COD_ESTADO IN ('CUR','CFI','CER') " +
                    "   AND " +
                    "   ENT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
                    "   AND " +
                    "   ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA " +
                    "   AND " +
                    "   ENT.COD_ESTADO IN ('TRA','NOR','LEV','CON')");
                        
                bArrayExpected = true;

                // An empty array would leave the IN list with no values, so it is rejected with
                // code 19.
                if (((String[])vQueryArgument.get(0)).length == 0) {
                    throw (new GcqsQuerySystemException(19L, "Empty arrays not allowed"));
                }

                // The codes go into the SQL text before it is prepared. No values are bound later,
                // and executeQuerys binds nothing.
                patternTemplateSQL.setArgumentArray(0, ((String[])vQueryArgument.get(0)), 1);

                try {
                    preparedStatement = conndbcencom.prepareStatement(patternTemplateSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                    preparedStatement.setMaxRows(0);
                } catch (NotEnoughArgumentsException neaex) {
                    throw (new SQLException(neaex.toString()));
                }
            } catch (ClassCastException cceptn) {
                throw (new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
            }
        } else {
            throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
        }
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_RATIOS_NEW");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_RATIOS_NEW", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            // Runs the statement built in prepare as is. SQL failures map to -1, anything else to
            // -2.
            Vector vResultSetAux = new Vector(1);

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_RATIOS_DEL_FIRST_DATE_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Set only on success, so a failed run leaves the earlier results in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception excp) {
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    }
}
