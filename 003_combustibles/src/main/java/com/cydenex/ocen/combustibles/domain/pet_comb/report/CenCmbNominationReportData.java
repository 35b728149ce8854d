package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta clase sirve para generar un objeto con los datos relativos a una nominacion.
 * 
 */
public class CenCmbNominationReportData {

	private String _codPeticion = null;
	private java.sql.Date _fecInicio = null;
	private java.sql.Date _fecFin = null;
	private String _codEstado = null;
	private String _desEstado = null;
	private String _numPeriodos = null;
	private String _desTipoPerDetal = null;
	private String _desTipoPerInc = null;
	private String _desCombustible = null;
	private String _desSuministrador = null;
	private String _desUnidadSumin = null;
	private String _desCentral = null;
	private String _observaciones = null;
	private String _tipoSolicitud = null;
	private String _codTipoPerInc = null;
	private String _codTipoPerDetal = null;
	private double _cantidadTotal = 0;
	private long _codEmpresa = 0;
	private Integer _horaGas = null;

	private Vector _vListaFecha = new Vector();
	private Vector _vListaHora = new Vector();
	private Vector _vListaUnit = new Vector();
	private Vector _vListaDeleg = new Vector();
	
	private boolean _bIsModeGroup;
	private String _desUnidadSuminAgrup = null;
	private String _codUnidadSuminAgrup = null;
	
	private int _iNumeroCentrales = 0;	
	Vector _vecCentralsValues = null;
	Vector _vecCentralsConsumes = null;
	private Vector _vCentrals = new Vector();
	private long _nCombustible;
	private long _nSubtipoComb;
	private long _nTipoCombust;

	private static final String _CMB_MODULE = "CMB";
	private static final String _QS_CENCMB_CENTRALS_AND_GROUPS_METHOD = "CENCMB_MET_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP";
	private static final String _QS_CENCMB_CENTRALS_AND_GROUPS_QUERY = "CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP";

	private static final String _QS_CENCMB_NOMINATION_AGRUP_METHOD = "CENCMB_MET_GAS_BUS_NOMINATION_REPORT";
	private static final String _QS_CENCMB_GET_NOM_DATA_AGRUP_QUERY = "CENCMB_QRY_GAS_GET_NOM_REPORT_DATA";
	private static final String _QS_CENCMB_GET_DISTRIBUTION_AND_US_BY_CENTRALS_METHOD = "CENCMB_MET_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS";
	private static final String _QS_CENCMB_GET_DISTRIBUTION_AND_US_BY_CENTRALS_QUERY = "CENCMB_QRY_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS";

	private static final String _QS_CENCMB_NOMINATION_METHOD = "CENCMB_BUS_NOMINATION_REPORT_METHOD";
	private static final String _QS_CENCMB_GET_NOM_DATA_QUERY = "CENCMB_GET_NOM_REPORT_DATA_QUERY";

	private static final String _QS_CENCMB_QUANTITY_DETAIL_QUERY = "CENCMB_QRY_GAS_GET_REQ_QUANTITY_DETAIL";
	private static final String _QS_CENCMB_DELEGATIONS_QUERY = "CENCMB_GET_NOM_SUMIN_DELEGATIONS_QUERY";

