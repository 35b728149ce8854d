/*
 * Runs a fixed batch of fourteen read-only Oracle queries over one database connection and hands
 * their cursors back by query name. The batch covers nine code/description lookups, a media list
 * filtered by a company's element hierarchy and a language, fuel-type and fuel lists for a
 * language, one delivery record, and that delivery's non-'PEN' samples and their results. A caller
 * passes fourteen argument blocks in a fixed order. execute closes earlier statements, prepare
 * opens or reuses the connection and builds every statement, and executeQuerys binds each block,
 * runs the queries in order and stores name/ResultSet pairs. The connection is either borrowed
 * from the shared pool and handed back when statements are closed, or supplied through
 * setConnection, in which case this class never releases it.
 */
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
 * Statements, arguments and results all live in instance fields that each execute overwrites, so
 * cursors from one run are lost once the next run starts.
 */
public class CENCMB_INIT_DEL_SAMPLE_WEIGHT implements IExecutorMethod
{
  /**
   * Collects messages from failed closes and pool calls, each ending in CR LF; it becomes the text
   * of the SQLException thrown by prepare or closeStatements.
   */
  private String strError=null;
  private String strMethodName=null;
  /**
   * Outer vector of exactly fourteen inner vectors, one per query in the order ps0 to ps13; inner
   * sizes must be 0,0,0,2,0,0,0,1,0,0,1,2,2,2 and every element is read as a String.
   */
  private Vector vArguments=null;
  /**
   * Fourteen two-element vectors of query name and open ResultSet, indexed like the statements;
   * null until executeQuerys first completes.
   */
  private Vector vResultSet=null;
  /**
   * True once setConnection supplied a connection; from then on openConnections and
   * closeConnections leave conndbcencom alone, so the caller owns its lifetime.
   */
  private boolean bSetConnection=false;
  private String strLanguageUser=null;

  /**
   * One prepared statement per query, numbered in the same order as the argument blocks, the
   * result slots and the getMaxNumberOfRecords entries; each is null until prepare creates it and
   * is reset to null by closeStatements.
   */
  private PreparedStatement ps0=null;
  private PreparedStatement ps1=null;
  private PreparedStatement ps2=null;
  private PreparedStatement ps3=null;
  private PreparedStatement ps4=null;
  private PreparedStatement ps5=null;
  private PreparedStatement ps6=null;
  private PreparedStatement ps7=null;
  private PreparedStatement ps8=null;
  private PreparedStatement ps9=null;
  private PreparedStatement ps10=null;
  private PreparedStatement ps11=null;
  private PreparedStatement ps12=null;
  private PreparedStatement ps13=null;

  /**
   * Pool instance fetched once per object and used only while no connection has been supplied from
   * outside.
   */
  private Pool refPool=Pool.getInstance();

  /**
   * Connection behind every statement; either borrowed from the pool under the name dbcencom or
   * given through setConnection.
   */
  private Connection conndbcencom=null;

  /**
   * Stores the method name, the argument blocks and the language in upper case, so "es" becomes
   * "ES" for the later replaceLanguage step; a null strLanguage throws NullPointerException here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName=strMethod;
    strLanguageUser=strLanguage.toUpperCase();

    vArguments=vArgumentValues;
  }

  /**
   * A null connection is ignored and the current mode is kept.
   */
  public void setConnection(Connection conn)
  {
    if(conn!=null)
    {
      // Runs while bSetConnection is still false, so any pooled connection is handed back first;
      // setting the flag before this call would skip that release and keep the pooled connection
      // out of the pool.
      closeConnections();
      conndbcencom=conn;
      bSetConnection=true;
    }
  }

