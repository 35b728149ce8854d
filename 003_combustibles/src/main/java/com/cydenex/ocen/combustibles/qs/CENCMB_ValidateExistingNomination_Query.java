/*
 * Counts rows of CENCMB_PETICIONES_COMB with two queries that share TIPO_SOLICITUD and an exact
 * FEC_INICIO date but match the given number against N_UNIDAD_SUMIN in the first query and
 * N_UNIDAD_SUMIN_AGRUP in the second. Arguments come as two blocks, one per query, through init or
 * the argument-taking execute. Execute prepares both statements on a pooled or injected connection
 * and runs them in order. Each open result set is then fetched by query name, and closeStatements
 * closes both statements and returns a pooled connection, ending access to the counts.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_ValidateExistingNomination_Query implements IExecutorMethod 
{
	/**
	 * Holds the error text collected while closing or opening, reset to empty at the start of each
	 * of those steps.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;		//array de argumentos. Cada elemento es un array de Strings
	private Vector vResultSet = null; 		//array de pares (nombre de consulta, ResultSet)
	/**
	 * Once true after setConnection, the pool is bypassed for the life of the object.
	 */
	private boolean bSetConnection = false;

    //Declare statements
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;

    private Pool refPool = Pool.getInstance();
    /**
     * Shared by both statements, so their result sets live on the same connection.
     */
    private Connection conndbcencom = null;	


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // Unlike strMethodName and the arguments, the language and user details are not kept.
        vArguments = vArgumentValues;
    }

    //Para utilizar la clase en el contexto de otra transaccion
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Any pooled connection is freed before the caller's connection replaces it. The
            // caller's connection is never closed here.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    //Para paginacion
    public Vector getMaxNumberOfRecords()
    {
        // Holds one zero entry for each of the two queries.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }


    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Maps each query name to its fixed slot, 0 or 1, in vResultSet. This needs a prior
        // successful execute, and unknown names throw code 13.
        if (strQueryName.equals("CENCMB_VALIDATE_EXISTING_NOMINATION_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_VALIDATE_EXISTING_NOMINATION_AGRUP_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }


    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Relies on arguments given to init. prepare rejects any count of blocks other than
            // two.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;                           //relanza la excepcion
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Releases the old statements and the pooled connection before rebinding, so prepare
            // fetches a connection again.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;                           //relanza la excepcion
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public Vector getResults()
    {
        return this.vResultSet;
    }


    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even on failure so that ps1 is still attempted and nothing is closed twice.
        ps0 = null;
        
        try
        {
            if (ps1 != null) ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        
        // Any statement or connection failure is reported as a single SQLException with all
        // collected messages.
        if ((bError) || (!closeConnections())) throw new SQLException(strError);
    }


    //-------------- PRIVATE -------------------

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly two blocks are required, one per query, or code 6 is thrown.
        if (vArguments.size() != 2) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
        //Prepare statements
	        
    	StringBuilder query0 = new StringBuilder();
    	
    	// COUNT without GROUP BY always yields one row. A CONTADOR of 0 means no row matched.
    	query0.append("SELECT COUNT ( * ) AS CONTADOR ");
		query0.append("  FROM ");
		query0.append("  CENCMB_PETICIONES_COMB ");
		query0.append("  WHERE TIPO_SOLICITUD = ? ");
		query0.append("  AND N_UNIDAD_SUMIN = ? ");
		query0.append("  AND FEC_INICIO = TO_DATE ( ? , 'YYYY-MM-DD' )");
		         
        // Under JDBC, setMaxRows(0) below means unlimited rows.
        ps0 = conndbcencom.prepareStatement(query0.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        
        ps0.setMaxRows(0);
        
                        
        // Differs from query0 only in filtering by N_UNIDAD_SUMIN_AGRUP.
        StringBuilder query1 = new StringBuilder();
    	
    	query1.append("SELECT COUNT ( * ) AS CONTADOR ");
		query1.append("  FROM ");
		query1.append("  CENCMB_PETICIONES_COMB ");
		query1.append("  WHERE TIPO_SOLICITUD = ? ");
		query1.append("  AND N_UNIDAD_SUMIN_AGRUP = ? ");
		query1.append("  AND FEC_INICIO = TO_DATE ( ? , 'YYYY-MM-DD' )");
		         
        ps1 = conndbcencom.prepareStatement(query1.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        
        ps1.setMaxRows(0);
                
    }


    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        // Does nothing for an injected connection. In pooled mode it fetches a connection only
        // when none is held.
        if  (!bSetConnection) {
		    try
		    {
		        if  (conndbcencom == null)
		        	conndbcencom = refPool.getConnection("dbcencom","CENCMB_ValidateExistingNomination_Query");
		    }
		    catch(Exception excp)
		    {
		        strError += "Msg=" + excp.getMessage() + "\r\n";
		        bOk = false;
		    }
		}
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
		// The pooled connection is returned and the field nulled, even if the return throws.
		if  (!bSetConnection) {
		    try
		    {
		        if  (conndbcencom != null)
		        	refPool.freeConnection("dbcencom","CENCMB_ValidateExistingNomination_Query", conndbcencom);
		    }
		    catch (Exception excp)
		    {
		        strError += "Msg=" + excp.getMessage() + "\r\n";
		        bOk = false;
		    }
    		conndbcencom = null;
    	}
        return bOk;
    }


    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = null;

            //Executamos la consulta 1
            vQueryArgument = (Vector) vArguments.get(0);
            // Each block needs three strings: TIPO_SOLICITUD, the number, and a 'YYYY-MM-DD' date.
            if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps0.setString(1, (String) vQueryArgument.get(0));
            // The number is parsed as a Double and truncated, so "42" and "42.9" both bind 42.
            // Non-numeric text raises NumberFormatException, which ends up as code -2.
            ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
            ps0.setString(3, (String) vQueryArgument.get(2));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_VALIDATE_EXISTING_NOMINATION_QUERY");
            // The first result set stays open while the second query runs on the same connection.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            //Executamos la consulta 2
            vQueryArgument = (Vector) vArguments.get(1);
            // If this block is malformed, the first query has already run but its results are not
            // published.
            if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps1.setString(1, (String) vQueryArgument.get(0));
            ps1.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
            ps1.setString(3, (String) vQueryArgument.get(2));

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_VALIDATE_EXISTING_NOMINATION_AGRUP_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            
             
            // vResultSet changes only after both queries succeed, so any failure keeps the earlier
            // pair.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;                           //relanza la excepcion
        }
        catch (Exception ex)
        {
            // Unexpected errors such as a bad number or a non-String argument are wrapped with
            // code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