	/*******************************************************************************************************************
	 * Contructor que realiza una serie de operaciones de lectura y obtiene los datos necesarios para generar el informe.
	 * 
	 * @param rqHeader:Datos de la request actual sin la conexion junto con la conexion actual.
	 * @param nPeticionesComb: Codigo de la peticion de combustible.
	 * @param ls_observaciones: Observacioens previas.
	 */
	public CenCmbNominationReportData(CenRqHeaderData rqHeader, long nPeticionesComb,
			String ls_observaciones, boolean bRecoverConsEspecif,
			ResourceBundle resourceBundle) throws SQLException,
			BusinessRuleException {
		Vector vecCentrals = new Vector();

		Connection conn = rqHeader.getConn();
		GcqsQuerySystem querySystem = null;
		Vector vecQueriesArguments = new Vector();
		Vector vecArgument1 = new Vector();
		Vector vecArgument2 = new Vector();
		Vector vecArgument3 = new Vector();
		CenCmbCentrals obj_Central = null;
		long lon_n_combustible = 0;
		long n_idCompany = 0;
		long long_DescProviderOnly = 0;
		String strTipoSolicitud = null;
		Log miLog = Log.getInstance();

		miLog.trace("BEGIN CenCmbNominationReportData");

		ResultSet rsElementos = null;
		ResultSet rsCabecera = null;
		ResultSet rsDelegaciones = null;

		CencmbPeticionesComb obj_PeticionesComb = null;

		obj_PeticionesComb = CencmbPeticionesComb
				.read(conn, nPeticionesComb);
		// Group mode applies only when the request has neither a contract nor a supply unit but
		// does have a grouped supply unit. This flag chooses the query method, which result sets
		// exist, and which header fields get filled.
		_bIsModeGroup = (obj_PeticionesComb.isNullNContrato()
				&& (obj_PeticionesComb.isNullNUnidadSumin())
				&& (!obj_PeticionesComb.isNullNUnidadSuminAgrup()));

		if (!_bIsModeGroup) {
			CencmbUnidadSumin obj_UnidadSumin = null;
			obj_UnidadSumin = CencmbUnidadSumin.read(conn, obj_PeticionesComb
					.getNUnidadSumin());
			lon_n_combustible = obj_UnidadSumin.getNCombustible();
			n_idCompany = obj_UnidadSumin.getCodEmpresa();
			obj_Central = getCentralNomination(conn, n_idCompany,
					obj_PeticionesComb);
			
//			Rellenar vector de centrales
			Hashtable lhCentral = new Hashtable();
			// Outside group mode the central list holds exactly one entry, the central reached
			// through the supply unit's delivery store.
			lhCentral.put("COD_CENTRAL", new Long(obj_Central.getNCodCentral()));
			lhCentral.put("DES_CENTRAL", obj_Central.getSDescripcion());
			// A copy is stored so the list entry does not share the local table.
			vecCentrals.add((Hashtable)lhCentral.clone());
			lhCentral = null;
			
			_iNumeroCentrales = vecCentrals.size();
			_vCentrals = vecCentrals;
			_nCombustible = obj_UnidadSumin.getNCombustible();
			_nSubtipoComb = obj_UnidadSumin.getCodSubtipoCombustible();
			_nTipoCombust = obj_UnidadSumin.getCodTipoCombustible();
			
		} else {
			CencmbUnidadSuminAgrup obj_UnidadSuminAgrup = null;
			obj_UnidadSuminAgrup = CencmbUnidadSuminAgrup.read(conn,
					obj_PeticionesComb.getNUnidadSuminAgrup());

			lon_n_combustible = obj_UnidadSuminAgrup.getNCombustible();
			n_idCompany = obj_UnidadSuminAgrup.getCodEmpresa();
			vecCentrals = getCentralsOfGroup(rqHeader, obj_UnidadSuminAgrup.getNUnidadSuminAgrup());
			_iNumeroCentrales = vecCentrals.size();
			_vCentrals = vecCentrals;
			_nCombustible = obj_UnidadSuminAgrup.getNCombustible();
			_nSubtipoComb = obj_UnidadSuminAgrup.getCodSubtipoCombustible();
			_nTipoCombust = obj_UnidadSuminAgrup.getCodTipoCombustible();
		}
		
		String str_periodicity = "";
		//DIVIDIMOS LA LOGICA EN FUNCION DE SI ES MODO GRUPO O NO
		vecArgument1.addElement(Long.toString(nPeticionesComb));
		// Only this argument carries the language in upper case. The query system itself is given
		// the unchanged code.
		vecArgument1.addElement(rqHeader.getLanguage().getLanguageCode()
				.toUpperCase());

		vecArgument2.addElement(Long.toString(nPeticionesComb));
		// The second query receives the request code and a literal "0".
		vecArgument2.addElement(Long.toString(0));

		if (!_bIsModeGroup) {
			vecArgument3.addElement(Long.toString(nPeticionesComb));
		}

		// The argument lists are added in this order. In group mode the method gets only the first
		// two, and the third list, holding just the request code, is never built.
		vecQueriesArguments.addElement(vecArgument1);
		vecQueriesArguments.addElement(vecArgument2);

		if (!_bIsModeGroup) {
			vecQueriesArguments.addElement(vecArgument3);
			querySystem = new GcqsQuerySystem(_QS_CENCMB_NOMINATION_METHOD,
					vecQueriesArguments, rqHeader.getUser().getId(), rqHeader
							.getUser().getName(), rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(), rqHeader
							.getCountry().getCountryCode());
		} else {
			querySystem = new GcqsQuerySystem(
					_QS_CENCMB_NOMINATION_AGRUP_METHOD, vecQueriesArguments,
					rqHeader.getUser().getId(), rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(), rqHeader.getLanguage()
							.getLanguageCode(), rqHeader.getCountry()
							.getCountryCode());
		}

		querySystem.setConnection(conn);

		try {

			if (!_bIsModeGroup) {
				miLog
						.trace("Ejecutamos el metodo del Query System CENCMB_BUS_NOMINATION_REPORT_METHOD");
				querySystem.execute();
				rsCabecera = querySystem
						.getResultSet(_QS_CENCMB_GET_NOM_DATA_QUERY);
			} else {
				miLog
						.trace("Ejecutamos el metodo del Query System CENCMB_MET_GAS_BUS_NOMINATION_REPORT");
				querySystem.execute();
				rsCabecera = querySystem
						.getResultSet(_QS_CENCMB_GET_NOM_DATA_AGRUP_QUERY);
			}

			rsElementos = querySystem
					.getResultSet(_QS_CENCMB_QUANTITY_DETAIL_QUERY);
			
			if (!_bIsModeGroup) {
				rsDelegaciones = querySystem
						.getResultSet(_QS_CENCMB_DELEGATIONS_QUERY);
			}

			// Only the first header row is read. With no rows, the header fields keep their
			// defaults and the periodicity stays "".
			if (rsCabecera.next()) {
				_codPeticion = rsCabecera.getString("COD_PETICION");
				_fecInicio = rsCabecera.getDate("FEC_INICIO");
				_fecFin = rsCabecera.getDate("FEC_FIN");
				_codEstado = rsCabecera.getString("COD_ESTADO");
				_desEstado = rsCabecera.getString("DES_ESTADO");
				_numPeriodos = rsCabecera.getString("NUM_PER_INCLUIDOS");
				_desTipoPerDetal = rsCabecera.getString("DES_TIPO_PER_DETALL");
				_desTipoPerInc = rsCabecera.getString("DES_TIPO_PER_INC");
				_desCombustible = rsCabecera.getString("DES_COMBUSTIBLE");

				// Any failure while reading this parameter is ignored, so the value stays 0 and
				// the supplier description is kept whole.
				try {
					long_DescProviderOnly = CenCmbParamFuncComb
							.getParamLongByCompany(conn, n_idCompany,
									"NOM_REPORT_DESC_PROVIDER_ONLY",
									resourceBundle);
				} catch (Exception e) {
				}

				if (!_bIsModeGroup) {
					String str_suministrador = rsCabecera
							.getString("DES_SUMINISTADOR");
					// With value 1, everything up to and including the first "-" is dropped, so
					// "A-B" becomes "B". A text with no "-" stays unchanged, because indexOf
					// returns -1 and the substring starts at 0.
					if (long_DescProviderOnly == 1) {
						str_suministrador = str_suministrador
								.substring(str_suministrador.indexOf("-") + 1);
					}
					_desSuministrador = str_suministrador;

					_desUnidadSumin = rsCabecera.getString("DES_U_SUMIN");					
					_desCentral = obj_Central.getSDescripcion();
				} else {
					// Group mode has no single central, supplier or supply unit, so empty strings
					// are stored and the grouped unit's code and description are used instead.
					_desCentral = "";
					_desSuministrador = "";
					_desUnidadSumin = "";
					_desUnidadSuminAgrup = rsCabecera.getString("DES_U_SUMIN_AGRUP");
					_codUnidadSuminAgrup = rsCabecera.getString("COD_U_SUMIN_AGRUP");
				}
				_observaciones = ls_observaciones;
				strTipoSolicitud = rsCabecera.getString("TIPO_SOLICITUD");
				_tipoSolicitud = strTipoSolicitud;
 
				_codTipoPerInc = rsCabecera.getString("COD_TIPO_PER_INC");
				_codTipoPerDetal = rsCabecera
						.getString("COD_TIPO_PER_DETALL");
				_cantidadTotal = rsCabecera.getDouble("CANTIDAD_TOTAL");

				if (!_bIsModeGroup) {
					// getInt gives 0 for SQL NULL. wasNull keeps a real hour 0 apart from a
					// missing one, which is stored as null.
					int horaGas = rsCabecera.getInt("HORA_GAS");

					if (rsCabecera.wasNull()) {
						_horaGas = null;
					} else {
						_horaGas = new Integer(horaGas);
					}
				} else {
					_horaGas = null;
				}

				_codEmpresa = n_idCompany;
				
				str_periodicity = rsCabecera.getString("PERIODICIDAD");
			}
				/*
				 * Obtenemos el resultado de la consulta que obtiene [FEC_ENTREGA], [HORA_ENTREGA], [COD_GRUPO], [COD_UNIDAD], [VALOR]
				 * Donde VALOR es la cantidad de combustible...
				 */
				Vector vecListaFecha = new Vector();
				Vector vecListaHora = new Vector();
				java.util.Date ldaFechaEntrega = null;

				Hashtable lhCentrals = null;
				Vector vecCentralsValues = new Vector();
				Vector vecCentralsConsumes = new Vector();
				long llCodGrupo = 0;
				long llCodCentral = 0;
				Double ldoConsume = null;
				Double ldoValue = null;
				int liIndexElements = -1;	// Indice para acceder a los listados de fechas, horas y valores
				Vector vecListaUnit = new Vector();
				Vector vecListaDeleg = new Vector();

				String str_horaEntrega = "";
				// Rows are folded into delivery cells keyed by date and hour. The date, hour,
				// value, consumption and unit lists always grow together, so one index addresses
				// the same cell in all five.
				while (rsElementos.next()) {
					ldaFechaEntrega = rsElementos.getDate("FEC_ENTREGA");
					// When HORA_ENTREGA is null the hour read from the previous row is kept, or ""
					// before any row has one. The comparison in bFechaHoraNoIncluidas therefore
					// never receives null from here.
					if (rsElementos.getString("HORA_ENTREGA") != null){
						str_horaEntrega = rsElementos.getString("HORA_ENTREGA");  
					}

					if (bFechaHoraNoIncluidas(ldaFechaEntrega, str_horaEntrega, vecListaFecha, vecListaHora, str_periodicity)) {
						liIndexElements++;
						vecListaFecha.add(liIndexElements, rsElementos.getDate("FEC_ENTREGA"));
						if (rsElementos.getString("HORA_ENTREGA") != null){
							str_horaEntrega = rsElementos.getString("HORA_ENTREGA");
						}
						vecListaHora.add(liIndexElements, str_horaEntrega);
						
						llCodGrupo = rsElementos.getLong("COD_GRUPO");
						// Returns 0 when the group belongs to none of the centrals in _vCentrals.
						// All such rows then share the key "0".
						llCodCentral = getCentralByGroup(llCodGrupo, n_idCompany);
						ldoValue = new Double(rsElementos.getDouble("VALOR"));
						
						// Generar hashtable de centrales-valor
						lhCentrals = new Hashtable();
						// Central codes are stored as decimal strings, for example central 12
						// becomes "12". getValor, getConsume and the *OfCentral readers look them
						// up with the same Long.toString form.
						lhCentrals.put(new Long(llCodCentral).toString(), ldoValue);
						vecCentralsValues.add(liIndexElements, (Hashtable)lhCentrals.clone());
						
						// Generar hashtable de centrales-consumo previsto
						lhCentrals = new Hashtable();	
						String consPrevisto = rsElementos.getString("CONSUMO_PREVISTO");
						// When there is no forecast consumption, the HTML non-breaking space
						// "&nbsp;" is stored instead of a Double. getConsumeOfCentral prints it
						// through toString.
						if (consPrevisto != "" && consPrevisto != null){
							ldoConsume = new Double(rsElementos.getDouble("CONSUMO_PREVISTO"));
							lhCentrals.put(new Long(llCodCentral).toString(), ldoConsume);
						}
						else{
							lhCentrals.put(new Long(llCodCentral).toString(), "&nbsp;");
						}
						
						vecCentralsConsumes.add(liIndexElements, (Hashtable)lhCentrals.clone());
						
						vecListaUnit.add(liIndexElements, new Long(rsElementos
								.getLong("COD_UNIDAD")));
					} else {	// Si ya existe una casilla con esa fecha y hora (FEC_ENTREGA, HORA_ENTREGA)
						llCodGrupo = rsElementos.getLong("COD_GRUPO");
						llCodCentral = getCentralByGroup(llCodGrupo, n_idCompany);
						
						ldoValue = new Double(rsElementos.getDouble("VALOR"));
						lhCentrals = (Hashtable)vecCentralsValues.get(liIndexElements);
						lhCentrals.put(new Long(llCodCentral).toString(), ldoValue);
						
						lhCentrals = (Hashtable)vecCentralsConsumes.get(liIndexElements);
						String consPrevisto = rsElementos.getString("CONSUMO_PREVISTO");
						if (consPrevisto!="" && consPrevisto != null){
							ldoConsume = new Double(rsElementos.getDouble("CONSUMO_PREVISTO"));
							lhCentrals.put(new Long(llCodCentral).toString(), ldoConsume);
						}
						else{
							lhCentrals.put(new Long(llCodCentral).toString(), "&nbsp;");
						}						
					}
				}

				// Delegaciones
				if (!_bIsModeGroup) {
					// Delegation rows exist only outside group mode. Each entry is a two-slot
					// array holding contact then fax.
					while (rsDelegaciones.next()) {
						String[] sDelegacion = new String[2];
						sDelegacion[0] = rsDelegaciones.getString("DEL_CONTACTO");
						sDelegacion[1] = rsDelegaciones.getString("DEL_FAX");
						vecListaDeleg.add(sDelegacion);
					}
				}

				_vListaFecha = vecListaFecha;
				_vListaHora = vecListaHora;
				_vecCentralsValues = vecCentralsValues;
				_vecCentralsConsumes = vecCentralsConsumes;
				_vListaUnit = vecListaUnit;
				_vListaDeleg = vecListaDeleg;	
		} catch (SQLException e) {
				miLog.error("Error capturado: " + e.toString());
				miLog.error("Error lanzado: "
						+ resourceBundle.getString("errReadingRegister"));
				// Database and query-system failures both surface as the same business error, code
				// 1, with the "errReadingRegister" message.
				throw new BusinessRuleException(CenCmbError.getString(
						resourceBundle, "errReadingRegister"),
						1L);
		} catch (GcqsQuerySystemException e) {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: "
					+ resourceBundle.getString("errReadingRegister"));
			throw new BusinessRuleException(CenCmbError.getString(
					resourceBundle, "errReadingRegister"),
					1L);
		} finally {
			// The header and detail result sets are closed when they were obtained. The delegation set
			// exists only outside group mode, so it is checked for null first.
			if (rsElementos != null) {
				rsElementos.close();
			}
			if (rsCabecera != null) {
				rsCabecera.close();
			}
			if (rsDelegaciones != null) {
				rsDelegaciones.close();
			}

			if (querySystem != null) {
				try {
					querySystem.closeStatements();
					querySystem = null;
				} catch (SQLException e) {
					Log.getInstance().error("Error: " + e.getErrorCode());
				}
			}
		}