  /**
   * Returns one limit per query, fourteen entries indexed like the statements; every entry is 0,
   * the same value prepare passes to setMaxRows, which JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords=new Vector(14);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    vMaxNumberOfRecords.add(8, new Integer(0));
    vMaxNumberOfRecords.add(9, new Integer(0));
    vMaxNumberOfRecords.add(10, new Integer(0));
    vMaxNumberOfRecords.add(11, new Integer(0));
    vMaxNumberOfRecords.add(12, new Integer(0));
    vMaxNumberOfRecords.add(13, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps a query name to its slot in vResultSet, from CENCMB_TABLE_EEN_QUERY at 0 through
   * CENCMB_GET_DEL_SAMPLE_QUERY at 13, and returns element 1 of that pair, the cursor. Names are
   * compared exactly, case included, and the cursor comes from the last completed executeQuerys,
   * so an execute has to come first.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals("CENCMB_TABLE_EEN_QUERY"))
      return (ResultSet) ((Vector) (vResultSet.get(0))).get(1);
    else
    {
      if(strQueryName.equals("CENCMB_TABLE_EEX_QUERY"))
        return (ResultSet) ((Vector) (vResultSet.get(1))).get(1);
      else
      {
        if(strQueryName.equals("CENCMB_TABLE_LMU_QUERY"))
          return (ResultSet) ((Vector) (vResultSet.get(2))).get(1);
        else
        {
          if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
            return (ResultSet) ((Vector) (vResultSet.get(3))).get(1);
          else
          {
            if(strQueryName.equals("CENCMB_TABLE_PEN_QUERY"))
              return (ResultSet) ((Vector) (vResultSet.get(4))).get(1);
            else
            {
              if(strQueryName.equals("CENCMB_TABLE_TAL_QUERY"))
                return (ResultSet) ((Vector) (vResultSet.get(5))).get(1);
              else
              {
                if(strQueryName.equals("CENCMB_TABLE_TAN_QUERY"))
                  return (ResultSet) ((Vector) (vResultSet.get(6))).get(1);
                else
                {
                  if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
                    return (ResultSet) ((Vector) (vResultSet.get(7))).get(1);
                  else
                  {
                    if(strQueryName.equals("CENCMB_TABLE_TMO_QUERY"))
                      return (ResultSet) ((Vector) (vResultSet.get(8))).get(1);
                    else
                    {
                      if(strQueryName.equals("CENCMB_TABLE_TMU_QUERY"))
                        return (ResultSet) ((Vector) (vResultSet.get(9))).get(1);
                      else
                      {
                        if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
                          return (ResultSet) ((Vector) (vResultSet.get(10))).get(1);
                        else
                        {
                          if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUERY"))
                            return (ResultSet) ((Vector) (vResultSet.get(11))).get(1);
                          else
                          {
                            if(strQueryName.equals("CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY"))
                              return (ResultSet) ((Vector) (vResultSet.get(12))).get(1);
                            else
                            {
                              if(strQueryName.equals("CENCMB_GET_DEL_SAMPLE_QUERY"))
                                return (ResultSet) ((Vector) (vResultSet.get(13))).get(1);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached for any name not matched above, including one that differs only in case.
    throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * Default run with forward-only cursors, using the method name and arguments stored by init or a
   * previous execute.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * nBrowseMode is a ResultSet type constant such as TYPE_FORWARD_ONLY or TYPE_SCROLL_INSENSITIVE
   * and applies to all fourteen statements.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the old statements also closes their result sets and, in pool mode, hands back the
      // connection, so prepare borrows a fresh one.
      closeStatements();
      // Must precede executeQuerys, which binds and runs the statements prepare creates.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Argument-count errors from prepare or executeQuerys pass through with their own codes.
      throw ex;
    }
    catch(SQLException ex)
    {
      // Driver errors from closing or preparing are wrapped with code -1 and the driver's message
      // text.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Same as the three-argument form with forward-only cursors.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Replaces the stored method name and arguments before preparing, so the new vector must also
   * hold fourteen blocks in the order described for vArguments; old statements are closed before
   * the fields change.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Returns the stored vector itself with its fourteen name/ResultSet pairs; null before the first
   * completed run.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes ps0 to ps13 one by one, each in its own try so a failing close does not stop the rest,
   * then releases a pooled connection; any failure ends in one SQLException. With no statements
   * open it only releases the connection.
   */
  public void closeStatements() throws SQLException
  {
    // Fresh error log for this round; each failed close appends its message, vendor code and
    // SQLState.
    strError=new String();
    boolean bError=false;

    try
    {
      if(ps0!=null)
        ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    // Cleared whether or not close succeeded, so a later closeStatements does not try the same
    // statement again.
    ps0=null;
    try
    {
      if(ps1!=null)
        ps1.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps1=null;
    try
    {
      if(ps2!=null)
        ps2.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps2=null;
    try
    {
      if(ps3!=null)
        ps3.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps3=null;
    try
    {
      if(ps4!=null)
        ps4.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps4=null;
    try
    {
      if(ps5!=null)
        ps5.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps5=null;
    try
    {
      if(ps6!=null)
        ps6.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps6=null;
    try
    {
      if(ps7!=null)
        ps7.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps7=null;
    try
    {
      if(ps8!=null)
        ps8.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps8=null;
    try
    {
      if(ps9!=null)
        ps9.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps9=null;
    try
    {
      if(ps10!=null)
        ps10.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps10=null;
    try
    {
      if(ps11!=null)
        ps11.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps11=null;
    try
    {
      if(ps12!=null)
        ps12.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps12=null;
    try
    {
      if(ps13!=null)
        ps13.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps13=null;

    // The pool release comes after the statements on that connection are closed; a close error or
    // a failed release is reported as an SQLException.
    if(bError || !closeConnections())
      throw new SQLException(strError);
  }


  /**
   * Checks the block count, makes sure a connection is open, then builds all fourteen statements
   * in the fixed order with the caller's cursor type and read-only concurrency. Each SQL text
   * first goes through replaceLanguage with the token LAN_i18N and the user's language. Nothing is
   * bound or executed here; executeQuerys does that.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Only the outer count is checked here; each inner block's size is checked just before its own
    // query runs.
    if(vArguments.size()!=14)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // openConnections leaves its reason in strError, which becomes the exception text.
    if(!openConnections())
      throw new SQLException(strError);

   /*
    * SQL Query: CENCMB_TABLE_EEN_QUERY
    */

    String sQueryToken0="SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EEN ORDER BY ORDEN";

    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A max-rows value of 0 means the driver returns every row; the same setting follows each
    // statement below.
    ps0.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_EEX_QUERY
    */

    String sQueryToken1="SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EEX";

    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
    ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_LMU_QUERY
    */

    String sQueryToken2="SELECT CODIGO, DESCRIPCION FROM CENBDT_V_LMU";

    sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
    ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_MEN_QUERY
    */

    String sQueryToken3="SELECT "+
 
		"  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, "+ 

		"  CENBDT_V_MEN.CODIGO, "+ 

		"  CENBDT_V_MEN.DESCRIPCION, "+ 

		"  CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "+

		"  CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "+ 

		"  FROM "+ 

		"  CENBDT_V_MEN, "+ 

		"  CENCMB_SUBTIPO_MED_ENT, "+ 

		"  CENBDT_SUBTIPO_COMBUSTIBLE , "+

		"  ( "+ 

		"  SELECT "+ 

		"   ID_SECUENCIAL_ELEMENTOS "+ 

		"  FROM "+

		"  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+ 

		"  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+ 

		"  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE"+ 

		" COD_EMPRESA=? ) "+ 

		"  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+ 

		"  ) ELEMENTOS "+ 

		"  WHERE "+ 

		"  CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+ 

		"  CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "+ 

		"  AND "+ 

		"  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE "+

		"  AND "+ 
 
		"  NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";

    // Three markers: the company code that chooses the starting element, then the language twice
    // for the NVL filter. The inner walk starts at the company's element and follows CONNECT BY
    // PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so each step moves to the row whose functional
    // code equals the previous row's parent code, giving that element and all its ancestors.
    // Subtype rows linked to any of them are returned with media code, description and fuel type.
    sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
    ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_PEN_QUERY
    */

    String sQueryToken4="SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PEN";

    sQueryToken4 = replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
    ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps4.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_TAL_QUERY
    */

    String sQueryToken5="SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAL ORDER BY ORDEN";

    sQueryToken5 = replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser);
    ps5 = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps5.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_TAN_QUERY
    */

    String sQueryToken6="SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAN";

    sQueryToken6 = replaceLanguage(sQueryToken6,"LAN_i18N",strLanguageUser);
    ps6 = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps6.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_TCB_QUERY
    */

    String sQueryToken7="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "+
		"  WHERE "+
		"  NVL(COD_IDIOMA, ? ) = ?";

    // Two markers, both bound to the same language: rows with null COD_IDIOMA pass for any
    // language, others only when they equal it. With 'ES', a null row gives NVL = 'ES' and is kept
    // while an 'EN' row is dropped; a null language keeps no row, since comparing with null is
    // never true.
    sQueryToken7 = replaceLanguage(sQueryToken7,"LAN_i18N",strLanguageUser);
    ps7 = conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps7.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_TMO_QUERY
    */

    String sQueryToken8="SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMO";

    sQueryToken8 = replaceLanguage(sQueryToken8,"LAN_i18N",strLanguageUser);
    ps8 = conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps8.setMaxRows(0);


   /*
    * SQL Query: CENCMB_TABLE_TMU_QUERY
    */

    String sQueryToken9="SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMU";

    sQueryToken9 = replaceLanguage(sQueryToken9,"LAN_i18N",strLanguageUser);
    ps9 = conndbcencom.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps9.setMaxRows(0);


   /*
    * SQL Query: CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    */

    String sQueryToken10="SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
		"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+ 
		"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "+ 
		"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "+ 
		"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "+ 
		"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "+ 
		"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "+ 
		"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

    // Four markers, all bound to the one language value, apply the same null-tolerant filter to
    // both joined views; the two descriptions are aliased DESC_SUBTIPO and DESC_COMBUSTIBLE so
    // they do not clash.
    sQueryToken10 = replaceLanguage(sQueryToken10,"LAN_i18N",strLanguageUser);
    ps10 = conndbcencom.prepareStatement(sQueryToken10, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps10.setMaxRows(0);


   /*
    * SQL Query: CENCMB_GET_DEL_DELIVERY_QUERY
    */

    String sQueryToken11="SELECT "+ 

		"  \tCENCMB_ENTREGAS.N_ENTREGAS , "+

		"  \tCENCMB_ENTREGAS.COD_VERSION , "+

		"  \tCENCMB_ENTREGAS.COD_ESTADO , "+

		"  \tCENCMB_ENTREGAS.CANTIDAD_ALBARAN , "+

		"  \tCENCMB_ENTREGAS.CANTIDAD_ENTREGA , "+ 

		"  \tCENCMB_ENTREGAS.CANTIDAD_EXIST , "+

		"  \tCENCMB_ENTREGAS.CANTIDAD_PEN_ENT , "+

		"  \tCENCMB_ENTREGAS.CANTIDAD_PEN_LOTE , "+

		"  \tCENCMB_ENTREGAS.CANTIDAD_PEN_PER , "+

		"  \tCENCMB_ENTREGAS.CANTIDAD_REFER , "+

		"  \tCENCMB_ENTREGAS.CANTIDAD_PUNTO_ENTREGA, "+ 

		"  \tCENCMB_ENTREGAS.COD_ALMACEN , "+

		"  \tCENCMB_ENTREGAS.COD_ELEM_ALMAC , "+

		"  \tCENCMB_ENTREGAS.COD_MEDIO_ENT , "+ 

		"  \tCENCMB_ENTREGAS.COD_REFERENCIA , "+

		"  \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "+

		"  \tCENCMB_ENTREGAS.COD_TIPO_CALIDAD , "+

		"  \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , "+ 

		"  \tCENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , "+ 

		"  \tCENCMB_ENTREGAS.COD_TIPO_PREC_LEV , "+ 

		"  \tCENCMB_ENTREGAS.COD_UNIDAD_ENT , "+ 

		"  \tCENCMB_ENTREGAS.COD_UNIDAD_EXIST , "+ 

		"  \tCENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE , "+ 

		"  \tCENCMB_ENTREGAS.CONTABILIZADA , "+ 

		"  \tCENCMB_ENTREGAS.FACTOR_CONV_ENT , "+ 

		"  \tCENCMB_ENTREGAS.FACTOR_CONV_EXIST , "+ 

		"  \tCENCMB_ENTREGAS.FEC_ALTA , "+ 

		"  \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA , "+ 

		"  \tCENCMB_ENTREGAS.FEC_REGUL , "+ 

		"  \tCENCMB_ENTREGAS.FECHA_AUTORIZACION , "+ 

		"  \tCENCMB_ENTREGAS.FECHA_ALBARAN , "+ 

		"  \tCENCMB_ENTREGAS.FECHA_FACTURACION , "+ 

		"  \tCENCMB_ENTREGAS.FECHA_RECALCULO , "+ 

		"  \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA , "+ 

		"  \tCENCMB_ENTREGAS.N_COMBUSTIBLE , "+ 

		"  \tCENCMB_ENTREGAS.N_COMPR_PAGO , "+ 

		"  \tCENCMB_ENTREGAS.N_CONT_SERVICIOS , "+ 

		"  \tCENCMB_ENTREGAS.N_CONCEPTOS_MARCO, "+ 

		"  \tCENCMB_ENTREGAS.N_ENTREGAS_LOTE , "+ 

		"  \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA , "+ 

		"  \tCENCMB_ENTREGAS.N_PETICIONES_COMB , "+ 

		"  \tCENCMB_ENTREGAS.N_PREFACTURAS , "+ 

		"  \tDECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_sale')"+" , "+

		"   CENCMB_MARCOS_ENTREGA.N_SUMIN, CENCMB_ENTREGAS.N_SUMIN) AS N_SUMIN, "+ 

		"  \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN , "+ 

		"  \tCENCMB_ENTREGAS.OPTIMIST_LOCK , "+ 

		"  \tCENCMB_ENTREGAS.PORCENTAJE , "+ 
 
		"  \tCENCMB_ENTREGAS.PRECIO_ENT_PAGO , "+ 
 
		"  \tCENCMB_ENTREGAS.PRECIO_LEVANT , "+ 
 
		"  \tCENCMB_ENTREGAS.PRECIO_PEN_ENT , "+ 
 
		"  \tCENCMB_ENTREGAS.PRECIO_PEN_DESB , "+ 
 
		"  \tCENCMB_ENTREGAS.PRECIO_PEN_LOTE , "+ 
 
		"  \tCENCMB_ENTREGAS.PRECIO_PEN_PER , "+ 
 
		"  \tCENCMB_ENTREGAS.PRECIO_REFER , "+ 
 
		"  \tCENCMB_ENTREGAS.PUNTO_ENTREGA , "+ 
 
		"  \tCENCMB_ENTREGAS.COD_TERM_EN_ENT , "+ 
 
		"  \tCENCMB_ENTREGAS.COD_TERM_EN_CON , "+ 
 
		"  \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "+ 
 
		"  \tCENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN , "+ 
 
		"  \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "+ 
 
		"  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "+ 
 
		"  \t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM "+ 
		"  \t\t\tWHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+ 
		"  \t\t\tAND CM.COD_TIPO_CONCEPTO = 'CC') AS N_CONTRATOS_COMB , "+ 

		"  \tCENCMB_MARCOS_ENTREGA.COD_MARCO , "+ 
 
		"  \tCENCMB_MARCOS_ENTREGA.NOM_MARCO , "+ 
 
		"  \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , "+ 
 
		"  \tCENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO , "+ 
 
		"  \tCENCMB_MARCOS_ENTREGA.TIPO_ANALISIS , "+ 
 
		"  \tCENCMB_MARCOS_ENTREGA.TIPO_MUESTRA , "+ 
 
		"  \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL , "+ 
 
		"  \tCENCMB_MARCOS_ENTREGA.NUM_NODO , "+
 
		"  \tDECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'VEN' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'ENT' ,"+" "+
 
		"CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , 'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL )) AS N_TEST_CALIDAD , "+ 
 
		"  \tDECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C "+ 
		"  \t\t\t WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC "+ 
		"  \t\t\t\t\t\t\t\t\t WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM "+ 
		"  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+ 
		"  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC'))) , "+ 
		"  \t\t\t'MAR' , CENCMB_PETICIONES_COMB.COD_PETICION , NULL ) AS COD_PETICION , "+ 
 
		"  \tDECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C "+ 
		"  \t\t\t WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC "+ 
		"  \t\t\t\t\t\t\t\t\t WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM "+ 
		"  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+ 
		"  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC'))) , "+ 
		"  \t\t\t'MAR' , CENCMB_PETICIONES_COMB.COD_ESTADO , NULL ) AS COD_ESTADO_PETICION , "+ 
 
		"  \tDECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO , "+ 
 
		"  \tCENCMB_CONT_ENTREGAS.VALOR_RANGO , "+ 
 
		"  \tCENCMB_CONT_ENTREGAS.COD_TIPO_RANGO , "+ 
 
		"  \tCENCMB_CONT_ENTREGAS.MODO_CONT_ENT , "+ 
 
		"  \tCENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO , "+ 
 
		"  \tCENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO , "+ 
 
		"  \tCENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO , "+ 
 
		"  \tCENCMB_PETICIONES_COMB.TIPO_SOLICITUD , "+ 
 
		"  \tCENCMB_ENTREGAS.AUTOMATICO , "+ 
 
		"  \t(SELECT CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO "+ 
		"  \tWHERE CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_ENTREGAS.N_CONCEPTOS_MARCO) AS NOM_CONCEPTO, "+ 
 
		"  \t(SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB "+ 
		"  \t\tFROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+ 
		"  \t\t\t\t\t\t\t\t\t\tAND CM.COD_TIPO_CONCEPTO = 'CC')) AS N_CONTRATOS, "+ 

		"  \tCENCMB_ENTREGAS.CANT_FIRST_STICK, "+

		"  \tCENCMB_ENTREGAS.CANT_SECOND_STICK, "+

		"  \tCENCMB_ENTREGAS.CANT_FIRST_BRIDGE, "+

		"  \tCENCMB_ENTREGAS.CANT_SECOND_BRIDGE, "+

		"  \tCENCMB_ENTREGAS.CANT_FIRST_TANK, "+

		"  \tCENCMB_ENTREGAS.CANT_SECOND_TANK "+ 
 
		"  FROM "+ 
 
		"  \tCENCMB_ENTREGAS , "+ 
 
		"  \tCENCMB_UNIDAD_SUMIN , "+ 
 
		"  \tCENCMB_MARCOS_ENTREGA , "+ 
 
		"  \tCENCMB_CONT_SERVICIOS , "+ 
 
		"  \tCENCMB_PETICIONES_COMB , "+ 
 
		"  \tCENCMB_CONT_ENTREGAS , "+
 
		"  \tCENCMB_ENTREGAS_LOTES "+ 
 
		"  WHERE "+ 
 
		"  \tCENCMB_ENTREGAS.N_ENTREGAS=? "+ 
 
		"  \tAND CENCMB_ENTREGAS.COD_VERSION=? "+ 
 
		"  \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+ 
 
		"  \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+ 
 
		"  \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_ENTREGAS.N_CONT_SERVICIOS "+ 
 
		"  \tAND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB "+ 
 
		"  \tAND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+ 

		"  \tAND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ( + ) =CENCMB_ENTREGAS.N_ENTREGAS_LOTE "+ 

		"  \tAND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL";

    // Binds N_ENTREGAS and COD_VERSION. Supply unit and frame are inner joins, so a delivery
    // lacking either yields no row; service contract, request, range settings and lot are outer
    // joins marked (+). The closing FEC_REGUL IS NULL has no (+), so deliveries with no lot row
    // are kept, and those whose lot row has FEC_REGUL set are dropped.
    sQueryToken11 = replaceLanguage(sQueryToken11,"LAN_i18N",strLanguageUser);
    // N_SUMIN comes from the frame when COD_TIPO_MOVIMIENTO equals the value stored under
    // CMB_del_movement_sale in CENBDT_GLOBAL_CTE, else from the delivery. N_TEST_CALIDAD is
    // N_COD_TEST_ENT for 'VEN' or 'ENT', N_COD_TEST_EXP for 'EXP', otherwise null. Request code
    // and state are filled only when the contract reached through the frame's 'CC' concept has
    // type 'MAR'. FEC_HOR_ENTREGA_TS is returned twice, as FEC_ENTREGA and HORA_ENTREGA.
    ps11 = conndbcencom.prepareStatement(sQueryToken11, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps11.setMaxRows(0);


   /*
    * SQL Query: CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY
    */

    String sQueryToken12="SELECT   DISTINCT CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS , "+ 

		"  CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK , "+ 

		"  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , "+ 

		"  CENCMB_CALIDAD_RESULTADOS.RESULTADO , "+ 

		"  CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD , "+ 

		"  CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS , "+ 

		"  CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+ 

		"  FROM "+ 

		"  CENCMB_CALIDAD_RESULTADOS , "+ 

		"  CENCMB_CALIDAD_MUESTRAS "+ 

		"  WHERE "+ 

		"  CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS=? "+ 

		"  AND "+ 

		"  CENCMB_CALIDAD_MUESTRAS.COD_VERSION=? "+ 

		"  AND "+ 

		"  CENCMB_CALIDAD_MUESTRAS.COD_ESTADO<>'PEN' "+ 

		"  AND "+ 

		"  CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS=CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS";

    // Binds the same delivery number and version; returns result rows for that delivery's samples
    // whose state is not 'PEN', with DISTINCT removing duplicate rows.
    sQueryToken12 = replaceLanguage(sQueryToken12,"LAN_i18N",strLanguageUser);
    ps12 = conndbcencom.prepareStatement(sQueryToken12, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps12.setMaxRows(0);


   /*
    * SQL Query: CENCMB_GET_DEL_SAMPLE_QUERY
    */

    String sQueryToken13="SELECT   CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.OPTIMIST_LOCK, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_LUGAR_MUESTREO, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.TIPO_MUESTRA, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_MUESTRA, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_ANALISIS, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.FEC_ANALISIS, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.TIPO_ANALISIS, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_EJEC_ANALISIS, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_ESTADO, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.SELECCIONADA, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.CANT_PONDER, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_VERSION, "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO AS COD_MUESTRA_LABORATORIO, "+ 
		"  CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS COD_LABORATORIO, "+ 
		"  CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS LABORATORIO "+ 
		"  FROM "+ 
		"  CENCMB_CALIDAD_MUESTRAS, "+ 
		"  CENBDT_V_SUMINISTRADORES "+ 
		"  WHERE "+ 
		"  CENCMB_CALIDAD_MUESTRAS .COD_LABORATORIO = CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+) "+ 
		"  AND "+ 
		"  CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS=? "+ 
		"  AND "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_VERSION=? "+ 
		"  AND "+ 
		"  CENCMB_CALIDAD_MUESTRAS.COD_ESTADO<>'PEN'";

    // Same two keys and 'PEN' exclusion as the quality query. The supplier view is outer-joined,
    // so a sample without a matching laboratory still appears with null laboratory columns. The
    // sample's own code is renamed COD_MUESTRA_LABORATORIO, leaving COD_LABORATORIO for the view's
    // code; LABORATORIO joins external code and name with '-'.
    sQueryToken13 = replaceLanguage(sQueryToken13,"LAN_i18N",strLanguageUser);
    ps13 = conndbcencom.prepareStatement(sQueryToken13, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps13.setMaxRows(0);
  }

 /*-----------------------------------------------------------------------------
  | Method:  replaceLanguage
  |
  | Input:   aInput: String, text in which CONST will be replace
  | 	     aOldPattern: String, Constant to be found
  | 	     aNewPattern: String 
  |
  | Output:  String: Returns aInput but all occurred patterns replaced
  ------------------------------------------------------------------------------*/ 

  public static String replaceLanguage(String aInput, String aOldPattern,
      String aNewPattern)
  {
    // indexOf with an empty pattern matches at every index without moving startIdx forward, which
    // would loop forever, so the input comes back unchanged.
    if (aOldPattern.equals("")) 
      return aInput;

    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;

    // Scans left to right for non-overlapping matches. For "A_LAN_i18N_B" with "LAN_i18N" and
    // "ES": a match at 2 appends "A_" and "ES", startIdx becomes 2+8=10, no further match follows,
    // and the tail "_B" gives "A_ES_B".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      // The search resumes after the matched text in aInput, so inserted text is never rescanned,
      // even if it contains the pattern.
      startIdx = idxOld + aOldPattern.length();
    }
    // Adds what follows the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }


  /**
   * Borrows from the pool only in pool mode and only when no connection is held; a supplied
   * connection is used as is. An exception from the pool becomes false plus a message in strError
   * instead of propagating.
   */
  private boolean openConnections()
  {
    boolean bOk=true;
    strError=new String();

    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom==null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_SAMPLE_WEIGHT");
      }
      catch(Exception excp)
      {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }

    return bOk;
  }

  /**
   * In pool mode hands the connection back to the pool; with a supplied connection it does nothing
   * and returns true.
   */
  private boolean closeConnections()
  {
    boolean bOk=true;
    strError=new String();

    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom!=null)
          refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_SAMPLE_WEIGHT", conndbcencom);
      }
      catch(Exception excp)
      {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      // Cleared outside the try, so even after a failed release the next openConnections borrows a
      // new connection.
      conndbcencom = null;
    }

    return bOk;
  }

  /**
   * For each query in order, checks its block size, binds it, runs it and records the name with
   * its cursor. Results collect in a local vector and replace vResultSet only after all fourteen
   * have run. A failure stops at that query, and the cursors already opened stay with their
   * statements until the next close.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux=new Vector(14);

      // A block of the wrong size throws code 1 before its query runs; queries earlier in the
      // order have already run by then.
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector vResultSetQuery=new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_EEN_QUERY");
      // The cursor is handed out still open; closing ps0 in closeStatements closes it, so callers
      // must read it before the next execute.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if (vQueryArgument1.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector vResultSetQuery1=new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_TABLE_EEX_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      if (vQueryArgument2.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector vResultSetQuery2=new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_TABLE_LMU_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      Vector vQueryArgument3 = (Vector) vArguments.get(3);
      // The media query takes two values: the company code, then the language.
      if (vQueryArgument3.size()!=2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Numbers arrive as strings and pass through Double and then longValue, so "15" and "15.0"
      // both bind 15 and "15.9" binds 15 because the fraction is cut off; non-numeric text ends in
      // code -2.
      ps3.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
      // Element 1 is the language, bound to both markers of the NVL filter.
      ps3.setString(2, (String) vQueryArgument3.get(1));
      ps3.setString(3, (String) vQueryArgument3.get(1));

      Vector vResultSetQuery3=new Vector(2);
      vResultSetQuery3.add(0, "CENCMB_TABLE_MEN_QUERY");
      vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);

      Vector vQueryArgument4 = (Vector) vArguments.get(4);
      if (vQueryArgument4.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector vResultSetQuery4=new Vector(2);
      vResultSetQuery4.add(0, "CENCMB_TABLE_PEN_QUERY");
      vResultSetQuery4.add(1, ps4.executeQuery());
      vResultSetAux.add(4, vResultSetQuery4);

      Vector vQueryArgument5 = (Vector) vArguments.get(5);
      if (vQueryArgument5.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector vResultSetQuery5=new Vector(2);
      vResultSetQuery5.add(0, "CENCMB_TABLE_TAL_QUERY");
      vResultSetQuery5.add(1, ps5.executeQuery());
      vResultSetAux.add(5, vResultSetQuery5);

      Vector vQueryArgument6 = (Vector) vArguments.get(6);
      if (vQueryArgument6.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector vResultSetQuery6=new Vector(2);
      vResultSetQuery6.add(0, "CENCMB_TABLE_TAN_QUERY");
      vResultSetQuery6.add(1, ps6.executeQuery());
      vResultSetAux.add(6, vResultSetQuery6);

      Vector vQueryArgument7 = (Vector) vArguments.get(7);
      if (vQueryArgument7.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The single language value fills both markers.
      ps7.setString(1, (String) vQueryArgument7.get(0));
      ps7.setString(2, (String) vQueryArgument7.get(0));

      Vector vResultSetQuery7=new Vector(2);
      vResultSetQuery7.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery7.add(1, ps7.executeQuery());
      vResultSetAux.add(7, vResultSetQuery7);

      Vector vQueryArgument8 = (Vector) vArguments.get(8);
      if (vQueryArgument8.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector vResultSetQuery8=new Vector(2);
      vResultSetQuery8.add(0, "CENCMB_TABLE_TMO_QUERY");
      vResultSetQuery8.add(1, ps8.executeQuery());
      vResultSetAux.add(8, vResultSetQuery8);

      Vector vQueryArgument9 = (Vector) vArguments.get(9);
      if (vQueryArgument9.size()!=0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      Vector vResultSetQuery9=new Vector(2);
      vResultSetQuery9.add(0, "CENCMB_TABLE_TMU_QUERY");
      vResultSetQuery9.add(1, ps9.executeQuery());
      vResultSetAux.add(9, vResultSetQuery9);

      Vector vQueryArgument10 = (Vector) vArguments.get(10);
      if (vQueryArgument10.size()!=1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The same language fills all four markers, two for each view.
      ps10.setString(1,(String) vQueryArgument10.get(0));
      ps10.setString(2,(String) vQueryArgument10.get(0));
      ps10.setString(3,(String) vQueryArgument10.get(0));
      ps10.setString(4,(String) vQueryArgument10.get(0));

      Vector vResultSetQuery10=new Vector(2);
      vResultSetQuery10.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery10.add(1, ps10.executeQuery());
      vResultSetAux.add(10, vResultSetQuery10);

      Vector vQueryArgument11 = (Vector) vArguments.get(11);
      if (vQueryArgument11.size()!=2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Element 0 binds N_ENTREGAS and element 1 COD_VERSION, parsed the same way as the company
      // code.
      ps11.setLong(1, new Double((String)vQueryArgument11.get(0)).longValue());
      ps11.setLong(2, new Double((String)vQueryArgument11.get(1)).longValue());

      Vector vResultSetQuery11=new Vector(2);
      vResultSetQuery11.add(0, "CENCMB_GET_DEL_DELIVERY_QUERY");
      vResultSetQuery11.add(1, ps11.executeQuery());
      vResultSetAux.add(11, vResultSetQuery11);

      Vector vQueryArgument12 = (Vector) vArguments.get(12);
      if (vQueryArgument12.size()!=2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Same key pair as the delivery query; the caller passes it again in this block.
      ps12.setLong(1, new Double((String)vQueryArgument12.get(0)).longValue());
      ps12.setLong(2, new Double((String)vQueryArgument12.get(1)).longValue());

      Vector vResultSetQuery12=new Vector(2);
      vResultSetQuery12.add(0, "CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY");
      vResultSetQuery12.add(1, ps12.executeQuery());
      vResultSetAux.add(12, vResultSetQuery12);

      Vector vQueryArgument13 = (Vector) vArguments.get(13);
      if (vQueryArgument13.size()!=2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Third copy of the N_ENTREGAS and COD_VERSION pair, for the sample list.
      ps13.setLong(1, new Double((String)vQueryArgument13.get(0)).longValue());
      ps13.setLong(2, new Double((String)vQueryArgument13.get(1)).longValue());

      Vector vResultSetQuery13=new Vector(2);
      vResultSetQuery13.add(0, "CENCMB_GET_DEL_SAMPLE_QUERY");
      vResultSetQuery13.add(1, ps13.executeQuery());
      vResultSetAux.add(13, vResultSetQuery13);

      // Assigned only here, after every query has run, so getResults and getResultSet never see a
      // partly filled vector.
      vResultSet=vResultSetAux;

      return true;
    }
    catch(SQLException sqlex)
    {
      // Driver errors during binding or execution become code -1.
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;    	
    }
    catch(Exception ex)
    {
      // Anything else, such as a ClassCastException from a non-String argument or a
      // NumberFormatException or NullPointerException from parsing, becomes code -2.
      throw new GcqsQuerySystemException(-2,ex.toString());     
    }
  }
}
