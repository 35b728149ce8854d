/*
 * Runs fourteen read-only SQL queries built around one CENCMB_EXISTENCIAS row chosen by
 * N_EXISTENCIAS, together with related CENCMB_CALIDAD_EXISTENCIAS, CENCMB_CALIDAD_RATIOS,
 * CENCMB_DATOS_NIVEL_AGR and CENCMB_RATIOS_CONSUMO data, and returns their open result sets by
 * query name. A caller stores the language and fourteen argument blocks with init, may pass its
 * own connection with setConnection, and then calls execute. execute first closes the previous
 * run's statements, then prepare opens a pooled connection and prepares every statement, and
 * executeQuerys binds each block and runs the queries in index order 0 to 13. The results are held
 * in vResultSet as [name, ResultSet] pairs, read through getResultSet or getResults. They stay
 * usable only until the next execute or closeStatements, which closes the statements and returns a
 * pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The fields carry statements, result sets and the connection from one call to the next, with no
 * locking, so calls on one instance must not overlap.
 */
public class CENCMB_BUS_EXIS_DETAIL_EXISTENCES implements IExecutorMethod {

    /**
     * Text of the latest open, close or statement-close failure. openConnections, closeConnections
     * and closeStatements each start it afresh, so the SQLExceptions built from it carry only the
     * most recent messages.
     */
    private String      strError                            = null;
	private	String      strMethodName						= null;
	/**
	 * Fourteen argument blocks, one Vector per query at the same index as its statement. prepare
	 * rejects any other block count, and each block's size is checked against its own query.
	 */
	private Vector      vArguments                          = null;
	/**
	 * Fourteen [query name, ResultSet] pairs from the last complete executeQuerys run; the vector
	 * is replaced as a whole only after every query has succeeded.
	 */
	private Vector      vResultSet                          = null;
	/**
	 * True once setConnection has received a non-null connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller keeps ownership of that connection.
	 */
	private	boolean     bSetConnection                      = false;
	/**
	 * Upper-cased language from init, put in place of the LAN_i18N marker by replaceLanguage in
	 * prepare; init has to run before execute so that this field and vArguments are set.
	 */
	private String	    strLanguageUser                     = null;
	/**
	 * Fourteen statements, one per query, prepared in this order by prepare and matching indexes 0
	 * to 13 in vArguments, vResultSet, getResultSet and getMaxNumberOfRecords.
	 */
	private	PreparedStatement existTotalDetailStmt          = null;
	private	PreparedStatement valuePriceDetailStmt          = null;
	private	PreparedStatement qualityParamExistStmt         = null;
	private	PreparedStatement qualityEntStmt                = null;
	private	PreparedStatement qualityExistIniStmt           = null;
	private	PreparedStatement qualityRegulParamExistStmt    = null;
	private	PreparedStatement datosNivelAgrStmt             = null;
	private	PreparedStatement contractCurrencyStmt          = null;
	private	PreparedStatement qualityParamExistPciStmt      = null;
	private	PreparedStatement qualityEntPciStmt             = null;
	private	PreparedStatement qualityEntDefaultPciStmt      = null;
	private	PreparedStatement qualityExistIniPciStmt        = null;
	private	PreparedStatement qualityRegulExistPciStmt      = null;
	private	PreparedStatement qualityConsStmt               = null;
	/**
	 * Shared pool singleton; connections are borrowed and returned under the pool name "dbcencom",
	 * with this class's name given as the requester.
	 */
	private	Pool		      refPool 		                = Pool.getInstance();
	/**
	 * Connection used by every statement: either one borrowed from refPool by openConnections and
	 * handed back by closeConnections, or the caller's connection from setConnection.
	 */
	private Connection	      conndbcencom 		            = null;


