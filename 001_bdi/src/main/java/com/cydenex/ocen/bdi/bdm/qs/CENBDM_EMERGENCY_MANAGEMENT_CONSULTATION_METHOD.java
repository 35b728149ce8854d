package com.cydenex.ocen.bdi.bdm.qs;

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
 * Runs one query that lists the emergency measures of an element and of every element below it in
 * the hierarchy. The result set is published under the name
 * CENBDM_EMERGENCY_MANAGEMENT_CONSULTATION_QUERY.
 */
public class CENBDM_EMERGENCY_MANAGEMENT_CONSULTATION_METHOD implements IExecutorMethod
{
    //Class variables
    private String                      strError            = null;
    private String                      strMethodName       = null;
    private Vector                      vArguments          = null;
    private Vector                      vResultSet          = null;
    /**
     * Once true, openConnections and closeConnections leave the connection alone, so a connection
     * given through setConnection stays owned by the caller. Nothing here sets it back to false.
     */
    private boolean                     bSetConnection      = false;
    private String                      strLanguageUser     = null;
    //Class connections variables
    private PreparedStatement           ps                  = null;
    private Pool                        refPool             = Pool.getInstance();
    private Connection                  conndbcenbdi        = null;


    /**
    Constructor
    **/
    public CENBDM_EMERGENCY_MANAGEMENT_CONSULTATION_METHOD()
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

        //Quotes doubled: the language is spliced into SQL string literals
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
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
            // Any pooled connection is returned first, since overwriting the field would otherwise
            // lose it. A null argument changes nothing, and the pool keeps being used.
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

