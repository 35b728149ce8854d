/*
 * Maps one row of table CENCMB_FORMATOS to an object and reads and writes it through JDBC. Each
 * column is held as a value, a null flag and a modified flag. The setters mark a column as
 * modified, and insert and update then build their SQL from the modified columns only, binding
 * parameters in the same order the column text was built. Both methods always write OPTIMIST_LOCK.
 * update and delete match the row on N_FORMATO and the lock value held in memory, so an object
 * normally comes from read or search (through loadResultSet) before it is changed or removed.
 * newId fills N_FORMATO from a database sequence before an insert, and the static search, count,
 * sum, max and min helpers place a caller's WHERE fragment directly into the query text.
 */
package com.cydenex.ocen.combustibles.persistence.imarket;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A new object has every null flag true and every modified flag false, so calling insert on it
 * without any setter writes only OPTIMIST_LOCK.
 */
public class CencmbFormatos
{

	
	/**
	 * The column order here must match the bind order in insertAll, where OPTIMIST_LOCK is the
	 * seventh parameter, after COD_PERIODICIDAD.
	 */
	private static final String SQL_INSERT_ALL ="INSERT INTO CENCMB_FORMATOS(N_FORMATO,N_USUARIO,FEC_HOR_ACT,N_EMPRESA,NOM_FORMATO,COD_PERIODICIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";				
	/**
	 * The row is removed only while its stored lock still equals the value held in this object.
	 */
	private static final String SQL_DELETE ="DELETE FROM CENCMB_FORMATOS WHERE N_FORMATO=? AND OPTIMIST_LOCK=?";							
	private static final String SQL_READ ="SELECT * FROM CENCMB_FORMATOS WHERE N_FORMATO=?";												

	private long n_formato;
	/**
	 * Null flags start true, so a primitive column that was never set can be told apart from a
	 * real zero.
	 */
	private boolean n_formato_null = true;
	/**
	 * Modified flags decide which columns insert and update put into their generated SQL.
	 */
	private boolean n_formato_modified = false;
	private long n_usuario;
	private boolean n_usuario_null = true;
	private boolean n_usuario_modified = false;
	private Date fec_hor_act;
	private boolean fec_hor_act_null = true;
	private boolean fec_hor_act_modified = false;
	private long optimist_lock;
	private boolean optimist_lock_null = true;
	private boolean optimist_lock_modified = false;
	private long n_empresa;
	private boolean n_empresa_null = true;
	private boolean n_empresa_modified = false;
	private String nom_formato;
	private boolean nom_formato_null = true;
	private boolean nom_formato_modified = false;
	private String cod_periodicidad;
	private boolean cod_periodicidad_null = true;
	private boolean cod_periodicidad_modified = false;

