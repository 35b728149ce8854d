/*
 * Runs one parameterized query that lists work-order rows for a given revision, with optional
 * filters, and hands the open ResultSet back through the IExecutorMethod interface. A caller sets
 * up state with init (method name, arguments, upper-cased language) and may call setConnection,
 * then calls execute. Execute prepares the statement on a pooled or supplied connection, binds the
 * 31 argument strings and stores the result under the query name. getResultSet or getResults read
 * that stored result afterwards, and closeStatements closes the statement and returns a pooled
 * connection. The connection, statement and result all live in instance fields, so one instance
 * serves one query at a time.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_RP_FILTER_PLANNIG_OTS implements IExecutorMethod
{
  /**
   * Error text that openConnections, closeConnections and closeStatements reset and fill; it
   * becomes the message of the SQLException those failures lead to.
   */
  private String strError= null; 
  private String strMethodName= null; 
  private Vector vArguments= null; 
  /**
   * Set only after a successful run: a one-element Vector whose entry is the pair [query name,
   * open ResultSet].
   */
  private Vector vResultSet= null; 
  /**
   * True once a caller has supplied its own connection; from then on openConnections and
   * closeConnections leave the pool alone and never free that connection.
   */
  private boolean bSetConnection= false; 
  private String strLanguageUser= null; 
  private PreparedStatement ps0= null; 
  private Pool refPool= Pool.getInstance(); 
  private Connection conndbcenman= null; 
  
    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
    String strUserName, long lProfileId, String strLanguage, 
    String strCountry)
    {
      this.strMethodName= strMethod;
      // The upper-cased code is later spliced into the SQL in place of the LAN_i18N marker, so
      // init must run before any execute that prepares the query.
      this.strLanguageUser= strLanguage.toUpperCase();
      this.vArguments= vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
      if(conn != null) {
         // Releases any connection this instance took from the pool before adopting the caller's
         // one; a null argument changes nothing.
         this.closeConnections();
         this.conndbcenman= conn;
      
         this.bSetConnection= true;
      }
    }

    public Vector getMaxNumberOfRecords()
    {
      Vector vMaxNumberOfRecords= new Vector(1);
      // A single 0 entry, one for the single query.
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
      // Only the single query name is known; its ResultSet sits at index 1 of the first pair
      // stored by executeQuerys.
      if(strQueryName.equals("CENMAN_RP_FILTER_PLANNIG_OTS_QUERY")) {
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else {
        throw new NameNotFoundException(13, strQueryName);
      }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
      try{
         this.prepare(nBrowseMode);
         // Unlike the three-argument form, this reuses the arguments given to init and does not
         // close an earlier statement first.
         return this.executeQuerys();
      }
      catch(GcqsQuerySystemException ex){
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
      return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
      try{
         // Closing first drops the previous statement (and with it its ResultSet) and, for pooled
         // use, returns the connection, which prepare then reopens.
         this.closeStatements();
         this.strMethodName= strMethod;
         this.vArguments= vArgumentsParam;
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      }
      catch(GcqsQuerySystemException ex){
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
    }

    public Vector getResults()
    {
      return this.vResultSet;
    }

    public void closeStatements() throws SQLException
    {
       this.strError= new String();
       boolean bError= false;
         try {
            if(this.ps0 != null) this.ps0.close();
         }
         catch(SQLException ex) {
            this.strError= this.strError + "Msg=" + ex.getMessage() + ", Error code=" + 
                    ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
            bError= true;
         }
         this.ps0= null;

      // A failed statement close does not stop the connection from being released; either failure
      // makes the whole call throw.
      if(bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
      // Exactly one argument block is expected, matching the single query; the block's own size is
      // checked in executeQuerys.
      if(this.vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      if(!this.openConnections()) throw new SQLException(this.strError);

      // Each optional filter has the form 0=? OR column test ?: binding 0 to the flag makes the
      // clause true for every row, and any other value makes the column test apply. The last
      // filter keeps orders whose parent lies in the subtree that CONNECT BY walks down from the
      // given element through ID_PADRE_REV links. AVANCE is the highest progress value among the
      // order's work parts, or 0 when it has none.
      String sQueryToken0= "SELECT "
+ "  'OT' AS TIPO , "
+ "  CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO , "
+ "  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , "
+ "  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "
+ "  11111 AS ID_NIVEL , "
+ "  'OT' AS DES_NIVEL , "
+ "  TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO , "
+ "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO , "
+ "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO , "
+ "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL , "
+ "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO , "
+ "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL , "
+ "  NVL ( ( SELECT MAX ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE ) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS AVANCE , "
+ "  (CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N')) AS ESTADO , "
+ "   (CENBDT_TRASLATE_VIEWID('M0D', 'DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD , "
+ "   (CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N')) AS DES_MOTIVO , "
+ "   (CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N')) AS DES_CONDIC_OP ,"
+ "\t    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC ,"
+ "\t    (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , 'LAN_i18N')) AS DES_TIPO_AISLAM , "
+ "  (CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO "
+ "  FROM "
+ "  CENMAN_EM_ORDEN_TRABAJO "
+ "  WHERE "
+ "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND "
+ "   ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN "
+ "   ( SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
+ "   FROM CENMAN_RP_ELEMENTOS "
+ "   START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? "
+ "   CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) ) "
+ "  ORDER BY CENMAN_EM_ORDEN_TRABAJO.NUM_OT DESC";

    // Single quotes in the language code are doubled before it replaces every LAN_i18N marker, so
    // it stays a valid SQL string literal; e.g. ES turns each 'LAN_i18N' into 'ES'.
    sQueryToken0=this.replaceLanguage(sQueryToken0,"LAN_i18N",replaceLanguage(this.strLanguageUser,"'","''"));

      // 1007 is ResultSet.CONCUR_READ_ONLY; the scroll type comes from the caller,
      // TYPE_FORWARD_ONLY by default.
      this.ps0= this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
      // In JDBC, 0 means no limit on the number of rows.
      this.ps0.setMaxRows(0);
   }

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern would match at every index without advancing, so the input is returned
      // unchanged.
      if ( aOldPattern.equals("") ) { return aInput; }
      StringBuffer result= new StringBuffer();
      int startIdx= 0;
      int idxOld= 0;
      // Copies the text before each match and then the replacement, resuming after the match so
      // inserted text is never rescanned; e.g. replacing ' with '' in a'b yields a''b.
      while ( (idxOld= aInput.indexOf(aOldPattern,startIdx)) >= 0 ){
        result.append( aInput.substring(startIdx,idxOld) );
        result.append( aNewPattern );
        startIdx= idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }

    private boolean openConnections()
    {
      boolean bOk= true;
      this.strError= new String();

      // With a supplied connection nothing is opened; otherwise a pooled connection is taken only
      // if none is held yet, so repeated execute calls reuse it.
      if(!this.bSetConnection) {
       try {
         if(this.conndbcenman == null){
    
            this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_RP_FILTER_PLANNIG_OTS");
         }
       }
       catch(Exception excp) {
         // Failure is reported through the return value and strError; prepare turns it into an
         // SQLException.
         this.strError= this.strError +"Msg="+excp.getMessage()+"\r\n";
         bOk= false;
       }
      }
      return bOk;
    }

    private boolean closeConnections()
    {
      boolean bOk= true;
      this.strError= new String();

      // Supplied connections are left to their owner; a pooled one is freed and the field cleared
      // even when freeing throws.
      if(!this.bSetConnection) {
        try {
          if(this.conndbcenman != null) this.refPool.freeConnection("dbcenman", "CENMAN_RP_FILTER_PLANNIG_OTS", this.conndbcenman);
        }
        catch(Exception excp) {
          this.strError= this.strError+"Msg="+excp.getMessage()+"\r\n";
          bOk= false;
        }

        this.conndbcenman = null;
      }
      return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
      ResultSet rs0= null;
      Vector vResultSetAux= null;
      Vector vResultSetQuery= null;
      try {
         vResultSetAux= new Vector(1);
         Vector vQueryArgument= (Vector)this.vArguments.get(0);
         // The block must hold exactly 31 strings, one per marker in the SQL, in marker order.
         if(vQueryArgument.size() != 31) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

         // Marker 1 is the revision id; after it come pairs of flag and value. Numbers are parsed
         // as Double and truncated, so 12.0 binds 12 and 3.7 binds 3.
         this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         this.ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
         // The service code is bound as text, unlike the other filter values.
         this.ps0.setString(3, (String)vQueryArgument.get(2));
         this.ps0.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
         this.ps0.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
         this.ps0.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
         this.ps0.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());
         this.ps0.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue());
         this.ps0.setLong(9, (new Double((String)vQueryArgument.get(8))).longValue());
         this.ps0.setLong(10, (new Double((String)vQueryArgument.get(9))).longValue());
         // The date strings for the odd markers 11 through 25 are converted through DateConverse
         // on every call, whatever their flag, so each must be in a form it reads.
         this.ps0.setTimestamp(11, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(10)).getTime()));
         this.ps0.setLong(12, (new Double((String)vQueryArgument.get(11))).longValue());
         this.ps0.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(12)).getTime()));
         this.ps0.setLong(14, (new Double((String)vQueryArgument.get(13))).longValue());
         this.ps0.setTimestamp(15, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(14)).getTime()));
         this.ps0.setLong(16, (new Double((String)vQueryArgument.get(15))).longValue());
         this.ps0.setTimestamp(17, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(16)).getTime()));
         this.ps0.setLong(18, (new Double((String)vQueryArgument.get(17))).longValue());
         this.ps0.setTimestamp(19, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(18)).getTime()));
         this.ps0.setLong(20, (new Double((String)vQueryArgument.get(19))).longValue());
         this.ps0.setTimestamp(21, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(20)).getTime()));
         this.ps0.setLong(22, (new Double((String)vQueryArgument.get(21))).longValue());
         this.ps0.setTimestamp(23, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(22)).getTime()));
         this.ps0.setLong(24, (new Double((String)vQueryArgument.get(23))).longValue());
         this.ps0.setTimestamp(25, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(24)).getTime()));
         this.ps0.setLong(26, (new Double((String)vQueryArgument.get(25))).longValue());
         this.ps0.setLong(27, (new Double((String)vQueryArgument.get(26))).longValue());
         this.ps0.setLong(28, (new Double((String)vQueryArgument.get(27))).longValue());
         this.ps0.setLong(29, (new Double((String)vQueryArgument.get(28))).longValue());
         // Markers 30 and 31 are the flag and the root element id for the hierarchical parent
         // filter.
         this.ps0.setLong(30, (new Double((String)vQueryArgument.get(29))).longValue());
         this.ps0.setLong(31, (new Double((String)vQueryArgument.get(30))).longValue());
         vResultSetQuery= new Vector(2);
         vResultSetQuery.add(0,"CENMAN_RP_FILTER_PLANNIG_OTS_QUERY");
         // The ResultSet stays open for the caller to read; closing ps0 through closeStatements
         // closes it too.
         rs0= this.ps0.executeQuery();
         vResultSetQuery.add(1, rs0);
         vResultSetAux.add(0, vResultSetQuery);

         // The field is replaced only after the query succeeds, so a failed run leaves the
         // previous result in place.
         this.vResultSet= vResultSetAux;
         return true;
      }
      catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch(GcqsQuerySystemException ex){
         throw ex;
      }
      catch(Exception ex) {
         // Parse, cast or conversion errors on the arguments end up here with code -2; SQL errors
         // use -1 and validation errors pass through with their own code.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
    }
 }
