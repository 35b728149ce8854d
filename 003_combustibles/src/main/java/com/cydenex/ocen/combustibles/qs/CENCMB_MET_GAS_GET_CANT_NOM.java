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

/**
 * The class <strong>CENCMB_MET_GAS_GET_CANT_NOM</strong> has access to the
 * Query System Methods logic
 */
public class CENCMB_MET_GAS_GET_CANT_NOM implements IExecutorMethod {
    private String strError = null;

    private String strMethodName = null;

    private Vector vArguments = null;

    private Vector vResultSet = null;

    private boolean bSetConnection = false;

    /**
     * One statement and one connection are kept per instance and reused between calls, so an
     * instance serves one query at a time.
     */
    private PreparedStatement statement = null;
    private Pool              refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_MET_GAS_GET_CANT_NOM () {
    }

    /**
	 *
	 * Initialization method.
	 *
	 * @param strMethod                 Method name.
	 * @param vArgumentValues           Vector with Blocks and vectors with
	 *                                  values or the components for the where
	 *                                  clause.
	 * @param lUserId                   User identification.
	 * @param strUserName                   User name.
	 * @param lProfileId                    Profile identification.
	 * @param strLanguage                   Language.
	 * @param strCountry                    Country code.
	 */
    public void init (String strMethod, Vector vArgumentValues, 
                      long lUserId, String strUserName, long lProfileId, 
                      String strLanguage, String strCountry) {
        
        // Only the method name and arguments are kept; user, profile and locale values are not
        // used by this class.
        strMethodName =strMethod;
        vArguments = vArgumentValues;
    }

    /*
     *  Uses an external connection instead of one taken from the pool.
     */
	public void setConnection(Connection conn) {
            if (conn != null) {
            	// Any pooled connection is freed first so it is not lost when the field is
            	// overwritten. From then on this instance never uses the pool again and the caller
            	// owns the connection. A null argument is ignored.
            	this.closeConnections();
            	this.conndbcencom = conn;
            	this.bSetConnection = true;
            }
	}

    /**
	 *
	 * Method to get the maximum number of records for the queries to exect.
	 *
     *
	 * @return                  Vector with Integer.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add   (0, new Integer(0));  

		return vMaxNumberOfRecords;
	}

    /**
	 *
	 * Method to get the query result set by query name.
	 *
	 * @param strQueryName      Query name.
	 *
	 * @return                  ResultSet.
	 *
	 * @exception               NameNotFoundException if query name not exists.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
        
       // vResultSet holds one entry of [query name, ResultSet] after a successful execute. Only
       // this query name is known; any other gets code 13.
       if (strQueryName.equals("CENCMB_QRY_GAS_GET_CANT_NOM"))
           
           return (ResultSet)((Vector) vResultSet.get(0)).get(1);

          else

                throw new NameNotFoundException (13,strQueryName);
    }
    
    /**
	 *
	 * Execution method.
	 *
	 * @return                          True if the sql execution has success,
	 *                                  false otherwise.
	 *
	 * @exception GcqsQuerySystemException      If there is any error that not be
	 *                                  resolved locally.
	 */
    public boolean execute () throws GcqsQuerySystemException { 
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /** 
	 *
	 * Execution method.
	 *
	 * @param nBrowseMode                       Browse mode forward only or
     *                                          Scroll insensitive.
	 *
	 * @return                         		True or false.
     *
	 * @exception GcqsQuerySystemException      If there is any error that not be
	 *                                          resolved locally.
	 */
     public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);

