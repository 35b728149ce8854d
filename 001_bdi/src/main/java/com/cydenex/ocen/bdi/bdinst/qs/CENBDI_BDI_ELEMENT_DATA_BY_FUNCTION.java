/*
 * Runs three read-only lookups for one functional element, identified by its sequential id, and
 * hands back their open result sets under fixed query names: the element's general and inventory
 * data, its technical characteristics with their current values, and the rows of
 * cenbde_valor_ficha for the element's inventory. A caller may supply a connection through
 * setConnection; otherwise one is borrowed from the shared pool when the statements are prepared
 * and handed back when they are closed. Each execute call closes the previous statements, prepares
 * all three, binds the ids from the argument blocks and runs them, storing the result sets for
 * getResults and getResultSet. Those result sets stay usable only until the next execute or
 * closeStatements closes their statements.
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

/**
 * Holds mutable statement, connection and result state between calls with no synchronization, so
 * an instance serves one caller's sequence of calls.
 */
public class CENBDI_BDI_ELEMENT_DATA_BY_FUNCTION
   implements IExecutorMethod
{
   /**
    * Shared error text; openConnections, closeConnections and closeStatements each reset it to
    * empty before recording failures, so it reflects only the most recent of those calls.
    */
   private String strError=null;
   private String strMethodName=null;
   /**
    * Three argument blocks in the order general, technical, specific; each block is a Vector
    * holding one String id, for example [["1234"],["1234"],["1234"]].
    */
   private Vector vArguments=null;
   /**
    * Set by executeQuerys to a Vector of three [name, ResultSet] pairs at indexes 0 general, 1
    * technical, 2 specific; null until the first successful run.
    */
   private Vector vResultSet=null;
   /**
    * True once a caller has supplied the connection; from then on openConnections and
    * closeConnections leave the connection alone, and nothing here sets it back to false.
    */
   private boolean bSetConnection=false;
   private String strLanguageUser=null;

   /**
    * One statement per query; closeStatements closes and nulls each, and prepare recreates them.
    */
   private PreparedStatement psGeneral=null,psTechnical=null,psSpecific=null;

   /**
    * Lends connections under the "dbcenbdi" pool name when no connection was supplied.
    */
   private Pool refPool=Pool.getInstance();
   /**
    * Either the caller's connection or one borrowed from refPool.
    */
   private Connection conndbcenbdi=null;

   /**
    * Only the method name, the language and the argument blocks are kept; the user, profile and
    * country values are not stored.
    */
   public void init( String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
         strMethodName=strMethod;
         // Upper-casing turns "es" into "ES", the form that is placed into the technical query.
         strLanguageUser=strLanguage.toUpperCase();
         vArguments=vArgumentValues;
   }

   public void setConnection(Connection conn)
   {
      if(conn!=null){
        // Runs while the flag is still false, so a connection borrowed from the pool is handed
        // back rather than lost when the field is overwritten.
        closeConnections();
        conndbcenbdi=conn;
        bSetConnection=true;
      }
   }

   /**
    * Returns one zero per query, in the same general, technical, specific order as the results.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords=new Vector(3);
      vMaxNumberOfRecords.add(0,new Integer(0));
      vMaxNumberOfRecords.add(1,new Integer(0));
      vMaxNumberOfRecords.add(2,new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Picks the result set by fixed position in vResultSet rather than by the name stored beside
    * it, so it relies on executeQuerys keeping that order; any other name raises
    * NameNotFoundException with code 13. It needs a prior successful execute.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_FUNCTION"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else if (strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_FUNCTION"))
        return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      else if (strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_SPECIFIC_BY_FUNCTION"))
        return (ResultSet)((Vector)vResultSet.get(2)).get(1);
      else
        throw new NameNotFoundException((long)13,strQueryName);
   }

   public boolean execute()throws GcqsQuerySystemException
   {
      // Uses a forward-only result set type.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * nBrowseMode is passed to prepareStatement as the JDBC result set type, for example
    * ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results; the concurrency of all three
    * statements is read-only.
    */
   public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
   {
      try{
         // Closing first frees the previous statements and their result sets before prepare
         // overwrites the fields; with a pooled connection it also returns the connection, which
         // prepare then borrows again.
         closeStatements();
         prepare(nBrowseMode);
         return executeQuerys();
      }catch(GcqsQuerySystemException ex){
         // Query-system errors pass through unchanged so their codes survive.
         throw ex;
      }catch(SQLException ex){
         // SQL failures from closing or preparing become code -1 carrying the exception text.
         throw new GcqsQuerySystemException((long)-1,ex.toString());
      }
   }

   /**
    * Same as execute() but first replaces the method name and argument blocks kept from init.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
   {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
   {
      try{
         closeStatements();
         // Assigned after the old statements are closed and before prepare checks the block count.
         strMethodName=strMethod;
         vArguments=vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }catch(GcqsQuerySystemException ex){
         throw ex;
      }catch(SQLException ex){
         throw new GcqsQuerySystemException((long)-1,ex.toString());
      }
   }

   /**
    * Returns the live [name, ResultSet] pairs; their result sets are closed when the statements
    * are.
    */
   public Vector getResults()
   {
      return vResultSet;
   }

   /**
    * Each statement is closed in its own try so one failure does not skip the others, and each
    * field is nulled even when close fails so prepare never reuses it.
    */
   public void closeStatements()throws SQLException
   {
      strError=new String();
      // Remembers any close failure so an SQLException is thrown only after all three closes were
      // tried.
      boolean bError=false;

      try{
         if ( psGeneral!=null )
        psGeneral.close();
      }catch(SQLException sqlex){
         strError+="Msg=" + sqlex.getMessage() + ", Error code=" +
                   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
         bError=true;
      }
      psGeneral=null;

      try{
         if ( psTechnical!=null )
        psTechnical.close();
      }catch(SQLException sqlex){
         strError+="Msg=" + sqlex.getMessage() + ", Error code=" +
                   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
         bError=true;
      }
      psTechnical=null;

      try{
         if ( psSpecific!=null )
        psSpecific.close();
      }catch(SQLException sqlex){
         strError+="Msg=" + sqlex.getMessage() + ", Error code=" +
                   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+ "\r\n";
         bError=true;
      }
      psSpecific=null;


      // The connection release is attempted only when all statements closed without error; a
      // failed release also raises an SQLException.
      if ( bError || !closeConnections() )
         throw new SQLException(strError);
   }

   /**
    * Checks the block count before borrowing a connection, so a call with, say, two blocks fails
    * with code 6 without touching the pool; a failed borrow surfaces as an SQLException.
    */
   private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException
   {
         if(vArguments.size()!=3) throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
         if ( !openConnections() ) throw new SQLException(strError);

         // Joins the element to its inventory record with the (+) outer-join marker, so an element
         // with no inventory still yields one row with the inventory columns null; the element
         // type join is inner, so an element whose type code has no matching row yields no row.
         String sQueryGeneral="SELECT elem.id_secuencial_empresa as cod_company "+
                       " , elem.cod_funcional "+
                       " , elem.nom_funcional as name_funcional "+
                       " , inventario.cod_inventario as cod_inventory "+
                       " , inventario.nom_inventario as name_inventory "+
                       " , elem.id_secuencial_inventario as id_inventory "+
                       " , elem.id_secuencial_elementos as id_functional "+
                       " , elem.cod_funcional_padre as functional_parent "+
                       " , inventario.item "+
                       " , elem.item_f "+
                       " , elem.num_nivel as num_level "+
                       " , elem.cod_tipo_elemento as type_element "+
                       " , elem.es_empresa as is_company "+
                       " , inventario.cod_clase_elemento as class_element "+
                       " , elem.cod_estado_activo as state_active_funtional "+
                       " , elem.cod_estado_disponible as state_available_funtional "+
                       " , elem.cod_estado_borrado as state_delete_funtional  "+
                       " , inventario.cod_estado_activo as state_active_inventory "+
                       " , inventario.cod_estado_levantado as state_raised_inventory "+
                       " , inventario.cod_estado_borrado as state_delete_inventory "+
                       " , inventario.fabricante as cod_manufacturer "+
                       " , inventario.cod_ubicacion_especial as especial_pos "+
                       " , inventario.marca as mark "+
                       " , inventario.num_serie "+
                       " , inventario.fec_puesta_servicio as date_service "+
                       " , inventario.fec_fabricacion as date_manufacturer "+
                       " , inventario.modelo as model "+
                       " , inventario.cod_barras as cod_bars "+
                       " , inventario.situacion as position "+
                       " , inventario.observaciones as observations "+
                       " , inventario.optimist_lock as optimist_lock_inventory "+
                       " , elem.optimist_lock as optimist_lock_funtional  "+
                       " , tipo_elem.g_externo as g_externo,  "+
                       " inventario.id_sap "+
                       " FROM cenbde_elementos elem "+
                       " , cenbde_inventario inventario "+
                       " ,cenbde_tipo_elemento tipo_elem"+
                       " WHERE elem.id_secuencial_elementos = ? "+
                       " AND inventario.id_secuencial_inventario(+) = elem.id_secuencial_inventario"+
                       " AND elem.cod_tipo_elemento = tipo_elem.cod_tipo_elemento";

      // The general query contains no LAN_i18N placeholder, so this call returns it unchanged.
      sQueryGeneral=replaceLanguage(sQueryGeneral,"LAN_i18N",strLanguageUser);
      psGeneral=conndbcenbdi.prepareStatement(sQueryGeneral,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      // Zero means no row limit in JDBC.
      psGeneral.setMaxRows(0);

      // Four UNION ALL branches, each with one id placeholder, list the characteristics defined
      // for the inventory's element type. Non-multiple ones read their single value from
      // cenbde_valor_carac_tipo when the size is at most 30 and from cenbde_valor_carac_larga when
      // above 30, with orden_valor 0; a null size matches neither branch. Multiple ones give one
      // row per stored value, ordered by NVL(orden,1), or one row with null value and orden_valor
      // 1 when no value row exists. Each scalar subquery expects at most one value row per
      // inventory and characteristic.
      String sQueryTechnical="SELECT "+
                       "   nom_character, "+
                       "   des_character, "+//2
                       "   value, "+//3
                       "   fec_hor_creacion, "+//4
                       "   id_rest, "+//5
                       "   decode, "+//6
                       "   cod_character, "+//7
					   "   tamano, "+//8
                       "   num_decimal, "+//9
                       "   value_max, "+//10
                       "   value_min, "+//11
                       "   obligatory, "+//12
                       "   type_character,"+//13
                       "   id_rest_type_asoc,"+//14
                       "   modulo,"+//15
                       "   orden_valor,"+//16
                       "   optimist_lock as carac_tipo_opt_lock, "+//17
                       "   id_valor_carac_tipo "+//18 
                       "  FROM ( "+
                       "   (SELECT "+
                       "   tipo_resto.nom_caracteristica as nom_character, "+
                       "   CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') as des_character, "+
                       "   (select valor_caracteristica from cenbde_valor_carac_tipo "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   )as value, "+
                       "   (select fec_hor_creacion from cenbde_valor_carac_tipo "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   )as fec_hor_creacion, "+
                       "   tipo_resto.id_tipo_resto as id_rest, "+
                       "   tipo_resto.decod_contra as decode, "+
                       "   tipo_resto.cod_caracteristica as cod_character, "+
                       "   tipo_resto.tamano as tamano, "+
                       "   tipo_resto.num_decimales as num_decimal, "+
                       "   tipo_resto.valor_maximo as value_max, "+
                       "   tipo_resto.valor_minimo as value_min, "+
                       "   tipo_resto.obligatorio as obligatory, "+
                       "   tipo_resto.cod_tipo_dato as type_character, "+
                       "   tipo_resto.ord_caracteristica, "+
                       "   tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc, "+
                       "   tipo_resto.modulo as modulo, "+
                       "   0 as orden_valor, "+
                       "   (select id_valor_carac_tipo from cenbde_valor_carac_tipo "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   )as id_valor_carac_tipo, "+
                       "   (select optimist_lock from cenbde_valor_carac_tipo "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   )as optimist_lock "+
                       "   FROM  "+
                       "   cenbde_tipo_resto tipo_resto, "+
                       "   cenbde_elementos elem, "+
                       "   cenbde_inventario invent "+
                       "   WHERE "+
                       "   elem.id_secuencial_elementos = ? AND "+
                       "   invent.id_secuencial_inventario = elem.id_secuencial_inventario AND "+
                       "   tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND "+
                       "   NVL(tipo_resto.B_MULTIPLE,'N') !='S' AND "+
                       "   tipo_resto.tamano <= 30 "+
                       "    ) "+
                       "   UNION ALL "+
                       "   (SELECT "+
                       "   tipo_resto.nom_caracteristica as nom_character, "+
                       "   CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') as des_character, "+
                       "   (select valor_caracteristica from cenbde_valor_carac_larga "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   )as value, "+
                       "   (select fec_hor_creacion from cenbde_valor_carac_larga "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   )as fec_hor_creacion, "+
                       "   tipo_resto.id_tipo_resto as id_rest, "+
                       "   tipo_resto.decod_contra as decode , "+
                       "   tipo_resto.cod_caracteristica as cod_character, "+
                       "   tipo_resto.tamano as tamano, "+
                       "   tipo_resto.num_decimales as num_decimal, "+
                       "   tipo_resto.valor_maximo as value_max, "+
                       "   tipo_resto.valor_minimo as value_min, "+
                       "   tipo_resto.obligatorio as obligatory, "+
                       "   tipo_resto.cod_tipo_dato as type_character, "+
                       "   tipo_resto.ord_caracteristica, "+
                       "   tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc, "+
                       "   tipo_resto.modulo as modulo, "+
                       "   0 as orden_valor, "+
                       "   (select id_valor_carac_larga from cenbde_valor_carac_larga "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   )as id_valor_carac_tipo, "+
                       "   (select optimist_lock from cenbde_valor_carac_larga "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   )as optimist_lock "+
                       "   FROM  "+
                       "   cenbde_tipo_resto tipo_resto, "+
                       "   cenbde_elementos elem, "+
                       "   cenbde_inventario invent "+
                       "   WHERE "+
                       "   elem.id_secuencial_elementos = ? AND "+
                       "   invent.id_secuencial_inventario = elem.id_secuencial_inventario AND "+
                       "   tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND "+
                       "   NVL(tipo_resto.B_MULTIPLE,'N') !='S' AND "+
                       "   tipo_resto.tamano > 30 "+
                       "    ) "+
                       "   UNION ALL "+
                       "   (SELECT "+
                       "   tipo_resto.nom_caracteristica as nom_character, "+
                       "   CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') as des_character, "+
                       "   valor_carac_tipo_mult.valor_caracteristica as value, "+
                       "   valor_carac_tipo.fec_hor_creacion as fec_hor_creacion, "+
                       "   tipo_resto.id_tipo_resto as id_rest, "+
                       "   tipo_resto.decod_contra as decode, "+
                       "   tipo_resto.cod_caracteristica as cod_character, "+
                       "   tipo_resto.tamano as tamano, "+
                       "   tipo_resto.num_decimales as num_decimal, "+
                       "   tipo_resto.valor_maximo as value_max, "+
                       "   tipo_resto.valor_minimo as value_min, "+
                       "   tipo_resto.obligatorio as obligatory, "+
                       "   tipo_resto.cod_tipo_dato as type_character, "+
                       "   tipo_resto.ord_caracteristica, "+
                       "   tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc, "+
                       "   tipo_resto.modulo as modulo, "+
                       "   NVL(valor_carac_tipo_mult.orden,1) as orden_valor, "+
                       "   valor_carac_tipo.id_valor_carac_tipo as id_valor_carac_tipo, "+
                       "   valor_carac_tipo.optimist_lock as optimist_lock "+
                       "   FROM  "+
                       "   cenbde_tipo_resto tipo_resto, "+
                       "   cenbde_valor_carac_tipo_mult valor_carac_tipo_mult, "+
                       "   cenbde_valor_carac_tipo valor_carac_tipo, "+
                       "   cenbde_elementos elem, "+
                       "   cenbde_inventario invent "+
                       "   where "+
                       "   elem.id_secuencial_elementos = ? AND "+
                       "   invent.id_secuencial_inventario = elem.id_secuencial_inventario AND "+
                       "   tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND "+
                       "   tipo_resto.ID_TIPO_RESTO = valor_carac_tipo.id_tipo_resto AND "+
                       "   valor_carac_tipo.id_secuencial_inventario = invent.id_secuencial_inventario AND "+
                       "   valor_carac_tipo_mult.id_valor_carac_tipo(+) = valor_carac_tipo.id_valor_carac_tipo AND "+
                       "   tipo_resto.B_MULTIPLE ='S' "+
                       "    ) "+
                       "   UNION ALL "+
                       " ( "+
                       "   SELECT  "+
                       "   tipo_resto.nom_caracteristica as nom_character, "+
                       "   CENBDT_TRASLATE_TEXT (tipo_resto.des_caracteristica, 'LAN_i18N') as des_character, "+
                       "   NULL as value, "+
                       "   NULL as fec_hor_creacion, "+
                       "   tipo_resto.id_tipo_resto as id_rest, "+
                       "   tipo_resto.decod_contra as decode, "+
                       "   tipo_resto.cod_caracteristica as cod_character, "+
                       "   tipo_resto.tamano as tamano, "+
                       "   tipo_resto.num_decimales as num_decimal, "+
                       "   tipo_resto.valor_maximo as value_max, "+
                       "   tipo_resto.valor_minimo as value_min, "+
                       "   tipo_resto.obligatorio as obligatory, "+
                       "   tipo_resto.cod_tipo_dato as type_character, "+
                       "   tipo_resto.ord_caracteristica, "+
                       "   tipo_resto.id_tipo_resto_asoc as id_rest_type_asoc, "+
                       "   tipo_resto.modulo as modulo, "+
                       "   1 as orden_valor, "+
                       "   to_number(null) as id_valor_carac_tipo, "+
                       "   to_number(null) as optimist_lock "+
                       "   FROM  "+
                       "   cenbde_tipo_resto tipo_resto, "+
                       "   cenbde_elementos elem, "+
                       "   cenbde_inventario invent "+
                       "   WHERE "+
                       "   elem.id_secuencial_elementos = ? AND "+
                       "   invent.id_secuencial_inventario = elem.id_secuencial_inventario AND "+
                       "   tipo_resto.cod_tipo_elemento = invent.cod_tipo_elemento AND NOT EXISTS "+
                       "   (select id_valor_carac_tipo from cenbde_valor_carac_tipo "+
                       "   where id_secuencial_inventario = invent.id_secuencial_inventario and id_tipo_resto = tipo_resto.id_tipo_resto "+
                       "   ) AND "+
                       "   tipo_resto.B_MULTIPLE ='S' "+
                       "    ) "+
                       "  ) "+
                       "   ORDER BY ORD_CARACTERISTICA, orden_valor";

      // the language is placed inside a quoted SQL literal, so quotes in it are doubled
      sQueryTechnical=replaceLanguage(sQueryTechnical,"LAN_i18N",strLanguageUser.replace("'","''"));
      // The result set type follows nBrowseMode.
      psTechnical=conndbcenbdi.prepareStatement(sQueryTechnical,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psTechnical.setMaxRows(0);

      // Reaches the values through the element's inventory id; no characteristic definition is
      // joined, so it returns only what is stored for that inventory.
      String sQuerySpecific="SELECT ficha.nom_caracteristica as nom_character "+
                       "  , ficha.des_caracteristica as des_character "+
                       "  , ficha.cod_caracteristica as num_character "+
                       "  , ficha.valor_caracteristica as value "+
                       "  , ficha.valor_maximo as value_max "+
                       "  , ficha.valor_minimo as value_min "+
                       "  , ficha.obligatorio as obligatory "+
                       "  , ficha.num_decimales as num_decimal "+
                       "  , ficha.decod_contra as decode "+
                       "  , ficha.cod_tipo_dato as type_character "+
                       "  , ficha.tamano "+
                       "  FROM  "+
                       "  cenbde_valor_ficha ficha "+
                       "  , cenbde_elementos elem "+
                       " WHERE  "+
                       "  elem.id_secuencial_inventario = ficha.id_secuencial_inventario "+
                       "  AND elem.id_secuencial_elementos = ?";

      // This query has no LAN_i18N placeholder either, so the text is unchanged.
      sQuerySpecific=replaceLanguage(sQuerySpecific,"LAN_i18N",strLanguageUser);
      psSpecific=conndbcenbdi.prepareStatement(sQuerySpecific,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psSpecific.setMaxRows(0);
   }

   /**
    * Replaces each non-overlapping occurrence of aOldPattern, left to right, with aNewPattern; for
    * example "x 'LAN_i18N' y 'LAN_i18N'" with "ES" gives "x 'ES' y 'ES'".
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
     // An empty pattern would match at the same index forever without advancing, so the input is
     // returned at once.
     if ( aOldPattern.equals("") ) return aInput;
     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
     {
           result.append( aInput.substring(startIdx, idxOld) );
           result.append(aNewPattern);
           // Moving past the match means inserted text is never searched again, so a replacement
           // that itself contains the pattern cannot loop.
           startIdx = idxOld + aOldPattern.length();
     }
     // Appends the tail after the last match, or the whole input when nothing matched.
     result.append(aInput.substring(startIdx));
     return result.toString();
   }

   /**
    * Borrows from the pool only when no caller connection was set and none is held yet; a failure
    * is recorded in strError and reported as false rather than thrown.
    */
   private boolean openConnections()
   {
      boolean bOk=true;
      strError=new String();

      if (!bSetConnection) {
         try{
            // The class name goes to the pool with the "dbcenbdi" pool name; closeConnections
            // frees with the same pair.
            if ( conndbcenbdi==null ) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_ELEMENT_DATA_BY_FUNCTION");
         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return ( bOk );
   }

   /**
    * Gives a pooled connection back so the next openConnections borrows afresh; a caller-supplied
    * connection is left open and kept.
    */
   private boolean closeConnections()
   {
      boolean bOk=true;
      strError=new String();

      if (!bSetConnection) {
         try{
            if ( conndbcenbdi!=null ) refPool.freeConnection("dbcenbdi","CENBDI_BDI_ELEMENT_DATA_BY_FUNCTION",conndbcenbdi);
         }catch (Exception excp){
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even when freeing fails, so a failed release is not retried.
         conndbcenbdi=null;
     }
     return ( bOk );
   }

   /**
    * Binds the element id to each placeholder and runs the three queries in the fixed order
    * general, technical, specific, building the [name, ResultSet] pairs that getResultSet reads by
    * index.
    */
   private boolean executeQuerys()throws GcqsQuerySystemException
   {
      try{
         Vector vResultSetAux=new Vector(3);

         /***GENERAL*************/
         Vector vQueryArgument=(Vector)vArguments.get(0);
         // Each block must hold exactly one value; otherwise code 1.
         if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
         // The id is parsed as a decimal string and truncated, so "42" and "42.9" both bind 42 and
         // "1e3" binds 1000; a non-numeric or non-String value ends in code -2 through the generic
         // catch.
         psGeneral.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

         Vector vResultSetQuery=new Vector(2);
         vResultSetQuery.add(0,"CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_FUNCTION");
         vResultSetQuery.add(1,psGeneral.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);


         /***TECHNICAL*************/
         Vector vQueryArgumentTechnical=(Vector)vArguments.get(1);
         if(vQueryArgumentTechnical.size()!=1) throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
         // The technical query repeats the id in each of its four branches, so the same value
         // fills all four placeholders.
         psTechnical.setLong(1,new Double((String)vQueryArgumentTechnical.get(0)).longValue());
         psTechnical.setLong(2,new Double((String)vQueryArgumentTechnical.get(0)).longValue());
         psTechnical.setLong(3,new Double((String)vQueryArgumentTechnical.get(0)).longValue());
         psTechnical.setLong(4,new Double((String)vQueryArgumentTechnical.get(0)).longValue());

         Vector vResultSetQueryTechnical=new Vector(2);
         vResultSetQueryTechnical.add(0,"CENBDI_BDI_ELEMENT_DATA_TECHNICAL_BY_FUNCTION");
         vResultSetQueryTechnical.add(1,psTechnical.executeQuery());
         vResultSetAux.add(1,vResultSetQueryTechnical);

         /***SPECIFIC*************/
         Vector vQueryArgumentSpecific=(Vector)vArguments.get(2);
         if(vQueryArgumentSpecific.size()!=1) throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
         psSpecific.setLong(1,new Double((String)vQueryArgumentSpecific.get(0)).longValue());

         Vector vResultSetQuerySpecific=new Vector(2);
         vResultSetQuerySpecific.add(0,"CENBDI_BDI_ELEMENT_DATA_SPECIFIC_BY_FUNCTION");
         vResultSetQuerySpecific.add(1,psSpecific.executeQuery());
         vResultSetAux.add(2,vResultSetQuerySpecific);



         // Assigned only after all three queries ran, so a failure part way leaves the previous
         // value of the field in place.
         vResultSet=vResultSetAux;
         return true;
      }catch(SQLException sqlex){
         // Database errors while binding or running become code -1.
         throw new GcqsQuerySystemException((long)-1,sqlex.toString());
      }catch(GcqsQuerySystemException ex){
         // Caught before the generic handler so argument-count errors keep code 1 instead of being
         // wrapped as -2.
         throw ex;
      }catch(Exception ex){
         throw new GcqsQuerySystemException((long)-2,ex.toString());
      }
   }
}
