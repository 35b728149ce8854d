/*
 * Runs six read-only SQL queries that total contractor costs per executing service code for one
 * revision and budget type: one query for actual costs and five for planned costs by category. The
 * open result sets go back to the caller through the IExecutorMethod interface. A caller first
 * stores the method name, argument blocks and user language with init and may supply its own
 * connection with setConnection. It then calls an execute overload, which closes earlier
 * statements, prepares all six statements, and binds and runs them in a fixed order. Results are
 * kept as six name/ResultSet pairs that getResultSet looks up by query name, and the connection
 * comes from the shared pool unless one was supplied.
 */
package com.cydenex.ocen.man.qs;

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
 * Holds one prepared statement per query plus the connection they share; statements and connection
 * live from one execute until the next execute or closeStatements.
 */
public class CENMAN_RP_BUS_DETAIL_REV_CI_CONTRATA implements IExecutorMethod
{
	/**
	 * Collects error text from the last open or close step and becomes the message of the
	 * SQLException thrown on failure; openConnections and closeConnections reset it to empty
	 * before use.
	 */
	private String           strError      = null;
  private String           strMethodName = null;
  /**
   * Expected to hold exactly six Vectors of Strings, one per query in result order; blocks 0 to 3
   * carry three values and blocks 4 and 5 carry four.
   */
  private Vector           vArguments    = null;
	/**
	 * Six two-element Vectors of query name and ResultSet, in the index order getResultSet relies
	 * on; null until the first execute succeeds.
	 */
	private Vector					 vResultSet    = null;
  /**
   * Set once a caller-supplied connection is installed; from then on openConnections and
   * closeConnections leave the connection alone, so the caller owns it.
   */
  private boolean          bSetConnection= false;
  private String           strLanguageUser = null;

  /**
   * One statement per query, matching indexes 0 to 5 of the result vector; closeStatements closes
   * and nulls each one and prepare recreates it.
   */
  private PreparedStatement psReales = null;
  private PreparedStatement psPrevWorkAlzado = null;
  private PreparedStatement psPrevWorkAdmon = null;
  private PreparedStatement psPrevUnidObra = null;
  private PreparedStatement psPrevMat = null;
  private PreparedStatement psPrevOtros = null;

  /**
   * Shared pool that provides the dbcenman connection whenever no external connection was given.
   */
  private Pool				refPool = Pool.getInstance();
	
	//Connections Fields
  private Connection conndbcenman = null;
  
  /**
   * Keeps only the method name, argument blocks and language; nothing is prepared or run until
   * execute.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
  {
  		strMethodName = strMethod;
  		// The language is inlined into SQL literals, so quotes are doubled
  		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
  		vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored, so the previous connection setup stays in effect.
    if(conn != null)
    {
		   // Runs while bSetConnection is still false, so a connection taken from the pool is
		   // handed back before the external one replaces it; once the flag is set it would be
		   // skipped.
		   closeConnections();
       conndbcenman = conn;
       bSetConnection = true;
    }
  }
  
  /**
   * One entry per query, in the same order as the result blocks, each set to 0.
   */
  public Vector getMaxNumberOfRecords()
  {
		Vector vMaxNumberOfRecords = new Vector(6);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		return vMaxNumberOfRecords;
	}