            return this.executeQuerys();
        } catch (GcqsQuerySystemException gcqsException) {
            // Rethrown unchanged so its own error code survives; SQL errors become code -1.
            throw gcqsException;
        } catch (SQLException executeException) {
            throw new GcqsQuerySystemException(-1, executeException.toString());
        }           
    }

	/**
	 *
	 * Execution method.
	 *
	 * @param strMethod                 Method name.
	 * @param vArgumentsParam           Vector with Blocks and vectors with
	 *                                  values or the components for the where
	 *                                  clause.
     *
	 * @return                          True if the sql execution has success,
	 *                                  false otherwise.
	 *
	 * @exception GcqsQuerySystemException      If there is any error that not be
	 *                                  resolved locally.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
	 *
	 * Execution method.
	 *
	 * @param strMethod                 Method name.
	 * @param vArgumentsParam           Vector with Blocks and vectors with
	 *                                  values or the components for the where
	 *                                  clause.
	 * @param nBrowseMode               Browse mode forward only or
     *                                  Scroll insensitive.
     *
	 * @return                          True if the sql execution has success,
	 *                                  false otherwise.
	 *
	 * @exception GcqsQuerySystemException      If there is any error that not be
	 *                                  resolved locally.
	 */
    public boolean execute (String strMethod, Vector vArgumentsParam, 
                            int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Closing first releases the previous statement and the pooled connection; prepare
            // then takes a connection again.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments =vArgumentsParam;
            this.prepare(nBrowseMode);

            return this.executeQuerys();
        } catch (GcqsQuerySystemException gcqsException) {
            throw gcqsException;
        } catch (SQLException executeException) {
            throw new GcqsQuerySystemException(-1, executeException.toString());
        }           
    }

    /**
	 *
	 * Get results method.
	 *
	 * @return  Vector with a Vector of two components (Name=String,
	 *          Results=ResultSet).
	 */
	public Vector getResults () {
        return vResultSet;
    }

	/**
	 *
	 * Method to close the PreparedStatement.
	 * And close the connections.
	 *
	 * @exception SQLException          If there is any sql error.
	 */
	public void closeStatements () throws SQLException { 
		boolean bError = false;

		strError = new String ();

		try {
            if (statement != null)
                statement.close();
        }
        catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + 
                            ", Error code=" + sqlex.getErrorCode() + 
                            ", State=" + sqlex.getSQLState() + "\r\n";

                bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close it again.
        statement = null;            

        // Close connections. 
		if (!bError && closeConnections ())
			return;
      
        // Reached when the statement failed to close or the connection failed to be freed. In the
        // first case closeConnections is skipped and the connection stays held, and strError holds
        // the message of whichever step failed.
        throw new SQLException (strError);
    }

    /**
	 *
	 * Method to prepare the sql statement.
	 * And open the connections.
	 *
	 * @param nBrowseMode               Browse mode forward only or
     *                                  Scroll insensitive.
	 *
	 * @exception SQLException          If there is any sql error that not be
	 *                                  resolved locally.
	 * @exception GcqsQuerySystemException      If there is any error that not be
	 *                                  resolved locally.
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted because this method runs a single query. The
        // check comes before opening a connection, so a bad call takes nothing from the pool.
        if (vArguments.size() != 1)
        	throw new GcqsQuerySystemException (6, 
                                                "Arguments blocks and number queries do not match");

       // Open connections. 
		if (!openConnections ())
			throw new SQLException (strError);

		// NVL over SUM makes the query return exactly one row, holding 0 when nothing matches. The
		// group is matched on the row's own N_UNIDAD_SUMIN_AGRUP column, with no lookup table. The
		// day is compared by equality with a date-only TO_DATE, that is, with that day at 00:00.
		if (statement != null) {
			statement.close();
			statement = null;
		}
		statement = conndbcencom.prepareStatement(
            "SELECT NVL(SUM(NOM.CANTIDAD_TOTAL),0) AS CANTIDAD_NOMINADA   " +
            "FROM CENCMB_PETICIONES_COMB NOM   " +
            "WHERE NOM.TIPO_SOLICITUD = 'NOM'   " +
            "\tAND NOM.COD_ESTADO = 'CER'   " +
            "\tAND NOM.FEC_INICIO = TO_DATE(? , 'YYYY-MM-DD')   " +
            "\tAND (NOM.N_UNIDAD_SUMIN = ?   " +
            "\t\tOR ? = 0)   " +
            "\tAND (NOM.N_UNIDAD_SUMIN_AGRUP = ?   " +
            "\t\tOR ? = 0)",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		        // In JDBC zero means no row limit, which matches the 0 returned by
		        // getMaxNumberOfRecords.
		        statement.setMaxRows(0);
    }

    /**
	 *
	 * Method to open the connections.
	 *
	 * @return                  True if all connections was opened successfully,
	 *                          false otherwise.
	 */
	private boolean openConnections () {
		boolean bOk = true;

		strError = new String ();

        if (!bSetConnection){
            // Open DBCENCOM connection
	    	try {
		        // A connection already held is reused across executions.
		        if (conndbcencom == null) {
		            conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_MET_GAS_GET_CANT_NOM");
		        }
	        }
	        catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;                    
	        }
        }
        return bOk;
    }
    
    /**
     * Returns the pooled connection; an external connection is left open.
     */
    private boolean closeConnections () {
		boolean bOk = true;

		strError = new String ();

		if (!bSetConnection){
            // Free the DBCENCOM connection
    		try {
    		    if (conndbcencom != null) {
                    refPool.freeConnection ("dbcencom", "CENCMB_MET_GAS_GET_CANT_NOM", conndbcencom);
    		    }
    		}
    		catch (Exception excp) {
    		    strError += "Msg=" + excp.getMessage() + "\r\n";
    		    bOk = false;
    		}
            // Cleared even if freeing failed, so the next open takes a fresh connection from the
            // pool.
            conndbcencom = null;
        }
		return bOk;
    }

    /**
	 *
	 * Method to execute the querys.
	 *
	 * @return                          True if the sql execution has success,
	 *                                  false otherwise.
	 *
	 * @exception GcqsQuerySystemException      If there is any error that not be
	 *                                  resolved locally.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            Vector vQueryArgument;

            vQueryArgument = (Vector)vArguments.get(0);
    
            if (vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException (1,"Invalid number of arguments");
            // The bind order (1 date, 2-3 unit, 4-5 group) must follow the placeholder order in
            // prepare. Reordering the SQL means reordering these calls.
            statement.setString          (1, (String)vQueryArgument.get(0));
            // Three strings are expected: the day as YYYY-MM-DD, the supply unit number and the
            // group number. Each number is bound twice because the SQL tests both "column = ?" and
            // "? = 0", so passing 0 turns that filter off. Parsing through Double truncates, so
            // "12.9" binds 12 and "1e3" binds 1000. A non-numeric, null or non-String entry ends
            // as code -2.
            statement.setLong    (2,new Double((String)vQueryArgument.get(1)).longValue());
            statement.setLong    (3,new Double((String)vQueryArgument.get(1)).longValue());
            statement.setLong    (4,new Double((String)vQueryArgument.get(2)).longValue());
            statement.setLong    (5,new Double((String)vQueryArgument.get(2)).longValue());


            vResultSetQuery = new Vector (2);
            vResultSetQuery.add (0, "CENCMB_QRY_GAS_GET_CANT_NOM");
            // The ResultSet stays tied to the statement. closeStatements, or the next
            // execute, closes it, so callers must read it before then.
            vResultSetQuery.add (1, statement.executeQuery ());
            vResultSetAux.add(0, vResultSetQuery);
         
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) { 
            // SQL errors give -1, parsing or cast errors -2, and this method's own exceptions pass
            // unchanged.
            throw new GcqsQuerySystemException (-1, sqlex.toString());
        } catch (GcqsQuerySystemException gcqsex) {
            throw gcqsex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException (-2, ex.toString());
        }
    }

}
