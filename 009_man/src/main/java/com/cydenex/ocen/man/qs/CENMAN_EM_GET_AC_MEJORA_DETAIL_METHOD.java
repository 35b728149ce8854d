package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 Class CENMAN_EM_GET_AC_MEJORA_DETAIL_METHOD :
 <DL>
 <DD>
 This class implements iSF gcqs (gestion de consultas) services methods,
 which are used for executing SQLs defined methods.
 The method name is CENMAN_EM_GET_AC_MEJORA_DETAIL_METHOD, and contains 4
 queries:
 CENMAN_EM_GET_AC_MEJORA_DETAIL_QUERY,
 CENMAN_EM_GET_AC_MEJORA_ERRORES_QUERY,
 CENMAN_EM_GET_AC_MEJORA_EQUIPOS_QUERY,
 CENMAN_EM_GET_AC_MEJORA_INICIATIVAS_QUERY.
 </DD>
 </DL>
 */
public class CENMAN_EM_GET_AC_MEJORA_DETAIL_METHOD
    implements IExecutorMethod
{

    // Members

    // Error string
    private String                strError               = null;
    // Method name
    private String                strMethodName          = null;
    // Vector of SQL Arguments
    private Vector                vArguments             = null;
    // Vector of ResultSet
    private Vector                vResultSet             = null;
    // Check connection set
    private boolean               bSetConnection         = false;
    // Language
    private String                strLanguageUser        = null;

    // Statements
    private PreparedStatement     psDetail               = null;
    private PreparedStatement     psErrores              = null;
    private PreparedStatement     psEquipos              = null;
    private PreparedStatement     psIniciativas          = null;

    // Connections
    private Pool           refPool                = Pool.getInstance();
    /**
     * Either borrowed from the pool as dbcenman or handed in through setConnection. bSetConnection
     * tells which, and only a pooled one is ever released here.
     */
    private java.sql.Connection conndbcenman           = null;


    /******************************************************************************
     * Public Area
     ******************************************************************************/

    /**
     * Init method. Sets method name, language and arguments
     * @param  : strMethod
     * @return :
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId,
                      String strUserName, long lProfileId,
                      String strLanguage, String strCountry)
    {
        strMethodName      = strMethod;
        // Upper-cased once and bound as the language argument of the translation calls in the
        // errores and iniciativas queries. A null strLanguage makes this throw.
        strLanguageUser    = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Set Connection
     * @param  : Connection object
     * @return : void
     */
    public void setConnection( java.sql.Connection conn )
    {
        if ( conn != null )
        {
            // A connection already borrowed from the pool is released before it is replaced. From
            // then on bSetConnection keeps openConnections and closeConnections away from the
            // pool, so the caller owns this connection. A null argument is ignored.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }


    /**
    * Get maximum number of records to retrieve for iSF gcqs caching vector
    * @param  : void
    * @return : Vector
    */
   public Vector getMaxNumberOfRecords()
   {
      // The order must match vResultSet: detail, errores, equipos, iniciativas.
      Vector vMaxNumberOfRecords = new Vector(4);
      // One for each vResultSet value
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
      return vMaxNumberOfRecords;
   }

    /**
     * Get Resultset
     * @param  : strQueryName : Query name
     * @return : ResultSet
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Check query name
        if (strQueryName.equals( "CENMAN_EM_GET_AC_MEJORA_DETAIL_QUERY" ))
            return (( ResultSet) (((Vector) vResultSet.get(0)).get( 1 ))) ;
        if (strQueryName.equals( "CENMAN_EM_GET_AC_MEJORA_ERRORES_QUERY" ))
            return (( ResultSet) (((Vector) vResultSet.get(1)).get( 1 ))) ;
        if (strQueryName.equals( "CENMAN_EM_GET_AC_MEJORA_EQUIPOS_QUERY" ))
            return (( ResultSet) (((Vector) vResultSet.get(2)).get( 1 ))) ;
        if (strQueryName.equals( "CENMAN_EM_GET_AC_MEJORA_INICIATIVAS_QUERY" ))
            return (( ResultSet) (((Vector) vResultSet.get(3)).get( 1 ))) ;
        // Each vResultSet entry is a two-element Vector of query name and ResultSet, so index 1
        // holds the ResultSet. vResultSet is filled only by a successful execute; before that the
        // lookups above fail on null. Unknown names end here with code 13.
        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Executes method in forward cursor.
     * @param
     * @return : boolean
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes method with the given cursor type.
     * @param  : nBrowseMode : result set type
     * @return : boolean
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // The arguments stored by init must already hold four blocks, one per query.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // Only SQL errors are wrapped, with code -1; framework errors pass through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes method with new arguments in forward cursor.
     * @param
     * @return : boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes method with new arguments and the given cursor type.
     * @param
     * @return : boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
       try
       {
          // closeStatements also returns a pooled connection, which prepare then borrows again.
          closeStatements();
          strMethodName  = strMethod;
          vArguments     = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
       }
       catch (GcqsQuerySystemException ex)
       {
          throw ex;
       }
       catch (SQLException ex)
       {
          throw new GcqsQuerySystemException(-1L, ex.toString());
       }
    }

    /**
     * Get ResultSet-s
     * @param  : void
     * @return : Vector
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * CloseStatements
     * @param  : void
     * @return : void
     */
    public void closeStatements() throws SQLException
    {
        // Every close is attempted even when an earlier one fails. Messages accumulate in
        // strError, and each field is nulled either way.
        strError   = new String();
        boolean bError = false;

        try { if (psDetail!=null) psDetail.close(); }
        catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
        psDetail = null;
        try { if (psErrores!=null) psErrores.close(); }
        catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
        psErrores = null;
        try { if (psEquipos!=null) psEquipos.close(); }
        catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
        psEquipos = null;
        try { if (psIniciativas!=null) psIniciativas.close(); }
        catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
        psIniciativas = null;
        // Because of the short-circuit, closeConnections runs only when no statement close failed.
        if (bError || !closeConnections() )
        {
            throw new SQLException(strError);
        }
    }


    /******************************************************************************
     * Private Area
     ******************************************************************************/

    /**
     * Prepares the query statements.
     * @param  : nBrowseMode : result set type
     * @return : void
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // Check arguments
        if (vArguments.size() != 4)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        // Open connections
        if (!openConnections() )
            throw new SQLException(strError);

        // Detail query, aux variables
        String sQueryDetail     = "SELECT   ID_AC_MEJORA,   CODIGO,   DESCRIPCION,   SIT_ACTUAL,   " +
                                  "(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = PARQUE) " +
                                    "AS DES_PARQUE,   " +
                                  "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = PARQUE) " +
                                    "AS PARQUE,   " +
                                  "PARQUE AS COD_PARQUE,   " +
                                  "OPTIMIST_LOCK   " +
                                  "FROM   " +
                                  "CENMAN_ACCION_MEJORA   " +
                                  "WHERE ID_AC_MEJORA = ?";
        // Translate Language
        sQueryDetail = replaceLanguage( sQueryDetail, "LAN_i18N", strLanguageUser );
        // Prepare detail query statement
        psDetail = conndbcenman.prepareStatement(sQueryDetail, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC. In the detail row, PARQUE is the functional code of the
        // element and COD_PARQUE its raw id.
        psDetail.setMaxRows( 0 );



        // Errores query, aux variables
        String sQueryErrores    = "SELECT   COD_ERROR,   CENBDT_TRASLATE_VIEWID('M2G', 'DES', COD_ERROR , ?) " +
                                    "AS DES_ERROR,   " +
                                  "OPTIMIST_LOCK   " +
                                  "FROM CENMAN_AC_MEJORA_ERRORES WHERE   ID_ACCION_MEJORA = ?";
        // Prepare errores stemplate
        psErrores = conndbcenman.prepareStatement(sQueryErrores, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Two placeholders: the language first, then the improvement action id. The binds in
        // executeQuerys follow this order.
        psErrores.setMaxRows( 0 );



        // Equipos query, aux variables
        String sQueryEquipos    = "SELECT   CENMAN_AC_MEJORA_EQUIPOS.ID_SECUENCIAL_ELEMENTOS,   COD_FUNCIONAL,   " +
                                  "NOM_FUNCIONAL,   COD_INVENTARIO,   CENMAN_AC_MEJORA_EQUIPOS.OPTIMIST_LOCK   " +
                                  "FROM CENMAN_AC_MEJORA_EQUIPOS, CENBDE_ELEMENTOS, CENBDE_INVENTARIO WHERE   ID_AC_MEJORA = ?   " +
                                  "AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_AC_MEJORA_EQUIPOS.ID_SECUENCIAL_ELEMENTOS   " +
                                  "AND CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO";
        // Translate Language
        sQueryEquipos = replaceLanguage( sQueryEquipos, "LAN_i18N", strLanguageUser );
        // Prepare equipos template
        psEquipos = conndbcenman.prepareStatement(sQueryEquipos, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psEquipos.setMaxRows( 0 );



        // Iniciativas query, aux variables
        String sQueryIniciativas = "SELECT   ID_INICIATIVA,   NUM_INICIATIVA,   " +
                                   "CENBDT_TRASLATE_VIEWID('M2E', 'DES', TIPO, ?) AS TIPO," +
                                   "   CENMAN_AC_MEJORA_INICIATIVAS.DESCRIPCION,   " +
                                   "CENMAN_AC_MEJORA_INICIATIVAS.OPTIMIST_LOCK,   " +
                                   "IMPACTO_POT,   " +
                                   "(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL= ID_RESPONSABLE )" +
                                   " AS RESPONSABLE,   " +
                                   "FEC_PROPUESTA,   " +
                                   "FEC_INICIO,   " +
                                   "FEC_FIN,   " +
                                   "CENBDT_TRASLATE_VIEWID('M2F', 'DES', COD_ESTADO, ?) AS ESTADO,   " +
                                   "IMPACTO_REAL,   " +
                                   "DECODE ((SELECT COUNT(ID_OT) FROM CENMAN_REL_INICIATIVA_OT WHERE " +
                                   "ID_INICIATIVA(+) = CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA),0,0, 1) " +
                                   "AS TRABAJOS,   " +
                                   "FEC_REVISION,   " +
                                   "(SELECT DESCRIPCION FROM CENBDT_UNIDAD WHERE COD_UNIDAD = UNIDAD) AS UNIDAD,   " +
                                   "CENMAN_ACCION_MEJORA.CODIGO AS COD_AC_MEJORA ," +
                                   "   CENMAN_ACCION_MEJORA.DESCRIPCION AS DES_AC_MEJORA," +
                                   "   PARQUE AS COD_PARQUE   " +
                                   "FROM CENMAN_AC_MEJORA_INICIATIVAS, CENMAN_ACCION_MEJORA   WHERE   " +
                                   "CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_INICIATIVAS.ID_AC_MEJORA   " +
                                   "AND CENMAN_ACCION_MEJORA.ID_AC_MEJORA = ?";
        // Prepare iniciativas template
        psIniciativas = conndbcenman.prepareStatement(sQueryIniciativas, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Three placeholders: the language for TIPO, the language for ESTADO, then the action id.
        // TRABAJOS is 0 when no CENMAN_REL_INICIATIVA_OT row refers to the initiative and 1 for
        // any other count.
        psIniciativas.setMaxRows( 0 );

    }

    /**
     * replaceLanguage
     * @param  : aInput : input string
     * @param  : aOldPattern : old pattern
     * @param  : aNewPattern : new pattern
     * @return : String
     */
    public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern )
    {
       // An empty pattern returns the input as it is. indexOf with an empty string matches at
       // startIdx itself, so startIdx would never advance and the loop would not end.
       if ( aOldPattern.equals("") )
       {
        return aInput;
       }
       final StringBuffer result = new StringBuffer();
       //startIdx and idxOld delimit various chunks of aInput; these
       //chunks always end where aOldPattern begins
       int startIdx = 0;
       int idxOld = 0;
       // Matches are replaced left to right without overlap. Replacing "aa" with "b" in "aaa"
       // gives "ba", and replacing "LAN_i18N" with "ES" in "X LAN_i18N Y" gives "X ES Y".
       while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
       {
          //grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring(startIdx, idxOld) );
          //add aNewPattern to take place of aOldPattern
          result.append( aNewPattern );
          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
       }
       //the final chunk will go to the end of aInput
       result.append(aInput.substring(startIdx));
       return result.toString();
    }

    /**
     * Open connections to iSF ddbb-s defined
     * @param  : void
     * @return : boolean
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            // Open connections
             try
            {
                // An existing connection is reused. The pool is asked only when none is held and
                // none was handed in.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_AC_MEJORA_DETAIL_METHOD");
            }
            catch(Exception excp)
            {
                // Failures are reported through strError and the return value, not thrown; prepare
                // turns a false result into an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Close connections to iSF ddbb-s defined
     * @param  : void
     * @return : boolean
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            // Close connections
            try
            {
                if (conndbcenman!=null)
                    refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_AC_MEJORA_DETAIL_METHOD", conndbcenman );
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection throws, so the next openConnections borrows a new
            // one.
            conndbcenman = null;
        }
       return bOk;
    }

    /**
     * Query execution
     * @param  : void
     * @return : boolean
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
           // Vector of resultset of all queries
           Vector vResultSetAux = new Vector(4);

            /******************************* DETAIL QUERY ******************************/
           // Arguments of current query
           Vector vQueryArgumentDetail  = (Vector) vArguments.get(0);
           // Each block must hold exactly one value, or the call fails with code 1. The value is a
           // String parsed as a Double and truncated to long: "42" and "42.7" both bind 42, and
           // "1e3" binds 1000. A non-numeric, null or non-String value ends as code -2.
           if (vQueryArgumentDetail.size()!=1)
               throw new GcqsQuerySystemException(1L,
                                                  "Invalid number of arguments");
            // Set parameters according to query definition
            psDetail.setLong( 1, (new Double ((String) vQueryArgumentDetail.get(0))).longValue() );
            // Executing statement
            // Resultset of current query
            Vector vResultSetDetail = new Vector(2);
            vResultSetDetail.add(0, "CENMAN_EM_GET_AC_MEJORA_DETAIL_QUERY");
            vResultSetDetail.add(1, psDetail.executeQuery());
            // Add current Resultset to vector of resultset at the suitable position
            vResultSetAux.add(0, vResultSetDetail);

            /******************************* ERRORES QUERY ******************************/
           // Arguments of current query
           Vector vQueryArgumentErrores  = (Vector) vArguments.get(1);
           if (vQueryArgumentErrores.size()!=1)
               throw new GcqsQuerySystemException(1L,
                                                  "Invalid number of arguments");
            // Set parameters according to query definition
            psErrores.setString( 1, strLanguageUser );
            // Bind order follows the placeholders: language at 1, id at 2.
            psErrores.setLong( 2, (new Double ((String) vQueryArgumentErrores.get(0))).longValue() );
            // Executing statement
            // Resultset of current query
            Vector vResultSetErrores = new Vector(2);
            vResultSetErrores.add(0, "CENMAN_EM_GET_AC_MEJORA_ERRORES_QUERY");
            vResultSetErrores.add(1, psErrores.executeQuery());
            // Add current Resultset to vector of resultset at the suitable position
            vResultSetAux.add(1, vResultSetErrores);

            /******************************* EQUIPOS QUERY ******************************/
           // Arguments of current query
           Vector vQueryArgumentEquipos  = (Vector) vArguments.get(2);
           if (vQueryArgumentEquipos.size()!=1)
               throw new GcqsQuerySystemException(1L,
                                                  "Invalid number of arguments");
            // Set parameters according to query definition
            psEquipos.setLong( 1, (new Double ((String) vQueryArgumentEquipos.get(0))).longValue() );
            // Executing statement
            // Resultset of current query
            Vector vResultSetEquipos = new Vector(2);
            vResultSetEquipos.add(0, "CENMAN_EM_GET_AC_MEJORA_EQUIPOS_QUERY");
            vResultSetEquipos.add(1, psEquipos.executeQuery());
            // Add current Resultset to vector of resultset at the suitable position
            vResultSetAux.add(2, vResultSetEquipos);

            /******************************* INICIATIVAS QUERY ******************************/
           // Arguments of current query
           Vector vQueryArgumentIniciativas  = (Vector) vArguments.get(3);
           if (vQueryArgumentIniciativas.size()!=1)
               throw new GcqsQuerySystemException(1L,
                                                  "Invalid number of arguments");
            // Set parameters according to query definition
            psIniciativas.setString( 1, strLanguageUser );
            psIniciativas.setString( 2, strLanguageUser );
            // Positions 1 and 2 carry the language for the two translation calls, and 3 carries
            // the id.
            psIniciativas.setLong( 3, (new Double ((String) vQueryArgumentIniciativas.get(0))).longValue() );
            // Executing statement
            // Resultset of current query
            Vector vResultSetIniciativas = new Vector(2);
            vResultSetIniciativas.add(0, "CENMAN_EM_GET_AC_MEJORA_INICIATIVAS_QUERY");
            vResultSetIniciativas.add(1, psIniciativas.executeQuery());
            // Add current Resultset to vector of resultset at the suitable position
            vResultSetAux.add(3, vResultSetIniciativas);


            // Vector of query resultsets
            vResultSet = vResultSetAux;
            // vResultSet was replaced only after all four queries ran, so a failure part way
            // leaves the previous results in place.
            return true;
        }
        catch (SQLException sqlex)
        {
            // SQL errors map to -1 and framework errors pass through. Anything else, such as
            // parsing, cast or null errors, maps to -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
