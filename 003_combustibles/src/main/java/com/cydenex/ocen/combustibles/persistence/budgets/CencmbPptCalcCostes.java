/*
 * Maps one row of CENCMB_PPT_CALC_COSTES to an object and moves it to and from the database over
 * JDBC. Each column is held as a value, a null flag and a modified flag. Setters raise the
 * modified flag, insert and update build their SQL only from modified columns, and a successful
 * write or loadResultSet clears the flags. OPTIMIST_LOCK acts as an optimistic lock: inserts store
 * 1, and update and delete only match the row while the stored lock equals the in-memory one.
 * Static helpers run caller-written WHERE and ORDER BY fragments to list, iterate, count, sum or
 * take MIN/MAX, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbPptCalcCostes {

	/**
	 * Used only by insertAll: seven placeholders in the column order below, with the last one
	 * always bound to 1.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CALC_COSTES(ID_CALC_COSTES,ID_CALC_COMPRAS,ID_TIPO_ELEM_COSTE,ID_ELEM_COSTE,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	
	/**
	 * Matching on both key and lock means a row whose lock moved since this object read it is not
	 * deleted, and delete then reports no rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CALC_COSTES WHERE ID_CALC_COSTES=? "+
	                                         "AND OPTIMIST_LOCK=?";
	
	private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CALC_COSTES WHERE ID_CALC_COSTES=?";

	/**
	 * Primitive columns hold 0 while null, so the null flag, not the value, tells NULL apart from
	 * a real 0; null flags start true and modified flags start false.
	 */
	private long idCalcCostes;
	private boolean idCalcCostesNull = true;
	private boolean idCalcCostesModified = false;

	private long idCalcCompras;
	private boolean idCalcComprasNull = true;
	private boolean idCalcComprasModified = false;

	private long idTipoElemCoste;
	private boolean idTipoElemCosteNull = true;
	private boolean idTipoElemCosteModified = false;

	private String idElemCoste;
	private boolean idElemCosteNull = true;
	private boolean idElemCosteModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdCalcCostes() {
		return idCalcCostes;
	}

	/**
	 * Marks the column modified and non-null, so the next insert or update binds this value.
	 */
	public void setIdCalcCostes(long _idCalcCostes) {
		idCalcCostes = _idCalcCostes;
		this.idCalcCostesModified = true;
      	this.idCalcCostesNull = false;
	}

	/**
	 * Leaves the value at 0 but flags it null and modified, so insert or update binds SQL NULL
	 * rather than 0.
	 */
	public void setNullIdCalcCostes() {
		this.idCalcCostes = 0;
		this.idCalcCostesModified = true;
		this.idCalcCostesNull = true;
	}
       /**
        * Sums the column over the rows matching _where, returning 0 when nothing matches (see
        * sumByCriteria).
        */
       public static double sumIdCalcCostes(Connection _connection, String _where) throws SQLException {
                 return sumByCriteria(_connection, _where, "ID_CALC_COSTES");
       }




	public boolean isNullIdCalcCostes() {
		return idCalcCostesNull;
	}


	public long getIdCalcCompras() {
		return idCalcCompras;
	}

	public void setIdCalcCompras(long _idCalcCompras) {
		idCalcCompras = _idCalcCompras;
		this.idCalcComprasModified = true;
      	this.idCalcComprasNull = false;
	}

	public void setNullIdCalcCompras() {
		this.idCalcCompras = 0;
		this.idCalcComprasModified = true;
		this.idCalcComprasNull = true;
	}
       public static double sumIdCalcCompras(Connection _connection, String _where) throws SQLException {
                 return sumByCriteria(_connection, _where, "ID_CALC_COMPRAS");
       }




	public boolean isNullIdCalcCompras() {
		return idCalcComprasNull;
	}


	public long getIdTipoElemCoste() {
		return idTipoElemCoste;
	}

	public void setIdTipoElemCoste(long _idTipoElemCoste) {
		idTipoElemCoste = _idTipoElemCoste;
		this.idTipoElemCosteModified = true;
      	this.idTipoElemCosteNull = false;
	}

	public void setNullIdTipoElemCoste() {
		this.idTipoElemCoste = 0;
		this.idTipoElemCosteModified = true;
		this.idTipoElemCosteNull = true;
	}
       public static double sumIdTipoElemCoste(Connection _connection, String _where) throws SQLException {
                 return sumByCriteria(_connection, _where, "ID_TIPO_ELEM_COSTE");
       }




	public boolean isNullIdTipoElemCoste() {
		return idTipoElemCosteNull;
	}


	/**
	 * Both a Java null and the literal text "null" come back as "", so only isNullIdElemCoste
	 * distinguishes a missing value.
	 */
	public String getIdElemCoste() {
		if (idElemCoste == null)
		  return "";
		else if (idElemCoste.equals("null"))
		  return "";
	    else
		  return idElemCoste;
	}

	public void setIdElemCoste(String _idElemCoste) {
		idElemCoste = _idElemCoste;
		this.idElemCosteModified = true;
      	// A null argument behaves like setNullIdElemCoste; any other string, including "", is
      	// stored as a value.
      	this.idElemCosteNull = (idElemCoste== null);
	}

	public void setNullIdElemCoste() {
		this.idElemCoste = null;
		this.idElemCosteModified = true;
		this.idElemCosteNull = true;
	}


	public boolean isNullIdElemCoste() {
		return idElemCosteNull;
	}


	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		this.nUsuarioModified = true;
      	this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
       public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
                 return sumByCriteria(_connection, _where, "N_USUARIO");
       }




	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}


	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
      	this.fecHorActNull = (fecHorAct== null);
	}

	/**
	 * Has exactly the same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
      	this.fecHorActNull = (fecHorAct== null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}


	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}


	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		this.optimistLockModified = true;
      	this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
       public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
                 return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
       }




	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	/**
	 * Every column goes through a setter, so all modified flags in the copy are true whatever the
	 * source flags were, and inserting the copy writes every column. ID_ELEM_COSTE is copied
	 * through its getter, so stored text "null" becomes "" in the copy.
	 */
	public CencmbPptCalcCostes copy() {

	    CencmbPptCalcCostes newObj = new CencmbPptCalcCostes();

	    if (this.idCalcCostesNull)
	       newObj.setNullIdCalcCostes();
	    else
	       newObj.setIdCalcCostes(getIdCalcCostes());

	    if (this.idCalcComprasNull)
	       newObj.setNullIdCalcCompras();
	    else
	       newObj.setIdCalcCompras(getIdCalcCompras());

	    if (this.idTipoElemCosteNull)
	       newObj.setNullIdTipoElemCoste();
	    else
	       newObj.setIdTipoElemCoste(getIdTipoElemCoste());

	    if (this.idElemCosteNull)
	       newObj.setNullIdElemCoste();
	    else
	       newObj.setIdElemCoste(getIdElemCoste());

	    if (this.nUsuarioNull)
	       newObj.setNullNUsuario();
	    else
	       newObj.setNUsuario(getNUsuario());

	    if (this.fecHorActNull)
	       newObj.setNullFecHorAct();
	    else
	       newObj.setFecHorAct(getFecHorAct());

	    if (this.optimistLockNull)
	       newObj.setNullOptimistLock();
	    else
	       newObj.setOptimistLock(getOptimistLock());

	    return newObj;
	}

	/**
	 * Called after a successful write or load, so a later update only sends columns changed after
	 * that point.
	 */
	protected void resetModifiedFlags(){
		this.idCalcCostesModified = false;
		this.idCalcComprasModified = false;
		this.idTipoElemCosteModified = false;
		this.idElemCosteModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Used after delete, so inserting the same object again writes every column back.
	 */
	protected void setModifiedFlags(){
		this.idCalcCostesModified = true;
		this.idCalcComprasModified = true;
		this.idTipoElemCosteModified = true;
		this.idElemCosteModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Inserts only the modified columns plus FEC_HOR_ACT and OPTIMIST_LOCK; unmodified columns are
	 * left to the table defaults.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(114);
		StringBuffer strValues  = new StringBuffer(21);

		// Separator before each entry: a space first, then commas. With only ID_CALC_COSTES
		// modified, the columns read "ID_CALC_COSTES","FEC_HOR_ACT","OPTIMIST_LOCK" and the values
		// ?,?,?.
		char cFirstTime = ' ';

		// The current time is stamped unless the caller set the date, and an explicit
		// setNullFecHorAct also counts as set, so NULL is written then.
		if (!this.fecHorActModified)
		  this.setFecHorAct(new Date(System.currentTimeMillis()));

		if (this.idCalcCostesModified )
		{

			strColumns.append(cFirstTime).append('\"').append("ID_CALC_COSTES").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}


		if (this.idCalcComprasModified )
		{

			strColumns.append(cFirstTime).append('\"').append("ID_CALC_COMPRAS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}


		if (this.idTipoElemCosteModified )
		{

			strColumns.append(cFirstTime).append('\"').append("ID_TIPO_ELEM_COSTE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}


		if (this.idElemCosteModified )
		{

			strColumns.append(cFirstTime).append('\"').append("ID_ELEM_COSTE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}


		if (this.nUsuarioModified )
		{

			strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}


		if (this.fecHorActModified )
		{

			strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// The lock column is always written whatever its flags say, and the value is bound to 1
		// further down.
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());

		strSentence.append("INSERT INTO CENCMB_PPT_CALC_COSTES(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		// Parameters must be bound in the same order and under the same conditions as the column
		// list was built, or values land in the wrong columns.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idCalcCostesModified )
			{
			  if (this.idCalcCostesNull)
			    ps.setNull(iIndex, Types.NUMERIC);
			  else
			    ps.setLong(iIndex, this.idCalcCostes);

			  iIndex++;
			}

			if (this.idCalcComprasModified )
			{
			  if (this.idCalcComprasNull)
			    ps.setNull(iIndex, Types.NUMERIC);
			  else
			    ps.setLong(iIndex, this.idCalcCompras);

			  iIndex++;
			}

			if (this.idTipoElemCosteModified )
			{
			  if (this.idTipoElemCosteNull)
			    ps.setNull(iIndex, Types.NUMERIC);
			  else
			    ps.setLong(iIndex, this.idTipoElemCoste);

			  iIndex++;
			}

			if (this.idElemCosteModified )
			{
			  if (this.idElemCosteNull)
			    ps.setNull(iIndex, Types.VARCHAR);
			  else
			    ps.setString(iIndex, this.idElemCoste);

			  iIndex++;
			}

			if (this.nUsuarioModified )
			{
			  if (this.nUsuarioNull)
			    ps.setNull(iIndex, Types.NUMERIC);
			  else
			    ps.setLong(iIndex, this.nUsuario);

			  iIndex++;
			}

			if (this.fecHorActModified )
			{
			  if (this.fecHorActNull)
			    ps.setNull(iIndex, Types.DATE);
			  else
			    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));

			  iIndex++;
			}

			// The in-memory lock is set to the stored 1, so a following update or delete matches
			// this row.
			ps.setLong(iIndex, 1);
			
			this.setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null)
				ps.close();
		}

		// Reached only when executeUpdate did not throw; on an SQLException the modified flags
		// stay set for a retry.
		this.resetModifiedFlags();

		return true;

	}

	/**
	 * Writes all seven columns regardless of modified flags. Unlike insert, it does not stamp the
	 * date, so a null date is stored as NULL.
	 */
	public boolean insertAll(Connection _connection)	throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection .prepareStatement(SQL_INSERT_ALL);

			if (this.idCalcCostesNull)
			  ps.setNull(iIndex, Types.NUMERIC);
			else
			  ps.setLong(iIndex, this.idCalcCostes);

			iIndex++;

			if (this.idCalcComprasNull)
			  ps.setNull(iIndex, Types.NUMERIC);
			else
			  ps.setLong(iIndex, this.idCalcCompras);

			iIndex++;

			if (this.idTipoElemCosteNull)
			  ps.setNull(iIndex, Types.NUMERIC);
			else
			  ps.setLong(iIndex, this.idTipoElemCoste);

			iIndex++;

			if (this.idElemCosteNull)
			  ps.setNull(iIndex, Types.VARCHAR);
			else
			  ps.setString(iIndex, this.idElemCoste);

			iIndex++;

			if (this.nUsuarioNull)
			  ps.setNull(iIndex, Types.NUMERIC);
			else
			  ps.setLong(iIndex, this.nUsuario);

			iIndex++;

			if (this.fecHorActNull)
			  ps.setNull(iIndex, Types.DATE);
			else
			  ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));

			iIndex++;

			ps.setLong(iIndex, 1);
			
			this.setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null)
				ps.close();
		}

		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Builds a SET list from the modified columns plus the next lock value, and restricts the
	 * WHERE to this key and the lock value held now.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(128);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// The refreshed timestamp goes through the setter, which marks it modified so FEC_HOR_ACT
		// joins the SET list.
		if (!this.fecHorActModified)
		  this.setFecHorAct(new Date(System.currentTimeMillis()));

		if (this.idCalcCostesModified)
		{
			strSet.append(cFirstTime).append("ID_CALC_COSTES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idCalcComprasModified)
		{
			strSet.append(cFirstTime).append("ID_CALC_COMPRAS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idTipoElemCosteModified)
		{
			strSet.append(cFirstTime).append("ID_TIPO_ELEM_COSTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idElemCosteModified)
		{
			strSet.append(cFirstTime).append("ID_ELEM_COSTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nUsuarioModified)
		{
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}


		// The lock column is always last in the SET list, matching the binding order below.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate)
		{
		
			StringBuffer strSentence = new StringBuffer(77+strSet.length());

			strSentence.append("UPDATE CENCMB_PPT_CALC_COSTES SET ").append(strSet).append(" WHERE ID_CALC_COSTES=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());


				if (this.idCalcCostesModified )
				{
				  if (this.idCalcCostesNull)
				    psUpdate.setNull(iIndex, Types.NUMERIC);
				  else
				    psUpdate.setLong(iIndex, this.idCalcCostes);
					iIndex++;
				}


				if (this.idCalcComprasModified )
				{
				  if (this.idCalcComprasNull)
				    psUpdate.setNull(iIndex, Types.NUMERIC);
				  else
				    psUpdate.setLong(iIndex, this.idCalcCompras);
					iIndex++;
				}


				if (this.idTipoElemCosteModified )
				{
				  if (this.idTipoElemCosteNull)
				    psUpdate.setNull(iIndex, Types.NUMERIC);
				  else
				    psUpdate.setLong(iIndex, this.idTipoElemCoste);
					iIndex++;
				}


				if (this.idElemCosteModified )
				{
				  if (this.idElemCosteNull)
				    psUpdate.setNull(iIndex, Types.VARCHAR);
				  else
				    psUpdate.setString(iIndex, this.idElemCoste);
					iIndex++;
				}


				if (this.nUsuarioModified )
				{
				  if (this.nUsuarioNull)
				    psUpdate.setNull(iIndex, Types.NUMERIC);
				  else
				    psUpdate.setLong(iIndex, this.nUsuario);
					iIndex++;
				}


				if (this.fecHorActModified )
				{
				  if (this.fecHorActNull)
				    psUpdate.setNull(iIndex, Types.DATE);
				  else
				    psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}

				// The lock cycles from 1 to 99: 5 becomes 6, 99 becomes 1, and 0 (null) becomes 1.
				if (this.optimistLock < 99)
				   lNextOptimistLock = this.optimistLock +1;
				else
				   lNextOptimistLock = 1;

				// Binding order: the SET values, the new lock, then the key and the old lock for
				// the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;


				psUpdate.setLong(iIndex, this.idCalcCostes);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means the key no longer exists or another writer changed the lock
				// since this object was read. The exception leaves the in-memory lock and flags
				// unchanged.
				if (psUpdate.executeUpdate() == 0)
				  throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_COSTES");

			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// The in-memory lock advances only after a successful write, so it keeps matching the
			// stored value for the next update.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();

		}

		return true;
	}

	/**
	 * Deletes by key and current lock. The delete fails if the row was updated elsewhere after
	 * this object was read or last written.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);


			ps.setLong(iIndex, this.idCalcCostes);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);



			if (ps.executeUpdate() == 0)
			  throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_COSTES");

		} finally {

			if (ps != null)
				ps.close();

		}

		// Once the row is gone, all columns are flagged modified, so an insert of this object
		// recreates the full row.
		this.setModifiedFlags();

		return true;

	}

	 /**
	  * Returns null when no row has this key. Closing the statement also closes its ResultSet.
	  */
	 public static CencmbPptCalcCostes read(Connection _connection
		                                      , long _idCalcCostes) throws SQLException {

		CencmbPptCalcCostes refCencmbPptCalcCostes =  new CencmbPptCalcCostes();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idCalcCostes);
		iIndex++;


		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCencmbPptCalcCostes.loadResultSet(rs);
		else
		  refCencmbPptCalcCostes = null;

		ps.close();

                return refCencmbPptCalcCostes;

	}


	/**
	 * Each column is read by name, then wasNull is checked at once to set its null flag. getLong
	 * yields 0 for NULL, which matches what the setNull methods store.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		this.idCalcCostes = _rs.getLong("ID_CALC_COSTES");
		this.idCalcCostesNull = _rs.wasNull();

		this.idCalcCompras = _rs.getLong("ID_CALC_COMPRAS");
		this.idCalcComprasNull = _rs.wasNull();

		this.idTipoElemCoste = _rs.getLong("ID_TIPO_ELEM_COSTE");
		this.idTipoElemCosteNull = _rs.wasNull();

		this.idElemCoste = _rs.getString("ID_ELEM_COSTE");
		this.idElemCosteNull = _rs.wasNull();

		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();

		// FEC_HOR_ACT is read twice, and wasNull refers to the last getDate call, so the null flag
		// agrees with the test above.
		if (_rs.getDate("FEC_HOR_ACT") != null)
		  this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
		  this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		// A freshly loaded object has no modified columns, so update then sends only later changes
		// plus the timestamp and lock.
		this.resetModifiedFlags();

	}

	/**
	 * _where and _sort are SQL fragments without their keywords; null or blank skips the clause.
	 * Returns a Vector of loaded objects, empty when no rows match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENCMB_PPT_CALC_COSTES ";

		CencmbPptCalcCostes myCencmbPptCalcCostes;

		if (_where != null && _where.trim().length() > 0)
		  query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
		  query += " ORDER BY "+_sort+" ";

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCencmbPptCalcCosteses = new Vector();

		while (ls_rs.next()) {

		  	myCencmbPptCalcCostes = new CencmbPptCalcCostes();

			myCencmbPptCalcCostes.loadResultSet(ls_rs);

			myCencmbPptCalcCosteses.addElement(myCencmbPptCalcCostes);

	   	}

		ls_rs.close();
		myStatement.close();

		return myCencmbPptCalcCosteses;

	}


	 /**
	  * Leaves the Statement and ResultSet open for lazy reading, so the caller must call close on
	  * the returned iterator.
	  */
	 public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENCMB_PPT_CALC_COSTES ";

		if (_where != null && _where.trim().length() > 0)
		  query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
		  query += " ORDER BY "+_sort+" ";

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCencmbPptCalcCosteses = new SQLIterator(ls_rs);

		return itCencmbPptCalcCosteses;
	}

	/**
	 * COUNT(*) always returns exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query  = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CALC_COSTES ";

		if (_where != null && _where.trim().length() > 0)
		  query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

	    ls_rs.next();

	    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;

	}


	/**
	 * Used only by the sum wrappers with fixed column names. SUM over no rows is SQL NULL, and
	 * getDouble turns that into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CALC_COSTES ";

		if (_where != null && _where.trim().length() > 0)
		  query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

	    double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
    }


	/**
	 * Runs _function on _columnName, both written into the SQL text. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date with the same milliseconds. Other types
	 * are returned as the driver gives them, and a NULL aggregate yields null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

		String query = "SELECT "+ _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CALC_COSTES ";

		if (_where != null && _where.trim().length() > 0)
		  query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {

		  obj_result = ls_rs.getObject("CALCULATION");

		  if (obj_result instanceof BigDecimal)
		     obj_result=new Double(((BigDecimal)obj_result).doubleValue());
		     else if (obj_result instanceof Timestamp)
		       obj_result=new Date(((Timestamp)obj_result).getTime());
		}


		ls_rs.close();
		myStatement.close();

		return obj_result;

    }


	/**
	 * Column-agnostic: _columnName may name any column, so the result type depends on that column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
			return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
			return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

	/**
	 * Stores the next value of the CENCMB_SEQ_PPT_CALC_COSTES sequence as the key through the
	 * setter, so the following insert includes ID_CALC_COSTES.
	 */
	public void newId(Connection _connection) throws SQLException  {

		setIdCalcCostes(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CALC_COSTES", getClass().getName(), _connection));

	}

	/**
	 * Borrows a pooled connection and returns it in finally, even when getting the sequence value
	 * throws.
	 */
	public void newId()	throws SQLException  {

		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {

			  conn = refPool.getConnection();

			  newId(conn);

		} finally {

		   if (conn != null)
			   refPool.freeConnection(conn);
		}

	}



	/**
	 * Read-ahead iterator over a live ResultSet: ne holds the result of the last rs.next(), so
	 * hasNext never moves the cursor.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne ;

		public SQLIterator(ResultSet _rs) throws SQLException{

			rs = _rs;
			// The cursor is advanced to the first row at construction, so an empty result makes
			// hasNext false from the start.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object before advancing the cursor, and throws
		 * NoSuchElementException once the rows are used up.
		 */
		public Object next() throws NoSuchElementException, SQLException{

			if (!hasNext())
					throw new NoSuchElementException();

			CencmbPptCalcCostes myCencmbPptCalcCostes= new CencmbPptCalcCostes();

			myCencmbPptCalcCostes.loadResultSet(rs);

			ne = rs.next();

			return myCencmbPptCalcCostes;

		}

		/**
		 * The statement is reached through the ResultSet because searchIterator keeps no other
		 * reference to it; closing it releases the query resources.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();

		}

    }
}
