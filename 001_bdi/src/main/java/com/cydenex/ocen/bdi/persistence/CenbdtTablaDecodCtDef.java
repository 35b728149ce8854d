/*
 * Maps one row of table CENBDT_TABLA_DECOD_CT_DEF to an object whose nine columns are each held as
 * a value, a null flag and a modified flag. Setters mark columns modified; insert and update build
 * SQL from only the modified columns, bind them in the same order, then clear the flags, while
 * loadResultSet fills every field from a row and also clears them. OPTIMIST_LOCK works as a
 * version counter: inserts write 1, updates write the next value in 1..99, and update and delete
 * match the old value in their WHERE clause. Static helpers search, count, sum and take MIN or MAX
 * over the table using caller-supplied WHERE and ORDER BY text. searchIterator streams rows
 * through SQLIterator, which the caller must close, and newId takes the key from a named sequence.
 */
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtTablaDecodCtDef
{

//Prepared statements
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_TABLA_DECOD_CT_DEF(ID_DECOD_CT_DEF,COD_TABLA,FEC_HOR_ACT,COD_USUARIO_ACT,FEC_HOR_CREACION,PROGRAMA_ACT,NOM_FILTRO,ORDEN_FILTRO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the lock version, so a row rewritten by someone else since it was
	 * read is not removed.
	 */
	private static final String SQL_DELETE="DELETE FROM CENBDT_TABLA_DECOD_CT_DEF WHERE ID_DECOD_CT_DEF=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENBDT_TABLA_DECOD_CT_DEF WHERE ID_DECOD_CT_DEF=?";

//Columns
	private		long		idDecodCtDef;
	/**
	 * Null flags start true, so a new object reports every column as null until it is set or
	 * loaded; modified flags start false, so nothing is written until a setter runs.
	 */
	private		boolean		idDecodCtDefNull=true;
	private		boolean		idDecodCtDefModified=false;

	private		String		codTabla;
	private		boolean		codTablaNull=true;
	private		boolean		codTablaModified=false;

	private		Date		fecHorAct;
	private		boolean		fecHorActNull=true;
	private		boolean		fecHorActModified=false;

	private		String		codUsuarioAct;
	private		boolean		codUsuarioActNull=true;
	private		boolean		codUsuarioActModified=false;

	private		long		optimistLock;
	private		boolean		optimistLockNull=true;
	private		boolean		optimistLockModified=false;

	private		Date		fecHorCreacion;
	private		boolean		fecHorCreacionNull=true;
	private		boolean		fecHorCreacionModified=false;

	private		String		programaAct;
	private		boolean		programaActNull=true;
	private		boolean		programaActModified=false;

	private		String		nomFiltro;
	private		boolean		nomFiltroNull=true;
	private		boolean		nomFiltroModified=false;

	private		long		ordenFiltro;
	private		boolean		ordenFiltroNull=true;
	private		boolean		ordenFiltroModified=false;


//Constructor
	public CenbdtTablaDecodCtDef()
	{
		super();
	}

// Comportamiento de getters y setters ********************************************
//IDDECODCTDEF getter & setter
	/** getIdDecodCtDef() Method */
	public			long	getIdDecodCtDef(){return idDecodCtDef;}
	/** setIdDecodCtDef() Method */
	public		void	setIdDecodCtDef(long _idDecodCtDef){ idDecodCtDef=_idDecodCtDef; 
		// Any call marks the column for the next insert or update, even when the value is
		// unchanged.
		idDecodCtDefModified=true; 
		idDecodCtDefNull=false; }
	/** setNull() Method */
	public		void	setNullIdDecodCtDef(){
		// The primitive is zeroed but flagged null, so insert and update bind SQL NULL rather than
		// 0.
		idDecodCtDef = 0L;
		idDecodCtDefModified = true; 
		idDecodCtDefNull = true; }
	/**
	 * Delegates to sumByCriteria; a table or filter with no rows gives 0, because JDBC getDouble
	 * returns 0 for a SQL NULL sum.
	 */
	public static double	sumIdDecodCtDef(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DECOD_CT_DEF");
	}
	/** isNull() Method */
	public		boolean	isNullIdDecodCtDef() {
		return idDecodCtDefNull;}

//CODTABLA getter & setter
	/** getCodTabla() Method */
	public			String	getCodTabla(){if (codTabla==null) return ("");
	 	else {if (codTabla.equals("null")) return (""); else return (codTabla);}}
	/** setCodTabla() Method */
	public		void	setCodTabla(String _codTabla){ codTabla=_codTabla; 
		// The string is stored as given; the getter turns both null and the literal text "null"
		// into "", while the null flag tracks only a real null reference.
		codTablaModified=true; 
		codTablaNull=codTabla==null; }
	/** setNull() Method */
	public		void	setNullCodTabla(){
		codTabla = null;
		codTablaModified = true; 
		codTablaNull = true; }
	/** isNull() Method */
	public		boolean	isNullCodTabla() {
		return codTablaNull;}

//FECHORACT getter & setter
	/** getFecHorAct() Method */
	public			Date	getFecHorAct(){return fecHorAct;}
	/** setFecHorAct() Method */
	public		void	setFecHorAct(Date _fecHorAct){ fecHorAct=_fecHorAct; 
		// The Date reference is kept as given, time part included, and is later bound as a
		// Timestamp.
		fecHorActModified=true; 
		fecHorActNull=fecHorAct==null; }
	/** setFecHorActExtended() Method that preserves time from date parameter. */
	public		void	setFecHorActExtended(Date _fecHorAct){ fecHorAct=_fecHorAct; 
		fecHorActModified=true; 
		fecHorActNull=fecHorAct==null; }
	/** setNull() Method */
	public		void	setNullFecHorAct(){
		fecHorAct = null;
		fecHorActModified = true; 
		fecHorActNull = true; }
	/** isNull() Method */
	public		boolean	isNullFecHorAct() {
		return fecHorActNull;}

//CODUSUARIOACT getter & setter
	/** getCodUsuarioAct() Method */
	public			String	getCodUsuarioAct(){if (codUsuarioAct==null) return ("");
	 	else {if (codUsuarioAct.equals("null")) return (""); else return (codUsuarioAct);}}
	/** setCodUsuarioAct() Method */
	public		void	setCodUsuarioAct(String _codUsuarioAct){ codUsuarioAct=_codUsuarioAct; 
		codUsuarioActModified=true; 
		codUsuarioActNull=codUsuarioAct==null; }
	/** setNull() Method */
	public		void	setNullCodUsuarioAct(){
		codUsuarioAct = null;
		codUsuarioActModified = true; 
		codUsuarioActNull = true; }
	/** isNull() Method */
	public		boolean	isNullCodUsuarioAct() {
		return codUsuarioActNull;}

//OPTIMISTLOCK getter & setter
	/** getOptimistLock() Method */
	public			long	getOptimistLock(){return optimistLock;}
	/** setOptimistLock() Method */
	public		void	setOptimistLock(long _optimistLock){ optimistLock=_optimistLock; 
		// Normally set by insert, insertAll, update and loadResultSet; changing it by hand changes
		// which version update and delete expect in the database.
		optimistLockModified=true; 
		optimistLockNull=false; }
	/** setNull() Method */
	public		void	setNullOptimistLock(){
		optimistLock = 0L;
		optimistLockModified = true; 
		optimistLockNull = true; }
	/**
	 * Same aggregate path as sumIdDecodCtDef, over the version column.
	 */
	public static double	sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/** isNull() Method */
	public		boolean	isNullOptimistLock() {
		return optimistLockNull;}

//FECHORCREACION getter & setter
	/** getFecHorCreacion() Method */
	public			Date	getFecHorCreacion(){return fecHorCreacion;}
	/** setFecHorCreacion() Method */
	public		void	setFecHorCreacion(Date _fecHorCreacion){ 
		// Unlike setFecHorAct, this plain setter passes the value through
		// SQLLanguageHelper.simpleDateWithoutTime; setFecHorCreacionExtended stores it unchanged.
		fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion); 
		fecHorCreacionModified=true; 
		// The null flag is taken from the helper's result, not from the argument.
		fecHorCreacionNull=fecHorCreacion==null; }
	/** setFecHorCreacionExtended() Method that preserves time from date parameter. */
	public		void	setFecHorCreacionExtended(Date _fecHorCreacion){ fecHorCreacion=_fecHorCreacion; 
		fecHorCreacionModified=true; 
		fecHorCreacionNull=fecHorCreacion==null; }
	/** setNull() Method */
	public		void	setNullFecHorCreacion(){
		fecHorCreacion = null;
		fecHorCreacionModified = true; 
		fecHorCreacionNull = true; }
	/** isNull() Method */
	public		boolean	isNullFecHorCreacion() {
		return fecHorCreacionNull;}

//PROGRAMAACT getter & setter
	/** getProgramaAct() Method */
	public			String	getProgramaAct(){if (programaAct==null) return ("");
	 	else {if (programaAct.equals("null")) return (""); else return (programaAct);}}
	/** setProgramaAct() Method */
	public		void	setProgramaAct(String _programaAct){ programaAct=_programaAct; 
		programaActModified=true; 
		programaActNull=programaAct==null; }
	/** setNull() Method */
	public		void	setNullProgramaAct(){
		programaAct = null;
		programaActModified = true; 
		programaActNull = true; }
	/** isNull() Method */
	public		boolean	isNullProgramaAct() {
		return programaActNull;}

//NOMFILTRO getter & setter
	/** getNomFiltro() Method */
	public			String	getNomFiltro(){if (nomFiltro==null) return ("");
	 	else {if (nomFiltro.equals("null")) return (""); else return (nomFiltro);}}
	/** setNomFiltro() Method */
	public		void	setNomFiltro(String _nomFiltro){ nomFiltro=_nomFiltro; 
		nomFiltroModified=true; 
		nomFiltroNull=nomFiltro==null; }
	/** setNull() Method */
	public		void	setNullNomFiltro(){
		nomFiltro = null;
		nomFiltroModified = true; 
		nomFiltroNull = true; }
	/** isNull() Method */
	public		boolean	isNullNomFiltro() {
		return nomFiltroNull;}

//ORDENFILTRO getter & setter
	/** getOrdenFiltro() Method */
	public			long	getOrdenFiltro(){return ordenFiltro;}
	/** setOrdenFiltro() Method */
	public		void	setOrdenFiltro(long _ordenFiltro){ ordenFiltro=_ordenFiltro; 
		// Same pattern as the other numeric columns: any set clears the null flag.
		ordenFiltroModified=true; 
		ordenFiltroNull=false; }
	/** setNull() Method */
	public		void	setNullOrdenFiltro(){
		ordenFiltro = 0L;
		ordenFiltroModified = true; 
		ordenFiltroNull = true; }
	/**
	 * Sums ORDEN_FILTRO over the filtered rows, 0 when none match.
	 */
	public static double	sumOrdenFiltro(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEN_FILTRO");
	}
	/** isNull() Method */
	public		boolean	isNullOrdenFiltro() {
		return ordenFiltroNull;}

// Persistence management functions

	public CenbdtTablaDecodCtDef copy()
	{
		// Every value goes through a setter, so each column of the copy is marked modified and an
		// insert of the copy writes all of them.
		CenbdtTablaDecodCtDef newObj = new CenbdtTablaDecodCtDef();

		if (idDecodCtDefNull)
			newObj.setNullIdDecodCtDef();
		else newObj.setIdDecodCtDef(getIdDecodCtDef());

		// Strings are read through their getters, so a stored text "null" arrives in the copy as
		// "".
		if (codTablaNull)
			newObj.setNullCodTabla();
		else newObj.setCodTabla(getCodTabla());

		// The copy shares the same Date object as the source, since setFecHorAct keeps the
		// reference.
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		// Goes through the plain setter, so the copy's creation date is passed through
		// simpleDateWithoutTime again.
		if (fecHorCreacionNull)
			newObj.setNullFecHorCreacion();
		else newObj.setFecHorCreacion(getFecHorCreacion());

		if (programaActNull)
			newObj.setNullProgramaAct();
		else newObj.setProgramaAct(getProgramaAct());

		if (nomFiltroNull)
			newObj.setNullNomFiltro();
		else newObj.setNomFiltro(getNomFiltro());

		if (ordenFiltroNull)
			newObj.setNullOrdenFiltro();
		else newObj.setOrdenFiltro(getOrdenFiltro());

		return newObj;
	}

	/** Reset all the modified flags, to indicate that the object has just been created or persisted */
	protected void resetModifiedFlags()
	{
		idDecodCtDefModified = false;
		codTablaModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		fecHorCreacionModified = false;
		programaActModified = false;
		nomFiltroModified = false;
		ordenFiltroModified = false;
	}
	/** Set all the modified flags, to force persistence */
	protected void setModifiedFlags()
	{
		// Used after delete, so that inserting the same object again would write every column.
		idDecodCtDefModified = true;
		codTablaModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		fecHorCreacionModified = true;
		programaActModified = true;
		nomFiltroModified = true;
		ordenFiltroModified = true;
	}
	public boolean insert (Connection _connection) throws SQLException
	{
		// Build the query using the columns modified
		StringBuffer strColumns = new StringBuffer(140);
		// Initial capacities are size hints only; StringBuffer grows as needed.
		StringBuffer strValues = new StringBuffer(27);
		// Starts as a space and becomes a comma after the first column, so both lists get
		// separators without a leading comma.
		char cFirstTime = ' ';

		// Stamps FEC_HOR_ACT with the current time unless the caller set it, which makes that
		// column always part of the insert.
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

		// ID_DECOD_CT_DEF: col to build
		if (idDecodCtDefModified) {
			// Column names are double-quoted, which makes them exact-case identifiers in standard
			// SQL.
			strColumns.append(cFirstTime).append('"').append("ID_DECOD_CT_DEF").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// COD_TABLA: col to build
		if (codTablaModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TABLA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// FEC_HOR_ACT: col to build
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// COD_USUARIO_ACT: col to build
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// FEC_HOR_CREACION: col to build
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_CREACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// PROGRAMA_ACT: col to build
		if (programaActModified) {
			strColumns.append(cFirstTime).append('"').append("PROGRAMA_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// NOM_FILTRO: col to build
		if (nomFiltroModified) {
			strColumns.append(cFirstTime).append('"').append("NOM_FILTRO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// ORDEN_FILTRO: col to build
		if (ordenFiltroModified) {
			strColumns.append(cFirstTime).append('"').append("ORDEN_FILTRO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK: col to build
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// The extra capacity of 49 is only a size hint for the fixed text around the lists.
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_TABLA_DECOD_CT_DEF(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		// Create the prepared statement
		PreparedStatement ps = null;
		// iIndex counts bind positions; these blocks must test the flags in exactly the order used
		// to build the column list, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idDecodCtDefModified) {
				if (idDecodCtDefNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idDecodCtDef);
				iIndex++;
			}

			if (codTablaModified) {
				if (codTablaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codTabla);
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}

			if (fecHorCreacionModified) {
				if (fecHorCreacionNull)
					ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				iIndex++;
			}

			if (programaActModified) {
				if (programaActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, programaAct);
				iIndex++;
			}

			if (nomFiltroModified) {
				if (nomFiltroNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, nomFiltro);
				iIndex++;
			}

			if (ordenFiltroModified) {
				if (ordenFiltroNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, ordenFiltro);
				iIndex++;
			}
			// New rows always start at version 1, and the field is set to match so a later update
			// or delete finds the row.
			ps.setLong(iIndex++, 1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		// Flags are cleared only after executeUpdate succeeds; if it throws, they stay set, so a
		// retry writes the same columns.
		resetModifiedFlags();

		return true;	// Here the exception is thrown, when the insertion fails.
	}

	/**
	 * Writes all nine columns from their null flags, ignoring modified flags, and does not stamp
	 * FEC_HOR_ACT.
	 */
	public boolean insertAll (Connection _connection) throws SQLException
	{
		// Create the prepared statement
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The bind order below follows this column list, with OPTIMIST_LOCK last.
			ps = _connection.prepareStatement("INSERT INTO CENBDT_TABLA_DECOD_CT_DEF(ID_DECOD_CT_DEF,COD_TABLA,FEC_HOR_ACT,COD_USUARIO_ACT,FEC_HOR_CREACION,PROGRAMA_ACT,NOM_FILTRO,ORDEN_FILTRO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
			if (idDecodCtDefNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idDecodCtDef);
			iIndex++;

			if (codTablaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codTabla);
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codUsuarioAct);
			iIndex++;

			if (fecHorCreacionNull)
				ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
			iIndex++;

			if (programaActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, programaAct);
			iIndex++;

			if (nomFiltroNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, nomFiltro);
			iIndex++;

			if (ordenFiltroNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, ordenFiltro);
			iIndex++;
			ps.setLong(iIndex++, 1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		resetModifiedFlags();

		return true;	// Here the exception is thrown, when the insertion fails.
	}

	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(158);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		// Replaced below by the computed next version before it is used.
		long lNextOptimistLock = 1L;
		// Because this marks FEC_HOR_ACT modified whenever the caller did not, the SET list always
		// has at least one column besides the lock.
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

		// ID_DECOD_CT_DEF: col to build
		if (idDecodCtDefModified) {
			// The WHERE clause binds the current idDecodCtDef field, so the row is matched by the
			// key held now.
			strSet.append(cFirstTime).append("ID_DECOD_CT_DEF").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// COD_TABLA: col to build
		if (codTablaModified) {
			strSet.append(cFirstTime).append("COD_TABLA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// FEC_HOR_ACT: col to build
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// COD_USUARIO_ACT: col to build
		if (codUsuarioActModified) {
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// FEC_HOR_CREACION: col to build
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// PROGRAMA_ACT: col to build
		if (programaActModified) {
			strSet.append(cFirstTime).append("PROGRAMA_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// NOM_FILTRO: col to build
		if (nomFiltroModified) {
			strSet.append(cFirstTime).append("NOM_FILTRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// ORDEN_FILTRO: col to build
		if (ordenFiltroModified) {
			strSet.append(cFirstTime).append("ORDEN_FILTRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK: col to build
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// Always true, given the FEC_HOR_ACT stamp above; even a freshly loaded object with no
		// changes runs an update of FEC_HOR_ACT and the version.
		if (hasColumnToUpdate) {
			// Build the query using the columns modified
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENBDT_TABLA_DECOD_CT_DEF SET ").append(strSet).append(" WHERE ID_DECOD_CT_DEF=? AND OPTIMIST_LOCK=?");

			// Create the prepared statement
			PreparedStatement psUpdate = null;
			// SET values are bound first, then the new version, then the key and the old version
			// for the WHERE clause.
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idDecodCtDefModified) {
				if (idDecodCtDefNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, idDecodCtDef);
				iIndex++;
			}

				if (codTablaModified) {
				if (codTablaNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, codTabla);
				iIndex++;
			}

				if (fecHorActModified) {
				if (fecHorActNull)
					psUpdate.setNull(iIndex, Types.DATE);
				else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

				if (codUsuarioActModified) {
				if (codUsuarioActNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, codUsuarioAct);
				iIndex++;
			}

				if (fecHorCreacionModified) {
				if (fecHorCreacionNull)
					psUpdate.setNull(iIndex, Types.DATE);
				else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				iIndex++;
			}

				if (programaActModified) {
				if (programaActNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, programaAct);
				iIndex++;
			}

				if (nomFiltroModified) {
				if (nomFiltroNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, nomFiltro);
				iIndex++;
			}

				if (ordenFiltroModified) {
				if (ordenFiltroNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, ordenFiltro);
				iIndex++;
			}
				// The version wraps within 1..99: 5 becomes 6, 98 becomes 99, and 99 goes back to
				// 1.
				if (optimistLock < 99L) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex++, lNextOptimistLock);

				psUpdate.setLong(iIndex++, idDecodCtDef);
				// The old version must still match; if another writer changed the row, zero rows
				// match and the exception below is raised.
				psUpdate.setLong(iIndex++, optimistLock);

				// Raised both when the key is absent and when the version differs, with no
				// distinction between them.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_DECOD_CT_DEF");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The field takes the new version only after the update succeeds, so a failed update
			// leaves the object's version unchanged.
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}

		return true;
	}

	public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENBDT_TABLA_DECOD_CT_DEF WHERE ID_DECOD_CT_DEF=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex++, idDecodCtDef);
			ps.setLong(iIndex++, optimistLock);

			// Zero affected rows means the key is missing or the version no longer matches.
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_DECOD_CT_DEF");
		} finally {
			if (ps != null) ps.close();
		}
		// Marks every column modified, so insert on this same object would write them all again.
		setModifiedFlags();

		return true;
	}
	/**
	 * Returns null when no row has the key; otherwise a loaded object with no pending changes.
	 */
	public static CenbdtTablaDecodCtDef read (Connection _connection, long _idDecodCtDef) throws SQLException
	{
		CenbdtTablaDecodCtDef refCenbdtTablaDecodCtDef = new CenbdtTablaDecodCtDef();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		 ps = _connection.prepareStatement("SELECT * FROM CENBDT_TABLA_DECOD_CT_DEF WHERE ID_DECOD_CT_DEF=?");

		 ps.setLong(iIndex++, _idDecodCtDef);

		 rs = ps.executeQuery();
		 // Only the first row is read; the key is expected to select at most one.
		 if (rs.next()) refCenbdtTablaDecodCtDef.loadResultSet(rs);
		 else refCenbdtTablaDecodCtDef = null;

		 ps.close();

		 return refCenbdtTablaDecodCtDef;
	 }
	/**
	 * Each wasNull call must directly follow the read of its own column, because it reports on the
	 * most recent get.
	 */
	public void loadResultSet (ResultSet _rs) throws SQLException
	{
		idDecodCtDef = _rs.getLong("ID_DECOD_CT_DEF");
		idDecodCtDefNull = _rs.wasNull();
		codTabla = _rs.getString("COD_TABLA");
		codTablaNull = _rs.wasNull();
		// getDate is called twice here; the wasNull below refers to the second read, or to the
		// null check when the column is NULL.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_CREACION") != null)
			fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		else
			fecHorCreacion = null;
		fecHorCreacionNull = _rs.wasNull();
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		nomFiltro = _rs.getString("NOM_FILTRO");
		nomFiltroNull = _rs.wasNull();
		ordenFiltro = _rs.getLong("ORDEN_FILTRO");
		ordenFiltroNull = _rs.wasNull();
		// Clears all flags so a loaded object has nothing pending until a setter runs.
		resetModifiedFlags();
		}
	/**
	 * _where and _sort are pasted into the SQL as given, and blank or null ones are dropped. For
	 * example, COD_TABLA='X' with ORDEN_FILTRO gives SELECT * FROM CENBDT_TABLA_DECOD_CT_DEF WHERE
	 * COD_TABLA='X' ORDER BY ORDEN_FILTRO.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TABLA_DECOD_CT_DEF ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Returns an empty Vector when no rows match; each element is a CenbdtTablaDecodCtDef.
		Vector myCenbdtTablaDecodCtDefes = new Vector();
		while (ls_rs.next())
		{
			CenbdtTablaDecodCtDef myCenbdtTablaDecodCtDef= new CenbdtTablaDecodCtDef();
			myCenbdtTablaDecodCtDef.loadResultSet(ls_rs);
			myCenbdtTablaDecodCtDefes.addElement(myCenbdtTablaDecodCtDef);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtTablaDecodCtDefes;
		}
	/**
	 * The Statement is left open and passes to the iterator, so the caller must call close on the
	 * returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TABLA_DECOD_CT_DEF ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTablaDecodCtDefes = new SQLIterator(ls_rs);
		return itCenbdtTablaDecodCtDefes;
		}
	/**
	 * COUNT(*) always yields one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TABLA_DECOD_CT_DEF ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}
	/**
	 * The column name is concatenated into the SQL; a NULL sum from no matching rows is read as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_TABLA_DECOD_CT_DEF ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}
	/**
	 * BigDecimal results become Double and Timestamp results become java.util.Date; any other type
	 * is returned as the driver gives it. Null comes back when there are no rows or the aggregate
	 * is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_TABLA_DECOD_CT_DEF ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/** Returns the max value, or null if there were no rows. */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The column name is inserted into the SQL as given.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Returns the min value, or null if there were no rows. */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Calls to sequence, to see its next value. It does NOT insert the new object. */
	public void newId(Connection _connection) throws SQLException
	{
		// Passes the sequence name, the class name and the connection; the value goes through the
		// setter, so the key is marked for the next insert.
		setIdDecodCtDef(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_TABLA_DECOD_CT_DEF", getClass().getName(), _connection));
	}
	/**
	 * Borrows a pooled connection and returns it in finally, even when fetching the sequence
	 * fails.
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

	// Iterator class, for searchIterator()
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet	rs;
		/**
		 * Lookahead flag holding the result of the latest rs.next().
		 */
		boolean		ne;	// Next Exists

		/**
		 * Creates the iterator, positioned at the first row. {@link SQLException} is thrown
		 * if anything happens at the database level.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Advances once here, so hasNext is correct before the first next() call.
			ne = rs.next();
		}

		/** Should be called before calling {@link #next()} */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/** Returns the next element. Throws {@link NoSuchElementException} if there are no more. */
		public Object next() throws SQLException
		{
			if (hasNext()) {
				CenbdtTablaDecodCtDef myCenbdtTablaDecodCtDef= new CenbdtTablaDecodCtDef();
				myCenbdtTablaDecodCtDef.loadResultSet(rs);
				// Moves on only after the current row is loaded, keeping ne one row ahead.
				ne = rs.next();
				return myCenbdtTablaDecodCtDef;
			} else {
				throw new NoSuchElementException();
			}
		}

		/** Close the ResultSet and the Statement. Should be called always after finishing all the work, even if no elements were found */
		public void close() throws SQLException
		{
			// Closes the Statement first and then the ResultSet; in JDBC, closing a Statement also
			// closes its current ResultSet.
			rs.getStatement().close();
			rs.close();
		}
	} // class SQLIterator

}	// End of CenbdtTablaDecodCtDef class definition
