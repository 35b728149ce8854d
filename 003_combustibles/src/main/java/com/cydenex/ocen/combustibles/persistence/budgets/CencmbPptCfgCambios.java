/*
 * Maps one row of table CENCMB_PPT_CFG_CAMBIOS to an object and back over JDBC. Each column has a
 * value field, a Null flag and a Modified flag. Setters raise these flags, and insert and update
 * build their SQL only from columns whose Modified flag is set, then clear the flags.
 * OPTIMIST_LOCK works as a row version: inserts write 1, while update and delete require the
 * stored value to equal the field and throw GcgcCorruptedRegisterException when no row matches.
 * Static methods read one row by id, search with caller-supplied WHERE text into a Vector or a
 * lazy iterator, and compute COUNT, SUM, MAX or MIN.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import java.sql.Date;
import java.sql.Types;

public class CencmbPptCfgCambios {

	 /**
	  * The column order here must match the binding order in insertAll: ESCENARIO comes before
	  * OPTIMIST_LOCK, which is bound last to the value 1.
	  */
	 private static final String SQL_INSERT_ALL =  
			"INSERT INTO CENCMB_PPT_CFG_CAMBIOS(ID_CFG_CAMBIOS,ID_CFG_PRESUP,ID_MONEDA_1,ID_MONEDA_2,COD_TIPO_CAMBIO,VALOR,ID_PARAMETRO,N_USUARIO,FEC_HOR_ACT,ESCENARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	 /**
	  * Matches on both the id and the lock value, so a row whose lock has moved on since this
	  * object last read or wrote it is not deleted.
	  */
	 private static final String SQL_DELETE = 
			"DELETE FROM CENCMB_PPT_CFG_CAMBIOS WHERE ID_CFG_CAMBIOS=? AND OPTIMIST_LOCK=?";

	 /**
	  * SELECT * works here because loadResultSet reads every column by name rather than by
	  * position.
	  */
	 private static final String SQL_READ = 
			"SELECT * FROM CENCMB_PPT_CFG_CAMBIOS WHERE ID_CFG_CAMBIOS=?";

	
	/**
	 * Each column uses the same triple. The Null flag starts true, so a new object treats every
	 * column as NULL. The Modified flag starts false, so insert and update skip the column until a
	 * setter runs.
	 */
	private long idCfgCambios;
	private boolean idCfgCambiosNull = true;
	private boolean idCfgCambiosModified = false; 

	private long idCfgPresup;
	private boolean idCfgPresupNull = true;
	private boolean idCfgPresupModified = false; 

	private long idMoneda1;
	private boolean idMoneda1Null = true;
	private boolean idMoneda1Modified = false; 

	private long idMoneda2;
	private boolean idMoneda2Null = true;
	private boolean idMoneda2Modified = false; 

	private String codTipoCambio;
	private boolean codTipoCambioNull = true;
	private boolean codTipoCambioModified = false; 

	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false; 

	private long idParametro;
	private boolean idParametroNull = true;
	private boolean idParametroModified = false; 

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false; 

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false; 

	/**
	 * Row version counter. Update cycles it through 1..99, and both update and delete put it in
	 * their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false; 

	private long escenario;
	private boolean escenarioNull = true;
	private boolean escenarioModified = false; 

	/**
	 * A new object has every column NULL and unmodified, so an insert on it writes only
	 * FEC_HOR_ACT (stamped) and OPTIMIST_LOCK.
	 */
	public CencmbPptCfgCambios(){}

	public long getIdCfgCambios() {
		return this.idCfgCambios; 
	}
 
	/**
	 * Marks the column both modified and non-null, so the next insert or update writes this value.
	 */
	public void setIdCfgCambios(long _idCfgCambios){
		this.idCfgCambios = _idCfgCambios; 
		idCfgCambiosModified = true; 
		idCfgCambiosNull = false;
	}

	/**
	 * The 0 is only a placeholder. The Null flag makes insert and update bind SQL NULL instead of
	 * 0.
	 */
	public void setNullIdCfgCambios(){
		this.idCfgCambios = 0; 
		idCfgCambiosModified = true; 
		idCfgCambiosNull = true;
	}

	/**
	 * Sums the column over rows matching the WHERE text via sumByCriteria. When no rows match, SUM
	 * is SQL NULL and getDouble reads it as 0.
	 */
	public static double sumIdCfgCambios(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_CFG_CAMBIOS");
	}

	/**
	 * Check this before trusting the getter, because a NULL column reads back as 0.
	 */
	public boolean isNullIdCfgCambios() {
		return idCfgCambiosNull; 
	}

	public long getIdCfgPresup() {
		return this.idCfgPresup; 
	}
 
	public void setIdCfgPresup(long _idCfgPresup){
		this.idCfgPresup = _idCfgPresup; 
		idCfgPresupModified = true; 
		idCfgPresupNull = false;
	}

	public void setNullIdCfgPresup(){
		this.idCfgPresup = 0; 
		idCfgPresupModified = true; 
		idCfgPresupNull = true;
	}

	public static double sumIdCfgPresup(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_CFG_PRESUP");
	}

	public boolean isNullIdCfgPresup() {
		return idCfgPresupNull; 
	}

	public long getIdMoneda1() {
		return this.idMoneda1; 
	}
 
	public void setIdMoneda1(long _idMoneda1){
		this.idMoneda1 = _idMoneda1; 
		idMoneda1Modified = true; 
		idMoneda1Null = false;
	}

	public void setNullIdMoneda1(){
		this.idMoneda1 = 0; 
		idMoneda1Modified = true; 
		idMoneda1Null = true;
	}

	public static double sumIdMoneda1(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_MONEDA_1");
	}

	public boolean isNullIdMoneda1() {
		return idMoneda1Null; 
	}

	public long getIdMoneda2() {
		return this.idMoneda2; 
	}
 
	public void setIdMoneda2(long _idMoneda2){
		this.idMoneda2 = _idMoneda2; 
		idMoneda2Modified = true; 
		idMoneda2Null = false;
	}

	public void setNullIdMoneda2(){
		this.idMoneda2 = 0; 
		idMoneda2Modified = true; 
		idMoneda2Null = true;
	}

	public static double sumIdMoneda2(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_MONEDA_2");
	}

	public boolean isNullIdMoneda2() {
		return idMoneda2Null; 
	}

	public String getCodTipoCambio() {
		// Returns "" both for a null reference and for the literal text "null", so callers can't
		// tell these apart from an empty code. isNullCodTipoCambio only tracks the reference.
		if(this.codTipoCambio == null) return "";
		if(this.codTipoCambio.equals("null")) return "";
		return this.codTipoCambio; 
	}
 
	public void setCodTipoCambio(String _codTipoCambio){
		this.codTipoCambio = _codTipoCambio; 
		codTipoCambioModified = true; 
		// The Null flag comes from the argument, so setCodTipoCambio(null) has the same effect as
		// setNullCodTipoCambio.
		codTipoCambioNull = codTipoCambio == null;
	}

	public void setNullCodTipoCambio(){
		this.codTipoCambio = null; 
		codTipoCambioModified = true; 
		codTipoCambioNull = true;
	}

	public boolean isNullCodTipoCambio() {
		return codTipoCambioNull; 
	}

	public double getValor() {
		return this.valor; 
	}
 
	public void setValor(double _valor){
		this.valor = _valor; 
		valorModified = true; 
		valorNull = false;
	}

	public void setNullValor(){
		this.valor = 0; 
		valorModified = true; 
		valorNull = true;
	}

	public static double sumValor(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "VALOR");
	}

	public boolean isNullValor() {
		return valorNull; 
	}

	public long getIdParametro() {
		return this.idParametro; 
	}
 
	public void setIdParametro(long _idParametro){
		this.idParametro = _idParametro; 
		idParametroModified = true; 
		idParametroNull = false;
	}

	public void setNullIdParametro(){
		this.idParametro = 0; 
		idParametroModified = true; 
		idParametroNull = true;
	}

	public static double sumIdParametro(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_PARAMETRO");
	}

	public boolean isNullIdParametro() {
		return idParametroNull; 
	}

	public long getNUsuario() {
		return this.nUsuario; 
	}
 
	public void setNUsuario(long _nUsuario){
		this.nUsuario = _nUsuario; 
		nUsuarioModified = true; 
		nUsuarioNull = false;
	}

	public void setNullNUsuario(){
		this.nUsuario = 0; 
		nUsuarioModified = true; 
		nUsuarioNull = true;
	}

	public static double sumNUsuario(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull; 
	}

	public Date getFecHorAct() {
		return this.fecHorAct; 
	}
 
	public void setFecHorAct(Date _fecHorAct){
		this.fecHorAct = _fecHorAct; 
		fecHorActModified = true; 
		// As with the string column, passing a null Date sets the Null flag.
		fecHorActNull = fecHorAct == null;
	}
	/**
	 * Same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct){
		this.fecHorAct = _fecHorAct; 
		fecHorActModified = true; 
		fecHorActNull = fecHorAct == null;
	}

	public void setNullFecHorAct(){
		this.fecHorAct = null; 
		fecHorActModified = true; 
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull; 
	}

	public long getOptimistLock() {
		return this.optimistLock; 
	}
 
	/**
	 * insert, insertAll and update call this themselves after writing. This keeps the field equal
	 * to the stored value that delete and the next update match on.
	 */
	public void setOptimistLock(long _optimistLock){
		this.optimistLock = _optimistLock; 
		optimistLockModified = true; 
		optimistLockNull = false;
	}

	public void setNullOptimistLock(){
		this.optimistLock = 0; 
		optimistLockModified = true; 
		optimistLockNull = true;
	}

	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull; 
	}

	public long getEscenario() {
		return this.escenario; 
	}
 
	public void setEscenario(long _escenario){
		this.escenario = _escenario; 
		escenarioModified = true; 
		escenarioNull = false;
	}

	public void setNullEscenario(){
		this.escenario = 0; 
		escenarioModified = true; 
		escenarioNull = true;
	}

	public static double sumEscenario(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ESCENARIO");
	}

	public boolean isNullEscenario() {
		return escenarioNull; 
	}


	/**
	 * Builds the copy through the setters, so every column of the new object is marked modified
	 * whatever its state here; inserting the copy writes all columns. The string column goes
	 * through getCodTipoCambio, so a stored "null" text arrives in the copy as "".
	 */
	public CencmbPptCfgCambios copy(){
		CencmbPptCfgCambios newObj = new CencmbPptCfgCambios(); 

		if (idCfgCambiosNull) 	newObj.setNullIdCfgCambios();	else newObj.setIdCfgCambios(this.getIdCfgCambios());
		if (idCfgPresupNull) 	newObj.setNullIdCfgPresup();	else newObj.setIdCfgPresup(this.getIdCfgPresup());
		if (idMoneda1Null) 	newObj.setNullIdMoneda1();	else newObj.setIdMoneda1(this.getIdMoneda1());
		if (idMoneda2Null) 	newObj.setNullIdMoneda2();	else newObj.setIdMoneda2(this.getIdMoneda2());
		if (codTipoCambioNull) 	newObj.setNullCodTipoCambio();	else newObj.setCodTipoCambio(this.getCodTipoCambio());
		if (valorNull) 	newObj.setNullValor();	else newObj.setValor(this.getValor());
		if (idParametroNull) 	newObj.setNullIdParametro();	else newObj.setIdParametro(this.getIdParametro());
		if (nUsuarioNull) 	newObj.setNullNUsuario();	else newObj.setNUsuario(this.getNUsuario());
		if (fecHorActNull) 	newObj.setNullFecHorAct();	else newObj.setFecHorAct(this.getFecHorAct());
		if (optimistLockNull) 	newObj.setNullOptimistLock();	else newObj.setOptimistLock(this.getOptimistLock());
		if (escenarioNull) 	newObj.setNullEscenario();	else newObj.setEscenario(this.getEscenario());
		return newObj;
	}

	/**
	 * Called after each successful write or load, so the next insert or update sends only columns
	 * changed since then.
	 */
	protected void resetModifiedFlags(){
		idCfgCambiosModified = false; 
		idCfgPresupModified = false; 
		idMoneda1Modified = false; 
		idMoneda2Modified = false; 
		codTipoCambioModified = false; 
		valorModified = false; 
		idParametroModified = false; 
		nUsuarioModified = false; 
		fecHorActModified = false; 
		optimistLockModified = false; 
		escenarioModified = false; 
	}

	/**
	 * Used after delete, so inserting the same object again writes every column with its current
	 * value or NULL.
	 */
	protected void setModifiedFlags(){
		idCfgCambiosModified = true; 
		idCfgPresupModified = true; 
		idMoneda1Modified = true; 
		idMoneda2Modified = true; 
		codTipoCambioModified = true; 
		valorModified = true; 
		idParametroModified = true; 
		nUsuarioModified = true; 
		fecHorActModified = true; 
		optimistLockModified = true; 
		escenarioModified = true; 
	}
	/**
	 * Insert the values into the database table.<BR>
	 * If some field is not filled, only the filled fields is inserted.<BR>
	 * @return Always true
	 * @param _connection JDBC session 
	 * @exception java.sql.SQLException From database
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException{
		String str_sql;
		// These initial capacities are only sizing hints; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(156);
		StringBuffer strValues = new StringBuffer(33);
		String str_comillas = "\"";
		String str_interrogacion = "?";
		// Separator written before each column: a space for the first, then a comma, so the list
		// never starts with a comma.
		char cFirstTime = ' ';

		// Stamps the current time unless the caller set the column. Because this marks it
		// modified, FEC_HOR_ACT is in every insert.
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis())); 
		// Each block adds a double-quoted column name and a placeholder, and must stay in the same
		// order as the binding blocks below. Example: with only id and VALOR set, the columns
		// become ' "ID_CFG_CAMBIOS","VALOR","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values '
		// ?,?,?,?'.
		if (idCfgCambiosModified) {
			strColumns.append(cFirstTime).append(str_comillas).append("ID_CFG_CAMBIOS").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (idCfgPresupModified) {
			strColumns.append(cFirstTime).append(str_comillas).append("ID_CFG_PRESUP").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (idMoneda1Modified) {
			strColumns.append(cFirstTime).append(str_comillas).append("ID_MONEDA_1").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (idMoneda2Modified) {
			strColumns.append(cFirstTime).append(str_comillas).append("ID_MONEDA_2").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (codTipoCambioModified) {
			strColumns.append(cFirstTime).append(str_comillas).append("COD_TIPO_CAMBIO").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (valorModified) {
			strColumns.append(cFirstTime).append(str_comillas).append("VALOR").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (idParametroModified) {
			strColumns.append(cFirstTime).append(str_comillas).append("ID_PARAMETRO").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime).append(str_comillas).append("N_USUARIO").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append(str_comillas).append("FEC_HOR_ACT").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		if (escenarioModified) {
			strColumns.append(cFirstTime).append(str_comillas).append("ESCENARIO").append(str_comillas);
			strValues.append(cFirstTime).append(str_interrogacion);
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added whatever its Modified flag, because every new row starts at lock
		// value 1.
		strColumns.append(cFirstTime).append(str_comillas).append("OPTIMIST_LOCK").append(str_comillas);
		strValues.append(cFirstTime).append(str_interrogacion);
		cFirstTime = ',';

		// 46 sizes the buffer for the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_PPT_CFG_CAMBIOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		str_sql = strSentence.toString();

		java.sql.PreparedStatement ps = null;
		// The parameter position advances only for included columns, which keeps each bind aligned
		// with its placeholder.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(str_sql);
			if (idCfgCambiosModified) { 
				// A modified column flagged null is written as SQL NULL, not as the 0 in the
				// field.
				if (idCfgCambiosNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idCfgCambios);
				iIndex++;
			}
			if (idCfgPresupModified) { 
				if (idCfgPresupNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idCfgPresup);
				iIndex++;
			}
			if (idMoneda1Modified) { 
				if (idMoneda1Null) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idMoneda1);
				iIndex++;
			}
			if (idMoneda2Modified) { 
				if (idMoneda2Null) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idMoneda2);
				iIndex++;
			}
			if (codTipoCambioModified) { 
				if (codTipoCambioNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.codTipoCambio);
				iIndex++;
			}
			if (valorModified) { 
				if (valorNull) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, this.valor);
				iIndex++;
			}
			if (idParametroModified) { 
				if (idParametroNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idParametro);
				iIndex++;
			}
			if (nUsuarioModified) { 
				if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.nUsuario);
				iIndex++;
			}
			// Bound as a Timestamp so the time of day held in the Date's milliseconds is sent. A
			// null stamp is bound with type DATE.
			if (fecHorActModified) { 
				if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			if (escenarioModified) { 
				if (escenarioNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.escenario);
				iIndex++;
			}
			// The final placeholder is OPTIMIST_LOCK. The field is set to the same 1 so later
			// updates and deletes match the new row.
			ps.setLong(iIndex, 1); 
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			// The statement is closed whether executeUpdate succeeds or throws.
			if(ps != null) ps.close();
		}
		// Flags are cleared only after success. If an exception propagates they stay set, so a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert the values into the database. This method uses all the fields in the insert command regardless the value of its auxiliary modified flag.<BR>
	 * @param _connection JDBC session
	 * @return Always true
	 * @exception java.sql.SQLException From database
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException{
		// Binds all eleven columns of SQL_INSERT_ALL in its column order and ignores the Modified
		// flags. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset timestamp is written as
		// NULL.
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idCfgCambiosNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.idCfgCambios); 
			iIndex++;

			if(idCfgPresupNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.idCfgPresup); 
			iIndex++;

			if(idMoneda1Null) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.idMoneda1); 
			iIndex++;

			if(idMoneda2Null) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.idMoneda2); 
			iIndex++;

			if(codTipoCambioNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.codTipoCambio); 
			iIndex++;

			if(valorNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, this.valor); 
			iIndex++;

			if(idParametroNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.idParametro); 
			iIndex++;

			if(nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.nUsuario); 
			iIndex++;

			if(fecHorActNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime())); 
			iIndex++;

			if(escenarioNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.escenario); 
			iIndex++;

			// As in insert, new rows start with lock value 1.
			ps.setLong(iIndex, 1); setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}


	/**
	 * Update the values into the database table.<BR>
	 * If some field is not filled only the filled fields is updated.<BR>
	 * @return Always true
	 * @param _connection JDBC session
	 * @exception java.sql.SQLException On the database 
	 * @exception isf.persistence.GcgcCorruptedRegisterException If none record is updated
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException{
		String str_sql;
		String str_interrogacion = "?";
		StringBuffer strSet = new StringBuffer(178);
		StringBuffer strSentence;
		char cFirstTime = ' ';
		// This guards the statement, but the timestamp step below always leaves FEC_HOR_ACT
		// modified, so it ends up true.
		boolean hasColumnToUpdate = false;
		// Replaced below by the next value in the 1..99 cycle.
		long lNextOptimistLock = 1;

		// Stamps the time unless the caller set it, which also puts FEC_HOR_ACT in every SET list.
		if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis())); 
		// The SET list is built in the same column order as the binding blocks below. For example,
		// with only VALOR changed it becomes ' VALOR=?,FEC_HOR_ACT=?,OPTIMIST_LOCK=?'.
		if (idCfgCambiosModified){ 
			strSet.append(cFirstTime).append("ID_CFG_CAMBIOS").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCfgPresupModified){ 
			strSet.append(cFirstTime).append("ID_CFG_PRESUP").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idMoneda1Modified){ 
			strSet.append(cFirstTime).append("ID_MONEDA_1").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idMoneda2Modified){ 
			strSet.append(cFirstTime).append("ID_MONEDA_2").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoCambioModified){ 
			strSet.append(cFirstTime).append("COD_TIPO_CAMBIO").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorModified){ 
			strSet.append(cFirstTime).append("VALOR").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idParametroModified){ 
			strSet.append(cFirstTime).append("ID_PARAMETRO").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified){ 
			strSet.append(cFirstTime).append("N_USUARIO").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified){ 
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (escenarioModified){ 
			strSet.append(cFirstTime).append("ESCENARIO").append("=").append(str_interrogacion);
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always rewritten, with the next value computed below.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=").append(str_interrogacion);
	
		
		if (hasColumnToUpdate) {
			// 77 sizes the buffer for the fixed UPDATE and WHERE text.
			strSentence = new StringBuffer(77+strSet.length());
			strSentence.append("UPDATE CENCMB_PPT_CFG_CAMBIOS SET ").append(strSet);
			// The row is found by the current id field together with the lock value this object
			// holds.
			strSentence.append(" WHERE ID_CFG_CAMBIOS=? AND OPTIMIST_LOCK=?");

			str_sql = strSentence.toString();

			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1; 
			try {
				psUpdate = _connection.prepareStatement(str_sql);
				if (idCfgCambiosModified) {
					if (idCfgCambiosNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idCfgCambios);
					iIndex++;
				}
				if (idCfgPresupModified) {
					if (idCfgPresupNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idCfgPresup);
					iIndex++;
				}
				if (idMoneda1Modified) {
					if (idMoneda1Null) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idMoneda1);
					iIndex++;
				}
				if (idMoneda2Modified) {
					if (idMoneda2Null) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idMoneda2);
					iIndex++;
				}
				if (codTipoCambioModified) {
					if (codTipoCambioNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.codTipoCambio);
					iIndex++;
				}
				if (valorModified) {
					if (valorNull) psUpdate.setNull(iIndex, Types.DOUBLE);
					else psUpdate.setDouble(iIndex, this.valor);
					iIndex++;
				}
				if (idParametroModified) {
					if (idParametroNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idParametro);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
				if (escenarioModified) {
					if (escenarioNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.escenario);
					iIndex++;
				}

				// The lock cycles within 1..99: 5 becomes 6, 98 becomes 99 and 99 wraps to 1. A
				// NULL lock, read as 0, becomes 1.
				if(optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;

				// Binding order after the SET columns: the new lock, then the id and the old lock
				// for the WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex, this.idCfgCambios); iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means no row has this id with this lock value, for example because
				// another update already advanced the lock. The object then keeps its old lock and
				// its flags.
				if(psUpdate.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_CAMBIOS");
			}
			finally{
				if(psUpdate != null) psUpdate.close();
			}
		
			// Modification successful
			setOptimistLock(lNextOptimistLock);
			// The field takes the new lock only after a successful update, so the next update or
			// delete matches the stored row.
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete the values from the database<BR>
	 * @param _connection JDBC session
	 * @return Always true
	 * @exception java.sql.SQLException From database
	 * @exception isf.persistence.GcgcCorruptedRegisterException If the record doesn't exists
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Like update, matches on both the id and the lock this object holds.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idCfgCambios); 
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			// Zero rows means the row is gone or its lock changed since this object last read or
			// wrote it.
			if(ps.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_CAMBIOS");
		}
		finally {
			if(ps != null) ps.close();
		}
		// Marks every column modified so that an insert after the delete writes the whole row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Read the values from database.<BR>
	 * @param _connection JDBC session
	 * @exception java.sql.SQLException From database
	 * @return The object refCencmbPptCfgCambios, or null if the record doesn't exists
	 */
	public static CencmbPptCfgCambios read(java.sql.Connection _connection, long _idCfgCambios) throws java.sql.SQLException {
		// Returns null when no row has this id. Otherwise the object is filled by loadResultSet,
		// leaving all flags cleared.
		CencmbPptCfgCambios refCencmbPptCfgCambios =  new  CencmbPptCfgCambios();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCfgCambios); 
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();

		if (rs.next()){
			refCencmbPptCfgCambios.loadResultSet(rs);
		}
		else {
			refCencmbPptCfgCambios = null;
		}
		ps.close();
		return refCencmbPptCfgCambios;
	}

	/**
	 * Reads columns by name. wasNull must be called right after each get, because JDBC reports
	 * only on the last column read.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
			this.idCfgCambios = _rs.getLong("ID_CFG_CAMBIOS"); 
		idCfgCambiosNull = _rs.wasNull();
			this.idCfgPresup = _rs.getLong("ID_CFG_PRESUP"); 
		idCfgPresupNull = _rs.wasNull();
			this.idMoneda1 = _rs.getLong("ID_MONEDA_1"); 
		idMoneda1Null = _rs.wasNull();
			this.idMoneda2 = _rs.getLong("ID_MONEDA_2"); 
		idMoneda2Null = _rs.wasNull();
			this.codTipoCambio = _rs.getString("COD_TIPO_CAMBIO"); 
		codTipoCambioNull = _rs.wasNull();
			this.valor = _rs.getDouble("VALOR"); 
		valorNull = _rs.wasNull();
			this.idParametro = _rs.getLong("ID_PARAMETRO"); 
		idParametroNull = _rs.wasNull();
			this.nUsuario = _rs.getLong("N_USUARIO"); 
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice. When it returns null the else branch runs, and wasNull below
		// reflects that null read.
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
			this.optimistLock = _rs.getLong("OPTIMIST_LOCK"); 
		optimistLockNull = _rs.wasNull();
			this.escenario = _rs.getLong("ESCENARIO"); 
		escenarioNull = _rs.wasNull();

		// Clears the flags, so after a load an update writes only the timestamp and lock until a
		// setter runs.
		resetModifiedFlags();
	}


	/**
	 * _where and _sort are inserted into the SQL text as given, each left out when null or blank.
	 * All matching rows are loaded into memory at once.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_PPT_CFG_CAMBIOS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		CencmbPptCfgCambios myCencmbPptCfgCambios;
		java.util.Vector  myCencmbPptCfgCambioses = new java.util.Vector();
		while (ls_rs.next())
		{ 
			myCencmbPptCfgCambios = new  CencmbPptCfgCambios();
			myCencmbPptCfgCambios.loadResultSet(ls_rs);
			myCencmbPptCfgCambioses.addElement(myCencmbPptCfgCambios);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPptCfgCambioses;
	}

	/**
	 * Lazy form of search: SQLIterator turns rows into objects one at a time. The statement stays
	 * open until the caller closes the iterator.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_PPT_CFG_CAMBIOS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		SQLIterator itCencmbPptCfgCambioses = new SQLIterator(ls_rs);
		return itCencmbPptCfgCambioses;
	}

	/**
	 * COUNT(*) yields exactly one row even when nothing matches, so the result of next() is not
	 * checked.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_CAMBIOS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is joined into SUM(...); the public sum methods pass fixed column names.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CFG_CAMBIOS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the named aggregate. A BigDecimal result becomes a Double and a Timestamp becomes a
	 * java.sql.Date; other types pass through. With no matching rows the aggregate is SQL NULL, so
	 * the result is null.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CFG_CAMBIOS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal) obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else
			if(obj_result instanceof java.sql.Timestamp) obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Here the column name comes from the caller, unlike the per-column sum methods.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_PPT_CFG_CAMBIOS from the default generator and
	 * stores it through setIdCfgCambios. This marks the id modified for the next insert.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException{
		this.setIdCfgCambios(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CFG_CAMBIOS", this.getClass().getName(), _connection)); 
	}

	/**
	 * This method retrieves a connection from the default connection pool and calls to {@link #newId(java.sql.Connection)}. 
	 * @see isf.db.Pool
	 */
	public void newId() throws java.sql.SQLException{
		// The connection is returned to the pool in finally, even if the sequence call throws.
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;

		try {
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally {
			if(conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Wraps an open result set. ne holds whether the cursor sits on a row not yet returned.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// Moves to the first row up front, so hasNext can answer without touching the cursor.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances the cursor. Past the end it throws
		 * NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CencmbPptCfgCambios myCencmbPptCfgCambios =  new  CencmbPptCfgCambios();
				myCencmbPptCfgCambios.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPptCfgCambios;
			}
			throw new java.util.NoSuchElementException();
		}

		public void close() throws java.sql.SQLException {
			// Closes the statement created by searchIterator as well as the result set.
			rs.getStatement().close();
			rs.close();
		}
	}
}
