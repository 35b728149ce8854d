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
 * Executor for one query listing a start element and all its parents up the COD_FUNCIONAL_PADRE
 * chain.
 */
public class CENBDI_ARBOL_TODOS_ELEM_PADRES_MTD implements IExecutorMethod
{
  private String    strError       = null;
  private String    strMethodName    = null;
  private Vector    vArguments       = null;
  private Vector    vResultSet       = null;
  /**
   * True once a caller supplied the connection, and never reset. From then on the pool methods
   * leave the connection alone, so the caller owns its release.
   */
  private boolean   bSetConnection = false;

  private PreparedStatement   statement       = null;

  // Pool de conexiones
  private Pool                refPool         = null;

  // Conexiones
  private java.sql.Connection conndbcenbdi = null;

  //-----------------------------------------------------------------------------
  //FUNCIÓN:     CENBDI_ARBOL_TODOS_ELEM_PADRES_MTD
  //PROPÓSITO:   Recoge la instancia del pool de conexiones en refPool
  //ENTRADAS:    -
  //SALIDAS:     -
  //-----------------------------------------------------------------------------
  public CENBDI_ARBOL_TODOS_ELEM_PADRES_MTD()
  {
    // Connections come from this shared pool only through openConnections.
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
     // Language, user and profile are not kept; this query binds none of them.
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
    if( strQueryName.equals("CENBDI_ARBOL_TODOS_ELEM_PADRES") )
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
    // Forward-only is the default browse mode.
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
      // Liberar la sentencia anterior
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


  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
    throws GcqsQuerySystemException
  {
    // Releases the previous statement and pooled connection before preparing again; a failed
    // release stops execution with code -1.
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
        // Carries whichever message, statement or pool release, was collected in strError.
        throw new SQLException(strError);
    }

  }





  //-----------------------------------------------------------------------------
  //FUNCIÓN:     prepare
  //PROPÓSITO:   Prepara las sentencias sql de todo
  //ENTRADAS:    > nBrowseMode (Tipo de recorrido del ResultSet)
  //SALIDAS:     Ninguna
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
     // Obtener PS asociada
     // ------------------------------------------
     statement =
         this.conndbcenbdi.prepareStatement("SELECT " +
                                           "   NUM_NIVEL AS NIVEL, " +                                          
                                           "   ID_SECUENCIAL_ELEMENTOS, " +
                                           "   ID_SECUENCIAL_INVENTARIO, " +
                                           "   COD_FUNCIONAL AS CODE_FUNCTIONAL, " +
                                           "   NOM_FUNCIONAL AS NAME_FUNCTIONAL " +
                                           "  FROM CENBDE_V_ELEMENTOS " +
                                           "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                                           "  START WITH ID_SECUENCIAL_ELEMENTOS = ?",
                                           nBrowseMode,ResultSet.CONCUR_READ_ONLY);


    // ========================================================
    // Establecer el número máximo de registros para la consulta
    // 0: No existe limitación en el número de registros
    // ========================================================
    statement.setMaxRows(0);


  }


  //-----------------------------------------------------------------------------
  //FUNCIÓN:     openConnections
  //PROPÓSITO:   Establecer las conexiones con el pool de conexiones
  //ENTRADAS:    Ninguna
  //SALIDAS:     true si se han establecido, false en caso contrario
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
                   "CENBDI_ARBOL_TODOS_ELEM_PADRES_MTD");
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



  //-----------------------------------------------------------------------------
  //FUNCIÓN:     closeConnections
  //PROPÓSITO:   Cierra SOLO las conexiones este objeto
  //ENTRADAS:    Ninguna
  //SALIDAS:     true si se han cerrado, false en caso contrario
  //-----------------------------------------------------------------------------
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
               "CENBDI_ARBOL_TODOS_ELEM_PADRES_MTD",conndbcenbdi);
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

    // The block must hold exactly one entry, else code 1. It is a string parsed through Double:
    // "42" and "42.0" bind 42, and "42.7" binds 42 too. Non-numeric text or a non-string entry
    // ends as code -2, and SQL failures as code -1.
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
          1 )
      {
          // El número de argumentos que pide la BD no es igual al recibido por el cliente
          throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }

      // ----------------------------------
      // Asignar argumentos a query
      // ----------------------------------
      statement.setLong(1,(new Double((String)vQueryArgument.get(0)).longValue()));

      // ----------------------------------
      // Ejecutar query
      // ----------------------------------
      Vector vResultSetQuery = new Vector(2);
      // getResultSet answers only to exactly this name, which has no _QRY suffix.
      vResultSetQuery.add(0,"CENBDI_ARBOL_TODOS_ELEM_PADRES");
      // Rows start at the element whose ID_SECUENCIAL_ELEMENTOS is bound. Each next row is the one
      // whose COD_FUNCIONAL equals the previous row's COD_FUNCIONAL_PADRE, until no such row
      // exists. An unknown ID yields no rows. The ResultSet closes with the statement, so it must
      // be read before closeStatements.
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
