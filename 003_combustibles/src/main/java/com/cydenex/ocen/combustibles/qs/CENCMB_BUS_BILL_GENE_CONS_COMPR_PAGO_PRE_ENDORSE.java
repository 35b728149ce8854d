/*
 * Runs one fixed parameterized SQL query through the gcqs executor interface. The query lists
 * payment vouchers in the generated state whose version has at least one, but fewer than a
 * configured number of, rows in CENCMB_COMPR_VISADOS, joined with their supply unit, delivery
 * frame, concept, contract and optional deviation group. A caller supplies a method name and a
 * Vector holding one block of 20 arguments, through init or an execute overload. prepare checks
 * and binds those arguments into a PatternTemplateSQL and prepares the statement on a pooled or
 * caller-supplied connection, and executeQuerys stores the ResultSet under its query name. Results
 * are read with getResultSet or getResults, and closeStatements releases the statement and any
 * pooled connection, while bSetConnection decides who owns the connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_BUS_BILL_GENE_CONS_COMPR_PAGO_PRE_ENDORSE implements IExecutorMethod
{
    /**
     * Contains the last database error
     */
    private String strError = null;
 
    private String strMethodName = null;
    
    /**
     * Outer Vector of argument blocks, one per query; prepare requires exactly one block, itself a
     * Vector of 20 entries mixing Strings and String arrays.
     */
    private Vector vArguments = null;

    /**
     * Null until the first successful executeQuerys; afterwards a one-element Vector whose element
     * is a two-element Vector of query name and ResultSet.
     */
    private Vector vResultSet = null;

    /**
     * True once setConnection has accepted a non-null connection; from then on openConnections
     * never fetches and closeConnections never frees a pooled connection, so the caller keeps
     * ownership.
     */
    private boolean bSetConnection = false;
    
    /**
     * Current user language
     */
    private String strLanguageUser = null;

    /**
     * Prepared statement to perform the query
     */
    private PreparedStatement ps = null;

    /**
     * Database Pool used to recover the connections
     */
    private Pool refPool = Pool.getInstance ();

    /**
     * Database Connection
     */
    private Connection dbConnection = null;    

   /**
    * Default constructor
    */
    public CENCMB_BUS_BILL_GENE_CONS_COMPR_PAGO_PRE_ENDORSE()
    {        
    }
    
    /**
     * Init this class
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // Upper-cased once here so the language substituted by replaceLanguage has a single case;
        // a null language throws NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Set the Connection to perform executions
     */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, leaving the current pooled or supplied connection in
        // place.
        if(conn!=null)
        {
            // Returns any connection taken from the pool before switching; this runs while
            // bSetConnection is still false, which is what lets closeConnections free it.
            closeConnections();
            dbConnection = conn;
            bSetConnection = true;
        }
    }

    /**
     * Get the maximum number of records needed by each query
     * @return A Vector with all the maximum number of records for each query
     */
    public Vector getMaxNumberOfRecords()
    {
        // Single entry because there is one query; zero matches ps.setMaxRows(0) in prepare, which
        // JDBC treats as no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return(vMaxNumberOfRecords);
    }

    /**
     * Get a ResultSet from a specific query
     * @param strQueryName The name of the query to recover
     * @return A ResultSet instance
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this one query name is known; the ResultSet is element 1 of the first block built
        // by executeQuerys, so this must follow a successful execute or vResultSet is still null.
        // Any other name raises code 13.
        if (strQueryName.equals("CENCMB_GET_BILL_GENE_CONS_COMPR_PAGO_QRY_PRE_END"))
            return((ResultSet)(((Vector)vResultSet.get(0)).get(1)));
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Perform all the queries using their respective ResultSets 
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        // Delegates with a fixed browse mode that prepare does not use.
        return(execute(1003));
    }

    /**
     * Perform all the queries using their respective ResultSets
     * @param nBrowseMode Browse mode (not used)
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Binds the argument block stored by init or by the last method-switching execute.
            prepare(nBrowseMode);
            return(executeQuerys());
        }
        catch(GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so argument and count errors keep their own codes instead of
            // being wrapped as -1.
            throw ex;
        }
        catch(SQLException ex)
        {
            // SQL failures from prepare, including a pool failure turned into SQLException, are
            // reported under code -1 with the driver's text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }        
    }    

    /**
     * Change the current method and perform all the queries using their respective ResultSets
     * and the array of Vectors with all the parameters for each query 
     * @param String strMethod Method name
     * @param Vector vArgumentsParam Array of Vectors with all the parameters for each query
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return(execute(strMethod, vArgumentsParam, 1003));
    }

    /**
     * Change the current method and perform all the queries using their respective ResultSets
     * and the array of Vectors with all the parameters for each query
     * @param String strMethod Method name
     * @param Vector vArgumentsParam Array of Vectors with all the parameters for each query
     * @param nBrowseMode Browse mode (not used)
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and returns a pooled connection before the new
            // arguments are bound; prepare then reopens one, so a close failure aborts the call as
            // a -1 error.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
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

    /**
     * Return the objects containing all the resultsets 
     * @return Vector of vectors containing the queries 
     */
    public Vector getResults()
    {
        return(vResultSet);
    }
 
    /**
     * Close all the instances of the Statements recovered 
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (null!=ps) ps.close();
        }  
        catch (SQLException sqlex)
        {
            // Keeps the driver message, vendor error code and SQLState of the failed close for the
            // thrown exception.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";          
            bError = true;
        }
        // Dropped even when closing failed, so the next prepare always builds a new statement.
        ps = null;
        // Throws when the statement close failed or the pooled connection could not be freed,
        // carrying the collected error text.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    
    /**
     * Used internally to prepare all the statements for each query 
     * @param nBrowseMode Browse mode (not used)
     * @exception SQLException A database error was produced
     * @exception GcqsQuerySystemException Unexpected results
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // The outer Vector must carry exactly one argument block because this executor runs one
        // query; code 6 otherwise.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Fetches a pooled connection if needed; the pool's error message becomes the SQLException
        // text.
        if (!openConnections())
            throw new SQLException(strError);
        // The T_VISADOS inline view counts CENCMB_COMPR_VISADOS rows per non-annulled voucher
        // version; only generated vouchers whose count lies between 1 and the UVF parameter minus
        // 1 are kept. Filters written as "? IS NULL OR" or "'0' IN (?) OR" switch off when the
        // caller passes null or a list containing '0'. DESVIO_ASOCIADO is 1 when a deviation group
        // is linked, and the (+) makes that join optional. DESC_CONCEPTO picks a description from
        // one of three lookup views by concept type, falling back to NOM_CONCEPTO.
        String query = "" +
"SELECT   " +
"	COMPR.N_COMPR_PAGO AS N_ID , " +
"	US.N_UNIDAD_SUMIN , " +
"	CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , " +
"	CONCAT(CONCAT(MAR.COD_MARCO,' '),NOM_MARCO) AS COD_MARCO, " +
"	CONCEPT.N_SUMIN , " +
"	CONCEPT.N_CONCEPTOS_MARCO , " +
"	CONCEPT.COD_TIPO_CONCEPTO , " +
"	CONCEPT.NOM_CONCEPTO , " +
"	COMPR.COD_COMP_PAGO AS CODIGO , " +
"	COMPR.COD_VERSION , " +
"	COMPR.N_COMPR_VERSION , " +
"	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') AS COD_ESTADO, " +
"	COMPR.FEC_DESDE , " +
"	COMPR.FEC_HASTA , " +
"	COMPR.FEC_ALTA , " +
"	COMPR.IMP_COMPR AS IMPORTE_MON_COMP , " +
"	COMPR.IMP_COMPR2 AS IMPORTE, " +
"	COMPR.IMP_COMPR_SIST AS TOTAL , " +
"	COMPR.N_MONEDA_COMPR AS MONEDA , " +
"	COMPR.COD_TIPO_COMPR , " +
"	US.COD_ESTADO AS COD_ESTADO_US , " +
"	US.COD_TIPO_COMBUSTIBLE , " +
"	US.COD_SUBTIPO_COMBUSTIBLE , " +
"	US.N_COMBUSTIBLE , " +
"	CONT.COD_CONTRATO , " +
"	DECODE ( COMPR.N_GRUPO_DESVIOS , NULL , 0 , 1 ) AS DESVIO_ASOCIADO , " +
"	CONT_COMB.DEFIN_LOTE , " +
"	COMPR.N_GRUPO_DESVIOS , " +
"	COMPR.OPTIMIST_LOCK , " +
"	DESV.COD_DESVIO, " +
"	DESV.COD_ESTADO AS COD_ESTADO_DESV, " +
"	DESV.MES_CONTAB AS MES_CONTAB_DESV, " +
"	DESV.IMP_DESVIO AS IMP_DESVIO_DESV , " +
"	COMPR.CALIDAD_ESTIMADA, " +
"	MAR.COD_ELEM_ALMAC_ENT, " +
"	DECODE (COD_TIPO_CONCEPTO, ? , " +
"	(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), " +
"	? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE COD_TIPO_CONCEPTO = ? " +
"	AND CONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), " +
"	? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = NOM_CONCEPTO " +
"	AND NVL(CSE.COD_IDIOMA, ? )=? ), " +
"	? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = NOM_CONCEPTO " +
"	AND NVL(TCS.COD_IDIOMA, ? )=? )), " +
"	NOM_CONCEPTO) AS DESC_CONCEPTO " +
"FROM " +
"	CENCMB_COMPR_PAGO COMPR , " +
"	CENCMB_UNIDAD_SUMIN US , " +
"	CENCMB_MARCOS_ENTREGA MAR , " +
"	CENCMB_CONCEPTOS_MARCO CONCEPT , " +
"	CENCMB_CONTRATOS_COMB CONT_COMB , " +
"	CENCMB_CONTRATOS CONT , " +
"	CENCMB_GRUPO_DESVIOS DESV, " +
"	(SELECT " +
"	CP.N_COMPR_VERSION , " +
"	(SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV WHERE CV.N_COMPR_VERSION = CP.N_COMPR_VERSION) AS NUM_VISADOS " +
"	FROM CENCMB_COMPR_PAGO CP " +
"	WHERE CP.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) T_VISADOS " +
" WHERE " +
"	CONCEPT.N_CONCEPTOS_MARCO = COMPR.N_CONCEPTOS_MARCO AND " +
"	MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA AND " +
"	US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN AND " +
"	CONT_COMB.N_CONTRATOS_COMB = CONCEPT.N_CONTRATOS_COMB AND " +
"	CONT.N_CONTRATOS = CONT_COMB.N_CONTRATOS AND " +
"	( ? IS NULL OR COMPR.COD_COMP_PAGO = ? ) AND " +
"	( ( ? IS NULL AND ? IS NULL ) OR " +
"	COMPR.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND " +
"	( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) AND " +
"	US.COD_ESTADO IN ( ? ) AND  " +
"	( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) AND " +
"	( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) AND " +
"	( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) AND " +
"	( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) AND " +
"	('0' IN (? ) OR MAR.COD_ALMACEN_ENTREGAS IN (? ) ) AND " +
"	( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? )) AND " +
"	( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) AND " +
"	DESV.N_GRUPO_DESVIOS ( + ) = COMPR.N_GRUPO_DESVIOS AND " +
"	( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) AND " +
"	US.COD_EMPRESA = ? AND " +
"	T_VISADOS.N_COMPR_VERSION = COMPR.N_COMPR_VERSION AND " +
"	T_VISADOS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND " +
"	COMPR.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_generated')";

 
        // Substitutes the upper-cased user language for every LAN_i18N token before the text is
        // parsed as a template.
        query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // The block must hold exactly 20 entries, indices 0 to 19, all referenced below; code 1
        // otherwise.
        if (vQueryArgument.size() != 20)
        {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // Set before every bind to tell the ClassCastException handler whether a String array or a
        // single String was being cast, which selects code 11 or 12.
        boolean bArrayExpected = false; 
        try
        {
            PatternTemplateSQL template = new PatternTemplateSQL(query);
            // Placeholders 0 to 10 fill the DESC_CONCEPTO DECODE. Entries 0 and 1 are concept type
            // codes, and entry 1 also restricts the service-contract subquery. Entries 2 and 3 are
            // the payment-condition values that choose the CSE or TCS view. Entry 4 goes to both
            // sides of each NVL(COD_IDIOMA, ?) = ? test, so rows with a null language still match.
            bArrayExpected = false; template.setArgument(0, (String)(vQueryArgument.get(0)), 0);
            bArrayExpected = false; template.setArgument(1, (String)(vQueryArgument.get(4)), 0);
            bArrayExpected = false; template.setArgument(2, (String)(vQueryArgument.get(4)), 0);
            bArrayExpected = false; template.setArgument(3, (String)(vQueryArgument.get(1)), 0);
            bArrayExpected = false; template.setArgument(4, (String)(vQueryArgument.get(1)), 0);
            bArrayExpected = false; template.setArgument(5, (String)(vQueryArgument.get(2)), 0);
            bArrayExpected = false; template.setArgument(6, (String)(vQueryArgument.get(4)), 0);
            bArrayExpected = false; template.setArgument(7, (String)(vQueryArgument.get(4)), 0);
            bArrayExpected = false; template.setArgument(8, (String)(vQueryArgument.get(3)), 0);
            bArrayExpected = false; template.setArgument(9, (String)(vQueryArgument.get(4)), 0);
            bArrayExpected = false; template.setArgument(10, (String)(vQueryArgument.get(4)), 0);
            // Entry 5 is the voucher code; binding it twice lets a null value disable that filter
            // through "? IS NULL OR".
            bArrayExpected = false; template.setArgument(11, (String)(vQueryArgument.get(5)), 0);
            bArrayExpected = false; template.setArgument(12, (String)(vQueryArgument.get(5)), 0);
            // Entries 6 and 7 are the from and to dates as YYYY-MM-DD text, bound in the order IS
            // NULL, IS NULL, BETWEEN start, BETWEEN end; the date filter is off only when both are
            // null.
            bArrayExpected = false; template.setArgument(13, (String)(vQueryArgument.get(6)), 0);
            bArrayExpected = false; template.setArgument(14, (String)(vQueryArgument.get(7)), 0);
            bArrayExpected = false; template.setArgument(15, (String)(vQueryArgument.get(6)), 0);
            bArrayExpected = false; template.setArgument(16, (String)(vQueryArgument.get(7)), 0);
            // Every list placeholder must receive at least one value, so each array is
            // length-checked before binding and an empty one raises code 19.
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(8)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // Entry 8 is bound twice, once to the '0' IN (?) switch and once to the N_SUMIN list;
            // passing {"0"} disables the filter, while {"12","15"} keeps only those two values.
            template.setArgumentArray(17, (String [])(String [])vQueryArgument.get(8), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(8)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(18, (String [])(String [])vQueryArgument.get(8), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(9)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // Entry 9 lists the supply unit states and has no '0' switch, so it always filters.
            template.setArgumentArray(19, (String [])(String [])vQueryArgument.get(9), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(10)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(20, (String [])(String [])vQueryArgument.get(10), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(10)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(21, (String [])(String [])vQueryArgument.get(10), 0);
            // Entry 11 is a single String; the value '1' turns off the subtype filter listed by
            // entry 12.
            bArrayExpected = false; template.setArgument(22, (String)(vQueryArgument.get(11)), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(12)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(23, (String [])(String [])vQueryArgument.get(12), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(24, (String [])(String [])vQueryArgument.get(13), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(25, (String [])(String [])vQueryArgument.get(13), 0);
            // Entry 14 is the frame type code, where null means any type.
            bArrayExpected = false; template.setArgument(26, (String)(vQueryArgument.get(14)), 0);
            bArrayExpected = false; template.setArgument(27, (String)(vQueryArgument.get(14)), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(15)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // Entries 15, 16 and 17 follow the same two-slot pattern for warehouse, supply unit
            // and delivery frame ids.
            template.setArgumentArray(28, (String [])(String [])vQueryArgument.get(15), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(15)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(29, (String [])(String [])vQueryArgument.get(15), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(16)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(30, (String [])(String [])vQueryArgument.get(16), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(16)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(31, (String [])(String [])vQueryArgument.get(16), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(17)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(32, (String [])(String [])vQueryArgument.get(17), 0);
            bArrayExpected = true; 
            if (((String [])(String [])vQueryArgument.get(17)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            template.setArgumentArray(33, (String [])(String [])vQueryArgument.get(17), 0);
            // Entry 18 set to '0' keeps all deviations; any other value drops rows whose deviation
            // type is PAS, while vouchers with no deviation group stay.
            bArrayExpected = false; template.setArgument(34, (String)(vQueryArgument.get(18)), 0);
            // Entry 19 is the company code matched against US.COD_EMPRESA.
            bArrayExpected = false; template.setArgument(35, (String)(vQueryArgument.get(19)), 1);
            try
            {
                // An unfilled template placeholder surfaces as NotEnoughArgumentsException and is
                // rethrown as SQLException, so execute reports it as code -1.
                ps = dbConnection.prepareStatement (template.getCompleteForm());
                // Zero means no row limit, matching getMaxNumberOfRecords.
                ps.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex)
        {
            // Reached when an entry has the wrong element type, such as a String where an array is
            // cast.
            throw new GcqsQuerySystemException((bArrayExpected) ? 11L : 12L, 
                    ((bArrayExpected) ? "An array value" : "A primitive value")+ " was expected");
        }        
    }
    
    /**
     * Replace the language pattern with the language
     * @param aInput The original query
     * @param aOldPattern The pattern to replace
     * @param aNewPattern The new value 
     * @return The input with every occurrence of the old pattern replaced by the new value
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){  
        // An empty pattern would match at every index and never advance the loop, so the input is
        // returned unchanged.
        if (aOldPattern.equals("")){
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Example: input "x LAN_i18N y" with "ES" copies "x ", appends "ES", resumes after the
        // 8-character token and finally appends " y", giving "x ES y".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx))>= 0){
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring (startIdx));
        return result.toString();
    }  
    
    /**
     * Open all the connections
     * @return Returns false if any error ocurred
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        // A caller-supplied connection is used as is.
        if (!bSetConnection)
        {
            try
            {
                // Reuses a connection still held from an earlier run; otherwise the pool is asked
                // by database name and this class name.
                if (dbConnection==null)
                    dbConnection = refPool.getConnection("dbcencom", "CENCMB_BUS_BILL_GENE_CONS_COMPR_PAGO_PRE_ENDORSE");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;        
            }
        }
        return(bOk);
    }  

    /**
     * Close all the connections
     * @return Returns false if any error ocurred
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        // Only pool-obtained connections are returned; a supplied one stays open for its owner.
        if (!bSetConnection)
        {
            try
            {
                if (dbConnection!=null)
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_BILL_GENE_CONS_COMPR_PAGO_PRE_ENDORSE", dbConnection);
            }
            catch (Exception excp)
            {
                strError+="Msg=" + excp.getMessage() + "\r\n";
                bOk = false;        
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool again.
            dbConnection = null;
        }
        return(bOk);    
    }    
   
    /**
     * Excecute all the prepared statements
     * @return true if the execution process went right
     * @exception GcqsQuerySystemException The execution of the query failed
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try 
        {
            Vector vResultSetAux = new Vector(1);
            // Preparing Query           
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_BILL_GENE_CONS_COMPR_PAGO_QRY_PRE_END");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Published only after executeQuery succeeds, so a failed run leaves any earlier
            // results in place.
            vResultSet = vResultSetAux;
            return(true);
        }
        catch (SQLException sqlex)
        {
            // Driver errors map to code -1 with the driver's text.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (Exception ex)
        {
            // Anything else, such as a NullPointerException when no statement was prepared, maps
            // to code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }        
    }

}
// End CENCMB_BUS_BILL_GENE_CONS_COMPR_PAGO_PRE_ENDORSE
