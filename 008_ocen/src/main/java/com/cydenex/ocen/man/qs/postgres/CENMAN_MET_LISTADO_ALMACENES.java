/*
 * Runs one read-only SQL query that lists warehouses joined to hierarchy nodes and staff records,
 * and returns its open ResultSet through the query-executor interface. A caller stores arguments
 * and language with init, may supply its own Connection through setConnection, then calls an
 * execute overload. Execute checks the argument blocks, opens a connection if needed, prepares and
 * binds the statement, and keeps the result as a Vector holding one [query name, ResultSet] pair,
 * which getResultSet and getResults read back. The statement, the connection and the result Vector
 * are instance fields reused by every call, and closeStatements releases the statement and any
 * pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_MET_LISTADO_ALMACENES implements IExecutorMethod
{
    /**
     * Collects error text from the latest open, close or statement-release attempt; each of those
     * resets it first, and its text becomes the message of the SQLException they raise.
     */
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    /**
     * Null until the first successful execute; afterwards a one-element Vector whose entry is a
     * two-element Vector holding the query name and then the ResultSet.
     */
    private java.util.Vector vResultSet = null;
    /**
     * True once setConnection has adopted an outside connection; from then on openConnections and
     * closeConnections leave the pool alone and the caller owns that connection. Nothing sets it
     * back to false.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * Closing this statement also closes the ResultSet it produced, so a result from an earlier
     * execute becomes unusable after closeStatements or the next prepare.
     */
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Only stores state; the user id, name, profile and country are not kept, and strLanguage must
     * be non-null because it is upper-cased here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry)
    {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments =vArgumentValues;
    }

    /**
     * A null connection is ignored; otherwise any pooled connection is handed back while
     * bSetConnection is still false, and only then is the outside one adopted.
     */
    public void setConnection(Connection conn)
    {
      if (conn !=null)
      {
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
      }
    }

    /**
     * One entry per query, matching the single query here; 0 agrees with setMaxRows(0), which JDBC
     * treats as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only usable after a successful execute, since vResultSet is null before that; any other name
     * throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_QRY_LISTADO_ALMACENES"))
        	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean  execute()
        throws GcqsQuerySystemException
    {
        // Uses the arguments given to init; prepare closes an earlier statement first.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Keeps the current connection, because openConnections reuses a held one; SQL failures come
     * back as GcqsQuerySystemException code -1.
     */
    public boolean  execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
          prepare(nBrowseMode);
          return (executeQuerys());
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

    public boolean  execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Unlike execute(int), this first closes the statement and returns any pooled connection, then
     * swaps in the new name and arguments, so prepare fetches a fresh pooled connection. A failure
     * during that cleanup also surfaces as code -1.
     */
    public boolean  execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();

            strMethodName = strMethod;
            vArguments =vArgumentsParam;

            prepare(nBrowseMode);

            return (executeQuerys());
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

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * ps0 is set to null even if closing it fails, and the connection is then released; a failure
     * in either step raises one SQLException.
     */
    public void closeStatements()
        throws SQLException
    {
      strError = new String();
      boolean bError = false;

      try
      {
        if(ps0!=null) ps0.close();
      }
      catch(SQLException sqlex)
      {
        strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps0 = null;

      if(bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required, one per query: a Vector holding a single
        // three-element Vector passes, while an empty Vector or two blocks fail with code 6.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // The connection must exist before prepareStatement below can be called; a pool failure
        // arrives here as false with its text in strError.
        if(!openConnections()) throw new SQLException(strError);


        /*
         * Begin of query 1 prepare
         */

        String sQueryToken0 = "SELECT DISTINCT ALM.ID_ALMACEN,    ALM.CODIGO,    CENBDT_TRASLATE_TEXT(ALM.DESCRIPCION, ? ) AS DESCRIPCION,    ALM.CREATE_DATE,    ALM.COD_AREA,    CENBDT_TRASLATE_VIEWID('M2J', 'DES', ALM.COD_AREA, ? ) AS DES_AREA,    ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS ID_NODO,    ELEMENTOS.NOM_FUNCIONAL AS DES_NODO,    ALM.COD_DIVISA,    CENBDT_TRASLATE_VIEWID('G11', 'DES', ALM.COD_DIVISA, ? ) AS DES_DIVISA,    ALM.LATITUD,    ALM.LONGITUD,    ALM.TIPO_COORDENADAS,    ALM.COD_TIPO_ALMACEN,    CENBDT_TRASLATE_VIEWID('M3V', 'DES', ALM.COD_TIPO_ALMACEN, ? ) AS DES_TIPO_ALMACEN"+
"   FROM CENMAN_ALMACEN ALM,    CENMAN_ALMACEN_NODO ALM_NODO,    CENMAN_PERS_NODO PER_NODO,    CENMAN_PERSONAL CEN_PER,"+
"    (SELECT ID_SECUENCIAL_ELEMENTOS,    NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS"+
"    where cod_jerarquia like (select cod_jerarquia from cenbde_elementos where ID_SECUENCIAL_ELEMENTOS = ? ) || '%'"+
"    AND NUM_NIVEL <= 4"+
"    ) ELEMENTOS"+
"   WHERE CEN_PER.COD_PERSONAL = ?"+
"   AND ALM.CODIGO = ALM_NODO.COD_ALMACEN"+
"   AND ALM_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
"   AND PER_NODO.ID_PERSONAL = CEN_PER.ID_PERSONAL";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        if(ps0!=null) ps0.close();
        // nBrowseMode becomes the ResultSet type, TYPE_FORWARD_ONLY unless the caller chose
        // otherwise, and rows are read-only.
        ps0 = conndbcenman.prepareStatement(
                                            sQueryToken0,
                                            nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

        /*
         * End of query 1 prepare
         */

    }

   /* Replace all occurrences of a String within another String.
    *
    * @param aInput
    *            String to be searched.
    * @param aOldPattern
    *            String to be replaced.
    * @param aNewPattern
    *            String to be inserted.
    * @return String With Occurance replaced.
   */
   public static String replaceLanguage
   (
     String aInput,
     String aOldPattern,
     String aNewPattern
   )
   {
     // Without this guard, indexOf of an empty pattern would match at startIdx every time and the
     // loop would never end.
     if (aOldPattern.equals("")) {
       return aInput;
     }
     StringBuffer result = new StringBuffer();
     // startIdx and idxOld delimit various chunks of aInput; these
     // chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // Example: input a-X-b-X with pattern X and replacement EN appends a-, EN, -b-, EN, then the
     // empty tail, giving a-EN-b-EN.
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       // grab a part of aInput which does not include aOldPattern
       result.append(aInput.substring(startIdx, idxOld));
       // add aNewPattern to take place of aOldPattern
       result.append(aNewPattern);

       // reset the startIdx to just after the current match, to see
       // if there are any further matches
       startIdx = idxOld + aOldPattern.length();
     }
     // the final chunk will go to the end of aInput
     result.append(aInput.substring(startIdx));
     return result.toString();
   }

    /**
     * A connection is drawn from the pool under the dbcenman name only when no outside connection
     * was set and none is held yet.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError   = new String();

        if(!bSetConnection)
        {
            try
      {
                if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_LISTADO_ALMACENES");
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
     * Only a pool-owned connection is returned and forgotten; an outside connection stays open for
     * its owner.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError  = new String();


        if(!bSetConnection)
        {
            try
      {
                if(conndbcenman !=null) refPool.freeConnection("dbcenman", "CENMAN_MET_LISTADO_ALMACENES", conndbcenman);
      }
            catch(Exception excp)
      {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
      }
            conndbcenman = null;
        }
       return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
        	java.util.Vector vResultSetAux = new Vector(1);
        	java.util.Vector vQueryArgument;
            java.util.Vector vResultSetQuery;

            // Procesar la query 1
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly three strings: index 0 a numeric element id, index 1 the
            // staff code and index 2 the language for the translation calls.
            if(vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Placeholders 1 to 4 are the language arguments of the four translation calls in the select
      // list, so each gets the same value.
      ps0.setString(1, (String) vQueryArgument.get(2));
      ps0.setString(2, (String) vQueryArgument.get(2));
      ps0.setString(3, (String) vQueryArgument.get(2));
      ps0.setString(4, (String) vQueryArgument.get(2));
      // Placeholder 5 is the element whose hierarchy code prefixes the node subquery; the string
      // is parsed as a double and truncated, so 42 and 42.9 both bind 42, and a non-numeric string
      // throws and is reported as code -2.
      ps0.setLong(5,new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setString(6, (String) vQueryArgument.get(1));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_ALMACENES");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // The field is replaced only after the query succeeds, so a failed run leaves the
            // earlier result Vector in place.
            vResultSet = vResultSetAux;

            return(true);
        }
      catch(SQLException sqlex)
        {
            // SQL failures map to -1, this class's own errors pass through unchanged, and anything
            // else, such as a bad cast or number, becomes -2.
            throw new GcqsQuerySystemException (-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

  }
