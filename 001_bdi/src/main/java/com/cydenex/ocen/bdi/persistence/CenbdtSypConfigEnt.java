/*
 * Maps one row of table CENBDT_SYP_CONFIG_ENT onto a mutable object and moves it to and from the
 * database over JDBC. Every column has a value field, a null flag and a modified flag. Setters
 * raise the modified flag; insert and update write only flagged columns, while insertAll writes
 * them all. update and delete match the row by ID_ENTRADA together with OPTIMIST_LOCK, and update
 * advances that counter, so the object must hold the counter last read or written before either
 * call. read, search and searchIterator build objects through loadResultSet, which clears the
 * modified flags; newId fills the key from a sequence before an insert.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.Vector;

/**
 * Class that access the database's table CENBDT_SYP_CONFIG_ENT, and it's columns
 */
public class CenbdtSypConfigEnt {
    
    // Sentences SQL for the table
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SYP_CONFIG_ENT(ID_ENTRADA,FEC_HOR_ACT,COD_USUARIO,ID_ITEM,SECTION_ENTRADA,ID_ENTRADA_PARENT,ID_ENTRADA_ORDER,TYPE_ENTRADA,COD_ENTRADA,DES_ENTRADA,IMAGE,OBJET,MT_ES_UNIC,MT_ES_INTERN_EXTERN,MT_TYPE_INT_EXT,PT_TIP,PT_SHOW_TEXT,PT_ACTIVE,U_METHOD,U_HOST,U_PORT,U_SERVLET,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version counter still equal the values held in the
	 * object; delete turns a zero row count into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_SYP_CONFIG_ENT WHERE ID_ENTRADA=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column for one key; loadResultSet reads columns by name, so the table's column
	 * order does not matter here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_SYP_CONFIG_ENT WHERE ID_ENTRADA=?";

    /**
     * Primary key value. It holds 0 while idEntradaNull is true, and update and delete place it in
     * their WHERE clause whether or not it was ever set.
     */
    private long idEntrada;
    
    /**
     * Starts true, so a freshly built object reports every column as NULL until a setter or
     * loadResultSet runs; each other column carries the same pair of flags.
     */
    private boolean idEntradaNull = true;
    /**
     * Decides whether the column enters the next insert or update column list; setters raise it,
     * and resetModifiedFlags clears it after a successful write or a load.
     */
    private boolean idEntradaModified = false;
    
    /**
     * Held as java.sql.Date but bound as a Timestamp built from its millisecond value, so the time
     * of day is passed to the driver as well; insert and update fill it with the current time when
     * nobody set it.
     */
    private java.sql.Date fecHorAct;
    
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    /**
     * Raw value as read or set; getCodUsuario masks null and the text "null" as an empty string,
     * but insert, insertAll and update bind this raw field.
     */
    private String codUsuario;
    
    private boolean codUsuarioNull = true;
    private boolean codUsuarioModified = false;
    
    /**
     * Version counter for optimistic locking: insert and insertAll store 1, update compares the
     * held value in its WHERE clause and writes the next one (1 to 99, wrapping), and delete
     * compares it as well.
     */
    private long optimistLock;
    
    private boolean optimistLockNull = true;
    /**
     * insert, insertAll and update write OPTIMIST_LOCK without testing this flag; it changes only
     * through the setters and the two bulk flag methods.
     */
    private boolean optimistLockModified = false;
    
    private long idItem;
    
    private boolean idItemNull = true;
    private boolean idItemModified = false;
    
    private String sectionEntrada;
    
    private boolean sectionEntradaNull = true;
    private boolean sectionEntradaModified = false;
    
    private long idEntradaParent;
    
    private boolean idEntradaParentNull = true;
    private boolean idEntradaParentModified = false;
    
    private long idEntradaOrder;
    
    private boolean idEntradaOrderNull = true;
    private boolean idEntradaOrderModified = false;
    
    private String typeEntrada;
    
    private boolean typeEntradaNull = true;
    private boolean typeEntradaModified = false;
    
    private long codEntrada;
    
    private boolean codEntradaNull = true;
    private boolean codEntradaModified = false;
    
    private String desEntrada;
    
    private boolean desEntradaNull = true;
    private boolean desEntradaModified = false;
    
    private String image;
    
    private boolean imageNull = true;
    private boolean imageModified = false;
    
    private String objet;
    
    private boolean objetNull = true;
    private boolean objetModified = false;
    
    private String mtEsUnic;
    
    private boolean mtEsUnicNull = true;
    private boolean mtEsUnicModified = false;
    
    private String mtEsInternExtern;
    
    private boolean mtEsInternExternNull = true;
    private boolean mtEsInternExternModified = false;
    
    private String mtTypeIntExt;
    
    private boolean mtTypeIntExtNull = true;
    private boolean mtTypeIntExtModified = false;
    
    private String ptTip;
    
    private boolean ptTipNull = true;
    private boolean ptTipModified = false;
    
    private String ptShowText;
    
    private boolean ptShowTextNull = true;
    private boolean ptShowTextModified = false;
    
    private String ptActive;
    
    private boolean ptActiveNull = true;
    private boolean ptActiveModified = false;
    
    private String uMethod;
    
    private boolean uMethodNull = true;
    private boolean uMethodModified = false;
    
    private String uHost;
    
    private boolean uHostNull = true;
    private boolean uHostModified = false;
    
    private String uPort;
    
    private boolean uPortNull = true;
    private boolean uPortModified = false;
    
    private String uServlet;
    
    private boolean uServletNull = true;
    private boolean uServletModified = false;
    
    

    /** 
     * Obtiene el valor de ID_ENTRADA 
     */
     public long getIdEntrada(){
     	// Returns 0 when the column is NULL, so isNullIdEntrada is the only way to tell a stored 0
     	// from NULL.
     	return idEntrada;
     }

    /** 
     * Valida el tipo del campo ID_ENTRADA
     * @param _idEntrada Nuevo valor para el tipo 
     */
     public void setIdEntrada(long _idEntrada){
    	// A primitive cannot be null, so any call clears the null flag; newId also goes through
    	// this setter, which marks the key for the next insert.
    	idEntrada = _idEntrada;
    	idEntradaModified = true;
    	idEntradaNull = false;
      	}

    /** 
     * Establece el campo ID_ENTRADA a NULL 
     */
     public void setNullIdEntrada(){
    	// The 0 is only a filler: the null flag, not the value, makes insert and update bind SQL
    	// NULL.
    	idEntrada = 0;
    	idEntradaModified = true;
    	idEntradaNull = true;
      	}

     public static double sumIdEntrada(Connection _connection, String _where) throws SQLException {
     	// Delegates to sumByCriteria with this column's fixed name; _where is an SQL condition
     	// without the WHERE keyword, and a sum over no matching rows comes back as 0.0.
     	return sumByCriteria(_connection, _where, "ID_ENTRADA");
     }
    /** 
     * Evalua si el campo ID_ENTRADA es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullIdEntrada(){
     	return idEntradaNull;
     }

    /** 
     * Obtiene el valor de FEC_HOR_ACT 
     */
     public Date getFecHorAct(){
     	// Returns the held reference itself, so changing that Date through its own setTime alters
     	// this object without raising the modified flag.
     	return fecHorAct;
     }

    /** 
     * Valida el tipo del campo FEC_HOR_ACT
     * @param _fecHorAct Nuevo valor para el tipo 
     */
     public void setFecHorAct(Date _fecHorAct){
    	// The null flag follows the argument, so setFecHorAct(null) has the same effect as
    	// setNullFecHorAct.
    	fecHorAct = _fecHorAct;
    	fecHorActModified = true;
    	fecHorActNull = fecHorAct == null;
      	}

    /** 
     * Asigna el valor de FEC_HOR_ACT, igual que setFecHorAct
     * @param _fecHorAct Nuevo valor para el tipo 
     */
     public void setFecHorActExtended(Date _fecHorAct){
    	// Performs the same three assignments as setFecHorAct, so either one can be used.
    	fecHorAct = _fecHorAct;
    	fecHorActModified = true;
    	fecHorActNull = fecHorAct == null;
    }

    /** 
     * Establece el campo FEC_HOR_ACT a NULL 
     */
    public void setNullFecHorAct(){
    	// Raising the modified flag matters here: insert and update then bind SQL NULL instead of
    	// filling in the current time.
    	fecHorAct = null;
    	fecHorActModified = true;
    	fecHorActNull = true;
      	}

    /** 
     * Evalua si el campo FEC_HOR_ACT es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullFecHorAct(){
     	return fecHorActNull;
     }

    /** 
     * Obtiene el valor de COD_USUARIO 
     */
     public String getCodUsuario(){
     	// Both a Java null and the literal text "null" come back as an empty string, so through
     	// this getter they look like a stored empty string; isNullCodUsuario reports only the
     	// flag, which is false for the text "null".
     	if(codUsuario == null){
     		return "";
     	}else{
     		if(codUsuario.equals("null")){
     			return "";
     		}
     	}
     	return codUsuario;
     }

    /** 
     * Valida el tipo del campo COD_USUARIO
     * @param _codUsuario Nuevo valor para el tipo 
     */
     public void setCodUsuario(String _codUsuario){
    	// Unlike the long setters, the null flag is derived from the argument, so
    	// setCodUsuario(null) leaves the column flagged both modified and NULL.
    	codUsuario = _codUsuario;
    	codUsuarioModified = true;
    	codUsuarioNull = codUsuario == null;
      	}

    /** 
     * Establece el campo COD_USUARIO a NULL 
     */
     public void setNullCodUsuario(){
    	codUsuario = null;
    	codUsuarioModified = true;
    	codUsuarioNull = true;
      	}

    /** 
     * Evalua si el campo COD_USUARIO es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullCodUsuario(){
     	return codUsuarioNull;
     }

    /** 
     * Obtiene el valor de OPTIMIST_LOCK 
     */
     public long getOptimistLock(){
     	// Reads the counter that update and delete compare with the stored row; it is 0 after
     	// construction or setNullOptimistLock.
     	return optimistLock;
     }

    /** 
     * Valida el tipo del campo OPTIMIST_LOCK
     * @param _optimistLock Nuevo valor para el tipo 
     */
     public void setOptimistLock(long _optimistLock){
    	// insert sets this to 1, update to the advanced value and loadResultSet to the stored one;
    	// a hand-set value that differs from the stored counter makes update and delete throw
    	// because no row matches.
    	optimistLock = _optimistLock;
    	optimistLockModified = true;
    	optimistLockNull = false;
      	}

    /** 
     * Establece el campo OPTIMIST_LOCK a NULL 
     */
     public void setNullOptimistLock(){
    	// Leaves 0 in the counter; insert, insertAll and update never store 0, so a later update
    	// or delete here matches only a row whose counter is 0.
    	optimistLock = 0;
    	optimistLockModified = true;
    	optimistLockNull = true;
      	}

     public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
     	// Sums the version counters; rows written by this class hold values from 1 to 99.
     	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
     }
    /** 
     * Evalua si el campo OPTIMIST_LOCK es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullOptimistLock(){
     	return optimistLockNull;
     }

    /** 
     * Obtiene el valor de ID_ITEM 
     */
     public long getIdItem(){
     	// Returns 0 both for NULL and for a stored 0; isNullIdItem tells them apart.
     	return idItem;
     }

