/*
 * Sends Cencor data once for each batch user listed under this process's properties. start()
 * builds the property path from the class's simple name and walks every child entry. For each
 * entry it reads the login, language, country and company, opens a pooled connection with
 * auto-commit off, resolves the user id, and calls CenCmbSendCencor. The connection is freed after
 * each user. A checked failure for one user ends the loop for all the users after it.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.domain.CenCmbSendCencor;
import com.cydenex.ocen.util.CenActionNotAllowedException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.NotAvailableURLBrowser;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbIMarketSendCencorBatch extends CenCmbBatchProcessInterface {

	/**
     * Run as a standalone execution.
     * @param args command line argument list.
     */
	public static void main(String args[])
	{
		CenCmbIMarketSendCencorBatch batch = new CenCmbIMarketSendCencorBatch();
		batch.start();
	}

	/**
	 * Ignores its arguments and delegates to start().
	 */
	public void start(String[] args) {
		this.start();
	}

	/**
	 * Generic Start to run the batch.
	 * Sends the Cencor data for every batch user configured
	 * under this process properties, logging any error caught.
	 */
	public void start()
	{

		try {

			Language language = new Language();
			Country country = new Country();
			Pool dbPool = null;
			Connection conn = null;
			String loginName = new String();
			User user = new User();

			String sClass = getClass().getName();

			// The path is the fixed prefix, then the simple class name with its leading dot, then
			// ".UsersBatch", e.g.
			// ocen.combustible.batchProcessList.CenCmbIMarketSendCencorBatch.UsersBatch.
			StringBuffer sPathProperties = new StringBuffer();
			sPathProperties.append("ocen.combustible.batchProcessList");
			sPathProperties.append(sClass.substring(sClass.lastIndexOf('.')));
			sPathProperties.append(".UsersBatch");

			PropertiesManager propManager = PropertiesManager.getInstance();
			IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties.toString());
			// Each child entry describes one batch user; its properties are loaded using the URL's
			// reference part as the key.
			Enumeration batchList = dirBrowser.getAll();
			while(batchList.hasMoreElements())
			{
				IDirectoryBrowser dirBatch = (IDirectoryBrowser) batchList.nextElement();
				URL url = dirBatch.getURL();
				Properties batchProp = propManager.getProperties( url.getRef() );
				loginName = batchProp.getProperty("loginName");
				String s_language = batchProp.getProperty("languageCode");
				String s_country = batchProp.getProperty("countryCode");
				String codEmpresa = batchProp.getProperty("companyCode");
				dbPool = Pool.getInstance();
				// A new connection is taken for each user, with auto-commit off. This method never
				// commits, so committing is left to sendCencor.
				conn = dbPool.getConnection("dbcencom", getClass().getName());
				try {
				conn.setAutoCommit(false);

				CenCmbSendCencor sendCencor = new CenCmbSendCencor();

				// The same User, Language and Country objects are reused and overwritten for each
				// user rather than created anew.
				user.setId(getUserId(conn, loginName));
				user.setName(loginName);

				language.setLanguageCode(s_language);
				country.setCountryCode(s_country);

				ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(s_language, s_country));

				sendCencor.sendCencor( conn, user, language, country, codEmpresa, bundle );
				} finally {
					// The inner finally returns each user's connection to the pool, even when that
					// user's send fails.
					dbPool.freeConnection("dbcencom", getClass().getName(), conn);
				}
			}

		} catch (CenActionNotAllowedException e) {
			
			e.printStackTrace();
			Log.getInstance().trace(e.toString());
			
		} catch (InvalidRequest e) {
			
			e.printStackTrace();
			Log.getInstance().trace(e.toString());
			
		} catch (SQLException e) {
			
			e.printStackTrace();
			Log.getInstance().trace(e.toString());
			
		} catch (BusinessRuleException e) {
			
			e.printStackTrace();
			Log.getInstance().trace(e.toString());
			
		} catch (GcgcCorruptedRegisterException e) {
			
			e.printStackTrace();
			Log.getInstance().trace(e.toString());
			
		} catch (MalformedURLException e) {
			
			e.printStackTrace();
			Log.getInstance().trace(e.toString());
			
		} catch (PathNotFoundException e) {
			
			e.printStackTrace();
			Log.getInstance().trace(e.toString());
			
		} catch (NotAvailableURLBrowser e) {
			
			e.printStackTrace();
			Log.getInstance().trace(e.toString());
			
		}

	}

	/**
	 * Returns the id of the first user with the given login; if there is none, it throws a
	 * BusinessRuleException, which stops the whole loop in start().
	 */
	private long getUserId(Connection conn, String _str_UserName)
	throws SQLException, BusinessRuleException
	{
		long lon_idBatchUser	= 0l;

		Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '"+_str_UserName+ "'", "");

		//Validates if the batch user exist
		if (vUser.size() > 0)
			lon_idBatchUser =  ((GcssUser) vUser.elementAt(0)).getUserId();
		else
			throw (new BusinessRuleException ("Batch User " + _str_UserName + " doesn't exist",
					  					 1L));

		return lon_idBatchUser;
	}

}  // end: CenCmbIMarketSendCencorBatch
