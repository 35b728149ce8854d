/*
 * Builds and runs two Oracle reports that sum transit quantities (CANT_TRANS) and their valuation
 * per fuel type, subtype and month for the plant codes passed in as string arrays. A caller stores
 * arguments through init or the three-argument execute, may hand over its own connection with
 * setConnection, and then calls execute. execute closes the previous statements, prepare builds
 * both statements, and executeQuerys runs them. Results are kept in vResultSet as [name,
 * ResultSet] pairs at fixed positions 0 and 1, which getResultSet reads back by query name. A
 * pooled connection is taken in openConnections and returned in closeConnections, while a
 * connection set from outside is left to its owner.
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

/**
 * Clase para ejecutar las Consultas asociadas a este grupo.
 *
 * <p>Las consultas del grupo son:</p>
 * <ol>
 * <li>CENCMB_GET_REPORT_TRANS_MERM_CANT_QUERY</li>
 * <li>CENCMB_GET_REPORT_TRANS_MERM_ESTIM_QUERY</li>
 * </ol>
 * 
 */

public class CENCMB_TRANSITOS_CIERRE_CONTABLE implements IExecutorMethod {

  /**
   * Error text filled by closeStatements, openConnections and closeConnections; each of them
   * resets it on entry, so it only holds messages from the latest call.
   */
  private String strError = null;

  private String strMethodName = null;

  /**
   * One Vector per query in query order: block 0 feeds the quantity query and block 1 the
   * valuation query; prepare checks both the outer and the inner sizes.
   */
  private Vector vArguments = null;

  /**
   * Null until executeQuerys first succeeds; then two Vectors of [query name, ResultSet], quantity
   * first.
   */
  private Vector vResultSet = null;

  /**
   * True once a caller supplied the connection; openConnections and closeConnections then leave
   * conndbcencom alone, so it is never returned to the pool here.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;

  /**
   * Both statements are closed and nulled by closeStatements before each new prepare.
   */
  private PreparedStatement psCant = null;

  private PreparedStatement psEstim = null;

  private Pool refPool = Pool.getInstance();

  /**
   * Shared by both statements; either taken from the "dbcencom" pool or supplied through
   * setConnection.
   */
  private Connection conndbcencom = null;

  /**
   * Only the method name, the language and the argument blocks are kept; strLanguage must be
   * non-null because it is uppercased here, and that uppercased value is what replaceLanguage
   * inserts into the SQL.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry)
  {
    this.strMethodName = strMethod;
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  /**
   * closeConnections runs first so that a pooled connection already held is returned before being
   * replaced; a null conn is ignored and the current connection stays.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      this.closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * One entry per query, both zero, in the same order as the pairs in vResultSet.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps the name to its fixed position in vResultSet (0 for quantity, 1 for valuation) and
   * returns the ResultSet at index 1 of that pair, so an execute call must have succeeded first;
   * unknown names raise code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
    throw new NameNotFoundException(13, strQueryName);
  }


  /**
   * Uses a forward-only cursor for both statements.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The order matters: closeStatements closes the old statements, which under JDBC also closes
   * their result sets, and releases a pooled connection; prepare then reopens a connection and
   * builds new statements. SQLExceptions from either step become code -1, while
   * GcqsQuerySystemException passes through unchanged.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try {
      this.closeStatements();
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  /**
   * Forward-only variant of the three-argument execute.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The new method name and argument blocks are stored after the old statements close but before
   * prepare reads them, so they stay stored even if prepare rejects them.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try {
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  /**
   * Each statement is closed in its own try, so a failure on the first still lets the second
   * close, and every message is appended to strError.
   */
  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.psCant != null) this.psCant.close();
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
       bError = true;
    }

    // Nulled whether or not close succeeded.
    this.psCant = null;
    try {
      if (this.psEstim != null) this.psEstim.close();
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
       bError = true;
    }

    this.psEstim = null;
    // closeConnections resets strError, so the statement errors are saved here and the thrown
    // message joins both parts.
    String strStatementError = this.strError;
    boolean bConnOk = this.closeConnections();
    if (bError || !bConnOk) throw new SQLException(strStatementError + this.strError);
  }

  /**
   * Validates the argument blocks, opens the connection and prepares both statements with
   * parameters bound, ready for executeQuerys.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
 {

    int nNumberOfQueries = 2;

    // There must be exactly one argument block per query; otherwise code 6 is raised before any
    // connection is opened.
    if (((Vector)vArguments).size() != nNumberOfQueries)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    else {
      // The message recorded by openConnections becomes the SQLException text, which execute
      // reports as code -1.
      if (!this.openConnections()) {
        throw new SQLException(this.strError);
      }
      /*
       ******************************  Consulta  ********************************
       ************************************************************************* */

      String queryCant = "SELECT   "+
