/*
 * Runs nine read-only SQL queries about one inventory item: its stored economic data, several cost
 * totals summed over the work parts linked to it, and the start of its oldest work order in a date
 * range. The caller supplies a Vector of nine argument blocks, one per query, through init or the
 * execute overload that takes a method name. prepare checks each block's size and builds the
 * statements, executeQuerys runs them in block order, and the name/ResultSet pairs are stored in
 * vResultSet for getResultSet and getResults. closeStatements closes every statement and their
 * result sets, and releases the connection. The connection comes from the shared Pool unless
 * setConnection supplied one, which this class then never returns to the pool.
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

/**
 * All per-call state lives in instance fields: arguments, the nine statements, the connection and
 * the last results. Each execution overwrites what the previous one left there.
 */
public class CENMAN_INV_Equipments_Economical_Data_Query implements IExecutorMethod
{
    /**
     * Message buffer shared by closeStatements, openConnections and closeConnections. The last two
     * reset it to empty on entry, and prepare and closeStatements throw its content as the text of
     * an SQLException.
     */
    private String strError = null; // Error detection
    private String strMethodName = null; // Method name
    /**
     * Nine argument Vectors, one per query, in the same order 0 to 8 as getMaxNumberOfRecords and
     * the result pairs. Every value inside a block is read as a String.
     */
    private Vector vArguments = null; // All arguments
    /**
     * Nine two-element Vectors holding a query name and its ResultSet. It is null until the first
     * executeQuerys completes, and it is replaced only when all nine queries succeed.
     */
    private Vector vResultSet = null; // Resultset
    /**
     * Once true, openConnections and closeConnections leave the connection alone, so an external
     * connection is never fetched from or returned to the pool here. No method in this class sets
     * the flag back to false.
     */
    private boolean bSetConnection = false; //Set and use a connection received or another
    private String strLanguageUser = null; // User language
    /**
     * Each statement field is null until prepare builds it, and closeStatements sets it back to
     * null even when its close fails.
     */
    private PreparedStatement psEconomical = null; // Economical block prepared statement
    private PreparedStatement psOwnPersonnel = null; // Personnel block prepared statement (own people cost)
    private PreparedStatement psExtPersonnel = null; // Personnel block prepared statement (external people cost)
    private PreparedStatement psOwnMaterial = null; // Material and repuestos block prepared statement (own material cost)
    private PreparedStatement psExtMaterial = null; // Material and repuestos block prepared statement (external material cost)
    private PreparedStatement psWorkUnits = null; // Work Units block prepared statement
    private PreparedStatement psOtherOwn = null; // Other Own block prepared statement
    private PreparedStatement psOtherExt = null; // Other External block prepared statement
    /**
     * Unlike the other eight statements, this one uses JDBC parameters bound in executeQuerys. It
     * is also the only one created with the caller's browse mode.
     */
    private PreparedStatement psOldestWo = null; // Oldest WO block prepared statement
    /**
     * Singleton pool, used with the key dbcenman and this class's name as the requester.
     */
    private Pool refPool = Pool.getInstance(); // Reference to pool
    /**
     * Null when no connection is held. openConnections fetches a new one only while this is null,
     * so a held connection is reused across repeated execute(int) calls.
     */
    private Connection conndbcenman = null; // Connection to queries

    public CENMAN_INV_Equipments_Economical_Data_Query()
    {
    }

