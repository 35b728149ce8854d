/*
 * Runs one fixed, parameterized Oracle-style SQL query through the IExecutorMethod contract and
 * returns its JDBC ResultSet under the name CENMAN_EM_WORK_ORDER_QUERY. A caller first calls init
 * with the argument blocks and language, then an execute overload. That runs prepare, which checks
 * the block count, gets a connection, puts the language into the SQL and prepares the statement,
 * and then executeQuerys, which checks and binds the 75 arguments, executes and stores the result.
 * getResultSet and getResults read the stored result afterwards, and closeStatements closes the
 * statement and gives the connection back. Connections come from the pool under "dbcenman" until
 * setConnection supplies one; from then on the class neither fetches nor frees pool connections.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

/**
 * Holds the state of one query run: the argument blocks from init, the single prepared statement,
 * the connection it runs on and the result vector; each execute call replaces these fields.
 */
public class CENMAN_EM_workOrderQuery implements IExecutorMethod {
  /**
   * Message text built by openConnections, closeConnections and closeStatements; each resets it to
   * empty before appending, and it becomes the message of the SQLException thrown by prepare or
   * closeStatements.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Argument blocks, one per query; prepare requires exactly one, and that block must hold 75
   * String values for executeQuerys.
   */
  private java.util.Vector vArguments = null;
  /**
   * Set by executeQuerys to a vector whose element 0 is a two-element vector of the query name and
   * its ResultSet; null until the first successful run.
   */
  private java.util.Vector vResultSet = null;

  /**
   * True once setConnection has supplied a connection; nothing in this class sets it back to
   * false.
   */
  private boolean bSetConnection = false;

  /**
   * Upper-cased language from init; it replaces every LAN_i18N token in the SQL text, so "es"
   * turns 'LAN_i18N' into 'ES' inside the quoted literals.
   */
  private String strLanguageUser = null;

  /**
   * The only statement; closing it in prepare or closeStatements also closes the ResultSet handed
   * out by the earlier run, as a JDBC statement closes its current result set.
   */
  private java.sql.PreparedStatement ps0 = null;
  private isf.db.Pool refPool = Pool.getInstance();
  /**
   * Either borrowed from the pool by openConnections or supplied through setConnection.
   */
  private java.sql.Connection conndbcenman = null;



  /**
   * Stores the method name, the argument vector (by reference, so later changes by the caller are
   * seen at execution) and the language for the parameterless execute overloads; strLanguage must
   * not be null because toUpperCase is called on it.
   */
  public void init(String strMethod,
          java.util.Vector vArgumentValues,
          long lUserId,
          String strUserName,
          long lProfileId,
          String strLanguage,
          String strCountry) {
      this.strMethodName = strMethod;
      this.strLanguageUser = strLanguage.toUpperCase();
      this.vArguments = vArgumentValues;
  }


  /**
   * A pool connection held so far is returned while bSetConnection is still false, and only then
   * is the flag set, so later calls skip the pool; a null value changes nothing.
   */
  public void setConnection(java.sql.Connection value) {
    if (value != null) {
        this.closeConnections();
        this.conndbcenman = value;
        this.bSetConnection = true;
    }
  }


