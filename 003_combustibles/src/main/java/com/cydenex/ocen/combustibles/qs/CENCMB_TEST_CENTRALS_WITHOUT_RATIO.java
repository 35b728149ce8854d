package com.cydenex.ocen.combustibles.qs;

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
 * Runs one fixed SQL count against the "dbcencom" pool database as a single-block query. Callers
 * pass one argument block of two strings and read back one ResultSet named
 * CENCMB_TEST_CENTRALS_WITHOUT_RATIO_QUERY.
 */
public class CENCMB_TEST_CENTRALS_WITHOUT_RATIO implements IExecutorMethod {

  /**
   * Holds error text built by openConnections, closeConnections and closeStatements. Each of them
   * resets it to empty before appending, so it keeps only the latest step's messages.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds the argument blocks: a Vector whose element 0 is itself a Vector of two Strings, a date
   * followed by a central identifier.
   */
  private Vector vArguments = null;
  /**
   * Filled only by a successful executeQuerys: a one-element Vector whose block 0 is a two-element
   * Vector holding the query name and its ResultSet.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once an outside connection is supplied. From then on the pool is neither asked
   * for nor given back a connection, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;

  //Matriz para ejecución de las querys
  private PreparedStatement ps0 = null;

  /**
   * Pool singleton from which this class borrows, and to which it returns, the connection while
   * bSetConnection is false.
   */
  private Pool refPool = Pool.getInstance();

  //Conexiones
  private Connection conndbcencom = null;

  public CENCMB_TEST_CENTRALS_WITHOUT_RATIO()
  {
  }