    /**
     * Stores the call data for a later execute(). The user id, user name, profile and country are
     * not kept. A null language makes toUpperCase throw NullPointerException.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        // The Vector is kept by reference, so changes the caller makes to it afterwards are seen
        // by the next execute.
        vArguments = vArgumentValues;
    }

    /**
     * Switches this instance to a caller-owned connection. A null argument is ignored and leaves
     * the current mode unchanged.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Returns any pooled connection first. That only happens while bSetConnection is still
            // false, so a second setConnection call just replaces the reference.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns one zero per query block, in the same 0 to 8 order as the argument blocks and result
     * pairs. A new Vector is built on each call.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(9);
        vMaxNumberOfRecords.add(0,new Integer(0)); // Economical
        vMaxNumberOfRecords.add(1,new Integer(0)); // Own Personnel
        vMaxNumberOfRecords.add(2,new Integer(0)); // External Personnel
        vMaxNumberOfRecords.add(3,new Integer(0)); // Own Material
        vMaxNumberOfRecords.add(4,new Integer(0)); // External Material
        vMaxNumberOfRecords.add(5,new Integer(0)); // Work Units
        vMaxNumberOfRecords.add(6,new Integer(0)); // Other Own ones
        vMaxNumberOfRecords.add(7,new Integer(0)); // Other External
        vMaxNumberOfRecords.add(8,new Integer(0)); // Oldest WO
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed slot in vResultSet and returns the ResultSet at index 1 of
     * that pair. For example, CENMAN_INV_EQUIPMENTS_ECONOMICAL_WORK_UNITS reads slot 5. The
     * comparison is exact and case-sensitive, and an unknown name throws NameNotFoundException
     * with code 13. Called before a successful execute, it throws NullPointerException because
     * vResultSet is still null.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1); // 0 index -> query name, 1 index -> resultset object
        }
        else
            if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_OWN_PERSONNEL"))
            {
                return (ResultSet)((Vector)vResultSet.get(1)).get(1); // 0 index -> query name, 1 index -> resultset object
            }
            else
                if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_EXT_PERSONNEL"))
                {
                    return (ResultSet)((Vector)vResultSet.get(2)).get(1); // 0 index -> query name, 1 index -> resultset object
                }
                else
                    if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_OWN_MATERIAL"))
                    {
                        return (ResultSet)((Vector)vResultSet.get(3)).get(1); // 0 index -> query name, 1 index -> resultset object
                    }
                    else
                        if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_EXT_MATERIAL"))
                        {
                            return (ResultSet)((Vector)vResultSet.get(4)).get(1); // 0 index -> query name, 1 index -> resultset object
                        }
                        else
                            if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_WORK_UNITS"))
                            {
                                return (ResultSet)((Vector)vResultSet.get(5)).get(1); // 0 index -> query name, 1 index -> resultset object
                            }
                            else
                                if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_OTHER_OWN_ONES"))
                                {
                                    return (ResultSet)((Vector)vResultSet.get(6)).get(1); // 0 index -> query name, 1 index -> resultset object
                                }
                                else
                                    if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_OTHER_EXT"))
                                    {
                                        return (ResultSet)((Vector)vResultSet.get(7)).get(1); // 0 index -> query name, 1 index -> resultset object
                                    }
                                    else
                                        if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_OLDEST_WO"))
                                        {
                                            return (ResultSet)((Vector)vResultSet.get(8)).get(1); // 0 index -> query name, 1 index -> resultset object
                                        }
                                        else
                                        {
                                            //Query name not found
                                            throw new NameNotFoundException(13,strQueryName);
                                        }
    }

    /**
     * Runs the queries with the arguments stored by init and a forward-only browse mode. Only the
     * oldest-WO statement receives that mode; the other eight use the driver default.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY); // Forward only
    }

    /**
     * Prepares all nine statements from the stored arguments and runs them, returning true on
     * success. Earlier statements are not closed first, and openConnections reuses a connection
     * that is already held. An SQLException becomes a GcqsQuerySystemException with code -1; this
     * covers a failed connection fetch and a wrapped NotEnoughArgumentsException. Query-system
     * errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            //Prepare statements from a specific method with a vector of arguments
            prepare(nBrowseMode);
            //Execute statements
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString()); // Returns -1 : Internal system exception
        }
    }

    /**
     * Forward-only form of the overload that replaces the method name and argument blocks.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ); // Forward only
    }

    /**
     * Replaces the stored method name and argument blocks, then prepares and runs every query with
     * the given browse mode.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statements, which under JDBC also closes their result sets. It
            // also returns a pooled connection, so prepare fetches a fresh one. If closing fails,
            // the exception leaves with code -1 before the new arguments are stored, so the old
            // arguments stay in place.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            //Prepare statements from a specific method with a vector of arguments
            prepare(nBrowseMode);
            //Execute statements
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString()); // Returns -1 : Internal system exception
        }
    }

    /**
     * Returns the same Vector that getResultSet reads, not a copy. It is null before the first
     * successful execution.
     */
    public Vector getResults()
    {
        return vResultSet;
    } //getResults