  /**
   * Reports one limit per query; this class has one query and reports 0 for it.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Only the exact name CENMAN_EM_WORK_ORDER_QUERY is known; any other name throws
   * NameNotFoundException with code 13. Before a successful run vResultSet is null, so the lookup
   * fails with a NullPointerException.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENMAN_EM_WORK_ORDER_QUERY"))
          return (java.sql.ResultSet)((java.util.Vector)this.vResultSet.get(0)).get(1);

      throw new NameNotFoundException(13L, strQueryName);
  }


  /**
   * Runs with the arguments from init and a forward-only result set.
   */
  public boolean execute() throws GcqsQuerySystemException {
      return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * nBrowseMode is passed to prepareStatement as the JDBC result set type, so scrollable types
   * work if the driver supports them. It uses the fields set by init, which must run first. SQL
   * errors from prepare become code -1, while the query system's own exceptions pass through
   * unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (java.sql.SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString() ); }
  }


  /**
   * Forward-only form of the overload that replaces the method name and arguments before running.
   */
  public boolean execute(String strMethod,
                         java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {

      return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Unlike execute(int), it first calls closeStatements, which closes the previous statement and
   * its result set and returns a pooled connection; it then stores the new method name and
   * arguments and runs the same prepare and executeQuerys steps, with prepare borrowing a
   * connection again. A failure while closing stops the run as code -1.
   */
  public boolean execute(String strMethod,
                         java.util.Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try{
        this.closeStatements();
        this.strMethodName = strMethod;
        this.vArguments = vArgumentsParam;
        this.prepare(nBrowseMode);
        return this.executeQuerys();
    }
     catch (GcqsQuerySystemException ex) { throw ex; }
     catch (java.sql.SQLException ex) { throw new GcqsQuerySystemException( -1, ex.toString() ); }
  }


  /**
   * Returns the stored vector itself, in the shape described at vResultSet; null before any
   * successful run.
   */
  public java.util.Vector getResults() {
      return this.vResultSet;
  }


  /**
   * Closes the prepared statement and releases the connection, collecting driver message, error
   * code and SQL state into strError.
   */
  public void closeStatements() throws java.sql.SQLException {
    this.strError = new String();
    boolean bError=false;

    try{ if (ps0 != null) ps0.close();
    } catch (java.sql.SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError=true;
    }
    // Cleared even when close threw, so prepare does not call close on it again.
    this.ps0 = null;


    // Because || short-circuits, closeConnections runs only when the statement closed without
    // error.
    if (bError || !this.closeConnections()) throw new java.sql.SQLException(this.strError);
  }


  /**
   * Builds and prepares the statement for the current arguments; the block count must be exactly
   * 1, matching the single query, or code 6 is thrown before any connection is taken.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
    if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // Borrows the pool connection unless one is already held or was supplied; a pool failure
    // becomes a SQLException with the pool's message.
    if (!this.openConnections()) throw new java.sql.SQLException(this.strError);

    // Every ? is bound by position in executeQuerys, so adding, removing or reordering
    // placeholders here means changing the bindings there too. Most filters take the form (column
    // = ? OR 0 = ?): binding the second value as 0 makes 0 = 0 true and switches the filter off.
    // The ( + ) marks are Oracle outer joins that keep CENMAN_EM_ORDEN_TRABAJO rows without a
    // matching joined row. CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks from
    // elements matching the LIKE pattern down to all their descendants. Rows sort by the ID_PLANTA
    // alias, then NUM_OT.
    java.lang.String sQueryToken0 = "SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,   "+
" 	 CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST ,   "+
" 	 CENBDT_TRASLATE_VIEWID('M0D', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS COD_PRIORIDAD , "+
"   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD ,  "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,  "+
" ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,  "+
"   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),  "+
"   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  "+
"  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC ,  "+
"   CENBDT_TRASLATE_VIEWID('M09', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS COD_EQUIP_TBJO ,  "+
"   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO ,  "+
"   CENBDT_TRASLATE_VIEWID('M0C', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS COD_CONDIC_OP ,  "+
"   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP , "+
"  CENBDE_V_ELEMENTOS.ITEM_F AS ITEM ,  "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ,   "+
" 	CENMAN_EM_PROYECTO.COD_PROYECTO ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ,   "+
" 	CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ,   "+
" 	SOLICITANTE.DESCRIPCION AS DES_SERV_SOLIC ,   "+
" 	 ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO   "+
" 		 FROM   "+
" 		 CENMAN_EM_OT_DOC_INT ,   "+
" 		 CENMAN_EM_DOCUMENTO_INT ,   "+
" 		 CENBDT_V_EM_TIPO_DOC_INT   "+
" 		 WHERE   "+
" 		 CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )   "+
" 		 AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )   "+
" 		 AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )   "+
" 		 AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS DES_DOCUMENTO ,   "+
" 	 	 PLANTA.NOM_FUNCIONAL AS ID_PLANTA ,   "+
" 		CENMAN_PERSONAL.NOMBRE ,   "+
" 	CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO AS TIPO_TRABAJO ,   "+
" 	 NVL ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   "+
" 	 ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION   "+
" 	 FROM CENMAN_INV_AGRUPACION   "+
" 		 WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) )   "+
" 		 AS ELEMENTO ,   "+
" 		 NVL ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   "+
" 	 ( SELECT AGRUP.COD_FUNCIONAL   "+
" 	 FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION   "+
" 		 WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS   "+
" 		 AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)) AS ELEMENTO_OPE, " +
" 		CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,   "+
" 	 CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA   "+
" FROM CENMAN_EM_ORDEN_TRABAJO ,   "+
" 	CENBDT_V_EM_EQUIPO_TBJO ,   "+
" 	CENBDT_V_EM_CONDICION_OP ,   "+
" 	CENBDT_V_EM_SERVICIOS ,   "+
" 	CENBDT_V_EM_SERVICIOS SOLICITANTE ,   "+
" 	CENBDT_V_EM_PRIORIDAD ,   "+
" 	CENBDE_V_ELEMENTOS ,   "+
" 	CENBDE_V_ELEMENTOS PLANTA ,   "+
" 	CENBDE_V_INVENTARIO ,   "+
" 	CENMAN_PERSONAL ,   "+
" 	CENMAN_EM_TIPO_TBJO ,   "+
" 	CENMAN_EM_PROYECTO ,   "+
" 	CENMAN_EM_ACCION_MANTENIMIENTO ,   "+
" 	CENBDT_V_EM_ESTADO_OT   "+
" WHERE   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.ID_NODO_GESTION= ? OR 0= ? ) AND   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA= ? OR 0=? ) AND   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.ID_NODO_CONEXION =? OR 0 = ? ) AND   "+
" 	 ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AND   "+
" 	 ( PLANTA.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AND   "+
" 	 ( CENBDT_V_EM_PRIORIDAD.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD ) AND   "+
" 	 ( CENBDT_V_EM_SERVICIOS.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AND   "+
" 	 ( SOLICITANTE.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AND   "+
" 	 ( CENMAN_PERSONAL.ID_PERSONAL ( + ) =CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AND   "+
" 	 ( CENMAN_EM_PROYECTO.ID_PROYECTO ( + ) =CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AND   "+
" 	 ( CENBDT_V_EM_CONDICION_OP.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP ) AND   "+
" 	 ( CENBDT_V_EM_EQUIPO_TBJO.CODIGO ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO ) AND   "+
" 	 ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND   "+
" 	 ( CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AND   "+
" 	 ( ( ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? OR ? = 0 ) AND   "+
" 	 ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT/100 , 0 ) = TRUNC ( ? /100 , 0 ) AND ( ( MOD ( ? , 100 ) =0 ) OR   "+
" 		 CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) OR ? =0 ) ) OR 0=? ) AND   "+
" 	 ( UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) OR 0= ? ) AND   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR 0=? ) AND   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO=? OR 0=? ) AND   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR   "+
" 	  	CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR 0=? ) AND   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO=? OR 0=? ) AND   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD=? OR 0=? ) AND   "+
" 	 ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR /* EQUIPO*/   "+
" 	 CENMAN_EM_ORDEN_TRABAJO.ID_OT IN /* ELEMENTO DE LA AGRUPACION*/   "+
" 	 ( SELECT DISTINCT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE   "+
" 				CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?   "+
" 				AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) =CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   "+
" 	 OR /* ELEMENTO PRINCIPAL DE LA AGRUPACION*/   "+
" 	 CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   "+
" 	 ( SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+
" 	 FROM CENMAN_INV_AGRUPACION ,   "+
" 	  		CENMAN_EM_ORDEN_TRABAJO   "+
" 	 WHERE   "+
" 	  		 ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN   "+
" 			 ( SELECT ID_SECUENCIAL_ELEMENTOS   "+
" 				 FROM   "+
" 	  			 CENBDE_V_ELEMENTOS   "+
" 				 WHERE   "+
" 	  			 CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ) AND   "+
" 				 ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) )   "+
" 	 OR 0=?   "+
" 	 ) AND   "+
" 	 ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR    "+
" 	 CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   "+
" 	  	 ( SELECT DISTINCT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO WHERE   "+
" 				 CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?   "+
" 	 AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )   "+
" 	 OR   "+
" 	 CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   "+
" 	 ( SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+
" 	 FROM CENMAN_INV_AGRUPACION ,   "+
" 	  		CENMAN_EM_ORDEN_TRABAJO   "+
" 	 WHERE   "+
" 	  		 ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO IN   "+
" 			 ( SELECT ID_SECUENCIAL_INVENTARIO   "+
" 				 FROM   "+
" 	  			 CENBDE_V_INVENTARIO   "+
" 				 WHERE   "+
" 	  			 CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) AND   "+
" 				 ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) )   "+
" 	 OR 0=?   "+
" 	 ) AND   "+
" 	/* ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO= P_ID_SECUENCIAL_INVENTARIO OR 0= P_FILTRAR_ID_INVENTARIO ) AND*/   "+
" 	 ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   "+
" 	 	CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   "+
" 		CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   "+
" 	 	CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ? )   "+
" 	AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENBDT_V_EM_ESTADO_OT.CODIGO ( + ) )   "+
" 	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=? )   "+
" 	AND ( CENMAN_EM_PROYECTO.COD_PROYECTO=? OR 0=? )   "+
" 	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN   "+
" 	 		( SELECT ID_SECUENCIAL_ELEMENTOS   "+
" 			 	FROM CENBDE_V_ELEMENTOS   "+
" 				START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?   "+
" 		 		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE   "+
" 		 )   "+
" 		OR ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   "+
" 		 	( SELECT DISTINCT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS WHERE   "+
" 		 		 CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN   "+
" 				( SELECT ID_SECUENCIAL_ELEMENTOS   "+
" 			 		 	FROM CENBDE_V_ELEMENTOS   "+
" 						START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?   "+
" 						CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) )   "+
" 		OR ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   "+
" 		 	( SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+
" 			 FROM CENMAN_INV_AGRUPACION ,   "+
" 		 		 	CENMAN_EM_ORDEN_TRABAJO   "+
" 			 WHERE   "+
" 		   		 ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN   "+
" 					 ( SELECT ID_SECUENCIAL_ELEMENTOS   "+
" 				 		 	FROM CENBDE_V_ELEMENTOS   "+
" 							START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?   "+
" 					 		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) AND   "+
" 							( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ) )   "+
" 		OR 0 =? )   "+
" 		AND ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? OR 0 =? )   "+
" 		AND ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ? OR 0 = ? )   "+
" 		AND ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? )   "+
" 		AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   "+
" 		AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? )   "+
" 		AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = ? OR 0=? )   "+
" 		AND ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ? )   "+
" ORDER BY ID_PLANTA , NUM_OT";


    //Se sustituye LAN_i18N por el idioma del usuario
    sQueryToken0 = this.replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

    // A statement left from an earlier execute(int) call is closed before being replaced, so it
    // and its result set do not stay open.
    if (this.ps0 != null) { this.ps0.close(); this.ps0 = null; }
    this.ps0 = this.conndbcenman.prepareStatement(
                                                    sQueryToken0,
                                                    nBrowseMode,
                                                    java.sql.ResultSet.CONCUR_READ_ONLY);

    // In JDBC a max-rows value of 0 means no row limit.
    this.ps0.setMaxRows(0);
  }



  /**
   * Replaces every non-overlapping occurrence, scanning left to right; inserted text is never
   * rescanned because the search resumes in aInput after the old match. Example: "'LAN_i18N' x
   * 'LAN_i18N'" with pattern LAN_i18N and replacement ES gives "'ES' x 'ES'".
   */
  public static java.lang.String replaceLanguage (String aInput,
                                                  java.lang.String aOldPattern,
                                                  java.lang.String aNewPattern) {
      // An empty pattern would be found at startIdx again and again without advancing, so the loop
      // would never end; the input is returned unchanged instead.
      if (aOldPattern.equals("")) return aInput;

    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;

    while  ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx,idxOld));
      result.append(aNewPattern);
      // Moves past the matched text so the next search starts after it.
      startIdx = idxOld + aOldPattern.length();
    }

    // Adds the tail after the last match, or the whole input when there was no match.
    result.append(aInput.substring(startIdx));

    return result.toString();
  }


