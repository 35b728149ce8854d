/*
 * Runs two fixed, parameterised SQL queries against the pooled "dbcenbdi" database and hands their
 * open result sets back by query name. A caller supplies the method name and argument blocks,
 * through init or the three-argument execute. Each execute call then passes through prepare, which
 * checks the blocks, gets a connection and prepares both statements. Next comes executeQuerys,
 * which binds the parameters, runs both statements and stores the named result sets in vResultSet
 * for getResults and getResultSet. The connection is either taken from the pool or supplied
 * through setConnection, and closeStatements must be called afterwards to release the statements
 * and any pooled connection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import java.sql.ResultSet;
import java.util.Vector;

public class CENBDT_IG_STRUCT_CRITERIA_TYPE_METHOD
	implements isf.domain.gcqs.IExecutorMethod
{

	/**
	 * Collects close and connection error messages; prepare and closeStatements use it as the text
	 * of the SQLException they throw.
	 */
	private String strError;
	private String strMethodName;
	/**
	 * Expected to hold exactly two Vectors: block 0 for the criteria query and block 1 for the
	 * columns query.
	 */
	private Vector vArguments;
	/**
	 * Two-element Vector of [query name, ResultSet] pairs in query order; stays null until the
	 * first successful execute.
	 */
	private Vector vResultSet;
	/**
	 * True once a caller has supplied its own connection; from then on this class never opens or
	 * frees a pooled connection.
	 */
	private boolean bSetConnection;
	private String  strLanguageUser;
	/**
	 * Criteria query statement, with six placeholders; recreated by every prepare call.
	 */
	private java.sql.PreparedStatement ps0;
	/**
	 * Columns query statement, with three placeholders; recreated by every prepare call.
	 */
	private java.sql.PreparedStatement ps1;
	private isf.db.Pool refPool;
	private java.sql.Connection conndbcenbdi;

public CENBDT_IG_STRUCT_CRITERIA_TYPE_METHOD()
{
	strError = null;
	strMethodName = null;
	vArguments = null;
	vResultSet = null;
	bSetConnection = false;
	strLanguageUser = null;
	ps0 = null;
	ps1 = null;
	// The pool singleton is fetched once; openConnections and closeConnections borrow and return
	// connections through it.
	this.refPool = isf.db.Pool.getInstance();
	conndbcenbdi = null;
}

/**
 * Stores the call data only, without touching the database, so execute() must follow. Of the user
 * values, only the language is kept; it is upper-cased here, so a null language fails at this
 * point.
 */
public void init(
	String    			strMethod,
	Vector 				vArguments,
	long 				lUserId,
	String 				strUserName,
	long 				lProfileId,
	String 				strLanguage,
	String 				strCountry)
{
	this.strMethodName = strMethod;
	this.strLanguageUser = strLanguage.toUpperCase();
	this.vArguments = vArguments;
}

public void setConnection(java.sql.Connection conn)
{
	if (conn != null) {
		// Any connection previously borrowed from the pool is returned first, because
		// bSetConnection is still false during this call; a null argument leaves the current state
		// unchanged.
		closeConnections();
		this.conndbcenbdi = conn;
		this.bSetConnection = true;
	}
}

/**
 * Returns one entry per query, both 0, matching the setMaxRows(0) calls in prepare, which in JDBC
 * means no row limit.
 */
public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(2);
	
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	return vMaxNumberOfRecords;
}

/**
 * Only valid after a successful execute, because before that vResultSet is null; the name chooses
 * the pair by its fixed position, 0 or 1, not by searching the stored names.
 */
public ResultSet getResultSet(String strQueryName)
	throws isf.domain.gcqs.NameNotFoundException
{
	if (strQueryName.equals("CENBDT_IG_STRUCT_CRITERIA_TYPE_QUERY")) {
		return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
	}
	else if (strQueryName.equals("CENBDT_IG_OBTAIN_ALL_COLUMNS_BY_PANEL")) {
		return (ResultSet) (((Vector) vResultSet.get(1)).get(1));
	}
	else {
		// Any other name is rejected with error code 13.
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}
}

