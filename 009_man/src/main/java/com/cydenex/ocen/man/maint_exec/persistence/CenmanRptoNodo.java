/*
 * Maps one row of table CENMAN_RPTO_NODO onto an object in which every column carries a value, a
 * null flag and a modified flag, and moves rows between that object and the database over a JDBC
 * Connection. Setters record changes. insert and update build their SQL only from columns flagged
 * as modified, while insertAll always writes every column. OPTIMIST_LOCK acts as a row version:
 * inserts write 1, update and delete match on the current value and throw
 * GcgcCorruptedRegisterException when no row matches, and a successful update advances it. Static
 * finders run caller-supplied WHERE and ORDER BY fragments and fill objects through loadResultSet,
 * either into a Vector or lazily through the nested SQLIterator.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

/**
 * The persistence methods depend on flags left by earlier calls. loadResultSet and successful
 * writes clear the modified flags, so after a read, update sends only the columns changed through
 * setters since then. A fresh instance sends to insert only the columns set since construction,
 * plus OPTIMIST_LOCK. Instances hold mutable state and none of the methods are synchronized.
 */
public class CenmanRptoNodo 
{
	/**
	 * Lists all 29 columns, with 29 placeholders grouped five per line except the last four.
	 * insertAll binds them strictly in this order, so adding, removing or reordering a column here
	 * needs the same change in insertAll's bind sequence.
	 */
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENMAN_RPTO_NODO(ID_RPTO_NODO,CREATE_DATE,UPDATE_DATE,CREATE_USER," +
		"UPDATE_PROGRAM,ID_RPTO,ID_NODO,DES_NODAL,COD_SERVICIO,COD_INDISPONIBILIDAD," +
		"COD_FABRICANTE,REF_FABRICANTE,PLANO_REP,PLANO_AF,ID_FICHA," +
		"OBSERVACIONES,INSTALADO_PLANTA,CLASE_NUCLEAR,CLASE_SISMICA,FLG_GAR_CALIDAD," +
		"REGIST_GARAN_CALIDAD,FLG_INDICE_MTO,TIPO_MTO,MODELO,MATERIAL," +
		"INTERCAMBIABLES,SUPLIER_NAME,SUPLIER_PART_NUMBER,OPTIMIST_LOCK) " +
		"VALUES(?,?,?,?,?," +
		"?,?,?,?,?," +
		"?,?,?,?,?," +
		"?,?,?,?,?," +
		"?,?,?,?,?," +
		"?,?,?,?)";
		
	/**
	 * Matches on both key and row version, so a row changed since this object last saw it is not
	 * removed and executeUpdate reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RPTO_NODO WHERE ID_RPTO_NODO=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Used only by read, which binds the single key parameter and expects at most one row.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_RPTO_NODO WHERE ID_RPTO_NODO=?";
		
	/**
	 * Each column uses the same three fields: the value, a Null flag that says whether the column
	 * is SQL NULL, and a Modified flag that says whether insert or update should include it.
	 * Numeric columns hold 0 while null, so the flag is the only reliable null test.
	 */
	private long idRptoNodo;
	/**
	 * Starts true, so a newly constructed object reports every column as null until a setter or
	 * loadResultSet runs.
	 */
	private boolean idRptoNodoNull=true;
	/**
	 * Starts false, so a new object contributes no optional column to insert until a setter marks
	 * it.
	 */
	private boolean idRptoNodoModified=false;
	/**
	 * insert, insertAll and update bind this Date as a Timestamp built from its milliseconds, so
	 * any time of day it carries is sent along. A null value is bound with type DATE.
	 */
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String createUser;
	private boolean createUserNull=true;
	private boolean createUserModified=false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	/**
	 * Row version compared in the WHERE clause of update and delete. insert and insertAll always
	 * write 1 regardless of optimistLockModified, update advances it within 1 to 99, and
	 * loadResultSet copies it from the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private long idRpto;
	private boolean idRptoNull=true;
	private boolean idRptoModified=false;
	private long idNodo;
	private boolean idNodoNull=true;
	private boolean idNodoModified=false;
	private String desNodal;
	private boolean desNodalNull=true;
	private boolean desNodalModified=false;
	private String codServicio;
	private boolean codServicioNull=true;
	private boolean codServicioModified=false;
	private String codIndisponibilidad;
	private boolean codIndisponibilidadNull=true;
	private boolean codIndisponibilidadModified=false;
	private String codFabricante;
	private boolean codFabricanteNull=true;
	private boolean codFabricanteModified=false;
	private String refFabricante;
	private boolean refFabricanteNull=true;
	private boolean refFabricanteModified=false;
	private String planoRep;
	private boolean planoRepNull=true;
	private boolean planoRepModified=false;
	private String planoAf;
	private boolean planoAfNull=true;
	private boolean planoAfModified=false;
	private long idFicha;
	private boolean idFichaNull=true;
	private boolean idFichaModified=false;
	private String observaciones;
	private boolean observacionesNull=true;
	private boolean observacionesModified=false;
	private long instaladoPlanta;
	private boolean instaladoPlantaNull=true;
	private boolean instaladoPlantaModified=false;
	private String claseNuclear;
	private boolean claseNuclearNull=true;
	private boolean claseNuclearModified=false;
	private String claseSismica;
	private boolean claseSismicaNull=true;
	private boolean claseSismicaModified=false;
	/**
	 * Written as NUMERIC 1 or 0, read back with getBoolean, and left false with the Null flag
	 * raised by its setNull method. The flag at the next field pair follows the same scheme.
	 */
	private boolean flgGarCalidad;
	private boolean flgGarCalidadNull=true;
	private boolean flgGarCalidadModified=false;
	private String registGaranCalidad;
	private boolean registGaranCalidadNull=true;
	private boolean registGaranCalidadModified=false;
	private boolean flgIndiceMto;
	private boolean flgIndiceMtoNull=true;
	private boolean flgIndiceMtoModified=false;
	private String tipoMto;
	private boolean tipoMtoNull=true;
	private boolean tipoMtoModified=false;
	private String modelo;
	private boolean modeloNull=true;
	private boolean modeloModified=false;
	private String material;
	private boolean materialNull=true;
	private boolean materialModified=false;
	private String intercambiables;
	private boolean intercambiablesNull=true;
	private boolean intercambiablesModified=false;
	private String suplierName;
	private boolean suplierNameNull=true;
	private boolean suplierNameModified=false;
	private String suplierPartNumber;
	private boolean suplierPartNumberNull=true;
	private boolean suplierPartNumberModified=false;
	/**
	 * Every column starts null and unmodified, so the object must be filled by setters or
	 * loadResultSet before any write is meaningful.
	 */
	public CenmanRptoNodo() 
	{
	}
	
	/**
 	 * Getter for column ID_RPTO_NODO
	 * @return ID_RPTO_NODO
	 */
	public long getIdRptoNodo()	{
		return this.idRptoNodo;
	}
	
	/**
	 * Setter for column idRptoNodo
	 * @param _idRptoNodo ID_RPTO_NODO
	 */
	public void setIdRptoNodo(long _idRptoNodo)
	{
		// Marks the key modified and non-null, so insert includes it. update also binds it in its
		// SET list, and the WHERE clause then uses this new value, not the value originally
		// loaded.
		idRptoNodo = _idRptoNodo;
		idRptoNodoModified=true;
		idRptoNodoNull=false;
	}
	
	/**
	* Set the column idRptoNodo to null. 
	*/
	public void setNullIdRptoNodo()
	{
		// The value becomes 0, but only the Null flag records the null; getIdRptoNodo still
		// returns 0. The modified flag makes insert and update write SQL NULL.
		idRptoNodo=0;
		idRptoNodoModified=true;
		idRptoNodoNull=true;
	}
	
	/**
	* Calculated the sum of column idRptoNodo. 
	*/
	public static double sumIdRptoNodo(Connection _connection,String _where) throws SQLException
	{
		// Delegates to sumByCriteria, which returns 0.0 when no row matches.
		return sumByCriteria(_connection,_where,"ID_RPTO_NODO");
	}
	
	/**
	* Test if column idRptoNodo is null. 
	*/
	public boolean isNullIdRptoNodo()
	{
		return idRptoNodoNull;
	}
	
	/**
 	 * Getter for column CREATE_DATE
	 * @return CREATE_DATE
	 */
	public Date getCreateDate()	{
		return this.createDate;
	}
	
	/**
	 * Setter for column createDate. This method sets the specified value to
	 * the date component and the time is set to zero.
	 * @param _createDate CREATE_DATE
	 */
	public void setCreateDate(Date _createDate)
	{
		// The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the
		// Null flag is derived from that result, so passing null behaves like setNullCreateDate.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	
	/**
	 * Setter for column createDate. This method sets the specified value without
	 * the modification of the date component.
	 * @param _createDate CREATE_DATE
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		// Stores the reference as given without the helper. Because insert and update send a
		// Timestamp from getTime, a time of day set here reaches the database.
		createDate = _createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	
	/**
	* Set the column createDate to null. 
	*/
	public void setNullCreateDate()
	{
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}
	
	/**
	* Test if column createDate is null. 
	*/
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	/**
 	 * Getter for column UPDATE_DATE
	 * @return UPDATE_DATE
	 */
	public Date getUpdateDate()	{
		return this.updateDate;
	}
	
	/**
	 * Setter for column updateDate. This method sets the specified value to
	 * the date component and the time is set to zero.
	 * @param _updateDate UPDATE_DATE
	 */
	public void setUpdateDate(Date _updateDate)
	{
		// Same handling as setCreateDate: the helper's result is stored and the Null flag follows
		// it.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	
	/**
	 * Setter for column updateDate. This method sets the specified value without
	 * the modification of the date component.
	 * @param _updateDate UPDATE_DATE
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	
	/**
	* Set the column updateDate to null. 
	*/
	public void setNullUpdateDate()
	{
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}
	
	/**
	* Test if column updateDate is null. 
	*/
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	/**
 	 * Getter for column CREATE_USER
	 * @return CREATE_USER
	 */
	public String getCreateUser()	{
		// Both a null reference and the four-character text null return an empty string. The
		// getter therefore cannot distinguish them from a stored empty string. isNullCreateUser
		// reports only true nulls, and a stored text null is not flagged.
		if (this.createUser == null)
			return "";
		else if (this.createUser.equals("null"))
			return "";
		return this.createUser;
	}
	
	/**
	 * Setter for column createUser
	 * @param _createUser CREATE_USER
	 */
	public void setCreateUser(String _createUser)
	{
		// Passing null has the same effect as setNullCreateUser: the Null flag follows the
		// reference, and the column is still marked for writing.
		createUser = _createUser;
		createUserModified=true;
		createUserNull=(createUser==null);
	}
	
	/**
	* Set the column createUser to null. 
	*/
	public void setNullCreateUser()
	{
		createUser=null;
		createUserModified=true;
		createUserNull=true;
	}
	
	/**
	* Test if column createUser is null. 
	*/
	public boolean isNullCreateUser()
	{
		return createUserNull;
	}
	
	/**
 	 * Getter for column UPDATE_PROGRAM
	 * @return UPDATE_PROGRAM
	 */
	public String getUpdateProgram()	{
		if (this.updateProgram == null)
			return "";
		else if (this.updateProgram.equals("null"))
			return "";
		return this.updateProgram;
	}
	
	/**
	 * Setter for column updateProgram
	 * @param _updateProgram UPDATE_PROGRAM
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}
	
	/**
	* Set the column updateProgram to null. 
	*/
	public void setNullUpdateProgram()
	{
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}
	
	/**
	* Test if column updateProgram is null. 
	*/
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	/**
 	 * Getter for column OPTIMIST_LOCK
	 * @return OPTIMIST_LOCK
	 */
	public long getOptimistLock()	{
		return this.optimistLock;
	}
	
	/**
	 * Setter for column optimistLock
	 * @param _optimistLock OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock)
	{
		// Normally set only by insert, update and loadResultSet. Setting it by hand changes which
		// row version the next update or delete will match, and a mismatch makes them throw.
		optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	
	/**
	* Set the column optimistLock to null. 
	*/
	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	
	/**
	* Calculated the sum of column optimistLock. 
	*/
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		// For rows written by this class the values stay between 1 and 99, so the sum mostly
		// counts versions.
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	
	/**
	* Test if column optimistLock is null. 
	*/
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
 	 * Getter for column ID_RPTO
	 * @return ID_RPTO
	 */
	public long getIdRpto()	{
		return this.idRpto;
	}
	
	/**
	 * Setter for column idRpto
	 * @param _idRpto ID_RPTO
	 */
	public void setIdRpto(long _idRpto)
	{
		idRpto = _idRpto;
		idRptoModified=true;
		idRptoNull=false;
	}
	
	/**
	* Set the column idRpto to null. 
	*/
	public void setNullIdRpto()
	{
		// After this call getIdRpto returns 0, and insert and update write NULL for ID_RPTO
		// because the modified flag is raised.
		idRpto=0;
		idRptoModified=true;
		idRptoNull=true;
	}
	
	/**
	* Calculated the sum of column idRpto. 
	*/
	public static double sumIdRpto(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_RPTO");
	}
	
	/**
	* Test if column idRpto is null. 
	*/
	public boolean isNullIdRpto()
	{
		return idRptoNull;
	}
	
	/**
 	 * Getter for column ID_NODO
	 * @return ID_NODO
	 */
	public long getIdNodo()	{
		return this.idNodo;
	}
	
	/**
	 * Setter for column idNodo
	 * @param _idNodo ID_NODO
	 */
	public void setIdNodo(long _idNodo)
	{
		idNodo = _idNodo;
		idNodoModified=true;
		idNodoNull=false;
	}
	
	/**
	* Set the column idNodo to null. 
	*/
	public void setNullIdNodo()
	{
		idNodo=0;
		idNodoModified=true;
		idNodoNull=true;
	}
	
	/**
	* Calculated the sum of column idNodo. 
	*/
	public static double sumIdNodo(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_NODO");
	}
	
	/**
	* Test if column idNodo is null. 
	*/
	public boolean isNullIdNodo()
	{
		return idNodoNull;
	}
	
	/**
 	 * Getter for column DES_NODAL
	 * @return DES_NODAL
	 */
	public String getDesNodal()	{
		// Returns an empty string for a null or a text null. Callers that must tell null apart
		// should use isNullDesNodal.
		if (this.desNodal == null)
			return "";
		else if (this.desNodal.equals("null"))
			return "";
		return this.desNodal;
	}
	
	/**
	 * Setter for column desNodal
	 * @param _desNodal DES_NODAL
	 */
	public void setDesNodal(String _desNodal)
	{
		desNodal = _desNodal;
		desNodalModified=true;
		desNodalNull=(desNodal==null);
	}
	
	/**
	* Set the column desNodal to null. 
	*/
	public void setNullDesNodal()
	{
		desNodal=null;
		desNodalModified=true;
		desNodalNull=true;
	}
	
	/**
	* Test if column desNodal is null. 
	*/
	public boolean isNullDesNodal()
	{
		return desNodalNull;
	}
	
	/**
 	 * Getter for column COD_SERVICIO
	 * @return COD_SERVICIO
	 */
	public String getCodServicio()	{
		if (this.codServicio == null)
			return "";
		else if (this.codServicio.equals("null"))
			return "";
		return this.codServicio;
	}
	
	/**
	 * Setter for column codServicio
	 * @param _codServicio COD_SERVICIO
	 */
	public void setCodServicio(String _codServicio)
	{
		codServicio = _codServicio;
		codServicioModified=true;
		codServicioNull=(codServicio==null);
	}
	
	/**
	* Set the column codServicio to null. 
	*/
	public void setNullCodServicio()
	{
		codServicio=null;
		codServicioModified=true;
		codServicioNull=true;
	}
	
	/**
	* Test if column codServicio is null. 
	*/
	public boolean isNullCodServicio()
	{
		return codServicioNull;
	}
	
	/**
 	 * Getter for column COD_INDISPONIBILIDAD
	 * @return COD_INDISPONIBILIDAD
	 */
	public String getCodIndisponibilidad()	{
		if (this.codIndisponibilidad == null)
			return "";
		else if (this.codIndisponibilidad.equals("null"))
			return "";
		return this.codIndisponibilidad;
	}
	
	/**
	 * Setter for column codIndisponibilidad
	 * @param _codIndisponibilidad COD_INDISPONIBILIDAD
	 */
	public void setCodIndisponibilidad(String _codIndisponibilidad)
	{
		codIndisponibilidad = _codIndisponibilidad;
		codIndisponibilidadModified=true;
		codIndisponibilidadNull=(codIndisponibilidad==null);
	}
	
	/**
	* Set the column codIndisponibilidad to null. 
	*/
	public void setNullCodIndisponibilidad()
	{
		codIndisponibilidad=null;
		codIndisponibilidadModified=true;
		codIndisponibilidadNull=true;
	}
	
	/**
	* Test if column codIndisponibilidad is null. 
	*/
	public boolean isNullCodIndisponibilidad()
	{
		return codIndisponibilidadNull;
	}
	
	/**
 	 * Getter for column COD_FABRICANTE
	 * @return COD_FABRICANTE
	 */
	public String getCodFabricante()	{
		if (this.codFabricante == null)
			return "";
		else if (this.codFabricante.equals("null"))
			return "";
		return this.codFabricante;
	}
	
	/**
	 * Setter for column codFabricante
	 * @param _codFabricante COD_FABRICANTE
	 */
	public void setCodFabricante(String _codFabricante)
	{
		codFabricante = _codFabricante;
		codFabricanteModified=true;
		codFabricanteNull=(codFabricante==null);
	}
	
	/**
	* Set the column codFabricante to null. 
	*/
	public void setNullCodFabricante()
	{
		codFabricante=null;
		codFabricanteModified=true;
		codFabricanteNull=true;
	}
	
	/**
	* Test if column codFabricante is null. 
	*/
	public boolean isNullCodFabricante()
	{
		return codFabricanteNull;
	}
	
	/**
 	 * Getter for column REF_FABRICANTE
	 * @return REF_FABRICANTE
	 */
	public String getRefFabricante()	{
		if (this.refFabricante == null)
			return "";
		else if (this.refFabricante.equals("null"))
			return "";
		return this.refFabricante;
	}
	
	/**
	 * Setter for column refFabricante
	 * @param _refFabricante REF_FABRICANTE
	 */
	public void setRefFabricante(String _refFabricante)
	{
		refFabricante = _refFabricante;
		refFabricanteModified=true;
		refFabricanteNull=(refFabricante==null);
	}
	
	/**
	* Set the column refFabricante to null. 
	*/
	public void setNullRefFabricante()
	{
		refFabricante=null;
		refFabricanteModified=true;
		refFabricanteNull=true;
	}
	
	/**
	* Test if column refFabricante is null. 
	*/
	public boolean isNullRefFabricante()
	{
		return refFabricanteNull;
	}
	
	/**
 	 * Getter for column PLANO_REP
	 * @return PLANO_REP
	 */
	public String getPlanoRep()	{
		if (this.planoRep == null)
			return "";
		else if (this.planoRep.equals("null"))
			return "";
		return this.planoRep;
	}
	
	/**
	 * Setter for column planoRep
	 * @param _planoRep PLANO_REP
	 */
	public void setPlanoRep(String _planoRep)
	{
		planoRep = _planoRep;
		planoRepModified=true;
		planoRepNull=(planoRep==null);
	}
	
	/**
	* Set the column planoRep to null. 
	*/
	public void setNullPlanoRep()
	{
		planoRep=null;
		planoRepModified=true;
		planoRepNull=true;
	}
	
	/**
	* Test if column planoRep is null. 
	*/
	public boolean isNullPlanoRep()
	{
		return planoRepNull;
	}
	
	/**
 	 * Getter for column PLANO_AF
	 * @return PLANO_AF
	 */
	public String getPlanoAf()	{
		if (this.planoAf == null)
			return "";
		else if (this.planoAf.equals("null"))
			return "";
		return this.planoAf;
	}
	
	/**
	 * Setter for column planoAf
	 * @param _planoAf PLANO_AF
	 */
	public void setPlanoAf(String _planoAf)
	{
		planoAf = _planoAf;
		planoAfModified=true;
		planoAfNull=(planoAf==null);
	}
	
	/**
	* Set the column planoAf to null. 
	*/
	public void setNullPlanoAf()
	{
		planoAf=null;
		planoAfModified=true;
		planoAfNull=true;
	}
	
	/**
	* Test if column planoAf is null. 
	*/
	public boolean isNullPlanoAf()
	{
		return planoAfNull;
	}
	
	/**
 	 * Getter for column ID_FICHA
	 * @return ID_FICHA
	 */
	public long getIdFicha()	{
		return this.idFicha;
	}
	
	/**
	 * Setter for column idFicha
	 * @param _idFicha ID_FICHA
	 */
	public void setIdFicha(long _idFicha)
	{
		idFicha = _idFicha;
		idFichaModified=true;
		idFichaNull=false;
	}
	
	/**
	* Set the column idFicha to null. 
	*/
	public void setNullIdFicha()
	{
		idFicha=0;
		idFichaModified=true;
		idFichaNull=true;
	}
	
	/**
	* Calculated the sum of column idFicha. 
	*/
	public static double sumIdFicha(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_FICHA");
	}
	
	/**
	* Test if column idFicha is null. 
	*/
	public boolean isNullIdFicha()
	{
		return idFichaNull;
	}
	
	/**
 	 * Getter for column OBSERVACIONES
	 * @return OBSERVACIONES
	 */
	public String getObservaciones()	{
		if (this.observaciones == null)
			return "";
		else if (this.observaciones.equals("null"))
			return "";
		return this.observaciones;
	}
	
	/**
	 * Setter for column observaciones
	 * @param _observaciones OBSERVACIONES
	 */
	public void setObservaciones(String _observaciones)
	{
		observaciones = _observaciones;
		observacionesModified=true;
		observacionesNull=(observaciones==null);
	}
	
	/**
	* Set the column observaciones to null. 
	*/
	public void setNullObservaciones()
	{
		observaciones=null;
		observacionesModified=true;
		observacionesNull=true;
	}
	
	/**
	* Test if column observaciones is null. 
	*/
	public boolean isNullObservaciones()
	{
		return observacionesNull;
	}
	
	/**
 	 * Getter for column INSTALADO_PLANTA
	 * @return INSTALADO_PLANTA
	 */
	public long getInstaladoPlanta()	{
		// Numeric column handled like the other long fields: it is 0 while null, and the Null flag
		// carries the distinction.
		return this.instaladoPlanta;
	}
	
	/**
	 * Setter for column instaladoPlanta
	 * @param _instaladoPlanta INSTALADO_PLANTA
	 */
	public void setInstaladoPlanta(long _instaladoPlanta)
	{
		instaladoPlanta = _instaladoPlanta;
		instaladoPlantaModified=true;
		instaladoPlantaNull=false;
	}
	
	/**
	* Set the column instaladoPlanta to null. 
	*/
	public void setNullInstaladoPlanta()
	{
		instaladoPlanta=0;
		instaladoPlantaModified=true;
		instaladoPlantaNull=true;
	}
	
	/**
	* Calculated the sum of column instaladoPlanta. 
	*/
	public static double sumInstaladoPlanta(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"INSTALADO_PLANTA");
	}
	
	/**
	* Test if column instaladoPlanta is null. 
	*/
	public boolean isNullInstaladoPlanta()
	{
		return instaladoPlantaNull;
	}
	
	/**
 	 * Getter for column CLASE_NUCLEAR
	 * @return CLASE_NUCLEAR
	 */
	public String getClaseNuclear()	{
		if (this.claseNuclear == null)
			return "";
		else if (this.claseNuclear.equals("null"))
			return "";
		return this.claseNuclear;
	}
	
	/**
	 * Setter for column claseNuclear
	 * @param _claseNuclear CLASE_NUCLEAR
	 */
	public void setClaseNuclear(String _claseNuclear)
	{
		claseNuclear = _claseNuclear;
		claseNuclearModified=true;
		claseNuclearNull=(claseNuclear==null);
	}
	
	/**
	* Set the column claseNuclear to null. 
	*/
	public void setNullClaseNuclear()
	{
		claseNuclear=null;
		claseNuclearModified=true;
		claseNuclearNull=true;
	}
	
	/**
	* Test if column claseNuclear is null. 
	*/
	public boolean isNullClaseNuclear()
	{
		return claseNuclearNull;
	}
	
	/**
 	 * Getter for column CLASE_SISMICA
	 * @return CLASE_SISMICA
	 */
	public String getClaseSismica()	{
		if (this.claseSismica == null)
			return "";
		else if (this.claseSismica.equals("null"))
			return "";
		return this.claseSismica;
	}
	
	/**
	 * Setter for column claseSismica
	 * @param _claseSismica CLASE_SISMICA
	 */
	public void setClaseSismica(String _claseSismica)
	{
		claseSismica = _claseSismica;
		claseSismicaModified=true;
		claseSismicaNull=(claseSismica==null);
	}
	
	/**
	* Set the column claseSismica to null. 
	*/
	public void setNullClaseSismica()
	{
		claseSismica=null;
		claseSismicaModified=true;
		claseSismicaNull=true;
	}
	
	/**
	* Test if column claseSismica is null. 
	*/
	public boolean isNullClaseSismica()
	{
		return claseSismicaNull;
	}
	
	/**
 	 * Getter for column FLG_GAR_CALIDAD
	 * @return FLG_GAR_CALIDAD
	 */
	public boolean getFlgGarCalidad()	{
		return this.flgGarCalidad;
	}
	
	/**
	 * Setter for column flgGarCalidad
	 * @param _flgGarCalidad FLG_GAR_CALIDAD
	 */
	public void setFlgGarCalidad(boolean _flgGarCalidad)
	{
		// Clears the Null flag whatever value is passed, so both true and false are written as 1
		// or 0 rather than NULL.
		flgGarCalidad = _flgGarCalidad;
		flgGarCalidadModified=true;
		flgGarCalidadNull=false;
	}
	
	/**
	* Set the column flgGarCalidad to null. 
	*/
	public void setNullFlgGarCalidad()
	{
		// Resets the value to false; only isNullFlgGarCalidad distinguishes this from a stored 0.
		flgGarCalidad=false;
		flgGarCalidadModified=true;
		flgGarCalidadNull=true;
	}
	
	/**
	* Calculated the sum of column flgGarCalidad. 
	*/
	public static double sumFlgGarCalidad(Connection _connection,String _where) throws SQLException
	{
		// Because the flag is stored as 1 or 0 and SUM skips nulls, the result counts rows with
		// the flag true. Rows holding 1, 0, NULL and 1 give 2.0.
		return sumByCriteria(_connection,_where,"FLG_GAR_CALIDAD");
	}
	
	/**
	* Test if column flgGarCalidad is null. 
	*/
	public boolean isNullFlgGarCalidad()
	{
		return flgGarCalidadNull;
	}
	
	/**
 	 * Getter for column REGIST_GARAN_CALIDAD
	 * @return REGIST_GARAN_CALIDAD
	 */
	public String getRegistGaranCalidad()	{
		if (this.registGaranCalidad == null)
			return "";
		else if (this.registGaranCalidad.equals("null"))
			return "";
		return this.registGaranCalidad;
	}
	
	/**
	 * Setter for column registGaranCalidad
	 * @param _registGaranCalidad REGIST_GARAN_CALIDAD
	 */
	public void setRegistGaranCalidad(String _registGaranCalidad)
	{
		registGaranCalidad = _registGaranCalidad;
		registGaranCalidadModified=true;
		registGaranCalidadNull=(registGaranCalidad==null);
	}
	
	/**
	* Set the column registGaranCalidad to null. 
	*/
	public void setNullRegistGaranCalidad()
	{
		registGaranCalidad=null;
		registGaranCalidadModified=true;
		registGaranCalidadNull=true;
	}
	
	/**
	* Test if column registGaranCalidad is null. 
	*/
	public boolean isNullRegistGaranCalidad()
	{
		return registGaranCalidadNull;
	}
	
	/**
 	 * Getter for column FLG_INDICE_MTO
	 * @return FLG_INDICE_MTO
	 */
	public boolean getFlgIndiceMto()	{
		return this.flgIndiceMto;
	}
	
	/**
	 * Setter for column flgIndiceMto
	 * @param _flgIndiceMto FLG_INDICE_MTO
	 */
	public void setFlgIndiceMto(boolean _flgIndiceMto)
	{
		flgIndiceMto = _flgIndiceMto;
		flgIndiceMtoModified=true;
		flgIndiceMtoNull=false;
	}
	
	/**
	* Set the column flgIndiceMto to null. 
	*/
	public void setNullFlgIndiceMto()
	{
		flgIndiceMto=false;
		flgIndiceMtoModified=true;
		flgIndiceMtoNull=true;
	}
	
	/**
	* Calculated the sum of column flgIndiceMto. 
	*/
	public static double sumFlgIndiceMto(Connection _connection,String _where) throws SQLException
	{
		// Counts rows with FLG_INDICE_MTO true, in the same way as sumFlgGarCalidad; it returns
		// 0.0 if nothing matches.
		return sumByCriteria(_connection,_where,"FLG_INDICE_MTO");
	}
	
	/**
	* Test if column flgIndiceMto is null. 
	*/
	public boolean isNullFlgIndiceMto()
	{
		return flgIndiceMtoNull;
	}
	
	/**
 	 * Getter for column TIPO_MTO
	 * @return TIPO_MTO
	 */
	public String getTipoMto()	{
		if (this.tipoMto == null)
			return "";
		else if (this.tipoMto.equals("null"))
			return "";
		return this.tipoMto;
	}
	
	/**
	 * Setter for column tipoMto
	 * @param _tipoMto TIPO_MTO
	 */
	public void setTipoMto(String _tipoMto)
	{
		tipoMto = _tipoMto;
		tipoMtoModified=true;
		tipoMtoNull=(tipoMto==null);
	}
	
	/**
	* Set the column tipoMto to null. 
	*/
	public void setNullTipoMto()
	{
		tipoMto=null;
		tipoMtoModified=true;
		tipoMtoNull=true;
	}
	
	/**
	* Test if column tipoMto is null. 
	*/
	public boolean isNullTipoMto()
	{
		return tipoMtoNull;
	}
	
	/**
 	 * Getter for column MODELO
	 * @return MODELO
	 */
	public String getModelo()	{
		if (this.modelo == null)
			return "";
		else if (this.modelo.equals("null"))
			return "";
		return this.modelo;
	}
	
	/**
	 * Setter for column modelo
	 * @param _modelo MODELO
	 */
	public void setModelo(String _modelo)
	{
		modelo = _modelo;
		modeloModified=true;
		modeloNull=(modelo==null);
	}
	
	/**
	* Set the column modelo to null. 
	*/
	public void setNullModelo()
	{
		modelo=null;
		modeloModified=true;
		modeloNull=true;
	}
	
	/**
	* Test if column modelo is null. 
	*/
	public boolean isNullModelo()
	{
		return modeloNull;
	}
	
	/**
 	 * Getter for column MATERIAL
	 * @return MATERIAL
	 */
	public String getMaterial()	{
		if (this.material == null)
			return "";
		else if (this.material.equals("null"))
			return "";
		return this.material;
	}
	
	/**
	 * Setter for column material
	 * @param _material MATERIAL
	 */
	public void setMaterial(String _material)
	{
		material = _material;
		materialModified=true;
		materialNull=(material==null);
	}
	
	/**
	* Set the column material to null. 
	*/
	public void setNullMaterial()
	{
		material=null;
		materialModified=true;
		materialNull=true;
	}
	
	/**
	* Test if column material is null. 
	*/
	public boolean isNullMaterial()
	{
		return materialNull;
	}
	
	/**
 	 * Getter for column INTERCAMBIABLES
	 * @return INTERCAMBIABLES
	 */
	public String getIntercambiables()	{
		if (this.intercambiables == null)
			return "";
		else if (this.intercambiables.equals("null"))
			return "";
		return this.intercambiables;
	}
	
	/**
	 * Setter for column intercambiables
	 * @param _intercambiables INTERCAMBIABLES
	 */
	public void setIntercambiables(String _intercambiables)
	{
		intercambiables = _intercambiables;
		intercambiablesModified=true;
		intercambiablesNull=(intercambiables==null);
	}
	
	/**
	* Set the column intercambiables to null. 
	*/
	public void setNullIntercambiables()
	{
		intercambiables=null;
		intercambiablesModified=true;
		intercambiablesNull=true;
	}
	
	/**
	* Test if column intercambiables is null. 
	*/
	public boolean isNullIntercambiables()
	{
		return intercambiablesNull;
	}
	
	/**
 	 * Getter for column SUPLIER_NAME
	 * @return SUPLIER_NAME
	 */
	public String getSuplierName()	{
		if (this.suplierName == null)
			return "";
		else if (this.suplierName.equals("null"))
			return "";
		return this.suplierName;
	}
	
	/**
	 * Setter for column suplierName
	 * @param _suplierName SUPLIER_NAME
	 */
	public void setSuplierName(String _suplierName)
	{
		suplierName = _suplierName;
		suplierNameModified=true;
		suplierNameNull=(suplierName==null);
	}
	
	/**
	* Set the column suplierName to null. 
	*/
	public void setNullSuplierName()
	{
		suplierName=null;
		suplierNameModified=true;
		suplierNameNull=true;
	}
	
	/**
	* Test if column suplierName is null. 
	*/
	public boolean isNullSuplierName()
	{
		return suplierNameNull;
	}
	
	/**
 	 * Getter for column SUPLIER_PART_NUMBER
	 * @return SUPLIER_PART_NUMBER
	 */
	public String getSuplierPartNumber()	{
		if (this.suplierPartNumber == null)
			return "";
		else if (this.suplierPartNumber.equals("null"))
			return "";
		return this.suplierPartNumber;
	}
	
	/**
	 * Setter for column suplierPartNumber
	 * @param _suplierPartNumber SUPLIER_PART_NUMBER
	 */
	public void setSuplierPartNumber(String _suplierPartNumber)
	{
		suplierPartNumber = _suplierPartNumber;
		suplierPartNumberModified=true;
		suplierPartNumberNull=(suplierPartNumber==null);
	}
	
	/**
	* Set the column suplierPartNumber to null. 
	*/
	public void setNullSuplierPartNumber()
	{
		suplierPartNumber=null;
		suplierPartNumberModified=true;
		suplierPartNumberNull=true;
	}
	
	/**
	* Test if column suplierPartNumber is null. 
	*/
	public boolean isNullSuplierPartNumber()
	{
		return suplierPartNumberNull;
	}
	
	
	/**
	 * Builds a new instance by replaying every column through the public setters or setNull
	 * methods, so every column of the copy ends up marked modified and an insert of the copy
	 * writes all columns. The copy keeps the same ID_RPTO_NODO and OPTIMIST_LOCK.
	 */
	public CenmanRptoNodo copy()
	{
		CenmanRptoNodo newObj = new CenmanRptoNodo();
		// The key is copied as is, so inserting the copy as a separate row requires newId on it
		// first.
		if (idRptoNodoNull) 
			newObj.setNullIdRptoNodo(); 
		else 
			newObj.setIdRptoNodo(getIdRptoNodo()); 
		// Dates go through setCreateDate and setUpdateDate, which apply
		// SQLLanguageHelper.simpleDateWithoutTime, not through the Extended setters.
		if (createDateNull) 
			newObj.setNullCreateDate(); 
		else 
			newObj.setCreateDate(getCreateDate()); 
		if (updateDateNull) 
			newObj.setNullUpdateDate(); 
		else 
			newObj.setUpdateDate(getUpdateDate()); 
		// String columns are read through their getters, so a non-null value equal to the text
		// null arrives in the copy as an empty string.
		if (createUserNull) 
			newObj.setNullCreateUser(); 
		else 
			newObj.setCreateUser(getCreateUser()); 
		if (updateProgramNull) 
			newObj.setNullUpdateProgram(); 
		else 
			newObj.setUpdateProgram(getUpdateProgram()); 
		// Copying the version lets the copy update or delete the same database row, as long as the
		// original has not changed it first.
		if (optimistLockNull) 
			newObj.setNullOptimistLock(); 
		else 
			newObj.setOptimistLock(getOptimistLock()); 
		if (idRptoNull) 
			newObj.setNullIdRpto(); 
		else 
			newObj.setIdRpto(getIdRpto()); 
		if (idNodoNull) 
			newObj.setNullIdNodo(); 
		else 
			newObj.setIdNodo(getIdNodo()); 
		if (desNodalNull) 
			newObj.setNullDesNodal(); 
		else 
			newObj.setDesNodal(getDesNodal()); 
		if (codServicioNull) 
			newObj.setNullCodServicio(); 
		else 
			newObj.setCodServicio(getCodServicio()); 
		if (codIndisponibilidadNull) 
			newObj.setNullCodIndisponibilidad(); 
		else 
			newObj.setCodIndisponibilidad(getCodIndisponibilidad()); 
		if (codFabricanteNull) 
			newObj.setNullCodFabricante(); 
		else 
			newObj.setCodFabricante(getCodFabricante()); 
		if (refFabricanteNull) 
			newObj.setNullRefFabricante(); 
		else 
			newObj.setRefFabricante(getRefFabricante()); 
		if (planoRepNull) 
			newObj.setNullPlanoRep(); 
		else 
			newObj.setPlanoRep(getPlanoRep()); 
		if (planoAfNull) 
			newObj.setNullPlanoAf(); 
		else 
			newObj.setPlanoAf(getPlanoAf()); 
		if (idFichaNull) 
			newObj.setNullIdFicha(); 
		else 
			newObj.setIdFicha(getIdFicha()); 
		if (observacionesNull) 
			newObj.setNullObservaciones(); 
		else 
			newObj.setObservaciones(getObservaciones()); 
		if (instaladoPlantaNull) 
			newObj.setNullInstaladoPlanta(); 
		else 
			newObj.setInstaladoPlanta(getInstaladoPlanta()); 
		if (claseNuclearNull) 
			newObj.setNullClaseNuclear(); 
		else 
			newObj.setClaseNuclear(getClaseNuclear()); 
		if (claseSismicaNull) 
			newObj.setNullClaseSismica(); 
		else 
			newObj.setClaseSismica(getClaseSismica()); 
		if (flgGarCalidadNull) 
			newObj.setNullFlgGarCalidad(); 
		else 
			newObj.setFlgGarCalidad(getFlgGarCalidad()); 
		if (registGaranCalidadNull) 
			newObj.setNullRegistGaranCalidad(); 
		else 
			newObj.setRegistGaranCalidad(getRegistGaranCalidad()); 
		if (flgIndiceMtoNull) 
			newObj.setNullFlgIndiceMto(); 
		else 
			newObj.setFlgIndiceMto(getFlgIndiceMto()); 
		if (tipoMtoNull) 
			newObj.setNullTipoMto(); 
		else 
			newObj.setTipoMto(getTipoMto()); 
		if (modeloNull) 
			newObj.setNullModelo(); 
		else 
			newObj.setModelo(getModelo()); 
		if (materialNull) 
			newObj.setNullMaterial(); 
		else 
			newObj.setMaterial(getMaterial()); 
		if (intercambiablesNull) 
			newObj.setNullIntercambiables(); 
		else 
			newObj.setIntercambiables(getIntercambiables()); 
		if (suplierNameNull) 
			newObj.setNullSuplierName(); 
		else 
			newObj.setSuplierName(getSuplierName()); 
		if (suplierPartNumberNull) 
			newObj.setNullSuplierPartNumber(); 
		else 
			newObj.setSuplierPartNumber(getSuplierPartNumber()); 
		return newObj;
	}
	
	/**
	 * Marks the object as matching the database. It is called after loadResultSet and after
	 * successful inserts and updates, so later update calls send only new changes.
	 */
	protected void resetModifiedFlags()
	{
		idRptoNodoModified=false;
		createDateModified=false;
		updateDateModified=false;
		createUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
		idRptoModified=false;
		idNodoModified=false;
		desNodalModified=false;
		codServicioModified=false;
		codIndisponibilidadModified=false;
		codFabricanteModified=false;
		refFabricanteModified=false;
		planoRepModified=false;
		planoAfModified=false;
		idFichaModified=false;
		observacionesModified=false;
		instaladoPlantaModified=false;
		claseNuclearModified=false;
		claseSismicaModified=false;
		flgGarCalidadModified=false;
		registGaranCalidadModified=false;
		flgIndiceMtoModified=false;
		tipoMtoModified=false;
		modeloModified=false;
		materialModified=false;
		intercambiablesModified=false;
		suplierNameModified=false;
		suplierPartNumberModified=false;
	}
	
	/**
	 * Used after delete so that every column, nulls included, is written if the same object is
	 * inserted again.
	 */
	protected void setModifiedFlags()
	{
		idRptoNodoModified=true;
		createDateModified=true;
		updateDateModified=true;
		createUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
		idRptoModified=true;
		idNodoModified=true;
		desNodalModified=true;
		codServicioModified=true;
		codIndisponibilidadModified=true;
		codFabricanteModified=true;
		refFabricanteModified=true;
		planoRepModified=true;
		planoAfModified=true;
		idFichaModified=true;
		observacionesModified=true;
		instaladoPlantaModified=true;
		claseNuclearModified=true;
		claseSismicaModified=true;
		flgGarCalidadModified=true;
		registGaranCalidadModified=true;
		flgIndiceMtoModified=true;
		tipoMtoModified=true;
		modeloModified=true;
		materialModified=true;
		intercambiablesModified=true;
		suplierNameModified=true;
		suplierPartNumberModified=true;
	}
	
	/**
	 * Inserts a row holding only the modified columns plus OPTIMIST_LOCK; columns left out take
	 * whatever the table defines. The column list and the bind sequence below must use the same
	 * order and the same flag tests, or values would shift into the wrong placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// The capacities only presize the buffers; StringBuffer grows beyond them, so adding
		// columns needs no change here.
		StringBuffer strColumns = new StringBuffer(439);
		StringBuffer strValues = new StringBuffer(87);
		// Starts as a space and becomes a comma after the first column, so the lists begin with a
		// space and never have a leading comma.
		char cFirstTime = ' ';
		
		if (idRptoNodoModified)
		{
			// Names are wrapped in double quotes here, unlike in update and SQL_INSERT_ALL. In
			// standard SQL a quoted identifier is case-sensitive, so these spellings must match
			// the stored column names exactly.
			strColumns.append(cFirstTime).append('"').append("ID_RPTO_NODO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (createUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (idRptoModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_RPTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (idNodoModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_NODO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (desNodalModified)
		{
			strColumns.append(cFirstTime).append('"').append("DES_NODAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (codServicioModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_SERVICIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (codIndisponibilidadModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_INDISPONIBILIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (codFabricanteModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_FABRICANTE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (refFabricanteModified)
		{
			strColumns.append(cFirstTime).append('"').append("REF_FABRICANTE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (planoRepModified)
		{
			strColumns.append(cFirstTime).append('"').append("PLANO_REP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (planoAfModified)
		{
			strColumns.append(cFirstTime).append('"').append("PLANO_AF").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (idFichaModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_FICHA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (observacionesModified)
		{
			strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (instaladoPlantaModified)
		{
			strColumns.append(cFirstTime).append('"').append("INSTALADO_PLANTA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (claseNuclearModified)
		{
			strColumns.append(cFirstTime).append('"').append("CLASE_NUCLEAR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (claseSismicaModified)
		{
			strColumns.append(cFirstTime).append('"').append("CLASE_SISMICA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (flgGarCalidadModified)
		{
			strColumns.append(cFirstTime).append('"').append("FLG_GAR_CALIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (registGaranCalidadModified)
		{
			strColumns.append(cFirstTime).append('"').append("REGIST_GARAN_CALIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (flgIndiceMtoModified)
		{
			strColumns.append(cFirstTime).append('"').append("FLG_INDICE_MTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (tipoMtoModified)
		{
			strColumns.append(cFirstTime).append('"').append("TIPO_MTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (modeloModified)
		{
			strColumns.append(cFirstTime).append('"').append("MODELO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (materialModified)
		{
			strColumns.append(cFirstTime).append('"').append("MATERIAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (intercambiablesModified)
		{
			strColumns.append(cFirstTime).append('"').append("INTERCAMBIABLES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (suplierNameModified)
		{
			strColumns.append(cFirstTime).append('"').append("SUPLIER_NAME").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		if (suplierPartNumberModified)
		{
			strColumns.append(cFirstTime).append('"').append("SUPLIER_PART_NUMBER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime =',';
		}
			
		// Appended unconditionally and last, so even an object with no modified column inserts a
		// row carrying just the version, and the final placeholder index is always the lock.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime =',';
			
		// Example: if only setIdRptoNodo and setDesNodal were called, this yields INSERT INTO
		// CENMAN_RPTO_NODO( "ID_RPTO_NODO","DES_NODAL","OPTIMIST_LOCK") VALUES ( ?,?,?) and the
		// binds fill indexes 1, 2 and 3.
		StringBuffer strSentence = new StringBuffer(40+strColumns.length()+strValues.length()).append("INSERT INTO CENMAN_RPTO_NODO(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		
		PreparedStatement ps = null;
		// Advances only inside each modified block, which keeps placeholder positions aligned with
		// the columns appended above.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString()); 
			if (idRptoNodoModified)
			{
				if (idRptoNodoNull) 
	  				ps.setNull(iIndex,Types.NUMERIC); 
	  			else 
	  				ps.setLong(iIndex,idRptoNodo); 
				iIndex++;
			}
			if (createDateModified)
			{
				// Dates are sent as Timestamps built from the stored milliseconds, and a null is
				// bound with type DATE.
				if (createDateNull) 
	  				ps.setNull(iIndex,Types.DATE); 
	  			else 
	  				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime())); 
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull) 
	  				ps.setNull(iIndex,Types.DATE); 
	  			else 
	  				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime())); 
				iIndex++;
			}
			if (createUserModified)
			{
				if (createUserNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,createUser); 
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,updateProgram); 
				iIndex++;
			}
			if (idRptoModified)
			{
				if (idRptoNull) 
	  				ps.setNull(iIndex,Types.NUMERIC); 
	  			else 
	  				ps.setLong(iIndex,idRpto); 
				iIndex++;
			}
			if (idNodoModified)
			{
				if (idNodoNull) 
	  				ps.setNull(iIndex,Types.NUMERIC); 
	  			else 
	  				ps.setLong(iIndex,idNodo); 
				iIndex++;
			}
			if (desNodalModified)
			{
				if (desNodalNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,desNodal); 
				iIndex++;
			}
			if (codServicioModified)
			{
				if (codServicioNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,codServicio); 
				iIndex++;
			}
			if (codIndisponibilidadModified)
			{
				if (codIndisponibilidadNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,codIndisponibilidad); 
				iIndex++;
			}
			if (codFabricanteModified)
			{
				if (codFabricanteNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,codFabricante); 
				iIndex++;
			}
			if (refFabricanteModified)
			{
				if (refFabricanteNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,refFabricante); 
				iIndex++;
			}
			if (planoRepModified)
			{
				if (planoRepNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,planoRep); 
				iIndex++;
			}
			if (planoAfModified)
			{
				if (planoAfNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,planoAf); 
				iIndex++;
			}
			if (idFichaModified)
			{
				if (idFichaNull) 
	  				ps.setNull(iIndex,Types.NUMERIC); 
	  			else 
	  				ps.setLong(iIndex,idFicha); 
				iIndex++;
			}
			if (observacionesModified)
			{
				if (observacionesNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,observaciones); 
				iIndex++;
			}
			if (instaladoPlantaModified)
			{
				if (instaladoPlantaNull) 
	  				ps.setNull(iIndex,Types.NUMERIC); 
	  			else 
	  				ps.setLong(iIndex,instaladoPlanta); 
				iIndex++;
			}
			if (claseNuclearModified)
			{
				if (claseNuclearNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,claseNuclear); 
				iIndex++;
			}
			if (claseSismicaModified)
			{
				if (claseSismicaNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,claseSismica); 
				iIndex++;
			}
			// The boolean becomes 1 or 0 in a NUMERIC column, matching how loadResultSet reads it
			// with getBoolean.
			if (flgGarCalidadModified)
			{
				if (flgGarCalidadNull) 
	  				ps.setNull(iIndex,Types.NUMERIC); 
	  			else if (flgGarCalidad) 
					ps.setInt(iIndex,1); 
				else 
					ps.setInt(iIndex,0); 
				iIndex++;
			}
			if (registGaranCalidadModified)
			{
				if (registGaranCalidadNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,registGaranCalidad); 
				iIndex++;
			}
			if (flgIndiceMtoModified)
			{
				if (flgIndiceMtoNull) 
	  				ps.setNull(iIndex,Types.NUMERIC); 
	  			else if (flgIndiceMto) 
					ps.setInt(iIndex,1); 
				else 
					ps.setInt(iIndex,0); 
				iIndex++;
			}
			if (tipoMtoModified)
			{
				if (tipoMtoNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,tipoMto); 
				iIndex++;
			}
			if (modeloModified)
			{
				if (modeloNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,modelo); 
				iIndex++;
			}
			if (materialModified)
			{
				if (materialNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,material); 
				iIndex++;
			}
			if (intercambiablesModified)
			{
				if (intercambiablesNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,intercambiables); 
				iIndex++;
			}
			if (suplierNameModified)
			{
				if (suplierNameNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,suplierName); 
				iIndex++;
			}
			if (suplierPartNumberModified)
			{
				if (suplierPartNumberNull) 
	  				ps.setNull(iIndex,Types.VARCHAR); 
	  			else 
	  				ps.setString(iIndex,suplierPartNumber); 
				iIndex++;
			}
			// Every new row starts at version 1, whatever the object held before.
			ps.setLong(iIndex,1L); 
			// This setter raises optimistLockModified, but the reset after executeUpdate clears it
			// again, so the order of these steps leaves the object unmodified.
			setOptimistLock(1L);
			ps.executeUpdate();
		}finally 
		{
			// Closing in finally releases the statement even if binding or execution throws. In
			// that case the reset below is skipped, so the modified flags survive for a retry.
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes every column through SQL_INSERT_ALL, sending NULL wherever the Null flag is set,
	 * regardless of the modified flags. Its 29 binds follow the constant's column order exactly,
	 * and OPTIMIST_LOCK is forced to 1 as in insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// The SQL is fixed, so unlike insert no statement text is built and every placeholder
			// index from 1 to 29 is always bound.
			ps = _connection.prepareStatement(SQL_INSERT_ALL); 
			if (idRptoNodoNull) 
	  			ps.setNull(iIndex,Types.NUMERIC); 
	  		else 
	  			ps.setLong(iIndex,idRptoNodo); 
			iIndex++;
			if (createDateNull) 
	  			ps.setNull(iIndex,Types.DATE); 
	  		else 
	  			ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime())); 
			iIndex++;
			if (updateDateNull) 
	  			ps.setNull(iIndex,Types.DATE); 
	  		else 
	  			ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime())); 
			iIndex++;
			if (createUserNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,createUser); 
			iIndex++;
			if (updateProgramNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,updateProgram); 
			iIndex++;
			if (idRptoNull) 
	  			ps.setNull(iIndex,Types.NUMERIC); 
	  		else 
	  			ps.setLong(iIndex,idRpto); 
			iIndex++;
			if (idNodoNull) 
	  			ps.setNull(iIndex,Types.NUMERIC); 
	  		else 
	  			ps.setLong(iIndex,idNodo); 
			iIndex++;
			if (desNodalNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,desNodal); 
			iIndex++;
			if (codServicioNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,codServicio); 
			iIndex++;
			if (codIndisponibilidadNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,codIndisponibilidad); 
			iIndex++;
			if (codFabricanteNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,codFabricante); 
			iIndex++;
			if (refFabricanteNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,refFabricante); 
			iIndex++;
			if (planoRepNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,planoRep); 
			iIndex++;
			if (planoAfNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,planoAf); 
			iIndex++;
			if (idFichaNull) 
	  			ps.setNull(iIndex,Types.NUMERIC); 
	  		else 
	  			ps.setLong(iIndex,idFicha); 
			iIndex++;
			if (observacionesNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,observaciones); 
			iIndex++;
			if (instaladoPlantaNull) 
	  			ps.setNull(iIndex,Types.NUMERIC); 
	  		else 
	  			ps.setLong(iIndex,instaladoPlanta); 
			iIndex++;
			if (claseNuclearNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,claseNuclear); 
			iIndex++;
			if (claseSismicaNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,claseSismica); 
			iIndex++;
			// The ternary yields the same 1 or 0 encoding that insert and update use.
			if (flgGarCalidadNull) 
	  			ps.setNull(iIndex,Types.NUMERIC); 
	  		else 
				ps.setInt(iIndex,flgGarCalidad?1:0); 
			iIndex++;
			if (registGaranCalidadNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,registGaranCalidad); 
			iIndex++;
			if (flgIndiceMtoNull) 
	  			ps.setNull(iIndex,Types.NUMERIC); 
	  		else 
				ps.setInt(iIndex,flgIndiceMto?1:0); 
			iIndex++;
			if (tipoMtoNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,tipoMto); 
			iIndex++;
			if (modeloNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,modelo); 
			iIndex++;
			if (materialNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,material); 
			iIndex++;
			if (intercambiablesNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,intercambiables); 
			iIndex++;
			if (suplierNameNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,suplierName); 
			iIndex++;
			if (suplierPartNumberNull) 
	  			ps.setNull(iIndex,Types.VARCHAR); 
	  		else 
	  			ps.setString(iIndex,suplierPartNumber); 
			iIndex++;
			// Index 29 at this point; the version is always 1 for a new row, and the object is
			// updated to match.
			ps.setLong(iIndex,1L); 
			setOptimistLock(1L);
			ps.executeUpdate();
		}finally 
		{
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Updates only modified columns of the row whose key and version equal this object's current
	 * idRptoNodo and optimistLock, and advances the version on success. It returns true in every
	 * normal case, including when nothing was modified and no SQL ran.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(497);
		char cFirstTime = ' ';
		// Tracks whether any data column was modified; OPTIMIST_LOCK alone never counts, so an
		// unchanged object causes no database round trip.
		boolean hasColumnToUpdate = false;
		// Next version to write. It stays 1 unless the bind step below computes it, and is applied
		// to the object only after a successful update.
		long lNextOptimistLock=1;
		
		
		if (idRptoNodoModified)
		{
			strSet.append(cFirstTime).append("ID_RPTO_NODO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (createUserModified)
		{
			strSet.append(cFirstTime).append("CREATE_USER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (idRptoModified)
		{
			strSet.append(cFirstTime).append("ID_RPTO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (idNodoModified)
		{
			strSet.append(cFirstTime).append("ID_NODO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (desNodalModified)
		{
			strSet.append(cFirstTime).append("DES_NODAL").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (codServicioModified)
		{
			strSet.append(cFirstTime).append("COD_SERVICIO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (codIndisponibilidadModified)
		{
			strSet.append(cFirstTime).append("COD_INDISPONIBILIDAD").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (codFabricanteModified)
		{
			strSet.append(cFirstTime).append("COD_FABRICANTE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (refFabricanteModified)
		{
			strSet.append(cFirstTime).append("REF_FABRICANTE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (planoRepModified)
		{
			strSet.append(cFirstTime).append("PLANO_REP").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (planoAfModified)
		{
			strSet.append(cFirstTime).append("PLANO_AF").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (idFichaModified)
		{
			strSet.append(cFirstTime).append("ID_FICHA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (observacionesModified)
		{
			strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (instaladoPlantaModified)
		{
			strSet.append(cFirstTime).append("INSTALADO_PLANTA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (claseNuclearModified)
		{
			strSet.append(cFirstTime).append("CLASE_NUCLEAR").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (claseSismicaModified)
		{
			strSet.append(cFirstTime).append("CLASE_SISMICA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (flgGarCalidadModified)
		{
			strSet.append(cFirstTime).append("FLG_GAR_CALIDAD").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (registGaranCalidadModified)
		{
			strSet.append(cFirstTime).append("REGIST_GARAN_CALIDAD").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (flgIndiceMtoModified)
		{
			strSet.append(cFirstTime).append("FLG_INDICE_MTO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (tipoMtoModified)
		{
			strSet.append(cFirstTime).append("TIPO_MTO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (modeloModified)
		{
			strSet.append(cFirstTime).append("MODELO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (materialModified)
		{
			strSet.append(cFirstTime).append("MATERIAL").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (intercambiablesModified)
		{
			strSet.append(cFirstTime).append("INTERCAMBIABLES").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (suplierNameModified)
		{
			strSet.append(cFirstTime).append("SUPLIER_NAME").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		if (suplierPartNumberModified)
		{
			strSet.append(cFirstTime).append("SUPLIER_PART_NUMBER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			
		// Added for every update, so a version change always accompanies a data change.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		
		// When false, the statement is skipped entirely: the version is not advanced and the
		// modified flags are left as they are.
		if (hasColumnToUpdate)
		{
			// Example with only DES_NODAL modified: UPDATE CENMAN_RPTO_NODO SET
			// DES_NODAL=?,OPTIMIST_LOCK=? WHERE ID_RPTO_NODO=? AND OPTIMIST_LOCK=?. It is bound as
			// 1 the description, 2 the next version, 3 the key and 4 the current version.
			StringBuffer strSentence = new StringBuffer(69+strSet.length()).append("UPDATE CENMAN_RPTO_NODO SET ").append(strSet).append(" WHERE ID_RPTO_NODO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString()); 
				// These binds must follow the same flag tests and order as the SET list built
				// above, so that each value lands on its own column.
				if (idRptoNodoModified)
				{
					if (idRptoNodoNull) 
	  					psUpdate.setNull(iIndex,Types.NUMERIC);
	  				else 	
						psUpdate.setLong(iIndex,idRptoNodo); 
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull) 
	  					psUpdate.setNull(iIndex,Types.DATE);
	  				else 	
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime())); 
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull) 
	  					psUpdate.setNull(iIndex,Types.DATE);
	  				else 	
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime())); 
					iIndex++;
				}
				if (createUserModified)
				{
					if (createUserNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,createUser); 
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,updateProgram); 
					iIndex++;
				}
				if (idRptoModified)
				{
					if (idRptoNull) 
	  					psUpdate.setNull(iIndex,Types.NUMERIC);
	  				else 	
						psUpdate.setLong(iIndex,idRpto); 
					iIndex++;
				}
				if (idNodoModified)
				{
					if (idNodoNull) 
	  					psUpdate.setNull(iIndex,Types.NUMERIC);
	  				else 	
						psUpdate.setLong(iIndex,idNodo); 
					iIndex++;
				}
				if (desNodalModified)
				{
					if (desNodalNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,desNodal); 
					iIndex++;
				}
				if (codServicioModified)
				{
					if (codServicioNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,codServicio); 
					iIndex++;
				}
				if (codIndisponibilidadModified)
				{
					if (codIndisponibilidadNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,codIndisponibilidad); 
					iIndex++;
				}
				if (codFabricanteModified)
				{
					if (codFabricanteNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,codFabricante); 
					iIndex++;
				}
				if (refFabricanteModified)
				{
					if (refFabricanteNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,refFabricante); 
					iIndex++;
				}
				if (planoRepModified)
				{
					if (planoRepNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,planoRep); 
					iIndex++;
				}
				if (planoAfModified)
				{
					if (planoAfNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,planoAf); 
					iIndex++;
				}
				if (idFichaModified)
				{
					if (idFichaNull) 
	  					psUpdate.setNull(iIndex,Types.NUMERIC);
	  				else 	
						psUpdate.setLong(iIndex,idFicha); 
					iIndex++;
				}
				if (observacionesModified)
				{
					if (observacionesNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,observaciones); 
					iIndex++;
				}
				if (instaladoPlantaModified)
				{
					if (instaladoPlantaNull) 
	  					psUpdate.setNull(iIndex,Types.NUMERIC);
	  				else 	
						psUpdate.setLong(iIndex,instaladoPlanta); 
					iIndex++;
				}
				if (claseNuclearModified)
				{
					if (claseNuclearNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,claseNuclear); 
					iIndex++;
				}
				if (claseSismicaModified)
				{
					if (claseSismicaNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,claseSismica); 
					iIndex++;
				}
				if (flgGarCalidadModified)
				{
					if (flgGarCalidadNull) 
	  					psUpdate.setNull(iIndex,Types.NUMERIC);
	  				else if (flgGarCalidad) 
						psUpdate.setInt(iIndex,1); 
					else 	
						psUpdate.setInt(iIndex,0); 
					iIndex++;
				}
				if (registGaranCalidadModified)
				{
					if (registGaranCalidadNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,registGaranCalidad); 
					iIndex++;
				}
				if (flgIndiceMtoModified)
				{
					if (flgIndiceMtoNull) 
	  					psUpdate.setNull(iIndex,Types.NUMERIC);
	  				else if (flgIndiceMto) 
						psUpdate.setInt(iIndex,1); 
					else 	
						psUpdate.setInt(iIndex,0); 
					iIndex++;
				}
				if (tipoMtoModified)
				{
					if (tipoMtoNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,tipoMto); 
					iIndex++;
				}
				if (modeloModified)
				{
					if (modeloNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,modelo); 
					iIndex++;
				}
				if (materialModified)
				{
					if (materialNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,material); 
					iIndex++;
				}
				if (intercambiablesModified)
				{
					if (intercambiablesNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,intercambiables); 
					iIndex++;
				}
				if (suplierNameModified)
				{
					if (suplierNameNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,suplierName); 
					iIndex++;
				}
				if (suplierPartNumberModified)
				{
					if (suplierPartNumberNull) 
	  					psUpdate.setNull(iIndex,Types.VARCHAR);
	  				else 	
						psUpdate.setString(iIndex,suplierPartNumber); 
					iIndex++;
				}
				// The version cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or
				// anything larger wraps to 1.
				if (optimistLock<99)
				{
					lNextOptimistLock=optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key bound in WHERE is the current field value, so if setIdRptoNodo was
				// called the statement looks for a row with the new key.
				psUpdate.setLong(iIndex,idRptoNodo);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means the key no longer exists or another writer already changed the
				// version. The exception leaves this object's version and flags untouched.
				if (psUpdate.executeUpdate()==0) 
				{
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_NODO");
                }
			}
			finally 
			{
				if (psUpdate!=null) psUpdate.close(); 
			}
			// The version and flags change only after the statement succeeded and was closed, so
			// the object keeps matching the row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Removes the row only if both key and version still match, throwing
	 * GcgcCorruptedRegisterException when no row was deleted. The object's fields keep their
	 * values afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE); 
			ps.setLong(iIndex,idRptoNodo);
			iIndex++;
			// Binds the version held now, as last set by read, insert or update; a stale version
			// makes the delete affect zero rows.
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0) 
			{
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_NODO");
            }
		}
		finally 
		{
			if (ps!=null) ps.close(); 
		}
		// Marks every column modified only after a successful delete, so a later insert of this
		// object writes the full row again, with OPTIMIST_LOCK reset to 1.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Loads one row by primary key and returns a fully populated object with no modified flags. It
	 * returns null when no row has that key.
	 */
	public static CenmanRptoNodo read(Connection _connection, long _idRptoNodo) throws SQLException
	{
		CenmanRptoNodo refCenmanRptoNodo = new CenmanRptoNodo();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ); 
		ps.setLong(iIndex, _idRptoNodo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is used; ID_RPTO_NODO is matched by equality, so more are not
		// expected.
		if (rs.next()) 
		{
			refCenmanRptoNodo.loadResultSet(rs);
		}
		else
		{
			// A missing row yields null rather than an empty object, so callers must null-check
			// the result before using it.
			refCenmanRptoNodo = null;
		}
		ps.close();
		return refCenmanRptoNodo;
	}
	
	/**
	 * Copies the current row of the cursor into this object and clears the modified flags. Each
	 * wasNull call must stay directly after the getter for the same column, because JDBC's wasNull
	 * reports only on the last value read.
	 */
	public void loadResultSet (ResultSet _rs) throws SQLException
	{
		// A NULL key reads as 0 from getLong, and the following wasNull records that it was null.
		idRptoNodo = _rs.getLong("ID_RPTO_NODO");
		idRptoNodoNull = _rs.wasNull();
		// A non-null date is read twice and rewrapped as a new Date from its milliseconds. In
		// either branch the latest read is of this same column, so the following wasNull is still
		// correct.
		if (_rs.getDate("CREATE_DATE")!=null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else
		{
			createDate = null;
		} 
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else
		{
			updateDate = null;
		} 
		updateDateNull = _rs.wasNull();
		createUser = _rs.getString("CREATE_USER");
		createUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// Loading the version here is what lets a later update or delete on this object match the
		// row.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idRpto = _rs.getLong("ID_RPTO");
		idRptoNull = _rs.wasNull();
		idNodo = _rs.getLong("ID_NODO");
		idNodoNull = _rs.wasNull();
		desNodal = _rs.getString("DES_NODAL");
		desNodalNull = _rs.wasNull();
		codServicio = _rs.getString("COD_SERVICIO");
		codServicioNull = _rs.wasNull();
		codIndisponibilidad = _rs.getString("COD_INDISPONIBILIDAD");
		codIndisponibilidadNull = _rs.wasNull();
		codFabricante = _rs.getString("COD_FABRICANTE");
		codFabricanteNull = _rs.wasNull();
		refFabricante = _rs.getString("REF_FABRICANTE");
		refFabricanteNull = _rs.wasNull();
		planoRep = _rs.getString("PLANO_REP");
		planoRepNull = _rs.wasNull();
		planoAf = _rs.getString("PLANO_AF");
		planoAfNull = _rs.wasNull();
		idFicha = _rs.getLong("ID_FICHA");
		idFichaNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		instaladoPlanta = _rs.getLong("INSTALADO_PLANTA");
		instaladoPlantaNull = _rs.wasNull();
		claseNuclear = _rs.getString("CLASE_NUCLEAR");
		claseNuclearNull = _rs.wasNull();
		claseSismica = _rs.getString("CLASE_SISMICA");
		claseSismicaNull = _rs.wasNull();
		// getBoolean maps the stored 1 or 0 back to true or false; for NULL it gives false and
		// wasNull raises the flag.
		flgGarCalidad = _rs.getBoolean("FLG_GAR_CALIDAD");
		flgGarCalidadNull = _rs.wasNull();
		registGaranCalidad = _rs.getString("REGIST_GARAN_CALIDAD");
		registGaranCalidadNull = _rs.wasNull();
		flgIndiceMto = _rs.getBoolean("FLG_INDICE_MTO");
		flgIndiceMtoNull = _rs.wasNull();
		tipoMto = _rs.getString("TIPO_MTO");
		tipoMtoNull = _rs.wasNull();
		modelo = _rs.getString("MODELO");
		modeloNull = _rs.wasNull();
		material = _rs.getString("MATERIAL");
		materialNull = _rs.wasNull();
		intercambiables = _rs.getString("INTERCAMBIABLES");
		intercambiablesNull = _rs.wasNull();
		suplierName = _rs.getString("SUPLIER_NAME");
		suplierNameNull = _rs.wasNull();
		suplierPartNumber = _rs.getString("SUPLIER_PART_NUMBER");
		suplierPartNumberNull = _rs.wasNull();
		// Clearing the flags last makes the loaded object count as unchanged, so an immediate
		// update is a no-op.
		resetModifiedFlags();
	}
	
	/**
	 * Returns every matching row as a CenmanRptoNodo in a Vector, loading all of them before
	 * returning. The where and sort fragments are inserted into the SQL text exactly as given,
	 * without the WHERE or ORDER BY keywords.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_RPTO_NODO ";
		// Null, empty or blank fragments are skipped, so search with both empty returns the whole
		// table.
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRptoNodoes = new Vector();
		// Each row gets a fresh object through loadResultSet, so every element starts with all
		// modified flags clear.
		while (ls_rs.next())
		{
			CenmanRptoNodo myCenmanRptoNodo = new CenmanRptoNodo();
			myCenmanRptoNodo.loadResultSet(ls_rs);
			myCenmanRptoNodoes.addElement(myCenmanRptoNodo);
		}
		// The result set and statement are closed on the normal path; the Vector holds fully
		// loaded objects with no open cursor.
		ls_rs.close();
		myStatement.close();
		return myCenmanRptoNodoes;
	}

	/**
	 * Same query as search, but rows are materialised one at a time. The Statement and ResultSet
	 * stay open until the returned iterator's close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_RPTO_NODO ";
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator reads the first row at construction, so an empty result is known before the
		// first hasNext call.
		ISQLIterator itCenmanRptoNodoes = new SQLIterator(ls_rs);
		return itCenmanRptoNodoes;
	}

	/**
	 * Returns the number of rows matching the optional WHERE fragment, or the whole table when it
	 * is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RPTO_NODO ";
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT without GROUP BY always yields exactly one row, so the result of next is not
		// checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sums one column by name, with the column inserted into the SQL as given. Every public sum
	 * method routes through here.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RPTO_NODO ";
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM gives SQL NULL when no row matches or all values are null, and getDouble reports
		// that as 0.0. countByCriteria is the way to tell an empty match from a real zero total.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an aggregate named by _function, such as MAX or MIN, to one column. Both strings are
	 * placed into the SQL text verbatim, and the value comes back as a plain Object whose type
	 * depends on the column.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RPTO_NODO ";
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// If no row comes back the result stays null; a SQL NULL aggregate also yields null
		// through getObject.
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arriving as BigDecimal become Double, and Timestamp results become
			// java.sql.Date with the same milliseconds. Other types, such as String, pass through
			// unchanged.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns null when nothing matches, a Double for numeric columns and a Date for timestamp
	 * results.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Behaves like maxByCriteria, with the same null and type conversions, but takes the smallest
	 * value.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Draws the next value of sequence CENMAN_SEQ_RPTO_NODO from SequenceGeneratorManager's
	 * default generator, passing this class name. It stores the value through setIdRptoNodo, so
	 * the key is marked modified and included by a following insert.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdRptoNodo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RPTO_NODO",this.getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call, which lets callers get a
	 * key without holding a connection themselves.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// The connection goes back to the Pool in finally, even when the sequence call throws.
			// The null check covers a failed getConnection.
			if (conn!=null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Walks a ResultSet lazily, turning each row into a new CenmanRptoNodo. It owns the cursor and
	 * its Statement, and close must be called to release them.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while the cursor sits on a row not yet returned. Reading one row ahead lets hasNext
		 * answer without touching the database.
		 */
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			// Positions on the first row at once; an empty result sets ne to false and the first
			// next call throws.
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		public Object next() throws SQLException
		{
			// Loads the current row before advancing, so the object returned always reflects the
			// row hasNext reported.
			if (hasNext())
			{
				CenmanRptoNodo myCenmanRptoNodo = new CenmanRptoNodo();
				myCenmanRptoNodo.loadResultSet(rs);
				// Advancing right after loading keeps ne in step for the next hasNext call.
				ne=rs.next();
				return myCenmanRptoNodo;
			}
			else
			{
				// Follows the Iterator contract: calling next past the end throws
				// NoSuchElementException rather than returning null.
				throw new NoSuchElementException();
			}
		}
		
		/**
		 * Closes the Statement obtained from the ResultSet, then the ResultSet itself.
		 * searchIterator closes neither, so this is the only place they are released.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
