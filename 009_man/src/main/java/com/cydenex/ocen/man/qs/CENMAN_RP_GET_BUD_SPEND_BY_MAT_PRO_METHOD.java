/*
 * Runs one Oracle query that, for each element of a revision down to a chosen level, totals
 * own-material amounts by budget type from three sources: budget rows, planned work-order material
 * and spare parts, and actual work-order cost, labelled PRESUPUESTO, PLANIFICADO and REAL. Callers
 * store one block of 18 string values through init or execute. execute prepares the statement on a
 * connection, binds the block and keeps the open ResultSet in vResultSet for getResults or
 * getResultSet. The connection comes from the shared Pool unless setConnection supplied one, and
 * then the pool is bypassed. closeStatements releases the statement and any pooled connection, so
 * results must be read before it is called.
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

/*<SQL>
	SELECT

		CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,
		CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ,
		SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) ) AS IMPORTE ,
		'PRESUPUESTO' AS CLASE

	FROM

		CENMAN_RP_ELEMENTOS ,
		CENMAN_RP_REVISION_NIVEL ,
		CENMAN_RP_PRESUPUESTO

	WHERE

	CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND

		( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR
		CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND

	CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?

	AND

		CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL

	AND

		CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN (

		SELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE
	 	START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO
	 	CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )

	AND

		NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) <> 0
	AND

		( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )

	GROUP BY

		CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,
		CENMAN_RP_PRESUPUESTO.TIPO_PRESUP

	UNION

	SELECT

	CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,
	CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,
	SUM ( NVL ( MAT.IMP_MAT , 0 ) +
	  NVL ( REP.IMP_REP , 0 ) ) AS IMPORTE ,
	'PLANIFICADO' AS CLASE

	FROM

	CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ,
	( SELECT ID_OT , SUM ( NVL ( IMP_TOTAL , 0 ) ) AS IMP_MAT FROM CENMAN_EM_OT_PR_MATERIAL WHERE COD_AMBITO = 'PROPIO' GROUP BY ID_OT ) MAT ,
	( SELECT ID_OT , SUM ( NVL ( CAN_PREVISTA * IMP_UNITARIO , 0 ) ) AS IMP_REP FROM CENMAN_EM_OT_PR_REPUESTOS GROUP BY ID_OT ) REP

	WHERE

	CENMAN_RP_ELEMENTOS.ID_REVISION = ?

		AND

		( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR
		CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )

	AND

	NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0

	AND

	CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?

	AND

	CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL

	AND

	CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION

	AND

	NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0

	AND

	( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )

	AND

	CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (

		SELECT DISTINCT
			ELE.ID_ELEMENTO
		FROM
			CENMAN_RP_ELEMENTOS ELE
		START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO
		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV
		)

	AND

	CENMAN_EM_ORDEN_TRABAJO.ID_OT = MAT.ID_OT ( + )

	AND

	CENMAN_EM_ORDEN_TRABAJO.ID_OT = REP.ID_OT ( + )

	AND

	( MAT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT OR
	REP.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )

	GROUP BY

	CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,
	CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP

	UNION

	SELECT

	CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,
	CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,
	SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +
	NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS IMPORTE ,
	'REAL' AS CLASE

	FROM

	CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL

	WHERE

	CENMAN_RP_ELEMENTOS.ID_REVISION = ?

	AND

	( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR
	CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )

	AND

	CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?

	AND

	CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL

	AND

	CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION

	AND

	( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )

	AND

	CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (

		SELECT DISTINCT
			ELE.ID_ELEMENTO
		FROM
			CENMAN_RP_ELEMENTOS ELE
		START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO
		CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV
		)


	GROUP BY

	CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,
	CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP

</SQL>*/

