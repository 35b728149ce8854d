/*
 * Maps one row of CENBDT_PIAF_RESULT to an object and reads and writes it through JDBC. Each
 * column has a value, a null flag and a modified flag. Setters mark a column modified, and insert
 * and update put only modified columns into their SQL. A successful write or a load clears the
 * flags. OPTIMIST_LOCK works as a version counter: inserts set it to 1, updates need the stored
 * value to match and then advance it, and deletes need it to match. XML_ENTRADA is written in two
 * steps: the row is stored with an empty Oracle LOB, then insertBlob selects it FOR UPDATE and
 * streams the bytes in. The finders and aggregate queries build objects through loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

public class CenbdtPiafResult {
	/**
	 * Binds every column in a fixed order that insertAll follows placeholder by placeholder, with
	 * OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PIAF_RESULT" 
												 +"(ID_EXECUTION,FECHA_INICIO_TS,FECHA_FIN,NUM_NODOS,RESULTADO,XML_ENTRADA,DES_ERROR,OPTIMIST_LOCK) VALUES"
												 +"(?,?,?,?,?,?,?,?)";
	/**
	 * Matching both the key and the version means a row changed by someone else since it was read
	 * is not deleted, and zero rows are affected.
	 */
	private static final String SQL_DELETE="DELETE FROM CENBDT_PIAF_RESULT WHERE ID_EXECUTION=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENBDT_PIAF_RESULT WHERE ID_EXECUTION=?";
	/**
	 * FOR UPDATE locks the row, which Oracle requires before a selected LOB locator can be
	 * written, so insertBlob must run inside the caller's transaction.
	 */
	private static final String SQL_READ_FORUPDATE="SELECT * FROM CENBDT_PIAF_RESULT WHERE ID_EXECUTION=? FOR UPDATE";
	/**
	 * Each column keeps three fields: the value, a Null flag that starts true because nothing is
	 * assigned, and a Modified flag that starts false so a fresh object writes only what its
	 * setters touch.
	 */
	private long idExecution;
	private boolean idExecutionNull=true;
	private boolean idExecutionModified=false;
	private java.sql.Timestamp fechaInicioTs;
	private boolean fechaInicioTsNull=true;
	private boolean fechaInicioTsModified=false;
	private java.sql.Date fechaFin;
	private boolean fechaFinNull=true;
	private boolean fechaFinModified=false;
	private long numNodos;
	private boolean numNodosNull=true;
	private boolean numNodosModified=false;
	private String resultado;
	private boolean resultadoNull=true;
	private boolean resultadoModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private byte [] xmlEntrada;
	private boolean xmlEntradaNull=true;
	private boolean xmlEntradaModified=false;
	private String desError;
	private boolean desErrorNull=true;
	private boolean desErrorModified=false;
	
	/**
	 * Retrieve the value of "ID_EXECUTION"
	 */
	public long getIdExecution() {
		return idExecution;
	}

	/**
	 * Assign a value to "ID_EXECUTION"
	 */
	public void setIdExecution(long _idExecution) {
		this.idExecution = _idExecution;
		// For primitive columns the only way back to null is setNullIdExecution, because a long
		// argument can never be null.
		this.idExecutionModified=true;
		this.idExecutionNull=false;
	}

	/**
	 * Assign a NULL value to "ID_EXECUTION"
	 */
	public void setNullIdExecution(){
		// Zero is only a placeholder; insert and update read the null flag, not this value, to
		// decide whether to bind SQL NULL.
		this.idExecution = 0;
		this.idExecutionModified=true;
		this.idExecutionNull=true;
	}

	/**
	 * Sum "ID_EXECUTION" by criteria
	 */
	public static double sumIdExecution(Connection _connection, String _where) throws SQLException {
		// _where is spliced into the query as raw SQL text without the WHERE keyword, for example
		// "NUM_NODOS > 3".
		return sumByCriteria(_connection, _where, "ID_EXECUTION");
	}

	/**
	 * Determine if "ID_EXECUTION" is null
	 */
	public boolean isNullIdExecution(){
		return this.idExecutionNull;
	}

	/**
	 * Retrieve the value of "FECHA_INICIO_TS"
	 */
	public java.sql.Timestamp getFechaInicioTs() {
		return fechaInicioTs;
	}

	/**
	 * Assign a value to "FECHA_INICIO_TS"
	 */
	public void setFechaInicioTs(java.sql.Timestamp _fechaInicioTs) {
		this.fechaInicioTs = _fechaInicioTs;
		this.fechaInicioTsModified=true;
		// For reference columns the null flag comes from the argument, so setFechaInicioTs(null)
		// has the same effect as setNullFechaInicioTs().
		this.fechaInicioTsNull=(this.fechaInicioTs==null);
	}

	/**
	 * Assign a NULL value to "FECHA_INICIO_TS"
	 */
	public void setNullFechaInicioTs(){
		this.fechaInicioTs = null;
		this.fechaInicioTsModified=true;
		this.fechaInicioTsNull=true;
	}

	/**
	 * Determine if "FECHA_INICIO_TS" is null
	 */
	public boolean isNullFechaInicioTs(){
		return this.fechaInicioTsNull;
	}

	/**
	 * Retrieve the value of "FECHA_FIN"
	 */
	public java.sql.Date getFechaFin() {
		return fechaFin;
	}

	/**
	 * Assign a value to "FECHA_FIN"
	 */
	public void setFechaFin(java.sql.Date _fechaFin) {
    	// The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
    	// and the null flag is read from the helper's result; setFechaFinExtended stores the
    	// argument unchanged.
    	this.fechaFin = SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
		this.fechaFinModified=true;
		this.fechaFinNull=(this.fechaFin==null);
	}

	/**
	 * Assign a value to "FECHA_FIN" keeping its time part
	 */
	public void setFechaFinExtended(java.sql.Date _fechaFin) {
		this.fechaFin = _fechaFin;
		this.fechaFinModified=true;
		this.fechaFinNull=(this.fechaFin==null);
	}

	/**
	 * Assign a NULL value to "FECHA_FIN"
	 */
	public void setNullFechaFin(){
		this.fechaFin = null;
		this.fechaFinModified=true;
		this.fechaFinNull=true;
	}

	/**
	 * Determine if "FECHA_FIN" is null
	 */
	public boolean isNullFechaFin(){
		return this.fechaFinNull;
	}

	/**
	 * Retrieve the value of "NUM_NODOS"
	 */
	public long getNumNodos() {
		return numNodos;
	}

	/**
	 * Assign a value to "NUM_NODOS"
	 */
	public void setNumNodos(long _numNodos) {
		this.numNodos = _numNodos;
		this.numNodosModified=true;
		this.numNodosNull=false;
	}

	/**
	 * Assign a NULL value to "NUM_NODOS"
	 */
	public void setNullNumNodos(){
		this.numNodos = 0;
		this.numNodosModified=true;
		this.numNodosNull=true;
	}

	/**
	 * Sum "NUM_NODOS" by criteria
	 */
	public static double sumNumNodos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_NODOS");
	}

	/**
	 * Determine if "NUM_NODOS" is null
	 */
	public boolean isNullNumNodos(){
		return this.numNodosNull;
	}

	/**
	 * Retrieve the value of "RESULTADO"
	 */
	public String getResultado() {
		// Returns "" both for a real null and for the literal text "null", so callers that need to
		// tell them apart must use isNullResultado.
		if( this.resultado == null )
			return "" ;
		else
			if( this.resultado.equals("null") )
				return "" ;
			else
				return resultado;
	}

	/**
	 * Assign a value to "RESULTADO"
	 */
	public void setResultado(String _resultado) {
		this.resultado = _resultado;
		this.resultadoModified=true;
		this.resultadoNull=(this.resultado==null);
	}

	/**
	 * Assign a NULL value to "RESULTADO"
	 */
	public void setNullResultado(){
		this.resultado = null;
		this.resultadoModified=true;
		this.resultadoNull=true;
	}

	/**
	 * Determine if "RESULTADO" is null
	 */
	public boolean isNullResultado(){
		return this.resultadoNull;
	}

	/**
	 * Retrieve the value of "OPTIMIST_LOCK"
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Assign a value to "OPTIMIST_LOCK"
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}

	/**
	 * Assign a NULL value to "OPTIMIST_LOCK"
	 */
	public void setNullOptimistLock(){
		this.optimistLock = 0;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}

	/**
	 * Sum "OPTIMIST_LOCK" by criteria
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Determine if "OPTIMIST_LOCK" is null
	 */
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}

	/**
	 * Retrieve the value of "XML_ENTRADA"
	 */
	public byte [] getXmlEntrada() {
		return xmlEntrada;
	}

	/**
	 * Assign a value to "XML_ENTRADA"
	 */
	public void setXmlEntrada(byte [] _xmlEntrada) {
		this.xmlEntrada = _xmlEntrada;
		this.xmlEntradaModified=true;
		this.xmlEntradaNull=(this.xmlEntrada==null);
	}

	/**
	 * Assign a NULL value to "XML_ENTRADA"
	 */
	public void setNullXmlEntrada(){
		this.xmlEntrada = null;
		this.xmlEntradaModified=true;
		this.xmlEntradaNull=true;
	}

	/**
	 * Determine if "XML_ENTRADA" is null
	 */
	public boolean isNullXmlEntrada(){
		return this.xmlEntradaNull;
	}

	/**
	 * Retrieve the value of "DES_ERROR"
	 */
	public String getDesError() {
		// Same rule as getResultado: a null or the text "null" both read back as "", and
		// isNullDesError reports only a real null.
		if( this.desError == null )
			return "" ;
		else
			if( this.desError.equals("null") )
				return "" ;
			else
				return desError;
	}

	/**
	 * Assign a value to "DES_ERROR"
	 */
	public void setDesError(String _desError) {
		this.desError = _desError;
		this.desErrorModified=true;
		this.desErrorNull=(this.desError==null);
	}

	/**
	 * Assign a NULL value to "DES_ERROR"
	 */
	public void setNullDesError(){
		this.desError = null;
		this.desErrorModified=true;
		this.desErrorNull=true;
	}

	/**
	 * Determine if "DES_ERROR" is null
	 */
	public boolean isNullDesError(){
		return this.desErrorNull;
	}

	/**
	 * Makes a copy of the object
	 */
	public CenbdtPiafResult copy(){
		// Every setter call below marks its column modified, so inserting or updating the copy
		// writes every column, not just the ones changed on the source.
		CenbdtPiafResult newObj = new CenbdtPiafResult();
		if (idExecutionNull)
			newObj.setNullIdExecution();
		else
			newObj.setIdExecution(this.getIdExecution());	
		if (fechaInicioTsNull)
			newObj.setNullFechaInicioTs();
		else
			newObj.setFechaInicioTs(this.getFechaInicioTs());	
		// The copy goes through setFechaFin, so the date passes through SQLLanguageHelper again
		// rather than being kept as with setFechaFinExtended.
		if (fechaFinNull)
			newObj.setNullFechaFin();
		else
			newObj.setFechaFin(this.getFechaFin());	
		if (numNodosNull)
			newObj.setNullNumNodos();
		else
			newObj.setNumNodos(this.getNumNodos());	
		// The copy reads through getResultado, so a stored literal "null" becomes "" in the copy
		// while its null flag stays false.
		if (resultadoNull)
			newObj.setNullResultado();
		else
			newObj.setResultado(this.getResultado());	
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());	
		// The blob bytes go into a new array, so later changes to one object's array are not seen
		// by the other.
		if (xmlEntradaNull)
			newObj.setNullXmlEntrada();
		else
		{
			byte [] aux = new byte [this.getXmlEntrada().length];	
			System.arraycopy(this.getXmlEntrada(), 0, aux, 0, this.getXmlEntrada().length);
			newObj.setXmlEntrada(aux);
		}
		if (desErrorNull)
			newObj.setNullDesError();
		else
			newObj.setDesError(this.getDesError());	
		return newObj;
	}

	/**
	 * Set all modification flags to false
	 */ 
	 protected void resetModifiedFlags(){
	 	// Called after each successful write and after loadResultSet, so a following update sends
	 	// only columns changed after that point.
	 	idExecutionModified=false;
	 	fechaInicioTsModified=false;
	 	fechaFinModified=false;
	 	numNodosModified=false;
	 	resultadoModified=false;
	 	optimistLockModified=false;
	 	xmlEntradaModified=false;
	 	desErrorModified=false;
	}
	
	/**
	 * Set all modification flags to true
	 */ 
	 protected void setModifiedFlags(){
	 	// Called after delete, so inserting the same object again writes every column.
	 	idExecutionModified=true;
	 	fechaInicioTsModified=true;
	 	fechaFinModified=true;
	 	numNodosModified=true;
	 	resultadoModified=true;
	 	optimistLockModified=true;
	 	xmlEntradaModified=true;
	 	desErrorModified=true;
	}
	
	/**
	 * Inserts a record into the database
	 */
	public boolean insert(Connection _connection) throws SQLException{
    	// The column list and the placeholder list grow together. cFirstTime is a space before the
    	// first entry and a comma after it. With only ID_EXECUTION and RESULTADO modified this
    	// yields ' "ID_EXECUTION","RESULTADO","OPTIMIST_LOCK"' and ' ?,?,?'.
    	StringBuffer strColumns = new StringBuffer(111);
    	StringBuffer strValues = new StringBuffer(24);
		char cFirstTime=' ';
		if (idExecutionModified) {
			strColumns.append(cFirstTime).append('"').append("ID_EXECUTION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (fechaInicioTsModified) {
			strColumns.append(cFirstTime).append('"').append("FECHA_INICIO_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (fechaFinModified) {
			strColumns.append(cFirstTime).append('"').append("FECHA_FIN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (numNodosModified) {
			strColumns.append(cFirstTime).append('"').append("NUM_NODOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (resultadoModified) {
			strColumns.append(cFirstTime).append('"').append("RESULTADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (xmlEntradaModified) {
			strColumns.append(cFirstTime).append('"').append("XML_ENTRADA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (desErrorModified) {
			strColumns.append(cFirstTime).append('"').append("DES_ERROR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is always appended, so the column list is never empty even when no setter
		// was called.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		// The 42 only sizes the buffer for the fixed INSERT text around the two lists.
		StringBuffer strSentence = new StringBuffer(42+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_PIAF_RESULT(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex= 1 ;
		try {
			boolean createBlob = false;
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding must follow exactly the order in which columns were appended above. iIndex
			// counts placeholders, so moving one block without the matching append shifts every
			// later value onto the wrong column.
			if (idExecutionModified) {
				if (idExecutionNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);					
				else
					ps.setLong(iIndex, idExecution); 
				iIndex++;
			}
			if (fechaInicioTsModified) {
				if (fechaInicioTsNull)
					ps.setNull(iIndex,java.sql.Types.TIMESTAMP);					
				else
					ps.setTimestamp(iIndex, fechaInicioTs); 
				iIndex++;
			}
			if (fechaFinModified) {
				if (fechaFinNull)
					ps.setNull(iIndex,java.sql.Types.DATE);					
				else
					ps.setTimestamp(iIndex, new Timestamp(fechaFin.getTime())); 
				iIndex++;
			}
			if (numNodosModified) {
				if (numNodosNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);					
				else
					ps.setLong(iIndex, numNodos); 
				iIndex++;
			}
			if (resultadoModified) {
				if (resultadoNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);					
				else
					ps.setString(iIndex, resultado); 
				iIndex++;
			}
			if (xmlEntradaModified) {
				if (xmlEntradaNull)
					ps.setNull(iIndex,java.sql.Types.BLOB);					
				else{
					createBlob = true;
					ps.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
				}
				iIndex++;
			}
			if (desErrorModified) {
				if (desErrorNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);					
				else
					ps.setString(iIndex, desError); 
				iIndex++;
			}
			// New rows always start at version 1, whatever optimistLock held before. The field is
			// set to 1 before execution, so it stays 1 even if the insert then fails.
			ps.setLong(iIndex, 1); 
			this.setOptimistLock(1);
			ps.executeUpdate();
			// insertBlob finds the row by the in-memory idExecution, so that value must be the key
			// of the row just inserted.
			if (createBlob)
				insertBlob(_connection);
		} finally {
			if (ps!=null)
				ps.close();
		}
		// If anything above throws, the modified flags stay set and a retry sends the same columns
		// again.
		this.resetModifiedFlags(); 
		return true;
	}

	/**
	 * Inserts all fields into the database
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		// Unlike insert, every column is bound from its null flag whatever the modified flags say,
		// and a never-set column is written as SQL NULL.
		PreparedStatement ps = null;
		int iIndex= 1 ;
		try {
			boolean createBlob = false;
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idExecutionNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);					
			else
				ps.setLong(iIndex, idExecution); 
			iIndex++;
			if (fechaInicioTsNull)
				ps.setNull(iIndex,java.sql.Types.TIMESTAMP);					
			else
				ps.setTimestamp(iIndex, new Timestamp(fechaInicioTs.getTime())); 
			iIndex++;
			if (fechaFinNull)
				ps.setNull(iIndex,java.sql.Types.DATE);					
			else
				ps.setTimestamp(iIndex, new Timestamp(fechaFin.getTime())); 
			iIndex++;
			if (numNodosNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);					
			else
				ps.setLong(iIndex, numNodos); 
			iIndex++;
			if (resultadoNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);					
			else
				ps.setString(iIndex, resultado); 
			iIndex++;
			if (xmlEntradaNull)
				ps.setNull(iIndex,java.sql.Types.BLOB);					
			else{
				createBlob = true;
				ps.setBlob(iIndex, oracle.sql.BLOB.empty_lob());				
			}
			iIndex++;
			if (desErrorNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);					
			else
				ps.setString(iIndex, desError); 
			iIndex++;
			ps.setLong(iIndex,1) ;
			this.setOptimistLock(1);
			ps.executeUpdate();
			if (createBlob)
				insertBlob(_connection);
		} finally {
			if (ps!=null)
				ps.close();
		}
		this.resetModifiedFlags(); 
		return true;
	}
	
	/**
	 * Writes the "XML_ENTRADA" content into the locked record's blob
	 */
	private void insertBlob(Connection _connection) throws SQLException	{
		OracleResultSet rs = null;
		PreparedStatement ps = null;
		int index = 1;
		// The row is read back by key. If no row matches, the result set is empty and no bytes are
		// written, with no error raised.
		ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
		ps.setLong(index, this.idExecution);
		index++;
				
		rs = (OracleResultSet)ps.executeQuery();
		if (rs.next())
		{
			try {
				if (!xmlEntradaNull)	{
					oracle.sql.BLOB blob = rs.getBLOB("XML_ENTRADA");
					// Truncating to zero first means shorter new content does not leave trailing
					// bytes of the earlier content in the LOB.
					blob.trim(0);
					OutputStream os = blob.getBinaryOutputStream();
					os.write(this.xmlEntrada);
					os.close();
				}
			} catch (IOException excep) {
				// The I/O failure is rethrown as an SQLException that carries only the original
				// message.
				throw new SQLException(excep.getMessage());
			}
		}
		if (rs!=null)
			rs.close();
		if (ps!=null)
			ps.close();
	}

	/**
	 * Updates a record in the database
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException	{
		// The SET list is built like insert's column list, and the hasColumnToUpdate flag records
		// whether any data column was modified.
		StringBuffer strSet = new StringBuffer(127);
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock =1;
		if (idExecutionModified){
			strSet.append(cFirstTime).append("ID_EXECUTION").append("=?");
			cFirstTime=',';
			hasColumnToUpdate =true;
		}
		if (fechaInicioTsModified){
			strSet.append(cFirstTime).append("FECHA_INICIO_TS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate =true;
		}
		if (fechaFinModified){
			strSet.append(cFirstTime).append("FECHA_FIN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate =true;
		}
		if (numNodosModified){
			strSet.append(cFirstTime).append("NUM_NODOS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate =true;
		}
		if (resultadoModified){
			strSet.append(cFirstTime).append("RESULTADO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate =true;
		}
		if (xmlEntradaModified){
			strSet.append(cFirstTime).append("XML_ENTRADA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate =true;
		}
		if (desErrorModified){
			strSet.append(cFirstTime).append("DES_ERROR").append("=?");
			cFirstTime=',';
			hasColumnToUpdate =true;
		}
		// The version column is always set so that each real update advances it.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// With nothing modified, no statement runs, the version does not change and the method
		// still returns true.
		if (hasColumnToUpdate) {
			boolean createBlob = false;
			StringBuffer strSentence = new StringBuffer(71+strSet.length());
			// The WHERE clause matches the current key and the version held in memory, so the
			// update succeeds only if nobody changed the row after it was loaded.
			strSentence.append("UPDATE CENBDT_PIAF_RESULT SET ").append(strSet).append(" WHERE ID_EXECUTION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex= 1 ;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idExecutionModified) {
					if (idExecutionNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);					
					else
						psUpdate.setLong(iIndex, idExecution); 
					iIndex++;
				}
				if (fechaInicioTsModified) {
					if (fechaInicioTsNull)
						psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);					
					else
						psUpdate.setTimestamp(iIndex, fechaInicioTs); 
					iIndex++;
				}
				if (fechaFinModified) {
					if (fechaFinNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);					
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fechaFin.getTime())); 
					iIndex++;
				}
				if (numNodosModified) {
					if (numNodosNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);					
					else
						psUpdate.setLong(iIndex, numNodos); 
					iIndex++;
				}
				if (resultadoModified) {
					if (resultadoNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);					
					else
						psUpdate.setString(iIndex, resultado); 
					iIndex++;
				}
				if (xmlEntradaModified) {
					if (xmlEntradaNull)
						psUpdate.setNull(iIndex,java.sql.Types.BLOB);					
					else{
						
						createBlob = true;
						psUpdate.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
					}
					iIndex++;
				}
				if (desErrorModified) {
					if (desErrorNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);					
					else
						psUpdate.setString(iIndex, desError); 
					iIndex++;
				}
				// The version cycles from 1 to 99. For example 5 becomes 6 and 99 becomes 1, any
				// value of 99 or more goes back to 1, and a null version read as 0 becomes 1.
				if (this.optimistLock <99)
					lNextOptimistLock = this.optimistLock+1;
				else
					lNextOptimistLock=1;
				psUpdate.setLong(iIndex,lNextOptimistLock) ;
				iIndex++;
				psUpdate.setLong(iIndex,this.idExecution) ;
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock) ;
				// Zero rows means the row is gone or its version moved on. The exception then
				// stops the blob write and leaves both the local version and the flags unchanged.
				if (psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PIAF_RESULT");
				}
				if (createBlob)
					insertBlob(_connection);
				
			} finally {
				if (psUpdate!=null)
					psUpdate.close();			
			}
			// The local version is advanced only after success, so the next update or delete sends
			// the value now stored in the row.
			this.setOptimistLock(lNextOptimistLock); 
			this.resetModifiedFlags(); 
		}
		return true;
	}

	/**
	 * Deletes a record from the database
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex= 1 ;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// The delete is keyed by the in-memory id and version, so the object must hold the
			// values last read or written.
			ps.setLong(iIndex, this.idExecution);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock) ;
			if (ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PIAF_RESULT");
			}
		} finally   {
			if (ps!=null)
				ps.close();			
		 }
		// The version field is left as it was; a later insert resets it to 1 anyway.
		this.setModifiedFlags(); 
		return true;
	}
	
	/**
	 * Find a record from the database
	 */
	public static CenbdtPiafResult read(Connection _connection,long _idExecution) throws SQLException{
		// Returns null when no row has the key. The result set is not closed directly, but closing
		// the statement closes it under the JDBC rules.
		CenbdtPiafResult refCenbdtPiafResult = new CenbdtPiafResult();
		PreparedStatement ps = null;
		int iIndex= 1 ;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idExecution);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtPiafResult.loadResultSet(rs);
		else
			refCenbdtPiafResult = null;
		ps.close();
		return refCenbdtPiafResult;
	}
	
	/**
	 * Load all data from a ResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		// Each wasNull call must come straight after the getter for the same column, because it
		// reports only the most recent read.
		this.idExecution=_rs.getLong("ID_EXECUTION") ;
		this.idExecutionNull=_rs.wasNull();
		// The column is read twice, but both reads are of the same column, so wasNull below still
		// reports that column's nullness.
		if (_rs.getTimestamp("FECHA_INICIO_TS") != null)
			this.fechaInicioTs=_rs.getTimestamp("FECHA_INICIO_TS");
		else
			this.fechaInicioTs=null;
		this.fechaInicioTsNull=_rs.wasNull();
		// FECHA_FIN is rebuilt as a fresh java.sql.Date from the driver's milliseconds, without
		// going through SQLLanguageHelper.
		if (_rs.getDate("FECHA_FIN") != null)
			this.fechaFin=new java.sql.Date(_rs.getDate("FECHA_FIN").getTime());
		else
			this.fechaFin=null;
		this.fechaFinNull=_rs.wasNull();
		this.numNodos=_rs.getLong("NUM_NODOS") ;
		this.numNodosNull=_rs.wasNull();
		this.resultado=_rs.getString("RESULTADO") ;
		this.resultadoNull=_rs.wasNull();
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK") ;
		this.optimistLockNull=_rs.wasNull();
		// The whole blob is copied into memory. getBytes counts positions from 1, and the int cast
		// limits the length to Integer.MAX_VALUE bytes.
		java.sql.Blob blob = _rs.getBlob("XML_ENTRADA") ;
		this.xmlEntradaNull=_rs.wasNull();
		if (blob == null)
			this.xmlEntrada = null ;
		else
			this.xmlEntrada = blob.getBytes(1,(int)blob.length()) ;
		this.desError=_rs.getString("DES_ERROR") ;
		this.desErrorNull=_rs.wasNull();
		// A freshly loaded object has nothing pending, so an immediate update runs no statement.
		this.resetModifiedFlags();
	}
	
	/**
	 * Retrieve all records from the database that satisfy a criteria
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
		// _where and _sort are added as raw SQL text, and null or blank values are skipped. For
		// example where "NUM_NODOS>0" and sort "ID_EXECUTION" give SELECT ... WHERE NUM_NODOS>0
		// ORDER BY ID_EXECUTION.
		String query = "SELECT * FROM CENBDT_PIAF_RESULT ";
		if (_where != null && _where.trim().length() >0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() >0)
			query += " ORDER BY " + _sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);				
		// The result holds one loaded object per row in query order and is empty when nothing
		// matches.
		Vector myCenbdtPiafResultes = new Vector();
		while (ls_rs.next()){
			CenbdtPiafResult myCenbdtPiafResult = new CenbdtPiafResult();
			myCenbdtPiafResult.loadResultSet(ls_rs);
			myCenbdtPiafResultes.addElement(myCenbdtPiafResult);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtPiafResultes;						
	}
	
	/**
	 * Retrieve an iterator over all records from the database that satisfy a criteria
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDT_PIAF_RESULT ";
		if (_where != null && _where.trim().length() >0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() >0)
			query += " ORDER BY " + _sort+" ";
		// The statement and result set stay open after return; the caller must call close() on the
		// iterator to release them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);	
		ISQLIterator itCenbdtPiafResultes = new SQLIterator(ls_rs);
		return itCenbdtPiafResultes;
	}

	/**
	 * Count records from the database by criteria
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		String query= "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PIAF_RESULT ";
		if (_where != null && _where.trim().length() >0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs =myStatement.executeQuery(query);		
		// COUNT(*) always yields exactly one row, so the result of next() needs no check.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sum by criteria
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		String query= "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_PIAF_RESULT ";
		if (_where != null && _where.trim().length() >0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs =myStatement.executeQuery(query);		
		// SUM over no matching rows gives SQL NULL, which getDouble reads as 0.0, so an empty
		// match returns 0.
		ls_rs.next();
		double ld_sumatory= ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Function by criteria
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
		// _function and _columnName are placed into the SQL as given; only MAX and MIN are passed
		// here.
		String query= "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_PIAF_RESULT ";
		if (_where != null && _where.trim().length() >0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs =myStatement.executeQuery(query);		
		Object obj_result=null;
		// The result is null when no row is returned or the aggregate is SQL NULL. A BigDecimal
		// becomes a Double and a Timestamp becomes a java.sql.Date, so for example MAX over
		// NUM_NODOS comes back as a Double.
		if (ls_rs.next()){
			 obj_result= ls_rs.getObject("CALCULATION");
			 if (obj_result instanceof java.math.BigDecimal)
			 	obj_result= new Double(((java.math.BigDecimal)obj_result).doubleValue());
			 else if (obj_result instanceof java.sql.Timestamp)
			 	obj_result= new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}			
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * MAX by criteria
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	/**
	 * MIN by criteria
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	/**
	 * Load new ID to object
	 */
	public void newId(Connection _connection) throws SQLException{					
		// Takes the next value of CENBDT_SEQ_PIAF_RESULT from the default generator of
		// SequenceGeneratorManager. It stores the value through setIdExecution, which marks the
		// key modified so insert writes it.
		this.setIdExecution(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PIAF_RESULT",this.getClass().getName(),_connection));		
	}
	
	/**
	 * Load new ID to object
	 */
	public void newId() throws SQLException{
		// Borrows a pool connection only for the sequence fetch, and the finally block returns it
		// even when the fetch throws.
		Pool refPool = Pool.getInstance();
		Connection conn=null;
		try	{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally {
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}
	
		/**
		 * Reads one row ahead: ne records whether the cursor is on an unread row, so hasNext needs
		 * no database call.
		 */
		protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
	
		public SQLIterator(ResultSet _rs) throws SQLException{
			this.rs = _rs;
			// The first row is fetched here, so an empty result makes hasNext false from the
			// start.
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException {
			return ne;
		}
	
		public Object next() throws SQLException {
			if(this.hasNext()){
				CenbdtPiafResult myCenbdtPiafResult = new CenbdtPiafResult();
				myCenbdtPiafResult.loadResultSet(rs);
				// Loads the current row first and then advances, so the returned object never sees
				// the next row's data.
				ne = rs.next();
				return myCenbdtPiafResult;
			} else {
				// Calling next after the last row throws NoSuchElementException instead of
				// returning null.
				throw new NoSuchElementException();
			}
		}
	
		public void close() throws SQLException {
			// Closing the statement also closes its result set under JDBC; the explicit rs.close()
			// after it repeats that step.
			rs.getStatement().close();
			rs.close();
		}
	}

}
