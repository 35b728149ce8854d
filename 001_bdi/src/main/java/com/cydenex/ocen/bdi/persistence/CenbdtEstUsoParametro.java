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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 *
 * <P><I>
 * Represents a row of  the CENBDT_EST_USO_PARAMETRO
 * </I></P>
 */
public class CenbdtEstUsoParametro  {

    private long idParametro;
	private boolean idParametroNull = true;
	private boolean idParametroModified = false;   
    private long idCentral;
	private boolean idCentralNull = true;
	private boolean idCentralModified = false;   
    private String tipoParametro;
	private boolean tipoParametroNull = true;
	private boolean tipoParametroModified = false;   
    private String desParametro;
	private boolean desParametroNull = true;
	private boolean desParametroModified = false;   
    private String valor;
	private boolean valorNull = true;
	private boolean valorModified = false;   
    private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;   
    private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;   
    private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;   
    private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;   
	 
	// Access methods for IDPARAMETRO
    
	/**
	* Get the long of IDPARAMETRO
	* @return the long
	*/
	public long getIdParametro() {
		return this.idParametro;
	}
    
	/**
	* Set the long of IDPARAMETRO
	* @param _idParametro 	 */
	public void setIdParametro(long _idParametro) {
		this.idParametro = _idParametro;
		    idParametroModified = true;
    	idParametroNull = false;
    	}
	 
	/**
	* Set the long of IDPARAMETRO to null value
	*
	*/
	public void setNullIdParametro() {
		this.idParametro = 0;
        	idParametroModified = true;
    	idParametroNull = true;
        	}
    
	/**
	* Sum all of the IDPARAMETROs.
	* This static method is used to calculate the summatory of IDPARAMETROs
	*
	* @param _connection Database connection object.
	* @param _where Criteria to select the summatory
	* @return Sum of IDPARAMETRO
	* @throws SQLException
	*/
    public static double sumIdParametro(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PARAMETRO");
    }
    	
	/**
	* If true the long is null
	*
	* @return true if the long is null
	*/
	public boolean isNullIdParametro() {
		return idParametroNull;
	}
	 
	// Access methods for IDCENTRAL
    
	/**
	* Get the long of IDCENTRAL
	* @return the long
	*/
	public long getIdCentral() {
		return this.idCentral;
	}
    
	/**
	* Set the long of IDCENTRAL
	* @param _idCentral 	 */
	public void setIdCentral(long _idCentral) {
		this.idCentral = _idCentral;
		    idCentralModified = true;
    	idCentralNull = false;
    	}
	 
	/**
	* Set the long of IDCENTRAL to null value
	*
	*/
	public void setNullIdCentral() {
		this.idCentral = 0;
        	idCentralModified = true;
    	idCentralNull = true;
        	}
    
