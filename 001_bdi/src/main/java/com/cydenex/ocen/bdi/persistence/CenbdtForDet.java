/*
 * Maps one row of table CENBDT_FOR_DET, keyed by COD_FOR and ORDEN, to an object and moves it to
 * and from a JDBC connection. Each column is held as a value plus a null flag and a modified flag.
 * Setters raise both flags, loadResultSet fills values and null flags from a row, and insert and
 * update build their SQL from the modified flags alone. OPTIMIST_LOCK acts as a row version:
 * inserts start it at 1, update and delete match on the value last read or written, and a zero row
 * count raises GcgcCorruptedRegisterException. Static helpers run reads, searches, counts, sums
 * and MAX or MIN over the table, and newId draws ORDEN from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Instances are plain mutable holders with no constructor logic. A new instance has every column
 * null and unmodified, so insert on it names only OPTIMIST_LOCK.
 */
public class CenbdtForDet {

	/**
	 * The column order here fixes the bind order in insertAll: fourteen parameters, with
	 * OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FOR_DET(COD_FOR,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,NIVEL,ID_SUB_ELEM_FOR,COD_SUB_ELEM,ID_SUB_ELEM_PADRE_FOR,COD_SUB_ELEM_PADRE,NEW_COD_SUB_ELEM,NEW_DES_SUB_ELEM,DES_IDI_SQL,DES_IDI_STR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the row version match, so a row changed since it was read
	 * is left in place and the statement reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_FOR_DET WHERE COD_FOR=? AND ORDEN=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up by the full key; read keeps only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_FOR_DET WHERE COD_FOR=? AND ORDEN=?";
	/**
	 * Each column has three fields: the value, a null flag that starts true, and a modified flag
	 * that starts false. Numeric columns keep 0 in the value while null, so callers must ask the
	 * isNull method rather than test the value.
	 */
	private long codFor;
	private boolean codForNull = true;
	private boolean codForModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nivel;
	private boolean nivelNull = true;
	private boolean nivelModified = false;
	private long idSubElemFor;
	private boolean idSubElemForNull = true;
	private boolean idSubElemForModified = false;
	private long codSubElem;
	private boolean codSubElemNull = true;
	private boolean codSubElemModified = false;
	private long idSubElemPadreFor;
	private boolean idSubElemPadreForNull = true;
	private boolean idSubElemPadreForModified = false;
	private long codSubElemPadre;
	private boolean codSubElemPadreNull = true;
	private boolean codSubElemPadreModified = false;
	private String newCodSubElem;
	private boolean newCodSubElemNull = true;
	private boolean newCodSubElemModified = false;
	private String newDesSubElem;
	private boolean newDesSubElemNull = true;
	private boolean newDesSubElemModified = false;
	private String desIdiSql;
	private boolean desIdiSqlNull = true;
	private boolean desIdiSqlModified = false;
	private String desIdiStr;
	private boolean desIdiStrNull = true;
	private boolean desIdiStrModified = false;