        // Only this exact name is known. This is valid only after a successful execute, because
        // vResultSet is null before that. The ResultSet sits at index 1 of the first entry, after
        // its name.
        if(strQueryName.equals("CENBDM_EMERGENCY_MANAGEMENT_CONSULTATION_QUERY"))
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
    @param nBrowseMode result set type; not used by this query
    @return true if query was successfully executed.
    @exception GcqsQuerySystemException for other specific errors.
    */
    public boolean execute(int nBrowseMode)
                    throws GcqsQuerySystemException
    {
        boolean bResult = false;

        try
        {
            closeStatements();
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
    @param nBrowseMode result set type; not used by this query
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
        // Reset so that only messages from this close are reported.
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

        // Either failure surfaces as one SQLException that carries the collected messages.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException
    {
        // There is one argument block per query, and this batch holds exactly one query.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);

        // The template fills the four ? marks in text order: the root element id, the F_EMERGENCIA
        // list, a switch, and the COD_TIPO_MEDIDA list. Passing "0" as the switch disables the
        // type filter. Only measures with COD_PERIODO_EMERG above 0 are returned, and a null
        // counts as 0. A location of type 1 matches the element id and a location of type 2
        // matches the inventory id of any element reached from the root through
        // COD_FUNCIONAL_PADRE.
        String sQuery = "SELECT " +
                        "   medidas.COD_MEDIDA AS COD_MED " +
                        "   , medidas.DES_MEDIDA AS DES_MED " +
                        "   , ( " +
                        "   SELECT " +
                        "   CENBDT_TRASLATE_TEXT (param.DES_PARAM, 'LAN_i18N') AS DES_PARAM " +
                        "   FROM " +
                        "   CENBDM_MEDIDAS_PARAM param " +
                        "   WHERE " +
                        "   param.COD_PARAM = medidas.COD_PARAM " +
                        "   ) " +
                        "   AS DES_PARAM " +
                        "   , ( " +
                        "   SELECT " +
                        "   unidad.ARV_UNIDAD " +
                        "   FROM " +
                        "   CENBDT_UNIDAD_IDIOMA unidad " +
                        "   WHERE " +
                        "   medidas.COD_UNIDAD = unidad.COD_UNIDAD " +
                        "   AND unidad.COD_IDIOMA = 'LAN_i18N' " +
                        "   ) " +
                        "   AS UNIDAD " +
                        "   , ( " +
                        "   SELECT " +
                        "   CENBDT_TRASLATE_TEXT (v_period.DESCRIPCION, 'LAN_i18N') AS PERIODO " +
                        "   FROM " +
                        "   CENBDT_V_MED_PERIODO v_period " +
                        "   WHERE " +
                        "   medidas.COD_PERIODO = v_period.CODIGO " +
                        "   ) " +
                        "   AS PERIODO " +
                        "   , ( " +
                        "   SELECT " +
                        "   v_emerg.DESCRIPCION " +
                        "   FROM " +
                        "   CENBDT_V_MED_PERIOD_EMERG v_emerg " +
                        "   WHERE " +
                        "   medidas.COD_PERIODO_EMERG = v_emerg.CODIGO " +
                        "   AND v_emerg.COD_IDIOMA = 'LAN_i18N' " +
                        "   ) " +
                        "   AS PERIODO_EMERG " +
                        "   , medidas.F_EMERGENCIA AS ACTIVO " +
                        "  FROM " +
                        "   CENBDM_MEDIDAS medidas " +
                        "   , ( " +
                        "   SELECT " +
                        "   ID_UBICACION " +
                        "   , elem.elem as IDELEM " +
                        "   , DECODE (COD_TIPO_UBICACION " +
                        "   , 1, elem " +
                        "   , 2, inv ) AS COD_UBICACION " +
                        "   , COD_TIPO_UBICACION " +
                        "   FROM " +
                        "   CENBDM_UBICACION ubic0 " +
                        "   , ( " +
                        "   SELECT " +
                        "   TO_CHAR(a.id_secuencial_elementos) AS elem " +
                        "   , TO_CHAR(A.id_secuencial_inventario) AS inv " +
                        "   FROM " +
                        "   cenbde_elementos a " +
                        "   START WITH a.ID_SECUENCIAL_ELEMENTOS =? " +
                        "   CONNECT BY PRIOR a.COD_FUNCIONAL = a.COD_FUNCIONAL_PADRE " +
                        "   ) " +
                        "   elem " +
                        "   WHERE " +
                        "   ( " +
                        "   cod_tipo_ubicacion =1 " +
                        "   AND cod_UBICACION = elem " +
                        "   ) " +
                        "   OR " +
                        "   ( " +
                        "   cod_tipo_ubicacion =2 " +
                        "   AND cod_UBICACION = inv " +
                        "   ) " +
                        "   ) " +
                        "   ubicacion " +
                        "  WHERE " +
                        "   medidas.ID_UBICACION = ubicacion.ID_UBICACION " +
                        "   AND NVL(medidas.COD_PERIODO_EMERG,0) > 0 " +
                        "   AND " +
                        "   ( " +
                        "   medidas.F_EMERGENCIA IN (? ) " +
                        "   ) " +
                        "   AND " +
                        "   ( " +
                        "   0 = ? " +
                        "   OR medidas.COD_TIPO_MEDIDA IN (? ))";

        // Every LAN_i18N token, four in all, becomes the user language; for example 'LAN_i18N'
        // turns into 'ES' for "es". The token must not appear anywhere else in the SQL.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser );

        // Argument order differs from placeholder order: 0 is the root element, 1 the type switch,
        // 2 the type list and 3 the emergency flag list.
        Vector vQueryArgument = (Vector)vArguments.get(0);
        if(vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");

        //Create the pattern template object
        boolean         bArrayExpected = false;

        try
        {
            PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

            // bArrayExpected is set before each cast, so a ClassCastException reports 11 when an
            // array was expected and 12 when a single String was.
            bArrayExpected = false;
			ptSQL.setArgument(0, (String)vQueryArgument.get(0), 1);
            bArrayExpected = true;
            // Both lists must hold at least one value, even the type list when the switch is "0".
            // An empty list fails with code 19.
            if (((String[])vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(1, (String[])vQueryArgument.get(3), 0);

            bArrayExpected = false;
			ptSQL.setArgument(2, (String)vQueryArgument.get(1), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(3, (String[])vQueryArgument.get(2), 0);

            try
            {
                // No parameters are bound on ps afterwards, so the complete form is executed
                // exactly as built.
                ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
                // Zero means no row limit.
                ps.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                // execute reports this with code -1, like any other SQLException.
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ccex)
        {
            throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and
     * resuming after each match, so text inserted from aNewPattern is never rescanned. Example:
     * ("x=LAN and y=LAN", "LAN", "EN") gives "x=EN and y=EN". An empty pattern would match at the
     * same index forever, so in that case the input is returned unchanged.
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
    {
        if ( aOldPattern.equals("") ) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * Returns false, with the cause in strError, when the pool fails. A pooled connection is
     * borrowed only while the field is null, so repeated calls reuse it.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if( conndbcenbdi == null )
                    conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_EMERGENCY_MANAGEMENT_CONSULTATION_METHOD");
            }
            catch(Exception excp)
            {
                strError += new String("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is nulled even if freeConnection throws, so the same connection is never freed
     * twice. A connection from setConnection is neither freed nor cleared.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if( conndbcenbdi != null )
                    refPool.freeConnection("dbcenbdi","CENBDM_EMERGENCY_MANAGEMENT_CONSULTATION_METHOD",conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError += new String("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * Stores the results as one entry of [query name, ResultSet]. vResultSet is replaced only
     * after executeQuery succeeds, so on failure the previous results remain. Closing ps in
     * closeStatements also closes this ResultSet, so it must be read first.
     */
    private boolean executeQuerys()
                    throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            //Add up the results
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDM_EMERGENCY_MANAGEMENT_CONSULTATION_QUERY");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(Exception ex)
        {
            // Any other runtime failure is reported as -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
