package com.cydenex.ocen.man.qs;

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
 * Lists the work orders whose ID_OT is in a caller-supplied array. The user's language is written
 * into the SQL text.
 */
public class CENMAN_EM_Operacion_List_Work_Orders_Query implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
	/**
	 * Upper-cased in init, then substituted for LAN_i18N in the query text.
	 */
	private String strLanguageUser = null;
	
	// Variable for the prepared statement.
    private PreparedStatement preparedStatement = null;
    
    // Connections
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_Operacion_List_Work_Orders_Query()
    {
    }

    public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName, final long lProfileId, final String strLanguage, final String strCountry)
    {
        strMethodName = strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
        // Set the argument values.
        vArguments = vArgumentValues;
    }

    public void setConnection(final Connection conn)
    {
        if(conn != null)
        {
        	// Close the connections if there are any.
        	closeConnections();
        	// Seet the connection.
            conndbcenman = conn;
            // Set after closeConnections, so a pooled connection held so far is freed first.
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        final Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException
    {
        // Before a successful execute, vResultSet is null and this throws NullPointerException.
        if(strQueryName.equals("CENMAN_EM_OPERACION_LIST_WORK_ORDERS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
            throw new NameNotFoundException(13L, strQueryName);		
    }

    public boolean execute()  throws GcqsQuerySystemException
    {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }

    public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
        	// Prepare the queries.
        	prepare(nBrowseMode);
        	// Execute the queries.
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

	public boolean execute(final String strMethod, final Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode)  throws GcqsQuerySystemException
    {
        try
        {
        	// Close the previus statements.
            closeStatements();
            // Set the method name.
            strMethodName = strMethod;
            // Set the arguments.
            vArguments = vArgumentsParam;
            // Prepare the queries.
            prepare(nBrowseMode);
            // Execute the queries.
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    //
    // It closes the prepared statement.
    //
    public void closeStatements() throws SQLException
    {
    	// Initialize the error string.
        strError = new String();

        // If closing the statement fails, the || below skips closeConnections, so strError keeps
        // the statement message.
        boolean bError = false;
        try
        {
        	// Close the prepared statements.
            if(preparedStatement != null)
                preparedStatement.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() +
                         ", Error code=" + sqlex.getErrorCode()+
                         ", State=" + sqlex.getSQLState()+
                         "\r\n";

            bError = true;
        }

       	// Reset the statements to null.
        preparedStatement = null;

        // Close the connections if there is any.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    //
    // It builds all the prepared statements before executing the queries.
    //
    private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // There is one query, so exactly one argument block is accepted.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if(!openConnections())
                throw new SQLException(strError);

				// NVL takes the first non-null value. An order with a grouping shows the
				// grouping's element and description. Otherwise it shows its own element id and
				// functional name.
				String queryText = "SELECT   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,   \t (CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO ,   \tNVL ( ( SELECT AGRUP.id_secuencial_elementos   \t FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION   \t\t WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS   \t\t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,   \t\t\t \t ( cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS COD_ELEMENTO ,   \tNVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION   \t FROM CENMAN_INV_AGRUPACION   \t\t WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,   \t\t\t \t ( select nom_funcional from cenbde_v_elementos   \t\t\t\t where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS DES_ELEMENTO   FROM   \t CENMAN_EM_ORDEN_TRABAJO   WHERE   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( ? )   ORDER BY   \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT";
        // This is plain text substitution: 'LAN_i18N' becomes, for example, 'ES' inside the quoted
        // literal. It is not a bound parameter.
        queryText = replaceLanguage(queryText, "LAN_i18N", strLanguageUser);
        final Vector vQueryArgument = (Vector)vArguments.get(0);
        
        // The single value must be a String[] of order ids, expanded into the IN list.
        if(vQueryArgument.size() != 1)
            	throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
		// Chooses the code for a ClassCastException: 11 when true, 12 otherwise. It is set before
		// the String[] cast, so a non-array argument reports 11.
		boolean bArrayExpected = false;
		
        try
        {
			// Prepare the instance for the query.
			final PatternTemplateSQL patternSql = new PatternTemplateSQL(queryText);
			
			// Indicate that an array value was expected.
			bArrayExpected = true;
			
			// Empty arrays are rejected.
			if(((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			
			// Set the array of values.
			patternSql.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
			
			// NotEnoughArgumentsException becomes an SQLException, which execute wraps as code -1.
			try
			{
				// Build the prepared statement.
				preparedStatement = conndbcenman.prepareStatement(patternSql.getCompleteForm());
				preparedStatement.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

    /**
    * Replace all occurrences of a substring within a string with
    * another string.
    *
    * @param aInput String to perform substitution on.
    * @param aOldPattern String to be replaced
    * @param aNewPattern String to replace aOldPattern with.
    * @return String with aOldPattern replaced by aNewPattern.
    */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
    {
        // Required: indexOf("") matches at every index and startIdx would never advance, so the
        // loop would not end.
        if ( aOldPattern.equals("") )
        {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();
        // startIdx and idxOld delimit various chunks of aInput; these
        // chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Matches do not overlap, because the search resumes after each one. For example, ("x
        // LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
        {
            // grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            // add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );

            // reset the startIdx to just after the current match, to see
            // if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        // the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    //
    // Opens the needed connections.
    //
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        // Open the connection.
        if(!bSetConnection)
        {
            try
            {
                // Reuses a connection still held from an earlier call.
                if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Operacion_List_Work_Orders_Query");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

		return bOk;
		
    }

    //
    // Closes the opened connections.
    //
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        // Close the connection.
        if(!bSetConnection)
        {
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_Operacion_List_Work_Orders_Query", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

            // Cleared even when freeing fails, so the next open asks the pool again.
            conndbcenman = null;
        }

		return bOk;
		
    }

    //
    // It executes all the needed queries.
    //
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            final Vector vResultSetAux = new Vector(1);

			// No parameters are bound here; the statement runs exactly as built in prepare.
			final Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OPERACION_LIST_WORK_ORDERS");
			// The ResultSet closes with preparedStatement in closeStatements, so it must be read
			// first.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

            // Replaced only on success; a failed run leaves the earlier results.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
