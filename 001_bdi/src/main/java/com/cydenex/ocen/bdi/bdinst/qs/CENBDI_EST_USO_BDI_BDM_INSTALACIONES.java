/*
 * Counts, for one root functional code and a date range, the elements in that code's subtree in
 * cenbde_elementos that join a cenbde_inventario row where either side's fec_hor_act falls in the
 * range. Arguments arrive through init or the two-argument execute. execute runs prepare, which
 * opens or reuses a connection and builds the statement, and then executeQuerys, which binds the
 * parameters and stores the open ResultSet in vResultSet for getResults and getResultSet. The
 * statement and pool connection stay held between calls until closeStatements releases them; the
 * two-argument execute also calls closeStatements before rerunning.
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

public class CENBDI_EST_USO_BDI_BDM_INSTALACIONES implements IExecutorMethod
{

    /**
     * Reset by openConnections, closeConnections and closeStatements before use, so it only
     * reflects the latest of those calls; it becomes the message of the SQLExceptions they cause.
     */
    private String		strError				= null;
    private String		strMethodName			= null;
    /**
     * Expected to hold exactly one block, itself a Vector of three strings: the functional code,
     * the start date and the end date.
     */
    private Vector		vArguments				= null;
    /**
     * After a successful run, a one-element Vector whose entry is the pair [query name, open
     * ResultSet].
     */
    private Vector		vResultSet				= null;
    /**
     * True once an outside connection is supplied; from then on the pool is neither asked for a
     * connection nor given one back.
     */
    private boolean		bSetConnection			= false;
    private PreparedStatement	ps						= null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    public CENBDI_EST_USO_BDI_BDM_INSTALACIONES(){}

    /**
     * Only the method name and the argument blocks are kept; the user, profile and locale values
     * are ignored.
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored, so the instance keeps using the pool. Otherwise any pool
        // connection still held is returned first, which works because bSetConnection is still
        // false at that point.
        if (conn!=null)
        {
            closeConnections();
            conndbcenbdi=conn;
            bSetConnection=true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords ()
    {
        // One entry per query, and this class has a single query; the value 0 is what is reported
        // for it.
        Vector vMaxNumberOfRecords = new Vector (1);

        vMaxNumberOfRecords.add   (0, new Integer (0));

        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException
    {
        // Reads the ResultSet out of the pair stored by executeQuerys, so it needs a successful
        // execute first, because vResultSet is null until then. Any other name throws with code
        // 13.
        if (strQueryName.equals("CENBDI_EST_USO_BDI_BDM_INSTALACIONES"))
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
        // Runs with the arguments given to init and a forward-only result.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        // SQL errors from prepare are rewrapped with code -1; query-system errors pass through
        // unchanged.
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
            // Releases the previous statement and pool connection before the new arguments are
            // taken, so repeated calls on one instance don't pile up open statements; a failure
            // here surfaces as code -1.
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

        // Because of the short-circuit, closeConnections runs only when the statement closed
        // without error, so the thrown message comes from whichever step failed.
        if (bError||closeConnections()==false)
            throw new SQLException (strError);
    }

    //  PRIVATE FUNCTIONS...

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // One argument block per query. For example, two blocks give size 2 and fail with code 6
        // before any connection is opened.
        if (vArguments.size()!=1)
        {
            throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections())
            throw new SQLException (strError);

        // The inner CONNECT BY walks from the element whose cod_funcional equals the first
        // parameter down through every row whose cod_funcional_padre is a prior cod_funcional. The
        // outer part counts those rows joined to inventory where either timestamp lies within the
        // range, and returns a single row with the column cuenta. The date pair appears twice, so
        // it must be bound twice.
        ps=conndbcenbdi.prepareStatement("Select count (1) as cuenta "
                +"from ("
                +"   Select id_secuencial_inventario, fec_hor_act"
                +"   from cenbde_elementos"
                +"   start with cod_funcional = ?"
                +"   connect by prior cod_funcional = cod_funcional_padre "
                +") ele,"
                +"   cenbde_inventario inv"
                +"   where ele.id_secuencial_inventario = inv.id_secuencial_inventario"
                +"   and (ele.fec_hor_act between ? and ?"
                +"   or inv.fec_hor_act between ? and ? )", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
                
        // Zero means no row limit under JDBC.
        ps.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError=new String();
        // With an outside connection nothing is opened here. Otherwise a pool connection is taken
        // only if none is held, so consecutive prepare calls reuse it.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi==null)
                    conndbcenbdi=(refPool.getConnection("dbcenbdi","CENBDI_EST_USO_BDI_BDM_INSTALACIONES"));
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
        // An outside connection is left open for its owner; only a pool connection is returned,
        // and the field is cleared.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi!=null)
                    refPool.freeConnection("dbcenbdi","CENBDI_EST_USO_BDI_BDM_INSTALACIONES",conndbcenbdi);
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
            // The block must hold exactly three entries, otherwise code 1.
            if (vQueryArgument.size()!=3)
                throw new GcqsQuerySystemException (1, "Invalid number of arguments");


            // Parameter 1 is the root code. Parameters 2 and 4 take the start date as a
            // java.sql.Date, and 3 and 5 take the timestamp endOfDay produces from the end date,
            // matching the two BETWEEN pairs in order.
            ps.setString(1, (String)vQueryArgument.get(0));
            ps.setDate(2, new java.sql.Date(((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(1))).getTime()));
            ps.setTimestamp(3, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(2))));
            ps.setDate(4, new java.sql.Date(((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(1))).getTime()));
            ps.setTimestamp(5, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(2))));

            Vector vResultSetQuery = new Vector (2);

            vResultSetQuery.add (0, "CENBDI_EST_USO_BDI_BDM_INSTALACIONES");
            // The ResultSet stays open on ps, so it can be read only until closeStatements closes
            // the statement.
            vResultSetQuery.add (1, ps.executeQuery());

            vResultSetAux.add (0, vResultSetQuery);

            // vResultSet is replaced only after the query succeeds, so a failing run leaves the
            // previous result in place.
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
            // Anything else, such as a ClassCastException from a non-String argument or any other
            // exception during date conversion, becomes code -2.
            throw new GcqsQuerySystemException (-2, ex.toString());
        }
    }
}