    /** 
     * Valida el tipo del campo ID_ITEM
     * @param _idItem Nuevo valor para el tipo 
     */
     public void setIdItem(long _idItem){
    	idItem = _idItem;
    	idItemModified = true;
    	idItemNull = false;
      	}

    /** 
     * Establece el campo ID_ITEM a NULL 
     */
     public void setNullIdItem(){
    	idItem = 0;
    	idItemModified = true;
    	idItemNull = true;
      	}

     public static double sumIdItem(Connection _connection, String _where) throws SQLException {
     	// Same delegation as sumIdEntrada, over ID_ITEM.
     	return sumByCriteria(_connection, _where, "ID_ITEM");
     }
    /** 
     * Evalua si el campo ID_ITEM es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullIdItem(){
     	return idItemNull;
     }

    /** 
     * Obtiene el valor de SECTION_ENTRADA 
     */
     public String getSectionEntrada(){
     	// Same masking as getCodUsuario: a stored text "null" reads as empty here although
     	// isNullSectionEntrada returns false.
     	if(sectionEntrada == null){
     		return "";
     	}else{
     		if(sectionEntrada.equals("null")){
     			return "";
     		}
     	}
     	return sectionEntrada;
     }

    /** 
     * Valida el tipo del campo SECTION_ENTRADA
     * @param _sectionEntrada Nuevo valor para el tipo 
     */
     public void setSectionEntrada(String _sectionEntrada){
    	sectionEntrada = _sectionEntrada;
    	sectionEntradaModified = true;
    	// A null argument marks the column as NULL and modified at once, so the next insert or
    	// update binds VARCHAR NULL.
    	sectionEntradaNull = sectionEntrada == null;
      	}

    /** 
     * Establece el campo SECTION_ENTRADA a NULL 
     */
     public void setNullSectionEntrada(){
    	sectionEntrada = null;
    	sectionEntradaModified = true;
    	sectionEntradaNull = true;
      	}

    /** 
     * Evalua si el campo SECTION_ENTRADA es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullSectionEntrada(){
     	return sectionEntradaNull;
     }

    /** 
     * Obtiene el valor de ID_ENTRADA_PARENT 
     */
     public long getIdEntradaParent(){
     	// Returns 0 both for NULL and for a stored 0; the null flag distinguishes them.
     	return idEntradaParent;
     }

    /** 
     * Valida el tipo del campo ID_ENTRADA_PARENT
     * @param _idEntradaParent Nuevo valor para el tipo 
     */
     public void setIdEntradaParent(long _idEntradaParent){
    	idEntradaParent = _idEntradaParent;
    	idEntradaParentModified = true;
    	idEntradaParentNull = false;
      	}

    /** 
     * Establece el campo ID_ENTRADA_PARENT a NULL 
     */
     public void setNullIdEntradaParent(){
    	idEntradaParent = 0;
    	idEntradaParentModified = true;
    	idEntradaParentNull = true;
      	}

     public static double sumIdEntradaParent(Connection _connection, String _where) throws SQLException {
     	// Same delegation as sumIdEntrada, over ID_ENTRADA_PARENT.
     	return sumByCriteria(_connection, _where, "ID_ENTRADA_PARENT");
     }
    /** 
     * Evalua si el campo ID_ENTRADA_PARENT es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullIdEntradaParent(){
     	return idEntradaParentNull;
     }

    /** 
     * Obtiene el valor de ID_ENTRADA_ORDER 
     */
     public long getIdEntradaOrder(){
     	// Returns 0 both for NULL and for a stored 0; isNullIdEntradaOrder tells them apart.
     	return idEntradaOrder;
     }