    /**
     * Keeps only the method name, the language and the argument blocks. The language is
     * upper-cased, so "es" becomes "ES" before it can reach the SQL text.
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry)
    {
        strMethodName	= strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
    }


	/**
	 * Lets the caller supply the connection. A null argument is ignored and leaves both the
	 * current connection and the pooled or external mode unchanged.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// This must come before the flag is set, because closeConnections frees a pooled
			// connection only while bSetConnection is false. On a second call it does nothing, and
			// the earlier external connection is simply replaced.
			closeConnections();
		    conndbcencom = conn;
		    // From here on the statements run on the caller's connection, and neither
		    // closeStatements nor closeConnections releases it or sets it to null.
		    bSetConnection = true;
		}
	}


    /**
     * Returns one entry per query, at the same index as in vResultSet. Every entry is 0, matching
     * the setMaxRows(0) that prepare applies to each statement, which JDBC reads as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
		Vector vMaxNumberOfRecords = new Vector(14);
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
	 * Obtain the resultset of the 'strQueryName' query.
	 */
    public ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		// The name must match exactly, case included, and maps to the fixed index its query has in
		// executeQuerys. Each entry holds the name at 0 and the ResultSet at 1. vResultSet is set
		// only when an execute completes, so this needs an earlier successful run.
		if(strQueryName.equals("CENCMB_GET_EXIS_TOTAL_DETAIL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_VALUE_PRICE_DETAIL_EXIS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QUALITY_PARAM_EXIS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_ENT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_EXIS_INI_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_REGUL_PARM_EXIS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_PARAM_EXIS_QUERY_PCI"))
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_ENT_QUERY_PCI"))
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_ENT_DEFAULT_PCI"))
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_EXIS_INI_QUERY_PCI"))
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_REGUL_EXIS_QRY_PCI"))
			return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_CONS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(13)).get(1);
		// Any name outside the fourteen ends up here, reported with code 13 and the name that was
		// passed in.
		throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }


    /**
     * Delegates with TYPE_FORWARD_ONLY, so result sets from this overload can only be read from
     * front to back.
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Unlike the overload that takes a method name, this keeps the current arguments. The previous
     * statements are closed before preparing them again.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
		try
		{
		    // Closing first also closes the previous run's ResultSets, since JDBC closes a
		    // statement's results along with it, and it returns any pooled connection; prepare
		    // then borrows a new one.
		    closeStatements();
		    prepare(nBrowseMode);
		    return (executeQuerys());
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
		    throw ex;
		}
		catch(SQLException ex)
		{
		    // SQLExceptions from closing or preparing become code -1 with the driver's text, while
		    // the query system exceptions from prepare and executeQuerys pass through with their
		    // own codes.
		    throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
    }


	/**
	 * Same as the three-argument form, using TYPE_FORWARD_ONLY.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}  

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// The statements are closed before the new method name and arguments are stored, so a
			// failure while closing leaves the previous arguments in place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
		    prepare(nBrowseMode);
		    return (executeQuerys());
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
		    throw ex;
		}
		catch(SQLException ex)
		{
		    throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


    /**
     * Returns the field itself rather than a copy: fourteen [name, ResultSet] pairs. It is null
     * until the first complete run, and its result sets close at the next execute or
     * closeStatements.
     */
    public Vector getResults()
    {
		return vResultSet;
    }


    /**
     * Closes all fourteen statements even when some of them fail. Each close has its own try, each
     * field is set to null either way, and each failure adds its message, vendor code and SQL
     * state to strError. The collected failures are thrown as one SQLException. Only when every
     * close succeeded does the method go on to release a pooled connection, and a failed release
     * is thrown too. Call it after reading the results so that a pooled connection goes back to
     * the pool.
     */
    public void closeStatements() throws SQLException
    {
		// Starts the message afresh so that text from an earlier call is not mixed into this one.
		strError = new String();
		boolean bError = false;
		try
		{
		    if(existTotalDetailStmt != null)
			existTotalDetailStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		// Set to null even when close threw, so a later call does not try to close the same
		// statement again and prepare starts from empty fields.
		existTotalDetailStmt = null;
		try
		{
	   	    if(valuePriceDetailStmt != null)
				valuePriceDetailStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		valuePriceDetailStmt = null;
		try
		{
	   	    if(qualityParamExistStmt != null)
				qualityParamExistStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityParamExistStmt = null;
		try
		{
	   	    if(qualityEntStmt != null)
				qualityEntStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityEntStmt = null;
		try
		{
	   	    if(qualityExistIniStmt != null)
				qualityExistIniStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityExistIniStmt = null;
		try
		{
	   	    if(qualityRegulParamExistStmt != null)
				qualityRegulParamExistStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityRegulParamExistStmt = null;
		try
		{
	   	    if(datosNivelAgrStmt != null)
				datosNivelAgrStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		datosNivelAgrStmt = null;
		try
		{
	   	    if(contractCurrencyStmt != null)
				contractCurrencyStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		contractCurrencyStmt = null;
		try
		{
	   	    if(qualityParamExistPciStmt != null)
				qualityParamExistPciStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityParamExistPciStmt = null;
		try
		{
	   	    if(qualityEntPciStmt != null)
				qualityEntPciStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityEntPciStmt = null;
		try
		{
	   	    if(qualityEntDefaultPciStmt != null)
				qualityEntDefaultPciStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityEntDefaultPciStmt = null;
		try
		{
	   	    if(qualityExistIniPciStmt != null)
				qualityExistIniPciStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityExistIniPciStmt = null;
		try
		{
	   	    if(qualityRegulExistPciStmt != null)
				qualityRegulExistPciStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityRegulExistPciStmt = null;
		try
		{
	   	    if(qualityConsStmt != null)
				qualityConsStmt.close();
		}
		catch(SQLException sqlex)
		{
		    strError += "Msg=" + sqlex.getMessage()  + ", " + 
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}
		qualityConsStmt = null;
		if(bError) throw new SQLException(strError);
		// closeConnections rebuilds strError itself, so this exception carries only the
		// pool-release message.
		if(!closeConnections()) throw new SQLException(strError);
    }

  
    /**
     * Checks the block count, takes a connection and prepares all fourteen statements with the
     * given result set type and read-only concurrency. No values are bound here except block 6,
     * whose values are written into the SQL text. Run it only after closeStatements, since it
     * overwrites the statement fields without closing them.
     */
    private void prepare(int nBrowseMode)
		throws SQLException,
		       isf.util.GcqsQuerySystemException
    {
		// Checked before any connection is taken, so a caller passing, for example, 13 blocks gets
		// code 6 without touching the pool.
		if(vArguments.size() != 14) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// With a caller-supplied connection this always succeeds; otherwise a pool failure becomes
		// an SQLException that carries the pool's message.
		if(!openConnections())	throw new SQLException(strError);

		// Query 0: the quantity and date columns of the CENCMB_EXISTENCIAS row whose N_EXISTENCIAS
		// is the value bound from block 0.
		String sql0 = "SELECT CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER , " +
					  "  CENCMB_EXISTENCIAS.COD_UNIDAD , " +
					  "  CENCMB_EXISTENCIAS.COD_TERM_EN , " +
					  "  CENCMB_EXISTENCIAS.CANT_ENTREGAS , " +
					  "  CENCMB_EXISTENCIAS.CANT_EXPED , " +
					  "  CENCMB_EXISTENCIAS.CANT_CONSUMOS , " +
					  "  CENCMB_EXISTENCIAS.TRASVASES , " +
					  "  CENCMB_EXISTENCIAS.REGUL_EXIST , " +
					  "  CENCMB_EXISTENCIAS.REGUL_CONSUMOS , " +
					  "  CENCMB_EXISTENCIAS.FEC_REGISTRO , " +
					  "  CENCMB_EXISTENCIAS.REGUL_ENTREGAS " +
					  "  FROM CENCMB_EXISTENCIAS " +
					  "  WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ?";
		// Replaces each LAN_i18N marker with the user language; text without the marker comes back
		// unchanged.
		sql0 = replaceLanguage(sql0, "LAN_i18N", strLanguageUser);
		existTotalDetailStmt = conndbcencom.prepareStatement(sql0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit; the same call follows each of the statements below.
		existTotalDetailStmt.setMaxRows(0);
		// Query 1: valuation columns of the CENCMB_EXISTENCIAS row that shares COD_ELEM_ALMAC with
		// the given N_EXISTENCIAS and was registered on the given date, joined to
		// CENCMB_EXIST_REGULARIZACIONES totals for that element. The (+) marks DETAIL_REGUL as the
		// optional side, so a row with no matching regularization still appears, with nulls in
		// those columns. One day is subtracted from FEC_APLICACION before month and year are
		// compared, so an application on the first day of a month matches a record from the month
		// before.
		String sql1 = "SELECT CENCMB_EXISTENCIAS.VAL_EXIST_PRECMED ,  " +
                            "CENCMB_EXISTENCIAS.PREC_UNIT_MEDIO ,  " +
                            "CENCMB_EXISTENCIAS.VAL_EXIST_COMP ,  " +
                            "CENCMB_EXISTENCIAS.PREC_UNIT_COMP ,  " +
					        "DETAIL_REGUL.EXIST_FINALES_TOT ,  " +
                            "DETAIL_REGUL.VAL_EXIST_FIN " +
				      "  FROM CENCMB_EXISTENCIAS , " +
                      "   ( SELECT CENCMB_EXISTENCIAS.COD_ELEM_ALMAC FROM CENCMB_EXISTENCIAS " +
                      "   WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? ) DETAIL_EXIST , " +
					  "   ( SELECT CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION , " +
                  "   		   		CENCMB_EXIST_REGULARIZACIONES.EXIST_FINALES_TOT , " +
                  "   		   		CENCMB_EXIST_REGULARIZACIONES.VAL_EXIST_FIN " +
					  "	 FROM CENCMB_EXIST_REG_DET , CENCMB_EXIST_REGULARIZACIONES , CENCMB_EXISTENCIAS " +
					  "	 WHERE CENCMB_EXIST_REG_DET.COD_ELEM_ALMAC = CENCMB_EXISTENCIAS.COD_ELEM_ALMAC " +
					  "	 AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? " +
					  "	 AND CENCMB_EXIST_REG_DET.N_EXIST_REGUL_CAL = CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL ) DETAIL_REGUL " +
					  "  WHERE	 " +
					  "  CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                      "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = DETAIL_EXIST.COD_ELEM_ALMAC " +
					  "  AND TO_CHAR ( DETAIL_REGUL.FEC_APLICACION ( + ) - 1 , 'MM/YYYY' ) =	" +
					  "  TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'MM/YYYY' ) ";
		sql1 = replaceLanguage(sql1, "LAN_i18N", strLanguageUser);
		valuePriceDetailStmt = conndbcencom.prepareStatement(sql1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		valuePriceDetailStmt.setMaxRows(0);
		// Query 2: sums RESULTADO per COD_PARAMETRO and COD_UNIDAD over the
		// CENCMB_CALIDAD_EXISTENCIAS rows of the record that shares COD_ELEM_ALMAC with the given
		// N_EXISTENCIAS and is registered on the given date. Only the parameter equal to
		// N_PARAM_ENERG passes. That value comes from CENCMB_DATOS_NIVEL_AGR rows attached to the
		// COD_EMPRESA element or any of its ancestors, because CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks from child to parent. Each subquery used with
		// = must yield at most one value, or the database raises an error.
		String sql2 = "SELECT CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , " +
                       "  SUM ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ) SUM_RESULTADO , " +
                       "  CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " +
                       "  FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXISTENCIAS " +
                       "  WHERE CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS " +
                       "  AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = ( SELECT CENCMB_EXISTENCIAS.N_EXISTENCIAS  " +
                       "  FROM CENCMB_EXISTENCIAS , ( SELECT CENCMB_EXISTENCIAS.COD_ELEM_ALMAC " +
                   "  FROM CENCMB_EXISTENCIAS WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? ) DETAIL_EXIST " +
                   "  WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                   "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = DETAIL_EXIST.COD_ELEM_ALMAC ) " +
                   "  AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO = " +
					  "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG " +
					  "   FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
					  "   (	SELECT " +  
					  "   ID_SECUENCIAL_ELEMENTOS " +
					  "  FROM " +
					  "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
					  "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
					  "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
					  "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
					  "  	) ELEMENTOS " +
					  "   WHERE " +
					  "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
					  "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? " +
					  "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? " +
					  "   AND ((CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE is NULL) OR (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= ? )) ) " +
					  "  GROUP BY CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD";
        sql2 = replaceLanguage(sql2, "LAN_i18N", strLanguageUser);
		qualityParamExistStmt = conndbcencom.prepareStatement(sql2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityParamExistStmt.setMaxRows(0);
		// Query 3: the CENCMB_CALIDAD_RATIOS rows of the CENCMB_VALOR_COMPRA_EXIST row found
		// through the CENCMB_RATIOS_CONSUMO row for COD_CENTRAL, date and COD_TIPO_RATIO, plus
		// fuel type and subtype. The fuel-number test receives one value twice: 0 accepts a null
		// N_COMBUSTIBLE or an N_COMBUSTIBLE of 0, while 7 accepts only an N_COMBUSTIBLE of 7. The
		// parameter is chosen by the same N_PARAM_ENERG lookup as in query 2.
		String sql3 = "SELECT CALIDAD_RATIOS.N_CALIDAD_RATIOS, " +
                  "  	   CALIDAD_RATIOS.COD_PARAMETRO, " +
                  "  	   CALIDAD_RATIOS.VALOR, " +
                  "  	   CALIDAD_RATIOS.COD_UNIDAD, " +
                  "  	   CALIDAD_RATIOS.REG " +
                  "  FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS " +
                  "  WHERE CALIDAD_RATIOS.N_VALOR_COMPRA_EXIST = " +
                  "   (SELECT VALOR_COMPRA_EXIST.N_VALOR_COMPRA_EXIST " +
                  "   FROM CENCMB_VALOR_COMPRA_EXIST VALOR_COMPRA_EXIST " +
                  "   WHERE VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO = " +
                        "  (SELECT RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
                        "  FROM CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO " +
                        "  WHERE RATIOS_CONSUMO.COD_CENTRAL = ? " +
                        "  AND RATIOS_CONSUMO.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                        "  AND RATIOS_CONSUMO.COD_TIPO_RATIO = ? ) " +
                  "   AND VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE = ? " +
                  "   AND VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE = ? " +
				  "   AND ((? = 0 AND VALOR_COMPRA_EXIST.N_COMBUSTIBLE IS NULL ) OR " +
				  "   VALOR_COMPRA_EXIST.N_COMBUSTIBLE = ? ) ) " +
                  "   AND CALIDAD_RATIOS.COD_PARAMETRO = " +
				  "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG " +
				  "   FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
				  "   (	SELECT " +
				  "   ID_SECUENCIAL_ELEMENTOS " +
				  "  FROM " +
				  "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
				  "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
				  "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
				  "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
				  "  	) ELEMENTOS " +
				  "   WHERE " +
				  "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
				  "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? " +
				  "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? " +
				  "   AND ((CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) OR (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= ? ))) ";
        sql3 = replaceLanguage(sql3, "LAN_i18N", strLanguageUser);
		qualityEntStmt = conndbcencom.prepareStatement(sql3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityEntStmt.setMaxRows(0);
		// Query 4: the same sums as query 2, but for the record of the same element registered one
		// calendar month earlier, as computed by ADD_MONTHS with -1. The comparison is an exact
		// equality, so the earlier record must carry exactly the shifted date.
		String sql4 = "SELECT CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , " +
                       "  SUM ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ) SUM_RESULTADO , " +
                       "  CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " +
                       "  FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXISTENCIAS " +
                       "  WHERE CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS " +
                       "  AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = ( SELECT CENCMB_EXISTENCIAS.N_EXISTENCIAS  " +
					   "  FROM CENCMB_EXISTENCIAS , ( SELECT CENCMB_EXISTENCIAS.COD_ELEM_ALMAC " +
					   "  FROM CENCMB_EXISTENCIAS WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? ) DETAIL_EXIST " +
                   "  WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO = ADD_MONTHS ( TO_DATE ( ? , 'YYYY-MM-DD' ) , -1) " +
                   "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = DETAIL_EXIST.COD_ELEM_ALMAC ) " +
                   "  AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO = " +
					  "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG " +
					  "   FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
					  "   (	SELECT " +  
					  "   ID_SECUENCIAL_ELEMENTOS " +
					  "  FROM " +
					  "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
					  "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
					  "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
					  "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
					  "  	) ELEMENTOS " +
					  "   WHERE " +
					  "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
					  "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? " +
					  "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? " +
					  "   AND ((CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) OR (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= ? )) ) " +
				  "  GROUP BY CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD";
        sql4 = replaceLanguage(sql4, "LAN_i18N", strLanguageUser);
		qualityExistIniStmt = conndbcencom.prepareStatement(sql4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityExistIniStmt.setMaxRows(0);
		// Query 5: sums the CENCMB_CALIDAD_EXISTENCIAS results linked through N_EXIST_REGUL_CAL to
		// regularizations of the record's COD_ALMACEN applied in the same month and year as its
		// FEC_REGISTRO. Type, subtype and fuel number are LIKE patterns, so '%' accepts any value.
		// NVL turns a null subtype or fuel number into '0', which the patterns '%' and '0' then
		// match.
		String sql5 = "SELECT CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , " +
                      "   SUM ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ) SUM_RESULTADO , " +
                      "   CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " +
                      "   FROM CENCMB_CALIDAD_EXISTENCIAS , " +
					  "   (SELECT CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL , " +
                      "   CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION , "   +
	  		          "   CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN , " +
                      "   CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE , " +  
                      "   CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE , " +
                      "   CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE " +
                      "   FROM CENCMB_EXIST_REGULARIZACIONES, " +
					  "   (SELECT CENCMB_EXISTENCIAS.COD_ALMACEN, CENCMB_EXISTENCIAS.COD_ELEM_ALMAC, CENCMB_EXISTENCIAS.FEC_REGISTRO FROM " +
					  "   CENCMB_EXISTENCIAS WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? ) DETAIL_EXIST " +
                      "   WHERE " +
                      "   TO_CHAR ( CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION , 'MM/YYYY' ) = TO_CHAR ( DETAIL_EXIST.FEC_REGISTRO , 'MM/YYYY' ) " +
                      "   AND CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN = DETAIL_EXIST.COD_ALMACEN " +
                      "   AND CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE LIKE ? " +
	                  "   AND NVL ( CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE , '0' ) LIKE ? " +
	                  "   AND NVL ( CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE , '0' ) LIKE ? ) REGULARIZACION " +
                      "   WHERE " +
	   				  "   CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL = REGULARIZACION.N_EXIST_REGUL_CAL " + 
					  "   AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO = " +
					  "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG " +
					  "   FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
					  "   (	SELECT " +  
					  "   ID_SECUENCIAL_ELEMENTOS " +
					  "  FROM " +
					  "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
					  "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
					  "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
					  "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
					  "  	) ELEMENTOS " +
					  "   WHERE " +
					  "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
					  "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? " +
					  "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? " +
					  "   AND ((CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) OR (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= ? )) ) " +
			          "   GROUP BY CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD";
        sql5 = replaceLanguage(sql5, "LAN_i18N", strLanguageUser);
		qualityRegulParamExistStmt = conndbcencom.prepareStatement(sql5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityRegulParamExistStmt.setMaxRows(0);
		// Query 6: distinct CENCMB_DATOS_NIVEL_AGR rows attached to the COD_EMPRESA element or its
		// ancestors. A fuel type at NIVEL_AGREGACION 1 passes when its code is in the first list.
		// A type at level 2 passes when the flag value is 1 or its subtype is in the second list.
		// The ? marks are filled through the template below rather than bound by JDBC.
		String sql6 = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, " +
                          "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON, " +
                          "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON, " +
                          "  CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG, " +
                          "  CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG, " +
                          "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC, " +
                          "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, " +
                          "  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , " +
						  "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
						  "  FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE , " +
						"  (	SELECT " +
						"   ID_SECUENCIAL_ELEMENTOS " +
						"  FROM " +
						"  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
						"  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
						"  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? ) " +
						"  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
						"  	) ELEMENTOS " +
                          " WHERE " +
                          " CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                          " CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
                          " AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) ) " +
                          "  OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 " +
                          "  AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";	
        sql6 = replaceLanguage(sql6, "LAN_i18N", strLanguageUser);
		// The IN lists take arrays, so the values are filled in through the template before preparing
		Vector args6 = (Vector)vArguments.get(6);
		// Block 6 is checked here, during prepare, so its errors appear before any query runs;
		// executeQuerys checks the other blocks one at a time.
		if(args6.size() != 4) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		// Records whether the value being cast should be an array, so the ClassCastException
		// handler can report code 11 when an array was expected or 12 when a plain string was
		// expected.
		boolean bArrayExpected = false;
		try
		{
		    isf.domain.gcqs.PatternTemplateSQL sqlTemplate = new isf.domain.gcqs.PatternTemplateSQL(sql6);
		    bArrayExpected = false;
		    sqlTemplate.setArgument(0, (String)args6.get(0), 1);
		    bArrayExpected = true;
		    // An empty list is refused with code 19 before it reaches the template.
		    if(((String[])args6.get(1)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
		    sqlTemplate.setArgumentArray(1, (String[])args6.get(1), 1);
		    bArrayExpected = false;
		    sqlTemplate.setArgument(2, (String)args6.get(2), 1);
		    bArrayExpected = true;
		    if(((String[])args6.get(3)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
		    sqlTemplate.setArgumentArray(3, (String[])args6.get(3), 1);
	    	try 
	    	{
				// Prepared with the driver's default result set type instead of nBrowseMode, so
				// the browse mode has no effect on this result set.
				datosNivelAgrStmt = conndbcencom.prepareStatement(sqlTemplate.getCompleteForm());
				datosNivelAgrStmt.setMaxRows(0);
	    	} 
	    	catch (isf.util.NotEnoughArgumentsException neaex) 
	    	{
				// A template that still lacks values becomes an SQLException, which execute turns
				// into code -1.
				throw new SQLException(neaex.toString());
	    	}
		}
		catch(ClassCastException ex)
		{
		    throw new isf.util.GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		// Query 7: the code and description of every CENBDT_V_MONEDAS row, renamed N_MONEDA and
		// NOMBRE; it takes no arguments.
		String sql7 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
        sql7 = replaceLanguage(sql7, "LAN_i18N", strLanguageUser);
		contractCurrencyStmt = conndbcencom.prepareStatement(sql7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		contractCurrencyStmt.setMaxRows(0);
		// Query 8: query 2 with the parameter code taken from FACTOR_CONVERSION_PCI instead of
		// N_PARAM_ENERG; its arguments and their order are the same.
		String sql8 = "SELECT CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , " +
                       "  SUM ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ) SUM_RESULTADO , " +
                       "  CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " +
                       "  FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXISTENCIAS " +
                       "  WHERE CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS " +
                       "  AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = ( SELECT CENCMB_EXISTENCIAS.N_EXISTENCIAS  " +
					   "  FROM CENCMB_EXISTENCIAS , ( SELECT CENCMB_EXISTENCIAS.COD_ELEM_ALMAC " +
					   "  FROM CENCMB_EXISTENCIAS WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? ) DETAIL_EXIST " +
                   "  WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                   "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = DETAIL_EXIST.COD_ELEM_ALMAC ) " +
                   "  AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO = " +
					  "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI " +
					  "   FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
					"  (	SELECT " +
			        "   ID_SECUENCIAL_ELEMENTOS " +
			        "  FROM " +
			        "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
			        "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
			        "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
			        "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			        "  	) ELEMENTOS " +
					  "   WHERE " +
					  "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
					  "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? " +
					  "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? " +
					  "   AND ((CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) OR (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= ? )) ) " +
					"  GROUP BY CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD";
        sql8 = replaceLanguage(sql8, "LAN_i18N", strLanguageUser);
		qualityParamExistPciStmt = conndbcencom.prepareStatement(sql8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityParamExistPciStmt.setMaxRows(0);
		// Query 9: query 3 with the parameter code taken from FACTOR_CONVERSION_PCI; block value 5
		// is again bound twice.
		String sql9 = "SELECT CALIDAD_RATIOS.N_CALIDAD_RATIOS, " +
		           "   CALIDAD_RATIOS.COD_PARAMETRO, " +
		           "   CALIDAD_RATIOS.VALOR, " +
		           "   CALIDAD_RATIOS.COD_UNIDAD, " +
		           "   CALIDAD_RATIOS.REG " +
		           "  FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS " +
		           "  WHERE CALIDAD_RATIOS.N_VALOR_COMPRA_EXIST = " +
		           "   (SELECT VALOR_COMPRA_EXIST.N_VALOR_COMPRA_EXIST " +
		           "   FROM CENCMB_VALOR_COMPRA_EXIST VALOR_COMPRA_EXIST " +
		           "   WHERE VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO = " +
		           "   (SELECT RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
		           "   FROM CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO " +
		           "   WHERE RATIOS_CONSUMO.COD_CENTRAL = ? " +
		           "   AND RATIOS_CONSUMO.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
		           "   AND RATIOS_CONSUMO.COD_TIPO_RATIO = ? ) " +
		           "   AND VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE = ? " +
		           "   AND VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE = ? " +
		           "   AND ((? = 0 AND VALOR_COMPRA_EXIST.N_COMBUSTIBLE IS NULL ) OR " +
		           "   VALOR_COMPRA_EXIST.N_COMBUSTIBLE = ? ) ) " +
		           "   AND CALIDAD_RATIOS.COD_PARAMETRO = " +
				   "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI " +
				   "   FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
				"  (	SELECT " +
		        "   ID_SECUENCIAL_ELEMENTOS " +
		        "  FROM " +
		        "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
		        "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
		        "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
		        "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
		        "  	) ELEMENTOS " +
				   "   WHERE " +
				   "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
				   "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? " +
				   "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? " +
				   "   AND ((CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) OR (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= ? ))) ";	
        sql9 = replaceLanguage(sql9, "LAN_i18N", strLanguageUser);
		qualityEntPciStmt = conndbcencom.prepareStatement(sql9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityEntPciStmt.setMaxRows(0);
		// Query 10: physical and energy totals of the CENCMB_VALOR_COMPRA_EXIST rows under the
		// CENCMB_RATIOS_CONSUMO row for COD_CENTRAL, date and ratio type, grouped by central,
		// type, subtype and energy unit and then narrowed to one type and subtype. Energy is the
		// quantity times the CENCMB_CALIDAD_RATIOS value, or VALOR_PARAM_ENERG when that value is
		// null, times FACTOR_CONVERSION. For example, 100 units with no ratio value, a default of
		// 9.5 and a factor of 2 give 1900. The outer join keeps purchases that have no ratio rows.
		String sql10 = "SELECT UNIDADES_ENERGETICAS,UNIDADES_FISICAS FROM " +
				   "   (SELECT CD.COD_CENTRAL, " +
				   "   0 COD_GRUPO, " +
				   "   CD.N_TIPO_COMBUSTIBLE, " +
				   "   CD.N_SUBTIPO_COMBUSTIBLE, " +
				   "   NA.COD_UNIDAD_ENT COD_UNIDAD, " +
				   "   SUM(CE.COMPRAS_PERIODO_EXIST) UNIDADES_FISICAS, " +
				   "   SUM(CE.COSTE_PERIODO) UNIDADES_ECONOMICAS, " +
				   "   SUM(CE.COMPRAS_PERIODO_EXIST * (DECODE(CR.VALOR, NULL, CD.VALOR_PARAM_ENERG, CR.VALOR)) * CD.FACTOR_CONVERSION) UNIDADES_ENERGETICAS " +
				   "  FROM CENCMB_VALOR_COMPRA_EXIST CE, " +
				   "   CENCMB_CALIDAD_RATIOS CR, " +
				   "   (SELECT DISTINCT DES.N_TIPO_COMBUSTIBLE, " +
   				   "   		 DES.N_SUBTIPO_COMBUSTIBLE, " +
                   "			 DES.COD_CENTRAL, " + 					
				   "			 DES.COD_PARAM_ENERG, " +
				   "			 DES.VALOR_PARAM_ENERG, " +
				   "			 DES.FACTOR_CONVERSION " +
				   "		 FROM CENCMB_CONFIG_DESPACHO DES, " +
				   " 			 CENCMB_RATIOS_CONSUMO RAC " +
				   "	WHERE RAC.COD_CENTRAL = ? AND " +
				   " 			 RAC.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
				   "			RAC.COD_TIPO_RATIO = ? ) CD, " +
				   "    CENCMB_RATIOS_CONSUMO RC, "+
				   " 	CENCMB_DATOS_NIVEL_AGR NA " +
				   "  WHERE RC.N_RATIOS_CONSUMO = " +
				   "   (SELECT RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
				   "   FROM CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO " +
				   "   WHERE RATIOS_CONSUMO.COD_CENTRAL = ? " +
				   "   AND RATIOS_CONSUMO.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				   "   AND RATIOS_CONSUMO.COD_TIPO_RATIO = ? ) AND " +
				   "   CE.N_RATIOS_CONSUMO = RC.N_RATIOS_CONSUMO AND " +
				   "   CE.N_VALOR_COMPRA_EXIST = CR.N_VALOR_COMPRA_EXIST(+) AND  " +
				   "   CD.N_TIPO_COMBUSTIBLE = CE.COD_TIPO_COMBUSTIBLE AND " +
				   "   CD.N_SUBTIPO_COMBUSTIBLE = CE.COD_SUBTIPO_COMBUSTIBLE AND " +
				   "   RC.COD_CENTRAL = CD.COD_CENTRAL AND " +	
				   "   (CR.COD_PARAMETRO = CD.COD_PARAM_ENERG OR CR.COD_PARAMETRO IS NULL) AND " +
				   "   CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND " +
				   "   (CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL) " +
				   "  GROUP BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, NA.COD_UNIDAD_ENT " +
				   "  ORDER BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, NA.COD_UNIDAD_ENT ) COMPRAS " +
				   "  WHERE COMPRAS.N_TIPO_COMBUSTIBLE = ? " +
				   "  	 AND COMPRAS.N_SUBTIPO_COMBUSTIBLE = ?";	
        sql10 = replaceLanguage(sql10, "LAN_i18N", strLanguageUser);
		qualityEntDefaultPciStmt = conndbcencom.prepareStatement(sql10, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityEntDefaultPciStmt.setMaxRows(0);
		// Query 11: query 4, the previous month's sums, with the parameter taken from
		// FACTOR_CONVERSION_PCI.
		String sql11 = "SELECT CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , " +
	                 	"   SUM ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ) SUM_RESULTADO , " +
	                 	"   CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " +
	                 	"   FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXISTENCIAS " +
	                 	"   WHERE CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS " +
	                 	"   AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = ( SELECT CENCMB_EXISTENCIAS.N_EXISTENCIAS  " +
				        "   FROM CENCMB_EXISTENCIAS , ( SELECT CENCMB_EXISTENCIAS.COD_ELEM_ALMAC " +
				        "   FROM CENCMB_EXISTENCIAS WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? ) DETAIL_EXIST " +
		            "   WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO = ADD_MONTHS ( TO_DATE ( ? , 'YYYY-MM-DD' ) , -1) " +
		            "   AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = DETAIL_EXIST.COD_ELEM_ALMAC ) " +
		            "   AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO = " +
					  "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI " +
					  "   FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
					"  (	SELECT " +
			        "   ID_SECUENCIAL_ELEMENTOS " +
			        "  FROM " +
			        "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
			        "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
			        "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
			        "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			        "  	) ELEMENTOS " +
					  "   WHERE " +
					  "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
					  "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? " +
					  "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? " +
					  "   AND ((CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) OR (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= ? )) ) " +
	                "   GROUP BY CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD";	
        sql11 = replaceLanguage(sql11, "LAN_i18N", strLanguageUser);
		qualityExistIniPciStmt = conndbcencom.prepareStatement(sql11, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityExistIniPciStmt.setMaxRows(0);
		// Query 12: query 5, the regularization sums, with the parameter taken from
		// FACTOR_CONVERSION_PCI.
		String sql12 = "SELECT CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , " +
	                      "   SUM ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ) SUM_RESULTADO , " +
	                      "   CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " +
	                      "   FROM CENCMB_CALIDAD_EXISTENCIAS , " +
				          "   (SELECT CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL , " +
	                      "   CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION , "   +
			              "   CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN , " +
	                      "   CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE , " +  
	                      "   CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE , " +
	                      "   CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE " +
	                      "   FROM CENCMB_EXIST_REGULARIZACIONES, " +
				          "   (SELECT CENCMB_EXISTENCIAS.COD_ALMACEN, CENCMB_EXISTENCIAS.COD_ELEM_ALMAC, CENCMB_EXISTENCIAS.FEC_REGISTRO FROM " +
				          "   CENCMB_EXISTENCIAS WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? ) DETAIL_EXIST " +
	                      "   WHERE " +
	                      "   TO_CHAR ( CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION , 'MM/YYYY' ) = TO_CHAR ( DETAIL_EXIST.FEC_REGISTRO , 'MM/YYYY' ) " +
	                      "   AND CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN = DETAIL_EXIST.COD_ALMACEN " +
	                      "   AND CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE LIKE ? " +
		                  "   AND NVL ( CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE , '0' ) LIKE ? " +
		                  "   AND NVL ( CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE , '0' ) LIKE ? ) REGULARIZACION " +
	                      "   WHERE " +
                          "   CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL = REGULARIZACION.N_EXIST_REGUL_CAL " + 
                          "   AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO = " +
					  "   ( SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI " +
					  "   FROM CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +
					"  (	SELECT " +
			        "   ID_SECUENCIAL_ELEMENTOS " +
			        "  FROM " +
			        "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
			        "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
			        "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
			        "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			        "  	) ELEMENTOS " +
					  "   WHERE " +
					  "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
					  "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = ? " +
					  "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? " +
					  "   AND ((CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) OR (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= ? )) ) " +
			          "   GROUP BY CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD";	
        sql12 = replaceLanguage(sql12, "LAN_i18N", strLanguageUser);
		qualityRegulExistPciStmt = conndbcencom.prepareStatement(sql12, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityRegulExistPciStmt.setMaxRows(0);
		// Query 13: totals of ENERGIA_CONSUMO_PCS and ENERGIA_CONSUMO_PCI over every
		// CENCMB_RATIOS_CONSUMO_GRUPO of the header chosen by COD_CENTRAL, date and
		// CRIT_CALIDAD_EXIST, for one fuel type and subtype. NVL counts missing values as 0, but
		// when no rows match at all the query still returns one row, and its sums are null.
		String sql13 = "SELECT SUM(NVL(DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCS,0)) as ENERGIA_CONSUMO_PCS, " +
	              	"    SUM(NVL(DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCI,0)) as ENERGIA_CONSUMO_PCI " +
	              	"  FROM CENCMB_DET_RATIOS_CONSUMO DET_RATIOS_CONSUMO " +
	              	"  WHERE DET_RATIOS_CONSUMO.N_RATIOS_CONSUMO_GRUPO in " +
	              	"   (SELECT RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO " +
	              	"   FROM CENCMB_RATIOS_CONSUMO_GRUPO RATIOS_CONSUMO_GRUPO " +
	              	"   WHERE RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = " +
	              	"   (SELECT RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
	              	"   FROM CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO " +
	              	"   WHERE RATIOS_CONSUMO.COD_CENTRAL = ? " +
	              	"   AND RATIOS_CONSUMO.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
	              	"   AND RATIOS_CONSUMO.CRIT_CALIDAD_EXIST = ? )) " +
	              	"  AND DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE = ? " +
	              	"  AND DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE = ?";	
        sql13 = replaceLanguage(sql13, "LAN_i18N", strLanguageUser);
		qualityConsStmt = conndbcencom.prepareStatement(sql13, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityConsStmt.setMaxRows(0);
    }


  	/**
  	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
  	 */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
    {
  		// An empty pattern would be found at every position and the loop would never move forward,
  		// so the input is returned unchanged.
  		if (aOldPattern.equals("")) 
  		{
  			return aInput;
    	}
  		StringBuffer result = new StringBuffer();
  		int startIdx = 0;
  		int idxOld = 0;
  		// Copies the text before each match, then the replacement, and resumes after the match; "a
  		// LAN_i18N b" with "ES" gives "a ES b". Matches never overlap, and replacement text is
  		// never searched again.
  		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
  		{
  			result.append( aInput.substring(startIdx, idxOld) );
  			result.append( aNewPattern );
    		startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
    	return result.toString();
	}

 
	/**
	 * Borrows a connection from the pool only in pooled mode and only when none is held, so a
	 * second call without a close in between keeps the same one. It returns false with strError
	 * set if the pool throws.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
		    try
		    {
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_DETAIL_EXISTENCES");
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
	 * In pooled mode, hands the connection back and sets conndbcencom to null even if the pool
	 * throws, so the next openConnections borrows a fresh one. An external connection is left
	 * untouched and the result is true.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
		    try
		    {
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_DETAIL_EXISTENCES", conndbcencom);
		    }
		    catch(Exception excp)
		    {
		    	strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		    }
		    conndbcencom = null;
		}
		return bOk;
    }
   
   
    /**
     * Binds each block's values in placeholder order and runs queries 0 to 13 in turn, collecting
     * [name, ResultSet] pairs. A block of the wrong size stops the run with code 1 after the
     * earlier queries have already run; their results stay on the statements until the next
     * closeStatements. Numeric values arrive as strings and pass through Double to long, so "12"
     * and "12.0" both bind 12 and "12.9" binds 12.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
		try
		{
		    // Built separately and swapped in at the end, so a failed run leaves vResultSet as the
		    // last complete run left it.
		    Vector vResultSetAux = new Vector(14);

		    Vector args0 = (Vector)vArguments.get(0);
		    if(args0.size() != 1) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		   	// The N_EXISTENCIAS key: "345" and "345.0" both become 345.
		   	existTotalDetailStmt.setLong(1, new Double((String)args0.get(0)).longValue());
		    Vector resultEntry0 = new Vector(2);
		    resultEntry0.add(0, "CENCMB_GET_EXIS_TOTAL_DETAIL_QUERY");
		    resultEntry0.add(1, existTotalDetailStmt.executeQuery());
		    vResultSetAux.add(0, resultEntry0);

		    Vector args1 = (Vector)vArguments.get(1);
		    if(args1.size() != 3) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Each of the two subqueries takes its N_EXISTENCIAS from its own block value, and the
		    // date goes in as a 'YYYY-MM-DD' string.
		    valuePriceDetailStmt.setLong(1, new Double((String)args1.get(0)).longValue());
		    valuePriceDetailStmt.setLong(2, new Double((String)args1.get(1)).longValue());
		    valuePriceDetailStmt.setString(3, (String)args1.get(2));
		    Vector resultEntry1 = new Vector(2);
		    resultEntry1.add(0, "CENCMB_GET_EXIS_VALUE_PRICE_DETAIL_EXIS_QUERY");
		    resultEntry1.add(1, valuePriceDetailStmt.executeQuery());
		    vResultSetAux.add(1, resultEntry1);

		    Vector args2 = (Vector)vArguments.get(2);
		    if(args2.size() != 6) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Placeholder order: N_EXISTENCIAS, date string, COD_EMPRESA, then the
		    // N_TIPO_COMBUSTIBLE filter, the fuel type and the subtype for CENCMB_DATOS_NIVEL_AGR.
		    qualityParamExistStmt.setLong(1, new Double((String)args2.get(0)).longValue());
		    qualityParamExistStmt.setString(2, (String)args2.get(1));
		    qualityParamExistStmt.setLong(3, new Double((String)args2.get(2)).longValue());
		    qualityParamExistStmt.setLong(4, new Double((String)args2.get(3)).longValue());
		    qualityParamExistStmt.setLong(5, new Double((String)args2.get(4)).longValue());
		    qualityParamExistStmt.setLong(6, new Double((String)args2.get(5)).longValue());
		    Vector resultEntry2 = new Vector(2);
		    resultEntry2.add(0, "CENCMB_GET_EXIS_RESULT_QUALITY_PARAM_EXIS_QUERY");
		    resultEntry2.add(1, qualityParamExistStmt.executeQuery());
		    vResultSetAux.add(2, resultEntry2);

		    // Argument 5 fills both the "? = 0" check and the fuel number placeholder
		    Vector args3 = (Vector)vArguments.get(3);
		    // Ten values fill eleven placeholders, so a block of 11 values is refused even though
		    // it matches the number of ? marks.
		    if(args3.size() != 10) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    qualityEntStmt.setLong(1, new Double((String)args3.get(0)).longValue());
		    // Positions 2 and 3 are strings for the date and COD_TIPO_RATIO; every other position
		    // is bound as a long.
		    qualityEntStmt.setString(2, (String)args3.get(1));
		    qualityEntStmt.setString(3, (String)args3.get(2));
		    qualityEntStmt.setLong(4, new Double((String)args3.get(3)).longValue());
		    qualityEntStmt.setLong(5, new Double((String)args3.get(4)).longValue());
		    qualityEntStmt.setLong(6, new Double((String)args3.get(5)).longValue());
		    qualityEntStmt.setLong(7, new Double((String)args3.get(5)).longValue());
		    qualityEntStmt.setLong(8, new Double((String)args3.get(6)).longValue());
		    qualityEntStmt.setLong(9, new Double((String)args3.get(7)).longValue());
		    qualityEntStmt.setLong(10, new Double((String)args3.get(8)).longValue());
		    qualityEntStmt.setLong(11, new Double((String)args3.get(9)).longValue());
		    Vector resultEntry3 = new Vector(2);
		    resultEntry3.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_ENT_QUERY");
		    resultEntry3.add(1, qualityEntStmt.executeQuery());
		    vResultSetAux.add(3, resultEntry3);

		    Vector args4 = (Vector)vArguments.get(4);
		    if(args4.size() != 6) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Same binding order as block 2. The date passed here is the current one, and the SQL
		    // itself steps back one month.
		    qualityExistIniStmt.setLong(1, new Double((String)args4.get(0)).longValue());
		    qualityExistIniStmt.setString(2, (String)args4.get(1));
		    qualityExistIniStmt.setLong(3, new Double((String)args4.get(2)).longValue());
		    qualityExistIniStmt.setLong(4, new Double((String)args4.get(3)).longValue());
		    qualityExistIniStmt.setLong(5, new Double((String)args4.get(4)).longValue());
		    qualityExistIniStmt.setLong(6, new Double((String)args4.get(5)).longValue());
		    Vector resultEntry4 = new Vector(2);
		    resultEntry4.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_EXIS_INI_QUERY");
		    resultEntry4.add(1, qualityExistIniStmt.executeQuery());
		    vResultSetAux.add(4, resultEntry4);

		    Vector args5 = (Vector)vArguments.get(5);
		    if(args5.size() != 8) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Positions 2 to 4 are the LIKE patterns for type, subtype and fuel number, bound as
		    // text so that wildcards reach the SQL.
		    qualityRegulParamExistStmt.setLong(1, new Double((String)args5.get(0)).longValue());
		    qualityRegulParamExistStmt.setString(2, (String)args5.get(1));
		    qualityRegulParamExistStmt.setString(3, (String)args5.get(2));
		    qualityRegulParamExistStmt.setString(4, (String)args5.get(3));
		    qualityRegulParamExistStmt.setLong(5, new Double((String)args5.get(4)).longValue());
		    qualityRegulParamExistStmt.setLong(6, new Double((String)args5.get(5)).longValue());
		    qualityRegulParamExistStmt.setLong(7, new Double((String)args5.get(6)).longValue());
		    qualityRegulParamExistStmt.setLong(8, new Double((String)args5.get(7)).longValue());
		    Vector resultEntry5 = new Vector(2);
		    resultEntry5.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_REGUL_PARM_EXIS_QUERY");
		    resultEntry5.add(1, qualityRegulParamExistStmt.executeQuery());
		    vResultSetAux.add(5, resultEntry5);

		    // Block 6 was already written into the SQL by prepare, so nothing is bound or checked
		    // here.
		    Vector resultEntry6 = new Vector(2);
		    resultEntry6.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
		    resultEntry6.add(1, datosNivelAgrStmt.executeQuery());
		    vResultSetAux.add(6, resultEntry6);

		    Vector args7 = (Vector)vArguments.get(7);
		    // The currency query has no placeholders, so its block must be empty.
		    if(args7.size() != 0) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    Vector resultEntry7 = new Vector(2);
		    resultEntry7.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
		    resultEntry7.add(1, contractCurrencyStmt.executeQuery());
		    vResultSetAux.add(7, resultEntry7);

		    Vector args8 = (Vector)vArguments.get(8);
		    if(args8.size() != 6) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Same layout as block 2, for the FACTOR_CONVERSION_PCI version of the query.
		    qualityParamExistPciStmt.setLong(1, new Double((String)args8.get(0)).longValue());
		    qualityParamExistPciStmt.setString(2, (String)args8.get(1));
		    qualityParamExistPciStmt.setLong(3, new Double((String)args8.get(2)).longValue());
		    qualityParamExistPciStmt.setLong(4, new Double((String)args8.get(3)).longValue());
		    qualityParamExistPciStmt.setLong(5, new Double((String)args8.get(4)).longValue());
		    qualityParamExistPciStmt.setLong(6, new Double((String)args8.get(5)).longValue());
		    Vector resultEntry8 = new Vector(2);
		    resultEntry8.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_PARAM_EXIS_QUERY_PCI");
		    resultEntry8.add(1, qualityParamExistPciStmt.executeQuery());
		    vResultSetAux.add(8, resultEntry8);

		    Vector args9 = (Vector)vArguments.get(9);
		    if(args9.size() != 10) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Same layout as block 3, with value 5 again bound to both the zero test and the fuel
		    // number.
		    qualityEntPciStmt.setLong(1, new Double((String)args9.get(0)).longValue());
		    qualityEntPciStmt.setString(2, (String)args9.get(1));
		    qualityEntPciStmt.setString(3, (String)args9.get(2));
		    qualityEntPciStmt.setLong(4, new Double((String)args9.get(3)).longValue());
		    qualityEntPciStmt.setLong(5, new Double((String)args9.get(4)).longValue());
		    qualityEntPciStmt.setLong(6, new Double((String)args9.get(5)).longValue());
		    qualityEntPciStmt.setLong(7, new Double((String)args9.get(5)).longValue());
		    qualityEntPciStmt.setLong(8, new Double((String)args9.get(6)).longValue());
		    qualityEntPciStmt.setLong(9, new Double((String)args9.get(7)).longValue());
		    qualityEntPciStmt.setLong(10, new Double((String)args9.get(8)).longValue());
		    qualityEntPciStmt.setLong(11, new Double((String)args9.get(9)).longValue());
		    Vector resultEntry9 = new Vector(2);
		    resultEntry9.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_ENT_QUERY_PCI");
		    resultEntry9.add(1, qualityEntPciStmt.executeQuery());
		    vResultSetAux.add(9, resultEntry9);

		    Vector args10 = (Vector)vArguments.get(10);
		    if(args10.size() != 5) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Five values fill eight placeholders. Values 0 to 2 (COD_CENTRAL, date, ratio type)
		    // serve both the CD subquery and the CENCMB_RATIOS_CONSUMO lookup, and values 3 and 4
		    // pick the fuel type and subtype in the outer filter.
		    qualityEntDefaultPciStmt.setLong(1, new Double((String)args10.get(0)).longValue());
		    qualityEntDefaultPciStmt.setString(2, (String)args10.get(1));
		    qualityEntDefaultPciStmt.setString(3, (String)args10.get(2));
		    qualityEntDefaultPciStmt.setLong(4, new Double((String)args10.get(0)).longValue());
		    qualityEntDefaultPciStmt.setString(5, (String)args10.get(1));
		    qualityEntDefaultPciStmt.setString(6, (String)args10.get(2));
		    qualityEntDefaultPciStmt.setLong(7, new Double((String)args10.get(3)).longValue());
		    qualityEntDefaultPciStmt.setLong(8, new Double((String)args10.get(4)).longValue());
		    Vector resultEntry10 = new Vector(2);
		    resultEntry10.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_ENT_DEFAULT_PCI");
		    resultEntry10.add(1, qualityEntDefaultPciStmt.executeQuery());
		    vResultSetAux.add(10, resultEntry10);

		    Vector args11 = (Vector)vArguments.get(11);
		    if(args11.size() != 6) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Same layout as block 4: the current date, which the SQL moves back one month.
		    qualityExistIniPciStmt.setLong(1, new Double((String)args11.get(0)).longValue());
		    qualityExistIniPciStmt.setString(2, (String)args11.get(1));
		    qualityExistIniPciStmt.setLong(3, new Double((String)args11.get(2)).longValue());
		    qualityExistIniPciStmt.setLong(4, new Double((String)args11.get(3)).longValue());
		    qualityExistIniPciStmt.setLong(5, new Double((String)args11.get(4)).longValue());
		    qualityExistIniPciStmt.setLong(6, new Double((String)args11.get(5)).longValue());
		    Vector resultEntry11 = new Vector(2);
		    resultEntry11.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_EXIS_INI_QUERY_PCI");
		    resultEntry11.add(1, qualityExistIniPciStmt.executeQuery());
		    vResultSetAux.add(11, resultEntry11);

		    Vector args12 = (Vector)vArguments.get(12);
		    if(args12.size() != 8) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Same layout as block 5, with three LIKE patterns at positions 2 to 4.
		    qualityRegulExistPciStmt.setLong(1, new Double((String)args12.get(0)).longValue());
		    qualityRegulExistPciStmt.setString(2, (String)args12.get(1));
		    qualityRegulExistPciStmt.setString(3, (String)args12.get(2));
		    qualityRegulExistPciStmt.setString(4, (String)args12.get(3));
		    qualityRegulExistPciStmt.setLong(5, new Double((String)args12.get(4)).longValue());
		    qualityRegulExistPciStmt.setLong(6, new Double((String)args12.get(5)).longValue());
		    qualityRegulExistPciStmt.setLong(7, new Double((String)args12.get(6)).longValue());
		    qualityRegulExistPciStmt.setLong(8, new Double((String)args12.get(7)).longValue());
		    Vector resultEntry12 = new Vector(2);
		    resultEntry12.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_REGUL_EXIS_QRY_PCI");
		    resultEntry12.add(1, qualityRegulExistPciStmt.executeQuery());
		    vResultSetAux.add(12, resultEntry12);

		    Vector args13 = (Vector)vArguments.get(13);
		    if(args13.size() != 5) 
		    	throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		    // COD_CENTRAL, then the date and CRIT_CALIDAD_EXIST as text, then fuel type and
		    // subtype.
		    qualityConsStmt.setLong(1, new Double((String)args13.get(0)).longValue());
		    qualityConsStmt.setString(2, (String)args13.get(1));
		    qualityConsStmt.setString(3, (String)args13.get(2));
		    qualityConsStmt.setLong(4, new Double((String)args13.get(3)).longValue());
		    qualityConsStmt.setLong(5, new Double((String)args13.get(4)).longValue());
		    Vector resultEntry13 = new Vector(2);
		    resultEntry13.add(0, "CENCMB_GET_EXIS_RESULT_QLTY_CONS_QUERY");
		    resultEntry13.add(1, qualityConsStmt.executeQuery());
		    vResultSetAux.add(13, resultEntry13);

		    // Published only once all fourteen queries have run.
		    vResultSet = vResultSetAux;
		    return true;
		}
		catch(SQLException sqlex)
		{
		    // Driver errors become code -1 with the driver's text.
		    throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
		    throw ex;
		}
		catch(Exception ex)
		{
		    // Anything else, such as a NumberFormatException from a non-numeric value, a
		    // NullPointerException from a null one or a ClassCastException from a value that is
		    // not a string, becomes code -2.
		    throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
    }

}
