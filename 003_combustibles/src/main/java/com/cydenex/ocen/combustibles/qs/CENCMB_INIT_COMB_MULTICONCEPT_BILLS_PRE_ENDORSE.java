/*
 * Runs one fixed SQL query over CENCMB_FACT_MULTICONC_PADRE rows through the IExecutorMethod
 * cycle. init stores the method name, language and argument blocks. execute closes any earlier
 * statement, then prepare checks for exactly one block, opens a pooled dbcencom connection unless
 * setConnection supplied one, and prepares the statement. executeQuerys then binds the block's
 * eight string arguments and stores the open ResultSet under
 * CENCMB_GET_MULTICONC_BILLS_PRE_ENDORSE_QUERY. Callers read it through getResultSet or
 * getResults, and closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_INIT_COMB_MULTICONCEPT_BILLS_PRE_ENDORSE implements IExecutorMethod {
	/**
	 * Holds messages of failed open or close steps; openConnections and closeConnections reset it
	 * to empty each time they run.
	 */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	
	/**
	 * prepare requires exactly one block, and executeQuerys requires that block to hold eight
	 * values read as Strings.
	 */
	private java.util.Vector<Vector> vArguments = null;
	/**
	 * Holds one entry, itself a two-element Vector of query name and ResultSet; it stays null
	 * until the first successful execute, so an earlier getResultSet fails with a
	 * NullPointerException.
	 */
	private java.util.Vector<Vector> vResultSet = null;

    /**
     * True once setConnection has supplied a connection; from then on openConnections and
     * closeConnections never touch conndbcencom, so this class never frees or closes it.
     */
    private boolean bSetConnection = false; 
    private String strLanguageUser = null;
	/**
	 * Closing it through closeStatements also closes the ResultSet kept in vResultSet, since JDBC
	 * closes a statement's current result set with it.
	 */
	private PreparedStatement ps = null;
    
    private Pool refPool = Pool.getInstance();

//dbcencom: logical name of the pooled connection.
    private java.sql.Connection conndbcencom = null;

//Stores the method name, the user's language and the query arguments.
	public void init(String strMethod, Vector vArgumentValues, long UserId, String UserName, long ProfileId, String language, String country) {
		strMethodName = strMethod;
		// The upper-cased copy is later passed to replaceLanguage; a null language throws
		// NullPointerException here.
		strLanguageUser = language.toUpperCase();
		vArguments = vArgumentValues;
	}

//Uses the given connection instead of one taken from the pool.
    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored and the pool stays in use; otherwise a pooled connection
        // still held is freed before it is replaced.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn; 
            bSetConnection = true;
        }
    }

//Maximum number of records for each query.
    public java.util.Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      // One entry because there is one query; 0 matches the setMaxRows(0) in prepare, and in JDBC
      // a limit of 0 means no limit.
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
    }