    // getters and setters
	public long getNFormato() {
		return n_formato;
	}
	public void setNFormato(long _nFormato) {
		n_formato=_nFormato;
		n_formato_modified = true;
		n_formato_null = false;
	}
	/**
	 * Zeroes the value and marks the column modified, so the next insert or update binds SQL NULL
	 * for it.
	 */
	public void setNullNFormato() {
		n_formato_modified = true;
		n_formato_null = true;
		n_formato = 0;
	}
	/**
	 * Delegates to sumByCriteria, which returns 0 when the sum is NULL, for example when no rows
	 * match.
	 */
	public static double sumNFormato(java.sql.Connection _connection,
		String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"N_FORMATO");
	}
	public boolean isNullNFormato() {
		return n_formato_null;
	}

	public long getNUsuario() {
		return n_usuario;
	}
	public void setNUsuario(long _nUsuario) {
		n_usuario=_nUsuario;
		n_usuario_modified = true;
		n_usuario_null = false;
	}
	public void setNullNUsuario() {
		n_usuario_modified = true;
		n_usuario_null = true;
		n_usuario = 0;
	}
	public static double sumNUsuario(java.sql.Connection _connection,
		String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}
	public boolean isNullNUsuario() {
		return n_usuario_null;
	}

	public Date getFecHorAct() {
		return fec_hor_act;
	}
	/**
	 * fec_hor_act_null is taken from the helper's result rather than from the argument, so a null
	 * from the helper marks the column null.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		// Establecemos la hora a 00:00:00
		fec_hor_act = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fec_hor_act_modified = true;
		fec_hor_act_null = (fec_hor_act==null);
	}
	// Para el caso de extension horaria
	public void setFecHorActExtended(Date _fecHorAct) {
		fec_hor_act=_fecHorAct;
		fec_hor_act_modified = true;
		fec_hor_act_null = (fec_hor_act==null);
	}
	public void setNullFecHorAct() {
		fec_hor_act_modified = true;
		fec_hor_act_null = true;
		fec_hor_act = null;
	}
	public boolean isNullFecHorAct() {
		return fec_hor_act_null;
	}

	public long getOptimistLock() {
		return optimist_lock;
	}
	/**
	 * insert and update set the lock themselves; setting it by hand before update changes which
	 * version the WHERE clause expects.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimist_lock=_optimistLock;
		optimist_lock_modified = true;
		optimist_lock_null = false;
	}
	public void setNullOptimistLock() {
		optimist_lock_modified = true;
		optimist_lock_null = true;
		optimist_lock = 0;
	}
	public static double sumOptimistLock(java.sql.Connection _connection,
		String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimist_lock_null;
	}
	public long getNEmpresa() {
		return n_empresa;
	}
	public void setNEmpresa(long _nEmpresa) {
		n_empresa=_nEmpresa;
		n_empresa_modified = true;
		n_empresa_null = false;
	}
	public void setNullNEmpresa() {
		n_empresa_modified = true;
		n_empresa_null = true;
		n_empresa = 0;
	}
	public static double sumNEmpresa(java.sql.Connection _connection,
		String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"N_EMPRESA");
	}
	public boolean isNullNEmpresa() {
		return n_empresa_null;
	}
	/**
	 * Returns "" both for null and for the literal text "null", so callers must use
	 * isNullNomFormato to tell those cases apart.
	 */
	public String getNomFormato() {
		if (nom_formato == null)
			return "";
		if (nom_formato.equals("null"))
			return "";
		return nom_formato;
	}
	public void setNomFormato(String _nomFormato) {
		nom_formato=_nomFormato;
		nom_formato_modified = true;
		nom_formato_null = (nom_formato==null);
	}
	public void setNullNomFormato() {
		nom_formato_modified = true;
		nom_formato_null = true;
		nom_formato = null;
	}
	public boolean isNullNomFormato() {
		return nom_formato_null;
	}
	/**
	 * Same rule as getNomFormato: null and the text "null" both come back as "".
	 */
	public String getCodPeriodicidad() {
		if (cod_periodicidad == null)
			return "";
		if (cod_periodicidad.equals("null"))
			return "";
		return cod_periodicidad;
	}
	public void setCodPeriodicidad(String _codPeriodicidad) {
		cod_periodicidad=_codPeriodicidad;
		cod_periodicidad_modified = true;
		cod_periodicidad_null = (cod_periodicidad==null);
	}
	public void setNullCodPeriodicidad() {
		cod_periodicidad_modified = true;
		cod_periodicidad_null = true;
		cod_periodicidad = null;
	}
	public boolean isNullCodPeriodicidad() {
		return cod_periodicidad_null;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * whatever the source flags say. The date goes through setFecHorAct, so its time of day is
	 * dropped, and the strings go through the getters, so a stored "null" text becomes "".
	 */
	public CencmbFormatos copy() {
		CencmbFormatos newObj = new CencmbFormatos();
		if (n_formato_null)
			newObj.setNullNFormato();
		else
			newObj.setNFormato(getNFormato());
		if (n_usuario_null)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if (fec_hor_act_null)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (optimist_lock_null)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (n_empresa_null)
			newObj.setNullNEmpresa();
		else
			newObj.setNEmpresa(getNEmpresa());
		if (nom_formato_null)
			newObj.setNullNomFormato();
		else
			newObj.setNomFormato(getNomFormato());
		if (cod_periodicidad_null)
			newObj.setNullCodPeriodicidad();
		else
			newObj.setCodPeriodicidad(getCodPeriodicidad());
		return newObj;
	}
	
	/**
	 * Example: with only N_EMPRESA and NOM_FORMATO set, the statement becomes INSERT INTO
	 * CENCMB_FORMATOS( "N_EMPRESA","NOM_FORMATO","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(java.sql.Connection _connection)
		throws java.sql.SQLException {
		StringBuffer strColumns=new StringBuffer(99);
		StringBuffer strValues=new StringBuffer(21);
		// Holds a space before the first entry and a comma after it, so the lists never start with
		// a comma.
		char cFirstTime=' ';
		if (n_formato_modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_FORMATO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (n_usuario_modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fec_hor_act_modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (n_empresa_modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nom_formato_modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOM_FORMATO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cod_periodicidad_modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PERIODICIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
	
   		// OPTIMIST_LOCK is added whether or not it was modified, so the column list is never empty
   		// and the lock is always the last placeholder.
   		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		// Build the complete statement
		StringBuffer strSentence=new StringBuffer(39 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_FORMATOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());
			// Binding must follow the same order in which columns were added above; iIndex points
			// at the next placeholder.
			if (n_formato_modified) {
				if (n_formato_null)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,n_formato);
				iIndex++;
			}
			if (n_usuario_modified) {
				if (n_usuario_null)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,n_usuario);
				iIndex++;
			}
			if (fec_hor_act_modified) {
				if (fec_hor_act_null)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fec_hor_act.getTime()));
				iIndex++;
			}
			if (n_empresa_modified) {
				if (n_empresa_null)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,n_empresa);
				iIndex++;
			}
			if (nom_formato_modified) {
				if (nom_formato_null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,nom_formato);
				iIndex++;
			}
			if (cod_periodicidad_modified) {
				if (cod_periodicidad_null)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,cod_periodicidad);
				iIndex++;
			}
			// New rows start at lock 1. The object's lock becomes 1 before executeUpdate runs, so
			// it already holds 1 if the statement then throws.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps!=null)
				ps.close();
		}
		// Returns true whenever no exception was raised; the row count from executeUpdate is not
		// checked.
		return true;
	}
	
	/**
	 * Binds all seven columns from their null flags and ignores the modified flags, using the
	 * fixed SQL_INSERT_ALL text.
	 */
	public boolean insertAll(java.sql.Connection _connection)
		throws java.sql.SQLException {
	    PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if (n_formato_null)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,n_formato);
			iIndex++;

			if (n_usuario_null)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,n_usuario);
			iIndex++;

			if (fec_hor_act_null)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fec_hor_act.getTime()));
			iIndex++;

			if (n_empresa_null)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,n_empresa);
			iIndex++;

			if (nom_formato_null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,nom_formato);
			iIndex++;

			if (cod_periodicidad_null)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,cod_periodicidad);
			iIndex++;

			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps!=null)
				ps.close();
		}
		return true;
	}
	
	/**
	 * Sets only the modified columns plus the next lock value, matching on N_FORMATO and the
	 * current lock. It throws GcgcCorruptedRegisterException when no row matches.
	 */
	public boolean update(java.sql.Connection _connection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet=new StringBuffer(113);
		char cFirstTime=' ';
		// Becomes true once any data column is modified. If none is, no statement runs and the
		// method returns true without changing the lock.
		boolean bFirstIteration=false;
		long lNextOptimistLock=1L;
		if (n_formato_modified) {
			strSet.append(cFirstTime);
			strSet.append("N_FORMATO");
			strSet.append("=?");
			cFirstTime=',';
			bFirstIteration=true;
		}
		if (n_usuario_modified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			bFirstIteration=true;
		}
		if (fec_hor_act_modified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			bFirstIteration=true;
		}
		if (n_empresa_modified) {
			strSet.append(cFirstTime);
			strSet.append("N_EMPRESA");
			strSet.append("=?");
			cFirstTime=',';
			bFirstIteration=true;
		}
		if (nom_formato_modified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_FORMATO");
			strSet.append("=?");
			cFirstTime=',';
			bFirstIteration=true;
		}
		if (cod_periodicidad_modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PERIODICIDAD");
			strSet.append("=?");
			cFirstTime=',';
			bFirstIteration=true;
		}
		// OPTIMIST_LOCK is always the last SET entry, and its new value is bound just before the
		// WHERE parameters.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Build the complete statement
		if (bFirstIteration) {
			StringBuffer strSentence=new StringBuffer(65+strSet.length());
			strSentence.append("UPDATE CENCMB_FORMATOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_FORMATO=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps=null;
			int iIndex=1;
			try {
				ps=_connection.prepareStatement(strSentence.toString());
				if (n_formato_modified) {
					if (n_formato_null)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex,n_formato);
					iIndex++;
				}
				if (n_usuario_modified) {
					if (n_usuario_null)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex,n_usuario);
					iIndex++;
				}
				if (fec_hor_act_modified) {
					if (fec_hor_act_null)
						ps.setNull(iIndex,java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex,new java.sql.Timestamp(fec_hor_act.getTime()));
					iIndex++;
				}
				if (n_empresa_modified) {
					if (n_empresa_null)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex,n_empresa);
					iIndex++;
				}
				if (nom_formato_modified) {
					if (nom_formato_null)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex,nom_formato);
					iIndex++;
				}
				if (cod_periodicidad_modified) {
					if (cod_periodicidad_null)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex,cod_periodicidad);
					iIndex++;
				}
				// The optimistic lock cycles from 1 to 99
				if (optimist_lock<99) {
					lNextOptimistLock=optimist_lock+1;
				}
				else {
					lNextOptimistLock=1;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key is taken from the current n_formato field, so after setNFormato the
				// WHERE clause matches on the new value. A lock changed by another writer since
				// the read makes zero rows match.
				ps.setLong(iIndex,n_formato);
				iIndex++;
				ps.setLong(iIndex,optimist_lock);
				if (ps.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FORMATOS");
			}
			finally {
				if (ps!=null)
					ps.close();
			}
			// The in-memory lock advances only after a successful execute, so a retry after an
			// exception still sends the old value.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}
	
	/**
	 * Matches on key and lock. Zero affected rows, for example because the row is gone or its lock
	 * changed since the read, raises GcgcCorruptedRegisterException.
	 */
	public boolean delete(java.sql.Connection _connection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,n_formato);
			iIndex++;
			ps.setLong(iIndex,optimist_lock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FORMATOS");
		}
		finally {
			if (ps!=null)
				ps.close();
		}
		return true;
	}
	
    /**
     * Returns null when no row has the key, and uses only the first row otherwise. The statement
     * is closed on the normal path only.
     */
    public static CencmbFormatos read(java.sql.Connection _connection,
	    long _nFormato)
		throws java.sql.SQLException {
		CencmbFormatos refCencmbFormatos =  new CencmbFormatos();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nFormato);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if (rs.next()) {
			refCencmbFormatos.loadResultSet(rs);
		}
		else {
			refCencmbFormatos=null;
		}
		ps.close();
		return refCencmbFormatos;
	}
	
	/**
	 * Fills values and null flags by column name and leaves the modified flags untouched, so a
	 * freshly read object updates nothing until a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		n_formato = _rs.getLong("N_FORMATO");
		n_formato_null = _rs.wasNull();
		n_usuario = _rs.getLong("N_USUARIO");
		n_usuario_null = _rs.wasNull();
		// getDate is called again inside the branch, so the wasNull check after it reflects that
		// last call on the column.
		if(_rs.getDate("FEC_HOR_ACT") !=null)
			fec_hor_act = new Date(((java.sql.Date) _rs.getDate("FEC_HOR_ACT")).getTime());
		else
			fec_hor_act  = null;			
		
		fec_hor_act_null = _rs.wasNull();
		optimist_lock = _rs.getLong("OPTIMIST_LOCK");
		optimist_lock_null = _rs.wasNull();
		n_empresa = _rs.getLong("N_EMPRESA");
		n_empresa_null = _rs.wasNull();
		nom_formato = _rs.getString("NOM_FORMATO");
		nom_formato_null = _rs.wasNull();
		cod_periodicidad = _rs.getString("COD_PERIODICIDAD");
		cod_periodicidad_null = _rs.wasNull();
	}
	
	/**
	 * The WHERE and ORDER BY fragments are added verbatim when they are non-blank. The result is a
	 * Vector of loaded objects, which is empty when no rows match.
	 */
	public static Vector search(java.sql.Connection _connection,
		String _where, String _sort) throws java.sql.SQLException {
		String query="SELECT * FROM CENCMB_FORMATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " ";
	
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbFormatoses = new Vector();
		while (ls_rs.next()) {
			CencmbFormatos myCencmbFormatos =new CencmbFormatos();
			myCencmbFormatos.loadResultSet(ls_rs);
			myCencmbFormatoses.addElement(myCencmbFormatos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbFormatoses;
	}
	
	/**
	 * COUNT(*) always yields exactly one row, so the result of next() is not checked before
	 * reading RECORD_COUNT.
	 */
	public static long countByCriteria(java.sql.Connection _connection,
			String _where) throws java.sql.SQLException {
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FORMATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * The column name is placed in the SQL text as given; a NULL sum is read by getDouble as 0.0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException {
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FORMATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Converts a BigDecimal result to Double and a Timestamp result to java.sql.Date. Other types
	 * are returned as the driver produced them, and null is returned for an empty result or a NULL
	 * aggregate.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,
			String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_FORMATOS ";
		if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new java.lang.Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	public static Object minByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Reads the next value of CENCMB_SEQ_FORMATOS from DUAL and sets it through setNFormato, which
	 * marks N_FORMATO modified for the next insert. The supplied connection is not closed here.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		java.sql.Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_FORMATOS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setNFormato(rs.getLong(1));
			}
			rs.close();
		}
		finally {
			if (st!=null)	st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence call and always returns it in
	 * finally, even when the query throws.
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn!=null)	refPool.freeConnection(conn);
		}
	}

}
