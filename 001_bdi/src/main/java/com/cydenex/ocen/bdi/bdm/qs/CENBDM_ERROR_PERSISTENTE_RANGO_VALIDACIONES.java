package com.cydenex.ocen.bdi.bdm.qs;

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
Global Comand/Query System query implementer.<br>
This class represents a batch object which execute a set of queries.<br>
Note: This class implements the Exector Method for this filter.
*/

public class CENBDM_ERROR_PERSISTENTE_RANGO_VALIDACIONES implements IExecutorMethod
{
    //Class variables
    private String                      strError            = null;
    private String                      strMethodName       = null;
    private Vector                      vArguments          = null;
    private Vector                      vResultSet          = null;
    private boolean                     bSetConnection      = false;

    //Class connections variables
    private PreparedStatement           ps                  = null;
    private Pool                        refPool             = Pool.getInstance();
    private Connection                  conndbcenbdi        = null;


    /**
    Constructor
    **/
    public CENBDM_ERROR_PERSISTENTE_RANGO_VALIDACIONES()
    {
    }

    /**
    * Inits the object. To be called once for each method call.
    * @param strMethod can be the execute method on which method we want to execute.
    * @param vArgumentValues values of the arguments to be set in the batch.
    * @param lUserId integer id of the user logged into the system.
    * @param strUserName String name of the user logged into the system.
    * @param lProfileId integer id of the user profile.
    * @param strLanguage language id (ES, EN, PT).
    * @param strCountry country id (BR, etc).
   */
    public void init(String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
    * set the Connection instead of using the pool.
    * @param conn The Connection to database BO
    */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // Any pooled connection is returned first so it is not lost when the field is
            // overwritten. A null argument is ignored.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
   * Return the number of records to add. This method is always return zero.
   * @returns Vector the number of records
   */
   public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
   * Return the ResultSet for the given query name.
   * @param strQueryName name of the query to return the result set.
   * @returns ResultSet
   * @exception NameNotFoundException when the query name isn't present in the batch.
   */
    public ResultSet getResultSet(String strQueryName)
                               throws NameNotFoundException
    {
        ResultSet result = null;

        // The query name matches the class name. This is valid only after a successful execute,
        // because vResultSet is null before that.
        if(strQueryName.equals("CENBDM_ERROR_PERSISTENTE_RANGO_VALIDACIONES"))
            result =(ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13,strQueryName);
        return result;
    }

    /**
    Executes the query using a forward-only result set
    @return true if query was successfully executed.
    @exception GcqsQuerySystemException for other specific errors.
    */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    Executes the query
    @param nBrowseMode result set type of the statement
    @return true if query was successfully executed.
    @exception GcqsQuerySystemException for other specific errors.
    */
    public boolean execute(int nBrowseMode)
                    throws GcqsQuerySystemException
    {
        boolean bResult = false;

        try
        {
            prepare(nBrowseMode);
            bResult = executeQuerys();
        }
        catch(GcqsQuerySystemException isfex)
        {
            throw isfex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        return bResult;
    }

    /**
    Executes the query using a forward-only result set
    @param strMethod can be the execute method on which method we want to execute.
    @param vArgumentsParam values of the arguments to be set in the batch.
    @return true if query was successfully executed.
    @exception GcqsQuerySystemException for other specific errors.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam)
                    throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    Executes the query
    @param strMethod can be the execute method on which method we want to execute.
    @param vArgumentsParam values of the arguments to be set in the batch.
    @param nBrowseMode result set type of the statement
    @return true if query was successfully executed.
    @exception GcqsQuerySystemException for other specific errors.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                    throws GcqsQuerySystemException
    {
        boolean bResult = false;
        try
        {
            // Releases the previous statement and, for a pooled connection, the connection too, so
            // prepare borrows again.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            bResult = executeQuerys();
        }
        catch(GcqsQuerySystemException isfex)
        {
            throw isfex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        return bResult;
    }

    /**
   * Returns vector de result sets per query.
   * @returns Vector of results.
   */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
   * Close PreparedStatements and connections.
   * @exception SQLException on error
   */
    public void closeStatements()
                throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if( ps != null )
                ps.close();
        }
        catch(SQLException sqlex)
        {
            strError += new String("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        // Cleared even when close failed, so a later close does not retry the same statement.
        ps = null;

        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException
    {
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        if(!openConnections())
            throw new SQLException(strError);

		// Each of the first three filters is skipped when its argument is null or only blanks,
		// because NVL then compares the column with itself. Argument 4 is an upper bound on
		// FECHA_INI and is likewise optional. Argument 6 is a lower bound on FECHA_FIN, and
		// argument 5 stands in for a null FECHA_FIN. Neither of those two is trimmed, and a null
		// sixth argument makes the comparison unknown, so no row matches. Dates use the
		// 'YYYY-MM-DD HH24.MI.SS' mask, with dots between the time fields.
		String sQuery =
                "SELECT COD_MEDIDA, " +
                "                                  ORDEN_EJECUCION, " +
                "                                  COD_VALIDACION, " +
                "                                  FECHA_INI," +
                "                FECHA_FIN " +
                "   FROM CENBDM_VAL_RANGO " +
                "                   WHERE COD_MEDIDA=TO_NUMBER(NVL(RTRIM(  ? ), TO_CHAR(COD_MEDIDA))) " +
                "                 AND  ORDEN_EJECUCION=TO_NUMBER(NVL(RTRIM(  ? ),TO_CHAR(ORDEN_EJECUCION ))) " +
                "                 AND  COD_VALIDACION=TO_NUMBER(NVL(RTRIM(  ? ), TO_CHAR(COD_VALIDACION))) " +
                "                 AND  FECHA_INI<=NVL( TO_DATE(RTRIM( ? ), 'YYYY-MM-DD HH24.MI.SS'),FECHA_INI) " +
                "                        AND  NVL(FECHA_FIN,TO_DATE( ? , 'YYYY-MM-DD HH24.MI.SS') )>=TO_DATE( ? , 'YYYY-MM-DD HH24.MI.SS')";

        // nBrowseMode sets the result set type, and the result set is always read-only.
        ps = conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if( conndbcenbdi == null )
                    conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_ERROR_PERSISTENTE_RANGO_VALIDACIONES");
            }
            catch(Exception excp)
            {
                strError += new String("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if( conndbcenbdi != null )
                    refPool.freeConnection("dbcenbdi","CENBDM_ERROR_PERSISTENTE_RANGO_VALIDACIONES",conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError += new String("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // The field is nulled even if freeConnection throws, so the same connection is never
            // freed twice. A connection from setConnection is kept.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
                    throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The count is checked here, after prepare has already opened the connection and built
            // the statement. A wrong count fails with code 1.
            if(vQueryArgument.size() != 6)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // Values are bound as Strings in query order. A non-String element raises
            // ClassCastException, which is reported as -2. Non-numeric codes, or dates that do not
            // fit the mask, fail in the database and come back as -1.
            ps.setString(1, (String)vQueryArgument.get(0));
			ps.setString(2, (String)vQueryArgument.get(1));
			ps.setString(3, (String)vQueryArgument.get(2));
			ps.setString(4, (String)vQueryArgument.get(3));
			ps.setString(5, (String)vQueryArgument.get(4));
			ps.setString(6, (String)vQueryArgument.get(5));

            //Add up the results
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDM_ERROR_PERSISTENTE_RANGO_VALIDACIONES");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Replaced only after the query succeeds, so a failure keeps the previous results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
          // Rethrown unchanged so the catch-all below does not rewrap code 1 as -2.
          throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
