/*
 * Fetches the measures tied to a list of internal documents: each document task is joined by
 * parameter code to the measure view, keeping measures whose location matches either of two type
 * and location pairs. Each row carries the task id and number, the measure code, description and
 * unit, the functional code and name of both the document's and the measure's location, the three
 * alarm values and their text form. init, an optional setConnection, then execute drive prepare,
 * which checks five arguments, gets a pool connection unless one was supplied and builds the
 * statement, and executeQuerys, which stores the ResultSet under the query name for getResultSet
 * and getResults.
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

public class CENMAN_EM_GET_MEASURES_FROM_INTERNAL_DOC_METHOD implements IExecutorMethod{


    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly one block, a Vector of five elements: a String array of document ids, then
     * a location type, a location code, a second location type and a second location code, each a
     * String.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller supplies the connection; from then on openConnections and
     * closeConnections neither fetch nor free conndbcenman, so the caller owns it.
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
            // Returns any pool connection held so far while bSetConnection is still false, so it
            // is really freed before the caller's connection takes its place; a null conn changes
            // nothing.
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
        // The query name must match exactly; any other name gives NameNotFoundException code 13,
        // and a call before a successful execute finds no results.
        if (strQueryName.equals("CENMAN_EM_GET_MEASURES_FROM_INTERNAL_DOC_QUERY"))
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
			// Releasing the previous statement and pool connection first lets a reused instance
			// run with new arguments; prepare then fetches a new pool connection.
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
        // The connection is released even when the statement failed to close, and either failure
        // is reported as one SQLException.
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

		// The first placeholder is the document id IN list; the next four form two alternatives of
		// location type and location code, each code matched with IN. Scalar subqueries fetch code
		// and name from CENBDE_V_ELEMENTOS, for the document by its element id and for the measure
		// through CENBDM_UBICACION, and the alarm values from CENBDM_MEDIDAS. The DECODE columns
		// give each alarm as text: with no COD_TIPO_ENUM the value itself, e.g. 75 becomes "75",
		// otherwise the DES_ENUM whose ID_ENUM equals that value.
		String sQuery =
"SELECT ID_DOC_TAREA, " +
"NUM_TAREA, " +
"CENBDM_V_MEDIDAS.COD_MEDIDA, " +
"   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS) AS COD_UBICACION_DOCUMENTO, " +
"   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS) AS DES_UBICACION_DOCUMENTO, " +
"   CENBDM_V_MEDIDAS.DES_MEDIDA, " +
"  CENBDM_V_MEDIDAS.DES_UNIDAD, " +
"   (SELECT ALARMA_INF FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_INF, " +
"   (SELECT ALARMA_SUP FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_SUP, " +
"   (SELECT ALARMA_3 FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_3, " +
"   CENBDM_V_MEDIDAS.F_LECTURA_MARCHA, CENBDM_V_MEDIDAS.F_LECTURA_PARADA, " +
"   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_V_MEDIDAS.ID_UBICACION)) AS COD_UBICACION_MED, " +
"   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_V_MEDIDAS.ID_UBICACION)) AS DES_UBICACION_MED, " +
"   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_SUP), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_SUP))) AS ALARMA_SUP_TEXTO, " +
"   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_INF), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_INF))) AS ALARMA_INF_TEXTO, " +
"   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_3), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_3))) AS ALARMA_3_TEXTO  " +
" FROM CENMAN_EM_DOC_TAREAS, CENMAN_EM_DOCUMENTO_INT, CENBDM_V_MEDIDAS  " +
" WHERE CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO IN (? ) " +
"   AND CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO " +
"   AND CENMAN_EM_DOC_TAREAS.COD_PARAM = CENBDM_V_MEDIDAS.COD_PARAM " +
"   AND ( (CENBDM_V_MEDIDAS.COD_TIPO_UBICACION = ? AND CENBDM_V_MEDIDAS.COD_UBICACION IN (? )) " +
"   OR (CENBDM_V_MEDIDAS.COD_TIPO_UBICACION = ? AND CENBDM_V_MEDIDAS.COD_UBICACION IN (? )))";

		sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);

		Vector vQueryArgument = (Vector)vArguments.get(0);

		// Five arguments are required, matching the five placeholders in order.
		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		boolean bArrayExpected = false;

		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

			bArrayExpected = true;
			// Only the document id list is checked for emptiness; code 19 is raised before any
			// argument is set.
			if(((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
			// Clearing the flag before each scalar cast makes a ClassCastException there report
			// code 12; e.g. a String array passed as element 2 gives "A primitive value was
			// expected".
			bArrayExpected = false;
			// Arguments 1 to 4 are single Strings, so each location IN list receives exactly one
			// value.
			ptSQL.setArgument(1, (String)vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL.setArgument(2, (String)vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArgument.get(3), 1);
			bArrayExpected = false;
			ptSQL.setArgument(4, (String)vQueryArgument.get(4), 1);

			try
			{
				// The SQL comes fully formed from the template, so no parameters are bound on the
				// statement; a NotEnoughArgumentsException while building it is passed on as an
				// SQLException.
				this.ps = this.conndbcenman.prepareStatement(ptSQL.getCompleteForm());
				// Zero means no row limit under JDBC.
				this.ps.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// The flag tells which cast failed: code 11 for the document id array, code 12 for any
			// of the four scalars.
			throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),
											   (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
    }

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern returns the input unchanged; otherwise indexOf would match at startIdx
        // on every pass and the loop would not end.
        if(aOldPattern.equals("")){
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Each pass copies the text before the match, appends the replacement and skips the
        // matched text; e.g. input "NOM_LAN_i18N", pattern "LAN_i18N", replacement "ES" finds the
        // match at 4, appends "NOM_" and "ES", moves startIdx to 12 and ends with "NOM_ES".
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
				// returned as false, which prepare raises as an SQLException.
				if(this.conndbcenman == null)
					this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_FROM_INTERNAL_DOC_METHOD");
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
					this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_FROM_INTERNAL_DOC_METHOD", this.conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so a later call does not free the same connection
			// again.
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
            vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_FROM_INTERNAL_DOC_QUERY");
            // The ResultSet stays open and is handed out by getResultSet until closeStatements
            // closes the statement, which under JDBC closes its ResultSet too.
            vResultSetQuery.add(1, this.ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // Replaced only after the query succeeds, so a failing run keeps the previous results;
            // SQL errors map to code -1 and any other exception to -2.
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
