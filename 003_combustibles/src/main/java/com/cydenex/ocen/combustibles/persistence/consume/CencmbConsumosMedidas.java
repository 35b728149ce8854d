package com.cydenex.ocen.combustibles.persistence.consume;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * CencmbConsumosMedidas is a class that manages the records of the table CENCMB_CONSUMOS_MEDIDAS
 */
public class CencmbConsumosMedidas{

	/**
	 * Constant with the query for the method insertAll
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_MEDIDAS(N_CONSUMOS_MEDIDAS,N_USUARIO,FEC_HOR_ACT,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,COD_MEDIDA,COD_GRUPO,COD_CENTRAL,GEN_ENTREGAS_AUT,CONSUMO_DIARIO_GRUPO,TOTAL_ENERGIA_LINEA,PRODUCCION_OPERACION,CONSU_DIARIO_NO_OBLIG,CONSUMO_AJUSTADO_HORARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Constant with the query for the method delete
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_MEDIDAS WHERE N_CONSUMOS_MEDIDAS=? AND OPTIMIST_LOCK=?";
	/**
	 * Constant with the query for the method read
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_MEDIDAS WHERE N_CONSUMOS_MEDIDAS=?";

	//Table Fields
	/**
	 * nConsumosMedidas attribute. holds the value of the field N_CONSUMOS_MEDIDAS
	 */
	private long nConsumosMedidas;
	/**
	 * nConsumosMedidasNull attribute. True if the value for the field NCONSUMOSMEDIDAS is null, otherwise false
	 */
	private boolean nConsumosMedidasNull = true;
	/**
	 * nConsumosMedidasModified attribute. True if the value for the field NCONSUMOSMEDIDAS has been updated, otherwise false
	 */
	private boolean nConsumosMedidasModified = false;
	/**
	 * nUsuario attribute. holds the value of the field N_USUARIO
	 */
	private long nUsuario;
	/**
	 * nUsuarioNull attribute. True if the value for the field NUSUARIO is null, otherwise false
	 */
	private boolean nUsuarioNull = true;
	/**
	 * nUsuarioModified attribute. True if the value for the field NUSUARIO has been updated, otherwise false
	 */
	private boolean nUsuarioModified = false;
	/**
	 * fecHorAct attribute. holds the value of the field FEC_HOR_ACT
	 */
	private Date fecHorAct;
	/**
	 * fecHorActNull attribute. True if the value for the field FECHORACT is null, otherwise false
	 */
	private boolean fecHorActNull = true;
	/**
	 * fecHorActModified attribute. True if the value for the field FECHORACT has been updated, otherwise false
	 */
	private boolean fecHorActModified = false;
	/**
	 * optimistLock attribute. holds the value of the field OPTIMIST_LOCK
	 */
	private long optimistLock;
	/**
	 * optimistLockNull attribute. True if the value for the field OPTIMISTLOCK is null, otherwise false
	 */
	private boolean optimistLockNull = true;
	/**
	 * optimistLockModified attribute. True if the value for the field OPTIMISTLOCK has been updated, otherwise false
	 */
	private boolean optimistLockModified = false;
	/**
	 * codTipoCombustible attribute. holds the value of the field COD_TIPO_COMBUSTIBLE
	 */
	private long codTipoCombustible;
	/**
	 * codTipoCombustibleNull attribute. True if the value for the field CODTIPOCOMBUSTIBLE is null, otherwise false
	 */
	private boolean codTipoCombustibleNull = true;
	/**
	 * codTipoCombustibleModified attribute. True if the value for the field CODTIPOCOMBUSTIBLE has been updated, otherwise false
	 */
	private boolean codTipoCombustibleModified = false;
	/**
	 * codSubtipoCombustible attribute. holds the value of the field COD_SUBTIPO_COMBUSTIBLE
	 */
	private long codSubtipoCombustible;
	/**
	 * codSubtipoCombustibleNull attribute. True if the value for the field CODSUBTIPOCOMBUSTIBLE is null, otherwise false
	 */
	private boolean codSubtipoCombustibleNull = true;
	/**
	 * codSubtipoCombustibleModified attribute. True if the value for the field CODSUBTIPOCOMBUSTIBLE has been updated, otherwise false
	 */
	private boolean codSubtipoCombustibleModified = false;
	/**
	 * nCombustible attribute. holds the value of the field N_COMBUSTIBLE
	 */
	private long nCombustible;
	/**
	 * nCombustibleNull attribute. True if the value for the field NCOMBUSTIBLE is null, otherwise false
	 */
	private boolean nCombustibleNull = true;
	/**
	 * nCombustibleModified attribute. True if the value for the field NCOMBUSTIBLE has been updated, otherwise false
	 */
	private boolean nCombustibleModified = false;
	/**
	 * codMedida attribute. holds the value of the field COD_MEDIDA
	 */
	private long codMedida;
	/**
	 * codMedidaNull attribute. True if the value for the field CODMEDIDA is null, otherwise false
	 */
	private boolean codMedidaNull = true;
	/**
	 * codMedidaModified attribute. True if the value for the field CODMEDIDA has been updated, otherwise false
	 */
	private boolean codMedidaModified = false;
	/**
	 * codGrupo attribute. holds the value of the field COD_GRUPO
	 */
	private long codGrupo;
	/**
	 * codGrupoNull attribute. True if the value for the field CODGRUPO is null, otherwise false
	 */
	private boolean codGrupoNull = true;
	/**
	 * codGrupoModified attribute. True if the value for the field CODGRUPO has been updated, otherwise false
	 */
	private boolean codGrupoModified = false;
	/**
	 * codCentral attribute. holds the value of the field COD_CENTRAL
	 */
	private long codCentral;
	/**
	 * codCentralNull attribute. True if the value for the field CODCENTRAL is null, otherwise false
	 */
	private boolean codCentralNull = true;
	/**
	 * codCentralModified attribute. True if the value for the field CODCENTRAL has been updated, otherwise false
	 */
	private boolean codCentralModified = false;
	/**
	 * genEntregasAut attribute. holds the value of the field GEN_ENTREGAS_AUT
	 */
	private boolean genEntregasAut;
	/**
	 * genEntregasAutNull attribute. True if the value for the field GENENTREGASAUT is null, otherwise false
	 */
	private boolean genEntregasAutNull = true;
	/**
	 * genEntregasAutModified attribute. True if the value for the field GENENTREGASAUT has been updated, otherwise false
	 */
	private boolean genEntregasAutModified = false;
	/**
	 * consumoDiarioGrupo attribute. holds the value of the field CONSUMO_DIARIO_GRUPO
	 */
	private long consumoDiarioGrupo;
	/**
	 * consumoDiarioGrupoNull attribute. True if the value for the field CONSUMODIARIOGRUPO is null, otherwise false
	 */
	private boolean consumoDiarioGrupoNull = true;
	/**
	 * consumoDiarioGrupoModified attribute. True if the value for the field CONSUMODIARIOGRUPO has been updated, otherwise false
	 */
	private boolean consumoDiarioGrupoModified = false;
	/**
	 * totalEnergiaLinea attribute. holds the value of the field TOTAL_ENERGIA_LINEA
	 */
	private long totalEnergiaLinea;
	/**
	 * totalEnergiaLineaNull attribute. True if the value for the field TOTALENERGIALINEA is null, otherwise false
	 */
	private boolean totalEnergiaLineaNull = true;
	/**
	 * totalEnergiaLineaModified attribute. True if the value for the field TOTALENERGIALINEA has been updated, otherwise false
	 */
	private boolean totalEnergiaLineaModified = false;
	/**
	 * produccionOperacion attribute. holds the value of the field PRODUCCION_OPERACION
	 */
	private long produccionOperacion;
	/**
	 * produccionOperacionNull attribute. True if the value for the field PRODUCCIONOPERACION is null, otherwise false
	 */
	private boolean produccionOperacionNull = true;
	/**
	 * produccionOperacionModified attribute. True if the value for the field PRODUCCIONOPERACION has been updated, otherwise false
	 */
	private boolean produccionOperacionModified = false;
	/**
	 * consuDiarioNoOblig attribute. holds the value of the field CONSU_DIARIO_NO_OBLIG
	 */
	private boolean consuDiarioNoOblig;
	/**
	 * consuDiarioNoObligNull attribute. True if the value for the field CONSUDIARIONOOBLIG is null, otherwise false
	 */
	private boolean consuDiarioNoObligNull = true;
	/**
	 * consuDiarioNoObligModified attribute. True if the value for the field CONSUDIARIONOOBLIG has been updated, otherwise false
	 */
	private boolean consuDiarioNoObligModified = false;
	/**
	 * consumoAjustadoHorario attribute. holds the value of the field CONSUMO_AJUSTADO_HORARIO
	 */
	private long consumoAjustadoHorario;
	/**
	 * consumoAjustadoHorarioNull attribute. True if the value for the field CONSUMOAJUSTADOHORARIO is null, otherwise false
	 */
	private boolean consumoAjustadoHorarioNull = true;
	/**
	 * consumoAjustadoHorarioModified attribute. True if the value for the field CONSUMOAJUSTADOHORARIO has been updated, otherwise false
	 */
	private boolean consumoAjustadoHorarioModified = false;