  /**
   * Only stores the method name and argument blocks; the user, profile and locale values are
   * accepted but not kept.
   */
  public void init (String strMethod
                    , Vector vArgumentValues
                    , long   lUserId
                    , String strUserName
                    , long   lProfileId
                    , String strLanguage
                    , String strCountry
                   )
  {
     strMethodName   = strMethod;
     vArguments      = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise closeConnections runs first, and on the first call
   * bSetConnection is still false, so any pool connection held until now goes back to the pool
   * before being replaced.
   */
  public void setConnection ( Connection conn )
  {
    if ( conn != null )
    {
      //Cerrar conexiones
      closeConnections ();

      conndbcencom = conn;

      bSetConnection = true;
    }
  }

  /**
   * One entry per query block; here the single block 0 gets 0.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    //vector correspondiente al bloque 0
    vMaxNumberOfRecords.add( 0, new Integer(0) );

    return vMaxNumberOfRecords;
  }

  /**
   * Only valid after an execute call has filled vResultSet. Any other name raises
   * NameNotFoundException.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if ( strQueryName.equals("CENCMB_TEST_CENTRALS_WITHOUT_RATIO_QUERY") )
      return ((ResultSet)(((Vector)vResultSet.get(0)).get(1)));

    throw new NameNotFoundException ( 13, strQueryName );
  }

  /**
   * Defaults to a forward-only ResultSet.
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Unlike the overload that takes a method name, this does not close the previous statement
   * first. It prepares and runs with the arguments stored by init.
   */
  public boolean execute( int nBrowseMode )
    throws GcqsQuerySystemException
  {
    // GcqsQuerySystemException passes through unchanged, while SQLException is wrapped with code
    // -1, so callers see a single exception type.
    try
    {
        prepare( nBrowseMode );

        return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
        //Relanzar excepción
        throw ex;
    }
    catch (SQLException ex)
    {
        throw new GcqsQuerySystemException (-1,ex.toString());
    }
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam )
    throws GcqsQuerySystemException
  {
    return execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Closes the previous statement and, for a pool connection, returns that connection. It then
   * replaces the method name and arguments and prepares on a freshly borrowed connection.
   */
  public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode )
    throws GcqsQuerySystemException
  {
    try
    {
        //Cerrar prepares anteriores
        closeStatements();
        strMethodName = strMethod;
        vArguments    = vArgumentsParam;

        //Acutaliza prepares
        prepare( nBrowseMode );

        return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
        //Relanzar excepción
        throw ex;
    }
    catch (SQLException ex)
    {
        throw new GcqsQuerySystemException (-1,ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes ps0 and releases the connection. ps0 is set to null even if close failed, so the next
   * prepare starts fresh; a failure in either step is reported as one SQLException.
   */
  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError=false;

    //Cerrar los statement
    try
    {
      if ( ps0 != null )
         ps0.close();
    }
    catch ( SQLException sqlex )
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError=true;
    }

    ps0 = null;

    if ( bError || ! closeConnections() )
      throw new SQLException(strError);
  }

  /**
   * The browse mode passed to prepareStatement decides between forward-only and scrollable
   * results; concurrency is always read-only.
   */
  private void prepare( int nBrowseMode )
    throws SQLException, GcqsQuerySystemException
  {
        // Exactly one argument block is required because the class runs exactly one query.
        if ( vArguments.size() != 1 )
          throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match" );

        // With an outside connection this always succeeds; otherwise a connection is borrowed only
        // when none is held.
        if ( ! openConnections() )
          throw new SQLException( strError );

        //Inicializar todos los resultset para que sean forward only o scrollables
        ps0 = conndbcencom.prepareStatement("SELECT NUM_CENTRALES + NO_TIENE_TRANSITOS AS NUM_CENTRALES FROM   (   SELECT COUNT(*) as NUM_CENTRALES FROM   (SELECT DISTINCT   CENTRAL_DATA.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL,   (SELECT RATIOS.N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO RATIOS   WHERE RATIOS.COD_CENTRAL = CENTRAL_DATA.ID_SECUENCIAL_ELEMENTOS AND RATIOS.COD_TIPO_RATIO = 'FIR'   AND TO_CHAR(RATIOS.FEC_RATIO,'YYYY/MM') = TO_CHAR(TO_DATE( ? ,'YYYY/MM/DD') ,'YYYY/MM' )) AS RATIO    FROM    CENCMB_MARCOS_ENTREGA M_EC_DATA ,    CENCMB_UNIDAD_SUMIN US_DATA,    CENBDE_V_ELEMENTOS ALM_DATA,    CENBDE_V_ELEMENTOS CENTRAL_DATA,    CENCMB_CONFIG_ENVIO_SIE ENV    WHERE    M_EC_DATA.COD_TIPO_MARCO='EC'    AND    ENV.COD_ALMACEN = M_EC_DATA.COD_ALMACEN_ENTREGAS    AND    M_EC_DATA.NUM_NIVEL>2    AND    US_DATA.N_UNIDAD_SUMIN = M_EC_DATA.N_UNIDAD_SUMIN    AND    US_DATA.N_UNIDAD_SUMIN IN   (SELECT    US.N_UNIDAD_SUMIN    FROM    CENCMB_MARCOS_ENTREGA M_EC ,    CENCMB_UNIDAD_SUMIN US,    CENCMB_HISTORICOS ,    CENCMB_HISTORICOS H_CUR,    CENCMB_PREVIS_PAGO,    CENBDE_V_ELEMENTOS ALMACEN,    CENBDE_V_ELEMENTOS CENTRAL    WHERE    M_EC.COD_TIPO_MARCO='EC'    AND    M_EC.NUM_NIVEL>2    AND    US.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN    AND   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN(+)=US.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    CENCMB_HISTORICOS.COD_ESTADO=US.COD_ESTADO    AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='USU'    AND    H_CUR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    H_CUR.COD_TIPO_DOCUMENTO='USU'    AND    H_CUR.COD_ESTADO='CUR'    AND    H_CUR.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )    AND   (    CENCMB_HISTORICOS.COD_ESTADO = H_CUR.COD_ESTADO    OR    (    (CENCMB_HISTORICOS.COD_ESTADO = 'CFI' AND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN')    OR    (    ( (CENCMB_HISTORICOS.COD_ESTADO = 'CFI' AND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV') OR (CENCMB_HISTORICOS.COD_ESTADO = 'CER' ) )    AND CENCMB_HISTORICOS.FEC_CAMBIO >= TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ),'MM' )    )    )   )    AND    ALMACEN.ID_SECUENCIAL_ELEMENTOS = M_EC.COD_ALMACEN_ENTREGAS    AND    CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE )    AND    ALM_DATA.ID_SECUENCIAL_ELEMENTOS = M_EC_DATA.COD_ALMACEN_ENTREGAS    AND    CENTRAL_DATA.COD_FUNCIONAL = ALM_DATA.COD_FUNCIONAL_PADRE    AND    CENTRAL_DATA.ID_SECUENCIAL_ELEMENTOS <> ? )    WHERE    COD_CENTRAL IS NOT NULL AND    RATIO IS NULL   )   ,   (   SELECT   DECODE(   (SELECT COUNT(*) FROM   (SELECT DISTINCT   CENTRAL_DATA.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL,   (SELECT RATIOS.N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO RATIOS   WHERE RATIOS.COD_CENTRAL = CENTRAL_DATA.ID_SECUENCIAL_ELEMENTOS AND RATIOS.COD_TIPO_RATIO = 'FIR'   AND TO_CHAR(RATIOS.FEC_RATIO,'YYYY/MM') = TO_CHAR(TO_DATE( ? ,'YYYY/MM/DD') ,'YYYY/MM' )) AS RATIO    FROM    CENCMB_MARCOS_ENTREGA M_EC_DATA ,    CENCMB_UNIDAD_SUMIN US_DATA,    CENBDE_V_ELEMENTOS ALM_DATA,    CENBDE_V_ELEMENTOS CENTRAL_DATA,    CENCMB_CONFIG_ENVIO_SIE ENV    WHERE    M_EC_DATA.COD_TIPO_MARCO='EC'    AND    ENV.COD_ALMACEN = M_EC_DATA.COD_ALMACEN_ENTREGAS    AND    M_EC_DATA.NUM_NIVEL>2    AND    US_DATA.N_UNIDAD_SUMIN = M_EC_DATA.N_UNIDAD_SUMIN    AND    US_DATA.N_UNIDAD_SUMIN IN   (SELECT    US.N_UNIDAD_SUMIN    FROM    CENCMB_MARCOS_ENTREGA M_EC ,    CENCMB_UNIDAD_SUMIN US,    CENCMB_HISTORICOS ,    CENCMB_HISTORICOS H_CUR,    CENCMB_PREVIS_PAGO,    CENBDE_V_ELEMENTOS ALMACEN,    CENBDE_V_ELEMENTOS CENTRAL    WHERE    M_EC.COD_TIPO_MARCO='EC'    AND    M_EC.NUM_NIVEL>2    AND    US.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN    AND   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN(+)=US.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    CENCMB_HISTORICOS.COD_ESTADO=US.COD_ESTADO    AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='USU'    AND    H_CUR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND    H_CUR.COD_TIPO_DOCUMENTO='USU'    AND    H_CUR.COD_ESTADO='CUR'    AND    H_CUR.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )    AND   (    CENCMB_HISTORICOS.COD_ESTADO = H_CUR.COD_ESTADO    OR    (    (CENCMB_HISTORICOS.COD_ESTADO = 'CFI' AND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN')    OR    (    ( (CENCMB_HISTORICOS.COD_ESTADO = 'CFI' AND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV') OR (CENCMB_HISTORICOS.COD_ESTADO = 'CER' ) )    AND CENCMB_HISTORICOS.FEC_CAMBIO >= TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ),'MM' )    )    )   )    AND    ALMACEN.ID_SECUENCIAL_ELEMENTOS = M_EC.COD_ALMACEN_ENTREGAS    AND    CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE )    AND    ALM_DATA.ID_SECUENCIAL_ELEMENTOS = M_EC_DATA.COD_ALMACEN_ENTREGAS    AND    CENTRAL_DATA.COD_FUNCIONAL = ALM_DATA.COD_FUNCIONAL_PADRE )    WHERE    COD_CENTRAL IS NOT NULL AND COD_CENTRAL = ? ),0,1,0) AS NO_TIENE_TRANSITOS    FROM DUAL)", nBrowseMode, ResultSet.CONCUR_READ_ONLY );

        // Per JDBC, 0 means no row limit.
        ps0.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    // Pool access is skipped when the caller supplied the connection.
    if ( ! bSetConnection )
    {
      try
      {
        // Reuses a connection already held, so repeated prepare calls do not borrow twice.
        if ( conndbcencom == null )
           conndbcencom = refPool.getConnection("dbcencom", "CENCMB_TEST_CENTRALS_WITHOUT_RATIO");
      }
      catch( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    // An outside connection is left open and still referenced; only pool connections are returned
    // and forgotten.
    if ( ! bSetConnection )
    {
      try
      {
        if ( conndbcencom != null )
          refPool.freeConnection("dbcencom", "CENCMB_TEST_CENTRALS_WITHOUT_RATIO", conndbcencom);
      }
      catch( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even if freeConnection threw, so openConnections will borrow a new connection next
      // time.
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException

  {
    try
    {
        //Creacion de los resultsets correspondientes
        Vector vResultSetAux = new Vector(1);;

        //Completar los argumentos de la query dentro de cada bloque
            Vector vQueryArgument;

            //Bloque CENCMB_TEST_CENTRALS_WITHOUT_RATIO_QUERY:
            vQueryArgument = (Vector) vArguments.get(0);

            // The block must hold exactly two strings: index 0 is the date and index 1 is the
            // central identifier.
            if ( vQueryArgument.size()!= 2 )
              throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );

            // Placeholders 1 to 3 and 5 to 7 take the date in both halves of the query.
            // Placeholders 4 and 8 take the central: 4 excludes it from the count, and 8 tests
            // whether it has rows.
            ps0.setString(1, (String) vQueryArgument.get(0));
            ps0.setString(2, (String) vQueryArgument.get(0));
            ps0.setString(3, (String) vQueryArgument.get(0));
            ps0.setString(4, (String) vQueryArgument.get(1));
            ps0.setString(5, (String) vQueryArgument.get(0));
            ps0.setString(6, (String) vQueryArgument.get(0));
            ps0.setString(7, (String) vQueryArgument.get(0));
            ps0.setString(8, (String) vQueryArgument.get(1));


            //Contruccion de los diferentes ResultSets para cada bloque
            //Bloque CENCMB_TEST_CENTRALS_WITHOUT_RATIO_QUERY:
            // procesamiento de query
            Vector vResultSetQuery = new Vector(2);
            // nombre de query
            vResultSetQuery.add( 0, "CENCMB_TEST_CENTRALS_WITHOUT_RATIO_QUERY" );
            // ResultSet guardado en su ResultSet correspondiente
            vResultSetQuery.add( 1, ps0.executeQuery() );
            // añadir el resultset de una query al vector de resultsets del bloque
            vResultSetAux.add(0,vResultSetQuery);

        // The results are replaced only after the query has run, so a failure leaves the previous
        // results in place.
        vResultSet = vResultSetAux;
        return true;
    }
    catch(SQLException sqlex)
    {
        throw new GcqsQuerySystemException (-1,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
        //Relanzar excepción
        throw ex;
    }
    catch(Exception ex)
    {
        // Any other failure, such as a non-String argument causing a ClassCastException, is
        // wrapped with code -2.
        throw new GcqsQuerySystemException (-2,ex.toString());
    }
  }
}