		miLog.trace("END CenCmbNominationReportData");
	}



	/*******************************************************************************************************************
	 * Obtiene la central de un grupo, dando el codigo del grupo.
	 * 
	 * @param plCodGrupo: Codigo de grupo.
	 * @param plCodEmpresa: Codigo de empresa.
	 * @return long: Codigo central.
	 */
	private long getCentralByGroup(long plCodGrupo, long plCodEmpresa){
		boolean lbEncontrada = false;
		long llCodCentral = 0;
		Vector lvGroups = null;
		CenCmbBdiElements bdiElements = null;										
		Hashtable lhCentral = null;
		CenCmbGroups lGroup = null;
		
		if (_vCentrals != null){
			bdiElements = CenCmbBdiElements.getInstance(plCodEmpresa);
			for (int i=0; i<_vCentrals.size() && !lbEncontrada; i++){
				lhCentral = (Hashtable)_vCentrals.get(i);
				lvGroups = (Vector)bdiElements.getGroupsByCentral(((Long)lhCentral.get("COD_CENTRAL")).longValue());
				if (lvGroups!=null){
					for (int j=0; j<lvGroups.size(); j++){
						lGroup = (CenCmbGroups)lvGroups.get(j);
						// The inner loop keeps running after a match. The outer loop stops before
						// the next central.
						if (lGroup.getNCodGrupo()==plCodGrupo){											
							lbEncontrada = true;
							llCodCentral = lGroup.getNCodCentral();
						}
					}
				}
			}
		}
		
		return llCodCentral;
	}

	/*******************************************************************************************************************
	 * Indica si la fecha y hora de entrega no estan aun en los listados de fechas y horas.
	 * 
	 * @return true si no se ha encontrado la fecha y hora.
	 */
	private boolean bFechaHoraNoIncluidas(java.util.Date pdaFechaEntrega,
			String psHoraEntrega, Vector vecListaFecha, Vector vecListaHora, String psPeriodicity) {

		boolean lbNoEncontrada = true;
		java.util.Date ldaFechaEntrega = null;
		for (int i = 0; i < vecListaFecha.size()
				&& lbNoEncontrada; i++) {
			ldaFechaEntrega = (java.util.Date) vecListaFecha.get(i);
			if (psHoraEntrega == null) {
				lbNoEncontrada = !(ldaFechaEntrega.equals(pdaFechaEntrega) );
			} else {
				String lsHoraEntrega = (String) vecListaHora.get(i);
				lbNoEncontrada = !(ldaFechaEntrega.equals(pdaFechaEntrega) && lsHoraEntrega.equals(psHoraEntrega));
			}
		}
		
		return lbNoEncontrada;
	}

	/*******************************************************************************************************************
	 * Rcoge el numero total de FECHAS
	 * 
	 * @return int: Numero de fechas
	 */
	public int getNumFechas() {
		return _vListaFecha.size();
	}
	/*******************************************************************************************************************
	 * Dado un indice, recoge la fecha correspondiente.
	 * @param index: indice de la tabla de fechas.
	 * @return FEcha correspondiente al indice especificado.
	 */
	public java.sql.Date getFecha(int index) {
		return (java.sql.Date) _vListaFecha.get(index);
	}

	/*******************************************************************************************************************
	 * Recoge el numero total de HORAS.
	 * 
	 * @return int: Number of Hours
	 */
	public int getNumHoras() {
		return _vListaHora.size();
	}

	/*******************************************************************************************************************
	 * Dado un indice, recoge la hora correspondiente.
	 * @param index: indice de la tabla de horas.
	 * @return Hora correspondiente al indice especificado.
	 */
	public String getHora(int index) {
		return (String) _vListaHora.get(index);
	}

	/*******************************************************************************************************************
	 * Numero total de valores
	 * @return int: Number of Values
	 */
	public int getNumValores() {
		return _vecCentralsValues.size();		
	}

	/*******************************************************************************************************************
	 * Dado un indice, recoge el valor correspondiente
	 * 
	 * @param indice del valor que se quiere recoger.
	 * @return Suma de los valores de las centrales para el indice especificado; si es mayor o igual al
	 *         tamaño de los valores, se devuelve 0.0
	 */
	public Double getValor(int index) {
		double ldValor = 0.0;
		Hashtable lhCentralsValues = null;
		Hashtable lhCentral = null;
		String lsCodCentral = "";
		
		if (index<_vecCentralsValues.size()){
			lhCentralsValues = (Hashtable)_vecCentralsValues.elementAt(index);		
			for (int i=0; i<_vCentrals.size(); i++){
				lhCentral = (Hashtable)_vCentrals.elementAt(i);
				lsCodCentral = ((Long)lhCentral.get("COD_CENTRAL")).toString();
				Double ldoValor = (Double)lhCentralsValues.get(lsCodCentral);
				if (ldoValor != null) {
					ldValor += ldoValor.doubleValue();
				}
			}
		}
		
		return new Double(ldValor);
	}

	/*******************************************************************************************************************
	 * Dado un indice, recoge el valor correspondiente
	 * 
	 * @param indice del valor que se quiere recoger.
	 * @return Suma de los consumos de las centrales para el indice especificado; si es mayor o igual al
	 *         tamaño de los consumos, se devuelve 0.0
	 */
	public Double getConsume(int index) {
		double ldConsume = 0.0;
		Hashtable lhCentralsConsumes = null;
		Hashtable lhCentral = null;
		String lsCodCentral = "";
		
		if (index<_vecCentralsConsumes.size()){
			lhCentralsConsumes = (Hashtable)_vecCentralsConsumes.elementAt(index);		
			for (int i=0; i<_vCentrals.size(); i++){
				lhCentral = (Hashtable)_vCentrals.elementAt(i);
				lsCodCentral = ((Long)lhCentral.get("COD_CENTRAL")).toString();
				Object loConsume = lhCentralsConsumes.get(lsCodCentral);
				if (loConsume instanceof Double) {
					ldConsume += ((Double)loConsume).doubleValue();
				}
			}
		}
		
		return new Double(ldConsume);
	}

	/*******************************************************************************************************************
	 * Total de consumos
	 * 
	 * @return int: Number of Consumes
	 */
	public int getNumConsumos() {
		// Null-safe, unlike the other counters, which rely on the constructor having finished.
		if (_vecCentralsConsumes != null)
			return _vecCentralsConsumes.size();
		else
			return 0;
	}

	/*******************************************************************************************************************
	 * Total de unidades
	 * @return int: Number of Units
	 */
	public int getNumUnidades() {
		return _vListaUnit.size();
	}

	/****************************************************************************************************************
	 * Devuelve el codigo de la unidad indicada, dado el indice del elemento deseado
	 * @param index indice de la unidad deseada.
	 * @return  codigo de la unidad
	 */
	public Long getUnidad(int index) {
		return (Long) _vListaUnit.get(index);
	}

	/*******************************************************************************************************************
	 * Numero total de delegaciones
	 * @return int: Number of delegations
	 */
	public int getNumDelegaciones() {
		return _vListaDeleg.size();
	}

	/*******************************************************************************************************************
	 * Dado un indice, recoge el contacto de la delegacion, y en la segunda posición del array
	 * su fax
	 * @param index
	 * @return contacto y fax de la delegacion
	 */
	public String[] getDelegacion(int index) {
		// Index 0 holds the delegation contact and index 1 its fax.
		return (String[]) ((String[]) _vListaDeleg.get(index));
	}

	public String getCodPeticion() {
		return _codPeticion;
	}

	public java.sql.Date getFecInicio() {
		return _fecInicio;
	}

	public java.sql.Date getFecFin() {
		return _fecFin;
	}

	public String getCodEstado() {
		return _codEstado;
	}

	public String getDesEstado() {
		return _desEstado;
	}

	public String getNumPeriodos() {
		return _numPeriodos;
	}

	public String getCodPeriodo() {
		return _codTipoPerInc;
	}

	public String getDesPeriodo() {
		return _desTipoPerInc;
	}

	public String getCodPeriodoDetalle() {
		return _codTipoPerDetal;
	}

	public String getDesPeriodoDetalle() {
		return _desTipoPerDetal;
	}

	public String getDesCombustible() {
		return _desCombustible;
	}

	public String getDesSuministrador() {
		return _desSuministrador;
	}

	public String getDesUnidadSumin() {
		return _desUnidadSumin;
	}

	public String getDesCentral() {
		return _desCentral;
	}

	public String getObservaciones() {
		return _observaciones;
	}

	public String getTipoSolicitud() {
		return _tipoSolicitud;
	}
	
	public double getCantidadTotal() {
		return _cantidadTotal;
	}

	public long getCodEmpresa() {
		return _codEmpresa;
	}

	public Integer getHoraGas() {
		return _horaGas;
	}
	
	//Metodos añadidos para soportar la impresion por grupo...
	public boolean getbIsModeAgrup() {
		return _bIsModeGroup;
	}

	public String getCodUnidadSuminAgrup() {
		return _codUnidadSuminAgrup;
	}
	
	public String getDesUnidadSuminAgrup() {
		return _desUnidadSuminAgrup;
	}
	
	public int getINumeroCentrales() {
		return _iNumeroCentrales;
	}
	
	
	/**
	 * An index out of range, or a central with no entry in that cell, gives 0.0.
	 */
	public Double getValorOfCentral(String sCentral, int index){
		Hashtable lhCentrals = null;
		if (index < _vecCentralsValues.size()){
			if (_vecCentralsValues.elementAt(index)==null) return new Double(0.0); 
			lhCentrals = (Hashtable)_vecCentralsValues.elementAt(index);
			Double ldoValor = (Double)lhCentrals.get(sCentral);
			return (ldoValor != null) ? ldoValor : new Double(0.0);
		}else{
			return new Double(0.0);
		}
	}
	
	public String getConsumeOfCentral(String sCentral, int index){
		Hashtable lhCentrals = null;
		// The bound is checked against the values list. This is valid because values and
		// consumptions always get one entry per cell.
		if (index < _vecCentralsValues.size()){
			if (_vecCentralsConsumes.elementAt(index)==null) return ""; 
			lhCentrals = (Hashtable)_vecCentralsConsumes.elementAt(index);
			// Numbers come out in Double.toString form, and a missing forecast comes out as
			// "&nbsp;". A central with no entry in that cell gives null.
			Object loConsume = lhCentrals.get(sCentral);
			return (loConsume != null) ? loConsume.toString() : null;
		}else{
			return "";
		}
	}
	
	public Vector getCentrals(){
		return _vCentrals;
	}

	/*************************************************************************************
	 * Metodo que sirve para obtener la central asociada a una peticion de combustibe
	 * 
	 * @return CenCmbCentrals: Central asociada a peticion de combustible
	 */
	private CenCmbCentrals getCentralNomination(Connection conn, long codEmpresa,
			CencmbPeticionesComb obj_PeticionesComb) throws SQLException {
		long nUnidadSumin = 0;
		String sWhere = null;
		Vector vMarcosEntrega = null;
		CencmbMarcosEntrega obj_MarcosEntrega = null;
		CenCmbBdiElements bdiElements = null;
		CenCmbStores obj_Store = null;
		CenCmbCentrals obj_Central = null;

		nUnidadSumin = obj_PeticionesComb.getNUnidadSumin();

		sWhere = "N_UNIDAD_SUMIN=" + nUnidadSumin;
		vMarcosEntrega = CencmbMarcosEntrega.search(conn, sWhere, null);
		if (vMarcosEntrega.size() > 0) {
			obj_MarcosEntrega = (CencmbMarcosEntrega) vMarcosEntrega.get(0);
			bdiElements = CenCmbBdiElements.getInstance(codEmpresa);
			obj_Store = bdiElements.getStore(obj_MarcosEntrega
					.getCodAlmacenEntregas());
			obj_Central = bdiElements.getCentral(obj_Store.getNCodCentral());
		}

		return obj_Central;
	}

	/**
	 * Returns the request's start and end dates in that order. Returns an empty vector if the read
	 * fails or finds nothing.
	 */
	private Vector getDatesOfRequestFuel(CenRqHeaderData rqHeader, long nPeticionesComb){
		Vector vDates = new Vector();
		
		try{
			CencmbPeticionesComb cmbPeticionesComb = CencmbPeticionesComb.read(
					rqHeader.getConn(), nPeticionesComb);
			
			if (cmbPeticionesComb!=null){
				vDates.addElement(cmbPeticionesComb.getFecInicio());
				vDates.addElement(cmbPeticionesComb.getFecFin());
			}
		}catch(Exception e){
			Log.getInstance().error("Error: getDatesOfRequestFuel");
		}
		
		return vDates;
	}

	/**
	 * Groups no tienen central directamente associada. 
	 * Hay que recoger todas las centrales de las Units, y de estas quedarse con los distintas.
	 * 
	 * @param rqHeader -
	 * @param lNUnidadSuminAgrup -
	 * @return Vector de las centrales del grupo
	 */ 
	private Vector getCentralsOfGroup(CenRqHeaderData rqHeader, long lNUnidadSuminAgrup)
			throws SQLException, BusinessRuleException {
		Vector lvecCentrals = new Vector();
		Vector vDatos = null;
		String lsDesCentral = null;
		boolean bEncontrado = false;
		Hashtable lhCentral = new Hashtable();
		try{
			vDatos = getCentralsAndGroupsofGroup(rqHeader, lNUnidadSuminAgrup);
			for(int i=0;i<vDatos.size();i++){
				// Comprobar si central no está rellenada.
				// Recorrer vector y comprobar
				long lCodCentral = new Long(((String)((Hashtable)vDatos.elementAt(i)).get("COD_CENTRAL"))).longValue();
				lsDesCentral = (String)(((Hashtable)vDatos.elementAt(i)).get("DES_CENTRAL"));
				bEncontrado = false;
				for (int j=0; j<lvecCentrals.size(); j++){
					Hashtable lhFila = (Hashtable)lvecCentrals.elementAt(j);
					if (((Long)lhFila.get("COD_CENTRAL")).longValue()==lCodCentral)
						bEncontrado=true;
				}
				
				if (!bEncontrado){
					lhCentral.put("COD_CENTRAL", new Long(lCodCentral));
					lhCentral.put("DES_CENTRAL", lsDesCentral);
					// The same table is reused for every row, so a copy is stored before it is
					// cleared.
					lvecCentrals.add((Hashtable)lhCentral.clone());
					lhCentral.clear();
				}
			}
		}catch(SQLException e){
			Log.getInstance().error("Error: " + e.getErrorCode());
		}
		lhCentral = null;
		return lvecCentrals;
	}
	
	// Usada para obtener las centrales y los grupos de un agrupamiento
	private Vector getCentralsAndGroupsofGroup(CenRqHeaderData rqHeader, long lNUnidadSuminAgrup) throws SQLException, BusinessRuleException{

		ResultSet lrsDatos = null;
		Vector lvecResult = new Vector();
		Hashtable lhtFila = new Hashtable(9);
		Vector vecArgument1 = new Vector();
		Vector vecQueriesArguments = new Vector();
		GcqsQuerySystem querySystem = null;
		Connection conn = rqHeader.getConn();

		vecArgument1.add(Long.toString(lNUnidadSuminAgrup));

		vecQueriesArguments.add(vecArgument1);
		querySystem = new GcqsQuerySystem(
				_QS_CENCMB_CENTRALS_AND_GROUPS_METHOD, vecQueriesArguments,
				rqHeader.getUser().getId(), rqHeader.getUser().getName(),
				rqHeader.getProfile().getId(), rqHeader.getLanguage()
						.getLanguageCode(), rqHeader.getCountry()
						.getCountryCode());
		querySystem.setConnection(conn);
		try{
			querySystem.execute();
			lrsDatos = querySystem
					.getResultSet(_QS_CENCMB_CENTRALS_AND_GROUPS_QUERY);
			while(lrsDatos.next()){
				lhtFila.put("COD_UD_SUMIN",lrsDatos.getString("COD_UD_SUMIN"));
				lhtFila.put("N_UNIDAD_SUMIN",lrsDatos.getString("N_UNIDAD_SUMIN"));
				lhtFila.put("COD_ESTADO",lrsDatos.getString("COD_ESTADO"));
				lhtFila.put("N_UNIDAD_SUMIN_AGRUP",lrsDatos.getString("N_UNIDAD_SUMIN_AGRUP"));
				lhtFila.put("COD_ALMACEN_ENTREGAS",lrsDatos.getString("COD_ALMACEN_ENTREGAS"));
				lhtFila.put("COD_CENTRAL",lrsDatos.getString("COD_CENTRAL"));
				lhtFila.put("DES_CENTRAL",lrsDatos.getString("DES_CENTRAL"));
				lhtFila.put("COD_GRUPO",lrsDatos.getString("COD_GRUPO"));
				lhtFila.put("DES_GRUPO",lrsDatos.getString("DES_GRUPO"));

				// lhtFila is reused, so each row is copied before the table is cleared for the
				// next one.
				lvecResult.add((Hashtable)lhtFila.clone());
				lhtFila.clear();
			}
		}catch (GcqsQuerySystemException e) {
			Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());
		}finally{	
			if (lrsDatos != null) {
				lrsDatos.close();
			}

			if (querySystem != null) {
				try {
					querySystem.closeStatements();
					querySystem = null;
				} catch (SQLException e) {
					Log.getInstance().error("Error: " + e.getErrorCode());
				}
			}
		}
	
		return lvecResult;
	}
}