"  NULL AS COD_CENTRAL ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,  "+
"  TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ,  "+
"  SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS) AS CANT_EXIST  "+
"  FROM  "+
"  CENCMB_MARCOS_ENTREGA ,  "+
"  CENCMB_UNIDAD_SUMIN ,  "+
"  CENCMB_MERM_TRAN_RECH_VIRT,  "+
"  CENCMB_PREVIS_PAGO  "+
""+
"  WHERE  "+
""+
"  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')  "+
" "+
"  AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  "+
"  AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )  "+
""+
"  AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA  "+
""+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )  "+
""+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE  "+
"								 V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
"								 AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA  "+
"								 AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM'))  "+
"  AND EXISTS (  "+
""+
"	     SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
"	     FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA  "+
""+
"	     WHERE  "+
"		   "+
"		   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? )  "+
"		   "+
"		   AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'  "+
"		   "+
"		   AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO  "+
"		   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  "+
"		   AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN  "+
"		   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC'  "+
"		   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2  "+
""+
"	     )  "+
"GROUP BY  "+
"  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,  "+
"  TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )  "+
""+
"UNION ALL  "+
""+
"/* Existencias en tr\u00bfnsitos de US de tipo Almacenamiento */  "+
""+
"SELECT  "+
"  NULL AS COD_CENTRAL ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,  "+
"  TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ,  "+
"  SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS) AS CANT_EXIST  "+
""+
"FROM  "+
"  CENCMB_MARCOS_ENTREGA ,  "+
"  CENCMB_UNIDAD_SUMIN ,  "+
"  CENCMB_MERM_TRAN_RECH_VIRT  "+
""+
"WHERE  "+
"  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')   "+
" AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')  "+
"  AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  "+
"  AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE  "+
"			 V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
"			 AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA  "+
"			 AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM'))  "+
""+
" AND EXISTS (  "+
""+
" SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
" FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA  "+
""+
" WHERE  "+
"	   "+
"	   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? )  "+
"	   "+
"	   AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'  "+
"	   "+
"	   AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO  "+
"	   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  "+
"	   AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN  "+
"	   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC'  "+
"	   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2  "+
""+
" )  "+
"GROUP BY  "+
"  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,  "+
"  TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )";

      // The quantity query is a UNION ALL of two branches that each sum CANT_TRANS per fuel type,
      // subtype and month, counting only the latest record of each delivery frame within a month.
      // The first branch also joins a payment forecast row for the unit, and the second keeps only
      // units whose type equals the storage-type constant. Both require a FIR ratio for one of the
      // given plants. Any LAN_i18N token is replaced with the user's language.
      queryCant =
      replaceLanguage(queryCant,"LAN_i18N",this.strLanguageUser);
      // Block 0 is [date string in YYYY-MM-DD, String[] of plant codes]; any other size raises
      // code 1.
      Vector vQueryArgumentCant = (Vector)vArguments.get(0);
      if ( vQueryArgumentCant.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      else {
        // The flag is set just before each cast so the catch can tell which one failed: a wrong
        // type at index 0 gives code 12, at index 1 code 11.
        boolean bArrayExpectedCant = false;
        try {
          bArrayExpectedCant = false;
          // The date sets the window from one month before the start of its year to the last day
          // of its month: a date in month M of year Y covers December of Y-1 through the end of M.
          String strFechaCant = (String)vQueryArgumentCant.get(0);
          bArrayExpectedCant = true;
          String[] aCentralesCant = (String[])vQueryArgumentCant.get(1);
          // An empty array would expand each IN ( ? ) into an empty list, so it is rejected with
          // code 19 before anything is prepared.
          if ( aCentralesCant.length == 0 )
            throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
          bArrayExpectedCant = false;

          // The counts follow the order of the '?' marks in queryCant: date, date and plant list
          // for the first branch, then the same three for the second. With 3 plants the 6 marks
          // become 10 bind positions, and each IN ( ? ) turns into IN ( ?, ?, ? ).
          psCant = conndbcencom.prepareStatement(expandPlaceholders(queryCant,
              new int[] {1, 1, aCentralesCant.length, 1, 1, aCentralesCant.length}),
              nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          // Zero means no row limit under JDBC.
          psCant.setMaxRows(0);
          // The binding order must mirror the counts given to expandPlaceholders, and bindArray
          // returns the next free index. With 3 plants the first list fills positions 3 to 5, the
          // second branch's dates take 6 and 7, and its list fills 8 to 10.
          int nParamCant = 1;
          psCant.setString(nParamCant++, strFechaCant);
          psCant.setString(nParamCant++, strFechaCant);
          nParamCant = bindArray(psCant, nParamCant, aCentralesCant);
          psCant.setString(nParamCant++, strFechaCant);
          psCant.setString(nParamCant++, strFechaCant);
          nParamCant = bindArray(psCant, nParamCant, aCentralesCant);
        }
        catch (ClassCastException ex) {
          throw new GcqsQuerySystemException(bArrayExpectedCant==true?11:12, (bArrayExpectedCant ? "An array value" : "A primitive value") + " was expected");
        }
      }
      /* ********************************* Fin *********************************** */

      /*
       ***********************************************************************
       ************************* Consulta 2 *********************************
       **********************************************************************
       */
      String queryEstim = "SELECT   "+
"NULL AS COD_CENTRAL ,  "+
"CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  "+
"CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,  "+
"TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,  "+
"SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE ("+
"CENCMB_UNIDAD_SUMIN.COD_ESTADO,'CER',   "+
" DECODE ( TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY-MM'), TO_CHAR(RATIO.FEC_RATIO,'YYYY-MM') ,   "+
" DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL),   "+
" DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) ,  "+
"	DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) )) AS VALOR_EXIST  "+
""+
"FROM   "+
" (SELECT   "+
"		 RATIO.FEC_RATIO,  "+
"	 	 VCUS.COD_ALMACEN,  "+
"		 VCUS.N_UNIDAD_SUMIN,  "+
"		 VCUS.N_MARCOS_ENTREGA,  "+
"		 MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US   "+
"	FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS  "+
"	WHERE   "+
"		 RATIO.FEC_RATIO BETWEEN ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , -1 ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )  "+
"		 AND  "+
"		 RATIO.COD_TIPO_RATIO = 'FIR'  "+
"		 AND  "+
"		 RATIO.COD_CENTRAL IN ( ? )  "+
"		 AND  "+
"		 VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO  "+
"		 GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA  "+
"		 ) RATIO,   "+
" CENCMB_MARCOS_ENTREGA,   "+
" CENCMB_UNIDAD_SUMIN ,   "+
" CENCMB_MERM_TRAN_RECH_VIRT,   "+
" CENCMB_PREVIS_PAGO,   "+
" CENCMB_PREVPAGO_REPARTO   "+
""+
"WHERE   "+
"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+
"AND   "+
"CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+
""+
"AND   "+
"CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   "+
"AND   "+
"CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   "+
"AND   "+
"CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   "+
"AND   "+
"CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO   "+
 " AND   "+
 " ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND   "+
 " ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))   "+
 " OR   "+
 " (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)))   "+
 " OR   "+
 " (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND   "+
 " (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   "+
 " OR   "+
 " (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))   "+
 " AND   "+
 " CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO ))   "+
" AND   "+
" CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   "+
" AND   "+
" CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   "+
" AND   "+
" CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE   "+
"					 \t\t\t\t\t\t V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   "+
"					 \t\t\t\t\t\t AND   "+
"					 \t\t\t\t\t\t V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   "+
"					 \t\t\t\t\t\t AND   "+
"					 \t\t\t\t\t\t TRUNC(V.FEC_REGISTRO, 'MM') = RATIO.FEC_RATIO)   "+
" AND   "+
" /* TO CHANGE ORDER OF PARAMETERS */   "+
" NVL(? ,0) = NVL(? ,0)   "+
" AND   "+
" -100 NOT IN (? )   "+
"	GROUP BY   "+
"NULL,  "+
"CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  "+
"CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,  "+
"RATIO.FEC_RATIO  "+
""+
"UNION ALL  "+
""+
"/* Existencias en tr\u00bfnsitos de US de tipo Almacenamiento */  "+
""+
"SELECT  "+
"  NULL AS COD_CENTRAL ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,  "+
"  TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ,  "+
"  SUM(CENCMB_MERM_TRAN_RECH_VIRT.VALORACION_TRANS) AS VALOR_EXIST  "+
""+
"FROM  "+
"  CENCMB_MARCOS_ENTREGA ,  "+
"  CENCMB_UNIDAD_SUMIN ,  "+
"  CENCMB_MERM_TRAN_RECH_VIRT  "+
""+
"WHERE  "+
"  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')   "+
" AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')  "+
"  AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  "+
"  AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )  "+
"  AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE  "+
"			 V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
"			 AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA  "+
"			 AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM'))  "+
""+
" AND EXISTS (  "+
""+
" SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
" FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA  "+
""+
" WHERE  "+
"	   "+
"	   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? )  "+
"	   "+
"	   AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'  "+
"	   "+
"	   AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO  "+
"	   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  "+
"	   AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN  "+
"	   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC'  "+
"	   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2  "+
""+
" )  "+
"GROUP BY  "+
"  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  "+
"  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,  "+
"  TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )";

      // The first branch weights each summed quantity by a unit value. A CER unit whose
      // accounting-close month equals the ratio month uses the real value, and any other case uses
      // the estimate. The value comes from the payment forecast when VALENTTR is TOTAL and from
      // the outer-joined distribution row otherwise. For example, a CER unit closed in month M
      // with VALENTTR TOTAL uses VALOR_REAL_PREV for ratio month M and VALOR_ESTIM_PREV for any
      // other month. The second branch sums VALORACION_TRANS for storage-type units instead.
      queryEstim =
      replaceLanguage(queryEstim,"LAN_i18N",this.strLanguageUser);
      // In the first branch the RATIO view keeps, per FIR ratio date, warehouse, unit and frame,
      // the highest N_VALOR_COMPRA_US. SREV forecasts match a distribution row of the same
      // warehouse or none at all, while RMEN forecasts need a matching warehouse and a
      // distribution month equal to the ratio date.
      Vector vQueryArgumentEstim = (Vector)vArguments.get(1);
      // Block 1 is [value string, date string, String[] of plant codes], so the date is read from
      // index 1 and the value from index 0.
      if ( vQueryArgumentEstim.size() != 3)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      else {
        boolean bArrayExpectedEstim = false;
        try {
          bArrayExpectedEstim = false;
          // The date bounds the RATIO view's FEC_RATIO and the storage branch's FEC_REGISTRO with
          // the same December-of-previous-year to end-of-month window as the quantity query.
          String strFechaEstim = (String)vQueryArgumentEstim.get(1);
          bArrayExpectedEstim = false;
          String strValorEstim = (String)vQueryArgumentEstim.get(0);
          bArrayExpectedEstim = true;
          String[] aCentralesEstim = (String[])vQueryArgumentEstim.get(2);
          if ( aCentralesEstim.length == 0 )
            throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
          bArrayExpectedEstim = false;

          // There are nine marks in text order: date, date and plant list in the RATIO view;
          // value, value and plant list in the NVL and NOT IN checks; date, date and plant list in
          // the storage branch. With 2 plants they become 12 bind positions.
          psEstim = conndbcencom.prepareStatement(expandPlaceholders(queryEstim,
              new int[] {1, 1, aCentralesEstim.length, 1, 1, aCentralesEstim.length,
                         1, 1, aCentralesEstim.length}),
              nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psEstim.setMaxRows(0);
          int nParamEstim = 1;
          psEstim.setString(nParamEstim++, strFechaEstim);
          psEstim.setString(nParamEstim++, strFechaEstim);
          nParamEstim = bindArray(psEstim, nParamEstim, aCentralesEstim);
          // The value fills both sides of NVL(?,0) = NVL(?,0), comparing it with itself, and the
          // next plant list fills -100 NOT IN ( ? ), so the first branch returns no rows when a
          // plant code equals -100.
          psEstim.setString(nParamEstim++, strValorEstim);
          psEstim.setString(nParamEstim++, strValorEstim);
          nParamEstim = bindArray(psEstim, nParamEstim, aCentralesEstim);
          psEstim.setString(nParamEstim++, strFechaEstim);
          psEstim.setString(nParamEstim++, strFechaEstim);
          nParamEstim = bindArray(psEstim, nParamEstim, aCentralesEstim);
        }
        catch (ClassCastException ex) {
          // Same mapping as for block 0: a failed cast at index 2 gives code 11, and a failed cast
          // at index 0 or 1 gives code 12.
          throw new GcqsQuerySystemException(bArrayExpectedEstim==true?11:12, (bArrayExpectedEstim ? "An array value" : "A primitive value") + " was expected");
        }
      }
      /* ********************************* Fin *********************************** */


    }
  }

  /**
   * <p>Replaces all occurrences of <code>aOldPattern</code> within
   * <code>aInput</code> by <code>aNewPattern</code>.</p>
   *
   * <p>An empty <code>aOldPattern</code> returns <code>aInput</code> unchanged.</p>
   *
   * @param aInput       text to search and replace in
   * @param aOldPattern  the String to search for
   * @param aNewPattern  the String to replace it with
   * @return the text with all replacements processed
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      if (aOldPattern.equals("")) {
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Each match appends the text before it plus aNewPattern, then resumes the search after the
      // match, so a replacement containing the pattern is not rescanned; for example
      // "A_LAN_i18N_B" with "ES" becomes "A_ES_B".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          //grab a part of aInput which does not include aOldPattern
          result.append(aInput.substring(startIdx, idxOld));
          //add aNewPattern to take place of aOldPattern
          result.append(aNewPattern);

          //reset the startIdx to just after the current match, to see
          //if there are any further matches
          startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append(aInput.substring(startIdx));
      return result.toString();
  }


  /**
   * Copies strSql character by character and replaces the n-th '?' with nCounts[n] marks joined by
   * ", ". Marks beyond the array are copied unchanged, and a count of 0 removes the mark. Every
   * '?' is counted, even inside quotes or SQL comments, so the counts must follow text order. For
   * example, counts {1,1,3} turn "a ? b ? IN ( ? )" into "a ? b ? IN ( ?, ?, ? )".
   */
  private static String expandPlaceholders(String strSql, int[] nCounts) {
    StringBuffer sb = new StringBuffer();
    int n = 0;
    for (int i = 0; i < strSql.length(); i++) {
      char c = strSql.charAt(i);
      if (c == '?' && n < nCounts.length) {
        for (int j = 0; j < nCounts[n]; j++) {
          if (j > 0) sb.append(", ");
          sb.append('?');
        }
        n++;
      }
      else sb.append(c);
    }
    return sb.toString();
  }

  /**
   * Binds the values to consecutive positions from nIndex and returns the next free one: nIndex 3
   * with two values binds 3 and 4 and returns 5.
   */
  private static int bindArray(PreparedStatement ps, int nIndex, String[] aValues)
    throws SQLException
  {
    for (int i = 0; i < aValues.length; i++) {
      ps.setString(nIndex++, aValues[i]);
    }
    return nIndex;
  }

  /**
   * The pool is asked only when no connection was supplied and none is held, so repeated calls
   * reuse conndbcencom. Any exception is reduced to its message in strError and a false return.
   */
  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom == null) {
          this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_TRANSITOS_CIERRE_CONTABLE");
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and then nulls the field even if freeing failed, so the next
   * openConnections asks the pool again; a supplied connection is neither freed nor cleared.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if ( this.conndbcencom != null ) {
          refPool.freeConnection( "dbcencom", "CENCMB_TRANSITOS_CIERRE_CONTABLE", this.conndbcencom );
        }
      }   
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      this.conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Runs the quantity query before the valuation query and stores the pairs in that order, which
   * getResultSet relies on. vResultSet is replaced only after both succeed, so on failure it keeps
   * its earlier pairs, whose result sets closeStatements already closed. SQL errors map to code -1
   * and any other exception to -2.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQueryCant = new Vector(2);
      vResultSetQueryCant.add( 0, "CENCMB_GET_REPORT_TRANS_MERM_CANT_QUERY");
      vResultSetQueryCant.add( 1, this.psCant.executeQuery());
      vResultSetAux.add(0, vResultSetQueryCant);
      Vector vResultSetQueryEstim = new Vector(2);
      vResultSetQueryEstim.add( 0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_QUERY");
      vResultSetQueryEstim.add( 1, this.psEstim.executeQuery());
      vResultSetAux.add(1, vResultSetQueryEstim);
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1, sqlex.toString()); }
    catch (Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString()); }
  }

}
