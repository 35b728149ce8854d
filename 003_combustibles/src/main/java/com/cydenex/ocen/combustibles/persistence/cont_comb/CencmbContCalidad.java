/*
 * Maps one row of table CENCMB_CONT_CALIDAD to an object that keeps, for each column, a value, a
 * null flag and a modified flag, and reads and writes that row through JDBC. Setters mark a column
 * as modified. insert and update build their column lists only from modified columns, while
 * insertAll writes every column. OPTIMIST_LOCK is set to 1 on insert and advanced on each update,
 * and update and delete match both the key N_CONT_CALIDAD and the current lock value, so a row
 * changed elsewhere since it was read makes them throw GcgcCorruptedRegisterException. Static
 * read, search, count and aggregate helpers build SELECT queries with the caller's where and sort
 * text appended as given, and newId takes the next key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * An instance holds no connection. Every database method takes one from the caller, except newId()
 * with no arguments, which borrows one from Pool.
 */
public class CencmbContCalidad {

	//	N_CONT_CALIDAD (Number)
	private long nContCalidad;
	/**
	 * Null flags start true, so a fresh object reports every column as null until a setter or
	 * loadResultSet fills it.
	 */
	private boolean nContCalidadNull=true;
	/**
	 * Modified flags decide which columns insert and update put into their SQL. Nothing in the
	 * class resets them after a write.
	 */
	private boolean nContCalidadModified=false;

	//	N_USUARIO (Number)
	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;

	//	FEC_HOR_ACT (Date)
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

	//	OPTIMIST_LOCK (Number)
	private long optimistLock;
	/**
	 * The lock value that update and delete must find in the row; insert, insertAll and a
	 * successful update overwrite it.
	 */
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	//	N_CONTRATOS_COMB (Number)
	private long nContratosComb;
	private boolean nContratosCombNull=true;
	private boolean nContratosCombModified=false;

	//	COD_PARAMETRO (Number)
	private long codParametro;
	private boolean codParametroNull=true;
	private boolean codParametroModified=false;

	//	PARAM_OBLIG (Logical)
	private boolean paramOblig;
	/**
	 * Stored in the table as the number 1 or 0 rather than as a boolean type.
	 */
	private boolean paramObligNull=true;
	private boolean paramObligModified=false;

	//	COD_UNIDAD (Number)
	private long codUnidad;
	private boolean codUnidadNull=true;
	private boolean codUnidadModified=false;

	//	VAL_MAX (Number)
	private double valMax;
	private boolean valMaxNull=true;
	private boolean valMaxModified=false;

	//	VAL_MIN (Number)
	private double valMin;
	private boolean valMinNull=true;
	private boolean valMinModified=false;


	// SQL Sentences

	private static final String SQL_INSERT_ALL=
		"INSERT INTO CENCMB_CONT_CALIDAD"+
		"(N_CONT_CALIDAD,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,COD_PARAMETRO,"+
		"PARAM_OBLIG,COD_UNIDAD,VAL_MAX,VAL_MIN,OPTIMIST_LOCK)"+
		" VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching OPTIMIST_LOCK as well as the key means a stale object deletes nothing, which delete
	 * turns into an exception.
	 */
	private static final String SQL_DELETE=
		"DELETE FROM CENCMB_CONT_CALIDAD WHERE N_CONT_CALIDAD=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ=
		"SELECT * FROM CENCMB_CONT_CALIDAD WHERE N_CONT_CALIDAD=?";

	
	/**
	 * Leaves every column null and unmodified, so insert on a bare instance writes only
	 * OPTIMIST_LOCK.
	 */
	public CencmbContCalidad() {
	}



	// N_CONT_CALIDAD (Number)

	public long getNContCalidad() {
		return nContCalidad;
	}

	public void setNContCalidad(long _nContCalidad) {
		nContCalidad=_nContCalidad;
		nContCalidadModified=true;
		nContCalidadNull=false;
	}

	/**
	 * Still marks the column modified, so the next insert or update writes SQL NULL instead of
	 * skipping the column; the stored value becomes 0.
	 */
	public void setNullNContCalidad() {
		nContCalidad=0L;
		nContCalidadModified=true;
		nContCalidadNull=true;
	}


	/**
	 * Each sumX method delegates to sumByCriteria with its own column name; see that method for
	 * the no-match result.
	 */
	public static double sumNContCalidad(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_CONT_CALIDAD");
	}


