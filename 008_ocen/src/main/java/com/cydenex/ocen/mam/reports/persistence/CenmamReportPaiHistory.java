package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamReportPaiHistory
{

	/**
	 * Constante con cadena para realizar inserciones.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAM_REPORT_PAI_HISTORY(ID_REPORT_HISTORY,"
		+"ID_REP_ELEMENT,DATE_REPORT,DAY,C_PAI,C_POT,C_ENERGY,C_CONCEN_1,C_E_TOTAL_1,C_E_ESP_1,C_PI_1,"
		+"C_CONCEN_2,C_E_TOTAL_2,C_E_ESP_2,C_PI_2,C_CONCEN_3,C_E_TOTAL_3,C_E_ESP_3,C_PI_3,CREATE_DATE,"
		+"UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,VOLUME,C_CONCEN_4,C_E_TOTAL_4,C_E_ESP_4,C_PI_4,"
		+"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Constante con cadena para realizar borrados.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAM_REPORT_PAI_HISTORY "
		+"WHERE ID_REPORT_HISTORY=? AND OPTIMIST_LOCK=?";

	/**
	 * Constante con cadena para realizar lecturas.
	 */
	private static final String SQL_READ="SELECT * FROM CENMAM_REPORT_PAI_HISTORY WHERE ID_REPORT_HISTORY=?";

	/**
	 * id_report_history.
	 */
	private long idReportHistory;
	/**
	 * Flag de identificacion de nulidad de id_report_history.
	 */
	private boolean idReportHistoryNull=true;
	/**
	 * Flag de identificacion de modificacion de id_report_history.
	 */
	private boolean idReportHistoryModified=false;

	/**
	 * Obtencion del atributo idReportHistory de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo idReportHistory de la clase CenmamReportPaiHistory.
	 */
	public long getIdReportHistory()
	{
		return (idReportHistory);
	}

	/**
	 * Establecimiento para el atributo id_report_history de la clase CenmamReportPaiHistory.
	 * @param _idReportHistory el valor a establecer.
	 */
	public void setIdReportHistory(long _idReportHistory)
	{
		idReportHistory = _idReportHistory;
		idReportHistoryModified = true;
		idReportHistoryNull = false;
	}

	/**
	 * Establece null para el atributo id_report_history de la clase CenmamReportPaiHistory.
	 */
	public void setNullIdReportHistory()
	{
		idReportHistory = 0;
		idReportHistoryModified = true;
		idReportHistoryNull = true;
	}

	/**
	 * Sumatoria para el atributo id_report_history de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo id_report_history de la clase CenmamReportPaiHistory.
	 */
	public static double sumIdReportHistory(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_REPORT_HISTORY");
	}

	/**
	 * Saber si el atributo idReportHistory de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo idReportHistory de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullIdReportHistory()
	{
		return (idReportHistoryNull);
	}

	/**
	 * id_rep_element.
	 */
	private long idRepElement;
	/**
	 * Flag de identificacion de nulidad de id_rep_element.
	 */
	private boolean idRepElementNull=true;
	/**
	 * Flag de identificacion de modificacion de id_rep_element.
	 */
	private boolean idRepElementModified=false;

	/**
	 * Obtencion del atributo idRepElement de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo idRepElement de la clase CenmamReportPaiHistory.
	 */
	public long getIdRepElement()
	{
		return (idRepElement);
	}

	/**
	 * Establecimiento para el atributo id_rep_element de la clase CenmamReportPaiHistory.
	 * @param _idRepElement el valor a establecer.
	 */
	public void setIdRepElement(long _idRepElement)
	{
		idRepElement = _idRepElement;
		idRepElementModified = true;
		idRepElementNull = false;
	}

	/**
	 * Establece null para el atributo id_rep_element de la clase CenmamReportPaiHistory.
	 */
	public void setNullIdRepElement()
	{
		idRepElement = 0;
		idRepElementModified = true;
		idRepElementNull = true;
	}

	/**
	 * Sumatoria para el atributo id_rep_element de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo id_rep_element de la clase CenmamReportPaiHistory.
	 */
	public static double sumIdRepElement(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_REP_ELEMENT");
	}

	/**
	 * Saber si el atributo idRepElement de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo idRepElement de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullIdRepElement()
	{
		return (idRepElementNull);
	}

	/**
	 * date_report.
	 */
	private java.sql.Date dateReport;
	/**
	 * Flag de identificacion de nulidad de date_report.
	 */
	private boolean dateReportNull=true;
	/**
	 * Flag de identificacion de modificacion de date_report.
	 */
	private boolean dateReportModified=false;

	/**
	 * Obtencion del atributo dateReport de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo dateReport de la clase CenmamReportPaiHistory.
	 */
	public java.sql.Date getDateReport()
	{
		return (dateReport);
	}

	/**
	 * Establecimiento para el atributo date_report de la clase CenmamReportPaiHistory.
	 * @param _dateReport el valor a establecer.
	 */
	public void setDateReport(java.sql.Date _dateReport)
	{
		dateReport = SQLLanguageHelper.simpleDateWithoutTime(_dateReport);
		dateReportModified = true;
		dateReportNull = (dateReport == null);
	}

	/**
	 * Establecimiento para el atributo date_report de la clase CenmamReportPaiHistory.
	 * @param _dateReport el valor a establecer.
	 */
	public void setDateReportExtended(java.sql.Date _dateReport)
	{
		dateReport = _dateReport;
		dateReportModified = true;
		dateReportNull = (dateReport == null);
	}

	/**
	 * Establece null para el atributo date_report de la clase CenmamReportPaiHistory.
	 */
	public void setNullDateReport()
	{
		dateReport = null;
		dateReportModified = true;
		dateReportNull = true;
	}

	// La sumatoria no esta permitida ya que se trata de un tipo de datos fecha

	/**
	 * Saber si el atributo dateReport de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo dateReport de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullDateReport()
	{
		return (dateReportNull);
	}

	/**
	 * day.
	 */
	private long day;
	/**
	 * Flag de identificacion de nulidad de day.
	 */
	private boolean dayNull=true;
	/**
	 * Flag de identificacion de modificacion de day.
	 */
	private boolean dayModified=false;

	/**
	 * Obtencion del atributo day de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo day de la clase CenmamReportPaiHistory.
	 */
	public long getDay()
	{
		return (day);
	}

	/**
	 * Establecimiento para el atributo day de la clase CenmamReportPaiHistory.
	 * @param _day el valor a establecer.
	 */
	public void setDay(long _day)
	{
		day = _day;
		dayModified = true;
		dayNull = false;
	}

	/**
	 * Establece null para el atributo day de la clase CenmamReportPaiHistory.
	 */
	public void setNullDay()
	{
		day = 0;
		dayModified = true;
		dayNull = true;
	}

	/**
	 * Sumatoria para el atributo day de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo day de la clase CenmamReportPaiHistory.
	 */
	public static double sumDay(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "DAY");
	}

	/**
	 * Saber si el atributo day de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo day de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullDay()
	{
		return (dayNull);
	}

	/**
	 * c_pai.
	 */
	private long cPai;
	/**
	 * Flag de identificacion de nulidad de c_pai.
	 */
	private boolean cPaiNull=true;
	/**
	 * Flag de identificacion de modificacion de c_pai.
	 */
	private boolean cPaiModified=false;

	/**
	 * Obtencion del atributo cPai de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cPai de la clase CenmamReportPaiHistory.
	 */
	public long getCPai()
	{
		return (cPai);
	}

	/**
	 * Establecimiento para el atributo c_pai de la clase CenmamReportPaiHistory.
	 * @param _cPai el valor a establecer.
	 */
	public void setCPai(long _cPai)
	{
		cPai = _cPai;
		cPaiModified = true;
		cPaiNull = false;
	}

	/**
	 * Establece null para el atributo c_pai de la clase CenmamReportPaiHistory.
	 */
	public void setNullCPai()
	{
		cPai = 0;
		cPaiModified = true;
		cPaiNull = true;
	}

	/**
	 * Sumatoria para el atributo c_pai de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_pai de la clase CenmamReportPaiHistory.
	 */
	public static double sumCPai(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_PAI");
	}

	/**
	 * Saber si el atributo cPai de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cPai de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCPai()
	{
		return (cPaiNull);
	}

	/**
	 * c_pot.
	 */
	private double cPot;
	/**
	 * Flag de identificacion de nulidad de c_pot.
	 */
	private boolean cPotNull=true;
	/**
	 * Flag de identificacion de modificacion de c_pot.
	 */
	private boolean cPotModified=false;

	/**
	 * Obtencion del atributo cPot de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cPot de la clase CenmamReportPaiHistory.
	 */
	public double getCPot()
	{
		return (cPot);
	}

	/**
	 * Establecimiento para el atributo c_pot de la clase CenmamReportPaiHistory.
	 * @param _cPot el valor a establecer.
	 */
	public void setCPot(double _cPot)
	{
		cPot = _cPot;
		cPotModified = true;
		cPotNull = false;
	}

	/**
	 * Establece null para el atributo c_pot de la clase CenmamReportPaiHistory.
	 */
	public void setNullCPot()
	{
		cPot = 0;
		cPotModified = true;
		cPotNull = true;
	}

	/**
	 * Sumatoria para el atributo c_pot de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_pot de la clase CenmamReportPaiHistory.
	 */
	public static double sumCPot(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_POT");
	}

	/**
	 * Saber si el atributo cPot de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cPot de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCPot()
	{
		return (cPotNull);
	}

	/**
	 * c_energy.
	 */
	private double cEnergy;
	/**
	 * Flag de identificacion de nulidad de c_energy.
	 */
	private boolean cEnergyNull=true;
	/**
	 * Flag de identificacion de modificacion de c_energy.
	 */
	private boolean cEnergyModified=false;

	/**
	 * Obtencion del atributo cEnergy de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cEnergy de la clase CenmamReportPaiHistory.
	 */
	public double getCEnergy()
	{
		return (cEnergy);
	}

	/**
	 * Establecimiento para el atributo c_energy de la clase CenmamReportPaiHistory.
	 * @param _cEnergy el valor a establecer.
	 */
	public void setCEnergy(double _cEnergy)
	{
		cEnergy = _cEnergy;
		cEnergyModified = true;
		cEnergyNull = false;
	}

	/**
	 * Establece null para el atributo c_energy de la clase CenmamReportPaiHistory.
	 */
	public void setNullCEnergy()
	{
		cEnergy = 0;
		cEnergyModified = true;
		cEnergyNull = true;
	}

	/**
	 * Sumatoria para el atributo c_energy de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_energy de la clase CenmamReportPaiHistory.
	 */
	public static double sumCEnergy(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_ENERGY");
	}

	/**
	 * Saber si el atributo cEnergy de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cEnergy de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCEnergy()
	{
		return (cEnergyNull);
	}

	/**
	 * c_concen_1.
	 */
	private double cConcen1;
	/**
	 * Flag de identificacion de nulidad de c_concen_1.
	 */
	private boolean cConcen1Null=true;
	/**
	 * Flag de identificacion de modificacion de c_concen_1.
	 */
	private boolean cConcen1Modified=false;

	/**
	 * Obtencion del atributo cConcen1 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cConcen1 de la clase CenmamReportPaiHistory.
	 */
	public double getCConcen1()
	{
		return (cConcen1);
	}

	/**
	 * Establecimiento para el atributo c_concen_1 de la clase CenmamReportPaiHistory.
	 * @param _cConcen1 el valor a establecer.
	 */
	public void setCConcen1(double _cConcen1)
	{
		cConcen1 = _cConcen1;
		cConcen1Modified = true;
		cConcen1Null = false;
	}

	/**
	 * Establece null para el atributo c_concen_1 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCConcen1()
	{
		cConcen1 = 0;
		cConcen1Modified = true;
		cConcen1Null = true;
	}

	/**
	 * Sumatoria para el atributo c_concen_1 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_concen_1 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCConcen1(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_CONCEN_1");
	}

	/**
	 * Saber si el atributo cConcen1 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cConcen1 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCConcen1()
	{
		return (cConcen1Null);
	}

	/**
	 * c_e_total_1.
	 */
	private double cETotal1;
	/**
	 * Flag de identificacion de nulidad de c_e_total_1.
	 */
	private boolean cETotal1Null=true;
	/**
	 * Flag de identificacion de modificacion de c_e_total_1.
	 */
	private boolean cETotal1Modified=false;

	/**
	 * Obtencion del atributo cETotal1 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cETotal1 de la clase CenmamReportPaiHistory.
	 */
	public double getCETotal1()
	{
		return (cETotal1);
	}

	/**
	 * Establecimiento para el atributo c_e_total_1 de la clase CenmamReportPaiHistory.
	 * @param _cETotal1 el valor a establecer.
	 */
	public void setCETotal1(double _cETotal1)
	{
		cETotal1 = _cETotal1;
		cETotal1Modified = true;
		cETotal1Null = false;
	}

	/**
	 * Establece null para el atributo c_e_total_1 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCETotal1()
	{
		cETotal1 = 0;
		cETotal1Modified = true;
		cETotal1Null = true;
	}

	/**
	 * Sumatoria para el atributo c_e_total_1 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_e_total_1 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCETotal1(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_E_TOTAL_1");
	}

	/**
	 * Saber si el atributo cETotal1 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cETotal1 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCETotal1()
	{
		return (cETotal1Null);
	}

	/**
	 * c_e_esp_1.
	 */
	private double cEEsp1;
	/**
	 * Flag de identificacion de nulidad de c_e_esp_1.
	 */
	private boolean cEEsp1Null=true;
	/**
	 * Flag de identificacion de modificacion de c_e_esp_1.
	 */
	private boolean cEEsp1Modified=false;

	/**
	 * Obtencion del atributo cEEsp1 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cEEsp1 de la clase CenmamReportPaiHistory.
	 */
	public double getCEEsp1()
	{
		return (cEEsp1);
	}

	/**
	 * Establecimiento para el atributo c_e_esp_1 de la clase CenmamReportPaiHistory.
	 * @param _cEEsp1 el valor a establecer.
	 */
	public void setCEEsp1(double _cEEsp1)
	{
		cEEsp1 = _cEEsp1;
		cEEsp1Modified = true;
		cEEsp1Null = false;
	}

	/**
	 * Establece null para el atributo c_e_esp_1 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCEEsp1()
	{
		cEEsp1 = 0;
		cEEsp1Modified = true;
		cEEsp1Null = true;
	}

	/**
	 * Sumatoria para el atributo c_e_esp_1 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_e_esp_1 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCEEsp1(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_E_ESP_1");
	}

	/**
	 * Saber si el atributo cEEsp1 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cEEsp1 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCEEsp1()
	{
		return (cEEsp1Null);
	}

	/**
	 * c_pi_1.
	 */
	private long cPi1;
	/**
	 * Flag de identificacion de nulidad de c_pi_1.
	 */
	private boolean cPi1Null=true;
	/**
	 * Flag de identificacion de modificacion de c_pi_1.
	 */
	private boolean cPi1Modified=false;

	/**
	 * Obtencion del atributo cPi1 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cPi1 de la clase CenmamReportPaiHistory.
	 */
	public long getCPi1()
	{
		return (cPi1);
	}

	/**
	 * Establecimiento para el atributo c_pi_1 de la clase CenmamReportPaiHistory.
	 * @param _cPi1 el valor a establecer.
	 */
	public void setCPi1(long _cPi1)
	{
		cPi1 = _cPi1;
		cPi1Modified = true;
		cPi1Null = false;
	}

	/**
	 * Establece null para el atributo c_pi_1 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCPi1()
	{
		cPi1 = 0;
		cPi1Modified = true;
		cPi1Null = true;
	}

	/**
	 * Sumatoria para el atributo c_pi_1 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_pi_1 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCPi1(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_PI_1");
	}

	/**
	 * Saber si el atributo cPi1 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cPi1 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCPi1()
	{
		return (cPi1Null);
	}

	/**
	 * c_concen_2.
	 */
	private double cConcen2;
	/**
	 * Flag de identificacion de nulidad de c_concen_2.
	 */
	private boolean cConcen2Null=true;
	/**
	 * Flag de identificacion de modificacion de c_concen_2.
	 */
	private boolean cConcen2Modified=false;

	/**
	 * Obtencion del atributo cConcen2 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cConcen2 de la clase CenmamReportPaiHistory.
	 */
	public double getCConcen2()
	{
		return (cConcen2);
	}

	/**
	 * Establecimiento para el atributo c_concen_2 de la clase CenmamReportPaiHistory.
	 * @param _cConcen2 el valor a establecer.
	 */
	public void setCConcen2(double _cConcen2)
	{
		cConcen2 = _cConcen2;
		cConcen2Modified = true;
		cConcen2Null = false;
	}

	/**
	 * Establece null para el atributo c_concen_2 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCConcen2()
	{
		cConcen2 = 0;
		cConcen2Modified = true;
		cConcen2Null = true;
	}

	/**
	 * Sumatoria para el atributo c_concen_2 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_concen_2 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCConcen2(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_CONCEN_2");
	}

	/**
	 * Saber si el atributo cConcen2 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cConcen2 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCConcen2()
	{
		return (cConcen2Null);
	}

	/**
	 * c_e_total_2.
	 */
	private double cETotal2;
	/**
	 * Flag de identificacion de nulidad de c_e_total_2.
	 */
	private boolean cETotal2Null=true;
	/**
	 * Flag de identificacion de modificacion de c_e_total_2.
	 */
	private boolean cETotal2Modified=false;

	/**
	 * Obtencion del atributo cETotal2 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cETotal2 de la clase CenmamReportPaiHistory.
	 */
	public double getCETotal2()
	{
		return (cETotal2);
	}

	/**
	 * Establecimiento para el atributo c_e_total_2 de la clase CenmamReportPaiHistory.
	 * @param _cETotal2 el valor a establecer.
	 */
	public void setCETotal2(double _cETotal2)
	{
		cETotal2 = _cETotal2;
		cETotal2Modified = true;
		cETotal2Null = false;
	}

	/**
	 * Establece null para el atributo c_e_total_2 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCETotal2()
	{
		cETotal2 = 0;
		cETotal2Modified = true;
		cETotal2Null = true;
	}

	/**
	 * Sumatoria para el atributo c_e_total_2 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_e_total_2 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCETotal2(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_E_TOTAL_2");
	}

	/**
	 * Saber si el atributo cETotal2 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cETotal2 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCETotal2()
	{
		return (cETotal2Null);
	}

	/**
	 * c_e_esp_2.
	 */
	private double cEEsp2;
	/**
	 * Flag de identificacion de nulidad de c_e_esp_2.
	 */
	private boolean cEEsp2Null=true;
	/**
	 * Flag de identificacion de modificacion de c_e_esp_2.
	 */
	private boolean cEEsp2Modified=false;

	/**
	 * Obtencion del atributo cEEsp2 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cEEsp2 de la clase CenmamReportPaiHistory.
	 */
	public double getCEEsp2()
	{
		return (cEEsp2);
	}

	/**
	 * Establecimiento para el atributo c_e_esp_2 de la clase CenmamReportPaiHistory.
	 * @param _cEEsp2 el valor a establecer.
	 */
	public void setCEEsp2(double _cEEsp2)
	{
		cEEsp2 = _cEEsp2;
		cEEsp2Modified = true;
		cEEsp2Null = false;
	}

	/**
	 * Establece null para el atributo c_e_esp_2 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCEEsp2()
	{
		cEEsp2 = 0;
		cEEsp2Modified = true;
		cEEsp2Null = true;
	}

	/**
	 * Sumatoria para el atributo c_e_esp_2 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_e_esp_2 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCEEsp2(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_E_ESP_2");
	}

	/**
	 * Saber si el atributo cEEsp2 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cEEsp2 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCEEsp2()
	{
		return (cEEsp2Null);
	}

	/**
	 * c_pi_2.
	 */
	private long cPi2;
	/**
	 * Flag de identificacion de nulidad de c_pi_2.
	 */
	private boolean cPi2Null=true;
	/**
	 * Flag de identificacion de modificacion de c_pi_2.
	 */
	private boolean cPi2Modified=false;

	/**
	 * Obtencion del atributo cPi2 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cPi2 de la clase CenmamReportPaiHistory.
	 */
	public long getCPi2()
	{
		return (cPi2);
	}

	/**
	 * Establecimiento para el atributo c_pi_2 de la clase CenmamReportPaiHistory.
	 * @param _cPi2 el valor a establecer.
	 */
	public void setCPi2(long _cPi2)
	{
		cPi2 = _cPi2;
		cPi2Modified = true;
		cPi2Null = false;
	}

	/**
	 * Establece null para el atributo c_pi_2 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCPi2()
	{
		cPi2 = 0;
		cPi2Modified = true;
		cPi2Null = true;
	}

	/**
	 * Sumatoria para el atributo c_pi_2 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_pi_2 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCPi2(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_PI_2");
	}

	/**
	 * Saber si el atributo cPi2 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cPi2 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCPi2()
	{
		return (cPi2Null);
	}

	/**
	 * c_concen_3.
	 */
	private double cConcen3;
	/**
	 * Flag de identificacion de nulidad de c_concen_3.
	 */
	private boolean cConcen3Null=true;
	/**
	 * Flag de identificacion de modificacion de c_concen_3.
	 */
	private boolean cConcen3Modified=false;

	/**
	 * Obtencion del atributo cConcen3 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cConcen3 de la clase CenmamReportPaiHistory.
	 */
	public double getCConcen3()
	{
		return (cConcen3);
	}

	/**
	 * Establecimiento para el atributo c_concen_3 de la clase CenmamReportPaiHistory.
	 * @param _cConcen3 el valor a establecer.
	 */
	public void setCConcen3(double _cConcen3)
	{
		cConcen3 = _cConcen3;
		cConcen3Modified = true;
		cConcen3Null = false;
	}

	/**
	 * Establece null para el atributo c_concen_3 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCConcen3()
	{
		cConcen3 = 0;
		cConcen3Modified = true;
		cConcen3Null = true;
	}

	/**
	 * Sumatoria para el atributo c_concen_3 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_concen_3 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCConcen3(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_CONCEN_3");
	}

	/**
	 * Saber si el atributo cConcen3 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cConcen3 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCConcen3()
	{
		return (cConcen3Null);
	}

	/**
	 * c_e_total_3.
	 */
	private double cETotal3;
	/**
	 * Flag de identificacion de nulidad de c_e_total_3.
	 */
	private boolean cETotal3Null=true;
	/**
	 * Flag de identificacion de modificacion de c_e_total_3.
	 */
	private boolean cETotal3Modified=false;

	/**
	 * Obtencion del atributo cETotal3 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cETotal3 de la clase CenmamReportPaiHistory.
	 */
	public double getCETotal3()
	{
		return (cETotal3);
	}

	/**
	 * Establecimiento para el atributo c_e_total_3 de la clase CenmamReportPaiHistory.
	 * @param _cETotal3 el valor a establecer.
	 */
	public void setCETotal3(double _cETotal3)
	{
		cETotal3 = _cETotal3;
		cETotal3Modified = true;
		cETotal3Null = false;
	}

	/**
	 * Establece null para el atributo c_e_total_3 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCETotal3()
	{
		cETotal3 = 0;
		cETotal3Modified = true;
		cETotal3Null = true;
	}

	/**
	 * Sumatoria para el atributo c_e_total_3 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_e_total_3 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCETotal3(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_E_TOTAL_3");
	}

	/**
	 * Saber si el atributo cETotal3 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cETotal3 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCETotal3()
	{
		return (cETotal3Null);
	}

	/**
	 * c_e_esp_3.
	 */
	private double cEEsp3;
	/**
	 * Flag de identificacion de nulidad de c_e_esp_3.
	 */
	private boolean cEEsp3Null=true;
	/**
	 * Flag de identificacion de modificacion de c_e_esp_3.
	 */
	private boolean cEEsp3Modified=false;

	/**
	 * Obtencion del atributo cEEsp3 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cEEsp3 de la clase CenmamReportPaiHistory.
	 */
	public double getCEEsp3()
	{
		return (cEEsp3);
	}

	/**
	 * Establecimiento para el atributo c_e_esp_3 de la clase CenmamReportPaiHistory.
	 * @param _cEEsp3 el valor a establecer.
	 */
	public void setCEEsp3(double _cEEsp3)
	{
		cEEsp3 = _cEEsp3;
		cEEsp3Modified = true;
		cEEsp3Null = false;
	}

	/**
	 * Establece null para el atributo c_e_esp_3 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCEEsp3()
	{
		cEEsp3 = 0;
		cEEsp3Modified = true;
		cEEsp3Null = true;
	}

	/**
	 * Sumatoria para el atributo c_e_esp_3 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_e_esp_3 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCEEsp3(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_E_ESP_3");
	}

	/**
	 * Saber si el atributo cEEsp3 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cEEsp3 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCEEsp3()
	{
		return (cEEsp3Null);
	}

	/**
	 * c_pi_3.
	 */
	private long cPi3;
	/**
	 * Flag de identificacion de nulidad de c_pi_3.
	 */
	private boolean cPi3Null=true;
	/**
	 * Flag de identificacion de modificacion de c_pi_3.
	 */
	private boolean cPi3Modified=false;

	/**
	 * Obtencion del atributo cPi3 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cPi3 de la clase CenmamReportPaiHistory.
	 */
	public long getCPi3()
	{
		return (cPi3);
	}

	/**
	 * Establecimiento para el atributo c_pi_3 de la clase CenmamReportPaiHistory.
	 * @param _cPi3 el valor a establecer.
	 */
	public void setCPi3(long _cPi3)
	{
		cPi3 = _cPi3;
		cPi3Modified = true;
		cPi3Null = false;
	}

	/**
	 * Establece null para el atributo c_pi_3 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCPi3()
	{
		cPi3 = 0;
		cPi3Modified = true;
		cPi3Null = true;
	}

	/**
	 * Sumatoria para el atributo c_pi_3 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_pi_3 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCPi3(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_PI_3");
	}

	/**
	 * Saber si el atributo cPi3 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cPi3 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCPi3()
	{
		return (cPi3Null);
	}

	/**
	 * create_date.
	 */
	private java.sql.Date createDate;
	/**
	 * Flag de identificacion de nulidad de create_date.
	 */
	private boolean createDateNull=true;
	/**
	 * Flag de identificacion de modificacion de create_date.
	 */
	private boolean createDateModified=false;

	/**
	 * Obtencion del atributo createDate de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo createDate de la clase CenmamReportPaiHistory.
	 */
	public java.sql.Date getCreateDate()
	{
		return (createDate);
	}

	/**
	 * Establecimiento para el atributo create_date de la clase CenmamReportPaiHistory.
	 * @param _createDate el valor a establecer.
	 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Establecimiento para el atributo create_date de la clase CenmamReportPaiHistory.
	 * @param _createDate el valor a establecer.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Establece null para el atributo create_date de la clase CenmamReportPaiHistory.
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	// La sumatoria no esta permitida ya que se trata de un tipo de datos fecha

	/**
	 * Saber si el atributo createDate de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo createDate de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCreateDate()
	{
		return (createDateNull);
	}

	/**
	 * update_date.
	 */
	private java.sql.Date updateDate;
	/**
	 * Flag de identificacion de nulidad de update_date.
	 */
	private boolean updateDateNull=true;
	/**
	 * Flag de identificacion de modificacion de update_date.
	 */
	private boolean updateDateModified=false;

	/**
	 * Obtencion del atributo updateDate de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo updateDate de la clase CenmamReportPaiHistory.
	 */
	public java.sql.Date getUpdateDate()
	{
		return (updateDate);
	}

	/**
	 * Establecimiento para el atributo update_date de la clase CenmamReportPaiHistory.
	 * @param _updateDate el valor a establecer.
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Establecimiento para el atributo update_date de la clase CenmamReportPaiHistory.
	 * @param _updateDate el valor a establecer.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Establece null para el atributo update_date de la clase CenmamReportPaiHistory.
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	// La sumatoria no esta permitida ya que se trata de un tipo de datos fecha

	/**
	 * Saber si el atributo updateDate de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo updateDate de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullUpdateDate()
	{
		return (updateDateNull);
	}

	/**
	 * update_user.
	 */
	private String updateUser;
	/**
	 * Flag de identificacion de nulidad de update_user.
	 */
	private boolean updateUserNull=true;
	/**
	 * Flag de identificacion de modificacion de update_user.
	 */
	private boolean updateUserModified=false;

	/**
	 * Obtencion del atributo updateUser de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo updateUser de la clase CenmamReportPaiHistory.
	 */
	public String getUpdateUser()
	{
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}

		return (updateUser);
	}

	/**
	 * Establecimiento para el atributo update_user de la clase CenmamReportPaiHistory.
	 * @param _updateUser el valor a establecer.
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Establece null para el atributo update_user de la clase CenmamReportPaiHistory.
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Saber si el atributo updateUser de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo updateUser de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullUpdateUser()
	{
		return (updateUserNull);
	}

	/**
	 * update_program.
	 */
	private String updateProgram;
	/**
	 * Flag de identificacion de nulidad de update_program.
	 */
	private boolean updateProgramNull=true;
	/**
	 * Flag de identificacion de modificacion de update_program.
	 */
	private boolean updateProgramModified=false;

	/**
	 * Obtencion del atributo updateProgram de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo updateProgram de la clase CenmamReportPaiHistory.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}

		return (updateProgram);
	}

	/**
	 * Establecimiento para el atributo update_program de la clase CenmamReportPaiHistory.
	 * @param _updateProgram el valor a establecer.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Establece null para el atributo update_program de la clase CenmamReportPaiHistory.
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Saber si el atributo updateProgram de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo updateProgram de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullUpdateProgram()
	{
		return (updateProgramNull);
	}

	/**
	 * optimist_lock.
	 */
	private long optimistLock;
	/**
	 * Flag de identificacion de nulidad de optimist_lock.
	 */
	private boolean optimistLockNull=true;
	/**
	 * Flag de identificacion de modificacion de optimist_lock.
	 */
	private boolean optimistLockModified=false;

	/**
	 * Obtencion del atributo optimistLock de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo optimistLock de la clase CenmamReportPaiHistory.
	 */
	public long getOptimistLock()
	{
		return (optimistLock);
	}

	/**
	 * Establecimiento para el atributo optimist_lock de la clase CenmamReportPaiHistory.
	 * @param _optimistLock el valor a establecer.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Establece null para el atributo optimist_lock de la clase CenmamReportPaiHistory.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sumatoria para el atributo optimist_lock de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo optimist_lock de la clase CenmamReportPaiHistory.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Saber si el atributo optimistLock de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo optimistLock de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullOptimistLock()
	{
		return (optimistLockNull);
	}

	/**
	 * volume.
	 */
	private double volume;
	/**
	 * Flag de identificacion de nulidad de volume.
	 */
	private boolean volumeNull=true;
	/**
	 * Flag de identificacion de modificacion de volume.
	 */
	private boolean volumeModified=false;

	/**
	 * Obtencion del atributo volume de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo volume de la clase CenmamReportPaiHistory.
	 */
	public double getVolume()
	{
		return (volume);
	}

	/**
	 * Establecimiento para el atributo volume de la clase CenmamReportPaiHistory.
	 * @param _volume el valor a establecer.
	 */
	public void setVolume(double _volume)
	{
		volume = _volume;
		volumeModified = true;
		volumeNull = false;
	}

	/**
	 * Establece null para el atributo volume de la clase CenmamReportPaiHistory.
	 */
	public void setNullVolume()
	{
		volume = 0;
		volumeModified = true;
		volumeNull = true;
	}

	/**
	 * Sumatoria para el atributo volume de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo volume de la clase CenmamReportPaiHistory.
	 */
	public static double sumVolume(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "VOLUME");
	}

	/**
	 * Saber si el atributo volume de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo volume de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullVolume()
	{
		return (volumeNull);
	}

	/**
	 * c_concen_4.
	 */
	private double cConcen4;
	/**
	 * Flag de identificacion de nulidad de c_concen_4.
	 */
	private boolean cConcen4Null=true;
	/**
	 * Flag de identificacion de modificacion de c_concen_4.
	 */
	private boolean cConcen4Modified=false;

	/**
	 * Obtencion del atributo cConcen4 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cConcen4 de la clase CenmamReportPaiHistory.
	 */
	public double getCConcen4()
	{
		return (cConcen4);
	}

	/**
	 * Establecimiento para el atributo c_concen_4 de la clase CenmamReportPaiHistory.
	 * @param _cConcen4 el valor a establecer.
	 */
	public void setCConcen4(double _cConcen4)
	{
		cConcen4 = _cConcen4;
		cConcen4Modified = true;
		cConcen4Null = false;
	}

	/**
	 * Establece null para el atributo c_concen_4 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCConcen4()
	{
		cConcen4 = 0;
		cConcen4Modified = true;
		cConcen4Null = true;
	}

	/**
	 * Sumatoria para el atributo c_concen_4 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_concen_4 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCConcen4(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_CONCEN_4");
	}

	/**
	 * Saber si el atributo cConcen4 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cConcen4 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCConcen4()
	{
		return (cConcen4Null);
	}

	/**
	 * c_e_total_4.
	 */
	private double cETotal4;
	/**
	 * Flag de identificacion de nulidad de c_e_total_4.
	 */
	private boolean cETotal4Null=true;
	/**
	 * Flag de identificacion de modificacion de c_e_total_4.
	 */
	private boolean cETotal4Modified=false;

	/**
	 * Obtencion del atributo cETotal4 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cETotal4 de la clase CenmamReportPaiHistory.
	 */
	public double getCETotal4()
	{
		return (cETotal4);
	}

	/**
	 * Establecimiento para el atributo c_e_total_4 de la clase CenmamReportPaiHistory.
	 * @param _cETotal4 el valor a establecer.
	 */
	public void setCETotal4(double _cETotal4)
	{
		cETotal4 = _cETotal4;
		cETotal4Modified = true;
		cETotal4Null = false;
	}

	/**
	 * Establece null para el atributo c_e_total_4 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCETotal4()
	{
		cETotal4 = 0;
		cETotal4Modified = true;
		cETotal4Null = true;
	}

	/**
	 * Sumatoria para el atributo c_e_total_4 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_e_total_4 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCETotal4(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_E_TOTAL_4");
	}

	/**
	 * Saber si el atributo cETotal4 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cETotal4 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCETotal4()
	{
		return (cETotal4Null);
	}

	/**
	 * c_e_esp_4.
	 */
	private double cEEsp4;
	/**
	 * Flag de identificacion de nulidad de c_e_esp_4.
	 */
	private boolean cEEsp4Null=true;
	/**
	 * Flag de identificacion de modificacion de c_e_esp_4.
	 */
	private boolean cEEsp4Modified=false;

	/**
	 * Obtencion del atributo cEEsp4 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cEEsp4 de la clase CenmamReportPaiHistory.
	 */
	public double getCEEsp4()
	{
		return (cEEsp4);
	}

	/**
	 * Establecimiento para el atributo c_e_esp_4 de la clase CenmamReportPaiHistory.
	 * @param _cEEsp4 el valor a establecer.
	 */
	public void setCEEsp4(double _cEEsp4)
	{
		cEEsp4 = _cEEsp4;
		cEEsp4Modified = true;
		cEEsp4Null = false;
	}

	/**
	 * Establece null para el atributo c_e_esp_4 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCEEsp4()
	{
		cEEsp4 = 0;
		cEEsp4Modified = true;
		cEEsp4Null = true;
	}

	/**
	 * Sumatoria para el atributo c_e_esp_4 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_e_esp_4 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCEEsp4(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_E_ESP_4");
	}

	/**
	 * Saber si el atributo cEEsp4 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cEEsp4 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCEEsp4()
	{
		return (cEEsp4Null);
	}

	/**
	 * c_pi_4.
	 */
	private long cPi4;
	/**
	 * Flag de identificacion de nulidad de c_pi_4.
	 */
	private boolean cPi4Null=true;
	/**
	 * Flag de identificacion de modificacion de c_pi_4.
	 */
	private boolean cPi4Modified=false;

	/**
	 * Obtencion del atributo cPi4 de la clase CenmamReportPaiHistory.
	 * @return el valor del atributo cPi4 de la clase CenmamReportPaiHistory.
	 */
	public long getCPi4()
	{
		return (cPi4);
	}

	/**
	 * Establecimiento para el atributo c_pi_4 de la clase CenmamReportPaiHistory.
	 * @param _cPi4 el valor a establecer.
	 */
	public void setCPi4(long _cPi4)
	{
		cPi4 = _cPi4;
		cPi4Modified = true;
		cPi4Null = false;
	}

	/**
	 * Establece null para el atributo c_pi_4 de la clase CenmamReportPaiHistory.
	 */
	public void setNullCPi4()
	{
		cPi4 = 0;
		cPi4Modified = true;
		cPi4Null = true;
	}

	/**
	 * Sumatoria para el atributo c_pi_4 de la clase CenmamReportPaiHistory.
	 * @param _connection la conexion para la consulta.
	 * @param _where el criterio para la consulta.
	 * @throw SQLException si hay error en la base de datos.
	 * @return la sumatoria del atributo c_pi_4 de la clase CenmamReportPaiHistory.
	 */
	public static double sumCPi4(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "C_PI_4");
	}

	/**
	 * Saber si el atributo cPi4 de la clase CenmamReportPaiHistory esta a null.
	 * @return true si el atributo cPi4 de la clase CenmamReportPaiHistory esta a null.
	 */
	public boolean isNullCPi4()
	{
		return (cPi4Null);
	}

	/**
	 * Metodo copia.
	 * @return devuelve una referencia de la clase CenmamReportPaiHistory con el estado de la actual.
	 */
	public CenmamReportPaiHistory copy()
	{
		CenmamReportPaiHistory newObj;

		newObj = new CenmamReportPaiHistory();

		if(idReportHistoryNull){
			newObj.setNullIdReportHistory();
		}else{
			newObj.setIdReportHistory(getIdReportHistory());
		}
		if(idRepElementNull){
			newObj.setNullIdRepElement();
		}else{
			newObj.setIdRepElement(getIdRepElement());
		}
		if(dateReportNull){
			newObj.setNullDateReport();
		}else{
			newObj.setDateReport(getDateReport());
		}
		if(dayNull){
			newObj.setNullDay();
		}else{
			newObj.setDay(getDay());
		}
		if(cPaiNull){
			newObj.setNullCPai();
		}else{
			newObj.setCPai(getCPai());
		}
		if(cPotNull){
			newObj.setNullCPot();
		}else{
			newObj.setCPot(getCPot());
		}
		if(cEnergyNull){
			newObj.setNullCEnergy();
		}else{
			newObj.setCEnergy(getCEnergy());
		}
		if(cConcen1Null){
			newObj.setNullCConcen1();
		}else{
			newObj.setCConcen1(getCConcen1());
		}
		if(cETotal1Null){
			newObj.setNullCETotal1();
		}else{
			newObj.setCETotal1(getCETotal1());
		}
		if(cEEsp1Null){
			newObj.setNullCEEsp1();
		}else{
			newObj.setCEEsp1(getCEEsp1());
		}
		if(cPi1Null){
			newObj.setNullCPi1();
		}else{
			newObj.setCPi1(getCPi1());
		}
		if(cConcen2Null){
			newObj.setNullCConcen2();
		}else{
			newObj.setCConcen2(getCConcen2());
		}
		if(cETotal2Null){
			newObj.setNullCETotal2();
		}else{
			newObj.setCETotal2(getCETotal2());
		}
		if(cEEsp2Null){
			newObj.setNullCEEsp2();
		}else{
			newObj.setCEEsp2(getCEEsp2());
		}
		if(cPi2Null){
			newObj.setNullCPi2();
		}else{
			newObj.setCPi2(getCPi2());
		}
		if(cConcen3Null){
			newObj.setNullCConcen3();
		}else{
			newObj.setCConcen3(getCConcen3());
		}
		if(cETotal3Null){
			newObj.setNullCETotal3();
		}else{
			newObj.setCETotal3(getCETotal3());
		}
		if(cEEsp3Null){
			newObj.setNullCEEsp3();
		}else{
			newObj.setCEEsp3(getCEEsp3());
		}
		if(cPi3Null){
			newObj.setNullCPi3();
		}else{
			newObj.setCPi3(getCPi3());
		}
		if(createDateNull){
			newObj.setNullCreateDate();
		}else{
			newObj.setCreateDate(getCreateDate());
		}
		if(updateDateNull){
			newObj.setNullUpdateDate();
		}else{
			newObj.setUpdateDate(getUpdateDate());
		}
		if(updateUserNull){
			newObj.setNullUpdateUser();
		}else{
			newObj.setUpdateUser(getUpdateUser());
		}
		if(updateProgramNull){
			newObj.setNullUpdateProgram();
		}else{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if(optimistLockNull){
			newObj.setNullOptimistLock();
		}else{
			newObj.setOptimistLock(getOptimistLock());
		}
		if(volumeNull){
			newObj.setNullVolume();
		}else{
			newObj.setVolume(getVolume());
		}
		if(cConcen4Null){
			newObj.setNullCConcen4();
		}else{
			newObj.setCConcen4(getCConcen4());
		}
		if(cETotal4Null){
			newObj.setNullCETotal4();
		}else{
			newObj.setCETotal4(getCETotal4());
		}
		if(cEEsp4Null){
			newObj.setNullCEEsp4();
		}else{
			newObj.setCEEsp4(getCEEsp4());
		}
		if(cPi4Null){
			newObj.setNullCPi4();
		}else{
			newObj.setCPi4(getCPi4());
		}

		return(newObj);
	}

	/**
	 * Establece a false todos los flags de modificacion.
	 */
	protected void resetModifiedFlags()
	{
		idReportHistoryModified = false;
		idRepElementModified = false;
		dateReportModified = false;
		dayModified = false;
		cPaiModified = false;
		cPotModified = false;
		cEnergyModified = false;
		cConcen1Modified = false;
		cETotal1Modified = false;
		cEEsp1Modified = false;
		cPi1Modified = false;
		cConcen2Modified = false;
		cETotal2Modified = false;
		cEEsp2Modified = false;
		cPi2Modified = false;
		cConcen3Modified = false;
		cETotal3Modified = false;
		cEEsp3Modified = false;
		cPi3Modified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		volumeModified = false;
		cConcen4Modified = false;
		cETotal4Modified = false;
		cEEsp4Modified = false;
		cPi4Modified = false;
	}

	/**
	 * Establece a true todos los flags de modificacion.
	 */
	protected void setModifiedFlags()
	{
		idReportHistoryModified = true;
		idRepElementModified = true;
		dateReportModified = true;
		dayModified = true;
		cPaiModified = true;
		cPotModified = true;
		cEnergyModified = true;
		cConcen1Modified = true;
		cETotal1Modified = true;
		cEEsp1Modified = true;
		cPi1Modified = true;
		cConcen2Modified = true;
		cETotal2Modified = true;
		cEEsp2Modified = true;
		cPi2Modified = true;
		cConcen3Modified = true;
		cETotal3Modified = true;
		cEEsp3Modified = true;
		cPi3Modified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		volumeModified = true;
		cConcen4Modified = true;
		cETotal4Modified = true;
		cEEsp4Modified = true;
		cPi4Modified = true;
	}

	/**
	 * Insertar en la base de datos todos los campos que hayan sido modificados.
	 * @param _connection la conexion con la base de datos.
	 * @throw SQLException Si ocurre un error en la base de datos.
	 * @return true si la inserccion se ha realizado con exito.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		int iIndex;

		StringBuffer strColumns = new StringBuffer(360);
		StringBuffer strValues = new StringBuffer(87);
		char cFirstTime = ' ';

		if (idReportHistoryModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("ID_REPORT_HISTORY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (idRepElementModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("ID_REP_ELEMENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (dateReportModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("DATE_REPORT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (dayModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("DAY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cPaiModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_PAI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cPotModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_POT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cEnergyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_ENERGY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cConcen1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_CONCEN_1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cETotal1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_E_TOTAL_1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cEEsp1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_E_ESP_1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cPi1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_PI_1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cConcen2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_CONCEN_2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cETotal2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_E_TOTAL_2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cEEsp2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_E_ESP_2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cPi2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_PI_2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cConcen3Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_CONCEN_3");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cETotal3Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_E_TOTAL_3");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cEEsp3Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_E_ESP_3");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cPi3Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_PI_3");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (volumeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("VOLUME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cConcen4Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_CONCEN_4");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cETotal4Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_E_TOTAL_4");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cEEsp4Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_E_ESP_4");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		if (cPi4Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); // nombrecolumnas
			strColumns.append("C_PI_4");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?'); // nombrevalores
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"'); // nombrecolumnas
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?'); // nombrevalores
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_REPORT_PAI_HISTORY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;

		iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Columna ID_REPORT_HISTORY
			if (idReportHistoryModified) {
				if (idReportHistoryNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idReportHistory);
				}
				iIndex = iIndex + 1;
			}
			// Columna ID_REP_ELEMENT
			if (idRepElementModified) {
				if (idRepElementNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idRepElement);
				}
				iIndex = iIndex + 1;
			}
			// Columna DATE_REPORT
			if (dateReportModified) {
				if (dateReportNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(dateReport.getTime()));
				}
				iIndex = iIndex + 1;
			}
			// Columna DAY
			if (dayModified) {
				if (dayNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, day);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_PAI
			if (cPaiModified) {
				if (cPaiNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, cPai);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_POT
			if (cPotModified) {
				if (cPotNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cPot);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_ENERGY
			if (cEnergyModified) {
				if (cEnergyNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cEnergy);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_CONCEN_1
			if (cConcen1Modified) {
				if (cConcen1Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cConcen1);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_E_TOTAL_1
			if (cETotal1Modified) {
				if (cETotal1Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cETotal1);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_E_ESP_1
			if (cEEsp1Modified) {
				if (cEEsp1Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cEEsp1);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_PI_1
			if (cPi1Modified) {
				if (cPi1Null) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, cPi1);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_CONCEN_2
			if (cConcen2Modified) {
				if (cConcen2Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cConcen2);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_E_TOTAL_2
			if (cETotal2Modified) {
				if (cETotal2Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cETotal2);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_E_ESP_2
			if (cEEsp2Modified) {
				if (cEEsp2Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cEEsp2);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_PI_2
			if (cPi2Modified) {
				if (cPi2Null) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, cPi2);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_CONCEN_3
			if (cConcen3Modified) {
				if (cConcen3Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cConcen3);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_E_TOTAL_3
			if (cETotal3Modified) {
				if (cETotal3Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cETotal3);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_E_ESP_3
			if (cEEsp3Modified) {
				if (cEEsp3Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cEEsp3);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_PI_3
			if (cPi3Modified) {
				if (cPi3Null) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, cPi3);
				}
				iIndex = iIndex + 1;
			}
			// Columna CREATE_DATE
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex = iIndex + 1;
			}
			// Columna UPDATE_DATE
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex = iIndex + 1;
			}
			// Columna UPDATE_USER
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex = iIndex + 1;
			}
			// Columna UPDATE_PROGRAM
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex = iIndex + 1;
			}
			// Columna VOLUME
			if (volumeModified) {
				if (volumeNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, volume);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_CONCEN_4
			if (cConcen4Modified) {
				if (cConcen4Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cConcen4);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_E_TOTAL_4
			if (cETotal4Modified) {
				if (cETotal4Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cETotal4);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_E_ESP_4
			if (cEEsp4Modified) {
				if (cEEsp4Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cEEsp4);
				}
				iIndex = iIndex + 1;
			}
			// Columna C_PI_4
			if (cPi4Modified) {
				if (cPi4Null) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, cPi4);
				}
				iIndex = iIndex + 1;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();

		return(true);
	}

	/**
	 * Inserta todos los campos de la base de datos independientemente de que hayan sido modificados.
	 * @param _connection la base de datos.
	 * @throw SQLException si hay error en la base de datos.
	 * @return true si todo ha ido bien.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		int iIndex;

		java.sql.PreparedStatement ps = null;

		iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Columna ID_REPORT_HISTORY
			if (idReportHistoryNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idReportHistory);
			}
			iIndex = iIndex + 1;
			// Columna ID_REP_ELEMENT
			if (idRepElementNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRepElement);
			}
			iIndex = iIndex + 1;
			// Columna DATE_REPORT
			if (dateReportNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateReport.getTime()));
			}
			iIndex = iIndex + 1;
			// Columna DAY
			if (dayNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, day);
			}
			iIndex = iIndex + 1;
			// Columna C_PAI
			if (cPaiNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, cPai);
			}
			iIndex = iIndex + 1;
			// Columna C_POT
			if (cPotNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cPot);
			}
			iIndex = iIndex + 1;
			// Columna C_ENERGY
			if (cEnergyNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cEnergy);
			}
			iIndex = iIndex + 1;
			// Columna C_CONCEN_1
			if (cConcen1Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cConcen1);
			}
			iIndex = iIndex + 1;
			// Columna C_E_TOTAL_1
			if (cETotal1Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cETotal1);
			}
			iIndex = iIndex + 1;
			// Columna C_E_ESP_1
			if (cEEsp1Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cEEsp1);
			}
			iIndex = iIndex + 1;
			// Columna C_PI_1
			if (cPi1Null) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, cPi1);
			}
			iIndex = iIndex + 1;
			// Columna C_CONCEN_2
			if (cConcen2Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cConcen2);
			}
			iIndex = iIndex + 1;
			// Columna C_E_TOTAL_2
			if (cETotal2Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cETotal2);
			}
			iIndex = iIndex + 1;
			// Columna C_E_ESP_2
			if (cEEsp2Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cEEsp2);
			}
			iIndex = iIndex + 1;
			// Columna C_PI_2
			if (cPi2Null) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, cPi2);
			}
			iIndex = iIndex + 1;
			// Columna C_CONCEN_3
			if (cConcen3Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cConcen3);
			}
			iIndex = iIndex + 1;
			// Columna C_E_TOTAL_3
			if (cETotal3Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cETotal3);
			}
			iIndex = iIndex + 1;
			// Columna C_E_ESP_3
			if (cEEsp3Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cEEsp3);
			}
			iIndex = iIndex + 1;
			// Columna C_PI_3
			if (cPi3Null) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, cPi3);
			}
			iIndex = iIndex + 1;
			// Columna CREATE_DATE
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex = iIndex + 1;
			// Columna UPDATE_DATE
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex = iIndex + 1;
			// Columna UPDATE_USER
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex = iIndex + 1;
			// Columna UPDATE_PROGRAM
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex = iIndex + 1;
			// Columna VOLUME
			if (volumeNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, volume);
			}
			iIndex = iIndex + 1;
			// Columna C_CONCEN_4
			if (cConcen4Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cConcen4);
			}
			iIndex = iIndex + 1;
			// Columna C_E_TOTAL_4
			if (cETotal4Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cETotal4);
			}
			iIndex = iIndex + 1;
			// Columna C_E_ESP_4
			if (cEEsp4Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cEEsp4);
			}
			iIndex = iIndex + 1;
			// Columna C_PI_4
			if (cPi4Null) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, cPi4);
			}
			iIndex = iIndex + 1;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();

		return(true);
	}

	/**
	 * Actualizar todos los campos modificados.
	 * @param _connection la conexion con la base de datos.
	 * @throw SQLException si hay error en la base de datos.
	 * @throw GcgcCorruptedRegisterException si no se actualiza ningun elemento.
	 * @return true si ha ido bien.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		int iIndex;

		StringBuffer strSet = new StringBuffer(418);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (idReportHistoryModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_REPORT_HISTORY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRepElementModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_REP_ELEMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dateReportModified) {
			strSet.append(cFirstTime);
			strSet.append("DATE_REPORT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dayModified) {
			strSet.append(cFirstTime);
			strSet.append("DAY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cPaiModified) {
			strSet.append(cFirstTime);
			strSet.append("C_PAI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cPotModified) {
			strSet.append(cFirstTime);
			strSet.append("C_POT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cEnergyModified) {
			strSet.append(cFirstTime);
			strSet.append("C_ENERGY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cConcen1Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_CONCEN_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cETotal1Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_E_TOTAL_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cEEsp1Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_E_ESP_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cPi1Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_PI_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cConcen2Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_CONCEN_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cETotal2Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_E_TOTAL_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cEEsp2Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_E_ESP_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cPi2Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_PI_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cConcen3Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_CONCEN_3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cETotal3Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_E_TOTAL_3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cEEsp3Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_E_ESP_3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cPi3Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_PI_3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (volumeModified) {
			strSet.append(cFirstTime);
			strSet.append("VOLUME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cConcen4Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_CONCEN_4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cETotal4Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_E_TOTAL_4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cEEsp4Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_E_ESP_4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cPi4Modified) {
			strSet.append(cFirstTime);
			strSet.append("C_PI_4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENMAM_REPORT_PAI_HISTORY SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REPORT_HISTORY=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;

			iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Columna ID_REPORT_HISTORY
				if (idReportHistoryModified) {
					if (idReportHistoryNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idReportHistory);
					}
					iIndex = iIndex + 1;
				}
				// Columna ID_REP_ELEMENT
				if (idRepElementModified) {
					if (idRepElementNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRepElement);
					}
					iIndex = iIndex + 1;
				}
				// Columna DATE_REPORT
				if (dateReportModified) {
					if (dateReportNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateReport.getTime()));
					}
					iIndex = iIndex + 1;
				}
				// Columna DAY
				if (dayModified) {
					if (dayNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, day);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_PAI
				if (cPaiModified) {
					if (cPaiNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, cPai);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_POT
				if (cPotModified) {
					if (cPotNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cPot);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_ENERGY
				if (cEnergyModified) {
					if (cEnergyNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cEnergy);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_CONCEN_1
				if (cConcen1Modified) {
					if (cConcen1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cConcen1);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_E_TOTAL_1
				if (cETotal1Modified) {
					if (cETotal1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cETotal1);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_E_ESP_1
				if (cEEsp1Modified) {
					if (cEEsp1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cEEsp1);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_PI_1
				if (cPi1Modified) {
					if (cPi1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, cPi1);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_CONCEN_2
				if (cConcen2Modified) {
					if (cConcen2Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cConcen2);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_E_TOTAL_2
				if (cETotal2Modified) {
					if (cETotal2Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cETotal2);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_E_ESP_2
				if (cEEsp2Modified) {
					if (cEEsp2Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cEEsp2);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_PI_2
				if (cPi2Modified) {
					if (cPi2Null) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, cPi2);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_CONCEN_3
				if (cConcen3Modified) {
					if (cConcen3Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cConcen3);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_E_TOTAL_3
				if (cETotal3Modified) {
					if (cETotal3Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cETotal3);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_E_ESP_3
				if (cEEsp3Modified) {
					if (cEEsp3Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cEEsp3);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_PI_3
				if (cPi3Modified) {
					if (cPi3Null) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, cPi3);
					}
					iIndex = iIndex + 1;
				}
				// Columna CREATE_DATE
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex = iIndex + 1;
				}
				// Columna UPDATE_DATE
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex = iIndex + 1;
				}
				// Columna UPDATE_USER
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex = iIndex + 1;
				}
				// Columna UPDATE_PROGRAM
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex = iIndex + 1;
				}
				// Columna VOLUME
				if (volumeModified) {
					if (volumeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, volume);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_CONCEN_4
				if (cConcen4Modified) {
					if (cConcen4Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cConcen4);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_E_TOTAL_4
				if (cETotal4Modified) {
					if (cETotal4Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cETotal4);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_E_ESP_4
				if (cEEsp4Modified) {
					if (cEEsp4Null) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cEEsp4);
					}
					iIndex = iIndex + 1;
				}
				// Columna C_PI_4
				if (cPi4Modified) {
					if (cPi4Null) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, cPi4);
					}
					iIndex = iIndex + 1;
				}
				if (optimistLock <  99L) {
					lNextOptimistLock = optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex = iIndex + 1;
				psUpdate.setLong(iIndex, idReportHistory);
				iIndex = iIndex + 1;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_PAI_HISTORY");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return(true);
	}

	/**
	 * Borrar el elemento actual.
	 * @param _connection la conexion con la base de datos.
	 * @throw SQLException si hay error en la base de datos.
	 * @throw GcgcCorruptedRegisterException si no se actualiza ningun elemento.
	 * @return true si todo ha ido bien.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		int iIndex;

		java.sql.PreparedStatement ps = null;

		iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idReportHistory);
			iIndex = iIndex + 1;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_PAI_HISTORY");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();

		return(true);
	}

	/**
	 * Leer un elemento determinado.
	 * @param _connection la conexion con la base de datos.
	 * @throw SQLException si hay error en la base de datos.
	 * @return El elemento leido si ha existido y <pre>null</pre> en otro caso.
	 */
	public static CenmamReportPaiHistory read(Connection _connection, long _idReportHistory) throws SQLException
	{
		int iIndex;

		CenmamReportPaiHistory refCenmamReportPaiHistory = new CenmamReportPaiHistory();
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs;

		iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idReportHistory);
		iIndex = iIndex + 1;
		rs = ps.executeQuery();
		if (rs.next()) {
				refCenmamReportPaiHistory.loadResultSet(rs);
		} else {
			refCenmamReportPaiHistory = null;
		}
		ps.close();

		return(refCenmamReportPaiHistory);
	}

	/**
	 * Meter todos los valores de un objeto de base de datos en la clase referencia actual.
	 * @param _rs el resultset para obtener la base de datos.
	 * @throw SQLException Si se produce algun error en la base de datos.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException
	{
			idReportHistory = _rs.getLong("ID_REPORT_HISTORY");
			idReportHistoryNull = _rs.wasNull();
			idRepElement = _rs.getLong("ID_REP_ELEMENT");
			idRepElementNull = _rs.wasNull();
			if (_rs.getDate("DATE_REPORT") != null) {
				dateReport = new java.sql.Date(_rs.getDate("DATE_REPORT").getTime());
			} else {
				dateReport = null;
			}
			dateReportNull = _rs.wasNull();
			day = _rs.getLong("DAY");
			dayNull = _rs.wasNull();
			cPai = _rs.getLong("C_PAI");
			cPaiNull = _rs.wasNull();
			cPot = _rs.getDouble("C_POT");
			cPotNull = _rs.wasNull();
			cEnergy = _rs.getDouble("C_ENERGY");
			cEnergyNull = _rs.wasNull();
			cConcen1 = _rs.getDouble("C_CONCEN_1");
			cConcen1Null = _rs.wasNull();
			cETotal1 = _rs.getDouble("C_E_TOTAL_1");
			cETotal1Null = _rs.wasNull();
			cEEsp1 = _rs.getDouble("C_E_ESP_1");
			cEEsp1Null = _rs.wasNull();
			cPi1 = _rs.getLong("C_PI_1");
			cPi1Null = _rs.wasNull();
			cConcen2 = _rs.getDouble("C_CONCEN_2");
			cConcen2Null = _rs.wasNull();
			cETotal2 = _rs.getDouble("C_E_TOTAL_2");
			cETotal2Null = _rs.wasNull();
			cEEsp2 = _rs.getDouble("C_E_ESP_2");
			cEEsp2Null = _rs.wasNull();
			cPi2 = _rs.getLong("C_PI_2");
			cPi2Null = _rs.wasNull();
			cConcen3 = _rs.getDouble("C_CONCEN_3");
			cConcen3Null = _rs.wasNull();
			cETotal3 = _rs.getDouble("C_E_TOTAL_3");
			cETotal3Null = _rs.wasNull();
			cEEsp3 = _rs.getDouble("C_E_ESP_3");
			cEEsp3Null = _rs.wasNull();
			cPi3 = _rs.getLong("C_PI_3");
			cPi3Null = _rs.wasNull();
			if (_rs.getDate("CREATE_DATE") != null) {
				createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
			} else {
				createDate = null;
			}
			createDateNull = _rs.wasNull();
			if (_rs.getDate("UPDATE_DATE") != null) {
				updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
			} else {
				updateDate = null;
			}
			updateDateNull = _rs.wasNull();
			updateUser = _rs.getString("UPDATE_USER");
			updateUserNull = _rs.wasNull();
			updateProgram = _rs.getString("UPDATE_PROGRAM");
			updateProgramNull = _rs.wasNull();
			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();
			volume = _rs.getDouble("VOLUME");
			volumeNull = _rs.wasNull();
			cConcen4 = _rs.getDouble("C_CONCEN_4");
			cConcen4Null = _rs.wasNull();
			cETotal4 = _rs.getDouble("C_E_TOTAL_4");
			cETotal4Null = _rs.wasNull();
			cEEsp4 = _rs.getDouble("C_E_ESP_4");
			cEEsp4Null = _rs.wasNull();
			cPi4 = _rs.getLong("C_PI_4");
			cPi4Null = _rs.wasNull();
			resetModifiedFlags();
	}

	/**
	 * Realizar busqueda segun determinado criterio.
	 * @param _connection la base de datos.
	 * @param _where el criterio a aplicar.
	 * @param _sort el criterio de ordenacion.
	 * @throw SQLException Si hay error en la base de datos.
	 * @return un vector con los elementos encontrados.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_REPORT_PAI_HISTORY ";

		if ((_where != null) && (_where.trim().length() > 0)) { // supresion de _where
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) { // supresion de _sort
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmamReportPaiHistoryes = new java.util.Vector();

		while (ls_rs.next()) {
			CenmamReportPaiHistory myCenmamReportPaiHistory = new CenmamReportPaiHistory();
			myCenmamReportPaiHistory.loadResultSet(ls_rs);
			myCenmamReportPaiHistoryes.addElement(myCenmamReportPaiHistory);
		}
		ls_rs.close();
		myStatement.close();

		return(myCenmamReportPaiHistoryes);
	}

	/**
	 * Devuelve un iterador de los elementos de la clase segun determinado criterio.
	 * @param _connection La conexion de la base de datos.
	 * @param _where El criterio que se tendra en cuenta.
	 * @param _sort el criterio de ordenacion.
	 * @throw SQLException si ocurre algun problema en la base de datos.
	 * @return Un iterador mediante el cual se pueden ir obteniendo los distintos objetos.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_REPORT_PAI_HISTORY ";

		if ((_where != null) && (_where.trim().length() > 0)) { // supresion de _where
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) { // supresion de _sort
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmamReportPaiHistoryes = new SQLIterator(ls_rs);
		return(itCenmamReportPaiHistoryes);
	}

	/**
	 * Contar el numero de elementos que verifican determinado criterio.
	 * @param _connection la base de datos.
	 * @param _where el criterio a aplicar.
	 * @throw SQLException en caso de error en la base de datos.
	 * @return el numero de elementos.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_PAI_HISTORY ";

		if ((_where != null) && (_where.trim().length() > 0)) { // supresion de _where
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return(ll_recordCount);
	}

	/**
	 * Calcular la sumatoria del campo segun el criterio indicado.
	 * @param _connection la base de datos.
	 * @param _where el criterio a aplicar.
	 * @param _columnName el campo por el que realizar la sumatoria.
	 * @throw SQLException si ocurre algun error.
	 * @return La sumatoria.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_PAI_HISTORY ";

		if ((_where != null) && (_where.trim().length() > 0)) { // supresion de _where
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return(ld_sumatory);
	}

	/**
	 * Realizar la funcion indicada sobre columna segun el criterio especificada.
	 * @param _connection la base de datos.
	 * @param _function la funcion a aplicar
	 * @param _where el criterio a aplicar.
	 * @param _columnName el campo sobre el que aplicar la funcion.
	 * @throw SQLException si ocurre algun error.
	 * @return El resultado de la operacion.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_PAI_HISTORY ";

		if ((_where != null) && (_where.trim().length() > 0)) { // supresion de _where
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return(obj_result);
	}

	/**
	 * Calcular el maximo de la columna segun el criterio indicado.
	 * @param _connection la base de datos.
	 * @param _where el criterio a aplicar.
	 * @param _columnName el campo del que obtener el maximo.
	 * @throw SQLException si ocurre algun error.
	 * @return El resultado de la operacion.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return (functionByCriteria(_connection, _where, _columnName, "MAX"));
	}

	/**
	 * Calcular el minimo de la columna segun el criterio indicado.
	 * @param _connection la base de datos.
	 * @param _where el criterio a aplicar.
	 * @param _columnName el campo del que obtener el minimo.
	 * @throw SQLException si ocurre algun error.
	 * @return El resultado de la operacion.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return (functionByCriteria(_connection, _where, _columnName, "MIN"));
	}

	/**
	 * Establece un nuevo valor para id y PK utilizando una conexion existente.
	 * @param _connection la base de datos.
	 * @throw SQLException en caso de error.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdReportHistory(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REPORT_PAI_HISTORY", getClass().getName(), _connection));
	}

	/**
	 * Establece un nuevo valor para id y PK reciclando el pool.
	 * @throw SQLException en caso de error.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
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

	/*****************************************************************************/
	/*              DEFINICION DE LA CLASE PARA RECORRER LA BASE DE DATOS        */

	/**
	 * Clase iteradora para recorrer la base de datos a traves de un ResultSet.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		/**
		 * Resultset.
		 */
		ResultSet rs;
		/**
		 * Hay siguiente?.
		 */
		boolean ne;

		/**
		 * Constructor de la clase.
		 * @param _rs El resultset para realizar todas las operaciones.
		 * @throw SQLException si ocurre algun error con la base de datos.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Saber si hay siguiente registro.
		 * @return true si hay mas registros en la base de datos.
		 */
		public boolean hasNext() throws SQLException
		{
			return(ne);
		}

		/**
		 * Devuelve el siguiente registro.
		 *
		 */
		public Object next() throws SQLException
		{
			if (hasNext()){
				CenmamReportPaiHistory myCenmamReportPaiHistory = new CenmamReportPaiHistory();
				myCenmamReportPaiHistory.loadResultSet(rs);
				ne = rs.next();
				return(myCenmamReportPaiHistory);
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * Cerrar.
		 * @throw SQLException si hay algun problema en la base de datos.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}

	}
}
