/*
 * Runs eight fixed SELECT queries over one database connection and hands back their open
 * ResultSets, each paired with a query name: queries 0, 2, 4 and 6 list elements at successive
 * levels below the codes held in CENCMB_AREAS_BDI, and queries 1, 3, 5 and 7 list characteristic
 * values for the same element sets. Callers store a method identifier and a Vector of eight
 * argument blocks through init or the three-argument execute. Each execute call then closes the
 * previous statements, lets prepare check every block and build one PreparedStatement per query
 * from a PatternTemplateSQL, and lets executeQuerys run them in index order into vResultSet. The
 * connection is either supplied with setConnection, after which this object never releases it, or
 * borrowed from the Pool under "dbcencom" in openConnections and returned in closeConnections.
 * Argument problems surface as GcqsQuerySystemException with numeric codes, and SQL failures are
 * wrapped into that same exception type.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.PatternTemplateSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query executor whose eight queries share one fixed index order, 0 to 7, used by prepare for
 * argument blocks, by executeQuerys for result entries, by getResultSet for name lookup and by
 * getMaxNumberOfRecords for limits; adding, removing or reordering a query means changing all four
 * places together.
 */
public class CENCMB_BDI_ALL_ELEMENTS implements IExecutorMethod
{
    /**
     * Collects diagnostic text for the current close or open step; it is reset at the start of
     * closeStatements, openConnections and closeConnections, and becomes the message of the
     * SQLException those failures produce.
     */
    private String strError = null;
    /**
     * Identifier given to init or to the three-argument execute, kept exactly as passed.
     */
    private String strMethodName = null;
    /**
     * Must hold exactly eight elements, each a Vector with the arguments for the query at the same
     * index; prepare checks the outer size and the size and element types of every block.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys, then a Vector of eight two-element Vectors
     * (name at 0, ResultSet at 1); getResultSet and getResults read it, so they need a successful
     * execute first.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection and is never set back to false here; while
     * true, openConnections and closeConnections leave conndbcencom untouched, so the caller keeps
     * ownership of it.
     */
    private boolean bSetConnection = false;

    /**
     * One PreparedStatement per query, in the shared index order; each is null before the first
     * prepare and again after closeStatements.
     */
    private PreparedStatement centralsStatement = null;
    private PreparedStatement centralCharactsStatement = null;
    private PreparedStatement groupsStatement = null;
    private PreparedStatement groupCharactsStatement = null;
    private PreparedStatement storesStatement = null;
    private PreparedStatement storeCharactsStatement = null;
    private PreparedStatement storageElementsStatement = null;
    private PreparedStatement storageElementCharactsStatement = null;

    /**
     * Source of pooled connections, always asked under the pool name "dbcencom" with this class
     * name as the requester, both when borrowing and when returning.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Either the caller's connection from setConnection or one borrowed from refPool; in pooled
     * mode it is null again after closeConnections, so the next openConnections borrows a fresh
     * one.
     */
    private Connection conndbcencom = null;

