package com.cydenex.ocen.bdi.persistence;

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

@SuppressWarnings("unused")
public class CenbdtContrataCodigos  {

	// NOMBRE CAMPOS, ORDEN Y TIPOS
	private long codContrata;
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONTRATA_CODIGOS(COD_CONTRATA,TIPO_EXTERNO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_EXTERNO,FLAG_INTERGRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";	private boolean codContrataNull = true;
	private boolean codContrataModified = false;

	private String tipoExterno;
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CONTRATA_CODIGOS WHERE COD_CONTRATA=? AND TIPO_EXTERNO=? AND OPTIMIST_LOCK=?";	private boolean tipoExternoNull = true;
	private boolean tipoExternoModified = false;

	private Date fecHorAct;
	private static final String SQL_READ = "SELECT * FROM CENBDT_CONTRATA_CODIGOS WHERE COD_CONTRATA=? AND TIPO_EXTERNO=?";	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
		private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
		private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codExterno;
		private boolean codExternoNull = true;
	private boolean codExternoModified = false;

	private boolean flagIntergrupo;
	
	private boolean flagIntergrupoNull = true;
	private boolean flagIntergrupoModified = false;

	public long getCodContrata() {
		return this.codContrata;
	}

	public void setCodContrata(long _codContrata) {
		this.codContrata = _codContrata;
		this.codContrataModified = true;
		this.codContrataNull = false;
	}

	public void setNullCodContrata() {
		this.codContrata = 0;
		this.codContrataModified = true;
		this.codContrataNull = true;
	}

	// Calcula la suma de todos los valores de la columna COD_CONTRATA
		// filtrados por una condición.
	public static double sumCodContrata(Connection _connection,String _where)
	throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_CONTRATA");
	}


	public boolean isNullCodContrata() {
		return codContrataNull;
	}
	
	public String getTipoExterno() {
		
		if(tipoExterno == null){
			return "";			
		}
		
		if(tipoExterno.equals("null")){
			return "";	
		}else {
			return this.tipoExterno;	
		}
	}

	public void setTipoExterno(String _tipoExterno) {
		this.tipoExterno = _tipoExterno;
		this.tipoExternoModified = true;
		this.tipoExternoNull = ( tipoExterno == null );
	}

	public void setNullTipoExterno() {
		this.tipoExterno = null;
		this.tipoExternoModified = true;
		this.tipoExternoNull = true;
	}

	public boolean isNullTipoExterno() {
		return tipoExternoNull;
	}