	public boolean isNullNContCalidad() {
		return nContCalidadNull;
	}

	// N_USUARIO (Number)

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	}

	public void setNullNUsuario() {
		nUsuario=0L;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}


	public static double sumNUsuario(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}


	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	// FEC_HOR_ACT (Date)

	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		// Stores the result of SQLLanguageHelper.simpleDateWithoutTime, and the null flag follows
		// that result rather than the argument.
		fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified=true;
		fecHorActNull= (fecHorAct==null);
	}

	/**
	 * Stores the date unchanged, unlike setFecHorAct, so any time part reaches the database
	 * through the Timestamp binding.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull= (fecHorAct==null);
	}

	public void setNullFecHorAct() {
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}


	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	// OPTIMIST_LOCK (Number)

	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock() {
		optimistLock=0L;
		optimistLockModified=true;
		optimistLockNull=true;
	}


	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}


	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	// N_CONTRATOS_COMB (Number)

	public long getNContratosComb() {
		return nContratosComb;
	}

	public void setNContratosComb(long _nContratosComb) {
		nContratosComb=_nContratosComb;
		nContratosCombModified=true;
		nContratosCombNull=false;
	}

	public void setNullNContratosComb() {
		nContratosComb=0L;
		nContratosCombModified=true;
		nContratosCombNull=true;
	}


	public static double sumNContratosComb(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_CONTRATOS_COMB");
	}


	public boolean isNullNContratosComb() {
		return nContratosCombNull;
	}

	// COD_PARAMETRO (Number)

	public long getCodParametro() {
		return codParametro;
	}

	public void setCodParametro(long _codParametro) {
		codParametro=_codParametro;
		codParametroModified=true;
		codParametroNull=false;
	}

	public void setNullCodParametro() {
		codParametro=0L;
		codParametroModified=true;
		codParametroNull=true;
	}


	public static double sumCodParametro(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_PARAMETRO");
	}


	public boolean isNullCodParametro() {
		return codParametroNull;
	}

	// PARAM_OBLIG (Logical)

	public boolean getParamOblig() {
		return paramOblig;
	}

	public void setParamOblig(boolean _paramOblig) {
		paramOblig=_paramOblig;
		paramObligModified=true;
		paramObligNull=false;
	}

	public void setNullParamOblig() {
		paramOblig=false;
		paramObligModified=true;
		paramObligNull=true;
	}


	/**
	 * Sums the stored 1/0 values, so when the column holds only those, three true rows and two
	 * false rows give 3.0.
	 */
	public static double sumParamOblig(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"PARAM_OBLIG");
	}


	public boolean isNullParamOblig() {
		return paramObligNull;
	}

	// COD_UNIDAD (Number)

	public long getCodUnidad() {
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad) {
		codUnidad=_codUnidad;
		codUnidadModified=true;
		codUnidadNull=false;
	}

	public void setNullCodUnidad() {
		codUnidad=0L;
		codUnidadModified=true;
		codUnidadNull=true;
	}


	public static double sumCodUnidad(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_UNIDAD");
	}


	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

	// VAL_MAX (Number)

	public double getValMax() {
		return valMax;
	}

	public void setValMax(double _valMax) {
		valMax=_valMax;
		valMaxModified=true;
		valMaxNull=false;
	}

	public void setNullValMax() {
		valMax=0.0;
		valMaxModified=true;
		valMaxNull=true;
	}


	public static double sumValMax(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VAL_MAX");
	}


	public boolean isNullValMax() {
		return valMaxNull;
	}

	// VAL_MIN (Number)

	public double getValMin() {
		return valMin;
	}

	public void setValMin(double _valMin) {
		valMin=_valMin;
		valMinModified=true;
		valMinNull=false;
	}

	public void setNullValMin() {
		valMin=0.0;
		valMinModified=true;
		valMinNull=true;
	}


	public static double sumValMin(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VAL_MIN");
	}


	public boolean isNullValMin() {
		return valMinNull;
	}


	/**
	 * Rebuilds through the setters, so the copy has every column marked modified whatever the
	 * source's flags were. The date goes through setFecHorAct, not the Extended variant, and the
	 * copy keeps the source's lock value, so an update on the copy targets the same row version.
	 */
	public CencmbContCalidad copy() {
		CencmbContCalidad newObj=new CencmbContCalidad();
	if (nContCalidadNull) newObj.setNullNContCalidad();
	else newObj.setNContCalidad(getNContCalidad());
	if (nUsuarioNull) newObj.setNullNUsuario();
	else newObj.setNUsuario(getNUsuario());
	if (fecHorActNull) newObj.setNullFecHorAct();
	else newObj.setFecHorAct(getFecHorAct());
	if (optimistLockNull) newObj.setNullOptimistLock();
	else newObj.setOptimistLock(getOptimistLock());
	if (nContratosCombNull) newObj.setNullNContratosComb();
	else newObj.setNContratosComb(getNContratosComb());
	if (codParametroNull) newObj.setNullCodParametro();
	else newObj.setCodParametro(getCodParametro());
	if (paramObligNull) newObj.setNullParamOblig();
	else newObj.setParamOblig(getParamOblig());
	if (codUnidadNull) newObj.setNullCodUnidad();
	else newObj.setCodUnidad(getCodUnidad());
	if (valMaxNull) newObj.setNullValMax();
	else newObj.setValMax(getValMax());
	if (valMinNull) newObj.setNullValMin();
	else newObj.setValMin(getValMin());

	return newObj;
}


	/**
	 * Builds the column list and the matching "?" list in step. cFirstTime is a space before the
	 * first entry and a comma afterwards; with only N_USUARIO and VAL_MAX modified, columns become
	 * ' "N_USUARIO","VAL_MAX","OPTIMIST_LOCK"' and values ' ?,?,?'.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns=new StringBuffer(141);
		StringBuffer strValues=new StringBuffer(30);
		char cFirstTime=' ';
		if (nContCalidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_CALIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nContratosCombModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONTRATOS_COMB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codParametroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PARAMETRO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (paramObligModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PARAM_OBLIG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valMaxModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_MAX");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valMinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_MIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so even an object with nothing modified
		// inserts a row holding only the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence=new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_CALIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		// Parameters must be bound in the same column order as the appends above, so iIndex rises
		// only inside each modified branch.
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());
				if (nContCalidadModified) {
						if (nContCalidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nContCalidad);
						iIndex++;
				}
				if (nUsuarioModified) {
						if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nUsuario);
						iIndex++;
				}
				if (fecHorActModified) {
						// Bound as a Timestamp built from the stored milliseconds, so any time
						// part in fecHorAct is kept.
						if (fecHorActNull) ps.setNull(iIndex,Types.DATE); 
						else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
						iIndex++;
				}
				if (nContratosCombModified) {
						if (nContratosCombNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nContratosComb);
						iIndex++;
				}
				if (codParametroModified) {
						if (codParametroNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codParametro);
						iIndex++;
				}
				if (paramObligModified) {
						// The boolean is written as integer 1 or 0, matching how loadResultSet
						// reads it back with getBoolean.
						if (paramObligNull) ps.setNull(iIndex,Types.NUMERIC); else if (paramOblig) ps.setInt(iIndex,1);
						else ps.setInt(iIndex,0);
						iIndex++;
				}
				if (codUnidadModified) {
						if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codUnidad);
						iIndex++;
				}
				if (valMaxModified) {
						if (valMaxNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valMax);
						iIndex++;
				}
				if (valMinModified) {
						if (valMinNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valMin);
						iIndex++;
				}
				// The new row gets lock 1, and the object is set to 1 too, so a following update
				// or delete matches the row just written.
				ps.setLong(iIndex,1L);setOptimistLock(1L);
				ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		// Always true when it returns; a failed insert surfaces as SQLException instead.
		return true;
	}

	/**
	 * Writes all ten columns in the order of SQL_INSERT_ALL and ignores the modified flags, so any
	 * column never set goes in as NULL because its null flag is still true.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
				if (nContCalidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nContCalidad);
				iIndex++;
				if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nUsuario);
				iIndex++;
				if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
				if (nContratosCombNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nContratosComb);
				iIndex++;
				if (codParametroNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codParametro);
				iIndex++;
				if (paramObligNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setInt(iIndex,paramOblig?1:0);
				iIndex++;
				if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codUnidad);
				iIndex++;
				if (valMaxNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valMax);
				iIndex++;
				if (valMinNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valMin);
				iIndex++;
				ps.setLong(iIndex,1L);setOptimistLock(1L);
				ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		return true;
	}


	/**
	 * Builds a SET list from the modified columns plus the next lock value, and limits the WHERE
	 * to the key and the lock the object last saw.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet=new StringBuffer(161);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1L;
		if (nContCalidadModified) {
            strSet.append(cFirstTime);
			strSet.append("N_CONT_CALIDAD");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nUsuarioModified) {
            strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified) {
            strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nContratosCombModified) {
            strSet.append(cFirstTime);
			strSet.append("N_CONTRATOS_COMB");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codParametroModified) {
            strSet.append(cFirstTime);
			strSet.append("COD_PARAMETRO");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (paramObligModified) {
            strSet.append(cFirstTime);
			strSet.append("PARAM_OBLIG");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codUnidadModified) {
            strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (valMaxModified) {
            strSet.append(cFirstTime);
			strSet.append("VAL_MAX");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (valMinModified) {
            strSet.append(cFirstTime);
			strSet.append("VAL_MIN");
            strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			// The lock is always in the SET list, but only as a companion: it alone does not make
			// hasColumnToUpdate true.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		// With no modified column, no statement runs, the method returns true and the object's
		// lock stays as it was.
		if (hasColumnToUpdate){
			StringBuffer strSentence=new StringBuffer(74+strSet.length());
			strSentence.append("UPDATE CENCMB_CONT_CALIDAD SET "); 
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CONT_CALIDAD=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps=null;
			int iIndex=1;
			try {
				ps=_connection.prepareStatement(strSentence.toString());
				// Binding follows the same column order as the SET list, then the new lock, key
				// and old lock fill the last three placeholders.
				if (nContCalidadModified) {
					if (nContCalidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nContCalidad);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (nContratosCombModified) {
					if (nContratosCombNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nContratosComb);
					iIndex++;
				}
				if (codParametroModified) {
					if (codParametroNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codParametro);
					iIndex++;
				}
				if (paramObligModified) {
					if (paramObligNull) ps.setNull(iIndex,Types.NUMERIC); else if (paramOblig) ps.setInt(iIndex,1);
						else ps.setInt(iIndex,0);
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codUnidad);
					iIndex++;
				}
				if (valMaxModified) {
					if (valMaxNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valMax);
					iIndex++;
				}
				if (valMinModified) {
					if (valMinNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valMin);
					iIndex++;
				}
				// The optimistic lock cycles through 1..99
				if (optimistLock<99L) lNextOptimistLock=optimistLock+1; else lNextOptimistLock=1L;
				// Example: with lock 5, the SET gets 6 and the WHERE matches 5; with lock 99, the
				// SET gets 1.
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key bound here is the object's current nContCalidad, so the WHERE uses
				// whatever value the object holds now.
				ps.setLong(iIndex,nContCalidad);
				iIndex++;
				ps.setLong(iIndex,optimistLock);
				// Zero rows means the key is gone or another writer has already advanced the lock
				// since this object was read.
				if (ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_CALIDAD");
			}
			finally {
				if (ps != null) ps.close();
			}
			// Advanced only after the statement succeeds, so after an exception the object keeps
			// its old lock. Modified flags stay set, so a second update writes the same columns
			// again.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}



	/**
	 * Deletes by key and current lock. The primitive fields are bound directly, so null columns
	 * are sent as 0.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nContCalidad);iIndex++;
			ps.setLong(iIndex,optimistLock);
			// Zero rows deleted means the row is missing or its lock differs from this object's
			// value.
			if (ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_CALIDAD");
		}
		finally {
			if (ps != null) ps.close();
		}
		return true;
	}



	/**
	 * Returns a loaded object for the given key, or null when no row has that key.
	 */
	public static CencmbContCalidad read(
			Connection _connection,
			long _nContCalidad) throws SQLException {
				CencmbContCalidad refCencmbContCalidad=new CencmbContCalidad();
				PreparedStatement ps=null;
				int iIndex=1;
				ps=_connection.prepareStatement(SQL_READ);
				ps.setLong(iIndex,_nContCalidad);
				iIndex++;
				ResultSet rs = ps.executeQuery();
				if (rs.next()) {
					refCencmbContCalidad.loadResultSet(rs);
				}else {
					refCencmbContCalidad = null;
				}
				// Only the statement is closed here; the result set belongs to it.
				ps.close();
				return refCencmbContCalidad;
			}



	/**
	 * Reads each column by name and calls wasNull right after each getter to set the null flag.
	 * Modified flags are left untouched, so an object from read or search has none set, and update
	 * writes nothing until a setter is called.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nContCalidad=_rs.getLong("N_CONT_CALIDAD");
		nContCalidadNull=_rs.wasNull();
		nUsuario=_rs.getLong("N_USUARIO");
		nUsuarioNull=_rs.wasNull();
		// getDate is called twice when a value is present. wasNull below then reflects the second
		// call, or the single call when the column is null, giving true in that case.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct=null;
		fecHorActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		nContratosComb=_rs.getLong("N_CONTRATOS_COMB");
		nContratosCombNull=_rs.wasNull();
		codParametro=_rs.getLong("COD_PARAMETRO");
		codParametroNull=_rs.wasNull();
		// getBoolean turns the stored 1 into true and 0 into false; a NULL gives false with the
		// null flag set.
		paramOblig=_rs.getBoolean("PARAM_OBLIG");
		paramObligNull=_rs.wasNull();
		codUnidad=_rs.getLong("COD_UNIDAD");
		codUnidadNull=_rs.wasNull();
		valMax=_rs.getDouble("VAL_MAX");
		valMaxNull=_rs.wasNull();
		valMin=_rs.getDouble("VAL_MIN");
		valMinNull=_rs.wasNull();
	}



	/**
	 * Returns a raw Vector of loaded objects, one per row, in the given sort order. It is empty,
	 * not null, when nothing matches.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
		String query = "SELECT * FROM CENCMB_CONT_CALIDAD "; 
		// A null or blank where or sort string is left out of the query, so search(conn, null,
		// null) returns every row.
		if(_where!= null && _where.trim().length()>0){
			query += "WHERE "+_where+" "; 
		}
		if(_sort!= null && _sort.trim().length()>0){
			query += " ORDER BY "+_sort+" "; 
		}   
		Statement myStatement = _connection.createStatement();   
		ResultSet ls_rs= myStatement.executeQuery(query);  
		Vector myCencmbContCalidades= new Vector();
		while (ls_rs.next()) {  
			CencmbContCalidad myCencmbContCalidad = new CencmbContCalidad();  
			myCencmbContCalidad.loadResultSet(ls_rs);
			myCencmbContCalidades.addElement(myCencmbContCalidad);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContCalidades;
	}


	/**
	 * COUNT(*) always yields one row, so calling next without checking it is enough; no match
	 * gives 0.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_CALIDAD ";
		if(_where!= null && _where.trim().length()>0){
			query += "WHERE "+_where+" "; 
		}   
		Statement myStatement = _connection.createStatement();   
		ResultSet ls_rs= myStatement.executeQuery(query);  
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * SUM over no matching rows, or over only NULL values, comes back as SQL NULL, which getDouble
	 * returns as 0.0, so the result cannot tell "none" from a real zero.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONT_CALIDAD "; 
		if(_where!= null && _where.trim().length()>0){
			query += "WHERE "+_where+" "; 
		}   
		Statement myStatement = _connection.createStatement();   
		ResultSet ls_rs= myStatement.executeQuery(query);  
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the named SQL function to any column and normalizes the result: BigDecimal becomes
	 * Double, and Timestamp becomes java.sql.Date. Other types pass through as the driver returns
	 * them, and an aggregate over no rows gives null.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONT_CALIDAD "; 
		if(_where!= null && _where.trim().length()>0){
			query += "WHERE "+_where+" "; 
		}   
		Statement myStatement = _connection.createStatement();   
		ResultSet ls_rs= myStatement.executeQuery(query);  
		Object obj_result=null;
		if (ls_rs.next()) {
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else {
				if (obj_result instanceof Timestamp)
					obj_result=new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Example: maxByCriteria(conn, null, "VAL_MAX") returns a Double when the driver hands back a
	 * BigDecimal, or null if the table is empty.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	/**
	 * Fetches the next value of sequence CENCMB_SEQ_CONT_CALIDAD and stores it as the key through
	 * setNContCalidad, which marks it modified so insert includes it. If the query returns no row,
	 * the key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CONT_CALIDAD.NEXTVAL FROM DUAL");	
			if(rs.next()) {
				setNContCalidad(rs.getLong(1));
			}
			rs.close();																						
		}
		finally {
			if (st != null)
				st.close();
		}							
	}
		
	/**
	 * Same as newId(Connection), but borrows a connection from the Pool singleton and returns it
	 * in finally, even when the query throws.
	 */
	public void newId() throws SQLException {
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try {
			conn=refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn!=null) {
				refPool.freeConnection(conn);
			}
		}
	}

} // Close class CencmbContCalidad
