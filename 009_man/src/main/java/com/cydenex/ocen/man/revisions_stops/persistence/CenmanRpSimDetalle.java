package com.cydenex.ocen.man.revisions_stops.persistence;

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

public class CenmanRpSimDetalle {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_SIM_DETALLE(ID_RP_SIM_DETALLE,ID_RP_SIM,COD_CONTRATO,COD_CONTRATISTA,TIPO_CONTRATO,NUM_OT,DES_OT,COD_FUNCIONAL,COD_SERV_EJEC,IMP_PERSONAL_PREV,IMP_PERSONAL_REAL,IMP_MATERIAL_EXT_PREV,IMP_MATERIAL_EXT_REAL,IMP_MAT_NO_ALM_PREV,IMP_MAT_NO_ALM_REAL,IMP_MAT_ALM_PREV,IMP_MAT_ALM_REAL,IMP_OTROS_PREV,IMP_OTROS_REAL,ID_OT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OBSERVACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_SIM_DETALLE WHERE ID_RP_SIM_DETALLE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_SIM_DETALLE WHERE ID_RP_SIM_DETALLE=?";
	private long idRpSimDetalle;
	private long idRpSim;
	private String codContrato;
	private long codContratista;
	private String tipoContrato;
	private long numOt;
	private String desOt;
	private String codFuncional;
	private String codServEjec;
	private double impPersonalPrev;
	private double impPersonalReal;
	private double impMaterialExtPrev;
	private double impMaterialExtReal;
	private double impMatNoAlmPrev;
	private double impMatNoAlmReal;
	private double impMatAlmPrev;
	private double impMatAlmReal;
	private double impOtrosPrev;
	private double impOtrosReal;
	private long idOt;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private String observacion;
	private int __flagsNul = 0xffffffff;
	private int __flagsMod = 0;
	/** Getter for ID_RP_SIM_DETALLE
	 * @return The data of the column ID_RP_SIM_DETALLE
	 */
	public long getIdRpSimDetalle() {
		return idRpSimDetalle;
	}
	/** Setter for ID_RP_SIM_DETALLE
	 * @param _idRpSimDetalle The data for the column ID_RP_SIM_DETALLE
	 */
	public void setIdRpSimDetalle(long _idRpSimDetalle) {
		this.idRpSimDetalle = _idRpSimDetalle;
		__flagsMod |= 0x00000001;
		__flagsNul &= 0xfffffffe;
	}
	/** Set to null the column ID_RP_SIM_DETALLE */
	public void setNullIdRpSimDetalle() {
		this.idRpSimDetalle = 0L;
		__flagsMod |= 0x00000001;
		__flagsNul |= 0x00000001;
	}
	/** Sum for ID_RP_SIM_DETALLE
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumIdRpSimDetalle(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RP_SIM_DETALLE");
	}
	/** Know if the column ID_RP_SIM_DETALLE is null
	 * @return true if the column ID_RP_SIM_DETALLE is null
	 */
	public boolean isNullIdRpSimDetalle() {
		return (__flagsNul & 0x00000001) != 0;
	}
	/** Getter for ID_RP_SIM
	 * @return The data of the column ID_RP_SIM
	 */
	public long getIdRpSim() {
		return idRpSim;
	}
	/** Setter for ID_RP_SIM
	 * @param _idRpSim The data for the column ID_RP_SIM
	 */
	public void setIdRpSim(long _idRpSim) {
		this.idRpSim = _idRpSim;
		__flagsMod |= 0x00000002;
		__flagsNul &= 0xfffffffd;
	}
	/** Set to null the column ID_RP_SIM */
	public void setNullIdRpSim() {
		this.idRpSim = 0L;
		__flagsMod |= 0x00000002;
		__flagsNul |= 0x00000002;
	}
	/** Sum for ID_RP_SIM
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumIdRpSim(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RP_SIM");
	}
	/** Know if the column ID_RP_SIM is null
	 * @return true if the column ID_RP_SIM is null
	 */
	public boolean isNullIdRpSim() {
		return (__flagsNul & 0x00000002) != 0;
	}
	/** Getter for COD_CONTRATO
	 * @return The data of the column COD_CONTRATO
	 */
	public String getCodContrato() {
		if( codContrato == null ) {
			return "";
		}
		if( codContrato.equals("null") ) {
			return "";
		}
		return codContrato;
	}
	/** Setter for COD_CONTRATO
	 * @param _codContrato The data for the column COD_CONTRATO
	 */
	public void setCodContrato(String _codContrato) {
		this.codContrato = _codContrato;
		__flagsMod |= 0x00000004;
		__flagsNul = ((codContrato == null) ? (__flagsNul | 0x00000004) : (__flagsNul & 0xfffffffb));
	}
	/** Set to null the column COD_CONTRATO */
	public void setNullCodContrato() {
		this.codContrato = null;
		__flagsMod |= 0x00000004;
		__flagsNul |= 0x00000004;
	}
	/** Know if the column COD_CONTRATO is null
	 * @return true if the column COD_CONTRATO is null
	 */
	public boolean isNullCodContrato() {
		return (__flagsNul & 0x00000004) != 0;
	}
	/** Getter for COD_CONTRATISTA
	 * @return The data of the column COD_CONTRATISTA
	 */
	public long getCodContratista() {
		return codContratista;
	}
	/** Setter for COD_CONTRATISTA
	 * @param _codContratista The data for the column COD_CONTRATISTA
	 */
	public void setCodContratista(long _codContratista) {
		this.codContratista = _codContratista;
		__flagsMod |= 0x00000008;
		__flagsNul &= 0xfffffff7;
	}
	/** Set to null the column COD_CONTRATISTA */
	public void setNullCodContratista() {
		this.codContratista = 0L;
		__flagsMod |= 0x00000008;
		__flagsNul |= 0x00000008;
	}
	/** Sum for COD_CONTRATISTA
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumCodContratista(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CONTRATISTA");
	}
	/** Know if the column COD_CONTRATISTA is null
	 * @return true if the column COD_CONTRATISTA is null
	 */
	public boolean isNullCodContratista() {
		return (__flagsNul & 0x00000008) != 0;
	}
	/** Getter for TIPO_CONTRATO
	 * @return The data of the column TIPO_CONTRATO
	 */
	public String getTipoContrato() {
		if( tipoContrato == null ) {
			return "";
		}
		if( tipoContrato.equals("null") ) {
			return "";
		}
		return tipoContrato;
	}
	/** Setter for TIPO_CONTRATO
	 * @param _tipoContrato The data for the column TIPO_CONTRATO
	 */
	public void setTipoContrato(String _tipoContrato) {
		this.tipoContrato = _tipoContrato;
		__flagsMod |= 0x00000010;
		__flagsNul = ((tipoContrato == null) ? (__flagsNul | 0x00000010) : (__flagsNul & 0xffffffef));
	}
	/** Set to null the column TIPO_CONTRATO */
	public void setNullTipoContrato() {
		this.tipoContrato = null;
		__flagsMod |= 0x00000010;
		__flagsNul |= 0x00000010;
	}
	/** Know if the column TIPO_CONTRATO is null
	 * @return true if the column TIPO_CONTRATO is null
	 */
	public boolean isNullTipoContrato() {
		return (__flagsNul & 0x00000010) != 0;
	}
	/** Getter for NUM_OT
	 * @return The data of the column NUM_OT
	 */
	public long getNumOt() {
		return numOt;
	}
	/** Setter for NUM_OT
	 * @param _numOt The data for the column NUM_OT
	 */
	public void setNumOt(long _numOt) {
		this.numOt = _numOt;
		__flagsMod |= 0x00000020;
		__flagsNul &= 0xffffffdf;
	}
	/** Set to null the column NUM_OT */
	public void setNullNumOt() {
		this.numOt = 0L;
		__flagsMod |= 0x00000020;
		__flagsNul |= 0x00000020;
	}
	/** Sum for NUM_OT
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumNumOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_OT");
	}
	/** Know if the column NUM_OT is null
	 * @return true if the column NUM_OT is null
	 */
	public boolean isNullNumOt() {
		return (__flagsNul & 0x00000020) != 0;
	}
	/** Getter for DES_OT
	 * @return The data of the column DES_OT
	 */
	public String getDesOt() {
		if( desOt == null ) {
			return "";
		}
		if( desOt.equals("null") ) {
			return "";
		}
		return desOt;
	}
	/** Setter for DES_OT
	 * @param _desOt The data for the column DES_OT
	 */
	public void setDesOt(String _desOt) {
		this.desOt = _desOt;
		__flagsMod |= 0x00000040;
		__flagsNul = ((desOt == null) ? (__flagsNul | 0x00000040) : (__flagsNul & 0xffffffbf));
	}
	/** Set to null the column DES_OT */
	public void setNullDesOt() {
		this.desOt = null;
		__flagsMod |= 0x00000040;
		__flagsNul |= 0x00000040;
	}
	/** Know if the column DES_OT is null
	 * @return true if the column DES_OT is null
	 */
	public boolean isNullDesOt() {
		return (__flagsNul & 0x00000040) != 0;
	}
	/** Getter for COD_FUNCIONAL
	 * @return The data of the column COD_FUNCIONAL
	 */
	public String getCodFuncional() {
		if( codFuncional == null ) {
			return "";
		}
		if( codFuncional.equals("null") ) {
			return "";
		}
		return codFuncional;
	}
	/** Setter for COD_FUNCIONAL
	 * @param _codFuncional The data for the column COD_FUNCIONAL
	 */
	public void setCodFuncional(String _codFuncional) {
		this.codFuncional = _codFuncional;
		__flagsMod |= 0x00000080;
		__flagsNul = ((codFuncional == null) ? (__flagsNul | 0x00000080) : (__flagsNul & 0xffffff7f));
	}
	/** Set to null the column COD_FUNCIONAL */
	public void setNullCodFuncional() {
		this.codFuncional = null;
		__flagsMod |= 0x00000080;
		__flagsNul |= 0x00000080;
	}
	/** Know if the column COD_FUNCIONAL is null
	 * @return true if the column COD_FUNCIONAL is null
	 */
	public boolean isNullCodFuncional() {
		return (__flagsNul & 0x00000080) != 0;
	}
	/** Getter for COD_SERV_EJEC
	 * @return The data of the column COD_SERV_EJEC
	 */
	public String getCodServEjec() {
		if( codServEjec == null ) {
			return "";
		}
		if( codServEjec.equals("null") ) {
			return "";
		}
		return codServEjec;
	}
	/** Setter for COD_SERV_EJEC
	 * @param _codServEjec The data for the column COD_SERV_EJEC
	 */
	public void setCodServEjec(String _codServEjec) {
		this.codServEjec = _codServEjec;
		__flagsMod |= 0x00000100;
		__flagsNul = ((codServEjec == null) ? (__flagsNul | 0x00000100) : (__flagsNul & 0xfffffeff));
	}
	/** Set to null the column COD_SERV_EJEC */
	public void setNullCodServEjec() {
		this.codServEjec = null;
		__flagsMod |= 0x00000100;
		__flagsNul |= 0x00000100;
	}
	/** Know if the column COD_SERV_EJEC is null
	 * @return true if the column COD_SERV_EJEC is null
	 */
	public boolean isNullCodServEjec() {
		return (__flagsNul & 0x00000100) != 0;
	}
	/** Getter for IMP_PERSONAL_PREV
	 * @return The data of the column IMP_PERSONAL_PREV
	 */
	public double getImpPersonalPrev() {
		return impPersonalPrev;
	}
	/** Setter for IMP_PERSONAL_PREV
	 * @param _impPersonalPrev The data for the column IMP_PERSONAL_PREV
	 */
	public void setImpPersonalPrev(double _impPersonalPrev) {
		this.impPersonalPrev = _impPersonalPrev;
		__flagsMod |= 0x00000200;
		__flagsNul &= 0xfffffdff;
	}
	/** Set to null the column IMP_PERSONAL_PREV */
	public void setNullImpPersonalPrev() {
		this.impPersonalPrev = 0.0;
		__flagsMod |= 0x00000200;
		__flagsNul |= 0x00000200;
	}
	/** Sum for IMP_PERSONAL_PREV
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpPersonalPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_PERSONAL_PREV");
	}
	/** Know if the column IMP_PERSONAL_PREV is null
	 * @return true if the column IMP_PERSONAL_PREV is null
	 */
	public boolean isNullImpPersonalPrev() {
		return (__flagsNul & 0x00000200) != 0;
	}
	/** Getter for IMP_PERSONAL_REAL
	 * @return The data of the column IMP_PERSONAL_REAL
	 */
	public double getImpPersonalReal() {
		return impPersonalReal;
	}
	/** Setter for IMP_PERSONAL_REAL
	 * @param _impPersonalReal The data for the column IMP_PERSONAL_REAL
	 */
	public void setImpPersonalReal(double _impPersonalReal) {
		this.impPersonalReal = _impPersonalReal;
		__flagsMod |= 0x00000400;
		__flagsNul &= 0xfffffbff;
	}
	/** Set to null the column IMP_PERSONAL_REAL */
	public void setNullImpPersonalReal() {
		this.impPersonalReal = 0.0;
		__flagsMod |= 0x00000400;
		__flagsNul |= 0x00000400;
	}
	/** Sum for IMP_PERSONAL_REAL
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpPersonalReal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_PERSONAL_REAL");
	}
	/** Know if the column IMP_PERSONAL_REAL is null
	 * @return true if the column IMP_PERSONAL_REAL is null
	 */
	public boolean isNullImpPersonalReal() {
		return (__flagsNul & 0x00000400) != 0;
	}
	/** Getter for IMP_MATERIAL_EXT_PREV
	 * @return The data of the column IMP_MATERIAL_EXT_PREV
	 */
	public double getImpMaterialExtPrev() {
		return impMaterialExtPrev;
	}
	/** Setter for IMP_MATERIAL_EXT_PREV
	 * @param _impMaterialExtPrev The data for the column IMP_MATERIAL_EXT_PREV
	 */
	public void setImpMaterialExtPrev(double _impMaterialExtPrev) {
		this.impMaterialExtPrev = _impMaterialExtPrev;
		__flagsMod |= 0x00000800;
		__flagsNul &= 0xfffff7ff;
	}
	/** Set to null the column IMP_MATERIAL_EXT_PREV */
	public void setNullImpMaterialExtPrev() {
		this.impMaterialExtPrev = 0.0;
		__flagsMod |= 0x00000800;
		__flagsNul |= 0x00000800;
	}
	/** Sum for IMP_MATERIAL_EXT_PREV
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpMaterialExtPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_MATERIAL_EXT_PREV");
	}
	/** Know if the column IMP_MATERIAL_EXT_PREV is null
	 * @return true if the column IMP_MATERIAL_EXT_PREV is null
	 */
	public boolean isNullImpMaterialExtPrev() {
		return (__flagsNul & 0x00000800) != 0;
	}
	/** Getter for IMP_MATERIAL_EXT_REAL
	 * @return The data of the column IMP_MATERIAL_EXT_REAL
	 */
	public double getImpMaterialExtReal() {
		return impMaterialExtReal;
	}
	/** Setter for IMP_MATERIAL_EXT_REAL
	 * @param _impMaterialExtReal The data for the column IMP_MATERIAL_EXT_REAL
	 */
	public void setImpMaterialExtReal(double _impMaterialExtReal) {
		this.impMaterialExtReal = _impMaterialExtReal;
		__flagsMod |= 0x00001000;
		__flagsNul &= 0xffffefff;
	}
	/** Set to null the column IMP_MATERIAL_EXT_REAL */
	public void setNullImpMaterialExtReal() {
		this.impMaterialExtReal = 0.0;
		__flagsMod |= 0x00001000;
		__flagsNul |= 0x00001000;
	}
	/** Sum for IMP_MATERIAL_EXT_REAL
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpMaterialExtReal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_MATERIAL_EXT_REAL");
	}
	/** Know if the column IMP_MATERIAL_EXT_REAL is null
	 * @return true if the column IMP_MATERIAL_EXT_REAL is null
	 */
	public boolean isNullImpMaterialExtReal() {
		return (__flagsNul & 0x00001000) != 0;
	}
	/** Getter for IMP_MAT_NO_ALM_PREV
	 * @return The data of the column IMP_MAT_NO_ALM_PREV
	 */
	public double getImpMatNoAlmPrev() {
		return impMatNoAlmPrev;
	}
	/** Setter for IMP_MAT_NO_ALM_PREV
	 * @param _impMatNoAlmPrev The data for the column IMP_MAT_NO_ALM_PREV
	 */
	public void setImpMatNoAlmPrev(double _impMatNoAlmPrev) {
		this.impMatNoAlmPrev = _impMatNoAlmPrev;
		__flagsMod |= 0x00002000;
		__flagsNul &= 0xffffdfff;
	}
	/** Set to null the column IMP_MAT_NO_ALM_PREV */
	public void setNullImpMatNoAlmPrev() {
		this.impMatNoAlmPrev = 0.0;
		__flagsMod |= 0x00002000;
		__flagsNul |= 0x00002000;
	}
	/** Sum for IMP_MAT_NO_ALM_PREV
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpMatNoAlmPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_MAT_NO_ALM_PREV");
	}
	/** Know if the column IMP_MAT_NO_ALM_PREV is null
	 * @return true if the column IMP_MAT_NO_ALM_PREV is null
	 */
	public boolean isNullImpMatNoAlmPrev() {
		return (__flagsNul & 0x00002000) != 0;
	}
	/** Getter for IMP_MAT_NO_ALM_REAL
	 * @return The data of the column IMP_MAT_NO_ALM_REAL
	 */
	public double getImpMatNoAlmReal() {
		return impMatNoAlmReal;
	}
	/** Setter for IMP_MAT_NO_ALM_REAL
	 * @param _impMatNoAlmReal The data for the column IMP_MAT_NO_ALM_REAL
	 */
	public void setImpMatNoAlmReal(double _impMatNoAlmReal) {
		this.impMatNoAlmReal = _impMatNoAlmReal;
		__flagsMod |= 0x00004000;
		__flagsNul &= 0xffffbfff;
	}
	/** Set to null the column IMP_MAT_NO_ALM_REAL */
	public void setNullImpMatNoAlmReal() {
		this.impMatNoAlmReal = 0.0;
		__flagsMod |= 0x00004000;
		__flagsNul |= 0x00004000;
	}
	/** Sum for IMP_MAT_NO_ALM_REAL
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpMatNoAlmReal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_MAT_NO_ALM_REAL");
	}
	/** Know if the column IMP_MAT_NO_ALM_REAL is null
	 * @return true if the column IMP_MAT_NO_ALM_REAL is null
	 */
	public boolean isNullImpMatNoAlmReal() {
		return (__flagsNul & 0x00004000) != 0;
	}
	/** Getter for IMP_MAT_ALM_PREV
	 * @return The data of the column IMP_MAT_ALM_PREV
	 */
	public double getImpMatAlmPrev() {
		return impMatAlmPrev;
	}
	/** Setter for IMP_MAT_ALM_PREV
	 * @param _impMatAlmPrev The data for the column IMP_MAT_ALM_PREV
	 */
	public void setImpMatAlmPrev(double _impMatAlmPrev) {
		this.impMatAlmPrev = _impMatAlmPrev;
		__flagsMod |= 0x00008000;
		__flagsNul &= 0xffff7fff;
	}
	/** Set to null the column IMP_MAT_ALM_PREV */
	public void setNullImpMatAlmPrev() {
		this.impMatAlmPrev = 0.0;
		__flagsMod |= 0x00008000;
		__flagsNul |= 0x00008000;
	}
	/** Sum for IMP_MAT_ALM_PREV
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpMatAlmPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_MAT_ALM_PREV");
	}
	/** Know if the column IMP_MAT_ALM_PREV is null
	 * @return true if the column IMP_MAT_ALM_PREV is null
	 */
	public boolean isNullImpMatAlmPrev() {
		return (__flagsNul & 0x00008000) != 0;
	}
	/** Getter for IMP_MAT_ALM_REAL
	 * @return The data of the column IMP_MAT_ALM_REAL
	 */
	public double getImpMatAlmReal() {
		return impMatAlmReal;
	}
	/** Setter for IMP_MAT_ALM_REAL
	 * @param _impMatAlmReal The data for the column IMP_MAT_ALM_REAL
	 */
	public void setImpMatAlmReal(double _impMatAlmReal) {
		this.impMatAlmReal = _impMatAlmReal;
		__flagsMod |= 0x00010000;
		__flagsNul &= 0xfffeffff;
	}
	/** Set to null the column IMP_MAT_ALM_REAL */
	public void setNullImpMatAlmReal() {
		this.impMatAlmReal = 0.0;
		__flagsMod |= 0x00010000;
		__flagsNul |= 0x00010000;
	}
	/** Sum for IMP_MAT_ALM_REAL
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpMatAlmReal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_MAT_ALM_REAL");
	}
	/** Know if the column IMP_MAT_ALM_REAL is null
	 * @return true if the column IMP_MAT_ALM_REAL is null
	 */
	public boolean isNullImpMatAlmReal() {
		return (__flagsNul & 0x00010000) != 0;
	}
	/** Getter for IMP_OTROS_PREV
	 * @return The data of the column IMP_OTROS_PREV
	 */
	public double getImpOtrosPrev() {
		return impOtrosPrev;
	}
	/** Setter for IMP_OTROS_PREV
	 * @param _impOtrosPrev The data for the column IMP_OTROS_PREV
	 */
	public void setImpOtrosPrev(double _impOtrosPrev) {
		this.impOtrosPrev = _impOtrosPrev;
		__flagsMod |= 0x00020000;
		__flagsNul &= 0xfffdffff;
	}
	/** Set to null the column IMP_OTROS_PREV */
	public void setNullImpOtrosPrev() {
		this.impOtrosPrev = 0.0;
		__flagsMod |= 0x00020000;
		__flagsNul |= 0x00020000;
	}
	/** Sum for IMP_OTROS_PREV
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpOtrosPrev(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_OTROS_PREV");
	}
	/** Know if the column IMP_OTROS_PREV is null
	 * @return true if the column IMP_OTROS_PREV is null
	 */
	public boolean isNullImpOtrosPrev() {
		return (__flagsNul & 0x00020000) != 0;
	}
	/** Getter for IMP_OTROS_REAL
	 * @return The data of the column IMP_OTROS_REAL
	 */
	public double getImpOtrosReal() {
		return impOtrosReal;
	}
	/** Setter for IMP_OTROS_REAL
	 * @param _impOtrosReal The data for the column IMP_OTROS_REAL
	 */
	public void setImpOtrosReal(double _impOtrosReal) {
		this.impOtrosReal = _impOtrosReal;
		__flagsMod |= 0x00040000;
		__flagsNul &= 0xfffbffff;
	}
	/** Set to null the column IMP_OTROS_REAL */
	public void setNullImpOtrosReal() {
		this.impOtrosReal = 0.0;
		__flagsMod |= 0x00040000;
		__flagsNul |= 0x00040000;
	}
	/** Sum for IMP_OTROS_REAL
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumImpOtrosReal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_OTROS_REAL");
	}
	/** Know if the column IMP_OTROS_REAL is null
	 * @return true if the column IMP_OTROS_REAL is null
	 */
	public boolean isNullImpOtrosReal() {
		return (__flagsNul & 0x00040000) != 0;
	}
	/** Getter for ID_OT
	 * @return The data of the column ID_OT
	 */
	public long getIdOt() {
		return idOt;
	}
	/** Setter for ID_OT
	 * @param _idOt The data for the column ID_OT
	 */
	public void setIdOt(long _idOt) {
		this.idOt = _idOt;
		__flagsMod |= 0x00080000;
		__flagsNul &= 0xfff7ffff;
	}
	/** Set to null the column ID_OT */
	public void setNullIdOt() {
		this.idOt = 0L;
		__flagsMod |= 0x00080000;
		__flagsNul |= 0x00080000;
	}
	/** Sum for ID_OT
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}
	/** Know if the column ID_OT is null
	 * @return true if the column ID_OT is null
	 */
	public boolean isNullIdOt() {
		return (__flagsNul & 0x00080000) != 0;
	}
	/** Getter for CREATE_DATE
	 * @return The data of the column CREATE_DATE
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}
	/** Setter for CREATE_DATE Note the time is not stored.
	 * @param _createDate The data for the column CREATE_DATE
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x00100000;
		__flagsNul = ((createDate == null) ? (__flagsNul | 0x00100000) : (__flagsNul & 0xffefffff));
	}
	/** Setter for CREATE_DATE Note the time is stored.
	 * @param _createDate The data for the column CREATE_DATE
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate = _createDate;
		__flagsMod |= 0x00100000;
		__flagsNul = ((createDate == null) ? (__flagsNul | 0x00100000) : (__flagsNul & 0xffefffff));
	}
	/** Set to null the column CREATE_DATE */
	public void setNullCreateDate() {
		this.createDate = null;
		__flagsMod |= 0x00100000;
		__flagsNul |= 0x00100000;
	}
	/** Know if the column CREATE_DATE is null
	 * @return true if the column CREATE_DATE is null
	 */
	public boolean isNullCreateDate() {
		return (__flagsNul & 0x00100000) != 0;
	}
	/** Getter for UPDATE_DATE
	 * @return The data of the column UPDATE_DATE
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}
	/** Setter for UPDATE_DATE Note the time is not stored.
	 * @param _updateDate The data for the column UPDATE_DATE
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x00200000;
		__flagsNul = ((updateDate == null) ? (__flagsNul | 0x00200000) : (__flagsNul & 0xffdfffff));
	}
	/** Setter for UPDATE_DATE Note the time is stored.
	 * @param _updateDate The data for the column UPDATE_DATE
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
		__flagsMod |= 0x00200000;
		__flagsNul = ((updateDate == null) ? (__flagsNul | 0x00200000) : (__flagsNul & 0xffdfffff));
	}
	/** Set to null the column UPDATE_DATE */
	public void setNullUpdateDate() {
		this.updateDate = null;
		__flagsMod |= 0x00200000;
		__flagsNul |= 0x00200000;
	}
	/** Know if the column UPDATE_DATE is null
	 * @return true if the column UPDATE_DATE is null
	 */
	public boolean isNullUpdateDate() {
		return (__flagsNul & 0x00200000) != 0;
	}
	/** Getter for UPDATE_USER
	 * @return The data of the column UPDATE_USER
	 */
	public String getUpdateUser() {
		if( updateUser == null ) {
			return "";
		}
		if( updateUser.equals("null") ) {
			return "";
		}
		return updateUser;
	}
	/** Setter for UPDATE_USER
	 * @param _updateUser The data for the column UPDATE_USER
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		__flagsMod |= 0x00400000;
		__flagsNul = ((updateUser == null) ? (__flagsNul | 0x00400000) : (__flagsNul & 0xffbfffff));
	}
	/** Set to null the column UPDATE_USER */
	public void setNullUpdateUser() {
		this.updateUser = null;
		__flagsMod |= 0x00400000;
		__flagsNul |= 0x00400000;
	}
	/** Know if the column UPDATE_USER is null
	 * @return true if the column UPDATE_USER is null
	 */
	public boolean isNullUpdateUser() {
		return (__flagsNul & 0x00400000) != 0;
	}
	/** Getter for UPDATE_PROGRAM
	 * @return The data of the column UPDATE_PROGRAM
	 */
	public String getUpdateProgram() {
		if( updateProgram == null ) {
			return "";
		}
		if( updateProgram.equals("null") ) {
			return "";
		}
		return updateProgram;
	}
	/** Setter for UPDATE_PROGRAM
	 * @param _updateProgram The data for the column UPDATE_PROGRAM
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		__flagsMod |= 0x00800000;
		__flagsNul = ((updateProgram == null) ? (__flagsNul | 0x00800000) : (__flagsNul & 0xff7fffff));
	}
	/** Set to null the column UPDATE_PROGRAM */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		__flagsMod |= 0x00800000;
		__flagsNul |= 0x00800000;
	}
	/** Know if the column UPDATE_PROGRAM is null
	 * @return true if the column UPDATE_PROGRAM is null
	 */
	public boolean isNullUpdateProgram() {
		return (__flagsNul & 0x00800000) != 0;
	}
	/** Getter for OPTIMIST_LOCK
	 * @return The data of the column OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/** Setter for OPTIMIST_LOCK
	 * @param _optimistLock The data for the column OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		__flagsMod |= 0x01000000;
		__flagsNul &= 0xfeffffff;
	}
	/** Set to null the column OPTIMIST_LOCK */
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		__flagsMod |= 0x01000000;
		__flagsNul |= 0x01000000;
	}
	/** Sum for OPTIMIST_LOCK
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return The sum if success, else throw SQLException
	 * @throws SQLException When sumatory is not possible or there is a connection error
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/** Know if the column OPTIMIST_LOCK is null
	 * @return true if the column OPTIMIST_LOCK is null
	 */
	public boolean isNullOptimistLock() {
		return (__flagsNul & 0x01000000) != 0;
	}
	/** Getter for OBSERVACION
	 * @return The data of the column OBSERVACION
	 */
	public String getObservacion() {
		if( observacion == null ) {
			return "";
		}
		if( observacion.equals("null") ) {
			return "";
		}
		return observacion;
	}
	/** Setter for OBSERVACION
	 * @param _observacion The data for the column OBSERVACION
	 */
	public void setObservacion(String _observacion) {
		this.observacion = _observacion;
		__flagsMod |= 0x02000000;
		__flagsNul = ((observacion == null) ? (__flagsNul | 0x02000000) : (__flagsNul & 0xfdffffff));
	}
	/** Set to null the column OBSERVACION */
	public void setNullObservacion() {
		this.observacion = null;
		__flagsMod |= 0x02000000;
		__flagsNul |= 0x02000000;
	}
	/** Know if the column OBSERVACION is null
	 * @return true if the column OBSERVACION is null
	 */
	public boolean isNullObservacion() {
		return (__flagsNul & 0x02000000) != 0;
	}
	/** Copy the object.
	 * It does not execute a query.
	 */
	public CenmanRpSimDetalle copy() {
		CenmanRpSimDetalle newObj = new CenmanRpSimDetalle();
		// We only copy fields
		if( (__flagsNul&0x00000001) != 0 ) newObj.setNullIdRpSimDetalle();
		else newObj.setIdRpSimDetalle(getIdRpSimDetalle());
		if( (__flagsNul&0x00000002) != 0 ) newObj.setNullIdRpSim();
		else newObj.setIdRpSim(getIdRpSim());
		if( (__flagsNul&0x00000004) != 0 ) newObj.setNullCodContrato();
		else newObj.setCodContrato(getCodContrato());
		if( (__flagsNul&0x00000008) != 0 ) newObj.setNullCodContratista();
		else newObj.setCodContratista(getCodContratista());
		if( (__flagsNul&0x00000010) != 0 ) newObj.setNullTipoContrato();
		else newObj.setTipoContrato(getTipoContrato());
		if( (__flagsNul&0x00000020) != 0 ) newObj.setNullNumOt();
		else newObj.setNumOt(getNumOt());
		if( (__flagsNul&0x00000040) != 0 ) newObj.setNullDesOt();
		else newObj.setDesOt(getDesOt());
		if( (__flagsNul&0x00000080) != 0 ) newObj.setNullCodFuncional();
		else newObj.setCodFuncional(getCodFuncional());
		if( (__flagsNul&0x00000100) != 0 ) newObj.setNullCodServEjec();
		else newObj.setCodServEjec(getCodServEjec());
		if( (__flagsNul&0x00000200) != 0 ) newObj.setNullImpPersonalPrev();
		else newObj.setImpPersonalPrev(getImpPersonalPrev());
		if( (__flagsNul&0x00000400) != 0 ) newObj.setNullImpPersonalReal();
		else newObj.setImpPersonalReal(getImpPersonalReal());
		if( (__flagsNul&0x00000800) != 0 ) newObj.setNullImpMaterialExtPrev();
		else newObj.setImpMaterialExtPrev(getImpMaterialExtPrev());
		if( (__flagsNul&0x00001000) != 0 ) newObj.setNullImpMaterialExtReal();
		else newObj.setImpMaterialExtReal(getImpMaterialExtReal());
		if( (__flagsNul&0x00002000) != 0 ) newObj.setNullImpMatNoAlmPrev();
		else newObj.setImpMatNoAlmPrev(getImpMatNoAlmPrev());
		if( (__flagsNul&0x00004000) != 0 ) newObj.setNullImpMatNoAlmReal();
		else newObj.setImpMatNoAlmReal(getImpMatNoAlmReal());
		if( (__flagsNul&0x00008000) != 0 ) newObj.setNullImpMatAlmPrev();
		else newObj.setImpMatAlmPrev(getImpMatAlmPrev());
		if( (__flagsNul&0x00010000) != 0 ) newObj.setNullImpMatAlmReal();
		else newObj.setImpMatAlmReal(getImpMatAlmReal());
		if( (__flagsNul&0x00020000) != 0 ) newObj.setNullImpOtrosPrev();
		else newObj.setImpOtrosPrev(getImpOtrosPrev());
		if( (__flagsNul&0x00040000) != 0 ) newObj.setNullImpOtrosReal();
		else newObj.setImpOtrosReal(getImpOtrosReal());
		if( (__flagsNul&0x00080000) != 0 ) newObj.setNullIdOt();
		else newObj.setIdOt(getIdOt());
		if( (__flagsNul&0x00100000) != 0 ) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());
		if( (__flagsNul&0x00200000) != 0 ) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		if( (__flagsNul&0x00400000) != 0 ) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if( (__flagsNul&0x00800000) != 0 ) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());
		if( (__flagsNul&0x01000000) != 0 ) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if( (__flagsNul&0x02000000) != 0 ) newObj.setNullObservacion();
		else newObj.setObservacion(getObservacion());
		return newObj;
	}
	/** Reset all the columns as not modified.*/
	protected void resetModifiedFlags() {
		__flagsMod &= 0xfffffffe;
		__flagsMod &= 0xfffffffd;
		__flagsMod &= 0xfffffffb;
		__flagsMod &= 0xfffffff7;
		__flagsMod &= 0xffffffef;
		__flagsMod &= 0xffffffdf;
		__flagsMod &= 0xffffffbf;
		__flagsMod &= 0xffffff7f;
		__flagsMod &= 0xfffffeff;
		__flagsMod &= 0xfffffdff;
		__flagsMod &= 0xfffffbff;
		__flagsMod &= 0xfffff7ff;
		__flagsMod &= 0xffffefff;
		__flagsMod &= 0xffffdfff;
		__flagsMod &= 0xffffbfff;
		__flagsMod &= 0xffff7fff;
		__flagsMod &= 0xfffeffff;
		__flagsMod &= 0xfffdffff;
		__flagsMod &= 0xfffbffff;
		__flagsMod &= 0xfff7ffff;
		__flagsMod &= 0xffefffff;
		__flagsMod &= 0xffdfffff;
		__flagsMod &= 0xffbfffff;
		__flagsMod &= 0xff7fffff;
		__flagsMod &= 0xfeffffff;
		__flagsMod &= 0xfdffffff;
	}
	/** Set all the columns as modifed. This forces to update all data.*/
	protected void setModifiedFlags() {
		__flagsMod |= 0x00000001;
		__flagsMod |= 0x00000002;
		__flagsMod |= 0x00000004;
		__flagsMod |= 0x00000008;
		__flagsMod |= 0x00000010;
		__flagsMod |= 0x00000020;
		__flagsMod |= 0x00000040;
		__flagsMod |= 0x00000080;
		__flagsMod |= 0x00000100;
		__flagsMod |= 0x00000200;
		__flagsMod |= 0x00000400;
		__flagsMod |= 0x00000800;
		__flagsMod |= 0x00001000;
		__flagsMod |= 0x00002000;
		__flagsMod |= 0x00004000;
		__flagsMod |= 0x00008000;
		__flagsMod |= 0x00010000;
		__flagsMod |= 0x00020000;
		__flagsMod |= 0x00040000;
		__flagsMod |= 0x00080000;
		__flagsMod |= 0x00100000;
		__flagsMod |= 0x00200000;
		__flagsMod |= 0x00400000;
		__flagsMod |= 0x00800000;
		__flagsMod |= 0x01000000;
		__flagsMod |= 0x02000000;
	}
	/** Insert the object in the persistent storage
	 * @param _connection The database connection
	 * @return true if the SQL was executed
	 * @throws SQLException When insertion is not possible or there is a connection error
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer( 432 );
		StringBuffer strValues = new StringBuffer( 78 );
		char cFirstTime = ' ';
		if( (__flagsMod&0x00000001) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("ID_RP_SIM_DETALLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000002) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("ID_RP_SIM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000004) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("COD_CONTRATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000008) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("COD_CONTRATISTA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000010) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("TIPO_CONTRATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000020) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("NUM_OT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000040) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("DES_OT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000080) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("COD_FUNCIONAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000100) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("COD_SERV_EJEC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000200) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_PERSONAL_PREV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000400) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_PERSONAL_REAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00000800) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_MATERIAL_EXT_PREV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00001000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_MATERIAL_EXT_REAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00002000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_MAT_NO_ALM_PREV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00004000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_MAT_NO_ALM_REAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00008000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_MAT_ALM_PREV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00010000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_MAT_ALM_REAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00020000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_OTROS_PREV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00040000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("IMP_OTROS_REAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00080000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("ID_OT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00100000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00200000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00400000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x00800000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( (__flagsMod&0x02000000) != 0 ) {
			strColumns.append(cFirstTime).append('"').append("OBSERVACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer( 45 + strColumns.length() + strValues.length() );
		strSentence.append("INSERT INTO CENMAN_RP_SIM_DETALLE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( strSentence.toString() );
			if( (__flagsMod&0x00000001) != 0 ) {
				if( (__flagsNul&0x00000001) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
				else ps.setLong(iIndex, idRpSimDetalle);
				++iIndex;
			}
			if( (__flagsMod&0x00000002) != 0 ) {
				if( (__flagsNul&0x00000002) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
				else ps.setLong(iIndex, idRpSim);
				++iIndex;
			}
			if( (__flagsMod&0x00000004) != 0 ) {
				if( (__flagsNul&0x00000004) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
				else ps.setString(iIndex, codContrato);
				++iIndex;
			}
			if( (__flagsMod&0x00000008) != 0 ) {
				if( (__flagsNul&0x00000008) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
				else ps.setLong(iIndex, codContratista);
				++iIndex;
			}
			if( (__flagsMod&0x00000010) != 0 ) {
				if( (__flagsNul&0x00000010) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
				else ps.setString(iIndex, tipoContrato);
				++iIndex;
			}
			if( (__flagsMod&0x00000020) != 0 ) {
				if( (__flagsNul&0x00000020) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
				else ps.setLong(iIndex, numOt);
				++iIndex;
			}
			if( (__flagsMod&0x00000040) != 0 ) {
				if( (__flagsNul&0x00000040) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
				else ps.setString(iIndex, desOt);
				++iIndex;
			}
			if( (__flagsMod&0x00000080) != 0 ) {
				if( (__flagsNul&0x00000080) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
				else ps.setString(iIndex, codFuncional);
				++iIndex;
			}
			if( (__flagsMod&0x00000100) != 0 ) {
				if( (__flagsNul&0x00000100) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
				else ps.setString(iIndex, codServEjec);
				++iIndex;
			}
			if( (__flagsMod&0x00000200) != 0 ) {
				if( (__flagsNul&0x00000200) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impPersonalPrev);
				++iIndex;
			}
			if( (__flagsMod&0x00000400) != 0 ) {
				if( (__flagsNul&0x00000400) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impPersonalReal);
				++iIndex;
			}
			if( (__flagsMod&0x00000800) != 0 ) {
				if( (__flagsNul&0x00000800) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impMaterialExtPrev);
				++iIndex;
			}
			if( (__flagsMod&0x00001000) != 0 ) {
				if( (__flagsNul&0x00001000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impMaterialExtReal);
				++iIndex;
			}
			if( (__flagsMod&0x00002000) != 0 ) {
				if( (__flagsNul&0x00002000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impMatNoAlmPrev);
				++iIndex;
			}
			if( (__flagsMod&0x00004000) != 0 ) {
				if( (__flagsNul&0x00004000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impMatNoAlmReal);
				++iIndex;
			}
			if( (__flagsMod&0x00008000) != 0 ) {
				if( (__flagsNul&0x00008000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impMatAlmPrev);
				++iIndex;
			}
			if( (__flagsMod&0x00010000) != 0 ) {
				if( (__flagsNul&0x00010000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impMatAlmReal);
				++iIndex;
			}
			if( (__flagsMod&0x00020000) != 0 ) {
				if( (__flagsNul&0x00020000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impOtrosPrev);
				++iIndex;
			}
			if( (__flagsMod&0x00040000) != 0 ) {
				if( (__flagsNul&0x00040000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
				else ps.setDouble(iIndex, impOtrosReal);
				++iIndex;
			}
			if( (__flagsMod&0x00080000) != 0 ) {
				if( (__flagsNul&0x00080000) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
				else ps.setLong(iIndex, idOt);
				++iIndex;
			}
			if( (__flagsMod&0x00100000) != 0 ) {
				if( (__flagsNul&0x00100000) != 0 ) ps.setNull(iIndex, Types.DATE );
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				++iIndex;
			}
			if( (__flagsMod&0x00200000) != 0 ) {
				if( (__flagsNul&0x00200000) != 0 ) ps.setNull(iIndex, Types.DATE );
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				++iIndex;
			}
			if( (__flagsMod&0x00400000) != 0 ) {
				if( (__flagsNul&0x00400000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
				else ps.setString(iIndex, updateUser);
				++iIndex;
			}
			if( (__flagsMod&0x00800000) != 0 ) {
				if( (__flagsNul&0x00800000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
				else ps.setString(iIndex, updateProgram);
				++iIndex;
			}
			if( (__flagsMod&0x02000000) != 0 ) {
				if( (__flagsNul&0x02000000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
				else ps.setString(iIndex, observacion);
				++iIndex;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	/** Insert all the columns of the object in the persistent storage.
	 * @param _connection The database connection
	 * @return true if the SQL was executed
	 * @throws SQLException When insertion is not possible or there is a connection error
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if( (__flagsNul&0x00000001) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
			else ps.setLong(iIndex, idRpSimDetalle);
			++iIndex;
			if( (__flagsNul&0x00000002) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
			else ps.setLong(iIndex, idRpSim);
			++iIndex;
			if( (__flagsNul&0x00000004) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
			else ps.setString(iIndex, codContrato);
			++iIndex;
			if( (__flagsNul&0x00000008) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
			else ps.setLong(iIndex, codContratista);
			++iIndex;
			if( (__flagsNul&0x00000010) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
			else ps.setString(iIndex, tipoContrato);
			++iIndex;
			if( (__flagsNul&0x00000020) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
			else ps.setLong(iIndex, numOt);
			++iIndex;
			if( (__flagsNul&0x00000040) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
			else ps.setString(iIndex, desOt);
			++iIndex;
			if( (__flagsNul&0x00000080) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
			else ps.setString(iIndex, codFuncional);
			++iIndex;
			if( (__flagsNul&0x00000100) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
			else ps.setString(iIndex, codServEjec);
			++iIndex;
			if( (__flagsNul&0x00000200) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impPersonalPrev);
			++iIndex;
			if( (__flagsNul&0x00000400) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impPersonalReal);
			++iIndex;
			if( (__flagsNul&0x00000800) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impMaterialExtPrev);
			++iIndex;
			if( (__flagsNul&0x00001000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impMaterialExtReal);
			++iIndex;
			if( (__flagsNul&0x00002000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impMatNoAlmPrev);
			++iIndex;
			if( (__flagsNul&0x00004000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impMatNoAlmReal);
			++iIndex;
			if( (__flagsNul&0x00008000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impMatAlmPrev);
			++iIndex;
			if( (__flagsNul&0x00010000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impMatAlmReal);
			++iIndex;
			if( (__flagsNul&0x00020000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impOtrosPrev);
			++iIndex;
			if( (__flagsNul&0x00040000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
			else ps.setDouble(iIndex, impOtrosReal);
			++iIndex;
			if( (__flagsNul&0x00080000) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
			else ps.setLong(iIndex, idOt);
			++iIndex;
			if( (__flagsNul&0x00100000) != 0 ) ps.setNull(iIndex, Types.DATE );
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			++iIndex;
			if( (__flagsNul&0x00200000) != 0 ) ps.setNull(iIndex, Types.DATE );
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			++iIndex;
			if( (__flagsNul&0x00400000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
			else ps.setString(iIndex, updateUser);
			++iIndex;
			if( (__flagsNul&0x00800000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
			else ps.setString(iIndex, updateProgram);
			++iIndex;
			if( (__flagsNul&0x02000000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
			else ps.setString(iIndex, observacion);
			++iIndex;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	/** Update the object in the persistent storage
	 * @param _connection The database connection
	 * @return true if the SQL was executed or no data to send
	 * @throws SQLException When update is not possible or there is a connection error
	 * @throws GcgcCorruptedRegisterException When update is not possible because the optimistLock does not match
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer( 484 );
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if( (__flagsMod&0x00000001) != 0 ) {
			strSet.append(cFirstTime).append("ID_RP_SIM_DETALLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000002) != 0 ) {
			strSet.append(cFirstTime).append("ID_RP_SIM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000004) != 0 ) {
			strSet.append(cFirstTime).append("COD_CONTRATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000008) != 0 ) {
			strSet.append(cFirstTime).append("COD_CONTRATISTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000010) != 0 ) {
			strSet.append(cFirstTime).append("TIPO_CONTRATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000020) != 0 ) {
			strSet.append(cFirstTime).append("NUM_OT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000040) != 0 ) {
			strSet.append(cFirstTime).append("DES_OT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000080) != 0 ) {
			strSet.append(cFirstTime).append("COD_FUNCIONAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000100) != 0 ) {
			strSet.append(cFirstTime).append("COD_SERV_EJEC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000200) != 0 ) {
			strSet.append(cFirstTime).append("IMP_PERSONAL_PREV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000400) != 0 ) {
			strSet.append(cFirstTime).append("IMP_PERSONAL_REAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00000800) != 0 ) {
			strSet.append(cFirstTime).append("IMP_MATERIAL_EXT_PREV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00001000) != 0 ) {
			strSet.append(cFirstTime).append("IMP_MATERIAL_EXT_REAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00002000) != 0 ) {
			strSet.append(cFirstTime).append("IMP_MAT_NO_ALM_PREV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00004000) != 0 ) {
			strSet.append(cFirstTime).append("IMP_MAT_NO_ALM_REAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00008000) != 0 ) {
			strSet.append(cFirstTime).append("IMP_MAT_ALM_PREV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00010000) != 0 ) {
			strSet.append(cFirstTime).append("IMP_MAT_ALM_REAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00020000) != 0 ) {
			strSet.append(cFirstTime).append("IMP_OTROS_PREV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00040000) != 0 ) {
			strSet.append(cFirstTime).append("IMP_OTROS_REAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00080000) != 0 ) {
			strSet.append(cFirstTime).append("ID_OT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00100000) != 0 ) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00200000) != 0 ) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00400000) != 0 ) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x00800000) != 0 ) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod&0x02000000) != 0 ) {
			strSet.append(cFirstTime).append("OBSERVACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer( 79 + strSet.length() );
			strSentence.append("UPDATE CENMAN_RP_SIM_DETALLE SET ").append(strSet).append(" WHERE ID_RP_SIM_DETALLE=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement( strSentence.toString() );
				if( (__flagsMod&0x00000001) != 0 ) {
					if( (__flagsNul&0x00000001) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
					else ps.setLong(iIndex, idRpSimDetalle);
					++iIndex;
				}
				if( (__flagsMod&0x00000002) != 0 ) {
					if( (__flagsNul&0x00000002) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
					else ps.setLong(iIndex, idRpSim);
					++iIndex;
				}
				if( (__flagsMod&0x00000004) != 0 ) {
					if( (__flagsNul&0x00000004) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
					else ps.setString(iIndex, codContrato);
					++iIndex;
				}
				if( (__flagsMod&0x00000008) != 0 ) {
					if( (__flagsNul&0x00000008) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
					else ps.setLong(iIndex, codContratista);
					++iIndex;
				}
				if( (__flagsMod&0x00000010) != 0 ) {
					if( (__flagsNul&0x00000010) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
					else ps.setString(iIndex, tipoContrato);
					++iIndex;
				}
				if( (__flagsMod&0x00000020) != 0 ) {
					if( (__flagsNul&0x00000020) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
					else ps.setLong(iIndex, numOt);
					++iIndex;
				}
				if( (__flagsMod&0x00000040) != 0 ) {
					if( (__flagsNul&0x00000040) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
					else ps.setString(iIndex, desOt);
					++iIndex;
				}
				if( (__flagsMod&0x00000080) != 0 ) {
					if( (__flagsNul&0x00000080) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
					else ps.setString(iIndex, codFuncional);
					++iIndex;
				}
				if( (__flagsMod&0x00000100) != 0 ) {
					if( (__flagsNul&0x00000100) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
					else ps.setString(iIndex, codServEjec);
					++iIndex;
				}
				if( (__flagsMod&0x00000200) != 0 ) {
					if( (__flagsNul&0x00000200) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impPersonalPrev);
					++iIndex;
				}
				if( (__flagsMod&0x00000400) != 0 ) {
					if( (__flagsNul&0x00000400) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impPersonalReal);
					++iIndex;
				}
				if( (__flagsMod&0x00000800) != 0 ) {
					if( (__flagsNul&0x00000800) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impMaterialExtPrev);
					++iIndex;
				}
				if( (__flagsMod&0x00001000) != 0 ) {
					if( (__flagsNul&0x00001000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impMaterialExtReal);
					++iIndex;
				}
				if( (__flagsMod&0x00002000) != 0 ) {
					if( (__flagsNul&0x00002000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impMatNoAlmPrev);
					++iIndex;
				}
				if( (__flagsMod&0x00004000) != 0 ) {
					if( (__flagsNul&0x00004000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impMatNoAlmReal);
					++iIndex;
				}
				if( (__flagsMod&0x00008000) != 0 ) {
					if( (__flagsNul&0x00008000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impMatAlmPrev);
					++iIndex;
				}
				if( (__flagsMod&0x00010000) != 0 ) {
					if( (__flagsNul&0x00010000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impMatAlmReal);
					++iIndex;
				}
				if( (__flagsMod&0x00020000) != 0 ) {
					if( (__flagsNul&0x00020000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impOtrosPrev);
					++iIndex;
				}
				if( (__flagsMod&0x00040000) != 0 ) {
					if( (__flagsNul&0x00040000) != 0 ) ps.setNull(iIndex, Types.DOUBLE );
					else ps.setDouble(iIndex, impOtrosReal);
					++iIndex;
				}
				if( (__flagsMod&0x00080000) != 0 ) {
					if( (__flagsNul&0x00080000) != 0 ) ps.setNull(iIndex, Types.NUMERIC );
					else ps.setLong(iIndex, idOt);
					++iIndex;
				}
				if( (__flagsMod&0x00100000) != 0 ) {
					if( (__flagsNul&0x00100000) != 0 ) ps.setNull(iIndex, Types.DATE );
					else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					++iIndex;
				}
				if( (__flagsMod&0x00200000) != 0 ) {
					if( (__flagsNul&0x00200000) != 0 ) ps.setNull(iIndex, Types.DATE );
					else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					++iIndex;
				}
				if( (__flagsMod&0x00400000) != 0 ) {
					if( (__flagsNul&0x00400000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
					else ps.setString(iIndex, updateUser);
					++iIndex;
				}
				if( (__flagsMod&0x00800000) != 0 ) {
					if( (__flagsNul&0x00800000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
					else ps.setString(iIndex, updateProgram);
					++iIndex;
				}
				if( (__flagsMod&0x02000000) != 0 ) {
					if( (__flagsNul&0x02000000) != 0 ) ps.setNull(iIndex, Types.VARCHAR );
					else ps.setString(iIndex, observacion);
					++iIndex;
				}
				if( optimistLock < 99 ) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				ps.setLong(iIndex, idRpSimDetalle);
				++iIndex;
				ps.setLong(iIndex, optimistLock);
				if( ps.executeUpdate() == 0 ) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_SIM_DETALLE");
				}
			}
			finally {
				if( ps != null ) {
					ps.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/** Delete the object in the persistent storage
	 * @param _connection The database connection
	 * @return true if the SQL was executed
	 * @throws SQLException When deletion is not possible or there is a connection error
	 * @throws GcgcCorruptedRegisterException When delete is not possible because the optimistLock does not match
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong(iIndex, idRpSimDetalle);
			++iIndex;
			ps.setLong(iIndex, optimistLock);
			if( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_SIM_DETALLE");
			}
		}
		finally {
			if( ps != null ) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}
	/** Static function to read an object in the persistent storage
	 * @param _connection The database connection
	 * @param _idRpSimDetalle the primary key to search
	 * @return NULL if not found or the object itself otherwise
	 * @throws SQLException When read is not possible or there is a connection error
	 */
	public static CenmanRpSimDetalle read(Connection _connection, long _idRpSimDetalle) throws SQLException {
		CenmanRpSimDetalle refCenmanRpSimDetalle = new CenmanRpSimDetalle();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong(iIndex, _idRpSimDetalle);
		++iIndex;
		ResultSet rs = ps.executeQuery();
		if( rs.next() ) {
			refCenmanRpSimDetalle.loadResultSet(rs);
		}
		else {
			refCenmanRpSimDetalle = null;
		}
		ps.close();
		return refCenmanRpSimDetalle;
	}
	/** Load the object from the result set.
	 * It does not execute a query.
	 * @param _rs The result set with the data
	 * @throws SQLException When load is not possible
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idRpSimDetalle = _rs.getLong("ID_RP_SIM_DETALLE");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000001 : __flagsNul&0xfffffffe);
		idRpSim = _rs.getLong("ID_RP_SIM");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000002 : __flagsNul&0xfffffffd);
		codContrato = _rs.getString("COD_CONTRATO");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000004 : __flagsNul&0xfffffffb);
		codContratista = _rs.getLong("COD_CONTRATISTA");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000008 : __flagsNul&0xfffffff7);
		tipoContrato = _rs.getString("TIPO_CONTRATO");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000010 : __flagsNul&0xffffffef);
		numOt = _rs.getLong("NUM_OT");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000020 : __flagsNul&0xffffffdf);
		desOt = _rs.getString("DES_OT");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000040 : __flagsNul&0xffffffbf);
		codFuncional = _rs.getString("COD_FUNCIONAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000080 : __flagsNul&0xffffff7f);
		codServEjec = _rs.getString("COD_SERV_EJEC");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000100 : __flagsNul&0xfffffeff);
		impPersonalPrev = _rs.getDouble("IMP_PERSONAL_PREV");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000200 : __flagsNul&0xfffffdff);
		impPersonalReal = _rs.getDouble("IMP_PERSONAL_REAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000400 : __flagsNul&0xfffffbff);
		impMaterialExtPrev = _rs.getDouble("IMP_MATERIAL_EXT_PREV");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00000800 : __flagsNul&0xfffff7ff);
		impMaterialExtReal = _rs.getDouble("IMP_MATERIAL_EXT_REAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00001000 : __flagsNul&0xffffefff);
		impMatNoAlmPrev = _rs.getDouble("IMP_MAT_NO_ALM_PREV");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00002000 : __flagsNul&0xffffdfff);
		impMatNoAlmReal = _rs.getDouble("IMP_MAT_NO_ALM_REAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00004000 : __flagsNul&0xffffbfff);
		impMatAlmPrev = _rs.getDouble("IMP_MAT_ALM_PREV");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00008000 : __flagsNul&0xffff7fff);
		impMatAlmReal = _rs.getDouble("IMP_MAT_ALM_REAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00010000 : __flagsNul&0xfffeffff);
		impOtrosPrev = _rs.getDouble("IMP_OTROS_PREV");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00020000 : __flagsNul&0xfffdffff);
		impOtrosReal = _rs.getDouble("IMP_OTROS_REAL");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00040000 : __flagsNul&0xfffbffff);
		idOt = _rs.getLong("ID_OT");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00080000 : __flagsNul&0xfff7ffff);
		if( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
			createDate = null;
		}
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00100000 : __flagsNul&0xffefffff);
		if( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else {
			updateDate = null;
		}
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00200000 : __flagsNul&0xffdfffff);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00400000 : __flagsNul&0xffbfffff);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x00800000 : __flagsNul&0xff7fffff);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x01000000 : __flagsNul&0xfeffffff);
		observacion = _rs.getString("OBSERVACION");
		__flagsNul = (_rs.wasNull() ? __flagsNul|0x02000000 : __flagsNul&0xfdffffff);
		resetModifiedFlags();
	}
	/** Search function
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @param _sort Sort clause without ORDER BY
	 * @return A Vector with the result
	 * @throws SQLException When select is not possible or there is a connection error
	 * @see ISQLIterator
	 * @see Vector
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_SIM_DETALLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}
		if( (_sort != null) && (_sort.trim().length() > 0) ) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanRpSimDetalle myCenmanRpSimDetalle;
		Vector myCenmanRpSimDetallees = new Vector();
		while( ls_rs.next() ) {
			myCenmanRpSimDetalle = new CenmanRpSimDetalle();
			myCenmanRpSimDetalle.loadResultSet(ls_rs);
			myCenmanRpSimDetallees.addElement(myCenmanRpSimDetalle);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpSimDetallees;
	}
	/** Search function with iterator
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @param _sort Sort clause without ORDER BY
	 * @return An Iterator with the result
	 * @throws SQLException When load is not possible
	 * @see ISQLIterator
	 * @see Vector
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_SIM_DETALLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}
		if( (_sort != null) && (_sort.trim().length() > 0) ) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRpSimDetallees = new SQLIterator(ls_rs);
		return itCenmanRpSimDetallees;
	}
	/** Count the number of records
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @return Number of records
	 * @throws SQLException When select is not possible or there is a connection error
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_SIM_DETALLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/** Sum a column with criteria
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @param _columnName The column name to sum
	 * @return Sum result
	 * @throws SQLException When select is not possible or there is a connection error
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_SIM_DETALLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/** Groups calculation functions by criteria
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @param _columnName The column name
	 * @param _function The SQL function to execute
	 * @return _function(_columnName)
	 * @throws SQLException When select is not possible or there is a connection error
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_SIM_DETALLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof BigDecimal ) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if( obj_result instanceof Timestamp ) {
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/** Get Max of the resultset
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @param _columnName The column name
	 * @return MAX(_columnName)
	 * @throws SQLException When select is not possible or there is a connection error
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/** Get Min of the resultset
	 * @param _connection The database connection
	 * @param _where Where clause without WHERE
	 * @param _columnName The column name
	 * @return MIN(_columnName)
	 * @throws SQLException When select is not possible or there is a connection error
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/** Get the value of the primary key using a sequence and assign it to the object.
	 * @param _connection The database connection
	 * @throws SQLException When the sequence does not exists or there is a connection error
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdRpSimDetalle(SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENMAN_SEQ_RP_SIM_DETALLE", getClass().getName(), _connection));
	}
	/** Get the value of the primary key using a sequence and assign it to the object.
	 * This routine allocates a connection from the pool and frees it after use.
	 * @throws SQLException When the sequence does not exists or there is a connection error
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if( conn != null ) {
				refPool.freeConnection(conn);
			}
		}
	}
	/** Inner class for alternative queries*/
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/** Constructor
		 * @param _rs The ResultSet for this object
		 * @throws SQLException When the first movement of the iterator is not possible
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		/** Know if more records
		 * @return true if more records
		 * @throws SQLException When iterator is not possible
		*/
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/** Return the next object
		 * @return The next element
		 * @throws SQLException When the iterator is not possible
		 * @throws NoSuchElementException When there are no more records
		*/
		public Object next() throws SQLException {
			if( hasNext() ) {
				CenmanRpSimDetalle myCenmanRpSimDetalle = new CenmanRpSimDetalle();
				myCenmanRpSimDetalle.loadResultSet(rs);
				ne = rs.next();
				return myCenmanRpSimDetalle;
			}
			throw new NoSuchElementException();
		}
		/** Close the iterator
		 * @throws SQLException When the iterator is not possible
		*/
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
