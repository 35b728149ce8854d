/*
 * Runs one read-only parameterized query listing the CENMAN_EM_AC_MTO_RRHH_PROPIO rows of one
 * ID_ACCION_MTO, and returns its open result set under the name "CENMAN_EM_OWNCOSTQUERY". prepare
 * checks that exactly one argument block is given, takes a pooled or caller-supplied connection
 * and prepares psOwnCost. executeQuerys binds the block's single value and stores a name and
 * ResultSet pair. closeStatements closes the statement and frees a pooled connection.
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

public class CENMAN_EM_OWNCOSTQUERY implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;
    /**
     * A Vector of argument blocks; its only block must hold one numeric String.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection; while it is true the pool is neither asked for nor given back a
     * connection.
     */
    private boolean bSetConnection = false;
	private PreparedStatement psOwnCost = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_OWNCOSTQUERY() {}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
    }

    /**
     * Frees any pooled connection before adopting conn, because once the flag is set
     * closeConnections no longer releases it. A null argument is ignored.
     */
    public void setConnection(Connection conn)
    {
    if(conn != null)
        {
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
    // A single zero Integer, matching the single query.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute. Any name other than "CENMAN_EM_OWNCOSTQUERY" throws
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
    if(strQueryName.equals("CENMAN_EM_OWNCOSTQUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13L,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
        // Prepares and runs with the arguments stored by init or by an earlier call. SQL errors
        // are wrapped below with code -1.
        prepare(nBrowseMode);
        return executeQuerys();
        }
    catch(GcqsQuerySystemException ex)
        {
        throw ex;
        }
    catch(SQLException ex)
        {
        throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector AVargumentsParam) throws GcqsQuerySystemException
    {
    return execute(strMethod, AVargumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector AVargumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
        // The old statement and pooled connection are released before the new arguments replace
        // vArguments.
        closeStatements();
        strMethodName = strMethod;
        vArguments = AVargumentsParam;
        prepare(nBrowseMode);
        return executeQuerys();
        }
    catch(GcqsQuerySystemException ex)
        {
        throw ex;
        }
    catch(SQLException ex)
        {
        throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public Vector getResults()
    {
    return vResultSet;
    }

    /**
     * The connection is freed only when closing the statement succeeded, because closeConnections
     * resets strError and would erase the recorded failure.
     */
    public void closeStatements() throws SQLException
    {
    strError = new String();
    boolean bError = false;
    try
        {
        if (psOwnCost != null) psOwnCost.close();
        }
    catch(SQLException sqlex)
        {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
        }
    psOwnCost = null;

    if( bError==false )
        {
        if (closeConnections() == false) bError = true;
        }

    if(bError == true) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
    // Exactly one argument block is required; otherwise code 6 is thrown before a connection is
    // taken.
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if(openConnections() == false) throw new SQLException(strError);

    // Joins the resource rows to CENMAN_EM_ACCION_MANTENIMIENTO on ID_ACCION_MTO and filters on
    // the single parameter. setMaxRows(0) below leaves the row count unlimited.
    psOwnCost = conndbcenman.prepareStatement(
    "SELECT CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_RECURSO ,        CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA ,           \t CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_PERSONAS ,           \t CENMAN_EM_AC_MTO_RRHH_PROPIO.TIPO_HORA ,           \t CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS ,           \t CENMAN_EM_AC_MTO_RRHH_PROPIO.IMP_HORA ,   \t CENMAN_EM_AC_MTO_RRHH_PROPIO.OPTIMIST_LOCK          FROM  CENMAN_EM_AC_MTO_RRHH_PROPIO ,          \t CENMAN_EM_ACCION_MANTENIMIENTO           WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO ) AND           \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )"
    ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psOwnCost.setMaxRows(0);
    }

    private boolean openConnections()
    {
    boolean bOk = true;
    strError = new String();
    if(bSetConnection == false)
        {
        // Reuses a held connection and asks the pool only when the field is null. A pool failure
        // returns false, which prepare turns into an SQLException carrying strError.
        try  { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_OWNCOSTQUERY"); }
        catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
    return bOk;
    }

    private boolean closeConnections()
    {
    boolean bOk = true;
    strError = new String();
    if(bSetConnection == false)
        {
        // After the connection is freed the field is cleared, so the next prepare fetches a new
        // one. A caller-supplied connection is not touched.
        try  { if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_OWNCOSTQUERY",conndbcenman); }
        catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        conndbcenman = null;
        }
    return bOk;
    }

    /**
     * The value is parsed through Double and truncated, so "7.9" binds 7. A block whose size is
     * not 1 throws code 1, SQL errors code -1, and other errors such as a non-numeric string code
     * -2. vResultSet changes only on success.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
    try
        {
        Vector vResultSetAux = new Vector(1);

   		Vector vQueryArgument = (Vector)vArguments.get(0);
    	if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
   		psOwnCost.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
        Vector vResultSetQuery = new Vector(2);
    	vResultSetQuery.add(0, "CENMAN_EM_OWNCOSTQUERY");
    	vResultSetQuery.add(1, psOwnCost.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);

        vResultSet = vResultSetAux;
        return true;
        }
    catch(SQLException sqlex)
        {
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
    catch(GcqsQuerySystemException ex)
        {
        throw ex;
        }
    catch(Exception ex)
        {
        throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