public class CENMAN_RP_GET_BUD_SPEND_BY_MAT_PRO_METHOD implements IExecutorMethod
{
    /**
     * Error text built by openConnections, closeConnections and closeStatements; each resets it to
     * empty before collecting, and it becomes the message of the SQLException they lead to.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one Vector per query; prepare requires exactly one block, and executeQuerys
     * reads its 18 string entries.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys succeeds; then a one-element Vector holding a two-element Vector of
     * the query name and its open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Set to true once setConnection supplies a connection; from then on openConnections and
     * closeConnections leave conndbcenman alone and the pool is not touched.
     */
    private boolean bSetConnection = false;
    
/**
 * The single prepared statement; rebuilt by each prepare and set to null by closeStatements.
 */
private PreparedStatement ps0 = null;

private Pool refPool = Pool.getInstance();
    
/**
 * Either borrowed from refPool under the key dbcenman or handed in by setConnection; only a
 * borrowed one is given back in closeConnections.
 */
private Connection conndbcenman = null;
    
    public CENMAN_RP_GET_BUD_SPEND_BY_MAT_PRO_METHOD()
    {
    }

    /**
     * Only the method name and argument blocks are kept; the user, profile and locale values are
     * dropped. Call this before the no-argument execute, which reads vArguments.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    /**
     * A null connection is ignored. Otherwise a connection borrowed from the pool is returned
     * first, and the caller's connection is then used by every later prepare without being
     * released by closeStatements.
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

	/**
	 * Reports no record limit: a one-element Vector holding 0, in line with setMaxRows(0) in
	 * prepare, which JDBC treats as unlimited.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		Integer i=new Integer(0);
		vMaxNumberOfRecords.add(0,i);
		return vMaxNumberOfRecords;
	}

    /**
     * Only the one query name stored by executeQuerys is known; any other name throws
     * NameNotFoundException with code 13. A successful execute must come first, because vResultSet
     * is null before that.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_RP_FOLLOW_BUD_COST_INV_BY_MAT_PRO_QUERRY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, passed through prepare as the
        // result set type.
        return execute(1003);
    }

    /**
     * Uses whatever init or an earlier execute stored in vArguments. SQL errors from preparing are
     * wrapped as GcqsQuerySystemException with code -1, while the framework's own exceptions pass
     * through unchanged.
     */
    public boolean execute(int iBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(iBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(SQLException excp)
        {
            throw new GcqsQuerySystemException(-1,excp.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the previous statement and releases a pooled connection before replacing the method
     * name and arguments. A ResultSet from an earlier run is closed with its statement, so it must
     * be consumed first.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam, int iBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(iBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(SQLException excp)
        {
            throw new GcqsQuerySystemException(-1,excp.toString());
        }
    }

    /**
     * Returns the structure built by executeQuerys itself; null before the first successful
     * execute.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes ps0 and drops the reference even if the close fails. With no close error it then
     * hands a pooled connection back through closeConnections, and any failure ends in a
     * SQLException built from strError.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        
        try
        {
            if(ps0 != null)
            {
                ps0.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        if(bError || closeConnections() == false)
        {
            throw new SQLException(strError);
        }
    }

    /**
     * Checks that there is exactly one argument block, opens a connection if needed and prepares
     * the statement, binding nothing yet. The budget branch skips rows whose own-material amount
     * is zero or null. The planned branch adds each work order's PROPIO material total to its
     * spare parts quantity times unit price, keeps only orders that have at least one of the two,
     * and skips elements and orders flagged FLG_NUEVO; an order with material 100 and no spare
     * parts gives 100 + 0 = 100. The real branch adds the order's two own-material cost columns.
     */
    private void prepare(int iBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        if(vArguments.size() != 1)
        {
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }
        // openConnections signals failure by returning false with the reason in strError, which
        // becomes a SQLException here.
        if(!openConnections())
        {
            throw new SQLException(strError);
        }
        else
        {
            // Each of the three UNION branches returns element id, budget type, amount and a
            // constant class label, grouped per element and budget type. In each branch the
            // CONNECT BY subquery walks from the element down through ID_PADRE_REV links, so an
            // element's amount also covers all its descendants, while NUM_NIVEL <= ? only limits
            // which elements get their own row. With a limit of 1, a level-1 element whose level-2
            // child has a budget of 50 gets one PRESUPUESTO row that includes that 50. 1007 is
            // JDBC's CONCUR_READ_ONLY.
            ps0 = conndbcenman.prepareStatement("SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) ) AS IMPORTE ,    'PRESUPUESTO' AS CLASE   FROM    CENMAN_RP_ELEMENTOS ,    CENMAN_RP_REVISION_NIVEL ,    CENMAN_RP_PRESUPUESTO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )   AND    NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) <> 0   AND    ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.TIPO_PRESUP   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t SUM ( NVL ( MAT.IMP_MAT , 0 ) +   \t \t NVL ( REP.IMP_REP , 0 ) ) AS IMPORTE ,   \t 'PLANIFICADO' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ,   \t ( SELECT ID_OT , SUM ( NVL ( IMP_TOTAL , 0 ) ) AS IMP_MAT FROM CENMAN_EM_OT_PR_MATERIAL WHERE COD_AMBITO = 'PROPIO' GROUP BY ID_OT ) MAT , ( SELECT ID_OT , SUM ( NVL ( CAN_PREVISTA * IMP_UNITARIO , 0 ) ) AS IMP_REP FROM CENMAN_EM_OT_PR_REPUESTOS GROUP BY ID_OT ) REP   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t ) AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT = MAT.ID_OT ( + ) AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT = REP.ID_OT ( + ) AND\t\t\t\t    ( MAT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT OR   REP.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +   \t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS IMPORTE ,   \t 'REAL' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP",iBrowseMode,1007);
            ps0.setMaxRows(0);
        }
    }

    /**
     * Borrows a connection only when setConnection supplied none and none is held yet, so repeated
     * prepares reuse the same one. Any pool exception is reduced to false, with its message in
     * strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_MAT_PRO_METHOD");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Gives a borrowed connection back and clears the field even if the pool call throws, so the
     * next openConnections borrows a new one. A connection from setConnection is left open for its
     * owner.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_MAT_PRO_METHOD", conndbcenman);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }

        return bOk;
    }

    /**
     * Binds the 18 arguments to the placeholders and runs the query. SQL errors are wrapped as
     * code -1, and any other failure, such as a value that is null, not a String or not a number,
     * as code -2.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The query text has 18 placeholders, six per UNION branch in the same order, so the
            // block must hold exactly 18 values.
            if(vQueryArgument.size() != 18)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // Each branch takes revision id, service code, a filter switch, maximum level, a
            // second service code and a second switch, so entries 0-5, 6-11 and 12-17 repeat that
            // pattern. Numeric values arrive as strings, are parsed as double and truncated toward
            // zero, so "12.9" binds as 12 and "1e3" as 1000.
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setString(2, (String)vQueryArgument.get(1));
            // Passing 0 makes 0 = ? true, so the element service-code test is skipped; any other
            // value keeps only elements whose code equals the string or is null.
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            // Only elements whose level has NUM_NIVEL at most this value get a row.
            ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
            ps0.setString(5, (String)vQueryArgument.get(4));
            // This second switch works the same way for the service code of budget rows or work
            // orders, but without the null allowance.
            ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
            ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
            ps0.setString(8, (String)vQueryArgument.get(7));
            ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
            ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
            ps0.setString(11, (String)vQueryArgument.get(10));
            ps0.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
            ps0.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
            ps0.setString(14, (String)vQueryArgument.get(13));
            ps0.setLong(15, new Double((String)vQueryArgument.get(14)).longValue());
            ps0.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
            ps0.setString(17, (String)vQueryArgument.get(16));
            ps0.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_RP_FOLLOW_BUD_COST_INV_BY_MAT_PRO_QUERRY");
            // The ResultSet stays open and tied to ps0; it is handed out through getResults and
            // getResultSet and closes when closeStatements closes the statement.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);                
            // vResultSet is replaced only after the query succeeds, so a failed run leaves the
            // previous structure in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(Exception excp)
        {
            throw new GcqsQuerySystemException(-2,excp.toString());
        }        
    }

}
