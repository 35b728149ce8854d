/*
 * Looks up the corrective actions recorded for a fault (avería) by following a chain symptom →
 * effect → cause → corrective action, each step matched by a code, and returns each action code
 * with a description translated into the user's language. The language from init is uppercased and
 * written into the SQL text by replaceLanguage before the statement is prepared. The rest follows
 * the IExecutorMethod lifecycle: arguments are supplied, execute prepares and runs the statement,
 * getResultSet or getResults exposes the open cursor, and closeStatements releases it. The
 * instance keeps shared state in ps0, conndbcenman, vResultSet and strLanguageUser, and takes
 * pooled connections from "dbcenman" unless one is injected.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_C_action_damage_query implements IExecutorMethod {

	///////////////
    // ATRIBUTOS //
    ///////////////

    // Atributos de uso interno de la clase
    private String strError=null,strMethodName=null;
    private Vector vArguments=null,vResultSet=null;
    private boolean bSetConnection=false;
    /**
     * Set only by init, so the two-argument execute path still uses the language from the last
     * init call.
     */
    private String strLanguageUser=null;

    // Query PreparedStatements para ejecuciones multiples de las querys
    private PreparedStatement ps0=null;

    // Atributo referencia a Pool
    private Pool refPool=Pool.getInstance();

    // Atributos locales de conexiones
    private Connection conndbcenman=null;

    //////////////////////////////
    // MÉTODOS PUBLICOS DE GCQS //
    //////////////////////////////

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                    String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName=strMethod;
        // Uppercasing happens here, so strLanguage must not be null. The result is what replaces
        // LAN_i18N in the query text.
        strLanguageUser=  strLanguage.toUpperCase();
        vArguments=vArgumentValues;
    }
    
    

    public void setConnection(Connection conn)
    {
        // Any pooled connection is freed first, while bSetConnection is still false, and then the
        // caller's connection is adopted for good.
        if (conn!=null)
        {
            // Attention: close previous connections!!!
            closeConnections();
            conndbcenman=conn;

            bSetConnection=true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
       throws NameNotFoundException
    {
        // The name is matched case-sensitively; note the uppercase name, which differs from the
        // class name's casing. The call needs a prior successful execute.
        if (strQueryName.equals("CENMAN_C_ACTION_DAMAGE_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * No closeStatements call here, so prepare overwrites ps0 directly.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Open connections, create statements and initialize querys
            prepare(nBrowseMode);

            // Execute querys
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L ,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // This closes the previous statement and its ResultSet, and frees a pooled connection
            // that prepare reacquires.
            closeStatements();
            
            // We can override the setting parameters of init
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            // Open connections, create statements and initialize querys
            prepare(nBrowseMode);

            // Execute querys
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L ,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        // A failed statement close short-circuits past closeConnections, so the pooled connection
        // is kept. In either failure case, strError becomes the thrown message.
        strError=new String();
        boolean bError=false;

        // Close query PreparedStatements
        try
        {
            if (ps0!=null)    ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ps0=null;
        // Close connections if connection object not set by user
        if (!(bError==false && closeConnections()))
          throw new SQLException(strError);
    }

    ////////////////////
    // MÉTODOS LOCALES//
    ////////////////////
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Validate arguments of instance
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Open connections
        if (!openConnections())
            throw new SQLException(strError);

        // Create query
        String sQueryToken0= "SELECT DISTINCT "
                             +"   CENMAN_AC_CORRECTORA.COD_AC_CORREC , "
                             +"   CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_AC_CORRECTORA.COD_AC_CORREC, 'LAN_i18N') AS DES_ACCION "
                             +"  FROM "
                             +"   CENMAN_SINTOMA , "
                             +"   CENMAN_EFECTO , "
                             +"   CENMAN_CAUSA , "
                             +"   CENMAN_AC_CORRECTORA "
                             +"  WHERE "
                             +"   ( CENMAN_SINTOMA.ID_AVERIA = ? ) AND "
                             +"   ( CENMAN_SINTOMA.COD_SINTOMA = ? ) AND "
                             +"   ( CENMAN_EFECTO.ID_SINTOMA = CENMAN_SINTOMA.ID_SINTOMA ) AND "
                             +"   ( CENMAN_EFECTO.COD_EFECTO = ? ) AND "
                             +"   ( CENMAN_CAUSA.ID_EFECTO = CENMAN_EFECTO.ID_EFECTO ) AND "
                             +"   ( CENMAN_CAUSA.COD_CAUSA = ? ) AND "
                             +"   ( CENMAN_AC_CORRECTORA.ID_CAUSA = CENMAN_CAUSA.ID_CAUSA )";
        // The quoted literal 'LAN_i18N' in the query becomes, for example, 'ES' for language "es",
        // so the translation function receives the user's language as a string constant.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // setMaxRows(0) means no JDBC row limit.
        ps0.setMaxRows(0);
    }

    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern returns early because indexOf("") matches at every position and the
        // loop would never advance.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result   = new StringBuffer();

        int idxOld = 0;
        int startIdx = 0;

        // Each non-overlapping match is replaced left to right, with no regex. For example, "x
        // LAN_i18N y LAN_i18N" with "EN" gives "x EN y EN".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            // Restarting after the whole match means a replacement that itself contains the
            // pattern is not rescanned.
            startIdx = idxOld + aOldPattern.length();
        }

        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    private boolean openConnections()
    {
        boolean bOk=true;

        strError=new String();

        // Open connection if connection object wasn't set by user
        if (!bSetConnection)
        {
            try
            {
                // The pool is asked only when no connection is currently held.
                if (conndbcenman==null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_C_action_damage_query");
            }
            catch (Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk=true;

        strError=new String();

        // Close connection if connection object wasn't set by user
        if (!bSetConnection)
        {
            try
            {
                // Any pool error is turned into false with its message in strError, and the
                // reference is cleared either way.
                if (conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_C_action_damage_query", conndbcenman);
            }
            catch (Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            conndbcenman=null;
        }

        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux=new Vector(1),vResultSetQuery;
            Vector vQueryArgument;

            // Check if block contains enough arguments to execute query
            vQueryArgument=(Vector)vArguments.get(0);
            // Exactly four arguments are required, in placeholder order: fault id, symptom code,
            // effect code, cause code.
            if (vQueryArgument.size()!=4)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Init arguments
            ps0.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
            ps0.setString(2, ((String)vQueryArgument.get(1)));
            ps0.setString(3, ((String)vQueryArgument.get(2)));
            ps0.setString(4, ((String)vQueryArgument.get(3)));

            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENMAN_C_ACTION_DAMAGE_QUERY");
            // The cursor is stored unread and stays valid only until closeStatements closes ps0.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet=vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L ,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // This catches parse and cast errors from the argument block and reports them as code
            // -2.
            throw new GcqsQuerySystemException(-2L ,ex.toString());
        }
    }

}
