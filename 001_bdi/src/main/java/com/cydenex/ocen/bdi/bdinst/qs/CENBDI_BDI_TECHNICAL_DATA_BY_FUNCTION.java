/*
 * Runs one read-only SQL query that, for an element id, lists the characteristics defined for the
 * element's type together with any stored values, and passes the open ResultSet back to the
 * calling query framework. init stores the argument blocks and the user's language, which must be
 * non-null. execute then calls prepare, which checks that there is one argument block, takes a
 * connection from the "dbcenbdi" pool unless setConnection supplied one, and prepares the SQL with
 * the language substituted; executeQuerys then binds the id and runs it. The result is kept as a
 * one-entry vector holding a (query name, ResultSet) pair, read through getResults or
 * getResultSet. Running again with new arguments first closes the statement and returns the pooled
 * connection.
 */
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

public class CENBDI_BDI_TECHNICAL_DATA_BY_FUNCTION implements IExecutorMethod
{
  /**
   * Message text of the last failure; openConnections, closeConnections and closeStatements each
   * reset it to empty before appending, and it becomes the message of the SQLException they lead
   * to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Vector of argument blocks, one block per query; only block 0 is read, and it must itself be a
   * Vector holding exactly one String.
   */
  private Vector vArguments = null;
  /**
   * Null until executeQuerys succeeds; afterwards a Vector whose element 0 is a Vector of [query
   * name, ResultSet].
   */
  private Vector vResultSet = null;

  /**
   * Set by setConnection and never reset, so from then on openConnections and closeConnections
   * leave the connection to the caller and never touch the pool.
   */
  private boolean bSetConnection = false;

  /**
   * Upper-cased language from init, later substituted for the placeholder in the SQL text.
   */
  private String strLanguageUser = null;

  private PreparedStatement ps = null;

  /**
   * Shared pool instance; connections are taken and returned under the pool name "dbcenbdi".
   */
  private Pool refPool = Pool.getInstance();

  private Connection conndbcenbdi = null;