	public Date getFecHorAct() {
		return this.fecHorAct;
	}


	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = ( fecHorAct == null );
	}

	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = ( fecHorAct == null );
	}
	
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	
	
	public String getCodUsuarioAct() {
		
		if(codUsuarioAct == null){
			return "";			
		}
		
		if(codUsuarioAct.equals("null")){
			return "";	
		}else {
			return this.codUsuarioAct;	
		}
	}

	
	
	
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = ( codUsuarioAct == null );
	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	
	public long getOptimistLock() {
		return this.optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	// Calcula la suma de todos los valores de la columna OPTIMIST_LOCK
		// filtrados por una condición.
	public static double sumOptimistLock(Connection _connection,String _where)
	throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}


	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	public String getCodExterno() {
		
		if(codExterno == null){
			return "";			
		}
		
		if(codExterno.equals("null")){
			return "";	
		}else {
			return this.codExterno;	
		}
	}

	public void setCodExterno(String _codExterno) {
		this.codExterno = _codExterno;
		this.codExternoModified = true;
		this.codExternoNull = ( codExterno == null );
	}

	public void setNullCodExterno() {
		this.codExterno = null;
		this.codExternoModified = true;
		this.codExternoNull = true;
	}

	public boolean isNullCodExterno() {
		return codExternoNull;
	}
	
	public boolean getFlagIntergrupo() {
		return this.flagIntergrupo;
	}

	public void setFlagIntergrupo(boolean _flagIntergrupo) {
		this.flagIntergrupo = _flagIntergrupo;
		this.flagIntergrupoModified = true;
		this.flagIntergrupoNull = false;
	}

	public void setNullFlagIntergrupo() {
		this.flagIntergrupo = false;
		this.flagIntergrupoModified = true;
		this.flagIntergrupoNull = true;
	}

	// Calcula la suma de todos los valores de la columna FLAG_INTERGRUPO
		// filtrados por una condición.
	public static double sumFlagIntergrupo(Connection _connection,String _where)
	throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"FLAG_INTERGRUPO");
	}


	public boolean isNullFlagIntergrupo() {
		return flagIntergrupoNull;
	}

	
	/**
	  * Realiza una copia de la entidad.
	  * @return La copia de la entidad
	  */
	public CenbdtContrataCodigos copy() {
		
		// Creamos un nuevo objeto
		CenbdtContrataCodigos newObj = new CenbdtContrataCodigos();

		// Le asignamos todos los campos
		if(this.codContrataNull) {
			newObj.setNullCodContrata();
		}
		else {	
			newObj.setCodContrata(this.getCodContrata());
		}
		if(this.tipoExternoNull) {
			newObj.setNullTipoExterno();
		}
		else {	
			newObj.setTipoExterno(this.getTipoExterno());
		}
		if(this.fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {	
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if(this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {	
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if(this.optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {	
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if(this.codExternoNull) {
			newObj.setNullCodExterno();
		}
		else {	
			newObj.setCodExterno(this.getCodExterno());
		}
		if(this.flagIntergrupoNull) {
			newObj.setNullFlagIntergrupo();
		}
		else {	
			newObj.setFlagIntergrupo(this.getFlagIntergrupo());
		}
		
		// Devolvemos el objeto
		return newObj;
	}

	/**
	  * Resetea las marcas de campo modificado.
	  */
	protected void resetModifiedFlags() {
		this.codContrataModified = false;
		this.tipoExternoModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.codExternoModified = false;
		this.flagIntergrupoModified = false;
	}

	/**
	  * Marca todos los campos como modificados.
	  */
	protected void setModifiedFlags() {
		this.codContrataModified = true;
		this.tipoExternoModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.codExternoModified = true;
		this.flagIntergrupoModified = true;
	}


	/**
	  * Almacena el objeto en la base de datos. Genera un SQLException si hay errores.
	  * @param _connection La conexión
	  * @exception SQLException Si se producen errores
	  * @return <code>true</code> si se ha podido almacenar.
	  */
	public boolean insert(Connection _connection)
	throws java.sql.SQLException {
		
		// Composición de la SQL
		StringBuffer strColumns = new StringBuffer(110);
		StringBuffer strValues = new StringBuffer(21);
		
		// Control del primer elemento
		char cFirstTime = ' ';
		
		if(!this.fecHorActModified) {		
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		
				
		// Comprobamos que campos han sido modificados
		if( this.codContrataModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONTRATA");
			strColumns.append('"');		
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if( this.tipoExternoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_EXTERNO");
			strColumns.append('"');		
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if( this.fecHorActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');		
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if( this.codUsuarioActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');		
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( this.codExternoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EXTERNO");
			strColumns.append('"');		
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( this.flagIntergrupoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG_INTERGRUPO");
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
		
		
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CONTRATA_CODIGOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Reseteamos lo valores
		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			// Ejecutamos la SQL
			ps = _connection.prepareStatement(strSentence.toString());		
			if(this.codContrataModified) {
				if( this.codContrataNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, this.codContrata );
				}
				iIndex++;
			}
			if(this.tipoExternoModified) {
				if( this.tipoExternoNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, this.tipoExterno );
				}
				iIndex++;
			}
			if(this.fecHorActModified) {
				if( this.fecHorActNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(this.codUsuarioActModified) {
				if( this.codUsuarioActNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, this.codUsuarioAct );
				}
				iIndex++;
			}
			if(this.codExternoModified) {
				if( this.codExternoNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, this.codExterno );
				}
				iIndex++;
			}
			if(this.flagIntergrupoModified) {
				if( this.flagIntergrupoNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else {
					if(this.flagIntergrupo){
					ps.setInt(iIndex, 1);
					}else{
					ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			
			
			// El nuevo optimist lock siempre es = 1
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally {
			if(ps!=null) ps.close();
		}

		resetModifiedFlags();

		return true;
	}
	
	/**
	  * Almacena el objeto en la base de datos. Genera un SQLException si hay errores.
	  * @param _connection La conexión
	  * @exception SQLException Si se producen errores
	  * @return <code>true</code> si se ha podido almacenar.
	  */
	public boolean insertAll(Connection _connection)
	throws java.sql.SQLException {
		
		// Reseteamos lo valores
		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			// Ejecutamos la SQL
			ps = _connection.prepareStatement(SQL_INSERT_ALL);		
			if( this.codContrataNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, this.codContrata );
			}
			iIndex++;
			if( this.tipoExternoNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, this.tipoExterno );
			}
			iIndex++;
			if( this.fecHorActNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if( this.codUsuarioActNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, this.codUsuarioAct );
			}
			iIndex++;
			if( this.codExternoNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, this.codExterno );
			}
			iIndex++;
			if( this.flagIntergrupoNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, (this.flagIntergrupo?1:0));
			}
			iIndex++;
			
			// El nuevo optimist lock siempre es = 1
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally {
			if(ps!=null) ps.close();
		}

		resetModifiedFlags();

		return true;
	}


	/**
	  * Actualiza el objeto en la base de datos. Comprueba que el registro NO haya sido modificado previamente.
	  * Si hubiere sido modificado, dispara una excepción.
	  * @param _connection La conexión
	  * @exception SQLException Si se producen errores
	  * @exception GcgcCorruptedRegisterException Si el registro ha sido alterado
	  * @return <code>true</code> si se ha podido actualizar.
	  */
	public boolean update(Connection _connection)
	throws java.sql.SQLException,GcgcCorruptedRegisterException {

		// Composición de la SQL
		StringBuffer strSet = new StringBuffer(124);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(!this.fecHorActModified) {		
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		
		// Comprobamos los campos que hay que modificar.
		if( this.codContrataModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONTRATA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.tipoExternoModified ) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_EXTERNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.fecHorActModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.codUsuarioActModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.codExternoModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_EXTERNO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.flagIntergrupoModified ) {
			strSet.append(cFirstTime);
			strSet.append("FLAG_INTERGRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(95 + strSet.length());
			strSentence.append("UPDATE CENBDT_CONTRATA_CODIGOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_CONTRATA=? AND TIPO_EXTERNO=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
	
			try {
				// Ejecutamos la SQL
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(this.codContrataModified) {
					if( this.codContrataNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, this.codContrata );
					}
					iIndex++;
				}
				if(this.tipoExternoModified) {
					if( this.tipoExternoNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, this.tipoExterno );
					}
					iIndex++;
				}
				if(this.fecHorActModified) {
					if( this.fecHorActNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(this.codUsuarioActModified) {
					if( this.codUsuarioActNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, this.codUsuarioAct );
					}
					iIndex++;
				}
				if(this.codExternoModified) {
					if( this.codExternoNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, this.codExterno );
					}
					iIndex++;
				}
				if(this.flagIntergrupoModified) {
					if( this.flagIntergrupoNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else {
						if(this.flagIntergrupo){
						psUpdate.setInt(iIndex, 1);
						}else{
						psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				
				// Este es el Optimist Lock
				if(this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				
				}
				else {
					lNextOptimistLock = 1;				
				}
				
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				
				psUpdate.setLong(iIndex, this.codContrata);
				iIndex++;
				psUpdate.setString(iIndex, this.tipoExterno);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);
				
	
				// Verificamos lo que hemos actualizado
				
				if(psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONTRATA_CODIGOS");
				}
	
			}finally {
				if(psUpdate!=null) psUpdate.close();
			}
	
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
			
		}

		return true;
	}

	/**
	  * Borra el objeto de la base de datos. Genera un SQLException si hay errores.
	  * @param _connection La conexión
	  * @exception SQLException Si se producen errores
	  * @exception GcgcCorruptedRegisterException Si el registro ha sido alterado
	  * @return <code>true</code> si se ha podido borrar.
	  */
	public boolean delete(Connection _connection)
	throws java.sql.SQLException,GcgcCorruptedRegisterException {

		// Reseteamos lo valores
		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			// Ejecutamos la SQL
			ps = _connection.prepareStatement(SQL_DELETE);		
			ps.setLong(iIndex, this.codContrata);
			iIndex++;
			ps.setString(iIndex, this.tipoExterno);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			// Verificamos que hemos borrado algo
			if(ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONTRATA_CODIGOS");
			}
		}finally {
			if(ps!=null) ps.close();
		}
		// Marcamos todos los campos como modificados.
		setModifiedFlags();
		return true;
	}


	/**
	  * Recupera el objeto de la base de datos según su clave. Si no lo encuentra,
	  * devuelve <code>null</code>
	  * @param _connection La conexión
	  * @param _codContrata Código de contrata
	  * @param _tipoExterno Tipo externo
	  * @exception SQLException Si se producen errores
	  * @return El objeto encontrado, o <code>null</code> si no existe
	  */
	public static CenbdtContrataCodigos read(Connection _connection
	, long _codContrata
	, String _tipoExterno)
	throws java.sql.SQLException {
		CenbdtContrataCodigos refCenbdtContrataCodigos = new CenbdtContrataCodigos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_CONTRATA_CODIGOS WHERE COD_CONTRATA=? AND TIPO_EXTERNO=?");
		ps.setLong(iIndex, _codContrata);
		iIndex++;
		ps.setString(iIndex, _tipoExterno);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()) {
			refCenbdtContrataCodigos.loadResultSet(rs);
		}
		else {
			refCenbdtContrataCodigos = null;
		}
		ps.close();
		return refCenbdtContrataCodigos;
	}



	/**
 	  * Carga los valores de este objeto desde un ResultSet
	  * @param _rs El ResultSet con los valores adecuados
	  * @exception SQLException Si se producen errores
	  */
	public void loadResultSet(ResultSet _rs)
	throws SQLException {
		this.codContrata = _rs.getLong("COD_CONTRATA");
		this.codContrataNull = _rs.wasNull();
		this.tipoExterno = _rs.getString("TIPO_EXTERNO");
		this.tipoExternoNull = _rs.wasNull();
		
		Date fec = null;
		if(_rs.getDate("FEC_HOR_ACT") != null){			
			fec = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
			this.fecHorAct = fec;		
		}else{
			this.fecHorAct = null;
		}
		
		
		this.fecHorActNull = _rs.wasNull();
	
		
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codExterno = _rs.getString("COD_EXTERNO");
		this.codExternoNull = _rs.wasNull();
		this.flagIntergrupo = _rs.getBoolean("FLAG_INTERGRUPO");
		this.flagIntergrupoNull = _rs.wasNull();
		resetModifiedFlags();
	}


	/**
	  * Busca en la tabla los objetos que cumplan la condición.
	  * @param _connection La conexión
	  * @param _where La condición
	  * @exception SQLException Si se producen errores
	  * @param _sort Criterio de ordenación (opcional)
	  */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws java.sql.SQLException {
	  
		String query = "SELECT * FROM CENBDT_CONTRATA_CODIGOS ";
		if((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
	
		if((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	
		Vector myCenbdtContrataCodigoses = new  Vector();
	
		while(ls_rs.next()) {
	  
			CenbdtContrataCodigos myCenbdtContrataCodigos = new CenbdtContrataCodigos();
			myCenbdtContrataCodigos.loadResultSet(ls_rs);
			myCenbdtContrataCodigoses.addElement(myCenbdtContrataCodigos);
		}
	
		ls_rs.close();
		myStatement.close();
	
		return myCenbdtContrataCodigoses;
	}

	/**
	  * Busca en la tabla los objetos que cumplan la condición y los
	  * devuelve como un iterador.
	  * @param _connection La conexión
	  * @param _where La condición
	  * @exception SQLException Si se producen errores
	  * @param _sort Criterio de ordenación (opcional)
	  */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws java.sql.SQLException {
	  
		String query = "SELECT * FROM CENBDT_CONTRATA_CODIGOS ";
		if((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
	
		if((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	
		ISQLIterator itCenbdtContrataCodigoses = (ISQLIterator)new SQLIterator(ls_rs);
	
		return itCenbdtContrataCodigoses;
	}

		// iterator class for SQL statements
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;
		boolean ne = false;

		public SQLIterator( ResultSet _rs )
		throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext()
		throws SQLException
		{
			return ne;
		}
		
		public Object next()
		throws SQLException
		{
			if( hasNext() ) {
				CenbdtContrataCodigos myCenbdtContrataCodigos = new CenbdtContrataCodigos();
				myCenbdtContrataCodigos.loadResultSet(rs);
				ne = rs.next();
				return (Object)myCenbdtContrataCodigos;
			}

			throw new NoSuchElementException();
		}

		public void close()
		throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}


	/**
	  * Calcula el número de elementos de la tabla filtrados por la condición _where.
	  * @param _connection La conexión
	  * @param _where La condición
	  * @exception SQLException Si se producen errores
	  */
	public static long countByCriteria(Connection _connection, String _where)
	throws java.sql.SQLException {
	
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONTRATA_CODIGOS ";
		if((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	
	
		ls_rs.close();
		myStatement.close();
	
		// Devolvemos el numero de registros.
		return ll_recordCount;
	   
	}

	/**
	  * Calcula la suma filtrada por una condición.
	  * @param _connection La conexión
	  * @param _where La condición
	  * @param _columnName La columna a sumar
	  * @exception SQLException Si se producen errores
	  */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException {
	
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONTRATA_CODIGOS ";
		if((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		ls_rs.next();
		
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
	
		// Devolvemos la suma.
		return ld_sumatory;
	   
	}

	/**
	  * Calcula una función sobre una column filtrados por una condición.
	  * @param _connection La conexión
	  * @param _where La condición
	  * @param _columnName La columna a calcular
	  * @param _function La función a calcular
	  * @exception SQLException Si se producen errores
	  */
	 
	
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws java.sql.SQLException {
	
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONTRATA_CODIGOS ";
		if((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		
		if (ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			
			if(obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
	
		// Devolvemos el dato.
		return obj_result;
	   
	}

	/**
	  * Calcula el maximo de una columna filtrados por una condición.
	  * @param _connection La conexión
	  * @param _where La condición
	  * @param _columnName La columna a calcular
	  * @exception SQLException Si se producen errores
	  */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException {
	
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	  * Calcula el minimo de una columna filtrados por una condición.
	  * @param _connection La conexión
	  * @param _where La condición
	  * @param _columnName La columna a calcular
	  * @exception SQLException Si se producen errores
	  */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	public void newId(Connection _connection)
	throws java.sql.SQLException {
	setCodContrata(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CONTRATA_CODIGOS", getClass().getName(), _connection));
	}

	public void newId()
	throws java.sql.SQLException {
	Pool refPool = Pool.getInstance();
	Connection conn = null;
	try {
	conn = refPool.getConnection();
	newId(conn);
	}
	finally {
	if(conn!=null) refPool.freeConnection(conn);
	}
	}
}