    /** 
     * Valida el tipo del campo ID_ENTRADA_ORDER
     * @param _idEntradaOrder Nuevo valor para el tipo 
     */
     public void setIdEntradaOrder(long _idEntradaOrder){
    	idEntradaOrder = _idEntradaOrder;
    	idEntradaOrderModified = true;
    	idEntradaOrderNull = false;
      	}

    /** 
     * Establece el campo ID_ENTRADA_ORDER a NULL 
     */
     public void setNullIdEntradaOrder(){
    	idEntradaOrder = 0;
    	idEntradaOrderModified = true;
    	idEntradaOrderNull = true;
      	}

     public static double sumIdEntradaOrder(Connection _connection, String _where) throws SQLException {
     	// Same delegation as sumIdEntrada, over ID_ENTRADA_ORDER.
     	return sumByCriteria(_connection, _where, "ID_ENTRADA_ORDER");
     }
    /** 
     * Evalua si el campo ID_ENTRADA_ORDER es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullIdEntradaOrder(){
     	return idEntradaOrderNull;
     }

    /** 
     * Obtiene el valor de TYPE_ENTRADA 
     */
     public String getTypeEntrada(){
     	// Null and the text "null" read as an empty string; the raw field is what gets written.
     	if(typeEntrada == null){
     		return "";
     	}else{
     		if(typeEntrada.equals("null")){
     			return "";
     		}
     	}
     	return typeEntrada;
     }

    /** 
     * Valida el tipo del campo TYPE_ENTRADA
     * @param _typeEntrada Nuevo valor para el tipo 
     */
     public void setTypeEntrada(String _typeEntrada){
    	typeEntrada = _typeEntrada;
    	typeEntradaModified = true;
    	typeEntradaNull = typeEntrada == null;
      	}

    /** 
     * Establece el campo TYPE_ENTRADA a NULL 
     */
     public void setNullTypeEntrada(){
    	typeEntrada = null;
    	typeEntradaModified = true;
    	typeEntradaNull = true;
      	}

    /** 
     * Evalua si el campo TYPE_ENTRADA es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullTypeEntrada(){
     	return typeEntradaNull;
     }

    /** 
     * Obtiene el valor de COD_ENTRADA 
     */
     public long getCodEntrada(){
     	// Returns 0 both for NULL and for a stored 0; isNullCodEntrada tells them apart.
     	return codEntrada;
     }

    /** 
     * Valida el tipo del campo COD_ENTRADA
     * @param _codEntrada Nuevo valor para el tipo 
     */
     public void setCodEntrada(long _codEntrada){
    	codEntrada = _codEntrada;
    	codEntradaModified = true;
    	codEntradaNull = false;
      	}

    /** 
     * Establece el campo COD_ENTRADA a NULL 
     */
     public void setNullCodEntrada(){
    	codEntrada = 0;
    	codEntradaModified = true;
    	codEntradaNull = true;
      	}

     public static double sumCodEntrada(Connection _connection, String _where) throws SQLException {
     	// Same delegation as sumIdEntrada, over COD_ENTRADA.
     	return sumByCriteria(_connection, _where, "COD_ENTRADA");
     }
    /** 
     * Evalua si el campo COD_ENTRADA es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullCodEntrada(){
     	return codEntradaNull;
     }

    /** 
     * Obtiene el valor de DES_ENTRADA 
     */
     public String getDesEntrada(){
     	// Null and the text "null" read as an empty string; insert and update bind the raw field.
     	if(desEntrada == null){
     		return "";
     	}else{
     		if(desEntrada.equals("null")){
     			return "";
     		}
     	}
     	return desEntrada;
     }

    /** 
     * Valida el tipo del campo DES_ENTRADA
     * @param _desEntrada Nuevo valor para el tipo 
     */
     public void setDesEntrada(String _desEntrada){
    	desEntrada = _desEntrada;
    	desEntradaModified = true;
    	desEntradaNull = desEntrada == null;
      	}

    /** 
     * Establece el campo DES_ENTRADA a NULL 
     */
     public void setNullDesEntrada(){
    	desEntrada = null;
    	desEntradaModified = true;
    	desEntradaNull = true;
      	}

    /** 
     * Evalua si el campo DES_ENTRADA es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullDesEntrada(){
     	return desEntradaNull;
     }

    /** 
     * Obtiene el valor de IMAGE 
     */
     public String getImage(){
     	if(image == null){
     		return "";
     	}else{
     		if(image.equals("null")){
     			return "";
     		}
     	}
     	return image;
     }

    /** 
     * Valida el tipo del campo IMAGE
     * @param _image Nuevo valor para el tipo 
     */
     public void setImage(String _image){
    	image = _image;
    	imageModified = true;
    	imageNull = image == null;
      	}

    /** 
     * Establece el campo IMAGE a NULL 
     */
     public void setNullImage(){
    	image = null;
    	imageModified = true;
    	imageNull = true;
      	}

    /** 
     * Evalua si el campo IMAGE es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullImage(){
     	return imageNull;
     }

    /** 
     * Obtiene el valor de OBJET 
     */
     public String getObjet(){
     	if(objet == null){
     		return "";
     	}else{
     		if(objet.equals("null")){
     			return "";
     		}
     	}
     	return objet;
     }

    /** 
     * Valida el tipo del campo OBJET
     * @param _objet Nuevo valor para el tipo 
     */
     public void setObjet(String _objet){
    	objet = _objet;
    	objetModified = true;
    	objetNull = objet == null;
      	}

    /** 
     * Establece el campo OBJET a NULL 
     */
     public void setNullObjet(){
    	objet = null;
    	objetModified = true;
    	objetNull = true;
      	}

    /** 
     * Evalua si el campo OBJET es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullObjet(){
     	return objetNull;
     }

    /** 
     * Obtiene el valor de MT_ES_UNIC 
     */
     public String getMtEsUnic(){
     	if(mtEsUnic == null){
     		return "";
     	}else{
     		if(mtEsUnic.equals("null")){
     			return "";
     		}
     	}
     	return mtEsUnic;
     }

    /** 
     * Valida el tipo del campo MT_ES_UNIC
     * @param _mtEsUnic Nuevo valor para el tipo 
     */
     public void setMtEsUnic(String _mtEsUnic){
    	mtEsUnic = _mtEsUnic;
    	mtEsUnicModified = true;
    	mtEsUnicNull = mtEsUnic == null;
      	}

    /** 
     * Establece el campo MT_ES_UNIC a NULL 
     */
     public void setNullMtEsUnic(){
    	mtEsUnic = null;
    	mtEsUnicModified = true;
    	mtEsUnicNull = true;
      	}

    /** 
     * Evalua si el campo MT_ES_UNIC es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullMtEsUnic(){
     	return mtEsUnicNull;
     }

    /** 
     * Obtiene el valor de MT_ES_INTERN_EXTERN 
     */
     public String getMtEsInternExtern(){
     	if(mtEsInternExtern == null){
     		return "";
     	}else{
     		if(mtEsInternExtern.equals("null")){
     			return "";
     		}
     	}
     	return mtEsInternExtern;
     }

    /** 
     * Valida el tipo del campo MT_ES_INTERN_EXTERN
     * @param _mtEsInternExtern Nuevo valor para el tipo 
     */
     public void setMtEsInternExtern(String _mtEsInternExtern){
    	mtEsInternExtern = _mtEsInternExtern;
    	mtEsInternExternModified = true;
    	mtEsInternExternNull = mtEsInternExtern == null;
      	}

