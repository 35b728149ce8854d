/*
 * Updates one technical characteristic of an inventory element without an incoming request.
 * modifyBrutaPAI takes a pooled connection and builds a header from properties files through
 * initializeHeader, which also turns off auto-commit. It fills a CenBdiInventoryData with one
 * technical register plus general data read from the element's inventory record, then calls
 * CenBdiCreateModifyElementHelper.updateCharacteristics and commits. Checked exceptions raised
 * during the update are logged at trace level and not rethrown.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiCreateModifyElementHelper;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class CenBdiModifyCaracTecnica {
	/**
	 * Passed to the pool as the caller's name when the connection is requested.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.comun.domain.CenBdiModifyCaracTecnica";
	
	/** Nombre del properties */
	private static final String SZFILEPROPERTIESBUNDLE = "ocen.bdi.bundle.properties";	
	
	/** Nombre del properties general */
	private static final String SZFILEPROPERTIESGENERAL = "ocen.bdi.reports.CenBdiSendReportTemplateBatch.properties";
	
	/** Codigo de idioma */
	private static final String CTE_LANGUAGE_CODE = "languageCode";

	/** Codigo de pais */
	private static final String CTE_COUNTRY_CODE = "countryCode";	
	
	/** packageBase del bundle */
	private static final String CTE_BUNDLE_NAME = "baseNameBundle";
		
	/** Cte 'com.cydenex.ocen.util.bundle' */
	private static final String SZBUNDLEPACKAGE = "com.cydenex.ocen.util.bundle";
	
	/** Cte userId */
	private static final String USER_ID = "userId";
	
	/** Cte userName */
	private static final String USER_NAME = "userName";
	
	/*
	 * Metodo modifyBrutaPAI.
	 * Modifica el valor de una caracteristica tecnica de un elemento.
	 * 
     * @param idElementos id del elemento
     * @param idTipResto caracteristica a modificar
     * @param value nuevo valor
     * @throws SQLException.
     */	
	public static void modifyBrutaPAI(Long idElementos, Long idTipResto, Double value) throws SQLException{
		Log.getInstance().trace("START CenBdiModifyCaracTecnica.modifyBrutaPAI");
		Connection conn = null;
		CenBdiInventoryData data = new CenBdiInventoryData();
		CenBdiInventoryData._DataTechnical tc = data.get_dataTechnical();
		CenBdiInventoryData._DataGeneral tg = data.get_dataGeneral();
		CenBdiInventoryData._DataTechnical._RegisterDT rtc = tc.new _RegisterDT();
		List<CenBdiInventoryData._DataTechnical._RegisterDT> rtcList = new ArrayList<CenBdiInventoryData._DataTechnical._RegisterDT>();
		CenbdeElementos elems = null;
		CenbdeInventario invent = null;
		Pool dbPool = Pool.getInstance();
		CenRqHeaderData header = null;
		try {
			// The connection comes from the pool named "dbcenbdi" and is closed in the finally
			// block.
			conn = dbPool.getConnection("dbcenbdi", _CLASS_NAME);
			// The header must be built before any update, because initializeHeader switches the
			// connection to manual commit and the commit below depends on that.
			header = initializeHeader(conn);
			// Both the characteristic id and the value are stored as text; a value of 12.5 becomes
			// "12.5", and a null Double becomes "null".
			rtc.setNom_character(String.valueOf(idTipResto));
			rtc.setValue(String.valueOf(value));
			rtcList.add(rtc);
			tc.setRegisters(rtcList);
			// The technical data is sent with a null modification date.
			tc.setModificationDate(null);
			data.set_dataTechnical(tc);			
			// The element is read to get its sequential inventory id. The inventory record then
			// supplies the code, element type and observations for the general data.
			elems = CenbdeElementos.read(conn, idElementos);
			invent = CenbdeInventario.read(conn, elems.getIdSecuencialInventario());
			tg.setCod_inventory(invent.getCodInventario()); 
			tg.setType_element(invent.getCodTipoElemento());
			tg.setCaractObservation(invent.getObservaciones());
			data.set_dataGeneral(tg);
			// Uses the same sequential inventory id that located the inventory record.
			CenBdiCreateModifyElementHelper.updateCharacteristics(header, data, elems.getIdSecuencialInventario());			
			// Commit is reached only if every step above succeeds. On a caught exception nothing
			// is committed before the connection is closed.
			conn.commit();
		} catch (SQLException e) {
			// The failure is only traced; the caller gets no sign that the update did not happen.
			Log.getInstance().trace(e.getMessage());
		} catch (CenBusinessRuleException e) {
			Log.getInstance().trace(e.getMessage());
		} catch (BusinessRuleException e) {
			Log.getInstance().trace(e.getMessage());
		} finally {
			if (conn != null) {
				// Closing can throw a SQLException, and that one does propagate, since the method
				// declares it.
				conn.close();
			}
		}
		Log.getInstance().trace("END CenBdiModifyCaracTecnica.modifyBrutaPAI");
	}
	
	/**
	 * Método encargado de generar la cabecera.
	 * 
     * @return cabecera correspondiente
     * @throws SQLException.
     */
	private static CenRqHeaderData initializeHeader (Connection conn) throws SQLException
	{
		CenRqHeaderData stHeader = new CenRqHeaderData ();
		String strUserName = null;
        String strLanguage = null; 
        String userId = null;
        String strCountry = null;
        User user = null;
        Profile profile = null;
        // Auto-commit is turned off here, so changes made through this connection stay uncommitted
        // until modifyBrutaPAI commits.
        conn.setAutoCommit(false);
        PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
        /* Properties del bundle */
        Properties propiedades = propertiesLoader.getProperties (SZFILEPROPERTIESBUNDLE);
        // The bundle name is the package plus the configured base name, for example base "X" gives
        // com.cydenex.ocen.util.bundle.X.
        String strBundleRes = SZBUNDLEPACKAGE +"."+ propiedades.getProperty (CTE_BUNDLE_NAME);
        
        // Propiedades generales
        propiedades = propertiesLoader.getProperties (SZFILEPROPERTIESGENERAL);
        // The bundle locale is built from the language and country codes in the general properties
        // file.
        ResourceBundle bundle = ResourceBundle.getBundle (strBundleRes,new Locale
                    (propiedades.getProperty (CTE_LANGUAGE_CODE)
                    ,propiedades.getProperty (CTE_COUNTRY_CODE)));
                    
        stHeader.setConn(conn);
        // The user name, language, country and user id all come from the general properties file,
        // not from a request.
        strUserName =  propiedades.getProperty (USER_NAME);
        strLanguage = propiedades.getProperty (CTE_LANGUAGE_CODE);
        strCountry = propiedades.getProperty (CTE_COUNTRY_CODE);
        userId = propiedades.getProperty (USER_ID);
                   
        Country country = new Country();
        country.setCountryCode(strCountry);
        stHeader.setCountry (country);
        Language lan = new Language();
        lan.setLanguageCode(strLanguage);
        stHeader.setLanguage(lan);
        user = new User();
        // The userId property must be numeric; otherwise building the Long throws
        // NumberFormatException.
        user.setId(new Long(userId));
        user.setName(strUserName);
        profile = new Profile();
        // The profile id is parsed from the same userId value, so the profile id equals the user
        // id.
        profile.setId(Long.parseLong(userId));
        stHeader.setProfile(profile);
        stHeader.setUser(user);
        // The bundle loaded above is attached as the header's error bundle.
        stHeader.setErrBundle (bundle);
		return stHeader;
	}
}
