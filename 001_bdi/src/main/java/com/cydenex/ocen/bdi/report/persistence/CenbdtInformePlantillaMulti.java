/*
 * Maps one row of table CENBDT_INFORME_PLANTILLA_MULTI to a mutable object with ten columns and
 * offers insert, update, delete, read and search against a JDBC connection. Each column has a
 * value field, a null flag and a modified flag. The setters raise the modified flag, and insert
 * and update use those flags to pick which columns to write. Loading a row, or a successful insert
 * or update, clears the modified flags. Update and delete match on both the id and OPTIMIST_LOCK,
 * and update moves the lock value forward. Static helpers run COUNT, SUM, MAX and MIN with a
 * caller-supplied WHERE text, and a nested iterator turns an open result set into objects one row
 * at a time.
 */
package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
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

// Source file: CenbdtInformePlantillaMulti.java

public class CenbdtInformePlantillaMulti {
    
    
//////////////////////////////
//Attributes

    private long idPlantillaMulti;
    /**
     * Starts true, so a new object reports every column as null until a setter or loadResultSet
     * fills it; the paired modified flag starts false, so an untouched column is left out of
     * insert and update.
     */
    private boolean idPlantillaMultiNull=true;
    private boolean idPlantillaMultiModified=false;

    private long codInformePlantilla;
    private boolean codInformePlantillaNull=true;
    private boolean codInformePlantillaModified=false;

    private Date fechaInicio;
    private boolean fechaInicioNull=true;
    private boolean fechaInicioModified=false;

    private Date fechaFin;
    private boolean fechaFinNull=true;
    private boolean fechaFinModified=false;

    private String codDocum;
    private boolean codDocumNull=true;
    private boolean codDocumModified=false;

    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;

    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;

    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;

    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;

    /**
     * Version counter for optimistic locking: insert stores 1, update writes the next value, and
     * update and delete only touch the row whose stored lock still equals this field.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;

    

//////////////////////////////////
//Constants

    private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_INFORME_PLANTILLA_MULTI(ID_PLANTILLA_MULTI,COD_INFORME_PLANTILLA,FECHA_INICIO,FECHA_FIN,COD_DOCUM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on OPTIMIST_LOCK as well as the id makes the delete affect no rows when another
     * writer has already changed the lock.
     */
    private static final String SQL_DELETE="DELETE FROM CENBDT_INFORME_PLANTILLA_MULTI WHERE ID_PLANTILLA_MULTI=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ="SELECT * FROM CENBDT_INFORME_PLANTILLA_MULTI WHERE ID_PLANTILLA_MULTI=?";
   
    
///////////////////////////////////////////
//Attribute access methods

    public long getIdPlantillaMulti() {
	return idPlantillaMulti;
    }

    /**
     * Any explicit set, including 0, marks the column non-null and due to be written.
     */
    public void setIdPlantillaMulti(long _idPlantillaMulti) {
	idPlantillaMulti=_idPlantillaMulti;
	idPlantillaMultiModified=true;
	idPlantillaMultiNull=false;
    }

    /**
     * The value is zeroed only so the field holds something defined; what marks the column as SQL
     * NULL is the null flag.
     */
    public void setNullIdPlantillaMulti() {
	idPlantillaMulti=0;
	idPlantillaMultiModified=true;
	idPlantillaMultiNull=true;
    }