    /** 
     * Establece el campo MT_ES_INTERN_EXTERN a NULL 
     */
     public void setNullMtEsInternExtern(){
    	mtEsInternExtern = null;
    	mtEsInternExternModified = true;
    	mtEsInternExternNull = true;
      	}

    /** 
     * Evalua si el campo MT_ES_INTERN_EXTERN es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullMtEsInternExtern(){
     	return mtEsInternExternNull;
     }

    /** 
     * Obtiene el valor de MT_TYPE_INT_EXT 
     */
     public String getMtTypeIntExt(){
     	if(mtTypeIntExt == null){
     		return "";
     	}else{
     		if(mtTypeIntExt.equals("null")){
     			return "";
     		}
     	}
     	return mtTypeIntExt;
     }

    /** 
     * Valida el tipo del campo MT_TYPE_INT_EXT
     * @param _mtTypeIntExt Nuevo valor para el tipo 
     */
     public void setMtTypeIntExt(String _mtTypeIntExt){
    	mtTypeIntExt = _mtTypeIntExt;
    	mtTypeIntExtModified = true;
    	mtTypeIntExtNull = mtTypeIntExt == null;
      	}

    /** 
     * Establece el campo MT_TYPE_INT_EXT a NULL 
     */
     public void setNullMtTypeIntExt(){
    	mtTypeIntExt = null;
    	mtTypeIntExtModified = true;
    	mtTypeIntExtNull = true;
      	}

    /** 
     * Evalua si el campo MT_TYPE_INT_EXT es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullMtTypeIntExt(){
     	return mtTypeIntExtNull;
     }

    /** 
     * Obtiene el valor de PT_TIP 
     */
     public String getPtTip(){
     	if(ptTip == null){
     		return "";
     	}else{
     		if(ptTip.equals("null")){
     			return "";
     		}
     	}
     	return ptTip;
     }

    /** 
     * Valida el tipo del campo PT_TIP
     * @param _ptTip Nuevo valor para el tipo 
     */
     public void setPtTip(String _ptTip){
    	ptTip = _ptTip;
    	ptTipModified = true;
    	ptTipNull = ptTip == null;
      	}

    /** 
     * Establece el campo PT_TIP a NULL 
     */
     public void setNullPtTip(){
    	ptTip = null;
    	ptTipModified = true;
    	ptTipNull = true;
      	}

    /** 
     * Evalua si el campo PT_TIP es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullPtTip(){
     	return ptTipNull;
     }

    /** 
     * Obtiene el valor de PT_SHOW_TEXT 
     */
     public String getPtShowText(){
     	if(ptShowText == null){
     		return "";
     	}else{
     		if(ptShowText.equals("null")){
     			return "";
     		}
     	}
     	return ptShowText;
     }

    /** 
     * Valida el tipo del campo PT_SHOW_TEXT
     * @param _ptShowText Nuevo valor para el tipo 
     */
     public void setPtShowText(String _ptShowText){
    	ptShowText = _ptShowText;
    	ptShowTextModified = true;
    	ptShowTextNull = ptShowText == null;
      	}

    /** 
     * Establece el campo PT_SHOW_TEXT a NULL 
     */
     public void setNullPtShowText(){
    	ptShowText = null;
    	ptShowTextModified = true;
    	ptShowTextNull = true;
      	}

    /** 
     * Evalua si el campo PT_SHOW_TEXT es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullPtShowText(){
     	return ptShowTextNull;
     }

    /** 
     * Obtiene el valor de PT_ACTIVE 
     */
     public String getPtActive(){
     	if(ptActive == null){
     		return "";
     	}else{
     		if(ptActive.equals("null")){
     			return "";
     		}
     	}
     	return ptActive;
     }

    /** 
     * Valida el tipo del campo PT_ACTIVE
     * @param _ptActive Nuevo valor para el tipo 
     */
     public void setPtActive(String _ptActive){
    	ptActive = _ptActive;
    	ptActiveModified = true;
    	ptActiveNull = ptActive == null;
      	}

    /** 
     * Establece el campo PT_ACTIVE a NULL 
     */
     public void setNullPtActive(){
    	ptActive = null;
    	ptActiveModified = true;
    	ptActiveNull = true;
      	}

    /** 
     * Evalua si el campo PT_ACTIVE es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullPtActive(){
     	return ptActiveNull;
     }

    /** 
     * Obtiene el valor de U_METHOD 
     */
     public String getUMethod(){
     	if(uMethod == null){
     		return "";
     	}else{
     		if(uMethod.equals("null")){
     			return "";
     		}
     	}
     	return uMethod;
     }

    /** 
     * Valida el tipo del campo U_METHOD
     * @param _uMethod Nuevo valor para el tipo 
     */
     public void setUMethod(String _uMethod){
    	uMethod = _uMethod;
    	uMethodModified = true;
    	uMethodNull = uMethod == null;
      	}

    /** 
     * Establece el campo U_METHOD a NULL 
     */
     public void setNullUMethod(){
    	uMethod = null;
    	uMethodModified = true;
    	uMethodNull = true;
      	}

    /** 
     * Evalua si el campo U_METHOD es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullUMethod(){
     	return uMethodNull;
     }

    /** 
     * Obtiene el valor de U_HOST 
     */
     public String getUHost(){
     	if(uHost == null){
     		return "";
     	}else{
     		if(uHost.equals("null")){
     			return "";
     		}
     	}
     	return uHost;
     }

    /** 
     * Valida el tipo del campo U_HOST
     * @param _uHost Nuevo valor para el tipo 
     */
     public void setUHost(String _uHost){
    	uHost = _uHost;
    	uHostModified = true;
    	uHostNull = uHost == null;
      	}

    /** 
     * Establece el campo U_HOST a NULL 
     */
     public void setNullUHost(){
    	uHost = null;
    	uHostModified = true;
    	uHostNull = true;
      	}

    /** 
     * Evalua si el campo U_HOST es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullUHost(){
     	return uHostNull;
     }

    /** 
     * Obtiene el valor de U_PORT 
     */
     public String getUPort(){
     	if(uPort == null){
     		return "";
     	}else{
     		if(uPort.equals("null")){
     			return "";
     		}
     	}
     	return uPort;
     }

    /** 
     * Valida el tipo del campo U_PORT
     * @param _uPort Nuevo valor para el tipo 
     */
     public void setUPort(String _uPort){
    	uPort = _uPort;
    	uPortModified = true;
    	uPortNull = uPort == null;
      	}

    /** 
     * Establece el campo U_PORT a NULL 
     */
     public void setNullUPort(){
    	uPort = null;
    	uPortModified = true;
    	uPortNull = true;
      	}

    /** 
     * Evalua si el campo U_PORT es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullUPort(){
     	return uPortNull;
     }

    /** 
     * Obtiene el valor de U_SERVLET 
     */
     public String getUServlet(){
     	if(uServlet == null){
     		return "";
     	}else{
     		if(uServlet.equals("null")){
     			return "";
     		}
     	}
     	return uServlet;
     }

    /** 
     * Valida el tipo del campo U_SERVLET
     * @param _uServlet Nuevo valor para el tipo 
     */
     public void setUServlet(String _uServlet){
    	uServlet = _uServlet;
    	uServletModified = true;
    	uServletNull = uServlet == null;
      	}

    /** 
     * Establece el campo U_SERVLET a NULL 
     */
     public void setNullUServlet(){
    	uServlet = null;
    	uServletModified = true;
    	uServletNull = true;
      	}

    /** 
     * Evalua si el campo U_SERVLET es NULL 
     * @return Verdadero si es NULL 
     */
     public boolean isNullUServlet(){
     	return uServletNull;
     }

    

