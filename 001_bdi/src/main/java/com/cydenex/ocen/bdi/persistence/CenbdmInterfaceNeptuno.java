package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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

public class CenbdmInterfaceNeptuno {	
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENBDM_INTERFACE_NEPTUNO(ID_INTERFACE_NEPTUNO,COD_USUARIO_ACT,FEC_HOR_ACT,CREATE_DATE,UPDATE_PROGRAM,ID_SECUENCIAL_ELEMENTOS,ORDEN,ENTIDAD,IDENTIDAD,VARIABLE,IDDETAIL,COD_MEDIDA,CODIGO_FICHERO,COMENTARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE =
		"DELETE FROM CENBDM_INTERFACE_NEPTUNO WHERE ID_INTERFACE_NEPTUNO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENBDM_INTERFACE_NEPTUNO WHERE ID_INTERFACE_NEPTUNO=?";

	private long idInterfaceNeptuno;
	private boolean idInterfaceNeptunoNull = true;
	private boolean idInterfaceNeptunoModified = false;
	private String codUsuarioAct; 
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private Date fecHorAct; 
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private Date createDate; 
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private long optimistLock; 
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String updateProgram; 
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
	private String entidad; 
	private boolean entidadNull = true;
	private boolean entidadModified = false;
	private String identidad; 
	private boolean identidadNull = true;
	private boolean identidadModified = false;
	private String variable; 
	private boolean variableNull = true;
	private boolean variableModified = false;
	private String iddetail; 
	private boolean iddetailNull = true;
	private boolean iddetailModified = false;
	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
	private String codigoFichero; 
	private boolean codigoFicheroNull = true;
	private boolean codigoFicheroModified = false;
	private String comentario; 
	private boolean comentarioNull = true;
	private boolean comentarioModified = false;

	public long getIdInterfaceNeptuno() {
		return idInterfaceNeptuno;
	}

	public void setIdInterfaceNeptuno(long _idInterfaceNeptuno) {
		idInterfaceNeptuno = _idInterfaceNeptuno;
		idInterfaceNeptunoModified = true;
		idInterfaceNeptunoNull = false;
	}
	
	public void setNullIdInterfaceNeptuno() {
		idInterfaceNeptuno = 0;
		idInterfaceNeptunoModified = true;
		idInterfaceNeptunoNull = true;
	}

	/**
	 * Sums the content of the specific ID_INTERFACE_NEPTUNO column using the specified criteria.
	 */
	public static double sumIdInterfaceNeptuno( Connection _connection, String _where ) throws SQLException{
		return sumByCriteria( _connection, _where, "ID_INTERFACE_NEPTUNO");
	}	

	public boolean isNullIdInterfaceNeptuno() {
		return idInterfaceNeptunoNull;
	}
	
	public String getCodUsuarioAct() {
		if ( codUsuarioAct == null ) {
			return "";
		} else {
			if ( codUsuarioAct.equals("null") ) 
				return "";
			else
				return codUsuarioAct;
		}
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = codUsuarioAct==null;
	}

	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		// Only the date part of _fecHorAct is kept
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Sets the value of the fecHorAct field with the specific date as given, keeping
	 * its time part.
	 * 
	 * @param _fecHorAct The timestamp to be updated in the database
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate==null;
	}

	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate==null;
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Sums the content of the specific OPTIMIST_LOCK column using the specified criteria.
	 */
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}	

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	public String getUpdateProgram() {
		if ( updateProgram == null ) {
			return "";
		} else {
			if ( updateProgram.equals("null") ) 
				return "";
			else
				return updateProgram;
		}
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram==null;
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos() {
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}
	/**
	 * Sums the content of the specific ID_SECUENCIAL_ELEMENTOS column using the specified criteria.
	 */
	public static double sumIdSecuencialElementos( Connection _connection, String _where ) throws SQLException{
		return sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}	

	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	public long getOrden() {
		return orden;
	}

	public void setOrden(long _orden) {
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}

	public void setNullOrden() {
		orden = 0;
		ordenModified = true;
		ordenNull = true;
	}
	/**
	 * Sums the content of the specific ORDEN column using the specified criteria.
	 */
	public static double sumOrden( Connection _connection, String _where ) throws SQLException{
		return sumByCriteria( _connection, _where, "ORDEN");
	}	

	public boolean isNullOrden() {
		return ordenNull;
	}
	
	public String getEntidad() {
		if ( entidad == null ) {
			return "";
		} else {
			if ( entidad.equals("null") ) 
				return "";
			else
				return entidad;
		}
	}

	public void setEntidad(String _entidad) {
		entidad = _entidad;
		entidadModified = true;
		entidadNull = entidad==null;
	}

	public void setNullEntidad() {
		entidad = null;
		entidadModified = true;
		entidadNull = true;
	}

	public boolean isNullEntidad() {
		return entidadNull;
	}
	
	public String getIdentidad() {
		if ( identidad == null ) {
			return "";
		} else {
			if ( identidad.equals("null") ) 
				return "";
			else
				return identidad;
		}
	}

	public void setIdentidad(String _identidad) {
		identidad = _identidad;
		identidadModified = true;
		identidadNull = identidad==null;
	}

	public void setNullIdentidad() {
		identidad = null;
		identidadModified = true;
		identidadNull = true;
	}

	public boolean isNullIdentidad() {
		return identidadNull;
	}
	
	public String getVariable() {
		if ( variable == null ) {
			return "";
		} else {
			if ( variable.equals("null") ) 
				return "";
			else
				return variable;
		}
	}

	public void setVariable(String _variable) {
		variable = _variable;
		variableModified = true;
		variableNull = variable==null;
	}

	public void setNullVariable() {
		variable = null;
		variableModified = true;
		variableNull = true;
	}

	public boolean isNullVariable() {
		return variableNull;
	}
	
	public String getIddetail() {
		if ( iddetail == null ) {
			return "";
		} else {
			if ( iddetail.equals("null") ) 
				return "";
			else
				return iddetail;
		}
	}

	public void setIddetail(String _iddetail) {
		iddetail = _iddetail;
		iddetailModified = true;
		iddetailNull = iddetail==null;
	}

	public void setNullIddetail() {
		iddetail = null;
		iddetailModified = true;
		iddetailNull = true;
	}

	public boolean isNullIddetail() {
		return iddetailNull;
	}

	public long getCodMedida() {
		return codMedida;
	}

	public void setCodMedida(long _codMedida) {
		codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
	}

	public void setNullCodMedida() {
		codMedida = 0;
		codMedidaModified = true;
		codMedidaNull = true;
	}
	/**
	 * Sums the content of the specific COD_MEDIDA column using the specified criteria.
	 */
	public static double sumCodMedida( Connection _connection, String _where ) throws SQLException{
		return sumByCriteria( _connection, _where, "COD_MEDIDA");
	}	

	public boolean isNullCodMedida() {
		return codMedidaNull;
	}
	
	public String getCodigoFichero() {
		if ( codigoFichero == null ) {
			return "";
		} else {
			if ( codigoFichero.equals("null") ) 
				return "";
			else
				return codigoFichero;
		}
	}

	public void setCodigoFichero(String _codigoFichero) {
		codigoFichero = _codigoFichero;
		codigoFicheroModified = true;
		codigoFicheroNull = codigoFichero==null;
	}

	public void setNullCodigoFichero() {
		codigoFichero = null;
		codigoFicheroModified = true;
		codigoFicheroNull = true;
	}

	public boolean isNullCodigoFichero() {
		return codigoFicheroNull;
	}
	
	public String getComentario() {
		if ( comentario == null ) {
			return "";
		} else {
			if ( comentario.equals("null") ) 
				return "";
			else
				return comentario;
		}
	}

	public void setComentario(String _comentario) {
		comentario = _comentario;
		comentarioModified = true;
		comentarioNull = comentario==null;
	}

	public void setNullComentario() {
		comentario = null;
		comentarioModified = true;
		comentarioNull = true;
	}

	public boolean isNullComentario() {
		return comentarioNull;
	}

	/**
	 * Creates a CenbdmInterfaceNeptuno object with the same values as the current object
	 * @return A new CenbdmInterfaceNeptuno object.
	 */
	public CenbdmInterfaceNeptuno copy(){
		CenbdmInterfaceNeptuno newObj = new CenbdmInterfaceNeptuno();
		if (idInterfaceNeptunoNull) newObj.setNullIdInterfaceNeptuno( );
		else newObj.setIdInterfaceNeptuno(getIdInterfaceNeptuno() );
		if (codUsuarioActNull) newObj.setNullCodUsuarioAct( );
		else newObj.setCodUsuarioAct(getCodUsuarioAct() );
		if (fecHorActNull) newObj.setNullFecHorAct( );
		else newObj.setFecHorAct(getFecHorAct() );
		if (createDateNull) newObj.setNullCreateDate( );
		else newObj.setCreateDate(getCreateDate() );
		if (optimistLockNull) newObj.setNullOptimistLock( );
		else newObj.setOptimistLock(getOptimistLock() );
		if (updateProgramNull) newObj.setNullUpdateProgram( );
		else newObj.setUpdateProgram(getUpdateProgram() );
		if (idSecuencialElementosNull) newObj.setNullIdSecuencialElementos( );
		else newObj.setIdSecuencialElementos(getIdSecuencialElementos() );
		if (ordenNull) newObj.setNullOrden( );
		else newObj.setOrden(getOrden() );
		if (entidadNull) newObj.setNullEntidad( );
		else newObj.setEntidad(getEntidad() );
		if (identidadNull) newObj.setNullIdentidad( );
		else newObj.setIdentidad(getIdentidad() );
		if (variableNull) newObj.setNullVariable( );
		else newObj.setVariable(getVariable() );
		if (iddetailNull) newObj.setNullIddetail( );
		else newObj.setIddetail(getIddetail() );
		if (codMedidaNull) newObj.setNullCodMedida( );
		else newObj.setCodMedida(getCodMedida() );
		if (codigoFicheroNull) newObj.setNullCodigoFichero( );
		else newObj.setCodigoFichero(getCodigoFichero() );
		if (comentarioNull) newObj.setNullComentario( );
		else newObj.setComentario(getComentario() );
		return newObj;
	}

	/**
	 * Resets all modification flags.
	 * If one of this flags is true then the associated field will 
	 * be included in the respective update sentence whenever the
	 * update method is executed.
	 */
	protected void resetModifiedFlags(){
		idInterfaceNeptunoModified = false;
		codUsuarioActModified = false;
		fecHorActModified = false;
		createDateModified = false;
		optimistLockModified = false;
		updateProgramModified = false;
		idSecuencialElementosModified = false;
		ordenModified = false;
		entidadModified = false;
		identidadModified = false;
		variableModified = false;
		iddetailModified = false;
		codMedidaModified = false;
		codigoFicheroModified = false;
		comentarioModified = false;
	}
	
	/**
	 * Sets all modification flags, so every field is included
	 * the next time the object is inserted or updated.
	 */
	protected void setModifiedFlags(){
		idInterfaceNeptunoModified = true;
		codUsuarioActModified = true;
		fecHorActModified = true;
		createDateModified = true;
		optimistLockModified = true;
		updateProgramModified = true;
		idSecuencialElementosModified = true;
		ordenModified = true;
		entidadModified = true;
		identidadModified = true;
		variableModified = true;
		iddetailModified = true;
		codMedidaModified = true;
		codigoFicheroModified = true;
		comentarioModified = true;
	}

	/**
	 * Constructs and executes the necesary SQL insert sentence in the context of the given
	 * SQL connection. 
	 *
	 * @param _connection The SQL connection object.
	 * @see java.sql.Connection
	 */
	public boolean insert(java.sql.Connection _connection) throws SQLException {
		// The INSERT clause column header list
		StringBuffer strColumns = new StringBuffer(223);
		// The INSERT clause value placeholders
		StringBuffer strValues = new StringBuffer(45);

		// The comma alternator
		char cFirstTime = ' ';

		// Check for the modification flags to build the statement clauses
		if (idInterfaceNeptunoModified){
		  strColumns.append(cFirstTime).append('"').append("ID_INTERFACE_NEPTUNO").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (codUsuarioActModified){		
		  strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (fecHorActModified){		
		  strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (createDateModified){		
		  strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (updateProgramModified){		
		  strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (idSecuencialElementosModified){		
		  strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (ordenModified){		
		  strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (entidadModified){		
		  strColumns.append(cFirstTime).append('"').append("ENTIDAD").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (identidadModified){		
		  strColumns.append(cFirstTime).append('"').append("IDENTIDAD").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (variableModified){		
		  strColumns.append(cFirstTime).append('"').append("VARIABLE").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (iddetailModified){		
		  strColumns.append(cFirstTime).append('"').append("IDDETAIL").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (codMedidaModified){		
		  strColumns.append(cFirstTime).append('"').append("COD_MEDIDA").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (codigoFicheroModified){		
		  strColumns.append(cFirstTime).append('"').append("CODIGO_FICHERO").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}
		if (comentarioModified){		
		  strColumns.append(cFirstTime).append('"').append("COMENTARIO").append('"');
		  strValues.append(cFirstTime).append('?');
		  cFirstTime = ',';
		}

		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// Getting the SQL sentence string
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_INTERFACE_NEPTUNO(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		// Setting the values of each statement parameter
		int iIndex = 1;

		try { 
			ps = _connection.prepareStatement(strSentence.toString());
		// Set the values of each parameter
			if (idInterfaceNeptunoModified){
		 	if (idInterfaceNeptunoNull) {
			 	ps.setNull(iIndex, java.sql.Types.NUMERIC );
		 	} else {
					ps.setLong(iIndex, idInterfaceNeptuno );
					}
					iIndex++;
				}
			if (codUsuarioActModified){
		 		if (codUsuarioActNull) {
			 		ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 		} else {
						ps.setString(iIndex, codUsuarioAct );
						}
						iIndex++;
					}
			if (fecHorActModified){
		 		if (fecHorActNull) {
			 		ps.setNull(iIndex, java.sql.Types.DATE );
		 		} else {
				
						ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()) );
						}
						iIndex++;
					}
			if (createDateModified){
		 		if (createDateNull) {
			 		ps.setNull(iIndex, java.sql.Types.DATE );
		 		} else {
				
						ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
						}
						iIndex++;
					}
			if (updateProgramModified){
		 		if (updateProgramNull) {
			 		ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 		} else {
						ps.setString(iIndex, updateProgram );
						}
						iIndex++;
					}
			if (idSecuencialElementosModified){
		 		if (idSecuencialElementosNull) {
			 		ps.setNull(iIndex, java.sql.Types.NUMERIC );
		 		} else {
						ps.setLong(iIndex, idSecuencialElementos );
						}
						iIndex++;
					}
			if (ordenModified){
		 		if (ordenNull) {
			 		ps.setNull(iIndex, java.sql.Types.NUMERIC );
		 		} else {
						ps.setLong(iIndex, orden );
						}
						iIndex++;
					}
			if (entidadModified){
		 		if (entidadNull) {
			 		ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 		} else {
						ps.setString(iIndex, entidad );
						}
						iIndex++;
					}
			if (identidadModified){
		 		if (identidadNull) {
			 		ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 		} else {
						ps.setString(iIndex, identidad );
						}
						iIndex++;
					}
			if (variableModified){
		 		if (variableNull) {
			 		ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 		} else {
						ps.setString(iIndex, variable );
						}
						iIndex++;
					}
			if (iddetailModified){
		 		if (iddetailNull) {
			 		ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 		} else {
						ps.setString(iIndex, iddetail );
						}
						iIndex++;
					}
			if (codMedidaModified){
		 		if (codMedidaNull) {
			 		ps.setNull(iIndex, java.sql.Types.NUMERIC );
		 		} else {
						ps.setLong(iIndex, codMedida );
						}
						iIndex++;
					}
			if (codigoFicheroModified){
		 		if (codigoFicheroNull) {
			 		ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 		} else {
						ps.setString(iIndex, codigoFichero );
						}
						iIndex++;
					}
			if (comentarioModified){
		 		if (comentarioNull) {
			 		ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 		} else {
						ps.setString(iIndex, comentario );
						}
						iIndex++;
					}

			ps.setLong(iIndex,1L);

			setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Executes the necesary SQL insert sentence in the context of the given
	 * SQL connection, inserting all fields of the object in the table.
	 *
	 * @param _connection The SQL connection object.
	 * @see java.sql.Connection
	 */
	public boolean insertAll(java.sql.Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		// Setting the values of each statement parameter
		int iIndex = 1;

		try { 
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
		// Set the values of each parameter
		 	if (idInterfaceNeptunoNull) {
			 	ps.setNull(iIndex, java.sql.Types.NUMERIC );
		 	} else {
					ps.setLong(iIndex, idInterfaceNeptuno );
					}
					iIndex++;
		 	if (codUsuarioActNull) {
			 	ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 	} else {
					ps.setString(iIndex, codUsuarioAct );
					}
					iIndex++;
		 	if (fecHorActNull) {
			 	ps.setNull(iIndex, java.sql.Types.DATE );
		 	} else {
				
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()) );
					}
					iIndex++;
		 	if (createDateNull) {
			 	ps.setNull(iIndex, java.sql.Types.DATE );
		 	} else {
				
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
					}
					iIndex++;
		 	if (updateProgramNull) {
			 	ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 	} else {
					ps.setString(iIndex, updateProgram );
					}
					iIndex++;
		 	if (idSecuencialElementosNull) {
			 	ps.setNull(iIndex, java.sql.Types.NUMERIC );
		 	} else {
					ps.setLong(iIndex, idSecuencialElementos );
					}
					iIndex++;
		 	if (ordenNull) {
			 	ps.setNull(iIndex, java.sql.Types.NUMERIC );
		 	} else {
					ps.setLong(iIndex, orden );
					}
					iIndex++;
		 	if (entidadNull) {
			 	ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 	} else {
					ps.setString(iIndex, entidad );
					}
					iIndex++;
		 	if (identidadNull) {
			 	ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 	} else {
					ps.setString(iIndex, identidad );
					}
					iIndex++;
		 	if (variableNull) {
			 	ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 	} else {
					ps.setString(iIndex, variable );
					}
					iIndex++;
		 	if (iddetailNull) {
			 	ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 	} else {
					ps.setString(iIndex, iddetail );
					}
					iIndex++;
		 	if (codMedidaNull) {
			 	ps.setNull(iIndex, java.sql.Types.NUMERIC );
		 	} else {
					ps.setLong(iIndex, codMedida );
					}
					iIndex++;
		 	if (codigoFicheroNull) {
			 	ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 	} else {
					ps.setString(iIndex, codigoFichero );
					}
					iIndex++;
		 	if (comentarioNull) {
			 	ps.setNull(iIndex, java.sql.Types.VARCHAR );
		 	} else {
					ps.setString(iIndex, comentario );
					}
					iIndex++;

			ps.setLong(iIndex,1L);

			setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Executes the necesary SQL update sentence in the context of the given
	 * SQL connection. If there are no modifications to any of the fields, no SQL sentence will be executed.
	 *
	 * The update is performed using the OPTIMIST_LOCK field as the condition to be met in the WHERE
	 * clause of the update, and set the OPTIMIST_LOCK field to an available value.
	 *
	 * @param _connection The SQL connection object.
	 * @see java.sql.Connection
	 */
	public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		// The SET clause
		StringBuffer strSet = new StringBuffer(253);

		// The comma alternator
		char cFirstTime = ' ';

		long lNextOptimistLock = 1;

		boolean hasColumnToUpdate = false;

		// Check for the modification flags to build the statement clauses
		if (idInterfaceNeptunoModified){
			strSet.append(cFirstTime).append("ID_INTERFACE_NEPTUNO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified){
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified){
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified){
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified){
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified){
			strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordenModified){
			strSet.append(cFirstTime).append("ORDEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (entidadModified){
			strSet.append(cFirstTime).append("ENTIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (identidadModified){
			strSet.append(cFirstTime).append("IDENTIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (variableModified){
			strSet.append(cFirstTime).append("VARIABLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (iddetailModified){
			strSet.append(cFirstTime).append("IDDETAIL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMedidaModified){
			strSet.append(cFirstTime).append("COD_MEDIDA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codigoFicheroModified){
			strSet.append(cFirstTime).append("CODIGO_FICHERO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (comentarioModified){
			strSet.append(cFirstTime).append("COMENTARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if( hasColumnToUpdate){
			// Getting the SQL sentence string
			StringBuffer strSentence = new StringBuffer(85 + strSet.length());
			strSentence.append("UPDATE CENBDM_INTERFACE_NEPTUNO SET ").append(strSet).append(" WHERE ID_INTERFACE_NEPTUNO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Set the values of each parameter
				if (idInterfaceNeptunoModified){
		 			if (idInterfaceNeptunoNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
			 		} else {
							psUpdate.setLong(iIndex, idInterfaceNeptuno );
							}
							iIndex++;
					}
				if (codUsuarioActModified){
		 			if (codUsuarioActNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
			 		} else {
							psUpdate.setString(iIndex, codUsuarioAct );
							}
							iIndex++;
					}
				if (fecHorActModified){
		 			if (fecHorActNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.DATE );
			 		} else {
				
							psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()) );
							}
							iIndex++;
					}
				if (createDateModified){
		 			if (createDateNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.DATE );
			 		} else {
				
							psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
							}
							iIndex++;
					}
				if (updateProgramModified){
		 			if (updateProgramNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
			 		} else {
							psUpdate.setString(iIndex, updateProgram );
							}
							iIndex++;
					}
				if (idSecuencialElementosModified){
		 			if (idSecuencialElementosNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
			 		} else {
							psUpdate.setLong(iIndex, idSecuencialElementos );
							}
							iIndex++;
					}
				if (ordenModified){
		 			if (ordenNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
			 		} else {
							psUpdate.setLong(iIndex, orden );
							}
							iIndex++;
					}
				if (entidadModified){
		 			if (entidadNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
			 		} else {
							psUpdate.setString(iIndex, entidad );
							}
							iIndex++;
					}
				if (identidadModified){
		 			if (identidadNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
			 		} else {
							psUpdate.setString(iIndex, identidad );
							}
							iIndex++;
					}
				if (variableModified){
		 			if (variableNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
			 		} else {
							psUpdate.setString(iIndex, variable );
							}
							iIndex++;
					}
				if (iddetailModified){
		 			if (iddetailNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
			 		} else {
							psUpdate.setString(iIndex, iddetail );
							}
							iIndex++;
					}
				if (codMedidaModified){
		 			if (codMedidaNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
			 		} else {
							psUpdate.setLong(iIndex, codMedida );
							}
							iIndex++;
					}
				if (codigoFicheroModified){
		 			if (codigoFicheroNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
			 		} else {
							psUpdate.setString(iIndex, codigoFichero );
							}
							iIndex++;
					}
				if (comentarioModified){
		 			if (comentarioNull) {
			 			psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
			 		} else {
							psUpdate.setString(iIndex, comentario );
							}
							iIndex++;
					}

				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idInterfaceNeptuno);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_INTERFACE_NEPTUNO");
				}
			} finally {
				if( psUpdate != null ) psUpdate.close();
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Executes the necesary SQL delete sentence in the context of the given
	 * SQL connection. The row is found by the ID_INTERFACE_NEPTUNO column and the optimistic locking
	 * number.
	 * If the row is modified or changes its optimistic locking number, then no row will be 
	 * affected.
	 *
	 * @param _connection The SQL connection object.
	 * @exception GcgcCorruptedRegisterException Thrown when no rows are affected.
	 * @exception SQLException May be thrown by the internal SQL operations.
	 * @return true if the element was deleted.
	 */
	public boolean delete(java.sql.Connection _connection)
	    throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		// Setting the values of each statement parameter
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
		// Set the values of each parameter
			ps.setLong(iIndex, idInterfaceNeptuno );
			iIndex++;
			ps.setLong(iIndex, optimistLock );

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_INTERFACE_NEPTUNO");
			}
		} finally {
			if( ps != null ) ps.close();
		}

		setModifiedFlags();
		return true;
	}

	public static CenbdmInterfaceNeptuno read(java.sql.Connection _connection, long _idInterfaceNeptuno) throws SQLException {
		CenbdmInterfaceNeptuno refCenbdmInterfaceNeptuno = new CenbdmInterfaceNeptuno();

		PreparedStatement ps = null;
		// Setting the values of each statement parameter
		int iIndex = 1;


		ps = _connection.prepareStatement(SQL_READ);
		// Setting the values of each parameter
		ps.setLong(iIndex, _idInterfaceNeptuno );
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// If the specified registry is not in the database
		if( rs.next() ) {
			refCenbdmInterfaceNeptuno.loadResultSet(rs);
		} else {
			// Sending the null object to let the caller know something happend
			refCenbdmInterfaceNeptuno = null;
		}
		ps.close();
		return refCenbdmInterfaceNeptuno;
	}

	/**
	 * Loads the object's fields with the values of the current row in the specified ResultSet.
	 *
	 * @param _rs A ResultSet object with a result containing a row with the columns of this object's table.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idInterfaceNeptuno = _rs.getLong("ID_INTERFACE_NEPTUNO");
		idInterfaceNeptunoNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) { 
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime() );
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) { 
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime() );
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		entidad = _rs.getString("ENTIDAD");
		entidadNull = _rs.wasNull();
		identidad = _rs.getString("IDENTIDAD");
		identidadNull = _rs.wasNull();
		variable = _rs.getString("VARIABLE");
		variableNull = _rs.wasNull();
		iddetail = _rs.getString("IDDETAIL");
		iddetailNull = _rs.wasNull();
		codMedida = _rs.getLong("COD_MEDIDA");
		codMedidaNull = _rs.wasNull();
		codigoFichero = _rs.getString("CODIGO_FICHERO");
		codigoFicheroNull = _rs.wasNull();
		comentario = _rs.getString("COMENTARIO");
		comentarioNull = _rs.wasNull();
		// Resetting all modified flags
		resetModifiedFlags();
	}

	/**
	 * Retrieves and returns a Vector object with the query result.
	 * 
	 * @return A Vector containing a list of CenbdmInterfaceNeptuno objects as elements in it.
	 * @param _connection The SQL connection object.
	 * @param _where The text string to be used as a WHERE clause in the query.
	 * @param _sort The text string to be used as a ORDER BY clause in the query.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// Contruction the query string
		String query = "SELECT * FROM CENBDM_INTERFACE_NEPTUNO ";
		if(_where!=null && _where.trim().length()>0){	query = query+"WHERE "+_where+" ";}
		if(_sort!=null && _sort.trim().length()>0){	query = query+" ORDER BY "+_sort+" ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdmInterfaceNeptunoes = new Vector();

		while( ls_rs.next() ) {
			CenbdmInterfaceNeptuno myCenbdmInterfaceNeptuno = new CenbdmInterfaceNeptuno();
			myCenbdmInterfaceNeptuno.loadResultSet(ls_rs);
			myCenbdmInterfaceNeptunoes.addElement(myCenbdmInterfaceNeptuno);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdmInterfaceNeptunoes;
	}

	/**
	 * Retrieves and returns an ISQLIterator object with the query result.
	 *
	 * @return An object implementing the ISQLIterator interface.
	 * @param _connection The SQL connection object.
	 * @param _where The text string to be used as a WHERE clause in the query.
	 * @param _sort The text string to be used as a ORDER BY clause in the query.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Contruction the query string
		String query = "SELECT * FROM CENBDM_INTERFACE_NEPTUNO ";
		if(_where!=null && _where.trim().length()>0){	query = query+"WHERE "+_where+" ";}
		if(_sort!=null && _sort.trim().length()>0){	query = query+" ORDER BY "+_sort+" ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdmInterfaceNeptunoes = new CenbdmInterfaceNeptuno.SQLIterator(ls_rs);

		return itCenbdmInterfaceNeptunoes;
	}

	/**
	 * Retrieves and returns a long with the total number of rows returned by the query.
	 *
	 * @return The long containing the total number of rows matching the specified criteria.
	 * @param _connection The SQL connection object.
	 * @param _where The text string to be used as a WHERE clause in the query.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// Contruction the query string
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_INTERFACE_NEPTUNO ";
		if(_where!=null && _where.trim().length()>0){	query = query+"WHERE "+_where+" ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Retrieves and returns a double with the sumatory of the values in the specified column
	 * using the given criteria.
	 *
	 * @return The double containing the sumatory of the specified column.
	 * @param _connection The SQL connection object.
	 * @param _where The text string to be used as a WHERE clause in the query.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException{
		// Contruction the query string
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_INTERFACE_NEPTUNO ";
		if(_where!=null && _where.trim().length()>0){	query = query+"WHERE "+_where+" ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Retrieves and returns an Object with the specified function value for the specified
	 * column using the given criteria.
	 * Use this method to perform any specific calculation on one single column. 
	 *
	 * @return The object containing the result of the function on the specified column.
	 * @param _connection The SQL connection object.
	 * @param _where The text string to be used as a WHERE clause in the query.
	 * @param _columnName The calculation column name,
	 * @param _function The DBMS function to be executed on the column. For example: DISTINCT, AVG, SUM.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException{
		// Contruction the query string
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_INTERFACE_NEPTUNO ";
		if(_where!=null && _where.trim().length()>0){	query = query+"WHERE "+_where+" ";}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if ( ls_rs.next() ){
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if ( obj_result instanceof Timestamp) obj_result = new Date(((Timestamp) obj_result).getTime()); 
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Retrieves and returns an Object with the maximun value for the specified
	 * column using the given criteria.
	 *
	 * @return The object containing the maximum of the specified column.
	 * @param _connection The SQL connection object.
	 * @param _where The text string to be used as a WHERE clause in the query.
	 * @param _columnName The aggregation column name,
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException{
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}

	/**
	 * Retrieves and returns an Object with the minimun value for the specified
	 * column using the given criteria.
	 *
	 * @return The object containing the minimum of the specified column.
	 * @param _connection The SQL connection object.
	 * @param _where The text string to be used as a WHERE clause in the query.
	 * @param _columnName The aggregation column name,
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException{
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException {
		setIdInterfaceNeptuno(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_INTERFACE_NEPTUNO", this.getClass().getName(), _connection));
	}

	public void newId() throws SQLException {
		Pool refPool=Pool.getInstance();
		Connection conn=null;

		try{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally{
			if(conn!=null) refPool.freeConnection(conn);
		}
	}

	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException{
			if(hasNext()){
				CenbdmInterfaceNeptuno myCenbdmInterfaceNeptuno = new CenbdmInterfaceNeptuno();
				myCenbdmInterfaceNeptuno.loadResultSet(rs);
				ne = rs.next();
				return myCenbdmInterfaceNeptuno;				
			}
			else throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