	/**
	* Sum all of the IDCENTRALs.
	* This static method is used to calculate the summatory of IDCENTRALs
	*
	* @param _connection Database connection object.
	* @param _where Criteria to select the summatory
	* @return Sum of IDCENTRAL
	* @throws SQLException
	*/
    public static double sumIdCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CENTRAL");
    }
    	
	/**
	* If true the long is null
	*
	* @return true if the long is null
	*/
	public boolean isNullIdCentral() {
		return idCentralNull;
	}
	 
	// Access methods for TIPOPARAMETRO
    
	/**
	* Get the string of TIPOPARAMETRO
	* @return the string
	*/
	public String getTipoParametro() {
        if( tipoParametro == null )
            return "";
        if( tipoParametro.equals("null") )
            return "";
		return this.tipoParametro;
	}
    
	/**
	* Set the string of TIPOPARAMETRO
	* @param _tipoParametro 	 */
	public void setTipoParametro(String _tipoParametro) {
		this.tipoParametro = _tipoParametro;
		    tipoParametroModified = true;
    	tipoParametroNull = (tipoParametro == null);
    	}
	 
	/**
	* Set the string of TIPOPARAMETRO to null value
	*
	*/
	public void setNullTipoParametro() {
		this.tipoParametro = null;
        	tipoParametroModified = true;
    	tipoParametroNull = true;
        	}
    	
	/**
	* If true the string is null
	*
	* @return true if the string is null
	*/
	public boolean isNullTipoParametro() {
		return tipoParametroNull;
	}
	 
	// Access methods for DESPARAMETRO
    
	/**
	* Get the string of DESPARAMETRO
	* @return the string
	*/
	public String getDesParametro() {
        if( desParametro == null )
            return "";
        if( desParametro.equals("null") )
            return "";
		return this.desParametro;
	}
    
	/**
	* Set the string of DESPARAMETRO
	* @param _desParametro 	 */
	public void setDesParametro(String _desParametro) {
		this.desParametro = _desParametro;
		    desParametroModified = true;
    	desParametroNull = (desParametro == null);
    	}
	 
	/**
	* Set the string of DESPARAMETRO to null value
	*
	*/
	public void setNullDesParametro() {
		this.desParametro = null;
        	desParametroModified = true;
    	desParametroNull = true;
        	}
    	
	/**
	* If true the string is null
	*
	* @return true if the string is null
	*/
	public boolean isNullDesParametro() {
		return desParametroNull;
	}
	 
	// Access methods for VALOR
    
	/**
	* Get the string of VALOR
	* @return the string
	*/
	public String getValor() {
        if( valor == null )
            return "";
        if( valor.equals("null") )
            return "";
		return this.valor;
	}
    
	/**
	* Set the string of VALOR
	* @param _valor 	 */
	public void setValor(String _valor) {
		this.valor = _valor;
		    valorModified = true;
    	valorNull = (valor == null);
    	}
	 
	/**
	* Set the string of VALOR to null value
	*
	*/
	public void setNullValor() {
		this.valor = null;
        	valorModified = true;
    	valorNull = true;
        	}
    	
	/**
	* If true the string is null
	*
	* @return true if the string is null
	*/
	public boolean isNullValor() {
		return valorNull;
	}
	 
	// Access methods for ORDEN
    
	/**
	* Get the long of ORDEN
	* @return the long
	*/
	public long getOrden() {
		return this.orden;
	}
    
	/**
	* Set the long of ORDEN
	* @param _orden 	 */
	public void setOrden(long _orden) {
		this.orden = _orden;
		    ordenModified = true;
    	ordenNull = false;
    	}
	 
	/**
	* Set the long of ORDEN to null value
	*
	*/
	public void setNullOrden() {
		this.orden = 0;
        	ordenModified = true;
    	ordenNull = true;
        	}
    
	/**
	* Sum all of the ORDENs.
	* This static method is used to calculate the summatory of ORDENs
	*
	* @param _connection Database connection object.
	* @param _where Criteria to select the summatory
	* @return Sum of ORDEN
	* @throws SQLException
	*/
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }
    	
	/**
	* If true the long is null
	*
	* @return true if the long is null
	*/
	public boolean isNullOrden() {
		return ordenNull;
	}
	 
	// Access methods for FECHORACT
    
	/**
	* Get the date of FECHORACT
	* @return the date
	*/
	public Date getFecHorAct() {
		return this.fecHorAct;
	}
    
	/**
	* Set the date of FECHORACT
	* @param _fecHorAct 	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		    fecHorActModified = true;
    	fecHorActNull = (fecHorAct == null);
    	}
	
	/**
	* Set the date of FECHORACT
	*
	* @param _fecHorAct 	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		    fecHorActModified = true;
    	fecHorActNull = (fecHorAct == null);
	}
	 
	/**
	* Set the date of FECHORACT to null value
	*
	*/
	public void setNullFecHorAct() {
		this.fecHorAct = null;
        	fecHorActModified = true;
    	fecHorActNull = true;
        	}
    	
	/**
	* If true the date is null
	*
	* @return true if the date is null
	*/
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	 
	// Access methods for CODUSUARIOACT
    
	/**
	* Get the string of CODUSUARIOACT
	* @return the string
	*/
	public String getCodUsuarioAct() {
        if( codUsuarioAct == null )
            return "";
        if( codUsuarioAct.equals("null") )
            return "";
		return this.codUsuarioAct;
	}
    
	/**
	* Set the string of CODUSUARIOACT
	* @param _codUsuarioAct 	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		    codUsuarioActModified = true;
    	codUsuarioActNull = (codUsuarioAct == null);
    	}
	 
	/**
	* Set the string of CODUSUARIOACT to null value
	*
	*/
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
        	codUsuarioActModified = true;
    	codUsuarioActNull = true;
        	}
    	
	/**
	* If true the string is null
	*
	* @return true if the string is null
	*/
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	 
	// Access methods for OPTIMISTLOCK
    
	/**
	* Get the long of OPTIMISTLOCK
	* @return the long
	*/
	public long getOptimistLock() {
		return this.optimistLock;
	}
    
	/**
	* Set the long of OPTIMISTLOCK
	* @param _optimistLock 	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		    optimistLockModified = true;
    	optimistLockNull = false;
    	}
	 
	/**
	* Set the long of OPTIMISTLOCK to null value
	*
	*/
	public void setNullOptimistLock() {
		this.optimistLock = 0;
        	optimistLockModified = true;
    	optimistLockNull = true;
        	}
    
	/**
	* Sum all of the OPTIMISTLOCKs.
	* This static method is used to calculate the summatory of OPTIMISTLOCKs
	*
	* @param _connection Database connection object.
	* @param _where Criteria to select the summatory
	* @return Sum of OPTIMISTLOCK
	* @throws SQLException
	*/
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    	
	/**
	* If true the long is null
	*
	* @return true if the long is null
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	/**
	* Generates a copy of this object.
	*/
	public CenbdtEstUsoParametro copy() {
		CenbdtEstUsoParametro newObj = new CenbdtEstUsoParametro();
		    	if( idParametroNull )
        		newObj.setNullIdParametro();
    	else
			newObj.setIdParametro(getIdParametro());   
		    	if( idCentralNull )
        		newObj.setNullIdCentral();
    	else
			newObj.setIdCentral(getIdCentral());   
		    	if( tipoParametroNull )
        		newObj.setNullTipoParametro();
    	else
			newObj.setTipoParametro(getTipoParametro());   
		    	if( desParametroNull )
        		newObj.setNullDesParametro();
    	else
			newObj.setDesParametro(getDesParametro());   
		    	if( valorNull )
        		newObj.setNullValor();
    	else
			newObj.setValor(getValor());   
		    	if( ordenNull )
        		newObj.setNullOrden();
    	else
			newObj.setOrden(getOrden());   
		    	if( fecHorActNull )
        		newObj.setNullFecHorAct();
    	else
			newObj.setFecHorAct(getFecHorAct());   
		    	if( codUsuarioActNull )
        		newObj.setNullCodUsuarioAct();
    	else
			newObj.setCodUsuarioAct(getCodUsuarioAct());   
		    	if( optimistLockNull )
        		newObj.setNullOptimistLock();
    	else
			newObj.setOptimistLock(getOptimistLock());   
	    		return newObj;
	}
	
	///////////////////////////////////////
	// DB Methods
	///////////////////////////////////////

	protected void resetModifiedFlags() {
		    idParametroModified = false;
		idCentralModified = false;
		tipoParametroModified = false;
		desParametroModified = false;
		valorModified = false;
		ordenModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		}
	
	protected void setModifiedFlags() {
		    idParametroModified = true;
		idCentralModified = true;
		tipoParametroModified = true;
		desParametroModified = true;
		valorModified = true;
		ordenModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		}
	
	/**
    * Insert on table CENBDT_EST_USO_PARAMETRO only the values setted on the object.
    *
    * This method generates and execute a insert sentence only adding values  
    * to the columns on the table that has been setted in the object
    *
    * @param _connection Database connection object.
    * @return True if the register was inserted
    * @see #insertAll
    * @throws SQLException
    */ 
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(125);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		
		if (idParametroModified) { 
			strColumns.append(cFirstTime);   
			strColumns.append('"');   
			strColumns.append("ID_PARAMETRO");   
			strColumns.append('"');   
			strValues.append(cFirstTime);   
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCentralModified) { 
			strColumns.append(cFirstTime);   
			strColumns.append('"');   
			strColumns.append("ID_CENTRAL");   
			strColumns.append('"');   
			strValues.append(cFirstTime);   
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoParametroModified) { 
			strColumns.append(cFirstTime);   
			strColumns.append('"');   
			strColumns.append("TIPO_PARAMETRO");   
			strColumns.append('"');   
			strValues.append(cFirstTime);   
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desParametroModified) { 
			strColumns.append(cFirstTime);   
			strColumns.append('"');   
			strColumns.append("DES_PARAMETRO");   
			strColumns.append('"');   
			strValues.append(cFirstTime);   
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorModified) { 
			strColumns.append(cFirstTime);   
			strColumns.append('"');   
			strColumns.append("VALOR");   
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
			
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_EST_USO_PARAMETRO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idParametroModified) { if (idParametroNull) ps.setNull(iIndex, Types.NUMERIC);
		else ps.setLong(iIndex, idParametro); iIndex++; }
			if (idCentralModified) { if (idCentralNull) ps.setNull(iIndex, Types.NUMERIC);
		else ps.setLong(iIndex, idCentral); iIndex++; }
			if (tipoParametroModified) { if (tipoParametroNull) ps.setNull(iIndex, Types.VARCHAR);
		else ps.setString(iIndex, tipoParametro); iIndex++; }
			if (desParametroModified) { if (desParametroNull) ps.setNull(iIndex, Types.VARCHAR);
		else ps.setString(iIndex, desParametro); iIndex++; }
			if (valorModified) { if (valorNull) ps.setNull(iIndex, Types.VARCHAR);
		else ps.setString(iIndex, valor); iIndex++; }
			if (ordenModified) { if (ordenNull) ps.setNull(iIndex, Types.NUMERIC);
		else ps.setLong(iIndex, orden); iIndex++; }
			if (fecHorActModified) { if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
		else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); iIndex++; }
			if (codUsuarioActModified) { if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);
		else ps.setString(iIndex, codUsuarioAct); iIndex++; }
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}
	
	/**
	* Insert all values on table CENBDT_EST_USO_PARAMETRO using the whole columns of the table.
	*
	* Generates and executes a sentence to insert a row on the table with 
	* all the columns (generates a set that include all columns). This method can be used for create
	* database tests. Null values are inserted for those columns without assigned values on the object.
    *
    * @param _connection Database connection object.
    * @return True if the register was inserted
    * @see #insert
    * @throws SQLException
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(
			"INSERT INTO CENBDT_EST_USO_PARAMETRO(ID_PARAMETRO,ID_CENTRAL,TIPO_PARAMETRO,DES_PARAMETRO,VALOR,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");

			if (idParametroNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idParametro); iIndex++;
			if (idCentralNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idCentral); iIndex++;
			if (tipoParametroNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, tipoParametro); iIndex++;
			if (desParametroNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, desParametro); iIndex++;
			if (valorNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, valor); iIndex++;
			if (ordenNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, orden); iIndex++;
			if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); iIndex++;
			if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codUsuarioAct); iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}
	
	/**
    * Update the database values using the values on the object
	*
	* This method executes an UPDATE sentence that includes on the set sentence only
	* the columns that have assigned values on the object. It uses as criteria the primary key modified or not.
	* If none of the attributes has been modified, the update its not executed. This method verifies too the
	* version of the row, if the version differs it throws an exception.
    *
    * @param _connection Database connection object.
    * @return True if the register was updated
    * @throws GcgcCorruptedRegisterException when the OptimistLock doesn't match
    * @throws SQLException
    * @see #delete
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(143);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idParametroModified) { strSet.append(cFirstTime); strSet.append("ID_PARAMETRO"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate = true; }
		if (idCentralModified) { strSet.append(cFirstTime); strSet.append("ID_CENTRAL"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate = true; }
		if (tipoParametroModified) { strSet.append(cFirstTime); strSet.append("TIPO_PARAMETRO"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate = true; }
		if (desParametroModified) { strSet.append(cFirstTime); strSet.append("DES_PARAMETRO"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate = true; }
		if (valorModified) { strSet.append(cFirstTime); strSet.append("VALOR"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate = true; }
		if (ordenModified) { strSet.append(cFirstTime); strSet.append("ORDEN"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate = true; }
		if (fecHorActModified) { strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate = true; }
		if (codUsuarioActModified) { strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate = true; }
			
		
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(77+strSet.length());
			strSentence.append("UPDATE CENBDT_EST_USO_PARAMETRO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PARAMETRO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idParametroModified) { if (idParametroNull) psUpdate.setNull(iIndex, Types.NUMERIC);
		else psUpdate.setLong(iIndex, idParametro); iIndex++; }
				if (idCentralModified) { if (idCentralNull) psUpdate.setNull(iIndex, Types.NUMERIC);
		else psUpdate.setLong(iIndex, idCentral); iIndex++; }
				if (tipoParametroModified) { if (tipoParametroNull) psUpdate.setNull(iIndex, Types.VARCHAR);
		else psUpdate.setString(iIndex, tipoParametro); iIndex++; }
				if (desParametroModified) { if (desParametroNull) psUpdate.setNull(iIndex, Types.VARCHAR);
		else psUpdate.setString(iIndex, desParametro); iIndex++; }
				if (valorModified) { if (valorNull) psUpdate.setNull(iIndex, Types.VARCHAR);
		else psUpdate.setString(iIndex, valor); iIndex++; }
				if (ordenModified) { if (ordenNull) psUpdate.setNull(iIndex, Types.NUMERIC);
		else psUpdate.setLong(iIndex, orden); iIndex++; }
				if (fecHorActModified) { if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
		else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); iIndex++; }
				if (codUsuarioActModified) { if (codUsuarioActNull) psUpdate.setNull(iIndex, Types.VARCHAR);
		else psUpdate.setString(iIndex, codUsuarioAct); iIndex++; }
				
			if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
			else lNextOptimistLock = 1;
			psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
			psUpdate.setLong(iIndex, idParametro); iIndex++;
			psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USO_PARAMETRO");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}
	
	/**
	* Delete the row corresponding to this object. 
	*
	* Takes the primary key values to execute a DELETE sentence. Verifies the OptimistLock in that way allows 
	* support optimistic lock.
	*
	* @param _connection Database connection object.
	* @return true if the record was deleted
    * @throws GcgcCorruptedRegisterException when the OptimistLock doesn't match
    * @throws SQLException
    * @see #update
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(
			"DELETE FROM CENBDT_EST_USO_PARAMETRO WHERE ID_PARAMETRO=? AND OPTIMIST_LOCK=?");

			ps.setLong(iIndex, idParametro); iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USO_PARAMETRO");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		setModifiedFlags();

		return true;
	}
	
	/**
   * This static method returns a CenbdtEstUsoParametro corresponding to the primary key value.
   *
   * Used to create a object of this class selecting the attributes of the object by primary key values 
   *
   * @param _connection Database connection object.
   * @param _idParametro The IDPARAMETRO value of the row to return.
   * @return A CenbdtEstUsoParametro object with the data assigned, or null if no row matches.
   * @throws SQLException
	*/
	public static CenbdtEstUsoParametro read(Connection _connection, long _idParametro) throws SQLException {
		CenbdtEstUsoParametro refCenbdtEstUsoParametro = new CenbdtEstUsoParametro();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(
		"SELECT * FROM CENBDT_EST_USO_PARAMETRO WHERE ID_PARAMETRO=?");
		ps.setLong(iIndex, _idParametro); iIndex++;

		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtEstUsoParametro.loadResultSet(rs);
		}
		else refCenbdtEstUsoParametro = null;

		ps.close();
		
		return refCenbdtEstUsoParametro;
	}
	
	/**
	* Loads on the object the values on a Resultset
	*
	* Fill the structure of the object with the data from the row of a database resultset.
	*
	* @param _rs Resultset object with the row corresponding to the information to be copied to this object.
	* @throws SQLException
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idParametro = _rs.getLong("ID_PARAMETRO"); idParametroNull = _rs.wasNull();
		idCentral = _rs.getLong("ID_CENTRAL"); idCentralNull = _rs.wasNull();
		tipoParametro = _rs.getString("TIPO_PARAMETRO"); tipoParametroNull = _rs.wasNull();
		desParametro = _rs.getString("DES_PARAMETRO"); desParametroNull = _rs.wasNull();
		valor = _rs.getString("VALOR"); valorNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN"); ordenNull = _rs.wasNull();
		if( _rs.getDate("FEC_HOR_ACT") != null )
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime() );
		else fecHorAct=null; 
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT"); codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); optimistLockNull = _rs.wasNull();

		resetModifiedFlags();
	}
	
	/**
    * Static method to return a Vector of CenbdtEstUsoParametro matching data with a criteria
    * 
    * Finds the information on the table that matches the passed criteria and populates
    * a vector with objects loaded with the data returned by the database. If null or blank 
    * criteria are passed the sentence does not include the where clause.
    *
    * @param _connection Database connection object.
    * @param _where Criteria to be applied as condition in the sentence search.
    * @param _sort Columns to sort results, this parameter can be null or blank and then not used.
    * @return <code>Vector</code> containing beans with the data.
    * @throws SQLException
    * @see #searchIterator
    * @see #countByCriteria
    * @see #sumByCriteria
    * @see #maxByCriteria
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_EST_USO_PARAMETRO ";
		ResultSet ls_rs;
		Statement myStatement;
		CenbdtEstUsoParametro myCenbdtEstUsoParametro;
		Vector myCenbdtEstUsoParametroes = new Vector();

		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " "; 
		
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		while(ls_rs.next()) {
			myCenbdtEstUsoParametro = new CenbdtEstUsoParametro();
			myCenbdtEstUsoParametro.loadResultSet(ls_rs);
			myCenbdtEstUsoParametroes.addElement(myCenbdtEstUsoParametro);
		}
		ls_rs.close();
		myStatement.close();
		
		return myCenbdtEstUsoParametroes;
	}
	
	/**
   * Method that returns an iterator to the objects fetched by the passed criteria
   *
   * Finds the information on the table that matches the passed criteria and returns
   * an interator that allows get the objects from the resultset. If null or blank 
   * criteria are passed the sentence does not include the where clause.
   *
   * @param _connection Database connection object.
   * @param _where Criteria to be applied as condition in the sentence search.
   * @param _sort Columns to sort results, this parameter can be null or blank and then not used.
   * @return ISQLIterator to the objects fetched.
   * @throws SQLException
   * @see #search
   * @see #countByCriteria
   * @see #sumByCriteria
   * @see #maxByCriteria
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_EST_USO_PARAMETRO ";
		ResultSet ls_rs;
		Statement myStatement;
		ISQLIterator itCenbdtEstUsoParametroes;

		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		itCenbdtEstUsoParametroes = new SQLIterator(ls_rs);

		return itCenbdtEstUsoParametroes;
	}
	
	/**
    * This static method return the number of elements that matches the criteria
    * 
    * Gets the number of rows on the database table that matches the input filter.
    *
    * @param _connection Database connection object.
    * @param _where Criteria to be applied as condition in the sentence search.
    * @return Number of rows fyltered.
    * @throws SQLException
    * @see #search
    * @see #searchIterator
    * @see #sumByCriteria
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EST_USO_PARAMETRO ";
		ResultSet ls_rs;
		Statement myStatement;
		long ll_recordCount;

		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	/**
    * This static method return the sum of the values of a Column that matches the criteria
    * 
	* Gets the summatory of the values of a column 
    *
    * @param _connection Database connection object.
    * @param _where Criteria to be applied as condition in the sentence search.
    * @param _columnName Column name to obtain the sum.
    * @return Sum of the column values.
    * @throws SQLException
    * @see #search
    * @see #searchIterator
    * @see #countByCriteria
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EST_USO_PARAMETRO ";
		ResultSet ls_rs;
		Statement myStatement;
		double ld_sumatory;

		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	/**
    * This static method executes a sql function over a field of a table and obtains the result.
    * 
	* Executes a SQL Function over a field ( Max(), Min(), etc ).
    *
    * @param _connection Database connection object.
    * @param _where Criteria to be applied as condition in the sentence search.
    * @param _columnName Column name to obtain result.
    * @param _function SQL sentence to execute = MAX, MIN, etc.
    * @return Result of the executed function.
    * @throws SQLException
    * @see #search
    * @see #searchIterator
    * @see #countByCriteria
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EST_USO_PARAMETRO ";
		ResultSet ls_rs;
		Statement myStatement;
		Object obj_result;

		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
            if( obj_result instanceof BigDecimal ) obj_result = new Double( ((BigDecimal)obj_result).doubleValue());
            if( obj_result instanceof Timestamp ) obj_result = new Date( ((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	/**
    * Generates a Max sql sentence over an specific column and returns the value.
    * 
	* Executes a Max SQL Function over a field. Advises: Verify the type of result and use the corresponding method.
    *
    * @param _connection Database connection object.
    * @param _where Criteria to be applied as condition in the sentence search.
    * @param _columnName Column name to obtain the max value.
    * @return Object with the max determined.
    * @throws SQLException
    * @see #functionByCriteria
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
    * Generates a Min sql sentence over an specific column and returns the value.
    * 
	* Executes a Min SQL Function over a field. Advises: Verify the type of result and use the corresponding method.
    *
    * @param _connection Database connection object.
    * @param _where Criteria to be applied as condition in the sentence search.
    * @param _columnName Column name to obtain the min value.
    * @return Object with the min determined.
    * @throws SQLException
    * @see #functionByCriteria
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
    * Assigns to the primary key a sequence value obtained from the default generator.
    * 
	* Obtains a number that is used as value of the primary key to insert a row.
	*
    * @param _connection Database connection object used to obtain the value.
    * @see isf.db.SequenceGeneratorManager
    * @throws SQLException
	*/
	public void newId(Connection _connection) throws SQLException {
        setIdParametro(
           SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_EST_USO_PARAMETRO", this.getClass().getName(), _connection ));
	}
	
	/**
    * Assigns to the primary key a sequence value obtained from the default generator.
    * 
	* Obtains a number that is used as value of the primary key to insert a row.
	*
    * Opens a pooled connection to the database to obtain the number.
    *
    * @see isf.db.SequenceGeneratorManager
    * @throws SQLException
	*/
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}
	
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext() ) {
                CenbdtEstUsoParametro myCenbdtEstUsoParametro = new CenbdtEstUsoParametro();
                myCenbdtEstUsoParametro.loadResultSet( rs);
                ne = rs.next();
                return myCenbdtEstUsoParametro;
            }
            throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