//-------------------------------------------------------------
    private boolean openConnections() {
        // Returns true unless borrowing failed; with a supplied connection or one already held it
        // does nothing. Any exception from the pool is caught and its message kept in strError.
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman == null) this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_workOrderQuery");
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false; }
        }
        return bOk;
    }


    /**
     * Returns a borrowed connection to the pool; with a supplied connection it does nothing and
     * returns true.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman != null) this.refPool.freeConnection("dbcenman", "CENMAN_EM_workOrderQuery", this.conndbcenman);
            }
            catch (Exception excp)
            {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections borrows a new
            // connection; false is then returned with the message in strError.
            this.conndbcenman = null;
        }
        return bOk;
    }
//-------------------------------------------------------------
// throws : GcqsQuerySystemException
    private boolean executeQuerys() throws GcqsQuerySystemException {
      // Binds the single block's arguments in order, runs the query and stores its ResultSet. SQL
      // errors become code -1, the argument-count error passes through, and anything else, such as
      // a value that fails to parse, becomes code -2.
      try{
          java.util.Vector vResultSetAux = new java.util.Vector(1);

          java.util.Vector vQueryArgument = (java.util.Vector)this.vArguments.get(0);
          // One value per placeholder; any other count throws code 1 before anything is bound.
          if (vQueryArgument.size() != 75) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

          // Element i goes to placeholder i+1, and placeholder 1 is the CODIGO in the
          // DES_DOCUMENTO subquery. Values arrive as Strings: text values are bound as they are,
          // numeric ones are parsed with Double and truncated to long, so "12.7" binds 12 and
          // "1E3" binds 1000. A null or non-numeric value, or an element that is not a String,
          // throws and ends as code -2.
          this.ps0.setString(1, (String)vQueryArgument.get(0));
          // Placeholders 2 to 7 are three value/switch pairs; for example, element 2 set to "0"
          // binds 0 to placeholder 3, so the ID_NODO_GESTION value in element 1 no longer
          // restricts rows.
          this.ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
          this.ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
          this.ps0.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
          this.ps0.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
          this.ps0.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
          this.ps0.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());
          // Placeholders 8 to 14 form the NUM_OT filter, all switched off when placeholder 14 is
          // 0. In its range part, with 12300 in placeholders 10 and 11, MOD(12300,100) is 0 and
          // TRUNC gives 123, so every NUM_OT from 12300 to 12399 passes. With 12345 the MOD is 45,
          // so only a NUM_OT equal to placeholder 12 passes. The pair 8 and 9 must pass as well.
          this.ps0.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue());
          this.ps0.setLong(9, (new Double((String)vQueryArgument.get(8))).longValue());
          this.ps0.setLong(10, (new Double((String)vQueryArgument.get(9))).longValue());
          this.ps0.setLong(11, (new Double((String)vQueryArgument.get(10))).longValue());
          this.ps0.setLong(12, (new Double((String)vQueryArgument.get(11))).longValue());
          this.ps0.setLong(13, (new Double((String)vQueryArgument.get(12))).longValue());
          this.ps0.setLong(14, (new Double((String)vQueryArgument.get(13))).longValue());
          // LIKE pattern for DES_TRABAJO; both sides are upper-cased, so case is ignored, and any
          // % wildcards must already be in the value.
          this.ps0.setString(15, (String)vQueryArgument.get(14));
          this.ps0.setLong(16, (new Double((String)vQueryArgument.get(15))).longValue());
          // Five accepted COD_CONDIC_OP values, then the switch at placeholder 22; the same
          // five-plus-switch layout follows for COD_SERV_EJEC at 23 to 28.
          this.ps0.setString(17, (String)vQueryArgument.get(16));
          this.ps0.setString(18, (String)vQueryArgument.get(17));
          this.ps0.setString(19, (String)vQueryArgument.get(18));
          this.ps0.setString(20, (String)vQueryArgument.get(19));
          this.ps0.setString(21, (String)vQueryArgument.get(20));
          this.ps0.setLong(22, (new Double((String)vQueryArgument.get(21))).longValue());
          this.ps0.setString(23, (String)vQueryArgument.get(22));
          this.ps0.setString(24, (String)vQueryArgument.get(23));
          this.ps0.setString(25, (String)vQueryArgument.get(24));
          this.ps0.setString(26, (String)vQueryArgument.get(25));
          this.ps0.setString(27, (String)vQueryArgument.get(26));
          this.ps0.setLong(28, (new Double((String)vQueryArgument.get(27))).longValue());
          // Single-value filters: COD_MOTIVO at 29 and 30; then, after the five ID_TIPO_TBJO
          // values at 31 to 35 with switch 36, COD_EQUIP_TBJO at 37 and 38 and COD_PRIORIDAD at 39
          // and 40.
          this.ps0.setString(29, (String)vQueryArgument.get(28));
          this.ps0.setLong(30, (new Double((String)vQueryArgument.get(29))).longValue());
          this.ps0.setString(31, (String)vQueryArgument.get(30));
          this.ps0.setString(32, (String)vQueryArgument.get(31));
          this.ps0.setString(33, (String)vQueryArgument.get(32));
          this.ps0.setString(34, (String)vQueryArgument.get(33));
          this.ps0.setString(35, (String)vQueryArgument.get(34));
          this.ps0.setLong(36, (new Double((String)vQueryArgument.get(35))).longValue());
          this.ps0.setString(37, (String)vQueryArgument.get(36));
          this.ps0.setLong(38, (new Double((String)vQueryArgument.get(37))).longValue());
          this.ps0.setString(39, (String)vQueryArgument.get(38));
          this.ps0.setLong(40, (new Double((String)vQueryArgument.get(39))).longValue());
          // The COD_FUNCIONAL filter has three pattern placeholders, 41 to 43, one per
          // alternative: the row's own element, an element linked through CENMAN_EM_OT_ELEMENTOS,
          // or the element of its CENMAN_INV_AGRUPACION. Its single switch is 44, and placeholders
          // 45 to 48 repeat this layout for COD_INVENTARIO.
          this.ps0.setString(41, (String)vQueryArgument.get(40));
          this.ps0.setString(42, (String)vQueryArgument.get(41));
          this.ps0.setString(43, (String)vQueryArgument.get(42));
          this.ps0.setLong(44, (new Double((String)vQueryArgument.get(43))).longValue());
          this.ps0.setString(45, (String)vQueryArgument.get(44));
          this.ps0.setString(46, (String)vQueryArgument.get(45));
          this.ps0.setString(47, (String)vQueryArgument.get(46));
          this.ps0.setLong(48, (new Double((String)vQueryArgument.get(47))).longValue());
          // Seven accepted COD_ESTADO values at 49 to 55, with the switch at 56.
          this.ps0.setString(49, (String)vQueryArgument.get(48));
          this.ps0.setString(50, (String)vQueryArgument.get(49));
          this.ps0.setString(51, (String)vQueryArgument.get(50));
          this.ps0.setString(52, (String)vQueryArgument.get(51));
          this.ps0.setString(53, (String)vQueryArgument.get(52));
          this.ps0.setString(54, (String)vQueryArgument.get(53));
          this.ps0.setString(55, (String)vQueryArgument.get(54));
          this.ps0.setLong(56, (new Double((String)vQueryArgument.get(55))).longValue());
          // The ID_RESPONSABLE value and its switch are both numeric; 59 and 60 then filter
          // COD_PROYECTO.
          this.ps0.setLong(57, (new Double((String)vQueryArgument.get(56))).longValue());
          this.ps0.setLong(58, (new Double((String)vQueryArgument.get(57))).longValue());
          this.ps0.setString(59, (String)vQueryArgument.get(58));
          this.ps0.setLong(60, (new Double((String)vQueryArgument.get(59))).longValue());
          // Three patterns for the hierarchical element filter, each the starting point of its own
          // CONNECT BY walk, with the switch at 64.
          this.ps0.setString(61, (String)vQueryArgument.get(60));
          this.ps0.setString(62, (String)vQueryArgument.get(61));
          this.ps0.setString(63, (String)vQueryArgument.get(62));
          this.ps0.setLong(64, (new Double((String)vQueryArgument.get(63))).longValue());
          // Placeholders 65 and 66 filter ID_AGRUPACION, 67 and 68 COD_ACCION_MTO, 69 and 70
          // NUM_TAREA; when 71 is nonzero only rows with a null FEC_IMPRESION_TS remain.
          this.ps0.setLong(65, (new Double((String)vQueryArgument.get(64))).longValue());
          this.ps0.setLong(66, (new Double((String)vQueryArgument.get(65))).longValue());
          this.ps0.setString(67, (String)vQueryArgument.get(66));
          this.ps0.setLong(68, (new Double((String)vQueryArgument.get(67))).longValue());
          this.ps0.setLong(69, (new Double((String)vQueryArgument.get(68))).longValue());
          this.ps0.setLong(70, (new Double((String)vQueryArgument.get(69))).longValue());
          this.ps0.setLong(71, (new Double((String)vQueryArgument.get(70))).longValue());
          // Placeholders 72 and 73 filter COD_SERV_SOLIC.
          this.ps0.setString(72, (String)vQueryArgument.get(71));
          this.ps0.setLong(73, (new Double((String)vQueryArgument.get(72))).longValue());
          // Here the order is reversed: placeholder 74 is the switch and 75 is the COD_SOLICITANTE
          // value.
          this.ps0.setLong(74, (new Double((String)vQueryArgument.get(73))).longValue());
          this.ps0.setLong(75, (new Double((String)vQueryArgument.get(74))).longValue());

          // Pairs the query name with its ResultSet in the shape getResultSet reads back, and
          // vResultSet is replaced only after executeQuery has returned.
          java.util.Vector vResultSetQuery = new java.util.Vector(2);
          vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_QUERY");
          vResultSetQuery.add(1, this.ps0.executeQuery());
          vResultSetAux.add(0, vResultSetQuery);
          this.vResultSet = vResultSetAux;
         return true;
      }
    catch (java.sql.SQLException sqlex) { throw new GcqsQuerySystemException( -1, sqlex.toString() ); }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new GcqsQuerySystemException( -2, ex.toString() ); }
  }



}