	//Table Sets
	/**
	 * @return nConsumosMedidas attribute. the method returns the value of the field N_CONSUMOS_MEDIDAS
	 */
	public long getNConsumosMedidas(){
		return nConsumosMedidas;
	}

	/**
	 * setNConsumosMedidas method updates nConsumosMedidas attribute.
	 * @param _nConsumosMedidas. value to set to the field N_CONSUMOS_MEDIDAS
	 */
	public void setNConsumosMedidas(long _nConsumosMedidas){
		nConsumosMedidas = _nConsumosMedidas;
		nConsumosMedidasModified = true;
		nConsumosMedidasNull = false;
	}
	/**
	 * setNullNConsumosMedidas. Sets the value of the field N_CONSUMOS_MEDIDAS as null
	 */
	public void setNullNConsumosMedidas(){
		nConsumosMedidas = 0;
		nConsumosMedidasModified = true;
		nConsumosMedidasNull = true;
	}
	/**
	 * sumNConsumosMedidas method. Returns the sum of the column N_CONSUMOS_MEDIDAS in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumNConsumosMedidas(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_CONSUMOS_MEDIDAS");
	}

	/**
	 * isNullNConsumosMedidas. True if the value for the field N_CONSUMOS_MEDIDAS is null
	 */
	public boolean isNullNConsumosMedidas(){
		return nConsumosMedidasNull;
	}

	/**
	 * @return nUsuario attribute. the method returns the value of the field N_USUARIO
	 */
	public long getNUsuario(){
		return nUsuario;
	}