	public long getCodFor(){ 
		return codFor; 
	}
	/**
	 * Each setter marks its column as modified, so insert and update will include it. For numeric
	 * columns the null flag is cleared, because a long cannot hold null.
	 */
	public void setCodFor(long _codFor) {
		codFor			= _codFor;
		codForModified	= true;
		codForNull		= false;
	}
    /**
     * Stores 0 but flags the column as null and modified, so insert or update binds SQL NULL
     * rather than 0.
     */
    public void setNullCodFor() {
		codFor			= 0;
		codForModified	= true;
		codForNull		= true;
	}
	/**
	 * Sums COD_FOR over the rows that match the raw WHERE text. The other sum methods differ only
	 * in the column name they pass on.
	 */
	public static double sumCodFor(Connection _connection, String _where) throws SQLException {
	    return CenbdtForDet.sumByCriteria( _connection, _where, "COD_FOR");
	} 
	public boolean isNullCodFor(){ 
		return codForNull; 
	}
	public long getOrden(){ 
		return orden; 
	}
	/**
	 * ORDEN is half of the key that update and delete match on, so changing it here changes which
	 * row those calls look for.
	 */
	public void setOrden(long _orden) {
		orden			= _orden;
		ordenModified	= true;
		ordenNull		= false;
	}
    public void setNullOrden() {
		orden			= 0;
		ordenModified	= true;
		ordenNull		= true;
	}
	public static double sumOrden(Connection _connection, String _where) throws SQLException {
	    return CenbdtForDet.sumByCriteria( _connection, _where, "ORDEN");
	} 
	public boolean isNullOrden(){ 
		return ordenNull; 
	}
	public java.sql.Date getFecHorAct(){ 
		return fecHorAct; 
	}
	/**
	 * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
	 * null flag follows that call's result. copy goes through this setter too.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct			= SQLLanguageHelper.simpleDateWithoutTime( _fecHorAct );
		fecHorActModified	= true;
		fecHorActNull  		= fecHorAct == null;
	}
	/**
	 * Stores the date exactly as given, with no helper call, so the value reaches the Timestamp
	 * bind in insert and update unchanged.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct			= _fecHorAct;
		fecHorActModified	= true;
		fecHorActNull  		= fecHorAct == null;
	}
    public void setNullFecHorAct() {
		fecHorAct			= null;
		fecHorActModified	= true;
		fecHorActNull		= true;
	}
	public boolean isNullFecHorAct(){ 
		return fecHorActNull; 
	}
	/**
	 * Returns an empty string both for a real null and for the four-letter text null.
	 * isNullCodUsuarioAct still reports only the real null flag, so a stored "null" text gives ""
	 * here while the null flag stays false.
	 */
	public String getCodUsuarioAct(){ 
		if ( codUsuarioAct == null )
      		return "";
	    if ( codUsuarioAct.equals( "null" ) )         
    		return "";
		return codUsuarioAct; 
	}
	/**
	 * Unlike the numeric setters, this one accepts null: passing null sets the null flag, which
	 * has the same effect as setNullCodUsuarioAct.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct			= _codUsuarioAct;
		codUsuarioActModified	= true;
		codUsuarioActNull  		= codUsuarioAct == null;
	}
    public void setNullCodUsuarioAct() {
		codUsuarioAct			= null;
		codUsuarioActModified	= true;
		codUsuarioActNull		= true;
	}
	public boolean isNullCodUsuarioAct(){ 
		return codUsuarioActNull; 
	}
	public long getOptimistLock(){ 
		return optimistLock; 
	}
	/**
	 * Normally set by loadResultSet, insert and update. Setting it by hand changes which row
	 * version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock			= _optimistLock;
		optimistLockModified	= true;
		optimistLockNull		= false;
	}
    public void setNullOptimistLock() {
		optimistLock			= 0;
		optimistLockModified	= true;
		optimistLockNull		= true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	    return CenbdtForDet.sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	} 
	public boolean isNullOptimistLock(){ 
		return optimistLockNull; 
	}
	public long getNivel(){ 
		return nivel; 
	}
	public void setNivel(long _nivel) {
		nivel			= _nivel;
		nivelModified	= true;
		nivelNull		= false;
	}
    public void setNullNivel() {
		nivel			= 0;
		nivelModified	= true;
		nivelNull		= true;
	}
	public static double sumNivel(Connection _connection, String _where) throws SQLException {
	    return CenbdtForDet.sumByCriteria( _connection, _where, "NIVEL");
	} 
	public boolean isNullNivel(){ 
		return nivelNull; 
	}
	public long getIdSubElemFor(){ 
		return idSubElemFor; 
	}
	public void setIdSubElemFor(long _idSubElemFor) {
		idSubElemFor			= _idSubElemFor;
		idSubElemForModified	= true;
		idSubElemForNull		= false;
	}
    public void setNullIdSubElemFor() {
		idSubElemFor			= 0;
		idSubElemForModified	= true;
		idSubElemForNull		= true;
	}
	public static double sumIdSubElemFor(Connection _connection, String _where) throws SQLException {
	    return CenbdtForDet.sumByCriteria( _connection, _where, "ID_SUB_ELEM_FOR");
	} 
	public boolean isNullIdSubElemFor(){ 
		return idSubElemForNull; 
	}
	public long getCodSubElem(){ 
		return codSubElem; 
	}
	public void setCodSubElem(long _codSubElem) {
		codSubElem			= _codSubElem;
		codSubElemModified	= true;
		codSubElemNull		= false;
	}
    public void setNullCodSubElem() {
		codSubElem			= 0;
		codSubElemModified	= true;
		codSubElemNull		= true;
	}
	public static double sumCodSubElem(Connection _connection, String _where) throws SQLException {
	    return CenbdtForDet.sumByCriteria( _connection, _where, "COD_SUB_ELEM");
	} 
	public boolean isNullCodSubElem(){ 
		return codSubElemNull; 
	}
	public long getIdSubElemPadreFor(){ 
		return idSubElemPadreFor; 
	}
	public void setIdSubElemPadreFor(long _idSubElemPadreFor) {
		idSubElemPadreFor			= _idSubElemPadreFor;
		idSubElemPadreForModified	= true;
		idSubElemPadreForNull		= false;
	}
    public void setNullIdSubElemPadreFor() {
		idSubElemPadreFor			= 0;
		idSubElemPadreForModified	= true;
		idSubElemPadreForNull		= true;
	}
	public static double sumIdSubElemPadreFor(Connection _connection, String _where) throws SQLException {
	    return CenbdtForDet.sumByCriteria( _connection, _where, "ID_SUB_ELEM_PADRE_FOR");
	} 
	public boolean isNullIdSubElemPadreFor(){ 
		return idSubElemPadreForNull; 
	}
	public long getCodSubElemPadre(){ 
		return codSubElemPadre; 
	}
	public void setCodSubElemPadre(long _codSubElemPadre) {
		codSubElemPadre			= _codSubElemPadre;
		codSubElemPadreModified	= true;
		codSubElemPadreNull		= false;
	}
    public void setNullCodSubElemPadre() {
		codSubElemPadre			= 0;
		codSubElemPadreModified	= true;
		codSubElemPadreNull		= true;
	}
	public static double sumCodSubElemPadre(Connection _connection, String _where) throws SQLException {
	    return CenbdtForDet.sumByCriteria( _connection, _where, "COD_SUB_ELEM_PADRE");
	} 
	public boolean isNullCodSubElemPadre(){ 
		return codSubElemPadreNull; 
	}
	/**
	 * Uses the same empty-string mapping as getCodUsuarioAct; the same holds for the other string
	 * getters below.
	 */
	public String getNewCodSubElem(){ 
		if ( newCodSubElem == null )
      		return "";
	    if ( newCodSubElem.equals( "null" ) )         
    		return "";
		return newCodSubElem; 
	}
	public void setNewCodSubElem(String _newCodSubElem) {
		newCodSubElem			= _newCodSubElem;
		newCodSubElemModified	= true;
		newCodSubElemNull  		= newCodSubElem == null;
	}
    public void setNullNewCodSubElem() {
		newCodSubElem			= null;
		newCodSubElemModified	= true;
		newCodSubElemNull		= true;
	}
	public boolean isNullNewCodSubElem(){ 
		return newCodSubElemNull; 
	}
	public String getNewDesSubElem(){ 
		if ( newDesSubElem == null )
      		return "";
	    if ( newDesSubElem.equals( "null" ) )         
    		return "";
		return newDesSubElem; 
	}
	public void setNewDesSubElem(String _newDesSubElem) {
		newDesSubElem			= _newDesSubElem;
		newDesSubElemModified	= true;
		newDesSubElemNull  		= newDesSubElem == null;
	}
    public void setNullNewDesSubElem() {
		newDesSubElem			= null;
		newDesSubElemModified	= true;
		newDesSubElemNull		= true;
	}
	public boolean isNullNewDesSubElem(){ 
		return newDesSubElemNull; 
	}
	public String getDesIdiSql(){ 
		if ( desIdiSql == null )
      		return "";
	    if ( desIdiSql.equals( "null" ) )         
    		return "";
		return desIdiSql; 
	}
	public void setDesIdiSql(String _desIdiSql) {
		desIdiSql			= _desIdiSql;
		desIdiSqlModified	= true;
		desIdiSqlNull  		= desIdiSql == null;
	}
    public void setNullDesIdiSql() {
		desIdiSql			= null;
		desIdiSqlModified	= true;
		desIdiSqlNull		= true;
	}
	public boolean isNullDesIdiSql(){ 
		return desIdiSqlNull; 
	}
	public String getDesIdiStr(){ 
		if ( desIdiStr == null )
      		return "";
	    if ( desIdiStr.equals( "null" ) )         
    		return "";
		return desIdiStr; 
	}
	public void setDesIdiStr(String _desIdiStr) {
		desIdiStr			= _desIdiStr;
		desIdiStrModified	= true;
		desIdiStrNull  		= desIdiStr == null;
	}
    public void setNullDesIdiStr() {
		desIdiStr			= null;
		desIdiStrModified	= true;
		desIdiStrNull		= true;
	}
	public boolean isNullDesIdiStr(){ 
		return desIdiStrNull; 
	}
	/**
	 * Builds a new instance by replaying each column through its setter or setNull method, so
	 * every column of the copy is marked modified even when the source had none modified. Because
	 * it reads through the getters, a string holding the text null becomes an empty string in the
	 * copy, and the date passes through setFecHorAct.
	 */
	public CenbdtForDet copy() {
		CenbdtForDet refCenbdtForDet = new CenbdtForDet();
		if (codForNull) 
			refCenbdtForDet.setNullCodFor();
		else
			refCenbdtForDet.setCodFor(getCodFor());
		if (ordenNull) 
			refCenbdtForDet.setNullOrden();
		else
			refCenbdtForDet.setOrden(getOrden());
		if (fecHorActNull) 
			refCenbdtForDet.setNullFecHorAct();
		else
			refCenbdtForDet.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull) 
			refCenbdtForDet.setNullCodUsuarioAct();
		else
			refCenbdtForDet.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull) 
			refCenbdtForDet.setNullOptimistLock();
		else
			refCenbdtForDet.setOptimistLock(getOptimistLock());
		if (nivelNull) 
			refCenbdtForDet.setNullNivel();
		else
			refCenbdtForDet.setNivel(getNivel());
		if (idSubElemForNull) 
			refCenbdtForDet.setNullIdSubElemFor();
		else
			refCenbdtForDet.setIdSubElemFor(getIdSubElemFor());
		if (codSubElemNull) 
			refCenbdtForDet.setNullCodSubElem();
		else
			refCenbdtForDet.setCodSubElem(getCodSubElem());
		if (idSubElemPadreForNull) 
			refCenbdtForDet.setNullIdSubElemPadreFor();
		else
			refCenbdtForDet.setIdSubElemPadreFor(getIdSubElemPadreFor());
		if (codSubElemPadreNull) 
			refCenbdtForDet.setNullCodSubElemPadre();
		else
			refCenbdtForDet.setCodSubElemPadre(getCodSubElemPadre());
		if (newCodSubElemNull) 
			refCenbdtForDet.setNullNewCodSubElem();
		else
			refCenbdtForDet.setNewCodSubElem(getNewCodSubElem());
		if (newDesSubElemNull) 
			refCenbdtForDet.setNullNewDesSubElem();
		else
			refCenbdtForDet.setNewDesSubElem(getNewDesSubElem());
		if (desIdiSqlNull) 
			refCenbdtForDet.setNullDesIdiSql();
		else
			refCenbdtForDet.setDesIdiSql(getDesIdiSql());
		if (desIdiStrNull) 
			refCenbdtForDet.setNullDesIdiStr();
		else
			refCenbdtForDet.setDesIdiStr(getDesIdiStr());
		return refCenbdtForDet;
	}

    /**
     * Builds an INSERT that names only modified columns plus OPTIMIST_LOCK, then binds parameters
     * in the same order. The two runs of if blocks must stay in step, or values land in the wrong
     * columns. For example, after only setCodFor and setOrden, the column list is
     * "COD_FOR","ORDEN","OPTIMIST_LOCK" and the values are ?,?,?. Returns true whenever no
     * exception is thrown.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns	= new StringBuffer(218);
		StringBuffer strValues	= new StringBuffer(42);
		// Starts as a space so the first item gets no leading comma; after the first append it
		// becomes a comma.
		char cFirstTime 		= ' ';
		if (codForModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ordenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nivelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NIVEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSubElemForModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SUB_ELEM_FOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSubElemModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUB_ELEM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSubElemPadreForModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SUB_ELEM_PADRE_FOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSubElemPadreModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUB_ELEM_PADRE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (newCodSubElemModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NEW_COD_SUB_ELEM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (newDesSubElemModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NEW_DES_SUB_ELEM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desIdiSqlModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_IDI_SQL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desIdiStrModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_IDI_STR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* OPTIMIST_LOCK is always written */
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The 38 covers the fixed text around the two lists: 27 characters for the INSERT INTO
		// prefix, 10 for the ") VALUES (" part and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_FOR_DET(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// From here the parameter index advances once per modified column, in the same order
			// the column names were appended above.
			ps = _connection.prepareStatement(strSentence.toString());
			if (codForModified) {
				if (codForNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codFor);
				iIndex++;
			}
			if (ordenModified) {
				if (ordenNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, orden);
				iIndex++;
			}
			// FEC_HOR_ACT is bound as a Timestamp built from the stored milliseconds, so any time
			// part held in fecHorAct reaches the database.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if (nivelModified) {
				if (nivelNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nivel);
				iIndex++;
			}
			if (idSubElemForModified) {
				if (idSubElemForNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSubElemFor);
				iIndex++;
			}
			if (codSubElemModified) {
				if (codSubElemNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codSubElem);
				iIndex++;
			}
			if (idSubElemPadreForModified) {
				if (idSubElemPadreForNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSubElemPadreFor);
				iIndex++;
			}
			if (codSubElemPadreModified) {
				if (codSubElemPadreNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codSubElemPadre);
				iIndex++;
			}
			if (newCodSubElemModified) {
				if (newCodSubElemNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, newCodSubElem);
				iIndex++;
			}
			if (newDesSubElemModified) {
				if (newDesSubElemNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, newDesSubElem);
				iIndex++;
			}
			if (desIdiSqlModified) {
				if (desIdiSqlNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desIdiSql);
				iIndex++;
			}
			if (desIdiStrModified) {
				if (desIdiStrNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desIdiStr);
				iIndex++;
			}
			/* new rows start with OPTIMIST_LOCK = 1 */
			ps.setLong(iIndex, 1);
			// The in-memory lock is set to 1 before executeUpdate runs, so the object reads 1 even
			// if the statement then throws.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
		    // The statement is closed whether or not the insert succeeds, and any SQLException
		    // still propagates to the caller.
		    if ( ps != null )
				ps.close();
		}
		return true;
    }

    /**
     * Writes every column with the fixed statement and ignores the modified flags; a column whose
     * null flag is set is bound as SQL NULL. The binds read the fields directly, so a string
     * holding the text null is stored as that text.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The bind order below must match the column list in SQL_INSERT_ALL, where
			// OPTIMIST_LOCK is the fourteenth and last parameter.
			ps = _connection.prepareStatement(CenbdtForDet.SQL_INSERT_ALL);
			if (codForNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codFor);
			iIndex++;
			if (ordenNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, orden);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (nivelNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nivel);
			iIndex++;
			if (idSubElemForNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSubElemFor);
			iIndex++;
			if (codSubElemNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codSubElem);
			iIndex++;
			if (idSubElemPadreForNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSubElemPadreFor);
			iIndex++;
			if (codSubElemPadreNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codSubElemPadre);
			iIndex++;
			if (newCodSubElemNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, newCodSubElem);
			iIndex++;
			if (newDesSubElemNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, newDesSubElem);
			iIndex++;
			if (desIdiSqlNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desIdiSql);
			iIndex++;
			if (desIdiStrNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desIdiStr);
			iIndex++;
			/* new rows start with OPTIMIST_LOCK = 1 */
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
		    if ( ps != null )
				ps.close();
		}
		return true;
    }

    /**
     * Sets only the modified columns plus OPTIMIST_LOCK, and matches the row by COD_FOR, ORDEN and
     * the current lock. If no column is modified it runs no SQL, leaves the lock alone and still
     * returns true. The WHERE binds the current codFor and orden fields, so after either key field
     * changes the statement looks for a row with the new key.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet	= new StringBuffer(246);
		char cFirstTime 	= ' ';		
		boolean hasColumnToUpdate = false;
		// Used only when a statement runs; the initial 1 is overwritten before it is bound.
		long lNextOptimistLock = 1;
		if (codForModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FOR");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (ordenModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (nivelModified) {
			strSet.append(cFirstTime);
			strSet.append("NIVEL");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (idSubElemForModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SUB_ELEM_FOR");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (codSubElemModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUB_ELEM");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (idSubElemPadreForModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SUB_ELEM_PADRE_FOR");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (codSubElemPadreModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUB_ELEM_PADRE");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (newCodSubElemModified) {
			strSet.append(cFirstTime);
			strSet.append("NEW_COD_SUB_ELEM");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (newDesSubElemModified) {
			strSet.append(cFirstTime);
			strSet.append("NEW_DES_SUB_ELEM");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (desIdiSqlModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_IDI_SQL");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		if (desIdiStrModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_IDI_STR");
			strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate	= true;
		}
		/* OPTIMIST_LOCK is always written */
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// OPTIMIST_LOCK alone never counts as a change, so the statement runs only when at least
		// one other column was modified.
		if (hasColumnToUpdate) {
			// The 74 covers the fixed text: 26 characters for the UPDATE prefix and 48 for the
			// WHERE clause.
			StringBuffer strSentence = new StringBuffer(74 + strSet.length());
			strSentence.append("UPDATE CENBDT_FOR_DET SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_FOR=? AND ORDEN=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				if (codForModified) {
					if (codForNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, codFor);
					iIndex++;
				}
				if (ordenModified) {
					if (ordenNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, orden);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						ps.setNull(iIndex, java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if (nivelModified) {
					if (nivelNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, nivel);
					iIndex++;
				}
				if (idSubElemForModified) {
					if (idSubElemForNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, idSubElemFor);
					iIndex++;
				}
				if (codSubElemModified) {
					if (codSubElemNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, codSubElem);
					iIndex++;
				}
				if (idSubElemPadreForModified) {
					if (idSubElemPadreForNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, idSubElemPadreFor);
					iIndex++;
				}
				if (codSubElemPadreModified) {
					if (codSubElemPadreNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, codSubElemPadre);
					iIndex++;
				}
				if (newCodSubElemModified) {
					if (newCodSubElemNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, newCodSubElem);
					iIndex++;
				}
				if (newDesSubElemModified) {
					if (newDesSubElemNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, newDesSubElem);
					iIndex++;
				}
				if (desIdiSqlModified) {
					if (desIdiSqlNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, desIdiSql);
					iIndex++;
				}
				if (desIdiStrModified) {
					if (desIdiStrNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, desIdiStr);
					iIndex++;
				}
				/* the optimistic lock cycles through 1..99 */
			    if ( optimistLock < 99 ) {
					lNextOptimistLock = optimistLock + 1;
			    } else {
					lNextOptimistLock = 1;
			    }
				// After the SET values, the parameters are the new lock, then COD_FOR, ORDEN and
				// the old lock for the WHERE clause.
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, codFor);
				iIndex++;
				ps.setLong(iIndex, orden);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with the expected lock, for instance because
				// another update has already advanced it. The exception skips the setOptimistLock
				// call below, so the in-memory lock keeps its old value.
				if (ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_DET");
			} finally {
			    if ( ps != null )
					ps.close();
			}
			// The object takes the new lock only after a successful update, so the next update or
			// delete matches the version just written.
			setOptimistLock( lNextOptimistLock );
		}
		return true;
    }

    /**
     * Deletes by key and by the lock last read or written. Unlike update, it ignores the modified
     * and null flags and binds the raw field values, so a null key is bound as 0.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(CenbdtForDet.SQL_DELETE);
			ps.setLong(iIndex, codFor);
			iIndex++;
			ps.setLong(iIndex, orden);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows raises the same exception as update, which covers both a missing row and a
			// lock that no longer matches.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_DET");
		} finally {
		    if ( ps != null )
				ps.close();
		}
		return true;
    }

	/**
	 * Returns null when no row has the given key. Otherwise it returns a fresh instance whose
	 * modified flags are all false, so a following update writes nothing until a setter is called.
	 */
	public static CenbdtForDet read( Connection _connection, long _codFor, long _orden ) throws java.sql.SQLException{
		CenbdtForDet refCenbdtForDet = new CenbdtForDet();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CenbdtForDet.SQL_READ);
		ps.setLong(iIndex, _codFor);
		iIndex++;
		ps.setLong(iIndex, _orden);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtForDet.loadResultSet( rs );
		else
			refCenbdtForDet = null;
		ps.close();
		return refCenbdtForDet;					
	}

	/**
	 * Copies one row by column name without moving the cursor, so the caller must already have
	 * positioned it with next. Values and null flags are set, but the modified flags are left
	 * untouched.
	 */
	public void loadResultSet( ResultSet _rs ) throws java.sql.SQLException {
		codFor = _rs.getLong("COD_FOR");
		// wasNull must come right after each getter, because it reports on the last column read;
		// getLong gives 0 for SQL NULL.
		codForNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
 		// The column is fetched twice, and wasNull below reflects the second fetch, which is the
 		// last read before it. The Timestamp is kept as a java.sql.Date carrying the same
 		// milliseconds, time included.
 		if( _rs.getTimestamp("FEC_HOR_ACT") != null ){
   			fecHorAct = new java.sql.Date( _rs.getTimestamp("FEC_HOR_ACT").getTime() );
		}else{
   			fecHorAct = null;
   		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nivel = _rs.getLong("NIVEL");
		nivelNull = _rs.wasNull();
		idSubElemFor = _rs.getLong("ID_SUB_ELEM_FOR");
		idSubElemForNull = _rs.wasNull();
		codSubElem = _rs.getLong("COD_SUB_ELEM");
		codSubElemNull = _rs.wasNull();
		idSubElemPadreFor = _rs.getLong("ID_SUB_ELEM_PADRE_FOR");
		idSubElemPadreForNull = _rs.wasNull();
		codSubElemPadre = _rs.getLong("COD_SUB_ELEM_PADRE");
		codSubElemPadreNull = _rs.wasNull();
		newCodSubElem = _rs.getString("NEW_COD_SUB_ELEM");
		newCodSubElemNull = _rs.wasNull();
		newDesSubElem = _rs.getString("NEW_DES_SUB_ELEM");
		newDesSubElemNull = _rs.wasNull();
		desIdiSql = _rs.getString("DES_IDI_SQL");
		desIdiSqlNull = _rs.wasNull();
		desIdiStr = _rs.getString("DES_IDI_STR");
		desIdiStrNull = _rs.wasNull();
    }

	/**
	 * _where and _sort are spliced into the SQL text as given, without their WHERE or ORDER BY
	 * keywords, and a null or blank value drops that clause. Returns a Vector of loaded instances
	 * in result order, empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_FOR_DET ";
		if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenbdtForDetes = new Vector();		
		while( ls_rs.next() ){
			CenbdtForDet myCenbdtForDet = new CenbdtForDet();
			myCenbdtForDet.loadResultSet( ls_rs );
			myCenbdtForDetes.addElement( myCenbdtForDet );
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtForDetes;
	}
	
    /**
     * COUNT always yields one row, so a single next call is enough. _where follows the same rules
     * as in search, and no match gives 0.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_DET ";
		if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
 		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}	

    /**
     * getDouble returns 0 when SUM is SQL NULL, which happens when no rows match, so an empty
     * match and a true zero sum look the same. _columnName is spliced into the SQL text.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FOR_DET ";
		if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
 		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}	

    /**
     * _function and _columnName are placed into the SQL text as given. BigDecimal results become
     * Double and Timestamp results become java.sql.Date, while other types pass through unchanged.
     * Null comes back when there is no row or the aggregate is SQL NULL. For example, if the
     * driver returns BigDecimal 7 for MAX of NIVEL, the caller receives Double 7.0.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FOR_DET ";
		if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if( ls_rs.next() ){
	 		obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal ){
		 		obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
		 	} else if( obj_result instanceof java.sql.Timestamp ){
			 	obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}	

    /**
     * Chooses MAX and relies on functionByCriteria for the result type and null handling.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
	    return CenbdtForDet.functionByCriteria( _connection, _where, _columnName, "MAX");
	}	

    /**
     * Chooses MIN, with the same result types and null rules as maxByCriteria.
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
	    return CenbdtForDet.functionByCriteria( _connection, _where, _columnName, "MIN");
	}	

    /**
     * Draws the next value of sequence CENBDT_SEQ_FOR_DET with an Oracle-style NEXTVAL from DUAL
     * and stores it in ORDEN through setOrden, which marks ORDEN as modified. COD_FOR is not
     * touched. The caller keeps the connection, which is not closed here. If the query returns no
     * row, orden keeps its old value.
     */
    public void newId( Connection _connection ) throws java.sql.SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_FOR_DET.NEXTVAL FROM DUAL");
			if ( rs.next() )
       			setOrden( rs.getLong( 1 ) );
			rs.close();
		} finally {
		    if ( st != null )
   		 		st.close();
		}
	}

    /**
     * Borrows a connection from the Pool singleton for the sequence read and hands it back in
     * finally, even if the query throws.
     */
    public void newId() throws java.sql.SQLException {
    	Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId( conn );
		} finally {
		    if ( conn != null )
				refPool.freeConnection( conn );
		}
	}
}
