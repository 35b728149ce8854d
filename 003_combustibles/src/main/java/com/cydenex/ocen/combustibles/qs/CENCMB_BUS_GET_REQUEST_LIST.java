/*
 * Runs four read-only SELECTs over CENCMB_PETICIONES_COMB and its related tables for the
 * IExecutorMethod framework, and hands back their open ResultSets by query name. Callers store a
 * Vector of four argument blocks through init or a two-argument execute. prepare then checks the
 * block count and gets a connection, from the Pool unless one was given with setConnection. It
 * prepares ps0 and ps2 with JDBC placeholders and builds ps1 and ps3 by filling PatternTemplateSQL
 * templates from blocks 1 and 3. executeQuerys binds blocks 0 and 2, runs all four and stores
 * name/ResultSet pairs in vResultSet for getResults and getResultSet. The statements and a pooled
 * connection stay open until closeStatements, which must come after the rows are read.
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

public class CENCMB_BUS_GET_REQUEST_LIST implements IExecutorMethod
{

   /**
    * Scratch message buffer. openConnections and closeConnections reset it to an empty string
    * before appending, and closeStatements appends one line per failed statement close. Its
    * content becomes the message of the SQLException thrown on failure.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected to hold exactly four Vectors. Block 0 (7 Strings) binds ps0, block 1 (13 entries)
    * fills the ps1 template, block 2 (7 Strings) binds ps2, and block 3 (13 entries) fills the ps3
    * template.
    */
   private Vector vArguments = null;
   /**
    * Null until the first successful executeQuerys. After that it holds four two-element Vectors,
    * each with a query name at index 0 and its open ResultSet at index 1, in the order ps0, ps1,
    * ps2, ps3.
    */
   private Vector vResultSet = null;
   /**
    * True once a caller has supplied a connection. From then on openConnections and
    * closeConnections leave the pool alone, and this class never releases the supplied connection.
    */
   private boolean bSetConnection = false;

   /**
    * ps0 and ps2 carry JDBC placeholders that are bound in executeQuerys. ps1 and ps3 are prepared
    * from template text that is already filled and get no binding afterwards. closeStatements sets
    * each one back to null.
    */
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private PreparedStatement ps2 = null;
   private PreparedStatement ps3 = null;

   private Pool refPool = Pool.getInstance();
   /**
    * Either a connection borrowed from refPool under "dbcencom" or one given through
    * setConnection. It is null between a release and the next openConnections.
    */
   private Connection conndbcencom = null;

   // Guarda el nombre del m.todo y los bloques de argumentos de las queries.
   public void init
   (
      String   p_strMethod,
      Vector vArgumentsValues,
      long  p_lUserId, //c.digo de usuario
      String p_strUserName, //nombre de usuario
      long  p_lProfileId, // c.digo del perfil del usuario
      String p_strLanguage, // c.digo del lenguaje del perfil
      String p_strCountry   // c.digo del pa.s del perfil
   )
   {
      // Only the method name and the argument blocks are kept; no code in this class reads the
      // user, profile, language or country values.
      strMethodName = p_strMethod;
      vArguments = vArgumentsValues;
   }

   public void setConnection(Connection conn)
   {
      // A null connection is ignored, so the instance keeps using the pool. closeConnections runs
      // while bSetConnection is still false, so a connection earlier borrowed from the pool is
      // returned before it is replaced.
      if(conn !=null)
      {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   // Devuelve el m.ximo nr. de registros por query, zeros indican sin m.ximo.
   //
   public Vector getMaxNumberOfRecords()
   {
      // One entry per query, in the same order as vResultSet. Zero matches the setMaxRows(0) calls
      // in prepare, which in JDBC means no row limit.
      Vector vMaxNumberOfRecords = new Vector(4);
      vMaxNumberOfRecords.add(0, new Integer(0) );
      vMaxNumberOfRecords.add(1, new Integer(0) );
      vMaxNumberOfRecords.add(2, new Integer(0) );
      vMaxNumberOfRecords.add(3, new Integer(0) );

      return vMaxNumberOfRecords;
   }

   // Ojo, .nicamente ser. v.lido tras ejecutar el m.todo execute.
   //
   public ResultSet getResultSet(String query) throws NameNotFoundException
   {
      // Looks up the exact, case-sensitive name and returns index 1 of the matching pair. Before a
      // successful execute, vResultSet is null, so a known name throws NullPointerException here
      // rather than NameNotFoundException.
      if(query.equals("CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUERY") == true)
         return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
      if(query.equals("CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUERY") == true)
         return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
      if(query.equals("CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUANTITY_QUERY") == true)
         return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
      if(query.equals("CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUANTITY_QUERY") == true)
         return (ResultSet) ((Vector)vResultSet.get(3)).get(1);

      // Any other name, including one that differs only in case, ends in NameNotFoundException
      // with code 13 and the name given.
      throw new NameNotFoundException(
         13L,
         query
      );
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   // A.ade posibilidad de especificar modo de browsabilidad.
   public boolean execute(int nBrowsabilityMode) throws GcqsQuerySystemException
   {
      // Works on the method name and argument blocks stored by init or by an earlier two-argument
      // execute. The mode is passed to prepareStatement for ps0 and ps2.
      try
      {
         prepare(nBrowsabilityMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         // Framework errors such as a wrong argument count, a wrong type or an empty array pass
         // through unchanged, so their specific codes survive; only SQLException is wrapped below.
         throw ex;
      }
      catch(SQLException ex)
      {
         // JDBC failures, including a failed pool checkout reported by prepare, become code -1
         // with the SQLException text.
         throw new GcqsQuerySystemException(
            -1L,
            ex.toString()
         );
      }
   }

   // .nicamente deber. utilizarse tras un init, para utilizar
   // un PreparedStatement por el mismo bloque principal.
   public boolean execute
   (
      String   p_strMethod,
      Vector vArgumentsParam
   ) throws GcqsQuerySystemException
   {
      return execute(p_strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   // A.ade posibilidad de especificar modo de browsabilidad.
   public boolean execute
   (
      String   p_strMethod,
      Vector vArgumentsParam,
      int      nBrowsabilityMode
   ) throws GcqsQuerySystemException
   {
      try
      {
         // Closing first releases the previous statements and their ResultSets, and also the
         // connection when it came from the pool; prepare then borrows a fresh one. If this close
         // fails, the call ends with code -1 before the new arguments are stored.
         closeStatements();
         strMethodName = p_strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowsabilityMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(
            -1L,
            ex.toString()
         );
      }
   }

   // Una vez hecho el prepareStatement este m.todo siempre devolver.
   // lo mismo, por lo tanto se puede llamar m.s de una vez en el mismo
   // execute.
   public Vector getResults()
   {
      // Returns the field itself rather than a copy, so every caller sees the same pairs. It is
      // null before the first successful execution.
      return vResultSet;
   }

   //este m.todo debe invocarse tras el proceso de todos los registros
   public void closeStatements() throws SQLException
   {
      // Each of the four closes is attempted even if an earlier one fails. Messages accumulate in
      // strError, and every slot is set to null either way, so a second call finds nothing left to
      // close.
      strError = new String();
      boolean bError = false;

      //1.- Cierra PreparedStatements si alguno ha quedado abierto
      //========================================================
      try
      {
        // In JDBC, closing a statement also closes the ResultSet it produced, so the pairs from
        // getResults can no longer be read afterwards.
        if ( null != ps0 ) ps0.close();
      }
      catch (SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps0 = null;

      try
      {
        if ( null != ps1 ) ps1.close();
      }
      catch (SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps1 = null;

      try
      {
        if ( null != ps2 ) ps2.close();
      }
      catch (SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps2 = null;

      try
      {
        if ( null != ps3 ) ps3.close();
      }
      catch (SQLException sqlex)
      {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      // Next, the call throws SQLException if any statement close failed or if returning the
      // pooled connection failed. With a connection from setConnection there is no release step,
      // and only statement errors count.
      ps3 = null;


      //3.- Cierre de conexiones
      //=======================
      if (bError || !closeConnections())
         throw new SQLException(strError);
   }

   private void prepare(int nBrowsabilityMode) throws SQLException, GcqsQuerySystemException
   {

      // Four blocks are required, one per query, even though the blocks for ps0 and ps2 are only
      // read later in executeQuerys. A mismatch is reported as code 6 before any connection is
      // opened.
      if(4 != vArguments.size())
         throw new GcqsQuerySystemException(
               6L,
               "Arguments blocks and number queries do not match");

      // On failure, strError holds the pool's message, and execute turns this into code -1.
      if(false == openConnections())
         throw new SQLException(strError);

      //..C.digo SQL previo a la reemplaza del bloque de argumentos...............................................

      
ps0 = conndbcencom.prepareStatement(

"SELECT"+
"   (SELECT COUNT (E.N_ENTREGAS) FROM CENCMB_ENTREGAS E"+
"   WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = E.N_PETICIONES_COMB) NUM_ENTREGAS,"+
"   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ,"+
"   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,"+
"   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,"+
"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,"+
"   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,"+
"   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN ,"+
"   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE ,"+
"   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,"+
"   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,"+
"   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,"+
"   CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO ,"+
"   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,"+
"   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,"+
"   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,"+
"   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,"+
"   CENCMB_PETICIONES_COMB.COD_TERM_EN ,"+
"   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,"+
"   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,"+
"   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,"+
"   CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO ,"+
"   CENCMB_CONTRATOS. N_CONTRATOS AS N_CONTRATOS ,"+
"   CENCMB_CONTRATOS.COD_TIPO_CONTRATO AS COD_TIPO_CONTRATO ,"+
"   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO ,"+
"   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS,"+
"   CENCMB_PETICIONES_COMB.COD_VERSION ,"+
"   CENCMB_PETICIONES_COMB.COD_REGUL"+
"   ,decode((select count(*) from cencmb_petic_comb_version"+
"   \t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb"+
"   \t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)"+
"   \t , 0"+
"   \t , to_date('1900-01-01', 'YYYY-MM-DD')"+
"   \t , NVL((select cencmb_petic_comb_version.fec_recalculo"+
"   \t\tfrom cencmb_petic_comb_version"+
"   \t\twhere cencmb_petic_comb_version.n_petic_comb_version = (select max(n_petic_comb_version) from cencmb_petic_comb_version"+
"   \t\t\t \t\t\t\t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb"+
"   \t\t \t \t\t\t\t\t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)), to_date('1900-01-01', 'YYYY-MM-DD')))"+
"   as fec_recalculo,"+
"   cencmb_peticiones_comb.num_ajustes"+
"   FROM CENCMB_PETICIONES_COMB , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA ,"+
"   CENCMB_CONCEPTOS_MARCO , CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENCMB_CONT_SOLICITUDES"+
"   WHERE CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?"+
"   AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"+
"   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA"+
"   AND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB"+
"   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS"+
"   AND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL"+
"   AND ( ? IS NULL OR "+
"   CENCMB_PETICIONES_COMB.COD_PETICION = ? )"+
"   AND ( ? IS NULL OR "+
"   CENCMB_PETICIONES_COMB.COD_ESTADO = ? )"+
"   AND ( ( ? IS NULL AND ? IS NULL ) OR CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )"+
"   AND (? = 0 OR "+
"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? )"+
"   AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES"+
"   AND ( ? IS NULL OR "+
"   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )"

, nBrowsabilityMode, 1007);
         
// ps0, prepared just above with the caller's cursor type and 1007 (JDBC CONCUR_READ_ONLY), lists
// each request with its delivery count and a fec_recalculo column. That column holds the fixed
// default date from the SQL when no version row matches the request's current cod_version.
// Otherwise it holds the fec_recalculo of the highest-numbered matching version row, or the same
// default if that value is null. Its 13 placeholders are bound later from block 0.
ps0.setMaxRows(0);
Vector vQueryArgument = null;

         // Block 1 drives ps1 and must have exactly 13 entries; any other size is reported as code
         // 1.
         vQueryArgument = (Vector) vArguments.get(1);
         if(13 != vQueryArgument.size())
            throw new GcqsQuerySystemException(
               1L,
               "Invalid number of arguments");
         
         // Records whether the cast about to run is to String[] or to String, so a
         // ClassCastException can be reported as code 11 (array expected) or code 12 (single value
         // expected).
         boolean _bArrayExpected = false;
      
         try
         {
            PatternTemplateSQL ptSQL1 = new PatternTemplateSQL("SELECT"+
"   (SELECT COUNT (E.N_ENTREGAS) FROM CENCMB_ENTREGAS E"+
"   WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = E.N_PETICIONES_COMB) NUM_ENTREGAS,"+
"   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ,"+
"   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,"+
"   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,"+
"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,"+
"   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,"+
"   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN ,"+
"   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE ,"+
"   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,"+
"   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,"+
"   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,"+
"   CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO ,"+
"   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,"+
"   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,"+
"   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,"+
"   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,"+
"   CENCMB_PETICIONES_COMB.COD_TERM_EN ,"+
"   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,"+
"   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,"+
"   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,"+
"   CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO ,"+
"   CENCMB_CONTRATOS.N_CONTRATOS AS N_CONTRATOS ,"+
"   CENCMB_CONTRATOS.COD_TIPO_CONTRATO AS COD_TIPO_CONTRATO ,"+
"   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS ,"+
"   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC ,"+
"   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO,"+
"   CENCMB_PETICIONES_COMB.COD_VERSION ,"+
"   CENCMB_PETICIONES_COMB.COD_REGUL"+
"   ,decode((select count(*) from cencmb_petic_comb_version"+
"   \t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb"+
"   \t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)"+
"   \t , 0"+
"   \t , to_date('1900-01-01', 'YYYY-MM-DD')"+
"   \t , NVL((select cencmb_petic_comb_version.fec_recalculo"+
"   \t\tfrom cencmb_petic_comb_version"+
"   \t\twhere cencmb_petic_comb_version.n_petic_comb_version = (select max(n_petic_comb_version) from cencmb_petic_comb_version"+
"   \t\t\t \t\t\t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb"+
"   \t\t \t \t\t\t\t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)), to_date('1900-01-01', 'YYYY-MM-DD')))"+
"   as fec_recalculo,"+
"   cencmb_peticiones_comb.num_ajustes"+
"   FROM CENCMB_PETICIONES_COMB , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA ,"+
"   CENCMB_CONCEPTOS_MARCO , CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENCMB_CONT_SOLICITUDES"+
"   WHERE"+
"   CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?"+
"   AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"+
"   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA"+
"   AND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB"+
"   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS"+
"   AND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL"+
"   AND ( ? IS NULL OR "+
"   CENCMB_PETICIONES_COMB.COD_PETICION = ? )"+
"   AND ( ? IS NULL OR "+
"   CENCMB_PETICIONES_COMB.COD_ESTADO = ? )"+
"   AND ( ( ? IS NULL AND ? IS NULL ) OR "+
"   CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )"+
"   AND ( ? IS NULL OR"+
"   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN = ? )"+
"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN IN ( "+
"   SELECT "+
"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
"   FROM "+
"   CENCMB_UNIDAD_SUMIN , "+
"   CENCMB_MARCOS_ENTREGA "+
"   WHERE "+
"   ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? ) "+
"   AND ( ? = '1' OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) "+
"   AND ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? ) "+
"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
"   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC' "+
"   AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? ) "+
"   )"+
"   AND ( ? IS NULL OR "+
"   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? )"+
"   AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES"+
"   AND ( ? IS NULL OR "+
"   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )"
            );
            _bArrayExpected = false;
            // Template slots are numbered from 0 in placeholder order. Several entries feed two
            // slots because each optional filter is written as "? IS NULL OR column = ?". For
            // example, entry 1 fills slots 1 and 2 and entry 2 fills slots 3 and 4, and a null
            // entry switches that filter off.
            ptSQL1.setArgument(0, (String) vQueryArgument.get(0), 0);
_bArrayExpected = false;
ptSQL1.setArgument(1, (String) vQueryArgument.get(1), 0);
_bArrayExpected = false;
ptSQL1.setArgument(2, (String) vQueryArgument.get(1), 0);
_bArrayExpected = false;
ptSQL1.setArgument(3, (String) vQueryArgument.get(2), 0);
_bArrayExpected = false;
ptSQL1.setArgument(4, (String) vQueryArgument.get(2), 0);
_bArrayExpected = false;
// The date filter takes slots 5 to 8 as start, end, start, end. When entries 3 and 4 are both null
// the filter is skipped; otherwise FEC_INICIO must lie between the two 'YYYY-MM-DD' values.
ptSQL1.setArgument(5, (String) vQueryArgument.get(3), 0);
_bArrayExpected = false;
ptSQL1.setArgument(6, (String) vQueryArgument.get(4), 0);
_bArrayExpected = false;
ptSQL1.setArgument(7, (String) vQueryArgument.get(3), 0);
_bArrayExpected = false;
ptSQL1.setArgument(8, (String) vQueryArgument.get(4), 0);
_bArrayExpected = false;
// Entry 5 fills both N_SUMIN slots and entry 6 fills both COD_TIPO_COMBUSTIBLE slots.
ptSQL1.setArgument(9, (String) vQueryArgument.get(5), 0);
_bArrayExpected = false;
ptSQL1.setArgument(10, (String) vQueryArgument.get(5), 0);
_bArrayExpected = false;
ptSQL1.setArgument(11, (String) vQueryArgument.get(6), 0);
_bArrayExpected = false;
ptSQL1.setArgument(12, (String) vQueryArgument.get(6), 0);
_bArrayExpected = false;
// Entry 7 fills the slot compared with '1'. When that comparison holds, the subtype list in slot
// 14 is not applied; otherwise COD_SUBTIPO_COMBUSTIBLE must be in that list. Either way, the list
// must still be a non-empty String[].
ptSQL1.setArgument(13, (String) vQueryArgument.get(7), 0);
_bArrayExpected = true;
// Entry 8 must be a String[]. An empty one is refused with code 19 before it reaches the template,
// and a non-array fails the cast and, with the flag set, becomes code 11.
if( ((String[])vQueryArgument.get(8)).length == 0 )
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQL1.setArgumentArray(14, (String[]) vQueryArgument.get(8), 0);
_bArrayExpected = false;
ptSQL1.setArgument(15, (String) vQueryArgument.get(9), 0);
_bArrayExpected = false;
ptSQL1.setArgument(16, (String) vQueryArgument.get(9), 0);
_bArrayExpected = true;
if( ((String[])vQueryArgument.get(10)).length == 0 )
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               // Entry 10 is the list for the COD_ALMACEN_ENTREGAS IN clause inside the subquery
               // and must also be non-empty. It is passed with 1 as the last argument, where slot
               // 14 uses 0.
               ptSQL1.setArgumentArray(17, (String[]) vQueryArgument.get(10), 1);
_bArrayExpected = false;
// Entry 11 fills the separate COD_ALMACEN_ENTREGAS equality filter and entry 12 the
// COD_PERIODICIDAD_ENVIO filter, so 13 entries fill 22 slots in total.
ptSQL1.setArgument(18, (String) vQueryArgument.get(11), 0);
_bArrayExpected = false;
ptSQL1.setArgument(19, (String) vQueryArgument.get(11), 0);
_bArrayExpected = false;
ptSQL1.setArgument(20, (String) vQueryArgument.get(12), 0);
_bArrayExpected = false;
ptSQL1.setArgument(21, (String) vQueryArgument.get(12), 0);

            try
            {
               // No parameters are bound to ps1 later, so executeQuery relies on getCompleteForm
               // returning finished SQL text.
               ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
               ps1.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
               // A template slot left unfilled surfaces as NotEnoughArgumentsException. It is
               // rethrown as SQLException, so execute reports it as code -1.
               throw new SQLException(neaex.toString());
            }
         }
         catch(ClassCastException ex)
         {
            // The flag's value at the moment of failure picks the code: a non-array where String[]
            // was expected gives 11, and a non-String in a single-value entry gives 12.
            throw new GcqsQuerySystemException(
               _bArrayExpected ?
                  11L :
                  12L,
               (_bArrayExpected ? "An array value" : "A primitive value")+" was expected"
            );
         }
         
// ps2 sums CANTIDAD_ENT_PAGO per request over deliveries whose COD_ESTADO is not VIR, REC or PEN
// and whose FEC_REGUL is null. It applies the same 13 placeholder filters as ps0, bound later from
// block 2. Requests without such deliveries produce no row, because the join conditions to
// CENCMB_ENTREGAS must match.
ps2 = conndbcencom.prepareStatement(

"SELECT" + 
"   \tCENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ," + 
"   \tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANTIDAD_ENTREGADA" + 
"   FROM" + 
"   \tCENCMB_PETICIONES_COMB ," + 
"   \tCENCMB_CONT_SOLICITUDES ," + 
"   \tCENCMB_ENTREGAS" + 
"   WHERE CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?" + 
"   \tAND ( ? IS NULL OR" + 
"   \t\tCENCMB_PETICIONES_COMB.COD_PETICION = ? )" + 
"   \tAND ( ? IS NULL OR" + 
"   \t\tCENCMB_PETICIONES_COMB.COD_ESTADO = ? )" + 
"   \tAND (( ? IS NULL AND ? IS NULL) OR" + 
"   \t\tCENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN" + 
"   \t\tTO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ))" + 
"   \tAND ( ? = 0" + 
"   \t\tOR CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN = ? )" + 
"   \tAND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES" + 
"   \tAND ( ? IS NULL OR" + 
"   \t\tCENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )" + 
"   \tAND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN" + 
"   \tAND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB" + 
"   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'VIR' , 'REC' , 'PEN' )" + 
"   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL" + 
"   GROUP BY" + 
"   \t CENCMB_PETICIONES_COMB.N_PETICIONES_COMB"

, nBrowsabilityMode, 1007);
         
ps2.setMaxRows(0);
Vector vQueryArgument1 = null;

         // Block 3 drives ps3 with the same 13-entry layout as block 1, including the two
         // non-empty String[] entries at 8 and 10.
         vQueryArgument1 = (Vector) vArguments.get(3);
         if(13 != vQueryArgument1.size())
            throw new GcqsQuerySystemException(
               1L,
               "Invalid number of arguments");
         
         boolean _bArrayExpected1 = false;
      
         try
         {
            // ps3 computes the same per-request delivered sum as ps2, restricted by the ps1
            // filters (supply concept, fuel type, subtype list and warehouse list and code), so
            // its slot mapping below repeats that of ps1 exactly.
            PatternTemplateSQL ptSQL3 = new PatternTemplateSQL("SELECT" + 
"   \tCENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ," + 
"   \tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANTIDAD_ENTREGADA" + 
"   FROM" + 
"   \tCENCMB_PETICIONES_COMB ," + 
"   \tCENCMB_UNIDAD_SUMIN ," + 
"   \tCENCMB_MARCOS_ENTREGA ," + 
"   \tCENCMB_CONCEPTOS_MARCO ," + 
"   \tCENCMB_CONTRATOS ," + 
"   \tCENCMB_CONTRATOS_COMB ," + 
"   \tCENCMB_CONT_SOLICITUDES ," + 
"   \tCENCMB_ENTREGAS" + 
"   WHERE" + 
"   \tCENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?" + 
"   \tAND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" + 
"   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN" + 
"   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA" + 
"   \tAND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB" + 
"   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS" + 
"   \tAND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL" + 
"   \tAND ( ? IS NULL" + 
"   \t\tOR CENCMB_PETICIONES_COMB.COD_PETICION = ? )" + 
"   \tAND ( ? IS NULL" + 
"   \t\tOR CENCMB_PETICIONES_COMB.COD_ESTADO = ? )" + 
"   \tAND ( ( ? IS NULL AND ? IS NULL ) OR" + 
"   \t \tCENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN" + 
"   \t \tTO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )" + 
"   \tAND ( ? IS NULL OR" + 
"   \t\tCENCMB_CONCEPTOS_MARCO.N_SUMIN = ? )" + 
"   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN IN (" + 
"   \t\t SELECT" + 
"   \t\t \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN" + 
"   \t\t FROM" + 
"   \t\t\t CENCMB_UNIDAD_SUMIN ," + 
"   \t\t\t CENCMB_MARCOS_ENTREGA" + 
"   \t\t WHERE" + 
"   \t\t ( ? IS NULL OR" + 
"   \t\t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? ) " + 
"   AND ( ? = '1' OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ) )" + 
"   \t\t AND ( ? IS NULL OR" + 
"   \t\t \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? )" + 
"   \t\t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN" + 
"   \t\t AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'" + 
"   \t\t AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )" + 
"   \t\t )" + 
"   \tAND ( ? IS NULL OR" + 
"   \t\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? )" + 
"   \tAND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES" + 
"   \tAND ( ? IS NULL OR" + 
"   \t\tCENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )" + 
"   \tAND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN" + 
"   \tAND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB" + 
"   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'VIR' , 'REC' , 'PEN' )" + 
"   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL" + 
"   GROUP BY" + 
"   \t CENCMB_PETICIONES_COMB.N_PETICIONES_COMB"
            );
            _bArrayExpected1 = false;
            ptSQL3.setArgument(0, (String) vQueryArgument1.get(0), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(1, (String) vQueryArgument1.get(1), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(2, (String) vQueryArgument1.get(1), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(3, (String) vQueryArgument1.get(2), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(4, (String) vQueryArgument1.get(2), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(5, (String) vQueryArgument1.get(3), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(6, (String) vQueryArgument1.get(4), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(7, (String) vQueryArgument1.get(3), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(8, (String) vQueryArgument1.get(4), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(9, (String) vQueryArgument1.get(5), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(10, (String) vQueryArgument1.get(5), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(11, (String) vQueryArgument1.get(6), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(12, (String) vQueryArgument1.get(6), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(13, (String) vQueryArgument1.get(7), 0);
_bArrayExpected1 = true;
// As for ps1, entry 8 must be a non-empty String[]; otherwise the code is 19, or 11 if it is not
// an array.
if( ((String[])vQueryArgument1.get(8)).length == 0 )
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQL3.setArgumentArray(14, (String[]) vQueryArgument1.get(8), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(15, (String) vQueryArgument1.get(9), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(16, (String) vQueryArgument1.get(9), 0);
_bArrayExpected1 = true;
if( ((String[])vQueryArgument1.get(10)).length == 0 )
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               // Same warehouse list handling as slot 17 of ps1, with 1 as the last argument.
               ptSQL3.setArgumentArray(17, (String[]) vQueryArgument1.get(10), 1);
_bArrayExpected1 = false;
ptSQL3.setArgument(18, (String) vQueryArgument1.get(11), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(19, (String) vQueryArgument1.get(11), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(20, (String) vQueryArgument1.get(12), 0);
_bArrayExpected1 = false;
ptSQL3.setArgument(21, (String) vQueryArgument1.get(12), 0);

            try
            {
               // As with ps1, the text is already complete here, and ps3 gets no binding later.
               ps3 = conndbcencom.prepareStatement(ptSQL3.getCompleteForm());
               ps3.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
               throw new SQLException(neaex.toString());
            }
         }
         catch(ClassCastException ex)
         {
            // Same mapping as for ps1: code 11 when an array was expected, code 12 when a single
            // value was.
            throw new GcqsQuerySystemException(
               _bArrayExpected1 ?
                  11L :
                  12L,
               (_bArrayExpected1 ? "An array value" : "A primitive value")+" was expected"
            );
         }
         
   }

   /**
    * Opens nothing when a connection was supplied. Otherwise it borrows from the pool only when
    * none is held, so repeated prepare calls without a close reuse the same connection.
    */
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();

      if(!bSetConnection)
      {

         //DBCENCOM: OBTENCI.N DE CONEXI.N DE BASE DE DATOS
         try
         {
            // The pool name "dbcencom" and the class name are passed together, and
            // closeConnections uses the same pair when freeing.
            if(conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_GET_REQUEST_LIST");
         }
         catch(Exception excp)
         {
            // Any exception from the pool, not only SQLException, turns into a false result and a
            // message in strError.
            strError += "Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }

      }
      return bOk;
   }

   /**
    * Mirrors openConnections: it does nothing for a supplied connection, and otherwise returns the
    * held one to the pool.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();

      if(!bSetConnection)
      {

         //DBCENCOM: LIBERACI.N DE CONEXI.N DE BASE DE DATOS
         try
         {
            if(conndbcencom != null)
               refPool.freeConnection("dbcencom", "CENCMB_BUS_GET_REQUEST_LIST", conndbcencom);
         }
         catch(Exception excp)
         {
            strError += "Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
         // Cleared even when the release failed, so the next openConnections asks the pool for a
         // new connection.
         conndbcencom = null;

      }
      return bOk;
   }

   /**
    * Runs the four statements in the order ps0, ps1, ps2, ps3, and each ResultSet stays open
    * inside the stored pairs. vResultSet is replaced only after all four succeed, so a failure
    * leaves the previous results in place.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {

         Vector vResultSetAux = new Vector(4);
         Vector vQueryArgument = null;

         vQueryArgument = (Vector) vArguments.get(0);
            // Block 0 must hold exactly 7 values. Its 13 placeholders reuse entries the same way
            // the templates do: entries 1, 2 and 6 each fill an IS NULL test and an equality, and
            // entries 3 and 4 fill the date test twice.
            if(7 != vQueryArgument.size())
               throw new GcqsQuerySystemException(
                  1L,
                  "Invalid number of arguments");
            ps0.setString(1, (String) vQueryArgument.get(0)); 
ps0.setString(2, (String) vQueryArgument.get(1)); 
ps0.setString(3, (String) vQueryArgument.get(1)); 
ps0.setString(4, (String) vQueryArgument.get(2)); 
ps0.setString(5, (String) vQueryArgument.get(2)); 
ps0.setString(6, (String) vQueryArgument.get(3)); 
ps0.setString(7, (String) vQueryArgument.get(4)); 
ps0.setString(8, (String) vQueryArgument.get(3)); 
ps0.setString(9, (String) vQueryArgument.get(4)); 
// Entry 5 is parsed through Double and truncated to long, so "12" and "12.9" both bind 12, and "0"
// turns the N_UNIDAD_SUMIN filter off through "? = 0". A null or non-numeric string throws here
// and is reported as code -2.
ps0.setLong(10, new Double((String)vQueryArgument.get(5)).longValue()); 
ps0.setLong(11, new Double((String)vQueryArgument.get(5)).longValue()); 
ps0.setString(12, (String) vQueryArgument.get(6)); 
ps0.setString(13, (String) vQueryArgument.get(6)); 
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUERY");
         // Index 0 of each pair is the name that getResultSet matches.
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUERY");
         // ps1 was fully built in prepare, so it runs without any binding.
         vResultSetQuery1.add(1, ps1.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);

         // Block 2 binds ps2 with the same 7-entry layout and size check as block 0.
         vQueryArgument = (Vector) vArguments.get(2);
            if(7 != vQueryArgument.size())
               throw new GcqsQuerySystemException(
                  1L,
                  "Invalid number of arguments");
            ps2.setString(1, (String) vQueryArgument.get(0)); 
ps2.setString(2, (String) vQueryArgument.get(1)); 
ps2.setString(3, (String) vQueryArgument.get(1)); 
ps2.setString(4, (String) vQueryArgument.get(2)); 
ps2.setString(5, (String) vQueryArgument.get(2)); 
ps2.setString(6, (String) vQueryArgument.get(3)); 
ps2.setString(7, (String) vQueryArgument.get(4)); 
ps2.setString(8, (String) vQueryArgument.get(3)); 
ps2.setString(9, (String) vQueryArgument.get(4)); 
// Same Double-to-long conversion as for ps0: "0" disables the filter, and a non-numeric value ends
// as code -2.
ps2.setLong(10, new Double((String)vQueryArgument.get(5)).longValue()); 
ps2.setLong(11, new Double((String)vQueryArgument.get(5)).longValue()); 
ps2.setString(12, (String) vQueryArgument.get(6)); 
ps2.setString(13, (String) vQueryArgument.get(6)); 
         Vector vResultSetQuery2 = new Vector(2);
         vResultSetQuery2.add(0, "CENCMB_GET_REQ_LIST_BY_UDSUMIN_QUANTITY_QUERY");
         vResultSetQuery2.add(1, ps2.executeQuery());
         vResultSetAux.add(2, vResultSetQuery2);

         Vector vResultSetQuery3 = new Vector(2);
         vResultSetQuery3.add(0, "CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUANTITY_QUERY");
         vResultSetQuery3.add(1, ps3.executeQuery());
         vResultSetAux.add(3, vResultSetQuery3);

         // Published only now, after all four queries have run.
         vResultSet = vResultSetAux;
         return true;
      }
      catch(SQLException sqlex)
      {
         // SQL failures while binding or executing become code -1. ResultSets already opened stay
         // attached to their statements until closeStatements.
         throw new GcqsQuerySystemException(
            -1L,
            sqlex.toString()
         );
      }
      catch(Exception ex)
      {
         // Other runtime failures, such as a cast of a non-String entry or a number that cannot be
         // parsed, become code -2 with the exception text.
         throw new GcqsQuerySystemException(
            -2L,
            ex.toString()
         );
      }
   }

}