    /**
     * Returns the column total over the rows picked by _where, using the shared SUM helper.
     */
    public static double sumIdPlantillaMulti(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"ID_PLANTILLA_MULTI");
    }

    public boolean isNullIdPlantillaMulti() {
	return idPlantillaMultiNull;
    }

    public long getCodInformePlantilla() {
	return codInformePlantilla;
    }

    public void setCodInformePlantilla(long _codInformePlantilla) {
	codInformePlantilla=_codInformePlantilla;
	codInformePlantillaModified=true;
	codInformePlantillaNull=false;
    }

    public void setNullCodInformePlantilla() {
	codInformePlantilla=0;
	codInformePlantillaModified=true;
	codInformePlantillaNull=true;
    }

    public static double sumCodInformePlantilla(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"COD_INFORME_PLANTILLA");
    }

    public boolean isNullCodInformePlantilla() {
	return codInformePlantillaNull;
    }

    public Date getFechaInicio() {
	return fechaInicio;
    }

    public void setFechaInicio(Date _fechaInicio) {
	// The plain setter passes the date through SQLLanguageHelper.simpleDateWithoutTime;
	// setFechaInicioExtended stores the value exactly as given.
	fechaInicio=SQLLanguageHelper.simpleDateWithoutTime(_fechaInicio);
	fechaInicioModified=true;
	// The null flag is taken from the stored result, so passing null here marks the column as SQL
	// NULL, the same as setNullFechaInicio.
	fechaInicioNull=(fechaInicio==null);
    }

    public void setFechaInicioExtended(Date _fechaInicio) {
	fechaInicio=_fechaInicio;
	fechaInicioModified=true;
	fechaInicioNull=(fechaInicio==null);
    }

    public void setNullFechaInicio() {
	fechaInicio=null;
	fechaInicioModified=true;
	fechaInicioNull=true;
    }

    public boolean isNullFechaInicio() {
	return fechaInicioNull;
    }

    public Date getFechaFin() {
	return fechaFin;
    }

    public void setFechaFin(Date _fechaFin) {
	fechaFin=SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
	fechaFinModified=true;
	fechaFinNull=(fechaFin==null);
    }

    public void setFechaFinExtended(Date _fechaFin) {
	fechaFin=_fechaFin;
	fechaFinModified=true;
	fechaFinNull=(fechaFin==null);
    }

    public void setNullFechaFin() {
	fechaFin=null;
	fechaFinModified=true;
	fechaFinNull=true;
    }

    public boolean isNullFechaFin() {
	return fechaFinNull;
    }

    public String getCodDocum() {
        // Both a Java null and the literal text "null" come back as "", so callers must use
        // isNullCodDocum to tell a NULL column from an empty string.
        if (codDocum == null) return "";
        if (codDocum.equals("null")) return "";
	return codDocum;
    }

    public void setCodDocum(String _codDocum) {
	codDocum=_codDocum;
	codDocumModified=true;
	codDocumNull=(codDocum==null);
    }

    public void setNullCodDocum() {
	codDocum=null;
	codDocumModified=true;
	codDocumNull=true;
    }

    public boolean isNullCodDocum() {
	return codDocumNull;
    }

    public Date getCreateDate() {
	return createDate;
    }

    public void setCreateDate(Date _createDate) {
	createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	createDateModified=true;
	createDateNull=(createDate==null);
    }

    public void setCreateDateExtended(Date _createDate) {
	createDate=_createDate;
	createDateModified=true;
	createDateNull=(createDate==null);
    }

    public void setNullCreateDate() {
	createDate=null;
	createDateModified=true;
	createDateNull=true;
    }

    public boolean isNullCreateDate() {
	return createDateNull;
    }

    public Date getUpdateDate() {
	return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
	updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	updateDateModified=true;
	updateDateNull=(updateDate==null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
	updateDate=_updateDate;
	updateDateModified=true;
	updateDateNull=(updateDate==null);
    }

    public void setNullUpdateDate() {
	updateDate=null;
	updateDateModified=true;
	updateDateNull=true;
    }

    public boolean isNullUpdateDate() {
	return updateDateNull;
    }

    public String getUpdateProgram() {
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
	return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
	updateProgram=_updateProgram;
	updateProgramModified=true;
	updateProgramNull=(updateProgram==null);
    }

    public void setNullUpdateProgram() {
	updateProgram=null;
	updateProgramModified=true;
	updateProgramNull=true;
    }

    public boolean isNullUpdateProgram() {
	return updateProgramNull;
    }

    public String getUpdateUser() {
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
	return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
	updateUser=_updateUser;
	updateUserModified=true;
	updateUserNull=(updateUser==null);
    }

    public void setNullUpdateUser() {
	updateUser=null;
	updateUserModified=true;
	updateUserNull=true;
    }

    public boolean isNullUpdateUser() {
	return updateUserNull;
    }

    public long getOptimistLock() {
	return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
	optimistLock=_optimistLock;
	optimistLockModified=true;
	optimistLockNull=false;
    }

    public void setNullOptimistLock() {
	optimistLock=0;
	optimistLockModified=true;
	optimistLockNull=true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
	return optimistLockNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the copy is flagged modified
     * and a following insert writes all of them. Dates go through the truncating setters, so a
     * time set with an Extended setter is cut to the date. Strings go through the getters, so a
     * stored "null" text becomes "".
     */
    public CenbdtInformePlantillaMulti copy() {
	CenbdtInformePlantillaMulti newObj=new CenbdtInformePlantillaMulti();
	if(idPlantillaMultiNull)
	    newObj.setNullIdPlantillaMulti();
	else
	    newObj.setIdPlantillaMulti(getIdPlantillaMulti());
	if(codInformePlantillaNull)
	    newObj.setNullCodInformePlantilla();
	else
	    newObj.setCodInformePlantilla(getCodInformePlantilla());
	if(fechaInicioNull)
	    newObj.setNullFechaInicio();
	else
	    newObj.setFechaInicio(getFechaInicio());
	if(fechaFinNull)
	    newObj.setNullFechaFin();
	else
	    newObj.setFechaFin(getFechaFin());
	if(codDocumNull)
	    newObj.setNullCodDocum();
	else
	    newObj.setCodDocum(getCodDocum());
	if(createDateNull)
	    newObj.setNullCreateDate();
	else
	    newObj.setCreateDate(getCreateDate());
	if(updateDateNull)
	    newObj.setNullUpdateDate();
	else
	    newObj.setUpdateDate(getUpdateDate());
	if(updateProgramNull)
	    newObj.setNullUpdateProgram();
	else
	    newObj.setUpdateProgram(getUpdateProgram());
	if(updateUserNull)
	    newObj.setNullUpdateUser();
	else
	    newObj.setUpdateUser(getUpdateUser());
	if(optimistLockNull)
	    newObj.setNullOptimistLock();
	else
	    newObj.setOptimistLock(getOptimistLock());
	return newObj;
    }

//////////////////////////////
//Database methods
    
    protected void resetModifiedFlags() {
	idPlantillaMultiModified=false;
	codInformePlantillaModified=false;
	fechaInicioModified=false;
	fechaFinModified=false;
	codDocumModified=false;
	createDateModified=false;
	updateDateModified=false;
	updateProgramModified=false;
	updateUserModified=false;
	optimistLockModified=false;
    }

    /**
     * Called after delete, so inserting the same object again writes every column.
     */
    protected void setModifiedFlags() {
	idPlantillaMultiModified=true;
	codInformePlantillaModified=true;
	fechaInicioModified=true;
	fechaFinModified=true;
	codDocumModified=true;
	createDateModified=true;
	updateDateModified=true;
	updateProgramModified=true;
	updateUserModified=true;
	optimistLockModified=true;
    }

    public boolean insert(Connection _connection) throws SQLException
    {
	// The column list and the placeholder list are built in step, each only for modified columns.
	// cFirstTime is a space before the first entry and a comma afterwards. For example, with only
	// codInformePlantilla and codDocum modified, the columns become
	// "COD_INFORME_PLANTILLA","COD_DOCUM","OPTIMIST_LOCK" and the values become ?,?,?.
	StringBuffer strColumns=new StringBuffer(78+81);
	StringBuffer strValues=new StringBuffer(30);
	char cFirstTime=' ';
	if(idPlantillaMultiModified)
	{
	    strColumns.append(cFirstTime).append('"').append("ID_PLANTILLA_MULTI").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	if(codInformePlantillaModified)
	{
	    strColumns.append(cFirstTime).append('"').append("COD_INFORME_PLANTILLA").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	if(fechaInicioModified)
	{
	    strColumns.append(cFirstTime).append('"').append("FECHA_INICIO").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	if(fechaFinModified)
	{
	    strColumns.append(cFirstTime).append('"').append("FECHA_FIN").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	if(codDocumModified)
	{
	    strColumns.append(cFirstTime).append('"').append("COD_DOCUM").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	if(createDateModified)
	{
	    strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	if(updateDateModified)
	{
	    strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	if(updateProgramModified)
	{
	    strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	if(updateUserModified)
	{
	    strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime=',';
	}
	// OPTIMIST_LOCK is added unconditionally, so even an object with no modified column produces a
	// valid one-column insert.
	strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
	strValues.append(cFirstTime).append('?');
	cFirstTime=',';

	StringBuffer strSentence=new StringBuffer(54+strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO CENBDT_INFORME_PLANTILLA_MULTI(").append(strColumns).append(") VALUES (").append(strValues).append(")");
	PreparedStatement ps=null;
	// Parameters are bound with the same conditions and in the same order as the column list
	// above; changing one without the other shifts every later placeholder.
	int iIndex=1;
	try {
	    ps=_connection.prepareStatement(strSentence.toString());
	    if(idPlantillaMultiModified)
	    {
		if(idPlantillaMultiNull)
		    ps.setNull(iIndex,java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,idPlantillaMulti);
		++iIndex;
	    }
	    if(codInformePlantillaModified)
	    {
		if(codInformePlantillaNull)
		    ps.setNull(iIndex,java.sql.Types.NUMERIC);
		else
		    ps.setLong(iIndex,codInformePlantilla);
		++iIndex;
	    }
	    if(fechaInicioModified)
	    {
		// Dates are bound as Timestamp built from the millisecond value, so any time part kept by
		// an Extended setter reaches the column.
		if(fechaInicioNull)
		    ps.setNull(iIndex,java.sql.Types.DATE);
		else
		    ps.setTimestamp(iIndex,new Timestamp(fechaInicio.getTime()));
		++iIndex;
	    }
	    if(fechaFinModified)
	    {
		if(fechaFinNull)
		    ps.setNull(iIndex,java.sql.Types.DATE);
		else
		    ps.setTimestamp(iIndex,new Timestamp(fechaFin.getTime()));
		++iIndex;
	    }
	    if(codDocumModified)
	    {
		if(codDocumNull)
		    ps.setNull(iIndex,java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,codDocum);
		++iIndex;
	    }
	    if(createDateModified)
	    {
		if(createDateNull)
		    ps.setNull(iIndex,java.sql.Types.DATE);
		else
		    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
		++iIndex;
	    }
	    if(updateDateModified)
	    {
		if(updateDateNull)
		    ps.setNull(iIndex,java.sql.Types.DATE);
		else
		    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
		++iIndex;
	    }
	    if(updateProgramModified)
	    {
		if(updateProgramNull)
		    ps.setNull(iIndex,java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,updateProgram);
		++iIndex;
	    }
	    if(updateUserModified)
	    {
		if(updateUserNull)
		    ps.setNull(iIndex,java.sql.Types.VARCHAR);
		else
		    ps.setString(iIndex,updateUser);
		++iIndex;
	    }
	    // A new row always starts at lock 1, whatever value the field held; the field is set to
	    // match so that a later update or delete finds the row.
	    ps.setLong(iIndex,1);
	    setOptimistLock(1);
	    ps.executeUpdate();
	}
	finally {
	if (ps != null) ps.close();
	}
	
	// This line is reached only after executeUpdate succeeded. If the statement throws, the
	// modified flags stay raised and a retry writes the same columns.
	resetModifiedFlags();
	return true;
    }

    /**
     * Unlike insert, this ignores the modified flags and writes all ten columns, binding SQL NULL
     * wherever a null flag is set.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
	StringBuffer strSentence=new StringBuffer(SQL_INSERT_ALL);
	PreparedStatement ps =null;
	int iIndex=1;
	try {
	    ps=_connection.prepareStatement(strSentence.toString());
	    if(idPlantillaMultiNull)
		ps.setNull(iIndex,java.sql.Types.NUMERIC);
	    else
		ps.setLong(iIndex,idPlantillaMulti);
	    ++iIndex;
	    if(codInformePlantillaNull)
		ps.setNull(iIndex,java.sql.Types.NUMERIC);
	    else
		ps.setLong(iIndex,codInformePlantilla);
	    ++iIndex;
	    if(fechaInicioNull)
		ps.setNull(iIndex,java.sql.Types.DATE);
	    else
		ps.setTimestamp(iIndex,new Timestamp(fechaInicio.getTime()));
	    ++iIndex;
	    if(fechaFinNull)
		ps.setNull(iIndex,java.sql.Types.DATE);
	    else
		ps.setTimestamp(iIndex,new Timestamp(fechaFin.getTime()));
	    ++iIndex;
	    if(codDocumNull)
		ps.setNull(iIndex,java.sql.Types.VARCHAR);
	    else
		ps.setString(iIndex,codDocum);
	    ++iIndex;
	    if(createDateNull)
		ps.setNull(iIndex,java.sql.Types.DATE);
	    else
		ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
	    ++iIndex;
	    if(updateDateNull)
		ps.setNull(iIndex,java.sql.Types.DATE);
	    else
		ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
	    ++iIndex;
	    if(updateProgramNull)
		ps.setNull(iIndex,java.sql.Types.VARCHAR);
	    else
		ps.setString(iIndex,updateProgram);
	    ++iIndex;
	    if(updateUserNull)
		ps.setNull(iIndex,java.sql.Types.VARCHAR);
	    else
		ps.setString(iIndex,updateUser);
	    ++iIndex;
	    // As in insert, the stored lock is fixed at 1 and the in-memory field is updated to agree.
	    ps.setLong(iIndex,1);
	    setOptimistLock(1);
	    ps.executeUpdate();
	}
	finally {
	if (ps != null) ps.close();
	}
	
	resetModifiedFlags();
	return true;
    }

    /**
     * Builds a SET clause only for modified columns, always adding OPTIMIST_LOCK, and limits the
     * statement to the row with the current id and lock. If no column is modified, no statement
     * runs, the lock is unchanged and the method still returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
	StringBuffer strSet = new StringBuffer(62+117);
	char cFirstTime=' ';
	boolean hasColumnToUpdate=false;
	long lNextOptimistLock=1;
	if(idPlantillaMultiModified)
	{
	    strSet.append(cFirstTime).append("ID_PLANTILLA_MULTI").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	if(codInformePlantillaModified)
	{
	    strSet.append(cFirstTime).append("COD_INFORME_PLANTILLA").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	if(fechaInicioModified)
	{
	    strSet.append(cFirstTime).append("FECHA_INICIO").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	if(fechaFinModified)
	{
	    strSet.append(cFirstTime).append("FECHA_FIN").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	if(codDocumModified)
	{
	    strSet.append(cFirstTime).append("COD_DOCUM").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	if(createDateModified)
	{
	    strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	if(updateDateModified)
	{
	    strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	if(updateProgramModified)
	{
	    strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	if(updateUserModified)
	{
	    strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
	    cFirstTime=',';
	    hasColumnToUpdate=true;
	}
	// The SET entry for OPTIMIST_LOCK is added in every case, but it alone does not make
	// hasColumnToUpdate true.
	strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

	if(hasColumnToUpdate)
	{
	    StringBuffer strSentence=new StringBuffer(35+17+19+18+strSet.length());
	    strSentence.append("UPDATE CENBDT_INFORME_PLANTILLA_MULTI SET ").append(strSet).append(" WHERE ID_PLANTILLA_MULTI=? AND OPTIMIST_LOCK=?");
	    PreparedStatement psUpdate=null;
	    int iIndex=1;
	    try {
		psUpdate=_connection.prepareStatement(strSentence.toString());
		if(idPlantillaMultiModified)
		{
		    if(idPlantillaMultiNull)
			psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,idPlantillaMulti);
		    ++iIndex;
		}
		if(codInformePlantillaModified)
		{
		    if(codInformePlantillaNull)
			psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,codInformePlantilla);
		    ++iIndex;
		}
		if(fechaInicioModified)
		{
		    if(fechaInicioNull)
			psUpdate.setNull(iIndex,java.sql.Types.DATE);
		    else
			psUpdate.setTimestamp(iIndex,new Timestamp(fechaInicio.getTime()));
		    ++iIndex;
		}
		if(fechaFinModified)
		{
		    if(fechaFinNull)
			psUpdate.setNull(iIndex,java.sql.Types.DATE);
		    else
			psUpdate.setTimestamp(iIndex,new Timestamp(fechaFin.getTime()));
		    ++iIndex;
		}
		if(codDocumModified)
		{
		    if(codDocumNull)
			psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
		    else
			psUpdate.setString(iIndex,codDocum);
		    ++iIndex;
		}
		if(createDateModified)
		{
		    if(createDateNull)
			psUpdate.setNull(iIndex,java.sql.Types.DATE);
		    else
			psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
		    ++iIndex;
		}
		if(updateDateModified)
		{
		    if(updateDateNull)
			psUpdate.setNull(iIndex,java.sql.Types.DATE);
		    else
			psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
		    ++iIndex;
		}
		if(updateProgramModified)
		{
		    if(updateProgramNull)
			psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
		    else
			psUpdate.setString(iIndex,updateProgram);
		    ++iIndex;
		}
		if(updateUserModified)
		{
		    if(updateUserNull)
			psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
		    else
			psUpdate.setString(iIndex,updateUser);
		    ++iIndex;
		}
		// The lock cycles through 1 to 99: a lock of 5 becomes 6, and a lock of 99 (or anything
		// larger) becomes 1. A lock of 0 becomes 1.
		if(optimistLock<99) lNextOptimistLock=optimistLock+1; else lNextOptimistLock=1;
		psUpdate.setLong(iIndex,lNextOptimistLock);
		++iIndex;
		// The WHERE id is the current in-memory value, so it is whatever setIdPlantillaMulti last
		// stored, not necessarily the id the row was read with.
		psUpdate.setLong(iIndex,idPlantillaMulti);
		++iIndex;
		psUpdate.setLong(iIndex,optimistLock);
		// Zero affected rows means no row had this id together with this lock value. The exception
		// leaves the in-memory lock and the modified flags unchanged.
		if(psUpdate.executeUpdate()==0)
			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_PLANTILLA_MULTI");
	    }
	    finally {
	    if (psUpdate != null) psUpdate.close();
	    }
	    
	    // The new lock is stored only after the row was written, keeping the object in step with
	    // the database for the next update or delete.
	    setOptimistLock(lNextOptimistLock);
	    resetModifiedFlags();
	}
	return true;
    }

    /**
     * Deletes by id and the current lock, and throws GcgcCorruptedRegisterException when no row
     * matched. Afterwards every column is flagged modified so the object can be inserted again in
     * full.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
	PreparedStatement ps=null;
	int iIndex=1;
	try {
	    ps=_connection.prepareStatement(SQL_DELETE);
	    ps.setLong(iIndex,idPlantillaMulti);
	    ++iIndex;
	    ps.setLong(iIndex,optimistLock);
	    if(ps.executeUpdate()==0)
		    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_PLANTILLA_MULTI");
	}
	finally {
	    if (ps != null) ps.close();
	}
	
	setModifiedFlags();
	return true;
    }

    /**
     * Returns a loaded object for the given id, or null when no row matches.
     */
    public static CenbdtInformePlantillaMulti read(Connection _connection, long _idPlantillaMulti) throws SQLException
    {
	CenbdtInformePlantillaMulti refCenbdtInformePlantillaMulti=new CenbdtInformePlantillaMulti();
	PreparedStatement ps=null;
	int iIndex=1;
	ps=_connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex,_idPlantillaMulti);
	++iIndex;
	ResultSet rs=ps.executeQuery();
	if(rs.next())
	    refCenbdtInformePlantillaMulti.loadResultSet(rs);
	else
	    refCenbdtInformePlantillaMulti=null;
	ps.close();
	
	return refCenbdtInformePlantillaMulti;
    }

    /**
     * Each wasNull call reports on the getter just before it, so the null flags follow the
     * database. For date columns the non-null branch reads the column twice, and wasNull then
     * refers to the second read. Dates are rewrapped as new java.sql.Date objects. The flags are
     * cleared at the end, so a freshly loaded object writes nothing on update until a setter runs.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
	idPlantillaMulti=_rs.getLong("ID_PLANTILLA_MULTI");
	idPlantillaMultiNull=_rs.wasNull();
	codInformePlantilla=_rs.getLong("COD_INFORME_PLANTILLA");
	codInformePlantillaNull=_rs.wasNull();
	if(_rs.getDate("FECHA_INICIO")!=null)
	    fechaInicio=new Date(_rs.getDate("FECHA_INICIO").getTime());
	else
	    fechaInicio=null;
	fechaInicioNull=_rs.wasNull();
	if(_rs.getDate("FECHA_FIN")!=null)
	    fechaFin=new Date(_rs.getDate("FECHA_FIN").getTime());
	else
	    fechaFin=null;
	fechaFinNull=_rs.wasNull();
	codDocum=_rs.getString("COD_DOCUM");
	codDocumNull=_rs.wasNull();
	if(_rs.getDate("CREATE_DATE")!=null)
	    createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
	else
	    createDate=null;
	createDateNull=_rs.wasNull();
	if(_rs.getDate("UPDATE_DATE")!=null)
	    updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
	else
	    updateDate=null;
	updateDateNull=_rs.wasNull();
	updateProgram=_rs.getString("UPDATE_PROGRAM");
	updateProgramNull=_rs.wasNull();
	updateUser=_rs.getString("UPDATE_USER");
	updateUserNull=_rs.wasNull();
	optimistLock=_rs.getLong("OPTIMIST_LOCK");
	optimistLockNull=_rs.wasNull();
	resetModifiedFlags();
    }

    /**
     * _where and _sort are inserted into the SQL text as given; a null or blank value drops that
     * clause. All matching rows are loaded into a Vector before the statement is closed, so an
     * empty result gives an empty Vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
	String query="SELECT * FROM CENBDT_INFORME_PLANTILLA_MULTI ";
	if (_where!=null && _where.trim().length()>0)
	    query=query+"WHERE "+_where+" ";
	if (_sort!=null && _sort.trim().length()>0)
	    query=query+" ORDER BY "+_sort+" ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);
	Vector myCenbdtInformePlantillaMulties=new Vector();
	while (ls_rs.next()) {
	    CenbdtInformePlantillaMulti myCenbdtInformePlantillaMulti=new CenbdtInformePlantillaMulti();
	    myCenbdtInformePlantillaMulti.loadResultSet(ls_rs);
	    myCenbdtInformePlantillaMulties.addElement(myCenbdtInformePlantillaMulti);
	}
	ls_rs.close();
	myStatement.close();

	return myCenbdtInformePlantillaMulties;
    }

    /**
     * The statement and result set stay open after this returns, and rows are read one at a time
     * by SQLIterator. The caller must call close on the iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
	String query="SELECT * FROM CENBDT_INFORME_PLANTILLA_MULTI ";
	if (_where!=null && _where.trim().length()>0)
	    query=query+"WHERE "+_where+" ";
	if (_sort!=null && _sort.trim().length()>0)
	    query=query+" ORDER BY "+_sort+" ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);
	ISQLIterator itCenbdtInformePlantillaMulties=new SQLIterator(ls_rs);
	return itCenbdtInformePlantillaMulties;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next() before reading RECORD_COUNT is
     * enough, and no matching rows gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_PLANTILLA_MULTI ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by the sum methods. When no row matches, SUM gives SQL NULL and getDouble turns it
	 * into 0, so an empty match and a true zero total look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_PLANTILLA_MULTI ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the given aggregate over the column. A BigDecimal result becomes a Double and a
	 * Timestamp becomes a java.sql.Date; other types come back as the driver returns them. A SQL
	 * NULL result, such as MAX over no rows, returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_PLANTILLA_MULTI ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject( "CALCULATION" );
			if (obj_result instanceof BigDecimal)
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			else if (obj_result instanceof Timestamp)
				obj_result = new Date( ((Timestamp)obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
	{ return functionByCriteria( _connection, _where, _columnName, "MAX" ); }

	public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
	{ return functionByCriteria( _connection, _where, _columnName, "MIN" ); }

	
    /**
     * Asks the database sequence CENBDT_SEQ_INF_PLANT_MULTI for its next value and stores it
     * through setIdPlantillaMulti, which also marks the id for the next insert. If the query
     * yields no row, the id is left unchanged.
     */
    public void newId(Connection _connection) throws SQLException
    {
	Statement st=null;
	ResultSet rs=null;

	try {
	    st=_connection.createStatement();
	    rs=st.executeQuery("SELECT CENBDT_SEQ_INF_PLANT_MULTI.NEXTVAL FROM DUAL");

	    if(rs.next())
	    {
		setIdPlantillaMulti(rs.getLong(1));
	    }
	    rs.close();
	    
	} finally {
	    if(st!=null) st.close();
	}
    }

    /**
     * Same as the connection overload, but it borrows a connection from the shared Pool and always
     * hands it back in the finally block, even when the query fails.
     */
    public void newId() throws SQLException
    {
	Pool refPool=Pool.getInstance();
	Connection conn=null;

	try {
	    conn=refPool.getConnection();
	    newId(conn);
	} finally {
	if(conn!=null) refPool.freeConnection(conn);
	}
    }


    /**
     * Reads one row ahead: ne records whether the result set is positioned on a row that next()
     * has not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator
    {
	ResultSet rs;
	boolean ne;

	public SQLIterator(ResultSet _rs) throws SQLException
	{
	    rs=_rs;
	    // The first advance happens here, so hasNext is correct before next() is ever called. An
	    // empty result set makes ne false from the start.
	    ne=rs.next();
	}

	public boolean hasNext() throws SQLException
	{
	    return ne;
	}

	/**
	 * Loads the current row into a new object, then advances the cursor and records whether
	 * another row exists. When no row is left, it throws NoSuchElementException.
	 */
	public Object next() throws SQLException
	{
	    if(hasNext())
	    {
		CenbdtInformePlantillaMulti myCenbdtInformePlantillaMulti=new CenbdtInformePlantillaMulti();
		myCenbdtInformePlantillaMulti.loadResultSet(rs);
		ne=rs.next();
		return myCenbdtInformePlantillaMulti;
	    }

	    throw new NoSuchElementException();
	}

	public void close() throws SQLException
	{
	    // The owning statement is taken from the result set and closed first; searchIterator keeps
	    // no other reference to it, so this is the only place it gets closed.
	    rs.getStatement().close();
	    rs.close();
	}
    }
}
