/*
 * Runs one read-only Oracle query that lists orders (CENMAN_PEDIDO rows) for an element, applies
 * optional text, code and date filters, and hands the open ResultSet back to the caller. A caller
 * calls init, then one of the execute overloads, then getResultSet or getResults to read rows, and
 * finally closeStatements. execute goes through prepare and then executeQuerys. prepare checks the
 * argument block, gets a connection and prepares the SQL with the user's language written in.
 * executeQuerys binds the 23 argument strings and stores the result. The connection comes from the
 * shared Pool unless setConnection supplied one, and bSetConnection decides whether closing
 * returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_FilterRequest_with_element_query implements IExecutorMethod{
    /**
     * Error text built up by openConnections, closeConnections and closeStatements; it becomes the
     * message of the SQLException those failures lead to.
     */
    private String strError=null;
    private String strMethodName=null;
    /**
     * Outer Vector of argument blocks; prepare requires exactly one block, and executeQuerys reads
     * that block as a Vector of 23 strings.
     */
    private Vector vArguments=null;
    /**
     * Null until the first successful execute; after that, a one-element Vector whose entry is a
     * Vector holding the query name and the open ResultSet.
     */
    private Vector vResultSet=null;

    //True when the connection was supplied from outside and must not be freed here
    private boolean bSetConnection=false;

    /**
     * Upper-cased language code that replaceLanguage writes over every LAN_i18N marker in the SQL.
     */
    private String strLanguageUser=null;

    //Prepared statement
    private PreparedStatement preparedStatement=null;

    // Connection pool
    private Pool refPool=Pool.getInstance();
    /**
     * Connection used by prepare; it is either borrowed from refPool under the name dbcenman or
     * adopted through setConnection.
     */
    private Connection conndbcenman=null;

    /**
     * Only stores its inputs; no connection or statement is touched until execute. strLanguage
     * must not be null, since it is upper-cased here (for example "es" becomes "ES").
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName=strMethod;
        strLanguageUser=strLanguage.toUpperCase();
        vArguments=vArgumentValues;
    }

    // Sets the Connection to DataBase
    public void setConnection(Connection conn){
        // A null connection is ignored, so the current connection and its ownership stay as they
        // were.
        if (conn!=null){
           // Returns any pool connection held so far before it is overwritten; if a connection was
           // already supplied from outside, this call leaves it alone.
           closeConnections();
           conndbcenman=conn;
           bSetConnection=true;
        }
    }

    /**
     * Always reports a single value of 0; prepare likewise calls setMaxRows(0), which in JDBC
     * means no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords= new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, because it reads vResultSet directly. The name must
     * match exactly, case included; any other name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_FILTER_REQUEST_WITH_ELEMENT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
           throw new NameNotFoundException(13L,strQueryName);
    }

    /**
     * Runs with the arguments given to init or to the last execute that took arguments;
     * nBrowseMode becomes the result set type passed to prepareStatement.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
           prepare(nBrowseMode);
           return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
             // Argument errors from prepare and executeQuerys keep their own codes (6 or 1)
             // instead of being wrapped again.
             throw ex;
        }
        catch(SQLException ex){
             // Driver and connection failures are reported as code -1 with the exception text.
             throw new GcqsQuerySystemException(-1L,ex.toString());
        }
   }

    /**
     * Releases the previous statement and pool connection before taking the new method name and
     * arguments, so prepare obtains a fresh connection for this run.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try{
           closeStatements();
           strMethodName=strMethod;
           vArguments=vArgumentsParam;
           prepare(nBrowseMode);
           return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
             throw ex;
        }
        catch(SQLException ex){
             throw new GcqsQuerySystemException(-1L,ex.toString());
        }
   }

    public boolean execute() throws GcqsQuerySystemException {
        // Forward-only is the default browse mode, so the result can be read once from start to
        // end.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Returns the same Vector held in vResultSet, which is null before any successful execute; its
     * ResultSet stays open until closeStatements.
     */
    public Vector getResults(){
      return vResultSet;
    }

    /**
     * Closing the statement also closes the ResultSet from the last execute, so rows must be read
     * before this call. The pool connection is freed too, unless it came from setConnection.
     */
    public void closeStatements() throws SQLException {
        strError=new String();
        boolean bError=false;

        try{
            if (preparedStatement!=null)
               preparedStatement.close();
        }
        catch(SQLException sqlex){
             // Collects the driver message, vendor error code and SQLState so the exception thrown
             // below can carry them.
             strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
             bError=true;
        }

        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        preparedStatement=null;

        // Connection release runs even after a statement error; either failure ends in one
        // SQLException.
        if (bError || !closeConnections())
           throw new SQLException(strError);
    }

    /**
     * Builds and prepares the SQL but binds nothing; executeQuerys must follow to set all 46
     * placeholders.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is accepted because this executor runs a single query; any
        // other count yields code 6.
        if (vArguments.size()!=1)
          throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // On pool failure strError holds the message, which becomes the SQLException text.
        if (!openConnections())
           throw new SQLException(strError);

        String sQuery="";

        // Two branches are joined by UNION ALL, each with DISTINCT but with no de-duplication
        // between them, so an order matched by both appears twice. The first branch finds orders
        // with work orders whose ID_PADRE_REV lies in the element tree walked down from the given
        // ID_ELEMENTO with CONNECT BY. The second finds orders in force today that are tied to a
        // price table with FLG_OTS = 1 and whose node matches the revision of the given element
        // and the contractor's COD_ELEM_BDI. Each optional filter is written as (condition OR 0 =
        // ?), so binding 0 to its flag switches the filter off.
        sQuery = "SELECT DISTINCT " +
        "  CENMAN_PEDIDO.ID_REVISION , " +
        "  CENMAN_PEDIDO.ID_PEDIDO , " +
        "  CENMAN_PEDIDO.COD_PEDIDO , " +
        "  CENMAN_PEDIDO.COD_CONTRATISTA , " +
        "  CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION AS DES_CONTRATISTA , " +
        "  CENMAN_PEDIDO.CONTRATO , " +
        "  CENMAN_PEDIDO.DES_PEDIDO , " +
        "  CENMAN_PEDIDO.TIPO_GASTO_INV , " +
        "  CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N') AS DES_TIPO_GASTO_INV , " +
        "  CENMAN_PEDIDO.COD_SERV_EJEC , " +
        "  DECODE ( CENMAN_PEDIDO.ID_NODO_GESTION , NULL , " +
        "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_PEDIDO.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) , " +
        "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( CENMAN_PEDIDO.ID_NODO_GESTION ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) ) AS SERV_EJEC , " +
        "  CENMAN_PEDIDO.COD_ESTADO , " +
        "  CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO , " +
        "  CENMAN_PEDIDO.EXPEDIENTE , " +
        "  CENMAN_PEDIDO.COD_PROVEEDOR , " +
        "  CENMAN_PEDIDO.CUENTA , " +
        "  CENMAN_PEDIDO.OPTIMIST_LOCK , " +
        "  CENMAN_PEDIDO.ID_NODO_GESTION , " +
        "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
        "  CENMAN_PEDIDO.FLG_NUEVO " +
        "  FROM " +
        "  CENMAN_EM_ORDEN_TRABAJO , " +
        "  CENMAN_PEDIDO , " +
        "  CENBDT_V_CONTRATA_EMPRESA , " +
        "  CENBDT_V_ESTADO_PEDIDO , " +
        "  CENBDT_V_RP_TIPO_PRESUPUESTO , " +
        "  CENMAN_RP_ELEMENTOS , " +
        "  CENBDE_V_ELEMENTOS " +
        "  WHERE " +
        "   ( CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND " +
        "   ( CENMAN_PEDIDO.COD_ESTADO = CENBDT_V_ESTADO_PEDIDO.CODIGO ( + ) ) AND " +
        "   ( CENMAN_PEDIDO.TIPO_GASTO_INV = CENBDT_V_RP_TIPO_PRESUPUESTO.CODIGO ( + ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.COD_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.DES_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.COD_ESTADO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.COD_SERV_EJEC ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.EXPEDIENTE ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR <= ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.FEC_FIN_GARANT >= ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.FEC_FIN_GARANT <= ? ) OR ( 0 = ? ) ) AND " +
        "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AND " +
        "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) AND " +
        "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN " +
        "   ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
        "   FROM CENMAN_RP_ELEMENTOS " +
        "   START WITH ID_ELEMENTO = ? " +
        "   CONNECT BY PRIOR ID_ELEMENTO = ID_PADRE_REV ) ) AND " +
        "   ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) " +
        " " +
        " UNION ALL " +
        " " +
        " SELECT DISTINCT " +
        "  CENMAN_PEDIDO.ID_REVISION , " +
        "  CENMAN_PEDIDO.ID_PEDIDO , " +
        "  CENMAN_PEDIDO.COD_PEDIDO , " +
        "  CENMAN_PEDIDO.COD_CONTRATISTA , " +
        "  CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION AS DES_CONTRATISTA , " +
        "  CENMAN_PEDIDO.CONTRATO , " +
        "  CENMAN_PEDIDO.DES_PEDIDO , " +
        "  CENMAN_PEDIDO.TIPO_GASTO_INV , " +
        "  CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N') AS DES_TIPO_GASTO_INV , " +
        "  CENMAN_PEDIDO.COD_SERV_EJEC , " +
        "  DECODE ( CENMAN_PEDIDO.ID_NODO_GESTION , NULL , " +
        "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_PEDIDO.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) , " +
        "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( CENMAN_PEDIDO.ID_NODO_GESTION ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC ) ) AS SERV_EJEC , " +
        "  CENMAN_PEDIDO.COD_ESTADO , " +
        "  CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO , " +
        "  CENMAN_PEDIDO.EXPEDIENTE , " +
        "  CENMAN_PEDIDO.COD_PROVEEDOR , " +
        "  CENMAN_PEDIDO.CUENTA , " +
        "  CENMAN_PEDIDO.OPTIMIST_LOCK , " +
        "  CENMAN_PEDIDO.ID_NODO_GESTION , " +
        "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
        "  CENMAN_PEDIDO.FLG_NUEVO " +
        "  FROM " +
        "  CENMAN_PEDIDO , " +
        "  CENBDT_V_CONTRATA_EMPRESA , " +
        "  CENBDT_V_ESTADO_PEDIDO , " +
        "  CENBDT_V_RP_TIPO_PRESUPUESTO , " +
        "  CENBDE_V_ELEMENTOS, " +
        "  CENMAN_PED_CUADRO_PRECIOS, " +
        "  CENMAN_CUADRO_PRECIOS, " +
        "  CENMAN_RP_REVISION, " +
        "  CENMAN_RP_ELEMENTOS " +
        "  WHERE " +
        "   ( CENMAN_PEDIDO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND " +
        "   ( CENMAN_PEDIDO.COD_ESTADO = CENBDT_V_ESTADO_PEDIDO.CODIGO ( + ) ) AND " +
        "   ( CENMAN_PEDIDO.TIPO_GASTO_INV = CENBDT_V_RP_TIPO_PRESUPUESTO.CODIGO ( + ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.COD_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.DES_PEDIDO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.COD_ESTADO ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.COD_SERV_EJEC ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( UPPER ( CENMAN_PEDIDO.EXPEDIENTE ) LIKE UPPER ( ? ) ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.FEC_FIN_VIGOR <= ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.FEC_FIN_GARANT >= ? ) OR ( 0 = ? ) ) AND " +
        "   ( ( CENMAN_PEDIDO.FEC_FIN_GARANT <= ? ) OR ( 0 = ? ) ) AND " +
        "   ( CENMAN_PEDIDO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " +
        "   ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO) AND " +
        "   ( CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO) AND " +
        "   ( CENMAN_CUADRO_PRECIOS.FLG_OTS = 1) AND " +
        "   ( CENMAN_PEDIDO.ID_NODO_GESTION = CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO) AND " +
        "   ( CENMAN_PEDIDO.FEC_FIN_VIGOR >= SYSDATE AND CENMAN_PEDIDO.FEC_ENT_VIGOR <= SYSDATE) AND " +
        "   ( CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI = CENMAN_PEDIDO.ID_NODO_GESTION) AND " +
        "   (CENMAN_RP_ELEMENTOS.ID_ELEMENTO = ? ) AND " +
        "   (CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION)" ;

        // Every LAN_i18N marker sits inside quotes in the SQL, so the language code becomes a
        // string literal: 'LAN_i18N' turns into 'ES'.
        sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

        // nBrowseMode is passed as the resultSetType argument, and concurrency is fixed to
        // read-only.
        preparedStatement=conndbcenman.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }

    /**
     * Scans left to right and replaces each non-overlapping occurrence of aOldPattern with
     * aNewPattern, copying the text between matches unchanged.
     */
    public static String replaceLanguage ( String aInput , String aOldPattern , String aNewPattern) {

        // An empty pattern would match at every position without advancing startIdx, so the input
        // is returned unchanged instead.
        if ( aOldPattern.equals("")) {
          return aInput;
        }

        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          // Resumes after the whole match, so occurrences never overlap: replacing "aa" in "aaa"
          // with "b" matches at 0, jumps to 2, finds nothing more and gives "ba".
          startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append( aInput.substring(startIdx) );
        return result.toString();
   }

   /**
    * Borrows from the pool only when no external connection was set and none is held, so repeated
    * calls reuse one connection. Returns false, with the message in strError, if the pool throws.
    */
   private boolean openConnections(){
      boolean bOk=true;
      strError=new String();

      if (!bSetConnection){
         try{
            if (conndbcenman==null)
               conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_FilterRequest_with_element_query");
         }
         catch(Exception excp){
            //Error getting connection
            strError+="Msg=" + excp.getMessage() + "\r\n";
            bOk=false;
         }
      }
      return bOk;
   }

   /**
    * With an external connection this does nothing and returns true; otherwise the pooled
    * connection is returned under the same names used to borrow it.
    */
   private boolean closeConnections(){
      boolean bOk=true;
      strError=new String();

      if (!bSetConnection){
         try{
            if (conndbcenman!=null)
               refPool.freeConnection("dbcenman", "CENMAN_EM_FilterRequest_with_element_query",conndbcenman);
         }
         catch(Exception excp){
           //Error freeing connection
           strError+="Msg=" + excp.getMessage() + "\r\n";
           bOk=false;
         }
         // Dropped even when freeing failed, so the next openConnections borrows a new one.
         conndbcenman=null;
      }
      return bOk;
   }

    /**
     * Binds the single argument block twice because each SELECT has the same 22 filter
     * placeholders followed by one element id. Values 0 to 22 go to placeholders 1 to 23 for the
     * first SELECT and again to 24 to 46 for the second. The result is stored only after the query
     * has run.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
       try{
          Vector vResultSetAux=new Vector(1);
          Vector vQueryArgument;

          // The block must hold exactly 23 entries, or code 1 is raised; each entry is cast to
          // String, so a value of another type fails the cast and is reported as code -2.
          vQueryArgument=(Vector)vArguments.get(0);

          //Check the number of arguments
          if (vQueryArgument.size()!=23)
             throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

          //Set the method arguments
          preparedStatement.setString(1,(String)vQueryArgument.get(0));
          // Numeric arguments arrive as text, are parsed as double and then truncated, so "2.9"
          // binds 2; a non-numeric or null string throws and is reported as code -2. This is the
          // flag for the COD_PEDIDO filter: with argument 1 set to "0", 0 = 0 holds and COD_PEDIDO
          // is not checked.
          preparedStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
          preparedStatement.setString(3,(String)vQueryArgument.get(2));
          preparedStatement.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
          preparedStatement.setString(5,(String)vQueryArgument.get(4));
          preparedStatement.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
          // The contractor code is compared with = rather than LIKE, so it is bound as a number
          // instead of a pattern.
          preparedStatement.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
          preparedStatement.setLong(8,(new Double((String)vQueryArgument.get(7))).longValue());
          preparedStatement.setString(9,(String)vQueryArgument.get(8));
          preparedStatement.setLong(10,(new Double((String)vQueryArgument.get(9))).longValue());
          preparedStatement.setString(11,(String)vQueryArgument.get(10));
          preparedStatement.setLong(12,(new Double((String)vQueryArgument.get(11))).longValue());
          preparedStatement.setString(13,(String)vQueryArgument.get(12));
          preparedStatement.setLong(14,(new Double((String)vQueryArgument.get(13))).longValue());
          // The date text is parsed by DateConverse.stringToDate and rebuilt as a java.sql.Date
          // from its millisecond value; this is the lower FEC_FIN_VIGOR bound, switched by the
          // flag in argument 15.
          preparedStatement.setDate(15,new Date(DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
          preparedStatement.setLong(16,(new Double((String)vQueryArgument.get(15))).longValue());
          preparedStatement.setDate(17,new Date(DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime()));
          preparedStatement.setLong(18,(new Double((String)vQueryArgument.get(17))).longValue());
          preparedStatement.setDate(19,new Date(DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
          preparedStatement.setLong(20,(new Double((String)vQueryArgument.get(19))).longValue());
          preparedStatement.setDate(21,new Date(DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
          preparedStatement.setLong(22,(new Double((String)vQueryArgument.get(21))).longValue());
          // Argument 22 is the element id, used here as the root of the CONNECT BY walk in the
          // first SELECT.
          preparedStatement.setLong(23,(new Double((String)vQueryArgument.get(22))).longValue());
          // The second pass repeats the same argument order for the UNION ALL branch.
          preparedStatement.setString(24,(String)vQueryArgument.get(0));
          preparedStatement.setLong(25,(new Double((String)vQueryArgument.get(1))).longValue());
          preparedStatement.setString(26,(String)vQueryArgument.get(2));
          preparedStatement.setLong(27,(new Double((String)vQueryArgument.get(3))).longValue());
          preparedStatement.setString(28,(String)vQueryArgument.get(4));
          preparedStatement.setLong(29,(new Double((String)vQueryArgument.get(5))).longValue());
          preparedStatement.setLong(30,(new Double((String)vQueryArgument.get(6))).longValue());
          preparedStatement.setLong(31,(new Double((String)vQueryArgument.get(7))).longValue());
          preparedStatement.setString(32,(String)vQueryArgument.get(8));
          preparedStatement.setLong(33,(new Double((String)vQueryArgument.get(9))).longValue());
          preparedStatement.setString(34,(String)vQueryArgument.get(10));
          preparedStatement.setLong(35,(new Double((String)vQueryArgument.get(11))).longValue());
          preparedStatement.setString(36,(String)vQueryArgument.get(12));
          preparedStatement.setLong(37,(new Double((String)vQueryArgument.get(13))).longValue());
          preparedStatement.setDate(38,new Date(DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
          preparedStatement.setLong(39,(new Double((String)vQueryArgument.get(15))).longValue());
          preparedStatement.setDate(40,new Date(DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime()));
          preparedStatement.setLong(41,(new Double((String)vQueryArgument.get(17))).longValue());
          preparedStatement.setDate(42,new Date(DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
          preparedStatement.setLong(43,(new Double((String)vQueryArgument.get(19))).longValue());
          preparedStatement.setDate(44,new Date(DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
          preparedStatement.setLong(45,(new Double((String)vQueryArgument.get(21))).longValue());
          // The same element id, here matched directly against CENMAN_RP_ELEMENTOS.ID_ELEMENTO in
          // the second SELECT.
          preparedStatement.setLong(46,(new Double((String)vQueryArgument.get(22))).longValue());

          //Execute the querys
          Vector vResultSetQuery=new Vector(2);
          // This name is the key that getResultSet checks.
          vResultSetQuery.add(0,"CENMAN_EM_FILTER_REQUEST_WITH_ELEMENT_QUERY");
          vResultSetQuery.add(1,preparedStatement.executeQuery());
          vResultSetAux.add(0,vResultSetQuery);

          // Assigned only after executeQuery succeeded, so a failed run leaves the previous result
          // in place.
          vResultSet=vResultSetAux;
          return true;
       }
       catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
       }
       catch(GcqsQuerySystemException ex){
            throw ex;
       }
       catch(Exception ex){
            // Any other failure, such as a bad number, a cast error or a date conversion error,
            // becomes code -2.
            throw new GcqsQuerySystemException(-2L,ex.toString());
       }
   }
}
