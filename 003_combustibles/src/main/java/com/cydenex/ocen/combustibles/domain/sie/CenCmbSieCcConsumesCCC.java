package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Business class to calculate the money for the NOTAS SIE COMISIONISTA-COMPRADOR of consumptions.
 */
public class CenCmbSieCcConsumesCCC {

	/** Hashmap with each prebill fuel amount.  Key: NUnidadSumin */
	private Map hmPrebillFuel = null;

	/** Hashmap with each amount of tolls of the fuels.  Key: NUnidadSumin */
	private Map hmFuelTolls = null;

	/**
	 * Internal class DatasQS to store the information into the vector of the results from the Query System
	 */
	private class DatasQS {
		/**
		 * Group rows fill codGrupo through nDatosNivelAgr. Prebill rows fill nSumin, importe and
		 * nUnidadSumin, and service and free prebills also fill codTipoGasto.
		 */
		long codGrupo;
		long nSumin;
		long codTipoCombustible;
		long codSubtipoCombustible;
		long nCombustible;
		double costeTotalConsumo;
		long nDatosNivelAgr;
		String codTipoGasto;
		double importe;
		long nUnidadSumin;
	}
	
	private String COD_TIPO_GASTO_FI = ""; // Cod tipo gasto fijo
	private String COD_TIPO_GASTO_VA = ""; // Cod tipo gasto variable
	private String TYPE_OPERATION_CU = ""; // Type operation of consumptions
	private String TYPE_OPERATION_PF = ""; // Type operation of fixed tolls
	private String TYPE_OPERATION_PV = ""; // Type operation of variable tolls
	private final String FORMAT_DATE_REFERENCE = "MMMMyyyy";
	