    // Copy the current object.
    public CenbdtSypConfigEnt copy() {
        // Builds the copy through the public setters, so each column of the copy has its modified
        // flag raised and inserting the copy writes every column. The counter is copied too, so
        // the copy can update or delete the same row while that counter still matches.
        CenbdtSypConfigEnt newObj = new CenbdtSypConfigEnt();
        
        // Null flags are read from the fields directly, so NULL columns stay NULL in the copy
        // instead of turning into 0 or an empty string through the getters.
        if (idEntradaNull) {
        	newObj.setNullIdEntrada();
        } else {
			newObj.setIdEntrada(getIdEntrada());
        }
        if (fecHorActNull) {
        	newObj.setNullFecHorAct();
        } else {
			// The Date instance is shared between the copy and this object, not duplicated.
			newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioNull) {
        	newObj.setNullCodUsuario();
        } else {
			// getCodUsuario is used here, so a non-null text "null" is copied as an empty string
			// and the copy's null flag stays false; the other string columns behave the same way.
			newObj.setCodUsuario(getCodUsuario());
        }
        if (optimistLockNull) {
        	newObj.setNullOptimistLock();
        } else {
			newObj.setOptimistLock(getOptimistLock());
        }
        if (idItemNull) {
        	newObj.setNullIdItem();
        } else {
			newObj.setIdItem(getIdItem());
        }
        if (sectionEntradaNull) {
        	newObj.setNullSectionEntrada();
        } else {
			newObj.setSectionEntrada(getSectionEntrada());
        }
        if (idEntradaParentNull) {
        	newObj.setNullIdEntradaParent();
        } else {
			newObj.setIdEntradaParent(getIdEntradaParent());
        }
        if (idEntradaOrderNull) {
        	newObj.setNullIdEntradaOrder();
        } else {
			newObj.setIdEntradaOrder(getIdEntradaOrder());
        }
        if (typeEntradaNull) {
        	newObj.setNullTypeEntrada();
        } else {
			newObj.setTypeEntrada(getTypeEntrada());
        }
        if (codEntradaNull) {
        	newObj.setNullCodEntrada();
        } else {
			newObj.setCodEntrada(getCodEntrada());
        }
        if (desEntradaNull) {
        	newObj.setNullDesEntrada();
        } else {
			newObj.setDesEntrada(getDesEntrada());
        }
        if (imageNull) {
        	newObj.setNullImage();
        } else {
			newObj.setImage(getImage());
        }
        if (objetNull) {
        	newObj.setNullObjet();
        } else {
			newObj.setObjet(getObjet());
        }
        if (mtEsUnicNull) {
        	newObj.setNullMtEsUnic();
        } else {
			newObj.setMtEsUnic(getMtEsUnic());
        }
        if (mtEsInternExternNull) {
        	newObj.setNullMtEsInternExtern();
        } else {
			newObj.setMtEsInternExtern(getMtEsInternExtern());
        }
        if (mtTypeIntExtNull) {
        	newObj.setNullMtTypeIntExt();
        } else {
			newObj.setMtTypeIntExt(getMtTypeIntExt());
        }
        if (ptTipNull) {
        	newObj.setNullPtTip();
        } else {
			newObj.setPtTip(getPtTip());
        }
        if (ptShowTextNull) {
        	newObj.setNullPtShowText();
        } else {
			newObj.setPtShowText(getPtShowText());
        }
        if (ptActiveNull) {
        	newObj.setNullPtActive();
        } else {
			newObj.setPtActive(getPtActive());
        }
        if (uMethodNull) {
        	newObj.setNullUMethod();
        } else {
			newObj.setUMethod(getUMethod());
        }
        if (uHostNull) {
        	newObj.setNullUHost();
        } else {
			newObj.setUHost(getUHost());
        }
        if (uPortNull) {
        	newObj.setNullUPort();
        } else {
			newObj.setUPort(getUPort());
        }
        if (uServletNull) {
        	newObj.setNullUServlet();
        } else {
			newObj.setUServlet(getUServlet());
        }

        return newObj;
    }


    /**
     * Se pone el valor de las banderas que indican que cambio un valor a falso.
     */
    protected void resetModifiedFlags() {
        // Runs after load, insert, insertAll and update so that a following update sends only
        // columns changed afterwards; values and null flags are kept.
        idEntradaModified = false;
        fecHorActModified = false;
        codUsuarioModified = false;
        optimistLockModified = false;
        idItemModified = false;
        sectionEntradaModified = false;
        idEntradaParentModified = false;
        idEntradaOrderModified = false;
        typeEntradaModified = false;
        codEntradaModified = false;
        desEntradaModified = false;
        imageModified = false;
        objetModified = false;
        mtEsUnicModified = false;
        mtEsInternExternModified = false;
        mtTypeIntExtModified = false;
        ptTipModified = false;
        ptShowTextModified = false;
        ptActiveModified = false;
        uMethodModified = false;
        uHostModified = false;
        uPortModified = false;
        uServletModified = false;
    }


    /**
     * Se pone el valor de las banderas que indican que cambio un valor a verdadero.
     */
    protected void setModifiedFlags() {
        // Runs after delete, so that inserting the same object again writes every column,
        // including its NULLs, rather than only later changes.
        idEntradaModified = true;
        fecHorActModified = true;
        codUsuarioModified = true;
        optimistLockModified = true;
        idItemModified = true;
        sectionEntradaModified = true;
        idEntradaParentModified = true;
        idEntradaOrderModified = true;
        typeEntradaModified = true;
        codEntradaModified = true;
        desEntradaModified = true;
        imageModified = true;
        objetModified = true;
        mtEsUnicModified = true;
        mtEsInternExternModified = true;
        mtTypeIntExtModified = true;
        ptTipModified = true;
        ptShowTextModified = true;
        ptActiveModified = true;
        uMethodModified = true;
        uHostModified = true;
        uPortModified = true;
        uServletModified = true;
    }



