/*
 * Runs six read-only queries together as one named method and holds each result set under a fixed
 * query name: fuel types, fuel subtypes, available fuels, suppliers, the user's profile, and
 * contract types. A caller supplies six argument blocks, one per query, either through init
 * followed by execute or through the execute overloads that take a method name and arguments.
 * prepare checks the blocks, gets a database connection and prepares the six statements;
 * executeQuerys binds each block and runs the statements in order. The results are then read by
 * name through getResultSet or all at once through getResults, and closeStatements releases the
 * statements and, unless one was supplied, the pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class executes a list of queries and stores its results in a Vector.
 *  Each query is a tritype ( name, sentence, arguments )
 * 
 */


public class CENCMB_INIT_COMB_CONTRACT_LIST implements IExecutorMethod
{
    /**
     * Error text shared by closeStatements, openConnections and closeConnections; each of them
     * resets it, so it only holds messages from the latest of those calls.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection accepts a connection, and nothing here sets it back; from
     * then on the pool is neither asked for a connection nor given one back.
     */
    private boolean bSetConnection = false ;
    private String strLanguageUser = null ;
    /**
     * One prepared statement per query, where ps0 to ps5 match slots 0 to 5 of both the argument
     * blocks and the result vector.
     */
    private java.sql.PreparedStatement ps0 = null;
    private java.sql.PreparedStatement ps1 = null;
    private java.sql.PreparedStatement ps2 = null;
    private java.sql.PreparedStatement ps3 = null;
    private java.sql.PreparedStatement ps4 = null;
    private java.sql.PreparedStatement ps5 = null;
    /**
     * Connection pool taken when the object is built, and used under the pool name "dbcencom" with
     * this class name as owner.
     */
    private Pool refPool  = Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    /**
     * Stores the method name, the language and the six argument blocks for a later execute() call;
     * the user, profile and country values are not kept.
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry )
    {
        strMethodName = strMethod;
        // The language is upper-cased here, and a null language throws a NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues ;
    }

    /**
     * A null connection is ignored; otherwise any pooled connection still held is returned first,
     * so that it is not lost when the field is overwritten.
     */
    public void setConnection( java.sql.Connection conn ) {
         if( conn != null )
         {
             closeConnections();
            conndbcencom = conn ;
            bSetConnection = true ;
         }
    }

    /**
     * Returns six zero entries, one for each query slot in the same order as the results; prepare
     * also calls setMaxRows(0), which JDBC reads as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(6);
        vMaxNumberOfRecords.add( 0, new Integer(0) );
        vMaxNumberOfRecords.add( 1, new Integer(0) );
        vMaxNumberOfRecords.add( 2, new Integer(0) );
        vMaxNumberOfRecords.add( 3, new Integer(0) );
        vMaxNumberOfRecords.add( 4, new Integer(0) );
        vMaxNumberOfRecords.add( 5, new Integer(0) );

        return vMaxNumberOfRecords ;
    }

    /**
     * Maps each fixed query name to its slot and returns the ResultSet kept at index 1 of that
     * slot's [name, ResultSet] pair; calling it before a successful execute fails, because
     * vResultSet is still null.
     */
    public ResultSet getResultSet( String strQueryName )
        throws NameNotFoundException
    {
        if( strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else if( strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        else if( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }
        else if( strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }
        else if( strQueryName.equals("CENCMB_GET_USER_PERFIL_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        }
        else if( strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);
        }
        else
        {
            // Any name other than the six above is reported with code 13 and the requested name.
            throw new NameNotFoundException( 13, strQueryName );
        }
    }

  /**
   * Uses a forward-only cursor when the caller gives no browse mode.
   */
  public boolean execute() throws GcqsQuerySystemException
   {
       return execute( ResultSet.TYPE_FORWARD_ONLY);
   }

    /**
     * Runs with the arguments stored by init; prepare fills ps0 to ps5 before executeQuerys binds
     * them, so the two calls must keep this order.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare( nBrowseMode );

            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex ;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1, ex.toString() );
        }
    }

    public boolean execute( String strMethod, Vector vArgumentsParam )
        throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Replaces the method name and argument blocks before running, so one instance can be reused
     * for a new set of arguments.
     */
    public boolean execute( String strMethod,
                             Vector vArgumentsParam, int nBrowseMode )
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing first also returns a pooled connection through closeConnections; prepare
            // then gets a connection again through openConnections.
            closeStatements();
            strMethodName = strMethod ;
            vArguments = vArgumentsParam;

            prepare( nBrowseMode );

            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex ;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1, ex.toString() );
        }
    }

    public Vector getResults()
    {
        return vResultSet ;
    }

