package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbInfCgeBdm {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_INF_CGE_BDM"
			+ "(N_INF_CGE_BDM,N_USUARIO,FEC_HOR_ACT,COD_FUNCIONAL,COD_UOG,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,COD_CENTRAL,COD_GRUPO,"
			+ "OPTIMIST_LOCK)" + " VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENCMB_INF_CGE_BDM WHERE N_INF_CGE_BDM=? AND OPTIMIST_LOCK=?"; 

	private static final String SQL_READ = "SELECT * FROM CENCMB_INF_CGE_BDM WHERE N_INF_CGE_BDM=?"; 

	/** 
	 * field maps  to DB column N_INF_CGE_BDM.
	 */
	private long nInfCgeBdm;

	/** 
	 * indicates whether the field is null
	 * col: N_INF_CGE_BDM
	 */
	private boolean nInfCgeBdmNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: N_INF_CGE_BDM
	 */
	private boolean nInfCgeBdmModified = false;

	/** 
	 * field maps  to DB column N_USUARIO.
	 */
	private long nUsuario;

	/** 
	 * indicates whether the field is null
	 * col: N_USUARIO
	 */
	private boolean nUsuarioNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: N_USUARIO
	 */
	private boolean nUsuarioModified = false;

	/** 
	 * field maps  to DB column FEC_HOR_ACT.
	 */
	private Date fecHorAct;

	/** 
	 * indicates whether the field is null
	 * col: FEC_HOR_ACT
	 */
	private boolean fecHorActNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: FEC_HOR_ACT
	 */
	private boolean fecHorActModified = false;
	
	/** 
	 * field maps  to DB column OPTIMIST_LOCK.
	 */
	private long optimistLock;

	/** 
	 * indicates whether the field is null
	 * col: OPTIMIST_LOCK
	 */
	private boolean optimistLockNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: OPTIMIST_LOCK
	 */
	private boolean optimistLockModified = false;

	/** 
	 * field maps  to DB column COD_FUNCIONAL.
	 */
	private String codFuncional;

	/** 
	 * indicates whether the field is null
	 * col: COD_FUNCIONAL
	 */
	private boolean codFuncionalNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: COD_FUNCIONAL
	 */
	private boolean codFuncionalModified = false;

	/** 
	 * field maps  to DB column COD_UOG.
	 */
	private String codUog;

	/** 
	 * indicates whether the field is null
	 * col: COD_UOG
	 */
	private boolean codUogNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: COD_UOG
	 */
	private boolean codUogModified = false;

	/** 
	 * field maps  to DB column COD_TIPO_COMBUSTIBLE.
	 */
	private long codTipoCombustible;

	/** 
	 * indicates whether the field is null
	 * col: COD_TIPO_COMBUSTIBLE
	 */
	private boolean codTipoCombustibleNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: COD_TIPO_COMBUSTIBLE
	 */
	private boolean codTipoCombustibleModified = false;

	/** 
	 * field maps  to DB column COD_SUBTIPO_COMBUSTIBLE.
	 */
	private long codSubtipoCombustible;

	/** 
	 * indicates whether the field is null
	 * col: COD_SUBTIPO_COMBUSTIBLE
	 */
	private boolean codSubtipoCombustibleNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: COD_SUBTIPO_COMBUSTIBLE
	 */
	private boolean codSubtipoCombustibleModified = false;

	/** 
	 * field maps  to DB column N_COMBUSTIBLE.
	 */
	private long nCombustible;

	/** 
	 * indicates whether the field is null
	 * col: N_COMBUSTIBLE
	 */
	private boolean nCombustibleNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: N_COMBUSTIBLE
	 */
	private boolean nCombustibleModified = false;

	/** 
	 * field maps  to DB column COD_CENTRAL.
	 */
	private long codCentral;

	/** 
	 * indicates whether the field is null
	 * col: COD_CENTRAL
	 */
	private boolean codCentralNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: COD_CENTRAL
	 */
	private boolean codCentralModified = false;

	/** 
	 * field maps  to DB column COD_GRUPO.
	 */
	private long codGrupo;

	/** 
	 * indicates whether the field is null
	 * col: COD_GRUPO
	 */
	private boolean codGrupoNull = true;

	/** 
	 * manages the possible update of the  field 
	 * col: COD_GRUPO
	 */
	private boolean codGrupoModified = false;

	/** 
	 * returns the value of the field.
	 */
	public long getNInfCgeBdm() {
		return nInfCgeBdm;
	}

	/** 
	 * sets the value of the field.
	 * @param _nInfCgeBdm is assigned to the field 
	 */
	public void setNInfCgeBdm(long _nInfCgeBdm) {
		nInfCgeBdm = _nInfCgeBdm;
		nInfCgeBdmModified = true;
		nInfCgeBdmNull = false;
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullNInfCgeBdm() {
		nInfCgeBdm = 0L;
		nInfCgeBdmModified = true;
		nInfCgeBdmNull = true;
	}

	/** 
	 * computes the sum of the field in the database.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static double sumNInfCgeBdm(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_INF_CGE_BDM");
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullNInfCgeBdm() {
		return nInfCgeBdmNull;
	}

	/** 
	 * returns the value of the field.
	 */
	public long getNUsuario() {
		return nUsuario;
	}

	/** 
	 * sets the value of the field.
	 * @param _nUsuario is assigned to the field 
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullNUsuario() {
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/** 
	 * computes the sum of the field in the database.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/** 
	 * returns the value of the field.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/** 
	 * sets the value of the field.
	 * @param _fecHorAct is assigned to the field 
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	
	/** 
	 * returns the value of the field.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/** 
	 * sets the value of the field.
	 * @param _optimistLock is assigned to the field 
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** 
	 * computes the sum of the field in the database.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** 
	 * returns the value of the field, or an empty string if it is null.
	 */
	public String getCodFuncional() {
		if (codFuncional == null)
			return "";
		if (codFuncional.equals("null"))
			return "";

		return codFuncional;
	}

	/** 
	 * sets the value of the field.
	 * @param _codFuncional is assigned to the field 
	 */
	public void setCodFuncional(String _codFuncional) {
		codFuncional = _codFuncional;
		codFuncionalModified = true;
		codFuncionalNull = (codFuncional == null);
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullCodFuncional() {
		codFuncional = null;
		codFuncionalModified = true;
		codFuncionalNull = true;
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullCodFuncional() {
		return codFuncionalNull;
	}

	/** 
	 * returns the value of the field, or an empty string if it is null.
	 */
	public String getCodUog() {
		if (codUog == null)
			return "";
		if (codUog.equals("null"))
			return "";

		return codUog;
	}

	/** 
	 * sets the value of the field.
	 * @param _codUog is assigned to the field 
	 */
	public void setCodUog(String _codUog) {
		codUog = _codUog;
		codUogModified = true;
		codUogNull = (codUog == null);
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullCodUog() {
		codUog = null;
		codUogModified = true;
		codUogNull = true;
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullCodUog() {
		return codUogNull;
	}

	/** 
	 * returns the value of the field.
	 */
	public long getCodTipoCombustible() {
		return codTipoCombustible;
	}

	/** 
	 * sets the value of the field.
	 * @param _codTipoCombustible is assigned to the field 
	 */
	public void setCodTipoCombustible(long _codTipoCombustible) {
		codTipoCombustible = _codTipoCombustible;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = false;
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullCodTipoCombustible() {
		codTipoCombustible = 0L;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = true;
	}

	/** 
	 * computes the sum of the field in the database.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullCodTipoCombustible() {
		return codTipoCombustibleNull;
	}

	/** 
	 * returns the value of the field.
	 */
	public long getCodSubtipoCombustible() {
		return codSubtipoCombustible;
	}

	/** 
	 * sets the value of the field.
	 * @param _codSubtipoCombustible is assigned to the field 
	 */
	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
		codSubtipoCombustible = _codSubtipoCombustible;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = false;
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullCodSubtipoCombustible() {
		codSubtipoCombustible = 0L;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = true;
	}

	/** 
	 * computes the sum of the field in the database.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullCodSubtipoCombustible() {
		return codSubtipoCombustibleNull;
	}

	/** 
	 * returns the value of the field.
	 */
	public long getNCombustible() {
		return nCombustible;
	}

	/** 
	 * sets the value of the field.
	 * @param _nCombustible is assigned to the field 
	 */
	public void setNCombustible(long _nCombustible) {
		nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullNCombustible() {
		nCombustible = 0L;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}

	/** 
	 * computes the sum of the field in the database.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullNCombustible() {
		return nCombustibleNull;
	}

	/** 
	 * returns the value of the field.
	 */
	public long getCodCentral() {
		return codCentral;
	}

	/** 
	 * sets the value of the field.
	 * @param _codCentral is assigned to the field 
	 */
	public void setCodCentral(long _codCentral) {
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullCodCentral() {
		codCentral = 0L;
		codCentralModified = true;
		codCentralNull = true;
	}

	/** 
	 * computes the sum of the field in the database.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullCodCentral() {
		return codCentralNull;
	}

	/** 
	 * returns the value of the field.
	 */
	public long getCodGrupo() {
		return codGrupo;
	}

	/** 
	 * sets the value of the field.
	 * @param _codGrupo is assigned to the field 
	 */
	public void setCodGrupo(long _codGrupo) {
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}

	/** 
	 * Sets the value of the  field to null.
	 */
	public void setNullCodGrupo() {
		codGrupo = 0L;
		codGrupoModified = true;
		codGrupoNull = true;
	}

	/** 
	 * computes the sum of the field in the database.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}

	/** 
	 * verifies whether the  field is null or not.
	 */
	public boolean isNullCodGrupo() {
		return codGrupoNull;
	}

	/** 
	 * Clones the object
	 */
	public CencmbInfCgeBdm copy() {
		CencmbInfCgeBdm newObj = new CencmbInfCgeBdm();
		if (nInfCgeBdmNull) newObj.setNullNInfCgeBdm();
		else newObj.setNInfCgeBdm(getNInfCgeBdm());		
		if (nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(getNUsuario());		
		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());		
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());		
		if (codFuncionalNull) newObj.setNullCodFuncional();
		else newObj.setCodFuncional(getCodFuncional());		
		if (codUogNull) newObj.setNullCodUog();
		else newObj.setCodUog(getCodUog());		
		if (codTipoCombustibleNull) newObj.setNullCodTipoCombustible();
		else newObj.setCodTipoCombustible(getCodTipoCombustible());		
		if (codSubtipoCombustibleNull) newObj.setNullCodSubtipoCombustible();
		else newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());		
		if (nCombustibleNull) newObj.setNullNCombustible();
		else newObj.setNCombustible(getNCombustible());		
		if (codCentralNull) newObj.setNullCodCentral();
		else newObj.setCodCentral(getCodCentral());		
		if (codGrupoNull) newObj.setNullCodGrupo();
		else newObj.setCodGrupo(getCodGrupo());
		return newObj;
	}

	/** 
	 * sets the modification flags to false.
	 */
	protected void resetModifiedFlags() {
		nInfCgeBdmModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codFuncionalModified = false;
		codUogModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		nCombustibleModified = false;
		codCentralModified = false;
		codGrupoModified = false;
	}

	/** 
	 * sets all the modification flags to true.
	 */
	protected void setModifiedFlags() {
		nInfCgeBdmModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codFuncionalModified = true;
		codUogModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		nCombustibleModified = true;
		codCentralModified = true;
		codGrupoModified = true;
	}

	/** 
	 * inserts the object into the database.
	 * @param _connection jdbc connection.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(175);
		StringBuffer strValues = new StringBuffer(11*3);
		char cFirstTime = ' ';

		if (!fecHorActModified) {
			// If the FEC_HOR_ACT was not explicitly modified, we will 
			// fill it the current date.
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (nInfCgeBdmModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_INF_CGE_BDM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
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
		if (codFuncionalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FUNCIONAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUogModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UOG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSubtipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(42+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_INF_CGE_BDM(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nInfCgeBdmModified) {
				if (nInfCgeBdmNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nInfCgeBdm);
				}
				iIndex++;
			}
	
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
	
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
	
			if (codFuncionalModified) {
				if (codFuncionalNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codFuncional);
				}
				iIndex++;
			}
	
			if (codUogModified) {
				if (codUogNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUog);
				}
				iIndex++;
			}
	
			if (codTipoCombustibleModified) {
				if (codTipoCombustibleNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codTipoCombustible);
				}
				iIndex++;
			}
	
			if (codSubtipoCombustibleModified) {
				if (codSubtipoCombustibleNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codSubtipoCombustible);
				}
				iIndex++;
			}
	
			if (nCombustibleModified) {
				if (nCombustibleNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nCombustible);
				}
				iIndex++;
			}
	
			if (codCentralModified) {
				if (codCentralNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codCentral);
				}
				iIndex++;
			}
	
			if (codGrupoModified) {
				if (codGrupoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codGrupo);
				}
				iIndex++;
			}
	
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** 
	 * inserts the object into the database, assigning values 
	 * to all columns.
	 * @param _connection jdbc connection.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nInfCgeBdmNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nInfCgeBdm);
			}
			iIndex++;
	
			if (nUsuarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
	
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
	
			if (codFuncionalNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codFuncional);
			}
			iIndex++;
	
			if (codUogNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUog);
			}
			iIndex++;
	
			if (codTipoCombustibleNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codTipoCombustible);
			}
			iIndex++;
	
			if (codSubtipoCombustibleNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codSubtipoCombustible);
			}
			iIndex++;
	
			if (nCombustibleNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nCombustible);
			}
			iIndex++;
	
			if (codCentralNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codCentral);
			}
			iIndex++;
	
			if (codGrupoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codGrupo);
			}
			iIndex++;
	
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** 
	 * updates the object into the database.
	 * @param _connection jdbc connection.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(197);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1L;
		if (!fecHorActModified) {
			// If the FEC_HOR_ACT was not explicitly modified, we will 
			// fill it with the current date.
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (nInfCgeBdmModified) {
			strSet.append(cFirstTime);
			strSet.append("N_INF_CGE_BDM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFuncionalModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FUNCIONAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUogModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UOG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (!hasColumnToUpdate) // nothing to update, return.
			return true;

		StringBuffer strSentence = new StringBuffer(9+strSet.length()+63);
		strSentence.append("UPDATE CENCMB_INF_CGE_BDM SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE N_INF_CGE_BDM=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (nInfCgeBdmModified) {
				if (nInfCgeBdmNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, nInfCgeBdm);
				}
				iIndex++;
			}
	
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
	
			if (fecHorActModified) {
				if (fecHorActNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
	
			if (codFuncionalModified) {
				if (codFuncionalNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, codFuncional);
				}
				iIndex++;
			}
	
			if (codUogModified) {
				if (codUogNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, codUog);
				}
				iIndex++;
			}
	
			if (codTipoCombustibleModified) {
				if (codTipoCombustibleNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, codTipoCombustible);
				}
				iIndex++;
			}
	
			if (codSubtipoCombustibleModified) {
				if (codSubtipoCombustibleNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, codSubtipoCombustible);
				}
				iIndex++;
			}
	
			if (nCombustibleModified) {
				if (nCombustibleNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, nCombustible);
				}
				iIndex++;
			}
	
			if (codCentralModified) {
				if (codCentralNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, codCentral);
				}
				iIndex++;
			}
	
			if (codGrupoModified) {
				if (codGrupoNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, codGrupo);
				}
				iIndex++;
			}
	
			if (!(optimistLock < 99L)) {
				lNextOptimistLock = 1L;
			} else {
				lNextOptimistLock = optimistLock + 1L;
			}

			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex, nInfCgeBdm);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);

			if (psUpdate.executeUpdate() == 0) { //The register could have been deleted or modified.
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INF_CGE_BDM"); 
			}
		} finally {
			if (psUpdate != null) psUpdate.close();
		}
	
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/** 
	 * deletes the object from the database.
	 * @param _connection jdbc connection.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nInfCgeBdm);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int deletedRows = ps.executeUpdate();
			if (deletedRows==0) {
				//The register could have been deleted or modified by another user
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INF_CGE_BDM"); 
			}
		} finally {
			if (ps != null) ps.close();
		}

		setModifiedFlags();
		return true;
	}

	public static CencmbInfCgeBdm read(Connection _connection, long _nInfCgeBdm)
			throws SQLException {
		CencmbInfCgeBdm refCencmbInfCgeBdm = new CencmbInfCgeBdm();
		PreparedStatement ps = null;
		ResultSet rs = null;

		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nInfCgeBdm);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbInfCgeBdm.loadResultSet(rs);
		} else {
			refCencmbInfCgeBdm = null;
		}
		ps.close();
		return refCencmbInfCgeBdm;
	}

	/** 
	 * loads the data from a JDBC ResultSet object.
	 * @param _rs ResultSet to load the data from.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nInfCgeBdm = _rs.getLong("N_INF_CGE_BDM");
		nInfCgeBdmNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codFuncional = _rs.getString("COD_FUNCIONAL");
		codFuncionalNull = _rs.wasNull();
		codUog = _rs.getString("COD_UOG");
		codUogNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/** 
	 * returns a vector with all the records matching the given criteria.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 * @param _sort query order specification
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException {
		String query = "SELECT * FROM CENCMB_INF_CGE_BDM ";
		if (_where!=null && _where.trim().length() > 0) {
			query+="WHERE "+_where+" ";
		}
		if (_sort!=null && _sort.trim().length() > 0) {
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbInfCgeBdmes = new Vector();
		while (ls_rs.next()) {
			CencmbInfCgeBdm myCencmbInfCgeBdm = new CencmbInfCgeBdm();
			myCencmbInfCgeBdm.loadResultSet(ls_rs);
			myCencmbInfCgeBdmes.addElement(myCencmbInfCgeBdm);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbInfCgeBdmes;
	}

	/** 
	 * Iterates an iterator for all the returned value.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 * @param _sort query order specification
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException {
		String query = "SELECT * FROM CENCMB_INF_CGE_BDM ";
		if (_where!=null && _where.trim().length() > 0) {
			query+="WHERE "+_where+" ";
		}
		if (_sort!=null && _sort.trim().length() > 0) {
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbInfCgeBdmes = new SQLIterator(ls_rs);
		return itCencmbInfCgeBdmes;
	}

	/** 
	 * calculates the number of records with the given where clause.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_INF_CGE_BDM ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** 
	 * calculates the sum of a given column
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_INF_CGE_BDM ";
		if (_where!=null && _where.trim().length() > 0) {
			query+="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/** 
	 * Executes a function belonging to SQL.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_INF_CGE_BDM ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return (obj_result);
	}

	/** 
	 * calculates the max of a given column.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** 
	 * calculates the min of a given column.
	 * @param _connection jdbc connection.
	 * @param _where query where condition.
	 */
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** 
	 * gets a new VALID ID.
	 * @param _connection jdbc connection.
	 */
	public void newId(Connection _connection)
			throws SQLException {
		setNInfCgeBdm(SequenceGeneratorManager
				.getInstance()
				.getDefaultGenerator()
				.getSequence("CENCMB_SEQ_INF_CGE_BDM", getClass().getName(), _connection));
	}

	/** 
	 * gets a new VALID ID.
	 */
	public void newId()
			throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}

	}

	//auxiliary iterator class.
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne; //Indicates if there is a next element.
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		/** 
		 * tells whether there is a next element or not.
		 */
		public boolean hasNext()
				throws SQLException {
			return ne;
		}
		/** 
		 * Moves to the next element.
		 */
		public Object next()
				throws SQLException {
			if (hasNext()) {
				CencmbInfCgeBdm myCencmbInfCgeBdm = new CencmbInfCgeBdm();
				myCencmbInfCgeBdm.loadResultSet(rs);
				ne = rs.next();
				return myCencmbInfCgeBdm;
			}
			throw new NoSuchElementException();
		}
		/** 
		 * frees resources.
		 */
		public void close()
				throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
