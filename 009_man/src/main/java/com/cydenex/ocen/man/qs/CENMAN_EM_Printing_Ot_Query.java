/*
 * Gathers the data for printing one work order by running eight fixed SQL queries and handing back
 * their result sets by name. init stores the call's method name, the upper-cased language and an
 * argument vector of eight blocks, one block per query in order. setConnection can optionally
 * inject a connection; otherwise one is taken from the pool under "dbcenman". execute runs
 * prepare, which opens the connection and prepares all eight statements, and then executeQuerys,
 * which binds each block and stores [name, ResultSet] pairs at indexes 0 to 7 of vResultSet.
 * Callers read them through getResultSet or getResults, and closeStatements closes the statements
 * and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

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
 * Holds one connection and eight statements across calls, so a single instance serves one request
 * at a time; the result sets it hands out stay usable only until its statements are closed.
 */
public class CENMAN_EM_Printing_Ot_Query implements IExecutorMethod
{
   /**
    * Collects close or open failure messages, one "Msg=..." line each; reset at the start of
    * closeStatements, openConnections and closeConnections, and used as the text of the
    * SQLException they lead to.
    */
   private String strError=null;
   private String strMethodName=null;
   /**
    * Must hold exactly eight blocks, block N feeding query N; every element is expected to be a
    * String, including numeric ids.
    */
   private Vector vArguments=null;
   /**
    * Stays null until an executeQuerys run finishes all eight queries; afterwards each entry is a
    * two-element Vector of query name and ResultSet.
    */
   private Vector vResultSet=null;
   /**
    * Once true, openConnections and closeConnections leave the connection alone, so a connection
    * given through setConnection is never returned to the pool here and stays owned by the caller.
    */
   private boolean bSetConnection=false;
   /**
    * Substituted for every LAN_i18N marker in the SQL text, so it must be set by init before any
    * execute.
    */
   private String strLanguageUser=null;
   /**
    * Each statement is prepared in prepare and closed and set to null in closeStatements; its
    * place in this list matches its index in vResultSet.
    */
   private PreparedStatement psOt=null;
   private PreparedStatement psHierarchicalPath=null;
   private PreparedStatement psInstruction=null;
   private PreparedStatement psDocumentGamas=null;
   private PreparedStatement psDocumentInstSeg=null;
   private PreparedStatement psDocumentCheckList=null;
   private PreparedStatement psFinal=null;
   private PreparedStatement psNodeBelow=null;

   private Pool refPool=Pool.getInstance();
   /**
    * Holds either a pool connection opened by openConnections or one injected by setConnection.
    */
   private Connection conndbcenman=null;

   /**
    * Only stores state; no connection is opened and nothing is prepared until execute. A null
    * strLanguage fails here with a NullPointerException from toUpperCase.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName=strMethod;
      strLanguageUser=strLanguage.toUpperCase();
      vArguments=vArgumentValues;
   }

   /**
    * A null connection is ignored and leaves the current one in place. Otherwise closeConnections
    * runs first, while bSetConnection is still false on the first call, so a connection previously
    * taken from the pool goes back before being replaced.
    */
   public void setConnection(Connection conn)
   {
      if(conn==null) {
      }
      else {
         this.closeConnections(); // Free local connections
         conndbcenman=conn;
         bSetConnection=true;
      }
   }

