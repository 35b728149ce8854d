/*
 * Runs three read-only parameterized SQL queries against the "dbcenman" database and hands back
 * their open result sets by query name. Each execute first closes the previous statements, which
 * also frees a pooled connection unless the caller supplied one. prepare then checks the argument
 * block count, obtains a connection and prepares the three statements. executeQuerys binds each
 * block's numeric strings and stores the results. vArguments, the statements, the connection and
 * vResultSet are instance state shared by these steps.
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

public class CENMAN_EM_OT__CHARGE_REC_DATA_UUOO implements IExecutorMethod
{

	/**
	 * Collects error text from closing statements and from connection handling. openConnections
	 * and closeConnections reset it, and it becomes the message of the SQLException thrown by
	 * closeStatements or prepare.
	 */
	private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied a connection through setConnection. From then on
     * openConnections and closeConnections leave the pool alone, and the caller keeps ownership of
     * the connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
	/**
	 * One prepared statement per query, created by prepare and closed and nulled by
	 * closeStatements; their order 0, 1, 2 matches the result blocks.
	 */
	private PreparedStatement psWorkUnit = null;
	private PreparedStatement psWorkUnitData = null;
	private PreparedStatement psWorkUnitTotal = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either a pooled connection fetched lazily by openConnections or one adopted in
	 * setConnection.
	 */
	private Connection conndbcenman = null;

	public CENMAN_EM_OT__CHARGE_REC_DATA_UUOO() {}

	/**
	 * Keeps the method name, the language and the argument blocks; the user, profile and country
	 * values are not stored.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
    strMethodName = strMethod;
    // strLanguage must be non-null, since toUpperCase is called on it directly; "es" becomes "ES".
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
    if(conn != null)
        {
        // Returns any pooled connection before the flag is set, because once bSetConnection is
        // true closeConnections no longer frees anything. A null argument is ignored, leaving the
        // current connection and mode unchanged.
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
    // One zero Integer per query, in the same order as the three result blocks.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, since it reads vResultSet. Each name maps to a fixed
     * block index, and element 1 of that block is the ResultSet. An unknown name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
    if(strQueryName.equals("CENMAN_EM_OT_WORKUNITQUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if(strQueryName.equals("CENMAN_EM_OT_WORKUNITDATAQUERY"))
        return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if(strQueryName.equals("CENMAN_EM_OT_WORKUNITTOTALQUERY"))
        return (ResultSet)((Vector)vResultSet.get(2)).get(1);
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
        // Closing first releases the statements and any pooled connection from the last run before
        // prepare opens them again. A failure to close surfaces as an SQLException and is wrapped
        // below.
        closeStatements();
        prepare(nBrowseMode);
        return executeQuerys();
        }
    catch(GcqsQuerySystemException ex)
        {
        throw ex;
        }
    catch(SQLException ex)
        {
        // SQL errors from closing or preparing become GcqsQuerySystemException with code -1, while
        // that exception itself passes through unchanged.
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
        // The method name and argument blocks are replaced only after the old statements are
        // closed; the same prepare and execute steps as execute(int) then follow.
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
     * Closes each statement in turn and keeps going after a failure, so every statement is
     * attempted and nulled, appending each error's message, code and state to strError. The
     * connection is released only when every close succeeded, because closeConnections resets
     * strError and would erase the collected text. Any failure is then thrown as one SQLException.
     */
    public void closeStatements() throws SQLException
    {
    strError = new String();
    boolean bError = false;
    try
        {
        if (psWorkUnit != null) psWorkUnit.close();
        }
    catch(SQLException sqlex)
        {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
        }
    psWorkUnit = null;

    try
        {
        if (psWorkUnitData != null) psWorkUnitData.close();
        }
    catch(SQLException sqlex)
        {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
        }
    psWorkUnitData = null;

    try
        {
        if (psWorkUnitTotal != null) psWorkUnitTotal.close();
        }
    catch(SQLException sqlex)
        {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
        }
    psWorkUnitTotal = null;

    if( bError==false )
        {
        if (closeConnections() == false) bError = true;
        }

    if(bError == true) throw new SQLException(strError);
    }

    /**
     * Needs exactly three argument blocks, one per query, and otherwise throws code 6 before any
     * connection is taken. nBrowseMode becomes the result set type of each statement, all
     * read-only, and setMaxRows(0) leaves the row count unlimited.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
    if(vArguments.size() != 3) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if(openConnections() == false) throw new SQLException(strError);

    String sQueryToken0 = null;

    // Union of two lookups. The first parameter is an ID_OT, and its work order's ID_PEDIDO
    // selects CENMAN_CONTR_CUADRO_UUOO rows. The second parameter selects those rows by ID_PEDIDO
    // directly. Each half is joined to cenman_UNIDADES_OBRA for the description, and UNION drops
    // rows found by both halves.
    sQueryToken0 = 
    "SELECT   DISTINCT   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,   CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO ,   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ,   CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ,   cenman_UNIDADES_OBRA.DES_uuoo AS DES_UNIDAD_OBRA   FROM CENMAN_CONTR_CUADRO_UUOO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_PEDIDO , cenman_UNIDADES_OBRA   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND    ( CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO= CENMAN_PEDIDO.ID_PEDIDO ) AND    ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )   UNION   SELECT DISTINCT   CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO ,   CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO ,   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ,   CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ,   CENman_UNIDADES_OBRA.des_uuoo AS DES_UNIDAD_OBRA   FROM CENMAN_CONTR_CUADRO_UUOO , CENman_UNIDADES_OBRA   WHERE    ( CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ? ) AND    ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )";

    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    psWorkUnit = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psWorkUnit.setMaxRows(0);

    String sQueryToken1 = null;

    // Returns the CENMAN_EM_OT_PR_UNIDADES_OBRA rows of one ID_OT with their unit description. The
    // Oracle (+) outer-joins CENMAN_EM_OT_PR_TOTAL_UUOO, so when that ID_OT has no total row its
    // columns come back null and the units are still returned.
    sQueryToken1 = 
    "SELECT CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_UNIDAD_OBRA ,    CENMAN_EM_OT_PR_UNIDADES_OBRA.IMP_UNIDAD ,   \t CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA ,   \t CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO ,   \t CENMAN_EM_OT_PR_UNIDADES_OBRA.OPTIMIST_LOCK AS OPTIMIST_LOCK_UNIDADES_OBRA ,   \t CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_PERSONAS ,   \t CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ,   \t CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ,   \t CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ,   \t CENMAN_EM_OT_PR_TOTAL_UUOO.OPTIMIST_LOCK AS OPTIMIST_LOCK_TOTAL_UUOO ,   \t cenman_unidades_obra.DES_uuoo AS DES_UNIDAD_OBRA,    CENMAN_em_OT_PR_UNIDADES_OBRA.ACCOUNT_CODE \t   FROM CENMAN_EM_OT_PR_UNIDADES_OBRA , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_TOTAL_UUOO ,   \t CENman_UNIDADES_OBRA   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT ) AND   \t ( CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND   \t ( CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_UNIDADES_OBRA.COD_UUOO)    /*AND (CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO IS NULL OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO in (    SELECT ID_PEDIDO FROM CENMAN_PEDIDO WHERE ID_NODO_GESTION IN (   select id_secuencial_elementos from cenbde_v_elementos   connect by prior cod_funcional_padre = cod_funcional   start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos))) */";

    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
    psWorkUnitData = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psWorkUnitData.setMaxRows(0);

    String sQueryToken2 = null;

    // Returns the single total row, if any, stored for one ID_OT.
    sQueryToken2 = 
    "SELECT   NUM_PERSONAS ,   NUM_HORAS ,   IMP_TOTAL ,   OPTIMIST_LOCK   FROM CENMAN_EM_OT_PR_TOTAL_UUOO    WHERE ID_OT = ?";

    sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
    psWorkUnitTotal = conndbcenman.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psWorkUnitTotal.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern from left to right; with old "X"
     * and new "Y", "aXbX" becomes "aYbY". An empty pattern returns the input unchanged, since
     * indexOf would keep matching at startIdx without advancing and the loop would never end.
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
    {
    if( aOldPattern.equals("") )
        return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
        {
        result.append( aInput.substring(startIdx,idxOld) );
        result.append( aNewPattern );
        // Resumes the search just past the match, so text inserted from aNewPattern is never
        // searched again.
        startIdx = idxOld + aOldPattern.length();
        }

    result.append( aInput.substring(startIdx) );

    return result.toString();
    }

    /**
     * Fetches a pooled connection only when none is held and none was supplied by the caller. A
     * pool failure is recorded in strError and reported as false rather than thrown.
     */
    private boolean openConnections()
    {
    boolean bOk = true;
    strError = new String();
    if(bSetConnection == false)
        {
        try  { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_OT__CHARGE_REC_DATA_UUOO"); }
        catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
    return bOk;
    }

    /**
     * Returns a pooled connection and clears the field, so the next openConnections fetches a
     * fresh one. A caller-supplied connection is left open and kept.
     */
    private boolean closeConnections()
    {
    boolean bOk = true;
    strError = new String();
    if(bSetConnection == false)
        {
        try  { if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_OT__CHARGE_REC_DATA_UUOO",conndbcenman); }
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
     * Binds and runs the three statements in order. Each block's strings are parsed through Double
     * and truncated to long, so "42" and "42.9" both bind 42. vResultSet is replaced only after
     * all three succeed. A wrong block size throws code 1, SQL errors code -1, and parse or cast
     * errors code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
    try
        {
        Vector vResultSetAux = new Vector(3);

   		Vector vQueryArgument = (Vector)vArguments.get(0);
    	if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
   		// The first parameter is the ID_OT and the second the ID_PEDIDO of the union query.
   		psWorkUnit.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
   		psWorkUnit.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
        Vector vResultSetQuery = new Vector(2);
    	vResultSetQuery.add(0, "CENMAN_EM_OT_WORKUNITQUERY");
    	vResultSetQuery.add(1, psWorkUnit.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);


   		Vector vQueryArgument1 = (Vector)vArguments.get(1);
    	if(vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
   		psWorkUnitData.setLong(1,new Double((String)vQueryArgument1.get(0)).longValue());
        Vector vResultSetQuery1 = new Vector(2);
    	vResultSetQuery1.add(0, "CENMAN_EM_OT_WORKUNITDATAQUERY");
    	vResultSetQuery1.add(1, psWorkUnitData.executeQuery());
        vResultSetAux.add(1,vResultSetQuery1);

   		Vector vQueryArgument2 = (Vector)vArguments.get(2);
    	if(vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
   		psWorkUnitTotal.setLong(1,new Double((String)vQueryArgument2.get(0)).longValue());
        Vector vResultSetQuery2 = new Vector(2);
    	vResultSetQuery2.add(0, "CENMAN_EM_OT_WORKUNITTOTALQUERY");
    	vResultSetQuery2.add(1, psWorkUnitTotal.executeQuery());
        vResultSetAux.add(2,vResultSetQuery2);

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
