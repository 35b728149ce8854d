/*
 * Computes two totals for one contractor's offer from an Oracle database and exposes them as named
 * result sets through the IExecutorMethod contract. A caller supplies the argument blocks through
 * init or the three-argument execute. Each execute runs prepare, which checks the blocks, obtains
 * a connection and compiles both statements, then executeQuerys, which binds the arguments and
 * runs both queries into vResultSet. getResultSet then hands out either cursor by query name. The
 * connection is borrowed from the pool unless setConnection supplied one, and bSetConnection
 * decides which side releases it.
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

public class CENMAN_RP_UPDATE_CONTRACTOR_OFFER implements IExecutorMethod
{
    /**
     * Collects error text from close and open attempts; openConnections and closeConnections reset
     * it to empty on every call.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once the caller has supplied a connection; the pool is then never used to get or free
     * one.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private Pool refPool = isf.db.Pool.getInstance();
    private Connection conndbcenman = null;

	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
        return;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection is released first, and from
     * then on the caller owns the supplied one.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
        return;
    }

    /**
     * One zero per query, in the same order as the result entries, meaning no row limit for
     * either.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Each result entry is a pair of query name and ResultSet, so index 1 is the cursor.
     * vResultSet is null until a successful execute, so this works only after one, and any other
     * name raises code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_RP_TOTAL_NUM_HOURS_CONTRACTOR_OFFER"))
        {
           return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
		if (strQueryName.equals("CENMAN_RP_IMP_TOTAL_CONTRACTOR_OFFER"))
        {
           return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Validation errors keep their own codes, while SQL failures from prepare or the queries
     * become code -1 with the driver text.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
        	throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Existing statements and a pooled connection are released before the new arguments are
     * prepared, so repeated calls reuse neither. A failure while closing surfaces here as code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
        	throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Each statement is closed separately so one failure does not stop the other, and both
     * references are cleared either way. Closing a statement also closes its ResultSet, so cursors
     * from getResultSet are no longer usable afterwards.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode();
	        strError += ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

		try
        {
            if (ps1 != null)
                ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode();
	        strError += ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        // The connection is released only when both closes succeeded. closeConnections resets
        // strError, so if releasing fails the exception text holds only that message.
        if (!bError)
        {
            if (closeConnections())
                return;
        }
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly two blocks are required: block 0 for the hours query and block 1 for the amount
        // query.
        if (vArguments.size() != 2) // Validate set of query arguments
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Get a database connection; if this can not be done an
        // SQLException with the collected error text is raised.
        if (!openConnections())
            throw new SQLException(strError);

		// Adds three independent hour sums for the offer: work-unit hours of the given contractor,
		// administered-HR hours of every work order linked to the offer, and lump-sum hours of the
		// given contractor. NVL inside and outside SUM turns missing rows and nulls into 0.
		// Selecting from DUAL makes the result always one row with column NUM_HORAS, even when
		// nothing matches. It has 5 placeholders, in the order offer, contractor, offer, offer,
		// contractor.
		ps0 = conndbcenman.prepareStatement("SELECT " +
		   " ( " +
		   " SELECT NVL ( SUM ( NVL ( CENMAN_RP_OFER_UNIDADES_OBRA.NUM_HORAS , 0 ) ) , 0 ) " +
		   " FROM " +
		   "  CENMAN_RP_OFER_CONTRATISTAS , " +
		   "  CENMAN_RP_OFER_UNIDADES_OBRA " +
		   " WHERE " +
		   "  ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND " +
		   "  ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? ) AND " +
		   "  ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT ( + ) ) " +
		   " ) " +
		   "  + " +
		   " ( " +
		   " SELECT NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS , 0 ) ) , 0 ) " +
		   " FROM " +
		   "  CENMAN_RP_OFER_ELEMENTOS , " +
		   "  CENMAN_EM_OT_PR_RRHH_ADMIN " +
		   " WHERE " +
		   "  ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) AND " +
		   "  ( CENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ( + ) ) " +
		   " ) " +
		   "  + " +
		   " ( " +
		   " SELECT NVL ( SUM ( NVL ( CENMAN_RP_OFER_TANTO_ALZADO.NUM_HORAS , 0 ) ) , 0 ) " +
		   " FROM " +
		   " CENMAN_RP_OFER_CONTRATISTAS , " +
		   " CENMAN_RP_OFER_TANTO_ALZADO " +
		   " WHERE " +
		   " ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND " +
		   " ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? ) AND " +
		   " ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT ( + ) ) " +
		   " ) AS NUM_HORAS "+
		   " FROM DUAL"
		,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on returned rows.
        ps0.setMaxRows(0);

		// Adds four amounts for the offer and contractor: other costs, material plus lump-sum
		// labour, HR hours times the hourly rate from the contractor's rate table, and work-unit
		// quantities times the contractor's unit price. HR hours are matched to rates by category
		// and hour type, and work units by unit code. For example, 10 hours at 25 per hour give
		// 250 for the third term. The last two terms use inner joins, so with no match their SUM
		// is null and the outer NVL makes it 0. It yields one row with column IMP_TOTAL and has 10
		// placeholders.
		ps1 = conndbcenman.prepareStatement("SELECT " +
		   " ( " +
			" SELECT " +
			" NVL ( SUM ( NVL ( CENMAN_RP_OFER_RRHH_ADMIN.IMP_OTROS , 0 ) ) , 0 ) " +
			" FROM " +
			" CENMAN_RP_OFER_RRHH_ADMIN , " +
			" CENMAN_RP_OFER_CONTRATISTAS " +
			" WHERE " +
			" ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND " +
			" ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? ) AND " +
			" ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT ( + ) ) " +
		   " ) " +
		   " + " +
		   "( " +
		   "   ( " +
			" SELECT " +
			" NVL ( SUM ( NVL ( CENMAN_RP_OFER_RRHH_ADMIN.IMP_MATERIAL , 0 ) ) , 0 ) " +
			" FROM " +
			" CENMAN_RP_OFER_RRHH_ADMIN , " +
			" CENMAN_RP_OFER_CONTRATISTAS " +
			" WHERE " +
			" ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND " +
			" ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? ) AND " +
			" ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT ( + ) ) " +
			" ) " +
		" +  " +
		"  ( " +
		"   SELECT " +
		"   NVL ( SUM ( NVL ( CENMAN_RP_OFER_TANTO_ALZADO.IMP_MANO_OBRA,0)), 0 ) " +
		"   FROM " +
		"   CENMAN_RP_OFER_CONTRATISTAS, " +
		"   CENMAN_RP_OFER_TANTO_ALZADO " +
		"   WHERE " +
		"   ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND " +
		"   ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? ) AND " +
		"   ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT ( + ) ) " +
		"  )" +
		"   " +
		" ) " +
        "  + " +
        " ( " +
        " SELECT " +
        " NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS , 0 ) * NVL ( CENMAN_RP_OFER_CUADRO_CONTR.IMP_HORA , 0 )  " +
        "   ) , 0 ) AS IMP_RRHH " +
        " FROM " +
        " CENMAN_RP_OFER_CONTRATISTAS , " +
        " CENMAN_RP_OFER_CUADRO_CONTR , " +
        " CENMAN_EM_OT_PR_RRHH_ADMIN , " +
        " CENMAN_RP_OFER_CUADRO , " +
        " CENMAN_RP_OFER_ELEMENTOS " +
        " WHERE " +
        " ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND " +
        " ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? ) AND " +
        " ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFER_CUADRO.ID_OFERTA ) AND " +
        " ( CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO = CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO ) AND " +
        " ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ) AND " +
		" (CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT = CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT) AND " +
        " ( CENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) AND " +
        " ( CENMAN_RP_OFER_CUADRO.COD_CATEGORIA = CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA ) AND " +
        " ( CENMAN_RP_OFER_CUADRO.TIPO_HORA = CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA ) " +
        " ) " +
        "  + " +
        " ( " +
        " SELECT " +
        " NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO , 0 ) * NVL ( CENMAN_RP_OFER_UUOO_CONTR.IMP_UNIDAD , 0 ) ) , 0 ) " +
        " AS IMP_UNIDADES_OBRA " +
        " FROM " +
        " CENMAN_EM_OT_PR_UNIDADES_OBRA , " +
        " CENMAN_RP_OFER_UUOO_CONTR , " +
        " CENMAN_RP_OFER_CONTRATISTAS , " +
        " CENMAN_RP_OFER_ELEMENTOS , " +
        " CENMAN_RP_OFER_UUOO " +
        " WHERE " +
        " ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND " +
        " ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? ) AND " +
        " ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_CONTRAT ) AND " +
        " ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFER_UUOO.ID_OFERTA ) AND " +
        " ( CENMAN_RP_OFER_UUOO.ID_OFER_UUOO = CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_UUOO ) AND " +
        " ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA ) AND " +
        " ( CENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT ) AND " +
        " ( CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA = CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA ) " +
        " ) " +
        " AS IMP_TOTAL " +
        " FROM DUAL"
        ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	// Zero means no limit on returned rows.
	ps1.setMaxRows(0);
    }

    /**
     * Returns false with the error text set only when the pool call throws. An already held
     * connection is reused, and a caller-supplied one is never replaced.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) // Get a connection if it was not provided
        {
            try
            {
                // Use already opened connection
                if (conndbcenman == null)
                {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_UPDATE_CONTRACTOR_OFFER");
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is cleared even when the pool rejects the connection, so a failed release is never
     * retried. A caller-supplied connection is left untouched and open.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) // Leave to caller close provided connections
        {
            try
            {
                if (conndbcenman != null)
                {
                    refPool.freeConnection("dbcenman","CENMAN_RP_UPDATE_CONTRACTOR_OFFER",conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Results are built in a local vector and published only after both queries succeed,
            // so a failure leaves the previous vResultSet in place.
            Vector vResultSetAux = new Vector(2); // Prepare resultset storage

            Vector vQueryArgument = (Vector)vArguments.get(0);  // 0 position for query 0
            // Each argument must be a String. Numeric ids are parsed as Double and truncated by
            // longValue, so "12" and "12.9" both bind 12, and a non-number fails with code -2.
            if (vQueryArgument.size() != 5) // Validate number of query arguments
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // Positions 1 and 2 fill the first subquery's offer and contractor, 3 the work-order
            // subquery's offer, and 4 and 5 the lump-sum subquery's offer and contractor.
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setString(2,(String)vQueryArgument.get(1));
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
            ps0.setString(5,(String)vQueryArgument.get(4));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_RP_TOTAL_NUM_HOURS_CONTRACTOR_OFFER");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery); // Add result set to Vector

			Vector vQueryArgument1 = (Vector)vArguments.get(1);  // 1 position for query 1
            // The block has 8 values while the statement has 10 placeholders, which is why two
            // values are reused below.
            if (vQueryArgument1.size() != 8) // Validate number of query arguments
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // Arguments 2 and 3 are bound twice (material and lump-sum subqueries)
            ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
            ps1.setString(2,(String)vQueryArgument1.get(1));
            ps1.setLong(3, new Double((String)vQueryArgument1.get(2)).longValue());
            ps1.setString(4,(String)vQueryArgument1.get(3));
			ps1.setLong(5, new Double((String)vQueryArgument1.get(2)).longValue());
            ps1.setString(6,(String)vQueryArgument1.get(3));
			// Values 4 to 7 fill the HR-rate and work-unit subqueries in order.
			ps1.setLong(7, new Double((String)vQueryArgument1.get(4)).longValue());
            ps1.setString(8,(String)vQueryArgument1.get(5));
			ps1.setLong(9, new Double((String)vQueryArgument1.get(6)).longValue());
            ps1.setString(10,(String)vQueryArgument1.get(7));

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENMAN_RP_IMP_TOTAL_CONTRACTOR_OFFER");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1); // Add result set to Vector

            // Entries are stored in the order that getResultSet and getMaxNumberOfRecords expect.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
        	throw ex;
        }
        catch (Exception ex)
        {
            // Parse and cast failures, such as a non-numeric id or a non-String argument, end up
            // here as code -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