    /**
     * Closes each statement in its own try block, so that one failure does not keep the rest open;
     * every field is set to null whether or not its close succeeded.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false ;
        
        // Each failure adds one "Msg=..., Error code=..., State=..." line to strError, so the
        // thrown exception lists every statement that failed to close.
        try {
            if( ps0 != null )
                ps0.close();
        } catch( SQLException sqlex )
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true ;
        }
        ps0 = null;
        try {
            if( ps1 != null )
                ps1.close();
        } catch( SQLException sqlex )
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true ;
        }
        ps1 = null;
        try {
            if( ps2 != null )
                ps2.close();
        } catch( SQLException sqlex )
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true ;
        }
        ps2 = null;
        try {
            if( ps3 != null )
                ps3.close();
        } catch( SQLException sqlex )
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true ;
        }
        ps3 = null;
        try {
            if( ps4 != null )
                ps4.close();
        } catch( SQLException sqlex )
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true ;
        }
        ps4 = null;
        try {
            if( ps5 != null )
                ps5.close();
        } catch( SQLException sqlex )
        {
            strError = strError + "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true ;
        }
        ps5 = null;

        // Because || short-circuits, closeConnections runs only when every statement closed
        // without error; it also resets strError, so a pool failure throws with only the pool
        // message.
        if( bError || !closeConnections() )
            throw new SQLException( strError );
    }

    /**
     * Requires exactly six argument blocks, one per query, and reports a mismatch with code 6
     * before any connection is taken.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Verify size of vArguments
        if( vArguments.size() != 6 )
            throw new GcqsQuerySystemException( 6,
                                                "Arguments blocks and number queries do not match" );

        // Get connections
        if( !openConnections() )
            throw new SQLException( strError );

        // Both placeholders receive the same language value, so a row with a null COD_IDIOMA
        // matches any language; for the argument "ES", a null row gives NVL = "ES" and is kept,
        // while a row with code "EN" is dropped.
        String sQueryToken0 ="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
        "  WHERE   NVL(COD_IDIOMA, ? ) = ?"




;

        // Puts the upper-cased user language wherever the token LAN_i18N appears in the SQL text;
        // the bound values still come from the argument blocks.
        sQueryToken0 = CENCMB_INIT_COMB_CONTRACT_LIST.replaceLanguage(sQueryToken0,
            "LAN_i18N", strLanguageUser);

        ps0  =
            conndbcencom.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // In JDBC, zero means no limit on the number of rows returned.
        ps0.setMaxRows( 0 );

        String sQueryToken1 ="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
        "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
        "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
        "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
        "  WHERE   NVL(COD_IDIOMA, ? ) = ?"




;

        sQueryToken1 = CENCMB_INIT_COMB_CONTRACT_LIST.replaceLanguage(sQueryToken1,
            "LAN_i18N", strLanguageUser);

        ps1  =
            conndbcencom.prepareStatement( sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps1.setMaxRows( 0 );

        // Joins fuels to their subtypes and takes four placeholders, two for each NVL language
        // filter, all of which are bound to the same value.
        String sQueryToken2 ="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
        "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
        "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
        "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
        "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
        "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
        "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
        "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"




;

        sQueryToken2 = CENCMB_INIT_COMB_CONTRACT_LIST.replaceLanguage(sQueryToken2,
            "LAN_i18N", strLanguageUser);

        ps2  =
            conndbcencom.prepareStatement( sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps2.setMaxRows( 0 );

        // Lists suppliers of delegations tied to a CMB element whose ancestor chain (CONNECT BY
        // from COD_ELEM_BDI through COD_FUNCIONAL_PADRE) contains the element found through the
        // given element's company. DECODE appends "-" and the external code to the name only when
        // the company's SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S'. All three placeholders
        // take the same element id.
        String sQueryToken3 ="SELECT TEMP_TABLE.CODIGO, " +
        "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', " +
        "  \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, " +
        "   \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE, " +
        "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
        "   \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
        "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
        "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
        "   \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, " +
        "  \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, " +
        "  \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
        "   \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
        "   \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
        "   \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
        "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
        "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
        "  \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
        "  \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
        "  \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
        "  \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
        "   ) AS COD_CONTRATA_INFORMES " +
        "   \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
        "   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
        "   \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
        "   \t AND CEB.COD_MODULO = 'CMB' " +
        "   \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
        "   \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
        "   \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
        "   \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
        "  \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
        "   \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
        "   COD_FUNCIONAL_PADRE " +
        "   \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN " +
        "  \t\t\t\t\t) ELEMENTOS_VIRTU " +
        "   \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
        "   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
        "  \t\t\t ) " +
        "  \t\t ) TEMP_TABLE, " +
        "   CENCMB_PARAM_FUNC_COMB " +
        "   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
        "   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
        "   \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
        "   \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
        "   \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
        "  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)"




;

        sQueryToken3 = CENCMB_INIT_COMB_CONTRACT_LIST.replaceLanguage(sQueryToken3,
            "LAN_i18N", strLanguageUser);

        ps3  =
            conndbcencom.prepareStatement( sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps3.setMaxRows( 0 );

        // Returns the user's functional group names, with SUBSTR(name, 9, 3) taking characters 9
        // to 11; for a name shorter than nine characters, Oracle returns null for PERFIL_CMB.
        String sQueryToken4 = "SELECT SFG.NAME AS DES_PERFIL, " + 
"  SUBSTR(SFG.NAME, 9, 3) PERFIL_CMB " + 
"   FROM GCSS_USER SU, " + 
"   GCSS_USER_FUNCTIONAL_GROUP SUGF, " + 
"   GCSS_FUNCTIONAL_GROUP SFG " + 
"   WHERE SU.USER_ID = SU.USER_ID AND " + 
"   SU.USER_ID = ? AND " + 
"   SUGF.USER_ID = SUGF.USER_ID AND " + 
"   SUGF.FUNCTIONAL_GROUP_ID = SUGF.FUNCTIONAL_GROUP_ID AND " + 
"   SU.USER_ID = SUGF.USER_ID AND " + 
"   SFG.FUNCTIONAL_GROUP_ID = SFG.FUNCTIONAL_GROUP_ID AND " + 
"   SUGF.FUNCTIONAL_GROUP_ID = SFG.FUNCTIONAL_GROUP_ID AND " + 
"   SU.COMPANY_ID = SFG.COMPANY_ID" ;

        sQueryToken4 = CENCMB_INIT_COMB_CONTRACT_LIST.replaceLanguage(sQueryToken4,
            "LAN_i18N", strLanguageUser);

        ps4  =
            conndbcencom.prepareStatement( sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps4.setMaxRows( 0 );

        // Takes no placeholders, so its argument block must be empty.
        String sQueryToken5 ="SELECT * FROM CENCMB_TIPOS_CONTRATOS"




;

        sQueryToken5 = CENCMB_INIT_COMB_CONTRACT_LIST.replaceLanguage(sQueryToken5,
            "LAN_i18N", strLanguageUser);

        ps5  =
            conndbcencom.prepareStatement( sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps5.setMaxRows( 0 );
    }

    /**
     * Replaces every non-overlapping match from left to right; for example, ("a_X_b_X", "X", "ES")
     * finds X at 2 and then 6, adding "a_", "ES", "_b_" and "ES", which gives "a_ES_b_ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at startIdx on every pass without advancing, so the loop
        // would never end; the input is returned unchanged.
        if(aOldPattern.equals("")) return aInput;

        final StringBuffer result = new StringBuffer();
        // startIdx and idxOld delimit various chunks of aInput; these 
        // chunks always end where aOldPattern begins 
        int startIdx = 0;

        int idxOld = 0;
        // indexOf returns -1 once no match remains after startIdx, which ends the loop.
        while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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

    /**
     * Takes a pool connection only when none was supplied and none is already held; on failure the
     * pool message goes into strError and the result is false, which prepare turns into an
     * SQLException.
     */
    private boolean openConnections()
    {
        boolean bOk = true ;
        strError = new String();

        if( !bSetConnection )
        {
            try
            {
                // The null check lets repeated prepare calls reuse a connection that is still
                // held.
                if( conndbcencom == null )
                    conndbcencom = refPool.getConnection( "dbcencom",
                        "CENCMB_INIT_COMB_CONTRACT_LIST");
            }
            catch( Exception excp )
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk  = false ;
            }
        }

