/*
 * Runs one fixed SELECT that lists distinct template ids, measure ids, maintenance action codes
 * and period amount and unit for a list of template ids, joining rounds, round measures, templates
 * and their generation periods. A caller calls init with the argument blocks, may call
 * setConnection, then calls execute and reads rows through getResultSet or getResults. execute
 * goes through prepare, which checks the arguments, gets a connection and builds the statement,
 * and then executeQuerys, which runs it and stores the ResultSet under the query name. The
 * connection comes from the pool unless one was handed in, and closeStatements gives pool
 * connections back.
 */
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

public class CENMAN_EM_GET_MEASURES_BY_PLANT_LIST_MTD implements IExecutorMethod{


    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds one argument block per query; prepare requires exactly one block, itself a Vector
     * whose single element is the String array of template ids.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller supplies the connection; openConnections and closeConnections then leave
     * conndbcenman untouched, so the caller keeps ownership of it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
   /* voy a coger una ref de conexion y se la asigno al objeto */
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                String strLanguage, String strCountry)
    {
        /*primero se cargan las VB */
        this.strMethodName = strMethod;
        // strLanguage must not be null, since it is uppercased here.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Any pool connection held so far is returned before the caller's connection replaces
            // it; this runs while bSetConnection is still false, so the release really happens. A
            // null conn is ignored and the current mode stays.
            closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
    }

 	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
	    vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
	{
        // Results must already exist: vResultSet is filled only by a successful executeQuerys, and
        // the ResultSet sits at position 1 of the single name/ResultSet pair.
        if (strQueryName.equals("CENMAN_EM_GET_MEASURES_BY_PLANT_LIST_QRY"))
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /*Realiza las sentencias preparadas y devuelve cierto si todo ha ido bien*/
    public boolean execute()
        throws GcqsQuerySystemException
	{
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        boolean bDone = false;
        try
		{
	        this.prepare(nBrowseMode);
			bDone = executeQuerys();
		}
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
		}
        catch (SQLException ex)
		{
            throw new GcqsQuerySystemException(-1L, ex.toString());
		}
        return bDone;
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        boolean bDone = false;
        try
		{
			// Closing the earlier statement and releasing the pool connection first makes prepare
			// fetch a fresh connection; a failure here surfaces as code -1.
			this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
	        this.prepare(nBrowseMode);
			bDone = executeQuerys();
		}
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
		}
        catch (SQLException ex)
		{
            throw new GcqsQuerySystemException(-1L, ex.toString());
		}
        return bDone;
    }

    public Vector getResults()
    {
		return vResultSet;
    }

    public void closeStatements()
        throws SQLException
	{
		this.strError = new String();
        boolean bError = false;
        try
        {
            if (this.ps != null)
                this.ps.close();
        }
        catch(SQLException sqlex)
        {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps = null;
        // The pool connection is released even if closing the statement failed, and either failure
        // raises an SQLException.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /*Preparar las sentencias y volcar los valores en las variables */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if (this.vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
        {
            throw new SQLException(strError);
        }

		String sQuery =
"SELECT DISTINCT   " +
" CENMAN_EM_PLANTILLAS.ID_PLANTILLA,   " +
" ID_MEDIDA ,   " +
" COD_ACCION_MTO,   " +
" CAN_PERIODO, UND_PERIODO  " +
" FROM   " +
" CENMAN_EM_RONDAS,   " +
" CENMAN_EM_RONDA_MEDIDAS ,CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_GEN_PERIOD  " +
" WHERE   " +
" CENMAN_EM_RONDAS.ID_PLANTILLA IN (? )   " +
" AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA   " +
" AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA   " +
" AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);

		Vector vQueryArgument = (Vector)vArguments.get(0);

		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected = false;

		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

			bArrayExpected = true;
			// An empty id list is rejected with code 19 before anything is set, since it would
			// leave the IN list empty.
			if(((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// The ids fill placeholder 0 of the template, the IN list; the complete SQL text is
			// then prepared with no parameters bound on the statement.
			ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);

			try
			{
				this.ps = this.conndbcenman.prepareStatement(ptSQL.getCompleteForm());
				// Zero means no row limit under JDBC.
				this.ps.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				// A NotEnoughArgumentsException from building the complete form is passed on as an
				// SQLException.
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// bArrayExpected is set before the cast, so a first element that is not a String array
			// gives code 11 and "An array value was expected".
			throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),
											   (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
    }

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern returns the input unchanged; without this check indexOf would keep
        // matching at startIdx and the loop would never end.
        if(aOldPattern.equals("")){
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Copies the text up to each match, appends the replacement and resumes after the match;
        // e.g. input "A_X_B_X", pattern "X", replacement "ES" appends "A_", "ES", "_B_", "ES" and
        // then the empty tail, giving "A_ES_B_ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Mediante el metodo POOL.getConnection()obtenemos una referencia para la conexion
     * con la BD
     */
	private boolean openConnections()
    {
		boolean bOk = true;
		this.strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// A connection already held is reused; a pool error is recorded in strError and
				// reported as false, which prepare turns into an SQLException.
				if(this.conndbcenman == null)
					this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_BY_PLANT_LIST_MTD");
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
     * Mediante el metodo freeConnection libera las conexion referenciada por los objetos
     * Connection.
     */
	private boolean closeConnections()
    {
		boolean bOk = true;
		this.strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(this.conndbcenman != null)
					this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_BY_PLANT_LIST_MTD", this.conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even when freeing failed, so a later call does not try to
			// free it again.
			this.conndbcenman = null;
		}
		return bOk;
    }

    /*Ejecuta la sentencia preparada y guarda su ResultSet junto al nombre de la consulta*/
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_BY_PLANT_LIST_QRY");
            vResultSetQuery.add(1, this.ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // vResultSet is replaced only after executeQuery succeeds, so a failing run keeps the
            // previous results; SQL errors map to code -1 and any other exception to -2.
            this.vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return true;
    }
}