    /**
     * Closes the nine statements one at a time, each in its own try, so one failure does not stop
     * the others. Each failure appends one line to strError with the message, vendor error code
     * and SQL state. The method throws only after every statement has been tried.
     */
    public void closeStatements() throws SQLException
    {
        // Starting from an empty string lets each failure below be appended with += without a null
        // prefix.
        strError = new String();
        boolean bError = false;

        try
        {
            if (psEconomical != null)
                psEconomical.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared whether or not close succeeded, so the next prepare starts from an empty slot
        // and a second closeStatements does not close the same statement again.
        psEconomical = null;
        try
        {
            if (psOwnPersonnel != null)
                psOwnPersonnel.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOwnPersonnel = null;
        try
        {
            if (psExtPersonnel != null)
                psExtPersonnel.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExtPersonnel = null;
        try
        {
            if (psOwnMaterial != null)
                psOwnMaterial.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOwnMaterial = null;
        try
        {
            if (psExtMaterial != null)
                psExtMaterial.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExtMaterial = null;
        try
        {
            if (psWorkUnits != null)
                psWorkUnits.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psWorkUnits = null;
        try
        {
            if (psOtherOwn != null)
                psOtherOwn.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOtherOwn = null;
        try
        {
            if (psOtherExt != null)
                psOtherExt.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOtherExt = null;
        try
        {
            if (psOldestWo != null)
                psOldestWo.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOldestWo = null;
        
        // Because of short-circuit evaluation, closeConnections runs only when every statement
        // closed cleanly. After any close error the connection is not returned, and the thrown
        // message lists the statement errors. When closeConnections does run, it resets strError
        // first, so a failure then reports only its pool message.
        if (!bError && closeConnections())
        {
            // All has been executed properly
        }
        else
            throw new SQLException(strError);
    }

    /**
     * Checks the argument layout, takes a connection and builds the nine statements in block
     * order. Any block failure throws at once. Statements already built for earlier blocks stay
     * assigned until the next closeStatements. The oldest-WO statement is prepared here, but its
     * values are bound in executeQuerys.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // Exactly nine blocks are required, one per query. Any other count throws code 6 before a
        // connection is taken.
        if (vArguments.size() != 9)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        // The text that openConnections put in strError becomes the SQLException message, which
        // execute wraps with code -1.
        if (openConnections() == false)
        {
            throw new SQLException(strError);
        } //if

// Reads the stored economic columns of one inventory item, keyed by ID_SECUENCIAL_INVENTARIO.
// Unlike the aggregate queries below, it can return no rows or several.
String sqlEconomical = "SELECT " + 
        "         CENMAN_INV_ECONOMICOS.COD_PROVEEDOR, "+  
        "        CENMAN_INV_ECONOMICOS.FEC_CONSTRUC, "+  
        "        CENMAN_INV_ECONOMICOS.IMP_ADQUISICION, "+  
        "        CENMAN_INV_ECONOMICOS.NUM_FACTURA, "+  
        "        CENMAN_INV_ECONOMICOS.FEC_ADQUISICION, "+  
        "        CENMAN_INV_ECONOMICOS.IMP_ACTUALIZADO, "+  
        "        CENMAN_INV_ECONOMICOS.NUM_ALBARAN, "+  
        "        CENMAN_INV_ECONOMICOS.FEC_INSTALACION, "+  
        "        CENMAN_INV_ECONOMICOS.VAL_REMANENTE, " +
        "   CENMAN_INV_ECONOMICOS.OPTIMIST_LOCK " +  
        "   FROM " +  
        "        CENMAN_INV_ECONOMICOS  " +
        "  WHERE " +  
        "        ( CENMAN_INV_ECONOMICOS.ID_SECUENCIAL_INVENTARIO = ? )";
        // Every occurrence of the LAN_i18N token in the text is replaced by the user's upper-case
        // language code. Each query below goes through the same step.
        sqlEconomical = replaceLanguage(sqlEconomical,"LAN_i18N",strLanguageUser);

        // Block 0 must itself be a Vector. Any other type throws ClassCastException here, outside
        // the try below, and that exception leaves execute unwrapped.
        Vector vEconomicalArguments = (Vector)vArguments.get(0);

        // One value is expected: the inventory id.
        if (vEconomicalArguments.size() != 1)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        // Every assignment in this method sets the flag to false, so a non-String argument is
        // always reported with code 12, "A primitive value was expected". The same holds for every
        // block below.
        boolean bArrayExpectedEconomical = false;
        
        try
        {
            PatternTemplateSQL ptEconomical = new PatternTemplateSQL(sqlEconomical);
            bArrayExpectedEconomical = false;
            // The third argument is the type code, marked by the trailing comments as 1 for Long
            // and 0 for String. The value itself is always passed as a String; a non-String
            // element raises the ClassCastException handled below.
            ptEconomical.setArgument(0,(String)vEconomicalArguments.get(0),1); //Long
            
            try
            {
                // No parameters are bound on this statement afterwards, unlike psOldestWo, so the
                // argument values must already be in the text that getCompleteForm returns. The
                // statement uses the driver's default result set type, not nBrowseMode.
                psEconomical = conndbcenman.prepareStatement(ptEconomical.getCompleteForm());

                // No limit for recovering rows
                psEconomical.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                // Converted to SQLException so that execute reports it with code -1.
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // The expected value is not what was expected
            throw new GcqsQuerySystemException(bArrayExpectedEconomical?11:12,    // 11-> Expected an array | 12-> Expected a primitive
                                               (bArrayExpectedEconomical?"An array value":"A primitive value") +
                                               " was expected");
        } //try

// Sums hours times hourly rate of own staff over the item's work parts. NVL makes null fields
// count as zero, and an empty match still returns one row holding 0. The placeholders, in order,
// are: the inventory id; a year text compared with the four-digit year of FEC_EJECUCION; a year
// switch, where 0 disables the year test; start and end dates in YYYY-MM-DD; and a date switch,
// where 0 disables the range test. When FEC_EJECUCION is null, DECODE uses the order's
// FEC_REAL_FINAL_TS for the range test, while the year test can then pass only through its switch.
String sqlOwnPersonnel = "SELECT   NVL ( SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) * NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) ) , 0 ) AS PERSONAL_PROPIO   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_RRHH_PROPIO   WHERE    ( CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND    ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) )   AND (    ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " OR ? = 0 ) ) )";
      sqlOwnPersonnel = replaceLanguage(sqlOwnPersonnel,"LAN_i18N",strLanguageUser);

        Vector vOwnPersonnelArguments = (Vector)vArguments.get(1);

        // Six values, in placeholder order. For example, {id, Y, 0, start, end, 1} makes the year
        // test always true and keeps parts dated from start to end inclusive. {id, Y, 1, start,
        // end, 0} keeps only parts executed in year Y.
        if (vOwnPersonnelArguments.size() != 6)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedOwnPersonnel = false;
        
        try
        {
            PatternTemplateSQL ptOwnPersonnel = new PatternTemplateSQL(sqlOwnPersonnel);
            bArrayExpectedOwnPersonnel = false;
            // Indices 0 to 5 must follow the order of the ? marks in sqlOwnPersonnel. Swapping two
            // calls changes which column each value is compared with.
            ptOwnPersonnel.setArgument(0,(String)vOwnPersonnelArguments.get(0),1); //Long
            bArrayExpectedOwnPersonnel = false;
            ptOwnPersonnel.setArgument(1,(String)vOwnPersonnelArguments.get(1),0); //String
            bArrayExpectedOwnPersonnel = false;
            ptOwnPersonnel.setArgument(2,(String)vOwnPersonnelArguments.get(2),1); //Long
            bArrayExpectedOwnPersonnel = false;
            ptOwnPersonnel.setArgument(3,(String)vOwnPersonnelArguments.get(3),0); //String
            bArrayExpectedOwnPersonnel = false;
            ptOwnPersonnel.setArgument(4,(String)vOwnPersonnelArguments.get(4),0); //String
            bArrayExpectedOwnPersonnel = false;
            ptOwnPersonnel.setArgument(5,(String)vOwnPersonnelArguments.get(5),1); //Long
            
            try
            {
                psOwnPersonnel = conndbcenman.prepareStatement(ptOwnPersonnel.getCompleteForm());

                // No limit for recovering rows
                psOwnPersonnel.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // The expected value is not what was expected
            throw new GcqsQuerySystemException(bArrayExpectedOwnPersonnel?11:12,    // 11-> Expected an array | 12-> Expected a primitive
                                               (bArrayExpectedOwnPersonnel?"An array value":"A primitive value") +
                                               " was expected");
        } //try

// For each matching work part, correlated subqueries add the totals of its administration lines
// and of its CENMAN_EM_PARTE_TANTO_ALZADO lines, and these are summed over the parts. SUM skips
// parts without such lines, and NVL turns an empty match into 0. The filters and the six
// placeholders are the same as in the own-personnel query.
String sqlExtPersonnel = "SELECT   	NVL ( SUM ( ( SELECT SUM ( NVL ( IMP_TOTAL , 0 ) ) " +
        " 	FROM CENMAN_EM_PARTE_ADMIN " +
        " 	WHERE  " +
        "  CENMAN_EM_PARTE_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) , 0 ) + " +
        " 	NVL ( SUM ( ( SELECT SUM ( NVL ( IMP_TOTAL , 0 ) ) " +
        " 	FROM CENMAN_EM_PARTE_TANTO_ALZADO " +
        " 	WHERE  " +
        "  CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) , 0 ) AS PERSONAL_EXTERNO " +
        " FROM " +
        " 	CENMAN_EM_OT_PARTE_TRABAJO " +
        " WHERE  " +
        "  ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND " +
        "  ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) )   AND ( " +
        "   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " OR ? = 0 ) ) )";
      sqlExtPersonnel = replaceLanguage(sqlExtPersonnel,"LAN_i18N",strLanguageUser);

        Vector vExtPersonnelArguments = (Vector)vArguments.get(2);

        // Six values, in the same order as block 1.
        if (vExtPersonnelArguments.size() != 6)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedExtPersonnel = false;
        
        try
        {
            PatternTemplateSQL ptExtPersonnel = new PatternTemplateSQL(sqlExtPersonnel);
            bArrayExpectedExtPersonnel = false;
            ptExtPersonnel.setArgument(0,(String)vExtPersonnelArguments.get(0),1); //Long
            bArrayExpectedExtPersonnel = false;
            ptExtPersonnel.setArgument(1,(String)vExtPersonnelArguments.get(1),0); //String
            bArrayExpectedExtPersonnel = false;
            ptExtPersonnel.setArgument(2,(String)vExtPersonnelArguments.get(2),1); //Long
            bArrayExpectedExtPersonnel = false;
            ptExtPersonnel.setArgument(3,(String)vExtPersonnelArguments.get(3),0); //String
            bArrayExpectedExtPersonnel = false;
            ptExtPersonnel.setArgument(4,(String)vExtPersonnelArguments.get(4),0); //String
            bArrayExpectedExtPersonnel = false;
            ptExtPersonnel.setArgument(5,(String)vExtPersonnelArguments.get(5),1); //Long
            
            try
            {
                psExtPersonnel = conndbcenman.prepareStatement(ptExtPersonnel.getCompleteForm());

                // No limit for recovering rows
                psExtPersonnel.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // The expected value is not what was expected
            throw new GcqsQuerySystemException(bArrayExpectedExtPersonnel?11:12,    // 11-> Expected an array | 12-> Expected a primitive
                                               (bArrayExpectedExtPersonnel?"An array value":"A primitive value") +
                                               " was expected");
        } //try

// For each matching work part, adds two amounts, each valued as unit price times real quantity.
// The first covers its material lines whose COD_AMBITO equals the first placeholder. The second
// covers all its spare-part lines, with no COD_AMBITO test. The remaining six placeholders are the
// inventory id, year, year switch, start date, end date and date switch, as in the personnel
// queries.
String sqlOwnMaterial = "SELECT " +
        "  	NVL ( SUM ( ( SELECT SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_REAL , 0 ) ) " +
        "  	FROM CENMAN_EM_PARTE_MATERIAL " +
        "  	WHERE  " +
        "   CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE  " +
        "  	AND  " +
        "  	CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ? ) ) , 0 ) +  " +
        "  	 NVL ( SUM ( ( SELECT SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_REAL , 0 ) ) " +
        "  	FROM CENMAN_EM_PARTE_REPUESTOS " +
        "  	WHERE  " +
        "   CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) , 0 ) AS MATERIAL_PROPIO " +
        "  FROM " +
        "  	CENMAN_EM_OT_PARTE_TRABAJO " +
        "  WHERE  " +
        "   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND  " +
        "   ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) )  "+
        "    AND ( " +
        "   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) OR ? = 0 ) ) )";
      sqlOwnMaterial = replaceLanguage(sqlOwnMaterial,"LAN_i18N",strLanguageUser);

        Vector vOwnMaterialArguments = (Vector)vArguments.get(3);

        // Seven values: the COD_AMBITO code first, then the six filter values.
        if (vOwnMaterialArguments.size() != 7)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedOwnMaterial = false;
        
        try
        {
            PatternTemplateSQL ptOwnMaterial = new PatternTemplateSQL(sqlOwnMaterial);
            bArrayExpectedOwnMaterial = false;
            // Index 0 here is the COD_AMBITO string, so from this block on the inventory id moves
            // to index 1.
            ptOwnMaterial.setArgument(0,(String)vOwnMaterialArguments.get(0),0); //String
            bArrayExpectedOwnMaterial = false;
            ptOwnMaterial.setArgument(1,(String)vOwnMaterialArguments.get(1),1); //Long
            bArrayExpectedOwnMaterial = false;
            ptOwnMaterial.setArgument(2,(String)vOwnMaterialArguments.get(2),0); //String
            bArrayExpectedOwnMaterial = false;
            ptOwnMaterial.setArgument(3,(String)vOwnMaterialArguments.get(3),1); //Long
            bArrayExpectedOwnMaterial = false;
            ptOwnMaterial.setArgument(4,(String)vOwnMaterialArguments.get(4),0); //String
            bArrayExpectedOwnMaterial = false;
            ptOwnMaterial.setArgument(5,(String)vOwnMaterialArguments.get(5),0); //String
            bArrayExpectedOwnMaterial = false;
            ptOwnMaterial.setArgument(6,(String)vOwnMaterialArguments.get(6),1); //Long
            
            try
            {
                psOwnMaterial = conndbcenman.prepareStatement(ptOwnMaterial.getCompleteForm());

                // No limit for recovering rows
                psOwnMaterial.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // The expected value is not what was expected
            throw new GcqsQuerySystemException(bArrayExpectedOwnMaterial?11:12,    // 11-> Expected an array | 12-> Expected a primitive
                                               (bArrayExpectedOwnMaterial?"An array value":"A primitive value") +
                                               " was expected");
        } //try

// Joins the material lines of the item's work parts, filtered by COD_AMBITO, and sums unit price
// times real quantity. The SUM has no outer NVL, so when no line matches, the single returned row
// holds NULL rather than 0. The placeholder order matches the own-material query.
String sqlExtMaterial = "SELECT ( SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_REAL , 0 ) ) ) AS MATERIAL_EXTERNO" +
        " FROM CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_MATERIAL " +
        " WHERE  " +
        "  ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ) AND  " +
        "  ( CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ? ) AND  " +
        "  ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND  " +
        "  ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR  " +
        "   ? = 0 ) )  "+
        "  AND ( " +
        "   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " OR ? = 0 ) ) )";
      sqlExtMaterial = replaceLanguage(sqlExtMaterial,"LAN_i18N",strLanguageUser);

        Vector vExtMaterialArguments = (Vector)vArguments.get(4);

        // Seven values, laid out as in block 3.
        if (vExtMaterialArguments.size() != 7)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedExtMaterial = false;
        
        try
        {
            PatternTemplateSQL ptExtMaterial = new PatternTemplateSQL(sqlExtMaterial);
            bArrayExpectedExtMaterial = false;
            ptExtMaterial.setArgument(0,(String)vExtMaterialArguments.get(0),0); //String
            bArrayExpectedExtMaterial = false;
            ptExtMaterial.setArgument(1,(String)vExtMaterialArguments.get(1),1); //Long
            bArrayExpectedExtMaterial = false;
            ptExtMaterial.setArgument(2,(String)vExtMaterialArguments.get(2),0); //String
            bArrayExpectedExtMaterial = false;
            ptExtMaterial.setArgument(3,(String)vExtMaterialArguments.get(3),1); //Long
            bArrayExpectedExtMaterial = false;
            ptExtMaterial.setArgument(4,(String)vExtMaterialArguments.get(4),0); //String
            bArrayExpectedExtMaterial = false;
            ptExtMaterial.setArgument(5,(String)vExtMaterialArguments.get(5),0); //String
            bArrayExpectedExtMaterial = false;
            ptExtMaterial.setArgument(6,(String)vExtMaterialArguments.get(6),1); //Long
            
            try
            {
                psExtMaterial = conndbcenman.prepareStatement(ptExtMaterial.getCompleteForm());

                // No limit for recovering rows
                psExtMaterial.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // The expected value is not what was expected
            throw new GcqsQuerySystemException(bArrayExpectedExtMaterial?11:12,    // 11-> Expected an array | 12-> Expected a primitive
                                               (bArrayExpectedExtMaterial?"An array value":"A primitive value") +
                                               " was expected");
        } //try

// Sums IMP_TOTAL of the work-unit totals linked to the item's parts, returning 0 when none match.
// Its filter differs from the other queries: a part passes when its year equals the second value
// and the third value is 1, or when its date lies in the range and the sixth value is 0. With
// switches 1 and 1 only the year test applies, and with 0 and 0 only the range applies. With 0 and
// 1 nothing matches, giving 0, and with 1 and 0 a part meeting either test passes.
String sqlWorkUnits = "SELECT " +
        "   ( NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) ) AS UNIDADES_OBRA " +
        "  FROM  " +
        "  CENMAN_EM_PARTE_TOTAL_UUOO , " +
        "  CENMAN_EM_OT_PARTE_TRABAJO " +
        "  WHERE  " +
        "   ( CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND  " +
        "   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND  " +
        "  ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? AND " +
        "   ? = 1 ) ) " +
        "   OR " +
        "   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " AND    ? = 0 ) )";
      sqlWorkUnits = replaceLanguage(sqlWorkUnits,"LAN_i18N",strLanguageUser);

        Vector vWorkUnitsArguments = (Vector)vArguments.get(5);

        // Six values, in the same order as the personnel blocks but with the switch meanings
        // described for this query.
        if (vWorkUnitsArguments.size() != 6)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedWorkUnits = false;
        
        try
        {
            PatternTemplateSQL ptWorkUnits = new PatternTemplateSQL(sqlWorkUnits);
            bArrayExpectedWorkUnits = false;
            ptWorkUnits.setArgument(0,(String)vWorkUnitsArguments.get(0),1); //Long
            bArrayExpectedWorkUnits = false;
            ptWorkUnits.setArgument(1,(String)vWorkUnitsArguments.get(1),0); //String
            bArrayExpectedWorkUnits = false;
            ptWorkUnits.setArgument(2,(String)vWorkUnitsArguments.get(2),1); //Long
            bArrayExpectedWorkUnits = false;
            ptWorkUnits.setArgument(3,(String)vWorkUnitsArguments.get(3),0); //String
            bArrayExpectedWorkUnits = false;
            ptWorkUnits.setArgument(4,(String)vWorkUnitsArguments.get(4),0); //String
            bArrayExpectedWorkUnits = false;
            ptWorkUnits.setArgument(5,(String)vWorkUnitsArguments.get(5),1); //Long
            
            try
            {
                psWorkUnits = conndbcenman.prepareStatement(ptWorkUnits.getCompleteForm());

                // No limit for recovering rows
                psWorkUnits.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // The expected value is not what was expected
            throw new GcqsQuerySystemException(bArrayExpectedWorkUnits?11:12,    // 11-> Expected an array | 12-> Expected a primitive
                                               (bArrayExpectedWorkUnits?"An array value":"A primitive value") +
                                               " was expected");
        } //try

// Sums unit price times real quantity of the item's CENMAN_EM_PARTE_OTROS lines whose COD_AMBITO
// equals the first value. As in the external-material query, the SUM is not wrapped in NVL, so no
// match yields NULL.
String sqlOtherOwn = "SELECT   SUM ( ( NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 ) ) ) AS OTROS_PROPIO  " +
        "  FROM  " +
        "  CENMAN_EM_OT_PARTE_TRABAJO , " +
        "  CENMAN_EM_PARTE_OTROS " +
        "  WHERE  " +
        "   ( CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND  " +
        "   ( CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? ) AND  " +
        "   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND  " +
        "  ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR  " +
        "   ? = 0 ) )  "+
        "  AND ( " +
        "   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " OR ? = 0 ) ) )";
      sqlOtherOwn = replaceLanguage(sqlOtherOwn,"LAN_i18N",strLanguageUser);

        Vector vOtherOwnArguments = (Vector)vArguments.get(6);

        // Seven values: COD_AMBITO, then the inventory id, year, year switch, start date, end date
        // and date switch.
        if (vOtherOwnArguments.size() != 7)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedOtherOwn = false;
        
        try
        {
            PatternTemplateSQL ptOtherOwn = new PatternTemplateSQL(sqlOtherOwn);
            bArrayExpectedOtherOwn = false;
            ptOtherOwn.setArgument(0,(String)vOtherOwnArguments.get(0),0); //String
            bArrayExpectedOtherOwn = false;
            ptOtherOwn.setArgument(1,(String)vOtherOwnArguments.get(1),1); //Long
            bArrayExpectedOtherOwn = false;
            ptOtherOwn.setArgument(2,(String)vOtherOwnArguments.get(2),0); //String
            bArrayExpectedOtherOwn = false;
            ptOtherOwn.setArgument(3,(String)vOtherOwnArguments.get(3),1); //Long
            bArrayExpectedOtherOwn = false;
            ptOtherOwn.setArgument(4,(String)vOtherOwnArguments.get(4),0); //String
            bArrayExpectedOtherOwn = false;
            ptOtherOwn.setArgument(5,(String)vOtherOwnArguments.get(5),0); //String
            bArrayExpectedOtherOwn = false;
            ptOtherOwn.setArgument(6,(String)vOtherOwnArguments.get(6),1); //Long
            
            try
            {
                psOtherOwn = conndbcenman.prepareStatement(ptOtherOwn.getCompleteForm());

                // No limit for recovering rows
                psOtherOwn.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // The expected value is not what was expected
            throw new GcqsQuerySystemException(bArrayExpectedOtherOwn?11:12,    // 11-> Expected an array | 12-> Expected a primitive
                                               (bArrayExpectedOtherOwn?"An array value":"A primitive value") +
                                               " was expected");
        } //try

// The text matches the other-own query except for the result alias, so the total differs from
// block 6 only through the argument values supplied.
String sqlOtherExt = "SELECT   SUM ( ( NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 ) ) ) AS OTROS_EXTERNO " +
        " FROM  " +
        "  CENMAN_EM_OT_PARTE_TRABAJO , " +
        "  CENMAN_EM_PARTE_OTROS " +
        " WHERE  " +
        "  ( CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND  " +
        "  ( CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? ) AND  " +
        "  ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND  " +
        "  ( ( ( TO_CHAR ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) ) " +
        " AND ( " +
        "   ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION , NULL , " +
        " ( SELECT OT.FEC_REAL_FINAL_TS FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) , " +
        " CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION )   " +
        " OR ? = 0 ) ) )";
      sqlOtherExt = replaceLanguage(sqlOtherExt,"LAN_i18N",strLanguageUser);

        Vector vOtherExtArguments = (Vector)vArguments.get(7);

        // Seven values, laid out as in block 6.
        if (vOtherExtArguments.size() != 7)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedOtherExt = false;
        
        try
        {
            PatternTemplateSQL ptOtherExt = new PatternTemplateSQL(sqlOtherExt);
            bArrayExpectedOtherExt = false;
            ptOtherExt.setArgument(0,(String)vOtherExtArguments.get(0),0); //String
            bArrayExpectedOtherExt = false;
            ptOtherExt.setArgument(1,(String)vOtherExtArguments.get(1),1); //Long
            bArrayExpectedOtherExt = false;
            ptOtherExt.setArgument(2,(String)vOtherExtArguments.get(2),0); //String
            bArrayExpectedOtherExt = false;
            ptOtherExt.setArgument(3,(String)vOtherExtArguments.get(3),1); //Long
            bArrayExpectedOtherExt = false;
            ptOtherExt.setArgument(4,(String)vOtherExtArguments.get(4),0); //String
            bArrayExpectedOtherExt = false;
            ptOtherExt.setArgument(5,(String)vOtherExtArguments.get(5),0); //String
            bArrayExpectedOtherExt = false;
            ptOtherExt.setArgument(6,(String)vOtherExtArguments.get(6),1); //Long
            
            try
            {
                psOtherExt = conndbcenman.prepareStatement(ptOtherExt.getCompleteForm());

                // No limit for recovering rows
                psOtherExt.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // The expected value is not what was expected
            throw new GcqsQuerySystemException(bArrayExpectedOtherExt?11:12,    // 11-> Expected an array | 12-> Expected a primitive
                                               (bArrayExpectedOtherExt?"An array value":"A primitive value") +
                                               " was expected");
        } //try

// Returns the earliest real start timestamp among the item's work orders whose truncated start day
// falls between the two dates, inclusive. MIN yields NULL when none match. An order linked to
// several parts appears once per part in the join, which does not change the minimum.
String sqlOldestWo = "SELECT " +
        " 	 ( MIN ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ) ) AS ORDEN_MAS_VIEJA " +
        " 	FROM " +
        " 	CENMAN_EM_ORDEN_TRABAJO , " +
        " 	CENMAN_EM_OT_PARTE_TRABAJO " +
        " 	WHERE " +
        " 	 ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND " +
        " 	 ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND " + 
        "    ( trunc(CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS) BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )";
      sqlOldestWo = replaceLanguage(sqlOldestWo,"LAN_i18N",strLanguageUser);

        // Parameters are bound later, in executeQuerys
        psOldestWo = conndbcenman.prepareStatement(sqlOldestWo,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        // No limit for recovering rows
        psOldestWo.setMaxRows(0);

    } //prepare

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; inserted
     * text is never rescanned. For example, input "A LAN_i18N B LAN_i18N" with pattern LAN_i18N
     * and new value ES gives "A ES B ES". A null input or pattern raises NullPointerException, and
     * a null replacement is appended as the text "null".
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
    {
           // An empty pattern matches at every index with zero length, so the loop below would
           // never advance. The input is returned unchanged instead.
           if ( aOldPattern.equals("") )
           {
              return aInput;
           }
           StringBuffer result = new StringBuffer();
           //startIdx and idxOld delimit various chunks of aInput; these
           //chunks always end where aOldPattern begins
           int startIdx = 0;
           int idxOld = 0;
           // Each pass copies the text before the match, then the replacement, and moves startIdx
           // just past the match in the original input.
           while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
               //grab a part of aInput which does not include aOldPattern
               result.append( aInput.substring(startIdx, idxOld) );
               //add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );
            //reset the startIdx to just after the current match, to see
            //if there are any further matches
              startIdx = idxOld + aOldPattern.length();
           }
           //the final chunk will go to the end of aInput
            result.append( aInput.substring(startIdx) );
          return result.toString();
    }

    /**
     * Fetches a pooled connection only when none was supplied through setConnection and none is
     * held yet. If the pool call throws, it returns false and leaves the message in strError. It
     * returns true otherwise, including while an external connection is in use.
     */
    private boolean openConnections()
    {
        // Error detection
        boolean bOk = true;

        // Initialize error detection
        strError = new String();
        
        if (!bSetConnection)
        {        
            try
            {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_INV_Equipments_Economical_Data_Query");
            } //try
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } //catch
        }        
        return bOk;
    } //openConnections

    /**
     * Returns the pooled connection to the pool and drops the reference even when freeConnection
     * throws, so a later openConnections fetches a new one. With an external connection it does
     * nothing and returns true.
     */
    private boolean closeConnections()
    {
        //Error detection
        boolean bOk = true;

        //Initialize error detection
        strError = new String();
        
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman","CENMAN_INV_Equipments_Economical_Data_Query",conndbcenman);
            } //try
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } //catch
            // Set pointer to null
            conndbcenman = null;
        }        
        return bOk;
    } //closeConnections

    /**
     * Runs the nine statements in block order and collects the name/ResultSet pairs in a local
     * Vector. That Vector replaces vResultSet only after the last query succeeds, so a failure
     * leaves the previous results in place. SQLException maps to code -1 and query-system errors
     * pass through. Any other exception maps to code -2, for example a cast failure or an
     * inventory id in block 8 that is not a number.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(9);
            Vector vResultSetEconomical = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetEconomical.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_QUERY"); // 0 -> query name
            vResultSetEconomical.add(1,psEconomical.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(0,vResultSetEconomical);
            Vector vResultSetOwnPersonnel = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetOwnPersonnel.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_OWN_PERSONNEL"); // 0 -> query name
            vResultSetOwnPersonnel.add(1,psOwnPersonnel.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(1,vResultSetOwnPersonnel);
            Vector vResultSetExtPersonnel = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetExtPersonnel.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_EXT_PERSONNEL"); // 0 -> query name
            vResultSetExtPersonnel.add(1,psExtPersonnel.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(2,vResultSetExtPersonnel);
            Vector vResultSetOwnMaterial = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetOwnMaterial.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_OWN_MATERIAL"); // 0 -> query name
            vResultSetOwnMaterial.add(1,psOwnMaterial.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(3,vResultSetOwnMaterial);
            Vector vResultSetExtMaterial = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetExtMaterial.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_EXT_MATERIAL"); // 0 -> query name
            vResultSetExtMaterial.add(1,psExtMaterial.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(4,vResultSetExtMaterial);
            Vector vResultSetWorkUnits = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetWorkUnits.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_WORK_UNITS"); // 0 -> query name
            vResultSetWorkUnits.add(1,psWorkUnits.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(5,vResultSetWorkUnits);
            Vector vResultSetOtherOwn = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetOtherOwn.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_OTHER_OWN_ONES"); // 0 -> query name
            vResultSetOtherOwn.add(1,psOtherOwn.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(6,vResultSetOtherOwn);
            Vector vResultSetOtherExt = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetOtherExt.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_OTHER_EXT"); // 0 -> query name
            vResultSetOtherExt.add(1,psOtherExt.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(7,vResultSetOtherExt);
            // The oldest-WO block is checked only here, after the other eight queries have already
            // run. A block without exactly three values throws code 1, and those eight result sets
            // are not stored.
            Vector vOldestWoArguments = (Vector)vArguments.get(8);
            if (vOldestWoArguments.size() != 3)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // The id text is parsed as a Double and truncated toward zero: "42" gives 42 and
            // "42.9" gives 42. Text that is not a number, or a null value, throws an exception
            // that is reported as code -2.
            psOldestWo.setLong(1,new Double((String)vOldestWoArguments.get(0)).longValue());
            // Start and end dates are bound as strings and converted by TO_DATE with the
            // YYYY-MM-DD mask, so they must use that layout.
            psOldestWo.setString(2,(String)vOldestWoArguments.get(1));
            psOldestWo.setString(3,(String)vOldestWoArguments.get(2));
            Vector vResultSetOldestWo = new Vector(2); // 0 index -> query name, 1 index -> resultset object
            vResultSetOldestWo.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_OLDEST_WO"); // 0 -> query name
            vResultSetOldestWo.add(1,psOldestWo.executeQuery()); // 1 -> resultset object
            vResultSetAux.add(8,vResultSetOldestWo);
            // All has been executed fine; store the results
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString()); // Returns -1 : Internal system exception
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2,ex.toString()); // Returns -2 : External exception
        }
    } //executeQuerys


}