	/**
	 * setNUsuario method updates nUsuario attribute.
	 * @param _nUsuario. value to set to the field N_USUARIO
	 */
	public void setNUsuario(long _nUsuario){
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	/**
	 * setNullNUsuario. Sets the value of the field N_USUARIO as null
	 */
	public void setNullNUsuario(){
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	/**
	 * sumNUsuario method. Returns the sum of the column N_USUARIO in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumNUsuario(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	/**
	 * isNullNUsuario. True if the value for the field N_USUARIO is null
	 */
	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}

	/**
	 * @return fecHorAct attribute. the method returns the value of the field FEC_HOR_ACT
	 */
	public Date getFecHorAct(){
		return fecHorAct;
	}

	/**
	 * setFecHorAct method updates fecHorAct attribute.
	 * @param _fecHorAct. value to set to the field FEC_HOR_ACT
	 */
	public void setFecHorAct(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null ? true : false);
	}
	/**
	 * setFecHorActExtended method updates fecHorAct attribute.
	 * @param _fecHorAct. value to set to the field FEC_HOR_ACT
	 */
	public void setFecHorActExtended(Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null ? true : false);
	}
	/**
	 * setNullFecHorAct. Sets the value of the field FEC_HOR_ACT as null
	 */
	public void setNullFecHorAct(){
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	/**
	 * isNullFecHorAct. True if the value for the field FEC_HOR_ACT is null
	 */
	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}

	/**
	 * @return optimistLock attribute. the method returns the value of the field OPTIMIST_LOCK
	 */
	public long getOptimistLock(){
		return optimistLock;
	}

	/**
	 * setOptimistLock method updates optimistLock attribute.
	 * @param _optimistLock. value to set to the field OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * setNullOptimistLock. Sets the value of the field OPTIMIST_LOCK as null
	 */
	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * sumOptimistLock method. Returns the sum of the column OPTIMIST_LOCK in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * isNullOptimistLock. True if the value for the field OPTIMIST_LOCK is null
	 */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	 * @return codTipoCombustible attribute. the method returns the value of the field COD_TIPO_COMBUSTIBLE
	 */
	public long getCodTipoCombustible(){
		return codTipoCombustible;
	}

	/**
	 * setCodTipoCombustible method updates codTipoCombustible attribute.
	 * @param _codTipoCombustible. value to set to the field COD_TIPO_COMBUSTIBLE
	 */
	public void setCodTipoCombustible(long _codTipoCombustible){
		codTipoCombustible = _codTipoCombustible;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = false;
	}
	/**
	 * setNullCodTipoCombustible. Sets the value of the field COD_TIPO_COMBUSTIBLE as null
	 */
	public void setNullCodTipoCombustible(){
		codTipoCombustible = 0;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = true;
	}
	/**
	 * sumCodTipoCombustible method. Returns the sum of the column COD_TIPO_COMBUSTIBLE in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumCodTipoCombustible(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COD_TIPO_COMBUSTIBLE");
	}

	/**
	 * isNullCodTipoCombustible. True if the value for the field COD_TIPO_COMBUSTIBLE is null
	 */
	public boolean isNullCodTipoCombustible(){
		return codTipoCombustibleNull;
	}

	/**
	 * @return codSubtipoCombustible attribute. the method returns the value of the field COD_SUBTIPO_COMBUSTIBLE
	 */
	public long getCodSubtipoCombustible(){
		return codSubtipoCombustible;
	}

	/**
	 * setCodSubtipoCombustible method updates codSubtipoCombustible attribute.
	 * @param _codSubtipoCombustible. value to set to the field COD_SUBTIPO_COMBUSTIBLE
	 */
	public void setCodSubtipoCombustible(long _codSubtipoCombustible){
		codSubtipoCombustible = _codSubtipoCombustible;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = false;
	}
	/**
	 * setNullCodSubtipoCombustible. Sets the value of the field COD_SUBTIPO_COMBUSTIBLE as null
	 */
	public void setNullCodSubtipoCombustible(){
		codSubtipoCombustible = 0;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = true;
	}
	/**
	 * sumCodSubtipoCombustible method. Returns the sum of the column COD_SUBTIPO_COMBUSTIBLE in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumCodSubtipoCombustible(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COD_SUBTIPO_COMBUSTIBLE");
	}

	/**
	 * isNullCodSubtipoCombustible. True if the value for the field COD_SUBTIPO_COMBUSTIBLE is null
	 */
	public boolean isNullCodSubtipoCombustible(){
		return codSubtipoCombustibleNull;
	}

	/**
	 * @return nCombustible attribute. the method returns the value of the field N_COMBUSTIBLE
	 */
	public long getNCombustible(){
		return nCombustible;
	}

	/**
	 * setNCombustible method updates nCombustible attribute.
	 * @param _nCombustible. value to set to the field N_COMBUSTIBLE
	 */
	public void setNCombustible(long _nCombustible){
		nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}
	/**
	 * setNullNCombustible. Sets the value of the field N_COMBUSTIBLE as null
	 */
	public void setNullNCombustible(){
		nCombustible = 0;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}
	/**
	 * sumNCombustible method. Returns the sum of the column N_COMBUSTIBLE in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumNCombustible(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_COMBUSTIBLE");
	}

	/**
	 * isNullNCombustible. True if the value for the field N_COMBUSTIBLE is null
	 */
	public boolean isNullNCombustible(){
		return nCombustibleNull;
	}

	/**
	 * @return codMedida attribute. the method returns the value of the field COD_MEDIDA
	 */
	public long getCodMedida(){
		return codMedida;
	}

	/**
	 * setCodMedida method updates codMedida attribute.
	 * @param _codMedida. value to set to the field COD_MEDIDA
	 */
	public void setCodMedida(long _codMedida){
		codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
	}
	/**
	 * setNullCodMedida. Sets the value of the field COD_MEDIDA as null
	 */
	public void setNullCodMedida(){
		codMedida = 0;
		codMedidaModified = true;
		codMedidaNull = true;
	}
	/**
	 * sumCodMedida method. Returns the sum of the column COD_MEDIDA in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumCodMedida(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COD_MEDIDA");
	}

	/**
	 * isNullCodMedida. True if the value for the field COD_MEDIDA is null
	 */
	public boolean isNullCodMedida(){
		return codMedidaNull;
	}

	/**
	 * @return codGrupo attribute. the method returns the value of the field COD_GRUPO
	 */
	public long getCodGrupo(){
		return codGrupo;
	}

	/**
	 * setCodGrupo method updates codGrupo attribute.
	 * @param _codGrupo. value to set to the field COD_GRUPO
	 */
	public void setCodGrupo(long _codGrupo){
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}
	/**
	 * setNullCodGrupo. Sets the value of the field COD_GRUPO as null
	 */
	public void setNullCodGrupo(){
		codGrupo = 0;
		codGrupoModified = true;
		codGrupoNull = true;
	}
	/**
	 * sumCodGrupo method. Returns the sum of the column COD_GRUPO in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumCodGrupo(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COD_GRUPO");
	}

	/**
	 * isNullCodGrupo. True if the value for the field COD_GRUPO is null
	 */
	public boolean isNullCodGrupo(){
		return codGrupoNull;
	}

	/**
	 * @return codCentral attribute. the method returns the value of the field COD_CENTRAL
	 */
	public long getCodCentral(){
		return codCentral;
	}

	/**
	 * setCodCentral method updates codCentral attribute.
	 * @param _codCentral. value to set to the field COD_CENTRAL
	 */
	public void setCodCentral(long _codCentral){
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}
	/**
	 * setNullCodCentral. Sets the value of the field COD_CENTRAL as null
	 */
	public void setNullCodCentral(){
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}
	/**
	 * sumCodCentral method. Returns the sum of the column COD_CENTRAL in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumCodCentral(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COD_CENTRAL");
	}

	/**
	 * isNullCodCentral. True if the value for the field COD_CENTRAL is null
	 */
	public boolean isNullCodCentral(){
		return codCentralNull;
	}

	/**
	 * @return genEntregasAut attribute. the method returns the value of the field GEN_ENTREGAS_AUT
	 */
	public boolean getGenEntregasAut(){
		return genEntregasAut;
	}

	/**
	 * setGenEntregasAut method updates genEntregasAut attribute.
	 * @param _genEntregasAut. value to set to the field GEN_ENTREGAS_AUT
	 */
	public void setGenEntregasAut(boolean _genEntregasAut){
		genEntregasAut = _genEntregasAut;
		genEntregasAutModified = true;
		genEntregasAutNull = false;
	}
	/**
	 * setNullGenEntregasAut. Sets the value of the field GEN_ENTREGAS_AUT as null
	 */
	public void setNullGenEntregasAut(){
		genEntregasAut = false;
		genEntregasAutModified = true;
		genEntregasAutNull = true;
	}
	/**
	 * sumGenEntregasAut method. Returns the sum of the column GEN_ENTREGAS_AUT in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumGenEntregasAut(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"GEN_ENTREGAS_AUT");
	}

	/**
	 * isNullGenEntregasAut. True if the value for the field GEN_ENTREGAS_AUT is null
	 */
	public boolean isNullGenEntregasAut(){
		return genEntregasAutNull;
	}

	/**
	 * @return consumoDiarioGrupo attribute. the method returns the value of the field CONSUMO_DIARIO_GRUPO
	 */
	public long getConsumoDiarioGrupo(){
		return consumoDiarioGrupo;
	}

	/**
	 * setConsumoDiarioGrupo method updates consumoDiarioGrupo attribute.
	 * @param _consumoDiarioGrupo. value to set to the field CONSUMO_DIARIO_GRUPO
	 */
	public void setConsumoDiarioGrupo(long _consumoDiarioGrupo){
		consumoDiarioGrupo = _consumoDiarioGrupo;
		consumoDiarioGrupoModified = true;
		consumoDiarioGrupoNull = false;
	}
	/**
	 * setNullConsumoDiarioGrupo. Sets the value of the field CONSUMO_DIARIO_GRUPO as null
	 */
	public void setNullConsumoDiarioGrupo(){
		consumoDiarioGrupo = 0;
		consumoDiarioGrupoModified = true;
		consumoDiarioGrupoNull = true;
	}
	/**
	 * sumConsumoDiarioGrupo method. Returns the sum of the column CONSUMO_DIARIO_GRUPO in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumConsumoDiarioGrupo(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"CONSUMO_DIARIO_GRUPO");
	}

	/**
	 * isNullConsumoDiarioGrupo. True if the value for the field CONSUMO_DIARIO_GRUPO is null
	 */
	public boolean isNullConsumoDiarioGrupo(){
		return consumoDiarioGrupoNull;
	}

	/**
	 * @return totalEnergiaLinea attribute. the method returns the value of the field TOTAL_ENERGIA_LINEA
	 */
	public long getTotalEnergiaLinea(){
		return totalEnergiaLinea;
	}

	/**
	 * setTotalEnergiaLinea method updates totalEnergiaLinea attribute.
	 * @param _totalEnergiaLinea. value to set to the field TOTAL_ENERGIA_LINEA
	 */
	public void setTotalEnergiaLinea(long _totalEnergiaLinea){
		totalEnergiaLinea = _totalEnergiaLinea;
		totalEnergiaLineaModified = true;
		totalEnergiaLineaNull = false;
	}
	/**
	 * setNullTotalEnergiaLinea. Sets the value of the field TOTAL_ENERGIA_LINEA as null
	 */
	public void setNullTotalEnergiaLinea(){
		totalEnergiaLinea = 0;
		totalEnergiaLineaModified = true;
		totalEnergiaLineaNull = true;
	}
	/**
	 * sumTotalEnergiaLinea method. Returns the sum of the column TOTAL_ENERGIA_LINEA in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumTotalEnergiaLinea(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"TOTAL_ENERGIA_LINEA");
	}

	/**
	 * isNullTotalEnergiaLinea. True if the value for the field TOTAL_ENERGIA_LINEA is null
	 */
	public boolean isNullTotalEnergiaLinea(){
		return totalEnergiaLineaNull;
	}

	/**
	 * @return produccionOperacion attribute. the method returns the value of the field PRODUCCION_OPERACION
	 */
	public long getProduccionOperacion(){
		return produccionOperacion;
	}

	/**
	 * setProduccionOperacion method updates produccionOperacion attribute.
	 * @param _produccionOperacion. value to set to the field PRODUCCION_OPERACION
	 */
	public void setProduccionOperacion(long _produccionOperacion){
		produccionOperacion = _produccionOperacion;
		produccionOperacionModified = true;
		produccionOperacionNull = false;
	}
	/**
	 * setNullProduccionOperacion. Sets the value of the field PRODUCCION_OPERACION as null
	 */
	public void setNullProduccionOperacion(){
		produccionOperacion = 0;
		produccionOperacionModified = true;
		produccionOperacionNull = true;
	}
	/**
	 * sumProduccionOperacion method. Returns the sum of the column PRODUCCION_OPERACION in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumProduccionOperacion(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"PRODUCCION_OPERACION");
	}

	/**
	 * isNullProduccionOperacion. True if the value for the field PRODUCCION_OPERACION is null
	 */
	public boolean isNullProduccionOperacion(){
		return produccionOperacionNull;
	}

	/**
	 * @return consuDiarioNoOblig attribute. the method returns the value of the field CONSU_DIARIO_NO_OBLIG
	 */
	public boolean getConsuDiarioNoOblig(){
		return consuDiarioNoOblig;
	}

	/**
	 * setConsuDiarioNoOblig method updates consuDiarioNoOblig attribute.
	 * @param _consuDiarioNoOblig. value to set to the field CONSU_DIARIO_NO_OBLIG
	 */
	public void setConsuDiarioNoOblig(boolean _consuDiarioNoOblig){
		consuDiarioNoOblig = _consuDiarioNoOblig;
		consuDiarioNoObligModified = true;
		consuDiarioNoObligNull = false;
	}
	/**
	 * setNullConsuDiarioNoOblig. Sets the value of the field CONSU_DIARIO_NO_OBLIG as null
	 */
	public void setNullConsuDiarioNoOblig(){
		consuDiarioNoOblig = false;
		consuDiarioNoObligModified = true;
		consuDiarioNoObligNull = true;
	}
	/**
	 * sumConsuDiarioNoOblig method. Returns the sum of the column CONSU_DIARIO_NO_OBLIG in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumConsuDiarioNoOblig(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"CONSU_DIARIO_NO_OBLIG");
	}

	/**
	 * isNullConsuDiarioNoOblig. True if the value for the field CONSU_DIARIO_NO_OBLIG is null
	 */
	public boolean isNullConsuDiarioNoOblig(){
		return consuDiarioNoObligNull;
	}

	/**
	 * @return consumoAjustadoHorario attribute. the method returns the value of the field CONSUMO_AJUSTADO_HORARIO
	 */
	public long getConsumoAjustadoHorario(){
		return consumoAjustadoHorario;
	}

	/**
	 * setConsumoAjustadoHorario method updates consumoAjustadoHorario attribute.
	 * @param _consumoAjustadoHorario. value to set to the field CONSUMO_AJUSTADO_HORARIO
	 */
	public void setConsumoAjustadoHorario(long _consumoAjustadoHorario){
		consumoAjustadoHorario = _consumoAjustadoHorario;
		consumoAjustadoHorarioModified = true;
		consumoAjustadoHorarioNull = false;
	}
	/**
	 * setNullConsumoAjustadoHorario. Sets the value of the field CONSUMO_AJUSTADO_HORARIO as null
	 */
	public void setNullConsumoAjustadoHorario(){
		consumoAjustadoHorario = 0;
		consumoAjustadoHorarioModified = true;
		consumoAjustadoHorarioNull = true;
	}
	/**
	 * sumConsumoAjustadoHorario method. Returns the sum of the column CONSUMO_AJUSTADO_HORARIO in table CENCMB_CONSUMOS_MEDIDAS satisfying the condition parameter
	 * @param _connection. Connection to execute the query to database
	 * @param _where. String representing the condition to apply. If null, no condition will be applied
	 */
	public static double sumConsumoAjustadoHorario(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"CONSUMO_AJUSTADO_HORARIO");
	}

	/**
	 * isNullConsumoAjustadoHorario. True if the value for the field CONSUMO_AJUSTADO_HORARIO is null
	 */
	public boolean isNullConsumoAjustadoHorario(){
		return consumoAjustadoHorarioNull;
	}

	/**
	 * copy method.  Returns a new object with the same values of this object
	 */
	public CencmbConsumosMedidas copy(){
		CencmbConsumosMedidas newObj = new CencmbConsumosMedidas();
		if (nConsumosMedidasNull){
			newObj.setNullNConsumosMedidas();
		}
		else{
			newObj.setNConsumosMedidas(getNConsumosMedidas());
		}
		if (nUsuarioNull){
			newObj.setNullNUsuario();
		}
		else{
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull){
			newObj.setNullFecHorAct();
		}
		else{
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull){
			newObj.setNullOptimistLock();
		}
		else{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (codTipoCombustibleNull){
			newObj.setNullCodTipoCombustible();
		}
		else{
			newObj.setCodTipoCombustible(getCodTipoCombustible());
		}
		if (codSubtipoCombustibleNull){
			newObj.setNullCodSubtipoCombustible();
		}
		else{
			newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
		}
		if (nCombustibleNull){
			newObj.setNullNCombustible();
		}
		else{
			newObj.setNCombustible(getNCombustible());
		}
		if (codMedidaNull){
			newObj.setNullCodMedida();
		}
		else{
			newObj.setCodMedida(getCodMedida());
		}
		if (codGrupoNull){
			newObj.setNullCodGrupo();
		}
		else{
			newObj.setCodGrupo(getCodGrupo());
		}
		if (codCentralNull){
			newObj.setNullCodCentral();
		}
		else{
			newObj.setCodCentral(getCodCentral());
		}
		if (genEntregasAutNull){
			newObj.setNullGenEntregasAut();
		}
		else{
			newObj.setGenEntregasAut(getGenEntregasAut());
		}
		if (consumoDiarioGrupoNull){
			newObj.setNullConsumoDiarioGrupo();
		}
		else{
			newObj.setConsumoDiarioGrupo(getConsumoDiarioGrupo());
		}
		if (totalEnergiaLineaNull){
			newObj.setNullTotalEnergiaLinea();
		}
		else{
			newObj.setTotalEnergiaLinea(getTotalEnergiaLinea());
		}
		if (produccionOperacionNull){
			newObj.setNullProduccionOperacion();
		}
		else{
			newObj.setProduccionOperacion(getProduccionOperacion());
		}
		if (consuDiarioNoObligNull){
			newObj.setNullConsuDiarioNoOblig();
		}
		else{
			newObj.setConsuDiarioNoOblig(getConsuDiarioNoOblig());
		}
		if (consumoAjustadoHorarioNull){
			newObj.setNullConsumoAjustadoHorario();
		}
		else{
			newObj.setConsumoAjustadoHorario(getConsumoAjustadoHorario());
		}
		return newObj;
	}

	/**
	 * resetModifiedFlags method resets all modified flags of the table columns.
	 */
	protected void resetModifiedFlags(){
		nConsumosMedidasModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		nCombustibleModified = false;
		codMedidaModified = false;
		codGrupoModified = false;
		codCentralModified = false;
		genEntregasAutModified = false;
		consumoDiarioGrupoModified = false;
		totalEnergiaLineaModified = false;
		produccionOperacionModified = false;
		consuDiarioNoObligModified = false;
		consumoAjustadoHorarioModified = false;
	}

	protected void setModifiedFlags(){
		nConsumosMedidasModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		nCombustibleModified = true;
		codMedidaModified = true;
		codGrupoModified = true;
		codCentralModified = true;
		genEntregasAutModified = true;
		consumoDiarioGrupoModified = true;
		totalEnergiaLineaModified = true;
		produccionOperacionModified = true;
		consuDiarioNoObligModified = true;
		consumoAjustadoHorarioModified = true;
	}

	/**
	 * insert method. Stores the current record copy in the database. NOTE. Only the modified fields are included in the insert sentence for each save.
	 * @param _connection. Connection to execute the query to database
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns = new StringBuffer(305);
		StringBuffer strValues = new StringBuffer(48);
		char cFirstTime = ' ';
		if (!fecHorActModified){
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (nConsumosMedidasModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONSUMOS_MEDIDAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (nUsuarioModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (fecHorActModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (codTipoCombustibleModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TIPO_COMBUSTIBLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (codSubtipoCombustibleModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_SUBTIPO_COMBUSTIBLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (nCombustibleModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_COMBUSTIBLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (codMedidaModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_MEDIDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (codGrupoModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_GRUPO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (codCentralModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_CENTRAL"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (genEntregasAutModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("GEN_ENTREGAS_AUT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (consumoDiarioGrupoModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CONSUMO_DIARIO_GRUPO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (totalEnergiaLineaModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TOTAL_ENERGIA_LINEA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (produccionOperacionModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PRODUCCION_OPERACION"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (consuDiarioNoObligModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CONSU_DIARIO_NO_OBLIG"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if (consumoAjustadoHorarioModified){
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CONSUMO_AJUSTADO_HORARIO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONSUMOS_MEDIDAS("); strSentence.append(strColumns); strSentence.append(") VALUES ("); strSentence.append(strValues); strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if (nConsumosMedidasModified){if (nConsumosMedidasNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nConsumosMedidas);}iIndex++;}
			if (nUsuarioModified){if (nUsuarioNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nUsuario);}iIndex++;}
			if (fecHorActModified){if (fecHorActNull){ps.setNull(iIndex,Types.DATE);}else{ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));}iIndex++;}
			if (codTipoCombustibleModified){if (codTipoCombustibleNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codTipoCombustible);}iIndex++;}
			if (codSubtipoCombustibleModified){if (codSubtipoCombustibleNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codSubtipoCombustible);}iIndex++;}
			if (nCombustibleModified){if (nCombustibleNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nCombustible);}iIndex++;}
			if (codMedidaModified){if (codMedidaNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codMedida);}iIndex++;}
			if (codGrupoModified){if (codGrupoNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codGrupo);}iIndex++;}
			if (codCentralModified){if (codCentralNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codCentral);}iIndex++;}
			if (genEntregasAutModified){if (genEntregasAutNull){ps.setNull(iIndex,Types.NUMERIC);}else{if (genEntregasAut){ps.setInt(iIndex,1);}else{ps.setInt(iIndex,0);}}iIndex++;}
			if (consumoDiarioGrupoModified){if (consumoDiarioGrupoNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,consumoDiarioGrupo);}iIndex++;}
			if (totalEnergiaLineaModified){if (totalEnergiaLineaNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,totalEnergiaLinea);}iIndex++;}
			if (produccionOperacionModified){if (produccionOperacionNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,produccionOperacion);}iIndex++;}
			if (consuDiarioNoObligModified){if (consuDiarioNoObligNull){ps.setNull(iIndex,Types.NUMERIC);}else{if (consuDiarioNoOblig){ps.setInt(iIndex,1);}else{ps.setInt(iIndex,0);}}iIndex++;}
			if (consumoAjustadoHorarioModified){if (consumoAjustadoHorarioNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,consumoAjustadoHorario);}iIndex++;}
			ps.setLong(iIndex,1); setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * insertAll method. Stores all fields of the current record copy in the database.
	 * @param _connection. Connection to execute the query to database
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nConsumosMedidasNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nConsumosMedidas);}iIndex++;
			if (nUsuarioNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nUsuario);}iIndex++;
			if (fecHorActNull){ps.setNull(iIndex,Types.DATE);}else{ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));}iIndex++;
			if (codTipoCombustibleNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codTipoCombustible);}iIndex++;
			if (codSubtipoCombustibleNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codSubtipoCombustible);}iIndex++;
			if (nCombustibleNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,nCombustible);}iIndex++;
			if (codMedidaNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codMedida);}iIndex++;
			if (codGrupoNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codGrupo);}iIndex++;
			if (codCentralNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,codCentral);}iIndex++;
			if (genEntregasAutNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setInt(iIndex,(genEntregasAut ?1:0));}iIndex++;
			if (consumoDiarioGrupoNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,consumoDiarioGrupo);}iIndex++;
			if (totalEnergiaLineaNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,totalEnergiaLinea);}iIndex++;
			if (produccionOperacionNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,produccionOperacion);}iIndex++;
			if (consuDiarioNoObligNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setInt(iIndex,(consuDiarioNoOblig ?1:0));}iIndex++;
			if (consumoAjustadoHorarioNull){ps.setNull(iIndex,Types.NUMERIC);}else{ps.setLong(iIndex,consumoAjustadoHorario);}iIndex++;
			ps.setLong(iIndex,1); setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * update method. Updates in the database the modified fields of the table
	 * @param _connection. Connection to execute the query to database
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(337); char cFirstTime = ' '; boolean hasColumnToUpdate = false; long lNextOptimistLock = 1;
		if (!fecHorActModified){
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (nConsumosMedidasModified){
			strSet.append(cFirstTime); strSet.append("N_CONSUMOS_MEDIDAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (nUsuarioModified){
			strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (fecHorActModified){
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (codTipoCombustibleModified){
			strSet.append(cFirstTime); strSet.append("COD_TIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (codSubtipoCombustibleModified){
			strSet.append(cFirstTime); strSet.append("COD_SUBTIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (nCombustibleModified){
			strSet.append(cFirstTime); strSet.append("N_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (codMedidaModified){
			strSet.append(cFirstTime); strSet.append("COD_MEDIDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (codGrupoModified){
			strSet.append(cFirstTime); strSet.append("COD_GRUPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (codCentralModified){
			strSet.append(cFirstTime); strSet.append("COD_CENTRAL"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (genEntregasAutModified){
			strSet.append(cFirstTime); strSet.append("GEN_ENTREGAS_AUT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (consumoDiarioGrupoModified){
			strSet.append(cFirstTime); strSet.append("CONSUMO_DIARIO_GRUPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (totalEnergiaLineaModified){
			strSet.append(cFirstTime); strSet.append("TOTAL_ENERGIA_LINEA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (produccionOperacionModified){
			strSet.append(cFirstTime); strSet.append("PRODUCCION_OPERACION"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (consuDiarioNoObligModified){
			strSet.append(cFirstTime); strSet.append("CONSU_DIARIO_NO_OBLIG"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		if (consumoAjustadoHorarioModified){
			strSet.append(cFirstTime); strSet.append("CONSUMO_AJUSTADO_HORARIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		if (hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(82+strSet.length());
			strSentence.append("UPDATE CENCMB_CONSUMOS_MEDIDAS SET "); strSentence.append(strSet); strSentence.append(" WHERE N_CONSUMOS_MEDIDAS=? AND OPTIMIST_LOCK=?"); 
			PreparedStatement psUpdate = null; int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nConsumosMedidasModified){if (nConsumosMedidasNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,nConsumosMedidas);}iIndex++;}
				if (nUsuarioModified){if (nUsuarioNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,nUsuario);}iIndex++;}
				if (fecHorActModified){if (fecHorActNull){psUpdate.setNull(iIndex,Types.DATE);}else{psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));}iIndex++;}
				if (codTipoCombustibleModified){if (codTipoCombustibleNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,codTipoCombustible);}iIndex++;}
				if (codSubtipoCombustibleModified){if (codSubtipoCombustibleNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,codSubtipoCombustible);}iIndex++;}
				if (nCombustibleModified){if (nCombustibleNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,nCombustible);}iIndex++;}
				if (codMedidaModified){if (codMedidaNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,codMedida);}iIndex++;}
				if (codGrupoModified){if (codGrupoNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,codGrupo);}iIndex++;}
				if (codCentralModified){if (codCentralNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,codCentral);}iIndex++;}
				if (genEntregasAutModified){if (genEntregasAutNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{if (genEntregasAut){psUpdate.setInt(iIndex,1);}else{psUpdate.setInt(iIndex,0);}}iIndex++;}
				if (consumoDiarioGrupoModified){if (consumoDiarioGrupoNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,consumoDiarioGrupo);}iIndex++;}
				if (totalEnergiaLineaModified){if (totalEnergiaLineaNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,totalEnergiaLinea);}iIndex++;}
				if (produccionOperacionModified){if (produccionOperacionNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,produccionOperacion);}iIndex++;}
				if (consuDiarioNoObligModified){if (consuDiarioNoObligNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{if (consuDiarioNoOblig){psUpdate.setInt(iIndex,1);}else{psUpdate.setInt(iIndex,0);}}iIndex++;}
				if (consumoAjustadoHorarioModified){if (consumoAjustadoHorarioNull){psUpdate.setNull(iIndex,Types.NUMERIC);}else{psUpdate.setLong(iIndex,consumoAjustadoHorario);}iIndex++;}
				if (this.optimistLock < 99){
					lNextOptimistLock = this.optimistLock + 1;
				}
				else{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex,nConsumosMedidas);iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				if (psUpdate.executeUpdate() == 0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_MEDIDAS");
				}
			}
			finally{
				if (psUpdate != null)
					psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * delete method. Deletes the current record copy from the database, checking the OPTIMIST_LOCK
	 * @param _connection. Connection to execute the query to database
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nConsumosMedidas);iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_MEDIDAS");
			}
		}
		finally{
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * read method. Returns a copy of one table record according to the Primary key
	 * @param _connection. Connection to execute the query to database
	 * @param _nConsumosMedidas. Primary key
	 */
	public static CencmbConsumosMedidas read(Connection _connection,long _nConsumosMedidas) throws SQLException{
		CencmbConsumosMedidas refCencmbConsumosMedidas = new CencmbConsumosMedidas();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CencmbConsumosMedidas.SQL_READ);
		ps.setLong(iIndex,_nConsumosMedidas);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()){
			refCencmbConsumosMedidas.loadResultSet(rs);
		}
		else{
			refCencmbConsumosMedidas = null;
		}
		ps.close();
		return refCencmbConsumosMedidas;
	}

	/**
	 * loadResultSet method. loads the values in _rs into the object attributes.
	 * @param _rs. ResultSet Object to load the attributes
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		nConsumosMedidas = _rs.getLong("N_CONSUMOS_MEDIDAS");
		nConsumosMedidasNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null){
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		codMedida = _rs.getLong("COD_MEDIDA");
		codMedidaNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		genEntregasAut = _rs.getBoolean("GEN_ENTREGAS_AUT");
		genEntregasAutNull = _rs.wasNull();
		consumoDiarioGrupo = _rs.getLong("CONSUMO_DIARIO_GRUPO");
		consumoDiarioGrupoNull = _rs.wasNull();
		totalEnergiaLinea = _rs.getLong("TOTAL_ENERGIA_LINEA");
		totalEnergiaLineaNull = _rs.wasNull();
		produccionOperacion = _rs.getLong("PRODUCCION_OPERACION");
		produccionOperacionNull = _rs.wasNull();
		consuDiarioNoOblig = _rs.getBoolean("CONSU_DIARIO_NO_OBLIG");
		consuDiarioNoObligNull = _rs.wasNull();
		consumoAjustadoHorario = _rs.getLong("CONSUMO_AJUSTADO_HORARIO");
		consumoAjustadoHorarioNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * search method. Returns a java.util.Vector of CencmbConsumosMedidas objects for the current table based on the parameter conditions
	 * @param _connection. Connection to execute the query to database
	 * @param _where. Condition to apply to the query
	 * @param _sort. Table fields to sort the result of the query
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
		String query = "SELECT * FROM CENCMB_CONSUMOS_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbConsumosMedidases = new Vector();
		while(ls_rs.next()){
			CencmbConsumosMedidas myCencmbConsumosMedidas = new CencmbConsumosMedidas();
			myCencmbConsumosMedidas.loadResultSet(ls_rs);
			myCencmbConsumosMedidases.addElement(myCencmbConsumosMedidas);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbConsumosMedidases;
	}

	/**
	 * searchIterator method. Returns a ISQLIterator of CencmbConsumosMedidas objects for the current table based on the parameter conditions
	 * @param _connection. Connection to execute the query to database
	 * @param _where. Condition to apply to the query
	 * @param _sort. Table fields to sort the result of the query
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
		String query = "SELECT * FROM CENCMB_CONSUMOS_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbConsumosMedidases = new CencmbConsumosMedidas.SQLIterator(ls_rs);
		return itCencmbConsumosMedidases;
	}

	/**
	 * countByCriteria method. Returns the number of records of the table that satisfy the condition
	 * @param _connection. Connection to execute the query to database
	 * @param _where. Condition to apply to the query
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0){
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

	/**
	 * sumByCriteria method. Returns the sum of a column over the rows that satisfy the condition
	 * @param _connection. Connection to execute the query to database
	 * @param _where. Condition to apply to the query
	 * @param _columnName. Column name to execute the sum
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0){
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

	/**
	 * functionByCriteria method. Returns the result of the function for the column with the condition
	 * @param _connection. Connection to execute the query to database
	 * @param _where. Condition to apply to the query
	 * @param _columnName. Column name to apply the function to
	 * @param _function. String representing the function to apply
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal){
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp){
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * maxByCriteria method. Returns the greatest value of a column over the rows that satisfy the condition
	 * @param _connection. Connection to execute the query to database
	 * @param _where. Condition to apply to the query
	 * @param _columnName. Column name to execute the max function
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where, _columnName, "MAX");
	}

	/**
	 * minByCriteria method. Returns the lowest value of a column over the rows that satisfy the condition
	 * @param _connection. Connection to execute the query to database
	 * @param _where. Condition to apply to the query
	 * @param _columnName. Column name to execute the min function
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where, _columnName, "MIN");
	}

	/**
	 * SQLIterator class Implements ISQLIterator interface to be used by the method searchIterator
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException{
			return ne;
		}
		public Object next() throws SQLException{
			if (hasNext()){
				CencmbConsumosMedidas myCencmbConsumosMedidas = new CencmbConsumosMedidas();
				myCencmbConsumosMedidas.loadResultSet(rs);
				ne = rs.next();
				return myCencmbConsumosMedidas;
			}
			throw new NoSuchElementException();
		}
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * newId method. Reserve a new value for the primary key field.
	 * @param _connection. Connection to execute the generation of the Identifier
	 */
	public void newId(Connection _connection) throws SQLException{
		setNConsumosMedidas(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_MEDIDAS", this.getClass().getName(), _connection));
	}

	/**
	 * newId method. Reserve a new value for the primary key field.
	 */
	public void newId() throws SQLException{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

}
