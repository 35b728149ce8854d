package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor for one query: elements filtered by ITEM_F text, kept only when they or one of their
 * parents has a given functional code.
 */
public class CENBDI_ARBOL_TODOS_ELEM_HIJOS_EQUIP_CRITERIA_MTD implements IExecutorMethod
{
  private String    strError         = null;
  private String    strMethodName    = null;
  private Vector    vArguments       = null;
  private Vector    vResultSet       = null;
  /**
   * True once a caller supplied the connection, and never reset. From then on openConnections and
   * closeConnections leave the connection alone, so the caller owns its release.
   */
  private boolean   bSetConnection   = false;
  private String    strLanguageUser  = null;

  private PreparedStatement   statement       = null;

  // Pool de conexiones
  private Pool                refPool         = null;

  // Conexiones
  private java.sql.Connection conndbcenbdi = null;

  //-----------------------------------------------------------------------------
  //FUNCIÓN:     CENBDI_ARBOL_TODOS_ELEM_HIJOS_EQUIP_CRITERIA_MTD
  //PROPÓSITO:   Recoge la instancia del pool de conexiones en refPool
  //ENTRADAS:    -
  //SALIDAS:     -
  //-----------------------------------------------------------------------------
  public CENBDI_ARBOL_TODOS_ELEM_HIJOS_EQUIP_CRITERIA_MTD()
  {
    refPool = Pool.getInstance();
  }


  //-----------------------------------------------------------------------------
  //FUNCIÓN:     init
  //PROPÓSITO:   Inicializa los atributos del método
  //ENTRADAS:    >  strMethod (Método que se va a ejecutar)
  //             >  vArgumentValues (Argumentos de las consultas)
  //             >  lUserId (Identificador del usuario)
  //             >  strUserName (Nombre del usuario)
  //             >  lProfileId (Perfil)
  //             >  strLanguage (Idioma usuario)
  //             >  strCountry (Pais usuario)
  //SALIDAS:     -
  //-----------------------------------------------------------------------------
  public void init(String strMethod,Vector vArgumentValues, long lUserId,
                   String strUserName,long lProfileId,String strLanguage,
                   String strCountry)
   {

   // =======================================
   // Copia de parametros entrada al ejecutor
   // =======================================
     strMethodName    = strMethod;
     // A null language throws NullPointerException here, before the arguments are stored.
     strLanguageUser  = strLanguage.toUpperCase();
     vArguments       = vArgumentValues;

  }


  //-----------------------------------------------------------------------------
  //FUNCIÓN:     setConnection
  //PROPÓSITO:   Establece una conexión externa con la que trabajar
  //ENTRADAS:    > conn (Conexión BD)
  //SALIDAS:     -
  //-----------------------------------------------------------------------------
  public void setConnection(java.sql.Connection conn)
  {
    // A null connection is ignored, leaving the current connection and mode as they are.
    if ( conn != null )
     {
        // Cerrar las conexiones establecidas
        closeConnections();

        // GUARDAR DATOS PARA TRABAJAR CON UNA SOLA CONEXION.
        conndbcenbdi = conn;

        // CONEXIONES EXTERNAS
        bSetConnection = true;
     }
  }




  //-----------------------------------------------------------------------------
  //FUNCIÓN:     getMaxNumberOfRecords
  //PROPÓSITO:   Guarda en un vector de enteros el número máximo de registros que
  //             pueden mostrarse de una consulta determinada
  //ENTRADAS:    Ninguna
  //SALIDAS:     Vector con el número máximo de registros
  //-----------------------------------------------------------------------------
  public Vector getMaxNumberOfRecords()
  {
    // -----------------------
    // Vector resultante final
    // -----------------------
    Vector vMaxNumberOfRecords = new Vector(1);

    // -----------------------------------
    // Añadir número máximo de registros (0)
    // -----------------------------------
    vMaxNumberOfRecords.add(0, new Integer(0));

    // -----------------
    // Retornar vectores
    // -----------------
    return vMaxNumberOfRecords;
  }





  //-----------------------------------------------------------------------------
  //FUNCIÓN:     getResultSet
  //PROPÓSITO:   Obtiene todos los resultados de la PS
  //ENTRADAS:    > strQueryName
  //SALIDAS:     ResultSet de la query indicada
  //-----------------------------------------------------------------------------
  public java.sql.ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {

    // -----------------------
    // Valor devueltos
    // -----------------------
    if( strQueryName.equals("CENBDI_ARBOL_TODOS_ELEM_HIJOS_EQUIP_CRITERIA_QRY") )
     {
     // -------------------------------
     // Devolver el ResultSet de la PS
     //-------------------------------
       return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     }
     else
     {
       // QS name not valid
       throw new NameNotFoundException(13L,strQueryName);
     }
  }