//Returns the result set of the named query.
    public java.sql.ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
        // The ResultSet returned is the one from the latest execute and is closed by the next
        // execute or closeStatements.
        if (strQueryName.equals("CENCMB_GET_MULTICONC_BILLS_PRE_ENDORSE_QUERY")) {        	
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else {
            // Any other name, including one differing only in letter case, raises code 13 with the
            // requested name.
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only result set; prepare always makes it read-only.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
//Method that execute querys
//nBrowseMode = result set type, e.g. ResultSet.TYPE_FORWARD_ONLY (1003)
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Uses the arguments given to init. The statement from an earlier run is closed first.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // SQL errors from closeStatements or prepare get code -1; errors from executeQuerys
            // already arrive as GcqsQuerySystemException and pass through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

//Method executes the query of the qs with new arguments.
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
//Method executes the query of the qs with new arguments
//nBrowseMode = result set type, e.g. ResultSet.TYPE_FORWARD_ONLY (1003)
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            // The new method name and arguments are stored first, so prepare checks the block
            // count of the new arguments.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

//Method that returns the resultSet, Vector of Vectors.
    public java.util.Vector getResults() {
    	return vResultSet;
    }

/**Method that closes all querys and the pooled connection.
* @throws java.sql.SQLException.
*/
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;            

        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a second closeStatements does not try to close it
        // again.
        ps = null;

        // closeConnections runs even after a statement error, so a pooled connection is still
        // returned, and either failure ends in an SQLException.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }                    

//Method that prepares the querys
//nBrowseMode = result set type, e.g. ResultSet.TYPE_FORWARD_ONLY (1003)
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Zero or two blocks give code 6 before any connection is opened.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // A connection already held is reused; a pool failure becomes an SQLException that execute
        // wraps as code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Selects parent rows for one COD_EMPRESA that have no FEC_REGUL and whose COD_ESTADO
        // equals the CMB_EST_FM_REGISTRADA constant, reporting COD_ESTADO as the
        // CMB_bill_com_pay_pre_endorse constant instead. Each optional filter is written as
        // (condition OR 0 = flag), so a flag of 0 lets every row pass. The last block keeps a
        // parent whose child count equals the count of children with between 1 and UVF minus 1
        // visa rows, or equals endorsed children plus such children while endorsed ones are fewer
        // than all; with UVF = 3, only counts 1 and 2 qualify.
        String sQuery = "SELECT   "
	    				+ "	P.N_FACT_MULTICONC_PADRE,   "
	    				+ "	P.OPTIMIST_LOCK,   "
	    				+ "	P.TIPO_DOCUMENTO,   "
	    				+ "	P.COD_FACTURA,   "
	    				+ "	P.COD_VERSION,   "
	    				+ "	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') AS COD_ESTADO,   "
	    				+ "	P.N_SUMIN,   "
	    				+ "	P.FEC_FACTURA,   "
	    				+ "	P.COD_CONDICION_PAGO,   "
	    				+ "	P.FEC_PAGO,   "
	    				+ "	P.IMPORTE_FACT,   "
	    				+ "	P.N_MONEDA_FACT,   "
	    				+ "	P.TIPO_CAMBIO,   "
	    				+ "	P.FEC_TIPO_CAMBIO,   "
	    				+ "	P.IMP_FACT2,   "
	    				+ "	P.PORCENTAJE_IVA,   "
	    				+ "	P.VALOR_IVA,   "
	    				+ "	P.COD_EMPRESA,   "
	    				+ "	P.FLAG_ENVIO_SIST_ECON,   "
	    				+ "	P.N_FACT_MULTICONC_VERSION,   "
	    				+ "	T_VISADOS.NUM_VISADOS AS NUM_VISADOS,   "
	    				+ "	(SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_HIJA HIJA, CENCMB_FACTURAS F   "
	    				+ "		WHERE F.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND   "
	    				+ "		F.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL AND   "
	    				+ "		HIJA.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION AND   "
	    				+ "		F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_asociated')) NUM_HIJAS_ASOC,   "
	    				+ "	P.ENVIO_CONFORMIDAD,   "
	    				+ "	P.SEC_HECHO_SIE,   "
	    				+ "	P.FEC_CONTABLE_SIE,   "
	    				+ "	P.COD_EMPRESA_SIE,   "
	    				+ "	P.ANULADA_SIE,   "
	    				+ "	P.TIPO_DENEGACION,   "
	    				+ "	P.PRE_DELIVERY,   "
	    				+ "	P.MES_CONTAB_SAP,   "
	    				+ "	P.COD_CENTRAL,   "
	    				+ "	(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = P.COD_CENTRAL) AS DES_CENTRAL	"
	    				+ "	   FROM   "
	    				+ "	CENCMB_FACT_MULTICONC_PADRE P,   "
	    				+ "	(SELECT FMP.N_FACT_MULTICONC_VERSION ,   "
	    				+ "	(SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_VISADOS FMV WHERE FMV.N_FACT_MULTICONC_VERSION = FMP.N_FACT_MULTICONC_VERSION) AS NUM_VISADOS   "
	    				+ "	FROM CENCMB_FACT_MULTICONC_PADRE FMP) T_VISADOS   "
	    				+ "WHERE   "
	    				+ "	(P.COD_FACTURA = ? OR 0 = ? ) AND   "
	    				+ "	((P.FEC_FACTURA BETWEEN ? AND ? ) OR 0 = ? ) AND   "
	    				+ "	(P.N_SUMIN = ? OR 0 = ? ) AND   "
	    				+ "	P.FEC_REGUL IS NULL AND   "
	    				+ "	P.COD_EMPRESA = ? AND   "
	    				+ "	P.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_EST_FM_REGISTRADA') AND   "
	    				+ "	T_VISADOS.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION AND   "
	    				+ "	(   "
	    				+ "	/* Cuando todas las hijas estan Previsadas, es decir el numero de hijas es igual al numero de Hijas Previsadas*/   "
	    				+ "	(   "
	    				+ "		( SELECT COUNT(*) FROM CENCMB_FACTURAS CF, CENCMB_FACT_MULTICONC_HIJA FMH   "
	    				+ "		WHERE CF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION   "
	    				+ "		AND FMH.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION )   "
	    				+ "		=   "
	    				+ "		( SELECT COUNT(*) FROM   "
	    				+ "			(SELECT   "
	    				+ "				F.N_FACT_VERSION,   "
	    				+ "				FMH.N_FACT_HIJA_VERSION,   "
	    				+ "				FMH.N_FACT_MULTICONC_VERSION,   "
	    				+ "				(SELECT COUNT(*)   "
	    				+ "					FROM CENCMB_FACT_VISADOS FV   "
	    				+ "					WHERE F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION AND   "
	    				+ "					F.N_FACT_VERSION = FV.N_FACT_VERSION AND   "
	    				+ "					F.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS   "
	    				+ "			FROM   "
	    				+ "				CENCMB_FACTURAS F,   "
	    				+ "				CENCMB_FACT_MULTICONC_HIJA FMH   "
	    				+ "			WHERE   "
	    				+ "				F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION   "
	    				+ "				AND FMH.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION) T_HIJAS_VISADAS   "
	    				+ "		WHERE   "
	    				+ "			P.N_FACT_MULTICONC_VERSION = T_HIJAS_VISADAS.N_FACT_MULTICONC_VERSION AND   "
	    				+ "			T_HIJAS_VISADAS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF')   "
	    				+ "		)   "
	    				+ "	)	   "
	    				+ "	OR   "
	    				+ "	/* Cuando el numero de hijas es igual a la suma del numero de hijas visadas mas el numero de hijas previsadas, sin estar todas visadas */   "
	    				+ "	( ( SELECT COUNT(*) FROM CENCMB_FACTURAS CF, CENCMB_FACT_MULTICONC_HIJA FMH   "
	    				+ "		WHERE CF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION   "
	    				+ "		AND FMH.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION )   "
	    				+ "	=   "
	    				+ "	(   "
	    				+ "		(SELECT COUNT(*)   "
	    				+ "		FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F   "
	    				+ "		WHERE P.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION AND   "
	    				+ "		FMH.N_FACT_HIJA_VERSION = F.N_FACT_HIJA_VERSION AND   "
	    				+ "		F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_endorse'))   "
	    				+ "		+   "
	    				+ "		(SELECT COUNT(*) FROM   "
	    				+ "			(SELECT   "
	    				+ "				F.N_FACT_VERSION,   "
	    				+ "				FMH.N_FACT_HIJA_VERSION,   "
	    				+ "				FMH.N_FACT_MULTICONC_VERSION,   "
	    				+ "				(SELECT COUNT(*)   "
	    				+ "				FROM CENCMB_FACT_VISADOS FV   "
	    				+ "				WHERE F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION AND   "
	    				+ "					F.N_FACT_VERSION = FV.N_FACT_VERSION AND   "
	    				+ "					F.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS   "
	    				+ "			FROM   "
	    				+ "				CENCMB_FACTURAS F,   "
	    				+ "				CENCMB_FACT_MULTICONC_HIJA FMH   "
	    				+ "			WHERE   "
	    				+ "				F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION   "
	    				+ "				AND FMH.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION) T_HIJAS_VISADAS   "
	    				+ "		WHERE   "
	    				+ "			P.N_FACT_MULTICONC_VERSION = T_HIJAS_VISADAS.N_FACT_MULTICONC_VERSION AND   "
	    				+ "			T_HIJAS_VISADAS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF'))   "
	    				+ "	)   "
	    				+ "	AND   "
	    				+ "	(   "
	    				+ "		(SELECT COUNT(*)   "
	    				+ "			FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F   "
	    				+ "			WHERE P.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION AND   "
	    				+ "				FMH.N_FACT_HIJA_VERSION = F.N_FACT_HIJA_VERSION AND   "
	    				+ "				F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_endorse'))   "
	    				+ "		<   "
	    				+ "		(SELECT COUNT(*) FROM CENCMB_FACTURAS CF, CENCMB_FACT_MULTICONC_HIJA FMH   "
	    				+ "		WHERE CF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION   "
	    				+ "		AND FMH.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION)   "
	    				+ "	)   "
	    				+ "	)   "
	    				+ "	)";
        // Puts the upper-cased user language wherever the marker LAN_i18N appears in the SQL text.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        // Prepared again on every execute because closeStatements discards the previous statement;
        // nBrowseMode sets how the result can be scrolled.
        this.ps = this.conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        this.ps.setMaxRows(0);
	}	

//Replaces every occurrence of aOldPattern in aInput with aNewPattern.
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at every index without advancing startIdx, so the input is
		// returned unchanged.
		if (aOldPattern.equals("")) {
			  return aInput;
		}
		
		StringBuffer result= new StringBuffer();
		int startIdx= 0;
		int idxOld= 0;
		// Copies the text up to each match, then the replacement, and resumes after the match, so
		// replaced text is never searched again; input aXbX with pattern X and replacement Y gives
		// aYbY.
		while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			
			startIdx= idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when there was none.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

//Method for opening connections
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// With a caller-supplied connection nothing is opened and the result is true.
		if (!bSetConnection) {
			try {
				// Keeps a connection still held from an earlier run instead of taking a second
				// one.
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_MULTICONCEPT_BILLS_PRE_ENDORSE");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}

//Method for closing connections
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		
		// Only pooled connections are returned; a supplied one is left as it is.
		if (!bSetConnection) {
			try {
				if (conndbcencom != null){
					refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_MULTICONCEPT_BILLS_PRE_ENDORSE", conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			// Cleared even when freeing failed, so openConnections takes a fresh connection next
			// time.
			conndbcencom = null;
		}
		
		return bOk;
	}

//Method that executes all querys
	private boolean executeQuerys() throws GcqsQuerySystemException {
		java.util.Vector vQueryArgument = null;
		java.util.Vector vResultSetAux = null;

		try {
			vResultSetAux = new Vector(1);

			vQueryArgument = (Vector)vArguments.get(0);
            // Checked before any value is bound, so a wrong size leaves the statement untouched.
            if (vQueryArgument.size() != 8) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
//Query parameters
		    ps.setString(1, (String) vQueryArgument.get(0));
		    // Numbers arrive as strings and pass through Double, so 1.0 binds as 1 and 2.7 is cut
		    // to 2; a non-numeric or null string throws an exception that ends as code -2.
		    ps.setLong(2,(new Double((String) vQueryArgument.get(1))).longValue());
		    // Both range bounds are converted and bound even when the date flag is 0, so they must
		    // be supplied in every call.
		    ps.setDate(3, new Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
		    ps.setDate(4, new Date(DateConverse.stringToDate((String) vQueryArgument.get(3)).getTime()));
		    ps.setLong(5,(new Double((String) vQueryArgument.get(4))).longValue());
		    ps.setLong(6,(new Double((String) vQueryArgument.get(5))).longValue());
		    ps.setLong(7,(new Double((String) vQueryArgument.get(6))).longValue());
		    // COD_EMPRESA is the only filter without a flag, so it always restricts the rows.
		    ps.setLong(8,(new Double((String) vQueryArgument.get(7))).longValue());
            
    		Vector vResultSetQuery = new Vector(2);                  
//Query name used by getResultSet, and the query's result set.
            vResultSetQuery.add(0, "CENCMB_GET_MULTICONC_BILLS_PRE_ENDORSE_QUERY");
            // The ResultSet stays open after this method returns and is closed only together with
            // the statement.
            vResultSetQuery.add(1, ps.executeQuery());
//Vector with what is needed for a normalized resultset. This case the vector has only one component.
            vResultSetAux.add(0, vResultSetQuery);

			// Replaced only on success; if a bind or the query fails, the previous vResultSet
			// stays.
			vResultSet = vResultSetAux;
			
			return true;
		}
        catch (SQLException sqlex) {
            // Codes: -1 for SQL errors, the original code for argument errors, -2 for any other
            // failure such as a bad number.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
	}

}