   /**
    * Returns eight zeros, one per query in vResultSet order; zero matches setMaxRows(0) in
    * prepare, which under JDBC means no row limit.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords=new Vector(8);

      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
      vMaxNumberOfRecords.add(4, new Integer(0));
      vMaxNumberOfRecords.add(5, new Integer(0));
      vMaxNumberOfRecords.add(6, new Integer(0));
      vMaxNumberOfRecords.add(7, new Integer(0));

		return(vMaxNumberOfRecords);
   }

   /**
    * Maps each query name to its fixed index in vResultSet, e.g.
    * "CENMAN_EM_PRINTING_OT_FINAL_QUERY" gives index 6. Before a successful execute vResultSet is
    * null and any known name throws NullPointerException; an unknown name throws
    * NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if( strQueryName.equals("CENMAN_EM_PRINTING_OT_QUERY") )
         return((ResultSet) ((Vector) vResultSet.get(0)).get(1));

      if( strQueryName.equals("CENMAN_EM_PRINTING_HIERARQUICAL_PATH_QUERY") )
         return((ResultSet) ((Vector) vResultSet.get(1)).get(1));

      if( strQueryName.equals("CENMAN_EM_PRINTING_OT_INSTRUCTION_QUERY") )
         return((ResultSet) ((Vector) vResultSet.get(2)).get(1));

      if( strQueryName.equals("CENMAN_EM_PRINTING_OT_DOCUMENT_GAMAS_QUERY") )
         return((ResultSet) ((Vector) vResultSet.get(3)).get(1));

      if( strQueryName.equals("CENMAN_EM_PRINTING_OT_DOCUMENT_INST_SEG_QUERY") )
         return((ResultSet) ((Vector) vResultSet.get(4)).get(1));

      if( strQueryName.equals("CENMAN_EM_PRINTING_OT_DOCUMENT_CHECK_LIST_QUERY") )
         return((ResultSet) ((Vector) vResultSet.get(5)).get(1));

      if( strQueryName.equals("CENMAN_EM_PRINTING_OT_FINAL_QUERY") )
         return((ResultSet) ((Vector) vResultSet.get(6)).get(1));

      if( strQueryName.equals("CENMAN_EM_IS_NODE_BELLOW") )
         return((ResultSet) ((Vector) vResultSet.get(7)).get(1));

      throw new NameNotFoundException((long) 13, strQueryName);
   }

   /**
    * Runs with forward-only result sets for the statements that take a browse mode.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return(this.execute(ResultSet.TYPE_FORWARD_ONLY));
   }

   /**
    * Reuses the method name and arguments stored by init. SQLException from preparing is wrapped
    * with code -1, while GcqsQuerySystemException passes through with its own code.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         this.prepare(nBrowseMode);

         return(this.executeQuerys());
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException((long) -1, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return(this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
   }

   /**
    * Replaces the stored method name and arguments before preparing, so later calls to execute()
    * or execute(int) reuse these new arguments.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closes the previous run's statements, which also closes their result sets and returns a
         // pooled connection; prepare then opens it again. If a close fails, the SQLException is
         // wrapped with code -1 and nothing new runs.
         this.closeStatements();
         strMethodName=strMethod;
         vArguments=vArgumentsParam;
         this.prepare(nBrowseMode);

         return(this.executeQuerys());
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException((long) -1, ex.toString());
      }
   }

   /**
    * Returns the stored vector itself, not a copy, so changes made by the caller are seen by
    * getResultSet; it is null before the first successful run.
    */
   public Vector getResults()
   {
      return(vResultSet);
   }