  /************************************************************************************
  * This method allows to initialize the reused field.
  */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
             String strLanguage, String strCountry ){
     this.strMethodName = strMethod;
     // toUpperCase throws a NullPointerException if no language is passed; for example "es" is
     // stored as "ES" and ends up as the literal 'ES' in the query.
     this.strLanguageUser = strLanguage.toUpperCase();
     this.vArguments = vArgumentValues;
  }

  /************************************************************************************
  * This method allows to assign a connection object.
  */
  public void setConnection( Connection conn ){
     // A null connection is ignored; otherwise any pooled connection still held is freed first,
     // while bSetConnection is still false, so it is not lost when the caller's connection
     // replaces it.
     if( conn != null ){
       this.closeConnections();
       this.conndbcenbdi = conn;
       this.bSetConnection = true;
     }
  }

  /**
   * One entry, matching the single query this executor runs, with the value 0.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add( 0, new Integer(0) );  /* CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_FUNCTION */
    return vMaxNumberOfRecords;
  }

  /************************************************************************************
  * This method allows to get a ResultSet.
  */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException{
     // Only this query name is accepted, and it differs from the class name; it must be called
     // after a successful execute, because vResultSet stays null until then.
     if( strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_FUNCTION") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     else throw new NameNotFoundException( 13L, strQueryName );
  }

  /************************************************************************************
  * This method allows to get a ResultSet, the main component is call.
  */
  public boolean execute() throws GcqsQuerySystemException{
     // Forward-only is the default browse mode passed on to prepareStatement.
     return( this.execute( ResultSet.TYPE_FORWARD_ONLY ) );
  }

  /************************************************************************************
  * This method allows to get a ResultSet, the main component is call.
  */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException{
    try{
        // prepare must run before executeQuerys, because executeQuerys binds parameters on the
        // statement that prepare creates.
        this.prepare( nBrowseMode );
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex ){
       throw ex;
    }
    catch( SQLException ex ){
        // SQL failures from prepare, including a connection that could not be obtained, are
        // wrapped with code -1; framework exceptions pass through unchanged.
        throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  /************************************************************************************
  * This method allows to execute querys with a new argument values.
  */
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException{
     // Same as the three-argument form with the forward-only browse mode.
     return( this.execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
  }

  /************************************************************************************
  * This method allows to execute query, but with new argument values.
  */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException{

    // closeStatements also frees the pooled connection and sets it to null, so prepare then
    // fetches a fresh one; a failure while closing is thrown as SQLException and wrapped with code
    // -1 below.
    try{
         /* Close all the statements. */
         this.closeStatements();

         /* New values of the fields to reuse. */
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;

         /* Prepare queries, get the objects necessaries to execute the method. */
         this.prepare( nBrowseMode );
         /* Execute new query with new values. */
         return( executeQuerys() );
    }
    catch( GcqsQuerySystemException ex ){
         throw ex;
    }
    catch( SQLException ex ){
         throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  /************************************************************************************
  * This method allows to get the Result sets.
  */
  public Vector getResults( ){
     // Returns null before the first successful execute.
     return vResultSet;
  }

  /*****************************************************************************************
  This method closes all of the initialized statements when the method is reused.
  *****************************************************************************************/
  public void closeStatements( ) throws SQLException{

      // The message is reset so that only failures from this call are reported.
      this.strError = new String();
      boolean bError = false;

      /*****************************************************************************************
      Close all of the objects named "ps". They are Prepared Statements objects.
      *****************************************************************************************/
      try{
         // Under JDBC, closing the statement also closes its ResultSet, so any result obtained
         // from the previous execute can no longer be read.
         if( ps != null ) ps.close();
      }
      catch( SQLException sqlex ){
         this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                         ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // ps is cleared even when close failed, so a later call does not try to close the same
      // statement again.
      ps = null;

      // Because || stops early, a failed statement close throws its own message and the connection
      // is not released; otherwise closeConnections runs and, if freeing fails, its message, which
      // replaces strError, is thrown.
      if( bError ||  !this.closeConnections() ) throw new SQLException( this.strError );
  }

  /*****************************************************************************************
  This method gets the initializes the querys.
  *****************************************************************************************/
  private  void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException{

      /*****************************************************************************************
      At first we verify if I receive the same number of blocks of argument respect to queries.
      *****************************************************************************************/
      if( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

      /* Connection to Get the different connections. */
      if( !this.openConnections() ) throw new SQLException( this.strError );

      /*****************************************************************************************
      Initialice the query CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_FUNCTION with this sentence.
      *****************************************************************************************/
      String sQuery = "SELECT " +
"  nom_character, " +
"  des_character, " +
"  value, " +
"  fec_hor_creacion, " +
"  id_rest, " +
"  decode, " +
"  cod_character, " +
"  tamano, " +
"  num_decimal, " +
"  value_max, " +
"  value_min, " +
"  obligatory, " +
"  type_character, " +
"  id_rest_type_asoc, " +
"  modulo, " +
"  orden_valor, " +
"  optimist_lock as carac_tipo_opt_lock, " +
"  id_valor_carac_tipo " +
"  FROM " +
"   ( " +
"   (SELECT " +
"   tipo_resto.nom_caracteristica as nom_character, " +
"   CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') as des_character, " +
"   (select valor_caracteristica from cenbde_valor_carac_tipo " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   )as value, " +
"   (select fec_hor_creacion from cenbde_valor_carac_tipo " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   )as fec_hor_creacion, " +
"   tipo_resto.id_tipo_resto as id_rest, " +
"   tipo_resto.decod_contra as decode, " +
"   tipo_resto.cod_caracteristica as cod_character, " +
"   tipo_resto.tamano as tamano, " +
"   tipo_resto.num_decimales as num_decimal, " +
"   tipo_resto.valor_maximo as value_max, " +
"   tipo_resto.valor_minimo as value_min, " +
"   tipo_resto.obligatorio as obligatory, " +
"   tipo_resto.cod_tipo_dato as type_character, " +
"   tipo_resto.ord_caracteristica, " +
"   tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc, " +
"   tipo_resto.modulo as modulo, " +
"   0 as orden_valor, " +
"   (select id_valor_carac_tipo from cenbde_valor_carac_tipo " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   )as id_valor_carac_tipo, " +
"   (select optimist_lock from cenbde_valor_carac_tipo " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   )as optimist_lock " +
"   FROM " +
"   cenbde_tipo_resto tipo_resto, " +
"   cenbde_elementos elem, " +
"   cenbde_inventario invent " +
"   WHERE " +
"   elem.id_secuencial_elementos = ? AND " +
"   invent.id_secuencial_inventario = elem.id_secuencial_inventario AND " +
"   tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND " +
"   NVL(tipo_resto.B_MULTIPLE,'N') !='S' AND " +
"   tipo_resto.tamano <= 30 " +
"   ) " +
"   UNION ALL " +
"   (SELECT " +
"   tipo_resto.nom_caracteristica as nom_character, " +
"   CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') as des_character, " +
"   (select valor_caracteristica from cenbde_valor_carac_larga " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   )as value, " +
"   (select fec_hor_creacion from cenbde_valor_carac_larga " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   )as fec_hor_creacion, " +
"   tipo_resto.id_tipo_resto as id_rest, " +
"   tipo_resto.decod_contra as decode , " +
"   tipo_resto.cod_caracteristica as cod_character, " +
"   tipo_resto.tamano as tamano, " +
"   tipo_resto.num_decimales as num_decimal, " +
"   tipo_resto.valor_maximo as value_max, " +
"   tipo_resto.valor_minimo as value_min, " +
"   tipo_resto.obligatorio as obligatory, " +
"   tipo_resto.cod_tipo_dato as type_character, " +
"   tipo_resto.ord_caracteristica, " +
"   tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc, " +
"   tipo_resto.modulo as modulo, " +
"   0 as orden_valor, " +
"   (select id_valor_carac_larga from cenbde_valor_carac_larga " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   )as id_valor_carac_tipo, " +
"   (select optimist_lock from cenbde_valor_carac_larga " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   )as optimist_lock " +
"   FROM " +
"   cenbde_tipo_resto tipo_resto, " +
"   cenbde_elementos elem, " +
"   cenbde_inventario invent " +
"   WHERE " +
"   elem.id_secuencial_elementos = ? AND " +
"   invent.id_secuencial_inventario = elem.id_secuencial_inventario AND " +
"   tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND " +
"   NVL(tipo_resto.B_MULTIPLE,'N') !='S' AND " +
"   tipo_resto.tamano > 30 " +
"   ) " +
"   UNION ALL " +
"   (SELECT " +
"   tipo_resto.nom_caracteristica as nom_character, " +
"   CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') as des_character, " +
"   valor_carac_tipo_mult.valor_caracteristica as value, " +
"   valor_carac_tipo.fec_hor_creacion as fec_hor_creacion, " +
"   tipo_resto.id_tipo_resto as id_rest, " +
"   tipo_resto.decod_contra as decode, " +
"   tipo_resto.cod_caracteristica as cod_character, " +
"   tipo_resto.tamano as tamano, " +
"   tipo_resto.num_decimales as num_decimal, " +
"   tipo_resto.valor_maximo as value_max, " +
"   tipo_resto.valor_minimo as value_min, " +
"   tipo_resto.obligatorio as obligatory, " +
"   tipo_resto.cod_tipo_dato as type_character, " +
"   tipo_resto.ord_caracteristica, " +
"   tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc, " +
"   tipo_resto.modulo as modulo, " +
"   NVL(valor_carac_tipo_mult.orden,1) as orden_valor, " +
"   valor_carac_tipo.id_valor_carac_tipo as id_valor_carac_tipo, " +
"   valor_carac_tipo.optimist_lock as optimist_lock " +
"   FROM " +
"   cenbde_tipo_resto tipo_resto, " +
"   cenbde_valor_carac_tipo_mult valor_carac_tipo_mult, " +
"   cenbde_valor_carac_tipo valor_carac_tipo, " +
"   cenbde_elementos elem, " +
"   cenbde_inventario invent " +
"   WHERE " +
"   elem.id_secuencial_elementos = ? AND " +
"   invent.id_secuencial_inventario = elem.id_secuencial_inventario AND " +
"   tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND " +
"   tipo_resto.ID_TIPO_RESTO = valor_carac_tipo.id_tipo_resto AND " +
"   valor_carac_tipo.id_secuencial_inventario = invent.id_secuencial_inventario AND " +
"   valor_carac_tipo_mult.id_valor_carac_tipo(+) = valor_carac_tipo.id_valor_carac_tipo AND " +
"   tipo_resto.B_MULTIPLE ='S' " +
"   ) " +
"   UNION ALL " +
"   (SELECT " +
"   tipo_resto.nom_caracteristica as nom_character, " +
"   CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') as des_character, " +
"   NULL as value, " +
"   NULL as fec_hor_creacion, " +
"   tipo_resto.id_tipo_resto as id_rest, " +
"   tipo_resto.decod_contra as decode, " +
"   tipo_resto.cod_caracteristica as cod_character, " +
"   tipo_resto.tamano as tamano, " +
"   tipo_resto.num_decimales as num_decimal, " +
"   tipo_resto.valor_maximo as value_max, " +
"   tipo_resto.valor_minimo as value_min, " +
"   tipo_resto.obligatorio as obligatory, " +
"   tipo_resto.cod_tipo_dato as type_character, " +
"   tipo_resto.ord_caracteristica, " +
"   tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc, " +
"   tipo_resto.modulo as modulo, " +
"   1 as orden_valor, " +
"   to_number(null) as id_valor_carac_tipo, " +
"   to_number(null) as optimist_lock " +
"   FROM " +
"   cenbde_tipo_resto tipo_resto, " +
"   cenbde_elementos elem, " +
"   cenbde_inventario invent " +
"   WHERE " +
"   elem.id_secuencial_elementos = ? AND " +
"   invent.id_secuencial_inventario = elem.id_secuencial_inventario AND " +
"   tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND NOT EXISTS " +
"   (select id_valor_carac_tipo from cenbde_valor_carac_tipo " +
"   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto " +
"   ) AND " +
"   tipo_resto.B_MULTIPLE ='S' " +
"   )  " +
" ) " +
" " +
" " +
" " +
" " +
" ORDER BY ORD_CARACTERISTICA, orden_valor";
      /* The language is placed inside a quoted SQL literal, so its quotes are doubled. */
      sQuery = replaceLanguage( sQuery, "LAN_i18N", this.strLanguageUser.replace( "'", "''" ) );
      // The SQL is a UNION ALL of four branches over the element's type characteristics:
      // single-valued ones of size up to 30 read from cenbde_valor_carac_tipo, single-valued ones
      // over 30 read from cenbde_valor_carac_larga, multiple-valued ones with one row per stored
      // value, and multiple-valued ones with no stored value as null rows. Each branch has one ?
      // for the element id, four in all, and the rows are sorted by characteristic order and then
      // value order.
      ps = this.conndbcenbdi.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
      // In JDBC a maximum of 0 rows means no limit.
      ps.setMaxRows(0);
  }

  /*****************************************************************************************
  Replaces every occurrence of aOldPattern in aInput with aNewPattern.
  *****************************************************************************************/
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would be found at startIdx every time without startIdx moving forward, so
    // the loop below would never end; the input is returned unchanged instead.
    if ( aOldPattern.equals("") ) return aInput;
    StringBuffer result = new StringBuffer();
    // startIdx marks the first input character not yet copied; idxOld is the position of the next
    // match at or after it.
    int startIdx = 0; int idxOld = 0;
    // Example: input "X LAN_i18N Y LAN_i18N", pattern of 8 characters, replacement "ES". The first
    // match is at 2, so "X " and "ES" are appended and startIdx becomes 10. The next match is at
    // 13, so " Y " and "ES" are appended and startIdx becomes 21. No match follows, giving "X ES Y
    // ES".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // The search continues in the input past the matched pattern, so text from the replacement
      // is never searched again.
      startIdx = idxOld + aOldPattern.length();
    }
    // Copies whatever follows the last match, or the whole input when there was no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /*****************************************************************************************
  This method gets the connections used in the method.
  *****************************************************************************************/
  private boolean openConnections( ){

     // Returns false instead of throwing; prepare turns false into an SQLException carrying
     // strError.
     boolean bOk = true;
     this.strError = new String();

     /*****************************************************************************************
     If the connection was set by the user it doesn't get the database connection from the pool.
     *****************************************************************************************/
     if( !bSetConnection ){
         try{
            // A pooled connection already held is reused; a new one is taken only when none is
            // held.
            if( this.conndbcenbdi == null ) this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_TECHNICAL_DATA_BY_FUNCTION" );
         }
         catch( Exception excp ){
            // Any failure from the pool is recorded with its message, and the connection stays
            // null.
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
     }
     return( bOk );
  }

  /*****************************************************************************************
  This method frees the connections to the pool.
  *****************************************************************************************/
  private boolean closeConnections( ){

     boolean bOk = true;
     this.strError = new String();

     /*****************************************************************************************
     If the connection was set by the user it isn't necessary to close it, because it will be
     closed in the main component.
     *****************************************************************************************/
     if( !bSetConnection ){
         try{
            // The connection is handed back under the same pool name and executor name used when
            // it was taken.
            if( this.conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TECHNICAL_DATA_BY_FUNCTION", this.conndbcenbdi );
         }
         catch( Exception excp ){
           this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // The connection is cleared even when freeing failed, so the next openConnections asks
         // the pool for a new one.
         this.conndbcenbdi = null;
     }
     return( bOk );
  }

  /*****************************************************************************************
  This method executes the querys.
  *****************************************************************************************/
  private boolean executeQuerys( ) throws GcqsQuerySystemException{

      // The result is built in a local vector and assigned to vResultSet only after the query has
      // run, so a failure leaves the previous value in place.
      try{
         /*****************************************************************************************
         Object that will content the reset set get with each query. Initialice in 1 in the consturctor
         because we know how many querys will execute this method.
         *****************************************************************************************/
         Vector vResultSetAux = new Vector(1);

         /*****************************************************************************************
         Get the argument used in the folling query.
         *****************************************************************************************/
         Vector vQueryArgument = (Vector)vArguments.get(0);

         /*****************************************************************************************
         Check the number of argumetns receive respect to arguments used in this query.
         *****************************************************************************************/
         if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

         /*****************************************************************************************
         Set argument -1- as parameters 1 to 4 for the query CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_FUNCTION
         *****************************************************************************************/
         ps.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
         // The same argument, together with the setLong call above, is bound to all four
         // placeholders, one per UNION branch. It is parsed as a Double and truncated by
         // longValue, so "1234" gives 1234 and "12.9" gives 12; a non-numeric string throws
         // NumberFormatException, which is wrapped below with code -2.
         ps.setLong(2,new Double((String) vQueryArgument.get(0)).longValue());
         ps.setLong(3,new Double((String) vQueryArgument.get(0)).longValue());
         ps.setLong(4,new Double((String) vQueryArgument.get(0)).longValue());

         /*****************************************************************************************
         Object that content the Result Set name and the Result set query.
         *****************************************************************************************/
         Vector vResultSetQuery = new Vector(2);
         /*****************************************************************************************
         Finish the definition of the vector that content the pair (name, Resutlset).
         First the name of the query.
         *****************************************************************************************/
         vResultSetQuery.add(0,"CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_FUNCTION");
         /*****************************************************************************************
         Execute the query CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_FUNCTION.
         *****************************************************************************************/
         vResultSetQuery.add(1,ps.executeQuery());

         /*****************************************************************************************
         Add the result set created with query to the result set general repository, the structure
         to contain the result set  is a vector of pair (queryname, ResultSet).
         *****************************************************************************************/
         vResultSetAux.add(0,vResultSetQuery);
         /*****************************************************************************************
         The object that contains the final set of Resultset with the name are:
         vResultSet, it is a vector of Vector.
             vResultSet ---> vQueryName, ResultSet
         *****************************************************************************************/
         this.vResultSet = vResultSetAux;

         // Success is always reported as true; every failure leaves through an exception.
         return true;
      }
      catch( SQLException sqlex ){
         // Database errors while binding or running the query are wrapped with code -1.
         throw new GcqsQuerySystemException( -1L, sqlex.toString() );
      }
      catch( GcqsQuerySystemException ex ){
         // This catch must come before the general one, so that the code 1 raised for a wrong
         // argument count is not wrapped again as -2.
         throw ex;
      }
      catch( Exception ex ){
         // Other failures, such as an argument that is not a String or not a number, are wrapped
         // with code -2.
         throw new GcqsQuerySystemException( -2L, ex.toString() );
      }
  }
}
