/*
 * Runs one fixed query that returns the distinct type codes of active group subtypes, filtered by
 * two lists of string values, and exposes the result through the IExecutorMethod interface.
 * Arguments arrive through init or the three-argument execute. prepare checks them, expands the
 * two arrays into the query's IN lists and prepares ps0 on a connection. executeQuerys then runs
 * ps0 and stores the ResultSet under the name CENMAM_MEA_GROUP_SUBTYPES_GROUP, which getResultSet
 * looks up. The connection is borrowed from the pool unless setConnection supplied one, and
 * bSetConnection decides whether closeStatements hands it back.
 */
package com.cydenex.ocen.mam.qs;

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
 * <p>Title:Clase generada con la herramienta </p>
 * <p>Description: G-CQS: GESTIÓN DE CONSULTAS SEGÚN ISF </p>
 *
 * La sentencia SQL que se genera debe ser interpretada como:
 *
 *  SELECT
 *        "SQL template used to build the SQL statement "
 *  FROM
 *	  "FROM tables list, if there are parenthesis to begin are not unit 1"
 *  [
 *  WHERE
 *	  "Conditions list which belong to JOIN clause and which are added to condition of WHERE clause if exist"
 *  ]
 */

public class CENMAM_ObtainListSubtypeGroup_Method implements IExecutorMethod {
//  -------------------------------------------------------------------------------------------
//  Atributos datos miembros necesarios para la ejecución de las query
//  -------------------------------------------------------------------------------------------
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Outer vector holding one entry per query; each entry is a two-element Vector with the query
     * name at index 0 and its ResultSet at index 1. It is null until the first successful execute.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection supplies a connection; from then on openConnections and
     * closeConnections leave conndbcenmam alone, so the caller owns it. Nothing here sets it back
     * to false.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Either a pooled connection obtained lazily by openConnections or the caller's connection
     * from setConnection; closeConnections nulls it only in the pooled case.
     */
    private Connection conndbcenmam = null;

//  -------------------------------------------------------------------------------------------
//  Implementación de los métodos de la interfaz
//  -------------------------------------------------------------------------------------------
    public void init (String strMethod, Vector vArgumentValues,long lUserId,
                      String strUserName, long lProfileId, String strLanguage,
                      String strCountry)
    {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection (Connection conn)
    {
        if (conn != null) {
            // Any pooled connection still held is returned first, so it is not lost when the field
            // is overwritten; the boolean result is ignored.
            closeConnections ();
            this.conndbcenmam = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (1);
        // One entry per query; 0 matches the value prepare passes to setMaxRows, which JDBC treats
        // as no row limit.
        vMaxNumberOfRecords.add (0,new Integer(0));
        return (vMaxNumberOfRecords);
    }

    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException

    {
        // Only this name is recognised. It reads element 1 of the single pair, so it needs a prior
        // successful execute, because vResultSet is null before that.
        if (strQueryName.equals("CENMAM_MEA_GROUP_SUBTYPES_GROUP")) {
            return ((ResultSet)((Vector)this.vResultSet.get(0)).get(1));
        } else
            throw new NameNotFoundException(13L,
                                           strQueryName);
    }

    public boolean execute () throws GcqsQuerySystemException
    {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException

    {
        try {
            // Uses the arguments given to init and does not call closeStatements first; prepare
            // closes any previous ps0 itself before replacing it.
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute (String strMethod,Vector vArgumentsParam)
                            throws GcqsQuerySystemException
    {
        return (execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute (String strMethod,Vector vArgumentsParam,int nBrowseMode)
                            throws GcqsQuerySystemException
    {
        try {
            // Releases the previous statement and, for a pooled connection, returns it, so prepare
            // borrows a fresh one. If this throws, nothing runs and the failure surfaces as code
            // -1.
            closeStatements ();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public Vector getResults ()
    {
        return(this.vResultSet);
    }

    public void closeStatements () throws SQLException
    {
        // Starts a fresh message for this call. If closing ps0 fails, the || below short-circuits,
        // so closeConnections is skipped and strError keeps the close message; otherwise
        // closeConnections resets strError and writes its own failure.
        this.strError = new String();
        boolean bError = false;
        try {
            if (ps0!=null) ps0.close();
        } catch (SQLException sqlex) {
            this.strError +=
            "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        ps0=null;
        if (bError || !closeConnections()) throw new SQLException(this.strError);
    }

//  -------------------------------------------------------------------------------------------
//  Implementación privada
//  -------------------------------------------------------------------------------------------

    private void prepare (int nBrowseMode)
                          throws SQLException,GcqsQuerySystemException
    {
        // Exactly one argument block is expected, matching the single query.
        if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L,
                                                                    "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(this.strError);

// 		Establecer por tanto,	query a la que corresponde el bloque

        Vector vQueryArgument = (Vector)vArguments.get(0);

        // The block must hold two entries, one per ? placeholder in the template.
        if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,
                                                                         "Invalid number of arguments");
        // Selects the error code in the ClassCastException handler: 11 when an array was expected,
        // 12 otherwise. It is already true before either cast, so an entry that is not a String[]
        // reports 11.
        boolean bArrayExpected=false;
        try {
            PatternTemplateSQL ptSQL0=
                new PatternTemplateSQL("select distinct CENMAM_VALUES_TYPE.cod_type from    CENMAM_GROUP_MEA_PROPERTY,    CENMAM_GROUP_MEA_SUBTYPE,    CENMAM_VALUES_TYPE,    CENMAM_VALUES_PROPERTY    where    CENMAM_GROUP_MEA_PROPERTY.ID_GROUP_MEASURE in (? ) AND    CENMAM_GROUP_MEA_PROPERTY.ID_VALUE_PROPERTY = CENMAM_VALUES_PROPERTY.ID_VALUE_PROPERTY AND    CENMAM_VALUES_PROPERTY.COD_PROPERTY in (? ) AND    CENMAM_GROUP_MEA_PROPERTY.ID_GROUP_MEA_PROP = CENMAM_GROUP_MEA_SUBTYPE.ID_GROUP_MEA_PROP AND    CENMAM_GROUP_MEA_SUBTYPE.ID_VALUE_TYPE = CENMAM_VALUES_TYPE.ID_VALUE_TYPE AND    CENMAM_GROUP_MEA_SUBTYPE.ACTIVE = 1");
            bArrayExpected=true;
            // An empty array is rejected with code 19, because an empty IN list would not be valid
            // SQL.
            if (((String [])(String [])vQueryArgument.get(0)).length==0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray (0,(String [])vQueryArgument.get(0),1);
            bArrayExpected=true;
            if (((String [])(String [])vQueryArgument.get(1)).length==0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray (1,(String [])vQueryArgument.get(1),0);
            try {
                if (this.ps0!=null) this.ps0.close();
                // The completed SQL text comes from the template after both arrays are set. The
                // browse mode becomes the result set type with read-only concurrency, and a
                // NotEnoughArgumentsException is turned into an SQLException so execute reports it
                // as code -1.
                this.ps0 = conndbcenmam.prepareStatement(ptSQL0.getCompleteForm(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                this.ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected?11L:
                                                              12L,
                                               (bArrayExpected?"An array value":"A primitive value")+" was expected");
        }
    }

    /**
     * Returns false and leaves the reason in strError when the pool fails; prepare turns that into
     * an SQLException. An existing connection is reused rather than borrowed again.
     */
    private boolean openConnections ()
    {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenmam==null)
                    this.conndbcenmam = this.refPool.getConnection("dbcenmam","CENMAM_ObtainListSubtypeGroup_Method");
            } catch (Exception excp)
            {
                this.strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return (bOk);
    }

     /**
      * For pooled connections the field is nulled even if freeing fails, so the next
      * openConnections borrows a new one.
      */
     private boolean closeConnections ()
     {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenmam!=null)
                    this.refPool.freeConnection("dbcenmam","CENMAM_ObtainListSubtypeGroup_Method",this.conndbcenmam);
            } catch (Exception excp)
            {
                this.strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            this.conndbcenmam = null;
        }
        return (bOk);
    }

    /**
     * A new outer vector is assigned only after the query succeeds, so a failure leaves the
     * previous vResultSet in place. SQL errors map to code -1 and anything else, such as a null
     * ps0, maps to -2.
     */
    private boolean executeQuerys () throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAM_MEA_GROUP_SUBTYPES_GROUP");
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return (true);
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }

}