        return bOk ;
    }

    /**
     * Returns false and records the message if the pool fails to take back the connection.
     */
    private boolean closeConnections()
    {
        boolean bOk = true ;
        strError = new String();

        if( !bSetConnection )
        {
            try
            {
                if( conndbcencom != null )
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_LIST",
                        conndbcencom);
            }
            catch( Exception excp )
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk  = false ;
            }
            // Cleared even when freeConnection fails, so the next openConnections always asks the
            // pool for a fresh connection.
            conndbcencom = null ;
        }

        return bOk ;
    }

    /**
     * Binds each block and runs the statements in slot order, storing each result as a [query
     * name, ResultSet] pair whose index matches getResultSet's mapping.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // The results are built locally and published only after all six succeed, so a failure
            // leaves the previous vResultSet in place.
            Vector vResultSetAux = new Vector(6);

            //======================= Query QUERY ===============================================
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Blocks 0 to 4 must each hold exactly one value, and a wrong count is reported with
            // code 1.
            if( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException( 1,
                                                    "Invalid number of arguments" );

            ps0.setString( 1, (String)vQueryArgument.get(0) );
            ps0.setString( 2, (String)vQueryArgument.get(0) );
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY" );
            vResultSetQuery.add(1, ps0.executeQuery() );
            vResultSetAux.add(0, vResultSetQuery);

            //======================= Query QUERY ===============================================
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if( vQueryArgument1.size() != 1 )
                throw new GcqsQuerySystemException( 1,
                                                    "Invalid number of arguments" );

            ps1.setString( 1, (String)vQueryArgument1.get(0) );
            ps1.setString( 2, (String)vQueryArgument1.get(0) );
            Vector vResultSetQuery1 = new Vector(2);

            vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY" );
            vResultSetQuery1.add(1, ps1.executeQuery() );
            vResultSetAux.add(1, vResultSetQuery1);

            //======================= Query QUERY ===============================================
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if( vQueryArgument2.size() != 1 )
                throw new GcqsQuerySystemException( 1,
                                                    "Invalid number of arguments" );

            ps2.setString( 1, (String)vQueryArgument2.get(0) );
            ps2.setString( 2, (String)vQueryArgument2.get(0) );
            ps2.setString( 3, (String)vQueryArgument2.get(0) );
            ps2.setString( 4, (String)vQueryArgument2.get(0) );
            Vector vResultSetQuery2 = new Vector(2);

            vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );
            vResultSetQuery2.add(1, ps2.executeQuery() );
            vResultSetAux.add(2, vResultSetQuery2);

            //======================= Query QUERY ===============================================
            Vector vQueryArgument3 = (Vector)vArguments.get(3);
            if( vQueryArgument3.size() != 1 )
                throw new GcqsQuerySystemException( 1,
                                                    "Invalid number of arguments" );

            // The id arrives as a String and is parsed as a Double and truncated, so "42.9" binds
            // 42; text that is not a number throws NumberFormatException, which the last catch
            // turns into code -2.
            ps3.setLong( 1, new Double( (String)vQueryArgument3.get(0) ).longValue() );
            ps3.setLong( 2, new Double( (String)vQueryArgument3.get(0) ).longValue() );
            ps3.setLong( 3, new Double( (String)vQueryArgument3.get(0) ).longValue() );
            Vector vResultSetQuery3 = new Vector(2);

            vResultSetQuery3.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY" );
            vResultSetQuery3.add(1, ps3.executeQuery() );
            vResultSetAux.add(3, vResultSetQuery3);

            //======================= Query QUERY ===============================================
            Vector vQueryArgument4 = (Vector)vArguments.get(4);
            if( vQueryArgument4.size() != 1 )
                throw new GcqsQuerySystemException( 1,
                                                    "Invalid number of arguments" );

            ps4.setLong( 1, new Double( (String)vQueryArgument4.get(0) ).longValue() );
            Vector vResultSetQuery4 = new Vector(2);

            vResultSetQuery4.add(0, "CENCMB_GET_USER_PERFIL_QUERY" );
            vResultSetQuery4.add(1, ps4.executeQuery() );
            vResultSetAux.add(4, vResultSetQuery4);

            //======================= Query QUERY ===============================================
            Vector vQueryArgument5 = (Vector)vArguments.get(5);
            // The contract-type query has no placeholders, so any value in block 5 is rejected.
            if( vQueryArgument5.size() != 0 )
                throw new GcqsQuerySystemException( 1,
                                                    "Invalid number of arguments" );

            Vector vResultSetQuery5 = new Vector(2);

            vResultSetQuery5.add(0, "CENCMB_TIPOS_CONTRATOS_QUERY" );
            vResultSetQuery5.add(1, ps5.executeQuery() );
            vResultSetAux.add(5, vResultSetQuery5);

            // Replaces the previous result vector in a single assignment; getResults then returns
            // this same Vector to callers.
            vResultSet = vResultSetAux;

            return true ;
        }
        catch( SQLException sqlex )
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString() );
        }
        catch( GcqsQuerySystemException ex )
        {
            // Rethrown without wrapping, so codes 1 and 6 are not turned into -2 by the catch
            // below.
            throw ex ;
        }
        catch( Exception ex )
        {
            // Covers other runtime failures such as a non-String argument (ClassCastException) or
            // a null numeric value; the exception text is kept in the message.
            throw new GcqsQuerySystemException(-2, ex.toString() );
        }
    }
}