	private Log _log = Log.getInstance();
	/**
	 * The QS method is expected to return five result sets.
	 */
	private final String QS_METHOD = "CENCMB_INIT_SIE_CC_CONSUMES_CCC";  // QS code method
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Standalone run with fixed identifiers, all in one transaction committed at the end.
	 */
	public static void main( String[] args ) {
		Pool dbPool = null;
		Connection conn = null;

		// Create the connection
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection( "dbcencom", "XXX" );
		try {
			conn.setAutoCommit(false);

			// Simple date format
			SimpleDateFormat yyyyMM =
				new SimpleDateFormat("yyyy-MM-dd");

			// Get the error bundle
			ResourceBundle errorBundle = null;
			errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale("es","ES"));

			long lonCodCentral = 156392L;
			long lonNRatiosConsumos = 1239L;
			Date datFecRatio = new Date ( yyyyMM.parse("2005-10-01").getTime() );
			
			// Language
			Language language = new Language();
			language.setLanguageCode("es");
			
			// Country
			Country country = new Country();
			country.setCountryCode("ES");
				
			// Profile
			Profile profile = new Profile();
			profile.setId(1L);
				
			User user = new User();
			user.setId(1L);
			
			CenCmbSieCcConsumesCCC cmbSieCcConsumes = new CenCmbSieCcConsumesCCC();
			cmbSieCcConsumes.calculateNotesSie(dbPool, conn, lonNRatiosConsumos, lonCodCentral, datFecRatio, errorBundle, language, country, profile, user, 1L);

			conn.commit();
			dbPool.freeConnection("dbcencom", "XXX", conn);
			conn = null;
		}
		catch (Exception e) {
			System.out.println("CATCH = " + e.getMessage());
			dbPool.freeConnection("dbcencom", "XXX", conn);
			conn = null;
		}
	}
	
	/**
	 * Calculate the notes of the SIE-CC Consumes CCC
	 * @param dbPool, database pool
	 * @param conn, connection
	 * @param lonNRatiosConsumo, ratiosConsumo code
	 * @param datFecRatio, ratio date 
	 * @param errorBundle, error bundle
	 * @param language, language of the application
	 * @param country, country
	 * @param profile, current profile
	 * @param user, current user
	 * @param lSequence sequence id
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws GcqsQuerySystemException
	 */
	public void calculateNotesSie(
		Pool dbPool,
		Connection conn,
		long lonNRatiosConsumo,
		long lonCodCentral,
		Date datFecRatio,
		ResourceBundle errorBundle,
		Language language,
		Country country,
		Profile profile,
		User user,
		long lSequence)
	throws
		BusinessRuleException,
		SQLException,
		GcgcCorruptedRegisterException,
		GcqsQuerySystemException
	{
		CencmbSieCcUupp objUupp = null;
		List lstUupp = null;
		StringBuffer sbProcessName = new StringBuffer();
		CenCmbSieCcInterfaceParams params = null;
		params = new CenCmbSieCcInterfaceParams(conn, errorBundle);
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(user.getId(),"CMB");
		// COMPANY
		long lCodCompany = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());
		boolean flagDesglose = true;
		// These constants are reloaded on each call, and insertNotes reads them, so they must be
		// set before any note is inserted.
		TYPE_OPERATION_CU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
		TYPE_OPERATION_PF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);
		TYPE_OPERATION_PV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", errorBundle);
		// Get the codTipoGasto
		COD_TIPO_GASTO_FI = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TYPE_EXPENDITURRE_FIXED", errorBundle);
		COD_TIPO_GASTO_VA = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TYPE_EXPENDITURRE_VARIA", errorBundle);

		//Read parameter for show logs SIE generated for CF
		String showLogSIE =CenCmbParamFuncComb.getParamStringByCompany(conn, lCodCompany, "SHOW_LOGS_SIE_CF", errorBundle);

		// Load the information from the Query System Method
		Vector vReturn = loadDatasFromQuerySystem(conn, lonNRatiosConsumo, errorBundle, language, country, profile, user);
		Vector vConsumesByGroup = (Vector)vReturn.get(0);
		Vector vPrebillFuel = (Vector)vReturn.get(1);
		// The map is replaced on each calculation.
		hmPrebillFuel = storeFuelsPrebills((Vector)vReturn.get(1));
		Vector vPrebillServ = (Vector)vReturn.get(2);
		Vector vPrebillLib = (Vector)vReturn.get(3);
		int intSizeServ = vPrebillServ.size();
		int intSizeLib = vPrebillLib.size();
		int intSize = vConsumesByGroup.size();
		//Fix the global total consumption amount from all the group records
		double douTotalImporteGroups = 0;
		for (int i = 0; i < intSize; i++) {
			DatasQS dataGroup = (DatasQS)vConsumesByGroup.get(i);
			douTotalImporteGroups += dataGroup.costeTotalConsumo;
		}
		// fix rounding error
		douTotalImporteGroups = (double)ComparatorDouble.round((double)douTotalImporteGroups, 2);
		// NSuminGroups, this Hashtable will store all the number supply of each of the amount groups
		Hashtable hasNSumin = new Hashtable();
		for (int i = 0; i < intSizeServ; i++) {
			DatasQS dataServ = (DatasQS)vPrebillServ.get(i);
			if (!hasNSumin.containsKey(new Long(dataServ.nSumin))) {
				hasNSumin.put(new Long(dataServ.nSumin), "");
			}
		}
		for (int i = 0; i < intSizeLib; i++) {
			DatasQS dataLib = (DatasQS)vPrebillLib.get(i);
			if (!hasNSumin.containsKey(new Long(dataLib.nSumin))) {
				hasNSumin.put(new Long(dataLib.nSumin), "");
			}
		}
		
		// Total amount of the fuel prebills
		double douTotalPrebillFuel = 0;
		// This total is not rounded and is the target for the fuel snap.
		for (int i = 0; i < vPrebillFuel.size(); i++) {
			DatasQS dataPrebillFuel = (DatasQS)vPrebillFuel.get(i);
			douTotalPrebillFuel += dataPrebillFuel.importe;
		}
		double douTotalPrefillFuelCount = 0;
		double douImporte = 0;
		for (int i = 0; i < intSize; i++) {
			DatasQS dataGroup = (DatasQS)vConsumesByGroup.get(i);
			double douImporteGroup = (double)ComparatorDouble.round((double)dataGroup.costeTotalConsumo, 2);
			// Check if the amount is not 0
			if (douImporteGroup != 0) {
				// Share of this group in the rounded total, as a percentage. Example: 250.00 of
				// 1000.00 gives 25, so a 400.00 prebill yields 100.00 for this group.
				double douPorcentaje = (100 * douImporteGroup) / douTotalImporteGroups;
				int intSizePrebillFuel = vPrebillFuel.size();
				for (int j=0; j < intSizePrebillFuel; j++) {
					DatasQS dataPrebillFuel = (DatasQS)vPrebillFuel.get(j);
					double douImporteFuel = dataPrebillFuel.importe;
					// The group record is reused to carry each note: importe and nSumin are
					// overwritten before every insertNotes call, while costeTotalConsumo keeps the
					// group amount.
					dataGroup.importe = (douImporteFuel * douPorcentaje) / 100;
					dataGroup.nSumin = dataPrebillFuel.nSumin;
					// The running fuel count is shared by all groups and prebills, so the snap to
					// the fuel prebill total can only trigger near the end of the whole
					// distribution, not once per group.
					dataGroup.importe = getImporte(dataGroup.importe, douTotalPrefillFuelCount, douTotalPrebillFuel);
					douTotalPrefillFuelCount += dataGroup.importe;
					// Only a non-zero amount generates a note
					if (dataGroup.importe != 0) {
						insertNotes(dbPool, conn, dataGroup, lonNRatiosConsumo, user.getId(), lonCodCentral, datFecRatio, "", errorBundle);
						douImporte += dataGroup.importe;
					}
				}
				
				long lonNSumin = 0;
				double douImportePrebillFixed, douImportePrebillVaria;
				// Calculate the total amounts for each of the suppliers
				Enumeration enmkeys = hasNSumin.keys();
				// Fixed and variable totals restart at zero for each supply number.
				while (enmkeys.hasMoreElements()) {
					lonNSumin = ( (Long) enmkeys.nextElement()).longValue();
					douImportePrebillFixed = 0;
					douImportePrebillVaria = 0;
					dataGroup.nSumin = lonNSumin;
					for (int j = 0; j < intSizeServ; j++) {
						DatasQS dataServ = (DatasQS)vPrebillServ.get(j);
						if (lonNSumin == dataServ.nSumin) {
							// A prebill without an expense type is recorded as a process error
							// only when SHOW_LOGS_SIE_CF is "S". It uses a separate pooled
							// connection so the main transaction is untouched. The finally always
							// rolls that connection back, so only what guardarErrorProc commits
							// itself remains. Exceptions are printed, and processing continues.
							if (dataServ.codTipoGasto == null) {
								// get a connection
								Connection connProcess = null;
								try {
									connProcess = dbPool.getConnection("dbcencom", this.getClass().getName());
									//init for autocommit
									connProcess.setAutoCommit(false);
									// Get the user company,
									long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
									// Obtain log activity or no
									if ("S".equals(showLogSIE)) {    									
										sbProcessName = new StringBuffer();
										sbProcessName.append("SIE ERROR: ");
										sbProcessName.append(errorBundle.getString("errServiceSpendTypeNotFound"));
										CenCmbGeneralCalc.guardarErrorProc(connProcess, user.getId(), sbProcessName.toString(), lIdSecuencialElementos, "RAT", lSequence);
									}																		
								} catch (Exception e) {
									e.printStackTrace();									
								} finally {
									connProcess.rollback();
									dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);									
								}
							}
							// Check if the type of gasto is fixed
							if (COD_TIPO_GASTO_FI.equals(dataServ.codTipoGasto)) {
								douImportePrebillFixed += dataServ.importe;
							}
							// Check if the type of gasto is variable
							if (COD_TIPO_GASTO_VA.equals(dataServ.codTipoGasto)) {
								douImportePrebillVaria += dataServ.importe;
							}
							// Without breakdown, each toll is scaled by the group share and
							// accumulated per supply unit for getFuelsTollsList. The flag is read
							// from the database on every record.
							if (!getFlagDesgloseConsumos(dataGroup.codGrupo, dataGroup.codTipoCombustible, dataGroup.codSubtipoCombustible, conn, errorBundle, user)) 
								storeFuelsTolls(dataServ.nUnidadSumin, (dataServ.importe * douPorcentaje) / 100); 							
						}
					}
					// Get the free prebills for each of the NSumin
					for (int j = 0; j < intSizeLib; j++) {
						DatasQS dataLib = (DatasQS)vPrebillLib.get(j);
						if (lonNSumin == dataLib.nSumin) {
							if (dataLib.codTipoGasto == null) {
								Connection connProcess = null;
								try {
									connProcess = dbPool.getConnection("dbcencom", this.getClass().getName());
									//init for autocommit
									connProcess.setAutoCommit(false);
									// Get the user company,
									long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
									// Obtain log activity or no
									if ("S".equals(showLogSIE)) {
										sbProcessName = new StringBuffer();
										sbProcessName.append("SIE ERROR: ");
										sbProcessName.append(errorBundle.getString("errFreeSpendTypeNotFound"));
										CenCmbGeneralCalc.guardarErrorProc(connProcess, user.getId(), sbProcessName.toString(), lIdSecuencialElementos, "RAT", lSequence);
									}									
								} catch (Exception e) {
									e.printStackTrace();									
								} finally {
									connProcess.rollback();
									dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);	
								}								
							}
							// Check if the type of gasto is fixed
							if (COD_TIPO_GASTO_FI.equals(dataLib.codTipoGasto)) {
								douImportePrebillFixed += dataLib.importe;
							}
							// Check if the type of gasto is variable
							if (COD_TIPO_GASTO_VA.equals(dataLib.codTipoGasto)) {
								douImportePrebillVaria += dataLib.importe;
							}
							if (!getFlagDesgloseConsumos(dataGroup.codGrupo, dataGroup.codTipoCombustible, dataGroup.codSubtipoCombustible, conn, errorBundle, user)) 
								storeFuelsTolls(dataLib.nUnidadSumin, (dataLib.importe * douPorcentaje) / 100);
						}
					}
					// Create a note for each amount of the group
					// Check if the total fixed type of gasto is not 0
					if (douImportePrebillFixed != 0) {
						dataGroup.importe = (douImportePrebillFixed * douPorcentaje) / 100;
						// Toll amounts snap against the overall consumption total, using the
						// running sum of every note inserted so far, fuel notes included.
						dataGroup.importe = getImporte(dataGroup.importe, douImporte, douTotalImporteGroups);
						// Only a non-zero amount generates a note
						if (dataGroup.importe != 0) {
							insertNotes(dbPool, conn, dataGroup, lonNRatiosConsumo, user.getId(), lonCodCentral, datFecRatio, TYPE_OPERATION_PF, errorBundle);
							douImporte += dataGroup.importe;
						}
					}
					// Check if the total variable type of gasto is not 0
					if (douImportePrebillVaria != 0) {
						dataGroup.importe = (douImportePrebillVaria * douPorcentaje) / 100;
						dataGroup.importe = getImporte(dataGroup.importe, douImporte, douTotalImporteGroups);
						// Only a non-zero amount generates a note
						if (dataGroup.importe != 0) {
							insertNotes(dbPool, conn, dataGroup, lonNRatiosConsumo, user.getId(), lonCodCentral, datFecRatio, TYPE_OPERATION_PV, errorBundle);
							douImporte += dataGroup.importe;
						}
					}
				}
				
				// Without breakdown, merge the notes of each supply number into a single note
				if (!getFlagDesgloseConsumos(dataGroup.codGrupo, dataGroup.codTipoCombustible, dataGroup.codSubtipoCombustible, conn, errorBundle, user)) {
					CencmbRatiosSieCcApuntes objSie = null;
					List lstSie = null;
					StringBuffer sbSie = new StringBuffer();
					long lNSumin = 0;
					Enumeration enumkeys = hasNSumin.keys();
					dataGroup.importe = 0;
					while (enumkeys.hasMoreElements()) {
						sbSie = new StringBuffer();
						dataGroup.importe = 0;
						lNSumin = ( (Long) enumkeys.nextElement()).longValue();
						dataGroup.nSumin = lNSumin;
						sbSie.append("COD_GRUPO = ").append(dataGroup.codGrupo).append(" AND COD_TIPO_COMBUSTIBLE = ").append(dataGroup.codTipoCombustible);
						// Subtype and fuel number narrow the search only when they are positive.
						if (dataGroup.codSubtipoCombustible > 0) sbSie.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(dataGroup.codSubtipoCombustible);
						if (dataGroup.nCombustible > 0) sbSie.append(" AND N_COMBUSTIBLE = ").append(dataGroup.nCombustible);
						sbSie.append(" AND N_SUMIN = ").append(dataGroup.nSumin);
						sbSie.append(" AND N_RATIOS_CONSUMO = ").append(lonNRatiosConsumo);
						// The filter has no operation or toll type, so it picks up every note of
						// this group, fuel, supply number and ratio, including fuel and toll
						// notes. Those notes are deleted before the single replacement note is
						// inserted.
						lstSie = CencmbRatiosSieCcApuntes.search(conn, sbSie.toString(), "");
						for (int z = 0; z < lstSie.size(); z ++) {
							objSie = (CencmbRatiosSieCcApuntes)lstSie.get(z);
							dataGroup.importe += objSie.getImporte();
							objSie.delete(conn);
						}
						// An empty toll type leaves TIPO_PEAJE unset on the merged note.
						insertNotes(dbPool, conn, dataGroup, lonNRatiosConsumo, user.getId(), lonCodCentral, datFecRatio, "", errorBundle);
					}
				}
			}
		}
		List lstSieObject = null;
		CencmbRatiosSieCcApuntes object = null;
		
		// Calculate the fix problems, let's compare the records recorder with all the old records into the table
		// Gas Natural fuel code
		String subtipoGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
		// Looking for the amount of records inserted, filtering with the consumption operation type and NRatiosConsumo code		
		double dImporteCons = CencmbRatiosSieCcApuntes.sumImporte(conn, 
								"N_RATIOS_CONSUMO = " + String.valueOf(lonNRatiosConsumo) + " AND COD_TIPO_OPERACION = '" + TYPE_OPERATION_CU + "'");
		// Looking the difference		
		double dDiferencia = douTotalImporteGroups - dImporteCons;		
		// Every note is written with the consumption operation type, so the sum above covers fuel,
		// toll and merged notes of this ratio. Any gap to the rounded group total is added to the
		// GN note with a toll type and the highest N_RATIOS_SIE_CC_APUNTES. Example: groups
		// 1000.00, notes 999.99, so 0.01 is added. If no such note exists, the gap is left as it
		// is.
		if (dDiferencia != 0.0) {
			// There is a difference, let change the value into the last insert record with toll type has been specified
			lstSieObject = CencmbRatiosSieCcApuntes.search(conn, 								
								"N_RATIOS_CONSUMO = " + String.valueOf(lonNRatiosConsumo) + " AND COD_TIPO_OPERACION = '" + TYPE_OPERATION_CU + "' AND " +
								"COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN + " AND TIPO_PEAJE IS NOT NULL", "N_RATIOS_SIE_CC_APUNTES DESC");								
			if (lstSieObject != null && lstSieObject.size() > 0) {
				object = (CencmbRatiosSieCcApuntes)lstSieObject.get(0);
				// Modifying the record
				object.setImporte(object.getImporte() + dDiferencia);
				object.update(conn);				
			}
		}		
	}
	
	
	
	/**
	 * This method check if the generation of the SIE Comisionista Comprador consumptions have to be split it by fuel
	 * @param group group of the technical unit
	 * @param fuelType fuel type
	 * @param fuelSubtype fuel subtype
	 * @param conn database connection
	 * @param errorBundle resource bundle for error
	 * @param user user involved in the proccess
	 * @return breakdown flag of the consumptions
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private boolean getFlagDesgloseConsumos(long group, long fuelType, long fuelSubtype, Connection conn, ResourceBundle errorBundle, User user)
	throws 
		SQLException, 
		BusinessRuleException 
	{
		CencmbSieCcUupp objUupp = null;
		List lstUupp = null;
		StringBuffer strWhere = new StringBuffer();
		CenCmbSieCcInterfaceParams params = null;
		params = new CenCmbSieCcInterfaceParams(conn, errorBundle);
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(user.getId(),"CMB");
		// COMPANY
		long lCodCompany = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());
				
		strWhere.append("COD_TIPO_OPERACION = '").append(params.getConsumptions()).append("'");
		strWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(fuelType);
		long aggrLevel = CenCmbGeneralCalc.getAggregationLevelByGroup(conn, fuelType, lCodCompany, group);
		// Only at aggregation level 2 is the subtype part of the filter; otherwise any subtype of
		// the fuel type matches.
		if (aggrLevel == 2) { 
			strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(fuelSubtype);
		}
		strWhere.append(" AND COD_GRUPO = ").append(group);		
		lstUupp = CencmbSieCcUupp.search(conn, strWhere.toString(), "");
		// The first matching row decides. An empty result throws IndexOutOfBoundsException.
		objUupp = (CencmbSieCcUupp)lstUupp.get(0);
		boolean flagDesglose = objUupp.getDesglosarConsumo();
		return flagDesglose;
	}
	
	/**
	 * It loads the information from the Query System method CENCMB_INIT_SIE_CC_CONSUMES_CCC, 
	 * this method returns a vector with the results of its queries:
	 * - Get the consumptions by groups
	 * - Get the amounts of prebillings combustibles 
	 * - Get the amounts of prebillings of services
	 * - Get the amounts of free prebillings
	 * - Get the amounts for each of the number supplies
	 * @param conn
	 * @param lonNRatiosConsumo
	 * @param errorBundle
	 * @param language
	 * @param country
	 * @param profile
	 * @param user
	 * @return
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private Vector loadDatasFromQuerySystem(
		Connection conn, 
		long lonNRatiosConsumo, 
		ResourceBundle errorBundle, 
		Language language, 
		Country country, 
		Profile profile,
		User user)
	throws 
		GcqsQuerySystemException, 
		SQLException, 
		BusinessRuleException 
	{
		// Initialize the Vector for each of the Consumes into the Consumes table
		Vector vConsumesByGroup = new Vector();
		Vector vPrefactComb = new Vector();
		Vector vPrefactServ = new Vector();
		Vector vPrefactLib = new Vector();
		
		GcqsQuerySystem querySystem = null;
		
		Vector vArguments = new Vector();
		Vector vArgQuery1 = new Vector();
		Vector vArgQuery2 = new Vector();
		Vector vArgQuery3 = new Vector();
		Vector vArgQuery4 = new Vector();
		Vector vArgQuery5 = new Vector();
		Vector vResults = null;
		ResultSet rs = null;
		// Initialize the Hashtable which will have the amount for each supply number
		Hashtable hashConsumesBySuppl = new Hashtable();
		String subtipoGN = "";
		
		
		try {
			// Add the argument to the vector
			subtipoGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
			
			// N_RATIOS_CONSUMO
			vArgQuery1.add(Long.toString(lonNRatiosConsumo));
			vArgQuery2.add(Long.toString(lonNRatiosConsumo));
			vArgQuery2.add(subtipoGN);
			vArgQuery3.add(Long.toString(lonNRatiosConsumo));
			vArgQuery3.add(subtipoGN);
			vArgQuery4.add(Long.toString(lonNRatiosConsumo));
			vArgQuery4.add(subtipoGN);
			vArgQuery5.add(Long.toString(lonNRatiosConsumo));
			vArgQuery5.add(subtipoGN);
			vArguments.addElement(vArgQuery1);
			vArguments.addElement(vArgQuery2);
			vArguments.addElement(vArgQuery3);
			vArguments.addElement(vArgQuery4);
			vArguments.addElement(vArgQuery5);
			
			querySystem = new GcqsQuerySystem(
				QS_METHOD,
				vArguments,
				user.getId(),
				user.getName(),
				profile.getId(),
				language.getLanguageCode(),
				country.getCountryCode()
			);
				
			querySystem.setConnection(conn);
				
			// Execute the query system method
			querySystem.execute();
				
			// Get the results from the query system
			vResults = querySystem.getResults();
			
			// Get the vector for the first method located into the query system
			// This method returns the amount of consumption for each group
			rs = (ResultSet)((Vector)vResults.get(0)).get(1);				
				
			while (rs.next()) {
				DatasQS ldsConsume = new DatasQS();
				// Only rows of the GN subtype are kept. The comparison is on the decimal string of
				// the long, so the constant must have that exact form.
				if (subtipoGN.equals(String.valueOf(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")))) {
					ldsConsume.codGrupo = rs.getLong("COD_GRUPO");
					ldsConsume.codTipoCombustible = rs.getLong("COD_TIPO_COMBUSTIBLE");
					ldsConsume.codSubtipoCombustible = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
					ldsConsume.nCombustible = rs.getLong("N_COMBUSTIBLE");
					ldsConsume.costeTotalConsumo = rs.getDouble("COSTE_TOTAL_CONSUMO");
					ldsConsume.nDatosNivelAgr = rs.getLong("N_DATOS_NIVEL_AGR");
					
					vConsumesByGroup.add(ldsConsume);
				}
			}
			
			// It gets the amount of prebillings
			rs = (ResultSet)((Vector)vResults.get(1)).get(1);
			while (rs.next()) {
			  	DatasQS ldsPrefactComb = new DatasQS();
			  	ldsPrefactComb.nSumin = rs.getLong("N_SUMIN");
			  	ldsPrefactComb.importe = rs.getDouble("IMPORTE");
			  	ldsPrefactComb.nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
			  	
			  	vPrefactComb.add(ldsPrefactComb);
			}
				
			// It gets the amount of prebillings of services
			rs = (ResultSet)((Vector)vResults.get(2)).get(1);
			while (rs.next()) {
				DatasQS ldsPrefactServ = new DatasQS();
			  	ldsPrefactServ.nSumin = rs.getLong("N_SUMIN");
			  	ldsPrefactServ.codTipoGasto = rs.getString("COD_TIPO_GASTO");
			  	ldsPrefactServ.importe = rs.getDouble("IMPORTE");
			  	ldsPrefactServ.nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
			  	
				vPrefactServ.add(ldsPrefactServ);
			}
				
			// It gets the amount for each one of the number suply of the free prebillings
			rs = (ResultSet)((Vector)vResults.get(3)).get(1);
			while (rs.next()) {
				DatasQS ldsPrefactLib = new DatasQS();
			  	ldsPrefactLib.nSumin = rs.getLong("N_SUMIN");
			  	ldsPrefactLib.codTipoGasto = rs.getString("COD_TIPO_GASTO");
			  	ldsPrefactLib.importe = rs.getDouble("IMPORTE");
			  	ldsPrefactLib.nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
			  	
				vPrefactLib.add(ldsPrefactLib);
			}
			
			// It gets the comsumes by supplies
			rs = (ResultSet)((Vector)vResults.get(4)).get(1);
			while (rs.next()) {
				hashConsumesBySuppl.put(new Long(rs.getLong("N_SUMIN")), new Double(rs.getDouble("IMPORTE")));
			}
			
			
		} catch (Exception e) {
			_log.error("Error: " + e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errReadingRegister"), 1);
		} finally {
			rs = null;
			if (querySystem != null) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		
		// Positional result: 0 group consumptions, 1 fuel prebills, 2 service prebills, 3 free
		// prebills, 4 Hashtable of N_SUMIN to Double. Callers read by these indexes.
		Vector vReturn = new Vector();
		
		vReturn.add(vConsumesByGroup);
		vReturn.add(vPrefactComb);
		vReturn.add(vPrefactServ);
		vReturn.add(vPrefactLib);
		vReturn.add(hashConsumesBySuppl);
		
		return vReturn;
		
	}
	
	/**
	 * Insert a Note of SIE Consu
	 * @param dbPool, database pool
	 * @param conn, connection
	 * @param datasQS, information of query system
	 * @param lonNRatiosConsumo, lonNRatios code
	 * @param lonNUsuario, user code
	 * @param datFecRatio, ratio date
	 * @param strTypePeaje, tipe peaje
	 * @param errorBundle, error bundle
	 * @throws SQLException, 
	 */
	private void insertNotes(Pool dbPool, Connection conn, DatasQS datasQS, long lonNRatiosConsumo, long lonNUsuario, long lonCodCentral, Date datFecRatio, String strTypePeaje, ResourceBundle errorBundle)
	throws 
		SQLException, 
		BusinessRuleException 
	{
		// Get the date today, now!
		Date datToday = new Date(new java.util.Date().getTime());
			
		// Create a new object
		CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
		// The id must exist before setRefSistOrig, which appends it to the origin prefix.
		cmbRatiosSieCcApuntes.newId(conn);
	
		cmbRatiosSieCcApuntes.setNUsuario(lonNUsuario);
		cmbRatiosSieCcApuntes.setFecHorActExtended(datToday);
		cmbRatiosSieCcApuntes.setNRatiosConsumo(lonNRatiosConsumo);
		cmbRatiosSieCcApuntes.setFechaRatio(datFecRatio);
		cmbRatiosSieCcApuntes.setCodGrupo(datasQS.codGrupo);
		// The operation type is always consumption; the toll type alone distinguishes fixed and
		// variable toll notes.
		cmbRatiosSieCcApuntes.setCodTipoOperacion(TYPE_OPERATION_CU);
		// Rounded to two decimals. Example: 0.004 becomes 0, and no row is inserted.
		cmbRatiosSieCcApuntes.setImporte((double)ComparatorDouble.round(datasQS.importe, 2));
			
		cmbRatiosSieCcApuntes.setCodTipoCombustible(datasQS.codTipoCombustible);
		cmbRatiosSieCcApuntes.setCodSubtipoCombustible(datasQS.codSubtipoCombustible);
		// A zero fuel number leaves N_COMBUSTIBLE unset.
		if (datasQS.nCombustible != 0) {
			cmbRatiosSieCcApuntes.setNCombustible(datasQS.nCombustible);
		}
		// store the number supply from the table Consumes		
		cmbRatiosSieCcApuntes.setNSumin(datasQS.nSumin);
		cmbRatiosSieCcApuntes.setNDatosNivelAgr(datasQS.nDatosNivelAgr);
		// An empty string means no toll type.
		if (!strTypePeaje.equals("")) {
			cmbRatiosSieCcApuntes.setTipoPeaje(strTypePeaje);
		}			
		cmbRatiosSieCcApuntes.setCodCentral(lonCodCentral);
		cmbRatiosSieCcApuntes.setRefSistOrig(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle) + cmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());
		cmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil.getDocSoporte(dbPool, conn, lonNRatiosConsumo, datasQS.nDatosNivelAgr, lonCodCentral, TYPE_OPERATION_CU, datFecRatio, "CMB_SIE_DOC_SOPORTE_CONSUME", errorBundle, datasQS.codTipoCombustible, datasQS.codSubtipoCombustible));
		cmbRatiosSieCcApuntes.setReferencia(CenCmbSieUtil.getReferenceInternal(conn, datFecRatio, 0, "CMB_SIE_DOC_SOPORTE_CONSUME", 0, 0));
		if (cmbRatiosSieCcApuntes.getImporte() != 0) cmbRatiosSieCcApuntes.insert(conn);
	}
	
	/**
	 * Get the new value of the AMOUNT in the case it is needed
	 * @param douImporte, current amount
	 * @param douTotalImporte, new total amount
	 * @param douTotalImporteGroups, total amount 
	 * @return
	 */
	private double getImporte(double douImporte, double douTotalImporte, double douTotalImporteGroups) {
		// This value is needed for the round problems, it not exactly matches
		double douInterval = douImporte + douTotalImporte - douTotalImporteGroups;
		
		if ((douInterval > -1) && (douInterval < 1)) {
			return (douTotalImporteGroups - douTotalImporte);
		} else {
			return douImporte;
		}
	}
	
	/**
	 * Store the information of the prefactures combustibles into a Map
	 * @param lstFuelsPrebills, list of all the prebills
	 * @return map with all the prefactures of fuels combustible
	 */
	private Map storeFuelsPrebills(List lstFuelsPrebills) {
		DatasQS dataPrebillFuel = null;
		Map hmResult = new HashMap();
		double douImporte = 0;
		
		for (int i = 0; i < lstFuelsPrebills.size(); i++) {
			dataPrebillFuel = (DatasQS)lstFuelsPrebills.get(i);
			// Check if the number supply exist into the Map
			if (!hmResult.containsKey(String.valueOf(dataPrebillFuel.nUnidadSumin))) {
				hmResult.put(String.valueOf(dataPrebillFuel.nUnidadSumin), new Double(dataPrebillFuel.importe));				
			} else {
				douImporte = ((Double)hmResult.get(String.valueOf(dataPrebillFuel.nUnidadSumin))).doubleValue();
				douImporte += dataPrebillFuel.importe;
				hmResult.put(String.valueOf(dataPrebillFuel.nUnidadSumin), new Double(douImporte));
			}
		}
		
		return hmResult;
	}
	
	/**
	 * Store the information of the prefactures peajes into the Map
	 * @param lnUnidadSumin, number of supply
	 * @param dImporte, import to store
	 */
	private void storeFuelsTolls(long lnUnidadSumin, double dImporte) {
		double douImporte = 0;
		StringBuffer sbKey = new StringBuffer();
		// Instance the Map if it is null
		if (hmFuelTolls == null) hmFuelTolls = new HashMap();
		sbKey.append(String.valueOf(lnUnidadSumin));
		// Check if the number supply exist into the Map
		if (!hmFuelTolls.containsKey(sbKey.toString())) {
			hmFuelTolls.put(sbKey.toString(), new Double(dImporte));				
		} else {
			douImporte = ((Double)hmFuelTolls.get(sbKey.toString())).doubleValue();
			douImporte += dImporte;
			hmFuelTolls.put(sbKey.toString(), new Double(douImporte));
		}		
	}
	
	/**
	 * Get the map of the prebills fuels
	 * @return list of the prebills.
	 */
	public Map getPrebillFuelsList() {
		return hmPrebillFuel;
	}
	
	/**
	 * Get the list of the fuels tolls, every amount by fuel has tolls associated.
	 * @return
	 */
	public Map getFuelsTollsList() {
		return hmFuelTolls;
	}
}