public boolean execute()
	throws isf.util.GcqsQuerySystemException
{
	return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Unlike the three-argument form, this does not close earlier statements, so it relies on
 * arguments already set by init.
 */
public boolean execute(int nBrowseMode)
	throws isf.util.GcqsQuerySystemException
{

	try {
		prepare(nBrowseMode);
		return (executeQuerys());
	}
	catch (isf.util.GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (java.sql.SQLException ex) {
		// JDBC failures are wrapped with code -1 so callers see only GcqsQuerySystemException.
		throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}
}

public boolean execute(String strMethod, Vector vArguments)
	throws isf.util.GcqsQuerySystemException
{
	return execute(strMethod, vArguments, java.sql.ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Closes the previous statements and any pooled connection before swapping in the new method name
 * and arguments; prepare then opens a fresh connection.
 */
public boolean execute(String strMethod, Vector vArguments, int nBrowseMode)
	throws isf.util.GcqsQuerySystemException
{

	try {
		closeStatements();
		this.strMethodName = strMethod;
		this.vArguments    = vArguments;
		prepare(nBrowseMode);
		
		return (executeQuerys());
	}
	catch (isf.util.GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (java.sql.SQLException ex) {
		throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}
}

public Vector getResults()
{
	return vResultSet;
}

/**
 * Both statement closes are tried even if the first fails, and both references are cleared
 * regardless. The connection is released afterwards, and one exception is thrown if any step
 * failed. Closing a statement also closes its ResultSet in JDBC, so callers must read the results
 * before calling this.
 */
public void closeStatements()
	throws java.sql.SQLException
{
	boolean bError = false;

	strError = new String();
	try {
		if(ps0 != null) {
			ps0.close();
		}
	}
	catch (java.sql.SQLException sqlex) {
		strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
					 + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps0 = null;

	try {
		if(ps1 != null) {
			ps1.close();
		}
	}
	catch (java.sql.SQLException sqlex) {
		strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
					 + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps1 = null;

	
	if(bError || !closeConnections()) {
		throw new java.sql.SQLException(strError);
	}
}

/**
 * The argument count is checked before any connection is opened, so a malformed request costs no
 * pool connection.
 */
private void prepare(int nBrowseMode)
	throws java.sql.SQLException, isf.util.GcqsQuerySystemException
{

	if(vArguments.size() != 2) {
		throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}

	if (!openConnections()) {
		throw new java.sql.SQLException(strError);
	}

	// Hierarchical query over CENBDT_MANAGEMENT_CRITERIA; LEVEL - 1 makes each root appear as
	// NIVEL 0. The first branch starts from criteria whose type belongs to the named panel, either
	// through its configured info or through its module when the panel has no configured info.
	// Those roots must also have ID_SEQ_ELEMENT inside the virtual-tree subtree under the bound
	// element. The UNION adds whole trees rooted at criteria with no parent and no sequence
	// element, and removes duplicate rows.
	String sQueryToken0 = 
	"SELECT" 
	 +" DESCRIPTION," 
	 +" ID_MANAGE_CRITERIA," 
	 +" ID_PARENT_MANAGE_CRITERIA,"  
	  +" ID_SEQ_ELEMENT," 
	 +" LEVEL - 1 AS NIVEL," 
	 +" ID_CRITERIA_TYPE" 
	+" FROM CENBDT_MANAGEMENT_CRITERIA " 
	 +" START WITH ID_MANAGE_CRITERIA IN (" 
	+" SELECT CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA" 
	+" FROM CENBDT_MANAGEMENT_CRITERIA" 
	+" WHERE ID_CRITERIA_TYPE IN (" 
	+" SELECT CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW" 
	+" FROM CENBDT_INFO_MANAGEMENT, " 
	+" CENBDT_PANEL_CONF_INFO,"
	+" CENBDT_PANEL_CONFIGURATION" 
	+" WHERE CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE =" 
	+" CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE" 
	+" AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION =" 
	+" CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION"
	+" AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?" 
	+" UNION"
	+" SELECT CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW" 
	+" FROM CENBDT_INFO_MANAGEMENT" 
	+" WHERE CENBDT_INFO_MANAGEMENT.COD_MODULE =" 
	 +" (SELECT COD_MODULE" 
	 +" FROM CENBDT_PANEL_CONFIGURATION" 
	 +" WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN (" 
	 +" SELECT ID_PANEL_CONFIGURATION"  
	+" FROM CENBDT_PANEL_CONF_INFO)"    
	+" AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL ="
	+" ? ))" 
	+" AND ( ID_SEQ_ELEMENT IN (" 
	+" SELECT ID_ELEMENTO"  
	+" FROM CENBDT_V_ARBOL_VIRTUAL_ELEM"
	+" START WITH ID_ELEMENTO = ?" 
	+" AND ID_ARBOL =" 
	 +" (SELECT ID_VIRTUAL_TREE" 
	+" FROM CENBDT_PANEL_CONFIGURATION" 
	+" WHERE NAME_PANEL = ? )"  
	+" CONNECT BY PRIOR ID_ELEM_ARBOL =" 
	+" ID_ELEM_ARBOL_PADRE)" 
	+" AND ID_PARENT_MANAGE_CRITERIA IS NULL" 
	+" )" 
	+" START WITH ID_PARENT_MANAGE_CRITERIA IS NULL" 
	+" CONNECT BY PRIOR ID_MANAGE_CRITERIA = ID_PARENT_MANAGE_CRITERIA)" 
	+" CONNECT BY PRIOR ID_MANAGE_CRITERIA = ID_PARENT_MANAGE_CRITERIA" 
	+" UNION" 
	+" SELECT DESCRIPTION, ID_MANAGE_CRITERIA, ID_PARENT_MANAGE_CRITERIA, "  
	+" ID_SEQ_ELEMENT, LEVEL - 1 AS NIVEL, ID_CRITERIA_TYPE" 
	+" FROM CENBDT_MANAGEMENT_CRITERIA" 
	+" WHERE ID_CRITERIA_TYPE IN ("
	+" SELECT CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW" 
	+" FROM CENBDT_INFO_MANAGEMENT, "  
	+" CENBDT_PANEL_CONF_INFO,"
	+" CENBDT_PANEL_CONFIGURATION" 
	+" WHERE CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE ="  
	+" CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE" 
	+" AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION =" 
	+" CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION" 
	+" AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?"
	+" UNION" 
	+" SELECT CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW" 
	+" FROM CENBDT_INFO_MANAGEMENT" 
	+" WHERE CENBDT_INFO_MANAGEMENT.COD_MODULE =" 
	 +" (SELECT COD_MODULE" 
	 +" FROM CENBDT_PANEL_CONFIGURATION" 
	 +" WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN (" 
	 +" SELECT ID_PANEL_CONFIGURATION"  
	+" FROM CENBDT_PANEL_CONF_INFO)"    
	+" AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL ="
	+" ? ))"    
	+" START WITH ID_PARENT_MANAGE_CRITERIA IS NULL AND ID_SEQ_ELEMENT IS NULL " 
	+" CONNECT BY PRIOR ID_MANAGE_CRITERIA = ID_PARENT_MANAGE_CRITERIA"
	;
    // Substitutes the upper-cased user language for any LAN_i18N token before the text is
    // prepared.
    sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
	// The browse mode picks the result set type, for example forward-only from the no-argument
	// execute; results are always read-only.
	ps0 = conndbcenbdi.prepareStatement(sQueryToken0, 
	                nBrowseMode, 
	                java.sql.ResultSet.CONCUR_READ_ONLY); 
	ps0.setMaxRows(0);


	// Three UNION branches return the sort criteria columns for a panel, each found a different
	// way. The first goes through the panel's configured info, the second through the module of a
	// panel without configured info, and the third through the panel's info groups. Every branch
	// keeps only columns with at least one VISIBLE = 1 row. It reports the highest COLUMN_TYPE of
	// those rows, and always reports ACTIVE as 1.
	String sQueryToken1 = 
	"SELECT"    
	+" \tCENBDT_SORT_TYPE.ID_CRITERIA_TYPE,"   
	+" \tCENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,"   
	+" \tCENBDT_SORT_CRITERIA.DESCRIPTION,"   
	+" \tCENBDT_SORT_CRITERIA.ID_SORT_TYPE,"   
	+" \t1 AS ACTIVE,"   
	+" \tCENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,"   
	+" \tCENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER, "  
	+" \tCENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,"  
	+" \tCENBDT_SORT_CRITERIA.SORT_ORDER ," 
	+" \t(SELECT MAX(COLUMN_TYPE) FROM CENBDT_INFO_MANAGEMENT_ROW WHERE ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL) AS COLUMN_TYPE "
	+" FROM"    
	+" \tCENBDT_SORT_CRITERIA,"   
	+" \tCENBDT_SORT_TYPE_MANAGEMENT,"   
	+" \tCENBDT_PANEL_CONF_INFO,"   
	+" \tCENBDT_PANEL_CONFIGURATION,"   
	+" \tCENBDT_SORT_TYPE,"   
	+" \tCENBDT_INFO_MANAGEMENT,"   
	+" \tCENBDT_INFO_MANAGEMENT_COL"   
	+" WHERE"    
	+" \tCENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND"   
	+" \tCENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND"   
	+" \tCENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE AND"   
	+" \tCENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND"   
	+" \tCENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND"   
	+" \tCENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND"   
	+" \tCENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND"   
	+" \t CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND" 
	+" \t CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA"   
	+" AND EXISTS (SELECT 1 FROM CENBDT_INFO_MANAGEMENT_ROW WHERE CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL" 
	+" = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL AND VISIBLE = 1)"
	+" UNION"
	+" SELECT"    
	+" \tCENBDT_SORT_TYPE.ID_CRITERIA_TYPE,"   
	+" \tCENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,"   
	+" \tCENBDT_SORT_CRITERIA.DESCRIPTION,"   
	+" \tCENBDT_SORT_CRITERIA.ID_SORT_TYPE,"   
	+" \t1 AS ACTIVE,"   
	+" \tCENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,"   
	+" \tCENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER, "  
	+" \tCENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,"  
	+" \tCENBDT_SORT_CRITERIA.SORT_ORDER ," 
	+" \t(SELECT MAX(COLUMN_TYPE) FROM CENBDT_INFO_MANAGEMENT_ROW WHERE ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL) AS COLUMN_TYPE "
	+" FROM"    
	+" \tCENBDT_SORT_CRITERIA,"   
	+" \tCENBDT_SORT_TYPE_MANAGEMENT,"   
	+" \tCENBDT_PANEL_CONF_INFO,"   
	+" \tCENBDT_PANEL_CONFIGURATION,"   
	+" \tCENBDT_SORT_TYPE,"   
	+" \tCENBDT_INFO_MANAGEMENT,"   
	+" \tCENBDT_INFO_MANAGEMENT_COL"   
	+" WHERE"    
	+" \tCENBDT_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE"  
	+" \t\t\t\t\t\t\t\t\t FROM CENBDT_PANEL_CONFIGURATION"  
	+" \t\t\t\t\t\t\t\t\t\t WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN"  
	+" \t\t\t\t\t\t\t\t\t\t\t (SELECT ID_PANEL_CONFIGURATION FROM CENBDT_PANEL_CONF_INFO) AND"  
	+" \tCENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? ) AND"
	+" \tCENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND"   
	+" \tCENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND"   
	+" \tCENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND"   
	+" \tCENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND"   
	+" \tCENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND" 
	+" \tCENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA"
	+" AND EXISTS (SELECT 1 FROM CENBDT_INFO_MANAGEMENT_ROW WHERE CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL" 
	+" = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL AND VISIBLE = 1)"  
	+" UNION "
	+" SELECT "  
	+"  CENBDT_SORT_TYPE.ID_CRITERIA_TYPE,"   
	+"  CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,"  
	+"  CENBDT_SORT_CRITERIA.DESCRIPTION,"  
	+"  CENBDT_SORT_CRITERIA.ID_SORT_TYPE,"   
	+"  1 AS ACTIVE,"  
	+"  CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,"   
	+"  CENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,"  
	+"  CENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,"  
	+"  CENBDT_SORT_CRITERIA.SORT_ORDER ,"  
	+" (SELECT MAX(COLUMN_TYPE) FROM CENBDT_INFO_MANAGEMENT_ROW WHERE ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL) AS COLUMN_TYPE "
	+" FROM "  
	+"  CENBDT_SORT_CRITERIA,"  
	+"  CENBDT_SORT_TYPE_MANAGEMENT,"  
	+"  CENBDT_GROUP_INFO_PANEL,"  
	+"  CENBDT_PANEL_CONFIGURATION,"  
	+"  CENBDT_SORT_TYPE,"  
	+"  CENBDT_INFO_MANAGEMENT,"  
	+"  CENBDT_INFO_MANAGEMENT_COL ,"  
	+"  CENBDT_GROUP_INFO_MANAGE"  
	+" WHERE "  
	+"  CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND"  
	+"  CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION ="  
	+"  CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND"  
	+"  CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO = CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO AND"  
	+"  CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT AND" 
	+"  CENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND"  
	+"  CENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND"  
	+"  CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND"  
	+"  CENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND"  
	+"  CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND" 
	+"  CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA"    
	+" AND EXISTS (SELECT 1 FROM CENBDT_INFO_MANAGEMENT_ROW WHERE CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL" 
	+" = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL AND VISIBLE = 1)"
	;
     sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );
    ps1 = conndbcenbdi.prepareStatement(sQueryToken1, 
	                nBrowseMode, 
	                java.sql.ResultSet.CONCUR_READ_ONLY); 
	ps1.setMaxRows(0);

}



// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern returns the input as is; otherwise indexOf would match at startIdx forever
    // without advancing.
    if (aOldPattern.equals("")) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Copies the text between matches, then the replacement, and resumes just past the match. For
    // example, "A_LAN_i18N_B" with "LAN_i18N" replaced by "ES" becomes "A_ES_B".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the remainder after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
}



/**
 * Borrows a pooled connection only when none was supplied and none is held yet, so repeated calls
 * reuse the same one. A failure is reported through strError and a false return rather than an
 * exception.
 */
private boolean openConnections()
{
	boolean bOk = true;
	
	strError = new String();
	if(!this.bSetConnection) {
		try {
			if (this.conndbcenbdi == null) {
				this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDT_IG_STRUCT_CRITERIA_TYPE_METHOD");
			}
		}catch (Exception excp) {		
			strError+= "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}
	return(bOk);
}

/**
 * Returns only a pooled connection; a connection from setConnection is left open for its owner.
 */
private boolean closeConnections() 
{
	boolean bOk = true;

	strError = new String();

	if(!this.bSetConnection) {
                try { 
					if (this.conndbcenbdi != null) {
                    	this.refPool.freeConnection("dbcenbdi", "CENBDT_IG_STRUCT_CRITERIA_TYPE_METHOD", this.conndbcenbdi);
					}
				} catch (Exception excp) {		
					strError+= "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
				}
			// The reference is cleared even if freeing failed, so the next openConnections borrows
			// a new connection.
			this.conndbcenbdi = null;
	}
	return(bOk);
}

private boolean executeQuerys()
	throws isf.util.GcqsQuerySystemException
{

	try {
		// Results are built in a local Vector and stored only after both queries succeed, so a
		// failure leaves the previous vResultSet in place.
		Vector vResultSetAux      = new Vector(2);
		Vector vQueryArgument;
		
		// Block 0 must be [element id, panel name].
		vQueryArgument = (Vector) vArguments.get(0);
		if(vQueryArgument.size() != 2) {
			throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// The panel name fills placeholders 1, 2, 4, 5 and 6, and the element id fills 3.
		this.ps0.setString(1, (String) vQueryArgument.get(1));
		this.ps0.setString(2, (String) vQueryArgument.get(1));
		// The id arrives as text and is parsed as a double, then truncated: "42.9" binds as 42.
		// Non-numeric text raises NumberFormatException, which is reported below with code -2.
		this.ps0.setLong(3, (new Double((String) vQueryArgument.get(0))).longValue());
		this.ps0.setString(4, (String) vQueryArgument.get(1));
		this.ps0.setString(5, (String) vQueryArgument.get(1));
		this.ps0.setString(6, (String) vQueryArgument.get(1));
		Vector   vResultSetQuery  = new Vector(2);
		vResultSetQuery.add(0, "CENBDT_IG_STRUCT_CRITERIA_TYPE_QUERY");
		vResultSetQuery.add(1, this.ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Block 1 must be [panel name], which is bound to all three placeholders, one per UNION
		// branch.
		vQueryArgument = (Vector) vArguments.get(1);
		if(vQueryArgument.size() != 1) {
			throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		this.ps1.setString(1, (String) vQueryArgument.get(0));
		this.ps1.setString(2, (String) vQueryArgument.get(0));
		this.ps1.setString(3, (String) vQueryArgument.get(0));
		Vector   vResultSetQuery1  = new Vector(2);
		vResultSetQuery1.add(0, "CENBDT_IG_OBTAIN_ALL_COLUMNS_BY_PANEL");
		vResultSetQuery1.add(1, this.ps1.executeQuery());
		vResultSetAux.add(1, vResultSetQuery1);

		this.vResultSet = vResultSetAux;
		return(true);
	}
	catch (java.sql.SQLException sqlex) {
		throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch (isf.util.GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (Exception ex) {
		throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
	}
	
}
}
