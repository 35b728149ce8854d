package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcCuentas;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcMovementsRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/***
**  Clase        : CenCmbSieCcInterfaceMovements.
**  Descripcion  : Clase principal que controla la consulta de los movimientos y
**						el saldo inicial y final de una cuenta contable
**/

public class CenCmbSieCcInterfaceMovements 
{
	/***
	**	ToString
	**/
	public String toString() 
	{
		// Reflection-based dump of this object's fields. The second and third flags are passed to
		// ObjectAnalyzer as they stand.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	*** Constructor principal de la clase.
	**/
	public CenCmbSieCcInterfaceMovements(Connection conn, Log log, long profileId,
		String userName, long userId, String country, String language, 
		CenRqHeaderData header, ResourceBundle errorBundle)
	{
		// Every field is stored as given, with no null checks. A null connection or log fails only
		// when a consultation method runs.
		_conn				= conn;	
		_log				= log;
		_profileId		= profileId;
		_userName		= userName;
		_userId			= userId;
		_country			= country;
		_language		= language;
		_header			= header;
		_errorBundle	= errorBundle;
	
	}   //	fin del constructor
	
	/** 
	 * MÃ©todo para consultar los Movimientos de una cuenta.
	 *	consultationMovements
	 ** @param rq ICenCmbSieCcMovements Request
	 ** @exception MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest
	 ** @exception InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
	 **/
	public ArrayList consultationMovements(ICenCmbSieCcMovementsRequest rq)
		throws MissingMandatoryFieldException, InvalidValueFormatException,
		InvalidRequest, InvalidResult, SQLException,
		GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
	{
		_log.trace("BEGIN consultationMovements");
		
		String codCuenta								= null;
		Vector accounts								= null;
		ArrayList movList								= null;
		CencmbSieCcCuentas account					= null;
		CenCmbSieCcInterfaceData[] data			= null;
		CenCmbSieCcInterfaceParams params		= null;
		
		//	Consultamos si la cuenta existe y obtenemos el valor de la cuenta principal
		account = CencmbSieCcCuentas.read(_conn, rq.getNSieCcCuentas());
		
		// An unknown account makes no broker call, and the method returns null rather than an
		// empty list. The caller must accept null.
		if (account != null)
		{
			//	Obtenemos los valores de parametrizacion necesarios
			params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
			
			//	Inicializamos la estructura de datos de entrada con la informacion comun a todas las interfaces
			data = new CenCmbSieCcInterfaceData[1];
			// The broker takes an array of input records. Exactly one record is sent because a
			// single account is queried.
			data[0] = new CenCmbSieCcInterfaceData();
		
			data[0].setEmpresa(account.getCodEmpresaSie());
			data[0].setIdInf(account.getIdInf());
			data[0].setCuentaPrincipal(account.getCodCuentaPpal());
			data[0].setClaseCuenta(account.getClaseCuenta());
			data[0].setCuentaDesarrollo(account.getCodCuentaDes());
			data[0].setUnidad(account.getCodUnidad());
			// Both dates travel as eight-digit yyyyMMdd strings: year, then month, then day.
			data[0].setFechaDesde(CenCmbDate.getDateString(rq.getFechaIni(), _SIE_DATE_FORMAT));
			data[0].setFechaHasta(CenCmbDate.getDateString(rq.getFechaFin(), _SIE_DATE_FORMAT));
		
			CenCmbSieCcInterfaceBroker broker = null;
			broker = new CenCmbSieCcInterfaceBroker(_log, _header, params.getMovementsICode(), params, _errorBundle);
			broker.setInterfaceData(data);
		
			movList = broker.invokeInterface();
		}
		
		_log.trace("END consultationMovements");
		
		return movList;
		
	}	//	fin del metodo consultationMovements
	
	
	/** 
	 * MÃ©todo para consultar el saldo inicial y final de una cuenta.
	 *	consultationBalance
	 ** @param rq ICenCmbSieCcMovements Request
	 ** @exception MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest
	 ** @exception InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
	 **/
	public ArrayList consultationBalance(ICenCmbSieCcMovementsRequest rq)
		throws MissingMandatoryFieldException, InvalidValueFormatException,
		InvalidRequest, InvalidResult, SQLException,
		GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
	{
		_log.trace("BEGIN consultationBalance");
		
		String codCuenta								= null;
		Vector accounts								= null;
		ArrayList saldoIni							= null;
		ArrayList saldoFin							= null;
		ArrayList saldoList							= new ArrayList();
		CencmbSieCcCuentas account					= null;
		CenCmbSieCcInterfaceData[] data			= null;
		CenCmbSieCcInterfaceParams params		= null;
		
		//	Consultamos si la cuenta existe y obtenemos el valor de la cuenta principal
		account = CencmbSieCcCuentas.read(_conn, rq.getNSieCcCuentas());
	
		if (account != null)
		{
			//	Obtenemos los valores de parametrizacion necesarios
			params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
		
			//	Inicializamos la estructura de datos de entrada con la informacion comun a todas las interfaces
			data = new CenCmbSieCcInterfaceData[1];
			data[0] = new CenCmbSieCcInterfaceData();
			
			data[0].setEmpresa(account.getCodEmpresaSie());
			data[0].setCuentaPrincipal(account.getCodCuentaPpal());
			data[0].setClaseCuenta(account.getClaseCuenta());
			data[0].setCuentaDesarrollo(account.getCodCuentaDes());
			// The balance interface takes the unit through setUnidadEconomica and receives no
			// IdInf, unlike the movements interface.
			data[0].setUnidadEconomica(account.getCodUnidad());
			
			//	Obtenemos el saldo inicial
			//Dejamos como fecha inicial el 1 de Enero del aï¿½o de la fecha al consultar el saldo inicial
			Date dat_ini = rq.getFechaIni();
			// The initial balance runs from January first of the start date's year up to the start
			// date itself.
			data[0].setFechaFinal(CenCmbDate.getDateString(dat_ini, _SIE_DATE_FORMAT));
			// The four-digit year plus "0101" gives January first in yyyyMMdd form. A start date
			// in 2023 yields "20230101".
			data[0].setFechaInicial(CenCmbDate.getDateString(dat_ini, _YEAR) + _JANUARY_FIRST);
		
			CenCmbSieCcInterfaceBroker broker = null;
			broker = new CenCmbSieCcInterfaceBroker(_log, _header, params.getBalanceICode(), params, _errorBundle);
			broker.setInterfaceData(data);
		
			// This result must be kept before data[0] is overwritten below. The same record and
			// broker are reused for the final balance.
			saldoIni = broker.invokeInterface();
		
		
			//	Obtenemos el saldo final (para la fecha final)
			Date dat_fin = rq.getFechaFin();
			// The dates are changed in place on the same record, so the initial-balance range is
			// lost from here on.
			data[0].setFechaFinal(CenCmbDate.getDateString(dat_fin, _SIE_DATE_FORMAT));
			//Dejamos como fecha inicial el 1 de Enero del aï¿½o de la fecha al consultar el saldo final
			data[0].setFechaInicial(CenCmbDate.getDateString(dat_fin, _YEAR) + _JANUARY_FIRST);
			
			// The array is handed to the broker again so the second call carries the final-date
			// range.
			broker.setInterfaceData(data);
		
			saldoFin = broker.invokeInterface();
			
			// Both balances are added, or neither. On either empty result the method returns an
			// empty list, never null. Only the first row of each call is used.
			if ((saldoIni.size() > 0) && (saldoFin.size() > 0))
			{
				// Index 0 is the initial balance and index 1 the final one. The servlet reads them
				// by these positions.
				saldoList.add(saldoIni.get(0));
				saldoList.add(saldoFin.get(0));	
			}
		}
		
		_log.trace("END consultationBalance");
		
		return saldoList;
		
	}	//	fin del metodo consultationBalance

	//	Atributos de la clase
	private Connection							_conn                	= null;
	private Log										_log			        = null;
	private long									_profileId		     = 0;
	private String									_userName		     = null;
	private long									_userId			     = 0;
	private String									_country			     = null;
	private String									_language		     = null;
	private CenRqHeaderData						_header					= null;		
	private ResourceBundle						_errorBundle			= null;
	
	/**
	 * Pattern for every date sent to the interfaces.
	 */
	private final String							_SIE_DATE_FORMAT		= "yyyyMMdd";
	private final String							_YEAR						= "yyyy";
	/**
	 * Appended to a four-digit year to form January first.
	 */
	private final String							_JANUARY_FIRST			= "0101";
	
}		//	fin de la clase CenCmbSieCcInterfaceMovements