    /** 
     * Insercion de un nuevo registro en la tabla, dependiendo de cuales caracteristicas fueron seteadas. 
     *
     * @param _connection Conecion con la base de datos
     * Estado de la operacion. Si se ejecuta exitosamente y la tabla resultante contiene algun registro devuelve verdadero.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Construir la lista de columnas y los valores.
        StringBuffer strColumns = new StringBuffer(313);
        // The two buffers grow in step: for each flagged column one quoted name goes into
        // strColumns and one placeholder into strValues, so both lists keep the same positions;
        // the capacities are only sizing hints.
        StringBuffer strValues = new StringBuffer(69);
        // Holds a blank before the first entry and a comma afterwards, which gives lists such as '
        // "ID_ENTRADA","FEC_HOR_ACT"' with no stray comma.
        char cFirstTime = ' ';
        // Because the date is filled whenever it was not set, FEC_HOR_ACT is always in the column
        // list; only an earlier setNullFecHorAct makes it NULL. The setter raises
        // fecHorActModified, so the check below sees the column.
        if(!fecHorActModified) {
        	// Para añadir la fecha actual en el caso que no se haya especificado.
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        // Names are wrapped in double quotes, which in standard SQL makes them case-sensitive
        // identifiers, so they must match the stored upper-case names exactly.
        if (idEntradaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENTRADA");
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
        if (codUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idItemModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ITEM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (sectionEntradaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SECTION_ENTRADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idEntradaParentModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENTRADA_PARENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idEntradaOrderModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENTRADA_ORDER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (typeEntradaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TYPE_ENTRADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEntradaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ENTRADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desEntradaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_ENTRADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (imageModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMAGE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (objetModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBJET");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (mtEsUnicModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MT_ES_UNIC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (mtEsInternExternModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MT_ES_INTERN_EXTERN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (mtTypeIntExtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MT_TYPE_INT_EXT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ptTipModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PT_TIP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ptShowTextModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PT_SHOW_TEXT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ptActiveModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PT_ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (uMethodModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("U_METHOD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (uHostModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("U_HOST");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (uPortModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("U_PORT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (uServletModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("U_SERVLET");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended after all flagged columns whatever its flag says; since
        // FEC_HOR_ACT always precedes it, the separator here is a comma.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Construir la sentencia preparada.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        // Worked example: with only ID_ENTRADA and COD_USUARIO set, the text becomes INSERT INTO
        // CENBDT_SYP_CONFIG_ENT( "ID_ENTRADA","FEC_HOR_ACT","COD_USUARIO","OPTIMIST_LOCK") VALUES
        // ( ?,?,?,?).
        strSentence.append("INSERT INTO CENBDT_SYP_CONFIG_ENT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Tracks the next placeholder and advances only inside each flag test, so the binding
        // blocks must follow the same column order as the list built above or values land in the
        // wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // A modified column that is NULL is bound with setNull and a JDBC type: NUMERIC for
            // long columns, VARCHAR for strings, DATE for the date.
            if (idEntradaModified) {
                if (idEntradaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idEntrada);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                }
                else {
					// Built from the held milliseconds, so the time captured by the default above
					// reaches the driver.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioModified) {
                if (codUsuarioNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, codUsuario);
                }
                iIndex++;
            }
            if (idItemModified) {
                if (idItemNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idItem);
                }
                iIndex++;
            }
            if (sectionEntradaModified) {
                if (sectionEntradaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, sectionEntrada);
                }
                iIndex++;
            }
            if (idEntradaParentModified) {
                if (idEntradaParentNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idEntradaParent);
                }
                iIndex++;
            }
            if (idEntradaOrderModified) {
                if (idEntradaOrderNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idEntradaOrder);
                }
                iIndex++;
            }
            if (typeEntradaModified) {
                if (typeEntradaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, typeEntrada);
                }
                iIndex++;
            }
            if (codEntradaModified) {
                if (codEntradaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, codEntrada);
                }
                iIndex++;
            }
            if (desEntradaModified) {
                if (desEntradaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, desEntrada);
                }
                iIndex++;
            }
            if (imageModified) {
                if (imageNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, image);
                }
                iIndex++;
            }
            if (objetModified) {
                if (objetNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, objet);
                }
                iIndex++;
            }
            if (mtEsUnicModified) {
                if (mtEsUnicNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, mtEsUnic);
                }
                iIndex++;
            }
            if (mtEsInternExternModified) {
                if (mtEsInternExternNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, mtEsInternExtern);
                }
                iIndex++;
            }
            if (mtTypeIntExtModified) {
                if (mtTypeIntExtNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, mtTypeIntExt);
                }
                iIndex++;
            }
            if (ptTipModified) {
                if (ptTipNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, ptTip);
                }
                iIndex++;
            }
            if (ptShowTextModified) {
                if (ptShowTextNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, ptShowText);
                }
                iIndex++;
            }
            if (ptActiveModified) {
                if (ptActiveNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, ptActive);
                }
                iIndex++;
            }
            if (uMethodModified) {
                if (uMethodNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, uMethod);
                }
                iIndex++;
            }
            if (uHostModified) {
                if (uHostNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, uHost);
                }
                iIndex++;
            }
            if (uPortModified) {
                if (uPortNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, uPort);
                }
                iIndex++;
            }
            if (uServletModified) {
                if (uServletNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, uServlet);
                }
                iIndex++;
            }
            // The last placeholder is always OPTIMIST_LOCK and every new row starts at 1 whatever
            // the object held; in the example above this is parameter 4.
            ps.setLong(iIndex, 1);
            // Set before execution: if executeUpdate throws, the field already reads 1 while the
            // modified flags stay raised, since resetModifiedFlags runs only after the statement
            // succeeds.
            setOptimistLock(1);
            // execute the preparedStatement
            ps.executeUpdate();
        } finally {
            // Closing in finally releases the statement on success and on failure; an SQLException
            // still reaches the caller.
            if(ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        // Success always returns true; a failed insert shows only as an SQLException.
        return true;
    }
		
    /** 
     * Insercion de un nuevo registro en la tabla, se insertan todas las caracteristicas del objeto.
     *
     * @param _connection Conexion con la base de datos
     * Estado de la operacion. Si se ejecuta exitosamente y la tabla resultante contiene algun registro devuelve verdadero.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Writes all columns with the fixed SQL_INSERT_ALL text and ignores the modified flags;
        // the binding order must follow that statement's column list, ID_ENTRADA first and
        // OPTIMIST_LOCK last.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idEntradaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idEntrada);
            }
            iIndex++;
            // Unlike insert, no current date is filled in, so an unset FEC_HOR_ACT is written as
            // NULL.
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, codUsuario);
            }
            iIndex++;
            if (idItemNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idItem);
            }
            iIndex++;
            if (sectionEntradaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, sectionEntrada);
            }
            iIndex++;
            if (idEntradaParentNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idEntradaParent);
            }
            iIndex++;
            if (idEntradaOrderNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idEntradaOrder);
            }
            iIndex++;
            if (typeEntradaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, typeEntrada);
            }
            iIndex++;
            if (codEntradaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, codEntrada);
            }
            iIndex++;
            if (desEntradaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, desEntrada);
            }
            iIndex++;
            if (imageNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, image);
            }
            iIndex++;
            if (objetNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, objet);
            }
            iIndex++;
            if (mtEsUnicNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, mtEsUnic);
            }
            iIndex++;
            if (mtEsInternExternNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, mtEsInternExtern);
            }
            iIndex++;
            if (mtTypeIntExtNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, mtTypeIntExt);
            }
            iIndex++;
            if (ptTipNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, ptTip);
            }
            iIndex++;
            if (ptShowTextNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, ptShowText);
            }
            iIndex++;
            if (ptActiveNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, ptActive);
            }
            iIndex++;
            if (uMethodNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, uMethod);
            }
            iIndex++;
            if (uHostNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, uHost);
            }
            iIndex++;
            if (uPortNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, uPort);
            }
            iIndex++;
            if (uServletNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, uServlet);
            }
            iIndex++;
            // After the 22 data columns iIndex is 23, the OPTIMIST_LOCK placeholder, which always
            // receives 1 for a new row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            // execute the preparedStatement
            ps.executeUpdate();
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
        // Clearing the flags means a following update sends only changes made after this insert.
        resetModifiedFlags();
        return true;
    }


    /** 
    * Actualiza el registro dentro de la tabla, utilizando como llave primaria las propiedades que fueron asignadas
     *
     * @param _connection Conexion con la base de datos
     */
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        // Collects NAME=? pairs for flagged columns, unquoted here; the capacity is only a sizing
        // hint.
        StringBuffer strSet = new StringBuffer(359);
        char cFirstTime = ' ';
        // Guards the whole statement, but the date default below raises fecHorActModified, so this
        // becomes true on every call and an UPDATE is sent every time.
        boolean hasColumnToUpdate = false;
        // Replaced with the advanced counter before binding.
        long lNextOptimistLock = 1;
        // Refreshes FEC_HOR_ACT on every update unless the caller set it, or set it to NULL,
        // beforehand.
        if(!fecHorActModified) {
        	// Para cambiar el campo si no se especifico y seguir con al auditoria del campo
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        // When ID_ENTRADA is flagged it is also written in SET, with the same field value that the
        // WHERE clause uses, so the row keeps its key.
        if (idEntradaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTRADA");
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
        if (codUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idItemModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ITEM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (sectionEntradaModified) {
            strSet.append(cFirstTime);
            strSet.append("SECTION_ENTRADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idEntradaParentModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTRADA_PARENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idEntradaOrderModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTRADA_ORDER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (typeEntradaModified) {
            strSet.append(cFirstTime);
            strSet.append("TYPE_ENTRADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEntradaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ENTRADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desEntradaModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_ENTRADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (imageModified) {
            strSet.append(cFirstTime);
            strSet.append("IMAGE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (objetModified) {
            strSet.append(cFirstTime);
            strSet.append("OBJET");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (mtEsUnicModified) {
            strSet.append(cFirstTime);
            strSet.append("MT_ES_UNIC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (mtEsInternExternModified) {
            strSet.append(cFirstTime);
            strSet.append("MT_ES_INTERN_EXTERN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (mtTypeIntExtModified) {
            strSet.append(cFirstTime);
            strSet.append("MT_TYPE_INT_EXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ptTipModified) {
            strSet.append(cFirstTime);
            strSet.append("PT_TIP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ptShowTextModified) {
            strSet.append(cFirstTime);
            strSet.append("PT_SHOW_TEXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ptActiveModified) {
            strSet.append(cFirstTime);
            strSet.append("PT_ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (uMethodModified) {
            strSet.append(cFirstTime);
            strSet.append("U_METHOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (uHostModified) {
            strSet.append(cFirstTime);
            strSet.append("U_HOST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (uPortModified) {
            strSet.append(cFirstTime);
            strSet.append("U_PORT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (uServletModified) {
            strSet.append(cFirstTime);
            strSet.append("U_SERVLET");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always set; when only the description changed the list reads '
        // FEC_HOR_ACT=?,DES_ENTRADA=?,OPTIMIST_LOCK=?'.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENBDT_SYP_CONFIG_ENT SET ");
            strSentence.append(strSet);
            // The key and the old counter come after every SET placeholder, so they are bound
            // last.
            strSentence.append(" WHERE ID_ENTRADA=? AND OPTIMIST_LOCK=?");
                
            PreparedStatement psUpdate = null;
            int iIndex = 1; 
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idEntradaModified) {
                    if (idEntradaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idEntrada);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioModified) {
                    if (codUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, codUsuario);
                    }
                    iIndex++;
                }
                if (idItemModified) {
                    if (idItemNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idItem);
                    }
                    iIndex++;
                }
                if (sectionEntradaModified) {
                    if (sectionEntradaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, sectionEntrada);
                    }
                    iIndex++;
                }
                if (idEntradaParentModified) {
                    if (idEntradaParentNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idEntradaParent);
                    }
                    iIndex++;
                }
                if (idEntradaOrderModified) {
                    if (idEntradaOrderNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idEntradaOrder);
                    }
                    iIndex++;
                }
                if (typeEntradaModified) {
                    if (typeEntradaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, typeEntrada);
                    }
                    iIndex++;
                }
                if (codEntradaModified) {
                    if (codEntradaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, codEntrada);
                    }
                    iIndex++;
                }
                if (desEntradaModified) {
                    if (desEntradaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, desEntrada);
                    }
                    iIndex++;
                }
                if (imageModified) {
                    if (imageNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, image);
                    }
                    iIndex++;
                }
                if (objetModified) {
                    if (objetNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, objet);
                    }
                    iIndex++;
                }
                if (mtEsUnicModified) {
                    if (mtEsUnicNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, mtEsUnic);
                    }
                    iIndex++;
                }
                if (mtEsInternExternModified) {
                    if (mtEsInternExternNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, mtEsInternExtern);
                    }
                    iIndex++;
                }
                if (mtTypeIntExtModified) {
                    if (mtTypeIntExtNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, mtTypeIntExt);
                    }
                    iIndex++;
                }
                if (ptTipModified) {
                    if (ptTipNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, ptTip);
                    }
                    iIndex++;
                }
                if (ptShowTextModified) {
                    if (ptShowTextNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, ptShowText);
                    }
                    iIndex++;
                }
                if (ptActiveModified) {
                    if (ptActiveNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, ptActive);
                    }
                    iIndex++;
                }
                if (uMethodModified) {
                    if (uMethodNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, uMethod);
                    }
                    iIndex++;
                }
                if (uHostModified) {
                    if (uHostNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, uHost);
                    }
                    iIndex++;
                }
                if (uPortModified) {
                    if (uPortNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, uPort);
                    }
                    iIndex++;
                }
                if (uServletModified) {
                    if (uServletNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, uServlet);
                    }
                    iIndex++;
                }
				// The counter advances by one and wraps after 99: 5 becomes 6, 98 becomes 99, 99
				// becomes 1, and a counter of 0 becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock+1;
				}
				else {
					lNextOptimistLock = 1;
				}
                // Bind order is the new counter for SET, then the key, then the old counter for
                // WHERE; with two flagged columns these are parameters 3, 4 and 5.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idEntrada);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // execute the preparedStatement
                if (psUpdate.executeUpdate() == 0) {
                    // Zero rows means no row has this key with this counter, because it was
                    // removed or because another writer advanced the counter since this object
                    // read it; the in-memory counter and flags are left unchanged.
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_CONFIG_ENT");
                }
            } finally {
                if(psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object takes the new counter only after a successful write, which keeps it equal
            // to the stored value for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true after a write; the branch without a write cannot be reached because of the
        // date default.
        return true;
    }




    /** 
     * Elimina el registro de la tabla, utilizando como llave primaria las propiedades que fueron asignadas
     *
		 * @param _connection Conexion con la base de datos
     */
   	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
   		// Deletes by key and counter through SQL_DELETE, so a counter that no longer matches
   		// throws instead of removing a row another writer has changed.
   		PreparedStatement ps = null;
   		int iIndex = 1; 
   		try {
   			ps = _connection.prepareStatement(SQL_DELETE);
   			ps.setLong(iIndex, idEntrada);
   			iIndex++;
   			ps.setLong(iIndex, optimistLock);
   			if (ps.executeUpdate() == 0) {
                 throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_CONFIG_ENT");
             }
   		} finally {
   			if(ps != null) {
   				ps.close();
   			}
   		}
     	// Raising every flag prepares the object for a later insert of the same data, which would
     	// then include all columns.
     	setModifiedFlags();
     	return true;
   	}


    /** 
     * consulta el registro dentro de la tabla, utilizando como llave primaria las propiedades que fueron asignadas
     *
     * @param _connection Conexion con la base de datos
	 * @param _idEntrada  ID_ENTRADA
     * @return Una instancia de CenbdtSypConfigEnt, con las propiedades seteadas segun la consulta en la base de datos
     * o <CODE>null</CODE> si no encuentra ningun registro con esa llave primaria
     */
    public static CenbdtSypConfigEnt read(Connection _connection, long _idEntrada) throws SQLException {
		// Static lookup by key; returns a loaded object, or null when no row matches.
		CenbdtSypConfigEnt refCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1; 
		// The key is bound as a parameter; only the first returned row is loaded.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEntrada);
		iIndex++;
		rs = ps.executeQuery();
		if(rs.next()) {
			refCenbdtSypConfigEnt.loadResultSet(rs);
        } else {
			refCenbdtSypConfigEnt = null;
        }
		// Under JDBC rules closing the statement also closes its ResultSet.
		ps.close();
		return refCenbdtSypConfigEnt;
    }

    /** 
     * Carga los valores desde el ResultSet recibido a las propiedades respectivas dentro del objeto
     *
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each get is followed at once by wasNull, which reports only on the most recent read, so
        // the pairs must stay adjacent; reading by column name makes the order of SELECT *
        // irrelevant.
        idEntrada = _rs.getLong("ID_ENTRADA");
        idEntradaNull = _rs.wasNull();
        // FEC_HOR_ACT is fetched twice, and the wasNull below refers to the second fetch; the
        // value is rewrapped in a new Date from its milliseconds.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuario = _rs.getString("COD_USUARIO");
        codUsuarioNull = _rs.wasNull();
        // The stored counter is taken as is; update and delete compare against it next.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idItem = _rs.getLong("ID_ITEM");
        idItemNull = _rs.wasNull();
        sectionEntrada = _rs.getString("SECTION_ENTRADA");
        sectionEntradaNull = _rs.wasNull();
        idEntradaParent = _rs.getLong("ID_ENTRADA_PARENT");
        idEntradaParentNull = _rs.wasNull();
        idEntradaOrder = _rs.getLong("ID_ENTRADA_ORDER");
        idEntradaOrderNull = _rs.wasNull();
        typeEntrada = _rs.getString("TYPE_ENTRADA");
        typeEntradaNull = _rs.wasNull();
        codEntrada = _rs.getLong("COD_ENTRADA");
        codEntradaNull = _rs.wasNull();
        desEntrada = _rs.getString("DES_ENTRADA");
        desEntradaNull = _rs.wasNull();
        image = _rs.getString("IMAGE");
        imageNull = _rs.wasNull();
        objet = _rs.getString("OBJET");
        objetNull = _rs.wasNull();
        mtEsUnic = _rs.getString("MT_ES_UNIC");
        mtEsUnicNull = _rs.wasNull();
        mtEsInternExtern = _rs.getString("MT_ES_INTERN_EXTERN");
        mtEsInternExternNull = _rs.wasNull();
        mtTypeIntExt = _rs.getString("MT_TYPE_INT_EXT");
        mtTypeIntExtNull = _rs.wasNull();
        ptTip = _rs.getString("PT_TIP");
        ptTipNull = _rs.wasNull();
        ptShowText = _rs.getString("PT_SHOW_TEXT");
        ptShowTextNull = _rs.wasNull();
        ptActive = _rs.getString("PT_ACTIVE");
        ptActiveNull = _rs.wasNull();
        uMethod = _rs.getString("U_METHOD");
        uMethodNull = _rs.wasNull();
        uHost = _rs.getString("U_HOST");
        uHostNull = _rs.wasNull();
        uPort = _rs.getString("U_PORT");
        uPortNull = _rs.wasNull();
        uServlet = _rs.getString("U_SERVLET");
        uServletNull = _rs.wasNull();
        // The loaded values match the row, so no column is marked for writing until a setter
        // changes it.
        resetModifiedFlags();
    }


    /**
     * Returns every matching row as a Vector of loaded objects, empty when none match. _where is
     * an SQL condition without the WHERE keyword and _sort an ORDER BY list, both placed into the
     * text as written; null or blank skips the clause. For example, _where "ID_ITEM=3" and _sort
     * "ID_ENTRADA_ORDER" give SELECT * FROM CENBDT_SYP_CONFIG_ENT WHERE ID_ITEM=3  ORDER BY
     * ID_ENTRADA_ORDER.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // The trailing space after each clause keeps the concatenated parts apart.
        String query = "SELECT * FROM CENBDT_SYP_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        // create the Statement
        Statement myStatement = _connection.createStatement();

        // Execute the query
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Each row gets a fresh object, so the elements are independent and their modified flags
        // are clear.
        Vector myCenbdtSypConfigEntes = new Vector();
        while(ls_rs.next()) {
            CenbdtSypConfigEnt myCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
            myCenbdtSypConfigEnt.loadResultSet(ls_rs);
            myCenbdtSypConfigEntes.addElement(myCenbdtSypConfigEnt);
        }
        // Closed only after the loop, once every row has been copied into objects.
        ls_rs.close();
        myStatement.close();
        return myCenbdtSypConfigEntes;
    }


    /**
     * Same query as search, but rows are loaded one at a time as the caller asks; the Statement
     * stays open and belongs to the returned iterator, whose close releases it.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_SYP_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        // create the Statement
        Statement myStatement = _connection.createStatement();

        // Execute the query
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator's constructor already moves to the first row.
        ISQLIterator itCenbdtSypConfigEntes = new SQLIterator(ls_rs);
        return itCenbdtSypConfigEntes;
    }


    /**
     * Look-ahead iterator: ne records whether the ResultSet sits on a row not yet handed out.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;


        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing once here lets hasNext answer without touching the ResultSet.
            ne = rs.next();
        }


        public boolean hasNext() throws SQLException {
            return ne;
        }


        /**
         * For two rows: the constructor sets ne true on row one; the first next loads row one and
         * moves to row two; the second loads row two and sets ne false; a third call throws
         * NoSuchElementException.
         */
        public java.lang.Object next() throws SQLException {
            if(hasNext()) {
                CenbdtSypConfigEnt myCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
                myCenbdtSypConfigEnt.loadResultSet(rs);
                // Advances only after loading, since loadResultSet reads the current row.
                ne = rs.next();
                return myCenbdtSypConfigEnt;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }


        public void close() throws SQLException {
            // Closing the owning Statement also closes this ResultSet under JDBC rules; the
            // rs.close that follows then has no further effect.
            rs.getStatement().close();
            rs.close();
        }

    }

    /**
     * COUNT(*) returns one row even when nothing matches, so the single next always finds a row
     * and no match gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        // create the Statement
        Statement myStatement = _connection.createStatement();

        // Execute the query
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * The column name is concatenated into the SELECT; the public sum methods pass fixed names.
     * SUM over no rows is SQL NULL, which getDouble returns as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SYP_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        // create the Statement
        Statement myStatement = _connection.createStatement();

        // Execute the query
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the single-argument aggregate named by _function over _columnName. Returns null when no
     * row comes back or the aggregate is NULL; BigDecimal results become Double and Timestamps
     * become java.sql.Date, so MAX(FEC_HOR_ACT) yields a Date, while other types pass through
     * unchanged.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SYP_CONFIG_ENT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        // create the Statement
        Statement myStatement = _connection.createStatement();

        // Execute the query
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Stays null when the query returns no row.
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    //Returns the highest value of the column for the rows filtered by the criteria
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column is chosen by the caller here, unlike the fixed sum methods; the result type
        // follows functionByCriteria's conversions.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    //Returns the minimum value of the column for the rows filtered by the criteria
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Same as maxByCriteria with MIN; NULL or no row gives null.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


 	/**
 	 * Draws the next value of the CENBDT_SEQ_SYP_CONFIG_ENT sequence from the default generator,
 	 * passing this class's name, and stores it through setIdEntrada so that a following insert
 	 * includes the key.
 	 */
 	public void newId(Connection _connection) throws SQLException {
        this.setIdEntrada(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_SYP_CONFIG_ENT", this.getClass().getName(), _connection));
 	}
 	
 	/**
 	 * Borrows a pooled connection for the sequence call and returns it to the pool in finally,
 	 * even when the call throws.
 	 */
 	public void newId() throws SQLException {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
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

}