   /**
    * Each statement is closed in its own try, so one failure does not stop the rest, and each
    * reference is nulled even when its close failed. Errors are collected into strError.
    */
   public void closeStatements() throws SQLException
   {
		strError=new String();
		boolean bError=false;

      try { if(psOt!=null) psOt.close(); } catch (SQLException sqlex) { strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
      psOt=null;

      try { if(psHierarchicalPath!=null) psHierarchicalPath.close(); } catch (SQLException sqlex) { strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
      psHierarchicalPath=null;

      try { if(psInstruction!=null) psInstruction.close(); } catch (SQLException sqlex) { strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
      psInstruction=null;

      try { if(psDocumentGamas!=null) psDocumentGamas.close(); } catch (SQLException sqlex) { strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
      psDocumentGamas=null;

      try { if(psDocumentInstSeg!=null) psDocumentInstSeg.close(); } catch (SQLException sqlex) { strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
      psDocumentInstSeg=null;

      try { if(psDocumentCheckList!=null) psDocumentCheckList.close(); } catch (SQLException sqlex) { strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
      psDocumentCheckList=null;

      try { if(psFinal!=null) psFinal.close(); } catch (SQLException sqlex) { strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
      psFinal=null;

      try { if(psNodeBelow!=null) psNodeBelow.close(); } catch (SQLException sqlex) { strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
      psNodeBelow=null;

		// Because of the short-circuit, closeConnections runs only when every statement closed
		// cleanly. This matters since closeConnections resets strError, and the thrown message
		// would otherwise lose the statement errors. If it does run and fails, the message holds
		// the pool error instead.
		if(!(bError) && closeConnections()) {
      }
		else {
			throw new SQLException(strError);
      }
   }

   /**
    * Checks the argument count, opens the connection and prepares all eight statements in index
    * order. Only query 0 gets its values here, substituted into the SQL text; the other seven keep
    * "?" placeholders that executeQuerys binds.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // One block per query; for example, a vector of seven blocks fails here with code 6 before
      // any connection is opened.
      if(vArguments.size()!=8) {
         throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
      }

      // Fails only when the pool call threw; strError then carries that message.
      if(!(this.openConnections())) {
         throw new SQLException(strError);
      }

      // Produces the header row(s) of one work order. Nearly every join is an outer join (+), so a
      // missing lookup row gives nulls instead of dropping the order. DES_CONTRATISTA takes the
      // contractor entry tied to the plant and, if there is none, walks up from the plant through
      // COD_FUNCIONAL_PADRE and uses the ancestor with the highest NUM_NIVEL that has an entry for
      // the order's contractor. FLG_TIPO_IMPRESION stays unchanged except in one case: flag 1,
      // parameter VALOR 'NO' and FEC_IMPRESION_TS already set give 0.
      String sQueryToken0 = "SELECT CENMAN_EM_ORDEN_TRABAJO.NUM_OT "+
                            ",   CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
									 ",   PLANTA.NOM_FUNCIONAL AS CENTRAL " +
									 ",   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE_SOLICITANTE " +
                              ",   (SELECT CENBDT_TRASLATE_TEXT ("+
								         " descripcion, 'LAN_i18N') AS descripcion FROM "+
								         "TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and (num_orden = 1 or num_orden is null) )) as CENBDT_V_EM_SERVICIOS_T_TABLE))"+
									      " where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC" +
									   ",   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FEC_GENERACION " +
									   ",   CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD " +
									   ",   CENMAN_PERSONAL.NOMBRE AS NOMBRE_RESPONSABLE " +
									   ",   (SELECT CENBDT_TRASLATE_TEXT ("+
									      " descripcion, 'LAN_i18N') AS descripcion FROM "+
								         "TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and (num_orden = 1 or num_orden is null) )) as CENBDT_V_EM_SERVICIOS_T_TABLE))"+
									      " where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC" +
                              ",   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS AS FEC_IMPRESION " +
							        ",   CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
									  ",   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
									   ",   CENBDE_V_ELEMENTOS.ITEM_F AS COD_ALTERNATIVO " +
									   ",   CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
									   ",   CENMAN_INV_AGRUPACION.DES_AGRUPACION " +
									   ",   CENBDT_TRASLATE_VIEWID('M0D', 'DES', " +
	  									   "CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD " +
									   ",   CENBDT_TRASLATE_VIEWID('M0C', 'DES', "+
									      "CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDICION_OP " +
									   ",   CENBDT_TRASLATE_VIEWID('M09', 'DES',"+
									      "CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIPO_TBJO " +
									   ",   CENMAN_EM_ORDEN_TRABAJO.COD_DESCARGO " +
									   ",   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO " +
									   ",   CENMAN_TIPO_AVERIA.DES_AVERIA " +
		 							   ",   CENBDT_TRASLATE_VIEWID('M1R', 'DES', "+
	  									   "CENMAN_EM_OT_AVERIAS.COD_SINTOMA , 'LAN_i18N') AS DES_SINTOMA " +
		 							   ",   CENBDT_TRASLATE_VIEWID('M1S', 'DES', "+
	  									   "CENMAN_EM_OT_AVERIAS.COD_EFECTO , 'LAN_i18N') AS DES_EFECTO " +
	  			        		   ",   CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS AS FECHA_DETECCION " +
	  								   ",   CENMAN_EM_PROYECTO.DES_PROYECTO " +
                              ",   NVL((select MAX(a.DESCRIPCION) from CENBDT_V_CONTRATA_EMPRESA a where CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = a.CODIGO and PLANTA.ID_SECUENCIAL_ELEMENTOS = a.COD_ELEM_BDI),(select MAX(a.DESCRIPCION) from CENBDT_V_CONTRATA_EMPRESA a where CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = a.CODIGO AND "+
                              "   a.COD_ELEM_BDI = (SELECT ID_SECUENCIAL_ELEMENTOS FROM "+
                              "   (SELECT MAX(NUM_NIVEL) AS NUM_NIVEL FROM CENBDT_V_CONTRATA_EMPRESA, "+
                              "   (SELECT ID_SECUENCIAL_ELEMENTOS, NUM_NIVEL FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = (SELECT b.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS b, CENMAN_EM_ORDEN_TRABAJO c where c.id_ot = ? and b.id_secuencial_elementos = c.id_planta) CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELE2 "+
                              "   WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = (SELECT COD_CONTRATISTA FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND ELE2.ID_SECUENCIAL_ELEMENTOS = CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI) NUM_NIVEL_MAX, "+
                              "   (SELECT ID_SECUENCIAL_ELEMENTOS, NUM_NIVEL FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = (SELECT b.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS b, CENMAN_EM_ORDEN_TRABAJO c where c.id_ot = ? and b.id_secuencial_elementos = c.id_planta) CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELE1 "+
                              "   WHERE ELE1.NUM_NIVEL = NUM_NIVEL_MAX.NUM_NIVEL "+
                              "   ) )) AS DES_CONTRATISTA" +
    							   ",   CENBDT_V_EM_CENTRO_GESTION.DESCRIPCION AS DES_CENTRO_GESTION " +
									   ",   CENMAN_PEDIDO.DES_PEDIDO " +
									   ",   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO " +
									   ",   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X " +
									   ",   CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES " +
									   ",   CENBDT_TRASLATE_VIEWID('I0G', 'DES', "+
	  									   "CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPOS_AISLAMIENTO " +
									   ",   DECODE ( CENMAN_EM_ORDEN_TRABAJO.FLG_TIPO_IMPRESION , "+
									      "1 , ( DECODE ( CENMAN_PARAMETRIZACION_INSTALC.VALOR , "+
									      "'NO' , ( DECODE ( FEC_IMPRESION_TS , "+
									      "NULL , CENMAN_EM_ORDEN_TRABAJO.FLG_TIPO_IMPRESION , "+
									      "0 ) ) , CENMAN_EM_ORDEN_TRABAJO.FLG_TIPO_IMPRESION ) ) , "+
									      "CENMAN_EM_ORDEN_TRABAJO.FLG_TIPO_IMPRESION ) AS FLG_TIPO_IMPRESION " +
									   ",   PADRE.COD_FUNCIONAL AS COD_FUNCIONAL_PADRE " +
									   ",   PADRE.NOM_FUNCIONAL AS NOM_FUNCIONAL_PADRE " +
									   ",   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS " +
									   ",   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS" +
                              ",   CENBDE_V_INVENTARIO.COD_INVENTARIO" +
                              ",   CENBDE_V_INVENTARIO.NOM_INVENTARIO" +
                              ",   FEC_CIERRE_OT "+
									   ",   (SELECT NVL(SUM(NUM_UUOO),0) AS NUM_UUOO FROM CENMAN_EM_PARTE_UNIDADES_OBRA, CENMAN_UNIDADES_OBRA "+
                              "WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_UNIDADES_OBRA.COD_UUOO AND ID_PARTE IN(SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? ) "+
                              "   AND COD_UUOO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_uuoo_return_mileage')) AS NUM_UUOO "+
                              ",    (SELECT NUM_INCIDENCIA FROM CENMAN_EM_SOL_INCIDENCIA_DIS WHERE id_sol_incidencia IN(SELECT id_sol_incidencia FROM cenman_em_sol_inc_rel_ots "+
                              "   WHERE ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT)) as NUM_INCIDENCIA "+
                              "  FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENBDE_V_ELEMENTOS ,   CENMAN_INV_AGRUPACION ,   CENMAN_PERSONAL ,   CENBDT_V_USUARIOS "+
	      	         	  	  ",   CENMAN_EM_SOLICITUD_TRABAJO ,   CENBDE_V_INVENTARIO ,   CENBDT_V_EM_PRIORIDAD ,   CENBDT_V_EM_CONDICION_OP "+
		         	 	  	     ",   CENBDT_V_EM_EQUIPO_TBJO ,   CENMAN_EM_TIPO_TBJO ,   CENMAN_EM_OT_AVERIAS ,   CENMAN_TIPO_AVERIA "+
			         	 	  	  ",   CENBDT_V_SINTOMA_AVERIA ,   CENBDT_V_EFECTO_AVERIA ,   CENMAN_EM_PROYECTO ,   CENBDT_V_EM_CENTRO_GESTION "+
            	         	  	  ",   CENMAN_PEDIDO ,   CENBDE_V_ELEMENTOS PLANTA ,   CENBDT_V_TIPOS_AISLAMIENTO ,   CENMAN_PARAMETRIZACION_INSTALC ,   CENBDE_V_ELEMENTOS PADRE "+
            	         	  "  WHERE    "+
				           	  "( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ( + ) ) AND    "+
                          "( CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ) AND    "+
                          "( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = CENBDT_V_EM_PRIORIDAD.CODIGO ( + ) ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = CENBDT_V_EM_CONDICION_OP.CODIGO ( + ) ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = CENBDT_V_EM_EQUIPO_TBJO.CODIGO ( + ) ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) AND    "+
                          "( CENMAN_EM_OT_AVERIAS. ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    "+
                          "( CENMAN_TIPO_AVERIA.ID_AVERIA ( + ) = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AND    "+
                          "( CENBDT_V_SINTOMA_AVERIA.CODIGO ( + ) = CENMAN_EM_OT_AVERIAS.COD_SINTOMA ) AND    "+
                          "( CENBDT_V_EFECTO_AVERIA.CODIGO ( + ) = CENMAN_EM_OT_AVERIAS.COD_EFECTO ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = CENMAN_EM_PROYECTO.ID_PROYECTO ( + ) ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST = CENBDT_V_EM_CENTRO_GESTION.CODIGO ( + ) ) AND    "+
                          "( CENMAN_PEDIDO.ID_PEDIDO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND    "+
                          "( PLANTA.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AND    "+
                          "( CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM ) AND    "+
                          "( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    "+
				         	  "( CENMAN_PARAMETRIZACION_INSTALC.COD_PARAMETRO ( + ) = ? AND "+
				           "PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_PARAMETRIZACION_INSTALC.ID_NODO_GESTION ( + ) ) AND    "+
                           "( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = PADRE.ID_SECUENCIAL_ELEMENTOS (+) )";

      // Replaces each 'LAN_i18N' literal in the translate calls with the user language, e.g.
      // language "es" makes them 'ES'.
      sQueryToken0=CENMAN_EM_Printing_Ot_Query.replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

 	   // Block 0 must hold exactly two Strings: the order id and the parameter code compared with
 	   // COD_PARAMETRO.
 	   Vector vQueryArgument=(Vector) vArguments.get(0);

      if(vQueryArgument.size()!=2) {
         throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
      }

      // Set false before every cast, so a non-String argument element is reported with code 12 and
      // "A primitive value was expected".
      boolean bArrayExpected = false;

      try
      {
         PatternTemplateSQL ptSQL0=new PatternTemplateSQL(sQueryToken0);

         bArrayExpected = false;
         // The text holds six placeholders: five compare against the order id (three in the
         // contractor subquery, one in NUM_UUOO, one in the main WHERE), and the last is the
         // parameter code. Indexes 0 to 4 therefore all take element 0, and index 5 takes element
         // 1.
         ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 1);
         bArrayExpected = false;
         ptSQL0.setArgument(1, (String) vQueryArgument.get(0), 1);
         bArrayExpected = false;
         ptSQL0.setArgument(2, (String) vQueryArgument.get(0), 1);
         bArrayExpected = false;
         ptSQL0.setArgument(3, (String) vQueryArgument.get(0), 1);
         bArrayExpected = false;
         ptSQL0.setArgument(4, (String) vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(5, (String) vQueryArgument.get(1),0);

         try
         {
            // Prepared with the JDBC default type, forward-only and read-only, so nBrowseMode has
            // no effect on this statement, unlike the other seven.
            psOt=conndbcenman.prepareStatement(ptSQL0.getCompleteForm());

            // Zero means no row limit under JDBC; every statement here uses the same setting.
            psOt.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex) {
            throw new SQLException(neaex.toString());
         }
      }
      catch(ClassCastException ex) {
      	throw new GcqsQuerySystemException((bArrayExpected) ? (long) 11 : (long) 12, ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
      }

      // Lists the ancestors of the order's element by walking upward from it through
      // COD_FUNCIONAL_PADRE, leaving out the element itself, sorted by NUM_NIVEL. Both
      // placeholders compare against ID_OT.
      String sQueryToken1 = "SELECT   " +
									      "\t CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
	 									   ",   \t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
									      ",   \t CENBDE_V_ELEMENTOS.NUM_NIVEL " +
			      					   "  FROM   "+
         		   					 "\t CENMAN_EM_ORDEN_TRABAJO " +
	     	      					   ",   \t CENBDE_V_ELEMENTOS " +
									      "  WHERE   "+
									      "\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? AND   "+
									      "\t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN   "+
									      "\t \t\t\t\t ( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "+
	 			  							   "\t\t\t\t\t FROM CENBDE_V_ELEMENTOS   "+
		   			  						   "\t \t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? )   "+
         		   					   "\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AND   "+
	           		   				"\t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
		         		     		"  ORDER BY NUM_NIVEL";

      // None of queries 1 to 7 contains LAN_i18N, so for these texts the replacement returns them
      // unchanged.
      sQueryToken1=CENMAN_EM_Printing_Ot_Query.replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);

      // Unlike psOt, these statements honour the caller's browse mode, e.g. a scroll-insensitive
      // type permits moving back through the path rows.
      psHierarchicalPath=conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psHierarchicalPath.setMaxRows(0);

      // Collects the maintenance action, its period, its case and the regulation linked to the
      // order, with one placeholder for the order id. DISTINCT removes repeated rows produced by
      // joining several period and case rows to the same action.
      String sQueryToken2 =   "SELECT DISTINCT   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO " +
                   		   		 ",   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA " +
								 		 ",   CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO " +
								 		 ",   CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION AS UND_PERIODO " +
                   		   		 ",   CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN " +
								 		 ",   CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION AS DES_CASO " +
								 		 ",   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO " +
								 		 "  FROM   "+
								 		 "CENMAN_EM_ACCION_MANTENIMIENTO ,   CENMAN_EM_ORDEN_TRABAJO "+
								 		 ",   CENMAN_EM_AC_MTO_GEN_PERIOD ,   CENMAN_EM_AC_MTO_GEN_CASO "+
								 		 ",   CENMAN_ML_REGLAMENTO ,   CENBDT_V_EM_AC_MTO_UND_PERIODO "+
								 		 ",   CENBDT_V_EM_AC_MTO_CASO "+
								 		 "  WHERE   "+
								 		 "CENMAN_EM_ORDEN_TRABAJO.ID_OT =? AND   "+
								 		 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO (+) = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO AND   "+
								 		 "CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO AND   "+
								 		 "CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO AND   "+
								 		 "CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) AND   "+
								 		 "CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO = CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) AND   "+
								 		 "CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + )";

	   sQueryToken2=CENMAN_EM_Printing_Ot_Query.replaceLanguage(sQueryToken2, "LAN_i18N", this.strLanguageUser);

      psInstruction=conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      psInstruction.setMaxRows(0);

      // Folds every document of the given type linked to the order into one row, with values
      // joined by ' / ' through XMLAGG. RTRIM with the set ' / ' then strips trailing spaces and
      // slashes, e.g. codes D1 and D2 give "D1 / D2 / " and then "D1 / D2". Without GROUP BY this
      // aggregate returns one row even when nothing matches, with null columns.
      String sQueryToken3 = "SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ' / '))).EXTRACT ('//text()'), ' / ') as cod_documento,    "+
                            "RTRIM (XMLAGG (XMLELEMENT (E,(DES_DOCUMENTO || ' / '))).EXTRACT ('//text()'), ' / ') as des_documento,    "+
                            "RTRIM (XMLAGG (XMLELEMENT (E,(NUM_VERSION || ' / '))).EXTRACT ('//text()'), ' / ') as num_version   "+
                            "FROM CENMAN_EM_OT_DOC_INT , CENMAN_EM_DOCUMENTO_INT   "+
                            "WHERE   "+
                            "CENMAN_EM_OT_DOC_INT.ID_OT = ? AND   "+
                            "CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO =CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO AND   "+
                            "CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =?";

      sQueryToken3=CENMAN_EM_Printing_Ot_Query.replaceLanguage(sQueryToken3, "LAN_i18N", this.strLanguageUser);

      psDocumentGamas=conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psDocumentGamas.setMaxRows(0);

      // Returns one row per linked document of the type bound as the second parameter; this text
      // is identical to query 5, and the two differ only by the type string their blocks supply.
      String sQueryToken4 = "SELECT COD_DOCUMENTO , DES_DOCUMENTO , NUM_VERSION FROM   CENMAN_EM_OT_DOC_INT , CENMAN_EM_DOCUMENTO_INT "+
                            "  WHERE   CENMAN_EM_OT_DOC_INT.ID_OT = ? AND   CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO =CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO AND   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =?";

      sQueryToken4=CENMAN_EM_Printing_Ot_Query.replaceLanguage(sQueryToken4, "LAN_i18N", this.strLanguageUser);

      psDocumentInstSeg=conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psDocumentInstSeg.setMaxRows(0);

      String sQueryToken5 = "SELECT COD_DOCUMENTO , DES_DOCUMENTO , NUM_VERSION FROM   CENMAN_EM_OT_DOC_INT , CENMAN_EM_DOCUMENTO_INT "+
                            "  WHERE   CENMAN_EM_OT_DOC_INT.ID_OT = ? AND   CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO =CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO AND   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =?";

      sQueryToken5=CENMAN_EM_Printing_Ot_Query.replaceLanguage(sQueryToken5, "LAN_i18N", this.strLanguageUser);

      psDocumentCheckList=conndbcenman.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psDocumentCheckList.setMaxRows(0);

      // Lists the real start and end of the order with each element report, failure cause and
      // corrective action. NUM_ELEM counts the element rows that share those values, e.g. two
      // elements with the same report and cause give a single row with 2.
      String sQueryToken6 = "SELECT   "+
                            "DISTINCT   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   "+
										"CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,   "+
										"CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,   "+
                              "CENMAN_EM_OT_ELEMENTOS.INFORME ,   "+
										"CENBDT_V_CAUSA_AVERIA.DESCRIPCION AS DES_CAUSA_AVERIA ,   "+
                              "CENBDT_V_AC_CORREC_AVERIA.DESCRIPCION AS DES_ACCION_CORREC ,   "+
                              "COUNT ( CENMAN_EM_OT_ELEMENTOS.ID_ELEMENTO ) AS NUM_ELEM   "+
										"FROM   CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS , CENMAN_EM_OT_AVERIAS , CENBDT_V_CAUSA_AVERIA , CENBDT_V_AC_CORREC_AVERIA   "+
	                      "WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ( + ) AND   "+
								"CENMAN_EM_OT_AVERIAS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   CENMAN_EM_OT_AVERIAS.COD_CAUSA = CENBDT_V_CAUSA_AVERIA.CODIGO ( + ) AND   CENMAN_EM_OT_AVERIAS.COD_AC_CORREC=CENBDT_V_AC_CORREC_AVERIA.CODIGO ( + )   "+
                              "GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_OT , FEC_REAL_INICIO_TS , CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , CENMAN_EM_OT_ELEMENTOS.INFORME ,   "+
                              "CENBDT_V_CAUSA_AVERIA.DESCRIPCION , CENBDT_V_AC_CORREC_AVERIA.DESCRIPCION";

      sQueryToken6=CENMAN_EM_Printing_Ot_Query.replaceLanguage(sQueryToken6, "LAN_i18N", this.strLanguageUser);

      psFinal=conndbcenman.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psFinal.setMaxRows(0);

      // Returns the grouping element of the work order, or its elements when it has no grouping,
      // but only if that element is in the subtree starting at the node bound third. An empty
      // result means the element is not below that node.
      String sQueryToken7 = "SELECT COD_FUNCIONAL, NOM_FUNCIONAL " +
                            "  FROM CENBDE_V_ELEMENTOS "+
                            "  WHERE "+
                            "  (ID_SECUENCIAL_ELEMENTOS = (SELECT AGRUP.ID_SECUENCIAL_ELEMENTOS " +
                            "  \t\t\t\t\t\t FROM CENMAN_INV_AGRUPACION AGRUP, CENMAN_EM_ORDEN_TRABAJO OT_AGRUP "+
                            "  \t\t\t\t\t\t WHERE AGRUP.ID_AGRUPACION=OT_AGRUP.ID_AGRUPACION "+
                            "  \t\t\t\t\t\t AND OT_AGRUP.ID_OT = ? ) "+
                            "  OR ID_SECUENCIAL_ELEMENTOS IN (SELECT ELEM.ID_SECUENCIAL_ELEMENTOS " +
                            "   \t\t\t\t\t\t \tFROM CENMAN_EM_OT_ELEMENTOS ELEM, CENMAN_EM_ORDEN_TRABAJO OT_ELEM "+
                            "  \t\t\t\t\t\t\tWHERE ELEM.ID_OT=? " +
                            "  \t\t\t\t\t\t\tAND OT_ELEM.ID_OT = ELEM.ID_OT "+
                            "  \t\t\t\t\t\t\tAND OT_ELEM.ID_AGRUPACION IS NULL) ) "+
                            "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
                            "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE";

      sQueryToken7=CENMAN_EM_Printing_Ot_Query.replaceLanguage(sQueryToken7, "LAN_i18N", this.strLanguageUser);

      // Prepared like the others but run last in executeQuerys, at index 7.
      psNodeBelow=conndbcenman.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psNodeBelow.setMaxRows(0);
   }

   /**
    * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, as literal
    * text rather than as a regular expression. For example, "x LAN_i18N y LAN_i18N" with "ES"
    * becomes "x ES y ES". A null argument raises NullPointerException.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

      if( aOldPattern.equals("") ) { //a common error; blows up otherwise

         return aInput;
      }

      StringBuffer result = new StringBuffer();

      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;

      while ( (idxOld=aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
         //grab a part of aInput which does not include aOldPattern
         result.append( aInput.substring(startIdx, idxOld) );

         // add newPattern for old one
         result.append( aNewPattern );

         //reset the startIdx to just after the current match, to
         //see if there are any further matches
         startIdx = idxOld + aOldPattern.length();
      }

      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );

      return result.toString();
   }

   /**
    * Takes a pool connection only when none was injected and none is already held, so repeated
    * prepares reuse the same connection. A pool failure is recorded in strError and returns false
    * instead of throwing.
    */
   private boolean openConnections()
	{
		boolean bOk=true;

		strError=new String();

		//setConnection() for the connection wins...
      if(!bSetConnection) {
			try { if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman", "CENMAN_EM_Printing_Ot_Query"); } catch (Exception excp) { strError+= "Msg=" + excp.getMessage() + "\r\n"; bOk=false; }
      }

		return(bOk);
	}

   /**
    * Returns a pooled connection and nulls the field so the next openConnections fetches a new
    * one; an injected connection is neither closed nor nulled. Pool errors are recorded and
    * reported through the return value.
    */
   private boolean closeConnections()
   {
		boolean bOk=true;

		strError=new String();

		//setConnection() for the connection wins...
      if(!bSetConnection) {
			try { if(conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_Printing_Ot_Query", conndbcenman); } catch (Exception excp) {	strError+= "Msg=" + excp.getMessage() + "\r\n"; bOk=false; }
			conndbcenman=null;
      }

		return(bOk);
	}

   /**
    * Binds and runs the queries in index order, reading blocks 1 to 7 for queries 1 to 7. Results
    * go into a local vector and are published to vResultSet only after all eight succeed, so a
    * failure part way leaves the previous results, or null. Result sets from the failed run stay
    * open until their statements are closed.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux=new Vector(8);
         Vector vResultSetQuery=new Vector(2);

         vResultSetQuery.add(0, "CENMAN_EM_PRINTING_OT_QUERY");
         // No binding is needed because prepare already placed query 0's values in the SQL text.
         vResultSetQuery.add(1, psOt.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         // Block 1 must hold two Strings, bound to the two ID_OT placeholders of the path query.
         Vector vQueryArgument=(Vector) this.vArguments.get(1);

         if(vQueryArgument.size()!=2) {
            throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
         }

         // Ids arrive as Strings, are parsed as Double and truncated to long, e.g. "1234" gives
         // 1234 and "1234.9" gives 1234. A non-numeric, null or non-String element ends up in the
         // generic catch and is reported with code -2.
         psHierarchicalPath.setLong(1,(new Double((String)vQueryArgument.elementAt(0))).longValue());
         psHierarchicalPath.setLong(2,(new Double((String)vQueryArgument.elementAt(1))).longValue());

            Vector vResultSetQuery1=new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_PRINTING_HIERARQUICAL_PATH_QUERY");
            vResultSetQuery1.add(1, psHierarchicalPath.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

         // Block 2 holds only the order id for the maintenance-action query.
         Vector vQueryArgument1=(Vector) this.vArguments.get(2);

         if(vQueryArgument1.size()!=1) {
            throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
         }

         psInstruction.setLong(1,(new Double((String)vQueryArgument1.elementAt(0))).longValue());
            Vector vResultSetQuery2=new Vector(2);
            vResultSetQuery2.add(0, "CENMAN_EM_PRINTING_OT_INSTRUCTION_QUERY");
            vResultSetQuery2.add(1, psInstruction.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

         // Block 3 holds the order id and the document type, which is bound as text without
         // parsing.
         Vector vQueryArgument2=(Vector) this.vArguments.get(3);

         if(vQueryArgument2.size()!=2) {
            throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
         }

         psDocumentGamas.setLong(1,(new Double((String)vQueryArgument2.elementAt(0))).longValue());
         psDocumentGamas.setString(2,(String)vQueryArgument2.elementAt(1));
            Vector vResultSetQuery3=new Vector(2);
            vResultSetQuery3.add(0, "CENMAN_EM_PRINTING_OT_DOCUMENT_GAMAS_QUERY");
            vResultSetQuery3.add(1, psDocumentGamas.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);

         // Block 4 has the same shape as block 3 and selects the type for query 4.
         Vector vQueryArgument3=(Vector) this.vArguments.get(4);

         if(vQueryArgument3.size()!=2) {
            throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
         }

         psDocumentInstSeg.setLong(1,(new Double((String)vQueryArgument3.elementAt(0))).longValue());
         psDocumentInstSeg.setString(2,(String)vQueryArgument3.elementAt(1));
            Vector vResultSetQuery4=new Vector(2);
            vResultSetQuery4.add(0, "CENMAN_EM_PRINTING_OT_DOCUMENT_INST_SEG_QUERY");
            vResultSetQuery4.add(1, psDocumentInstSeg.executeQuery());
            vResultSetAux.add(4, vResultSetQuery4);

         // Block 5 has the same shape again and supplies query 5's type, usually different from
         // block 4's.
         Vector vQueryArgument4=(Vector) this.vArguments.get(5);

         if(vQueryArgument4.size()!=2) {
            throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
         }

         psDocumentCheckList.setLong(1,(new Double((String)vQueryArgument4.elementAt(0))).longValue());
         psDocumentCheckList.setString(2,(String)vQueryArgument4.elementAt(1));
            Vector vResultSetQuery5=new Vector(2);
            vResultSetQuery5.add(0, "CENMAN_EM_PRINTING_OT_DOCUMENT_CHECK_LIST_QUERY");
            vResultSetQuery5.add(1, psDocumentCheckList.executeQuery());
            vResultSetAux.add(5, vResultSetQuery5);

         // Block 6 holds only the order id for query 6.
         Vector vQueryArgument5=(Vector) this.vArguments.get(6);

         if(vQueryArgument5.size()!=1) {
            throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
         }

         psFinal.setLong(1,(new Double((String)vQueryArgument5.elementAt(0))).longValue());
            Vector vResultSetQuery6=new Vector(2);
            vResultSetQuery6.add(0, "CENMAN_EM_PRINTING_OT_FINAL_QUERY");
            vResultSetQuery6.add(1, psFinal.executeQuery());
            vResultSetAux.add(6, vResultSetQuery6);

         // Block 7 holds the order id, used twice, and the id of the starting node.
         Vector vQueryArgument6=(Vector) this.vArguments.get(7);

         if(vQueryArgument6.size()!=2) {
            throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
         }

         // The first argument feeds both sub-selects, the second is the starting node
         psNodeBelow.setLong(1,(new Double((String)vQueryArgument6.elementAt(0))).longValue());
         psNodeBelow.setLong(2,(new Double((String)vQueryArgument6.elementAt(0))).longValue());
         psNodeBelow.setLong(3,(new Double((String)vQueryArgument6.elementAt(1))).longValue());

            Vector vResultSetQuery7=new Vector(2);
            vResultSetQuery7.add(0, "CENMAN_EM_IS_NODE_BELLOW");
            vResultSetQuery7.add(1, psNodeBelow.executeQuery());
            vResultSetAux.add(7, vResultSetQuery7);

         // Publishing only now keeps getResultSet from ever seeing a partly filled vector.
         vResultSet=vResultSetAux;

         return(true);
      }
      catch(SQLException sqlex){
         // JDBC errors become code -1 and any other runtime error code -2, while
         // GcqsQuerySystemException is rethrown untouched so argument-count errors keep code 1.
         throw new GcqsQuerySystemException((long) -1, sqlex.toString());
      }
      catch(GcqsQuerySystemException ex){
         throw ex;
      }
      catch(Exception ex){
         throw new GcqsQuerySystemException((long) -2, ex.toString());
      }
   }
}
