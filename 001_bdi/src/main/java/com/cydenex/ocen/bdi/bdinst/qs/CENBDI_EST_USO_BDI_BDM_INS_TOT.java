/*
 * Returns one number for a date range. It is the count of elements in the subtrees of seven root
 * functional codes in cenbde_elementos that join cenbde_inventario with either fec_hor_act in
 * range, plus the count of CENBDE_HISTORICO_LEVANTAMIENTO rows whose fec_hor_act is in the same
 * range. Arguments come through init or the two-argument execute. prepare opens or reuses a
 * connection and builds the statement, and executeQuerys binds all thirteen parameters and keeps
 * the open ResultSet in vResultSet for getResults and getResultSet. The statement and pooled
 * connection are held until closeStatements releases them.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDI_BDM_INS_TOT implements IExecutorMethod
{

    /**
     * Cleared by each connection or close helper and then filled with error text, which becomes
     * the message of the SQLExceptions they cause.
     */
    private String		strError				= null;
    private String		strMethodName			= null;
    /**
     * Needs one block holding nine strings: seven functional codes, then the start date and the
     * end date.
     */
    private Vector		vArguments				= null;
    private Vector		vResultSet				= null;
    /**
     * While true, the instance uses the connection given to setConnection and never calls the
     * pool.
     */
    private boolean		bSetConnection			= false;
    private PreparedStatement	ps						= null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    public CENBDI_EST_USO_BDI_BDM_INS_TOT(){}

    /**
     * Keeps only the method name and the argument blocks; the user, profile and locale are unused.
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        // Null is ignored. Otherwise a pooled connection still held is returned first, since the
        // flag stays false until the next lines, and the outside connection takes its place.
        if (conn!=null)
        {
            closeConnections();
            conndbcenbdi=conn;
            bSetConnection=true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords ()
    {
        // One entry for the single query, with value 0.
        Vector vMaxNumberOfRecords = new Vector (1);

        vMaxNumberOfRecords.add   (0, new Integer (0));

        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException
    {
        // Needs a prior successful execute; the ResultSet is the second element of the stored
        // pair. Other names throw with code 13.
        if (strQueryName.equals("CENBDI_EST_USO_BDI_BDM_INS_TOT"))
        {
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
        {
            throw new NameNotFoundException(13,strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Runs with init's arguments and a forward-only result.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        // SQL failures become code -1; query-system failures are rethrown.
        try
        {
            prepare (nBrowseMode);

            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException (-1, ex.toString());
        }
    }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam)  throws GcqsQuerySystemException
    {
        return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException
    {
        try
        {
            // Closes the old statement and pooled connection before switching to the new
            // arguments; prepare then obtains a connection again.
            closeStatements ();
            strMethodName   = strMethod;
            vArguments  = vArgumentsParam;

            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException (-1, ex.toString());
        }
    }

    public java.util.Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError   = new String();
        boolean  bError = false;

        try
        {
            if (ps!=null)
                ps.close();
        }
        catch (SQLException sqlex)
        {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }

        ps = null;

        // When the statement fails to close, closeConnections is not called, so strError keeps the
        // statement message for the exception.
        if (bError||closeConnections()==false)
            throw new SQLException (strError);
    }

    //  PRIVATE FUNCTIONS...

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is accepted. An empty vector, for example, gives size 0 and
        // code 6.
        if (vArguments.size()!=1)
        {
            throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections())
            throw new SQLException (strError);

        // The ins subquery starts the CONNECT BY from any row matching one of the seven codes, so
        // a code repeated among them still selects that row once, and walks down via
        // cod_funcional_padre. It counts the rows joined to inventory with either timestamp in
        // range, and the esp subquery counts the history rows in range. Each subquery yields one
        // row, so the cross join gives one row whose cuenta is the sum: 5 elements and 3 history
        // rows give 8.
        ps=conndbcenbdi.prepareStatement("Select ins.cuenta + esp.cuenta "
                +"as cuenta from "
                +" (Select count (1) as cuenta "
                +"from ("
                +"  Select id_secuencial_inventario, fec_hor_act"
                +"  from cenbde_elementos"
                +"  start with cod_funcional = ?"
                +"  or cod_funcional = ?"
                +"  or cod_funcional = ?"
                +"  or cod_funcional = ?"
                +"  or cod_funcional = ?"
                +"  or cod_funcional = ?"
                +"  or cod_funcional = ?"
                +"  connect by prior cod_funcional = cod_funcional_padre "
                +") ele, "
                +" cenbde_inventario inv "
                +" where ele.id_secuencial_inventario = inv.id_secuencial_inventario "
                +" and (ele.fec_hor_act between ? and ? "
                +" or inv.fec_hor_act between ? and ? "
                +")) ins, "
                +" (Select count (1) as cuenta "
                +"from ( "
                +"Select fec_hor_act "
                +"from CENBDE_HISTORICO_LEVANTAMIENTO "
                +") where fec_hor_act between ? and ? "
                +") esp",
                nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        // 0 lets JDBC return all rows.
        ps.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError=new String();
        // A pool connection is requested only when there is no outside connection, and only if
        // none is held yet.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi==null)
                    conndbcenbdi=(refPool.getConnection("dbcenbdi","CENBDI_EST_USO_BDI_BDM_INS_TOT"));
            }
            catch (Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError=new String();;
        // An outside connection stays open. A pooled one is freed, and the field is nulled whether
        // or not freeing succeeded.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi!=null)
                    refPool.freeConnection("dbcenbdi","CENBDI_EST_USO_BDI_BDM_INS_TOT",conndbcenbdi);
            }
            catch (Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            conndbcenbdi=null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector (1);

            int i = 0;

            Vector vQueryArgument = (Vector) vArguments.get(i);
            // Nine entries are required; eight, for example, fail with code 1.
            if (vQueryArgument.size()!=9)
                throw new GcqsQuerySystemException (1, "Invalid number of arguments");


            // Parameters 1 to 7 are the seven root codes, in order.
            ps.setString(1, (String)vQueryArgument.get(0));
            ps.setString(2, (String)vQueryArgument.get(1));
            ps.setString(3, (String)vQueryArgument.get(2));
            ps.setString(4, (String)vQueryArgument.get(3));
            ps.setString(5, (String)vQueryArgument.get(4));
            ps.setString(6, (String)vQueryArgument.get(5));
            ps.setString(7, (String)vQueryArgument.get(6));
            // Each of the three BETWEEN clauses needs its own pair. Parameters 8, 10 and 12 take
            // the start date as a java.sql.Date, and 9, 11 and 13 take the endOfDay timestamp
            // built from the end date.
            ps.setDate(8, new java.sql.Date(((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(7))).getTime()));
            ps.setTimestamp(9, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(8))));
            ps.setDate(10, new java.sql.Date(((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(7))).getTime()));
            ps.setTimestamp(11, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(8))));
            ps.setDate(12, new java.sql.Date(((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(7))).getTime()));
            ps.setTimestamp(13, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(8))));

            Vector vResultSetQuery = new Vector (2);

            vResultSetQuery.add (0, "CENBDI_EST_USO_BDI_BDM_INS_TOT");
            // The ResultSet stays tied to ps and is usable until closeStatements.
            vResultSetQuery.add (1, ps.executeQuery());

            vResultSetAux.add (0, vResultSetQuery);

            // Set only after a successful query, so a failing run keeps the earlier result.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex)
        {
            throw new GcqsQuerySystemException (-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other exception, such as a ClassCastException from a non-String argument,
            // becomes code -2.
            throw new GcqsQuerySystemException (-2, ex.toString());
        }

    }
}