  //-----------------------------------------------------------------------------
  //FUNCIÓN:     execute
  //PROPÓSITO:   Ejecuta las sentencias sql y guardan sus resultados
  //ENTRADAS:    Ninguna
  //SALIDAS:     Si se ha ejecutado correctamente devuelve true, en caso
  //             contrario lanza GcqsQuerySystemException
  //-----------------------------------------------------------------------------
  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * nBrowseMode is passed to prepareStatement as the ResultSet type.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();

      // Preparar las sentencias
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
       throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }


  public boolean execute(String strMethod,Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
     return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Releases the previous statement and pooled connection before preparing again; a failed release
   * stops execution with code -1.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // -------------------------------------
      // Cerrar estructuras lanzadas
      // -------------------------------------
      closeStatements();

      // -------------------------------------
      // Inicializar los parametros necesarios
      // -------------------------------------
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

      // Preparar las sentencias
      prepare(nBrowseMode);

      // -------------------------------------
      // Ejecutar querys
      // -------------------------------------
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
       throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }



  //-----------------------------------------------------------------------------
  //FUNCIÓN:     getResults
  //PROPÓSITO:   Devuelve los resultados de las querys
  //ENTRADAS:    Ninguna
  //SALIDAS:     Devuelve los vectores de resultados
  //-----------------------------------------------------------------------------
  public Vector getResults()
  {
    // Null until the first successful execute. After that it holds one entry: the query name and
    // its ResultSet.
    return vResultSet;
  }



  //-----------------------------------------------------------------------------
  //FUNCIÓN:     closeStatements
  //PROPÓSITO:   Libera las sentencias
  //ENTRADAS:    Ninguna
  //SALIDAS:     Ninguna
  //-----------------------------------------------------------------------------
  public void closeStatements() throws SQLException
  {
    // strError collects messages for the SQLException thrown below.
    strError = new String();
    boolean bError = false;


    // =============================
    // Liberar PreparedStatement
    // =============================
    try
    {
      // =============================
      // Cerrar PreparedStatement
      // =============================
      if( statement != null )
          statement.close();
    }
    catch(SQLException sqlex)
    {
        strError = strError + "Msg=" + sqlex.getMessage() +
                              ", Error code=" + sqlex.getErrorCode() +
                              ", State=" + sqlex.getSQLState() +
                              "\r\n";
        // The short-circuit below then skips closeConnections, so the connection stays held and
        // strError keeps this message.
        bError = true;
    }

    // =============================
    // Reset statement
    // =============================
    statement = null;


    // ===============================================
    // Liberar todos las CONEXIONES
    // ===============================================
    if (!bError && closeConnections())
    {
        return;
    }
    else
    {
        throw new SQLException(strError);
    }

  }





  //-----------------------------------------------------------------------------
  // <summary>
  // Prepara las sentencias sql de todo
  // </summary>
  //-----------------------------------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
      // ------------------------------------------
      // Comprobar que hay un bloque de argumentos
      // por cada query
      // ------------------------------------------
      if( vArguments.size() !=
           1 )
      {
        // El número de bloques de argumentos no coincide con el de querys
        throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
      }


    // ------------------------------------------
    // Establecer conexiones
    // ------------------------------------------
    if (!openConnections())
    {
        // Carries the pool error message; execute reports it as code -1.
        throw new SQLException(strError);
    }

    // ------------------------------------------
    // Prepare SQL, useful to reuse
    // ------------------------------------------
    String sQuery = "SELECT ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL, "
                  + "  COD_FUNCIONAL AS CODE_FUNCTIONAL, "
                  + "  NOM_FUNCIONAL AS NAME_FUNCTIONAL, "
                  + "  ITEM_F "
                  + "  FROM CENBDE_ELEMENTOS E "
                  + "  WHERE ( ((? = 1) "
                  + "  AND UPPER(ITEM_F) LIKE UPPER('%' "
                  + "  ||? "
                  + "  ||'%')) "
                  + "  OR ((? = 1) "
                  + "  AND (ITEM_F LIKE '%' "
                  + "  OR ITEM_F IS NULL)) ) "
                  + "  AND EXISTS "
                  + "  (SELECT 1 "
                  + "  FROM CENBDE_ELEMENTOS R "
                  + "  WHERE COD_FUNCIONAL = ? "
                  + "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
                  + "  START WITH R.COD_FUNCIONAL = E.COD_FUNCIONAL)";
    // The query text holds no LAN_i18N token, so it passes through unchanged.
    sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
    // The statement binds four parameters. Parameters 1 and 3 are flags, 2 is the search text and
    // 4 is a functional code. With flag 1 equal to 1, rows whose ITEM_F contains the text,
    // ignoring case, match. With flag 3 equal to 1, every row matches, null ITEM_F included. With
    // both flags 0, no row matches. The EXISTS walks from each row up through COD_FUNCIONAL_PADRE,
    // so a row is kept only when it or one of its ancestors has the code in parameter 4.
    this.statement = this.conndbcenbdi.prepareStatement(sQuery, nBrowseMode,ResultSet. CONCUR_READ_ONLY);
    // 0 means no row limit.
    this.statement.setMaxRows(0);
  }


  // Sustituye todas las apariciones de aOldPattern en aInput por aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at every index and the loop would never end, so the input is
    // returned as is.
    if (aOldPattern.equals("")) return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right without overlap: replacing "X" with "ES" in "a_X_b_X" gives "a_ES_b_ES".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }





  //-----------------------------------------------------------------------------
  // <summary>
  //  Establecer las conexiones con el pool de conexiones
  // </summary>
  //-----------------------------------------------------------------------------
  private boolean openConnections()
  {
      // estado de salida operacion
      boolean bOk = true;

      // Poner a cadena vacia
      strError = new String();


      // With an external connection nothing is opened and the result is always true.
      if (!bSetConnection)
      {
          // ----------------------------------------
          // Conexión por defecto
          // ----------------------------------------
          try
          {
              // A pooled connection already held is reused rather than taken again.
              if (conndbcenbdi == null)
              {
                 // Pool name and owner string must match those given to freeConnection in
                 // closeConnections.
                 conndbcenbdi = refPool.getConnection("dbcenbdi",
                   "CENBDI_ARBOL_TODOS_ELEM_HIJOS_EQUIP_CRITERIA_MTD");
              }
          }
          catch(Exception excp)
          {
              // A apendar msg de error
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
          }
      }

      return bOk;
  }



  // ============================================================================
  // <summary>
  // Cerrar SOLO las conexiones este objeto
  // </summary>
  // ============================================================================
  private boolean closeConnections()
  {
      // estado de salida operacion
      boolean bOk = true;

      // Poner a cadena vacia
      strError = new String();

      // An external connection is neither released nor cleared here.
      if (!bSetConnection)
      {
          // ----------------------------------------
          // Conexión por defecto
          // ----------------------------------------
          try
          {
            if( conndbcenbdi != null )
            {
              refPool.freeConnection("dbcenbdi",
               "CENBDI_ARBOL_TODOS_ELEM_HIJOS_EQUIP_CRITERIA_MTD",conndbcenbdi);
            }
          }
          catch(Exception excp)
          {
              // A apendar msg de error
              strError = strError + "Msg=" + excp.getMessage() + "\r\n";
              // The reference is still cleared below, so a failed release drops the connection
              // without retry.
              bOk = false;
          }


          // ----------------------------------------
          // Poner conexión a null
          // ----------------------------------------
          conndbcenbdi = null;
      }

      return bOk;
  }




  //-----------------------------------------------------------------------------
  //FUNCIÓN:     executeQuerys
  //PROPÓSITO:   Ejecuta las sentencias sql y guardan sus resultados
  //ENTRADAS:    Ninguna
  //SALIDAS:     Si se ha ejecutado correctamente devuelve true, en caso
  //             contrario lanza GcqsQuerySystemException
  //-----------------------------------------------------------------------------
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    // Codes: 1 for a wrong argument count, -1 for SQL failures, -2 for anything else, such as bad
    // casts or numbers.
    try
    {
      // ----------------------------------
      // Vector resultante
      // ----------------------------------
      Vector vResultSetAux = new Vector(1);

      // ----------------------------------
      // Obtener query actual
      // ----------------------------------
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // ----------------------------------
      // Validar los argumentos de la query
      // ----------------------------------
      if( vQueryArgument.size() !=
          4 )
      {
          // El número de argumentos que pide la BD no es igual al recibido por el cliente
          throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }

      // ----------------------------------
      // Asignar argumentos a query
      // ----------------------------------
      statement.setLong(1,(new Double((String)vQueryArgument.get(2)).longValue()));
      // Argument entries map out of order: entry 2 feeds parameter 1, entry 1 parameter 2, entry 3
      // parameter 3 and entry 0 parameter 4. Reordering the client's list means changing these
      // indexes too.
      statement.setString(2,(String)vQueryArgument.get(1));      
      // Flags arrive as strings and pass through Double, so "1", "1.0" and "1.9" all bind 1.
      // Non-numeric text or a non-string entry ends as code -2.
      statement.setLong(3,(new Double((String)vQueryArgument.get(3)).longValue()));
      statement.setString(4,(String)vQueryArgument.get(0));

      // ----------------------------------
      // Ejecutar query
      // ----------------------------------
      Vector vResultSetQuery = new Vector(2);
      // getResultSet reads entry 1 of this pair and answers only to exactly this name.
      vResultSetQuery.add(0,"CENBDI_ARBOL_TODOS_ELEM_HIJOS_EQUIP_CRITERIA_QRY");
      // The ResultSet is tied to this statement, and closing the statement closes it too.
      // closeStatements and the argument-taking execute do that, so callers must read the rows
      // first.
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

  
      // ----------------------------------
      // Final
      // ----------------------------------
      vResultSet = vResultSetAux;

      return true;
    }
    catch( SQLException sqlex )
    {
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }


}