  /**
   * Maps a query name to its result-block index, 0 to 5, and returns the ResultSet stored second
   * in that pair. Valid only after a successful execute; the set belongs to its statement, so the
   * next execute closes it. Unknown names raise NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
 		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_CONTRATA_REALES_QUERY"))
 		{
 			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
 		}
 		else
 		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_CONTRATA_PREV_WORK_ALZADO"))
 		{
 			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
 		}
 		else
 		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_CONTRATA_PREV_WORK_ADMON"))
 		{
 			return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
 		}
 		else
 		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_CONTRATA_PREV_UNID_OBRA"))
 		{
 			return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
 		}
 		else
 		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_PREVISTOS_MAT_QUERY"))
 		{
 			return (ResultSet)(((Vector)vResultSet.get(4)).get(1));
 		}
 		else
 		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_PREVISTOS_OTROS_QUERY"))
 		{
 			return (ResultSet)(((Vector)vResultSet.get(5)).get(1));
 		}
 		else
			throw (new NameNotFoundException(13L, strQueryName));
	}

  public boolean execute() throws GcqsQuerySystemException
  {
  	// Uses forward-only result sets and the arguments given to init.
  	return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * nBrowseMode is passed to prepareStatement as the result set type, for example
   * ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results; concurrency is always read-only.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
  	try
  	{
  		// Closing first drops the previous statements, and with them their result sets, and
  		// returns a pooled connection, so prepare obtains a connection again on each run.
  		closeStatements();
  		prepare(nBrowseMode);
  		return executeQuerys();
  	}
  	catch(GcqsQuerySystemException ex)
  	{
  		// Argument and connection errors keep their own codes; only raw SQL errors are wrapped
  		// with code -1.
  		throw ex;
  	}
  	catch(SQLException ex)
		{
		  throw new GcqsQuerySystemException(-1L, ex.toString());
		}
  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
  	return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Same as execute(int) but first replaces the method name and argument blocks, so one instance
   * can be rerun with new parameters.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
  	try
  	{
  		closeStatements();
  		strMethodName = strMethod;
  		vArguments = vArgumentsParam;
  		prepare(nBrowseMode);
  		return executeQuerys();
  	}
  	catch(GcqsQuerySystemException ex)
  	{
  		throw ex;
  	}
  	catch(SQLException ex)
		{
		  throw new GcqsQuerySystemException(-1L, ex.toString());
		}
  }

  public Vector getResults()
  {
  	// Returns the field itself, so callers read the ResultSets in place.
  	return vResultSet;
  }

  /**
   * Closes all six statements, carrying on past failures so every field is nulled, then releases
   * the connection if it came from the pool.
   */
  public void closeStatements() throws SQLException
	{
	  boolean bError = false;
	  strError = new String();

    try
    {
      if(psReales != null)
          psReales.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close failed, so a later call does not try to close the same statement
    // again.
    psReales = null;
    try
    {
      if(psPrevWorkAlzado != null)
          psPrevWorkAlzado.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPrevWorkAlzado = null;
    try
    {
      if(psPrevWorkAdmon != null)
          psPrevWorkAdmon.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPrevWorkAdmon = null;
    try
    {
      if(psPrevUnidObra != null)
          psPrevUnidObra.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPrevUnidObra = null;
    try
    {
      if(psPrevMat != null)
          psPrevMat.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPrevMat = null;
    try
    {
      if(psPrevOtros != null)
          psPrevOtros.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPrevOtros = null;

    if(bError || !closeConnections())
      throw new SQLException(strError);
	}

  /**
   * Checks there are six argument blocks (code 6), gets the connection, then builds and prepares
   * the six statements in result order. Each SQL text has its 'LAN_i18N' literal replaced by the
   * user language before preparing, because that literal sits inside a quoted string and cannot be
   * a bind parameter.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
		if(vArguments.size() != 6)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// A pool failure surfaces as SQLException carrying the pool message, which execute wraps
		// with code -1.
		if(!openConnections())
			throw new SQLException(strError);

    // Actual costs: five contractor cost columns are summed per COD_SERV_EJEC for one maintenance
    // group, budget type and revision, and NVL turns an all-null sum into 0. Unlike the planned
    // queries, it reads totals stored on the work order itself and does not filter on FLG_NUEVO.
    // Binds are 1 group (long), 2 budget type (string) and 3 revision (long).
    String sQueryReales = "SELECT DISTINCT " +
                          "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
                          "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL ) , 0 ) AS ALZADO , " +
                          "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI ) , 0 ) AS ADMON , " +
                          "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA ) , 0 ) AS UNID_OBRA , " +
                          "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO ) , 0 ) AS MATERIALES , " +
                          "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO ) , 0 ) AS OTROS_COSTES " +
                          "  FROM " +
                          "  CENMAN_EM_ORDEN_TRABAJO , " +
                          "   ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
                          "  WHERE " +
                          "   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
                          "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
                          "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO " +
                          "  GROUP BY " +
                          "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

    // For example, language es arrives uppercased, giving CENBDT_TRASLATE_TEXT (DESCRIPCION,'ES').
    sQueryReales = replaceLanguage(sQueryReales, "LAN_i18N", strLanguageUser);
    psReales = conndbcenman.prepareStatement( sQueryReales , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    // Zero means no row limit in JDBC, so every grouped service row is returned.
    psReales.setMaxRows(0);

    // Planned lump-sum cost per service joins each work order to its lump-sum lines by ID_OT and
    // sums IMP_TOTAL. NVL(FLG_NUEVO,0)=0 keeps orders whose flag is 0 or null and drops any with
    // another value. It uses the same three binds as the actual-cost query.
    String sQueryPrevWorkAlzado = "SELECT DISTINCT " +
                                  "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
                                  "  NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS ALZADO " +
                                  "  FROM " +
                                  "  CENMAN_EM_ORDEN_TRABAJO , " +
                                  "  CENMAN_EM_OT_PR_TANTO_ALZADO , " +
                                  "   ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
                                  "  WHERE " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
                                  "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) AND " +
                                  "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO " +
                                  "  GROUP BY " +
                                  "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

    sQueryPrevWorkAlzado = replaceLanguage(sQueryPrevWorkAlzado, "LAN_i18N", strLanguageUser);
    psPrevWorkAlzado = conndbcenman.prepareStatement( sQueryPrevWorkAlzado , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    psPrevWorkAlzado.setMaxRows(0);

    // Planned administration cost per service, with the same shape and binds as the lump-sum query
    // but summing CENMAN_EM_OT_PR_ADMIN lines.
    String sQueryPrevWorkAdmon = "SELECT DISTINCT " +
                                  "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
                                  "  NVL ( SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ) , 0 ) AS ADMON " +
                                  "  FROM " +
                                  "  CENMAN_EM_ORDEN_TRABAJO , " +
                                  "  CENMAN_EM_OT_PR_ADMIN , " +
                                  "   ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
                                  "  WHERE " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
                                  "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_ADMIN.ID_OT ) AND " +
                                  "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO " +
                                  "  GROUP BY " +
                                  "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

    sQueryPrevWorkAdmon = replaceLanguage(sQueryPrevWorkAdmon, "LAN_i18N", strLanguageUser);
    psPrevWorkAdmon = conndbcenman.prepareStatement( sQueryPrevWorkAdmon , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    psPrevWorkAdmon.setMaxRows(0);

    // Planned work-unit cost per service, with the same shape and binds, summing
    // CENMAN_EM_OT_PR_TOTAL_UUOO lines.
    String sQueryPrevUnidObra = "SELECT DISTINCT " +
                                  "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
                                  "  NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS UNID_OBRA " +
                                  "  FROM " +
                                  "  CENMAN_EM_ORDEN_TRABAJO , " +
                                  "  CENMAN_EM_OT_PR_TOTAL_UUOO , " +
                                  "   ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
                                  "  WHERE " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
                                  "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND " +
                                  "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ) AND " +
                                  "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO " +
                                  "  GROUP BY " +
                                  "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

    sQueryPrevUnidObra = replaceLanguage(sQueryPrevUnidObra, "LAN_i18N", strLanguageUser);
    psPrevUnidObra = conndbcenman.prepareStatement( sQueryPrevUnidObra , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    psPrevUnidObra.setMaxRows(0);

    // Planned materials per service are the sum of planned quantity times unit price; for example,
    // lines of 2 at 15 and 3 at 10 give 60. The service subquery has no description column, and a
    // fourth bind filters material lines by COD_AMBITO (string).
    String sQueryPrevMat = "SELECT DISTINCT " +
                            "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
                            "  NVL ( SUM ( CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA*CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO ) , 0 ) AS MATERIALES " +
                            "  FROM " +
                            "  CENMAN_EM_ORDEN_TRABAJO , " +
                            "  CENMAN_EM_OT_PR_MATERIAL , " +
                            "   ( SELECT CODIGO FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
                            "  WHERE " +
                            "   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
                            "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
                            "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND " +
                            "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_MATERIAL.ID_OT ) AND " +
                            "   ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO=? ) AND " +
                            "   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ) " +
                            "  GROUP BY " +
                            "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

    // This SQL contains no 'LAN_i18N' literal, so the call returns the text unchanged.
    sQueryPrevMat = replaceLanguage(sQueryPrevMat, "LAN_i18N", strLanguageUser);
    psPrevMat = conndbcenman.prepareStatement( sQueryPrevMat , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    psPrevMat.setMaxRows(0);

    // Planned other costs per service are planned quantity times unit cost, with the same
    // COD_AMBITO fourth bind as the materials query.
    String sQueryPrevOtros = "SELECT DISTINCT " +
                            "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
                            "  NVL ( SUM ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA*CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ) , 0 ) AS OTROS " +
                            "  FROM " +
                            "  CENMAN_EM_ORDEN_TRABAJO , " +
                            "  CENMAN_EM_OT_PR_OTROS , " +
                            "   ( SELECT CODIGO FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
                            "  WHERE " +
                            "   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
                            "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
                            "   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND " +
                            "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_OTROS.ID_OT ) AND " +
                            "   ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO=? ) AND " +
                            "   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ) " +
                            "  GROUP BY " +
                            "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

    sQueryPrevOtros = replaceLanguage(sQueryPrevOtros, "LAN_i18N", strLanguageUser);
    psPrevOtros = conndbcenman.prepareStatement( sQueryPrevOtros , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    psPrevOtros.setMaxRows(0);
  }

  /**
   * Reemplaza en el string de entrada todas las ocurrencias de 'oldPattern' por 'newPattern'.
   * @param input String de entrada
   * @param oldPattern valor a sustituir
   * @param newPattern nuevo valor oldPattern.
   * @return String string sustituido
   */
  public static String replaceLanguage(String input, String oldPattern, String newPattern)
  {
    // An empty pattern would match at every index without advancing, so the input is returned
    // unchanged instead.
    if ( oldPattern.equals("") ) return input;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right for non-overlapping matches, copying the gap and then the replacement.
    // The search resumes after the matched text in input, so text inside newPattern is never
    // rescanned. Example: a'LAN_i18N'b with EN finds index 2, appends a' and EN, moves startIdx to
    // 10, finds no more, then appends 'b, giving a'EN'b.
    while ( (idxOld = input.indexOf(oldPattern, startIdx)) >= 0 )
    {
      result.append( input.substring(startIdx, idxOld) );
      result.append( newPattern );
      startIdx = idxOld + oldPattern.length();
    }
    // Copies the tail after the last match, or the whole input when nothing matched.
    result.append( input.substring(startIdx) );
    return result.toString();
  }

 	/**
 	 * With a caller-supplied connection nothing is done and true is returned. Otherwise a
 	 * connection is taken from the pool only if none is held, so repeated calls reuse it; any
 	 * exception from the pool is recorded in strError and reported as false.
 	 */
 	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		//dbcenman
		if(!bSetConnection)
		{
      try
      {
				if(conndbcenman == null)
					conndbcenman = (Connection)refPool.getConnection("dbcenman","CENMAN_RP_BUS_DETAIL_REV_CI_CONTRATA");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection and nulls the field, so the next openConnections takes a new
	 * one; the field is nulled even when freeConnection throws. A caller-supplied connection is
	 * never released or nulled here.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		//dbcenman
		if(!bSetConnection)
		{
	    try
	    {
				if(conndbcenman != null)
				  refPool.freeConnection("dbcenman","CENMAN_RP_BUS_DETAIL_REV_CI_CONTRATA", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

  /**
   * Binds each argument block to its statement and runs it, in index order 0 to 5, building the
   * name/ResultSet pairs in a local vector. Numeric arguments arrive as strings and go through
   * Double, so 12.0 binds as 12 and 3.9 as 3.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
    	Vector vArgsAux;
    	Vector vResultSetAux = new Vector(6);

    	vArgsAux = (Vector)vArguments.get(0);
    	// Blocks 0 to 3 need exactly three values: group id, budget type and revision id; any
    	// other size aborts with code 1.
    	if(vArgsAux.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	psReales.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
    	psReales.setString(2,(String)vArgsAux.get(1));
    	psReales.setLong(3,(new Double((String)vArgsAux.get(2))).longValue());
			Vector vResultSetReales = new Vector(2);
			// The name stored at position 0 must equal the string getResultSet tests for this
			// index.
			vResultSetReales.add(0,"CENMAN_RP_DET_REV_CI_CONTRATA_REALES_QUERY");
			vResultSetReales.add(1,psReales.executeQuery());
			vResultSetAux.add(0,vResultSetReales);

    	vArgsAux = (Vector)vArguments.get(1);
    	if(vArgsAux.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	psPrevWorkAlzado.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
    	psPrevWorkAlzado.setString(2,(String)vArgsAux.get(1));
    	psPrevWorkAlzado.setLong(3,(new Double((String)vArgsAux.get(2))).longValue());
			Vector vResultSetPrevWorkAlzado = new Vector(2);
			vResultSetPrevWorkAlzado.add(0,"CENMAN_RP_DET_REV_CI_CONTRATA_PREV_WORK_ALZADO");
			vResultSetPrevWorkAlzado.add(1,psPrevWorkAlzado.executeQuery());
			vResultSetAux.add(1,vResultSetPrevWorkAlzado);

    	vArgsAux = (Vector)vArguments.get(2);
    	if(vArgsAux.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	psPrevWorkAdmon.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
    	psPrevWorkAdmon.setString(2,(String)vArgsAux.get(1));
    	psPrevWorkAdmon.setLong(3,(new Double((String)vArgsAux.get(2))).longValue());
			Vector vResultSetPrevWorkAdmon = new Vector(2);
			vResultSetPrevWorkAdmon.add(0,"CENMAN_RP_DET_REV_CI_CONTRATA_PREV_WORK_ADMON");
			vResultSetPrevWorkAdmon.add(1,psPrevWorkAdmon.executeQuery());
			vResultSetAux.add(2,vResultSetPrevWorkAdmon);

    	vArgsAux = (Vector)vArguments.get(3);
    	if(vArgsAux.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	psPrevUnidObra.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
    	psPrevUnidObra.setString(2,(String)vArgsAux.get(1));
    	psPrevUnidObra.setLong(3,(new Double((String)vArgsAux.get(2))).longValue());
			Vector vResultSetPrevUnidObra = new Vector(2);
			vResultSetPrevUnidObra.add(0,"CENMAN_RP_DET_REV_CI_CONTRATA_PREV_UNID_OBRA");
			vResultSetPrevUnidObra.add(1,psPrevUnidObra.executeQuery());
			vResultSetAux.add(3,vResultSetPrevUnidObra);

    	vArgsAux = (Vector)vArguments.get(4);
    	// Blocks 4 and 5 need a fourth value, the COD_AMBITO filter bound as a string.
    	if(vArgsAux.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	psPrevMat.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
    	psPrevMat.setString(2,(String)vArgsAux.get(1));
    	psPrevMat.setLong(3,(new Double((String)vArgsAux.get(2))).longValue());
    	psPrevMat.setString(4,(String)vArgsAux.get(3));
			Vector vResultSetPrevMat = new Vector(2);
			vResultSetPrevMat.add(0,"CENMAN_RP_DET_REV_CI_PREVISTOS_MAT_QUERY");
			vResultSetPrevMat.add(1,psPrevMat.executeQuery());
			vResultSetAux.add(4,vResultSetPrevMat);

    	vArgsAux = (Vector)vArguments.get(5);
    	if(vArgsAux.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	psPrevOtros.setLong(1,(new Double((String)vArgsAux.get(0))).longValue());
    	psPrevOtros.setString(2,(String)vArgsAux.get(1));
    	psPrevOtros.setLong(3,(new Double((String)vArgsAux.get(2))).longValue());
    	psPrevOtros.setString(4,(String)vArgsAux.get(3));
			Vector vResultSetPrevOtros = new Vector(2);
			vResultSetPrevOtros.add(0,"CENMAN_RP_DET_REV_CI_PREVISTOS_OTROS_QUERY");
			vResultSetPrevOtros.add(1,psPrevOtros.executeQuery());
			vResultSetAux.add(5,vResultSetPrevOtros);

      // Assigned only after all six queries ran, so a failure leaves vResultSet as it was.
      vResultSet = vResultSetAux;

			return true;
    }
    catch(SQLException sqlex)
    {
      // SQL errors from binding or running get code -1.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
		  // The size checks above throw this type, and it is rethrown here so the generic catch
		  // below does not rewrap it and lose its code.
		  throw ex;
		}
    catch(Exception ex)
    {
      // Anything else, such as a non-numeric or null argument failing Double parsing, or a block
      // that is not a Vector of Strings, becomes code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
