/*
 * Runs four read-only SQL queries over one JDBC connection and hands back their result sets by
 * query name. The connection is either borrowed from the pool under "dbcencom" or supplied through
 * setConnection. Callers call init with the method name, argument blocks and language, then
 * execute. Execute checks that there are four argument blocks, opens the connection, prepares one
 * statement per query, binds each block to its statement and stores the [name, ResultSet] pairs in
 * query order. closeStatements closes the statements and then, if all of them closed without
 * error, releases a pooled connection.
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
 * Each query index (0 to 3) is used the same way in three places: the argument block in
 * vArguments, the statement psN and the slot in vResultSet.
 */
public class CENCMB_INIT_COMB_CONTRACT_OBSERVATION implements IExecutorMethod
{
// -----------------------------------------------------------------------------------------------
// Attributes
// -----------------------------------------------------------------------------------------------

	private String       	     strError 		   = null;
	private String           strMethodName     = null;
	/**
	 * Holds one inner Vector of String values per query; prepare and executeQuerys check its
	 * shape.
	 */
	private Vector           vArguments		   = null;
	/**
	 * Stays null until an execute succeeds, and is then replaced as a whole.
	 */
	private Vector           vResultSet        = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so the caller
	 * owns and releases it.
	 */
	private boolean          bSetConnection 	= false;
  	private String           strLanguageUser   = null;

// Prepared Statement de las querys (GcqsQueryDeclaration)
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;

// Pool and connections
	private Pool 			        refPool = Pool.getInstance();
  	private Connection            conndbcencom = null;

// -----------------------------------------------------------------------------------------------
// Methods
// -----------------------------------------------------------------------------------------------
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry)
	{
		strMethodName   = strMethod;
		// Throws NullPointerException when strLanguage is null; the upper-cased value is what
		// replaceLanguage puts in place of the "LAN_i18N" token.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments 		= vArgumentValues;
	}

  /**
   * A null connection is ignored. Before the caller's connection is stored, any connection taken
   * from the pool is returned to it, so no pooled connection is left held.
   */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      closeConnections();
			conndbcencom = conn;

      bSetConnection = true;
    }
  }

  /**
   * Returns one zero per query, in the same order as the queries.
   */
  public Vector getMaxNumberOfRecords()
	{
     Vector vMaxNumberOfRecords = new Vector(4);
     vMaxNumberOfRecords.add(0,new Integer(0));
     vMaxNumberOfRecords.add(1,new Integer(0));
     vMaxNumberOfRecords.add(2,new Integer(0));
     vMaxNumberOfRecords.add(3,new Integer(0));
     return vMaxNumberOfRecords;
  }

  /**
   * The lookup goes by fixed position in vResultSet, not by the stored name. Calling this before a
   * successful execute throws NullPointerException, and an unknown name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }

    else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }

    else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }

    else if (strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }

	else
    {
      throw new NameNotFoundException(13L,strQueryName);
    }
  }

  /**
   * Uses a forward-only cursor by default.
   */
  public boolean execute()throws GcqsQuerySystemException
	{
      return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

    /**
     * Keeps the arguments given to init. Driver errors are wrapped as code -1, while query-system
     * errors are passed on unchanged.
     */
    public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
		{
      try
      {
    		prepare(nBrowseMode);
			  return executeQuerys();
		  }
      catch (GcqsQuerySystemException ex)
		  {
        throw ex;
      }
      catch (SQLException ex)
      {
        throw new GcqsQuerySystemException(-1L,ex.toString());
      }
		}

  public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Closing first releases the old statements, and with them their result sets. For a pooled
     * connection it also returns the connection, which prepare then borrows again.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
 		try
		{
		  closeStatements();

      strMethodName = strMethod;
	    vArguments = vArgumentsParam;

	    prepare(nBrowseMode);

      return executeQuerys();
	   }
	   catch (GcqsQuerySystemException ex)
	   {
		   throw ex;
	   }
	   catch (SQLException ex)
	   {
		   throw new GcqsQuerySystemException(-1L,ex.toString());
	   }
	}

	/**
	 * Returns the four [name, ResultSet] pairs. Each ResultSet becomes unusable once
	 * closeStatements closes its statement.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

    /**
     * Each close has its own try, so one failure does not stop the others. Each field is set to
     * null either way, and the driver messages are joined into strError.
     */
    public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

        try
        {
            if (ps0 != null) ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try
        {
            if (ps1 != null) ps1.close();
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        try
        {
            if (ps2 != null) ps2.close();
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        try
        {
            if (ps3 != null) ps3.close();
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps3 = null;
        // The || short-circuits: closeConnections runs only when every statement closed without
        // error.
        if (bError || !closeConnections()) throw new SQLException(strError);

    }

    /**
     * The argument count is checked before any connection is opened, so a bad call never borrows
     * one from the pool.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	    if (vArguments.size() != 4)
	        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	    // strError carries the pool's message from openConnections.
	    if (!openConnections()) throw new SQLException(strError);

	    // Both placeholders receive the same value, so rows whose COD_IDIOMA is null always match.
	    // With "ES", a null-language row gives 'ES'='ES' and is kept, while an 'EN' row is
	    // dropped.
	    String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA " +
		   "FROM CENBDT_V_TIPO_COMBUSTIBLE " +
		   "  WHERE   NVL(COD_IDIOMA, ? ) = ?";

	        sQueryToken0 = CENCMB_INIT_COMB_CONTRACT_OBSERVATION.replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
      	    ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	        // A max-rows value of 0 means no row limit in JDBC; the same applies to every
	        // statement below.
	        ps0.setMaxRows(0);

	    // The contract is selected by N_CONTRATOS. VAR_PRECIOS_BY_DEL is 0 when the contract has
	    // no delivery-detail rows. Otherwise it is 1 only when that count equals the count of
	    // joined price rows that have a formula or a value: for example, 3 and 3 gives 1, and 3
	    // and 2 gives 0. EXISTS_PRICES_WITHOUT_DEL is 1 when any price row has no delivery detail.
	    // COD_ALMACEN is a scalar subquery filled only for 'SUM' contracts, whereas COD_ALMAC_UNIT
	    // takes the MAX and so allows any number of warehouse rows.
	    String sQueryToken1 = "SELECT   CENCMB_CONTRATOS.N_CONTRATOS ,   CENCMB_CONTRATOS.COD_CONTRATO,   CENCMB_CONTRATOS.DES_CONTRATO,   CENCMB_CONTRATOS.FEC_FIRMA ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO , "+
	    "  CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO,   CENCMB_CONTRATOS.COD_ESTADO ,   CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,   CENCMB_CONTRATOS.RENOVACION ,   CENCMB_CONTRATOS.NUM_RENOV , " +
	    "  CENCMB_CONTRATOS.FEC_PRIM_VIGEN ,   CENCMB_CONTRATOS.N_SUMIN ,   CENCMB_CONTRATOS.PUNTO_ENTREGA ,   CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE ,   CENCMB_CONTRATOS.OPTIMIST_LOCK ,   CENCMB_CONTRATOS.VAR_ENTREGAS ,   " +
	    "CENCMB_CONTRATOS.VAR_PRECIOS ,   " +
	    "DECODE " +
		"   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET " +
		"   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB " +
        "   AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, " +
      	"   (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC " +
  	    "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND " +
        "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL,   " +
		"DECODE " +
        "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND " +
	    "   PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, " +
	    "  CENCMB_CONTRATOS.VAR_PAGOS ,   CENCMB_CONTRATOS.VAR_CALIDAD ,   CENCMB_CONTRATOS.VAR_SOLICITUDES ,   CENCMB_CONTRATOS.VAR_CANTIDAD ,   CENCMB_CONTRATOS.FECHA_ADJUDICACION, "
	    + "  CENCMB_CONTRATOS.CANT_MAXIMA,   CENCMB_CONTRATOS.COD_UNIDAD,   CENCMB_CONTRATOS.URL_CC_PDF,   DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, "+
	    "  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO    WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS, " +
	    "  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM "+
	    "  WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, " +
        "  CENCMB_CONTRATOS.TIPO_GESTION,   (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT, " +
        "  CENCMB_CONTRATOS.LIST_EMP_INF " +
		"  FROM   CENCMB_CONTRATOS   WHERE   CENCMB_CONTRATOS.N_CONTRATOS = ?";


	        // The query texts contain no "LAN_i18N" token, so these replaceLanguage calls return
	        // them unchanged.
	        sQueryToken1 = CENCMB_INIT_COMB_CONTRACT_OBSERVATION.replaceLanguage(sQueryToken1,"LAN_i18N", strLanguageUser);
      	    ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	        ps1.setMaxRows(0);

	    // Reads the rescission conditions, observations and OPTIMIST_LOCK value of one contract.
	    String sQueryToken2 = "SELECT CENCMB_CONTRATOS.N_CONTRATOS, CENCMB_CONTRATOS.OPTIMIST_LOCK, CENCMB_CONTRATOS.COND_RESCISION, CENCMB_CONTRATOS.OBSERVACIONES "
	    + "FROM CENCMB_CONTRATOS WHERE CENCMB_CONTRATOS.N_CONTRATOS = ?";

	        sQueryToken2 = CENCMB_INIT_COMB_CONTRACT_OBSERVATION.replaceLanguage(sQueryToken2,"LAN_i18N", strLanguageUser);
      	    ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	        ps2.setMaxRows(0);

	    // Has no placeholders, which is why executeQuerys requires its argument block to be empty.
	    String sQueryToken3 = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";

	        sQueryToken3 = CENCMB_INIT_COMB_CONTRACT_OBSERVATION.replaceLanguage(sQueryToken3,"LAN_i18N", strLanguageUser);
      	    ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	        ps3.setMaxRows(0);
  	}

	/**
	 * Replaces every non-overlapping occurrence, scanning left to right. For example, ("x LAN_i18N
	 * y", "LAN_i18N", "ES") gives "x ES y".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
      // An empty pattern would match at startIdx on every pass and never move forward, so the
      // input is returned as it is.
      if (aOldPattern.equals("")) return aInput;

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld   = 0;
      while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
      {
        result.append (aInput.substring(startIdx,idxOld));
        result.append (aNewPattern);
        // The search restarts after the replaced text, so text inserted from aNewPattern is never
        // scanned again.
        startIdx = idxOld + aOldPattern.length();
      }

      result.append(aInput.substring(startIdx));
      return result.toString();
    }

    /**
     * Borrows only when the connection is not caller-owned and none is already held, so repeated
     * calls reuse one connection. A pool failure is reported through the return value and strError
     * rather than thrown.
     */
    private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		 	{
			try
			{
				if (conndbcencom==null)
                            conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_OBSERVATION");
			}
			catch(Exception excp)
				{
					strError = strError + "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
	  	}
  		return bOk;
	}

	/**
	 * The field is set to null even when freeing fails, so a later open borrows a new connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
	 		{
			try
				{
					if (conndbcencom!=null)
					              refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_OBSERVATION", conndbcencom);
				}
			catch(Exception excp)
				{
					strError = strError + "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
			    }
            conndbcencom = null;
	        }
		return bOk;
	}

    /**
     * Binds each argument block to its statement and runs the statements in order. The pairs are
     * collected in a local Vector and stored in vResultSet only after all four succeed, so a
     * failure leaves the earlier results in place.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
	    {
	    Vector vResultSetAux = new Vector(4);

        Vector vQueryArgument = (Vector)vArguments.get(0);
    	if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	// The single language value fills both placeholders of query 0.
    	ps0.setString(1, (String)vQueryArgument.get(0));
    	ps0.setString(2, (String)vQueryArgument.get(0));
    	Vector vResultSetQuery = new Vector(2);
    	vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
    	vResultSetQuery.add(1, ps0.executeQuery());
    	vResultSetAux.add(0,vResultSetQuery);

        Vector vQueryArgument1 = (Vector)vArguments.get(1);
    	if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	// Numeric strings are parsed as Double and then truncated, so "42.9" becomes 42. A value
    	// that is not numeric, or that is not a String, ends up as code -2 in the last catch.
    	ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
    	Vector vResultSetQuery1 = new Vector(2);
    	vResultSetQuery1.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
    	vResultSetQuery1.add(1, ps1.executeQuery());
    	vResultSetAux.add(1,vResultSetQuery1);

        Vector vQueryArgument2 = (Vector)vArguments.get(2);
    	if (vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
    	Vector vResultSetQuery2 = new Vector(2);
    	vResultSetQuery2.add(0, "CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_QUERY");
    	vResultSetQuery2.add(1, ps2.executeQuery());
    	vResultSetAux.add(2,vResultSetQuery2);

        Vector vQueryArgument3 = (Vector)vArguments.get(3);
    	// An empty block is required here, because query 3 takes no parameters.
    	if (vQueryArgument3.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    	Vector vResultSetQuery3 = new Vector(2);
    	vResultSetQuery3.add(0, "CENCMB_TIPOS_CONTRATOS_QUERY");
    	vResultSetQuery3.add(1, ps3.executeQuery());
    	vResultSetAux.add(3,vResultSetQuery3);

    	vResultSet = vResultSetAux;
	    return true;
	    }
	   catch (SQLException sqlex)
	   {
		   // Driver errors become code -1 and errors raised above pass through; any other
		   // exception becomes -2.
		   throw new GcqsQuerySystemException(-1L,sqlex.toString());
	   }
	   catch (GcqsQuerySystemException ex)
	   {
		   throw ex;
	   }
	   catch (Exception ex)
	   {
		   throw new GcqsQuerySystemException(-2L,ex.toString());
	   }
	}

}