    /*
     *   Method:
     *       This method is called to initialize the CENCMB_BDI_ALL_ELEMENTS object.
     *
     *   Parameters:
     *       strMethod (String):
     *           [in]: It is the ID of this object, it is used to identify all method
     *                 to execute, when is merged the eight querys.
     *       vArgumentValues (Vector):
     *           [in]: With the list of querys arguments. Each element is a Vector
     *                 with the arguments to use in the QUERY at this position + 1.
     *
     *   Result:
     *       void
     *
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Only the method identifier and argument blocks are kept; the user id, user name, profile
        // id, language and country are not stored. Nothing is checked or prepared here: the blocks
        // are validated only when execute runs prepare.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /*
     *   Method:
     *       This method is called to set the connection to use by the CENCMB_BDI_ALL_ELEMENTS object.
     *       If no connection is setting by this method, then a connection is taken
     *       from the pool when the querys are prepared.
     *       The init or/and setConnection methods should be invoked one time per object, before
     *       trying to call to execute method.
     *
     *   Parameters:
     *       conn (Connection):
     *           [in]: The db connection to use.
     *
     *   Result:
     *       void
     *
     */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, leaving the object in whatever connection mode it already
        // had.
        if (conn != null)
        {
            // Runs while bSetConnection is still false on the first call, so a connection borrowed
            // from the pool by an earlier execute is returned before being replaced; on later
            // calls bSetConnection is already true and nothing is released.
            closeConnections();
            conndbcencom = conn;
            // From here on this object only uses the connection and never returns it to the pool,
            // so the caller must close it.
            bSetConnection = true;
        }
    }

    /*
     *   Method:
     *       This method is called to get the max number of records per QUERY.
     *
     *   Parameters:
     *       (void)
     *
     *   Result:
     *       A Vector object with one Integer for each query included into
     *       this object, with the max number of records of that QUERY (0).
     *
     */
    public Vector getMaxNumberOfRecords()
    {
        // Builds one Integer per query in the shared index order; every entry is 0, matching
        // setMaxRows(0) in prepare, which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(8);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        vMaxNumberOfRecords.add(7, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /*
     *   Method:
     *       This method is called to return a query result.
     *       The possible values which can be used as parameter are:
     *           One of the query names included into this object.
     *
     *   Parameters:
     *       strQueryName (String)
     *           [in]: Query name with the rs to return.
     *
     *   Result:
     *       The ResultSet of that query.
     *
     */
    public ResultSet getResultSet(String strQueryName)
            throws isf.domain.gcqs.NameNotFoundException
    {
        // Names are matched with equals, so the match is exact and case-sensitive, and a null name
        // throws NullPointerException; each name selects its index in vResultSet and takes element
        // 1 of that entry, the ResultSet, while element 0 holds the same name. Example:
        // "CENCMB_GET_BDI_STORES" returns vResultSet.get(4).get(1).
        if (strQueryName.equals("CENCMB_GET_BDI_CENTRALS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_GET_BDI_CHARACTS_CENTRALS"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENCMB_GET_BDI_GROUPS"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENCMB_GET_BDI_CHARACTS_GROUPS"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        if (strQueryName.equals("CENCMB_GET_BDI_STORES"))
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        if (strQueryName.equals("CENCMB_GET_BDI_CHARACTS_STORES"))
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);
        if (strQueryName.equals("CENCMB_GET_BDI_STORAGE_ELEMENTS"))
            return (ResultSet)((Vector)vResultSet.get(6)).get(1);
        if (strQueryName.equals("CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS"))
            return (ResultSet)((Vector)vResultSet.get(7)).get(1);

        // Any name outside the eight listed ones ends here with NameNotFoundException, carrying
        // code 13 and the name that was asked for.
        throw new
            isf.domain.gcqs.NameNotFoundException(13L,
                    strQueryName);
    }

    /*
     *   Method:
     *       Same as execute(1003) method.
     *
     *   Parameters:
     *       (void)
     *
     *   Result:
     *       Same as execute(1003) result.
     *
     */
    public boolean execute()
        throws isf.util.GcqsQuerySystemException
    {
        // Uses 1003 as the default browse mode; prepare receives the value but does not read it.
        return execute(1003);
    }

    /*
     *   Method:
     *       This method is called to execute the CENCMB_BDI_ALL_ELEMENTS object.
     *
     *   Parameters:
     *       nBrowseMode (int):
     *           [in]: browse mode, not used when preparing the querys.
     *
     *   Result:
     *       true if prepare and execute were successful.
     *
     */
    public boolean execute(int nBrowseMode)
        throws isf.util.GcqsQuerySystemException
    {
        // Stays true on success, because executeQuerys either returns true or throws.
        boolean bOk = true;
        try
        {
            // Closing first releases the statements of the previous run and, in pooled mode,
            // returns its connection before prepare borrows one again; under JDBC, closing a
            // statement also closes its ResultSet, so results fetched by an earlier execute stop
            // being usable here.
            closeStatements();
            // Uses the method identifier and argument blocks last stored by init or by the
            // three-argument execute.
            prepare(nBrowseMode);
            bOk = executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so the argument error codes raised by prepare (1, 6, 11, 12, 19)
            // and the codes from executeQuerys reach the caller as they are.
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQLExceptions from closeStatements, openConnections or statement preparation are
            // wrapped with code -1 and the exception's toString text.
            throw new
                isf.util.GcqsQuerySystemException(-1L,
                        ex.toString());
        }
        return bOk;
    }
    
    /*
     *   Method:
     *       Same as execute(strMethod,
     *                       vArgumentValues,
     *                       1003) method.
     *
     *   Parameters:
     *       strMethod (String):
     *           [in]: It is the ID of this object, it is used to identify all method
     *                 to execute, when is merged the eight querys.
     *       vArgumentValues (Vector):
     *           [in]: With the list of querys arguments. Each element is a Vector
     *                 with the arguments to use in the QUERY at this position + 1.
     *
     *   Result:
     *       Same as execute(strMethod,
     *                       vArgumentValues,
     *                       1003)
     *
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws isf.util.GcqsQuerySystemException
    {
        // Uses 1003 as the default browse mode, which prepare receives but does not read.
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /*
     *   Method:
     *       This method is called to execute the CENCMB_BDI_ALL_ELEMENTS object.
     *
     *   Parameters:
     *       strMethod (String):
     *           [in]: It is the ID of this object, it is used to identify all method
     *                 to execute, when is merged the eight querys.
     *       vArgumentValues (Vector):
     *           [in]: With the list of querys arguments. Each element is a Vector
     *                 with the arguments to use in the QUERY at this position + 1.
     *       nBrowseMode (int):
     *           [in]: browse mode, not used when preparing the querys.
     *
     *   Result:
     *       true if prepare and execute were successful.
     *
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws isf.util.GcqsQuerySystemException
    {
        // Stays true on success, because executeQuerys either returns true or throws.
        boolean bOk = true;

        try
        {
            // Closes the previous run's statements and pooled connection before the stored
            // arguments are replaced, exactly as the no-argument execute does.
            closeStatements();
            // The new identifier and argument blocks overwrite those set by init, so later calls
            // to execute() or execute(int) reuse them.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // Validation happens here, so malformed blocks are reported only after the old
            // statements are already closed.
            prepare(nBrowseMode);
            bOk = executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQLExceptions are wrapped with code -1 and the exception's toString text, as in
            // execute(int).
            throw new
                isf.util.GcqsQuerySystemException(-1L,
                        ex.toString());
        }
        return bOk;
    }

    /*
     *   Method:
     *       This method is called to get the results of this object.
     *
     *   Parameters:
     *       (void)
     *
     *   Result:
     *       A Vector object with one element for each QUERY included into
     *       this object. Each element is a Vector with:
     *               0 String, with the QUERY name associated to the results.
     *               1 ResultSet, with the QUERY execution result.
     *
     */
    public Vector getResults()
    {
        // Returns the field itself rather than a copy, so changes a caller makes to this Vector
        // are also seen by getResultSet.
        return vResultSet;
    }
    
    /*
     *   Method:
     *       This method is called to close all QUERYs statements (freeing resources).
     *
     *   Parameters:
     *       (void):
     *
     *   Result:
     *       (void):
     *
     */
    public void closeStatements()
        throws SQLException
    {
        // Reset here so that only failures from this close attempt end up in the thrown message.
        strError = new String();
        // Set when any statement fails to close, but each statement still gets its own attempt in
        // its own try block.
        boolean bError = false;

        try
        {
            if (centralsStatement != null)
                centralsStatement.close();
        }
        catch (SQLException sqlex)
        {
            // Each failure adds one CRLF-terminated line with the driver message, vendor error
            // code and SQL state.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is cleared even when close threw, so a later call never tries to close the
        // same statement again.
        centralsStatement = null;
        try
        {
            if (centralCharactsStatement != null)
                centralCharactsStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        centralCharactsStatement = null;
        try
        {
            if (groupsStatement != null)
                groupsStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        groupsStatement = null;
        try
        {
            if (groupCharactsStatement != null)
                groupCharactsStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        groupCharactsStatement = null;
        try
        {
            if (storesStatement != null)
                storesStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        storesStatement = null;
        try
        {
            if (storeCharactsStatement != null)
                storeCharactsStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        storeCharactsStatement = null;
        try
        {
            if (storageElementsStatement != null)
                storageElementsStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        storageElementsStatement = null;
        try
        {
            if (storageElementCharactsStatement != null)
                storageElementCharactsStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        storageElementCharactsStatement = null;

        // Because of short-circuit evaluation, closeConnections runs only when every statement
        // closed cleanly, so the thrown message holds either the statement failures or the
        // connection-release failure, not both. If a statement failed, a pooled connection stays
        // held, and openConnections then reuses it instead of borrowing another.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /*
     *   Method:
     *       This method is called to prepare all the querys included in this object
     *       with the current argument values.
     *
     *   Parameters:
     *       nBrowseMode (int):
     *           [in]: browse mode, not used.
     *
     *   Result:
     *       void
     *
     */
    private void prepare(int nBrowseMode)
        throws SQLException, isf.util.GcqsQuerySystemException
    {
        // The outer block count is checked before any connection is opened, so a wrong count fails
        // with code 6 without touching the pool.
        if (vArguments.size() != 8)
            throw new isf.util.GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

        // Borrows a pooled connection if needed; a pool failure becomes an SQLException with the
        // pool message, which execute wraps with code -1.
        if (!openConnections())
            throw new SQLException(strError);

        // getting the values for CENCMB_GET_BDI_CENTRALS
        Vector centralsArgs = (Vector)vArguments.get(0);
        // Block 0 must hold exactly two Strings: the COD_CLAVE key bound to the first ? and the
        // ID_SECUENCIAL_EMPRESA value bound to the second; any other size fails with code 1.
        if (centralsArgs.size() != 2)
            throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        
        // Tells the ClassCastException handler which kind of value the failing cast expected, so
        // it can report code 11 for an array or code 12 for a single value.
        boolean centralsArrayExpected = false;
        try
        {
            // Selects elements of the given type and company whose COD_FUNCIONAL_PADRE appears in
            // CENCMB_AREAS_BDI, returning each element's ID_SECUENCIAL_ELEMENTOS as COD_CENTRAL;
            // the later queries link back to these rows through that column.
            PatternTemplateSQL centralsTemplate =
                new PatternTemplateSQL("SELECT " +
                "  CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL , " +
                "  CENBDE_ELEMENTOS.NOM_FUNCIONAL AS DESCRIPCION , " +
                "  CENBDE_ELEMENTOS.COD_FUNCIONAL , " +
                "  CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE " +
                "  FROM " +
                "  CENBDE_INVENTARIO , " +
                "  CENBDT_REF_COD_PARAM , " +
                "  CENBDE_ELEMENTOS " +
                "  WHERE " +
                "  CENBDT_REF_COD_PARAM.COD_CLAVE = ? AND " +
                "  CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND " +
                "  CENBDE_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? AND " +
                "  CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI ) AND " +
                "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO");
            centralsArrayExpected = false;
            // Argument indices follow the order of the ? markers in the template text, so 0 is the
            // COD_CLAVE key and 1 the company.
            centralsTemplate.setArgument(0, (String)centralsArgs.get(0), 1);
            centralsArrayExpected = false;
            centralsTemplate.setArgument(1, (String)centralsArgs.get(1), 1);

            try
            {
                // No parameters are bound on the PreparedStatement afterwards, so the text
                // returned by getCompleteForm is what gets executed. A NotEnoughArgumentsException
                // from it is turned into an SQLException, which execute then wraps with code -1.
                centralsStatement =
                    conndbcencom.prepareStatement(centralsTemplate.getCompleteForm());
                // A limit of 0 means no row limit under JDBC, matching the 0 reported for this
                // query by getMaxNumberOfRecords.
                centralsStatement.setMaxRows(0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // Example: if block 0 element 1 is an Integer, the String cast fails while the flag is
            // false, giving code 12 with "A primitive value was expected".
            throw new isf.util.GcqsQuerySystemException(centralsArrayExpected ?
                        11L :
                        12L,
                    (centralsArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }// getting the values for CENCMB_GET_BDI_CENTRALS

        // getting the values for CENCMB_GET_BDI_CHARACTS_CENTRALS
        Vector centralCharactsArgs = (Vector)vArguments.get(1);
        // Block 1 must hold exactly three elements: a String type key, a String company value and
        // a String[] of characteristic keys; any other size fails with code 1.
        if (centralCharactsArgs.size() != 3)
            throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        
        // Switched to true just before the array element is cast, so a block that passes a single
        // String where the array belongs reports code 11.
        boolean centralCharactsArrayExpected = false;
        try
        {
            // Same element filter as query 0, joined to CENBDE_VALOR_CARAC_TIPO to return one row
            // per element and requested characteristic. The IN ( ? ) list takes the String[] given
            // to setArgumentArray, and TO_CHAR lets the numeric ID_TIPO_RESTO be compared with the
            // text CODIGO column.
            PatternTemplateSQL centralCharactsTemplate =
                new PatternTemplateSQL("SELECT " +
                "  CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL , " +
                "  REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA , " +
                "  CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA " +
                "  FROM " +
                "  CENBDE_INVENTARIO , " +
                "  CENBDT_REF_COD_PARAM , " +
                "  CENBDE_ELEMENTOS , " +
                "  CENBDE_VALOR_CARAC_TIPO , " +
                "  CENBDT_REF_COD_PARAM REF_COD_CARACT , " +
                "  CENBDE_TIPO_RESTO " +
                "  WHERE " +
                "  CENBDT_REF_COD_PARAM.COD_CLAVE = ? AND " +
                "  CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND " +
                "  CENBDE_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? AND " +
                "  CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI ) AND " +
                "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
                "  AND " +
                "  REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " +
                "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " +
                "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " +
                "  CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " +
                "  TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO");
            centralCharactsArrayExpected = false;
            centralCharactsTemplate.setArgument(0, (String)centralCharactsArgs.get(0), 1);
            centralCharactsArrayExpected = false;
            centralCharactsTemplate.setArgument(1, (String)centralCharactsArgs.get(1), 1);
            // From this point a failing cast is reported as code 11, because element 2 must be a
            // String[].
            centralCharactsArrayExpected = true;
            // An empty characteristic array is rejected with code 19 before the statement is
            // built; for example, new String[0] fails here. This exception is not a
            // ClassCastException, so it passes the handler below unchanged.
            if (((String[])(String[])centralCharactsArgs.get(2)).length == 0)
                throw new isf.util.GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            centralCharactsTemplate.setArgumentArray(2, (String[])(String[])centralCharactsArgs.get(2), 1);

            try
            {
                centralCharactsStatement =
                    conndbcencom.prepareStatement(centralCharactsTemplate.getCompleteForm());
                centralCharactsStatement.setMaxRows(0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new isf.util.GcqsQuerySystemException(centralCharactsArrayExpected ?
                        11L :
                        12L,
                    (centralCharactsArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }// getting the values for CENCMB_GET_BDI_CHARACTS_CENTRALS

        // getting the values for CENCMB_GET_BDI_GROUPS
        Vector groupsArgs = (Vector)vArguments.get(2);
        // Block 2 takes the same two Strings as block 0, type key first and company second; any
        // other size fails with code 1.
        if (groupsArgs.size() != 2)
            throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        
        boolean groupsArrayExpected = false;
        try
        {
            // Selects elements one level below the rows of query 0: the aliased parent CENTRAL
            // must itself have a parent in CENCMB_AREAS_BDI, and its ID is returned as COD_CENTRAL
            // so each row can be attached to a query 0 row.
            PatternTemplateSQL groupsTemplate =
                new PatternTemplateSQL("SELECT " +
                "  GRUPO.ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO , " +
                "  GRUPO.NOM_FUNCIONAL AS DESCRIPCION , " +
                "  GRUPO.COD_FUNCIONAL , " +
                "  CENTRAL.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL " +
                "  FROM " +
                "  CENBDE_INVENTARIO , " +
                "  CENBDT_REF_COD_PARAM , " +
                "  CENBDE_ELEMENTOS GRUPO , " +
                "  CENBDE_ELEMENTOS CENTRAL " +
                "  WHERE " +
                "  CENBDT_REF_COD_PARAM.COD_CLAVE = ? AND " +
                "  CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND " +
                "  GRUPO.ID_SECUENCIAL_EMPRESA = ? AND " +
                "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = GRUPO.ID_SECUENCIAL_INVENTARIO AND " +
                "  CENTRAL.COD_FUNCIONAL = GRUPO.COD_FUNCIONAL_PADRE AND " +
                "  CENTRAL.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI )");
            groupsArrayExpected = false;
            // Index 0 fills the COD_CLAVE marker and index 1 the company marker, in text order.
            groupsTemplate.setArgument(0, (String)groupsArgs.get(0), 1);
            groupsArrayExpected = false;
            groupsTemplate.setArgument(1, (String)groupsArgs.get(1), 1);

            try
            {
                // Built the same way as query 0: the complete template text, with no parameters
                // bound afterwards and no row limit.
                groupsStatement =
                    conndbcencom.prepareStatement(groupsTemplate.getCompleteForm());
                groupsStatement.setMaxRows(0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new isf.util.GcqsQuerySystemException(groupsArrayExpected ?
                        11L :
                        12L,
                    (groupsArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }// getting the values for CENCMB_GET_BDI_GROUPS

        // getting the values for CENCMB_GET_BDI_CHARACTS_GROUPS
        Vector groupCharactsArgs = (Vector)vArguments.get(3);
        // Block 3 mirrors block 1, holding a type key, a company value and a non-empty String[] of
        // characteristic keys; any other size fails with code 1.
        if (groupCharactsArgs.size() != 3)
            throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        
        boolean groupCharactsArrayExpected = false;
        try
        {
            // Same element filter as query 2, joined to the characteristic value tables as in
            // query 1, returning the element ID as COD_GRUPO alongside each characteristic key and
            // value.
            PatternTemplateSQL groupCharactsTemplate =
                new PatternTemplateSQL("SELECT " +
                "  GRUPO.ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO , " +
                "  REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA , " +
                "  CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA " +
                "  FROM " +
                "  CENBDE_INVENTARIO , " +
                "  CENBDT_REF_COD_PARAM , " +
                "  CENBDE_ELEMENTOS GRUPO , " +
                "  CENBDE_ELEMENTOS CENTRAL , " +
                "  CENBDE_VALOR_CARAC_TIPO , " +
                "  CENBDT_REF_COD_PARAM REF_COD_CARACT , " +
                "  CENBDE_TIPO_RESTO " +
                "  WHERE " +
                "  CENBDT_REF_COD_PARAM.COD_CLAVE = ? AND " +
                "  CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND " +
                "  GRUPO.ID_SECUENCIAL_EMPRESA = ? AND " +
                "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = GRUPO.ID_SECUENCIAL_INVENTARIO AND " +
                "  CENTRAL.COD_FUNCIONAL = GRUPO.COD_FUNCIONAL_PADRE AND " +
                "  CENTRAL.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI ) " +
                "  AND " +
                "  REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " +
                "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " +
                "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " +
                "  CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " +
                "  TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO");
            groupCharactsArrayExpected = false;
            groupCharactsTemplate.setArgument(0, (String)groupCharactsArgs.get(0), 1);
            groupCharactsArrayExpected = false;
            groupCharactsTemplate.setArgument(1, (String)groupCharactsArgs.get(1), 1);
            // The third element must be a String[], so a failing cast from here on reports code
            // 11.
            groupCharactsArrayExpected = true;
            // An empty characteristic array fails with code 19 before anything is prepared.
            if (((String[])(String[])groupCharactsArgs.get(2)).length == 0)
                throw new isf.util.GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            groupCharactsTemplate.setArgumentArray(2, (String[])(String[])groupCharactsArgs.get(2), 1);

            try
            {
                groupCharactsStatement =
                    conndbcencom.prepareStatement(groupCharactsTemplate.getCompleteForm());
                groupCharactsStatement.setMaxRows(0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new isf.util.GcqsQuerySystemException(groupCharactsArrayExpected ?
                        11L :
                        12L,
                    (groupCharactsArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }// getting the values for CENCMB_GET_BDI_CHARACTS_GROUPS

        // getting the values for CENCMB_GET_BDI_STORES
        Vector storesArgs = (Vector)vArguments.get(4);
        // Block 4 takes a type key String and a company String; any other size fails with code 1.
        if (storesArgs.size() != 2)
            throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        
        boolean storesArrayExpected = false;
        try
        {
            // Unlike query 2, the parent may either have its own parent in CENCMB_AREAS_BDI or be
            // listed there itself. In the second case the returned COD_CENTRAL is an element that
            // query 0 does not return, so callers joining on it can find no matching query 0 row.
            PatternTemplateSQL storesTemplate =
                new PatternTemplateSQL("SELECT " +
                "  ALMACEN.ID_SECUENCIAL_ELEMENTOS AS COD_ALMACEN , " +
                "  ALMACEN.NOM_FUNCIONAL AS DESCRIPCION , " +
                "  ALMACEN.COD_FUNCIONAL , " +
                "  CENTRAL.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL " +
                "  FROM " +
                "  CENBDE_INVENTARIO , " +
                "  CENBDT_REF_COD_PARAM , " +
                "  CENBDE_ELEMENTOS ALMACEN , " +
                "  CENBDE_ELEMENTOS CENTRAL " +
                "  WHERE " +
                "  CENBDT_REF_COD_PARAM.COD_CLAVE = ? AND " +
                "  CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND " +
                "  ALMACEN.ID_SECUENCIAL_EMPRESA = ? AND " +
                "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ALMACEN.ID_SECUENCIAL_INVENTARIO AND " +
                "  CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE AND " +
                "   ( CENTRAL.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI ) OR " +
                "   CENTRAL.COD_FUNCIONAL IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI ) )");
            storesArrayExpected = false;
            storesTemplate.setArgument(0, (String)storesArgs.get(0), 1);
            storesArrayExpected = false;
            // Index 1 is the company value; both arguments of this block are single Strings, so
            // the flag stays false.
            storesTemplate.setArgument(1, (String)storesArgs.get(1), 1);

            try
            {
                // Prepared from the complete template text with no row limit, like the other
                // queries.
                storesStatement =
                    conndbcencom.prepareStatement(storesTemplate.getCompleteForm());
                storesStatement.setMaxRows(0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new isf.util.GcqsQuerySystemException(storesArrayExpected ?
                        11L :
                        12L,
                    (storesArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }// getting the values for CENCMB_GET_BDI_STORES

        // getting the values for CENCMB_GET_BDI_CHARACTS_STORES
        Vector storeCharactsArgs = (Vector)vArguments.get(5);
        // Block 5 mirrors block 1: a type key String, a company String and a non-empty String[] of
        // characteristic keys; any other size fails with code 1.
        if (storeCharactsArgs.size() != 3)
            throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        
        boolean storeCharactsArrayExpected = false;
        try
        {
            // Uses the same parent rule as query 4, including the OR branch, joined to the
            // characteristic tables; the type table carries the alias REF_COD_ELEM here but is
            // filtered exactly as in the other characteristic queries.
            PatternTemplateSQL storeCharactsTemplate =
                new PatternTemplateSQL("SELECT " +
                "  ALMAC.ID_SECUENCIAL_ELEMENTOS AS COD_ALMACEN , " +
                "  REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA , " +
                "  CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA " +
                "  FROM " +
                "  CENBDE_INVENTARIO , " +
                "  CENBDT_REF_COD_PARAM REF_COD_ELEM , " +
                "  CENBDE_ELEMENTOS ALMAC , " +
                "  CENBDE_ELEMENTOS CENTRAL , " +
                "  CENBDE_VALOR_CARAC_TIPO , " +
                "  CENBDT_REF_COD_PARAM REF_COD_CARACT , " +
                "  CENBDE_TIPO_RESTO " +
                "  WHERE " +
                "  REF_COD_ELEM.COD_CLAVE = ? AND " +
                "  CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = REF_COD_ELEM.CODIGO AND " +
                "  ALMAC.ID_SECUENCIAL_EMPRESA = ? AND " +
                "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ALMAC.ID_SECUENCIAL_INVENTARIO AND " +
                "  CENTRAL.COD_FUNCIONAL = ALMAC.COD_FUNCIONAL_PADRE AND " +
                "   ( CENTRAL.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI ) OR " +
                "   CENTRAL.COD_FUNCIONAL IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI ) ) " +
                "  AND " +
                "  REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " +
                "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " +
                "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " +
                "  CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " +
                "  TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO");
            storeCharactsArrayExpected = false;
            storeCharactsTemplate.setArgument(0, (String)storeCharactsArgs.get(0), 1);
            storeCharactsArrayExpected = false;
            storeCharactsTemplate.setArgument(1, (String)storeCharactsArgs.get(1), 1);
            // A non-array third element is reported as code 11 from here on.
            storeCharactsArrayExpected = true;
            // Rejects an empty characteristic array with code 19.
            if (((String[])(String[])storeCharactsArgs.get(2)).length == 0)
                throw new isf.util.GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            storeCharactsTemplate.setArgumentArray(2, (String[])(String[])storeCharactsArgs.get(2), 1);

            try
            {
                storeCharactsStatement =
                    conndbcencom.prepareStatement(storeCharactsTemplate.getCompleteForm());
                storeCharactsStatement.setMaxRows(0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new isf.util.GcqsQuerySystemException(storeCharactsArrayExpected ?
                        11L :
                        12L,
                    (storeCharactsArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }// getting the values for CENCMB_GET_BDI_CHARACTS_STORES

        // getting the values for CENCMB_GET_BDI_STORAGE_ELEMENTS
        Vector storageElementsArgs = (Vector)vArguments.get(6);
        // Here the order is reversed compared with the other element queries: element 0 is a
        // String[] of type keys and element 1 is the company String; any other size fails with
        // code 1.
        if (storageElementsArgs.size() != 2)
            throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        
        boolean storageElementsArrayExpected = false;
        try
        {
            // Selects elements two levels below the rows of query 0, through ALMACEN and then
            // CENTRAL, whose parent must appear in CENCMB_AREAS_BDI; the direct parent's ID is
            // returned as COD_ALMACEN. Only the single-parent rule of query 0 applies, not the OR
            // rule of query 4.
            PatternTemplateSQL storageElementsTemplate =
                new PatternTemplateSQL("SELECT " +
                "  ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS AS COD_ELEM_ALMAC , " +
                "  ELEM_ALMAC.NOM_FUNCIONAL AS DESCRIPCION , " +
                "  ELEM_ALMAC.COD_FUNCIONAL , " +
                "  ALMACEN.ID_SECUENCIAL_ELEMENTOS AS COD_ALMACEN " +
                "  FROM " +
                "  CENBDE_ELEMENTOS ELEM_ALMAC , " +
                "  CENBDE_INVENTARIO , " +
                "  CENBDT_REF_COD_PARAM , " +
                "  CENBDE_ELEMENTOS ALMACEN , " +
                "  CENBDE_ELEMENTOS CENTRAL " +
                "  WHERE " +
                "  CENBDT_REF_COD_PARAM.COD_CLAVE IN ( ? ) AND " +
                "  CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND " +
                "  ELEM_ALMAC.ID_SECUENCIAL_EMPRESA = ? AND " +
                "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEM_ALMAC.ID_SECUENCIAL_INVENTARIO AND " +
                "  ALMACEN.COD_FUNCIONAL = ELEM_ALMAC.COD_FUNCIONAL_PADRE AND " +
                "  CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE AND " +
                "  CENTRAL.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI )");
            // Element 0 is the array here, so a failing cast reports code 11 until the flag is
            // reset below.
            storageElementsArrayExpected = true;
            // An empty type-key array is rejected with code 19 before anything is prepared.
            if (((String[])(String[])storageElementsArgs.get(0)).length == 0)
                throw new isf.util.GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            storageElementsTemplate.setArgumentArray(0, (String[])(String[])storageElementsArgs.get(0), 1);
            // Element 1 is a single String, so a failed cast from here reports code 12.
            storageElementsArrayExpected = false;
            storageElementsTemplate.setArgument(1, (String)storageElementsArgs.get(1), 1);

            try
            {
                storageElementsStatement =
                    conndbcencom.prepareStatement(storageElementsTemplate.getCompleteForm());
                storageElementsStatement.setMaxRows(0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new isf.util.GcqsQuerySystemException(storageElementsArrayExpected ?
                        11L :
                        12L,
                    (storageElementsArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }// getting the values for CENCMB_GET_BDI_STORAGE_ELEMENTS

        // getting the values for CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS
        Vector storageElementCharactsArgs = (Vector)vArguments.get(7);
        // Block 7 holds a String[] of type keys, a company String and a String[] of characteristic
        // keys, in that order; any other size fails with code 1.
        if (storageElementCharactsArgs.size() != 3)
            throw new isf.util.GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        
        boolean storageElementCharactsArrayExpected = false;
        try
        {
            // Uses the same element filter as query 6, joined to the characteristic tables, with
            // two IN ( ? ) lists: type keys first, characteristic keys last.
            PatternTemplateSQL storageElementCharactsTemplate =
                new PatternTemplateSQL("SELECT " +
                "  ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS AS COD_ELEM_ALMAC , " +
                "  REF_COD_CARACT.COD_CLAVE AS COD_CARACTERISTICA , " +
                "  CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA " +
                "  FROM " +
                "  CENBDE_ELEMENTOS ELEM_ALMAC , " +
                "  CENBDE_INVENTARIO , " +
                "  CENBDT_REF_COD_PARAM , " +
                "  CENBDE_ELEMENTOS ALMACEN , " +
                "  CENBDE_ELEMENTOS CENTRAL , " +
                "  CENBDE_VALOR_CARAC_TIPO , " +
                "  CENBDT_REF_COD_PARAM REF_COD_CARACT , " +
                "  CENBDE_TIPO_RESTO " +
                "  WHERE " +
                "  CENBDT_REF_COD_PARAM.COD_CLAVE IN ( ? ) AND " +
                "  CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND " +
                "  ELEM_ALMAC.ID_SECUENCIAL_EMPRESA = ? AND " +
                "  CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEM_ALMAC.ID_SECUENCIAL_INVENTARIO AND " +
                "  ALMACEN.COD_FUNCIONAL = ELEM_ALMAC.COD_FUNCIONAL_PADRE AND " +
                "  CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE AND " +
                "  CENTRAL.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI ) " +
                "  AND " +
                "  REF_COD_CARACT.COD_CLAVE IN ( ? ) AND " +
                "  CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " +
                "  CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND " +
                "  CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND " +
                "  TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO");
            // The flag changes three times in this block to follow the array, single value, array
            // layout of its elements.
            storageElementCharactsArrayExpected = true;
            // Both arrays in this block must be non-empty; the type-key array is checked first, so
            // an empty one fails with code 19 before the others are read.
            if (((String[])(String[])storageElementCharactsArgs.get(0)).length == 0)
                throw new isf.util.GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            storageElementCharactsTemplate.setArgumentArray(0, (String[])(String[])storageElementCharactsArgs.get(0), 1);
            storageElementCharactsArrayExpected = false;
            storageElementCharactsTemplate.setArgument(1, (String)storageElementCharactsArgs.get(1), 1);
            // Back to expecting an array for the characteristic keys at index 2.
            storageElementCharactsArrayExpected = true;
            // An empty characteristic array also fails with code 19, after the first two arguments
            // have already been set on the template.
            if (((String[])(String[])storageElementCharactsArgs.get(2)).length == 0)
                throw new isf.util.GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            storageElementCharactsTemplate.setArgumentArray(2, (String[])(String[])storageElementCharactsArgs.get(2), 1);

            try
            {
                storageElementCharactsStatement =
                    conndbcencom.prepareStatement(storageElementCharactsTemplate.getCompleteForm());
                storageElementCharactsStatement.setMaxRows(0);
            }
            catch (isf.util.NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new isf.util.GcqsQuerySystemException(storageElementCharactsArrayExpected ?
                        11L :
                        12L,
                    (storageElementCharactsArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }// getting the values for CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS

    }

    /*
     *   Method:
     *       This method is called to open all connections needed
     *       (if it is the case).
     *
     *   Parameters:
     *       (void)
     *
     *   Result:
     *       true if all connection were open without errors
     *       false if some of them was not open (error).
     *       If there is any error, it is in the strError value.
     *
     */
    private boolean openConnections()
    {
        // Stays true unless the pool throws while borrowing.
        boolean bOk = true;
        // Cleared so that a failure leaves only this step's message for prepare to throw.
        strError = new String();

        // A caller-supplied connection is used as it is, without any check here.
        if (!bSetConnection)
        {
            try
            {
                // Borrows only when none is held, so a connection still held after an earlier
                // close that skipped its release is reused rather than leaked.
                if (conndbcencom == null)
                    conndbcencom =
                        refPool.getConnection("dbcencom", "CENCMB_BDI_ALL_ELEMENTS");
            }
            catch(Exception excp)
            {
                // Any exception from the pool is reduced to its message and a false result;
                // prepare turns that into an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /*
     *   Method:
     *       This method is called to close all connections (if it is the case).
     *
     *   Parameters:
     *       (void)
     *
     *   Result:
     *       true if all connection were close without errors
     *       false if some of them was not close (error).
     *       If there is any error, it is in the strError value.
     *
     */
    private boolean closeConnections()
    {
        // Stays true unless returning the connection to the pool throws.
        boolean bOk = true;
        // Cleared here, which is why closeStatements calls this method only after all statements
        // closed without error.
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                // Returned under the same pool name and requester string used when it was
                // borrowed.
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_BDI_ALL_ELEMENTS", conndbcencom);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeConnection threw, so the next openConnections borrows a new
            // connection instead of reusing this one.
            conndbcencom = null;
        }

        return bOk;
    }

    /*
     *   Method:
     *       This method is called to execute all QUERYs associated to
     *       this object.
     *
     *   Parameters:
     *       (void)
     *
     *   Result:
     *       true if all querys (executeQuery()) were successful,
     *       then the results are in the vResultSet value.
     *
     */
    private boolean executeQuerys()
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Built in a local Vector and stored in vResultSet only after all eight queries
            // succeed, so a failure leaves the previous results in place, even though their
            // statements were already closed by closeStatements.
            Vector resultSets = new Vector(8);

            // executing CENCMB_GET_BDI_CENTRALS
            Vector centralsResult = new Vector(2);
            // Each entry holds the query name at 0 and its ResultSet at 1; the names are the same
            // strings getResultSet matches.
            centralsResult.add(0, "CENCMB_GET_BDI_CENTRALS");
            // Queries run strictly in index order; if one fails, the ResultSets already opened
            // stay open until the next closeStatements closes their statements.
            centralsResult.add(1, centralsStatement.executeQuery());
            resultSets.add(0, centralsResult);
            // executing CENCMB_GET_BDI_CENTRALS

            // executing CENCMB_GET_BDI_CHARACTS_CENTRALS
            Vector centralCharactsResult = new Vector(2);
            centralCharactsResult.add(0, "CENCMB_GET_BDI_CHARACTS_CENTRALS");
            centralCharactsResult.add(1, centralCharactsStatement.executeQuery());
            resultSets.add(1, centralCharactsResult);
            // executing CENCMB_GET_BDI_CHARACTS_CENTRALS

            // executing CENCMB_GET_BDI_GROUPS
            Vector groupsResult = new Vector(2);
            groupsResult.add(0, "CENCMB_GET_BDI_GROUPS");
            groupsResult.add(1, groupsStatement.executeQuery());
            resultSets.add(2, groupsResult);
            // executing CENCMB_GET_BDI_GROUPS

            // executing CENCMB_GET_BDI_CHARACTS_GROUPS
            Vector groupCharactsResult = new Vector(2);
            groupCharactsResult.add(0, "CENCMB_GET_BDI_CHARACTS_GROUPS");
            groupCharactsResult.add(1, groupCharactsStatement.executeQuery());
            resultSets.add(3, groupCharactsResult);
            // executing CENCMB_GET_BDI_CHARACTS_GROUPS

            // executing CENCMB_GET_BDI_STORES
            Vector storesResult = new Vector(2);
            storesResult.add(0, "CENCMB_GET_BDI_STORES");
            storesResult.add(1, storesStatement.executeQuery());
            resultSets.add(4, storesResult);
            // executing CENCMB_GET_BDI_STORES

            // executing CENCMB_GET_BDI_CHARACTS_STORES
            Vector storeCharactsResult = new Vector(2);
            storeCharactsResult.add(0, "CENCMB_GET_BDI_CHARACTS_STORES");
            storeCharactsResult.add(1, storeCharactsStatement.executeQuery());
            resultSets.add(5, storeCharactsResult);
            // executing CENCMB_GET_BDI_CHARACTS_STORES

            // executing CENCMB_GET_BDI_STORAGE_ELEMENTS
            Vector storageElementsResult = new Vector(2);
            storageElementsResult.add(0, "CENCMB_GET_BDI_STORAGE_ELEMENTS");
            storageElementsResult.add(1, storageElementsStatement.executeQuery());
            resultSets.add(6, storageElementsResult);
            // executing CENCMB_GET_BDI_STORAGE_ELEMENTS

            // executing CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS
            Vector storageElementCharactsResult = new Vector(2);
            storageElementCharactsResult.add(0, "CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS");
            storageElementCharactsResult.add(1, storageElementCharactsStatement.executeQuery());
            resultSets.add(7, storageElementCharactsResult);
            // executing CENCMB_GET_BDI_CHARACTS_STORAGE_ELEMENTS

            vResultSet = resultSets;
            // This is the only return, so any failure reaches the caller as an exception rather
            // than as false.
            return true;
        }
        catch (SQLException sqlex)
        {
            // Database errors from any query are wrapped with code -1 and the exception's toString
            // text.
            throw new
                isf.util.GcqsQuerySystemException(-1L,
                        sqlex.toString());
        }
        catch (Exception ex)
        {
            // Any other exception, for example a NullPointerException from a statement field that
            // is null, is wrapped with code -2.
            throw new
                isf.util.GcqsQuerySystemException(-2L,
                        ex.toString());
        }
    }

}
