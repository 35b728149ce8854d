/*
 * Refreshes the stored production figures on group consumption ratios for each batch user set up
 * in the properties. start reads one property set per user and calls updateGroupProduction for
 * each. That method walks every group of the user's company over the current and previous month.
 * For each matching ratio row it asks getProduction for a monthly value and unit, then updates the
 * row, all on one connection committed once at the end. A failure rolls back that user's run,
 * stops the remaining users and ends the monitored execution as failed.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbUpdateGroupProductionBatch extends CenCmbBatchProcessInterface {


	public void start( String[] args )  {
		start();
	}

	public static void main( String[] args )  {
		CenCmbUpdateGroupProductionBatch batch = new CenCmbUpdateGroupProductionBatch();
		batch.start();
	}
 
	/**
	 * Every run opens a monitor execution and always closes it with either endExecutionOK or
	 * endExecutionNOK; an exception from any user skips the remaining users.
	 */
	public void start() {
		try {
			CenBdiLogMonitor.initExecution("OCENCBGR");
			Properties batchProp = null;
			String strLoginName = null;
			String strLanguage = null;
			String strCountry = null;
			String sClass = getClass().getName();
			// The substring keeps the leading dot of the simple class name, so the path reads
			// "ocen.combustible.batchProcessList.CenCmbUpdateGroupProductionBatch.UsersBatch".
			String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring( sClass.lastIndexOf('.') ) + ".UsersBatch";
			long lonIdCompany = 0;
			PropertiesManager propManager = PropertiesManager.getInstance();

			IDirectoryBrowser dirBrowser = propManager.getBrowserForURL( sPathProperties );
			Enumeration batchList = dirBrowser.getAll();
			IDirectoryBrowser dirBatch;
			URL url;
			while(batchList.hasMoreElements()){
				dirBatch = (IDirectoryBrowser) batchList.nextElement();
				url = dirBatch.getURL();
				// The reference part of each entry's URL names the property set holding that
				// user's login, language, country and company.
				batchProp = propManager.getProperties( url.getRef() );
				strLoginName = batchProp.getProperty( "loginName" );
				strLanguage = batchProp.getProperty( "languageCode" );
				strCountry = batchProp.getProperty( "countryCode" );
				// companyCode must be present and numeric, since parseLong throws otherwise and
				// the whole execution ends as NOK.
				lonIdCompany = Long.parseLong(batchProp.getProperty( "companyCode" ));
				updateGroupProduction( lonIdCompany, strLoginName, strLanguage, strCountry );
			}
			CenBdiLogMonitor.endExecutionOK();
		} catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "
			+ CenBdiLogMonitor.standardMessage(e.toString(), e));
		}
	}

	private void updateGroupProduction(final long lonIdCompany, final String strUserName, final String strLanguage, final String strCountry ) throws Exception {
		// Two months means the current calendar month plus the one before it.
		final int intLastMonths = 2;
		Pool oPool = null;
		Connection oConn = null;
		Date datToday = new Date((new java.util.Date()).getTime());
		
		java.util.List vRatiosConsumoGrupo, vGroups;
		CenCmbGroups cmbGroups = null;
		long lonCodGrupo = 0, lonUnidad = 0;
		Date datDate1 = null, datDate2 = null;
		String strSelect ="";
		double douProduction = 0;
		CencmbRatiosConsumoGrupo cmbRatiosConsumoGrupo = null;
		long lonIdBatchUser = 0;
		try {
			Language language = new Language();
			language.setLanguageCode(strLanguage);
			Country country = new Country();
			country.setCountryCode(strCountry);
			Profile profile = new Profile();
			profile.setId(1L);
			User user = null;
			ResourceBundle errorBundle = null;
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage, strCountry));
			oPool = Pool.getInstance();
			oConn = oPool.getConnection("dbcencom", this.getClass().getName());
			// Autocommit is off so that every row updated for this user is committed or rolled
			// back together.
			oConn.setAutoCommit(false);
			
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements
					.getInstance(lonIdCompany);

			vGroups = cmbBdiElements.getGroups();
			// The login name is spliced into the filter text and only the first matching user is
			// taken.
			java.util.List vUser = GcssUser.search(oConn, "LOGIN_NAME = '" + strUserName + "'", "");
			if ( vUser.isEmpty()) {
				throw new Exception("Batch User " + strUserName + " doesn't exist");
			}
			lonIdBatchUser = ((GcssUser) vUser.get(0)).getUserId();
			user = new User();
			user.setId( lonIdBatchUser );
			user.setName( strUserName );
			int intNumGroups = vGroups.size();
			for ( int intGroup = 0; intGroup < intNumGroups; intGroup++ ) {
				cmbGroups = (CenCmbGroups) vGroups.get( intGroup );
				lonCodGrupo = cmbGroups.getNCodGrupo();
				datDate1 = datToday;
				// The window starts as the first to last day of the current month and is shifted
				// back one month per pass.
				datDate1 = CenCmbDate.firstDay( datDate1);
				datDate2 = datToday;
				datDate2 = CenCmbDate.lastDay( datDate2 );
				for ( int intMonth = 1; intMonth <= intLastMonths; intMonth++ ) {
					// The subquery picks this group's ratio rows whose parent ratio date lies
					// inside the window, joining the two ratio tables on N_RATIOS_CONSUMO.
					strSelect = new StringBuilder( "N_RATIOS_CONSUMO_GRUPO IN (SELECT N_RATIOS_CONSUMO_GRUPO ").append(
					" FROM CENCMB_RATIOS_CONSUMO_GRUPO, CENCMB_RATIOS_CONSUMO ").append(
					" WHERE CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND ").append(
					" COD_GRUPO = ")
					.append(lonCodGrupo)
					.append(" AND ")
					.append(" FEC_RATIO BETWEEN TO_DATE('")
					.append(CenCmbDate.getDateString( datDate1 ))
					.append("','YYYY-MM-DD') AND ")
					.append(" TO_DATE('")
					.append(CenCmbDate.getDateString( datDate2 ))
					.append("','YYYY-MM-DD'))").toString();
					vRatiosConsumoGrupo = CencmbRatiosConsumoGrupo.search( oConn, strSelect, "" );
					for ( int i = 0; i < vRatiosConsumoGrupo.size(); i++ ) {
						cmbRatiosConsumoGrupo = ( CencmbRatiosConsumoGrupo ) vRatiosConsumoGrupo.get( i );
						CencmbRatiosConsumo cmbRatiosConsumo = CencmbRatiosConsumo.read( oConn, cmbRatiosConsumoGrupo.getNRatiosConsumo() );
						// Production is asked for the last day of the ratio's own month, not for
						// today.
						java.util.List vProduccion = getProduction( oConn, language, country, profile, user, lonCodGrupo, CenCmbDate.lastDay( cmbRatiosConsumo.getFecRatio() ) );
						douProduction = ((Double)vProduccion.get( 0 )).doubleValue();
						lonUnidad = ((Long)vProduccion.get( 1 )).longValue();
						// A zero production does not overwrite an existing positive one
						if ( Double.compare( douProduction , 0 ) != 0 ) {
						} else if ( cmbRatiosConsumoGrupo.getProduccion() > 0 ) {
							// The first branch is empty, so any non-zero production is written. A
							// zero is skipped only when a positive value is already stored. A zero
							// over a stored zero is still written and refreshes the audit date and
							// user.
							continue;
						}
						cmbRatiosConsumoGrupo.setFecHorActExtended( datToday );
						cmbRatiosConsumoGrupo.setNUsuario( lonIdBatchUser );
						cmbRatiosConsumoGrupo.setOptimistLock( cmbRatiosConsumoGrupo.getOptimistLock() );
						cmbRatiosConsumoGrupo.setProduccion( douProduction );
						// The closing production is filled only the first time, while it is still
						// null; later runs change only the current production.
						if (cmbRatiosConsumoGrupo.isNullProduccionCierre())
						{ 
							cmbRatiosConsumoGrupo.setProduccionCierre( douProduction );
						}
						
						cmbRatiosConsumoGrupo.setCodUnidad( lonUnidad );
						// A failed update raises the bundle's errModifyRegister message, which
						// rolls back every row already changed for this user.
						if ( ! cmbRatiosConsumoGrupo.update( oConn ) ) {
							throw new Exception( errorBundle.getString( "errModifyRegister" ) );
						}
							
					}
					// Move to the previous month.
					datDate1 = CenCmbDate.calculaFecha( datDate1, "MEN",  -1 );
					// lastDay is applied again so the window ends on the previous month's last
					// day, wherever the one-month shift lands.
					datDate2 = CenCmbDate.calculaFecha( datDate2, "MEN",  -1 );
					datDate2 = CenCmbDate.lastDay( datDate2 );
				}
			}
			// One commit covers all groups and both months, so a later failure undoes the earlier
			// groups too.
			oConn.commit();
			Log.getInstance().trace("Commit updateGroupProduction");
		} catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");
			try {
				Log.getInstance().trace("Rollback updateGroupProduction");
				oConn.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
				CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage(e2.toString(), e2)
					+ "]", true);
			}
			throw e;
		} finally {
			// The connection goes back to the pool under the same pool name and owner used to
			// obtain it.
			oPool.freeConnection("dbcencom", this.getClass().getName(), oConn);
			oConn = null;
		}
		Log.getInstance().trace("END updateGroupProduction");
	}	

	/**
	 * Returns a two-element vector holding the production as a Double at index 0 and the unit as a
	 * Long at index 1, taken from the BDM interface with the "PRR" code.
	 */
	private Vector getProduction( Connection oConn, Language language, Country country, Profile miFile, User user, long lonCodGrupo, Date datFecRatio ) {
		Vector vProduction = new Vector();
		double douProduction = 0;
		try 
		{
			Log.getInstance().trace("Calling BDM interface......");
			vProduction  = ( new CenCmbInterfazBdm()).getMonthProductionValue(  
				language,
				country,
				miFile,
				user, 
				lonCodGrupo,
				datFecRatio,
				oConn, 
				"PRR" );
			Log.getInstance().trace("BDM interface result: " + vProduction.get(0) +", " + vProduction.get( 1 ));
		} catch ( Exception e ) 
		{
			// A BDM failure is logged but not rethrown; the result becomes production 0 and unit
			// 0, so the caller's zero rule keeps any positive value already stored.
			CenBdiLogMonitor.criticalError("BDM interface failed." + "["
				+ CenBdiLogMonitor.standardMessage(e.toString(), e)
				+ "]", true);
			vProduction = new Vector();
			vProduction.add( new Double(0) );
			vProduction.add( new Long( 0 ) );
			Log.getInstance().trace("BDM interface failed. Default values: " + vProduction.get(0) +", " + vProduction.get( 1 ));
			
		}
		douProduction  = ((Double)vProduction.get( 0 )).doubleValue();
		// Negative production is clamped, so a result of -5.0 comes back as 0.0 and is then
		// treated by the caller as zero production.
		if ( douProduction < 0 ) {
			vProduction.set( 0, new Double(0) );
		}
		return vProduction;
	}
}
